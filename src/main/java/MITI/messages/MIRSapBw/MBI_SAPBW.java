/*
 * Declares the connection and naming parameters of an import from an SAP BW system, together with
 * the debug, status, warning and error messages it reports. The parameters cover logon (server,
 * router, system number, client, user, password and language), an optional mapping file, the
 * object naming scheme and an optional table dump directory. The status messages mostly come in
 * pairs: a list pass and a matching details pass for each kind of object. Fields are initialized
 * top to bottom, and the static block at the end registers the catalog only after all of them
 * exist.
 */
package MITI.messages.MIRSapBw;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

/**
 * Messages and parameters of the SAP BW import bridge.
 */
public class MBI_SAPBW extends MessageCatalog
{
	/**
	 * Defaults to empty; together with the router, system number and client it identifies the
	 * system to log on to.
	 */
	public static final ParameterLiteral BP_ASHOST = new ParameterLiteral("Application server", ParameterLiteral.Type.STRING, "Application server",
		"Host name of the SAP BW application server.", "");
	/**
	 * The empty default and the description's condition show this is optional; it matters only
	 * when a router lies between this host and the server.
	 */
	public static final ParameterLiteral BP_ROUTER = new ParameterLiteral("Router string", ParameterLiteral.Type.STRING, "Router string",
		"SAP router string, if the server is reached through a router.", "");
	/**
	 * Defaults to "00" and is kept as a STRING so the leading zero survives; as a number it would
	 * become 0.
	 */
	public static final ParameterLiteral BP_SYSTEM_NUMBER = new ParameterLiteral("System number", ParameterLiteral.Type.STRING, "System number",
		"System number of the SAP BW system.", "00");
	public static final ParameterLiteral BP_CLIENT = new ParameterLiteral("Client", ParameterLiteral.Type.STRING, "Client",
		"Client to log on to.", "");
	public static final ParameterLiteral BP_USERNAME = new ParameterLiteral("User name", ParameterLiteral.Type.STRING, "User name",
		"User to log on with.", "");
	/**
	 * Typed PASSWORD rather than STRING, unlike the user name above; its default is empty.
	 */
	public static final ParameterLiteral BP_PASSWORD = new ParameterLiteral("Password", ParameterLiteral.Type.PASSWORD, "Password",
		"Password of the user.", "");
	/**
	 * Defaults to "EN". Because texts are read in this language, it also affects the text part of
	 * the object names built under BP_TECH_NAME.
	 */
	public static final ParameterLiteral BP_LANGUAGE = new ParameterLiteral("Language", ParameterLiteral.Type.STRING, "Language",
		"Logon language; texts are read in this language.", "EN");
	/**
	 * Typed FILE, so it names a single XML file; it is empty by default, and then no manual
	 * mappings are given.
	 */
	public static final ParameterLiteral BP_MAPPING_CONFIGURATION = new ParameterLiteral("Feature mapping configuration file", ParameterLiteral.Type.FILE,
		"Feature mapping configuration file", "XML file of manual feature mappings of transformations.", "");
	/**
	 * This is the first of the four choices of BP_TECH_NAME. The first argument of each is the
	 * form that the default "key-text" matches. The second shows the shape of the name, so this
	 * choice yields only the technical name in brackets.
	 */
	public static final ParameterValueLiteral BP_TECH_NAME_ENUM_KEY = new ParameterValueLiteral("key", "[key]");
	public static final ParameterValueLiteral BP_TECH_NAME_ENUM_KEY_TEXT = new ParameterValueLiteral("key-text", "[key]text");
	/**
	 * Mirrors key-text with the text first: a text T with key K reads T[K].
	 */
	public static final ParameterValueLiteral BP_TECH_NAME_ENUM_TEXT_KEY = new ParameterValueLiteral("text-key", "text[key]");
	/**
	 * Its first argument uses an underscore where the others use a hyphen, so text-key and
	 * text_key are distinct values that must not be confused.
	 */
	public static final ParameterValueLiteral BP_TECH_NAME_ENUM_TEXT_UND_KEY = new ParameterValueLiteral("text_key", "text_key");
	/**
	 * The value literals must be declared above this field, because Java rejects a simple-name
	 * forward reference in a static field initializer. The default "key-text" picks
	 * BP_TECH_NAME_ENUM_KEY_TEXT.
	 */
	public static final ParameterLiteral BP_TECH_NAME = new ParameterLiteral("Object names", ParameterLiteral.Type.ENUMERATED, "Object names",
		"How object names are built of their technical name (key) and their text.", "key-text",
		BP_TECH_NAME_ENUM_KEY, BP_TECH_NAME_ENUM_KEY_TEXT, BP_TECH_NAME_ENUM_TEXT_KEY, BP_TECH_NAME_ENUM_TEXT_UND_KEY);
	/**
	 * Works as a read-through store of tables. With the empty default, every table is read from
	 * the live system. When a directory is set, tables it holds are served from it, and each
	 * missing table is read from the system and then added.
	 */
	public static final ParameterLiteral BP_DUMP_PATH = new ParameterLiteral("Dump directory", ParameterLiteral.Type.DIRECTORY, "Dump directory",
		"Directory of a dump of the system's tables: when set, tables are read from it (offline), and a table not in it yet is read from the system and written to it.", "");

	/**
	 * DEBUG messages carry raw diagnostics; their arguments are Strings, so counts and timings are
	 * formatted by the caller.
	 */
	public static final MessageInstance_String DBG_HELLO_MESSAGE = new MessageInstance_String(DEBUG, "Connection answer: {0}");
	/**
	 * {0} is the step name and {1} the elapsed milliseconds as text.
	 */
	public static final MessageInstance_String_String DBG_PERFORMANCE_COUNTER = new MessageInstance_String_String(DEBUG, "{0} took {1} ms.");
	/**
	 * {0} is the number of parts the query is split into.
	 */
	public static final MessageInstance_String DBG_QUERYING_N_OBJECTS = new MessageInstance_String(DEBUG, "Querying in {0} parts.");
	public static final MessageInstance_String DBG_QUERY_TIME = new MessageInstance_String(DEBUG, "Query time: {0}");
	public static final MessageInstance_String DBG_READING_TABLE = new MessageInstance_String(DEBUG, "Reading table {0}.");
	public static final MessageInstance_String DBG_RETRIEVING_FUNCTIONTEMPLATE = new MessageInstance_String(DEBUG, "Retrieving the function template {0}.");
	public static final MessageInstance DBG_RETRIEVING_REPOSITORY = new MessageInstance(DEBUG, "Retrieving the repository.");
	public static final MessageInstance_String DBG_RETRIEVING_STRUCTURE = new MessageInstance_String(DEBUG, "Retrieving the structure {0}.");
	public static final MessageInstance_String_String DBG_SYSTEM_DETAIL = new MessageInstance_String_String(DEBUG, "System {0}: {1}");
	public static final MessageInstance_String DBG_UNEXPECTED_QUERY_ITEM = new MessageInstance_String(DEBUG, "Unexpected query item {0}.");
	/**
	 * ERROR messages take the failing object as {0} and, where two placeholders appear, the
	 * underlying failure text as {1}.
	 */
	public static final MessageInstance_String ERR_CANNOT_CREATE_CONNECTION_FILE = new MessageInstance_String(ERROR, "Cannot create the connection file {0}.");
	public static final MessageInstance_String ERR_CONNECTION_ERROR = new MessageInstance_String(ERROR, "Cannot connect to the SAP system: {0}");
	/**
	 * {0} and {1} identify the content, with the second printed in parentheses.
	 */
	public static final MessageInstance_String_String ERR_COULD_NOT_LOAD_CONTENT_FROM_CACHE = new MessageInstance_String_String(ERROR, "Could not load the content {0} ({1}) from the cache.");
	public static final MessageInstance_String ERR_ERROR_RETRIEVING_REPOSITORY = new MessageInstance_String(ERROR, "Error retrieving the repository: {0}");
	public static final MessageInstance_String_String ERR_ERROR_RETRIEVING_STRUCTURE = new MessageInstance_String_String(ERROR, "Error retrieving the structure {0}: {1}");
	public static final MessageInstance_String_String ERR_EXECUTE_FUNCTION_ERROR = new MessageInstance_String_String(ERROR, "Error executing {0}: {1}");
	public static final MessageInstance_String_String ERR_FUNCTIONTEMPLATE_NOT_FOUND = new MessageInstance_String_String(ERROR, "Function template {0} not found: {1}");
	/**
	 * {0} and {1} are both free text joined by a colon, so their order decides which part reads as
	 * the cause.
	 */
	public static final MessageInstance_String_String ERR_QUERY_FAILED = new MessageInstance_String_String(ERROR, "Query failed: {0}: {1}");
	public static final MessageInstance_String_String ERR_TABLE_MISSING_COLUMN = new MessageInstance_String_String(ERROR, "Table {0} has no column {1}.");
	/**
	 * These STATUS messages without arguments bracket the session: connecting, then connected
	 * (with {0}), then disconnecting.
	 */
	public static final MessageInstance STS_CONNECTING = new MessageInstance(STATUS, "Connecting to the SAP system.");
	public static final MessageInstance_String STS_CONNECTION_SUCCESSFUL = new MessageInstance_String(STATUS, "Connected to the SAP system {0}.");
	public static final MessageInstance STS_DISCONNECTING = new MessageInstance(STATUS, "Disconnecting from the SAP system.");
	/**
	 * From here the import messages alternate between a list pass and a matching _DETAILS pass for
	 * each kind of object. A kind without a _DETAILS entry, such as InfoAreas, roles or source
	 * systems, has only the list message.
	 */
	public static final MessageInstance STS_IMPORTING_AGGREGATES = new MessageInstance(STATUS, "Importing aggregates.");
	public static final MessageInstance STS_IMPORTING_AGGREGATES_DETAILS = new MessageInstance(STATUS, "Importing the details of aggregates.");
	public static final MessageInstance STS_IMPORTING_AGGREGATIONLEVELS = new MessageInstance(STATUS, "Importing aggregation levels.");
	public static final MessageInstance STS_IMPORTING_AGGREGATIONLEVELS_DETAILS = new MessageInstance(STATUS, "Importing the details of aggregation levels.");
	public static final MessageInstance STS_IMPORTING_APPLICATIONS = new MessageInstance(STATUS, "Importing applications.");
	public static final MessageInstance STS_IMPORTING_BEXWEBTEMPLATES = new MessageInstance(STATUS, "Importing BEx web templates.");
	public static final MessageInstance STS_IMPORTING_BEXWEBTEMPLATES_DETAILS = new MessageInstance(STATUS, "Importing the details of BEx web templates.");
	public static final MessageInstance STS_IMPORTING_CRYSTALREPORTS = new MessageInstance(STATUS, "Importing Crystal reports.");
	public static final MessageInstance STS_IMPORTING_CRYSTALREPORTS_DETAILS = new MessageInstance(STATUS, "Importing the details of Crystal reports.");
	public static final MessageInstance STS_IMPORTING_DATASOURCES = new MessageInstance(STATUS, "Importing DataSources.");
	/**
	 * The 3.x variants are separate constants from the current ones, so each kind keeps its own
	 * status line. The suffix casing differs between DATASOURCES3x and INFOSOURCES3X, so a
	 * reference must use the exact name.
	 */
	public static final MessageInstance STS_IMPORTING_DATASOURCES3x = new MessageInstance(STATUS, "Importing 3.x DataSources.");
	public static final MessageInstance STS_IMPORTING_ENTERPRISEREPORTS = new MessageInstance(STATUS, "Importing enterprise reports.");
	public static final MessageInstance STS_IMPORTING_ENTERPRISEREPORTS_DETAILS = new MessageInstance(STATUS, "Importing the details of enterprise reports.");
	public static final MessageInstance STS_IMPORTING_INFOAREAS = new MessageInstance(STATUS, "Importing InfoAreas.");
	public static final MessageInstance STS_IMPORTING_INFOCUBES = new MessageInstance(STATUS, "Importing InfoCubes.");
	public static final MessageInstance STS_IMPORTING_INFOCUBES_DETAILS = new MessageInstance(STATUS, "Importing the details of InfoCubes.");
	public static final MessageInstance STS_IMPORTING_INFOOBJECTCATALOGS = new MessageInstance(STATUS, "Importing InfoObject catalogs.");
	public static final MessageInstance STS_IMPORTING_INFOOBJECTS = new MessageInstance(STATUS, "Importing InfoObjects.");
	public static final MessageInstance STS_IMPORTING_INFOOBJECTS_DETAILS = new MessageInstance(STATUS, "Importing the details of InfoObjects.");
	public static final MessageInstance STS_IMPORTING_INFOSETS = new MessageInstance(STATUS, "Importing InfoSets.");
	public static final MessageInstance STS_IMPORTING_INFOSETS_DETAILS = new MessageInstance(STATUS, "Importing the details of InfoSets.");
	public static final MessageInstance STS_IMPORTING_INFOSOURCES = new MessageInstance(STATUS, "Importing InfoSources.");
	public static final MessageInstance STS_IMPORTING_INFOSOURCES3X = new MessageInstance(STATUS, "Importing 3.x InfoSources.");
	public static final MessageInstance STS_IMPORTING_INFOSOURCES3X_DETAILS = new MessageInstance(STATUS, "Importing the details of 3.x InfoSources.");
	public static final MessageInstance STS_IMPORTING_INFOSOURCES_DETAILS = new MessageInstance(STATUS, "Importing the details of InfoSources.");
	public static final MessageInstance STS_IMPORTING_INFOSPOKES = new MessageInstance(STATUS, "Importing InfoSpokes.");
	public static final MessageInstance STS_IMPORTING_INFOSPOKES_DETAILS = new MessageInstance(STATUS, "Importing the details of InfoSpokes.");
	public static final MessageInstance STS_IMPORTING_MULTIPROVIDERS = new MessageInstance(STATUS, "Importing MultiProviders.");
	public static final MessageInstance STS_IMPORTING_MULTIPROVIDERS_DETAILS = new MessageInstance(STATUS, "Importing the details of MultiProviders.");
	public static final MessageInstance STS_IMPORTING_ODSOS = new MessageInstance(STATUS, "Importing DataStore objects.");
	public static final MessageInstance STS_IMPORTING_ODSOS_DETAILS = new MessageInstance(STATUS, "Importing the details of DataStore objects.");
	public static final MessageInstance STS_IMPORTING_OPENHUBS = new MessageInstance(STATUS, "Importing open hub destinations.");
	public static final MessageInstance STS_IMPORTING_OPENHUBS_DETAILS = new MessageInstance(STATUS, "Importing the details of open hub destinations.");
	public static final MessageInstance STS_IMPORTING_QUERIES = new MessageInstance(STATUS, "Importing queries.");
	public static final MessageInstance STS_IMPORTING_QUERIES_DETAILS = new MessageInstance(STATUS, "Importing the details of queries.");
	public static final MessageInstance STS_IMPORTING_QUERYVIEWS = new MessageInstance(STATUS, "Importing query views.");
	public static final MessageInstance STS_IMPORTING_QUERYVIEWS_DETAILS = new MessageInstance(STATUS, "Importing the details of query views.");
	public static final MessageInstance STS_IMPORTING_ROLES = new MessageInstance(STATUS, "Importing roles.");
	public static final MessageInstance STS_IMPORTING_SOURCESYSTEMS = new MessageInstance(STATUS, "Importing source systems.");
	public static final MessageInstance STS_IMPORTING_TRANSFERRULES = new MessageInstance(STATUS, "Importing transfer rules.");
	public static final MessageInstance STS_IMPORTING_TRANSFERRULES_DETAILS = new MessageInstance(STATUS, "Importing the details of transfer rules.");
	public static final MessageInstance STS_IMPORTING_TRANSFORMATIONS = new MessageInstance(STATUS, "Importing transformations.");
	public static final MessageInstance STS_IMPORTING_TRANSFORMATIONS_DETAILS = new MessageInstance(STATUS, "Importing the details of transformations.");
	public static final MessageInstance STS_IMPORTING_UPDATERULES = new MessageInstance(STATUS, "Importing update rules.");
	public static final MessageInstance STS_IMPORTING_UPDATERULES_DETAILS = new MessageInstance(STATUS, "Importing the details of update rules.");
	public static final MessageInstance STS_IMPORTING_WEBTEMPLATES = new MessageInstance(STATUS, "Importing web templates.");
	public static final MessageInstance STS_IMPORTING_WEBTEMPLATES_DETAILS = new MessageInstance(STATUS, "Importing the details of web templates.");
	public static final MessageInstance STS_IMPORTING_WORKBOOKS = new MessageInstance(STATUS, "Importing workbooks.");
	public static final MessageInstance STS_IMPORTING_WORKBOOKS_DETAILS = new MessageInstance(STATUS, "Importing the details of workbooks.");
	/**
	 * Reports reading the DataSource applications, which is a setup step rather than an import of
	 * a kind, so it has no _DETAILS partner.
	 */
	public static final MessageInstance STS_INIT_DSAPPLICATIONS = new MessageInstance(STATUS, "Reading the DataSource applications.");
	/**
	 * Takes four arguments: {0} and {1} are the missing end and {2} and {3} the object it belongs
	 * to, each pair printed as name (second value).
	 */
	public static final MessageInstance_String_String_String_String WRN_CONNECTION_NO_DESTINATION = new MessageInstance_String_String_String_String(WARNING,
		"The destination {0} ({1}) of {2} ({3}) is not imported.");
	public static final MessageInstance_String_String_String_String WRN_CONNECTION_NO_SOURCE = new MessageInstance_String_String_String_String(WARNING,
		"The source {0} ({1}) of {2} ({3}) is not imported.");
	public static final MessageInstance_String WRN_DATASOURCE3X_EMPTY_TABLENAME = new MessageInstance_String(WARNING, "The 3.x DataSource {0} has no table name.");
	public static final MessageInstance_String_String WRN_DATASOURCE_NO_FIELDS = new MessageInstance_String_String(WARNING, "The DataSource {0} of source system {1} has no fields.");
	/**
	 * {0} is the field and {1} its owner.
	 */
	public static final MessageInstance_String_String WRN_FIELD_IS_DUPLICATED = new MessageInstance_String_String(WARNING, "The field {0} of {1} is duplicated.");
	/**
	 * {0} ({1}) is the object and {2} ({3}) the link through which it points back at itself.
	 */
	public static final MessageInstance_String_String_String_String WRN_SELFREFERENCED_ENTITY = new MessageInstance_String_String_String_String(WARNING,
		"{0} ({1}) references itself through {2} ({3}).");
	/**
	 * Warns, rather than fails, when a transformation has no rule group.
	 */
	public static final MessageInstance_String WRN_TRANSFORMATION_WITHOUT_RULE_GROUP = new MessageInstance_String(WARNING, "The transformation {0} has no rules.");

	/**
	 * Returns a constant catalog name that matches the class name.
	 */
	public static String prefix()
	{
		return "MBI_SAPBW";
	}

	/**
	 * Runs once when the class is initialized, after every field initializer above, so all
	 * constants are already built when the instance is registered.
	 */
	static
	{
		register(new MBI_SAPBW());
	}
}
