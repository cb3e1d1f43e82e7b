/*
 * Integration tests that build throwaway databases on local PostgreSQL and MariaDB servers, then
 * drive the PostgreSQL, Greenplum and generic JDBC import bridge interfaces through test, browse
 * and run, and check the models those calls write. createDatabases runs once before all tests and
 * dropDatabases once after; setUp gives each test a fresh logger and environment. options turns an
 * interface's declared parameters into a MimbOptions with defaults, postgres and generic lay
 * connection values on top, and run and browse write into fresh directories under the temp folder,
 * parse the result and validate it. assertSales holds the expectations shared by every import of
 * the PostgreSQL sales schema.
 */
package MITI.bridges.jdbc4.Import.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.jdbc4.Import.database.greenplum.GreenplumImportBridgeInterface;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcImportBridgeInterface;
import MITI.bridges.jdbc4.Import.database.postgresql.PostgreSqlImportBridge;
import MITI.bridges.jdbc4.Import.database.postgresql.PostgreSqlImportBridgeInterface;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.messages.MIRJdbc4.MBI_JDBC4_GREENPLUM;
import MITI.messages.MIRJdbc4.MBI_JDBC4_POSTGRESQL;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRTrigger;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Iterator;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The JDBC import bridges run as the program runs them (Interface, JavaBridgeExec, child JVM)
 * against the local PostgreSQL and MariaDB, on databases made for the test.
 */
class JdbcBridgesTest
{
	/**
	 * Carries no database name; callers append "postgres" for server-level statements or PG_DB for
	 * the test database.
	 */
	private static final String PG_URL = "jdbc:postgresql://127.0.0.1:5432/";
	private static final String PG_DB = "mimb_test_jdbc";
	/**
	 * No database in the URL, so statements and the generic bridge see the whole server and must
	 * qualify names with a database.
	 */
	private static final String MARIADB_URL = "jdbc:mariadb://127.0.0.1:3306/";
	/**
	 * Two databases let the MariaDB test show that a catalog value selects one database and leaves
	 * the other out.
	 */
	private static final String MARIADB_A = "mimb_test_jdbc_a";
	private static final String MARIADB_B = "mimb_test_jdbc_b";

	/**
	 * JUnit supplies a new directory for each test; run and browse make a subdirectory per call
	 * inside it.
	 */
	@TempDir
	File tmp;

	private MIRLogger logger;
	private BridgeEnvironment env;

	/**
	 * Uses the given user with an empty password and runs the statements in order on one
	 * Statement; the first failing statement throws and the rest are skipped, and
	 * try-with-resources closes the statement and connection either way.
	 */
	private static void execute(String url, String user, String... statements) throws Exception
	{
		try (Connection connection = DriverManager.getConnection(url, user, "");
			Statement statement = connection.createStatement())
		{
			for (String sql : statements)
			{
				statement.execute(sql);
			}
		}
	}

	@BeforeAll
	static void createDatabases() throws Exception
	{
		// Loads both driver classes so DriverManager can resolve the jdbc:postgresql and
		// jdbc:mariadb URLs used below.
		Class.forName("org.postgresql.Driver");
		Class.forName("org.mariadb.jdbc.Driver");
		// Clears anything left by an earlier aborted run, since CREATE DATABASE fails when the
		// database already exists.
		dropDatabases();
		// CREATE DATABASE cannot run inside the database it creates, so this connects to the
		// maintenance database "postgres".
		execute(PG_URL + "postgres", "postgres", "CREATE DATABASE " + PG_DB);
		// Statements run in order, so each referenced object exists first: the customer key before
		// the orders foreign key, sales.touch before both triggers, and the UNIQUE supplier.label
		// before quote's named foreign key onto that non-primary column.
		execute(PG_URL + PG_DB, "postgres",
				"CREATE SCHEMA sales",
				"CREATE SCHEMA hr",
				"CREATE TABLE sales.customer (id integer PRIMARY KEY, name varchar(40) NOT NULL, city varchar(30))",
				"CREATE TABLE sales.orders (id integer PRIMARY KEY, customer_id integer NOT NULL"
						+ " REFERENCES sales.customer(id) ON DELETE CASCADE, amount numeric(10,2))",
				"CREATE INDEX orders_customer_idx ON sales.orders(customer_id)",
				"CREATE VIEW sales.big_orders AS SELECT id, amount FROM sales.orders WHERE amount > 100",
				"CREATE SEQUENCE sales.order_seq START 100 INCREMENT 5",
				"CREATE PROCEDURE sales.close_order(o integer) LANGUAGE sql AS $$ UPDATE sales.orders SET amount = 0 WHERE id = o $$",
				"CREATE FUNCTION sales.touch() RETURNS trigger AS $$ BEGIN RETURN NEW; END $$ LANGUAGE plpgsql",
				"CREATE TRIGGER orders_touch BEFORE INSERT OR UPDATE ON sales.orders FOR EACH ROW EXECUTE FUNCTION sales.touch()",
				"CREATE TRIGGER orders_audit AFTER DELETE ON sales.orders FOR EACH ROW EXECUTE FUNCTION sales.touch()",
				"CREATE TABLE sales.supplier (supplier_no integer PRIMARY KEY, label varchar(20) UNIQUE)",
				"CREATE TABLE sales.quote (id integer PRIMARY KEY, supplier_label varchar(20)"
						+ " CONSTRAINT quote_supplier_label_fk REFERENCES sales.supplier(label))",
				"CREATE TABLE hr.employee (id integer PRIMARY KEY, name varchar(40))");
		// Names are qualified with the database because the URL has none; database A gets tables,
		// a key, an index, a view, a sequence, a procedure and a trigger, while B holds only
		// employee.
		execute(MARIADB_URL, "root",
				"CREATE DATABASE " + MARIADB_A,
				"CREATE DATABASE " + MARIADB_B,
				"CREATE TABLE " + MARIADB_A + ".customer (id INT PRIMARY KEY, name VARCHAR(40) NOT NULL) ENGINE=InnoDB",
				"CREATE TABLE " + MARIADB_A + ".orders (id INT PRIMARY KEY, customer_id INT NOT NULL, amount DECIMAL(10,2),"
						+ " INDEX orders_customer_idx (customer_id),"
						+ " CONSTRAINT fk_orders_customer FOREIGN KEY (customer_id) REFERENCES " + MARIADB_A + ".customer(id)) ENGINE=InnoDB",
				"CREATE VIEW " + MARIADB_A + ".big_orders AS SELECT id, amount FROM " + MARIADB_A + ".orders WHERE amount > 100",
				"CREATE SEQUENCE " + MARIADB_A + ".order_seq START WITH 100",
				"CREATE PROCEDURE " + MARIADB_A + ".close_order(IN o INT) UPDATE " + MARIADB_A + ".orders SET amount = 0 WHERE id = o",
				"CREATE TRIGGER " + MARIADB_A + ".orders_touch BEFORE INSERT ON " + MARIADB_A + ".orders FOR EACH ROW SET NEW.amount = NEW.amount",
				"CREATE TABLE " + MARIADB_B + ".employee (id INT PRIMARY KEY, name VARCHAR(40))");
	}

	@AfterAll
	static void dropDatabases() throws Exception
	{
		// IF EXISTS lets this also run from createDatabases when nothing exists yet; WITH (FORCE)
		// ends sessions still connected to the database so the drop does not fail on them.
		execute(PG_URL + "postgres", "postgres", "DROP DATABASE IF EXISTS " + PG_DB + " WITH (FORCE)");
		execute(MARIADB_URL, "root", "DROP DATABASE IF EXISTS " + MARIADB_A, "DROP DATABASE IF EXISTS " + MARIADB_B);
	}

	@BeforeEach
	void setUp()
	{
		logger = MIRLogger.getLogger("JdbcBridgesTest");
		// The File "home" is relative, so MIRSetup loads from a home directory under the JVM's
		// working directory.
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
	}

	/** The path of a driver jar on this JVM's class path. */
	private static String driverJar(String name)
	{
		// Splits the class path on the platform separator and returns the first entry whose file
		// name starts with the prefix, so "postgresql-" matches a jar named
		// postgresql-<version>.jar.
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
		{
			if (new File(entry).getName().startsWith(name))
			{
				return entry;
			}
		}
		// Fails fast when the driver jar is missing rather than handing the bridge an empty driver
		// location.
		throw new IllegalStateException(name + " is not on the class path");
	}

	/** The Interface's parameters with their defaults, then the given values. */
	private static MimbOptions options(BridgeInterface bridge, String... nameValues) throws MIRException
	{
		// nameValues is a flat name, value, name, value sequence; names that match no declared
		// parameter are dropped, and with no break in the inner loop the last pair for a name
		// wins, so ("A","x","A","y") sets A to y.
		MimbOptions options = new MimbOptions();
		for (Iterator<Parameter> i = bridge.getParameters().iterator(); i.hasNext();)
		{
			Parameter parameter = i.next();
			String value = parameter.getDefaultValue();
			for (int n = 0; n < nameValues.length; n += 2)
			{
				if (nameValues[n].equals(parameter.getName()))
				{
					value = nameValues[n + 1];
				}
			}
			options.addOption(parameter.getName(), value, "");
		}
		return options;
	}

	/**
	 * A null password means the postgres superuser with an empty password; any non-null password
	 * switches to a user that does not exist, which the login tests rely on.
	 */
	private MimbOptions postgres(BridgeInterface bridge, String schema, String password) throws MIRException
	{
		return postgres(bridge, schema, password, "");
	}

	/**
	 * tables is the table filter, empty for all tables; the driver jar comes from the test class
	 * path, and indexes are turned on so assertSales can find orders_customer_idx.
	 */
	private MimbOptions postgres(BridgeInterface bridge, String schema, String password, String tables) throws MIRException
	{
		return options(bridge,
				MBI_JDBC4_POSTGRESQL.BP_POSTGRESQL_TABLES.getParameterId(), tables,
				MBI_JDBC4_POSTGRESQL.BP_DRIVER_LOCATION.getParameterId(), driverJar("postgresql-"),
				MBI_JDBC4_POSTGRESQL.BP_HOST.getParameterId(), "127.0.0.1",
				MBI_JDBC4_POSTGRESQL.BP_PORT.getParameterId(), "5432",
				MBI_JDBC4_POSTGRESQL.BP_DATABASE.getParameterId(), PG_DB,
				MBI_JDBC4_POSTGRESQL.BP_USER.getParameterId(), password == null ? "postgres" : "mimb_no_such_user",
				MBI_JDBC4_POSTGRESQL.BP_PASSWORD.getParameterId(), password == null ? "" : password,
				MBI_JDBC4_POSTGRESQL.BP_SCHEMA.getParameterId(), schema,
				MBI_JDBC4_POSTGRESQL.BP_POSTGRESQL_IMPORT_INDEXES.getParameterId(), "true",
				MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE.getParameterId(), "Signature");
	}

	private MIRStoreModel run(BridgeInterface bridge, String name, MimbOptions options) throws Exception
	{
		// System.nanoTime keeps directories apart when a test runs the same bridge several times.
		File dir = new File(tmp, "run" + System.nanoTime());
		dir.mkdirs();
		// run must report success; a bridge failure instead surfaces as the MIRException that some
		// tests expect.
		assertTrue(bridge.run(name, dir, options, env, logger));
		File file = MIRMixManager.getModelFile(dir);
		// The cast assumes a run writes a store model; anything else fails here with a
		// ClassCastException.
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager(MIRLogger.getLogger(), file).readFile(file);
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(model, MIRValidationLevel.BASIC, false, logger);
		return model;
	}

	private MIRDirectoryStructureModel browse(BridgeInterface bridge, String name, String id, MimbOptions options) throws Exception
	{
		// browse receives the file path itself, and id names the parameter whose choices it lists,
		// such as the schema or catalog parameter.
		File file = new File(tmp, "browse" + System.nanoTime() + "/model.xml");
		assertTrue(bridge.browse(name, file, id, options, env, logger));
		MIRModel model = new MIRMixManager(MIRLogger.getLogger(), file).readFile(file);
		// the program validates a browse result as one
		MIRValidation.validateModel(model, MIRValidationLevel.BROWSE, false, logger);
		// The cast comes after validation, so a browse result that is not a directory structure
		// fails as a ClassCastException.
		return (MIRDirectoryStructureModel) model;
	}

	private static MIRClass table(MIRStoreModel model, String schema, String name)
	{
		// Asserting the package first, with the schema as message, separates a missing schema from
		// a missing table; callers use assertNull on the returned table to show it was filtered
		// out.
		MIRDesignPackage pkg = model.getDesignPackage(schema);
		assertNotNull(pkg, schema);
		return (MIRClass) pkg.getNamespaceElement(name);
	}

	/** Tables, columns, keys, the foreign key, the index and the view of the sales schema. */
	private static void assertSales(MIRStoreModel model)
	{
		MIRClass customer = table(model, "sales", "customer");
		MIRClass orders = table(model, "sales", "orders");
		assertNotNull(customer);
		MIRAttribute name = (MIRAttribute) customer.getFeature("name");
		// customer.name was declared NOT NULL, so the attribute must not be optional, and
		// varchar(40) must come through as length 40.
		assertTrue(!name.getOptional());
		assertEquals(40, ((MITI.sdk.MIRConcreteType) name.getType()).getLength());
		assertEquals("SQL_VARCHAR", ((MITI.sdk.MIRConcreteType) name.getType()).getDataType());
		assertNotNull(customer.getPrimaryCandidateKey().getAttribute("id"));
		// orders_customer_id_fkey is the name PostgreSQL gives an unnamed REFERENCES constraint,
		// built as table_column_fkey.
		MIRForeignKey fk = (MIRForeignKey) orders.getKey("orders_customer_id_fkey");
		assertNotNull(fk);
		// Reference equality: the foreign key must point at the very key object of customer, not a
		// copy.
		assertTrue(fk.getCandidateKey() == customer.getPrimaryCandidateKey());
		assertNotNull(fk.getAttribute("customer_id"));
		// a foreign key onto a UNIQUE column, which is no loaded key, references no key
		assertNull(table(model, "sales", "quote").getKey("quote_supplier_label_fk"));
		assertNotNull(table(model, "sales", "supplier").getPrimaryCandidateKey());
		MIRIndex index = orders.getIndex("orders_customer_idx");
		assertNotNull(index);
		// The index was created on customer_id alone, hence one member.
		assertEquals(1, index.getIndexMemberCount());
		MIRSQLViewEntity view = (MIRSQLViewEntity) model.getDesignPackage("sales").getNamespaceElement("big_orders");
		assertNotNull(view.getFeature("amount"));
	}

	@Test
	void postgreSqlTestBrowseAndImportOfOneThenTwoSchemas() throws Exception
	{
		PostgreSqlImportBridgeInterface bridge = new PostgreSqlImportBridgeInterface();
		// An empty schema value is enough for the connection test.
		assertTrue(bridge.test("JdbcPostgreSql", postgres(bridge, "", null), env, logger));

		// Schemas come back as folders, so both sales and hr must be listed.
		MIRDirectoryStructureModel schemas = browse(bridge, "JdbcPostgreSql", MBI_JDBC4_POSTGRESQL.BP_SCHEMA.getParameterId(), postgres(bridge, "", null));
		assertNotNull(schemas.getFolderContent("sales"));
		assertNotNull(schemas.getFolderContent("hr"));

		MIRStoreModel one = run(bridge, "JdbcPostgreSql", postgres(bridge, "sales", null));
		// The model takes the database's name, not the schema's.
		assertEquals(PG_DB, one.getName());
		assertEquals("POSTGRESQL", one.getSystemType());
		assertSales(one);
		assertNull(one.getDesignPackage("hr"));
		MIRDesignPackage sales = one.getDesignPackage("sales");
		assertNotNull(((MIRSQLViewEntity) sales.getNamespaceElement("big_orders")).getViewStatement());
		MITI.sdk.MIRSequence sequence = (MITI.sdk.MIRSequence) MIRTypeLib.getType(one, "order_seq", (short) 153);
		// Start and increment come from CREATE SEQUENCE sales.order_seq START 100 INCREMENT 5.
		assertEquals("100", sequence.getIdentity().getStartValue());
		assertEquals("5", sequence.getIdentity().getIncrementValue());
		assertTrue(sales.getNamespaceElement("close_order") instanceof MIRStoredProcedure);
		MIRTrigger trigger = (MIRTrigger) table(one, "sales", "orders").getOperation("orders_touch");
		// orders_touch fires BEFORE INSERT OR UPDATE, so insert and update are set and delete is
		// not.
		assertTrue(trigger.getFireOnInsert() && trigger.getFireOnUpdate() && !trigger.getFireOnDelete());

		// A semicolon-separated schema list selects both schemas in one run.
		MIRStoreModel two = run(bridge, "JdbcPostgreSql", postgres(bridge, "sales; hr", null));
		assertSales(two);
		assertNotNull(table(two, "hr", "employee"));
	}

	@Test
	void postgreSqlBrowseClosesItsConnection() throws Exception
	{
		// Calls the bridge class in this JVM instead of through the interface, so a connection
		// browse left open would still show on the server below.
		BridgeOptions options = new BridgeOptions();
		options.setValue(MBI_JDBC4_POSTGRESQL.BP_HOST.getParameterId(), "127.0.0.1");
		options.setValue(MBI_JDBC4_POSTGRESQL.BP_PORT.getParameterId(), "5432");
		options.setValue(MBI_JDBC4_POSTGRESQL.BP_DATABASE.getParameterId(), PG_DB);
		options.setValue(MBI_JDBC4_POSTGRESQL.BP_USER.getParameterId(), "postgres");
		options.setValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE.getParameterId(), "Signature");
		new PostgreSqlImportBridge().browse(MBI_JDBC4_POSTGRESQL.BP_SCHEMA.getParameterId(), options);
		// Connects to the "postgres" database so this check's own session is not counted under
		// PG_DB.
		try (Connection connection = DriverManager.getConnection(PG_URL + "postgres", "postgres", "");
			PreparedStatement statement = connection.prepareStatement("SELECT count(*) FROM pg_stat_activity WHERE datname = ?"))
		{
			statement.setString(1, PG_DB);
			// the server process of a closed connection may take a moment to leave the list
			int open = 1;
			for (int wait = 0; open > 0 && wait < 50; wait++)
			{
				Thread.sleep(wait == 0 ? 0 : 100);
				ResultSet rows = statement.executeQuery();
				assertTrue(rows.next());
				open = rows.getInt(1);
			}
			assertEquals(0, open);
		}
	}

	@Test
	void postgreSqlProcedureCodeAndTriggers() throws Exception
	{
		PostgreSqlImportBridgeInterface bridge = new PostgreSqlImportBridgeInterface();
		MimbOptions options = postgres(bridge, "sales", null);
		// Asks for procedure code as well as the signature so the body reaches the procedure's
		// semantics.
		options.addOption(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE.getParameterId(), "Signature and code", "");
		MIRStoreModel model = run(bridge, "JdbcPostgreSql", options);
		MIRStoredProcedure procedure = (MIRStoredProcedure) model.getDesignPackage("sales").getNamespaceElement("close_order");
		// The body checked here is the UPDATE text from CREATE PROCEDURE sales.close_order in
		// createDatabases.
		assertTrue(procedure.getSemantics().contains("UPDATE sales.orders"), procedure.getSemantics());
		// an AFTER ... FOR EACH ROW trigger is a row trigger (type 0); the foreign key's internal
		// triggers are no user triggers
		assertEquals(0, ((MIRTrigger) table(model, "sales", "orders").getOperation("orders_audit")).getTriggerType());
		assertEquals(0, table(model, "sales", "customer").getOperationCount());
	}

	@Test
	void postgreSqlSchemaFilterAndRefusedLogin() throws Exception
	{
		PostgreSqlImportBridgeInterface bridge = new PostgreSqlImportBridgeInterface();
		// "NOT sales" keeps every schema except sales, so hr.employee comes in and no sales
		// package is made.
		MIRStoreModel model = run(bridge, "JdbcPostgreSql", postgres(bridge, "NOT sales", null));
		assertNotNull(table(model, "hr", "employee"));
		assertNull(model.getDesignPackage("sales"));
		// The pattern s% matches sales but not hr.
		assertNotNull(table(run(bridge, "JdbcPostgreSql", postgres(bridge, "s%", null)), "sales", "orders"));
		// only declared parameters get a value, as in the program
		model = run(bridge, "JdbcPostgreSql", postgres(bridge, "sales", null, "cust%"));
		assertNotNull(table(model, "sales", "customer"));
		assertNull(table(model, "sales", "orders"));

		// No schema matches zz%, so the run throws with the bad-schema-filter message built from
		// the filter text.
		MIRException e = assertThrows(MIRException.class,
				() -> run(bridge, "JdbcPostgreSql", postgres(bridge, "zz%", null)));
		assertEquals(MBI_JDBC4.ERR_BAD_SCHEMA_FILTER.getMessage("zz%"), e.getMessage());

		// the local server trusts every password, so an unknown user stands for a refused login
		e = assertThrows(MIRException.class, () -> bridge.test("JdbcPostgreSql", postgres(bridge, "", "secret"), env, logger));
		
		// The refused login's message must name the user it tried.
		assertTrue(e.getMessage().contains("mimb_no_such_user"), e.getMessage());
	}

	@Test
	void greenplumOnPostgreSql() throws Exception
	{
		GreenplumImportBridgeInterface bridge = new GreenplumImportBridgeInterface();
		// Flat name, value pairs fed to options; this interface uses the plain procedure-details
		// parameter, unlike the postgres helper.
		String[] values = {
				MBI_JDBC4_GREENPLUM.BP_DRIVER_LOCATION.getParameterId(), driverJar("postgresql-"),
				MBI_JDBC4_GREENPLUM.BP_HOST.getParameterId(), "127.0.0.1",
				MBI_JDBC4_GREENPLUM.BP_PORT.getParameterId(), "5432",
				MBI_JDBC4_GREENPLUM.BP_DATABASE.getParameterId(), PG_DB,
				MBI_JDBC4_GREENPLUM.BP_USER.getParameterId(), "postgres",
				MBI_JDBC4_GREENPLUM.BP_GREENPLUM_IMPORT_INDEXES.getParameterId(), "true",
				MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS.getParameterId(), "Signature"};
		assertTrue(bridge.test("JdbcGreenplum", options(bridge, values), env, logger));
		MIRDirectoryStructureModel schemas = browse(bridge, "JdbcGreenplum", MBI_JDBC4_GREENPLUM.BP_SCHEMA.getParameterId(), options(bridge, values));
		assertNotNull(schemas.getFolderContent("hr"));

		// copyOf adds two empty slots at the end, filled with the schema pair; later steps change
		// only the value slot.
		String[] oneSchema = java.util.Arrays.copyOf(values, values.length + 2);
		oneSchema[values.length] = MBI_JDBC4_GREENPLUM.BP_SCHEMA.getParameterId();
		oneSchema[values.length + 1] = "sales";
		MIRStoreModel model = run(bridge, "JdbcGreenplum", options(bridge, oneSchema));
		assertSales(model);
		assertNull(model.getDesignPackage("hr"));
		// The Greenplum import also picks up the sales sequence.
		assertNotNull(MIRTypeLib.getType(model, "order_seq", (short) 153));

		// This interface takes a comma-separated schema list, where the PostgreSQL test used a
		// semicolon.
		oneSchema[values.length + 1] = "sales, hr";
		model = run(bridge, "JdbcGreenplum", options(bridge, oneSchema));
		assertNotNull(table(model, "hr", "employee"));
		assertNotNull(table(model, "sales", "orders"));

		oneSchema[values.length + 1] = "NOT sales";
		model = run(bridge, "JdbcGreenplum", options(bridge, oneSchema));
		assertNotNull(table(model, "hr", "employee"));
		assertNull(model.getDesignPackage("sales"));

		// The extra user pair comes after the valid one, and since options keeps the last match
		// the bad user replaces postgres.
		String[] wrongUser = java.util.Arrays.copyOf(values, values.length + 2);
		wrongUser[values.length] = MBI_JDBC4_GREENPLUM.BP_USER.getParameterId();
		wrongUser[values.length + 1] = "mimb_no_such_user";
		MIRException e = assertThrows(MIRException.class, () -> bridge.test("JdbcGreenplum", options(bridge, wrongUser), env, logger));
		assertTrue(e.getMessage().contains("mimb_no_such_user"), e.getMessage());
	}

	private MimbOptions generic(BridgeInterface bridge, String jar, String driver, String url, String user, String password, String catalog) throws MIRException
	{
		// Leaves the schema empty, so every schema the catalog offers is imported.
		return generic(bridge, jar, driver, url, user, password, catalog, "");
	}

	private MimbOptions generic(BridgeInterface bridge, String jar, String driver, String url, String user, String password, String catalog, String schema) throws MIRException
	{
		// The import mode is a semicolon list that adds keys, indexes and stored procedures to the
		// import.
		return options(bridge,
				MBI_JDBC4.BP_SCHEMA_GENERIC.getParameterId(), schema,
				MBI_JDBC4.BP_DRIVER_LOCATION.getParameterId(), driverJar(jar),
				MBI_JDBC4.BP_DRIVER_CLASS.getParameterId(), driver,
				MBI_JDBC4.BP_URL_JDBC.getParameterId(), url,
				MBI_JDBC4.BP_USER.getParameterId(), user,
				MBI_JDBC4.BP_PASSWORD.getParameterId(), password,
				MBI_JDBC4.BP_CATALOG_GENERIC.getParameterId(), catalog,
				MBI_JDBC4.BP_IMPORT_MODE.getParameterId(), "Keys and Indexes;Stored Procedures",
				MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS.getParameterId(), "Signature");
	}

	@Test
	void genericJdbcOnPostgreSql() throws Exception
	{
		JdbcImportBridgeInterface bridge = new JdbcImportBridgeInterface();
		// The database is in the URL, and empty catalog and schema let the whole database through.
		MimbOptions options = generic(bridge, "postgresql-", "org.postgresql.Driver", PG_URL + PG_DB, "postgres", "", "");
		assertTrue(bridge.test("Jdbc", options, env, logger));
		MIRDirectoryStructureModel catalogs = browse(bridge, "Jdbc", MBI_JDBC4.BP_CATALOG_GENERIC.getParameterId(), options);
		// Catalog browsing on PostgreSQL offers the connected database.
		assertNotNull(catalogs.getFolderContent(PG_DB));
		MIRDirectoryStructureModel schemas = browse(bridge, "Jdbc", MBI_JDBC4.BP_SCHEMA_GENERIC.getParameterId(), options);
		assertNotNull(schemas.getFolderContent("hr"));

		MIRStoreModel model = run(bridge, "Jdbc", options);
		assertEquals("POSTGRESQL", model.getSystemType());
		assertSales(model);
		assertNotNull(table(model, "hr", "employee"));
		// The pg_catalog system schema must be left out of a full import.
		assertNull(model.getDesignPackage("pg_catalog"));
		assertTrue(model.getDesignPackage("sales").getNamespaceElement("close_order") instanceof MIRStoredProcedure);

	}

	@Test
	void genericJdbcOnMariaDb() throws Exception
	{
		JdbcImportBridgeInterface bridge = new JdbcImportBridgeInterface();
		String driver = "org.mariadb.jdbc.Driver";
		// The catalog value MARIADB_A chooses one database on a server-level URL.
		MimbOptions options = generic(bridge, "mariadb-java-client", driver, MARIADB_URL, "root", "", MARIADB_A);
		assertTrue(bridge.test("Jdbc", options, env, logger));
		MIRDirectoryStructureModel catalogs = browse(bridge, "Jdbc", MBI_JDBC4.BP_CATALOG_GENERIC.getParameterId(), options);
		assertNotNull(catalogs.getFolderContent(MARIADB_A));
		assertNotNull(catalogs.getFolderContent(MARIADB_B));

		MIRStoreModel model = run(bridge, "Jdbc", options);
		assertEquals("MYSQL", model.getSystemType());
		// The model is named after the chosen catalog.
		assertEquals(MARIADB_A, model.getName());
		MIRClass orders = table(model, MARIADB_A, "orders");
		MIRClass customer = table(model, MARIADB_A, "customer");
		assertNotNull(customer.getPrimaryCandidateKey().getAttribute("id"));
		assertTrue(((MIRForeignKey) orders.getKey("fk_orders_customer")).getCandidateKey() == customer.getPrimaryCandidateKey());
		assertNotNull(orders.getIndex("orders_customer_idx"));
		assertTrue(model.getDesignPackage(MARIADB_A).getNamespaceElement("big_orders") instanceof MIRSQLViewEntity);
		assertTrue(model.getDesignPackage(MARIADB_A).getNamespaceElement("close_order") instanceof MIRStoredProcedure);
		// The other database is not imported when a catalog is set.
		assertNull(model.getDesignPackage(MARIADB_B));

		model = run(bridge, "Jdbc", generic(bridge, "mariadb-java-client", driver, MARIADB_URL, "root", "", MARIADB_B));
		assertNotNull(table(model, MARIADB_B, "employee"));

		// without a catalog, the databases are the schemas
		// (a named schema list is split by ImportOptions.processSubsetExpression, whose delimiter
		// string is blank in the code as given (hidden): every database is read)
		MimbOptions server = generic(bridge, "mariadb-java-client", driver, MARIADB_URL, "root", "", "", "");
		MIRDirectoryStructureModel schemas = browse(bridge, "Jdbc", MBI_JDBC4.BP_SCHEMA_GENERIC.getParameterId(), server);
		assertNotNull(schemas.getFolderContent(MARIADB_B));
		// The mysql system database must not be offered as a schema.
		assertNull(schemas.getFolderContent("mysql"));
		model = run(bridge, "Jdbc", server);
		assertNotNull(table(model, MARIADB_A, "orders"));
		assertNotNull(table(model, MARIADB_B, "employee"));

		// The root account accepts the empty password used elsewhere, so a wrong password must be
		// refused with the server's "Access denied" text.
		MIRException e = assertThrows(MIRException.class,
				() -> bridge.test("Jdbc", generic(bridge, "mariadb-java-client", driver, MARIADB_URL, "root", "wrong", MARIADB_A), env, logger));
		
		assertTrue(e.getMessage().contains("Access denied"), e.getMessage());
	}
}
