/*
 * Declares the message texts of the ETL bridge library, each as a public static field whose type
 * shows how many string arguments it fills. A caller picks a field and supplies the arguments,
 * which fill the {0}, {1}, {2} slots of the text in order. Severity is set per field by the first
 * constructor argument: STATUS for progress steps, INFO and DEBUG for detail, WARNING and ERROR
 * for problems. A static block registers one instance with the inherited catalog, and the first
 * reference to any field triggers it.
 */
package MITI.messages.MIREtlBridgeLib;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the ETL bridge library.
 */
public class ETLLIB extends MessageCatalog
{
	public static final MessageInstance_String ERR_ENCOUNTERED_EXCEPTION = new MessageInstance_String(ERROR, "Encountered an exception: {0}");
	/**
	 * Each _String suffix on the instance type pairs with one placeholder. This field has two
	 * suffixes and uses {0} and {1}, and the other fields keep the same pairing.
	 */
	public static final MessageInstance_String_String ERR_INCONSISTENT_ACTIVITY_MODEL = new MessageInstance_String_String(ERROR, "The embedding \"{0}\" is inconsistent with the activity model \"{1}\".");
	public static final MessageInstance_String_String ERR_MISSING_ACTIVITY_STEP = new MessageInstance_String_String(ERROR, "The task \"{0}\" is missing the activity step \"{1}\".");
	public static final MessageInstance_String ERR_UNSUPPORTED_EMBEDDING = new MessageInstance_String(ERROR, "Unsupported embedding \"{0}\".");
	public static final MessageInstance_String ERR_UNSUPPORTED_ETL_OBJECT = new MessageInstance_String(ERROR, "Unsupported ETL object \"{0}\".");
	public static final MessageInstance_String ERR_UNSUPPORTED_MODEL_TYPE = new MessageInstance_String(ERROR, "Unsupported model type of \"{0}\".");
	public static final MessageInstance_String ERR_UNSUPPORTED_OPERATION_IN_TRANSFORMATION = new MessageInstance_String(ERROR, "Unsupported operation in transformation \"{0}\".");
	public static final MessageInstance_String ERR_UNSUPPORTED_STORE_CONNECTION_TYPE = new MessageInstance_String(ERROR, "Unsupported store connection type of \"{0}\".");
	/**
	 * A plain MessageInstance takes no arguments, so its text holds no placeholder.
	 */
	public static final MessageInstance LOADING_CONNECTION_MODELS = new MessageInstance(STATUS, "Loading the connection models.");
	public static final MessageInstance MSG_BUILD_PARAMETER_MODEL = new MessageInstance(STATUS, "Building the parameter model.");
	public static final MessageInstance MSG_EMBED_ACTIVITIES = new MessageInstance(STATUS, "Embedding the activities.");
	/**
	 * Severity does not follow the name prefix. Fields named MSG_ run from DEBUG
	 * (MSG_ORIGINAL_EXPRESSION_TEXT) and INFO here, through STATUS, to WARNING (MSG_PARSE_ERROR,
	 * MSG_UNDEFINED_VARIABLE).
	 */
	public static final MessageInstance_String MSG_EMPTY_VARIABLE_VALUE = new MessageInstance_String(INFO, "The variable \"{0}\" has an empty value.");
	/**
	 * Takes three arguments: {0} is the item whose expression failed, {1} is the failure text, and
	 * {2} is the detail printed in brackets.
	 */
	public static final MessageInstance_String_String_String MSG_FAILED_TO_PARSE_DESIGN_EXPRESSION = new MessageInstance_String_String_String(WARNING, "Failed to parse the expression of \"{0}\": {1} ({2}).");
	public static final MessageInstance MSG_GENERATE_RT_TREE = new MessageInstance(STATUS, "Generating the runtime tree.");
	public static final MessageInstance_String MSG_ORIGINAL_EXPRESSION_TEXT = new MessageInstance_String(DEBUG, "Original expression: {0}");
	/**
	 * {1} holds a count, so the arguments ("expr1", "3") read: Parsing "expr1" gave 3 error(s).
	 */
	public static final MessageInstance_String_String MSG_PARSE_ERROR = new MessageInstance_String_String(WARNING, "Parsing \"{0}\" gave {1} error(s).");
	public static final MessageInstance_String MSG_PROCESS_DESIGN_TASK = new MessageInstance_String(STATUS, "Processing the design task \"{0}\".");
	public static final MessageInstance_String_String MSG_PROCESS_RT_TASK = new MessageInstance_String_String(STATUS, "Processing the runtime task \"{0}\" of \"{1}\".");
	public static final MessageInstance MSG_PROCESS_TRANSFORMATION_TASKS = new MessageInstance(STATUS, "Processing the transformation tasks.");
	public static final MessageInstance MSG_SAVE_CONNECTION_MODELS = new MessageInstance(STATUS, "Saving the connection models.");
	public static final MessageInstance MSG_SAVE_DIRECTORY_STRUCTURE = new MessageInstance(STATUS, "Saving the directory structure.");
	public static final MessageInstance MSG_STARTED_POST_PROCESSOR = new MessageInstance(STATUS, "Started the post processor.");
	public static final MessageInstance MSG_SUMMARIZE_ACTIVITIES = new MessageInstance(STATUS, "Summarizing the activities.");
	/**
	 * Comes in two forms. This one quotes a single variable name, and MSG_UNDEFINED_VARIABLES
	 * below puts a whole list into one unquoted {0}.
	 */
	public static final MessageInstance_String MSG_UNDEFINED_VARIABLE = new MessageInstance_String(WARNING, "The variable \"{0}\" is undefined.");
	public static final MessageInstance_String MSG_UNDEFINED_VARIABLES = new MessageInstance_String(WARNING, "Undefined variables: {0}");
	public static final MessageInstance_String_String WRN_AMBIGOUS_MAPING_ATTRIBUTE_NAME = new MessageInstance_String_String(WARNING, "The mapping attribute \"{0}\" of \"{1}\" is ambiguous.");
	public static final MessageInstance_String WRN_CANT_PARSE_EMPTY_PARAM = new MessageInstance_String(WARNING, "Cannot parse the empty parameter \"{0}\".");
	public static final MessageInstance_String WRN_DUPLICATE_DESIGN_CONNECTION = new MessageInstance_String(WARNING, "Duplicate design connection \"{0}\".");
	public static final MessageInstance WRN_EMPTY_TABLE_NAME_IN_QUERY = new MessageInstance(WARNING, "A table name in the query is empty.");
	public static final MessageInstance_String_String WRN_MISSING_MAPING_ATTRIBUTE = new MessageInstance_String_String(WARNING, "The mapping attribute \"{0}\" of \"{1}\" is missing.");
	public static final MessageInstance_String WRN_UNSUPPORTED_DB_TYPE_DEFAULT_APPLY = new MessageInstance_String(WARNING, "Unsupported database type \"{0}\"; the default applies.");
	public static final MessageInstance_String_String WRN_UNSUPPORTED_SOURCE_COLUMN = new MessageInstance_String_String(WARNING, "Unsupported source column \"{0}\" in \"{1}\".");

	/**
	 * Java runs static initializers in textual order, so this block runs after every field above
	 * is assigned. Moved above them, it would call register while they are still null.
	 */
	static
	{
		register(new ETLLIB());
	}
}
