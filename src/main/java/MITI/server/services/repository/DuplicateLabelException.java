/*
 * Carries only a message and an optional cause up to RepositoryException; its class alone
 * distinguishes it.
 */
package MITI.server.services.repository;

public class DuplicateLabelException extends RepositoryException {

	private static final long serialVersionUID = 1L;

	public DuplicateLabelException(String mess) {
		super(mess);
	}

	public DuplicateLabelException(String mess, Throwable ex) {
		super(mess, ex);
	}


}
