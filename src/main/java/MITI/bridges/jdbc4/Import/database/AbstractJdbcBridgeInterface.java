package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Common implementation of the BridgeInterface interface to be extended for a particular database vendor
 *
 */
abstract public class AbstractJdbcBridgeInterface implements BridgeInterface {

    /**
     * Null means the subclass has no default driver folder, so only a user-supplied location is
     * used.
     */
    private String defaultJarFolder = null;

    /**
     * Constructs the bridge interface
     *
     * @param defaultJarFolder is the default folder in Jdbc containing JAR files
     */
    public AbstractJdbcBridgeInterface(String defaultJarFolder){
        this.defaultJarFolder = defaultJarFolder;
    }

    /**
     * Common helper to append the driver location to the class path
     *
     * @param optionValue is the value of parameter MBI_JDBC4.BP_DRIVER_LOCATION
     * @param javaDirectory is the Java folder
     * @param defaultJarFolder is the default folder in JDBC containing Java files to append
     * @return true if new content added to path
     */
    public boolean appendUserClassPath
    (
            ClassPath path,
            String defaultJarFolder,
            String optionValue,
            File javaDirectory,
            MIRLogger logger
    ) throws MIRException
    {
        // Process one optional bridge parameter
        File targetFile = null;

        // If explicitly specified by the user ...
        if (!optionValue.isEmpty())
        {
            // optionValue must not be null; an empty string falls through to the default folder.
            targetFile = new File(optionValue);

            // Just check to ensure that the specified file exists
            if (!targetFile.exists())
            {
                // A user path that does not exist fails the whole bridge instead of returning
                // false.
                throw new MIRException
                (
                    BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage
                    (
                        optionValue,
                        "Path does not exist"
                    )
                );
            }

        }

        // Otherwise the default location (if specified by the subclass)...
        else if (defaultJarFolder != null)
        {
            // The default path is <javaDirectory>/Jdbc/<defaultJarFolder>, for example
            // java/Jdbc/drivers for a folder named drivers.
            File jdbcDirectory = new File(javaDirectory, "Jdbc");
            targetFile = new File(jdbcDirectory, defaultJarFolder);

            // Perform some basic error handling
            if (!targetFile.exists())
            {
                throw new MIRException
                (
                    BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage
                    (
                        targetFile.getPath(),
                        "Path does not exist"
                    )
                );
            }
        }

        // Stays false when no option value and no default folder are given, or when the target is
        // neither a file nor a directory; the caller then logs the missing-JARs warning.
        boolean added = false;
        // Add the files at that location (usually a folder with JAR files)...
        if (targetFile != null)
        {
            // Add the specified .jar file
            if (targetFile.isFile())
            {
                added = path.appendFilePath(targetFile.getPath(), logger);
            }

            // Add all .jar files in the specified folder
            else if (targetFile.isDirectory())
            {
                added = path.appendFilesInDirectory(targetFile, logger);
            }
        }
        return added;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ClassPath configureClassPath
    (
            MimbOptions options,
            BridgeEnvironment environment,
            MIRLogger logger
    ) throws MIRException
    {
        String optionValue =
            options.getOptionValue(MBI_JDBC4.BP_DRIVER_LOCATION.getParameterId(), false);

        ClassPath path = new ClassPath();

        // Add the MIRJdbc4.jar file and the driver location
        File javaDirectory = environment.getJavaDirectory();
        // The non-short-circuit & makes appendUserClassPath run even when MIRJdbc4.jar could not
        // be added, so the driver location is still appended; with && it would be skipped. The
        // warning is logged if either append returns false.
        if
        (
            !
            (
                path.appendRelativeFilePath
                (
                    javaDirectory,
                    "MIRJdbc4.jar",
                    logger,
                    true
                )
                &
                appendUserClassPath
                (
                     path,
                     defaultJarFolder,
                     optionValue,
                     javaDirectory,
                     logger
                )
            )
        )
        {
            BLIB.SOME_JARS_NOT_FOUND.log(logger);
        }

        // The path is returned even when some JARs were not found.
        return path;
    }

    /**
     * Adds the parameters common to all JDBC bridges
     */
    public void addCommonParams(Parameters parameters)
     {  parameters.addParameter(MBI_JDBC4.BP_MISCELLANEOUS , false, null, Parameter.OpenMode.DEFAULT, false);
     }

}
