/*
 * Declares the settings of a SQL Server import, covering driver, host, port, named instance,
 * database, credentials, and schema, table and stored procedure filters, as ParameterLiteral
 * constants. The static block at the end passes a new instance to register during class
 * initialization. prefix() returns the matching catalog key.
 */
package MITI.messages.MIRJdbc4;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Parameters of the Microsoft SQL Server import bridge.
 */
public class MBI_JDBC4_MSSQL extends MessageCatalog
{
	public static final ParameterLiteral BP_DRIVER_LOCATION = new ParameterLiteral("Driver location", ParameterLiteral.Type.FILE, "Driver location",
		"The SQL Server JDBC driver jar file, or a folder of jar files; empty takes the default driver folder.", "");
	public static final ParameterLiteral BP_MSSQL_HOST = new ParameterLiteral("Host", ParameterLiteral.Type.STRING, "Host",
		"The host name of the database server.", "localhost");
	/**
	 * Port passes "1433" as its last argument, yet its description says it is left empty when an
	 * instance is named, so a user setting BP_MSSQL_SERVICE is expected to clear this value.
	 */
	public static final ParameterLiteral BP_MSSQL_PORT = new ParameterLiteral("Port", ParameterLiteral.Type.NUMERIC, "Port",
		"The port of the database server; empty when an instance is named.", "1433");
	/**
	 * The field is named BP_MSSQL_SERVICE but its name and label are "Instance"; code that looks
	 * the parameter up by field must use this field name.
	 */
	public static final ParameterLiteral BP_MSSQL_SERVICE = new ParameterLiteral("Instance", ParameterLiteral.Type.STRING, "Instance",
		"The named instance of the server, if any.", "");
	public static final ParameterLiteral BP_MSSQL_DATABASE = new ParameterLiteral("Database", ParameterLiteral.Type.STRING, "Database",
		"The database to import.", "");
	public static final ParameterLiteral BP_MSSQL_USER = new ParameterLiteral("User", ParameterLiteral.Type.STRING, "User",
		"The database user.", "");
	public static final ParameterLiteral BP_PASSWORD = new ParameterLiteral("Password", ParameterLiteral.Type.PASSWORD, "Password",
		"The password of the database user.", "");
	public static final ParameterLiteral BP_MSSQL_SCHEMA = new ParameterLiteral("Schema", ParameterLiteral.Type.REPOSITORY_SUBSET, "Schema",
		"The schemas to import, separated by ',' or ';'; a name may use % and NOT. Empty imports all of them.", "");
	public static final ParameterLiteral BP_SQLSERVER_TABLES = new ParameterLiteral("Tables", ParameterLiteral.Type.STRING, "Tables",
		"The tables to import, separated by ',' or ';'; a name may use % and NOT. Empty imports all of them.", "");
	/**
	 * Stored procedures appear in no other JDBC catalog shown here, and this entry is typed
	 * REPOSITORY_SUBSET like Schema rather than STRING like Tables.
	 */
	public static final ParameterLiteral BP_MSSQL_PROCEDURES = new ParameterLiteral("Stored procedures", ParameterLiteral.Type.REPOSITORY_SUBSET, "Stored procedures",
		"The stored procedures to import, separated by ',' or ';'; a name may use % and NOT. Empty imports all of them.", "");
	public static final ParameterLiteral BP_MSSQL_IMPORT_INDEXES = new ParameterLiteral("Import indexes", ParameterLiteral.Type.BOOLEAN, "Import indexes",
		"True imports the indexes.", "false");

	public static String prefix()
	{
		return "MBI_JDBC4_MSSQL";
	}

	/**
	 * Because static fields initialize in textual order, every BP_ constant above already holds
	 * its value when this block registers the catalog.
	 */
	static
	{
		register(new MBI_JDBC4_MSSQL());
	}
}
