package MITI.bridges.sqlscript.Import;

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
import MITI.messages.MIRSqlScript.MBI_SQLSCRIPT;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge SQL Script import interface class.
 *
 */
public class MIRSqlScriptImportInterface implements BridgeInterface
{
	/**
	 * Gets all parameters defined for this import bridge (required and optional).
	 * 
	 * @return the bridge parameters
	 */
	@Override
	public Parameters getParameters()
	{
		// Registration order is kept. The second argument marks the script path and the language
		// as the only required parameters, and the XMI schema path takes only the "xmi" extension.
		Parameters parameters = new Parameters();

		// Source SQL Script file path.
		parameters.addParameter(MBI_SQLSCRIPT.BP_SCRIPT_FILE_PATH, true, null, Parameter.OpenMode.DEFAULT, true);

		// The language type
		parameters.addParameter(MBI_SQLSCRIPT.BP_LANGUAGE, true, null, Parameter.OpenMode.DEFAULT, true);

		// Schema file path.
		parameters.addParameter(MBI_SQLSCRIPT.BP_DB_XMI_FILE_PATH, false, new String[] { "xmi" }, Parameter.OpenMode.DEFAULT, true);

		// Driver folder path.
		parameters.addParameter(MBI_SQLSCRIPT.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.READ, false);

		// Driver class.
		parameters.addParameter(MBI_SQLSCRIPT.BP_DRIVER_CLASS, false, null, Parameter.OpenMode.DEFAULT, true);

		// Connection string.
		parameters.addParameter(MBI_SQLSCRIPT.BP_URL_JDBC, false, null, Parameter.OpenMode.DEFAULT, true);

		// Username.
		parameters.addParameter(MBI_SQLSCRIPT.BP_USER, false, null, Parameter.OpenMode.DEFAULT, true);

		// Password.
		parameters.addParameter(MBI_SQLSCRIPT.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);

		// Schema name
		parameters.addParameter(MBI_SQLSCRIPT.BP_SCHEMA_GENERIC, false, null, Parameter.OpenMode.DEFAULT, true);

		return parameters;
	}

	/**
	 * Runs the import bridge.
	 * 
	 * @param bridgeName
	 *            - The class name of bridge.
	 * @param logFile
	 *            - The log file.
	 * @param options
	 *            - The bridge options.
	 * @param bridgeEnvironment
	 *            - The bridge environment to set.
	 * @param logger
	 *            - The logger.
	 * 
	 * @return Boolean value indicating whether the import operation was successful.
	 */
	@Override
	public boolean run(String bridgeName, File logFile, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger)
			throws MIRException
	{
		// Get the classpath
		ClassPath classPath = configureClassPath(options, bridgeEnvironment, logger);

		// Instantiate the Java bridge executor
		final JavaBridgeExec exec = new JavaBridgeExec(logger, "MITI.bridges.sqlscript.Import.MIRSqlScriptImport",
				classPath, bridgeEnvironment);

		// The import writes into the multi-model file that sits with the log file, not into the
		// log file itself.
		final File mixFile = MIRMixManager.getMultiModelFile(logFile);
		exec.javaImport(mixFile, options, getSpecification(bridgeName));

		// Always true. Failures from the import reach the caller as an MIRException, not as a
		// false result.
		return true;
	}

	/**
	 * Generates the classpath.
	 * 
	 * @param options
	 *            - An MimbOptions instance.
	 * @param bridgeEnvironment
	 *            - The bridge environment to set.
	 * @param logger
	 *            - The MIRLogger instance to use.
	 * 
	 * @return A ClassPath object.
	 *
	 * @throws MIRException
	 */
	public ClassPath configureClassPath(final MimbOptions options, final BridgeEnvironment bridgeEnvironment, MIRLogger logger)
			throws MIRException
	{
		final ClassPath classPath = new ClassPath();

		// Get folder paths
		final File folderBinJava = bridgeEnvironment.getJavaDirectory();

		// Without MIRSqlScript.jar no driver jars are added. The partial classpath is returned
		// after logging, and no exception is thrown.
		if (!classPath.appendRelativeFilePath(folderBinJava, "MIRSqlScript.jar", logger, true))
		{
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
			return classPath;
		}

		// Add the proper JDBC version and JDBC driver, but if a XMI schema is specified, then don't add a driver.
		if (options.getOptionValue(MBI_SQLSCRIPT.BP_DB_XMI_FILE_PATH.getParameterId(), false).isEmpty()
				&& !options.getOptionValue(MBI_SQLSCRIPT.BP_URL_JDBC.getParameterId(), false).isEmpty())
		{
			// A user-given driver location must exist, or an MIRException is thrown. With no
			// location given, Jdbc/generic under the Java directory is used, and its existence is
			// not checked here.
			File driverLocation;
			String driverLocationPath = options.getOptionValue(MBI_SQLSCRIPT.BP_DRIVER_LOCATION.getParameterId(), false);
			if (!driverLocationPath.isEmpty())
			{
				driverLocation = new File(driverLocationPath);
				if (!driverLocation.exists())
				{
					throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(driverLocationPath, "Path does not exist"));
				}
			}
			else
			{
				driverLocation = new File(folderBinJava, "Jdbc" + File.separator + "generic");
			}

			// A single file is appended whatever its extension. A folder contributes only its .jar
			// and .zip entries, and subfolders are not searched.
			if (driverLocation.isFile())
			{
				classPath.appendFilePath(driverLocation.getPath(), logger);
			}
			else
			{
				BLIB.STS_LOADING_JARS.log(logger, driverLocation.getPath());
				int jarCount = 0;
				for (final File f : driverLocation.listFiles())
				{
					// Requiring p > 0 skips names with no dot and names whose only dot comes
					// first, such as ".jar". The extension match ignores case, so "ojdbc.JAR"
					// counts.
					final int p = f.getName().lastIndexOf('.');
					if (p > 0)
					{
						final String extension = f.getName().substring(p + 1);
						if (extension.equalsIgnoreCase("jar") || extension.equalsIgnoreCase("zip"))
						{
							classPath.appendFilePath(f.getPath(), logger);
							jarCount++;
						}
					}
				}

				// Finding no driver jars is only logged. The classpath is still returned and the
				// run goes on.
				if (jarCount == 0)
				{
					BLIB.SOME_JARS_NOT_FOUND.log(logger);
				}
			}
		}

		return classPath;
	}

	/**
	 * Runs the bridge test.
	 * 
	 * @param bridgeName
	 *            - The class name of bridge.
	 * @param options
	 *            - The bridge options.
	 * @param bridgeEnvironment
	 *            - The bridge environment to set.
	 * @param logger
	 *            - the logger
	 * 
	 * @return Boolean value indicating whether test was successful.
	 * @throws MIRException
	 */
	@Override
	public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger)
			throws MIRException
	{
		// Check source file
		final String sourceFile = options.getOption(MBI_SQLSCRIPT.BP_SCRIPT_FILE_PATH.getParameterId()).getValue();
		// Only the script file is checked. Language, schema and connection parameters are not
		// tested here.
		if (sourceFile.isEmpty() || !new File(sourceFile).exists())
		{
			BLIB.ERR_MISSING_REQUIRED_FILE.log(logger, sourceFile);
			return false;
		}

		return true;
	}

	/**
	 * Browses the source model.
	 * 
	 * @param bridgeName
	 *            - bridge name.
	 * @param logFile
	 *            - log file.
	 * @param displayName
	 *            - display name.
	 * @param options
	 *            - options.
	 * @param bridgeEnvironment
	 *            - The bridge environment to set.
	 * @param logger
	 *            - the logger.
	 * 
	 * @return never returns; browse is not supported.
	 * 
	 * @throws MIRException
	 *             always
	 */
	@Override
	public boolean browse(String bridgeName, File logFile, String displayName, MimbOptions options,
			BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		// this import does not support browse operation
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("MIRSqlScriptImport", "browse"));
	}

	/**
	 * Gets the bridge specification object.
	 * 
	 * @return Bridge specification object.
	 */
	@Override
	public BridgeSpecification getSpecification(final String bridgeName) throws MIRException
	{
		// Build the specification.
		return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_SQLSCRIPT_IMPORT,
				MBI_SQLSCRIPT.prefix(), getClass());
	}
}
