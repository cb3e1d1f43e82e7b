/*
 * Maps the Greenplum bridge parameters to JDBC import options and supplies the importer that reads
 * the Greenplum catalog. getDatabaseImporter builds that importer from the bridge's options on its
 * first call, so those options must be in place by then. Later calls return the same instance.
 */
package MITI.bridges.jdbc4.Import.database.greenplum;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.SqlFilterParser;
import MITI.bridges.jdbc4.Import.database.SqlFilterPrinter;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcImportBridge;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.jdbc4.Import.options.JdbcImportOptions;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.messages.MIRJdbc4.MBI_JDBC4_GREENPLUM;

public class GreenplumImportBridge extends JdbcImportBridge {

    @Override
    protected ImportOptions createOptions(BridgeOptions opts) throws MIRException {

        String host = opts.getValue(MBI_JDBC4_GREENPLUM.BP_HOST, true);
        String port = opts.getValue(MBI_JDBC4_GREENPLUM.BP_PORT, true);
        String database = opts.getValue(MBI_JDBC4_GREENPLUM.BP_DATABASE, false);
        String dbUser = opts.getValue(MBI_JDBC4_GREENPLUM.BP_USER, false);
        String dbPassword = opts.getValue(MBI_JDBC4_GREENPLUM.BP_PASSWORD, false);
        String schemas = opts.getValue(MBI_JDBC4_GREENPLUM.BP_SCHEMA, false);
        String tables = opts.getValue(MBI_JDBC4_GREENPLUM.BP_GREENPLUM_TABLES, false);
        boolean includeIndexes = opts.getBooleanValue(MBI_JDBC4_GREENPLUM.BP_GREENPLUM_IMPORT_INDEXES);
        ImportOptions.SPImportType spType =ImportOptions.SPImportType.fromInteger(opts.getEnumValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS));
        String dbUrl = "jdbc:pivotal:greenplum://" + host + ":" + port + ";DatabaseName=" + database;
        
		JdbcImportOptions options = new JdbcImportOptions(
                "com.pivotal.jdbc.GreenplumDriver",
                dbUrl);
        // The raw schema string is stored and also parsed into a schema filter, while the table
        // string is used only to build the table filter.
        options.setSchemas(schemas);
        options.setUser(dbUser);
        options.setPassword(dbPassword);
        options.setSchemasFilter(new SqlFilterPrinter(new SqlFilterParser(schemas), SqlFilterPrinter.TargetType.Schema));
        options.setTableFilter(new SqlFilterPrinter(new SqlFilterParser(tables), SqlFilterPrinter.TargetType.Table));
        options.setSPImportType(spType);
        options.setImportIndexes(includeIndexes);
        // Sequence loading is always switched on here, whereas index import follows its parameter.
        options.setIsLoadSequences(true);
        setMiscellaneous(opts, options);

        return options;
    }

    /**
     * Factory method to instantiate a new DatabaseImporter for Greenplum.
     *
     * @param dbType The name of the dbtype for which to create an importer
     * @return DatabaseImporter
     * @throws MIRException
     */
    @Override
    public DatabaseImporter getDatabaseImporter(final String dbType) throws MIRException {
        // Whatever dbType is passed, the first call fixes the importer and the options it was
        // built with for the life of this bridge.
        if (dbImporter == null) {
            dbImporter = new GreenplumDatabaseImporter(this.options);
        }
        return dbImporter;
    }

}
