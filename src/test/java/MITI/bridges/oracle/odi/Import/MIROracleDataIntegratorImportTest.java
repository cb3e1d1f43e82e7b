/*
 * Exercises the ODI import end to end through the bridge's test, browse and run entry points. Each
 * test copies the repository file into a fresh temporary folder and builds the bridge options from
 * a fixed default list, with per-test overrides. Browse and run results are read back through
 * MIRMixManager and validated at the program's level before any assertion, so a structurally
 * invalid model fails the test even when the names match. Assertions then find contents by their
 * path below the repository folder and check names, keys and feature-map operations in the loaded
 * models.
 */
package MITI.bridges.oracle.odi.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The ODI import run as the program runs it: through its Interface and JavaBridgeExec in a child
 * JVM, against the test repository file (a project with a folder, two models, a mapping, a
 * reusable mapping, a package, a scenario, a load plan, variables and a context).
 */
class MIROracleDataIntegratorImportTest
{
	/**
	 * JUnit gives each test its own folder, so the repository copy and every run or browse
	 * directory are isolated from other tests.
	 */
	@TempDir
	File tmp;

	/**
	 * The per-test copy that the "URL" option points at, so a run never works on the resource file
	 * itself.
	 */
	private File repository;
	private MIRLogger logger;
	private BridgeEnvironment env;
	/**
	 * Holds no per-test state: options, environment and logger are passed to each call.
	 */
	private final MIROracleDataIntegratorImportInterface bridge = new MIROracleDataIntegratorImportInterface();

	@BeforeEach
	void setUp() throws Exception
	{
		repository = new File(tmp, "repository.xml");
		// The copy is taken before every test, so each test starts from the unchanged resource.
		Files.copy(new File("src/test/resources/odi/repository.xml").toPath(), repository.toPath(), StandardCopyOption.REPLACE_EXISTING);
		logger = MIRLogger.getLogger("MIROracleDataIntegratorImportTest");
		// Dropping existing handlers first leaves the buffered handler as the only one on this
		// logger.
		logger.removeAllHandlers();
		logger.addHandler(new BufferedLogEventHandler());
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
	}

	/**
	 * Each default keeps its value unless an override pair names it, and a later matching pair
	 * wins because the inner loop never stops early. Overrides that name no default are appended
	 * by the second loop. For example, ("Content", "IN_130", "JavaScript file", "x.js") replaces
	 * Content in place and adds "JavaScript file" at the end. Overrides must come in name/value
	 * pairs; an odd count indexes past the array.
	 */
	private MimbOptions options(String... overrides)
	{
		String[] values = {
			"Driver", "oracle.jdbc.OracleDriver",
			"ODI home", new File("src/test/resources/odi/home").getAbsolutePath(),
			"URL", "jdbc:odi:" + repository.getAbsolutePath(),
			"Master user", "ODI_MASTER",
			"Master password", "master",
			"User", "SUPERVISOR",
			"Password", "sunopsis",
			"Work repository", "WORKREP",
			"Browse mode", "BP_BROWSE_MODE_ODI",
			"Context", "Global",
			"Content", "",
		};
		MimbOptions options = new MimbOptions();
		for (int i = 0; i < values.length; i += 2)
		{
			String value = values[i + 1];
			for (int j = 0; j < overrides.length; j += 2)
				if (overrides[j].equals(values[i]))
					value = overrides[j + 1];
			options.addOption(values[i], value, "");
		}
		for (int j = 0; j < overrides.length; j += 2)
			if (options.getOption(overrides[j]) == null)
				options.addOption(overrides[j], overrides[j + 1], "");
		return options;
	}

	/**
	 * Sorted names make the comparison independent of the order in which the collector returns
	 * objects; sort(null) uses natural String order.
	 */
	private static List<String> names(Set<?> objects)
	{
		List<String> names = new ArrayList<String>();
		for (Object object : objects)
			names.add(((MIRObject) object).getName());
		names.sort(null);
		return names;
	}

	/**
	 * Walks from root and gathers the objects of the single given type code.
	 */
	private static Set<?> collect(MIRObject root, int type)
	{
		return new ObjectCollector(new short[] { (short) type }).collect(root);
	}

	private MIRDirectoryStructureModel browse(String location, String browseMode) throws MIRException
	{
		// The file name joins location and mode, for example
		// "browse-ContentBP_BROWSE_MODE_ODI/model.xml", so successive browses in one test don't
		// overwrite each other.
		File file = new File(tmp, "browse-" + location + browseMode + "/model.xml");
		bridge.browse("OracleDataIntegrator", file, location, options("Browse mode", browseMode), env, logger);
		MIRDirectoryStructureModel model = (MIRDirectoryStructureModel) new MIRMixManager(logger, file).readFile(file);
		// the program validates a browse result as one
		MIRValidation.validateModel(model, MIRValidationLevel.BROWSE, false, MIRLogger.getLogger());
		return model;
	}

	private MIRMixManager run(File dir, String... overrides) throws MIRException
	{
		// Creates the target directory before the bridge writes into it.
		dir.mkdirs();
		bridge.run("OracleDataIntegrator", dir, options(overrides), env, logger);
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(new MIRMixManager(logger, dir).loadDirectoryStructure(), MIRValidationLevel.BASIC, false, MIRLogger.getLogger());
		return new MIRMixManager(logger, dir);
	}

	@Test
	void testConnectionAndWrongWorkRepository() throws Exception
	{
		// A good connection returns true, while a wrong work repository or a wrong password throws
		// instead of returning false.
		assertTrue(bridge.test("OracleDataIntegrator", options(), env, logger));
		assertThrows(MIRException.class, () -> bridge.test("OracleDataIntegrator", options("Work repository", "NOSUCHREP"), env, logger));
		assertThrows(MIRException.class, () -> bridge.test("OracleDataIntegrator", options("Password", "wrong"), env, logger));
	}

	@Test
	void sdkJarFoundInASubfolderOfTheHome() throws Exception
	{
		// neither odi/sdk/lib nor setup/manual: the whole home is searched
		File home = new File(tmp, "home");
		File jar = new File(home, "sdk/oracle.odi-sdk-jse.jar");
		jar.getParentFile().mkdirs();
		Files.copy(new File("src/test/resources/odi/home/odi/sdk/lib/oracle.odi-sdk-jse.jar").toPath(), jar.toPath());
		assertTrue(bridge.test("OracleDataIntegrator", options("ODI home", home.getAbsolutePath()), env, logger));
	}

	@Test
	void browseProjectsModelsAndContexts() throws Exception
	{
		// In ODI browse mode the contents are identified by native IDs such as "IN_130
		// (LOAD_SALES_FACT)", which is the form the Content option accepts.
		MIRDirectoryStructureModel projects = browse("Content", "BP_BROWSE_MODE_ODI");
		List<String> contents = new ArrayList<String>();
		for (Object content : collect(projects, 159))
			contents.add(((MIRFolderContent) content).getNativeId());
		contents.sort(null);
		assertEquals(List.of("IN_130 (LOAD_SALES_FACT)", "PG_190 (PKG_LOAD_SALES)"), contents);

		// The same location lists models in data modeling mode and the load plan and scenario in
		// OBIA mode.
		assertEquals(List.of("Sales", "Warehouse"), names(collect(browse("Content", "BP_BROWSE_MODE_DATAMODELING"), 159)));
		assertEquals(List.of("LP_DAILY", "PKG_LOAD_SALES 001"), names(collect(browse("Content", "BP_BROWSE_MODE_OBIA"), 159)));

		MIRDirectoryStructureModel contexts = browse("Context", "BP_BROWSE_MODE_ODI");
		List<String> contextNames = new ArrayList<String>();
		// Only folders whose native type is OdiContext count, so other folders in the browse
		// result are ignored.
		for (Object folder : collect(contexts, 157))
			if ("OdiContext".equals(((MIRFolder) folder).getNativeType()))
				contextNames.add(((MIRFolder) folder).getName());
		assertEquals(List.of("Global"), contextNames);
	}

	/** The contents of the directory structure by their path below the repository folder. */
	private static Map<String, MIRContent> contents(MIRDirectoryStructureModel model)
	{
		// A TreeMap keeps the keys sorted, so the key set printed in failure messages is ordered.
		// The anchored pattern strips only a leading prefix; for example "ODI
		// Repository/Designer/Models/Warehouse" becomes "Designer/Models/Warehouse". Two contents
		// with the same path would keep the later one.
		Map<String, MIRContent> contents = new TreeMap<String, MIRContent>();
		for (Object content : collect(model, 159))
			contents.put(((MIRContent) content).getPath().replaceFirst("^ODI Repository/", ""), (MIRContent) content);
		return contents;
	}

	private static List<String> operations(MIRModel mapping)
	{
		// Left in collection order because callers only test membership.
		List<String> operations = new ArrayList<String>();
		for (Object map : collect(mapping, 78))
			operations.add(((MIRFeatureMap) map).getOperation());
		return operations;
	}

	@Test
	void importEverythingWithTheSubstitutionFile() throws Exception
	{
		// Content takes several IDs separated by semicolons: the project, two models and the load
		// plan.
		MIRMixManager manager = run(new File(tmp, "all"), "Content", "PR_100;MD_51;MD_70;LP_210",
			"JavaScript file", new File("src/test/resources/odi/substitution.js").getAbsolutePath());
		Map<String, MIRContent> contents = contents(manager.loadDirectoryStructure());

		MIRModel sales = manager.loadModel(contents.get("Designer/Models/Sources/Sales"));
		assertEquals(List.of("CONTACTS", "CUSTOMERS"), names(collect(sales, 13)));
		// the reference between two tables of the model is a foreign key onto the primary key
		MIRForeignKey fk = (MIRForeignKey) ((MIRClass) collect(sales, 13).stream()
			.filter(c -> ((MIRClass) c).getName().equals("CONTACTS")).findFirst().get()).getKey("FK_CONTACTS_CUSTOMERS");
		assertEquals("CUSTOMERS.PK_CUSTOMERS", fk.getCandidateKey().getAssociatedClass().getName() + "." + fk.getCandidateKey().getName());
		assertEquals(1, fk.getAttributeCount());
		// the filter of ORDERS makes it a view
		assertEquals(List.of("ORDERS"), names(collect(sales, 25)));
		assertEquals(List.of("SALES_FACT"), names(collect(manager.loadModel(contents.get("Designer/Models/Warehouse")), 13)));

		// the join, the filter and the expressions, with the substitution method evaluated by the script
		List<String> operations = operations(manager.loadModel(contents.get("Designer/Projects/Sales Project/Loads/Mappings/LOAD_SALES_FACT")));
		assertTrue(operations.contains("CUSTOMERS.CUST_ID = ORDERS.CUST_ID"), operations.toString());
		assertTrue(operations.contains("ORDERS.AMOUNT > 0 AND CUSTOMERS.COUNTRY = '#SALES_PRJ.V_COUNTRY'"), operations.toString());
		assertTrue(operations.contains("ORDERS.AMOUNT * (SELECT RATE FROM ODI_WORK.RATES)"), operations.toString());
		assertTrue(operations.contains("EXPR1.AMOUNT"), operations.toString());
		List<String> columns = new ArrayList<String>();
		// Each column is named by its parent and itself, so an empty column name would show up as
		// a bare "PARENT." entry.
		for (Object column : collect(manager.loadModel(contents.get("Designer/Projects/Sales Project/Loads/Mappings/LOAD_SALES_FACT")), 242))
			columns.add(((MIRObject) column).getParent().getName() + "." + ((MIRObject) column).getName());
		columns.sort(null);
		// each source column has its name, none an empty one
		assertEquals(List.of("CUSTOMERS.COUNTRY", "CUSTOMERS.CUST_ID", "CUSTOMERS.CUST_NAME", "EXPR1.AMOUNT", "EXPR1.COUNTRY", "EXPR1.UPPER_NAME",
			"ORDERS.AMOUNT", "ORDERS.CUST_ID", "RATES.RATE", "SALES_FACT.COUNTRY", "SALES_FACT.CUST_NAME", "SALES_FACT.TOTAL"), columns);
		assertTrue(operations(manager.loadModel(contents.get("Designer/Projects/Sales Project/Loads/Reusable Mappings/RM_CLEAN_NAME")))
			.contains("TRIM(INPUT.NAME)"));

		assertEquals(List.of("Load sales fact", "Signal end"),
			names(collect(manager.loadModel(contents.get("Designer/Projects/Sales Project/Loads/Packages/PKG_LOAD_SALES")), 297)));
		assertEquals(List.of("OdiScenario"), names(collect(manager.loadModel(contents.get("Designer/Load Plans and Scenarios/Daily/PKG_LOAD_SALES 001")), 297)));
		assertEquals(List.of("Run PKG_LOAD_SALES", "Serial"), names(collect(manager.loadModel(contents.get("Designer/Load Plans and Scenarios/Daily/LP_DAILY")), 297)));
		assertEquals(List.of("#SALES_PRJ.V_COUNTRY", "#SALES_PRJ.V_LAST_LOAD"),
			names(collect(manager.loadModel(contents.get("Designer/Projects/Sales Project/Variables")), 304)));
		// the runtime activities of the load plan and of the project
		assertTrue(contents.containsKey("Designer/Load Plans and Scenarios/Daily/LP_DAILY/LP_DAILY"), contents.keySet().toString());
		assertTrue(contents.containsKey("Designer/Projects/Sales Project/Sales Project/Sales Project/Package PKG_LOAD_SALES_190"), contents.keySet().toString());
	}

	@Test
	void importOfASubset() throws Exception
	{
		// A single mapping ID pulls in the models it uses but not the package or the load plan.
		MIRMixManager manager = run(new File(tmp, "subset"), "Content", "IN_130 (LOAD_SALES_FACT)");
		Map<String, MIRContent> contents = contents(manager.loadDirectoryStructure());

		assertTrue(contents.containsKey("Designer/Models/Sources/Sales"), contents.keySet().toString());
		assertTrue(contents.containsKey("Designer/Models/Warehouse"));
		assertFalse(contents.containsKey("Designer/Projects/Sales Project/Loads/Packages/PKG_LOAD_SALES"));
		assertFalse(contents.containsKey("Designer/Load Plans and Scenarios/Daily/LP_DAILY"));
		// without a script the substitution method stays as written
		assertTrue(operations(manager.loadModel(contents.get("Designer/Projects/Sales Project/Loads/Mappings/LOAD_SALES_FACT")))
			.contains("ORDERS.AMOUNT * (SELECT RATE FROM <%=odiRef.getObjectName(\"RATES\")%>)"));
	}

	@Test
	void wrongContentContextOrScriptIsRefused()
	{
		// Each case uses its own run directory and checks that the message names the bad input.
		MIRException e = assertThrows(MIRException.class, () -> run(new File(tmp, "a"), "Content", "XX_1"));
		assertTrue(e.getMessage().contains("Content parameter"), e.getMessage());
		// "Development" is not a context of this repository; browsing lists only Global.
		e = assertThrows(MIRException.class, () -> run(new File(tmp, "b"), "Content", "IN_130", "Context", "Development"));
		assertTrue(e.getMessage().contains("Development"), e.getMessage());
		e = assertThrows(MIRException.class, () -> run(new File(tmp, "c"), "Content", "IN_130", "JavaScript file", new File(tmp, "none.js").getPath()));
		assertTrue(e.getMessage().contains("JavaScript file not found"), e.getMessage());
		e = assertThrows(MIRException.class, () -> run(new File(tmp, "d"), "Content", "IN_130", "Work repository", "NOSUCHREP"));
		assertTrue(e.getMessage().contains("NOSUCHREP"), e.getMessage());
	}
}
