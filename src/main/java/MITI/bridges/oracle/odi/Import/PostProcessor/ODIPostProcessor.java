/*
 * Post-processes models imported from Oracle Data Integrator by extending the generic design-tree
 * processor with ODI-specific rules. Each new runtime content is first handled by the base class,
 * and then the placeholder sibling created for its embedding is merged into it. When a runtime
 * mapping completes, the execution context folder is resolved for its task. Its design-time store
 * connections are then rebound to the physical schema and table for that context, and the replaced
 * connections and client links are deleted afterwards. The list of context folders given at
 * construction is the only state kept per instance; the native-type-to-expression-syntax map is
 * static.
 */
package MITI.bridges.oracle.odi.Import.PostProcessor;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parsing.MappingExpressionParser;
import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.odi.Import.MIROracleDataIntegratorImport;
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ODIPostProcessor extends DesignTreeProcessor {

	/**
	 * Context folder contents from the constructor; searchContextFolderByGlobalId matches their
	 * native ids against a global id taken from a package embedding's description.
	 */
	private List<MIRFolderContent> contexts;
	
	public ODIPostProcessor(MIRLogger prmLogger, MIRMixManager prmMixManager,
			ArrayList<MIRParameterFinder> prmParameterFinders, int prmImvParserType, MIRDirectoryStructureModel prmDSModel, List<MIRFolderContent> prmContexts) 
	{
		// The ODI-specific embedding helper is handed to the base class, so it is in place before
		// this subclass does anything.
		super(prmLogger, prmMixManager, prmParameterFinders, prmImvParserType, prmDSModel, new ODIDesignTreeEmbedding(prmMixManager));
		
		// The static map is re-filled by every constructor call with the same keys, so repeated
		// construction only overwrites equal values. Keys are native types read from a feature
		// map, and values are names passed to MIRExpressionLangType.getByName.
		dbExpressionSyntaxMap.put("MAPPING_GENERIC", "Generic");
		dbExpressionSyntaxMap.put("ORACLE", "Oracle");
		dbExpressionSyntaxMap.put("MICROSOFT_SQL_SERVER", "SqlServer");
		dbExpressionSyntaxMap.put("IBM_DB2_UDB", "Db2");
		dbExpressionSyntaxMap.put("TERADATA", "Teradata");
		dbExpressionSyntaxMap.put("NETEZZA", "Netezza");
		dbExpressionSyntaxMap.put("SAPJCO", "Java");
		dbExpressionSyntaxMap.put("MYSQL", "MySql");
		dbExpressionSyntaxMap.put("MICROSOFT_ACCESS", "Access");
		
		contexts = prmContexts;
	}
	
	protected MappingExpressionParser getMappingExpressionParser(MIRFeatureMap featureMap)
	{
	    // The parser's expression language comes from the feature map's native type via
	    // getTransformationExpressionDbType, so an unmapped native type gives the parser language
	    // 0.
	    return new ODIMappingExpressionParser( this, imvParserType, getTransformationExpressionDbType(featureMap) );
	}
	
	private static HashMap<String, String> dbExpressionSyntaxMap = new HashMap<String, String>();

	/**
	 * Returns 0 when the native type is empty or has no entry in the syntax map, and returns -1
	 * unchanged when the mapped name is unknown to MIRExpressionLangType; every case only logs and
	 * never throws. Example: native type "ORACLE" maps to "Oracle", and that name's language id is
	 * returned.
	 */
	public int getTransformationExpressionDbType(MIRFeatureMap transformation)
	{
		int retVal = 0;
		if ( transformation.getNativeType().isEmpty() ) {
			BLIB.DBG_DEBUG.log( "Can't load dbType template from MIRFeatureMap.getNativeType! Model: "
					+ transformation.getRootModel().getName() + "; Operation: [" + transformation.getOperation() + "]" );
		} else {
	        String dsValue = dbExpressionSyntaxMap.get( transformation.getNativeType() );
    		if ( dsValue != null) {
		    	retVal = MIRExpressionLangType.getByName( dsValue );
		    	if ( retVal == -1 ) {
		             BLIB.DBG_DEBUG.log( "Not found dbType for [" + transformation.getNativeType() + "]! Model: "
		     				+ transformation.getRootModel().getName() + "; Operation: [" + transformation.getOperation() + "]" );
		    	}
	    	} else {
	             BLIB.DBG_DEBUG.log( "Not found database syntax for [" + transformation.getNativeType() + "]! Model: "
	     				+ transformation.getRootModel().getName() + "; Operation: [" + transformation.getOperation() + "]" );
	    	}
	    }
		return retVal;
	}
	
	/**
	 * Resolution runs in two stages. If the content runs inside an "OdiScenario execution"
	 * activity, the context is looked up through the embedding that calls that scenario in the
	 * enclosing package. Otherwise, the first "OdiContext" folder that references the content is
	 * used. Returns null when neither stage finds one.
	 */
	MIRFolder getContextFolder(MIRDiRuntimeContent parentContent)
	{
		MIRFolder executingContextFolder = null;
		MIRDiRuntimeActivityContent scenarioContent = null;

		if (parentContent.getParent() instanceof MIRDiRuntimeActivityContent) {
			scenarioContent = (MIRDiRuntimeActivityContent) parentContent.getParent();
			if (scenarioContent.getNativeType().equalsIgnoreCase("OdiScenario execution")) {
				String scenarioSubInstanceName = scenarioContent.getName(); // scenario first child name gives sub scenario instance name

				// Walks up from the scenario activity to the nearest "OdiPackage execution"
				// ancestor; a null result means the scenario is not run from a package, so only
				// the folder fallback applies.
				MIRDiRuntimeActivityContent packRuntime = getPackageRuntimeActivityContent(scenarioContent);
				if (packRuntime != null) {

					// get the package diembedding and contextFolderName from packruntime diintegrationContent
					MIRDiEmbedding jpbEmbedding = null;
					for (MIRDiDesignContent didesignContent : packRuntime.getImplementationOfDiDesignContents()) {
						if (didesignContent.getNativeType().equalsIgnoreCase("OdiPackage")) {
							// The embedding's name is matched case-insensitively against the
							// scenario activity's name, and the first match ends the search.
							for (MIRDiEmbedding embedding1 : didesignContent.getClientOfDiEmbeddings()) {
								if (embedding1.getName().equalsIgnoreCase(scenarioSubInstanceName)) {
									jpbEmbedding = embedding1;
									break;
								}
							}

							if (jpbEmbedding != null) {
								// The matched embedding's description is used as the context's
								// global id, and the found folder content is cast to MIRFolder.
								executingContextFolder = (MIRFolder)searchContextFolderByGlobalId(jpbEmbedding.getDescription());
								// This break is reached only when an embedding was found;
								// otherwise the loop goes on to the next "OdiPackage" design
								// content.
								break;
							}
						}
					}
				}
			}
		}

		if (executingContextFolder != null)
			return executingContextFolder;

		// otherwise use the first OdiContext folder that references this content
		for (MIRFolder refFolder : parentContent.getReferencedByFolders()) 
		{
			// Case-sensitive here, while the native types above are compared ignoring case.
			if (refFolder.getNativeType().equals("OdiContext")) {
				executingContextFolder = refFolder;
				break;
			}
		}

		return executingContextFolder;
	}

	/**
	 * Linear scan of the constructor's context list with a case-insensitive native id comparison;
	 * the first match wins, and null means no match.
	 */
	private MIRFolderContent searchContextFolderByGlobalId(String prmGlobalId)
	{
		MIRFolderContent execContextFolderContent = null;
		for (MIRFolderContent context : contexts) 
		{
			if (context.getNativeId().equalsIgnoreCase(prmGlobalId)) {
				execContextFolderContent = context;
				break;
			}
		}

		return execContextFolderContent;
	}

	/**
	 * The given node itself is checked first, so a package execution passed in is returned
	 * directly. Recursion stops with null at the first ancestor that is not a runtime activity
	 * content.
	 */
	private MIRDiRuntimeActivityContent getPackageRuntimeActivityContent(MIRDiRuntimeActivityContent parent)
	{
		if (parent != null) {
			if (parent.getNativeType().equalsIgnoreCase("OdiPackage execution")) {
				return parent;
			} else if (parent.getParent() instanceof MIRDiRuntimeActivityContent) {
				return getPackageRuntimeActivityContent((MIRDiRuntimeActivityContent) parent.getParent());
			}
		}

		return null;
	}
	
	/**
	 * Tries getContextFolder on this content, then repeats the attempt on each ancestor while the
	 * parent's element type is 284 or 282. It returns null at the first other parent type.
	 */
	MIRFolder findCallerContext(MIRDiRuntimeContent prmRuntimeContent)
	{
		MIRFolder executingContextFolder = getContextFolder(prmRuntimeContent);
		if (executingContextFolder != null) {
			return executingContextFolder;
		}
		
		MIRObject parent = prmRuntimeContent.getParent();
		if (parent.getElementType() == 284 ||
			parent.getElementType() == 282) {
			return findCallerContext((MIRDiRuntimeContent) parent);
		}
		
		return null;
	}
	
	@Override
	protected void updateNewRuntimeContent(MIRDiRuntimeContent prmRuntime, MIRDiEmbedding prmEmb)
	{
		// The base update runs first, so the new runtime content is already set up before the
		// placeholder is merged into it.
		super.updateNewRuntimeContent(prmRuntime, prmEmb);
		createContextLink(prmRuntime, prmEmb);
	}

	/**
	 * Moves what was recorded on a placeholder sibling, named "#" plus the embedding name, onto
	 * the new runtime content. Example: for embedding "LOAD_X", the parent's child "#LOAD_X" gives
	 * its parameter content and its "OdiContext" folder reference to the new runtime and is
	 * removed from the parent. Without an embedding, a parent or that sibling, nothing changes.
	 */
	void createContextLink(MIRDiRuntimeContent prmRuntimeContent, MIRDiEmbedding prmEmb)
	{
		if (prmEmb == null) return;
		
		// The cast assumes any parent of a runtime content is itself a runtime content.
		MIRDiRuntimeContent parent = (MIRDiRuntimeContent)prmRuntimeContent.getParent();
		if (parent == null) return;
		
		MIRDiRuntimeContent interfaceRuntime = parent.getChildDiRuntimeContent("#" + prmEmb.getName());
		if (interfaceRuntime != null) 
		{
			MIRDiParameterContent parameterContent = getFirstParameterContent(interfaceRuntime);
			if (parameterContent != null) {
				// The parameter content's implementation link is switched from the placeholder to
				// the new runtime before the placeholder is detached from the parent.
				parameterContent.removeImplementationDiRuntimeContent(interfaceRuntime);
				parameterContent.addImplementationDiRuntimeContent(prmRuntimeContent);
				parent.removeChildDiRuntimeContent(interfaceRuntime);
			}
			
			// 2. link the context folder to master runtime(interfaceRuntime ---> interfaceRuntime.referencedByFolder)
			MIRFolder contextFolder = interfaceRuntime.getReferencedByFolders().first();
			if (contextFolder != null && contextFolder.getNativeType().equals("OdiContext")) 
			{
				if (interfaceRuntime.removeReferencedByFolder(contextFolder))
				{
					// The folder is added to the new runtime only after removal from the
					// placeholder succeeds; if removal fails, the link stays where it was and only
					// a debug message is logged.
					prmRuntimeContent.addReferencedByFolder(contextFolder);
					parent.removeChildDiRuntimeContent(interfaceRuntime);
				}
				else
				{
					BLIB.DBG_DEBUG.log("ODIDesignTreeProcessor::updateNewRuntimeContent::removeReferencedByFolder failed");
				}
			}
		}
	}

	/**
	 * Returns the first non-null design content of element type 281 as a parameter content, or
	 * null if there is none.
	 */
	MIRDiParameterContent getFirstParameterContent(MIRDiRuntimeContent prmRuntimeContent)
	{
		for( MIRDiDesignContent designContent : prmRuntimeContent.getImplementationOfDiDesignContents() ) 
		{
			if (designContent != null && designContent.getElementType() == 281) 
			{
				return (MIRDiParameterContent)designContent;
			}
		}

		return null;
	}

	/**
	 * Entry point after a runtime mapping is built. The order matters: client connections are
	 * saved first, each source table is rebound while those clients can still be looked up by
	 * name, and then old store connections are deleted and physical store models fixed.
	 * Transformation data sets are attached next, and the client connections are deleted last.
	 */
	public void onRuntimeCompleted(MIRModel prmRuntimeModel)
	{
		if (prmRuntimeModel == null) {
			BLIB.DBG_DEBUG.log("prmRuntimeModel==null");
			return;
		}

		// The runtime model is cast to MIRQueryMapping, and its content must have element type 284
		// for the cast below to hold.
		MIRQueryMapping runtimeMapping = (MIRQueryMapping)prmRuntimeModel;
		MIRContent content = runtimeMapping.getContent();
		if (content == null || content.getElementType() != 284) {
			BLIB.DBG_DEBUG.log("interfaceModelRuntimeContent is null for '" + runtimeMapping.getName() + "'");
			return;
		}

		MIRDiRuntimeTaskContent runtimeTaskContent = (MIRDiRuntimeTaskContent) content;

		MIRDiRuntimeTaskContent rootTaskContent = null;
		String contextFolderName = "";
		MIRObject parent = runtimeTaskContent.getParent();
		// Climbs through task-content ancestors. The first one whose own parent is not a task
		// content becomes rootTaskContent, and the names of the task ancestors met before it are
		// put together into contextFolderName.
		while (parent.getElementType() == 284) {
			if (parent.getParent().getElementType() == 284) {
				contextFolderName = parent.getName().replaceAll(".", "/") + "/" + contextFolderName;
				parent = parent.getParent();
			} else {
				
				rootTaskContent = (MIRDiRuntimeTaskContent)parent;
				break;
			}
		}
		if( rootTaskContent != null )
		{
			contextFolderName += runtimeTaskContent.getName().replaceAll(".", "/");
		}
		// If the direct lookup fails, findCallerContext also tries ancestor runtime contents; with
		// no context at all, the mapping is left unchanged.
		MIRFolder executingContextFolder = getContextFolder(runtimeTaskContent);
		if (executingContextFolder == null) {
			executingContextFolder = findCallerContext(runtimeTaskContent);
			if (executingContextFolder == null) {
				BLIB.DBG_DEBUG.log("Can't find execution Context folder for '" + runtimeTaskContent.getName() + "'");
				return;
			}
		}

		// Copied into a separate list because these connections are removed from the task and
		// deleted at the end, which cannot be done while iterating the task's own collection.
		List<MIRConnection> clients = new ArrayList<>();
		for( MIRConnection clientOfConnection : runtimeTaskContent.getClientOfConnections())
		{
			clients.add(clientOfConnection);
		}
		
		// Collects all element-type-243 objects in the mapping; the loop below treats each as a
		// MIRQueryTable source.
		Set sourceSet = new ObjectCollector( new short[]{ 243 } ).collect( runtimeMapping );
		List<MIRStoreConnection> removedStoreConnections = new ArrayList<>();

		for( MIRQueryTable source : (Set<MIRQueryTable>) sourceSet )
		{
			MIRConnectionElement connectionElement = source.getDefinedByConnectionElement();
			if (connectionElement != null) 
			{
				MIRStoreConnection oldStoreConnection = connectionElement.getStoreConnection();
				if( oldStoreConnection != null )
				{
					// The old store connection is queued for deletion whether or not
					// updateRuntimeModel managed to rebind the table. The same connection can be
					// queued once per table defined through it.
					updateRuntimeModel(runtimeTaskContent, executingContextFolder, oldStoreConnection, connectionElement, source);
					removedStoreConnections.add(oldStoreConnection);
				}
			}
		}
		
		// Deletion waits until all tables are processed, because several source tables can share
		// one old store connection whose name updateRuntimeModel still needs.
		for (MIRStoreConnection storeConnection : removedStoreConnections) {
			storeConnection.removeModel();
			storeConnection.recursiveDelete();
		}
		
		// After the old connections are gone, the remaining source and destination connections,
		// including those added by createConnection, each get a store content in the directory
		// model.
		for (MIRStoreConnection storeConnection : runtimeMapping.getSourceStoreConnections()) {
			fixPhysicalStoreModel(runtimeTaskContent, storeConnection);
		}
		
		for (MIRStoreConnection storeConnection : runtimeMapping.getDestinationStoreConnections()) {
			fixPhysicalStoreModel(runtimeTaskContent, storeConnection);
		}
		
		MIRSqlQuery rootQuery = runtimeMapping.getSqlQuery();
		// Only sub-queries of element type 318 are handled, cast to MIRSqlQuery; each of their
		// input data sets is attached to a connection package if it has none yet.
		for (MIRTransformation transformation : rootQuery.getSubSqlQueries())
		{
			if (transformation != null && transformation.getElementType() == 318) 
			{
				MIRSqlQuery sqlQuery = (MIRSqlQuery) transformation;
				for (MIRTransformationDataSet transformationDataSet : sqlQuery.getInputTransformationDataSets()) {
					attachQualifyQueryToFirstConnection(transformationDataSet);
				}
			}
		}

		for(MIRConnection connection : clients)
		{
			runtimeTaskContent.removeClientOfConnection(connection);
			connection.recursiveDelete();	
		}
	}

	/**
	 * Rebinds one source table from its design-time store connection to the physical schema used
	 * in the execution context. The chain runs from the client connection with the old
	 * connection's name, through its supplier store content and that content's "OdiLogicalSchema"
	 * folder, to the physical schema folder for the context and its first schema content. The
	 * table name comes from the classifier whose native id equals the connection element's
	 * external id. Any missing link ends the method with only a log message, or silently when
	 * there is no client connection or physical content.
	 */
	void updateRuntimeModel(MIRDiRuntimeTaskContent runtimeContent, MIRFolder executingContextFolder, MIRStoreConnection oldSCDesignPath, MIRConnectionElement connectionElement, MIRQueryTable sourceTable)
	{
		String planConnectionName = oldSCDesignPath.getName();
		MIRConnection sourceDSConn = null;
		MIRConnection clientOfConnection = runtimeContent.getClientOfConnection(planConnectionName);
		sourceDSConn = clientOfConnection;
		
		if (sourceDSConn != null) 
		{
			MIRStoreContent supplierStoreContent = sourceDSConn.getSupplierStoreContent();
			if( supplierStoreContent != null )
			{
				
				MIRFolder odiLogicalSchemaFolder = null;
				for( MIRFolder folder : supplierStoreContent.getReferencedByFolders())
				{
					if( folder.getNativeType().equals("OdiLogicalSchema") )
					{
						odiLogicalSchemaFolder = folder;
						break;
					}
				}
				
				if( odiLogicalSchemaFolder != null )
				{
					// => ODILogicalSchema(constantMIRFolderContent) ==> ODIPhysicalScheme ==> MMODStore ==> MMODModel ==> MMODClasses
					// if physicalSchemes are multiple, get the correct physical schema for current context(folder)
					MIRFolder physicalSchemeFolder = searchPhysicalSchema(executingContextFolder, odiLogicalSchemaFolder);
					if( physicalSchemeFolder == null )
					{
						BLIB.DBG_DEBUG.log("Can't find Physical Schema folder for StoreConnection " + oldSCDesignPath.getName());
						return;						
					}
					
					MIRFolderContent physicalSchemaContent = physicalSchemeFolder.getFolderContents().first();
					if( physicalSchemaContent == null )
					{
						BLIB.DBG_DEBUG.log("Can't find ODI database schema folder content from " + physicalSchemeFolder.getPath());
						return;
					}
					
					// By default the new store connection is named after the physical schema
					// folder, and its package after that folder's first content.
					String packageNameSourceDS = physicalSchemeFolder.getName();
					String dsSchemaContentName = physicalSchemaContent.getName();
					String Id = connectionElement.getExternalId();
					String sourceDSPhysicalPath = searchPhysicalTableName(supplierStoreContent, Id, sourceTable);
					if( sourceDSPhysicalPath.isEmpty() )
					{
						BLIB.DBG_DEBUG.log("Can't find physical table name for " + supplierStoreContent.getPath() + " and Id=" + Id);
						return;						
					}
					// A non-empty description on the connection element is used as a context
					// native id; the physical schema is then resolved under that context instead
					// of the executing one.
					String contextGlobalId = connectionElement.getDescription();
					if(!contextGlobalId.isEmpty())// the element names a context: re-assign the physical schema for that context
					{
						MIRFolder contextIdFolder = getContextFolderById(runtimeContent.getRootModel(), contextGlobalId);
						if( contextIdFolder != null)
						{
							MIRFolder physicalScheme = searchPhysicalSchema(contextIdFolder, odiLogicalSchemaFolder);
							if( physicalScheme == null )
							{
								BLIB.DBG_DEBUG.log("Can't find Physical Schema folder for StoreConnection " + oldSCDesignPath.getName());
								return;						
							}
							MIRFolderContent physicalContent =  physicalScheme.getFolderContents().first();
							if(physicalContent == null)
							{
								return;
							}
							packageNameSourceDS = physicalScheme.getName();
							dsSchemaContentName = physicalContent.getName();
						}
					}
					// Reached only after the table name and schema names are resolved;
					// createConnection reuses existing store connections and packages with the
					// same names.
					createConnection(oldSCDesignPath, sourceTable, packageNameSourceDS, dsSchemaContentName, sourceDSPhysicalPath);
				}
				else
				{
					BLIB.DBG_DEBUG.log("Can't find ODI Logical Schema reference from " + supplierStoreContent.getPath());
					return;					
				}
			}
			else
			{
				BLIB.DBG_DEBUG.log("Can't find source design link '" + planConnectionName + "' under '" + sourceDSConn.getPath() + " (" + sourceDSConn.getName() + ")'");
				return;
			}
		}
	}

	/**
	 * Each folder directly under the context folder is read as a pairing of a logical and a
	 * physical schema. Its first referenced content shows which of the two it is, and the second
	 * referenced content is taken as the other one. The logical one is compared by object identity
	 * with the given folder. The matching physical schema is returned only if it holds at least
	 * one content; more than one content is only logged, and callers then use the first.
	 */
	MIRFolder searchPhysicalSchema(MIRFolder execContextFolder, MIRFolder odiLogicalSchemaFolder)
	{
		MIRFolder physicalScheme = null;

		for (MIRFolderContent content : execContextFolder.getFolderContents()) 
		{
			if (content != null && content.isInstanceOf((short) 157))
			{
				MIRFolder folderContent = (MIRFolder)content;
				MIRFolderContent logicalScheme = null;				
				MIRFolderContent physicalFolderContent = null;
				// The loop variable is reassigned here, so from this point content is the first
				// referenced folder content, not the folder being iterated.
				content = folderContent.getReferencedFolderContents().first();
				
				if (content.getNativeType().equals("OdiLogicalSchema") )
				{
					logicalScheme = content;
					physicalFolderContent = ((MIRFolderContent)(folderContent.getReferencedFolderContents().toArray() [1]));
				}
				else if (content.getNativeType().equals("OdiPhysicalSchema")) 
				{
					physicalFolderContent = content;
					logicalScheme = ((MIRFolderContent)(folderContent.getReferencedFolderContents().toArray() [1]));
				}

				if ( logicalScheme == odiLogicalSchemaFolder)
				{
					physicalScheme = (MIRFolder) physicalFolderContent;
					break;
				}
			}
		}

		if (physicalScheme != null) 
		{
			if (physicalScheme.getFolderContentCount() > 1)
				BLIB.DBG_DEBUG.log("physicalSchema.getFolderContentCount has too many links");

			if (physicalScheme.getFolderContentCount() == 0) 
			{
				BLIB.DBG_DEBUG.log("Physical Schema has not any database schemas");
				return null;
			}
		}

		return physicalScheme;
	}
	
	/**
	 * Looks for Topology, then Contexts, then a direct child folder whose native id equals
	 * contextId, compared with case. Returns null for a null model, an empty id, a model that is
	 * not of type 286, or any missing level.
	 */
	MIRFolder getContextFolderById(MIRModel rootModel, String contextId) 
	{
		MIRFolder folder = null;
		
		if( rootModel == null || contextId.isEmpty() )
			return null;
				
		if( rootModel.isInstanceOf((short) 286) )
		{
			MIRDirectoryStructureModel dirStructModel = (MIRDirectoryStructureModel)rootModel;
			
			MIRFolderContent topFolderContent = dirStructModel.getFolderContent("Topology");
			if( ( topFolderContent != null ) && topFolderContent.isInstanceOf((short) 157) )
			{
				MIRFolder topFolder = (MIRFolder)topFolderContent;
				MIRFolderContent physicalSchemesFolderContent = topFolder.getFolderContent("Contexts");
				if( ( physicalSchemesFolderContent != null ) && physicalSchemesFolderContent.isInstanceOf((short) 157) )
				{
					MIRFolder physicalSchemesFolder = (MIRFolder)physicalSchemesFolderContent;
					for (MIRFolderContent technologyFolderContent : physicalSchemesFolder.getFolderContents() ) 
					{
						if( technologyFolderContent.isInstanceOf((short) 157) && technologyFolderContent.getNativeId().equals(contextId) )
						{
							folder = (MIRFolder)technologyFolderContent;
							break;
						}					
					}
				}				
			}
		}
		
		return folder;
	}

	/**
	 * The store connection's description is read as the technology folder name, and its comment as
	 * the table's internal id. Work is done only if the directory model has no connection store
	 * content with this connection's name yet. A new store content and store model are then
	 * created, copying system type, store type and versions from the connection, and the content
	 * is linked under the matching physical topology folder.
	 */
	void fixPhysicalStoreModel(MIRDiRuntimeTaskContent runtimeContent, MIRStoreConnection storeConnection)
	{
		String technologyName = storeConnection.getDescription();
		String tableInternalId = storeConnection.getComment();
		String systemType = storeConnection.getSystemType();
		byte storeType = storeConnection.getStoreType();
		
		MIRDirectoryStructureModel dirStructModel = (MIRDirectoryStructureModel)runtimeContent.getRootModel();
		MIRStoreContent storeConnectionContent = dirStructModel.getConnectionStoreContent(storeConnection.getName());
		if( storeConnectionContent == null ){
			storeConnectionContent = new MIRStoreContent();
			storeConnectionContent.setName(storeConnection.getName());
			storeConnectionContent.setCreationTime(dirStructModel.getCreationTime());
		    storeConnectionContent.setLastModificationTime(dirStructModel.getModificationTime());
			dirStructModel.addConnectionStoreContent(storeConnectionContent);
			
			MIRStoreModel storeModel = new MIRStoreModel();
			storeModel.setName(storeConnectionContent.getName());
			storeModel.addContent(storeConnectionContent);
			storeModel.setSystemType(systemType);
			storeModel.setStoreType(storeType);
			storeModel.setSystemMajorVersion(storeConnection.getSystemMajorVersion());
			storeModel.setSystemMinorVersion(storeConnection.getSystemMinorVersion());
			storeModel.setSystemReleaseVersion(storeConnection.getSystemReleaseVersion());

			if (!tableInternalId.isEmpty()) {
				// Example: connection "SRV" with internal id "42" gives native ids "RC_SRV_42" for
				// the content and "RM_SRV_42" for the model; an empty id leaves both unset.
				String nativeId = storeConnectionContent.getName() + "_" + tableInternalId;
				storeConnectionContent.setNativeId("RC_" + nativeId );
				storeModel.setNativeId("RM_" + nativeId);
			}
			
			// The store model gets a renamed copy of the directory model's metadata origin, and
			// that copy is then tagged with the ETL summary data store profile.
			addMetadataOriginFromRoot((MIRDirectoryStructureModel)dirStructModel, storeModel, storeConnection.getName());
			
			MIRMetadataOrigin metadataOrigin = storeModel.getMetadataOrigin();
			if( metadataOrigin != null )
				metadataOrigin.setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE);

			// The path is Topology, Physical Architecture, the technology name, then the
			// connection name; the first three levels are skipped silently if missing, and the
			// last is logged.
			MIRFolder topFolderContent = (MIRFolder)dirStructModel.getFolderContent("Topology");
			if( topFolderContent != null )
			{
				MIRFolder physicalArchitectureFolderContent = (MIRFolder)topFolderContent.getFolderContent("Physical Architecture");
				if( physicalArchitectureFolderContent != null )
				{
					MIRFolder technologyFolderContent = (MIRFolder)physicalArchitectureFolderContent.getFolderContent(technologyName);
					if( technologyFolderContent != null )
					{
						MIRFolder storeConnectionDefinitionNodeFolder = (MIRFolder)technologyFolderContent.getFolderContent(storeConnection.getName());
						if( storeConnectionDefinitionNodeFolder != null )
						{
							// a single non-folder entry leaves no schema folder to link to
							if( storeConnectionDefinitionNodeFolder.getFolderContentCount() <= 1
									&& !storeConnectionDefinitionNodeFolder.getFolderContents().first().isInstanceOf((short) 157) ) {
								return;
							}
							// The node's first content is taken as the schema folder; the store
							// content is added there unless a referenced content with the
							// connection's name already exists, so repeated calls do not add it
							// twice.
							MIRFolder schema = (MIRFolder)storeConnectionDefinitionNodeFolder.getFolderContents().first();
							if((schema != null) && (schema.getReferencedFolderContent(storeConnection.getName())==null))
								schema.addReferencedFolderContent(storeConnectionContent);
						} else{
							BLIB.DBG_DEBUG.log("Can't find physical connection '" + storeConnection.getName() + "' under technology '" + technologyName + "'");
						}
					}										
				}
			}
		}
	}
	
	/**
	 * Data sets that already have a connection package are left alone. Otherwise, when the parent
	 * is a query of element type 318, the data set joins the first connection package of that
	 * query's first source store connection. The native type is set in every case past the first
	 * check.
	 */
	void attachQualifyQueryToFirstConnection(MIRTransformationDataSet transformationDataSet)
	{
		if (transformationDataSet.getConnectionPackage() != null) return;
		
		MIRObject parent = transformationDataSet.getParent();
		if( parent.getElementType() == 318 )
		{
			MIRSqlQuery parentSqlQuery = (MIRSqlQuery)parent;
			MIRStoreConnection scDesignPath = (MIRStoreConnection) parentSqlQuery.getSourceStoreConnections().first();
			if (scDesignPath != null) {
				MIRConnectionPackage connectionPackage = (MIRConnectionPackage) scDesignPath.getConnectionPackages().first();
				if (connectionPackage != null) {
					connectionPackage.addClassifier(transformationDataSet);
				}
			}
		}
		
		// mark the data set as a source data store
		transformationDataSet.setNativeType("SourceDataStore");
	}
	
	/**
	 * Returns the physical name of the first classifier, among the element-type-75 objects of the
	 * store content's model, whose native id equals Id. Returns an empty string when none matches
	 * or the model is absent or not of type 2, and callers treat that as not found.
	 */
	String searchPhysicalTableName(MIRStoreContent storeContent, String Id, MIRQueryTable sourceTable)
	{
		String physicalTableName = "";
		
		try {
			// The store content's model is loaded through the importer's static mix manager; a
			// load failure is only printed, and the lookup goes on with whatever model the content
			// then has.
			MIROracleDataIntegratorImport.mixManager.loadModel( storeContent );
		} catch (MIRException exc) {
			exc.printStackTrace();
		}

		MIRModel storeModel = (MIRModel)storeContent.getModel();
		
		if(storeModel != null && storeModel.isInstanceOf((short) 2) )
		{
			Set classesSet = new ObjectCollector( new short[]{ 75 } ).collect( storeModel );
			Iterator it = classesSet.iterator();
			while( it.hasNext() )
			{
				MIRClassifier classifier = (MIRClassifier) it.next();
				if (Id.equals(classifier.getNativeId())) {
					physicalTableName = classifier.getPhysicalName();
					break;
				}
			}
		}
				
		return physicalTableName;
	}
	
	/**
	 * Moves a source table under a store connection named packageName and a connection package
	 * named dsSchemaContentName, creating either one when the mapping or connection has none by
	 * that name. A new store connection copies system type, versions, description and comment from
	 * oldPath.
	 */
	void createConnection(MIRStoreConnection oldPath, MIRQueryTable template, String packageName, String dsSchemaContentName, String TableName)
	{
		MIRQueryMapping runtimeMapping = (MIRQueryMapping)template.getRootModel();

		MIRStoreConnection newStorePath = (MIRStoreConnection)runtimeMapping.getStoreConnection(packageName);
		if( newStorePath == null )
		{
			
			newStorePath = new MIRStoreConnection();
			newStorePath.setName(packageName);
			// The later system-type check overrides this value, so a new connection's final store
			// type depends only on whether its system type is the file API type.
			setStoreType(newStorePath, template);
			newStorePath.setSystemType(oldPath.getSystemType());
			newStorePath.setSystemReleaseVersion(oldPath.getSystemReleaseVersion());
			newStorePath.setSystemMajorVersion(oldPath.getSystemMajorVersion());
			newStorePath.setSystemMinorVersion(oldPath.getSystemMinorVersion());
			
			newStorePath.setDescription(oldPath.getDescription());
			newStorePath.setComment(oldPath.getComment());
			
			newStorePath.setNativeType("Data Server Connection");
			newStorePath.addModel((MIRModel)runtimeMapping);
			newStorePath.setMatchingRule((short) 0);

			// 2 = flat file, 0 = relational database
			if(newStorePath.getSystemType().equalsIgnoreCase("ORACLE_DATA_INTEGRATOR_API.FILE"))
				newStorePath.setStoreType((byte) 2);
			else
				newStorePath.setStoreType((byte) 0);
		}
			
		// The new connection takes the old one's roles: source if oldPath was a mapping source,
		// destination if it was a destination, both if both, neither if neither. Name checks keep
		// it from being added twice.
		if (oldPath.getSourceOfMappingModel() == null) {
			if (oldPath.getDestinationOfMappingModel() != null) 
			{
				if( runtimeMapping.getDestinationStoreConnection(newStorePath.getName()) == null )
					runtimeMapping.addDestinationStoreConnection(newStorePath);
			}
		} else {
			if (oldPath.getDestinationOfMappingModel() != null) 
			{
				if( runtimeMapping.getDestinationStoreConnection(newStorePath.getName()) == null )
					runtimeMapping.addDestinationStoreConnection(newStorePath);
				
				if( runtimeMapping.getSourceStoreConnection(newStorePath.getName()) == null )
					runtimeMapping.addSourceStoreConnection(newStorePath);				
			} else {
				if( runtimeMapping.getSourceStoreConnection(newStorePath.getName()) == null )
					runtimeMapping.addSourceStoreConnection(newStorePath);				
			}
		}

		MIRConnectionPackage connectionPackage = newStorePath.getConnectionPackage(dsSchemaContentName);
		if( connectionPackage == null )
		{
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(dsSchemaContentName);
			newStorePath.addConnectionPackage(connectionPackage);
		}
		
		// The table is added to the package and renamed to its physical name in every case,
		// including when the connection and package already existed.
		connectionPackage.addClassifier(template);
		template.setPhysicalName(TableName);
	}
	
	/**
	 * Does nothing when the root has no metadata origin; otherwise the target gets a copy of the
	 * root's origin renamed to name.
	 */
	void addMetadataOriginFromRoot(MIRDirectoryStructureModel rootModel, MIRModel target, String name) {
		MIRMetadataOrigin metadataOrigin = rootModel.getMetadataOrigin();
		if (metadataOrigin != null) {
			MIRMetadataOrigin newMetadataOrigin = new MIRMetadataOrigin(metadataOrigin);
			newMetadataOrigin.setName(name);
			target.addMetadataOrigin(newMetadataOrigin);
		}
	}
		
	void setStoreType(MIRStoreConnection newStorePath, MIRQueryTable template)
	{
		// Store type 2 when the table has a flat-file descriptor, otherwise 0.
		if (template.getFlatFileDescriptor() != null)
			newStorePath.setStoreType((byte) 2);
		else
			newStorePath.setStoreType((byte) 0);
	}
	
	@Override
	protected int getModelProfileId( MIRModel iModel )
	{
		// Models of element type 276 get the ODI mapping profile, and all others fall back to the
		// base class choice.
		if ( iModel.getElementType() == 276 )
				return ProfileIds.ORACLE_DATA_INTEGRATOR__MAPPING;
		else{
			return super.getModelProfileId( iModel );
		}
	  
	}
	
	protected MIRDataTypeConverter getDataTypeConverter( MIRDataStoreVersion prmVersion ) throws MIRException
	{
		// Data types are converted with the version given and the "ORACLE_DATA_INTEGRATOR_API"
		// type system name.
		return new MIRDataTypeConverter( prmVersion, "ORACLE_DATA_INTEGRATOR_API" );         
	}

}
