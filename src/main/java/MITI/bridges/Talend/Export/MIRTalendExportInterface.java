/*
 * Entry point of the Talend export bridge. It declares five parameters and runs the export class
 * through JavaBridgeExec on the model file, using a class path built from MIRTalend.jar in the
 * bridge's Java directory. Test and browse are not supported and always throw.
 */
package MITI.bridges.Talend.Export;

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
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Talend export bridge interface: runs MIRTalendExport in a child JVM to write a multi-model
 * directory as a Talend project folder (jobs, joblets, contexts, metadata connections and a
 * report).
 */
public class MIRTalendExportInterface implements BridgeInterface
{
	/**
	 * JavaBridgeExec loads the export by this fully qualified name, so renaming or moving that
	 * class means changing this string.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.Talend.Export.MIRTalendExport";

	@Override
	public Parameters getParameters()
	{
		Parameters parameters = new Parameters();
		// The install directory is opened READ, the project and report folders WRITE, and the date
		// format and data files folder keep DEFAULT.
		parameters.addParameter(MBE_TALEND.BP_INSTALL_DIR, true, null, Parameter.OpenMode.READ, false);
		parameters.addParameter(MBE_TALEND.BP_PROJECT_FOLDER, true, null, Parameter.OpenMode.WRITE, true);
		parameters.addParameter(MBE_TALEND.BP_DATE_FORMAT, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_TALEND.BP_DATA_FILES_FOLDER, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_TALEND.BP_REPORT_FILES_FOLDER, false, null, Parameter.OpenMode.WRITE, true);
		return parameters;
	}

	@Override
	public boolean run(String bridgeName, File sourceFile, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		// the single-model file when there is one, else the multi-model directory's main file
		File modelFile = MIRMixManager.getModelFile(sourceFile);
		// When no single-model file exists, the multi-model file is used in its place.
		if (!modelFile.exists())
			modelFile = MIRMixManager.getMultiModelFile(sourceFile);
		// The class path comes from configureClassPath, so jar changes belong there. run returns
		// true whenever javaExport returns without throwing.
		new JavaBridgeExec(logger, BRIDGE_CLASS, configureClassPath(options, bridgeEnvironment, logger), bridgeEnvironment).javaExport(modelFile, options);
		return true;
	}

	@Override
	public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		// Test and browse both throw an unsupported-operation error naming TalendExport and the
		// operation.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("TalendExport", "test"));
	}

	@Override
	public boolean browse(String bridgeName, File workDir, String browsePath, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("TalendExport", "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException
	{
		// The specification is built from the Talend export spec and the MBE_TALEND prefix, with
		// this class passed along.
		return MIRModelBridges.buildSpecification(bridgeName, true, MBLST.BRIDGE_SPEC_TALEND_EXPORT, MBE_TALEND.prefix(), getClass());
	}

	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		ClassPath classPath = new ClassPath();
		// A missing jar only logs SOME_JARS_NOT_FOUND; the class path is still returned and the
		// run goes ahead.
		if (!classPath.appendRelativeFilePath(bridgeEnvironment.getJavaDirectory(), "MIRTalend.jar", logger, true))
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		return classPath;
	}
}
