/*
 * Builds a small multi-model in code, saves it with MIRMixManager, exports it with
 * MIRTalendExportInterface into a Talend project under a JUnit temporary directory, and checks
 * both the written files and what the Talend import makes of them. The builders (Store, dataSet,
 * flow, compute, condition, reader, writer) assemble transformation tasks whose feature maps tie
 * each written column back to table columns. loadSales and archiveOrders use these builders, and
 * saveMultiModel stores both tasks together with an activity and a parameter set. tables and
 * lineage reduce a task to sorted collections, which can be compared between the saved model and
 * the one imported back, since the imported objects are different instances. Each test relies on
 * setUp, then a saved model, then the export, and in most cases importBack.
 */
package MITI.bridges.Talend.Export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.Talend.Import.MIRTalendImportInterface;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRParameterModel;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRWriterTransformation;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.SampleModels;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Talend export run through its Interface and JavaBridgeExec in a child JVM, on a saved
 * multi-model made for it, and the Talend import reading the written project back.
 */
class MIRTalendExportTest
{
	/**
	 * JUnit gives each test a new directory, so the saved model, the project and the imported copy
	 * of one test never meet those of another.
	 */
	@TempDir
	File tmp;

	private MIRLogger logger;
	private BridgeEnvironment env;
	private File modelDir;
	private File project;

	@BeforeEach
	void setUp() {
		// Handlers are replaced on every run so events go only to a BufferedLogEventHandler. The
		// same logger is handed to the setup and to both bridges.
		logger = MIRLogger.getLogger("MIRTalendExportTest");
		logger.removeAllHandlers();
		logger.addHandler(new BufferedLogEventHandler());
		// The setup is loaded from the relative directory home, so the tests depend on the working
		// directory they run from.
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
		// Both directories are only named here, and nothing in setUp creates them.
		modelDir = new File(tmp, "model");
		project = new File(tmp, "project");
	}

	private MimbOptions exportOptions() {
		MimbOptions options = new MimbOptions();
		// The install directory is tmp itself and the project folder is tmp/project, so the
		// project is written under the test's temporary directory.
		options.addOption(MBE_TALEND.BP_INSTALL_DIR.getParameterId(), tmp.getAbsolutePath(), "");
		options.addOption(MBE_TALEND.BP_PROJECT_FOLDER.getParameterId(), project.getAbsolutePath(), "");
		options.addOption(MBE_TALEND.BP_DATE_FORMAT.getParameterId(), "yyyy-MM-dd", "");
		return options;
	}

	/** Imports the items in the default model style. */
	private MIRMixManager importBack(String items) throws MIRException {
		// The import writes its models into tmp/back, which the returned MIRMixManager then reads.
		// items selects what to import, for example process/ for the jobs or a connection's path
		// under metadata/connections.
		File back = new File(tmp, "back");
		back.mkdirs();
		MimbOptions options = new MimbOptions();
		options.addOption(MBI_TALEND.BP_INSTALL_DIR.getParameterId(), tmp.getAbsolutePath(), "");
		options.addOption(MBI_TALEND.BP_PROJECT_FOLDER.getParameterId(), project.getAbsolutePath(), "");
		options.addOption(MBI_TALEND.BP_JOBS_TO_IMPORT.getParameterId(), items, "");
		new MIRTalendImportInterface().run("Talend", back, options, env, logger);
		return new MIRMixManager(MIRLogger.getLogger(), back);
	}

	// ------------------------------------------------------------------ the saved multi-model

	/** The store connection of the tasks, with one connection data set per table. */
	private static class Store {
		/**
		 * Every table of a task goes into this single package SALES of the single connection
		 * SALES_DB, so tables are told apart only by name.
		 */
		final MIRStoreConnection connection = new MIRStoreConnection();
		final MIRConnectionPackage schema = new MIRConnectionPackage();

		Store(MIRTransformationTaskModel task) {
			connection.setName("SALES_DB");
			connection.setStoreType((byte) 0);
			connection.setSystemType("ORACLE");
			task.addStoreConnection(connection);
			schema.setName("SALES");
			connection.addConnectionPackage(schema);
		}

		/**
		 * Columns become connection data attributes in argument order, with no data type set.
		 */
		MIRConnectionDataSet table(String name, String... columns) {
			MIRConnectionDataSet table = new MIRConnectionDataSet();
			table.setName(name);
			schema.addClassifier(table);
			for (String column : columns) {
				MIRConnectionDataAttribute attribute = new MIRConnectionDataAttribute();
				attribute.setName(column);
				table.addFeature(attribute);
			}
			return table;
		}
	}

	private static MIRTransformationDataSet dataSet(String name, String... columns) {
		MIRTransformationDataSet dataSet = new MIRTransformationDataSet();
		dataSet.setName(name);
		// Positions count from 0 in argument order. For example, dataSet("X", "A", "B") places A
		// at 0 and B at 1.
		short position = 0;
		for (String column : columns) {
			MIRTransformationDataAttribute attribute = new MIRTransformationDataAttribute();
			attribute.setName(column);
			attribute.setPosition(position++);
			dataSet.addFeature(attribute);
		}
		return dataSet;
	}

	/** A classifier map from the sources to the destination, each column fed by the same-named one. */
	private static MIRClassifierMap flow(MIRClassifier destination, MIRClassifier... sources) {
		MIRClassifierMap map = new MIRClassifierMap();
		for (MIRClassifier source : sources)
			map.addSourceClassifier(source);
		map.addDestinationClassifier(destination);
		for (MIRFeature feature : destination.getFeatures()) {
			// Sources are tried in argument order and the first with a same-named feature wins.
			// For flow(joined, detail, master), CUST_NAME comes from MASTER while REGION_ID and
			// AMOUNT come from DETAIL. A destination feature with no same-named source gets no
			// feature map.
			for (MIRClassifier source : sources) {
				MIRFeature from = source.getFeature(feature.getName());
				if (from != null) {
					MIRFeatureMap featureMap = new MIRFeatureMap();
					map.addFeatureMap(featureMap);
					featureMap.addSourceFeature(from);
					featureMap.addDestinationFeature(feature);
					break;
				}
			}
		}
		return map;
	}

	/** A condition (or computed column) of the data set, computed by operation from the features. */
	private static void compute(MIRClassifierMap map, MIRFeature feature, String operation, MIRFeature... sources) {
		// sources reads only the one map returned by getDestinationOfFeatureMap. For that reason
		// the features given to compute are ones flow left unmapped, such as TOTAL_AMOUNT and the
		// conditions.
		MIRFeatureMap featureMap = new MIRFeatureMap();
		featureMap.setOperation(operation);
		map.addFeatureMap(featureMap);
		for (MIRFeature source : sources)
			featureMap.addSourceFeature(source);
		featureMap.addDestinationFeature(feature);
	}

	private static MIRCondition condition(MIRTransformationDataSet dataSet, String name) {
		MIRCondition condition = new MIRCondition();
		condition.setName(name);
		// The condition is added as a feature of the data set after flow has already mapped that
		// data set's columns, so flow never looks for a source for it.
		dataSet.addFeature(condition);
		return condition;
	}

	private static MIRReaderTransformation reader(MIRTransformationTaskModel task, MIRConnectionDataSet table, MIRTransformationDataSet output) {
		MIRReaderTransformation reader = new MIRReaderTransformation();
		// A reader is named after its table, and its map feeds the output data set from the
		// table's same-named columns. Those table columns are where lineage traces end.
		reader.setName(table.getName());
		task.addTransformation(reader);
		reader.addConnectionDataSet(table);
		reader.addOutputTransformationDataSet(output);
		reader.addClassifierMap(flow(output, table));
		return reader;
	}

	private static MIRWriterTransformation writer(MIRTransformationTaskModel task, MIRConnectionDataSet table, MIRTransformationDataSet input) {
		MIRWriterTransformation writer = new MIRWriterTransformation();
		// A writer maps its input data set onto the table. lineage later reads the first table and
		// the first input data set of each writer.
		writer.setName(table.getName());
		task.addTransformation(writer);
		writer.addConnectionDataSet(table);
		writer.addInputTransformationDataSet(input);
		writer.addClassifierMap(flow(table, input));
		return writer;
	}

	/**
	 * load_sales: ORDERS filtered on their status, joined with CUSTOMERS, looked up in REGIONS for
	 * the region name and summed per customer and region into SALES_BY_CUSTOMER; its variable
	 * MIN_AMOUNT comes from the parameter set. In PowerCenter's form the lookup gets only the region
	 * id and hands on only the region name; the aggregation reads the rest from the join.
	 */
	private static MIRTransformationTaskModel loadSales(boolean powerCenterLookup) {
		MIRTransformationTaskModel task = new MIRTransformationTaskModel();
		task.setName("load_sales");
		Store store = new Store(task);

		MIRTransformationDataSet orders = dataSet("ORDERS_OUT", "ORDER_ID", "CUST_ID", "REGION_ID", "AMOUNT", "STATUS");
		reader(task, store.table("ORDERS", "ORDER_ID", "CUST_ID", "REGION_ID", "AMOUNT", "STATUS"), orders);
		MIRTransformationDataSet customers = dataSet("CUSTOMERS_OUT", "CUST_ID", "CUST_NAME");
		reader(task, store.table("CUSTOMERS", "CUST_ID", "CUST_NAME"), customers);

		MIRFilteringTransformation filter = new MIRFilteringTransformation();
		filter.setName("complete_orders");
		task.addTransformation(filter);
		MIRTransformationDataSet filterIn = dataSet("ORDERS_IN", "ORDER_ID", "CUST_ID", "REGION_ID", "AMOUNT", "STATUS");
		MIRTransformationDataSet complete = dataSet("COMPLETE", "ORDER_ID", "CUST_ID", "REGION_ID", "AMOUNT");
		filter.addInputTransformationDataSet(filterIn);
		filter.addOutputTransformationDataSet(complete);
		// Task-level maps join the steps: ORDERS_OUT feeds ORDERS_IN. Because COMPLETE has no
		// STATUS column, STATUS goes on only into the filter condition.
		task.addClassifierMap(flow(filterIn, orders));
		MIRClassifierMap filterMap = flow(complete, filterIn);
		filter.addClassifierMap(filterMap);
		compute(filterMap, condition(complete, "FILTER CONDITION"), "ORDERS_IN.STATUS.equals(\"C\")", filterIn.getFeature("STATUS"));

		MIRJoinTransformation join = new MIRJoinTransformation();
		join.setName("join_customers");
		task.addTransformation(join);
		MIRTransformationDataSet detail = dataSet("DETAIL", "CUST_ID", "REGION_ID", "AMOUNT");
		MIRTransformationDataSet master = dataSet("MASTER", "CUST_ID", "CUST_NAME");
		MIRTransformationDataSet joined = dataSet("JOINED", "CUST_NAME", "REGION_ID", "AMOUNT");
		join.addLeftTransformationDataSet(detail);
		join.addRightTransformationDataSet(master);
		join.addOutputTransformationDataSet(joined);
		task.addClassifierMap(flow(detail, complete));
		task.addClassifierMap(flow(master, customers));
		MIRClassifierMap joinMap = flow(joined, detail, master);
		join.addClassifierMap(joinMap);
		// The join condition is a feature of JOINED fed by both CUST_ID columns. A later test
		// expects its text as the expressionFilter of the MASTER input table.
		compute(joinMap, condition(joined, "JOIN CONDITION"), "DETAIL.CUST_ID == MASTER.CUST_ID", detail.getFeature("CUST_ID"), master.getFeature("CUST_ID"));

		MIRLookupTransformation lookup = new MIRLookupTransformation();
		lookup.setName("region_lookup");
		task.addTransformation(lookup);
		MIRConnectionDataSet regions = store.table("REGIONS", "REGION_ID", "REGION_NAME");
		lookup.addConnectionDataSet(regions);
		// In PowerCenter's form LOOKUP_IN carries only REGION_ID and LOCATED only REGION_NAME.
		// Otherwise both also carry CUST_NAME and AMOUNT through the lookup.
		MIRTransformationDataSet lookupIn = powerCenterLookup ? dataSet("LOOKUP_IN", "REGION_ID") : dataSet("LOOKUP_IN", "CUST_NAME", "REGION_ID", "AMOUNT");
		MIRTransformationDataSet regionData = dataSet("REGION_DATA", "REGION_ID", "REGION_NAME");
		MIRTransformationDataSet located = powerCenterLookup ? dataSet("LOCATED", "REGION_NAME") : dataSet("LOCATED", "CUST_NAME", "REGION_NAME", "AMOUNT");
		lookup.addControlTransformationDataSet(lookupIn);
		lookup.addDataTransformationDataSet(regionData);
		lookup.addOutputTransformationDataSet(located);
		task.addClassifierMap(flow(lookupIn, joined));
		lookup.addClassifierMap(flow(regionData, regions));
		// flow(located, lookupIn, regionData) takes CUST_NAME and AMOUNT from LOOKUP_IN when it
		// has them, and REGION_NAME from REGION_DATA, which is fed from REGIONS.
		MIRClassifierMap lookupMap = flow(located, lookupIn, regionData);
		lookup.addClassifierMap(lookupMap);
		// The lookup condition is a feature of REGION_DATA, fed from REGION_DATA.REGION_ID and
		// LOOKUP_IN.REGION_ID. The first test expects its text as the lookup's expressionFilter.
		compute(lookupMap, condition(regionData, "LOOKUP CONDITION"), "REGION_DATA.REGION_ID == LOOKUP_IN.REGION_ID", regionData.getFeature("REGION_ID"), lookupIn.getFeature("REGION_ID"));

		MIRAggregationTransformation aggregation = new MIRAggregationTransformation();
		aggregation.setName("total_per_customer");
		task.addTransformation(aggregation);
		MIRTransformationDataSet aggregationIn = dataSet("AGGREGATION_IN", "CUST_NAME", "REGION_NAME", "AMOUNT");
		MIRTransformationDataSet totals = dataSet("TOTALS", "CUST_NAME", "REGION_NAME", "TOTAL_AMOUNT");
		aggregation.addInputTransformationDataSet(aggregationIn);
		aggregation.addOutputTransformationDataSet(totals);
		// In PowerCenter's form AGGREGATION_IN takes REGION_NAME from LOCATED, and takes CUST_NAME
		// and AMOUNT from JOINED because LOCATED lacks them.
		task.addClassifierMap(powerCenterLookup ? flow(aggregationIn, located, joined) : flow(aggregationIn, located));
		MIRClassifierMap aggregationMap = flow(totals, aggregationIn);
		aggregation.addClassifierMap(aggregationMap);
		// AGGREGATION_IN has no TOTAL_AMOUNT, so this computed map is its only source. In the
		// default form the trace runs through AGGREGATION_IN.AMOUNT, LOCATED, LOOKUP_IN, JOINED,
		// DETAIL, COMPLETE, ORDERS_IN and ORDERS_OUT to ORDERS.AMOUNT.
		compute(aggregationMap, totals.getFeature("TOTAL_AMOUNT"), "SUM(AMOUNT)", aggregationIn.getFeature("AMOUNT"));
		compute(aggregationMap, condition(totals, "GROUP BY CONDITION"), "CUST_NAME, REGION_NAME", aggregationIn.getFeature("CUST_NAME"), aggregationIn.getFeature("REGION_NAME"));

		MIRTransformationDataSet sales = dataSet("SALES", "CUST_NAME", "REGION_NAME", "TOTAL_AMOUNT");
		writer(task, store.table("SALES_BY_CUSTOMER", "CUST_NAME", "REGION_NAME", "TOTAL_AMOUNT"), sales);
		task.addClassifierMap(flow(sales, totals));

		// MIN_AMOUNT is declared as a task variable. The parameter set made in saveMultiModel
		// gives it the value 100, which the imported context must show.
		MIRConnectionDataSet variables = new MIRConnectionDataSet();
		variables.setName("Variables");
		MIRConnectionDataAttribute minAmount = new MIRConnectionDataAttribute();
		minAmount.setName("MIN_AMOUNT");
		variables.addFeature(minAmount);
		task.addVariableConnectionDataSet(variables);
		return task;
	}

	/** archive_orders: ORDERS copied into ORDERS_ARCHIVE. */
	private static MIRTransformationTaskModel archiveOrders() {
		MIRTransformationTaskModel task = new MIRTransformationTaskModel();
		task.setName("archive_orders");
		Store store = new Store(task);
		MIRTransformationDataSet orders = dataSet("ORDERS_OUT", "ORDER_ID", "AMOUNT");
		reader(task, store.table("ORDERS", "ORDER_ID", "AMOUNT"), orders);
		MIRTransformationDataSet archive = dataSet("ARCHIVE", "ORDER_ID", "AMOUNT");
		writer(task, store.table("ORDERS_ARCHIVE", "ORDER_ID", "AMOUNT"), archive);
		// This is the only map between the two data sets, so each archive column traces to the
		// same-named ORDERS column.
		task.addClassifierMap(flow(archive, orders));
		return task;
	}

	private static MIRActivityStep session(MIRActivityModel activity, MIRDiDesignActivityContent content, MIRDiDesignTaskContent task) {
		// The step and the embedding both take the task content's name. The embedding makes the
		// activity content a client of the task content, and the first test reads that link back
		// as the called jobs.
		MIRActivityStep step = new MIREmbeddedCallStep();
		step.setName(task.getName());
		step.setNativeType("Session");
		activity.addActivityStep(step);
		MIRDiEmbedding embedding = new MIRDiEmbedding();
		embedding.setName(task.getName());
		content.addClientOfDiEmbedding(embedding);
		embedding.addSupplierDiDesignContent(task);
		return step;
	}

	/**
	 * Saves the multi-model: the store model, the two tasks and the activity running them in
	 * folder Jobs, the parameter set.
	 */
	private Map<String, MIRTransformationTaskModel> saveMultiModel(boolean powerCenterLookup) throws MIRException {
		MIRDirectoryStructureModel root = new MIRDirectoryStructureModel();
		root.setName("Sales");
		// The manager writes into modelDir, which the export then reads as its model source.
		MIRMixManager manager = new MIRMixManager(MIRLogger.getLogger(), modelDir);

		MIRStoreModel store = SampleModels.storeModel("SALES_DB");
		store.setSystemType("ORACLE");
		MIRStoreContent storeContent = new MIRStoreContent();
		storeContent.setName("SALES_DB");
		// The store content is registered both as a folder entry and as the root's connection
		// store content.
		root.addFolderContent(storeContent);
		root.addConnectionStoreContent(storeContent);
		storeContent.addModel(store);

		MIRFolder jobs = new MIRFolder();
		jobs.setName("Jobs");
		root.addFolderContent(jobs);
		Map<String, MIRTransformationTaskModel> tasks = new HashMap<String, MIRTransformationTaskModel>();
		Map<String, MIRDiDesignTaskContent> taskContents = new HashMap<String, MIRDiDesignTaskContent>();
		// Tasks are built once and kept by name, so the returned models are the very objects that
		// were saved, not copies loaded back.
		for (MIRTransformationTaskModel task : new MIRTransformationTaskModel[] { loadSales(powerCenterLookup), archiveOrders() }) {
			MIRDiDesignTaskContent content = new MIRDiDesignTaskContent();
			content.setName(task.getName());
			jobs.addFolderContent(content);
			content.addModel(task);
			tasks.put(task.getName(), task);
			taskContents.put(task.getName(), content);
		}

		MIRActivityModel activity = new MIRActivityModel();
		activity.setName("run_sales");
		MIRDiDesignActivityContent activityContent = new MIRDiDesignActivityContent();
		activityContent.setName("run_sales");
		jobs.addFolderContent(activityContent);
		activityContent.addModel(activity);
		MIRActivityStep load = session(activity, activityContent, taskContents.get("load_sales"));
		MIRActivityStep archive = session(activity, activityContent, taskContents.get("archive_orders"));
		// The reference makes archive_orders the successor of load_sales, under the condition
		// Executed OK.
		MIRStepReference next = new MIRStepReference();
		next.setName("next");
		next.setCondition("Executed OK");
		load.addPredecessorOfStepReference(next);
		archive.addSuccessorOfStepReference(next);

		MIRParameterModel parameters = new MIRParameterModel();
		parameters.setName("sales_parameters");
		MIRParameterDefinition minAmount = new MIRParameterDefinition();
		minAmount.setName("MIN_AMOUNT");
		minAmount.setValue("100");
		parameters.addParameterDefinition(minAmount);
		MIRDiParameterContent parameterContent = new MIRDiParameterContent();
		parameterContent.setName("sales_parameters");
		root.addFolderContent(parameterContent);
		parameterContent.addModel(parameters);

		// Each content is saved before the directory structure that lists them.
		for (MIRContent content : new MIRContent[] { storeContent, taskContents.get("load_sales"), taskContents.get("archive_orders"), activityContent, parameterContent })
			manager.saveModel(content);
		manager.saveDirectoryStructure(root);
		return tasks;
	}

	// ------------------------------------------------------------------ comparing

	/** The tables the readers and writers (lookups too) of a task read and write. */
	private static Set<String> tables(MIRTransformationTaskModel task) {
		// A TreeSet is used, so the comparison ignores order and repeats.
		Set<String> tables = new TreeSet<String>();
		for (MIRTransformation transformation : task.getTransformations()) {
			if (transformation instanceof MIRConnectedTransformation) {
				for (Object table : ((MIRConnectedTransformation) transformation).getConnectionDataSets())
					tables.add(((MIRConnectionDataSet) table).getName());
			}
		}
		return tables;
	}

	/** Each written column, as TABLE.COLUMN, with the table columns its values come from. */
	private static Map<String, Set<String>> lineage(MIRTransformationTaskModel task) {
		Map<String, Set<String>> lineage = new TreeMap<String, Set<String>>();
		for (MIRTransformation transformation : task.getTransformations()) {
			if (!(transformation instanceof MIRWriterTransformation))
				continue;
			// Only the first table and the first input data set are read, which matches the single
			// one of each that every writer built here has.
			MIRClassifier table = (MIRClassifier) ((MIRConnectedTransformation) transformation).getConnectionDataSets().first();
			MIRClassifier written = (MIRClassifier) transformation.getInputTransformationDataSets().first();
			for (MIRFeature column : written.getFeatures()) {
				Set<String> sources = new TreeSet<String>();
				sources(column, sources, new HashSet<MIRFeature>());
				// Keys are TABLE.COLUMN of the written table, and each value is the sorted set of
				// table columns that sources finds.
				lineage.put(table.getName() + "." + column.getName(), sources);
			}
		}
		return lineage;
	}

	private static void sources(MIRFeature feature, Set<String> sources, Set<MIRFeature> seen) {
		// seen stops any feature from being followed twice, which ends both cycles and repeated
		// paths.
		if (!seen.add(feature))
			return;
		MIRFeatureMap map = feature.getDestinationOfFeatureMap();
		// A feature with no map, or with a map that has no sources, is a leaf. It counts only if
		// it belongs to a connection data set, so a computed value with no sources adds nothing.
		if (map == null || map.getSourceFeatureCount() == 0) {
			if (feature.getClassifier() instanceof MIRConnectionDataSet)
				sources.add(feature.getClassifier().getName() + "." + feature.getName());
			return;
		}
		for (MIRFeature source : map.getSourceFeatures())
			sources(source, sources, seen);
	}

	private static MIRContent content(MIRDirectoryStructureModel root, String... path) {
		// Walks path from the root: the first name is looked up in root, middle names in folders,
		// and the last name is the content, as in Job Design, Jobs, load_sales. The calls here
		// always pass at least three names.
		MIRFolder folder = (MIRFolder) root.getFolderContent(path[0]);
		for (int i = 1; i < path.length - 1; i++)
			folder = (MIRFolder) folder.getFolderContent(path[i]);
		return (MIRContent) folder.getFolderContent(path[path.length - 1]);
	}

	// ------------------------------------------------------------------ the jobs

	@Test
	void exportsAMultiModelThatTheImportReadsBack() throws Exception {
		Map<String, MIRTransformationTaskModel> saved = saveMultiModel(false);
		Map<String, Set<String>> loadLineage = lineage(saved.get("load_sales"));
		// This checks the saved model before the export, so a failure here points at the builders
		// rather than the bridge.
		assertEquals(Set.of("ORDERS.AMOUNT"), loadLineage.get("SALES_BY_CUSTOMER.TOTAL_AMOUNT"));

		assertTrue(new MIRTalendExportInterface().run("Talend", modelDir, exportOptions(), env, logger));

		// the jobs and the activity's job in the folder of their contents, the parameter set as a
		// context, the report
		assertTrue(new File(project, "process/Jobs/load_sales_0.1.item").isFile());
		assertTrue(new File(project, "process/Jobs/run_sales_0.1.properties").isFile());
		assertTrue(new File(project, "context/sales_parameters_0.1.item").isFile());
		assertTrue(new File(project, "TalendExportStatistics.csv").isFile());

		// the lookup's tMap reads its data set once, filtered by the lookup condition
		String job = new String(Files.readAllBytes(new File(project, "process/Jobs/load_sales_0.1.item").toPath()), StandardCharsets.UTF_8);
		// Counts the REGION_DATA input tables by splitting the job text on the tag start: one
		// occurrence gives two parts, hence the minus one.
		assertEquals(1, job.split("<inputTables name=\"REGION_DATA\"").length - 1);
		assertTrue(job.contains("expressionFilter=\"REGION_DATA.REGION_ID == LOOKUP_IN.REGION_ID\""), job);

		MIRMixManager manager = importBack("process/");
		MIRDirectoryStructureModel root = manager.loadDirectoryStructure();
		// Models are matched by name and compared by tables and lineage, because the imported
		// objects are new instances.
		for (String name : saved.keySet()) {
			MIRTransformationTaskModel task = saved.get(name);
			MIRTransformationTaskModel again = (MIRTransformationTaskModel) manager.loadModel(content(root, "Job Design", "Jobs", name));
			assertEquals(tables(task), tables(again), name);
			assertEquals(lineage(task), lineage(again), name);
		}

		// the activity runs load_sales, then archive_orders
		MIRActivityModel activity = (MIRActivityModel) manager.loadModel(content(root, "Job Design", "Jobs", "run_sales"));
		Set<String> called = new TreeSet<String>();
		for (MIRDiEmbedding embedding : ((MIRDiDesignActivityContent) activity.getContent()).getClientOfDiEmbeddings())
			called.add(embedding.getSupplierDiDesignContent().getName());
		assertEquals(Set.of("load_sales", "archive_orders"), called);
		assertEquals(2, activity.getActivityStepCount());

		// the job's context takes MIN_AMOUNT from the parameter set
		MIRParameterModel context = (MIRParameterModel) manager.loadModel(content(root, "Job Design", "Jobs", "load_sales.Context"));
		MIRParameterDefinition minAmount = null;
		for (MIRParameterDefinition definition : context.getParameterDefinitions()) {
			if (definition.getName().endsWith("MIN_AMOUNT"))
				minAmount = definition;
		}
		assertNotNull(minAmount);
		assertTrue(minAmount.getValue().contains("100"), minAmount.getValue());
	}

	@Test
	void putsTheJoinConditionOnTheLookupTableOfTheJoinsMap() throws Exception {
		saveMultiModel(false);
		assertTrue(new MIRTalendExportInterface().run("Talend", modelDir, exportOptions(), env, logger));

		String job = new String(Files.readAllBytes(new File(project, "process/Jobs/load_sales_0.1.item").toPath()), StandardCharsets.UTF_8);
		// Takes the text from the MASTER input table's tag to its first '>', so only that
		// element's attributes are searched. A missing tag makes indexOf return -1, substring then
		// throws, and the test fails.
		String master = job.substring(job.indexOf("<inputTables name=\"MASTER\""));
		master = master.substring(0, master.indexOf('>'));
		assertTrue(master.contains("expressionFilter=\"DETAIL.CUST_ID == MASTER.CUST_ID\""), master);
		assertTrue(master.contains("innerJoin=\"true\""), master);
	}

	@Test
	void passesThePortsThatGoRoundAPowerCenterLookupThroughTheLookup() throws Exception {
		MIRTransformationTaskModel task = saveMultiModel(true).get("load_sales");
		// Before the export REGION_NAME traces only to REGIONS.REGION_NAME, since in this form it
		// comes through the lookup while CUST_NAME and AMOUNT go round it.
		assertEquals(Set.of("REGIONS.REGION_NAME"), lineage(task).get("SALES_BY_CUSTOMER.REGION_NAME"));

		assertTrue(new MIRTalendExportInterface().run("Talend", modelDir, exportOptions(), env, logger));

		MIRMixManager manager = importBack("process/");
		MIRTransformationTaskModel again = (MIRTransformationTaskModel) manager.loadModel(content(manager.loadDirectoryStructure(), "Job Design", "Jobs", "load_sales"));
		// Equal lineage shows that the columns going round the lookup still reach
		// SALES_BY_CUSTOMER from the same tables after the round trip.
		assertEquals(lineage(task), lineage(again));
	}

	@Test
	void feedsEveryConsumerOfAFileReadBackFromTheFileWriter() throws Exception {
		MIRTransformationTaskModel task = new MIRTransformationTaskModel();
		task.setName("stage_orders");
		Store store = new Store(task);
		MIRTransformationDataSet orders = dataSet("ORDERS_OUT", "ORDER_ID", "AMOUNT");
		reader(task, store.table("ORDERS", "ORDER_ID", "AMOUNT"), orders);
		// the file stage ORDERS_ writes its input link FILE and reads it back on its output link READ
		MIRTransformationDataSet file = dataSet("FILE", "ORDER_ID", "AMOUNT");
		MIRTransformationDataSet read = dataSet("READ", "ORDER_ID", "AMOUNT");
		MIRWriterTransformation fileWriter = writer(task, store.table("ORDERS_FILE", "ORDER_ID", "AMOUNT"), file);
		MIRReaderTransformation fileReader = reader(task, store.table("ORDERS_READ", "ORDER_ID", "AMOUNT"), read);
		// Both stages share the native type CSeqFileStage and the connection name orders.txt.
		for (MIRConnectedTransformation stage : new MIRConnectedTransformation[] { fileWriter, fileReader }) {
			stage.setNativeType("CSeqFileStage");
			stage.setConnectionName("orders.txt");
		}
		task.addClassifierMap(flow(file, orders));
		for (String table : new String[] { "ORDERS_ARCHIVE", "ORDERS_COPY" }) {
			MIRTransformationDataSet input = dataSet(table + "_IN", "ORDER_ID", "AMOUNT");
			writer(task, store.table(table, "ORDER_ID", "AMOUNT"), input);
			task.addClassifierMap(flow(input, read));
		}

		// As built, READ is fed only from ORDERS_READ, so the archive and copy columns would trace
		// to ORDERS_READ. The asserts below hold only if preProcess carries them through the file
		// writer to ORDERS.
		new ModelPreprocessor().preProcess(task);

		Map<String, Set<String>> lineage = lineage(task);
		assertEquals(Set.of("ORDERS.ORDER_ID"), lineage.get("ORDERS_ARCHIVE.ORDER_ID"));
		assertEquals(Set.of("ORDERS.ORDER_ID"), lineage.get("ORDERS_COPY.ORDER_ID"));
	}

	@Test
	void exportsTheStoresOfAModelWithoutMappingsAsRepositoryConnections() throws Exception {
		MIRDirectoryStructureModel root = new MIRDirectoryStructureModel();
		root.setName("Stores");
		MIRStoreModel store = SampleModels.storeModel("crm");
		store.setSystemType("ORACLE");
		MIRStoreContent content = new MIRStoreContent();
		content.setName("crm");
		root.addFolderContent(content);
		content.addModel(store);
		MIRMixManager saving = new MIRMixManager(MIRLogger.getLogger(), modelDir);
		saving.saveModel(content);
		saving.saveDirectoryStructure(root);

		// The run's result is not asserted here; the test checks what the import finds afterwards.
		new MIRTalendExportInterface().run("Talend", modelDir, exportOptions(), env, logger);

		// one connection per database schema, read back with its tables and columns
		MIRMixManager manager = importBack("metadata/connections/crm_dbo");
		MIRFolder connections = (MIRFolder) ((MIRFolder) manager.loadDirectoryStructure().getFolderContent("Metadata")).getFolderContent("Db Connections");
		// The first content of Db Connections is taken, which is only meaningful if the export
		// wrote a single connection.
		MIRStoreModel again = (MIRStoreModel) manager.loadModel((MIRContent) connections.getFolderContents().first());
		assertEquals("ORACLE", again.getSystemType());
		MIRClassifier orders = (MIRClassifier) again.getDataPackage("dbo").getNamespaceElement("ORDERS");
		assertNotNull(orders.getFeature("CUSTOMER_ID"));
		assertNotNull(((MIRClassifier) again.getDataPackage("dbo").getNamespaceElement("CUSTOMER")).getFeature("NAME"));
	}

	@Test
	void refusesAnEmptyDirectoryStructure() throws Exception {
		MIRDirectoryStructureModel root = new MIRDirectoryStructureModel();
		root.setName("Empty");
		new MIRMixManager(MIRLogger.getLogger(), modelDir).saveDirectoryStructure(root);

		// Only an empty directory structure is saved, so the export must throw the no-models error
		// without creating the project's process folder.
		MIRException e = assertThrows(MIRException.class, () -> new MIRTalendExportInterface().run("Talend", modelDir, exportOptions(), env, logger));
		assertTrue(e.getMessage().contains(MBE_TALEND.FATAL_NO_MODELS_TO_EXPORT.getMessage()), e.getMessage());
		assertFalse(new File(project, "process").exists());
	}
}
