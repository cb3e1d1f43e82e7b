/*
 * Describes the Sybase JDBC import bridge to its host environment and launches it in a separate
 * Java bridge. getParameters declares the Sybase connection, filter and index parameters and then
 * appends the common ones from the base class. run, test and browse each configure a class path
 * and start SybaseImportBridge by its fully qualified name through JavaBridgeExec. Each then
 * applies the miscellaneous options and performs an import, a connection test or a browse.
 * getSpecification builds the bridge specification from the Sybase import constant and the Sybase
 * message prefix.
 */
package MITI.bridges.jdbc4.Import.database.sybase;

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
import MITI.messages.MIRJdbc4.MBI_JDBC4_SYBASE;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge Interface for JDBC4 Connector for Sybase Database.
 * 
 */
public class SybaseImportBridgeInterface extends AbstractJdbcBridgeInterface {
	
	public SybaseImportBridgeInterface() {
		// The "sybase" name is passed to the JDBC bridge interface base.
		super("sybase");
	}
	

	@Override
	public Parameters getParameters() {
		// Parameters are added in the order shown. The second argument is true only for host, port
		// and database.
		Parameters params = new Parameters();

			params.addParameter(MBI_JDBC4_SYBASE.BP_DRIVER_LOCATION, false,
					null, Parameter.OpenMode.DEFAULT, false);
			params.addParameter(MBI_JDBC4_SYBASE.BP_HOST_SYBASE, true, null,
					Parameter.OpenMode.DEFAULT, false);
			params.addParameter(MBI_JDBC4_SYBASE.BP_PORT_SYBASE, true, null,
					Parameter.OpenMode.DEFAULT, false);
			params.addParameter(MBI_JDBC4_SYBASE.BP_USER, false, null,
					Parameter.OpenMode.DEFAULT, false);
			params.addParameter(MBI_JDBC4_SYBASE.BP_PASSWORD, false, null,
					Parameter.OpenMode.DEFAULT, false);
			params.addParameter(MBI_JDBC4_SYBASE.BP_SYBASE_DATABASE, true, null,
					Parameter.OpenMode.DEFAULT, false);
			params.addParameter(MBI_JDBC4_SYBASE.BP_SYBASE_SCHEMA, false,
					null, Parameter.OpenMode.DEFAULT, false);
			params.addParameter(MBI_JDBC4_SYBASE.BP_SYBASE_TABLES, false,
					null, Parameter.OpenMode.DEFAULT, false);
			// Unlike the rest, this parameter comes from the generic JDBC message set.
			// SybaseImportBridge reads it as an enum value to choose the stored-procedure import
			// type.
			params.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE, false, null,
			Parameter.OpenMode.DEFAULT, false);
			params.addParameter(MBI_JDBC4_SYBASE.BP_SYBASE_IMPORT_INDEXES, false,
					null, Parameter.OpenMode.DEFAULT, false);

		// The common parameters go after the Sybase-specific ones.
		addCommonParams(params);

		return params;
	}

	@Override
	public boolean run(String specName, File model, MimbOptions mimbOptions,
			BridgeEnvironment bridgeEnvironment, MIRLogger logger)
			throws MIRException {

		ClassPath classPath = configureClassPath(mimbOptions, bridgeEnvironment,
				logger);
        // JavaBridgeExec receives only the class name as a string, so this name must match
        // SybaseImportBridge's package and name. Moving or renaming that class means updating the
        // same string in run, test and browse.
        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger,
                "MITI.bridges.jdbc4.Import.database.sybase.SybaseImportBridge",
                classPath, bridgeEnvironment);
        javaBridgeExec.configureMiscellaneousOptions(mimbOptions, MBI_JDBC4.BP_MISCELLANEOUS);
        // The model file goes through MIRMixManager.getModelFile before the import, and the
        // specification is looked up by name.
        javaBridgeExec.javaImport(MIRMixManager.getModelFile(model), mimbOptions, getSpecification(specName));
        
		// True is returned whenever no exception was thrown.
		return true;
	}

	@Override
	public boolean test(String specName, MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment,
			MIRLogger logger) throws MIRException {

		ClassPath classPath = configureClassPath(mimbOptions, bridgeEnvironment, logger);
        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger,
                "MITI.bridges.jdbc4.Import.database.sybase.SybaseImportBridge",
                classPath, bridgeEnvironment);
        javaBridgeExec.configureMiscellaneousOptions(mimbOptions, MBI_JDBC4.BP_MISCELLANEOUS);
        // Testing needs neither a model file nor a specification, only the options.
        javaBridgeExec.javaTest(mimbOptions);
		return true;
	}

	@Override
	public boolean browse(String specName, File model, String mimId,
			MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment,
			MIRLogger logger) throws MIRException {

		ClassPath classPath = configureClassPath(mimbOptions, bridgeEnvironment,
				logger);
        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger,
                "MITI.bridges.jdbc4.Import.database.sybase.SybaseImportBridge",
                classPath, bridgeEnvironment);
        javaBridgeExec.configureMiscellaneousOptions(mimbOptions, MBI_JDBC4.BP_MISCELLANEOUS);
        // Unlike run, browse passes the model file as given, together with mimId and the named
        // specification.
        javaBridgeExec.javaBrowse(model, mimbOptions, getSpecification(specName), mimId);
		return true;
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeSpecificationName)
            throws MIRException {
		// Because getClass() is used, a subclass would pass its own class here.
		return MIRModelBridges.buildSpecification(
				bridgeSpecificationName,
				false,
				MBLST.BRIDGE_SPEC_JDBCSYBASE_IMPORT,
				MBI_JDBC4_SYBASE.prefix(),
				getClass()
				);
	}
}
