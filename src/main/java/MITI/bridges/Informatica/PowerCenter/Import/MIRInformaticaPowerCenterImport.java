/*
 * Imports a repository XML export whose root element is POWERMART and builds a directory structure
 * model from it. run parses the file and hands off to processRepository, which walks every
 * REPOSITORY FOLDER and its FOLDERVERSION children and sends each child element to a handler by
 * tag: sources and targets become store models, transformations, mappings and mapplets become
 * transformation task models, and sessions, worklets and workflows become activity models.
 * References between objects are first recorded as DiEmbeddings that carry a directory kind and an
 * object name, and connectReferences resolves them only after all folders exist; shortcut
 * placeholders are then deleted, and parameter files are loaded and linked to workflow executions.
 * Much of the state is static and shared with Util, TransformationProcessor and the parameter
 * loader, and mappetObject maps created objects back to their XML elements so key processing can
 * reread attributes once all tables exist.
 */
package MITI.bridges.Informatica.PowerCenter.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.TreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parameterProcessor.MIRSimpleParameterFinder;
import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.bridgelib.SAXErrorHandler;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRInformaticaPowerCenter.MBI_IPC;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRAllClasses;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGenericStep;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRParameterModel;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRStartStep;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.statistics.Statistics;
import MITI.util.EscapedStringTokenizer;
import MITI.util.Exec;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MIRInformaticaPowerCenterImport extends JavaBridge
    implements MultiModelImport, ModelTest
{
    /*
     * Static fields
     */
    public static MIRMixManager xmiManager;
    /**
     * Points at the instance currently running run; processTransformation,
     * convertToReusableTransformationCall, findPkObjects and postProcessForeignKeys reach
     * mappetObject through this static rather than through this.
     */
    public static MIRInformaticaPowerCenterImport bridgeInstance = null;
    public static MIMBCache cache = null;
    public static String repositiryUniqueId = "";
    /**
     * Created in processRepository and fed by the transformation counts in processTransformation
     * and processMapping; run prints it as CSV into the metadata origin description at the end.
     */
    public static Statistics statistic = null;

    /**
     * Maps created model objects (task models, attributes, call transformations) to the XML
     * Element they came from, so later passes such as findPkObjects can read KEYTYPE,
     * REFERENCEDTABLE and REFERENCEDFIELD after every table exists; it is a TreeMap, so it relies
     * on MIRObject ordering, and run clears it after processing.
     */
    public TreeMap<MIRObject, Object> mappetObject = new TreeMap<MIRObject, Object>();
    /*
     * Shared fields
     */
    static MIRDirectoryStructureModel directoryStructure = null;
    /**
     * Store that non-parameter mapping variables connect to; processRepository drops it at the end
     * when no connection points at it.
     */
    MIRStoreContent internalStoreContent = null;
    /**
     * Content built from parameters.prm in the variable files directory, or null when that file is
     * absent, in which case resolveParametrizedPath returns paths unchanged and
     * resolveGlobalParameter returns an empty string.
     */
    private static MIRDiParameterContent defaultGlobalParamContent = null;
    public static MIRLogger logger = null;
    /**
     * The three roots hold DOM state shared between methods: pmFolderRoot must be set to the
     * folder element before processCurrentFolderContent runs, and run nulls all three after the
     * import.
     */
    public static Element pmImportRoot = null;
    public static Element pmRepositoryRoot = null;
    public static Element pmFolderRoot = null;
    /**
     * Key/value pairs parsed from the miscellaneous bridge option; GetMiscellaneousBoolean reads
     * it.
     */
    private Map<String, String> miscelleniousMap = new HashMap<String, String>();

    /*
     * Variables
     */
    static MIRDate lastModificationTime;
    static String defaultDbType = "ODBC";
    static final String defaultFileType = "Flat File";
    /**
     * When non-empty, loadDefinedParamterFile retries relative parameter paths under this prefix.
     */
    String parameterFilePathPrefix = "";
    /**
     * Directory given by the variable values option; empty means no parameter files are loaded and
     * no path suffix search happens.
     */
    String variableFilesDir = "";
    String miscellaneous = "";
    /**
     * Caches parameter contents by File.getPath so a file referenced from many sessions and
     * workflows becomes one content; processRepository clears it before each import.
     */
    static HashMap<String, MIRDiParameterContent> loadedParameterModels = new HashMap<String, MIRDiParameterContent>();
    /**
     * Maps an embedding path normalized by Util.getPathFrom to the connection name carried by a
     * reusable transformation; connectReferences keeps the first value found for each path.
     */
    public static HashMap<String, String> runtimeParamOverloads = new HashMap<String, String>();
    HashMap<String, String> aliasConnectionNames = new HashMap<String, String>();

    /**
     * Process Picture Text
     *
     * @param model
     * @param attribute
     * @param length
     * @param pictureText
     */
    void processPictureText(MIRModel model, MIRAttribute attribute, int length, String pictureText)
    {
        // Fetches the "Picture" property type in the "FlatFile Metadata" group of the model,
        // creating it when needed, and stores the raw picture text on the attribute.
        MIRPropertyType pt = MIRUdpLib.fetchPropertyType(model, (short) 14,
                "Picture", (byte) 2, "FlatFile Metadata", "", "SQL_CHAR", true);

        MIRUdpLib.setPropertyValue(pt, pictureText, attribute);

        int offset = -1;
        if (offset > 0)
        {
            pictureText = pictureText.substring(offset).trim();
            int v = Integer.parseInt(pictureText.substring(0, (int) pictureText.indexOf(" ")));
            if (v > 0)
            {
                pt = MIRUdpLib.fetchPropertyType(model, (short) 14, "Padding chars",
                        (byte) 2, "FlatFile Metadata", "", "SQL_INTEGER", true);

                MIRUdpLib.setPropertyValue(pt, String.valueOf(v - length), attribute);
            }
        }
    }

    /*
     * Encode Flat File format
     */
    @SuppressWarnings("deprecation")
    String encodeFlatFileFormat(String s, String sinstancename, String nativeType, Element element)
    {

        /** Find corresponding FlatFile instanse for the session transformation instance in the mapping **/
        Element flatFileAttrElement = Util.findSessionTransformationInstance(element, sinstancename, nativeType);
        /** If not found try to find flat file without transformation type **/
        if (flatFileAttrElement == null && !nativeType.isEmpty())
        {
            // A second lookup with an empty transformation type finds a flat file definition whose
            // instance was recorded without a type; it is skipped when the type was empty already,
            // since the first call was that same lookup.
            flatFileAttrElement = Util.findSessionTransformationInstance(element, sinstancename, "");
        }

        // The encoded string becomes the ".Query" parameter of a file reader or writer, so the
        // field order below is a format that whatever parses the connection later must match.
        if (flatFileAttrElement != null)
        {
            /**
             * As Connection name we use encoded list of properties of the FlatFile definition Form of these properties is similar to the .ini file. For example: Delimited;
             * French_France, United States, English_North America.WE8MSWIN1252; TE_CHAR_DATE_FORMAT=YYYY-MM-DD; ; CSN; N; ; ; ; FL;
             *
             * The first property is a connection name which to be replaced with correct one in the future
             **/
            MIRFlatFileDescriptor o = Util.createFlatFileMetadata(flatFileAttrElement);
            // Every field ends with ';' and text fields have ';' escaped with '\'': first the
            // escaped original value, then element type, code page, date format, decimal
            // separator, rows to skip, null string and trim flag, followed by two fields that
            // depend on the descriptor's kind.
            s = EscapedStringTokenizer.escapeChar(s, ';', '\'') + ";";
            s += o.getElementType() + ";";
            s += EscapedStringTokenizer.escapeChar(o.getCodePage(), ';', '\'') + ";";
            s += EscapedStringTokenizer.escapeChar(o.getDateFormat(), ';', '\'') + ";";
            s += EscapedStringTokenizer.escapeChar(o.getDecimalSeparator(), ';', '\'') + ";";
            s += o.getFirstRowsToSkip() + ";";
            s += EscapedStringTokenizer.escapeChar(o.getNullCharacterString(), ';', '\'') + ";";
            s += o.getTrimSpaces() + ";";

            // The branch that casts to MIRFixedWidthFileDescriptor appends prefix and suffix
            // lengths; the one that casts to MIRDelimitedFileDescriptor appends delimiter, escape
            // character and the preserve-delimiters flag; any other kind adds nothing more.
            if (o.isInstanceOf((short) 326))
            {
                s += ((MIRFixedWidthFileDescriptor) o).getPrefixLength() + ";";
                s += ((MIRFixedWidthFileDescriptor) o).getSuffixLength() + ";";
            }
            else if (o.isInstanceOf((short) 325))
            {
                s += EscapedStringTokenizer.escapeChar(((MIRDelimitedFileDescriptor) o).getDelimiter(), ';', '\'')
                                + ";";
                s += EscapedStringTokenizer.escapeChar(((MIRDelimitedFileDescriptor) o).getEscapeCharacter(), ';', '\'')
                                + ";";
                s += ((MIRDelimitedFileDescriptor) o).getPreserveDelimiters() + ";";
            }
            // The descriptor was created only to read these values, so it is deleted and does not
            // stay in the model.
            o.delete();
        }
        else
            /** We keep the parameter as is in the case of missed FlatFile **/
            s = EscapedStringTokenizer.escapeChar(s, ';', '\'');

        // When no definition was found, the result is just the escaped input with no trailing ';';
        // callers compare against escapeChar of the value to tell that case apart and retry on
        // another element.
        return s;
    }

    /**
     * Procesing comman keys from option e.g.: [[-<key 1> <value 1>] [-<key 2> <value 2>]...]
     * @param args
     */
    private void ProcessMiscellaneous(String args)
    {
        // Replaces the whole map, so only the last call's arguments are kept.
        miscelleniousMap = Exec.getArguments(args);
    }

    public boolean GetMiscellaneousBoolean(String key, boolean defaultVal)
    {
        // A key that is present with an empty value counts as a bare flag and returns true, so
        // "-c" alone enables the cache; "TRUE" and "YES" in any case also give true, any other
        // value gives false, and defaultVal is used only when the key is absent.
        String tmp = miscelleniousMap.get(key);
        if (tmp != null)
        {
            if (tmp.isEmpty() || tmp.equalsIgnoreCase("TRUE") || tmp.equalsIgnoreCase("YES"))
                return true;
            return false;
        }
        return defaultVal;
    }

    /**
     * Create a parameter model
     *
     * @param folder
     * @param parameterDirectory
     * @param storeContentWorkflow
     * @return
     * @throws MIRException
     */
    static MIRDiParameterContent createParameterModel(
        MIRFolder folder,
        File parameterDirectory,
        MIRFolderContent storeContentWorkflow) throws MIRException
    {
        // A path already loaded returns the cached content, which is not added to the folder
        // again, so the first folder that loads a file owns it.
        MIRDiParameterContent pc = loadedParameterModels.get(parameterDirectory.getPath());
        if (pc != null)
        {
            return pc;
        }

        pc = new MIRDiParameterContent();
        pc.setName(Util.getFileName(parameterDirectory.getName()));
        pc.setNativeId(parameterDirectory.getPath());
        pc.setLastModificationTime(new MIRDate(parameterDirectory.lastModified()));
        // The unique-name add can rename the content when the folder already holds one with the
        // same name; the cache key stays the file path, not the content name.
        folder.addFolderContentUniqueName(pc);

        // Keeps lastModificationTime at the newest of the import file and all parameter files
        // loaded so far.
        if (MIRInformaticaPowerCenterImport.lastModificationTime.compareTo(pc
            .getLastModificationTime()) < 0)
        {
            MIRInformaticaPowerCenterImport.lastModificationTime = pc.getLastModificationTime();
        }

        MIRParameterModel parameterModel = new MIRParameterModel();
        parameterModel.setName(Util.getFileName(parameterDirectory.getName()));
        pc.addModel(parameterModel);

        // Parses the file into the new parameter model; the workflow content may be null when the
        // file could not be matched to a workflow.
        new InfaParameterFileLoader(parameterModel, storeContentWorkflow).loadFile(
            MIRInformaticaPowerCenterImport.logger, parameterDirectory);
        // Registers the content under its path before returning, so a later call for the same file
        // takes the cache branch.
        loadedParameterModels.put(parameterDirectory.getPath(), pc);
        return pc;
    }

    static MIRDiParameterContent createParameterModel(
        MIRDirectoryStructureModel directoryStructure,
        File parameterDirectory,
        MIRFolderContent workflow) throws MIRException
    {
        // Same steps as the folder overload, but the content is placed directly under the
        // directory structure root; the global parameters.prm and files found through
        // loadParametersFileFromPath use this form.
        MIRDiParameterContent pc = loadedParameterModels.get(parameterDirectory.getPath());
        if (pc != null)
        {
            return pc;
        }

        pc = new MIRDiParameterContent();
        pc.setName(Util.getFileName(parameterDirectory.getName()));
        pc.setNativeId(parameterDirectory.getPath());
        pc.setLastModificationTime(new MIRDate(parameterDirectory.lastModified()));
        directoryStructure.addFolderContentUniqueName(pc);

        if (MIRInformaticaPowerCenterImport.lastModificationTime.compareTo(pc
            .getLastModificationTime()) < 0)
        {
            MIRInformaticaPowerCenterImport.lastModificationTime = pc.getLastModificationTime();
        }

        MIRParameterModel parameterModel = new MIRParameterModel();
        parameterModel.setName(Util.getFileName(parameterDirectory.getName()));
        pc.addModel(parameterModel);

        new InfaParameterFileLoader(parameterModel, workflow).loadFile(
            MIRInformaticaPowerCenterImport.logger, parameterDirectory);
        loadedParameterModels.put(parameterDirectory.getPath(), pc);
        return pc;
    }

    /**
     * Replacing the parameters in parameters path
     *
     * @param path
     * @return
     */
    static String resolveParametrizedPath(String path)
    {
        if (defaultGlobalParamContent == null)
            return path;
        MIRParameterModel parameterModel = (MIRParameterModel) defaultGlobalParamContent
            .getModel();

        /** Prepering the parameter finder **/
        MIRSimpleParameterFinder parameterFinderShort = new MIRSimpleParameterFinder("$", "", " ,;()[]+-=*/|\\\"\'!`~%^&$#?<>\t\n\r");
        MIRSimpleParameterFinder parameterFinderPercentLong = new MIRSimpleParameterFinder("$$", "", " .,;()[]+-=*/|\\\"\'!`~%^&$#@?<>\t\n\r");
        MIRSimpleParameterFinder parameterFinderPercent = null;
        // The null third entry ends the finder loop below, so only the two finders before it ever
        // run.
        MIRSimpleParameterFinder parameterFinders[] = new MIRSimpleParameterFinder[] { parameterFinderShort, parameterFinderPercentLong, parameterFinderPercent };

        // Passes repeat while the previous pass replaced anything, up to 20 passes, so a value
        // that itself contains a parameter is expanded on a later pass, and values that refer to
        // each other cannot loop forever.
        int interationCount = 0;
        String result = path;
        int replacementCount = 0;
        do
        {
            /** begin Parameter Replacement loop **/
            int parameterNameStart = 0;
            int parameterNameEnd = 0;
            replacementCount = 0;

            for (int i = 0; parameterFinders[i] != null; ++i)
            {
                /** begin Parameter Finder loop **/
                MIRParameterFinder.Positions positions = new MIRParameterFinder.Positions(parameterNameStart, parameterNameEnd);
                // Positions start at 0 on every pass, so each finder resolves at most one
                // occurrence per pass, and a path with two parameters needs at least two passes.
                String parameterName = parameterFinders[i].findParameter(result, positions);
                if (!parameterName.isEmpty())
                {
                    String parameterValue = "";
                    MIRParameterDefinition pd = parameterModel.getParameterDefinition(parameterName);
                    if (pd != null)
                    {
                        parameterValue = pd.getValue();
                    }

                    // An undefined name or an empty value leaves the text as it is and does not
                    // count as a replacement, so such a name cannot keep the loop going.
                    if (!parameterValue.isEmpty())
                    {
                        // The end position is inclusive, hence the +1: if a finder reports the
                        // span from 0 to 4 in "$$DIR/x.prm" and the definition is "/data", the
                        // result is "/data/x.prm".
                        result = result.substring(0, positions.imvStartPos) + parameterValue
                                        + result.substring(positions.imvEndPos + 1);
                        ++replacementCount;
                    }
                }
            }
            /** end Parameter Finder loop **/
            ++interationCount;
            /** end Parameter Replacement loop **/
        }
        while (replacementCount != 0 && interationCount < 20);

        // Logs only when something was substituted, so unchanged paths leave no message.
        if (!result.equals(path))
        {
            MBI_IPC.MSG_RESOLVED_PARAMETER_FILE.log(new String[] { path, result });
        }
        return result;
    }

    /**
     * Resolving repository parameters in global parameter file
     *
     * @param parameterName
     * @return
     */
    String resolveGlobalParameter(String parameterName)
    {
        if (defaultGlobalParamContent == null)
            return "";
        MIRParameterModel parameterModel = (MIRParameterModel) defaultGlobalParamContent
            .getModel();

        // Returns an empty string when there is no global file or the name is not defined there.
        MIRParameterDefinition pd = parameterModel.getParameterDefinition(parameterName);
        if (pd == null)
            return "";
        String val = pd.getValue();
        int interationCount = 10;
        // Follows values that are themselves parameter names for at most 10 hops: with $$A = "$$B"
        // and $$B = "x" the result is "x"; a value starting with '$' that is not defined is
        // returned as is.
        while (val.startsWith("$") && interationCount-- != 0)
        {
            MIRParameterDefinition pd1 = parameterModel.getParameterDefinition(val);
            if (pd1 == null)
                break;
            val = pd1.getValue();
        }
        return val;
    }

    /**
     *
     * @param parameterPath
     * @param storeContentWorkflow
     * @param diEmbedding
     * @return
     * @throws MIRException
     */
    boolean loadParametersFileFromPath(
        String parameterPath,
        MIRContent storeContentWorkflow,
        MIRDiEmbedding diEmbedding) throws MIRException
    {
        File parameterDirectory = new File(parameterPath);
        // Only an existing regular file counts; a directory or a missing path returns false so the
        // caller can try other locations.
        if (parameterDirectory.exists() && parameterDirectory.isFile())
        {
            final String filePath = parameterDirectory.getPath();
            MBI_IPC.MSG_FOUND_PARAMETER_FILE.log(filePath);
            // The cache is checked again here, as the content may already have come from the
            // global file or from another session.
            MIRDiParameterContent pc = loadedParameterModels.get(filePath);
            if (pc == null)
            {
                pc = createParameterModel(directoryStructure, parameterDirectory, storeContentWorkflow);
                loadedParameterModels.put(filePath, pc);
            }

            // The embedding's description records which file the session used; for workflow-level
            // files the embedding is null and only the author is set.
            if (diEmbedding != null)
                diEmbedding.setDescription(filePath);
            // The author field carries the file path to processWorkflow, which uses it to link the
            // runtime content to this parameter content and then clears it.
            storeContentWorkflow.setAuthor(filePath);
            return true;
        }
        return false;
    }

    /**
     * Search and load parameter file
     *
     * @param parameterPath
     * @param storeContentWorkflow
     * @param diEmbedding
     * @param stopOnFound
     * @return
     * @throws MIRException
     */
    boolean loadParametersFile(
        String parameterPath,
        MIRContent storeContentWorkflow,
        MIRDiEmbedding diEmbedding,
        boolean stopOnFound) throws MIRException
    {
        MBI_IPC.MSG_LOCATING_PARAMETER_FILE.log(parameterPath);
        boolean res = false;

        // The path is tried as given first; the suffix search below runs only when that fails and
        // the caller allows it.
        if (loadParametersFileFromPath(parameterPath, storeContentWorkflow, diEmbedding))
            res = true;

        if (!res && !stopOnFound)
        {
            /**--------------------------- split filepath and add it to parameters file directory ---------------**/
            int middle = 0;
            // Each pass moves i to the next separator and appends the rest of the path, from that
            // separator on, to the variable files directory: for "a/b/c.prm" it tries "/b/c.prm",
            // then "/c.prm", and finally, with no separator left, the whole "a/b/c.prm".
            for (int i = 0; i < parameterPath.length(); ++i)
            {
                int slash = parameterPath.indexOf("/", i);
                int outSlash = parameterPath.indexOf("\\", i);

                if (slash < 0)
                    if (outSlash < 0)
                    {
                        middle = 0;
                        i = parameterPath.length();
                    }
                    else
                        i = middle = outSlash;
                else
                if (outSlash < 0)
                    i = middle = slash;
                else
                    i = middle = (slash < outSlash) ? slash : outSlash;

                // The first suffix that names an existing file wins; the rest are not tried.
                if (loadParametersFileFromPath(variableFilesDir + parameterPath.substring(middle), storeContentWorkflow, diEmbedding))
                {
                    res = true;
                    break;
                }
            }
            /**  section End **/
        }

        // The not-found message names the workflow path and, for sessions, the step, so the
        // missing file can be traced to its user.
        if (!res)
        {
            String contentPath = storeContentWorkflow.getPath();
            if (diEmbedding != null)
            {
                contentPath += "/" + diEmbedding.getName();
            }
            MBI_IPC.MSG_NOTFOUND_PARAMETER_FILE.log(new String[] { parameterPath, contentPath });
        }

        return res;
    }

    /**
     * Load Parameter File
     *
     * @param parameterPath
     * @param storeContentWorkflow - workflow or session where load parameter file
     * @param diEmbedding - session reference
     * @return
     * @throws MIRException
     */
    boolean loadDefinedParamterFile(
        String parameterPath,
        MIRContent storeContentWorkflow,
        MIRDiEmbedding diEmbedding) throws MIRException
    {
        // Stops the suffix search when resolution changed the path, since a resolved path is taken
        // to be exact; the unresolved form gets the full search at the end.
        String pathP = resolveParametrizedPath(parameterPath);
        boolean stopOnFound = !pathP.equals(parameterPath);
        boolean res = loadParametersFile(pathP, storeContentWorkflow, diEmbedding, stopOnFound);

        // The prefix retry applies only to relative paths and uses the full suffix search.
        if (!res && !parameterFilePathPrefix.isEmpty())
            if (!new File(pathP).isAbsolute())
                res = loadParametersFile(parameterFilePathPrefix + pathP, storeContentWorkflow, diEmbedding, false);

        // Falls back to the path as written when its resolved form was not found, for example when
        // a parameter in it was not defined the way the file layout expects.
        if (!res && stopOnFound)
            res = loadParametersFile(parameterPath, storeContentWorkflow, diEmbedding, false);

        return res;
    }

    /**
     * Define parameter in reusable session
     *
     * @param currentEmbeddedCallStep
     * @param parameterName
     * @param parameterValue
     * @return
     */
    static MIRParameterDefinition defineParameter(
        MIREmbeddedCallStep currentEmbeddedCallStep,
        String parameterName,
        String parameterValue)
    {
        // Creates the definition on first use and otherwise overwrites its value, so when the same
        // name is defined twice the later call wins.
        MIRParameterDefinition pd = currentEmbeddedCallStep.getParameterDefinition(parameterName);
        if (pd == null)
        {
            pd = new MIRParameterDefinition();
            pd.setName(parameterName);
            currentEmbeddedCallStep.addParameterDefinition(pd);
        }
        pd.setValue(parameterValue);
        return pd;
    }

    /**
     * Define parameter in activity model
     *
     * @param activityModel
     * @param parameterName
     * @param parameterValue
     * @return
     */
    static MIRParameterDefinition defineParameter(
        MIRModel activityModel,
        String parameterName,
        String parameterValue)
    {
        // Same upsert rule as the call-step overload, applied to model-level parameters such as
        // $PMMappingName and mapping variables.
        MIRParameterDefinition pd = activityModel.getParameterDefinition(parameterName);
        if (pd == null)
        {
            pd = new MIRParameterDefinition();
            pd.setName(parameterName);
            activityModel.addParameterDefinition(pd);
        }
        pd.setValue(parameterValue);
        return pd;
    }

    /**
     * Define parameter in reusable mapping
     *
     * @param transformation
     * @param parameterName
     * @param parameterValue
     * @return
     */
    static MIRParameterDefinition defineParameter(
        MIRTransformationTaskCallTransformation transformation,
        String parameterName,
        String parameterValue)
    {
        // Same upsert rule, applied to a call transformation.
        MIRParameterDefinition pd = transformation.getParameterDefinition(parameterName);
        if (pd == null)
        {
            pd = new MIRParameterDefinition();
            pd.setName(parameterName);
            transformation.addParameterDefinition(pd);
        }
        pd.setValue(parameterValue);
        return pd;
    }

    /**
     * Process Session Task Reference
     *
     * @param currentEmbeddedCallStep
     * @param diEmbedding
     * @param session
     * @throws MIRException
     */
    void processSessionTaskReference(
        MIREmbeddedCallStep currentEmbeddedCallStep,
        MIRDiEmbedding diEmbedding,
        Element session) throws MIRException
    {
        /** Predefined Session Variables **/
        defineParameter(currentEmbeddedCallStep, "$PMSessionName", currentEmbeddedCallStep.getName());
        // Both session start-time names are given a fixed constant value, so expressions that use
        // them have a value when evaluated.
        defineParameter(currentEmbeddedCallStep, "$$$SessStartTime", "2011-01-01");
        defineParameter(currentEmbeddedCallStep, "SESSSTARTTIME", "2011-01-01");

        // The parameter file is loaded against the content that owns the step's root model, so for
        // a step inside a workflow that content's author receives the file path.
        String parameterPath = Util.getAttribute(session, "Parameter Filename");
        if (!parameterPath.isEmpty())
            loadDefinedParamterFile(parameterPath, currentEmbeddedCallStep.getRootModel().getContent(), diEmbedding);

        // $Source and $Target get the alias of the normalized connection name, and only when the
        // session sets one.
        String parameterValue = Util.getConnectionNameAlias(Util.normalizeConnectionName(Util.getAttribute(session,
                "$Source connection value")));
        if (!parameterValue.isEmpty())
            defineParameter(currentEmbeddedCallStep, "$Source", parameterValue);

        parameterValue = Util.getConnectionNameAlias(Util.normalizeConnectionName(Util.getAttribute(session,
                "$Target connection value")));
        if (!parameterValue.isEmpty())
            defineParameter(currentEmbeddedCallStep, "$Target", parameterValue);

        // Every SESSIONEXTENSION defines parameters named "$<instance>.<type>.Connection" and
        // ".Query"; for example a reader on instance SQ_ORDERS gives
        // "$SQ_ORDERS.READER.Connection".
        for (Element sessionExtension : Util.getElements(session, "SESSIONEXTENSION"))
        {
            String sinstancename = sessionExtension.getAttribute("SINSTANCENAME");
            String type = sessionExtension.getAttribute("TYPE");
            String subType = sessionExtension.getAttribute("SUBTYPE");
            String nativeType = sessionExtension.getAttribute("TRANSFORMATIONTYPE");

            // Lookup extensions are renamed LOOKUP so their names match the ".LOOKUP." parameters
            // that processMapping and the SESSTRANSFORMATIONINST pass define.
            if (type.compareToIgnoreCase("LOOKUPEXTENSION") == 0)
                type = "LOOKUP";
            String dsqinstname = sessionExtension.getAttribute("DSQINSTNAME");

            // for sources
            if (!dsqinstname.isEmpty())
            {
                // Readers are keyed by their source qualifier when DSQINSTNAME is present, not by
                // the source instance name.
                sinstancename = dsqinstname;
            }

            if (subType.toUpperCase().startsWith("FILE "))
            {
                Element m = null;
                // For a reusable session the mapping element found from the task instance is kept
                // as a second place to look for flat file definitions when the session has none.
                if (diEmbedding.getNativeType().equals("Sessions"))
                {
                    m = Util.findElementByTaskInstance(session);
                }

                Element reference = Util.getElementsFirst(sessionExtension, "CONNECTIONREFERENCE");
                if (reference != null)
                {
                    String connectionName = reference.getAttribute("CONNECTIONNAME");
                    if (connectionName.isEmpty())
                        connectionName = reference.getAttribute("VARIABLE");
                    String originalName = Util.getConnectionNameAlias(connectionName);

                    String connectionType = reference.getAttribute("CONNECTIONTYPE");
                    String connectionSubtype = reference.getAttribute("CONNECTIONSUBTYPE");

                    String connectionName1 = originalName;
                    // Non-relational types are prefixed to the name: type FTP and alias CONN1 give
                    // "FTP:CONN1"; relational and untyped names stay bare.
                    if (!connectionType.isEmpty() && connectionType.compareToIgnoreCase("RELATIONAL") != 0)
                        connectionName1 = connectionType + ':' + connectionName1;

                    /** Define parameter **/
                    if (!connectionType.isEmpty())
                    {
                        defineParameter(
                            currentEmbeddedCallStep, "$" + sinstancename + "." + type + ".Connection",
                            connectionName1);
                    }

                    /** Get connection model **/
                    if (!connectionName1.isEmpty())
                        Util.getConnectionModel(connectionName1, subType, connectionType, connectionSubtype);

                    // For FTP the remote file name becomes the query, and the directory-based
                    // handling below is skipped.
                    if (connectionType.equals("FTP"))
                    /** Get parameters from FTP flat file **/
                    {
                        parameterValue = Util.getAttribute(reference, "Remote Filename");
                        if (!parameterValue.isEmpty())
                        {
                            String ssinstancename = sessionExtension.getAttribute("SINSTANCENAME");
                            String query = encodeFlatFileFormat(
                                parameterValue, ssinstancename, nativeType, session);
                            // The result equal to the escaped raw value means no flat file
                            // definition was found on the session, so the mapping element is
                            // tried.
                            if (m != null && query.equals(EscapedStringTokenizer.escapeChar(parameterValue, ';', '\'')))
                                query = encodeFlatFileFormat(parameterValue, ssinstancename, nativeType, m);
                            if (!query.isEmpty())
                                defineParameter(
                                    currentEmbeddedCallStep, "$" + sinstancename + "." + type + ".Query",
                                    query);
                        }
                        // The continue leaves the extension here; when a reference has both a type
                        // and a subtype that is not FTP, the branch below also skips it before the
                        // directory handling.
                        continue;
                    }
                    else if (!connectionType.isEmpty() && !connectionSubtype.isEmpty())
                    {
                        /** Skip connections that have both a type and a subtype **/
                        continue;
                    }
                }

                /** As the connection name we use source or target file directory **/
                String connectionName2 = Util.getAttribute(sessionExtension, "Source file directory");
                // Source directory and filename are read first; when the directory is empty both
                // are replaced by the output directory and filename, so readers and writers share
                // this path.
                parameterValue = Util.getAttribute(sessionExtension, "Source filename");
                if (connectionName2.isEmpty())
                {
                    connectionName2 = Util.getAttribute(sessionExtension, "Output file directory");
                    parameterValue = Util.getAttribute(sessionExtension, "Output filename");
                }

                String originalDirName = Util.getConnectionNameAlias(connectionName2);

                /** Encode the Flat File connection and description of format **/
                String ssinstancename = sessionExtension.getAttribute("SINSTANCENAME");
                String query = encodeFlatFileFormat(parameterValue, ssinstancename, nativeType, session);
                if (m != null && query.equals(EscapedStringTokenizer.escapeChar(parameterValue, ';', '\'')))
                    query = encodeFlatFileFormat(parameterValue, ssinstancename, nativeType, m);
                // With no directory the file name itself becomes the connection name, so a file
                // without a directory still gets a connection.
                if (originalDirName.isEmpty())
                    originalDirName = parameterValue;
                if (!originalDirName.isEmpty())
                {
                    defineParameter(
                        currentEmbeddedCallStep, "$" + sinstancename + "." + type + ".Connection",
                        originalDirName);

                    // Registers a file connection model under the same name as the parameter.
                    Util.getConnectionModel(originalDirName, "FILE", (byte) 2);
                }
                if (!query.isEmpty())
                    defineParameter(
                        currentEmbeddedCallStep, "$" + sinstancename + "." + type + ".Query", query);
                continue;
            }
            // Flat file lookups set both parameters only when a lookup directory is given; the
            // query is encoded either way but dropped without a directory.
            if (subType.toUpperCase().equals("FLAT FILE LOOKUP"))
            {
                String connectionName2 = Util.getConnectionNameAlias(Util.getAttribute(sessionExtension,
                    "Lookup source file directory"));
                String query = encodeFlatFileFormat(Util.getAttribute(sessionExtension, "Lookup source filename"),
                    sessionExtension.getAttribute("SINSTANCENAME"), nativeType, session);

                if (!connectionName2.isEmpty())
                {
                    defineParameter(currentEmbeddedCallStep, "$" + sinstancename + ".LOOKUP.Connection", connectionName2);

                    defineParameter(currentEmbeddedCallStep, "$" + sinstancename + ".LOOKUP.Query", query);
                }
                continue;
            }

            /** Processing for Relational and Non-Relational Connections **/
            for (Element reference : Util.getElements(sessionExtension, "CONNECTIONREFERENCE"))
            {
                // Relational and other references: one reference per loop pass, with the
                // connection name falling back to the VARIABLE attribute like the file branch.
                String connectionName = reference.getAttribute("CONNECTIONNAME");
                if (connectionName.isEmpty())
                    connectionName = reference.getAttribute("VARIABLE");
                String originalName = Util.getConnectionNameAlias(connectionName);

                String connectionType = reference.getAttribute("CONNECTIONTYPE");

                // A missing connection type is treated as RELATIONAL when the extension subtype
                // says so, so such references still get a normalized name.
                if (connectionType.isEmpty() && subType.toUpperCase().startsWith("RELATIONAL"))
                    connectionType = "RELATIONAL";

                String connectionName2 = "";
                if (connectionType.compareToIgnoreCase("RELATIONAL") == 0)
                {
                    connectionName2 = Util.getConnectionNameAlias(Util.normalizeConnectionName(originalName));
                }
                else
                if (!connectionType.isEmpty())
                {
                    connectionName2 = connectionType + ':' + originalName;
                }

                // The Connection parameter is defined even when the name came out empty; the
                // connection model is requested only for a non-empty name.
                String connectionSubtype = reference.getAttribute("CONNECTIONSUBTYPE");

                /** Define parameter **/
                defineParameter(
                    currentEmbeddedCallStep, "$" + sinstancename + "." + type + ".Connection", connectionName2);

                /** Get connection model **/
                if (!connectionName2.isEmpty())
                    Util.getConnectionModel(connectionName2, subType, connectionType, connectionSubtype);
            }
        }

        // SESSTRANSFORMATIONINST entries carry overrides; source qualifier and source definition
        // map to READER, lookups to LOOKUP, target kinds to WRITER, and any other type gives an
        // empty type segment, as in "$X..Query".
        for (Element info : Util.getElements(session, "SESSTRANSFORMATIONINST"))
        {
            String sinstancename = info.getAttribute("SINSTANCENAME");
            String type = info.getAttribute("TRANSFORMATIONTYPE");

            if (type.compareToIgnoreCase("Source Qualifier") == 0)
                type = "READER";
            else
            if (type.compareToIgnoreCase("Source Definition") == 0)
                type = "READER";
            else
            if (type.compareToIgnoreCase("Lookup Procedure") == 0)
                type = "LOOKUP";
            else
            if (type.compareToIgnoreCase("Target Qualifier") == 0)
                type = "WRITER";
            else
            if (type.compareToIgnoreCase("Target Definition") == 0)
                type = "WRITER";
            else
                type = "";

            parameterValue = Util.getAttribute(info, "Sql Query");
            if (!parameterValue.isEmpty())
                defineParameter(
                    currentEmbeddedCallStep, "$" + sinstancename + "." + type + ".Query", parameterValue);

            // The owner name, or the table name prefix when there is none, is quoted and followed
            // by a dot: owner dbo gives "\"dbo\"." under the name
            // "$PM<instance>.<type>.SchemaName".
            parameterValue = Util.getAttribute(info, "Owner Name");
            if (parameterValue.isEmpty())
            {
                parameterValue = Util.getAttribute(info, "Table Name Prefix");
            }
            if (!parameterValue.isEmpty())
            {
                parameterValue = "\"" + parameterValue + "\".";
            }
            if (!parameterValue.isEmpty())
            {
                defineParameter(
                    currentEmbeddedCallStep, "$PM" + sinstancename + "." + type + ".SchemaName",
                    parameterValue);
            }

            // The source table name is used, else the target table name.
            parameterValue = Util.getAttribute(info, "Source Table Name");
            if (parameterValue.isEmpty())
            {
                parameterValue = Util.getAttribute(info, "Target Table Name");
            }
            if (!parameterValue.isEmpty())
                defineParameter(
                    currentEmbeddedCallStep, "$" + sinstancename + "." + type + ".TableName",
                    parameterValue);

            // A lookup table name is written to the same TableName parameter, overwriting a value
            // set just above for that instance.
            parameterValue = Util.getAttribute(info, "Lookup Table Name");
            if (!parameterValue.isEmpty())
                defineParameter(
                    currentEmbeddedCallStep, "$" + sinstancename + "." + type + ".TableName",
                    parameterValue);
        }
    }

    String getVersion(MIRFolderContent content)
    {
        return "";
    }

    void setVersion(Element content, MIRModel item, MIRContent result)
    {
    }

    /**
     * Process Session
     *
     * @param folder
     * @param session
     * @throws MIRException
     */
    void processSession(MIRFolder folder, Element session) throws MIRException
    {
        // A top-level SESSION becomes its own activity content with one call step whose embedding
        // names the mapping, so the session can be referenced like a workflow.
        MIRDiDesignActivityContent result = new MIRDiDesignActivityContent();
        result.setName(session.getAttribute("NAME"));
        result.setNativeType(session.getTagName());
        result.setLastModificationTime(MIRInformaticaPowerCenterImport.lastModificationTime);
        folder.addFolderContentUniqueName(result);

        setVersion(session, null, result);

        MIRActivityModel model = new MIRActivityModel();
        model.setName(result.getName());
        model.setNativeType(result.getNativeType());
        result.addModel(model);

        // The embedding stores the directory kind "Mappings" and the mapping name for
        // connectReferences, which resolves them after all folders are built and then clears both
        // fields.
        MIRDiEmbedding diEmbedding = new MIRDiEmbedding();
        diEmbedding.setName(session.getAttribute("NAME"));
        result.addClientOfDiEmbedding(diEmbedding);
        diEmbedding.setNativeType("Mappings");
        diEmbedding.setNativeId(session.getAttribute("MAPPINGNAME"));

        /** Create mapping call step **/
        String stepName = session.getAttribute("NAME");

        MIREmbeddedCallStep currentEmbeddedCallStep = new MIREmbeddedCallStep();
        currentEmbeddedCallStep.setName(stepName);
        model.addActivityStep(currentEmbeddedCallStep);

        // Session parameters are defined on the single call step, and the embedding is passed so
        // FILE handling can tell reusable sessions apart.
        processSessionTaskReference(currentEmbeddedCallStep, diEmbedding, session);
    }

    static void AddAcivityStep(MIRObject currentWorkflow, MIRActivityStep ActivityStep)
    {
        // Only activity models and container steps can hold steps; any other object is ignored, so
        // callers must pass one of those.
        if (currentWorkflow.isInstanceOf((short) 271))
            (
                (MIRActivityModel) currentWorkflow).addActivityStep(ActivityStep);
        else
        if (currentWorkflow.isInstanceOf((short) 315))
            (
                (MIRContainerStep) currentWorkflow)
                .addActivityStep(ActivityStep);
    }

    static MIRActivityStep GetActivityStep(MIRObject currentWorkflow, String stepName)
    {
        // Returns null for any other object type or unknown name, which makes the link loop skip
        // that link.
        if (currentWorkflow.isInstanceOf((short) 271))
            return (
                (MIRActivityModel) currentWorkflow).getActivityStep(stepName);
        else
        if (currentWorkflow.isInstanceOf((short) 315))
            return (
                (MIRContainerStep) currentWorkflow)
                .getActivityStep(stepName);
        return null;
    }

    /**
     * Process WORKFLOWLINK and TASKINSTANCE elements
     *
     * @param content
     * @param currentWorkflow
     * @param currentWorkflowModel
     * @throws MIRException
     */
    <T extends MIRObject> void processWorkfrlowSteps(
        Element content,
        MIRDiDesignActivityContent currentWorkflow,
        T currentWorkflowModel) throws MIRException
    {
        /**
         * Process TASKINSTANCE elements
         **/
        for (Element taskInstance : Util.getElements(content, "TASKINSTANCE"))
        {
            // All TASKINSTANCE steps are created before any WORKFLOWLINK is processed, so the
            // links below find both ends.
            final String stepName = taskInstance.getAttribute("NAME");
            final String taskType = taskInstance.getAttribute("TASKTYPE");
            final boolean isEnabled = Util.getBooleanValue(taskInstance.getAttribute("ISENABLED"));

            // Session task types become call steps with an embedding named after the step
            // reference; the embedding target depends on whether the session is reusable.
            if (taskType.compareToIgnoreCase("SESSION") == 0)
            {
                MIREmbeddedCallStep ActivityStep = new MIREmbeddedCallStep();
                ActivityStep.setName(stepName);
                ActivityStep.setNativeType(taskType);
                ActivityStep.setDisabled(!isEnabled);
                AddAcivityStep(currentWorkflowModel, ActivityStep);

                MIRDiEmbedding diEmbedding = new MIRDiEmbedding();
                diEmbedding.setName(TreeProcessor.getActivityStepReference(ActivityStep));
                currentWorkflow.addClientOfDiEmbedding(diEmbedding);

                /** if the session is reusable we'll create relation to the session, otherwise - to the mapping **/
                if (Util.getBooleanValue(taskInstance.getAttribute("REUSABLE")))
                {
                    // A reusable session is referenced by TASKNAME in "Sessions", and its
                    // overrides are read from the TASKINSTANCE element itself.
                    diEmbedding.setNativeId(taskInstance.getAttribute("TASKNAME"));
                    diEmbedding.setNativeType("Sessions");
                    processSessionTaskReference(ActivityStep, diEmbedding, taskInstance);
                } else
                {
                    // A non-reusable session is located from the task instance and the embedding
                    // goes straight to its mapping; when it cannot be found the exception ends
                    // this whole object, and processCurrentFolderContent logs it.
                    diEmbedding.setNativeType("Mappings");
                    Element mapping = Util.findElementByTaskInstance(taskInstance);
                    if (mapping != null)
                    {
                        diEmbedding.setNativeId(mapping.getAttribute("MAPPINGNAME"));
                        processSessionTaskReference(ActivityStep, diEmbedding, mapping);
                    } else
                    {
                        throw new MIRException(MBI_IPC.ERR_CANNOT_FIND_SESSION.getMessage(taskInstance
                            .getAttribute("TASKNAME")));
                    }
                }
            }
            else
            if (taskType.compareToIgnoreCase("WORKLET") == 0)
            {
                // A reusable worklet is referenced by TASKNAME in "Worklets" and resolved by
                // connectReferences.
                if (Util.getBooleanValue(taskInstance.getAttribute("REUSABLE")))
                {
                    /** If the worklet is reusable we'll create relation to the worklet, otherwise - to the internal worklet model **/
                    MIREmbeddedCallStep ActivityStep = new MIREmbeddedCallStep();
                    ActivityStep.setName(stepName);
                    ActivityStep.setNativeType(taskType);
                    ActivityStep.setDisabled(!isEnabled);
                    AddAcivityStep(currentWorkflowModel, ActivityStep);

                    MIRDiEmbedding diEmbedding = new MIRDiEmbedding();
                    diEmbedding.setName(TreeProcessor.getActivityStepReference(ActivityStep));

                    currentWorkflow.addClientOfDiEmbedding(diEmbedding);
                    diEmbedding.setNativeId(taskInstance.getAttribute("TASKNAME"));
                    diEmbedding.setNativeType("Worklets");
                }
                else
                {
                    // A non-reusable worklet becomes a container step, and its WORKLET child of
                    // the current element is expanded into it by recursion, so nested steps, links
                    // and parameter file all attach inside the container.
                    MIRContainerStep ActivityStep = new MIRContainerStep();
                    ActivityStep.setName(stepName);
                    ActivityStep.setNativeType(taskType);
                    ActivityStep.setDisabled(!isEnabled);
                    AddAcivityStep(currentWorkflowModel, ActivityStep);

                    String workletname = taskInstance.getAttribute("TASKNAME");
                    for (Element worklet : Util.getElements(content, "WORKLET"))
                    {
                        if (workletname.equals(worklet.getAttribute("NAME")))
                        {
                            processWorkfrlowSteps(worklet, currentWorkflow, ActivityStep);
                            break;
                        }
                    }
                }
            }
            else
            if (taskType.compareToIgnoreCase("START") == 0)
            {
                // START tasks become start steps; every other task type below becomes a generic
                // step that keeps its native type.
                MIRStartStep ActivityStep = new MIRStartStep();
                ActivityStep.setName(stepName);
                ActivityStep.setNativeType(taskType);
                ActivityStep.setDisabled(!isEnabled);
                AddAcivityStep(currentWorkflowModel, ActivityStep);
            }
            else
            {
                MIRGenericStep ActivityStep = new MIRGenericStep();
                ActivityStep.setName(stepName);
                ActivityStep.setNativeType(taskType);
                ActivityStep.setDisabled(!isEnabled);
                AddAcivityStep(currentWorkflowModel, ActivityStep);
            }
        }

        /** Get parameters file **/
        String parameterPath = Util.getAttribute(content, "Parameter Filename");
        // The file is loaded against the workflow content, so its author receives the path that
        // processWorkflow later turns into a runtime link.
        if (!parameterPath.isEmpty())
            loadDefinedParamterFile(parameterPath, currentWorkflow, null);

        /**
         * Processing Links
         */
        for (Element worklet : Util.getElements(content, "WORKFLOWLINK"))
        {
            // Both ends are looked up only in the current model or container, so a link naming a
            // step in another container is skipped.
            final String fromTask = worklet.getAttribute("FROMTASK");
            final String toTask = worklet.getAttribute("TOTASK");

            final String stepName = worklet.getAttribute("CONDITION");
            MIRActivityStep from = GetActivityStep(currentWorkflowModel, fromTask);

            MIRActivityStep to = GetActivityStep(currentWorkflowModel, toTask);
            if (from != null && to != null)
            {
                // The link is created only when both steps exist; the variable stepName holds the
                // CONDITION text, which is copied verbatim.
                MIRStepReference stepReference = new MIRStepReference();
                stepReference.addPredecessorActivityStep(from);
                stepReference.addSuccessorActivityStep(to);
                stepReference.setCondition(stepName);
            }
        }
    }

    /**
     *  Processing Worklet
     *
     * @param folder
     * @param worklet
     * @throws MIRException
     */
    MIRDiDesignActivityContent processWorklet(MIRFolder folder, Element worklet) throws MIRException
    {
        // Worklets and workflows share this builder: an activity content with one model that holds
        // the steps.
        MIRDiDesignActivityContent result = new MIRDiDesignActivityContent();
        result.setName(worklet.getAttribute("NAME"));
        result.setNativeType(worklet.getTagName());
        result.setLastModificationTime(MIRInformaticaPowerCenterImport.lastModificationTime);
        folder.addFolderContentUniqueName(result);

        setVersion(worklet, null, result);

        MIRActivityModel model = new MIRActivityModel();
        model.setName(result.getName());
        model.setNativeType(result.getNativeType());
        result.addModel(model);

        // Steps and links must exist before the variables are defined, but the order has no other
        // dependency.
        processWorkfrlowSteps(worklet, result, model);

        /** Processing Worklet Variables **/
        for (Element parameter : Util.getElements(worklet, "WORKFLOWVARIABLE"))
        {
            // Each WORKFLOWVARIABLE becomes a model parameter with its VALUE as text.
            defineParameter(model, parameter.getAttribute("NAME"), parameter.getAttribute("VALUE"));
        }
        return result;
    }

    /**
     *  Processing Workflow
     */
    void processWorkflow(MIRFolder folder, Element content) throws MIRException
    {
        // A workflow is built exactly like a worklet and then gets a runtime execution content.
        MIRDiDesignActivityContent result = processWorklet(folder, content);
        setVersion(content, null, result);

        // The runtime content is what parameter contents and the global parameter file later
        // attach to, through linkImplementationToWorkflows.
        MIRDiRuntimeActivityContent runtimeContent = new MIRDiRuntimeActivityContent();
        runtimeContent.setName(result.getName());
        runtimeContent.setNativeType("WORKFLOW execution");
        result.addDiRuntimeContent(runtimeContent);

        /** If a parameter file was loaded for the workflow, link it to the workflow execution **/
        String fileName = result.getAuthor();
        // A non-empty author here is the parameter file path left by loadParametersFileFromPath;
        // it links the cached parameter content to this execution and is then cleared so it is not
        // kept as an author.
        if (!fileName.isEmpty())
        {
            MIRDiParameterContent pc = loadedParameterModels.get(fileName);
            if (pc != null)
                pc.addImplementationDiRuntimeContent(runtimeContent);

            result.setAuthor("");
        }
        // $PMWorkflowName is defined on the workflow model so expressions can use it.
        defineParameter(result.getModel(), "$PMWorkflowName", result.getName());
    }

    /**
     * Process METADATAEXTENSION elements
     *
     * @param model
     * @param element
     * @param session
     */
    static void processTableMetadataExtensions(
        MIRModel model,
        MIRElement element,
        Element session)
    {
        // Only client-visible extensions are used; the two dimensional ones set class fields and
        // all others become user-defined properties.
        for (Element metadataExtension : Util.getElements(session, "METADATAEXTENSION"))
        {
            String name = metadataExtension.getAttribute("NAME");
            String value = metadataExtension.getAttribute("VALUE");

            if (!Util.getBooleanValue(metadataExtension.getAttribute("ISCLIENTVISIBLE")))
                continue;

            if (0 == name.compareToIgnoreCase("DimensionalRoleType"))
            {
                // Role names map to byte codes 0 to 5 in the order listed and apply only to
                // elements that are classes; an unknown value leaves the role unchanged.
                if (element.isInstanceOf((short) 13))
                {
                    if (0 == value.compareToIgnoreCase("UNDEFINED"))
                    {
                        ((MIRClass) element).setDimensionalRole((byte) 0);
                    }
                    else
                    if (0 == value.compareToIgnoreCase("FACT"))
                    {
                        ((MIRClass) element).setDimensionalRole((byte) 1);
                    }
                    else
                    if (0 == value.compareToIgnoreCase("DIMENSION"))
                    {
                        ((MIRClass) element).setDimensionalRole((byte) 2);
                    }
                    else
                    if (0 == value.compareToIgnoreCase("OUTRIGGER"))
                    {
                        ((MIRClass) element).setDimensionalRole((byte) 3);
                    }
                    else
                    if (0 == value.compareToIgnoreCase("BRIDGE"))
                    {
                        ((MIRClass) element).setDimensionalRole((byte) 4);
                    }
                    else
                    if (0 == value.compareToIgnoreCase("HIERARCHY_NAVIGATION"))
                    {
                        ((MIRClass) element).setDimensionalRole((byte) 5);
                    }
                }
            }
            else
            if (0 == name.compareToIgnoreCase("DimensionalType"))
            {
                // Type names FIXED and TYPE_1 to TYPE_3 map to 0 to 3; an unknown value leaves the
                // type unchanged.
                if (element.isInstanceOf((short) 13))
                {
                    if (0 == value.compareToIgnoreCase("FIXED"))
                    {
                        ((MIRClass) element).setDimensionalType((byte) 0);
                    }
                    else
                    if (0 == value.compareToIgnoreCase("TYPE_1"))
                    {
                        ((MIRClass) element).setDimensionalType((byte) 1);
                    }
                    else
                    if (0 == value.compareToIgnoreCase("TYPE_2"))
                    {
                        ((MIRClass) element).setDimensionalType((byte) 2);
                    }
                    else
                    if (0 == value.compareToIgnoreCase("TYPE_3"))
                    {
                        ((MIRClass) element).setDimensionalType((byte) 3);
                    }
                }
            }
            else
            {
                // The property data type defaults to SQL_VARCHAR, with NUMERIC and BOOLEAN mapped
                // to their SQL forms.
                String dataType = "SQL_VARCHAR";
                String type = metadataExtension.getAttribute("DATATYPE");
                if (0 == type.compareToIgnoreCase("NUMERIC"))
                {
                    dataType = "SQL_NUMERIC";
                }
                else if (0 == type.compareToIgnoreCase("BOOLEAN"))
                {
                    dataType = "SQL_BOOLEAN";
                }

                String createdBy = "INFA";
                // Client-editable extensions are grouped as created by USER, others as INFA, which
                // keeps the two sets of property types apart.
                if (Util.getBooleanValue(metadataExtension.getAttribute("ISCLIENTEDITABLE")))
                    createdBy = "USER";

                MIRPropertyType pt = MIRUdpLib.fetchPropertyType(model, element.getElementType(),
                    name, (byte) 0, createdBy,
                    metadataExtension.getAttribute("DOMAINNAME"), dataType, true);

                // An empty value still creates the property type, with its description, but sets
                // no value on the element.
                if (value.isEmpty() == false)
                    MIRUdpLib.setPropertyValue(pt, value, element);

                pt.setDescription(metadataExtension.getAttribute("DESCRIPTION"));
            }
        }
    }

    /**
     * Process Transformation
     *
     * @param folder
     * @param content
     * @throws MIRException
     */
    MIRDiDesignTaskContent processTransformation(MIRFolder folder, Element content)
        throws MIRException
    {
        // A reusable TRANSFORMATION becomes its own task content: the transformation is built
        // inside a task model whose input and output connection data sets mirror its ports.
        MIRDiDesignTaskContent entry = new MIRDiDesignTaskContent();
        entry.setLastModificationTime(MIRInformaticaPowerCenterImport.lastModificationTime);

        folder.addFolderContentUniqueName(entry);

        setVersion(content, null, entry);

        MIRTransformationTaskModel model = new MIRTransformationTaskModel();
        Util.setNamesAndDescriptions(model, content, model);
        // Registers the XML element for the model so later steps can read it back through
        // mappetObject.
        bridgeInstance.mappetObject.put(model, content);
        // The entry name is the model's physical name, which setNamesAndDescriptions set from the
        // element.
        entry.setName(MIRBridgeLib.getPhysicalName(model));
        entry.addModel(model);

        // The same element is passed as definition and as instance, since a standalone
        // transformation has no separate INSTANCE element.
        MIRTransformation result = (MIRTransformation) TransformationProcessor.createTransformation(entry, model, content,
            content);
        model.setNativeType(result.getNativeType());
        entry.setNativeType(model.getNativeType());

        // Only transformations of the kind tested here are counted, once each, with the
        // transformation's native type used for two of the statistic fields.
        if (result.isInstanceOf((short) 79)
            && !result.isInstanceOf((short) 257))
        {
            statistic.incCounter(model.getPath(false), model.getName(), model.getNativeType(),
                model.getElementType(), result.getNativeType(), result.getElementType(), result.getNativeType(), "", 1);
        }

        // isSourseQualifier is true for a lookup transformation whose native type is "Lookup
        // Procedure".
        boolean isSourseQualifier = result.isInstanceOf((short) 239)
                && result.getNativeType().equals("Lookup Procedure");

        /** Copy input datasets **/
        for (MIRTransformationDataSet set : (SortedSet<MIRTransformationDataSet>) (SortedSet) result.getInputTransformationDataSets())
        {
            /**  Do not create lookup input containers that are fed from inside the transformation **/
            if (isSourseQualifier)
            {
                // For that lookup, an input data set fed by a classifier owned by the
                // transformation itself is not copied, so no input container is exposed for data
                // produced inside the lookup.
                MIRClassifier owner = null;
                for (MIRClassifierMap map : (SortedSet<MIRClassifierMap>) (SortedSet) set.getDestinationOfClassifierMaps())
                {
                    Iterator iterator = map.getSourceClassifiers().iterator();
                    while (iterator.hasNext())
                    {
                        MIRClassifier item = (MIRClassifier) iterator.next();
                        if (item.getParent() == result)
                        {
                            owner = item;
                            break;
                        }
                    }
                    if (owner != null)
                        break;
                }
                if (owner != null)
                    continue;
            }

            /** Copy transformation input dataset **/
            MIRConnectionDataSet connectionDataSet = new MIRConnectionDataSet();
            connectionDataSet.setName(set.getName());
            connectionDataSet.setPhysicalName(set.getPhysicalName());
            model.addInputConnectionDataSet(connectionDataSet);

            for (MIRFeature feautre : (SortedSet<MIRFeature>) (SortedSet) set.getFeatures())
            {
                MIRConnectionDataAttribute inputAttribute = new MIRConnectionDataAttribute();
                inputAttribute.setName(feautre.getName());
                inputAttribute.setPhysicalName(feautre.getPhysicalName());
                if (feautre.getType() != null)
                    inputAttribute.addType(feautre.getType());
                connectionDataSet.addFeature(inputAttribute);
                // Links run from the new connection attribute to the transformation feature, so
                // data enters from outside the model.
                DesignTreeProcessor.linkAttributes(inputAttribute, feautre, null);
            }
        }

        /** Copy output datasets **/
        for (MIRTransformationDataSet set : (SortedSet<MIRTransformationDataSet>) (SortedSet) result.getOutputTransformationDataSets())
        {
            /**  Copy transformation output dataset **/
            MIRConnectionDataSet connectionDataSet = new MIRConnectionDataSet();
            connectionDataSet.setName(set.getName());
            connectionDataSet.setPhysicalName(set.getPhysicalName());
            model.addOutputConnectionDataSet(connectionDataSet);

            for (MIRFeature feautre : (SortedSet<MIRFeature>) (SortedSet) set.getFeatures())
            {
                // Features of the kind skipped here are left out of the output container.
                if (feautre.isInstanceOf((short) 84))
                    continue;

                MIRConnectionDataAttribute inputAttribute = new MIRConnectionDataAttribute();
                inputAttribute.setName(feautre.getName());
                inputAttribute.setPhysicalName(feautre.getPhysicalName());
                inputAttribute.setNativeType(feautre.getNativeType());
                if (feautre.getType() != null)
                    inputAttribute.addType(feautre.getType());
                connectionDataSet.addFeature(inputAttribute);
                // Output links run the other way, from the transformation feature to the
                // connection attribute.
                DesignTreeProcessor.linkAttributes(feautre, inputAttribute, null);
            }
        }

        /** Process Table Metadata extensions **/
        processTableMetadataExtensions(model, result, content);

        // The model is saved and unloaded here, so the returned entry must not be used to reach
        // its model objects afterwards.
        Util.saveAndDeleteModel(model);
        return entry;
    }

    /**
     * Convert to Reusable Transformation Call
     *
     * @param model
     * @param embdeddedTransformation
     * @param instance
     * @return
     */
    MIRTransformationTaskCallTransformation convertToReusableTransformationCall(
        MIRTransformationTaskModel model,
        MIRTransformation embdeddedTransformation,
        Element instance)
    {
        // Builds a call transformation that mirrors the embedded one's data sets; the embedded one
        // is deleted at the end and the call takes its place in the model.
        MIRTransformationTaskCallTransformation result = new MIRTransformationTaskCallTransformation();
        result.setName(embdeddedTransformation.getName());
        result.setDescription(embdeddedTransformation.getDescription());
        result.setNativeType(embdeddedTransformation.getNativeType());
        result.setNativeId(embdeddedTransformation.getNativeId());
        // The XML element is copied to the call before the original is deleted, so later lookups
        // through mappetObject still find it.
        bridgeInstance.mappetObject.put(result, bridgeInstance.mappetObject.get(embdeddedTransformation));

        boolean isSourseQualifier = embdeddedTransformation.isInstanceOf((short) 239)
                && embdeddedTransformation.getNativeType().equals("Lookup Procedure");

        /** Copy input datasets **/
        for (MIRTransformationDataSet set : (SortedSet<MIRTransformationDataSet>) (SortedSet) embdeddedTransformation.getInputTransformationDataSets())
        {
            /** Copy transformation input dataset **/
            MIRConnectionDataSet connectionDataSet = new MIRConnectionDataSet();
            connectionDataSet.setName(set.getName());
            connectionDataSet.setPhysicalName(set.getPhysicalName());
            result.addInputConnectionDataSet(connectionDataSet);

            for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) set.getFeatures())
            {
                // Features of this kind are left out of the call's inputs and outputs, as in
                // processTransformation.
                if (feature.isInstanceOf((short) 84))
                    continue;

                MIRConnectionDataAttribute inputAttribute = new MIRConnectionDataAttribute();
                inputAttribute.setName(feature.getName());
                inputAttribute.setPhysicalName(feature.getPhysicalName());
                inputAttribute.setNativeType(feature.getNativeType());
                if (feature.getType() != null)
                    inputAttribute.addType(feature.getType());
                connectionDataSet.addFeature(inputAttribute);
            }

            // For the lookup, classifier maps on an input with no source classifier are deleted;
            // the array copy keeps the loop stable while maps are removed.
            if (isSourseQualifier)
            {
                /** Delete from classifier map (between input and internal logic) connection which pointed to lookup (created to not miss datasource) **/
                Object nodes[] = set.getDestinationOfClassifierMaps().toArray();
                int i = 0;
                for (int nodesCount = nodes.length; i < nodesCount; ++i)
                {
                    MIRClassifierMap pcm = (MIRClassifierMap) nodes[i];
                    if (pcm.getSourceClassifierCount() == 0)
                        pcm.delete();
                }
            }
        }

        /** Restore lookup source connection to input point **/
        if (isSourseQualifier)
        {
            // For the lookup, each input feature's incoming feature maps are rebuilt on the call:
            // a source inside the transformation is linked from the matching call input, any other
            // source is linked directly.
            for (MIRTransformationDataSet set : (SortedSet<MIRTransformationDataSet>) (SortedSet) embdeddedTransformation.getInputTransformationDataSets())
            {
                for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) set.getFeatures())
                {
                    MIRFeature sdf = result.getInputConnectionDataSet(set.getName()).getFeature(
                        feature.getName());
                    if (sdf != null)
                    {
                        Iterator iterator = feature.getDestinationOfFeatureMaps().iterator();
                        while (iterator.hasNext())
                        {
                            MIRFeatureMap ffm = (MIRFeatureMap) iterator.next();
                            for (MIRFeature f2 : (SortedSet<MIRFeature>) (SortedSet) ffm.getSourceFeatures())
                            {
                                MIRClassifier classifier = f2.getClassifier();
                                if (classifier.getParent() == embdeddedTransformation)
                                    DesignTreeProcessor.linkAttributes(
                                        result.getInputConnectionDataSet(classifier
                                            .getName()).getFeature(f2.getName()), result
                                            .getInputConnectionDataSet(set.getName()).getFeature(
                                                feature.getName()),
                                        null);
                                else
                                    DesignTreeProcessor.linkAttributes(f2, result
                                        .getInputConnectionDataSet(set.getName()).getFeature(
                                            feature.getName()),
                                        null);
                            }
                        }
                    }
                }
            }
        }

        // Output data sets are copied the same way; for the lookup, an output fed from an internal
        // classifier is linked from the matching call input, so lineage passes through the call.
        for (MIRTransformationDataSet set : (SortedSet<MIRTransformationDataSet>) (SortedSet) embdeddedTransformation.getOutputTransformationDataSets())
        {
            /** Copy transformation output dataset **/
            MIRConnectionDataSet connectionDataSet = new MIRConnectionDataSet();
            connectionDataSet.setName(set.getName());
            connectionDataSet.setPhysicalName(set.getPhysicalName());
            result.addOutputConnectionDataSet(connectionDataSet);

            for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) set.getFeatures())
            {
                if (f.isInstanceOf((short) 84))
                    continue;

                MIRConnectionDataAttribute inputAttribute = new MIRConnectionDataAttribute();
                inputAttribute.setName(f.getName());
                inputAttribute.setPhysicalName(f.getPhysicalName());
                inputAttribute.setNativeType(f.getNativeType());
                if (f.getType() != null)
                    inputAttribute.addType(f.getType());
                connectionDataSet.addFeature(inputAttribute);

                if (isSourseQualifier)
                {
                    Iterator iterator = f.getDestinationOfFeatureMaps().iterator();
                    while (iterator.hasNext())
                    {
                        MIRFeatureMap ffm = (MIRFeatureMap) iterator.next();
                        for (MIRFeature f2 : (SortedSet<MIRFeature>) (SortedSet) ffm.getSourceFeatures())
                        {
                            MIRConnectionDataSet inDS = result.getInputConnectionDataSet(f2
                                .getClassifier().getName());
                            // A call input data set with the classifier's name must exist, and the
                            // classifier must belong to the embedded transformation, for the link
                            // to be made.
                            if (inDS != null
                                && f2.getClassifier().getParent() == embdeddedTransformation)
                                DesignTreeProcessor.linkAttributes(inDS.getFeature(f2.getName()),
                                    inputAttribute, null);
                        }
                    }
                }
            }
        }

        // The embedding on the mapping's design content names the reusable transformation through
        // TRANSFORMATION_NAME, under "Transformations", and connectReferences later resolves it.
        MIRDiDesignTaskContent designTask = (MIRDiDesignTaskContent) model.getContent();
        MIRDiEmbedding diEmbedding = new MIRDiEmbedding();
        diEmbedding.setName(result.getName());
        designTask.addClientOfDiEmbedding(diEmbedding);
        diEmbedding.setNativeId(instance.getAttribute("TRANSFORMATION_NAME"));
        diEmbedding.setNativeType("Transformations");
        // A connected transformation's connection name travels in the description;
        // connectReferences moves it into runtimeParamOverloads and clears it.
        if (embdeddedTransformation.isInstanceOf((short) 220))
            diEmbedding.setDescription(((MIRConnectedTransformation) embdeddedTransformation).getConnectionName());
        diEmbedding.setNativeType("Transformations");
        // Deleting the embedded transformation must come after every copy and link above, which
        // read its data sets.
        embdeddedTransformation.delete();

        // The call joins the model only now, after its data sets and links are complete.
        model.addTransformation(result);
        return result;
    }

    /**
     * Process Mapping
     *
     * @param folder
     * @param content
     * @throws MIRException
     */
    MIRDiDesignTaskContent processMapping(MIRFolder folder, Element content) throws MIRException
    {
        // Mappings and mapplets share this builder; a mapplet differs only in its parameter
        // prefix.
        MIRDiDesignTaskContent result = new MIRDiDesignTaskContent();
        result.setLastModificationTime(MIRInformaticaPowerCenterImport.lastModificationTime);
        folder.addFolderContentUniqueName(result);
        setVersion(content, null, result);

        MIRTransformationTaskModel model = new MIRTransformationTaskModel();
        Util.setNamesAndDescriptions(model, content, model);
        bridgeInstance.mappetObject.put(model, content);
        result.setName(MIRBridgeLib.getPhysicalName(model));
        result.setNativeType(model.getNativeType());
        result.addModel(model);

        String instancePrefix = "";

        // A mapping gets $PMMappingName; a mapplet gets a prefix and a parameter that holds its
        // own name, and the prefix is used in the lookup parameter names below.
        if (content.getTagName().equals("MAPPING"))
        {
            defineParameter(model, "$PMMappingName", model.getName());
        } else if (content.getTagName().equals("MAPPLET"))
        {
            instancePrefix = "?MITI_MAPPLET_INSTANCE_NAME?.";
            defineParameter(model, "?MITI_MAPPLET_INSTANCE_NAME?", model.getName());
        }
        /** Set predefined parameters **/
        defineParameter(model, "SYSDATE", "'2011-01-01'");

        /** Create mapping variables **/
        for (Element variable : Util.getElements(content, "MAPPINGVARIABLE"))
        {
            // SYSDATE was defined just above with a fixed quoted constant; MAPPINGVARIABLE
            // elements follow, split into parameters and variables.
            String variableName = variable.getAttribute("NAME");
            String defaultValue = variable.getAttribute("DEFAULTVALUE");
            String dataType = variable.getAttribute("DATATYPE");
            // Parameters keep DEFAULTVALUE as value; their native type is the data type only for
            // expression variables or decimal, and "NotExprVar" otherwise.
            if (Util.getBooleanValue(variable.getAttribute("ISPARAM")))
            {
                MIRParameterDefinition pd = defineParameter(model, variableName, defaultValue);
                if (Util.getBooleanValue(variable.getAttribute("ISEXPRESSIONVARIABLE"))
                    || dataType.compareToIgnoreCase("decimal") == 0)
                    pd.setNativeType(dataType);
                else
                    pd.setNativeType("NotExprVar");
            }
            else
            {
                // Non-parameter variables become attributes of one data set per mapping, created
                // on first use, named "<folder>@<content>" and placed in a "<parent folder>
                // [Mapping Variables]" package of the internal store.
                MIRConnectionDataSet dataset = model.getVariableConnectionDataSet();
                if (dataset == null)
                {
                    String datasetName = folder.getName() + "@" + result.getName();
                    String packageName = folder.getParent().getName() + " [Mapping Variables]";
                    dataset = new MIRConnectionDataSet();
                    dataset.setName(datasetName);
                    model.addVariableConnectionDataSet(dataset);
                    Util.getConnectionPackage(model, "Internal PowerCenter Repository Store", packageName)
                        .addClassifier(dataset);
                }
                MIRConnectionDataAttribute dataAttribute = new MIRConnectionDataAttribute();
                dataAttribute.setName(variableName);
                dataset.addFeature(dataAttribute);

                // The connection to the internal store is created once per content; it is what
                // keeps internalStoreContent from being deleted in processRepository.
                if (result.getClientOfConnection("Internal PowerCenter Repository Store") == null)
                {
                    MIRConnection connection = new MIRConnection();
                    connection.setName("Internal PowerCenter Repository Store");
                    connection.addClientContent(result);
                    connection.addSupplierStoreContent(internalStoreContent);
                }
            }
        }

        /** Process INSTANCE elements **/
        for (Element instance : Util.getElements(content, "INSTANCE"))
        {
            // Each INSTANCE creates a transformation from its definition element; an exception
            // while finding the element is swallowed and handled the same way as a missing
            // element, by logging and skipping.
            Element transformationElement = null;
            try
            {
                transformationElement = Util.findElementByInstance(instance);
            }
            catch (MIRException ex)
            {
            }
            if (transformationElement == null)
            {
                MBI_IPC.ERR_MISSING_TRANSFORMATION_ELEMENT.log(instance.getAttribute("NAME"));
                continue;
            }
            MIRElement transformation = TransformationProcessor.createTransformation(result, model,
                    transformationElement, instance);

            /** Override value should be processed independent on flag!!! **/
            String overrideValue = Util.getTableAttributeValue(instance, "Lookup Sql Override");
            // A lookup SQL override is defined as "$<prefix><name>.LOOKUP.Query" whether or not
            // the instance is reusable.
            if (!overrideValue.isEmpty())
            {
                defineParameter(model, "$" + instancePrefix + transformation.getName() + ".LOOKUP.Query", overrideValue);
            }

            // Counted transformations are also the ones converted to call transformations when the
            // instance is REUSABLE.
            if (transformation != null && transformation.isInstanceOf((short) 79) && !transformation.isInstanceOf((short) 257))
            {
                statistic.incCounter(model.getPath(false), model.getName(), model.getNativeType(),
                    model.getElementType(), transformation.getNativeType(),
                    transformation.getElementType(), transformation.getNativeType(), "", 1);

                if (Util.getBooleanValue(instance.getAttribute("REUSABLE")))
                    convertToReusableTransformationCall(model, (MIRTransformation) transformation, instance);
            }
        }

        /** Process CONNECTOR elements **/
        for (Element connector : Util.getElements(content, "CONNECTOR"))
        {
            // to, to1 and tf first hold the FROM side's type, instance and field; an "Input
            // Transformation" source reads from the model's input connection data set of that
            // name.
            String to = connector.getAttribute("FROMINSTANCETYPE");
            String to1 = connector.getAttribute("FROMINSTANCE");
            String tf = connector.getAttribute("FROMFIELD");

            MIRFeature ft1 = null;
            if (to.equals("Input Transformation"))
            {
                final MIRConnectionDataSet ds = model.getInputConnectionDataSet(to1);
                if (ds == null)
                {
                    MBI_IPC.ERR_CANNOT_PROCESS_CONNECTOR.log(new String[] { to1, tf });
                    continue;
                }
                ft1 = Util.findFeature(ds, tf);
            }
            else
            {
                // A missing transformation is skipped without a message, while a missing data set
                // or port is logged.
                final MIRTransformation transformation = Util.findTransformation(model, to, to1);
                if (transformation == null)
                    continue;

                ft1 = Util.findTransformationOutputPort(transformation, tf);
            }

            if (ft1 == null)
            {
                MBI_IPC.ERR_CANNOT_PROCESS_CONNECTOR.log(new String[] { to1, tf });
                continue;
            }

            // The same variables are then reused for the TO side, where "Output Transformation"
            // targets the model's output connection data set.
            to = connector.getAttribute("TOINSTANCETYPE");
            to1 = connector.getAttribute("TOINSTANCE");
            tf = connector.getAttribute("TOFIELD");

            MIRFeature tt1 = null;
            if (to.equals("Output Transformation"))
            {
                final MIRConnectionDataSet ds = model.getOutputConnectionDataSet(to1);
                if (ds == null)
                {
                    MBI_IPC.ERR_CANNOT_PROCESS_CONNECTOR.log(new String[] { to1, tf });
                    continue;
                }
                tt1 = Util.findFeature(ds, tf);

            }
            else
            {
                final MIRTransformation transformation = Util.findTransformation(model, to, to1);
                if (transformation == null)
                    continue;

                tt1 = Util.findTransformationInputPort(transformation, tf);
            }

            // When both ports are found the connector becomes a link from output port to input
            // port.
            if (tt1 == null)
            {
                MBI_IPC.ERR_CANNOT_PROCESS_CONNECTOR.log(new String[] { to1, tf });
                continue;
            }

            /** Connect output to input **/
            DesignTreeProcessor.linkAttributes(ft1, tt1, null);
        }

        // Finish transformation processing
        for (MIRTransformation transformation : (SortedSet<MIRTransformation>) (SortedSet) model.getTransformations())
        {
            // Lookups with an INPUT data set and a non-empty "$<prefix><name>.LOOKUP.Table"
            // parameter are wired to the same-named table transformation in this mapping.
            if ((transformation.isInstanceOf((short) 239)
                || transformation.isInstanceOf((short) 257))
                && transformation.getNativeType().equals("Lookup Procedure"))
            {
                MIRClassifier classifier;
                // Call transformations expose INPUT as a connection data set, embedded ones as a
                // transformation data set.
                if (transformation.isInstanceOf((short) 257))
                {
                    classifier = ((MIRTransformationTaskCallTransformation) transformation)
                        .getInputConnectionDataSet("INPUT");
                }
                else
                {
                    classifier = transformation.getInputTransformationDataSet("INPUT");
                }
                if (classifier != null)
                {
                    MIRParameterDefinition pd = model.getParameterDefinition("$" + instancePrefix + transformation.getName()
                            + ".LOOKUP.Table");
                    if (pd != null && !pd.getValue().isEmpty())
                    {
                        String tabvle = pd.getValue();

                        for (MIRTransformation table : (SortedSet<MIRTransformation>) (SortedSet) model.getTransformations())
                        {
                            // Table names compare case-insensitively and only the first match is
                            // used, as the break below shows.
                            if (table.isInstanceOf((short) 251)
                                && table.getName().compareToIgnoreCase(tabvle) == 0)
                            {
                                MIRTransformationDataSet data = (MIRTransformationDataSet) table.getOutputTransformationDataSets().first();
                                if (data != null)
                                {
                                    for (MIRFeature featureTo : (SortedSet<MIRFeature>) (SortedSet) classifier.getFeatures())
                                    {
                                        for (MIRFeature featureFrom : (SortedSet<MIRFeature>) (SortedSet) data.getFeatures())
                                        {
                                            // Each lookup input feature is linked from the first
                                            // table output feature whose physical name matches
                                            // case-insensitively; unmatched features stay
                                            // unlinked.
                                            if (MIRBridgeLib.getPhysicalName(featureFrom).compareToIgnoreCase(
                                                MIRBridgeLib.getPhysicalName(featureTo)) == 0)
                                            {
                                                DesignTreeProcessor.linkAttributes(featureFrom, featureTo, null);
                                                break;
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Revert processing for call transformations
        for (MIRTransformation transformation : (SortedSet<MIRTransformation>) (SortedSet) model.getTransformations())
        {
            // For every call transformation, a non-empty native id on a port is moved into its
            // physical name and then cleared, on inputs and outputs alike.
            if (transformation
                .isInstanceOf((short) 257))
            {
                MIRTransformationTaskCallTransformation ttct = (MIRTransformationTaskCallTransformation) transformation;

                Iterator inputIterator = ttct.getInputConnectionDataSets().iterator();
                while (inputIterator.hasNext())
                {
                    MIRConnectionDataSet mcds = (MIRConnectionDataSet) inputIterator.next();
                    for (MIRFeature mf : (List<MIRFeature>) (List) mcds.getFeatureByPosition())
                    {
                        if (!mf.getNativeId().isEmpty())
                        {
                            mf.setPhysicalName(mf.getNativeId());
                            mf.setNativeId("");
                        }
                    }
                }
                Iterator outputIterator = ttct.getOutputConnectionDataSets().iterator();
                while (outputIterator.hasNext())
                {
                    MIRConnectionDataSet mcds = (MIRConnectionDataSet) outputIterator.next();
                    for (MIRFeature mf : (List<MIRFeature>) (List) mcds.getFeatureByPosition())
                    {
                        if (!mf.getNativeId().isEmpty())
                        {
                            mf.setPhysicalName(mf.getNativeId());
                            mf.setNativeId("");
                        }
                    }
                }
            }
        }
        // Saving unloads the model, so all linking above has to finish before this call.
        Util.saveAndDeleteModel(model);
        return result;
    }

    /**
     * Result holder for findPkObjects: the referenced table, the referenced column and the first
     * candidate key found on that column.
     */
    class PKObject
    {
        MIRClass Class = null;
        MIRAttribute Attribute = null;
        MIRCandidateKey Key = null;
    }

    /**
     * Find similar key and append it's definition in the fKObject
     *
     * @param property
     * @param fKObject
     * @param log
     * @return
     */
    @SuppressWarnings("deprecation")
    int findPkObjects(MIRStructuralFeature property, PKObject fKObject, boolean log)
    {
        // Returns the field's key type bits and fills fKObject; any missing piece ends the search
        // early, returning 0, leaving fKObject partly filled.
        int result = 0;

        // The field's XML element comes from mappetObject; attributes created without one, or
        // whose element was never registered, return 0.
        Element tableAttribute = (Element) MIRInformaticaPowerCenterImport.bridgeInstance.mappetObject.get(property);

        if (tableAttribute == null)
            return 0;
        result = Util.getKeyTypeValue(tableAttribute.getAttribute("KEYTYPE"));
        final String referencedTable = tableAttribute.getAttribute("REFERENCEDTABLE");
        final String referencedField = tableAttribute.getAttribute("REFERENCEDFIELD");
        // Without REFERENCEDTABLE there is nothing to resolve, even when the key type says foreign
        // key.
        if (referencedTable.isEmpty())
            return 0;

        MIRClass mirc = (MIRClass) property.getClassifier();
        assert mirc != null;

        if (mirc.getDataPackage() != null)
        {
            // The referenced table is looked up by name only in the same data package as the
            // field's table.
            MIRClassifier destintaion = (MIRClassifier) mirc.getDataPackage().getNamespaceElement(
                referencedTable);
            if (destintaion != null)
                if (destintaion.isInstanceOf((short) 13))
                {
                    fKObject.Class = (MIRClass) destintaion;
                }
        }
        else
        {
            assert false;
        }

        if (fKObject.Class == null)
            return 0;

        // The referenced column is looked up by name; when log is true a missing column produces a
        // warning naming both sides.
        fKObject.Attribute = (MIRAttribute) Util.findFeature(fKObject.Class, referencedField);

        if (fKObject.Attribute == null)
        {
            if (log)
                MBI_IPC.WRN_PK_FIELD_IS_MISSING.log(referencedTable,
                        referencedField, MIRBridgeLib.getPhysicalName(mirc),
                        MIRBridgeLib.getPhysicalName(property));
            return 0;
        }

        // The first key on the referenced column that is a candidate key is used; none found
        // leaves Key null while the key type is still returned.
        for (MIRKey key : (SortedSet<MIRKey>) (SortedSet) fKObject.Attribute.getKeys())
        {
            if (key.isInstanceOf((short) 21))
            {
                fKObject.Key = (MIRCandidateKey) key;
                break;
            }
        }
        return result;
    }

    /**
     * Check that every attribute of the key is referenced from the given table
     *
     * @param key
     * @param table
     * @return
     */
    @SuppressWarnings("deprecation")
    boolean checkIfPkFkMatch(MIRCandidateKey key, MIRClass table)
    {
        // Each candidate key attribute must be the referenced column of some field in the table,
        // and findPkObjects runs without logging for every pair, so the cost is key size times
        // table width.
        for (MIRAttribute keyAttribute : (SortedSet<MIRAttribute>) (SortedSet) key.getAttributes())
        {
            boolean find = false;
            for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) table.getFeatures())
            {
                PKObject object = new PKObject();
                findPkObjects((MIRStructuralFeature) feature, object, false);
                if (keyAttribute == object.Attribute)
                {
                    find = true;
                    break;
                }
            }
            if (!find)
            {
                // One unreferenced key attribute rejects the foreign key and logs which table and
                // key failed.
                MBI_IPC.WRN_CANNOT_ACCEPT_FK.log(table.getName(), key.getName());
                return false;
            }
        }
        return true;
    }

    int getAttrInt(Element element, String name)
    {
        // -999 marks a missing attribute; a present value that is not an integer throws
        // NumberFormatException.
        String s = element.getAttribute(name);
        if (s.isEmpty())
            return -999;
        return Integer.parseInt(s);
    }

    /**
     * Process SOURCEFIELD / TARGETFIELD elements
     *
     * @param table
     * @param nativeType
     * @param parent
     * @param entry
     */
    void processTableFields(MIRModel table, String nativeType, Element parent, MIRClassifier entry)
    {
        // Only flat text files have a descriptor; physical offsets drive positions only when it is
        // the kind tested on the next line and the source is not XML.
        MIRFlatFileDescriptor flatFileDescriptor = null;
        if (entry.isInstanceOf((short) 209))
        {
            flatFileDescriptor = ((MIRFlatTextFile) entry).getFlatFileDescriptor();
        }

        boolean hasPhisicalOffsets = flatFileDescriptor != null && flatFileDescriptor.isInstanceOf((short) 326);
        boolean isXml = nativeType.equals("XML");
        boolean isVSAM = nativeType.equals("VSAM");
        String child;
        // TARGET elements hold TARGETFIELD children; SOURCE and XML elements hold SOURCEFIELD.
        if (parent.getTagName().equals("TARGET"))
        {
            child = "TARGETFIELD";
        }
        else
        {
            /** SOURCE or XML **/
            child = "SOURCEFIELD";
        }

        // Positions continue from the last existing feature, so fields added through the GRPITEM
        // recursion carry on the parent's numbering instead of restarting.
        short offset = 0;
        short position = 0;
        /** Finding last position value **/
        if (entry.getFeatureCount() > 0)
        {
            final List<MIRFeature> attrs = (List<MIRFeature>) (List) entry.getFeatureByPosition();
            position = attrs.get(attrs.size() - 1).getPosition();
        }

        for (Element attribute : Util.getElements(parent, child))
        {
            String typeNativeType = nativeType;
            // Group items are flattened: their children are added to the same entry and the group
            // itself gets no attribute.
            if (attribute.getAttribute("FIELDTYPE").equals("GRPITEM"))
            {
                processTableFields(table, nativeType, attribute, entry);
                continue;
            }

            MIRAttribute instance = new MIRAttribute();
            entry.addFeature(instance);
            Util.setNamesAndDescriptions(table, attribute, instance);
            // Each attribute's XML element is registered so postProcessForeignKeys can read
            // KEYTYPE and REFERENCEDTABLE later.
            MIRInformaticaPowerCenterImport.bridgeInstance.mappetObject.put(instance,
                    attribute);

            instance.setOptional(Util.getNullableValue(attribute.getAttribute("NULLABLE")));

            // PRECISION and SCALE must be present integers; a missing one throws
            // NumberFormatException from the parse.
            int length = Integer.parseInt(attribute.getAttribute("PRECISION"));
            long scale = Long.parseLong(attribute.getAttribute("SCALE"));

            if (hasPhisicalOffsets && !isXml)
            {
                short phisicalOffset = (short) getAttrInt(attribute, "PHYSICALOFFSET");
                short offs = (short) getAttrInt(attribute, "OFFSET");
                // When PHYSICALOFFSET is not past the last position but OFFSET is, OFFSET is used:
                // physical offset 5, offset 8 and last position 5 give 8.
                if (phisicalOffset != -999 && phisicalOffset <= position && offs != -999 && offs > position)
                {
                    phisicalOffset = offs;
                }
                // Outside VSAM, once the entry holds more than two features, counting the one just
                // added, a field whose offset equals the last position is deleted as a duplicate.
                if (!isVSAM && entry.getFeatureCount() > 2 && phisicalOffset != -999 && phisicalOffset == position)
                {
                    instance.delete();
                    continue;
                }

                // A known offset becomes both the position and the running offset; the running
                // offset then advances by the field length.
                if (phisicalOffset != -999)
                {
                    instance.setPosition(phisicalOffset);
                    position = phisicalOffset;
                    offset = phisicalOffset;
                }
                else
                {
                    instance.setPosition(offset);
                    position = phisicalOffset;
                }
                offset += length;
            }
            else
            {
                // Without physical offsets the position is FIELDNUMBER, which must parse as a
                // short.
                instance.setPosition(Short.parseShort(attribute.getAttribute("FIELDNUMBER")));
            }

            // The type is built from the store's native type with the field's data type,
            // precision, scale and default.
            instance.addType(Util.getType(table, typeNativeType,
                    attribute.getAttribute("DATATYPE"), length, (int) scale, attribute.getAttribute("DEFAULTVALUE")));

            String pictureText = attribute.getAttribute("PICTURETEXT");
            if (!pictureText.isEmpty())
                processPictureText(table, instance, length, pictureText);

            // Only classes get primary keys: a field with key type bit 1 joins the class's primary
            // candidate key, which is created once, named "PK_<element name>" and unique.
            if (entry.isInstanceOf((short) 13))
            {
                int keyType = Util.getKeyTypeValue(attribute.getAttribute("KEYTYPE"));
                if ((keyType & 1 /** Primary key field **/) > 0)
                {
                    MIRCandidateKey key = ((MIRClass) entry).getPrimaryCandidateKey();
                    if (key == null)
                    {
                        key = new MIRCandidateKey();
                        key.setName("PK_" + parent.getAttribute("NAME"));
                        key.setUniqueKey(true);
                        ((MIRClass) entry).addKey(key);
                        ((MIRClass) entry).addPrimaryCandidateKey(key);
                    }
                    key.addAttribute(instance);
                }
            }
        }
    }

    /**
     * Process TARGETINDEX elements
     *
     * @param table
     * @param entry
     * @param parent
     */
    void processTableIndexes(MIRModel table, MIRClass entry, Element parent)
    {
        for (Element index : Util.getElements(parent, "TARGETINDEX"))
        {
            // Each TARGETINDEX becomes an index; a unique one also gets a unique candidate key
            // with the same name, tied to the index.
            MIRIndex idx = new MIRIndex();
            Util.setNamesAndDescriptions(table, index, idx);

            boolean unique = Util.getBooleanValue(index.getAttribute("UNIQUE"));
            idx.setUnique(unique);
            entry.addIndex(idx);

            MIRCandidateKey key = null;
            if (unique)
            {
                key = new MIRCandidateKey();
                key.setName(idx.getName());
                key.setUniqueKey(true);
                key.addIndex(idx);
                entry.addKey(key);
            }

            int indexMemberCount = 0;
            for (Element indexMember : Util.getElements(index, "TARGETINDEXFIELD"))
            {
                String fieldName = indexMember.getAttribute("NAME");
                MIRAttribute attribute = (MIRAttribute) Util.findFeature(entry, fieldName);

                // Index fields not found on the table are logged and skipped, and they do not take
                // a member position.
                if (attribute == null)
                {
                    MBI_IPC.WRN_INCONSISTENT_INDEX_FIELD.log(new String[] { entry.getName(),
                            idx.getName(), fieldName });
                    continue;
                }

                if (key != null)
                    key.addAttribute(attribute);

                MIRIndexMember indexMbr = new MIRIndexMember();
                Util.setNamesAndDescriptions(table, indexMember, indexMbr);
                // Member positions count up from 1 over found fields only, so a missing field
                // shifts later members down.
                indexMbr.setPosition((short) (++indexMemberCount));
                idx.addIndexMember(indexMbr);
                indexMbr.addAttribute(attribute);
            }
        }
    }

    void postProcessForeignKeys(MIRStoreModel storeModel)
    {
        // Only data packages of the kind created for non-file stores in processSourceOrTarget are
        // scanned, so flat files never get foreign keys.
        for (MIRDataPackage dataPackage : (SortedSet<MIRDataPackage>) (SortedSet) storeModel.getDataPackages())
        {
            if (!dataPackage.isInstanceOf((short) 72))
                continue;

            for (MIRNamespaceElement namespaceElement : (SortedSet<MIRNamespaceElement>) (SortedSet) dataPackage.getNamespaceElements())
            {
                if (namespaceElement.isInstanceOf((short) 13))
                {
                    for (MIRFeature feature1 : (SortedSet<MIRFeature>) (SortedSet) ((MIRClass) namespaceElement).getFeatures())
                    {
                        // Fields without a registered XML element, or without key type bit 2, are
                        // not foreign key columns.
                        Element sffElement = (Element) bridgeInstance.mappetObject.get(feature1);
                        if (sffElement == null)
                        {
                            continue;
                        }

                        int keyType = Util.getKeyTypeValue(sffElement.getAttribute("KEYTYPE"));
                        if ((keyType & 2) == 0)
                        {
                            continue;
                        }

                        assert feature1.isInstanceOf((short) 14);
                        MIRAttribute ta = (MIRAttribute) feature1;

                        PKObject pkObject = new PKObject();
                        // With logging on, a missing referenced column is reported here; fields
                        // whose referenced column has no candidate key are skipped.
                        findPkObjects(ta, pkObject, true);

                        if (pkObject.Key == null)
                        {
                            continue;
                        }

                        /** Looking for existing FK in source table and try to expand it, or create new for pkObject.Key **/
                        MIRClass sourceTable = (MIRClass) ta.getClassifier();
                        assert sourceTable != null;
                        MIRForeignKey fkDestination = null;

                        for (MIRKey key : (SortedSet<MIRKey>) (SortedSet) sourceTable.getKeys())
                        {
                            if (key.isInstanceOf((short) 22))
                            {
                                MIRForeignKey fk = (MIRForeignKey) key;

                                // An existing foreign key is reused only when it points at the
                                // same candidate key and that key has more than one attribute, so
                                // the columns of a composite reference gather in one foreign key
                                // while each single-column reference gets its own.
                                MIRCandidateKey testKey = fk.getCandidateKey();
                                /** Check PK table and reference field table **/
                                if (testKey == pkObject.Key && testKey.getAttributeCount() > 1)
                                {
                                    fkDestination = fk;
                                    break;
                                }
                            }
                        }

                        // A new foreign key is made only when every key column is referenced from
                        // this table, and it is named "FK_<table>__<column>" after the field that
                        // created it.
                        if (fkDestination == null)
                        {
                            /** We need be sure that all target PK field are exist in source 1-to-1 mapping **/
                            if (!checkIfPkFkMatch(pkObject.Key, sourceTable))
                            {
                                continue;
                            }

                            fkDestination = new MIRForeignKey();
                            fkDestination.setName("FK_" + MIRBridgeLib.getPhysicalName(sourceTable)
                                + "__" + MIRBridgeLib.getPhysicalName(ta));
                            sourceTable.addKey(fkDestination);

                            fkDestination.addCandidateKey(pkObject.Key);
                        }

                        // The field joins the foreign key, and a role name map records which key
                        // column it refers to, so composite keys pair their columns one by one.
                        fkDestination.addAttribute(ta);

                        MIRAssociationRoleNameMap pc = new MIRAssociationRoleNameMap();
                        pc.addSourceAttribute(pkObject.Attribute);
                        pc.addDestinationAttribute(ta);
                        fkDestination.addAssociationRoleNameMap(pc);
                    }
                }
            }
        }
    }

    /**
     * Process Source / Target
     *
     * @param folder
     * @param content
     * @return
     * @throws MIRException
     */
    MIRClassifier processSourceOrTarget(MIRFolder folder, Element content) throws MIRException
    {
        // Sources and targets land in a store content chosen from the database type and DBDNAME,
        // so all tables sharing that design connection share one store model.
        String dataBaseType = content.getAttribute("DATABASETYPE");
        MIRStoreContent storeContent = Util.getDirectoryDesignModel(folder, Util.getDesignConnectionName(dataBaseType, content
                .getAttribute("DBDNAME")));

        MIRStoreModel model = (MIRStoreModel) storeContent.getModel();

        MIRDataPackage result;
        // The store model and its single data package are created on first use; later tables reuse
        // the first package.
        if (model == null)
        {
            model = new MIRStoreModel();
            model.setName(storeContent.getName());
            model.setStoreType((byte) 0);
            model.setNativeType(storeContent.getNativeType());
            storeContent.addModel(model);

            // The closest data store version for the database type is used, falling back to ODBC
            // when none matches.
            MIRDataStoreVersion sv = MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion(
                    dataBaseType, 1, 0, 0), "INFORMATICA POWERCENTER");

            if (sv == null)
            {
                sv = MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion("ODBC", 1, 0, 0),
                        "INFORMATICA POWERCENTER");
            }

            MIRDataTypeLib.setDataStore(model, sv);
            Util.normilizeSystemType(model);

            // File-like store types switch the model to store type 2 and the package to the file
            // kind, whose entries become flat text files below.
            short metacls = 72;
            if (sv == null || sv.getDataStoreType().equals("FILE")
                || sv.getDataStoreType().equals("INFORMATICA POWERCENTER.FLAT FILE")
                || sv.getDataStoreType().equals("INFORMATICA POWERCENTER.VSAM")
                || sv.getDataStoreType().equals("INFORMATICA POWERCENTER.XML")
                || sv.getDataStoreType().equals("INFORMATICA POWERCENTER.IMS")
                || sv.getDataStoreType().equals("INFORMATICA POWERCENTER.SIEBEL"))
            {
                model.setStoreType((byte) 2);
                metacls = 207;
                assert sv == null || Util.isFileStore(sv.getDataStoreType());
            }
            assert (
                metacls == 72
                    || metacls == 207);

            result = (MIRDataPackage) MIRAllClasses.createMIRObject(metacls);
            model.addDataPackage(result);
        }
        else
        {
            result = (MIRDataPackage) model.getDataPackages().first();
        }
        assert result != null;

        final String objectName = content.getAttribute("NAME");
        // An existing entry with the same name is returned unchanged, so a table met twice, for
        // example through a shortcut, keeps its first definition.
        MIRClassifier entry = (MIRClassifier) result.getNamespaceElement(objectName);
        if (entry != null)
            return entry;

        // File packages get flat text files carrying a flat file descriptor built from the
        // element; other packages get persistent classes.
        if (result.isInstanceOf((short) 207))
        {
            entry = new MIRFlatTextFile();
            MIRFlatFileDescriptor descriptor = Util.createFlatFileMetadata(content);
            ((MIRFlatTextFile) entry).addFlatFileDescriptor(descriptor);
        }
        else
        {
            entry = new MIRClass();
            ((MIRClass) entry).setCppPersistent(true);
        }

        entry.setName(objectName);
        entry.setPhysicalName(objectName);
        Util.setNamesAndDescriptions(model, content, entry);

        result.addNamespaceElement(entry);

        Element dynamicContent = content;
        // A shortcut is named and registered, but its fields come from the resolved element; an
        // unresolved shortcut returns the bare entry.
        if (content.getTagName().equals("SHORTCUT"))
        {
            dynamicContent = Util.resolveShortcut(content);
            if (dynamicContent == null)
                return entry;
        }

        processTableFields(model, dataBaseType, dynamicContent, entry);

        /** If wrong positions then asign position as index in attributes collection **/
        if (entry.getFeatureCount() > 0 && dataBaseType.equals("VSAM"))
        {
            // VSAM positions are checked for a repeat of the previous value, starting from 0, so a
            // first field at position 0 or positions 1, 5, 5 trigger renumbering to 0, 1, 2 by
            // feature order.
            short position = 0;
            boolean wrongPotition = false;
            final List<MIRFeature> attrs = (List<MIRFeature>) (List) entry.getFeatureByPosition();
            for (MIRFeature attr : attrs)
            {
                if (attr.getPosition() == position)
                {
                    wrongPotition = true;
                    break;
                }
                position = attr.getPosition();
            }

            if (wrongPotition)
            {
                for (position = 0; position < attrs.size(); ++position)
                {
                    attrs.get(position).setPosition(position);
                }
            }
        }

        // Indexes apply only to classes; metadata extensions come from the resolved element, but
        // indexes from the element as given.
        if (entry.isInstanceOf((short) 13))
        {
            processTableIndexes(model, (MIRClass) entry, content);
        }
        processTableMetadataExtensions(model, entry, dynamicContent);

        // The store's model key collects "<name>.<version>" of every table with '.' between them:
        // an empty key becomes "ORDERS.3", then "ORDERS.3.CUSTOMERS.1".
        final String versionNumber = content.getAttribute("VERSIONNUMBER");
        String snapshot = storeContent.getModelKey();
        if (snapshot.isEmpty() == false)
            snapshot += ".";
        storeContent.setModelKey(snapshot + objectName + '.' + versionNumber);

        return entry;
    }

    /**
     * Process Shortcut
     *
     * @param folder
     * @param content
     * @throws MIRException
     */
    void processShortcut(MIRFolder folder, Element content) throws MIRException
    {
        // SOURCE and TARGET shortcuts materialize the referenced definition in the predefined
        // folder; other known kinds get a placeholder content that stores the reference.
        String refType = content.getAttribute("OBJECTTYPE");
        String refName = content.getAttribute("NAME");
        String refSourceFolder = content.getAttribute("FOLDERNAME");
        String refSourceName = content.getAttribute("REFOBJECTNAME");

        if (refType.equals("SOURCE") || refType.equals("TARGET"))
        {
            Element dynamicContent = Util.resolveShortcut(content);
            if (dynamicContent != null)
            {
                MIRFolder predefinedFolder = Util.getPredefinedFolder(folder, refType);
                processSourceOrTarget(predefinedFolder, dynamicContent);
            }
        }
        else
        {
            // Transformation, mapplet and mapping shortcuts get a placeholder design content with
            // the reference parameters; connectReferences follows these, and processRepository
            // deletes them afterwards.
            if (refType.equals("TRANSFORMATION") || refType.equals("MAPPLET")
                || refType.equals("MAPPING"))
            {
                MIRDiDesignTaskContent entry = new MIRDiDesignTaskContent();
                entry.setLastModificationTime(MIRInformaticaPowerCenterImport.lastModificationTime);
                Util.defineShortcutParameters(entry, refType, refName, refSourceFolder, refSourceName);
                Util.getPredefinedFolder(folder, refType).addFolderContentUniqueName(entry);
            }
            else
            if (refType.equals("SESSION") || refType.equals("WORKLET") || refType.equals("WORKFLOW"))
            {
                MIRDiDesignTaskContent result = new MIRDiDesignTaskContent();
                result.setLastModificationTime(MIRInformaticaPowerCenterImport.lastModificationTime);
                Util.defineShortcutParameters(result, refType, refName, refSourceFolder, refSourceName);
                Util.getPredefinedFolder(folder, refType).addFolderContentUniqueName(result);
            }
        }
    }

    /**
     * Process Each Folder
     *
     * @throws MIRException
     */
    void processCurrentFolderContent() throws MIRException
    {
        /**  Create new folder **/
        final String folderName = pmFolderRoot.getAttribute("NAME");
        // Each FOLDER or FOLDERVERSION element becomes a new folder under the directory structure,
        // identified by its UUID.
        MIRFolder folder = new MIRFolder();
        folder.setName(folderName);
        folder.setNativeType(pmFolderRoot.getTagName());
        folder.setNativeId(pmFolderRoot.getAttribute("UUID"));
        directoryStructure.addFolderContentUniqueName(folder);

        MBI_IPC.MSG_PROCESSING_FOLDER.log(new String[] { folderName });
        NodeList l = pmFolderRoot.getChildNodes();
        // Only element children are processed, and unknown tags are ignored.
        for (int i = 0; i < l.getLength(); i++)
        {
            if (l.item(i).getNodeType() != Node.ELEMENT_NODE)
                continue;
            Element content = (Element) l.item(i);

            final String tag = content.getNodeName();
            final String contentName = content.getAttribute("NAME");
            MBI_IPC.MSG_PROCESSING_OBJECT.log(new String[] { tag, contentName });

            try
            {
                if (tag.equals("SOURCE") || tag.equals("TARGET") || tag.equals("MAPPLET")
                    || tag.equals("MAPPING") || tag.equals("SESSION") || tag.equals("TRANSFORMATION")
                    || tag.equals("WORKLET") || tag.equals("WORKFLOW"))
                {
                    MIRFolder predefinedParent = Util.getPredefinedFolder(folder, tag);
                    // A second object with the same name and kind in the folder is logged as a
                    // duplicate and skipped, so the first one wins.
                    if (predefinedParent.getFolderContent(contentName) != null)
                    {
                        String type = content.getAttribute("TYPE");
                        MBI_IPC.WRN_DUPLICATE_OBJECT.log(contentName, type, predefinedParent.getPath());
                    }
                    else
                    {
                        if (tag.equals("SOURCE"))
                        {
                            processSourceOrTarget(Util.getPredefinedFolder(folder, tag), content);
                        }
                        else
                        if (tag.equals("TARGET"))
                        {
                            processSourceOrTarget(Util.getPredefinedFolder(folder, tag), content);
                        }
                        else
                        if (tag.equals("TRANSFORMATION"))
                        {
                            processTransformation(Util.getPredefinedFolder(folder, tag), content);
                        }
                        else
                        if (tag.equals("MAPPLET"))
                        {
                            processMapping(Util.getPredefinedFolder(folder, tag), content);
                        }
                        else if (tag.equals("MAPPING"))
                        {
                            processMapping(Util.getPredefinedFolder(folder, tag), content);
                        }
                        else if (tag.equals("SESSION"))
                        {
                            processSession(Util.getPredefinedFolder(folder, tag), content);
                        }
                        else if (tag.equals("WORKLET"))
                        {
                            processWorklet(Util.getPredefinedFolder(folder, tag), content);
                        }
                        else if (tag.equals("WORKFLOW"))
                        {
                            processWorkflow(Util.getPredefinedFolder(folder, tag), content);
                        }
                    }
                } else
                if (tag.equals("SHORTCUT"))
                {
                    processShortcut(folder, content);
                }
            } catch (MIRException ex)
            {
                // A failure in one object is logged with its name and the loop goes on, so one bad
                // object does not stop the folder.
                MBI_IPC.ERROR_IMPORT_OBJECT.log(new String[] { contentName, ex.getMessage() });
            }
        }
    }

    /**
     * Process the folder and all its versions
     *
     * @throws MIRException
     */
    void processFolder() throws MIRException
    {
        // The folder element is processed first, then each FOLDERVERSION child in turn;
        // pmFolderRoot is reassigned for each, since processCurrentFolderContent reads it.
        processCurrentFolderContent();

        for (Element element : Util.getElements(pmFolderRoot, "FOLDERVERSION"))
        {
            pmFolderRoot = element;
            processCurrentFolderContent();
        }
    }

    /**
     * Connection references
     *
     * @param content
     * @throws MIRException
     */
    void connectReferences(MIRFolderContent content) throws MIRException
    {
        // Walks folders recursively and, for design contents, resolves each embedding recorded
        // earlier from its directory kind and object name.
        if (content.isInstanceOf((short) 157))
        {
            MIRFolder item = (MIRFolder) content;
            for (MIRFolderContent c : (SortedSet<MIRFolderContent>) (SortedSet) item.getFolderContents())
            {
                connectReferences(c);
            }
        }
        else if (content.isInstanceOf((short) 278))
        {
            MIRDiDesignContent diContent = (MIRDiDesignContent) content;
            // The array copy lets embeddings be deleted inside the loop.
            Object[] items = diContent.getClientOfDiEmbeddings().toArray();
            int i = 0;
            for (int itemsCount = items.length; i < itemsCount; ++i)
            {
                MIRDiEmbedding instance = (MIRDiEmbedding) items[i];
                String dir = instance.getNativeType();
                String parameterValue = "";

                /** Reusable transformation embeddings keep their connection name in the description **/
                if (instance.getNativeType().equals("Transformations"))
                {
                    parameterValue = instance.getDescription();
                    instance.setDescription("");
                }

                // Native type and id are cleared before the lookup, so they never stay on the
                // embedding.
                instance.setNativeType("");
                String objectName = instance.getNativeId();
                instance.setNativeId("");
                // The target folder is found from the directory kind, starting at the folder above
                // the content's own folder.
                MIRFolder parent = Util.getDirectoryFolder(content.getFolder().getFolder(), dir);
                MIRFolderContent ref = parent.getFolderContent(objectName);
                // An unresolved embedding is logged and deleted; an unresolved shortcut below is
                // logged but left as it is.
                if (ref == null)
                {
                    MBI_IPC.ERR_CANT_FIND_REFERENCED_OBJECT.log(Util.getPath(parent) + "/"
                            + objectName);
                    instance.delete();
                    continue;
                }
                assert ref.isInstanceOf((short) 278);
                // A shortcut placeholder is replaced by the content it points to, which needs
                // shortcuts to still exist; this is why processRepository removes them only after
                // this pass.
                if (ref.getNativeType().equals("SHORTCUT"))
                {
                    ref = Util.getDesignContentByShortcut((MIRContent) ref);
                    if (ref == null)
                    {
                        MBI_IPC.ERR_CANT_FIND_REFERENCED_OBJECT.log(
                                "Shortcut: " + Util.getPath(parent) + "/" + objectName);
                        continue;
                    }
                }

                assert ref.isInstanceOf((short) 278);
                instance.addSupplierDiDesignContent((MIRDiDesignContent) ref);

                //Check parameters
                String normalizedPath = Util.getPathFrom(instance, (short) 279);
                // The connection name from a reusable transformation is stored per embedding path,
                // and the first value stays.
                if (!parameterValue.isEmpty() && runtimeParamOverloads.get(normalizedPath) == null)
                    runtimeParamOverloads.put(normalizedPath, parameterValue);
            }
        }
    }

    /**
     * Collect all shortcuts
     *
     * @param content
     * @param set
     */
    void removeShortcuts(MIRFolderContent content, HashSet<MIRContent> set)
    {
        // Collects shortcut contents into the set instead of deleting them, since deleting while
        // walking a folder's contents would change what is being walked.
        if (content.isInstanceOf((short) 157))
        {
            MIRFolder item = (MIRFolder) content;
            for (MIRFolderContent c : (SortedSet<MIRFolderContent>) (SortedSet) item.getFolderContents())
            {
                removeShortcuts(c, set);
            }
        }
        else if (content.isInstanceOf((short) 279)
                || content.isInstanceOf((short) 277))
        {
            MIRContent item = (MIRContent) content;
            if (item.getNativeType().equals("SHORTCUT"))
                set.add(item);
        }
    }

    /**
     * save all models, and unloads them from memory.
     *
     * @param content
     * @throws MIRException
     */
    void saveModels(MIRFolderContent content) throws MIRException
    {
        // Recursively saves and unloads every content's model, running the foreign key pass on
        // store models first, since it needs their tables loaded.
        if (content.isInstanceOf((short) 157))
        {
            MIRFolder item = (MIRFolder) content;
            for (MIRFolderContent c : (SortedSet<MIRFolderContent>) (SortedSet) item.getFolderContents())
            {
                saveModels(c);
            }
        }
        else if (content.isInstanceOf((short) 159))
        {
            MIRModel model = ((MIRContent) content).getModel();
            if (model == null)
                return;

            if (model.isInstanceOf((short) 2))
                this.postProcessForeignKeys((MIRStoreModel) model);
            Util.saveAndDeleteModel(model);
        }
    }

    /**
     * Link the design content as implementation of all workflow executions
     */
    void linkImplementationToWorkflows(
        MIRFolderContent parent,
        MIRDiDesignContent diDiDesignContent)
    {
        // Adds every runtime execution of each workflow under parent as an implementation of the
        // given design content, recursing through folders.
        if (parent.isInstanceOf((short) 157))
        {
            MIRFolder item = (MIRFolder) parent;
            for (MIRFolderContent c : (SortedSet<MIRFolderContent>) (SortedSet) item.getFolderContents())
            {
                linkImplementationToWorkflows(c, diDiDesignContent);
            }
        }
        else if (parent.isInstanceOf((short) 277))
        {
            /** iterate all workflow executions **/
            for (MIRDiRuntimeContent w : (SortedSet<MIRDiRuntimeContent>) (SortedSet) ((MIRDiDesignActivityContent) parent)
                    .getDiRuntimeContents())
            {
                diDiDesignContent.addImplementationDiRuntimeContent(w);
            }
        }
    }

    void loadParameters() throws MIRException
    {
        // Without a variable files directory nothing is loaded, and the global file step further
        // down is skipped too.
        if (variableFilesDir.isEmpty())
            return;
        File variableDir = new File(variableFilesDir);
        boolean workflowParametersImported = false;
        // Without -e only .txt and .prm files are read; with it any file with an extension is
        // tried.
        boolean ignoreExtensions = !GetMiscellaneousBoolean("-e", false);

        for (File parameterDirectory : variableDir.listFiles())
        {
            if (parameterDirectory.isFile())
            {
                final String fileName = parameterDirectory.getName();

                // Files are named "<folder>.<workflow>.<ext>", optionally with more dot-separated
                // parts before them: "F.W.txt" gives folder F and workflow W, and "X.F.W.txt" also
                // gives F and W.
                final int endIndex = fileName.lastIndexOf(".");
                if (endIndex < 0)
                    continue;
                String fileExt = fileName.substring(endIndex);
                if (ignoreExtensions && fileExt.compareToIgnoreCase(".txt") != 0
                    && fileExt.compareToIgnoreCase(".prm") != 0)
                    continue;
                // startIndex1 is the last character of the workflow name; a file with a single
                // dot, such as "a.txt", or with an empty workflow segment is skipped.
                final int startIndex1 = endIndex - 1;
                final int startIndex = fileName.lastIndexOf(".", startIndex1);
                if (startIndex <= 0 || startIndex >= startIndex1)
                    continue;
                if (fileName.length() < startIndex + 1
                        || fileName.length() < startIndex1 + 1)
                    continue;
                String workflowName = fileName.substring(startIndex + 1, startIndex1 + 1);
                if (workflowName.isEmpty())
                    continue;

                // idx is the last character of the folder name, which runs from the previous dot
                // or from the start of the name.
                final int idx = startIndex - 1;
                final int i = fileName.lastIndexOf(".", idx);
                String folderName = "";
                if (i < 0)
                {
                    /** Name of file like: <Folder>.<Workflow>.txt **/
                    folderName = fileName.substring(0, idx + 1);
                }
                else
                {
                    folderName = fileName.substring(i + 1, idx + 1);
                }

                if (folderName.isEmpty())
                    continue;
                // The folder must be a top-level folder of the directory structure; the workflow
                // is looked up in its "Workflows" folder and may stay null.
                MIRFolder folder = (MIRFolder) directoryStructure.getFolderContent(folderName);
                if (folder == null)
                    continue;

                MIRDiDesignActivityContent workflow = null;
                MIRFolder wfs = (MIRFolder) folder.getFolderContent("Workflows");
                if (wfs != null)
                {
                    /** the fileName structure is: <Parent Folder Name>.<Workflow Name>.txt **/
                    MIRFolderContent currentWorkflow = wfs.getFolderContent(workflowName);
                    if (currentWorkflow != null && currentWorkflow
                        .isInstanceOf((short) 277))
                        workflow = (MIRDiDesignActivityContent) currentWorkflow;
                }

                // The parameter content is created even when no workflow matched; only a matched
                // workflow gets it linked to its executions.
                MIRDiParameterContent pc = createParameterModel(folder, parameterDirectory, workflow);
                pc.setNativeType("FILEDIRECTORY PARAMETERS");
                if (workflow != null)
                {
                    linkImplementationToWorkflows(workflow, pc);
                    workflowParametersImported = true;
                }
            }
            else
            {
                /** workflow directory sructure:  <root path>\<parent folder name>\<workflow name>\<session instance name>.prm **/
                MIRFolderContent content = directoryStructure.getFolderContent(Util.getFileName(parameterDirectory.getName()));
                // A subdirectory is matched to a top-level folder by name; its files are workflow
                // parameter files, and its subdirectories hold per-session files.
                if (content != null && content.isInstanceOf((short) 157))
                {
                    MIRFolder folder = (MIRFolder) content;
                    for (File parameterWorkflow : parameterDirectory.listFiles())
                    {
                        MIRDiDesignActivityContent workflow = null;
                        MIRFolder wfs = (MIRFolder) folder.getFolderContent("Workflows");
                        if (wfs != null)
                        {
                            // The last extension is stripped to get the workflow name:
                            // "WF_LOAD.prm" gives "WF_LOAD".
                            String name = parameterWorkflow.getName().replaceFirst("[.][^.]+$", "");
                            MIRFolderContent currentWorkflow = wfs.getFolderContent(name);
                            if (currentWorkflow != null && currentWorkflow
                                .isInstanceOf((short) 277))
                                workflow = (MIRDiDesignActivityContent) currentWorkflow;
                        }

                        if (parameterWorkflow.isFile())
                        {
                            workflowParametersImported = CreateWorkflowParameterFile(
                                    parameterWorkflow, folder, workflow);
                        }
                        else if (parameterWorkflow.isDirectory() && workflow != null)
                        {
                            // Files inside a workflow's subdirectory are all linked to that
                            // workflow; such a subdirectory is used only when the workflow exists.
                            for (File currentParameterDirectory : parameterWorkflow.listFiles())
                            {
                                workflowParametersImported = CreateWorkflowParameterFile(
                                        currentParameterDirectory, folder, workflow);
                            }
                        }
                    }
                }
            }
        }

        // Executions left with no implementation after parameter linking are deleted, so only
        // executions tied to a parameter file remain.
        if (workflowParametersImported)
        {
            /**  Remove workflow executions that are left without any implementation **/
            ObjectCollector oc2 = new ObjectCollector(new short[] { 282 });
            directoryStructure.depthTraversal(oc2);
            for (MIRDiRuntimeActivityContent pc : (Set<MIRDiRuntimeActivityContent>) (Set) oc2.getObjects())
            {
                if (pc.getImplementationOfDiDesignContentCount() == 0)
                    pc.delete();
            }
        }

        /** Link the global parameter file to all workflows **/
        if (defaultGlobalParamContent != null)
        {
            // The global parameter content becomes an implementation of every workflow execution
            // in the structure.
            for (MIRFolderContent folderContent : (SortedSet<MIRFolderContent>) (SortedSet) directoryStructure.getFolderContents())
            {
                linkImplementationToWorkflows(folderContent, defaultGlobalParamContent);
            }
        }
    }

    boolean CreateWorkflowParameterFile(
        File parameterWorkflow,
        MIRFolder folder,
        MIRDiDesignActivityContent workflow) throws MIRException
    {
        // Returns true only when the file exists as a file and a workflow was found to link it to.
        if (parameterWorkflow.isFile())
        {
            MIRDiParameterContent pc = createParameterModel(folder, parameterWorkflow, workflow);
            pc.setNativeType("FILEDIRECTORY PARAMETERS");
            if (workflow != null)
            {
                linkImplementationToWorkflows(workflow, pc);
                return true;
            }
        }
        return false;
    }

    void MergeContent(MIRContent target, MIRContent source) throws MIRException
    {
        // A model not in memory is loaded from the file the mix manager keeps for it, if that file
        // exists.
        MIRModel model = source.getModel();
        boolean inFile = model == null;
        if (inFile && xmiManager.getFile(source).exists())
            model = xmiManager.loadModel(source);
        // Both contents leave their multi-model versions before the target takes the source's
        // place in its folder.
        target.removePartOfMultiModelVersion();
        MIRObject parent = source.getParent();
        target.setLastModificationTime(source.getLastModificationTime());

        if (parent.isInstanceOf((short) 157))
        {
            source.removePartOfMultiModelVersion();
            ((MIRFolder) parent).addFolderContent(target);
        }

        // The model moves from its content to the target.
        if (model != null)
        {
            model.removeContent();
            target.addModel(model);
            if (inFile)
                model.delete();
        }
    }

    MIRFolderContent getContents(String path) throws MIRException
    {
        // Builds a fresh path-to-content map on every call by walking the whole directory
        // structure, and returns null for an unknown path or when there is no structure.
        Map<String, MIRContent> contents = new HashMap<String, MIRContent>();
        contents.clear();
        /** Collect all contents by path **/
        if (directoryStructure != null)
        {
            ObjectCollector oc = new ObjectCollector(new short[] { 159 });
            directoryStructure.depthTraversal(oc);
            for (MIRContent c : (Set<MIRContent>) (Set) oc.getObjects())
            {
                contents.put(c.getPath(), c);
            }
        }
        return contents.get(path);
    }

    void MergeStoreContent(MIRStoreContent origin, MIRStoreContent destination)
    {
    }

    void MergeFolderContent(MIRFolderContent origin, MIRFolderContent destination) throws MIRException
    {
        // For a folder, direct children missing from the destination are moved there, children
        // already present are logged, and each pair is merged recursively.
        if (origin.isInstanceOf((short) 157))
        {
            ObjectCollector oc = new ObjectCollector(new short[] { 158 });
            origin.depthTraversal(oc);
            for (MIRFolderContent c : (Set<MIRFolderContent>) (Set) oc.getObjects())
            {
                // The collector walks the whole subtree, so deeper objects are skipped here and
                // handled by the recursive call.
                if (c.getParent() != origin)
                    continue;
                if (((MIRFolder) destination).getFolderContent(c.getName()) == null)
                {
                    c.removeFolder();
                    ((MIRFolder) destination).addFolderContent(c);
                }
                else
                {
                    // The log entry gives the path and the versions from getVersion on both sides.
                    MBI_IPC.HARVESTING_USE_NEW.log(
                        c.getPath(),
                        getVersion(c),
                        getVersion(((MIRFolder) destination).getFolderContent(c.getName())));
                }
                MIRFolderContent dc = ((MIRFolder) destination).getFolderContent(c.getName());
                MergeFolderContent(c, dc);
            }
        }
        else
        {
            boolean sameObjects = origin == destination;
            if (origin.isInstanceOf((short) 159) && !sameObjects
                    && origin.isInstanceOf((short) 295))
                MergeStoreContent((MIRStoreContent) origin, (MIRStoreContent) destination);
            if (origin.isInstanceOf((short) 279) || origin.isInstanceOf((short) 277))
            {
            }
        }
    }

    void mergeDirectoryStructure(
        MIRDirectoryStructureModel source,
        MIRDirectoryStructureModel destination) throws MIRException
    {
        /** Save all MIRContents versions from current Directory Structure to hash map **/
        ObjectCollector objectCollector = new ObjectCollector(new short[] { 159 });
        Map<String, String> existingVersions = new HashMap<String, String>();
        destination.depthTraversal(objectCollector);
        for (MIRContent object : (Set<MIRContent>) (Set) objectCollector.getObjects())
        {
            final String version = getVersion(object);
            if (!object.isInstanceOf((short) 282) && !version.isEmpty())
                existingVersions.put(object.getPath(), new String(version));
        }

        /**  Import connection stores **/
        while (source.getConnectionStoreContentCount() > 0)
        {
            // Each pass detaches the first connection store from the source, so the loop ends;
            // stores whose name already exists in the destination are detached and not added.
            MIRStoreContent sc = (MIRStoreContent) source.getConnectionStoreContents().first();
            sc.removeConnectionOfDirectoryStructureModel();
            if (destination.getConnectionStoreContent(sc.getName()) == null)
                destination.addConnectionStoreContent(sc);
        }
    }

    /**
     * Process POWERMART.REPOSITORY content
     *
     * @throws MIRException
     */
    void processRepository(String fileName) throws MIRException
    {
        // A POWERMART root without a REPOSITORY element is rejected before any state is built.
        if (Util.getElementsSize(pmImportRoot, "REPOSITORY") < 1)
        {
            throw new MIRException(MBI_IPC.ERR_UNSUPPORTED_POWERCENTER_FILE.getMessage());
        }

        /**  Set Shared data: directoryStructure **/
        directoryStructure = new MIRDirectoryStructureModel();
        // The metadata origin records the format name, UTF-8 encoding, the source file and the
        // repository profile for the result.
        MIRMetadataOrigin mo = generateMetadataOrigin();
        directoryStructure.addMetadataOrigin(mo);
        mo.setFormatName(MBI_IPC.BRIDGE_FORMAT_NAME.getText());
        mo.setEncoding(BLIB.BP_ENCODING_ENUM_UTF_8.getId());
        mo.setSource(fileName);
        mo.setProfileId(ProfileIds.INFORMATICA_POWERCENTER__REPOSITORY);

        pmRepositoryRoot = Util.getElementsFirst(pmImportRoot, "REPOSITORY");
        directoryStructure.setName(pmRepositoryRoot.getAttribute("NAME"));
        directoryStructure.setNativeType(pmRepositoryRoot.getTagName());

        statistic = new Statistics("InformaticaPowerCenter", mo.getBridgeName(), directoryStructure.getName());

        /** Internal store model  Store Type and Data Store **/
        internalStoreContent = new MIRStoreContent();
        // The internal store is built up front so processMapping can connect mapping variables to
        // it while folders are processed.
        internalStoreContent.setName("Internal PowerCenter Repository Store");

        MIRStoreModel internalStoreModel = new MIRStoreModel();
        internalStoreModel.setName("Internal PowerCenter Repository Store");
        internalStoreModel.setStoreType((byte) 0);
        internalStoreContent.addModel(internalStoreModel);
        // Its data store is the closest version to ODBC, the same fallback used for unmatched
        // database types.
        MIRDataTypeLib.setDataStore(internalStoreModel, MIRDataTypeConverter.findClosestImportVersion(
            new MIRDataStoreVersion("ODBC", 1, 0, 0), "INFORMATICA POWERCENTER"));
        Util.normilizeSystemType(internalStoreModel);

        /** create defaultGlobalParamContent to keep global parameters before parameter file import
         * (it allows to link defaultGlobalParamContent to every contents) **/
        File parameterPath = new File(variableFilesDir, "parameters.prm");
        // The parameter cache and global content are reset here because they are static and would
        // otherwise carry over between imports.
        loadedParameterModels.clear();
        defaultGlobalParamContent = null;
        // The emptiness check matters because new File("", "parameters.prm") resolves against a
        // system default directory, not against a real variable directory.
        if (parameterPath.exists() && !variableFilesDir.isEmpty())
            defaultGlobalParamContent = createParameterModel(
                directoryStructure, parameterPath, null);

        /**  Objects processing **/
        for (Element element : Util.getElements(pmRepositoryRoot, "FOLDER"))
        {
            // pmFolderRoot is set before each call, since processFolder and
            // processCurrentFolderContent read it.
            pmFolderRoot = element;

            processFolder();
        }

        /**
         * For each object (DIDesignContent) set supplierofDiDesignContent = from DIEmbedding
         */
        for (MIRFolderContent content : (SortedSet<MIRFolderContent>) (SortedSet) directoryStructure.getFolderContents())
        {
            // References are resolved only after every folder is built, since an object can refer
            // to one defined later in the file.
            connectReferences(content);
        }

        {
            /** Remove shortcuts Collect recursively shortcuts **/
            HashSet<MIRContent> shortcuts = new HashSet<MIRContent>();
            // Shortcuts are removed after reference resolution, which needs them to reach their
            // targets.
            for (MIRFolderContent content : (SortedSet<MIRFolderContent>) (SortedSet) directoryStructure.getFolderContents())
            {
                removeShortcuts(content, shortcuts);
            }
            for (MIRContent shortcut : shortcuts)
            {
                shortcut.delete();
            }
        }

        /** Load parameter files **/
        loadParameters();

        // The internal store stays only when some mapping connected to it, and it is then added
        // under a unique name using '_'.
        if (internalStoreContent.getSupplierOfConnectionCount() == 0)
        {
            internalStoreModel.delete();
            internalStoreContent.delete();
        }
        else
        {
            directoryStructure.addFolderContentUniqueName(internalStoreContent, '_');
        }

        /** Save all models **/
        ObjectCollector oc2 = new ObjectCollector(new short[] { 159 });
        directoryStructure.depthTraversal(oc2);

        // Every content's model is saved and unloaded last, with the foreign key pass on store
        // models, which needs all tables of the store present.
        for (MIRContent c : (Set<MIRContent>) (Set) oc2.getObjects())
        {
            MIRModel m = c.getModel();
            if (m == null)
                continue;

            if (m.isInstanceOf((short) 2))
                postProcessForeignKeys((MIRStoreModel) m);
            Util.saveAndDeleteModel(m);
        }
    }

    /*
     *     JavaBridge implementation
     *=============================
     */
    // JavaBridge
    public boolean test(BridgeOptions map) throws MIRException
    {
        // Always reports success for any options.
        return true;
    }

    /**
     * Bridge open function
     *
     * @input fileName: PowerCenter xml
     * @output directoryStructure
     */
    public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager xmiManager) throws MIRException
    {
        // Static state is set up first because the processing methods and Util read
        // bridgeInstance, xmiManager and logger.
        bridgeInstance = this;
        MIRInformaticaPowerCenterImport.xmiManager = xmiManager;
        logger = MIRLogger.getLogger();

        // The import file's time seeds lastModificationTime before any parameter file can raise
        // it.
        File pmImportFile = new File(bridgeOptions.getValue(MBI_IPC.BP_FILE));
        MIRInformaticaPowerCenterImport.lastModificationTime = new MIRDate(pmImportFile.lastModified());

        // A given but missing or non-directory variable path fails the run; an empty value means
        // no parameter files.
        if (bridgeOptions.hasOption(MBI_IPC.BP_VARIABLE_VALUES_DIR))
        {
            variableFilesDir = bridgeOptions.getValue(MBI_IPC.BP_VARIABLE_VALUES_DIR);
            if (!variableFilesDir.isEmpty())
            {
                File dir = new File(variableFilesDir);
                if (!dir.exists() || !dir.isDirectory())
                {
                    throw new MIRException(MBI_IPC.ERR_VARS_DIR_NOT_FOUND.getMessage(variableFilesDir));
                }
            }
        }
        if (bridgeOptions.hasOption(MBI_IPC.BP_MISCELLANEOUS))
        {
            miscellaneous = bridgeOptions.getValue(MBI_IPC.BP_MISCELLANEOUS);
            ProcessMiscellaneous(miscellaneous);
        }

        // SDK name lookups are made case-insensitive for this import.
        MIRObjectCollections.__setSdkCaseSensitive(false);
        MBI_IPC.MSG_PARSING_FILE.log(pmImportFile.getPath());

        /** Enable the Util cache when the -c option is set **/
        if (GetMiscellaneousBoolean("-c", false))
            Util.hash = new HashMap<>();

        /** Parse XML **/
        DocumentBuilder builder = null;
        try
        {
            // The entity resolver returns an empty source for every external entity, so DTD
            // references are never fetched and the file parses without them.
            builder = XmlUtil.getDocumentBuilder();
            builder.setEntityResolver(new EntityResolver()
            {
                @Override
                public InputSource resolveEntity(String publicId, String systemId)
                        throws SAXException, IOException
                {
                    return new InputSource(new StringReader(""));
                }
            });
            builder.setErrorHandler(new SAXErrorHandler(logger));
            pmImportRoot = builder.parse(pmImportFile).getDocumentElement();
        } catch (Exception e)
        {
            // With XML_SKIP_INVALID_CHARS on, which is the default, parse errors about invalid
            // characters or a bad '&' trigger one retry on a cleaned temporary copy; any other
            // error is rethrown as MIRException.
            if (GetMiscellaneousBoolean("XML_SKIP_INVALID_CHARS", true)
                && builder != null && (e.getMessage().startsWith("[MSAX_F0005]")
                || e.getMessage().contains("follow the '&' in the entity")
                || e.getMessage().contains("An invalid XML character")))
            {
                try
                {
                    File cleaned = File.createTempFile("MIR", ".mir");
                    Util.removeInvalidXmlChars(pmImportFile, cleaned);
                    pmImportRoot = builder.parse(cleaned).getDocumentElement();
                    cleaned.delete();
                } catch (Exception ex)
                {
                    throw new MIRException(ex.getMessage());
                }
            }
            else
                throw new MIRException(e.getMessage());
        }

        //Check file is PowerCenter
        if (!pmImportRoot.getTagName().equals("POWERMART"))
        {
            // The root element must be POWERMART.
            throw new MIRException(MBI_IPC.ERR_NOT_POWERCENTER_FILE.getMessage(pmImportFile
                .getPath()));
        }

        MBI_IPC.MSG_JAVAPROCESSING_MODEL.log();
        // processRepository builds the whole result, and the cleanup below frees what it used.
        processRepository(pmImportFile.getPath());

        /** Release the Util caches **/
        if (Util.hash != null)
        {
            // The Util caches are released here, so the next run starts clean, and -c decides
            // again whether Util.hash is created.
            Util.hash.clear();
            Util.hash = null;
        }
        if (Util.hashRepository != null)
        {
            Util.hashRepository.clear();
            Util.hashRepository = null;
        }

        // DOM references and the object-to-element map are dropped so the parsed document can be
        // collected before the design processor runs.
        pmImportRoot = null;
        pmRepositoryRoot = null;
        pmFolderRoot = null;
        mappetObject.clear();

        // Statistics go into the metadata origin description, and the final modification time is
        // the newest of the import and parameter files.
        directoryStructure.getMetadataOrigin().setDescription(statistic.printCsv());
        directoryStructure.setModificationTime(MIRInformaticaPowerCenterImport.lastModificationTime);

        // The design processor runs over the finished directory structure with the miscellaneous
        // options and then logs its parse errors.
        InformaticaDesignProcessor processor = new InformaticaDesignProcessor(MIRLogger.getLogger(), xmiManager, directoryStructure, miscellaneous);
        processor.execute();

        processor.logParseErrorEntriesInformatica();

        return directoryStructure;
    }
}
