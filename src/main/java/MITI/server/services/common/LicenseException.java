/*
 * Extends Exception directly rather than MIRException, so ServiceCall's fault mapping never turns
 * it into the service exception.
 */
package MITI.server.services.common;

/**
 * A licence refuses an operation: there is no valid licence, or it does not cover what is asked.
 */
public class LicenseException extends Exception
{
	private static final long serialVersionUID = 1L;

	public LicenseException(String message)
	{
		super(message);
	}

	public LicenseException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
