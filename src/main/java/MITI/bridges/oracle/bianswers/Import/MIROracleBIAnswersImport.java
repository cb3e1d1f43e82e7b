/*
 * Builds a report model from one report file in a fixed order. readReport parses and checks the
 * XML. run then creates the model, a Report design package and one data set whose attributes
 * mirror the report columns. It attaches lineage with one of two parsers, and finally records the
 * source features of each feature map. The parsers call back into the public create methods, which
 * find or create presentation objects on demand. Those methods share the model and storeConnection
 * fields, so they only work once run has set the model.
 */
package MITI.bridges.oracle.bianswers.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIROracleBIAnswers.MBI_OBIA;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Oracle BI Answers import: reads the XML of a report (root saw:report) into a report model. The
 * criteria name the subject area (attribute subjectArea) and the columns (saw:column, each with
 * its formula in saw:columnFormula/sawx:expr and an optional heading in
 * saw:columnHeading/saw:caption/saw:text); the filter holds the formulas of its conditions
 * (sawx:expr of type sawx:sqlExpression). The report's logical SQL, when the file has it in a
 * logicalSQL element, gives the lineage of the columns: its output columns s_1, s_2, ... are the
 * report columns in order (s_0 is the constant the server adds). Otherwise the lineage comes from
 * the column formulas and the filter. Names resolve to the presentation columns, levels and
 * variables of the subject areas, kept in the connection packages of the model.
 */
public class MIROracleBIAnswersImport extends JavaBridge implements ModelImport, ModelTest {

	/**
	 * Native types given to the objects created here. VARIABLES is both the name and the native
	 * type of the connection package that holds variables.
	 */
	private static final String NATIVE_TYPE_REPORT = "Report";
	private static final String NATIVE_TYPE_SUBJECT_AREA = "Subject Area";
	private static final String NATIVE_TYPE_PRESENTATION_TABLE = "Presentation Table";
	private static final String NATIVE_TYPE_PRESENTATION_COLUMN = "Presentation Column";
	private static final String VARIABLES = "Variables";

	/**
	 * run writes its importing status message to this logger.
	 */
	public MIRLogger log = MIRLogger.getLogger();

	/**
	 * Set by run before any lineage parsing; every create method adds its objects to it.
	 */
	private MIRStoreModel model;
	/**
	 * Created on the first createConnectionPackage call, then reused for every connection package.
	 */
	private MIRStoreConnection storeConnection;

	/** One column of the report criteria. */
	private static class Column {
		/**
		 * id is the columnID attribute. formula and heading are empty strings, never null, when
		 * their elements are absent.
		 */
		String id;
		String formula;
		String heading;
	}

	// ------------------------------------------------------------------ reading

	private static String localName(Node node) {
		// Drops any prefix up to the first colon, so saw:column gives column. With no colon,
		// indexOf is -1 and the whole name is kept. The factory is not namespace aware, so node
		// names keep their prefixes.
		String name = node.getNodeName();
		return name.substring(name.indexOf(':') + 1);
	}

	private static List<Element> descendants(Element element, String localName) {
		List<Element> result = new ArrayList<Element>();
		// getElementsByTagName("*") lists every element below this one in document order,
		// excluding the element itself. Matching is on the local name alone, whatever the prefix.
		NodeList nodes = element.getElementsByTagName("*");
		for (int i = 0; i < nodes.getLength(); i++) {
			if (localName(nodes.item(i)).equals(localName)) {
				result.add((Element) nodes.item(i));
			}
		}
		return result;
	}

	private static Element descendant(Element element, String localName) {
		List<Element> found = descendants(element, localName);
		// The first match in document order, or null.
		return found.isEmpty() ? null : found.get(0);
	}

	private static Element readReport(File file) throws MIRException {
		// A missing path or a directory fails before the parser is used.
		if (!file.isFile()) {
			throw new MIRException(MBI_OBIA.ERR_FILE_NOT_FOUND.getMessage(file.getPath()));
		}
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// External general and parameter entities and the external DTD are not loaded, and
			// entity references are not expanded. A parser that rejects one of these features
			// throws ParserConfigurationException, which is wrapped below.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			root = factory.newDocumentBuilder().parse(file).getDocumentElement();
		} catch (SAXException e) {
			throw new MIRException(MBI_OBIA.ERR_INVALID_REPORT_FILE.getMessage(file.getPath(), e.getMessage()));
		} catch (IOException e) {
			throw new MIRException(MBI_OBIA.ERR_INVALID_REPORT_FILE.getMessage(file.getPath(), e.toString()));
		} catch (ParserConfigurationException e) {
			throw new MIRException(e);
		}
		// A root other than report, or one with no criteria element anywhere below it, is refused.
		// run relies on this when it reads criteria without a null check.
		if (!localName(root).equals("report") || descendant(root, "criteria") == null) {
			throw new MIRException(MBI_OBIA.ERR_INVALID_REPORT_FILE.getMessage(file.getPath(), "no report criteria"));
		}
		return root;
	}

	// ------------------------------------------------------------------ bridge

	public boolean test(BridgeOptions options) throws MIRException {
		// Only parses and checks the file; no model is built.
		readReport(new File(options.getValue(MBI_OBIA.BP_FILE, true)));
		return true;
	}

	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		File file = new File(options.getValue(MBI_OBIA.BP_FILE, true));
		Element report = readReport(file);
		String reportName = options.getValue(MBI_OBIA.BP_REPORT_NAME);
		if (reportName == null || reportName.isEmpty()) {
			// Without a report name option, the file name minus its last extension is used:
			// sales.report.xml gives sales.report, and a name without a dot is kept whole.
			reportName = file.getName().replaceFirst("\\.[^.]*$", "");
		}
		MBI_OBIA.STS_IMPORTING_REPORT.log(log, reportName);

		model = new MIRStoreModel();
		model.setName(reportName);
		model.setNativeType(NATIVE_TYPE_REPORT);
		model.setStoreType((byte) 4);
		model.addMetadataOrigin(generateMetadataOrigin());

		// The report's own objects: one Report design package holding one data set that is named
		// after the report and has native type Criteria.
		MIRDesignPackage reportPackage = new MIRDesignPackage();
		reportPackage.setName(NATIVE_TYPE_REPORT);
		reportPackage.setUserDefined(false);
		model.addDesignPackage(reportPackage);
		MIRDataSet dataSet = new MIRDataSet();
		dataSet.setName(reportName);
		dataSet.setNativeType("Criteria");
		reportPackage.addNamespaceElement(dataSet);

		Element criteria = descendant(report, "criteria");
		// A criteria element without subjectArea gives an empty string here, and then no
		// connection package is made for the OBI parser.
		String subjectArea = MIRBridgeLib.removeQuotes(criteria.getAttribute("subjectArea"));

		List<Column> columns = new ArrayList<Column>();
		// Columns are taken in document order, and that order fixes the s_ numbering and the
		// positions below.
		for (Element element : descendants(criteria, "column")) {
			Column column = new Column();
			column.id = element.getAttribute("columnID");
			Element formula = descendant(element, "columnFormula");
			// The whole text of columnFormula, trimmed, which takes in the text of its sawx:expr
			// child.
			column.formula = formula != null ? formula.getTextContent().trim() : "";
			Element heading = descendant(element, "columnHeading");
			// The caption is the first text element under columnHeading. A missing heading or a
			// missing text element leaves the heading empty.
			Element caption = heading != null ? descendant(heading, "text") : null;
			column.heading = caption != null ? caption.getTextContent().trim() : "";
			columns.add(column);
		}

		for (int i = 0; i < columns.size(); i++) {
			Column column = columns.get(i);
			MIRDataAttribute attribute = new MIRDataAttribute();
			// The heading names the attribute. Without a heading, the last dot-separated part of
			// the formula is used: "Products"."Brand" yields "Brand" before removeQuotes. An empty
			// formula gives an empty name.
			String name = column.heading;
			if (name.isEmpty()) {
				String[] parts = column.formula.split("\\.");
				name = MIRBridgeLib.removeQuotes(parts[parts.length - 1].trim());
			}
			attribute.setName(name);
			// Column i becomes output column s_(i+1) of the logical SQL, since s_0 is the server's
			// constant: the first column gets s_1.
			attribute.setNativeId("s_" + (i + 1));
			attribute.setNativeType(column.id);
			attribute.addType(MIRTypeLib.getUndefinedBaseType(model));
			// The position is the feature count after the add, so positions run 1, 2, ... in
			// column order.
			dataSet.addFeatureUniqueName(attribute, '_');
			attribute.setPosition((short) dataSet.getFeatureCount());
		}

		Element logicalSql = descendant(report, "logicalSQL");
		// A non-blank logicalSQL takes precedence. The whole statement becomes the operation of
		// the data set's classifier map and is parsed once. The column formulas and the filter are
		// then not parsed at all.
		if (logicalSql != null && !logicalSql.getTextContent().trim().isEmpty()) {
			MIRClassifierMap map = MIRBridgeLib.getDestinationOfClassifierMap(dataSet, true);
			map.setOperation(logicalSql.getTextContent().trim());
			new LogicalSQLParser(this).parse(map);
		} else {
			ObiParser parser = new ObiParser(this);
			// The subject area package is handed to the parser only when the criteria names one;
			// otherwise schema keeps whatever value the parser already has.
			if (!subjectArea.isEmpty()) {
				parser.schema = createConnectionPackage(subjectArea);
			}
			for (int i = 0; i < columns.size(); i++) {
				Column column = columns.get(i);
				// Columns without a formula get no feature map. get(i) finds the attribute made
				// for column i because the features were added in column order.
				if (!column.formula.isEmpty()) {
					MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(dataSet.getFeatureByPosition().get(i), true);
					featureMap.setOperation(column.formula);
					parser.parse(featureMap);
				}
			}
			Element filter = descendant(criteria, "filter");
			if (filter != null) {
				StringBuilder condition = new StringBuilder();
				// Only sqlExpression conditions count, joined with AND: conditions A > 1 and B = 2
				// give A > 1 AND B = 2. The attribute is read under its prefixed name xsi:type.
				for (Element expr : descendants(filter, "expr")) {
					if (expr.getAttribute("xsi:type").endsWith("sqlExpression")) {
						condition.append(condition.length() > 0 ? " AND " : "").append(expr.getTextContent().trim());
					}
				}
				if (condition.length() > 0) {
					// The joined filter is placed on one condition feature of the data set and
					// parsed once.
					MIRCondition feature = parser.getDstCondition(dataSet);
					MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
					featureMap.setOperation(condition.toString());
					parser.parse(featureMap);
				}
			}
		}
		// the classifiers of the sources read are the sources of the report's map
		MIRClassifierMap map = MIRBridgeLib.getDestinationOfClassifierMap(dataSet, false);
		// The non-creating lookup may return null, which means there is no lineage. This pass runs
		// after either parser.
		for (MIRFeatureMap featureMap : map != null ? map.getFeatureMaps() : new ArrayList<MIRFeatureMap>()) {
			for (MIRFeature source : featureMap.getSourceFeatures()) {
				MIRBridgeLib.addSourceFeature(featureMap, source);
			}
		}
		return model;
	}

	// ------------------------------------------------------------------ presentation objects

	/**
	 * The subject area of this name, created on first use in the store connection of the
	 * presentation layer.
	 */
	public MIRConnectionPackage createConnectionPackage(String name) {
		// One store connection per instance, named Oracle BI Server, added to model on the first
		// call; model must already be set.
		if (storeConnection == null) {
			storeConnection = new MIRStoreConnection();
			storeConnection.setName("Oracle BI Server");
			storeConnection.setStoreType((byte) 1);
			model.addStoreConnection(storeConnection);
		}
		// Packages are looked up by name, so a repeated name returns the same package.
		MIRConnectionPackage connectionPackage = storeConnection.getConnectionPackage(name);
		if (connectionPackage == null) {
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(name);
			// Only the name Variables gets the Variables native type. Any other name, including
			// the empty one, becomes a subject area.
			connectionPackage.setNativeType(name.equals(VARIABLES) ? VARIABLES : NATIVE_TYPE_SUBJECT_AREA);
			storeConnection.addConnectionPackage(connectionPackage);
		}
		return connectionPackage;
	}

	/**
	 * The design package that holds the classifiers a connection package refers to: one per
	 * subject area under the design package "Subject Areas".
	 */
	private MIRDesignPackage getDesignPackage(MIRConnectionPackage connectionPackage) {
		// The top-level Subject Areas package is made once and then reused.
		MIRDesignPackage subjectAreas = model.getDesignPackage("Subject Areas");
		if (subjectAreas == null) {
			subjectAreas = new MIRDesignPackage();
			subjectAreas.setName("Subject Areas");
			subjectAreas.setUserDefined(false);
			model.addDesignPackage(subjectAreas);
		}
		// One design package per connection package name, copying that package's native type.
		MIRDesignPackage designPackage = (MIRDesignPackage) subjectAreas.getNamespaceElement(connectionPackage.getName());
		if (designPackage == null) {
			designPackage = new MIRDesignPackage();
			designPackage.setName(connectionPackage.getName());
			designPackage.setUserDefined(false);
			designPackage.setNativeType(connectionPackage.getNativeType());
			subjectAreas.addNamespaceElement(designPackage);
		}
		return designPackage;
	}

	/**
	 * The design package owns the classifier and the connection package imports it, so the later
	 * getImportedNamespaceElement lookups by name find it.
	 */
	private void addClassifier(MIRConnectionPackage connectionPackage, MIRClassifier classifier) {
		getDesignPackage(connectionPackage).addNamespaceElement(classifier);
		connectionPackage.addImportedNamespaceElement(classifier);
	}

	private MIRDimension createPresentationTable(MIRConnectionPackage connectionPackage, String tableName) {
		// With no package, the table goes to a connection package whose name is empty.
		if (connectionPackage == null) {
			connectionPackage = createConnectionPackage("");
		}
		// Tables are found by name among the package's imported elements; the first call for a
		// name creates and registers the table.
		MIRDimension table = (MIRDimension) connectionPackage.getImportedNamespaceElement(tableName);
		if (table == null) {
			table = new MIRDimension();
			table.setName(tableName);
			table.setNativeType(NATIVE_TYPE_PRESENTATION_TABLE);
			addClassifier(connectionPackage, table);
		}
		return table;
	}

	/**
	 * The column of the presentation table of the subject area, created on first use.
	 */
	public MIRDimensionAttribute createPresentationColumn(MIRConnectionPackage connectionPackage, String tableName, String columnName) {
		MIRDimension table = createPresentationTable(connectionPackage, tableName);
		// Columns are found by name in the table. A new column takes the next 1-based position.
		MIRDimensionAttribute column = (MIRDimensionAttribute) table.getFeature(columnName);
		if (column == null) {
			column = new MIRDimensionAttribute();
			column.setName(columnName);
			column.setNativeType(NATIVE_TYPE_PRESENTATION_COLUMN);
			column.addType(MIRTypeLib.getUndefinedBaseType(model));
			table.addFeature(column);
			column.setPosition((short) table.getFeatureCount());
		}
		return column;
	}

	/**
	 * The level of the presentation table (a dimension), created on first use, whose default
	 * level attribute stands for the given column.
	 */
	public MIRLevel createPresentationLevel(MIRConnectionPackage connectionPackage, String tableName, String levelName, String columnName) {
		MIRDimensionAttribute column = createPresentationColumn(connectionPackage, tableName, columnName);
		// The table is the column's classifier, which is the same table createPresentationColumn
		// found.
		MIRDimension table = (MIRDimension) column.getClassifier();
		MIRLevel level = table.getLevel(levelName);
		if (level == null) {
			level = new MIRLevel();
			level.setName(levelName);
			table.addLevel(level);
		}
		// A level gets a default level attribute only once. After calls with (Time, Year, Year)
		// and then (Time, Year, Yr), the level keeps attribute Year, bound to column Year, while
		// column Yr is still created.
		if (level.getDefaultLevelAttribute() == null) {
			MIRLevelAttribute attribute = new MIRLevelAttribute();
			attribute.setName(columnName);
			level.addFeature(attribute);
			// The new attribute becomes the level's default and is tied to the presentation
			// column.
			attribute.addDefaultOfLevel(level);
			attribute.addDimensionAttribute(column);
		}
		return level;
	}

	private MIRDataAttribute createVariable(String kind, String name) {
		// Variables live in the Variables connection package, with one data set per kind found or
		// made by name, and each variable found or made by name inside it. The kind is also the
		// native type of both.
		MIRConnectionPackage variables = createConnectionPackage(VARIABLES);
		MIRDataSet set = (MIRDataSet) variables.getImportedNamespaceElement(kind);
		if (set == null) {
			set = new MIRDataSet();
			set.setName(kind);
			set.setNativeType(kind);
			addClassifier(variables, set);
		}
		MIRDataAttribute variable = (MIRDataAttribute) set.getFeature(name);
		if (variable == null) {
			variable = new MIRDataAttribute();
			variable.setName(name);
			variable.setNativeType(kind);
			variable.addType(MIRTypeLib.getUndefinedBaseType(model));
			set.addFeature(variable);
		}
		return variable;
	}

	public MIRDataAttribute createPresentationVariable(String name) {
		// The three kinds map to three data sets under Variables.
		return createVariable("Presentation Variables", name);
	}

	public MIRDataAttribute createSessionVariable(String name) {
		return createVariable("Session Variables", name);
	}

	public MIRDataAttribute createRepositoryVariable(String name) {
		return createVariable("Repository Variables", name);
	}
}
