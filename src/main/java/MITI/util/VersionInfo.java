/*
 * Reads version data from the manifest of the place a class was loaded from. loadMitiJar turns the
 * class's code source into a local file and handles two layouts: a class directory with
 * META-INF/MANIFEST.MF, and a .jar file. From either it builds an immutable VersionInfo that the
 * getters and toString expose. Any failure along the way ends in null rather than an exception.
 */
package MITI.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.CodeSource;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * The version of a jar of the program, from its manifest: the component is the jar's name without
 * ".jar", the version its Implementation-Version, the date its Build-Date ("yyyy-MM-dd HH:mm:ss").
 */
public class VersionInfo
{
	private String component;
	private String versionString;
	private String date;

	private VersionInfo(String component, String versionString, String date)
	{
		this.component = component;
		this.versionString = versionString;
		this.date = date;
	}

	/**
	 * The version of the jar the class was loaded from (or of the class directory, from its
	 * META-INF/MANIFEST.MF); null when neither has one.
	 */
	public static VersionInfo loadMitiJar(Class<?> clazz)
	{
		try
		{
			CodeSource source = clazz.getProtectionDomain().getCodeSource();
			URL location = source != null ? source.getLocation() : null;
			// Only file: URLs can become a java.io.File below; code loaded any other way, or
			// without a code source, has no version.
			if (location == null || !"file".equals(location.getProtocol()))
			{
				return null;
			}
			File file = new File(location.toURI());
			if (file.isDirectory())
			{
				// classes run from the build's class directory carry their manifest beside them
				File manifestFile = new File(file, JarFile.MANIFEST_NAME);
				if (!manifestFile.isFile())
				{
					return null;
				}
				try (InputStream in = new FileInputStream(manifestFile))
				{
					Attributes attributes = new Manifest(in).getMainAttributes();
					// For a directory the component is the directory's own name, with no suffix
					// removed.
					return new VersionInfo(file.getName(), attributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION), attributes.getValue("Build-Date"));
				}
			}
			if (!file.isFile() || !file.getName().endsWith(".jar"))
			{
				return null;
			}
			// Cuts the four characters of ".jar", so "mimb.jar" becomes "mimb".
			String component = file.getName().substring(0, file.getName().length() - 4);
			try (JarFile jar = new JarFile(file))
			{
				Manifest manifest = jar.getManifest();
				if (manifest == null)
				{
					// A jar without a manifest still names its component, with version and date
					// null.
					return new VersionInfo(component, null, null);
				}
				Attributes attributes = manifest.getMainAttributes();
				return new VersionInfo(component, attributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION), attributes.getValue("Build-Date"));
			}
		}
		catch (Exception e)
		{
			// Covers a URL that toURI cannot convert, an unreadable manifest and a failed security
			// check alike; callers only ever see null.
			return null;
		}
	}

	public String getComponent()
	{
		return component;
	}

	public String getVersionString()
	{
		return versionString;
	}

	public String getDate()
	{
		return date;
	}

	@Override
	public String toString()
	{
		// component always comes from a file name, so it is never null here. Output is the
		// component, then a space and the version if present, then the date in parentheses if
		// present.
		StringBuilder b = new StringBuilder(component);
		if (versionString != null)
		{
			b.append(' ').append(versionString);
		}
		if (date != null)
		{
			b.append(" (").append(date).append(')');
		}
		return b.toString();
	}
}
