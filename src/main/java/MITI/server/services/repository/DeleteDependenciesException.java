/*
 * A RepositoryException subtype with no added state; it passes the message and optional cause
 * straight to the superclass.
 */
package MITI.server.services.repository;

public class DeleteDependenciesException extends RepositoryException {

	private static final long serialVersionUID = 1L;

	public DeleteDependenciesException(String mess) {
		super(mess);
	}

	public DeleteDependenciesException(String mess, Throwable ex) {
		super(mess, ex);
	}


}
