package MITI.server.repositoryserver;

import MITI.server.services.authentication.AuthenticationInternal;
import MITI.server.services.authentication.LDAPQuery;
import MITI.server.services.authentication.LDAPServer;
import MITI.server.services.authentication.Version;
import MITI.server.services.authentication.util.PasswordEncoder;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.AuthenticationValidator;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.SessionInfo;
import MITI.util.Encryption;
import MITI.util.VersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

/**
 * Stand-in for the repository server's authentication service: logins against the users file of
 * the data directory (users.properties, login = password as PasswordEncoder gives it; the
 * administrator is written on first start with the password of the settings), login and operation
 * sessions kept in memory (their ids go on after the highest one of the saved log), the
 * authentication mode and the LDAP server and queries kept in the store. Reading users from LDAP
 * is not done by this stand-in.
 */
public class AuthenticationBackend extends AuthenticationInternal {

	/** A login session or an operation session under one. */
	static class Session {
		SessionHandle handle;
		String operationName;
		ObjectIdentifier operationObject;
		short status = 0;
		long startTime = System.currentTimeMillis();
		long endTime = 0;
		boolean loggedOut = false;
	}

	private static final String NOT_SUPPORTED = "Not supported by this stand-in of the repository server: ";

	private final RepositoryServer server;
	private final File usersFile;
	private final Map<Integer, Session> sessions = new LinkedHashMap<Integer, Session>();
	private final SecureRandom random = new SecureRandom();
	private int nextSessionId = 1;

	public AuthenticationBackend(RepositoryServer server, String adminPassword) throws IOException {
		this.server = server;
		this.usersFile = new File(server.getDataDirectory(), "users.properties");
		Properties users = readUsers();
		if (!users.containsKey(ADMIN_USER_NAME)) {
			users.setProperty(ADMIN_USER_NAME, PasswordEncoder.encodePassword(adminPassword));
			try (OutputStream out = new FileOutputStream(usersFile)) {
				users.store(out, "login = password as PasswordEncoder gives it");
			}
		}
		synchronized (server.getStore()) {
			for (Store.Event e : server.getStore().events) {
				nextSessionId = Math.max(nextSessionId, e.sessionId + 1);
			}
		}
	}

	private Properties readUsers() throws IOException {
		return FurtherServices.load(usersFile);
	}

	/** The session of the handle; fails for an unknown, ended or forged handle. */
	synchronized Session check(SessionHandle handle) throws AuthenticationException {
		Session session = handle == null ? null : sessions.get(handle.getSessionId());
		if (session == null || session.loggedOut || session.handle.getVerificationKey() == null
				|| !session.handle.getVerificationKey().equals(handle.getVerificationKey())) {
			throw new AuthenticationException("Invalid session: log in first.");
		}
		return session;
	}

	/** The session of the operation id (an operation session's id); null when there is none. */
	synchronized Session find(int sessionId) {
		return sessions.get(sessionId);
	}

	private synchronized Session open(int userId, String userName, int parentSessionId) {
		SessionHandle handle = new SessionHandle();
		handle.setSessionId(nextSessionId++);
		handle.setVerificationKey(Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
		handle.setUserId(userId);
		handle.setUserName(userName);
		handle.setUserFullName(userName);
		handle.setParentSessionId(parentSessionId);
		Session session = new Session();
		session.handle = handle;
		sessions.put(handle.getSessionId(), session);
		AuthenticationValidator.addSession(handle);
		return session;
	}

	@Override
	public Version getServerVersion() throws RemoteException, AuthenticationException {
		Version version = new Version();
		VersionInfo info = VersionInfo.loadMitiJar(AuthenticationBackend.class);
		version.setVersion(info != null && info.getVersionString() != null ? info.getVersionString() : "");
		return version;
	}

	@Override
	public SessionHandle loginEncrypted(String sUserName, String sCryptedPassword, AttributeValue[] attributes, boolean bGroupAuth) throws RemoteException, AuthenticationException {
		return loginPlainText(sUserName, Encryption.decrypt(sCryptedPassword), attributes, bGroupAuth);
	}

	@Override
	public SessionHandle loginPlainText(String login, String password, AttributeValue[] attributes, boolean bGroupAuth) throws RemoteException, AuthenticationException {
		String stored;
		try {
			stored = login == null ? null : readUsers().getProperty(login);
		} catch (IOException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		if (stored == null || password == null || !stored.equals(PasswordEncoder.encodePassword(password))) {
			throw new AuthenticationException("Wrong user name or password.");
		}
		Store.Obj user = server.getRepositoryBackend().user(login);
		return open(user.id, login, 0).handle;
	}

	@Override
	public SessionHandle createSystemSession() throws RemoteException, AuthenticationException, AuthorizationException {
		return open(SYSTEM_USER.getObjectId(), SYSTEM_USER_NAME, 0).handle;
	}

	@Override
	public synchronized boolean logout(SessionHandle hSessionHandle) throws RemoteException, AuthenticationException {
		Session session = check(hSessionHandle);
		session.loggedOut = true;
		AuthenticationValidator.removeSession(session.handle);
		if (session.endTime == 0) {
			session.endTime = System.currentTimeMillis();
		}
		if (session.operationName == null) {
			sessions.remove(hSessionHandle.getSessionId());
		}
		return true;
	}

	@Override
	public synchronized SessionHandle createOperationSession(SessionHandle hSessionHandle, String sModelName, ObjectIdentifier oidObjectId) throws RemoteException, AuthenticationException {
		Session parent = check(hSessionHandle);
		Session session = open(parent.handle.getUserId(), parent.handle.getUserName(), parent.handle.getSessionId());
		session.operationName = sModelName;
		session.operationObject = oidObjectId;
		return session.handle;
	}

	private Session operation(int iReturnCode) throws AuthenticationException {
		Session session = find(iReturnCode);
		if (session == null || session.operationName == null) {
			throw new AuthenticationException("No operation " + iReturnCode + ".");
		}
		return session;
	}

	@Override
	public synchronized boolean isChildSession(SessionHandle sessHandle, int iReturnCode) throws RemoteException, AuthenticationException {
		check(sessHandle);
		Session session = find(iReturnCode);
		return session != null && session.handle.getParentSessionId() == sessHandle.getSessionId();
	}

	@Override
	public synchronized ObjectIdentifier getOperationObject(SessionHandle sessHandle, int iReturnCode) throws RemoteException, AuthenticationException {
		check(sessHandle);
		return operation(iReturnCode).operationObject;
	}

	@Override
	public synchronized void changeOperationObject(SessionHandle sessHandle, ObjectIdentifier oidObjectId) throws RemoteException, AuthenticationException {
		check(sessHandle).operationObject = oidObjectId;
	}

	@Override
	public synchronized void purgeOperation(SessionHandle sessHandle, int iReturnCode) throws RemoteException, AuthenticationException {
		check(sessHandle);
		Session session = operation(iReturnCode);
		if (session.status == 1) {
			throw new AuthenticationException("Operation " + iReturnCode + " is still running.");
		}
		sessions.remove(iReturnCode);
		AuthenticationValidator.removeSession(session.handle);
	}

	@Override
	public synchronized SessionInfo[] listOperationSessions(SessionHandle sessHandle, String[] sOperationNames, ObjectIdentifier[] oidMartIds) throws RemoteException, AuthenticationException {
		check(sessHandle);
		List<SessionInfo> result = new ArrayList<SessionInfo>();
		for (Session session : sessions.values()) {
			if (session.operationName == null
					|| (sOperationNames != null && !contains(sOperationNames, session.operationName))
					|| (oidMartIds != null && !contains(oidMartIds, session.operationObject))) {
				continue;
			}
			result.add(info(session));
		}
		return result.toArray(new SessionInfo[result.size()]);
	}

	synchronized SessionInfo info(Session session) {
		SessionInfo info = new SessionInfo();
		info.setSessionId(session.handle.getSessionId());
		info.setUserId(session.handle.getUserId());
		info.setType(session.operationName == null ? 0 : 1);
		info.setStatus(session.status);
		if (session.operationObject instanceof ObjectDefinition) {
			info.setMainObjectId((ObjectDefinition) session.operationObject);
		} else if (session.operationObject != null) {
			info.setMainObjectId(new ObjectDefinition(session.operationObject, (short) 0));
		}
		info.setStartTime(session.startTime);
		info.setEndTime(session.endTime);
		return info;
	}

	private static boolean contains(String[] names, String name) {
		for (String n : names) {
			if (n.equals(name)) {
				return true;
			}
		}
		return false;
	}

	private static boolean contains(ObjectIdentifier[] ids, ObjectIdentifier id) {
		for (ObjectIdentifier i : ids) {
			if (id != null && i.getModelId() == id.getModelId() && i.getObjectId() == id.getObjectId()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public synchronized short getOperationStatus(SessionHandle sessHandle, int iReturnCode) throws RemoteException, AuthenticationException {
		check(sessHandle);
		return operation(iReturnCode).status;
	}

	@Override
	public synchronized void updateOperationStatus(SessionHandle sessHandle, int iReturnCode, short shStatus) throws RemoteException, AuthenticationException {
		check(sessHandle);
		Session session = operation(iReturnCode);
		session.status = shStatus;
		if (shStatus == 2 || shStatus == 3) {
			session.endTime = System.currentTimeMillis();
		}
	}

	private void checkAdministrator(SessionHandle handle) throws AuthenticationException, AuthorizationException {
		Session session = check(handle);
		if (!ADMIN_USER_NAME.equals(session.handle.getUserName()) && !SYSTEM_USER_NAME.equals(session.handle.getUserName())) {
			throw new AuthorizationException("Only the administrator may do this.");
		}
	}

	private Store.Obj repository() {
		return server.getStore().get(-1);
	}

	@Override
	public void setAuthenticationMode(SessionHandle hSessionHandle, byte mode) throws AuthorizationException, RemoteException, AuthenticationException {
		checkAdministrator(hSessionHandle);
		Store store = server.getStore();
		synchronized (store) {
			repository().attributes.put((short) 415, Byte.toString(mode));
			server.getRepositoryBackend().audit(hSessionHandle, "UPDATE", repository());
			store.save();
		}
	}

	@Override
	public byte getAuthenticationMode(SessionHandle hSessionHandle) throws AuthorizationException, RemoteException, AuthenticationException {
		check(hSessionHandle);
		String mode = repository().attributes.get((short) 415);
		return mode == null ? 0 : Byte.parseByte(mode);
	}

	@Override
	public void testLDAPServerInfo(SessionHandle hSessionHandle, String url, String user, String password) throws AuthorizationException, RemoteException, AuthenticationException {
		checkAdministrator(hSessionHandle);
		java.util.Hashtable<String, String> environment = new java.util.Hashtable<String, String>();
		environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		environment.put(Context.PROVIDER_URL, url);
		environment.put(Context.SECURITY_AUTHENTICATION, "simple");
		environment.put(Context.SECURITY_PRINCIPAL, user == null ? "" : user);
		environment.put(Context.SECURITY_CREDENTIALS, password == null ? "" : LDAPServer.decode(password));
		try {
			new InitialDirContext(environment).close();
		} catch (NamingException e) {
			throw new AuthenticationException("LDAP server " + url + ": " + e.getMessage());
		}
	}

	private Store.Obj ldapServer() {
		Store store = server.getStore();
		List<Integer> ids = store.linked(repository(), (short) 995);
		return ids.isEmpty() ? null : store.get(ids.get(0));
	}

	@Override
	public void setLDAPServerInfo(SessionHandle sessionHandle, String serverType, String url, String user, String password, String login, String name, String email, String description, String groupMember, String groupSearch) throws AuthorizationException, RemoteException, AuthenticationException {
		checkAdministrator(sessionHandle);
		Store store = server.getStore();
		synchronized (store) {
			Store.Obj o = ldapServer();
			String code = o == null ? "CREATE" : "UPDATE";
			LDAPServer ldap = new LDAPServer();
			if (o == null) {
				o = store.create(0, (short) 324, "LDAP");
				store.link(repository(), o, (short) 995);
			} else {
				ldap.setPassword(o.attributes.get((short) 411));
			}
			ldap.update(serverType, url, user, password, login, name, email, description, groupMember, groupSearch);
			o.attributes.put((short) 421, url);
			o.attributes.put((short) 414, user);
			o.attributes.put((short) 411, ldap.getPassword());
			o.attributes.put((short) 409, ldap.serialize());
			server.getRepositoryBackend().audit(sessionHandle, code, o);
			store.save();
		}
	}

	@Override
	public void deleteLDAPServerInfo(SessionHandle sessionHandle) throws AuthorizationException, RemoteException, AuthenticationException {
		checkAdministrator(sessionHandle);
		Store store = server.getStore();
		synchronized (store) {
			Store.Obj o = ldapServer();
			if (o != null) {
				store.delete(o);
				server.getRepositoryBackend().audit(sessionHandle, "DELETE", o);
				store.save();
			}
		}
	}

	@Override
	public LDAPServer getLDAPServerInfo(SessionHandle sessionHandle) throws AuthorizationException, RemoteException, AuthenticationException {
		checkAdministrator(sessionHandle);
		Store.Obj o = ldapServer();
		if (o == null) {
			return null;
		}
		LDAPServer ldap = new LDAPServer();
		ldap.deserialize(server.getRepositoryBackend().definition(o, true));
		return ldap;
	}

	@Override
	public ObjectDefinition createLDAPQuery(SessionHandle sessionHandle, String name, String groupDn, String searchRoot, String filter, ObjectIdentifier userGroup) throws AuthorizationException, RemoteException, AuthenticationException {
		checkAdministrator(sessionHandle);
		Store store = server.getStore();
		synchronized (store) {
			Store.Obj ldap = ldapServer();
			if (ldap == null) {
				throw new AuthorizationException("No LDAP server is set.");
			}
			Store.Obj o = store.create(0, (short) 323, name);
			store.link(ldap, o, (short) 993);
			writeQuery(store, o, name, groupDn, searchRoot, filter, userGroup);
			server.getRepositoryBackend().audit(sessionHandle, "CREATE", o);
			return server.getRepositoryBackend().definition(o, false);
		}
	}

	private void writeQuery(Store store, Store.Obj o, String name, String groupDn, String searchRoot, String filter, ObjectIdentifier userGroup) throws AuthorizationException {
		LDAPQuery query = new LDAPQuery(new ObjectDefinition(-1, o.id, (short) 323, name), null);
		query.update(name, groupDn, searchRoot, filter);
		o.name = name;
		o.attributes.put((short) 404, query.serialize());
		o.attributes.put((short) 405, Long.toString(query.getLastModification()));
		for (Integer old : store.linked(o, (short) 992)) {
			store.unlink(o, store.get(old), (short) 992);
		}
		if (userGroup != null) {
			Store.Obj group = store.get(userGroup.getObjectId());
			if (group == null || group.type != 170) {
				throw new AuthorizationException("No user group " + userGroup.getObjectId() + ".");
			}
			store.link(o, group, (short) 992);
		}
		store.save();
	}

	private Store.Obj query(ObjectIdentifier id) throws AuthorizationException {
		Store.Obj o = id == null ? null : server.getStore().get(id.getObjectId());
		if (o == null || o.type != 323) {
			throw new AuthorizationException("No LDAP query " + (id == null ? null : id.getObjectId()) + ".");
		}
		return o;
	}

	@Override
	public void updateLDAPQuery(SessionHandle sessionHandle, ObjectIdentifier ldapQueryId, String name, String groupDn, String searchRoot, String filter, ObjectIdentifier userGroup) throws AuthorizationException, RemoteException, AuthenticationException {
		checkAdministrator(sessionHandle);
		Store store = server.getStore();
		synchronized (store) {
			writeQuery(store, query(ldapQueryId), name, groupDn, searchRoot, filter, userGroup);
			server.getRepositoryBackend().audit(sessionHandle, "UPDATE", query(ldapQueryId));
		}
	}

	@Override
	public void deleteLDAPQuery(SessionHandle sessionHandle, ObjectIdentifier oid) throws AuthorizationException, RemoteException, AuthenticationException {
		checkAdministrator(sessionHandle);
		Store store = server.getStore();
		synchronized (store) {
			Store.Obj o = query(oid);
			store.delete(o);
			server.getRepositoryBackend().audit(sessionHandle, "DELETE", o);
			store.save();
		}
	}

	@Override
	public LDAPQuery[] listLDAPQueries(SessionHandle sessionHandle) throws AuthorizationException, RemoteException, AuthenticationException {
		checkAdministrator(sessionHandle);
		Store store = server.getStore();
		List<LDAPQuery> result = new ArrayList<LDAPQuery>();
		synchronized (store) {
			Store.Obj ldap = ldapServer();
			if (ldap != null) {
				for (Integer id : store.linked(ldap, (short) 993)) {
					Store.Obj o = store.get(id);
					List<Integer> groups = store.linked(o, (short) 992);
					LDAPQuery query = new LDAPQuery(server.getRepositoryBackend().definition(o, false),
							groups.isEmpty() ? null : server.getRepositoryBackend().definition(store.get(groups.get(0)), false));
					query.deserialize(o.attributes.get((short) 404), null);
					query.setLastModification(Long.parseLong(o.attributes.get((short) 405)));
					result.add(query);
				}
			}
		}
		return result.toArray(new LDAPQuery[result.size()]);
	}

	@Override
	public synchronized int getActiveSessionCount(SessionHandle sessionHandle, ObjectIdentifier mimHandler) throws AuthorizationException, RemoteException, AuthenticationException {
		check(sessionHandle);
		int count = 0;
		for (Session session : sessions.values()) {
			if (!session.loggedOut && session.operationName == null) {
				count++;
			}
		}
		return count;
	}

	@Override
	public ObjectDefinition getUserByName(SessionHandle hSessionHandle, String login) throws RemoteException, AuthenticationException, AuthorizationException {
		check(hSessionHandle);
		try {
			if (!readUsers().containsKey(login)) {
				return null;
			}
		} catch (IOException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return server.getRepositoryBackend().definition(server.getRepositoryBackend().user(login), false);
	}

	@Override
	public HashMap<String, UserInfo> fetchLDAPUsers(SessionHandle sessionHandle) throws AuthorizationException, RemoteException, AuthenticationException {
		// Unlike the real service, which reads user entries from the configured LDAP server, this
		// stub never contacts one. It always throws AuthorizationException, even when
		// setLDAPServerInfo has saved a server.
		throw new AuthorizationException(NOT_SUPPORTED + "reading users from an LDAP server");
	}

	@Override
	public synchronized int getFloatingSessionCount() throws RemoteException {
		int count = 0;
		for (Session session : sessions.values()) {
			if (!session.loggedOut && session.operationName == null && !session.handle.isNamedLicense()) {
				count++;
			}
		}
		return count;
	}

	@Override
	public synchronized int getNamedSessionCount() throws AuthorizationException, RemoteException, AuthenticationException {
		int count = 0;
		for (Session session : sessions.values()) {
			if (!session.loggedOut && session.operationName == null && session.handle.isNamedLicense()) {
				count++;
			}
		}
		return count;
	}

	@Override
	public List<String> searchGroups(SessionHandle sessionHandle, ObjectDefinition queryId, String option) throws AuthorizationException, RemoteException, AuthenticationException {
		// Unlike the real service, which runs the group search against the LDAP server, this stub
		// always throws AuthorizationException.
		throw new AuthorizationException(NOT_SUPPORTED + "searching groups on an LDAP server");
	}
}
