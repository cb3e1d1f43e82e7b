/*
 * Declares the messages and parameters of the data-model import bridge; its STATUS messages name
 * the phases of parsing, importing types, importing entities and post-processing. The static block
 * registers an instance of the catalog after the fields are built.
 */
package MITI.messages.MIRTalendMdm;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Messages and parameters of the Talend MDM import bridge.
 */
public class MBI_TMDM extends MessageCatalog
{
	/**
	 * This one is FATAL, unlike the ERROR of the next message, and takes the path and the failure
	 * text where that one takes only the path.
	 */
	public static final MessageInstance_String_String FATAL_UNABLE_TO_OPEN_INPUT_FILE = new MessageInstance_String_String(FATAL, "Unable to open the input file \"{0}\": {1}");
	public static final MessageInstance_String ERR_EXCEPTION_OPENING_FILE = new MessageInstance_String(ERROR, "An exception occurred while opening the file \"{0}\".");
	public static final MessageInstance_String PARSING_ISSUE = new MessageInstance_String(WARNING, "Data model parsing: {0}");
	public static final MessageInstance PARSING_FILE = new MessageInstance(STATUS, "Parsing the data model file.");
	public static final MessageInstance STS_IMPORTING_TYPES = new MessageInstance(STATUS, "Importing the types.");
	public static final MessageInstance STS_IMPORTING_ENTITIES = new MessageInstance(STATUS, "Importing the entities.");
	public static final MessageInstance STS_POST_PROCESSING = new MessageInstance(STATUS, "Post-processing the model.");

	public static final ParameterLiteral BP_FILE = new ParameterLiteral("File", ParameterLiteral.Type.FILE, "File",
		"The MDM data model file (.xsd) to import.", "");
	/**
	 * Mirrors the export bridge's Language parameter in the other direction: here the labels of
	 * the chosen language become the descriptions.
	 */
	public static final ParameterLiteral BP_LANGUAGE = new ParameterLiteral("Language", ParameterLiteral.Type.STRING, "Language",
		"The language (e.g. EN, FR) whose labels become the descriptions of the entities and fields.", "EN");
	public static final ParameterLiteral BP_INSTALLATION_DIRECTORY = new ParameterLiteral("Installation directory", ParameterLiteral.Type.DIRECTORY,
		"Installation directory", "The Talend MDM installation directory, whose plugins hold the MDM metadata library.", "");

	public static String prefix()
	{
		return "MBI_TMDM";
	}

	static
	{
		register(new MBI_TMDM());
	}
}
