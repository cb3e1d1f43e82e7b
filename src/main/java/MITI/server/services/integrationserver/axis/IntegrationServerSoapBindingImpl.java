/*
 * Serves the SOAP side of the integration server by adapting Axis-typed calls onto a domain
 * implementation held in a static field. Each method that takes a session handle follows the same
 * order: convert the handle, verify it, record it as the log context's session id, convert the
 * remaining arguments, delegate, and convert any result back to Axis types. Each domain exception
 * is caught and replaced by the Axis exception class of the same simple name. The replacement
 * carries the original message as its fault string and its own printed stack trace as its fault
 * detail. listServers and getDefaultServer take no session and delegate directly.
 */
package MITI.server.services.integrationserver.axis;

import MITI.server.services.common.AuthenticationValidator;
import MITI.util.log.LogContext;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

public class IntegrationServerSoapBindingImpl
		implements
		MITI.server.services.integrationserver.axis.IntegrationServer {

	/**
	 * One delegate is shared by every instance of this class; it stays null until
	 * setImplementation runs, and any call made before that throws a NullPointerException that
	 * none of the catch blocks handle.
	 */
	private static MITI.server.services.integrationserver.IntegrationServer impl = null;
	
	/**
	 * Replaces the delegate for all instances at once, so it must be called before the service
	 * receives requests.
	 */
	public static void setImplementation(MITI.server.services.integrationserver.IntegrationServer impl) {
		IntegrationServerSoapBindingImpl.impl = impl;
	}

	public void saveMimbTransformationParameter(
			SessionHandle sessionHandle,
			ObjectIdentifier parametersRootContainerId,
			ObjectIdentifier parametersRootFolderId,
			MimbTransformationParameter parameters, boolean overwrite)
			throws java.rmi.RemoteException,
			AuthenticationException, AuthorizationException,
			LicenseException,
			IntegrationServerException {
		try {
			// Verification runs before anything else, so an invalid session never reaches the log
			// context or the delegate; an AuthenticationException thrown here is converted by the
			// first catch block like one from the delegate.
			AuthenticationValidator
			.verifySessionId(MIRAxisUtil
					.convertAxisToMirSessionHandle(
							null, sessionHandle));
			// The session handle is converted again for the log context, a third time for the
			// delegate call, and each conversion passes null as the first argument.
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(
							null, sessionHandle));
			// Both identifiers and the parameter object are converted to domain types before
			// delegation; the overwrite flag passes through unchanged.
			impl.saveMimbTransformationParameter(
					MIRAxisUtil.convertAxisToMirSessionHandle(
							null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(
							null, parametersRootContainerId),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(
							null, parametersRootFolderId),
					MIRAxisUtil
							.convertAxisToMirMimbTransformationParameter(
									null, parameters),
					overwrite);
		} catch (MITI.server.services.common.AuthenticationException e) {
			// The Axis exception is created empty; only the message of the caught domain exception
			// is copied into it, not its cause or type.
			AuthenticationException ex = new AuthenticationException();
			ex.setFaultString(e.getMessage());
			// The stack trace written into the detail string is that of the newly created Axis
			// exception, captured in memory through a CharArrayWriter.
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.common.AuthorizationException e) {
			AuthorizationException ex = new AuthorizationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.common.LicenseException e) {
			LicenseException ex = new LicenseException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.integrationserver.IntegrationServerException e) {
			// Any IntegrationServerException from the delegate becomes an Axis
			// IntegrationServerException; exceptions of other types pass through this method
			// unconverted.
			IntegrationServerException ex = new IntegrationServerException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		}
	}

	public MimbTransformationParameter getMimbTransformationParameter(
			SessionHandle sessionHandle,
			ObjectIdentifier parametersIOR)
			throws java.rmi.RemoteException,
			AuthenticationException, AuthorizationException,
			IntegrationServerException {
		// The session is checked and logged before the delegate is reached, the same way as in
		// saveMimbTransformationParameter.
		try {
			AuthenticationValidator
			.verifySessionId(MIRAxisUtil
					.convertAxisToMirSessionHandle(
							null, sessionHandle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(
							null, sessionHandle));
			// The delegate's domain result is converted back with
			// convertMirToAxisMimbTransformationParameter before it is returned to the SOAP
			// caller.
			return MIRAxisUtil
					.convertMirToAxisMimbTransformationParameter(impl.getMimbTransformationParameter(
							MIRAxisUtil
									.convertAxisToMirSessionHandle(
											null,
											sessionHandle),
							MIRAxisUtil
									.convertAxisToMirObjectIdentifier(
											null,
											parametersIOR)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			AuthenticationException ex = new AuthenticationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.common.AuthorizationException e) {
			AuthorizationException ex = new AuthorizationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.integrationserver.IntegrationServerException e) {
			IntegrationServerException ex = new IntegrationServerException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		}
	}

	public void assignServerToHarvestableContent(
			SessionHandle sessionHandle, ObjectIdentifier serverId,
			ObjectIdentifier harvestableContentId)
			throws java.rmi.RemoteException,
			AuthenticationException, AuthorizationException,
			IntegrationServerException {
		// Converts the session, server and content identifiers to domain types and delegates the
		// assignment; nothing is returned to the caller.
		try {
			AuthenticationValidator
			.verifySessionId(MIRAxisUtil
					.convertAxisToMirSessionHandle(
							null, sessionHandle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(
							null, sessionHandle));
			impl.assignServerToHarvestableContent(
					MIRAxisUtil.convertAxisToMirSessionHandle(
							null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(
							null, serverId),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(
							null, harvestableContentId));
		} catch (MITI.server.services.common.AuthenticationException e) {
			AuthenticationException ex = new AuthenticationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.common.AuthorizationException e) {
			AuthorizationException ex = new AuthorizationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.integrationserver.IntegrationServerException e) {
			IntegrationServerException ex = new IntegrationServerException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		}
	}

	public ObjectDefinition getAssignedServer(
			SessionHandle sessionHandle,
			ObjectIdentifier harvestableContentId)
			throws java.rmi.RemoteException,
			AuthenticationException, AuthorizationException,
			IntegrationServerException {
		try {
			AuthenticationValidator
			.verifySessionId(MIRAxisUtil
					.convertAxisToMirSessionHandle(
							null, sessionHandle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(
							null, sessionHandle));
			// The object definition returned by the delegate is converted to its Axis form, so the
			// SOAP caller never sees a domain type.
			return MIRAxisUtil
					.convertMirToAxisObjectDefinition(impl.getAssignedServer(
							MIRAxisUtil
									.convertAxisToMirSessionHandle(
											null,
											sessionHandle),
							MIRAxisUtil
									.convertAxisToMirObjectIdentifier(
											null,
											harvestableContentId)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			AuthenticationException ex = new AuthenticationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.common.AuthorizationException e) {
			AuthorizationException ex = new AuthorizationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.integrationserver.IntegrationServerException e) {
			IntegrationServerException ex = new IntegrationServerException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		}
	}

	public java.lang.String[] getFileExtensions(
			SessionHandle sessionHandle,
			ObjectIdentifier serverObjectId)
			throws java.rmi.RemoteException,
			AuthenticationException, AuthorizationException,
			IntegrationServerException {
		try {
			AuthenticationValidator
			.verifySessionId(MIRAxisUtil
					.convertAxisToMirSessionHandle(
							null, sessionHandle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(
							null, sessionHandle));
			// The delegate's string array is passed through convertMirToAxisArrayString before it
			// is returned.
			return MIRAxisUtil
					.convertMirToAxisArrayString(impl.getFileExtensions(
							MIRAxisUtil
									.convertAxisToMirSessionHandle(
											null,
											sessionHandle),
							MIRAxisUtil
									.convertAxisToMirObjectIdentifier(
											null,
											serverObjectId)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			AuthenticationException ex = new AuthenticationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.common.AuthorizationException e) {
			AuthorizationException ex = new AuthorizationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.integrationserver.IntegrationServerException e) {
			IntegrationServerException ex = new IntegrationServerException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		}
	}

	public ObjectDefinition createServer(SessionHandle sessionHandle,
			java.lang.String samAddress,
			java.lang.String mmHost, java.lang.String mirRepository,
			byte isDefault) throws java.rmi.RemoteException,
			AuthenticationException, AuthorizationException,
			IntegrationServerException {
		try {
			AuthenticationValidator
			.verifySessionId(MIRAxisUtil
					.convertAxisToMirSessionHandle(
							null, sessionHandle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(
							null, sessionHandle));
			// Only the session handle needs conversion; the three strings and the isDefault byte
			// are forwarded unchanged, and the created server's definition is converted on the way
			// back.
			return MIRAxisUtil
					.convertMirToAxisObjectDefinition(impl.createServer(
							MIRAxisUtil
									.convertAxisToMirSessionHandle(
											null,
											sessionHandle),
							samAddress, mmHost, mirRepository,
							isDefault));
		} catch (MITI.server.services.common.AuthenticationException e) {
			AuthenticationException ex = new AuthenticationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.common.AuthorizationException e) {
			AuthorizationException ex = new AuthorizationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.integrationserver.IntegrationServerException e) {
			IntegrationServerException ex = new IntegrationServerException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		}
	}

	public ObjectDefinition[] listServers()
			throws java.rmi.RemoteException,
			AuthenticationException, AuthorizationException,
			IntegrationServerException {
		// No session handle is received, so there is no verification or log-context step; the
		// delegate's array result is converted element type by element type through
		// convertMirToAxisArrayObjectDefinition.
		try {
			return MIRAxisUtil
					.convertMirToAxisArrayObjectDefinition(impl.listServers());
		} catch (MITI.server.services.common.AuthenticationException e) {
			// The same exception mapping applies even though this method performs no session
			// verification of its own, so these faults can only come from the delegate.
			AuthenticationException ex = new AuthenticationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.common.AuthorizationException e) {
			AuthorizationException ex = new AuthorizationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.integrationserver.IntegrationServerException e) {
			IntegrationServerException ex = new IntegrationServerException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		}
	}

	public void updateServer(SessionHandle sessionHandle,
			ObjectIdentifier serverObject, java.lang.String samAddress,
			java.lang.String mmHost, java.lang.String mirRepository,
			byte isDefault) throws java.rmi.RemoteException,
			AuthenticationException, AuthorizationException,
			IntegrationServerException {
		// Only the server identifier is converted; the address, host and repository strings and
		// the isDefault byte reach the delegate unchanged.
		try {
			AuthenticationValidator
			.verifySessionId(MIRAxisUtil
					.convertAxisToMirSessionHandle(
							null, sessionHandle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(
							null, sessionHandle));
			impl.updateServer(
					MIRAxisUtil.convertAxisToMirSessionHandle(
							null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(
							null, serverObject), samAddress, mmHost,
					mirRepository, isDefault);
		} catch (MITI.server.services.common.AuthenticationException e) {
			AuthenticationException ex = new AuthenticationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.common.AuthorizationException e) {
			AuthorizationException ex = new AuthorizationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.integrationserver.IntegrationServerException e) {
			IntegrationServerException ex = new IntegrationServerException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		}
	}

	public void deleteServer(SessionHandle sessionHandle,
			ObjectIdentifier serverObject)
			throws java.rmi.RemoteException,
			AuthenticationException, AuthorizationException,
			IntegrationServerException {
		// Verifies and logs the session, then delegates deletion with the converted server
		// identifier; there is no result to convert.
		try {
			AuthenticationValidator
			.verifySessionId(MIRAxisUtil
					.convertAxisToMirSessionHandle(
							null, sessionHandle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(
							null, sessionHandle));
			impl.deleteServer(MIRAxisUtil
					.convertAxisToMirSessionHandle(
							null, sessionHandle),
					MIRAxisUtil
							.convertAxisToMirObjectIdentifier(
									null, serverObject));
		} catch (MITI.server.services.common.AuthenticationException e) {
			AuthenticationException ex = new AuthenticationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.common.AuthorizationException e) {
			AuthorizationException ex = new AuthorizationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.integrationserver.IntegrationServerException e) {
			IntegrationServerException ex = new IntegrationServerException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		}
	}

	public void setDefaultServer(SessionHandle sessionHandle,
			ObjectIdentifier serverObject)
			throws java.rmi.RemoteException,
			AuthenticationException, AuthorizationException,
			IntegrationServerException {
		// Follows the same verify, log, convert and delegate sequence as deleteServer, passing
		// only the session and the server identifier.
		try {
			AuthenticationValidator
			.verifySessionId(MIRAxisUtil
					.convertAxisToMirSessionHandle(
							null, sessionHandle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(
							null, sessionHandle));
			impl.setDefaultServer(MIRAxisUtil
					.convertAxisToMirSessionHandle(
							null, sessionHandle),
					MIRAxisUtil
							.convertAxisToMirObjectIdentifier(
									null, serverObject));
		} catch (MITI.server.services.common.AuthenticationException e) {
			AuthenticationException ex = new AuthenticationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.common.AuthorizationException e) {
			AuthorizationException ex = new AuthorizationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.integrationserver.IntegrationServerException e) {
			IntegrationServerException ex = new IntegrationServerException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		}
	}

	public ObjectDefinition getDefaultServer()
			throws java.rmi.RemoteException,
			AuthenticationException, AuthorizationException,
			IntegrationServerException {
		// Like listServers, this path takes no session, calls the delegate directly and converts
		// its single result to an Axis object definition.
		try {
			return MIRAxisUtil
					.convertMirToAxisObjectDefinition(impl.getDefaultServer());
		} catch (MITI.server.services.common.AuthenticationException e) {
			AuthenticationException ex = new AuthenticationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.common.AuthorizationException e) {
			AuthorizationException ex = new AuthorizationException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		} catch (MITI.server.services.integrationserver.IntegrationServerException e) {
			// This catch block completes the mapping; it is repeated in every method because each
			// delegate call declares the same domain exception types.
			IntegrationServerException ex = new IntegrationServerException();
			ex.setFaultString(e.getMessage());
			CharArrayWriter x = new CharArrayWriter();
			ex.printStackTrace(new PrintWriter(x));
			ex.setFaultDetailString(x.toString());
			throw ex;
		}
	}

}
