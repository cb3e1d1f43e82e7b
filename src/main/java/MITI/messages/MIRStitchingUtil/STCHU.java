/*
 * Holds the stitching messages and registers them: two ERRORs, for a connection with no store
 * connection and for an unsupported matching rule, and a WARNING for an object that matches
 * nothing.
 */
package MITI.messages.MIRStitchingUtil;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the stitching of a connection to the model it connects to.
 */
public class STCHU extends MessageCatalog
{
	public static final MessageInstance_String_String ERR_STITCHING_CONNECTION_RULE_MISTMATCH = new MessageInstance_String_String(ERROR, "The connection \"{0}\" has no store connection in \"{1}\".");
	public static final MessageInstance ERR_UNSUPPORTED_STITCHING = new MessageInstance(ERROR, "The matching rule of the connection is not supported.");
	public static final MessageInstance_String_String WRN_OBJECT_NOT_STITCHED = new MessageInstance_String_String(WARNING, "The object \"{1}\" of connection \"{0}\" matches nothing.");

	static
	{
		register(new STCHU());
	}
}
