package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWAggregates;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWAggregationLevels;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWApplications;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWBexWebItems;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWBexWebTemplates;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWContainerBase;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWCrystalReports;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWDataSourceApplications;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWDataSources;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWDataSources3x;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWDataStoreObjects;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWEnterpriseReportElements;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWEnterpriseReports;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoAreas;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoCubes;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoObjectCatalogs;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoObjects;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoSetQueries;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoSets;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoSetsClassic;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoSources;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoSources3x;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoSpokes;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWMultiProviders;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWOpenHubs;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWQueries;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWQueryViews;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWRoles;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWSourceSystems;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWTransferRules;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWTransformations;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWUpdateRules;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWWebTemplateItems;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWWebTemplates;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWWorkbooks;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSource;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSource3x;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSourceApplication;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWSourceSystem;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Bridge that holds one container per BW object type. Containers that depend on others take them
 * in their constructors, and initContainers registers every container with the index manager.
 */
public class MIRSapBwJcoImport extends JavaBridge implements MultiModelImport, ModelTest, IDBCaller {

	private MIRMixManager xmiManager = null;

	private final BWSourceSystems sourceSystems = new BWSourceSystems(this);
	private final BWApplications applications = new BWApplications(this);
	/**
	 * Field initializers run in textual order, so applications and sourceSystems must stay
	 * declared above this line. If they moved below, this container would receive null for them.
	 */
	private final BWDataSourceApplications dsApplications = new BWDataSourceApplications(this, null, applications,
			sourceSystems);

	private final BWInfoAreas infoAreas = new BWInfoAreas(this);
	private final BWRoles roles = new BWRoles(this);

	private final BWInfoCubes infoCubes = new BWInfoCubes(this);
	private final BWAggregationLevels aggregationLevels = new BWAggregationLevels(this);
	private final BWAggregates aggregates = new BWAggregates(this);
	private final BWDataStoreObjects odsos = new BWDataStoreObjects(this);
	private final BWInfoObjects infoObjects = new BWInfoObjects(this);
	/**
	 * Depends on odsos, infoObjects and infoCubes, which are initialized above. The same ordering
	 * rule applies to bexWebTemplates, the data source containers, transferRules, transformations,
	 * updateRules and webTemplates.
	 */
	private final BWInfoSets infoSets = new BWInfoSets(this, odsos, infoObjects, infoCubes);
	private final BWMultiProviders mProviders = new BWMultiProviders(this);
	private final BWOpenHubs oHubs = new BWOpenHubs(this);

	private final BWInfoSources iSources = new BWInfoSources(this);
	private final BWInfoSources3x iSources3x = new BWInfoSources3x(this);

	private final BWInfoObjectCatalogs iObjectCatalogs = new BWInfoObjectCatalogs(this);
	private final BWWorkbooks workbooks = new BWWorkbooks(this);

	private final BWQueries queries = new BWQueries(this, infoObjects, iProviders);
	private final BWQueryViews queryViews = new BWQueryViews(this);
	private final BWEnterpriseReports enterpriseReports = new BWEnterpriseReports(this);
	private final BWCrystalReports crystalReports = new BWCrystalReports(this);
	private final BWBexWebTemplates bexWebTemplates = new BWBexWebTemplates(this, queries);

	private final BWDataSources dataSources = new BWDataSources(this, sourceSystems);
	private final BWDataSources3x dataSources3x = new BWDataSources3x(this, sourceSystems);
	private final BWTransferRules transferRules = new BWTransferRules(this, dataSources3x, sourceSystems);
	private final BWTransformations transformations = new BWTransformations(this, dataSources3x, dataSources);
	private final BWUpdateRules updateRules = new BWUpdateRules(this, infoCubes, odsos, infoObjects, iSources3x);

	private final BWInfoSpokes infoSpokes = new BWInfoSpokes(this);
	private final BWInfoSetsClassic infoSetsClassic = new BWInfoSetsClassic(this);
	private final BWInfoSetQueries infoSetQueries = new BWInfoSetQueries(this);
	private final BWBexWebItems bexWebItems = new BWBexWebItems(this);
	private final BWEnterpriseReportElements enterpriseReportElements = new BWEnterpriseReportElements(this);
	private final BWWebTemplateItems webTemplateItems = new BWWebTemplateItems(this);
	private final BWWebTemplates webTemplates = new BWWebTemplates(this, queries);

	private final IndexManager indexes = new IndexManager();
	private MIRDataTypeConverter dataTypeConverter;

	/**
	 * Details are loaded for every data source application, data source and source system before
	 * the loop. The per-system lookups below rely on those details already being present.
	 */
	private void importSourceSystemDetails(BWSourceSystems sourceSystems,
			BWDataSources dataSources, BWDataSources3x dataSources3x,
			BWDataSourceApplications dataSourceApplications)
			throws MIRException {
		dataSourceApplications.setDetails(dataSourceApplications.getItems());
		dataSources.setDetails(dataSources.getItems());
		dataSources3x.setDetails(dataSources3x.getItems());
		sourceSystems.setDetails(sourceSystems.getItems());
		for (BWSourceSystem sourceSystem : sourceSystems.getItems()) {
			// Null entries in the source system list are skipped rather than failing the whole
			// import.
			if (sourceSystem == null) {
				continue;
			}
			Set listDSApp = dataSourceApplications.getItemsBySourceSystem(sourceSystem.getName());
			Collection listDS = dataSources.getDataSources(sourceSystem.getName());
			Collection listDS3x = dataSources3x.getDataSources(sourceSystem.getName());
			MIRStoreContent folderContent = (MIRStoreContent) getMIRFolderContent(sourceSystem.getObjectId());
			MIMBCacheResourceFile resource = null;
			File modelFile = null;
			try {
				resource = getCacheResource(folderContent);
				// Builds one store model per source system and writes it to the cache resource.
				// The cached file is then copied into the working directory of this folder.
				MIRModel model = importSourceSystem(sourceSystem, folderContent,
						listDSApp, listDS, listDS3x);
				MIRTypeLib.factorizeTypes(model);
				validate(model);
				MIRMIXExport exporter = new MIRMIXExport();
				exporter.run(resource.getFile(), model,
						MIRLogger.getLogger());
				modelFile = resource.setWritten();
				// The in-memory model is deleted as soon as it is exported, so only one source
				// system's model is held at a time.
				model.delete();
				model = null;
				File workingDirFile = xmiManager.getFile(folderContent);
				// A failed copy is reported as an IOException. That exception becomes a
				// MIRException and stops the remaining source systems.
				if (!MIRBridgeLib.copyFile(modelFile, workingDirFile))
					throw new IOException(BLIB.DBG_ERROR_COPYING_FILE.getMessage(modelFile.getAbsolutePath(), workingDirFile.getAbsolutePath()));
				// The model key is the modification time of the cached file, so a rewritten file
				// yields a new key.
				folderContent.setModelKey(MIRBridgeLib.getLastModificationTime(modelFile));
			} catch (IOException e) {
				throw new MIRException(e);
			}
		}
		// Indexes are cleared only after every source system succeeded. An exception above leaves
		// them populated.
		indexes.clearIndexes();
	}

	/**
	 * Applications are imported first so their packages exist when data sources are added. Empty
	 * packages are removed only after both data source kinds are in.
	 */
	protected MIRStoreModel importSourceSystem(BWSourceSystem bwSystem,
			MIRStoreContent folderContent, Collection<BWDataSourceApplication> listDSApp,
			Collection<BWDataSource> listDS, Collection<BWDataSource3x> listDS3x)
			throws MIRException {
		MIRStoreModel model = initModel(new MIRStoreModel());
		setCommon(model, bwSystem);
		MIRDataTypeLib.setDataStore(model, this.dataTypeConverter.getTargetDataStore());

		// Set model type
		if (bwSystem.getSourceSystemType() == BWSourceSystem.BWSourceSystemType.FILE)
			model.setStoreType((byte) 2);
		else
			model.setStoreType((byte) 0);

		// Set database system
		BWSourceSystem.DatabaseSystem db = BWSourceSystem.DatabaseSystem.getFromSapName(bwSystem.getDbms());
		// An unrecognized DBMS leaves the model's system type unset.
		if (db != BWSourceSystem.DatabaseSystem.Unknown)
			model.setSystemType(db.getMirName());

		// import source system's entities
		Map<BWDataSourceApplication, MIRDesignPackage> dsApps = importDataSourceApplications(bwSystem, model, listDSApp);
		importDataSources(listDS, model, dsApps);
		importDataSources3x(listDS3x, model, dsApps);
		cleanupDataSourceApplications(model);
		return model;
	}

	private void importDataSources3x(Collection<BWDataSource3x> listDS3x,
			MIRStoreModel model, Map<BWDataSourceApplication, MIRDesignPackage> dsApps)
			throws MIRException {
		if (listDS3x == null)
			return;
		for (BWDataSource3x ds : listDS3x) {
			importDataSource3x(ds, model, dsApps);
		}
	}

	private void importDataSources(Collection<BWDataSource> listDS,
			MIRStoreModel model, Map<BWDataSourceApplication, MIRDesignPackage> dsApps)
			throws MIRException {
		if (listDS == null)
			return;
		for (BWDataSource ds : listDS) {
			importDataSource(ds, model, dsApps);
		}
	}

	/**
	 * Two passes are used. The first creates a package for every application, so the second can
	 * find an owner's package regardless of list order. A null list yields an empty map.
	 */
	private Map<BWDataSourceApplication, MIRDesignPackage> importDataSourceApplications(BWSourceSystem bwSystem,
			MIRStoreModel model, Collection<BWDataSourceApplication> listDSApp) {
		Map<BWDataSourceApplication, MIRDesignPackage> map = new HashMap<BWDataSourceApplication, MIRDesignPackage>();

		if (listDSApp == null)
			return map;
		// traverse all ds applications first to build the mapping
		for (BWDataSourceApplication dsApp : listDSApp) {
			MIRDesignPackage pkg = new MIRDesignPackage();
			setCommon(pkg, dsApp);
			map.put(dsApp, pkg);
		}
		// traverse all ds applications to create the hierarchy
		for (BWDataSourceApplication dsApp : listDSApp) {
			MIRDesignPackage pkg = map.get(dsApp);
			boolean ownerExists = false;
			for (BWObjectDependency dep : dsApp.getDependents()) {
				if (dep.getType().equals(BWObjectType2.DSAPPLICATION.getStrValue())) {
					BWDataSourceApplication depdsApp = (BWDataSourceApplication) getBWObject(dep);
					// fall back to the "nodes not connected" application of this source system
					if (depdsApp == null)
						depdsApp = (BWDataSourceApplication) getBWObject(new BWObjectId(BWDataSourceApplications.getApplicationId("NODESNOTCONNECTED", bwSystem.getName()), dep.getType()));
					if (depdsApp == null)
						continue;
					// Owners that belong to a different source system are absent from this map and
					// are ignored.
					MIRDesignPackage apppkg = map.get(depdsApp);
					if (apppkg == null)
						continue;
					// The package is attached under every owner that resolves. Only when none does
					// is it placed at the model root.
					apppkg.addNamespaceElementUniqueName(pkg);
					ownerExists = true;
				}
			}
			if (!ownerExists)
				model.addDesignPackageUniqueName(pkg);
		}
		return map;
	}

	/**
	 * Removes top-level packages that are empty after their subtrees have been cleaned. Deletion
	 * waits until iteration ends so the model's package collection is not changed mid-iteration.
	 */
	private void cleanupDataSourceApplications(MIRStoreModel model) {
		Iterator iter = model.getDesignPackageIterator();
		List<MIRNamespaceElement> packagesToRemove = new ArrayList<MIRNamespaceElement>();
		while (iter.hasNext()) {
			MIRDesignPackage pkg = (MIRDesignPackage) iter.next();
			if (cleanupDesignPackage(pkg)) {
				// package is empty, let's delete it.
				packagesToRemove.add(pkg);
			};
		}
		for (MIRNamespaceElement pkg : packagesToRemove) {
			pkg.delete();
		}
	}

	/**
	 * Works post-order: children are cleaned first, so a package holding only empty packages ends
	 * up empty itself. Returns true when nothing is left, and the caller then deletes this
	 * package.
	 */
	private boolean cleanupDesignPackage(MIRDesignPackage pkg) {
		Iterator iter = pkg.getNamespaceElementIterator();
		List<MIRNamespaceElement> packagesToRemove = new ArrayList<MIRNamespaceElement>();
		while (iter.hasNext()) {
			MIRNamespaceElement ns = (MIRNamespaceElement) iter.next();
			if (ns instanceof MIRDesignPackage) {
				MIRDesignPackage childPkg = (MIRDesignPackage) ns;
				if (cleanupDesignPackage(childPkg)) {
					// package is empty, let's delete it.
					packagesToRemove.add(ns);
				};
			}
		}
		for (MIRNamespaceElement ns : packagesToRemove) {
			ns.delete();
		}
		if (pkg.getNamespaceElementCount() == 0)
			return true;
		return false;
	}

	/**
	 * Maps object type, then entity name, to the custom feature mapping items for that object.
	 */
	private Map<BWObjectType2, Map<String, Collection<FeatureMappingItem>>> featureMappingRules = new HashMap<BWObjectType2, Map<String, Collection<FeatureMappingItem>>>();
	private long lastModifiedMapping = 0;

	/**
	 * A null or empty file name means no custom mapping. Rules are added to the existing map and
	 * never replaced, so items for the same entity name accumulate.
	 */
	private void processManualFeatureMapping(String configFileName) throws MIRException {
		if (configFileName == null || configFileName.length() == 0)
			return;

		ConfigurationReader_XML reader = new ConfigurationReader_XML(configFileName);
		Collection<FeatureMappingItem> customFeatureMapping = reader.getFeatureMappingItems();
		lastModifiedMapping = reader.get_lastModified();

		// convert the custom feature mapping information to an internal format where objects are mapped w.r.t. object types
		for (FeatureMappingItem item : customFeatureMapping) {
			BWObjectType2 type = BWObjectType2.getValue(item.getEntityId().getType());
			// Entries whose type cannot be resolved are logged and skipped, not treated as errors.
			if (type == BWObjectType2.UNDEFINED) {
				BLIB.DBG_DEBUG.log(String.format("cannot read entity type \"%s\" from the configuration file with the custom mapping rule", item.getEntityId().getType()));
				continue;
			}

			Map<String, Collection<FeatureMappingItem>> entityMapping = featureMappingRules.get(type);
			if (entityMapping == null) {
				entityMapping = new HashMap<String, Collection<FeatureMappingItem>>();
				featureMappingRules.put(type, entityMapping);
			}

			Collection<FeatureMappingItem> objectMapping = entityMapping.get(item.getEntityId().getName());
			if (objectMapping == null) {
				objectMapping = new ArrayList<FeatureMappingItem>();
				entityMapping.put(item.getEntityId().getName(), objectMapping);
			}

			objectMapping.add(item);
		}
	}


	/**
	 * Associates each container with the object type of its items. Queries are registered under
	 * QUERYELEMENT.
	 */
	private void initContainers() {
		indexes.addBWContainer(sourceSystems, BWObjectType2.SOURCESYSTEM);
		indexes.addBWContainer(applications, BWObjectType2.APPLICATION);
		indexes.addBWContainer(dsApplications, BWObjectType2.DSAPPLICATION);
		indexes.addBWContainer(infoAreas, BWObjectType2.INFOAREA);
		indexes.addBWContainer(roles, BWObjectType2.ROLE);
		indexes.addBWContainer(infoCubes, BWObjectType2.INFOCUBE);
		indexes.addBWContainer(aggregates, BWObjectType2.AGGREGATE);
		indexes.addBWContainer(aggregationLevels, BWObjectType2.AGGREGATIONLEVEL);
		indexes.addBWContainer(odsos, BWObjectType2.DATASTOREOBJECT);
		indexes.addBWContainer(infoObjects, BWObjectType2.INFOOBJECT);
		indexes.addBWContainer(infoSets, BWObjectType2.INFOSET);
		indexes.addBWContainer(mProviders, BWObjectType2.MULTIPROVIDER);
		indexes.addBWContainer(oHubs, BWObjectType2.OPENHUBDEST);
		indexes.addBWContainer(iSources, BWObjectType2.INFOSOURCE);
		indexes.addBWContainer(iSources3x, BWObjectType2.INFOSOURCE3X);
		indexes.addBWContainer(iObjectCatalogs, BWObjectType2.INFOOBJECTCATALOG);
		indexes.addBWContainer(workbooks, BWObjectType2.EXCELWORKBOOK);
		indexes.addBWContainer(queries, BWObjectType2.QUERYELEMENT);
		indexes.addBWContainer(queryViews, BWObjectType2.QUERYVIEW);
		indexes.addBWContainer(enterpriseReports, BWObjectType2.ENTERPRISEREPORT);
		indexes.addBWContainer(crystalReports, BWObjectType2.CRYSTALREPORT);
		indexes.addBWContainer(bexWebTemplates, BWObjectType2.BEXWEBTEMPLATE);

		indexes.addBWContainer(dataSources, BWObjectType2.DATASOURCE);
		indexes.addBWContainer(dataSources3x, BWObjectType2.DATASOURCE3X);
		indexes.addBWContainer(transferRules, BWObjectType2.TRANSFERRULES);
		indexes.addBWContainer(transformations, BWObjectType2.TRANSFORMATION);
		indexes.addBWContainer(updateRules, BWObjectType2.UPDATERULE);
		indexes.addBWContainer(infoSpokes, BWObjectType2.INFOSPOKE);
		indexes.addBWContainer(infoSetsClassic, BWObjectType2.CLASSICINFOSET);
		indexes.addBWContainer(infoSetQueries, BWObjectType2.INFOSETQUERY);
		indexes.addBWContainer(bexWebItems, BWObjectType2.BEXWEBITEM);
		indexes.addBWContainer(enterpriseReportElements, BWObjectType2.ENTERPRISEREPORTELEMENT);
		indexes.addBWContainer(webTemplateItems, BWObjectType2.WEBITEM3X);
		indexes.addBWContainer(webTemplates, BWObjectType2.WEBTEMPLATE3X);
	}

	private void importMIRConnections(BWContainerBase<? extends BWObject> iContainer) throws MIRException {
		for (BWObject object : iContainer.getItems()) {
			importMIRConnection(object, iContainer.getContainer());
		}
	}
}
