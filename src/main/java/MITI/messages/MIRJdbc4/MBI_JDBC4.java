/*
 * Declares the messages and parameters shared by the generic JDBC import bridge and the vendor
 * bridges built on it. The progress messages cover each kind of object loaded: schemas, tables and
 * views, columns, keys, indexes, procedures and their arguments, sequences, synonyms, triggers and
 * SQL texts. Other messages report connection and driver failures. The parameters cover the
 * driver, URL and credentials, the catalogs and schemas to import, case handling, optional SQL for
 * views, synonyms and procedures, the optional scope and the stored-procedure detail. prefix()
 * names the catalog, and the static block registers it last.
 */
package MITI.messages.MIRJdbc4;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

/**
 * Messages and parameters of the JDBC import bridges (the generic JDBC bridge and the parts every vendor bridge shares).
 */
public class MBI_JDBC4 extends MessageCatalog
{
	public static final MessageInstance DBG_CONNECTED = new MessageInstance(DEBUG, "Connected to the database.");
	/**
	 * Raised as an ERROR when a filter matches nothing, while WRN_BAD_USER_SCHEMA_NAME is only a
	 * WARNING for a named schema that does not exist.
	 */
	public static final MessageInstance_String ERR_BAD_SCHEMA_FILTER = new MessageInstance_String(ERROR, "The schema filter \"{0}\" matches no schema.");
	/**
	 * Has ERROR severity despite its MSG_ prefix, as do MSG_CONNECTION_TEST_FAILED and
	 * MSG_LOAD_DRIVER_FAILED, because only the first argument sets the level.
	 */
	public static final MessageInstance_String_String MSG_CONNECTION_FAILED = new MessageInstance_String_String(ERROR, "Connection to \"{0}\" failed: {1}");
	public static final MessageInstance MSG_CONNECTION_TEST_FAILED = new MessageInstance(ERROR, "The connection test failed.");
	public static final MessageInstance_String_String_String_String MSG_DRIVER_INFO = new MessageInstance_String_String_String_String(INFO, "JDBC driver {0} version {1} ({2}.{3}).");
	public static final MessageInstance MSG_LOADING_ARGUMENTS = new MessageInstance(STATUS, "Loading procedure arguments.");
	public static final MessageInstance MSG_LOADING_CLASSIFIERS = new MessageInstance(STATUS, "Loading tables and views.");
	public static final MessageInstance MSG_LOADING_FEATURES = new MessageInstance(STATUS, "Loading columns.");
	public static final MessageInstance MSG_LOADING_FK = new MessageInstance(STATUS, "Loading foreign keys.");
	public static final MessageInstance MSG_LOADING_INDEXES = new MessageInstance(STATUS, "Loading indexes.");
	public static final MessageInstance_String MSG_LOADING_METADATA_FROM_DBMS = new MessageInstance_String(STATUS, "Loading metadata from {0}.");
	public static final MessageInstance MSG_LOADING_PK = new MessageInstance(STATUS, "Loading primary and unique keys.");
	public static final MessageInstance MSG_LOADING_PROCEDURES = new MessageInstance(STATUS, "Loading stored procedures.");
	public static final MessageInstance MSG_LOADING_SCHEMAS = new MessageInstance(STATUS, "Loading schemas.");
	public static final MessageInstance MSG_LOADING_SEQUENCES = new MessageInstance(STATUS, "Loading sequences.");
	public static final MessageInstance MSG_LOADING_STATEMENT = new MessageInstance(STATUS, "Loading SQL statements of views and procedures.");
	public static final MessageInstance MSG_LOADING_SYNONYMS = new MessageInstance(STATUS, "Loading synonyms.");
	public static final MessageInstance MSG_LOADING_TRIGGERS = new MessageInstance(STATUS, "Loading triggers.");
	public static final MessageInstance MSG_LOAD_DRIVER_FAILED = new MessageInstance(ERROR, "The JDBC driver class could not be loaded.");
	public static final MessageInstance MSG_OPERATIONS_LIST_LOAD_FAILED = new MessageInstance(WARNING, "No stored procedure could be listed.");
	public static final MessageInstance MSG_SCHEMAS_LIST_LOAD_FAILED = new MessageInstance(WARNING, "No schema could be listed.");
	public static final MessageInstance MSG_TEST_EXECUTED = new MessageInstance(INFO, "Testing the connection.");
	public static final MessageInstance_String SQL_EXCEPTION = new MessageInstance_String(ERROR, "SQL error: {0}");
	public static final MessageInstance_String WRN_BAD_USER_SCHEMA_NAME = new MessageInstance_String(WARNING, "The schema \"{0}\" does not exist.");
	public static final MessageInstance WRN_NO_AVAILABLE_SCHEMES = new MessageInstance(WARNING, "No schema is available to import.");

	/**
	 * Typed FILE, although its description also accepts a folder of jars.
	 */
	public static final ParameterLiteral BP_DRIVER_LOCATION = new ParameterLiteral("Driver location", ParameterLiteral.Type.FILE, "Driver location",
		"The JDBC driver jar file, or a folder of jar files; empty takes the bridge's default driver folder.", "");
	public static final ParameterLiteral BP_DRIVER_CLASS = new ParameterLiteral("Driver class", ParameterLiteral.Type.STRING, "Driver class",
		"The class name of the JDBC driver.", "");
	public static final ParameterLiteral BP_URL_JDBC = new ParameterLiteral("URL", ParameterLiteral.Type.STRING, "URL",
		"The JDBC URL of the database.", "");
	public static final ParameterLiteral BP_USER = new ParameterLiteral("User", ParameterLiteral.Type.STRING, "User",
		"The database user.", "");
	public static final ParameterLiteral BP_PASSWORD = new ParameterLiteral("Password", ParameterLiteral.Type.PASSWORD, "Password",
		"The password of the database user.", "");
	/**
	 * ';'-separated entries each give one model, so "sales;hr" yields two models.
	 */
	public static final ParameterLiteral BP_CATALOG_GENERIC = new ParameterLiteral("Catalog", ParameterLiteral.Type.REPOSITORY_SUBSET, "Catalog",
		"The catalogs (databases) to import, separated by ';'; each gives one model. Empty takes the connection's own.", "");
	public static final ParameterLiteral BP_SCHEMA_GENERIC = new ParameterLiteral("Schema", ParameterLiteral.Type.REPOSITORY_SUBSET, "Schema",
		"The schemas to import; empty imports all of them.", "");
	/**
	 * Built with one argument, unlike the two-argument value literals in other catalogs. The
	 * "Auto" choice of BP_IS_CASE_SENSITIVE_DATABASE is created inline and has no field, so only
	 * these two values are reachable from other classes.
	 */
	public static final ParameterValueLiteral BP_IS_CASE_SENSITIVE_VALUE = new ParameterValueLiteral("Case sensitive");
	public static final ParameterValueLiteral BP_IS_CASE_INSENSITIVE_VALUE = new ParameterValueLiteral("Case insensitive");
	/**
	 * The default "Auto" is the same text as the inline first value, so the two have to change
	 * together.
	 */
	public static final ParameterLiteral BP_IS_CASE_SENSITIVE_DATABASE = new ParameterLiteral("Case sensitive", ParameterLiteral.Type.ENUMERATED, "Case sensitive",
		"Whether names in the database are case sensitive; Auto asks the driver.", "Auto",
		new ParameterValueLiteral("Auto"), BP_IS_CASE_SENSITIVE_VALUE, BP_IS_CASE_INSENSITIVE_VALUE);
	/**
	 * The three extraction queries differ in shape. The view and procedure queries return three
	 * values per row (schema, name, SQL text), while the synonym query returns four: its own
	 * schema and name, then those of its target.
	 */
	public static final ParameterLiteral BP_VIEW_DEFINITION_EXTRACTING_SQL = new ParameterLiteral("View definition SQL", ParameterLiteral.Type.STRING, "View definition SQL",
		"A query that returns the schema, name and SQL text of each view.", "");
	public static final ParameterLiteral BP_SYNONYM_EXTRACTING_SQL = new ParameterLiteral("Synonym SQL", ParameterLiteral.Type.STRING, "Synonym SQL",
		"A query that returns the schema and name of each synonym and the schema and name of the object it stands for.", "");
	public static final ParameterLiteral BP_PROCEDURES_EXTRACTING_SQL = new ParameterLiteral("Stored procedure SQL", ParameterLiteral.Type.STRING, "Stored procedure SQL",
		"A query that returns the schema, name and SQL text of each stored procedure.", "");
	/**
	 * Entries are the literal phrases 'Keys and Indexes' and 'Stored Procedures', joined by ';'.
	 * Leaving it empty keeps only tables and views.
	 */
	public static final ParameterLiteral BP_IMPORT_MODE = new ParameterLiteral("Optional scope", ParameterLiteral.Type.REPOSITORY_SUBSET, "Optional scope",
		"What to import besides tables and views, separated by ';': 'Keys and Indexes', 'Stored Procedures'.", "");
	/**
	 * One of two variants sharing a name and label. This one offers four levels up to lineage,
	 * while BP_STORED_PROCEDURE_DETAILS_NOLINEAGE stops at "Signature and code". Both default to
	 * "None", and each builds its own values inline, so a change to a shared level has to be made
	 * in both.
	 */
	public static final ParameterLiteral BP_STORED_PROCEDURE_DETAILS = new ParameterLiteral("Stored procedure details", ParameterLiteral.Type.ENUMERATED, "Stored procedure details",
		"How much of the stored procedures to import.", "None",
		new ParameterValueLiteral("None"), new ParameterValueLiteral("Signature"), new ParameterValueLiteral("Signature and code"),
		new ParameterValueLiteral("Signature, code and lineage"));
	public static final ParameterLiteral BP_STORED_PROCEDURE_DETAILS_NOLINEAGE = new ParameterLiteral("Stored procedure details", ParameterLiteral.Type.ENUMERATED, "Stored procedure details",
		"How much of the stored procedures to import.", "None",
		new ParameterValueLiteral("None"), new ParameterValueLiteral("Signature"), new ParameterValueLiteral("Signature and code"));
	public static final ParameterLiteral BP_MISCELLANEOUS = new ParameterLiteral("Miscellaneous", ParameterLiteral.Type.STRING, "Miscellaneous",
		"Further switches of the bridge.", "");

	/**
	 * Returns a literal equal to the simple class name; as a static method, a call resolves by the
	 * class written at the call site.
	 */
	public static String prefix()
	{
		return "MBI_JDBC4";
	}

	/**
	 * Runs after every field above has been assigned, since static initializers execute in textual
	 * order, and only once per class initialization.
	 */
	static
	{
		register(new MBI_JDBC4());
	}
}
