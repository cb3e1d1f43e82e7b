/*
 * Turns the Oracle bridge's user options into connection and filter settings and hands out one
 * database importer for the run. createOptions reads the parameters and builds a thin-driver JDBC
 * URL, probing the server to choose between the SID and service-name forms. It then wraps the
 * schema and table filter strings in Oracle filter printers. getDatabaseImporter builds its
 * importer once from the inherited options and reuses it on later calls.
 */
package MITI.bridges.jdbc4.Import.database.oracle;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.SqlFilterParser;
import MITI.bridges.jdbc4.Import.database.SqlFilterPrinter;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.messages.MIRJdbc4.MBI_JDBC4_ORACLE;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Main class for this bridge
 */
public class OracleImportBridge extends ImportBridge
{
  private OracleDatabaseImporter dbImporter = null;

  @Override
  protected ImportOptions createOptions( BridgeOptions options ) throws MIRException
  {
    String  host         = options.getValue( MBI_JDBC4_ORACLE.BP_ORACLE_HOST,        false );
    String  port         = options.getValue( MBI_JDBC4_ORACLE.BP_ORACLE_PORT,        false );
    String  service      = options.getValue( MBI_JDBC4_ORACLE.BP_ORACLE_SERVICE,     false );
    String  user         = options.getValue( MBI_JDBC4_ORACLE.BP_ORACLE_USER,        false );
    String  password     = options.getValue( MBI_JDBC4_ORACLE.BP_PASSWORD,           false );
    String  schema       = options.getValue( MBI_JDBC4_ORACLE.BP_ORACLE_SCHEMA,      false );
    String  tables       = options.getValue( MBI_JDBC4_ORACLE.BP_ORACLE_TABLES,      false );
    boolean indexes      = options.getBooleanValue( MBI_JDBC4_ORACLE.BP_ORACLE_IMPORT_INDEXES );
    ImportOptions.SPImportType spImportType = ImportOptions.SPImportType.fromInteger(options.getEnumValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS));


    String jdbcString = null;
    // A host value that is already a full JDBC URL is used as-is, and port and service are then
    // ignored.
    if ( host.startsWith( "jdbc:" ))
    	jdbcString = host;
    else
    {
    	// try the SID form first, fall back to the service name form
    	jdbcString  = "jdbc:oracle:thin:@" + host + ":" + port + ":" + service;
    	// Example: host dbhost, port 1521 and service ORCL first try
    	// jdbc:oracle:thin:@dbhost:1521:ORCL; only when the probe reports an unknown SID or
    	// service does the URL switch to jdbc:oracle:thin:@dbhost:1521/ORCL.
    	if (! testConnection( jdbcString, user, password ))
    		jdbcString  = "jdbc:oracle:thin:@" + host + ":" + port + "/" + service;
    }

    // A schema filter of exactly REGEXP_LIKE '.*', in any case, is replaced by an empty string
    // before the filters are built from it.
    if ( schema.equalsIgnoreCase("REGEXP_LIKE '.*'")) {
    	schema = "";
    }

    ImportOptions connectionOptions = new ImportOptions( "oracle.jdbc.driver.OracleDriver", jdbcString );
    connectionOptions.setUser(user);
    connectionOptions.setPassword(password);
    connectionOptions.setSchemas( schema );
    connectionOptions.setSchemasFilter(new OracleSqlFilterPrinter(new SqlFilterParser(schema), SqlFilterPrinter.TargetType.Schema )) ;
    connectionOptions.setTableFilter (new OracleSqlFilterPrinter (new SqlFilterParser( tables), SqlFilterPrinter.TargetType.Table )) ;
    connectionOptions.setImportIndexes( indexes );
    connectionOptions.setSPImportType( spImportType );
    this.setMiscellaneous(options, connectionOptions);

    return connectionOptions;
  }

  /**
   * Returns false only for the two listener errors that mean the SID or service name is not known.
   * A successful connection or any other SQL error returns true, so other failures keep the first
   * URL form.
   */
  private boolean testConnection( String jdbcString, String user, String password)
  {
	  try ( Connection connection = DriverManager.getConnection(jdbcString,user, password))
	  {
		return true;
	  }
	  catch ( SQLException ex )
    {
	  // ORA-12505 / ORA-12514: the SID or service is not known to the listener
	  if ( ex.getErrorCode() == 12505 || ex.getErrorCode() == 12514)
		  return false;
    }
	  return true;
  }

  @Override
  protected boolean isSchemaParameter(String spec) {
    return spec.equals(MBI_JDBC4_ORACLE.BP_ORACLE_SCHEMA.getParameterId());
  }

  /** {@inheritDoc} */
  @Override
  public DatabaseImporter getDatabaseImporter( String specification ) throws MIRException {
    
    // The specification argument is not used; one importer serves every call.
    if (this.dbImporter == null) {
      this.dbImporter = new OracleDatabaseImporter( this.options );
    }
    return this.dbImporter;
  }

  /** {@inheritDoc} */
  @Override
  public String getSystemType() {
    return "ORACLE";
  }
}
