package MITI.server.services.repository.axis;

import MITI.server.services.common.AuthenticationValidator;
import MITI.util.log.LogContext;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

/*
 * Axis SOAP binding methods that forward repository calls to the underlying service after
 * validating the session, and that translate service exceptions into their Axis fault
 * counterparts.
 */
public class RepositorySoapBindingImpl implements Repository {

	/**
	 * The service every method delegates to. Being static, it is shared by all binding instances,
	 * and it starts out null, so it has to be assigned before the first request arrives. Each
	 * method calls through it, and a NullPointerException is not among the caught types, so it
	 * would leave a method without being mapped to an Axis fault.
	 */
	private static MITI.server.services.repository.Repository impl = null;

	/**
	 * Passes the values array to the service and returns the resulting CustomAttribute in its Axis
	 * form. This is the only method here that also maps IllegalNameException, so it declares four
	 * fault types rather than the usual three.
	 */
	@Override
	public MITI.server.services.repository.axis.CustomAttribute addUdpPossibleValues(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id,
			java.lang.String[] values)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.IllegalNameException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		try {
			// Verification runs first. A session the validator rejects raises
			// AuthenticationException before the log context is touched or the service is reached,
			// and that exception is caught and mapped below.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// The session is recorded on the log context only after it has passed verification, so
			// anything logged during the service call can be tied to it. The Axis handle is
			// converted again at each step rather than converted once and reused.
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// The Axis arguments are converted to service types in the order the service takes
			// them, with the values array going through its own array conversion. The service
			// result is converted back to the Axis type before it is returned.
			return MIRAxisUtil.convertMirToAxisCustomAttribute(impl.addUdpPossibleValues(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id),
					MIRAxisUtil.convertAxisToMirArrayString(null,
							values)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			// The Axis fault carries only the message of the service exception. The caught
			// exception e is neither chained as a cause nor copied into the fault, so a null
			// message gives a null fault string.
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			// The trace is collected in memory through a PrintWriter so that it can be stored as a
			// plain string in the fault detail.
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			// This trace belongs to axisEx, which was just created here, not to e. The fault
			// detail therefore points at this catch clause rather than at the place in the service
			// where the failure arose.
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.IllegalNameException e) {
			// This clause sits ahead of the RepositoryException clause. If the service's
			// IllegalNameException is a subclass of RepositoryException, that order is required:
			// Java rejects a subclass catch placed after its superclass, and swapping the two
			// would turn every name error into a plain RepositoryException fault.
			MITI.server.services.repository.axis.IllegalNameException axisEx = new MITI.server.services.repository.axis.IllegalNameException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	/**
	 * Sets the archived state of the object named by id. The three catch clauses follow the same
	 * mapping as above: authentication, authorization and repository failures each become the Axis
	 * exception of the same name.
	 */
	@Override
	public void setArchivedVersion(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// The service call returns nothing. A caller learns that it succeeded only because no
			// fault was thrown.
			impl.setArchivedVersion(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id));
		} catch (MITI.server.services.common.AuthenticationException e) {
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	/**
	 * Asks the service whether id names an archived version, after the same session check and log
	 * tagging as the other methods.
	 */
	@Override
	public boolean isArchivedVersion(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// The boolean result is a primitive and is returned as is, with no Axis conversion
			// step.
			return impl.isArchivedVersion(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id));
		} catch (MITI.server.services.common.AuthenticationException e) {
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	/**
	 * Asks the service whether id names an editable version. Only the session handle and the
	 * identifier are converted; the boolean result passes straight through.
	 */
	@Override
	public boolean isEditableVersion(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			return impl.isEditableVersion(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id));
		} catch (MITI.server.services.common.AuthenticationException e) {
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	/**
	 * Asks the service whether the content named by id is documentable. It follows the same
	 * verify, tag, convert and forward order as the other methods.
	 */
	@Override
	public boolean isDocumentableContent(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			return impl.isDocumentableContent(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id));
		} catch (MITI.server.services.common.AuthenticationException e) {
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	/**
	 * Looks up the published version for id through the service and returns it as an Axis
	 * identifier.
	 */
	@Override
	public MITI.server.services.repository.axis.ObjectIdentifier getPublishedVersion(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// The identifier returned by the service goes back through
			// convertMirToAxisObjectIdentifier. The caller never receives the service-side type.
			return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getPublishedVersion(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	/**
	 * Same shape as getPublishedVersion. Only the service method differs, so any change to the
	 * fault mapping has to be made in both.
	 */
	@Override
	public MITI.server.services.repository.axis.ObjectIdentifier getPublishedOrLatestVersion(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getPublishedOrLatestVersion(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	/**
	 * Resolves the represented version of id through the service and returns the result as an Axis
	 * identifier.
	 */
	@Override
	public MITI.server.services.repository.axis.ObjectIdentifier getRepresentedVersion(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getRepresentedVersion(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	/**
	 * Takes two identifiers of the same type, so the compiler cannot catch them being swapped.
	 * modelId must be converted and passed first and containedModelId second, matching the service
	 * signature.
	 */
	@Override
	public MITI.server.services.repository.axis.ObjectIdentifier getInternalContentId(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier modelId,
			MITI.server.services.repository.axis.ObjectIdentifier containedModelId)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// Each identifier is converted separately, in the same order as the parameters.
			// Reordering these arguments would silently ask the service a different question.
			return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getInternalContentId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							modelId),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							containedModelId)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	/**
	 * Unlike its neighbours, this method returns an ObjectDefinition, not an identifier. The
	 * result is therefore converted with convertMirToAxisObjectDefinition.
	 */
	@Override
	public MITI.server.services.repository.axis.ObjectDefinition getLatestMultiModelVersion(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier modelId)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			return MIRAxisUtil.convertMirToAxisObjectDefinition(impl.getLatestMultiModelVersion(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							modelId)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	/**
	 * Same parameter pairing as getInternalContentId: modelId first, then containedModelId. Both
	 * must keep that order through conversion and into the service call.
	 */
	@Override
	public MITI.server.services.repository.axis.ObjectIdentifier getVersionInMultiModel(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier modelId,
			MITI.server.services.repository.axis.ObjectIdentifier containedModelId)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// The two identifiers are converted one at a time and passed in parameter order, and
			// the result comes back as an Axis identifier.
			return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getVersionInMultiModel(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							modelId),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							containedModelId)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	/**
	 * This method takes no session handle. So it runs without session verification, without
	 * tagging the log context and without any fault translation; whatever the service throws
	 * propagates unchanged.
	 */
	@Override
	public java.lang.String getSingleConfigurationName() throws java.rmi.RemoteException  {
		return impl.getSingleConfigurationName();
    }

	/**
	 * Lists commented technical entities for id. The service returns an array, which is converted
	 * as a whole by convertMirToAxisArrayComment.
	 */
	@Override
	public MITI.server.services.repository.axis.Comment[] listCommentedTechnicalEntities(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// The array conversion is applied to the service result before it is returned, so the
			// caller only ever sees the Axis Comment type.
			return MIRAxisUtil.convertMirToAxisArrayComment(impl.listCommentedTechnicalEntities(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

}
