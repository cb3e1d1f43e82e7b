/*
 * Exposes the PowerCenter XML import to the bridge framework. getParameters declares the import
 * file, an optional variable values directory and miscellaneous options. run builds a class path
 * from jars in the environment's Java directory, applies the miscellaneous options to a
 * JavaBridgeExec that names MIRInformaticaPowerCenterImport, and passes it the multi-model file
 * and the specification from getSpecification. test accepts only an .xml file whose header holds
 * the PowerMart marker. browse always throws.
 */
package MITI.bridges.Informatica.PowerCenter.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRInformaticaPowerCenter.MBI_IPC;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRInformaticaPowerCenterImportInterface implements BridgeInterface
{
    public Parameters getParameters()
    {
        Parameters parameters = new Parameters();
        //  PowerCenter XML file - required
        String[] fileTypes = {"xml"};

        // Only BP_FILE passes true as the second argument, matching its "required" note; the same
        // xml file type filter is reused for the variable values directory.
        parameters.addParameter(
                MBI_IPC.BP_FILE,
                true,
                fileTypes,
                Parameter.OpenMode.DEFAULT,
                true);

        //  variable value directory
        parameters.addParameter(
            MBI_IPC.BP_VARIABLE_VALUES_DIR,
            false,
            fileTypes,
            Parameter.OpenMode.DEFAULT,
            true);

        // Miscellaneous Options
        parameters.addParameter(
            MBI_IPC.BP_MISCELLANEOUS,
            false,
            null,
            Parameter.OpenMode.DEFAULT,
            true);

        return parameters;
    }

    public boolean run(
        String name, 
        File fileSpecification, 
        MimbOptions options,
        BridgeEnvironment env,
        MIRLogger logger) throws MIRException
    {
        // The class path must be built before JavaBridgeExec is created, because the executor
        // takes it in its constructor.
        ClassPath cp = configureClassPath(options, env, logger);
        JavaBridgeExec bridgeExec = new JavaBridgeExec(
            logger,
            "MITI.bridges.Informatica.PowerCenter.Import.MIRInformaticaPowerCenterImport",
            cp,
            env);

        // Miscellaneous options are applied before javaImport so they are in place for this run.
        bridgeExec.configureMiscellaneousOptions(options, MBI_IPC.BP_MISCELLANEOUS);

        // The import reads the multi-model file derived from fileSpecification, not
        // fileSpecification itself.
        File sfile = MIRMixManager.getMultiModelFile(fileSpecification);

        // run the bridge!
        bridgeExec.javaImport
            (sfile, options, getSpecification(name));
        // The result is true whenever javaImport returns; problems reach the caller only as a
        // thrown MIRException.
        return true;
    }

    public ClassPath configureClassPath(
        MimbOptions       options, 
        BridgeEnvironment env,
        MIRLogger         logger
        ) throws MIRException
    {
        ClassPath cp = new ClassPath();

        // Each append is chained with a short-circuit &&, so once one jar fails the later ones are
        // skipped. For example, if MIREtlBridgeLib.jar fails, the summary, stitching and
        // statistics jars are never appended.
        boolean ok = true;

        // Get bridge directory
        File f = env.getJavaDirectory();

        // Get the impl jar and necessary Informatica jars
        ok = ok && cp.appendRelativeFilePath(
            f, "MIRInformaticaPowerCenter.jar", logger, true);
        ok = ok && cp.appendRelativeFilePath(
            f, "MIREtlBridgeLib.jar", logger, true);

        // Get the summary jar
        ok = ok && cp.appendRelativeFilePath(
            f, "MIRSummaryUtil.jar", logger, true);
         // Get the stitching jar
        ok = ok && cp.appendRelativeFilePath(
            f, "MIRStitchingUtil.jar", logger, true);
         // Get the statistics jar
        ok = ok && cp.appendRelativeFilePath(
            f, "MIRStatisticsUtil.jar", logger, true);


        // A missing jar is only logged; the partial class path is still returned and used by run.
        if(!ok)
            BLIB.SOME_JARS_NOT_FOUND.log(logger);
        return cp;
    }

    public boolean test(String name, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
    {
        MimbOption answ = options.getOption(MBI_IPC.BP_FILE.getParameterId());
        // Without a file option there is nothing to inspect, so the bridge does not claim the
        // input.
        if(answ == null)
            return false;
        // The extension check ignores case, so "Export.XML" passes; only then is the file header
        // checked for "<POWERMART ".
        String sfile = answ.getValue();
        // first some simple checks on the file extension
        if(!sfile.toLowerCase().endsWith(".xml"))
            return false;
        // now more carefully...looks for "<POWERMART "
        return MIRBridgeLib.checkFileHeader(new File(sfile), "<POWERMART ");
    }

    // this type of bridge does not support the browse function
    public boolean browse(
        String name, 
        File fileSpecification, 
        String token, 
        MimbOptions options,
        BridgeEnvironment env,
        MIRLogger logger) throws MIRException
    { 
        // Every browse request fails with the unsupported-operation message naming this bridge.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("InformaticaPowerCenterImport", "browse"));
    }

    public BridgeSpecification getSpecification(String name) throws MIRException {

        BridgeSpecification specification =
            MIRModelBridges.buildSpecification(
            name,
            false,
            MBLST.BRIDGE_SPEC_INFORMATICAPOWERCENTER_IMPORT,
            MBI_IPC.prefix(),
            this.getClass()
            );
        return specification;
    }
}
