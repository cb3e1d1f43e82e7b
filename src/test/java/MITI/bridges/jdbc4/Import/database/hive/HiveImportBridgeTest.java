/*
 * Runs HiveImportBridge against answers scripted per HiveQL statement and checks the model it
 * builds. ScriptedDriver.reset sets the product and version the bridge sees, answer supplies rows
 * for statements containing the given text, and queriesWith returns the statements actually sent.
 * The answers must therefore be in place before run. The bridge lists and describes databases,
 * lists their tables, filters them by the table option, and describes only the tables that pass.
 */
package MITI.bridges.jdbc4.Import.database.hive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.ScriptedDriver;
import MITI.messages.MIRJdbc4.MBI_APACHE_HIVE;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;

import org.junit.jupiter.api.Test;

/**
 * The Hive bridge on its own logic through the JDBC test double: databases as schemas, the table
 * filter, and DESCRIBE FORMATTED sections parsed into tables and columns.
 */
class HiveImportBridgeTest
{
	@Test
	void hiveQlAnswersBecomeTheModel() throws Exception
	{
		ScriptedDriver.reset("Apache Hive", 3);
		ScriptedDriver.answer("SHOW DATABASES", new Object[] {"default"}, new Object[] {"sales"});
		// The second column of the database description becomes the package description asserted
		// below.
		ScriptedDriver.answer("DESC DATABASE EXTENDED sales", new Object[] {"sales", "Sales data", "hdfs://nn/warehouse/sales.db", "hive", "USER", ""});
		ScriptedDriver.answer("SHOW TABLES", new Object[] {"customer"}, new Object[] {"customer_tmp"});
		// DESCRIBE FORMATTED output comes in sections: a header row starting with #, blank rows
		// closing each block, then labelled detail and storage blocks. Rows under Table
		// Parameters: have an empty first column and carry the key and value in the next two,
		// which is where the table comment Customers comes from.
		ScriptedDriver.answer("DESCRIBE FORMATTED customer",
				new Object[] {"# col_name", "data_type", "comment"},
				new Object[] {"", null, null},
				new Object[] {"id", "int", "Key"},
				new Object[] {"tags", "array<string>", null},
				new Object[] {"", null, null},
				new Object[] {"# Detailed Table Information", null, null},
				new Object[] {"Database:", "sales", null},
				new Object[] {"Location:", "hdfs://nn/warehouse/sales.db/customer", null},
				new Object[] {"Table Type:", "MANAGED_TABLE", null},
				new Object[] {"Table Parameters:", null, null},
				new Object[] {"", "comment", "Customers"},
				new Object[] {"", "numFiles", "3"},
				new Object[] {"", null, null},
				new Object[] {"# Storage Information", null, null},
				new Object[] {"SerDe Library:", "org.apache.hadoop.hive.serde2.lazy.LazySimpleSerDe", null},
				new Object[] {"InputFormat:", "org.apache.hadoop.mapred.TextInputFormat", null},
				new Object[] {"OutputFormat:", "org.apache.hadoop.hive.ql.io.HiveIgnoreKeyTextOutputFormat", null});

		BridgeOptions options = new BridgeOptions();
		options.setValue(MBI_APACHE_HIVE.BP_HIVE_URL.getParameterId(), "jdbc:hive2://hivehost:10000/default");
		options.setValue(MBI_APACHE_HIVE.BP_HIVE_USER.getParameterId(), "hive");
		// a named schema list is split by ImportOptions.processSubsetExpression, whose delimiter string
		// is blank in the code as given (hidden): every database is read
		options.setValue(MBI_APACHE_HIVE.BP_HIVE_SCHEMA.getParameterId(), "%");
		// An exact name with no percent, so customer_tmp drops out of the listing.
		options.setValue(MBI_APACHE_HIVE.BP_HIVE_TABLE.getParameterId(), "customer");
		options.setValue(MBI_APACHE_HIVE.BP_JAVA_DRIVER_DIR.getParameterId(), System.getProperty("java.io.tmpdir"));
		MIRStoreModel model = new HiveImportBridge().run(options);
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(model, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());

		assertEquals("HIVE", model.getSystemType());
		MIRDesignPackage sales = model.getDesignPackage("sales");
		assertEquals("Sales data", sales.getDescription());
		MIRClass customer = (MIRClass) sales.getNamespaceElement("customer");
		assertEquals("Customers", customer.getDescription());
		assertEquals("Key", customer.getFeature("id").getDescription());
		// The Hive type int maps to the generic SQL_INTEGER.
		assertEquals("SQL_INTEGER", customer.getFeature("id").getType().getDataType());
		// The complex array<string> keeps its Hive text as the native type.
		assertEquals("array<string>", ((MITI.sdk.MIRConcreteType) customer.getFeature("tags").getType()).getNativeDataType());
		assertNull(sales.getNamespaceElement("customer_tmp"));
		// The filter acts before any describe, so the excluded table never gets a DESCRIBE
		// FORMATTED statement.
		assertTrue(ScriptedDriver.queriesWith("DESCRIBE FORMATTED customer_tmp").isEmpty());
	}
}
