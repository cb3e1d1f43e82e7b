/*
 * Adds no fields or behaviour to RepositoryException; callers tell it apart solely by its type.
 */
package MITI.server.services.repository;

public class IllegalNameException extends RepositoryException {

	private static final long serialVersionUID = 1L;

	public IllegalNameException(String mess) {
		super(mess);
	}

	public IllegalNameException(String mess, Throwable ex) {
		super(mess, ex);
	}


}
