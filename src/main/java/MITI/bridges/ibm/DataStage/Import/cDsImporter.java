/*
 * Reads a DataStage export into cObject trees of the header, the jobs and the table definitions,
 * then maps them to a directory structure model. process must run first: it fills imvHeader,
 * imvJobs, imvTableDefinitions and the variable values that the mapping reads. The mapping places
 * every table definition store and every job content in category folders. Only after all job
 * contents are known by upper-cased name does it build job task models and sequence activity
 * models, which refer to those contents. In mode 0 each model is saved through the mix manager and
 * then detached.
 */
package MITI.bridges.ibm.DataStage.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.JavaBridge;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRIbmDataStage.MBI_ASCL;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRGenericStep;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRWriterTransformation;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.XmlUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The DataStage import engine: reads an XML export (root DSExport: a Header, Job elements of
 * Record elements, TableDefinitions of Record elements; a Record has the attributes Identifier and
 * Type, Property elements by Name, and Collection elements by Name of SubRecord elements of
 * Property elements) and builds the directory structure of its objects in the folders of their
 * categories.
 * <p>
 * A DSX export is first turned into that XML by processDsxFile: BEGIN HEADER, BEGIN DSJOB, BEGIN
 * DSRECORD, BEGIN DSSUBRECORD and BEGIN DSTABLEDEFS blocks become Header, Job, Record, SubRecord and
 * TableDefinitions elements. Lines <code>Name "value"</code> are attributes of Header and Job and
 * properties of records (Identifier and OLEType are the attributes Identifier and Type of a
 * record); a value between two <code>=+=+=+=</code> lines spans lines. The line
 * <code>Columns "COutputColumn"</code> just before a group of subrecords names their collection.
 * <p>
 * The job definition (Record ROOT, Type JobDefn) gives the name, Description, Category, JobType
 * (2 a sequence, 0 a server job, else a parallel job) and the Parameters (Name, Default). A stage
 * (Type ending in Stage or Activity) names its pins in InputPins and OutputPins ("id|id"); a pin
 * is a link end whose Name is the link name, whose Partner ("stage|pin") is the other end and
 * whose Columns hold Name, SqlType, Precision, Scale, Nullable and, out of a transformer,
 * Derivation; a transformer output pin also has its Constraint. Stage properties are the
 * Properties collection (Name, Value): file and delimiter of a file, DataSource, TableName,
 * SelectStatement and InsertStatement of a database stage. A job activity of a sequence names the
 * job it runs in Jobname. A table definition (Type TableDefinition) has its Category and its
 * Columns; its name is the last part of its identifier.
 */
public class cDsImporter {

	/**
	 * The marker line that opens and closes a value spanning several DSX lines.
	 */
	private static final String MULTI_LINE = "=+=+=+=";

	private JavaBridge imvBridge;
	private MIRMixManager imvMixManager;
	private String imvFileName;
	private String imvFilePath;
	private String imvVariableValuesFile;
	private cObject.eImportScope imvScope;
	private String imvMiscellaneous;

	private cObject imvHeader = new cObject("Header", "Header");
	private List<cObject> imvJobs = new ArrayList<cObject>();
	private List<cObject> imvTableDefinitions = new ArrayList<cObject>();
	private Map<String, String> imvVariableValues = new HashMap<String, String>();
	/**
	 * Created at the first column with a known SQL type and reused for every later column; it
	 * always converts through the ODBC 3.0.0 table.
	 */
	private MIRDataTypeConverter imvTypeConverter = null;

	public cDsImporter(JavaBridge aBridge, MIRMixManager aMixManager, String aFileName, String aFilePath, String aVariableValuesFile,
			cObject.eImportScope aScope, String aMiscellaneous) {
		imvBridge = aBridge;
		imvMixManager = aMixManager;
		imvFileName = aFileName;
		imvFilePath = aFilePath;
		imvVariableValuesFile = aVariableValuesFile;
		imvScope = aScope;
		imvMiscellaneous = aMiscellaneous;
	}

	// ------------------------------------------------------------------ DSX

	/**
	 * Turns a DSX export into the XML form of an export (see the class comment).
	 */
	public static Element processDsxFile(File aFile) throws MIRException {
		if (!aFile.isFile()) {
			throw new MIRException(MBI_ASCL.ERR_FILE_NOT_FOUND.getMessage(aFile.getPath()));
		}
		String[] lines;
		try {
			// The file is read as UTF-8 and split on both LF and CRLF line ends.
			lines = new String(Files.readAllBytes(aFile.toPath()), StandardCharsets.UTF_8).split("\r?\n");
		} catch (IOException e) {
			throw new MIRException(MBI_ASCL.ERR_INVALID_DSX_FILE.getMessage(aFile.getPath(), e.toString()));
		}
		Document document;
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new MIRException(e);
		}
		Element root = document.createElement("DSExport");
		document.appendChild(root);

		List<Element> stack = new ArrayList<Element>();
		List<String> blocks = new ArrayList<String>();
		stack.add(root);
		// The first non-blank line must be BEGIN HEADER. After that the flag stays set and the
		// check is skipped.
		boolean header = false;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.isEmpty()) {
				continue;
			}
			// current is the innermost open block. stack holds its element and blocks holds its
			// block name; the two grow and shrink together so END lines can be matched.
			Element current = stack.get(stack.size() - 1);
			if (!header) {
				if (!line.equals("BEGIN HEADER")) {
					throw new MIRException(MBI_ASCL.ERR_INVALID_DSX_FILE.getMessage(aFile.getPath(), "line " + (i + 1) + " is not BEGIN HEADER"));
				}
				header = true;
			}
			if (line.startsWith("BEGIN ")) {
				String block = line.substring(6).trim();
				Element element;
				if (block.equals("DSSUBRECORD")) {
					// the subrecords go into the collection named by the line before them
					Element collection = null;
					Node last = current.getLastChild();
					// After the first subrecord of a group ends, the Collection it created is the
					// last child. Later subrecords of the same group therefore join it.
					if (last instanceof Element && ((Element) last).getTagName().equals("Collection")) {
						collection = (Element) last;
					} else if (last instanceof Element && ((Element) last).getTagName().equals("Property")) {
						collection = document.createElement("Collection");
						collection.setAttribute("Name", ((Element) last).getAttribute("Name"));
						collection.setAttribute("Type", stripC(last.getTextContent()));
						current.replaceChild(collection, last);
					} else {
						// Subrecords with no preceding name line go into a collection named
						// "SubRecords".
						collection = document.createElement("Collection");
						collection.setAttribute("Name", "SubRecords");
						current.appendChild(collection);
					}
					element = document.createElement("SubRecord");
					collection.appendChild(element);
				} else {
					// Block names without a mapping are used as the tag name as they are.
					element = document.createElement(getElementName(block));
					current.appendChild(element);
				}
				stack.add(element);
				blocks.add(block);
			} else if (line.startsWith("END ")) {
				String block = line.substring(4).trim();
				// END must close the innermost open block by the same name, so "END DSJOB" while a
				// DSRECORD is open is rejected.
				if (blocks.isEmpty() || !blocks.get(blocks.size() - 1).equals(block)) {
					throw new MIRException(MBI_ASCL.ERR_INVALID_DSX_FILE.getMessage(aFile.getPath(), "line " + (i + 1) + " ends a block that is not open"));
				}
				stack.remove(stack.size() - 1);
				blocks.remove(blocks.size() - 1);
			} else {
				// The name runs up to the first space. A line with no space gives the whole line
				// as the name and an empty value.
				int space = line.indexOf(' ');
				String name = space < 0 ? line : line.substring(0, space);
				String value = space < 0 ? "" : line.substring(space + 1).trim();
				if (value.equals(MULTI_LINE)) {
					StringBuilder text = new StringBuilder();
					// Inner lines are kept untrimmed and joined with "\n". The loop consumes the
					// closing marker line, and a missing closing marker reads to the end of the
					// file.
					for (i++; i < lines.length && !lines[i].trim().equals(MULTI_LINE); i++) {
						text.append(text.length() > 0 ? "\n" : "").append(lines[i]);
					}
					value = text.toString();
				} else if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
					// Only a value that both starts and ends with a quote is unquoted and
					// unescaped; any other value is kept as written.
					value = unescape(value.substring(1, value.length() - 1));
				}
				String tag = current.getTagName();
				if (tag.equals("Record") && (name.equals("Identifier") || name.equals("OLEType"))) {
					// OLEType "CJobDefn" is stored as the Type attribute "JobDefn".
					current.setAttribute(name.equals("OLEType") ? "Type" : name, name.equals("OLEType") ? stripC(value) : value);
				} else if (tag.equals("Record") || tag.equals("SubRecord")) {
					Element property = document.createElement("Property");
					property.setAttribute("Name", name);
					property.appendChild(document.createTextNode(value));
					current.appendChild(property);
				} else {
					// In Header, Job and other elements each line becomes an attribute, and a
					// repeated name overwrites the earlier value.
					current.setAttribute(name, value);
				}
			}
		}
		// At the end of the file only the root may still be open.
		if (!header || stack.size() > 1) {
			throw new MIRException(MBI_ASCL.ERR_INVALID_DSX_FILE.getMessage(aFile.getPath(), header ? "a block is not ended" : "no header"));
		}
		return root;
	}

	private static String getElementName(String aBlock) {
		if (aBlock.equals("HEADER")) {
			return "Header";
		} else if (aBlock.equals("DSJOB")) {
			return "Job";
		} else if (aBlock.equals("DSRECORD")) {
			return "Record";
		} else if (aBlock.equals("DSTABLEDEFS")) {
			return "TableDefinitions";
		}
		return aBlock;
	}

	/** "CJobDefn" gives "JobDefn". */
	private static String stripC(String aType) {
		// The second letter must be upper case, so "Column" keeps its C.
		return aType.length() > 1 && aType.charAt(0) == 'C' && Character.isUpperCase(aType.charAt(1)) ? aType.substring(1) : aType;
	}

	private static String unescape(String aValue) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < aValue.length(); i++) {
			char c = aValue.charAt(i);
			// Only backslash-backslash and backslash-quote are escapes. A backslash before any
			// other character is kept.
			if (c == '\\' && i + 1 < aValue.length() && (aValue.charAt(i + 1) == '\\' || aValue.charAt(i + 1) == '"')) {
				c = aValue.charAt(++i);
			}
			result.append(c);
		}
		return result.toString();
	}

	// ------------------------------------------------------------------ XML

	/**
	 * Reads the export, and the variable values file when one is given.
	 */
	public void process() throws MIRException {
		File file = new File(imvFilePath);
		Element root;
		// The extension test ignores case. Any name that does not end in .dsx is parsed as XML.
		if (imvFilePath.toUpperCase().endsWith(".DSX")) {
			root = processDsxFile(file);
		} else {
			if (!file.isFile()) {
				throw new MIRException(MBI_ASCL.ERR_FILE_NOT_FOUND.getMessage(imvFilePath));
			}
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// External entities and external DTD loading are switched off before the file is
				// parsed.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				factory.setXIncludeAware(false);
				root = factory.newDocumentBuilder().parse(file).getDocumentElement();
			} catch (SAXException e) {
				throw new MIRException(MBI_ASCL.ERR_INVALID_XML_FILE.getMessage(imvFilePath, e.getMessage()));
			} catch (IOException e) {
				throw new MIRException(MBI_ASCL.ERR_INVALID_XML_FILE.getMessage(imvFilePath, e.toString()));
			} catch (ParserConfigurationException e) {
				throw new MIRException(e);
			}
			if (!root.getTagName().equals("DSExport")) {
				throw new MIRException(MBI_ASCL.ERR_INVALID_XML_FILE.getMessage(imvFilePath, "the root element is " + root.getTagName()));
			}
		}
		// Root children other than Header, Job and TableDefinitions are ignored. Jobs keep the
		// order of the document.
		for (Element element : XmlUtil.getChildElements(root)) {
			if (element.getTagName().equals("Header")) {
				for (int i = 0; i < element.getAttributes().getLength(); i++) {
					Node attribute = element.getAttributes().item(i);
					imvHeader.setProperty(attribute.getNodeName(), attribute.getNodeValue());
				}
			} else if (element.getTagName().equals("Job")) {
				cObject job = new cObject(element.getAttribute("Identifier"), "Job");
				for (int i = 0; i < element.getAttributes().getLength(); i++) {
					Node attribute = element.getAttributes().item(i);
					job.setProperty(attribute.getNodeName(), attribute.getNodeValue());
				}
				for (Element record : XmlUtil.getChildElements(element, "Record")) {
					// The Record children of a job become its children; getPins and
					// getJobDefinition later find them there.
					job.addChild(readRecord(record));
				}
				imvJobs.add(job);
			} else if (element.getTagName().equals("TableDefinitions")) {
				for (Element record : XmlUtil.getChildElements(element, "Record")) {
					imvTableDefinitions.add(readRecord(record));
				}
			}
		}
		if (imvVariableValuesFile != null && !imvVariableValuesFile.isEmpty()) {
			readVariableValues();
		}
	}

	private static void readProperties(Element aElement, cObject aObject) {
		for (Element property : XmlUtil.getChildElements(aElement, "Property")) {
			aObject.setProperty(property.getAttribute("Name"), property.getTextContent());
		}
	}

	private static cObject readRecord(Element aRecord) {
		cObject record = new cObject(aRecord.getAttribute("Identifier"), stripC(aRecord.getAttribute("Type")));
		readProperties(aRecord, record);
		for (Element collection : XmlUtil.getChildElements(aRecord, "Collection")) {
			for (Element subRecord : XmlUtil.getChildElements(collection, "SubRecord")) {
				// Subrecords get an empty identifier and the collection's Type, which is "" when
				// the XML Collection has no Type attribute.
				cObject object = new cObject("", collection.getAttribute("Type"));
				readProperties(subRecord, object);
				record.addToCollection(collection.getAttribute("Name"), object);
			}
		}
		return record;
	}

	/**
	 * Lines NAME=VALUE (for every job) or JOB.NAME=VALUE; blank lines and lines starting with #
	 * or ; are left out.
	 */
	private void readVariableValues() throws MIRException {
		List<String> lines;
		try {
			lines = Files.readAllLines(new File(imvVariableValuesFile).toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new MIRException(MBI_ASCL.ERR_CANNOT_READ_VARIABLE_VALUES_FILE.getMessage(imvVariableValuesFile));
		}
		for (String line : lines) {
			line = line.trim();
			int equal = line.indexOf('=');
			// equal <= 0 drops lines without '=' and lines starting with '='. The first '=' splits
			// the line, so "A=b=c" gives key A and value "b=c". A later line overwrites an earlier
			// one with the same key.
			if (line.isEmpty() || line.startsWith("#") || line.startsWith(";") || equal <= 0) {
				continue;
			}
			imvVariableValues.put(line.substring(0, equal).trim(), line.substring(equal + 1).trim());
		}
	}

	// ------------------------------------------------------------------ helpers

	/**
	 * The number of the text, 0 when it is none.
	 */
	public static int parseInt(String aText) {
		try {
			// Surrounding blanks are ignored: " 12 " gives 12, while "12.5" gives 0.
			return Integer.parseInt(aText.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The MIR system type of the data store a stage type reads or writes ("" for a stage that
	 * reads and writes none); the expression language type of its SQL goes to aDatabaseType.
	 */
	public static String mapSystemType(String aStageType, AtomicInteger aDatabaseType) {
		String type = aStageType == null ? "" : aStageType.toUpperCase();
		String systemType = "";
		// The tests run in order on substrings of the upper-cased type, and the first hit wins. A
		// type containing both ORACLE and ODBC therefore maps to ORACLE.
		if (type.contains("SEQUENTIALFILE") || type.contains("SEQFILE") || type.contains("FILESET") || type.contains("HASHEDFILE")
				|| type.contains("COMPLEXFLATFILE")) {
			systemType = "FILE";
		} else if (type.contains("ORACLE") || type.contains("ORAOCI")) {
			systemType = "ORACLE";
		} else if (type.contains("DB2")) {
			systemType = "DB2/UDB";
		} else if (type.contains("TERADATA")) {
			systemType = "TERADATA";
		} else if (type.contains("NETEZZA")) {
			systemType = "NETEZZA";
		} else if (type.contains("SQLSERVER") || type.contains("MSOLEDB")) {
			systemType = "MICROSOFT SQL SERVER";
		} else if (type.contains("SYBASE")) {
			systemType = "SYBASE AS ENTERPRISE";
		} else if (type.contains("ODBC")) {
			systemType = "ODBC";
		}
		// Files and unrecognized stages get database type 0; every other stage gets the expression
		// analyzer's type for its system type.
		aDatabaseType.set(systemType.isEmpty() || systemType.equals("FILE") ? 0 : MIRExpressionAnalyzer.getExpressionDatabaseType(systemType));
		return systemType;
	}

	/** The ODBC type names of the DataStage SQL type codes. */
	private static final Map<String, String> SQL_TYPES = new HashMap<String, String>();
	static {
		String[][] types = { { "1", "CHAR" }, { "12", "VARCHAR" }, { "-1", "LONGVARCHAR" }, { "4", "INTEGER" }, { "5", "SMALLINT" },
				{ "-6", "TINYINT" }, { "-5", "BIGINT" }, { "3", "DECIMAL" }, { "2", "NUMERIC" }, { "6", "FLOAT" }, { "7", "REAL" },
				{ "8", "DOUBLE" }, { "9", "DATE" }, { "10", "TIME" }, { "11", "TIMESTAMP" }, { "-2", "BINARY" }, { "-3", "VARBINARY" },
				{ "-4", "LONGVARBINARY" }, { "-7", "BIT" }, { "-8", "WCHAR" }, { "-9", "WVARCHAR" }, { "-10", "WLONGVARCHAR" } };
		for (String[] type : types) {
			SQL_TYPES.put(type[0], type[1]);
		}
	}

	/**
	 * Names, types and nullability of the columns of a pin or table definition.
	 */
	private void setColumn(MIRModel aModel, MIRStructuralFeature aFeature, cObject aColumn) throws MIRException {
		aFeature.setName(aColumn.getProperty("Name"));
		aFeature.setDescription(aColumn.getProperty("Description"));
		// Only the exact text "1" marks the column optional.
		aFeature.setOptional(aColumn.getProperty("Nullable").equals("1"));
		// A SqlType code missing from SQL_TYPES gives the column no type. It keeps only its name,
		// description and nullability.
		String nativeType = SQL_TYPES.get(aColumn.getProperty("SqlType").trim());
		if (nativeType != null) {
			if (imvTypeConverter == null) {
				imvTypeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("ODBC", 3, 0, 0));
			}
			// Precision becomes the length, and a non-numeric precision or scale becomes 0. The
			// ODBC name is passed as nativeName, so it becomes the native data type.
			MIRDerivedType type = imvTypeConverter.getImportType(nativeType, parseInt(aColumn.getProperty("Precision")), parseInt(aColumn.getProperty("Scale")), nativeType);
			// Each column gets its own derived type, added to the model and derived from the
			// model's base type for its MIR data type.
			type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(aModel, type.getDataType()));
			aModel.addType(type);
			aFeature.addType(type);
		}
	}

	private static MIRFolder getFolder(MIRDirectoryStructureModel aDirectory, String aCategory) {
		MIRFolder folder = null;
		// The category is split on either kind of slash: "\Jobs\Load" gives the folder Jobs, then
		// Load inside it. Empty parts from leading or doubled separators are skipped.
		for (String name : aCategory.split("[\\\\/]")) {
			if (name.isEmpty()) {
				continue;
			}
			MIRFolderContent child = folder == null ? aDirectory.getFolderContent(name) : folder.getFolderContent(name);
			// Content of the same name that is not a folder is not reused; a new folder is added
			// beside it.
			if (!(child instanceof MIRFolder)) {
				child = new MIRFolder();
				child.setName(name);
				if (folder == null) {
					aDirectory.addFolderContent(child);
				} else {
					folder.addFolderContent(child);
				}
			}
			folder = (MIRFolder) child;
		}
		// The result is null when the category has no non-empty part; addContent then places the
		// content at the top level.
		return folder;
	}

	private static void addContent(MIRDirectoryStructureModel aDirectory, String aCategory, MIRFolderContent aContent) {
		MIRFolder folder = getFolder(aDirectory, aCategory);
		if (folder == null) {
			aDirectory.addFolderContentUniqueName(aContent);
		} else {
			folder.addFolderContentUniqueName(aContent);
		}
	}

	private static cObject getJobDefinition(cObject aJob) {
		for (cObject record : aJob.getChildren()) {
			if (record.getType().equals("JobDefn")) {
				return record;
			}
		}
		// Without a JobDefn record, an empty ROOT JobDefn is returned. The name then falls back to
		// the job identifier and the job type to parallel.
		return new cObject("ROOT", "JobDefn");
	}

	private static String getJobName(cObject aJob) {
		String name = getJobDefinition(aJob).getProperty("Name");
		return name.isEmpty() ? aJob.getIdentifier() : name;
	}

	private static boolean isSequence(cObject aJob) {
		return getJobDefinition(aJob).getProperty("JobType").trim().equals("2");
	}

	private static List<cObject> getPins(cObject aJob, cObject aStage, String aPins) {
		List<cObject> pins = new ArrayList<cObject>();
		// Pin ids are separated by "|". Empty ids and ids with no matching child record are
		// dropped.
		for (String id : aStage.getProperty(aPins).split("\\|")) {
			cObject pin = id.isEmpty() ? null : aJob.getChild(id);
			if (pin != null) {
				pins.add(pin);
			}
		}
		return pins;
	}

	/** The stages (and activities) of a job, in the order of the export. */
	private static List<cObject> getStages(cObject aJob) {
		List<cObject> stages = new ArrayList<cObject>();
		for (cObject record : aJob.getChildren()) {
			if (record.getType().endsWith("Stage") || record.getType().endsWith("Activity")) {
				stages.add(record);
			}
		}
		return stages;
	}

	private static String getStageType(cObject aStage) {
		String type = aStage.getProperty("StageType");
		// A StageType property takes precedence over the record type.
		return type.isEmpty() ? aStage.getType() : type;
	}

	// ------------------------------------------------------------------ model

	/**
	 * The directory structure of the objects the scope takes, in the folders of their categories.
	 * aMode 0 builds the contents with their models, saved through the mix manager and detached;
	 * aMode 1 builds the contents alone (a browse).
	 */
	public MIRDirectoryStructureModel mapToMirDirectoryStructureModel(int aMode) throws MIRException {
		MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
		String project = imvHeader.getProperty("ToolInstanceID");
		directory.setName(project.isEmpty() ? imvFileName : project);
		directory.setNativeType("DataStage Project");
		directory.addMetadataOrigin(imvBridge.generateMetadataOrigin());
		directory.setModificationTime(MIRDate.getCurrentDate());
		boolean models = aMode == 0;

		// Table definitions are mapped for every scope except sequences only.
		if (imvScope != cObject.eImportScope.eisSequence) {
			// Stores are keyed by the category text, so table definitions of one category share a
			// single store content and model.
			Map<String, MIRStoreModel> stores = new LinkedHashMap<String, MIRStoreModel>();
			for (cObject table : imvTableDefinitions) {
				mapTableDefinition(directory, table, stores, models);
			}
		}

		// Jobs are mapped for every scope except tables only.
		if (imvScope != cObject.eImportScope.eisTables) {
			Map<String, MIRDiDesignContent> contents = new HashMap<String, MIRDiDesignContent>();
			for (cObject job : imvJobs) {
				boolean sequence = isSequence(job);
				cObject definition = getJobDefinition(job);
				MIRDiDesignContent content = sequence ? new MIRDiDesignActivityContent() : new MIRDiDesignTaskContent();
				content.setName(getJobName(job));
				content.setDescription(definition.getProperty("Description"));
				content.setNativeType(getJobType(definition));
				addContent(directory, definition.getProperty("Category"), content);
				// The key is the upper-cased name, so a sequence's Jobname finds its job whatever
				// the case. If two names differ only in case, the later content takes the key.
				contents.put(getJobName(job).toUpperCase(), content);
			}
			// This second pass runs after every content exists, so a sequence can embed a job that
			// the export lists after it.
			for (cObject job : imvJobs) {
				MIRDiDesignContent content = contents.get(getJobName(job).toUpperCase());
				MBI_ASCL.STS_IMPORTING_JOB.log(content.getNativeType(), content.getName());
				// Sequences are mapped in both modes, so their embeddings link contents even in a
				// browse. Other jobs are mapped only when models are built.
				if (isSequence(job)) {
					mapSequence(job, (MIRDiDesignActivityContent) content, contents, models);
				} else if (models) {
					mapJob(job, (MIRDiDesignTaskContent) content);
				}
			}
		}

		if (models) {
			// Saving waits until every model has been built.
			saveModels(directory);
		}
		return directory;
	}

	private static String getJobType(cObject aDefinition) {
		String type = aDefinition.getProperty("JobType").trim();
		// Example: JobType "2" gives Sequence Job, "0" gives Server Job, and anything else,
		// including "", gives Parallel Job.
		return type.equals("2") ? "Sequence Job" : type.equals("0") ? "Server Job" : "Parallel Job";
	}

	private void saveModels(MIRFolderContent aContent) throws MIRException {
		if (aContent instanceof MIRContent) {
			MIRContent content = (MIRContent) aContent;
			if (content.getModel() != null) {
				imvMixManager.saveModel(content);
				// Once saved, the model is removed, so the returned directory holds only contents.
				content.removeModel();
			}
		}
		// Recursion runs over a copy of the folder's contents.
		List<MIRFolderContent> children = new ArrayList<MIRFolderContent>();
		if (aContent instanceof MIRFolder) {
			children.addAll(((MIRFolder) aContent).getFolderContents());
		}
		for (MIRFolderContent child : children) {
			saveModels(child);
		}
	}

	private void saveModels(MIRDirectoryStructureModel aDirectory) throws MIRException {
		for (MIRFolderContent content : new ArrayList<MIRFolderContent>(aDirectory.getFolderContents())) {
			saveModels(content);
		}
	}

	private void addMetadataOrigin(MIRModel aModel) {
		aModel.addMetadataOrigin(imvBridge.generateMetadataOrigin());
	}

	/**
	 * A table definition goes into the store of its category (one store content named after the
	 * last part of the category, the data source), in the schema of its owner ("owner.table";
	 * none gives the schema named "").
	 */
	private void mapTableDefinition(MIRDirectoryStructureModel aDirectory, cObject aTable, Map<String, MIRStoreModel> aStores, boolean aModels) throws MIRException {
		// The identifier is split on backslashes: "Saved\Src\dbo.CUSTOMER" gives Saved, Src and
		// dbo.CUSTOMER.
		String[] parts = aTable.getIdentifier().split("\\\\");
		String category = aTable.getProperty("Category");
		if (category.isEmpty()) {
			// With no Category, the category is "Table Definitions" followed by all but the last
			// identifier part. In the example above this gives "Table Definitions\Saved\Src", and
			// the store content is named Src.
			category = "Table Definitions";
			for (int i = 0; i < parts.length - 1; i++) {
				category += "\\" + parts[i];
			}
		}
		String[] categoryParts = category.split("\\\\");
		MIRStoreModel store = aStores.get(category);
		if (store == null) {
			MIRStoreContent content = new MIRStoreContent();
			content.setName(categoryParts[categoryParts.length - 1]);
			content.setNativeType("Table Definitions");
			addContent(aDirectory, category, content);
			store = new MIRStoreModel();
			store.setName(content.getName());
			// These stores use the ODBC system type, the same data store whose table setColumn
			// converts through.
			store.setSystemType("ODBC");
			addMetadataOrigin(store);
			if (aModels) {
				content.addModel(store);
			}
			aStores.put(category, store);
		}
		// A browse stops at the store content and adds no schemas or tables.
		if (!aModels) {
			return;
		}
		String name = parts[parts.length - 1];
		int dot = name.lastIndexOf('.');
		// The last dot splits owner from table: "a.b.T" gives owner "a.b" and table T. No dot, or
		// a dot only at the start, gives owner "".
		String owner = dot > 0 ? name.substring(0, dot) : "";
		MIRDatabaseSchema schema = (MIRDatabaseSchema) store.getDataPackage(owner);
		if (schema == null) {
			schema = new MIRDatabaseSchema();
			schema.setName(owner);
			store.addDataPackage(schema);
		}
		MIRClass table = new MIRClass();
		table.setName(name.substring(dot + 1));
		table.setNativeId(aTable.getIdentifier());
		table.setDescription(aTable.getProperty("Description"));
		schema.addNamespaceElement(table);
		for (cObject column : aTable.getCollection("Columns")) {
			MIRAttribute attribute = new MIRAttribute();
			setColumn(store, attribute, column);
			table.addFeature(attribute);
			// The position is set after adding, so the first column gets 1.
			attribute.setPosition((short) table.getFeatureCount());
		}
	}

	/**
	 * A parallel or server job: a transformation task model with one transformation per stage,
	 * one data set per link end, and the links as classifier maps between them.
	 */
	private void mapJob(cObject aJob, MIRDiDesignTaskContent aContent) throws MIRException {
		cObject definition = getJobDefinition(aJob);
		String jobName = aContent.getName();
		MIRTransformationTaskModel model = new MIRTransformationTaskModel();
		model.setName(jobName);
		model.setDescription(definition.getProperty("Description"));
		model.setNativeType(aContent.getNativeType());
		addMetadataOrigin(model);
		aContent.addModel(model);

		for (cObject parameter : definition.getCollection("Parameters")) {
			String name = parameter.getProperty("Name");
			String value = parameter.getProperty("Default");
			// Values are chosen in this order: JOB.NAME, then NAME, then the parameter's Default.
			// For job LOAD with the lines "LOAD.DIR=x" and "DIR=y", the value is x.
			if (imvVariableValues.containsKey(jobName + "." + name)) {
				value = imvVariableValues.get(jobName + "." + name);
			} else if (imvVariableValues.containsKey(name)) {
				value = imvVariableValues.get(name);
			}
			MIRParameterDefinition definitionParameter = new MIRParameterDefinition();
			definitionParameter.setName(name);
			definitionParameter.setValue(value);
			definitionParameter.setDescription(parameter.getProperty("Prompt"));
			model.addParameterDefinitionUniqueName(definitionParameter);
		}

		// Maps each pin identifier to its data set. It is filled for every stage before any link
		// is drawn, because a link's partner may belong to a later stage.
		Map<String, MIRTransformationDataSet> pinSets = new HashMap<String, MIRTransformationDataSet>();
		for (cObject stage : getStages(aJob)) {
			mapStage(aJob, stage, model, pinSets);
		}

		// the links: from the set of each output pin to the set of its partner input pin
		for (cObject stage : getStages(aJob)) {
			for (cObject pin : getPins(aJob, stage, "OutputPins")) {
				// Partner reads "stage|pin", and its second field is the partner pin id. A Partner
				// without '|' gives no link.
				String[] partner = pin.getProperty("Partner").split("\\|");
				MIRTransformationDataSet source = pinSets.get(pin.getIdentifier());
				MIRTransformationDataSet destination = partner.length > 1 ? pinSets.get(partner[1]) : null;
				if (source == null || destination == null) {
					continue;
				}
				MIRClassifierMap map = new MIRClassifierMap();
				map.setName(pin.getProperty("Name"));
				map.addSourceClassifier(source);
				map.addDestinationClassifier(destination);
				model.addClassifierMap(map);
				// Destination columns are mapped to source columns of the same name; a column with
				// no match gets no feature map.
				for (MIRFeature feature : destination.getFeatures()) {
					MIRFeature sourceFeature = source.getFeature(feature.getName());
					if (sourceFeature != null) {
						MIRFeatureMap featureMap = new MIRFeatureMap();
						featureMap.addSourceFeature(sourceFeature);
						featureMap.addDestinationFeature(feature);
						map.addFeatureMap(featureMap);
					}
				}
			}
		}
	}

	private MIRTransformationDataSet createDataSet(MIRModel aModel, cObject aPin) throws MIRException {
		MIRTransformationDataSet set = new MIRTransformationDataSet();
		set.setName(aPin.getProperty("Name"));
		set.setNativeId(aPin.getIdentifier());
		for (cObject column : aPin.getCollection("Columns")) {
			MIRTransformationDataAttribute attribute = new MIRTransformationDataAttribute();
			setColumn(aModel, attribute, column);
			// The position is set after adding, so the first column gets 1.
			set.addFeatureUniqueName(attribute);
			attribute.setPosition((short) set.getFeatureCount());
		}
		return set;
	}

	private static String getColumnList(MIRClassifier aSet) {
		StringBuilder columns = new StringBuilder();
		for (MIRFeature feature : aSet.getFeatureByPosition()) {
			columns.append(columns.length() > 0 ? ", " : "").append(feature.getName());
		}
		return columns.toString();
	}

	/**
	 * A stage that only writes is a writer and one that only reads a reader of its data store
	 * (a file, or the table of its data source); any other stage is a generic transformation,
	 * whose output columns take their derivation (a transformer) or the input columns of the same
	 * name.
	 */
	private void mapStage(cObject aJob, cObject aStage, MIRTransformationTaskModel aModel, Map<String, MIRTransformationDataSet> aPinSets) throws MIRException {
		List<cObject> inputs = getPins(aJob, aStage, "InputPins");
		List<cObject> outputs = getPins(aJob, aStage, "OutputPins");
		String stageType = getStageType(aStage);
		String systemType = mapSystemType(stageType, new AtomicInteger());
		boolean file = systemType.equals("FILE");

		MIRTransformation transformation;
		// A stage becomes a reader or writer only when its type maps to a data store and it lacks
		// inputs or outputs. A database stage with both becomes a generic transformation.
		if (!systemType.isEmpty() && (inputs.isEmpty() || outputs.isEmpty())) {
			// The connection comes from the file or DataSource property. When that is empty it
			// falls back to FileName for a file, or to the stage Name.
			String connection = file ? aStage.getCollectionValue("Properties", "file") : aStage.getCollectionValue("Properties", "DataSource");
			if (connection.isEmpty()) {
				connection = file ? aStage.getProperty("FileName") : aStage.getProperty("Name");
			}
			String table = aStage.getCollectionValue("Properties", "TableName");
			// A stage with no inputs becomes a reader over its output pins; otherwise it becomes a
			// writer over its input pins.
			MIRConnectedTransformation connected = inputs.isEmpty() ? new MIRReaderTransformation() : new MIRWriterTransformation();
			transformation = connected;
			connected.setConnectionName(connection);
			if (file) {
				MIRDelimitedFileDescriptor descriptor = new MIRDelimitedFileDescriptor();
				String delimiter = aStage.getCollectionValue("Properties", "delimiter");
				// The delimiter defaults to ",". firstLineColumnNames "true", in any case, skips
				// one row.
				descriptor.setDelimiter(delimiter.isEmpty() ? "," : delimiter);
				if (aStage.getCollectionValue("Properties", "firstLineColumnNames").equalsIgnoreCase("true")) {
					descriptor.setFirstRowsToSkip(1);
				}
				connected.addFlatFileDescriptor(descriptor);
			}
			for (cObject pin : inputs.isEmpty() ? outputs : inputs) {
				MIRTransformationDataSet set = createDataSet(aModel, pin);
				aPinSets.put(pin.getIdentifier(), set);
				MIRClassifierMap map = new MIRClassifierMap();
				map.setName(set.getName());
				String statement;
				if (inputs.isEmpty()) {
					((MIRReaderTransformation) connected).addOutputTransformationDataSet(set);
					map.addDestinationClassifier(set);
					statement = aStage.getCollectionValue("Properties", "SelectStatement");
					if (statement.isEmpty() && !file) {
						// The generated query lists the set's columns by position: columns ID and
						// NAME of table T give "SELECT ID, NAME FROM T".
						statement = "SELECT " + getColumnList(set) + " FROM " + table;
					}
				} else {
					((MIRWriterTransformation) connected).addInputTransformationDataSet(set);
					map.addSourceClassifier(set);
					statement = aStage.getCollectionValue("Properties", "InsertStatement");
					if (statement.isEmpty() && !file) {
						// the values are the input columns, as ORCHESTRATE.column
						StringBuilder values = new StringBuilder();
						for (MIRFeature feature : set.getFeatureByPosition()) {
							// Example: columns ID and NAME of table T give "INSERT INTO T (ID,
							// NAME) VALUES (ORCHESTRATE.ID, ORCHESTRATE.NAME)".
							values.append(values.length() > 0 ? ", " : "").append("ORCHESTRATE.").append(feature.getName());
						}
						statement = "INSERT INTO " + table + " (" + getColumnList(set) + ") VALUES (" + values + ")";
					}
				}
				if (!statement.isEmpty()) {
					// The query is marked user-defined only when it came from the stage's
					// properties, not from the generated text.
					connected.setUserDefinedQuery(!aStage.getCollectionValue("Properties", inputs.isEmpty() ? "SelectStatement" : "InsertStatement").isEmpty());
				} else {
					// a file is named by the last part of its path
					statement = connection.substring(Math.max(connection.lastIndexOf('/'), connection.lastIndexOf('\\')) + 1);
				}
				map.setOperation(statement);
				connected.addClassifierMap(map);
			}
		} else {
			MIRGenericTransformation generic = new MIRGenericTransformation();
			transformation = generic;
			List<MIRTransformationDataSet> inputSets = new ArrayList<MIRTransformationDataSet>();
			for (cObject pin : inputs) {
				MIRTransformationDataSet set = createDataSet(aModel, pin);
				aPinSets.put(pin.getIdentifier(), set);
				generic.addInputTransformationDataSet(set);
				inputSets.add(set);
			}
			for (cObject pin : outputs) {
				MIRTransformationDataSet set = createDataSet(aModel, pin);
				aPinSets.put(pin.getIdentifier(), set);
				generic.addOutputTransformationDataSet(set);
				MIRClassifierMap map = new MIRClassifierMap();
				map.setName(set.getName());
				map.addDestinationClassifier(set);
				// Every input set is a source of every output map.
				for (MIRTransformationDataSet input : inputSets) {
					map.addSourceClassifier(input);
				}
				generic.addClassifierMap(map);
				for (cObject column : pin.getCollection("Columns")) {
					MIRFeature feature = set.getFeature(column.getProperty("Name"));
					MIRFeatureMap featureMap = new MIRFeatureMap();
					featureMap.addDestinationFeature(feature);
					String derivation = column.getProperty("Derivation").trim();
					if (!derivation.isEmpty()) {
						// A derivation becomes the operation and adds no source features. Without
						// one, the same-named column of each input becomes a source.
						featureMap.setOperation(derivation);
					} else {
						for (MIRTransformationDataSet input : inputSets) {
							MIRFeature source = input.getFeature(feature.getName());
							if (source != null) {
								featureMap.addSourceFeature(source);
							}
						}
					}
					map.addFeatureMap(featureMap);
				}
				String constraint = pin.getProperty("Constraint").trim();
				if (!constraint.isEmpty()) {
					MIRCondition condition = new MIRCondition();
					condition.setName("Constraint");
					condition.setNativeType("Constraint");
					// The constraint is added after the columns as a condition feature, and its
					// expression becomes the operation of that feature's map.
					set.addFeatureUniqueName(condition);
					condition.setPosition((short) set.getFeatureCount());
					MIRFeatureMap featureMap = new MIRFeatureMap();
					featureMap.addDestinationFeature(condition);
					featureMap.setOperation(constraint);
					map.addFeatureMap(featureMap);
				}
			}
		}
		// Name, native type, id and description are set the same way for readers, writers and
		// generic transformations.
		transformation.setName(aStage.getProperty("Name"));
		transformation.setNativeType(stageType);
		transformation.setNativeId(aStage.getIdentifier());
		transformation.setDescription(aStage.getProperty("Description"));
		aModel.addTransformationUniqueName(transformation);
	}

	/**
	 * A sequence: an activity model with one step per activity, step references along its links,
	 * and an "executes" embedding of the design content of each job a job activity runs.
	 */
	private void mapSequence(cObject aJob, MIRDiDesignActivityContent aContent, Map<String, MIRDiDesignContent> aContents, boolean aModels) throws MIRException {
		MIRActivityModel model = new MIRActivityModel();
		model.setName(aContent.getName());
		model.setDescription(aContent.getDescription());
		model.setNativeType(aContent.getNativeType());
		addMetadataOrigin(model);

		Map<String, MIRActivityStep> steps = new HashMap<String, MIRActivityStep>();
		for (cObject stage : getStages(aJob)) {
			String stageType = getStageType(stage);
			MIRActivityStep step;
			// Only JSJobActivity stages run jobs; every other activity becomes a generic step.
			if (stageType.equals("JSJobActivity")) {
				step = new MIREmbeddedCallStep();
				String jobName = stage.getProperty("Jobname");
				MIRDiDesignContent job = aContents.get(jobName.toUpperCase());
				if (job == null) {
					// A Jobname not found among the contents logs a warning, and the step gets no
					// embedding.
					MBI_ASCL.WRN_JOB_NOT_FOUND.log(stage.getProperty("Name"), jobName);
				} else {
					MIRDiEmbedding embedding = new MIRDiEmbedding();
					embedding.setName(stage.getProperty("Name"));
					embedding.setNativeType("executes");
					embedding.addSupplierDiDesignContent(job);
					// The embedding links the sequence content, as client, to the job content it
					// runs, as supplier.
					embedding.addClientDiDesignContent(aContent);
				}
			} else {
				step = new MIRGenericStep();
			}
			step.setName(stage.getProperty("Name"));
			step.setNativeType(stageType);
			step.setNativeId(stage.getIdentifier());
			model.addActivityStep(step);
			steps.put(stage.getIdentifier(), step);
		}
		for (cObject stage : getStages(aJob)) {
			for (cObject pin : getPins(aJob, stage, "OutputPins")) {
				String[] partner = pin.getProperty("Partner").split("\\|");
				// In a sequence, the first field of Partner, the stage id, names the successor
				// step. Links to unknown stages are skipped.
				MIRActivityStep successor = steps.get(partner[0]);
				if (successor != null) {
					MIRStepReference reference = new MIRStepReference();
					reference.setName(pin.getProperty("Name"));
					reference.addPredecessorActivityStep(steps.get(stage.getIdentifier()));
					successor.addSuccessorOfStepReference(reference);
				}
			}
		}
		if (aModels) {
			aContent.addModel(model);
		} else {
			// In a browse the model is deleted after it is built. The embeddings made above stay
			// and still link the contents.
			model.delete();
		}
	}
}
