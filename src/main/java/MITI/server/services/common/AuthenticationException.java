/*
 * Thrown by AuthenticationValidator.verifySessionId, and thrown again on the client by ServiceCall
 * when a SOAP fault names this class; it adds no state to MIRException.
 */
package MITI.server.services.common;

import MITI.MIRException;

/**
 * The session is not valid: it does not exist, has ended, or its key does not match.
 */
public class AuthenticationException extends MIRException {

	private static final long serialVersionUID = 1L;

	public AuthenticationException(String message) {
		super(message);
	}

	public AuthenticationException(String message, Throwable cause) {
		super(message, cause);
	}
}
