/*
 * Declares the status and error messages and the parameters of the data-model export bridge, and
 * its static block registers an instance of the catalog once the fields above it exist.
 */
package MITI.messages.MIRTalendMdm;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Messages and parameters of the Talend MDM export bridge.
 */
public class MBE_TMDM extends MessageCatalog
{
	/**
	 * The first argument is the file path and the second the failure text.
	 */
	public static final MessageInstance_String_String ERR_CANNOT_WRITE_FILE = new MessageInstance_String_String(ERROR, "Cannot write the file \"{0}\": {1}");
	public static final MessageInstance STS_EXPORTING_TYPES = new MessageInstance(STATUS, "Exporting the types.");
	public static final MessageInstance STS_EXPORTING_ENTITIES = new MessageInstance(STATUS, "Exporting the entities.");
	public static final MessageInstance_String STS_FILE_WRITTEN = new MessageInstance_String(STATUS, "The data model was written to \"{0}\".");

	public static final ParameterLiteral BP_FILE = new ParameterLiteral("File", ParameterLiteral.Type.FILE, "File",
		"The MDM data model file (.xsd) to write.", "");
	/**
	 * A boolean parameter whose final argument is "true", unlike the empty final argument of the
	 * file parameter.
	 */
	public static final ParameterLiteral BP_ENUMERATIONS = new ParameterLiteral("Enumerations", ParameterLiteral.Type.BOOLEAN, "Enumerations",
		"True writes the values of an enumerated type as the enumeration of its simple type; false writes the simple type without them.", "true");
	/**
	 * Its final argument "EN" is one of the example languages in its description.
	 */
	public static final ParameterLiteral BP_LANGUAGE = new ParameterLiteral("Language", ParameterLiteral.Type.STRING, "Language",
		"The language (e.g. EN, FR) of the labels written from the descriptions of the entities and fields.", "EN");

	public static String prefix()
	{
		return "MBE_TMDM";
	}

	static
	{
		register(new MBE_TMDM());
	}
}
