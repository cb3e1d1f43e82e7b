/*
 * Lets callers use the MIR-typed Authentication API against a remote SOAP endpoint: each override
 * translates its MIR arguments through MIRAxisUtil, makes exactly one call on the Axis port stub,
 * and returns the translated reply, or a primitive as received. The stub built by the constructor
 * is the only state the methods share, and none of them keeps data between calls, so they can be
 * called in any order the service accepts. Axis AuthenticationException and AuthorizationException
 * faults are rethrown as the same-named exceptions from MITI.server.services.common, with the
 * fault string as message and the fault as cause; any other RemoteException propagates untouched.
 */
package MITI.server.services.authentication.axis;

import javax.xml.rpc.ServiceException;

import MITI.server.services.authentication.LDAPQuery;
import MITI.server.services.authentication.LDAPServer;
import MITI.server.services.authentication.Version;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.SessionInfo;

/**
 *
 * Authentication client that calls the service through its Axis SOAP port.
 *
 */
public class AuthenticationClientImpl extends MITI.server.services.authentication.Authentication {
	/**
	 * SOAP stub for the constructor's endpoint and the target of every forwarded call; in
	 * setLDAPServerInfo a parameter named port hides it, hence this.port there.
	 */
	private Authentication port = null;
	private AuthenticationService service = null;

	/**
	 * Fixes the endpoint once per instance; a ServiceException from the locator reaches the caller
	 * and no instance is made.
	 */
	public AuthenticationClientImpl(java.net.URL endpoint) throws ServiceException {
		service = new AuthenticationServiceLocator();
		// The URL passed here is used as is; the locator's stored default address plays no part.
		port = service.getAuthentication(endpoint);
	}

	/**
	 * MIR structures are converted to their Axis equivalents with MIRAxisUtil
	 * before calling the port, and the results are converted back.
	 *
	 */
	@Override
	public SessionHandle createOperationSession(
		SessionHandle session,
		String sessionKey,
		ObjectIdentifier object)
		throws java.rmi.RemoteException, MITI.server.services.common.AuthenticationException {

		try {
			return MIRAxisUtil.convertAxisToMirSessionHandle(
				null,
				port.createOperationSession(
					MIRAxisUtil.convertMirToAxisSessionHandle(session),
					sessionKey,
					MIRAxisUtil.convertMirToAxisObjectIdentifier(
						object)));
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			// Only this Axis fault type is translated; getFaultString supplies the message and the
			// fault stays attached as the cause, so its SOAP detail is still reachable.
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * operationId goes over the wire unchanged; only the session and the returned identifier pass
	 * through MIRAxisUtil.
	 */
	@Override
	public ObjectIdentifier getOperationObject(SessionHandle session, int operationId)
		throws java.rmi.RemoteException, MITI.server.services.common.AuthenticationException {

		try {
			return MIRAxisUtil.convertAxisToMirObjectIdentifier(
				null,
				port.getOperationObject(
					MIRAxisUtil.convertMirToAxisSessionHandle(session),
					operationId));
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * Sends the session and the new object identifier; with no return value, success shows only as
	 * the absence of an exception.
	 */
	@Override
	public void changeOperationObject(SessionHandle session, ObjectIdentifier object)
		throws java.rmi.RemoteException, MITI.server.services.common.AuthenticationException {

		try {
			port.changeOperationObject(
				MIRAxisUtil.convertMirToAxisSessionHandle(session),
				MIRAxisUtil.convertMirToAxisObjectIdentifier(
					object));
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}
	/**
	 *
	 * The session infos returned by the port are converted back to their
	 * MIR equivalents
	 *
	 */
	@Override
	public SessionInfo[] listOperationSessions(SessionHandle session, String[] sessionKey, ObjectIdentifier[] object)
		throws java.rmi.RemoteException, MITI.server.services.common.AuthenticationException {

		try {
			// Both filter arrays use MIRAxisUtil's array converters, so how a null or empty filter
			// is treated is decided there and by the service, not in this method.
			return MIRAxisUtil.convertAxisToMirArraySessionInfo(
				null,
				port.listOperationSessions(
					MIRAxisUtil.convertMirToAxisSessionHandle(session),
					MIRAxisUtil.convertMirToAxisArrayString(sessionKey),
					MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(object)));
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			// Maps the same fault type as the single-object calls, so callers handle errors for
			// lists the same way.
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * The status is a raw short in both directions, so its meaning is whatever the service
	 * defines; no mapping happens here.
	 */
	@Override
	public short getOperationStatus(SessionHandle session, int operation)
		throws java.rmi.RemoteException, MITI.server.services.common.AuthenticationException {

		try {
			return port.getOperationStatus(
				MIRAxisUtil.convertMirToAxisSessionHandle(session),
				operation);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * Counterpart of getOperationStatus: the short status is sent as given together with the
	 * operation id.
	 */
	@Override
	public void updateOperationStatus(SessionHandle session, int operationId, short status)
		throws java.rmi.RemoteException, MITI.server.services.common.AuthenticationException {

		try {
			port.updateOperationStatus(
				MIRAxisUtil.convertMirToAxisSessionHandle(session),
				operationId,
				status);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * Like the LDAP methods below, this one also declares AuthorizationException; the Axis
	 * AuthorizationException fault is caught in the first clause and the AuthenticationException
	 * fault in the second, each mapped to its common counterpart so callers can tell the two
	 * apart.
	 */
	@Override
	public void setAuthenticationMode(SessionHandle session, byte authMode)
		throws
			MITI.server.services.common.AuthorizationException,
			java.rmi.RemoteException,
			MITI.server.services.common.AuthenticationException {

		try {
			port.setAuthenticationMode(
				MIRAxisUtil.convertMirToAxisSessionHandle(session),
				authMode);
		} catch (MITI.server.services.authentication.axis.AuthorizationException e) {
			// Same translation as for authentication faults: fault string as message, fault as
			// cause.
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * Reads the byte mode that setAuthenticationMode sends and returns it without conversion.
	 */
	@Override
	public byte getAuthenticationMode(SessionHandle session)
		throws
			MITI.server.services.common.AuthorizationException,
			java.rmi.RemoteException,
			MITI.server.services.common.AuthenticationException {

		try {
			return port.getAuthenticationMode(
				MIRAxisUtil.convertMirToAxisSessionHandle(session));
		} catch (MITI.server.services.authentication.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * Host and bind credentials travel as raw Strings for the service to try; nothing is stored on
	 * the client side.
	 */
	@Override
	public void testLDAPServerInfo(SessionHandle session, String host, String bindDN, String bindPassword)
		throws
			MITI.server.services.common.AuthorizationException,
			java.rmi.RemoteException,
			MITI.server.services.common.AuthenticationException {

		try {
			port.testLDAPServerInfo(
				MIRAxisUtil.convertMirToAxisSessionHandle(session),
				host,
				bindDN,
				bindPassword);
		} catch (MITI.server.services.authentication.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			// An AuthenticationException fault keeps its own type and is never reported as an
			// authorization failure.
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * The ten LDAP settings are forwarded as Strings without checks or conversion; only session is
	 * translated.
	 */
	@Override
	public void setLDAPServerInfo(
		SessionHandle session,
		String host,
		String port,
		String bindDN,
		String bindPassword,
		String userBase,
		String userFilter,
		String groupBase,
		String groupFilter,
		String propertyName,
		String sslMode)
		throws
			MITI.server.services.common.AuthorizationException,
			java.rmi.RemoteException,
			MITI.server.services.common.AuthenticationException {

		try {
			// The this. prefix is required: the String parameter port hides the stub field, and
			// without the prefix the call would target a String and not compile.
			this.port.setLDAPServerInfo(
				MIRAxisUtil.convertMirToAxisSessionHandle(session),
				host,
				port,
				bindDN,
				bindPassword,
				userBase,
				userFilter,
				groupBase,
				groupFilter,
				propertyName,
				sslMode);
		} catch (MITI.server.services.authentication.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * Sends only the translated session; no LDAP values are passed.
	 */
	@Override
	public void deleteLDAPServerInfo(SessionHandle session)
		throws
			MITI.server.services.common.AuthorizationException,
			java.rmi.RemoteException,
			MITI.server.services.common.AuthenticationException {

		try {
			this.port.deleteLDAPServerInfo(
				MIRAxisUtil.convertMirToAxisSessionHandle(session));
		} catch (MITI.server.services.authentication.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * LDAPServer is returned by getLDAPServerInfo
	 * The value is converted to its mir rather than axis equivalent
	 */
	@Override
	public LDAPServer getLDAPServerInfo(SessionHandle session)
		throws
			MITI.server.services.common.AuthorizationException,
			java.rmi.RemoteException,
			MITI.server.services.common.AuthenticationException {

		try {
			return MIRAxisUtil.convertAxisToMirLDAPServer(
				null,
				this.port.getLDAPServerInfo(
					MIRAxisUtil.convertMirToAxisSessionHandle(
						session)));
		} catch (MITI.server.services.authentication.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * The int count is returned as received; object is translated like the other identifiers.
	 */
	@Override
	public int getActiveSessionCount(SessionHandle session, ObjectIdentifier object)
		throws
			MITI.server.services.common.AuthorizationException,
			java.rmi.RemoteException,
			MITI.server.services.common.AuthenticationException {

		try {
			return this.port.getActiveSessionCount(
				MIRAxisUtil.convertMirToAxisSessionHandle(session),
				MIRAxisUtil.convertMirToAxisObjectIdentifier(
					object));
		} catch (MITI.server.services.authentication.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * Version is returned by getServerVersion
	 * The value is converted to its mir rather than axis equivalent
	 */
	@Override
	public Version getServerVersion() throws java.rmi.RemoteException, MITI.server.services.common.AuthenticationException {

		// Along with loginEncrypted, one of the two calls here that send no session handle, so
		// nothing on this side requires a login first.
		try {
			return MIRAxisUtil.convertAxisToMirVersion(
				null,
				this.port.getServerVersion());
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * Username and password are sent as given and encryptForPasswordChecking is passed through as
	 * a flag; attribs is translated as an array, and the returned handle becomes the MIR
	 * SessionHandle that the session-taking methods here expect.
	 */
	@Override
	public SessionHandle loginEncrypted(
		String username,
		String password,
		AttributeValue[] attribs,
		boolean encryptForPasswordChecking)
		throws java.rmi.RemoteException, MITI.server.services.common.AuthenticationException {

		try {
			return MIRAxisUtil.convertAxisToMirSessionHandle(
				null,
				this.port.loginEncrypted(
					username,
					password,
					MIRAxisUtil.convertMirToAxisArrayAttributeValue(attribs),
					encryptForPasswordChecking));
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * The service's boolean comes back untouched, and the caller's handle object is not altered
	 * here.
	 */
	@Override
	public boolean logout(SessionHandle session) throws java.rmi.RemoteException, MITI.server.services.common.AuthenticationException {

		try {
			return this.port.logout(MIRAxisUtil.convertMirToAxisSessionHandle(session));
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			// A fault from the service surfaces as the common AuthenticationException rather than
			// as a false return value.
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * Sends childSessionId with the translated session and returns the service's boolean as
	 * received.
	 */
	@Override
	public boolean isChildSession(SessionHandle session, int childSessionId)
		throws java.rmi.RemoteException, MITI.server.services.common.AuthenticationException {

		try {
			return this.port.isChildSession(
				MIRAxisUtil.convertMirToAxisSessionHandle(session),
				childSessionId);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * Void call: the operation id is sent with the session and only mapped exceptions report
	 * failure.
	 */
	@Override
	public void purgeOperation(SessionHandle session, int operationId)
		throws java.rmi.RemoteException, MITI.server.services.common.AuthenticationException {

		try {
			this.port.purgeOperation(
				MIRAxisUtil.convertMirToAxisSessionHandle(session),
				operationId);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * The four query strings pass through unchanged while srcObject is translated; the service's
	 * reply comes back as a MIR ObjectDefinition.
	 */
	@Override
	public ObjectDefinition createLDAPQuery(
		SessionHandle session,
		String dn,
		String filter,
		String scope,
		String query,
		ObjectIdentifier srcObject)
		throws
			MITI.server.services.common.AuthorizationException,
			java.rmi.RemoteException,
			MITI.server.services.common.AuthenticationException {

		try {
			return MIRAxisUtil.convertAxisToMirObjectDefinition(
				null,
				this.port.createLDAPQuery(
					MIRAxisUtil.convertMirToAxisSessionHandle(session),
					dn,
					filter,
					scope,
					query,
					MIRAxisUtil.convertMirToAxisObjectIdentifier(
						srcObject)));
		} catch (MITI.server.services.authentication.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * Both identifiers, queryObject and srcObject, use the same converter in argument order, and
	 * the four strings pass unchanged.
	 */
	@Override
	public void updateLDAPQuery(
		SessionHandle session,
		ObjectIdentifier queryObject,
		String dn,
		String filter,
		String scope,
		String query,
		ObjectIdentifier srcObject)
		throws
			MITI.server.services.common.AuthorizationException,
			java.rmi.RemoteException,
			MITI.server.services.common.AuthenticationException {

		try {
			this.port.updateLDAPQuery(
				MIRAxisUtil.convertMirToAxisSessionHandle(session),
				MIRAxisUtil.convertMirToAxisObjectIdentifier(
					queryObject),
				dn,
				filter,
				scope,
				query,
				MIRAxisUtil.convertMirToAxisObjectIdentifier(
					srcObject));
		} catch (MITI.server.services.authentication.axis.AuthorizationException e) {
			// Authorization faults are handled before authentication faults; each clause maps only
			// its own type.
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * Sends just the translated session and query identifier.
	 */
	@Override
	public void deleteLDAPQuery(SessionHandle session, ObjectIdentifier queryObject)
		throws
			MITI.server.services.common.AuthorizationException,
			java.rmi.RemoteException,
			MITI.server.services.common.AuthenticationException {

		try {
			this.port.deleteLDAPQuery(
				MIRAxisUtil.convertMirToAxisSessionHandle(session),
				MIRAxisUtil.convertMirToAxisObjectIdentifier(
					queryObject));
		} catch (MITI.server.services.authentication.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}

	/**
	 * LDAPQuery[] is returned by listLDAPQueries
	 * The value is converted to its mir rather than axis equivalent before return
	 */
	@Override
	public LDAPQuery[] listLDAPQueries(SessionHandle session)
		throws
			MITI.server.services.common.AuthorizationException,
			java.rmi.RemoteException,
			MITI.server.services.common.AuthenticationException {

		try {
			return MIRAxisUtil.convertAxisToMirArrayLDAPQuery(
				null,
				this.port.listLDAPQueries(
					MIRAxisUtil.convertMirToAxisSessionHandle(
						session)));
		} catch (MITI.server.services.authentication.axis.AuthorizationException e) {
			// Mapped like every other LDAP call, keeping the fault as cause.
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		} catch (MITI.server.services.authentication.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
	}
}
