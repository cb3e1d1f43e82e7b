/*
 * Declares the messages the ODI import logs while it connects, imports contexts, folders, models,
 * mappings, packages, scenarios and load plans, reports progress counts and warns about types,
 * sources and JavaScript evaluation. It also declares the parameters the import reads. The static
 * block registers one instance after all the fields. The browse-mode values are assigned before
 * BP_BROWSE_MODE, which takes them as arguments, because static fields initialize in source order.
 * Field names, first arguments, Types and closing strings of the parameters repeat those of
 * MIROracleDataIntegrator.MBI_ODI and must change together with them.
 */
package MITI.messages.MIROracleDataIntegrator12;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

/**
 * Messages of the Oracle Data Integrator (12c) import bridge and the parameters it reads; their
 * ids are those MITI.messages.MIROracleDataIntegrator.MBI_ODI declares for its Interface.
 */
public class MBI_ODI extends MessageCatalog
{
	/**
	 * The text is just the argument, so DBG and STS_STATUS carry preformatted lines at DEBUG and
	 * STATUS severity.
	 */
	public static final MessageInstance_String DBG = new MessageInstance_String(DEBUG, "{0}");
	public static final MessageInstance_String STS_STATUS = new MessageInstance_String(STATUS, "{0}");
	/**
	 * Four arguments in order: datastore, reference, primary key, model. For example, ("ORDERS",
	 * "FK1", "PK_CUST", "SALES") names the datastore whose foreign key has a column count
	 * different from the primary key's.
	 */
	public static final MessageInstance_String_String_String_String DBG_CANT_ADD_DIFF_SZ_FK_PK = new MessageInstance_String_String_String_String(DEBUG, "Cannot add the foreign key of datastore \"{0}\" (reference \"{1}\"): its columns differ in number from those of the primary key \"{2}\" in model \"{3}\".");
	/**
	 * {0} is the foreign key and {1} the datastore that is not a table.
	 */
	public static final MessageInstance_String_String DBG_CANT_MAKE_FK_NONCLASS = new MessageInstance_String_String(DEBUG, "Cannot make the foreign key \"{0}\": the datastore \"{1}\" is not a table.");
	public static final MessageInstance_String DBG_CONTEXT_IMPORTING = new MessageInstance_String(DEBUG, "Importing context \"{0}\".");
	public static final MessageInstance_String DBG_MAPPING_FOLDER_NOTFOUND = new MessageInstance_String(DEBUG, "The folder of mapping \"{0}\" was not found.");
	public static final MessageInstance_String DBG_MAPPING_IMPORTING = new MessageInstance_String(DEBUG, "Importing mapping \"{0}\".");
	public static final MessageInstance_String DBG_PACKAGES_IMPORTING = new MessageInstance_String(DEBUG, "Importing package \"{0}\".");
	public static final MessageInstance_String DBG_PACKAGE_FOLDER_NOTFOUND = new MessageInstance_String(DEBUG, "The folder of package \"{0}\" was not found.");
	/**
	 * Unlike the other importing messages, the text does not say what kind of object {0} is, so
	 * the argument has to name it.
	 */
	public static final MessageInstance_String DBG_SCENARIO_IMPORTING = new MessageInstance_String(DEBUG, "Importing \"{0}\".");
	/**
	 * {0} is the logical schema and {1} the context in which it has no physical schema.
	 * BP_DEFAULT_CONTEXT names that context.
	 */
	public static final MessageInstance_String_String ERR_BAD_LOGICAL_SCHEMA_MAPPING = new MessageInstance_String_String(ERROR, "The logical schema \"{0}\" is not mapped to a physical schema in context \"{1}\".");
	public static final MessageInstance ERR_BAD_ODIMANAGER = new MessageInstance(ERROR, "Cannot create the ODI entity manager.");
	/**
	 * ERROR severity with the single argument after "Content:". It reports an entry of
	 * BP_LOAD_PLANS that is undefined, by its field name.
	 */
	public static final MessageInstance_String UNDEFINED_OBJECT_ID = new MessageInstance_String(ERROR, "Content: {0}");
	/**
	 * INFO severity, not WARNING, so an ambiguous source is only reported.
	 */
	public static final MessageInstance_String MSG_ELEMENT_SOURCE_AMBIGUOUS = new MessageInstance_String(INFO, "The source of \"{0}\" is ambiguous.");
	public static final MessageInstance MSG_ODI_REPOSITORY_CONNECTION = new MessageInstance(INFO, "Connecting to the ODI repository.");
	public static final MessageInstance_String MSG_ODI_REPOSITORY_CONNECTED = new MessageInstance_String(INFO, "Connected to the ODI repository {0}.");
	/**
	 * These fixed INFO lines, one for each import phase, take no arguments. Their field order
	 * follows the listing in the text (structure, contexts, model folders, models, project
	 * folders, variables and so on), which reads as the order of the phases.
	 */
	public static final MessageInstance MSG_IMPORTING_DIRECTORY_STRUCTURE = new MessageInstance(INFO, "Importing the directory structure.");
	public static final MessageInstance MSG_IMPORTING_CONTEXTS = new MessageInstance(INFO, "Importing the contexts.");
	public static final MessageInstance MSG_IMPORTING_MODELS_FOLDERS = new MessageInstance(INFO, "Importing the model folders.");
	public static final MessageInstance MSG_IMPORTING_MODELS = new MessageInstance(INFO, "Importing the models.");
	public static final MessageInstance MSG_IMPORTING_PROJECTS_FOLDERS = new MessageInstance(INFO, "Importing the project folders.");
	public static final MessageInstance MSG_IMPORTING_VARIABLES = new MessageInstance(INFO, "Importing the variables.");
	public static final MessageInstance MSG_IMPORTING_SEQUENCES = new MessageInstance(INFO, "Importing the sequences.");
	public static final MessageInstance MSG_IMPORTING_REUSABLE_MAPPINGS = new MessageInstance(INFO, "Importing the reusable mappings.");
	public static final MessageInstance MSG_IMPORTING_MAPPINGS = new MessageInstance(INFO, "Importing the mappings.");
	public static final MessageInstance MSG_IMPORTING_PACKAGES = new MessageInstance(INFO, "Importing the packages.");
	public static final MessageInstance MSG_IMPORTING_SCENARIOS = new MessageInstance(INFO, "Importing the scenarios.");
	public static final MessageInstance MSG_IMPORTING_LOADPLANS = new MessageInstance(INFO, "Importing the load plans.");
	/**
	 * The field name differs in spelling from its text. Refer to it as it stands.
	 */
	public static final MessageInstance MSG_IMPORTING_PACKAGE_EXECUTABELS = new MessageInstance(INFO, "Linking the package steps to what they run.");
	/**
	 * {0} alone precedes "imported.", so the argument has to carry the count and the kind of
	 * object, since the text names none.
	 */
	public static final MessageInstance_String MSG_PROGRESS_INTEFACES = new MessageInstance_String(INFO, "{0} imported.");
	public static final MessageInstance_String MSG_PROGRESS_SCENARIOS = new MessageInstance_String(INFO, "{0} scenarios imported.");
	public static final MessageInstance_String MSG_PROGRESS_LOADPLANS = new MessageInstance_String(INFO, "{0} load plans imported.");
	public static final MessageInstance_String MSG_PROGRESS_MODELS = new MessageInstance_String(INFO, "{0} models imported.");
	/**
	 * ("120", "8") reads 120 datastores of 8 models imported. The datastore count comes first, the
	 * model count second.
	 */
	public static final MessageInstance_String_String MSG_PROGRESS_DATASTORES = new MessageInstance_String_String(INFO, "{0} datastores of {1} models imported.");
	public static final MessageInstance_String MSG_PROGRESS_REUSABLE = new MessageInstance_String(INFO, "{0} reusable mappings imported.");
	/**
	 * {0} is the JavaScript that failed and {1} the error, which ties to the functions of
	 * BP_JAVASCRIPT_FILE.
	 */
	public static final MessageInstance_String_String WARN_JS_EVALUATION_ERROR = new MessageInstance_String_String(WARNING, "The JavaScript \"{0}\" failed: {1}");
	public static final MessageInstance_String WARN_SCENARIO_NOTSUPPORTED_SOURCE = new MessageInstance_String(WARNING, "The source of scenario {0} is not supported.");
	public static final MessageInstance_String_String_String WARN_UNDEFINED_FEATURE_TYPE = new MessageInstance_String_String_String(WARNING, "The data type \"{0}\" of model \"{1}\" is not defined for the data store \"{2}\".");
	/**
	 * Two arguments: the feature type, then the object it was wrongly given to.
	 */
	public static final MessageInstance_String_String WARN_WRONG_FEATURE_TYPE = new MessageInstance_String_String(WARNING, "Wrong feature type \"{0}\" for \"{1}\".");
	public static final MessageInstance_String WARN_UNSUPPORTED_STORE_TYPE = new MessageInstance_String(WARNING, "The store type of \"{0}\" is not supported.");
	/**
	 * WARNING severity. The view is still imported, but as a table.
	 */
	public static final MessageInstance_String WARN_VIEW_AS_TABLE = new MessageInstance_String(WARNING, "The view \"{0}\" is imported as a table.");

	/**
	 * The first argument of each value is its value string. BP_BROWSE_MODE's closing
	 * "BP_BROWSE_MODE_ODI" must stay equal to BP_BROWSE_MODE_ENUM_ODI's.
	 */
	public static final ParameterValueLiteral BP_BROWSE_MODE_ENUM_ODI = new ParameterValueLiteral("BP_BROWSE_MODE_ODI", "Projects: mappings and packages by project folder");
	public static final ParameterValueLiteral BP_BROWSE_MODE_ENUM_DATAMODELING = new ParameterValueLiteral("BP_BROWSE_MODE_DATAMODELING", "Models by model folder");
	public static final ParameterValueLiteral BP_BROWSE_MODE_ENUM_OBIA = new ParameterValueLiteral("BP_BROWSE_MODE_OBIA", "Load plans and scenarios by scenario folder");

	public static final ParameterLiteral BP_DRIVER_CLASS = new ParameterLiteral("Driver", ParameterLiteral.Type.STRING, "Driver",
		"The JDBC driver class of the master repository database.", "oracle.jdbc.OracleDriver");
	public static final ParameterLiteral BP_URL_JDBC = new ParameterLiteral("URL", ParameterLiteral.Type.STRING, "URL",
		"The JDBC URL of the master repository.", "");
	public static final ParameterLiteral BP_USER_MASTER = new ParameterLiteral("Master user", ParameterLiteral.Type.STRING, "Master user",
		"The database user of the master repository.", "");
	public static final ParameterLiteral BP_PASSWORD_MASTER = new ParameterLiteral("Master password", ParameterLiteral.Type.PASSWORD, "Master password",
		"The database password of the master repository user.", "");
	public static final ParameterLiteral BP_SUPERVISOR_NAME = new ParameterLiteral("User", ParameterLiteral.Type.STRING, "User",
		"The ODI user (e.g. SUPERVISOR).", "SUPERVISOR");
	public static final ParameterLiteral BP_SUPERVISOR_PASSWORD = new ParameterLiteral("Password", ParameterLiteral.Type.PASSWORD, "Password",
		"The password of the ODI user.", "");
	public static final ParameterLiteral BP_WORK_REPOSITORY = new ParameterLiteral("Work repository", ParameterLiteral.Type.STRING, "Work repository",
		"The name of the work repository.", "");
	/**
	 * ENUMERATED, and the three value literals it takes have to be assigned above it. With
	 * "BP_BROWSE_MODE_ODI" given, the Content list browses by project folder.
	 */
	public static final ParameterLiteral BP_BROWSE_MODE = new ParameterLiteral("Browse mode", ParameterLiteral.Type.ENUMERATED, "Browse mode",
		"What browsing the Content parameter lists: the projects, the models or the load plans and scenarios.", "BP_BROWSE_MODE_ODI",
		BP_BROWSE_MODE_ENUM_ODI, BP_BROWSE_MODE_ENUM_DATAMODELING, BP_BROWSE_MODE_ENUM_OBIA);
	/**
	 * REPOSITORY_SUBSET typed, with entries separated by ';' or ','. For example, "PR_1,SC_7"
	 * gives two entries.
	 */
	public static final ParameterLiteral BP_LOAD_PLANS = new ParameterLiteral("Content", ParameterLiteral.Type.REPOSITORY_SUBSET, "Content",
		"The objects to import, separated by ';' or ','.", "");
	/**
	 * Pre-filled with "Global". The context named here is the one ERR_BAD_LOGICAL_SCHEMA_MAPPING
	 * reports as {1}.
	 */
	public static final ParameterLiteral BP_DEFAULT_CONTEXT = new ParameterLiteral("Context", ParameterLiteral.Type.STRING, "Context",
		"The name of the context whose physical schemas the logical schemas resolve to.", "Global");
	/**
	 * FILE typed and empty by default. Evaluation failures of its functions are logged with
	 * WARN_JS_EVALUATION_ERROR.
	 */
	public static final ParameterLiteral BP_JAVASCRIPT_FILE = new ParameterLiteral("JavaScript file", ParameterLiteral.Type.FILE, "JavaScript file",
		"A JavaScript file whose functions evaluate the ODI substitution methods in expressions.", "");

	/**
	 * Runs after every field above is assigned, since static initializers execute in source order.
	 */
	static
	{
		register(new MBI_ODI());
	}
}
