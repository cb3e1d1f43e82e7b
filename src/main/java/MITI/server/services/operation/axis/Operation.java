/*
 * Declares the remote calls of an operation service as a java.rmi.Remote interface, so every
 * method declares java.rmi.RemoteException alongside service-specific faults. Each call takes a
 * SessionHandle first. AuthenticationException is declared by every method, and
 * AuthorizationException by every method except getOperationStatus. Methods named start return an
 * int, the same type that getOperationStatus, abortOperation and purgeOperation take as requestId.
 * The list and get methods return arrays of script definitions, session info or running-operation
 * info.
 */
package MITI.server.services.operation.axis;

public interface Operation extends java.rmi.Remote {
    /**
     * Returns nothing; besides the session faults it declares only OperationException, unlike
     * abortOperation, which also declares OperationIsntRunningException.
     */
    public void purgeOperation(MITI.server.services.operation.axis.SessionHandle sessionHandle, int requestId) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException;
    /**
     * Declares OperationIsntRunningException separately from OperationException, so a caller can
     * catch that fault on its own.
     */
    public void abortOperation(MITI.server.services.operation.axis.SessionHandle sessionHandle, int requestId) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationIsntRunningException, MITI.server.services.operation.axis.OperationException;
    /**
     * Takes the longest parameter list here: an ObjectIdentifier id, two byte codes method and
     * mode, extentId with a useExtent flag, a controller identifier, a MimbTransformationParameter
     * and an overwrite flag.
     */
    public int startModelExport(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id, byte method, byte mode, MITI.server.services.operation.axis.ObjectIdentifier extentId, boolean useExtent, MITI.server.services.operation.axis.ObjectIdentifier controller, MITI.server.services.operation.axis.MimbTransformationParameter parameter, boolean overwrite) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes an id, a name and an AttributeValue array; unlike startModelImportXmi it has no file
     * name, overwrite flag or description.
     */
    public int startModelImport(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id, java.lang.String name, MITI.server.services.operation.axis.AttributeValue[] values) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes one ObjectIdentifier and a name string, and returns an int like the other start
     * methods.
     */
    public int startBackupModel(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id, java.lang.String name) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes a single ObjectIdentifier; because ObjectDefinition extends ObjectIdentifier, an
     * ObjectDefinition can also be passed here, though only startBuildingModelLineageCache
     * declares one.
     */
    public int startBuildingConnectionLineageCache(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes two identifiers id1 and id2, an identifier array with an include flag, SpecColumnInfo
     * descriptions and a file name; startDataLineageSpecsExport uses the same shape with one
     * identifier and an added format string.
     */
    public int startDataLineageSpecsComparisonExport(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id1, MITI.server.services.operation.axis.ObjectIdentifier id2, MITI.server.services.operation.axis.ObjectIdentifier[] ids, boolean include, MITI.server.services.operation.axis.SpecColumnInfo[] columnInfos, java.lang.String fileName) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Returns a short status for requestId and declares only RemoteException and
     * AuthenticationException, making it the one call here with neither an authorization fault nor
     * OperationException.
     */
    public short getOperationStatus(MITI.server.services.operation.axis.SessionHandle sessionHandle, int requestId) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException;
    /**
     * Returns an OperationInfo array for the session and is the only list call that also declares
     * OperationIsntRunningException.
     */
    public MITI.server.services.operation.axis.OperationInfo[] listRunningOperations(MITI.server.services.operation.axis.SessionHandle sessionHandle) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationIsntRunningException, MITI.server.services.operation.axis.OperationException;
    /**
     * Takes an identifier and a file name; startConfigurationExportXmi has exactly the same
     * parameter list.
     */
    public int startModelExportXmi(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id, java.lang.String fileName) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes an id, a file name, a name, an AttributeValue array, an overwrite flag and a
     * description; startRestoreModel and startConfigurationImportXmi share the values, overwrite
     * and description tail.
     */
    public int startModelImportXmi(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id, java.lang.String fileName, java.lang.String name, MITI.server.services.operation.axis.AttributeValue[] values, boolean overwrite, java.lang.String description) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes two identifiers id1 and id2 instead of one, then a file name, values, an overwrite
     * flag and a description, but no name string.
     */
    public int startRestoreModel(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id1, MITI.server.services.operation.axis.ObjectIdentifier id2, java.lang.String fileName, MITI.server.services.operation.axis.AttributeValue[] values, boolean overwrite, java.lang.String description) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Same parameters as startModelExportXmi: one identifier and a file name.
     */
    public int startConfigurationExportXmi(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id, java.lang.String fileName) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Adds two ObjectIdentifier arrays ids1 and ids2 after the file name, values, overwrite flag
     * and description, giving the second-longest parameter list after startModelExport.
     */
    public int startConfigurationImportXmi(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id, java.lang.String fileName, MITI.server.services.operation.axis.AttributeValue[] values, boolean overwrite, java.lang.String description, MITI.server.services.operation.axis.ObjectIdentifier[] ids1, MITI.server.services.operation.axis.ObjectIdentifier[] ids2) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * The only call taking an ObjectDefinition, so its attributes, links, names and type codes
     * travel with the request through the bean mapping declared in ObjectDefinition.
     */
    public int startBuildingModelLineageCache(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectDefinition definition) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes id1, id2 and a file name.
     */
    public int startMappingExportAsExcel(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id1, MITI.server.services.operation.axis.ObjectIdentifier id2, java.lang.String fileName) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes id1, id2, a MimbTransformationParameter and an overwrite flag, pairing a
     * transformation parameter with overwrite as startModelExport does.
     */
    public int startPhysicalMappingExport(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id1, MITI.server.services.operation.axis.ObjectIdentifier id2, MITI.server.services.operation.axis.MimbTransformationParameter parameter, boolean overwrite) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes id1, a file name, a name, id2 and a description, in that order, so the two identifiers
     * are not adjacent.
     */
    public int startMappingImportFromExcel(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id1, java.lang.String fileName, java.lang.String name, MITI.server.services.operation.axis.ObjectIdentifier id2, java.lang.String description) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes an ObjectIdentifier array rather than a single id, together with a file name and
     * recursive and overwrite flags.
     */
    public int startRepositoryExport(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier[] ids, java.lang.String fileName, boolean recursive, boolean overwrite) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes one identifier and a file name, with no overwrite or recursive flag, unlike
     * startRepositoryExport.
     */
    public int startRepositoryImport(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id, java.lang.String fileName) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes no identifier, only the two flags analyze and cleanup.
     */
    public int startRepositoryDbMaintenance(MITI.server.services.operation.axis.SessionHandle sessionHandle, boolean analyze, boolean cleanup) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Returns a ScriptDefinition array for a short type code and a filter string, and declares
     * ScriptDoesNotExistException, as do getUserDefinedScript and startUserDefinedScript.
     */
    public MITI.server.services.operation.axis.ScriptDefinition[] listUserDefinedScripts(MITI.server.services.operation.axis.SessionHandle sessionHandle, short type, java.lang.String filter) throws java.rmi.RemoteException, MITI.server.services.operation.axis.ScriptDoesNotExistException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException;
    /**
     * Returns a single ScriptDefinition for the given name.
     */
    public MITI.server.services.operation.axis.ScriptDefinition getUserDefinedScript(MITI.server.services.operation.axis.SessionHandle sessionHandle, java.lang.String name) throws java.rmi.RemoteException, MITI.server.services.operation.axis.ScriptDoesNotExistException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException;
    /**
     * Takes an identifier, a script name, an arguments string and an OperationParameters object,
     * and is the only start call that also declares ScriptDoesNotExistException.
     */
    public int startUserDefinedScript(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id, java.lang.String name, java.lang.String arguments, MITI.server.services.operation.axis.OperationParameters parameters) throws java.rmi.RemoteException, MITI.server.services.operation.axis.ScriptDoesNotExistException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Returns a SessionInfo array for an identifier and a script name; none of the SessionInfo
     * list calls declares a script or running-state fault.
     */
    public MITI.server.services.operation.axis.SessionInfo[] listUserDefinedScriptOperations(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id, java.lang.String name) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException;
    /**
     * Same return type as the script listing, but takes only one identifier.
     */
    public MITI.server.services.operation.axis.SessionInfo[] listObjectEventOperations(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException;
    /**
     * Takes two identifiers id1 and id2 and returns a SessionInfo array.
     */
    public MITI.server.services.operation.axis.SessionInfo[] listScheduledOperations(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id1, MITI.server.services.operation.axis.ObjectIdentifier id2) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException;
    /**
     * Takes id1, a MimbTransformationParameter and id2, with the parameter placed between the two
     * identifiers.
     */
    public int startGlossaryImportFromMIMB(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id1, MITI.server.services.operation.axis.MimbTransformationParameter parameter, MITI.server.services.operation.axis.ObjectIdentifier id2) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes three identifiers id1, id2 and id3, a name and an identifier array ids.
     */
    public int startGlossaryImportFromModel(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id1, MITI.server.services.operation.axis.ObjectIdentifier id2, MITI.server.services.operation.axis.ObjectIdentifier id3, java.lang.String name, MITI.server.services.operation.axis.ObjectIdentifier[] ids) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes a single identifier; startConfigurationUpdate has the identical signature apart from
     * its name.
     */
    public int startConfigurationValidate(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Same parameters and faults as startConfigurationValidate.
     */
    public int startConfigurationUpdate(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes a java.util.Calendar, the only date-valued argument in this interface, and no
     * identifier.
     */
    public int startPurgeOldUrls(MITI.server.services.operation.axis.SessionHandle sessionHandle, java.util.Calendar calendar) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes nothing beyond the session handle, as does startLDAPUsersImport.
     */
    public int startLDAPUsersUpdate(MITI.server.services.operation.axis.SessionHandle sessionHandle) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Session handle only, matching startLDAPUsersUpdate.
     */
    public int startLDAPUsersImport(MITI.server.services.operation.axis.SessionHandle sessionHandle) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Shaped like the comparison export, but takes one identifier id1 and adds a format string
     * after the file name.
     */
    public int startDataLineageSpecsExport(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id1, MITI.server.services.operation.axis.ObjectIdentifier[] ids, boolean include, MITI.server.services.operation.axis.SpecColumnInfo[] columnInfos, java.lang.String fileName, java.lang.String format) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes id1, id2 and a name string.
     */
    public int startCopyDocumentation(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id1, MITI.server.services.operation.axis.ObjectIdentifier id2, java.lang.String name) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes one identifier and an overwrite flag.
     */
    public int startApplyNamingStandards(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id, boolean overwrite) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Takes id1, id2, a name and a file name.
     */
    public int startGenerateNamingStandards(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id1, MITI.server.services.operation.axis.ObjectIdentifier id2, java.lang.String name, java.lang.String fileName) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
    /**
     * Returns an int like the other start calls, but is the only one that does not declare
     * OperationIsAlreadyRunningException, so a caller has no such checked fault to handle here.
     */
    public int startGeneratePhysicalMapping(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id1, MITI.server.services.operation.axis.ObjectIdentifier id2, MITI.server.services.operation.axis.ObjectIdentifier[] ids, boolean overwrite) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException;
    /**
     * Takes an identifier and a file name, the same shape as startRepositoryImport.
     */
    public int startGlossaryImportFromCSV(MITI.server.services.operation.axis.SessionHandle sessionHandle, MITI.server.services.operation.axis.ObjectIdentifier id, java.lang.String fileName) throws java.rmi.RemoteException, MITI.server.services.operation.axis.AuthenticationException, MITI.server.services.operation.axis.AuthorizationException, MITI.server.services.operation.axis.OperationException, MITI.server.services.operation.axis.OperationIsAlreadyRunningException;
}
