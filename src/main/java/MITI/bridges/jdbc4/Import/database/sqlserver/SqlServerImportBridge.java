/*
 * Turns the bridge's parameter values into SQL Server JDBC import options and picks a database
 * importer that suits the server version. createOptions builds the connection URL from host, port
 * and instance name, and chooses between a SQL login and integrated security. It also stores the
 * catalog, schema and procedure values together with their parsed filters. getDatabaseImporter
 * creates an importer on its first call, keeps it in dbImporter and returns that same instance on
 * every later call.
 */
package MITI.bridges.jdbc4.Import.database.sqlserver;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.SqlFilterParser;
import MITI.bridges.jdbc4.Import.database.SqlFilterPrinter;
import MITI.bridges.jdbc4.Import.database.SqlFilterPrinter.TargetType;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.jdbc4.Import.options.ImportOptions.SPImportType;
import MITI.bridges.jdbc4.Import.options.SqlServerImportOptions;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.messages.MIRJdbc4.MBI_JDBC4_MSSQL;

public class SqlServerImportBridge extends ImportBridge {

	/**
	 * Stays null until the first getDatabaseImporter call. After that it holds the importer
	 * returned for every rootprefix.
	 */
	private DatabaseImporter dbImporter = null;

	@Override
	protected ImportOptions createOptions(BridgeOptions options) throws MIRException {

		// params
		String host = options.getValue(MBI_JDBC4_MSSQL.BP_MSSQL_HOST, false);
		String port = options.getValue(MBI_JDBC4_MSSQL.BP_MSSQL_PORT, false);
		// An empty port falls back to 1433, the SQL Server default. The port only reaches the URL
		// when no instance name is given.
		if (port.isEmpty())
			port = "1433";

		String service = options.getValue(MBI_JDBC4_MSSQL.BP_MSSQL_SERVICE, false);

		String user = options.getValue(MBI_JDBC4_MSSQL.BP_MSSQL_USER, false);
		String password = options.getValue(MBI_JDBC4_MSSQL.BP_PASSWORD, false);
		String database = options.getValue(MBI_JDBC4_MSSQL.BP_MSSQL_DATABASE, false);
		String schema = options.getValue(MBI_JDBC4_MSSQL.BP_MSSQL_SCHEMA, false);
		String tables = options.getValue(MBI_JDBC4_MSSQL.BP_SQLSERVER_TABLES, false);
		boolean importIndexes = options.getBooleanValue(MBI_JDBC4_MSSQL.BP_MSSQL_IMPORT_INDEXES);
		String procedures = options.getValue(MBI_JDBC4_MSSQL.BP_MSSQL_PROCEDURES);
		SPImportType spInfo = SPImportType.fromInteger(options.getEnumValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS));

		String url = null;
		// A host that already starts with "jdbc:" is taken as the whole URL, so the port is never
		// appended. A non-empty instance name is still added as a driver option below.
		if (host.startsWith("jdbc:"))
			url = host;
		else {
			url = "jdbc:sqlserver://" + host;
			if (service.isEmpty())
				url += ":" + port;
		}

		SqlServerImportOptions sqlOptions = new SqlServerImportOptions("com.microsoft.sqlserver.jdbc.SQLServerDriver", url);
		if (!service.isEmpty())
			sqlOptions.addDriverOption("instanceName", service);

		// An empty user name turns on the driver's integratedSecurity option instead, and the
		// password value is then not set.
		if (!user.isEmpty()) {
			sqlOptions.setUser(user);
			sqlOptions.setPassword(password);
		}
		else {
			sqlOptions.addDriverOption("integratedSecurity", "true");
		}

		sqlOptions.setCatalogs(database);
		sqlOptions.setSchemas(schema);
		sqlOptions.setProcedures(procedures);

		// Each raw filter text is parsed and printed for its own target kind. The schema and
		// procedure strings are also stored unparsed just above.
		sqlOptions.setSchemasFilter(new SqlFilterPrinter(new SqlFilterParser(schema), TargetType.Schema));
		sqlOptions.setTableFilter(new SqlFilterPrinter(new SqlFilterParser(tables), TargetType.Table));
		sqlOptions.setProceduresFilter(new SqlFilterPrinter(new SqlFilterParser(procedures), TargetType.Procedure));

		sqlOptions.setImportIndexes(importIndexes);
		sqlOptions.setSPImportType(spInfo);

		setMiscellaneous(options, sqlOptions);

		return sqlOptions;
	}

	@Override
	protected boolean isSchemaParameter(final String parameterId) {
		return parameterId.equals(MBI_JDBC4_MSSQL.BP_MSSQL_SCHEMA.getParameterId());
	}

	@Override
	protected boolean isProceduresParameter(final String parameterId) {
		return parameterId.equals(MBI_JDBC4_MSSQL.BP_MSSQL_PROCEDURES.getParameterId());
	}

	@Override
	public DatabaseImporter getDatabaseImporter(String rootprefix) throws MIRException {
		if (dbImporter == null) {
			// The database driver option is set to rootprefix only when the first importer is
			// created. A later call with a different rootprefix still returns the cached importer.
			options.addDriverOption("database", rootprefix);
			dbImporter = new SqlServerDatabaseImporter(options);
			// A major version of 8 or lower replaces the importer just built with
			// SqlServerOldDatabaseImporter. The first importer is built only to read the version.
			if (dbImporter.getMajorVersion() <= 8) {
				dbImporter = new SqlServerOldDatabaseImporter(options);
			}
		}
		return dbImporter;
	}

	@Override
	public String getSystemType() {
		return "MICROSOFT SQL SERVER";
	}
}
