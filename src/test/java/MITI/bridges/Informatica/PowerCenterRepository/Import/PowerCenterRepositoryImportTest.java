/*
 * Tests the repository import bridge with the pmrep program at stubs/pmrep, whose domain option
 * points at the test resources that hold pmrep.properties. Tests call test, browse and run on one
 * InformaticaPowerCenterRepositoryInterface and read results through MIRMixManager: browse writes
 * a directory structure to a file, and run fills a run directory. The last two tests skip the
 * bridge and feed lines straight to PmRepOutputParser, to check how listed objects turn into
 * Common.InfaObjectLabel entries. Each test gets a fresh log buffer, so logged sees only its own
 * events.
 */
package MITI.bridges.Informatica.PowerCenterRepository.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRInformaticaPowerCenterRepository.MBI_IPCR;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.ParameterLiteral;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The PowerCenter repository import run through its Interface and a child JVM, against the pmrep
 * stand-in (stubs/pmrep) over the exports of the repository DEV_REPO.
 */
class PowerCenterRepositoryImportTest
{
	/**
	 * JUnit gives each test method its own directory, deleted afterwards; browse files and run
	 * directories are created inside it.
	 */
	@TempDir
	File tmp;

	private BufferedLogEventHandler buffer;
	private MIRLogger logger;
	private BridgeEnvironment env;
	/**
	 * JUnit creates a new test instance for each method, so this bridge is shared only by the
	 * calls of one test.
	 */
	private final InformaticaPowerCenterRepositoryInterface bridge = new InformaticaPowerCenterRepositoryInterface();

	@BeforeEach
	void setUp() {
		buffer = new BufferedLogEventHandler();
		logger = MIRLogger.getLogger("PowerCenterRepositoryImportTest");
		logger.removeAllHandlers();
		logger.addHandler(buffer);
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
	}

	private static void add(MimbOptions options, ParameterLiteral parameter, String value) {
		// Adds a value under the parameter's id with an empty third argument, as every option in
		// these tests is added.
		options.addOption(parameter.getParameterId(), value, "");
	}

	/** The options of the repository DEV_REPO (its domain names the exports folder of the stand-in). */
	private static MimbOptions options(String repository, String password) throws Exception {
		// getParentFile turns the properties file into its directory; the resource must be on the
		// test classpath, or getResource gives null.
		File exports = new File(PowerCenterRepositoryImportTest.class.getResource("/MITI/bridges/Informatica/PowerCenterRepository/DEV_REPO/pmrep.properties").toURI()).getParentFile();
		MimbOptions options = new MimbOptions();
		add(options, MBI_IPCR.BP_INFORMATICA_DOMAIN, exports.getPath());
		add(options, MBI_IPCR.BP_SECURITY_DOMAIN, "Native");
		add(options, MBI_IPCR.BP_REPOSITORY_NAME, repository);
		add(options, MBI_IPCR.BP_REPOSITORY_USER_NAME, "Administrator");
		// The password decides the logon: testsTheConnection passes secret to succeed and wrong to
		// be refused.
		add(options, MBI_IPCR.BP_REPOSITORY_USER_PASSWORD, password);
		// Made absolute so the path does not depend on where the bridge resolves relative paths.
		add(options, MBI_IPCR.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES, new File("stubs/pmrep").getAbsolutePath());
		return options;
	}

	/**
	 * True when any buffered event has exactly this message code.
	 */
	private boolean logged(String code) {
		for (LogEvent event : buffer.getEvents()) {
			if (code.equals(event.getCode())) {
				return true;
			}
		}
		return false;
	}

	private MIRDirectoryStructureModel browse(MimbOptions options, ParameterLiteral parameter) throws Exception {
		// Spaces in the parameter id become underscores in the file name; a later browse with the
		// same parameter overwrites the file, which is read back at once.
		File file = new File(tmp, "browse-" + parameter.getParameterId().replace(' ', '_') + ".xml");
		// The parameter id is passed as well and chooses what browse lists: folders for the folder
		// filter, objects for the repository subset.
		assertTrue(bridge.browse("InformaticaPowerCenterRepository", file, parameter.getParameterId(), options, env, logger));
		return (MIRDirectoryStructureModel) new MIRMixManager(logger, file).readFile(file);
	}

	/** The paths of the contents below a folder ("Sources/ORA/ORA.CUSTOMERS"), with their native ids. */
	private static void paths(MIRObject object, String path, TreeSet<String> paths) {
		if (object instanceof MIRFolder) {
			for (MIRFolderContent content : ((MIRFolder) object).getFolderContents()) {
				// At the top the path is empty and takes no leading slash; Sources, then ORA, then
				// ORA.CUSTOMERS gives Sources/ORA/ORA.CUSTOMERS.
				paths(content, path.isEmpty() ? content.getName() : path + "/" + content.getName(), paths);
			}
		}
		else {
			// Any non-folder is cast to MIRContent, and its entry joins the path and the native
			// id, as in Sources/ORA/ORA.CUSTOMERS=SALES/source/ORA.CUSTOMERS.
			paths.add(path + "=" + ((MIRContent) object).getNativeId());
		}
	}

	@Test
	void testsTheConnection() throws Exception {
		assertTrue(bridge.test("InformaticaPowerCenterRepository", options("DEV_REPO", "secret"), env, logger));

		// a refused logon and an unknown repository fail the test
		assertThrows(MIRException.class, () -> bridge.test("InformaticaPowerCenterRepository", options("DEV_REPO", "wrong"), env, logger));
		// Only the refused logon is checked for the connection-failed code; the unknown repository
		// only has to throw.
		assertTrue(logged(MBI_IPCR.ERR_CONNECTION_FAILED.getCode()));
		assertThrows(MIRException.class, () -> bridge.test("InformaticaPowerCenterRepository", options("PROD_REPO", "secret"), env, logger));
	}

	@Test
	void browsesFoldersAndObjects() throws Exception {
		// Browsing with the folder-filter parameter lists the repository's folders as top-level
		// contents.
		MIRDirectoryStructureModel folders = browse(options("DEV_REPO", "secret"), MBI_IPCR.BP_FOLDER_NAME_FILTER);
		TreeSet<String> names = new TreeSet<String>();
		for (MIRFolderContent folder : folders.getFolderContents()) {
			names.add(folder.getName());
		}
		assertEquals("[FINANCE, SALES]", names.toString());

		MimbOptions options = options("DEV_REPO", "secret");
		// With the filter set to SALES, browsing the subset gives one folder whose objects are
		// grouped by kind.
		add(options, MBI_IPCR.BP_FOLDER_NAME_FILTER, "SALES");
		MIRDirectoryStructureModel objects = browse(options, MBI_IPCR.BP_REPOSITORY_SUBSET);
		assertEquals(1, objects.getFolderContentCount());
		TreeSet<String> paths = new TreeSet<String>();
		paths((MIRFolder) objects.getFolderContent("SALES"), "", paths);
		assertEquals("[Mappings/m_LoadCustomers=SALES/mapping/m_LoadCustomers, Sources/ORA/ORA.CUSTOMERS=SALES/source/ORA.CUSTOMERS, "
				+ "Sources/ORA/ORA.REGIONS=SALES/source/ORA.REGIONS, Targets/DW_CUSTOMER=SALES/target/DW_CUSTOMER, "
				+ "Workflows/wf_LoadCustomers=SALES/workflow/wf_LoadCustomers]", paths.toString());

		// one kind of object only
		add(options, MBI_IPCR.BP_OBJECT_TYPES, MBI_IPCR.BP_OBJECT_TYPES_ENUM_WORKFLOWS_ONLY.getId());
		// options still holds the SALES filter, and the object-type option is added on top, so
		// only the workflow remains.
		paths.clear();
		paths((MIRFolder) browse(options, MBI_IPCR.BP_REPOSITORY_SUBSET).getFolderContent("SALES"), "", paths);
		assertEquals("[Workflows/wf_LoadCustomers=SALES/workflow/wf_LoadCustomers]", paths.toString());
	}

	@Test
	void importsSelectedWorkflowsAndMappings() throws Exception {
		MimbOptions options = options("DEV_REPO", "secret");
		// Subset entries are folder/kind/name separated by semicolons, the same form as the native
		// ids that browse returns.
		add(options, MBI_IPCR.BP_REPOSITORY_SUBSET, "SALES/workflow/wf_LoadCustomers;SALES/mapping/m_LoadCustomers");
		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		assertTrue(bridge.run("InformaticaPowerCenterRepository", runDir, options, env, logger));

		MIRMixManager manager = new MIRMixManager(logger, runDir);
		MIRDirectoryStructureModel root = manager.loadDirectoryStructure();
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(root, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());
		assertEquals("DEV_REPO", root.getName());
		TreeSet<String> paths = new TreeSet<String>();
		paths((MIRFolder) root.getFolderContent("SALES"), "", paths);
		// the workflow comes with the reusable objects it runs: session, mapping, sources, targets
		String contents = paths.toString();
		// Each path must be a leaf content itself, since = follows it directly; in the run result
		// the source store is the content Sources/ORA, not a folder of tables as in browse.
		for (String path : new String[] { "Workflows/wf_LoadCustomers", "Sessions/s_m_LoadCustomers", "Mappings/m_LoadCustomers",
				"Transformations/exp_Clean", "Sources/ORA", "Targets/Oracle" }) {
			assertTrue(contents.contains(path + "="), path + " in " + contents);
		}
		// The mapping must also load as a model, not only appear in the directory structure.
		assertNotNull(manager.loadModel((MIRContent) ((MIRFolder) ((MIRFolder) root.getFolderContent("SALES")).getFolderContent("Mappings"))
				.getFolderContent("m_LoadCustomers")));

		// with an export file, the objects are only exported
		File export = new File(tmp, "export.xml");
		// The same options, subset included, plus the path of the file to write.
		add(options, MBI_IPCR.BP_PATH_TO_THE_GENERATED_MODEL_FILE, export.getPath());
		File exportRun = new File(tmp, "exportRun");
		// A separate run directory keeps this export-only run apart from the earlier import.
		exportRun.mkdirs();
		assertTrue(bridge.run("InformaticaPowerCenterRepository", exportRun, options, env, logger));
		String xml = new String(Files.readAllBytes(export.toPath()), StandardCharsets.UTF_8);
		// The export text is the failure message, so a missing element shows what was written.
		assertTrue(xml.contains("<WORKFLOW") && xml.contains("NAME=\"m_LoadCustomers\""), xml);
		assertTrue(logged(MBI_IPCR.MSG_EXPORT_DONE_WHITOUTIMPORTING.getCode()));
	}

	@Test
	void workflowsOnlyImportsNothingFromAFolderWithoutWorkflows() throws Exception {
		MimbOptions options = options("DEV_REPO", "secret");
		add(options, MBI_IPCR.BP_REPOSITORY_SUBSET, "FINANCE/*/*");
		add(options, MBI_IPCR.BP_OBJECT_TYPES, MBI_IPCR.BP_OBJECT_TYPES_ENUM_WORKFLOWS_ONLY.getId());
		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		assertThrows(MIRException.class, () -> bridge.run("InformaticaPowerCenterRepository", runDir, options, env, logger));

		// the same subset with all object types brings the folder's source
		MimbOptions all = options("DEV_REPO", "secret");
		add(all, MBI_IPCR.BP_REPOSITORY_SUBSET, "FINANCE/*/*");
		// runDir is reused after the failed run; the assertions read only what this run wrote.
		assertTrue(bridge.run("InformaticaPowerCenterRepository", runDir, all, env, logger));
		MIRFolder finance = (MIRFolder) new MIRMixManager(logger, runDir).loadDirectoryStructure().getFolderContent("FINANCE");
		assertNotNull(((MIRFolder) finance.getFolderContent("Sources")).getFolderContent("FlatFile"));
	}

	/** Feeds a pmrep object listing of the SALES folder to the parser and gives the labels it read. */
	private static String listedObjects(String... objectLines) {
		HashSet<Common.InfaObjectLabel> objects = new HashSet<Common.InfaObjectLabel>();
		// The first argument is null here; the parser adds a label to objects for each object line
		// it reads.
		PmRepOutputParser parser = new PmRepOutputParser(null, objects);
		// The lines follow the order of a script's output: the connect message, the object-list
		// start marker followed by 005|SALES, the object lines, the completion line and the end
		// marker, after which the state must be COMPLETED.
		parser.processLine("connect completed successfully.");
		parser.processLine(PmRepScript.PMREP_OUT_START_OBJECT_LIST + "005|SALES");
		for (String line : objectLines) {
			parser.processLine(line);
		}
		parser.processLine(".listobjects completed successfully.");
		parser.processLine("******_special_MITI_string_to_determine_end_of_the_script_******");
		assertEquals(PmRepOutputParser.PmRepParserState.PARSER_STATE_COMPLETED, parser.getState());
		TreeSet<String> labels = new TreeSet<String>();
		for (Common.InfaObjectLabel label : objects) {
			// Labels become folder/type/name/version, with /reusable added only when the flag is
			// set, and are sorted for comparison.
			labels.add(label.folder + "/" + label.objectType + "/" + label.objectName + "/" + label.version + (label.reusable ? "/reusable" : ""));
		}
		return labels.toString();
	}

	@Test
	void readsEachKindOfListedObject() {
		// Each object line is kind, an optional reusable flag, name and version; expression
		// becomes OBJECT_TYPE_TRANSFORMATION, and the worklet has no flag, so its label has no
		// reusable suffix.
		assertEquals("[SALES/OBJECT_TYPE_SESSION/s_m_Load/1/reusable, SALES/OBJECT_TYPE_TRANSFORMATION/exp_Clean/1/reusable, "
				+ "SALES/OBJECT_TYPE_WORKLET/wl_LoadOrders/2]",
				listedObjects("worklet wl_LoadOrders 2", "session reusable s_m_Load 1", "expression reusable exp_Clean 1"));
	}

	@Test
	void readsAggregatorsAndNonReusableTransformations() {
		// non-reusable must not count as reusable: exp_Clean version 3 has no suffix, and an
		// aggregator is read as a transformation.
		assertEquals("[SALES/OBJECT_TYPE_TRANSFORMATION/agg_reusable_Totals/1/reusable, SALES/OBJECT_TYPE_TRANSFORMATION/exp_Clean/3]",
				listedObjects("aggregator reusable agg_reusable_Totals 1", "expression non-reusable exp_Clean 3"));
	}
}
