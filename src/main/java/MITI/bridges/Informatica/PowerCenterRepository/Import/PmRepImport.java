package MITI.bridges.Informatica.PowerCenterRepository.Import;

import MITI.MIRException;
import MITI.messages.MIRInformaticaPowerCenterRepository.MBI_IPCR;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;

import java.util.HashSet;

/**
 * The following class contains support for the pmrep facility of Informatica PowerCenter
 */
public class PmRepImport
{
    static final String INFA_OBJECT_TYPE_FOLDER = "Folder";
    static final String INFA_OBJECT_TYPE_TYPE = "Object Type";
    static final String INFA_OBJECT_TYPE_DBD = "DBD";

    /**
     * Execute pmrep, gets output file and parses results to Folder/Object list
     * @param env - environment
     * @param scriptImage - file containing script executed
     * @param fileObjects - output parameter for list of objects
     * @param countRetries - number of executions before fails
     * @return true if pmrep reported failures
     * @throws MIRException
     */
    static boolean getObjectsListExecute(Environment env, Util.FileHelper scriptImage,
                                         HashSet<Common.InfaObjectLabel> fileObjects, int countRetries)
            throws MIRException
    {
        // fileObjects must be null or empty on entry. Null runs the script without parsing its
        // output, which is how executePmRepAttempt uses it.
        assert (fileObjects == null || fileObjects.size() == 0 );
        boolean hasFailures = true;
        Util.FileHelper fileOutput = null;
        boolean bRetryNeeded = false;
        try
        {
            do
            {
                // countRetries is the total number of runs, and it is decremented before each one.
                // A value of 3 gives up to three runs; 1 or less gives exactly one, because a
                // retry needs countRetries > 0 after the decrement.
                countRetries--;
                fileOutput = Util.FileHelper.makeTempFile("mirPmRep");
                int pmRepRetCode = PmRepScript.executePmRep(env, scriptImage, fileOutput);

                hasFailures = pmRepRetCode != 0;
                bRetryNeeded = countRetries > 0 && hasFailures;
                if (pmRepRetCode != 0)
                {
                    // Print output anyhow
                    (new PmRepScript.LogPrinter(env, MBI_IPCR.MSG_PMREP_OUTPUT)).run(fileOutput, env.getLog());
                    // Throw only when no attempt is left. Otherwise the output is still parsed,
                    // and the retry decision is recomputed from it below.
                    if ( !bRetryNeeded )
                        throw new MIRException(MBI_IPCR.EX_FAILED_TO_EXECUTE_PMREP.getMessage());
                }
                if ( fileObjects != null )
                {
                    PmRepOutputParser pmRepParser = new PmRepOutputParser(env, fileObjects);
                    pmRepParser.run(fileOutput, env.getLog());

                    // The parser never reached the end-of-script marker. This is treated like a
                    // nonzero exit code: retry if possible, otherwise throw.
                    boolean bIncomplete = pmRepParser.getState() != PmRepOutputParser.PmRepParserState.PARSER_STATE_COMPLETED;
                    if (bIncomplete)
                    {
                        // Print output anyhow
                        (new PmRepScript.LogPrinter(env, MBI_IPCR.MSG_PMREP_OUTPUT)).run(fileOutput, env.getLog());
                        if ( countRetries <= 0 )
                            throw new MIRException(MBI_IPCR.EX_FAILED_TO_EXECUTE_PMREP.getMessage());
                    }

                    if ( pmRepParser.hasPmRepFailures())
                    {
                        // Print output anyhow
                        (new PmRepScript.LogPrinter(env, MBI_IPCR.MSG_PMREP_OUTPUT)).run(fileOutput, env.getLog());
                        // Warn only when something was listed. An empty result is left to the
                        // caller; getFolderList logs its own warning.
                        if ( fileObjects.size()>0 )
                        {
                            // Objects were listed despite the errors: report them and continue
                            MBI_IPCR.WRN_PMREP_ERRORS_FOUND.log(env.getLog());
                        }
                    }
                    // When objects are collected, the parsed failure lines and incomplete output
                    // replace the exit code as the result. A nonzero exit code with complete output
                    // and no failure lines ends the loop and returns false.
                    hasFailures = bIncomplete || pmRepParser.hasPmRepFailures();
                    bRetryNeeded = countRetries > 0 && hasFailures;
                }

                if (bRetryNeeded)
                {
                    MBI_IPCR.WRN_PMREP_OUTPUT_ATTEMPT.log(env.getLog(), countRetries);
                    // If PmRep list of objects failed, no list can be used
                    if ( fileObjects != null )
                        fileObjects.clear();
                }

                // Normal path deletes the temp file here. The finally block only handles an
                // exception thrown before this point.
                fileOutput.delete();
                fileOutput = null;
            } while (bRetryNeeded);
        }
        catch (Exception e)
        {
            // Every exception, including the MIRException thrown above, is rethrown with its
            // message only; the cause is not kept.
            throw new MIRException(e.getMessage());
        }
        finally
        {
            if (fileOutput != null)
                fileOutput.delete();
        }
        // True means failures remained after the last attempt without an exception. The caller
        // decides whether that is fatal.
        return hasFailures;
    }

    /**
     * Executes pmrep script without collecting any objects
     * @param env
     * @param scriptImage
     * @return true if pmrep reported failures
     * @throws MIRException
     */
    boolean executePmRepAttempt(Environment env, Util.FileHelper scriptImage, int countRetries)
            throws MIRException
    {
        return getObjectsListExecute(env, scriptImage, null, countRetries);
    }

    /**
     * Retuns folder list from PowerCentre repository
     * @param env - environment, contains repository connectivity options and folder filter
     * @return array of folder names
     * @throws MIRException
     */
    static String[] getFolderList(Environment env) throws MIRException
    {
        String strFolderList[];
        // The script file is deleted on both the normal and the exception path.
        Util.FileHelper fileScript = new Util.FileHelper(PmRepScript.generatePmRepGetFoldersScript(env));
        try
        {
            HashSet<Common.InfaObjectLabel> fileObjects = new HashSet<>();
            // Failures are only logged, even when nothing was listed. The method still returns an
            // array, possibly holding only the terminator.
            if (getObjectsListExecute(env, fileScript, fileObjects, 3))
            {
                if (fileObjects.size() == 0)
                {
                    // Report the errors but continue
                    MBI_IPCR.WRN_PMREP_ERRORS_FOUND.log(env.getLog());
                }
            }

            // Create array of folders
            int countFolders = 0;
            for (Common.InfaObjectLabel folder : fileObjects)
            {
                // Two passes: the first counts matching folders to size the array, the second
                // fills it. Both must apply the same filter or the array is over- or under-filled.
                // An empty folder filter means all folders.
                if (folder.objectType == Common.InfaObjectType.OBJECT_TYPE_FOLDER)
                {
                    if (env.getFolderFilter().isEmpty() || env.getFolderFilter().contains(folder.objectName))
                        countFolders++;
                }
            }

            // One extra slot for an empty-string terminator, e.g. folders A and B give {"A", "B",
            // ""}. Order follows HashSet iteration, so it is not fixed.
            strFolderList = new String[countFolders + 1];
            countFolders = 0;
            for (Common.InfaObjectLabel folder : fileObjects)
            {
                if (folder.objectType == Common.InfaObjectType.OBJECT_TYPE_FOLDER)
                {
                    if (env.getFolderFilter().isEmpty() || env.getFolderFilter().contains(folder.objectName))
                        strFolderList[countFolders++] = folder.objectName;
                }
            }
            strFolderList[countFolders] = "";
            fileScript.delete();
        }
        catch (Exception e)
        {
            fileScript.delete();
            throw e;
        }
        return strFolderList;
    }

    /**
     * Retuns list of all repository objects from the repository
     * @param env - environment, contains repository connectivity options and folder filter
     * @param fileObjects - output parameter which will be filled with object list from the repository
     * @throws MIRException
     */
    static void getRepositoryObjectList(Environment env,
                                        HashSet<Common.InfaObjectLabel> fileObjects)
            throws MIRException
    {
        // Two pmrep runs: the first lists folders after filtering, the second lists the objects of
        // those folders.
        String strFolderList[] = getFolderList(env);

        String strScript = PmRepScript.generatePmRepGetObjectsScript(env, strFolderList);
        Util.FileHelper fileScript = new Util.FileHelper(strScript);
        try
        {
            // The result is ignored. Failures were already logged or thrown, and the set may be
            // partial.
            getObjectsListExecute(env, fileScript, fileObjects, 3);
            fileScript.delete();
        }
        catch (Exception e)
        {
            fileScript.delete();
            throw e;
        }
    }

    /**
     * Assign native parameters of a MIRFolder object or any subclass of MIRElement
     * @param mirElement - object to set parameters for
     * @param nativeId - value for native id property
     * @param nativeType - value for native type property
     */
    static void assignNativeParameters(MIRElement mirElement, String nativeId, String nativeType)
    {
        mirElement.setNativeId(nativeId);
        mirElement.setNativeType(nativeType);
    }


    /**
     * This function gets compete object list from the repository, creates and populates MIRDirectoryStructureModel object
     * @param env - environment with repository connection information
     * @return MIRDirectoryStructureModel object populated with information from the repository
     * @throws MIRException
     */
    static MIRDirectoryStructureModel importObjectList(Environment env)
            throws MIRException
    {
        // Get list of Folders and objects
        HashSet<Common.InfaObjectLabel> fileObjects = new HashSet<>();
        getRepositoryObjectList(env, fileObjects);

        // Create directory stucture & folder for objects
        MIRDirectoryStructureModel dsmModel = new MIRDirectoryStructureModel();
        dsmModel.setName(env.getRepositoryName());
        dsmModel.setImportDate(MIRDate.getCurrentDate());

        // Builds repository folder / object type folder / optional DBD folder / object. Each
        // folder is created on first use, and lookup by name keeps it unique.
        for (Common.InfaObjectLabel obj : fileObjects)
        {
            // Folder name
            MIRFolder mirFolder = (MIRFolder) dsmModel.getFolderContent(obj.folder);
            if (mirFolder == null)
            {
                mirFolder = new MIRFolder();
                mirFolder.setName(obj.folder);
                dsmModel.addFolderContentUniqueName(mirFolder);

                // The folder's native id is its path with unknown type and name "*", addressing
                // every object in the folder.
                assignNativeParameters(mirFolder, PmRepScript.generateObjectPath(obj.folder, Common.InfaObjectType.OBJECT_TYPE_UNKNOWN, "*"), INFA_OBJECT_TYPE_FOLDER);
            }

            // Object type name
            MIRFolder objFolder = (MIRFolder) mirFolder.getFolderContent(Util.getObjectTypeName(obj.objectType));
            if (objFolder == null)
            {
                objFolder = new MIRFolder();
                objFolder.setName(Util.getObjectTypeName(obj.objectType));
                mirFolder.addFolderContentUniqueName(objFolder);

                assignNativeParameters(objFolder, PmRepScript.generateObjectPath(obj.folder, obj.objectType, "*"), INFA_OBJECT_TYPE_TYPE);
            }
            // DBD if SOURCE
            if (obj.objectType == Common.InfaObjectType.OBJECT_TYPE_SOURCE)
            {
                // A source named "ORA.CUSTOMERS" goes under a DBD folder "ORA" and keeps its full
                // name. Names with no dot, or a dot at index 0, stay directly under the type
                // folder.
                int idx = obj.objectName.indexOf(".");
                if (idx > 0)
                {
                    String dbdName = obj.objectName.substring(0, idx);
                    MIRFolder dbdFolder = (MIRFolder) objFolder.getFolderContent(dbdName);
                    if (dbdFolder == null)
                    {
                        dbdFolder = new MIRFolder();
                        dbdFolder.setName(dbdName);
                        objFolder.addFolderContentUniqueName(dbdFolder);

                        assignNativeParameters(dbdFolder, PmRepScript.generateObjectPath(obj.folder, obj.objectType, dbdName + ".*"), INFA_OBJECT_TYPE_DBD);
                    }
                    objFolder = dbdFolder;
                }
            }

            MIRContent mirObject = null;
            // Only sources, targets, mappings and workflows become content. Other types hit the
            // assert when assertions are enabled and are skipped otherwise, after their type
            // folder was already created.
            switch (obj.objectType)
            {
                case OBJECT_TYPE_SOURCE:
                case OBJECT_TYPE_TARGET:
                    mirObject = new MIRStoreContent();
                    break;
                case OBJECT_TYPE_MAPPING:
                    mirObject = new MIRDiDesignTaskContent();
                    break;
                case OBJECT_TYPE_WORKFLOW:
                    mirObject = new MIRDiDesignActivityContent();
                    break;
                default:
                    assert (false);
                    break;
            }

            // The current time is used as modification time
            MIRDate date = MIRDate.getCurrentDate();
            if (mirObject != null)
            {
                mirObject.setName(obj.objectName);
                mirObject.setLastModificationTime(date);
                objFolder.addFolderContentUniqueName(mirObject);
                // Set native type and native Id
                assignNativeParameters(mirObject, PmRepScript.generateObjectPath(obj.folder, obj.objectType, obj.objectName), Util.getObjectTypeName(obj.objectType));
            }
        }

        return dsmModel;
    }

    /**
     * This function gets folder list from the repository, creates and populates MIRDirectoryStructureModel object
     * @param env - environment with repository connection information
     * @return MIRDirectoryStructureModel object populated with folders information from the repository
     * @throws MIRException
     */
    static MIRDirectoryStructureModel importFolderList(Environment env) throws MIRException
    {
        // Get list of Folders
        String strFolderList[] = getFolderList(env);

        // Create directory structure & folder for objects
        MIRDirectoryStructureModel dsmModel = new MIRDirectoryStructureModel();
        dsmModel.setName(env.getRepositoryName());
        dsmModel.setImportDate(MIRDate.getCurrentDate());

        for (String repFolder : strFolderList)
        {
            // Skips the empty terminator that getFolderList appends.
            if (repFolder.isEmpty())
                continue;
            MIRFolder mirFolder = (MIRFolder) dsmModel.getFolderContent(repFolder);
            if (mirFolder == null)
            {
                mirFolder = new MIRFolder();
                mirFolder.setName(repFolder);
                // Native id here is the bare folder name, not the generated path used by
                // importObjectList.
                mirFolder.setNativeId(repFolder);
                mirFolder.setNativeType(INFA_OBJECT_TYPE_FOLDER);
                dsmModel.addFolderContent(mirFolder);
            }
        }

        return dsmModel;
    }

}
