/*
 * A RepositoryException subtype that adds only its own class, so callers can catch this case apart
 * from other repository failures.
 */
package MITI.server.services.repository;

public class DBRetryRepositoryException extends RepositoryException {

	private static final long serialVersionUID = 1L;

	public DBRetryRepositoryException(String mess) {
		super(mess);
	}

	public DBRetryRepositoryException(String mess, Throwable ex) {
		super(mess, ex);
	}


}
