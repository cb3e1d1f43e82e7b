/*
 * Reads pmrep output one line at a time through processLine and drives a state machine from
 * connecting, through looking for marker lines, into folder-list or object-list sections, and
 * finally to completed. Folder-list lines become folder labels, and object-list lines become
 * labels that carry the current folder, a type, flags and a version. All labels go into a set that
 * the caller supplies. Each line starting with a failure prefix sets a sticky flag. After run,
 * callers read getState to see whether the end-of-script marker was reached and hasPmRepFailures
 * to see whether any failure line appeared.
 */
package MITI.bridges.Informatica.PowerCenterRepository.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIRInformaticaPowerCenterRepository.MBI_IPCR;

import java.util.HashSet;

/**
 * Finds and parses information from output of pmrep
 */
public class PmRepOutputParser extends FileLineProcessor
{
    /**
     * Matched with startsWith only while connecting; a line starting with it moves the parser to
     * LOOKING_FOR_LIST.
     */
    static final String PMREP_OUT_CONNECTED_SUCCESSFULLY = "connect completed successfully.";
    static final int PMREP_OUT_CONNECTED_SUCCESSFULLY_SIZE = PMREP_OUT_CONNECTED_SUCCESSFULLY.length();
    /**
     * Closes either a folder-list or an object-list section, after which the parser returns to
     * LOOKING_FOR_LIST to wait for the next marker.
     */
    static final String PMREP_OUT_LISTOBJECTS_END = ".listobjects completed successfully.";
    static final int PMREP_OUT_LISTOBJECTS_END_SIZE = PMREP_OUT_LISTOBJECTS_END.length();
    /**
     * This line also starts with PMREP_OUT_FAILURE, so checkLineForFailure catches it first; only
     * inside the folder-list section does it also clear the folders collected so far.
     */
    static final String PMREP_OUT_LISTOBJECTS_FAILED = "Failed to execute listobjects.";
    /**
     * Checked in every state except INITIALIZED, because that state falls straight into
     * CONNECTING; any line that starts with it sets hasFailures.
     */
    static final String PMREP_OUT_FAILURE = "Failed to ";
    static final int PMREP_OUT_FAILURE_SIZE = PMREP_OUT_FAILURE.length();
    static final String PMREP_OUT_LOGIN_FAILURE = " [[REP_57060]";
    static final int PMREP_OUT_LOGIN_FAILURE_SIZE = PMREP_OUT_FAILURE.length();

    // Object types as listed in the output of pmrep listobjects
    static final String PMREP_OBJECT_TYPE_SOURCE = "source ";
    /**
     * Each prefix ends in a space so that it matches only a whole first word, and
     * "source_qualifier x" does not start with "source ". The SIZE value strips the prefix:
     * cutting 7 characters from "source EMP 1" leaves "EMP 1".
     */
    static final int PMREP_OBJECT_TYPE_SOURCE_SIZE = PMREP_OBJECT_TYPE_SOURCE.length();
    static final String PMREP_OBJECT_TYPE_TARGET = "target ";
    static final int PMREP_OBJECT_TYPE_TARGET_SIZE = PMREP_OBJECT_TYPE_TARGET.length();
    static final String PMREP_OBJECT_TYPE_MAPPING = "mapping ";
    static final int PMREP_OBJECT_TYPE_MAPPING_SIZE = PMREP_OBJECT_TYPE_MAPPING.length();
    static final String PMREP_OBJECT_TYPE_WORKFLOW = "workflow ";
    static final int PMREP_OBJECT_TYPE_WORKFLOW_SIZE = PMREP_OBJECT_TYPE_WORKFLOW.length();

    /**
     * These checks are not chained with else, so each one runs on every line, and a later match
     * would overwrite an earlier one. Because every prefix is a distinct first word followed by a
     * space, at most one type matches a given line.
     */
    static final String PMREP_OBJECT_TYPE_WORKLET = "worklet ";
    static final int PMREP_OBJECT_TYPE_WORKLET_SIZE = PMREP_OBJECT_TYPE_WORKLET.length();
    static final String PMREP_OBJECT_TYPE_MAPPLET = "mapplet ";
    static final int PMREP_OBJECT_TYPE_MAPPLET_SIZE = PMREP_OBJECT_TYPE_MAPPLET.length();
    static final String PMREP_OBJECT_TYPE_TRANSFORMATION = "transformation ";
    static final int PMREP_OBJECT_TYPE_TRANSFORMATION_SIZE = PMREP_OBJECT_TYPE_TRANSFORMATION.length();
    static final String PMREP_OBJECT_TYPE_SESSION = "session ";
    static final int PMREP_OBJECT_TYPE_SESSION_SIZE = PMREP_OBJECT_TYPE_SESSION.length();

    /**
     * Any of these transformation subtypes maps to OBJECT_TYPE_TRANSFORMATION, and the subtype
     * word itself is dropped rather than stored on the label.
     */
    static final String PMREP_OBJECT_TYPE_EXPRESSION = "expression ";
    static final String PMREP_OBJECT_TYPE_JOINER = "joiner ";
    static final String PMREP_OBJECT_TYPE_AGGREGATOR = "aggregator ";
    static final String PMREP_OBJECT_TYPE_FILTER = "filter ";
    static final String PMREP_OBJECT_TYPE_ROUTER = "router ";
    static final String PMREP_OBJECT_TYPE_SOURCE_QUALIFIER = "source_qualifier ";
    static final String PMREP_OBJECT_TYPE_APP_SOURCE_QUALIFIER = "application_source_qualifier ";
    static final String PMREP_OBJECT_TYPE_APP_MG_SOURCE_QUALIFIER = "app_multi-group_source_qualifier ";
    static final String PMREP_OBJECT_TYPE_NORMALIZER = "normalizer ";
    static final String PMREP_OBJECT_TYPE_SOURCE_Q = "source_qualifier ";
    static final String PMREP_OBJECT_TYPE_TARGET_Q = "target_qualifier ";
    static final String PMREP_OBJECT_TYPE_LOOKUP = "lookup_procedure ";
    static final String PMREP_OBJECT_TYPE_INPUT = "input_transformation ";
    static final String PMREP_OBJECT_TYPE_OUTPUT = "output_transformation ";
    static final String PMREP_OBJECT_TYPE_SEQUENCE = "sequence ";
    static final String PMREP_OBJECT_TYPE_UPDATE_STRATEGY = "update_strategy ";
    static final String PMREP_OBJECT_TYPE_RANK = "rank ";
    static final String PMREP_OBJECT_TYPE_SORTER = "sorter ";
    static final String PMREP_OBJECT_TYPE_CUSTOM = "custom_transformation ";

    /**
     * Transitions: the first line moves INITIALIZED to CONNECTING. A success line, a failure line
     * or the skip marker moves CONNECTING to LOOKING_FOR_LIST. Marker lines open the folder or
     * object sections, and an end line or a failure line returns the parser to LOOKING_FOR_LIST.
     */
    enum PmRepParserState
    {
        PARSER_STATE_INITIALIZED,
        PARSER_STATE_CONNECTING,
        PARSER_STATE_LOOKING_FOR_LIST,
        PARSER_STATE_PROCESSING_FOLDER_LIST,
        PARSER_STATE_PROCESSING_OBJECT_LIST,
        /**
         * Reached only from LOOKING_FOR_LIST on the end-of-script marker; getObjectsListExecute
         * treats any other final state as incomplete output.
         */
        PARSER_STATE_COMPLETED
    }

    // Internal fields
    private HashSet<Common.InfaObjectLabel> objects;
    private PmRepParserState state;
    private boolean hasFailures;
    /**
     * Set from each folder marker and copied into every object label that follows. The object-list
     * state is entered only after this is assigned, so object labels never see a stale null.
     */
    private String currentFolderName;

    /**
     * Constructor
     * @param env - Environment
     * @param fileObjects - output object set, caller has to provide
     */
    PmRepOutputParser(Environment env, HashSet<Common.InfaObjectLabel> fileObjects)
    {
        // The caller's set is filled in place, so the caller reads results from its own reference
        // after run; getObjectsListExecute clears it between retries.
        objects = fileObjects;
        this.state = PmRepParserState.PARSER_STATE_INITIALIZED;
        // Only ever set to true afterwards, so one failure line anywhere in the output keeps the
        // result as failed.
        this.hasFailures = false;
    }

    public PmRepParserState getState()
    {
        return state;
    }

    public boolean hasPmRepFailures()
    {
        return hasFailures;
    }

    /**
     * This function checks for PmRep failures
     * @param strLine - line to check
     * @return true if the line is considered to be PmRep failure message
     */
    boolean checkLineForFailure(String strLine)
    {
        // Check for any error
        if ( strLine.startsWith(PMREP_OUT_FAILURE) )
        {
            // Setting the flag here is the sole effect; each caller decides separately how a
            // failure line changes the state.
            hasFailures = true;
            return true;
        }

        if ( strLine.startsWith(PMREP_OUT_LOGIN_FAILURE) )
        {
            hasFailures = true;
            return true;
        }
        return false;
    }

    /**
     * Parse line containing folder
     * @param strLine
     */
    void parseFolderLine(String strLine)
    {
        // Blank lines inside the folder list are skipped, and any other line is stored verbatim as
        // a folder name with no folder of its own.
        if ( strLine.isEmpty() )
            return;

        Common.InfaObjectLabel item = new Common.InfaObjectLabel();
        item.objectType = Common.InfaObjectType.OBJECT_TYPE_FOLDER;
        item.objectName = strLine;
        objects.add(item);
    }
 
    /**
     * Gets folder name from script line
     * @param strLine
     * @return decoded folder name
     */
    String parseFolderName(String strLine)
    {
        // Three digit length, a separator, then the encoded name
        String strEncoded = strLine.substring(PmRepScript.PMREP_OUT_START_OBJECT_LIST_SIZE);
        // The three characters after the marker give the name length, and the name starts after a
        // one-character separator. For example, a remainder starting with "012" takes characters 4
        // to 16. The line must hold at least that many characters, or substring throws.
        String strUtf = strEncoded.substring(4,4+Util.GetInt(strEncoded.substring(0, 3)));
        return MIRBridgeLib.decodeMIRString(strUtf);
    }

    /**
     * Parse line containing object type and name
     * @param strLine
     */
    void parseObjectLine(String strLine)
    {
        String strObjName = "";
        Common.InfaObjectType objType = Common.InfaObjectType.OBJECT_TYPE_UNKNOWN;

        // The four main types are chained with else, so once one of them matches, the rest of this
        // chain is skipped.
        if ( strLine.startsWith(PMREP_OBJECT_TYPE_SOURCE) )
        {
            objType = Common.InfaObjectType.OBJECT_TYPE_SOURCE;
            strObjName = strLine.substring(PMREP_OBJECT_TYPE_SOURCE_SIZE);
        }
        else
        if ( strLine.startsWith(PMREP_OBJECT_TYPE_TARGET) )
        {
            objType = Common.InfaObjectType.OBJECT_TYPE_TARGET;
            strObjName = strLine.substring(PMREP_OBJECT_TYPE_TARGET_SIZE);
        }
        else
        if ( strLine.startsWith(PMREP_OBJECT_TYPE_MAPPING) )
        {
            objType = Common.InfaObjectType.OBJECT_TYPE_MAPPING;
            strObjName = strLine.substring(PMREP_OBJECT_TYPE_MAPPING_SIZE);
        }
        else
        if ( strLine.startsWith(PMREP_OBJECT_TYPE_WORKFLOW) )
        {
            objType = Common.InfaObjectType.OBJECT_TYPE_WORKFLOW;
            strObjName = strLine.substring(PMREP_OBJECT_TYPE_WORKFLOW_SIZE);
        }

        if ( strLine.startsWith(PMREP_OBJECT_TYPE_WORKLET) )
        {
            objType = Common.InfaObjectType.OBJECT_TYPE_WORKLET;
            strObjName = strLine.substring(PMREP_OBJECT_TYPE_WORKLET_SIZE);
        }
        if ( strLine.startsWith(PMREP_OBJECT_TYPE_WORKLET) )
        {
            objType = Common.InfaObjectType.OBJECT_TYPE_WORKLET;
            strObjName = strLine.substring(PMREP_OBJECT_TYPE_WORKLET_SIZE);
        }
        if ( strLine.startsWith(PMREP_OBJECT_TYPE_MAPPLET) )
        {
            objType = Common.InfaObjectType.OBJECT_TYPE_MAPPLET;
            strObjName = strLine.substring(PMREP_OBJECT_TYPE_MAPPLET_SIZE);
        }
        if ( strLine.startsWith(PMREP_OBJECT_TYPE_SESSION) )
        {
            objType = Common.InfaObjectType.OBJECT_TYPE_SESSION;
            strObjName = strLine.substring(PMREP_OBJECT_TYPE_SESSION_SIZE);
        }
        if (         strLine.startsWith(PMREP_OBJECT_TYPE_EXPRESSION)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_JOINER)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_FILTER)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_ROUTER)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_SOURCE_QUALIFIER)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_APP_SOURCE_QUALIFIER)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_NORMALIZER)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_SOURCE_Q)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_TARGET_Q)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_LOOKUP)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_AGGREGATOR)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_APP_MG_SOURCE_QUALIFIER)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_INPUT)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_OUTPUT)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_SEQUENCE)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_UPDATE_STRATEGY)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_RANK)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_SORTER)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_CUSTOM)
                ||   strLine.startsWith(PMREP_OBJECT_TYPE_SORTER)
           )
        {
            objType = Common.InfaObjectType.OBJECT_TYPE_TRANSFORMATION;
            // First word is object subtype and second is object name
            strObjName = strLine.substring(strLine.indexOf(" ") + 1);
        }


        // Lines matching no known prefix, such as headers or blank lines, add nothing.
        if ( objType == Common.InfaObjectType.OBJECT_TYPE_UNKNOWN)
            return;

        Common.InfaObjectLabel item = new Common.InfaObjectLabel();
        // Objects belong to the folder named by the most recent folder marker.
        item.folder = currentFolderName;
        item.objectType = objType;
        // Parse attributes
        int iDeletedIdx = strObjName.indexOf(" deleted");
        if ( iDeletedIdx >= 0 )
        {
            // replaceAll treats " deleted" as a regular expression, but it has no special
            // characters, so every occurrence is removed literally.
            strObjName = strObjName.replaceAll(" deleted", "");
            item.deleted = true;
        }
        // "non-reusable" and "reusable" are matched as whole words, so a name that contains the
        // word keeps it.
        if ( (" " + strObjName + " ").contains(" non-reusable ") )
            strObjName = (" " + strObjName + " ").replace(" non-reusable ", " ").trim();
        // Example: "EMP reusable 4" is padded to " EMP reusable 4 ", which becomes " EMP 4 ", then
        // "EMP 4" after trimming, with reusable set. "non-reusable" was removed first, and it
        // never matches here because a hyphen precedes "reusable".
        int iReusableIdx = (" " + strObjName + " ").indexOf(" reusable ");
        if ( iReusableIdx >= 0 )
        {
            strObjName = (" " + strObjName + " ").replace(" reusable ", " ").trim();
            item.reusable = true;
        }
        // Unlike the reusable checks, this is a plain substring match after a space, so it is not
        // limited to a whole word.
        int iCheckedOutIdx = strObjName.indexOf(" checkedout");
        if ( iCheckedOutIdx >= 0 )
        {
            strObjName = strObjName.replaceAll(" checkedout", "");
            item.checkedOut = true;
        }
        int iShortcutIdx = strObjName.indexOf(" shortcut");
        if ( iShortcutIdx >= 0 )
        {
            strObjName = strObjName.replaceAll(" shortcut", "");
            item.shortcut = true;
        }
        // Last word, if any, is the version
        int iVersionIdx = strObjName.lastIndexOf(" ");
        // The last space-separated word is taken as the version, so "EMP 4" gives name "EMP" and
        // version "4". Without a space, or with a space only at index 0, the whole text is the
        // name and the version defaults to "0".
        if ( iVersionIdx > 0 )
        {
            String strVer = strObjName.substring(iVersionIdx+1);
            strObjName = strObjName.substring(0, iVersionIdx);

            // No extra processing of the name for these object types yet
            if ( objType == Common.InfaObjectType.OBJECT_TYPE_WORKLET )
            {

            }
            else
            if ( objType == Common.InfaObjectType.OBJECT_TYPE_TRANSFORMATION )
            {
            }
            else
            if ( objType == Common.InfaObjectType.OBJECT_TYPE_SESSION )
            {
            }

            item.objectName = strObjName;
            item.version = strVer;
        }
        else
        {
            item.objectName = strObjName;
            item.version = "0";
        }


        // The label goes into the caller's set with its type, folder, flags and version filled in.
        objects.add(item);
    }
 
    /**
     * Processor interface implementation
     * @param strLine
     */
    @Override
    protected void processLine(String strLine)
    {
        // Every line is logged at debug level before dispatch, whatever the current state.
        MBI_IPCR.DBG_PMREP_OUT_LINE.log(strLine);
        switch ( state )
        {
            // The first line falls through into CONNECTING, so it is checked for a connection
            // result rather than consumed.
            case PARSER_STATE_INITIALIZED:
                state = PmRepParserState.PARSER_STATE_CONNECTING;
                // No break
            case PARSER_STATE_CONNECTING:
            {
                // A failed connect still moves the parser on to search for lists, so later markers
                // are processed; hasFailures stays set and callers see the failure.
                if (checkLineForFailure(strLine))
                {
                    // Error, continue to search for strings
                    state = PmRepParserState.PARSER_STATE_LOOKING_FOR_LIST;
                    MBI_IPCR.ERR_CONNECTION_FAILED.log();
                }
                else
                if ( strLine.startsWith(PMREP_OUT_CONNECTED_SUCCESSFULLY) )
                {
                    state = PmRepParserState.PARSER_STATE_LOOKING_FOR_LIST;
                }
                else
                if ( strLine.startsWith("******_special_MITI_string_to_detect_skipped_connection_******") )
                {
                    // Connection step skipped, move to next step
                    state = PmRepParserState.PARSER_STATE_LOOKING_FOR_LIST;
                }
                break;
            }
            case PARSER_STATE_LOOKING_FOR_LIST:
            {
                // Failure lines between sections only set the flag, and the parser keeps waiting
                // for a marker.
                if (checkLineForFailure(strLine) )
                {
                    // Error, continue to search for strings
                }
                else
                if ( strLine.startsWith("******_special_MITI_string_to_determine_start_of_the_PowerCenter_folder_list_******") )
                {
                    state = PmRepParserState.PARSER_STATE_PROCESSING_FOLDER_LIST;
                }
                else
                if ( strLine.startsWith("******_special_MITI_string_to_determine_PowerCenter_folder_-->") )
                {
                    // Each folder marker opens a new object section, and its objects are tagged
                    // with the decoded name.
                    currentFolderName = parseFolderName(strLine);
                    state = PmRepParserState.PARSER_STATE_PROCESSING_OBJECT_LIST;
                }
                else
                if ( strLine.startsWith("******_special_MITI_string_to_determine_end_of_the_script_******") )
                {
                    // Without this marker, the state never reaches COMPLETED, and
                    // getObjectsListExecute retries or throws.
                    state = PmRepParserState.PARSER_STATE_COMPLETED;
                }
                break;
            }
            case PARSER_STATE_PROCESSING_FOLDER_LIST:
            {
                if (checkLineForFailure(strLine) )
                {
                    // Error, continue to search for strings
                    if ( strLine.startsWith(PMREP_OUT_LISTOBJECTS_FAILED) )
                    {
                        // Error while getting folder list, drop the partial list
                        objects.clear();
                    }

                    // Any failure line ends the folder section. Only the listobjects failure also
                    // discards the partial list, so the other failures keep the folders already
                    // read.
                    state = PmRepParserState.PARSER_STATE_LOOKING_FOR_LIST;
                }
                else
                if ( strLine.startsWith(PMREP_OUT_LISTOBJECTS_END) )
                {
                    state = PmRepParserState.PARSER_STATE_LOOKING_FOR_LIST;
                }
                else
                    parseFolderLine(strLine);
                break;
            }
            case PARSER_STATE_PROCESSING_OBJECT_LIST:
            {
                // A failure ends this folder's object section but keeps the objects already added
                // for it.
                if (checkLineForFailure(strLine))
                {
                    // Error, continue to search for strings
                    state = PmRepParserState.PARSER_STATE_LOOKING_FOR_LIST;
                }
                else
                if ( strLine.startsWith(PMREP_OUT_LISTOBJECTS_END) )
                {
                    state = PmRepParserState.PARSER_STATE_LOOKING_FOR_LIST;
                }
                else
                    parseObjectLine(strLine);
                break;
            }
            // Lines that arrive after the end-of-script marker have state COMPLETED, which has no
            // case of its own and lands here.
            default:
                assert(false);
                break;
        }
    }
}
