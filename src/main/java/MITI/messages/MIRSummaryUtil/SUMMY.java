/*
 * Holds the summarizer's messages, which the static block registers: ERRORs for a feature missing
 * during the calculation and for a model connection pointing at the wrong object type, and a
 * WARNING when a summary expression cannot be built.
 */
package MITI.messages.MIRSummaryUtil;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the model summarizer.
 */
public class SUMMY extends MessageCatalog
{
	public static final MessageInstance_String ERR_MISSED_FEATURE_WHILE_CALCULATING_SUMMARY = new MessageInstance_String(ERROR, "Feature \"{0}\" is missing while calculating the summary.");
	public static final MessageInstance_String_String ERR_MODEL_CONNECTION_REFERS_TO_WRONG_OBJECT_TYPE = new MessageInstance_String_String(ERROR, "The model connection \"{0}\" refers to an object of the wrong type: \"{1}\".");
	public static final MessageInstance_String WRN_SUMMARY_EXPRESSION_ISSUE = new MessageInstance_String(WARNING, "The summary expression of \"{0}\" could not be built.");

	static
	{
		register(new SUMMY());
	}
}
