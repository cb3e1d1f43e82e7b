/*
 * Implements the abstract Operation contract as a SOAP client that forwards every call to a remote
 * port built with Apache Axis over JAX-RPC. Each method converts its MIR-side arguments into the
 * generated axis-package types through MIRAxisUtil, calls the port method of the same name, and
 * returns the port's result: unchanged for primitives, or converted back to MIR types for objects
 * and arrays. Faults raised by the port as axis-package exceptions are rethrown as the matching
 * MIR-side exceptions, keeping the fault string as the message and the original fault as the
 * cause. The constructor sets the only shared state, the port, and no method changes it
 * afterwards.
 */
package MITI.server.services.operation.axis;

import java.util.Calendar;

/**
 * Does no processing of its own: every overridden method is one port call wrapped in argument
 * conversion and exception translation. Callers therefore see the same checked exception types as
 * with any other Operation, never the generated axis-package ones for the faults that are caught.
 * Any failure not named in a catch clause, including every declared RemoteException, reaches the
 * caller untouched.
 */
public class OperationClientImpl extends MITI.server.services.operation.Operation {

	/**
	 * Locator used only in the constructor to build the port; no method reads it after that.
	 */
	private MITI.server.services.operation.axis.OperationService service = null;
	/**
	 * Stub that every method calls. The null initializer is always overwritten in the constructor,
	 * and if getOperation throws, construction fails, so no method can run with a null port.
	 */
	private MITI.server.services.operation.axis.Operation port = null;

	/**
	 * The WSDL URL is handed straight to the locator, so the endpoint is fixed for the life of
	 * this object. To talk to a different server, build a new instance. A ServiceException from
	 * the locator is not caught and propagates to whoever constructs the client.
	 */
	public OperationClientImpl(java.net.URL wsdlUrl) throws javax.xml.rpc.ServiceException {
		service = new MITI.server.services.operation.axis.OperationServiceLocator();
		// getOperation binds the port to wsdlUrl; no connection check is made here, so an
		// unreachable endpoint would first show up as a RemoteException from the first method
		// call.
		port = service.getOperation(wsdlUrl);
	}

	/**
	 * Converts the session handle and the model identifier to their axis forms and returns the
	 * port's int as is. It translates four axis faults one-to-one: already-running and operation
	 * faults map into the operation package, while authentication and authorization faults map
	 * into the common package. This four-way mapping is the pattern that most start methods below
	 * repeat.
	 */
	@Override
	public int startBuildingConnectionLineageCache(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier modelIdentifier)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// Both conversions run, left to right, before the remote call is made, because Java
			// evaluates all arguments before invoking port.startBuildingConnectionLineageCache.
			return port.startBuildingConnectionLineageCache(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(modelIdentifier));
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			// The catch clauses are tried in order. If the axis OperationIsAlreadyRunningException
			// were a subtype of the axis OperationException, moving this clause below the general
			// one would make it unreachable and fail to compile, so keep the specific clause
			// first.
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			// getFaultString supplies the message and e is passed as the cause, so the caller's
			// stack trace still shows the original axis fault under the MIR exception.
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Takes three kinds of identifier input. The context and schema identifiers use the
	 * single-object converter, while modelIdentifiers and specs go through the array converters.
	 * includeAttributes and targetPath are primitives or strings and are sent unconverted. The
	 * port's int is returned without change, and the same four faults as the connection lineage
	 * method are translated.
	 */
	@Override
	public int startDataLineageSpecsComparisonExport(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier,
			MITI.server.services.common.mir.ObjectIdentifier schemaIdentifier,
			MITI.server.services.common.mir.ObjectIdentifier[] modelIdentifiers,
			boolean includeAttributes, MITI.server.services.operation.SpecColumnInfo[] specs,
			String targetPath) throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// Argument positions must match the port signature exactly. contextIdentifier and
			// schemaIdentifier share a type, so swapping them would still compile but would send
			// the wrong identifiers.
			return port.startDataLineageSpecsComparisonExport(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(schemaIdentifier),
					MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(modelIdentifiers),
					includeAttributes,
					MIRAxisUtil.convertMirToAxisArraySpecColumnInfo(specs),
					targetPath);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Has the narrowest error handling in the class: only the axis AuthenticationException is
	 * caught and rethrown. The short status code and the int operationID pass through with no
	 * range check in either direction, so any interpretation of the status value is left to the
	 * caller.
	 */
	@Override
	public short getOperationStatus(
			MITI.server.services.common.SessionHandle sessionH, int operationID)
			throws java.rmi.RemoteException,
			MITI.server.services.common.AuthenticationException {
		try {
			// Only the session handle needs conversion; operationID is a primitive and goes over
			// the wire as given.
			return port.getOperationStatus(MIRAxisUtil
					.convertMirToAxisSessionHandle(sessionH), operationID);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * The one listing method in this group that returns converted objects: the port's axis
	 * OperationInfo array is turned into a MIR OperationInfo array before being returned. Its
	 * fault set swaps the already-running case for OperationIsntRunningException, while keeping
	 * the operation, authentication and authorization translations.
	 */
	@Override
	public MITI.server.services.operation.OperationInfo[] listRunningOperations(
			MITI.server.services.common.SessionHandle sessionH)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsntRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// The port call is nested inside the converter, so the remote request completes first
			// and the converter receives the raw axis array. If the port throws, no conversion
			// happens. The converter's first argument is null here, as it is in every axis-to-MIR
			// conversion in this class.
			return MIRAxisUtil.convertAxisToMirArrayOperationInfo(null,
					port.listRunningOperations(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH)));
		} catch (MITI.server.services.operation.axis.OperationIsntRunningException e) {
			throw new MITI.server.services.operation.OperationIsntRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Sends only the converted session handle and the raw operationID and returns nothing. It
	 * translates the same four faults as listRunningOperations, including
	 * OperationIsntRunningException, which is the only way a caller learns that the given ID did
	 * not match a running operation.
	 */
	@Override
	public void abortOperation(MITI.server.services.common.SessionHandle sessionH,
			int operationID) throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsntRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// The port call's void result is discarded; success is signalled only by returning
			// without an exception.
			port.abortOperation(MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					operationID);
		} catch (MITI.server.services.operation.axis.OperationIsntRunningException e) {
			throw new MITI.server.services.operation.OperationIsntRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Like abortOperation, but its throws clause has no running-state exception, so only
	 * operation, authentication and authorization faults are translated. Any other axis fault the
	 * port might raise propagates as declared by the port.
	 */
	@Override
	public void purgeOperation(MITI.server.services.common.SessionHandle sessionH,
			int operationID) throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			port.purgeOperation(MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					operationID);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			// Rethrows with the fault string and cause, matching the translation used by every
			// other catch in this class.
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);

		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}

	}

	/**
	 * Passes a mix of converted and raw values. Three object identifiers (model, glossary and
	 * ignore-relationship) each go through the single-identifier converter, and the transformation
	 * parameter goes through its own MIMB converter. The two bytes and two booleans are sent
	 * unchanged. The result and the four translated faults follow the common start pattern.
	 */
	@Override
	public int startModelExport(MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier modelIdentifier,
			byte objectType, byte modelType, MITI.server.services.common.mir.ObjectIdentifier glossaryIdentifier,
			boolean isNaming, MITI.server.services.common.mir.ObjectIdentifier ignoreRelationshipIdentifier,
			MITI.server.services.common.MimbTransformationParameter transformationParameter,
			boolean isExportCatalogContext) throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// Positions are significant: objectType precedes modelType and both are bytes, and
			// isNaming and isExportCatalogContext are both booleans, so a swap within either pair
			// compiles and silently changes the request.
			return port.startModelExport(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(modelIdentifier),
					objectType, 
					modelType, 
					MIRAxisUtil.convertMirToAxisObjectIdentifier(glossaryIdentifier),
					isNaming, 
					MIRAxisUtil.convertMirToAxisObjectIdentifier(ignoreRelationshipIdentifier),
					MIRAxisUtil.convertMirToAxisMimbTransformationParameter(transformationParameter),
					isExportCatalogContext);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Converts the session handle, the context identifier and the attribute array. modelName is
	 * sent as the plain string it is. The int from the port is returned directly, and the four
	 * usual faults are mapped to their MIR counterparts.
	 */
	@Override
	public int startModelImport(MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier,
			String modelName, MITI.server.services.common.mir.AttributeValue[] attrs)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// attrs uses the array converter for AttributeValue, the same one used by the XMI
			// import, restore and configuration import methods.
			return port.startModelImport(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier),
					modelName,
					MIRAxisUtil.convertMirToAxisArrayAttributeValue(attrs));
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * The smallest start signature with a path: the session and the model identifier are converted
	 * and targetPath is forwarded raw. Whatever the port returns is handed back, and the four
	 * standard faults are translated.
	 */
	@Override
	public int startBackupModel(MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier modelIdentifier,
			String targetPath) throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startBackupModel(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(modelIdentifier),
					targetPath);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Same shape as startBackupModel, with xmiFile in place of targetPath. No local validation is
	 * done on the file name; the remote side receives it exactly as passed.
	 */
	@Override
	public int startModelExportXmi(MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier modelIdentifier,
			String xmiFile) throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startModelExportXmi(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(modelIdentifier),
					xmiFile);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Forwards seven values in port order. The session, context identifier and attribute array are
	 * converted, while xmiFile, modelID, isUtf16 and overrideVersion go through raw. It returns
	 * the port's int and translates the usual four faults.
	 */
	@Override
	public int startModelImportXmi(MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier,
			String xmiFile, String modelID,
			MITI.server.services.common.mir.AttributeValue[] attrs,
			boolean isUtf16, String overrideVersion) throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// xmiFile, modelID and overrideVersion are all Strings, so reordering them here would
			// compile but would send a file name where an ID is expected, or the reverse.
			return port.startModelImportXmi(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier),
					xmiFile, modelID,
					MIRAxisUtil.convertMirToAxisArrayAttributeValue(attrs),
					isUtf16, overrideVersion);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Converts two object identifiers, fileOrFolder and contextIdentifier, plus the attribute
	 * array, and passes modelID, overWriteExistTable and overrideVersion unchanged. Result and
	 * fault handling follow the common start pattern.
	 */
	@Override
	public int startRestoreModel(MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier fileOrFolder,
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier,
			String modelID, MITI.server.services.common.mir.AttributeValue[] attrs,
			boolean overWriteExistTable,
			String overrideVersion) throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// fileOrFolder and contextIdentifier have the same type and sit next to each other, so
			// their order is checked only by the remote side, not by the compiler.
			return port.startRestoreModel(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(fileOrFolder),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier),
					modelID,
					MIRAxisUtil.convertMirToAxisArrayAttributeValue(attrs),
					overWriteExistTable,
					overrideVersion);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Converts the session and the application identifier and forwards targetPath raw. The int
	 * returned by the port and the four translated faults match the other export methods.
	 */
	@Override
	public int startConfigurationExportXmi(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier appIdentifier, 
			String targetPath)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startConfigurationExportXmi(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(appIdentifier), 
					targetPath);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * The largest configuration call. Beyond the session and context identifier, it converts the
	 * attribute array and two separate identifier arrays, transformationIdentifiers and
	 * localeIdentifiers, each with the array converter. sourcePath, the override boolean and
	 * creationVersion pass through raw.
	 */
	@Override
	public int startConfigurationImportXmi(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier,
			String sourcePath,  
			MITI.server.services.common.mir.AttributeValue[] attrs, 
			boolean overrideExistingConfigurationDefinition,
			String creationVersion, 
			MITI.server.services.common.mir.ObjectIdentifier[] transformationIdentifiers, 
			MITI.server.services.common.mir.ObjectIdentifier[] localeIdentifiers)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// The two identifier arrays are adjacent and share a type, so their relative order
			// must follow the port signature; the compiler will not catch a swap.
			return port.startConfigurationImportXmi(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier),
					sourcePath,
					MIRAxisUtil.convertMirToAxisArrayAttributeValue(attrs),
					overrideExistingConfigurationDefinition,
					creationVersion,
					MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(transformationIdentifiers),
					MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(localeIdentifiers));
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * The only method that sends an ObjectDefinition instead of an ObjectIdentifier, using
	 * convertMirToAxisObjectDefinition for the start point. Everything else, from the int result
	 * to the four fault translations, follows the standard start shape.
	 */
	@Override
	public int startBuildingModelLineageCache(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectDefinition startPointDefinition)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startBuildingModelLineageCache(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectDefinition(startPointDefinition));
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Converts the start and end identifiers separately and forwards excelFile raw. Start precedes
	 * end in both this signature and the port call, and the two share a type, so keep that order
	 * when editing.
	 */
	@Override
	public int startMappingExportAsExcel(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier startObjectIdentifier,
			MITI.server.services.common.mir.ObjectIdentifier endObjectIdentifier, 
			String excelFile)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startMappingExportAsExcel(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(startObjectIdentifier),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(endObjectIdentifier), 
					excelFile);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Same start and end identifier pair as startMappingExportAsExcel, plus a MIMB transformation
	 * parameter converted by its own helper, and a boolean flag forwarded as is.
	 */
	@Override
	public int startPhysicalMappingExport(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier startObjectIdentifier,
			MITI.server.services.common.mir.ObjectIdentifier endObjectIdentifier, MITI.server.services.common.MimbTransformationParameter transformationParameter,
			boolean flag) throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startPhysicalMappingExport(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(startObjectIdentifier),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(endObjectIdentifier),
					MIRAxisUtil.convertMirToAxisMimbTransformationParameter(transformationParameter),
					flag);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Converts the start and launch-folder identifiers and passes the three Strings excelFile,
	 * errorTxt and trace in fixed positions. Because those three share a type, their order is
	 * enforced only by matching the port signature by hand.
	 */
	@Override
	public int startMappingImportFromExcel(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier startObjectIdentifier,
			String excelFile, String errorTxt,
			MITI.server.services.common.mir.ObjectIdentifier launchFolderIdentifier, 
			String trace)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// launchFolderIdentifier sits between two raw Strings here, so it is the one argument
			// in this call that needs conversion after the first pair.
			return port.startMappingImportFromExcel(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(startObjectIdentifier),
					excelFile,
					errorTxt,
					MIRAxisUtil.convertMirToAxisObjectIdentifier(launchFolderIdentifier), 
					trace);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Takes an array of model identifiers, converted with the array helper, and a target path. Two
	 * booleans, overwrite and close-after-export, are sent in that order; swapping them would
	 * compile.
	 */
	@Override
	public int startRepositoryExport(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier[] modelIdentifiers, 
			String targetPath, 
			boolean isOverwriteExistingVersion, 
			boolean closeAfterExport)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startRepositoryExport(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(modelIdentifiers),
					targetPath,
					isOverwriteExistingVersion,
					closeAfterExport);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Converts the session and context identifier and forwards the archive name as a plain String.
	 * The returned int and the four translated faults match the other repository start methods.
	 */
	@Override
	public int startRepositoryImport(
			MITI.server.services.common.SessionHandle sessionH, 
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier,
			String modelArchive)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startRepositoryImport(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier),
					modelArchive);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * No identifiers at all: only the session handle is converted, and isClean and isReindex are
	 * forwarded in that order as raw booleans.
	 */
	@Override
	public int startRepositoryDbMaintenance(
			MITI.server.services.common.SessionHandle sessionH, 
			boolean isClean, 
			boolean isReindex)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startRepositoryDbMaintenance(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH), 
					isClean, 
					isReindex);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Returns converted script definitions from the port's axis array. runContextType (a short)
	 * and agentName are forwarded raw. Its fault set replaces the running-state exception with
	 * ScriptDoesNotExistException; operation, authentication and authorization faults are
	 * translated as elsewhere.
	 */
	@Override
	public MITI.server.services.operation.ScriptDefinition[] listUserDefinedScripts(
			MITI.server.services.common.SessionHandle sessionH,
			short runContextType, String agentName)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.ScriptDoesNotExistException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// The array converter is applied to the port's result, so a failure in the remote call
			// skips conversion entirely and goes straight to the matching catch.
			return MIRAxisUtil.convertAxisToMirArrayScriptDefinition(null,
					port.listUserDefinedScripts(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					runContextType, agentName));
		} catch (MITI.server.services.operation.axis.ScriptDoesNotExistException e) {
			throw new MITI.server.services.operation.ScriptDoesNotExistException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Looks up one script by its full command string and converts the single axis result with the
	 * non-array ScriptDefinition converter. It translates ScriptDoesNotExistException alongside
	 * the operation, authentication and authorization faults.
	 */
	@Override
	public MITI.server.services.operation.ScriptDefinition getUserDefinedScript(
			MITI.server.services.common.SessionHandle sessionH, String fullCommand)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.ScriptDoesNotExistException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return MIRAxisUtil.convertAxisToMirScriptDefinition(null,
					port.getUserDefinedScript(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					fullCommand));
		} catch (MITI.server.services.operation.axis.ScriptDoesNotExistException e) {
			throw new MITI.server.services.operation.ScriptDoesNotExistException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Has the widest fault set in the class: five catches, covering both the already-running and
	 * the script-does-not-exist cases on top of the usual three. The context identifier and the
	 * OperationParameters object are converted; fullCommand and agentName are sent raw in that
	 * order.
	 */
	@Override
	public int startUserDefinedScript(
			MITI.server.services.common.SessionHandle sessionH, 
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier,
            String fullCommand, String agentName,
            MITI.server.services.operation.OperationParameters params)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.ScriptDoesNotExistException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// params is the only OperationParameters conversion in the class, done through
			// convertMirToAxisOperationParameters.
			return port.startUserDefinedScript(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier),
                    fullCommand, 
                    agentName,
					MIRAxisUtil.convertMirToAxisOperationParameters(params));
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			// Already-running is caught before script-does-not-exist; both are listed ahead of the
			// general OperationException catch.
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.ScriptDoesNotExistException e) {
			throw new MITI.server.services.operation.ScriptDoesNotExistException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Returns session information converted from the port's axis array by the SessionInfo array
	 * converter. The context identifier is converted, and agentName goes through unchanged. No
	 * running-state or script exception appears in its throws clause, so only three faults are
	 * translated.
	 */
	@Override
	public MITI.server.services.common.mir.SessionInfo[] listUserDefinedScriptOperations(
			MITI.server.services.common.SessionHandle sessionH, 
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier,
			String agentName) throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return MIRAxisUtil.convertAxisToMirArraySessionInfo(null,
					port.listUserDefinedScriptOperations(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier),
				    agentName));
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Same result conversion and three-fault translation as listUserDefinedScriptOperations, with
	 * a single object reference as the only converted argument beyond the session.
	 */
	@Override
	public MITI.server.services.common.mir.SessionInfo[] listObjectEventOperations(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier objectRef)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return MIRAxisUtil.convertAxisToMirArraySessionInfo(null,
					port.listObjectEventOperations(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(objectRef)));
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Converts both the model and the user identifier, which are adjacent and share a type, before
	 * asking the port for scheduled entries. The axis result is converted to a MIR SessionInfo
	 * array, and three faults are translated.
	 */
	@Override
	public MITI.server.services.common.mir.SessionInfo[] listScheduledOperations(
			MITI.server.services.common.SessionHandle sessionH, 
			MITI.server.services.common.mir.ObjectIdentifier modelIdentifier,
			MITI.server.services.common.mir.ObjectIdentifier userIdentifier)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return MIRAxisUtil.convertAxisToMirArraySessionInfo(null,
					port.listScheduledOperations(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH), 
					MIRAxisUtil.convertMirToAxisObjectIdentifier(modelIdentifier),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(userIdentifier)));
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Converts the context identifier, the MIMB transformation parameter and the template
	 * identifier. The template goes last in both the signature and the port call; keep that
	 * matching order when adding arguments.
	 */
	@Override
	public int startGlossaryImportFromMIMB(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier,
			MITI.server.services.common.MimbTransformationParameter parameter,
			MITI.server.services.common.mir.ObjectIdentifier templateIdentifier)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startGlossaryImportFromMIMB(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier),
					MIRAxisUtil.convertMirToAxisMimbTransformationParameter(parameter),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(templateIdentifier));
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * modelIdentifiers here is a single String and is sent raw, unlike termIdentifiers, an
	 * ObjectIdentifier array that goes through the array converter. The context, folder and
	 * launch-folder identifiers are three adjacent values of the same type, so their order must
	 * follow the port signature.
	 */
	@Override
	public int startGlossaryImportFromModel(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier,
			MITI.server.services.common.mir.ObjectIdentifier folderIdentifier,
			MITI.server.services.common.mir.ObjectIdentifier launchFolderIdentifier, 
			String modelIdentifiers,
			MITI.server.services.common.mir.ObjectIdentifier[] termIdentifiers)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startGlossaryImportFromModel(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(folderIdentifier),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(launchFolderIdentifier), 
					modelIdentifiers,
					MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(termIdentifiers));
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Only the session and the context identifier are converted. The result int and the four fault
	 * translations follow the standard start shape.
	 */
	@Override
	public int startConfigurationValidate(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startConfigurationValidate(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier));
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Identical in arguments, conversion and fault handling to startConfigurationValidate; only
	 * the port method it calls differs.
	 */
	@Override
	public int startConfigurationUpdate(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startConfigurationUpdate(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier));
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * beforeTime is handed to the port as a java.util.Calendar with no MIRAxisUtil conversion,
	 * which is the only use of the Calendar import in this class. Only the session handle is
	 * converted.
	 */
	@Override
	public int startPurgeOldUrls(
			MITI.server.services.common.SessionHandle sessionH, Calendar beforeTime)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// No null check is made on beforeTime; it reaches the port exactly as the caller
			// supplied it.
			return port.startPurgeOldUrls(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					beforeTime);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Takes nothing but the session, which is converted before the call. The port's int comes back
	 * unchanged, and the four standard faults are translated.
	 */
	@Override
	public int startLDAPUsersUpdate(
			MITI.server.services.common.SessionHandle sessionH)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startLDAPUsersUpdate(MIRAxisUtil
					.convertMirToAxisSessionHandle(sessionH));
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Same single-argument form as startLDAPUsersUpdate, calling the import port method instead.
	 */
	@Override
	public int startLDAPUsersImport(
			MITI.server.services.common.SessionHandle sessionH)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startLDAPUsersImport(MIRAxisUtil
					.convertMirToAxisSessionHandle(sessionH));
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Resembles startDataLineageSpecsComparisonExport without the schema identifier and with an
	 * extra tool String at the end. The models and specs go through their array converters, while
	 * includeAttributes, targetPath and tool pass through raw.
	 */
	@Override
	public int startDataLineageSpecsExport(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier,
			MITI.server.services.common.mir.ObjectIdentifier[] modelIdentifiers,
			boolean includeAttributes,
			MITI.server.services.operation.SpecColumnInfo[] specs, 
			String targetPath, String tool)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// targetPath and tool are adjacent Strings, so their order is checked only against the
			// port signature.
			return port.startDataLineageSpecsExport(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier),
					MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(modelIdentifiers),
					includeAttributes,
					MIRAxisUtil.convertMirToAxisArraySpecColumnInfo(specs), 
					targetPath, 
					tool);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Converts the source and target object references in that order and forwards excelFile raw.
	 * Swapping source and target would compile but would reverse the direction of the copy
	 * requested from the port.
	 */
	@Override
	public int startCopyDocumentation(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier sourceObjectRef,
			MITI.server.services.common.mir.ObjectIdentifier targetObjectRef, 
			String excelFile)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startCopyDocumentation(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(sourceObjectRef),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(targetObjectRef), 
					excelFile);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Converts the context identifier and forwards the unconfOnly boolean unchanged. It returns
	 * the port's int and translates the four usual faults.
	 */
	@Override
	public int startApplyNamingStandards(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier, boolean unconfOnly)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startApplyNamingStandards(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier), unconfOnly);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Converts the folder and glossary identifiers and sends modelName and modelComment as raw
	 * Strings. Both pairs share a type, so keep the argument order aligned with the port.
	 */
	@Override
	public int startGenerateNamingStandards(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier folderIdentifier,
			MITI.server.services.common.mir.ObjectIdentifier glossaryIdentifier, 
			String modelName, String modelComment)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			return port.startGenerateNamingStandards(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(folderIdentifier),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(glossaryIdentifier), 
				    modelName, modelComment);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Its throws clause has no already-running exception, so only three faults are caught here.
	 * The folder and source start point are converted singly and the target start points with the
	 * array converter, and the flag boolean passes through.
	 */
	@Override
	public int startGeneratePhysicalMapping(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier folderIdentifier,
			MITI.server.services.common.mir.ObjectIdentifier startPointSource,
			MITI.server.services.common.mir.ObjectIdentifier[] startPointTarget, boolean flag)
			throws MITI.server.services.operation.OperationException,
			java.rmi.RemoteException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// startPointTarget is the only array among the identifiers in this call; it uses
			// convertMirToAxisArrayObjectIdentifier, while the two single identifiers before it
			// use the scalar converter.
			return port.startGeneratePhysicalMapping(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(folderIdentifier),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(startPointSource),
					MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(startPointTarget), flag);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

	/**
	 * Converts the session and context identifier and forwards csvFile raw. The returned int and
	 * the four-way fault translation match the other glossary import methods.
	 */
	@Override
	public int startGlossaryImportFromCSV(
			MITI.server.services.common.SessionHandle sessionH,
			MITI.server.services.common.mir.ObjectIdentifier contextIdentifier, 
			String csvFile)
			throws java.rmi.RemoteException,
			MITI.server.services.operation.OperationIsAlreadyRunningException,
			MITI.server.services.operation.OperationException,
			MITI.server.services.common.AuthenticationException,
			MITI.server.services.common.AuthorizationException {
		try {
			// The CSV path is not checked locally, so any problem with it is reported only through
			// the faults the port raises.
			return port.startGlossaryImportFromCSV(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionH),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(contextIdentifier), 
					csvFile);
		} catch (MITI.server.services.operation.axis.OperationIsAlreadyRunningException e) {
			throw new MITI.server.services.operation.OperationIsAlreadyRunningException(
					e.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.OperationException e) {
			throw new MITI.server.services.operation.OperationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthenticationException e) {
			throw new MITI.server.services.common.AuthenticationException(e
					.getFaultString(), e);
		} catch (MITI.server.services.operation.axis.AuthorizationException e) {
			throw new MITI.server.services.common.AuthorizationException(e
					.getFaultString(), e);
		}
	}

}
