/*
 * Declares the messages and file parameters of the bridges that read and write models as XMI,
 * either one file or a directory holding main.xml and one file per model, and registers the
 * catalog from a trailing static block.
 */
package MITI.messages.MIRMetaIntegrationXml;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Messages and parameters of the bridges that read and write saved models (XMI files).
 */
public class MBC_XML extends MessageCatalog
{
	public static final MessageInstance_String ERR_NOT_A_MODEL_FILE = new MessageInstance_String(ERROR, "The file \"{0}\" does not hold a model.");
	/**
	 * The directory check named in this text looks for main.xml.
	 */
	public static final MessageInstance_String ERR_NOT_A_MULTI_MODEL_DIRECTORY = new MessageInstance_String(ERROR, "The directory \"{0}\" does not hold a multi-model (main.xml).");
	/**
	 * Two strings fill the placeholders: {0} the source and {1} the destination of the copy.
	 */
	public static final MessageInstance_String_String ERR_COPYING_FILE = new MessageInstance_String_String(ERROR, "Could not copy \"{0}\" to \"{1}\".");

	public static final ParameterLiteral BP_FILE = new ParameterLiteral("File", ParameterLiteral.Type.FILE, "File", "The XMI file of the model.", "");
	/**
	 * DIRECTORY type rather than FILE, because a multi-model spans several files.
	 */
	public static final ParameterLiteral BP_DIRECTORY = new ParameterLiteral("Directory", ParameterLiteral.Type.DIRECTORY, "Directory",
		"The directory of the multi-model: main.xml and one XMI file per model.", "");

	public static String prefix()
	{
		return "MBC_XML";
	}

	/**
	 * Placed after the fields so textual-order static initialization has assigned them first.
	 */
	static
	{
		register(new MBC_XML());
	}
}
