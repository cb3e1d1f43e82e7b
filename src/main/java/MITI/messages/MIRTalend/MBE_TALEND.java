/*
 * Declares the messages and the folder and format parameters of an export that writes jobs,
 * joblets, contexts and metadata connections into a Talend project. The errors and warnings
 * describe what cannot be mapped and what is written in its place. The static block registers the
 * catalog after all constants exist.
 */
package MITI.messages.MIRTalend;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Messages and parameters of the Talend export bridge.
 */
public class MBE_TALEND extends MessageCatalog
{
	public static final MessageInstance_String DBG = new MessageInstance_String(DEBUG, "{0}");
	/**
	 * The arguments are the owner {0}, column {1} and type {2}, but the text prints them in
	 * reverse order; the column falls back to a string type.
	 */
	public static final MessageInstance_String_String_String DBG_WRONG_DATATYPE_CODE = new MessageInstance_String_String_String(DEBUG, "The type {2} of the column \"{1}\" of \"{0}\" has no Talend type; it is exported as a string.");
	public static final MessageInstance_String ERR_CAN_NOT_EXPORT = new MessageInstance_String(ERROR, "Cannot export {0}");
	public static final MessageInstance_String ERR_UNSUPPORTED_COMP_TYPE = new MessageInstance_String(ERROR, "The step type {0} has no Talend component; the step is not exported.");
	/**
	 * The only FATAL message here, used for a model that yields no job, joblet, activity or data
	 * store at all.
	 */
	public static final MessageInstance FATAL_NO_MODELS_TO_EXPORT = new MessageInstance(FATAL, "The model holds nothing to export: no job, joblet, activity or data store was written to the Talend project.");
	public static final MessageInstance_String WARN_CANNOT_FIND_CONNECTION = new MessageInstance_String(WARNING, "Cannot find the store connection of \"{0}\"; it is written as an ODBC component.");
	public static final MessageInstance_String WARN_CREATED_DATAFILE_LINK = new MessageInstance_String(WARNING, "No data files folder is set: the file connection points at {0}.");

	public static final ParameterLiteral BP_INSTALL_DIR = new ParameterLiteral("Installation directory", ParameterLiteral.Type.DIRECTORY,
		"Installation directory", "The Talend installation directory.", "");
	public static final ParameterLiteral BP_PROJECT_FOLDER = new ParameterLiteral("Project folder", ParameterLiteral.Type.DIRECTORY,
		"Project folder", "The Talend project folder to write the jobs, joblets, contexts and metadata connections in.", "");
	/**
	 * Defaults to "dd-MM-yyyy": a two-digit day, a two-digit month and a four-digit year joined by
	 * hyphens.
	 */
	public static final ParameterLiteral BP_DATE_FORMAT = new ParameterLiteral("Date format", ParameterLiteral.Type.STRING,
		"Date format", "The date pattern of the exported date columns and file connections.", "dd-MM-yyyy");
	/**
	 * When this is empty, the export uses the template data folder, and WARN_CREATED_DATAFILE_LINK
	 * reports where the connection points.
	 */
	public static final ParameterLiteral BP_DATA_FILES_FOLDER = new ParameterLiteral("Data files folder", ParameterLiteral.Type.DIRECTORY,
		"Data files folder", "The folder the exported file connections point at; empty points them at the project's template data folder.", "");
	public static final ParameterLiteral BP_REPORT_FILES_FOLDER = new ParameterLiteral("Report files folder", ParameterLiteral.Type.DIRECTORY,
		"Report files folder", "The folder of the export report (what each model became and the notes on it); empty writes it in the project folder.", "");

	public static String prefix()
	{
		return "MBE_TALEND";
	}

	static
	{
		register(new MBE_TALEND());
	}
}
