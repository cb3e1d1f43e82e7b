/*
 * Builds the class path for a bridge that reads an IBM installation: first two framework jars from
 * the environment's Java directory, then a fixed list of jars under the given IBM directory. Each
 * group's missing jars are reported through its own log message instead of stopping the method, so
 * the class path is returned even when incomplete.
 */
package MITI.bridges.ibm.wiscm.common;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.messages.MIRIbmWisCm9Xml.MBC_IBMCM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRIbmWisCm9ClassPath
{
    /**
     * Paths are resolved relative to the ibmDirectory argument.
     */
    private static final String[] IIS_LIBS = {
            "/ASBNode/lib/java/ASCLAnalysis_api_gen_ecore.jar",
            "/ASBNode/lib/java/ASCLCustomAttribute_api_gen_ecore.jar",
            "/ASBNode/lib/java/ASCLBI_api_gen_ecore.jar",
            "/ASBNode/lib/java/ASCLLogicalModel_api_gen_ecore.jar",
            "/ASBNode/lib/java/ASCLModel_api_gen_ecore.jar",
            "/ASBNode/lib/java/ASCLRules_api_gen_ecore.jar",
            "/ASBNode/lib/java/xmeta_common.jar",
            "/ASBNode/eclipse/plugins/org.eclipse.emf.common_2.8.0.jar",
            "/ASBNode/eclipse/plugins/org.eclipse.emf.ecore.xmi_2.8.0.jar",
            "/ASBNode/eclipse/plugins/org.eclipse.emf.ecore_2.8.0.jar",
    };

    public static ClassPath configureClassPath(final String ibmDirectory, final MIRLogger logger,
        final BridgeEnvironment environment) throws MIRException
    {
        final ClassPath classPath = new ClassPath();

        // Accumulated with the non-short-circuit &=, so one failed append makes it false while the
        // remaining appends still run.
        boolean flag = true;

        final File javaDirectory = environment.getJavaDirectory();

        // -- Framework jars.
        flag &= classPath.appendRelativeFilePath(javaDirectory, "MIRStitchingUtil.jar", logger, true);
        flag &= classPath.appendRelativeFilePath(javaDirectory, "MIRIbmWisCm9Xml.jar", logger, true);

        if (!flag) {
            BLIB.SOME_JARS_NOT_FOUND.log(logger);
        }

        // -- IBM jars.
        flag = true;

        // The flag was reset just above, so IBM jar failures are reported separately from
        // framework jar failures.
        flag &= classPath.appendRelativeFilePaths(new File(ibmDirectory), IIS_LIBS, logger);

        if (!flag) {
            MBC_IBMCM.ERR_IBM_DIRECTORY_IS_NOT_VALID.log();
        }

        return classPath;
    }
}
