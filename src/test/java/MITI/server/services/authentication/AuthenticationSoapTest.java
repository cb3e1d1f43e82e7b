/*
 * Sends login, logout and LDAP-setting calls through the generated client, the Axis engine in
 * Jetty and the SOAP binding to a backend set before the server starts, and checks that values and
 * exception messages come back intact. OneUserAuthentication is that backend; it holds a session
 * counter and one LDAP setting. The server, client and backend are created once per class, so this
 * state is shared by all tests. Sessions it hands out are registered with AuthenticationValidator,
 * and logout removes them.
 */
package MITI.server.services.authentication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import MITI.server.services.AxisTestServer;
import MITI.server.services.authentication.axis.AuthenticationClientImpl;
import MITI.server.services.authentication.axis.AuthenticationSoapBindingImpl;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthenticationValidator;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.SessionInfo;

/**
 * Log in, out and the LDAP settings through AuthenticationClientImpl, the SOAP engine and
 * AuthenticationSoapBindingImpl to a backend that keeps one user and its sessions.
 */
public class AuthenticationSoapTest
{
	private static AxisTestServer server;
	private static Authentication client;

	@BeforeAll
	static void start() throws Exception
	{
		// Set before the server starts, so the first call already reaches this backend.
		AuthenticationSoapBindingImpl.setImplementation(new OneUserAuthentication());
		server = AxisTestServer.start("/MITI/server/services/server-config.wsdd");
		// The appended service name must match a service declared in the WSDD.
		client = new AuthenticationClientImpl(new URL(server.getBaseUrl() + "/Authentication"));
	}

	@AfterAll
	static void stop() throws Exception
	{
		server.stop();
	}

	@Test
	void loginGivesSessionThatLogoutEnds() throws Exception
	{
		// The backend ignores the attributes, so this only shows that an array of them can be
		// sent.
		SessionHandle session = client.loginEncrypted("Administrator", "secret", new AttributeValue[] { new AttributeValue((short) 1, "client") }, false);
		assertEquals("Administrator", session.getUserName());
		// The backend builds the key from the id, so this equality shows that both fields came
		// back from the SOAP reply.
		assertEquals("key-" + session.getSessionId(), session.getVerificationKey());
		assertTrue(session.isNamedLicense());

		assertTrue(client.logout(session));
		// The session is closed now: the server refuses it before the backend sees it.
		AuthenticationException refused = assertThrows(AuthenticationException.class, () -> client.logout(session));
		assertEquals("The session " + session.getSessionId() + " is not open.", refused.getMessage());
	}

	@Test
	void wrongPasswordIsRefused()
	{
		// A null attribute array must also pass, and the backend's exception message must reach
		// the client unchanged.
		AuthenticationException e = assertThrows(AuthenticationException.class, () -> client.loginEncrypted("Administrator", "wrong", null, false));
		assertEquals("Wrong user name or password.", e.getMessage());
	}

	@Test
	void ldapSettingsGoThereAndBack() throws Exception
	{
		SessionHandle session = client.loginEncrypted("Administrator", "secret", null, false);
		// The backend keeps only the type, URL, user, login and group search, so only kept values
		// are checked.
		client.setLDAPServerInfo(session, "OpenLDAP", "ldap://127.0.0.1:10389", "cn=admin", "pw", "uid", "cn", "mail", "description", "member", "(objectClass=groupOfNames)");

		LDAPServer ldap = client.getLDAPServerInfo(session);
		assertEquals("OpenLDAP", ldap.getServerType());
		assertEquals("ldap://127.0.0.1:10389", ldap.getUrl());
		assertEquals("(objectClass=groupOfNames)", ldap.getGroupSearch());
		// The id and its numbered attribute are set by the backend; reading them back shows that
		// nested attributes survive the round trip.
		assertEquals(7, ldap.getServerId().getObjectId());
		assertEquals("ldap://127.0.0.1:10389", ldap.getServerId().getAttributeValueValue((short) 421));

		client.deleteLDAPServerInfo(session);
		assertNull(client.getLDAPServerInfo(session));
		// A second delete finds no setting, and the backend's AuthorizationException reaches the
		// client with its message.
		AuthorizationException e = assertThrows(AuthorizationException.class, () -> client.deleteLDAPServerInfo(session));
		assertEquals("No LDAP server is set.", e.getMessage());
	}

	/**
	 * One user "Administrator" with the password "secret" and one LDAP server setting.
	 */
	static class OneUserAuthentication extends Authentication
	{
		/**
		 * Pre-increment makes the first session id 1; the backend lives for the whole class, so
		 * ids keep rising across tests.
		 */
		private int lastSession;
		/**
		 * Null until setLDAPServerInfo is called; deleteLDAPServerInfo sets it back to null.
		 */
		private LDAPServer ldap;

		@Override
		public SessionHandle loginEncrypted(String user, String password, AttributeValue[] attributes, boolean groupAuth) throws AuthenticationException
		{
			// Calling equals on the literals means a null user or password is refused with the
			// same message instead of failing.
			if (!"Administrator".equals(user) || !"secret".equals(password))
				throw new AuthenticationException("Wrong user name or password.");
			SessionHandle session = new SessionHandle();
			session.setSessionId(++lastSession);
			session.setVerificationKey("key-" + lastSession);
			session.setUserName(user);
			session.setUserId(-4);
			session.setNamedLicense(true);
			// Registering the session lets the server accept it on later calls; logout undoes
			// this.
			AuthenticationValidator.addSession(session);
			return session;
		}

		@Override
		public boolean logout(SessionHandle session)
		{
			AuthenticationValidator.removeSession(session);
			return true;
		}

		@Override
		public void setLDAPServerInfo(SessionHandle session, String serverType, String url, String user, String password, String login, String name, String email, String description, String groupMember, String groupSearch)
		{
			// The id uses fixed numbers, and the URL is stored again as its attribute, so the test
			// can read both back.
			ObjectDefinition id = new ObjectDefinition(-1, 7, (short) 176);
			id.setAttributes(new AttributeValue[] { new AttributeValue((short) 421, url) });
			ldap = new LDAPServer();
			ldap.setServerId(id);
			ldap.setServerType(serverType);
			ldap.setUrl(url);
			ldap.setUser(user);
			ldap.setLogin(login);
			ldap.setGroupSearch(groupSearch);
		}

		@Override
		public LDAPServer getLDAPServerInfo(SessionHandle session)
		{
			return ldap;
		}

		@Override
		public void deleteLDAPServerInfo(SessionHandle session) throws AuthorizationException
		{
			if (ldap == null)
				throw new AuthorizationException("No LDAP server is set.");
			ldap = null;
		}

		/**
		 * Calls the tests never make throw, so any unexpected use shows up as a failure.
		 */
		@Override public Version getServerVersion() { throw new UnsupportedOperationException(); }
		@Override public SessionHandle createOperationSession(SessionHandle s, String m, ObjectIdentifier o) { throw new UnsupportedOperationException(); }
		@Override public boolean isChildSession(SessionHandle s, int c) { throw new UnsupportedOperationException(); }
		@Override public ObjectIdentifier getOperationObject(SessionHandle s, int c) { throw new UnsupportedOperationException(); }
		@Override public void changeOperationObject(SessionHandle s, ObjectIdentifier o) { throw new UnsupportedOperationException(); }
		@Override public void purgeOperation(SessionHandle s, int c) { throw new UnsupportedOperationException(); }
		@Override public SessionInfo[] listOperationSessions(SessionHandle s, String[] n, ObjectIdentifier[] o) { throw new UnsupportedOperationException(); }
		@Override public short getOperationStatus(SessionHandle s, int c) { throw new UnsupportedOperationException(); }
		@Override public void updateOperationStatus(SessionHandle s, int c, short st) { throw new UnsupportedOperationException(); }
		@Override public void setAuthenticationMode(SessionHandle s, byte m) { throw new UnsupportedOperationException(); }
		@Override public byte getAuthenticationMode(SessionHandle s) { throw new UnsupportedOperationException(); }
		@Override public void testLDAPServerInfo(SessionHandle s, String u, String us, String p) { throw new UnsupportedOperationException(); }
		@Override public ObjectDefinition createLDAPQuery(SessionHandle s, String n, String g, String r, String f, ObjectIdentifier u) { throw new UnsupportedOperationException(); }
		@Override public void updateLDAPQuery(SessionHandle s, ObjectIdentifier q, String n, String g, String r, String f, ObjectIdentifier u) { throw new UnsupportedOperationException(); }
		@Override public void deleteLDAPQuery(SessionHandle s, ObjectIdentifier o) { throw new UnsupportedOperationException(); }
		@Override public LDAPQuery[] listLDAPQueries(SessionHandle s) { throw new UnsupportedOperationException(); }
		@Override public int getActiveSessionCount(SessionHandle s, ObjectIdentifier m) { throw new UnsupportedOperationException(); }
	}
}
