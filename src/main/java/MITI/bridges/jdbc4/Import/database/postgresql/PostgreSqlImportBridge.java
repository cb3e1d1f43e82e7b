/*
 * Turns the PostgreSQL bridge parameters into JDBC import options and supplies the importer that
 * uses them. createOptions reads connection values, credentials, filters and flags, builds a
 * jdbc:postgresql URL for the org.postgresql.Driver class and fills a JdbcImportOptions.
 * getDatabaseImporter then wraps the inherited options in one PostgreSqlDatabaseImporter.
 */
package MITI.bridges.jdbc4.Import.database.postgresql;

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
import MITI.messages.MIRJdbc4.MBI_JDBC4_POSTGRESQL;

/**
 * PostgreSQL implementation of ImportBridge.
 */
public class PostgreSqlImportBridge extends JdbcImportBridge
{
    /**
     * From ImportBridge.
     */
    @Override
    protected ImportOptions createOptions(final BridgeOptions oBridgeOptions)
            throws MIRException
    {
        // gets the various parameters from the BridgeOptions.
        String host			= oBridgeOptions.getValue(MBI_JDBC4_POSTGRESQL.BP_HOST, true);
        String	port		= oBridgeOptions.getValue(MBI_JDBC4_POSTGRESQL.BP_PORT, true);
        String	database	= oBridgeOptions.getValue(MBI_JDBC4_POSTGRESQL.BP_DATABASE, false);
        String	user		= oBridgeOptions.getValue(MBI_JDBC4_POSTGRESQL.BP_USER, false);
        String	password	= oBridgeOptions.getValue(MBI_JDBC4_POSTGRESQL.BP_PASSWORD, false);
        String 	schemas			= oBridgeOptions.getValue(MBI_JDBC4_POSTGRESQL.BP_SCHEMA, false);
        String	tableNamesSql = oBridgeOptions.getValue(MBI_JDBC4_POSTGRESQL.BP_POSTGRESQL_TABLES, false);
        boolean	importIndex	= oBridgeOptions.getBooleanValue(MBI_JDBC4_POSTGRESQL.BP_POSTGRESQL_IMPORT_INDEXES);
        ImportOptions.SPImportType spType = ImportOptions.SPImportType.fromInteger(oBridgeOptions.getEnumValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE));

        // builds the JDBC URL.
        String	url	= "jdbc:postgresql://" + host + ":" + port + "/"+ database;

        // instanciates an ImportOptions object.
        JdbcImportOptions oOptions = new JdbcImportOptions("org.postgresql.Driver", url);
        // The raw schema text is stored and also parsed into a schema filter, while the table text
        // is parsed only into a table filter.
        oOptions.setSchemas(schemas);
        oOptions.setUser(user);
        oOptions.setPassword(password);
        oOptions.setSchemasFilter(new JdbcSqlFilterPrinter(new SqlFilterParser(schemas), SqlFilterPrinter.TargetType.Schema));
        oOptions.setTableFilter(new JdbcSqlFilterPrinter(new SqlFilterParser(tableNamesSql), SqlFilterPrinter.TargetType.Table));
        oOptions.setImportIndexes(importIndex);
        oOptions.setSPImportType(spType);
        // The remaining shared settings are copied by setMiscellaneous after the
        // PostgreSQL-specific ones are set.
        setMiscellaneous(oBridgeOptions, oOptions);
        return oOptions;
    }

    /**
     * From ImportBridge.
     */
    @Override
    public DatabaseImporter getDatabaseImporter(final String catalogName)
            throws MIRException
    {
        // The importer is built on the first call and kept in dbImporter, so every later call
        // returns that same instance.
        if (dbImporter == null) {
            dbImporter = new PostgreSqlDatabaseImporter(options);
        }
        return dbImporter;
    }
}
