package MITI.bridges.sap.bw.Import.jco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRSapBw.MBI_SAPBW;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SAP BW import run as the program runs it: through its Interface and JavaBridgeExec in a
 * child JVM, against the SAP JCo stand-in and the SAP system folder sap/BWT (two source systems,
 * an InfoArea with an InfoCube over InfoObjects, a DataStore object, an InfoSet, a DataSource
 * with a transformation into the cube, a query on the cube, a MultiProvider, a role).
 */
class MIRSapBwJcoImportTest
{
	@TempDir
	File tmp;

	private BufferedLogEventHandler buffer;
	private MIRLogger logger;
	private BridgeEnvironment env;
	/** A copy of the system folder, so each test has its own connection (and bridge cache). */
	private File system;

	/** The bridge; its specification names a bridge version, as the jar of an installation does. */
	private final MIRSapBwJcoImportInterface bridge = new MIRSapBwJcoImportInterface() {
		@Override
		public BridgeSpecification getSpecification(String bridgeDir) throws MIRException {
			BridgeSpecification s = super.getSpecification(bridgeDir);
			return new BridgeSpecification(s.getProductWeb(), s.getProductCompany(), s.getProductName(), s.getProductVersion(),
					s.getProductMethodology(), s.getBridgeName(), "11.0.0", s.getBridgeToolTip(), s.getMultiModel());
		}
	};

	@BeforeEach
	void setUp() throws Exception {
		buffer = new BufferedLogEventHandler();
		logger = MIRLogger.getLogger("MIRSapBwJcoImportTest");
		logger.removeAllHandlers();
		logger.addHandler(buffer);
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
		system = new File(tmp, "BWT");
		copy(new File(getClass().getResource("/sap/BWT/USR02.tsv").toURI()).getParentFile().toPath(), system.toPath());
	}

	private static void copy(Path from, Path to) throws IOException {
		try (Stream<Path> files = Files.walk(from)) {
			for (Path f : (Iterable<Path>) files::iterator)
				Files.copy(f, to.resolve(from.relativize(f).toString()));
		}
	}

	@Test
	void manualFeatureMappingsReplaceTheProductOfAnExpertTransformation() throws Exception {
		MimbOptions options = options("100", "true", "");
		options.addOption(MBI_SAPBW.BP_MAPPING_CONFIGURATION.getId(), new File(getClass().getResource("/sap/featureMapping.xml").toURI()).getPath(), "");
		MIRMixManager result = runImport("mapped", options);
		TreeSet<String> expert = features(result, result.loadDirectoryStructure(), "0TRANSFORMATION0EXPERT0001");
		assertTrue(expert.contains("map:0AMOUNT (ROUTINE) 0: RESULT-amount = SOURCE-amount * 2."), expert.toString());
		assertFalse(expert.contains("map:0MATERIAL"), expert.toString());
	}

	private MimbOptions options(String client, String incremental, String dump) {
		MimbOptions o = new MimbOptions();
		o.addOption(MBI_SAPBW.BP_ASHOST.getId(), system.getAbsolutePath(), "");
		o.addOption(MBI_SAPBW.BP_SYSTEM_NUMBER.getId(), "00", "");
		o.addOption(MBI_SAPBW.BP_CLIENT.getId(), client, "");
		o.addOption(MBI_SAPBW.BP_USERNAME.getId(), "bwreader", "");
		o.addOption(MBI_SAPBW.BP_PASSWORD.getId(), "secret", "");
		o.addOption(MBI_SAPBW.BP_LANGUAGE.getId(), "E", "");
		o.addOption(MBI_SAPBW.BP_TECH_NAME.getId(), MBI_SAPBW.BP_TECH_NAME_ENUM_KEY_TEXT.getId(), "");
		o.addOption(MITI.messages.MIRModelBridge.BLIB.BP_INCREMENTAL_IMPORT.getId(), incremental, "");
		o.addOption(MBI_SAPBW.BP_DUMP_PATH.getId(), dump, "");
		return o;
	}

	private MIRMixManager runImport(String runName, MimbOptions options) throws MIRException {
		File runDir = new File(tmp, runName);
		runDir.mkdirs();
		assertTrue(bridge.run("SapBw", runDir, options, env, logger));
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(new MIRMixManager(MIRLogger.getLogger(), runDir).loadDirectoryStructure(), MIRValidationLevel.BASIC, false, MIRLogger.getLogger());
		return new MIRMixManager(MIRLogger.getLogger(), runDir);
	}

	private boolean logged(String code, String text) {
		for (LogEvent event : buffer.getEvents())
			if (code.equals(event.getCode()) && (text == null || String.valueOf(event.getText()).contains(text)))
				return true;
		return false;
	}

	/** The folder contents under a folder, by native id, with their folder path. */
	private static void collect(Iterator<MIRFolderContent> it, String path, List<String> out, List<MIRFolderContent> contents) {
		while (it.hasNext()) {
			MIRFolderContent c = it.next();
			out.add(path + "/" + c.getNativeId() + " (" + c.getNativeType() + ")");
			contents.add(c);
			if (c instanceof MIRFolder)
				collect(((MIRFolder) c).getFolderContentIterator(), path + "/" + c.getNativeId(), out, contents);
		}
	}

	private static MIRFolderContent content(MIRDirectoryStructureModel root, String nativeId) {
		List<MIRFolderContent> contents = new ArrayList<MIRFolderContent>();
		collect(root.getFolderContentIterator(), "", new ArrayList<String>(), contents);
		for (Iterator<?> it = root.getConnectionStoreContentIterator(); it.hasNext();)
			contents.add((MIRFolderContent) it.next());
		for (MIRFolderContent c : contents)
			if (nativeId.equals(c.getNativeId()))
				return c;
		return null;
	}

	private static List<String> tree(MIRDirectoryStructureModel root) {
		List<String> out = new ArrayList<String>();
		collect(root.getFolderContentIterator(), "", out, new ArrayList<MIRFolderContent>());
		return out;
	}

	/** The physical names of the features of a model, and the operations and sources of its mappings. */
	private static TreeSet<String> features(MIRModel model) throws MIRException {
		final TreeSet<String> names = new TreeSet<String>();
		model.depthTraversal(new MIR_Object.MIRTraversalOperation() {
			public boolean traverse(MIRObject object) throws MIRException {
				if (object instanceof MIRFeature && ((MIRFeature) object).getPhysicalName().length() > 0)
					names.add(((MIRFeature) object).getPhysicalName());
				if (object instanceof MIRFeatureMap) {
					MIRFeatureMap map = (MIRFeatureMap) object;
					for (Iterator<MIRFeature> it = map.getSourceFeatureIterator(); it.hasNext();)
						names.add(("map:" + it.next().getName() + " " + map.getOperation()).trim());
				}
				return true;
			}

			public void pre_process(MIRObject object, boolean firstVisit) {
			}

			public void post_process(MIRObject object) {
			}
		});
		return names;
	}

	private static TreeSet<String> features(MIRMixManager result, MIRDirectoryStructureModel root, String nativeId) throws MIRException {
		MIRFolderContent c = content(root, nativeId);
		assertNotNull(c, nativeId);
		return features(result.loadModel((MITI.sdk.MIRContent) c));
	}

	private void replaceInTable(String table, String from, String to) throws IOException {
		Path file = new File(system, table + ".tsv").toPath();
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		assertTrue(text.contains(from), table + ": " + from);
		Files.write(file, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
		file.toFile().setLastModified(System.currentTimeMillis() + 2000);
	}

	@Test
	void testConnectsAndAWrongClientIsRefused() throws Exception {
		// the bridge as the program finds it, through the bridge list
		BridgeLibrary library = MIRModelBridges.load(new File("home"), logger).getBridge("SapBw", false);
		assertEquals(MBLST.BRIDGE_SPEC_SAPBW_IMPORT, library.getSpecification());
		BridgeInterface listed = new BridgeLoader(env.getJavaDirectory(), logger).load(library);
		assertTrue(listed.test("SapBw", options("100", "true", ""), env, logger));
		assertTrue(logged(MBI_SAPBW.STS_CONNECTION_SUCCESSFUL.getCode(), "BWT"));

		buffer.clear();
		assertThrows(MIRException.class, () -> bridge.test("SapBw", options("300", "true", ""), env, logger));
		assertTrue(logged(MITI.messages.MIRModelBridge.MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.getCode(), "client 300"), buffer.getEvents().toString());
		// a refused logon reads nothing: the run writes no model
		File runDir = new File(tmp, "refused");
		runDir.mkdirs();
		assertThrows(MIRException.class, () -> bridge.run("SapBw", runDir, options("300", "true", ""), env, logger));
		assertFalse(MIRMixManager.getMultiModelFile(runDir).exists());
	}

	@Test
	void aConnectWritesTheLogonToNoFile() throws Exception {
		BridgeOptions options = new BridgeOptions();
		for (MimbOption o : options("100", "true", ""))
			options.setValue(o.getName(), o.getValue());
		Set<String> before = Set.of(new File(".").list());
		assertTrue(new MIRSapBwJcoImport().test(options));
		// JCo takes the logon, password included, from memory: no file appears in the working directory
		assertEquals(before, Set.of(new File(".").list()));
	}

	@Test
	void importsTheSystemIntoModels() throws Exception {
		MIRMixManager result = runImport("run", options("100", "true", ""));
		MIRDirectoryStructureModel root = result.loadDirectoryStructure();
		assertEquals("BWT", root.getName());
		List<String> tree = tree(root);
		// folders of the info area, catalogs and role; contents placed in their folders
		assertTrue(tree.contains("/BWInfoAreas/NODESNOTCONNECTED/SD/ZSALES_C (InfoCube)"), tree.toString());
		assertTrue(tree.contains("/BWInfoAreas/NODESNOTCONNECTED/SD/ZSALES_O (DataStore Object)"), tree.toString());
		assertTrue(tree.contains("/BWInfoAreas/NODESNOTCONNECTED/SD/ZMULTI (MultiProvider)"), tree.toString());
		assertTrue(tree.contains("/BWInfoAreas/NODESNOTCONNECTED/SD/ZIS_SALES (InfoSet)"), tree.toString());
		assertTrue(tree.contains("/BWInfoObjects/0CUSTOMER (InfoObject)"), tree.toString());
		assertTrue(tree.contains("/BWTransformations/0TRANSFORMATION0SALES00001 (Transformation)"), tree.toString());
		assertTrue(tree.contains("/BWQueries/Q1SALES__________________ (Query)"), tree.toString());
		assertTrue(tree.contains("/BWRoles/Z_SALES_ROLE (Role)"), tree.toString());
		// the two source systems of the logon client are connection contents of the repository
		assertEquals(null, content(root, "OTHERSYS"));
		// their DataSources, the 7.x one in the SAP system, the 3.x one in the file system
		TreeSet<String> erp = features(result, root, "ERPCLNT800");
		assertTrue(erp.containsAll(List.of("MATNR", "KUNNR", "FKDAT", "NETWR", "WAERK")), erp.toString());
		assertTrue(features(result, root, "FLATFILE").containsAll(List.of("CUSTNO", "COUNTRY")));
		// the 3.x transfer rules into the customer's master data: direct and by routine
		TreeSet<String> transfer = features(result, root, "ZCUST_TS");
		assertTrue(transfer.contains("map:CUSTNO"), transfer.toString());
		assertTrue(transfer.stream().anyMatch(s -> s.startsWith("map:COUNTRY") && s.contains("RESULT = TRAN_STRUCTURE-country.")), transfer.toString());
		// a characteristic that references another one takes its attributes from it
		TreeSet<String> soldTo = features(result, root, "0SOLD_TO");
		assertTrue(soldTo.containsAll(List.of("0SOLD_TO", "0COUNTRY", "map:[0CUSTOMER]Customer")), soldTo.toString());
		// the cube: key figures, characteristics in their dimensions, the navigation attribute
		TreeSet<String> cube = features(result, root, "ZSALES_C");
		assertTrue(cube.containsAll(List.of("0AMOUNT", "0QUANTITY", "0MATERIAL", "0CUSTOMER", "0CUSTOMER__0COUNTRY", "0CALDAY", "0CURRENCY", "map:[0CUSTOMER]Customer")), cube.toString());
		// the MultiProvider reads from the cube and the DataStore object
		assertTrue(features(result, root, "ZMULTI").containsAll(List.of("0MATERIAL", "0AMOUNT")));
		// the transformation maps the DataSource fields into the cube, the routine on the amount
		TreeSet<String> transformation = features(result, root, "0TRANSFORMATION0SALES00001");
		assertTrue(transformation.contains("map:MATNR"), transformation.toString());
		assertTrue(transformation.stream().anyMatch(s -> s.startsWith("map:NETWR (ROUTINE)") && s.contains("RESULT = SOURCE_FIELDS-netwr * 100.")), transformation.toString());
		// the expert transformation maps every source field to every target field
		TreeSet<String> expert = features(result, root, "0TRANSFORMATION0EXPERT0001");
		assertTrue(expert.containsAll(List.of("map:0MATERIAL", "map:0AMOUNT", "map:0CUSTOMER__0COUNTRY")), expert.toString());
		// the query: the amount from the cube's key figure, the drill-down characteristic, the filter
		TreeSet<String> query = features(result, root, "Q1SALES__________________");
		assertTrue(query.contains("map:[0AMOUNT]Amount"), query.toString());
		assertTrue(query.contains("map:[0CALDAY]Calendar day BT(20240101)"), query.toString());
	}

	@Test
	void importsAgainIncrementally() throws Exception {
		runImport("first", options("100", "true", ""));
		// the DataStore object changes and says so; the cube changes without a new time stamp
		replaceInTable("RSDODSOIOBJ", "ZSALES_O\tA\t0AMOUNT\t5\t\n", "ZSALES_O\tA\t0AMOUNT\t5\t\nZSALES_O\tA\t0QUANTITY\t7\t\n");
		replaceInTable("RSDODSO", "ZSALES_O\tA\tSD\t20240110080000\t20240115103000", "ZSALES_O\tA\tSD\t20240110080000\t20240301090000");
		replaceInTable("RSDCUBEIOBJ", "ZSALES_C\tA\t0QUANTITY\t6\n", "");

		MIRMixManager second = runImport("second", options("100", "true", ""));
		MIRDirectoryStructureModel root = second.loadDirectoryStructure();
		assertTrue(features(second, root, "ZSALES_O").contains("0QUANTITY"));
		// the cube's model comes from the cache of the first run
		assertTrue(features(second, root, "ZSALES_C").contains("0QUANTITY"));

		MIRMixManager full = runImport("full", options("100", "false", ""));
		root = full.loadDirectoryStructure();
		assertFalse(features(full, root, "ZSALES_C").contains("0QUANTITY"));
	}

	@Test
	void writesADumpAndImportsOfflineFromIt() throws Exception {
		File dump = new File(tmp, "dump");
		MIRMixManager online = runImport("online", options("100", "true", dump.getPath()));
		String[] files = dump.list();
		assertNotNull(files);
		assertTrue(List.of(files).stream().anyMatch(f -> f.startsWith("RSDCUBE_")), List.of(files).toString());
		assertTrue(List.of(files).stream().anyMatch(f -> f.startsWith("BAPI_ISET_GETDETAIL_")), List.of(files).toString());
		List<String> onlineTree = tree(online.loadDirectoryStructure());

		// the system is gone: the offline run reads the dump only, and imports everything again
		File moved = new File(tmp, "BWT.gone");
		assertTrue(system.renameTo(moved));
		buffer.clear();
		MIRMixManager offline = runImport("offline", options("100", "false", dump.getPath()));
		MIRDirectoryStructureModel root = offline.loadDirectoryStructure();
		assertEquals("SapBw", root.getName());
		assertEquals(onlineTree, tree(root));
		assertTrue(features(offline, root, "ZSALES_C").contains("0CUSTOMER__0COUNTRY"));
		assertFalse(logged(MBI_SAPBW.STS_CONNECTING.getCode(), null));
	}
}
