package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;

public class MIRSapBwJcoImport extends JavaBridge implements MultiModelImport, ModelTest, IDBCaller {

	/**
	 * This is null until connect runs. After that it holds the generated destination name, not the
	 * literal "ABAP_AS_CONNECTION".
	 */
	private String ABAP_AS_CONNECTION;

	// =========================
	// UDP's
	// =========================
	private enum OpenHubUDP {
		DestType("DestinationType"),
		FileName("File Name"),
		Directory("Directory"),
		Separator("Separator"),
		Table("Database Table"),
		DeletingData("Deleting Data From Table"),
		TechnicalKey("Technical Key"),
		DestinationTool("RFC Destination");
		
		/**
		 * toString returns the label rather than the constant name, so string use gives "File
		 * Name", not "FileName".
		 */
		private String _name;
		private OpenHubUDP(String name) { _name = name; }
		public String toString() { return _name; }
	}
	
	private enum TransferRuleUDP {
		StartRoutine("StartRoutine"),
		OperationType("OperationType"),
		RoutineFieldsMappingMode("RoutineFieldsMappingMode");
		
		/**
		 * toString returns the id, which for these constants matches the constant name except for
		 * IsExpert.
		 */
		private String _id;
		private TransferRuleUDP(String id) { _id = id; }

		public String toString() { return _id; }
	}
	
	private enum TransformationUDP {
		StartRoutine("StartRoutine"),
		EndRoutine("EndRoutine"),
		Routine("Routine"),
		IsExpert("IsExpertMode");
		
		private String _id;
		private TransformationUDP(String id) { _id = id; }

		public String toString() { return _id; }
	}
	
	private enum SourceSystemUDP {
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

		private String _className;
		private MIRClassifier _result;

		public ClassifierSearcher(String className) {
			_className = className;
		}

		/**
		 * Once a match is stored, every later call returns false. So the first classifier whose
		 * native id equals the name is the one kept.
		 */
		public boolean traverse(MIRObject mirObject) throws MIRException {
			if (_result!=null)
				return false;

			// 75 is the classifier object type
			if (mirObject.isInstanceOf((short) 75)) {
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
		 * Equality looks only at the wrapped store content and ignores isContainer. Two wrappers
		 * of the same content with different flags count as one entry in a hash set.
		 */
		public boolean equals(Object obj) {
			if (obj instanceof BWStoreContent) {
				BWStoreContent bwObject = (BWStoreContent)obj;
				
				return _storeContent.equals(bwObject.getStoreContent());
			}
			
			return false;
		}
		
		/**
		 * This stays consistent with equals because both use only the store content.
		 */
		public int hashCode() {
			return _storeContent.hashCode();
		}
	}

	// =========================
	// Fields
	// =========================
	private String bo_server  	            	         		= "";
	private String bo_router                    			 	= "";

	private String bo_systemNumber 				      			= "";
	private String bo_client                    			 	= "";
	private String bo_username                   			 	= "";
	private String bo_password                    			 	= "";
	private String bo_language                  			 	= "";
	private String bo_customMapping	 	      			 		= "";
	private String bo_techName           			 			= "";
	private boolean bo_incrementalImport 						= true;
	private String bo_dump_path  					    		= "";

	private boolean isOfflineMode;

	private String systemID = null;
	private MIRDirectoryStructureModel directoryStructure = null;
	private MIRMixManager xmiManager = null;
	private MIMBCache cache = null;
	/**
	 * Instance initializers run in textual order, so a container passed to a later constructor
	 * must be declared above it. Each one receives this before the import's constructor body has
	 * run.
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
	private final IndexManager indexes = new IndexManager();
	private MIRDataTypeConverter dataTypeConverter;

	private long startTime = 0;
	private long functionTime = 0;
	private long functionCount = 0;
	private long functionTimeAvg = 0;
	public final int THREAD_COUNT = 5;
	public MIRThreadPoolManager bapiThreadPoolManager = null;
	public MIRThreadPoolManager sqlThreadPoolManager = null;

	private HashMap<String, HashSet<String>> dictionaryColumns = new HashMap<String, HashSet<String>>();
	private HashSet<String> unknownColumns = new HashSet<String>();

	// IDBCaller implementation
	private BWInfoObject shortTexts = null;
	private BWInfoObject mediumTexts = null;
	private BWInfoObject longTexts = null;
	private BWInfoObject oneRowCount = null;
	private BWInfoObject oneCuDim = null;
	private BWInfoObject langu = null;
	private BWInfoObject date = null;
	private BWInfoObject dateFrom = null;
	private BWInfoObject dateTo = null;
	/**
	 * Each id pairs with the BWInfoObject field above that has the same stem. Those fields start
	 * null.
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

	@Override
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
		
		// A non-empty dump path switches to offline mode. A null or empty path leaves the import
		// online.
		isOfflineMode = (bo_dump_path != null && bo_dump_path.length() > 0);

	}
	
	public void connect() throws MIRException {
		Properties connectProperties = new Properties();

		// Properties rejects null keys and values, so each option copied here must be non-null by
		// now. An empty string is accepted.
		connectProperties.setProperty("jco.client.ashost", bo_server);
		connectProperties.setProperty("jco.client.saprouter", bo_router);
		connectProperties.setProperty("jco.client.sysnr", bo_systemNumber);
		connectProperties.setProperty("jco.client.client", bo_client);
		connectProperties.setProperty("jco.client.user", bo_username);
		connectProperties.setProperty("jco.client.passwd", bo_password);
		connectProperties.setProperty("jco.client.lang", bo_language);

		// Both limits are set to the same value, so the destination pool can never hold more
		// connections than it can open at once.
		connectProperties.setProperty("jco.destination.pool_capacity", "50");
		connectProperties.setProperty("jco.destination.peak_limit", "50");

		ABAP_AS_CONNECTION = "ABAP_AS_CONNECTION";

		File destCfg = new File(".");
		File sapCfgFile = null;
		try {
			// createTempFile puts a unique part between prefix and suffix, so every connect gets
			// its own destination file and name in the current directory. That directory must be
			// writable.
			sapCfgFile = File.createTempFile(ABAP_AS_CONNECTION, ".jcoDestination", destCfg);
		} catch (IOException e1) {
			throw new MIRException(MBI_SAPBW.ERR_CANNOT_CREATE_CONNECTION_FILE.getMessage(ABAP_AS_CONNECTION), e1);
		}

		String fileName = sapCfgFile.getName();
		String extension = ".jcoDestination";

		// the destination name is the temp file name without its extension
		ABAP_AS_CONNECTION = fileName.substring(0, fileName.length() - extension.length());

		// The file holds every logon property, including the password. It is removed only when the
		// JVM exits normally.
		sapCfgFile.deleteOnExit();

		try {
			// Passing false truncates the file, so only this connect's properties are stored in
			// it.
			FileOutputStream fos = new FileOutputStream(sapCfgFile, false);
			connectProperties.store(fos, "");
			fos.close();
		} catch (Exception e) {
			throw new MIRException(MBI_SAPBW.ERR_CANNOT_CREATE_CONNECTION_FILE.getMessage(sapCfgFile.getAbsolutePath()), e);
		}

		MBI_SAPBW.STS_CONNECTING.log();

		JCoDestination destination;

		// This resolves the name set above. It must come after the file is written, or JCo finds
		// no destination.
		destination = retrieveDestination();

		try {
			// The ping runs before any RFC call, so a bad host or bad logon fails here as a
			// connection error.
			destination.ping();
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_CONNECTION_ERROR.getMessage(e.getMessage()), e);
		}

		// checkSystemInfo is the only place that sets systemID, so anything reading systemID needs
		// connect to have finished.
		checkConnection();
		checkSystemInfo();
	}

	private void disconnect() {
		MBI_SAPBW.STS_DISCONNECTING.log();

	}

	/**
	 * This only works after connect has written the destination file and set ABAP_AS_CONNECTION.
	 */
	protected JCoDestination retrieveDestination() throws MIRException {
		JCoDestination destination = null;
		try {
			destination = JCoDestinationManager.getDestination(ABAP_AS_CONNECTION);
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_CONNECTION_ERROR.getMessage(e.getMessage()), e);
		}

		return destination;
	}

	protected void checkConnection() throws MIRException {
		JCoDestination destination = retrieveDestination();

		JCoFunction function = retrieveFunction(destination, "STFC_CONNECTION");

		// STFC_CONNECTION echoes REQUTEXT back in RESPTEXT, which is logged as proof of a working
		// round trip.
		function.getImportParameterList().setValue("REQUTEXT", "Hello SAP");
		executeFunction(function, destination);

		MBI_SAPBW.DBG_HELLO_MESSAGE.log(function.getExportParameterList().getString("RESPTEXT"));
	}

	protected void checkSystemInfo() throws MIRException {
		JCoDestination destination = retrieveDestination();

		JCoFunction function = retrieveFunction(destination, "RFC_SYSTEM_INFO");

		executeFunction(function, destination);

		// The structure is read before getAttributes. Both come from the same destination that
		// just ran RFC_SYSTEM_INFO.
		JCoStructure exportStructure = function.getExportParameterList().getStructure("RFCSI_EXPORT");

		JCoAttributes sapAttributes = null;
		try {
			sapAttributes = destination.getAttributes();
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_EXECUTE_FUNCTION_ERROR.getMessage("RFC_SYSTEM_INFO", e.getMessage()), e);
		}
		systemID = sapAttributes.getSystemID();
		
		MBI_SAPBW.STS_CONNECTION_SUCCESSFUL.log(systemID);

		JCoMetaData metaData = exportStructure.getMetaData();
		// Each field of RFCSI_EXPORT is logged as a name and value pair, by index.
		for (int i = 0; i < metaData.getFieldCount(); i++) {
			MBI_SAPBW.DBG_SYSTEM_DETAIL.log(metaData.getName(i), exportStructure.getString(i));
		}
	}

	protected void displayParameterList(JCoParameterList parameterList) {

	}

	protected void displayTableMetadata(JCoTable table) {
	}

	protected static JCoRepository retrieveRepository(JCoDestination destination) throws MIRException {
		MBI_SAPBW.DBG_RETRIEVING_REPOSITORY.log();

		JCoRepository repository = null;

		try {
			repository = destination.getRepository();
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_ERROR_RETRIEVING_REPOSITORY.getMessage(e.getMessage()), e);
		}

		// A null repository becomes the same error as a JCoException, with an empty detail text.
		if (repository == null)
			throw new MIRException(MBI_SAPBW.ERR_ERROR_RETRIEVING_REPOSITORY.getMessage(""));

		return repository;
	}

	/**
	 * A new function instance is built on each call, so parameters set on one call never carry
	 * into the next.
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

		// Both a missing template and a template that yields no function are reported as "not
		// found" with an empty detail.
		if (functionTemplate == null)
			throw new MIRException(MBI_SAPBW.ERR_FUNCTIONTEMPLATE_NOT_FOUND.getMessage(name, ""));

		JCoFunction function = functionTemplate.getFunction();
		if (function == null)
			throw new MIRException(MBI_SAPBW.ERR_FUNCTIONTEMPLATE_NOT_FOUND.getMessage(name, ""));

		return function;
	}

	protected static JCoStructure retrieveStructure(JCoDestination destination, String name) throws MIRException {
		JCoRepository repository = retrieveRepository(destination);

		MBI_SAPBW.DBG_RETRIEVING_STRUCTURE.log(name);

		JCoRecordMetaData metaData = null;

		try {
			metaData = repository.getStructureDefinition(name);
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_ERROR_RETRIEVING_STRUCTURE.getMessage(name, e.getMessage()), e);
		}

		// The structure is built from metadata only, so all its fields start empty.
		JCoStructure structure = JCo.createStructure(metaData);

		if (structure == null)
			throw new MIRException(MBI_SAPBW.ERR_ERROR_RETRIEVING_STRUCTURE.getMessage(name, ""));

		return structure;
	}

	/**
	 * Start offset and end index of a field, built from its offset and length.
	 */
	private class FieldInfo {
		public int endindex;
		public int offset;

		/**
		 * endindex is exclusive. For example, offset 10 and length 4 give endindex 14, so the
		 * field covers positions 10 through 13.
		 */
		public FieldInfo(int offset, int length) {
			this.endindex = offset + length;
			this.offset   = offset;
		}
	}

}
