/*
 * Wraps documenter failures in an MIRException, either with a message alone or with a message plus
 * the underlying cause that led to it.
 */
package MITI.server.services.documenter;

import MITI.MIRException;

/**
 * Raised by the documenter service when an editable object, diagram or naming standard cannot be read or changed.
 */
public class DocumenterException extends MIRException {

	private static final long serialVersionUID = 1L;

	public DocumenterException(String message) {
		super(message);
	}

	public DocumenterException(String message, Throwable cause) {
		super(message, cause);
	}
}
