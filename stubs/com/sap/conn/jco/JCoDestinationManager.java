// Stand-in for SAP JCo (com.sap.conn.jco, not served): finds a destination by name through the
// registered DestinationDataProvider (see Environment) or, without one, in the file
// <name>.jcoDestination of the current directory (logon properties jco.client.*).
package com.sap.conn.jco;

import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.Environment;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class JCoDestinationManager
{
	private JCoDestinationManager()
	{
	}

	public static JCoDestination getDestination(String name) throws JCoException
	{
		DestinationDataProvider provider = Environment.getDestinationDataProvider();
		if (provider != null)
		{
			Properties properties = provider.getDestinationProperties(name);
			if (properties == null)
				throw new JCoException("Destination " + name + " does not exist");
			return new JCoDestination(name, properties);
		}
		File file = new File(name + ".jcoDestination");
		if (!file.isFile())
			throw new JCoException("Destination " + name + " does not exist: no file " + file.getAbsolutePath());
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file))
		{
			properties.load(in);
		}
		catch (IOException e)
		{
			throw new JCoException("Destination " + name + " cannot be read: " + e.getMessage());
		}
		return new JCoDestination(name, properties);
	}
}
