/*
 * Builds a query mapping in memory for a grouped and filtered SELECT, then checks how the ETL
 * conversion turns it into a data flow of transformations. The static builders column, map,
 * reference and expression put the query model together. Columns are added to a table in order,
 * and each feature map ties one destination to its sources and can carry an expression tree
 * wrapped in a statement. The first test saves the mapping into a temporary directory, runs the
 * converter over that directory and reloads what it wrote; the other two tests call
 * QueryToDataFlow and the aggregation simplification directly. Lineage is checked with upstream,
 * which walks feature maps back toward the source columns, and reaches, which looks for a feature
 * with a given element type code and name among those collected.
 */
package MITI.converter.etl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryGroupBy;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The ETL converter turns the SQL query of a query mapping content into a data flow:
 * SELECT CUSTOMER_ID, SUM(AMOUNT) AS TOTAL FROM ORDERS WHERE STATUS = 'OPEN' GROUP BY CUSTOMER_ID.
 */
public class MIREtlModelConverterTest
{
	/**
	 * JUnit injects a new temporary directory for each test; the first test uses it as the
	 * repository that the converter reads and writes back to.
	 */
	@TempDir
	Path dir;

	private final MIRLogger log = MIRLogger.getLogger("MIREtlModelConverterTest");

	/**
	 * Appends a named column to the table. Its position is the feature count before the add, so
	 * columns are numbered 0, 1, 2 in the order they are created: ORDERS gets CUSTOMER_ID at 0,
	 * AMOUNT at 1 and STATUS at 2. A null type leaves the column untyped, as STATUS is.
	 */
	private static MIRQueryColumn column(MIRQueryTable table, String name, MIRDerivedType type)
	{
		MIRQueryColumn column = new MIRQueryColumn();
		column.setName(name);
		column.setPosition((short) table.getFeatureCount());
		table.addFeature(column);
		if (type != null)
			column.addType(type);
		return column;
	}

	/**
	 * Creates a feature map that writes destination from the given sources, with operation holding
	 * the expression text. The map is attached to the classifier map before it is filled, and
	 * sources are added in argument order, which the join condition relies on for its two key
	 * columns.
	 */
	private static MIRFeatureMap map(MIRClassifierMap classifierMap, MIRFeature destination, String operation, MIRFeature... sources)
	{
		MIRFeatureMap featureMap = new MIRFeatureMap();
		classifierMap.addFeatureMap(featureMap);
		featureMap.addDestinationFeature(destination);
		featureMap.setOperation(operation);
		for (MIRFeature source : sources)
			featureMap.addSourceFeature(source);
		return featureMap;
	}

	/**
	 * Builds a name node for the feature with one name part whose referenced element is the
	 * feature object itself. The expression tree therefore points at the model column and not only
	 * at its text; the source element type is set to a fixed code.
	 */
	private static MIRElementNode reference(MIRFeature feature)
	{
		MIRElementNode node = new MIRElementNode();
		node.setName(feature.getName());
		node.setOriginalText(feature.getName());
		MIRElementNamePart part = new MIRElementNamePart();
		part.setName(feature.getName());
		part.setSourceElementType((short) 77);
		node.addElementNamePart(part);
		part.addReferencedElement(feature);
		return node;
	}

	/**
	 * Wraps the expression node in a single statement inside a new expression on the feature map;
	 * every map built here gets exactly one such expression.
	 */
	private static void expression(MIRFeatureMap featureMap, MIRExpressionNode node)
	{
		MIRStatementNode statement = new MIRStatementNode();
		statement.setStatementType(0);
		statement.addExpressionNode(node);
		MIRExpression expression = new MIRExpression();
		expression.addStatementNode(statement);
		featureMap.addExpression(expression);
	}

	/**
	 * The query mapping as the SQL script import gives it.
	 */
	public static MIRQueryMapping queryMapping()
	{
		MIRQueryMapping mapping = new MIRQueryMapping();
		mapping.setName("Load");
		MIRBaseType integer = new MIRBaseType();
		integer.setName("INTEGER");
		integer.setDataType("SQL_INTEGER");
		mapping.addType(integer);
		// INT is a derived type based on the INTEGER base type, and all typed columns use INT.
		MIRDerivedType intType = new MIRDerivedType();
		intType.setName("INT");
		intType.setDataType("SQL_INTEGER");
		mapping.addType(intType);
		intType.addDerivedFromConcreteType(integer);

		// The dbo schema of the Sales connection owns ORDERS as a classifier, besides its role as
		// an input of the query.
		MIRStoreConnection connection = new MIRStoreConnection();
		connection.setName("Sales");
		mapping.addStoreConnection(connection);
		MIRConnectionPackage schema = new MIRConnectionPackage();
		schema.setName("dbo");
		connection.addConnectionPackage(schema);

		MIRSqlQuery query = new MIRSqlQuery();
		query.setName("SELECT");
		mapping.addSqlQuery(query);
		MIRQueryTable orders = new MIRQueryTable();
		orders.setName("ORDERS");
		query.addInputTransformationDataSet(orders);
		schema.addClassifier(orders);
		MIRQueryColumn customer = column(orders, "CUSTOMER_ID", intType);
		MIRQueryColumn amount = column(orders, "AMOUNT", intType);
		MIRQueryColumn status = column(orders, "STATUS", null);

		// The output table is the destination of one classifier map from ORDERS. Every output
		// column, the WHERE filter included, is written through a feature map of that classifier
		// map.
		MIRQueryTable output = new MIRQueryTable();
		output.setName("output");
		query.addOutputTransformationDataSet(output);
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		classifierMap.addDestinationClassifier(output);
		classifierMap.addSourceClassifier(orders);
		query.addClassifierMap(classifierMap);

		MIRQueryColumn outCustomer = column(output, "CUSTOMER_ID", intType);
		map(classifierMap, outCustomer, "", customer);
		// TOTAL gets both the operation text and a SUM node whose argument references AMOUNT, so
		// its source feature and its expression tree agree.
		MIROperationNode sum = new MIROperationNode();
		sum.setName("SUM");
		sum.setOriginalText("SUM(AMOUNT)");
		sum.addExpressionNode(reference(amount));
		expression(map(classifierMap, column(output, "TOTAL", intType), "SUM(AMOUNT)", amount), sum);
		// The WHERE filter is itself a feature of the output, fed by STATUS through its own
		// feature map that carries the equality tree with the 'OPEN' constant on the right.
		MIRQueryFilter where = new MIRQueryFilter();
		where.setName("WHERE");
		output.addFeature(where);
		MIROperatorNode equals = new MIROperatorNode();
		equals.setName("=");
		equals.setOriginalText("STATUS = 'OPEN'");
		equals.addLeftExpressionNode(reference(status));
		MIRConstantNode open = new MIRConstantNode();
		open.setName("'OPEN'");
		equals.addRightExpressionNode(open);
		expression(map(classifierMap, where, "STATUS = 'OPEN'", status), equals);
		// GROUP BY lists the output column CUSTOMER_ID, not the input column of ORDERS.
		MIRQueryGroupBy groupBy = new MIRQueryGroupBy();
		groupBy.addQueryColumn(outCustomer);
		output.addQueryGroupBy(groupBy);
		return mapping;
	}

	/**
	 * Every feature the feature's value is read from, following feature maps upstream.
	 */
	private static void upstream(MIRFeature feature, Set<MIRFeature> reached, boolean withControls)
	{
		// The set is also the visited set: a feature already reached returns at once, which stops
		// cycles and repeated branches. A feature that is not the destination of any map is a
		// leaf, such as a source table column. With withControls false only source features are
		// followed, so a column that feeds only a control feature stays out of reach.
		if (!reached.add(feature) || feature.getDestinationOfFeatureMap() == null)
			return;
		MIRFeatureMap map = feature.getDestinationOfFeatureMap();
		for (MIRFeature source : map.getSourceFeatures())
			upstream(source, reached, withControls);
		if (withControls)
		{
			for (MIRFeature control : map.getControlFeatures())
				upstream(control, reached, withControls);
		}
	}

	/**
	 * Linear scan of the collected features for one matching both the element type code and the
	 * exact, case-sensitive name.
	 */
	private static boolean reaches(Set<MIRFeature> reached, short elementType, String name)
	{
		for (MIRFeature feature : reached)
		{
			if (feature.getElementType() == elementType && feature.getName().equals(name))
				return true;
		}
		return false;
	}

	/**
	 * Round trip through the repository: the content and its directory structure are saved, the
	 * converter runs over the directory, and a second manager reloads the result, so the
	 * assertions see only what was written.
	 */
	@Test
	void queryMappingBecomesDataFlowFromReaderToAggregation() throws Exception
	{
		MIRMixManager manager = new MIRMixManager(log, dir.toFile());
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName("Scripts");
		MIRDiQueryMappingContent content = new MIRDiQueryMappingContent();
		content.setName("Load");
		structure.addFolderContent(content);
		content.addModel(queryMapping());
		manager.saveModel(content);
		manager.saveDirectoryStructure(structure);

		new MIREtlModelConverter().run(dir.toFile(), log);

		MIRMixManager reader = new MIRMixManager(log, dir.toFile());
		MIRFolderContent converted = reader.loadDirectoryStructure().getFolderContent("Load");
		// The folder content keeps its name Load but changes kind after conversion.
		assertTrue(converted instanceof MIRDiDesignTaskContent, "the query mapping content became a design task content");
		MIRTransformationTaskModel flow = (MIRTransformationTaskModel) reader.loadModel((MIRDiDesignTaskContent) converted);

		// Steps are found by name: the first one by the source table name, the filter by the
		// output name plus _Filter, and the aggregation by the output name. Each is then checked
		// by its element type code.
		MIRTransformation readerStep = flow.getTransformation("ORDERS");
		assertNotNull(readerStep);
		assertEquals(251, readerStep.getElementType());
		assertEquals(237, flow.getTransformation("output_Filter").getElementType());
		MIRTransformation aggregation = flow.getTransformation("output");
		assertEquals(219, aggregation.getElementType());

		// The aggregation's output data set is the destination of its first classifier map.
		MIRTransformationDataSet result = (MIRTransformationDataSet) aggregation.getClassifierMaps().first().getDestinationClassifier();
		Set<MIRFeature> reached = new HashSet<MIRFeature>();
		upstream(result.getFeature("TOTAL"), reached, false);
		assertTrue(reaches(reached, (short) 261, "AMOUNT"), "TOTAL is read from the AMOUNT column of the source table");
		// Following source features only, STATUS is not reached from TOTAL.
		assertFalse(reaches(reached, (short) 261, "STATUS"), "STATUS only filters the rows");
		MIRFeatureMap totalMap = result.getFeature("TOTAL").getDestinationOfFeatureMap();
		assertEquals("SUM(AMOUNT)", totalMap.getOperation());
		// the copied expression reads the AMOUNT column of the aggregation's own input
		MIRElementNamePart part = new ObjectCollector<MIRElementNamePart>(new short[] { 110 }).collect(totalMap.getExpression()).iterator().next();
		MIRFeature referenced = (MIRFeature) part.getReferencedElements().first();
		assertEquals("AMOUNT", referenced.getName());
		// The referenced column must belong to a classifier that the aggregation's own map reads
		// from.
		assertTrue(totalMap.getClassifierMap().containsSourceClassifier(referenced.getClassifier()));

		// When control features are also followed, STATUS is reached, so the filter's dependency
		// shows up as control and not as data.
		Set<MIRFeature> controlled = new HashSet<MIRFeature>();
		upstream(result.getFeature("TOTAL"), controlled, true);
		assertTrue(reaches(controlled, (short) 261, "STATUS"), "the WHERE condition controls TOTAL");

		Set<MIRFeature> grouped = new HashSet<MIRFeature>();
		// The grouping keys are gathered into a feature named GROUP BY CONDITION on the
		// aggregation output.
		upstream(result.getFeature("GROUP BY CONDITION"), grouped, false);
		assertTrue(reaches(grouped, (short) 261, "CUSTOMER_ID"));
	}

	/**
	 * Returns the feature map that writes the named feature of the transformation's output, taken
	 * as the destination of its first classifier map.
	 */
	private static MIRFeatureMap mapInto(MIRTransformation transformation, String feature)
	{
		MIRTransformationDataSet output = (MIRTransformationDataSet) transformation.getClassifierMaps().first().getDestinationClassifier();
		return output.getFeature(feature).getDestinationOfFeatureMap();
	}

	/**
	 * The export of a data flow needs aggregations whose functions read plain columns:
	 * SUM(AMOUNT * 2) + 1 is split into AMOUNT * 2 before, SUM after, + 1 after that.
	 */
	@Test
	void complexAggregationIsSplitAroundTheAggregation()
	{
		MIRQueryMapping mapping = queryMapping();
		MIRQueryTable output = (MIRQueryTable) mapping.getSqlQuery().getOutputTransformationDataSets().first();
		MIRFeatureMap total = output.getFeature("TOTAL").getDestinationOfFeatureMap();
		MIRFeature amount = total.getSourceFeatures().first();
		// The SUM(AMOUNT) expression from queryMapping is deleted and replaced by the tree for
		// SUM(AMOUNT * 2) + 1. The + node has SUM on its left and 1 on its right, and SUM wraps
		// AMOUNT * 2.
		total.getExpression().delete();
		MIROperatorNode times = new MIROperatorNode();
		times.setName("*");
		times.addLeftExpressionNode(reference(amount));
		MIRConstantNode two = new MIRConstantNode();
		two.setName("2");
		times.addRightExpressionNode(two);
		MIROperationNode sum = new MIROperationNode();
		sum.setName("SUM");
		sum.addExpressionNode(times);
		MIROperatorNode plus = new MIROperatorNode();
		plus.setName("+");
		plus.addLeftExpressionNode(sum);
		MIRConstantNode one = new MIRConstantNode();
		one.setName("1");
		plus.addRightExpressionNode(one);
		expression(total, plus);
		// The operation text is replaced as well, so it matches the new tree.
		total.setOperation("SUM(AMOUNT * 2) + 1");
		// Conversion runs in memory here, and simplification is called on its result with no
		// repository involved.
		MIRTransformationTaskModel flow = new QueryToDataFlow().convert(mapping, log);

		MIREtlModelProcessor.simplifyAggregation(flow, log);

		// Trace of the split: the step before computes AMOUNT * 2 into TOTAL_in1, the aggregation
		// computes SUM(TOTAL_in1) into TOTAL_agg2, and the step after computes TOTAL_agg2 + 1 into
		// TOTAL, so SUM reads only a plain column.
		MIRFeatureMap before = mapInto(flow.getTransformation("leftoutput_Expression"), "TOTAL_in1");
		assertEquals("AMOUNT * 2", before.getOperation());
		MIRTransformation aggregation = flow.getTransformation("output");
		assertEquals(219, aggregation.getElementType());
		assertEquals("SUM(TOTAL_in1)", mapInto(aggregation, "TOTAL_agg2").getOperation());
		MIRFeatureMap after = mapInto(flow.getTransformation("rightoutput_Expression"), "TOTAL");
		assertEquals("TOTAL_agg2 + 1", after.getOperation());

		// the grouped column is carried through every step
		Set<MIRFeature> reached = new HashSet<MIRFeature>();
		// CUSTOMER_ID of the last step must trace back to the source column through all three
		// steps, and TOTAL must trace back to AMOUNT.
		upstream(((MIRTransformationDataSet) after.getDestinationFeature().getClassifier()).getFeature("CUSTOMER_ID"), reached, false);
		assertTrue(reaches(reached, (short) 261, "CUSTOMER_ID"));
		reached.clear();
		upstream(after.getDestinationFeature(), reached, false);
		assertTrue(reaches(reached, (short) 261, "AMOUNT"));
	}

	/**
	 * SELECT c.NAME, o.TOTAL FROM (the grouped query above) o JOIN CUSTOMER c ON o.CUSTOMER_ID = c.ID
	 */
	@Test
	void subQueryIsJoinedWithTable()
	{
		MIRQueryMapping mapping = queryMapping();
		MIRSqlQuery grouped = mapping.getSqlQuery();
		MIRQueryTable groupedOutput = (MIRQueryTable) grouped.getOutputTransformationDataSets().first();
		// The grouped query is detached from the mapping and nested as a sub-query of a new top
		// query, which becomes the mapping's query.
		grouped.removeQueryMapping();
		MIRSqlQuery query = new MIRSqlQuery();
		query.setName("SELECT");
		mapping.addSqlQuery(query);
		query.addSubSqlQuery(grouped);

		MIRQueryTable customer = new MIRQueryTable();
		customer.setName("CUSTOMER");
		query.addInputTransformationDataSet(customer);
		((MIRConnectionPackage) mapping.getStoreConnections().first().getConnectionPackages().first()).addClassifier(customer);
		MIRQueryColumn customerId = column(customer, "ID", null);
		MIRQueryColumn name = column(customer, "NAME", null);

		MIRQueryTable output = new MIRQueryTable();
		output.setName("result");
		query.addOutputTransformationDataSet(output);
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		classifierMap.addDestinationClassifier(output);
		classifierMap.addSourceClassifier(groupedOutput);
		classifierMap.addSourceClassifier(customer);
		query.addClassifierMap(classifierMap);
		map(classifierMap, column(output, "NAME", null), "", name);
		map(classifierMap, column(output, "TOTAL", null), "", groupedOutput.getFeature("TOTAL"));
		// The join is a feature of the output, with the sub-query's output on the left and
		// CUSTOMER on the right. Its feature map reads one key column from each side.
		MIRQueryJoin join = new MIRQueryJoin();
		join.setName("INNER");
		join.setJoinType((byte) 0);
		output.addFeature(join);
		join.addLeftQueryTable(groupedOutput);
		join.addRightQueryTable(customer);
		query.addTopQueryJoin(join);
		map(classifierMap, join, "o.CUSTOMER_ID = c.ID", groupedOutput.getFeature("CUSTOMER_ID"), customerId);

		MIRTransformationTaskModel flow = new QueryToDataFlow().convert(mapping, log);

		assertEquals(251, flow.getTransformation("CUSTOMER").getElementType());
		assertEquals(219, flow.getTransformation("output").getElementType(), "the sub-query keeps its aggregation");
		MIRTransformation joinStep = flow.getTransformation("INNER");
		assertEquals(240, joinStep.getElementType());
		Set<MIRFeature> reached = new HashSet<MIRFeature>();
		// The join condition must reach ID of CUSTOMER and, through the sub-query's steps,
		// CUSTOMER_ID of ORDERS.
		upstream(((MIRTransformationDataSet) joinStep.getClassifierMaps().first().getDestinationClassifier()).getFeature("JOIN CONDITION"), reached, false);
		assertTrue(reaches(reached, (short) 261, "ID"));
		assertTrue(reaches(reached, (short) 261, "CUSTOMER_ID"));

		MIRTransformationDataSet result = (MIRTransformationDataSet) flow.getTransformation("result").getClassifierMaps().first().getDestinationClassifier();
		reached.clear();
		// TOTAL of the result must trace through the join and the sub-query's aggregation back to
		// AMOUNT.
		upstream(result.getFeature("TOTAL"), reached, false);
		assertTrue(reaches(reached, (short) 261, "AMOUNT"));
		reached.clear();
		upstream(result.getFeature("NAME"), reached, false);
		assertTrue(reaches(reached, (short) 261, "NAME"));
	}
}
