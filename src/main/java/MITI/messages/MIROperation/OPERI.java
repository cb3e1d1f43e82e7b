/*
 * Declares the messages a server operation logs as it starts, completes, is aborted or fails, and
 * registers one instance once all the fields are assigned.
 */
package MITI.messages.MIROperation;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the server operations (MITI.server.services.operation.internal).
 */
public class OPERI extends MessageCatalog
{
	public static final MessageInstance_String MSG_STARTED_OPERATION = new MessageInstance_String(INFO, "Started the operation {0}.");
	public static final MessageInstance MSG_OPERATION_ABORTED = new MessageInstance(WARNING, "The operation was aborted.");
	public static final MessageInstance MSG_OPERATION_COMPLETED = new MessageInstance(INFO, "The operation completed.");
	/**
	 * {0} takes the error text of the ended operation. ERR_OPERATION_STARTING below takes the
	 * reason it could not start, and ERR_OPERATION_FAILED carries no detail.
	 */
	public static final MessageInstance_String ERR_SCRIPT_EXIT_ERROR = new MessageInstance_String(ERROR, "The operation ended with an error: {0}");
	public static final MessageInstance_String ERR_OPERATION_STARTING = new MessageInstance_String(ERROR, "The operation could not start: {0}");
	public static final MessageInstance ERR_OPERATION_FAILED = new MessageInstance(ERROR, "The operation failed.");

	static
	{
		register(new OPERI());
	}
}
