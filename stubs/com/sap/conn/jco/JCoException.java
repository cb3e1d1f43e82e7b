// Stand-in for SAP JCo (com.sap.conn.jco, not served): the exception of a failed logon,
// connection or function call.
package com.sap.conn.jco;

public class JCoException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Only a message is kept, while SAP JCo's exception also carries an error group and key.
	 */
	public JCoException(String message)
	{
		super(message);
	}
}
