/*
 * Runs MIRExpressionAnalyzer over SQL text held in classifier maps, a stored procedure and a lone
 * feature map, then checks the parsed tree and the column lineage it builds. Before each test a
 * new store model is created with the tables orders, customers and vip, together with an
 * unattached report class that receives the output columns. StoreAnalyzer is the test's subclass
 * that answers the analyzer's callbacks. It resolves names against the schema, records called
 * operations, creates destination columns and conditions on demand, and keeps parse errors in a
 * list. Each test calls parse, then reads the feature maps that write each column and compares
 * their sources as table.column strings.
 */
package MITI.expression.analyzer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.expression.converter.MIRExpressionConverter;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Parses queries of a classifier map and resolves their columns against a store model.
 */
class MIRExpressionAnalyzerTest {

	/**
	 * Schema in which StoreAnalyzer resolves names; it is rebuilt before every test.
	 */
	private MIRDesignPackage schema;
	/**
	 * Destination of the classifier maps built by classifierMap. It starts with no features, so
	 * every column found on it was created by getDstFeature or getDstCondition during parsing.
	 */
	private MIRClass report;

	/**
	 * Finds tables by name in the schema and creates the destination columns.
	 */
	private class StoreAnalyzer extends MIRExpressionAnalyzer {
		/**
		 * Each entry is the message ID followed by its details, and the list is printed as the
		 * assertion message when a parse fails.
		 */
		final List<String> errors = new ArrayList<String>();
		/**
		 * Names of the operation nodes passed to the operation callback, in call order.
		 */
		final List<String> calls = new ArrayList<String>();

		StoreAnalyzer(int languageType) {
			this(0, languageType);
		}

		StoreAnalyzer(int toolType, int languageType) {
			super(MIRLogger.getLogger(), toolType, languageType);
		}

		/**
		 * Resolves a name node by its last part. When the node's destination element type equals a
		 * fixed code, the name is looked up as a namespace element of the schema. Otherwise, with
		 * no classifiers in scope, a name starting with $ is taken as a column of orders with the
		 * $ stripped, so $amount becomes orders.amount. Any other name adds nothing.
		 */
		@Override
		public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> classifiers, Collection<MIRElement> elements) {
			String name = MIRDecorUtil.getLastPart(node).getName();
			if (node.getDestinationElementType() == 75) {
				MIRNamespaceElement table = schema.getNamespaceElement(name);
				if (table != null) {
					elements.add(table);
				}
			} else if (classifiers.isEmpty() && name.startsWith("$")) {
				// a value placeholder of a writer: the column of the row written
				MIRFeature column = ((MIRClassifier) schema.getNamespaceElement("orders")).getFeature(name.substring(1));
				if (column != null) {
					elements.add(column);
				}
			}
		}

		/**
		 * Resolves no element for the call; it only records the name, which is how the procedure
		 * test sees dbo.audit.
		 */
		@Override
		public void getSrcElements(MIROperationNode node, Collection<MIRElement> elements) {
			calls.add(node.getName());
		}

		/**
		 * Returns the existing feature with that name, so a column named twice reuses one feature;
		 * otherwise it appends a new attribute at the given position.
		 */
		@Override
		public MIRFeature getDstFeature(MIRClassifier classifier, String name, int position) {
			if (classifier.getFeature(name) != null) {
				return classifier.getFeature(name);
			}
			MIRFeature feature = new MIRAttribute();
			feature.setName(name);
			feature.setPosition((short) position);
			classifier.addFeature(feature);
			return feature;
		}

		/**
		 * Always adds a new feature named CONDITION without looking for an existing one. In the
		 * first test, columns from the JOIN ON and from the WHERE all end up as its sources.
		 */
		@Override
		public MIRCondition getDstCondition(MIRClassifier classifier) {
			MIRCondition condition = new MIRCondition();
			condition.setName("CONDITION");
			classifier.addFeature(condition);
			return condition;
		}

		/**
		 * Keeps the error in the list instead of reporting it; the text argument is not stored.
		 */
		@Override
		protected void setParsingError(String messageID, String details, String text) {
			errors.add(messageID + " " + details);
		}
	}

	/**
	 * Adds a class to the schema with attributes numbered 0, 1, 2 in argument order. A test may
	 * add more tables, as the pivot test adds sales.
	 */
	private MIRClass table(String name, String... columns) {
		MIRClass table = new MIRClass();
		table.setName(name);
		short position = 0;
		for (String column : columns) {
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(column);
			attribute.setPosition(position++);
			table.addFeature(attribute);
		}
		schema.addNamespaceElement(table);
		return table;
	}

	/**
	 * Runs before every test, so schema and report are new and no test sees columns created by
	 * another.
	 */
	@BeforeEach
	void model() {
		MIRStoreModel model = new MIRStoreModel();
		model.setName("store");
		schema = new MIRDesignPackage();
		schema.setName("sales");
		model.addDesignPackage(schema);
		table("orders", "id", "cust_id", "amount");
		table("customers", "id", "name");
		table("vip", "id");
		report = new MIRClass();
		report.setName("report");
	}

	/**
	 * The SQL goes into the map's operation with report as its only destination. No sources are
	 * set, so the tables read must come from parsing.
	 */
	private MIRClassifierMap classifierMap(String sql) {
		MIRClassifierMap map = new MIRClassifierMap();
		map.setOperation(sql);
		map.addDestinationClassifier(report);
		return map;
	}

	/**
	 * Collects table.column for each source of the map that writes the feature, sorted so that
	 * source order does not matter. It first asserts that such a map exists.
	 */
	private Set<String> sources(MIRFeature feature) {
		Set<String> paths = new TreeSet<String>();
		MIRFeatureMap map = feature.getDestinationOfFeatureMap();
		assertNotNull(map, "no feature map to " + feature.getName());
		for (MIRFeature source : map.getSourceFeatures()) {
			paths.add(source.getClassifier().getName() + "." + source.getName());
		}
		return paths;
	}

	private static Set<String> set(String... values) {
		return new TreeSet<String>(java.util.Arrays.asList(values));
	}

	@Test
	void selectWithJoinsFunctionsCaseSubqueryAndUnionGivesColumnLineage() throws Exception {
		MIRClassifierMap map = classifierMap(
				"SELECT o.id, c.name AS customer, SUM(o.amount) total,\n"
				+ "  CASE WHEN o.amount > 100 THEN 'big' ELSE 'small' END size,\n"
				+ "  (SELECT MAX(v.id) FROM vip v WHERE v.id = o.id) vip_id\n"
				+ "FROM orders o JOIN customers c ON o.cust_id = c.id\n"
				+ "WHERE o.id IN (SELECT id FROM vip)\n"
				+ "GROUP BY o.id, c.name, o.amount\n"
				+ "UNION SELECT id, name, 0, 'none', NULL FROM customers");
		StoreAnalyzer analyzer = new StoreAnalyzer(0);

		// parse returns false on failure, and the collected errors become the assertion message.
		assertTrue(analyzer.parse(map), analyzer.errors.toString());

		// the tree: a union of two selects, the first with its clauses and an aliased join
		MIRStatementNode union = map.getExpression().getStatementNodeByPosition().get(0);
		assertEquals(6, union.getStatementType());
		MIROperatorNode operator = (MIROperatorNode) union.getExpressionNodeByPosition().get(0);
		assertEquals("UNION", operator.getName());
		MIRStatementNode select = (MIRStatementNode) operator.getLeftExpressionNode();
		assertEquals(1, select.getStatementType());
		List<String> clauses = new ArrayList<String>();
		for (MIRExpressionNode clause : select.getExpressionNodeByPosition()) {
			clauses.add(clause.getName());
		}
		assertEquals(java.util.Arrays.asList("SELECT", "FROM", "WHERE", "GROUP BY"), clauses);
		// The FROM clause is a delimiter node whose first child is the JOIN operator, with the
		// aliased table on its left and the ON clause as its condition.
		MIROperatorNode join = (MIROperatorNode) ((MIRDelimiterNode) select.getExpressionNode("FROM")).getExpressionNodeByPosition().get(0);
		assertEquals("JOIN", join.getName());
		assertEquals("AS", join.getLeftExpressionNode().getName());
		assertEquals("ON", join.getConditionExpressionNode().getName());

		// the tables read are the sources of the map, and each output column maps its sources
		Set<String> tables = new TreeSet<String>();
		// Every table read becomes a source classifier of the map, tables inside subqueries
		// included.
		for (MIRClassifier classifier : map.getSourceClassifiers()) {
			tables.add(classifier.getName());
		}
		assertEquals(set("customers", "orders", "vip"), tables);
		// Aliases resolve to the real tables, so o.id becomes orders.id.
		assertEquals(set("orders.id"), sources(report.getFeature("id")));
		assertEquals(set("customers.name"), sources(report.getFeature("customer")));
		assertEquals(set("orders.amount"), sources(report.getFeature("total")));
		// The CASE column size depends on orders.amount from its WHEN test; the string constants
		// add no source.
		assertEquals(set("orders.amount"), sources(report.getFeature("size")));
		assertEquals(set("vip.id"), sources(report.getFeature("vip_id")));
		// CONDITION collects columns from both the JOIN ON and the WHERE, including the IN
		// subquery.
		assertEquals(set("customers.id", "orders.cust_id", "orders.id", "vip.id"), sources(report.getFeature("CONDITION")));

		// each feature map has its own expression, printed over the model's column names
		MIRFeatureMap total = report.getFeature("total").getDestinationOfFeatureMap();
		// The operation keeps the column's own aliased text, while the converter prints the
		// model's column names without aliases: SUM(amount). isSimple follows the expression
		// converted last, false for the aggregate and true for the plain name.
		assertEquals("SUM(o.amount)", total.getOperation());
		MIRExpressionConverter printer = new MIRExpressionConverter(0, 0);
		assertEquals("SUM(amount)", printer.convertExpression(total));
		assertTrue(printer.isAggregationFunction("sum", 1));
		assertFalse(printer.isSimple());
		assertEquals("name", printer.convertExpression(report.getFeature("customer").getDestinationOfFeatureMap()));
		assertTrue(printer.isSimple());
	}

	@Test
	void starAndDerivedTableColumnsResolveThroughTheirQueries() throws Exception {
		MIRClassifierMap map = classifierMap(
				"WITH big AS (SELECT id, amount AS value FROM orders WHERE amount > 10)\n"
				+ "SELECT b.value, x.* FROM big b, (SELECT name FROM customers) x");
		StoreAnalyzer analyzer = new StoreAnalyzer(0);

		assertTrue(analyzer.parse(map), analyzer.errors.toString());

		// b.value traces through the CTE alias to orders.amount, and x.* expands to the derived
		// table's single column. The id of big is not selected, so report gets no id column.
		assertEquals(set("orders.amount"), sources(report.getFeature("value")));
		assertEquals(set("customers.name"), sources(report.getFeature("name")));
		assertNull(report.getFeature("id"));
	}

	@Test
	void starOverACommonTableExpressionGivesEachColumnOnce() throws Exception {
		MIRClassifierMap map = classifierMap("WITH big AS (SELECT id, amount FROM orders) SELECT * FROM big");
		StoreAnalyzer analyzer = new StoreAnalyzer(0);

		assertTrue(analyzer.parse(map), analyzer.errors.toString());

		MIRStatementNode select = map.getExpression().getStatementNodeByPosition().get(0);
		// The star is expanded under the SELECT clause into one child per CTE column, and each
		// child yields exactly one report column.
		MIRDelimiterNode star = (MIRDelimiterNode) ((MIRDelimiterNode) select.getExpressionNode("SELECT")).getExpressionNodeByPosition().get(0);
		assertEquals(2, star.getExpressionNodeCount());
		assertEquals(2, report.getFeatureCount());
	}

	@Test
	void subqueryValueThatIsAUnionReadsBothBranches() throws Exception {
		MIRClassifierMap map = classifierMap("SELECT (SELECT id FROM vip UNION SELECT id FROM customers) AS k FROM orders");
		StoreAnalyzer analyzer = new StoreAnalyzer(0);

		assertTrue(analyzer.parse(map), analyzer.errors.toString());

		// A scalar subquery that is a UNION feeds k from both branches.
		assertEquals(set("customers.id", "vip.id"), sources(report.getFeature("k")));
	}

	@Test
	void insertSelectStarMapsOntoTheNamedColumns() throws Exception {
		MIRClassifierMap map = classifierMap("INSERT INTO report (key, who) SELECT * FROM customers");
		StoreAnalyzer analyzer = new StoreAnalyzer(0);

		assertTrue(analyzer.parse(map), analyzer.errors.toString());

		// With a column list, the columns of SELECT * map by position: customers.id to key and
		// customers.name to who.
		assertEquals(set("customers.id"), sources(report.getFeature("key")));
		assertEquals(set("customers.name"), sources(report.getFeature("who")));
	}

	@Test
	void insertSelectAndUpdateMapTheirTargetColumns() throws Exception {
		MIRClassifierMap map = classifierMap("INSERT INTO report (n) SELECT c.name FROM customers c; "
				+ "UPDATE orders SET amount = amount * 2 WHERE cust_id = 1");
		StoreAnalyzer analyzer = new StoreAnalyzer(0);

		// Both statements write into the map's single destination. The UPDATE's amount becomes a
		// report column fed by orders.amount.
		assertTrue(analyzer.parse(map), analyzer.errors.toString());

		assertEquals(set("customers.name"), sources(report.getFeature("n")));
		assertEquals(set("orders.amount"), sources(report.getFeature("amount")));
	}

	/**
	 * The query of a Talend MySQL writer: back-quoted names, $column placeholders that name no
	 * table in scope, and VALUES mapped by position onto the column list.
	 */
	@Test
	void insertValuesMapByPositionOntoTheColumnList() throws Exception {
		MIRClassifierMap map = classifierMap("INSERT INTO `report` (`order_id`, `total`) VALUES ($id, $amount * 2)");
		StoreAnalyzer analyzer = new StoreAnalyzer(12, 10);

		// The placeholders name no table in scope, so they take the $ branch of getSrcElements.
		// The VALUES items map by position onto order_id and total, and the operation keeps the
		// placeholder text.
		assertTrue(analyzer.parse(map), analyzer.errors.toString());

		assertEquals(set("orders.id"), sources(report.getFeature("order_id")));
		assertEquals(set("orders.amount"), sources(report.getFeature("total")));
		assertEquals("$amount * 2", report.getFeature("total").getDestinationOfFeatureMap().getOperation());
	}

	/**
	 * A procedure body: a classifier map per statement that writes a table (also in an IF branch)
	 * and one for the SELECT giving the result data set; the procedure called is looked up.
	 */
	@Test
	void procedureStatementsThatWriteGetClassifierMaps() throws Exception {
		MIRStoredProcedure procedure = new MIRStoredProcedure();
		procedure.setName("load_vip");
		MIRDataSet result = new MIRDataSet();
		result.setName("result");
		procedure.addResultDataSet(result);
		procedure.setSemantics("INSERT INTO vip (id) SELECT o.id FROM orders o WHERE o.amount > 100;\n"
				+ "IF @full = 1 BEGIN UPDATE orders SET amount = amount * 2 END;\n"
				+ "SELECT c.name FROM customers c;\n"
				+ "DELETE FROM customers;\n"
				+ "EXEC dbo.audit @full");
		StoreAnalyzer analyzer = new StoreAnalyzer(2);

		// One classifier map is built per statement that writes a table, the one inside the IF
		// branch included, plus one for the SELECT into the result data set. The DELETE and the
		// EXEC add none, which gives three maps.
		assertTrue(analyzer.parse(procedure), analyzer.errors.toString());

		List<String> destinations = new ArrayList<String>();
		for (MIRClassifierMap map : procedure.getClassifierMaps()) {
			destinations.add(map.getDestinationClassifier().getName());
		}
		assertEquals(set("vip", "orders", "result"), new TreeSet<String>(destinations));
		assertEquals(3, destinations.size());
		// The written tables are the schema's own classes, found through getSrcElements, so vip
		// and orders gain feature maps, and the WHERE of the INSERT becomes a CONDITION on vip.
		MIRClassifier vip = (MIRClassifier) schema.getNamespaceElement("vip");
		assertEquals(set("orders.id"), sources(vip.getFeature("id")));
		assertEquals("orders", vip.getDestinationOfClassifierMap().getSourceClassifiers().first().getName());
		assertEquals(set("orders.amount"), sources(vip.getFeature("CONDITION")));
		MIRClassifier orders = (MIRClassifier) schema.getNamespaceElement("orders");
		assertEquals(set("orders.amount"), sources(orders.getFeature("amount")));
		assertEquals(set("customers.name"), sources(result.getFeature("name")));
		// The EXEC reaches the operation callback with its qualified name.
		assertEquals(java.util.Arrays.asList("dbo.audit"), analyzer.calls);
	}

	@Test
	void pivotColumnsComeFromTheFunctionAndTheColumnTheyPivot() throws Exception {
		// The extra sales table exists only for this test, because setup rebuilds the schema.
		table("sales", "id", "month", "amount");
		MIRClassifierMap map = classifierMap("SELECT p.id, p.[jan] FROM sales s\n"
				+ "PIVOT (SUM(s.amount) FOR s.month IN ([jan], [feb])) AS p");
		StoreAnalyzer analyzer = new StoreAnalyzer(2);

		assertTrue(analyzer.parse(map), analyzer.errors.toString());

		assertEquals(set("sales.id"), sources(report.getFeature("id")));
		// A pivoted column reads both the aggregated column and the FOR column.
		assertEquals(set("sales.amount", "sales.month"), sources(report.getFeature("jan")));
	}

	@Test
	void syntaxErrorIsReportedWithItsLocation() throws Exception {
		MIRClassifierMap map = classifierMap("SELECT id,\n  FROM orders");
		StoreAnalyzer analyzer = new StoreAnalyzer(0);

		// The trailing comma before FROM makes the parse fail.
		assertFalse(analyzer.parse(map));

		assertEquals(1, analyzer.errors.size());
		String error = analyzer.errors.get(0);
		// The message is followed by its location. A failed parse leaves the map with no
		// expression and creates no report columns.
		assertTrue(error.startsWith("syntax error, unexpected 'FROM' (2,3,2,7)"), error);
		assertNull(map.getExpression());
		assertEquals(0, report.getFeatureCount());
	}

	@Test
	void featureMapExpressionResolvesOverTheSourceClassifiers() throws Exception {
		MIRClassifierMap map = new MIRClassifierMap();
		map.addSourceClassifier((MIRClassifier) schema.getNamespaceElement("orders"));
		map.addSourceClassifier((MIRClassifier) schema.getNamespaceElement("customers"));
		MIRFeatureMap featureMap = new MIRFeatureMap();
		featureMap.setOperation("UPPER(customers.name) || orders.id");
		map.addFeatureMap(featureMap);
		StoreAnalyzer analyzer = new StoreAnalyzer(1);

		// Parsing a lone feature map resolves names against its classifier map's source
		// classifiers, and the resolved columns become the feature map's sources.
		assertTrue(analyzer.parse(featureMap), analyzer.errors.toString());

		Set<String> paths = new TreeSet<String>();
		for (MIRFeature source : featureMap.getSourceFeatures()) {
			paths.add(source.getClassifier().getName() + "." + source.getName());
		}
		assertEquals(set("customers.name", "orders.id"), paths);
		assertNotNull(featureMap.getExpression());
	}
}
