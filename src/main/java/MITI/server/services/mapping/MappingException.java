/*
 * Checked exception whose two constructors pass the message, and the cause when given, straight to
 * MIRException.
 */
package MITI.server.services.mapping;

import MITI.MIRException;

/**
 * Raised by the mapping service when the model versions of a mapping cannot be listed or replaced.
 */
public class MappingException extends MIRException {

	private static final long serialVersionUID = 1L;

	public MappingException(String message) {
		super(message);
	}

	public MappingException(String message, Throwable cause) {
		super(message, cause);
	}
}
