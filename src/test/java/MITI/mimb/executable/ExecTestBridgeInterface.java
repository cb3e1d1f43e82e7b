/*
 * Registers the test bridge with the bridge framework; its only parameter is Answer, and run
 * always throws an unsupported-operation error. test and browse each hand the work to a
 * JavaBridgeExec that names ExecTestBridge by class name and gets the empty ClassPath from
 * configureClassPath. browse also passes the specification from getSpecification. Both return true
 * whenever the exec call returns, so neither ever reports false; a failure can only come back as a
 * thrown exception.
 */
package MITI.mimb.executable;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The Interface of ExecTestBridge, listed in the tests' bridge list as ExecTest: it tests and
 * browses in a child JVM, as the bridges' Interfaces do.
 */
public class ExecTestBridgeInterface implements BridgeInterface
{
	public Parameters getParameters() throws MIRException {
		Parameters parameters = new Parameters();
		parameters.addParameter(ExecTestBridge.BP_ANSWER, true, null, null, false);
		return parameters;
	}

	public boolean run(String name, File file, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException {
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(name, "run"));
	}

	public boolean test(String name, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException {
		new JavaBridgeExec(logger, ExecTestBridge.class.getName(), configureClassPath(options, env, logger), env).javaTest(options);
		return true;
	}

	public boolean browse(String name, File file, String id, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException {
		new JavaBridgeExec(logger, ExecTestBridge.class.getName(), configureClassPath(options, env, logger), env).javaBrowse(file, options, getSpecification(name), id);
		return true;
	}

	public BridgeSpecification getSpecification(String name) throws MIRException {
		// Built under the same BRIDGE_SPEC_JDBC_IMPORT constant that ExecTestHome writes into the
		// ExecTest row of bridges.tsv, with this class passed along.
		return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_JDBC_IMPORT, "TEST", getClass());
	}

	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException {
		return new ClassPath();
	}
}
