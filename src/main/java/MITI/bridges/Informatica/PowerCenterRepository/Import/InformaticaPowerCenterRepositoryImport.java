/*
 * Implements the three entry points of the repository import bridge: a connection test, a browse
 * that fills a parameter picker with folders or objects, and the full import run. Each entry point
 * reads the same connection options and maps the object-type option text to a
 * Common.InfaObjectType. It then packs everything into an Environment before calling PmRepImport
 * or PmRepXmlExport. Only run checks that the domain and gateway options fit together, requires a
 * repository subset, and passes a non-empty object list. After exporting, run either returns a
 * placeholder model, when the export went to an output file, or loads the directory structure from
 * the mix manager.
 */
package MITI.bridges.Informatica.PowerCenterRepository.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOption;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRInformaticaPowerCenter.MBI_IPC;
import MITI.messages.MIRInformaticaPowerCenterRepository.MBI_IPCR;
import MITI.messages.Mimb.MIMB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

public class InformaticaPowerCenterRepositoryImport extends JavaBridge implements MultiModelImport, ModelTest, Browse
{
	/**
	 * Reports success only when a usable folder list comes back for these settings. The
	 * Environment gets an empty object list and caching turned off.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		boolean retCode = true;
		MIRLogger log = MIRLogger.getLogger();
		
		if (retCode == false)
		{
			return false; 
		}
 
		String domainName   = options.getValue( MBI_IPCR.BP_INFORMATICA_DOMAIN );
		String secDomain    = options.getValue( MBI_IPCR.BP_SECURITY_DOMAIN );
		String hostName     = options.getValue( MBI_IPCR.BP_GATEWAY_HOST_NAME_OR_ADDRESS );
		String portNumber   = options.getValue( MBI_IPCR.BP_GATEWAY_PORT_NUMBER );

		String repository   = options.getValue( MBI_IPCR.BP_REPOSITORY_NAME );
		String userName     = options.getValue( MBI_IPCR.BP_REPOSITORY_USER_NAME );
		String userPassword = options.getValue( MBI_IPCR.BP_REPOSITORY_USER_PASSWORD );
		String variableFile = options.getValue( MBI_IPC.BP_VARIABLE_VALUES_DIR );

		boolean isEncryptedPw   = options.getBooleanValue( MBI_IPCR.BP_REPOSITORY_USER_PASSWORD_IS_ENCRYPTED );
		String infaHomeDir      = options.getValue( MBI_IPCR.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES );
		String folderFilter     = options.getValue(MBI_IPCR.BP_FOLDER_NAME_FILTER);
		String objectTypeString = options.getValue(MBI_IPCR.BP_OBJECT_TYPES);
		String miscellBool      = options.getValue(MBI_IPCR.BP_MISCELLANEOUS);
		
		// Text that matches none of the four choices, including a missing value, leaves
		// OBJECT_TYPE_UNKNOWN. Because equals is called on the constant text, a null option value
		// does not throw here.
		Common.InfaObjectType objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_UNKNOWN;
		if ( MBI_IPCR.BP_OBJECT_TYPES_ENUM_SOURCES_ONLY.getText().equals( objectTypeString ) )
			objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_SOURCE;
		else
		if ( MBI_IPCR.BP_OBJECT_TYPES_ENUM_TARGETS_ONLY.getText().equals( objectTypeString ) )
			objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_TARGET;
		else
		if ( MBI_IPCR.BP_OBJECT_TYPES_ENUM_MAPPINGS__SOURCES_AND_TARGETS.getText().equals( objectTypeString ) )
			objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_MAPPING;
		else
		if ( MBI_IPCR.BP_OBJECT_TYPES_ENUM_WORKFLOWS_ONLY.getText().equals( objectTypeString ) )
			objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_WORKFLOW;
		
	    Environment env = new Environment
	    (
    		log    
    	  , domainName      
	      , secDomain      
    	  , hostName
    	  , portNumber
    	  , repository
    	  , userName
    	  , userPassword
    	  , isEncryptedPw
    	  , infaHomeDir
      	  , ""
		  , folderFilter
		  , objectTypeEnum
		  , variableFile
		  , false
		  , miscellBool );
	    
		String[] folders = PmRepImport.getFolderList( env ) ;
		
		// Can only accept the configuration if we have some folders!
		if(  ( folders == null ) ||
			 ( ( folders.length > 0 ) && ( folders[0].isEmpty() ) ) 
		  )
		{
			// Fails when no array comes back or when its first entry is an empty string. An array
			// of length zero passes this check.
			retCode = false ;
		}
		
		return retCode;
	}

	/**
	 * For the folder filter parameter, returns the repository's folder list. For any other
	 * parameter, returns the object list found with the current folder filter and object type.
	 */
	@Override
	public MIRDirectoryStructureModel browse(String bridgeParameterId, BridgeOptions options) throws MIRException
	{
		MIRLogger log = MIRLogger.getLogger() ;

		String domainName   = options.getValue( MBI_IPCR.BP_INFORMATICA_DOMAIN );
		String secDomain    = options.getValue( MBI_IPCR.BP_SECURITY_DOMAIN );
		String hostName     = options.getValue( MBI_IPCR.BP_GATEWAY_HOST_NAME_OR_ADDRESS );
		String portNumber   = options.getValue( MBI_IPCR.BP_GATEWAY_PORT_NUMBER );

		String repository   = options.getValue( MBI_IPCR.BP_REPOSITORY_NAME );
		String userName     = options.getValue( MBI_IPCR.BP_REPOSITORY_USER_NAME );
		String userPassword = options.getValue( MBI_IPCR.BP_REPOSITORY_USER_PASSWORD );
		String variableFile = options.getValue( MBI_IPC.BP_VARIABLE_VALUES_DIR );

		boolean isEncryptedPw   = options.getBooleanValue( MBI_IPCR.BP_REPOSITORY_USER_PASSWORD_IS_ENCRYPTED );
		String infaHomeDir      = options.getValue( MBI_IPCR.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES );
		String miscellBool      = options.getValue(MBI_IPCR.BP_MISCELLANEOUS);
				
        // When the folder filter itself is being browsed, its current value is left out, so the
        // folder list is not narrowed by the value being edited.
        String folderFilter = ""; 
		if( !bridgeParameterId.equals( MBI_IPCR.BP_FOLDER_NAME_FILTER.getParameterId() ) )
		{
			folderFilter = options.getValue( MBI_IPCR.BP_FOLDER_NAME_FILTER );
		}

		String objectTypeString = options.getValue(MBI_IPCR.BP_OBJECT_TYPES);
		Common.InfaObjectType objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_UNKNOWN;
		// Unlike test and run, equals is called on the option value here, so the object types
		// option must not be null.
		if(objectTypeString.equals(MBI_IPCR.BP_OBJECT_TYPES_ENUM_SOURCES_ONLY.getText()))
			objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_SOURCE;	
		else if(objectTypeString.equals(MBI_IPCR.BP_OBJECT_TYPES_ENUM_TARGETS_ONLY.getText()))
			objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_TARGET;
		else if(objectTypeString.equals(MBI_IPCR.BP_OBJECT_TYPES_ENUM_MAPPINGS__SOURCES_AND_TARGETS.getText()))
			objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_MAPPING;
		else if(objectTypeString.equals(MBI_IPCR.BP_OBJECT_TYPES_ENUM_WORKFLOWS_ONLY.getText()))
			objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_WORKFLOW;
		
	    Environment env = new Environment
	    (
      		log    
      	  , domainName    	  
		  , secDomain      
	      , hostName
	      , portNumber
    	  , repository
    	  , userName
    	  , userPassword
    	  , isEncryptedPw    	  
    	  , infaHomeDir
      	  , ""
		  , folderFilter
		  , objectTypeEnum
		  , variableFile
		  , false
		  , miscellBool );

	    MBI_IPCR.MSG_PROCESSING_DIRECTORY.log( log , repository ) ;
	    
	    MIRDirectoryStructureModel retObj = null ;
	    if( bridgeParameterId.equals(MBI_IPCR.BP_FOLDER_NAME_FILTER.getParameterId()) ) // Gather the folder list
	    {
	        retObj = PmRepImport.importFolderList( env ) ;
	    }
	    else
	    {
	        retObj = PmRepImport.importObjectList( env ) ;
	    }
	    // Both import calls must return a non-null model, because the metadata origin is added
	    // without a check.
	    retObj.addMetadataOrigin( generateMetadataOrigin() );
		return retObj;
	}

	/**
	 * Performs the import in order. It validates the options, then exports through PmRepXmlExport
	 * using a file helper on the multi-model file's directory. Finally it returns either a
	 * placeholder model or the stored directory structure.
	 */
	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options,MIRMixManager mixManager) throws MIRException
	{
		MIRLogger log = MIRLogger.getLogger() ;

		String domainName   = options.getValue( MBI_IPCR.BP_INFORMATICA_DOMAIN );
		String secDomain    = options.getValue( MBI_IPCR.BP_SECURITY_DOMAIN );
		String hostName     = options.getValue( MBI_IPCR.BP_GATEWAY_HOST_NAME_OR_ADDRESS );
		String portNumber   = options.getValue( MBI_IPCR.BP_GATEWAY_PORT_NUMBER );

		String repository   = options.getValue( MBI_IPCR.BP_REPOSITORY_NAME );
		String userName     = options.getValue( MBI_IPCR.BP_REPOSITORY_USER_NAME );
		String userPassword = options.getValue( MBI_IPCR.BP_REPOSITORY_USER_PASSWORD );
		String variableFile = options.getValue( MBI_IPC.BP_VARIABLE_VALUES_DIR );
		String xmlOutputFile= options.getValue( MBI_IPCR.BP_PATH_TO_THE_GENERATED_MODEL_FILE );
		String miscellBool  = options.getValue( MBI_IPCR.BP_MISCELLANEOUS );

		// Caching stays off for every run; the use-cache option is never read in this class.
		boolean isCacheOn = false ;		
		boolean isEncryptedPw   = options.getBooleanValue( MBI_IPCR.BP_REPOSITORY_USER_PASSWORD_IS_ENCRYPTED );
		String infaHomeDir      = options.getValue( MBI_IPCR.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES );

		BridgeOption bo = options.getOption( MBI_IPCR.BP_REPOSITORY_SUBSET ) ;
		String objectList = bo.getValue() ;
		// The repository subset is mandatory here, even though test and browse both pass an empty
		// object list.
		if( objectList.isEmpty() )
		{ 
		    throw new MIRException(MIMB.TOOL_INVALID_MANDATORY_OPTION.getMessage(bo.getName()));
		}
		
		String folderFilter     = options.getValue(MBI_IPCR.BP_FOLDER_NAME_FILTER);
		String objectTypeString = options.getValue(MBI_IPCR.BP_OBJECT_TYPES);
		
		Common.InfaObjectType objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_UNKNOWN;
		if ( MBI_IPCR.BP_OBJECT_TYPES_ENUM_SOURCES_ONLY.getText().equals( objectTypeString ) )
		    objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_SOURCE;
		else
		if ( MBI_IPCR.BP_OBJECT_TYPES_ENUM_TARGETS_ONLY.getText().equals( objectTypeString ) )
			objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_TARGET;
		else
		if ( MBI_IPCR.BP_OBJECT_TYPES_ENUM_MAPPINGS__SOURCES_AND_TARGETS.getText().equals( objectTypeString ) )
			objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_MAPPING;
		else
		if ( MBI_IPCR.BP_OBJECT_TYPES_ENUM_WORKFLOWS_ONLY.getText().equals( objectTypeString ) )
			objectTypeEnum = Common.InfaObjectType.OBJECT_TYPE_WORKFLOW;
		
		// Verify the input parameters ...
		if( domainName.isEmpty() )
		{ 
            // Example: an empty domain with the host set and the port empty fails here. With both
            // host and port set, this validation passes.
            if( hostName.isEmpty() || portNumber.isEmpty() ) // without a domain, host and port are mandatory
            {
            	throw new MIRException( MBI_IPCR.ERR_MUST_SPECIFY_DOMAIN_OR_GATEWAY.getMessage() ) ;
            }
		}
		else
		{ 
		    // Example: a domain together with a non-empty host or port fails. A domain with both
		    // left empty still needs a security domain on the next check.
		    if( !hostName.isEmpty() || !portNumber.isEmpty() ) // a domain excludes host and port
		    {
		    	throw new MIRException( MBI_IPCR.ERR_CANNOT_USE_DOAMIN_AND_GATEWAY.getMessage() ) ;
		    }
		    else if( secDomain.isEmpty() )
		    {
		    	throw new MIRException( MBI_IPCR.ERR_MUST_SPECIFY_SECURITY_DOMAIN.getMessage() ) ;
		    }
		}

	    Environment env = new Environment
	    (
      		log    
      	  , domainName    	  
		  , secDomain      
	      , hostName
	      , portNumber
    	  , repository
    	  , userName
    	  , userPassword
    	  , isEncryptedPw    	  
    	  , infaHomeDir
      	  , objectList
		  , folderFilter
		  , objectTypeEnum
		  , variableFile
		  , isCacheOn
		  , miscellBool );

        MBI_IPCR.MSG_PROCESSING_CONTENT.log( repository ) ;
		// A false result ends the run with an exception that carries an empty message, so nothing
		// is loaded or saved.
		if( ! PmRepXmlExport.importInformaticaPowerCenterXml( env, new Util.FileHelper(mixManager.getMultiModelFile().getParent()), xmlOutputFile) )
		{
		    throw new MIRException("") ;
		}

		// Export only: return an empty model; otherwise load the imported model from disk
		MIRDirectoryStructureModel mirMirrorDirStructModel = null ;
		if ( !xmlOutputFile.isEmpty() ) 
		{
	        MBI_IPCR.MSG_EXPORT_DONE_WHITOUTIMPORTING.log( log ) ;

			// The root model gets native id "/", the current date and a metadata origin. It is
			// saved to the mix manager before being returned, so the stored structure matches the
			// returned one.
			mirMirrorDirStructModel = new MIRDirectoryStructureModel() ;
			mirMirrorDirStructModel.setType( (byte) 1 ) ;
			mirMirrorDirStructModel.setName( "Business Intelligence Models and Reports" );
			mirMirrorDirStructModel.setNativeId( "/" );
			mirMirrorDirStructModel.setImportDate( MIRDate.getCurrentDate() ) ;
			mirMirrorDirStructModel.addMetadataOrigin( generateMetadataOrigin() );
			mixManager.saveDirectoryStructure( mirMirrorDirStructModel );
			return mirMirrorDirStructModel ;
		}
		else
		{
			// With no output path, the result is whatever directory structure the mix manager
			// holds once the export has finished.
			return mixManager.loadDirectoryStructure();
		}
	}
}
