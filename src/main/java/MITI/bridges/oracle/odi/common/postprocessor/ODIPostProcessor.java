/*
 * Post-processes the runtime models built from a design tree so that each source table points at
 * its physical schema instead of its logical one. When a runtime mapping model completes, each
 * source query table is looked up through a logical schema folder and an execution context to a
 * physical schema. The table is then moved onto a new store connection named after that schema,
 * and the logical connections left empty are deleted. After that, matching top-level store
 * contents and store models are created in the directory structure model and linked into the
 * topology folders. When new runtime content is created, parameter and context links are also
 * moved onto it from a sibling runtime content named "#" plus the embedding name. The tableMoved
 * field is shared between onRuntimeCompleted, which clears it before each table, and
 * createConnection, which sets it, so it only has meaning inside that per-table loop.
 */
package MITI.bridges.oracle.odi.common.postprocessor;

import MITI.EtlBridgeLib.DesignTreeEmbedding;
import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.MIRExpressionLangType;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiRuntimeTaskContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.UUID;

/**
 * A bridge specific post-processor to process the new parse tree into a merged model,  
 * and to add any design relationships if required.  The default processor also performs some basic 
 * clean up tasks to contract parent design elements.
 *
 */
public class ODIPostProcessor extends DesignTreeProcessor
{
	/**
	 * Constructor
	 * 
	 * @param imvMixManager target MIX instance
	 * @param mirParameterFinders list of parameter finders
	 * @param optionKeys bridge option flags
	 * @param structureModel target structure model  
	 */
	public ODIPostProcessor(MIRLogger imvLogger, MIRMixManager imvMixManager,
			ArrayList<MIRParameterFinder> mirParameterFinders, int optionKeys,
			MIRDirectoryStructureModel structureModel, List<MIRFolderContent> contexts)
	{
		// Both constructors put the same nine entries into the static map, so each new instance
		// overwrites them with identical values and the map's contents do not depend on how many
		// processors are built.
		super(imvLogger, imvMixManager, mirParameterFinders, optionKeys, structureModel);
		dbExpressionSyntaxMap.put("MAPPING_GENERIC", "Generic");
		dbExpressionSyntaxMap.put("ORACLE", "Oracle");
		dbExpressionSyntaxMap.put("MICROSOFT_SQL_SERVER", "SqlServer");
		dbExpressionSyntaxMap.put("IBM_DB2_UDB", "Db2");
		dbExpressionSyntaxMap.put("TERADATA", "Teradata");
		dbExpressionSyntaxMap.put("NETEZZA", "Netezza");
		dbExpressionSyntaxMap.put("SAPJCO", "Java");
		dbExpressionSyntaxMap.put("MYSQL", "MySql");
		dbExpressionSyntaxMap.put("MICROSOFT_ACCESS", "Access");
		
		// The contexts list is only read by searchContextFolderByGlobalId, which iterates it
		// without a null check, so it must be non-null whenever getContextFolder reaches the
		// package-embedding search.
		this.contexts = contexts;	
	}

	/**
	 * Constructor
	 * 
	 * @param imvMixManager target MIX instance
	 * @param mirParameterFinders list of parameter finders
	 * @param optionKeys bridge option flags
	 * @param structureModel target structure model  
	 * @param rootEmbedding the top level embedding
	 */
	public ODIPostProcessor(MIRLogger imvLogger, MIRMixManager imvMixManager,
			ArrayList<MIRParameterFinder> mirParameterFinders, int optionKeys,
			MIRDirectoryStructureModel structureModel, DesignTreeEmbedding rootEmbedding, List<MIRFolderContent> contexts)
	{
		super(imvLogger, imvMixManager, mirParameterFinders, optionKeys, structureModel, rootEmbedding);
		dbExpressionSyntaxMap.put("MAPPING_GENERIC", "Generic");
		dbExpressionSyntaxMap.put("ORACLE", "Oracle");
		dbExpressionSyntaxMap.put("MICROSOFT_SQL_SERVER", "SqlServer");
		dbExpressionSyntaxMap.put("IBM_DB2_UDB", "Db2");
		dbExpressionSyntaxMap.put("TERADATA", "Teradata");
		dbExpressionSyntaxMap.put("NETEZZA", "Netezza");
		dbExpressionSyntaxMap.put("SAPJCO", "Java");
		dbExpressionSyntaxMap.put("MYSQL", "MySql");
		dbExpressionSyntaxMap.put("MICROSOFT_ACCESS", "Access");		
		
		this.contexts = contexts;	
	}
	
	/**
	 * Candidate context folders, matched case-insensitively on native id against a package
	 * embedding's description.
	 */
	private List<MIRFolderContent> contexts;
	/**
	 * Set when createConnection has moved the current source table onto a new connection
	 */
	private boolean tableMoved;
	/**
	 * Maps native database names to identifiers for syntax templates of custom expressions 
	 */
	protected static HashMap<String, String> dbExpressionSyntaxMap = new HashMap<String, String>();
	
	/**
	 * Maps the feature map's native type through dbExpressionSyntaxMap to a syntax name, then to
	 * an expression language code via MIRExpressionLangType.getByName. For example, "TERADATA"
	 * becomes "Teradata" and then whatever code getByName gives for it. The result is 0 when the
	 * native type is empty or unmapped.
	 */
	public int getTransformationExpressionDbType(MIRFeatureMap featureMap)
	{
		int expressionLangType = 0;
		// getNativeType must not return null here, since isEmpty is called on it directly.
		if(featureMap.getNativeType().isEmpty()) {
			BLIB.DBG_DEBUG.log(
					"Can't load dbType template from MIRFeatureMap.getNativeType! Model: " 
							+ featureMap.getRootModel().getName() + "; Operation: [" + featureMap.getOperation() +"]"
					);
		} else {
			String dbType = dbExpressionSyntaxMap.get(featureMap.getNativeType());
			if(dbType!=null) {
				expressionLangType =MIRExpressionLangType.getByName(dbType);
				// A -1 from getByName is only logged; it is still returned to the caller
				// unchanged.
				if (expressionLangType==-1)
					BLIB.DBG_DEBUG.log(
							"Not found dbType for [" + featureMap.getNativeType() + "]"
									+ "! Model: " + featureMap.getRootModel().getName() 
									+ "; Operation: [" +featureMap.getOperation() +"]"
							);
			} else {
				BLIB.DBG_DEBUG.log(
						"Not found database syntax for [" + featureMap.getNativeType() + "]"
								+ "! Model: " + featureMap.getRootModel().getName() 
								+ "; Operation: [" + featureMap.getOperation() +"]"
						);
			}
		}
		return expressionLangType;
	}
	
	/**
	 * Returns first MIRDiParameterContent from MIRDiRuntimeContent.implementationOfDiDesignContents Set
	 * @param mirDirc - runtime content
	 * @return - parameter from a design or null
	 */
	MIRDiParameterContent getFirstParameterContent(MIRDiRuntimeContent mirDirc)
	{
		MIRDiParameterContent param_cont = null;
		// Returns the first entry with element type 281 in the set's iteration order, skipping
		// null entries, and null when there is none.
		for (MIRDiDesignContent imvImsolParam: mirDirc.getImplementationOfDiDesignContents())
		{
			if (imvImsolParam!=null && imvImsolParam.getElementType()==281)
			{
				param_cont = (MIRDiParameterContent) imvImsolParam; 
				break;
			}
		}
		return param_cont;
	}

	
	/**
	 * Create Context link between Runtime DiContent and design DiEmbedding 
	 * @param mirDirc - MIRDiRuntimeContent
	 * @param diEmbedding - MIRDiEmbedding
	 */
	void createContextLink(MIRDiRuntimeContent mirDirc, MIRDiEmbedding diEmbedding)
	{
		if (diEmbedding==null) return;
		MIRDiRuntimeContent parentContent = (MIRDiRuntimeContent)mirDirc.getParent();
		if (parentContent==null) return;
		// The sibling is found by name, so an embedding named "LOAD" is matched against a child
		// runtime content named "#LOAD" under the same parent.
		MIRDiRuntimeContent subContent = parentContent.getChildDiRuntimeContent("#"+diEmbedding.getName());
		if (subContent!=null)
		{
			// Get list of ParameterContent from subContent & if you find any, do
			// - remove this "subContent" link them instead create a link to "mirDirc" instead
			// - remove runtime content "subContent" once you are done.
			MIRDiParameterContent param_cont = getFirstParameterContent(subContent);
			// The parameter link is moved from the "#" sibling to mirDirc before that sibling is
			// detached, so the parameter content keeps exactly one runtime implementation.
			if (param_cont!=null)
			{
				param_cont.removeImplementationDiRuntimeContent(subContent);
				param_cont.addImplementationDiRuntimeContent(mirDirc);
				parentContent.removeChildDiRuntimeContent(subContent);
			}
			
			// If runtime content has a link to context, remove a link from the "#xxxx" out & link to parent runtime content
			MIRFolder referencedContext = subContent.getReferencedByFolders().first();
			if (referencedContext!=null && referencedContext.getNativeType().equals("OdiContext"))
			{
				// The context link moves to mirDirc only when the removal from the sibling
				// actually succeeded; otherwise the failure is logged and both contents keep their
				// links.
				if ( subContent.removeReferencedByFolder(referencedContext) )
				{
					mirDirc.addReferencedByFolder(referencedContext);
					parentContent.removeChildDiRuntimeContent(subContent);
				}
				else
					BLIB.DBG_DEBUG.log("ODIDesignTreeProcessor::updateNewRuntimeContent::removeReferencedByFolder failed");
			}
		}
	}
	
	@Override
	protected void updateNewRuntimeContent(MIRDiRuntimeContent mirDirc,
			MIRDiEmbedding diEmbedding)
	{
		// The base class processes the new runtime content first, and the context relinking runs
		// on top of that result.
		super.updateNewRuntimeContent(mirDirc, diEmbedding);
		createContextLink(mirDirc,diEmbedding);			
	}
	
	/**
	 * Scans the direct contents of a context folder for entries of element type 157. Each such
	 * folder references a logical schema and a physical schema in either order. When the logical
	 * one is the same object as logicalSchema, the physical one is returned. For example,
	 * references [physical P, logical L] with L == logicalSchema return P. The method returns null
	 * when nothing matches or when the matched physical schema has no contents; more than one
	 * content is only logged.
	 */
	protected MIRFolder searchPhysicalSchema(MIRFolder topologyPhysicalArchitecture, MIRFolder logicalSchema) {
		MIRFolder physicalSchema = null;
		for (Object item : topologyPhysicalArchitecture.getFolderContents()) {
			if (item != null && ((MIRFolderContent) item).isInstanceOf((short) 157)) {
				MIRFolderContent refContent = null;
				MIRFolder fi = (MIRFolder) item;
				MIRFolderContent tmp = (MIRFolderContent) fi.getReferencedFolderContents().first();
				// When the logical schema comes first, the physical schema is the second
				// reference. If only one reference exists, refContent stays null and a match
				// yields null.
				if (tmp.getNativeType().equals("OdiLogicalSchema")) {
					if (fi.getReferencedFolderContents().size() > 1) {
						refContent = (MIRFolderContent) fi.getReferencedFolderContents().toArray()[1];
					}
				} else if (tmp.getNativeType().equals("OdiPhysicalSchema")) {
					// When the physical schema comes first, tmp is reassigned to the second
					// reference so the comparison below always tests the logical side.
					refContent = tmp;
					tmp = (MIRFolderContent) fi.getReferencedFolderContents().toArray()[1];
				}
				// The comparison is by object identity, not by name.
				if (tmp == logicalSchema) {
					physicalSchema = (MIRFolder) refContent;
					break;
				}
			}
		}
		if (physicalSchema != null) {
			if (physicalSchema.getFolderContentCount() > 1) {
				BLIB.DBG_DEBUG.log("physicalSchema.getFolderContentCount has too many links");
			}
			if (physicalSchema.getFolderContentCount() == 0) {
				BLIB.DBG_DEBUG.log("Physical Schema has not any database schemas");
				return null;
			}
		}
		return physicalSchema;
	}

	/**
	 * Resolve exact physical table name from the store model 
	 */
	String searchPhysicalTableName(MIRStoreContent mirSourceStoreContent, String classifierNativeId,
			MIRQueryTable mirTable) {
		String odiTtable = "";
		try {
			// The store content's model is loaded before getModel is read. If loading throws, the
			// stack trace is printed and the lookup continues with whatever getModel returns.
			imvMixManager.loadModel(mirSourceStoreContent);
		} catch (MIRException e) {
			e.printStackTrace();
		}		
		MIRModel storeModel = mirSourceStoreContent.getModel();
		// Only a model of element type 2 is searched, and only its objects of element type 75 are
		// compared, on native id against the connection element's external id.
		if (storeModel != null && storeModel.isInstanceOf((short) 2)) {
			ObjectCollector classifierCollector = new ObjectCollector(new short[] { 75 });
			for (Object item : classifierCollector.collect(storeModel)) {
				MIRClassifier classifier = (MIRClassifier) item;
				if (classifierNativeId.equals(classifier.getNativeId())) {
					odiTtable = classifier.getPhysicalName();
					break;
				}
			}
		}
		// An empty string means no classifier matched, and updateRuntimeModel treats that as a
		// reason to stop for this table.
		return odiTtable;
	}
	
	/**
	 * Store type 2 is chosen when the table has a flat file descriptor, and 0 otherwise.
	 */
	void setStoreType(MIRStoreConnection mirSourceStoreConnection, MIRQueryTable mirTable) {
		if (mirTable.getFlatFileDescriptor() != null) {
			mirSourceStoreConnection.setStoreType((byte) 2);
		} else {
			mirSourceStoreConnection.setStoreType((byte) 0);
		}
	}
	
	/**
	 * Create or Update MIRStoreConnection
	 */
	void createConnection(MIRStoreConnection mirSourceStoreConnection, MIRQueryTable mirSourceTable, 
			String dbSchemaName, String physicalConnectionName, String physicalTableName, String quid) {
		MIRQueryMapping queryMapping = (MIRQueryMapping) mirSourceTable.getRootModel();

		// The connection is keyed by quid plus schema name, so all tables resolved to one physical
		// schema share a connection. The prefix is stripped only after every table in the mapping
		// has been processed.
		MIRStoreConnection mirStoreConnection = queryMapping.getStoreConnection(quid + dbSchemaName);
		if (mirStoreConnection == null) {
			mirStoreConnection = new MIRStoreConnection();
			mirStoreConnection.setName(quid + dbSchemaName);
			setStoreType(mirStoreConnection, mirSourceTable);
			mirStoreConnection.setSystemType(mirSourceStoreConnection.getSystemType());
			mirStoreConnection.setSystemReleaseVersion(mirSourceStoreConnection.getSystemReleaseVersion());
			mirStoreConnection.setSystemMajorVersion(mirSourceStoreConnection.getSystemMajorVersion());
			mirStoreConnection.setSystemMinorVersion(mirSourceStoreConnection.getSystemMinorVersion());
			// The description and comment copied here are later read back by fixPhysicalStoreModel
			// as the technology folder name and the origin UUID.
			mirStoreConnection.setDescription(mirSourceStoreConnection.getDescription());
			mirStoreConnection.setComment(mirSourceStoreConnection.getComment());
			mirStoreConnection.setNativeType("Data Server Connection");
			mirStoreConnection.addModel(queryMapping);
			mirStoreConnection.setMatchingRule((short) 0);
		}
		// The store type is recomputed from the system type on every call. This overrides the
		// value setStoreType chose from the table when the connection was first created.
		if (mirStoreConnection.getSystemType().equalsIgnoreCase("ORACLE_DATA_INTEGRATOR_API.FILE")) {
			mirStoreConnection.setStoreType((byte) 2);
		} else {
			mirStoreConnection.setStoreType((byte) 0);
		}
		// The new connection takes the same roles as the logical one: it becomes a source, a
		// destination, or both. Each role is added only if the mapping has no connection of that
		// name in that role yet, which keeps repeated calls from adding duplicates.
		if (mirSourceStoreConnection.getSourceOfMappingModel() != null) {
			if (mirSourceStoreConnection.getDestinationOfMappingModel() != null) {
				if (queryMapping.getDestinationStoreConnection(mirStoreConnection.getName()) == null) {
					queryMapping.addDestinationStoreConnection(mirStoreConnection);
				}
				if (queryMapping.getSourceStoreConnection(mirStoreConnection.getName()) == null) {
					queryMapping.addSourceStoreConnection(mirStoreConnection);
				}
			} else {
				if (queryMapping.getSourceStoreConnection(mirStoreConnection.getName()) == null) {
					queryMapping.addSourceStoreConnection(mirStoreConnection);
				}
			}
		} else {
			if (mirSourceStoreConnection.getDestinationOfMappingModel() != null) {
				if (queryMapping.getDestinationStoreConnection(mirStoreConnection.getName()) == null) {
					queryMapping.addDestinationStoreConnection(mirStoreConnection);
				}
			}
		}

		// Within the store connection, one connection package is kept per physical connection name
		// and created on first use.
		MIRConnectionPackage mirConnectionPackage = mirStoreConnection.getConnectionPackage(physicalConnectionName);
		if (mirConnectionPackage == null) {
			mirConnectionPackage = new MIRConnectionPackage();
			mirConnectionPackage.setName(physicalConnectionName);
			mirStoreConnection.addConnectionPackage(mirConnectionPackage);
		}

		// Adding the table to the new package, renaming it to its physical name and raising
		// tableMoved is what tells onRuntimeCompleted that the old logical connection may be
		// deletable.
		mirConnectionPackage.addClassifier(mirSourceTable);
		mirSourceTable.setPhysicalName(physicalTableName);
		tableMoved = true;

	}
	
	/**
	 * For ODI logical context level tables, look for a proper Context folder for further appropriate physical schema lookup 
	 * @param rootModel the current root model
	 * @param descriptionUUID the ID reference
	 * @return the context folder
	 */
	MIRFolder getContextFolderById(MIRModel rootModel, String descriptionUUID) {
		MIRFolder folderContent = null;
		// A non-null descriptionUUID is required. An empty id, a null root, or a root that is not
		// of element type 286 all yield null.
		if(rootModel!=null && !descriptionUUID.isEmpty() && rootModel.isInstanceOf((short) 286)) {
			MIRDirectoryStructureModel structureModel = (MIRDirectoryStructureModel) rootModel;
			// The search follows Topology, then Contexts, and returns the first folder of element
			// type 157 whose native id equals the id exactly.
			MIRFolderContent topologyContent = structureModel.getFolderContent("Topology");
			if (topologyContent != null && topologyContent.isInstanceOf((short) 157)) {
				MIRFolder topology = (MIRFolder) topologyContent;
				MIRFolderContent contextsContent = topology.getFolderContent("Contexts");
				if (contextsContent != null && contextsContent.isInstanceOf((short) 157)) {
					MIRFolder contextsFolder = (MIRFolder) contextsContent;
					for ( Object item: contextsFolder.getFolderContents()) {
						MIRFolderContent contentItem = (MIRFolderContent)item;
						if (contentItem.isInstanceOf((short) 157)) { 
							if (contentItem.getNativeId().equals(descriptionUUID)) {
								folderContent = (MIRFolder)contentItem;
								break;
							}
						}
					}
				}
			}
		}
		return folderContent;
	}
	
	
	/**
	 * Main function
	 * For each distinct All source MIRStoreConnection(i.e not used in target),
	 * create new one
	 */
	void updateRuntimeModel(MIRDiRuntimeTaskContent interfaceModelRuntimeContent, MIRFolder executionContextFolder, MIRStoreConnection mirSourceStoreConnection, MIRConnectionElement mirSourceConnectionElement,
			MIRQueryTable mirSourceTable, String quid) {
		// The runtime client connection is looked up by the logical store connection's name. If it
		// is absent, the method returns silently without setting tableMoved, so the caller keeps
		// that connection.
		String sourceDesignLinkName = mirSourceStoreConnection.getName();
		MIRConnection mirSourceConnection = interfaceModelRuntimeContent.getClientOfConnection(sourceDesignLinkName);
		if (mirSourceConnection != null) {
			MIRStoreContent mirSourceStoreContent = mirSourceConnection.getSupplierStoreContent();
			if (mirSourceStoreContent != null) {
				MIRFolder mirLogicalSchemaFolder = null;
				// The first referencing folder whose native type is "OdiLogicalSchema" is used as
				// the logical schema.
				for (MIRFolder mirReferencedByFolder : mirSourceStoreContent.getReferencedByFolders()) {
					if (mirReferencedByFolder.getNativeType().equals("OdiLogicalSchema")) {
						mirLogicalSchemaFolder = mirReferencedByFolder;
						break;
					}
				}
				if (mirLogicalSchemaFolder != null) {

					MIRFolderContent mirFolderContent = null;
					MIRFolder mirPhysicalSchemaFolder = searchPhysicalSchema(executionContextFolder,
							mirLogicalSchemaFolder);
					if (mirPhysicalSchemaFolder == null) {
						BLIB.DBG_DEBUG.log("Can't find Physical Schema folder for StoreConnection "
								+ mirSourceStoreConnection.getName() + ". Used  logical connection name "
								+ mirLogicalSchemaFolder.getName());
						// With no physical schema in the execution context, the logical schema
						// folder stands in for both the schema and the connection package. The
						// table therefore lands on a connection and package both named after the
						// logical schema.
						mirPhysicalSchemaFolder = mirLogicalSchemaFolder;
						mirFolderContent = mirLogicalSchemaFolder;
					} else {
						// The physical schema's first content names the connection package, for
						// example the data server folder under which that schema sits.
						mirFolderContent = (MIRFolderContent) mirPhysicalSchemaFolder.getFolderContents().first();
					}
					if (mirFolderContent == null) {
						BLIB.DBG_DEBUG.log("Can't find ODI database schema folder content from "
								+ mirPhysicalSchemaFolder.getPath());
						return;
					}
					String dbSchemaName = mirPhysicalSchemaFolder.getName();
					String physicalConnectionName = mirFolderContent.getName();
					String classifierNativeId = mirSourceConnectionElement.getExternalId();
					String physicalTableName = searchPhysicalTableName(mirSourceStoreContent, classifierNativeId,
							mirSourceTable);

					// Without a physical table name nothing is moved, and the original connection
					// stays for this table.
					if (physicalTableName.isEmpty()) {
						BLIB.DBG_DEBUG.log("Can't find physical table name for " + mirSourceStoreContent.getPath()
								+ " and Id=" + classifierNativeId);
						return;
					}

					// Detect first connection, lookup for physical schema for this context
					String sourceContextId = mirSourceConnectionElement.getDescription();
					if (!sourceContextId.isEmpty()) {
						MIRFolder sourceContextFolder = getContextFolderById(interfaceModelRuntimeContent.getRootModel(),
								sourceContextId);
						if (sourceContextFolder != null) {
							mirPhysicalSchemaFolder = searchPhysicalSchema(sourceContextFolder, mirLogicalSchemaFolder);
							if (mirPhysicalSchemaFolder == null) {
								BLIB.DBG_DEBUG.log("Can't find Physical Schema folder for StoreConnection "
										+ mirSourceStoreConnection.getName());
								return;
							}
							mirFolderContent = (MIRFolderContent) mirPhysicalSchemaFolder.getFolderContents().first();
							if (mirFolderContent == null) {
								return;
							}
							dbSchemaName = mirPhysicalSchemaFolder.getName();
							physicalConnectionName = mirFolderContent.getName();
						}
					}
					createConnection(mirSourceStoreConnection, mirSourceTable, dbSchemaName, physicalConnectionName,
							physicalTableName, quid);
				} else {
					BLIB.DBG_DEBUG
							.log("Can't find ODI Logical Schema reference from " + mirSourceStoreContent.getPath());
				}
			} else {
				BLIB.DBG_DEBUG.log("Can't find source design link '" + sourceDesignLinkName + "' under '"
						+ mirSourceConnection.getPath() + " (" + mirSourceConnection.getName() + ")'");
			}
		}
	}

	void addMetadataOriginFromRoot(MIRDirectoryStructureModel structureModel, MIRModel m, String presicalName) {

		// Copies the structure model's metadata origin under a new name onto the model; nothing is
		// added when the root has no origin.
		MIRMetadataOrigin rootOrigin = structureModel.getMetadataOrigin();
		if (rootOrigin != null) {
			MIRMetadataOrigin origin = new MIRMetadataOrigin(rootOrigin);
			origin.setName(presicalName);
			m.addMetadataOrigin(origin);
		}
	}

	void fixPhysicalStoreModel(MIRDiRuntimeTaskContent interfaceModelRuntimeContent, MIRStoreConnection storeConnection) {
		// The description and comment hold the technology folder name and origin UUID that
		// createConnection copied from the logical connection.
		String technologyName = storeConnection.getDescription();
		String originUUID = storeConnection.getComment();
		String systemType = storeConnection.getSystemType();
		byte storeType = storeConnection.getStoreType();
		String storeConnectionName = storeConnection.getName();
		// The runtime content's root model must be a directory structure model, or this cast
		// fails.
		MIRDirectoryStructureModel rootModel = (MIRDirectoryStructureModel) interfaceModelRuntimeContent.getRootModel();

		// If store store connection created already - do nothing
		MIRStoreContent foundContent = rootModel.getConnectionStoreContent(storeConnectionName);
		// A store content already registered under this connection name makes the call a no-op.
		// Because of this, a source and a destination connection with the same name produce only
		// one store content.
		if (foundContent != null)
			return;

		MIRStoreContent topLevelStoreContent = new MIRStoreContent();
		topLevelStoreContent.setName(storeConnectionName);
		topLevelStoreContent.setCreationTime(rootModel.getCreationTime());
		topLevelStoreContent.setLastModificationTime(rootModel.getModificationTime());
		rootModel.addConnectionStoreContent(topLevelStoreContent);

		MIRStoreModel subStoreModel = new MIRStoreModel();
		subStoreModel.setName(topLevelStoreContent.getName());
		subStoreModel.addContent(topLevelStoreContent);
		subStoreModel.setSystemType(systemType);
		subStoreModel.setStoreType(storeType);
		subStoreModel.setSystemMajorVersion(storeConnection.getSystemMajorVersion());
		subStoreModel.setSystemMinorVersion(storeConnection.getSystemMinorVersion());
		subStoreModel.setSystemReleaseVersion(storeConnection.getSystemReleaseVersion());
		// Native ids are only set when an origin UUID exists. Both ids come from getModelNativeId,
		// for example origin "abc" gives "RC_abc" for the content and "RM_abc" for the model.
		if (!originUUID.isEmpty()) {
			String nativeId = getModelNativeId(topLevelStoreContent, originUUID);
			topLevelStoreContent.setNativeId("RC_" + nativeId);
			subStoreModel.setNativeId("RM_" + nativeId);
		}
		addMetadataOriginFromRoot(rootModel, subStoreModel, storeConnectionName);

		MIRMetadataOrigin subOrigin = subStoreModel.getMetadataOrigin();
		if (subOrigin != null) {
			// The profile is set only when addMetadataOriginFromRoot actually attached an origin.
			subOrigin.setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE);
		}

		// Fix Structure model ODI Topology part
		MIRFolderContent folderContent = rootModel.getFolderContent("Topology");
		if (folderContent != null) {
			MIRFolder topology = (MIRFolder) folderContent;
			folderContent = topology.getFolderContent("Physical Architecture");
			if (folderContent != null) {
				MIRFolder topologyPhysicalArchitecture = (MIRFolder) folderContent;
				folderContent = topologyPhysicalArchitecture.getFolderContent(technologyName);
				if (folderContent != null) {
					MIRFolder topologyTechnology = (MIRFolder) folderContent;
					folderContent = topologyTechnology.getFolderContent(storeConnectionName);
					if (folderContent != null) {
						MIRFolder physicalConnection = (MIRFolder) folderContent;
						// The connection folder is expected to hold exactly one content of element
						// type 157. Any other shape is only logged, and processing continues with
						// the first content.
						if (physicalConnection.getFolderContentCount() > 1
								|| !((MIRFolderContent) physicalConnection.getFolderContents().first())
										.isInstanceOf((short) 157)) {
							BLIB.DBG_DEBUG.log("Wrong Topology structure");
						}
						MIRFolderContent firstContent = (MIRFolderContent) physicalConnection.getFolderContents().first();
						MIRFolder physicalSchema = firstContent instanceof MIRFolder ? (MIRFolder) firstContent : null;
						// The physical schema gains a reference to the new store content unless it
						// already references one with this connection name.
						if (physicalSchema != null
								&& physicalSchema.getReferencedFolderContent(storeConnectionName) == null) {
							physicalSchema.addReferencedFolderContent(topLevelStoreContent);
						}
					} else {
						BLIB.DBG_DEBUG
								.log("Can't find physical connection '" + storeConnectionName
										+ "' under technology '" + technologyName + "'");
					}
				}
			}
		}
	}
	
	/**
	 * Returns the origin UUID as is
	 */
	protected String getModelNativeId(MIRStoreContent topLevelStoreContent, String originUUID) {
		return originUUID;
	}
	
	/**
	 * Tries two sources in order. First, for a scenario execution, it climbs to the enclosing
	 * package execution and finds the package design content's embedding whose name equals the
	 * scenario activity's name; that embedding's description is the global id searched in
	 * contexts. Second, it falls back to the first "OdiContext" folder referencing the runtime
	 * content. It returns null when neither applies.
	 */
	protected MIRFolder getContextFolder(MIRDiRuntimeContent directRuntimeContent) {
		MIRFolder contextFolderContent = null;

		if (directRuntimeContent.getParent() instanceof MIRDiRuntimeActivityContent) {
			MIRDiRuntimeActivityContent parent = (MIRDiRuntimeActivityContent) directRuntimeContent.getParent();
			if (parent.getNativeType().equalsIgnoreCase("OdiScenario execution")) {
				// Chase the parent chain up from Task until we hit the Package and pull the UUID from
				// the Package Embedding and use it to locate the matching Context Folder
				String embeddingNameString = parent.getName();
				MIRDiRuntimeActivityContent packageDiRuntimeActivityContent = getPackageRuntimeActivityContent(parent);
				if (packageDiRuntimeActivityContent != null) {
					MIRDiEmbedding refdgencEmbedding = null;
					for (MIRDiDesignContent implementationOfDesignContent : packageDiRuntimeActivityContent
							.getImplementationOfDiDesignContents()) {
						if (implementationOfDesignContent.getNativeType().equalsIgnoreCase("OdiPackage")) {
							for (MIRDiEmbedding gencEmbedding : implementationOfDesignContent
									.getClientOfDiEmbeddings()) {
								if (gencEmbedding.getName().equalsIgnoreCase(embeddingNameString)) {
									refdgencEmbedding = gencEmbedding;
									break;
								}
							}

							if (refdgencEmbedding != null) {
								// we have the design level package embedding, now get the UuID from the description
								// and use that to search the Topology/Contexts sub-folders for a match
								String uuidString = refdgencEmbedding.getDescription();
								// searchContextFolderByGlobalId may return null. The cast then
								// yields null, and the referencing-folder fallback below is used.
								contextFolderContent = (MIRFolder) searchContextFolderByGlobalId(uuidString);
								// The search stops at the first package design content with a
								// matching embedding. A package design content without a match
								// lets the loop try the next one.
								break;
							}
						}
					}
				}
			}
		}

		if (contextFolderContent != null) {
			return contextFolderContent;
		}

		MIRFolder foundQueryOfContextFolder = null;
		for (MIRFolder mirReferencedByFolder : directRuntimeContent.getReferencedByFolders()) {
			if (mirReferencedByFolder.getNativeType().equals("OdiContext")) {
				foundQueryOfContextFolder = mirReferencedByFolder;
				break;
			}
		}

		return foundQueryOfContextFolder;
	}
	
	/**
	 * Recurses upward while the parent has element type 284 or 282 and returns the first context
	 * found. The direct runtime content must have a non-null parent, since its element type is
	 * read without a check.
	 */
	MIRFolder findCallerContext(MIRDiRuntimeContent directRuntimeContent) {
		MIRFolder contextFolder = getContextFolder(directRuntimeContent);
		if (contextFolder != null) {
			return contextFolder;
		}
		MIRObject parentElement = directRuntimeContent.getParent();
		if (parentElement.getElementType() == 284 ||
			parentElement.getElementType() == 282) {
			return findCallerContext((MIRDiRuntimeContent)parentElement);
		}				
		return null;
	}

	void attachQualifyQueryToFirstConnection(MIRTransformationDataSet tds) {
		// Data sets that already belong to a connection package are left untouched, including
		// their native type.
		if (tds.getConnectionPackage() != null) {
			return;
		}

		MIRObject refObject = tds.getParent();
		// Only data sets whose parent has element type 318 are attached, to the first connection
		// package of that query's first source store connection. The native type below is set even
		// when no package was found.
		if (refObject.getElementType() == 318) {
			MIRSqlQuery sqlQuery = (MIRSqlQuery) refObject;
			MIRStoreConnection scn = (MIRStoreConnection) sqlQuery.getSourceStoreConnections().first();
			if (scn != null) {
				MIRConnectionPackage mircp = (MIRConnectionPackage) scn.getConnectionPackages().first();
				if (mircp != null) {
					mircp.addClassifier(tds);
				}
			}

		}
		tds.setNativeType("SourceDataStore");
	}

	/**
	 * For executed map level, create new physical connection with ext id & lookup for proper name
	 * Also, Checking fix proper ODI physical schema for physical connection (Logical -> Physical connection)
	 */
	public void onRuntimeCompleted(MIRModel prmRuntimeModel) {

		if (prmRuntimeModel == null) {
			BLIB.DBG_DEBUG.log("prmRuntimeModel==null");
			return;
		}

		// The runtime model must be a query mapping, and only content of element type 284 is
		// processed; anything else is logged.
		MIRQueryMapping mappingQryRuntimeModel = (MIRQueryMapping) prmRuntimeModel;
		MIRContent mappingRuntimeContent = mappingQryRuntimeModel.getContent();

		if (mappingRuntimeContent != null && mappingRuntimeContent.getElementType() == 284) {
			MIRDiRuntimeTaskContent interfaceModelRuntimeContent = (MIRDiRuntimeTaskContent) mappingRuntimeContent;
			MIRDiRuntimeTaskContent topLevelTaskContent = null;
			String parentRuntimeTaskPath = "";
			MIRObject runtimeTaskParent = interfaceModelRuntimeContent.getParent();
			while (runtimeTaskParent.getElementType() == 284) {
				if (runtimeTaskParent.getParent().getElementType() == 284) {
					parentRuntimeTaskPath = runtimeTaskParent.getName().replaceAll(".", "/") + "/"
							+ parentRuntimeTaskPath;
				} else {
					topLevelTaskContent = (MIRDiRuntimeTaskContent) runtimeTaskParent;
				}
				runtimeTaskParent = runtimeTaskParent.getParent();
			}
			if (topLevelTaskContent != null) {
				parentRuntimeTaskPath += interfaceModelRuntimeContent.getName().replaceAll(".", "/");
			}

			// The execution context comes from the task itself first, and otherwise from its
			// ancestors. Without one, nothing in the mapping is changed.
			MIRFolder executionContextFolder = getContextFolder(interfaceModelRuntimeContent);
			if (executionContextFolder == null) {
				// if there isn't a direct context location, chase the parent chain 
				// until we find the calling context.
				executionContextFolder = findCallerContext(interfaceModelRuntimeContent);
				if (executionContextFolder == null) {
					BLIB.DBG_DEBUG.log("Can't find execution Context folder for '" + interfaceModelRuntimeContent.getName() + "'");
					return;
				}
			}
			
			// The client connections are copied up front because updateRuntimeModel still needs
			// them during the table loop. They are removed only at the very end.
			List<MIRConnection> mirSourceConnectionList = new ArrayList<MIRConnection>();
			for (MIRConnection mirRuntimeConnection : interfaceModelRuntimeContent.getClientOfConnections()) {
				mirSourceConnectionList.add(mirRuntimeConnection);
			}
			ObjectCollector tmicQT = new ObjectCollector(new short[] { 243 });
			Set<MIRQueryTable> mirSourceTableSet = (Set<MIRQueryTable>) tmicQT.collect(mappingQryRuntimeModel);

			// Temporary prefix that keeps the names of the new connections unique
			String quid = UUID.randomUUID().toString();

			List<MIRStoreConnection> virtualConnections = new ArrayList<MIRStoreConnection>();
			List<MIRStoreConnection> keptConnections = new ArrayList<MIRStoreConnection>();
			for (MIRQueryTable mirSourceTable : mirSourceTableSet) {
				MIRConnectionElement mirSourceConnectionElement = mirSourceTable.getDefinedByConnectionElement();
				if (mirSourceConnectionElement != null) {
					MIRStoreConnection mirSourceStoreConnection = mirSourceConnectionElement.getStoreConnection();
					if (mirSourceStoreConnection != null) {
						// The flag is cleared before each table so that it reflects only that
						// table's call to createConnection.
						tableMoved = false;
						updateRuntimeModel(interfaceModelRuntimeContent, executionContextFolder,
								mirSourceStoreConnection, mirSourceConnectionElement, mirSourceTable, quid);
						if (tableMoved) {
							virtualConnections.add(mirSourceStoreConnection);
						} else {
							keptConnections.add(mirSourceStoreConnection);
						}
					}
				}
			}
			// Delete the original virtual connections
			for (MIRStoreConnection virtualStoreConnection : virtualConnections) {
				// A logical connection is deleted only if no table stayed on it. For example, if
				// connection C has T1 moved and T2 not resolved, C is in both lists and is kept.
				if (keptConnections.contains(virtualStoreConnection)) {
					continue;
				}
				virtualStoreConnection.removeModel();
				virtualStoreConnection.recursiveDelete();
			}			
			// fix model names
			ObjectCollector csCollector = new ObjectCollector(new short[] { 216 });
			Set<MIRStoreConnection> aSCNs = (Set<MIRStoreConnection>) csCollector.collect(mappingQryRuntimeModel);
			for (MIRStoreConnection storeConnection : aSCNs) {
				// Removes the temporary prefix. Connections not created in this pass do not
				// contain it and keep their names.
				storeConnection.setName(storeConnection.getName().replaceFirst(quid,""));
			}
			
			// create or fix models
			for (MIRStoreConnection mirStoreConnection : mappingQryRuntimeModel.getSourceStoreConnections()) {
				fixPhysicalStoreModel(interfaceModelRuntimeContent, mirStoreConnection);
			}
			for (MIRStoreConnection mirDestinationStoreConnection : mappingQryRuntimeModel
					.getDestinationStoreConnections()) {
				fixPhysicalStoreModel(interfaceModelRuntimeContent, mirDestinationStoreConnection);
			}

			// if there is no connection package, attach data sets to the first source StoreConnection 
			for (MIRTransformation sqlQuery : mappingQryRuntimeModel.getSqlQuery().getSubSqlQueries()) {
				if (sqlQuery != null && sqlQuery.getElementType() == 318) {
					for (MIRTransformationDataSet tds : ((MIRSqlQuery) sqlQuery).getInputTransformationDataSets()) {
						attachQualifyQueryToFirstConnection(tds);
					}
				}
			}
			// Delete Client connection
			for (MIRConnection mirRuntimeConnection : mirSourceConnectionList) {
				// Each runtime client connection is detached from the task and then deleted with
				// its contents.
				interfaceModelRuntimeContent.removeClientOfConnection(mirRuntimeConnection);
				mirRuntimeConnection.recursiveDelete();
			}

		} else {
			BLIB.DBG_DEBUG.log("interfaceModelRuntimeContent is null for '" + mappingQryRuntimeModel.getName() + "'");
			return;
		}
	}
	
	private MIRFolderContent searchContextFolderByGlobalId(String globalId) {
		MIRFolderContent result = null;
		// Matches the global id against each context's native id ignoring case, and returns the
		// first match or null.
		for(MIRFolderContent c : contexts) {
			if(c.getNativeId().equalsIgnoreCase(globalId)) {
				result = c;
				break;
			}
		}
		return result;
	}
	
	private MIRDiRuntimeActivityContent getPackageRuntimeActivityContent(MIRDiRuntimeActivityContent content) {
		if (content != null) {
			// Climbs activity parents until one has native type "OdiPackage execution". It returns
			// null once a parent is not an activity content.
			if (content.getNativeType().equalsIgnoreCase("OdiPackage execution")) {
				return content;
			} else {
				MIRObject parentElement = content.getParent();
				if (parentElement instanceof MIRDiRuntimeActivityContent) {
					return getPackageRuntimeActivityContent((MIRDiRuntimeActivityContent) parentElement);
				}
			}
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see MITI.EtlBridgeLib.DesignTreeProcessor#getModelProfileId(MITI.sdk.MIRModel)
	 */
	@Override
	protected int getModelProfileId(MIRModel miNModel)
	{
		// Return the default for model of unknown profile
		return(miNModel.getElementType() == 276)
			? ProfileIds.ORACLE_DATA_INTEGRATOR__INTERFACERUNTIME
			: super.getModelProfileId(miNModel);
	}
	
	protected MIRDataTypeConverter getDataTypeConverter(MIRDataStoreVersion miNDsv) throws MIRException
	{
		// The converter is created with the same bridge system type name that createConnection
		// compares against, with a file suffix, to pick the file store type.
		return new MIRDataTypeConverter(miNDsv, "ORACLE_DATA_INTEGRATOR_API");
	}
}
