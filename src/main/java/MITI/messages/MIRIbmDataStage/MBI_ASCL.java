/*
 * Declares the messages and user parameters of the bridge that imports DSX or XML exports. The
 * parameters are the export file, an enumerated import scope, a variable values file and free-form
 * options. The message fields report progress and failures against those inputs, prefix() returns
 * the catalog's name, and registration runs after every field is built.
 */
package MITI.messages.MIRIbmDataStage;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

/**
 * Messages and parameters of the IBM InfoSphere DataStage import bridge.
 */
public class MBI_ASCL extends MessageCatalog
{
	public static final MessageInstance_String PARSING_FILE = new MessageInstance_String(STATUS, "Parsing the file \"{0}\".");
	public static final MessageInstance_String ERR_FILE_NOT_FOUND = new MessageInstance_String(ERROR, "The file \"{0}\" does not exist.");
	public static final MessageInstance_String_String ERR_INVALID_DSX_FILE = new MessageInstance_String_String(ERROR, "The file \"{0}\" is not a DataStage DSX export: {1}");
	public static final MessageInstance_String_String ERR_INVALID_XML_FILE = new MessageInstance_String_String(ERROR, "The file \"{0}\" is not a DataStage XML export: {1}");
	public static final MessageInstance_String ERR_CANNOT_READ_VARIABLE_VALUES_FILE = new MessageInstance_String(ERROR, "The variable values file \"{0}\" cannot be read.");
	public static final MessageInstance_String_String STS_IMPORTING_JOB = new MessageInstance_String_String(STATUS, "Importing the {0} \"{1}\".");
	/**
	 * The text uses its arguments out of order: {0} is the activity and {1} is the job. The
	 * arguments ("Run1", "LoadJob") therefore print the job "LoadJob" first.
	 */
	public static final MessageInstance_String_String WRN_JOB_NOT_FOUND = new MessageInstance_String_String(WARNING, "The job \"{1}\" that the activity \"{0}\" runs is not in the export.");

	public static final ParameterLiteral OPTION_FILE = new ParameterLiteral("File", ParameterLiteral.Type.FILE, "File",
		"The DataStage export to import: a .dsx file or an .xml file.", "");
	public static final ParameterValueLiteral OPTION_SCOPE_ENUM_TABLES = new ParameterValueLiteral("Table definitions only", "Table definitions only");
	public static final ParameterValueLiteral OPTION_SCOPE_ENUM_SEQUENCES = new ParameterValueLiteral("Sequences and standalone jobs", "Sequences and standalone jobs");
	public static final ParameterValueLiteral OPTION_SCOPE_ENUM_ALL = new ParameterValueLiteral("All supported objects", "All supported objects");
	/**
	 * The default text "All supported objects" is the same as the text of OPTION_SCOPE_ENUM_ALL,
	 * so keep the two identical when renaming. The three value fields belong to the parameter only
	 * because they are passed here.
	 */
	public static final ParameterLiteral OPTION_SCOPE = new ParameterLiteral("Import scope", ParameterLiteral.Type.ENUMERATED, "Import scope",
		"The objects of the export to import: the table definitions only, the sequences and jobs, or all of them.", "All supported objects",
		OPTION_SCOPE_ENUM_TABLES, OPTION_SCOPE_ENUM_SEQUENCES, OPTION_SCOPE_ENUM_ALL);
	public static final ParameterLiteral BP_VARIABLE_VALUES_FILE = new ParameterLiteral("Variable values file", ParameterLiteral.Type.FILE, "Variable values file",
		"A file of job parameter values, one NAME=VALUE or JOB.NAME=VALUE a line, that replace the default values of the export.", "");
	public static final ParameterLiteral BP_MISCELLANEOUS = new ParameterLiteral("Miscellaneous", ParameterLiteral.Type.STRING, "Miscellaneous",
		"Miscellaneous options, such as -statistics <file>.", "");

	/**
	 * Returns a literal equal to the simple class name. It is static and does not change if the
	 * class is renamed.
	 */
	public static String prefix()
	{
		return "MBI_ASCL";
	}

	static
	{
		register(new MBI_ASCL());
	}
}
