/*
 * Stand-in for the Greenplum JDBC driver class com.pivotal.jdbc.GreenplumDriver (not served by Maven Central).
 * It accepts the URLs of that driver, jdbc:pivotal:greenplum://host:port;DatabaseName=db[;...], and hands the
 * connection on to the PostgreSQL JDBC driver as jdbc:postgresql://host:port/db, since Greenplum speaks the
 * PostgreSQL protocol.
 */
package com.pivotal.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class GreenplumDriver implements Driver
{
	private static final String PREFIX = "jdbc:pivotal:greenplum://";

	static
	{
		try
		{
			DriverManager.registerDriver(new GreenplumDriver());
		}
		catch (SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * The PostgreSQL URL of a Greenplum URL: the host and port, then the DatabaseName property as
	 * the database; other properties go into info.
	 */
	static String toPostgreSqlUrl(String url, Properties info)
	{
		String rest = url.substring(PREFIX.length());
		String[] parts = rest.split(";");
		String database = "";
		for (int i = 1; i < parts.length; i++)
		{
			int eq = parts[i].indexOf('=');
			if (eq == -1)
			{
				continue;
			}
			String name = parts[i].substring(0, eq).trim();
			String value = parts[i].substring(eq + 1).trim();
			if (name.equalsIgnoreCase("DatabaseName"))
			{
				database = value;
			}
			else
			{
				info.setProperty(name, value);
			}
		}
		return "jdbc:postgresql://" + parts[0] + "/" + database;
	}

	public Connection connect(String url, Properties info) throws SQLException
	{
		if (!acceptsURL(url))
		{
			return null;
		}
		Properties properties = new Properties();
		if (info != null)
		{
			properties.putAll(info);
		}
		try
		{
			Class.forName("org.postgresql.Driver");
		}
		catch (ClassNotFoundException e)
		{
			throw new SQLException("The PostgreSQL JDBC driver is not on the class path.", e);
		}
		// The returned connection and its metadata belong to the PostgreSQL driver, so
		// getDriverName and getDriverVersion on it report that driver and not a Greenplum one.
		return DriverManager.getConnection(toPostgreSqlUrl(url, properties), properties);
	}

	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 5;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}
