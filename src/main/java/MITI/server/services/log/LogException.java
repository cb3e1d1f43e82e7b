/*
 * Signals a failure in the log service, passing a message and, where there is one, the underlying
 * cause up to MIRException.
 */
package MITI.server.services.log;

import MITI.MIRException;

/**
 * The log service failed to write or read log events.
 */
public class LogException extends MIRException {

	private static final long serialVersionUID = 1L;

	public LogException(String message) {
		super(message);
	}

	public LogException(String message, Throwable cause) {
		super(message, cause);
	}
}
