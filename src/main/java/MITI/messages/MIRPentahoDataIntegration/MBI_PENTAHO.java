/*
 * Defines the user-facing messages and the two input parameters of a lineage import that reads
 * GraphML files from a directory. Each constant pairs a severity with a text whose {n}
 * placeholders are filled from arguments, and the class name of each instance tells how many
 * String arguments it takes. The static block at the end registers one instance of the catalog
 * once all the constants are built.
 */
package MITI.messages.MIRPentahoDataIntegration;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Messages and parameters of the Pentaho Data Integration import bridge.
 */
public class MBI_PENTAHO extends MessageCatalog
{
	/**
	 * Unsupported edge ends are reported as warnings, while the directory and file problems below
	 * are errors.
	 */
	public static final MessageInstance_String ERR_SOURCE_NODE_IS_NOT_SUPPORTED = new MessageInstance_String(WARNING, "The source node of the edge \"{0}\" is not supported.");
	public static final MessageInstance_String ERR_TARGET_NODE_IS_NOT_SUPPORTED = new MessageInstance_String(WARNING, "The target node of the edge \"{0}\" is not supported.");
	public static final MessageInstance_String ERR_LINEAGE_DIR_NOT_FOUND = new MessageInstance_String(ERROR, "The lineage directory \"{0}\" does not exist.");
	public static final MessageInstance_String ERR_NO_GRAPHML_FILE = new MessageInstance_String(ERROR, "The lineage directory \"{0}\" holds no GraphML file.");
	public static final MessageInstance_String ERR_GRAPHML_FILE_NOT_FOUND = new MessageInstance_String(ERROR, "The GraphML file \"{0}\" does not exist.");
	/**
	 * Takes the file name as {0} and the parse failure text as {1}.
	 */
	public static final MessageInstance_String_String ERR_INVALID_GRAPHML_FILE = new MessageInstance_String_String(ERROR, "The file \"{0}\" is not a valid GraphML file: {1}");
	public static final MessageInstance_String STS_READING_GRAPHML_FILE = new MessageInstance_String(STATUS, "Reading the GraphML file \"{0}\".");

	public static final ParameterLiteral BP_LINEAGE_DIR = new ParameterLiteral("Lineage directory", ParameterLiteral.Type.DIRECTORY, "Lineage directory",
		"The directory of the lineage GraphML files written by Pentaho Data Integration.", "");
	public static final ParameterLiteral BP_SELECTED_GRAPHML = new ParameterLiteral("Selected GraphML file", ParameterLiteral.Type.STRING, "Selected GraphML file",
		"The name of the one GraphML file of the lineage directory to import; empty imports every GraphML file of the directory.", "");

	public static String prefix()
	{
		return "MBI_PENTAHO";
	}

	static
	{
		register(new MBI_PENTAHO());
	}
}
