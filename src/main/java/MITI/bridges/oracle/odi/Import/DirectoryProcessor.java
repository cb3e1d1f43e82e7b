/*
 * Builds and searches the folder tree of the imported directory structure, and keeps a registry of
 * imported datastore models. Logical schemas go two levels deep under the logical architecture
 * folder, as a technology folder and then a schema folder. Contexts get one item folder per
 * logical/physical schema pair. Project folders mirror the ODI folder tree, and each new one gets
 * fixed Mappings, Reusable Mappings and Packages subfolders. registerDatastoreContent fills
 * importedContents, and addStoreConnectionLink later reads it through the model id kept in a store
 * connection's comment, then joins the content to that model through addLink.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.AbstractDirectoryProcessor;
import MITI.bridges.oracle.odi.common.AbstractIdGenerator;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.util.ObjectCollector;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiLogicalSchema;
import oracle.odi.domain.topology.OdiTechnology;

public class DirectoryProcessor extends AbstractDirectoryProcessor {
	/**
	 * Names of the fixed subfolders made under each new project folder; getProjectMappingsFolder
	 * and getProjectReusableMappingsFolder look them up by these same strings, so a change here
	 * must suit both the creating and the searching side.
	 */
	private static final String OBJECT_TYPE_MAPPINGS = "Mappings";
	private static final String OBJECT_TYPE_REUSABLEMAPPINGS = "Reusable Mappings";

	public DirectoryProcessor(AbstractIdGenerator idGen) {
		super(idGen);
	}

	/**
	 * Only an OdiModel that has a technology yields an info; any other entity, or a model whose
	 * getTechnology is null, gives null. The logical schema name stays empty when the model has no
	 * logical schema.
	 */
	public ImportedContentInfo createContentInfo(AbstractRepositoryEntity odiEntity, MIRStoreContent storeContent) {
		String globalId = "";
		String name = "";
		ImportedContentInfo info = null;

		OdiTechnology technology = null;
		String logicalSchemaName = "";

		if (odiEntity instanceof OdiModel) {
			name = ModelProcessor.createName(odiEntity);
			technology = ((OdiModel) odiEntity).getTechnology();
			globalId = AbstractEntityProcessor.buildUniqueId(odiEntity);

			OdiLogicalSchema lSchema = ((OdiModel) odiEntity).getLogicalSchema();
			if (lSchema != null) {
				logicalSchemaName = lSchema.getName();
			}
		}

		if (technology != null) {
			info = new ImportedContentInfo(globalId, name, storeContent, technology.getName(),
					technology.getInternalName(), logicalSchemaName, technology.isFileTechnology());
		}

		return info;
	}

	/**
	 * Finds or creates two folder levels under lgArchitectureFolder: the technology folder named
	 * name, then the schema folder named schemaName inside it. Native ids are set only when a
	 * folder is created, so a later call with the same names keeps the first ids.
	 */
	public MIRFolderContent importLogicalSchema(String name, String internalTechnologyName, String id,
			String schemaName, MIRContent content) {
		MIRFolderContent lFolder = this.lgArchitectureFolder.getFolderContent(name);
		if (lFolder == null) {
			lFolder = createFolder(name, this.lgArchitectureFolder, this.directoryStructure.getCreationTime(),
					this.directoryStructure.getModificationTime());
			lFolder.setNativeId(internalTechnologyName);
		}

		MIRFolderContent lSchemaFolder = ((MIRFolder) lFolder).getFolderContent(schemaName);
		if (lSchemaFolder == null) {
			lSchemaFolder = createFolder(schemaName, (MIRFolder) lFolder, this.directoryStructure.getCreationTime(),
					this.directoryStructure.getModificationTime());
			lSchemaFolder.setNativeType(OdiLogicalSchema.class.getSimpleName());
			lSchemaFolder.setNativeId(id);
		}

		// A non-null content is added as a referenced content of the schema folder on every call,
		// even when the folder already existed.
		if (content != null) {
			((MIRFolder) lSchemaFolder).addReferencedFolderContent(content);
		}

		return lSchemaFolder;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public MIRFolderContent importContext(String contextId, String contextName, String pTechnologyName,
			String lTechnologyName, String logicalSchemaName, String physicalSchemaName) throws MIRException {
		MIRFolderContent contextFolder = null;

		// A linear scan of the contexts folder's children that matches only MIRFolder entries
		// whose name equals contextName exactly.
		for (MIRFolderContent fld : (SortedSet<MIRFolderContent>) (SortedSet) this.contextsFolder.getFolderContents()) {
			if (fld instanceof MIRFolder) {
				if (fld.getName().equals(contextName)) {
					contextFolder = fld;
					break;
				}
			}
		}

		if (contextFolder == null) {
			contextFolder = createFolder(contextName, this.contextsFolder, this.directoryStructure.getCreationTime(),
					this.directoryStructure.getModificationTime());
			contextFolder.setNativeType(OdiContext.class.getSimpleName());
			contextFolder.setNativeId(contextId);
		}

		// One item folder per logical/physical pair within a context; for example, logical "LS_A"
		// and physical "PS_B" give "LS_A :: PS_B".
		String itemName = logicalSchemaName + " :: " + physicalSchemaName;
		MIRFolderContent itemFolder = ((MIRFolder) contextFolder).getFolderContent(itemName);
		if (itemFolder == null) {
			itemFolder = createFolder(itemName, (MIRFolder) contextFolder, this.directoryStructure.getCreationTime(),
					this.directoryStructure.getModificationTime());
			itemFolder.setNativeType("OdiContextItem");
		}

		// The physical technology folder and the logical technology folder (the kind
		// importLogicalSchema creates) must already exist. The context and item folders above are
		// created before these checks, so a throw leaves them in the tree.
		MIRFolderContent phTechnologyFolder = this.phArchitectureFolder.getFolderContent(pTechnologyName);
		if (phTechnologyFolder == null) {
			throw new IllegalStateException("importContext:phTechnologyFolder == null");
		}
		MIRFolderContent phSchemaFolder = ((MIRFolder) phTechnologyFolder).getFolderContent(physicalSchemaName);
		MIRFolderContent lgTechnologyFolder = this.lgArchitectureFolder.getFolderContent(lTechnologyName);
		if (lgTechnologyFolder == null) {
			throw new IllegalStateException("importContext:lgTechnologyFolder == null");
		}
		MIRFolderContent lSchemaFolder = ((MIRFolder) lgTechnologyFolder).getFolderContent(logicalSchemaName);
		if ((phSchemaFolder == null) || (lSchemaFolder == null)) {
			throw new IllegalStateException(
					"importContext:physicalSchemaFolder == null || logicalSchemaFolder == null");
		}

		// Passes the item folder and both schema folders to the three-argument importContext, and
		// returns the context folder rather than the item folder.
		importContext((MIRFolder) itemFolder, (MIRFolder) lSchemaFolder, (MIRFolder) phSchemaFolder);
		return contextFolder;
	}

	/**
	 * The key is the buildUniqueId of the model, so this finds a registered entry only when its
	 * internalId equals that value.
	 */
	public ImportedContentInfo getStoreModelContent(AbstractRepositoryEntity odiEntity) {
		String id = "";
		if (odiEntity instanceof OdiModel) {
			id = AbstractEntityProcessor.buildUniqueId(odiEntity);
		}
		return (ImportedContentInfo) this.importedContents.get(id);
	}

	/**
	 * The entry is stored only when storeContent is non-null, but its internalId is returned in
	 * both cases.
	 */
	public String registerDatastoreContent(AbstractRepositoryEntity odiEntity, MIRStoreContent storeContent) {
		ImportedContentInfo contentInfo = createContentInfo(odiEntity, storeContent);
		if (storeContent != null) {
			this.importedContents.put(contentInfo.internalId, contentInfo);
		}
		return contentInfo.internalId;
	}

	/**
	 * Returns null when the project's Mappings folder can't be found, or when the child named
	 * after the mapping is not a MIRDiQueryMappingContent.
	 */
	public MIRDiQueryMappingContent getMappingDesignContent(MapRootContainer mapping) {
		MIRFolder mappingsFolder = getProjectMappingsFolder(mapping);

		MIRDiQueryMappingContent diContent = null;
		if (mappingsFolder != null) {
			MIRFolderContent mappingFolder = mappingsFolder.getFolderContent(mapping.getName());
			if (mappingFolder instanceof MIRDiQueryMappingContent) {
				diContent = (MIRDiQueryMappingContent) mappingFolder;
			}
		} else {
			BridgeUtils.debugMsg("Can't fine Folder for Mapping " + mapping.getName());
		}
		return diContent;
	}

	/**
	 * The path is project folder, then the folder that mirrors the mapping's ODI folder, then its
	 * Mappings subfolder; null comes back when the project folder or the mirrored folder is
	 * missing.
	 */
	public MIRFolder getProjectMappingsFolder(MapRootContainer mapping) {
		OdiFolder mappingFolder = (OdiFolder) mapping.getFolder();
		OdiProject odiProject = (OdiProject) mapping.getProject();
		MIRFolder projectFolder = searchProjectFolder(odiProject);
		MIRFolder folder = null;

		if (projectFolder != null) {
			folder = searchMIRFolder(projectFolder, mappingFolder);
			if (folder != null) {
				return (MIRFolder) folder.getFolderContent(OBJECT_TYPE_MAPPINGS);
			}
		}

		return folder;
	}

	/**
	 * The connection's comment holds the global id of the datastore model it was registered under,
	 * and its name becomes the connection name. An unknown id is only logged, and no link is made.
	 */
	public void addStoreConnectionLink(MIRContent content, MIRStoreConnection line, byte usage) {
		String connName = line.getName();
		String modelId = line.getComment();
		ImportedContentInfo foundContent = (ImportedContentInfo) this.importedContents.get(modelId);

		if (foundContent != null) {
			addLink(content, foundContent.modelContent, connName, usage);
		} else {
			BridgeUtils.debugMsg("Can't find datastore model with globalId = " + modelId + " (" + line.getName() + ")");
		}
	}

	/**
	 * Keeps at most one connection per name for each client content. The first call creates it,
	 * and later calls only merge the usage; the supplier given on a later call is not added.
	 */
	public void addLink(MIRContent content, MIRStoreContent supplierContent, String connectionName, byte usage) {
		MIRConnection existingConnection = content.getClientOfConnection(connectionName);
		if (existingConnection == null) {
			MIRConnection connection = new MIRConnection();
			connection.setName(connectionName);
			connection.addClientContent(content);
			connection.addSupplierStoreContent(supplierContent);
			connection.setUsage(usage);
		} else {
			// Usages 0 and 1 merge into 2 and an existing 2 is kept; every other pair takes the
			// new usage. Old 1 + new 0 gives 2, old 0 + new 1 gives 2, old 2 + new 0 gives 2.
			byte newUsage = usage;
			byte oldUsage = existingConnection.getUsage();
			if (oldUsage == 2) {
				newUsage = 2;
			} else if (usage == 0) {
				if (oldUsage == 1) {
					newUsage = 2;
				}
			} else if ((usage == 1) && (oldUsage == 0)) {
				newUsage = 2;
			}

			existingConnection.setUsage(newUsage);
		}
	}

	/**
	 * referencedContent is used only for the debug message; the link is made from the contents
	 * that the collector gathers across the whole directory structure, matched by native id
	 * without regard to case.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void addCalledReusableMappingLink(MIRDiQueryMappingContent content, String localName,
			String globalReusableMappingId) {
		MIRDiDesignContent referencedContent = getMappingDesignContentById(getProjectsFolder(), globalReusableMappingId);

		if (referencedContent != null) {
			BridgeUtils.debugMsg("REUSABLE " + referencedContent);
		}

		ObjectCollector collector = new ObjectCollector(new short[] {299});
		Set<MIRDiQueryMappingContent> reusableContents = (Set<MIRDiQueryMappingContent>) (Set) collector
				.collect(this.directoryStructure);
		for (MIRDiQueryMappingContent reusableContent : reusableContents) {
			if (reusableContent.getNativeId().equalsIgnoreCase(globalReusableMappingId)) {
				// An embedding with the same local name on this content blocks a new one, so the
				// first match wins and later calls with that name do nothing.
				if (content.getClientOfDiEmbedding(localName) == null) {
					MIRDiEmbedding embLink = new MIRDiEmbedding();
					embLink.setName(localName);
					embLink.addClientDiDesignContent(content);
					embLink.addSupplierDiDesignContent(reusableContent);
				}
			}
		}
	}

	/**
	 * A null folder makes the search start from the projects folder.
	 */
	public MIRDiDesignContent getMappingDesignContentById(MIRFolder folder, String globalId) {
		if (folder == null) {
			folder = getProjectsFolder();
		}

		return getDesignContentById(folder, globalId);
	}

	/**
	 * Follows the same path as getProjectMappingsFolder, but ends at the Reusable Mappings
	 * subfolder.
	 */
	public MIRFolder getProjectReusableMappingsFolder(MapRootContainer mapping) {
		OdiFolder mappingFolder = (OdiFolder) mapping.getFolder();
		OdiProject odiProject = (OdiProject) mapping.getProject();
		MIRFolder projectFolder = searchProjectFolder(odiProject);
		MIRFolder folder = null;

		if (projectFolder != null) {
			folder = searchMIRFolder(projectFolder, mappingFolder);
			if (folder != null) {
				return (MIRFolder) folder.getFolderContent(OBJECT_TYPE_REUSABLEMAPPINGS);
			}
		}

		return folder;
	}

	/**
	 * The native type for the reusable folder comes from its name with the spaces removed:
	 * "Reusable Mappings" becomes "ReusableMappingsFolder".
	 */
	protected void createDefaultProjectFolderStructure(MIRFolder mFolder) {
		createFolder(OBJECT_TYPE_MAPPINGS, mFolder, this.directoryStructure.getCreationTime(),
				this.directoryStructure.getModificationTime()).setNativeType("MappingsFolder");
		createFolder(OBJECT_TYPE_REUSABLEMAPPINGS, mFolder, this.directoryStructure.getCreationTime(),
				this.directoryStructure.getModificationTime())
						.setNativeType(OBJECT_TYPE_REUSABLEMAPPINGS.replace(" ", "") + "Folder");
		createFolder("Packages", mFolder, this.directoryStructure.getCreationTime(),
				this.directoryStructure.getModificationTime()).setNativeType("PackagesFolder");
	}

	/**
	 * Recurses through the ODI folder tree. A folder already mirrored under intoFolder is reused,
	 * and its default subfolders are not made again. Its children are still visited, so new
	 * subfolders get added.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void importProjectFolders(OdiFolder buildfrom, MIRFolder intoFolder) {
		MIRFolder mFolder = searchMIRFolder(intoFolder, buildfrom);
		if (mFolder == null) {
			String id = AbstractEntityProcessor.buildUniqueId(buildfrom);
			String name = buildfrom.getName();
			// An ODI folder named "Mappings" or "Packages" would share a name with the fixed
			// subfolder of its parent, so the unique id is appended, for example "Mappings_"
			// followed by the id.
			if (name.equals(OBJECT_TYPE_MAPPINGS)) {
				name = OBJECT_TYPE_MAPPINGS + "_" + id;
			} else if (name.equals("Packages")) {
				name = "Packages_" + id;
			}

			mFolder = createFolder(id, name, intoFolder, buildfrom.getFirstDate(), buildfrom.getLastDate());
			mFolder.setNativeType(OdiFolder.class.getSimpleName());

			createDefaultProjectFolderStructure(mFolder);
		}
		for (OdiFolder child : (Collection<OdiFolder>) (Collection) buildfrom.getSubFolders()) {
			importProjectFolders(child, mFolder);
		}
	}
}
