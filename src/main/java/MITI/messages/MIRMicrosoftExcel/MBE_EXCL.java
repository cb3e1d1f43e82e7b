/*
 * Declares the messages and output parameter for writing a model to an Excel workbook, and
 * registers the catalog from a trailing static block. The messages span ERROR for unsupported
 * model kinds, FATAL for an input that cannot be opened, and INFO progress steps.
 */
package MITI.messages.MIRMicrosoftExcel;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Messages and parameters of the Microsoft Excel export bridge.
 */
public class MBE_EXCL extends MessageCatalog
{
	public static final MessageInstance ERR_NO_MODELS_OLAP = new MessageInstance(ERROR, "OLAP models cannot be exported to Microsoft Excel.");
	public static final MessageInstance ERR_NO_MODELS_RPRT = new MessageInstance(ERROR, "Report models cannot be exported to Microsoft Excel.");
	/**
	 * FATAL, unlike the ERROR entries; {0} is the file name and {1} a second text appended after
	 * the colon. MBI_EXCL declares a constant with the same name and text.
	 */
	public static final MessageInstance_String_String FTL_UNABLE_TO_OPEN_INPUT_FILE = new MessageInstance_String_String(FATAL, "Unable to open the input file \"{0}\": {1}");
	public static final MessageInstance MSG_PREPARING_MODEL = new MessageInstance(INFO, "Preparing the model.");
	public static final MessageInstance MSG_SAVING_EXCEL_DOCUMENT = new MessageInstance(INFO, "Saving the Excel document.");
	/**
	 * {0} names the blank workbook being used.
	 */
	public static final MessageInstance_String MSG_USING_BLANK = new MessageInstance_String(INFO, "Using the blank workbook \"{0}\".");
	public static final MessageInstance MSG_WRITING_EXCEL_DOCUMENT = new MessageInstance(INFO, "Writing the Excel document.");

	/**
	 * The description asks for a .xlsx workbook.
	 */
	public static final ParameterLiteral BP_FILE = new ParameterLiteral("File", ParameterLiteral.Type.FILE, "File",
		"The Microsoft Excel workbook (.xlsx) to write.", "");

	public static String prefix()
	{
		return "MBE_EXCL";
	}

	/**
	 * Runs after all fields are assigned, by the textual-order rule for static initializers.
	 */
	static
	{
		register(new MBE_EXCL());
	}
}
