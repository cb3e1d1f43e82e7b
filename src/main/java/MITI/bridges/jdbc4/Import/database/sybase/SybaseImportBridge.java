/*
 * Turns the Sybase bridge parameters into JdbcImportOptions and supplies the Sybase database
 * importer. createOptions reads the host, port, credentials, database, schema and table filters,
 * the index flag and the stored-procedure detail level. It builds a jdbc:sybase:Tds:host:port URL
 * for the Sybase JDBC driver class and copies each value onto the options. getDatabaseImporter
 * creates one SybaseDatabaseImporter on its first call and returns that same instance afterwards.
 */
package MITI.bridges.jdbc4.Import.database.sybase;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.SqlFilterParser;
import MITI.bridges.jdbc4.Import.database.SqlFilterPrinter;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcImportBridge;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcSqlFilterPrinter;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.jdbc4.Import.options.JdbcImportOptions;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.messages.MIRJdbc4.MBI_JDBC4_SYBASE;

public class SybaseImportBridge extends JdbcImportBridge {

	/**
     * A SYbase connection wants to create its option class from scratch.
     */
	@Override
    protected ImportOptions createOptions(BridgeOptions options) throws MIRException {
    	
    	/** Sybase specific options. */
        String host = options.getValue(MBI_JDBC4_SYBASE.BP_HOST_SYBASE, true);
        String port = options.getValue(MBI_JDBC4_SYBASE.BP_PORT_SYBASE, true);
        String user = options.getValue(MBI_JDBC4_SYBASE.BP_USER, false);            
        String password = options.getValue(MBI_JDBC4_SYBASE.BP_PASSWORD, false);
        String catalogs = options.getValue(MBI_JDBC4_SYBASE.BP_SYBASE_DATABASE, false);
        String schemaS = options.getValue(MBI_JDBC4_SYBASE.BP_SYBASE_SCHEMA, false);
        String tables = options.getValue(MBI_JDBC4_SYBASE.BP_SYBASE_TABLES, false);
        boolean importIndexes =
        		options.getBooleanValue(MBI_JDBC4_SYBASE.BP_SYBASE_IMPORT_INDEXES);
        ImportOptions.SPImportType SPImportType = ImportOptions.SPImportType.fromInteger(options
				.getEnumValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE));

        
    	/** Sybase JDBC connect string. */
        String connectString = "jdbc:sybase:Tds:" + host + ":" + port;
        
		// Example: host dbhost and port 5000 give jdbc:sybase:Tds:dbhost:5000. No database appears
		// in the URL; the catalogs are set separately just below.
		JdbcImportOptions jdbcOptions = new JdbcImportOptions("com.sybase.jdbc3.jdbc.SybDriver", connectString);
        jdbcOptions.setCatalogs(catalogs);
        jdbcOptions.setSchemas(schemaS);
		jdbcOptions.setUser(user);
		jdbcOptions.setPassword(password);
		// The raw schema string is stored by setSchemas and is also parsed into a schema filter.
		// The table string is passed only as a filter.
		jdbcOptions.setSchemasFilter(new JdbcSqlFilterPrinter(new SqlFilterParser(schemaS), SqlFilterPrinter.TargetType.Schema));
		jdbcOptions.setTableFilter(new JdbcSqlFilterPrinter(new SqlFilterParser(tables), SqlFilterPrinter.TargetType.Table));
		jdbcOptions.setImportIndexes(importIndexes);
        jdbcOptions.setSPImportType(SPImportType);
        // setMiscellaneous runs last and receives the untouched bridge options along with the
        // built options.
        setMiscellaneous(options, jdbcOptions);
        return jdbcOptions;
    }


	@Override
	public DatabaseImporter getDatabaseImporter(String dbmsType) throws MIRException {
		// The dbmsType argument is not read. The first call fixes the importer, using whatever
		// options holds at that moment.
		if(dbImporter == null)
			dbImporter = new SybaseDatabaseImporter(options);
		return dbImporter;
    }
}
