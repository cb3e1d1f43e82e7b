package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWAggregates;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWAggregationLevels;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWApplications;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWBexWebTemplates;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWCrystalReports;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWDataSourceApplications;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWDataSources;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWDataSources3x;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWDataStoreObjects;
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
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWWebTemplates;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWWorkbooks;
import MITI.bridges.sap.bw.Import.jco.BWContainers.InfoProviders;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRSapBw.MBI_SAPBW;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Bridge that imports SAP BW metadata into one MIRDirectoryStructureModel. It runs as a
 * multi-model import and a model test, and it hands itself to every BW container as the IDBCaller.
 */
public class MIRSapBwJcoImport extends JavaBridge implements MultiModelImport,  ModelTest, IDBCaller{

    /**
     * Option values default to "" and incremental import to true; decodeOptions in run()
     * overwrites them before any of them is read.
     */
    private String bo_server = ""; //SAP application server name/IP to connect to
    private String bo_router = ""; //SAP Router String
    private String bo_systemNumber = ""; //SAP system number (instance number)
    private String bo_client = ""; //SAP client
    private String bo_language = "";
    private String bo_customMapping = "";
    private String bo_techName = "";
    private boolean bo_incrementalImport = true;    
    private String bo_dump_path = "";
    
    private boolean isOfflineMode;
    private String systemID = null;
    private MIRDirectoryStructureModel directoryStructure = null;
	private MIRMixManager xmiManager = null;
    private MIMBCache cache = null;
	
    /**
     * Field initializers run in textual order, so any container passed to another's constructor
     * must be declared above it. For example, iProviders needs infoObjects, infoCubes, odsos,
     * infoSets, mProviders and aggregationLevels to exist first, and moving one below it would
     * break that.
     */
    private final BWSourceSystems sourceSystems = new BWSourceSystems(this);
    private final BWApplications applications = new BWApplications(this);
    private final BWDataSourceApplications dsApplications = new BWDataSourceApplications(this, null, applications, sourceSystems);
    private final BWInfoAreas infoAreas = new BWInfoAreas(this);
    private final BWRoles roles = new BWRoles(this);
    private final BWInfoCubes infoCubes = new BWInfoCubes(this);    
    private final BWAggregationLevels aggregationLevels = new BWAggregationLevels(this);
    private final BWAggregates aggregates = new BWAggregates(this);
    private final BWDataStoreObjects odsos = new BWDataStoreObjects(this);
    private final BWInfoObjects infoObjects = new BWInfoObjects(this);
    private final BWInfoSets infoSets = new BWInfoSets(this, odsos, infoObjects, infoCubes);    
    private final BWMultiProviders mProviders = new BWMultiProviders(this);
    private final InfoProviders iProviders = new InfoProviders(infoObjects, infoCubes, odsos, infoSets, mProviders, aggregationLevels);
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
    private final BWWebTemplates webTemplates = new BWWebTemplates(this, queries);
    

	private MIRDataTypeConverter dataTypeConverter;
	    
	/**
	 * Both pools stay null until run() creates them after the connection step, so code that reads
	 * them earlier sees null.
	 */
	public MIRThreadPoolManager bapiThreadPoolManager = null;
    public MIRThreadPoolManager sqlThreadPoolManager = null;

    private BWInfoObject shortTexts = null;
	private BWInfoObject mediumTexts = null;
	
	private BWInfoObject longTexts = null;
	private BWInfoObject oneRowCount = null;
	private BWInfoObject langu = null;

	private BWInfoObject dateFrom = null;
	private BWInfoObject dateTo   = null;
    
	/**
	 * The import has two passes. The first block builds every container's folders and contents,
	 * and the second imports details once all structure exists. Afterwards run() disconnects,
	 * deletes orphaned connections, releases the helper InfoObjects, collects old cache files and
	 * strips unused folders, in that order.
	 */
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager xmiManager) throws MIRException {
        this.xmiManager = xmiManager;
		
		// create all xmi manager containers
        this.initContainers();
		
        MIRDataStoreVersion version = new MIRDataStoreVersion("SAP_BW", 1, 0, 0);
		this.dataTypeConverter = new MIRDataTypeConverter(version, "SAP_BW");
		
        //get model options from BridgeOptions object
		this.decodeOptions(options);

		//directories
		this.directoryStructure = this.initModel(new MIRDirectoryStructureModel());
		this.directoryStructure.setNativeType("Repository");
		this.directoryStructure.setType((byte) 1);

		// In offline mode no connection is opened and the repository is named "SapBw". Online, the
		// name is read from systemID only after connect(); the field starts as null.
		if (!this.isOfflineMode) {
            this.connect();
			this.directoryStructure.setName(this.systemID);
		} else {
			this.directoryStructure.setName("SapBw");
		}

		// process Feature Mapping
		this.processManualFeatureMapping(this.bo_customMapping);
		
		this.bapiThreadPoolManager = new MIRThreadPoolManager(5);
		this.sqlThreadPoolManager = new MIRThreadPoolManager(5);
		// The reset flag is static and is set before the cache below is constructed. This method
		// only ever sets it to true, when incremental import is off.
		if (!this.bo_incrementalImport) MIMBCache.setResetXmiCache(true);
		
        // The seven options are joined with ";" in a fixed order, and empty ones still add their
        // separator. Server "host", system number "00", client "100", language "EN" and the rest
        // empty give "host;;00;100;EN;;". Changing a field or the order changes the name passed to
        // MIMBCache.
        String connectionName = bo_server;
        connectionName += ";" + bo_router;
        connectionName += ";" + bo_systemNumber;
        connectionName += ";" + bo_client;
        connectionName += ";" + bo_language;
        connectionName += ";" + bo_techName;
        connectionName += ";" + bo_dump_path;
        
        try{this.cache = new MIMBCache("SapBwImport", connectionName, 11, 0);}
        catch(IOException e){throw new MIRException(e);}
        
		// Creates the seven helper InfoObjects held in the fields above. They are released by
		// cleanupInfoObject near the end of run(), after the orphan sweep.
		this.initFakeInfoObjects();
		
		//preInit
		this.directoryStructure.addFolderContent(this.sourceSystems.getContainer());
		this.directoryStructure.addFolderContent(this.iSources.getContainer());
		this.directoryStructure.addFolderContent(this.infoAreas.getContainer());
		this.directoryStructure.addFolderContent(this.roles.getContainer());
		this.directoryStructure.addFolderContent(this.infoObjects.getContainer());
		this.directoryStructure.addFolderContent(this.workbooks.getContainer());
		this.directoryStructure.addFolderContent(this.queries.getContainer());
		this.directoryStructure.addFolderContent(this.enterpriseReports.getContainer());
		this.directoryStructure.addFolderContent(this.crystalReports.getContainer());
		this.directoryStructure.addFolderContent(this.bexWebTemplates.getContainer());
		this.directoryStructure.addFolderContent(this.webTemplates.getContainer());
		this.directoryStructure.addFolderContent(this.queryViews.getContainer());
		this.directoryStructure.addFolderContent(this.transferRules.getContainer());
		this.directoryStructure.addFolderContent(this.transformations.getContainer());
		this.directoryStructure.addFolderContent(this.updateRules.getContainer());
		this.directoryStructure.addFolderContent(this.infoSetsClassic.getContainer());
		this.directoryStructure.addFolderContent(this.infoSetQueries.getContainer());
		this.directoryStructure.addFolderContent(this.infoSpokes.getContainer());
		
		// all Folders
		{
			//Source Systems
			MBI_SAPBW.STS_IMPORTING_SOURCESYSTEMS.log();
			this.sourceSystems.setLanguage(this.bo_language);
			this.sourceSystems.setPathToDump(this.bo_dump_path);
			this.sourceSystems.setBaseData();
			this.importSourceSystems(this.sourceSystems);

			//Applications
			MBI_SAPBW.STS_IMPORTING_APPLICATIONS.log();
			this.applications.setLanguage(this.bo_language);
			this.applications.setPathToDump(this.bo_dump_path);
			this.applications.setBaseData();
			this.importFolders(this.applications,this.iSources.getContainer());

			//DataSourceApplications
			MBI_SAPBW.STS_INIT_DSAPPLICATIONS.log();
			this.dsApplications.setLanguage(this.bo_language);
			this.dsApplications.setPathToDump(this.bo_dump_path);
			this.dsApplications.setBaseData();

			//InfoAreas
			MBI_SAPBW.STS_IMPORTING_INFOAREAS.log();
			this.infoAreas.setLanguage(this.bo_language);
			this.infoAreas.setPathToDump(this.bo_dump_path);
			this.infoAreas.setBaseData();
			this.importFolders(this.infoAreas);
			
			//Roles
			MBI_SAPBW.STS_IMPORTING_ROLES.log();
			this.roles.setLanguage(this.bo_language);
			this.roles.setPathToDump(this.bo_dump_path);
			this.roles.setBaseData();
			this.importFolders(this.roles);
			
			//InfoObjectCatalogs
			MBI_SAPBW.STS_IMPORTING_INFOOBJECTCATALOGS.log();
			this.iObjectCatalogs.setLanguage(this.bo_language);
			this.iObjectCatalogs.setPathToDump(this.bo_dump_path);
			this.iObjectCatalogs.setBaseData();
			// Catalogs go under the InfoAreas container, so InfoAreas must already be imported
			// above.
			this.importFolders(this.iObjectCatalogs, this.infoAreas.getContainer());
			
			//InfoObjects
			MBI_SAPBW.STS_IMPORTING_INFOOBJECTS.log();
			this.infoObjects.setLanguage(this.bo_language);
			this.infoObjects.setPathToDump(this.bo_dump_path);
			this.infoObjects.setBaseData();
			// Links catalogs to InfoObjects. This needs both the catalogs imported above and
			// InfoObjects' base data set on the line before.
			this.iObjectCatalogs.setConnections(this.infoObjects);
			this.connectFolderContentsRecursively(this.infoObjects);
			
			//InfoCubes
			MBI_SAPBW.STS_IMPORTING_INFOCUBES.log();
			this.infoCubes.setLanguage(this.bo_language);
			this.infoCubes.setPathToDump(this.bo_dump_path);
			this.infoCubes.setBaseData();
			this.importInfoCubesContent(this.infoCubes, this.infoAreas.getContainer());
			
			//AggregationLevels
			MBI_SAPBW.STS_IMPORTING_AGGREGATIONLEVELS.log();
			this.aggregationLevels.setLanguage(this.bo_language);
			this.aggregationLevels.setPathToDump(this.bo_dump_path);
			this.aggregationLevels.setBaseData();
			this.importFolderContent(this.aggregationLevels, this.infoAreas.getContainer());
			
			//Aggregates
			MBI_SAPBW.STS_IMPORTING_AGGREGATES.log();
			this.aggregates.setLanguage(this.bo_language);
			this.aggregates.setPathToDump(this.bo_dump_path);
			this.aggregates.setBaseData();
			this.importFolderContent(this.aggregates, this.infoAreas.getContainer());
			
			//ODSOs
			MBI_SAPBW.STS_IMPORTING_ODSOS.log();
			this.odsos.setLanguage(this.bo_language);
			this.odsos.setPathToDump(this.bo_dump_path);
			this.odsos.setBaseData();
			this.importFolderContent(this.odsos, this.infoAreas.getContainer());
			
			//InfoSets 
			MBI_SAPBW.STS_IMPORTING_INFOSETS.log();
			this.infoSets.setLanguage(this.bo_language);
			this.infoSets.setPathToDump(this.bo_dump_path);
			this.infoSets.setBaseData();
			this.importInfoSetContent(this.infoSets);
			
			//MultiProviders
			MBI_SAPBW.STS_IMPORTING_MULTIPROVIDERS.log();
			this.mProviders.setLanguage(this.bo_language);
			this.mProviders.setPathToDump(this.bo_dump_path);
			// The MultiProvider step gets the combined InfoProviders view, which wraps the
			// InfoObjects, InfoCubes, ODSOs, InfoSets and aggregation levels handled in the steps
			// above.
			this.mProviders.setInfoProvider(this.iProviders);
			this.mProviders.setBaseData();
			this.importFolderContent(this.mProviders, this.infoAreas.getContainer());
			
			//DataSources
			MBI_SAPBW.STS_IMPORTING_DATASOURCES.log();
			this.dataSources.setLanguage(this.bo_language);
			this.dataSources.setPathToDump(this.bo_dump_path);
			this.dataSources.setBaseData();
			this.dsApplications.setConnections(this.dataSources);
			
			//DataSources3x
			MBI_SAPBW.STS_IMPORTING_DATASOURCES3x.log();
			this.dataSources3x.setLanguage(this.bo_language);
			this.dataSources3x.setPathToDump(this.bo_dump_path);
			this.dataSources3x.setBaseData();
			this.dsApplications.setConnections(this.dataSources3x);
			
			//InfoSpokes
			MBI_SAPBW.STS_IMPORTING_INFOSPOKES.log();
			this.infoSpokes.setLanguage(this.bo_language);
			this.infoSpokes.setPathToDump(this.bo_dump_path);
			this.infoSpokes.setBaseData();
			this.connectFolderContent(this.infoSpokes);

			//OpenHubs
			MBI_SAPBW.STS_IMPORTING_OPENHUBS.log();
			this.oHubs.setLanguage(this.bo_language);
			this.oHubs.setPathToDump(this.bo_dump_path);
			this.oHubs.setBaseData();
			this.importFolderContent(this.oHubs, this.infoAreas.getContainer());
			
			//InfoSources
			MBI_SAPBW.STS_IMPORTING_INFOSOURCES.log();
			this.iSources.setLanguage(this.bo_language);
			this.iSources.setPathToDump(this.bo_dump_path);
			this.iSources.setBaseData();
			this.importFolderContent(this.iSources, this.applications.getContainer());
			
			//InfoSources3x
			MBI_SAPBW.STS_IMPORTING_INFOSOURCES3X.log();
			this.iSources3x.setLanguage(this.bo_language);
			this.iSources3x.setPathToDump(this.bo_dump_path);
			this.iSources3x.setBaseData();
			this.importFolderContent(this.iSources3x, this.applications.getContainer());
			
			//Queries
			MBI_SAPBW.STS_IMPORTING_QUERIES.log();
			this.queries.setLanguage(this.bo_language);
			this.queries.setPathToDump(this.bo_dump_path);
			this.queries.setBaseData();
			// Roles were imported earlier in this block, so each report-type container below can
			// be linked to them before its contents are connected.
			this.roles.setConnections(this.queries);
			this.connectFolderContent(this.queries);
			
			//QueryViews
			MBI_SAPBW.STS_IMPORTING_QUERYVIEWS.log();
			this.queryViews.setLanguage(this.bo_language);
			this.queryViews.setPathToDump(this.bo_dump_path);
			this.queryViews.setBaseData();
			this.roles.setConnections(this.queryViews);
			this.connectFolderContent(this.queryViews);
			
			//Workbooks
			MBI_SAPBW.STS_IMPORTING_WORKBOOKS.log();
			this.workbooks.setLanguage(this.bo_language);
			this.workbooks.setPathToDump(this.bo_dump_path);
			this.workbooks.setBaseData();
			this.roles.setConnections(this.workbooks);
			this.connectFolderContent(this.workbooks);
			
			//CrystalReports
			MBI_SAPBW.STS_IMPORTING_CRYSTALREPORTS.log();
			this.crystalReports.setLanguage(this.bo_language);
			this.crystalReports.setPathToDump(this.bo_dump_path);
			this.crystalReports.setBaseData();
			this.roles.setConnections(this.crystalReports);
			this.connectFolderContent(this.crystalReports);
			
			//EnterpriseReports
			MBI_SAPBW.STS_IMPORTING_ENTERPRISEREPORTS.log();
			this.enterpriseReports.setLanguage(this.bo_language);
			this.enterpriseReports.setPathToDump(this.bo_dump_path);
			this.enterpriseReports.setBaseData();
			this.roles.setConnections(this.enterpriseReports);
			this.connectFolderContent(this.enterpriseReports);
			
			//BexWebTemplates
			MBI_SAPBW.STS_IMPORTING_BEXWEBTEMPLATES.log();
			this.bexWebTemplates.setLanguage(this.bo_language);
			this.bexWebTemplates.setPathToDump(this.bo_dump_path);
			this.bexWebTemplates.setBaseData();
			this.roles.setConnections(this.bexWebTemplates);
			this.connectFolderContentsRecursively(this.bexWebTemplates);
			
			//Web Templates
			MBI_SAPBW.STS_IMPORTING_WEBTEMPLATES.log();
			this.webTemplates.setLanguage(this.bo_language);
			this.webTemplates.setPathToDump(this.bo_dump_path);
			this.webTemplates.setBaseData();
			this.roles.setConnections(this.webTemplates);
			this.connectFolderContent(this.webTemplates);
			
			//Transformations
			MBI_SAPBW.STS_IMPORTING_TRANSFORMATIONS.log();
			this.transformations.setLanguage(this.bo_language);
			this.transformations.setPathToDump(this.bo_dump_path);
			this.transformations.setBaseData();
			this.importMIRConnections(this.transformations);
			
			//TransferRules
			MBI_SAPBW.STS_IMPORTING_TRANSFERRULES.log();
			this.transferRules.setLanguage(this.bo_language);
			this.transferRules.setPathToDump(this.bo_dump_path);
			this.transferRules.setBaseData();
			this.importMIRConnections(this.transferRules);
			
			//UpdateRules
			MBI_SAPBW.STS_IMPORTING_UPDATERULES.log();
			this.updateRules.setLanguage(this.bo_language);
			this.updateRules.setPathToDump(this.bo_dump_path);
			this.updateRules.setBaseData();
			this.importMIRConnections(this.updateRules);
		} 
		{			
			MBI_SAPBW.STS_IMPORTING_INFOOBJECTS_DETAILS.log();
			this.importInfoObjects(this.infoObjects);
			
			MBI_SAPBW.STS_IMPORTING_INFOCUBES_DETAILS.log();
			this.importInfoCubes(this.infoCubes);
			
			MBI_SAPBW.STS_IMPORTING_AGGREGATIONLEVELS_DETAILS.log();
			this.importAggregationLevels(this.aggregationLevels);
			
			MBI_SAPBW.STS_IMPORTING_AGGREGATES_DETAILS.log();
			this.importAggregates(this.aggregates);
			
			MBI_SAPBW.STS_IMPORTING_ODSOS_DETAILS.log();
			this.importODSOs(this.odsos);
			
			MBI_SAPBW.STS_IMPORTING_INFOSETS_DETAILS.log();
			this.importInfoSets(this.infoSets);
			
			MBI_SAPBW.STS_IMPORTING_MULTIPROVIDERS_DETAILS.log();
			this.importMultiProviders(this.mProviders);
			
			MBI_SAPBW.STS_IMPORTING_INFOSOURCES3X_DETAILS.log();
			this.importInfoSources3x(this.iSources3x);
			
			MBI_SAPBW.STS_IMPORTING_INFOSOURCES_DETAILS.log();
			this.importInfoSources(this.iSources);
			
			MBI_SAPBW.STS_IMPORTING_DATASOURCES.log();
			this.importSourceSystemDetails(this.sourceSystems, this.dataSources, this.dataSources3x, this.dsApplications);
			
			MBI_SAPBW.STS_IMPORTING_INFOSPOKES_DETAILS.log();
			this.importInfoSpokes(this.infoSpokes);
			
			MBI_SAPBW.STS_IMPORTING_OPENHUBS_DETAILS.log();
			this.importOpenHubs(this.oHubs);
			
			MBI_SAPBW.STS_IMPORTING_QUERIES_DETAILS.log();
			this.importQueries(this.queries);
			
			MBI_SAPBW.STS_IMPORTING_QUERYVIEWS_DETAILS.log();
			this.importQueryViews(this.queryViews);
			
			MBI_SAPBW.STS_IMPORTING_TRANSFORMATIONS_DETAILS.log();
			this.importTransformations(this.transformations);
			
			MBI_SAPBW.STS_IMPORTING_UPDATERULES_DETAILS.log();
			this.importUpdateRules(this.updateRules);
			
			MBI_SAPBW.STS_IMPORTING_TRANSFERRULES_DETAILS.log();
			this.importTransferRules(this.transferRules);
			
			MBI_SAPBW.STS_IMPORTING_WORKBOOKS_DETAILS.log();
			this.importWorkbooks(this.workbooks);
			
			MBI_SAPBW.STS_IMPORTING_CRYSTALREPORTS_DETAILS.log();
			this.importCrystalReports(this.crystalReports);
			
			MBI_SAPBW.STS_IMPORTING_ENTERPRISEREPORTS_DETAILS.log();
			this.importEnterpriseReports(this.enterpriseReports);
			
			MBI_SAPBW.STS_IMPORTING_BEXWEBTEMPLATES_DETAILS.log();
			this.importBexWebTemplates(this.bexWebTemplates);
			
			MBI_SAPBW.STS_IMPORTING_WEBTEMPLATES_DETAILS.log();
			this.importWebTemplates(this.webTemplates);
		}
		
        // Every server call in run() comes before this point. Later steps work only on the
        // in-memory model and the cache.
        this.disconnect();
		
		// now we delete all orphaned connectionContent items from the native repository
		{
            ArrayList<MIRStoreContent> l = new ArrayList<MIRStoreContent>();
            Iterator<?> i = this.directoryStructure.getConnectionStoreContentIterator();
            while (i.hasNext()) {
            	MIRStoreContent connection = (MIRStoreContent) i.next();
            	if (connection.getSupplierOfConnectionCount() == 0) {
            		l.add(connection);
            	}
            }			
            for (MIRStoreContent c : l) {
            	this.directoryStructure.removeConnectionStoreContent(c);
            	c.delete();
            }
		}
		
		// The helper InfoObjects are released only after the orphan sweep.
		this.cleanupInfoObject(this.shortTexts);
		this.cleanupInfoObject(this.mediumTexts);
		this.cleanupInfoObject(this.longTexts);
		this.cleanupInfoObject(this.oneRowCount);
		this.cleanupInfoObject(this.langu);
		this.cleanupInfoObject(this.dateFrom);
		this.cleanupInfoObject(this.dateTo);
		
		// remove unused cache elements
		if (this.cache != null) {
            try {
                BLIB.DBG_DEBUG.log("cache cleanup");
                this.cache.garbageCollectOldFiles();
                BLIB.DBG_DEBUG.log("cache cleanup finished");
            } catch (IOException ioe) {
                throw new MIRException(ioe);
            }
		}			
		
        // Runs last so it sees the model after orphaned connections and helper InfoObjects are
        // gone.
        MIRBridgeLib.stripUnusedFolders(this.directoryStructure);
        
	    return this.directoryStructure;
	}

}
