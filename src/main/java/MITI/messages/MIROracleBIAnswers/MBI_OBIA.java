/*
 * Declares the messages and the two parameters of the Oracle BI Answers report import: the report
 * file and an optional report name. It registers one instance after all the fields are assigned.
 * prefix() returns the class name as a fixed string.
 */
package MITI.messages.MIROracleBIAnswers;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Messages and parameters of the Oracle BI Answers import bridge.
 */
public class MBI_OBIA extends MessageCatalog
{
	public static final MessageInstance_String EXPRESSION_NOT_SUPPORTED = new MessageInstance_String(WARNING, "The expression \"{0}\" is not supported.");
	public static final MessageInstance_String ERR_FILE_NOT_FOUND = new MessageInstance_String(ERROR, "The report file \"{0}\" does not exist.");
	/**
	 * {0} is the file and {1} the reason it is not a report.
	 */
	public static final MessageInstance_String_String ERR_INVALID_REPORT_FILE = new MessageInstance_String_String(ERROR, "The file \"{0}\" is not an Oracle BI Answers report: {1}");
	public static final MessageInstance_String STS_IMPORTING_REPORT = new MessageInstance_String(STATUS, "Importing the report \"{0}\".");

	/**
	 * FILE typed, with an empty closing string. ERR_FILE_NOT_FOUND and ERR_INVALID_REPORT_FILE
	 * above cover a file that is absent or is not a report.
	 */
	public static final ParameterLiteral BP_FILE = new ParameterLiteral("File", ParameterLiteral.Type.FILE, "File",
		"The XML file of the Oracle BI Answers report (saw:report), with its logical SQL in a logicalSQL element when the report has it.", "");
	/**
	 * STRING typed. An empty value is a valid setting, because the description gives empty the
	 * meaning "use the file's name".
	 */
	public static final ParameterLiteral BP_REPORT_NAME = new ParameterLiteral("Report name", ParameterLiteral.Type.STRING, "Report name",
		"The name of the report; empty takes the name of the file.", "");

	/**
	 * Returns the class name as a literal, so a rename of the class must update it by hand.
	 */
	public static String prefix()
	{
		return "MBI_OBIA";
	}

	static
	{
		register(new MBI_OBIA());
	}
}
