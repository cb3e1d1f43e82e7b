/*
 * Declares one warning for a source classifier that cannot be found, and registers the catalog on
 * class initialization.
 */
package MITI.messages.MIRExpressionLib;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the expression library as the bridge parsers use them.
 */
public class EXPLIB extends MessageCatalog
{
	public static final MessageInstance_String WRN_CANNOT_FIND_SRC_CLASSIFIER = new MessageInstance_String(WARNING, "Cannot find the source classifier \"{0}\".");

	static
	{
		register(new EXPLIB());
	}
}
