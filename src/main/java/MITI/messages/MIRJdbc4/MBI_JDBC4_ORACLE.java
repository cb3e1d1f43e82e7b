/*
 * Declares the settings of an Oracle import as ParameterLiteral constants and registers the
 * catalog from a trailing static block. The connection uses host, port and service; there is no
 * database field. The filter descriptions add REGEXP_LIKE to the % and NOT forms named in the
 * other JDBC catalogs.
 */
package MITI.messages.MIRJdbc4;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Parameters of the Oracle import bridge.
 */
public class MBI_JDBC4_ORACLE extends MessageCatalog
{
	public static final ParameterLiteral BP_DRIVER_LOCATION = new ParameterLiteral("Driver location", ParameterLiteral.Type.FILE, "Driver location",
		"The Oracle JDBC driver jar file, or a folder of jar files; empty takes the default driver folder.", "");
	public static final ParameterLiteral BP_ORACLE_HOST = new ParameterLiteral("Host", ParameterLiteral.Type.STRING, "Host",
		"The host name of the database server.", "localhost");
	/**
	 * Port is NUMERIC with "1521" as its last argument.
	 */
	public static final ParameterLiteral BP_ORACLE_PORT = new ParameterLiteral("Port", ParameterLiteral.Type.NUMERIC, "Port",
		"The port of the database server.", "1521");
	/**
	 * Service stands where the other catalogs have a database field; its description accepts
	 * either a service name or a SID in the one value.
	 */
	public static final ParameterLiteral BP_ORACLE_SERVICE = new ParameterLiteral("Service", ParameterLiteral.Type.STRING, "Service",
		"The service name or SID of the database.", "");
	public static final ParameterLiteral BP_ORACLE_USER = new ParameterLiteral("User", ParameterLiteral.Type.STRING, "User",
		"The database user.", "");
	public static final ParameterLiteral BP_PASSWORD = new ParameterLiteral("Password", ParameterLiteral.Type.PASSWORD, "Password",
		"The password of the database user.", "");
	/**
	 * Only the Oracle Schema and Tables descriptions mention REGEXP_LIKE; the other JDBC catalogs
	 * list just % and NOT.
	 */
	public static final ParameterLiteral BP_ORACLE_SCHEMA = new ParameterLiteral("Schema", ParameterLiteral.Type.REPOSITORY_SUBSET, "Schema",
		"The schemas to import, separated by ',' or ';'; a name may use %, REGEXP_LIKE and NOT. Empty imports all of them.", "");
	public static final ParameterLiteral BP_ORACLE_TABLES = new ParameterLiteral("Tables", ParameterLiteral.Type.STRING, "Tables",
		"The tables to import, separated by ',' or ';'; a name may use %, REGEXP_LIKE and NOT. Empty imports all of them.", "");
	public static final ParameterLiteral BP_ORACLE_IMPORT_INDEXES = new ParameterLiteral("Import indexes", ParameterLiteral.Type.BOOLEAN, "Import indexes",
		"True imports the indexes.", "false");

	public static String prefix()
	{
		return "MBI_JDBC4_ORACLE";
	}

	/**
	 * Placed last so textual-order static initialization has set every field before register runs;
	 * moving it up would register with null constants.
	 */
	static
	{
		register(new MBI_JDBC4_ORACLE());
	}
}
