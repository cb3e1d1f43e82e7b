/*
 * Builds the MIR object tree for a Talend import: a root directory structure model, folders, store
 * models with their packages, classifiers and features, transformation task models, and activity
 * content. All methods are static and share three pieces of class state: the root model, the
 * runnable-jobs folder and a version map keyed by folder path plus model name.
 * getDirectoryStructure lazily creates the root, and it must run before createFolder with a null
 * parent or createActivityModel, which read the field directly. createStoreModel and
 * isRegisteredVersionNewest consult the version map so that only the newest version of a
 * same-named store model survives.
 */
package MITI.bridges.Talend.Import;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.DatabaseMap;
import MITI.bridges.Talend.Import.ProjectStructure.ProjectFolder;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 
 * Iterate on directory structure and create MIR objects
 */
public class DirectoryProcessor {
	/** name of the root directory structure model */
	private static final String TALEND_DIRECTORY_STRUCTURE = "Talend";
	/**
	 * Returns a fresh list on each call, so callers may modify it. Only database connections,
	 * delimited files and positional files are treated as importable metadata; ImportOptions uses
	 * this list to reject other metadata items.
	 */
	public static List<TalendFolderType> getSupportedMetadata(){
		List<TalendFolderType> ToBeImported = new ArrayList<TalendFolderType>();
		ToBeImported.add(TalendFolderType.DbConnection);
		ToBeImported.add(TalendFolderType.FileDelimited);
		ToBeImported.add(TalendFolderType.FilePositional);
		return ToBeImported;
	}
	/**
	 * Pairs each on-disk Talend repository folder name with a display name. Any name not listed
	 * resolves to Folder, so user-created subfolders are typed as plain folders.
	 */
	public enum TalendFolderType
	  {
		JobDesign("process", "Job Design"),		MapReduceJob("process_mr", "Map/Reduce Jobs"),	StormJob("process_storm", "Storm Jobs"),
		JobletDesign("joblets", "Joblet Design"),	Contexts("context", "Contexts"), Code("code", "Code"), Routines("routines", "Routines"),
		Metadata("metadata", "Metadata"), DbConnection("connections", "Db Connections"), 
		FileDelimited("fileDelimited", "File delimited"), FilePositional("filePositional", "File positional"), 
		FileXML("fileXml", "File XML"), FileExcel("fileExcel", "File Excel"), FileLDIF("fileLdif", "File LDIF"), 
		SqlPatterns("sqlPatterns", "SQL Templates"), GenericSchema("genericSchema", "Generic schemas"),
		Folder("folder", "") ;
		
	    private final String _folderName;
	    private final String _dispalyName;
	    
	    TalendFolderType(String folderName, String displayName)
		{
	        _folderName = folderName;
	        _dispalyName = displayName;
	    }

	    public String getDisplayName(){
	         return _dispalyName;
	    }
	    public String getFolderName(){
	    	return _folderName;
	    }
	    /**
	     * Matches parStr exactly and case-sensitively against each folder name, for example
	     * "connections" gives DbConnection and "MyJobs" gives Folder. A null parStr throws
	     * NullPointerException.
	     */
	    public static TalendFolderType getFolderType(String parStr){
	    	for (TalendFolderType storedVal : TalendFolderType.values()){
	    		if (parStr.equals(storedVal.getFolderName()))
	    			return storedVal;
	    	}
	    	// if no records in enum => it is folder
	    	return Folder;
	    }

	  }

	/**
	 * True when the folder's group type is Metadata itself or one of the six metadata subtypes
	 * that getParentGroupType folds into Metadata.
	 */
	public static boolean isMetadata(ProjectFolder prjFolder){
		boolean isMetadataStructure = false;
		if (getParentGroupType(prjFolder.getGroupType()) == TalendFolderType.Metadata)
			isMetadataStructure = true;
		return isMetadataStructure;
	}
	/**
	 * Collapses the connection and file metadata subtypes (DbConnection and the five File kinds)
	 * into their Metadata group and returns every other type unchanged.
	 */
	public static TalendFolderType getParentGroupType(TalendFolderType parFolder){
		TalendFolderType groupType = parFolder;
		if (parFolder == TalendFolderType.DbConnection || parFolder == TalendFolderType.FileDelimited ||
			parFolder == TalendFolderType.FileExcel || parFolder == TalendFolderType.FileLDIF ||
			parFolder == TalendFolderType.FilePositional || parFolder == TalendFolderType.FileXML)
				groupType = TalendFolderType.Metadata;
		return groupType;
	}

	/**
	 * The folder is named groupType when folderName is null or empty, and its native type is
	 * always groupType. A null parent attaches it to the root model, which getDirectoryStructure
	 * must already have created.
	 */
	public static MIRFolder  createFolder(MIRFolder prtFolder, String folderName, String groupType){
		MIRFolder currentFolder = new MIRFolder();
		if (folderName == null || folderName.isEmpty())
			currentFolder.setName(groupType);
		else
			currentFolder.setName(folderName);
		currentFolder.setNativeType(groupType);
		if (prtFolder == null){
			directoryStructure.addFolderContentUniqueName(currentFolder);
		}else{
			prtFolder.addFolderContentUniqueName(currentFolder);
		}
		return currentFolder;
	  }
	// root model folder of the import
	private static MIRDirectoryStructureModel directoryStructure = null;
	/**
	 * Creates the root model once, stamped with the current date, and returns that same instance
	 * on every later call for the rest of the process.
	 */
	public static MIRDirectoryStructureModel getDirectoryStructure(){
		if (directoryStructure == null){
			directoryStructure = new MIRDirectoryStructureModel();
			directoryStructure.setName(TALEND_DIRECTORY_STRUCTURE);
			directoryStructure.setNativeType(TalendFolderType.Folder.getDisplayName());
			directoryStructure.setImportDate(MIRDate.getCurrentDate());
		}
		return directoryStructure;
	}
	  private static MIRFolder _runJobActivityFolder = null;
	  /**
	   * Lazily creates a single "Runnable Jobs" folder under the root model. Unlike createFolder,
	   * it uses addFolderContent rather than the unique-name variant.
	   */
	  public static MIRFolder getRunJobActivityFolder(){
			if (_runJobActivityFolder == null){
				_runJobActivityFolder = new MIRFolder();
				getDirectoryStructure().addFolderContent(_runJobActivityFolder);
				_runJobActivityFolder.setName("Runnable Jobs");
			    _runJobActivityFolder.setNativeType("runnablejobs");
			}
			return _runJobActivityFolder;
		}	
	  /**
	   * Compares versions as floats and returns true only if nextVersion is strictly greater. If
	   * either value is null the result is false. Non-numeric text throws NumberFormatException.
	   * Float parsing treats "1.10" as 1.1, so "1.9" followed by "1.10" yields false.
	   */
	  static boolean isNextVersionNewest(String prevVersion, String nextVersion){
		  boolean isNewest = false;
		  if (prevVersion != null && nextVersion != null){
			  float prvVersion = Float.parseFloat(prevVersion);
			  float newVersion = Float.parseFloat(nextVersion);
			  if (newVersion > prvVersion)
				  isNewest = true;
		  }
		  return isNewest;
	  }
	  
	  /**
	   * Builds the version-map key from the folder path, a backslash and the model name, so equal
	   * names in different folders stay distinct.
	   */
	  private static String buildStoreContentId(MIRFolder parFolder, String storeModelName){
		  return parFolder.getPath()+"\\"+storeModelName;
	  }

	  private static HashMap<String, String> storeModelVersionMap = new HashMap<String,String>();
	  /**
	   * True only when the folder already holds content named storeModelName and the incoming
	   * version is not strictly newer than the recorded one. If nothing is recorded the comparison
	   * yields false, so the existing entry counts as newest. Example: recorded "2.0" and incoming
	   * "1.0" gives true, while incoming "3.0" gives false.
	   */
	  public static boolean isRegisteredVersionNewest(MIRFolder parFolder, String storeModelName, String storeModelVersion){
		 String mirId = buildStoreContentId(parFolder, storeModelName);
		 boolean isNewest = false;
		 MIRFolderContent mirFolderContent = parFolder.getFolderContent(storeModelName);
		 if (mirFolderContent != null)
			 isNewest = !isNextVersionNewest(storeModelVersionMap.get(mirId), storeModelVersion);
		 return isNewest;
	  }

	  public static MIRStoreModel createStoreModel(MIRFolder parFolder, String storeModelName, String storeDescr, String storeComment, String storeModelVersion,
			  			String storeAuthor, MIRDate storeCreationTime, MIRDate storeLastModifTime, String storeNativeType,  byte storeModelType, String storeDBType){
		  // Check if this model is already registered in the importer directory
		  // In case model is registerd check which version of model is newest
		  String mirId = buildStoreContentId(parFolder, storeModelName);
		  MIRFolderContent prevFolderContent = parFolder.getFolderContent(storeModelName);
		  // Only store content is replaced. The older model is removed from MIR and from the
		  // folder only when the incoming version is strictly newer. Otherwise the old content
		  // stays, and the new content is still added below under a unique name.
		  if (prevFolderContent != null && prevFolderContent instanceof MIRStoreContent){
				 if ( isNextVersionNewest(storeModelVersionMap.get(mirId), storeModelVersion) ){
					 storeModelVersionMap.remove(mirId);
					 // delete previous version of the model from MIR
					 prevFolderContent.recursiveDelete();
					 //remove instance form the folder structure
					 parFolder.removeFolderContent(prevFolderContent);
					 MBI_TALEND.DBG.log("Removed older version datastore '" + storeModelName + "' from " + parFolder.getName());
				 }
		  }
		  // register as the newest model into directory structure
		  storeModelVersionMap.put(mirId, storeModelVersion);
		  MIRStoreModel storeModel = new MIRStoreModel();
		  storeModel.setName(storeModelName);
		  storeModel.setDescription(storeDescr);
		  // The version is appended in brackets to the comment, for example a comment "Sales" at
		  // version "0.1" becomes "Sales [0.1]".
		  storeModel.setComment(storeComment + " [" + storeModelVersion + "]");
		  storeModel.setAuthor(storeAuthor);
		  // map the database type to the MIR system type and version
		  DatabaseMap obiDatabaseToMIR = MIRTalendImport.convertOBIDatabaseToMIR(storeDBType);
		  storeModel.setSystemType(obiDatabaseToMIR.getDataStoreType());
		  // The release version is set from the major version, the same value as the system major
		  // version.
		  storeModel.setSystemReleaseVersion(obiDatabaseToMIR.getMajorVersion());
		  storeModel.setSystemMajorVersion(obiDatabaseToMIR.getMajorVersion());
		  storeModel.setSystemMinorVersion(obiDatabaseToMIR.getMinorVersion());
		  storeModel.setStoreType(storeModelType);
		  storeModel.setNativeType(storeNativeType);
		  MIRTalendImport.createMetadataOrigin(storeModel);
		  
		  // Each store model is wrapped in its own store content, which carries the timestamps and
		  // is what the folder actually holds.
		  MIRStoreContent storeContent = new MIRStoreContent();
		  storeContent.setName(storeModel.getName());
		  storeContent.setDescription(storeDescr);
		  storeContent.setAuthor(storeAuthor);
		  storeContent.setNativeType(storeNativeType);
		  storeContent.setCreationTime(storeCreationTime);
		  storeContent.setLastModificationTime(storeLastModifTime);
		  storeContent.addModel(storeModel);
	      parFolder.addFolderContentUniqueName(storeContent);  
	      MBI_TALEND.DBG.log("DirectoryProcessor:Cretated model '" + storeModel.getName() +"' in '" + parFolder.getName() + "'");
		  return storeModel;
	  }
	  
	  /**
	   * Returns an existing package of the same name unchanged. Otherwise store type 0 yields a
	   * named database schema and type 2 an unnamed file directory. Any other type is logged and
	   * falls back to an unnamed database schema.
	   */
	  public static MIRDataPackage createSchemaDataPackage(MIRStoreModel parStoreModel, String dataPackageName){
		  MIRDataPackage dataPack = parStoreModel.getDataPackage(dataPackageName);
		  if (dataPack != null)
			  return dataPack;
		  switch (parStoreModel.getStoreType()) {
			case 0:
				dataPack = new MIRDatabaseSchema();
				if (dataPackageName != null && !dataPackageName.isEmpty())
					dataPack.setName(dataPackageName);
				break;
			case 2:
				dataPack = new MIRFileDirectory();
				break;
			default:
				MBI_TALEND.DBG.log("DirectoryProcessor:Unsupported model type " + parStoreModel.getName());
				dataPack = new MIRDatabaseSchema();
				break;
			}
		    parStoreModel.addDataPackageUniqueName(dataPack);
		    MBI_TALEND.DBG.log("DirectoryProcessor:Cretated datapackage '" + dataPack.getName() +"' in '" + parStoreModel.getName() + "'");
		    return dataPack;
	  }
	  
	  /**
	   * Chooses the classifier from the package kind: a flat text file under a file directory, or
	   * under a schema either a persistent class (when importAsClass) or an SQL view entity. Any
	   * other package yields null after logging. When classifierName is null, the physical name is
	   * used as the name.
	   */
	  public static MIRClassifier createClassifier(MIRStoreModel parStoreModel, MIRDataPackage dataPackage, 
			  String classifierName, String classifierPhysicalName, String classifierComment, boolean importAsClass){
		  MIRClassifier classifier = null;
		  if (dataPackage instanceof MIRFileDirectory){
			  classifier = new MIRFlatTextFile();
		  }
		  else if (dataPackage instanceof MIRDatabaseSchema){
			  if (importAsClass){
				  classifier = new MIRClass();
				  ((MIRClass) classifier).setCppClassType((byte) 0);
				  ((MIRClass) classifier).setCppPersistent(true);
			  }
			  else
				  classifier = new MIRSQLViewEntity();
		  }
		  if( classifier != null){
			  if (classifierName != null)
				  classifier.setName(classifierName);
			  if (classifierPhysicalName != null){
				  classifier.setPhysicalName(classifierPhysicalName);
				  if (classifierName == null)
					  classifier.setName(classifierPhysicalName);
			  }
			  classifier.setComment(classifierComment);
			  dataPackage.addNamespaceElement(classifier);
		  }
		  else{
			  MBI_TALEND.DBG.log("DirectoryProcessor:Undefined data package type '" + dataPackage.getName() +"' in '" + parStoreModel.getName() +
					  "' for classifier '" + classifierName + "'");
		  }
		  if (classifier != null)
			  MBI_TALEND.DBG.log("DirectoryProcessor:Cretated classifier '" + classifier.getName() +" ("+ classifier.getPhysicalName() +")' in '" 
		  	  		+ dataPackage.getName() + "'");
		  return classifier;
	  }

	  /**
	   * The feature class follows the classifier: SQL view attribute, connection data attribute,
	   * or plain attribute otherwise. Initial value and optional flag are applied only to the
	   * latter two.
	   */
	  public static MIRFeature createFeature(MIRClassifier prtClassifier, Integer posNumber,
			  	String logicalName, String physicalName, String comment, String InitialValue, 
			  	String nativeType, boolean isOptional, boolean isPrimaryKey,
			  	long length, long precision, long scale, String extraInfo){

		  MIRFeature feature = new MIRAttribute();
		  if (prtClassifier instanceof MIRSQLViewEntity){
			  feature = new MIRSQLViewAttribute();
		  }else if (prtClassifier instanceof MIRConnectionDataSet){
			  feature = new MIRConnectionDataAttribute();
			  ((MIRConnectionDataAttribute) feature).setInitialValue(InitialValue);
			  ((MIRConnectionDataAttribute) feature).setOptional(isOptional);
		  }else{
			  feature = new MIRAttribute();
			  ((MIRAttribute) feature).setInitialValue(InitialValue);
			  ((MIRAttribute) feature).setOptional(isOptional);
		  }
		  feature.setName(logicalName);
		  feature.setPhysicalName(physicalName);
		  feature.setComment(comment);
		  // posNumber is narrowed with shortValue, so positions above 32767 wrap to negative
		  // values.
		  if (posNumber != null)
			  feature.setPosition(posNumber.shortValue());
		  if (physicalName == null || physicalName.isEmpty())
			  feature.setName(logicalName);
		  prtClassifier.addFeatureUniqueName(feature);
		  // define data type of the column
		  MIRType mir_type = TypeImporter.importType(MIRTalendImport.mirTypeConverter,  prtClassifier.getRootModel(), nativeType, length, scale, extraInfo); 
		  if (mir_type != null){
			  feature.addType(mir_type);
		  }
		  else{
			  MBI_TALEND.WARN_CANT_ADD_FEATURE_TYPE.log((nativeType != null ? nativeType : "'undefined'"),prtClassifier.getName(),physicalName);
		  }
		  // extract primary keys of the class
		  if(isPrimaryKey){
			  // Primary keys are recorded only for an attribute on a class. The class's primary
			  // candidate key is created on first use as a unique key bound to that class, then
			  // each key attribute is added to it and forced to be non-optional.
			  if (prtClassifier instanceof MIRClass && (feature instanceof MIRAttribute)){
				  MIRCandidateKey primaryCandidateKey = ((MIRClass) prtClassifier).getPrimaryCandidateKey();
				  if (primaryCandidateKey == null){
					  primaryCandidateKey = new MIRCandidateKey();
					  primaryCandidateKey.setUniqueKey(true);
					  primaryCandidateKey.addAssociatedClass((MIRClass) prtClassifier);
					  primaryCandidateKey.addPrimaryOfClass(((MIRClass) prtClassifier));
				  }
				  primaryCandidateKey.addAttribute((MIRAttribute)feature);
				  ((MIRAttribute) feature).setOptional(false);
			  }
		  }
		  return feature;
	  }

	  /**
	   * Creates a design task content named like the task, holding one transformation task model
	   * with the same name and native type, and files it in prtFolder under a unique name.
	   */
	  private static  MIRTransformationTaskModel createTransformationTaskModel(MIRFolder prtFolder, String Name, String Comment,
			  String typeOfTransformTask){
		  MIRDiDesignTaskContent diDesignTaskContent = new MIRDiDesignTaskContent();
		  diDesignTaskContent.setName(Name);
		  diDesignTaskContent.setDescription(Comment);
		  diDesignTaskContent.setNativeType(typeOfTransformTask);
		  MIRTransformationTaskModel taskModel = new MIRTransformationTaskModel();
		  taskModel.setName(Name);
		  taskModel.setNativeType(typeOfTransformTask);
		  diDesignTaskContent.addModel(taskModel);
		  prtFolder.addFolderContentUniqueName(diDesignTaskContent);  
		  return taskModel;
	  }

	  public static  MIRTransformationTaskModel createTransformationTaskModelForJob(MIRFolder prtFolder, String Name, String Comment,
			  String typeOfTransformTask){
		  MIRTransformationTaskModel transTaskModel = createTransformationTaskModel(prtFolder, Name, Comment, typeOfTransformTask);
		  // The native types "process_mr" and "process_storm" equal the MapReduceJob and StormJob
		  // folder names, and each selects its own profile. Every other type gets the generic job
		  // profile. A null typeOfTransformTask throws NullPointerException here.
		  if(transTaskModel.getNativeType().equals("process_mr") ){
			  MIRTalendImport.createMetadataOrigin(transTaskModel, ProfileIds.TALEND__MAPREDUCE_JOB);
		  }else if(transTaskModel.getNativeType().equals("process_storm") ){
			  MIRTalendImport.createMetadataOrigin(transTaskModel, ProfileIds.TALEND__STORM_JOB);
		  }else{
			  MIRTalendImport.createMetadataOrigin(transTaskModel, ProfileIds.TALEND__TALEND_JOB);
		  }
		  return transTaskModel;
	  }

	  public static  MIRTransformationTaskModel createTransformationTaskModelForJoblet(MIRFolder prtFolder, String Name, String Comment,
			  String typeOfTransformTask){
		  MIRTransformationTaskModel transformationTaskModel = createTransformationTaskModel(prtFolder, Name, Comment, typeOfTransformTask);
			MIRTalendImport.createMetadataOrigin(transformationTaskModel, ProfileIds.TALEND__TALEND_JOBLET);
		  return transformationTaskModel;
	  }
	  /**
	   * Reads the root field directly, so getDirectoryStructure must have run first. Each call
	   * adds new design activity content named after the root, holding an activity model and a
	   * runtime activity content with that same name.
	   */
	  public static MIRDiDesignActivityContent createActivityModel(){
		  MIRDiDesignActivityContent diDesignActivityContent = new MIRDiDesignActivityContent();
		  diDesignActivityContent.setName(directoryStructure.getName());
		  directoryStructure.addFolderContentUniqueName(diDesignActivityContent);
		  MIRActivityModel activityModel = new MIRActivityModel();
		  activityModel.setName(diDesignActivityContent.getName());
		  MIRTalendImport.createMetadataOrigin(activityModel);
		  diDesignActivityContent.addModel(activityModel);
		  // registers runtime model of the activity
		  MIRDiRuntimeActivityContent runtimeContent = new MIRDiRuntimeActivityContent();
		  runtimeContent.setName(diDesignActivityContent.getName());
		  diDesignActivityContent.addDiRuntimeContent(runtimeContent);
		  return diDesignActivityContent;
	  }
	  

	  
	  /**
	   * Get-or-create in two levels: first the store connection by name on the task model, then
	   * the connection package by name on that connection. Repeated calls with the same names
	   * therefore return the same package.
	   */
	  public static MIRConnectionPackage getConnectionPackage(MIRTransformationTaskModel prtModel, String connectionName, String connectionPackageName){
		  MIRStoreConnection storeConnection = prtModel.getStoreConnection(connectionName);
		  if (storeConnection == null){
			  storeConnection = new MIRStoreConnection();
			  storeConnection.setName(connectionName);
			  prtModel.addStoreConnection(storeConnection);
		  }
	      MIRConnectionPackage connectionPackage = storeConnection.getConnectionPackage(connectionPackageName);
	      if (connectionPackage == null){
	    	  connectionPackage = new MIRConnectionPackage();
	    	  connectionPackage.setName(connectionPackageName);
	    	  storeConnection.addConnectionPackage(connectionPackage);
	      }
	      return connectionPackage;
	  }
	  
}
