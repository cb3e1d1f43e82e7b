/*
 * Runs SqlServerImportBridge twice against the scripted driver with the same options and product
 * name. The runs differ only in the version reset reports and in the queries answered. Version 15
 * is answered through catalog views and their key, foreign key and index queries. Version 8 is
 * answered through DatabaseMetaData calls plus sysusers and sysobjects. In both runs, the schema
 * option reaches the SQL in the generic parenthesised IN form that SqlFilterPrinter prints.
 */
package MITI.bridges.jdbc4.Import.database.sqlserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.ScriptedDriver;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.messages.MIRJdbc4.MBI_JDBC4_MSSQL;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;

import org.junit.jupiter.api.Test;

/**
 * The SQL Server bridge on its own logic through the JDBC test double: the catalog-view importer,
 * and the switch to the importer of SQL Server 2000 and older.
 */
class SqlServerImportBridgeTest
{
	/**
	 * Both tests share these options, with only the schema as a parameter. Indexes are switched
	 * on, which the index assertion of the first test relies on.
	 */
	private static BridgeOptions options(String schema)
	{
		BridgeOptions options = new BridgeOptions();
		options.setValue(MBI_JDBC4_MSSQL.BP_MSSQL_HOST.getParameterId(), "mssqlhost");
		options.setValue(MBI_JDBC4_MSSQL.BP_MSSQL_DATABASE.getParameterId(), "sales");
		options.setValue(MBI_JDBC4_MSSQL.BP_MSSQL_USER.getParameterId(), "sa");
		options.setValue(MBI_JDBC4_MSSQL.BP_MSSQL_SCHEMA.getParameterId(), schema);
		options.setValue(MBI_JDBC4_MSSQL.BP_MSSQL_IMPORT_INDEXES.getParameterId(), "true");
		options.setValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS.getParameterId(), "None");
		return options;
	}

	@Test
	void catalogViewRowsBecomeTheModel() throws Exception
	{
		ScriptedDriver.reset("Microsoft SQL Server", 15);
		// The second column, from DB_NAME(), gives the model name: sales here and pubs in the
		// older test.
		ScriptedDriver.answer("SELECT @@SERVERNAME, DB_NAME()", new Object[] {"mssqlhost", "sales"});
		ScriptedDriver.answer("FROM sys.schemas s", new Object[] {"dbo"});
		// The type USER_TABLE becomes a table and VIEW a view entity. The last column is an id
		// that the column rows below repeat in their ninth position: 1 for customer, 2 for orders,
		// 3 for big_orders.
		ScriptedDriver.answer("FROM sys.objects o",
				new Object[] {"dbo", "customer", "USER_TABLE", 1},
				new Object[] {"dbo", "orders", "USER_TABLE", 2},
				new Object[] {"dbo", "big_orders", "VIEW", 3});
		// The seventh column is the nullable flag: name has 1 and is asserted optional. The last
		// column is the default, and ((0)) comes out as 0 once its parentheses are stripped.
		ScriptedDriver.answer("FROM sys.columns c",
				new Object[] {"dbo", "customer", "id", "int", 10, 0, 0, 1, 1, null},
				new Object[] {"dbo", "customer", "name", "nvarchar", 40, 0, 1, 2, 1, null},
				new Object[] {"dbo", "orders", "id", "int", 10, 0, 0, 1, 2, null},
				new Object[] {"dbo", "orders", "customer_id", "int", 10, 0, 0, 2, 2, "((0))"},
				new Object[] {"dbo", "big_orders", "id", "int", 10, 0, 0, 1, 3, null});
		// Key type PK turns these rows into the primary keys that the foreign key resolves to.
		ScriptedDriver.answer("k.name, c.name, m.index_column_id, k.type",
				new Object[] {"dbo", "customer", "PK_customer", "id", 1, "PK"},
				new Object[] {"dbo", "orders", "PK_orders", "id", 1, "PK"});
		// As in the other bridges, the referenced side comes first and the referencing side
		// second. The two rules follow the position, and only the key's owner and target are
		// asserted.
		ScriptedDriver.answer("FROM sys.foreign_key_columns m",
				new Object[] {"dbo", "customer", "PK_customer", "id", "dbo", "orders", "FK_orders_customer", "customer_id", 1, "CASCADE", "NO_ACTION"});
		// The index member must resolve to the customer_id attribute of orders, not merely name
		// it.
		ScriptedDriver.answer("SELECT i.name, i.type_desc",
				new Object[] {"IX_orders_customer", "NONCLUSTERED", 0, "dbo", "orders", "customer_id", 1, 0});

		MIRStoreModel model = new SqlServerImportBridge().run(options("dbo"));
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(model, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());

		assertEquals("sales", model.getName());
		assertEquals("MICROSOFT SQL SERVER", model.getSystemType());
		MIRDesignPackage dbo = model.getDesignPackage("dbo");
		MIRClass customer = (MIRClass) dbo.getNamespaceElement("customer");
		MIRClass orders = (MIRClass) dbo.getNamespaceElement("orders");
		assertEquals("SQL_INTEGER", customer.getFeature("id").getType().getDataType());
		assertTrue(((MIRAttribute) customer.getFeature("name")).getOptional());
		assertEquals("0", ((MIRAttribute) orders.getFeature("customer_id")).getInitialValue());
		MIRForeignKey fk = (MIRForeignKey) orders.getKey("FK_orders_customer");
		assertTrue(fk.getCandidateKey() == customer.getPrimaryCandidateKey());
		assertNotNull(orders.getIndex("IX_orders_customer").getIndexMemberIterator().next().getAttribute());
		assertTrue(dbo.getNamespaceElement("big_orders") instanceof MIRSQLViewEntity);
		String objects = ScriptedDriver.queriesWith("FROM sys.objects o").get(0);
		// The schema option is printed by the generic filter, with s.name as the column.
		assertTrue(objects.contains("AND (s.name IN ('dbo'))"), objects);
	}

	@Test
	void sqlServer2000IsReadThroughTheDriverMetadata() throws Exception
	{
		// Reporting version 8 sends the bridge down the older importer.
		ScriptedDriver.reset("Microsoft SQL Server", 8);
		ScriptedDriver.answer("SELECT @@SERVERNAME, DB_NAME()", new Object[] {"oldhost", "pubs"});
		// Owners come from sysusers rather than sys.schemas, and the same IN filter is printed
		// against u.name.
		ScriptedDriver.answer("FROM sysusers u WHERE", new Object[] {"dbo"});
		// The SYSTEM TABLE row is dropped, so sysobjects never becomes a model element.
		ScriptedDriver.answer("getTables", new String[] {"TABLE_NAME", "TABLE_TYPE", "REMARKS"},
				new Object[] {"authors", "TABLE", null},
				new Object[] {"titleview", "VIEW", null},
				new Object[] {"sysobjects", "SYSTEM TABLE", null});
		// Unlike the catalog-view route, COLUMN_DEF is kept exactly as the driver gives it,
		// parentheses and quotes included.
		ScriptedDriver.answer("getColumns",
				new String[] {"TABLE_NAME", "COLUMN_NAME", "TYPE_NAME", "COLUMN_SIZE", "DECIMAL_DIGITS", "NULLABLE", "REMARKS", "COLUMN_DEF", "ORDINAL_POSITION"},
				new Object[] {"authors", "au_id", "varchar", 11, 0, 0, null, null, 1},
				new Object[] {"authors", "phone", "char", 12, 0, 1, null, "('UNKNOWN')", 2},
				new Object[] {"titleview", "title", "varchar", 80, 0, 0, null, null, 1});
		ScriptedDriver.answer("getPrimaryKeys", new String[] {"COLUMN_NAME", "KEY_SEQ", "PK_NAME"}, new Object[] {"au_id", 1, "UPKCL_auidind"});
		// View text comes in pieces numbered by the last column, and they are joined in that order
		// with no separator. The trailing space of the first piece is what separates AS from
		// SELECT.
		ScriptedDriver.answer("FROM sysobjects o", new Object[] {"dbo", "titleview", "V", "CREATE VIEW titleview AS ", 1},
				new Object[] {"dbo", "titleview", "V", "SELECT title FROM titles", 2});

		MIRStoreModel model = new SqlServerImportBridge().run(options("dbo"));
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(model, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());

		assertEquals("pubs", model.getName());
		MIRDesignPackage dbo = model.getDesignPackage("dbo");
		MIRClass authors = (MIRClass) dbo.getNamespaceElement("authors");
		assertTrue(!((MIRAttribute) authors.getFeature("au_id")).getOptional());
		assertEquals("('UNKNOWN')", ((MIRAttribute) authors.getFeature("phone")).getInitialValue());
		assertEquals("UPKCL_auidind", authors.getPrimaryCandidateKey().getName());
		assertEquals("CREATE VIEW titleview AS SELECT title FROM titles", ((MIRSQLViewEntity) dbo.getNamespaceElement("titleview")).getViewStatement());
		assertEquals(null, dbo.getNamespaceElement("sysobjects"));
		String users = ScriptedDriver.queriesWith("FROM sysusers u WHERE").get(0);
		assertTrue(users.contains("AND (u.name IN ('dbo'))"), users);
		String texts = ScriptedDriver.queriesWith("FROM sysobjects o").get(0);
		// The ORDER BY on c.colid keeps the pieces of one view in sequence for that join.
		assertTrue(texts.contains("AND (u.name IN ('dbo'))") && texts.contains("ORDER BY u.name, o.name, c.colid"), texts);
	}
}
