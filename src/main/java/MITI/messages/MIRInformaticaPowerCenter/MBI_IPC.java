/*
 * Declares the parameters and messages of the bridge that imports XML repository exports: the
 * export file, a directory of parameter files, free-form options and a display name. Its messages
 * cover parsing the file, locating and resolving parameter files, and skipping or rejecting
 * objects while folders are processed. Fields are grouped as parameters, then the name literal,
 * then messages. prefix() names the catalog, and the static block registers it last.
 */
package MITI.messages.MIRInformaticaPowerCenter;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.TextLiteral;

/** Messages and parameters of the PowerCenter XML import bridge. */
public class MBI_IPC extends MessageCatalog
{
	public static final ParameterLiteral BP_FILE = new ParameterLiteral("File", ParameterLiteral.Type.FILE, "File",
		"The PowerCenter XML export (POWERMART document) to import.", "");
	/**
	 * The description lists three lookup forms for parameter files. ERR_VARS_DIR_NOT_FOUND reports
	 * a missing directory, and MSG_NOTFOUND_PARAMETER_FILE reports a single missing file within
	 * it.
	 */
	public static final ParameterLiteral BP_VARIABLE_VALUES_DIR = new ParameterLiteral("Parameter files directory", ParameterLiteral.Type.DIRECTORY,
		"Parameter files directory", "The directory of the parameter files (parameters.prm, <Folder>.<Workflow>.prm or <Folder>/<Workflow>/...) that give the values of the parameters and connections.", "");
	public static final ParameterLiteral BP_MISCELLANEOUS = new ParameterLiteral("Miscellaneous", ParameterLiteral.Type.STRING, "Miscellaneous",
		"Other options: -c caches lookups, -e reads parameter files of any extension, XML_SKIP_INVALID_CHARS false stops on invalid XML characters.", "");

	/**
	 * A TextLiteral built with null as its first argument, so only the display text is given,
	 * unlike the named parameter literals above.
	 */
	public static final TextLiteral BRIDGE_FORMAT_NAME = new TextLiteral(null, "Informatica PowerCenter");

	/**
	 * The name prefix differs from the ERR_ of its neighbours, but the first argument sets the
	 * same ERROR severity.
	 */
	public static final MessageInstance_String_String ERROR_IMPORT_OBJECT = new MessageInstance_String_String(ERROR, "Cannot import object \"{0}\": {1}");
	public static final MessageInstance_String ERR_CANNOT_FIND_SESSION = new MessageInstance_String(ERROR, "Cannot find the session \"{0}\".");
	public static final MessageInstance_String_String ERR_CANNOT_PROCESS_CONNECTOR = new MessageInstance_String_String(ERROR, "Cannot process the connector of instance \"{0}\", field \"{1}\".");
	public static final MessageInstance_String ERR_CANT_FIND_REFERENCED_OBJECT = new MessageInstance_String(ERROR, "Cannot find the referenced object \"{0}\".");
	public static final MessageInstance_String ERR_MISSING_TRANSFORMATION_ELEMENT = new MessageInstance_String(ERROR, "Cannot find the transformation of instance \"{0}\".");
	public static final MessageInstance_String ERR_NOT_POWERCENTER_FILE = new MessageInstance_String(ERROR, "The file \"{0}\" is not a PowerCenter XML export.");
	public static final MessageInstance ERR_UNSUPPORTED_POWERCENTER_FILE = new MessageInstance(ERROR, "The PowerCenter XML export holds no repository.");
	public static final MessageInstance_String ERR_VARS_DIR_NOT_FOUND = new MessageInstance_String(ERROR, "The parameter files directory \"{0}\" is not found.");
	/**
	 * Takes three arguments: {0} is the object, {1} the version kept and {2} the version replaced.
	 * The arguments ("m_load", "5", "3") read: "m_load": version 5 replaces version 3.
	 */
	public static final MessageInstance_String_String_String HARVESTING_USE_NEW = new MessageInstance_String_String_String(INFO, "\"{0}\": version {1} replaces version {2}.");
	public static final MessageInstance_String MSG_FOUND_PARAMETER_FILE = new MessageInstance_String(INFO, "Found the parameter file \"{0}\".");
	public static final MessageInstance MSG_JAVAPROCESSING_MODEL = new MessageInstance(STATUS, "Processing the model.");
	public static final MessageInstance_String MSG_LOCATING_PARAMETER_FILE = new MessageInstance_String(INFO, "Locating the parameter file \"{0}\".");
	public static final MessageInstance_String_String MSG_NOTFOUND_PARAMETER_FILE = new MessageInstance_String_String(WARNING, "The parameter file \"{0}\" of \"{1}\" is not found.");
	public static final MessageInstance_String_String MSG_PARSE_ERROR = new MessageInstance_String_String(WARNING, "{1} expressions could not be parsed for the connection \"{0}\".");
	/**
	 * {0} appears twice, in the connection name and inside CONNECTION.{0}.DBTYPE, so the message
	 * names the exact parameter to set. For connection SRC it suggests CONNECTION.SRC.DBTYPE. {1},
	 * the count of failed expressions, comes first in the text.
	 */
	public static final MessageInstance_String_String MSG_PARSE_ERROR_ODBC = new MessageInstance_String_String(WARNING, "{1} expressions could not be parsed for the connection \"{0}\" of unknown (ODBC) database type; set CONNECTION.{0}.DBTYPE in a parameter file.");
	public static final MessageInstance_String MSG_PARSING_FILE = new MessageInstance_String(STATUS, "Parsing the file \"{0}\".");
	public static final MessageInstance_String MSG_PROCESSING_FOLDER = new MessageInstance_String(STATUS, "Processing the folder \"{0}\".");
	/**
	 * Uses INFO, while the file and folder messages above use STATUS.
	 */
	public static final MessageInstance_String_String MSG_PROCESSING_OBJECT = new MessageInstance_String_String(INFO, "Processing {0} \"{1}\".");
	public static final MessageInstance_String_String MSG_RESOLVED_PARAMETER_FILE = new MessageInstance_String_String(INFO, "The parameter file path \"{0}\" resolves to \"{1}\".");
	public static final MessageInstance_String_String WRN_CANNOT_ACCEPT_FK = new MessageInstance_String_String(WARNING, "Table \"{0}\": the key \"{1}\" is not fully referenced; no foreign key is made.");
	public static final MessageInstance_String_String_String WRN_DUPLICATE_OBJECT = new MessageInstance_String_String_String(WARNING, "The object \"{0}\" ({1}) is already in \"{2}\"; the duplicate is skipped.");
	public static final MessageInstance_String_String_String WRN_INCONSISTENT_INDEX_FIELD = new MessageInstance_String_String_String(WARNING, "Table \"{0}\", index \"{1}\": the field \"{2}\" is not found.");
	/**
	 * Takes four arguments that print as two dotted pairs, {0}.{1} and then {2}.{3}, in that
	 * order.
	 */
	public static final MessageInstance_String_String_String_String WRN_PK_FIELD_IS_MISSING = new MessageInstance_String_String_String_String(WARNING, "The referenced field \"{0}.{1}\" of \"{2}.{3}\" is not found.");
	public static final MessageInstance_String_String WRN_UNSUPPORTED_DB_TYPE_IN_PARAMETERS = new MessageInstance_String_String(WARNING, "The parameter \"{0}\" names an unsupported database type \"{1}\".");

	/**
	 * Returns a literal equal to the simple class name, which a class rename leaves unchanged.
	 */
	public static String prefix()
	{
		return "MBI_IPC";
	}

	static
	{
		register(new MBI_IPC());
	}
}
