/*
 * Adapts the SAP BW import to the bridge infrastructure. It declares the parameters, and for run
 * and test it builds a class path of the bridge jar and the SAP JCo jar and hands execution to
 * JavaBridgeExec with the name of the import class. run targets the multi-model file of the work
 * directory and passes a specification built from the model name, while test passes only the
 * options. Browsing is refused with an exception. The class keeps no state, so each call stands
 * alone.
 */
package MITI.bridges.sap.bw.Import.jco;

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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIRSapBw.MBI_SAPBW;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Java interface for the SAP BW import bridge (through SAP JCo).
 */
public class MIRSapBwJcoImportInterface implements BridgeInterface
{
    /**
     * The import class is given to JavaBridgeExec by name as a string, not as a type, so renaming
     * that class means changing this text as well.
     */
    private static final String BRIDGE_CLASS = "MITI.bridges.sap.bw.Import.jco.MIRSapBwJcoImport";

    /**
     * Return the list of parameters for the bridge: the logon to the SAP BW system, the naming
     * of objects, the manual feature mappings, the incremental import and the dump directory.
     *
     * @return <code>Parameters</code>
     */
    public Parameters getParameters()
    {
        Parameters params = new Parameters();
        // Only xml files are offered, and only for the mapping configuration, the one parameter
        // given extensions.
        String[] xmlFileExtension =
        { "xml" };

        // The second argument is true for host, system number, client, user, password, language
        // and technical name. It is false for router, mapping configuration, incremental import
        // and dump path.
        params.addParameter(MBI_SAPBW.BP_ASHOST, true, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBI_SAPBW.BP_ROUTER, false, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBI_SAPBW.BP_SYSTEM_NUMBER, true, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBI_SAPBW.BP_CLIENT, true, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBI_SAPBW.BP_USERNAME, true, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBI_SAPBW.BP_PASSWORD, true, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBI_SAPBW.BP_LANGUAGE, true, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBI_SAPBW.BP_TECH_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
        // The only parameter given file extensions and OpenMode.READ.
        params.addParameter(MBI_SAPBW.BP_MAPPING_CONFIGURATION, false, xmlFileExtension, Parameter.OpenMode.READ, true);
        params.addParameter(BLIB.BP_INCREMENTAL_IMPORT, false, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBI_SAPBW.BP_DUMP_PATH, false, null, Parameter.OpenMode.DEFAULT, true);

        return params;
    }

    /**
     * Invoked by the bridge infrastructure to run the bridge with the given parameters; the
     * imported models are saved as a multi-model in the work directory.
     */
    public boolean run(String modelName, File workDir, MimbOptions bridgeOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log)
        throws MIRException
    {
        // Built first, because JavaBridgeExec needs it to start the import class.
        ClassPath classPath = configureClassPath(bridgeOptions, bridgeEnvironment, log);
        JavaBridgeExec bridge = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, bridgeEnvironment);
        // The model name is passed to getSpecification as its bridgeDir argument.
        bridge.javaImport(MIRMixManager.getMultiModelFile(workDir), bridgeOptions, getSpecification(modelName));
        // Returns true whenever the calls above return normally; nothing here gives false.
        return true;
    }

    /**
     * Return the class path for the SAP BW import bridge: the bridge and the SAP JCo library.
     *
     * @return <code>ClassPath</code>
     */
    public ClassPath configureClassPath(MimbOptions bridgeOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log)
        throws MIRException
    {
        ClassPath classPath = new ClassPath();
        // Jar paths are resolved relative to the environment's Java directory, with the JCo jar in
        // its SapBw subfolder.
        File javaDir = bridgeEnvironment.getJavaDirectory();

        boolean okay = true;
        // Each append runs whatever the result of the one before, and okay turns false if either
        // returns false.
        okay &= classPath.appendRelativeFilePath(javaDir, "MIRSapBw.jar", log, true);
        okay &= classPath.appendRelativeFilePath(javaDir, "SapBw/sapjco3.jar", log, true);
        if (!okay)
            BLIB.SOME_JARS_NOT_FOUND.log(log);
        return classPath;
    }

    /**
     * Invoked by the bridge infrastructure to test the connection to the SAP BW system.
     *
     * @return <code>true</code>
     */
    public boolean test(String testOption, MimbOptions bridgeOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log)
        throws MIRException
    {
        ClassPath classPath = configureClassPath(bridgeOptions, bridgeEnvironment, log);
        JavaBridgeExec bridge = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, bridgeEnvironment);
        // Only the options are passed; a test involves no model file and no specification.
        bridge.javaTest(bridgeOptions);
        return true;
    }

    /**
     * Invoked by the bridge infrastructure to browse; not supported by this bridge.
     *
     * @exception MIRException
     *                is thrown when the bridge doesn't support browsing
     */
    public boolean browse(String modelName, File sourceFile, String targetModelName, MimbOptions bridgeOptions,
        BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException
    {
        // Always throws. The message names the bridge and the refused operation.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("SapBwImport", "browse"));
    }

    /**
     * Return the specification for the bridge.
     *
     * @return <code>BridgeSpecification</code>
     */
    public BridgeSpecification getSpecification(String bridgeDir) throws MIRException
    {
        return MIRModelBridges.buildSpecification(bridgeDir, false, MBLST.BRIDGE_SPEC_SAPBW_IMPORT, MBI_SAPBW.prefix(), this.getClass());
    }
}
