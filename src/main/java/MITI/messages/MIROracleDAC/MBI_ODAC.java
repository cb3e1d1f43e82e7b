/*
 * Declares the connection parameters of the DAC repository database, the application to import and
 * an optional generated-file path, and registers one instance after the fields exist. Each
 * parameter passes the same string as its first and third argument, a Type, a description and a
 * closing string, with "Oracle" as the only non-empty closing string.
 */
package MITI.messages.MIROracleDAC;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Parameters of the Oracle DAC import bridge (the DAC repository database; the Informatica
 * repository options are those of MBI_IPCR).
 */
public class MBI_ODAC extends MessageCatalog
{
	/**
	 * The only parameter here whose closing string is not empty: "Oracle" is the database type
	 * given.
	 */
	public static final ParameterLiteral BP_DAC_DBTYPE = new ParameterLiteral("DAC database type", ParameterLiteral.Type.STRING, "DAC database type",
		"The type of the database that holds the DAC repository.", "Oracle");
	public static final ParameterLiteral BP_DAC_DBSERVER = new ParameterLiteral("DAC database server", ParameterLiteral.Type.STRING, "DAC database server",
		"The host name or address of the DAC repository database.", "");
	/**
	 * NUMERIC typed. Its description gives an empty value the meaning of the database's default
	 * port, so empty is a valid setting.
	 */
	public static final ParameterLiteral BP_DAC_DBPORT = new ParameterLiteral("DAC database port", ParameterLiteral.Type.NUMERIC, "DAC database port",
		"The port number of the DAC repository database; empty takes the database's default port.", "");
	public static final ParameterLiteral BP_DAC_DBNAME = new ParameterLiteral("DAC database name", ParameterLiteral.Type.STRING, "DAC database name",
		"The name (service or SID) of the DAC repository database.", "");
	public static final ParameterLiteral BP_DAC_DBUSER = new ParameterLiteral("DAC database user", ParameterLiteral.Type.STRING, "DAC database user",
		"The user of the DAC repository database.", "");
	/**
	 * PASSWORD typed, unlike the STRING user above, so it takes a Type distinct from plain text.
	 */
	public static final ParameterLiteral BP_DAC_DBPASSWORD = new ParameterLiteral("DAC database password", ParameterLiteral.Type.PASSWORD, "DAC database password",
		"The password of the DAC repository database user.", "");
	public static final ParameterLiteral BP_DAC_APPLICATION = new ParameterLiteral("DAC application", ParameterLiteral.Type.STRING, "DAC application",
		"The DAC application (source system container) to import.", "");
	/**
	 * FILE typed. The description says that a non-empty value turns the run into an export by
	 * pmrep to this file with no import, so setting it changes what the bridge does and does not
	 * only add output.
	 */
	public static final ParameterLiteral BP_DAC_PATH_TO_THE_GENERATED_FILE = new ParameterLiteral("Generated file", ParameterLiteral.Type.FILE, "Generated file",
		"When given, the Informatica repository objects are only exported by pmrep to this file, and not imported.", "");

	/**
	 * Returns the class name as a literal. Keep it in step with the class name if either changes.
	 */
	public static String prefix()
	{
		return "MBI_ODAC";
	}

	static
	{
		register(new MBI_ODAC());
	}
}
