/*
 * Implements Authorization by forwarding every method to one ServiceCall bound to the service URL
 * given at construction. Each method passes its own name, the class it expects back,
 * RepositoryException as the extra fault type, and then its arguments in declared order. Methods
 * that return void pass null as the expected class. The instance keeps no other state.
 */
package MITI.server.services.authorization.axis;

import MITI.server.services.authorization.Authorization;
import MITI.server.services.authorization.User;
import MITI.server.services.authorization.UserGroup;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.axis.ServiceCall;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.RepositoryException;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * Client side of the Authorization service: each operation is one SOAP call to the service's address
 * (ServiceCall), whose faults come back as the contract's exceptions.
 */
public class AuthorizationClientImpl extends Authorization {

	/**
	 * Created once in the constructor and reused for every call.
	 */
	private final ServiceCall call;

	/**
	 * The address is given to ServiceCall together with the Authorization class, the contract the
	 * operations come from.
	 */
	public AuthorizationClientImpl(URL address) {
		call = new ServiceCall(address, Authorization.class);
	}

	public User createUser(SessionHandle sessionHandle, String name, String password, String fullName, String email, String description, String externalId, boolean isExternal)
	throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		// The string, not the Java method, names the remote operation, so the two must be renamed
		// together.
		return call.invoke("createUser", User.class, RepositoryException.class, sessionHandle, name, password, fullName, email, description, externalId, isExternal);
	}

	public UserGroup createUserGroup(SessionHandle sessionHandle, String name, String description, String externalId, boolean isBusinessUser, boolean isExternal)
	throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		return call.invoke("createUserGroup", UserGroup.class, RepositoryException.class, sessionHandle, name, description, externalId, isBusinessUser, isExternal);
	}

	public UserGroup[] listUserGroups(SessionHandle sessionHandle)
	throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		return call.invoke("listUserGroups", UserGroup[].class, RepositoryException.class, sessionHandle);
	}

	public void addUserToGroup(SessionHandle sessionHandle, ObjectIdentifier userId, ObjectIdentifier groupId)
	throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		// null in place of a result class marks an operation with no return value; whatever invoke
		// returns is discarded.
		call.invoke("addUserToGroup", null, RepositoryException.class, sessionHandle, userId, groupId);
	}

	public void grantSecurityRole(SessionHandle sessionHandle, ObjectIdentifier objectId, int securityRole, ObjectIdentifier groupId, boolean recursive)
	throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		// securityRole and recursive are passed as a plain int and boolean, so the role number is
		// sent as the caller gave it.
		call.invoke("grantSecurityRole", null, RepositoryException.class, sessionHandle, objectId, securityRole, groupId, recursive);
	}

	public void setUserGroupDefaultConfiguration(SessionHandle sessionHandle, ObjectIdentifier groupId, ObjectIdentifier configurationId)
	throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		call.invoke("setUserGroupDefaultConfiguration", null, RepositoryException.class, sessionHandle, groupId, configurationId);
	}
}
