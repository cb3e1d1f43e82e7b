/*
 * Gathers helpers shared by the pmrep import: FileHelper wraps the temporary scripts, inputs and
 * outputs that PmRepScript and PmRepXmlExport create and delete, GetInt reads numbers from text,
 * and getObjectTypeName names the folder of each object type.
 */
package MITI.bridges.Informatica.PowerCenterRepository.Import;

import MITI.MIRException;

import java.io.File;
import java.io.IOException;

/**
 * Small helpers of the pmrep import: temporary files, numbers and the folder names of object types.
 */
public class Util
{
    /** A file (or directory) the import writes or reads by path. */
    static class FileHelper
    {
        private final File file;

        FileHelper(String path)
        {
            file = new File(path);
        }

        /** A new empty temporary file whose name starts with the prefix. */
        static FileHelper makeTempFile(String prefix) throws MIRException
        {
            try
            {
                // createTempFile makes an empty file with a unique name and a .txt suffix in the
                // default temporary directory, so the file already exists when it is returned.
                return new FileHelper(File.createTempFile(prefix, ".txt").getPath());
            }
            catch (IOException e)
            {
                throw new MIRException(e.getMessage());
            }
        }

        File getFile()
        {
            return file;
        }

        String getPath()
        {
            return file.getPath();
        }

        void delete()
        {
            // The result of File.delete is ignored, so a file that cannot be deleted is left
            // without an error.
            file.delete();
        }
    }

    /** The number a text holds, 0 when it holds none. */
    static int GetInt(String text)
    {
        try
        {
            // Surrounding blanks are trimmed first. Example: " 42 " gives 42, while "4x" and
            // "99999999999", which is beyond int range, both give 0.
            return Integer.parseInt(text.trim());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    /** The name of the folder that holds the objects of a type (as the PowerCenter XML import names them). */
    static String getObjectTypeName(Common.InfaObjectType objectType)
    {
        switch (objectType)
        {
            case OBJECT_TYPE_FOLDER:
                return "Folder";
            case OBJECT_TYPE_SOURCE:
                return "Sources";
            case OBJECT_TYPE_TARGET:
                return "Targets";
            case OBJECT_TYPE_TRANSFORMATION:
                return "Transformations";
            case OBJECT_TYPE_MAPPLET:
                return "Mapplets";
            case OBJECT_TYPE_MAPPING:
                return "Mappings";
            case OBJECT_TYPE_SESSION:
                return "Sessions";
            case OBJECT_TYPE_WORKLET:
                return "Worklets";
            case OBJECT_TYPE_WORKFLOW:
                return "Workflows";
            default:
                return "Unknown";
        }
    }
}
