/*
 * Tests run the Talend import end to end on the bundled sample project, then read the written
 * models back from the run folder with MIRMixManager and check folders, models, column lineage,
 * connections and context values. Each test builds its options with options(), calls run, browse
 * or test on a new MIRTalendImportInterface, and then walks the result with folder(), feature()
 * and sources(). setUp gives every test a fresh log buffer and a fresh run folder under the JUnit
 * temporary directory, so logged() and the read-back see only that test's output. One test also
 * passes the import result to the Talend export and searches the item files it writes.
 */
package MITI.bridges.Talend.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.Talend.Export.MIRTalendExportInterface;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRParameterModel;
import MITI.sdk.MIRStepReference;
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Talend import run through its Interface and JavaBridgeExec in a child JVM, on a small
 * project made for it: loadCustomers reads a delimited file and a PostgreSQL table (a repository
 * connection) through a tMap with a lookup and a filter, and a tFilterRow, into a MySQL table;
 * callLoad runs loadCustomers with tRunJob, then passes fixed rows through the joblet jbAudit;
 * runInTurn runs loadCustomers twice, the second call on OnComponentOk; splitOrders sends the two
 * output tables of a tMap to two tSortRow.
 */
class MIRTalendImportTest
{
	/**
	 * JUnit makes a new directory for each test; it serves as the install folder option and holds
	 * the run, exported and non-project folders.
	 */
	@TempDir
	File tmp;

	/**
	 * Collects the log events of the current test; logged() searches only this buffer.
	 */
	private BufferedLogEventHandler buffer;
	private MIRLogger logger;
	private BridgeEnvironment env;
	private File runDir;

	@BeforeEach
	void setUp() {
		buffer = new BufferedLogEventHandler();
		logger = MIRLogger.getLogger("MIRTalendImportTest");
		// The logger is looked up by name and so can be the same object in every test; removing
		// its handlers first leaves just this test's buffer attached.
		logger.removeAllHandlers();
		logger.addHandler(buffer);
		// The relative "home" folder is resolved against the JVM's working directory.
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
		runDir = new File(tmp, "run");
		// The run folder has to exist before the import writes its models into it; the result of
		// mkdirs is not checked.
		runDir.mkdirs();
	}

	/**
	 * The project lives on the test classpath; going through the resource URI and a Path gives an
	 * absolute file-system path, which the import takes as its project folder.
	 */
	private static String project() throws Exception {
		return Paths.get(MIRTalendImportTest.class.getResource("/MITI/bridges/Talend/project").toURI()).toFile().getAbsolutePath();
	}

	/**
	 * Every option gets an empty third argument. The tests pass jobs as a folder path ending in
	 * "/", a single job path, a connection path, several paths joined by ';', or an empty string.
	 */
	private MimbOptions options(String projectFolder, String jobs, String context, String miscellaneous) {
		MimbOptions options = new MimbOptions();
		options.addOption(MBI_TALEND.BP_INSTALL_DIR.getParameterId(), tmp.getAbsolutePath(), "");
		options.addOption(MBI_TALEND.BP_PROJECT_FOLDER.getParameterId(), projectFolder, "");
		options.addOption(MBI_TALEND.BP_JOBS_TO_IMPORT.getParameterId(), jobs, "");
		options.addOption(MBI_TALEND.BP_JOB_CONTEXT.getParameterId(), context, "");
		options.addOption(MBI_TALEND.BP_MISCELLANEOUS.getParameterId(), miscellaneous, "");
		return options;
	}

	/**
	 * A linear scan over every buffered event; calling equals on the non-null code keeps events
	 * without a code from throwing.
	 */
	private boolean logged(String code) {
		for (LogEvent event : buffer.getEvents()) {
			if (code.equals(event.getCode())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Walks the names one level at a time and returns null as soon as a level is missing, which
	 * lets tests assertNull on absent folders. An empty path throws on path[0], and a name that
	 * holds non-folder content throws ClassCastException.
	 */
	private static MIRFolder folder(MIRDirectoryStructureModel root, String... path) {
		MIRFolder folder = (MIRFolder) root.getFolderContent(path[0]);
		for (int i = 1; folder != null && i < path.length; i++) {
			folder = (MIRFolder) folder.getFolderContent(path[i]);
		}
		return folder;
	}

	/**
	 * Names each source of the feature map whose destination is this feature as "dataSet.column";
	 * for example, out1.customer_name mapped from row2.name gives {"row2.name"}. With no map, the
	 * set is empty, so comparing with Set.of fails on missing lineage as well as on extra lineage.
	 */
	private static Set<String> sources(MIRFeature feature) {
		Set<String> names = new HashSet<String>();
		MIRFeatureMap map = feature.getDestinationOfFeatureMap();
		if (map != null) {
			for (MIRFeature source : map.getSourceFeatures()) {
				names.add(((MIRClassifier) source.getClassifier()).getName() + "." + source.getName());
			}
		}
		return names;
	}

	/**
	 * Failing here with the qualified name, such as "out1.order_id", gives a clearer message than
	 * a NullPointerException in the following call.
	 */
	private static MIRFeature feature(MIRClassifier dataSet, String name) {
		MIRFeature feature = dataSet.getFeature(name);
		assertNotNull(feature, dataSet.getName() + "." + name);
		return feature;
	}

	@Test
	void importsJobsWithColumnLineage() throws Exception {
		// The folder path "process/" selects every job of the project, and context Prod selects
		// the context whose values are checked at the end.
		new MIRTalendImportInterface().run("Talend", runDir, options(project(), "process/", "Prod", ""), env, logger);

		// A new manager reads the models back from runDir, so the assertions check what the run
		// wrote and not any state kept in memory.
		MIRMixManager manager = new MIRMixManager(MIRLogger.getLogger(), runDir);
		MIRDirectoryStructureModel root = manager.loadDirectoryStructure();
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(root, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());
		MIRFolder jobs = folder(root, "Job Design");
		assertNotNull(jobs);

		// callLoad, the job no other job calls, is run as an activity; loadCustomers, which it
		// calls, and the joblet it uses are imported with it
		assertTrue(jobs.getFolderContent("callLoad") instanceof MIRDiDesignActivityContent);
		assertTrue(jobs.getFolderContent("callLoad_subjobs") instanceof MIRDiDesignTaskContent);
		assertNotNull(folder(root, "Joblet Design").getFolderContent("jbAudit"));

		MIRTransformationTaskModel load = (MIRTransformationTaskModel) manager.loadModel((MIRContent) jobs.getFolderContent("loadCustomers"));

		// tMap: columns from the main row, the lookup row and a variable; join and filter conditions
		MIRTransformation map = load.getTransformation("tMap_1");
		// first() depends on the order of the output data sets; the name check on the next line
		// fails if another table comes first.
		MIRTransformationDataSet out1 = (MIRTransformationDataSet) map.getOutputTransformationDataSets().first();
		assertEquals("out1", out1.getName());
		assertEquals(Set.of("row1.order_id"), sources(feature(out1, "order_id")));
		assertEquals(Set.of("row2.name"), sources(feature(out1, "customer_name")));
		assertEquals(Set.of("row1.amount"), sources(feature(out1, "net_amount")));
		// a main row and one lookup: a join, the lookup key and the filter its condition
		assertTrue(map instanceof MIRJoinTransformation);
		assertEquals(Set.of("row2.id", "row1.customer_id", "row1.amount", "row1.order_date"), sources(feature(out1, "JOIN CONDITION")));

		// the rows go on: file -> tMap, tMap -> tFilterRow -> MySQL table
		MIRClassifier row1 = map.getInputTransformationDataSet("row1");
		assertEquals(Set.of("tFileInputDelimited_1.amount"), sources(feature(row1, "amount")));
		MIRTransformation filter = load.getTransformation("tFilterRow_1");
		// Only the column part is compared, because namesOf drops the data-set name in front of
		// each source.
		assertEquals(Set.of("country"), namesOf(sources(feature((MIRClassifier) filter.getOutputTransformationDataSets().first(), "FILTER CONDITION"))));
		MIRTransformation writer = load.getTransformation("tMysqlOutput_1");
		MIRClassifier written = (MIRClassifier) writer.getInputTransformationDataSets().first();
		assertEquals(Set.of("tFilterRow_1.net_amount"), sources(feature(written, "net_amount")));

		// connections: the repository connection by its name, the file by its folder in the
		// selected context
		assertEquals("crm", ((MIRConnectedTransformation) load.getTransformation("customers")).getConnectionName());
		// The Java literal stands for FILE \prod\in: the Prod context value /prod/in, checked
		// below, appears here with backslashes.
		assertEquals("FILE \\prod\\in", ((MIRConnectedTransformation) load.getTransformation("tFileInputDelimited_1")).getConnectionName());

		// the context values of the selected context
		MIRParameterModel context = (MIRParameterModel) manager.loadModel((MIRContent) jobs.getFolderContent("loadCustomers.Context"));
		assertEquals("/prod/in", parameter(context, "context.inputDir").getValue());
	}

	/**
	 * Keeps the text after the first dot, so "row1.country" becomes "country"; a name with no dot
	 * is kept whole, since -1 + 1 is 0. Equal column names from different data sets collapse into
	 * one entry.
	 */
	private static Set<String> namesOf(Set<String> qualified) {
		Set<String> names = new HashSet<String>();
		for (String name : qualified) {
			names.add(name.substring(name.indexOf('.') + 1));
		}
		return names;
	}

	/**
	 * Returns null when no definition has the name, so a missing parameter makes getValue() throw
	 * a NullPointerException rather than fail an assertion.
	 */
	private static MIRParameterDefinition parameter(MIRParameterModel model, String name) {
		for (MIRParameterDefinition definition : model.getParameterDefinitions()) {
			if (definition.getName().equals(name)) {
				return definition;
			}
		}
		return null;
	}

	@Test
	void splitsAJobIntoSubjobStepsInModelStyle3() throws Exception {
		// The miscellaneous option "-s=3" selects the model style named in the test.
		new MIRTalendImportInterface().run("Talend", runDir, options(project(), "process/callLoad", "", "-s=3"), env, logger);

		MIRMixManager manager = new MIRMixManager(MIRLogger.getLogger(), runDir);
		MIRFolder jobs = folder(manager.loadDirectoryStructure(), "Job Design");
		// the subjob triggered by OnSubjobOk is a model of its own, run after the call of loadCustomers
		assertTrue(jobs.getFolderContent("callLoad.tFixedFlowInput_1") instanceof MIRDiDesignTaskContent);
		// In this style, each subjob gets its own model, so no combined "_subjobs" model is
		// written.
		assertNull(jobs.getFolderContent("callLoad_subjobs"));
		MIRActivityModel activity = (MIRActivityModel) manager.loadModel((MIRContent) jobs.getFolderContent("callLoad"));
		MIRActivityStep subjob = activity.getActivityStep("tFixedFlowInput_1");
		// The step's first reference points back to the step that must run before it.
		assertEquals("tRunJob_1", ((MIRStepReference) subjob.getSuccessorOfStepReferences().first()).getPredecessorActivityStep().getName());
	}

	@Test
	void runsCallsLinkedByOnComponentOkInTurnInTheDefaultStyle() throws Exception {
		new MIRTalendImportInterface().run("Talend", runDir, options(project(), "process/runInTurn", "", ""), env, logger);

		MIRMixManager manager = new MIRMixManager(MIRLogger.getLogger(), runDir);
		MIRFolder jobs = folder(manager.loadDirectoryStructure(), "Job Design");
		// a job made only of calls keeps every call, each run after the one before it
		MIRActivityModel activity = (MIRActivityModel) manager.loadModel((MIRContent) jobs.getFolderContent("runInTurn"));
		MIRActivityStep second = activity.getActivityStep("tRunJob_2");
		assertNotNull(second);
		assertEquals("tRunJob_1", ((MIRStepReference) second.getSuccessorOfStepReferences().first()).getPredecessorActivityStep().getName());
	}

	@Test
	void linksEachOutputTableOfATMapToTheComponentItFeeds() throws Exception {
		new MIRTalendImportInterface().run("Talend", runDir, options(project(), "process/splitOrders", "", ""), env, logger);

		MIRMixManager manager = new MIRMixManager(MIRLogger.getLogger(), runDir);
		MIRFolder jobs = folder(manager.loadDirectoryStructure(), "Job Design");
		// The two tSortRow components sit in the "_subjobs" model and not in the activity model.
		MIRTransformationTaskModel split = (MIRTransformationTaskModel) manager.loadModel((MIRContent) jobs.getFolderContent("splitOrders_subjobs"));
		// all output tables of a tMap have one connector: the connection's schema picks the table
		MIRClassifier large = (MIRClassifier) split.getTransformation("tSortRow_1").getInputTransformationDataSets().first();
		assertEquals(Set.of("large.large_id"), sources(feature(large, "large_id")));
		MIRClassifier small = (MIRClassifier) split.getTransformation("tSortRow_2").getInputTransformationDataSets().first();
		assertEquals(Set.of("small.small_id"), sources(feature(small, "small_id")));
	}

	/** The text of the exported job item named so. */
	private static String item(File project, String name) throws Exception {
		// Walks the whole exported tree and reads the first file with exactly this name; get()
		// throws NoSuchElementException when no such file exists, and try-with-resources closes
		// the walk.
		try (Stream<Path> files = Files.walk(project.toPath())) {
			return new String(Files.readAllBytes(files.filter(f -> f.getFileName().toString().equals(name)).findFirst().get()), StandardCharsets.UTF_8);
		}
	}

	@Test
	void exportedAgainKeepsTheJoinFilterAndAggregation() throws Exception {
		// No context is given here, unlike the first test.
		new MIRTalendImportInterface().run("Talend", runDir, options(project(), "process/", "", ""), env, logger);
		File exported = new File(tmp, "exported");
		MimbOptions options = new MimbOptions();
		options.addOption(MBE_TALEND.BP_INSTALL_DIR.getParameterId(), tmp.getAbsolutePath(), "");
		options.addOption(MBE_TALEND.BP_PROJECT_FOLDER.getParameterId(), exported.getAbsolutePath(), "");
		options.addOption(MBE_TALEND.BP_DATE_FORMAT.getParameterId(), "yyyy-MM-dd", "");
		// The export is read from the same runDir that the import just filled.
		assertTrue(new MIRTalendExportInterface().run("Talend", runDir, options, env, logger));

		// the tMap's lookup key and filter, the tAggregateRow's group-by column and operation
		String load = item(exported, "loadCustomers_0.1.item");
		// Passing the whole item text as the message shows it when the check fails.
		assertTrue(load.contains("row2.id == row1.customer_id"), load);
		assertTrue(load.contains("row1.order_date != null"), load);
		String sum = item(exported, "sumOrders_subjobs_0.1.item");
		// Whitespace runs are collapsed to single spaces, so line breaks and indentation between
		// the GROUPBYS element and its first value do not affect the match.
		assertTrue(sum.replaceAll("\\s+", " ").contains("name=\"GROUPBYS\"> <elementValue elementRef=\"INPUT_COLUMN\" value=\"customer_id\"/>"), sum);
		assertTrue(sum.contains("elementRef=\"FUNCTION\" value=\"sum\""), sum);
	}

	@Test
	void importsOnlyTheSelectedJob() throws Exception {
		// Selecting one job path imports only that job; no Joblet Design folder is written either.
		new MIRTalendImportInterface().run("Talend", runDir, options(project(), "process/loadCustomers", "", ""), env, logger);

		MIRDirectoryStructureModel root = new MIRMixManager(MIRLogger.getLogger(), runDir).loadDirectoryStructure();
		MIRFolder jobs = folder(root, "Job Design");
		assertTrue(jobs.getFolderContent("loadCustomers") instanceof MIRDiDesignActivityContent);
		assertNull(jobs.getFolderContent("callLoad"));
		assertNull(root.getFolderContent("Joblet Design"));
	}

	@Test
	void importsARepositoryConnection() throws Exception {
		// A metadata path selects a repository connection on its own, with no jobs.
		new MIRTalendImportInterface().run("Talend", runDir, options(project(), "metadata/connections/crm", "", ""), env, logger);

		MIRMixManager manager = new MIRMixManager(MIRLogger.getLogger(), runDir);
		MIRDirectoryStructureModel root = manager.loadDirectoryStructure();
		MIRFolder connections = folder(root, "Metadata", "Db Connections");
		MIRStoreModel crm = (MIRStoreModel) manager.loadModel((MIRContent) connections.getFolderContent("crm"));
		assertEquals("POSTGRESQL", crm.getSystemType());
		// The connection's table sits in the "public" package of the store model.
		MIRClassifier customer = (MIRClassifier) crm.getDataPackage("public").getNamespaceElement("customer");
		assertNotNull(customer.getFeature("name"));
		assertNull(folder(root, "Job Design"));
	}

	@Test
	void browsesTheProject() throws Exception {
		// the program hands the browse result's file
		File browsed = new File(tmp, "tree.xml");
		// browse writes the project tree into the given file instead of a run folder.
		new MIRTalendImportInterface().browse("Talend", browsed, "", options(project(), "", "", ""), env, logger);

		// The browse result is read straight from its file and not through a run folder.
		MIRDirectoryStructureModel root = (MIRDirectoryStructureModel) new MIRMixManager(MIRLogger.getLogger(), browsed).readFile(browsed);
		MIRFolder jobs = folder(root, "Job Design");
		// The native ids are the same paths that the jobs option takes in the other tests.
		assertEquals("process/", jobs.getNativeId());
		assertEquals("process/loadCustomers", jobs.getFolderContent("loadCustomers").getNativeId());
		assertEquals("joblets/jbAudit", folder(root, "Joblet Design").getFolderContent("jbAudit").getNativeId());
		assertEquals("metadata/connections/crm", folder(root, "Metadata", "Db Connections").getFolderContent("crm").getNativeId());
	}

	@Test
	void refusesAFolderThatIsNotAProject() throws Exception {
		// The folder exists and has a subfolder but none of the project's content.
		File notAProject = new File(tmp, "documents");
		new File(notAProject, "reports").mkdirs();
		MimbOptions options = options(notAProject.getAbsolutePath(), "process/", "", "");

		MIRException e = assertThrows(MIRException.class, () -> new MIRTalendImportInterface().run("Talend", runDir, options, env, logger));
		assertTrue(e.getMessage().contains(MBI_TALEND.WRONG_TALEND_PROJECT_FOLDER.getMessage()), e.getMessage());
		// The failed run leaves no multi-model file behind in runDir.
		assertFalse(MIRMixManager.getMultiModelFile(runDir).exists());
		// test() refuses the same folder, and the call with the real project after it must
		// complete without an exception.
		assertThrows(MIRException.class, () -> new MIRTalendImportInterface().test("Talend", options, env, logger));

		new MIRTalendImportInterface().test("Talend", options(project(), "", "", ""), env, logger);
	}

	@Test
	void warnsOfSelectedJobsThatGiveNoModel() throws Exception {
		// Two paths joined by ';': one names no job in the project, the other names a job with no
		// content.
		new MIRTalendImportInterface().run("Talend", runDir, options(project(), "process/missingJob;process/emptyJob", "", ""), env, logger);

		assertTrue(logged(MBI_TALEND.WARN_JOB_NOT_FOUND.getCode()));
		assertTrue(logged(MBI_TALEND.WARN_EMPTY_JOB.getCode()));
		MIRFolder jobs = folder(new MIRMixManager(MIRLogger.getLogger(), runDir).loadDirectoryStructure(), "Job Design");
		// Either no Job Design folder or an empty one is accepted, since neither selected job
		// gives a model.
		assertTrue(jobs == null || jobs.getFolderContentCount() == 0);
	}
}
