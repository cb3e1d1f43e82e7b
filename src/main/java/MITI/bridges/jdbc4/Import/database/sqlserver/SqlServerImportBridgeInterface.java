/*
 * Registers the user-facing parameters of the SQL Server import bridge and launches
 * SqlServerImportBridge through JavaBridgeExec for import, connection test and browse. run, test
 * and browse each build a class path from the options and environment, create an exec for the same
 * bridge class name and apply the miscellaneous options. Each then calls its matching javaImport,
 * javaTest or javaBrowse operation. getSpecification builds the bridge specification from the
 * title and the MSSQL prefix, and run and browse pass it on.
 */
package MITI.bridges.jdbc4.Import.database.sqlserver;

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
import MITI.messages.MIRJdbc4.MBI_JDBC4_MSSQL;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class SqlServerImportBridgeInterface extends AbstractJdbcBridgeInterface {

	public SqlServerImportBridgeInterface() {
		super("mssql");
	}
	
	@Override
	public Parameters getParameters() {
		final Parameters parameters = new Parameters();

		// MICROSOFT SQL SERVER
		parameters.addParameter(MBI_JDBC4_MSSQL.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false);
		// Host and database are the only entries registered with true as the second argument.
		// SqlServerImportBridge.createOptions treats an empty port, instance or user as absent.
		parameters.addParameter(MBI_JDBC4_MSSQL.BP_MSSQL_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4_MSSQL.BP_MSSQL_PORT, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4_MSSQL.BP_MSSQL_SERVICE, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4_MSSQL.BP_MSSQL_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4_MSSQL.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4_MSSQL.BP_MSSQL_DATABASE, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4_MSSQL.BP_MSSQL_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4_MSSQL.BP_SQLSERVER_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4_MSSQL.BP_MSSQL_PROCEDURES, false, null, Parameter.OpenMode.DEFAULT, false);
		// The stored procedure detail level comes from the shared MBI_JDBC4 set rather than the
		// MSSQL set. The bridge reads it with getEnumValue and turns it into an SPImportType.
		parameters.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4_MSSQL.BP_MSSQL_IMPORT_INDEXES, false, null, Parameter.OpenMode.DEFAULT, false);

		// The common parameters are added after all the SQL Server ones.
		addCommonParams(parameters);
		return parameters;
	}

	@Override
	public boolean run(final String title, final File pluginDir, final MimbOptions options, final BridgeEnvironment environment, final MIRLogger logger) throws MIRException {
		final ClassPath classPath = configureClassPath(options, environment, logger);
		// The bridge is named by a string, so it must match the fully qualified name of
		// SqlServerImportBridge. Renaming or moving that class without editing this string, and
		// the same string in test and browse, breaks all three launches.
		final JavaBridgeExec mimb = new JavaBridgeExec(logger, "MITI.bridges.jdbc4.Import.database.sqlserver.SqlServerImportBridge", classPath, environment);
		// Miscellaneous options are applied to the exec before the import call so that they take
		// effect for it.
		mimb.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
		mimb.javaImport(MIRMixManager.getModelFile(pluginDir), options, getSpecification(title));
		// Returns true unconditionally, so any failure reaches the caller only as a MIRException.
		return true;
	}

	@Override
	public boolean test(final String title, final MimbOptions options, final BridgeEnvironment environment, final MIRLogger logger) throws MIRException {
		final ClassPath classPath = configureClassPath(options, environment, logger);
		final JavaBridgeExec mimb = new JavaBridgeExec(logger, "MITI.bridges.jdbc4.Import.database.sqlserver.SqlServerImportBridge", classPath, environment);
		mimb.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
		// A connection test needs only the options, with no plugin directory or specification.
		mimb.javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String title, File pluginDir, String importType, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		ClassPath classPath = configureClassPath(options, environment, logger);
		JavaBridgeExec mimb = new JavaBridgeExec(logger, "MITI.bridges.jdbc4.Import.database.sqlserver.SqlServerImportBridge", classPath, environment);
		mimb.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
		// The importType from the caller is forwarded unchanged, along with the plugin directory
		// and the specification built from the title.
		mimb.javaBrowse(pluginDir, options, getSpecification(title), importType);
		return true;
	}

	@Override
	public BridgeSpecification getSpecification(final String title) throws MIRException {
		// Uses the MBI_JDBC4_MSSQL prefix, the same family as the parameter ids registered in
		// getParameters.
		return MIRModelBridges.buildSpecification(title, false, MBLST.BRIDGE_SPEC_JDBCMICROSOFTSQLSERVER_IMPORT, MBI_JDBC4_MSSQL.prefix(), getClass());
	}
}
