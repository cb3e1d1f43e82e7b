/*
 * Checked exception of the glossary service, built from a message alone or with a cause, both
 * handed unchanged to MIRException.
 */
package MITI.server.services.glossary;

import MITI.MIRException;

/**
 * Raised by the glossary service when a glossary object cannot be created, changed, listed, imported or exported.
 */
public class GlossaryException extends MIRException {

	private static final long serialVersionUID = 1L;

	public GlossaryException(String message) {
		super(message);
	}

	public GlossaryException(String message, Throwable cause) {
		super(message, cause);
	}
}
