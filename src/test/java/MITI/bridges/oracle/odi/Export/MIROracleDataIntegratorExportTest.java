/*
 * Saves a small multi-model with MIRMixManager, runs the ODI export on it into a copy of a test
 * repository file, and checks the result three ways: through a fresh ODI entity manager, through
 * the repository XML itself, and by running the ODI import on the exported mapping. The saved
 * model holds one query mapping, in which two source tables are joined and filtered into a target,
 * and two business rules. Each rule is a transformation task model that carries its definition as
 * a property. setUp gives each test its own repository copy, logger and environment, and options()
 * points every run at that copy. Two more tests check that a wrong work repository makes the
 * export fail and leaves the file unchanged.
 */
package MITI.bridges.oracle.odi.Export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.oracle.odi.Import.MIROracleDataIntegratorImportInterface;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoinType;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

import oracle.odi.core.MasterRepositoryDbInfo;
import oracle.odi.core.OdiInstance;
import oracle.odi.core.OdiInstanceConfig;
import oracle.odi.core.WorkRepositoryDbInfo;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.component.DatastoreComponent;
import oracle.odi.domain.project.OdiUserProcedure;
import oracle.odi.domain.topology.OdiContext;

/**
 * The ODI export run as the program runs it (Interface, JavaBridgeExec, child JVM): a saved
 * multi-model holding a query mapping and a business rule is written into the test repository.
 */
class MIROracleDataIntegratorExportTest
{
	/**
	 * JUnit creates a fresh directory for each test, so each test writes its own repository copy
	 * and model.
	 */
	@TempDir
	File tmp;

	/**
	 * The per-test repository copy that the export writes into and the assertions read back.
	 */
	private File repository;
	private MIRLogger logger;
	private BridgeEnvironment env;

	@BeforeEach
	void setUp() throws Exception
	{
		repository = new File(tmp, "repository.xml");
		// The file is copied so that writes go to the copy rather than the checked-in resource,
		// and each test starts from the same content.
		Files.copy(new File("src/test/resources/odi/repository.xml").toPath(), repository.toPath(), StandardCopyOption.REPLACE_EXISTING);
		logger = MIRLogger.getLogger("MIROracleDataIntegratorExportTest");
		// The logger is stripped of its handlers and given only a BufferedLogEventHandler.
		logger.removeAllHandlers();
		logger.setLocalLevel(0);
		logger.addHandler(new BufferedLogEventHandler());
		// The environment is loaded from the setup under the home directory, which is relative to
		// the working directory.
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
	}

	private MimbOptions options(String workRepository)
	{
		MimbOptions options = new MimbOptions();
		options.addOption("Driver", "oracle.jdbc.OracleDriver", "");
		options.addOption("ODI home", new File("src/test/resources/odi/home").getAbsolutePath(), "");
		// The URL names the per-test copy, which is why reopen() and the XML checks see what the
		// export wrote.
		options.addOption("URL", "jdbc:odi:" + repository.getAbsolutePath(), "");
		options.addOption("Master user", "ODI_MASTER", "");
		options.addOption("Master password", "master", "");
		options.addOption("User", "SUPERVISOR", "");
		options.addOption("Password", "sunopsis", "");
		options.addOption("Work repository", workRepository, "");
		return options;
	}

	/**
	 * A data set with a single attribute, used for the input and the output of a rule.
	 */
	private static MIRConnectionDataSet dataSet(String name, String attributeName)
	{
		MIRConnectionDataSet dataSet = new MIRConnectionDataSet();
		dataSet.setName(name);
		MIRConnectionDataAttribute attribute = new MIRConnectionDataAttribute();
		attribute.setName(attributeName);
		dataSet.addFeature(attribute);
		return dataSet;
	}

	/**
	 * Creates a query table in the package with one query column for each name, in the given
	 * order.
	 */
	private static MIRQueryTable queryTable(MIRConnectionPackage connectionPackage, String name, String... columns)
	{
		MIRQueryTable table = new MIRQueryTable();
		table.setName(name);
		connectionPackage.addNamespaceElement(table);
		for (String column : columns)
		{
			MIRQueryColumn queryColumn = new MIRQueryColumn();
			queryColumn.setName(column);
			table.addFeature(queryColumn);
		}
		return table;
	}

	/**
	 * Records an expression as a feature map of the classifier map, so the destination feature
	 * takes the operation text computed from the sources. The join gets two sources while the
	 * filter and each column get one, and the import later reports these counts.
	 */
	private static void compute(MIRClassifierMap map, MIRFeature destination, String operation, MIRFeature... sources)
	{
		MIRFeatureMap featureMap = new MIRFeatureMap();
		featureMap.setOperation(operation);
		featureMap.addDestinationFeature(destination);
		for (MIRFeature source : sources)
			featureMap.addSourceFeature(source);
		map.addFeatureMap(featureMap);
	}

	/**
	 * Builds a business rule as a transformation task model with one input and one output
	 * attribute and stores the definition XML on it as a property value. It then places the rule
	 * in its own design task content in the folder and saves that content.
	 */
	private void addRule(MIRMixManager manager, MIRFolder folder, String name, String input, String output, String definition) throws MIRException
	{
		MIRTransformationTaskModel rule = new MIRTransformationTaskModel();
		rule.setName(name);
		rule.addInputConnectionDataSet(dataSet("input", input));
		rule.addOutputConnectionDataSet(dataSet("output", output));
		MIRDiDesignTaskContent ruleContent = new MIRDiDesignTaskContent();
		ruleContent.setName(name);
		folder.addFolderContent(ruleContent);
		ruleContent.addModel(rule);
		// The property type is fetched for the element type of the rule under the name
		// __BUSINESS_RULE_DEFINITION__, and then its value is set to the definition on this rule.
		MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(rule, rule.getElementType(), "__BUSINESS_RULE_DEFINITION__", (byte) 2,
			"CUSTOM_RULE_DEFINITION", "", "SQL_VARCHAR", true), definition, rule);
		manager.saveModel(ruleContent);
	}

	/**
	 * A folder "Loads" (the name of the ODI folder) holding a query mapping into SALES_FACT and the
	 * business rules CLEAN_REGION (a spreadsheet rule: COUNTRY "FR" gives "EU", US or CA gives "NA")
	 * and LOCATION_REGION (CITY "Paris" gives "EU").
	 */
	private File saveModel() throws MIRException
	{
		File dir = new File(tmp, "model");
		dir.mkdirs();
		MIRMixManager manager = new MIRMixManager(logger, dir);
		MIRDirectoryStructureModel root = new MIRDirectoryStructureModel();
		root.setName("Rules");
		MIRFolder folder = new MIRFolder();
		folder.setName("Loads");
		root.addFolderContent(folder);

		MIRQueryMapping mapping = new MIRQueryMapping();
		mapping.setName("EXPORT_SALES");
		MIRStoreConnection target = new MIRStoreConnection();
		target.setName("Warehouse");
		target.setSystemType("ORACLE");
		// The mapping is linked both ways: each store connection adds it as a model, and the
		// mapping lists the connection as a destination or a source.
		target.addModel(mapping);
		mapping.addDestinationStoreConnection(target);
		MIRConnectionClassifier targetTable = new MIRConnectionClassifier();
		targetTable.setName("SALES_FACT");
		target.addConnectionClassifier(targetTable);
		MIRConnectionPackage connectionPackage = new MIRConnectionPackage();
		connectionPackage.setName("DWH");
		target.addConnectionPackage(connectionPackage);
		// The target SALES_FACT is also a query table; its columns receive the expressions below,
		// and it owns the join and filter features.
		MIRQueryTable queryTable = queryTable(connectionPackage, "SALES_FACT", "CUST_NAME", "COUNTRY", "TOTAL");

		// its query: CUSTOMERS joined to the ORDERS of positive amount
		MIRStoreConnection source = new MIRStoreConnection();
		source.setName("Sales");
		source.setSystemType("ORACLE");
		source.addModel(mapping);
		mapping.addSourceStoreConnection(source);
		MIRConnectionPackage sales = new MIRConnectionPackage();
		sales.setName("SALES");
		source.addConnectionPackage(sales);
		MIRQueryTable customers = queryTable(sales, "CUSTOMERS", "CUST_ID", "CUST_NAME", "COUNTRY");
		MIRQueryTable orders = queryTable(sales, "ORDERS", "CUST_ID", "AMOUNT");
		MIRSqlQuery query = new MIRSqlQuery();
		query.setName("QueryTransformation");
		mapping.addSqlQuery(query);
		MIRClassifierMap map = new MIRClassifierMap();
		map.addDestinationClassifier(queryTable);
		query.addClassifierMap(map);
		// JOIN1 is an inner join of CUSTOMERS (left) and ORDERS (right); it is a feature of the
		// target table and the top join of the query.
		MIRQueryJoin join = new MIRQueryJoin();
		join.setName("JOIN1");
		join.setJoinType(MIRJoinType.INNER);
		queryTable.addFeature(join);
		join.addLeftQueryTable(customers);
		join.addRightQueryTable(orders);
		query.addTopQueryJoin(join);
		// The filter belongs to the target table but takes ORDERS as its source, and the export
		// names it Filter_ORDERS after that source.
		MIRQueryFilter filter = new MIRQueryFilter();
		filter.setName("Filter");
		queryTable.addFeature(filter);
		orders.addSourceOfQueryFilter(filter);
		compute(map, join, "CUSTOMERS.CUST_ID = ORDERS.CUST_ID", customers.getFeature("CUST_ID"), orders.getFeature("CUST_ID"));
		compute(map, filter, "ORDERS.AMOUNT > 0", orders.getFeature("AMOUNT"));
		compute(map, queryTable.getFeature("CUST_NAME"), "UPPER(CUSTOMERS.CUST_NAME)", customers.getFeature("CUST_NAME"));
		compute(map, queryTable.getFeature("COUNTRY"), "CUSTOMERS.COUNTRY", customers.getFeature("COUNTRY"));
		compute(map, queryTable.getFeature("TOTAL"), "ORDERS.AMOUNT", orders.getFeature("AMOUNT"));
		MIRDiQueryMappingContent mappingContent = new MIRDiQueryMappingContent();
		mappingContent.setName("EXPORT_SALES");
		folder.addFolderContent(mappingContent);
		mappingContent.addModel(mapping);
		manager.saveModel(mappingContent);

		// Worked example for CLEAN_REGION: the eq map becomes if ("FR".equals(COUNTRY)) return
		// "EU", and the in map with US and CA becomes an || of two equals tests returning "NA".
		// The procedure ends with return null for the case where no map matches.
		addRule(manager, folder, "CLEAN_REGION", "COUNTRY", "REGION",
			"<MIRReusableFunction><map><eq input=\"COUNTRY\" val=\"&quot;FR&quot;\"/><expr output=\"REGION\" val=\"&quot;EU&quot;\"/></map>"
			+ "<map><in input=\"COUNTRY\"><val>US</val><val>CA</val></in><expr output=\"REGION\" val=\"&quot;NA&quot;\"/></map></MIRReusableFunction>");
		addRule(manager, folder, "LOCATION_REGION", "CITY", "REGION",
			"<MIRReusableFunction><map><eq input=\"CITY\" val=\"&quot;Paris&quot;\"/><expr output=\"REGION\" val=\"&quot;EU&quot;\"/></map></MIRReusableFunction>");
		// The directory structure is saved after every content it lists.
		manager.saveDirectoryStructure(root);
		return dir;
	}

	private IOdiEntityManager reopen()
	{
		// A new ODI instance on the same file and on work repository WORKREP, so the checks read
		// what the export stored.
		OdiInstance instance = OdiInstance.createInstance(new OdiInstanceConfig(
			new MasterRepositoryDbInfo("jdbc:odi:" + repository.getAbsolutePath(), "oracle.jdbc.OracleDriver", "ODI_MASTER", "master"),
			new WorkRepositoryDbInfo("WORKREP")));
		return instance.createEntityManager();
	}

	@Test
	void exportOfAQueryMappingAndACustomFunction() throws Exception
	{
		// The export reads the saved model directory and writes into the repository copy named in
		// the options.
		new MIROracleDataIntegratorExportInterface().run("OracleDataIntegrator", saveModel(), options("WORKREP"), env, logger);

		IOdiEntityManager em = reopen();
		List<String> procedures = new ArrayList<String>();
		// Each procedure is recorded as its name and the name of its first line.
		for (OdiUserProcedure procedure : em.findAll(OdiUserProcedure.class))
			procedures.add(procedure.getName() + "/" + procedure.getLines().get(0).getName());
		// one procedure a business rule, each with the code of its rule
		assertEquals(List.of("CLEAN_REGION/Excel Custom Functions", "LOCATION_REGION/Excel Custom Functions"), procedures);
		// the procedure is written into the folder Loads (id 110), its command runs the function
		Element procedure = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(repository)
			.getElementsByTagName("OdiUserProcedure").item(0);
		assertEquals("110", procedure.getAttribute("folder"));
		assertEquals("<?\nCLEAN_REGION(COUNTRY)\n{\n"
			+ "\tif (\"FR\".equals(COUNTRY)) return \"EU\";\n"
			+ "\tif ((\"US\".equals(COUNTRY) || \"CA\".equals(COUNTRY))) return \"NA\";\n"
			+ "\treturn null;\n}\n?>",
			((Element) procedure.getElementsByTagName("OdiProcedureLineCmd").item(0)).getAttribute("expression"));
		// The second OdiUserProcedure element in document order is the LOCATION_REGION rule, which
		// has a single map.
		procedure = (Element) procedure.getOwnerDocument().getElementsByTagName("OdiUserProcedure").item(1);
		assertEquals("<?\nLOCATION_REGION(CITY)\n{\n\tif (\"Paris\".equals(CITY)) return \"EU\";\n\treturn null;\n}\n?>",
			((Element) procedure.getElementsByTagName("OdiProcedureLineCmd").item(0)).getAttribute("expression"));
		// the query mapping is a mapping of the folder: the sources, ORDERS filtered, joined into the target
		Mapping mapping = null;
		for (Mapping each : em.findAll(Mapping.class))
			if (each.getName().equals("EXPORT_SALES"))
				mapping = each;
		assertEquals("Loads", mapping.getFolder().getName());
		assertEquals("GLOBAL", ((OdiContext) mapping.getDefaultContext()).getCode());
		List<String> flow = new ArrayList<String>();
		for (MapComponent component : mapping.getAllComponents())
			for (MapConnectorPoint point : component.getDownstreamConnectedPoints())
				flow.add(component.getName() + "->" + point.getOwningComponent().getName());
		// Sorted so that the check does not depend on the order of the components or their points.
		flow.sort(null);
		assertEquals(List.of("CUSTOMERS->JOIN1", "Filter_ORDERS->JOIN1", "JOIN1->SALES_FACT", "ORDERS->Filter_ORDERS"), flow);
		// The first component is expected to be the target datastore, bound to SALES_FACT.
		assertEquals("SALES_FACT", ((DatastoreComponent) mapping.getAllComponents().get(0)).getBoundDataStore().getName());

		// the ODI import reads it back: the join, the filter and the target's expressions
		MimbOptions importOptions = options("WORKREP");
		importOptions.addOption("Context", "Global", "");
		// Content selects the exported mapping as IN_ followed by its internal id, so the import
		// reads the mapping just written.
		importOptions.addOption("Content", "IN_" + mapping.getInternalId(), "");
		File imported = new File(tmp, "imported");
		imported.mkdirs();
		new MIROracleDataIntegratorImportInterface().run("OracleDataIntegrator", imported, importOptions, env, logger);
		MIRMixManager manager = new MIRMixManager(logger, imported);
		List<String> operations = new ArrayList<String>();
		// Of the contents in the imported directory structure, only the one named EXPORT_SALES has
		// its model loaded. Each object collected from that model is read as a feature map and
		// recorded as its destination name, operation and number of sources.
		for (Object content : new ObjectCollector(new short[] { 159 }).collect(manager.loadDirectoryStructure()))
			if (((MIRContent) content).getName().equals("EXPORT_SALES"))
				for (Object map : new ObjectCollector(new short[] { 78 }).collect(manager.loadModel((MIRContent) content)))
					operations.add(((MIRFeatureMap) map).getDestinationFeature().getName() + " = " + ((MIRFeatureMap) map).getOperation()
						+ " (" + ((MIRFeatureMap) map).getSourceFeatureCount() + ")");
		// Sorted by text; the two sources of the join and the renamed filter show that the round
		// trip kept the expressions of the saved model.
		operations.sort(null);
		assertEquals(List.of("COUNTRY = CUSTOMERS.COUNTRY (1)", "CUST_NAME = UPPER(CUSTOMERS.CUST_NAME) (1)", "Filter_ORDERS = ORDERS.AMOUNT > 0 (1)",
			"JOIN1 = CUSTOMERS.CUST_ID = ORDERS.CUST_ID (2)", "TOTAL = ORDERS.AMOUNT (1)"), operations);
	}

	@Test
	void wrongWorkRepositoryIsRefusedAndNothingWritten() throws Exception
	{
		File model = saveModel();
		// before holds the repository text ahead of the run, and the failing run must leave it
		// identical.
		String before = Files.readString(repository.toPath());
		// NOSUCHREP is the wrong work repository, so the run throws MIRException.
		assertThrows(MIRException.class,
			() -> new MIROracleDataIntegratorExportInterface().run("OracleDataIntegrator", model, options("NOSUCHREP"), env, logger));
		assertEquals(before, Files.readString(repository.toPath()));
	}

	@Test
	void failedExportAtDebugLevelIsStillAFailure() throws Exception
	{
		File model = saveModel();
		// The same failure with the logger at DEBUG: the higher level must not turn the failure
		// into a success.
		logger.setLocalLevel(MessageLiteral.DEBUG);
		assertThrows(MIRException.class,
			() -> new MIROracleDataIntegratorExportInterface().run("OracleDataIntegrator", model, options("NOSUCHREP"), env, logger));
	}
}
