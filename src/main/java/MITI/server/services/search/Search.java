package MITI.server.services.search;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.filters.FilterCriteria;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.RepositoryException;

import java.rmi.RemoteException;

/**
 * Text search over the technical entities of the repository.
 */
public abstract class Search {

	/**
	 * Returns one page (numbered from 1) of at most pageSize entities found under the given object
	 * that match the filters, each with the given attributes.
	 */
	public abstract Entity[] searchTechnicalEntities(SessionHandle sessionHandle, ObjectIdentifier objectId, FilterCriteria filterCriteria, AttributeType[] attributeTypes, int pageSize, int pageNumber)
	throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;
}
