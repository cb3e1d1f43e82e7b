/*
 * Declares the messages and parameters of the JDBC-based import bridge for Apache Hive. The
 * parameters are the driver folder, URL and credentials, the databases and tables to import,
 * Kerberos files and proxy user, server-side SerDe jars and extra switches. Many fields share
 * names and texts with MBI_JDBC4 in the same package, but the listing messages here speak of
 * databases instead of schemas. prefix() names the catalog, and registration runs after all fields
 * exist.
 */
package MITI.messages.MIRJdbc4;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Messages and parameters of the Apache Hive import bridge.
 */
public class MBI_APACHE_HIVE extends MessageCatalog
{
	/**
	 * This field has the same name as one in MBI_JDBC4, but the two are separate objects, and some
	 * same-named fields have different texts. Qualify each with its class when both are in use.
	 */
	public static final MessageInstance DBG_CONNECTED = new MessageInstance(DEBUG, "Connected to Hive.");
	public static final MessageInstance_String_String ERR_EXECUTING_QUERY_FAILED = new MessageInstance_String_String(ERROR, "Executing \"{0}\" failed: {1}");
	public static final MessageInstance_String ERR_REMOTE_JAR_NOT_FOUND = new MessageInstance_String(ERROR, "A jar file is not found on the server: {0}");
	public static final MessageInstance_String_String MSG_CONNECTION_FAILED = new MessageInstance_String_String(ERROR, "Connection to \"{0}\" failed: {1}");
	public static final MessageInstance MSG_CONNECTION_TEST_FAILED = new MessageInstance(ERROR, "The connection test failed.");
	/**
	 * Takes four arguments, and {2} and {3} print joined by a dot in parentheses. The arguments
	 * ("X", "2.1", "4", "0") read: JDBC driver X version 2.1 (4.0).
	 */
	public static final MessageInstance_String_String_String_String MSG_DRIVER_INFO = new MessageInstance_String_String_String_String(INFO, "JDBC driver {0} version {1} ({2}.{3}).");
	public static final MessageInstance MSG_LOADING_CLASSIFIERS = new MessageInstance(STATUS, "Loading tables and views.");
	public static final MessageInstance MSG_LOADING_INDEXES = new MessageInstance(STATUS, "Loading indexes.");
	public static final MessageInstance_String MSG_LOADING_METADATA_FROM_DBMS = new MessageInstance_String(STATUS, "Loading metadata from {0}.");
	/**
	 * Keeps the generic name MSG_LOADING_SCHEMAS although its text says databases. BP_HIVE_SCHEMA
	 * likewise selects databases.
	 */
	public static final MessageInstance MSG_LOADING_SCHEMAS = new MessageInstance(STATUS, "Loading databases.");
	public static final MessageInstance MSG_LOAD_DRIVER_FAILED = new MessageInstance(ERROR, "The Hive JDBC driver class could not be loaded.");
	public static final MessageInstance MSG_SCHEMAS_LIST_LOAD_FAILED = new MessageInstance(WARNING, "No database could be listed.");
	public static final MessageInstance MSG_TEST_EXECUTED = new MessageInstance(INFO, "Testing the connection.");
	public static final MessageInstance_String SQL_EXCEPTION = new MessageInstance_String(ERROR, "SQL error: {0}");
	public static final MessageInstance_String WRN_BAD_USER_SCHEMA_NAME = new MessageInstance_String(WARNING, "The database \"{0}\" does not exist.");
	public static final MessageInstance WRN_NO_AVAILABLE_SCHEMES = new MessageInstance(WARNING, "No database is available to import.");

	/**
	 * Uses the DIRECTORY type, whereas MBI_JDBC4.BP_DRIVER_LOCATION is FILE. Here it names a
	 * folder holding several jars.
	 */
	public static final ParameterLiteral BP_JAVA_DRIVER_DIR = new ParameterLiteral("Driver location", ParameterLiteral.Type.DIRECTORY, "Driver location",
		"The folder of the Hive JDBC driver and Hadoop jar files.", "");
	public static final ParameterLiteral BP_HIVE_URL = new ParameterLiteral("URL", ParameterLiteral.Type.STRING, "URL",
		"The JDBC URL of the Hive server, e.g. jdbc:hive2://host:10000/default.", "");
	public static final ParameterLiteral BP_HIVE_USER = new ParameterLiteral("User", ParameterLiteral.Type.STRING, "User",
		"The Hive user.", "");
	public static final ParameterLiteral BP_PASSWORD = new ParameterLiteral("Password", ParameterLiteral.Type.PASSWORD, "Password",
		"The password of the Hive user.", "");
	/**
	 * Uses the REPOSITORY_SUBSET type, while the table list in BP_HIVE_TABLE is a plain STRING.
	 */
	public static final ParameterLiteral BP_HIVE_SCHEMA = new ParameterLiteral("Schema", ParameterLiteral.Type.REPOSITORY_SUBSET, "Schema",
		"The Hive databases to import; empty imports all of them.", "");
	public static final ParameterLiteral BP_HIVE_TABLE = new ParameterLiteral("Tables", ParameterLiteral.Type.STRING, "Tables",
		"The tables to import; empty imports all of them.", "");
	public static final ParameterLiteral BP_KERBEROS_CONFIG_FILE = new ParameterLiteral("Kerberos configuration file", ParameterLiteral.Type.FILE, "Kerberos configuration file",
		"The Kerberos configuration file (krb5.conf).", "");
	public static final ParameterLiteral BP_KERBEROS_KEYTAB_FILE = new ParameterLiteral("Kerberos keytab file", ParameterLiteral.Type.FILE, "Kerberos keytab file",
		"The keytab file of the Kerberos user.", "");
	public static final ParameterLiteral BP_KERBEROS_USER_PROXY = new ParameterLiteral("Kerberos user proxy", ParameterLiteral.Type.STRING, "Kerberos user proxy",
		"The user that the Kerberos user acts for.", "");
	/**
	 * Entries are separated by ';'. ERR_REMOTE_JAR_NOT_FOUND reports an entry that the server
	 * lacks.
	 */
	public static final ParameterLiteral BP_HIVE_SERDE_JARS = new ParameterLiteral("SerDe jars", ParameterLiteral.Type.STRING, "SerDe jars",
		"The server-side jar files of the SerDe classes, separated by ';'.", "");
	public static final ParameterLiteral BP_MISCELLANEOUS = new ParameterLiteral("Miscellaneous", ParameterLiteral.Type.STRING, "Miscellaneous",
		"Further switches of the bridge.", "");

	/**
	 * Returns a literal equal to the simple class name; renaming the class does not change it.
	 */
	public static String prefix()
	{
		return "MBI_APACHE_HIVE";
	}

	static
	{
		register(new MBI_APACHE_HIVE());
	}
}
