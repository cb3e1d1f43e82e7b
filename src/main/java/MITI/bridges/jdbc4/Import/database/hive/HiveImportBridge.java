/*
 * Builds the Hive import options from the bridge parameters and supplies a cached
 * HiveDatabaseImporter built from them. createOptions reads the connection, Kerberos and SerDe
 * parameters and picks the driver class from the URL. It turns off loading of triggers, key
 * columns, synonyms, dependencies and sequences. It also sets JVM-wide system properties for the
 * Kerberos configuration and the Hadoop home directory. getDatabaseImporter builds its importer
 * from the inherited options field on the first call and reuses it afterwards, so options must be
 * set by then.
 */
package MITI.bridges.jdbc4.Import.database.hive;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.SqlFilterParser;
import MITI.bridges.jdbc4.Import.database.SqlFilterPrinter;
import MITI.bridges.jdbc4.Import.options.HiveImportOptions;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRJdbc4.MBI_APACHE_HIVE;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.text.MessageLiteral;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class HiveImportBridge extends ImportBridge
{
   /**
    * Driver class used when the URL does not contain ":hive2:".
    */
   private static String HIVE_DRIVER = "org.apache.hadoop.hive.jdbc.HiveDriver";
   /**
    * Driver class chosen when the URL contains ":hive2:".
    */
   private static String HIVE2_DRIVER = "org.apache.hive.jdbc.HiveDriver";

   /**
    * Stays null until the first getDatabaseImporter call creates it; every later call returns this
    * same instance.
    */
   private HiveDatabaseImporter dbImporter = null;

   /**
    * Sets up log4j for the whole process: BasicConfigurator attaches a console appender to the
    * root logger, and the root level is set to INFO.
    */
   public HiveImportBridge() {
      BasicConfigurator.configure();
      Logger.getRootLogger().setLevel(Level.INFO);
   }

   @Override
   protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException  {
      // Only the URL and, further down, the Java driver directory pass true; the interface
      // registers these two as its required parameters.
      String url      = bridgeOptions.getValue(MBI_APACHE_HIVE.BP_HIVE_URL, true);
      String schema   = bridgeOptions.getValue(MBI_APACHE_HIVE.BP_HIVE_SCHEMA, false); 
      String user     = bridgeOptions.getValue(MBI_APACHE_HIVE.BP_HIVE_USER, false);
      String password = bridgeOptions.getValue(MBI_APACHE_HIVE.BP_PASSWORD, false);
      String table    = bridgeOptions.getValue(MBI_APACHE_HIVE.BP_HIVE_TABLE, false);

      String configFile   = bridgeOptions.getValue(MBI_APACHE_HIVE.BP_KERBEROS_CONFIG_FILE, false);
      String keytabFile   = bridgeOptions.getValue(MBI_APACHE_HIVE.BP_KERBEROS_KEYTAB_FILE, false);
      String userProxy    = bridgeOptions.getValue(MBI_APACHE_HIVE.BP_KERBEROS_USER_PROXY, false);

      String serdeFiles    = bridgeOptions.getValue(MBI_APACHE_HIVE.BP_HIVE_SERDE_JARS, false);

      // determine driver according to url
      String driver = HIVE_DRIVER;
      if (url.contains(":hive2:"))
      {
    	  driver = HIVE2_DRIVER;
      }
      HiveImportOptions options = new HiveImportOptions(driver, url, keytabFile, user, userProxy);
      // Schema names are lower-cased before they are stored, so "Sales" is stored as "sales".
      options.setSchemas(schema.toLowerCase());
      options.setPassword(password);
      // The same table value is kept twice: once as the single-table filter and once parsed into a
      // table-targeted SQL filter.
      options.setOneTableFilter(table);
      options.setTableFilter(new SqlFilterPrinter(new SqlFilterParser(table), SqlFilterPrinter.TargetType.Table));
      options.setSerDeJars(serdeFiles);

      // The Hive import never loads these object kinds; each flag is forced to false whatever the
      // other parameters hold.
      options.setIsLoadTriggers(false);
      options.setIsLoadCandidateKeyColumns(false);
      options.setIsLoadForeignKeyColumns(false);
      options.setIsLoadSynonyms(false);
      options.setIsLoadDependencies(false);
      options.setIsLoadSequences(false);

      // These are JVM-wide system properties, and they are set again on every createOptions call.
      System.setProperty("java.security.krb5.conf", configFile);
      String driverDir = bridgeOptions.getValue(MBI_APACHE_HIVE.BP_JAVA_DRIVER_DIR, true);
      // HADOOP_HOME is read as a JVM system property, not an environment variable. When it is
      // absent, the required driver directory becomes hadoop.home.dir.
      String hdHome=System.getProperty("HADOOP_HOME");
      // If HADOOP_HOME is set, use it preferentially, otherwise fall back to the driver directory.
      if(hdHome==null)
      {
    	  System.setProperty("hadoop.home.dir",driverDir);
      }else{
    	  System.setProperty("hadoop.home.dir",hdHome);
      }

      // show Kerberos debug messages if logger level is DEBUG
      if (logger.getLevel() == MessageLiteral.DEBUG) {
         System.setProperty("sun.security.krb5.debug","true");
         BLIB.DBG_DEBUG.log("sun.security.krb5.debug = true");
      }
      setMiscellaneous(bridgeOptions, options);
      return options;
   }

   @Override
protected boolean isSchemaParameter(String parameterId) {
      // The Hive schema parameter is recognised by an exact, case-sensitive match on its parameter
      // id.
      return parameterId.equals(MBI_APACHE_HIVE.BP_HIVE_SCHEMA.getParameterId());
   }

   @Override
   public DatabaseImporter getDatabaseImporter(String systemName) throws MIRException {
      if (dbImporter == null)
         dbImporter = new HiveDatabaseImporter(options);

      return dbImporter;
   }

   @Override
   public String getSystemType() {
      // Fixed type string; unlike the JDBC bridge, it does not depend on the importer.
      return "HIVE";
   }

   @Override
   protected int getDirectoryProfileId()
   {
      // Profile used for browsing.
      return ProfileIds.APACHE_HIVE__BROWSING;
   }

   @Override
   protected int getModelProfileId()
   {
      // Profile used for the imported database model.
      return ProfileIds.APACHE_HIVE__DATABASE;
   }
}
