package MITI.messages.MIRRhino;

import MITI.util.text.MessageCatalog;
import MITI.util.text.TextLiteral;

/**
 * Messages of the script shell (MITI.server.rhino) and the help texts of its functions: for each
 * registered function "f", F_HELP is its line in the function list and F_DETAILED_HELP its help
 * page (Util.contextHelp reads them by name).
 */
public class RHNO extends MessageCatalog
{
	public static final MessageInstance_String_String_String ERR_MISSING_ARGUMENT = new MessageInstance_String_String_String(ERROR, "{0}: argument {1} \"{2}\" is missing or of a wrong type.");
	public static final MessageInstance_String_String_String ERR_UNSUPPORTED_PARAM_TYPE = new MessageInstance_String_String_String(ERROR, "Argument {0}: the type {1} is not supported, {2} is expected.");
	public static final MessageInstance ERR_UNSUPPORTED_COMMAND = new MessageInstance(ERROR, "The command is not supported in the current object context.");
	public static final MessageInstance_String ERR_INVALID_FOLDER_NAME = new MessageInstance_String(ERROR, "Invalid folder name: \"{0}\".");
	public static final MessageInstance_String ERR_PATH_DOESNT_EXIST = new MessageInstance_String(ERROR, "The path \"{0}\" does not exist.");
	public static final MessageInstance_String ERR_NO_HELP = new MessageInstance_String(ERROR, "There is no help for \"{0}\".");
	public static final MessageInstance_String_String ERR_UNSUPPORTED_OBJECT_TYPE = new MessageInstance_String_String(ERROR, "The object {0} of type {1} is not supported here.");
	public static final MessageInstance ERR_NOT_LOGGED_IN = new MessageInstance(ERROR, "Not logged in to the repository.");
	public static final MessageInstance ERR_NOT_A_VERSION = new MessageInstance(ERROR, "The object is not a version.");
	public static final MessageInstance ERR_REPRESENTED_VERSION_NOT_FOUND = new MessageInstance(ERROR, "The object has no represented version.");
	public static final MessageInstance ERR_FAILED_TO_CREATE_TEMP_DIR = new MessageInstance(ERROR, "Failed to create a temporary directory.");
	public static final MessageInstance ERR_FAILED_TO_RETRIEVE_VERSION = new MessageInstance(ERROR, "Failed to retrieve the version.");
	public static final MessageInstance ERR_CALL_STATISTICS_WAS_NOT_RECORDED = new MessageInstance(ERROR, "Call statistics were not recorded; call startRecordingCallStatistics() first.");
	public static final MessageInstance_String ERR_SCRIPT_FAILED = new MessageInstance_String(ERROR, "The script failed: {0}");
	public static final MessageInstance_String_String ERR_LOGIN_FAILED = new MessageInstance_String_String(ERROR, "The login to {0} failed: {1}");
	public static final MessageInstance_String ERR_UNSUPPORTED_UPGRADE = new MessageInstance_String(ERROR, "Scripts of version \"{0}\" cannot be upgraded.");

	public static final MessageInstance_String MSG_PRINT = new MessageInstance_String(INFO, "{0}");
	public static final MessageInstance_String MSG_PRINT_ERROR = new MessageInstance_String(ERROR, "{0}");
	public static final MessageInstance_String MSG_PRINT_WARNING = new MessageInstance_String(WARNING, "{0}");
	public static final MessageInstance_String MSG_PRINT_STATUS = new MessageInstance_String(STATUS, "{0}");
	public static final MessageInstance_String MSG_RESTORE__REUSED_OBJECT = new MessageInstance_String(INFO, "Reused the existing object {0}.");
	public static final MessageInstance_String MSG_RESTORE__RESTORED_OBJECT = new MessageInstance_String(INFO, "Restored the object {0}.");
	public static final MessageInstance MSG_RESTORE__FAILED_TO_RESTORE_OBJECT = new MessageInstance(ERROR, "Failed to restore the object.");

	public static final TextLiteral HELP_TITLE = new TextLiteral(null, "Functions (help(\"name\") gives the details of one):");

	static
	{
		register(new RHNO());
	}
}
