/*
 * Turns the elements of a PowerCenter XML export into MIR objects and looks up what the import has
 * already built. Element and attribute readers feed findObject, resolveShortcut and
 * findElementByInstance, which search FOLDER elements by name and follow SHORTCUT elements across
 * folders. The folder map is built once from MIRInformaticaPowerCenterImport.pmImportRoot, so that
 * root must be loaded before the first lookup. The optional hash cache and the converters map are
 * static and shared by every caller. The remaining helpers build or reuse folders, store contents
 * and connection stores in MIRInformaticaPowerCenterImport.directoryStructure, derive field types,
 * find transformation ports, and save models.
 */
package MITI.bridges.Informatica.PowerCenter.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;
import MITI.util.XmlUtil;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helpers of the PowerCenter XML import: access to the elements and attributes of the export,
 * shortcut and instance resolution, the folders of the directory structure, connections, types and
 * flat-file descriptions.
 */
public class Util
{
    /** Elements found by instance and shortcut, cached when the "-c" option is given; null otherwise. */
    public static HashMap<String, Element> hash = null;
    /** The FOLDER elements of the export by name, built on first use. */
    public static HashMap<String, Element> hashRepository = null;

    /** The folder of each object kind (by element tag) in a repository folder. */
    static final Map<String, String> PREDEFINED_FOLDERS = new HashMap<String, String>();
    /**
     * Maps element tags to folder names. getPredefinedFolder uses this map to create folders, and
     * defineShortcutParameters uses it to build native ids that getDesignContentByShortcut splits
     * again, so changing a name affects both sides. A tag that is not listed falls back to the tag
     * itself in both places.
     */
    static
    {
        PREDEFINED_FOLDERS.put("SOURCE", "Sources");
        PREDEFINED_FOLDERS.put("TARGET", "Targets");
        PREDEFINED_FOLDERS.put("TRANSFORMATION", "Transformations");
        PREDEFINED_FOLDERS.put("MAPPLET", "Mapplets");
        PREDEFINED_FOLDERS.put("MAPPING", "Mappings");
        PREDEFINED_FOLDERS.put("SESSION", "Sessions");
        PREDEFINED_FOLDERS.put("WORKLET", "Worklets");
        PREDEFINED_FOLDERS.put("WORKFLOW", "Workflows");
    }

    /** The data type converters by data store type. */
    private static final Map<String, MIRDataTypeConverter> converters = new HashMap<String, MIRDataTypeConverter>();

    // ------------------------------------------------------------------ XML

    /** The child elements of an element with the tag. */
    public static List<Element> getElements(Element parent, String tag)
    {
        // A null parent gives an empty list rather than null, so callers such as getNamedValue and
        // getElementsSize can loop or count without their own check; getElementsSize then returns
        // 0.
        if (parent == null)
            return new ArrayList<Element>();
        return XmlUtil.getChildElements(parent, tag);
    }

    /** The first child element with the tag, null when there is none. */
    public static Element getElementsFirst(Element parent, String tag)
    {
        // createFlatFileMetadata relies on a null result here to fall back to reading the
        // attributes of the element itself.
        return XmlUtil.getFirstElement(parent, tag);
    }

    public static int getElementsSize(Element parent, String tag)
    {
        return getElements(parent, tag).size();
    }

    /** The VALUE of the ATTRIBUTE child named name (session, task and connection attributes), "" when absent. */
    public static String getAttribute(Element element, String name)
    {
        return getNamedValue(element, "ATTRIBUTE", name);
    }

    /** The VALUE of the TABLEATTRIBUTE child named name (transformation and instance attributes), "" when absent. */
    public static String getTableAttributeValue(Element element, String name)
    {
        return getNamedValue(element, "TABLEATTRIBUTE", name);
    }

    /**
     * Scans the children in document order and returns the first whose NAME matches exactly, case
     * sensitive, so any later duplicates are ignored. DOM getAttribute gives "" for a missing
     * VALUE, so a present but valueless attribute looks the same as an absent one.
     */
    private static String getNamedValue(Element element, String tag, String name)
    {
        for (Element attribute : getElements(element, tag))
            if (attribute.getAttribute("NAME").equals(name))
                return attribute.getAttribute("VALUE");
        return "";
    }

    /** True for YES, TRUE and 1 (case ignored). */
    public static boolean getBooleanValue(String value)
    {
        // Numerals other than "1" count as false, as do "NO" and "". For example "Yes" gives true
        // and "0" gives false.
        return value.equalsIgnoreCase("YES") || value.equalsIgnoreCase("TRUE") || value.equals("1");
    }

    /** The KEYTYPE of a field as bits: 1 primary key, 2 foreign key. */
    public static int getKeyTypeValue(String keyType)
    {
        // Matches substrings after upper-casing, so the bits combine. For example "PRIMARY FOREIGN
        // KEY" gives 1|2 = 3, "Foreign Key" gives 2, and "NOT A KEY" gives 0.
        String value = keyType.toUpperCase();
        int result = 0;
        if (value.contains("PRIMARY"))
            result |= 1;
        if (value.contains("FOREIGN"))
            result |= 2;
        return result;
    }

    /** True (optional) unless NULLABLE says NOTNULL. */
    public static boolean getNullableValue(String nullable)
    {
        // Anything other than NOTNULL, in any case, counts as optional, including "" and "NULL".
        return !nullable.equalsIgnoreCase("NOTNULL");
    }

    /** Sets the name, physical name, description and native type of an object from its element. */
    public static void setNamesAndDescriptions(MIRModel model, Element element, MIRModelObject object)
    {
        // The business name is only for display. The physical name keeps the export's NAME, which
        // findFeature matches on, and the native type is the element tag, for example SOURCE.
        String name = element.getAttribute("NAME");
        String businessName = element.getAttribute("BUSINESSNAME");
        object.setName(businessName.isEmpty() ? name : businessName);
        object.setPhysicalName(name);
        object.setDescription(element.getAttribute("DESCRIPTION"));
        object.setNativeType(element.getTagName());
    }

    /** Copies an export to a file without the characters XML does not allow. */
    public static void removeInvalidXmlChars(File input, File output) throws IOException
    {
        // Reads UTF-8 one UTF-16 unit at a time and keeps tab, LF, CR and the ranges of the XML
        // 1.0 Char production. Surrogates are kept one by one, so pairs for characters above
        // U+FFFF pass through intact. Other controls below 0x20, as well as 0xFFFE and 0xFFFF, are
        // dropped; for example 0x01 disappears. Closing the writer in try-with-resources flushes
        // the buffered output.
        try (Reader reader = Files.newBufferedReader(input.toPath(), StandardCharsets.UTF_8);
            Writer writer = Files.newBufferedWriter(output.toPath(), StandardCharsets.UTF_8))
        {
            int c;
            while ((c = reader.read()) >= 0)
            {
                if (c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD) || Character.isSurrogate((char) c))
                    writer.write(c);
            }
        }
    }

    // ------------------------------------------------------------------ repository elements

    /** The FOLDER element of the export with the name, null when the export has none. */
    static Element getFolderElement(String name)
    {
        // Built once on the first call and never rebuilt, so it reflects the export loaded at that
        // time. When several repositories hold a folder with the same name, the first one met wins
        // because of the containsKey check.
        if (hashRepository == null)
        {
            hashRepository = new HashMap<String, Element>();
            for (Element repository : getElements(MIRInformaticaPowerCenterImport.pmImportRoot, "REPOSITORY"))
                for (Element folder : getElements(repository, "FOLDER"))
                    if (!hashRepository.containsKey(folder.getAttribute("NAME")))
                        hashRepository.put(folder.getAttribute("NAME"), folder);
        }
        return hashRepository.get(name);
    }

    /** The child of the tag named name (and of the DBD when given); shortcuts are followed. */
    static Element findObject(Element parent, String tag, String name, String dbdName)
    {
        // Direct children of the tag are searched before shortcuts, so a real object shadows a
        // shortcut of the same name. The DBD filter passes when either side is empty; for example
        // dbdName "ORA" matches DBDNAME "" or "ORA" but not "DB2". A shortcut matches on its own
        // NAME and on OBJECTTYPE equal to the tag, and is then resolved, which can call back into
        // this method.
        if (parent == null)
            return null;
        for (Element object : getElements(parent, tag))
            if (object.getAttribute("NAME").equals(name) && (dbdName.isEmpty() || object.getAttribute("DBDNAME").isEmpty()
                    || object.getAttribute("DBDNAME").equals(dbdName)))
                return object;
        for (Element shortcut : getElements(parent, "SHORTCUT"))
            if (shortcut.getAttribute("NAME").equals(name) && shortcut.getAttribute("OBJECTTYPE").equals(tag))
                return resolveShortcut(shortcut);
        return null;
    }

    /** The object a SHORTCUT element refers to, null when the export does not hold it. */
    public static Element resolveShortcut(Element shortcut)
    {
        // The key holds the target folder, kind, DBD and referenced name, so shortcuts in
        // different folders that point to the same object share one entry. Null results are cached
        // too, and containsKey is what tells a cached null apart from a missing entry.
        String key = "SHORTCUT/" + shortcut.getAttribute("FOLDERNAME") + "/" + shortcut.getAttribute("OBJECTTYPE") + "/"
                + shortcut.getAttribute("DBDNAME") + "/" + shortcut.getAttribute("REFOBJECTNAME");
        if (hash != null && hash.containsKey(key))
            return hash.get(key);
        Element folder = getFolderElement(shortcut.getAttribute("FOLDERNAME"));
        Element result = null;
        // A shortcut whose FOLDERNAME is its own folder yields null. Searching that folder could
        // find the same shortcut again and recurse through findObject.
        if (folder != null && folder != shortcut.getParentNode())
            result = findObject(folder, shortcut.getAttribute("OBJECTTYPE"), shortcut.getAttribute("REFOBJECTNAME"), shortcut.getAttribute("DBDNAME"));
        if (hash != null)
            hash.put(key, result);
        return result;
    }

    /**
     * The element of a mapping INSTANCE: a transformation of the mapping itself when it is not
     * reusable, else the source, target, transformation or mapplet of the folder (or a shortcut to
     * it).
     */
    public static Element findElementByInstance(Element instance) throws MIRException
    {
        // The instance's parent is taken to be its mapping or mapplet, and that element's parent
        // to be the FOLDER. Both casts rely on this nesting.
        String type = instance.getAttribute("TYPE");
        String name = instance.getAttribute("TRANSFORMATION_NAME");
        Element mapping = (Element) instance.getParentNode();
        if (type.equals("TRANSFORMATION"))
        {
            // Non-reusable transformations live inside the mapping itself and are looked up before
            // the cache. They are never cached because the cache key does not include the mapping.
            Element local = findObject(mapping, "TRANSFORMATION", name, "");
            if (local != null)
                return local;
        }
        // The folder element's hashCode separates folders whose objects share names, so a cached
        // entry only stands for a folder-level lookup. A null result is cached as well.
        String key = "INSTANCE/" + mapping.getParentNode().hashCode() + "/" + type + "/" + instance.getAttribute("DBDNAME") + "/" + name;
        if (hash != null && hash.containsKey(key))
            return hash.get(key);
        Element result = findObject((Element) mapping.getParentNode(), type, name, instance.getAttribute("DBDNAME"));
        if (hash != null)
            hash.put(key, result);
        return result;
    }

    /** The SESSION a TASKINSTANCE runs: among the tasks of its workflow or worklet first, then in the folder. */
    public static Element findElementByTaskInstance(Element taskInstance)
    {
        // TASKNAME is preferred, and NAME is used when the instance has none.
        String name = taskInstance.getAttribute("TASKNAME");
        if (name.isEmpty())
            name = taskInstance.getAttribute("NAME");
        // Walks up through the ancestors, so the nearest one holding a matching SESSION wins; a
        // workflow's own session shadows a folder session with the same name. The walk stops at
        // the Document, which is not an Element.
        for (Node parent = taskInstance.getParentNode(); parent instanceof Element; parent = parent.getParentNode())
        {
            Element session = findObject((Element) parent, "SESSION", name, "");
            if (session != null && session != taskInstance)
                return session;
        }
        return null;
    }

    /** The SESSTRANSFORMATIONINST of a session for an instance (of the transformation type when given). */
    public static Element findSessionTransformationInstance(Element session, String instanceName, String transformationType)
    {
        // Returns the first match. An empty transformationType accepts any type.
        for (Element instance : getElements(session, "SESSTRANSFORMATIONINST"))
            if (instance.getAttribute("SINSTANCENAME").equals(instanceName)
                    && (transformationType.isEmpty() || instance.getAttribute("TRANSFORMATIONTYPE").equals(transformationType)))
                return instance;
        return null;
    }

    // ------------------------------------------------------------------ flat files

    /**
     * The file description of a flat-file source, target or session instance, from its FLATFILE
     * element: delimited or fixed width, code page, rows to skip, null character, delimiters.
     */
    public static MIRFlatFileDescriptor createFlatFileMetadata(Element element)
    {
        Element flatFile = getElementsFirst(element, "FLATFILE");
        // Without a FLATFILE child, the file attributes are read from the element itself, for
        // example a session instance that carries them directly.
        if (flatFile == null)
            flatFile = element;
        MIRFlatFileDescriptor descriptor;
        // Only DELIMITED="NO", in any case, gives fixed width. A missing attribute ("") gives a
        // delimited descriptor.
        if (flatFile.getAttribute("DELIMITED").equalsIgnoreCase("NO"))
        {
            MIRFixedWidthFileDescriptor fixed = new MIRFixedWidthFileDescriptor();
            // Parsed through getInt, so a non-numeric value such as "NO" gives a prefix length of
            // 0.
            fixed.setPrefixLength(getInt(flatFile.getAttribute("SHIFTSENSITIVEDATA"), 0));
            descriptor = fixed;
        }
        else
        {
            MIRDelimitedFileDescriptor delimited = new MIRDelimitedFileDescriptor();
            delimited.setDelimiter(flatFile.getAttribute("DELIMITERS"));
            delimited.setEscapeCharacter(flatFile.getAttribute("ESCAPE_CHARACTER"));
            // MULTIDELIMITERSASAND=YES turns delimiter preservation off. An absent or other value
            // turns it on.
            delimited.setPreserveDelimiters(!getBooleanValue(flatFile.getAttribute("MULTIDELIMITERSASAND")));
            descriptor = delimited;
        }
        descriptor.setCodePage(flatFile.getAttribute("CODEPAGE"));
        // For example SKIPROWS="2" skips 2 rows, and "" or "x" falls back to 0.
        descriptor.setFirstRowsToSkip(getInt(flatFile.getAttribute("SKIPROWS"), 0));
        descriptor.setNullCharacterString(flatFile.getAttribute("NULL_CHARACTER"));
        descriptor.setTrimSpaces(getBooleanValue(flatFile.getAttribute("STRIPTRAILINGBLANKS")));
        return descriptor;
    }

    /**
     * Trims before parsing, and any NumberFormatException gives the default. For example " 12 "
     * gives 12, while "abc" or "3000000000" (out of int range) gives defaultValue.
     */
    static int getInt(String value, int defaultValue)
    {
        try
        {
            return Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }

    // ------------------------------------------------------------------ folders and contents

    /** The name of a file without its extension. */
    public static String getFileName(String name)
    {
        // Requiring dot > 0 leaves names with a leading dot whole. For example "a.b.xml" gives
        // "a.b", and ".cfg" stays ".cfg".
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The sub-folder of a folder with the name, created when missing. */
    public static MIRFolder getDirectoryFolder(MIRFolder folder, String name)
    {
        // An existing content is reused only when it is of folder type 157. If a non-folder
        // content holds the name, a new folder is still added through addFolderContentUniqueName.
        MIRFolderContent content = folder.getFolderContent(name);
        if (content != null && content.isInstanceOf((short) 157))
            return (MIRFolder) content;
        MIRFolder result = new MIRFolder();
        result.setName(name);
        result.setNativeType(name);
        folder.addFolderContentUniqueName(result);
        return result;
    }

    /** The folder of the objects of a kind (SOURCE, MAPPING, WORKFLOW ...) in a repository folder. */
    public static MIRFolder getPredefinedFolder(MIRFolder folder, String tag)
    {
        // An unlisted tag gets a folder named after the tag itself, matching how
        // defineShortcutParameters builds its paths.
        String name = PREDEFINED_FOLDERS.get(tag);
        return getDirectoryFolder(folder, name != null ? name : tag);
    }

    public static String getPath(MIRFolder folder)
    {
        return folder.getPath();
    }

    /** The path of an object below its closest parent of the element type: "parent name/.../object name". */
    public static String getPathFrom(MIRObject object, short elementType)
    {
        // Prepends parent names up to and including the first ancestor of elementType; when there
        // is none, the path runs up to the root. For example column "C" in table "T" in model "M",
        // with elementType the model's type, gives "M/T/C".
        String path = object.getName();
        for (MIRObject parent = object.getParent(); parent != null; parent = parent.getParent())
        {
            path = parent.getName() + "/" + path;
            if (parent.isInstanceOf(elementType))
                break;
        }
        return path;
    }

    /**
     * Makes a content stand for a shortcut to an object of another folder: named as the shortcut,
     * of native type SHORTCUT, its native id the path "folder/kind folder/object" of the object.
     */
    public static void defineShortcutParameters(MIRDiDesignTaskContent content, String refType, String refName, String refSourceFolder,
            String refSourceName)
    {
        // For example refType SOURCE, refSourceFolder "Shared" and refSourceName "CUST" give the
        // native id "Shared/Sources/CUST". getDesignContentByShortcut splits exactly this form.
        content.setName(refName);
        content.setNativeType("SHORTCUT");
        String kind = PREDEFINED_FOLDERS.get(refType);
        content.setNativeId(refSourceFolder + "/" + (kind != null ? kind : refType) + "/" + refSourceName);
    }

    /** The design content a shortcut content stands for (following shortcuts to shortcuts), null when not imported. */
    public static MIRFolderContent getDesignContentByShortcut(MIRContent shortcut)
    {
        // Each hop splits the native id into at most three parts, so an object name containing "/"
        // stays whole in path[2]. The 10-hop limit ends chains of shortcuts that point at each
        // other. A chain that is still a shortcut after 10 hops, or any missing folder or kind
        // folder, yields null.
        MIRFolderContent content = shortcut;
        for (int hops = 0; hops < 10 && content != null && content.getNativeType().equals("SHORTCUT"); hops++)
        {
            String[] path = content.getNativeId().split("/", 3);
            if (path.length < 3)
                return null;
            MIRFolderContent folder = MIRInformaticaPowerCenterImport.directoryStructure.getFolderContent(path[0]);
            if (folder == null || !folder.isInstanceOf((short) 157))
                return null;
            MIRFolderContent kind = ((MIRFolder) folder).getFolderContent(path[1]);
            if (kind == null || !kind.isInstanceOf((short) 157))
                return null;
            content = ((MIRFolder) kind).getFolderContent(path[2]);
        }
        return content == null || content.getNativeType().equals("SHORTCUT") ? null : content;
    }

    /** The store content of the folder with the name, created (empty, without model) when missing. */
    public static MIRStoreContent getDirectoryDesignModel(MIRFolder folder, String name)
    {
        // Works like getDirectoryFolder but for store contents of type 295. A new content gets the
        // import's lastModificationTime, and it has no model until a caller adds one.
        MIRFolderContent content = folder.getFolderContent(name);
        if (content != null && content.isInstanceOf((short) 295))
            return (MIRStoreContent) content;
        MIRStoreContent result = new MIRStoreContent();
        result.setName(name);
        result.setNativeType(name);
        result.setLastModificationTime(MIRInformaticaPowerCenterImport.lastModificationTime);
        folder.addFolderContentUniqueName(result);
        return result;
    }

    /** The name of the design store of tables: the DBD of sources, else the database type (targets). */
    public static String getDesignConnectionName(String databaseType, String dbdName)
    {
        // For example dbdName "" and databaseType "Oracle" give "Oracle", while dbdName "SRC"
        // gives "SRC".
        return dbdName.isEmpty() ? databaseType : dbdName;
    }

    // ------------------------------------------------------------------ connections

    /** The name a CONNECTION.<name>.ALIAS parameter gives a connection, else the name. */
    public static String getConnectionNameAlias(String name)
    {
        // Names without an alias entry pass through unchanged.
        String alias = MIRInformaticaPowerCenterImport.bridgeInstance.aliasConnectionNames.get(name);
        return alias != null ? alias : name;
    }

    /** A connection value without its "Relational:" kind. */
    public static String normalizeConnectionName(String name)
    {
        // The prefix test ignores case and both ends are trimmed. For example " Relational: DW "
        // gives "DW".
        String result = name.trim();
        if (result.toUpperCase().startsWith("RELATIONAL:"))
            result = result.substring("RELATIONAL:".length()).trim();
        return result;
    }

    /** True for the data store types of files. */
    public static boolean isFileStore(String dataStoreType)
    {
        // Case sensitive: only "FILE" exactly or names starting with "INFORMATICA POWERCENTER."
        // count.
        return dataStoreType.equals("FILE") || dataStoreType.startsWith("INFORMATICA POWERCENTER.");
    }

    /**
     * The connection store of the directory structure with the name, created when missing, of the
     * database type (the default type when it is unknown) and store type (0 database, 2 files).
     */
    public static MIRStoreModel getConnectionModel(String name, String databaseType, byte storeType)
    {
        // A new content always gets a model. An existing content without a model makes this method
        // return null before anything is changed.
        MIRStoreContent content = (MIRStoreContent) MIRInformaticaPowerCenterImport.directoryStructure.getConnectionStoreContent(name);
        MIRStoreModel model;
        if (content == null)
        {
            content = new MIRStoreContent();
            content.setName(name);
            MIRInformaticaPowerCenterImport.directoryStructure.addConnectionStoreContent(content);
            model = new MIRStoreModel();
            model.setName(name);
            content.addModel(model);
        }
        else
            model = (MIRStoreModel) content.getModel();
        if (model == null)
            return null;
        // File stores go straight to the FILE version. A database type with no known version falls
        // back to defaultDbType, and then to FILE.
        MIRDataStoreVersion version = storeType == 2 ? null
                : MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion(databaseType, 1, 0, 0), "INFORMATICA POWERCENTER");
        if (version == null && storeType != 2)
            version = MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion(MIRInformaticaPowerCenterImport.defaultDbType, 1, 0, 0),
                    "INFORMATICA POWERCENTER");
        if (version == null)
            version = MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion("FILE", 1, 0, 0), "INFORMATICA POWERCENTER");
        // The store type, data store and native type are set on every call, so for a connection
        // that already exists the last caller's values win.
        model.setStoreType(storeType);
        MIRDataTypeLib.setDataStore(model, version);
        content.setNativeType(databaseType);
        return model;
    }

    /**
     * The connection store of a session connection: relational connections are of their subtype
     * (Oracle, ...), file and other connections are file stores.
     */
    public static MIRStoreModel getConnectionModel(String name, String sessionSubType, String connectionType, String connectionSubtype)
    {
        // Relational means connectionType RELATIONAL, or an empty connectionType with a session
        // subtype starting with RELATIONAL. An empty subtype then uses defaultDbType. Every other
        // case, for example "FTP", becomes a FILE store of type 2.
        if (connectionType.equalsIgnoreCase("RELATIONAL") || (connectionType.isEmpty() && sessionSubType.toUpperCase().startsWith("RELATIONAL")))
            return getConnectionModel(name, connectionSubtype.isEmpty() ? MIRInformaticaPowerCenterImport.defaultDbType : connectionSubtype, (byte) 0);
        return getConnectionModel(name, "FILE", (byte) 2);
    }

    /** The package of the model's store connection of the name, both created when missing. */
    public static MIRConnectionPackage getConnectionPackage(MIRTransformationTaskModel model, String connectionName, String packageName)
    {
        // The loop does not stop at a match, so with duplicate names the last connection wins.
        // Missing connections and packages are created and attached, so later calls return the
        // same objects.
        MIRStoreConnection connection = null;
        for (MIRStoreConnection c : model.getStoreConnections())
            if (c.getName().equals(connectionName))
                connection = c;
        if (connection == null)
        {
            connection = new MIRStoreConnection();
            connection.setName(connectionName);
            model.addStoreConnection(connection);
        }
        MIRConnectionPackage result = connection.getConnectionPackage(packageName);
        if (result == null)
        {
            result = new MIRConnectionPackage();
            result.setName(packageName);
            connection.addConnectionPackage(result);
        }
        return result;
    }

    /** Gives a store model with no data store the default one. */
    public static void normilizeSystemType(MIRStoreModel model)
    {
        // Only a model whose system type is empty is changed; any existing data store is kept.
        if (model.getSystemType().isEmpty())
            MIRDataTypeLib.setDataStore(model, MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion(
                    MIRInformaticaPowerCenterImport.defaultDbType, 1, 0, 0), "INFORMATICA POWERCENTER"));
    }

    // ------------------------------------------------------------------ types

    /**
     * The type of a field: the database type's native type (with length and scale) as a derived
     * type of the model, on the base type of its MIR data type.
     */
    public static MIRType getType(MIRModel model, String databaseType, String dataType, int length, int scale, String defaultValue)
    {
        // Converters are cached per database type, including null after a failed construction.
        // containsKey keeps a failed type from being tried again. An unknown type uses the ODBC
        // version.
        MIRDataTypeConverter converter = converters.get(databaseType);
        if (converter == null && !converters.containsKey(databaseType))
        {
            MIRDataStoreVersion version = MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion(databaseType, 1, 0, 0),
                    "INFORMATICA POWERCENTER");
            if (version == null)
                version = MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion("ODBC", 1, 0, 0), "INFORMATICA POWERCENTER");
            try
            {
                converter = new MIRDataTypeConverter(version, "INFORMATICA POWERCENTER");
            }
            catch (MIRException e)
            {
                converter = null;
            }
            converters.put(databaseType, converter);
        }
        MIRDerivedType type;
        // Without a converter the field gets an "undefined" type that keeps the native data type,
        // length and scale.
        if (converter != null)
            type = converter.getImportType(dataType, length, scale, dataType);
        else
        {
            type = new MIRDerivedType();
            type.setName("undefined");
            type.setDataType("undefined");
            type.setLength(length);
            type.setScale(scale);
            type.setNativeDataType(dataType);
        }
        // Reuses a derived type with the same name, native type, initial value, and the requested
        // length and scale, so identical fields share one type. Note that the comparison uses the
        // requested length and scale, not those the converter returned. The scan is linear over
        // all types of the model.
        for (MIRType existing : model.getTypes())
        {
            if (existing instanceof MIRDerivedType && existing.getName().equals(type.getName()) && existing.getLength() == length
                    && existing.getScale() == scale && ((MIRDerivedType) existing).getNativeDataType().equals(type.getNativeDataType())
                    && ((MIRDerivedType) existing).getInitialValue().equals(defaultValue))
                return existing;
        }
        type.setInitialValue(defaultValue);
        // A new type gets its initial value and its base type from MIRTypeLib by its MIR data type
        // before being added, so reused types already carry both.
        type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, type.getDataType()));
        model.addType(type);
        return type;
    }

    /** The profile of the models the import makes. */
    public static int getModelProfileId(MIRModel model)
    {
        // The model is not consulted; every model gets the same profile.
        return ProfileIds.INFORMATICA_POWERCENTER__REPOSITORY;
    }

    // ------------------------------------------------------------------ transformations

    /** The feature of a classifier with the physical name (or name) given, case ignored. */
    public static MIRFeature findFeature(MIRClassifier classifier, String name)
    {
        if (classifier == null)
            return null;
        // A case-insensitive match on the physical name (the export NAME) is tried first. Only
        // then is the classifier asked for the feature by name.
        for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) classifier.getFeatures())
            if (feature.getPhysicalName().equalsIgnoreCase(name))
                return feature;
        return classifier.getFeature(name);
    }

    /** The transformation of a mapping instance, by instance name (its native id) and type. */
    public static MIRTransformation findTransformation(MIRTransformationTaskModel model, String instanceType, String instanceName)
    {
        // A match on both native id and native type returns at once. Otherwise the first
        // transformation, in sorted order, whose native id or name equals instanceName is
        // returned, or null.
        MIRTransformation byName = null;
        for (MIRTransformation transformation : (SortedSet<MIRTransformation>) (SortedSet) model.getTransformations())
        {
            if (transformation.getNativeId().equals(instanceName) && transformation.getNativeType().equals(instanceType))
                return transformation;
            if (byName == null && (transformation.getNativeId().equals(instanceName) || transformation.getName().equals(instanceName)))
                byName = transformation;
        }
        return byName;
    }

    /** The input port of a transformation (or input field of a transformation call) with the name. */
    public static MIRFeature findTransformationInputPort(MIRTransformation transformation, String name)
    {
        // Transformations of type 257 are searched through their input connection data sets and
        // return the first matching feature. For other transformations, features of type 84 are
        // passed over and the search goes on in the next data set.
        if (transformation.isInstanceOf((short) 257))
        {
            for (MIRConnectionDataSet dataSet : (SortedSet<MIRConnectionDataSet>) (SortedSet) ((MIRTransformationTaskCallTransformation) transformation)
                    .getInputConnectionDataSets())
            {
                MIRFeature feature = findFeature(dataSet, name);
                if (feature != null)
                    return feature;
            }
            return null;
        }
        for (MIRTransformationDataSet dataSet : (SortedSet<MIRTransformationDataSet>) (SortedSet) transformation.getInputTransformationDataSets())
        {
            MIRFeature feature = findFeature(dataSet, name);
            if (feature != null && !feature.isInstanceOf((short) 84))
                return feature;
        }
        return null;
    }

    /** The output port of a transformation (or output field of a transformation call) with the name. */
    public static MIRFeature findTransformationOutputPort(MIRTransformation transformation, String name)
    {
        // Mirrors findTransformationInputPort on the output side: type 257 uses output connection
        // data sets, and other transformations skip features of type 84.
        if (transformation.isInstanceOf((short) 257))
        {
            for (MIRConnectionDataSet dataSet : (SortedSet<MIRConnectionDataSet>) (SortedSet) ((MIRTransformationTaskCallTransformation) transformation)
                    .getOutputConnectionDataSets())
            {
                MIRFeature feature = findFeature(dataSet, name);
                if (feature != null)
                    return feature;
            }
            return null;
        }
        for (MIRTransformationDataSet dataSet : (SortedSet<MIRTransformationDataSet>) (SortedSet) transformation.getOutputTransformationDataSets())
        {
            MIRFeature feature = findFeature(dataSet, name);
            if (feature != null && !feature.isInstanceOf((short) 84))
                return feature;
        }
        return null;
    }

    // ------------------------------------------------------------------ models

    /** Saves the model of its content in the model's file and unloads it. */
    public static void saveAndDeleteModel(MIRModel model) throws MIRException
    {
        // The content is read before delete. After this call the model must not be used again.
        MIRContent content = model.getContent();
        MIRInformaticaPowerCenterImport.xmiManager.saveModel(content);
        model.delete();
    }
}
