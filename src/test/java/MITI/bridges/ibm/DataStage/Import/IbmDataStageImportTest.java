/*
 * Runs the import end to end on one export file from the test resources and inspects what it
 * writes: the directory structure of a run directory, loaded and validated, and the models behind
 * its contents. Each test calls run or browse through the bridge Interface, then reads results
 * through the manager that run leaves in a field, so loading a model must follow the run that
 * produced it. Helpers build the options, walk folder paths, and render lineage sources and
 * content names as sorted sets so they compare as strings. Failing inputs must raise their own
 * error message and leave no output.
 */
package MITI.bridges.ibm.DataStage.Import;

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
import MITI.messages.MIRIbmDataStage.MBI_ASCL;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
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
 * The DataStage import run through its Interface and a child JVM on a DSX export: a parallel job
 * (sequential file, transformer with derivations and a constraint, ODBC table whose data source is
 * a job parameter), a sequence that runs it, and a table definition; at each import scope.
 */
class IbmDataStageImportTest
{
	/**
	 * Values of the scope option as the import spells them; they decide which folders the import
	 * creates.
	 */
	private static final String ALL = "All supported objects";
	private static final String TABLES = "Table definitions only";
	private static final String SEQUENCES = "Sequences and standalone jobs";

	/**
	 * A fresh directory per test; the export file, the run directory and the values file all live
	 * in it.
	 */
	@TempDir
	File tmp;

	private MIRLogger logger;
	private BridgeEnvironment env;
	/**
	 * Set by run and used by the tests to load models from that run's directory; it stays null
	 * until run is called.
	 */
	private MIRMixManager manager;

	@BeforeEach
	void setUp() {
		logger = MIRLogger.getLogger("IbmDataStageImportTest");
		// Existing handlers are removed and a buffering handler is added, so the run's log is kept
		// in memory.
		logger.removeAllHandlers();
		logger.addHandler(new BufferedLogEventHandler());
		// The setup is loaded from a directory named home, relative to the working directory.
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
	}

	private File export() throws Exception {
		File file = new File(tmp, "customers.dsx");
		// The copy is made only on the first call in a test, because the temp directory starts
		// empty each time and Files.copy onto an existing file would throw.
		if (!file.exists()) {
			Files.copy(getClass().getResourceAsStream("/MITI/bridges/ibm/DataStage/customers.dsx"), file.toPath());
		}
		return file;
	}

	/**
	 * Builds the three options the import reads: the export file, the scope, and a values file,
	 * where an empty string means none.
	 */
	private static MimbOptions options(String file, String scope, String values) {
		MimbOptions options = new MimbOptions();
		options.addOption(MBI_ASCL.OPTION_FILE.getParameterId(), file, "");
		options.addOption(MBI_ASCL.OPTION_SCOPE.getParameterId(), scope, "");
		options.addOption(MBI_ASCL.BP_VARIABLE_VALUES_FILE.getParameterId(), values, "");
		return options;
	}

	private MIRDirectoryStructureModel run(String scope, String values) throws Exception {
		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		// run returns true on success and throws MIRException on bad input, as the last test
		// shows.
		assertTrue(new IbmDataStageImportInterface().run("IbmDataStage", runDir, options(export().getPath(), scope, values), env, logger));
		manager = new MIRMixManager(logger, runDir);
		// The run writes its directory structure and models into runDir, and the manager reads
		// them from there.
		MIRDirectoryStructureModel root = manager.loadDirectoryStructure();
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(root, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());
		return root;
	}

	private static MIRFolderContent content(MIRDirectoryStructureModel root, String... path) {
		MIRFolderContent content = root.getFolderContent(path[0]);
		// Each segment after the first is looked up inside the previous one, so every segment but
		// the last must name a folder or the cast fails; a missing segment ends the walk and null
		// is returned.
		for (int i = 1; i < path.length && content != null; i++) {
			content = ((MIRFolder) content).getFolderContent(path[i]);
		}
		return content;
	}

	private static TreeSet<String> sources(MIRFeature feature) {
		TreeSet<String> names = new TreeSet<String>();
		// The feature must have a feature map into it; each source prints as classifier and
		// feature name, for example lnk_src.FIRST_NAME.
		for (MIRFeature source : feature.getDestinationOfFeatureMap().getSourceFeatures()) {
			names.add(source.getClassifier().getName() + "." + source.getName());
		}
		return names;
	}

	/**
	 * A TreeSet sorts the names, so the expected strings do not depend on the order in which
	 * contents are stored.
	 */
	private static TreeSet<String> names(Iterable<? extends MIRFolderContent> contents) {
		TreeSet<String> names = new TreeSet<String>();
		for (MIRFolderContent content : contents) {
			names.add(content.getName());
		}
		return names;
	}

	@Test
	void allSupportedObjects() throws Exception {
		MIRDirectoryStructureModel root = run(ALL, "");
		// The root takes the project name from the export.
		assertEquals("dwh_project", root.getName());

		// the parallel job: file reader -> transformer -> table writer, with column lineage
		MIRDiDesignTaskContent jobContent = (MIRDiDesignTaskContent) content(root, "Jobs", "Load", "LoadCustomers");
		MIRTransformationTaskModel job = (MIRTransformationTaskModel) manager.loadModel(jobContent);
		MIRConnectedTransformation reader = (MIRConnectedTransformation) job.getTransformation("CustomersFile");
		// The sequential file stage becomes a connected transformation whose connection name is
		// the file path.
		assertEquals("/data/in/customers.txt", reader.getConnectionName());
		MIRTransformation shape = job.getTransformation("Shape");
		MIRFeature fullName = shape.getOutputTransformationDataSet("lnk_tgt").getFeature("FULL_NAME");
		// The derivation text is kept as written, including its line break, and each link column
		// it reads becomes a source of the map.
		assertEquals("Trim(lnk_src.FIRST_NAME) : \" \" :\nTrim(lnk_src.LAST_NAME)", fullName.getDestinationOfFeatureMap().getOperation());
		assertEquals("[lnk_src.FIRST_NAME, lnk_src.LAST_NAME]", sources(fullName).toString());
		// The transformer's constraint is modelled as an extra output feature named Constraint,
		// whose operation is the constraint expression.
		MIRFeature constraint = shape.getOutputTransformationDataSet("lnk_tgt").getFeature("Constraint");
		assertEquals("lnk_src.STATUS = \"A\"", constraint.getDestinationOfFeatureMap().getOperation());
		assertEquals("[lnk_src.STATUS]", sources(constraint).toString());
		// the link into the transformer maps its columns by name
		assertEquals("[lnk_src.CUST_ID]", sources(shape.getInputTransformationDataSet("lnk_src").getFeature("CUST_ID")).toString());
		// The input link column keeps the native type from the export, INTEGER.
		assertEquals("INTEGER", shape.getInputTransformationDataSet("lnk_src").getFeature("CUST_ID").getType().getNativeDataType());

		// the sequence runs the job
		MIRDiDesignActivityContent sequenceContent = (MIRDiDesignActivityContent) content(root, "Jobs", "Sequences", "NightlyLoad");
		MIRActivityModel sequence = (MIRActivityModel) manager.loadModel(sequenceContent);
		// The sequence's job activity becomes an embedded call step, and Notify is the successor
		// in exactly one step reference.
		assertTrue(sequence.getActivityStep("Job_LoadCustomers") instanceof MIREmbeddedCallStep);
		assertEquals(1, sequence.getActivityStep("Notify").getSuccessorOfStepReferences().size());
		// The job content records the sequence as the client of its embedding, which links the two
		// contents.
		MIRDiEmbedding embedding = jobContent.getSupplierOfDiEmbeddings().iterator().next();
		assertEquals("NightlyLoad", embedding.getClientDiDesignContent().getName());

		// the file and the table (data source = the job parameter's default) are connection stores
		assertEquals("[/data/in, DWH]", names(root.getConnectionStoreContents()).toString());
		// The file store is keyed by the directory, and customers.txt inside it becomes a
		// classifier with 4 columns.
		MIRStoreModel file = (MIRStoreModel) manager.loadModel((MIRStoreContent) root.getConnectionStoreContent("/data/in"));
		assertEquals(4, ((MIRClassifier) file.getDataPackages().iterator().next().getNamespaceElement("customers.txt")).getFeatureCount());
		// the table definition's store is the one the job writes to
		MIRStoreModel dwh = (MIRStoreModel) manager.loadModel((MIRStoreContent) root.getConnectionStoreContent("DWH"));
		// The table sits in a schema with an empty name; its FULL_NAME column keeps the native
		// type VARCHAR and the length 81 from the table definition.
		MIRClass customer = (MIRClass) ((MIRDatabaseSchema) dwh.getDataPackage("")).getNamespaceElement("CUSTOMER");
		assertEquals("VARCHAR", customer.getFeature("FULL_NAME").getType().getNativeDataType());
		assertEquals(81, customer.getFeature("FULL_NAME").getType().getLength());
	}

	@Test
	void tableDefinitionsOnly() throws Exception {
		MIRDirectoryStructureModel root = run(TABLES, "");
		// At this scope no job folder is created.
		assertNull(root.getFolderContent("Jobs"));
		// Table definitions sit under Table Definitions, ODBC and DWH, and the store content
		// itself is also named DWH.
		MIRStoreContent store = (MIRStoreContent) content(root, "Table Definitions", "ODBC", "DWH", "DWH");
		MIRStoreModel model = (MIRStoreModel) manager.loadModel(store);
		MIRClass customer = (MIRClass) model.getDataPackage("").getNamespaceElement("CUSTOMER");
		assertEquals("The customer table of the warehouse", customer.getDescription());
		assertEquals(2, customer.getFeatureCount());
		// The definition's description is carried over, and CUSTOMER_ID imports as not optional.
		assertFalse(((MIRAttribute) customer.getFeature("CUSTOMER_ID")).getOptional());
	}

	@Test
	void sequencesAndJobsWithVariableValues() throws Exception {
		File values = new File(tmp, "values.txt");
		// The values file holds a comment line and one job.parameter=value line that sets
		// TARGET_DB of LoadCustomers.
		Files.write(values.toPath(), "# production\nLoadCustomers.TARGET_DB=DWH_PROD\n".getBytes(StandardCharsets.UTF_8));
		MIRDirectoryStructureModel root = run(SEQUENCES, values.getPath());
		// At this scope no table definition folder is created, while the sequence still is.
		assertNull(root.getFolderContent("Table Definitions"));
		assertNotNull(content(root, "Jobs", "Sequences", "NightlyLoad"));
		// the value of the file replaces the parameter's default in the data source of the table
		assertEquals("[/data/in, DWH_PROD]", names(root.getConnectionStoreContents()).toString());
	}

	@Test
	void browseListsTheObjectsOfTheExport() throws Exception {
		// Browse writes a single structure file to this path, and the test does not create its
		// browse directory beforehand.
		File browsed = new File(tmp, "browse/model.xml");
		assertTrue(new IbmDataStageImportInterface().browse("IbmDataStage", browsed, "", options(export().getPath(), ALL, ""), env, logger));
		MIRDirectoryStructureModel root = (MIRDirectoryStructureModel) new MIRMixManager(logger, browsed).readFile(browsed);
		// The browse result holds the same folders as a run: the job under Jobs/Load, the sequence
		// under Jobs/Sequences, and the table definition path.
		assertEquals("[LoadCustomers]", names(((MIRFolder) content(root, "Jobs", "Load")).getFolderContents()).toString());
		assertEquals("[NightlyLoad]", names(((MIRFolder) content(root, "Jobs", "Sequences")).getFolderContents()).toString());
		assertNotNull(content(root, "Table Definitions", "ODBC", "DWH", "DWH"));
	}

	@Test
	void badExportsAreRefusedWithTheirMessage() throws Exception {
		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		File dsx = new File(tmp, "bad.dsx");
		// The first line is not the required header opener, so the file is refused with that
		// reason in the message.
		Files.write(dsx.toPath(), "BEGIN DSJOB\n   Identifier \"X\"\nEND DSJOB\n".getBytes(StandardCharsets.UTF_8));
		MIRException e = assertThrows(MIRException.class,
				() -> new IbmDataStageImportInterface().run("IbmDataStage", runDir, options(dsx.getPath(), ALL, ""), env, logger));
		assertTrue(e.getMessage().contains(MBI_ASCL.ERR_INVALID_DSX_FILE.getMessage(dsx.getPath(), "line 1 is not BEGIN HEADER")), e.getMessage());

		// The header is valid here, but a record block is opened and never closed, so the END of
		// the job block comes while the record block is still open, and the message points at that
		// closing line.
		Files.write(dsx.toPath(), "BEGIN HEADER\nEND HEADER\nBEGIN DSJOB\n   BEGIN DSRECORD\nEND DSJOB\n".getBytes(StandardCharsets.UTF_8));
		e = assertThrows(MIRException.class,
				() -> new IbmDataStageImportInterface().run("IbmDataStage", runDir, options(dsx.getPath(), ALL, ""), env, logger));
		assertTrue(e.getMessage().contains(MBI_ASCL.ERR_INVALID_DSX_FILE.getMessage(dsx.getPath(), "line 5 ends a block that is not open")), e.getMessage());

		File xml = new File(tmp, "bad.xml");
		// An XML export whose root element is Jobs is refused with the root element named in the
		// message.
		Files.write(xml.toPath(), "<Jobs/>".getBytes(StandardCharsets.UTF_8));
		e = assertThrows(MIRException.class,
				() -> new IbmDataStageImportInterface().run("IbmDataStage", runDir, options(xml.getPath(), ALL, ""), env, logger));
		assertTrue(e.getMessage().contains(MBI_ASCL.ERR_INVALID_XML_FILE.getMessage(xml.getPath(), "the root element is Jobs")), e.getMessage());
		// After these failures no multi-model file is left in the run directory.
		assertFalse(MIRMixManager.getMultiModelFile(runDir).exists());
	}
}
