/*
 * OperationException subtype the start methods declare for when another operation is already
 * running; both constructors only forward.
 */
package MITI.server.services.operation;

public class OperationIsAlreadyRunningException extends OperationException {

	private static final long serialVersionUID = 1L;

	public OperationIsAlreadyRunningException(java.lang.String message) {

		super(message);
	}

	public OperationIsAlreadyRunningException(java.lang.String message, Throwable t) {

		super(message, t);
	}
}
