package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoSpokes;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWTransformations;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWUpdateRules;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSpoke;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWTransformation;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWUpdateRule;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWUpdateRuleCharacteristicMapping;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWUpdateRuleKeyFigureMapping;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.messages.MIRSapBw.MBI_SAPBW;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MIRSapBwJcoImport extends JavaBridge implements MultiModelImport, ModelTest, IDBCaller
{
	// Bridge
	///////////////////////////////////////////////////////////////////////

	private MIRMixManager				xmiManager			= null;
	private final IndexManager			indexes				= new IndexManager();

	/**
	 * Feature mapping rules are grouped by BW object type, then by object name.
	 */
	private Map<BWObjectType2, Map<String, Collection<FeatureMappingItem>>>
										featureMappingRules	= new HashMap<BWObjectType2, Map<String, Collection<FeatureMappingItem>>>();
	private long						lastModifiedMapping	= 0;

	// Searches a model for the classifier with the given native id
	public class ClassifierSearcher implements MIR_Object.MIRTraversalOperation
	{
		private String			_className;
		private MIRClassifier	_result;

		public ClassifierSearcher(String className)
		{
			_className = className;
		}

		@Override
		public boolean traverse(MIRObject obj) throws MIRException
		{
			// Once a match is found, returning false stops the traversal from descending further.
			// Only the first classifier with this native id is kept.
			if (_result != null)
			{
				return false;
			}

			// 75 is the classifier type
			if (obj.isInstanceOf((short) 75))
			{
				MIRClassifier classifier = (MIRClassifier) obj;
				if (classifier.getNativeId().equals(_className))
				{
					_result = classifier;
				}
				// Returning false for every classifier, matching or not, means features and nested
				// elements under a classifier are never visited.
				return false;
			}

			return true;
		}

		@Override
		public void pre_process(MIRObject parent, boolean forward) throws MIRException
		{
		}

		@Override
		public void post_process(MIRObject parent) throws MIRException
		{
		}

		public MIRClassifier getResult()
		{
			return _result;
		}
	}

	private interface IFeaturePredicate
	{
		boolean checkCondition(MIRFeature feature);
	};


	private MIRModel importUpdateRule(final BWUpdateRule updateRule,
			MIRDiQueryMappingContent content) throws MIRException
	{
		MIRQueryMapping model = initModel(new MIRQueryMapping());

		setCommon(model, updateRule);
		model.setNativeId(updateRule.getNativeId());
		model.addContent(content);

		model.setDesignLevel((byte) 1);
		MIRStoreContent targetContent = null;
		MIRStoreContent sourceContent = null;

		List receiveDataFrom = updateRule.getReceiveDataFrom();
		List sendDataTo = updateRule.getSendDataTo();

		if (receiveDataFrom != null)
		{
			for (Object item : receiveDataFrom)
			{
				BWObjectDependency dependency = (BWObjectDependency) item;
				String type = dependency.getType();
				if (type.equals(BWObjectType2.INFOSOURCE3X.getStrValue())
						|| type.equals(BWObjectType2.INFOCUBE.getStrValue())
						|| type.equals(BWObjectType2.DATASTOREOBJECT.getStrValue()))
				{
					// If several source dependencies qualify, the last one in the list wins,
					// because each match overwrites the previous one. The same holds for the
					// target loop below.
					sourceContent = (MIRStoreContent) getMIRFolderContent(dependency);
				}
			}
		}
		if (sendDataTo != null)
		{
			for (Object item : sendDataTo)
			{
				BWObjectDependency dependency1 = (BWObjectDependency) item;
				String type1 = dependency1.getType();
				if (type1.equals(BWObjectType2.INFOCUBE.getStrValue())
						|| type1.equals(BWObjectType2.INFOOBJECT.getStrValue())
						|| type1.equals(BWObjectType2.DATASTOREOBJECT.getStrValue()))
				{
					targetContent = (MIRStoreContent) getMIRFolderContent(dependency1);
				}
			}
		}
		// With no source or no target store, the model is returned with its content attached but
		// without any stitching or feature maps.
		if ((sourceContent == null) || (targetContent == null))
		{
			return model;
		}

		final BWUpdateRule.BWUpdateRuleRoutine globalRoutine = updateRule.getGlobalRoutine();
		Collection<BWUpdateRuleKeyFigureMapping> keyFigureMappings = updateRule.getDetails().getKeyFigureMappings();
		if (keyFigureMappings != null)
		{
			Collection<String> srcInfoObjectsToImport = new HashSet<String>();
			for (BWUpdateRuleKeyFigureMapping kFM : keyFigureMappings)
			{
				srcInfoObjectsToImport.add(kFM.getSourceInfoObject());
			}

			List<BWUpdateRuleCharacteristicMapping> characteristicMappings = updateRule.getDetails()
					.getCharacteristicMappings();
			// An empty list stands in for a missing one, so the per-rule loops below can run
			// without null checks.
			if (characteristicMappings == null)
			{
				characteristicMappings = new ArrayList<BWUpdateRuleCharacteristicMapping>();
			}
			for (BWUpdateRuleCharacteristicMapping cM : characteristicMappings)
			{
				srcInfoObjectsToImport.add(cM.getSourceInfoObject());
			}

			// One source package per update rule is loaded, filtered to every source info object
			// used by any key figure or characteristic mapping.
			MIRConnectionPackage srcPackage = this.loadStitching(	content,
																	model,
																	sourceContent,
																	true,
																	getUpdateRuleSrcConnectionName(	content,
																									targetContent,
																									sourceContent),
																	srcInfoObjectsToImport);

			for (BWUpdateRuleKeyFigureMapping kFM : keyFigureMappings)
			{
				String ruleNo = kFM.getRuleNo();
				String targetInfoObject = kFM.getInfoObject();

				String updType = kFM.getUpdType();
				// Key figures with update type NOP produce neither a destination package nor a
				// mapping.
				if (updType.equals("NOP"))
				{
					continue;
				}

				Collection<String> targetInfoObjectsToImport = new ArrayList<String>();
				targetInfoObjectsToImport.add(kFM.getInfoObject());
				for (BWUpdateRuleCharacteristicMapping cM : characteristicMappings)
				{
					if (!cM.getRuleNo().equals(ruleNo))
					{
						continue;
					}
					targetInfoObjectsToImport.add(cM.getTargetInfoObject());
				}

				// A separate destination package is loaded for each key figure rule. It is kept
				// apart from the others because its connection name ends with the rule number.
				MIRConnectionPackage dstPackage = this.loadStitching(	content,
																		model,
																		targetContent,
																		false,
																		getUpdateRuleDstConnectionName(	content,
																										targetContent,
																										sourceContent,
																										kFM),
																		targetInfoObjectsToImport);

				String sourceInfoObject = kFM.getSourceInfoObject();
				String sourceUnitInfoObject = kFM.getSourceUnitInfoObject();
				MIRQueryColumn featureSource = getMappingDataAttribute(srcPackage, sourceInfoObject);
				MIRQueryColumn featureTarget = getMappingDataAttribute(dstPackage, targetInfoObject);
				MIRQueryColumn unitFeatureSource = getMappingDataAttribute(srcPackage, sourceUnitInfoObject);

				MIRFeatureMap map = this.getFeatureMap(featureTarget);
				if (map != null)
				{
					this.addSourceFeature(map, featureSource);
					this.addSourceFeature(map, unitFeatureSource);

					String calculationType = kFM.getCalculationType();
					if (calculationType.equals(BWUpdateRuleKeyFigureMapping.CALCULATION_TYPE_INFO_OBJECT))
					{
						map.setOperation(sourceInfoObject);
					}
					else if (calculationType.equals(BWUpdateRuleKeyFigureMapping.CALCULATION_TYPE_FORMULA))
					{
					}
					else
					{
						if (calculationType.equals(BWUpdateRuleKeyFigureMapping.CALCULATION_TYPE_ROUTINE))
						{
							BWUpdateRule.BWUpdateRuleRoutine routine = updateRule.getRuleRoutineByNumber(kFM.getRoutine());
							if (routine != null)
							{
								StringBuilder operationbuilder = new StringBuilder();

								// When a global routine exists, its code is placed in front of the
								// rule's own routine code in the operation text.
								if (globalRoutine != null)
								{
									operationbuilder.append(globalRoutine.getRoutineCodeT());
								}

								operationbuilder.append(routine.getRoutineCodeT());
								map.setOperation(operationbuilder.toString());
							}
						}
					}
				}

				for (BWUpdateRuleCharacteristicMapping cM : characteristicMappings)
				{
					if (!cM.getRuleNo().equals(ruleNo))
					{
						continue;
					}

					String sourceInfoObject1 = cM.getSourceInfoObject();
					String targetInfoObject1 = cM.getTargetInfoObject();
					MIRQueryColumn featureSource1 = getMappingDataAttribute(srcPackage, sourceInfoObject1);
					MIRQueryColumn featureTarget1 = getMappingDataAttribute(dstPackage, targetInfoObject1);

					MIRFeatureMap map1 = this.getFeatureMap(featureTarget1);
					this.addSourceFeature(map1, featureSource1);
				}
			}
		}
		return model;
	}

	private String getTransformationSrcConnectionName(MIRDiQueryMappingContent content, MIRStoreContent targetContent, MIRStoreContent sourceContent)
	{
		StringBuilder builder = new StringBuilder();
		// The result has the form content:source__target. For example, content C, source S and
		// target T give "C:S__T". The destination names put the target first and add the rule or
		// group id, e.g. "C:T__S(3)", so source and destination packages never share a name.
		builder.append(content.getNativeId());
		builder.append(':');
		builder.append(sourceContent.getNativeId());
		builder.append("__");
		builder.append(targetContent.getNativeId());
		return builder.toString();
	}

	private String getTransformationDstConnectionName(MIRDiQueryMappingContent content, MIRStoreContent targetContent,
			MIRStoreContent sourceContent, BWTransformation.TransformationRulesGroup trGroup)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(content.getNativeId());
		builder.append(':');
		builder.append(targetContent.getNativeId());
		builder.append("__");
		// A missing source gives an empty segment, e.g. "C:T__(3)".
		builder.append(sourceContent == null ? "" : sourceContent.getNativeId());
		builder.append('(').append(trGroup.getId()).append(')');
		return builder.toString();
	}

	private String getUpdateRuleSrcConnectionName(MIRDiQueryMappingContent content, MIRStoreContent targetContent, MIRStoreContent sourceContent)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(content.getNativeId());
		builder.append(':');
		builder.append(sourceContent.getNativeId());
		builder.append("__");
		builder.append(targetContent.getNativeId());
		return builder.toString();
	}

	private String getUpdateRuleDstConnectionName(MIRDiQueryMappingContent content, MIRStoreContent targetContent,
			MIRStoreContent sourceContent, BWUpdateRuleKeyFigureMapping kFM)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(content.getNativeId());
		builder.append(':');
		builder.append(targetContent.getNativeId());
		builder.append("__");
		builder.append(sourceContent.getNativeId());
		builder.append('(').append(kFM.getRuleNo()).append(')');
		return builder.toString();
	}

	private void addSourceFeature(MIRFeatureMap map, MIRFeature feature)
	{
		MIRBridgeLib.addSourceFeature(map, feature);
	}

	private MIRQueryColumn getMappingDataAttribute(MIRConnectionPackage mappingDataPackage, String name)
	{
		// Scans only query tables, in iteration order, and returns the first column whose
		// technical name matches. Returns null when no table has it.
		for (Iterator iterator = mappingDataPackage.getNamespaceElementIterator(); iterator.hasNext();)
		{
			MIRNamespaceElement nsElement = (MIRNamespaceElement) iterator.next();
			if ((nsElement instanceof MIRQueryTable))
			{
				MIRQueryTable mappingcolumns = (MIRQueryTable) nsElement;

				MIRQueryColumn column = (MIRQueryColumn) getFeatureByTechnicalName(mappingcolumns, name);
				if (column != null)
				{
					return column;
				}
			}
		}
		return null;
	}




	// InfoSpokes
	///////////////////////////////////////////////////////////////////////

	private void importInfoSpokes(BWInfoSpokes spokes) throws MIRException
	{
		importBWObjectsWithCache(new IBWImport()
		{
			@Override
			public MIRModel importIntoMir(BWObject bwObject, MIRFolderContent content) throws MIRException
			{
				return importInfoSpoke((BWInfoSpoke) bwObject, (MIRStoreContent) content);
			}
		}, spokes);
	}

	private MIRModel importInfoSpoke(BWInfoSpoke spoke, MIRStoreContent content) throws MIRException
	{
		MIRStoreModel model = initModel(new MIRStoreModel());
		setCommon(model, spoke);
		MIROlapSchema olapSchema = getOlapSchema(model);

		MIRDimension dim = new MIRDimension();
		setCommon(dim, spoke);
		dim.setNativeId(spoke.getNativeId());

		Collection<String> infoObjectsToImport = new HashSet<String>();
		for (Iterator<BWInfoSpoke.InfoSpokeAttribute> iter = spoke.getAttributes(); iter.hasNext();)
		{
			BWInfoSpoke.InfoSpokeAttribute att = iter.next();
			infoObjectsToImport.add(att.getInfoObjectName());
		}

		importBWItem(spoke, content, model, false, spoke.getReceiveDataFrom(), infoObjectsToImport);

		MIRClassifierMap classifierMap = getClassifierMap(dim);
		for (Iterator<BWInfoSpoke.InfoSpokeAttribute> iter = spoke.getAttributes(); iter.hasNext();)
		{
			BWInfoSpoke.InfoSpokeAttribute att = iter.next();

			// Find the BW info object this attribute comes from.
			String srcInfoObject = att.getInfoObject();
			BWObjectId objId = new BWObjectId(srcInfoObject, BWObjectType2.INFOOBJECT);
			BWInfoObject bwObject = (BWInfoObject) getBWObject(objId);

			// Creation of the dimension's attribute
			MIRFeature dimAtt = importInfoObjectInClassifier(bwObject, att.getPosition(), model, dim, att.getInfoObjectName());

			// The info object could not be turned into an attribute. A placeholder attribute typed
			// "undefined" is added under the spoke's name so the mapping can still be recorded.
			if (dimAtt == null)
			{
				// Unknown attribute
				MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(srcInfoObject, srcInfoObject, spoke.getName(), spoke.getType());
				dimAtt = new MIRDimensionAttribute();
				dimAtt.setName(att.getInfoObjectName());
				dim.addFeatureUniqueName(dimAtt);
				dimAtt.addType(getBaseType(model, "undefined"));
			}

			// Mapping creation
			dimAtt.setPosition(att.getPosition());

			MIRFeatureMap map = getFeatureMap(dimAtt);
			for (MIRFeature feat : getAllSourceFeaturesByTechnicalName(model, att.getInfoObjectName()))
			{
				MIRClassifier sourceClassifier = feat.getClassifier();
				// Each source classifier is registered only once, even when several of its
				// features feed attributes.
				if (!classifierMap.containsSourceClassifier(sourceClassifier))
				{
					classifierMap.addSourceClassifier(sourceClassifier);
				}
				map.addSourceFeature(feat);
			}

			List<BWInfoSpoke.Selection> selections = spoke.getSelections(att.getInfoObject());
			if (selections != null)
			{
				// The selections for this info object are concatenated with no separator into one
				// operation string. An empty list yields an empty operation.
				String operation = "";
				for (BWInfoSpoke.Selection select : selections)
				{
					operation += select;
				}
				map.setOperation(operation);
			}
		}

		// The dimension is attached to the schema only after all its attributes and mappings are
		// built.
		olapSchema.addNamespaceElement(dim);
		return model;
	}

	private MIRConnectionPackage loadStitching(MIRContent content, MIRModel model, MIRStoreContent sourceContent,
			boolean isSource, Collection<String> namesToImport) throws MIRException
	{
		return loadStitching(content, model, sourceContent, isSource, null, namesToImport);
	}

	private MIRConnectionPackage loadStitching(MIRContent content, MIRModel model, MIRStoreContent sourceContent,
			boolean isSource, String connectionName, final Collection<String> namesToImport) throws MIRException
	{
		IFeaturePredicate pred = null;
		if (namesToImport != null)
		{
			// Features are matched by physical name, falling back to the logical name when the
			// physical name is empty. A null name set means no predicate is passed on.
			pred = new IFeaturePredicate()
			{
				@Override
				public boolean checkCondition(MIRFeature feature)
				{
					String featureName = feature.getPhysicalName();
					if ((featureName == null) || (featureName.length() == 0))
					{
						featureName = feature.getName();
					}
					return namesToImport.contains(featureName);
				}
			};
		}

		return loadStitching(content, model, sourceContent, isSource, connectionName, pred);
	}

	private MIRConnectionPackage loadStitchingFromMasterSourceModel(MIRContent content, MIRModel model,
			MIRStoreContent sourceContent, boolean isSource, String connectionName, final Collection<String> namesToImport, BWObject bwObject)
			throws MIRException
	{
		if (sourceContent == null)
		{
			return null;
		}
		MIRStoreModel sourceModel = (MIRStoreModel) loadModelFromCache(sourceContent);

		MIRClassifier klass = getClassifierByTechnicalName(sourceModel, bwObject.getNativeId());
		MIRConnectionPackage connPackage = null;
		// Only the first connection whose client content has this content's native id is used. If
		// there is none, null is returned.
		for (Iterator iter = sourceContent.getSupplierOfConnectionIterator(); iter.hasNext();)
		{
			MIRConnection conn = (MIRConnection) iter.next();
			if (conn.getClientContent().getNativeId().equals(content.getNativeId()))
			{
				connPackage = getConnectionPackage(model, connectionName == null ? conn.getName() : connectionName,
						bwObject.getName(), isSource);
				break;
			}
		}
		// If no classifier has the object's native id, the bare connection package is returned
		// without a store type or copied features.
		if ((connPackage == null) || (klass == null))
		{
			return connPackage;
		}
		connPackage.getStoreConnection().setStoreType(sourceModel.getStoreType());

		IFeaturePredicate pred = null;
		if (namesToImport != null)
		{
			pred = new IFeaturePredicate()
			{
				@Override
				public boolean checkCondition(MIRFeature feature)
				{
					String featureName = feature.getPhysicalName();
					if ((featureName == null) || (featureName.length() == 0))
					{
						featureName = feature.getName();
					}
					return namesToImport.contains(featureName);
				}
			};
		}
		copyClassifierInModel(connPackage, klass, null, pred);
		return connPackage;
	}

	private MIRClassifier getClassifierByTechnicalName(MIRStoreModel model, String technicalName) throws MIRException
	{
		MIRClassifier result = null;

		// The lookup matches on native id, not on display name.
		ClassifierSearcher cs = new ClassifierSearcher(technicalName);
		model.depthTraversal(cs);

		result = cs.getResult();
		if (result == null)
		{
			return null;
		}
		return result;
	}

	/**
	 * Copies the source model's data package into a connection package of this model. Returns null
	 * when there is no source or no matching connection, and then nothing is copied.
	 */
	private MIRConnectionPackage loadStitching(MIRContent content, MIRModel model, MIRStoreContent sourceContent,
			boolean isSource, String connectionName, IFeaturePredicate pred) throws MIRException
	{
		if (sourceContent == null)
		{
			return null;
		}

		MIRStoreModel sourceModel = (MIRStoreModel) loadModelFromCache(sourceContent);
		MIRDataPackage dataPackage = getDataPackage(sourceModel);
		MIRConnectionPackage connPackage = null;
		for (Iterator iter = sourceContent.getSupplierOfConnectionIterator(); iter.hasNext();)
		{
			MIRConnection conn = (MIRConnection) iter.next();
			if (conn.getClientContent().getNativeId().equals(content.getNativeId()))
			{
				connPackage = getConnectionPackage(model, connectionName == null ? conn.getName() : connectionName,
						dataPackage.getName(), isSource);
				break;
			}
		}
		if (connPackage != null)
		{
			copyDataPackageInModel(connPackage, dataPackage, pred);
		}
		return connPackage;
	}

	// Transformations
	///////////////////////////////////////////////////////////////////////
	private <T> T getFirstOrNull(Iterator<T> iter)
	{
		// Returns the first non-null element. Returns null for a null or empty iterator, or when
		// every element is null.
		T res = null;
		if (iter != null)
		{
			// skip null elements
			while (iter.hasNext() && ((res = iter.next()) == null))
			{
			}
		}
		return res;
	}

	private void importTransformations(BWTransformations transformations) throws MIRException
	{
		// Init launcher for dependencies transformation of bw objects
		IBWImport importR = new IBWImport()
		{
			@Override
			public MIRModel importIntoMir(BWObject bwObject, MIRFolderContent content) throws MIRException
			{
				return importTransformation((BWTransformation) bwObject, (MIRDiQueryMappingContent) content, null);
			}
		};
		// Lets a transformation that depends on another one have that one imported on demand,
		// going through the cache.
		transformations.setImportLauncher(new BWUpdateRules.ImportLauncher<BWTransformation>()
		{
			@Override
			public void Launch(BWTransformation bwObject) throws MIRException
			{
				IBWImport launchImporter = new IBWImport()
				{
					@Override
					public MIRModel importIntoMir(BWObject bwObject, MIRFolderContent content) throws MIRException
					{
						return importTransformation((BWTransformation) bwObject, (MIRDiQueryMappingContent) content, null);
					}
				};

				importBWObjectWithCache(launchImporter, bwObject, true);
			}
		});

		// Import all tranformations
		importBWObjectsWithCache(importR, transformations, false);

		// Apply the transformation mapping rules where they exist, otherwise keep the cartesian product
		Iterator<BWTransformation> iter = transformations.getTransformationsWithExpertRoutine();
		Map<String, Collection<FeatureMappingItem>> tableRules = featureMappingRules.get(BWObjectType2.TRANSFORMATION);
		MIRDate lastModifiedMappingDate = null;
		// Zero means no mapping date is known, and the model key and modification time are then
		// left unchanged.
		if(lastModifiedMapping != 0)
			lastModifiedMappingDate = new MIRDate(lastModifiedMapping);
		
		while (iter.hasNext())
		{
			BWTransformation t = iter.next();

			MIRDiQueryMappingContent transformationContent = (MIRDiQueryMappingContent) getMIRFolderContent(t);
			MIRQueryMapping c = (MIRQueryMapping) loadModelFromCache(transformationContent);
			if (c == null)
			{
				// no model for this transformation
				continue;
			}

			Collection<FeatureMappingItem> rules = null;
			if (tableRules != null)
			{
				// Rules are looked up by transformation name under the TRANSFORMATION type.
				// Transformations without rules keep every source mapped to every target.
				rules = tableRules.get(t.getName());
			}

			if (rules == null)
			{
				// Keep the cartesian product
				transformation_applyCartesianProduct(c, t);
			}
			else
			{
				// Apply the mapping rules
				transformation_applyMappingRules(t, rules);

				// Import into MIR model
				importTransformation(t, transformationContent, c);
				
				if(lastModifiedMappingDate != null)
				{
					// The model key gets the mapping timestamp appended, so a changed mapping
					// gives a different key even when the transformation itself is unchanged. The
					// modification time is only ever raised, never lowered.
					transformationContent.setModelKey(String.format("%s_%s", transformationContent.getModelKey(), lastModifiedMappingDate.toString()));
					if(lastModifiedMappingDate.compareTo(transformationContent.getLastModificationTime()) > 0)
						transformationContent.setLastModificationTime(lastModifiedMappingDate);
				}
				
			}
			
			{
				MIRTypeLib.factorizeTypes(c);
				validate(c);
				// Types are factorized and the model validated before it is written to its file.
				// The in-memory model is deleted only after the export.
				new MIRMIXExport().run(xmiManager.getFile(transformationContent), c, MIRLogger.getLogger());
			}
			c.delete();
		}

		// Clean-up
		indexes.clearIndexes();
	}

}
