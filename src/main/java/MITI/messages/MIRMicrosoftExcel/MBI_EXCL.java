/*
 * Declares the messages, format name and input parameter for reading a model from an Excel
 * workbook, and registers the catalog from a trailing static block. Most errors report a location
 * in their first placeholder, then a rule, parameter or result by number, with the offending text.
 * Severities run from ERROR and FATAL to INFO and STATUS progress messages. It is the only catalog
 * here that also declares a TextLiteral.
 */
package MITI.messages.MIRMicrosoftExcel;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.TextLiteral;

/**
 * Messages and parameters of the Microsoft Excel import bridge.
 */
public class MBI_EXCL extends MessageCatalog
{
	/**
	 * The count of _String parts in the type matches the placeholders: three strings fill {0}, {1}
	 * and {2}, so for example "Sheet1", "PK" and "ID" print as Sheet1: constraint PK "ID" not
	 * found.
	 */
	public static final MessageInstance_String_String_String ERR_CNSTRNT_N_NOTFOUND = new MessageInstance_String_String_String(ERROR, "{0}: constraint {1} \"{2}\" not found.");
	public static final MessageInstance_String_String ERR_LOOKUP_ISAJOIN = new MessageInstance_String_String(ERROR, "{0}: the lookup table \"{1}\" is part of a join.");
	/**
	 * Here {0} follows "Row", so the single argument is a row reference, not the location prefix
	 * used by the neighbouring messages.
	 */
	public static final MessageInstance_String ERR_LOOKUP_SKIPPED = new MessageInstance_String(ERROR, "Row {0}: the lookup is skipped, its source table is not a source of the mapping.");
	/**
	 * Two strings: {0} is the text looked for in cell A1 and {1} the add-in name.
	 */
	public static final MessageInstance_String_String ERR_NO_MODEL_PAGE = new MessageInstance_String_String(ERROR, "The workbook has no model page: no sheet has \"{0}\" in its cell A1 (the add-in \"{1}\" writes it).");
	public static final MessageInstance_String ERR_OLD_METADATA_VERSION = new MessageInstance_String(ERROR, "The metadata version \"{0}\" is no longer supported.");
	/**
	 * {0} is the version found, {1} the supported one, and {2} where to look for more.
	 */
	public static final MessageInstance_String_String_String ERR_UNKNOWN_METADATA_VERSION = new MessageInstance_String_String_String(ERROR, "Unknown metadata version \"{0}\": the supported version is \"{1}\" (see \"{2}\").");
	public static final MessageInstance ERR_WRONG_FORMAT = new MessageInstance(ERROR, "Wrong format: the model sheet has no Model_Name column.");
	/**
	 * The two UDP messages share one property name argument; ERR_UDP_BAD_TOKEN puts the token
	 * first and the property second.
	 */
	public static final MessageInstance_String ERR_UDP_NO_NAME = new MessageInstance_String(ERROR, "The property \"{0}\" has no name.");
	public static final MessageInstance_String_String ERR_UDP_BAD_TOKEN = new MessageInstance_String_String(ERROR, "Bad token \"{0}\" in the property \"{1}\".");
	public static final MessageInstance_String_String ERR_SEVERAL_TARGET_TABLE = new MessageInstance_String_String(ERROR, "{0}: the mapping \"{1}\" already has another target table.");
	public static final MessageInstance_String_String_String ERR_RULE_BAD_SRC_PACKAGE = new MessageInstance_String_String_String(ERROR, "{0}: rule \"{1}\": bad source model \"{2}\".");
	public static final MessageInstance_String_String_String ERR_RULE_BAD_TGT_PACKAGE = new MessageInstance_String_String_String(ERROR, "{0}: rule \"{1}\": bad target model \"{2}\".");
	/**
	 * The widest message, with five strings: location, rule name, parameter number, data type and
	 * value fill {0} through {4}.
	 */
	public static final MessageInstance_String_String_String_String_String ERR_RULE_PARAMETER_NO_NAME_HAS_DATA_TYPE_AND_VALUE = new MessageInstance_String_String_String_String_String(ERROR, "{0}: rule \"{1}\": parameter {2} has no name but has the data type \"{3}\" and the value \"{4}\".");
	/**
	 * The three no-name variants differ only in whether the data type, the value, or both are
	 * supplied, so a caller picks the constant by which fields are present.
	 */
	public static final MessageInstance_String_String_String_String ERR_RULE_PARAMETER_NO_NAME_HAS_DATA_TYPE = new MessageInstance_String_String_String_String(ERROR, "{0}: rule \"{1}\": parameter {2} has no name but has the data type \"{3}\".");
	public static final MessageInstance_String_String_String_String ERR_RULE_PARAMETER_NO_NAME_HAS_VALUE = new MessageInstance_String_String_String_String(ERROR, "{0}: rule \"{1}\": parameter {2} has no name but has the value \"{3}\".");
	public static final MessageInstance_String_String_String ERR_RULE_PARAMETER_NO_TYPE = new MessageInstance_String_String_String(ERROR, "{0}: rule \"{1}\": parameter {2} has no data type.");
	/**
	 * The argument order differs from the names: {2} is the unknown data type and {3} the
	 * parameter number.
	 */
	public static final MessageInstance_String_String_String_String ERR_RULE_PARAMETER_UNKNOWN_DATATYPE = new MessageInstance_String_String_String_String(ERROR, "{0}: rule \"{1}\": unknown data type \"{2}\" of parameter {3}.");
	/**
	 * The result messages mirror the parameter ones with the same argument order.
	 */
	public static final MessageInstance_String_String_String_String_String ERR_RULE_RESULT_NO_NAME_HAS_DATA_TYPE_AND_VALUE = new MessageInstance_String_String_String_String_String(ERROR, "{0}: rule \"{1}\": result {2} has no name but has the data type \"{3}\" and the value \"{4}\".");
	public static final MessageInstance_String_String_String_String ERR_RULE_RESULT_NO_NAME_HAS_DATA_TYPE = new MessageInstance_String_String_String_String(ERROR, "{0}: rule \"{1}\": result {2} has no name but has the data type \"{3}\".");
	public static final MessageInstance_String_String_String_String ERR_RULE_RESULT_NO_NAME_HAS_VALUE = new MessageInstance_String_String_String_String(ERROR, "{0}: rule \"{1}\": result {2} has no name but has the value \"{3}\".");
	public static final MessageInstance_String_String_String ERR_RULE_RESULT_NO_TYPE = new MessageInstance_String_String_String(ERROR, "{0}: rule \"{1}\": result {2} has no data type.");
	/**
	 * As with parameters, {2} is the data type and {3} the result number.
	 */
	public static final MessageInstance_String_String_String_String ERR_RULE_RESULT_UNKNOWN_DATATYPE = new MessageInstance_String_String_String_String(ERROR, "{0}: rule \"{1}\": unknown data type \"{2}\" of result {3}.");
	/**
	 * Only two strings: the location and the input number, with no rule name.
	 */
	public static final MessageInstance_String_String ERR_RULE_IN_BAD_BOOLEAN = new MessageInstance_String_String(ERROR, "{0}: input {1} is not a boolean value.");
	/**
	 * Three strings: location, result number and the result text.
	 */
	public static final MessageInstance_String_String_String ERR_RULE_RESULT_NO_END_PARENTHESIS = new MessageInstance_String_String_String(ERROR, "{0}: result {1} \"{2}\" has no closing parenthesis.");
	public static final MessageInstance_String_String_String ERR_RULE_RESULT_BAD_BOOLEAN = new MessageInstance_String_String_String(ERROR, "{0}: result {1} \"{2}\" is not a boolean value.");
	/**
	 * A general message whose single argument is printed after "Exception: ".
	 */
	public static final MessageInstance_String EXCEPTION = new MessageInstance_String(ERROR, "Exception: {0}");
	/**
	 * FATAL, declared with the same name and text as in MBE_EXCL but belonging to this catalog.
	 */
	public static final MessageInstance_String_String FTL_UNABLE_TO_OPEN_INPUT_FILE = new MessageInstance_String_String(FATAL, "Unable to open the input file \"{0}\": {1}");
	public static final MessageInstance MSG_PROCESSING_SOURCE_PACKAGES = new MessageInstance(INFO, "Processing the model sheets.");
	public static final MessageInstance MSG_PROCESSING_MAPPING_PACKAGES = new MessageInstance(INFO, "Processing the mapping sheets.");
	/**
	 * STATUS severity, while the two messages above are INFO.
	 */
	public static final MessageInstance STS_PROCESSING_MODEL = new MessageInstance(STATUS, "Processing the workbook.");
	/**
	 * {0} is the name of the model just completed.
	 */
	public static final MessageInstance_String STS_PROCESSING_MODEL_COMPLETED = new MessageInstance_String(STATUS, "Model \"{0}\" completed.");

	/**
	 * A TextLiteral whose first argument is null and whose text is the fixed format name.
	 */
	public static final TextLiteral FORMAT_NAME = new TextLiteral(null, "Microsoft Excel");

	/**
	 * FILE type; the description asks for a .xlsx workbook to read.
	 */
	public static final ParameterLiteral BP_FILE = new ParameterLiteral("File", ParameterLiteral.Type.FILE, "File",
		"The Microsoft Excel workbook (.xlsx) to import.", "");

	public static String prefix()
	{
		return "MBI_EXCL";
	}

	/**
	 * The field initializers above run first, so register receives the catalog with every message,
	 * the format name and the parameter assigned.
	 */
	static
	{
		register(new MBI_EXCL());
	}
}
