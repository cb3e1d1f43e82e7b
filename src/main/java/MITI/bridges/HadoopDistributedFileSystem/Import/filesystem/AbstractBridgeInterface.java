/*
 * Builds the class path used to run the HDFS import bridge. configureClassPath starts it with the
 * bridge jar found under the setup's Java directory. appendUserClassPath adds either a single
 * user-given jar file or the files of a given directory.
 */
package MITI.bridges.HadoopDistributedFileSystem.Import.filesystem;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;

public abstract class AbstractBridgeInterface implements BridgeInterface {

  public boolean appendUserClassPath(ClassPath cp, String jarFileDir, File mainJarFile, MIRLogger logger) throws MIRException {
    boolean status = false;
    File udaFile = null;
    // An empty path adds nothing and the method returns false. A null path throws
    // NullPointerException here. A non-empty path that does not exist is an error, not a skip.
    if (!jarFileDir.isEmpty()) {
      udaFile = new File(jarFileDir);
      if (!udaFile.exists()) {
        throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(jarFileDir, "Path does not exist"));
      }
    }
    if (udaFile != null) {
      if (udaFile.isFile()) {
        status = cp.appendFilePath(udaFile.getPath(), logger);
      } else if (udaFile.isDirectory()) {
        status = cp.appendFilesInDirectory(udaFile, logger);
      }
    }
    return status;
  }

  @Override
  public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException {
    ClassPath cp = new ClassPath();
    if (!cp.appendRelativeFilePath(env.getSetup().getJavaDirectory(), "MIRApacheHDFS.jar", logger, true)) {
      // A missing jar is only logged, and the class path is still returned.
      BLIB.SOME_JARS_NOT_FOUND.log(logger);
    }
    return cp;
  }
}
