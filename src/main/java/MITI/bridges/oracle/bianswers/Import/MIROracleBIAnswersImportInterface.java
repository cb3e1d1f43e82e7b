/*
 * Bridge entry point that declares the bridge parameters and specification and launches the import
 * class named by BRIDGE_CLASS through a Java bridge executor. run and test both build the class
 * path first with configureClassPath and hand it to a new JavaBridgeExec. run also passes the
 * model file and the specification from getSpecification. browse is rejected with an exception.
 */
package MITI.bridges.oracle.bianswers.Import;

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
import MITI.messages.MIROracleBIAnswers.MBI_OBIA;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Java interface to implement the tasks of specification, test, run and browse
 * for the MIR OBIA bridge.
 */
public class MIROracleBIAnswersImportInterface implements BridgeInterface {
	
	/**
	 * Fully qualified name handed to JavaBridgeExec as a string, so it must be updated whenever
	 * the import class is renamed or moved.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.oracle.bianswers.Import.MIROracleBIAnswersImport"; // $NON-NLS-1$

	// -------------------------------------------------------------------------
	// The following methods support bridge testing and runs
	// -------------------------------------------------------------------------

	@Override
	public Parameters getParameters() {
		Parameters parameters = new Parameters();
		// Two parameters are declared, the file and the report name; they differ only in the
		// second argument, true for the file and false for the report name.
		parameters.addParameter(MBI_OBIA.BP_FILE, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_OBIA.BP_REPORT_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}
    
	@Override
    public boolean run(String bridge, File modelPath, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger miriLogger) throws MIRException {
        // The class path is configured first because the executor takes it in its constructor.
        ClassPath cp = configureClassPath(options, bridgeEnvironment, miriLogger);
        JavaBridgeExec be = new JavaBridgeExec(miriLogger, BRIDGE_CLASS, cp, bridgeEnvironment);
        // MIRModelManager.getModelFile turns modelPath into the file handed to the import,
        // together with the options and the specification built for this bridge name.
        be.javaImport(MIRMixManager.getModelFile(modelPath), options, getSpecification(bridge));
		return true;
	}

	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger miriLogger) throws MIRException {
		ClassPath classPath = new ClassPath();
		// Only MIROracleBIAnswers.jar from the environment's Java directory is appended. If
		// appending reports failure, a missing-jars message is logged and the class path is still
		// returned instead of an exception being thrown.
		if (!classPath.appendRelativeFilePath(bridgeEnvironment.getJavaDirectory(), "MIROracleBIAnswers.jar", miriLogger, true)) {
		    BLIB.SOME_JARS_NOT_FOUND.log(miriLogger);
		}
		return classPath;
	}

	@Override
	public boolean test(String bridge, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger miriLogger) throws MIRException {
		ClassPath cp = configureClassPath(options, bridgeEnvironment, miriLogger);
        JavaBridgeExec be = new JavaBridgeExec(miriLogger, BRIDGE_CLASS, cp, bridgeEnvironment);
        // Test runs the same bridge class with the options only; no model file or specification is
        // passed.
        be.javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String bridge, File modelFile, String reportLocator, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger miriLogger) throws MIRException {
		// Browsing is never supported: every call throws, with the bridge name and the operation
		// filled into the message.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("OracleBIAnswersImport", "browse")); // $NON-NLS-1$
	}

	// -------------------------------------------------------------------------
	// The following methods support extraction of bridge specification
	// -------------------------------------------------------------------------
	
	@Override
	public BridgeSpecification getSpecification(String bridge) throws MIRException {
		// The specification comes from the bridge name, a specification message constant and the
		// MBI_OBIA prefix, with this class passed as the last argument.
		return MIRModelBridges.buildSpecification(bridge, false, MBLST.BRIDGE_SPEC_ORACLEBIANSWERS_IMPORT, MBI_OBIA.prefix(), getClass());
	}
}
