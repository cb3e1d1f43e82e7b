package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWAggregates;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWAggregationLevels;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoCubes;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoObjects;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWMultiProviders;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWAggregate;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWAggregationLevel;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWField;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoCube;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWMultiProvider;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Imports BW objects (InfoObjects, InfoCubes, MultiProviders, aggregates, aggregation levels) into
 * MIR store models, one model per object, each going through the XMI cache.
 */
public class MIRSapBwJcoImport extends JavaBridge implements MultiModelImport, ModelTest, IDBCaller
{
	/**
	 * Decides which source features are taken over during stitching.
	 */
	private interface IFeaturePredicate {
		boolean checkCondition(MIRFeature feature);
	}

	private MIMBCache cache = null;
	private final BWInfoObjects infoObjects = new BWInfoObjects(this);
	private final IndexManager indexes = new IndexManager();

	private MIRDataTypeConverter dataTypeConverter;

	// InfoObjects for augmenting each InfoObject with lines for short, medium,
	// long texts, language-dependence and time-dependence (dates).
	private BWInfoObject shortTexts = null;
	private BWInfoObject mediumTexts = null;
	private BWInfoObject longTexts = null;
	private BWInfoObject oneRowCount = null;

	// Language and date InfoObjects.
	private BWInfoObject langu = null;
	private BWInfoObject date = null;
	private BWInfoObject dateFrom = null;
	private BWInfoObject dateTo = null;

	/**
	 * Technical names of the standard InfoObjects that importInfoObjects looks up and imports
	 * ahead of all others.
	 */
	private BWObjectId shortTextsId = new BWObjectId("0TXTSH", BWObjectType2.INFOOBJECT);
	private BWObjectId mediumTextsId = new BWObjectId("0TXTMD", BWObjectType2.INFOOBJECT);
	private BWObjectId longTextsId = new BWObjectId("0TXTLG", BWObjectType2.INFOOBJECT);

	private BWObjectId languId = new BWObjectId("0LANGU", BWObjectType2.INFOOBJECT);
	private BWObjectId dateId = new BWObjectId("0DATE", BWObjectType2.INFOOBJECT);
	private BWObjectId dateFromId = new BWObjectId("0DATEFROM", BWObjectType2.INFOOBJECT);
	private BWObjectId dateToId = new BWObjectId("0DATETO", BWObjectType2.INFOOBJECT);

	/**
	 * Uses getName(technical name, description) as the element name and falls back to
	 * obj.getName() when that is null or empty. Description and native type are always set from
	 * obj.
	 */
	private void _setCommonInternal(MIRElement elem, BWObject obj)
	{
		String description = obj.getDescription();
		String nativeId = obj.getTechnicalName();

		elem.setDescription(description);
		elem.setNativeType(getNativeType(obj));

		String name = getName(nativeId, description);
		if (name == null || name.length() == 0)
			name = obj.getName();

		elem.setName(name);
	}

	private void importAggregationLevels(BWAggregationLevels aggregationLevels) throws MIRException {
		importBWObjectsWithCache(new IBWImport() {
			public MIRStoreModel importIntoMir(BWObject object, MIRFolderContent content) throws MIRException
			{
				return importAggregationLevel((BWAggregationLevel)object, (MIRStoreContent)content);
			}
		}, aggregationLevels);
	}

	private MIRStoreModel importAggregationLevel(BWAggregationLevel level, MIRStoreContent content) throws MIRException
	{
		MIRStoreModel model = initModel(new MIRStoreModel());

		setCommon(model, level);
		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());
		model.addContent(content);
		MIROlapSchema mirModel = getOlapSchema(model);

		mirModel.setNativeType(getNativeType(level));

		MIRDimension levelMirDim = new MIRDimension();
		setCommon(levelMirDim, level);
		levelMirDim.setNativeId(level.getNativeId());
		mirModel.addNamespaceElement(levelMirDim);

		// Captures the InfoObject names of the aggregation level's fields.
		Collection<String> fieldNames = new HashSet<String>();
		// The set holds InfoObject names, not field names, so two fields on the same InfoObject
		// give a single entry.
		for( BWField f: level.getFields() )
			fieldNames.add(f.getInfoObject());

		MIRConnectionPackage parentCp = null;
		BWObjectDependency sourceDependency = null;

		MIRContent levelMirFolder = (MIRContent) getMIRFolderContent(level);

		// Only the first source is stitched.
		Iterator<BWObjectDependency> it = level.getReceiveDataFrom().iterator();
		if(it.hasNext())
		{
			sourceDependency = it.next();
			parentCp = loadStitching(levelMirFolder,
				model, (MIRStoreContent) getMIRFolderContent(sourceDependency),
				true, fieldNames);
		}

		if (parentCp != null && sourceDependency != null)
		{
			for (Iterator<MIRNamespaceElement> elemIterator = parentCp.getNamespaceElementIterator(); elemIterator
					.hasNext();)
			{
				MIRNamespaceElement elem = elemIterator.next();
				if (elem instanceof MIRClassifier)
				{
					MIRClassifier parentTrn = (MIRClassifier) elem;

					// Every classifier in the stitched package is searched, so a field found in
					// several classifiers yields one feature per classifier.
					for (String fName : fieldNames)
					{
						MIRFeature srcFeature = getFeatureByTechnicalName(parentTrn, fName);
						if (srcFeature == null)
							continue;

						MIRFeature feature;
						// Source measures stay measures and keep their optional flag. Any other
						// source feature becomes a dimension attribute.
						if (srcFeature instanceof MIRMeasure)
						{
							MIRMeasure m = new MIRMeasure();
							m.setOptional(((MIRMeasure) srcFeature).getOptional());
							feature = m;
						}
						else
							feature = new MIRDimensionAttribute();

						feature.setName(srcFeature.getName());
						feature.setPhysicalName(srcFeature.getPhysicalName());
						feature.setDescription(srcFeature.getDescription());
						feature.addType(srcFeature.getType());
						feature.setNativeType(srcFeature.getNativeType());
						levelMirDim.addFeature(feature);
						MIRFeatureMap map = getFeatureMap(feature);
						addSourceFeature(map, srcFeature);
					}
				}
			}
		}
		return model;
	}

	private void importAggregates(BWAggregates aggregates) throws MIRException
	{
		importBWObjectsWithCache(new IBWImport() {
			public MIRStoreModel importIntoMir(BWObject object, MIRFolderContent content) throws MIRException
			{
				return importAggregate((BWAggregate)object, (MIRStoreContent)content);
			}
		}, aggregates);
	}

	private MIRStoreModel importAggregate(BWAggregate aggregate, MIRStoreContent content) throws MIRException
	{
		MIRStoreModel model = initModel(new MIRStoreModel());

		setCommon(model, aggregate);
		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());
		model.addContent(content);
		MIROlapSchema mirModel = getOlapSchema(model);

		mirModel.setNativeType(getNativeType(aggregate));

		MIRDimension aggregateMirDim = new MIRDimension();
		setCommon(aggregateMirDim, aggregate);
		aggregateMirDim.setNativeId(aggregate.getNativeId());
		mirModel.addNamespaceElement(aggregateMirDim);

		MIRConnectionPackage parentCp = null;

		MIRContent aggregateMirFolder = (MIRContent) getMIRFolderContent(aggregate);
		BWObjectDependency sourceDependency = null;

		// Collect all the infoobjects names in this aggregate's dimensions.
		Collection<String> infoobj = new HashSet<String>();
		for(BWInfoCube.Dimension dim: aggregate.getDetails().getDimensions().values())
			for(BWObjectDependencyWithPosition io: dim.getInfoObjects())
				infoobj.add(io.getName());

		// Only stitch measures and these InfoObjects.
		IFeaturePredicate statement = new IFeaturePredicate() {
			public boolean checkCondition(MIRFeature feature)
			{
				return feature instanceof MIRMeasure || infoobj.contains(feature.getPhysicalName());
			}
		};

		// Only the first source is stitched.
		Iterator<BWObjectDependency> it = aggregate.getReceiveDataFrom().iterator();
		if(it.hasNext())
		{
			sourceDependency = it.next();

			parentCp = loadStitching(aggregateMirFolder,
				model, (MIRStoreContent) getMIRFolderContent(sourceDependency),
				true, null, statement);
		}

		if (parentCp != null && sourceDependency != null)
		{
			MIRClassifier parentTrn;

			// Measures are copied only from the classifier named after the first source. Each copy
			// gets a feature map back to the source measure.
			parentTrn = (MIRClassifier) parentCp.getNamespaceElement(sourceDependency.getName());

			// Take only the measures from the stitching results
			if(parentTrn != null && parentTrn.getFeatureCount() > 0)
			{
				for(Iterator<MIRFeature> it1 = parentTrn.getFeatureIterator(); it1.hasNext();)
				{
					MIRFeature feature = it1.next();
					if(feature instanceof MIRMeasure)
					{
						MIRMeasure mirMeasure = (MIRMeasure) feature;
						MIRMeasure mirM = new MIRMeasure();
						mirM.setName(mirMeasure.getName());
						mirM.setPhysicalName(mirMeasure.getPhysicalName());
						mirM.setDescription(mirMeasure.getDescription());
						mirM.addType(mirMeasure.getType());
						mirM.setOptional(mirMeasure.getOptional());
						aggregateMirDim.addFeature(mirM);
						MIRFeatureMap map = getFeatureMap(mirM);
						addSourceFeature(map, mirMeasure);
					}
				}
			}

			///////////////////////////////////////////////////////////////////
			// mappings
			///////////////////////////////////////////////////////////////////
			Map<String, MIRFeature> featureMapByName = new HashMap<String, MIRFeature>();

			for(BWInfoCube.Dimension dim: aggregate.getDetails().getDimensions().values())
			{
				MIRDimension trnDim = fetchDimension(dim.getName(), dim.getDescription(), aggregateMirDim.getNamespace());
				trnDim.setType(convertDimensionType(dim.getType()));

				// InfoObjects that the aggregate doesn't list as its own are skipped, as are those
				// with no matching feature in the source classifier named after the dimension.
				for(BWObjectDependencyWithPosition attr: dim.getInfoObjects())
				{
					BWAggregate.AggregateInfoObjectItem aggrAttr = aggregate.getAggregateInfoObject(attr.getName());
					if (aggrAttr == null)
						continue;

					short position = attr.getPosition();

					// Map to the source's InfoObjects.
					MIRClassifier rtrn = (MIRClassifier) parentCp.getNamespaceElement(dim.getName());
					MIRFeature src = getFeatureByTechnicalName(rtrn, attr.getName());
					if(src == null)
						continue;

					MIRDimensionAttribute mirAttr = new MIRDimensionAttribute();
					// All the attributes in an aggregate are optional.
					mirAttr.setOptional(true);
					mirAttr.setName(getName(attr.getName(), src.getDescription()));
					mirAttr.setPhysicalName(attr.getName());
					mirAttr.setPosition(src.getPosition());

					mirAttr.addType(src.getType());
					mirAttr.setNativeType(src.getNativeType());
					trnDim.addFeature(mirAttr);
					// The final position is the InfoObject's position within the aggregate
					// dimension, not the source feature's position.
					mirAttr.setPosition(position);

					featureMapByName.put(mirAttr.getPhysicalName(), mirAttr);
					MIRFeatureMap map = getFeatureMap(mirAttr);
					addSourceFeature(map, src);

					// The feature map carries the aggregation operation configured for this
					// InfoObject in the aggregate.
					map.setOperation(aggrAttr.getOperation());
				}
			}
		}
		return model;
	}

	// Create a Folder/MIR Model for each Infocube
	private void importInfoCubes(BWInfoCubes infoCubes) throws MIRException
	{
		importBWObjectsWithCache(new IBWImport() {
			public MIRStoreModel importIntoMir(BWObject object, MIRFolderContent content) throws MIRException
			{
				return importInfoCube((BWInfoCube) object, (MIRStoreContent) content);
			}
		}, infoCubes);
	}

	// A Folder/MIR Model is created for each Infocube
	private MIRStoreModel importInfoCube(BWInfoCube infoCube, MIRStoreContent content) throws MIRException
	{
		MIRStoreModel model = initModel(new MIRStoreModel());

		setCommon(model, infoCube);
		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());
		MIROlapSchema mirModel = getOlapSchema(model);

		mirModel.setNativeType(getNativeType(infoCube));

		MIRDimension mirDim = new MIRDimension();
		setCommon(mirDim, infoCube);
		mirDim.setNativeId(infoCube.getNativeId());
		// The InfoCube's own dimension is created with type 0. Its details are filled in by
		// importInfoCubeDetails.
		mirDim.setType((byte) 0);

		mirModel.addNamespaceElement(mirDim);

		importInfoCubeDetails(infoCube, mirDim, model);

		return model;
	}

	// A MIRModel is created for each MultiProvider
	private void importMultiProviders(BWMultiProviders multiProviders) throws MIRException
	{
		importBWObjectsWithCache(new IBWImport() {
			public MIRStoreModel importIntoMir(BWObject object, MIRFolderContent content) throws MIRException
			{
				return importMultiProviderDetails((BWMultiProvider) object, (MIRStoreContent)content);
			}
		}, multiProviders);
	}

	private MIRStoreModel importODSO( BWObject odso, MIRContent content) throws MIRException
	{
		MIRStoreModel model = initModel(new MIRStoreModel());

		setCommon(model, odso);
		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());
		model.addContent(content);
		MIROlapSchema mirModel = getOlapSchema(model);

		mirModel.setNativeType(getNativeType(odso));

		MIRDimension mirDim = new MIRDimension();
		setCommon(mirDim, odso);
		mirDim.setNativeId(odso.getNativeId());

		mirModel.addNamespaceElement(mirDim);

		// Only INFOOBJECT-type dependents become features. Dependents of other types are ignored.
		for(BWObjectDependency oFeature : odso.getDependents() )
		{
			// create features in classifier
			short position = 0;
			if( oFeature instanceof BWObjectDependencyWithPosition ) {
				position = ((BWObjectDependencyWithPosition) oFeature).getPosition();
			}
			BWInfoObject.InfoObjectType type = BWInfoObject.InfoObjectType.Characteristic;
			BWInfoObject fieldInfoObject = null;
			
			// Find all the dependent objects 
			if( oFeature.getType().equals(BWObjectType2.INFOOBJECT.getStrValue()) ) {
			
			// Dependencies with assoc type "002" resolve straight to their InfoObject and keep its
			// InfoObject type. Type "102" is looked up by navigation attribute name. Any other
			// type leaves fieldInfoObject null and is only logged.
			if ( oFeature.getAssocType().equals("002") )		
				{
					fieldInfoObject = (BWInfoObject)getBWObject(oFeature);
					type = getInfoObjectType(fieldInfoObject);
				} else
				if ( oFeature.getAssocType().equals("102") ) 
				{
					// get navigational attribute info objects
					fieldInfoObject = infoObjects.getInfoObjectByNavigationAttributeName(oFeature.getName());
					
					// position = after the last feature of this dimension.
					position = (short)(mirDim.getFeatureCount()+1);
					type = BWInfoObject.InfoObjectType.NavigationAttribute;
				} 
				
				if( fieldInfoObject != null )
				{
					MIRFeature attr = importInfoObjectInClassifier(fieldInfoObject, position, model, mirDim, oFeature.getName());
					attr.setNativeType(type.getDescription()); 
				}
				else
				{
					// log that InfoObject for field is not found in the repository!
					BLIB.DBG_DEBUG.log(String.format("Feature '%s' in DSO '%s' doesn't correspond to any InfoObject in the repository!", oFeature.getName(), odso.getNativeId()));
				}
			}
		}
		
		importInfoObjectInClassifier(oneRowCount, (short)(mirDim.getFeatureCount()+1), model, mirDim, null);
		
		return model;
	}

	/**
	 * Runs ADVANCED validation and turns a failed validation into an MIRException.
	 */
	private void validate(MIRModel mirModel) throws MIRException
	{
		if (!MIRValidation.validate(mirModel, MIRValidationLevel.ADVANCED, MIRLogger.getLogger()))
			throw new MIRException(MBCM.ERR_VALIDATION_ERROR.getMessage());
	}

	/**
	 * Only the first INFOOBJECT-type source in receiveDataFrom is treated as the parent. The
	 * result is true only when that parent exists and its cache resource isn't written yet. With
	 * no such source it is false.
	 */
	private boolean hasIncompleteInfoObjectDependencies(BWInfoObject infoObject) throws MIRException
	{
		BWInfoObject parent = null;
		for (BWObjectDependency dep : infoObject.getReceiveDataFrom())
		{
			if (dep.getType().equals(BWObjectType2.INFOOBJECT.getStrValue()))
			{
				parent = (BWInfoObject)getBWObject(dep);
				break;
			}
		}
		if (parent != null && !isImported(parent))
			return true;
		return false;
	}

	/**
	 * An object counts as imported once its cache resource has been written.
	 */
	private boolean isImported(BWObject object) throws MIRException
	{
		MIMBCacheResourceFile resource = getCacheResource((MIRStoreContent) getMIRFolderContent(object));
		return resource.isWritten(); 
	}

	/**
	 * Resolves the cache resource once per content and memoizes it in indexes. Later calls return
	 * the same object, so its written flag reflects earlier imports. An IOException from the cache
	 * is rethrown as MIRException.
	 */
	private MIMBCacheResourceFile getCacheResource(MIRContent content) throws MIRException
	{
		MIMBCacheResourceFile resource = indexes.getResource(content);
		if (resource == null)
		{
			try
			{
				resource = cache.getXmiFile(content.getNativeId(), content.getLastModificationTime());
			}
			catch (IOException ex)
			{
				throw new MIRException(ex);
			}
			indexes.addResource(content, resource);
		}
		return resource;
	}

	@SuppressWarnings("unchecked")
	private void importInfoObjects(BWInfoObjects objects) throws MIRException
	{
		shortTexts = (BWInfoObject)getBWObject(shortTextsId);
		mediumTexts = (BWInfoObject)getBWObject(mediumTextsId);
		longTexts = (BWInfoObject)getBWObject(longTextsId);

		langu = (BWInfoObject)getBWObject(languId);
		date = (BWInfoObject)getBWObject(dateId);
		dateFrom = (BWInfoObject)getBWObject(dateFromId);
		dateTo = (BWInfoObject)getBWObject(dateToId);

		List<BWInfoObject> toBeImported = new ArrayList<BWInfoObject>();
		// InfoObjects without a folder content, or whose cache resource is already written, are
		// dropped here and get no details loaded.
		for (BWInfoObject iobj : objects.getItems())
		{
			MIRContent mirFolderContent = (MIRContent) getMIRFolderContent(iobj.getObjectId());
			if (mirFolderContent == null || getCacheResource(mirFolderContent).isWritten())
				continue;
			toBeImported.add(iobj);
		}

		objects.setDetails(toBeImported);

		for (BWInfoObject iobj : objects.getItems())
		{
			BWInfoObject.InfoObjectDetails details = iobj.getDetails();
			Set<BWInfoObject.Attribute> attrs = details.getAttributes();
			// Each flag appends its helper InfoObject after the existing attributes, so positions
			// keep counting up. For example, 3 attributes plus short and medium texts give
			// positions 4 and 5. A helper that isn't in the repository is skipped and takes no
			// position.
			if (details.hasShortTexts && shortTexts != null)
				attrs.add(new BWInfoObject.Attribute(shortTexts, (short)(attrs.size() + 1)));
			if (details.hasMediumTexts && mediumTexts != null)
				attrs.add(new BWInfoObject.Attribute(mediumTexts, (short)(attrs.size() + 1)));
			if (details.hasLongTexts && longTexts != null)
				attrs.add(new BWInfoObject.Attribute(longTexts, (short)(attrs.size() + 1)));
			if (details.isLanguageDependent && langu != null)
				attrs.add(new BWInfoObject.Attribute(langu, (short)(attrs.size() + 1)));
			if (details.isTimeDependent && dateFrom != null)
				attrs.add(new BWInfoObject.Attribute(dateFrom, (short)(attrs.size() + 1)));
			if (details.isTimeDependent && dateTo != null)
				attrs.add(new BWInfoObject.Attribute(dateTo, (short)(attrs.size() + 1)));
		}

		IBWImport importer = new IBWImport() {
			public MIRModel importIntoMir(BWObject object, MIRFolderContent content) throws MIRException
			{
				return importInfoObject((BWInfoObject)object, (MIRStoreContent)content);
			}
		};

		// import short, medium and long texts first
		importBWObjectWithCache(importer, shortTexts, true);
		importBWObjectWithCache(importer, mediumTexts, true);
		importBWObjectWithCache(importer, longTexts, true);

		// import several others
		importBWObjectWithCache(importer, langu, true);
		importBWObjectWithCache(importer, date, true);
		importBWObjectWithCache(importer, dateFrom, true);
		importBWObjectWithCache(importer, dateTo, true);

		// Works on a copy, so the pass sets can be swapped without touching objects' item list.
		HashSet<BWInfoObject> delayedImport = new HashSet<BWInfoObject>(objects.getItems());
		HashSet<BWInfoObject> newDelayedImport = new HashSet<BWInfoObject>();

		// Objects whose parent InfoObject isn't imported yet are retried in the next pass.
		boolean allImported;
		// Every InfoObject whose parent InfoObject is already written is imported in this pass.
		// The others are carried into the next pass through newDelayedImport.
		do
		{
			allImported = true;
			for (BWInfoObject iobj : delayedImport)
				if (hasIncompleteInfoObjectDependencies(iobj))
				{
					newDelayedImport.add(iobj);
					allImported = false;
				}
				else
				{
					allImported = false;
					importBWObjectWithCache(importer, iobj, true);
				}
			delayedImport = newDelayedImport;
			newDelayedImport = new HashSet<BWInfoObject>();
		} while (!allImported);

		for(BWInfoObject iobj: delayedImport)
			iobj.clearDetails();

		// Drops the memoized cache resources once the InfoObject import is done.
		indexes.clearIndexes();
	}

}
