/*
 * Declares the PostgreSQL import bridge's parameters and starts the bridge through JavaBridgeExec
 * for an import, a connection test or a browse. run, test and browse begin the same way: build a
 * class path with configureClassPath, create a JavaBridgeExec for the PostgreSqlImportBridge class
 * by its fully qualified name, and pass the miscellaneous options. Only the final call differs,
 * and run and browse also pass the specification that getSpecification builds from this bridge's
 * message constants.
 */
package MITI.bridges.jdbc4.Import.database.postgresql;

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
import MITI.messages.MIRJdbc4.MBI_JDBC4_POSTGRESQL;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Implementation of the Bridge interface for PostgreSQL
 */
public class PostgreSqlImportBridgeInterface extends AbstractJdbcBridgeInterface
{
    public PostgreSqlImportBridgeInterface()
    {
        // The fixed name postgresql is handed to the parent constructor.
        super("postgresql");
    }

    /**
     * From BridgeInterface.
     */
    public Parameters getParameters()
    {
        // Parameters are added in the order shown, with the shared ones from addCommonParams last;
        // host, port and database are the only entries whose second argument is true.
        Parameters result = new Parameters();
        result.addParameter(MBI_JDBC4_POSTGRESQL.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false);
        result.addParameter(MBI_JDBC4_POSTGRESQL.BP_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
        result.addParameter(MBI_JDBC4_POSTGRESQL.BP_PORT, true, null, Parameter.OpenMode.DEFAULT, false);
        result.addParameter(MBI_JDBC4_POSTGRESQL.BP_DATABASE, true, null, Parameter.OpenMode.DEFAULT, false);
        result.addParameter(MBI_JDBC4_POSTGRESQL.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
        result.addParameter(MBI_JDBC4_POSTGRESQL.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
        result.addParameter(MBI_JDBC4_POSTGRESQL.BP_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, false);
        result.addParameter(MBI_JDBC4_POSTGRESQL.BP_POSTGRESQL_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
        result.addParameter(MBI_JDBC4_POSTGRESQL.BP_POSTGRESQL_IMPORT_INDEXES, false, null, Parameter.OpenMode.DEFAULT, false);
        result.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE, false, null, Parameter.OpenMode.DEFAULT, false);
        addCommonParams(result);
        return result;
    }

    /**
     * From AbstractJdbcBridgeInterface.
     */
    public boolean run(final String name, final File mirFile, final MimbOptions options,
                       final BridgeEnvironment env, final MIRLogger logger)
            throws MIRException
    {
        ClassPath cp = configureClassPath(options, env, logger);
        // The bridge class is named by a string, so moving or renaming PostgreSqlImportBridge
        // means changing this text here and in test and browse.
        JavaBridgeExec javaBridge = new JavaBridgeExec(logger, "MITI.bridges.jdbc4.Import.database.postgresql.PostgreSqlImportBridge", cp, env);
        javaBridge.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
        // The model file given to the import is the one MIRMixManager returns for mirFile.
        File model = MIRMixManager.getModelFile(mirFile);
        javaBridge.javaImport(model, options, getSpecification(name));
        // true is returned once javaImport returns, and a MIRException it throws reaches the
        // caller instead.
        return true;
    }

    /**
     * From AbstractJdbcBridgeInterface.
     */
    public boolean test(final String name, final MimbOptions options,
                        final BridgeEnvironment env, final MIRLogger logger)
            throws MIRException
    {
        ClassPath cp = configureClassPath(options, env, logger);
        JavaBridgeExec javaBridge = new JavaBridgeExec(logger, "MITI.bridges.jdbc4.Import.database.postgresql.PostgreSqlImportBridge", cp, env);
        javaBridge.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
        // A test passes only the options, with no model file or specification.
        javaBridge.javaTest(options);
        return true;
    }

    /**
     * @see AbstractJdbcBridgeInterface#browse
     */
    public boolean browse(final String name, final File model,
                          final String id, final MimbOptions options,
                          final BridgeEnvironment env, final MIRLogger logger)
            throws MIRException
    {
        ClassPath cp = configureClassPath(options, env, logger);
        JavaBridgeExec javaBridge = new JavaBridgeExec(logger, "MITI.bridges.jdbc4.Import.database.postgresql.PostgreSqlImportBridge", cp, env);
        javaBridge.configureMiscellaneousOptions(options, MBI_JDBC4.BP_MISCELLANEOUS);
        BridgeSpecification oSpecs = getSpecification(name);
        // id goes to javaBrowse unchanged, along with the model file and the specification built
        // above.
        javaBridge.javaBrowse(model, options, oSpecs, id);
        return true;
    }

    /**
     * @see AbstractJdbcBridgeInterface#getSpecification
     */
    public BridgeSpecification getSpecification(final String bridgeName)
            throws MIRException
    {
        // getClass() passes the runtime class, so a subclass supplies its own class rather than
        // this one.
        return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_JDBCPOSTGRESQL_IMPORT,
                MBI_JDBC4_POSTGRESQL.prefix(), getClass());
    }
}
