/*
 * Declares the user and group administration a client can ask of the server: creating users and
 * groups, listing groups, adding users to groups, granting groups roles on objects and setting a
 * group's default configuration. Every method takes the caller's SessionHandle first and declares
 * the same four exceptions. AuthorizationClientImpl implements each method as a remote call.
 */
package MITI.server.services.authorization;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.RepositoryException;

import java.rmi.RemoteException;

/**
 * Users, user groups (roles) and the security roles they are granted on repository objects.
 */
public abstract class Authorization {

	/**
	 * Creates a user; the password is given as PasswordEncoder encodes it, and the user logs in
	 * with the plain one. An external user is one of the LDAP server, known there by the external id.
	 */
	public abstract User createUser(SessionHandle sessionHandle, String name, String password, String fullName, String email, String description, String externalId, boolean isExternal)
	throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Creates a group and returns it with its identifier and name; isBusinessUser and isExternal
	 * are passed through as given.
	 */
	public abstract UserGroup createUserGroup(SessionHandle sessionHandle, String name, String description, String externalId, boolean isBusinessUser, boolean isExternal)
	throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Returns the groups as UserGroup beans of id and name. Those ids are what addUserToGroup,
	 * grantSecurityRole and setUserGroupDefaultConfiguration take as groupId.
	 */
	public abstract UserGroup[] listUserGroups(SessionHandle sessionHandle)
	throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Both arguments are object identifiers, for example the id of a User returned by createUser
	 * and the id of a group from listUserGroups.
	 */
	public abstract void addUserToGroup(SessionHandle sessionHandle, ObjectIdentifier userId, ObjectIdentifier groupId)
	throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Grants a user group a security role on a repository object: 2 write, 3 administration. With
	 * recursive, the objects it holds get the same role.
	 */
	public abstract void grantSecurityRole(SessionHandle sessionHandle, ObjectIdentifier objectId, int securityRole, ObjectIdentifier groupId, boolean recursive)
	throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Sets the configuration the members of a user group start in; null clears it.
	 */
	public abstract void setUserGroupDefaultConfiguration(SessionHandle sessionHandle, ObjectIdentifier groupId, ObjectIdentifier configurationId)
	throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;
}
