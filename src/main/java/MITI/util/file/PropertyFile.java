/*
 * Loads a file once, in the constructor, through java.util.Properties and copies its entries into
 * a map of trimmed strings that getProperties exposes.
 */
package MITI.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A settings file of name=value lines ('#' starts a comment), read as UTF-8. A missing or
 * unreadable file has no properties.
 */
public class PropertyFile
{
	private Map<String, String> properties = new HashMap<String, String>();

	public PropertyFile(File file)
	{
		// A directory or a missing path skips loading and leaves the map empty.
		if (file.isFile())
		{
			Properties p = new Properties();
			try (InputStream in = new FileInputStream(file))
			{
				p.load(new InputStreamReader(in, FileUtil.UTF8));
			}
			catch (IOException e)
			{
				// Returns before the copy, so a read error leaves no properties at all rather than
				// a partial set.
				return;
			}
			for (String name : p.stringPropertyNames())
			{
				// Properties.load keeps the last of duplicate names; trim removes the trailing
				// spaces that load leaves in a value.
				properties.put(name, p.getProperty(name).trim());
			}
		}
	}

	public Map<String, String> getProperties()
	{
		return properties;
	}
}
