/*
 * Converts one ODI interface into a MIR query mapping and stores it in a design content object.
 * getContent finds or creates the content, and importInterface checks the datasets before calling
 * createInterfaceModel. When building fails, importInterface falls back to a near-empty mapping
 * whose description carries the reason. createInterfaceModel resolves the target datastore once,
 * then gives each dataset a SQL query with a target table, column feature maps, source tables, a
 * join chain, lookups and filters, and stacks several such queries under one union query. A static
 * map shared by all instances counts the user functions met in target-side expressions.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.odi.common.AbstractDirectoryProcessor;
import MITI.bridges.oracle.odi.common.utils.AbstractSystemTypesMapper;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROracleDataIntegrator11.MBI_ODI;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRQueryUnion;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.UUID;

import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.project.OdiInterface;
import oracle.odi.domain.project.OdiUserFunction;
import oracle.odi.domain.project.interfaces.DataSet;
import oracle.odi.domain.project.interfaces.Filter;
import oracle.odi.domain.project.interfaces.Join;
import oracle.odi.domain.project.interfaces.SourceDataStore;
import oracle.odi.domain.project.interfaces.TargetColumn;
import oracle.odi.domain.project.interfaces.TargetMapping;
import oracle.odi.domain.relational.ColumnNotFoundException;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiLogicalSchema;
import oracle.odi.domain.topology.OdiTechnology;
import oracle.odi.domain.xrefs.CrossRef;
import oracle.odi.domain.xrefs.expression.Expression;

public class InterfaceProcessor extends AbstractEntityProcessor 
{
	/**
	 * Static, so counts from every instance and every imported interface add up in one map until
	 * the process ends; keys are labels such as "TARGET: " plus the function name.
	 */
	static HashMap<String, Number> funcStats = new HashMap<String, Number>();
	/**
	 * Counts one occurrence of a label and ignores null. The first call stores 1; a second call
	 * reads 1, boxes it as a Long, increments it to 2 and replaces the entry, so values switch
	 * from Integer to Long after the first repeat.
	 */
	static void registerUserFunc(String fname) {
		if (fname == null) return;
		Number freq = funcStats.get(fname);
		if (freq == null) {
			freq = 1;
		} else {
			Long f = (Long) freq.longValue();
			freq = ++f;
			funcStats.remove(fname);
		}
		funcStats.put(fname, freq);
	}
	
	/**
	 * Writes each counted label to standard error as "name # count", for example "TARGET: F # 3",
	 * in the map's unordered iteration order.
	 */
	public static void printUserFunctions() {
		for (Map.Entry<String, Number> entry : funcStats.entrySet())
		{
		    System.err.println(entry.getKey() + " # " + entry.getValue());
		}
	}
	
	public InterfaceProcessor(LowMemoryStrategyProcessor importProcessor) throws MIRException 
	{
		super(importProcessor);
	}

	/**
	 * Entry point for one interface: returns null when no content can be found, otherwise always
	 * returns the content with a mapping attached, either the full model or an empty one whose
	 * description explains why the full model was not built.
	 */
	public MIRContent importInterface(OdiInterface odiInterface) throws MIRException
	{
		MIRDiQueryMappingContent content = (MIRDiQueryMappingContent) getContent(odiInterface);
		if (content == null) {
			return null;
		}

		// A shortcut is swapped for its base interface so everything below reads the real
		// datasets, but the content was already resolved from the shortcut itself.
		if (odiInterface.isShortcut()) 
		{
			OdiInterface originalInterface = odiInterface.getShortcutBaseObject();
			MBI_ODI.WARN_SHORTCUT_IMPORTING.log(odiInterface.getName(), 
					odiInterface.getInterfaceId().intValue(), 
					originalInterface.getInterfaceId().intValue());
			odiInterface = originalInterface;
		}
		
		boolean invalidInterface = false;
		String invalidInterfaceMessage = "";
		// Every dataset is checked and none stops the loop, so with several empty datasets all are
		// logged and the message kept is the one for the last of them.
		for (DataSet sourceDataSet : odiInterface.getDataSets())
		{
			if (sourceDataSet.getSourceDataStores().size() == 0)
			{
				MBI_ODI.WARN_NOSOURCES_INTERFACE.log(odiInterface.getName(), sourceDataSet.getName());
				invalidInterface = true;
				invalidInterfaceMessage = MBI_ODI.WARN_NOSOURCES_INTERFACE.getMessage(odiInterface.getName(), sourceDataSet.getName());
			}
		}
		
		MIRQueryMapping mapping = null;

		if (!invalidInterface)
		{
			// createInterfaceModel returns null for any structural problem, such as a missing
			// target, missing model or malformed join, and it logs the specific cause itself.
			mapping = createInterfaceModel(content, odiInterface);
			if (mapping == null) 
			{
				BridgeUtils.debugMsg("Interface '"+odiInterface.getName()+"' was not imported");
				invalidInterface = true;
				invalidInterfaceMessage = "Interface is incompleted or has a wrong structure";
			}
		}

		if (invalidInterface)
		{
			// The fallback mapping still carries one SQL query named after the first dataset, so
			// consumers see a consistent shape even for interfaces that could not be imported.
			mapping = createEmptyInterfaceModel(content, odiInterface);
			mapping.setDescription(invalidInterfaceMessage);
		}
		
		if ((content != null) && (mapping != null)) 
		{
			attachModelToContent(mapping, content);
			// Profile and native type are set only after the mapping is attached to the content,
			// and they apply equally to full and fallback mappings.
			mapping.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__INTERFACE);
			mapping.setNativeType(content.getNativeType());
		}

		return content;
	}

	private String buildInterfaceName(OdiInterface odiInterface) {
		String name = odiInterface.getName();
		return name; 
	}
	
	/**
	 * Builds the bare mapping shell: timestamps come from the content, and the native id is "INM_"
	 * plus the interface id, for example "INM_42" for interface 42. SQL queries are added later by
	 * the callers.
	 */
	private MIRQueryMapping createEmptyInterfaceModel(MIRDiQueryMappingContent content, OdiInterface oi, String interfaceName) {
		MIRQueryMapping emptyMapping = new MIRQueryMapping();
		emptyMapping.setName(interfaceName);
		emptyMapping.setCreationTime(content.getCreationTime());
		emptyMapping.setModificationTime(content.getLastModificationTime());
		emptyMapping.setDescription(oi.getDescription());
		emptyMapping.setNativeId("INM_" + oi.getInterfaceId());
		createMetaOrigin(emptyMapping);
		setSystemType(emptyMapping);
		return emptyMapping;
	}	
	
	/**
	 * Returns the name of the interface's target datastore; the interface must have a target,
	 * because the result of the lookup is used without a check.
	 */
	public static String buildInterfaceTargetDatastoreName(OdiInterface oi)
	{
		OdiInterface.TargetDataStore targetDatastore = null;
		targetDatastore = MITI.bridges.oracle.odi.Common.BridgeUtils.getTargetDataStore(oi);
		return targetDatastore.getName();
	}
	
	public static OdiLogicalSchema getTargetLogicalSchema(OdiInterface.TargetDataStore targetDatastore)
	{
		OdiLogicalSchema schema = targetDatastore.getLogicalSchema();
		return schema;
	}
	
	final String internalIdPropertyValueName = "Internal Id";
	final String modelPropertyValueName = "Model";
	
	/**
	 * Builds the full mapping. It resolves the target once, then processes each dataset in order
	 * (target table, column mappings, sources, joins, lookups, filters) and finally combines the
	 * datasets. It returns null, having logged why, when the target, its model, its content or any
	 * join is unusable.
	 */
	private MIRQueryMapping createInterfaceModel(MIRDiQueryMappingContent content, OdiInterface odiInterface) throws MIRException 
	{
		
		// Project name, folder path and interface name joined by slashes; it is used only for the
		// debug log entry.
		String fullInterfaceName = odiInterface.getFolder().getProject().getName()
				+ "/" + BridgeUtils.buildFullPath(odiInterface.getFolder())
				+ "/" + odiInterface.getName();

		MBI_ODI.DBG_INTERFACE_IMPORTING.log(fullInterfaceName);
		
		OdiInterface.TargetDataStore target = MITI.bridges.oracle.odi.Common.BridgeUtils.getTargetDataStore(odiInterface);
		// The parser is built around the target and is rebound to each dataset before that
		// dataset's expressions are evaluated.
		SubstitutionParser odiMappingParser = new SubstitutionParser(target);
		boolean isVariableFound = false;
		
		String interfaceName = buildInterfaceName(odiInterface);
		String targetNativeId = (target == null) ? null : buildInterfaceTargetDatastoreName(odiInterface);
		
		String targetModelId = null;

		String targetAlias = "";
		String targetResourceName = "";
		ModelAbstract.OdiFileDescriptor fileDescriptor = null;
		
		Number targetId = null;
		Object[] targetColumns = null;
		AbstractDirectoryProcessor.ImportedContentInfo targetModelContentInfo = null;
		
		// Two early exits: no target datastore at all, or a target without a logical schema.
		// Either sends importInterface to the fallback mapping.
		if (target == null)
		{
			MBI_ODI.WARN_INTERFACE_WRONG.log(interfaceName, "Target DataStore");
			return null;
		}
		else if (target.getLogicalSchema() == null) {
			MBI_ODI.DBG.log("Empty Logical Schema on target");
			return null;
		}
		
		// A temporary target has no underlying datastore or model. Its columns come from the
		// interface target itself, its content info is created from the interface, and the
		// interface id serves as its id. It is a file target only when the staging area's
		// technology is a file technology.
		if (target.isTemporaryDataStore())
		{
			targetColumns = target.getColumns().toArray();
			targetModelContentInfo = getDirectoryProcessor().createContentInfo(odiInterface, null);
			targetResourceName = target.getName();
			if (odiInterface.getStagingArea().getLogicalSchema().getTechnology().isFileTechnology()) 
			{
				fileDescriptor = InterfaceTempModelProcessor.createEmptyFileDescriptor();
			}
			targetId = odiInterface.getInterfaceId();
		}
		else
		{
			// A permanent target takes its id, alias, resource name, columns, model content and
			// file descriptor from the underlying ODI datastore and model; a missing datastore or
			// model aborts the import.
			OdiDataStore dataStoreForTarget = target.getUnderlyingOdiDataStore();

			if (dataStoreForTarget == null)
			{
				MBI_ODI.WARN_INTERFACE_WRONG.log(interfaceName, "Underlying Odi DataStore");
				return null;
			}
			
			OdiModel odiModelForTarget = dataStoreForTarget.getModel();
			if (odiModelForTarget == null) 
			{
				MBI_ODI.WARN_INTERFACE_WRONG.log(interfaceName, "Target Classifier Model");
				return null;
			}
			
			targetModelId = odiModelForTarget.getModelId().toString();
			
			targetId = dataStoreForTarget.getDataStoreId();
			targetModelContentInfo = getDirectoryProcessor().getStoreModelContent(odiModelForTarget);
			targetAlias = dataStoreForTarget.getDefaultAlias();
			targetResourceName = dataStoreForTarget.getResourceName();
			targetColumns = dataStoreForTarget.getColumns().toArray();
			if (ModelAbstract.isFileModel(dataStoreForTarget.getModel().getTechnology()))
			{
				fileDescriptor = new ModelAbstract.OdiFileDescriptor(dataStoreForTarget.getFileDescriptor());
			}
			
		}

		// Both branches must produce content info and a column array before any dataset is
		// processed, because every dataset reuses the same target description.
		if ((targetModelContentInfo == null) || (targetColumns == null))
		{
			MBI_ODI.WARN_INTERFACE_WRONG.log(interfaceName, "Target DataStore Content");
			return null;
		}

		List<DataSet> datasets = null;
		
		if (odiInterface.isShortcut()) {
			OdiInterface originalInterface = odiInterface.getShortcutBaseObject();
			if (originalInterface != null)
				datasets = originalInterface.getDataSets();
		}
		else {
			datasets = odiInterface.getDataSets();
		}
		
		if (datasets == null) {
			return null;
		}
		
		// The shell created here collects every query, store connection and property below; it is
		// deleted if a join turns out to be malformed.
		MIRQueryMapping emptyMapping = createEmptyInterfaceModel(content, odiInterface, interfaceName);
	
		// Holds the dataset order numbers already handed out, so each dataset query gets a
		// distinct native id.
		HashSet<Integer> unionIds = new HashSet<Integer>();
		
		// Names of target columns whose mapping is missing or disabled in any dataset; it is used
		// only when several datasets are combined into a union.
		HashSet<String> invalidFeatures = new HashSet<String>();
		
		// The two lists grow together, once per dataset that got a target table, so the same index
		// refers to the same dataset in both.
		List<MIRSqlQuery> datasetQueries = new ArrayList<MIRSqlQuery>();
		List<MIRQueryTable> datasetTargets = new ArrayList<MIRQueryTable>();
		
		for (DataSet dataset : datasets)
		{
			MIRQueryTable currentTarget = null;
			
			odiMappingParser.setDataSet(dataset);
			
			String datasetName = dataset.getName();
			
			// A dataset whose name repeats an earlier one gets "_" plus a random UUID appended, so
			// its query name differs from every earlier query in the mapping.
			for (MIRSqlQuery prevDataset : datasetQueries)
				if (prevDataset.getName().equals(datasetName))
				{
					datasetName = datasetName+"_"+UUID.randomUUID().toString();
					BridgeUtils.debugMsg("The Interface Dataset '"+dataset.getName()+"' name was changed to '"+datasetName+"' due to duplicated DataSets names");
					break;
				}
			
			MIRSqlQuery outputSqlQuery = new MIRSqlQuery();
			outputSqlQuery.setName(datasetName);
			outputSqlQuery.setDescription(odiInterface.getDescription());
			outputSqlQuery.setNativeType(dataset.getOperator());

			// dataset order numbers must be unique, so a taken one is moved up
			Integer datasetId = dataset.getOrder();
			// For example, orders 1, 1, 2 become 1, 2, 3: the second 1 is taken and moves to 2,
			// and then the third dataset's 2 is taken and moves to 3.
			while (!unionIds.add(datasetId))
				++datasetId;
			outputSqlQuery.setNativeId(String.valueOf(datasetId));
			outputSqlQuery.setTechnicalName("["+interfaceName+"].["+datasetName
					+"] Interface Id:"+odiInterface.getInterfaceId());

			// The target table is created again inside each dataset query, while the store
			// connection of a permanent target is shared by name across datasets.
			MIRQueryTable iqt =	buildTargetConnection(content, 
					emptyMapping, 
					outputSqlQuery,
					targetModelContentInfo,
					interfaceName,
					targetNativeId,
					targetAlias,
					targetResourceName,
					targetId,
					targetColumns,
					target.getForcedTargetContext(),
					target.isTemporaryDataStore(),
					targetModelId);
			// Without a target table the dataset is skipped entirely and never reaches either
			// list.
			if (iqt == null) {
				BridgeUtils.debugMsg("Can't create Store Connection for target Of '"+interfaceName+"' Interface");
				continue;
			}
			
			currentTarget = iqt;
			datasetTargets.add(currentTarget);
			
			if (fileDescriptor != null) {
				ModelAbstract.setFileDescriptor(currentTarget.getName(), currentTarget, fileDescriptor);
			}

			// One classifier map per dataset target, named "mapping-links", links every source
			// table and every column, join, lookup and filter expression to this target.
			MIRClassifierMap oClassifierMap = currentTarget.getClassifierMap();
			if (oClassifierMap == null) {
				oClassifierMap = new MIRClassifierMap();
				oClassifierMap.setName("mapping-links");
				outputSqlQuery.addClassifierMap(oClassifierMap);
				oClassifierMap.addDestinationClassifier(currentTarget);
			}

			// Condition features are skipped; each remaining feature is matched by name to a
			// target column of the interface.
			for (MIRFeature _oFeature : currentTarget.getFeatures())
			{
				if (_oFeature instanceof MIRCondition) continue;
				
				boolean invalidatedFeature = false;

				String targetFeatureName = _oFeature.getName();
				
				try
				{
					// getColumn throws ColumnNotFoundException for a feature with no matching
					// interface column; that feature is logged and left out of the invalid set.
					TargetColumn oCol = target.getColumn(targetFeatureName);

					boolean isConstant = false;
					String _originalExpression = "";
					Expression oSqlExpression = null;
					OdiLogicalSchema oLogicalSchema = null;
					OdiInterface.ExecutionLocation executionLocation = oCol.getExecutionLocation();
					
					importEnableOption(emptyMapping, _oFeature, oCol.isEnable());

					if (oCol.isEnable())
					{
						// A TARGET-executed mapping uses the column's target-side SQL and the
						// schema of the target, or of the staging area when the target is
						// temporary. Otherwise the expression and schema come from this dataset's
						// mapping for the column.
						if (executionLocation == OdiInterface.ExecutionLocation.TARGET)
						{
							if (target.isTemporaryDataStore())
							{
								OdiInterface.StagingArea oStagingArea = odiInterface.getStagingArea();
								if (oStagingArea != null) {
									oLogicalSchema = oStagingArea.getLogicalSchema();
								}
							}
							else
							{
								oLogicalSchema = target.getLogicalSchema();
							}

							oSqlExpression = oCol.getTargetSqlMappingExpression();
							if (oSqlExpression != null) {
								_originalExpression = oSqlExpression.getAsString();
								// An expression counts as constant when it references no ODI
								// objects and contains none of the characters | + - * / ( ) { },
								// for example 'ABC' or 100.
								if ((oSqlExpression.getCrossRefs() == null) && isNotComplexExpression(_originalExpression))
									isConstant = true;
							} else {
								invalidatedFeature = true;
							}
						}
						else
						{
							TargetMapping _oMap = dataset.getMapping(oCol.getName());
							if (!_oMap.getTargetColumn().isEnable())
							{
								System.err.println("DISABLED "+_oMap.getTargetColumn().getName());
							}
							
							oSqlExpression = _oMap.getSqlExpression();
							if (oSqlExpression != null) {
								_originalExpression = oSqlExpression.getAsString();
								// The schema depends on where the mapping runs, and its technology
								// later decides which expression dialect is recorded on the
								// feature map.
								oLogicalSchema = getMappingLogicalSchema(odiInterface, 
										dataset.getSourceDataStores(),
										oCol, 
										_oMap.getExecutionLocation());
								if ((oSqlExpression.getCrossRefs() == null) && isNotComplexExpression(_originalExpression))
									isConstant = true;
							} else {
								invalidatedFeature = true;
							}
						}

						if (oSqlExpression != null) 
						{
							MIRFeatureMap targetFeatureMap = _oFeature.getDestinationOfFeatureMap();
							// A feature map is created once per target feature; the dialect is
							// recorded only on a newly created map and only when the expression
							// text is non-empty.
							if (targetFeatureMap == null)
							{
								targetFeatureMap = new MIRFeatureMap();
								targetFeatureMap.addDestinationFeature(_oFeature);
								oClassifierMap.addFeatureMap(targetFeatureMap);
								if (!_originalExpression.isEmpty())
									setExpressionDatabaseType(targetFeatureMap, getDbExpressionType(oLogicalSchema));
							}
							
							// ODI reference macros in the expression are resolved before it is
							// stored; the resolved text is also scanned for variable markers.
							String expressionStr = odiMappingParser.evaluateOdiRefMacro(_originalExpression);
							isVariableFound = updateVariables(expressionStr, isVariableFound);
							
							// A constant expression is also copied as the column's initial value;
							// both branches store it as the feature map operation.
							if (isConstant)
							{
								targetFeatureMap.setOperation(expressionStr);
								if (_oFeature instanceof MIRQueryColumn) {
									((MIRQueryColumn) _oFeature).setInitialValue(expressionStr);
								}
							} else {
								targetFeatureMap.setOperation(expressionStr);
							}
							
							// Each user function referenced by the expression is counted in the
							// static statistics with the prefix "TARGET: ".
							if (oSqlExpression.getCrossRefs() != null) 
							{
								CrossRef[] refs = oSqlExpression.getCrossRefs();
								for (CrossRef ref : refs)
								{
									Object o = ref.getReferencedObject();
									if ((o != null) && (o instanceof OdiUserFunction))
									{
										registerUserFunc("TARGET: "+((OdiUserFunction) o).getName());
									}
								}
							}
						}
						else 
						{
							if (isConstant) {
								if (_oFeature instanceof MIRQueryColumn) {
									((MIRQueryColumn) _oFeature).setInitialValue(_originalExpression);
								}
							} else {
								invalidatedFeature = true;								
							}
						}
					} // isEnabled
					else
					{
						BridgeUtils.debugMsg("Interface mapping is disabled for target column '"+oCol.getName()+"'");
						invalidatedFeature = true;
					}
					
				}
				catch (ColumnNotFoundException _caughtException)
				{
					BridgeUtils.debugMsg("The target feature '"+targetFeatureName+"' was not found (removed)");
				}

				if (invalidatedFeature)
					invalidFeatures.add(targetFeatureName);
				
			}

			// Only non-lookup sources enter this map, which the join chaining below uses to find a
			// source's table.
			HashMap<SourceDataStore, MIRQueryTable> sourceModelMap = new HashMap<SourceDataStore, MIRQueryTable>(); 
			Collection<SourceDataStore>  oDataStoreList = dataset.getSourceDataStores();
			// Comma-separated list of all source aliases of the dataset, lookups included;
			// fixFilterExpression uses it as the FROM clause.
			String  lookupDeclarations = buildAllSourcesStatement(oDataStoreList);

			for (SourceDataStore odiSourceDataStore : oDataStoreList)
			{
				boolean isInterfaceSource = false;

				String currentModelId = null;
				MIRQueryTable _oCurrentSource = null;
				Object[] sourceColumns = odiSourceDataStore.getColumns().toArray();
				String sourceResourceName = "";
				String sourceAlias = "";
				MIRDiQueryMappingContent callDesignContent = null;
				
				String sourceModelName = "Datastore";
				String sourceDataStoreResName = odiSourceDataStore.getName();
				AbstractDirectoryProcessor.ImportedContentInfo modelContentInfo = null;
				Number dataStoreId = null;

				// A source is either a datastore of a model or the output of another interface;
				// the second kind is linked to that interface's design content instead of to a
				// store connection.
				OdiDataStore sourceDataStore = odiSourceDataStore.getUnderlyingOdiDataStore();
				if (sourceDataStore != null)
				{
					OdiModel sourceDataStoreModel = sourceDataStore.getModel();
					currentModelId = sourceDataStoreModel.getModelId().toString();
					modelContentInfo = getDirectoryProcessor().getStoreModelContent(sourceDataStoreModel);
					sourceResourceName = sourceDataStore.getResourceName();
					dataStoreId = sourceDataStore.getDataStoreId();
				}
				else
				{
					// Used only in log messages that name the kind of source that failed.
					sourceModelName = "Interface";
					OdiInterface sourceInterface = odiSourceDataStore.getUnderlyingOdiInterface();
					modelContentInfo = getDirectoryProcessor().createContentInfo(sourceInterface, null);
					if (sourceInterface == null)
					{
						BridgeUtils.debugMsg("Can't get underlying Odi Interface for source DataStore '"
							+ odiSourceDataStore.getName()+"'");
						continue;
					}
					
					// For an interface source the instance id is the id, and the resource name is
					// the interface name and its target datastore name joined by a dot.
					dataStoreId = sourceInterface.getInstanceId();
					sourceDataStoreResName = buildInterfaceTargetDatastoreName(sourceInterface);
					sourceResourceName  = sourceInterface.getName()+"."+sourceDataStoreResName;
					callDesignContent = getDirectoryProcessor().getInterfaceDesignContent(sourceInterface);
					isInterfaceSource = true;
				}

				// A source is skipped when it has no logical schema, no content info, no columns
				// or an empty alias, because the alias becomes the table name and join key.
				if (odiSourceDataStore.getLogicalSchema() == null)
				{
					BridgeUtils.debugMsg("Empty source logical Schema");
					continue;
				}
				sourceAlias = odiSourceDataStore.getAlias();

				if (modelContentInfo == null) {
					BridgeUtils.debugMsg("Can't get Content for source <"+sourceModelName+"> " 
							+ datasetName+"."+sourceDataStoreResName);
					continue;
				}

				if (sourceColumns == null) {
					BridgeUtils.debugMsg("Can't get columns for source datastore " 
							+ datasetName+"."+sourceDataStoreResName);
					continue;
				}
				
				if (sourceColumns.length != odiSourceDataStore.getColumns().size()) {
					System.err.println("Source: " + datasetName+"."+sourceDataStoreResName 
							+ " with " + sourceColumns.length 
							+ " columns has wrong set of source columns ("
									+odiSourceDataStore.getColumns().size()+")!");
				}
				
				if (sourceAlias.isEmpty()) {
					BridgeUtils.debugMsg("Can't create Connection for source datastore " 
							+ datasetName+"."+sourceDataStoreResName+" wihtout Alias.");
					continue;
				}
				
				_oCurrentSource = buildSourceConnection(content, 
						emptyMapping, 
						outputSqlQuery,
						modelContentInfo,
						datasetName,
						sourceDataStoreResName,
						sourceAlias,
						sourceResourceName, 
						dataStoreId, 
						sourceColumns,
						odiSourceDataStore.getForcedContext(),
						callDesignContent,
						isInterfaceSource,
						currentModelId);
				if (_oCurrentSource == null) {
					BridgeUtils.debugMsg("Source datastore '" + sourceDataStoreResName + "' was not imported.");
					continue;
				}
				
				if (sourceDataStore != null)
				{
					OdiModel _oSourceOdiModel = sourceDataStore.getModel();
					if (ModelAbstract.isFileModel(_oSourceOdiModel.getTechnology()))
					{
						ModelAbstract.OdiFileDescriptor _oOdiFD = new ModelAbstract.OdiFileDescriptor(sourceDataStore.getFileDescriptor());
						ModelAbstract.setFileDescriptor(_oCurrentSource.getName(), _oCurrentSource, _oOdiFD);
					}
				}
				
				// A lookup source becomes a lookup feature on the target, named by its alias, and
				// feeds that lookup. The lookup joins handled after the join chain find it again
				// by that name.
				if (odiSourceDataStore.isLookup()) 
				{
					MIRQueryLookup oTableLookup = new MIRQueryLookup();
					oTableLookup.setName(odiSourceDataStore.getAlias());
					addConstraint(emptyMapping, currentTarget, oTableLookup, dataset.getName());
					oClassifierMap.addSourceClassifier(_oCurrentSource);
					oTableLookup.addSourceQueryTable(_oCurrentSource);
				}
				else
				{
					// A source table is added to the classifier map only once, even when it
					// appears in several roles.
					sourceModelMap.put(odiSourceDataStore, _oCurrentSource);
					if (oClassifierMap.getSourceClassifier(_oCurrentSource.getName()) == null)
					{
						oClassifierMap.addSourceClassifier(_oCurrentSource);
					}
				}
			}

			MIRQueryJoin topTableConstraint = null;
			MIRElement prevJoinLeftPart = null;

			HashSet<Join> joinedJoins = new HashSet<Join>();
			HashSet<Join> lookupJoins = new HashSet<Join>();
			HashSet<SourceDataStore> usedSources = new HashSet<SourceDataStore>();
			Collection<Join> joins = dataset.getJoins();

			// joins are chained in several passes; each pass only attaches joins touching already used sources
			int joinsCounter = 0;
			// The loop ends when every non-lookup join is attached, or after as many passes as
			// there are joins. Lookup joins are only sorted out during the first pass, and joins
			// with no shared source are left unattached once the pass limit is reached.
			while (joinedJoins.size() != (joins.size() - lookupJoins.size()))
			{
				joinsCounter++;
				if (joinsCounter > joins.size()) break;
				
				for (Join odiJoin : joins)
				{
					if (odiJoin.isLookup()) {
						lookupJoins.add(odiJoin);
						continue;
					}

					if (joinedJoins.contains(odiJoin)) continue;

					SourceDataStore left = odiJoin.getAttachedDataStore1();
					SourceDataStore right = odiJoin.getAttachedDataStore2();

					if ((left == null) || (right == null))	{
						BridgeUtils.debugMsg("Wrong JOIN '"+odiJoin.getSql()+"' structure. Not found left/right attached data store!");
						continue;
					}

					MIRElement mirLeftSource = null;
					MIRElement mirRightSource = null;

					boolean isLeftAdded = usedSources.contains(left);
					boolean isRightAdded = usedSources.contains(right);
					
					// Only the very first join may use two fresh sources; after that, a join must
					// share a source with the chain already built.
					if (!isLeftAdded && !isRightAdded && (joinedJoins.size() > 0)) {
						continue;
					}
					
					// check availability of left source
					boolean hasALLSources = true; 
					// An already used side is represented by the most recent join, which builds a
					// left-deep chain. For example, J1(A,B) gives Join(A,B), and J2(B,C) then
					// gives Join(Join(A,B), C).
					if (isLeftAdded)
						mirLeftSource = prevJoinLeftPart;
					else
					{
						mirLeftSource = sourceModelMap.get(left);
						if (mirLeftSource == null) {
							hasALLSources = false;
							BridgeUtils.debugMsg("JOIN: not found left source "+left.getName());
						}
						usedSources.add(left);
					}
					// check availability of right source
					if (isRightAdded) 
						mirRightSource = prevJoinLeftPart;
					else
					{
						mirRightSource = sourceModelMap.get(right);
						if (mirRightSource == null) {
							BridgeUtils.debugMsg("JOIN: not found right source "+right.getName());
							hasALLSources = false;
						}
						usedSources.add(right);
					}
					
					// Either side missing from the source map skips this join for the pass,
					// although its sources are still marked as used.
					if (!hasALLSources)
						continue;
					
					MIRElement newT1 = null;
					MIRElement newT2 = null;
					
					// both of sources are JOINs - ignore this JOIN
					if ((mirLeftSource instanceof MIRQueryJoin) && (mirRightSource instanceof MIRQueryJoin)) 
						continue;
					
					String odiJoinNFL = odiJoin.getTechnicalDescription();
					
					newT1 = mirLeftSource;
					newT2 = mirRightSource;

					if (!((newT1 instanceof MIRQueryTable) || (newT1 instanceof MIRQueryJoin)) 
							|| !((newT2 instanceof MIRQueryTable) || (newT2 instanceof MIRQueryJoin)))
					{
						BridgeUtils.debugMsg("Some JOIN has a wrong structure. The Interface is not imported.");
						emptyMapping.delete();
						return null;
					}

					MIRQueryJoin topTableConstraint2 = new MIRQueryJoin();
					topTableConstraint2.setName("Join");
					topTableConstraint2.setDescription(odiJoinNFL);
					topTableConstraint2.setNativeId(odiJoin.getInternalId().toString());

					// The first join created is the top of the chain and the one registered as the
					// query's top join once all joins are attached.
					if (topTableConstraint == null) {
						topTableConstraint = topTableConstraint2;
					}
					
					// Each join is also a feature on the dataset's target, named "Join", and its
					// enabled state is recorded as a comment.
					addConstraint(emptyMapping, currentTarget, topTableConstraint2, dataset.getName());
					importEnableOption(emptyMapping, topTableConstraint2, odiJoin.isEnabled());

					MIRFeatureMap oJoinFeatureMap = null;
					Expression oJoinExpression = odiJoin.getSqlExpression();
					if (oJoinExpression == null) 
					{
						BridgeUtils.debugMsg("JOIN warning: join expression is null. Interface: " + interfaceName);
					}
					else {
						
						// Feature maps are looked up by the join's internal id; a join without an
						// SQL expression is still chained but gets no operation or join condition
						// property.
						if (oClassifierMap.getFeatureMap(topTableConstraint2.getNativeId()) == null)
						{
							oJoinFeatureMap = new MIRFeatureMap();
							oJoinFeatureMap.addDestinationFeature(topTableConstraint2);
							
							oJoinFeatureMap.setOperation(oJoinExpression.getAsString());
							oClassifierMap.addFeatureMap(oJoinFeatureMap);
							
							String JoinType = null;
							// The dialect of the join expression follows the schema of the join's
							// first attached datastore, or the staging area when the join runs in
							// the work area.
							OdiInterface.ExecutionLocation joinLocation = odiJoin.getExecutionLocation();
							if (joinLocation != null) 
							{
								Collection<SourceDataStore> _c2 = new ArrayList<SourceDataStore>();
								_c2.add(left);
								JoinType = getDbExpressionType(getMappingLogicalSchema(odiInterface, 
										_c2,
										null, 
										joinLocation));
							}
							setExpressionDatabaseType(oJoinFeatureMap, JoinType);
							
							importJoinCondition(emptyMapping, topTableConstraint2, oJoinFeatureMap.getOperation());
						}
					}

					// The join type code is chosen from the ODI flags in this order: cross first,
					// then natural, then the two outer flags; a join with both outer flags gets
					// the same code as a natural join.
					if (odiJoin.isCross())
					{
						topTableConstraint2.setJoinType((byte) 4);
					}
					else
					{
						if (odiJoin.isNatural())
						{
							topTableConstraint2.setJoinType((byte) 1);
						}
						else
						{
							if (odiJoin.isOuter1()) {
								if (odiJoin.isOuter2())
								{
									topTableConstraint2.setJoinType((byte) 1);									
								}
								else
								{
									topTableConstraint2.setJoinType((byte) 2);
								}
							}
							else {
								
								if (odiJoin.isOuter2())
								{
									topTableConstraint2.setJoinType((byte) 3);
								}
								else
								{
									topTableConstraint2.setJoinType((byte) 0);									
								}
								
							}
						}
					}
					
					if (newT1 instanceof MIRQueryTable)
					{
						topTableConstraint2.addLeftQueryTable((MIRQueryTable)newT1);
						if (oClassifierMap.getSourceClassifier(newT1.getName()) == null)
						{
							oClassifierMap.addSourceClassifier((MIRQueryTable)newT1);
						}
					}
					
					if (newT1 instanceof MIRQueryJoin)
					{
						topTableConstraint2.addLeftQueryJoin((MIRQueryJoin)newT1);
					}
					
					if (newT2 instanceof MIRQueryTable)
					{
						topTableConstraint2.addRightQueryTable((MIRQueryTable)newT2);
						if (oClassifierMap.getSourceClassifier(newT2.getName()) == null)
						{
							oClassifierMap.addSourceClassifier((MIRQueryTable)newT2);
						}
					}
	
					if (newT2 instanceof MIRQueryJoin)
					{
						topTableConstraint2.addRightQueryJoin((MIRQueryJoin)newT2);
					}

					prevJoinLeftPart = topTableConstraint2;
					joinedJoins.add(odiJoin);
				} // loop processing joins
				
			}  // while

			if (topTableConstraint != null) {
				outputSqlQuery.addTopQueryJoin(topTableConstraint);
			}
			
			// Lookup joins are matched to the lookup features created from lookup sources, trying
			// "lookup " plus the left alias first and then the plain right alias.
			for (Join odiJoin : lookupJoins)
			{
				if (!odiJoin.isLookup()) {
					continue;
				}

				SourceDataStore leftSource = odiJoin.getAttachedDataStore1(); 
				SourceDataStore rightSource = odiJoin.getAttachedDataStore2();
				
				if ((leftSource == null) || (rightSource == null))	{
					MBI_ODI.WARN_LOOKUP_CANT_FIND_SOURCES.log(interfaceName);
					continue;
				}
				
				String lookupNativeId = "lookup "+leftSource.getAlias();
				MIRQueryLookup oTableLookup = searchLookup(lookupNativeId, outputSqlQuery);
				if (oTableLookup == null) {
					lookupNativeId = rightSource.getAlias();
					oTableLookup = searchLookup(lookupNativeId, outputSqlQuery);					
				}
				
				if (oTableLookup == null) {
					MBI_ODI.WARN_LOOKUP_CANT_FIND_LOOKUP.log(lookupNativeId, interfaceName);
					continue;
				}
				
				importEnableOption(emptyMapping, oTableLookup, odiJoin.isEnabled());
				
				if (odiJoin.getSqlExpression() == null) {
					BridgeUtils.debugMsg("wrong lookup expression");
					continue;
				}
				
				MIRFeatureMap lookupFM = null;
				// Only one feature map is created per lookup name; a second join that resolves to
				// the same lookup name keeps the first expression.
				if (oClassifierMap.getFeatureMap(lookupNativeId) == null)
				{
					lookupFM = new MIRFeatureMap();
					lookupFM.setName(lookupNativeId);
					lookupFM.addDestinationFeature(oTableLookup);
					lookupFM.setOperation(odiJoin.getSqlExpression().getAsString());
					oClassifierMap.addFeatureMap(lookupFM);					
				}
				
			}

			Collection<Filter> odiFilters = dataset.getFilters();
			if (odiFilters.size() > 0) 
			{
				for (Filter oOdiFilter : odiFilters)
				{
					Expression oOdiFilterExp = oOdiFilter.getSqlExpression();
					if (oOdiFilterExp == null) 
					{
						BridgeUtils.debugMsg("wrong filter expression");
						continue;
					}

					String filterExpressionString = oOdiFilterExp.getAsString();

					// A filter whose expression has no ODI cross references is logged and skipped.
					if (oOdiFilterExp.getCrossRefs() == null) 
					{
						BridgeUtils.debugMsg("wrong filter expression");
						continue;
					}
					
					MIRQueryFilter newFilter = new MIRQueryFilter();

					newFilter.setName("Filter");
					
					newFilter.setDescription(oOdiFilter.getTechnicalDescription());
					
					addConstraint(emptyMapping, currentTarget, newFilter, dataset.getName());
					importEnableOption(emptyMapping, newFilter, oOdiFilter.isEnabled());
					
					MIRFeatureMap newFilterFM = new MIRFeatureMap();
					newFilterFM.setName(newFilter.getName());
					newFilterFM.addDestinationFeature(newFilter);
					
					// A filter ending in a comment marker is wrapped into a full statement. For
					// example, "X = 1 --" with sources A and B becomes "SELECT * FROM A, B WHERE
					// (X = 1 --)".
					newFilterFM.setOperation(fixFilterExpression(lookupDeclarations, filterExpressionString));
					newFilterFM.setDescription(oOdiFilter.getTechnicalDescription());
					oClassifierMap.addFeatureMap(newFilterFM);

					OdiInterface.ExecutionLocation dbLocation = oOdiFilter.getExecutionLocation();
					SourceDataStore attachedDs = oOdiFilter.getAttachedDataStore();
					
					// The dialect is recorded only when the filter is attached to a datastore;
					// otherwise the map keeps no database type.
					if (attachedDs != null) {
						Collection<SourceDataStore> _c2 = new ArrayList<SourceDataStore>();
						_c2.add(attachedDs);
						setExpressionDatabaseType(newFilterFM, getDbExpressionType(getMappingLogicalSchema(odiInterface, 
								_c2, 
								null, 
								dbLocation)));
					}
					
				}
			}
			
			datasetQueries.add(outputSqlQuery);
			
		} // foreach dataSet
		
		MIRSqlQuery _query = null;
		
		// Several datasets are combined under a new query named after the interface; a single
		// dataset query is used directly, and with none, _query stays null.
		if (datasetQueries.size() > 1) 
		{
			_query = new MIRSqlQuery();
			
			_query.setName(interfaceName);
			_query.setType((byte) 0);
			_query.setNativeType("UnionDataset");

			MIRQueryTable firstDatasetTarget = datasetTargets.get(0);
			
			// The combined output copies the first dataset target's name, native type and columns,
			// and takes over its connection element, so the store model points at the union
			// result.
			MIRQueryTable generativeDataset = new MIRQueryTable();
			generativeDataset.setNativeType(firstDatasetTarget.getNativeType());
			generativeDataset.setName(firstDatasetTarget.getName());
			_query.addOutputTransformationDataSet(generativeDataset);
			
			MIRConnectionElement oModel = firstDatasetTarget.getDefinedByConnectionElement();
			if (oModel != null) {
				firstDatasetTarget.removeDefinedByConnectionElement();
				oModel.addDefinedElement(generativeDataset);
			}

			// Each dataset target's parent query becomes a sub-query of the union query; targets
			// without a SQL query parent are skipped.
			for (int i = 0; i < datasetTargets.size(); i++) {
				MIRObject datasetToLink = (MIRObject) datasetTargets.get(i).getParent();
				if ((datasetToLink == null) || (!(datasetToLink instanceof MIRSqlQuery))) continue;
				_query.addSubSqlQuery((MIRSqlQuery) datasetToLink);
			}
			
			MIRQueryUnion union = null;

			ModelAbstract.copyColumns(firstDatasetTarget, generativeDataset);

			// Columns that were invalid in any dataset are marked inactive on the combined output.
			for (String failedFeatureName : invalidFeatures) 
			{
				MIRFeature rf = generativeDataset.getFeature(failedFeatureName);
				if (rf != null) {
					importEnableOption(emptyMapping, rf, false);
				}
			}

			// Dataset 1 is joined with dataset 0 into the first union, and each later dataset is
			// added on the right of the previous union. Three datasets give ((0 op1 1) op2 2).
			for (int i = 1; i < datasetTargets.size(); ++i) 
			{
				MIRQueryTable currentDatasetQuery = datasetTargets.get(i);
				
				if (i == 1) 
				{
					union = buildUnionPart(emptyMapping, _query, 
							generativeDataset, datasetTargets.get(i-1), currentDatasetQuery);
				} 
				else // actually i > 1
				{
					union = buildUnionPart(emptyMapping, _query, 
							generativeDataset, union, currentDatasetQuery);
				}

				// Later dataset targets lose their connection elements, which are deleted, so only
				// the combined output stays linked to the store model.
				MIRConnectionElement oModel3 = currentDatasetQuery.getDefinedByConnectionElement();
				if (oModel3 != null) {
					currentDatasetQuery.removeDefinedByConnectionElement();
					oModel3.delete();
				}
				
			}
		} 
		else 
		{
			if (datasetQueries.size() == 1) {
				_query = datasetQueries.get(0);
			}
		}

		emptyMapping.addSqlQuery(_query);
		// Every built mapping gets the session start time parameter if it lacks one; the name
		// argument is not used for this.
		buildParametersConnection(emptyMapping, "ParametersOf"+emptyMapping.getName());
		
		return emptyMapping;
	}

	/**
	 * Builds the fallback mapping with one SQL query named after the first dataset, or "Default"
	 * when there is none. Its operator defaults to "UNION" and its native id is "1"; a shortcut
	 * takes its datasets from the base interface.
	 */
	private MIRQueryMapping createEmptyInterfaceModel(MIRDiQueryMappingContent content, OdiInterface oi) {
	
		String interfaceName = buildInterfaceName(oi);
		MIRQueryMapping mapping = createEmptyInterfaceModel(content, oi, interfaceName);
		
		String firstDatasetName = "Default";
		
		List<DataSet> odiDatasets = null;
		
		if (oi.isShortcut()) {
			OdiInterface originalInterface = oi.getShortcutBaseObject();
			if (originalInterface != null)
				odiDatasets = originalInterface.getDataSets();
		} else {
			odiDatasets = oi.getDataSets();
		}
		
		DataSet dataset = null;
		
		if ((odiDatasets != null) && (odiDatasets.size() > 0)) {
			dataset = odiDatasets.get(0);
			firstDatasetName = dataset.getName();
		}

		String datasetOperationName = "UNION";
		if (dataset != null) {
			datasetOperationName = dataset.getOperator();
		}

		MIRSqlQuery output = new MIRSqlQuery();
		output.setName(firstDatasetName);
		output.setDescription(oi.getDescription());
		output.setNativeType(datasetOperationName);
		output.setNativeId(String.valueOf(1));
		
		output.setTechnicalName("["+mapping.getName()+"].["+firstDatasetName
				+"] Interface Id:"+oi.getInterfaceId());
		
		mapping.addSqlQuery(output);
		return mapping;
	}

	/**
	 * Picks the schema whose technology sets an expression's dialect. For SOURCE with a column, it
	 * takes the first of the column's mappings that has an attached source datastore, provided the
	 * column's target column id equals its internal id. For SOURCE without a column, it takes the
	 * first datastore of the collection, and for WORK the staging area; otherwise it returns null.
	 */
	private OdiLogicalSchema getMappingLogicalSchema(OdiInterface odiInterface, Collection<SourceDataStore> source, TargetColumn targetColumn, 
			OdiInterface.ExecutionLocation oIMappingLocation) {

		OdiLogicalSchema _oSchema = null;
		
		if (oIMappingLocation == OdiInterface.ExecutionLocation.SOURCE)
		{
			if (targetColumn != null) 
			{
				Collection<TargetMapping> targetMaps = targetColumn.getTargetMappings();
				for (TargetMapping iMapping : targetMaps) 
				{
					if (targetColumn.getTargetColumnId().equals(targetColumn.getInternalId()))
					{
						SourceDataStore _sds = iMapping.getAttachedSourceDataStore();
						if (_sds != null) {
							_oSchema = _sds.getLogicalSchema();
							break;
						}
					}
				}
			}
			else 
			{
				if (!source.isEmpty()) {
					_oSchema = source.iterator().next().getLogicalSchema();
				}
			}
		}
		else 
		{
			if (oIMappingLocation == OdiInterface.ExecutionLocation.WORK) {
				OdiInterface.StagingArea oStagingArea = odiInterface.getStagingArea();
				if (oStagingArea != null) {
					_oSchema = oStagingArea.getLogicalSchema();
				}
			}
		}
		
		return _oSchema;
	}
	
	/**
	 * Records the dialect twice, as native type and as a "MIRExpressionDbType:" description, for
	 * example "MIRExpressionDbType:ORACLE".
	 */
	private void setExpressionDatabaseType(MIRFeatureMap featureMap, String type) {
		String commentStr = "MIRExpressionDbType:"+type;
		featureMap.setDescription(commentStr);
		featureMap.setNativeType(type);
	}
	
	/**
	 * Maps ODI set operators to union type codes; "UNION" and "UNION ALL" share the same code, and
	 * both builders use code 0 when the operator is empty.
	 */
	private static final HashMap<String, Byte> odiUnionTypes_mirUnionTypes = new HashMap<String, Byte>();
	static 
	{
		odiUnionTypes_mirUnionTypes.put("UNION ALL", (byte) 0);
		odiUnionTypes_mirUnionTypes.put("MINUS", (byte) 2);
		odiUnionTypes_mirUnionTypes.put("INTERSECT", (byte) 1);
		odiUnionTypes_mirUnionTypes.put("UNION", (byte) 0);
	}

	
	/**
	 * Extends the union chain: the previous union becomes the left side and the next dataset's
	 * query the right side, named like "MINUS 'DS3'". The query's top union is replaced, so it
	 * always points at the newest union.
	 */
	MIRQueryUnion buildUnionPart(MIRQueryMapping mapping, MIRSqlQuery query, 
			MIRQueryTable target, MIRQueryUnion leftUnion, MIRQueryTable rightDataset)
	{
		MIRQueryUnion newUnion = new MIRQueryUnion();
		
		MIRSqlQuery trQuery = getQueryTransformation(mapping, rightDataset);
		
		newUnion.addLeftQueryUnion(leftUnion);
		newUnion.addRightSqlQuery(trQuery);
		
		String name1 = trQuery.getNativeType()+" '"+trQuery.getName()+"'";
		newUnion.setName(name1);

		if (trQuery.getNativeType().isEmpty()) {
			newUnion.setUnionType((byte) 0);
		} else {
			newUnion.setUnionType((byte) odiUnionTypes_mirUnionTypes.get(trQuery.getNativeType()));
		}

		addConstraint(mapping, target, newUnion, newUnion.getName());

		query.removeTopQueryUnion();
		query.addTopQueryUnion(newUnion);
		
		return newUnion;
	}

	/**
	 * Builds the first union from the first two dataset targets. Example name: "'DS1' MINUS
	 * 'DS2'", with the operator taken from the right dataset, which also gives the union type.
	 */
	private MIRQueryUnion buildUnionPart(MIRQueryMapping mapping, MIRSqlQuery query,
			MIRQueryTable targetConnection, MIRQueryTable leftDataset, MIRQueryTable rightDataset)
	{
		MIRQueryUnion newUnion = new MIRQueryUnion();
		MIRSqlQuery trQueryLeft = getQueryTransformation(mapping, leftDataset);
		MIRSqlQuery trQueryRight = getQueryTransformation(mapping, rightDataset);
		newUnion.addLeftSqlQuery(trQueryLeft);
		newUnion.addRightSqlQuery(trQueryRight);
		String name1 = "'"+trQueryLeft.getName()+"' "+trQueryRight.getNativeType()+" '"+trQueryRight.getName()+"'";
		newUnion.setName(name1);
		newUnion.setUnionType(trQueryRight.getNativeType().isEmpty() ? (byte) 0 : odiUnionTypes_mirUnionTypes.get(trQueryRight.getNativeType()));
		
		addConstraint(mapping, targetConnection, newUnion, newUnion.getName());

		query.addTopQueryUnion(newUnion);
		
		return newUnion;
	}

	/**
	 * Returns the SQL query that owns a dataset target and throws IllegalStateException when the
	 * target's parent is not a SQL query.
	 */
	private MIRSqlQuery getQueryTransformation(MIRQueryMapping mapping, MIRQueryTable queryTable) {
		MIRSqlQuery result = null;
		MIRObject parent = queryTable.getParent();
		if ((parent != null) && (parent instanceof MIRSqlQuery)) { 
			result = (MIRSqlQuery)parent;
		} else {
			throw new IllegalStateException("Interface UNION processing error: The QueryTable "+queryTable+" has incorrect parent");
		}
		return result;
	}
	
	/**
	 * Marks a disabled element through its comment: an empty comment becomes "inactive", and "x"
	 * becomes "x;inactive;". Enabled elements are left unchanged.
	 */
	private void importEnableOption(MIRModel mapping, MIRFeature feature, boolean isEnabled) {
		if (!isEnabled) 
		{
			String currentComment = feature.getComment();
			if (BridgeUtils.isNullOrEmpty(currentComment))
				feature.setComment("inactive");
			else
				feature.setComment(currentComment+";inactive;");
		}
	}

	/**
	 * Stores the join text as a user-defined "Join Condition" property of type varchar on the
	 * element, creating the property type in the mapping if needed.
	 */
	private void importJoinCondition(MIRModel mapping, MIRElement element, String joinCondition) {
		MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(mapping, element.getElementType(), 
				"Join Condition", (byte) 0, 
				"USER", "", "varchar", true), joinCondition, element);
	}
	
	/**
	 * Joins the aliases with ", " and strips the trailing separator; for example, aliases A and B
	 * give "A, B", and an empty collection gives "".
	 */
	private String buildAllSourcesStatement(Collection<SourceDataStore> sourceDataStores) 
	{
		String result = "";
		for (SourceDataStore source : sourceDataStores)
		{
			result += source.getAlias() + ", ";
		}
		if (!result.isEmpty()) {
			result = result.replaceAll(", $", "");
		}
		
		return result;
	}
	
	private String fixFilterExpression(String from, String filterString) {
		String result = filterString;
		if (filterString.trim().endsWith("--") || filterString.trim().endsWith("#")) {
			result = "SELECT * FROM " + from + " WHERE (" + filterString + ")";
		}
		return result;
	}
	
	/**
	 * Turns a join, lookup, filter or union into an extra feature of the target table with an
	 * Oracle CHAR(1) type. Its position follows the existing features, so a table with 5 features
	 * gives position 6, and the name is made unique within the table.
	 */
	private void addConstraint(MIRModel mapping, MIRQueryTable targetConnection, MIRFeature joinConditionFeature, String interfaceName) {
		joinConditionFeature.addType(TypeImporter.importType(AbstractSystemTypesMapper.getTypeConverter("ORACLE", interfaceName), mapping, "CHAR", "CHAR", 1L, 0L));
		joinConditionFeature.setPosition((short) (targetConnection.getFeatureCount()+1));
		
		targetConnection.addFeatureUniqueName(joinConditionFeature);
	}
	
	/**
	 * Searches every output dataset of the query for a lookup feature, ignoring case. A match in a
	 * later dataset overwrites an earlier one, and null means none was found.
	 */
	private MIRQueryLookup searchLookup(String lookupName, MIRSqlQuery query) {
		MIRQueryLookup lk = null;
		Collection<MIRTransformationDataSet> sources = query.getOutputTransformationDataSets();
		for (MIRTransformationDataSet ts : sources)
		{
			SortedSet<MIRFeature> features = ts.getFeatures();
			for (MIRFeature feature : features) {
				if (feature instanceof MIRQueryLookup) {
					if (feature.getName().equalsIgnoreCase(lookupName)) {
						lk = (MIRQueryLookup) feature; break;
					}
				}
			}
		}
		return lk;
	}
	
	/**
	 * One side of a join condition, as a table and column pair; the stripped forms remove double
	 * quotes, single quotes and square brackets.
	 */
	static class JoinConditionItem {
		public final String table;
		public final String feature;
		
		public JoinConditionItem(String name1, String name2) {
			table = name1; feature = name2;
		}
		
		public Object getStrippedTable() {
			String strip = table.replaceAll("[\\\"\\'\\[\\]']", "");
			return strip;
		}
		
		public String getStrippedFeature() {
			String strip = feature.replaceAll("[\\\"\\'\\[\\]']", "");
			return strip;
		}
		
		public String getExpressionText() {
			return table+"."+feature;
		}
		
	}
	
	static class JoinConditionPair {
		public final JoinConditionItem left;
		public final JoinConditionItem right;
		public JoinConditionPair(JoinConditionItem left, JoinConditionItem right) {
			this.left = left; this.right = right;
		}
	}
	
	class JoinExpressionParser
	{
		ArrayList<JoinConditionPair> pairs = new ArrayList<JoinConditionPair>();
		
		/**
		 * Splits on comparison operators, then on AND and OR, removes parentheses and whitespace,
		 * and keeps parts of the form table.column. For example, "A.X = B.Y AND A.Z = B.W" gives
		 * the pairs (A.X, B.Y) and (A.Z, B.W). Pairs are taken at even positions, and a pair with
		 * an unparsed side is dropped.
		 */
		public void parse(String expression) 
		{
			ArrayList<JoinConditionItem> buffer = new ArrayList<JoinConditionItem>();
			String _e = expression;
			String[] tokens = _e.split("(=)|(<>)|(<=)|(>=)|(>)|(<)");
			
			for (String item : tokens) 
			{
				String[] items = item.split("(AND)|(OR)");
				for (String itm : items) 
				{
					itm = itm.replaceAll("[\\(\\)\\s]", "");
					String[] values = itm.split("\\.");
					
					if ((values != null) && (values.length == 2))
					{
						String tName = values[0]; String fName = values[1];
						buffer.add(new JoinConditionItem(tName, fName));
					}
					else
					{
						buffer.add(null);
					}
				}
			}
			
			for (int i = 0; i < buffer.size(); i=i+2) 
			{
				JoinConditionItem item1 = buffer.get(i);
				
				if (i+1 < buffer.size())
				{
					JoinConditionItem item2 = buffer.get(i+1);
					if ((item1 != null) && (item2 != null))
					{
						JoinConditionPair pair = new JoinConditionPair(item1, item2);
						pairs.add(pair);
					}
				}
			}
			
		}
		
		/**
		 * Returns the live list, which keeps pairs from every earlier parse call on this instance.
		 */
		ArrayList<JoinConditionPair> getConditions() {
			return pairs;
		}
	}
	
	private boolean isNotComplexExpression(String expr) {
		return expr.replaceAll("[|+\\-*/(){}]", "").equals(expr);
	}

	/**
	 * Once true, the flag stays true; otherwise it becomes true when the text contains '#' or ':',
	 * for example "#VAR" or ":P1".
	 */
	private boolean updateVariables(String expr, boolean isVariableFound) 
	{
		boolean result = isVariableFound;
		if (!result) {
			result = (expr.indexOf("#")>-1) || (expr.indexOf(":")>-1);
		}
		return result;
	}

	/**
	 * Falls back to "ORACLE" when the schema or its technology is missing; otherwise the parser
	 * type is derived from the technology.
	 */
	private String getDbExpressionType(OdiLogicalSchema oSchema) {
		String result = "ORACLE";
		if (oSchema != null) {												
			OdiTechnology techn = oSchema.getTechnology();
			if (techn != null) {
				result = AbstractSystemTypesMapper.getMIRDbExpressionParserType(techn);
			}
		}
		else {
			BridgeUtils.debugMsg("Found null odi schema during Interface importing");
		}
		return result;
	}
	
	public static final String executionContextPrefix = "Design:",
			executionContextSuffix = "";

	/**
	 * Prefixes the logical schema name, for example "S" gives "Design:S"; the suffix is empty.
	 */
	public static String buildConnectionParameterName(String logicalSchemaName) {
		return executionContextPrefix + logicalSchemaName + executionContextSuffix;
	}

	/**
	 * Adds the context's folder to the content's referenced folders only once. It then links the
	 * content to the physical schema resolved from the logical schema name and the context id, in
	 * the given direction. Nothing happens when no folder exists for the context.
	 */
	void createContextLink(MIRDiQueryMappingContent mir, OdiContext context,
			AbstractDirectoryProcessor.ImportedContentInfo logicalSchemaInfo,
			String connectionName, byte refDir) 
	{
		MIRFolder contextFolder = getDirectoryProcessor().getContextFolder(buildUniqueId(context));
		
		if (contextFolder != null) 
		{
			if (mir.getReferencedByFolder(contextFolder.getName()) == null) {
				mir.addReferencedByFolder(contextFolder);
			}
			
			String dataServerName = getImportProcessor().getPhysicalSchema(logicalSchemaInfo.logicalSchemaName, context.getContextId().longValue());				
			getDirectoryProcessor().addLink(mir, dataServerName, connectionName, refDir);
		}

	}
	
	/**
	 * Direction 1 marks a target. A temporary target gets a plain output table with no store
	 * connection; a permanent one gets a store connection, a connection element and a link to its
	 * model content. Both kinds get a context link, and a missing type converter is logged but
	 * does not stop the build.
	 */
	private MIRQueryTable buildTargetConnection( MIRDiQueryMappingContent mData, 
			MIRQueryMapping mapping,
			MIRSqlQuery sqlQuery, 
			AbstractDirectoryProcessor.ImportedContentInfo modelContentInfo, 
			String dataStoreModelName, 
			String uniqueDatastoreName,
			String dataStoreAlias,
			String resourceName,
			Number id,
			Object[] columns,
			OdiContext context,
			boolean temp,
			String modelId) 
	{
		MIRQueryTable targetMQT = null;
		byte direction = 1;
		MIRDataTypeConverter tc = AbstractSystemTypesMapper.getTypeConverter(modelContentInfo.technologyInternalName, dataStoreModelName);
		if (tc == null) 
		{
			BridgeUtils.debugMsg("Can't create type converter to build connection '"+dataStoreModelName+"' for technology "+modelContentInfo.technologyInternalName);
		}
		
		String connectionName = modelContentInfo.modelName;

		if (temp) 
		{
			targetMQT = buildTempMappingDataSet(mapping, sqlQuery, direction, 
					uniqueDatastoreName, dataStoreAlias, resourceName, columns, tc);
		} 
		else {
			
			targetMQT = buildMappingDataSet(mapping, sqlQuery, direction, 
					modelContentInfo, uniqueDatastoreName, dataStoreAlias, 
					resourceName, id, columns, connectionName, modelId, tc, context);
			
			if (modelContentInfo.modelContent != null)
				getDirectoryProcessor().addLink(mData, modelContentInfo.modelContent, connectionName, direction);
		}

		createContextLink(mData, context, modelContentInfo, connectionName, direction);

		return targetMQT;
	}


	/**
	 * Direction 0 marks a source. An interface source becomes a call table linked to the other
	 * interface's design content, while a datastore source is built like a permanent target but as
	 * an input table.
	 */
	private MIRQueryTable buildSourceConnection(MIRDiQueryMappingContent mir, 
			MIRQueryMapping mapping, 
			MIRSqlQuery sqlQuery,
			AbstractDirectoryProcessor.ImportedContentInfo modelContentInfo, 
			String dataStoreModelName,
			String dataStoreNativeId,
			String dataStoreAlias,
			String resourceName,
			Number id,
			Object[] columns,
			OdiContext context,
			MIRDiQueryMappingContent callDesign,
			boolean isIntSource,
			String modelId) 
	{
		MIRQueryTable targetMQT = null;
		byte direction = 0;
		
		MIRDataTypeConverter tc = AbstractSystemTypesMapper.getTypeConverter(modelContentInfo.technologyInternalName, dataStoreModelName);
		
		if (tc == null) 
		{
			BridgeUtils.debugMsg("Can't create type converter to build connection '"+dataStoreModelName+"' for technology "+modelContentInfo.technologyInternalName);
		}

		String connectionName = modelContentInfo.modelName;

		if (isIntSource) {
			targetMQT = buildCallMappingDataSet(mir, callDesign, mapping, sqlQuery, dataStoreAlias, tc, columns);
		} else {
			targetMQT = buildMappingDataSet(mapping, sqlQuery, direction, 
					modelContentInfo, dataStoreNativeId, dataStoreAlias, 
					resourceName, id, columns, connectionName, modelId, 
					tc, context);
			if (modelContentInfo.modelContent != null)
				getDirectoryProcessor().addLink(mir, modelContentInfo.modelContent, connectionName, direction);
		}
		
		createContextLink(mir, context, modelContentInfo, connectionName, direction);
		
		return targetMQT;
	}
	
	/**
	 * Reuses the call table with the same name only when its physical name also matches, and
	 * returns null when the names clash. A new table gets its columns imported case-sensitively
	 * and an embedding created once per query and table name pair.
	 */
	private MIRQueryTable buildCallMappingDataSet(MIRDiQueryMappingContent mir, MIRDiQueryMappingContent callDesign,
			MIRQueryMapping mapping, MIRSqlQuery sqlQuery, 
			String mappingName, MIRDataTypeConverter tc, Object[] columns)
	{
		MIRQueryTable topMQT = null;
					
		String targetName = mappingName;
		topMQT = sqlQuery.getCallQueryTable(targetName);
		if (topMQT != null) 
		{
			if (topMQT.getPhysicalName().equals(mappingName) && topMQT.getName().equals(targetName)) 
			{
				BridgeUtils.debugMsg(". . . Used existing Interface Source with Physical Name '"+ 
						topMQT.getPhysicalName()+"' and Name '"+ 
						targetName+"'");
				return topMQT;
			}
			
			String randomTargetName = mappingName+"_"+UUID.randomUUID().toString();
			MBI_ODI.DUPLICATED_DATASTORE_ALIAS.log(topMQT.getPhysicalName(), randomTargetName);
			return null;
		} 
		
		topMQT = new MIRQueryTable();
		topMQT.setNativeType("SourceInterface");
		topMQT.setName(mappingName);
		topMQT.setPhysicalName(mappingName);

		BridgeUtils.debugMsg(". . . Created new Interface Source with Physical Name '"+ 
				topMQT.getPhysicalName()+"' and Name '"+ 
				topMQT.getName()+"'");

		MIRObjectCollections.__setSdkCaseSensitive(true);
		ModelAbstract.importColumns(topMQT, columns, tc, mapping);
		
		sqlQuery.addCallQueryTable(topMQT);
		
		String embeddingName = sqlQuery.getName() + "." + topMQT.getName();

		if (mir.getClientOfDiEmbedding(embeddingName) == null) {

			MIRDiEmbedding _em = new MIRDiEmbedding();
			_em.setName(embeddingName);
			_em.addClientDiDesignContent(mir);
			if (callDesign != null) {
				_em.addSupplierDiDesignContent(callDesign);
			}
		}
		
		return topMQT;
	}
	
	/**
	 * One store connection per connection name is shared by every table of the mapping. It is
	 * created on first use with the converter's system versions and registered once in the source
	 * or destination list, depending on direction.
	 */
	private MIRQueryTable buildMappingDataSet(MIRQueryMapping mapping, MIRSqlQuery sqlQuery, 
			byte direction, AbstractDirectoryProcessor.ImportedContentInfo mcInfo, String dataStoreModelName, String mappingName,
			String targetDataStoreResourceName, Number id, 
			Object[] columns, String connName, String modelId, MIRDataTypeConverter tc,
			OdiContext context)
	{
		MIRStoreConnection sConn = mapping.getStoreConnection(connName);
		
		if (sConn == null)
		{
			sConn = new MIRStoreConnection();
			sConn.setName(connName);
			sConn.setStoreType((byte) 3);
			
			if (tc != null) 
			{
				MIRDataStoreVersion sourceVersion = tc.getTargetDataStore();
				sConn.setSystemType(sourceVersion.getDataStoreType());
				sConn.setSystemReleaseVersion(sourceVersion.getReleaseVersion());
				sConn.setSystemMajorVersion(sourceVersion.getMajorVersion());
				sConn.setSystemMinorVersion(sourceVersion.getMinorVersion());
				
				sConn.setDescription(mcInfo.technologyName);

				sConn.setNativeType("Model Connection");
				
				if (!BridgeUtils.isNullOrEmpty(modelId)) {
					sConn.setComment(modelId);
				}
				
			}
			sConn.addModel(mapping);
			sConn.setMatchingRule((short) 13);
			BridgeUtils.debugMsg(". . Created new Store Connection '"+connName+"'");
		}
		else {
			BridgeUtils.debugMsg(". . Used existing Store Connection '"+connName+"'");			
		}

		MIRQueryTable topMQT = new MIRQueryTable();
		// The case-sensitivity switch is global to the SDK collections; it is off while the table
		// is named and set back on before columns are imported, and it is left on afterwards.
		MIRObjectCollections.__setSdkCaseSensitive(false);
		
		String directionOld = "target";

		if (direction == 0) {
			directionOld = "source";
			MIRStoreConnection sConnAdded = mapping.getSourceStoreConnection(sConn.getName());
			if (sConnAdded == null) {
				mapping.addSourceStoreConnection(sConn);
			}
			sqlQuery.addInputTransformationDataSet(topMQT);
		} else {
			MIRStoreConnection sConnAdded = mapping.getDestinationStoreConnection(sConn.getName());
			if (sConnAdded == null) {
				mapping.addDestinationStoreConnection(sConn);
			}
			sqlQuery.addOutputTransformationDataSet(topMQT);
		}

		String nativeType = direction == 0 
				? SourceDataStore.class.getSimpleName()
				: OdiInterface.TargetDataStore.class.getSimpleName();
		topMQT.setNativeType(nativeType);
		setDataStoreName(topMQT, mappingName, targetDataStoreResourceName, direction);
		
		topMQT.setComment("ODI name is "+dataStoreModelName);
		
		BridgeUtils.debugMsg(". . . Created new "+directionOld+" DataStore with Physical Name '"+ 
				topMQT.getPhysicalName()+"' and Name '"+ 
				topMQT.getName()+"'");

		MIRObjectCollections.__setSdkCaseSensitive(true);
		ModelAbstract.importColumns(topMQT, columns, tc, mapping);

		// The datastore id becomes the connection element's external id, so id must not be null
		// here.
		String dsNativeId = id.toString();
		
		String connElementDescription = null;
		if (context != null) {
			connElementDescription = buildUniqueId(context);
		}
		addConnectionElement(sConn, topMQT.getName(), topMQT, dsNativeId, connElementDescription);
		
		return topMQT;
	}
	
	private void addConnectionElement(MIRStoreConnection storeConnection, String alias, MIRQueryTable targetTable, 
			String externalId, String description) 
	{
		MIRConnectionElement tConnElement = new MIRConnectionElement();
		tConnElement.setExternalId(externalId);
		tConnElement.addStoreConnection(storeConnection);
		tConnElement.setName(targetTable.getName());
		
		if (description != null) {
			tConnElement.setDescription(description);
		}
		
		tConnElement.addDefinedElement(targetTable);
	}
	
	/**
	 * A temporary table is reused when the query already has an output dataset under the given
	 * alias; otherwise it is created, named, commented with the alias and filled with columns.
	 */
	private MIRQueryTable buildTempMappingDataSet(MIRQueryMapping mapping, MIRSqlQuery sqlQuery, byte direction, 
			String mappingName, String targetAlias, String targetDataStoreResourceName, Object[] columns, 
			MIRDataTypeConverter tc)
	{
		MIRQueryTable topMQT = null;

		MIRObjectCollections.__setSdkCaseSensitive(false);
		
		topMQT = (MIRQueryTable) sqlQuery.getOutputTransformationDataSet(targetAlias);
		
		if (topMQT == null)
		{
			topMQT = new MIRQueryTable();
			
			String nativeType = direction == 0 
					? SourceDataStore.class.getSimpleName()
					: OdiInterface.TargetDataStore.class.getSimpleName();
			
			topMQT.setNativeType(nativeType);
			setDataStoreName(topMQT, mappingName, targetDataStoreResourceName, direction);
			
			topMQT.setComment(targetAlias);
			
			BridgeUtils.debugMsg(". . . Created new temporary output with Physical Name '"+ 
					topMQT.getPhysicalName()+"' and Name '"+ 
					topMQT.getName()+"'");

			sqlQuery.addOutputTransformationDataSet(topMQT);

			MIRObjectCollections.__setSdkCaseSensitive(true);
			ModelAbstract.importColumns(topMQT, columns, tc, mapping);
		} 
		
		return topMQT;
	}

	private void setDataStoreName(MIRQueryTable target, String aggTargetName, String targetDataStoreResourceName, byte direction) {
		target.setName(aggTargetName);
	}
	
	/**
	 * The parameter is added only when the mapping does not already define it, so repeated calls
	 * leave a single definition.
	 */
	private void buildParametersConnection(MIRQueryMapping oMir, String name) {
		if (oMir.getParameterDefinition("SESSSTARTTIME") == null) 
		{
			MIRParameterDefinition cp = new MIRParameterDefinition();
			cp.setName("SESSSTARTTIME");
			cp.setValue("'2012-01-01'");
			oMir.addParameterDefinition(cp);
		}
	}	

	/**
	 * Returns the staging area technology, read from the base interface when the given one is a
	 * shortcut; the staging area and its schema must exist.
	 */
	public static OdiTechnology getTechnology(OdiInterface oOdiInterface) 
	{
		if (oOdiInterface.isShortcut()) {
			OdiLogicalSchema odiLogicalSchema = oOdiInterface.getShortcutBaseObject().getStagingArea().getLogicalSchema();
			return odiLogicalSchema.getTechnology();
		} else {
			return oOdiInterface.getStagingArea().getLogicalSchema().getTechnology();
		}
	}

	public static String getInterfaceName(OdiInterface odiInterface) {
		return odiInterface.getName();
	}
	
	protected String getName(AbstractRepositoryEntity entity) {
		return getInterfaceName((OdiInterface)entity);
	}

	public static String getInterfaceDescription(OdiInterface odiInterface) {
		return odiInterface.getDescription();
	}
	
	protected String getDescription(AbstractRepositoryEntity entity) {
		return getInterfaceDescription((OdiInterface) entity);
	}

	/**
	 * Gives "OdiInterfaceTempTarget" for a temporary target, "OdiInterface" for a permanent one,
	 * and null when the interface has no target.
	 */
	public static String getInterfaceNativeType(OdiInterface odiInterface) {
		String stage = null;
		OdiInterface.TargetDataStore target = MITI.bridges.oracle.odi.Common.BridgeUtils.getTargetDataStore(odiInterface);
		if (target != null) 
		{
			if (target.isTemporaryDataStore()) 
			{
				stage = OdiInterface.class.getSimpleName()+"TempTarget";
			} 
			else 
			{
				stage = OdiInterface.class.getSimpleName();
			}
		}

		return stage;
	}
	
	protected String getNativeType(AbstractRepositoryEntity entity) {
		return getInterfaceNativeType((OdiInterface) entity);
	}
	
	@Override
	protected MIRContent getContent(AbstractRepositoryEntity entity) 
	{
		MIRDiQueryMappingContent dataMountContent = null;
		
		MIRFolder folder = getDirectoryProcessor().getProjectInterfacesFolder((OdiInterface) entity);
		if (folder != null) {
			MIRFolderContent folderContent = folder
					.getFolderContent(getInterfaceName((OdiInterface) entity));
			if (folderContent instanceof MIRDiQueryMappingContent) {
				dataMountContent = (MIRDiQueryMappingContent) folderContent;
			} 
			else 
			{
				dataMountContent = new MIRDiQueryMappingContent();
				initContent(folder, dataMountContent, entity);
			}
			getImportProcessor().registerExecutableId((AbstractOdiEntity) entity, dataMountContent);
		} 
		else 
		{
			MBI_ODI.DBG_INTERFACE_FOLDER_NOTFOUND.log(((AbstractOdiEntity) entity).getName());
		}

		return dataMountContent;
	}

}
