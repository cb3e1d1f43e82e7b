/*
 * Declares the options of the DataStage import bridge, builds the class path of jars it needs, and
 * starts the bridge class through JavaBridgeExec for import, test and browse. Each of run, test
 * and browse first rebuilds the class path with configureClassPath, then passes the options to
 * JavaBridgeExec together with the bridge class named as a string.
 */
package MITI.bridges.ibm.DataStage.Import;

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
import MITI.messages.MIRIbmDataStage.MBI_ASCL;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class IbmDataStageImportInterface implements BridgeInterface {

    public Parameters getParameters() throws MIRException {
        Parameters parameters;

        parameters = new Parameters();
        // The model file is offered with dsx or xml extensions, the two forms the import reads.
        parameters.addParameter(MBI_ASCL.OPTION_FILE, true, new String[]{"dsx", "xml"}, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_ASCL.OPTION_SCOPE, true, null, Parameter.OpenMode.DEFAULT, true);
        // The variable values file may be a txt, ini or properties file.
        parameters.addParameter(MBI_ASCL.BP_VARIABLE_VALUES_FILE, false, new String[]{"txt", "ini", "properties"}, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_ASCL.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

        return parameters;
    }

    public ClassPath configureClassPath(MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {
        ClassPath classPath;
        File java;
        boolean ok;

        classPath = new ClassPath();
        java = bridgeEnvironment.getJavaDirectory();
        // ok records whether each jar was appended; the non-short-circuit &= still evaluates every
        // append after a failure, so all five jars are tried and any single missing jar makes ok
        // false.
        ok = classPath.appendRelativeFilePath(java, "MIRIbmDataStage.jar", log, true);
        ok &= classPath.appendRelativeFilePath(java, "MIRStatisticsUtil.jar", log, true);
        ok &= classPath.appendRelativeFilePath(java, "MIREtlBridgeLib.jar", log, true);
        ok &= classPath.appendRelativeFilePath(java, "MIRSummaryUtil.jar", log, true);
        ok &= classPath.appendRelativeFilePath(java, "MIRStitchingUtil.jar", log, true);
        // A missing jar is only logged: the partial class path is still returned and the caller
        // goes on with it.
        if (ok == false) {
            BLIB.SOME_JARS_NOT_FOUND.log(log);
        }
        return classPath;
    }

    public boolean run(String modelName, File modelFile, MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {
        ClassPath classPath;

        classPath = configureClassPath(mimbOptions, bridgeEnvironment, log);
        // The bridge class is given by its fully qualified name as a string, so moving or renaming
        // IbmDataStageImport must be mirrored here and in test and browse. The method returns true
        // once javaImport returns; failures reach the caller only as MIRException.
        new JavaBridgeExec(log, "MITI.bridges.ibm.DataStage.Import.IbmDataStageImport", classPath, bridgeEnvironment).javaImport(MIRMixManager.getMultiModelFile(modelFile), mimbOptions, getSpecification(modelName));

        return true;
    }

    public boolean test(String modelName, MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {
        ClassPath classPath;

        classPath = configureClassPath(mimbOptions, bridgeEnvironment, log);
        // Unlike run and browse, the test call passes no model file and no specification, only the
        // options.
        new JavaBridgeExec(log, "MITI.bridges.ibm.DataStage.Import.IbmDataStageImport", classPath, bridgeEnvironment).javaTest(mimbOptions);

        return true;
    }

    public boolean browse(String modelName, File modelFile, String url, MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {
        ClassPath classPath;

        classPath = configureClassPath(mimbOptions, bridgeEnvironment, log);
        new JavaBridgeExec(log, "MITI.bridges.ibm.DataStage.Import.IbmDataStageImport", classPath, bridgeEnvironment).javaBrowse(modelFile, mimbOptions, getSpecification(modelName), url);

        return true;
    }

    public BridgeSpecification getSpecification(String modelName) throws MIRException {
        // The specification ties the model name to the DataStage import spec constant, the message
        // prefix and this interface class.
        return MIRModelBridges.buildSpecification(modelName, false, MBLST.BRIDGE_SPEC_ASCENTIALDATASTAGE_IMPORT, MBI_ASCL.prefix(), getClass());
    }



}
