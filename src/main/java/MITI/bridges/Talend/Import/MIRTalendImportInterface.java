/*
 * Describes the Talend import bridge to the bridge framework and runs it in a child process. Each
 * entry point builds a fresh JavaBridgeExec for the MIRTalendImport class, with a class path
 * holding MIRTalend.jar from the Java directory and the miscellaneous option applied, then hands
 * the work to it. Import writes to the multi-model file of the work directory. Test passes only
 * the options, while browse also passes the file and the path to browse.
 */
package MITI.bridges.Talend.Import;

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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Talend import bridge interface: runs MIRTalendImport in a child JVM to import a Talend project
 * folder into a multi-model directory, to test the folder, or to browse its jobs and metadata.
 */
public class MIRTalendImportInterface implements BridgeInterface
{
	/**
	 * Given as a string, so renaming the started class is not caught by the compiler.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.Talend.Import.MIRTalendImport";

	@Override
	public Parameters getParameters()
	{
		Parameters parameters = new Parameters();
		parameters.addParameter(MBI_TALEND.BP_INSTALL_DIR, true, null, Parameter.OpenMode.READ, false);
		parameters.addParameter(MBI_TALEND.BP_PROJECT_FOLDER, true, null, Parameter.OpenMode.READ, true);
		parameters.addParameter(MBI_TALEND.BP_JOBS_TO_IMPORT, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_TALEND.BP_JOB_CONTEXT, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_TALEND.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override
	public boolean run(String bridgeName, File workDir, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		// The output file is derived from workDir by the mix manager. The method returns true
		// whenever javaImport returns without throwing.
		getExec(options, bridgeEnvironment, logger).javaImport(MIRMixManager.getMultiModelFile(workDir), options, getSpecification(bridgeName));
		return true;
	}

	@Override
	public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		getExec(options, bridgeEnvironment, logger).javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String bridgeName, File file, String browsePath, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		// Browse uses the same specification as import, so both see the same parameter
		// definitions.
		getExec(options, bridgeEnvironment, logger).javaBrowse(file, options, getSpecification(bridgeName), browsePath);
		return true;
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException
	{
		return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_TALEND_IMPORT, MBI_TALEND.prefix(), getClass());
	}

	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		ClassPath classPath = new ClassPath();
		// A missing jar is logged but not fatal: the class path is still returned, so the launch
		// goes ahead.
		if (!classPath.appendRelativeFilePath(bridgeEnvironment.getJavaDirectory(), "MIRTalend.jar", logger, true))
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		return classPath;
	}

	private JavaBridgeExec getExec(MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		// The class path is rebuilt on every call, so each run, test or browse looks for the jar
		// again.
		JavaBridgeExec exec = new JavaBridgeExec(logger, BRIDGE_CLASS, configureClassPath(options, bridgeEnvironment, logger), bridgeEnvironment);
		// Values given under the miscellaneous parameter are applied to the launch before the exec
		// is returned.
		exec.configureMiscellaneousOptions(options, MBI_TALEND.BP_MISCELLANEOUS);
		return exec;
	}
}
