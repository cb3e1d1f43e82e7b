/*
 * Declares the messages of the bridge executable: debug traces of request handling, option help
 * texts, and the errors and results of the bridge actions. It registers an instance of the catalog
 * once all these fields are built. The actions log through these constants with their own
 * arguments: loadBridge fills ERR_UNKNOWN_BRIDGE with "import" or "export" and the bridge id, and
 * createRunDirectory uses ERR_CANNOT_CREATE_DIRECTORY only to build an exception text. Unlike the
 * bridge catalogs, this class declares no prefix method.
 */
package MITI.messages.Mimb;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the bridge executable (MimbExecutable and its actions and responses).
 */
public class MIMB extends MessageCatalog
{
	public static final MessageInstance_String DBG_HOSTID = new MessageInstance_String(DEBUG, "Host id: {0}");
	public static final MessageInstance_String DBG_MAC_ADDRESS = new MessageInstance_String(DEBUG, "MAC address: {0}");
	/**
	 * Each DBG_MIMB_ message takes no argument and marks one stage of handling a request.
	 */
	public static final MessageInstance DBG_MIMB_CHECKING_LICENSE = new MessageInstance(DEBUG, "Checking the license.");
	public static final MessageInstance DBG_MIMB_COMMAND_LINE_OPTIONS_PROCESSED = new MessageInstance(DEBUG, "Command line options processed.");
	public static final MessageInstance DBG_MIMB_EXECUTED = new MessageInstance(DEBUG, "Request executed.");
	public static final MessageInstance DBG_MIMB_IS_READY_TO_EXECUTE = new MessageInstance(DEBUG, "Ready to execute the request.");
	public static final MessageInstance DBG_MIMB_PRINTED_REPLY = new MessageInstance(DEBUG, "Reply printed.");
	public static final MessageInstance DBG_MIMB_REQUEST_PARSED = new MessageInstance(DEBUG, "Request parsed.");
	public static final MessageInstance DBG_MIMB_VALIDATING_REQUEST = new MessageInstance(DEBUG, "Validating the request.");
	public static final MessageInstance_String DBG_REMOVING_TMP_DIR = new MessageInstance_String(DEBUG, "Removing the temporary directory \"{0}\".");
	/**
	 * The whole text is the argument, so callers pass an exception's message here with the
	 * exception itself alongside, as loadBridge and the actions' catch blocks do.
	 */
	public static final MessageInstance_String GENERAL_ERROR = new MessageInstance_String(ERROR, "{0}");
	public static final MessageInstance_String LOG_LEVEL = new MessageInstance_String(INFO, "Log level: {0}");
	public static final MessageInstance_String MSG_PID = new MessageInstance_String(INFO, "Process id: {0}");
	public static final MessageInstance_String OEM_CODE = new MessageInstance_String(INFO, "OEM code: {0}");

	/**
	 * Help texts for the command-line options, one per option letter; the script that ExportAction
	 * writes uses -e, -t and -p, the options that PARAM_DESCR_E, PARAM_DESCR_T and PARAM_DESCR_P
	 * describe.
	 */
	public static final MessageInstance PARAM_DESCR_C = new MessageInstance(INFO, "Model consistency check level: 0 none, 1 basic (default), 2 advanced.");
	public static final MessageInstance PARAM_DESCR_E = new MessageInstance(INFO, "Export bridge id, or \"list\" to list the export bridges.");
	public static final MessageInstance PARAM_DESCR_F = new MessageInstance(INFO, "The file or directory to import from, or \"specs\" for the import bridge's specification.");
	public static final MessageInstance PARAM_DESCR_I = new MessageInstance(INFO, "Import bridge id, or \"list\" to list the import bridges.");
	public static final MessageInstance PARAM_DESCR_J = new MessageInstance(INFO, "Metamodel mapping join type.");
	public static final MessageInstance PARAM_DESCR_L = new MessageInstance(INFO, "Log file (default: the console).");
	public static final MessageInstance PARAM_DESCR_M = new MessageInstance(INFO, "Metamodel mapping file to write.");
	public static final MessageInstance PARAM_DESCR_O = new MessageInstance(INFO, "Import bridge option as name=value; repeat for each option.");
	public static final MessageInstance PARAM_DESCR_P = new MessageInstance(INFO, "Export bridge option as name=value; repeat for each option.");
	/**
	 * "STDIN" here and "STDOUT" in PARAM_DESCR_Y are the names that stand for the standard streams
	 * in place of a file path.
	 */
	public static final MessageInstance PARAM_DESCR_R = new MessageInstance(INFO, "XML request file (\"STDIN\" reads the standard input).");
	public static final MessageInstance PARAM_DESCR_T = new MessageInstance(INFO, "The file or directory to export to.");
	public static final MessageInstance PARAM_DESCR_V = new MessageInstance(INFO, "Model validation level (NONE, BASIC or ADVANCED).");
	public static final MessageInstance PARAM_DESCR_X = new MessageInstance(INFO, "Print the process id (PID=<id>).");
	public static final MessageInstance PARAM_DESCR_Y = new MessageInstance(INFO, "XML reply file (\"STDOUT\" writes to the standard output).");

	/**
	 * The two leading spaces indent each bridge parameter as name = value under its bridge line.
	 */
	public static final MessageInstance_String_String TOOL_BRIDGE_PARAMETER = new MessageInstance_String_String(INFO, "  {0} = {1}");
	public static final MessageInstance_String TOOL_CANNOT_OPEN_LOG_FILE = new MessageInstance_String(ERROR, "Cannot open the log file \"{0}\".");
	public static final MessageInstance_String TOOL_CANNOT_OPEN_REPLY_FILE = new MessageInstance_String(ERROR, "Cannot open the reply file \"{0}\".");
	public static final MessageInstance_String TOOL_ENCODING_INFO = new MessageInstance_String(INFO, "Encoding: {0}");
	public static final MessageInstance_String_String TOOL_EXPORT_BRIDGE = new MessageInstance_String_String(INFO, "Export bridge: {0} {1}");
	/**
	 * Has the same four-argument shape as TOOL_IMPORT_SPECIFICATION, with the fourth argument
	 * shown in brackets.
	 */
	public static final MessageInstance_String_String_String_String TOOL_EXPORT_SPECIFICATION = new MessageInstance_String_String_String_String(INFO, "Export to: {0} {1} {2} ({3})");
	public static final MessageInstance_String_String_String TOOL_HARDWARE_INFO = new MessageInstance_String_String_String(INFO, "Hardware: {0}, {1}, {2} memory");
	public static final MessageInstance_String_String TOOL_IMPORT_BRIDGE = new MessageInstance_String_String(INFO, "Import bridge: {0} {1}");
	public static final MessageInstance_String_String_String_String TOOL_IMPORT_SPECIFICATION = new MessageInstance_String_String_String_String(INFO, "Import from: {0} {1} {2} ({3})");
	/**
	 * Three option errors: an unknown option name, a value the option rejects (name then value),
	 * and a mandatory option left without a value.
	 */
	public static final MessageInstance_String TOOL_INVALID_BRIDGE_OPTION = new MessageInstance_String(ERROR, "Invalid bridge option \"{0}\".");
	public static final MessageInstance_String_String TOOL_INVALID_BRIDGE_OPTION_VALUE = new MessageInstance_String_String(ERROR, "Invalid value for bridge option \"{0}\": \"{1}\".");
	public static final MessageInstance_String TOOL_INVALID_MANDATORY_OPTION = new MessageInstance_String(ERROR, "The mandatory bridge option \"{0}\" is missing.");
	public static final MessageInstance_String_String_String TOOL_MODEL_EXPORT = new MessageInstance_String_String_String(INFO, "Exporting the {0} model of {1} {2}");
	public static final MessageInstance_String_String_String TOOL_MODEL_IMPORT = new MessageInstance_String_String_String(INFO, "Importing the {0} model of {1} {2}");
	public static final MessageInstance_String_String_String_String_String TOOL_SOFTWARE_INFO = new MessageInstance_String_String_String_String_String(INFO, "Software: {0} {1} ({2}) on host {3} {4}");
	/**
	 * The only FATAL message here; its one argument names where the error arose.
	 */
	public static final MessageInstance_String TOOL_UNEXPECTED_ERROR = new MessageInstance_String(FATAL, "Unexpected error in {0}.");
	public static final MessageInstance_String WRN_KEPT_TEMP_EXPORT_FILES = new MessageInstance_String(WARNING, "The temporary files are kept in \"{0}\".");

	/**
	 * Messages of the bridge actions; most take the bridge id or a path as the first argument, and
	 * the two configuration errors add the failure text as the second.
	 */
	public static final MessageInstance_String ERR_BRIDGE_TEST_FAILED = new MessageInstance_String(ERROR, "The test of bridge \"{0}\" failed.");
	public static final MessageInstance_String ERR_BROWSE_FAILED = new MessageInstance_String(ERROR, "The browse of bridge \"{0}\" failed.");
	/**
	 * createRunDirectory passes the path of the parent tmp directory and turns the text into an
	 * exception message rather than logging it.
	 */
	public static final MessageInstance_String ERR_CANNOT_CREATE_DIRECTORY = new MessageInstance_String(ERROR, "Cannot create a directory in \"{0}\".");
	public static final MessageInstance_String_String ERR_CANNOT_READ_BRIDGE_CONFIGURATION = new MessageInstance_String_String(ERROR, "Cannot read the saved bridge parameters \"{0}\": {1}");
	public static final MessageInstance_String_String ERR_CANNOT_SAVE_BRIDGE_CONFIGURATION = new MessageInstance_String_String(ERROR, "Cannot save the bridge parameters \"{0}\": {1}");
	public static final MessageInstance_String_String ERR_CANNOT_WRITE_METAMODEL_MAPPING = new MessageInstance_String_String(ERROR, "Cannot write the metamodel mapping file \"{0}\": {1}");
	public static final MessageInstance ERR_EXPORT_FAILED = new MessageInstance(ERROR, "The export failed.");
	public static final MessageInstance ERR_INVALID_REQUEST = new MessageInstance(ERROR, "Invalid request.");
	/**
	 * ExportAction logs this when the run directory is unset or holds neither a model file nor a
	 * multi-model file.
	 */
	public static final MessageInstance ERR_NO_MODEL_TO_EXPORT = new MessageInstance(ERROR, "There is no imported model to export.");
	public static final MessageInstance ERR_NO_MODEL_TO_REPORT = new MessageInstance(ERROR, "There is no imported model to report.");
	public static final MessageInstance ERR_NO_USER_IDENTITY = new MessageInstance(ERROR, "Saving bridge parameters needs a user identity.");
	/**
	 * The first argument is the direction, "import" or "export", and the second the bridge id, so
	 * a missing export bridge X reads: There is no export bridge "X" in the bridge list.
	 */
	public static final MessageInstance_String_String ERR_UNKNOWN_BRIDGE = new MessageInstance_String_String(ERROR, "There is no {0} bridge \"{1}\" in the bridge list.");
	public static final MessageInstance_String_String MSG_BRIDGE_PARAMETERS_SAVED = new MessageInstance_String_String(INFO, "The parameters of bridge \"{0}\" are saved for user \"{1}\".");
	public static final MessageInstance_String MSG_BRIDGE_TEST_SUCCEEDED = new MessageInstance_String(INFO, "The test of bridge \"{0}\" succeeded.");
	/**
	 * BrowseAction passes the path of the file the browse wrote, which is a new run directory's
	 * model file when the request names no file.
	 */
	public static final MessageInstance_String MSG_BROWSE_RESULT = new MessageInstance_String(INFO, "The browsed model is saved in \"{0}\".");
	public static final MessageInstance_String MSG_METAMODEL_MAPPING_WRITTEN = new MessageInstance_String(INFO, "The metamodel mapping is written to \"{0}\".");
	public static final MessageInstance_String_String_String MSG_MODEL_REPORT = new MessageInstance_String_String_String(INFO, "Model \"{0}\" ({1}) imported by bridge {2}.");
	/**
	 * The second argument is the count of contents as a String, and the third is the bridge.
	 */
	public static final MessageInstance_String_String_String MSG_MULTI_MODEL_REPORT = new MessageInstance_String_String_String(INFO, "Multi-model \"{0}\" with {1} contents imported by bridge {2}.");

	static
	{
		// Runs after every field initializer above, so all messages are built before the catalog
		// is registered.
		register(new MIMB());
	}
}
