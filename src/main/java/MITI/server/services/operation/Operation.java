package MITI.server.services.operation;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.MimbTransformationParameter;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.SessionInfo;

import java.rmi.RemoteException;
import java.util.Calendar;

public abstract class Operation {

	/** Export model version operation name */
	public static final String OPER_EXPORT_MODEL					= "Export model version";
	/** Import model version operation name */
	public static final String OPER_IMPORT_MODEL					= "Import model version";
	/** Import glossary using MIMB operation name */
	public static final String OPER_IMPORT_MIMB_GLOSSARY			= "Import glossary using mimb";
	/** Import model into glossary operation name */
	public static final String OPER_IMPORT_MODEL_GLOSSARY			= "Import model into glossary";
	/** Export model version to XMI operation name */
	public static final String OPER_EXPORT_MODEL_XMI				= "Export model version to XMI file";
	/** Import glossary from CSV operation name */
	public static final String OPER_IMPORT_CSV_GLOSSARY				= "Import csv file into glossary";
	/** Import model version from XMI operation name */
	public static final String OPER_IMPORT_MODEL_XMI				= "Import model version from XMI file";
	/** Backup model version operation name */
	public static final String OPER_BACKUP_MODEL					= "Backup model version to file";
	/** Restore backed up model version operation name */
	public static final String OPER_RESTORE_MODEL					= "Restore model version from file";
	/** Export configuration version to XMI operation name */
	public static final String OPER_EXPORT_CONFIGURATION_XMI		= "Export configuration version to XMI file";
	/** Import configuration version from XMI operation name */
	public static final String OPER_IMPORT_CONFIGURATION_XMI		= "Import configuration version from XMI file";
	/** Build connection links operation name */
	public static final String OPER_BUILD_CONNECTION_LINKS			= "Build connection links";
	/** Build model lineage cache operation name */
	public static final String OPER_BUILD_MODEL_LINEAGE				= "Build model lineage cache";
	/** Export mapping as Excel document operation name */
	public static final String OPER_MAPPING_EXPORT_AS_EXCEL			= "Export mapping as Excel document";
	/** Import mapping from Excel document operation name */
	public static final String OPER_MAPPING_IMPORT_FROM_EXCEL		= "Import mapping from Excel document";
	/** Export physical mapping operation name */
	public static final String OPER_PHYSICAL_MAPPING_EXPORT			= "Export physical mapping";
	/** Backup repository objects operation name */
	public static final String OPER_EXPORT_REPOSITORY				= "Backup repository objects";
	/** Restore backed up repository objects operation name */
	public static final String OPER_IMPORT_REPOSITORY				= "Restore repository objects";
	/** Database maintenance operation name */
	public static final String OPER_DB_MAINTENANCE					= "Database maintenance";
	/** Purge old urls operation name */
	public static final String OPER_DB_TEXT							= "Purge old urls";
	/** Validate configurations operation name */
	public static final String OPER_CONFIG_VALIDATE					= "Validate Configuration";
	/** Update configurations operation name */
	public static final String OPER_CONFIG_UPDATE					= "Update Configuration";
	/** Import LDAP users to the repository operation name */
	public static final String OPER_IMPORT_LDAP_USERS				= "Import LDAP Users";
	/** Export data lineage report to CSV file operation name */
	public static final String OPER_EXPORT_DATA_LINEAGE_SPECS_CSV	= "Export data lineage specifications";	
	/** Export data lineage comparison report to CSV file operation name */
	public static final String OPER_EXPORT_DATA_LINEAGE_SPECS_CMP_CSV	= "Export data lineage specifications comparison report to CSV file";	
	/** Export report stitching report to CSV file operation name */
	public static final String OPER_EXPORT_REPORT_STITCHING_SPECS_CSV = "Export report stitching specifications for all the reports";	
	/** Copy documentation operation name */
	public static final String OPER_COPY_DOCUMENTATION				= "Copy documentation";
	/** Apply naming standards operation name */
	public static final String OPER_APPLY_NAMING_STANDARDS			= "Apply naming standards";
	/** Generate naming standards operation name */
	public static final String OPER_GEN_NAMING_STANDARDS			= "Generate naming standards";
	/** Generate physical mapping operation name */
	public static final String OPER_GEN_PHYSICAL_MAPPING			= "Generate physical mapping";

	
	/**
	 * Checks the status of an operation.
	 * 
	 * @param _session		the session handle.
	 * @param operationId	the identifier of the operation.
	 * @return short		the status code of the operation.
	 * @throws AuthenticationException
	 * @throws RemoteException
	 */
	public abstract short getOperationStatus(
		SessionHandle	_session
		,int			operationId
		) throws
		RemoteException,
		AuthenticationException;
		
	/**
	 * Returns the list of currently active operations.
	 * 
	 * @param _session		the session handle.
	 * @return OperationInfo[]	the running operations.
	 * @exception OperationIsntRunningException
	 * @exception RemoteException
	 * @exception AuthenticationException
	 */
	public abstract OperationInfo[] listRunningOperations(
		SessionHandle _session
		) throws
		RemoteException, 
		OperationIsntRunningException, 
		OperationException, 
		AuthenticationException, 
		AuthorizationException;
		
	/**
	 * Aborts an operation.
	 * 
	 * @param _session		the session handle.
	 * @param operationId	the identifier of the operation to abort.
	 * @exception OperationIsntRunningException
	 * @exception RemoteException
	 * @exception AuthenticationException
	 * @exception AuthorizationException
	 */
	public abstract void abortOperation(
		SessionHandle _session
		,int			operationId
		) throws
		RemoteException, 
		OperationIsntRunningException, 
		OperationException, 
		AuthenticationException, 
		AuthorizationException;

	/**
	 * Purges an operation.
     *
	 * @param _session		        the session handle.
	 * @param operationId	        the identifier of the operation to purge.
     * @exception RemoteException   the network communication error.
     * @exception OperationException the general operation related error.
	 * @exception AuthenticationException the error dealing with the authentication.
     * @exception AuthorizationException the error dealing with user rights.
	 */
	public abstract void purgeOperation(
		SessionHandle _session
        ,int operationId
	) throws
    RemoteException,
    OperationException,
    AuthenticationException,
    AuthorizationException;

	/**
	 * Starts the export model operation.
	 * 
	 * @return int			the operation id.
	 * @exception RemoteException		the general communication error.
	 * @exception OperationIsAlreadyRunningException
	 * @exception OperationException
	 */
	public abstract int startModelExport(
		SessionHandle				_session
		,ObjectIdentifier			modelId
		,byte						exportFormat
		,byte						presentationFormat
		,ObjectIdentifier			serverDirectoryId
		,boolean					exportSpecificObjects
		,ObjectIdentifier			modelIdMap
		,MimbTransformationParameter		mimbParameter
		,boolean					replace
		) throws
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	/**
	 * Starts the export model to XMI operation. 
	 * 
	 * @param _session		the session handle.
	 * @param modelId		the model identifier.
	 * @param fileName		the target file name.
	 * @return int			the operation id.
	 * @exception RemoteException		the general communication error.
	 * @exception OperationIsAlreadyRunningException
	 * @exception OperationException
	 * @exception AuthenticationException
	 * @exception AuthorizationException
	 */
	public abstract int startModelExportXmi(
		SessionHandle				_session
		,ObjectIdentifier			modelId
		,java.lang.String			fileName
		) throws
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	/**
	 * Starts the import model operation.
	 * 
	 * @param _session		the session handle.
	 * @param modelId		the model identifier.
	 * @param fileName		the source file name.
	 * @param attributes	the attributes.
	 * @return int			the operation id.
	 */
	public abstract int startModelImport(
		SessionHandle				_session
		,ObjectIdentifier			modelId
		,java.lang.String			fileName		// targetInfo.
		,AttributeValue[]			attributes
		) throws
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;
	

	/**
	 * Imports a model version from XMI file.
	 * 
	 * @param _session		the session handle.
	 * @param designatedId	the model identifier.
	 * @param fileName		the file name.
	 * @param versionName	the name of the model version which is to be imported.
	 * @param attributes	the attributes.
	 * @param overwrite		overwrite option.
	 * @param comment		a comment for this call.
	 * @return int			the operation id.
	 * @exception RemoteException		the general communication error.
	 * @exception OperationIsAlreadyRunningException
	 * @exception OperationException
	 * @exception AuthenticationException
	 * @exception AuthorizationException
	 */
	public abstract int startModelImportXmi(
		SessionHandle				_session
		,ObjectIdentifier			designatedId
		,java.lang.String			fileName
		,java.lang.String			versionName	
		,AttributeValue[]			attributes
		,boolean					overwrite
		,java.lang.String			comment
		) throws
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	/**
	 * Backups the model objects to a given file.
	 * 
	 * @param _session		the session handle.
	 * @param modelId		the model identifier.
	 * @param _fileName		the target absolute file name
	 * @return operation ID
	 * @exception RemoteException 		the general communication error.
	 * @exception OperationIsAlreadyRunningException
	 * @exception OperationException
	 * @exception AuthenticationException
	 * @exception AuthorizationException
	 */
	public abstract int startBackupModel(
		SessionHandle				_session
		,ObjectIdentifier			modelId
		,java.lang.String			_fileName		
		)throws
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	/**
	 * Restores the model objects from a given file.
	 * 
	 * @param _session		the session handle.
	 * @param designatedId	the model identifier.
	 * @param folderId		the folder identifier 
	 * @param fileName		the file name
	 * @param attributes	the attributes
	 * @param overwrite		overwrite option
	 * @param comment		the comment
	 * @return operation ID
	 * @exception RemoteException  		the general communication error.
	 * @exception OperationIsAlreadyRunningException operation already runs exception.
	 * @exception OperationException    the operation error.
	 * @exception AuthenticationException authentication error.
	 * @exception AuthorizationException authorization error. 
	 */
	public abstract int startRestoreModel(
		SessionHandle				_session
		,ObjectIdentifier			designatedId
		,ObjectIdentifier			folderId	
		,java.lang.String			fileName		
		,AttributeValue[]			attributes		
		,boolean					overwrite
		,java.lang.String			comment		
		) throws
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	/**
	 * Exports the configuration to an XMI file.
	 * 
	 * @param 	_session			the session handle.
	 * @param	configurationId		the configuration id.
	 * @param 	fileName			the target server-side file name.
	 * @return int	the operation id.
	 */
	public abstract int startConfigurationExportXmi(
		SessionHandle				_session
		,ObjectIdentifier			configurationId	
		,java.lang.String			fileName		
		) throws
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	/**
	 * Imports an XMI configuration file. 
	 * 
	 * @param _session 					the session handle.
	 * @param folderId					the folder identifier.
	 * @param fileName					the server-side source file name.
	 * @param attributes				the attributes.
	 * @param overwrite 				overwrite option.
	 * @param comments 					the comment.
	 * @param includedObjectsIds		the object identifiers to include.
	 * @param excludededObjectIds		the object identifiers to exclude.
	 * @return int						return the operation identifier.
	 */
	public abstract int startConfigurationImportXmi(
		SessionHandle				_session
		,ObjectIdentifier			folderId	
		,java.lang.String			fileName		
		,AttributeValue[]			attributes		
		,boolean					overwrite		
		,java.lang.String			comments		
		,ObjectIdentifier[]  		includedObjectsIds
		,ObjectIdentifier[]  		excludededObjectIds
		) throws
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	/**
	 * Starts the build connection links operation.
	 *
	 * @param _session 		the session handle.
	 * @param modelId		the model identifier.
	 * @return int			the operation id.
	 * @exception OperationIsAlreadyRunningException  the error showing that another operation is already running.
	 * @exception OperationException
	 */
	public abstract int startBuildingConnectionLineageCache(
		SessionHandle				_session
		,ObjectIdentifier			modelId			
		) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	
	/**
	 * Starts the build model lineage cache operation.
	 *
	 * @param _session 		the session handle.
	 * @param folder		the folder definition.
	 * @return int			the operation id.
	 * @exception OperationIsAlreadyRunningException  the error showing that another operation is already running.
	 * @exception OperationException
	 */
	public abstract int startBuildingModelLineageCache(
		SessionHandle				_session
		,ObjectDefinition			folder			
		) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;
	
	/**
	 * Starts the mapping export as Excel document operation.
	 *
	 * @param _session 		the session handle.
	 * @param mappingId		the mapping model object identifier.
	 * @param modelId		the model identifier.
	 * @param fileName		the target file name (e.g. "c:\mapping.xls").
	 * @return int			the operation id.
	 * @exception OperationIsAlreadyRunningException  the error showing that another operation is already running.
	 * @exception OperationException
	 */
	public abstract int startMappingExportAsExcel(
		SessionHandle				_session
		,ObjectIdentifier			mappingId		
		,ObjectIdentifier			modelId			
		,java.lang.String			fileName		
		) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	/**
	 * Starts the physical mapping export operation.
	 *
	 * @param _session 			the session handle.
	 * @param serverDirectoryId	the server directory identifier.
	 * @param modelId			the model identifier.
	 * @param mimbParameters	the MIMB transformation parameters.
	 * @param replace			replace option.
	 * @return int				the operation id.
	 * @exception OperationIsAlreadyRunningException  the error showing that another operation is already running.
	 * @exception OperationException
	 */
	public abstract int  startPhysicalMappingExport(
		SessionHandle				_session
		,ObjectIdentifier			serverDirectoryId	
		,ObjectIdentifier			modelId				
		, MimbTransformationParameter 	mimbParameters
		,boolean					replace
		) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;
	
	/**
	 * Starts the mapping import from Excel document operation.
	 *
	 * @param _session 		the session handle.
	 * @param mappingId		the mapping model object identifier.
	 * @param fileName		the Excel document file name.
	 * @param locale		the locale.
	 * @param folder		the folder identifier.
	 * @param comment		the comment.
	 * @return int			the operation id.
	 * @exception OperationIsAlreadyRunningException  the error showing that another operation is already running.
	 * @exception OperationException
	 */
	public abstract int startMappingImportFromExcel(
		SessionHandle				_session
		,ObjectIdentifier			mappingId			
		,java.lang.String			fileName		
		,java.lang.String  			locale
		,ObjectIdentifier			folder				
		,java.lang.String			comment		
		) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;	
	
	/**
	 * Starts the repository export operation.
	 * _______________________________________________________________________________
	 * _session					: the server session handle.
	 * folderIds				: the folders to export.
	 * fileName					: the target file name.
	 * compress					: compress option.
	 * exportAttachments		: export attachments option.
	 */
	public abstract int startRepositoryExport(
		SessionHandle				_session
		,ObjectIdentifier[]			folderIds
		,java.lang.String			fileName
		,boolean					compress
		,boolean					exportAttachments	
		) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;	

	/**
	 * Starts the repository import operation.
	 * _______________________________________________________________________________
	 * _session					: the server session handle.
	 * folderId					: the folder identifier.
	 * fileName					: the path to repository file.
	 */
	public abstract int startRepositoryImport(
		SessionHandle				_session
		,ObjectIdentifier			folderId	
		,java.lang.String			fileName		
	) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;	

	/**
	 * Starts the database maintenance operation.
	 * _________________________________________________________________________
	 * _session				: the server session handle.
	 * isReindex			: reindex option.
	 * isShrink				: shrink option.
	 */
	public abstract int startRepositoryDbMaintenance(
        SessionHandle				_session
		,boolean					isReindex
		,boolean 					isShrink
	) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;	


	/**
	 * List user scripts.
	 * 
	 * @param _session
	 * @param elementType 	MIR element type for which to return scripts.
	 * @param eventType		the event type.
	 * @return an array of scripts or null.
	 */
	public abstract ScriptDefinition[] listUserDefinedScripts(
		SessionHandle				_session
		,short						elementType
		,String						eventType
	) throws
		RemoteException,
		ScriptDoesNotExistException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	/**
	 * Returns the script definition.
	 * 
	 * @param _session 
	 * @param scriptName
	 * @return script definition object; null if a definition does not exist
	 */
	public abstract ScriptDefinition getUserDefinedScript(
		SessionHandle				_session
		,String						scriptName
	) throws
		RemoteException,
		ScriptDoesNotExistException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	/**
	 * Starts the script by name operation.
	 * 
	 * @param _session 			the session handle.
	 * @param objectId			the object identifier.
	 * @param scriptName 		the name of the script.
	 * @param eventType 		the event type.
	 * @param parameters 		the parameters to pass on to script
	 * @return int			the operation id.
	 * @exception OperationIsAlreadyRunningException  the error showing that another operation is already running.
	 * @exception OperationException
	 * @throws ScriptDoesNotExistException 
	 */
	public abstract int startUserDefinedScript( 
		SessionHandle				_session
		,ObjectIdentifier			objectId
		,String						scriptName
		,String						eventType
		,OperationParameters		parameters
	) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		ScriptDoesNotExistException,
		OperationException,
		AuthenticationException,
		AuthorizationException;	

	/**
	 * Returns a list of operations which are executing for given object id.
	 * 
	 * @param _session 
	 * @param objectId MIR id
	 * @param scriptName the name of the script
	 * @return a list of operations
	 */
	public abstract SessionInfo[] listUserDefinedScriptOperations(
		SessionHandle				_session
		,ObjectIdentifier			objectId
		,String						scriptName
	) throws
		RemoteException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	/**
	 * Returns a list of event operations for the given object.
	 * 
	 * @param _session 
	 * @param objectId
	 */
	public abstract SessionInfo[] listObjectEventOperations(
		SessionHandle				_session
		,ObjectIdentifier			objectId
	) throws
		RemoteException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	/**
	 * Returns a list of scheduled operations.
	 * 
	 * @param _session
	 * @param objectId
	 * @param folderId
	 */
	public abstract SessionInfo[] listScheduledOperations(
		SessionHandle				_session
		,ObjectIdentifier			objectId
		,ObjectIdentifier			folderId
	) throws
		RemoteException,
		OperationException,
		AuthenticationException,
		AuthorizationException;


	/**
	startGlossaryImportFromMIMB Imports models into Glossary using MIMB. 
		   ___________________________________________________________________________ 
		  _session					: the session handle.
		  glossaryId				: the destination glossary model object identifier.
		  mimbParameter				: the MIMB transformation parameter.
		  folderId					: the folder identifier.
	*/

	public abstract int startGlossaryImportFromMIMB( 
		SessionHandle		_session
		,ObjectIdentifier	glossaryId
		,MimbTransformationParameter	mimbParameter
		,ObjectIdentifier	folderId
	) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;	

	/**
	startGlossaryImportFromModel Imports mapping model into Glossary. 
		   ___________________________________________________________________________ 
		  _session					: the session handle.
		  glossaryId				: the destination glossary model object identifier.
		  mappingid					: the source mapping model object identifier.
		  folderToPutObjectId		: the folder to put the objects in.
		  comment					: the comment.
		  ids						: the object identifiers.
	*/
	public abstract int startGlossaryImportFromModel( 
		SessionHandle		_session
		,ObjectIdentifier	glossaryId
		,ObjectIdentifier	mappingid
		,ObjectIdentifier	folderToPutObjectId
		,String				comment
		,ObjectIdentifier[] ids
	) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	/**
	startConfigurationValidate -- starts configuration validate operation.
		   ___________________________________________________________________________ 
		  _session					: the session handle.
		  configurationId			: the configuration identifier.
	*/
	public abstract int startConfigurationValidate(
		SessionHandle		_session
		,ObjectIdentifier	configurationId
	) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;
	
	/**
	startConfigurationUpdate -- starts configuration update operation.
		   ___________________________________________________________________________ 
		  _session					: the session handle.
		  configurationId			: the configuration identifier.
	*/
	public abstract int startConfigurationUpdate(
		SessionHandle		_session
		,ObjectIdentifier	configurationId
	) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;
	
	/**
	 *  Starts the purge old urls operation.
	 *  ___________________________________________________________________________ 
	 * _session					: the session handle.
	 * olderThan				: the calendar threshold.
     */
	public abstract int startPurgeOldUrls(
		SessionHandle		_session
		,Calendar			olderThan
	) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;
		
	/**
	 * Starts the ldap user update operation.
	 * ___________________________________________________________________________
	 * _session					: the session handle.
	 * @throws AuthorizationException 
	 * @throws AuthenticationException 
	 */
	public abstract int startLDAPUsersUpdate(
		SessionHandle		_session
	)
	throws 
	RemoteException,
	OperationIsAlreadyRunningException,
	OperationException,
	AuthenticationException,
	AuthorizationException;
	
	/**
	 * Starts the ldap user import operation.
	 * ___________________________________________________________________________
	 * _session					: the session handle.
	 * @throws AuthorizationException 
	 * @throws AuthenticationException 
	 */
	public abstract int startLDAPUsersImport(
		SessionHandle		_session
	)
	throws 
	RemoteException,
	OperationIsAlreadyRunningException,
	OperationException,
	AuthenticationException,
	AuthorizationException;

	
	/**
	 * startDataLineageSpecsExport Export lineage specs to a CSV file. 
	 * 
	 * ___________________________________________________________________________ 
	 * 
	 * _session					: the session handle.
	 * modelId					: the model scoping the lineage.
	 * lineageObjectIds			: objects for which you want to perform lineage
	 * withAttributes			: include attributes
	 * columnsInfo				: the columns description
	 * fileName					: CSV file name
	 * locale					: the locale
	 */
	public abstract int startDataLineageSpecsExport(
	    SessionHandle $_session
	    , ObjectIdentifier	modelId		        // scoping all lineage
		,ObjectIdentifier[]	lineageObjectIds	// the objects you want to run a lineage against.
		,boolean 			withAttributes	    // generate only object names or attributes too.
		,SpecColumnInfo[]   columnsInfo	        // the order, description of columns
		,java.lang.String	fileName		    // user path to where the report should be.
		,java.lang.String	locale
	) throws
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;


	/**
	 * startDataLineageSpecsComparisonExport	Exports to a CSV file a comparison report between two models.
	 * ___________________________________________________________________________
	 *
	 * @param includedModelId	the id of the model which is considered to have the complete dataset.
	 * @param excludedModelId	the id of the model for which you want to determine the trailing data.
	 * @param lineageObjectIds	array of object identifiers for which to generate comparison report.
	 * @param columnsInfo		the columns description.
	 * ___________________________________________________________________________
	 * 
	 */
	public abstract int startDataLineageSpecsComparisonExport(
		SessionHandle				_session
		,ObjectIdentifier			includedModelId	// the id of the model which is considered to have the complete dataset.
		,ObjectIdentifier			excludedModelId	// the id of the model for which you want to determine the trailing data.
		,ObjectIdentifier[]			lineageObjectIds
		,boolean					withAttributes
		,SpecColumnInfo[] 			columnsInfo
		,java.lang.String			fileName		
	)
	throws
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException,
		AuthorizationException;

	/**
	 * startCopyDocumentation Copies all the documentation from source to target object. 
	 * 
	 * ___________________________________________________________________________ 
	 * 
	 * _session								: the session handle.
	 * _documentationSourceObject			: the documentation source object
	 * _destinationDocumentationObjectId	: the documentation target object
	 * _comment								: the comment
	 * @throws AuthorizationException 
	 * @throws AuthenticationException 
	 */
	public abstract int startCopyDocumentation(
		SessionHandle				_session
		,ObjectIdentifier			_documentationSourceObject
		,ObjectIdentifier			_destinationDocumentationObjectId
		,String						_comment
	) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException, 
		AuthorizationException;


	/**
	  startApplyNamingStandards Applies naming standards to the objects. 
		 
		  @param _session		    the session handle.
		  @param objectId			the model object to apply naming standards.
		  @param overwrite			overwrites
		  @throws AuthorizationException
		  @throws AuthenticationException
	*/
	public abstract int startApplyNamingStandards(
		SessionHandle		_session
		,ObjectIdentifier	objectId
		,boolean			overwrite
	) throws 
		RemoteException,
		OperationIsAlreadyRunningException,
		OperationException,
		AuthenticationException, 
		AuthorizationException;

	/**
	startGenerateNamingStandards Generates naming standards for the objects. 
			___________________________________________________________________________ 
			_session					: the session handle.
			sourceModelId				: the source model.
			targetmodelName				: the target model.
			name						: name
			comment						: comment
			@throws AuthorizationException
			@throws AuthenticationException
	*/
	public abstract int startGenerateNamingStandards(
			SessionHandle		_session
			,ObjectIdentifier	sourceModelId
			,ObjectIdentifier	targetmodelName
			,String				name
			,String				comment
	) throws 
			RemoteException,
			OperationIsAlreadyRunningException,
			OperationException,
			AuthenticationException,
			AuthorizationException;

	/**
	startGeneratePhysicalMapping generate physical mapping from stitched models
	__________________________________________________________________________
	sessionId: session handle
	physicalModel: Physical model to receive generated objects
	mappingModel : existing mapping model to update or NULL to create new mapping model
	stitchedModels: Stitched models to use in mapping
	*/
	public abstract int startGeneratePhysicalMapping(
		SessionHandle 		sessionId
		,ObjectIdentifier 	physicalModel
		,ObjectIdentifier 	mappingModel
		,ObjectIdentifier[] 	stitchedModels
		,boolean 			docAsComment
	) throws OperationException,
		RemoteException,
		AuthenticationException,
		AuthorizationException;
	
	/**
	startGlossaryImportFromCSV Imports glossary file into the Glossary. 
			___________________________________________________________________________ 
			_session				: the session handle.
			glossaryId				: the destination glossary model object identifier.
			fileName				: file for the server
	
	*/
	
		public abstract int startGlossaryImportFromCSV( 
			SessionHandle		_session
			,ObjectIdentifier	glossaryId
			,String				fileName
		) throws 
			RemoteException,
			OperationIsAlreadyRunningException,
			OperationException,
			AuthenticationException,
			AuthorizationException;	
	
}
