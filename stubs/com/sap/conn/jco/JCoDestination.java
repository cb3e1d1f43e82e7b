// Stand-in for SAP JCo (com.sap.conn.jco, not served): a logon to an SAP system. The system is
// a folder of table files named by jco.client.ashost (see SapSystemFolder); every call logs on
// with jco.client.client, jco.client.user and jco.client.passwd and is refused when they don't
// match the system's user table USR02.
package com.sap.conn.jco;

import java.util.Properties;

public class JCoDestination
{
	private final String name;
	private final Properties properties;

	JCoDestination(String name, Properties properties)
	{
		this.name = name;
		this.properties = properties;
	}

	String getDestinationName()
	{
		return name;
	}

	String getClient()
	{
		return properties.getProperty("jco.client.client", "").trim();
	}

	String getUser()
	{
		return properties.getProperty("jco.client.user", "").trim();
	}

	/**
	 * Opens the system named by the host property and logs on to it.
	 */
	SapSystemFolder logon() throws JCoException
	{
		SapSystemFolder system = SapSystemFolder.open(properties.getProperty("jco.client.ashost", ""));
		system.logon(getClient(), getUser(), properties.getProperty("jco.client.passwd", ""));
		return system;
	}

	public void ping() throws JCoException
	{
		logon();
	}

	public JCoRepository getRepository() throws JCoException
	{
		return new JCoRepository(logon());
	}

	public JCoAttributes getAttributes() throws JCoException
	{
		return new JCoAttributes(logon().getSystemID());
	}
}
