package MITI.server.services.operation;

import MITI.MIRException;

/**
 * This exception is thrown when an operation fails.
 */
public class OperationException extends MIRException {

	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @param   message the error message.
	 */
	public OperationException(java.lang.String message) {

		super(message);
	}

	/**
	 * @param   message the error message.
	 * @param   t		the source exception.
	 */
	public OperationException(java.lang.String message, Throwable t) {

		super(message, t);
	}
}
