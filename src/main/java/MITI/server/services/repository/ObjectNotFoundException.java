/*
 * A plain RepositoryException subclass that forwards message and cause unchanged and differs from
 * its siblings only by class.
 */
package MITI.server.services.repository;

public class ObjectNotFoundException extends RepositoryException {

	private static final long serialVersionUID = 1L;

	public ObjectNotFoundException(String mess) {
		super(mess);
	}

	public ObjectNotFoundException(String mess, Throwable ex) {
		super(mess, ex);
	}


}
