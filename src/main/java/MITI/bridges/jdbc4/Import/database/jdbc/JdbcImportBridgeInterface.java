/*
 * Declares the generic JDBC import parameters and starts JdbcImportBridge through a JavaBridgeExec
 * for import, test and browse. Each entry point builds its class path with the overridden
 * configureClassPath, which combines MIRJdbc4.jar from the Java directory with the user's driver
 * jars from the optional driver location. It then creates the executor with JdbcImportBridge's
 * class name and applies the miscellaneous options. run and browse also pass the specification
 * built by getSpecification.
 */
package MITI.bridges.jdbc4.Import.database.jdbc;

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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class JdbcImportBridgeInterface extends AbstractJdbcBridgeInterface {
	/**
	 * Passes "Jdbc" to the base, where the Hive interface passes null.
	 */
	public JdbcImportBridgeInterface() {
		super("Jdbc");
	}

	/**
	 * Only the driver class and the JDBC URL are required; the driver location is optional here,
	 * unlike the Hive bridge's driver directory. The shared common parameters follow the JDBC
	 * ones.
	 */
	public Parameters getParameters() {
		Parameters parameters = new Parameters();

		/*				   Bridge Parameter							Required?	Values	Mode			Array?	*/
		parameters.addParameter(MBI_JDBC4.BP_DRIVER_LOCATION,		false, 		null, 				Parameter.OpenMode.DEFAULT, 	false);
		parameters.addParameter(MBI_JDBC4.BP_DRIVER_CLASS,			true, 		null,				Parameter.OpenMode.DEFAULT, 	false);
		parameters.addParameter(MBI_JDBC4.BP_URL_JDBC,				true, 		null,				Parameter.OpenMode.DEFAULT, 	false);
		parameters.addParameter(MBI_JDBC4.BP_USER,					false, 		null,				Parameter.OpenMode.DEFAULT, 	false);
		parameters.addParameter(MBI_JDBC4.BP_PASSWORD,				false, 		null,				Parameter.OpenMode.DEFAULT, 	false);
		parameters.addParameter(MBI_JDBC4.BP_CATALOG_GENERIC,		false, 		null,				Parameter.OpenMode.DEFAULT, 	false);
		parameters.addParameter(MBI_JDBC4.BP_SCHEMA_GENERIC,		false, 		null,				Parameter.OpenMode.DEFAULT, 	false);
		parameters.addParameter(MBI_JDBC4.BP_IS_CASE_SENSITIVE_DATABASE,false, null,	Parameter.OpenMode.DEFAULT, 	false);
		parameters.addParameter(MBI_JDBC4.BP_VIEW_DEFINITION_EXTRACTING_SQL, false, 	null,				Parameter.OpenMode.DEFAULT, 	false);
		parameters.addParameter(MBI_JDBC4.BP_SYNONYM_EXTRACTING_SQL,false, 		null,				Parameter.OpenMode.DEFAULT, 	false);
		parameters.addParameter(MBI_JDBC4.BP_IMPORT_MODE,			false, 		null,				Parameter.OpenMode.DEFAULT, 	false);
		parameters.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS,false, 		null,				Parameter.OpenMode.DEFAULT, 	false);
		parameters.addParameter(MBI_JDBC4.BP_PROCEDURES_EXTRACTING_SQL,false, 		null,				Parameter.OpenMode.DEFAULT, 	false);
		//common params
		addCommonParams(parameters);

		return parameters;
	}

	/**
	 * The model file is derived from the log file. The result is always true; errors arrive as
	 * MIRException.
	 */
	public boolean run(String bridgeName, File logFile, MimbOptions options, BridgeEnvironment environment,
			MIRLogger logger) throws MIRException {
		ClassPath classPath = configureClassPath( options, environment, logger);

		JavaBridgeExec javaBridge = new JavaBridgeExec(logger, JdbcImportBridge.class.getName(), classPath, environment);
		javaBridge.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);

		javaBridge.javaImport(MIRMixManager.getModelFile(logFile), options, getSpecification(bridgeName));

		return true;
	}

	@Override public ClassPath configureClassPath( MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException {
		// The driver location is optional and may be absent; it is passed as it is, with the
		// "generic" label, when the user class path is appended.
		String driversDir = options.getOptionValue(MBI_JDBC4.BP_DRIVER_LOCATION.getParameterId(), false);

		ClassPath classPath = new ClassPath();
		File javaDir = environment.getJavaDirectory();

		// The compound &= does not short-circuit, so the user jars are appended even when
		// MIRJdbc4.jar is not found. A failure in either step only logs a missing-jars message,
		// and the class path is still returned.
		boolean ok = classPath.appendRelativeFilePath( javaDir, "MIRJdbc4.jar", logger, true);
		ok &= appendUserClassPath( classPath, "generic", driversDir, javaDir, logger);
		if (!ok)
			BLIB.SOME_JARS_NOT_FOUND.log(logger); 

		return classPath;
	}

	/**
	 * A connection test needs neither a log file nor a specification.
	 */
	public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		ClassPath classPath = configureClassPath( options, environment, logger);
		JavaBridgeExec javaBridge = new JavaBridgeExec(logger, JdbcImportBridge.class.getName(), classPath, environment);
		javaBridge.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
		javaBridge.javaTest(options);
		return true;
	}

	/**
	 * The schemaId is forwarded so that the browse covers that schema.
	 */
	public boolean browse(String bridgeName, File logFile, String schemaId, MimbOptions options,
			BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		ClassPath classPath = configureClassPath( options, environment, logger);
		JavaBridgeExec javaBridge = new JavaBridgeExec(logger, JdbcImportBridge.class.getName(), classPath, environment);
		javaBridge.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
		javaBridge.javaBrowse(logFile, options, getSpecification(bridgeName), schemaId);
		return true;
	}

	public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
		// The generic JDBC spec entry and message prefix pick out this bridge's specification.
		boolean isCheckParameterPrompts = false;
		return MIRModelBridges.buildSpecification(bridgeName, isCheckParameterPrompts,
				MBLST.BRIDGE_SPEC_JDBC_IMPORT, MBI_JDBC4.prefix(), getClass());
	}

}
