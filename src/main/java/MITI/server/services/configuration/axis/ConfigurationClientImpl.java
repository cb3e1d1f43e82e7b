/*
 * Implements both Configuration operations by forwarding each to one ServiceCall, created once in
 * the constructor for the given address and bound to the Configuration contract class.
 */
package MITI.server.services.configuration.axis;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.axis.ServiceCall;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.configuration.Configuration;
import MITI.server.services.configuration.ConfigurationException;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * Client side of the Configuration service: each operation is one SOAP call to the service's address
 * (ServiceCall), whose faults come back as the contract's exceptions.
 */
public class ConfigurationClientImpl extends Configuration {

	private final ServiceCall call;

	public ConfigurationClientImpl(URL address) {
		call = new ServiceCall(address, Configuration.class);
	}

	public ObjectIdentifier createFolder(SessionHandle sessionHandle, ObjectIdentifier configurationVersionId, String name, ObjectIdentifier parentId, String description)
	throws AuthenticationException, AuthorizationException, ConfigurationException, RemoteException {
		// The operation name equals the method's own name; ObjectIdentifier.class is the result
		// type, ConfigurationException.class the fault, then the arguments in parameter order,
		// with parentId null for a top-level folder.
		return call.invoke("createFolder", ObjectIdentifier.class, ConfigurationException.class, sessionHandle, configurationVersionId, name, parentId, description);
	}

	public void delete(SessionHandle sessionHandle, ObjectIdentifier configurationVersionId, ObjectIdentifier[] objectIds)
	throws AuthenticationException, AuthorizationException, ConfigurationException, RemoteException {
		// A null result class marks an operation with nothing to return; objectIds goes as one
		// array argument.
		call.invoke("delete", null, ConfigurationException.class, sessionHandle, configurationVersionId, objectIds);
	}
}
