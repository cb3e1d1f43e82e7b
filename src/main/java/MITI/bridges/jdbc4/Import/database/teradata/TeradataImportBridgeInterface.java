/*
 * Describes the Teradata import bridge to the host framework: the parameters it accepts, its
 * specification, and its run, test and browse entry points. Each entry point follows the same
 * steps. It builds a class path from the options and environment, creates a JavaBridgeExec that
 * names TeradataImportBridge as the bridge class, and applies the miscellaneous options. It then
 * starts an import, a connection test or a browse. Each entry point returns true once that call
 * returns without throwing.
 */
package MITI.bridges.jdbc4.Import.database.teradata;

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
import MITI.messages.MIRJdbc4.MBI_JDBC4_TERADATA;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge interface for the Teradata import bridge (import, connection test and browse).
 */
public class TeradataImportBridgeInterface extends AbstractJdbcBridgeInterface
{
	private static final String BRIDGE_ID = "teradata";

	/**
	 * Creates a Teradata import bridge interface
	 */
	public TeradataImportBridgeInterface()
	{
		super(BRIDGE_ID);
	}

	@Override
	public Parameters getParameters()
	{
		Parameters params = new Parameters();
		params.addParameter(MBI_JDBC4_TERADATA.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false);
		// The host is the only entry registered with true as the second argument;
		// TeradataImportBridge.createOptions calls startsWith on its value with no null check.
		params.addParameter(MBI_JDBC4_TERADATA.BP_DBMS_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4_TERADATA.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4_TERADATA.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4_TERADATA.BP_TERADATA_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4_TERADATA.BP_TERADATA_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
		// Stored procedure details come from the shared JDBC message set rather than the Teradata
		// one; createOptions reads this value with getEnumValue and maps it through
		// SPImportType.fromInteger.
		params.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4_TERADATA.BP_TERADATA_IMPORT_INDEXES, false, null, Parameter.OpenMode.DEFAULT, false);
		// Common parameters are appended after all the Teradata-specific ones.
		addCommonParams(params);
		return params;
	}

	/**
	 * Runs the bridge
	 */
	@Override
	public boolean run(String specificationType, File modelFile, MimbOptions mimbOptions, BridgeEnvironment environment, MIRLogger logger) throws MIRException
	{
		ClassPath javaBridgePath = configureClassPath(mimbOptions, environment, logger);
		// The importer is identified by its class name together with the class path built just
		// above.
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, TeradataImportBridge.class.getName(), javaBridgePath, environment);
		javaBridgeExec.configureMiscellaneousOptions(mimbOptions, MBI_JDBC4.BP_MISCELLANEOUS);
		// The model file is resolved through MIRMixManager before import, and the specification
		// comes from getSpecification for the same type.
		javaBridgeExec.javaImport(MIRMixManager.getModelFile(modelFile), mimbOptions, getSpecification(specificationType));
		return true;
	}

	/**
	 * Tests the bridge connection
	 */
	@Override
	public boolean test(String specificationType, MimbOptions mimbOptions, BridgeEnvironment environment, MIRLogger logger) throws MIRException
	{
		ClassPath javaBridgePath = configureClassPath(mimbOptions, environment, logger);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, TeradataImportBridge.class.getName(), javaBridgePath, environment);
		javaBridgeExec.configureMiscellaneousOptions(mimbOptions, MBI_JDBC4.BP_MISCELLANEOUS);
		// A connection test needs only the options, with no model file, node or specification.
		javaBridgeExec.javaTest(mimbOptions);

		return true;
	}

	/**
	 * Browses a Teradata database
	 */
	@Override
	public boolean browse(String specificationType, File modelFile, String nodeURI, MimbOptions mimbOptions, BridgeEnvironment environment, MIRLogger logger) throws MIRException
	{
		ClassPath javaBridgePath = configureClassPath(mimbOptions, environment, logger);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, TeradataImportBridge.class.getName(), javaBridgePath, environment);
		javaBridgeExec.configureMiscellaneousOptions(mimbOptions, MBI_JDBC4.BP_MISCELLANEOUS);
		// Unlike run, browse passes the model file as given and also passes nodeURI along with the
		// specification.
		javaBridgeExec.javaBrowse(modelFile, mimbOptions, getSpecification(specificationType), nodeURI);

		return true;
	}

	@Override
	public BridgeSpecification getSpecification(String type) throws MIRException
	{
		// Passing false means the built specification does not declare mix push support.
		boolean supportMixPush = false;
		return MIRModelBridges.buildSpecification(type, supportMixPush, MBLST.BRIDGE_SPEC_JDBCTERADATA_IMPORT, MBI_JDBC4_TERADATA.prefix(), this.getClass());
	}
}
