/*
 * Builds an in-memory MIR directory tree that mirrors an ODI repository's Designer and Topology
 * folders, and looks up folders and design contents inside it. The constructor creates a fixed
 * skeleton of named folders; import methods then add folders for model folders, projects, folder
 * paths and physical schemas, usually reusing an existing folder before creating one. Most lookups
 * match folders by a native id from idGenerator, so creation and search must go through the same
 * generator. Subclasses supply the project folder layout and content info objects.
 * removeEmptyFolders prunes the tree once the import has filled it.
 */
package MITI.bridges.oracle.odi.common;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.Stack;

import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiModelFolder;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.topology.OdiPhysicalSchema;

/**
 * Keeps references to the skeleton folders so import and lookup methods can attach to or search a
 * known branch without walking the tree from the root.
 */
public abstract class AbstractDirectoryProcessor {

    /**
     * Serves as both name and native type of the root model, and as the first segment of the
     * Topology path prefix tested in isEmptyFolder, so changing it changes both.
     */
    private static final String ODI_DIRECTORY_STRUCTURE = "ODI Repository";

    /**
     * Default native type given by createFolder; buildFoldersPathFromODIFolder also appends it to
     * parentName, so "Packages" yields the native type "PackagesFolder".
     */
    public static final String OBJECT_TYPE_FOLDER = "Folder";

    private static final String OBJECT_TYPE_DESIGNER = "Designer";
    private static final String OBJECT_TYPE_PROJECTS = "Projects";
    static final String OBJECT_TYPE_MODELS = "Models";
    private static final String OBJECT_TYPE_OTHERS = "Others";

    private static final String OBJECT_TYPE_TOPOLOGY = "Topology";
    private static final String OBJECT_TYPE_PHYSICAL_ARCH = "Physical Architecture";
    private static final String OBJECT_TYPE_LOGICAL_ARCH = "Logical Architecture";
    protected static final String OBJECT_TYPE_PACKAGES = "Packages";
    private static final String OBJECT_TYPE_SCENARIO = "Load Plans and Scenarios";
    public final static String OBJECT_TYPE_VARIABLES = "Variables";
    public final static String OBJECT_TYPE_SEQUENCE = "Sequences";
    public final static String OBJECT_TYPE_GLOBAL_VARIABLES = "Global Variables";
    public final static String OBJECT_TYPE_GLOBAL_SEQUENCES = "Global Sequences";
    private static final String OBJECT_TYPE_CONTEXT = "Contexts";

    /**
     * Root of the tree; createFolder attaches folders created with a null parent directly to it.
     */
    protected MIRDirectoryStructureModel directoryStructure = null;
    private MIRFolder designerFolder = null;
    private MIRFolder topologyFolder = null;
    private MIRFolder projectsFolder = null;
    protected MIRFolder modelsFolder = null;
    protected MIRFolder modelsInterfaceTempFolder = null;
    protected MIRFolder phArchitectureFolder = null;
    protected MIRFolder lgArchitectureFolder = null;
    private MIRFolder scenariosFolder = null;
    private MIRFolder globalSequencesFolder = null;
    protected MIRFolder contextsFolder = null;
    private MIRFolder othersFolder = null;

    /**
     * Produces the native ids used both when folders are created and when they are searched, so
     * the same entity must always map to the same id for lookups to find earlier folders.
     */
    protected AbstractIdGenerator idGenerator;

    public abstract ImportedContentInfo createContentInfo(AbstractRepositoryEntity odiEntity,
	    MIRStoreContent modelContent);

    protected abstract void createDefaultProjectFolderStructure(MIRFolder odiProject);

    protected abstract void importProjectFolders(OdiFolder odiFolder, MIRFolder odiParent);

    /**
     * Creates Designer and Topology at the root, with Projects, Models, Others and Load Plans and
     * Scenarios under Designer and the physical, logical and context folders under Topology; every
     * skeleton folder copies the root's creation and modification times.
     */
    public AbstractDirectoryProcessor(AbstractIdGenerator idGenerator) {
	this.idGenerator = idGenerator;
	this.directoryStructure = new MIRDirectoryStructureModel();
	this.directoryStructure.setName(ODI_DIRECTORY_STRUCTURE);
	this.directoryStructure.setNativeType(ODI_DIRECTORY_STRUCTURE);
	this.directoryStructure.setImportDate(MIRDate.getCurrentDate());
	this.directoryStructure.setCreationTime(MIRDate.getCurrentDate());
	this.directoryStructure.setModificationTime(MIRDate.getCurrentDate());

	designerFolder = createFolder(OBJECT_TYPE_DESIGNER, null, directoryStructure.getCreationTime(),
		directoryStructure.getModificationTime());
	projectsFolder = createFolder(OBJECT_TYPE_PROJECTS, designerFolder, directoryStructure.getCreationTime(),
		directoryStructure.getModificationTime());
	modelsFolder = createFolder(OBJECT_TYPE_MODELS, designerFolder, directoryStructure.getCreationTime(),
		directoryStructure.getModificationTime());

	othersFolder = createFolder(OBJECT_TYPE_OTHERS, designerFolder, directoryStructure.getCreationTime(),
		directoryStructure.getModificationTime());
	topologyFolder = createFolder(OBJECT_TYPE_TOPOLOGY, null, directoryStructure.getCreationTime(),
		directoryStructure.getModificationTime());

	phArchitectureFolder = createFolder(OBJECT_TYPE_PHYSICAL_ARCH, topologyFolder,
		directoryStructure.getCreationTime(), directoryStructure.getModificationTime());
	lgArchitectureFolder = createFolder(OBJECT_TYPE_LOGICAL_ARCH, topologyFolder,
		directoryStructure.getCreationTime(), directoryStructure.getModificationTime());

	contextsFolder = createFolder(OBJECT_TYPE_CONTEXT, topologyFolder, directoryStructure.getCreationTime(),
		directoryStructure.getModificationTime());

	scenariosFolder = createFolder(OBJECT_TYPE_SCENARIO, designerFolder, directoryStructure.getCreationTime(),
		directoryStructure.getModificationTime());
    }

    /**
     * Native type starts as Folder and callers overwrite it afterwards when they need another. A
     * null parent attaches the folder to the root model instead of to a folder.
     */
    protected MIRFolder createFolder(String name, MIRFolder parentFolder, MIRDate creationTime,
	    MIRDate lastModificationTime) {
	MIRFolder folder = new MIRFolder();
	folder.setName(name);
	folder.setNativeType(OBJECT_TYPE_FOLDER);
	folder.setCreationTime(creationTime);
	folder.setLastModificationTime(lastModificationTime);

	if (parentFolder == null)
	    directoryStructure.addFolderContentUniqueName(folder);
	else
	    parentFolder.addFolderContentUniqueName(folder);
	return folder;
    }

    public static MIRDate getMIRDateFromJavaDate(Date javaDate) {
	return new MIRDate(javaDate);
    }

    /**
     * Same as the four-argument overload, but converts java.util.Date values to MIRDate and also
     * stores the entity's native id.
     */
    protected MIRFolder createFolder(String nativeId, String name, MIRFolder parentFolder, Date creationTime,
	    Date lastModificationTime) {
	MIRFolder myFolder = createFolder(name, parentFolder, getMIRDateFromJavaDate(creationTime),
		getMIRDateFromJavaDate(lastModificationTime));
	myFolder.setNativeId(nativeId);
	return myFolder;

    }

    /**
     * Only folders without a parent model folder start a recursion; nested folders are reached
     * through their parents, so each level is created under the right MIR parent instead of flat
     * under Models.
     */
    public void importModelsFolders(Collection<OdiModelFolder> modelFolders) {
	for (OdiModelFolder tmpModelFolder : modelFolders) {
	    if (tmpModelFolder.getParentModelFolder() == null)
		importModelFolders(tmpModelFolder, modelsFolder);
	}
    }

    void importModelFolders(OdiModelFolder odiModelFolder, MIRFolder odiParent) {
	// The search covers the whole subtree below odiParent, so calling this again reuses existing
	// folders, while the recursion below still runs and can add child folders that appeared since.
	MIRFolder modelFolder = searchMIRFolder(odiParent, odiModelFolder);
	if (modelFolder == null) {
	    String folderId = idGenerator.buildUniqueId(odiModelFolder);
	    Date firstDate = odiModelFolder.getFirstDate();
	    Date lastDate = odiModelFolder.getLastDate();
	    modelFolder = createFolder(folderId, odiModelFolder.getName(), odiParent, firstDate, lastDate);
	    modelFolder.setNativeType(OdiModelFolder.class.getSimpleName());
	}

	Collection<OdiModelFolder> childFolders = odiModelFolder.getModelFolders();
	for (OdiModelFolder tcf : childFolders)
	    importModelFolders(tcf, modelFolder);

    }

    /**
     * Returns null when the model's folder has not been imported yet, so importModelsFolders must
     * run before models are placed.
     */
    public MIRFolder getModelParentFolder(OdiModel odiModel) {
	MIRFolder modelParent = null;
	OdiModelFolder odiModelFolder = odiModel.getParentModelFolder();
	if (odiModelFolder != null) {
	    modelParent = searchMIRFolder(this.modelsFolder, odiModelFolder);
	} else {
	    modelParent = this.modelsFolder;
	}
	return modelParent;
    }

    /**
     * The project folder is created first if missing, then each top-level ODI folder of the
     * project is handed to the subclass's importProjectFolders.
     */
    public void importProjectsFolders(Collection<OdiProject> projects) {
	for (OdiProject odiProject : projects) {
	    MIRFolder projectFolder = getProjectFolder(odiProject);
	    for (OdiFolder odiFolder : (Collection<OdiFolder>) odiProject.getFolders())
		importProjectFolders(odiFolder, projectFolder);
	}
    }

    /**
     * Scans only the direct children of Projects and compares native ids ignoring case; returns
     * null when no project folder matches.
     */
    protected MIRFolder searchProjectFolder(OdiProject odiProject) {
	String projectId = idGenerator.buildUniqueId(odiProject);
	MIRFolder projectFolder = null;
	SortedSet<MIRFolderContent> projectsFolderList = projectsFolder.getFolderContents();
	for (MIRFolderContent pFolder : projectsFolderList) {
	    if (pFolder instanceof MIRFolder) {
		String pid = pFolder.getNativeId();
		if (pid.equalsIgnoreCase(projectId)) {
		    projectFolder = (MIRFolder) pFolder;
		    break;
		}

	    }
	}
	return projectFolder;
    }

    /**
     * Get-or-create: a new project folder gets the project's generated id, name and dates, with
     * the project class name as native type.
     */
    public MIRFolder getProjectFolder(OdiProject odiProject) {
	MIRFolder projectFolder = searchProjectFolder(odiProject);
	if (projectFolder == null) {
	    String projectId = idGenerator.buildUniqueId(odiProject);
	    projectFolder = createFolder(projectId, odiProject.getName(), projectsFolder, odiProject.getFirstDate(),
		    odiProject.getLastDate());
	    projectFolder.setNativeType(OdiProject.class.getSimpleName());
	}
	return projectFolder;
    }

    /**
     * Finds the project folder, then the MIR folder of the package's ODI folder anywhere beneath
     * it, then that folder's child named Packages. Any missing step yields null.
     */
    public MIRFolder getProjectPackagesFolder(OdiPackage odiPackage) {
	OdiFolder odiFolder = odiPackage.getParentFolder();
	MIRFolder projectFolder = searchProjectFolder(odiFolder.getProject());
	MIRFolder packagesFolder = null;
	if (projectFolder != null) {
	    packagesFolder = searchMIRFolder(projectFolder, odiFolder);
	    if (packagesFolder != null)
		return (MIRFolder) packagesFolder.getFolderContent(OBJECT_TYPE_PACKAGES);
	}

	return packagesFolder;
    }

    /**
     * Depth-first: for each subfolder, its non-empty subtree is searched before the subfolder's
     * own id is tested, and the first hit stops the loop. Example: parent holds A, which holds B;
     * searching for A first recurses into A, finds no match for B, then matches A's id. Ids
     * compare ignoring case.
     */
    protected MIRFolder searchMIRFolder(MIRFolder parent, AbstractOdiEntity entity) {
	MIRFolder entityFolder = null;
	String entityId = idGenerator.buildUniqueId(entity);
	Iterator folderContentIterator = parent.getFolderContentIterator();
	while (folderContentIterator.hasNext()) {
	    MIRFolderContent folderContent = (MIRFolderContent) folderContentIterator.next();
	    if (folderContent instanceof MIRFolder) {
		MIRFolder subFolder = (MIRFolder) folderContent;
		if (subFolder.getFolderContentCount() > 0) {
		    entityFolder = searchMIRFolder(subFolder, entity);
		    if (entityFolder != null)
			break;
		}
		String nid = folderContent.getNativeId();
		if (nid.equalsIgnoreCase(entityId)) {
		    entityFolder = (MIRFolder) folderContent;
		    break;
		}

	    }
	}

	return entityFolder;
    }

    public MIRFolder getProjectsFolder() {
	return projectsFolder;
    }

    public MIRFolder getModelsFolder() {
	return this.modelsFolder;
    }

    public MIRFolder getModelsInterfaceTempFolder() {
	return this.modelsInterfaceTempFolder;
    }

    public MIRDirectoryStructureModel getDirectoryStructure() {
	return directoryStructure;
    }

    public MIRFolder getPhArchitectureFolder() {
	return phArchitectureFolder;
    }

    public MIRFolder getLgArchitectureFolder() {
	return lgArchitectureFolder;
    }

    public MIRFolder getOthersFolder() {
	return othersFolder;
    }

    public MIRFolder getScenariosFolder() {
	return scenariosFolder;
    }

    public MIRFolder getGlobalSequencesFolder() {
	return this.globalSequencesFolder;
    }

    /**
     * Collects every object of meta class id 75 from the store model and returns the first whose
     * native id equals the given one exactly, case-sensitive; null when none matches.
     */
    public MIRClassifier searchClassifier(MIRStoreModel eModel, String classifierNativeId) {
	short metaClassId = 75;
	ObjectCollector collector = new ObjectCollector(new short[] { metaClassId });
	Set<MIRClassifier> classifiers = collector.collect(eModel);
	MIRClassifier classifier = null;
	for (MIRClassifier mc : classifiers) {
	    String nid = mc.getNativeId();
	    if (nid.equals(classifierNativeId)) {
		classifier = mc;
		break;
	    }
	}
	return classifier;
    }

    /**
     * Repeats whole passes because removing a folder can leave its parent empty, and isEmptyFolder
     * sees the parent's old child count in the same pass. Example: if Others holds only an empty
     * folder X, pass one removes X and pass two removes Others. The loop stops on the first pass
     * where removeFolder succeeds zero times.
     */
    public void removeEmptyFolders() {
	int removed;
	do {
	    List<MIRFolder> emptyFolders = new ArrayList<MIRFolder>();
	    SortedSet<MIRFolderContent> folders = directoryStructure.getFolderContents();
	    for (MIRFolderContent folderContent : folders) {
		findEmpty(folderContent, emptyFolders);
	    }
	    removed = 0;
	    for (MIRFolder folder : emptyFolders)
		if (folder.removeFolder())
		    removed++;
	} while (removed > 0);

    }

    /**
     * Post-order walk that records each folder judged empty; non-folder contents are skipped.
     */
    private void findEmpty(MIRFolderContent folderContent, List<MIRFolder> emptyFolders) {
	if (folderContent instanceof MIRFolder) {
	    MIRFolder folder = (MIRFolder) folderContent;
	    SortedSet<MIRFolderContent> subFolders = folder.getFolderContents();
	    for (MIRFolderContent subFolderContent : subFolders) {
		findEmpty(subFolderContent, emptyFolders);
	    }

	    if (isEmptyFolder(folder))
		emptyFolders.add(folder);
	}

    }

    /**
     * A folder is kept if it has contents or referenced contents, if getPath puts it below the
     * Topology folder, or if its native type is OdiDatabaseSchema, so topology and database schema
     * folders survive pruning even when empty.
     */
    private boolean isEmptyFolder(MIRFolder folder) {
	boolean status = true;
	if (folder.getFolderContentCount() > 0 || folder.getReferencedFolderContentCount() > 0
		|| folder.getPath().startsWith(ODI_DIRECTORY_STRUCTURE + "[DirectoryStructureModel]\\" + "Topology"
			+ "[Folder]\\")
		|| folder.getNativeType().equals("OdiDatabaseSchema"))
	    status = false;
	return status;
    }

    /**
     * Returns null when no content has that name. A content of another type is only reported
     * through the debug message before it reaches the cast on the return line.
     */
    public MIRDiParameterContent getModelParameterContent(MIRFolder parent, String objectName) {
	MIRFolderContent folderContent = parent.getFolderContent(objectName);
	if (folderContent != null && !(folderContent instanceof MIRDiParameterContent))
	    BridgeUtils.debugMsg(
		    "found a MIRFolderContent " + objectName + " in " + parent + " but required MIRDiParameterContent");

	return ((MIRDiParameterContent) parent.getFolderContent(objectName));
    }

    /**
     * Parameters without a project go to Others; project parameters go to the project folder,
     * which is null if that project has not been imported.
     */
    public MIRFolder getParametersFolder(OdiProject odiProject) {
	if (odiProject == null)
	    return this.othersFolder;
	else
	    return searchProjectFolder(odiProject);
    }

    // Use it only for getting Package Content (not Scenario folder)
    public MIRDiDesignActivityContent getPackageDesignContent(OdiPackage odiEntity) {
	// Looks the package up by name in its project's Packages folder; the result is null when that
	// folder cannot be found (logged) or the named content is not an activity content.
	MIRFolder myParent = getProjectPackagesFolder(odiEntity);
	MIRDiDesignActivityContent diDesignContent = null;
	if (myParent != null) {
	    MIRFolderContent folderContent = myParent.getFolderContent(odiEntity.getName());
	    if (folderContent instanceof MIRDiDesignActivityContent)
		diDesignContent = (MIRDiDesignActivityContent) folderContent;
	} else {
	    BridgeUtils.debugMsg("Can't fine Folder for Package " + odiEntity.getName());
	}

	return diDesignContent;
    }

    /**
     * Non-empty subfolders are searched first and the first match returns at once; only then is
     * the parent's own content of that name checked. Only activity contents count as a match.
     */
    public MIRDiDesignContent getScenarioDesignContent(MIRFolder parent, String fullName) {
	if (parent == null) {
	    // Scenario & Load Plans folder
	    parent = getScenariosFolder();
	}
	MIRDiDesignContent diDesignContent = null;
	for (MIRFolderContent folderContent : (SortedSet<MIRFolderContent>) parent.getFolderContents()) {
	    if (folderContent instanceof MIRFolder) {
		MIRFolder subParent = (MIRFolder) folderContent;
		if (subParent.getFolderContentCount() > 0) {
		    diDesignContent = getScenarioDesignContent(subParent, fullName);

		    if (diDesignContent != null)
			return diDesignContent;
		}
	    }
	}
	MIRFolderContent folderContent = parent.getFolderContent(fullName);
	if (folderContent instanceof MIRDiDesignActivityContent)
	    diDesignContent = (MIRDiDesignActivityContent) folderContent;
	return diDesignContent;
    }

    /**
     * Subfolders are searched first, returning the first match from the deepest level reached.
     * Among the parent's direct contents, activity and task contents are compared by exact native
     * id, and with no break the last matching one is kept.
     */
    public MIRDiDesignContent getDesignContentById(MIRFolder parent, String fullId) {
	MIRDiDesignContent diDesignContent = null;

	if (parent == null) {
	    throw new IllegalStateException("Parent folder can not be null.");
	}
	for (MIRFolderContent folderContent : (SortedSet<MIRFolderContent>) parent.getFolderContents()) {
	    if (folderContent instanceof MIRFolder) {
		MIRFolder subParent = (MIRFolder) folderContent;
		if (subParent.getFolderContentCount() > 0) {
		    diDesignContent = getDesignContentById(subParent, fullId);

		    if (diDesignContent != null)
			return diDesignContent;
		}
	    }
	}
	for (MIRFolderContent folderContent : (SortedSet<MIRFolderContent>) parent.getFolderContents()) {
	    if (folderContent instanceof MIRDiDesignActivityContent || folderContent instanceof MIRDiDesignTaskContent) {
		if (folderContent.getNativeId().equals(fullId))
		    diDesignContent = (MIRDiDesignContent) folderContent;
	    }
	}

	return diDesignContent;
    }

    // Use it only for getting Scenario Content
    public MIRDiDesignActivityContent getScenarioDesignContentById(MIRFolder root, String fullId) {
	// A null root means the search starts at the Load Plans and Scenarios folder; a null result
	// passes through the cast as null.
	if (root == null) {
	    // Scenario & Load Plans folder
	    root = getScenariosFolder();
	}
	return (MIRDiDesignActivityContent) getDesignContentById(root, fullId);

    }

    // Use it only for getting Load Plan Content
    public MIRDiDesignActivityContent getLoadPlanDesignContentById(MIRFolder root, String fullId) {
	// Same lookup as for scenarios, defaulting to the Load Plans and Scenarios folder when root is
	// null.
	if (root == null) {
	    // Scenario & Load Plans folder
	    root = getScenariosFolder();
	}
	return (MIRDiDesignActivityContent) getDesignContentById(root, fullId);

    }

    /**
     * Get-or-create by display name only: any existing content with that name is returned as a
     * MIRFolder whatever its id or type, so folderId and nativeType apply only to a newly created
     * folder.
     */
    public MIRFolder getFolderByName(MIRFolder parent, String folderName, String folderId, String nativeType,
	    Date creationTime, Date lastModificationTime) {
	MIRFolder subFolder;
	MIRFolderContent folderContent = parent.getFolderContent(folderName);
	if (folderContent != null) {
	    return (MIRFolder) folderContent;
	}

	subFolder = createFolder(folderName, parent, getMIRDateFromJavaDate(creationTime),
		getMIRDateFromJavaDate(lastModificationTime));
	subFolder.setNativeType(nativeType);
	subFolder.setNativeId(folderId);
	return subFolder;
    }

    /**
     * One step of a folder path: the native id, display name and native type to use if
     * createMIRFoldersPath has to create that level.
     */
    class OdiFolderInfo {
	public String id;
	public String name;
	public String nativeType;

	public OdiFolderInfo(String id, String name, String nativeType) {
	    this.id = id;
	    this.name = name;
	    this.nativeType = nativeType;
	}
    }

    /*
     * Build folders path from top project to last inserted folder
     */
    public MIRFolder buildFoldersPathFromODIFolder(MIRFolder parent, OdiFolder odiFolder, String parentId,
	    String parentName) {
	// Returns null at once when parent is null. The stack is filled bottom-up: first the
	// parentName folder, then odiFolder and each ancestor, then the project, so popping builds
	// project, root folder down to odiFolder, then parentName. Example: project P, folder A
	// holding B, odiFolder B, parentName Packages gives parent\P\A\B\Packages.
	if (parent == null)
	    return parent;

	String folderId;
	Stack<OdiFolderInfo> odiPath = new Stack<>();
	// The parentName folder's id combines parentName with the ODI folder id, which keeps it
	// separate from the id of the folder that contains it.
	folderId = idGenerator.buildIdWithPrefix(parentName, odiFolder.getFolderId());
	odiPath.add(new OdiFolderInfo(folderId, parentName, parentName + OBJECT_TYPE_FOLDER));
	OdiFolder currentFolder = odiFolder;
	do {
	    // Every project folder step takes its native type from the starting folder's class, not
	    // from currentFolder.
	    folderId = idGenerator.buildUniquebuildDisplayId("PF", currentFolder);
	    odiPath.add(new OdiFolderInfo(folderId, currentFolder.getName(), odiFolder.getClass().getSimpleName()));
	    currentFolder = currentFolder.getParentFolder();
	} while (currentFolder != null);
	OdiProject odiProject = odiFolder.getProject();
	// The project is pushed last so it is popped first and becomes the top of the built path.
	folderId = idGenerator.buildUniquebuildDisplayId("PR", odiProject);
	odiPath.add(new OdiFolderInfo(folderId, odiProject.getName(), odiProject.getClass().getSimpleName()));

	MIRFolder subFolder = createMIRFoldersPath(odiFolder, odiPath, parent, parentId);
	return subFolder;
    }

    /**
     * A null scenario folder leaves the parent unchanged. Steps are pushed from the leaf up to the
     * root scenario folder, so creation runs root first.
     */
    public MIRFolder buildFoldersPathFromODIFolder(MIRFolder parent, OdiScenarioFolder odiFolder, String parentId) {
	if (odiFolder == null)
	    return parent;

	String folderId;
	Stack<OdiFolderInfo> odiPath = new Stack<>();
	OdiScenarioFolder currentFolder = odiFolder;
	do {
	    folderId = idGenerator.buildUniquebuildDisplayId("SF", currentFolder);
	    odiPath.add(new OdiFolderInfo(folderId, currentFolder.getName(), OdiScenarioFolder.class.getSimpleName()));
	    currentFolder = currentFolder.getParentScenFolder();
	} while (currentFolder != null);

	MIRFolder subFolder = createMIRFoldersPath(odiFolder, odiPath, parent, parentId);
	return subFolder;
    }

    /**
     * Same as the scenario variant, walking parent model folders instead and returning the parent
     * unchanged for a null folder.
     */
    public MIRFolder buildFoldersPathFromODIFolder(MIRFolder parent, OdiModelFolder odiFolder, String parentId) {
	if (odiFolder == null)
	    return parent;

	String folderId;
	Stack<OdiFolderInfo> odiPath = new Stack<>();
	OdiModelFolder currentFolder = odiFolder;
	do {
	    folderId = idGenerator.buildUniquebuildDisplayId("MF", currentFolder);
	    odiPath.add(new OdiFolderInfo(folderId, currentFolder.getName(), OdiModelFolder.class.getSimpleName()));
	    currentFolder = currentFolder.getParentModelFolder();
	} while (currentFolder != null);

	MIRFolder subFolder = createMIRFoldersPath(odiFolder, odiPath, parent, parentId);

	return subFolder;
    }

    /**
     * Pops root first and gets or creates each level under the previous one; every created level
     * takes its dates from the leaf entity, not from its own ODI folder. A non-null parentId only
     * acts as a flag to overwrite the native id of existing folders too. An empty stack returns
     * parent.
     */
    MIRFolder createMIRFoldersPath(AbstractOdiEntity odiFolder, Stack<OdiFolderInfo> odiPath, MIRFolder parent,
	    String parentId) {
	MIRFolder subFolder = parent;
	while (odiPath.size() > 0) {
	    OdiFolderInfo folderInfo = odiPath.pop();
	    subFolder = getFolderByName(subFolder, folderInfo.name, folderInfo.id, folderInfo.nativeType,
		    odiFolder.getFirstDate(), odiFolder.getLastDate());
	    if (parentId != null)
		subFolder.setNativeId(folderInfo.id);
	}
	return subFolder;
    }

    /**
     * Releases the model through TypeImporter before removing it from its content, so the release
     * still sees the model attached.
     */
    public static void unloadModel(MIRModel equivalenceModel) {
	TypeImporter.releaseModel(equivalenceModel);
	equivalenceModel.getContent().removeModel();

    }

    /**
     * Static, so entries are shared by every processor instance in the same class loader rather
     * than held per import.
     */
    protected static HashMap<String, ImportedContentInfo> importedContents = new HashMap<>();

    /**
     * Non-static inner class, so each instance needs an enclosing processor; its fields are final
     * and set once in the constructor.
     */
    public class ImportedContentInfo {

	public final MIRStoreContent modelContent;
	public final String technologyInternalName;
	public final String logicalSchemaName;
	public final boolean isFileTechnology;
	public final String internalId;
	public final String modelName;
	public final String technologyName;

	public ImportedContentInfo(String odiInternalId, String odiModelName, MIRStoreContent modelContent,
		String technologyName, String technologyInternalName, String logicalSchemaName, boolean isFileTechnology) {
	    super();
	    this.internalId = odiInternalId;
	    this.modelName = odiModelName;
	    this.modelContent = modelContent;
	    this.technologyName = technologyName;
	    this.technologyInternalName = technologyInternalName;
	    this.isFileTechnology = isFileTechnology;
	    this.logicalSchemaName = logicalSchemaName;
	}

    }

    public MIRFolder getContextFolder() {
	return this.contextsFolder;
    }

    public MIRFolder getTopologyFolder() {
	return this.topologyFolder;
    }

    /**
     * Get-or-create on three levels under Physical Architecture: technology schema folder, then
     * schema folder, then an optional database schema folder. Each level is found by name first,
     * so repeated calls add nothing new.
     */
    public void importPhysicalSchema(String odiTechnologySchemaName, String odiTechnologySchemaId, String odiSchemaName,
	    String odiTechnologyId, String odiDatabaseSchemaName) {

	MIRFolderContent folderContent = phArchitectureFolder.getFolderContent(odiTechnologySchemaName);

	if (folderContent == null) {
	    folderContent = createFolder(odiTechnologySchemaName, phArchitectureFolder, directoryStructure.getCreationTime(),
		    directoryStructure.getModificationTime());
	    folderContent.setNativeId(odiTechnologySchemaId);
	}

	MIRFolder subFolder;
	// Assumes any content already named odiSchemaName under the technology folder is a folder.
	subFolder = (MIRFolder) ((MIRFolder) folderContent).getFolderContent(odiSchemaName);

	if (subFolder == null) {
	    subFolder = createFolder(odiSchemaName, (MIRFolder) folderContent, directoryStructure.getCreationTime(),
		    directoryStructure.getModificationTime());
	    subFolder.setNativeType(OdiPhysicalSchema.class.getSimpleName());
	    // The schema folder's native id is the odiTechnologyId argument, not
	    // odiTechnologySchemaId.
	    subFolder.setNativeId(odiTechnologyId);
	}

	if (odiDatabaseSchemaName != null && subFolder.getFolderContent(odiDatabaseSchemaName) == null) {
	    MIRFolder databaseSchemaFolder = createFolder(odiDatabaseSchemaName, subFolder,
		    directoryStructure.getCreationTime(), directoryStructure.getModificationTime());
	    // The native type and the reference to the Topology folder added next both make
	    // isEmptyFolder keep this folder; the reference is added only if none with that name
	    // exists.
	    databaseSchemaFolder.setNativeType("OdiDatabaseSchema");
	    if (databaseSchemaFolder.getReferencedFolderContent(topologyFolder.getName()) == null)
		databaseSchemaFolder.addReferencedFolderContent(topologyFolder);
	}
    }

    /**
     * Adds references to the source and, when given, the target context, checking by name first so
     * repeated calls add no duplicates.
     */
    protected void importContext(MIRFolder contextSubFolder, MIRFolder fromContext, MIRFolder toContext) {
	if (contextSubFolder.getReferencedFolderContent(fromContext.getName()) == null)
	    contextSubFolder.addReferencedFolderContent(fromContext);

	if (toContext != null)
	    if (contextSubFolder.getReferencedFolderContent(toContext.getName()) == null)
		contextSubFolder.addReferencedFolderContent(toContext);
    }

    /**
     * Scans only the direct children of Contexts and, unlike searchProjectFolder, matches native
     * ids case-sensitively; returns null when none matches.
     */
    public MIRFolder getContextFolder(String contextId) {
	MIRFolder contextFolder = null;
	SortedSet<MIRFolderContent> contextsList = this.contextsFolder.getFolderContents();
	for (MIRFolderContent pFolder : contextsList) {
	    if (pFolder instanceof MIRFolder) {
		String pid = pFolder.getNativeId();
		if (pid.equals(contextId)) {
		    contextFolder = (MIRFolder) pFolder;
		    break;
		}

	    }
	}
	return contextFolder;

    }

}
