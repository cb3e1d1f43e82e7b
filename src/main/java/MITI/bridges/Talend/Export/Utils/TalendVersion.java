/*
 * Stores the installation directory in static state for the whole run; a null directory is stored
 * as "".
 */
package MITI.bridges.Talend.Export.Utils;

/**
 * The Talend installation the bridges work for, set once per run from its installation directory.
 */
public class TalendVersion
{
	private static String installDirectory = "";

	public static void setTalendVersion(String installDir)
	{
		installDirectory = installDir == null ? "" : installDir;
	}
}
