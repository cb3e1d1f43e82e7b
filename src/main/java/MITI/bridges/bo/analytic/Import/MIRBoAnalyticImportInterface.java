/*
 * Lets the model bridge framework drive the BusinessObjects analytic import. It declares the
 * bridge's parameters, and for a run or a test it builds a classpath holding MIRBoAnalytic.jar and
 * hands execution to MITI.bridges.bo.analytic.Import.MIRBoAnalyticImport through JavaBridgeExec.
 * run and test share configureClassPath and the same import class name, so a change to either must
 * be made in both. run also passes the bridge specification and the model file of the work
 * directory, and browsing is always refused.
 */
package MITI.bridges.bo.analytic.Import;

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
import MITI.messages.MIRBoAnalytic.MBI_BOANLTC;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge interface for the BusinessObjects analytic document import: logs on to a CMS and
 * imports one analytic document into a model.
 */
public class MIRBoAnalyticImportInterface implements BridgeInterface {

	/* Documented in parent */
	public Parameters getParameters() {

		Parameters parameters = new Parameters();

		// Six parameters are added; the password and the universe directory are the two given
		// false as the second argument, and the universe directory is the only one opened with
		// OpenMode.READ.
		parameters.addParameter(MBI_BOANLTC.BP_REPOSITORY_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_BOANLTC.BP_REPOSITORY_USER_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_BOANLTC.BP_REPOSITORY_USER_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_BOANLTC.BP_ANALYTIC_DOCUMENT_ID, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_BOANLTC.BP_UNIVERSE_DIRECTORY, false, null, Parameter.OpenMode.READ, true);

		return parameters;
	}

	/* Documented in parent */
	public boolean run(String hljName, File workDir, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {

		// The import runs in the class named below with this classpath and is given the model file
		// that MIRMixManager derives from workDir, along with the specification built for hljName.
		ClassPath classpath = configureClassPath(options, bridgeEnvironment, log);

		new JavaBridgeExec(log, "MITI.bridges.bo.analytic.Import.MIRBoAnalyticImport", classpath, bridgeEnvironment)
			.javaImport(MIRMixManager.getModelFile(workDir), options, getSpecification(hljName));

		// true is returned whenever javaImport returns without throwing.
		return true;
	}

	/**
	 * Configure the java classpath
	 */
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {

		ClassPath classpath = new ClassPath();

		// A missing jar is only logged, not thrown, so run and test still launch with the
		// classpath as built.
		if (!classpath.appendRelativeFilePath(bridgeEnvironment.getJavaDirectory(), "MIRBoAnalytic.jar", log, true)) {
			BLIB.SOME_JARS_NOT_FOUND.log(log);
		}

		return classpath;
	}

	/* Documented in parent */
	public boolean test(String hljName, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {

		ClassPath classpath = configureClassPath(options, bridgeEnvironment, log);

		// Unlike run, the test passes neither a model file nor a specification, only the options.
		new JavaBridgeExec(log, "MITI.bridges.bo.analytic.Import.MIRBoAnalyticImport", classpath, bridgeEnvironment)
			.javaTest(options);

		return true;
	}

	/* Documented in parent */
	public boolean browse(String hljName, File workDir, String browsePath, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {
		// Browsing is not supported, so this always throws.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("BoAnalyticImport", "browse"));
	}

	/* Documented in parent */
	public BridgeSpecification getSpecification(String hljName) throws MIRException {

		// hljName is passed through unchanged, and this class is given as the bridge class
		// together with the MBI_BOANLTC message prefix.
		return MIRModelBridges.buildSpecification(hljName, false, MBLST.BRIDGE_SPEC_BUSINESSOBJECTSANALYTIC_IMPORT, MBI_BOANLTC.prefix(), getClass());
	}
}
