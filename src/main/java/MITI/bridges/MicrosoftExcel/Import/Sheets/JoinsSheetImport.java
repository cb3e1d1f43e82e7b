/*
 * Builds the join tree of each physical mapping's SQL query from join rows, and afterwards can
 * cross join the source tables that no row joined. A row names two input tables, and each is
 * replaced by the outermost join that already holds it. If both lead to the same join, the row
 * only adds its condition there; otherwise a new join of the two nodes is made and becomes the
 * query's top join. Every join is also a feature of the target table, and its feature map carries
 * the ANDed conditions and the address of the row that first reached it. automaticallyToBuildJoins
 * is static and walks all models, adding cross joins only for tables outside the current top tree.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoinType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Imports join rows: a join of two source tables (or of the joins already holding them) of a
 * physical mapping, kept as a join feature of the mapping's target table whose feature map holds
 * the condition. The last join built is the top join of the mapping's query.
 */
public class JoinsSheetImport extends RowsSheetImport
{
	private static final String[][] propertyDefinitions =
	{
		{ "Map_Name", "true" },
		{ "Left_Table", "false" },
		{ "Right_Table", "false" },
		{ "Join_Type", "false" },
		{ "Join_Condition", "false" },
		{ "Join_Description", "false" }
	};

	public JoinsSheetImport(Workbook argExcelWorkbook,Sheet argExcelSheet) throws Exception
	{
		super(argExcelWorkbook,argExcelSheet);
	}

	protected String[][] getPropertyDefinitions()
	{
		return propertyDefinitions;
	}

	protected void createModel(LinkedHashMap<String,String> argRowOfValues) throws Exception
	{
		MIRQueryMapping mappingModel = (MIRQueryMapping)getModel(getRowValue(argRowOfValues,"Map_Name"),(short)276);
		if (mappingModel == null || isLogicalMapping(mappingModel))
		{
			return;
		}
		MIRSqlQuery sqlQuery = getSqlQuery(mappingModel,false);
		if (sqlQuery == null || sqlQuery.getOutputTransformationDataSetCount() == 0)
		{
			return;
		}
		MIRQueryTable left = (MIRQueryTable)sqlQuery.getInputTransformationDataSet(checkTableName(getRowValue(argRowOfValues,"Left_Table")));
		MIRQueryTable right = (MIRQueryTable)sqlQuery.getInputTransformationDataSet(checkTableName(getRowValue(argRowOfValues,"Right_Table")));
		// A row is skipped if it names a table that is not among the query's inputs, or names the
		// same table on both sides.
		if (left == null || right == null || left == right)
		{
			return;
		}
		String condition = getRowValue(argRowOfValues,"Join_Condition");
		// Climbing to the outermost join lets a row join tables that are already inside joins.
		// After A–B, a row B–C makes a join whose left node is the A–B join.
		MIRObject leftNode = getTopNode(left);
		MIRObject rightNode = getTopNode(right);
		MIRQueryJoin join;
		if (leftNode == rightNode)
		{
			// both tables are joined already: the condition is added to their join
			join = (MIRQueryJoin)leftNode;
		}
		else
		{
			// A negative result from parseString falls back to an inner join.
			byte joinType = MIRJoinType.parseString(getRowValue(argRowOfValues,"Join_Type"));
			join = createJoin(mappingModel,sqlQuery,joinType < 0 ? MIRJoinType.INNER : joinType,leftNode,rightNode);
			join.setDescription(getRowValue(argRowOfValues,"Join_Description"));
		}
		// The condition goes on the feature map of the join, so a row that only adds to an
		// existing join changes that map's operation.
		MIRFeatureMap featureMap = getDestinationOfFeatureMapOfPhysicalMapping(join,mappingModel,true);
		if (featureMap.getNativeId().isEmpty())
		{
			featureMap.setNativeId(getRowAddress());
		}
		if (!condition.isEmpty())
		{
			// Conditions of rows that reach the same join chain with AND, as in the filter import.
			featureMap.setOperation(featureMap.getOperation().isEmpty() ? condition : featureMap.getOperation()+" AND "+condition);
		}
	}

	/**
	 * The outermost join holding the table, else the table.
	 */
	private static MIRObject getTopNode(MIRQueryTable table)
	{
		// A table hangs under its join on either the left or the right side, so either link gives
		// its immediate join. The left link is checked first.
		MIRQueryJoin join = table.getLeftOfQueryJoin() != null ? table.getLeftOfQueryJoin() : table.getRightOfQueryJoin();
		if (join == null)
		{
			return table;
		}
		// The loop climbs parent links until it reaches a join that no other join holds. For (A
		// join B) join C, starting from A returns the outer join.
		while (join.getLeftOfQueryJoin() != null || join.getRightOfQueryJoin() != null)
		{
			join = join.getLeftOfQueryJoin() != null ? join.getLeftOfQueryJoin() : join.getRightOfQueryJoin();
		}
		return join;
	}

	/**
	 * A join of the two nodes (tables or joins) as a feature of the query's target table; it
	 * becomes the top join of the query.
	 */
	private static MIRQueryJoin createJoin(MIRQueryMapping mappingModel,MIRSqlQuery sqlQuery,byte joinType,MIRObject left,MIRObject right) throws Exception
	{
		MIRQueryTable destinationTable = (MIRQueryTable)sqlQuery.getOutputTransformationDataSetIterator().next();
		MIRQueryJoin join = new MIRQueryJoin();
		join.setName(MIRJoinType.toString(joinType));
		join.setJoinType(joinType);
		// The new join is appended after the target table's last feature.
		join.setPosition((short)(Common.getLastPositionOfFeature(destinationTable)+1));
		join.addType(getDataType("CHAR",mappingModel));
		// Joins are named after their type, so several of them share a name; addFeatureUniqueName
		// makes the name unique using '_'.
		destinationTable.addFeatureUniqueName(join,'_');
		// Element type 243 is the node cast to MIRQueryTable; any other node is cast to
		// MIRQueryJoin.
		if (left.getElementType() == 243)
		{
			join.addLeftQueryTable((MIRQueryTable)left);
		}
		else
		{
			join.addLeftQueryJoin((MIRQueryJoin)left);
		}
		if (right.getElementType() == 243)
		{
			join.addRightQueryTable((MIRQueryTable)right);
		}
		else
		{
			join.addRightQueryJoin((MIRQueryJoin)right);
		}
		// The new join replaces the query's previous top join.
		sqlQuery.removeTopQueryJoin();
		sqlQuery.addTopQueryJoin(join);
		return join;
	}

	/**
	 * Joins the source tables of each physical mapping that no join row has joined: they are
	 * cross joined, in the order the mapping rows named them, onto the joins already built.
	 */
	public static void automaticallyToBuildJoins() throws Exception
	{
		for (MIRModel model : getModels())
		{
			// element type 276 = query mapping; design level 1 = logical mapping
			if (model.getElementType() != 276 || model.getDesignLevel() == 1)
			{
				continue;
			}
			MIRQueryMapping mappingModel = (MIRQueryMapping)model;
			MIRSqlQuery sqlQuery = getSqlQuery(mappingModel,false);
			// A query with fewer than two inputs has nothing to join.
			if (sqlQuery == null || sqlQuery.getOutputTransformationDataSetCount() == 0 || sqlQuery.getInputTransformationDataSetCount() < 2)
			{
				continue;
			}
			ArrayList<MIRQueryTable> tables = new ArrayList<MIRQueryTable>();
			// Tables named in mapping-row order come first, then any other query-table inputs
			// without duplicates. This order decides the left-to-right shape of the cross joins.
			if (getSourceTables(mappingModel) != null)
			{
				tables.addAll(getSourceTables(mappingModel));
			}
			for (Iterator<MIRTransformationDataSet> inputs = sqlQuery.getInputTransformationDataSetIterator(); inputs.hasNext();)
			{
				MIRTransformationDataSet input = inputs.next();
				if (input.getElementType() == 243 && !tables.contains(input))
				{
					tables.add((MIRQueryTable)input);
				}
			}
			// The walk starts from the existing top join and cross joins each table whose tree is
			// not yet that top. Tables A, B and C with no joins give (A cross B) cross C.
			MIRObject top = sqlQuery.getTopQueryJoin();
			for (MIRQueryTable table : tables)
			{
				MIRObject node = getTopNode(table);
				if (top == null)
				{
					top = node;
				}
				else if (node != top)
				{
					top = createJoin(mappingModel,sqlQuery,MIRJoinType.CROSS,top,node);
				}
			}
		}
	}
}
