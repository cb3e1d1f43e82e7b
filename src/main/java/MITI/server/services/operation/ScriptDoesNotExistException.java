/*
 * OperationException subtype declared by the user-defined script methods; both constructors only
 * forward message and cause.
 */
package MITI.server.services.operation;

public class ScriptDoesNotExistException extends OperationException {

	private static final long serialVersionUID = 1L;

	public ScriptDoesNotExistException(java.lang.String message) {

		super(message);
	}

	public ScriptDoesNotExistException(java.lang.String message, Throwable t) {

		super(message, t);
	}
}
