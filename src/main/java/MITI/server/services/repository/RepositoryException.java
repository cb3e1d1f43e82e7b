/*
 * Common parent of the other repository exception classes here; it forwards the message and
 * optional cause to MIRException.
 */
package MITI.server.services.repository;

import MITI.MIRException;

public class RepositoryException extends MIRException {

	private static final long serialVersionUID = 1L;

	public RepositoryException(String mess) {
		super(mess);
	}

	public RepositoryException(String mess, Throwable ex) {
		super(mess, ex);
	}


}
