package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWBexWebTemplates;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWCrystalReports;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWEnterpriseReports;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWQueryViews;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWWebTemplates;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWWorkbooks;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWBexWebTemplate;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWCrystalReport;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWEnterpriseReport;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryView;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWReport;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWWebTemplate;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWWorkbook;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.messages.MIRSapBw.MBI_SAPBW;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MIRSapBwJcoImport extends JavaBridge implements MultiModelImport, ModelTest, IDBCaller
{
	/**
	 * Maps BW object ids to their MIR contents and BW objects. It is filled by setIndex and read
	 * by every stitching step.
	 */
	private final IndexManager indexes = new IndexManager();
	private MIRDataTypeConverter dataTypeConverter;
	/**
	 * technical name format option
	 */
	private String bo_techName = ""; //$NON-NLS-1$


	/**
	 * import BW Query Views
	 * 
	 * @param views
	 * @throws MIRException
	 */
	private void importQueryViews(BWQueryViews views)
			throws MIRException
	{
		// Each importer casts to its concrete type. A BWObject of another subtype would throw
		// ClassCastException.
		IBWImport importer = new IBWImport()
		{

			@Override
			public MIRStoreModel importIntoMir(BWObject object, MIRFolderContent parent)
					throws MIRException
			{
				BWQueryView view0 = (BWQueryView) object;
				MIRStoreContent sc0 = (MIRStoreContent) parent;
				return importQueryView(view0, sc0);
			}

		};
		importBWObjectsWithCache(importer, views);
	}
	
	
	/**
	 * import BW Query View
	 * 
	 * @param view
	 * @param parent
	 * @return
	 * @throws MIRException
	 */
	private MIRStoreModel importQueryView(BWQueryView view, MIRStoreContent parent)
			throws MIRException
	{
		// The model gets the view's common properties before the connections to its sources are
		// built.
		MIRStoreModel model0 = initModel(new MIRStoreModel());
		setCommon(model0, view);
		importBWItem(view, parent, model0, true, view.getReceiveDataFrom(), null);
		return model0;
	}

	
	/**
	 * 
	 * @param workbooks
	 * @throws MIRException
	 */
	private void importWorkbooks(BWWorkbooks workbooks) throws MIRException
	{
		IBWImport importer = new IBWImport()
		{
			@Override
			public MIRStoreModel importIntoMir(BWObject object, MIRFolderContent parent) throws MIRException
			{
				BWWorkbook wb0 = (BWWorkbook) object;
				MIRStoreContent sc0 = (MIRStoreContent) parent;
				return importReport(wb0, sc0);
			}
		};
		importBWObjectsWithCache(importer, workbooks);
	}

	
	/**
	 * 
	 * @param templates
	 * @throws MIRException
	 */
	private void importWebTemplates(BWWebTemplates templates) throws MIRException
	{
		IBWImport importer = new IBWImport()
		{
			@Override
			public MIRStoreModel importIntoMir(BWObject object, MIRFolderContent parent) throws MIRException
			{
				BWWebTemplate wt0 = (BWWebTemplate) object;
				MIRStoreContent sc0 = (MIRStoreContent) parent;
				return importReport(wt0, sc0);
			}
		};
		importBWObjectsWithCache(importer, templates);
	}

	
	/**
	 * 
	 * @param templates
	 * @throws MIRException
	 */
	private void importBexWebTemplates(BWBexWebTemplates templates) throws MIRException
	{
		// Filter out all item that are already in the cache
		List<BWBexWebTemplate> toImport = new ArrayList<BWBexWebTemplate>();
		// Keeps only templates that have indexed content whose cache resource is not yet written.
		// Templates with no indexed content are dropped completely, and setDetails replaces the
		// items the loop below walks.
		for (BWBexWebTemplate item : templates.getItems())
		{
			MIRContent content = null;
			content = (MIRContent) getMIRFolderContent(item.getObjectId());
			if (content == null)
				continue;
			if (getCacheResource(content).isWritten())
				continue;
			toImport.add(item);
		}
		templates.setDetails(toImport);

		IBWImport importer = new IBWImport()
		{
			@Override
			public MIRStoreModel importIntoMir(BWObject object, MIRFolderContent parent) throws MIRException
			{
				BWBexWebTemplate wt0 = (BWBexWebTemplate) object;
				MIRStoreContent sc0 = (MIRStoreContent) parent;
				return importReport(wt0, sc0);
			}
		};
		
		// Import each template after the templates of the same type it receives data from.
		for (BWObject rootNode : templates.getItems())
		{
			Set<BWObject> set = new HashSet<BWObject>();
			set.add(rootNode);
			importBWObjectHierarchyRecursively(rootNode, importer, set);
		}
		// This runs after every root is handled, because each recursive import looks up its
		// sources through these indexes.
		indexes.clearIndexes();
	}

	
	/**
	 * 
	 * @param report
	 * @param parent
	 * @return
	 * @throws MIRException
	 */
	private MIRStoreModel importReport(BWReport report, MIRStoreContent parent) throws MIRException
	{
		MIRStoreModel model0 = initModel(new MIRStoreModel());
		setCommon(model0, report);
		
		model0.setStoreType((byte) 1);
		MIROlapSchema olapSchema = getOlapSchema(model0);

		MIRDataTypeLib.setDataStore(model0, dataTypeConverter.getTargetDataStore());

		boolean dimensionCreated = false;
		// Each source must already be imported and cached. Otherwise it is skipped, with a warning
		// only when it is not indexed at all.
		for (BWObjectDependency id0 : report.getReceiveDataFrom())
		{
			MIRStoreContent sc0 = (MIRStoreContent) getMIRFolderContent(id0);
			if (sc0 == null)
			{
				MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(id0.getName(), id0.getType(), report.getName(), report
						.getType());
				continue;
			}
			MIRStoreModel model1 = (MIRStoreModel) loadModelFromCache(sc0);
			if (model1 == null)
				continue;
			MIRConnectionPackage connectionPackage0 = loadStitching(parent, model0, sc0, true, null,
					(Collection<String>) null);
			for (Iterator iter0 = connectionPackage0.getNamespaceElementIterator(); iter0.hasNext();)
			{
				MIRClassifier element0 = (MIRClassifier) iter0.next();
				if (!(element0 instanceof MIRDimension))
					continue;
				// Dimensions that come from report-type sources are not copied into this report.
				if (id0.getType().equals(BWObjectType2.BEXWEBTEMPLATE.getStrValue()) || //
						id0.getType().equals(BWObjectType2.WEBTEMPLATE3X.getStrValue()) || //
						id0.getType().equals(BWObjectType2.CRYSTALREPORT.getStrValue()) || //
						id0.getType().equals(BWObjectType2.EXCELWORKBOOK.getStrValue()) || //
						id0.getType().equals(BWObjectType2.ENTERPRISEREPORT.getStrValue()))
					continue;
				// With no data provider registered for this source, one is built from the source
				// dimension's physical name and description.
				Collection<BWReport.DataProvider> dps = report.getDataProvider(id0);
				if (dps == null)
				{
					dps = new ArrayList<BWReport.DataProvider>();
					dps.add(new BWReport.DataProvider(element0.getPhysicalName(), element0.getDescription()));
				}
				for (BWReport.DataProvider dp : dps)
				{
					// Data providers with the same id across several sources share one dimension
					// and collect all their features.
					MIRClassifier dimension = getClassifierByTechnicalName(olapSchema, dp.getId());
					if (dimension == null)
					{
						dimension = new MIRDimension();
						dimension.setFrom(element0);
						dimension.setNativeType("DataProvider"); //$NON-NLS-1$
						dimension.setNativeId(""); //$NON-NLS-1$
						dimension.setDescription(dp.getName());
						dimension.setName(getName(dp.getId(), dp.getName()));
						dimension.setPhysicalName(dp.getId());
						olapSchema.addNamespaceElementUniqueName(dimension);
					}

					for (Iterator iterator = element0.getFeatureIterator(); iterator.hasNext();)
					{
						MIRFeature feature = (MIRFeature) iterator.next();
						// Conditions are not copied. A null from copyFeature skips the feature,
						// and addSourceFeature records the copy's origin for lineage.
						if (feature instanceof MIRCondition)
							continue;
						MIRFeature copy = copyFeature(dimension, feature, olapSchema.getStoreModel());
						if (copy == null)
							continue;
						dimension.addFeatureUniqueName(copy);
						addSourceFeature(getFeatureMap(copy), feature);
					}
				}
			}
		}
		
		if (!dimensionCreated)
		{
			MIRDimension dimension = new MIRDimension();
			setCommon(dimension, report);
			dimension.setNativeId(report.getNativeId());
			olapSchema = getOlapSchema(model0);
			olapSchema.addNamespaceElementUniqueName(dimension);
		}
		
		return model0;
	}

	
	/**
	 * 
	 * @param object
	 * @param importer
	 * @param handledObjects
	 * @throws MIRException
	 */
	private void importBWObjectHierarchyRecursively(BWObject object, IBWImport importer, Set<BWObject> handledObjects) throws MIRException
	{
		// A null comes from a dependency with no indexed BW object. A complete object is one
		// already imported from another root or branch, and this check also ends the recursion.
		if (object == null || object.isComplete())
			return;

		// Only sources of the object's own type are imported first. Sources of other types are not
		// ordered here.
		Set<BWObjectDependency> dependencies = getReferencesByType(object.getReceiveDataFrom(), object.getType());
		if (dependencies.size() > 0)
		{
			for (BWObjectDependency dep : dependencies)
			{
				BWObject obj1 = getBWObject(dep);

				// Use a copy of the handled objects set!
				Set<BWObject> uniqueSet = new HashSet<BWObject>(handledObjects);

				// Only process the dependency if its not in the parent set.
				if (uniqueSet.add(obj1))
				{
					importBWObjectHierarchyRecursively(obj1, importer, uniqueSet);
				}
				else
				{
					MBI_SAPBW.WRN_SELFREFERENCED_ENTITY.log(dep.getName(), dep.getType(), object.getName(), object.getType());
					// This removes the cyclic source so the report is not stitched to it later.
					// The loop runs over the filtered set built by getReferencesByType, so
					// removing from the list does not disturb the iteration.
					object.getReceiveDataFrom().remove(dep);
				}
			}
		}

		importBWObjectWithCache(importer, object, true);
		object.setComplete(true);
	}

	
	/**
	 * 
	 * @param dependencies
	 * @param referencedObjectType
	 * @return
	 */
	private Set<BWObjectDependency> getReferencesByType(List<BWObjectDependency> dependencies,
			String referencedObjectType)
	{
		Set<BWObjectDependency> output = new HashSet<BWObjectDependency>();
		for (BWObjectDependency dep : dependencies)
			if (dep.getType().equals(referencedObjectType))
				output.add(dep);
		return output;
	}



	/**
	 * 
	 * @param reports
	 * @throws MIRException
	 */
	private void importCrystalReports(BWCrystalReports reports) throws MIRException
	{
		IBWImport importer = new IBWImport()
		{
			@Override
			public MIRStoreModel importIntoMir(BWObject object, MIRFolderContent parent)
					throws MIRException
			{
				BWCrystalReport report0 = (BWCrystalReport) object;
				MIRStoreContent sc0 = (MIRStoreContent) parent;
				return importReport(report0, sc0);
			}
		};
		importBWObjectsWithCache(importer, reports);
	}

	
	/**
	 * 
	 * @param reports
	 * @throws MIRException
	 */
	private void importEnterpriseReports(BWEnterpriseReports reports)
			throws MIRException
	{
		IBWImport importer = new IBWImport()
		{
			@Override
			public MIRStoreModel importIntoMir(BWObject object, MIRFolderContent parent)
					throws MIRException
			{
				BWEnterpriseReport report0 = (BWEnterpriseReport) object;
				MIRStoreContent sc0 = (MIRStoreContent) parent;
				return importReport(report0, sc0);
			}
		};
		importBWObjectsWithCache(importer, reports);
	}

	

	/**
	 * 
	 * @param object
	 * @return
	 * @throws MIRException
	 */
	private MIRContent importBWItemWithModelBase(BWObject object) throws MIRException
	{
		MIRContent output = createMirContent(object);
		return output;
	}

	
	/**
	 * 
	 * @param object
	 * @return
	 */
	private MIRStoreContent createMirContent(BWObject object)
	{
		// The new content is registered in the indexes so that later objects can find it as a
		// source through getMIRFolderContent.
		MIRStoreContent output = new MIRStoreContent();
		setCommon(output, object);
		setIndex(object, output);
		return output;
	}

	
	/**
	 * 
	 * @param object
	 * @param output
	 * @param model
	 * @param includeDimensions
	 * @param dependencies
	 * @param morphologyConstraints
	 * @throws MIRException
	 */
	private void importBWItem(BWObject object, MIRStoreContent output, MIRStoreModel model,
			boolean includeDimensions, List<BWObjectDependency> dependencies,
			Collection<String> morphologyConstraints) throws MIRException
	{
		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());
		boolean dimensionCreated = false;
		for (BWObjectDependency dep : dependencies)
		{
			boolean success = createStoreConnection(object, output, model, includeDimensions, dep, true, null,
					morphologyConstraints);
			dimensionCreated = dimensionCreated || success;
		}
		// This fallback guarantees at least one dimension when dimensions are requested and no
		// source could be connected.
		if (!dimensionCreated && includeDimensions)
		{
			MIRDimension dimension = new MIRDimension();
			setCommon(dimension, object);
			dimension.setNativeId(object.getNativeId());
			MIROlapSchema olapSchema = getOlapSchema(model);
			olapSchema.addNamespaceElementUniqueName(dimension);
		}
	}

	
	/**
	 * 
	 * @param object
	 * @param output
	 * @param model
	 * @param includeDimensions
	 * @param dep
	 * @param useMorphologicalPath
	 * @param morphConstraint
	 * @param morphologyConstraints
	 * @return
	 * @throws MIRException
	 */
	private boolean createStoreConnection(BWObject object, MIRContent output, MIRStoreModel model,
			boolean includeDimensions, BWObjectId dep, boolean useMorphologicalPath, String morphConstraint,
			Collection<String> morphologyConstraints) throws MIRException
	{
		MIRStoreContent sc0 = (MIRStoreContent) getMIRFolderContent(dep);
		if (sc0 == null)
		{
			MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(dep.getName(), dep.getType(), object.getName(), object.getType());
			return false;
		}
		MIRStoreModel model1 = (MIRStoreModel) loadModelFromCache(sc0);
		if (model1 == null)
			return false;

		BWObject item0 = null;

		// The cached content has another native type than the dependency: stitch from the master source model
		// of the BW object instead
		if (!sc0.getNativeType().equals(getNativeType(dep)))
			item0 = getBWObject(dep);

		MIRConnectionPackage connectionPackage0;
		if (item0 == null)
			connectionPackage0 = loadStitching(output, model, sc0, useMorphologicalPath, morphConstraint,
					morphologyConstraints);
		else
			connectionPackage0 = loadStitchingFromMasterSourceModel(output, model, sc0, useMorphologicalPath,
					morphConstraint, morphologyConstraints, item0);

		
		if (includeDimensions)
		{
			MIROlapSchema olapSchema = getOlapSchema(model);
			for (Iterator iter0 = connectionPackage0.getNamespaceElementIterator(); iter0.hasNext();)
			{
				MIRClassifier element0 = (MIRClassifier) iter0.next();
				if (!(element0 instanceof MIRDimension))
					continue;
				// The lookup uses the object's technical name, so every dependency feeds features
				// into one dimension named after the object.
				MIRClassifier dimension = getClassifierByTechnicalName(olapSchema,
						object.getTechnicalName());
				if (dimension == null)
				{
					dimension = new MIRDimension();
					setCommon(dimension, object);
					dimension.setNativeId(object.getNativeId());
					olapSchema.addNamespaceElementUniqueName(dimension);
				}

				for (Iterator iterator = element0.getFeatureIterator(); iterator.hasNext();)
				{
					MIRFeature feature = (MIRFeature) iterator.next();
					if (feature instanceof MIRCondition)
						continue;

					MIRFeature copy = copyFeature(dimension, feature, olapSchema.getStoreModel());
					if (copy == null)
						continue;
					dimension.addFeatureUniqueName(copy);
					addSourceFeature(getFeatureMap(copy), feature);
				}
			}

		}
		// Returns true once the source model is loaded, even when no dimension feature was copied.
		// It returns false only when the source is not indexed (a warning is logged) or is not in
		// the cache.
		return true;
	}
	
	
	/**
	 * @param object
	 * @return
	 */
	private MIRFolderContent getMIRFolderContent(BWObject object)
	{
		return indexes.getMIRFolderContent(object);
	}
	
	
	/**
	 * @param dep
	 * @return
	 */
	private MIRFolderContent getMIRFolderContent(BWObjectId dep)
	{
		return indexes.getMIRFolderContent(dep);
	}
	
	
	/**
	 * @param dep
	 * @return
	 */
	private BWObject getBWObject(BWObjectId dep)
	{
		return indexes.getBWObject(dep);
	}
	
	
	/**
	 * @param mbObject
	 * @param content
	 */
	private void setIndex(BWObject mbObject, MIRFolderContent content)
	{
		indexes.addMirObject(mbObject.getObjectId(), content);
	}
	
	
	/**
	 * Builds the item name from the technical name and the description, following the technical name
	 * format option. Returns the description when there is no technical name.
	 */
	private String getName(String technicalName, String description)
	{
		// A null or empty technical name returns the description unchanged, even if it is null.
		// For example, with "0CUST" and "Customer" the results are: key-text gives
		// "[0CUST]Customer", text-key gives "Customer[0CUST]", text_key gives "Customer_0CUST" (or
		// just "0CUST" when the description is empty), and any other option gives "[0CUST]".
		if (technicalName == null || technicalName.length() == 0) return description;
		if (description == null) description = ""; //$NON-NLS-1$
		
		if (bo_techName.equals(MBI_SAPBW.BP_TECH_NAME_ENUM_KEY_TEXT.getId()))
		{
			return String.format("[%s]%s", technicalName, description);
		}
		else if (bo_techName.equals(MBI_SAPBW.BP_TECH_NAME_ENUM_TEXT_KEY.getId()))
		{
			return String.format("%s[%s]", description, technicalName);
		}
		else if (bo_techName.equals(MBI_SAPBW.BP_TECH_NAME_ENUM_TEXT_UND_KEY.getId()))
		{
			// text_key
			if (description.length() > 0) return String.format("%s_%s", description, technicalName);
			// key
			else return technicalName;
		}
		else
		{
			// key
			return String.format("[%s]", technicalName);
		}
	}
	

	/**
	 * Perform the test operation attached to the current import bridge.
	 * 
	 * @param options
	 *           The set of options to use to execute the test.
	 * @return true once the connection could be opened and closed.
	 * @exception MIRException
	 */
	public boolean test(BridgeOptions options) throws MIRException
	{
		// Options are decoded before connecting because the connection is built from them.
		decodeOptions(options);
		connect();
		// disconnect.
		disconnect();
		// Returns true whenever connect and disconnect return without throwing.
		return true;
	}
	

	/**
	 * Predicate on features, used when stitching
	 */
	private interface IFeaturePredicate
	{
		boolean checkCondition(MIRFeature feature); // test feature condition
	}


}
