/*
 * Imports SAP BW metadata into a MIR directory structure model, reading the system over JCo RFC
 * calls or, when a dump path is given, through the containers' offline sources. The run method
 * works in two passes. First it builds folders, store contents and stitching connections for every
 * BW container, in a fixed order. Then it imports each object's details into a model, exports that
 * model to a cache file and copies the file into the working directory. Every object is reached
 * through the shared IndexManager, which maps BW ids to folder contents, BW objects and cache
 * resources. Later passes read earlier objects' cached models through loadStitching, so an object
 * must be imported before anything that stitches from it. As IDBCaller it also serves the
 * containers' table reads (RFC_READ_TABLE, optionally in parallel) and BAPI calls.
 */
package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.concurrent.MIRThreadPoolManager;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWAggregates;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWAggregationLevels;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWApplications;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWBexWebItems;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWBexWebTemplates;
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
import MITI.bridges.sap.bw.Import.jco.BWContainers.InfoProviders;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRSapBw.MBI_SAPBW;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMixManager;
import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoAttributes;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoFunctionTemplate;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoStructure;
import com.sap.conn.jco.JCoTable;
import com.sap.conn.jco.ext.DestinationDataEventListener;
import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.Environment;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoCube;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import com.sap.conn.jco.JCoRecordField;
import com.sap.conn.jco.JCoRecordFieldIterator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWMultiProvider;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMIXImport;
import MITI.util.log.MIRLogger;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWAggregate;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWAggregationLevel;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWField;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRElement;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import java.util.Set;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSource;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSource3x;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWTransferRule;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSource3x;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSourceApplication;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSourceBase;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWSourceSystem;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWUpdateRule;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFlatTextFile;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSpoke;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWTransformation;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWUpdateRuleCharacteristicMapping;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWUpdateRuleKeyFigureMapping;
import MITI.sdk.MIRConnection;
import MITI.sdk.mix.MIRMIXExport;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWContainerBase;
import MITI.bridges.sap.bw.Import.jco.BWObjects.ABAP;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQuery;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWTransformationField;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IBWObjectWithDetails;
import java.util.UUID;
import MITI.bridges.sap.bw.Import.jco.BWContainers.IBAPIQueryResult;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryFormula;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryFormula.FormulaNode;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItem;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItem.RequiredType;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItemConditionTerm;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItemRef;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItemRef.SelectionSpecification;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItemType;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSource;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSet;
import MITI.sdk.MIRFolder;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWOpenHub;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWBexWebTemplate;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWCrystalReport;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWEnterpriseReport;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryView;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWReport;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWWebTemplate;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWWorkbook;

/**
 * Bridge entry point. run performs the whole import and returns the directory structure; test only
 * decodes the options and connects. The containers built in the field initializers call back into
 * this object through IDBCaller for their RFC table reads and BAPI calls.
 */
public class MIRSapBwJcoImport extends JavaBridge implements MultiModelImport, ModelTest, IDBCaller {

	/**
	 * Destination name this instance registered in DESTINATIONS. It stays null until the first
	 * connect, and retrieveDestination uses that null to connect lazily, which is how offline runs
	 * still reach the system when they need to.
	 */
	private String ABAP_AS_CONNECTION;

	/**
	 * The logon properties of every connect of this JVM, by destination name. JCo reads them
	 * through the DestinationDataProvider that the first connect registers.
	 */
	private static final Map<String, Properties> DESTINATIONS = new HashMap<String, Properties>();

	// =========================
	// UDP's
	// =========================
	private enum OpenHubUDP {
		/**
		 * Property names written on an open hub's dimension by importOpenHub. toString returns the
		 * display name that setUdp stores. Which entries are used depends on the destination type:
		 * file entries, table entries, or the third-party RFC destination.
		 */
		DestType("DestinationType"),
		FileName("File Name"),
		Directory("Directory"),
		Separator("Separator"),
		Table("Database Table"),
		DeletingData("Deleting Data From Table"),
		TechnicalKey("Technical Key"),
		DestinationTool("RFC Destination");
		
		private String _name;
		private OpenHubUDP(String name) { _name = name; }
		public String toString() { return _name; }
	}
	
	private enum TransferRuleUDP {
		/**
		 * Property names set on transfer rule mappings. StartRoutine goes on the query mapping
		 * model itself. OperationType and RoutineFieldsMappingMode go on the target query columns.
		 */
		StartRoutine("StartRoutine"),
		OperationType("OperationType"),
		RoutineFieldsMappingMode("RoutineFieldsMappingMode");
		
		private String _id;
		private TransferRuleUDP(String id) { _id = id; }

		public String toString() { return _id; }
	}
	
	private enum TransformationUDP {
		/**
		 * Property names written on transformation mapping models by the importTransformation_set*
		 * methods. IsExpert goes through the Boolean setUdp overload, so it is stored as "Yes".
		 */
		StartRoutine("StartRoutine"),
		EndRoutine("EndRoutine"),
		Routine("Routine"),
		IsExpert("IsExpertMode");
		
		private String _id;
		private TransformationUDP(String id) { _id = id; }

		public String toString() { return _id; }
	}
	
	private enum SourceSystemUDP {
		/**
		 * Property names stored on source system store contents by setUdpForSourceSystem, which
		 * skips any null value. Type and ConnectionType hold "code (description)" strings built in
		 * importSourceSystem.
		 */
		ConnInfo("ConnInfo"),
		Dbms("Dbms"),
		UserName("UserName"),
		Password("Password"),
		IsPermanent("IsPermanent"),
		MaxConnections("MaxConnections"),
		OptConnections("OptConnections"),
		Type("Type"),
		ConnectionType("ConnectionType"),
		RFCDestination("RFCDestination");
		
		private String _id;
		private SourceSystemUDP(String id) { _id = id; }

		public String toString() { return _id; }
	}
	
	// =========================
	// Related Class
	// =========================

	public class ClassifierSearcher implements MIR_Object.MIRTraversalOperation {

		/**
		 * Depth traversal operation that looks for a classifier whose native id, not physical
		 * name, equals the given name. getClassifierByTechnicalName(MIRStoreModel, String) runs it
		 * over a whole model and reads getResult afterwards; the result is null when nothing
		 * matched.
		 */
		private String _className;
		private MIRClassifier _result;

		public ClassifierSearcher(String className) {
			_className = className;
		}

		/**
		 * Once a match is stored, every later call returns false at once. Each classifier, matched
		 * or not, also returns false; every other object returns true. The first matching
		 * classifier in traversal order is the one kept.
		 */
		public boolean traverse(MIRObject mirObject) throws MIRException {
			if (_result!=null)
				return false;

			// 75 is the classifier object type
			if (mirObject.isInstanceOf((short) 75)) {
				// The cast is safe only because the type check above holds. getNativeId must be
				// non-null on every classifier reached, or equals throws.
				MIRClassifier classifier = (MIRClassifier) mirObject;
				if (classifier.getNativeId().equals(_className))
					_result = classifier;
				return false;
			}
			return true;
		}

		public void pre_process(MIRObject mirObject, boolean hasChildren) throws MIRException {
		}

		public void post_process(MIRObject mirObject) throws MIRException {
		}

		public MIRClassifier getResult() {
			return _result;
		}
	}

	// =========================
	// BW Store
	// =========================

	public static class BWStoreContent {
		/**
		 * Pairs a source store content with a container flag. The flag is true when the content's
		 * native type differs from the dependency's BW type, meaning the content stands for an
		 * object that holds the real source. Connections from such sources get matching rule 9 in
		 * importMIRConnections.
		 */
		private final MIRStoreContent _storeContent;
		private final boolean _isContainer;
		
		public BWStoreContent(MIRStoreContent storeContent, boolean isContainer) {
			_storeContent = storeContent;
			_isContainer = isContainer;
		}
		
		public MIRStoreContent getStoreContent() {
			return _storeContent;
		}
		
		public boolean isContainer() {
			return _isContainer;
		}
		
		/**
		 * Equality and hashCode use only the store content and ignore the container flag. A
		 * HashSet therefore keeps one entry per content. Adding the same content again with the
		 * other flag leaves the first entry, and its flag, in place.
		 */
		public boolean equals(Object obj) {
			if (obj instanceof BWStoreContent) {
				BWStoreContent bwObject = (BWStoreContent)obj;
				
				return _storeContent.equals(bwObject.getStoreContent());
			}
			
			return false;
		}
		
		public int hashCode() {
			return _storeContent.hashCode();
		}
	}

	// =========================
	// Fields
	// =========================
	private String bo_server  	            	         		= "";
	/**
	 * Option values read by decodeOptions. run joins server, router, system number, client,
	 * language, technical-name format and dump path into the cache's connection name. Changing any
	 * of these selects another cache, while user name and password do not take part.
	 */
	private String bo_router                    			 	= "";

	/**
	 * Kept as strings because connect hands them straight to JCo as logon properties.
	 */
	private String bo_systemNumber 				      			= "";
	private String bo_client                    			 	= "";
	private String bo_username                   			 	= "";
	private String bo_password                    			 	= "";
	private String bo_language                  			 	= "";
	private String bo_customMapping	 	      			 		= "";
	private String bo_techName           			 			= "";
	/**
	 * When false, run tells MIMBCache to reset the XMI cache before the cache is opened, so every
	 * object is imported again instead of being taken from earlier cache files.
	 */
	private boolean bo_incrementalImport 						= true;
	/**
	 * A non-empty path switches the bridge to offline mode and is passed to every container
	 * through setPathToDump.
	 */
	private String bo_dump_path  					    		= "";

	/**
	 * Set by decodeOptions. When true, run skips connect and names the model "SapBw" instead of
	 * the system id; retrieveDestination can still connect later if something asks for a
	 * destination.
	 */
	private boolean isOfflineMode;

	/**
	 * Filled by checkSystemInfo from the destination attributes and used by run as the directory
	 * structure's name. It stays null in offline mode.
	 */
	private String systemID = null;
	private MIRDirectoryStructureModel directoryStructure = null;
	private MIRMixManager xmiManager = null;
	/**
	 * Opened in run with a key built from the connection options. getCacheResource reads files
	 * from it, and run garbage-collects old files at the end.
	 */
	private MIMBCache cache = null;
	/**
	 * Containers for each BW object kind. Several take other containers in their constructor: data
	 * source applications take applications and source systems, info sets take DSOs, info objects
	 * and cubes, and queries take the provider group. Java initializes these final fields in
	 * textual order, so a container must be declared after every container it receives.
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
	private final BWInfoObjects  infoObjects = new BWInfoObjects (this);
	private final BWInfoSets infoSets = new BWInfoSets(this, odsos, infoObjects, infoCubes);
	private final BWMultiProviders mProviders = new BWMultiProviders(this);
	/**
	 * Groups the provider containers (info objects, cubes, DSOs, info sets, multi providers,
	 * aggregation levels), so queries and multi providers can resolve a provider of any of these
	 * kinds.
	 */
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
	private final BWTransformations transformations =new BWTransformations(this, dataSources3x, dataSources);
	private final BWUpdateRules updateRules =new BWUpdateRules(this, infoCubes, odsos, infoObjects, iSources3x);
	private final BWInfoSpokes infoSpokes =new BWInfoSpokes(this);
	private final BWInfoSetsClassic infoSetsClassic =new BWInfoSetsClassic(this);
	private final BWInfoSetQueries infoSetQueries =new BWInfoSetQueries(this);
	private final BWBexWebItems bexWebItems =new BWBexWebItems(this);
	private final BWEnterpriseReportElements enterpriseReportElements =new BWEnterpriseReportElements(this);
	private final BWWebTemplateItems webTemplateItems =new BWWebTemplateItems(this);
	private final BWWebTemplates webTemplates =new BWWebTemplates(this, queries);
	/**
	 * Shared index from BW object ids to folder contents, BW objects and cache resources. setIndex
	 * fills it while folders are built; detail passes clear it through clearIndexes or
	 * tryToClearIndexes once their objects are exported.
	 */
	private final IndexManager indexes = new IndexManager();
	/**
	 * Created in run before decodeOptions. Every importDatatype call and every setDataStore call
	 * needs it, so nothing may import models before run has set it.
	 */
	private MIRDataTypeConverter dataTypeConverter;

	/**
	 * Function timing statistics, updated in executeFunction under this object's monitor. For
	 * example, three calls taking 100, 200 and 300 ms give functionTime 600, functionCount 3 and
	 * functionTimeAvg 200.
	 */
	private long startTime = 0;
	private long functionTime = 0;
	private long functionCount = 0;
	private long functionTimeAvg = 0;
	/**
	 * run creates both thread pools with five threads.
	 */
	public final int THREAD_COUNT = 5;
	public MIRThreadPoolManager bapiThreadPoolManager = null;
	/**
	 * Runs the partial queries of querySapSystemTableInParallel. It is created in run after
	 * connect and after the manual mapping is read, so a parallel table read before that point has
	 * no pool.
	 */
	public MIRThreadPoolManager sqlThreadPoolManager = null;

	/**
	 * DD03L column names per table, shared by the parallel query threads and guarded by its own
	 * monitor. An entry is filled the first time a table is queried with columns and kept for the
	 * rest of the run.
	 */
	private HashMap<String, HashSet<String>> dictionaryColumns = new HashMap<String, HashSet<String>>();
	/**
	 * Keys of the form "TABLE.COLUMN" already reported as missing from the data dictionary, so
	 * each missing column is logged only once, however many queries name it.
	 */
	private HashSet<String> unknownColumns = new HashSet<String>();

	// IDBCaller implementation
	private BWInfoObject shortTexts = null;
	/**
	 * Text, language and date info objects looked up by id at the start of importInfoObjects. Each
	 * stays null when the system has no such object, and every use checks for null.
	 */
	private BWInfoObject mediumTexts = null;
	private BWInfoObject longTexts = null;
	/**
	 * Pseudo info objects built by initFakeInfoObjects rather than read from the system.
	 * oneRowCount becomes the trailing record-count measure of several models, and oneCuDim is
	 * appended to unit dimensions.
	 */
	private BWInfoObject oneRowCount = null;
	private BWInfoObject oneCuDim = null;
	private BWInfoObject langu = null;
	private BWInfoObject date = null;
	private BWInfoObject dateFrom = null;
	private BWInfoObject dateTo = null;
	/**
	 * Fixed ids for the lookups above; all are info object ids.
	 */
	private BWObjectId oneRowCountId = new BWObjectId("1ROWCOUNT", BWObjectType2.INFOOBJECT);
	private BWObjectId oneCuDimId = new BWObjectId("1CUDIM", BWObjectType2.INFOOBJECT);
	private BWObjectId shortTextsId = new BWObjectId("0TXTSH", BWObjectType2.INFOOBJECT);
	private BWObjectId mediumTextsId = new BWObjectId("0TXTMD", BWObjectType2.INFOOBJECT);
	private BWObjectId longTextsId = new BWObjectId("0TXTLG", BWObjectType2.INFOOBJECT);
	private BWObjectId languId = new BWObjectId("0LANGU", BWObjectType2.INFOOBJECT);
	private BWObjectId dateId = new BWObjectId("0DATE", BWObjectType2.INFOOBJECT);
	private BWObjectId dateFromId = new BWObjectId("0DATEFROM", BWObjectType2.INFOOBJECT);
	private BWObjectId dateToId = new BWObjectId("0DATETO", BWObjectType2.INFOOBJECT);

	/**
	 * Copies every option into the bo_ fields. It must run before connect, because connect reads
	 * them, and before getName is used, because getName compares bo_techName.
	 */
	public void decodeOptions(BridgeOptions options) throws MIRException {

		bo_server = options.getValue(MBI_SAPBW.BP_ASHOST, true);
		bo_router = options.getValue(MBI_SAPBW.BP_ROUTER ,false);
	
		bo_systemNumber = options.getValue(MBI_SAPBW.BP_SYSTEM_NUMBER,true);
		bo_client = options.getValue(MBI_SAPBW.BP_CLIENT, true);
		bo_username = options.getValue(MBI_SAPBW.BP_USERNAME,true);
		bo_password = options.getValue(MBI_SAPBW.BP_PASSWORD, true);
		bo_language = options.getValue(MBI_SAPBW.BP_LANGUAGE, true);
		bo_customMapping = options.getValue(MBI_SAPBW.BP_MAPPING_CONFIGURATION ,false);
		bo_techName = options.getValue(MBI_SAPBW.BP_TECH_NAME, true);
		bo_incrementalImport = options.getBooleanValue(BLIB.BP_INCREMENTAL_IMPORT);
		bo_dump_path = options.getValue(MBI_SAPBW.BP_DUMP_PATH,false);
		
		// For example, a null or empty dump path keeps online mode, and any other value turns it
		// off.
		isOfflineMode = (bo_dump_path != null && bo_dump_path.length() > 0);

	}
	
	/**
	 * Builds the logon properties, registers them under a name unique to this call, resolves and
	 * pings the destination, then checks it with STFC_CONNECTION and reads RFC_SYSTEM_INFO. Any
	 * JCo failure surfaces as MIRException with the connection error message.
	 */
	public void connect() throws MIRException {
		Properties connectProperties = new Properties();

		// Empty option values are passed on as they are; setProperty rejects only null, so options
		// that are missing and returned as null would fail here.
		connectProperties.setProperty("jco.client.ashost", bo_server);
		connectProperties.setProperty("jco.client.saprouter", bo_router);
		connectProperties.setProperty("jco.client.sysnr", bo_systemNumber);
		connectProperties.setProperty("jco.client.client", bo_client);
		connectProperties.setProperty("jco.client.user", bo_username);
		connectProperties.setProperty("jco.client.passwd", bo_password);
		connectProperties.setProperty("jco.client.lang", bo_language);

		// Connection pool limits for this destination. The two five-thread pools in run stay below
		// the 50 connections these values allow.
		connectProperties.setProperty("jco.destination.pool_capacity", "50");
		connectProperties.setProperty("jco.destination.peak_limit", "50");

		// JCo takes the properties, password included, from the provider in memory; no file holds
		// them. Every connect gets its own destination name, so a destination JCo resolved for
		// other logon properties is never handed out again.
		synchronized (DESTINATIONS) {
			// The check and the registration sit in the same synchronized block as the put, so two
			// instances connecting at once cannot both register a provider. JCo allows only one
			// provider per JVM, and the provider serves every name stored in DESTINATIONS.
			if (!Environment.isDestinationDataProviderRegistered())
				Environment.registerDestinationDataProvider(new DestinationDataProvider() {
					public Properties getDestinationProperties(String destinationName) {
						synchronized (DESTINATIONS) {
							return DESTINATIONS.get(destinationName);
						}
					}

					public void setDestinationDataEventListener(DestinationDataEventListener eventListener) {
					}

					public boolean supportsEvents() {
						return false;
					}
				});
			// The suffix is the map's current size: the first connect in the JVM gets
			// "ABAP_AS_CONNECTION0", the next "ABAP_AS_CONNECTION1". Entries are never removed
			// here, so the size only grows and no name repeats.
			ABAP_AS_CONNECTION = "ABAP_AS_CONNECTION" + DESTINATIONS.size();
			// Stored under the shared lock that the provider also takes, so JCo never reads a
			// half-updated map.
			DESTINATIONS.put(ABAP_AS_CONNECTION, connectProperties);
		}

		MBI_SAPBW.STS_CONNECTING.log();

		JCoDestination destination;

		// This resolves the name set above. It must come after the properties are stored, or JCo
		// finds no destination.
		destination = retrieveDestination();

		try {
			// Fails fast with a connection error before any function call is attempted.
			destination.ping();
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_CONNECTION_ERROR.getMessage(e.getMessage()), e);
		}

		// checkConnection runs before checkSystemInfo, and checkSystemInfo sets systemID, which
		// run reads right after connect returns.
		checkConnection();
		checkSystemInfo();
	}

	/**
	 * Only logs a status. The destination and its properties stay registered in DESTINATIONS.
	 */
	private void disconnect() {
		MBI_SAPBW.STS_DISCONNECTING.log();

	}

	/**
	 * The destination of the connection, connecting first if no connect has run (offline mode).
	 */
	protected JCoDestination retrieveDestination() throws MIRException {
		// Offline, the system is reached only for what the dump does not hold yet.
		if (ABAP_AS_CONNECTION == null)
			connect();
		JCoDestination destination = null;
		try {
			// If no connect has run yet, connect is called above; it stores ABAP_AS_CONNECTION
			// before it calls this method again, so the nested call does not connect a second
			// time. JCo resolves the name through the registered provider.
			destination = JCoDestinationManager.getDestination(ABAP_AS_CONNECTION);
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_CONNECTION_ERROR.getMessage(e.getMessage()), e);
		}

		return destination;
	}

	/**
	 * Sends a fixed text through STFC_CONNECTION and logs the echoed response, proving that
	 * function calls work on the destination as well as the ping.
	 */
	protected void checkConnection() throws MIRException {
		JCoDestination destination = retrieveDestination();

		// Each call gets a fresh JCoFunction from the repository template.
		JCoFunction function = retrieveFunction(destination, "STFC_CONNECTION");

		function.getImportParameterList().setValue("REQUTEXT", "Hello SAP");
		executeFunction(function, destination);

		MBI_SAPBW.DBG_HELLO_MESSAGE.log(function.getExportParameterList().getString("RESPTEXT"));
	}

	/**
	 * Executes RFC_SYSTEM_INFO, takes the system id from the destination attributes, and logs
	 * every field of the RFCSI_EXPORT structure at debug level.
	 */
	protected void checkSystemInfo() throws MIRException {
		JCoDestination destination = retrieveDestination();

		JCoFunction function = retrieveFunction(destination, "RFC_SYSTEM_INFO");

		executeFunction(function, destination);

		// The export structure is read after execution; before execute its fields would be empty.
		JCoStructure exportStructure = function.getExportParameterList().getStructure("RFCSI_EXPORT");

		JCoAttributes sapAttributes = null;
		try {
			sapAttributes = destination.getAttributes();
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_EXECUTE_FUNCTION_ERROR.getMessage("RFC_SYSTEM_INFO", e.getMessage()), e);
		}
		// systemID comes from the attributes, not from the export structure, which is used only
		// for the debug log below.
		systemID = sapAttributes.getSystemID();
		
		MBI_SAPBW.STS_CONNECTION_SUCCESSFUL.log(systemID);

		JCoMetaData metaData = exportStructure.getMetaData();
		for (int i = 0; i < metaData.getFieldCount(); i++) {
			MBI_SAPBW.DBG_SYSTEM_DETAIL.log(metaData.getName(i), exportStructure.getString(i));
		}
	}

	protected void displayParameterList(JCoParameterList parameterList) {

	}

	protected void displayTableMetadata(JCoTable table) {
	}

	/**
	 * Returns the destination's repository. Both a JCoException and a null repository become
	 * MIRException, so callers never receive null.
	 */
	protected static JCoRepository retrieveRepository(JCoDestination destination) throws MIRException {
		MBI_SAPBW.DBG_RETRIEVING_REPOSITORY.log();

		JCoRepository repository = null;

		try {
			repository = destination.getRepository();
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_ERROR_RETRIEVING_REPOSITORY.getMessage(e.getMessage()), e);
		}

		if (repository == null)
			throw new MIRException(MBI_SAPBW.ERR_ERROR_RETRIEVING_REPOSITORY.getMessage(""));

		return repository;
	}

	/**
	 * Looks up a function template by name and creates a new JCoFunction from it. Each call
	 * returns its own instance with its own parameter lists, which lets the parallel query threads
	 * each fill and execute a separate RFC_READ_TABLE call.
	 */
	protected static JCoFunction retrieveFunction(JCoDestination destination, String name) throws MIRException {
		JCoRepository repository = retrieveRepository(destination);

		MBI_SAPBW.DBG_RETRIEVING_FUNCTIONTEMPLATE.log(name);

		JCoFunctionTemplate functionTemplate = null;
		try {
			functionTemplate = repository.getFunctionTemplate(name);
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_FUNCTIONTEMPLATE_NOT_FOUND.getMessage(name, e.getMessage()), e);
		}

		if (functionTemplate == null)
			throw new MIRException(MBI_SAPBW.ERR_FUNCTIONTEMPLATE_NOT_FOUND.getMessage(name, ""));

		// A template can exist and still give no function, so both nulls are checked separately.
		JCoFunction function = functionTemplate.getFunction();
		if (function == null)
			throw new MIRException(MBI_SAPBW.ERR_FUNCTIONTEMPLATE_NOT_FOUND.getMessage(name, ""));

		return function;
	}

	/**
	 * Creates an empty structure instance from the repository's structure definition with the
	 * given name, to be filled by the caller.
	 */
	protected static JCoStructure retrieveStructure(JCoDestination destination, String name) throws MIRException {
		JCoRepository repository = retrieveRepository(destination);

		MBI_SAPBW.DBG_RETRIEVING_STRUCTURE.log(name);

		JCoRecordMetaData metaData = null;

		try {
			metaData = repository.getStructureDefinition(name);
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_ERROR_RETRIEVING_STRUCTURE.getMessage(name, e.getMessage()), e);
		}

		// A definition lookup that throws becomes MIRException above; a null result from
		// createStructure is checked below.
		JCoStructure structure = JCo.createStructure(metaData);

		if (structure == null)
			throw new MIRException(MBI_SAPBW.ERR_ERROR_RETRIEVING_STRUCTURE.getMessage(name, ""));

		return structure;
	}

	/**
	 * Start offset and end index of a field, built from its offset and length.
	 */
	private class FieldInfo {
		/**
		 * End index is exclusive: offset 30 with length 10 gives endindex 40 and covers characters
		 * 30 to 39 of a row.
		 */
		public int endindex;
		public int offset;

		public FieldInfo(int offset, int length) {
			this.endindex = offset + length;
			this.offset   = offset;
		}
	}




	/**
	 * Builds a map from upper-cased FIELDNAME to its offset and length, one entry per row of an
	 * RFC_READ_TABLE FIELDS table. The do-while reads the first row before it tests nextRow.
	 */
	private HashMap<String, FieldInfo> getFieldInfo(JCoTable table)
	{
		// Resets the cursor, since JCo tables keep their current row between reads.
		table.firstRow();

		HashMap<String, FieldInfo> infoMap = new HashMap<String, FieldInfo>();

		do
		{
			String fieldname = "";
			int loffset = 0;
			int lend = 0;

			JCoRecordFieldIterator it = table.getRecordFieldIterator();

			while (it.hasNextField())
			{
				JCoRecordField rf = it.nextRecordField();

				if (rf.getName().equals("FIELDNAME"))
				{
					fieldname = rf.getString();
				}
				else if (rf.getName().equals("OFFSET"))
				{
					loffset = rf.getInt();
				}
				else if (rf.getName().equals("LENGTH"))
				{
					lend = rf.getInt();
				}
			}

			FieldInfo info = new FieldInfo(loffset, lend);
			// Keys are upper case, so callers must look up upper-case column names. A duplicate
			// field name keeps the last row's offsets.
			infoMap.put(fieldname.toUpperCase(), info);
		}
		while (table.nextRow());

		return infoMap;
	}

	/**
	 * Cuts one column out of a data row using the offsets from getFieldInfo. A null info, meaning
	 * the column is not in the FIELDS table, gives an empty string.
	 */
	private String extractValue(String colInfo, FieldInfo info)
	{
		if (info != null)
		{
			int tend = info.endindex;
			// The end is clamped because a row can be shorter than the field's end. For example, a
			// 35-character row with offset 30 and length 10 gives characters 30 to 34.
			if (tend > colInfo.length()) tend = colInfo.length();
			colInfo = colInfo.substring(info.offset, tend);
		}
		else
		{
			// Columns dropped by the dictionary check in querySapSystemTable end up here and come
			// out as empty values.
			colInfo = "";
		}

		return colInfo;
	}

	private class SQLQueryTask implements Callable<JCoParameterList>
	{
		/**
		 * One partial query of querySapSystemTableInParallel. The result is kept in queryResults
		 * so the caller can collect it after the pool has run all tasks.
		 */
		private SQLQuery sqlQuery = null;

		private JCoParameterList queryResults = null;

		public SQLQueryTask(SQLQuery sqlQuery)
		{
			this.sqlQuery = sqlQuery;
		}

		/**
		 * Failures are logged and turned into a null result instead of thrown, so one failing
		 * partial query leaves the others' results usable.
		 */
		public JCoParameterList call()
		{
			try
			{
				queryResults = querySapSystemTable(sqlQuery);
			}
			catch (MIRException e)
			{
				// Logged with the query text, since the exception alone does not say which partial
				// query failed.
				MBI_SAPBW.ERR_QUERY_FAILED.log(e, sqlQuery.toString(), e.getMessage());
			}

			return queryResults;
		}

		public JCoParameterList getResults()
		{
			return queryResults;
		}
	}

	/**
	 * Splits the query through getNormalizedQueries and runs the parts on sqlThreadPoolManager. It
	 * returns one parameter list per part that succeeded, in task order. A single part runs on the
	 * calling thread.
	 */
	private List<JCoParameterList> querySapSystemTableInParallel(SQLQuery sqlQuery) throws MIRException
	{
		List<JCoParameterList> resultSet = Collections.synchronizedList(new ArrayList<JCoParameterList>());

		List<SQLQuery> normalizedQueries = sqlQuery.getNormalizedQueries();
		long startTime = System.currentTimeMillis();
		MBI_SAPBW.DBG_QUERYING_N_OBJECTS.log(normalizedQueries.size());
		// With one part, the original query is sent rather than its normalized copy, and a failure
		// propagates instead of being logged and dropped.
		if (normalizedQueries.size() == 1)
		{
			resultSet.add(querySapSystemTable(sqlQuery));
		}
		else
		{
			Collection<SQLQueryTask> sqlTasks = new ArrayList<SQLQueryTask>();

			for (SQLQuery query : normalizedQueries)
			{
				SQLQueryTask sqlTask = new SQLQueryTask(query);
				sqlTasks.add(sqlTask);
			}

			try
			{
				// Results are read from the task objects after invokeAll returns, not from the
				// futures, so each task's own field carries its outcome.
				sqlThreadPoolManager.invokeAll(sqlTasks);
			}
			catch (InterruptedException e)
			{
				// On interruption the stack trace is printed and whatever results the tasks hold
				// are still collected below.
				e.printStackTrace();
			}

			// Tasks whose query failed return null and are skipped, so the list can have fewer
			// entries than there were parts.
			for (SQLQueryTask sqlTask : sqlTasks)
			{
				JCoParameterList results = sqlTask.getResults();
				if (results != null)
					resultSet.add(results);
			}

		}
		long endTime = System.currentTimeMillis();
		MBI_SAPBW.DBG_QUERY_TIME.log(formatTime(endTime - startTime));

		return resultSet;
	}

	/**
	 * Convenience form: each where string becomes one where clause item, and a null array means no
	 * condition.
	 */
	protected JCoParameterList querySapSystemTable(String queryTable, String[] columns, String[] whereClause) throws MIRException
	{
		SQLQuery sqlQuery = new SQLQuery(queryTable, columns);
		if (whereClause == null)
		{
			return querySapSystemTable(sqlQuery);
		}
		// Items keep the order of the array; querySapSystemTable writes them to OPTIONS in that
		// order.
		for (int i = 0; i < (int) whereClause.length; i++)
		{
			sqlQuery.addWhereClauseItem(new WhereClauseItem(whereClause[i]));
		}
		return querySapSystemTable(sqlQuery);
	}

	/**
	 * Calls RFC_READ_TABLE for one table. It sets QUERY_TABLE and the delimiter, ROWCOUNT and
	 * ROWSKIPS only when positive, one OPTIONS row per where item, and one FIELDS row per
	 * requested column that the data dictionary knows. It returns the table parameter list, whose
	 * FIELDS and DATA tables callers read.
	 */
	protected JCoParameterList querySapSystemTable(SQLQuery sqlQuery) throws MIRException
	{
		MBI_SAPBW.DBG_READING_TABLE.log(sqlQuery.get_tableName());

		JCoDestination destination = retrieveDestination();
		JCoFunction rfcReadTable = retrieveFunction(destination, "RFC_READ_TABLE");

		JCoParameterList importParams = rfcReadTable.getImportParameterList();
		displayParameterList(importParams);

		importParams.setValue("QUERY_TABLE", sqlQuery.get_tableName());
		// Callers cut values by the offsets in the returned FIELDS table rather than by splitting
		// on this delimiter.
		importParams.setValue("DELIMITER", "|");

		// Zero or a negative count leaves ROWCOUNT unset, so all matching rows are returned;
		// ROWSKIPS below works the same way.
		if (sqlQuery.getMaxRows() > 0)
		{
			importParams.setValue("ROWCOUNT", sqlQuery.getMaxRows());
		}

		if (sqlQuery.getSkipRows() > 0)
		{
			importParams.setValue("ROWSKIPS", sqlQuery.getSkipRows());
		}

		JCoParameterList tables = rfcReadTable.getTableParameterList();

		displayParameterList(tables);

		// RFC_READ_TABLE joins the OPTIONS rows into one WHERE text, so each where item must carry
		// its own connecting keywords.
		JCoTable options = tables.getTable("OPTIONS");

		String queryTable = sqlQuery.get_tableName();

		// add where clause to options
		String[] whereClause = sqlQuery.get_whereClause();
		if (whereClause != null)
		{
			// One OPTIONS row per item. For example, the dictionary query below sends the single
			// row "TABNAME EQ 'MYTAB'".
			for (String whr : whereClause)
			{
				options.appendRow();
				options.setValue("TEXT", whr);
			}
		}

		// add columns to fields
		String[] columns = sqlQuery.get_columns();
		// A null column array sends no FIELDS rows, and RFC_READ_TABLE then returns all columns of
		// the table.
		if (columns != null)
		{

			// columns that the data dictionary does not list for the table
			// are reported once and left out of the query

			HashSet<String> rawQueryColumns = null;

			// skip the dictionary column check for the data dictionary tables DD*
			if (!queryTable.startsWith("DD"))
			{
				// Data dictionary tables skip this lookup. queryRawDictionaryColumns reads DD03L
				// through this same method, and checking DD03L's own columns would query DD03L
				// again without end.
				synchronized (dictionaryColumns)
				{
					rawQueryColumns = dictionaryColumns.get(queryTable);
				}
				if (rawQueryColumns == null)
				{
					// Read outside the lock, so two threads may both query DD03L for the same new
					// table. The later put replaces an equal set.
					rawQueryColumns = queryRawDictionaryColumns(queryTable);
					synchronized (dictionaryColumns)
					{
						dictionaryColumns.put(queryTable, rawQueryColumns);
					}
				}
			}

			// The filter drops columns not in the dictionary instead of failing the whole read. A
			// null set, returned when the dictionary query gave nothing, lets every column
			// through.
			JCoTable fields = tables.getTable("FIELDS");
			for (String column : columns)
			{
				// A dropped column is missing from FIELDS, so getDataFromSapSystemTable returns an
				// empty string for it in every row.
				if ((rawQueryColumns != null) && (!rawQueryColumns.contains(column)))
				{
					String errorKey = queryTable + "." + column;
					boolean firstSeen;
					synchronized (unknownColumns)
					{
						// add returns true only the first time a key is seen, which keeps the
						// warning to one per table and column for the whole run.
						firstSeen = unknownColumns.add(errorKey);
					}
					if (firstSeen)
					{
						MBI_SAPBW.ERR_TABLE_MISSING_COLUMN.log(queryTable, column);
					}

					continue;
				}

				fields.appendRow();
				fields.setValue("FIELDNAME", column);
			}
		}

		try
		{
			executeFunction(rfcReadTable, destination);
		}
		catch (MIRException e)
		{
			// Logs the failing query's text next to the error before rethrowing, since
			// executeFunction's message names only the function.
			MBI_SAPBW.ERR_EXECUTE_FUNCTION_ERROR.log(e.getMessage(), sqlQuery.toString());
			throw e;
		}

		displayParameterList(rfcReadTable.getExportParameterList());
		// Re-read after execution so the caller gets the filled FIELDS and DATA tables.
		tables = rfcReadTable.getTableParameterList();
		displayParameterList(tables);

		return tables;
	}

	// retrieves the columns from dictionary DD03L for the given table
	protected HashSet<String> queryRawDictionaryColumns(String tableName) throws MIRException
	{

		// Reads the column names of one table from the DD03L dictionary table. It returns null
		// when the query gives no parameter list and an empty set when the table has no rows.
		String[] propertiesColumns = new String[] {"TABNAME", "FIELDNAME"};

		// The table name is quoted into the where text, so "MYTAB" becomes TABNAME EQ 'MYTAB'.
		JCoParameterList ddParams = querySapSystemTable("DD03L", propertiesColumns, new String[] {"TABNAME EQ " + "'" + tableName + "'"});

		if (ddParams == null)
			return null;

		displayParameterList(ddParams);

		// the field offsets are used to cut the FIELDNAME value out of each data row
		JCoTable ddFieldTable = ddParams.getTable("FIELDS");
		displayTableMetadata(ddFieldTable);
		// FIELDS gives the offset of FIELDNAME inside each DATA row, since the row arrives as one
		// WA string.
		HashMap<String, FieldInfo> infoMap = getFieldInfo(ddFieldTable);

		JCoTable ddTable = ddParams.getTable("DATA");
		displayTableMetadata(ddTable);

		HashSet<String> columnNames = new HashSet<String>();

		// The DATA table can be absent or empty for unknown tables; either case returns the empty
		// set.
		if ((ddTable != null) && (ddTable.getNumRows() > 0))
		{
			do
			{
				JCoRecordFieldIterator jcoRecordIt = ddTable.getRecordFieldIterator();
				while (jcoRecordIt.hasNextField())
				{
					JCoRecordField jcoRecordField = jcoRecordIt.nextRecordField();
					if (jcoRecordField.getName().equals("WA"))
					{

						String dictColumnName = extractValue(jcoRecordField.getString(), infoMap.get(propertiesColumns[1]));

						// ".INCLUDE" rows in DD03L mark included structures rather than columns,
						// so they are left out of the set.
						if (!dictColumnName.equals(".INCLUDE"))
							columnNames.add(dictColumnName);
					}
				}
			}
			while (ddTable.nextRow());
		}
		return columnNames;
	}

	/**
	 * Native type given to dimensions that fetchDimension creates.
	 */
	private final String NATIVE_TYPE_DIMENSION = "Dimension";

	/**
	 * Returns the dimension in the namespace whose physical name equals fieldName, or creates one
	 * with that physical name, the getName display name and the description, and adds it. Calling
	 * twice with the same name yields the same dimension, so repeated cube dimensions collect
	 * their features in one classifier.
	 */
	private MIRDimension fetchDimension(String fieldName, String description, MIRNamespace namespace)
	{
		MIRDimension dim = (MIRDimension) getClassifierByTechnicalName(namespace, fieldName);
		if (dim == null)
		{
			dim = new MIRDimension();
			dim.setPhysicalName(fieldName);
			dim.setName(getName(fieldName, description));
			dim.setDescription(description);
			dim.setNativeType(NATIVE_TYPE_DIMENSION);
			namespace.addNamespaceElement(dim);
		}

		return dim;
	}

	// time characteristics map to type 1, key figures to type 0, everything else to type 2
	private byte convertDimensionType(String objectTypeId)
	{
		// The default of 2 also covers every info object type not tested below.
		byte type = 2;
		if (objectTypeId == null || objectTypeId.length() == 0)
		{
			type = 2;
		}
		else if (objectTypeId.equals(BWInfoObject.InfoObjectType.DataPacketCharacteristic.getId()))
		{
			type = 2;
		}
		else if (objectTypeId.equals(BWInfoObject.InfoObjectType.Characteristic.getId()))
		{
			type = 2;
		}
		else if (objectTypeId.equals(BWInfoObject.InfoObjectType.UnitOfMeasurement.getId()))
		{
			type = 2;
		}
		else if (objectTypeId.equals(BWInfoObject.InfoObjectType.TimeCharacteristic.getId()))
		{
			type = 1;
		}
		else if (objectTypeId.equals(BWInfoObject.InfoObjectType.KeyFigure.getId()))
		{
			type = 0;
		}
		return type;
	}

	/**
	 * Fills an info cube's dimension in three passes, then links navigation attributes. Key
	 * figures become measures of the cube dimension, stitched from their own info object models.
	 * Characteristics go into dimensions created with fetchDimension, each stitched with its
	 * navigation attributes. The final loop maps each imported navigation attribute to the
	 * attribute feature of its owning characteristic.
	 */
	private void importInfoCubeDetails(BWInfoCube infoCube, MIRDimension cube, MIRStoreModel sourceModel) throws MIRException
	{
		String infoCubeTechName;
		MIRClassifier cubeClassifier;
		MIRFeature sourceFeature;
		MIRStoreContent storeContent;
		MIRConnectionPackage connectionPackage;
		Map<String, MIRDimensionAttribute> attributeMap = new HashMap<String, MIRDimensionAttribute>();
		Map<String, BWInfoObject.NavigationAttribute> navAttributesMap = new HashMap<String, BWInfoObject.NavigationAttribute>();
		Map<String, Map<String, Collection<String>>> navigationAttrsMap = new HashMap<String, Map<String, Collection<String>>>();
		Collection<String> pkey = null;
		BWInfoObject infoObject;

		// Folder content of the cube itself. loadStitching looks for connections whose client is
		// this content, so the structure pass must have connected each info object to the cube.
		MIRContent infoCubeFolder = (MIRContent) getMIRFolderContent(infoCube);

		// key figures of the cube
		for (BWObjectDependencyWithPosition key : infoCube.getInfoObjects())
		{
			// Reused for each key figure; the filter below lists just this name.
			infoCubeTechName = key.getName();
			infoObject = infoObjects.getItem(infoCubeTechName);

			// Characteristics are skipped here and handled through the dimensions below; unknown
			// names are skipped too.
			if (infoObject == null || !infoObject.getInfoObjectType().equals(BWInfoObject.InfoObjectType.KeyFigure.getId()))
			{
				continue;
			}

			storeContent = (MIRStoreContent) getMIRFolderContent(key);

			pkey = new ArrayList<String>();
			pkey.add(infoCubeTechName);

			// Copies only the key figure's own feature from its info object model into a
			// connection package of the cube model.
			connectionPackage = loadStitching(infoCubeFolder, sourceModel, storeContent, true, pkey);
			// The connection package holds the info object's classifier under the info object's
			// name; without it the key figure is skipped.
			cubeClassifier = (MIRClassifier) getClassifierByTechnicalName(connectionPackage, infoCubeTechName);
			if (cubeClassifier == null)
			{
				continue;
			}
			sourceFeature = getFeatureByTechnicalName(cubeClassifier, infoObject.getName());
			// The measure is placed in the cube dimension at the key figure's position in the
			// cube, and its feature map gets the stitched feature as source.
			addSourceFeature(getFeatureMap(importInfoObjectInClassifier(infoObject, key.getPosition(), sourceModel, cube, null)), sourceFeature);
		}

		// collect, per dimension, the attributes referenced through navigation attributes
		for (BWInfoCube.Dimension infoDimension : infoCube.getDetails().getDimensions().values())
		{

			// Builds navigationAttrsMap, from dimension name to navigation attribute owner name to
			// the attribute names it exposes. The next loop adds these names to the stitching
			// filter of the owning characteristic, so the copied characteristic carries those
			// attribute features too.
			for (BWObjectDependencyWithPosition key : infoDimension.getInfoObjects())
			{
				// Only names that are navigation attributes resolve here; plain characteristics
				// give null and are skipped.
				infoObject = infoObjects.getInfoObjectByNavigationAttributeName(key.getName());
				if (infoObject != null && infoObject.getNavAttributes() != null)
				{
					Map<String, Collection<String>> components = null;
					for (BWInfoObject.NavigationAttribute attr : infoObject.getNavAttributes().values())
					{
						// Matched by the full technical name, and only the first match per entry
						// is recorded.
						if (attr.getTechName().equals(key.getName()))
						{
							components = navigationAttrsMap.get(infoDimension.getName());
							if (components == null)
							{
								components = new HashMap<String, Collection<String>>();
								navigationAttrsMap.put(infoDimension.getName(), components);
							}
							pkey = components.get(attr.getName());
							if (pkey == null)
							{
								pkey = new HashSet<String>();
								components.put(attr.getName(), pkey);
							}
							// A HashSet, so an attribute exposed by several navigation attributes
							// is listed once.
							pkey.add(attr.getAttribute().getName());
							break;
						}
					}
				}
			}
		}

		// Second pass over the same dimensions, now creating the features and their stitching.
		for (BWInfoCube.Dimension infoDimension : infoCube.getDetails().getDimensions().values())
		{
			// fetchDimension reuses an existing dimension of the same name in the cube's
			// namespace.
			MIRDimension dimension = fetchDimension(infoDimension.getName(), infoDimension.getDescription(), cube.getNamespace());
			dimension.setType(convertDimensionType(infoDimension.getType()));
			// Null when no navigation attributes were found in this dimension; handled below.
			Map<String, Collection<String>> components = navigationAttrsMap.get(infoDimension.getName());

			for (BWObjectDependencyWithPosition key2 : infoDimension.getInfoObjects())
			{
				short sOrdinal = key2.getPosition();
				String sourceFeatureName = key2.getName();
				// Null means the name is not an info object of its own, which in a cube dimension
				// means a navigation attribute.
				BWInfoObject dimensionInfoObject = (BWInfoObject) getBWObject(key2);
				if (dimensionInfoObject == null)
				{
					// not an info object of its own: import it as a navigation attribute
					BWInfoObject navInfoObject = infoObjects.getInfoObjectByNavigationAttributeName(sourceFeatureName);
					// The navigation attribute is added under its own technical name, with the
					// owner's metadata and type. It is stitched later in the final loop.
					MIRDimensionAttribute navAttribute = (MIRDimensionAttribute) importInfoObjectInClassifier(navInfoObject, sOrdinal, sourceModel, dimension, sourceFeatureName);
					if (navAttribute != null)
					{
						navAttribute.setNativeType(BWInfoObject.InfoObjectType.NavigationAttribute.getDescription());
						attributeMap.put(sourceFeatureName, navAttribute);
					}
				}
				else
				{
					// Records every navigation attribute of this characteristic by technical name,
					// so the final loop can find the owner attribute for each imported navigation
					// attribute.
					for (BWInfoObject.NavigationAttribute nativeAttribute : dimensionInfoObject.getNavAttributes().values())
					{
						navAttributesMap.put(nativeAttribute.getTechName(), nativeAttribute);
					}
					// Created before stitching; if no source feature is found below it stays in
					// the dimension without a source.
					MIRDimensionAttribute dimensionAttribute = (MIRDimensionAttribute) importInfoObjectInClassifier(dimensionInfoObject, sOrdinal, sourceModel, dimension, sourceFeatureName);

					pkey = new ArrayList<String>();
					pkey.add(sourceFeatureName);
					// For example, if the characteristic exposes two navigation attributes, the
					// filter holds the characteristic and those two attribute names.
					Collection<String> navigationAttrs = components != null ? components.get(key2.getName()) : null;
					if (navigationAttrs != null)
					{
						pkey.addAll(navigationAttrs);
					}

					storeContent = (MIRStoreContent) getMIRFolderContent(key2);
					// Copies the characteristic's classifier, limited to the filtered names, into
					// a connection package of the cube model.
					connectionPackage = loadStitching(infoCubeFolder, sourceModel, storeContent, true, pkey);
					cubeClassifier = (MIRClassifier) getClassifierByTechnicalName(connectionPackage, sourceFeatureName);

					// The classifier can be null here when the package lacks it;
					// getFeatureByTechnicalName then returns null and the feature is skipped.
					sourceFeature = getFeatureByTechnicalName(cubeClassifier, sourceFeatureName);
					if (sourceFeature == null)
					{
						continue;
					}
					addSourceFeature(getFeatureMap(dimensionAttribute), sourceFeature);
				}
			}

			// Unit dimensions get the pseudo 1CUDIM characteristic appended after the last
			// existing feature. With three features it lands at position 4.
			if (infoDimension.getType().equals(BWInfoObject.InfoObjectType.UnitOfMeasurement.getId()))
			{
				// oneCuDim comes from initFakeInfoObjects.
				importInfoObjectInClassifier(oneCuDim, (short) (dimension.getFeatureCount() + 1), sourceModel, dimension, null);
			}
		}

		// link the imported navigation attributes to their source features
		Iterator<HashMap.Entry<String, MIRDimensionAttribute>> mepit = attributeMap.entrySet().iterator();
		// Final pass: each navigation attribute imported above is mapped to the attribute feature
		// in its owner's stitched model.
		while (mepit.hasNext())
		{
			Map.Entry<String, MIRDimensionAttribute> mPairs = mepit.next();
			String sourceFeatureName = (String) mPairs.getKey();
			MIRDimensionAttribute naviAtt = (MIRDimensionAttribute) mPairs.getValue();
			// Null when no characteristic in the cube declared this navigation attribute; the
			// entry is then left without a source.
			BWInfoObject.NavigationAttribute navAttribute = navAttributesMap.get(sourceFeatureName);
			if (naviAtt != null && navAttribute != null)
			{
				// The dimension holding the navigation attribute; its physical name is the key
				// into navigationAttrsMap.
				cubeClassifier = naviAtt.getClassifier();
				storeContent = (MIRStoreContent) getMIRFolderContent(new BWObjectId(navAttribute.getName(), BWObjectType2.INFOOBJECT.getStrValue()));
				// Reads the attribute names collected for the owner in this dimension, so this
				// stitching filter matches the one used in the second pass.
				Map<String, Collection<String>> components = navigationAttrsMap.get(cubeClassifier.getPhysicalName());
				Collection<String> navigationAttrs = components != null ? components.get(navAttribute.getName()) : null;
				// loadStitching reuses the store connection and package named by the connection,
				// and copyFeature skips features already copied, so stitching the same owner again
				// only adds missing features.
				connectionPackage = loadStitching(infoCubeFolder, sourceModel, storeContent, true, navigationAttrs);
				cubeClassifier = (MIRClassifier) getClassifierByTechnicalName(connectionPackage, navAttribute.getName());
				sourceFeature = getFeatureByTechnicalName(cubeClassifier, 
						navAttribute.getAttribute().getName());
				if (sourceFeature == null)
				{
					continue;
				}
				addSourceFeature(getFeatureMap(naviAtt), sourceFeature);
			}
		}
	}

	/**
	 * Linear search by physical name as MIRBridgeLib reports it, returning the first match. A null
	 * classifier returns null, which lets callers chain lookups without checks.
	 */
	private MIRFeature getFeatureByTechnicalName(MIRClassifier cls, String sATName)
	{
		if (cls == null)
		{
			return null;
		}
		MIRFeature result = null;
		for (Iterator<?> it = cls.getFeatureIterator(); it.hasNext();)
		{
			MIRFeature feature = (MIRFeature) it.next();
			// Names are compared exactly, with case, so BW technical names must match as stored.
			if (MIRBridgeLib.getPhysicalName(feature).equals(sATName))
			{
				result = feature;
				break;
			}
		}

		return result;
	}

	/**
	 * Direct namespace elements only, without descending into nested packages; the first
	 * classifier with the physical name wins.
	 */
	private MIRClassifier getClassifierByTechnicalName(MIRNamespace namespace, String classifierSAPTechId)
	{
		MIRClassifier classifier = null;
		for (Iterator<?> it = namespace.getNamespaceElementIterator(); it.hasNext();)
		{
			MIRNamespaceElement element = (MIRNamespaceElement) it.next();
			if (element instanceof MIRClassifier && MIRBridgeLib.getPhysicalName(element).equals(classifierSAPTechId))
			{
				classifier = (MIRClassifier) element;
				break;
			}
		}

		return classifier;
	}

	/**
	 * Returns the first classifier of the first connection package in the store connection named
	 * packageSAPTechId, or in any connection when the name is null or empty. Info set joins use
	 * it, because each table alias gets its own connection named by getInfoSetConnectioName.
	 */
	private MIRClassifier getSourceClassifierByPackageTechnicalName(MIRModel sourceModel, String packageSAPTechId)
	{
		MIRClassifier classifier = null;
		for (Iterator<?> it = sourceModel.getStoreConnectionIterator(); it.hasNext();)
		{
			MIRStoreConnection storeConnection = (MIRStoreConnection) it.next();
			// Store connections with other names are skipped only when a name was given.
			if ((packageSAPTechId != null) && (packageSAPTechId.length() > 0) && (!storeConnection.getName().equals(packageSAPTechId)))
			{
				continue;
			}

			for (Iterator<?> cit = storeConnection.getConnectionPackageIterator(); cit.hasNext();)
			{
				MIRConnectionPackage connectionPackage = (MIRConnectionPackage) cit.next();
				for (Iterator<?> it2 = connectionPackage.getNamespaceElementIterator(); it2.hasNext();)
				{
					MIRNamespaceElement element = (MIRNamespaceElement) it2.next();
					if (element instanceof MIRClassifier)
					{
						classifier = (MIRClassifier) element;
						break;
					}
				}
				if (classifier != null)
				{
					break;
				}
			}
			if (classifier != null)
			{
				break;
			}
		}

		return classifier;
	}

	/**
	 * Searches every store connection of the model.
	 */
	private List<MIRFeature> getAllSourceFeaturesByTechnicalName(MIRModel sourceModel, String sATName)
	{
		return getAllSourceFeaturesByTechnicalName(sourceModel, sATName, null);
	}

	/**
	 * Collects every feature with the given physical name from every classifier of every
	 * connection package, limited to one store connection when packageSAPTechId is given. A
	 * measure present in several part providers thus gets one source per provider. A null or empty
	 * name returns an empty list.
	 */
	private List<MIRFeature> getAllSourceFeaturesByTechnicalName(MIRModel sourceModel, String sATName, String packageSAPTechId)
	{
		List<MIRFeature> featureList = new ArrayList<MIRFeature>();
		// An empty list, not null, so callers can loop without checks.
		if (sATName == null || sATName.length() == 0)
		{
			return featureList;
		}
		for (Iterator<?> it = sourceModel.getStoreConnectionIterator(); it.hasNext();)
		{
			MIRStoreConnection storeConnection = (MIRStoreConnection) it.next();
			// Same store connection filter as getSourceClassifierByPackageTechnicalName.
			if (packageSAPTechId != null && packageSAPTechId.length() > 0 && !storeConnection.getName().equals(packageSAPTechId))
				continue;

			for (Iterator<?> cit = storeConnection.getConnectionPackageIterator(); cit.hasNext();)
			{
				MIRConnectionPackage connectionPackage = (MIRConnectionPackage) cit.next();
				for (Iterator<?> it2 = connectionPackage.getNamespaceElementIterator(); it2.hasNext();)
				{
					MIRNamespaceElement element = (MIRNamespaceElement) it2.next();
					if (element instanceof MIRClassifier)
					{
						MIRClassifier classifier = (MIRClassifier) element;
						// info set features are named "<prefix>___<name>": keep the part after the separator
						if (classifier.getNativeType().equals(BWObjectType2.INFOSET.getTechName()))
						{
							// For example, "T1___FIELD" becomes "FIELD". lastIndexOf cuts after
							// the last separator, and the index must be above 0, so a name
							// starting with the separator stays whole.
							final String separator = "___";
							int separatorIndex = sATName.lastIndexOf(separator);
							if (separatorIndex > 0)
							{
								// sATName is reassigned, so after one info set classifier the
								// shortened name is also used for every later classifier in the
								// loops.
								sATName = sATName.substring(separatorIndex + separator.length());
							}
						}
						MIRFeature feature = getFeatureByTechnicalName(classifier, sATName);
						if (feature != null)
						{
							featureList.add(feature);
						}
					}
				}
			}
		}

		return featureList;
	}
  
  /**
   * Describes if specified feature meets the condition.
   * @see MIRSapBwJcoImport#copyDataPackageInModel
   */
  private interface IFeaturePredicate {
    /**
     * A null predicate, as passed by the copy methods, copies every feature.
     */
    boolean checkCondition(MIRFeature feature);
  }
  
  /**
   * Builds the model of a multi provider: an OLAP schema holding one dimension of type 0 for key
   * figures plus one dimension per provider dimension. Each source provider is stitched with a
   * filter of all relevant names. Measures and characteristics then get every same-named stitched
   * feature as a source.
   */
  private MIRStoreModel importMultiProviderDetails(BWMultiProvider bwodmMultiProvider, MIRStoreContent mspc) throws MIRException {
    MIRStoreModel msmMultiProvider = initModel(new MIRStoreModel());
    setCommon(msmMultiProvider, bwodmMultiProvider);
    
    // Set store type (OLAP) and data store
    msmMultiProvider.setStoreType((byte) 1);
    // The data store comes from dataTypeConverter, so run must have created the converter.
    MIRDataTypeLib.setDataStore(msmMultiProvider, dataTypeConverter.getTargetDataStore());
    
    // Get OLAP schema for MIRStoreModel
    MIROlapSchema olapSchema = getOlapSchema(msmMultiProvider);
    olapSchema.setNativeType(getNativeType(bwodmMultiProvider));
    
    // Define dimension for measures
    MIRDimension dimension = new MIRDimension();
    setCommon(dimension, bwodmMultiProvider);
    dimension.setNativeId(bwodmMultiProvider.getNativeId());
    // Type 0 marks the measure dimension, matching the key figure case of convertDimensionType.
    dimension.setType((byte) 0);
    olapSchema.addNamespaceElement(dimension);
    
    // Get key figure and dimension InfoObject names
    Collection<String> keyFigures = new HashSet<>();
    // Despite its name, keyFigures also receives the characteristic names of every dimension
    // below; it is the full stitching filter.
    for (BWObjectDependencyWithPosition infoObjectHolder : bwodmMultiProvider.getInfoObjects()) {
      BWInfoObject infoObject = (BWInfoObject) getBWObject(new BWObjectId(infoObjectHolder.getName(), BWObjectType2.INFOOBJECT));
      if (infoObject != null && infoObject.getInfoObjectType().equals(BWInfoObject.InfoObjectType.KeyFigure.getId())) {
        keyFigures.add(infoObject.getName());
      }
    }
    
    // Adds characteristic and navigation attribute names so they are copied from the sources too.
    for (BWInfoCube.Dimension infoCubeDimension : bwodmMultiProvider.getDetails().getDimensions().values()) {
      for (BWObjectDependencyWithPosition  infoObjectHolder : infoCubeDimension.getInfoObjects()) {
        keyFigures.add(infoObjectHolder.getName());
      }
    }
    
    // Load feature stitching
    for (BWObjectDependency source : bwodmMultiProvider.getReceiveDataFrom()) {
      // Sources without content (not in this import) are skipped; sources without a connection to
      // this content yield no package in loadStitching.
      MIRStoreContent sourceStoreContent = (MIRStoreContent) getMIRFolderContent(source);
      if(null == sourceStoreContent) {
        continue;
      }
      
      // Every source is stitched with the same filter, each into its own store connection named
      // after the connection found for it.
      loadStitching(mspc, msmMultiProvider, sourceStoreContent, true, keyFigures);
    }
    
    // Import all measures
    for (BWObjectDependencyWithPosition infoObjectHolder : bwodmMultiProvider.getInfoObjects()) {
      // Same key figure test as above; everything else is left for the dimension loop.
      BWInfoObject bwoiRefInfoObject = (BWInfoObject) getBWObject(new BWObjectId(infoObjectHolder.getName(), BWObjectType2.INFOOBJECT));
      if (!(bwoiRefInfoObject != null && bwoiRefInfoObject.getInfoObjectType().equals(BWInfoObject.InfoObjectType.KeyFigure.getId()))) {
        continue;
      }
      
      // Placed in the measure dimension at the key figure's position in the multi provider.
      MIRMeasure measure = (MIRMeasure) importInfoObjectInClassifier(bwoiRefInfoObject, infoObjectHolder.getPosition(), msmMultiProvider, dimension, null);
      // Every store connection is searched, so a key figure in three part providers gets three
      // sources.
      for (MIRFeature f : getAllSourceFeaturesByTechnicalName(msmMultiProvider, bwoiRefInfoObject.getName())) {
        addSourceFeature(getFeatureMap(measure), f);
      }
    }
    
    // Import all dimensions
    for (BWInfoCube.Dimension infoCubeDimension : bwodmMultiProvider.getDetails().getDimensions().values()) {
      // Reuses a dimension of the same name in the schema if there is one.
      MIRDimension mirDimension = fetchDimension(infoCubeDimension.getName(), infoCubeDimension.getDescription(), dimension.getNamespace());
      mirDimension.setType(convertDimensionType(infoCubeDimension.getType()));
      
      for (BWObjectDependencyWithPosition infoObjectHolder : infoCubeDimension.getInfoObjects()) {
        BWInfoObject bwoiRefInfoObject = (BWInfoObject) getBWObject(new BWObjectId(infoObjectHolder.getName(), BWObjectType2.INFOOBJECT));
        // Names that are no info object of their own are looked up as navigation attributes; names
        // that are neither are skipped.
        Boolean isNavigAttr = false;
        
        if (bwoiRefInfoObject == null) {
          // The owning info object supplies metadata and type; the feature keeps the navigation
          // attribute's name as its alias.
          bwoiRefInfoObject = infoObjects.getInfoObjectByNavigationAttributeName(infoObjectHolder.getName());
          if (bwoiRefInfoObject == null)
            continue;
          isNavigAttr = true;
        }
        
        MIRFeature feature = importInfoObjectInClassifier(bwoiRefInfoObject, infoObjectHolder.getPosition(), msmMultiProvider, mirDimension, infoObjectHolder.getName());
        if (isNavigAttr) {
          feature.setNativeType(BWInfoObject.InfoObjectType.NavigationAttribute.getDescription());
        }
        
        // Looked up by the name in the multi provider, so a navigation attribute is matched to the
        // stitched feature with the same name.
        for (MIRFeature f : getAllSourceFeaturesByTechnicalName(msmMultiProvider, infoObjectHolder.getName())) {
          addSourceFeature(getFeatureMap(feature), f);
        }
      }
    }
    
    return msmMultiProvider;
  }
  
  /**
   * Gets MIROlapSchema object from store model
   * @param dest MIRStoreModel object
   * @return MIROlapSchema object
   */
  private MIROlapSchema getOlapSchema(MIRStoreModel dest) {
    // Matched by name equal to the model name, so setCommon must set the model name before this is
    // called, which every caller does. A new schema takes the current model name.
    MIROlapSchema res = null;
    // Iterate over DataPackages in model
    for (Iterator<?> it = dest.getDataPackageIterator(); it.hasNext();) {
      MIRDataPackage tmp = ((MIRDataPackage) (it.next()));
      // If MIRDataPackage has same name as model and it is MIROlapSchema - return it
      if (tmp.getName().equals(dest.getName()) && (tmp instanceof MIROlapSchema)) {
        // The first matching package wins.
        res = (MIROlapSchema) tmp;
        break;
      }
    }
    
    // If no correct MIROlapSchema found - create new one
    if (res == null) {
      // The new schema is attached right away, so a second call returns the same one.
      res = new MIROlapSchema();
      res.setName(dest.getName());
      dest.addDataPackage(res);
    }
    
    return res;
  }
  
  /**
   * Loads MIRModel from cache
   * @param content
   * @return MIRModel
   * @throws MIRException
   */
  private MIRModel loadModelFromCache(MIRContent content) throws MIRException {
    // Null content gives a null model. Content without a written cache file throws, so whatever
    // supplies the model must be imported earlier in run.
    MIRModel model = null;
    if (content == null) {
      return model;
    }
    
    // Get resource file from cache
    MIMBCacheResourceFile mimbRes = getCacheResource(content);
    // getCacheResource memoizes the resource per content in the index.
    if (!mimbRes.isWritten()) {
      throw new MIRException(MBI_SAPBW.ERR_COULD_NOT_LOAD_CONTENT_FROM_CACHE.getMessage(content.getNativeId(),  content.getNativeType()));
    }
    
    // Reads the exported model back from the cache file with the library's XMI importer.
    model = (MIRModel) MIRMIXImport.load(mimbRes.getFile(), MIRLogger.getLogger());
    
    return model;
    
  }
  
  /**
   * Gets MIRDataPackage object from MIRStoreModel (if exists)
   * @param model MIRStoreModel object
   * @return MIRDataPackage object
   */
  private MIRDataPackage getDataPackage(MIRStoreModel model) {
    // Finds the package named like the model, OLAP schema or not. Returns null when none matches.
    MIRDataPackage res = null;
    // Iterate over DataPackages in model
    for (Iterator<?> it = model.getDataPackageIterator(); it.hasNext();) {
      MIRDataPackage tmp = ((MIRDataPackage) (it.next()));
      // If MIRDataPackage has same name as model
      if (tmp.getName().equals(model.getName())) {
        res = tmp;
        break;
      }
    }
    
    return res;
  }
  
  /**
   * Gets MIRConnectionPackage object from MIRModel
   * @param model MIRModel object
   * @param storeName Name of store
   * @param connName Connection name
   * @return MIRConnectionPackage object
   */
  private MIRConnectionPackage getConnectionPackage(MIRModel model, String storeName, String connName, boolean sourceStore) {
    // Returns the connection package named connName inside the store connection named storeName,
    // creating either as needed. For query mappings the store connection must be attached on the
    // requested side (source or destination); otherwise a new one is created and attached there.
    MIRConnectionPackage connPackage = null;
    // Looked up by exact name; a store connection added below with a suffixed name is not found
    // again by this lookup.
    MIRStoreConnection storeConnection = model.getStoreConnection(storeName);
    
    boolean isSpecifiedStoreAttached = true;
    
    // Check attachment of store connection (or destination store connection, depending on given model)
    if (storeConnection != null && model instanceof MIRQueryMapping) {
      // A same-named connection attached only on the other side does not count, so one store can
      // be both source and destination of a mapping in two store connections.
      MIRQueryMapping qm = (MIRQueryMapping) model;
      if (sourceStore) {
        isSpecifiedStoreAttached = qm.containsSourceStoreConnection(storeConnection);
      } else {
        isSpecifiedStoreAttached = qm.containsDestinationStoreConnection(storeConnection);
      }
    }
    
    // Create MIRStoreConnection object if not exists
    if (storeConnection == null || !isSpecifiedStoreAttached) {
      // Created with the requested name; addStoreConnectionUniqueName adds a suffix with '_' when
      // the name is taken.
      storeConnection = new MIRStoreConnection();
      storeConnection.setName(storeName);
      // A source and a destination connection can end up with the same base name and different
      // suffixes.
      model.addStoreConnectionUniqueName(storeConnection, '_');
      
      // Attach connection (or destination connection, depending on given model)
      if (model instanceof MIRQueryMapping) {
        MIRQueryMapping qm = (MIRQueryMapping) model;
        if (sourceStore) {
          qm.addSourceStoreConnection(storeConnection);
        } else {
          qm.addDestinationStoreConnection(storeConnection);
        }
      }
    }
    
    // Get connection package or create new one
    connPackage = storeConnection.getConnectionPackage(connName);
    // Repeated calls with the same names return the same package, so repeated stitching adds to
    // one package instead of creating copies.
    if (connPackage == null) {
      connPackage = new MIRConnectionPackage();
      connPackage.setName(connName);
      storeConnection.addConnectionPackage(connPackage);
    }
    
    return connPackage;
  }
  
  /**
   * Gets ClassifierMap from classifier
   * @param mirClassifier Destination classifier
   * @return Classifier map
   */
  private MIRClassifierMap getClassifierMap(MIRClassifier mirClassifier) {
    MIRClassifierMap classifierMap = null;
    
    // Get classifier map
    if (mirClassifier != null) {
      // Creates the classifier map when missing, due to the true flag; a null classifier gives
      // null.
      classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(mirClassifier, true);
    }
    
    return classifierMap;
  }
  
  /**
   * Gets FeatureMap from feature (or creates it if not exists)
   * @param feature Destination feature
   * @return Feature map
   */
  private MIRFeatureMap getFeatureMap(MIRFeature feature) {
    MIRFeatureMap fm = null;
    if (feature != null) {
      // The true flag creates the map when missing, so callers can add sources right away. A null
      // feature gives null, which callers check.
      fm = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
    }
    return fm;
  }
  
  /**
   * Copies DataPackage with all classifiers and attributes into MIRConnectionPackage (with recreation of datatypes)
   * @param destConn Destination of copy (MIRConnectionPackage)
   * @param srcDp Source datapackage
   * @param checkCondition Is feature meets condition
   */
  private void copyDataPackageInModel(MIRConnectionPackage destConn, MIRDataPackage srcDp, IFeaturePredicate checkCondition) {
    // Keeps the source classifier names.
    copyDataPackageInModel(destConn, srcDp, null, checkCondition);
  }
  
  /**
   * Copies DataPackage with all classifiers and attributes into MIRConnectionPackage (with recreation of datatypes)
   * @param destConn Destination of copy (MIRConnectionPackage)
   * @param srcDp Source datapackage
   * @param destClassifierName Name of destination classifier
   * @param checkCondition Is feature meets condition
   */
  private void copyDataPackageInModel(MIRConnectionPackage destConn, MIRDataPackage srcDp, String destClassifierName, IFeaturePredicate checkCondition) {
    // Check 'src' exists
    if (srcDp == null) {
      return;
    }
    
    // Get MIRStoreConnection from MIRConnectionPackage
    MIRStoreConnection msc = destConn.getStoreConnection();
    
    // Get data store type (OLAP or database) in connection from datapackage type
    if(srcDp instanceof MIROlapSchema) {
      // Store types used across this class: 1 for OLAP, 0 for database. importSourceSystem also
      // uses 2 for file systems.
      msc.setStoreType((byte) 1);
    } else if((Object) srcDp instanceof MIRDatabaseSchema) {
      msc.setStoreType((byte) 0);
    }
    
    // Copy all classifiers from datapackage into MIRConnectionPackage
    for (Iterator<?> it = srcDp.getNamespaceElementIterator(); it.hasNext();) {
      MIRNamespaceElement appearance = (MIRNamespaceElement) it.next();
      // Every namespace element of a source data package is taken to be a classifier; design
      // packages or joins there would fail this cast.
      copyClassifierInModel(destConn, (MIRClassifier) appearance, destClassifierName, checkCondition);
    }
  }
  
  /**
   * Copies classifier with all attributes from dp to new or existing classifier in cp
   * @param destConn Connection Package
   * @param srcCsfr Source classifier
   * @param newName Name of destination classifier
   * @return Created or updated mir classifier
   */
  private MIRClassifier copyClassifierInModel(MIRConnectionPackage destConn, MIRClassifier srcCsfr, String newName, IFeaturePredicate checkCondition) {
    // Check 'srcCsfr' exists
    if (srcCsfr == null) {
      return null;
    }
    
    // Get or create classifier with the same technical name in destination store (datapackage, connpackage...)
    String classifierName = newName != null && newName.length() > 0 ? newName : srcCsfr.getPhysicalName();
    // The copy's datatypes are placed in this model, which owns the connection package.
    MIRModel model = destConn.getStoreConnection().getModel();
    // Reuses a classifier already copied under the same name, so features from several stitching
    // calls merge into one classifier.
    MIRClassifier destCsfr = getClassifierByTechnicalName(destConn, classifierName);
    boolean isQueryTable = false;
    
    // If classifier is not found, it should be  created
    if (destCsfr == null) {
      // Query mapping models get a fresh query table, so their features become query columns.
      // Store models get a clone of the source classifier. Other model kinds get no classifier:
      // the method returns null and copies no features.
      if (model instanceof MIRQueryMapping) {
        destCsfr = new MIRQueryTable();
        isQueryTable = true;
      } else if (model instanceof MIRStoreModel) {
        // The clone keeps the source's kind (dimension, class and so on), which importReport and
        // createStoreConnection test with instanceof.
        destCsfr = (MIRClassifier) srcCsfr.clone();
        destCsfr.setPhysicalName(classifierName);
      } else {
        // destCsfr is still null here.
        return destCsfr;
      }
      
      // Copies the source's descriptive properties onto the new classifier.
      destCsfr.setFrom(srcCsfr);
      
      // QueryTable gets its physical name as name
      if (isQueryTable) {
        destCsfr.setName(destCsfr.getPhysicalName());
      }
      // The copy gets an empty native id
      destCsfr.setNativeId("");
      
      // New classifier should be placed in destination CP
      destConn.addNamespaceElement(destCsfr);
    }
    
    // Copy all features except conditions from 'srcCsfr' into 'destCsfr'
    for (Iterator<?> it = srcCsfr.getFeatureIterator(); it.hasNext();) {
      MIRFeature srcFeature = (MIRFeature) it.next();
      // Conditions are skipped, so query filters and join conditions are not carried into stitched
      // packages.
      if(srcFeature instanceof MIRCondition) {
        continue;
      }
      
      // Copy feature depending on given checkCondition (completelly or by predicate)
      if(checkCondition == null) { 
        // copyFeature returns null for a feature already present, so stitching the same classifier
        // twice adds only new features.
        MIRFeature destFeature = copyFeature(destCsfr, srcFeature, model);
        if(null == destFeature) {
          continue;
        }
        
        // QueryColumn does not get name, only physical name
        if (isQueryTable) {
          destFeature.setName(destFeature.getPhysicalName());
        }
       
        // addFeatureUniqueName renames on a clash of display names, while physical names, which
        // the lookups use, stay as copied.
        destCsfr.addFeatureUniqueName(destFeature);
      } else {
        // Only features accepted by the predicate are copied; with a name filter that is a feature
        // whose physical name, or name when the physical name is empty, is in the set.
        if (checkCondition.checkCondition(srcFeature)) {
          MIRFeature destFeature = copyFeature(destCsfr, srcFeature, model);
          if(null == destFeature) {
            continue;
          }
          
          // QueryColumn does not get name, only physical name
          if (isQueryTable) {
            destFeature.setName(destFeature.getPhysicalName());
          }
          
          destCsfr.addFeatureUniqueName(destFeature);
        }
      }
    }
    
    return destCsfr;
  }
  
  /**
   * Copies a feature for the destination classifier
   * @param destClassifier Destination classifier
   * @param srcFeature Source feature
   * @param model Model that receives the copied datatype
   * @return Copied feature, or null if the classifier already has a feature with the same physical name
   */
  private MIRFeature copyFeature(MIRClassifier destClassifier, MIRFeature srcFeature, MIRModel model) {
    // Returns null when the destination already has a feature with the same physical name.
    // Otherwise it makes a query column for query tables or a clone of the source feature for
    // other classifiers, copies its properties and gives it a copy of the source datatype placed
    // in the target model. The caller attaches the result.
    MIRFeature destFeature = null;
    // Search for feature in CP
    MIRFeature cpFeature = getFeatureByTechnicalName(destClassifier, MIRBridgeLib.getPhysicalName(srcFeature));
    // If feature already exists, skip it
    if (cpFeature != null) {
      // Null tells callers to skip this feature.
      return destFeature;
    }
    
    // Create proper feature type
    if (destClassifier instanceof MIRQueryTable) {
      // Query tables hold only query columns, so no clone of the source feature is used there.
      destFeature = new MIRQueryColumn();
    } else {
      // A clone keeps the source feature's kind, such as a measure or a dimension attribute.
      destFeature = (MIRFeature) srcFeature.clone();
    }
    
    // The copy gets an empty native id
    destFeature.setNativeId("");
    // setFrom runs after the empty native id is set.
    destFeature.setFrom(srcFeature);
    
    // Create MIRType
    MIRType dt = copyDatatypeInModel(srcFeature.getType(), model);
    // Add type to feature
    destFeature.addType(dt);
    
    // Not yet attached to a classifier; callers add it.
    return destFeature;
  }
  
  /**
   * Imports BW InfoObject into MIRStore feature in given classifier
   * @param refInfoObject InfoObject
   */
  private MIRFeature importInfoObjectInClassifier(BWInfoObject refInfoObject, short position, MIRStoreModel model, MIRClassifier csfr, String refInfoObjectAlias) throws MIRException {
    // If refInfoObject does not exist, attribute can not be imported
    if (refInfoObject == null) {
      // Callers pass lookups that may have failed, so a missing object just yields no feature.
      return null;
    }
    
    // If refInfoObject alias is not specified, refInfoObject's real name is used
    if (refInfoObjectAlias == null) {
      // The alias becomes the physical name, which lets a navigation attribute keep its own name
      // while using its owner's metadata.
      refInfoObjectAlias = refInfoObject.getName();
    }
    
    // check type of InfoObject -> if key figure, it's measure otherwise attribute
    String type = refInfoObject.getInfoObjectType();
    
    // Try to get existent feature with given name from classifier
    MIRFeature attr = getFeatureByTechnicalName(csfr, refInfoObjectAlias);
    
    // If feature is not found, it should be created
    if (attr == null) {
      // Create feature
      if (type.equals(BWInfoObject.InfoObjectType.KeyFigure.getId())) {
        // Key figures become optional measures, and their default aggregation comes from the
        // generic aggregation code through importAggregation.
        attr = new MIRMeasure();
        // Key figures can have null values
        ((MIRMeasure) attr).setOptional(true);
        
        // For generic key figures
        byte aggregation = importAggregation(refInfoObject.genericAggregation);
        ((MIRMeasure) attr).setDefaultAggregation(aggregation);
      } else {
        // All other info object types become optional dimension attributes.
        attr = new MIRDimensionAttribute();
        // Non-Key figures can have null values too
        ((MIRDimensionAttribute) attr).setOptional(true);
      }
      
      // Copy properties from original feature
      setCommon(attr, refInfoObject);
      
      // Set customized feature specific properties
      attr.setPhysicalName(refInfoObjectAlias);
      // The display name follows the technical-name format option through getName.
      attr.setName(getName(refInfoObjectAlias, refInfoObject.getDescription()));
      // If a feature with the alias already exists, none of this runs and the existing position is
      // kept, so a second import of the same object changes nothing.
      attr.setPosition(position);
      // Unknown info object types are described as Characteristic by getInfoObjectType.
      attr.setNativeType(getInfoObjectType(refInfoObject).getDescription());
      // Attach feature to classifier
      csfr.addFeature(attr);
      
      // Create MIRType
      MIRDerivedType dt = importDatatype(model, refInfoObject);
      // Add type to feature
      attr.addType(dt);
    }
    
    // Either the existing feature or the newly created one.
    return attr;
  }
  
  private void initFakeInfoObjects() {
    // Pseudo InfoObject 1ROWCOUNT
    oneRowCount = new BWInfoObject(oneRowCountId.getName());
    // One timestamp for both pseudo objects, formatted as yyyyMMddHHmmss, the format decodeDate
    // reads by default.
    Date d = new Date();
    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
    // The creation date is the current time, so it differs from run to run.
    oneRowCount.setCreationDate(df.format(d));
    oneRowCount.setShortDescription("Number of Records");
    oneRowCount.setInfoObjectType(BWInfoObject.InfoObjectType.KeyFigure.getId());
    // Dictionary types read by importDatatype when the pseudo objects become features.
    oneRowCount.datatypeInDictionary = "INT2";
    
    // Pseudo InfoObject 1CUDIM
    oneCuDim = new BWInfoObject(oneCuDimId.getName());
    oneCuDim.setCreationDate(df.format(d));
    oneCuDim.setShortDescription("Currency/unit");
    oneCuDim.setInfoObjectType(BWInfoObject.InfoObjectType.UnitOfMeasurement.getId());
    // Typed as a unit of measurement, so convertDimensionType and getInfoObjectType treat it like
    // a real unit characteristic.
    oneCuDim.datatypeInDictionary = "UNIT";
  }
  
  private BWInfoObject.InfoObjectType getInfoObjectType(BWInfoObject refInfoObject) {
    // Looks the type up by its id string.
    BWInfoObject.InfoObjectType type = BWInfoObject.InfoObjectType.getById(refInfoObject.getInfoObjectType());
    if (type == null) {
      BLIB.DBG_DEBUG.log(String.format("Type '%s' of InfoObject '%s' is incorrect and will be replaced with regular Characteristic type!", refInfoObject.getInfoObjectType(), refInfoObject.getNativeId()));
      // Unknown ids fall back to Characteristic after a debug message, so callers always get a
      // type.
      type = BWInfoObject.InfoObjectType.Characteristic;
    }
    
    return type;
  }
  
  protected static Calendar decodeDate(String dateString) {
    // Default BW timestamp format, year to seconds without separators.
    return decodeDate(dateString, "yyyyMMddHHmmss");
  }
  
  protected static Calendar decodeDate(String dateString, String dateFormatString) {
    // Null, empty and "0" all mean no date and give null; callers then leave the time unset.
    if (dateString == null || dateString.length() == 0 || dateString.equals("0"))
      return null;
    
    SimpleDateFormat formatter = new SimpleDateFormat(dateFormatString);
    // Times are read as UTC, so the result is not shifted by the local time zone.
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    Date date = null;
    try {
      date = formatter.parse(dateString);
    } catch (ParseException e) {
      // Unparsable text also gives null instead of an exception.
      return null;
    }
    
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return calendar;
  }
  
  protected List<BWObjectDependency> queryRelatedObjects(JCoTable relatedObjectsTable) {
    // Reads one dependency per row from the OBJNM, TLOGO, ASC_TYPE and SUBTYPE columns, in row
    // order. A null table gives an empty list.
    List<BWObjectDependency> relatedObjects = new ArrayList<BWObjectDependency>();
    
    if (null != relatedObjectsTable) {
      for (int i = 0; i < relatedObjectsTable.getNumRows(); i++) {
        // Positions the table cursor; getString reads from the current row.
        relatedObjectsTable.setRow(i);
        
        String infoObjectName = relatedObjectsTable.getString("OBJNM");
        String infoObjectBwNativeType = relatedObjectsTable.getString("TLOGO");
        
        String assocType = relatedObjectsTable.getString("ASC_TYPE");
        String subType = relatedObjectsTable.getString("SUBTYPE");
        
        // The name and BW type identify the related object; association and subtype are kept for
        // filters such as the "002" and "102" checks in importODSO.
        BWObjectDependency dep = new BWObjectDependency(infoObjectName, infoObjectBwNativeType);
        dep.setSubType(subType);
        dep.setAssocType(assocType);
        
        relatedObjects.add(dep);
      }
    }
    
    return relatedObjects;
  }
  
  protected void executeFunction(JCoFunction function, JCoDestination jcoDest) throws MIRException {
    // The time is taken around execute only, so lookups of the function are not counted.
    long start = System.currentTimeMillis();
    try {
      function.execute(jcoDest);
    } catch (JCoException e) {
      // A JCoException is rethrown as MIRException, so the caller does not read the function's
      // tables after a failed call. The elapsed time is counted only for successful calls.
      throw new MIRException(MBI_SAPBW.ERR_EXECUTE_FUNCTION_ERROR.getMessage(function.getName(), e.getMessage()), e);
    }
    long end = System.currentTimeMillis();
    // Locked on this object because the parallel query threads call this method at once.
    synchronized (this) {
    functionTime += end - start;
    functionCount++;
    // Integer division, so the average is rounded down; functionCount is at least 1 here.
    functionTimeAvg = functionTime / functionCount;
    }
  }
  
  private String formatTime(long timeMS) {
    // The cast binds before the modulo, which is fine for times below about 24 days. For example,
    // 3723004 ms gives hours 1, minutes 2, seconds 3 and milliseconds 4.
    int ms = (int) timeMS % 1000;
    int sec = (int) (timeMS / 1000) % 60;
    int min = (int) (timeMS / (60 * 1000)) % 60;
    int hrs = (int) (timeMS / (60 * 60 * 1000));
    
    // No zero padding: that example prints "1:2:3.4".
    return hrs + ":" + min + ":" + sec + "." + ms;
  }
  
  private String getNativeType(BWObject bwObject) {
    return getNativeType(bwObject.getObjectId());
  }
  
  private String getNativeType(BWObjectId objectId) {
    // Maps the BW type string to its enum entry and returns the technical type name, which is used
    // as a native type and compared with store contents' native types to detect containers.
    return BWObjectType2.getValue(objectId.getType()).getTechName();
  }
  
  private void setCommon(MIRModelObject target, BWObject bwObject) {
    String tmpDate = "";
    // An object without a last modification time gets the epoch instead, so every model gets a
    // modification time.
    if (bwObject.isCalculatedLastModificationEmpty()) {
      Date d = new Date(0L);
      DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
      tmpDate = df.format(d);
    } else {
      tmpDate = bwObject.getCalculatedLastModification();
    }
    
    // The creation time is set only on models and only when decodeDate parses it.
    Calendar creationTime = decodeDate(bwObject.getCreationDate());
    MIRDate lastModTime = new MIRDate(decodeDate(tmpDate));
    
    // Sets description, native type and name; the physical name and comment follow.
    _setCommonInternal(target, bwObject);
    target.setPhysicalName(bwObject.getTechnicalName());
    target.setComment(bwObject.getShortDescription());
    
    // Author and times exist only on models; classifiers and features get just the common fields.
    if (target instanceof MIRModel) {
      MIRModel targetModel = (MIRModel) target;
      targetModel.setAuthor(bwObject.getOwner());
      targetModel.setModificationTime(lastModTime);
      if (creationTime != null)
        targetModel.setCreationTime(new MIRDate(creationTime));
    }
  }
  
  /**
   * Sets common properties of a folder content: creation and last modification time and native id
   * @param mfc
   * @param bwObject
   */
  private void setCommon(MIRFolderContent mfc, BWObject bwObject) {
    String tmpDate = "";
    // Same epoch fallback as the model version of setCommon, used here for folder contents.
    if (bwObject.isCalculatedLastModificationEmpty()) {
      Date d = new Date(0L);
      DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
      tmpDate = df.format(d);
    } else {
      tmpDate = bwObject.getCalculatedLastModification();
    }
    
    MIRDate lastModTime = new MIRDate(decodeDate(tmpDate));
    
    _setCommonInternal(mfc, bwObject);
    
    Calendar creationTime = decodeDate(bwObject.getCreationDate());
    if (creationTime != null)
      mfc.setCreationTime(new MIRDate(creationTime));
    mfc.setLastModificationTime(lastModTime);
    // The native id of a folder content links it to cache files and connection names:
    // getCacheResource keys the cache by it, and the connection name builders put it in names.
    mfc.setNativeId(bwObject.getNativeId());
  }


	private void _setCommonInternal(MIRElement elem, BWObject obj)
	{
		// Shared by both setCommon forms.
		String description = obj.getDescription();
		String nativeId = obj.getTechnicalName();

		elem.setDescription(description);
		elem.setNativeType(getNativeType(obj));

		// getName returns the description when there is no technical name.
		String name = getName(nativeId, description);
		// For example, an object with neither technical name nor description is named by getName
		// of the BW object.
		if (name == null || name.length() == 0)
			name = obj.getName();

		elem.setName(name);
	}

	private void importAggregationLevels(BWAggregationLevels aggregationLevels) throws MIRException {
		// Aggregation levels are imported one model each through the cache.
		importBWObjectsWithCache(new IBWImport() {
			public MIRStoreModel importIntoMir(BWObject object, MIRFolderContent content) throws MIRException
			{
				return importAggregationLevel((BWAggregationLevel)object, (MIRStoreContent)content);
			}
		}, aggregationLevels);
	}

	private MIRStoreModel importAggregationLevel(BWAggregationLevel level, MIRStoreContent content) throws MIRException
	{
		// Builds an OLAP model with one dimension that copies, from the first source only, each
		// feature named like one of the level's field info objects. Measures stay measures,
		// everything else becomes a dimension attribute, and each copy is mapped to its source
		// feature.
		MIRStoreModel model = initModel(new MIRStoreModel());

		setCommon(model, level);
		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());
		// This content is attached to the model here.
		model.addContent(content);
		// Called after setCommon, since it finds or names the schema by the model name.
		MIROlapSchema mirModel = getOlapSchema(model);

		mirModel.setNativeType(getNativeType(level));

		// Holds all copied features; it has no sub-dimensions.
		MIRDimension levelMirDim = new MIRDimension();
		setCommon(levelMirDim, level);
		levelMirDim.setNativeId(level.getNativeId());
		mirModel.addNamespaceElement(levelMirDim);

		// Captures the InfoObject names of the aggregation level's fields.
		Collection<String> fieldNames = new HashSet<String>();
		// A set, so two fields on the same info object give one name.
		for( BWField f: level.getFields() )
			fieldNames.add(f.getInfoObject());

		MIRConnectionPackage parentCp = null;
		BWObjectDependency sourceDependency = null;

		MIRContent levelMirFolder = (MIRContent) getMIRFolderContent(level);

		// Only the first source is stitched.
		Iterator<BWObjectDependency> it = level.getReceiveDataFrom().iterator();
		// Any other sources are ignored.
		if(it.hasNext())
		{
			sourceDependency = it.next();
			// The stitching filter is the field name set, so only these features are copied into
			// the connection package.
			parentCp = loadStitching(levelMirFolder,
				model, (MIRStoreContent) getMIRFolderContent(sourceDependency),
				true, fieldNames);
		}

		if (parentCp != null && sourceDependency != null)
		{
			// Every classifier of the package is searched, so a name found in two classifiers is
			// added twice.
			for (Iterator<MIRNamespaceElement> elemIterator = parentCp.getNamespaceElementIterator(); elemIterator
					.hasNext();)
			{
				MIRNamespaceElement elem = elemIterator.next();
				if (elem instanceof MIRClassifier)
				{
					MIRClassifier parentTrn = (MIRClassifier) elem;

					for (String fName : fieldNames)
					{
						// Names not in this classifier are skipped.
						MIRFeature srcFeature = getFeatureByTechnicalName(parentTrn, fName);
						if (srcFeature == null)
							continue;

						MIRFeature feature;
						// Measures keep their optional flag; attributes are created without
						// setting one.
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
						// The type object is shared with the source feature, not copied.
						feature.addType(srcFeature.getType());
						feature.setNativeType(srcFeature.getNativeType());
						levelMirDim.addFeature(feature);
						MIRFeatureMap map = getFeatureMap(feature);
						// Each copy is a pass-through of exactly one source feature.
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
		// Builds an OLAP model for an aggregate. A measure dimension copies every measure of the
		// source cube. One sub-dimension per aggregate dimension copies each aggregated
		// characteristic, mapped to the source's same-named feature with the aggregate's
		// operation.
		MIRStoreModel model = initModel(new MIRStoreModel());

		setCommon(model, aggregate);
		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());
		model.addContent(content);
		MIROlapSchema mirModel = getOlapSchema(model);

		mirModel.setNativeType(getNativeType(aggregate));

		// Measure dimension of the aggregate.
		MIRDimension aggregateMirDim = new MIRDimension();
		setCommon(aggregateMirDim, aggregate);
		aggregateMirDim.setNativeId(aggregate.getNativeId());
		mirModel.addNamespaceElement(aggregateMirDim);

		MIRConnectionPackage parentCp = null;

		MIRContent aggregateMirFolder = (MIRContent) getMIRFolderContent(aggregate);
		BWObjectDependency sourceDependency = null;

		// Collect all the infoobjects names in this aggregate's dimensions.
		Collection<String> infoobj = new HashSet<String>();
		// A set of the characteristic names in every aggregate dimension, used by the stitching
		// filter below.
		for(BWInfoCube.Dimension dim: aggregate.getDetails().getDimensions().values())
			for(BWObjectDependencyWithPosition io: dim.getInfoObjects())
				infoobj.add(io.getName());

		// Only stitch measures and these InfoObjects.
		IFeaturePredicate statement = new IFeaturePredicate() {
			public boolean checkCondition(MIRFeature feature)
			{
				// Measures pass regardless of name; characteristics pass only when listed in the
				// aggregate's dimensions.
				return feature instanceof MIRMeasure || infoobj.contains(feature.getPhysicalName());
			}
		};

		// Only the first source is stitched.
		Iterator<BWObjectDependency> it = aggregate.getReceiveDataFrom().iterator();
		if(it.hasNext())
		{
			sourceDependency = it.next();

			// connectionName null: the store connection is named after the connection found
			// between the source and this aggregate.
			parentCp = loadStitching(aggregateMirFolder,
				model, (MIRStoreContent) getMIRFolderContent(sourceDependency),
				true, null, statement);
		}

		if (parentCp != null && sourceDependency != null)
		{
			MIRClassifier parentTrn;

			// The cube's own classifier is looked up by the source's name; it holds the cube's
			// measures.
			parentTrn = (MIRClassifier) parentCp.getNamespaceElement(sourceDependency.getName());

			// Take only the measures from the stitching results
			if(parentTrn != null && parentTrn.getFeatureCount() > 0)
			{
				for(Iterator<MIRFeature> it1 = parentTrn.getFeatureIterator(); it1.hasNext();)
				{
					MIRFeature feature = it1.next();
					// Only measures are copied here; attributes come from the dimension
					// classifiers below.
					if(feature instanceof MIRMeasure)
					{
						MIRMeasure mirMeasure = (MIRMeasure) feature;
						MIRMeasure mirM = new MIRMeasure();
						mirM.setName(mirMeasure.getName());
						mirM.setPhysicalName(mirMeasure.getPhysicalName());
						mirM.setDescription(mirMeasure.getDescription());
						// The type object is shared with the source measure, not copied.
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

			// One aggregate dimension per cube dimension, reusing one of the same name.
			for(BWInfoCube.Dimension dim: aggregate.getDetails().getDimensions().values())
			{
				// Added under the measure dimension's namespace.
				MIRDimension trnDim = fetchDimension(dim.getName(), dim.getDescription(), aggregateMirDim.getNamespace());
				trnDim.setType(convertDimensionType(dim.getType()));

				for(BWObjectDependencyWithPosition attr: dim.getInfoObjects())
				{
					// Characteristics the aggregate does not aggregate are left out.
					BWAggregate.AggregateInfoObjectItem aggrAttr = aggregate.getAggregateInfoObject(attr.getName());
					if (aggrAttr == null)
						continue;

					short position = attr.getPosition();

					// Map to the source's InfoObjects.
					MIRClassifier rtrn = (MIRClassifier) parentCp.getNamespaceElement(dim.getName());
					// Looked up in the same-named dimension classifier of the stitched cube; a
					// missing classifier gives a null feature, which is skipped.
					MIRFeature src = getFeatureByTechnicalName(rtrn, attr.getName());
					if(src == null)
						continue;

					MIRDimensionAttribute mirAttr = new MIRDimensionAttribute();
					// All the attributes in an aggregate are optional.
					mirAttr.setOptional(true);
					mirAttr.setName(getName(attr.getName(), src.getDescription()));
					mirAttr.setPhysicalName(attr.getName());
					// Overwritten below; the aggregate's position is the one that stays.
					mirAttr.setPosition(src.getPosition());

					mirAttr.addType(src.getType());
					mirAttr.setNativeType(src.getNativeType());
					trnDim.addFeature(mirAttr);
					// For example, source position 5 and aggregate position 2 leave position 2.
					mirAttr.setPosition(position);

					// featureMapByName is filled here.
					featureMapByName.put(mirAttr.getPhysicalName(), mirAttr);
					MIRFeatureMap map = getFeatureMap(mirAttr);
					addSourceFeature(map, src);

					// The aggregate's operation for this characteristic becomes the operation of
					// its feature map.
					map.setOperation(aggrAttr.getOperation());
				}
			}
		}
		return model;
	}

	// Create a Folder/MIR Model for each Infocube
	private void importInfoCubes(BWInfoCubes infoCubes) throws MIRException
	{
		// One model per cube.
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
		// Builds the cube model: an OLAP schema with one type-0 dimension named after the cube,
		// filled by importInfoCubeDetails.
		MIRStoreModel model = initModel(new MIRStoreModel());

		setCommon(model, infoCube);
		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());
		MIROlapSchema mirModel = getOlapSchema(model);

		mirModel.setNativeType(getNativeType(infoCube));

		MIRDimension mirDim = new MIRDimension();
		setCommon(mirDim, infoCube);
		mirDim.setNativeId(infoCube.getNativeId());
		// Type 0 is the measure dimension; the cube's own dimensions are created beneath it.
		mirDim.setType((byte) 0);

		mirModel.addNamespaceElement(mirDim);

		// Runs after the dimension is in the schema, because fetchDimension adds sub-dimensions to
		// its namespace.
		importInfoCubeDetails(infoCube, mirDim, model);

		return model;
	}

	// A MIRModel is created for each MultiProvider
	private void importMultiProviders(BWMultiProviders multiProviders) throws MIRException
	{
		// One model per multi provider.
		importBWObjectsWithCache(new IBWImport() {
			public MIRStoreModel importIntoMir(BWObject object, MIRFolderContent content) throws MIRException
			{
				return importMultiProviderDetails((BWMultiProvider) object, (MIRStoreContent)content);
			}
		}, multiProviders);
	}

	private MIRStoreModel importODSO( BWObject odso, MIRContent content) throws MIRException
	{
		// Builds a DSO model: one dimension holding a feature per related info object, with the
		// record count appended at the end.
		MIRStoreModel model = initModel(new MIRStoreModel());

		setCommon(model, odso);
		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());
		// The content is attached to the model here.
		model.addContent(content);
		MIROlapSchema mirModel = getOlapSchema(model);

		mirModel.setNativeType(getNativeType(odso));

		MIRDimension mirDim = new MIRDimension();
		setCommon(mirDim, odso);
		mirDim.setNativeId(odso.getNativeId());

		mirModel.addNamespaceElement(mirDim);

		// Only info object dependencies are used; other types are skipped.
		for(BWObjectDependency oFeature : odso.getDependents() )
		{
			// create features in classifier
			short position = 0;
			// Dependencies without a position keep position 0.
			if( oFeature instanceof BWObjectDependencyWithPosition ) {
				position = ((BWObjectDependencyWithPosition) oFeature).getPosition();
			}
			// Native type used for the feature unless found otherwise below.
			BWInfoObject.InfoObjectType type = BWInfoObject.InfoObjectType.Characteristic;
			BWInfoObject fieldInfoObject = null;
			
			// Find all the dependent objects 
			if( oFeature.getType().equals(BWObjectType2.INFOOBJECT.getStrValue()) ) {
			
			// Association "002" names a field that is an info object of its own; "102" names a
			// navigation attribute. Other associations add no feature.
			if ( oFeature.getAssocType().equals("002") )		
				{
					// A missing object leaves fieldInfoObject null and only a debug message is
					// logged.
					fieldInfoObject = (BWInfoObject)getBWObject(oFeature);
					if (fieldInfoObject != null)
						type = getInfoObjectType(fieldInfoObject);
				} else
				if ( oFeature.getAssocType().equals("102") ) 
				{
					// get navigational attribute info objects
					fieldInfoObject = infoObjects.getInfoObjectByNavigationAttributeName(oFeature.getName());
					
					// position = after the last feature of this dimension.
					position = (short)(mirDim.getFeatureCount()+1);
					// For example, with 7 features already in the dimension the navigation
					// attribute gets position 8, replacing its own position.
					type = BWInfoObject.InfoObjectType.NavigationAttribute;
				} 
				
				if( fieldInfoObject != null )
				{
					// fieldInfoObject is non-null here, so the feature exists. Its alias is the
					// dependency's name, so a navigation attribute keeps its own name.
					MIRFeature attr = importInfoObjectInClassifier(fieldInfoObject, position, model, mirDim, oFeature.getName());
					// Overrides the native type set by importInfoObjectInClassifier, so navigation
					// attributes say so.
					attr.setNativeType(type.getDescription()); 
				}
				else
				{
					// log that InfoObject for field is not found in the repository!
					BLIB.DBG_DEBUG.log(String.format("Feature '%s' in DSO '%s' doesn't correspond to any InfoObject in the repository!", oFeature.getName(), odso.getNativeId()));
				}
			}
		}
		
		// Added last, after every field.
		importInfoObjectInClassifier(oneRowCount, (short)(mirDim.getFeatureCount()+1), model, mirDim, null);
		
		return model;
	}

	private void validate(MIRModel mirModel) throws MIRException
	{
		// Advanced-level validation. A model that fails stops the whole import with an error
		// instead of being exported.
		if (!MIRValidation.validate(mirModel, MIRValidationLevel.ADVANCED, MIRLogger.getLogger()))
			throw new MIRException(MBCM.ERR_VALIDATION_ERROR.getMessage());
	}

	private boolean hasIncompleteInfoObjectDependencies(BWInfoObject infoObject) throws MIRException
	{
		BWInfoObject parent = null;
		// Only the first info object dependency counts as the parent.
		for (BWObjectDependency dep : infoObject.getReceiveDataFrom())
		{
			if (dep.getType().equals(BWObjectType2.INFOOBJECT.getStrValue()))
			{
				parent = (BWInfoObject)getBWObject(dep);
				break;
			}
		}
		// True when a parent exists and its cache file is not yet written; objects without an info
		// object parent are never delayed.
		if (parent != null && !isImported(parent))
			return true;
		return false;
	}

	private boolean isImported(BWObject object) throws MIRException
	{
		// Written means the model is in the cache, from this run or an earlier one.
		MIMBCacheResourceFile resource = getCacheResource((MIRStoreContent) getMIRFolderContent(object));
		return resource.isWritten(); 
	}

	private MIMBCacheResourceFile getCacheResource(MIRContent content) throws MIRException
	{
		// Memoized in the index, so each content resolves to one resource until the index is
		// cleared.
		MIMBCacheResourceFile resource = indexes.getResource(content);
		if (resource == null)
		{
			try
			{
				// The key pairs the native id with the last modification time, so a changed object
				// maps to a new file and the old one can be garbage-collected.
				resource = cache.getXmiFile(content.getNativeId(), content.getLastModificationTime());
			}
			catch (IOException ex)
			{
				throw new MIRException(ex);
			}
			// Remembered so later isWritten checks see the same object that setWritten marks.
			indexes.addResource(content, resource);
		}
		return resource;
	}

	@SuppressWarnings("unchecked")
	private void importInfoObjects(BWInfoObjects objects) throws MIRException
	{
		// Looked up before any details are loaded, since the attributes below refer to these
		// objects.
		shortTexts = (BWInfoObject)getBWObject(shortTextsId);
		mediumTexts = (BWInfoObject)getBWObject(mediumTextsId);
		longTexts = (BWInfoObject)getBWObject(longTextsId);

		langu = (BWInfoObject)getBWObject(languId);
		date = (BWInfoObject)getBWObject(dateId);
		dateFrom = (BWInfoObject)getBWObject(dateFromId);
		dateTo = (BWInfoObject)getBWObject(dateToId);

		// Only info objects with content and no cache file need details, which are the costly
		// part.
		List<BWInfoObject> toBeImported = new ArrayList<BWInfoObject>();
		for (BWInfoObject iobj : objects.getItems())
		{
			MIRContent mirFolderContent = (MIRContent) getMIRFolderContent(iobj.getObjectId());
			// Skips objects outside this import and objects already in the cache.
			if (mirFolderContent == null || getCacheResource(mirFolderContent).isWritten())
				continue;
			toBeImported.add(iobj);
		}

		// Only the uncached objects are handed to setDetails.
		objects.setDetails(toBeImported);

		// Appends text, language and validity attributes after each object's own attributes. For
		// example, an object with 3 attributes and short and medium texts gets texts at positions
		// 4 and 5.
		for (BWInfoObject iobj : objects.getItems())
		{
			BWInfoObject.InfoObjectDetails details = iobj.getDetails();
			Set<BWInfoObject.Attribute> attrs = details.getAttributes();
			// Each flag adds its attribute only when that info object exists in the system.
			if (details.hasShortTexts && shortTexts != null)
				attrs.add(new BWInfoObject.Attribute(shortTexts, (short)(attrs.size() + 1)));
			if (details.hasMediumTexts && mediumTexts != null)
				attrs.add(new BWInfoObject.Attribute(mediumTexts, (short)(attrs.size() + 1)));
			if (details.hasLongTexts && longTexts != null)
				attrs.add(new BWInfoObject.Attribute(longTexts, (short)(attrs.size() + 1)));
			if (details.isLanguageDependent && langu != null)
				attrs.add(new BWInfoObject.Attribute(langu, (short)(attrs.size() + 1)));
			// Time-dependent objects get both validity bounds.
			if (details.isTimeDependent && dateFrom != null)
				attrs.add(new BWInfoObject.Attribute(dateFrom, (short)(attrs.size() + 1)));
			if (details.isTimeDependent && dateTo != null)
				attrs.add(new BWInfoObject.Attribute(dateTo, (short)(attrs.size() + 1)));
		}

		// Shared by every import call below.
		IBWImport importer = new IBWImport() {
			public MIRModel importIntoMir(BWObject object, MIRFolderContent content) throws MIRException
			{
				return importInfoObject((BWInfoObject)object, (MIRStoreContent)content);
			}
		};

		// import short, medium and long texts first
		importBWObjectWithCache(importer, shortTexts, true);
		// The text, language and date objects go first; importBWObjectWithCache returns at once
		// for a null object or one without content.
		importBWObjectWithCache(importer, mediumTexts, true);
		importBWObjectWithCache(importer, longTexts, true);

		// import several others
		importBWObjectWithCache(importer, langu, true);
		// 0DATE is imported here too, though no attribute above uses it.
		importBWObjectWithCache(importer, date, true);
		importBWObjectWithCache(importer, dateFrom, true);
		importBWObjectWithCache(importer, dateTo, true);

		// The first pass covers every info object, including ones already cached, which
		// importBWObjectWithCache then just copies.
		HashSet<BWInfoObject> delayedImport = new HashSet<BWInfoObject>(objects.getItems());
		HashSet<BWInfoObject> newDelayedImport = new HashSet<BWInfoObject>();

		// Objects whose parent InfoObject isn't imported yet are retried in the next pass.
		boolean allImported;
		do
		{
			// Objects whose parent still lacks a cache file are kept for the next pass. The loop
			// ends after a pass that found no object at all, so a retried object runs again once
			// its parent was written in an earlier pass.
			allImported = true;
			for (BWInfoObject iobj : delayedImport)
				if (hasIncompleteInfoObjectDependencies(iobj))
				{
					// Kept for the next pass; its own import waits.
					newDelayedImport.add(iobj);
					allImported = false;
				}
				else
				{
					// Set false here too, so another pass runs whenever this one did anything.
					allImported = false;
					// Bookmark true lets the index drop this object's entries once it is exported.
					importBWObjectWithCache(importer, iobj, true);
				}
			// The next pass works only on the objects delayed in this one.
			delayedImport = newDelayedImport;
			newDelayedImport = new HashSet<BWInfoObject>();
		} while (!allImported);

		for(BWInfoObject iobj: delayedImport)
			iobj.clearDetails();

		// Clears the whole index after the pass.
		indexes.clearIndexes();
	}

    /**
     * Import the SAP BW meta data.
     */

	private MIRStoreModel importInfoObject(final BWInfoObject infoObject,
			final MIRStoreContent dataSoure) throws MIRException {
		// Builds an info object model: one dimension named after the object, holding the object
		// itself at position 0. If the object takes data from another info object, that object's
		// model is stitched and each of its attributes, plus the object itself, is mapped to its
		// counterpart. Otherwise the object's own attributes are added. Compound attributes and
		// the record count follow.
		final MIRStoreModel model = initModel(new MIRStoreModel());
		setCommon(model, infoObject);

		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, this.dataTypeConverter
				.getTargetDataStore());

		// Called after setCommon, so the schema takes the model's name.
		MIRDataPackage schema = getOlapSchema(model);
		// The dimension is created only when the schema does not already hold it.
		MIRDimension dimension = (MIRDimension) getClassifierByTechnicalName(
				schema, infoObject.getName());
		if (dimension == null) {
			dimension = new MIRDimension();
			setCommon(dimension, infoObject);

			dimension.setType(convertDimensionType(infoObject
					.getInfoObjectType()));

			schema.addNamespaceElement(dimension);
		}
		// The object itself is the first feature, at position 0.
		importInfoObjectInClassifier(infoObject, (short) 0, model, dimension,
				null);

		BWInfoObject iObjFrom = null;
		// The first info object dependency is the reference object; others are ignored.
		for (final BWObjectDependency depFrom : infoObject.getReceiveDataFrom()) {
			if (depFrom.getType().equals(
					BWObjectType2.INFOOBJECT.getStrValue())) {
				iObjFrom = (BWInfoObject) getBWObject(depFrom);
				break;
			}
		}
		// With a reference, the attributes come from the reference object's details, not from this
		// object's.
		if (iObjFrom != null) {
			final MIRStoreContent store = (MIRStoreContent) getMIRFolderContent(iObjFrom);
			if (store != null) {
				// The whole reference model is copied (no name filter), and its classifier is
				// found by the reference object's name.
				final MIRClassifier iObjCfrom = getClassifierByTechnicalName(
						loadStitching(dataSoure, model, store, true, null),
						iObjFrom.getName());
				final MIRFeature IObjFFrom = getFeatureByTechnicalName(
						iObjCfrom, iObjFrom.getName());

				// Requires the reference object's details to be loaded, which holds while it is in
				// the current import set.
				for (final BWInfoObject.Attribute attr : iObjFrom.getDetails()
						.getAttributes()) {
					final MIRFeature iObjAFrom = getFeatureByTechnicalName(
							iObjCfrom, attr.getInfoObject().getName());

					// Each reference attribute is added at its reference position and mapped to
					// the same-named stitched feature.
					addSourceFeature(getFeatureMap(importInfoObjectInClassifier(
							attr.getInfoObject(), attr.getPosition(), model,
							dimension, null)), iObjAFrom);
				}

				// Added at position 0 here; the call after the if finds the same feature and
				// leaves it there.
				importInfoObjectInClassifier(this.oneRowCount, (short) 0,
						model, dimension, null);

				// Maps the object's own feature to the reference object's feature.
				addSourceFeature(
						getFeatureMap(getFeatureByTechnicalName(dimension,
								infoObject.getName())), IObjFFrom);
			}
		} else {
			// Attributes with no content of their own are skipped by importInfoObjectAttribute.
			for (final BWInfoObject.Attribute attr : infoObject.getDetails().getAttributes()) {
				importInfoObjectAttribute(infoObject, dataSoure, model,
						attr.getInfoObject(), attr.getPosition());
			}
		}

		// Compound attributes are added in both cases.
		for (final BWInfoObject.Attribute attr : infoObject.getCompaundAttributes()) {
			importInfoObjectAttribute(infoObject, dataSoure, model,
					attr.getInfoObject(), attr.getPosition());
		}

		// Reuses the record count feature if the reference branch added it; otherwise it goes
		// after the last feature.
		importInfoObjectInClassifier(this.oneRowCount, (short) (dimension
				.getFeatureCount() + 1), model, dimension, null);

		return model;
	}

	private void importInfoObjectAttribute(final BWObject object,
			final MIRStoreContent dataSoure, final MIRStoreModel model,
			final BWInfoObject attribute, final short position)
			throws MIRException {
		// Attributes outside this import, without content, are not added.
		final MIRStoreContent store = (MIRStoreContent) getMIRFolderContent(attribute);
		if (store != null) {
			// The target dimension is found by the owning object's name in the schema, which
			// importInfoObject has already created.
			importInfoObjectInClassifier(attribute, position, model,
					getClassifierByTechnicalName(getOlapSchema(model), object
							.getName()), null);
		}
	}

	private MIRBaseType getBaseType(final MIRModel model,
			final String baseTypeName) {
		// Returns the base type with this name in the model, creating and adding it when none
		// exists, so a model holds one base type per name.
		MIRBaseType baseType = null;
		final Iterator i = model.getTypeIterator();
		while (i.hasNext()) {
			final MIRType type = (MIRType) i.next();
			// The loop does not stop at the first match, so the last type with the name wins if
			// there are several.
			if (type instanceof MIRBaseType
					&& type.getName().equals(baseTypeName)) {
				baseType = (MIRBaseType) type;
			}
		}
		// New base types take their data type and physical name from MIRBaseTypeList's mapping of
		// the logical name.
		if (baseType == null) {
			baseType = new MIRBaseType();
			baseType.setName(baseTypeName);
			baseType.setDataType(MIRBaseTypeList.getDataTypeName(baseTypeName));
			baseType.setPhysicalName(MIRBaseTypeList
					.getDataTypeName(baseTypeName));
			model.addType(baseType);
		}
		return baseType;
	}

	private MIRType copyDatatypeInModel(final MIRType type,
			final MIRModel model) {
		// Derived types are cloned into the target model, and their base type is resolved again in
		// that model.
		if (type instanceof MIRDerivedType) {
			final MIRDerivedType derivedType = (MIRDerivedType) type;
			final MIRDerivedType newDerivedType = (MIRDerivedType) derivedType
					.clone();
			// For example, a derived type based on a base type named "STRING" in the source ends
			// up based on the target model's own "STRING" base type.
			newDerivedType.addDerivedFromConcreteType((MIRBaseType) copyDatatypeInModel(
					(MIRBaseType) derivedType.getDerivedFromConcreteType(),
					model));
			model.addType(newDerivedType);
			return newDerivedType;

		} else if (type instanceof MIRBaseType) {
			return getBaseType(model, ((MIRBaseType) type).getName());
		}
		// Types of other kinds give null.
		return null;
	}

	private MIRDerivedType importDatatype(final MIRModel model,
			final String nativeDatatype, final int length, final int scale) {
		// The converter maps the native type with length and scale to a derived type; the native
		// name is passed twice, once as the type and once as its name.
		final MIRDerivedType datatype = this.dataTypeConverter.getImportType(
				nativeDatatype, length, scale, nativeDatatype);
		datatype.setUserDefined(false);
		model.addType(datatype);

		// Each call adds a new derived type to the model; MIRTypeLib.factorizeTypes in
		// importBWObjectWithCache later merges equal types.
		final MIRBaseType baseType = getBaseType(model, MIRBaseTypeList
				.getLogicalName(datatype.getDataType()));
		datatype.addDerivedFromConcreteType(baseType);

		return datatype;
	}

	private MIRDerivedType importDatatype(final MIRStoreModel model,
			final BWField field) {
		// Length and decimal places are strings in BWField. Integer.valueOf throws
		// NumberFormatException when either is empty or not a number.
		return importDatatype(model, field.getDatatype(), Integer.valueOf(
				field.getLength()).intValue(), Integer.valueOf(
				field.getDecimalPlaces()).intValue());
	}
	
	private MIRDerivedType importDatatype(final MIRModel model,
			final BWInfoObject infoObject) {
		// Uses the dictionary type and output length, as read into the info object or set by
		// initFakeInfoObjects.
		return importDatatype(model, infoObject.datatypeInDictionary,
				infoObject.outputLength, infoObject.decimalPlaces);
	}

	private byte importAggregation(final String aggreg) {
		// Aggregation codes: SUM maps to 0, AVG to 1, MIN to 3, MAX to 4. Null, NOP, NO1, NO2,
		// LAS, FIR and every unknown code map to 7.
		if (aggreg == null) {
			return 7;
		}
		if (aggreg.equals("SUM")) { //$NON-NLS-1$
			return 0;

		} else if (aggreg.equals("MIN")) { //$NON-NLS-1$
			return 3;

		} else if (aggreg.equals("MAX")) { //$NON-NLS-1$
			return 4;

		} else if (aggreg.equals("AVG")) { //$NON-NLS-1$
			return 1;

		} else if (aggreg.equals("NOP")) { //$NON-NLS-1$
			return 7;

		} else if (aggreg.equals("NO1")) { //$NON-NLS-1$
			return 7;

		} else if (aggreg.equals("NO2")) { //$NON-NLS-1$
			return 7;

		} else if (aggreg.equals("LAS")) { //$NON-NLS-1$
			return 7;

		} else if (aggreg.equals("FIR")) { //$NON-NLS-1$
			return 7;
		}
		return 7;
	}

	private void importODSOs(final BWDataStoreObjects procedures)
			throws MIRException {
		// One model per DSO.
		importBWObjectsWithCache(new IBWImport() {

			@Override
			public MIRStoreModel importIntoMir(final BWObject procedure,
					final MIRFolderContent dataSource) throws MIRException {
				return importODSO(procedure, (MIRStoreContent) dataSource);
			}

		}, procedures);
	}

	private void importInfoSources3x(final BWInfoSources3x sources)
			throws MIRException {
		// One model per 3.x info source.
		importBWObjectsWithCache(new IBWImport() {

			@Override
			public MIRStoreModel importIntoMir(final BWObject source,
					final MIRFolderContent dataSource) throws MIRException {
				return importInfoSource3x((BWInfoSource3x) source,
						(MIRStoreContent) dataSource);
			}

		}, sources);
	}
	
	private MIRStoreModel importInfoSource3x(final BWInfoSource3x source3x,
			final MIRContent dataSource) throws MIRException {
		// Builds a 3.x info source model: one dimension with a feature per communication field
		// that names an info object. Key figures become measures and everything else dimension
		// attributes. The datatype comes from the field itself rather than from the info object.
		final MIRStoreModel model = initModel(new MIRStoreModel());
		setCommon(model, source3x);

		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, this.dataTypeConverter
				.getTargetDataStore());

		final MIROlapSchema schema = getOlapSchema(model);
		final MIRDimension dimension = new MIRDimension();
		setCommon(dimension, source3x);

		dimension.setNativeId(source3x.getNativeId());
		schema.addNamespaceElement(dimension);

		// Fields without an info object name are only logged, not imported.
		for (final BWField commField : source3x.getCommunicationFields()) {
			if (commField.getInfoObject() != null && commField.getInfoObject().length() != 0) {
				BWInfoObject.InfoObjectType attributeType = BWInfoObject.InfoObjectType.Characteristic;

				String description = "";
				// Info object first, then navigation attribute, as elsewhere.
				BWInfoObject infoObject = (BWInfoObject) getBWObject(new BWObjectId(
						commField.getInfoObject(), BWObjectType2.INFOOBJECT));
				// A name that is neither keeps the Characteristic type and an empty description.
				if (infoObject == null) {
					infoObject = infoObjects.getInfoObjectByNavigationAttributeName(commField
							.getInfoObject());
				}
				if (infoObject != null) {
					description = infoObject.getLongDescription();
					attributeType = getInfoObjectType(infoObject);
				}

				MIRFeature attr;
				// Compared by identity, which is safe for enum constants.
				if (attributeType == BWInfoObject.InfoObjectType.KeyFigure) {
					attr = new MIRMeasure();
				} else {
					attr = new MIRDimensionAttribute();
				}

				attr.setNativeType(attributeType.getDescription());
				attr.setName(getName(commField.getInfoObject(), description));
				attr.setPhysicalName(commField.getInfoObject());
				attr.setDescription(description);
				attr.setPosition((short) commField.getPosition());

				attr.addType(importDatatype(model, commField));
				dimension.addFeature(attr);
			} else {
				// Logs the position of the unnamed field so it can be found in the source.
				BLIB.DBG_DEBUG.log(String.format("Attention, one of the attribute with position %d in infoSource3x %s doesn't have a name.",
						commField.getPosition(), source3x.getNativeId()));
			}
		}

		return model;
	}
	
	private void importInfoSources(final BWInfoSources sources)
			throws MIRException {
		// One model per info source.
		importBWObjectsWithCache(new IBWImport() {

			@Override
			public MIRStoreModel importIntoMir(final BWObject source,
					final MIRFolderContent dataSource) throws MIRException {
				return importInfoSource((BWInfoSource) source,
						(MIRStoreContent) dataSource);
			}

		}, sources);
	}

	private MIRStoreModel importInfoSource(final BWInfoSource source,
			final MIRContent dataSource) throws MIRException {
		// Same field mapping as importInfoSource3x, for newer info sources.
		final MIRStoreModel model = initModel(new MIRStoreModel());
		setCommon(model, source);

		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, this.dataTypeConverter
				.getTargetDataStore());

		final MIROlapSchema schema = getOlapSchema(model);
		final MIRDimension dimension = new MIRDimension();
		setCommon(dimension, source);

		dimension.setNativeId(source.getNativeId());
		schema.addNamespaceElement(dimension);

		// Fields without an info object name are logged and skipped, as in the 3.x version.
		for (final BWField commField : source.getCommunicationFields()) {
			if (commField.getInfoObject() != null && commField.getInfoObject().length() != 0) {
				BWInfoObject.InfoObjectType attributeType = BWInfoObject.InfoObjectType.Characteristic;

				String description = "";
				BWInfoObject infoObject = (BWInfoObject) getBWObject(new BWObjectId(
						commField.getInfoObject(), BWObjectType2.INFOOBJECT));
				if (infoObject == null) {
					infoObject = infoObjects
							.getInfoObjectByNavigationAttributeName(commField
									.getInfoObject());
				}
				if (infoObject != null) {
					description = infoObject.getLongDescription();
					attributeType = getInfoObjectType(infoObject);
				}

				MIRFeature attr;
				if (attributeType == BWInfoObject.InfoObjectType.KeyFigure) {
					attr = new MIRMeasure();

				} else {
					attr = new MIRDimensionAttribute();
				}

				attr.setNativeType(attributeType.getDescription());
				attr.setName(getName(commField.getInfoObject(), description));
				attr.setPhysicalName(commField.getInfoObject());
				attr.setDescription(description);
				attr.setPosition((short) commField.getPosition());
				attr.addType(importDatatype(model, commField));

				dimension.addFeature(attr);
			} else {
				BLIB.DBG_DEBUG.log(String.format("Attention, one of the attribute with position %d in infoSource %s doesn't have a name.",
						commField.getPosition(), source.getNativeId()));
			}
		}
		return model;
	}

	/**
	 * create metadata origin info in model before import
	 */
	private <T extends MIRModel> T initModel(T model) {
		// Every model gets a metadata origin record before anything else is added.
		model.addMetadataOrigin(generateMetadataOrigin());
		return model;
	}

	private void importTransferRules(final BWTransferRules rules)
			throws MIRException {
		// Importer for the bulk pass at the end of this method.
		final IBWImport importer = new IBWImport() {

			@Override
			public MIRModel importIntoMir(final BWObject source,
					final MIRFolderContent dataSource) throws MIRException {
				return importTransferRule((BWTransferRule) source,
						(MIRDiQueryMappingContent) dataSource);
			}

		};

		// The container gets a launcher that imports a single rule through the cache with bookmark
		// set, in case a rule is needed before the bulk pass below reaches it.
		rules
				.setImportLauncher(new BWUpdateRules.ImportLauncher<BWTransferRule>() {

					@Override
					public void Launch(final BWTransferRule rule) throws MIRException {
						final IBWImport importer = new IBWImport() {

							@Override
							public MIRModel importIntoMir(final BWObject source,
									final MIRFolderContent dataSource) throws MIRException {
								return importTransferRule((BWTransferRule) source,
										(MIRDiQueryMappingContent) dataSource);
							}

						};
						// importBWObjectWithCache skips work when the rule's cache file is already
						// written, so a rule imported early is only copied later.
						importBWObjectWithCache(importer, rule, true);
					}

				});

		// Bulk pass over all rules, with bookmark.
		importBWObjectsWithCache(importer, rules);
	}

    /**
     * Builds the query mapping of a 3.x transfer rule. The source must be a 3.x data source and
     * the target an info object or a 3.x info source. Each transfer field becomes a feature map on
     * the target column, taking the source field, routine fields, a fixed value or routine code as
     * operation.
     */
    private MIRModel importTransferRule(final BWTransferRule transferRule, final MIRDiQueryMappingContent mirContent) throws MIRException{
        // Design level 1 and the native id mark this as a transfer rule mapping.
        MIRQueryMapping qMapping = (MIRQueryMapping) initModel(new MIRQueryMapping());
        setCommon(qMapping, transferRule);
        qMapping.setNativeId(transferRule.getNativeId());
        // Design level 1, the same value used by every mapping model in this class.
        qMapping.setDesignLevel((byte) 1);
        
        // The start routine is kept as a property of the mapping model itself.
        if(transferRule.getStartRoutine() != null){
        	setUdp(qMapping, qMapping, TransferRuleUDP.StartRoutine.toString(), transferRule.getStartRoutine().getCode());
        }
        
        //check source, it must be a 3.x datasource
        BWObjectId targetObj = null;
        BWObject contentRemoteObject = null;        
        MIRStoreContent sourceContent = null;
        MIRStoreContent targetContent = null;
        List<BWObjectDependency> receivedata = transferRule.getReceiveDataFrom();
        List<BWObjectDependency> senddata = transferRule.getSendDataTo();
        
        // Only 3.x data sources count as the source; the last one with content wins.
        if(receivedata !=null){
        	for(BWObjectDependency depObj: receivedata){
        		// Other source types are ignored.
        		if(depObj.getType().equals(BWObjectType2.DATASOURCE3X.getStrValue())){
        			sourceContent = (MIRStoreContent) getMIRFolderContent(depObj);
        			// A source not in this import only gets a warning and leaves the mapping
        			// without field maps.
        			if(sourceContent == null){
	        			// add warning
	        			MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(depObj.getName(),depObj.getType(),transferRule.getName(),transferRule.getType());
        			} else if (!sourceContent.getNativeType().equals(getNativeType(depObj))){
        				//the content holds another native type than the dependency
        				contentRemoteObject = getBWObject(depObj);
        			}        			
        		}
        	}
        } 
        
        // The last dependency of an accepted type sets the target.
        if(senddata != null){
        	for(BWObjectDependency depObj: senddata){
        		// Cubes and DSOs are accepted as targets here, but the check below maps fields
        		// only for info objects and 3.x info sources.
        		if(depObj.getType().equals(BWObjectType2.INFOOBJECT.getStrValue()) || depObj.getType().equals(BWObjectType2.INFOSOURCE3X.getStrValue())
        				|| depObj.getType().equals(BWObjectType2.INFOCUBE.getStrValue()) || depObj.getType().equals(BWObjectType2.DATASTOREOBJECT.getStrValue())){
        			// Set even when its content is missing, in which case the check below fails
        			// and no field map is made.
        			targetObj = depObj;
        			targetContent = (MIRStoreContent) getMIRFolderContent(targetObj);
        			if(targetContent == null){
	        			// add warning
	        			MBI_SAPBW.WRN_CONNECTION_NO_DESTINATION.log(depObj.getName(),depObj.getType(),transferRule.getName(),transferRule.getType());
        			}
        		}
        	}
        }
        
        // With no source, no target, or no target content, the mapping keeps only its common
        // properties and start routine property.
        if(sourceContent != null && targetObj != null && targetContent != null){
        	// Cube and DSO targets return here after the start routine property is set.
        	if(!targetObj.getType().equals(BWObjectType2.INFOOBJECT.getStrValue()) && !targetObj.getType().equals(BWObjectType2.INFOSOURCE3X.getStrValue())){
        		//only InfoObject and 3.x InfoSource targets are mapped
        		return qMapping;
        	}        	
	        // Stitching filters: the source fields read by the rule, and the target info objects
	        // it writes.
	        Collection<String> sourceFieldSet = new HashSet<String>();
	        Collection<String> targetFieldsSet = new HashSet<String>();
	        // Set when any routine reads all source fields; the source filter is then dropped.
	        boolean allSourceFields = false;

	        // get the source fields
	        for (BWTransferRule.TransferRuleField field : transferRule.getTransferFields()){
	        	// The direct source field and target info object of each field.
	        	sourceFieldSet.add(field.getSrcFieldName());
	        	targetFieldsSet.add(field.getInfoObjectName());
	        	
	            // Fields listed by a global routine are added to the source filter.
	            BWTransferRule.TransferRuleRoutine rule = field.getConversionRuleGlobal();
	            if (rule != null){
	              if (rule.getSourceFieldsMode() == BWTransferRule.TransferRuleRoutineFieldsMode.SELECTEDFIELDS){
	                  Iterator<String> sources = rule.getroutineFields();
	                  while (sources.hasNext()){
	                	  sourceFieldSet.add(sources.next());
	                  }
	              } else if (rule.getSourceFieldsMode() == BWTransferRule.TransferRuleRoutineFieldsMode.ALLFIELDS){
	                  // the routine reads all source fields
	                  allSourceFields = true;
	              }
	            }

	            // The local routine is read for every field, whatever the global routine's mode.
	            rule = field.getConversionRuleLocal();
	            if (rule != null){
	              if (rule.getSourceFieldsMode() == BWTransferRule.TransferRuleRoutineFieldsMode.SELECTEDFIELDS){
	                  Iterator<String> sources = rule.getroutineFields();
	                  while (sources.hasNext()){
	                	  sourceFieldSet.add(sources.next());
	                  }
	              } else if (rule.getSourceFieldsMode() == BWTransferRule.TransferRuleRoutineFieldsMode.ALLFIELDS){
	                  // the routine reads all source fields
	                  allSourceFields = true;
	              }
	            }
	        }
	        // A null filter copies every source field.
	        if (allSourceFields)
	            sourceFieldSet = null;
	
	        //get the source metadata from the Master Source Model when the content holds another object
	        MIRConnectionPackage sourceMirConnectionPackage = null;
	        // contentRemoteObject is set when the source content's native type differs, meaning it
	        // stands for a container; the field list then comes from that object's classifier in
	        // the container's model.
	        if(contentRemoteObject == null){
	        	sourceMirConnectionPackage = (MIRConnectionPackage) loadStitching(mirContent, qMapping, sourceContent, true, sourceFieldSet);        
	        } else {
	    		// call the stitching from MSM
	    		sourceMirConnectionPackage = loadStitchingFromMasterSourceModel(mirContent, qMapping, sourceContent, true, null, sourceFieldSet, contentRemoteObject);		    		   					      		 
	    	}
	        
	        // Target side, filtered to the target info objects.
	        MIRConnectionPackage mirConnectionPackage = (MIRConnectionPackage) loadStitching(mirContent, qMapping, targetContent, false, targetFieldsSet);
	        
	        // get the target fields.
	        List<BWTransferRule.TransferRuleField> mapping = transferRule.getTransferFields();
	        // No source package (no connection to this mapping) means no field maps.
	        if (mapping != null && sourceMirConnectionPackage != null){
	            for(BWTransferRule.TransferRuleField field : mapping){
	               // The target query column named by the field's info object.
	               MIRQueryColumn queryColumn = getMappingDataAttribute(mirConnectionPackage,field.getInfoObjectName());
	               MIRFeatureMap featureMap = getFeatureMap(queryColumn);
	               // Fields whose target was not copied are skipped.
	               if(featureMap==null)
	            	   continue;
	                      
	               // get the operation type
	               BWTransferRule.TransferRuleOperationType optype = field.getOperationType();     
	               // NONE means no operation type property.
	               if(optype!=BWTransferRule.TransferRuleOperationType.NONE)
	            	   setUdp(qMapping, queryColumn, TransferRuleUDP.OperationType.toString(), optype.toString());
	               
	               // add source to feature map
	               String srcFieldName = field.getSrcFieldName();
	               // A field without a source name gets no direct source, only what routines add
	               // below.
	               if(srcFieldName!=null && srcFieldName.length()>0){
	            	   MIRQueryColumn source = getMappingDataAttribute(sourceMirConnectionPackage, srcFieldName);
	            	   if(source!=null)
	            	   	   addSourceFeature(featureMap, source);
	               }
	                  
	               // a fixed value becomes the operation of the feature map
	               String fixedValue = field.getFixed_value();
	               // A fixed value replaces the operation.
	               if(fixedValue!=null && fixedValue.length()>0){
	                  // SQL_DATE values come as yyyyMMdd and are rewritten through MIRDate.
	                  // Unparsable text gives a null calendar inside the MIRDate.
	                  if(queryColumn.getType().getDataType().equals("SQL_DATE")){
	                     Calendar fixedCal = decodeDate(fixedValue, "yyyyMMdd");
	                     MIRDate fixedDate = new MIRDate(fixedCal);
	                     fixedValue = fixedDate.toString();
	                  }
	                  // Routines set below replace this operation, so a routine wins over a fixed
	                  // value.
	                  featureMap.setOperation(fixedValue);
	               }
	                  
	               // Conversion Routines
	               importConversionRoutine(qMapping, sourceMirConnectionPackage, queryColumn, featureMap, field.getConversionRuleGlobal());
	               // The local routine adds its source fields to the same feature map.
	               importConversionRoutine(qMapping, sourceMirConnectionPackage, queryColumn, featureMap, field.getConversionRuleLocal());
	               
	               // Formulas Definitions
	               String formualId = field.getFormula_id();
	               if(formualId!=null && formualId.length()>0){
	            	   // formulas are not mapped
	               }
	            }
	        } 
        }
        return qMapping;
    }
    
    private void importConversionRoutine(final MIRModel model, final MIRConnectionPackage mirConnectionPackage, final MIRQueryColumn queryColum, final MIRFeatureMap featureMap, final BWTransferRule.TransferRuleRoutine routine){
    	// Missing routines are ignored.
    	if(routine==null)
    		return;
    	
        // The routine code becomes the operation, replacing any earlier one.
        featureMap.setOperation(routine.getCode());
        // Records how the routine picks its source fields.
        setUdp(model, queryColum, TransferRuleUDP.RoutineFieldsMappingMode.toString(), routine.getSourceFieldsMode().getName());
     
        // Selected fields map each named source column; names not in the package are skipped.
        if (routine.getSourceFieldsMode() == BWTransferRule.TransferRuleRoutineFieldsMode.SELECTEDFIELDS) {
            Iterator<String> sourceFieldNames = routine.getroutineFields();
            while (sourceFieldNames.hasNext()) {
                String sourceName = sourceFieldNames.next();
                MIRQueryColumn mirSourceColm = getMappingDataAttribute(mirConnectionPackage, sourceName);
                if (mirSourceColm != null)
              	  addSourceFeature(featureMap, mirSourceColm);
            }
        } else if (routine.getSourceFieldsMode() == BWTransferRule.TransferRuleRoutineFieldsMode.ALLFIELDS) {
            // ALLFIELDS maps every feature of every classifier in the source package, so the
            // source filter must have been dropped for this to list all fields.
            Iterator<MIRNamespaceElement> it = mirConnectionPackage.getNamespaceElementIterator();
            while (it.hasNext()) {
                MIRNamespaceElement mirElement = it.next();
                if (!(mirElement instanceof MIRClassifier))
                    continue;

                Iterator<MIRFeature> featureIt = ((MIRClassifier) mirElement).getFeatureIterator();
                while (featureIt.hasNext()) {
                    addSourceFeature(featureMap, featureIt.next());
                }
            }
        }
    }

    private void importDataSource(BWDataSourceBase dataSourceBase, MIRStoreModel mirDataStore, Map<BWDataSourceApplication, MIRDesignPackage> srcApptoolsPkgMap) throws MIRException{
    	// The design package is the first dependent application found in the map; a data source
    	// without one is not imported into the source system model.
    	MIRDesignPackage mirDesignPackage = null;
    	for(BWObjectDependency dependency: dataSourceBase.getDependents()){
    		mirDesignPackage = srcApptoolsPkgMap.get(dependency.getTargetObject());
    		if(mirDesignPackage!=null)
    			break;
    	}
    	
    	// Data sources with no application package are left out entirely.
    	if(mirDesignPackage==null)
    		return;
    	
    	// generate the MIRDataSet
    	MIRDataSet mirDataSet = new MIRDataSet();
    	// Name and physical name are both the data source name.
    	mirDataSet.setName(dataSourceBase.getDataSource());
    	mirDataSet.setPhysicalName(dataSourceBase.getDataSource());
    	mirDataSet.setNativeType(BWObjectType2.DATASOURCE.getTechName());
    	mirDataSet.setNativeId(dataSourceBase.getNativeId());    	
    	// The data set lives in its application's design package.
    	mirDesignPackage.addNamespaceElement(mirDataSet);
    	
    	// search for the type of datasource
    	MIRClassifier sourceMirClass = null;
    	// The source system decides what physical source the data set reads from. A DB Connect
    	// table becomes a class, a file system becomes a delimited flat file, and other systems
    	// get no source classifier.
    	BWSourceSystem sourceSystem = (BWSourceSystem) getBWObject(new BWObjectId(dataSourceBase.getSourceSystem(), BWObjectType2.SOURCESYSTEM));
    	if(sourceSystem!=null){
	    	// Only DB Connect data sources that read a table get a class.
	    	if(sourceSystem.getSourceSystemType() == BWSourceSystem.BWSourceSystemType.DBCONNECT && dataSourceBase.isDbTable()){
	    		String physicalTableName = dataSourceBase.getPhysicalTableName();
				if((physicalTableName != null) && (physicalTableName.length() > 0)){
	    			sourceMirClass = new MIRClass();
	    			sourceMirClass.setNativeType(getNativeType(dataSourceBase));
		            sourceMirClass.setName(physicalTableName);		            
		            addNamespaceElement(sourceMirClass, mirDataStore);
				} else {
					// generate warning that the DS has no source values
					MBI_SAPBW.WRN_DATASOURCE3X_EMPTY_TABLENAME.log(dataSourceBase.getTechnicalName());
				}
	    	} else if(sourceSystem.getSourceSystemType() == BWSourceSystem.BWSourceSystemType.FILE) {
	    		// File data sources use their own name as the file name.
	    		String sourceName = dataSourceBase.getDataSource();
	    		if((sourceName != null) && (sourceName.length() > 0)){
		    		// Files get one delimited descriptor.
		    		sourceMirClass = new MIRFlatTextFile();
	                sourceMirClass.setNativeType(getNativeType(dataSourceBase));
	                sourceMirClass.setName(sourceName);
	                ((MIRFlatTextFile)sourceMirClass).addFlatFileDescriptor(new MIRDelimitedFileDescriptor());    	 
	                addNamespaceElement(sourceMirClass, mirDataStore);
	    		}
	    	}
    	}
    	        
        // An empty list is only warned about; the data set stays without features.
        List<BWField> fieldList = dataSourceBase.getDataSourceFields();
        // The warning names the data source and its source system.
        if(fieldList.isEmpty())
        	MBI_SAPBW.WRN_DATASOURCE_NO_FIELDS.log(dataSourceBase.getDataSource(),dataSourceBase.getSourceSystem());
        else {
            // sort the fields
            Collections.sort(fieldList);
            // Positions start at 1 and advance by each field's length. For example, lengths 10, 0
            // and none give positions 1, 11 and 12.
            int position = 1;
            for (BWField bwField : fieldList){
                MIRFeature mirField = new MIRDataAttribute();
                String description = "";
                // Named fields take the long description of their info object, when that object is
                // known.
                if (bwField.getName().length() > 0){
                  // the field description is the long description of its InfoObject
                  BWInfoObject info = infoObjects.getItem(bwField.getInfoObject());
                  if (info != null){
                	  description = info.getLongDescription();
                  }     
                  mirField.setDescription(description);
                  mirField.setName(bwField.getName());
                } else
                	mirField.setName(String.format("%s(%d)", dataSourceBase.getDataSource(),mirField.getPosition()));
                
                // The physical name equals the name set just above.
                mirField.setPhysicalName(mirField.getName());              
                mirField.setPosition((short)position);
                // Datatype from the field's own type, length and decimals.
                mirField.addType(importDatatype(mirDataStore, bwField));
                // A unique name is required because fields of one data set can share names.
                mirDataSet.addFeatureUniqueName(mirField);
                                
                // Each data set field gets a matching source attribute with the same name and type
                // and is mapped to it.
                if(sourceMirClass!=null) {
                	MIRClassifier mirClassifier = (MIRClassifier)sourceMirClass;
                	MIRFeature sourceField = new MIRAttribute();
                	mirClassifier.addFeatureUniqueName(sourceField);
                	sourceField.setName(mirField.getName());
                    sourceField.setPhysicalName(mirField.getPhysicalName());
                    sourceField.setDescription(mirField.getDescription());
                    sourceField.setPosition(mirField.getPosition());
                    sourceField.addType(mirField.getType());
                    MIRFeatureMap featureMap = this.getFeatureMap(mirField);
                    // One-to-one lineage from the source field to the data set field.
                    addSourceFeature(featureMap, sourceField);
                }
                // Field lengths are strings and must be numbers when present.
                if(bwField.getLength() != null && bwField.getLength().length() > 0){
                	Integer length;
                	length = Integer.valueOf(bwField.getLength());
                	// A zero length still moves one position, so positions stay distinct.
                	if(length == 0)
                		length = 1;
                	position+=length;
                } else
                	position++;
              }
        }
    }
    
    private void importDataSource3x(BWDataSource3x dataSource3x, MIRStoreModel mirDataStore, Map<BWDataSourceApplication, MIRDesignPackage> srcApptoolsPkgMap) throws MIRException{
    	// Same layout as importDataSource, for 3.x data sources, with the 3.x native type on the
    	// data set.
    	MIRDesignPackage mirDesignPackage = null;
    	for(BWObjectDependency dependency: dataSource3x.getDependents()){
    		mirDesignPackage = srcApptoolsPkgMap.get(dependency.getTargetObject());
    		if(mirDesignPackage!=null)
    			break;
    	}
    	
    	if(mirDesignPackage==null)
    		return;
    	
    	// generate the MIRDataSet
    	MIRDataSet mirDataSet = new MIRDataSet();
    	mirDataSet.setName(dataSource3x.getDataSource());
    	mirDataSet.setPhysicalName(dataSource3x.getDataSource());
    	mirDataSet.setNativeType(BWObjectType2.DATASOURCE3X.getTechName());
    	mirDataSet.setNativeId(dataSource3x.getNativeId());
    	mirDesignPackage.addNamespaceElement(mirDataSet);
    	
    	// search for the type of datasource
    	MIRClassifier sourceMirClass = null;
    	BWSourceSystem sourceSystem = (BWSourceSystem) getBWObject(new BWObjectId(dataSource3x.getSourceSystem(), BWObjectType2.SOURCESYSTEM)); 
    	if(sourceSystem!=null){
	    	if(sourceSystem.getSourceSystemType() == BWSourceSystem.BWSourceSystemType.DBCONNECT && dataSource3x.isDbTable()){
	    		String physicalTableName = dataSource3x.getPhysicalTableName();
				if((physicalTableName != null) && (physicalTableName.length() > 0)){
	    			sourceMirClass = new MIRClass();
	    			sourceMirClass.setNativeType(getNativeType(dataSource3x));
		            sourceMirClass.setName(physicalTableName); 
		            addNamespaceElement(sourceMirClass, mirDataStore);
				} else {
					// generate warning that the DS has no source values
					MBI_SAPBW.WRN_DATASOURCE3X_EMPTY_TABLENAME.log(dataSource3x.getTechnicalName());
				}
	    	} else if(sourceSystem.getSourceSystemType() == BWSourceSystem.BWSourceSystemType.FILE) {
	    		String sourceName = dataSource3x.getDataSource();
	    		if((sourceName != null) && (sourceName.length() > 0)){
		    		sourceMirClass = new MIRFlatTextFile();
	                sourceMirClass.setNativeType(getNativeType(dataSource3x));
	                sourceMirClass.setName(sourceName);
	                ((MIRFlatTextFile)sourceMirClass).addFlatFileDescriptor(new MIRDelimitedFileDescriptor());    	                
	                addNamespaceElement(sourceMirClass, mirDataStore);
	    		}
	    	}
    	}
    	
        
        List<BWField> fieldList = dataSource3x.getDataSourceFields();
        if(fieldList.isEmpty())
        	MBI_SAPBW.WRN_DATASOURCE_NO_FIELDS.log(dataSource3x.getDataSource(),dataSource3x.getSourceSystem());
        else {
            // sort the fields
            Collections.sort(fieldList);
            int position = 1;
            for (BWField bwField : fieldList){
                MIRFeature mirField = new MIRDataAttribute();
                String description = "";
                if (bwField.getName().length() > 0){
                  // the field description is the long description of its InfoObject
                  BWInfoObject info = infoObjects.getItem(bwField.getInfoObject());
                  if (info != null){
                	  description = info.getLongDescription();
                  }     
                  mirField.setDescription(description);
                  mirField.setName(bwField.getName());
                } else
                	mirField.setName(String.format("%s(%d)", dataSource3x.getDataSource(),mirField.getPosition()));
                
                mirField.setPhysicalName(mirField.getName());
                mirField.setPosition((short)position);
                mirField.addType(importDatatype(mirDataStore, bwField));
                mirDataSet.addFeatureUniqueName(mirField);
                
                if(sourceMirClass!=null) {
                	MIRClassifier mirClassifier = (MIRClassifier)sourceMirClass;
                	MIRFeature sourceField = new MIRAttribute();
                	mirClassifier.addFeatureUniqueName(sourceField);
                	sourceField.setName(mirField.getName());
                    sourceField.setPhysicalName(mirField.getPhysicalName());
                    sourceField.setDescription(mirField.getDescription());
                    sourceField.setPosition(mirField.getPosition());
                    sourceField.addType(mirField.getType());
                    MIRFeatureMap featureMap = this.getFeatureMap(mirField);
                    addSourceFeature(featureMap, sourceField);
                }
                
                if(bwField.getLength() != null && bwField.getLength().length() > 0){
                	Integer length;
                	length = Integer.valueOf(bwField.getLength());
                	if(length == 0)
                		length = 1;
                	position+=length;
                } else
                	position++;
              }
        }        
    }
    
    private void addNamespaceElement(MIRClassifier sourceMirClass, MIRStoreModel mirDataStore){
    	//no package in the datastore, add one

        if (mirDataStore.getDataPackageCount() == 0){
	    	// A new store gets one package, whose kind follows the first class added: a file
	    	// directory for flat files, a database schema otherwise.
	    	MIRDataPackage dp;
	        // Tested only when the store has no package yet.
	        if (sourceMirClass instanceof MIRFlatTextFile){
	            dp = new MIRFileDirectory();
	        } else {
	            dp = new MIRDatabaseSchema();
	        }
	        mirDataStore.addDataPackageUniqueName(dp);
        }
        
        // Every later class goes into the first package, whatever its kind, so a store with both
        // tables and files keeps them in one package.
        Iterator<MIRDataPackage> FileDirs = mirDataStore.getDataPackages().iterator();          
        // The store holds at least one package here, because of the check above.
        if (FileDirs.hasNext()){
            FileDirs.next().addNamespaceElement(sourceMirClass);
        }
    }
    
    private void importUpdateRules(BWUpdateRules updateRules) throws MIRException{
    	// Importer for the bulk pass at the end.
    	IBWImport bwImportUpdateRule = new IBWImport() {
			@Override
			public MIRModel importIntoMir(BWObject bwObject, MIRFolderContent fcontent) throws MIRException {					
				return importUpdateRule((BWUpdateRule) bwObject, (MIRDiQueryMappingContent) fcontent);						
			}
		};    	
    	// Same launcher pattern as the transfer rules: single-rule import through the cache with
    	// bookmark.
    	updateRules.setImportLauncher(new BWUpdateRules.ImportLauncher<BWUpdateRule>() {
			@Override
			public void Launch(BWUpdateRule obj) throws MIRException {				
				IBWImport bwImportUpdateRule = new IBWImport() {
					@Override
					public MIRModel importIntoMir(BWObject bwObject, MIRFolderContent fcontent) throws MIRException {					
						return importUpdateRule((BWUpdateRule) bwObject, (MIRDiQueryMappingContent) fcontent);						
					}
				};
				importBWObjectWithCache(bwImportUpdateRule, obj, true);									
			}
    	});
    	
    	// Bulk pass over all update rules.
    	importBWObjectsWithCache(bwImportUpdateRule, updateRules);
    }

	/**
	 * Manual mapping rules by object type, then by object name. processManualFeatureMapping fills
	 * it; only transformations read it.
	 */
	private Map<BWObjectType2, Map<String, Collection<FeatureMappingItem>>>
										featureMappingRules	= new HashMap<BWObjectType2, Map<String, Collection<FeatureMappingItem>>>();
	/**
	 * Last modification time of the mapping configuration in milliseconds; 0 means no
	 * configuration was read.
	 */
	private long						lastModifiedMapping	= 0;




	private MIRModel importUpdateRule(final BWUpdateRule updateRule,
			MIRDiQueryMappingContent content) throws MIRException
	{
		// Builds an update rule mapping. One source package holds all source info objects. A
		// destination package per key figure rule number holds that key figure and the
		// characteristics of the same rule. Feature maps link them, with the operation from the
		// calculation type.
		MIRQueryMapping model = initModel(new MIRQueryMapping());

		setCommon(model, updateRule);
		model.setNativeId(updateRule.getNativeId());
		// The content is attached to the model here.
		model.addContent(content);

		// Design level 1, as for the other mapping models.
		model.setDesignLevel((byte) 1);
		MIRStoreContent targetContent = null;
		MIRStoreContent sourceContent = null;

		List receiveDataFrom = updateRule.getReceiveDataFrom();
		List sendDataTo = updateRule.getSendDataTo();

		// 3.x info sources, cubes and DSOs count as sources; the last one with content wins.
		if (receiveDataFrom != null)
		{
			for (Object item : receiveDataFrom)
			{
				BWObjectDependency dependency = (BWObjectDependency) item;
				String type = dependency.getType();
				// Other types are ignored.
				if (type.equals(BWObjectType2.INFOSOURCE3X.getStrValue())
						|| type.equals(BWObjectType2.INFOCUBE.getStrValue())
						|| type.equals(BWObjectType2.DATASTOREOBJECT.getStrValue()))
				{
					// Can be null when the source is not in this import, ending the method below.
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
				// Cubes, info objects and DSOs count as targets.
				if (type1.equals(BWObjectType2.INFOCUBE.getStrValue())
						|| type1.equals(BWObjectType2.INFOOBJECT.getStrValue())
						|| type1.equals(BWObjectType2.DATASTOREOBJECT.getStrValue()))
				{
					targetContent = (MIRStoreContent) getMIRFolderContent(dependency1);
				}
			}
		}
		// Without both ends the mapping keeps only its common properties.
		if ((sourceContent == null) || (targetContent == null))
		{
			return model;
		}

		// Its code is placed before each routine's own code.
		final BWUpdateRule.BWUpdateRuleRoutine globalRoutine = updateRule.getGlobalRoutine();
		Collection<BWUpdateRuleKeyFigureMapping> keyFigureMappings = updateRule.getDetails().getKeyFigureMappings();
		// Without key figure mappings nothing is stitched.
		if (keyFigureMappings != null)
		{
			// Every source info object of every key figure and characteristic mapping, so one
			// source package serves all rules.
			Collection<String> srcInfoObjectsToImport = new HashSet<String>();
			for (BWUpdateRuleKeyFigureMapping kFM : keyFigureMappings)
			{
				srcInfoObjectsToImport.add(kFM.getSourceInfoObject());
			}

			List<BWUpdateRuleCharacteristicMapping> characteristicMappings = updateRule.getDetails()
					.getCharacteristicMappings();
			// Treated as an empty list when absent.
			if (characteristicMappings == null)
			{
				characteristicMappings = new ArrayList<BWUpdateRuleCharacteristicMapping>();
			}
			for (BWUpdateRuleCharacteristicMapping cM : characteristicMappings)
			{
				srcInfoObjectsToImport.add(cM.getSourceInfoObject());
			}

			// The package name comes from getUpdateRuleSrcConnectionName, the same name
			// importMIRConnections gives the connection, so loadStitching reuses it.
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
				// NOP key figures are not updated, so they get no mapping.
				if (updType.equals("NOP"))
				{
					continue;
				}

				// Target filter for this rule number: the key figure and the characteristics with
				// the same rule number.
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

				// One destination package per rule, named with the rule number, for example
				// "C:T__S(0001)".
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
				// Any of these three can be null when the name is not in its package.
				MIRQueryColumn featureSource = getMappingDataAttribute(srcPackage, sourceInfoObject);
				MIRQueryColumn featureTarget = getMappingDataAttribute(dstPackage, targetInfoObject);
				// The source unit, if any, is added as a second source of the key figure.
				MIRQueryColumn unitFeatureSource = getMappingDataAttribute(srcPackage, sourceUnitInfoObject);

				MIRFeatureMap map = this.getFeatureMap(featureTarget);
				// Null when the target was not copied; the characteristics are still handled
				// below.
				if (map != null)
				{
					this.addSourceFeature(map, featureSource);
					this.addSourceFeature(map, unitFeatureSource);

					String calculationType = kFM.getCalculationType();
					// Direct info object updates use the source info object's name as the
					// operation; formulas set no operation.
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

								// The global routine's code precedes the rule's own code in the
								// operation.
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

				// Characteristics of this rule are mapped one to one into the same destination
				// package.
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
					// A null map, when the target is missing, is passed on as is.
					this.addSourceFeature(map1, featureSource1);
				}
			}
		}
		return model;
	}

	private String getTransformationSrcConnectionName(MIRDiQueryMappingContent content, MIRStoreContent targetContent, MIRStoreContent sourceContent)
	{
		// Source connection names have the form "<content>:<source>__<target>", for example
		// "C:S__T". importMIRConnections uses the same builder, so loadStitching finds the
		// connection by these names.
		StringBuilder builder = new StringBuilder();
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
		// Destination connection names have the form "<content>:<target>__<source>(<group>)". With
		// the null source used by the callers, group 1 gives "C:T__(1)".
		StringBuilder builder = new StringBuilder();
		builder.append(content.getNativeId());
		builder.append(':');
		builder.append(targetContent.getNativeId());
		builder.append("__");
		// A null source leaves the part between "__" and the group empty.
		builder.append(sourceContent == null ? "" : sourceContent.getNativeId());
		builder.append('(').append(trGroup.getId()).append(')');
		return builder.toString();
	}

	private String getUpdateRuleSrcConnectionName(MIRDiQueryMappingContent content, MIRStoreContent targetContent, MIRStoreContent sourceContent)
	{
		// Same form as getTransformationSrcConnectionName.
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
		// Ends with the rule number in parentheses, so each key figure rule gets its own
		// destination connection.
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
		// Delegates to MIRBridgeLib, which also receives the null maps and features some callers
		// pass.
		MIRBridgeLib.addSourceFeature(map, feature);
	}

	private MIRQueryColumn getMappingDataAttribute(MIRConnectionPackage mappingDataPackage, String name)
	{
		// Searches only query tables and returns the first column with the name across them; store
		// classifiers are ignored.
		for (Iterator iterator = mappingDataPackage.getNamespaceElementIterator(); iterator.hasNext();)
		{
			MIRNamespaceElement nsElement = (MIRNamespaceElement) iterator.next();
			// Only query mapping packages hold query tables, so this finds nothing in store
			// models.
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
		// One model per info spoke.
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
		// Builds an info spoke model: stitches the spoke's sources filtered to its attribute
		// names, then adds one dimension feature per attribute. Each feature is mapped to every
		// same-named stitched feature and gets the selections as its operation.
		MIRStoreModel model = initModel(new MIRStoreModel());
		setCommon(model, spoke);
		MIROlapSchema olapSchema = getOlapSchema(model);

		MIRDimension dim = new MIRDimension();
		setCommon(dim, spoke);
		dim.setNativeId(spoke.getNativeId());

		// The names used on the spoke side, which the stitched features must carry.
		Collection<String> infoObjectsToImport = new HashSet<String>();
		for (Iterator<BWInfoSpoke.InfoSpokeAttribute> iter = spoke.getAttributes(); iter.hasNext();)
		{
			BWInfoSpoke.InfoSpokeAttribute att = iter.next();
			infoObjectsToImport.add(att.getInfoObjectName());
		}

		// includeDimensions false: only connection packages are made, no copied dimensions;
		// importBWItem also sets the store type and data store.
		importBWItem(spoke, content, model, false, spoke.getReceiveDataFrom(), infoObjectsToImport);

		// The classifier map is created on the spoke dimension before it is added to the schema.
		MIRClassifierMap classifierMap = getClassifierMap(dim);
		for (Iterator<BWInfoSpoke.InfoSpokeAttribute> iter = spoke.getAttributes(); iter.hasNext();)
		{
			BWInfoSpoke.InfoSpokeAttribute att = iter.next();

			// Find the BW info object this attribute comes from.
			String srcInfoObject = att.getInfoObject();
			BWObjectId objId = new BWObjectId(srcInfoObject, BWObjectType2.INFOOBJECT);
			// The source info object gives metadata and type; it may be missing.
			BWInfoObject bwObject = (BWInfoObject) getBWObject(objId);

			// Creation of the dimension's attribute
			MIRFeature dimAtt = importInfoObjectInClassifier(bwObject, att.getPosition(), model, dim, att.getInfoObjectName());

			// A missing info object still gets a feature, with the "undefined" base type and a
			// warning.
			if (dimAtt == null)
			{
				// Unknown attribute
				MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(srcInfoObject, srcInfoObject, spoke.getName(), spoke.getType());
				// Named by the spoke's name for the attribute.
				dimAtt = new MIRDimensionAttribute();
				dimAtt.setName(att.getInfoObjectName());
				dim.addFeatureUniqueName(dimAtt);
				dimAtt.addType(getBaseType(model, "undefined"));
			}

			// Mapping creation
			dimAtt.setPosition(att.getPosition());

			// Every stitched feature with the spoke name becomes a source, and its classifier is
			// added to the dimension's classifier map once.
			MIRFeatureMap map = getFeatureMap(dimAtt);
			for (MIRFeature feat : getAllSourceFeaturesByTechnicalName(model, att.getInfoObjectName()))
			{
				MIRClassifier sourceClassifier = feat.getClassifier();
				// containsSourceClassifier prevents adding the same classifier twice.
				if (!classifierMap.containsSourceClassifier(sourceClassifier))
				{
					classifierMap.addSourceClassifier(sourceClassifier);
				}
				map.addSourceFeature(feat);
			}

			// Null means no selections.
			List<BWInfoSpoke.Selection> selections = spoke.getSelections(att.getInfoObject());
			if (selections != null)
			{
				String operation = "";
				for (BWInfoSpoke.Selection select : selections)
				{
					// Selections are joined with no separator, each as its toString text.
					operation += select;
				}
				map.setOperation(operation);
			}
		}

		// Added at the end, after all features and maps exist.
		olapSchema.addNamespaceElement(dim);
		return model;
	}

	private MIRConnectionPackage loadStitching(MIRContent content, MIRModel model, MIRStoreContent sourceContent,
			boolean isSource, Collection<String> namesToImport) throws MIRException
	{
		// No connection name: the name is taken from the connection found.
		return loadStitching(content, model, sourceContent, isSource, null, namesToImport);
	}

	private MIRConnectionPackage loadStitching(MIRContent content, MIRModel model, MIRStoreContent sourceContent,
			boolean isSource, String connectionName, final Collection<String> namesToImport) throws MIRException
	{
		// A null name set gives a null predicate, which copies every feature.
		IFeaturePredicate pred = null;
		if (namesToImport != null)
		{
			pred = new IFeaturePredicate()
			{
				@Override
				public boolean checkCondition(MIRFeature feature)
				{
					// Features without a physical name are matched by name.
					String featureName = feature.getPhysicalName();
					if ((featureName == null) || (featureName.length() == 0))
					{
						featureName = feature.getName();
					}
					return namesToImport.contains(featureName);
				}
			};
		}

		// Passes on to the predicate form, which does the copy.
		return loadStitching(content, model, sourceContent, isSource, connectionName, pred);
	}

	private MIRConnectionPackage loadStitchingFromMasterSourceModel(MIRContent content, MIRModel model,
			MIRStoreContent sourceContent, boolean isSource, String connectionName, final Collection<String> namesToImport, BWObject bwObject)
			throws MIRException
	{
		// Copies into the model the single classifier whose native id equals the BW object's
		// native id, taken from the cached model of sourceContent. It is used when that content
		// stands for a container of the object. Returns the connection package, or null when the
		// content has no connection to this content.
		if (sourceContent == null)
		{
			return null;
		}
		// Throws when the container's model is not yet cached.
		MIRStoreModel sourceModel = (MIRStoreModel) loadModelFromCache(sourceContent);

		// Found by native id anywhere in the model through ClassifierSearcher.
		MIRClassifier klass = getClassifierByTechnicalName(sourceModel, bwObject.getNativeId());
		MIRConnectionPackage connPackage = null;
		// As in loadStitching, the connection from this source to the client content must already
		// exist.
		for (Iterator iter = sourceContent.getSupplierOfConnectionIterator(); iter.hasNext();)
		{
			MIRConnection conn = (MIRConnection) iter.next();
			// Matched by native id of the client content.
			if (conn.getClientContent().getNativeId().equals(content.getNativeId()))
			{
				connPackage = getConnectionPackage(model, connectionName == null ? conn.getName() : connectionName,
						bwObject.getName(), isSource);
				break;
			}
		}
		// A missing classifier returns the package empty.
		if ((connPackage == null) || (klass == null))
		{
			return connPackage;
		}
		// The store type follows the source model.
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
		// null new name keeps the classifier's physical name.
		copyClassifierInModel(connPackage, klass, null, pred);
		return connPackage;
	}

	private MIRClassifier getClassifierByTechnicalName(MIRStoreModel model, String technicalName) throws MIRException
	{
		MIRClassifier result = null;

		// Matches native id, unlike the namespace form, which matches physical name.
		ClassifierSearcher cs = new ClassifierSearcher(technicalName);
		model.depthTraversal(cs);

		result = cs.getResult();
		if (result == null)
		{
			return null;
		}
		return result;
	}

	private MIRConnectionPackage loadStitching(MIRContent content, MIRModel model, MIRStoreContent sourceContent,
			boolean isSource, String connectionName, IFeaturePredicate pred) throws MIRException
	{
		// Copies the data package of sourceContent's cached model into a connection package of
		// model. It uses the connection whose client is content, so the structure pass must have
		// created that connection. Returns null when there is no source or no such connection.
		if (sourceContent == null)
		{
			return null;
		}

		// Throws when the source model is not yet cached.
		MIRStoreModel sourceModel = (MIRStoreModel) loadModelFromCache(sourceContent);
		// The package named like the source model; the connection package takes its name.
		MIRDataPackage dataPackage = getDataPackage(sourceModel);
		MIRConnectionPackage connPackage = null;
		// The first connection whose client matches is used.
		for (Iterator iter = sourceContent.getSupplierOfConnectionIterator(); iter.hasNext();)
		{
			MIRConnection conn = (MIRConnection) iter.next();
			// Compared by native id, since cached models are separate objects.
			if (conn.getClientContent().getNativeId().equals(content.getNativeId()))
			{
				// A given connection name names the store connection; otherwise the connection's
				// own name does.
				connPackage = getConnectionPackage(model, connectionName == null ? conn.getName() : connectionName,
						dataPackage.getName(), isSource);
				break;
			}
		}
		if (connPackage != null)
		{
			// Copies the filtered classifiers and features; with no matching connection nothing is
			// copied.
			copyDataPackageInModel(connPackage, dataPackage, pred);
		}
		return connPackage;
	}

	// Transformations
	///////////////////////////////////////////////////////////////////////
	private <T> T getFirstOrNull(Iterator<T> iter)
	{
		// Skips null elements and returns the first non-null one, or null when there is none.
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
		// Single-transformation launcher, as for the rules.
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

				// With bookmark, as for the other launchers.
				importBWObjectWithCache(launchImporter, bwObject, true);
			}
		});

		// Import all tranformations
		importBWObjectsWithCache(importR, transformations, false);

		// Apply the transformation mapping rules where they exist, otherwise keep the cartesian product
		Iterator<BWTransformation> iter = transformations.getTransformationsWithExpertRoutine();
		// Manual rules keyed by transformation name.
		Map<String, Collection<FeatureMappingItem>> tableRules = featureMappingRules.get(BWObjectType2.TRANSFORMATION);
		MIRDate lastModifiedMappingDate = null;
		// Stays null when no configuration was read.
		if(lastModifiedMapping != 0)
			lastModifiedMappingDate = new MIRDate(lastModifiedMapping);
		
		while (iter.hasNext())
		{
			BWTransformation t = iter.next();

			// Second pass over expert-routine transformations, whose field mapping is not in BW.
			MIRDiQueryMappingContent transformationContent = (MIRDiQueryMappingContent) getMIRFolderContent(t);
			// Loaded from the cache written by the bulk pass; loadModelFromCache throws when it is
			// missing.
			MIRQueryMapping c = (MIRQueryMapping) loadModelFromCache(transformationContent);
			// Null only for null content.
			if (c == null)
			{
				// no model for this transformation
				continue;
			}

			// Rules for this transformation, if the configuration has any.
			Collection<FeatureMappingItem> rules = null;
			if (tableRules != null)
			{
				rules = tableRules.get(t.getName());
			}

			// Without rules, every source feature feeds every target feature.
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
				
				// Only when the configuration has a modification time.
				if(lastModifiedMappingDate != null)
				{
					// The mapping date is appended to the model key, so a changed configuration
					// changes the key.
					transformationContent.setModelKey(String.format("%s_%s", transformationContent.getModelKey(), lastModifiedMappingDate.toString()));
					// The last modification time moves forward to the configuration date when that
					// is later.
					if(lastModifiedMappingDate.compareTo(transformationContent.getLastModificationTime()) > 0)
						transformationContent.setLastModificationTime(lastModifiedMappingDate);
				}
				
			}
			
			{
				// Exported to the working file only; the cache file keeps the model without the
				// rules.
				MIRTypeLib.factorizeTypes(c);
				validate(c);
				// This replaces the working copy made by the bulk pass.
				new MIRMIXExport().run(xmiManager.getFile(transformationContent), c, MIRLogger.getLogger());
			}
			// Frees the in-memory model after export.
			c.delete();
		}

		// Clean-up
		indexes.clearIndexes();
	}



    private void transformation_applyMappingRules(BWTransformation transformation, Collection<FeatureMappingItem> mappings) {
        // Uses the first group of type "S" with a non-empty id. When no group qualifies, the last
        // group's id (possibly null) is used, since the loop leaves groupId set.
        String groupId = null;
        for (BWTransformation.TransformationRulesGroup g : transformation.getTransformationRulesGroups().values())
        {
            groupId = g.getId();
            // Non-S groups and groups without an id are passed over.
            if (!g.getGroupType().equals("S") || (groupId == null) || (groupId.length() <= 0))
                continue;
            
            break;
        }
        // Each mapping item becomes a ROUTINE rule with a random id, one target field (parameter
        // type "1") and one source field (parameter type "0") per source feature.
        for (FeatureMappingItem i : mappings) {
            // A random id keeps the generated rules apart from BW's own rules.
            String ruleId = UUID.randomUUID().toString();

            BWTransformation.BWTransformationRule r = new BWTransformation.BWTransformationRule();
            r.setRuleId(ruleId);
            // The item's operation is the single code line of the routine.
            r.setRuleType("ROUTINE");
            ABAP abap = new ABAP(ruleId);
            // The code line key is "0".
            abap.addCodeLine("0",i.getOperation());
            r.setRoutine(abap);
            r.setGroupId(groupId);
            transformation.getTransformationRules().put(ruleId, r);

            // Target field of the rule.
            BWTransformationField f = new BWTransformationField();
            f.setRuleId(ruleId);
            // "1" marks a target field, as importTransformation reads it.
            f.setParamType("1");
            f.setFieldName(i.getDstFeatureName().getFeatureName());
            transformation.getTransformationFields().add(f);

            for (Iterator<FeatureMappingItem.Feature> it = i.getSrcFeatureNames(); it.hasNext();) {
                FeatureMappingItem.Feature fi = it.next();
                f = new BWTransformationField();
                f.setRuleId(ruleId);
                // "0" marks a source field.
                f.setParamType("0");
                f.setFieldName(fi.getFeatureName());
                // External object features also carry their entity, which importTransformation
                // stitches separately.
                if (fi.getFeatureType() == FeatureMappingItem.FeatureType.ExternalObject) {
                    f.setExternalEntityName(fi.getEntityName());
                }
                transformation.getTransformationFields().add(f);
            }
        }
    }

    private void transformation_applyCartesianProduct(MIRQueryMapping qm, BWTransformation transformation) {
        // Only the first source store connection and its first package are used.
        MIRStoreConnection src_sc = (MIRStoreConnection)getFirstOrNull(qm.getSourceStoreConnectionIterator());
        if (src_sc == null) {
            BLIB.DBG_DEBUG.log(String.format("Cannot load srcConnection for expert transformation %s.", new Object[]{transformation.getNativeId()}));
            return;
        }
        // A missing package only logs a debug message and returns.
        MIRConnectionPackage src_scp = (MIRConnectionPackage)getFirstOrNull(src_sc.getConnectionPackageIterator());
        if (src_scp == null) {
            BLIB.DBG_DEBUG.log(String.format("Cannot load srcConnectionPackage for expert transformation %s.", new Object[]{transformation.getNativeId()}));
            return;
        }
        // For example, 3 source features and 4 target features give 4 target feature maps, each
        // with the same 3 sources.
        Iterator elementsIt = src_scp.getNamespaceElementIterator();
        while (elementsIt.hasNext()) {
            Object el1_ = elementsIt.next();
            if (!(el1_ instanceof MIRClassifier)) continue;
            MIRClassifier el1 = (MIRClassifier)el1_;
            // Every destination store connection, one per rule group.
            for (Iterator<MIRStoreConnection> scdIt = qm.getDestinationStoreConnectionIterator(); scdIt.hasNext();) {
                MIRStoreConnection dst_sc = scdIt.next();
                // Destinations without a package are skipped.
                MIRConnectionPackage dst_scp = (MIRConnectionPackage)getFirstOrNull(dst_sc.getConnectionPackageIterator());
                if (dst_scp == null) {
                    BLIB.DBG_DEBUG.log(String.format("Cannot load dstConnectionPackage for expert transformation %s.", new Object[]{transformation.getNativeId()}));
                    continue;
                }
                for (Iterator<MIRNamespaceElement> it2 = dst_scp.getNamespaceElementIterator(); it2.hasNext();) {
                    Object el2_ = it2.next();
                    if (!(el2_ instanceof MIRClassifier)) continue;
                    MIRClassifier el2 = (MIRClassifier)el2_;
                    // Every source feature is added to every target feature's map.
                    for (Iterator<MIRFeature> itf1 = el1.getFeatureIterator(); itf1.hasNext();) {
                        MIRFeature f1 = itf1.next();
                        for (Iterator<MIRFeature> itf2 = el2.getFeatureIterator(); itf2.hasNext();) {
                            // Maps are created as needed.
                            MIRFeatureMap fm = getFeatureMap(itf2.next());
                            addSourceFeature(fm, f1);
                        }
                    }
                }
            }
        }
    }

    private MIRModel importTransformation(BWTransformation item, MIRDiQueryMappingContent cont, MIRModel mirModel) throws MIRException {
        // Global code parts are placed before each rule's routine code.
        String glbcode = item.getGlbcode();
        String glbcode2 = item.getGlbcode2();
        // A null model means the first import: a new mapping with routines as properties. A given
        // model, from the rule pass, only gets the rule maps added.
        if (mirModel == null) {
            mirModel = this.initModel(new MIRQueryMapping());
            this.setCommon(mirModel, item);
            mirModel.setNativeId(item.getNativeId());
            mirModel.setDesignLevel((byte)1);
            mirModel.addContent(cont);

            // Routines are set only on a new model.
            importTransformation_setExpertRoutine(item, mirModel);
            importTransformation_setStartRoutine(item, mirModel);
            importTransformation_setEndRoutine(item, mirModel);
        }
        // The last send-data-to dependency with or without content sets the destination, so a
        // missing last one ends the method.
        MIRStoreContent dst_scnt = null;
        // Each dependency replaces the previous one.
        for (Iterator<BWObjectDependency> depIt = item.getSendDataTo().iterator(); depIt.hasNext();) {
            BWObjectDependency dep = depIt.next();
            dst_scnt = (MIRStoreContent)this.getMIRFolderContent(dep);
        }
        // No destination content means only the common properties.
        if (dst_scnt == null)
            return mirModel;

        // The last source with content is used; srcObject is reset for each dependency.
        MIRStoreContent src_scnt = null;
        BWObject srcObject = null;
        // Each dependency with content replaces the previous source.
        for (Iterator<BWObjectDependency> depIt = item.getReceiveDataFrom().iterator(); depIt.hasNext();) {
            BWObjectDependency dep = depIt.next();
            srcObject = null;
            src_scnt = (MIRStoreContent)this.getMIRFolderContent(dep);
            if (src_scnt == null)
                continue;

            // A differing native type marks a container; the object is then stitched from the
            // container's model.
            if (!src_scnt.getNativeType().equals(this.getNativeType(dep)))
                srcObject = this.getBWObject(dep);
        }
        // No source content means no field maps.
        if (src_scnt == null)
            return mirModel;

        // Field filters per content name: targets (parameter type "1") and sources (everything
        // else).
        Map<String, Collection<String>> txn_src_FieldsPerObject = new HashMap<String, Collection<String>>();
        Map<String, Collection<String>> txn_dst_FieldsPerObject = new HashMap<String, Collection<String>>();
        String s = null;
        Collection<String> fields = null;
        for (Iterator<BWTransformationField> it = item.getTransformationFields().iterator(); it.hasNext();) {
            BWTransformationField f = it.next();
            // Target fields are grouped under the destination content's name.
            if (f.getParamType().equals("1")) {
                s = dst_scnt.getName();
                if ((fields = txn_dst_FieldsPerObject.get(s)) == null) {
                    fields = new HashSet<String>();
                    txn_dst_FieldsPerObject.put(s, fields);
                }
                fields.add(f.getFieldName());
                continue;
            }
            // Always false here, since the check above already returned.
            if (src_scnt == null)
                continue;

            s = src_scnt.getName();
            if ((fields = txn_src_FieldsPerObject.get(s)) == null) {
                fields = new HashSet<String>();
                txn_src_FieldsPerObject.put(s, fields);
            }
            fields.add(f.getFieldName());
        }
        // Stitched with the source filter, or from the container model when srcObject is set.
        MIRConnectionPackage src_scp = null;
        if (src_scnt != null) {
            // The connection name matches what importMIRConnections created.
            if (srcObject == null) {
                src_scp = this.loadStitching(cont, mirModel, src_scnt, true, this.getTransformationSrcConnectionName(cont, dst_scnt, src_scnt), (Collection)txn_src_FieldsPerObject.get(src_scnt.getName()));
            } else {
                // The container case copies only the object's classifier.
                src_scp = this.loadStitchingFromMasterSourceModel(cont, mirModel, src_scnt, true, this.getTransformationSrcConnectionName(cont, dst_scnt, src_scnt), (Collection)txn_src_FieldsPerObject.get(src_scnt.getName()), srcObject);
            }
        }
        // No source package means no maps.
        if (src_scp == null) return mirModel;

        // One destination package per rule group, named with the group id.
        for (BWTransformation.TransformationRulesGroup group : item.getTransformationRulesGroups().values()) {
            // The null source in the name matches the name importMIRConnections gives the
            // destination connection.
            MIRConnectionPackage dst_scp = this.loadStitching(cont, mirModel, dst_scnt, false, this.getTransformationDstConnectionName(cont, dst_scnt, null, group), (Collection)txn_dst_FieldsPerObject.get(dst_scnt.getName()));
            // The group name becomes the package description.
            dst_scp.setDescription(group.getName());
            Collection<BWTransformation.BWTransformationRule> rules2process = new ArrayList<BWTransformation.BWTransformationRule>();
            // Rules of this group only.
            for (BWTransformation.BWTransformationRule r : item.getTransformationRules().values()) {
                if (!r.getGroupId().equals(group.getId())) continue;
                rules2process.add(r);
            }
            // Connection packages of external sources, cached per group so each is stitched once.
            Map<MIRStoreContent, MIRConnectionPackage> refSrcSes_ = new HashMap<MIRStoreContent, MIRConnectionPackage>();
            for (BWTransformation.BWTransformationRule rule : rules2process) {
                // r becomes the referenced rule when there is one; the original rule still decides
                // the group.
                BWTransformation.BWTransformationRule r = rule;
                // Empty and "0" mean no reference.
                String refRule = rule.getRefRule();
                // a rule may delegate to another rule of the transformation
                if (refRule != null && refRule.length() > 0 && !refRule.equals("0")) {
                    // An unknown reference skips the rule with a debug message.
                    r = item.getTransformationRules().get(refRule);
                    if (r == null) {
                        BLIB.DBG_DEBUG.log(String.format("Reference rule no %s is not defined for the rule no %s, (%s).", refRule, rule.getRuleId(), item.getNativeId()));
                        continue;
                    }
                }
                // All fields of the rule, in the transformation's field order.
                List<BWTransformationField> rFields = new ArrayList<BWTransformationField>();
                for (BWTransformationField f : item.getTransformationFields()) {
                    if (!f.getRuleId().equals(r.getRuleId())) continue;
                    rFields.add(f);
                }
                for (BWTransformationField f1 : rFields) {
                    // Each target field of the rule gets the rule's sources.
                    if (!f1.getParamType().equals("1")) continue;
                    MIRQueryColumn dstStoreEle = getMappingDataAttribute(dst_scp, f1.getFieldName());
                    // Missing targets are logged; the null map below skips them.
                    if (dstStoreEle == null) {
                        BLIB.DBG_DEBUG.log(String.format("could not find field %s.%s to stitch it in transformation %s", dst_scnt.getNativeId(), f1.getFieldName(), item.getNativeId()));
                    }
                    MIRFeatureMap fm = getFeatureMap(dstStoreEle);
                    // getFeatureMap returns null for a missing target.
                    if (fm == null) continue;
                    for (BWTransformationField f2 : rFields) {
                        // Only source fields are added as sources.
                        if (f2.getParamType().equals("1")) continue;
                        MIRQueryColumn src = null;
                        MIRConnectionPackage src_scp2 = null;
                        // External sources are stitched in full (no filter) from their own
                        // content.
                        if (f2.getExternalEntityName() != null) {
                            MIRStoreContent ext_src_scnt = (MIRStoreContent)this.getMIRFolderContent(f2.getExternalEntityName());
                            // Reused within this group.
                            src_scp2 = refSrcSes_.get(ext_src_scnt);
                            if (src_scp2 == null) {
                                src_scp2 = this.loadStitching(cont, mirModel, ext_src_scnt, true, this.getTransformationSrcConnectionName(cont, dst_scnt, ext_src_scnt), (Collection<String>)null);
                                refSrcSes_.put(ext_src_scnt, src_scp2);
                            }
                        }
                        // Fields without an external entity use the main source package.
                        if (src_scp2 == null) {
                            src_scp2 = src_scp;
                        }
                        // Looked up by field name in the query tables of the package.
                        src = getMappingDataAttribute(src_scp2, f2.getFieldName());
                        if (src == null) {
                            String rootnode = "";
                            if (src_scnt != null) {
                                rootnode = src_scnt.getNativeId();
                            }
                            BLIB.DBG_DEBUG.log(String.format("could not find field %s.%s to stitch it in transformation %s", rootnode, f2.getFieldName(), item.getNativeId()));
                        }
                        // A missing source is logged above and passed on as null.
                        this.addSourceFeature(fm, src);
                    }
                    // Routine operations read "(ROUTINE) " followed by the global code parts and
                    // the routine, each ending with a newline.
                    if (r.getRuleType().equals("ROUTINE")) {
                        // Global code, second global code, routine and inverse routine, skipping
                        // null parts.
                        String formula = printAbap(glbcode, glbcode2, r.getRoutine(), r.getInverseRoutine());
                        fm.setOperation(String.format("(%s) %s", r.getRuleType(), formula));
                        continue;
                    }
                    // For example, a constant rule with value 10 gives "(CONSTANT) 10".
                    if (r.getRuleType().equals("CONSTANT")) {
                        fm.setOperation(String.format("(%s) %s", r.getRuleType(), r.getConstant()));
                        continue;
                    }
                    // Other rule types keep only their sources.
                    if (!r.getRuleType().equals("FORMULA")) continue;
                }
            }
        }
        return mirModel;
    }

    private String printAbap(String ... abap) {
        // Joins the non-null parts, each followed by a newline: ("a", null, "b") gives "a\nb\n".
        StringBuilder buf = new StringBuilder();
        for (String a : abap) {
            if (a == null) continue;
            buf.append(a);
            buf.append("\n");
        }
        return buf.toString();
    }

    private void importTransformation_setExpertRoutine(BWTransformation item, MIRModel mirModel) {
        // No expert routine means no properties.
        if (item.getExpertRoutine() != null) {
            String formula = printAbap(item.getGlbcode(), item.getGlbcode2(), item.getExpertRoutine(), item.getInverseExpertRoutine());
            setUdp(mirModel, mirModel, TransformationUDP.Routine.toString(), formula);
            // Boolean form, stored as "Yes".
            setUdp(mirModel, mirModel, TransformationUDP.IsExpert.toString(), true);
        }
    }

    private void importTransformation_setStartRoutine(BWTransformation item, MIRModel mirModel) {
        // Same composition for the start routine.
        if (item.getStartRoutine() != null) {
            String formula = printAbap(item.getGlbcode(), item.getGlbcode2(), item.getStartRoutine(), item.getInverseStartRoutine());
            setUdp(mirModel, mirModel, TransformationUDP.StartRoutine.toString(), formula);
        }
    }

    private void importTransformation_setEndRoutine(BWTransformation item, MIRModel mirModel) {
        // And for the end routine.
        if (item.getEndRoutine() != null) {
            String formula = printAbap(item.getGlbcode(), item.getGlbcode2(), item.getEndRoutine(), item.getInverseEndRoutine());
            setUdp(mirModel, mirModel, TransformationUDP.EndRoutine.toString(), formula);
        }
    }

    private void setUdp(MIRModel mirModel, MIRElement element, String aName, Boolean aProp) {
        // Booleans are stored as "Yes" or "No" with SQL_BOOLEAN type.
        _setUdp(mirModel, element, aName, aProp ? "Yes" : "No", "SQL_BOOLEAN");
    }

    private void setUdp(MIRModel mirModel, MIRElement element, String aName, String aProp) {
        // Strings are stored with SQL_VARCHAR type.
        _setUdp(mirModel, element, aName, aProp, "SQL_VARCHAR");
    }

    private void _setUdp(MIRModel mirModel, MIRElement element, String aName, String aProp, String sType) {
        // Fetches or creates the property type for this element type under the "SAP BW" group,
        // then sets the value on the element.
        MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(mirModel, element.getElementType(), aName, (byte)0, "SAP BW", "", sType, true), aProp, element);
    }

    private MIRConnection createStitching(MIRStoreContent supplierContent, MIRContent clientContent, String sName) {
        // A connection linking a supplier store content to a client content. Either side may be
        // null and is then left out. It is not added to a container here.
        MIRConnection mirConnection = new MIRConnection();
        mirConnection.setName(sName);
        // The supplier's connection list is what loadStitching scans later.
        if (supplierContent != null) {
            mirConnection.addSupplierStoreContent(supplierContent);
        }
        if (clientContent != null) {
            mirConnection.addClientContent(clientContent);
        }
        return mirConnection;
    }

    private void importQueries(BWQueries queries) throws MIRException {
        // One model per query.
        this.importBWObjectsWithCache(new IBWImport(){

            @Override
            public MIRStoreModel importIntoMir(BWObject item, MIRFolderContent cont) throws MIRException {
                return MIRSapBwJcoImport.this.importQuery((BWQuery)item, (MIRStoreContent)cont);
            }
        }, queries);
    }

    private void importBWObjectWithCache(IBWImport ibwimport, BWObject item, boolean bookmark) throws MIRException {
        File f;
        // Null items are skipped, for example missing pseudo objects.
        if (item == null)
            return;

        // Items outside this import have no content and are skipped.
        MIRContent cont = (MIRContent)this.getMIRFolderContent(item.getObjectId());
        if (cont == null)
            return;

        MIRModel mirModel = null;
        File cached_xmi = null;
        try {
            // The cache resource decides the path: an unwritten file means import, validate and
            // export; a written file is reused.
            MIMBCacheResourceFile cached_cont = this.getCacheResource(cont);
            // Written files from earlier runs skip the import entirely.
            if (!cached_cont.isWritten()) {
                mirModel = ibwimport.importIntoMir(item, cont);
                // Merges equal types before validation and export.
                MIRTypeLib.factorizeTypes(mirModel);
                this.validate(mirModel);
                // Exported into the cache file first.
                new MIRMIXExport().run(cached_cont.getFile(), mirModel, MIRLogger.getLogger());
                // Marks the file written and returns it for the copy below.
                cached_xmi = cached_cont.setWritten();
                // The model is freed once exported.
                mirModel.delete();
            } else {
                // The cached file is reused as it is.
                cached_xmi = cached_cont.getFile();
            }
            // The working-directory file for this content.
            f = this.xmiManager.getFile(cont);
            // A failed copy becomes an IOException and then a MIRException.
            if (!MIRBridgeLib.copyFile(cached_xmi, f)) {
                throw new IOException(BLIB.DBG_ERROR_COPYING_FILE.getMessage(cached_xmi.getAbsolutePath(), f.getAbsolutePath()));
            }

            // The model key is the cache file's modification time.
            cont.setModelKey(MIRBridgeLib.getLastModificationTime(cached_xmi));
        }
        catch (IOException e) {
            throw new MIRException(e);
        }
        // Details are kept for object types whose objects depend on others of their type, since
        // those may still be needed.
        if (!BWObjectType2.getValue(item.getType()).containesRecurciveDependencies() && item instanceof IBWObjectWithDetails) {
            ((IBWObjectWithDetails)item).clearDetails();
        }
        // Bookmark lets the index drop entries this item no longer needs.
        if (bookmark) {
            this.indexes.tryToClearIndexes(item);
        }
    }

    private <T extends BWObject> void importBWObjectsWithCache(IBWImport ibwimport, BWContainerBase<T> cont) throws MIRException {
        // Bookmark on by default.
        this.importBWObjectsWithCache(ibwimport, cont, true);
    }

    private <T extends BWObject> void importBWObjectsWithCache(IBWImport ibwimport, BWContainerBase<T> cont, boolean bookmark) throws MIRException {
        // Only items with content and no cache file get details loaded.
        List<BWObject> detailedItems = new ArrayList<BWObject>();
        for (BWObject item : cont.getItems()) {
            MIRContent model_cont = (MIRContent)this.getMIRFolderContent(item.getObjectId());
            // Items outside this import or already cached need no details.
            if (model_cont == null || this.getCacheResource(model_cont).isWritten()) continue;
            detailedItems.add(item);
        }
        // Details are loaded for the selected items only.
        cont.setDetails(detailedItems);
        // Every item is passed on; cached items are just copied.
        for (BWObject item : cont.getItems()) {
            if (item == null) continue;
            this.importBWObjectWithCache(ibwimport, item, bookmark);
        }
        // Bookmark clears the whole index after the pass.
        if (bookmark) {
            this.indexes.clearIndexes();
        }
    }

    private String getQueryItemSrcObjectName(String nativeId, boolean fullName) {
        // With fullName set (an info set source), "ALIAS___FIELD" gives "FIELD"; otherwise, or
        // without the separator, the name is kept.
        String srcObjectName = nativeId;
        if (srcObjectName != null && srcObjectName.length() > 0 && fullName) {
            String FIELD_NAME_SO_SEPARATOR = "___";
            // Cuts after the last separator, and the index must be above 0.
            int i = nativeId.lastIndexOf(FIELD_NAME_SO_SEPARATOR);
            if (i > 0) {
                srcObjectName = nativeId.substring(i + FIELD_NAME_SO_SEPARATOR.length());
            }
        }
        return srcObjectName;
    }
	
	private MIRStoreModel importQuery(BWQuery query, MIRStoreContent storeContent) throws MIRException {
		// Builds a query model: stitches the query's providers filtered to the names the items
		// use, then adds one feature per item to a dimension named after the query. Formula and
		// condition lineage are added afterwards.
		MIRStoreModel storeModel = initModel(new MIRStoreModel());
		setCommon(storeModel, query);
		Collection<String> itemSrcObjNames = new HashSet<String>();
		Collection<BWQueryItemRef> items = query.get_items().values();

		// Info set sources use prefixed field names, which getQueryItemSrcObjectName strips.
		boolean infoSet = false;
		// Any info set source sets the flag.
		for (BWObjectId objectId : query.getReceiveDataFrom()) {
			if (objectId != null && objectId.getType().equals(BWObjectType2.INFOSET.getStrValue())) {
				infoSet = true; 
				break;
			}
		}
		
		
		// Selection objects, query sheets, variable sequences and items without layout are not
		// features.
		for (BWQueryItemRef item : items) {
			if (item == null || item.getItemType() == BWQueryItemType.SELECTION_OBJECT
					|| item.getItemType() == BWQueryItemType.QUERY_SHEET
					|| item.getItemType() == BWQueryItemType.VARIABLE_SEQUENCE
					|| item.getItemType() == BWQueryItemType.NO_LAYOUT) {
				continue;
			}
			// The latest selection specification adds its low value and info object to the filter.
			SelectionSpecification specification = item.getLastSelectionSpecification(false);
			if (specification != null) {
				itemSrcObjNames.add(specification.getLowCharacteristicValue());
				itemSrcObjNames.add(getQueryItemSrcObjectName(specification.getInfoObject(), infoSet));
			}
			// The item's own info object.
			itemSrcObjNames.add(getQueryItemSrcObjectName(item.getInfoObject(), infoSet));
		}
		// includeDimensions false: only connection packages.
		importBWItem(query, storeContent, storeModel, false, query.getReceiveDataFrom(), itemSrcObjNames);
		
		// Created after stitching, when the model's name is set.
		MIROlapSchema schema = getOlapSchema(storeModel);
		MIRDimension dimension = new MIRDimension();
		setCommon(dimension, query);

		dimension.setNativeId(query.getNativeId());
		// Formula items by feature name, for the lineage pass.
		Map<String, BWQueryFormula> calculatedKyFigs = new HashMap<String, BWQueryFormula>();
		Map<String, BWQueryItemRef> conditionItems = new HashMap<String, BWQueryItemRef>();
		for(BWQueryItemRef item:items) {
			if (item == null || item.getItemType() == BWQueryItemType.SELECTION_OBJECT
					|| item.getItemType() == BWQueryItemType.QUERY_SHEET
					|| item.getItemType() == BWQueryItemType.VARIABLE_SEQUENCE
					|| item.getItemType() == BWQueryItemType.NO_LAYOUT) {
				continue;
			}
			BWQueryItem queryItemImport = item.getItem();
			// Null for skipped row and column items.
			MIRFeature feature = importQueryItem(schema, query, dimension, item);
			if (feature == null) {
				continue;
			}
			// Formula items are remembered by the feature's name.
			if (queryItemImport != null && queryItemImport  instanceof BWQueryFormula) {
				calculatedKyFigs.put(feature.getName(), (BWQueryFormula)queryItemImport);
			}
			BWQueryItem srcItem = item.getItem();
			// Condition and exception items are remembered for their lineage.
			if (srcItem != null && (srcItem.get_requiredType() == RequiredType.condition || srcItem.get_requiredType() == RequiredType.exception)) {
				conditionItems.put(feature.getName(), item);
			}
		}
		// Runs after all features exist, so operands can be found.
		for(String calcKf : calculatedKyFigs.keySet()) {
			MIRFeature feature = dimension.getFeature(calcKf);
			BWQueryFormula fformula = calculatedKyFigs.get(calcKf); 
			for (FormulaNode fnode : fformula.get_nodes().values()) {
				// Both operands of each node.
				importBwQueryItemFormulaLineage(schema, query, dimension, feature, fnode.get_operFlg1(), fnode.get_oper1());
				importBwQueryItemFormulaLineage(schema, query, dimension, feature, fnode.get_operFlg2(), fnode.get_oper2());
			}
		}
		// Also after all features exist.
		for (String conditionItemName : conditionItems.keySet()) {
			importQueryItemConditionLineage(dimension.getFeature(conditionItemName), conditionItems.get(conditionItemName), query, dimension);
		}
		// Added at the end.
		schema.addNamespaceElement(dimension);
		return storeModel;
	}
	
	private void importQueryItemConditionLineage(MIRFeature feature, BWQueryItemRef itemRef, BWQuery query, MIRDimension dimension) {
		// Groups the item's selection specifications by term number, in sorted order. Each term
		// renders as "(condition); " in the operation, and every item a term depends on becomes a
		// source feature.
		Map<Integer, BWQueryItemConditionTerm> termMap = new HashMap<Integer, BWQueryItemConditionTerm>();
		List<SelectionSpecification> specificationList = itemRef.getSelectionSpecifications();
		// The list is sorted in place.
		Collections.sort(specificationList);
		for (SelectionSpecification specificationItem : specificationList) {
			// The term number is the key.
			Integer termNumber = new Integer(specificationItem.getTermNumber());
			BWQueryItemConditionTerm mirConditionTerm = termMap.get(termNumber);
			if (mirConditionTerm == null) {
				mirConditionTerm = new BWQueryItemConditionTerm(query);
				termMap.put(termNumber, mirConditionTerm);
			}
			mirConditionTerm.addTetmItem(specificationItem);
		}
		// For example, two terms give "(c1); (c2); ".
		String definition = "";
		MIRFeatureMap fm = getFeatureMap(feature);
		for (BWQueryItemConditionTerm mirTerm : termMap.values()) {
			// Terms come in HashMap order.
			definition += String.format("(%s); ", mirTerm.getCondition());
			// Dependents found in the dimension by name become sources.
			for (BWQueryItemRef dependent : mirTerm.getDependents()) {
				MIRFeature dependentFeature = getFeatureByTechnicalName(dimension, dependent.getName());
				if (dependentFeature != null) {
					fm.addSourceFeature(dependentFeature);
				}
			}
		}
		// The whole definition is the operation.
		fm.setOperation(definition);
	}

	private void importBwQueryItemFormulaLineage(MIROlapSchema schema, BWQuery query, MIRDimension dimension, MIRFeature feature, String operFlg, String objName) {
		// Only basis and info object operands add lineage; a missing feature returns at once.
		if (feature == null || (!operFlg.equals(BWQueryFormula.OperandType.basis.getStrValue()) && !operFlg.equals(BWQueryFormula.OperandType.infoObject.getStrValue()))) {
			return;
		}
		MIRFeatureMap fm = getFeatureMap(feature);
		// Operands are looked up by item name.
		BWQueryItemRef itemRef = query.get_items().get(objName);
		if (itemRef != null) {
			// By the item's own name first, then by the first parent id with a feature.
			MIRFeature dependentFeature = getFeatureByTechnicalName(dimension,  itemRef.getName());
			if (dependentFeature == null) {
				// Parents are tried in order.
				for(String parentId : itemRef.getParentIds()) {
					dependentFeature = getFeatureByTechnicalName(dimension, parentId);
					if (dependentFeature != null) {
						break;
					}
				}
			}
			if (dependentFeature != null) {
				// A source of the same name is added once.
				if (fm.getSourceFeature(dependentFeature.getName()) == null) {
					fm.addSourceFeature(dependentFeature);
				}
			}
		}
	}
	
	private BWInfoObject getInfoOrNavigationObject(String infoObjectName) {
		// Info object first, then navigation attribute.
		BWInfoObject bwio = (BWInfoObject) getBWObject(new BWObjectId(infoObjectName, BWObjectType2.INFOOBJECT));
		if (bwio == null) {
			 bwio = infoObjects.getInfoObjectByNavigationAttributeName(infoObjectName);
		}
		return bwio;
	}
	
	private MIRFeature importQueryItem(MIROlapSchema schema, BWQuery query, MIRClassifier folder, BWQueryItemRef item) {
		// Formula items get their operation from the formula instead of source features.
		boolean bFormula = item.getItem() != null && item.getItem() instanceof BWQueryFormula;
		String technicalName = item.getTechnicalName();
		// Row and column items whose technical name is missing or equal to the name are not
		// features.
		if ((technicalName == null || technicalName.length() == 0 || technicalName.equals(item.getName()))
				&& (item.getItemType() == BWQueryItemType.COLUMN || item.getItemType() == BWQueryItemType.ROW)) {
			return null;
		}
		MIRFeature feature = null;
		String description = item.getDescription();
		// Items with default text and no description take the short description of their info
		// object.
		if (item.isDefaultText() && (description == null || description.length() ==0)) {
			// The record count item gets a fixed description.
			if (technicalName != null && technicalName.equals(oneRowCountId.getName())) {
				item.setDescription("Number of Records");
			}
			
			// Info object from the item, then from the selection's info object, then from its low
			// value.
			BWInfoObject iObj = getInfoOrNavigationObject(item.getInfoObject());
			if (iObj == null) {
				// The latest specification only.
				SelectionSpecification specification = item.getLastSelectionSpecification(false);
				if (specification != null) {
					iObj = getInfoOrNavigationObject(specification.getInfoObject());
					if(iObj == null){
						iObj = getInfoOrNavigationObject(specification.getLowCharacteristicValue());
					}
				}
			}
			// The description is written back into the item.
			if (iObj != null) {
				description = iObj.getShortDescription();
				item.setDescription(description);
			}
		}
		// Filters become conditions; a filter yields no feature only when importQueryItemFilter
		// returns null.
		if (item.getItemType() == BWQueryItemType.FILTER) {
			feature = importQueryItemFilter(schema, query, folder, item);
			if (feature == null) {
				return null;
			}
		} else if (item.getItemType() != null && (item.getItemType() == BWQueryItemType.SUBCOLUMN || item.getItemType() == BWQueryItemType.FORMATTED_REPORTING_ORDER)) {
			// Subcolumns and formatted reporting items become measures.
			feature = new MIRMeasure();
			setCommon(feature, item);
			folder.addFeatureUniqueName(feature);
		} else {
			// All other items become dimension attributes.
			feature = new MIRDimensionAttribute();
			setCommon(feature, item);
			folder.addFeatureUniqueName(feature);
		}
		// The comment is the item's description.
		feature.setComment(item.getDescription());
		feature.setPhysicalName(item.getName());
		// Query features have no real type and get the "undefined" base type.
		feature.addType(getBaseType(schema.getStoreModel(), "undefined"));
		MIRFeatureMap fmap = getFeatureMap(feature);
		// Formulas do not get source features here.
		if (bFormula) {
			importQueryItemFormula(schema, query, item, fmap);	
		}else{
			// Sources from the item's info object, then from the specification's info object, then
			// from its low value, stopping at the first that finds any.
			List<MIRFeature> mfeatures = getAllSourceFeaturesByTechnicalName(schema.getStoreModel(),	item.getInfoObject());
			if(mfeatures.size() == 0){
				// The fallbacks run only while nothing is found.
				SelectionSpecification specification = item.getLastSelectionSpecification(false);
				if (specification != null) {
					String infoObjectName = specification.getInfoObject();
					mfeatures = getAllSourceFeaturesByTechnicalName(schema.getStoreModel(),	infoObjectName);
					if(mfeatures.size() == 0){
						if(specification.getLowCharacteristicValue() != null){
							mfeatures = getAllSourceFeaturesByTechnicalName(schema.getStoreModel(),	specification.getLowCharacteristicValue());
						}
					}
				}
			}
			// Every found feature becomes a source.
			for(MIRFeature mfeature : mfeatures) {
				addSourceFeature(fmap, mfeature);
			}
		}
		return feature;
	}
	
	private MIRFeature importQueryItemFilter(MIROlapSchema schema, BWQuery query, MIRClassifier folder, BWQueryItemRef item) {
		// Builds a condition feature whose operation joins each child's last selection, as
		// "EXPR([TECH]Description)", with " AND ". Without children the item's own specification
		// gives "EXPR(low)".
		MIRCondition filterCondition = new MIRCondition();
		setCommon(filterCondition, item);
		folder.addFeatureUniqueName(filterCondition);
		String condition = "";
		
		// Children in map order.
		for (BWQueryItemRef  child : item.getChildren().values()) {
							
			if (condition.length() != 0) {
				condition += " AND ";
			}
			// A missing description gives an empty string.
			condition += String.format("%s([%s]%s)", child.getLastSelectionSpecification(true).getExpression(), child.getTechnicalName(), child.getDescription() == null ? "" : child.getDescription());
			
		}
		// Used only when there are no children.
		if (condition.length() == 0) {
			SelectionSpecification spec = item.getLastSelectionSpecification(false);
			if (spec != null && spec.getExpression() != null && spec.getLowCharacteristicValue() != null) {
				condition  = String.format("%s(%s)", spec.getExpression(), spec .getLowCharacteristicValue());
			}
		}
		// The condition text is the operation.
		getFeatureMap(filterCondition).setOperation(condition);
		return filterCondition;
	}

	private void importQueryItemFormula(MIROlapSchema schema, BWQuery query, BWQueryItemRef item, MIRFeatureMap fmap) {
		// Builds the formula text: nodes are sorted by name. The first node's text starts the
		// formula, and each later node's text replaces its placeholder. For instance, if the first
		// node renders as "[B] * 2" and node B as "x + y", the formula becomes "x + y * 2".
		BWQueryItem queryItemImport = item.getItem();
		if (queryItemImport == null) {
			return;
		}
		// The nodes' names in sorted order.
		List<String> nodes = new ArrayList<String>(((BWQueryFormula)queryItemImport).get_nodes().keySet());
		// Sorted as strings.
		Collections.sort(nodes);
		String formula = "";
		for (String nodeName :  nodes) {
			FormulaNode fnode = ((BWQueryFormula)queryItemImport).get_nodes().get(nodeName);
			if (fnode != null) {
				// Operand display names are written into the nodes before they render.
				String oper1Name = importQueryItemFormulaOperand(schema, query, fmap, fnode.get_oper1(), fnode.get_operFlg1());
				if (oper1Name != null) {
					fnode.set_oper1Name(oper1Name);
				}
				String oper2Name = importQueryItemFormulaOperand(schema, query, fmap, fnode.get_oper2(), fnode.get_operFlg2());
				if (oper2Name != null) {
					fnode.set_oper2Name(oper2Name);
				}
				// The first node seeds the text.
				if (formula.length()==0) {
					formula = fnode.toString();
				} else {
					// "=" nodes replace "([name])", others replace "[name]".
					if (fnode.get_operator().equals("=")) {
						formula = formula.replace(String.format("([%s])", nodeName), fnode.toString());
					} else {
						formula = formula.replace(String.format("[%s]", nodeName), fnode.toString());
					}
				}
			}
		}
		// The finished text is the operation.
		fmap.setOperation(formula);
	}

	private String importQueryItemFormulaOperand(MIROlapSchema schema, BWQuery query, MIRFeatureMap fmap, String operObjName, String operFlg) {
		// Null when the operand is not a basis or info object, or is unknown.
		String operName = null;
		// Basis and info object operands only.
		if (operFlg.equals(BWQueryFormula.OperandType.basis.getStrValue()) || operFlg.equals(BWQueryFormula.OperandType.infoObject.getStrValue())) {
			BWQueryItemRef itemRef = query.get_items().get(operObjName);
			if (itemRef != null) {
				operName = itemRef.getTechnicalName();
				// Technical name first, description as fallback.
				if (operName == null) {
					operName = itemRef.getDescription();
				}
			}
		}
		return operName;
	}	
	
	@Override
	public IBAPIQueryResult getDataFromSapViaBapi(String bapiQueryName, Map<String, String> parameters) throws MIRException  {

		// Calls the named function with every parameter set as an import value, then wraps the
		// executed function in BAPIQueryResult.
		JCoDestination destination = retrieveDestination();
		JCoFunction function = retrieveFunction(destination, bapiQueryName);
		JCoParameterList pl = function.getImportParameterList();
		// Values are set as strings.
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			pl.setValue(parameter.getKey(), parameter.getValue());
		}
		executeFunction(function, destination);
		// The result reads its data from the executed function.
		return new BAPIQueryResult(function);
	}

	@Override
	public List<String[]> getDataFromSapSystemTable(String table, String[] columns, String[] clause) throws MIRException {
		// The clause array must be non-null, since it is looped over.
		SQLQuery query = new SQLQuery(table, columns);
 		// Each clause string becomes one where item.
 		for(String c:clause) {
			query.addWhereClauseItem(c);
		}
		return getDataFromSapSystemTable(query);
	}

	@Override
	public List<String[]> getDataFromSapSystemTable(SQLQuery query) throws MIRException {
		// Runs the query, possibly in parts, and cuts every DATA row into one string per requested
		// column, using the offsets of each result's FIELDS table. Rows of all parts are appended
		// in part order.
		List<String[]> result = Collections.synchronizedList(new ArrayList<String[]>());
		// Parts that failed are missing from this list.
		List<JCoParameterList> plList = querySapSystemTableInParallel(query);
		for(JCoParameterList parameterList : plList) {
			displayParameterList(parameterList);
			JCoTable fieldsTab = parameterList.getTable("FIELDS");
			displayTableMetadata(fieldsTab);
			// Offsets per result, since each part has its own FIELDS table.
			HashMap<String, FieldInfo> fi = getFieldInfo(fieldsTab);
			JCoTable dataTab = parameterList.getTable("DATA");
			displayTableMetadata(dataTab);
			// Empty or missing DATA tables add no rows.
			if (dataTab != null &&  dataTab.getNumRows() != 0) {
				do {
					JCoRecordFieldIterator rfi = dataTab.getRecordFieldIterator();
					while (rfi.hasNextField()) {
						JCoRecordField rec = rfi.nextRecordField();
						// The original query's columns are used for every part.
						String[] d = query.get_columns();
						// the WA field holds the whole row; columns are cut out at the offsets read from FIELDS
						if (rec.getName().equals("WA")) {
							String dl =  rec.getString();
							String[] rd = new String[d.length];
							// A column dropped by the dictionary check gives an empty string.
							for (int i  = 0; i < d.length; i++) {
								rd[i] = extractValue(dl, fi.get(d[i]));
							}
							result.add(rd);
						}
					}
				} while (dataTab.nextRow());	
			}
	   
		}
		return result;
	}

    
	/**
	 * Runs the import: containers registered, converter created, options decoded, connection
	 * opened (online), manual mapping read, pools and cache set up. Then the structure pass, the
	 * detail pass, and cleanup of orphans, pseudo objects and old cache files. The order of both
	 * passes follows what each import stitches from.
	 */
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager xmiManager) throws MIRException {
        this.xmiManager = xmiManager;
		
		// create all xmi manager containers
        this.initContainers();
		
        // Version and name of the data store used for type conversion.
        MIRDataStoreVersion version = new MIRDataStoreVersion("SAP_BW", 1, 0, 0);
		// Created before any model import needs it.
		this.dataTypeConverter = new MIRDataTypeConverter(version, "SAP_BW");
		
        //get model options from BridgeOptions object
		this.decodeOptions(options);

		//directories
		this.directoryStructure = this.initModel(new MIRDirectoryStructureModel());
		// Native type and type of the directory model.
		this.directoryStructure.setNativeType("Repository");
		this.directoryStructure.setType((byte) 1);

		// Offline runs skip connect here.
		if (!this.isOfflineMode) {
            this.connect();
			this.directoryStructure.setName(this.systemID);
		} else {
			// Offline name.
			this.directoryStructure.setName("SapBw");
		}

		// process Feature Mapping
		this.processManualFeatureMapping(this.bo_customMapping);
		
		// Both pools have five threads.
		this.bapiThreadPoolManager = new MIRThreadPoolManager(5);
		this.sqlThreadPoolManager = new MIRThreadPoolManager(5);
		// A non-incremental import resets the XMI cache.
		if (!this.bo_incrementalImport) MIMBCache.setResetXmiCache(true);
		
        // The cache key joins these options with ";", so changing one of them selects another
        // cache.
        String connectionName = bo_server;
        connectionName += ";" + bo_router;
        connectionName += ";" + bo_systemNumber;
        connectionName += ";" + bo_client;
        connectionName += ";" + bo_language;
        connectionName += ";" + bo_techName;
        connectionName += ";" + bo_dump_path;
        
        // "SapBwImport" names the cache; the key is the connection name.
        try{this.cache = new MIMBCache("SapBwImport", connectionName, 11, 0);}
        catch(IOException e){throw new MIRException(e);}
        
		// Built before the structure pass, since DSOs and info objects use them.
		this.initFakeInfoObjects();
		
		//preInit
		this.directoryStructure.addFolderContent(this.sourceSystems.getContainer());
		// These containers are added to the directory first; the rest get placed by the import
		// steps below.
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
			// Each container gets the language, dump path and base data before its structure is
			// built.
			this.sourceSystems.setLanguage(this.bo_language);
			this.sourceSystems.setPathToDump(this.bo_dump_path);
			// Base data is loaded here.
			this.sourceSystems.setBaseData();
			// Source systems first, since data sources and connections refer to them.
			this.importSourceSystems(this.sourceSystems);

			//Applications
			MBI_SAPBW.STS_IMPORTING_APPLICATIONS.log();
			this.applications.setLanguage(this.bo_language);
			this.applications.setPathToDump(this.bo_dump_path);
			this.applications.setBaseData();
			// Applications without a parent go under the info source container.
			this.importFolders(this.applications,this.iSources.getContainer());

			//DataSourceApplications
			MBI_SAPBW.STS_INIT_DSAPPLICATIONS.log();
			this.dsApplications.setLanguage(this.bo_language);
			this.dsApplications.setPathToDump(this.bo_dump_path);
			// Data source applications get base data only; their folders are built later with the
			// source systems.
			this.dsApplications.setBaseData();

			//InfoAreas
			MBI_SAPBW.STS_IMPORTING_INFOAREAS.log();
			this.infoAreas.setLanguage(this.bo_language);
			this.infoAreas.setPathToDump(this.bo_dump_path);
			this.infoAreas.setBaseData();
			// Info areas hold most provider folders below.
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
			// Catalogs without an info area go under the info area container.
			this.importFolders(this.iObjectCatalogs, this.infoAreas.getContainer());
			
			//InfoObjects
			MBI_SAPBW.STS_IMPORTING_INFOOBJECTS.log();
			this.infoObjects.setLanguage(this.bo_language);
			this.infoObjects.setPathToDump(this.bo_dump_path);
			this.infoObjects.setBaseData();
			// Catalogs link to their info objects.
			this.iObjectCatalogs.setConnections(this.infoObjects);
			// Info objects get contents and connections to the info objects they take data from.
			this.connectFolderContentsRecursively(this.infoObjects);
			
			//InfoCubes
			MBI_SAPBW.STS_IMPORTING_INFOCUBES.log();
			this.infoCubes.setLanguage(this.bo_language);
			this.infoCubes.setPathToDump(this.bo_dump_path);
			this.infoCubes.setBaseData();
			// Cubes get a connection per info object.
			this.importInfoCubesContent(this.infoCubes, this.infoAreas.getContainer());
			
			//AggregationLevels
			MBI_SAPBW.STS_IMPORTING_AGGREGATIONLEVELS.log();
			this.aggregationLevels.setLanguage(this.bo_language);
			this.aggregationLevels.setPathToDump(this.bo_dump_path);
			this.aggregationLevels.setBaseData();
			// Placed under their dependents' folders.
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
			// Info sets get a connection per table item.
			this.importInfoSetContent(this.infoSets);
			
			//MultiProviders
			MBI_SAPBW.STS_IMPORTING_MULTIPROVIDERS.log();
			this.mProviders.setLanguage(this.bo_language);
			this.mProviders.setPathToDump(this.bo_dump_path);
			// Multi providers need the provider group.
			this.mProviders.setInfoProvider(this.iProviders);
			this.mProviders.setBaseData();
			this.importFolderContent(this.mProviders, this.infoAreas.getContainer());
			
			//DataSources
			MBI_SAPBW.STS_IMPORTING_DATASOURCES.log();
			this.dataSources.setLanguage(this.bo_language);
			this.dataSources.setPathToDump(this.bo_dump_path);
			this.dataSources.setBaseData();
			// Data sources are linked to their applications; their models are built later with the
			// source systems.
			this.dsApplications.setConnections(this.dataSources);
			
			//DataSources3x
			MBI_SAPBW.STS_IMPORTING_DATASOURCES3x.log();
			this.dataSources3x.setLanguage(this.bo_language);
			this.dataSources3x.setPathToDump(this.bo_dump_path);
			this.dataSources3x.setBaseData();
			// Same for 3.x data sources.
			this.dsApplications.setConnections(this.dataSources3x);
			
			//InfoSpokes
			MBI_SAPBW.STS_IMPORTING_INFOSPOKES.log();
			this.infoSpokes.setLanguage(this.bo_language);
			this.infoSpokes.setPathToDump(this.bo_dump_path);
			this.infoSpokes.setBaseData();
			// Info spokes get contents and references.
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
			// Info sources go under applications.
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
			// Roles link to queries.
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
			// Bex web templates can take data from other templates, so they are connected
			// recursively.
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
			// Transformations get mapping contents and connections.
			this.importMIRConnections(this.transformations);
			
			//TransferRules
			MBI_SAPBW.STS_IMPORTING_TRANSFERRULES.log();
			this.transferRules.setLanguage(this.bo_language);
			this.transferRules.setPathToDump(this.bo_dump_path);
			this.transferRules.setBaseData();
			// Transfer rules too.
			this.importMIRConnections(this.transferRules);
			
			//UpdateRules
			MBI_SAPBW.STS_IMPORTING_UPDATERULES.log();
			this.updateRules.setLanguage(this.bo_language);
			this.updateRules.setPathToDump(this.bo_dump_path);
			this.updateRules.setBaseData();
			// Update rules too.
			this.importMIRConnections(this.updateRules);
		} 
		{			
			// Detail pass: info objects first, since every provider stitches from them.
			MBI_SAPBW.STS_IMPORTING_INFOOBJECTS_DETAILS.log();
			// Cubes, aggregation levels and aggregates follow.
			this.importInfoObjects(this.infoObjects);
			
			MBI_SAPBW.STS_IMPORTING_INFOCUBES_DETAILS.log();
			// Aggregates stitch from their cubes.
			this.importInfoCubes(this.infoCubes);
			
			MBI_SAPBW.STS_IMPORTING_AGGREGATIONLEVELS_DETAILS.log();
			this.importAggregationLevels(this.aggregationLevels);
			
			MBI_SAPBW.STS_IMPORTING_AGGREGATES_DETAILS.log();
			this.importAggregates(this.aggregates);
			
			MBI_SAPBW.STS_IMPORTING_ODSOS_DETAILS.log();
			// DSOs, info sets and multi providers follow.
			this.importODSOs(this.odsos);
			
			MBI_SAPBW.STS_IMPORTING_INFOSETS_DETAILS.log();
			// Info sets stitch from their tables.
			this.importInfoSets(this.infoSets);
			
			MBI_SAPBW.STS_IMPORTING_MULTIPROVIDERS_DETAILS.log();
			// Multi providers stitch from their part providers.
			this.importMultiProviders(this.mProviders);
			
			MBI_SAPBW.STS_IMPORTING_INFOSOURCES3X_DETAILS.log();
			this.importInfoSources3x(this.iSources3x);
			
			MBI_SAPBW.STS_IMPORTING_INFOSOURCES_DETAILS.log();
			this.importInfoSources(this.iSources);
			
			MBI_SAPBW.STS_IMPORTING_DATASOURCES.log();
			// Source system models hold the data sources.
			this.importSourceSystemDetails(this.sourceSystems, this.dataSources, this.dataSources3x, this.dsApplications);
			
			MBI_SAPBW.STS_IMPORTING_INFOSPOKES_DETAILS.log();
			this.importInfoSpokes(this.infoSpokes);
			
			MBI_SAPBW.STS_IMPORTING_OPENHUBS_DETAILS.log();
			this.importOpenHubs(this.oHubs);
			
			MBI_SAPBW.STS_IMPORTING_QUERIES_DETAILS.log();
			// Queries stitch from providers.
			this.importQueries(this.queries);
			
			MBI_SAPBW.STS_IMPORTING_QUERYVIEWS_DETAILS.log();
			this.importQueryViews(this.queryViews);
			
			MBI_SAPBW.STS_IMPORTING_TRANSFORMATIONS_DETAILS.log();
			// Transformations, update rules and transfer rules stitch from the stores they
			// connect.
			this.importTransformations(this.transformations);
			
			MBI_SAPBW.STS_IMPORTING_UPDATERULES_DETAILS.log();
			// After the stores they connect.
			this.importUpdateRules(this.updateRules);
			
			MBI_SAPBW.STS_IMPORTING_TRANSFERRULES_DETAILS.log();
			// Transfer rules stitch from 3.x data sources.
			this.importTransferRules(this.transferRules);
			
			MBI_SAPBW.STS_IMPORTING_WORKBOOKS_DETAILS.log();
			this.importWorkbooks(this.workbooks);
			
			MBI_SAPBW.STS_IMPORTING_CRYSTALREPORTS_DETAILS.log();
			this.importCrystalReports(this.crystalReports);
			
			MBI_SAPBW.STS_IMPORTING_ENTERPRISEREPORTS_DETAILS.log();
			this.importEnterpriseReports(this.enterpriseReports);
			
			MBI_SAPBW.STS_IMPORTING_BEXWEBTEMPLATES_DETAILS.log();
			// Reports come after the queries they read.
			this.importBexWebTemplates(this.bexWebTemplates);
			
			MBI_SAPBW.STS_IMPORTING_WEBTEMPLATES_DETAILS.log();
			this.importWebTemplates(this.webTemplates);
		}
		
        // Only logs.
        this.disconnect();
		
		// now we delete all orphaned connectionContent items from the native repository
		{
            // Store contents that supply no connection are removed from the directory and deleted.
            ArrayList<MIRStoreContent> l = new ArrayList<MIRStoreContent>();
            Iterator<?> i = this.directoryStructure.getConnectionStoreContentIterator();
            while (i.hasNext()) {
            	MIRStoreContent connection = (MIRStoreContent) i.next();
            	// Such contents have nothing using them.
            	if (connection.getSupplierOfConnectionCount() == 0) {
            		l.add(connection);
            	}
            }			
            // Removed after the scan, so the iterator is not changed while in use.
            for (MIRStoreContent c : l) {
            	this.directoryStructure.removeConnectionStoreContent(c);
            	c.delete();
            }
		}
		
		// The text, record count, language and validity pseudo objects are deleted with the
		// connections they supply; 0DATE and 1CUDIM are not among them and stay.
		this.cleanupInfoObject(this.shortTexts);
		this.cleanupInfoObject(this.mediumTexts);
		this.cleanupInfoObject(this.longTexts);
		// oneRowCount is one of the pseudo objects.
		this.cleanupInfoObject(this.oneRowCount);
		this.cleanupInfoObject(this.langu);
		this.cleanupInfoObject(this.dateFrom);
		this.cleanupInfoObject(this.dateTo);
		
		// remove unused cache elements
		if (this.cache != null) {
            try {
                BLIB.DBG_DEBUG.log("cache cleanup");
                // Removes cache files not used in this run.
                this.cache.garbageCollectOldFiles();
                BLIB.DBG_DEBUG.log("cache cleanup finished");
            } catch (IOException ioe) {
                throw new MIRException(ioe);
            }
		}			
		
        // Removes empty folders.
        MIRBridgeLib.stripUnusedFolders(this.directoryStructure);
        
	    return this.directoryStructure;
	}


	private void importSourceSystemDetails(BWSourceSystems sourceSystems,
			BWDataSources dataSources, BWDataSources3x dataSources3x,
			BWDataSourceApplications dataSourceApplications)
			throws MIRException {
		// Details are loaded for all source systems, data sources and applications.
		dataSourceApplications.setDetails(dataSourceApplications.getItems());
		dataSources.setDetails(dataSources.getItems());
		dataSources3x.setDetails(dataSources3x.getItems());
		sourceSystems.setDetails(sourceSystems.getItems());
		// Each source system is imported and written to the cache without checking whether a file
		// is already written.
		for (BWSourceSystem sourceSystem : sourceSystems.getItems()) {
			if (sourceSystem == null) {
				continue;
			}
			// The system's applications, data sources and 3.x data sources.
			Set listDSApp = dataSourceApplications.getItemsBySourceSystem(sourceSystem.getName());
			Collection listDS = dataSources.getDataSources(sourceSystem.getName());
			Collection listDS3x = dataSources3x.getDataSources(sourceSystem.getName());
			// The source system's store content, as registered in the structure pass.
			MIRStoreContent folderContent = (MIRStoreContent) getMIRFolderContent(sourceSystem.getObjectId());
			MIMBCacheResourceFile resource = null;
			File modelFile = null;
			try {
				// The resource is set up before the model is built.
				resource = getCacheResource(folderContent);
				// The model holds applications as design packages, data sources as data sets, and
				// physical sources.
				MIRModel model = importSourceSystem(sourceSystem, folderContent,
						listDSApp, listDS, listDS3x);
				MIRTypeLib.factorizeTypes(model);
				validate(model);
				MIRMIXExport exporter = new MIRMIXExport();
				exporter.run(resource.getFile(), model,
						MIRLogger.getLogger());
				// Marks the file written.
				modelFile = resource.setWritten();
				model.delete();
				model = null;
				// Copied into the working directory.
				File workingDirFile = xmiManager.getFile(folderContent);
				if (!MIRBridgeLib.copyFile(modelFile, workingDirFile))
					throw new IOException(BLIB.DBG_ERROR_COPYING_FILE.getMessage(modelFile.getAbsolutePath(), workingDirFile.getAbsolutePath()));
				// The model key is the file's modification time.
				folderContent.setModelKey(MIRBridgeLib.getLastModificationTime(modelFile));
			} catch (IOException e) {
				throw new MIRException(e);
			}
		}
		// The index is cleared after all systems.
		indexes.clearIndexes();
	}

	protected MIRStoreModel importSourceSystem(BWSourceSystem bwSystem,
			MIRStoreContent folderContent, Collection<BWDataSourceApplication> listDSApp,
			Collection<BWDataSource> listDS, Collection<BWDataSource3x> listDS3x)
			throws MIRException {
		// Builds a source system model: the store type follows the system type (2 for file, 0
		// otherwise), the database system is set when known, then applications, data sources and
		// 3.x data sources are added, and empty application packages are removed.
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
		// Unknown DBMS names leave the system type unset.
		if (db != BWSourceSystem.DatabaseSystem.Unknown)
			model.setSystemType(db.getMirName());

		// import source system's entities
		Map<BWDataSourceApplication, MIRDesignPackage> dsApps = importDataSourceApplications(bwSystem, model, listDSApp);
		// Data sources go into their application packages.
		importDataSources(listDS, model, dsApps);
		importDataSources3x(listDS3x, model, dsApps);
		// Empty application packages are removed.
		cleanupDataSourceApplications(model);
		return model;
	}

	private void importDataSources3x(Collection<BWDataSource3x> listDS3x,
			MIRStoreModel model, Map<BWDataSourceApplication, MIRDesignPackage> dsApps)
			throws MIRException {
		// Null lists add nothing.
		if (listDS3x == null)
			return;
		for (BWDataSource3x ds : listDS3x) {
			importDataSource3x(ds, model, dsApps);
		}
	}

	private void importDataSources(Collection<BWDataSource> listDS,
			MIRStoreModel model, Map<BWDataSourceApplication, MIRDesignPackage> dsApps)
			throws MIRException {
		// Null lists add nothing.
		if (listDS == null)
			return;
		for (BWDataSource ds : listDS) {
			importDataSource(ds, model, dsApps);
		}
	}

	private Map<BWDataSourceApplication, MIRDesignPackage> importDataSourceApplications(BWSourceSystem bwSystem,
			MIRStoreModel model, Collection<BWDataSourceApplication> listDSApp) {
		// Two passes: a package for every application, then nesting. Applications whose owners are
		// missing go to the model's top level.
		Map<BWDataSourceApplication, MIRDesignPackage> map = new HashMap<BWDataSourceApplication, MIRDesignPackage>();

		// Null lists give an empty map.
		if (listDSApp == null)
			return map;
		// traverse all ds applications first to build the mapping
		for (BWDataSourceApplication dsApp : listDSApp) {
			// First pass: all packages, so every owner is in the map.
			MIRDesignPackage pkg = new MIRDesignPackage();
			setCommon(pkg, dsApp);
			map.put(dsApp, pkg);
		}
		// traverse all ds applications to create the hierarchy
		for (BWDataSourceApplication dsApp : listDSApp) {
			// Second pass: nesting.
			MIRDesignPackage pkg = map.get(dsApp);
			boolean ownerExists = false;
			for (BWObjectDependency dep : dsApp.getDependents()) {
				// Only application dependencies are owners.
				if (dep.getType().equals(BWObjectType2.DSAPPLICATION.getStrValue())) {
					// A missing owner falls back to the "nodes not connected" application of this
					// system.
					BWDataSourceApplication depdsApp = (BWDataSourceApplication) getBWObject(dep);
					// fall back to the "nodes not connected" application of this source system
					if (depdsApp == null)
						depdsApp = (BWDataSourceApplication) getBWObject(new BWObjectId(BWDataSourceApplications.getApplicationId("NODESNOTCONNECTED", bwSystem.getName()), dep.getType()));
					// Without that either, the dependency is skipped.
					if (depdsApp == null)
						continue;
					MIRDesignPackage apppkg = map.get(depdsApp);
					if (apppkg == null)
						continue;
					// The package goes under each owner it has.
					apppkg.addNamespaceElementUniqueName(pkg);
					ownerExists = true;
				}
			}
			// Packages with no owner go to the top level.
			if (!ownerExists)
				model.addDesignPackageUniqueName(pkg);
		}
		return map;
	}

	private void cleanupDataSourceApplications(MIRStoreModel model) {
		// Removes top-level packages that are empty after their empty children are removed.
		Iterator iter = model.getDesignPackageIterator();
		List<MIRNamespaceElement> packagesToRemove = new ArrayList<MIRNamespaceElement>();
		while (iter.hasNext()) {
			MIRDesignPackage pkg = (MIRDesignPackage) iter.next();
			// Empty top-level packages are collected.
			if (cleanupDesignPackage(pkg)) {
				// package is empty, let's delete it.
				packagesToRemove.add(pkg);
			};
		}
		// Deleted after the scan.
		for (MIRNamespaceElement pkg : packagesToRemove) {
			pkg.delete();
		}
	}

	private boolean cleanupDesignPackage(MIRDesignPackage pkg) {
		// Removes empty child packages depth first and returns whether this package ends up empty.
		// For example, A holding only an empty B: B is removed, A is then empty and returns true.
		Iterator iter = pkg.getNamespaceElementIterator();
		List<MIRNamespaceElement> packagesToRemove = new ArrayList<MIRNamespaceElement>();
		while (iter.hasNext()) {
			MIRNamespaceElement ns = (MIRNamespaceElement) iter.next();
			if (ns instanceof MIRDesignPackage) {
				MIRDesignPackage childPkg = (MIRDesignPackage) ns;
				// Child first.
				if (cleanupDesignPackage(childPkg)) {
					// package is empty, let's delete it.
					packagesToRemove.add(ns);
				};
			}
		}
		for (MIRNamespaceElement ns : packagesToRemove) {
			ns.delete();
		}
		// Emptiness counts after children are removed.
		if (pkg.getNamespaceElementCount() == 0)
			return true;
		return false;
	}

	private void processManualFeatureMapping(String configFileName) throws MIRException {
		// No file name means no manual mapping.
		if (configFileName == null || configFileName.length() == 0)
			return;

		// Reads the mapping items from the configuration file.
		ConfigurationReader_XML reader = new ConfigurationReader_XML(configFileName);
		Collection<FeatureMappingItem> customFeatureMapping = reader.getFeatureMappingItems();
		// The file's modification time is kept for the model keys.
		lastModifiedMapping = reader.get_lastModified();

		// convert the custom feature mapping information to an internal format where objects are mapped w.r.t. object types
		for (FeatureMappingItem item : customFeatureMapping) {
			// Items are grouped by object type.
			BWObjectType2 type = BWObjectType2.getValue(item.getEntityId().getType());
			// Unknown types are logged and skipped.
			if (type == BWObjectType2.UNDEFINED) {
				BLIB.DBG_DEBUG.log(String.format("cannot read entity type \"%s\" from the configuration file with the custom mapping rule", item.getEntityId().getType()));
				continue;
			}

			// Then by object name.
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

			// Items keep the file's order per object.
			objectMapping.add(item);
		}
	}


	private void initContainers() {
		// Registers each container with the index under its object type, so getBWObject and
		// getMIRFolderContent can resolve ids of every type.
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
		// Each object of the container gets a mapping content between its source and target.
		for (BWObject object : iContainer.getItems()) {
			importMIRConnection(object, iContainer.getContainer());
		}
	}

        
    
        
    private void importMIRConnections(BWTransformations transformations) throws MIRException {
        // Manual rules of transformations.
        Map<String, Collection<FeatureMappingItem>> feautreMap = featureMappingRules.get(BWObjectType2.TRANSFORMATION);
        for (BWTransformation transformation : transformations.getItems()) {                       
            // Transformations without rules only get a warning.
            if (transformation.getTransformationRules().size() == 0) {
                String objName = getName(transformation.getTechnicalName(), transformation.getDescription());
                if (objName==null || objName.length()==0) {
                    objName = transformation.getName();
                }
                MBI_SAPBW.WRN_TRANSFORMATION_WITHOUT_RULE_GROUP.log(objName);
                continue;
            }                                          
            
            // All transformation contents go into the container's folder.
            MIRFolder transFolder = (MIRFolder)transformations.getContainer();
            // A set of store contents, so a source listed twice gets one connection.
            Collection<BWStoreContent> srcStoreContents = new HashSet<BWStoreContent>();
            MIRStoreContent dstStoreContent = null;  
            
            // link external-object features to their info objects
            if (feautreMap!=null) {
                // Manual rules of this transformation.
                Collection<FeatureMappingItem> itemCollection = feautreMap.get(transformation.getName());
                if (itemCollection != null) {
                    for (FeatureMappingItem item : itemCollection) {
                        Iterator<FeatureMappingItem.Feature> featureIterator = item.getSrcFeatureNames();
                        while (featureIterator.hasNext()) {
                            FeatureMappingItem.Feature currentFeature = featureIterator.next();
                            // External object features link to the info object for their data
                            // element.
                            if (currentFeature.getFeatureType() == FeatureMappingItem.FeatureType.ExternalObject) {
                                // Looked up by the data element name.
                                BWInfoObject externalObject = infoObjects.getItem(currentFeature.getEntityDataElement());
                                if (externalObject == null) {
                                    BLIB.DBG_DEBUG.log(String.format("There are no infoObjects defined for the, data element(%s) which is used for the entity %s(%s)!", currentFeature.getEntityDataElement(), item.getEntityId().getName(), item.getEntityId().getType()));
                                }
                                else {
                                    // The info object becomes a dependent, so it gets a source
                                    // connection below.
                                    transformation.getDependents().add(new BWObjectDependency(externalObject.getName(), externalObject.getType()));
                                    // The feature now points to the info object's id.
                                    currentFeature.setEntityName(externalObject.getObjectId());
                                    // Only the first external feature per rule is linked.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            
            // Sources and dependents both give source connections.
            List<BWObjectDependency> dependencies = new ArrayList<BWObjectDependency>();   
            dependencies.addAll(transformation.getReceiveDataFrom());
            dependencies.addAll(transformation.getDependents());
            for (BWObjectDependency curDependency: dependencies) {
                MIRStoreContent sourceStoreContent = (MIRStoreContent)getMIRFolderContent(curDependency);                               
                if (sourceStoreContent == null) {
                    MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(curDependency.getName(), curDependency.getType(), transformation.getName(), transformation.getType());
                    continue;
                }

                // The container flag marks a differing native type.
                BWStoreContent storeContent = new BWStoreContent(sourceStoreContent, !sourceStoreContent.getNativeType().equals(getNativeType(curDependency)));
                srcStoreContents.add(storeContent);
            }   

            // The last send-data-to dependency sets the destination.
            List<BWObjectDependency> dependents2 = transformation.getSendDataTo();
            if (dependents2 != null) {
                for (BWObjectDependency curDependency : dependents2) {
                    // Each dependency replaces the previous one.
                    dstStoreContent = (MIRStoreContent)getMIRFolderContent(curDependency);
                    if (dstStoreContent==null) {
                        MBI_SAPBW.WRN_CONNECTION_NO_DESTINATION.log(curDependency.getName(), curDependency.getType(), transformation.getName(), transformation.getType());
                    }
                }
            }
                                    
            // Without sources or destination the transformation gets no content.
            if (srcStoreContents.size() == 0 || dstStoreContent ==null) {
                continue;
            }

            // The mapping content gets common properties.
            MIRDiQueryMappingContent diQueryMappingContent = new MIRDiQueryMappingContent();
            setCommon(diQueryMappingContent, transformation);            

            // Registered so loadStitching can later find it.
            setIndex(transformation, diQueryMappingContent);                         
            transFolder.addFolderContentUniqueName(diQueryMappingContent);
         
            for (BWStoreContent curSrcStoreContent : srcStoreContents) {
                MIRStoreContent sourceStoreContent = curSrcStoreContent.getStoreContent();
                // The name matches what importTransformation passes for the source package.
                MIRConnection conn = createStitching(sourceStoreContent, diQueryMappingContent, getTransformationSrcConnectionName(diQueryMappingContent, dstStoreContent, sourceStoreContent));
                // Usage 0 is a source connection.
                conn.setUsage((byte)0);
                if (curSrcStoreContent.isContainer()) {
                    // Container sources get matching rule 9.
                    conn.setMatchingRule((short)9);
                }
            }
            for (BWTransformation.TransformationRulesGroup curTransRulesGroup : transformation.getTransformationRulesGroups().values())
            {
                // One destination connection per rule group, named like importTransformation's
                // destination packages.
                MIRConnection conn = createStitching(dstStoreContent, diQueryMappingContent, getTransformationDstConnectionName(diQueryMappingContent, dstStoreContent, null, curTransRulesGroup));
                // Usage 1 is a destination connection.
                conn.setUsage((byte)1);
            }
        }
    }
    
    private void importMIRConnection(BWObject infoObject, MIRFolder parentFolder) throws MIRException {
        // The last source with content wins.
        BWStoreContent sourceStoreContent = null;
        MIRStoreContent dstStoreContent = null;        
        List<BWObjectDependency> dependencies = infoObject.getReceiveDataFrom();
        if (dependencies != null) {
            for (BWObjectDependency curDependency : dependencies) {
                MIRStoreContent curSrcStoreContent = (MIRStoreContent)getMIRFolderContent(curDependency);
                if (curSrcStoreContent == null) {
                    MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(curDependency.getName(), curDependency.getType(), infoObject.getName(), infoObject.getType());
                }
                else {
                    // The container flag, as for transformations.
                    sourceStoreContent = new BWStoreContent(curSrcStoreContent, !curSrcStoreContent.getNativeType().equals(getNativeType(curDependency)));                    
                }
            }
        }
        
        List<BWObjectDependency> dependents = infoObject.getSendDataTo();
        if (dependents != null) {
            for (BWObjectDependency curDependency : dependents) {
                // The last target wins.
                dstStoreContent = (MIRStoreContent)getMIRFolderContent(curDependency);
                if (dstStoreContent==null) {
                    MBI_SAPBW.WRN_CONNECTION_NO_DESTINATION.log(curDependency.getName(), curDependency.getType(), infoObject.getName(), infoObject.getType());
                }
            }
        }
                
        // Both ends are needed.
        if (sourceStoreContent == null || dstStoreContent ==null) {
            return;
        }

        // The mapping content for this object.
        MIRDiQueryMappingContent diQueryMappingContent = new MIRDiQueryMappingContent();
        setCommon(diQueryMappingContent, infoObject);
        
        setIndex(infoObject, diQueryMappingContent);                         
        parentFolder.addFolderContentUniqueName(diQueryMappingContent);

        // create connection between destination and DIQueryMapping
        MIRConnection conn = createStitching(dstStoreContent, diQueryMappingContent, String.format("%s:%s__%s", diQueryMappingContent.getNativeId(), dstStoreContent.getNativeId(), sourceStoreContent.getStoreContent().getNativeId()));
        // Destination connection, named "<content>:<target>__<source>".
        conn.setUsage((byte)1);

        // create connection between source and DIQueryMapping
        conn = createStitching(sourceStoreContent.getStoreContent(), diQueryMappingContent, String.format("%s:%s__%s", diQueryMappingContent.getNativeId(), sourceStoreContent.getStoreContent().getNativeId(), dstStoreContent.getNativeId()));
        // Source connection, named "<content>:<source>__<target>".
        conn.setUsage((byte)0);
        if (sourceStoreContent.isContainer()) {
            conn.setMatchingRule((short)9);
        }
    }       
    
    private void importMIRConnections(BWUpdateRules updateRules) throws MIRException {
        // Same layout, with one destination connection per key figure mapping.
        for (BWUpdateRule updateRule : updateRules.getItems()) {
            MIRStoreContent sourceStoreContent = null;
            MIRStoreContent dstStoreContent = null;                        
            List<BWObjectDependency> dependencies = updateRule.getReceiveDataFrom();
            if (dependencies != null) {
                for (BWObjectDependency curDependency : dependencies) {
                    // The last source wins.
                    sourceStoreContent = (MIRStoreContent)getMIRFolderContent(curDependency);
                    if (sourceStoreContent == null) {
                        MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(curDependency.getName(), curDependency.getType(), updateRule.getName(), updateRule.getType());
                    }
                }
            }
        
            List<BWObjectDependency> dependents = updateRule.getSendDataTo();
            if (dependents != null) {
                for (BWObjectDependency curDependency : dependents) {
                    dstStoreContent = (MIRStoreContent)getMIRFolderContent(curDependency);
                    if (dstStoreContent==null) {
                        MBI_SAPBW.WRN_CONNECTION_NO_DESTINATION.log(curDependency.getName(), curDependency.getType(), updateRule.getName(), updateRule.getType());
                    }
                }
            }
                
            // Both ends are needed.
            if (sourceStoreContent == null || dstStoreContent ==null) {
                continue;
            }

            MIRDiQueryMappingContent diQueryMappingContent = new MIRDiQueryMappingContent();
            setCommon(diQueryMappingContent, updateRule);
        
            setIndex(updateRule, diQueryMappingContent);                         
            updateRules.getContainer().addFolderContentUniqueName(diQueryMappingContent);

            // create connection between source and DIQueryMapping
            MIRConnection conn = createStitching(sourceStoreContent, diQueryMappingContent, getUpdateRuleSrcConnectionName(diQueryMappingContent, dstStoreContent, sourceStoreContent));
            // Usage 0 is the source connection.
            conn.setUsage((byte)0);
            
            // create connection between destination and DIQueryMapping
            for (BWUpdateRuleKeyFigureMapping updateRuleKeyFigureMapping : updateRule.getDetails().getKeyFigureMappings()) {
                // Named with the rule number, matching importUpdateRule's destination packages.
                conn = createStitching(dstStoreContent, diQueryMappingContent, getUpdateRuleDstConnectionName(diQueryMappingContent, dstStoreContent, sourceStoreContent, updateRuleKeyFigureMapping));
                conn.setUsage((byte)1);
            }
        }
    }    
    
    private void importFolders(BWContainerBase<?> container) throws MIRException {
        // No folder for unconnected items.
        importFolders(container, null);
    }
    
    private void importFolders(BWContainerBase<?> container, MIRFolder unconnectedContainer) throws MIRException {

        // import the folders in order to be able to reference them from their items
        for(BWObject childObject : container.getItems()) {   
            // First pass: folders for every item, so the second pass can find every parent.
            importFolder(childObject);            
        }
        
        // create the graph of the folders
        for(BWObject childObject : container.getItems()) {   
            // This item's folder.
            MIRFolder parentFolder = (MIRFolder)getMIRFolderContent(childObject);
            List<BWObjectDependency> dependencies = childObject.getDependents();
            for (BWObjectDependency curDependency : dependencies) {
                // A dependent of a folder object is the folder that contains it.
                MIRFolder childFolder = (MIRFolder) getMIRFolderContent(curDependency);
                // A missing dependent of another type falls back to that type's
                // "NODESNOTCONNECTED" folder.
                if (childFolder == null && !curDependency.getType().equals(childObject.getType())) {
                    BWObjectId id = new BWObjectId("NODESNOTCONNECTED", curDependency.getType());
                    childFolder = (MIRFolder) getMIRFolderContent(id);
                }
                // Otherwise the unconnected folder or the container's folder.
                if (childFolder == null) {
                    childFolder = unconnectedContainer == null ? container.getContainer() : unconnectedContainer;
                }
                // The item's folder goes under each containing folder.
                childFolder.addFolderContentUniqueName(parentFolder);
            }
        }
    }
    
    private void importFolder(BWObject childObject)  {
        // A folder with the object's common properties.
        MIRFolder folderContent = new MIRFolder();
        setCommon(folderContent, childObject);
        // Registered so other items can find it.
        setIndex(childObject, folderContent);
    }
    
    private void importSourceSystems(BWSourceSystems sourceSystems) throws MIRException  {        
        // Every source system goes into the container folder.
        MIRFolder containerFolder = (MIRFolder)sourceSystems.getContainer();
        for (BWSourceSystem sourceSystem : sourceSystems.getItems()) {
            importSourceSystem(sourceSystem, containerFolder);
        }
    }        
       
    private void setUdpForSourceSystem(MIRContent content, SourceSystemUDP udp, String value) {
        // Null values are not stored.
        if (value==null) {
            return;
        }
        
        // Properties live on the directory model.
        MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(directoryStructure, content.getElementType(), udp.toString(), (byte)0, "SAP BW", "", "SQL_VARCHAR", true), value, content);
    }
            
    private void importSourceSystem(BWSourceSystem sourceSystem, MIRFolder parentFolder) throws MIRException {
        // A store content registered as a connection store content of the directory.
        MIRStoreContent sourceSystemMIRContent = new MIRStoreContent();
        setCommon(sourceSystemMIRContent, sourceSystem);            
        // It can be removed at the end if nothing connects to it.
        directoryStructure.addConnectionStoreContent(sourceSystemMIRContent);

        // Registered for later lookups.
        setIndex(sourceSystem, sourceSystemMIRContent);                          
        
        // Connection details of the system are stored as properties.
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.ConnInfo, sourceSystem.getConnInfo());
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.Dbms, sourceSystem.getDbms());
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.UserName, sourceSystem.getUserName());
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.Password, sourceSystem.getPassword());        
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.IsPermanent, sourceSystem.getIsPermanent());
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.MaxConnections, sourceSystem.getMaxConnections());
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.OptConnections, sourceSystem.getOptConnections());        
        setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.RFCDestination, sourceSystem.getDestination());
        
        if (sourceSystem.getSourceSystemType()!=null) {
            // "code (description)" of the system type.
            String connType = String.format("%s (%s)", sourceSystem.getSourceSystemType().getCode(), sourceSystem.getSourceSystemType().getDescription());
            setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.Type, connType);
        }
        
        if (sourceSystem.getRfcType()!=null) {
            // "id (description)" of the RFC type.
            String connType = String.format("%s (%s)", sourceSystem.getRfcType().getId(), sourceSystem.getRfcType().getDescription());
            setUdpForSourceSystem(sourceSystemMIRContent, SourceSystemUDP.ConnectionType, connType);
        }
    }
    
    private void importInfoSetContent(BWInfoSets infoSets) throws MIRException {
        // Creates contents for info sets with a connection per table item, named
        // "<content>:<alias>", and places each content in its first dependent's folder.
        long time = System.currentTimeMillis();
        MIRFolder parentFolder = infoAreas.getContainer();                                
        for(BWInfoSet infoSet : infoSets.getItems()) {
            // The content is registered.
            MIRContent content = importBWItemWithModelBase(infoSet);
                        
            // Each table item is matched to the dependency with the same name.
            for (BWInfoSet.TableItem tblItem : infoSet.getTableItems()) {
                BWObjectDependency tblDependenci = null;
                for(BWObjectDependency dependency : infoSet.getReceiveDataFrom()) {
                    // The first match wins.
                    if (tblItem.getName().equals(dependency.getName())) {
                        tblDependenci = dependency;
                        break;
                    }
                }                
                
                if (tblDependenci != null) {
                    MIRStoreContent sourceStoreContent = (MIRStoreContent) getMIRFolderContent(tblDependenci);
                    if (sourceStoreContent == null) {
                        MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(tblDependenci.getName(), tblDependenci.getType(), infoSet.getName(), infoSet.getType());
                    }
                    else {
                        // Named by the alias, matching what importInfoSet uses.
                        MIRConnection connection = createStitching(sourceStoreContent, content, getInfoSetConnectioName(content, tblItem.getAlias()));
                        connection.setUsage((byte)0);
                    }
                }
            }
            
            // Without dependents, the content goes under info areas.
            if (infoSet.getDependents().size() == 0) {
                parentFolder.addFolderContentUniqueName(content);
            }
            else {
                // Only the first dependent counts.
                for(BWObjectDependency dependieObject : infoSet.getDependents()) {
                    MIRFolder dependieFolder = (MIRFolder)getMIRFolderContent(dependieObject);
                    if (dependieFolder == null) {
                        // Falls back to "NODESNOTCONNECTED" of that type.
                        dependieFolder = (MIRFolder)getMIRFolderContent(new BWObjectId("NODESNOTCONNECTED", dependieObject.getType()));
                    }
                    dependieFolder = dependieFolder == null ? parentFolder : dependieFolder;
                    dependieFolder.addFolderContentUniqueName(content);
                    // Only the first dependent is used.
                    break;
                }
            }
        }
        
        time = System.currentTimeMillis() - time;
        MBI_SAPBW.DBG_PERFORMANCE_COUNTER.log("importInfoSetContent", String.valueOf(time));
    }

    private String getInfoSetConnectioName(MIRContent infoSetContent, String tableItemAlias) {
        // For example, content id "C" and alias "T1" give "C:T1".
        return String.format("%s:%s", infoSetContent.getNativeId(), tableItemAlias);
    }
    
    private void importFolderContent(BWContainerBase<?> container, MIRFolder parentFolder) throws MIRException {
        // Creates contents with source connections and places each in its first dependent's
        // folder.
        long time = System.currentTimeMillis();
        for(BWObject infoCube : container.getItems()) {
            MIRContent content = importBWItemWithModelBase(infoCube);                                 
            // Connections from each source.
            importReferences(content, infoCube, infoCube.getReceiveDataFrom(), true);

            if (infoCube.getDependents().size() == 0) {
                parentFolder.addFolderContentUniqueName(content);
            }
            else {
                for(BWObjectDependency dependieObject : infoCube.getDependents()) {
                    MIRFolder dependieFolder = (MIRFolder)getMIRFolderContent(dependieObject);
                    if (dependieFolder == null) {
                        dependieFolder = (MIRFolder)getMIRFolderContent(new BWObjectId("NODESNOTCONNECTED", dependieObject.getType()));
                    }
                    dependieFolder = dependieFolder == null ? parentFolder : dependieFolder;
                    dependieFolder.addFolderContentUniqueName(content);
                    break;
                }
            }            
        }
        
        time = System.currentTimeMillis() - time;
        MBI_SAPBW.DBG_PERFORMANCE_COUNTER.log("importFolderContent", String.valueOf(time));        
    }
    
    private void importInfoCubesContent(BWInfoCubes infoCubes, MIRFolder parentFolder) throws MIRException {
        long time = System.currentTimeMillis();
        for(BWInfoCube infoCube : infoCubes.getItems()) {
            // Content and one connection per info object.
            MIRContent content = importBWItemWithModelBase(infoCube);
            
            // Info objects without content are skipped.
            for (BWObjectDependency objectDependency : infoCube.getInfoObjects()) {
                MIRStoreContent objectContent = (MIRStoreContent) getMIRFolderContent(objectDependency);
                if (objectContent == null) {
                    continue;
                }
                // Named "<cube>:<info object>".
                MIRConnection connection = createStitching(objectContent, content, String.format("%s:%s", content.getNativeId(), objectContent.getNativeId()));
                connection.setUsage((byte)0);
            }
            
            if (infoCube.getDependents().size() == 0) {
                parentFolder.addFolderContentUniqueName(content);
            }
            else {
                for(BWObjectDependency dependieObject : infoCube.getDependents()) {
                    MIRFolder dependieFolder = (MIRFolder)getMIRFolderContent(dependieObject);
                    if (dependieFolder == null) {
                        dependieFolder = (MIRFolder)getMIRFolderContent(new BWObjectId("NODESNOTCONNECTED", dependieObject.getType()));
                    }
                    dependieFolder = dependieFolder == null ? parentFolder : dependieFolder;
                    dependieFolder.addFolderContentUniqueName(content);
                    break;
                }
            }
        }

        time = System.currentTimeMillis() - time;
        MBI_SAPBW.DBG_PERFORMANCE_COUNTER.log("importInfoCubesContent", String.valueOf(time)); 
    }  
    
    private void connectFolderContent(BWContainerBase<? extends BWObject> container)  throws MIRException {
        long time = System.currentTimeMillis();
        Collection<? extends BWObject> children = container.getItems();
        // Every item goes into the container's folder.
        MIRFolder containerFolder = container.getContainer();
        for (BWObject childObject : children) {
            // import the content
            MIRContent childContent = importBWItemWithModelBase(childObject);
            // The content is owned by the container folder.
            containerFolder.addFolderContentUniqueName(childContent);            
            importReferences(childContent, childObject, childObject.getReceiveDataFrom(), true);

            // reference the content from the folders of its dependents
            for (BWObjectDependency dependency : childObject.getDependents()) {
                MIRFolder dependentContentFolder = (MIRFolder) getMIRFolderContent(dependency);
                if (dependentContentFolder == null) {
                    dependentContentFolder = (MIRFolder)getMIRFolderContent(new BWObjectId("NODESNOTCONNECTED", dependency.getType()));
                }
                if (dependentContentFolder == null) {
                    continue;
                }
                // Other folders only reference it.
                dependentContentFolder.addReferencedFolderContent(childContent);
            }
        }
        
        time = System.currentTimeMillis() - time;
        MBI_SAPBW.DBG_PERFORMANCE_COUNTER.log("connectFolderContent", String.valueOf(time));
    }     
    

    /**
     * Description: SAP BW import bridge
     */



    /**
     * Recursively connect all data sources
     *
     * @param container
     * @throws MIRException
     */
    private void connectFolderContentsRecursively(final BWContainerBase<? extends BWObject> container) throws MIRException {
        // Connects every item, visiting same-type sources first.
        long l = System.currentTimeMillis();
        final Collection<? extends BWObject> items = container.getItems();
        final MIRFolder folder = container.getContainer();
        // Chain of names on the current path, for cycle detection.
        final Set<String> circularReferencedItems = new HashSet<String>();
        for (final BWObject bwobject : items) {
            // Each item starts with the empty chain.
            connectFolderContentRecursively(bwobject, folder, circularReferencedItems);
        }
        l = System.currentTimeMillis() - l;
        MBI_SAPBW.DBG_PERFORMANCE_COUNTER.log("connectFolderContentsRecursively", String.valueOf(l));
    }

    /**
     * Same for info objects, typed.
     */
    private void connectFolderContentsRecursively(final BWInfoObjects infoObjects) throws MIRException {
        long l = System.currentTimeMillis();
        final Collection<BWInfoObject> items = infoObjects.getItems();
        final MIRFolder folder = infoObjects.getContainer();
        final Set<String> circularReferencedItems = new HashSet<String>();
        for (final BWInfoObject bwobject : items) {
            connectFolderContentRecursively(bwobject, folder, circularReferencedItems);
        }
        l = System.currentTimeMillis() - l;
        MBI_SAPBW.DBG_PERFORMANCE_COUNTER.log("connectFolderContentsRecursively", String.valueOf(l));
    }

    private boolean connectFolderContentRecursively(final BWInfoObject bwobject, final MIRFolder folder, final Set<String> circularReferencedItems) throws MIRException {
        // A copy per call, so sibling branches do not see each other's names.
        final Set<String> references = new HashSet<String>(circularReferencedItems);

        // A name already on the path means a cycle; false makes the caller drop the dependency.
        if (!references.add(bwobject.getName())) {
            return false;
        }
        // Already connected; true.
        if (getMIRFolderContent(bwobject) != null) {
            return true;
        }
        // Content before its sources are handled.
        final MIRContent targetStoreContent = importBWItemWithModelBase(bwobject);
        final Iterator<BWObjectDependency> iterator = bwobject.getReceiveDataFrom().iterator();
        while (iterator.hasNext()) {
            final BWObjectDependency dependency = iterator.next();

            // Same-type sources are connected first, recursively.
            if (dependency.getType().equals(bwobject.getType())) {
                if (!connectFolderContentRecursively((BWInfoObject) getBWObject(dependency), folder, references)) {
                    MBI_SAPBW.WRN_SELFREFERENCED_ENTITY.log(dependency.getName(), dependency.getType(), bwobject.getName(), bwobject.getType());
                    // The cyclic dependency is removed from the object.
                    iterator.remove();
                    continue;
                }
            }
            final MIRStoreContent sourceContent;
            // Sources without content are only warned about.
            if ((sourceContent = (MIRStoreContent) getMIRFolderContent(dependency)) == null) {
                MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(dependency.getName(), dependency.getType(), bwobject.getName(), bwobject.getType());
                continue;
            }
            // Source connection, named "<target>:<source>".
            createStitching(sourceContent, targetStoreContent, String.format("%s:%s", targetStoreContent.getNativeId(), sourceContent.getNativeId())).setUsage((byte) 0);
        }
        // Owned by the container folder.
        folder.addFolderContentUniqueName(targetStoreContent);

        for (final BWObjectDependency bWObjectDependency : bwobject.getDependents()) {
            MIRFolder folder1 = (MIRFolder) getMIRFolderContent(bWObjectDependency);

            if (folder1 == null) {
                folder1 = (MIRFolder) getMIRFolderContent(new BWObjectId("NODESNOTCONNECTED", bWObjectDependency.getType()));
            }
            if (folder1 == null) {
                continue;
            }
            // Referenced from the dependents' folders.
            folder1.addReferencedFolderContent(targetStoreContent);
        }

        return true;
    }

    private boolean connectFolderContentRecursively(final BWObject bwobject, final MIRFolder folder, final Set<String> circularReferencedItems) throws MIRException {
        // Null objects count as connected.
        if (bwobject == null) {
            return true;
        }
        // Same as the info object form.
        final Set<String> references = new HashSet<String>(circularReferencedItems);

        if (!references.add(bwobject.getName())) {
            return false;
        }
        if (getMIRFolderContent(bwobject) != null) {
            return true;
        }
        final MIRContent targetStoreContent = importBWItemWithModelBase(bwobject);
        final Iterator<BWObjectDependency> iterator = bwobject.getReceiveDataFrom().iterator();
        while (iterator.hasNext()) {
            final BWObjectDependency dependency = iterator.next();

            if (dependency.getType().equals(bwobject.getType())) {
                if (!connectFolderContentRecursively(getBWObject(dependency), folder, references)) {
                    MBI_SAPBW.WRN_SELFREFERENCED_ENTITY.log(dependency.getName(), dependency.getType(), bwobject.getName(), bwobject.getType());
                    iterator.remove();
                    continue;
                }
            }
            final MIRStoreContent sourceContent;
            if ((sourceContent = (MIRStoreContent) getMIRFolderContent(dependency)) == null) {
                MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(dependency.getName(), dependency.getType(), bwobject.getName(), bwobject.getType());
                continue;
            }
            createStitching(sourceContent, targetStoreContent, String.format("%s:%s", targetStoreContent.getNativeId(), sourceContent.getNativeId())).setUsage((byte) 0);
        }
        folder.addFolderContentUniqueName(targetStoreContent);
        for (final BWObjectDependency bWObjectDependency : bwobject.getDependents()) {
            MIRFolder folder1 = (MIRFolder) getMIRFolderContent(bWObjectDependency);

            if (folder1 == null) {
                folder1 = (MIRFolder) getMIRFolderContent(new BWObjectId("NODESNOTCONNECTED", bWObjectDependency.getType()));
            }
            if (folder1 == null) {
                continue;
            }
            folder1.addReferencedFolderContent(targetStoreContent);
        }

        return true;
    }

    /**
     * Create stitching connections from the given dependencies to the store.
     *
     * @param store
     * @param object
     * @param dependencies
     * @param isSource
     */
    private void importReferences(final MIRContent store, final BWObject object, final Collection<BWObjectDependency> dependencies, final boolean isSource) {
        // Null lists add nothing.
        if (dependencies == null) {
            return;
        }
        MIRStoreContent source;
        for (final BWObjectDependency dependency : dependencies) {
            if ((source = (MIRStoreContent) getMIRFolderContent(dependency)) == null) {
                MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(dependency.getName(), dependency.getType(), object.getName(), object.getType());
                continue;
            }
            final MIRConnection conn = createStitching(source, store, String.format("%s:%s", store.getNativeId(), source.getNativeId()));
            // Usage 0 for sources, 1 otherwise.
            conn.setUsage(isSource ? (byte) 0 : (byte) 1);

            // Container sources get matching rule 9.
            if (!source.getNativeType().equals(getNativeType(dependency))) {
                conn.setMatchingRule((short) 9);
            }
        }
    }

    /**
     * Import open hubs into models.
     * Create a model for each open hub.
     *
     * @param openHubs open hubs to import
     * @throws MIRException
     */
    private void importOpenHubs(final BWOpenHubs openHubs) throws MIRException {
        // One model per open hub.
        this.importBWObjectsWithCache(
                new IBWImport() {

                    @Override
                    public MIRStoreModel importIntoMir(final BWObject object, final MIRFolderContent folderContent) throws MIRException {
                        return importOpenHub((BWOpenHub) object, (MIRStoreContent) folderContent);
                    }
                }, openHubs);
    }

    /**
     * Import an open hub into the database
     *
     * @param openHub open hub to import
     * @param store model store to assign model to
     * @throws MIRException
     */
    private MIRStoreModel importOpenHub(final BWOpenHub openHub, final MIRStoreContent store) throws MIRException {
        final MIRStoreModel model;
        // Builds an open hub model: sources stitched with the field filter, one dimension with a
        // feature per field mapped to every same-named stitched feature, and destination
        // properties set by type.
        model = this.initModel(new MIRStoreModel());
        this.setCommon(model, openHub);
        // OLAP store type.
        model.setStoreType((byte) 1);
        MIRDataTypeLib.setDataStore(model, this.dataTypeConverter.getTargetDataStore());
        //create connections
        final Collection<String> fieldNames = new HashSet<String>();
        // Filter of the fields' technical names.
        for (final BWOpenHub.OpenHubField field : openHub.getFields()) {
            fieldNames.add(field.getTechName());
        }
        // Cubes, DSOs, data sources, info sources, info spokes and info objects count as sources.
        for (final BWObjectDependency dependency : openHub.getReceiveDataFrom()) {
            if (dependency != null && (dependency.getType().equals(BWObjectType2.INFOCUBE.getStrValue())
                    || dependency.getType().equals(BWObjectType2.DATASTOREOBJECT.getStrValue())
                    || dependency.getType().equals(BWObjectType2.DATASOURCE.getStrValue())
                    || dependency.getType().equals(BWObjectType2.INFOSOURCE.getStrValue())
                    || dependency.getType().equals(BWObjectType2.INFOSPOKE.getStrValue())
                    || dependency.getType().equals(BWObjectType2.INFOOBJECT.getStrValue()))) {
                // Each source is stitched, without dimensions.
                this.createStoreConnection(openHub, store, model, false, dependency, true, null, fieldNames);
            }
        }
        // The schema takes the model's name.
        final MIROlapSchema schema = this.getOlapSchema(model);
        schema.setNativeType(this.getNativeType(openHub));
        final MIRDimension dim = new MIRDimension();
        this.setCommon(dim, openHub);
        dim.setNativeId(openHub.getNativeId());
        schema.addNamespaceElementUniqueName(dim);
        //create schema;
        for (final BWOpenHub.OpenHubField field : openHub.getFields()) {
            MIRFeature feature = new MIRDimensionAttribute();
            // Named by the field name; the technical name is used for lineage.
            feature.setPhysicalName(field.getName());
            feature.setName(this.getName(field.getName(), field.getDescription()));
            feature.setDescription(field.getDescription());
            feature.setPosition(field.getPosition());
            // Datatype from the field's type, length and decimals.
            feature.addType(this.importDatatype(model, field.getType(), field.getLeng(), field.getDecimals()));
            // Info object first, then navigation attribute, for the native type.
            BWInfoObject object = (BWInfoObject) this.getBWObject(new BWObjectId(field.getTechName(), BWObjectType2.INFOOBJECT));

            if (object == null) {
                object = this.infoObjects.getInfoObjectByNavigationAttributeName(field.getTechName());
            }
            if (object != null) {
                feature.setNativeType(this.getInfoObjectType(object).getDescription());
            }
            dim.addFeatureUniqueName(feature);
            final MIRFeatureMap featureMap = this.getFeatureMap(feature);

            // Every stitched feature with the technical name becomes a source.
            for (final MIRFeature sourceFeature : this.getAllSourceFeaturesByTechnicalName(model, field.getTechName())) {
                this.addSourceFeature(featureMap, sourceFeature);
            }
        }

        // The destination type decides which properties are stored.
        final BWOpenHub.OpenHubDestinationTypes destinationType = BWOpenHub.OpenHubDestinationTypes.fromId(openHub.getDestType());
        // The type's name is stored first.
        this.setUdp(model, dim, OpenHubUDP.DestType.toString(), destinationType.getName());
        // Both file types store file name, directory and separator.
        if (destinationType == BWOpenHub.OpenHubDestinationTypes.File1 || destinationType == BWOpenHub.OpenHubDestinationTypes.File2) {
            if (openHub.getFile() != null) {
                this.setUdp(model, dim, OpenHubUDP.FileName.toString(), openHub.getFile());
            }
            if (openHub.getPath() != null) {
                this.setUdp(model, dim, OpenHubUDP.Directory.toString(), openHub.getPath());
            }
            if (openHub.getSeparator() != null) {
                this.setUdp(model, dim, OpenHubUDP.Separator.toString(), openHub.getSeparator());
            }
        } else if (destinationType == BWOpenHub.OpenHubDestinationTypes.Table) {
            if (openHub.getDbTable() != null) {
                this.setUdp(model, dim, OpenHubUDP.Table.toString(), openHub.getDbTable());
            }
            // Table destinations store the write mode and technical key as booleans.
            this.setUdp(model, dim, OpenHubUDP.DeletingData.toString(), Boolean.valueOf(openHub.getIsWritemode()));
            this.setUdp(model, dim, OpenHubUDP.TechnicalKey.toString(), Boolean.valueOf(openHub.getIsTechnicalKey()));
        } else if (destinationType == BWOpenHub.OpenHubDestinationTypes.ThirdPartyApplication) {
            // Third-party destinations store the "3RDPARTYSYSTEM" variable only.
            for (final BWOpenHub.OpenHubVariable var : openHub.getVariables()) {
                if (var.getName().equals("3RDPARTYSYSTEM")) {
                    this.setUdp(model, dim, OpenHubUDP.DestinationTool.toString(), var.getValue());
                    break;
                }
            }
        }

        return model;
    }

    /**
     * Import Info Sets into models.
     * Create a model for each info set.
     *
     * @param infoSets info sets to import
     * @throws MIRException
     */
    private void importInfoSets(final BWInfoSets infoSets) throws MIRException {
        // One model per info set.
        this.importBWObjectsWithCache(
                new IBWImport() {

                    @Override
                    public MIRModel importIntoMir(final BWObject object, final MIRFolderContent folderContent) throws MIRException {
                        return importInfoSet((BWInfoSet) object, (MIRStoreContent) folderContent);
                    }
                }, infoSets);
    }

    /**
     * Import an Info Set into the target MIR
     *
     * @param infoSet Info Set to import
     * @param content content the created connections are attached to
     * @return the created store model
     * @throws MIRException
     */
    private MIRStoreModel importInfoSet(final BWInfoSet infoSet, final MIRContent content) throws MIRException {
        final MIRStoreModel model;
        // Builds an info set model: each table item is stitched under its own alias connection.
        // One dimension gets a feature per field, mapped to the same-named feature of that table's
        // classifier. Joins become MIRJoins with conditions when the info set has joins.
        model = this.initModel(new MIRStoreModel());
        this.setCommon(model, infoSet);
        model.setStoreType((byte) 1);
        MIRDataTypeLib.setDataStore(model, this.dataTypeConverter.getTargetDataStore());
        final MIROlapSchema schema = this.getOlapSchema(model);
        schema.setNativeType(this.getNativeType(infoSet));

        MIRDesignPackage designPackage = null;
        // The design package exists only with joins.
        if (infoSet.getTableJoins() != null && infoSet.getTableJoins().size() > 0) {
            designPackage = new MIRDesignPackage();
            designPackage.setName(infoSet.getName());
            designPackage.setUserDefined(false);
            model.addDesignPackage(designPackage);
        }
        //Import Source Store Classifiers
        for (final BWInfoSet.TableItem tableitem : infoSet.getTableItems()) {
            // The table item's dependency is matched by name.
            for (final BWObjectDependency dependency : infoSet.getReceiveDataFrom()) {
                // Filter of the table item's field names.
                final Collection<String> fieldNames = new HashSet<String>();
                for (final BWInfoSet.TableField field : tableitem.getFields()) {
                    fieldNames.add(field.getName());
                }
                // The first match per table item.
                if (dependency.getName().equals(tableitem.getName())) {
                    // Named "<content>:<alias>", matching importInfoSetContent.
                    this.createStoreConnection(infoSet, content, model, false, dependency, true, getInfoSetConnectioName(content, tableitem.getAlias()), fieldNames);
                    break;
                }
            }
        }
        final MIRDimension dim = new MIRDimension();
        this.setCommon(dim, infoSet);
        dim.setNativeId(infoSet.getNativeId());
        schema.addNamespaceElementUniqueName(dim);
        // Field alias to field name, used to find join fields.
        Map<String, String> fieldAliases = new HashMap<String, String>();
        int size = 0;
        // Features of all table items go into one dimension.
        for (final BWInfoSet.TableItem item : infoSet.getTableItems()) {
            for (final BWInfoSet.TableField field : item.getFields()) {
                BWInfoObject object = (BWInfoObject) this.getBWObject(new BWObjectId(field.getName(), BWObjectType2.INFOOBJECT));

                if (object == null) {
                    object = this.infoObjects.getInfoObjectByNavigationAttributeName(field.getName());
                }
                MIRFeature feature = new MIRDimensionAttribute();
                // The field alias is the physical name.
                feature.setPhysicalName(field.getAlias());
                // Named "<table alias>_<field alias>" through getName.
                feature.setName(this.getName(String.format("%s_%s", item.getAlias(), field.getAlias()), field.getName()));
                feature.setDescription(field.getName());
                feature.addType(this.getBaseType(model, "undefined"));
                dim.addFeatureUniqueName(feature);
                if (object != null) {

                    feature.setNativeType(this.getInfoObjectType(object).getDescription());
                }
                final MIRFeatureMap featureMap = this.getFeatureMap(feature);
                // Sources from this alias's connection only.
                for (final MIRFeature sourceFeature : this.getAllSourceFeaturesByTechnicalName(model, field.getName(), getInfoSetConnectioName(content, item.getAlias()))) {
                    // The classifier must be the table itself.
                    if (sourceFeature.getClassifier().getPhysicalName().equals(item.getName())) {
                        this.addSourceFeature(featureMap, sourceFeature);
                    }
                }
                // A later field with the same alias replaces the name.
                fieldAliases.put(field.getAlias(), field.getName());
            }
            // Set after each table item.
            size = dim.getFeatureCount() + 1;
            // Only the first call adds the record count feature, since later calls find it by
            // name.
            importInfoObjectInClassifier(oneRowCount, (short) size, model, dim, null);
        }
        //Create Joins
        for (final BWInfoSet.TableJoins join : infoSet.getTableJoins()) {
            // Without a design package the join is skipped.
            if (designPackage == null) {
                continue;
            }
            byte joinType = 0;
            final String multL = "1..*";
            final String multR = "1..*";

            // Classifiers by alias connection.
            final MIRClassifier left = getSourceClassifierByPackageTechnicalName(model, getInfoSetConnectioName(content, join.getTableAliasLeft()));
            final MIRClassifier right = getSourceClassifierByPackageTechnicalName(model, getInfoSetConnectioName(content, join.getTableAliasRight()));
            boolean error = false;
            if (left == null) {
                BLIB.DBG_DEBUG.log(String.format("Cannot retreive source classifier '%s' for infoSet '%s'", join.getTableAliasLeft(), infoSet.getNativeId()));
                error = true;
            }
            if (right == null) {
                BLIB.DBG_DEBUG.log(String.format("Cannot retreive destination classifier '%s' for infoSet '%s'", join.getTableAliasRight(), infoSet.getNativeId()));
                error = true;
            }

            // Missing classifiers skip the join.
            if (error) {
                continue;
            }
            // Named "<left alias>-<right alias>".
            final MIRJoin mirJoin = new MIRJoin();
            // Both aliases name the join.
            mirJoin.setName(join.getTableAliasLeft() + "-" + join.getTableAliasRight());
            mirJoin.setType(joinType);
            mirJoin.setUserDefined(true);
            designPackage.addNamespaceElementUniqueName(mirJoin);
            final MIRJoinRole joinRoleLeft = new MIRJoinRole();
            joinRoleLeft.setLeft(true);
            joinRoleLeft.setMultiplicity(multL);
            joinRoleLeft.addJoin(mirJoin);
            joinRoleLeft.addClassifier(left);
            final MIRJoinRole joinRoleRight = new MIRJoinRole();
            joinRoleRight.setLeft(false);
            joinRoleRight.setMultiplicity(multR);
            joinRoleRight.addJoin(mirJoin);
            joinRoleRight.addClassifier(right);
            //Create condition
            final MIRCondition condition = new MIRCondition();
            condition.setName(mirJoin.getName());
            condition.addClassifier(mirJoin);
            //Create Map with condition
            final MIRClassifierMap classifierMap = new MIRClassifierMap();
            // The join is the destination classifier.
            classifierMap.addDestinationClassifier(mirJoin);
            this.addSourceClassifier(classifierMap, left);
            this.addSourceClassifier(classifierMap, right);
            classifierMap.addClassifier(mirJoin);
            // Join fields are found through their alias's field name.
            final MIRFeature leftFeature = this.getFeatureByTechnicalName(left, fieldAliases.get(join.getFieldAliasLeft()));
            final MIRFeature rightFeature = this.getFeatureByTechnicalName(right, fieldAliases.get(join.getFieldAliasRight()));
            // Both fields must be found.
            if (leftFeature != null && rightFeature != null) {
                final MIRFeatureMap fmap = new MIRFeatureMap();
                fmap.addClassifierMap(classifierMap);
                fmap.addSourceFeature(leftFeature);
                fmap.addSourceFeature(rightFeature);
                fmap.addDestinationFeature(condition);
                // Position is the map count.
                fmap.setPosition((short) classifierMap.getFeatureMapCount());
                final String leftname = left != null ? left.getPhysicalName() : "";
                final String rightname = right != null ? right.getPhysicalName() : "";
                // For example, "LEFT.F1 = RIGHT.F2".
                fmap.setOperation(
                        String.format(
                        "%s.%s = %s.%s",
                        leftname, leftFeature.getPhysicalName(),
                        rightname,
                        rightFeature.getPhysicalName()));
            }
        }

        return model;
    }

    /**
     * If we have valid objects add it to MIR Classifier Map
     * @param classifierMap Destination Classifier Map
     * @param classifier Source Classifier to add
     */
    private void addSourceClassifier(final MIRClassifierMap classifierMap, final MIRClassifier classifier) {
        // Null maps or classifiers add nothing.
        if (classifierMap == null || classifier == null) {
            return;
        }
        if (!classifierMap.containsSourceClassifier(classifier)) {
            classifierMap.addSourceClassifier(classifier);
        }
    }

    /**
     * Delete the store content of the info object together with the connections it supplies
     * @param obj Info Object to clean up
     */
    private void cleanupInfoObject(final BWInfoObject obj) {
        if (obj == null) {
            return;
        }
        // Connections are collected before the content is deleted.
        final List<MIRConnection> connectionsToDelete = new ArrayList<MIRConnection>();
        final MIRStoreContent targetContent = (MIRStoreContent) getMIRFolderContent(obj.getObjectId());
        if (targetContent != null) {
            // The connections it supplies.
            for (final Iterator<?> iter = targetContent.getSupplierOfConnectionIterator(); iter.hasNext();) {
                connectionsToDelete.add((MIRConnection) iter.next());
            }
            // The content is deleted first, then its connections.
            targetContent.delete();
        }
        for (final MIRConnection c : connectionsToDelete) {
            c.delete();
        }
    }


	/**
	 * import BW Query Views
	 * 
	 * @param views
	 * @throws MIRException
	 */
	private void importQueryViews(BWQueryViews views)
			throws MIRException
	{
		// One model per query view.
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
		// Bulk import with bookmark.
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
		// includeDimensions true copies the source dimensions into the model.
		MIRStoreModel model0 = initModel(new MIRStoreModel());
		setCommon(model0, view);
		// Sources from the view's dependencies.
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
		// Workbooks use the report import.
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
		// Only templates with content and no cache file get details.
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
		// Details for these only.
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
			// Each template starts a chain with itself.
			Set<BWObject> set = new HashSet<BWObject>();
			set.add(rootNode);
			// Imports same-type sources first.
			importBWObjectHierarchyRecursively(rootNode, importer, set);
		}
		// Cleared after all templates.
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
		// Builds a report model: stitches each source in full. For sources that are not reports,
		// it creates a DataProvider dimension per data provider and copies features from the
		// source's dimensions. A dimension named after the report is added too.
		MIRStoreModel model0 = initModel(new MIRStoreModel());
		setCommon(model0, report);
		
		model0.setStoreType((byte) 1);
		MIROlapSchema olapSchema = getOlapSchema(model0);

		MIRDataTypeLib.setDataStore(model0, dataTypeConverter.getTargetDataStore());

		// Stays false, so the report's own dimension below is always added.
		boolean dimensionCreated = false;
		// Each source.
		for (BWObjectDependency id0 : report.getReceiveDataFrom())
		{
			MIRStoreContent sc0 = (MIRStoreContent) getMIRFolderContent(id0);
			if (sc0 == null)
			{
				MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(id0.getName(), id0.getType(), report.getName(), report
						.getType());
				continue;
			}
			// Loaded only as a check; it throws when the source is not cached.
			MIRStoreModel model1 = (MIRStoreModel) loadModelFromCache(sc0);
			// Null only for null content.
			if (model1 == null)
				continue;
			// Stitched in full, no filter.
			MIRConnectionPackage connectionPackage0 = loadStitching(parent, model0, sc0, true, null,
					(Collection<String>) null);
			for (Iterator iter0 = connectionPackage0.getNamespaceElementIterator(); iter0.hasNext();)
			{
				// Only dimensions are copied.
				MIRClassifier element0 = (MIRClassifier) iter0.next();
				if (!(element0 instanceof MIRDimension))
					continue;
				// Report sources keep only their connection package.
				if (id0.getType().equals(BWObjectType2.BEXWEBTEMPLATE.getStrValue()) || //
						id0.getType().equals(BWObjectType2.WEBTEMPLATE3X.getStrValue()) || //
						id0.getType().equals(BWObjectType2.CRYSTALREPORT.getStrValue()) || //
						id0.getType().equals(BWObjectType2.EXCELWORKBOOK.getStrValue()) || //
						id0.getType().equals(BWObjectType2.ENTERPRISEREPORT.getStrValue()))
					continue;
				// Data providers of this source; none means one provider from the classifier.
				Collection<BWReport.DataProvider> dps = report.getDataProvider(id0);
				// Default provider from the classifier's name and description.
				if (dps == null)
				{
					dps = new ArrayList<BWReport.DataProvider>();
					dps.add(new BWReport.DataProvider(element0.getPhysicalName(), element0.getDescription()));
				}
				for (BWReport.DataProvider dp : dps)
				{
					// An existing provider dimension is reused.
					MIRClassifier dimension = getClassifierByTechnicalName(olapSchema, dp.getId());
					// Created from the source classifier.
					if (dimension == null)
					{
						dimension = new MIRDimension();
						dimension.setFrom(element0);
						dimension.setNativeType("DataProvider"); //$NON-NLS-1$
						// Empty native id.
						dimension.setNativeId(""); //$NON-NLS-1$
						dimension.setDescription(dp.getName());
						dimension.setName(getName(dp.getId(), dp.getName()));
						dimension.setPhysicalName(dp.getId());
						olapSchema.addNamespaceElementUniqueName(dimension);
					}

					for (Iterator iterator = element0.getFeatureIterator(); iterator.hasNext();)
					{
						MIRFeature feature = (MIRFeature) iterator.next();
						if (feature instanceof MIRCondition)
							continue;
						// Copies each feature once.
						MIRFeature copy = copyFeature(dimension, feature, olapSchema.getStoreModel());
						if (copy == null)
							continue;
						dimension.addFeatureUniqueName(copy);
						// Maps the copy to its source.
						addSourceFeature(getFeatureMap(copy), feature);
					}
				}
			}
		}
		
		// Always true, see above.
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
		// Null and complete objects are done.
		if (object == null || object.isComplete())
			return;

		// Same-type sources only.
		Set<BWObjectDependency> dependencies = getReferencesByType(object.getReceiveDataFrom(), object.getType());
		if (dependencies.size() > 0)
		{
			for (BWObjectDependency dep : dependencies)
			{
				// The source object.
				BWObject source = getBWObject(dep);

				// Use a copy of the handled objects set!
				Set<BWObject> uniqueSet = new HashSet<BWObject>(handledObjects);

				// Only process the dependency if its not in the parent set.
				if (uniqueSet.add(source))
				{
					importBWObjectHierarchyRecursively(source, importer, uniqueSet);
				}
				else
				{
					// Cyclic dependency is logged.
					MBI_SAPBW.WRN_SELFREFERENCED_ENTITY.log(dep.getName(), dep.getType(), object.getName(), object.getType());
					// Removed from the object's dependency list, not from the set iterated.
					object.getReceiveDataFrom().remove(dep);
				}
			}
		}

		// After its sources.
		importBWObjectWithCache(importer, object, true);
		// Marked complete so it is not imported again.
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
		// Filters dependencies by type.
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
		// Crystal reports use the report import.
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
		// Enterprise reports too.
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
		// Creates and registers a store content.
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
		// Store content with common properties.
		MIRStoreContent output = new MIRStoreContent();
		setCommon(output, object);
		// Registered for later lookups.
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
		// OLAP store type and data store.
		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());
		boolean dimensionCreated = false;
		// Each dependency is stitched.
		for (BWObjectDependency dep : dependencies)
		{
			// True when the source was found and stitched.
			boolean success = createStoreConnection(object, output, model, includeDimensions, dep, true, null,
					morphologyConstraints);
			dimensionCreated = dimensionCreated || success;
		}
		// Without copied dimensions, a dimension named after the object is added.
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
		// Finds the dependency's content, stitches it into the model (from the container model
		// when types differ), and with includeDimensions copies each stitched dimension's features
		// into a dimension named after the object.
		MIRStoreContent sc0 = (MIRStoreContent) getMIRFolderContent(dep);
		if (sc0 == null)
		{
			MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(dep.getName(), dep.getType(), object.getName(), object.getType());
			return false;
		}
		// Throws when the source is not cached.
		MIRStoreModel model1 = (MIRStoreModel) loadModelFromCache(sc0);
		if (model1 == null)
			return false;

		BWObject item0 = null;

		// The cached content has another native type than the dependency: stitch from the master source model
		// of the BW object instead
		if (!sc0.getNativeType().equals(getNativeType(dep)))
			item0 = getBWObject(dep);

		// Set by one of the two branches.
		MIRConnectionPackage connectionPackage0;
		if (item0 == null)
			connectionPackage0 = loadStitching(output, model, sc0, useMorphologicalPath, morphConstraint,
					morphologyConstraints);
		else
			connectionPackage0 = loadStitchingFromMasterSourceModel(output, model, sc0, useMorphologicalPath,
					morphConstraint, morphologyConstraints, item0);

		
		// Dimension copying only when asked.
		if (includeDimensions)
		{
			MIROlapSchema olapSchema = getOlapSchema(model);
			for (Iterator iter0 = connectionPackage0.getNamespaceElementIterator(); iter0.hasNext();)
			{
				// Elements of the package are classifiers.
				MIRClassifier element0 = (MIRClassifier) iter0.next();
				if (!(element0 instanceof MIRDimension))
					continue;
				// The object's own dimension, reused.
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

					// Copies each feature once.
					MIRFeature copy = copyFeature(dimension, feature, olapSchema.getStoreModel());
					if (copy == null)
						continue;
					dimension.addFeatureUniqueName(copy);
					addSourceFeature(getFeatureMap(copy), feature);
				}
			}

		}
		// True when the source was stitched.
		return true;
	}
	
	
	/**
	 * @param object
	 * @return
	 */
	private MIRFolderContent getMIRFolderContent(BWObject object)
	{
		// Index lookup.
		return indexes.getMIRFolderContent(object);
	}
	
	
	/**
	 * @param dep
	 * @return
	 */
	private MIRFolderContent getMIRFolderContent(BWObjectId dep)
	{
		// Index lookup by id.
		return indexes.getMIRFolderContent(dep);
	}
	
	
	/**
	 * @param dep
	 * @return
	 */
	private BWObject getBWObject(BWObjectId dep)
	{
		// Index lookup of BW objects.
		return indexes.getBWObject(dep);
	}
	
	
	/**
	 * @param mbObject
	 * @param content
	 */
	private void setIndex(BWObject mbObject, MIRFolderContent content)
	{
		// Registers content under the object's id.
		indexes.addMirObject(mbObject.getObjectId(), content);
	}
	
	
	/**
	 * Builds the item name from the technical name and the description, following the technical name
	 * format option. Returns the description when there is no technical name.
	 */
	private String getName(String technicalName, String description)
	{
		// Without a technical name, the description is the name.
		if (technicalName == null || technicalName.length() == 0) return description;
		// Null descriptions count as empty.
		if (description == null) description = ""; //$NON-NLS-1$
		
		// For example, technical name "K1" and description "Text": key-text gives "[K1]Text",
		// text-key gives "Text[K1]", text_key gives "Text_K1" (or "K1" with no text), and any
		// other format gives "[K1]".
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
		// Options are decoded first.
		decodeOptions(options);
		connect();
		// disconnect.
		disconnect();
		// Failures surface as MIRException from connect.
		return true;
	}
}
