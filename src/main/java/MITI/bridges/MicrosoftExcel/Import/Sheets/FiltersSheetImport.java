/*
 * Builds the filter of a source table in a physical mapping's SQL query from each filter row. The
 * mapping must already exist. Logical mappings, mappings without a query or target table, and
 * source tables that are not query inputs are skipped. The first row for a source table creates
 * one filter feature on the target table and links it as that table's filter. Later rows append
 * their description on a new line and AND their condition onto the operation of the filter's
 * feature map, which also keeps the sheet address of the first row that reached it.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;

import java.util.LinkedHashMap;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Imports filter rows: a filter on a source table of a physical mapping, kept as a filter feature
 * of the mapping's target table whose feature map holds the condition. Rows for the same source
 * table add their condition with AND.
 */
public class FiltersSheetImport extends RowsSheetImport
{
	private static final String[][] propertyDefinitions =
	{
		{ "Map_Name", "true" },
		{ "Src_Model", "true" },
		{ "Src_Schema", "true" },
		{ "Src_Table", "true" },
		{ "Filter_Condition", "false" },
		{ "Filter_Description", "false" }
	};

	public FiltersSheetImport(Workbook argExcelWorkbook,Sheet argExcelSheet) throws Exception
	{
		super(argExcelWorkbook,argExcelSheet);
	}

	protected String[][] getPropertyDefinitions()
	{
		return propertyDefinitions;
	}

	protected void createModel(LinkedHashMap<String,String> argRowOfValues) throws Exception
	{
		// The mapping is looked up, not created, so rows for a mapping that no earlier sheet built
		// are dropped.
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
		// Only the first output data set is used as the target table.
		MIRQueryTable destinationTable = (MIRQueryTable)sqlQuery.getOutputTransformationDataSetIterator().next();
		// Only Src_Table picks the source input; this method does not read Src_Model or
		// Src_Schema.
		MIRQueryTable sourceTable = (MIRQueryTable)sqlQuery.getInputTransformationDataSet(checkTableName(getRowValue(argRowOfValues,"Src_Table")));
		if (sourceTable == null)
		{
			return;
		}
		String condition = getRowValue(argRowOfValues,"Filter_Condition");
		String description = getRowValue(argRowOfValues,"Filter_Description");
		// An existing filter makes this row add to it rather than create a second filter for the
		// same source table.
		MIRQueryFilter queryFilter = sourceTable.getSourceOfQueryFilter();
		if (queryFilter == null)
		{
			queryFilter = new MIRQueryFilter();
			queryFilter.setName("Filter");
			// The filter is placed after the target table's last feature, for example at position
			// 7 when the last is 6.
			queryFilter.setPosition((short)(Common.getLastPositionOfFeature(destinationTable)+1));
			queryFilter.addType(getDataType("CHAR",mappingModel));
			destinationTable.addFeatureUniqueName(queryFilter);
			sourceTable.addSourceOfQueryFilter(queryFilter);
		}
		// Descriptions are joined with a newline, so rows "a" then "b" give "a\nb".
		queryFilter.setDescription(queryFilter.getDescription().isEmpty() ? description : queryFilter.getDescription()+"\n"+description);
		MIRFeatureMap featureMap = getDestinationOfFeatureMapOfPhysicalMapping(queryFilter,mappingModel,true);
		// Only the first row that reaches the feature map sets its address, so the map points at
		// the row that created the filter.
		if (featureMap.getNativeId().isEmpty())
		{
			featureMap.setNativeId(getRowAddress());
		}
		if (!condition.isEmpty())
		{
			// Conditions chain with AND, so rows "A=1" then "B=2" give "A=1 AND B=2". An empty
			// condition leaves the operation unchanged.
			featureMap.setOperation(featureMap.getOperation().isEmpty() ? condition : featureMap.getOperation()+" AND "+condition);
		}
	}
}
