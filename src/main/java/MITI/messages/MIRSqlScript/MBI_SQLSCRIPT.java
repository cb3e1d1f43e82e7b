/*
 * Declares the parameters of an import that parses an SQL script, plus two errors about the JDBC
 * driver used to read the schema the script refers to. Table and column types come either from a
 * saved model file or from a live JDBC connection (driver location, class, URL, user and
 * password), and the file takes precedence. The static block registers the catalog once the
 * constants are built.
 */
package MITI.messages.MIRSqlScript;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

/**
 * Messages and parameters of the SQL script import bridge.
 */
public class MBI_SQLSCRIPT extends MessageCatalog
{
	public static final MessageInstance ERR_LOAD_DRIVER_FAILED = new MessageInstance(ERROR, "The JDBC driver class could not be loaded.");
	/**
	 * Raised when BP_DRIVER_CLASS is empty and the chosen language has no default driver.
	 * ERR_LOAD_DRIVER_FAILED covers the other case, where a class is known but cannot be loaded.
	 */
	public static final MessageInstance ERR_WRONG_DRIVER_CLASS = new MessageInstance(ERROR, "No JDBC driver class is given and the language has no default driver.");

	public static final ParameterLiteral BP_SCRIPT_FILE_PATH = new ParameterLiteral("Script file", ParameterLiteral.Type.FILE, "Script file",
		"The SQL script file to import.", "");
	public static final ParameterValueLiteral BP_LANGUAGE_ENUM_SQLSERVER = new ParameterValueLiteral("SQL Server", "Microsoft SQL Server (Transact-SQL)");
	public static final ParameterValueLiteral BP_LANGUAGE_ENUM_ORACLE = new ParameterValueLiteral("Oracle", "Oracle (PL/SQL)");
	public static final ParameterValueLiteral BP_LANGUAGE_ENUM_HIVEQL = new ParameterValueLiteral("HiveQL", "Apache Hive (HiveQL)");
	public static final ParameterValueLiteral BP_LANGUAGE_ENUM_TERADATA = new ParameterValueLiteral("Teradata", "Teradata (BTEQ)");
	/**
	 * The default "SQL Server" equals the first argument of BP_LANGUAGE_ENUM_SQLSERVER. The value
	 * literals must be declared first, because a simple-name forward reference in a static
	 * initializer does not compile.
	 */
	public static final ParameterLiteral BP_LANGUAGE = new ParameterLiteral("Language", ParameterLiteral.Type.ENUMERATED, "Language",
		"The SQL language of the script.", "SQL Server", BP_LANGUAGE_ENUM_SQLSERVER, BP_LANGUAGE_ENUM_ORACLE, BP_LANGUAGE_ENUM_HIVEQL,
		BP_LANGUAGE_ENUM_TERADATA);
	public static final ParameterLiteral BP_DB_XMI_FILE_PATH = new ParameterLiteral("Database model file", ParameterLiteral.Type.FILE,
		"Database model file", "A saved database model (.xmi) that gives the tables and column types the script uses; it takes precedence over a JDBC connection.", "");
	public static final ParameterLiteral BP_DRIVER_LOCATION = new ParameterLiteral("Driver location", ParameterLiteral.Type.DIRECTORY, "Driver location",
		"The JDBC driver jar, or the folder of its jar files, used to read the database schema.", "");
	public static final ParameterLiteral BP_DRIVER_CLASS = new ParameterLiteral("Driver class", ParameterLiteral.Type.STRING, "Driver class",
		"The JDBC driver class; empty takes the default driver of the language.", "");
	public static final ParameterLiteral BP_URL_JDBC = new ParameterLiteral("URL", ParameterLiteral.Type.STRING, "URL",
		"The JDBC URL of the database whose schema gives the tables and column types the script uses.", "");
	public static final ParameterLiteral BP_USER = new ParameterLiteral("User", ParameterLiteral.Type.STRING, "User", "The database user.", "");
	public static final ParameterLiteral BP_PASSWORD = new ParameterLiteral("Password", ParameterLiteral.Type.PASSWORD, "Password", "The database password.", "");
	/**
	 * Applies only to unqualified names: with schema S, a table T in the script is taken as S.T,
	 * while R.T keeps R.
	 */
	public static final ParameterLiteral BP_SCHEMA_GENERIC = new ParameterLiteral("Schema", ParameterLiteral.Type.STRING, "Schema",
		"The schema of the tables that the script names without a schema.", "");

	public static String prefix()
	{
		return "MBI_SQLSCRIPT";
	}

	static
	{
		register(new MBI_SQLSCRIPT());
	}
}
