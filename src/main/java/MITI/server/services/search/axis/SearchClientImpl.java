/*
 * Implements the Search contract on the client by sending each operation through one ServiceCall
 * bound to the service address. The method passes its arguments unchanged in signature order,
 * names the expected result type, and names RepositoryException as the service's fault class. No
 * result is cached, so every search is a separate remote round trip.
 */
package MITI.server.services.search.axis;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.axis.ServiceCall;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.filters.FilterCriteria;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.RepositoryException;
import MITI.server.services.search.Search;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * Client side of the Search service: each operation is one SOAP call to the service's address
 * (ServiceCall), whose faults come back as the contract's exceptions.
 */
public class SearchClientImpl extends Search {

	/**
	 * Created once per client and shared by all its calls.
	 */
	private final ServiceCall call;

	public SearchClientImpl(URL address) {
		// The Search class is passed so the call is bound to this contract's operations and not to
		// another service's.
		call = new ServiceCall(address, Search.class);
	}

	public Entity[] searchTechnicalEntities(SessionHandle sessionHandle, ObjectIdentifier objectId, FilterCriteria filterCriteria, AttributeType[] attributeTypes, int pageSize, int pageNumber)
	throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		// The operation name must match the abstract method; pageSize and pageNumber are autoboxed
		// and passed after the objects, in the order the signature lists them.
		return call.invoke("searchTechnicalEntities", Entity[].class, RepositoryException.class, sessionHandle, objectId, filterCriteria, attributeTypes, pageSize, pageNumber);
	}
}
