/*
 * Implements the Mapping contract by forwarding each method to a single ServiceCall bound to the
 * given address. Each call names the remote operation, gives the expected result type and the
 * exception class for service faults, and passes the arguments in declared order.
 */
package MITI.server.services.mapping.axis;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.axis.ServiceCall;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.mapping.Mapping;
import MITI.server.services.mapping.MappingDesignModelVersion;
import MITI.server.services.mapping.MappingException;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * Client side of the Mapping service: each operation is one SOAP call to the service's address
 * (ServiceCall), whose faults come back as the contract's exceptions.
 */
public class MappingClientImpl extends Mapping {

	/**
	 * Built once in the constructor and shared by both operations of this client.
	 */
	private final ServiceCall call;

	public MappingClientImpl(URL address) {
		call = new ServiceCall(address, Mapping.class);
	}

	public MappingDesignModelVersion[] getModelVersions(SessionHandle sessionHandle, ObjectIdentifier mappingId, String connectionName)
	throws AuthenticationException, AuthorizationException, MappingException, RemoteException {
		// The operation name must match the remote operation exactly, and the arguments must stay
		// in the same order as in the signature.
		return call.invoke("getModelVersions", MappingDesignModelVersion[].class, MappingException.class, sessionHandle, mappingId, connectionName);
	}

	public void replaceConnections(SessionHandle sessionHandle, ObjectIdentifier mappingId, ObjectIdentifier[] modelVersionIds, String[] connectionNames)
	throws AuthenticationException, AuthorizationException, MappingException, RemoteException {
		// The result type is null because the operation returns nothing. Both arrays are sent as
		// given, so keeping each id paired with the name at the same index is the caller's job.
		call.invoke("replaceConnections", null, MappingException.class, sessionHandle, mappingId, modelVersionIds, connectionNames);
	}
}
