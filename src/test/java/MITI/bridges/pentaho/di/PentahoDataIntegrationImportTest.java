/*
 * Runs the Pentaho import on a directory holding one lineage GraphML file copied from the
 * classpath. The tests then reload the stored directory structure and models to check the job's
 * activity steps, the transformation task model under the job's runtime content, and field-level
 * lineage. The options carry only two parameters: the lineage directory and a selected GraphML
 * name, which the successful runs leave empty. One test edits the GraphML text before running to
 * add a wait entry that loops back. Another checks that each refused input yields the formatted
 * message and leaves no multi-model file.
 */
package MITI.bridges.pentaho.di;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRPentahoDataIntegration.MBI_PENTAHO;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiRuntimeTaskContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStartStep;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Pentaho Data Integration import run through its Interface and a child JVM, on a directory of
 * lineage GraphML files: a job whose entry runs a transformation that reads a file, computes a
 * field and writes a table.
 */
class PentahoDataIntegrationImportTest
{
	/**
	 * JUnit gives each test a fresh folder, so lineageDir's copy never meets an existing target.
	 */
	@TempDir
	File tmp;

	private MIRLogger logger;
	private BridgeEnvironment env;

	@BeforeEach
	void setUp() throws Exception {
		logger = MIRLogger.getLogger("PentahoDataIntegrationImportTest");
		logger.removeAllHandlers();
		logger.addHandler(new BufferedLogEventHandler());
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
	}

	/**
	 * Files.copy fails if the target exists, so each test calls this only once.
	 */
	private File lineageDir() throws Exception {
		File dir = new File(tmp, "lineage");
		dir.mkdirs();
		Files.copy(getClass().getResourceAsStream("/MITI/bridges/pentaho/lineage/load_job.graphml"), new File(dir, "load_job.graphml").toPath());
		return dir;
	}

	/**
	 * The parameter IDs come from the message class, so they match the names the bridge reads.
	 */
	private static MimbOptions options(String dir, String selected) {
		MimbOptions options = new MimbOptions();
		options.addOption(MBI_PENTAHO.BP_LINEAGE_DIR.getParameterId(), dir, "");
		options.addOption(MBI_PENTAHO.BP_SELECTED_GRAPHML.getParameterId(), selected, "");
		return options;
	}

	/**
	 * Collects "classifier.feature" for every source feeding this feature's destination map. The
	 * TreeSet sorts the names and drops duplicates, so toString gives a stable string to compare.
	 */
	private static TreeSet<String> sources(MIRFeature feature) {
		TreeSet<String> names = new TreeSet<String>();
		for (MIRFeature source : feature.getDestinationOfFeatureMap().getSourceFeatures()) {
			names.add(source.getClassifier().getName() + "." + source.getName());
		}
		return names;
	}

	/**
	 * Picks the output or input data sets of the transformation and returns the named feature of
	 * the first set with a matching name. It throws AssertionError when no set has that name; a
	 * missing feature comes back as whatever getFeature returns.
	 */
	private static MIRFeature feature(MIRTransformation transformation, boolean output, String set, String name) {
		for (MIRClassifier classifier : output ? transformation.getOutputTransformationDataSets() : transformation.getInputTransformationDataSets()) {
			if (classifier.getName().equals(set)) {
				return classifier.getFeature(name);
			}
		}
		throw new AssertionError("no data set " + set);
	}

	@Test
	void jobRunningATransformation() throws Exception {
		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		assertTrue(new MIRPentahoDataIntegrationImportInterface().run("PentahoDataIntegration", runDir, options(lineageDir().getPath(), ""), env, logger));

		MIRMixManager manager = new MIRMixManager(logger, runDir);
		MIRDirectoryStructureModel root = manager.loadDirectoryStructure();
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(root, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());
		// The folder and the design content inside it both carry the job's name.
		MIRFolder folder = (MIRFolder) root.getFolderContent("load_job");
		MIRDiDesignActivityContent jobContent = (MIRDiDesignActivityContent) folder.getFolderContent("load_job");
		MIRActivityModel job = (MIRActivityModel) manager.loadModel(jobContent);
		TreeSet<String> steps = new TreeSet<String>();
		// Steps are recorded as "name:nativeType" in a TreeSet, so the expected string lists them
		// alphabetically.
		for (MIRActivityStep step : job.getActivitySteps()) {
			steps.add(step.getName() + ":" + step.getNativeType());
		}
		assertEquals("[START:Special entries, Success:Success, run load:Transformation]", steps.toString());
		assertTrue(job.getActivityStep("START") instanceof MIRStartStep);
		assertTrue(job.getActivityStep("run load") instanceof MIREmbeddedCallStep);

		// the transformation's task model hangs under the job's runtime content
		MIRDiRuntimeActivityContent runtime = (MIRDiRuntimeActivityContent) jobContent.getDiRuntimeContents().iterator().next();
		MIRDiRuntimeTaskContent taskContent = null;
		for (MIRDiRuntimeContent child : runtime.getChildDiRuntimeContents()) {
			taskContent = (MIRDiRuntimeTaskContent) child;
		}
		assertEquals("load_customers", taskContent.getName());
		MIRTransformationTaskModel task = (MIRTransformationTaskModel) manager.loadModel(taskContent);
		// The task model's comment holds the path of the transformation file.
		assertEquals("/etl/load_customers.ktr", task.getComment());

		MIRTransformation read = task.getTransformation("Read customers");
		MIRTransformation calc = task.getTransformation("Full name");
		MIRTransformation write = task.getTransformation("Write customers");
		assertEquals("/data/customers.csv", ((MIRConnectedTransformation) read).getConnectionName());
		assertEquals("dwh", ((MIRConnectedTransformation) write).getConnectionName());

		// file -> reader output -> calculator input (between steps) -> calculator output -> table
		assertEquals("[customers.csv.FIRST]", sources(feature(read, true, "Full name", "FIRST")).toString());
		MIRFeature first = feature(calc, false, "Read customers", "FIRST");
		assertEquals("[Full name.FIRST]", sources(first).toString());
		assertEquals("[Read customers.FIRST, Read customers.LAST]", sources(feature(calc, true, "Write customers", "FULL_NAME")).toString());
		MIRConnectedTransformation writer = (MIRConnectedTransformation) write;
		assertEquals("[Full name.FULL_NAME]", sources(writer.getConnectionDataSet("customer").getFeature("full_name")).toString());
		assertEquals("Integer", writer.getConnectionDataSet("customer").getFeature("customer_id").getType().getNativeDataType());

		// a SQL read step: its query reads the table into the step's read set, which feeds the stream
		MIRConnectedTransformation orders = (MIRConnectedTransformation) task.getTransformation("Read orders");
		// Lineage runs over two levels here: the output field comes from the step's read set, and
		// that set's field comes from the orders table.
		MIRFeature amount = feature(orders, true, "Read orders_output", "amount");
		assertEquals("[Read orders.amount]", sources(amount).toString());
		assertEquals("[orders.amount]", sources(amount.getDestinationOfFeatureMap().getSourceFeatures().first()).toString());
	}

	@Test
	void jobWithARetryLoop() throws Exception {
		File dir = lineageDir();
		File graphml = new File(dir, "load_job.graphml");
		String xml = new String(Files.readAllBytes(graphml.toPath()), StandardCharsets.UTF_8);
		// on failure the job waits and runs the transformation again
		xml = xml.replace("    <node id=\"trans\">", "    <node id=\"je_wait\">\n      <data key=\"d0\">Job Entry</data>\n      <data key=\"d1\">wait</data>\n"
				+ "      <data key=\"d5\">Wait for</data>\n    </node>\n    <node id=\"trans\">");
		// The new edges put the wait entry in the job and form a loop: the transformation hops to
		// wait, and wait hops back.
		xml = xml.replace("  </graph>", "    <edge id=\"e90\" source=\"job\" target=\"je_wait\"><data key=\"e0\">contains</data></edge>\n"
				+ "    <edge id=\"e91\" source=\"je_trans\" target=\"je_wait\"><data key=\"e0\">hops_to</data></edge>\n"
				+ "    <edge id=\"e92\" source=\"je_wait\" target=\"je_trans\"><data key=\"e0\">hops_to</data></edge>\n  </graph>");
		Files.write(graphml.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		assertTrue(new MIRPentahoDataIntegrationImportInterface().run("PentahoDataIntegration", runDir, options(dir.getPath(), ""), env, logger));

		MIRMixManager manager = new MIRMixManager(logger, runDir);
		MIRFolder folder = (MIRFolder) manager.loadDirectoryStructure().getFolderContent("load_job");
		MIRActivityModel job = (MIRActivityModel) manager.loadModel((MIRDiDesignActivityContent) folder.getFolderContent("load_job"));
		TreeSet<String> steps = new TreeSet<String>();
		for (MIRActivityStep step : job.getActivitySteps()) {
			steps.add(step.getName() + ":" + step.getNativeType());
		}
		// The loop adds one wait step and does not duplicate the transformation step.
		assertEquals("[START:Special entries, Success:Success, run load:Transformation, wait:Wait for]", steps.toString());
	}

	@Test
	void testAndBrowseOfTheLineageDirectory() throws Exception {
		File dir = lineageDir();
		assertTrue(new MIRPentahoDataIntegrationImportInterface().test("PentahoDataIntegration", options(dir.getPath(), ""), env, logger));
		// With no options, test returns false rather than throwing.
		assertFalse(new MIRPentahoDataIntegrationImportInterface().test("PentahoDataIntegration", new MimbOptions(), env, logger));

		File browsed = new File(tmp, "browse/model.xml");
		new MIRPentahoDataIntegrationImportInterface().browse("PentahoDataIntegration", browsed, "", options(dir.getPath(), ""), env, logger);
		MIRDirectoryStructureModel root = (MIRDirectoryStructureModel) new MIRMixManager(logger, browsed).readFile(browsed);
		assertNotNull(root.getFolderContent("load_job"));
	}

	@Test
	void badInputsAreRefusedWithTheirMessage() throws Exception {
		File dir = lineageDir();
		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		// Each case compares with the bridge's own formatted message, so a change in the message
		// text keeps the test aligned.
		MIRException e = assertThrows(MIRException.class, () -> new MIRPentahoDataIntegrationImportInterface().run("PentahoDataIntegration", runDir,
				options(new File(tmp, "none").getPath(), ""), env, logger));
		assertTrue(e.getMessage().contains(MBI_PENTAHO.ERR_LINEAGE_DIR_NOT_FOUND.getMessage(new File(tmp, "none").getPath())), e.getMessage());

		e = assertThrows(MIRException.class, () -> new MIRPentahoDataIntegrationImportInterface().run("PentahoDataIntegration", runDir,
				options(dir.getPath(), "other.graphml"), env, logger));
		// The selected name is resolved inside the lineage directory, and the message gives the
		// full path.
		assertTrue(e.getMessage().contains(MBI_PENTAHO.ERR_GRAPHML_FILE_NOT_FOUND.getMessage(new File(dir, "other.graphml").getPath())), e.getMessage());

		File bad = new File(dir, "bad.graphml");
		// The well-formed XML has the wrong root element, so it exercises the invalid GraphML
		// message rather than a parse failure.
		Files.write(bad.toPath(), "<jobs><job/></jobs>".getBytes(StandardCharsets.UTF_8));
		e = assertThrows(MIRException.class, () -> new MIRPentahoDataIntegrationImportInterface().run("PentahoDataIntegration", runDir,
				options(dir.getPath(), "bad.graphml"), env, logger));
		assertTrue(e.getMessage().contains(MBI_PENTAHO.ERR_INVALID_GRAPHML_FILE.getMessage(bad.getPath(), "the root element is jobs")), e.getMessage());
		// A refused run leaves no multi-model file in the run directory.
		assertFalse(MIRMixManager.getMultiModelFile(runDir).exists());
	}
}
