/*
 * Describes the Oracle import bridge to the host framework and launches it through JavaBridgeExec.
 * getParameters declares the options that OracleImportBridge.createOptions later reads, plus the
 * common ones added by the base class. run, test and browse follow the same steps: build the class
 * path, create a JavaBridgeExec for OracleImportBridge named by its class name, and apply the
 * miscellaneous options. Each then calls javaImport, javaTest or javaBrowse. getSpecification
 * supplies the bridge specification used by import and browse.
 */
package MITI.bridges.jdbc4.Import.database.oracle;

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
import MITI.messages.MIRJdbc4.MBI_JDBC4_ORACLE;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class OracleImportBridgeInterface extends AbstractJdbcBridgeInterface
{
  public OracleImportBridgeInterface()
  {
    super( "oracle" );
  }

  public Parameters getParameters()
  {
    Parameters bridgeParameters = new Parameters();

    // The second argument is true only for host, port and service; every other parameter here
    // passes false.
    bridgeParameters.addParameter( MBI_JDBC4_ORACLE.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false );
    bridgeParameters.addParameter( MBI_JDBC4_ORACLE.BP_ORACLE_HOST, true, null, Parameter.OpenMode.DEFAULT, false );
    bridgeParameters.addParameter( MBI_JDBC4_ORACLE.BP_ORACLE_PORT, true, null, Parameter.OpenMode.DEFAULT, false );
    bridgeParameters.addParameter( MBI_JDBC4_ORACLE.BP_ORACLE_SERVICE, true, null, Parameter.OpenMode.DEFAULT, false );
    bridgeParameters.addParameter( MBI_JDBC4_ORACLE.BP_ORACLE_USER, false, null, Parameter.OpenMode.DEFAULT, false);
    bridgeParameters.addParameter( MBI_JDBC4_ORACLE.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
    bridgeParameters.addParameter( MBI_JDBC4_ORACLE.BP_ORACLE_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, false);
    bridgeParameters.addParameter( MBI_JDBC4_ORACLE.BP_ORACLE_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
    bridgeParameters.addParameter( MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS, false, null, Parameter.OpenMode.DEFAULT, false);
    bridgeParameters.addParameter( MBI_JDBC4_ORACLE.BP_ORACLE_IMPORT_INDEXES, false, null, Parameter.OpenMode.DEFAULT, false);

    addCommonParams( bridgeParameters );
    
    return bridgeParameters;
  }

  public boolean run(String specId, File miraFile, MimbOptions bridgeOptions, BridgeEnvironment environment, MIRLogger logger ) throws MIRException
  {
  	ClassPath classPath = configureClassPath( bridgeOptions, environment, logger );	
    // The bridge class is named by a string, so renaming or moving OracleImportBridge means
    // changing this string and the ones in test and browse.
    JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, "MITI.bridges.jdbc4.Import.database.oracle.OracleImportBridge", classPath, environment);
    // Miscellaneous options go into the exec object before the import call that uses it.
    javaBridgeExec.configureMiscellaneousOptions(bridgeOptions, MBI_JDBC4.BP_MISCELLANEOUS );
    javaBridgeExec.javaImport(MIRMixManager.getModelFile( miraFile ), bridgeOptions, getSpecification(specId));
    // Returns true unless an exception propagates; the outcome of the exec call is not inspected.
    return true;
  }

  public boolean test(String specId, MimbOptions bridgeOptions, BridgeEnvironment environment, MIRLogger logger ) throws MIRException
  {
  	ClassPath classPath = configureClassPath( bridgeOptions, environment, logger );
    JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, "MITI.bridges.jdbc4.Import.database.oracle.OracleImportBridge", classPath, environment);
    javaBridgeExec.configureMiscellaneousOptions(bridgeOptions, MBI_JDBC4.BP_MISCELLANEOUS );
    // Unlike run and browse, the test call gets no bridge specification, so specId is not used
    // here.
    javaBridgeExec.javaTest(bridgeOptions);
    return true;
  }
  public boolean browse(String specId, File file, String node, MimbOptions bridgeOptions, BridgeEnvironment environment, MIRLogger logger ) throws MIRException
  {
  	ClassPath classPath = configureClassPath( bridgeOptions, environment, logger );
    JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, "MITI.bridges.jdbc4.Import.database.oracle.OracleImportBridge", classPath, environment);
    javaBridgeExec.configureMiscellaneousOptions(bridgeOptions, MBI_JDBC4.BP_MISCELLANEOUS);
    javaBridgeExec.javaBrowse(file, bridgeOptions, getSpecification(specId), node);
    return true;
  }
 
  public BridgeSpecification getSpecification( String specId ) throws MIRException
  {
    // Built from the Oracle JDBC import specification constant, the Oracle parameter prefix and
    // this class.
    return MIRModelBridges.buildSpecification(specId, false,
    		MBLST.BRIDGE_SPEC_JDBCORACLE_IMPORT, MBI_JDBC4_ORACLE.prefix(),this.getClass() );
  }
}
