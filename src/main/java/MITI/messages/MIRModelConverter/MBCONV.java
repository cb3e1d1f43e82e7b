/*
 * Declares the warnings, errors and status lines that the model converters log, including the
 * stitching of features and conversion to ETL, and registers one instance after all the fields
 * exist.
 */
package MITI.messages.MIRModelConverter;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the model converters.
 */
public class MBCONV extends MessageCatalog
{
	public static final MessageInstance_String AGGREGATION_NO_CONDITION = new MessageInstance_String(WARNING, "The aggregation \"{0}\" has no condition.");
	/**
	 * Three arguments: {0} and {1} are joined by a dot into the feature's qualified name, and {2}
	 * is the target. For example, ("T", "c", "U") reads "T.c" to "U".
	 */
	public static final MessageInstance_String_String_String CAN_NOT_STITCH_FEATURE = new MessageInstance_String_String_String(WARNING, "Cannot stitch feature \"{0}.{1}\" to \"{2}\".");
	public static final MessageInstance ERR_NO_MODELS_FOR_ETL = new MessageInstance(ERROR, "There are no models to convert to ETL.");
	public static final MessageInstance_String_String ERR_MODEL_NOT_SUPPORTED = new MessageInstance_String_String(ERROR, "The {0} converter does not support the model \"{1}\".");
	public static final MessageInstance ERR_NO_SQLQUERY = new MessageInstance(ERROR, "There is no SQL query.");
	/**
	 * The placeholder numbers, not their order in the text, pick the arguments. ("ETL", "m1")
	 * reads Converting "m1" with the ETL converter.
	 */
	public static final MessageInstance_String_String STS_CONVERTING_MODEL = new MessageInstance_String_String(STATUS, "Converting \"{1}\" with the {0} converter.");
	public static final MessageInstance_String FEATURE_DOES_NOT_HAVE_A_TYPE = new MessageInstance_String(WARNING, "Feature \"{0}\" does not have a type.");

	static
	{
		register(new MBCONV());
	}
}
