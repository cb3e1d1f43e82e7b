/*
 * Registers the HDFS import bridge's parameters, builds the class path for it and starts
 * ImportBridge through JavaBridgeExec to import a model or test the connection, while browse is
 * always refused. Both run and test first call configureClassPath, which requires the HDFS
 * configuration directory to exist as a directory and adds the Hadoop driver jars. Missing driver
 * jars are only logged, but a missing configuration directory stops the call with a MIRException.
 */
package MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.javapi;

import MITI.MIRException;
import MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.AbstractBridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRApacheHDFS.MBI_HDFS;
import MITI.messages.MIRApacheHDFS.MBI_HDFS_COMMON;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class BridgeInterface extends AbstractBridgeInterface {
	/**
	 * Canonical name of ImportBridge; JavaBridgeExec uses it to name the class to launch, and
	 * browse puts it in its unsupported-operation message.
	 */
	final static String bridgeClass=ImportBridge.class.getCanonicalName();

	/**
	 * Declare some parameters
	 */
	@Override
	public Parameters getParameters() {
		// Only the driver and configuration directories get true as the second argument; the root
		// folder and the three Kerberos settings get false.
		Parameters parameters = new Parameters();
		parameters.addParameter(MBI_HDFS.BP_HADOOP_DRIVER_DIR,
				true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_HDFS.BP_HDFS_CONFIG_DIR,
				true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_HDFS_COMMON.BP_HDFS_ROOT_FOLDER,
				false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_HDFS_COMMON.BP_KERBEROS_KEYTAB_FILE,
				false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_HDFS_COMMON.BP_KERBEROS_USER,
				false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_HDFS_COMMON.BP_KERBEROS_USER_PROXY,
				false, null, Parameter.OpenMode.DEFAULT, false);
		return parameters;
	}

	@Override
	public boolean run(String bridgeSpecFileName, File file, MimbOptions options,
			BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {
		// The class path must be built first so the launched bridge can load the Hadoop libraries
		// and find the configuration files.
		ClassPath classPath = configureClassPath(options,bridgeEnvironment, log);
		JavaBridgeExec bridge = new JavaBridgeExec(log, bridgeClass, classPath, bridgeEnvironment);
		// The specification is rebuilt from the spec file name on every run through
		// getSpecification below.
		bridge.javaImport(MIRMixManager.getModelFile(file), options, getSpecification(bridgeSpecFileName));
		return true;
	}

	@Override
	public boolean test(String bridgeSpecFileName, MimbOptions options,
			BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {
		ClassPath classPath = configureClassPath(options,bridgeEnvironment, log);
		JavaBridgeExec bridge = new JavaBridgeExec(log, bridgeClass, classPath, bridgeEnvironment);
		// Unlike run, test needs no model file or specification, only the options.
		bridge.javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String bridgeSpecFileName, File tempDir,
			String browsePath, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger log)
			throws MIRException {
		// Throws on every call, whatever the arguments.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(bridgeClass,"browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeSpecFileName)
			throws MIRException {
		return MIRModelBridges.buildSpecification(bridgeSpecFileName,false,
				MBLST.BRIDGE_SPEC_APACHEHDFS_IMPORT, MBI_HDFS.prefix() , this.getClass());
	}
	
	/**
	 * Adds the HDFS configuration directory and the user driver libraries to the class path
	 */
	@Override
	public ClassPath configureClassPath(MimbOptions options,
			BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {
		String hdfsLibraryLocation=options.getOptionValue(MBI_HDFS.BP_HADOOP_DRIVER_DIR.getParameterId(), false);
		// The driver directory is read before the parent's class path is built; both come from the
		// same options.
		ClassPath classDrivers = super.configureClassPath(options, bridgeEnvironment, log);
		String hdfsConfigLocation = options.getOptionValue(MBI_HDFS.BP_HDFS_CONFIG_DIR.getParameterId(), false);
		// For example, a configuration path that names an ordinary file, or a path that does not
		// exist, fails the check below and throws with the path shown in brackets.
		File hdfsConfig = new File(hdfsConfigLocation);

		if (hdfsConfig.exists() && hdfsConfig.isDirectory()) {
			// The directory itself goes on the class path so Hadoop's Configuration, which reads
			// its site files from the class path, can find them in the launched bridge.
			classDrivers.appendString(hdfsConfigLocation);
		} else {
			throw new MIRException(BLIB.SOME_JARS_NOT_FOUND.getText()+" ["+hdfsConfigLocation+"]");
		}

		//Get user libs from the Hadoop driver directory
		boolean loadedDrivers=appendUserClassPath(classDrivers, hdfsLibraryLocation,
				bridgeEnvironment.getJavaDirectory(), log);
		
		// A false result from appendUserClassPath only logs a message; the class path is still
		// returned.
		if(!loadedDrivers) BLIB.SOME_JARS_NOT_FOUND.log(log);
		return classDrivers;
	}
}
