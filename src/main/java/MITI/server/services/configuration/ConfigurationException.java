/*
 * Wraps configuration failures in an MIRException, either with a message alone or with a message
 * plus the underlying cause that led to it.
 */
package MITI.server.services.configuration;

import MITI.MIRException;

/**
 * Raised by the configuration service when a folder cannot be created or an object cannot be deleted.
 */
public class ConfigurationException extends MIRException {

	private static final long serialVersionUID = 1L;

	public ConfigurationException(String message) {
		super(message);
	}

	public ConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
