/*
 * Builds an in-memory tree of a Talend project directory and turns it into a directory structure
 * model. LoadStructure records the physical root and walks the subfolders recursively, creating a
 * ProjectFolder for each directory. Folders whose group type is job, joblet, metadata, MapReduce
 * or Storm get their .properties files parsed into ProjectItems. Every item is also indexed in
 * _projectItems under its group folder name, an underscore and its label; when two items share a
 * key, the one with the higher version is kept, and the lookups read this index. toStructureModel
 * then walks the tree and emits MIRFolder and content objects. The root path must be set before
 * any folder or item is built, because both strip it from their own paths.
 */
package MITI.bridges.Talend.Import;

import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;
import MITI.bridges.Talend.Import.Processor.TalendHelper;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreContent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.talend.core.model.properties.PropertiesPackage;
import org.talend.core.model.properties.Property;

public class ProjectStructure {
	
	/**
	 * One repository item read from a .properties file: its Property metadata, the path of the
	 * item file it refers to and the folder that owns it.
	 */
	public class ProjectItem {
		
		private ProjectFolder _parentFolder;
		String _id;
		String _label;
		String _description;
		/**
		 * Stays 0.0 when the version text is not a valid float; isNewest works from _versionText
		 * instead.
		 */
		float _version = 0.0f;
		String _versionText;
		MIRDate _creationDate;
		MIRDate _modificationDate;
		String _itemFilePath;
		String _purpose;
		String _relativeFilePath;
		String _framework;
		/**
		 * Defaults to true, so a folder counts as required as soon as it holds any item not set to
		 * false through setRequired.
		 */
		Boolean _isRequired = true;
		
		/**
		 * Same as the nine-argument form, then records the framework; with the other constructor
		 * _framework stays null.
		 */
		public ProjectItem(String id, String label, String description, String version, Date creationDate, Date modifyDate, String purpose, String itemFilePath, ProjectFolder parent, String framework)
		{
			this(id, label, description, version, creationDate, modifyDate, purpose, itemFilePath, parent);
			_framework = framework;
		}
		
		public ProjectItem(String id, String label, String description, String version, Date creationDate, Date modifyDate, String purpose, String itemFilePath, ProjectFolder parent)
		{
			_id = id;
			_label = label;
			_description = description;
			_versionText = version;
			try{
				// A non-numeric version is ignored here, which leaves _version at 0.0.
				_version = Float.parseFloat(version);
			} catch (Exception e){
			}
			Calendar date = Calendar.getInstance();
			// A null date leaves the matching MIRDate field null.
			if (creationDate != null) {
				_creationDate = new MIRDate();
				date.setTime(creationDate);
				_creationDate.set(date);
				}
			if (modifyDate != null) {
				_modificationDate = new MIRDate();
				date.setTime(modifyDate);
				_modificationDate.set(date);
				}
			
			_itemFilePath = itemFilePath;
			_purpose = purpose;
			
			_parentFolder = parent;
			// get relative file path for the item
			String tfp = itemFilePath.replace(_physicalRootFolder.getPath(), "");
			tfp = tfp.substring(0, tfp.length() - 5);
			_relativeFilePath = tfp.substring(0, tfp.lastIndexOf("_"));

		}
		
		public String getFramework(){
			return _framework;
		}
		
		public String getRelativePath()
		{
			return _relativeFilePath;
		}
		
		public String getItemFilePath()
		{
			return _itemFilePath;
		}
		
		public MIRDate getCreationDate()
		{
			return _creationDate;
		}
		
		public MIRDate getModificationDate()
		{
			return _modificationDate;
		}
		
		public float getVersion()
		{
			return _version;
		}
		
		public String getId()
		{
			return _id;
		}
		
		public String getName()
		{
			return _label;
		}
		
		public String getDescription() {
			return _description;
		}
		
		public boolean isRequeredItem(){
			return _isRequired;
		}
		
		public void setRequired(boolean required){
			_isRequired = required;
		}
		
		private EList<EObject> _cachedItemFileContents = null;
		
		/**
		 * Parses the item file on the first call and caches the result; a null result is not
		 * cached, so the file is read again on the next call.
		 */
		public EList<EObject> getItemFileContents()
		{
			if (_cachedItemFileContents == null)
			{
				_cachedItemFileContents = TalendHelper.getFileContents(_itemFilePath);
			}
			return _cachedItemFileContents;
		}

		/**
		 * Compares only the first two numeric parts, major then minor, and is true only when this
		 * item is strictly newer. For example 1.2 against 1.10 gives {1,2} and {1,10}, so false;
		 * equal versions also give false.
		 */
		public boolean isNewest(String version)
		{
			int[] mine = parseVersion(_versionText);
			int[] other = parseVersion(version);
			if (mine[0] != other[0])
				return mine[0] > other[0];
			return mine[1] > other[1];
		}
		
		/**
		 * Returns {0,0} for null or unparsable text; a single part such as 3 gives {3,0}, and
		 * parts after the second are ignored.
		 */
		private int[] parseVersion(String version)
		{
			int[] parts = {0, 0};
			try{
				String[] s = version.split("\\.");
				for (int i = 0; i < s.length && i < 2; i++)
					parts[i] = Integer.parseInt(s[i].trim());
			} catch (Exception e){
				return new int[]{0, 0};
			}
			return parts;
		}
		
		public ProjectFolder getFolder()
		{
			return _parentFolder;
		}
		
	}
	
	public class ProjectFolder {
		/*
		 * Represents one folder
		 * has parent and may have subfolders or items
		 * can get full path
		 * 
		 */
		private ProjectFolder _parentFolder;
		private File _nativeFolder;
		String _relativeFilePath;
		private Map<String, ProjectItem> _items = new HashMap<String, ProjectItem>();
		private Set<ProjectFolder> _subFolders = new HashSet<ProjectFolder>();
		/**
		 * A directory whose name maps to the generic Folder type takes its parent's group type
		 * instead; see loadFolderStructure.
		 */
		private TalendFolderType _groupType = TalendFolderType.Folder;
		
		public ProjectFolder(TalendFolderType groupType, ProjectFolder parent,  File folder){
			_groupType = groupType;
			_parentFolder = parent;
			_nativeFolder = folder;
			// The project root prefix is removed from the native path, so the result keeps a
			// leading separator that encodeFolderId later drops.
			_relativeFilePath = _nativeFolder.getPath().replace(_physicalRootFolder.getPath(), "");
			MBI_TALEND.DBG.log("path =" + getPath());
		}
		
		public String getRelativePath(){
			return _relativeFilePath;
		}
		
		public String getNativeFolderName(){
			return _nativeFolder.getName();
		}
		
		public File getNativeFolder(){
			return _nativeFolder;
		}
		
		public TalendFolderType getGroupType(){
			return _groupType;
		}
		
		/**
		 * True when any direct item is required or, failing that, any subfolder is recursively
		 * required; an empty folder gives false.
		 */
		public boolean isRequired(){
			boolean required = false;
			
			// check items
			for (ProjectItem item : _items.values()){
				required = item.isRequeredItem();
				if (required)
					break;
			}
			
			// if items are not required check subfolders
			if (!required){
				for(ProjectFolder folder : _subFolders){
					required = folder.isRequired();
					if (required) {
						break;
					}
				}
			}
			return required;
		}
		
		public void setItems(Map<String, ProjectItem> items){
			// Replaces the whole map with the one built by getProjectItems, which is keyed by item
			// label.
			_items = items;
		}
		
		public void AddSubfolder(ProjectFolder folder){
			_subFolders.add(folder);
		}
		
		public Set<ProjectFolder> getSubfolders(){
			return _subFolders;
		}
		
		public Map<String, ProjectItem> getFolderItems(){
			return _items;
		}
		
		public String getDisplayName(){
			// Uses the type's display name when the directory name maps to a type that has a
			// non-empty one, otherwise the raw directory name.
			String displayName = _nativeFolder.getName();
			TalendFolderType type = TalendFolderType.getFolderType(displayName);
			if (!type.getDisplayName().isEmpty()){
				displayName = type.getDisplayName();
			}
			return displayName;
		}
		
		public String getPath(){
	    	// Joins display names with slashes from the root down; the root itself always answers
	    	// Talend, whatever its directory is called, so a folder two levels down gives
	    	// Talend/A/B.
	    	if (_parentFolder != null) {
	    		return _parentFolder.getPath() + "/" +getDisplayName();
	    	} else {
	    		return TALEND_DIRECTORY_STRUCTURE;
	    	}
		}
		
		public ProjectFolder getParentFolder(){
			return _parentFolder;
		}
	}
	
    private static final String TALEND_DIRECTORY_STRUCTURE = "Talend";

    /**
     * Project-wide index of the kept items, keyed by group folder name plus underscore plus label;
     * getJobItem, getMetadataItem and getProjectItemById all read it.
     */
    Map<String, ProjectItem> _projectItems = new HashMap<String, ProjectItem>();
    
	ProjectFolder _root;
	File _physicalRootFolder;
	/**
	 * When true, toStructureModel emits path-based native ids and design task contents, and
	 * isSupportedItem applies its metadata filter.
	 */
	boolean _forBrowse;
	
	
	/**
	 * Directory names skipped during the walk, together with everything beneath them.
	 */
	private static HashSet<String> _unsupportedFolders = null;
	static{
		// Init unsupported folders names
		_unsupportedFolders = new HashSet<String>();
		_unsupportedFolders.add(".svn");
		_unsupportedFolders.add(".svnlog");
		_unsupportedFolders.add("code");
		_unsupportedFolders.add("sqlPatterns");
		_unsupportedFolders.add("context");
		_unsupportedFolders.add("lib");
		_unsupportedFolders.add("Rules");
		_unsupportedFolders.add("Patterns");
		_unsupportedFolders.add("Indicators");
	}
	
	/**
	 * Accepts plain files whose name ends in .properties; a directory with such a name is
	 * rejected.
	 */
	private static FileFilter PropertiesFileFilter = new FileFilter() {
		
		@Override
		public boolean accept(File pathname) {
			if (pathname.isFile()){
				if (pathname.getName().endsWith(".properties")){
					return true;
				}
			}
			return false;
		}
	};

	public ProjectStructure(boolean forBrowse) {
		_forBrowse = forBrowse;
	}

	public void LoadStructure(File projectRootDirectory) {
		// Set before the root folder is created, because the ProjectFolder constructor strips this
		// path.
		_physicalRootFolder = projectRootDirectory;
		_root = new ProjectFolder(TalendFolderType.getFolderType(projectRootDirectory.getName()), null, projectRootDirectory);
		loadFolderStructure(projectRootDirectory, _root, false);
	}

	/**
	 * Tries the job, joblet, MapReduce and Storm keys in that order and returns the first match,
	 * or null if none match.
	 */
	public ProjectItem getJobItem(String jobShortName){
		ProjectItem item = getProjectItem(TalendFolderType.JobDesign.getFolderName()+"_"+jobShortName);
		if (item == null) {
			item = getProjectItem(TalendFolderType.JobletDesign.getFolderName()+"_"+jobShortName);
		}
		if (item == null) {
			item = getProjectItem(TalendFolderType.MapReduceJob.getFolderName() + "_" + jobShortName);
		}
		
		if(item == null) {
			item = getProjectItem(TalendFolderType.StormJob.getFolderName() + "_" + jobShortName);
		}
		return item;
	}
	
	public ProjectItem getMetadataItem(String name, TalendFolderType type){
		return getProjectItem(type.getFolderName()+"_"+name);
	}
	
	private ProjectItem getProjectItem(String name){
		if (_projectItems.containsKey(name))
		{
			return _projectItems.get(name);
		}
		return null;
	}
	
	
	public Collection<ProjectItem> getAllItems(){
		return _projectItems.values();
	}
	
	public ProjectFolder getRootFolder(){
		return _root;
	}

	/**
	 * Depth-first walk: each accepted subdirectory becomes a child ProjectFolder, receives its
	 * items when its group calls for them, is attached to the parent and is then walked in turn.
	 */
	private void loadFolderStructure(File parentFolder, ProjectFolder structureFolder, boolean jobOnly) {
		// Read all sub-folders.
		File[] subfolders = parentFolder.listFiles(
				new FileFilter() {
					public boolean accept(File file) {
						if (file.isDirectory()) {
							if (!_unsupportedFolders.contains(file.getName()))
								return true;
						}
						return false;
					}
				});
		for (File folder : subfolders){
			TalendFolderType childFolderType = TalendFolderType.getFolderType(folder.getName());
			// A directory name that maps to no specific type inherits the parent's group type, so
			// plain folders nested under a job folder are still treated as job folders.
			if (childFolderType == TalendFolderType.Folder)
			{
				childFolderType = structureFolder.getGroupType();
			}
			// create a subfolder
			ProjectFolder subFolder = new ProjectFolder(childFolderType, structureFolder, folder);
			TalendFolderType parenGroupType = DirectoryProcessor.getParentGroupType(childFolderType);				
			
			// Items are loaded only for these five group types, as mapped by getParentGroupType;
			// other folders keep an empty item map.
			switch(parenGroupType){
				case JobDesign:
				case JobletDesign:
				case Metadata:
				case MapReduceJob:
				case StormJob:
					subFolder.setItems(getProjectItems(subFolder));
					break;
				default:
					// do nothing
			}
			
			structureFolder.AddSubfolder(subFolder);
			loadFolderStructure(folder, subFolder, jobOnly);
		}
	}

	/**
	 * Reads each .properties file in the folder, takes the Property object from its EMF contents
	 * and turns it into a ProjectItem that points at the item file named in the properties file.
	 * Files with no Property or no item file reference are skipped.
	 */
	private Map<String, ProjectItem> getProjectItems(ProjectFolder parentFolder) {
		Map<String, ProjectItem> folderItems = new HashMap<String, ProjectItem>();
		File[] files = parentFolder.getNativeFolder().listFiles(
				PropertiesFileFilter);

		for (File file : files) {
			String fullFileName = file.getAbsolutePath();
			EList<EObject> eobjects = TalendHelper.getFileContents(fullFileName);
			if (eobjects != null) {
				EObject obj = (EObject) EcoreUtil.getObjectByType(eobjects,
						PropertiesPackage.eINSTANCE.getProperty());
				if (obj instanceof Property) {
					Property pObj = (Property) obj;
					String pId = pObj.getId();
					String pLabel = pObj.getLabel();
					String pDescription = pObj.getDescription();
					Date pCreationDate = pObj.getCreationDate();
					Date pModifyDate = pObj.getModificationDate();
					String pVersion = pObj.getVersion();
					String pPurpose = pObj.getPurpose();
					// Stays empty when the Property class has no getAdditionalProperties or the
					// call fails. getFramework callers rely on this value being non-null.
					String framework="";
					
					// Get framework type
					Method method;
					// The method is looked up by reflection instead of being called directly; when
					// more than one entry is keyed FRAMEWORK, the last one iterated wins.
					Class<?> propClass = pObj.getClass();
					try {
						method = propClass.getMethod("getAdditionalProperties");
						 EMap<String, String> addPropertyMap = (EMap<String, String>)method.invoke(pObj);
						 for (Map.Entry<String, String> entry : addPropertyMap.entrySet()) {
							 if (entry.getKey().equals("FRAMEWORK"))
								 		framework = entry.getValue();
						 }

						   		 
					} catch (NoSuchMethodException e) {
						// If class doesn't have this method the framework is left empty
						BLIB.DBG_DEBUG.log("Selected API does not have getAdditionalProperties method. Probably old Talend API is selected.");
					} catch (SecurityException e) {
						BLIB.DBG_DEBUG.log("SecurityException exeption for getAdditionalProperties method. Probably old Talend API is selected.");
					} catch (IllegalAccessException e) {
						BLIB.DBG_DEBUG.log("IllegalAccessException exeption for getAdditionalProperties method. Probably old Talend API is selected.");
					} catch (IllegalArgumentException e) {
						BLIB.DBG_DEBUG.log("IllegalArgumentException exeption for getAdditionalProperties method. Probably old Talend API is selected.");
					} catch (InvocationTargetException e) {
						BLIB.DBG_DEBUG.log("InvocationTargetException exeption for getAdditionalProperties method. Probably old Talend API is selected.");
					}
					String itemFileName = getItemFileName(file);
					// An empty name means no href line was found or the file could not be read.
					if (itemFileName.isEmpty())
						continue;
					ProjectItem projectItem = new ProjectItem(pId, pLabel, pDescription, pVersion, pCreationDate, pModifyDate, pPurpose, itemFileName, parentFolder, framework);
					// The key joins the group type folder name with the label, so items with the
					// same label in different groups do not collide, but items with the same label
					// in one group do, even across subfolders.
					String objectName = projectItem.getFolder()
							.getGroupType().getFolderName()
							+ "_" + pLabel;
					ProjectItem existingItem = _projectItems.get(objectName);
					if (existingItem != null){
						// The new item replaces the indexed one unless the indexed one is strictly
						// newer, so on equal versions the file read later wins. A rejected item is
						// also left out of this folder's map.
						if (!existingItem.isNewest(pVersion)){
							_projectItems.remove(objectName);
							folderItems.put(pLabel, projectItem);
							_projectItems.put(objectName, projectItem);
						}
					}
					else
					{
						folderItems.put(pLabel, projectItem);
						_projectItems.put(objectName, projectItem);
					}
				}
			}

		}
		return folderItems;
	}

	/**
	 * Linear scan of the index; returns null when no kept item has this id.
	 */
	public ProjectItem getProjectItemById(String id) {
		ProjectItem projectItem = null;
		for (ProjectItem item : _projectItems.values()) {
			if (item.getId().equals(id)) {
				projectItem = item;
				break;
			}
		}
		return projectItem;
	}

	/**
	 * Only the root's direct subfolders become top-level folders, and each is added to the model
	 * only when it or a descendant holds items. In browse mode, folders in the Metadata group get
	 * no native id.
	 */
	public MIRDirectoryStructureModel toStructureModel() {
		MIRDirectoryStructureModel directoryModel = DirectoryProcessor.getDirectoryStructure();

		for (ProjectFolder rootFolder : _root.getSubfolders()) {
			MIRFolder mirFolder = new MIRFolder();
			mirFolder.setName(rootFolder.getDisplayName());
			mirFolder.setNativeType(rootFolder.getNativeFolderName());
			if (_forBrowse){
				if (DirectoryProcessor.getParentGroupType(rootFolder.getGroupType()) != TalendFolderType.Metadata){
					mirFolder.setNativeId(encodeFolderId(rootFolder));
				}
			}
			if (isSupportedItem(rootFolder, _forBrowse)) {
				if (addProjectFolderContent(rootFolder, mirFolder)){
					directoryModel.addFolderContent(mirFolder);
				}
			}
		}
		return directoryModel;
	}

	/**
	 * Fills mirFolder recursively and returns true when this folder has any item or any subfolder
	 * was added, which lets the caller drop empty branches. The item count is taken before
	 * isSupportedItem filters the contents.
	 */
	private boolean addProjectFolderContent(ProjectFolder rootFolder, MIRFolder mirFolder) {
		boolean added = rootFolder.getFolderItems().size() > 0;

		// process all items from the folder
		for (ProjectItem item : rootFolder.getFolderItems().values()) {
			String k = item.getName();
			String v = item.getDescription();
			MIRFolderContent content = null;

			// Browsing a non-metadata folder produces design task contents; everything else,
			// including every import-mode item, produces store contents.
			if (_forBrowse && !DirectoryProcessor.isMetadata(rootFolder))
				content = new MIRDiDesignTaskContent();
			else
				content = new MIRStoreContent();
			
			content.setName(k);
			// In browse mode the id is the item's relative path; in import mode it is just the
			// label.
			if (_forBrowse)
				content.setNativeId(encodeItemId(item));
			else
				content.setNativeId(k);
			
			content.setDescription(v);
			String nativeType = rootFolder.getGroupType().getFolderName();
			// For example, group folder name F with framework ABC gives F_abc; getFramework must
			// not return null here.
			if (!item.getFramework().isEmpty()){
				nativeType += "_" + item.getFramework().toLowerCase();
			}
			content.setNativeType(nativeType);

			if (isSupportedItem(rootFolder, _forBrowse)) {
				mirFolder.addFolderContentUniqueName(content);
			}
		}

		for (ProjectFolder project : rootFolder.getSubfolders()) {

			MIRFolder folder = new MIRFolder();
			
			folder.setName(project.getDisplayName());
			folder.setNativeType(project.getNativeFolderName());
			if (_forBrowse){
				if (DirectoryProcessor.getParentGroupType(project.getGroupType()) != TalendFolderType.Metadata){
					folder.setNativeId(encodeFolderId(project));
				}
			}

			if (isSupportedItem(project, _forBrowse) && addProjectFolderContent(project, folder)) {
				mirFolder.addFolderContentUniqueName(folder);
				added = true;
			}

		}
		return added;
	}

	/**
	 * In browse mode returns false only for a folder whose group type is not in the supported
	 * metadata list, is not Metadata itself and has Metadata as its parent group type; in import
	 * mode it always returns true. The decision reads the _forBrowse field.
	 */
	private boolean isSupportedItem(ProjectFolder rootFolder, boolean forBrowse) {
		List<TalendFolderType> supported = DirectoryProcessor.getSupportedMetadata();

		if (_forBrowse && (!_forBrowse || !supported.contains(rootFolder.getGroupType())) && (!_forBrowse || (rootFolder.getGroupType() != TalendFolderType.Metadata)) && (!_forBrowse || (DirectoryProcessor.getParentGroupType(rootFolder.getGroupType()) == TalendFolderType.Metadata))) {
			// when browsing, unsupported metadata subfolders are filtered out
			return false;
		}
		return true;
	}

	/**
	 * Finds the first line that starts with a connection, context, process, jobletProcess,
	 * process_mr or process_storm element followed by href=", keeps the text after it up to the
	 * first #, and puts that text in place of the properties file name in the absolute path. For
	 * example, a line <process href="a_0.1.item#x"/> in /d/a_0.1.properties gives /d/a_0.1.item.
	 * Returns an empty string when no line yields text or reading fails.
	 */
	private String getItemFileName(File file) {
		String fileName = "";
		try {

			BufferedReader br = new BufferedReader(new FileReader(file));
			String line = null;
			try {
				while ((line = br.readLine()) != null) {
					String rep = line.replaceFirst("^[\\s\\t]*<[\\s\\t]*(connection|context|process|jobletProcess|process_mr|process_storm)[\\s\\t]*href[\\s\\t]*=[\\s\\t]*\\\"", "");
					if (rep.equals(line))
						continue; // next line

					rep = rep.replaceFirst("#.*", "");
					if (!rep.isEmpty()) {
						// With a backslash separator the match is written with backslashes, and
						// every forward slash in the result, including any in the href text, then
						// becomes a backslash.
						if (File.separator.equals("\\"))
							return file.getAbsolutePath().replaceFirst("\\\\[^\\\\]+.properties$", "/" + rep).replace("/", "\\");
						else
							return file.getAbsolutePath().replaceFirst(
									File.separator + "[^" + File.separator + "]+.properties$", File.separator + rep);
					}

				}
			} finally {
				br.close();
			}
		} catch (IOException e) {
		}

		// If we didn't find item file, just log a debug message
		// and return empty string
		MBI_TALEND.DBG.log("Can't get .item file name from '" + file.getAbsolutePath() + "'");

		return fileName;
	}

	/**
	 * For example \process\sub becomes process/sub/: backslashes turn into slashes, a trailing
	 * slash is added, and the leading separator left by the relative path is dropped.
	 */
	private String encodeFolderId(ProjectFolder folder) {
		String folderId = folder.getRelativePath().replace("\\", "/");
		if (!folderId.endsWith("/"))
			folderId += "/";
		return folderId.substring(1);
	}

	private String encodeItemId(ProjectItem item) {
		// Same conversion as for folders but with no trailing slash, so /process/a gives
		// process/a.
		String itemId = item.getRelativePath().replace("\\", "/");
		return itemId.substring(1);
	}

}
