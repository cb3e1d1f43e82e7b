/*
 * Holds the log messages and parameter definitions of the job import bridge as public static
 * constants. Each message carries a severity and a text whose numbered placeholders take the
 * String arguments its type names. Callers log through these constants, so changing a text's
 * placeholders means changing every call that fills them. The static block registers an instance
 * once the class is initialized, after all field initializers have run in textual order. prefix
 * returns the class's own name.
 */
package MITI.messages.MIRTalend;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Messages and parameters of the Talend import bridge.
 */
public class MBI_TALEND extends MessageCatalog
{
	/**
	 * This text and the description of BP_PROJECT_FOLDER both name the expected subfolders, so
	 * change them together when the set of recognized folders changes.
	 */
	public static final MessageInstance WRONG_TALEND_PROJECT_FOLDER = new MessageInstance(ERROR, "The project folder is not a Talend project folder: it holds none of the folders process, process_mr, process_storm, joblets or metadata.");
	public static final MessageInstance_String DBG = new MessageInstance_String(DEBUG, "{0}");
	public static final MessageInstance_String_String DBG_IMPORTING_COMPONENT = new MessageInstance_String_String(DEBUG, "Importing component {0} ({1}).");
	public static final MessageInstance_String MSG_GENERIC_COMPONENT = new MessageInstance_String(INFO, "The component {0} is imported as a generic transformation that maps its columns by name.");
	/**
	 * The first argument is the type name and the second is the place it was found; the text
	 * states that import goes on with the type left undefined.
	 */
	public static final MessageInstance_String_String WARN_UNDEFINED_FEATURE_TYPE = new MessageInstance_String_String(WARNING, "The type {0} used in \"{1}\" is not a known Talend type; it is imported as undefined.");
	public static final MessageInstance_String_String WARN_WRONG_FEATURE_TYPE = new MessageInstance_String_String(WARNING, "Cannot import the type {0}: {1}");
	public static final MessageInstance_String INFO_IMPORTING_JOB = new MessageInstance_String(INFO, "Importing job {0}.");
	/**
	 * All five arguments are Strings, so the caller formats the counts; for example 7, 4, 2, 1, 0
	 * reads as 7 models made of 4 jobs, 2 joblets, 1 activity and 0 parameter sets.
	 */
	public static final MessageInstance_String_String_String_String_String INFO_TOTAL_IMPORTED = new MessageInstance_String_String_String_String_String(INFO, "Imported {0} models: {1} jobs, {2} joblets, {3} activities and {4} parameter sets.");
	/**
	 * The text shows {1} before {0}, so the first argument is the connection name and the second
	 * the count: "crm", "3" gives 3 expressions of the connection "crm".
	 */
	public static final MessageInstance_String_String MSG_PARSE_ERROR_ODBC = new MessageInstance_String_String(INFO, "{1} expressions of the ODBC connection \"{0}\" could not be parsed.");
	/**
	 * The arguments come in the order type, owner, column, but the text shows the column ({2})
	 * before its owner ({1}).
	 */
	public static final MessageInstance_String_String_String WARN_CANT_ADD_FEATURE_TYPE = new MessageInstance_String_String_String(WARNING, "Cannot add the type {0} to the column \"{2}\" of \"{1}\".");
	public static final MessageInstance_String_String WARN_CONNECTION_POINT_NOT_FOUND = new MessageInstance_String_String(WARNING, "The connection point of \"{0}\" was not found. {1}");
	public static final MessageInstance_String WARN_COULD_NOT_FIND_INPUT_METADATA = new MessageInstance_String(WARNING, "Could not find the input schema of the component {0}.");
	public static final MessageInstance_String_String WARN_DATASET_ALREADY_CONNECTED = new MessageInstance_String_String(WARNING, "The data set \"{0}\" is already connected. {1}");
	public static final MessageInstance_String WARN_EMPTY_JOB = new MessageInstance_String(WARNING, "The job \"{0}\" holds no component to import.");
	public static final MessageInstance_String WARN_FOLDER_NOT_FOUND = new MessageInstance_String(WARNING, "The folder \"{0}\" was not found in the project.");
	public static final MessageInstance_String WARN_JOB_NOT_FOUND = new MessageInstance_String(WARNING, "The job \"{0}\" was not found in the project.");
	/**
	 * The arguments come in the order expression, error text, component, job; the error ({1}) is
	 * printed last.
	 */
	public static final MessageInstance_String_String_String_String WARN_JS_EVALUATION_ERROR = new MessageInstance_String_String_String_String(WARNING, "Cannot evaluate the expression \"{0}\" of the component \"{2}\" in the job \"{3}\": {1}");
	public static final MessageInstance_String WARN_METADATA_NOT_FOUND = new MessageInstance_String(WARNING, "The metadata item \"{0}\" was not found in the project.");
	public static final MessageInstance_String_String WARN_NODETYPE_PARAMETER_NOT_FOUND = new MessageInstance_String_String(WARNING, "The parameter {0} was not found on the component {1}.");
	public static final MessageInstance_String_String WARN_NODETYPE_PARAMETER_TYPE_MISMATCH = new MessageInstance_String_String(WARNING, "The parameter {0} of the component {1} has another type than expected.");
	public static final MessageInstance WARN_NO_METADATA_FOR_CONNECTION = new MessageInstance(WARNING, "A component uses a repository connection that is not in the project; its connection is named from its own settings.");
	public static final MessageInstance_String_String WARN_UNSUPPORTED_METADATA_ITEM = new MessageInstance_String_String(WARNING, "The metadata item \"{0}\" is of the unsupported kind {1} and is not imported.");

	public static final ParameterLiteral BP_INSTALL_DIR = new ParameterLiteral("Installation directory", ParameterLiteral.Type.DIRECTORY,
		"Installation directory", "The Talend installation directory.", "");
	public static final ParameterLiteral BP_PROJECT_FOLDER = new ParameterLiteral("Project folder", ParameterLiteral.Type.DIRECTORY,
		"Project folder", "The Talend project folder (the folder holding process, joblets, metadata ...).", "");
	/**
	 * The value is one string of ids separated by ';'. For example "process/load;process/daily/"
	 * selects the job load with its called jobs and joblets, plus the jobs of folder daily that no
	 * other job calls. Metadata ids count only when no job or folder id is given.
	 */
	public static final ParameterLiteral BP_JOBS_TO_IMPORT = new ParameterLiteral("Jobs", ParameterLiteral.Type.REPOSITORY_SUBSET,
		"Jobs", "The jobs, folders and metadata items to import, ';' separated, with the ids browse gives them: a job (process/load) with the jobs and joblets it calls, a folder (process/, ending with '/') with the jobs in it that no other job calls, or metadata items (metadata/connections/crm) when no job or folder is given.", "");
	public static final ParameterLiteral BP_JOB_CONTEXT = new ParameterLiteral("Context", ParameterLiteral.Type.STRING,
		"Context", "The context whose values resolve the context variables; empty takes the default context of each job.", "");
	/**
	 * All these options share one free-form string; a value such as "-s=2 -statistics" asks for
	 * called jobs as separate models, plus statistics.
	 */
	public static final ParameterLiteral BP_MISCELLANEOUS = new ParameterLiteral("Miscellaneous", ParameterLiteral.Type.STRING,
		"Miscellaneous", "Miscellaneous options: -s=<0..3> model style (0 one model per job, 1 job with its called jobs as steps, 2 called jobs apart, 3 one model per subjob), -statistics, -java.memory 2G.", "");

	public static String prefix()
	{
		return "MBI_TALEND";
	}

	static
	{
		register(new MBI_TALEND());
	}
}
