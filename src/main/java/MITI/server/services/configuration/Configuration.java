package MITI.server.services.configuration;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.rmi.RemoteException;

/**
 * Folders inside a configuration version.
 */
public abstract class Configuration {

	/**
	 * Creates a folder in a configuration version under the given parent (null: at the top of the
	 * configuration) and returns its id.
	 */
	public abstract ObjectIdentifier createFolder(SessionHandle sessionHandle, ObjectIdentifier configurationVersionId, String name, ObjectIdentifier parentId, String description)
	throws AuthenticationException, AuthorizationException, ConfigurationException, RemoteException;

	/**
	 * Deletes objects of a configuration version.
	 */
	public abstract void delete(SessionHandle sessionHandle, ObjectIdentifier configurationVersionId, ObjectIdentifier[] objectIds)
	throws AuthenticationException, AuthorizationException, ConfigurationException, RemoteException;
}
