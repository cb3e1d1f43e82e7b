/*
 * Runs the XML export import end to end and checks what it wrote. Each test builds options, calls
 * test and run on MIRInformaticaPowerCenterImportInterface, then reads the run directory back
 * through MIRMixManager and asserts on the loaded models. setUp gives every test a fresh
 * BufferedLogEventHandler on a named logger and a BridgeEnvironment loaded from the home
 * directory, so logged and loggedText only see events from the current test. The lineage checks
 * rest on upstream, which follows feature maps from a written column back to features that nothing
 * feeds. featureMap and sources each look at only one step of that chain. The main test writes its
 * parameter files into the temporary directory before calling run, because the bridge reads them
 * during the run.
 */
package MITI.bridges.Informatica.PowerCenter.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIREtlBridgeLib.ETLLIB;
import MITI.messages.MIRInformaticaPowerCenter.MBI_IPC;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRParameterModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The PowerCenter XML import run through its Interface and a child JVM, on a hand-made export
 * (sources, targets, a mapplet, a mapping with source qualifiers, filter, joiner, lookup,
 * expression, aggregator and router, a session and a workflow) and its parameter files.
 */
class PowerCenterImportTest
{
	/**
	 * JUnit makes a new directory for each test method and removes it afterwards; run directories
	 * and parameter files go here so nothing outlives a test.
	 */
	@TempDir
	File tmp;

	/**
	 * Gathers every event sent to logger; logged and loggedText scan it after the bridge calls, so
	 * it must be attached before test or run is called.
	 */
	private BufferedLogEventHandler buffer;
	private MIRLogger logger;
	private BridgeEnvironment env;

	@BeforeEach
	void setUp() {
		buffer = new BufferedLogEventHandler();
		logger = MIRLogger.getLogger("PowerCenterImportTest");
		// Removing the handlers first leaves buffer as the only handler, even if getLogger hands
		// back a logger an earlier test already set up.
		logger.removeAllHandlers();
		logger.addHandler(buffer);
		// The setup is loaded from the relative directory home, so the tests must run with a
		// working directory that contains it.
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
	}

	/**
	 * Resolves a file under the PowerCenter test resources on the classpath; going through toURI
	 * keeps escaped characters such as spaces correct, and a missing resource fails because
	 * getResource gives null.
	 */
	private static File resource(String name) throws Exception {
		return new File(PowerCenterImportTest.class.getResource("/MITI/bridges/Informatica/PowerCenter/" + name).toURI());
	}

	/**
	 * Only the file option is always set; the variable-values directory is added only when one is
	 * given, so passing null leaves that option out entirely.
	 */
	private static MimbOptions options(String file, String variablesDir) {
		MimbOptions options = new MimbOptions();
		options.addOption(MBI_IPC.BP_FILE.getParameterId(), file, "");
		if (variablesDir != null) {
			options.addOption(MBI_IPC.BP_VARIABLE_VALUES_DIR.getParameterId(), variablesDir, "");
		}
		return options;
	}

	/**
	 * True when any buffered event carries exactly this message code; the comparison is called on
	 * code, so events with a null code simply never match.
	 */
	private boolean logged(String code) {
		for (LogEvent event : buffer.getEvents()) {
			if (code.equals(event.getCode())) {
				return true;
			}
		}
		return false;
	}

	/** True when the child logged the bridge's failure with this text. */
	private boolean loggedText(String text) {
		for (LogEvent event : buffer.getEvents()) {
			if (event.getText() != null && event.getText().contains(text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Looks up a direct child by name and fails the test with that name as its message when it is
	 * absent, so callers can cast the result without a null check.
	 */
	private static MIRFolder folder(MIRFolder parent, String name) {
		MIRFolder folder = (MIRFolder) parent.getFolderContent(name);
		assertNotNull(folder, name);
		return folder;
	}

	/** The names of the features that feed a feature, through every feature map up to the first ones. */
	private static void upstream(MIRFeature feature, TreeSet<String> leaves, List<MIRFeature> seen) {
		// seen stops the walk from looping on a cycle or visiting a feature twice when two maps
		// share a source; it is a List, so each membership check is linear.
		if (seen.contains(feature)) {
			return;
		}
		seen.add(feature);
		MIRFeatureMap map = feature.getDestinationOfFeatureMap();
		// A feature that nothing maps into, or whose map has no source features, is a leaf and is
		// recorded as classifier.feature, for example ORDERS.AMOUNT.
		if (map == null || map.getSourceFeatureCount() == 0) {
			leaves.add(feature.getClassifier().getName() + "." + feature.getName());
			return;
		}
		for (MIRFeature source : map.getSourceFeatures()) {
			upstream(source, leaves, seen);
		}
	}

	/**
	 * Finds the map that produces a feature of a named output data set; the first data set with
	 * that name is used, and only a missing data set is reported by name.
	 */
	private static MIRFeatureMap featureMap(MIRTransformation transformation, String dataSet, String feature) {
		for (MIRTransformationDataSet set : transformation.getOutputTransformationDataSets()) {
			if (set.getName().equals(dataSet)) {
				return set.getFeature(feature).getDestinationOfFeatureMap();
			}
		}
		throw new AssertionError("no data set " + dataSet);
	}

	/**
	 * Only the direct sources of one map, by feature name alone and sorted, so toString gives a
	 * stable text to compare and same-named sources from different data sets count once.
	 */
	private static TreeSet<String> sources(MIRFeatureMap map) {
		TreeSet<String> names = new TreeSet<String>();
		for (MIRFeature feature : map.getSourceFeatures()) {
			names.add(feature.getName());
		}
		return names;
	}

	@Test
	void importsTheExportWithLineageWorkflowsAndParameterFiles() throws Exception {
		// parameter files: the global one names the directory of the workflow's own parameter file
		File variables = new File(tmp, "variables");
		File other = new File(tmp, "other");
		variables.mkdirs();
		other.mkdirs();
		Files.copy(resource("DW.wf_Sales.prm").toPath(), new File(variables, "DW.wf_Sales.prm").toPath());
		// The Global section of parameters.prm sets $$RunDir to the other directory;
		// wf_Sales_run.prm exists only there, so the checks below pass only if the bridge follows
		// that value out of the variables directory.
		Files.write(new File(variables, "parameters.prm").toPath(), ("[Global]\n$$RunDir=" + other.getAbsolutePath() + "\n").getBytes(StandardCharsets.UTF_8));
		// The section names folder DW and workflow wf_Sales; 2000 is the value the session run is
		// later expected to give $$MIN_AMOUNT.
		Files.write(new File(other, "wf_Sales_run.prm").toPath(), "[DW.WF:wf_Sales]\n$$MIN_AMOUNT=2000\n".getBytes(StandardCharsets.UTF_8));

		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		MIRInformaticaPowerCenterImportInterface bridge = new MIRInformaticaPowerCenterImportInterface();
		MimbOptions options = options(resource("sales.xml").getPath(), variables.getPath());
		// The same options go to test and to run; test must accept the file first, and run then
		// writes its result into runDir.
		assertTrue(bridge.test("InformaticaPowerCenter", options, env, logger));
		assertTrue(bridge.run("InformaticaPowerCenter", runDir, options, env, logger));

		// The manager reads back what run wrote into runDir; the directory structure is loaded
		// first, and each model is read on request with loadModel.
		MIRMixManager manager = new MIRMixManager(logger, runDir);
		MIRDirectoryStructureModel root = manager.loadDirectoryStructure();
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(root, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());
		assertEquals("DEV_REPO", root.getName());
		// Not checked for null here; a missing DW folder fails at the first folder call below,
		// which asserts by name.
		MIRFolder dw = (MIRFolder) root.getFolderContent("DW");

		// sources: one store per DBD, with keys; the foreign key of ORDERS refers to CUSTOMERS
		MIRStoreModel sources = (MIRStoreModel) manager.loadModel((MIRContent) folder(dw, "Sources").getFolderContent("SRC"));
		// first takes a single schema from SRC; the test file must declare ORDERS inside it with
		// five columns and the primary key ORDER_ID.
		MIRDataPackage schema = sources.getDataPackages().first();
		MIRClass orders = (MIRClass) schema.getNamespaceElement("ORDERS");
		assertEquals(5, orders.getFeatureCount());
		assertEquals("[ORDER_ID]", names(orders.getPrimaryCandidateKey().getAttributes()));
		// If ORDERS had several foreign keys the last one found would be kept; the test expects
		// exactly the one that refers to CUSTOMERS.
		MIRForeignKey fk = null;
		for (MIRKey key : orders.getKeys()) {
			if (key instanceof MIRForeignKey) {
				fk = (MIRForeignKey) key;
			}
		}
		assertNotNull(fk);
		assertEquals("CUSTOMERS", fk.getCandidateKey().getAssociatedClass().getName());
		assertNotNull(folder(dw, "Targets").getFolderContent("Oracle"));

		// the mapping: one transformation per instance, of its kind
		MIRDiDesignTaskContent mappingContent = (MIRDiDesignTaskContent) folder(dw, "Mappings").getFolderContent("m_Sales");
		MIRTransformationTaskModel mapping = (MIRTransformationTaskModel) manager.loadModel(mappingContent);
		// Pairs of instance name and expected class simple name; comparing getSimpleName means a
		// subclass would fail the check. The filter and the router both give
		// MIRFilteringTransformation, and the mapplet instance gives a task call.
		String[][] kinds = { { "ORDERS", "MIRReaderTransformation" }, { "SQ_ORDERS", "MIRGenericTransformation" },
				{ "fil_Complete", "MIRFilteringTransformation" }, { "jnr_Customer", "MIRJoinTransformation" },
				{ "lkp_Region", "MIRLookupTransformation" }, { "exp_Amount", "MIRExpressionTransformation" },
				{ "agg_Total", "MIRAggregationTransformation" }, { "rtr_Size", "MIRFilteringTransformation" },
				{ "mplt_Upper", "MIRTransformationTaskCallTransformation" }, { "SALES_BY_CUSTOMER", "MIRWriterTransformation" } };
		for (String[] kind : kinds) {
			MIRTransformation transformation = mapping.getTransformation(kind[0]);
			assertNotNull(transformation, kind[0]);
			assertEquals(kind[1], transformation.getClass().getSimpleName(), kind[0]);
		}

		// expressions and conditions are parsed into feature maps from the ports they read
		MIRFeatureMap amount = featureMap(mapping.getTransformation("exp_Amount"), "OUTPUT", "AMOUNT_USD");
		// The operation keeps the expression text as written, and the only port it reads, AMOUNT,
		// becomes its single source.
		assertEquals("AMOUNT * 1.1", amount.getOperation());
		assertEquals("[AMOUNT]", sources(amount).toString());
		assertEquals("[AMOUNT_USD]", sources(featureMap(mapping.getTransformation("agg_Total"), "OUTPUT", "TOTAL_AMOUNT")).toString());
		// the aggregator's GROUPBY ports are the sources of its group-by condition
		MIRFeatureMap groupBy = featureMap(mapping.getTransformation("agg_Total"), "OUTPUT", "GROUP BY CONDITION");
		assertEquals("[CUST_NAME, REGION_NAME]", sources(groupBy).toString());
		// The group-by sources come from the aggregator's INPUT data set rather than from its
		// output ports.
		assertEquals("INPUT", groupBy.getSourceFeatures().first().getClassifier().getName());
		assertEquals("[STATUS]", sources(featureMap(mapping.getTransformation("fil_Complete"), "OUTPUT", "FILTER CONDITION")).toString());
		// the lookup condition is a feature of the lookup's data set
		MIRFeature lookupCondition = ((MIRLookupTransformation) mapping.getTransformation("lkp_Region")).getDataTransformationDataSet().getFeature("LOOKUP CONDITION");
		// The lookup condition reads one port from the mapping side and one from the looked-up
		// table: IN_REGION_ID and REGION_ID.
		assertEquals("[IN_REGION_ID, REGION_ID]", sources(lookupCondition.getDestinationOfFeatureMap()).toString());
		assertEquals("[CUST_ID, CUST_ID_M]", sources(featureMap(mapping.getTransformation("jnr_Customer"), "OUTPUT", "JOIN CONDITION")).toString());
		// Router groups become output data sets named after the group, here BIG, and the group's
		// copy of AMOUNT_USD carries the suffix 1.
		assertEquals("[AMOUNT_USD]", sources(featureMap(mapping.getTransformation("rtr_Size"), "BIG", "AMOUNT_USD1")).toString());

		// lineage of the loaded columns back to the tables read: the total from ORDERS.AMOUNT, the
		// region through the lookup of REGIONS, the name through the mapplet call
		MIRTransformationDataSet written = mapping.getTransformation("SALES_BY_CUSTOMER").getInputTransformationDataSets().first();
		TreeSet<String> leaves = new TreeSet<String>();
		// Each walk gets a new seen list, so features visited by an earlier walk are not skipped.
		upstream(written.getFeature("TOTAL_AMOUNT"), leaves, new ArrayList<MIRFeature>());
		assertEquals("[ORDERS.AMOUNT]", leaves.toString());
		// and on into the target table, through the writer's INSERT ... VALUES (?, ?, ?) by position
		MIRClassifierMap load = mapping.getTransformation("SALES_BY_CUSTOMER").getClassifierMap("data");
		assertEquals("SALES_BY_CUSTOMER", load.getDestinationClassifier().getName());
		leaves.clear();
		upstream(load.getDestinationClassifier().getFeature("TOTAL_AMOUNT"), leaves, new ArrayList<MIRFeature>());
		assertEquals("[ORDERS.AMOUNT]", leaves.toString());
		leaves.clear();
		upstream(written.getFeature("REGION_NAME"), leaves, new ArrayList<MIRFeature>());
		assertEquals("[REGIONS.REGION_NAME]", leaves.toString());
		// The reader's data map must take its first source from a connection data set; the
		// conditional turns any other classifier into null so that assertNotNull reports it.
		MIRConnectionDataSet read = mapping.getTransformation("ORDERS").getClassifierMap("data").getSourceClassifiers().first() instanceof MIRConnectionDataSet
				? (MIRConnectionDataSet) mapping.getTransformation("ORDERS").getClassifierMap("data").getSourceClassifiers().first() : null;
		assertNotNull(read, "the reader reads the ORDERS table of its store");
		leaves.clear();
		upstream(written.getFeature("CUST_NAME"), leaves, new ArrayList<MIRFeature>());
		// This walk stops at the mapplet's output port OUT.OUT_NAME rather than at a table, so the
		// embedding checked next is what ties the call to the mapplet content.
		assertEquals("[OUT.OUT_NAME]", leaves.toString());
		MIRDiEmbedding mapplet = mappingContent.getClientOfDiEmbedding("mplt_Upper");
		assertEquals("mplt_Upper", mapplet.getSupplierDiDesignContent().getName());

		// one source qualifier reading two sources: each source is read by its own query
		MIRTransformationTaskModel clientCity = (MIRTransformationTaskModel) manager.loadModel(
				(MIRDiDesignTaskContent) folder(dw, "Mappings").getFolderContent("m_ClientCity"));
		MIRTransformationDataSet loaded = clientCity.getTransformation("CLIENT_CITY").getInputTransformationDataSets().first();
		// Each pair is a loaded column and the one table expected upstream of it; the assertion
		// fails if a column also picks up a source from the other table of the shared qualifier.
		for (String[] column : new String[][] { { "GIVEN_NAME", "CLIENT" }, { "ADDR_NO", "POSTAL_ADDR" }, { "CITY", "POSTAL_ADDR" } }) {
			leaves.clear();
			upstream(loaded.getFeature(column[0]), leaves, new ArrayList<MIRFeature>());
			assertEquals("[" + column[1] + "." + column[0] + "]", leaves.toString());
		}

		// the workflow: its steps, its execution with the session's mapping, and its parameter files
		MIRDiDesignActivityContent workflow = (MIRDiDesignActivityContent) folder(dw, "Workflows").getFolderContent("wf_Sales");
		MIRActivityModel steps = (MIRActivityModel) manager.loadModel(workflow);
		TreeSet<String> stepNames = new TreeSet<String>();
		// Joining name and native type lets one sorted set check both at once.
		for (MIRActivityStep step : steps.getActivitySteps()) {
			stepNames.add(step.getName() + ":" + step.getNativeType());
		}
		assertEquals("[Start:Start, s_m_Sales:Session]", stepNames.toString());
		// The workflow is expected to have one execution; its children nest the session runs.
		MIRDiRuntimeContent execution = workflow.getDiRuntimeContents().first();
		// the mapping parameter of the router's condition, $$MIN_AMOUNT, takes in the session's run
		// the value of the parameter file nearest to it
		MIRModel sessionRun = manager.loadModel(execution.getChildDiRuntimeContent("s_m_Sales").getChildDiRuntimeContent("s_m_Sales"));
		assertEquals("2000", sessionRun.getUsedParameter("$$MIN_AMOUNT").getValue());
		// Having no undefined-variable message shows that every parameter used in the run got a
		// value.
		assertFalse(logged(ETLLIB.MSG_UNDEFINED_VARIABLE.getCode()));
		TreeSet<String> implementations = new TreeSet<String>();
		// The implementations come back untyped, so each is cast to MIRContent to read its name.
		for (Object content : execution.getImplementationOfDiDesignContents()) {
			implementations.add(((MIRContent) content).getName());
		}
		// The execution is implemented by the workflow and by each parameter file read: the copied
		// DW.wf_Sales, the global parameters file and wf_Sales_run reached through $$RunDir.
		assertEquals("[DW.wf_Sales, parameters, wf_Sales, wf_Sales_run]", implementations.toString());
		// wf_Sales_run is looked up at the root, while DW.wf_Sales is looked up in the DW folder a
		// few lines below.
		MIRDiParameterContent run = (MIRDiParameterContent) root.getFolderContent("wf_Sales_run");
		assertNotNull(run, "the parameter file found through $$RunDir of parameters.prm");
		assertTrue(logged(MBI_IPC.MSG_RESOLVED_PARAMETER_FILE.getCode()));
		MIRParameterModel fileParameters = (MIRParameterModel) manager.loadModel((MIRDiParameterContent) dw.getFolderContent("DW.wf_Sales"));
		assertEquals("DW.wf_Sales", fileParameters.getName());
	}

	/**
	 * Sorted names of any MIR objects; every element is cast to MIRObject, so anything else fails
	 * with ClassCastException.
	 */
	private static String names(Iterable<?> objects) {
		TreeSet<String> names = new TreeSet<String>();
		for (Object object : objects) {
			names.add(((MITI.sdk.MIRObject) object).getName());
		}
		return names.toString();
	}

	@Test
	void refusesWhatIsNoPowerCenterExport() throws Exception {
		// A bare REPOSITORY element is not enough for the bridge to accept the file.
		File notAnExport = new File(tmp, "model.xml");
		Files.write(notAnExport.toPath(), "<?xml version=\"1.0\"?>\n<REPOSITORY NAME=\"X\"/>\n".getBytes(StandardCharsets.UTF_8));
		MIRInformaticaPowerCenterImportInterface bridge = new MIRInformaticaPowerCenterImportInterface();
		assertFalse(bridge.test("InformaticaPowerCenter", options(notAnExport.getPath(), null), env, logger));

		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		// For the same file run reports failure by throwing, while test only returned false.
		assertThrows(MIRException.class, () -> bridge.run("InformaticaPowerCenter", runDir, options(notAnExport.getPath(), null), env, logger));
		// The exact message, formatted with the path, must be part of the text of some logged
		// event.
		assertTrue(loggedText(MBI_IPC.ERR_NOT_POWERCENTER_FILE.getMessage(notAnExport.getPath())));

		// a parameter files directory that does not exist stops the run before the file is read
		assertThrows(MIRException.class, () -> bridge.run("InformaticaPowerCenter", runDir,
				options(resource("sales.xml").getPath(), new File(tmp, "missing").getPath()), env, logger));
		// The message carries the path of the missing directory exactly as it was passed in the
		// options.
		assertTrue(loggedText(MBI_IPC.ERR_VARS_DIR_NOT_FOUND.getMessage(new File(tmp, "missing").getPath())));
	}
}
