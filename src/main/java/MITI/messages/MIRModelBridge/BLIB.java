/*
 * Holds the messages and bridge parameters that all bridges share, as public static final
 * constants. Each message pairs a severity with a text, and the number of String arguments in its
 * type name matches the number of placeholders. Java runs static initializers in textual order, so
 * every constant exists before the static block registers the instance. That happens the first
 * time one of the fields or prefix() is used.
 */
package MITI.messages.MIRModelBridge;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

/**
 * Messages and parameters shared by the bridges (the bridge library).
 */
public class BLIB extends MessageCatalog
{
	/**
	 * The whole text is the single argument, so this carries any preformatted line at DEBUG
	 * severity.
	 */
	public static final MessageInstance_String DBG_DEBUG = new MessageInstance_String(DEBUG, "{0}");
	/**
	 * The source goes in {0} and the target in {1}: ("a.txt", "b.txt") reads Could not copy file
	 * "a.txt" to "b.txt".
	 */
	public static final MessageInstance_String_String DBG_ERROR_COPYING_FILE = new MessageInstance_String_String(DEBUG, "Could not copy file \"{0}\" to \"{1}\".");
	public static final MessageInstance_String ERR_CANNOT_PARSE_EXPRESSION = new MessageInstance_String(ERROR, "Cannot parse the expression: {0}");
	/**
	 * {0} is the model's data type and {1} the target data store. ERR_UNSUPPORTED_DATA_STORE
	 * covers the case where the store has no type table at all.
	 */
	public static final MessageInstance_String_String ERR_UNKNOWN_EXPORT_DATA_TYPE = new MessageInstance_String_String(ERROR, "The data type \"{0}\" has no counterpart in the data store \"{1}\".");
	public static final MessageInstance_String ERR_UNSUPPORTED_DATA_STORE = new MessageInstance_String(ERROR, "The data store \"{0}\" has no data type table.");
	public static final MessageInstance_String ERR_FILE_NOT_WRITABLE = new MessageInstance_String(ERROR, "The file \"{0}\" cannot be written.");
	public static final MessageInstance_String ERR_MISSING_REQUIRED_FILE = new MessageInstance_String(ERROR, "The required file \"{0}\" is missing.");
	public static final MessageInstance_String_String ERR_UNABLE_TO_OPEN_INPUT_FILE = new MessageInstance_String_String(ERROR, "Unable to open the input file \"{0}\": {1}");
	/**
	 * Takes the component and its build string. MITI_COMPONENT_EMPTY_BUILD_VERSION below is the
	 * one-argument form for when there is no build string to show.
	 */
	public static final MessageInstance_String_String MITI_COMPONENT_BUILD_VERSION = new MessageInstance_String_String(INFO, "Build version {0}: {1}");
	public static final MessageInstance_String MITI_COMPONENT_EMPTY_BUILD_VERSION = new MessageInstance_String(INFO, "No build version: {0}");
	public static final MessageInstance_String_String MSG_NEW_CLASSIFIER_CREATED_FROM_SQL = new MessageInstance_String_String(INFO, "New classifier \"{0}\" created from the SQL of \"{1}\".");
	public static final MessageInstance_String_String MSG_NEW_SCHEMA_CREATED_FROM_SQL = new MessageInstance_String_String(INFO, "New schema \"{0}\" created from the SQL of \"{1}\".");
	public static final MessageInstance SOME_JARS_NOT_FOUND = new MessageInstance(WARNING, "Some jar files were not found.");
	public static final MessageInstance_String STS_LOADING_JARS = new MessageInstance_String(STATUS, "Loading the jar files of \"{0}\".");
	public static final MessageInstance_String STS_PARSING_PROCEDURE = new MessageInstance_String(STATUS, "Parsing procedure \"{0}\".");
	public static final MessageInstance STS_PARSING_PROCEDURES = new MessageInstance(STATUS, "Parsing procedures.");
	public static final MessageInstance_String_String WRN_CANNOT_DETECT_SCHEMA_FOR_VIEW = new MessageInstance_String_String(WARNING, "Cannot detect the schema of view \"{0}\" in \"{1}\".");
	public static final MessageInstance_String WRN_DIMENSION_WITHOUT_SQL = new MessageInstance_String(WARNING, "Dimension \"{0}\" has no SQL.");
	public static final MessageInstance_String_String WRN_XML_PARSER_ERROR = new MessageInstance_String_String(WARNING, "XML problem at {0}: {1}");
	/**
	 * {0} takes the name the SQL gave and {1} the name the classifier ends up with.
	 */
	public static final MessageInstance_String_String WRN_NEW_CLASSIFIER_CREATED_FROM_SQL_RENAMED = new MessageInstance_String_String(WARNING, "The new classifier \"{0}\" created from SQL is renamed \"{1}\".");

	/**
	 * The value string "false" is the same text that BP_INCREMENTAL_IMPORT passes as its closing
	 * argument. Keep the two spelled alike if either changes.
	 */
	public static final ParameterValueLiteral BOOLEAN_ENUM_VALUE_FALSE = new ParameterValueLiteral("false", "False");
	public static final ParameterValueLiteral BP_ENCODING_ENUM_UTF_8 = new ParameterValueLiteral("UTF-8", "Unicode UTF-8");
	public static final ParameterLiteral BP_INCREMENTAL_IMPORT = new ParameterLiteral("Incremental import", ParameterLiteral.Type.BOOLEAN, "Incremental import",
		"True imports only what changed since the last import; False imports everything.", "false");
	/**
	 * A NUMERIC parameter whose closing string is empty. Its description gives an empty value a
	 * meaning (as many threads as processors), so empty is a setting and not an absence.
	 */
	public static final ParameterLiteral BP_WORKER_THREADS = new ParameterLiteral("Number of worker threads", ParameterLiteral.Type.NUMERIC, "Number of worker threads",
		"The number of threads that work at once; empty takes the number of processors.", "");

	/**
	 * Returns the class name as a literal. Renaming the class does not change this value, so edit
	 * it at the same time.
	 */
	public static String prefix()
	{
		return "BLIB";
	}

	/**
	 * Runs after every field above has been assigned, because static initializers run in source
	 * order. Moving this block above the fields would register the instance before they exist.
	 */
	static
	{
		register(new BLIB());
	}
}
