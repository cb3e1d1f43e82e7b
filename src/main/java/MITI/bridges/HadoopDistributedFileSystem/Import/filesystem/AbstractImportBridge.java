/*
 * Drives an HDFS import as a template. Subclasses supply the options through createOptions and the
 * vendor-specific loader through getHdfsImporter, while run and test fix the order of the steps.
 * run rebuilds the logger and options, asks the loader to read the configured directories, then
 * has ModelProcessor turn the loaded files into a store model stamped with the file-system profile
 * id. test repeats the setup and checks only the loader's own test. The metadata origin is built
 * once per bridge instance and reused.
 */
package MITI.bridges.HadoopDistributedFileSystem.Import.filesystem;

import MITI.MIRException;
import MITI.bridges.HadoopDistributedFileSystem.Import.options.ImportOptions;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheHDFS.MBI_HDFS_COMMON;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

/**
 * Base class of the HDFS import bridges.
 */
public abstract class AbstractImportBridge extends JavaBridge implements ModelImport, ModelTest {

  protected static final String HDFS_PREFIX = "hdfs:";
  /**
   * The logger.
   */
  protected MIRLogger logger = null;
  /**
   * The options.
   */
  protected ImportOptions options = null;
  /**
   * The metadata origin.
   */
  MIRMetadataOrigin metadataOrigin = null;

  protected AbstractImportBridge() {
  }

  protected int getDirectoryProfileId() {
    return ProfileIds.RDBMS_RELATIONAL_DATABASE__BROWSING;
  }

  protected int getModelProfileId() {
    return ProfileIds.APACHEHADOOP__FILESYSTEM;
  }

  @Override
  public MIRStoreModel run(BridgeOptions parameters) throws MIRException {
    // init must come first because loadMetadata reads options.getDirectories(), which would fail
    // while options is still null.
    init(parameters);
    AbstractMetadataLoader hdfsImporter = getHdfsImporter();
    loadMetadata(hdfsImporter);
    return createModel(hdfsImporter);
  }

  private MIRStoreModel createModel(AbstractMetadataLoader hadoop) throws MIRException {
    MIRStoreModel model = new ModelProcessor().importMetadata(this, hadoop);
    // This runs after ModelProcessor has attached the bridge's metadata origin, so the model has
    // an origin to receive the file-system profile id.
    model.getMetadataOrigin().setProfileId(getModelProfileId());
    return model;
  }

  private void loadMetadata(AbstractMetadataLoader hadoop) throws MIRException {
    hadoop.loadMetadata(options.getDirectories());
  }

  @Override
  public boolean test(BridgeOptions parameters) throws MIRException {
    MBI_HDFS_COMMON.MSG_TEST_EXECUTED.log();
    init(parameters);
    // A false result becomes a MIRException, so the method either returns true or throws.
    if (!getHdfsImporter().test()) {
      throw new MIRException("Test failed");
    }
    return true;
  }

  protected abstract ImportOptions createOptions(BridgeOptions parameters) throws MIRException;

  /**
   * Returns instance of importer for specified vendor of HDFS driver.
   *
   * @return HDFS importer for specified vendor
   */
  protected abstract AbstractMetadataLoader getHdfsImporter() throws MIRException;

  /**
   * Sets up the logger and the import options.
   *
   * @param parameters the parameters
   * @throws MIRException the MIR exception
   */
  private void init(BridgeOptions parameters) throws MIRException {
    this.logger = MIRLogger.getLogger();
    // createOptions is called on every run or test, so the options always come from the latest
    // parameters.
    this.options = createOptions(parameters);
  }

  public String getSystemType() {
    return "HADOOP";
  }

  public MIRMetadataOrigin getMetadataOrigin() {
    // The origin is created on the first call and cached, so later calls, including
    // ModelProcessor's, get the same object.
    if (this.metadataOrigin == null) {
      this.metadataOrigin = generateMetadataOrigin();
    }
    return this.metadataOrigin;
  }

}
