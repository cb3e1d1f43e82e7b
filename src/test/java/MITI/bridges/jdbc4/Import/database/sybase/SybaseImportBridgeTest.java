/*
 * Runs SybaseImportBridge against the scripted driver and checks the model. Schemas, tables,
 * columns and keys come from DatabaseMetaData calls, while procedures and triggers come from
 * sysobjects queries. The schema option dbo filters both sources, so guest yields no package and
 * the sysobjects queries carry the owner condition. Foreign keys from getImportedKeys resolve to
 * the primary key of the referenced table, and triggers attach to the table they fire on.
 */
package MITI.bridges.jdbc4.Import.database.sybase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.ScriptedDriver;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.messages.MIRJdbc4.MBI_JDBC4_SYBASE;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRTrigger;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;

import org.junit.jupiter.api.Test;

/**
 * The Sybase bridge on its own logic through the JDBC test double: the driver metadata plus the
 * procedures and triggers of sysobjects, filtered to the chosen owners.
 */
class SybaseImportBridgeTest
{
	@Test
	void metadataAndSysobjectsRowsBecomeTheModel() throws Exception
	{
		ScriptedDriver.reset("Adaptive Server Enterprise", 16);
		ScriptedDriver.answer("getSchemas", new String[] {"TABLE_SCHEM"}, new Object[] {"dbo"}, new Object[] {"guest"});
		ScriptedDriver.answer("getTables", new String[] {"TABLE_NAME", "TABLE_TYPE", "REMARKS"},
				new Object[] {"titles", "TABLE", null},
				new Object[] {"sales", "TABLE", null});
		ScriptedDriver.answer("getColumns",
				new String[] {"TABLE_NAME", "COLUMN_NAME", "TYPE_NAME", "COLUMN_SIZE", "DECIMAL_DIGITS", "NULLABLE", "REMARKS", "COLUMN_DEF", "ORDINAL_POSITION"},
				new Object[] {"titles", "title_id", "varchar", 6, 0, 0, null, null, 1},
				new Object[] {"sales", "title_id", "varchar", 6, 0, 0, null, null, 1});
		// Only the titles primary key is asserted. The imported key row below names the same
		// titleidind as its PK_NAME.
		ScriptedDriver.answer("getPrimaryKeys", new String[] {"COLUMN_NAME", "KEY_SEQ", "PK_NAME"}, new Object[] {"title_id", 1, "titleidind"});
		// Laid out as getImportedKeys returns it: titles.title_id is the referenced column and
		// sales.title_id the referencing one, so the key lands on sales as sales_titles_fk.
		ScriptedDriver.answer("getImportedKeys",
				new String[] {"PKTABLE_CAT", "PKTABLE_SCHEM", "PKTABLE_NAME", "PKCOLUMN_NAME", "FKTABLE_CAT", "FKTABLE_SCHEM", "FKTABLE_NAME",
						"FKCOLUMN_NAME", "KEY_SEQ", "UPDATE_RULE", "DELETE_RULE", "FK_NAME", "PK_NAME", "DEFERRABILITY"},
				new Object[] {"pubs2", "dbo", "titles", "title_id", "pubs2", "dbo", "sales", "title_id", 1, 3, 0, "sales_titles_fk", "titleidind", 7});
		// Type P makes byroyalty a stored procedure in the dbo package. Procedure details are
		// requested as Signature through the no-lineage option.
		ScriptedDriver.answer("WHERE o.type IN ('SF', 'P')", new Object[] {"dbo", "byroyalty", "P"});
		// The trigger row names its owner and itself, then the owner and name of its table, so
		// deltitle becomes an operation of titles.
		ScriptedDriver.answer("WHERE o.[type] IN ('TR')", new Object[] {"dbo", "deltitle", "dbo", "titles", "delete ...", "titles", null, null, null});

		BridgeOptions options = new BridgeOptions();
		options.setValue(MBI_JDBC4_SYBASE.BP_HOST_SYBASE.getParameterId(), "syb");
		options.setValue(MBI_JDBC4_SYBASE.BP_PORT_SYBASE.getParameterId(), "5000");
		options.setValue(MBI_JDBC4_SYBASE.BP_SYBASE_DATABASE.getParameterId(), "pubs2");
		options.setValue(MBI_JDBC4_SYBASE.BP_USER.getParameterId(), "sa");
		options.setValue(MBI_JDBC4_SYBASE.BP_SYBASE_SCHEMA.getParameterId(), "dbo");
		options.setValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE.getParameterId(), "Signature");
		MIRStoreModel model = new SybaseImportBridge().run(options);
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(model, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());

		assertEquals("pubs2", model.getName());
		assertEquals("SYBASE AS ENTERPRISE", model.getSystemType());
		assertNull(model.getDesignPackage("guest"));
		MIRDesignPackage dbo = model.getDesignPackage("dbo");
		MIRClass titles = (MIRClass) dbo.getNamespaceElement("titles");
		MIRClass sales = (MIRClass) dbo.getNamespaceElement("sales");
		MIRForeignKey fk = (MIRForeignKey) sales.getKey("sales_titles_fk");
		assertTrue(fk.getCandidateKey() == titles.getPrimaryCandidateKey());
		assertTrue(dbo.getNamespaceElement("byroyalty") instanceof MIRStoredProcedure);
		// The trigger is looked up on the table, not in the package.
		assertTrue(((MIRTrigger) titles.getOperation("deltitle")).getFireOnDelete());
		String procedures = ScriptedDriver.queriesWith("WHERE o.type IN ('SF', 'P')").get(0);
		// This query ends with the owner condition unwrapped and with the bracket-quoted s.[name].
		// That differs from the parenthesised " AND (s.name IN ...)" fragment that the generic
		// printer produces.
		assertTrue(procedures.endsWith("AND s.[name] IN ('dbo')"), procedures);
	}
}
