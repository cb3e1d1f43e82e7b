/*
 * Runs TeradataImportBridge against the ScriptedDriver test double, which answers the bridge's dbc
 * queries with canned rows, and then checks the model built from them. The checks cover column
 * data types, lengths and optionality, tables versus views, and the primary and foreign keys that
 * have no name in the rows. A second test checks only how the connection string is formed from the
 * host option.
 */
package MITI.bridges.jdbc4.Import.database.teradata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.ScriptedDriver;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.messages.MIRJdbc4.MBI_JDBC4_TERADATA;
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
 * The Teradata bridge on its own logic through the JDBC test double: table kinds and field type
 * codes of the dbc views mapped to the model, unnamed keys named after their table.
 */
class TeradataImportBridgeTest
{
	@Test
	void dbcRowsBecomeTheModel() throws Exception
	{
		// The double is cleared first, so rows and recorded queries from another test do not leak
		// into this one.
		ScriptedDriver.reset("Teradata", 16);
		ScriptedDriver.answer("WHERE DatabaseName=DATABASE", new Object[] {"retail", "Retail data"});
		ScriptedDriver.answer("SELECT TRIM(DatabaseName), CommentString FROM dbc.DatabasesV", new Object[] {"retail", null});
		ScriptedDriver.answer("SELECT d.DatabaseName, m.TVMName, m.TableKind, m.CommentString",
				new Object[] {"retail", "item", "T", "Items"},
				new Object[] {"retail", "sale", "T", null},
				new Object[] {"retail", "sale_v", "V", null});
		ScriptedDriver.answer("TRIM(f.FieldType)",
				new Object[] {"retail", "item", "item_id", "I", 10, 0, "N", null, "T", 1025, null, null, null, 4, null, null},
				new Object[] {"retail", "item", "label", "CV", 0, 0, "Y", null, "T", 1026, "Label", null, null, 30, null, null},
				new Object[] {"retail", "sale", "sale_id", "I", 10, 0, "N", null, "T", 1025, null, null, null, 4, null, null},
				new Object[] {"retail", "sale", "item_id", "I", 10, 0, "Y", null, "T", 1026, null, null, null, 4, null, null},
				new Object[] {"retail", "sale_v", "sale_id", "I", 10, 0, "N", null, "V", 1025, null, null, null, 4, null, null});
		// Index rows with a null name: the key of item is expected as item_1, which is its table
		// name joined to the number that follows the null.
		ScriptedDriver.answer("SELECT DISTINCT d.DatabaseName, i.TableName, i.IndexName",
				new Object[] {"retail", "item", null, 1, "item_id", 1, "K"},
				new Object[] {"retail", "sale", null, 1, "sale_id", 1, "K"});
		// A foreign key from sale.item_id to item.item_id, also unnamed; it is expected as sale_2
		// and must point at the same object as the primary key of item.
		ScriptedDriver.answer("f.ChildDB", new Object[] {"retail", "item", null, 1, "item_id", "retail", "sale", null, 2, "item_id", 1});

		BridgeOptions options = new BridgeOptions();
		options.setValue(MBI_JDBC4_TERADATA.BP_DBMS_HOST.getParameterId(), "jdbc:teradata://tdhost");
		options.setValue(MBI_JDBC4_TERADATA.BP_USER.getParameterId(), "dbc");
		// The schema option, which later appears as an IN filter in the table query.
		options.setValue(MBI_JDBC4_TERADATA.BP_TERADATA_SCHEMA.getParameterId(), "retail");
		options.setValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS.getParameterId(), "None");
		MIRStoreModel model = new TeradataImportBridge().run(options);
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(model, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());

		assertEquals("retail", model.getName());
		assertEquals("TERADATA", model.getSystemType());
		MIRDesignPackage retail = model.getDesignPackage("retail");
		MIRClass item = (MIRClass) retail.getNamespaceElement("item");
		MIRClass sale = (MIRClass) retail.getNamespaceElement("sale");
		assertEquals("SQL_INTEGER", item.getFeature("item_id").getType().getDataType());
		assertEquals("SQL_VARCHAR", item.getFeature("label").getType().getDataType());
		assertEquals(30, ((MITI.sdk.MIRConcreteType) item.getFeature("label").getType()).getLength());
		assertTrue(((MIRAttribute) item.getFeature("label")).getOptional());
		assertEquals("item_1", item.getPrimaryCandidateKey().getName());
		MIRForeignKey fk = (MIRForeignKey) sale.getKey("sale_2");
		assertTrue(fk.getCandidateKey() == item.getPrimaryCandidateKey());
		// TableKind V makes sale_v a view entity.
		assertTrue(retail.getNamespaceElement("sale_v") instanceof MIRSQLViewEntity);
		// The schema filter is printed into the SQL that the bridge sends, in the IN form that
		// SqlFilterPrinter produces.
		String tables = ScriptedDriver.queriesWith("SELECT d.DatabaseName, m.TVMName, m.TableKind").get(0);
		assertTrue(tables.contains("AND (d.DatabaseName IN ('retail'))"), tables);
	}

	@Test
	void plainHostGetsTheDriverPrefix() throws Exception
	{
		BridgeOptions options = new BridgeOptions();
		options.setValue(MBI_JDBC4_TERADATA.BP_DBMS_HOST.getParameterId(), "tdhost");
		options.setValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS.getParameterId(), "None");
		assertEquals("jdbc:teradata://tdhost", new TeradataImportBridge().createOptions(options).getConnectionString());
	}
}
