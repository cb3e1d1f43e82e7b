/*
 * Runs the Oracle Data Integrator export through JavaBridgeExec. getParameters lists the
 * repository connection settings. configureClassPath turns the SDK path option into a class path
 * through ODIClassPathBuilder. run builds that class path first, then takes the run directory's
 * model file, or its multi-model file when the model file is missing, and hands it to the exec
 * with the options. Test and browse are refused.
 */
package MITI.bridges.oracle.odi.Export;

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
import MITI.bridges.oracle.odi.Import.ODIClassPathBuilder;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIROracleDataIntegrator.MBE_ODI;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge interface for the Oracle Data Integrator export: builds the ODI class path from the ODI
 * home option, as the import does, and runs the export class on the multi-model file.
 */
public class MIROracleDataIntegratorExportInterface implements BridgeInterface
{
	/**
	 * The export class is given by name and handed to JavaBridgeExec together with the ODI class
	 * path.
	 */
	private final String bridgeClass = "MITI.bridges.oracle.odi.Export.MIROracleDataIntegratorExport";

	@Override
	public Parameters getParameters() throws MIRException
	{
		Parameters parameters = new Parameters();
		// None of these parameters is a file, so all use the DEFAULT open mode. The master
		// password is the only one added with false as its second argument.
		parameters.addParameter(MBE_ODI.BP_DRIVER_CLASS, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBE_ODI.BP_ODISDK_PATH, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBE_ODI.BP_URL_JDBC, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBE_ODI.BP_USER_MASTER, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBE_ODI.BP_PASSWORD_MASTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBE_ODI.BP_SUPERVISOR_NAME, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBE_ODI.BP_SUPERVISOR_PASSWORD, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBE_ODI.BP_WORK_REPOSITORY, true, null, Parameter.OpenMode.DEFAULT, false);
		return parameters;
	}

	@Override
	public boolean run(String specName, File fileOrDir, MimbOptions options, BridgeEnvironment environment, MIRLogger log)
			throws MIRException
	{
		// The class path is built first, so a failed build stops the run before any model file is
		// chosen.
		ClassPath cp = configureClassPath(options, environment, log);
		// The single-model file is preferred. The multi-model file is taken whenever the model
		// file does not exist, without checking that it exists itself.
		File file = MIRMixManager.getModelFile(fileOrDir);
		if (!file.exists())
			file = MIRMixManager.getMultiModelFile(fileOrDir);
		new JavaBridgeExec(log, bridgeClass, cp, environment).javaExport(file, options);
		return true;
	}

	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException
	{
		ClassPath classpath = new ClassPath();
		// The SDK path is read from the options by parameter id.
		String odiSDK = options.getOptionValue(MBE_ODI.BP_ODISDK_PATH.getParameterId(), true);
		// The builder receives the class path to fill, the absolute java directory of the
		// environment and the SDK path. A false result is logged as missing jars and ends the call
		// with an exception.
		if (!new ODIClassPathBuilder().build(classpath, environment.getJavaDirectory().getAbsolutePath(), odiSDK, log))
		{
			BLIB.SOME_JARS_NOT_FOUND.log(log);
			throw new MIRException("ODI class builder can't build class path");
		}
		return classpath;
	}

	@Override
	public boolean test(String specName, MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException
	{
		// Always throws; the message names the export class rather than specName.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("MIROracleDataIntegratorExport", "test"));
	}

	@Override
	public boolean browse(String specName, File fileOrDir, String location, MimbOptions options, BridgeEnvironment environment,
			MIRLogger log) throws MIRException
	{
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("MIROracleDataIntegratorExport", "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String name) throws MIRException
	{
		// Fixed to the export literal with isExport true; the version comes from the jar of this
		// class.
		return MIRModelBridges.buildSpecification(name, true, MBLST.BRIDGE_SPEC_ORACLEDATAINTEGRATOR_EXPORT, MBE_ODI.prefix(), getClass());
	}
}
