package MITI.server.services.repository.axis;

import MITI.server.services.common.AuthenticationValidator;
import MITI.util.log.LogContext;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

/**
 * SOAP binding of the repository service. Converts Axis types to MIR types and back,
 * and maps service exceptions to Axis faults.
 */
public class RepositorySoapBindingImpl implements Repository {

	/**
	 * This field is static, so every instance of this binding shares it. Every method below
	 * delegates to it.
	 */
	private static MITI.server.services.repository.Repository impl = null;

	/**
	 * Delegates to impl.listSystemBusinessRelationships. rootObject, both int filters and the
	 * attribute types are converted to MIR form, and the returned MIR relationship array is
	 * converted back to Axis relationships.
	 */
	@Override
	public Relationship[] listSystemBusinessRelationships(SessionHandle sessionHandle, ObjectIdentifier rootObject, int[] fromClasses, int[] propagateVia, AttributeType[] retrieveAttribute) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		// The try block covers verification, logging, every conversion and the delegated call.
		// Only the three service exception types are translated. A RemoteException or any runtime
		// exception, including one thrown by a conversion, leaves the method as it is.
		try {
			// Verification runs first, so a session it rejects throws before the session is put in
			// the log context or handed to impl. An exception of one of the three caught service
			// types, whether from here or from impl, is turned into the Axis fault of the same
			// name.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			// The session id is set on the log context before impl is called, so it is already in
			// place while the call runs.
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			// Each Axis argument is converted to its MIR form and the MIR result is converted
			// back. The session handle is converted once more for the call itself instead of
			// reusing an earlier conversion.
			return MIRAxisUtil.convertMirToAxisArrayRelationship(impl.listSystemBusinessRelationships(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, rootObject),
					MIRAxisUtil.convertAxisToMirArrayint(null, fromClasses),
					MIRAxisUtil.convertAxisToMirArrayint(null, propagateVia),
					MIRAxisUtil.convertAxisToMirArrayAttributeType(null, retrieveAttribute)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			final AuthenticationException ae = new AuthenticationException();
			// Only the message of the service exception is copied into the fault string. Its cause
			// and stack trace stop at this boundary.
			ae.setFaultString(aue.getMessage());
			
			// The trace is collected in memory so it can be stored as the fault detail string
			// instead of being written to a stream.
			final CharArrayWriter caw = new CharArrayWriter();
			// The trace printed here belongs to the Axis fault created a few lines up, not to the
			// caught service exception. The fault detail therefore shows where this binding raised
			// the fault, and the service-side stack is not sent to the client.
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			// Unqualified exception names are the Axis fault types of this package. The fully
			// qualified names in the catch clauses are the service exceptions. Keep them spelled
			// this way, because importing the service types would clash with the fault types.
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			// Repository errors go through the same steps as the two catch blocks above: the
			// message becomes the fault string and this fault's own trace becomes the detail.
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	/**
	 * This method has the same shape and conversions as listSystemBusinessRelationships but
	 * delegates to the technical variant on impl.
	 */
	@Override
	public Relationship[] listSystemTechnicalRelationships(SessionHandle sessionHandle, ObjectIdentifier rootObject, int[] fromClasses, int[] propagateVia, AttributeType[] retrieveAttribute) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			return MIRAxisUtil.convertMirToAxisArrayRelationship(impl.listSystemTechnicalRelationships(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, rootObject),
					MIRAxisUtil.convertAxisToMirArrayint(null, fromClasses),
					MIRAxisUtil.convertAxisToMirArrayint(null, propagateVia),
					MIRAxisUtil.convertAxisToMirArrayAttributeType(null, retrieveAttribute)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	/**
	 * The single MIR entity returned by impl is converted back with convertMirToAxisEntity. The
	 * requested attribute types go through the attribute-type array converter.
	 */
	@Override
	public Entity getParentMirEntity(SessionHandle sessionHandle, ObjectIdentifier entityId, AttributeType[] retrieveAttribute) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			return MIRAxisUtil.convertMirToAxisEntity(impl.getParentMirEntity(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, entityId),
					MIRAxisUtil.convertAxisToMirArrayAttributeType(null, retrieveAttribute)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	/**
	 * Here attributeIds is an int array, so it uses the int array converter rather than the
	 * AttributeType converter used by the other methods. The result is converted back as an
	 * attribute array.
	 */
	@Override
	public Attribute[] listMirAttributes(SessionHandle sessionHandle, ObjectIdentifier entityId, int[] attributeIds) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			return MIRAxisUtil.convertMirToAxisArrayAttribute(impl.listMirAttributes(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, entityId),
					MIRAxisUtil.convertAxisToMirArrayint(null, attributeIds)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	/**
	 * attributeIds holds AttributeType values and goes through the attribute-type converter.
	 * classIds uses the int array converter.
	 */
	@Override
	public Relationship[] listMirRelationships(SessionHandle sessionHandle, ObjectIdentifier entityId, int[] classIds, AttributeType[] attributeIds) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			return MIRAxisUtil.convertMirToAxisArrayRelationship(impl.listMirRelationships(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, entityId),
					MIRAxisUtil.convertAxisToMirArrayint(null, classIds),
					MIRAxisUtil.convertAxisToMirArrayAttributeType(null, attributeIds)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	/**
	 * The path arrives as an array of Axis entities and is converted to MIR form with the entity
	 * array converter before impl resolves it under databaseId.
	 */
	@Override
	public Entity getMirEntityByPath(SessionHandle sessionHandle, ObjectIdentifier databaseId, Entity[] path) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			return MIRAxisUtil.convertMirToAxisEntity(impl.getMirEntityByPath(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, databaseId),
					MIRAxisUtil.convertAxisToMirArrayEntity(null, path)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	/**
	 * The path here is a plain string and is passed to impl as it is. Only the session and
	 * databaseId are converted.
	 */
	@Override
	public Entity getRepositoryObjectByPath(SessionHandle sessionHandle, ObjectIdentifier databaseId, java.lang.String path) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			return MIRAxisUtil.convertMirToAxisEntity(impl.getRepositoryObjectByPath(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, databaseId),
					path));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	/**
	 * Only the session and entityId are passed to impl. The parent comes back as one entity.
	 */
	@Override
	public Entity getParentDataPackagingEntity(SessionHandle sessionHandle, ObjectIdentifier entityId) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			return MIRAxisUtil.convertMirToAxisEntity(impl.getParentDataPackagingEntity(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, entityId)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	/**
	 * The arguments are converted the same way as in getMirEntityByPath, but the call goes to
	 * getDataPackagingEntityByPath on impl.
	 */
	@Override
	public Entity getDataPackagingEntityByPath(SessionHandle sessionHandle, ObjectIdentifier databaseId, Entity[] path) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			return MIRAxisUtil.convertMirToAxisEntity(impl.getDataPackagingEntityByPath(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, databaseId),
					MIRAxisUtil.convertAxisToMirArrayEntity(null, path)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	/**
	 * The result is an entity array, converted back with convertMirToAxisArrayEntity.
	 */
	@Override
	public Entity[] getDataPackagingEntityPath(SessionHandle sessionHandle, ObjectIdentifier entityId) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			return MIRAxisUtil.convertMirToAxisArrayEntity(impl.getDataPackagingEntityPath(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, entityId)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	/**
	 * The filters are converted the same way as in listSystemBusinessRelationships, but impl
	 * returns entities, so the entity array converter is used on the result.
	 */
	@Override
	public Entity[] listDataPackagingEntities(SessionHandle sessionHandle, ObjectIdentifier entityId, int[] fromClasses, int[] propagateVia, AttributeType[] retrieveAttribute) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			return MIRAxisUtil.convertMirToAxisArrayEntity(impl.listDataPackagingEntities(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, entityId),
					MIRAxisUtil.convertAxisToMirArrayint(null, fromClasses),
					MIRAxisUtil.convertAxisToMirArrayint(null, propagateVia),
					MIRAxisUtil.convertAxisToMirArrayAttributeType(null, retrieveAttribute)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	/**
	 * direction and classFilter are both int arrays converted with the same converter. The result
	 * goes back through the lineage entity array converter.
	 */
	@Override
	public LineageEntity[] listLineageEntities(SessionHandle sessionHandle, ObjectIdentifier entityId, int[] direction, int[] classFilter) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			return MIRAxisUtil.convertMirToAxisArrayLineageEntity(impl.listLineageEntities(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, entityId),
					MIRAxisUtil.convertAxisToMirArrayint(null, direction),
					MIRAxisUtil.convertAxisToMirArrayint(null, classFilter)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

}
