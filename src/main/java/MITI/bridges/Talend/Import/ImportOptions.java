/*
 * Decodes the bridge options into the install directory, project folder, job context, selected
 * items and a miscellaneous option string. decodeOptions sorts each ";"-separated item id into job
 * names, folder ids or metadata items. getUserSelectedJobs later needs the parsed project
 * structure to expand each selected folder into its master jobs. getModelImportStyle reads a "-s"
 * token from the miscellaneous string on demand.
 */
package MITI.bridges.Talend.Import;

import MITI.MIRException;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;
import MITI.bridges.Talend.Import.ProjectStructure.ProjectFolder;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRTalend.MBI_TALEND;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** 
 * Define options of import module
 */
public class ImportOptions{
	  private File  toInstallDir;
	  private File  projectFolder; //folder that contains files which describe Talend project structure
	  /**
	   * Holds a decoded item id together with its folder type. No equals or hashCode is defined,
	   * so the sets holding these compare by instance.
	   */
	  public class ImportItems{
		private TalendFolderType _type;
		private String _id;
		public ImportItems(String Id, TalendFolderType type){
			_id = Id;
		 	_type = type;	
		}
		public String getId(){ return _id; }
		public TalendFolderType getType() { return _type; }
	  }
	  private String userSelectedContext = "";
  	  private Set<String> userSelectedJobs;
  	  private Set<ImportItems> userSelectedFolders;
  	  private Set<ImportItems> userSelectedMetadata;
  	  private int modelImportStyle = 0;
  	  private String miscellaneous = "";
  	  
  	  /**
  	   * Splits on single spaces and returns the whole first token starting with findString, for
  	   * example "-s:2" for "-s", or null if none matches.
  	   */
  	  private String getMiscParameter(String findString){
  		  String retValue = null;
  		  String[] allOptions = miscellaneous.split(" ");
  		  for(int cnt = 0; cnt < allOptions.length; cnt++){
  			  if (allOptions[cnt].startsWith(findString)){
  				  retValue = allOptions[cnt];
  				  break;
  			  }
  		  }
  		  return retValue;
  	  }
  	  /**
  	   * Skips the first three characters of the token, so "-s:2" gives 2. A value outside 0 to 3,
  	   * or text that fails to parse (such as "-s:" with nothing after it), leaves the stored style
  	   * unchanged. A valid value is stored and returned on later calls too.
  	   */
  	  public int getModelImportStyle(){
  		  int retStyle = 0;
  		  String importStyle = getMiscParameter("-s");
  		  if (importStyle != null && importStyle.length() >= 3){
  			  String modelStyle = importStyle.substring(3);
  			  try{
	  			  retStyle = Integer.parseInt(modelStyle);
	  			  if (retStyle < 0 || retStyle > 3)
	  				  retStyle = 0;
	  			  else
	  				  modelImportStyle = retStyle;
  			  }catch(NumberFormatException err){ 
  			  }
  		  }
  		  return modelImportStyle;
  	  }

  	  public File getProjectFolder(){
		  return projectFolder;
	  }
	  public File getInstallDir(){
		  return toInstallDir;
	  }
	  public String getUserSelectedContext(){
		  return userSelectedContext;
	  }
	  public Set<ImportItems> getUserSelectedConnections(){
		  return userSelectedMetadata;
	  }
	  /**
	   * Adds the master jobs of each selected folder into the same job set and returns it, so
	   * repeated calls accumulate into that set. A folder id not found in the tree is only warned
	   * about.
	   */
	  public Set<String> getUserSelectedJobs(ProjectStructure prjStruct){
		 ProjectFolder rootFolder = prjStruct.getRootFolder();
		 for (ImportItems foldersToScan : userSelectedFolders){
			// find folder ID in directory structure 
			ProjectFolder selectedFolder = findFolder(rootFolder, foldersToScan.getId());
			if (selectedFolder != null){
				userSelectedJobs.addAll(MasterJobFinder.getMasterJobs(selectedFolder));
			}else{
				MBI_TALEND.WARN_FOLDER_NOT_FOUND.log(foldersToScan.getId());
			}
		}
		return userSelectedJobs;
	  }

	  /**
	   * Depth-first search that normalizes the folder's relative path to backslashes before
	   * comparing, and returns the first exact match or null.
	   */
	  private ProjectFolder findFolder(ProjectFolder rootFolder, String folderPath){
		  ProjectFolder retFolder = null;
		  if (rootFolder.getRelativePath().replace(File.separatorChar, '\\').equals(folderPath)){
			  retFolder = rootFolder;
		  }else{
			  for (ProjectFolder addFolter : rootFolder.getSubfolders()){ 
				  retFolder = findFolder(addFolter, folderPath); 
				  if (retFolder != null)
					  break;
			  }
		  }
		  return retFolder;
	  }

	  public ImportOptions(BridgeOptions options) throws MIRException
	  {
		decodeOptions(options);
	  }
	  
	  /**
	   * A trailing slash marks a folder: "process/Sub/" becomes a Folder item with id
	   * "\process\Sub". Otherwise the id is split on "/" (or on "\" if that gives fewer than two
	   * parts), and the first part picks the type. For example "process/MyJob" gives JobDesign
	   * "MyJob". Ids with an unknown first part or a single part return null.
	   */
	  private ImportItems decodeItemId(String encodedId){
		  ImportItems retItems = null;
		  if (!encodedId.endsWith("/") && !encodedId.endsWith("\\")){
			  String parts[] = encodedId.split("/");
			  if (parts.length < 2)
				  parts = encodedId.split("\\\\");
			  if (parts.length >= 2){
				  if (parts[0].equals(TalendFolderType.JobDesign.getFolderName())){
					  ImportItems importItems = new ImportItems(getItemNameFromId(encodedId), TalendFolderType.JobDesign);
					  retItems = importItems;
				  }
				  else if (parts[0].equals(TalendFolderType.MapReduceJob.getFolderName())){
					  ImportItems importItems = new ImportItems(getItemNameFromId(encodedId), TalendFolderType.MapReduceJob);
					  retItems = importItems;
				  }
				  else if (parts[0].equals(TalendFolderType.StormJob.getFolderName())){
					  ImportItems importItems = new ImportItems(getItemNameFromId(encodedId), TalendFolderType.StormJob);
					  retItems = importItems;
				  }
				  else if (parts[0].equals(TalendFolderType.JobletDesign.getFolderName())){
					  ImportItems importItems = new ImportItems(getItemNameFromId(encodedId), TalendFolderType.JobletDesign);
					  retItems = importItems;
				  }
				  else if (parts[0].equals(TalendFolderType.Metadata.getFolderName())){
					  // The second part names the metadata subtype, for example
					  // "metadata/connections/MyDb" gives a DbConnection item "MyDb". Subtypes
					  // outside getSupportedMetadata are warned about and yield null.
					  TalendFolderType folder_type = TalendFolderType.getFolderType(parts[1]);
					  if (DirectoryProcessor.getSupportedMetadata().contains(folder_type)){
						  ImportItems importItems = new ImportItems(getItemNameFromId(encodedId), TalendFolderType.getFolderType(parts[1]));
						  retItems = importItems;
					  }else{
						  MBI_TALEND.WARN_UNSUPPORTED_METADATA_ITEM.log(getItemNameFromId(encodedId),TalendFolderType.getFolderType(parts[1]).getDisplayName());
					  }
				  }
			  }
		  }else{
			  String folderId = encodedId.substring(0, encodedId.length() - 1);
			  folderId = folderId.replace("/", "\\");
			  ImportItems importItems = new ImportItems("\\"+folderId,TalendFolderType.Folder);
			  retItems = importItems;
		  }
		  return retItems;
	  }
	  
	  /**
	   * Takes the text after the last "/" or, if there is none, after the last "\". When the
	   * separator is absent or at index 0, the whole id is returned, so "/x" stays "/x".
	   */
	  private String getItemNameFromId(String encodedId){
		  String modelName = "";
		  int indexOfName = encodedId.lastIndexOf("/");
		  if (indexOfName == -1)
			  indexOfName = encodedId.lastIndexOf("\\");
		  if(indexOfName > 0)
			  modelName = encodedId.substring(indexOfName + 1);
		  else
			  modelName = encodedId;
		  return modelName;
	  }
	  
	  private void decodeOptions(BridgeOptions options) throws MIRException
	  {
		  // The install directory and project folder are fetched with the required flag set, while
		  // the context and item list are fetched as optional.
		  toInstallDir = new File(options.getValue(MBI_TALEND.BP_INSTALL_DIR , true));
		  projectFolder = new File(options.getValue(MBI_TALEND.BP_PROJECT_FOLDER , true));
		  userSelectedContext = options.getValue(MBI_TALEND.BP_JOB_CONTEXT, false);
		  // extract list of jobs to import
		  String encodedJobs = options.getValue(MBI_TALEND.BP_JOBS_TO_IMPORT, false);
		  userSelectedJobs = new HashSet<String>();
		  userSelectedFolders = new HashSet<ImportItems>();
		  userSelectedMetadata = new HashSet<ImportItems>();
		  if (!encodedJobs.isEmpty()){
			  // Empty entries, such as those produced by a trailing ";", are skipped, and
			  // undecodable ids are dropped.
			  String parts[] = encodedJobs.split(";");
			  for (int cnt = 0; cnt < parts.length; cnt++){
				  if (!parts[cnt].isEmpty()){
					 ImportItems itemOfImport = decodeItemId(parts[cnt]);
					 if (itemOfImport != null){
						 if (itemOfImport.getType() == TalendFolderType.Folder)
							 userSelectedFolders.add(itemOfImport);
						 else if(itemOfImport.getType() == TalendFolderType.JobDesign || itemOfImport.getType() == TalendFolderType.JobletDesign
								 || itemOfImport.getType() == TalendFolderType.MapReduceJob || itemOfImport.getType() == TalendFolderType.StormJob)
							 userSelectedJobs.add(itemOfImport.getId());
   						 else{
							 userSelectedMetadata.add(itemOfImport);
						 }
					 }
				  }
			  }
		  }
		  if (userSelectedJobs.size() > 0 || userSelectedFolders.size() > 0){ // in case jobs are defined then don't read metadata from input set
			  userSelectedMetadata.clear();
		  }
		  // Resets the style so that getModelImportStyle falls back to 0 until a valid "-s" token
		  // is parsed from the miscellaneous string read next.
		  modelImportStyle = 0;
		  miscellaneous = options.getValue(MBI_TALEND.BP_MISCELLANEOUS);
	  }

}
