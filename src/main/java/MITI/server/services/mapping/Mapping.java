package MITI.server.services.mapping;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.rmi.RemoteException;

/**
 * The connections of a mapping design and the model versions they are resolved to.
 */
public abstract class Mapping {

	/**
	 * Lists the connections of a mapping with their model versions; with a connection name, only
	 * that connection.
	 */
	public abstract MappingDesignModelVersion[] getModelVersions(SessionHandle sessionHandle, ObjectIdentifier mappingId, String connectionName)
	throws AuthenticationException, AuthorizationException, MappingException, RemoteException;

	/**
	 * Resolves each named connection of a mapping to the model version at the same position.
	 */
	public abstract void replaceConnections(SessionHandle sessionHandle, ObjectIdentifier mappingId, ObjectIdentifier[] modelVersionIds, String[] connectionNames)
	throws AuthenticationException, AuthorizationException, MappingException, RemoteException;
}
