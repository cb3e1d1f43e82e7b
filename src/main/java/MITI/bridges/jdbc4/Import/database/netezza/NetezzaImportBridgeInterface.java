/*
 * Declares the input parameters of the Netezza import bridge and starts NetezzaImportBridge
 * through a Java bridge executor for import, connection test and browse. Each of run, test and
 * browse builds a class path and creates a JavaBridgeExec for that bridge class. It then applies
 * the miscellaneous options and calls the matching java action. All three return true whenever no
 * exception is thrown.
 */
package MITI.bridges.jdbc4.Import.database.netezza;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.AbstractJdbcBridgeInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.messages.MIRJdbc4.MBI_JDBC4_NETEZZA;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * General NETEZZA bridge.
 * Declares the input parameters and runs {@link NetezzaImportBridge}.
 */
public class NetezzaImportBridgeInterface extends AbstractJdbcBridgeInterface {

  public NetezzaImportBridgeInterface() {
    // Passes the label netezza to the shared JDBC bridge interface.
    super("netezza");
  }
  
	@Override
	public Parameters getParameters() {
		Parameters params = new Parameters();
		// Only host, port and database are added with the second argument set to true; the driver
		// location, credentials, schema and table filters use false. The common JDBC parameters
		// are appended after the Netezza ones.
		params.addParameter(MBI_JDBC4_NETEZZA.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false);    
		params.addParameter(MBI_JDBC4_NETEZZA.BP_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4_NETEZZA.BP_PORT, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4_NETEZZA.BP_DATABASE, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4_NETEZZA.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4_NETEZZA.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4_NETEZZA.BP_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4_NETEZZA.BP_NETEZZA_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
		addCommonParams(params);
		return params;
	}


	@Override
	public boolean run(String name, File targetModel,
			MimbOptions options, BridgeEnvironment env, MIRLogger log)
			throws MIRException {
		// The class path is configured first so that the executor created next receives it.
		ClassPath cp = configureClassPath(options, env, log);
		// The bridge is named by its fully qualified class name as a string. Renaming or moving
		// NetezzaImportBridge means updating this string and its two copies in test and browse.
		JavaBridgeExec executor = new JavaBridgeExec(log, "MITI.bridges.jdbc4.Import.database.netezza.NetezzaImportBridge",
				cp, env);
		executor.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
		// The model file is taken from MIRMixManager for the target, and the specification is
		// built from the caller's name.
		executor.javaImport(MIRMixManager.getModelFile(targetModel), options, getSpecification(name));
		return true;

	}

	@Override
	public boolean test(String specName, MimbOptions options,
			BridgeEnvironment env, MIRLogger log) throws MIRException {
		ClassPath cp = configureClassPath(options, env, log);
		JavaBridgeExec executor = new JavaBridgeExec(log, "MITI.bridges.jdbc4.Import.database.netezza.NetezzaImportBridge",
				cp, env);
		executor.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
		// The connection test needs no target model or specification, only the options.
		executor.javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String specType, File targetModel,
			String resultFileName, MimbOptions options, BridgeEnvironment env,
			MIRLogger log) throws MIRException {
		ClassPath cp = configureClassPath(options, env, log);
		JavaBridgeExec executor = new JavaBridgeExec(log, "MITI.bridges.jdbc4.Import.database.netezza.NetezzaImportBridge",
				cp, env);
		executor.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
		// Passes the target model, the specification chosen by specType and resultFileName to the
		// browse action.
		executor.javaBrowse(targetModel, options, getSpecification(specType), resultFileName);
		return true;
	}

	@Override
	public BridgeSpecification getSpecification(String specType)
			throws MIRException {
		// Builds the specification from the given type, the Netezza bridge spec constant and the
		// Netezza message prefix, passing this class along.
		return MIRModelBridges.buildSpecification(specType, false, MBLST.BRIDGE_SPEC_JDBCNETEZZA_IMPORT, MBI_JDBC4_NETEZZA.prefix(), getClass());
	}
}
