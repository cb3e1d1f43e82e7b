package MITI.server.repositoryserver;

import MITI.sdk.MIRAssociationType;
import MITI.sdk.MIRAttributeType;
import MITI.sdk.MIRElementType;
import MITI.server.services.authentication.Authentication;
import MITI.server.services.authorization.Authorization;
import MITI.server.services.authorization.User;
import MITI.server.services.authorization.UserGroup;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.IllegalNameException;
import MITI.server.services.repository.Repository;
import MITI.server.services.repository.RepositoryException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the repository server's authorization service. Users and user groups are USER and
 * USER_GROUP objects of the store under the repository, a user's password is written to the users
 * file the authentication backend logs in against (users.properties), and the security roles
 * granted to groups on repository objects are kept in security-roles.properties of the data
 * directory ("object id.group id" = role). Only the administrator changes them. External (LDAP)
 * users and groups are not made by this stand-in, which reads no LDAP server.
 */
public class AuthorizationBackend extends Authorization {

	static final String SECURITY_ROLES = "security-roles.properties";
	private static final String USERS = "users.properties";

	private final RepositoryServer server = FurtherServices.server();
	private final RepositoryBackend repository = server.getRepositoryBackend();
	private final Store store = server.getStore();

	private void checkAdministrator(SessionHandle sessionHandle) throws AuthenticationException, AuthorizationException {
		String user = FurtherServices.check(sessionHandle).handle.getUserName();
		if (!Authentication.ADMIN_USER_NAME.equals(user) && !Authentication.SYSTEM_USER_NAME.equals(user)) {
			throw new AuthorizationException("Only the administrator may change users, groups and security roles.");
		}
	}

	private Store.Obj object(ObjectIdentifier id, short type) throws RepositoryException {
		Store.Obj o = repository.object(id);
		if (o.type != type) {
			throw new RepositoryException("\"" + o.name + "\" is no " + MIRElementType.toString(type) + ".");
		}
		return o;
	}

	private static void checkInternal(boolean isExternal) throws RepositoryException {
		// The real service accepts isExternal true, but this stub refuses it. The refusal comes
		// before createUser or createUserGroup touches users.properties or the store, so a refused
		// call changes nothing.
		if (isExternal) {
			throw new RepositoryException(RepositoryBackend.NOT_SUPPORTED + "external (LDAP) users and groups");
		}
	}

	@Override
	public User createUser(SessionHandle sessionHandle, String name, String password, String fullName, String email, String description, String externalId, boolean isExternal) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		checkAdministrator(sessionHandle);
		checkInternal(isExternal);
		synchronized (store) {
			if (name == null || name.trim().length() == 0 || password == null) {
				throw new IllegalNameException("A user needs a name and a password.");
			}
			Store.Obj user;
			try {
				Properties users = FurtherServices.load(USERS);
				if (users.containsKey(name)) {
					throw new IllegalNameException("A user \"" + name + "\" exists already.");
				}
				users.setProperty(name, password);
				FurtherServices.save(USERS, users);
			} catch (IOException e) {
				throw new RepositoryException(e.getMessage(), e);
			}
			user = repository.user(name);
			user.attributes.put(MIRAttributeType.USER__FULL_NAME, fullName == null ? name : fullName);
			if (email != null) {
				user.attributes.put(MIRAttributeType.SECURITY_OBJECT__EMAIL, email);
			}
			if (description != null) {
				user.attributes.put(MIRAttributeType.ELEMENT__DESCRIPTION, description);
			}
			repository.audit(sessionHandle, "CREATE", user);
			store.save();
			return new User(repository.definition(user, false));
		}
	}

	@Override
	public UserGroup createUserGroup(SessionHandle sessionHandle, String name, String description, String externalId, boolean isBusinessUser, boolean isExternal) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		checkAdministrator(sessionHandle);
		checkInternal(isExternal);
		synchronized (store) {
			if (name == null || name.trim().length() == 0) {
				throw new IllegalNameException("Illegal name \"" + name + "\".");
			}
			for (UserGroup group : listUserGroups(sessionHandle)) {
				if (group.getName().equals(name)) {
					throw new IllegalNameException("A user group \"" + name + "\" exists already.");
				}
			}
			Store.Obj group = store.create(0, MIRElementType.USER_GROUP, name);
			store.link(store.get(Repository.ROOT.getObjectId()), group, MIRAssociationType.REPOSITORY__USER_GROUP);
			if (description != null) {
				group.attributes.put(MIRAttributeType.ELEMENT__DESCRIPTION, description);
			}
			group.attributes.put(MIRAttributeType.USER_GROUP__BUSINESS, Boolean.toString(isBusinessUser));
			repository.audit(sessionHandle, "CREATE", group);
			store.save();
			return new UserGroup(repository.definition(group, false), name);
		}
	}

	@Override
	public UserGroup[] listUserGroups(SessionHandle sessionHandle) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		FurtherServices.check(sessionHandle);
		List<UserGroup> groups = new ArrayList<UserGroup>();
		synchronized (store) {
			for (Integer id : store.linked(store.get(Repository.ROOT.getObjectId()), MIRAssociationType.REPOSITORY__USER_GROUP)) {
				Store.Obj group = store.get(id);
				groups.add(new UserGroup(repository.definition(group, false), group.name));
			}
		}
		return groups.toArray(new UserGroup[groups.size()]);
	}

	@Override
	public void addUserToGroup(SessionHandle sessionHandle, ObjectIdentifier userId, ObjectIdentifier groupId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		checkAdministrator(sessionHandle);
		synchronized (store) {
			store.link(object(groupId, MIRElementType.USER_GROUP), object(userId, MIRElementType.USER), MIRAssociationType.USER_GROUP__USER);
			repository.audit(sessionHandle, "UPDATE", object(groupId, MIRElementType.USER_GROUP));
			store.save();
		}
	}

	/** Notes the role of the group on o and, when recursive, on what o owns. */
	private void grant(Properties roles, Store.Obj o, int securityRole, Store.Obj group, boolean recursive) {
		roles.setProperty(o.id + "." + group.id, Integer.toString(securityRole));
		if (recursive) {
			for (Store.Obj child : store.children(o)) {
				grant(roles, child, securityRole, group, true);
			}
		}
	}

	@Override
	public void grantSecurityRole(SessionHandle sessionHandle, ObjectIdentifier objectId, int securityRole, ObjectIdentifier groupId, boolean recursive) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		checkAdministrator(sessionHandle);
		if (securityRole < 1 || securityRole > 3) {
			throw new RepositoryException("Unknown security role " + securityRole + " (1 read, 2 write, 3 administration).");
		}
		synchronized (store) {
			Store.Obj group = object(groupId, MIRElementType.USER_GROUP);
			try {
				Properties roles = FurtherServices.load(SECURITY_ROLES);
				grant(roles, repository.object(objectId), securityRole, group, recursive);
				FurtherServices.save(SECURITY_ROLES, roles);
			} catch (IOException e) {
				throw new RepositoryException(e.getMessage(), e);
			}
		}
	}

	@Override
	public void setUserGroupDefaultConfiguration(SessionHandle sessionHandle, ObjectIdentifier groupId, ObjectIdentifier configurationId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		checkAdministrator(sessionHandle);
		Store.Obj group = object(groupId, MIRElementType.USER_GROUP);
		if (configurationId != null) {
			repository.link(sessionHandle, groupId, configurationId, MIRAssociationType.USER_GROUP__DEFAULT__CONFIGURATION_CONTENT);
			return;
		}
		synchronized (store) {
			for (Integer id : store.linked(group, MIRAssociationType.USER_GROUP__DEFAULT__CONFIGURATION_CONTENT)) {
				store.unlink(group, store.get(id), MIRAssociationType.USER_GROUP__DEFAULT__CONFIGURATION_CONTENT);
			}
			repository.audit(sessionHandle, "UPDATE", group);
			store.save();
		}
	}
}
