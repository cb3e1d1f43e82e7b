/*
 * Checked exception raised when an event cannot start its operations, carrying a message and
 * optionally a cause.
 */
package MITI.server.events;

import MITI.MIRException;

/**
 * An event could not start its operations.
 */
public class EventException extends MIRException {

	private static final long serialVersionUID = 1L;

	public EventException(String message) {
		super(message);
	}

	public EventException(String message, Throwable cause) {
		super(message, cause);
	}
}
