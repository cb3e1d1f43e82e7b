package MITI.bridges.MicrosoftExcel.Export;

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
import MITI.messages.MIRMicrosoftExcel.MBE_EXCL;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Java interface for the Microsoft Excel export bridge.
 */
public class MIRMicrosoftExcelExportInterface implements BridgeInterface
{
    /**
     * Return the list of parameters for the bridge.
     *
     * @return <code>Parameters</code>
     */
    public Parameters getParameters()
    {
        // The bridge takes one parameter, the output file, offered with the xlsx extension to
        // match the XSSF workbook the exporter writes.
        Parameters params = new Parameters();

        String[] excelFileExtension =
        { "xlsx" };

        params.addParameter(MBE_EXCL.BP_FILE, true, excelFileExtension, Parameter.OpenMode.DEFAULT, true);

        return params;
    }

    /**
     * Invoked by the bridge infrastructure to run the bridge with the given
     * parameters.
     *
     * @param modelName
     *            - <code>String</code> name of the source model
     * @param sourceFile
     *            - <code>File</code> source model file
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
    public boolean run(String modelName, File sourceFile, MimbOptions bridgeOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log)
        throws MIRException
    {
        ClassPath classPath = configureClassPath(bridgeOptions, bridgeEnvironment, log);
        // The exporter is launched by class name with the class path built below, so this string
        // must track the exporter's package and class name.
        JavaBridgeExec bridge = new JavaBridgeExec(log, "MITI.bridges.MicrosoftExcel.Export.MIRMicrosoftExcelExport", classPath, bridgeEnvironment);
        // The single-model file is used when it exists. Otherwise the multi-model file for the
        // same source is passed on.
        File multiFile = MIRMixManager.getModelFile(sourceFile);
        if (!multiFile.exists())
            multiFile = MIRMixManager.getMultiModelFile(sourceFile);
        bridge.javaExport(multiFile, bridgeOptions);
        return true;
    }

    /**
     * Apache POI 3.8 jars required by the bridge.
     */
    private static final String[] JAR_MICROSOFTEXCEL_poi38 =
    { "MicrosoftExcel/dom4j-1.6.1.jar",
                "MicrosoftExcel/poi-3.8-20120326.jar",
                "MicrosoftExcel/poi-ooxml-3.8-20120326.jar",
                "MicrosoftExcel/poi-ooxml-schemas-3.8-20120326.jar",
                "MicrosoftExcel/xmlbeans-2.3.0.jar" };

    /**
     * Return the class path for the Microsoft Excel exporter bridge.
     *
     * @return <code>ClassPath</code>
     */
    public ClassPath configureClassPath(MimbOptions bridgeOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log)
        throws MIRException
    {
        ClassPath classPath = new ClassPath();
        File javaDir = bridgeEnvironment.getJavaDirectory();

        // &= still calls every append after a failure, so all present jars get added and each
        // missing one can be reported.
        boolean okay = true;
        okay &= classPath.appendRelativeFilePath(javaDir, "MIRMicrosoftExcel.jar", log, true);
        // These file names are resolved under the Java directory and must match the jars installed
        // there.
        okay &= classPath.appendRelativeFilePaths(javaDir, JAR_MICROSOFTEXCEL_poi38, log);
        // Missing jars only log a message. The class path is returned anyway.
        if (!okay)
            BLIB.SOME_JARS_NOT_FOUND.log(log);
        return classPath;
    }

    /**
     * Invoked by the bridge infrastructure to perform a test.
     *
     * @param testOption
     *            <code>String</code> test option
     * @param bridgeOptions
     *            <code>MimbOptions</code> bridge options
     * @param bridgeEnvironment
     *            <code>BridgeEnvironment</code> the bridge engine
     * @param log
     *            <code>MIRLogger</code> the logger to which to write any
     *            relevant messages
     * @return <code>true</code>
     */
    public boolean test(String testOption, MimbOptions bridgeOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log)
        throws MIRException
    {
        // Uses the same class path and exporter class as run().
        ClassPath classPath = configureClassPath(bridgeOptions, bridgeEnvironment, log);
        JavaBridgeExec bridge = new JavaBridgeExec(log, "MITI.bridges.MicrosoftExcel.Export.MIRMicrosoftExcelExport", classPath, bridgeEnvironment);
        bridge.javaTest(bridgeOptions);
        return true;
    }

    /**
     * Invoked by the bridge infrastructure to browse; not supported by this
     * bridge.
     *
     * @param modelName
     *            - <code>String</code> name of the source model
     * @param sourceFile
     *            - <code>File</code> source model file
     * @param targetModelName
     *            - <code>String</code> name of the target model
     * @param bridgeOptions
     *            - <code>MimbOptions</code> bridge options
     * @param bridgeEnvironment
     *            - <code>BridgeEnvironment</code> the bridge engine
     * @param log
     *            - <code>MIRLogger</code> the logger to which to write any
     *            relevant messages
     *
     * @exception MIRException
     *                is thrown when the bridge doesn't support browsing
     */
    public boolean browse(String modelName, File sourceFile, String targetModelName, MimbOptions bridgeOptions,
        BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException
    {
        // Browsing is never supported, so this always throws.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("MicrosoftExcelExport", "browse"));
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
        return MIRModelBridges.buildSpecification(bridgeDir, true, MBLST.BRIDGE_SPEC_MICROSOFTEXCEL_EXPORT, MBE_EXCL.prefix(), this.getClass());
    }

}
