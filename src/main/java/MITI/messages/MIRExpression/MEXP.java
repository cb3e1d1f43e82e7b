/*
 * Holds the two messages of the expression analyzer and registers the catalog once, when the class
 * is first initialized.
 */
package MITI.messages.MIRExpression;

import MITI.util.text.MessageCatalog;

/** Messages of the expression analyzer. */
public class MEXP extends MessageCatalog
{
	public static final MessageInstance_String_String_String ERR_PARSING_FAILED = new MessageInstance_String_String_String(ERROR, "Failed to parse the expression: {0} {1} in: {2}");
	public static final MessageInstance_String DBG_UNKNOWN_OPERATION = new MessageInstance_String(DEBUG, "Unknown operation: {0}");

	static
	{
		register(new MEXP());
	}
}
