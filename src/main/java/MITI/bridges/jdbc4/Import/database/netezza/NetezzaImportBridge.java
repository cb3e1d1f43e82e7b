/*
 * Turns the Netezza bridge parameters into JDBC import options and supplies the Netezza-specific
 * database importer. createOptions builds the connection URL and the schema and table filters from
 * the user's values. getDatabaseImporter builds one NetezzaDatabaseImporter from the inherited
 * options field and then reuses it.
 */
package MITI.bridges.jdbc4.Import.database.netezza;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.SqlFilterParser;
import MITI.bridges.jdbc4.Import.database.SqlFilterPrinter;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcImportBridge;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcSqlFilterPrinter;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.jdbc4.Import.options.JdbcImportOptions;
import MITI.messages.MIRJdbc4.MBI_JDBC4_NETEZZA;

/**
 * General Netezza import bridge accessing Netezza using JDBC. This uses the Netezza JDBC driver to access the databases.
 */
public class NetezzaImportBridge extends JdbcImportBridge {

  /**
   * Constructs a new object, sets bridge properties.
   */
  public NetezzaImportBridge() {
    super();
  }
	
  @Override
  protected ImportOptions createOptions(BridgeOptions options) throws MIRException {
		String host = options.getValue(MBI_JDBC4_NETEZZA.BP_HOST, true);
		String port = options.getValue(MBI_JDBC4_NETEZZA.BP_PORT, true);
		String name = options.getValue(MBI_JDBC4_NETEZZA.BP_DATABASE, false);
		String user = options.getValue(MBI_JDBC4_NETEZZA.BP_USER, false);
		String pwd  = options.getValue(MBI_JDBC4_NETEZZA.BP_PASSWORD, false);
		String schemas = options.getValue(MBI_JDBC4_NETEZZA.BP_SCHEMA, false);
		String tFilter = options.getValue(MBI_JDBC4_NETEZZA.BP_NETEZZA_TABLES, false);

    String url="jdbc:netezza://"+host+":"+port+"/"+name;
    // Pairs the driver class name org.netezza.Driver with the URL built above.
    JdbcImportOptions jdbcOptions = new JdbcImportOptions("org.netezza.Driver", url);
    jdbcOptions.setSchemas(schemas);
    jdbcOptions.setUser(user);
    jdbcOptions.setPassword(pwd);
    // The same schema string serves both as the raw schema list and, once parsed, as the schema
    // filter. The table filter is parsed from the separate tables value.
    jdbcOptions.setSchemasFilter(new JdbcSqlFilterPrinter(new SqlFilterParser(schemas), SqlFilterPrinter.TargetType.Schema));
    jdbcOptions.setTableFilter(new JdbcSqlFilterPrinter(new SqlFilterParser(tFilter), SqlFilterPrinter.TargetType.Table));
    // Applies the shared miscellaneous options to the new options object before it is returned.
    setMiscellaneous(options, jdbcOptions);
		return jdbcOptions;
  }
	
	/**
	 * Creates a database importer.
	 * @param connectionURL not used
	 */
	@Override
	public DatabaseImporter getDatabaseImporter(String connectionURL)
			throws MIRException {
		// The importer is built on the first call and cached in dbImporter, so later calls return
		// the same importer whatever URL they pass.
		if (dbImporter == null) {
			dbImporter = new NetezzaDatabaseImporter(options);
		}
		return dbImporter;
	}
}
