/*
 * Adapts the server's operation service to SOAP clients. Each public method converts Axis-side
 * arguments into server-side types through MIRAxisUtil, calls the one statically installed
 * implementation, and converts array or object results back before returning them. Every service
 * method runs the same fixed sequence: verify the session, tag the current LogContext with it,
 * then delegate. A rejected session therefore never reaches the implementation and never marks the
 * log context. The only shared state is the static impl reference, which setImplementation must
 * fill before the first request. Server-side checked exceptions are rebuilt as Axis fault types
 * carrying the message and a stack-trace text, and anything else passes out untranslated.
 */
package MITI.server.services.operation.axis;

import MITI.server.services.common.AuthenticationValidator;
import MITI.util.log.LogContext;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.Calendar;

/**
 * SOAP binding of the "Operation" service: checks the session, records it in the log context,
 * delegates to the server-side implementation and turns its exceptions into Axis faults.
 */


public class OperationSoapBindingImpl implements Operation
{            
    /**
     * Static, so one reference serves every instance of this binding. It stays null until
     * setImplementation runs, so a request that arrives earlier passes the session check and log
     * tagging and then fails with a NullPointerException at the delegation step. No catch clause
     * below handles that exception.
     */
    private static MITI.server.services.operation.Operation impl = null;
        
    /**
     * Installs the server-side object that every service method forwards to. A later call swaps
     * the target for all instances at once, and passing null returns the class to its
     * uninitialised state.
     */
    public static void setImplementation(MITI.server.services.operation.Operation operation)
    {
        impl = operation;
    }
    
    /**
     * Starts building the connection lineage cache for one object. The Axis handle and identifier
     * are converted to server types and the int from impl is returned unchanged. The four server
     * exceptions that impl or the session check can raise are each rebuilt as the Axis fault named
     * in the throws clause.
     */
    @Override
    public int startBuildingConnectionLineageCache(SessionHandle handle, ObjectIdentifier bIdentifier) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {    	
    	// The try covers all three steps, so a failure in the session check is translated by the
    	// same catch clauses as a failure inside impl.
    	try {
			// The session check comes first on a freshly converted handle. If it throws
			// AuthenticationException, control jumps straight to the matching catch, the log
			// context is left untouched, and impl is never called.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// Tags the LogContext returned by getLogContext with the session, so log output
			// produced while impl runs can be tied to the caller. The handle is converted a second
			// time here rather than reused from the check above.
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// Converts the handle a third time and the identifier once, then hands back impl's int
			// as it is. A null identifier goes to the converter unchanged, and what happens to it
			// is decided inside MIRAxisUtil.
			return (impl.startBuildingConnectionLineageCache(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, bIdentifier)));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// A new Axis fault is built rather than rethrowing e, so the client receives the
			// service's declared fault type instead of the server class.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			// Only the message crosses over. The server exception object, its cause and its stack
			// are not attached. If getMessage() returns null, null is what setFaultString
			// receives.
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			// The trace written into the CharArrayWriter belongs to oirz, created two lines up. It
			// shows this binding method's call path, not the point inside impl where e was thrown.
			oirz.printStackTrace(new PrintWriter(chw));
			// The captured trace text becomes the fault detail that travels alongside the fault
			// string.
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Same recipe for a general operation failure. If OperationIsAlreadyRunningException
			// is a subclass of this type, the clause order above is what lets the more specific
			// fault survive, and swapping the two clauses would not compile.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Reached both when the session check rejects the handle and when impl raises the same
			// error. Both cases produce an identical Axis fault, and only the message tells them
			// apart.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Each catch block has its own scope, so the name oz here holds an
			// AuthorizationException, unrelated to the OperationException of the same name above.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a comparison export with two single identifiers, an identifier array, a flag, a
     * column-filter array and a file name. Identifiers and arrays pass through their MIRAxisUtil
     * converters. noCrossBridge and fileName go across untouched, and impl's int is returned
     * without conversion.
     */
    @Override
    public int startDataLineageSpecsComparisonExport(SessionHandle handle, ObjectIdentifier exportedObject, ObjectIdentifier compareAgainstObject, ObjectIdentifier[] exportedObjects, boolean noCrossBridge, SpecColumnInfo[] filterColumn, java.lang.String fileName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
      	try {
			// If the session check fails here, none of the converters for the remaining six
			// arguments run, because those conversions are evaluated only when the impl call below
			// is reached.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// Java evaluates the arguments left to right, so the handle is converted first, then
			// exportedObject, compareAgainstObject, the identifier array and the filter array. The
			// order must match impl's signature, and the two adjacent single identifiers share a
			// type, so swapping them would still compile.
			return (impl
					.startDataLineageSpecsComparisonExport(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									exportedObject),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									compareAgainstObject),
							MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(
									null, exportedObjects), noCrossBridge,
							MIRAxisUtil.convertAxisToMirArraySpecColumnInfo(
									null, filterColumn), fileName));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// An already-running report from impl reaches the client as this fault, with the
			// message as fault string and the binding's own trace as detail.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// General operation failures from impl map to the Axis OperationException. Nothing of
			// e beyond its message is carried over.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Covers a rejected session from the check at the top of the try as well as one
			// reported by impl.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization failures get the same message-plus-trace treatment as the other three
			// clauses.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    
    /**
     * Reads the status of one operation as a short. Only the handle is converted, and operationId
     * goes across as a plain int. Unlike most methods here, it translates only an authentication
     * failure, so its throws clause lists no operation or authorization fault.
     */
    @Override
    public short getOperationStatus(SessionHandle handle, int operationId) throws RemoteException, AuthenticationException
    {
      	try {
			// Session verification still comes first even for a read-only query, so an unknown
			// handle is rejected before impl is consulted.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// The short from impl is returned directly. No range check is done here, so whatever
			// code impl uses reaches the client unchanged.
			return (impl
					.getOperationStatus(  
							MIRAxisUtil.convertAxisToMirSessionHandle(null, handle),
							operationId
					));
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// The sole translated exception in this method. Any other exception from impl leaves
			// untranslated.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		}
        
    }

    /**
     * Lists the operations impl reports as running for the caller's session. Only the handle goes
     * in. The returned server array passes through convertMirToAxisArrayOperationInfo, so the
     * client gets Axis OperationInfo objects, and how an empty or null array is mapped is decided
     * in that converter.
     */
    @Override
    public OperationInfo[] listRunningOperations(SessionHandle handle) throws RemoteException, OperationIsntRunningException, OperationException, AuthenticationException, AuthorizationException
    {
      	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
	        // The output conversion wraps the impl call, so it runs only after impl returns
	        // normally. If impl throws, nothing is converted and the catches below take over.
	        return (MIRAxisUtil.convertMirToAxisArrayOperationInfo(impl
	                .listRunningOperations(
	                		MIRAxisUtil.convertAxisToMirSessionHandle(null, handle)
	                		)));
	    
		} catch (MITI.server.services.operation.OperationIsntRunningException e) {
			// An OperationIsntRunningException from impl becomes the Axis type of the same simple
			// name. It keeps its own fault type rather than collapsing into the generic
			// OperationException fault.
			OperationIsntRunningException oirz = new OperationIsntRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Reached for any OperationException from impl that the clause above did not already
			// claim.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Session rejection, whether from the check or from impl, ends here.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization failure from impl, rebuilt as the Axis fault.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Asks impl to abort one operation by id and returns nothing. Success is signalled only by the
     * absence of a fault. The handle is converted and operationId is forwarded as a plain int.
     */
    @Override
    public void abortOperation(SessionHandle handle, int operationId) throws RemoteException, OperationIsntRunningException, OperationException, AuthenticationException, AuthorizationException
    {
      	try {
			// A session that fails verification never reaches the abort call, so no operation can
			// be aborted under an invalid handle through this binding.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// On normal return the method simply ends. No status is read back or reported to the
			// client.
			impl.abortOperation(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle),
					operationId
					);
			
		} catch (MITI.server.services.operation.OperationIsntRunningException e) {
			// Kept as its own fault type so a client can tell an abort on an operation that is not
			// running apart from a generic operation failure.
			OperationIsntRunningException oirz = new OperationIsntRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Other operation errors from the abort fall through to this generic fault.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault, same message and detail construction as elsewhere.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for an abort the caller may not perform according to impl.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    
    /**
     * Asks impl to purge one operation by id. Compared with abortOperation it has no
     * OperationIsntRunningException clause, so only operation, authentication and authorization
     * failures are translated here.
     */
    @Override
    public void purgeOperation(SessionHandle handle, int operationId) throws RemoteException, OperationException, AuthenticationException, AuthorizationException
    {
      	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// Same argument shape as abortOperation: converted handle plus raw operationId, with
			// no result.
			impl.purgeOperation(   
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle),
					operationId
					);
			
		} catch (MITI.server.services.operation.OperationException e) {
			// Every operation-level purge failure from impl ends up as this one fault type.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Rejected session during purge, translated to the Axis authentication fault.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization failure during purge.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    
    /**
     * Starts a model export. Three identifiers (model, transformation definition, filtering
     * object) and the transformation parameter object go through MIRAxisUtil. The two byte codes
     * and both flags are forwarded exactly as received, so any check on their values happens in
     * impl, not here.
     */
    @Override
    public int startModelExport(SessionHandle handle, ObjectIdentifier model, byte serializationType, byte formatSpecifier, ObjectIdentifier transformationDefinition, boolean flattenCrossBridgesConnectors, ObjectIdentifier filteringObject, MimbTransformationParameter transformationParameters, boolean executeInGlobalTransaction) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
      	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// Argument order must match impl.startModelExport exactly. serializationType comes
			// before formatSpecifier, and flattenCrossBridgesConnectors sits between two
			// identifier conversions, so swapping same-typed neighbours would compile yet change
			// the meaning.
			return (impl
					.startModelExport(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									model), serializationType, formatSpecifier,
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									transformationDefinition),
									flattenCrossBridgesConnectors,
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									filteringObject),
							MIRAxisUtil
									.convertAxisToMirMimbTransformationParameter(
											null, transformationParameters),
							executeInGlobalTransaction)
					);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running report from the export start, rebuilt as the Axis fault.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Other export failures become the generic operation fault.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication failure from the check or from impl.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization failure from impl.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a model import under a parent filtering group. It takes an XML file name and a
     * context array converted by convertAxisToMirArrayAttributeValue. The file name is passed on
     * as a plain string and is neither resolved nor checked here.
     */
    @Override
    public int startModelImport(SessionHandle handle, ObjectIdentifier parentFilteringGroup, java.lang.String xmlFileName, AttributeValue[] context) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {   	
      	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// The identifier conversion runs before the attribute-array conversion, following
			// argument order.
			return (impl
					.startModelImport(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									parentFilteringGroup), xmlFileName,
							MIRAxisUtil.convertAxisToMirArrayAttributeValue(
									null, context))
					);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// A second concurrent import start reported by impl surfaces as this fault.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic import failure, translated with message and the binding's trace.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the import request.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the import request.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a backup scoped by the identifier filterHierachyRef, with hierachyName passed as a
     * plain string. The identifier is converted, the name is forwarded as is, and impl's int comes
     * back unchanged.
     */
    @Override
    public int startBackupModel(SessionHandle handle, ObjectIdentifier filterHierachyRef, java.lang.String hierachyName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {    	
      	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// Only two of the three arguments need conversion. hierachyName crosses the boundary
			// as the same String object.
			return (impl
					.startBackupModel(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									filterHierachyRef), hierachyName)
					
			);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the backup start.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the backup start.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the backup start.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the backup start.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts an XMI export of a filter group to a named file. The group identifier is converted,
     * and the file name and returned int pass unchanged.
     */
    @Override
    public int startModelExportXmi(SessionHandle handle, ObjectIdentifier filterGroup, java.lang.String fileName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// fileName reaches impl untouched. Any path resolution or validation happens there,
			// not in the binding.
			return (impl.startModelExportXmi(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							filterGroup), fileName)
					);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the XMI export.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the XMI export.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the XMI export.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the XMI export.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts an XMI import with seven arguments. The identifier and the attribute array are
     * converted. The three strings fileName, person and options, plus the global-transaction flag,
     * are forwarded unchanged.
     */
    @Override
    public int startModelImportXmi(SessionHandle handle, ObjectIdentifier filterHierachy, java.lang.String fileName, java.lang.String person, AttributeValue[] context, boolean executeInGlobalTransaction, java.lang.String options) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// fileName and person are adjacent strings, and options comes last after the boolean.
			// Because same-typed strings are positional, reordering them here would compile and
			// send values to the wrong parameters.
			return (impl
					.startModelImportXmi(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									filterHierachy), fileName, person,
							MIRAxisUtil.convertAxisToMirArrayAttributeValue(
									null, context), executeInGlobalTransaction,
							options)
					);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the XMI import.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the XMI import.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the XMI import.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the XMI import.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a model restore. model and previousVersion are both converted with
     * convertAxisToMirObjectIdentifier. Since they share a type, their position in the call below
     * is the only thing that keeps them apart.
     */
    @Override
    public int startRestoreModel(SessionHandle handle, ObjectIdentifier model, ObjectIdentifier previousVersion, java.lang.String fileName, AttributeValue[] context, boolean executeInGlobalTransaction, java.lang.String comments) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// Conversion order is handle, model, previousVersion, then context. fileName, the
			// transaction flag and comments pass through raw.
			return (impl
					.startRestoreModel(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									model),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									previousVersion), fileName,
							MIRAxisUtil.convertAxisToMirArrayAttributeValue(
									null, context), executeInGlobalTransaction,
							comments)
					);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the restore.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the restore.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the restore.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the restore.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts an XMI export of a configuration identified by model into fileName. It has the same
     * shape as startModelExportXmi but delegates to a different impl method.
     */
    @Override
    public int startConfigurationExportXmi(SessionHandle handle, ObjectIdentifier model, java.lang.String fileName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// One identifier conversion and one raw string. The int result is returned unchanged.
			return (impl
					.startConfigurationExportXmi(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									model), fileName)
					);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the configuration export.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the configuration export.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the configuration export.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the configuration export.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts an XMI configuration import with eight arguments, the longest parameter list in this
     * binding. Besides the identifier and attribute array, the two identifier arrays approvers and
     * assignedObjects are each converted separately by convertAxisToMirArrayObjectIdentifier.
     */
    @Override
    public int startConfigurationImportXmi(SessionHandle handle, ObjectIdentifier model,  java.lang.String fileName, AttributeValue[] context, boolean executeInGlobalTransaction, java.lang.String comments, ObjectIdentifier[] approvers, ObjectIdentifier[] assignedObjects) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// approvers is converted before assignedObjects, and they must stay in that order.
			// Both are identifier arrays, so an accidental swap would compile.
			return (impl
					.startConfigurationImportXmi(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									model), fileName,
							MIRAxisUtil.convertAxisToMirArrayAttributeValue(
									null, context), executeInGlobalTransaction,
							comments, MIRAxisUtil
									.convertAxisToMirArrayObjectIdentifier(
											null, approvers), MIRAxisUtil
									.convertAxisToMirArrayObjectIdentifier(
											null, assignedObjects))
					);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the configuration import.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the configuration import.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the configuration import.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the configuration import.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts building a model lineage cache. It takes an ObjectDefinition rather than an
     * ObjectIdentifier, so it uses convertAxisToMirObjectDefinition. Otherwise it follows the same
     * verify, tag and delegate sequence.
     */
    @Override
    public int startBuildingModelLineageCache(SessionHandle handle, ObjectDefinition definition) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// The definition converter is the only one of its kind in this binding. The result int
			// is passed through.
			return (impl.startBuildingModelLineageCache(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle),
					MIRAxisUtil.convertAxisToMirObjectDefinition(null,
							definition)));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the model lineage cache build.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the model lineage cache build.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the model lineage cache build.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the model lineage cache build.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a mapping export to a spreadsheet. The transformation definition and output folder
     * are both identifiers and both converted, and the file name goes across unchanged.
     */
    @Override
    public int startMappingExportAsExcel(SessionHandle handle, ObjectIdentifier transformationDefinition, ObjectIdentifier outputFolder, java.lang.String fileName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// The two identifiers are positional and same-typed, transformation definition first
			// and output folder second.
			return (impl
					.startMappingExportAsExcel(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									transformationDefinition),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									outputFolder), fileName)
					);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the spreadsheet export.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the spreadsheet export.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the spreadsheet export.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the spreadsheet export.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a physical mapping export. Two identifiers and the transformation parameter object
     * are converted, and the global-transaction flag passes through. Its argument shape resembles
     * startModelExport minus the byte codes and filtering object.
     */
    @Override
    public int startPhysicalMappingExport(SessionHandle handle, ObjectIdentifier datastoreTransformationDefinition, ObjectIdentifier outputFolder, MimbTransformationParameter mimbTransformationParam, boolean executeInGlobalTransaction) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// The parameter object is converted with the same converter startModelExport uses, so
			// both methods depend on one mapping of that type.
			return (impl
					.startPhysicalMappingExport(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									datastoreTransformationDefinition),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									outputFolder),
							MIRAxisUtil
									.convertAxisToMirMimbTransformationParameter(
											null, mimbTransformationParam),
							executeInGlobalTransaction)
					);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the physical mapping export.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the physical mapping export.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the physical mapping export.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the physical mapping export.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a mapping import from a spreadsheet. The transformation definition and ownership
     * location identifiers are converted. fileName, newLocation and comments are strings forwarded
     * as given.
     */
    @Override
    public int startMappingImportFromExcel(SessionHandle handle, ObjectIdentifier transformationDefinition, java.lang.String fileName, java.lang.String newLocation, ObjectIdentifier ownershipLocation, java.lang.String comments) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// fileName and newLocation are adjacent strings passed positionally, and the ownership
			// identifier sits between newLocation and comments.
			return (impl
					.startMappingImportFromExcel(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									transformationDefinition), fileName,
							newLocation,
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									ownershipLocation), comments)
					);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the spreadsheet import.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the spreadsheet import.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the spreadsheet import.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the spreadsheet import.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a repository export of the filter groups in fgroupList to fileName. The array is
     * converted as a whole. The two flags exportOperations and exportBridgeDefinitions are
     * adjacent booleans, so their order in the call is what distinguishes them.
     */
    @Override
    public int startRepositoryExport(SessionHandle handle, ObjectIdentifier[] fgroupList, java.lang.String fileName, boolean exportOperations, boolean exportBridgeDefinitions) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// An empty fgroupList is handed to the array converter like any other. This method
			// does not check the length.
			return (impl
					.startRepositoryExport(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(
									null, fgroupList), fileName,
							exportOperations, exportBridgeDefinitions)
					);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the repository export.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the repository export.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the repository export.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the repository export.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a repository import into the location identifier from fileName. It has the same shape
     * as the XMI exports: one conversion, one raw string.
     */
    @Override
    public int startRepositoryImport(SessionHandle handle, ObjectIdentifier location, java.lang.String fileName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {    	
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// The int from impl is returned as is.
			return (impl
					.startRepositoryImport(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									location), fileName)
					);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the repository import.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the repository import.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the repository import.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the repository import.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts database maintenance. Apart from the handle, it takes only two booleans, so no object
     * conversion happens besides the session handle.
     */
    @Override
    public int startRepositoryDbMaintenance(SessionHandle handle, boolean purgeOperationsHistory, boolean purgeSecurityEventHistory) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {    	
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// purgeOperationsHistory precedes purgeSecurityEventHistory. Being adjacent booleans,
			// they rely solely on position.
			return (impl
					.startRepositoryDbMaintenance(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle), purgeOperationsHistory,
							purgeSecurityEventHistory)
					);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for maintenance.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for maintenance.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for maintenance.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for maintenance.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Lists user-defined scripts filtered by a short type code and a location string, both
     * forwarded raw. impl's array is converted to Axis ScriptDefinition objects. In place of an
     * already-running fault it declares and translates ScriptDoesNotExistException.
     */
    @Override
    public ScriptDefinition[] listUserDefinedScripts(SessionHandle handle, short scriptType, java.lang.String locationFilter) throws RemoteException, ScriptDoesNotExistException, OperationException, AuthenticationException, AuthorizationException
    {    	
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// As with listRunningOperations, the output conversion runs only after impl returns
			// without throwing.
			return (MIRAxisUtil.convertMirToAxisArrayScriptDefinition(impl
					.listUserDefinedScripts(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle), scriptType, locationFilter)));
			
		} catch (MITI.server.services.operation.ScriptDoesNotExistException e) {
			// Script-specific fault built with the same message and trace recipe. srdne is a new
			// Axis object, and e itself is not sent.
			ScriptDoesNotExistException srdne = new ScriptDoesNotExistException();
			srdne.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			srdne.printStackTrace(new PrintWriter(chw));
			srdne.setFaultDetailString(chw.toString());
			throw srdne;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the script listing.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the script listing.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the script listing.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Fetches one user-defined script by its qualified name. The name goes in as a plain string,
     * and the single result is converted by convertMirToAxisScriptDefinition rather than the array
     * converter.
     */
    @Override
    public ScriptDefinition getUserDefinedScript(SessionHandle handle, java.lang.String scriptQualifiedName) throws RemoteException, ScriptDoesNotExistException, OperationException, AuthenticationException, AuthorizationException
    {
    	
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// If impl returns null, that null is handed to the converter. The result of that case
			// is decided inside MIRAxisUtil.
			return (MIRAxisUtil.convertMirToAxisScriptDefinition(impl
					.getUserDefinedScript(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle), scriptQualifiedName)));
			
		} catch (MITI.server.services.operation.ScriptDoesNotExistException e) {
			// A missing script becomes the Axis ScriptDoesNotExistException fault.
			ScriptDoesNotExistException srdne = new ScriptDoesNotExistException();
			srdne.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			srdne.printStackTrace(new PrintWriter(chw));
			srdne.setFaultDetailString(chw.toString());
			throw srdne;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the script lookup.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the script lookup.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the script lookup.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a user-defined script on a dataset. It is the only method here with five catch
     * clauses. OperationIsAlreadyRunningException and ScriptDoesNotExistException are both handled
     * ahead of the generic OperationException, so either keeps its own fault type. The params
     * object is converted by convertAxisToMirOperationParameters.
     */
    @Override
    public int startUserDefinedScript(SessionHandle handle, ObjectIdentifier dataset, java.lang.String scriptQualifiedName, java.lang.String scriptArg, OperationParameters params) throws RemoteException, OperationIsAlreadyRunningException, ScriptDoesNotExistException, OperationException, AuthenticationException, AuthorizationException
    {   	
    	try {
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// scriptQualifiedName and scriptArg are adjacent strings forwarded positionally. Only
			// the dataset and params are converted.
			return (impl
					.startUserDefinedScript(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									dataset), scriptQualifiedName, scriptArg,
							MIRAxisUtil.convertAxisToMirOperationParameters(
									null, params))
					);
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the script start.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.ScriptDoesNotExistException e) {
			// Missing-script fault for the script start. It is caught before the generic clause
			// below, which matters if it is a subtype of OperationException.
			ScriptDoesNotExistException srdne = new ScriptDoesNotExistException();
			srdne.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			srdne.printStackTrace(new PrintWriter(chw));
			srdne.setFaultDetailString(chw.toString());
			throw srdne;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the script start.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the script start.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the script start.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Lists operations run for a given script on a dataset. impl's result goes through
     * convertMirToAxisArraySessionInfo, so the client receives SessionInfo objects. No
     * already-running or script-specific exception is translated here.
     */
    @Override
    public SessionInfo[] listUserDefinedScriptOperations(SessionHandle handle, ObjectIdentifier dataset, java.lang.String scriptQualifiedName) throws RemoteException, OperationException, AuthenticationException, AuthorizationException
    {    	
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// The dataset identifier is converted and the script name forwarded raw. The output
			// conversion wraps the whole impl call.
			return (MIRAxisUtil
					.convertMirToAxisArraySessionInfo(impl
							.listUserDefinedScriptOperations(
									MIRAxisUtil.convertAxisToMirSessionHandle(
											null, handle),
									MIRAxisUtil
											.convertAxisToMirObjectIdentifier(
													null, dataset),
									scriptQualifiedName)));
			
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the script operation listing.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the script operation listing.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the script operation listing.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Lists event-driven operations under a filter group. Its structure matches
     * listUserDefinedScriptOperations, with one identifier and the same SessionInfo array
     * conversion on the result.
     */
    @Override
    public SessionInfo[] listObjectEventOperations(SessionHandle handle, ObjectIdentifier filterGroupRef) throws RemoteException, OperationException, AuthenticationException, AuthorizationException
    {   
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// The session handle converted here is a fresh object, separate from the ones built
			// for the check and the log tag.
			return (MIRAxisUtil.convertMirToAxisArraySessionInfo(impl
					.listObjectEventOperations(MIRAxisUtil
							.convertAxisToMirSessionHandle(null, handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									filterGroupRef))));
			
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the event operation listing.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the event operation listing.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the event operation listing.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Lists scheduled operations for a group, narrowed by selectedTaskId. Both identifiers are
     * converted, and the result is mapped to SessionInfo the same way as the other two listing
     * methods.
     */
    @Override
    public SessionInfo[] listScheduledOperations(SessionHandle handle, ObjectIdentifier groupRef, ObjectIdentifier selectedTaskId) throws RemoteException, OperationException, AuthenticationException, AuthorizationException
    {   	
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// groupRef precedes selectedTaskId. Both are identifiers, so their order in the call
			// is what distinguishes them.
			return (MIRAxisUtil.convertMirToAxisArraySessionInfo(impl
					.listScheduledOperations(MIRAxisUtil
							.convertAxisToMirSessionHandle(null, handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									groupRef),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									selectedTaskId))));
			
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the scheduled operation listing.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the scheduled operation listing.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the scheduled operation listing.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a glossary import driven by a transformation definition and parameter object into a
     * destination glossary. All three objects are converted, and the int is returned unchanged.
     */
    @Override
    public int startGlossaryImportFromMIMB(SessionHandle handle, ObjectIdentifier inputTransformationDefinition, MimbTransformationParameter mimbTransformationParam, ObjectIdentifier destinationGlossary) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// The parameter object sits between the two identifiers, so its converter runs after
			// the input definition's and before the destination glossary's.
			return (impl
					.startGlossaryImportFromMIMB(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									inputTransformationDefinition),
							MIRAxisUtil
									.convertAxisToMirMimbTransformationParameter(
											null, mimbTransformationParam),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									destinationGlossary)));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the glossary import.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the glossary import.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the glossary import.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the glossary import.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a glossary import from a source model. Three identifiers are converted in order
     * (source model, transformation definition, destination glossary), followed by the raw
     * lookupAttribute string and the converted attributesToCopy array.
     */
    @Override
    public int startGlossaryImportFromModel(SessionHandle handle, ObjectIdentifier sourceModel, ObjectIdentifier transformationdefinition, ObjectIdentifier destinationGlossary, java.lang.String lookupAttribute, ObjectIdentifier[] attributesToCopy) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {    	
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// Three same-typed identifiers in a row mean the call below is the only safeguard of
			// which is which.
			return (impl
					.startGlossaryImportFromModel(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									sourceModel),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									transformationdefinition),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									destinationGlossary),
							lookupAttribute,
							MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(
									null, attributesToCopy)));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the model-to-glossary import.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the model-to-glossary import.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the model-to-glossary import.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the model-to-glossary import.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts validation of a configuration dataset. Its argument shape is identical to
     * startConfigurationUpdate below. Only the impl method called differs.
     */
    @Override
    public int startConfigurationValidate(SessionHandle handle, ObjectIdentifier dataset) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {    	
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// One identifier conversion and the int result passed through.
			return (impl
					.startConfigurationValidate(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									dataset)));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for validation.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for validation.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for validation.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for validation.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts an update of a configuration dataset, forwarding the converted dataset identifier.
     */
    @Override
    public int startConfigurationUpdate(SessionHandle handle, ObjectIdentifier dataset) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// Delegates to impl.startConfigurationUpdate. Confusing it with the validate call
			// would compile, since both take the same arguments.
			return (impl
					.startConfigurationUpdate(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									dataset)));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the configuration update.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the configuration update.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the configuration update.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the configuration update.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a purge of old URLs older than minimumDate. The Calendar is the one object argument
     * in this binding passed to impl without any MIRAxisUtil conversion, so impl receives the same
     * instance the SOAP layer produced.
     */
    @Override
    public int startPurgeOldUrls(SessionHandle handle, Calendar minimumDate) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// A null minimumDate is forwarded as null. This method does not check it.
			return (impl.startPurgeOldUrls(MIRAxisUtil
					.convertAxisToMirSessionHandle(null, handle), minimumDate));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the URL purge.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the URL purge.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the URL purge.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the URL purge.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts an update of users from LDAP. The handle is the only argument, so the session handle
     * is the only conversion.
     */
    @Override
    public int startLDAPUsersUpdate(SessionHandle handle) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// The int from impl is returned unchanged.
			return (impl.startLDAPUsersUpdate(MIRAxisUtil
					.convertAxisToMirSessionHandle(null, handle)));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the LDAP update.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the LDAP update.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the LDAP update.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the LDAP update.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts an import of users from LDAP, shaped exactly like startLDAPUsersUpdate but calling
     * impl.startLDAPUsersImport.
     */
    @Override
    public int startLDAPUsersImport(SessionHandle handle) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {   	
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// The handle-only call returns impl's int directly.
			return (impl.startLDAPUsersImport(MIRAxisUtil
					.convertAxisToMirSessionHandle(null, handle)));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the LDAP import.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the LDAP import.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the LDAP import.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the LDAP import.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a lineage specs export. Compared with startDataLineageSpecsComparisonExport, the
     * comparison target is an identifier array rather than a single identifier, and a sheetName
     * string follows fileName.
     */
    @Override
    public int startDataLineageSpecsExport(SessionHandle handle, ObjectIdentifier exportedObject, ObjectIdentifier[] compareAgainstObjects, boolean noCrossBridge, SpecColumnInfo[] filterColumn, java.lang.String fileName, java.lang.String sheetName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// fileName and sheetName are the last two arguments and both strings, so their order
			// must match impl's signature.
			return (impl
					.startDataLineageSpecsExport(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									exportedObject),
							MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(
									null, compareAgainstObjects), noCrossBridge,
							MIRAxisUtil.convertAxisToMirArraySpecColumnInfo(
									null, filterColumn), fileName, sheetName));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the specs export.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the specs export.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the specs export.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the specs export.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts copying documentation from a source object to a target object. Both identifiers are
     * converted, and the attribute name is forwarded as a string.
     */
    @Override
    public int startCopyDocumentation(SessionHandle handle, ObjectIdentifier source, ObjectIdentifier target, java.lang.String attribute) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// source precedes target in the call. Reversing them would compile and copy in the
			// other direction.
			return (impl
					.startCopyDocumentation(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									source),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									target), attribute));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the documentation copy.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the documentation copy.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the documentation copy.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the documentation copy.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts applying naming standards from a starting scope identifier, with the enforceSelection
     * flag forwarded raw.
     */
    @Override
    public int startApplyNamingStandards(SessionHandle handle, ObjectIdentifier startScope, boolean enforceSelection) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// The scope identifier is converted, and the boolean and int result pass unchanged.
			return (impl
					.startApplyNamingStandards(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									startScope), enforceSelection));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for applying standards.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for applying standards.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for applying standards.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for applying standards.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts generating naming standards from a scope into a destination group. The two
     * identifiers are converted, and the strings standard and configFile are forwarded in that
     * order.
     */
    @Override
    public int startGenerateNamingStandards(SessionHandle handle, ObjectIdentifier startScope, ObjectIdentifier destinationGroup, java.lang.String standard, java.lang.String configFile) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// Identifiers first, then the two strings. Each same-typed pair depends on its
			// position.
			return (impl
					.startGenerateNamingStandards(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									startScope),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									destinationGroup), standard, configFile));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for generating standards.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for generating standards.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for generating standards.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for generating standards.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts generating a physical mapping. Unlike the other start methods, it neither declares
     * nor catches OperationIsAlreadyRunningException, so only three server exception types are
     * translated. It converts two identifiers and the targetGroup array and forwards
     * overwriteExisting raw.
     */
    @Override
    public int startGeneratePhysicalMapping(SessionHandle handle, ObjectIdentifier startScope, ObjectIdentifier destinationGroup, ObjectIdentifier[] targetGroup, boolean overwriteExisting) throws OperationException, RemoteException, AuthenticationException, AuthorizationException
    {
    	
    	
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// startScope, destinationGroup and targetGroup are converted in that order.
			// overwriteExisting passes through as a boolean.
			return (impl
					.startGeneratePhysicalMapping(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									startScope),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									destinationGroup),
							MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(
									null, targetGroup), overwriteExisting));
			
		} catch (MITI.server.services.operation.OperationException e) {
			// With no already-running clause ahead of it, any OperationException from impl, of
			// whatever subtype, is rebuilt as the generic Axis fault.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the physical mapping generation.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the physical mapping generation.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }

    /**
     * Starts a glossary import from a delimited file into a destination glossary. The glossary
     * identifier is converted, and fileName is forwarded as given.
     */
    @Override
    public int startGlossaryImportFromCSV(SessionHandle handle, ObjectIdentifier destinationGlossary, java.lang.String fileName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException
    {
    	try {
			AuthenticationValidator
					.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
							null, handle));
			LogContext.getLogContext().setSessionId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, handle));
			// Returns impl's int unchanged after one identifier conversion.
			return (impl
					.startGlossaryImportFromCSV(
							MIRAxisUtil.convertAxisToMirSessionHandle(null,
									handle),
							MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
									destinationGlossary), fileName));
			
		} catch (MITI.server.services.operation.OperationIsAlreadyRunningException e) {
			// Already-running fault for the file-based glossary import.
			OperationIsAlreadyRunningException oirz = new OperationIsAlreadyRunningException();
			oirz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oirz.printStackTrace(new PrintWriter(chw));
			oirz.setFaultDetailString(chw.toString());
			throw oirz;
		
		} catch (MITI.server.services.operation.OperationException e) {
			// Generic operation fault for the file-based glossary import.
			OperationException oz = new OperationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
			
			
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault for the file-based glossary import.
			AuthenticationException ez = new AuthenticationException();
			ez.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			ez.printStackTrace(new PrintWriter(chw));
			ez.setFaultDetailString(chw.toString());
			throw ez;
			
			
		} catch (MITI.server.services.common.AuthorizationException e) {
			// Authorization fault for the file-based glossary import, the last translation clause
			// in the class.
			AuthorizationException oz = new AuthorizationException();
			oz.setFaultString(e.getMessage());
			CharArrayWriter chw = new CharArrayWriter();
			oz.printStackTrace(new PrintWriter(chw));
			oz.setFaultDetailString(chw.toString());
			throw oz;
		}
    }
}
