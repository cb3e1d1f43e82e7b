/*
 * Connects the Excel import to the bridge infrastructure. getParameters declares a single workbook
 * file parameter. run and test each build a class path and hand the work to a JavaBridgeExec,
 * which executes the importer class named by string. run writes its result into the multi-model
 * file of the work directory, and browse always fails. No state is kept between calls, so every
 * method builds what it needs anew.
 */
package MITI.bridges.MicrosoftExcel.Import;

import MITI.MIRException;
import MITI.bridges.MicrosoftExcel.Export.MIRMicrosoftExcelExportInterface;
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
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Java interface for the Microsoft Excel import bridge.
 */
public class MIRMicrosoftExcelImportInterface implements BridgeInterface
{
    /**
     * Return the list of parameters for the bridge: the workbook to import.
     *
     * @return <code>Parameters</code>
     */
    public Parameters getParameters()
    {
        Parameters params = new Parameters();

        // The single accepted extension is handed to the file parameter registered below.
        String[] excelFileExtension =
        { "xlsx" };

        // Registers the workbook path under MBI_EXCL.BP_FILE in READ mode with the xlsx extension
        // list; the two boolean flags are passed through as given.
        params.addParameter(MBI_EXCL.BP_FILE, true, excelFileExtension, Parameter.OpenMode.READ, true);

        return params;
    }

    /**
     * Invoked by the bridge infrastructure to run the bridge with the given
     * parameters; the imported models are saved as a multi-model in the work directory.
     *
     * @param modelName
     *            - <code>String</code> name of the bridge run
     * @param workDir
     *            - <code>File</code> directory of the imported multi-model
     * @param bridgeOptions
     *            - <code>MimbOptions</code> bridge options
     * @param bridgeEnvironment
     *            - <code>BridgeEnvironment</code> the bridge engine
     * @param log
     *            - <code>MIRLogger</code> the logger to which to write any
     *            relevant messages
     * @return <code>true</code> indicating that a bridge operation was
     *         performed
     */
    public boolean run(String modelName, File workDir, MimbOptions bridgeOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log)
        throws MIRException
    {
        // The class path must exist before the executor, because JavaBridgeExec receives it at
        // construction; the importer class is named by a string, so renaming that class means
        // changing it here and in test.
        ClassPath classPath = configureClassPath(bridgeOptions, bridgeEnvironment, log);
        JavaBridgeExec bridge = new JavaBridgeExec(log, "MITI.bridges.MicrosoftExcel.Import.MIRMicrosoftExcelImport", classPath, bridgeEnvironment);
        // The output goes to the multi-model file derived from workDir, and modelName is passed to
        // getSpecification as its bridgeDir argument, so the same string names the run and locates
        // the specification.
        bridge.javaImport(MIRMixManager.getMultiModelFile(workDir), bridgeOptions, getSpecification(modelName));
        return true;
    }

    /**
     * Return the class path for the Microsoft Excel importer bridge: the same bridge jar and
     * Apache POI jars as the exporter's.
     *
     * @return <code>ClassPath</code>
     */
    public ClassPath configureClassPath(MimbOptions bridgeOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log)
        throws MIRException
    {
        // Delegating to a new export interface keeps both bridge directions on one class path
        // definition, so any change made there affects the importer too.
        return new MIRMicrosoftExcelExportInterface().configureClassPath(bridgeOptions, bridgeEnvironment, log);
    }

    /**
     * Invoked by the bridge infrastructure to perform a test: the workbook file must be readable.
     *
     * @return <code>true</code>
     */
    public boolean test(String testOption, MimbOptions bridgeOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log)
        throws MIRException
    {
        ClassPath classPath = configureClassPath(bridgeOptions, bridgeEnvironment, log);
        JavaBridgeExec bridge = new JavaBridgeExec(log, "MITI.bridges.MicrosoftExcel.Import.MIRMicrosoftExcelImport", classPath, bridgeEnvironment);
        // Only the options reach the test run; testOption is not used by this method.
        bridge.javaTest(bridgeOptions);
        return true;
    }

    /**
     * Invoked by the bridge infrastructure to browse; not supported by this
     * bridge.
     *
     * @exception MIRException
     *                is thrown when the bridge doesn't support browsing
     */
    public boolean browse(String modelName, File sourceFile, String targetModelName, MimbOptions bridgeOptions,
        BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException
    {
        // Always throws, so callers get the unsupported-operation message naming this bridge and
        // the browse operation instead of a result.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("MicrosoftExcelImport", "browse"));
    }

    /**
     * Return the specification for the bridge.
     *
     * @param bridgeDir
     *            - <code>String</code>
     * @return <code>BridgeSpecification</code>
     */
    public BridgeSpecification getSpecification(String bridgeDir) throws MIRException
    {
        // The false flag, the import specification constant, the MBI_EXCL prefix and this class
        // object are forwarded unchanged to the shared builder.
        return MIRModelBridges.buildSpecification(bridgeDir, false, MBLST.BRIDGE_SPEC_MICROSOFTEXCEL_IMPORT, MBI_EXCL.prefix(), this.getClass());
    }

}
