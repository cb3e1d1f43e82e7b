/*
 * Exposes the Oracle Data Integrator import bridge through the bridge interface. It declares the
 * bridge's parameters. For import, test and browse, it builds a class path from the ODI SDK home
 * option and hands the work to the bridge class, run through JavaBridgeExec. Each of run, test and
 * browse calls configureClassPath first, so a home without a usable SDK stops the operation with
 * an exception before any bridge code starts.
 */
package MITI.bridges.oracle.odi.Import;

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
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIROracleDataIntegratorImportInterface implements BridgeInterface
{
    /**
     * Class that JavaBridgeExec runs under the class path built by configureClassPath; as a plain
     * string it is not checked at compile time, so renaming that class needs this value changed
     * too.
     */
    private final String bridgeClass = "MITI.bridges.oracle.odi.Import.MIROracleDataIntegratorImport";

    @Override
    public Parameters getParameters() throws MIRException
    {
		// The ODI SDK path registered here is the option configureClassPath reads to locate the
		// ODI home.
		Parameters parameters = new Parameters();
		parameters.addParameter(MBI_ODI.BP_DRIVER_CLASS,       		true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ODI.BP_ODISDK_PATH,       		true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ODI.BP_URL_JDBC,    			true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ODI.BP_USER_MASTER,        		true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ODI.BP_PASSWORD_MASTER,   		false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ODI.BP_SUPERVISOR_NAME,    		true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ODI.BP_SUPERVISOR_PASSWORD,		true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ODI.BP_WORK_REPOSITORY, 	    true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ODI.BP_BROWSE_MODE,    		    true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ODI.BP_LOAD_PLANS, 	            true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ODI.BP_DEFAULT_CONTEXT, 	    true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ODI.BP_JAVASCRIPT_FILE,  		false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ODI.BP_MISCELLANEOUS,	 		false, null, Parameter.OpenMode.DEFAULT, false);
		return parameters;
    }
    
    @Override
    public boolean run(
    		String specName, File fileList,
		MimbOptions options, BridgeEnvironment environment, MIRLogger log)
	throws MIRException
    {
		ClassPath cp = configureClassPath(options, environment, log);

		// The file list is first turned into a multi-model file by MIRMixManager, and the
		// specification is rebuilt from specName on every call.
		new JavaBridgeExec(log, bridgeClass, cp, environment).javaImport(MIRMixManager.getMultiModelFile(fileList), options, getSpecification(specName));

		return true;
    }

    @Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger log)
	throws MIRException
	{
		ClassPath classpath = new ClassPath();
		// This value is the ODI home folder; the builder normalizes its slashes and then searches
		// it for the SDK jar.
		String odiSDK = options.getOptionValue(MBI_ODI.BP_ODISDK_PATH.getParameterId(), true);

    	/* Use ODI SDK dir with proper version */
		ODIClassPathBuilder cpb = new ODIClassPathBuilder();
		// Bridge jars are resolved against the environment's Java directory, while ODI and JDBC
		// jars come from the ODI home. A false result covers a missing home, a missing SDK jar or
		// an SDK version the builder does not recognize.
		if(!cpb.build(classpath, environment.getJavaDirectory().getAbsolutePath(), odiSDK, log))
		{
			BLIB.SOME_JARS_NOT_FOUND.log(log);
			throw new MIRException("ODI class builder can't build class path");
		}

		return classpath;
	}

    @Override
	public boolean test(String specName, MimbOptions options, BridgeEnvironment environment, MIRLogger log)
	throws MIRException
	{
		ClassPath cp = configureClassPath(options, environment, log);
		// Test needs no file list or specification, only the options, but it still requires the
		// full class path.
		new JavaBridgeExec(log, bridgeClass, cp, environment).javaTest(options);
		return true;
	}
    
    @Override
	public boolean browse(
			String specName, File fileList, String location, MimbOptions options,
			BridgeEnvironment environment, MIRLogger log)
	throws MIRException
	{
		ClassPath cp = configureClassPath(options, environment, log);

		// Unlike run, browse passes the file list as is, together with the location to browse.
		new JavaBridgeExec(log, bridgeClass, cp, environment).javaBrowse(fileList, options, getSpecification(specName), location);

		return true;
	}

    @Override
	public BridgeSpecification getSpecification(String name)
	throws MIRException
	{
		return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_ORACLEDATAINTEGRATOR_IMPORT, MBI_ODI.prefix(), getClass());
	}

}
