/*
 * Builds a query mapping by hand whose single top query combines two sub-queries, A and B, and
 * checks the feature map that ModelLineageAugmenter leaves on the top query's output column. The
 * constructor does all the work; the tests only read what it added to the model. sideOf names the
 * table that owns a source or control feature, so the assertions show which sub-query each value
 * is read from.
 */
package MITI.lineage.links;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRQueryUnion;
import MITI.sdk.MIRSqlQuery;

import org.junit.jupiter.api.Test;

/**
 * Lineage that a query mapping holds only in its structure: SELECT ID FROM A UNION (or EXCEPT)
 * SELECT ID FROM B, whose output columns have no feature maps of their own.
 */
public class ModelLineageAugmenterTest
{
	private static MIRQueryColumn column(MIRQueryTable table, String name)
	{
		MIRQueryColumn column = new MIRQueryColumn();
		column.setName(name);
		// The position is taken from the feature count before the column is added. Each table's
		// first column therefore gets 0, which is the ID column in every table here.
		column.setPosition((short) table.getFeatureCount());
		table.addFeature(column);
		return column;
	}

	private static MIRSqlQuery select(MIRSqlQuery parent, String name)
	{
		MIRSqlQuery query = new MIRSqlQuery();
		query.setName(name);
		// Each sub-query is a child of the top query and owns an output table named after it with
		// the suffix _output; sideOf later reports that name.
		parent.addSubSqlQuery(query);
		MIRQueryTable output = new MIRQueryTable();
		output.setName(name + "_output");
		query.addOutputTransformationDataSet(output);
		column(output, "ID");
		return query;
	}

	/**
	 * Builds the set query with the union type given; returns the union's output column.
	 */
	private static MIRQueryColumn setQuery(MIRQueryMapping mapping, byte unionType)
	{
		MIRSqlQuery query = new MIRSqlQuery();
		query.setName("UNION");
		mapping.addSqlQuery(query);
		MIRQueryTable output = new MIRQueryTable();
		output.setName("output");
		query.addOutputTransformationDataSet(output);
		MIRQueryColumn id = column(output, "ID");

		MIRQueryUnion union = new MIRQueryUnion();
		union.setName("UNION");
		union.setUnionType(unionType);
		// The union is itself added as a feature of the output table, after the ID column, so it
		// takes position 1.
		union.setPosition((short) output.getFeatureCount());
		output.addFeature(union);
		// A is the left side and B the right. Which side is which decides the outcome of the
		// second test, where only the left side stays a source.
		union.addLeftSqlQuery(select(query, "A"));
		union.addRightSqlQuery(select(query, "B"));
		query.addTopQueryUnion(union);
		return id;
	}

	private static String sideOf(MIRFeature feature)
	{
		return feature.getClassifier().getName();
	}

	@Test
	void unionOutputIsReadFromBothSidesByPosition()
	{
		MIRQueryMapping mapping = new MIRQueryMapping();
		MIRQueryColumn id = setQuery(mapping, (byte) 0);

		// The augmenter is built only for its effect on the mapping; the instance itself is not
		// kept.
		new ModelLineageAugmenter(mapping);

		MIRFeatureMap map = id.getDestinationOfFeatureMap();
		assertEquals(2, map.getSourceFeatureCount());
		assertEquals("A_output", sideOf(map.getSourceFeatures().first()));
		assertEquals("B_output", sideOf(map.getSourceFeatures().last()));
		assertEquals(0, map.getControlFeatureCount());
		// With union type 0, both sides become sources and there is no control, and the classifier
		// map gets both output tables as sources.
		assertTrue(map.getClassifierMap().getSourceClassifierCount() == 2);
	}

	@Test
	void exceptOutputIsReadFromLeftAndControlledByRight()
	{
		MIRQueryMapping mapping = new MIRQueryMapping();
		MIRQueryColumn id = setQuery(mapping, (byte) 2);

		new ModelLineageAugmenter(mapping);

		MIRFeatureMap map = id.getDestinationOfFeatureMap();
		// With union type 2, only the left side is a source, and the right side becomes a control
		// feature instead.
		assertEquals(1, map.getSourceFeatureCount());
		assertEquals("A_output", sideOf(map.getSourceFeatures().first()));
		assertEquals(1, map.getControlFeatureCount());
		assertEquals("B_output", sideOf(map.getControlFeatures().first()));
	}
}
