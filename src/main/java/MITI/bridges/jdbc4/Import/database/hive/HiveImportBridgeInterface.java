/*
 * Declares the Hive import bridge's parameters and starts HiveImportBridge through a
 * JavaBridgeExec for import, test and browse. Every entry point goes through createJavaBridge. It
 * first overwrites the generic driver-location option with the Hive Java driver directory, then
 * builds the class path with the inherited configureClassPath. Finally it creates the executor
 * with HiveImportBridge's class name and applies the miscellaneous options. run and browse also
 * pass the specification from getSpecification, while test passes only the options.
 */
package MITI.bridges.jdbc4.Import.database.hive;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.AbstractJdbcBridgeInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbc4.MBI_APACHE_HIVE;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class HiveImportBridgeInterface  extends AbstractJdbcBridgeInterface 
{
   /**
    * Passes null to the base, where the generic JDBC interface passes "Jdbc".
    */
   public HiveImportBridgeInterface() {
      super(null);
   }
   
   /**
    * Only the Java driver directory and the URL are required; HiveImportBridge reads exactly these
    * two with its required flag set. The shared common parameters are appended after the
    * Hive-specific ones.
    */
   public Parameters getParameters() {
      Parameters parameters = new Parameters();

      /* Bridge Parameter                            Required?  Values  Mode             Array? */
      parameters.addParameter(MBI_APACHE_HIVE.BP_JAVA_DRIVER_DIR             , true , null      , Parameter.OpenMode.DEFAULT  , false);
      parameters.addParameter(MBI_APACHE_HIVE.BP_HIVE_URL             , true , null      , Parameter.OpenMode.DEFAULT  , false);
      parameters.addParameter(MBI_APACHE_HIVE.BP_HIVE_USER            , false  , null      , Parameter.OpenMode.DEFAULT  , false);
      parameters.addParameter(MBI_APACHE_HIVE.BP_PASSWORD             , false  , null      , Parameter.OpenMode.DEFAULT  , false);
      parameters.addParameter(MBI_APACHE_HIVE.BP_HIVE_SCHEMA          , false  , null      , Parameter.OpenMode.DEFAULT  , false);
      parameters.addParameter(MBI_APACHE_HIVE.BP_HIVE_TABLE           , false  , null      , Parameter.OpenMode.DEFAULT     , false);
      parameters.addParameter(MBI_APACHE_HIVE.BP_HIVE_SERDE_JARS      , false  , null      , Parameter.OpenMode.DEFAULT  , false);
      parameters.addParameter(MBI_APACHE_HIVE.BP_KERBEROS_CONFIG_FILE , false  , null      , Parameter.OpenMode.DEFAULT  , false);
      parameters.addParameter(MBI_APACHE_HIVE.BP_KERBEROS_KEYTAB_FILE , false  , null      , Parameter.OpenMode.DEFAULT  , false);
      parameters.addParameter(MBI_APACHE_HIVE.BP_KERBEROS_USER_PROXY  , false  , null      , Parameter.OpenMode.DEFAULT  , false);
      addCommonParams(parameters);

      return parameters;
   }
   
   /**
    * The driver location is overwritten before the class path is configured, so any
    * driver-location lookup in that step sees the Java driver directory.
    */
   private JavaBridgeExec createJavaBridge(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException{
      resetDefaultDriversOption( options);

      ClassPath classPath = configureClassPath( options, environment, logger);

      JavaBridgeExec javaBridge = new JavaBridgeExec(logger, HiveImportBridge.class.getName(), classPath, environment);
      javaBridge.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
      return javaBridge;
   }

   /**
    * The model file is derived from the log file. The method returns true whenever it returns at
    * all; failures arrive as MIRException.
    */
   public boolean run(String bridgeName, File logFile, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
      JavaBridgeExec javaBridge = createJavaBridge(options, environment, logger);
      javaBridge.javaImport(MIRMixManager.getModelFile(logFile), options, getSpecification(bridgeName));
      return true;
   }
   
   // use the java drivers folder as driver location
 private void resetDefaultDriversOption(MimbOptions options) throws MIRException {
      // The driver-location option can be missing from the options. In that case it is added with
      // the Java driver directory and an empty third argument; otherwise any value the user gave
      // is replaced.
      MimbOption driverLocationOption = options.getOption(MBI_JDBC4.BP_DRIVER_LOCATION.getParameterId());
      String javaDriversDir = options.getOptionValue(MBI_APACHE_HIVE.BP_JAVA_DRIVER_DIR.getParameterId(), true);

      if (driverLocationOption == null) {
         options.addOption(MBI_JDBC4.BP_DRIVER_LOCATION.getParameterId(), javaDriversDir, "");
      } else {
         driverLocationOption.setValue(javaDriversDir);
      }
   }

 
   /**
    * A connection test gets neither a log file nor a specification, only the options.
    */
   public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
      JavaBridgeExec javaBridge = createJavaBridge(options, environment, logger);
      javaBridge.javaTest(options);
      return true;
   }

   /**
    * schemaId is forwarded so that the browse is limited to that schema.
    */
   public boolean browse(String bridgeName, File logFile, String schemaId, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
      JavaBridgeExec javaBridge = createJavaBridge(options, environment, logger);
      javaBridge.javaBrowse(logFile, options, getSpecification(bridgeName), schemaId);
      return true;
   }

   public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
      // false turns off the parameter-prompt check, matching the JDBC interface. The Hive message
      // prefix and the Apache Hive import spec entry pick out this bridge's specification.
      return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_APACHEHIVE_IMPORT, MBI_APACHE_HIVE.prefix(), getClass());
   }
}
