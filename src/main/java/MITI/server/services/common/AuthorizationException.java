/*
 * Thrown for a refused permission; ServiceCall throws it again on the client when a SOAP fault
 * names this class.
 */
package MITI.server.services.common;

import MITI.MIRException;

/**
 * The session's user is not allowed to do what was asked.
 */
public class AuthorizationException extends MIRException {

	private static final long serialVersionUID = 1L;

	public AuthorizationException(String message) {
		super(message);
	}

	public AuthorizationException(String message, Throwable cause) {
		super(message, cause);
	}
}
