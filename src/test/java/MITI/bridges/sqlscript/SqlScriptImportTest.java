/*
 * Runs the SQL script import on a four-statement script and checks the column lineage it derives.
 * The tables the script reads are described either by a model file built in the test or by a
 * database created on the local PostgreSQL server and dropped afterwards. Both routes must yield
 * the same mappings, checked by assertStatementLineage. run() executes the bridge and loads each
 * content of the script's folder as a MIRQueryMapping keyed by name. featureMap, sources and
 * source then pick single feature maps and their source columns out of those mappings. A third
 * test reads the position of a parse error from the log.
 */
package MITI.bridges.sqlscript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.sqlscript.Import.MIRSqlScriptImportInterface;
import MITI.messages.MIRExpression.MEXP;
import MITI.messages.MIRSqlScript.MBI_SQLSCRIPT;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SQL script import run through its Interface and a child JVM, against a database model
 * given as a saved model file or read over JDBC from the local PostgreSQL.
 */
class SqlScriptImportTest
{
	/**
	 * Four statements: the CREATE TABLE yields no mapping, so the contents are Statements 2 to 4
	 * of 4 (the INSERT ... SELECT with a SUM, the UPDATE and the view).
	 */
	private static final String SCRIPT = "CREATE TABLE sales.summary (region VARCHAR(20), total DECIMAL(12,2));\n\n"
			+ "INSERT INTO sales.summary (region, total)\n"
			+ "SELECT o.region, SUM(o.amount * o.qty) FROM sales.orders o GROUP BY o.region;\n\n"
			+ "UPDATE sales.summary SET total = total * 2 WHERE region = 'EU';\n\n"
			+ "CREATE VIEW sales.big_orders AS SELECT id, amount FROM sales.orders WHERE amount > 100;\n";

	@TempDir
	File tmp;

	private BufferedLogEventHandler buffer;
	private MIRLogger logger;
	private BridgeEnvironment env;

	@BeforeEach
	void setUp() {
		buffer = new BufferedLogEventHandler();
		logger = MIRLogger.getLogger("SqlScriptImportTest");
		logger.removeAllHandlers();
		logger.addHandler(buffer);
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
	}

	/**
	 * The file name matters: run() looks up the result folder named after it.
	 */
	private File script(String text) throws Exception {
		File file = new File(tmp, "load_sales.sql");
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/**
	 * Adds the option under the parameter's id with an empty third argument, as the other option
	 * calls do.
	 */
	private static void add(MimbOptions options, MITI.util.text.ParameterLiteral parameter, String value) {
		options.addOption(parameter.getParameterId(), value, "");
	}

	/** Runs the import and gives the statement mappings by content name. */
	private Map<String, MIRQueryMapping> run(MimbOptions options) throws Exception {
		// The directory is fixed, so run() may be called only once per test.
		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		assertTrue(new MIRSqlScriptImportInterface().run("SqlScript", runDir, options, env, logger));
		MIRMixManager manager = new MIRMixManager(logger, runDir);
		MIRDirectoryStructureModel root = manager.loadDirectoryStructure();
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(root, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());
		// The import puts the script's contents into a folder named after the script file.
		MIRFolder folder = (MIRFolder) root.getFolderContent("load_sales.sql");
		assertNotNull(folder);
		// A TreeMap keeps the names sorted, which fixes the key order that assertStatementLineage
		// compares as text.
		Map<String, MIRQueryMapping> result = new TreeMap<String, MIRQueryMapping>();
		for (MIRFolderContent content : folder.getFolderContents()) {
			// Every content of the folder is cast to a query mapping content, so any other kind of
			// content fails here with a ClassCastException.
			result.put(content.getName(), (MIRQueryMapping) manager.loadModel((MIRDiQueryMappingContent) content));
		}
		return result;
	}

	/** The feature map of a destination column, searched in every query of the mapping. */
	private static MIRFeatureMap featureMap(MIRQueryMapping mapping, String table, String column) {
		List<MIRSqlQuery> queries = new ArrayList<MIRSqlQuery>();
		queries.add(mapping.getSqlQuery());
		for (int i = 0; i < queries.size(); i++) {
			queries.addAll(queries.get(i).getSubSqlQueries());
			for (MIRClassifierMap cm : queries.get(i).getClassifierMaps()) {
				for (MIRFeatureMap fm : cm.getFeatureMaps()) {
					MIRFeature destination = fm.getDestinationFeature();
					if (destination != null && destination.getName().equals(column) && destination.getClassifier().getName().equals(table)) {
						return fm;
					}
				}
			}
		}
		throw new AssertionError("no feature map of " + table + "." + column);
	}

	private static TreeSet<String> sources(MIRFeatureMap fm) {
		// A sorted set, so its text is ordered by name, as in "[amount, qty]".
		TreeSet<String> names = new TreeSet<String>();
		for (MIRFeature feature : fm.getSourceFeatures()) {
			names.add(feature.getName());
		}
		return names;
	}

	/**
	 * Matches the name exactly, case included, and throws AssertionError when no source feature
	 * has it.
	 */
	private static MIRFeature source(MIRFeatureMap fm, String name) {
		for (MIRFeature feature : fm.getSourceFeatures()) {
			if (feature.getName().equals(name)) {
				return feature;
			}
		}
		throw new AssertionError("no source " + name);
	}

	/** One mapping per statement that moves data (CREATE TABLE gives none), with column lineage. */
	private static void assertStatementLineage(Map<String, MIRQueryMapping> mappings) {
		// The sorted keys confirm there is no mapping for Statement 1, the CREATE TABLE.
		assertEquals("[Statement 2 of 4, Statement 3 of 4, Statement 4 of 4]", mappings.keySet().toString());

		MIRQueryMapping insert = mappings.get("Statement 2 of 4");
		MIRFeatureMap total = featureMap(insert, "summary", "total");
		// the inserted total comes from the SUM column of the SELECT, which reads amount and qty
		MIRFeatureMap sum = featureMap(insert, source(total, "__output").getClassifier().getName(), "__output");
		assertEquals("[amount, qty]", sources(sum).toString());
		assertEquals("SUM(o.amount * o.qty)", sum.getOperation());
		assertEquals("[region]", sources(featureMap(insert, "summary", "region")).toString());

		MIRFeatureMap update = featureMap(mappings.get("Statement 3 of 4"), "summary", "total");
		assertEquals("[total]", sources(update).toString());
		assertEquals("total * 2", update.getOperation());

		// The view's column is found under the classifier named "output", and its source is traced
		// back to the orders table.
		MIRFeatureMap view = featureMap(mappings.get("Statement 4 of 4"), "output", "amount");
		assertEquals("[amount]", sources(view).toString());
		assertEquals("orders", source(view, "amount").getClassifier().getName());
	}

	@Test
	void scriptAgainstASavedDatabaseModel() throws Exception {
		MIRStoreModel db = new MIRStoreModel();
		db.setName("Sales DB");
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.setName("SALES");
		db.addDataPackage(schema);
		MIRClass orders = new MIRClass();
		orders.setName("ORDERS");
		schema.addNamespaceElement(orders);
		// Each row gives name, native type, length and scale; AMOUNT becomes a type named
		// NUMBER_12 with length 12 and scale 2, which the test reads back at the end.
		String[][] columns = { { "ID", "NUMBER", "10", "0" }, { "REGION", "VARCHAR2", "20", "0" }, { "AMOUNT", "NUMBER", "12", "2" }, { "QTY", "NUMBER", "5", "0" } };
		for (String[] column : columns) {
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(column[0]);
			orders.addFeature(attribute);
			MIRDerivedType type = new MIRDerivedType();
			type.setName(column[1] + "_" + column[2]);
			type.setNativeDataType(column[1]);
			type.setLength(Integer.parseInt(column[2]));
			type.setScale(Integer.parseInt(column[3]));
			// The type is added to the model and to the attribute, so it is stored in the file and
			// reachable from the column.
			db.addType(type);
			attribute.addType(type);
		}
		File xmi = new File(tmp, "sales.xmi");
		// The model is saved to a file, and the bridge reads it through BP_DB_XMI_FILE_PATH.
		new MIRMixManager(logger, xmi).writeFile(xmi, db);

		MimbOptions options = new MimbOptions();
		add(options, MBI_SQLSCRIPT.BP_SCRIPT_FILE_PATH, script(SCRIPT).getPath());
		add(options, MBI_SQLSCRIPT.BP_LANGUAGE, MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_ORACLE.getId());
		add(options, MBI_SQLSCRIPT.BP_DB_XMI_FILE_PATH, xmi.getPath());
		Map<String, MIRQueryMapping> mappings = run(options);
		assertStatementLineage(mappings);

		// the column types come from the database model (names match without regard to case)
		MIRFeatureMap view = featureMap(mappings.get("Statement 4 of 4"), "output", "amount");
		MIRType type = source(view, "amount").getType();
		assertEquals("NUMBER", type.getNativeDataType());
		assertEquals(12, type.getLength());
		assertEquals(2, type.getScale());
	}

	@Test
	void scriptAgainstASchemaReadOverJdbc() throws Exception {
		// The process id makes the database name unique to this test JVM, so two concurrent runs
		// on one server do not share a database.
		String database = "sqlscript_test_" + ProcessHandle.current().pid();
		String url = "jdbc:postgresql://127.0.0.1:5432/";
		// Connects to the postgres database, because PostgreSQL neither creates nor drops a
		// database from a connection to that same database; the DROP clears one left behind by an
		// earlier aborted run.
		try (Connection c = DriverManager.getConnection(url + "postgres", "postgres", ""); Statement s = c.createStatement()) {
			s.execute("DROP DATABASE IF EXISTS " + database);
			s.execute("CREATE DATABASE " + database);
		}
		try {
			// A second connection, into the new database, creates the schema and the table the
			// script reads.
			try (Connection c = DriverManager.getConnection(url + database, "postgres", ""); Statement s = c.createStatement()) {
				s.execute("CREATE SCHEMA sales");
				s.execute("CREATE TABLE sales.orders (id integer, region varchar(20), amount numeric(12,2), qty smallint)");
			}
			MimbOptions options = new MimbOptions();
			add(options, MBI_SQLSCRIPT.BP_SCRIPT_FILE_PATH, script(SCRIPT).getPath());
			add(options, MBI_SQLSCRIPT.BP_LANGUAGE, MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_SQLSERVER.getId());
			add(options, MBI_SQLSCRIPT.BP_DRIVER_CLASS, "org.postgresql.Driver");
			add(options, MBI_SQLSCRIPT.BP_URL_JDBC, url + database);
			add(options, MBI_SQLSCRIPT.BP_USER, "postgres");
			add(options, MBI_SQLSCRIPT.BP_SCHEMA_GENERIC, "sales");
			Map<String, MIRQueryMapping> mappings = run(options);
			assertStatementLineage(mappings);

			MIRFeatureMap view = featureMap(mappings.get("Statement 4 of 4"), "output", "amount");
			MIRType type = source(view, "amount").getType();
			// The native type is the name the server reports for numeric(12,2), lower case, and
			// its length and scale come from the declared 12 and 2.
			assertEquals("numeric", type.getNativeDataType());
			assertEquals(12, type.getLength());
			assertEquals(2, type.getScale());
		}
		finally {
			// Drops the database even when an assertion above failed.
			try (Connection c = DriverManager.getConnection(url + "postgres", "postgres", ""); Statement s = c.createStatement()) {
				s.execute("DROP DATABASE IF EXISTS " + database);
			}
		}
	}

	@Test
	void scriptThatDoesNotParseIsReportedWithItsPosition() throws Exception {
		MimbOptions options = new MimbOptions();
		// The first statement is valid; the second has no value after "=".
		add(options, MBI_SQLSCRIPT.BP_SCRIPT_FILE_PATH, script("INSERT INTO t (a) SELECT x FROM s;\nUPDATE t SET a = WHERE b = 1;\n").getPath());
		add(options, MBI_SQLSCRIPT.BP_LANGUAGE, MBI_SQLSCRIPT.BP_LANGUAGE_ENUM_ORACLE.getId());
		// A script that fails to parse still makes run() succeed, but with no mapping contents at
		// all.
		assertTrue(run(options).isEmpty());
		String error = null;
		// Keeps the text of the last parse error logged.
		for (LogEvent event : buffer.getEvents()) {
			if (MEXP.ERR_PARSING_FAILED.getCode().equals(event.getCode())) {
				error = event.getText();
			}
		}
		assertNotNull(error);
		// line 2, column 18: the WHERE where a value is due
		assertTrue(error.contains("(2,18"), error);
	}
}
