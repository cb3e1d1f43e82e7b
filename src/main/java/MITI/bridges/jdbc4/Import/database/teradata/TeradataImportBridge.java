/*
 * Turns bridge option values into an ImportOptions for the Teradata JDBC driver and hands out one
 * lazily created TeradataDatabaseImporter built from those options. The constructor sets DbObject
 * into truncate mode, and because that flag is static the change applies to the whole process.
 * createOptions reads host, credentials, schema and table filters, and the index and stored
 * procedure settings, then applies the shared miscellaneous settings last. getDatabaseImporter
 * reads the inherited options field, so those options must be in place before its first call.
 */
package MITI.bridges.jdbc4.Import.database.teradata;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.SqlFilterParser;
import MITI.bridges.jdbc4.Import.database.SqlFilterPrinter;
import MITI.bridges.jdbc4.Import.database.objects.DbObject;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.messages.MIRJdbc4.MBI_JDBC4_TERADATA;

public class TeradataImportBridge extends ImportBridge
{

	private TeradataDatabaseImporter dbImporter = null;
	public TeradataImportBridge()
	{
		// The flag is static, so creating this bridge changes it for every DbObject in the
		// process, not only for Teradata objects.
		DbObject.isTruncateMode = true;
	}

	@Override
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException
	{
		String host = bridgeOptions.getValue(MBI_JDBC4_TERADATA.BP_DBMS_HOST, false);
		String user = bridgeOptions.getValue(MBI_JDBC4_TERADATA.BP_USER, false);
		String password = bridgeOptions.getValue(MBI_JDBC4_TERADATA.BP_PASSWORD, false);
		String schema = bridgeOptions.getValue(MBI_JDBC4_TERADATA.BP_TERADATA_SCHEMA, false);
		String tables = bridgeOptions.getValue(MBI_JDBC4_TERADATA.BP_TERADATA_TABLES, false);
		boolean importIndexes = bridgeOptions.getBooleanValue(MBI_JDBC4_TERADATA.BP_TERADATA_IMPORT_INDEXES);
		ImportOptions.SPImportType importSP = ImportOptions.SPImportType.fromInteger(bridgeOptions.getEnumValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS));

		String url = null;
		if (host.startsWith("jdbc:"))
			url = host;
		else
			url = "jdbc:teradata://" + host;

		ImportOptions options = new ImportOptions("com.teradata.jdbc.TeraDriver", url);

		options.setUser(user);
		options.setPassword(password);
		options.setSchemas(schema);
		options.setImportIndexes(importIndexes);
		options.setSPImportType(importSP);
		// The same schema text feeds both the schema name set above and this SQL schema filter.
		options.setSchemasFilter(new SqlFilterPrinter(new SqlFilterParser(schema), SqlFilterPrinter.TargetType.Schema));
		options.setTableFilter(new SqlFilterPrinter(new SqlFilterParser(tables), SqlFilterPrinter.TargetType.Table));

		setMiscellaneous(bridgeOptions, options);

		return options;
	}

	@Override
	protected boolean isSchemaParameter(String parameterId)
	{
		return parameterId.equals(MBI_JDBC4_TERADATA.BP_TERADATA_SCHEMA.getParameterId());
	}

	@Override
	public DatabaseImporter getDatabaseImporter(String connectorName) throws MIRException
	{
		// Created once and cached, so later calls return the same importer whatever connectorName
		// is passed; connectorName is not used here.
		if (dbImporter == null)
		{
			dbImporter = new TeradataDatabaseImporter(options);
		}
		return dbImporter;
	}

	@Override
	public String getSystemType()
	{
		return "TERADATA";
	}

}
