/*
 * Turns generic JDBC bridge parameters into JdbcImportOptions and supplies a cached
 * JdbcDatabaseImporter built from them. createOptions maps the catalog, schema, credentials,
 * extraction SQL, case-sensitivity mode, import-mode choices and stored-procedure detail level.
 * For DB2 and Teradata URLs it also sets a static truncation flag on DbObject. getSystemType asks
 * the importer, so getDatabaseImporter must have run before it, or dbImporter is still null.
 */
package MITI.bridges.jdbc4.Import.database.jdbc;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.objects.DbObject;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.jdbc4.Import.options.JdbcImportOptions;
import MITI.messages.MIRJdbc4.MBI_JDBC4;

public class JdbcImportBridge extends ImportBridge {
   /**
    * Created on the first getDatabaseImporter call from the inherited options and reused after
    * that; it is protected, so subclasses can also read it.
    */
   protected JdbcDatabaseImporter dbImporter = null;

   @Override
   protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
      String javaDriverClass = bridgeOptions.getValue(MBI_JDBC4.BP_DRIVER_CLASS, true);
      String jdbcurl = bridgeOptions.getValue(MBI_JDBC4.BP_URL_JDBC, true);
      String catalog = bridgeOptions.getValue(MBI_JDBC4.BP_CATALOG_GENERIC, false);
      String schema = bridgeOptions.getValue(MBI_JDBC4.BP_SCHEMA_GENERIC, false); // Generic
      String user = bridgeOptions.getValue(MBI_JDBC4.BP_USER, false);
      String password = bridgeOptions.getValue(MBI_JDBC4.BP_PASSWORD, false);
      String extractSql = bridgeOptions.getValue(MBI_JDBC4.BP_VIEW_DEFINITION_EXTRACTING_SQL, false);
      String extractSynonym = bridgeOptions.getValue(MBI_JDBC4.BP_SYNONYM_EXTRACTING_SQL, false);
      String extractBodySP = bridgeOptions.getValue(MBI_JDBC4.BP_PROCEDURES_EXTRACTING_SQL, false);
      String importModeSelChoices = bridgeOptions.getValue(MBI_JDBC4.BP_IMPORT_MODE, false);
      String caseSensitiveDatabase = bridgeOptions.getValue(MBI_JDBC4.BP_IS_CASE_SENSITIVE_DATABASE, false);

      // The stored-procedure detail parameter is read as an enum index and mapped to SPImportType.
      ImportOptions.SPImportType spImportType = ImportOptions.SPImportType.fromInteger(bridgeOptions.getEnumValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS));
      // Import-mode choices come as one ';'-separated string. For example, "Keys and Indexes"
      // alone splits into a one-element array.
      String[] importModeSelChoiceLst = importModeSelChoices.split(";");

      JdbcImportOptions options = new JdbcImportOptions(javaDriverClass, jdbcurl);
      options.setCatalogs(catalog);
      // A non-empty catalog is also passed to the driver as a "Database" driver option.
      if (!catalog.isEmpty())
         options.addDriverOption("Database", catalog);

      options.setSchemas(schema);
      options.setUser(user);
      options.setPassword(password);

      // The value is compared, ignoring case, with the sensitive id and then the insensitive id.
      // Anything else, null included (equalsIgnoreCase(null) is false), yields Auto.
      options.setCaseSensitive(MBI_JDBC4.BP_IS_CASE_SENSITIVE_VALUE.getId().equalsIgnoreCase(caseSensitiveDatabase) ? JdbcImportOptions.CaseSensitiveMode.CaseSensitive
            : MBI_JDBC4.BP_IS_CASE_INSENSITIVE_VALUE.getId().equalsIgnoreCase(caseSensitiveDatabase) ? JdbcImportOptions.CaseSensitiveMode.CaseInsensitive
                  : JdbcImportOptions.CaseSensitiveMode.Auto);

      options.setExtractSql(extractSql);
      options.setExtractSynonym(extractSynonym);
      options.setExtractStoredProceduresText(extractBodySP);

      // Indexes and keys are switched on or off together; neither can be imported without the
      // other.
      if(isOptionSpecified(importModeSelChoiceLst,"Keys and Indexes"))
      {
         options.setImportIndexes(true);
         options.setImportKeys(true);
      }
      else
      {
         options.setImportIndexes(false);
         options.setImportKeys(false);
      }

      options.setSPImportType(spImportType);
      // Only URLs starting with "jdbc:db2" or "jdbc:teradata" set this static flag. It affects
      // every DbObject in the JVM and is never cleared here.
      if (jdbcurl.startsWith("jdbc:db2") || jdbcurl.startsWith("jdbc:teradata"))
         DbObject.isTruncateMode = true;
      setMiscellaneous(bridgeOptions, options);
      return options;
   }

   /**
    * Needs a whole-entry match that ignores case and does not trim spaces. "keys and indexes"
    * matches "Keys and Indexes", but " Keys and Indexes" with a leading space does not.
    */
   boolean isOptionSpecified(String[] choiceList, String option){
      for (String element : choiceList){
         if (element.equalsIgnoreCase(option))
            return true;
      }
      return false;
   }

   @Override
   protected boolean isSchemaParameter(String parameterId) {
      // The generic schema parameter is recognised by an exact match on its parameter id.
      return parameterId.equals(MBI_JDBC4.BP_SCHEMA_GENERIC.getParameterId());
   }

   @Override
   public DatabaseImporter getDatabaseImporter(String systemName) throws MIRException {
      if (dbImporter == null)
         dbImporter = new JdbcDatabaseImporter(options);
      return dbImporter;
   }
   @Override
   public String getSystemType(){
      // Depends on dbImporter already being created by getDatabaseImporter.
      return dbImporter.getSystemType();	   
   }	
}
