package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.lineage.links.LineageUtil;
import MITI.lineage.links.ModelLineageAugmenter;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiRuntimeTaskContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIR_Object;
import MITI.sdk.id.MIRSystemId;
import MITI.sdk.id.MIRSystemIdCache;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.Profiler;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.ProfiledObjectDefinition;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ProfilerImpl implements Profiler {
	private MIRProfiler profiler = null;	
	private ProfiledObject rootProfiledObject;	
	private MIRMixCache cache;	
	private MemoryDataProvider dataProvider;
	private MIRSystemIdCache systemIdCache = new MIRSystemIdCache();
	/**
	 * Every profiler call finds its profile by the model id of the object, so an object whose
	 * model was never registered here gets a null profile name.
	 */
	private HashMap<Integer,String> modelToProfile = new HashMap<Integer,String>();
	
	/**
	 * Name of root profile, or null to pick a profile automatically per model
	 */
	private String rootProfile = null;
	
	/**
	 * Create a profiler
	 * @param model Root model
	 * @param cache Mix object cache containing all Mir objects
	 * @param rootProfileName Name of root profile
	 * @throws MIRException Error creating profiler
	 */
	public ProfilerImpl(MIRModel model, MIRMixCache cache, String rootProfileName) throws MIRException{
		printEnvInfo();
		// The augmenter instance is not kept; only its construction is used. It runs before init,
		// so the model is augmented before the root profiled object is built.
		new ModelLineageAugmenter(model);
		init(model, cache, rootProfileName);
	}
	
	/**
	 * Create a profiler
	 * @param file Model file to load
	 * @param profileName Profile used to profile this model and subsequently loaded models
	 * @throws MIRException
	 */
	public ProfilerImpl(File file, String profileName) throws MIRException{
		printEnvInfo();
		MIRMixCache cache;
		MIRModel model = null;
		// A directory is loaded as a directory structure with the directory as cache base. A
		// single file is read with no base. Either result is cast to MIRModel.
		if (!file.exists())
			throw new MIRException(PRFLR.INPUT_FILE_NOT_FOUND.getMessage(file.getAbsolutePath()));
		if (file.isDirectory()) {
			cache = new MIRMixCache(MIRLogger.getLogger(), file);
			model = (MIRModel)cache.loadDirectoryStructure();
		}
		else{
			cache = new MIRMixCache(MIRLogger.getLogger(), null);
			model = (MIRModel)cache.readFile(file);
		}
		PRFLR.MSG_LOADING_ROOT_MODEL.log(model.getName());
		new ModelLineageAugmenter(model);
		init(model, cache, profileName);
	}
	
	/**
	 * Output environment info to log
	 */
	private void printEnvInfo(){
		PRFLR.MSG_ENV_INFO.log("Processor and Memory: " + MachineInfo.getHardware());
		PRFLR.MSG_ENV_INFO.log("Operating System: " + MachineInfo.getSoftware());
		PRFLR.MSG_ENV_INFO.log("Java Environment: " + MachineInfo.getJavaInfo());
		PRFLR.MSG_ENV_INFO.log("File Encoding: " + MachineInfo.getEncoding());
		// "unknown" is logged when no version info is found for the jar.
		String version = "unknown";
		VersionInfo vi = VersionInfo.loadMitiJar(ProfilerImpl.class);
		if (vi != null){
			version = vi.getVersionString() + " - " + vi.getDate();
		}
		PRFLR.MSG_ENV_INFO.log("Profiler version:" + version);
	}
	
	/**
	 * Initialize profiler
	 * @param model Root model
	 * @param cache Mir objects cache
	 * @param profileName Name of root profile
	 * @throws MIRException
	 */
	private void init(MIRModel model, MIRMixCache cache, String profileName) throws MIRException{
		rootProfile = profileName;
		this.cache = cache;
		dataProvider = new MemoryDataProvider(this.cache);
		profiler = new MIRProfiler(dataProvider);
		// The root model's profile must be registered before the root object is looked up. Line
		// 128 reads the name back from modelToProfile.
		ObjectDefinition rootModelDef = this.cache.getObjectDefinition(model);
		addProfile(model, rootModelDef, rootProfile);
		rootProfiledObject = profiler.getObject(rootModelDef, getProfileName(rootModelDef));
	}
	
	/**
	 * @param oi Identifier of object
	 * @return A profile name for a given object
	 */
	private String getProfileName(ObjectIdentifier oi){
		if (oi == null)
			return null;
		return modelToProfile.get(oi.getModelId());
	}

	/**
	 * Add a profile for use during profiling
	 * @param model Model to associate the profile with
	 * @param oi ObjectIdentifier of model
	 * @param profileName Name of profile
	 * @throws MIRException
	 */
	private void addProfile(MIRModel model, ObjectIdentifier oi, String profileName) throws MIRException{
		// A null name means no profile was chosen. The name then comes from the model's metadata
		// origin, so each model can get a different profile.
		if (profileName == null){
			MIRMetadataOrigin origin = model.getMetadataOrigin();
			profileName = MIRProfiler.getAutoProfileName(origin.getProfileId(), origin.getBridgeName());
		}
			
		// Registering a model id that is already present replaces its profile name.
		modelToProfile.put(oi.getModelId(), profileName);
		PRFLR.USING_PROFILE.log(profileName, model.getName());
	}

	/**
	 * Add profile for use during profiling
	 * @param contentDef Definition of content item being loaded as a model
	 * @param model Model being loaded from the content
	 * @param oi ObjectIdentifier of model
	 * @throws MIRException
	 */
	private void addContentProfile(MIRContent contentDef, MIRModel model, ObjectIdentifier oi) throws MIRException{
		String profileName = null;
		// Without a root profile, each loaded model picks its own profile automatically. With one,
		// the content item's entity in the root profile may name a content profile. Otherwise the
		// root profile is reused.
		if (rootProfile != null){
			ProfiledObject rope = profiler.getObject(getObjectDefinition(contentDef), rootProfile);// looked up in the root profile
			MIRProfileEntity pe = getProfileEntity(rope);
			profileName = pe.getContentProfile() != null ?  pe.getContentProfile() : rootProfile;
		}
		addProfile(model, oi, profileName);
	}
	
	/**
	 * @param po Profiled object to act as 'parent'
	 * @return Array of attributes for provided object
	 */
	public ProfiledAttribute[] getAttributes(ProfiledObject po) throws MIRException{
		if(po == null){
			return null;
		}
		
		ProfiledObjectDefinition def = new ProfiledObjectDefinition(po.getObjectDefinition());
		ProfiledAttribute[] attribs = profiler.get(def, getProfileName(def));
		
		MIRObject mirObj = this.getMIRObject(po.getObjectDefinition());
		// Only connection data attributes get the extra task text. For all other objects the
		// attributes come back exactly as the profiler built them.
		if (attribs != null && mirObj != null && mirObj instanceof MIRConnectionDataAttribute) {
			MIRConnectionDataAttribute mirAttr = (MIRConnectionDataAttribute)mirObj;
			StringBuilder sb = new StringBuilder();
			Iterator taskIt = mirAttr.getDestinationOfSummaryMapIterator();
	    	while (taskIt.hasNext()){
	    		MIRSummaryMap taskMap = (MIRSummaryMap)taskIt.next();
	    		String operation = taskMap.getOperation();
	    		// Summary maps with a null or empty operation add no line. A task at
	    		// "Folder/Job/Task" with operation "Insert" adds "Folder/Job/Task: Insert\n".
	    		if (operation != null && !operation.isEmpty()) {
	    			sb.append(this.getRuntimeTaskContentPath(taskMap.getExternalContentId()));
	    			sb.append(": ");
					sb.append(operation);
					sb.append("\n");
	    		}
	    	}
	    	String taskDestinations = sb.toString();//task->Destination
	    	ProfiledAttribute taskDestinationAttr = getProfiledAttribute(attribs, (short) 358);
	    	// The attribute keeps its profiler value when it is absent from the array or when no
	    	// map added a line.
	    	if (taskDestinationAttr != null && !taskDestinations.isEmpty()) {
	    		taskDestinationAttr.setValue(taskDestinations);
	    	}
		}
		
		return attribs;
	}
	
	/**
	 * Returns the first attribute of the given type, or null when none matches or the array is
	 * null.
	 */
	private ProfiledAttribute getProfiledAttribute(ProfiledAttribute[] allAttribs, short elementType) {
		if (allAttribs != null) {
			for (ProfiledAttribute attribute : allAttribs) {
				if (attribute.getType() == elementType) {
					return attribute;
				}
			}
		}
		return null;
	}
	
	public String getRuntimeTaskContentPath(String taskContentId) {
		String runtimeTaskContentPath = "";
		try {
			// The content id is parsed into an identifier with model id 0. A non-numeric or null
			// id throws NumberFormatException, which is not caught. A MIRException leaves the path
			// empty.
			MIRObject taskContent = this.getMIRObject(new ObjectIdentifier(0, Integer.parseInt(taskContentId)));
			if (taskContent != null && taskContent instanceof MIRDiRuntimeTaskContent) {
				runtimeTaskContentPath = taskContent.getName();
				// Each parent name is put in front with a "/" after it. For task T with parent P1,
				// whose parent is P2, the result is "P2/P1/T". Objects that are not runtime task
				// content give "".
				MIRDiRuntimeContent parentRuntimeContent = ((MIRDiRuntimeTaskContent)taskContent).getParentDiRuntimeContent();
				while (parentRuntimeContent != null) {
					String parentName = parentRuntimeContent.getName() + "/" ;
					runtimeTaskContentPath = parentName +runtimeTaskContentPath;
					parentRuntimeContent = parentRuntimeContent.getParentDiRuntimeContent();
				}
			}
		} catch (MIRException e) {
		}
		return runtimeTaskContentPath;
	}
	
	/**
	 * @param po Profiled object to act as 'parent'
	 * @return Links for profiled object
	 */
	public ProfiledObject[] getLinks(ProfiledObject po) throws MIRException {
		if(po == null){
			return null;
		}
		
		ProfiledObjectDefinition def = new ProfiledObjectDefinition(po.getObjectDefinition());
		Map map = profiler.list(def, getProfileName(def), null);
		if ( map == null )
			return null;
		// The array holds only the map's keys, in the map's iteration order.
		return (ProfiledObject[])map.keySet().toArray(new ProfiledObject[map.size()]);
	}

	/**
	 * Get list of profiled objects that represent the path between two program objects
	 * @param startProgramObj Start object of path
	 * @param endProgramObj Last object, leaving out this object, in path 
	 * @return ProfiledObject Array of ProfiledObjects
	 */
	public ProfiledObject[] getObjectPath(ProfiledObject startProgramObj, ProfiledObject endProgramObj) throws MIRException {
		if(startProgramObj == null){
			return null;
		}
		// A null end object means the path runs to the root object. The end object itself is left
		// out of the path.
		if (endProgramObj == null)
			endProgramObj = rootProfiledObject;
		ProfiledObjectDefinition startDef = startProgramObj.getObjectDefinition();
		ProfiledObjectDefinition endDef = endProgramObj.getObjectDefinition();
		return profiler.getObjectPath(startDef, endDef, getProfileName(startDef));
	}

	/**
	 * Get list of profiled objects that represent the path between two program objects
	 * @param startDef Start object of path
	 * @param endDef Last object, leaving out this object, in path 
	 * @return ProfiledObject Array of ProfiledObjects
	 */
	public ProfiledObject[] getObjectPath(ObjectDefinition startDef, ObjectDefinition endDef) throws MIRException {
		if(startDef == null){
			return null;
		}
		if (endDef == null)
			endDef = rootProfiledObject.getObjectDefinition();
		return profiler.getObjectPath(startDef, endDef, getProfileName(startDef));
	}

	/**
	 * @param po Profiled object to act as 'child'
	 * @return Parent of a profiled object
	 */
	public ProfiledObject getParent(ProfiledObject po) throws MIRException{
		if(po == null){
			return null;
		}
		ProfiledObjectDefinition def = po.getObjectDefinition();
		ObjectDefinition rootDef = rootProfiledObject.getObjectDefinition();
		String profile = getProfileName(def);
		MIRProfileEntity profileEntity = getProfileEntity(po);
		// An object counts as grouped when its definition has a group name or its profile entity
		// has a non-empty one.
		boolean inSingleModel = def.getGroupName() != null
				|| (profileEntity != null && profileEntity.getGroupName() != null && profileEntity.getGroupName().length() > 0);
		// Objects of the root model resolve their parent against the root object. Objects of
		// loaded models resolve it against their own root model.
		if (def.getModelId() == rootDef.getModelId()){
			return profiler.getParent(def, rootDef, profile, false);
		}
		else if (def.isInstanceOf((short) 218) && !inSingleModel){
			// ungrouped objects of this type resolve through their MIR parent
			return getObject(getMIRObject(def).getParent());
		}
		else{
			return profiler.getParent(def, getRootModel(po).getObjectDefinition(), profile, false);
		}
	}
	
	/**
	 * @return Root object
	 */
	public ProfiledObject getRootObject(){
		return rootProfiledObject;
	}
	
	/**
	 * @param ele MirObject to convert to ProfiledObject
	 * @return ProfiledObject representation of given MIR object or null
	 * @throws MIRException
	 */
	ProfiledObject getObject (MIRObject ele) throws MIRException{
		return getObject (cache.getObjectDefinition(ele));
	}

	/**
	 * @param ele MirObject to get the definition for
	 * @return ObjectDefinition of given MIR object
	 */
	public ObjectDefinition getObjectDefinition(MIRObject ele){
		return cache.getObjectDefinition(ele);
	}
	
	public ObjectIdentifier getObjectIdentifier(MIRObject ele){
		return cache.getObjectIdentifier(ele);
	}
	
	/**
	 * @param def ProfiledObjectDefinition to convert to ProfiledObject
	 * @return ProfiledObject representation of given profiled object definition or null
	 * @throws MIRException
	 */
	ProfiledObject getObject(ObjectDefinition def) throws MIRException{
		return profiler.getObject(def, getProfileName(def));
	}
	
	/**
	 * @param po Profiled object to act as 'child'
	 * @return Path between root object and given object
	 */
	ProfiledObject[] getObjectPath(ProfiledObject po) throws MIRException{
		if (po == null)
			return null;
		return profiler.getObjectPath(po.getObjectDefinition(), rootProfiledObject.getObjectDefinition(), getProfileName(po.getObjectDefinition()));
	}
	
	/**
	 * @param identifier Identifies an object
	 * @return MIRObject identified or null
	 */
	public MIRObject getMIRObject(ObjectIdentifier identifier) throws MIRException{
		return cache.getMirObject(identifier);
	}
	
	/**
	 * @param po ProfiledObject to act as parent of the entity
	 * @return A profile entity for a given profiled object
	 */
	public MIRProfileEntity getProfileEntity(ProfiledObject po) throws MIRException{
		// Grouped objects have no profile entity of their own and return null. getProfileGroup
		// handles them instead.
		if (po.getObjectDefinition().getGroupName() != null)
			return null;
 		return profiler.getProfileEntity(getProfileName(po.getObjectDefinition()), po);
	}
	
	public MIRProfileLink getProfileLink(ProfiledObject from, ProfiledObject to) throws MIRException{
		// Targets without a link id, and sources without a profile entity, yield no profile link.
		if (to.getLinkId() == null)
			return null;
 		MIRProfileEntity profileFrom = getProfileEntity(from);
 		if (profileFrom == null)
 			return null;
 		return profileFrom.getProfileLink(to.getLinkId(), getProfileEntity(to));
	}
	
	/**
	 * @param po ProfiledObject to act as parent of the group
	 * @return A profile group for a given profiled object
	 */
	public MIRProfileGroup getProfileGroup(ProfiledObject po) throws MIRException{
		if (po.getObjectDefinition().getGroupName() == null)
			return null;
 		MIRProfileEntity parentEntity = profiler.getProfileEntity(getProfileName(po.getObjectDefinition()), po);
 		// A parent entity without groups yields null, as does a group name missing from the map.
 		if (parentEntity.getGroups() != null)
 			return (MIRProfileGroup)parentEntity.getGroups().get(po.getObjectDefinition().getGroupName());
 		return null;
	}
	
	/**
	 * Make objects contained in a given object available for profiling 
	 * @param ele Parent object
	 * @return True if objects in parent get loaded
	 * @throws MIRException
	 */
	boolean load(MIRObject ele) throws MIRException{
		// Only content elements of type 159 or its subtypes can be loaded. Any other element
		// returns false and loads nothing.
		if (MIR_Object.isInstanceOf(ele.getElementType(), (short) 159)){
			MIRContent contentDef = (MIRContent)ele;
			File file = cache.getFile(contentDef);
			// The model file must exist before loadModel is called.
			if (!file.exists())
				throw new MIRException("The model file " + file.getName() + "does not exist for content:" + ele.getName() + "");
			// The model is loaded before its profile is added, because the profile is keyed by the
			// new model's identifier.
			MIRModel model = cache.loadModel(contentDef);
			new ModelLineageAugmenter(model);
			addContentProfile(contentDef, model, cache.getObjectIdentifier(model));
			return true;
		}
		return false;
	}

	/**
	 * Make objects contained in given object unavailable for profiling
	 * @param ele Parent object
	 */
	void unload(MIRObject ele) {
		// The model is dropped from both the id cache and the object cache. Its entry in
		// modelToProfile stays.
		if (MIR_Object.isInstanceOf(ele.getElementType(), (short) 159)){
			MIRModel model = ((MIRContent)ele).getModel();
			systemIdCache.remove(model);
			cache.removeModel(model);
		}
	}

	/**
	 * @param po Profiled object to get identity for
	 * @return ID associated with object or null if object has no id
	 * @throws MIRException
	 */
	public String getObjectIdentity(ProfiledObject po) throws MIRException{
		// Grouped objects, and objects with no MIR object, have no identity.
		if (po.getObjectDefinition().getGroupName() != null)
			return null;
		MIRObject ele = getMIRObject(po.getObjectDefinition());
		if (ele == null)
			return null;
		MIRSystemId id = systemIdCache.getObjectIdentity(ele);
		return id == null ? null : id.getId();
	}

	/**
	 * @param po Profiled object to get root object for
	 * @return Root object of a given profiled object
	 * @throws MIRException
	 */
	public ProfiledObject getRootModel(ProfiledObject po) throws MIRException{
		MIRObject ele = getMIRObject(po.getObjectDefinition());
		if (ele != null){
			return getObject(ele.getRootModel());
		}
		return null;
	}
	
	/**
	 * Create an iterator to contents of a given profiled object
	 * @param po Parent
	 * @return Iterator for contents of given profiled object
	 * @throws MIRException
	 */
	public Iterator<ProfileLink> createIterator (ProfiledObject po) throws MIRException{
		// The public form always traverses the children of links.
		return createIterator(po, true);
	}

	/**
	 * Create an iterator to contents of a given profiled object
	 * @param po Parent
	 * @param traverseChildren True if children of links should be traversed
	 * @return Iterator for contents of given profiled object
	 * @throws MIRException
	 */
	private Iterator<ProfileLink> createIterator(ProfiledObject po, boolean traverseChildren) throws MIRException{
		if(po == null){
			return null;
		}
		// Only type 286 uses the multi-model iterator and honours traverseChildren. Every other
		// object iterates a single model, and the flag is unused.
		if (po.getObjectDefinition().getObjectType() == 286)
			return new MultiModelIterator(this, po, traverseChildren);
		return new SingleModelIterator(this,po);
	}
	
	/**
	 * @param po ProfiledObject to check
	 * @return True if object ID can be trusted not to change / not be generated
	 */
	public boolean isRepeatableIdentity(ProfiledObject po) throws MIRException{
		// Grouped objects count as repeatable. Objects with no MIR object or no system id do not.
		// Otherwise the result is true only when the id is not random.
		if (po.getObjectDefinition().getGroupName() != null)
			return true;
		MIRObject ele = getMIRObject(po.getObjectDefinition());
		if (ele == null)
			return false;
		MIRSystemId id = systemIdCache.getObjectIdentity(ele);
		return id == null ? false : !id.isRandom();
	}

	/**
	 * Get the parent model for a report item
	 * @param po ProfiledObject to get parent for
	 * @return Parent model profiled object or null
	 * @throws MIRException
	 */
	public ProfiledObject getReportItemParent(ProfiledObject po) throws MIRException{
		ProfiledObjectDefinition def = po.getObjectDefinition();
		// Only type 123 and its subtypes have a report item parent.
		if (!MIR_Object.isInstanceOf(def.getObjectType(), (short) 123))
			return null;
		MIRObject repItem = getMIRObject(def);
		repItem = LineageUtil.getReportItemParent(repItem);
		return repItem == null ? null :  getObject(repItem);
	}

	/**
	 * Get the classifier for a given object
	 * @param po ProfiledObject to get classifier for
	 * @return Classifier profiled object or null
	 * @throws MIRException
	 */
	public ProfiledObject getClassifier(ProfiledObject po) throws MIRException{
		ProfiledObjectDefinition def = po.getObjectDefinition();
		// This call passes true as the last argument where getParent passes false. Objects that
		// are not of type 77 have no classifier.
		if (MIR_Object.isInstanceOf(def.getObjectType(), (short) 77))
			return profiler.getParent(def, getRootModel(po).getObjectDefinition(), getProfileName(def), true); 
		return null;
	}

	/**
	 * Get the data package for a given model
	 * @param po ProfiledObject to get parent for
	 * @return Parent data package profiled object or null
	 * @throws MIRException
	 */
	public ProfiledObject getDataPackage(ProfiledObject po) throws MIRException{
		ProfiledObjectDefinition def = po.getObjectDefinition();
		MIRObject obj = cache.getMirObject(def);
		if (obj == null)
			return null;
		// Classifiers and stored procedures report their data package. A data package reports its
		// namespace instead.
		if (obj instanceof MIRClassifier)
			return getObject(((MIRClassifier)obj).getDataPackage());
		else if (obj instanceof MIRStoredProcedure)
			return getObject(((MIRStoredProcedure)obj).getDataPackage());
		else if (obj instanceof MIRDataPackage)
			return getObject(((MIRDataPackage)obj).getNamespace());
		return null;
	}

	/**
	 * Check if a given model can be obtained from a connection
	 * @param po ProfiledObject to check
	 * @return True if content can be obtained from a connection
	 * @throws MIRException
	 */
	public boolean isConnection(ProfiledObject po) throws MIRException{
		ProfiledObjectDefinition def = po.getObjectDefinition();
		MIRObject obj = cache.getMirObject(def);
		if (obj == null)
			return false;
		if (obj instanceof MIRStoreContent)
			return ((MIRStoreContent)obj).getConnectionOfDirectoryStructureModel() != null;
		else if (obj instanceof MIRStoreModel){
			// A store model counts as a connection only when its content exists and has a
			// connection for its directory structure model.
			MIRStoreContent mtc = (MIRStoreContent)((MIRStoreModel)obj).getContent(); 
			if (mtc != null)
				return mtc.getConnectionOfDirectoryStructureModel() != null;
		}
		else if (obj instanceof MIRStoreConnection)
			return true;
		return false;
	}

	public StoreType getStoreType(ProfiledObject po) throws MIRException{
		ProfiledObjectDefinition def = po.getObjectDefinition();
		MIRObject obj = cache.getMirObject(def);
		if (obj == null)
			return null;
		// -1 stays when the object is neither a store model nor a store connection, and it maps to
		// null. So does any code outside 0 to 4.
		byte storeType = -1;
		if (obj instanceof MIRStoreModel)
			storeType = ((MIRStoreModel)obj).getStoreType();
		else if (obj instanceof MIRStoreConnection)
			storeType = ((MIRStoreConnection)obj).getStoreType();
		if (storeType == 0)
			return StoreType.RELATIONAL;
		if (storeType == 3)
			return StoreType.LOGICAL;
		if (storeType == 2)
			return StoreType.FILE;
		if (storeType == 1)
			return StoreType.OLAP;
		if (storeType == 4)
			return StoreType.REPORT;
		return null;
	}

	/**
	 * Get the profile being used as the root / beginning of a profile path
	 * @return The profile being used as the root / beginning of a profile path
	 */
	public MIRProfile getRootProfile() {
		if (rootProfiledObject == null)
			return null;
		// The name may be one that was picked automatically for the root model, not one passed in.
		return MIRProfiler.getProfile(modelToProfile.get(rootProfiledObject.getObjectDefinition().getModelId()));
	}
}
