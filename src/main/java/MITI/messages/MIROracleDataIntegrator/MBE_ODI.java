/*
 * Declares the connection parameters of the ODI export to a master and work repository, along with
 * one warning for an ODI technology with no system type. It registers one instance after the
 * fields exist. The parameter fields share field names, first arguments, Types and closing strings
 * with those of the export catalog in MIROracleDataIntegrator12, so a change to one must be made
 * to the other. This class additionally declares BP_ODISDK_PATH.
 */
package MITI.messages.MIROracleDataIntegrator;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Parameters of the Oracle Data Integrator export bridge, as its Interface declares them, and the
 * messages of the shared ODI system type mapping. The bridge reads the parameters through
 * MITI.messages.MIROracleDataIntegrator12.MBE_ODI, which gives them the same ids.
 */
public class MBE_ODI extends MessageCatalog
{
	/**
	 * {0} is the context placed before the colon and {1} the technology name.
	 */
	public static final MessageInstance_String_String WARN_UNSUPPORTED_SYSTEM_TYPE = new MessageInstance_String_String(WARNING, "{0}: the ODI technology \"{1}\" has no supported system type.");

	/**
	 * DIRECTORY typed. The description names the odi/sdk/lib folder under this directory as where
	 * the SDK jar lies, so the value is the installation root, not the lib folder.
	 */
	public static final ParameterLiteral BP_ODISDK_PATH = new ParameterLiteral("ODI home", ParameterLiteral.Type.DIRECTORY, "ODI home",
		"The ODI installation directory, whose odi/sdk/lib folder holds the ODI SDK (oracle.odi-sdk-jse*.jar).", "");
	/**
	 * The only pre-filled connection value besides BP_SUPERVISOR_NAME: the Oracle JDBC driver
	 * class name.
	 */
	public static final ParameterLiteral BP_DRIVER_CLASS = new ParameterLiteral("Driver", ParameterLiteral.Type.STRING, "Driver",
		"The JDBC driver class of the master repository database.", "oracle.jdbc.OracleDriver");
	public static final ParameterLiteral BP_URL_JDBC = new ParameterLiteral("URL", ParameterLiteral.Type.STRING, "URL",
		"The JDBC URL of the master repository.", "");
	public static final ParameterLiteral BP_USER_MASTER = new ParameterLiteral("Master user", ParameterLiteral.Type.STRING, "Master user",
		"The database user of the master repository.", "");
	public static final ParameterLiteral BP_PASSWORD_MASTER = new ParameterLiteral("Master password", ParameterLiteral.Type.PASSWORD, "Master password",
		"The database password of the master repository user.", "");
	/**
	 * STRING typed with "SUPERVISOR" as the closing string, which matches the example in its own
	 * description.
	 */
	public static final ParameterLiteral BP_SUPERVISOR_NAME = new ParameterLiteral("User", ParameterLiteral.Type.STRING, "User",
		"The ODI user (e.g. SUPERVISOR).", "SUPERVISOR");
	public static final ParameterLiteral BP_SUPERVISOR_PASSWORD = new ParameterLiteral("Password", ParameterLiteral.Type.PASSWORD, "Password",
		"The password of the ODI user.", "");
	public static final ParameterLiteral BP_WORK_REPOSITORY = new ParameterLiteral("Work repository", ParameterLiteral.Type.STRING, "Work repository",
		"The name of the work repository.", "");

	/**
	 * Returns the class name as a literal, so a rename must update it.
	 */
	public static String prefix()
	{
		return "MBE_ODI";
	}

	static
	{
		register(new MBE_ODI());
	}
}
