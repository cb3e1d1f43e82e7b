/*
 * Declares the two export messages (start and rolled-back failure) and the connection parameters
 * the ODI export reads, and registers one instance after all the fields exist. Every parameter
 * field repeats the name, first argument, Type, description and closing string of the field with
 * the same name in MIROracleDataIntegrator.MBE_ODI, so each change has to be made in both classes.
 */
package MITI.messages.MIROracleDataIntegrator12;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Messages of the Oracle Data Integrator export bridge and the parameters it reads; their ids are
 * those MITI.messages.MIROracleDataIntegrator.MBE_ODI declares for its Interface.
 */
public class MBE_ODI extends MessageCatalog
{
	/**
	 * Its text states that nothing reached the ODI repository. That claim holds only where the
	 * export really rolls back, so do not log it for other failures.
	 */
	public static final MessageInstance ERR_EXPORT_ROLLED_BACK = new MessageInstance(ERROR, "The export failed and was rolled back: nothing was written to the ODI repository.");
	public static final MessageInstance MSG_START_EXPORTING = new MessageInstance(INFO, "Exporting to the ODI repository.");

	/**
	 * The closing "oracle.jdbc.OracleDriver" matches BP_DRIVER_CLASS in the other MBE_ODI, so both
	 * export catalogs give the same driver.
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
	 * STRING typed with "SUPERVISOR" as the closing string, as in the other export catalog.
	 */
	public static final ParameterLiteral BP_SUPERVISOR_NAME = new ParameterLiteral("User", ParameterLiteral.Type.STRING, "User",
		"The ODI user (e.g. SUPERVISOR).", "SUPERVISOR");
	public static final ParameterLiteral BP_SUPERVISOR_PASSWORD = new ParameterLiteral("Password", ParameterLiteral.Type.PASSWORD, "Password",
		"The password of the ODI user.", "");
	public static final ParameterLiteral BP_WORK_REPOSITORY = new ParameterLiteral("Work repository", ParameterLiteral.Type.STRING, "Work repository",
		"The name of the work repository.", "");

	static
	{
		register(new MBE_ODI());
	}
}
