/*
 * Runs NetezzaImportBridge against a scripted driver and checks the model. Schemas, tables and
 * columns come from the standard JDBC metadata calls, scripted with their DatabaseMetaData column
 * labels. View text, materialized views and synonyms come from queries on the system views,
 * scripted as bare rows. Those rows carry schema and object name, which is how they land on the
 * objects the metadata created, and the schema option limits which packages exist.
 */
package MITI.bridges.jdbc4.Import.database.netezza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.ScriptedDriver;
import MITI.messages.MIRJdbc4.MBI_JDBC4_NETEZZA;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;

import org.junit.jupiter.api.Test;

/**
 * The Netezza bridge on its own logic through the JDBC test double: the driver metadata plus the
 * view definitions, materialized views and synonyms of its system views.
 */
class NetezzaImportBridgeTest
{
	@Test
	void metadataAndSystemViewRowsBecomeTheModel() throws Exception
	{
		ScriptedDriver.reset("Netezza NPS", 7);
		// STAGE is listed but lies outside the schema option, so no package is made for it.
		ScriptedDriver.answer("getSchemas", new String[] {"TABLE_SCHEM"}, new Object[] {"ADMIN"}, new Object[] {"STAGE"});
		ScriptedDriver.answer("getTables", new String[] {"TABLE_NAME", "TABLE_TYPE", "REMARKS"},
				new Object[] {"CUSTOMER", "TABLE", "Customers"},
				new Object[] {"CUSTOMER_V", "VIEW", null});
		// NULLABLE uses the JDBC codes: 0 for the table column and 1 for the view's.
		ScriptedDriver.answer("getColumns",
				new String[] {"TABLE_NAME", "COLUMN_NAME", "TYPE_NAME", "COLUMN_SIZE", "DECIMAL_DIGITS", "NULLABLE", "REMARKS", "COLUMN_DEF", "ORDINAL_POSITION"},
				new Object[] {"CUSTOMER", "ID", "INTEGER", 10, 0, 0, null, null, 1},
				new Object[] {"CUSTOMER_V", "ID", "INTEGER", 10, 0, 1, null, null, 1});
		ScriptedDriver.answer("OBJTYPE='VIEW'", new Object[] {"ADMIN", "CUSTOMER_V", "SELECT ID FROM CUSTOMER"});
		// CUSTOMER_MV is absent from getTables, so this row alone creates it. Its extra third
		// column comes before the definition, which puts the statement one place further right
		// than in the plain view row.
		ScriptedDriver.answer("OBJTYPE='MATERIALIZED VIEW'", new Object[] {"ADMIN", "CUSTOMER_MV", "Sorted", "SELECT ID FROM CUSTOMER ORDER BY ID"});
		// The synonym row names CLIENT in ADMIN and then its target by database, schema and table,
		// which attaches CLIENT to CUSTOMER.
		ScriptedDriver.answer("FROM _V_SYNONYM", new Object[] {1, "ADMIN", "CLIENT", "DB", "ADMIN", "CUSTOMER"});

		BridgeOptions options = new BridgeOptions();
		options.setValue(MBI_JDBC4_NETEZZA.BP_HOST.getParameterId(), "nzhost");
		options.setValue(MBI_JDBC4_NETEZZA.BP_PORT.getParameterId(), "5480");
		options.setValue(MBI_JDBC4_NETEZZA.BP_DATABASE.getParameterId(), "DB");
		options.setValue(MBI_JDBC4_NETEZZA.BP_USER.getParameterId(), "admin");
		options.setValue(MBI_JDBC4_NETEZZA.BP_SCHEMA.getParameterId(), "ADMIN");
		MIRStoreModel model = new NetezzaImportBridge().run(options);
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(model, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());

		assertEquals("NETEZZA", model.getSystemType());
		MIRDesignPackage admin = model.getDesignPackage("ADMIN");
		assertNull(model.getDesignPackage("STAGE"));
		MIRClass customer = (MIRClass) admin.getNamespaceElement("CUSTOMER");
		assertEquals("Customers", customer.getDescription());
		assertEquals("SELECT ID FROM CUSTOMER", ((MIRSQLViewEntity) admin.getNamespaceElement("CUSTOMER_V")).getViewStatement());
		MIRSQLViewEntity materialized = (MIRSQLViewEntity) admin.getNamespaceElement("CUSTOMER_MV");
		// The native type is what tells a materialized view from a plain one, since both are
		// MIRSQLViewEntity.
		assertEquals("MATERIALIZED VIEW", materialized.getNativeType());
		assertEquals("SELECT ID FROM CUSTOMER ORDER BY ID", materialized.getViewStatement());
		assertEquals("CLIENT", customer.getSynonyms().first().getName());
	}
}
