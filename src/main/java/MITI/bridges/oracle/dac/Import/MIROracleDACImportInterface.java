package MITI.bridges.oracle.dac.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRInformaticaPowerCenterRepository.MBI_IPCR;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDAC.MBI_ODAC;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * A class responsible for configuring and running the Java class
 * associated with the Oracle DAC import bridge. It declares the bridge
 * parameters, builds the required classpath and delegates the import, test
 * and browse operations to the Java bridge class.
 */
public class MIROracleDACImportInterface implements BridgeInterface
{
  /**
   * Returns all the supported parameters.
   *
   * @return the parameters
   */
  @Override
  public Parameters getParameters()
  {
    final Parameters parameters = new Parameters();

    // Bridge parameters for the Oracle DAC repository.
    parameters.addParameter(MBI_ODAC.BP_DAC_DBTYPE, true, null,Parameter.OpenMode.DEFAULT, true);
    // The flag arguments in these calls differ only in the second and last positions. Copy an
    // existing line exactly when adding a parameter of the same kind.
    parameters.addParameter(MBI_ODAC.BP_DAC_DBSERVER, true, null,Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_ODAC.BP_DAC_DBPORT, false, null,Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_ODAC.BP_DAC_DBNAME, false, null,Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_ODAC.BP_DAC_DBUSER, false, null,Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_ODAC.BP_DAC_DBPASSWORD, false, null,Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_ODAC.BP_DAC_APPLICATION, true, null,Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_ODAC.BP_DAC_PATH_TO_THE_GENERATED_FILE, false, null,Parameter.OpenMode.DEFAULT, false);
    
    // Bridge parameters for the Informatica PowerCenter Repository.
    parameters.addParameter(MBI_IPCR.BP_INFORMATICA_DOMAIN, false, null,Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_IPCR.BP_SECURITY_DOMAIN, false, null,Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_IPCR.BP_GATEWAY_HOST_NAME_OR_ADDRESS, false, null,Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_IPCR.BP_GATEWAY_PORT_NUMBER, false, null,Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_IPCR.BP_REPOSITORY_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_IPCR.BP_REPOSITORY_USER_NAME, false, null,Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_IPCR.BP_REPOSITORY_USER_PASSWORD, false, null,Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_IPCR.BP_REPOSITORY_USER_PASSWORD_IS_ENCRYPTED, false, null,Parameter.OpenMode.DEFAULT, true);
    parameters.addParameter(MBI_IPCR.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES, true, null,Parameter.OpenMode.DEFAULT, false);

    // Return all the supported parameters.
    return parameters;
  }

  /**
   * Runs the Oracle DAC import bridge.
   *
   * @param modelName     the name of the model
   * @param targetFile    the target file of the import
   * @param options       all the bridge properties
   * @param environment   The MIMB bridge environment properties.
   * @param logger        the MIMB logger for logging messages
   * @return              always true
   * @throws MIRException if this functionality could not be handled
   */
  @Override
  public boolean run(String modelName, File targetFile, MimbOptions options,
                     BridgeEnvironment environment, MIRLogger logger)
          throws MIRException
  {
    // Configure Java classpath then import the Oracle DAC data.
    final ClassPath classPath =
            configureClassPath(options, environment, logger);
    // This class name must match the one used in test and browse, because all three operations run
    // the same Java bridge class on the classpath built by configureClassPath.
    final JavaBridgeExec javaBridge = new JavaBridgeExec(logger,
            "MITI.bridges.oracle.dac.Import.MIROracleDACImport", classPath,
            environment);
    // Invoke the import.
    final File binaryFile = MIRMixManager.getMultiModelFile(targetFile);
    // Import writes to the multi-model file derived from targetFile, while browse passes
    // targetFile through unchanged. Keep the two methods distinct if either is edited.
    javaBridge.javaImport(binaryFile, options,
      getSpecification(modelName));
    // The return value carries no status. A failed import can reach the caller only as an
    // MIRException thrown from the calls above.
    return true;
  }

  /**
   * Configures the Java classPath required for the Oracle DAC
   * import bridge.
   *
   * @see  #run
   * @see  #browse
   * @see  #test
   *
   * @param options     All the bridge properties.
   * @param environment The MIMB bridge environment properties.
   * @param logger      The MIMB logger for logging messages.
   * @return The fully configured classpath to be built.
   * @throws MIRException Could not configure the required classpath.
   */
  @Override
  public ClassPath configureClassPath(MimbOptions options,
                                      BridgeEnvironment environment,
                                      MIRLogger logger) throws MIRException
  {
    // Create the classpath.
    final ClassPath classPath = new ClassPath();

    // The directory path for all Java classes.
    final File directory = environment.getJavaDirectory();

    // Add the required JAR files and check to ensure they all exist.
    if (!(classPath.appendRelativeFilePath(directory, "MIROracleDAC.jar", logger, true) &&
        classPath.appendRelativeFilePath(directory, "Jdbc/oracle/ojdbc6.jar", logger, true) &&
        classPath.appendRelativeFilePath(directory, "MIRInformaticaPowerCenterRepository.jar", logger, true) &&
        classPath.appendRelativeFilePath(directory, "MIRInformaticaPowerCenter.jar", logger, true) &&
        classPath.appendRelativeFilePath(directory, "MIRStitchingUtil.jar", logger, true)&&
        classPath.appendRelativeFilePath(directory, "MIRStatisticsUtil.jar", logger, true)))
    {
      // The && chain stops at the first JAR that fails, so any JARs listed after it are never
      // appended. The failure is only logged and the partial classpath is still returned; this
      // method never throws because a JAR is missing.
      BLIB.SOME_JARS_NOT_FOUND.log(logger);
    }

    // Return the fully configured classpath to be built.
    return classPath;
  }

  /**
   * Tests the required bridge parameters for the Oracle DAC
   * import bridge.
   *
   * @param modelName     the name of the model
   * @param options       all the bridge properties
   * @param environment   The MIMB bridge environment properties.
   * @param logger        the MIMB logger for logging messages
   * @return              always true
   * @throws MIRException if this functionality could not be handled
   */ 
  @Override
  public boolean test(String modelName, MimbOptions options,
                             BridgeEnvironment environment, MIRLogger logger)
          throws MIRException
  {
    // Configure Java classpath then test the Oracle DAC connection.
    final ClassPath classPath =
            configureClassPath(options, environment, logger);
    // Test passes only the options. It never builds a specification, so modelName is unused here.
    final JavaBridgeExec javaBridge = new JavaBridgeExec(logger,
            "MITI.bridges.oracle.dac.Import.MIROracleDACImport", classPath,
            environment);
    // Invoke the test.
    javaBridge.javaTest(options);
    // As in run, true is returned whenever javaTest returns normally. A failed connection test
    // surfaces only as an exception.
    return true;
  }
  
  /**
   * Browses the Oracle DAC repository. First builds the classpath, then
   * delegates the browse to the Java bridge class.
   *
   * @param modelName     The name of the model.
   * @param targetFile    The target file of the browse.
   * @param browseOption  The browse argument passed to the Java bridge.
   * @param options       All the bridge properties.
   * @param environment   The MIMB bridge environment properties.
   * @param logger        The MIMB logger for logging messages.
   * @return              always true
   * @throws MIRException if browse failed or unexpected error.
   */ 
  @Override
  public boolean browse(
    String modelName,
    File targetFile,
    String browseOption,
    MimbOptions options,
    BridgeEnvironment environment,
    MIRLogger logger) throws MIRException
  {
    // Configure Java classpath then browse the Oracle DAC data.
    final ClassPath classPath =
      configureClassPath(options, environment, logger);
    // Same bridge class and classpath as run and test. The browse differs only in passing
    // browseOption and the raw targetFile.
    final JavaBridgeExec javaBridge = new JavaBridgeExec(logger,
      "MITI.bridges.oracle.dac.Import.MIROracleDACImport", classPath,
      environment);
    // Invoke the browse.
    javaBridge.javaBrowse(targetFile, options,
      getSpecification(modelName), browseOption);
    return true;
  }
  
  /**
   * Gets the specification of the Oracle DAC import bridge.
   *
   * @param modelName     the name of the model
   * @return The specification of the Oracle DAC import bridge.
   * @throws MIRException if this functionality could not be handled
   */
  @Override
  public BridgeSpecification getSpecification(String modelName) throws MIRException
  {
    // this.getClass() is used instead of a class literal, so a subclass passes its own class to
    // the specification builder. The specification takes the MBI_ODAC prefix even though the
    // parameter list also declares MBI_IPCR parameters.
    return MIRModelBridges.buildSpecification(modelName, false,
      MBLST.BRIDGE_SPEC_ORACLEDAC_IMPORT, MBI_ODAC.prefix(), this.getClass());
  }
}
