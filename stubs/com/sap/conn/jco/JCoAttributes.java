// Stand-in for SAP JCo (com.sap.conn.jco, not served): what a destination knows of the system
// it is logged on to.
package com.sap.conn.jco;

/**
 * Only the system ID is kept, while SAP JCo's attributes also give the client, user, host and
 * more.
 */
public class JCoAttributes
{
	private final String systemID;

	JCoAttributes(String systemID)
	{
		this.systemID = systemID;
	}

	public String getSystemID()
	{
		return systemID;
	}
}
