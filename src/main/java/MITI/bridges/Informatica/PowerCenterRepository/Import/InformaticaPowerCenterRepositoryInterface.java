/*
 * Describes the PowerCenter repository import bridge to the bridge framework and starts its test,
 * browse and run operations through JavaBridgeExec. getParameters declares the bridge options in a
 * fixed order. Each operation first builds a class path from jar files in the environment's Java
 * directory. It then names InformaticaPowerCenterRepositoryImport by its fully qualified class
 * name and applies the miscellaneous options before delegating. Run and browse also pass the
 * specification from getSpecification, keyed by the bridge instance id.
 */
package MITI.bridges.Informatica.PowerCenterRepository.Import;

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
import MITI.messages.MIRInformaticaPowerCenter.MBI_IPC;
import MITI.messages.MIRInformaticaPowerCenterRepository.MBI_IPCR;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MachineInfo;
import MITI.util.log.MIRLogger;

import java.io.File;

public class InformaticaPowerCenterRepositoryInterface implements BridgeInterface
{
    public InformaticaPowerCenterRepositoryInterface()
    {
    }

    public Parameters getParameters()
    {
        /*
         * Acquire parameters.
         */
        Parameters  retParameters = new Parameters() ;
        // Stays null off Windows, so the binaries path parameter gets no extension filter there;
        // on Windows only "exe" is offered.
        String[]    executables = null ;

        // executables are filtered by extension only on Windows
        if ( MachineInfo.isWindows() )
        {
            executables = new String[1];
            executables[0]="exe";
        }

        retParameters.addParameter( MBI_IPCR.BP_INFORMATICA_DOMAIN, false, null, Parameter.OpenMode.DEFAULT, true );
        retParameters.addParameter( MBI_IPCR.BP_SECURITY_DOMAIN, false, null, Parameter.OpenMode.DEFAULT, true );
        retParameters.addParameter( MBI_IPCR.BP_GATEWAY_HOST_NAME_OR_ADDRESS, false, null, Parameter.OpenMode.DEFAULT, true );
        retParameters.addParameter( MBI_IPCR.BP_GATEWAY_PORT_NUMBER, false, null, Parameter.OpenMode.DEFAULT, true );
        retParameters.addParameter( MBI_IPCR.BP_REPOSITORY_NAME, true, null, Parameter.OpenMode.DEFAULT, true );
        retParameters.addParameter( MBI_IPCR.BP_REPOSITORY_USER_NAME, false, null, Parameter.OpenMode.DEFAULT, true );
        retParameters.addParameter( MBI_IPCR.BP_REPOSITORY_USER_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true );
        retParameters.addParameter( MBI_IPCR.BP_REPOSITORY_USER_PASSWORD_IS_ENCRYPTED, false, null, Parameter.OpenMode.DEFAULT, true );
        retParameters.addParameter( MBI_IPCR.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES, true, executables, Parameter.OpenMode.DEFAULT, false );
        retParameters.addParameter( MBI_IPCR.BP_FOLDER_NAME_FILTER, false, null, Parameter.OpenMode.DEFAULT, true );
        retParameters.addParameter( MBI_IPCR.BP_OBJECT_TYPES, false, null, Parameter.OpenMode.DEFAULT, true );
        retParameters.addParameter( MBI_IPCR.BP_REPOSITORY_SUBSET, false, null, Parameter.OpenMode.DEFAULT, true );
        retParameters.addParameter( MBI_IPC.BP_VARIABLE_VALUES_DIR, false, null, Parameter.OpenMode.DEFAULT, true );
        retParameters.addParameter( MBI_IPCR.BP_USE_CACHE, false, null, Parameter.OpenMode.DEFAULT, true );
        // This is the only parameter opened in WRITE mode. When it is set, the import run returns
        // a placeholder model instead of loading one.
        retParameters.addParameter( MBI_IPCR.BP_PATH_TO_THE_GENERATED_MODEL_FILE, false, null, Parameter.OpenMode.WRITE, false );
        retParameters.addParameter( MBI_IPCR.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true );
        return retParameters;
    }

    /**
     * Returns true whenever javaImport returns normally, so any failure has to surface as a
     * MIRException.
     */
    public boolean run( String bridgeInstanceId, File multiModelFile, MimbOptions options,
            BridgeEnvironment environment, MIRLogger messageLogger ) throws MIRException
    {
        ClassPath c = configureClassPath( options, environment, messageLogger ) ;

        // This string must match the package and name of InformaticaPowerCenterRepositoryImport.
        // The same string is repeated in test and browse, so renaming that class without updating
        // all three breaks every operation.
        JavaBridgeExec jE = new JavaBridgeExec( messageLogger,
                "MITI.bridges.Informatica.PowerCenterRepository.Import.InformaticaPowerCenterRepositoryImport", c, environment );
        jE.configureMiscellaneousOptions( options, MBI_IPCR.BP_MISCELLANEOUS) ;
        jE.javaImport( MIRMixManager.getMultiModelFile( multiModelFile ), options, getSpecification( bridgeInstanceId ) );

        return true;
    }

    public ClassPath configureClassPath( MimbOptions options, BridgeEnvironment environment, MIRLogger messageLogger )
    throws MIRException
    {
        /*
         * Configure the Class Path.
         */
        ClassPath c = new ClassPath();

        File javaDirectory = environment.getJavaDirectory() ;

        // Because && short-circuits, once a jar is not found the remaining jars are not appended
        // at all, and a single warning is logged below.
        boolean valid = c.appendRelativeFilePath( javaDirectory, "MIRInformaticaPowerCenter.jar", messageLogger, true );
        valid = valid && c.appendRelativeFilePath( javaDirectory, "MIRInformaticaPowerCenterRepository.jar", messageLogger, true ) ;

        valid = valid && c.appendRelativeFilePath( javaDirectory, "MIREtlBridgeLib.jar", messageLogger, true ) ;
        valid = valid && c.appendRelativeFilePath( javaDirectory, "MIRSummaryUtil.jar", messageLogger, true ) ;
        valid = valid && c.appendRelativeFilePath( javaDirectory, "MIRStitchingUtil.jar", messageLogger, true ) ;

        valid = valid && c.appendRelativeFilePath( javaDirectory, "Mimb.jar", messageLogger, true ) ;

        // A missing jar only logs a warning; the partial class path is still returned and used by
        // the caller.
        if( !valid ) BLIB.SOME_JARS_NOT_FOUND.log( messageLogger ) ;

        return c;
    }

    /**
     * Returns true whenever javaTest returns normally; it is given the options only, with no
     * multi-model file or specification.
     */
    public boolean test( String bridgeInstanceId, MimbOptions options, BridgeEnvironment environment,
            MIRLogger messageLogger ) throws MIRException
    {
        ClassPath c = configureClassPath( options, environment, messageLogger ) ;
        JavaBridgeExec jE = new JavaBridgeExec( messageLogger,
                "MITI.bridges.Informatica.PowerCenterRepository.Import.InformaticaPowerCenterRepositoryImport", c, environment );
        jE.configureMiscellaneousOptions( options, MBI_IPCR.BP_MISCELLANEOUS) ;
        jE.javaTest( options );

        return true;
    }

    /**
     * parameterId is passed to javaBrowse along with the specification. The import class's browse
     * compares such an id with the folder filter parameter to choose between folders and objects.
     */
    public boolean browse( String bridgeInstanceId, File multiModelFile, String parameterId,
            MimbOptions options, BridgeEnvironment environment, MIRLogger messageLogger )
                    throws MIRException
    {
        ClassPath c = configureClassPath( options, environment, messageLogger ) ;
        JavaBridgeExec jE = new JavaBridgeExec( messageLogger,
                "MITI.bridges.Informatica.PowerCenterRepository.Import.InformaticaPowerCenterRepositoryImport", c, environment );
        jE.configureMiscellaneousOptions( options, MBI_IPCR.BP_MISCELLANEOUS) ;
        jE.javaBrowse( multiModelFile, options, getSpecification( bridgeInstanceId ), parameterId);

        return true;
    }

    /**
     * Built anew on each call from the bridge instance id, this bridge's list entry, the MBI_IPC
     * message prefix and this interface class.
     */
    public BridgeSpecification getSpecification( String bridgeInstanceId ) throws MIRException
    {
        return MIRModelBridges.buildSpecification( bridgeInstanceId, false,
                MBLST.BRIDGE_SPEC_INFORMATICAPOWERCENTERREPOSITORY_IMPORT, MBI_IPC.prefix(), this.getClass() );
    }
}
