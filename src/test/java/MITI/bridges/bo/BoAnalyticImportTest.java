/*
 * Checks the BusinessObjects analytic import against a CMS repository file. options builds the
 * parameters of a run, saveUniverse writes the universe the document's query is based on into the
 * universe directory, and run imports into a fixed directory and returns the model file's
 * location. Results are read from the model file and from the buffered log events, which logged
 * matches by message code. Tests that expect a refusal clear the buffer before each run, so any
 * code found afterwards comes from that run alone.
 */
package MITI.bridges.bo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.bo.analytic.Import.MIRBoAnalyticImportInterface;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBoAnalytic.MBI_BOANLTC;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.util.Iterator;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The BusinessObjects analytic import runs through its Interface in a child JVM, as the program
 * runs it, against the CMS repository file cms-repository.xml.
 */
class BoAnalyticImportTest
{
	@TempDir
	File tmp;

	/**
	 * Collects every log event of every run in a test, so tests can search for message codes. Only
	 * clear empties it.
	 */
	private BufferedLogEventHandler buffer;
	private MIRLogger logger;
	private BridgeEnvironment env;
	/**
	 * Path of the repository resource, passed as the repository name of every run.
	 */
	private String cms;

	@BeforeEach
	void setUp() throws Exception {
		buffer = new BufferedLogEventHandler();
		logger = MIRLogger.getLogger("BoAnalyticImportTest");
		logger.removeAllHandlers();
		logger.addHandler(buffer);
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
		cms = new File(getClass().getResource("cms-repository.xml").toURI()).getPath();
	}

	/**
	 * Sets every parameter each time. The universe directory is the universes folder of the
	 * temporary directory, where saveUniverse writes.
	 */
	private MimbOptions options(String user, String password, String authentication, String documentId) {
		MimbOptions options = new MimbOptions();
		options.addOption(MBI_BOANLTC.BP_REPOSITORY_NAME.getParameterId(), cms, "");
		options.addOption(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), authentication, "");
		options.addOption(MBI_BOANLTC.BP_REPOSITORY_USER_NAME.getParameterId(), user, "");
		options.addOption(MBI_BOANLTC.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password, "");
		options.addOption(MBI_BOANLTC.BP_ANALYTIC_DOCUMENT_ID.getParameterId(), documentId, "");
		options.addOption(MBI_BOANLTC.BP_UNIVERSE_DIRECTORY.getParameterId(), new File(tmp, "universes").getPath(), "");
		return options;
	}

	private File run(MimbOptions options) throws MIRException {
		// All runs of a test share this one run directory.
		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		new MIRBoAnalyticImportInterface().run("BusinessObjectsAnalytic", runDir, options, env, logger);
		// Only the location is returned; the file exists only if the run wrote it.
		return MIRMixManager.getModelFile(runDir);
	}

	private boolean logged(MessageLiteral message) {
		for (LogEvent event : buffer.getEvents()) {
			// Matches on the code alone, so any arguments the message was logged with are ignored.
			if (message.getCode().equals(event.getCode())) {
				return true;
			}
		}
		return false;
	}

	/** The universe UNV_1 as the universe directory keeps it: classes of objects, imported by its OLAP schema. */
	private void saveUniverse() throws MIRException {
		MIRStoreModel universe = new MIRStoreModel();
		universe.setName("Sales universe");
		// The test later expects the store connection created by the import to carry this native
		// id.
		universe.setNativeId("UNV_1");
		MIRDesignPackage classes = new MIRDesignPackage();
		classes.setName("Classes");
		universe.addDesignPackage(classes);
		MIROlapSchema schema = new MIROlapSchema();
		schema.setName("Sales universe");
		universe.addDataPackage(schema);

		MIRDimension geography = new MIRDimension();
		geography.setName("Geography");
		MIRDimensionAttribute region = new MIRDimensionAttribute();
		region.setName("Region");
		region.setDescription("Sales region");
		geography.addFeature(region);
		MIRDimension sales = new MIRDimension();
		sales.setName("Sales");
		MIRMeasure revenue = new MIRMeasure();
		revenue.setName("Revenue");
		sales.addFeature(revenue);
		MIRFilter filters = new MIRFilter();
		filters.setName("Filters");
		MIRCondition thisYear = new MIRCondition();
		thisYear.setName("This year");
		filters.addFeature(thisYear);
		for (MIRDimension dimension : new MIRDimension[] { geography, sales }) {
			// Each class belongs to the Classes package and is also imported into the OLAP schema,
			// so it is reachable both ways.
			dimension.addNamespace(classes);
			schema.addImportedNamespaceElement(dimension);
		}
		filters.addNamespace(classes);
		schema.addImportedNamespaceElement(filters);

		// The universe is stored under its id in the universe directory that options passes.
		File file = new File(tmp, "universes/UNV_1.xml");
		file.getParentFile().mkdirs();
		new MIRMixManager(MIRLogger.getLogger(), file).writeFile(file, universe);
	}

	private static MIRFeature source(MIRFeature destination) {
		// Returns the first source of the map whose destination is the given feature, or null when
		// that map has no source. A feature with no map fails the assertion, which names the
		// feature.
		MIRFeatureMap map = destination.getDestinationOfFeatureMap();
		assertNotNull(map, destination.getName());
		Iterator<MIRFeature> sources = map.getSourceFeatureIterator();
		return sources.hasNext() ? sources.next() : null;
	}

	@Test
	void importOfAnAnalyticDocument() throws Exception {
		saveUniverse();
		File modelFile = run(options("Administrator", "secret", "Enterprise", "4711"));
		assertTrue(logged(MBI_BOANLTC.STS_LOGIN_SUCCESS));

		MIRStoreModel model = (MIRStoreModel) new MIRMixManager(MIRLogger.getLogger(), modelFile).readFile(modelFile);
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(model, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());
		assertEquals("Sales by region", model.getName());

		// the query of the data provider based on the universe: its result objects, then the condition of its filters
		MIRDataSet query = (MIRDataSet) model.getDesignPackage("Report").getNamespaceElement("Query");
		StringBuilder features = new StringBuilder();
		for (Object feature : query.getFeatureByPosition()) {
			MIRFeature f = (MIRFeature) feature;
			// Each feature is written as name(native type data type) with a trailing space. The
			// condition has an empty native type, so it appears as "Condition( SQL_BOOLEAN)".
			features.append(f.getName()).append('(').append(f.getNativeType()).append(' ').append(f.getType().getDataType()).append(") ");
		}
		assertEquals("Region(Dimension SQL_VARCHAR) Order date(Detail SQL_DATE) Revenue(Measure SQL_NUMERIC) Condition( SQL_BOOLEAN) ",
				features.toString());
		assertEquals(1, ((MIRDataAttribute) query.getFeature("Revenue")).getUsage());

		// the objects come from the universe's classes, copied under Universes with its connection
		MIRFeature region = source(query.getFeature("Region"));
		assertTrue(region instanceof MIRDimensionAttribute);
		assertEquals("Sales region", region.getDescription());
		assertEquals("Geography", region.getClassifier().getName());
		assertEquals("Sales universe", region.getClassifier().getNamespace().getName());
		assertEquals("UNV_1", model.getStoreConnection("Sales universe").getNativeId());
		assertTrue(source(query.getFeature("Revenue")) instanceof MIRMeasure);
		// the detail has no object of that name in the universe
		assertEquals(null, source(query.getFeature("Order date")));
		MIRFeature thisYear = source(query.getFeature("Condition"));
		assertTrue(thisYear instanceof MIRCondition);
		// The condition's classifier is the Filters element, not one of the dimensions.
		assertEquals("Filters", thisYear.getClassifier().getName());
	}

	@Test
	void unknownDocumentsAndFailedLogonsAreRefused() throws Exception {
		// not found: no such id, an object that is no analytic document, an instance
		for (String id : new String[] { "9999", "4713", "4712" }) {
			buffer.clear();
			MIRException e = assertThrows(MIRException.class, () -> run(options("Administrator", "secret", "Enterprise", id)));
			// The exception carries only the generic import error; the specific reason is found in
			// the log by its code.
			assertEquals(MBCM.ERR_IMPORT_ERROR.getMessage(), e.getMessage());
			assertTrue(logged(MBI_BOANLTC.ERR_INVALID_DOCUMENT_ID), id);
		}

		buffer.clear();
		// A wrong password is expected to log two codes, the login error and the login failure.
		assertThrows(MIRException.class, () -> run(options("Administrator", "wrong", "Enterprise", "4711")));
		assertTrue(logged(MBI_BOANLTC.ERR_LOGIN_ERROR));
		assertTrue(logged(MBI_BOANLTC.ERR_LOGIN_FAILED));

		buffer.clear();
		// A different user and authentication mode lead to another refusal, an expired password.
		assertThrows(MIRException.class, () -> run(options("analyst", "pw", "LDAP", "4711")));
		assertTrue(logged(MBI_BOANLTC.ERR_EXPIRED_PASSWORD));

		buffer.clear();
		assertThrows(MIRException.class, () -> run(options("Administrator", "secret", "Enterprise", "4714")));
		assertTrue(logged(MBI_BOANLTC.EXCEPTION));
		boolean notOnUniverse = false;
		for (LogEvent event : buffer.getEvents()) {
			// The reason is matched in the event text, not by code. The |= keeps the flag true
			// once any event carries the not-based-on-universe message for Budget sheet.
			notOnUniverse |= event.getText().contains(MBI_BOANLTC.ERR_NOT_BASED_ON_UNIVERSE.getMessage("Budget sheet"));
		}
		assertTrue(notOnUniverse);
	}

	@Test
	void testOfTheConnection() throws Exception {
		// test only logs on, without importing, and its success is likewise seen in the log.
		new MIRBoAnalyticImportInterface().test("BusinessObjectsAnalytic", options("Administrator", "secret", "Enterprise", "4711"), env, logger);
		assertTrue(logged(MBI_BOANLTC.STS_LOGIN_SUCCESS));

		MIRException e = assertThrows(MIRException.class,
				() -> new MIRBoAnalyticImportInterface().test("BusinessObjectsAnalytic", options("Administrator", "wrong", "Enterprise", "4711"), env, logger));
		// A failed test throws the generic test-failed message, with the import class name as its
		// argument.
		assertEquals(MBCM.ERR_BRIDGE_TEST_FAILED.getMessage("MITI.bridges.bo.analytic.Import.MIRBoAnalyticImport"), e.getMessage());
	}
}
