/*
 * Holds the three messages of server event processing: an INFO when an event starts its
 * operations, with the count as {1}, and ERRORs for a failed start and for a general processing
 * failure, all registered by the static block.
 */
package MITI.messages.MIRServerUtil;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the server's event processing (MITI.server.events).
 */
public class SVRUTL extends MessageCatalog
{
	public static final MessageInstance_String_String MSG_STARTED_EVENT = new MessageInstance_String_String(INFO, "The event {0} started {1} operations.");
	public static final MessageInstance_String_String ERR_FAILED_TO_START_EVENT = new MessageInstance_String_String(ERROR, "The event {0} could not start: {1}");
	public static final MessageInstance_String ERR_GENERAL_EVENT_PROCESSING = new MessageInstance_String(ERROR, "The event processing failed: {0}");

	static
	{
		register(new SVRUTL());
	}
}
