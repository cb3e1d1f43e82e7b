/*
 * Builds the launch setup for a Cognos repository bridge from the user's version option.
 * configureClassPath gathers the version's bridge jar, its driver jars and the shared jars under
 * the Java directory. getBridgeClass picks the import class for that version and adds a nested
 * class suffix chosen by the interface type. configureOptions fills in the repository subset for
 * model or report import. All three read the same version option; the callers shown run
 * configureOptions, then configureClassPath, then getBridgeClass.
 */
package MITI.bridges.cognos.repository.common.interfaces;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRCognosRepositoryCommon.MBI_COGNR;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
* This is a utility class to centralize the logic for finding the correct class path to run a cognos repository task.
* 
* It determines which version of cognos is used and configures the correct libraries and bridge class.
*/
public class ClassPathBuilder {
	/**
	 * Shared jars that configureClassPath appends after the version-specific ones for every
	 * version, including an unrecognized one.
	 */
	private static final String[] COMMON_BRIDGE_JARS = 
	{
		"MIRCognosRepositoryCommon.jar",
		"MIRCognosRnFrameworkManager1.jar",
		"MIRCognosRnFrameworkManager2.jar",
		"MIRCognosPowerPlayTransformer.jar",
		"MIRCognosRnReportStudio.jar",
		"MIRCognosRnQueryStudio.jar",
		"MIRStitchingUtil.jar",
		"MIRBiBridgeLib.jar"
	};

	/**
	 * ReportNet 1.x driver jars, given as paths relative to the Java directory and appended after
	 * the ReportNet bridge jar.
	 */
	private static final String[] MITI_DRIVER_RN =
	{
		"CognosRnRepository/axis-1.1.jar",
		"CognosRnRepository/axis-1.1-CognosRnRepository-1.0.jar",
		"CognosRnRepository/commons-discovery-1.1.jar",
		"CognosRnRepository/commons-logging-1.1.jar",
		"CognosRnRepository/jaxrpc-1.1.jar",
		"CognosRnRepository/saaj-1.1.jar",
		"CognosRnRepository/xercesImpl-2.2.1.jar",
		"CognosRnRepository/xmlParserAPIs-2.2.1.jar"
	};

	private static final String[] MITI_DRIVER_8 =
	{
		"Cognos8Repository/activation.jar",
		"Cognos8Repository/axis.jar",
		"Cognos8Repository/axisCognos8Client.jar",
		"Cognos8Repository/commons-discovery.jar",
		"Cognos8Repository/commons-logging.jar",
		"Cognos8Repository/jaxrpc.jar",
		"Cognos8Repository/mail.jar",
		"Cognos8Repository/saaj.jar",
		"Cognos8Repository/xercesImpl.jar",
		"Cognos8Repository/xml-apis.jar"
	};
	
	/**
	 * The 8.3 and 8.4 lists hold the same file names in different folders, so each version loads
	 * its own driver copies even though both use one bridge jar.
	 */
	private static final String[] MITI_DRIVER_83 =
	{
		"Cognos83Repository/activation.jar",
		"Cognos83Repository/axis.jar",
		"Cognos83Repository/axisCognosClient.jar",
		"Cognos83Repository/commons-discovery.jar",
		"Cognos83Repository/commons-logging.jar",
		"Cognos83Repository/jaxrpc.jar",
		"Cognos83Repository/mail.jar",
		"Cognos83Repository/saaj.jar",
		"Cognos83Repository/xercesImpl.jar",
		"Cognos83Repository/xml-apis.jar"
	};
	
	private static final String[] MITI_DRIVER_84 =
	{
		"Cognos84Repository/activation.jar",
		"Cognos84Repository/axis.jar",
		"Cognos84Repository/axisCognosClient.jar",
		"Cognos84Repository/commons-discovery.jar",
		"Cognos84Repository/commons-logging.jar",
		"Cognos84Repository/jaxrpc.jar",
		"Cognos84Repository/mail.jar",
		"Cognos84Repository/saaj.jar",
		"Cognos84Repository/xercesImpl.jar",
		"Cognos84Repository/xml-apis.jar"
	};
	
	/**
	 * Unlike the other lists, the Cognos 10 list also pulls in a jar from a folder outside its
	 * own.
	 */
	private static final String[] MITI_DRIVER_10 =
	{
		"Cognos10Repository/activation.jar",
		"Cognos10Repository/axis.jar",
		"Cognos10Repository/axisCognosClient.jar",
		"Cognos10Repository/commons-discovery-0.2.jar",
		"Cognos10Repository/commons-logging-1.1.jar",
		"Cognos10Repository/commons-logging-adapters-1.1.jar",
		"Cognos10Repository/commons-logging-api-1.1.jar",
		"Cognos10Repository/jaxen-1.1.1.jar",
		"Cognos10Repository/jaxrpc.jar",
		"Cognos10Repository/mail.jar",
		"Cognos10Repository/resolver.jar",
		"Cognos10Repository/saaj.jar",
		"Cognos10Repository/serializer.jar",
		"Cognos10Repository/xalan.jar",
		"Cognos10Repository/xercesImpl.jar",
		"Cognos10Repository/xml-apis.jar",
		"MetaIntegrationWebServices/wsdl.jar"
	};

	/**
	 * Determines the appropriate JAR files and configures the class path accordingly.
	 * 
	 * @param mimbOptions MimbOptions explicitly specified by the user.
	 * @param bridgeEnvironment BridgeEnvironment the bridge environment for running bridges.
	 * @param logger MIRLogger the current logger.
	 * @return ClassPath with required jars appended.
	 * @throws MIRException 
	 */
	public static ClassPath configureClassPath(MimbOptions mimbOptions, 
			BridgeEnvironment bridgeEnvironment,
			MIRLogger logger)
			throws MIRException {
		final ClassPath classPath = new ClassPath();
		final String version = mimbOptions.getOptionValue(MBI_COGNR.BP_VERSION.getParameterId(), true);
		final File javaBinDir = bridgeEnvironment.getJavaDirectory();
		// Starts true and is combined with each append result through &=, which always evaluates
		// its right side. One missing jar makes it false, yet every remaining append still runs.
		boolean haveJars = true;
		if (version.equals(MBI_COGNR.BP_VERSION_ENUM_COGNOS_REPORTNET_1_X.getId())) {
			haveJars &= classPath.appendRelativeFilePath(javaBinDir, "MIRCognosRnRepository.jar", logger, true);
			haveJars &= classPath.appendRelativeFilePaths(javaBinDir, MITI_DRIVER_RN, logger);
		} else if (version.equals(MBI_COGNR.BP_VERSION_ENUM_COGNOS_8.getId())) {
			haveJars &= classPath.appendRelativeFilePath(javaBinDir, "MIRCognos8Repository.jar", logger, true);
			haveJars &= classPath.appendRelativeFilePaths(javaBinDir, MITI_DRIVER_8, logger);
		} else if (version.equals(MBI_COGNR.BP_VERSION_ENUM_COGNOS_8_3.getId())) {
			/* 8.3 and 8.4 share the same bridge jar */
			haveJars &= classPath.appendRelativeFilePath(javaBinDir, "MIRCognos83Repository.jar", logger, true);
			haveJars &= classPath.appendRelativeFilePaths(javaBinDir, MITI_DRIVER_83, logger);
		} else if (version.equals(MBI_COGNR.BP_VERSION_ENUM_COGNOS_8_4.getId())) {		
			/* 8.3 and 8.4 share the same bridge jar */
			haveJars &= classPath.appendRelativeFilePath(javaBinDir, "MIRCognos83Repository.jar", logger, true);
			haveJars &= classPath.appendRelativeFilePaths(javaBinDir, MITI_DRIVER_84, logger);
		} else if (version.equals(MBI_COGNR.BP_VERSION_ENUM_COGNOS_10.getId())) {
			haveJars &= classPath.appendRelativeFilePath(javaBinDir, "MIRCognos10Repository.jar", logger, true);
			haveJars &= classPath.appendRelativeFilePaths(javaBinDir, MITI_DRIVER_10, logger);
		} else {
			// An unrecognized version adds no version-specific jars and counts as missing, but the
			// common jars are still appended and the class path is still returned rather than an
			// error thrown.
			haveJars = false;
		}
		
		// Appended for every version, so the shared bridge jars come after the version-specific
		// jars in the class path.
		haveJars &= classPath.appendRelativeFilePaths(javaBinDir, COMMON_BRIDGE_JARS, logger);
		
		// One summary message is logged for the whole set of appends instead of failing the call.
		if (!haveJars) {
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}
		return classPath;
	}

	/**
	 * Returns the bridge class name for the selected cognos version and bridge interface.
	 * 
	 * @param mimbOptions MimbOptions explicitly specified by the user.
	 * @param bridgeInterface BridgeInterface the bridge interface
	 * @return bridgeClass - the bridge class name
	 * @throws MIRException
	 */
	public static String getBridgeClass(MimbOptions mimbOptions, 
			BridgeInterface bridgeInterface)
			 throws MIRException {
		final String version = mimbOptions.getOptionValue(MBI_COGNR.BP_VERSION.getParameterId(), true);
		// Starts empty, so an unknown version with assertions disabled returns only the suffix
		// added below.
		String bridgeClass = "";
        // Class names use slash separators. Both 8.4 and 8.3 map to the 8.3 import class, matching
        // the shared bridge jar chosen in configureClassPath.
        if( version.equals(MBI_COGNR.BP_VERSION_ENUM_COGNOS_10.getId())) {
            bridgeClass = "MITI/bridges/cognos/repository/_10/Import/MIRCognos10RepositoryImport";
        } else if( version.equals(MBI_COGNR.BP_VERSION_ENUM_COGNOS_8_4.getId())) {
			bridgeClass = "MITI/bridges/cognos/repository/_83/Import/MIRCognos83RepositoryImport";
		} else if( version.equals(MBI_COGNR.BP_VERSION_ENUM_COGNOS_8_3.getId())) {
			bridgeClass = "MITI/bridges/cognos/repository/_83/Import/MIRCognos83RepositoryImport";
		} else if( version.equals(MBI_COGNR.BP_VERSION_ENUM_COGNOS_8.getId())) {
			bridgeClass = "MITI/bridges/cognos/repository/_8/Import/MIRCognos8RepositoryImport";
		} else if( version.equals(MBI_COGNR.BP_VERSION_ENUM_COGNOS_REPORTNET_1_X.getId())) {
			bridgeClass = "MITI/bridges/cognos/repository/rn/Import/MIRCognosRnRepositoryImport";
		} else {
			/* Unknown version */
			assert false;
		}

		// The suffix selects a nested class of the version's import class. For example, Cognos 8
		// with the model interface gives
		// ".../_8/Import/MIRCognos8RepositoryImport$RepositoryModelImport". Any other interface
		// type gets no suffix.
		if( bridgeInterface instanceof CognosRepositoryImportInterface ) {
			bridgeClass = bridgeClass + "$RepositoryMultiModelImport";
		} else if( bridgeInterface instanceof CognosModelRepositoryImportInterface ) {
			bridgeClass = bridgeClass + "$RepositoryModelImport";
		} else if( bridgeInterface instanceof CognosReportRepositoryImportInterface ) {
			bridgeClass = bridgeClass + "$RepositoryReportImport";
		}

		return bridgeClass;
	}


	/**
	 * Sets different options as needed, based on which interface is present. 
	 * 
	 * @param mimbOptions MimbOptions explicitly specified by the user.
	 * @param bridgeInterface BridgeInterface the bridge interface
	 * @throws MIRException
	 */
	public static void configureOptions(MimbOptions mimbOptions, BridgeInterface bridgeInterface) throws MIRException {
		// For a single-model import, the chosen model path becomes the repository subset and
		// dependent objects are turned off, so only that model is imported.
		if(bridgeInterface instanceof CognosModelRepositoryImportInterface) {
			final String modelPath = mimbOptions.getOptionValue(MBI_COGNR.BP_MODEL.getParameterId(), false);
			mimbOptions.addOption(MBI_COGNR.BP_REPOSITORY_SUBSET.getParameterId(), modelPath, "");
			mimbOptions.addOption(MBI_COGNR.BP_ADD_DEPENDENT_OBJECTS.getParameterId(), BLIB.BOOLEAN_ENUM_VALUE_FALSE.getId(), "");
		}
		// Same rewrite as for models, using the report path. The two checks are independent ifs,
		// so an interface matching both would have the report path overwrite the model path.
		if(bridgeInterface instanceof CognosReportRepositoryImportInterface) {
			final String reportPath = mimbOptions.getOptionValue(MBI_COGNR.BP_REPORT.getParameterId(), false);
			mimbOptions.addOption(MBI_COGNR.BP_REPOSITORY_SUBSET.getParameterId(), reportPath, "");
			mimbOptions.addOption(MBI_COGNR.BP_ADD_DEPENDENT_OBJECTS.getParameterId(), BLIB.BOOLEAN_ENUM_VALUE_FALSE.getId(), "");
		}
	}
}
