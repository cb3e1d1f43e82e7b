/*
 * Declares the messages the bridge framework logs while it loads Java bridge classes, reads bridge
 * lists and run options, checks the Java version and runs imports and validations. It also
 * declares the fixed usage texts of the converter's command line. Every argument is a String, so
 * numbers such as line counts, exit statuses and model counts are passed already formatted. The
 * static block runs after all the fields, so the registered instance sees them all.
 */
package MITI.messages.MIRModelBridge;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the bridge framework: loading and running bridges and converters.
 */
public class MBCM extends MessageCatalog
{
	public static final MessageInstance_String COULD_NOT_LOAD_JAVA_CLASS = new MessageInstance_String(ERROR, "Could not load the Java class \"{0}\".");
	public static final MessageInstance_String DBG_LOADING_JAVA_BRIDGE_CLASS = new MessageInstance_String(DEBUG, "Loading the Java class \"{0}\".");
	public static final MessageInstance_String ERR_BRIDGE_TEST_FAILED = new MessageInstance_String(ERROR, "The test of bridge \"{0}\" failed.");
	public static final MessageInstance ERR_IMPORT_ERROR = new MessageInstance(ERROR, "The import failed.");
	public static final MessageInstance_String_String ERR_INVALID_BRIDGE_LIST = new MessageInstance_String_String(ERROR, "Invalid bridge list \"{0}\" at line {1}.");
	public static final MessageInstance_String_String ERR_JAVA_BRIDGE_FAILED = new MessageInstance_String_String(ERROR, "The Java bridge \"{0}\" failed with exit status {1}.");
	/**
	 * ("m", "3", "X") reads The multi-model m holds 3 models; the bridge "X" exports one model.
	 */
	public static final MessageInstance_String_String_String ERR_NOT_ONE_MODEL = new MessageInstance_String_String_String(ERROR, "The multi-model {0} holds {1} models; the bridge \"{2}\" exports one model.");
	public static final MessageInstance_String ERR_MISSING_REQUIRED_PARAMETER = new MessageInstance_String(ERROR, "The required parameter \"{0}\" is missing.");
	public static final MessageInstance ERR_VALIDATION_ERROR = new MessageInstance(ERROR, "The model validation failed.");
	/**
	 * {0} is the option exactly as it was given, so the message shows which token lacked the
	 * name=value form.
	 */
	public static final MessageInstance_String INVALID_PARAM_FORMAT = new MessageInstance_String(ERROR, "Invalid option \"{0}\": expected name=value.");
	/**
	 * The only FATAL message in this catalog. {0} is the running Java version and {1} the required
	 * one.
	 */
	public static final MessageInstance_String_String MINIMUM_JAVA_VERSION_ERROR = new MessageInstance_String_String(FATAL, "Java version {0} is older than the required version {1}.");
	/**
	 * The text is just the argument, so whatever exception text is passed is shown at ERROR
	 * severity with nothing added.
	 */
	public static final MessageInstance_String MIR_EXCEPTION_IN_JAVA_BRIDGE = new MessageInstance_String(ERROR, "{0}");
	/**
	 * Four arguments in order: Java version, the value shown in parentheses, memory, then the
	 * options string.
	 */
	public static final MessageInstance_String_String_String_String MSG_STARTING_JVM = new MessageInstance_String_String_String_String(INFO, "Java {0} ({1}), memory {2}, options: {3}");
	/**
	 * These three fixed texts take no arguments and, by their wording, make up the usage help: a
	 * title, an options heading and the description of the R option.
	 */
	public static final MessageInstance PARAM_DESCR_R = new MessageInstance(INFO, "The run XML file that names the converter and its parameters.");
	public static final MessageInstance TITLE1 = new MessageInstance(INFO, "Java model converter");
	public static final MessageInstance TITLE2 = new MessageInstance(INFO, "Options:");
	public static final MessageInstance_String_String UNSUPPORTED_BRIDGE_OPERATION = new MessageInstance_String_String(ERROR, "Bridge \"{0}\" does not support the operation \"{1}\".");

	static
	{
		register(new MBCM());
	}
}
