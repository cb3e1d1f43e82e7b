/*
 * Imports lookup definitions from a worksheet, one row at a time, into the mapping models of the
 * repository. importSheet advances row by row. readRow fills currentRowOfValues, where blank cells
 * in repeating columns can inherit from the previous row. createModel then resolves the row's
 * mapping and hands the row to processLookup. processLookup attaches a shared lookup feature to
 * the destination table and merges each row's description and condition into it.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class LookupsSheetImport extends GeneralSheetImport
{
	/**
	 * Counts consecutive rows with no cell value in any headline column; each importable row
	 * resets it to zero.
	 */
	private int emptyRowsCount = 0;

	public LookupsSheetImport(Workbook argExcelWorkbook,Sheet argExcelSheet) throws Exception
	{
		super(argExcelWorkbook,argExcelSheet,2);
	}

	public void importSheet() throws Exception
	{
		// The loop ends only after 10000 empty rows in a row, so shorter runs of blank rows inside
		// the sheet are skipped instead of ending the import.
		while (true)
		{
			setNextCurrentRow();
			if (!isImportableRow())
			{
				emptyRowsCount++;
				// stop after this many consecutive empty rows
				if (emptyRowsCount == 10000)
				{
					break;
				}
				continue;
			}
			emptyRowsCount = 0;
			// readRow must run before createModel, because it replaces currentRowOfValues with
			// this row's values.
			readRow();
			createModel(currentRowOfValues);
		}		
	}
	
	/**
	 * Rows with a null or empty Map_Name are ignored; since Map_Name is repeating, a blank cell
	 * normally inherits the previous row's name first.
	 */
	protected void createModel(LinkedHashMap<String,String> argRowOfValues) throws Exception
	{
		String mappingName = argRowOfValues.get("Map_Name");
		if (mappingName == null || mappingName.isEmpty())
		{
			return;
		}
		MIRQueryMapping mappingModel = (MIRQueryMapping)createModel(mappingName,(short)276);
		if (mappingModel == null)
		{
			return;
		}
		// Logical mappings get no lookup; only other mappings reach processLookup.
		if (isLogicalMapping(mappingModel))
		{
			return;
		}
		// processLookup reads the mapping from this field rather than from a parameter, so the
		// field must be set before the call.
		if (currentMappingModel != mappingModel)
		{
			currentMappingModel = mappingModel;
		}
		processLookup(argRowOfValues);
	}

	/**
	 * Mapping of the last processed row; getQueryLookup also uses it to look up the CHAR data
	 * type.
	 */
	private MIRQueryMapping currentMappingModel = null;

	private void processLookup(LinkedHashMap<String,String> argRowOfValues) throws Exception
	{
		String srcTableName = checkTableName(getRowValue(argRowOfValues,"Src_Table"));
		String lookupCondition = getRowValue(argRowOfValues,"Lookup_Condition");
		String lookupDescription = getRowValue(argRowOfValues,"Lookup_Description");
		MIRSqlQuery sqlQueryTransformation = getSqlQuery(currentMappingModel,false);
		if (sqlQueryTransformation == null)
		{
			return;
		}
		// The destination is the first output data set of the mapping's SQL query.
		MIRQueryTable destinationTable = (MIRQueryTable)sqlQueryTransformation.getOutputTransformationDataSetIterator().next();
		if (destinationTable == null)
		{
			return;
		}
		MIRQueryTable sourceTable = (MIRQueryTable)sqlQueryTransformation.getInputTransformationDataSet(srcTableName);
		if (sourceTable == null)
		{
			// A source table that is not among the query's inputs causes the row to be logged,
			// with the current row index plus one, and skipped.
			MBI_EXCL.ERR_LOOKUP_SKIPPED.log(getCurrentRow()+1);
			return;
		}
		if (containsJoin(sourceTable))
		{
			MBI_EXCL.ERR_LOOKUP_ISAJOIN.log(getRowAddress(),sourceTable.getName());
			return;
		}
		MIRQueryLookup lookup = getQueryLookup(sourceTable,destinationTable);
		// Rows for the same source table share one lookup, so descriptions accumulate line by
		// line, e.g. "A" then "B" gives "A\nB".
		if (!lookup.getDescription().isEmpty())
		{
			lookup.setDescription(lookup.getDescription()+"\n"+lookupDescription);
		}
		else
		{
			lookup.setDescription(lookupDescription);
		}
		MIRFeatureMap fmDest = getDestinationOfFeatureMapOfPhysicalMapping(lookup,currentMappingModel,true);
		// The native id keeps the address of the first row that touched this feature map; later
		// rows leave it unchanged.
		if (fmDest.getNativeId().isEmpty())
		{
			fmDest.setNativeId(getRowAddress());
		}
		// Later conditions are joined with AND, e.g. "a.id=b.id" then "b.x=1" gives "a.id=b.id AND
		// b.x=1"; an empty or null condition leaves an existing operation unchanged.
		if (!fmDest.getOperation().isEmpty())
		{
			if (lookupCondition != null && !lookupCondition.isEmpty())
			{
				fmDest.setOperation(fmDest.getOperation()+" AND "+lookupCondition);
			}
		}
		else
		{
			fmDest.setOperation(lookupCondition);
		}
	}

	/**
	 * Reuses the lookup already linked to the source table, or creates one named "Lookup" with
	 * type CHAR. A new lookup is placed one position after the destination table's last feature
	 * and added under a unique name.
	 */
	private MIRQueryLookup getQueryLookup(MIRQueryTable argSourceTable,MIRQueryTable argDestinationTable) throws Exception
	{
		MIRQueryLookup queryLookup = argSourceTable.getSourceOfQueryLookup();
		if (queryLookup == null)
		{
			queryLookup = new MIRQueryLookup();
			queryLookup.setName("Lookup");
			queryLookup.setPosition((short)(Common.getLastPositionOfFeature(argDestinationTable)+1));
			queryLookup.addType(getDataType("CHAR",currentMappingModel));
			argDestinationTable.addFeatureUniqueName(queryLookup);
			argSourceTable.addSourceOfQueryLookup(queryLookup);
		}
		return queryLookup;
	}

	private static class PropertyDefinition
	{
		String captionName;
		boolean isRepeating;
		
		PropertyDefinition(String argCaptionName,boolean argIsRepeating)
		{
			captionName = argCaptionName;
			isRepeating = argIsRepeating;
		}
	}
	
	/**
	 * Columns whose isRepeating flag is true take the previous row's value when their cell is
	 * blank.
	 */
	private static PropertyDefinition[] propertyDefinitions = new PropertyDefinition[]
	{
		new PropertyDefinition("Map_Name",true)
		,new PropertyDefinition("Src_Model",true)
		,new PropertyDefinition("Src_Schema",true)
		,new PropertyDefinition("Src_Table",true)
		,new PropertyDefinition("Lookup_Condition",false)
		,new PropertyDefinition("Lookup_Description",false)
	};
	
	/**
	 * Matches by prefix, and the first definition in array order wins.
	 */
	private PropertyDefinition getPropertyDefinition(String argCaption)
	{
		for (int i = 0;i < propertyDefinitions.length;i++)
		{
			if (argCaption.startsWith(propertyDefinitions[i].captionName))
			{
				return propertyDefinitions[i];
			}
		}
		return null;
	}
	
	private boolean isRepeatingValue(String argCaption)
	{
		PropertyDefinition propertyDefinition = getPropertyDefinition(argCaption);
		if (propertyDefinition != null && propertyDefinition.isRepeating)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * A row is importable when any headline column yields a non-null cell value.
	 */
	protected boolean isImportableRow()
	{
		for (Iterator<Map.Entry<String,Integer>> iterator = headline.entrySet().iterator(); iterator.hasNext();)
		{
			Map.Entry<String,Integer> entry = iterator.next();
			Integer columnNumber = entry.getValue();
			String value = getCellValueAsString(getCurrentRow(),columnNumber);
			if (value != null)
			{
				return true;
			}
		}
		return false;
	}
	
	private LinkedHashMap<String,String> currentRowOfValues = null;
	private LinkedHashMap<String,String> previousRowOfValues = null;
	
	protected void readRow()
	{
		boolean valuePresent = false;
		previousRowOfValues = currentRowOfValues;
		currentRowOfValues = new LinkedHashMap<String,String>();
		for (Iterator<Map.Entry<String,Integer>> iterator = headline.entrySet().iterator(); iterator.hasNext();)
		{
			Map.Entry<String,Integer> entry = iterator.next();
			String captionName = entry.getKey();
			Integer columnNumber = entry.getValue();
			String value = getCellValueAsString(getCurrentRow(),columnNumber);
			if ((value == null) || (value.isEmpty()))
			{
				// A blank cell inherits the previous row's value only for repeating captions, and
				// only while no non-empty cell has been read earlier in this row; otherwise it
				// becomes "".
				if ((!valuePresent) && (previousRowOfValues != null) && isRepeatingValue(captionName))
				{
					value = previousRowOfValues.get(captionName);
				}
				else
				{
					value = "";
				}
			}
			else
			{
				valuePresent = true;
			}
			currentRowOfValues.put(captionName,value);
		}
	}

	/**
	 * Registers one headline column per property definition, in array order.
	 */
	protected void readHeadline()
	{
		for (int i = 0;i < propertyDefinitions.length;i++)
		{
			String captionName = propertyDefinitions[i].captionName;
			addColumnToHeadline(captionName);
		}
	}

}
