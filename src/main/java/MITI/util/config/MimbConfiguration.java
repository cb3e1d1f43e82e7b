/*
 * Derives installation paths from system properties on each call, so a later change to mimb.home
 * shows up in the next result.
 */
package MITI.util.config;

import java.io.File;

/**
 * Where the program is installed: the directory that the system property mimb.home names (the
 * start script bin/mimb passes the repository's home/), else the current directory.
 */
public class MimbConfiguration
{
	public static final String INSTALLATION_PATH_PROPERTY = "mimb.home";

	public static String getInstallationPath()
	{
		String path = System.getProperty(INSTALLATION_PATH_PROPERTY);
		// An empty or blank property counts as unset.
		if (path == null || path.trim().isEmpty())
		{
			path = System.getProperty("user.dir");
		}
		return new File(path).getAbsolutePath();
	}

	/**
	 * The directory of the bridges' templates, conf/MIRModelBridgeTemplate of the installation.
	 */
	public static String getModelBridgeTemplatePath()
	{
		// With the installation at /opt/mimb this gives /opt/mimb/conf/MIRModelBridgeTemplate with
		// a Unix path separator.
		return new File(getInstallationPath(), "conf" + File.separator + "MIRModelBridgeTemplate").getPath();
	}
}
