/*
 * Declares the Greenplum bridge's parameters and launches GreenplumImportBridge for import,
 * connection test and browse. Each of run, test and browse builds a class path from the options
 * and environment and creates a JavaBridgeExec that names the bridge class by its fully qualified
 * name. It applies the miscellaneous options and then calls javaImport, javaTest or javaBrowse.
 * run and browse also pass a specification from getSpecification. The class name string appears
 * three times, so moving or renaming GreenplumImportBridge means updating all three.
 */
package MITI.bridges.jdbc4.Import.database.greenplum;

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
import MITI.messages.MIRJdbc4.MBI_JDBC4_GREENPLUM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class GreenplumImportBridgeInterface extends AbstractJdbcBridgeInterface {

    public GreenplumImportBridgeInterface() {
        super("greenplum");
    }

    @Override
    public Parameters getParameters() {
        Parameters parameters = new Parameters();
        parameters.addParameter(MBI_JDBC4_GREENPLUM.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBC4_GREENPLUM.BP_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBC4_GREENPLUM.BP_PORT, true, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBC4_GREENPLUM.BP_DATABASE, true, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBC4_GREENPLUM.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBC4_GREENPLUM.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBC4_GREENPLUM.BP_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBC4_GREENPLUM.BP_GREENPLUM_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBC4_GREENPLUM.BP_GREENPLUM_IMPORT_INDEXES, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS, false, null, Parameter.OpenMode.DEFAULT, false);
        // The shared JDBC parameters are added after the Greenplum-specific ones.
        addCommonParams(parameters);
        return parameters;
    }

    @Override
    public boolean run(final String specId, final File model, final MimbOptions options, final BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        ClassPath cp = configureClassPath(options, environment, logger);
        JavaBridgeExec jb = new JavaBridgeExec(logger, "MITI.bridges.jdbc4.Import.database.greenplum.GreenplumImportBridge", cp, environment);
        // The miscellaneous options are set on jb before javaImport, so they are in effect for the
        // import it starts.
        jb.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
        jb.javaImport(MIRMixManager.getModelFile(model), options, getSpecification(specId));
        // Failures surface as exceptions from the calls above, and once they complete the result
        // is always true.
        return true;
    }

    @Override
    public boolean test(final String specId, final MimbOptions options, final BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        ClassPath cp = configureClassPath(options, environment, logger);
        JavaBridgeExec jb = new JavaBridgeExec(logger, "MITI.bridges.jdbc4.Import.database.greenplum.GreenplumImportBridge", cp, environment);
        jb.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
        // Unlike run and browse, the test path passes neither a model nor a specification, only
        // the options.
        jb.javaTest(options);
        return true;
    }

    @Override
    public boolean browse(final String jobId, final File model, final String browseKey, MimbOptions options, final BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        ClassPath cp = configureClassPath(options, environment, logger);
        JavaBridgeExec jb = new JavaBridgeExec(logger, "MITI.bridges.jdbc4.Import.database.greenplum.GreenplumImportBridge", cp, environment);
        jb.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
        // The model file goes through as given, without the getModelFile conversion that run
        // applies, together with the browse key.
        jb.javaBrowse(model, options, getSpecification(jobId), browseKey);
        return true;
    }

        @Override
    public BridgeSpecification getSpecification(String bridgeId) throws MIRException {
        // run and browse rebuild the specification through this method on every call instead of
        // keeping one.
        return MIRModelBridges.buildSpecification(bridgeId, false, MBLST.BRIDGE_SPEC_JDBCGREENPLUM_IMPORT, MBI_JDBC4_GREENPLUM.prefix(),this.getClass());
    }

}
