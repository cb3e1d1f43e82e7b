/*
 * Imports package properties from a worksheet into store models, one row at a time. Each row names
 * a model and selects a target object by schema name, by numbered Package_Level_ columns, or
 * otherwise the model itself. The row then sets that object's user-defined properties, name,
 * description and comment. Row reading works as in the lookups sheet: readRow fills
 * currentRowOfValues, where blank cells in repeating columns may inherit from the previous row.
 * importSheet stops after 10000 consecutive empty rows.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRStoreModel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class PackagesSheetImport extends GeneralSheetImport
{
	/**
	 * Counts consecutive rows with no value in any headline column; each importable row resets it
	 * to zero.
	 */
	private int emptyRowsCount = 0;

	public PackagesSheetImport(Workbook argExcelWorkbook,Sheet argExcelSheet) throws Exception
	{
		super(argExcelWorkbook,argExcelSheet,2);
	}

	public void importSheet() throws Exception
	{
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
			// readRow refreshes currentRowOfValues, which createModel reads on the next line.
			readRow();
			createModel(currentRowOfValues);
		}		
	}
	
	protected void createModel(LinkedHashMap<String,String> argRowOfValues) throws Exception
	{
		String modelName = argRowOfValues.get("Model_Name");
		// Only a null Model_Name skips the row; an empty name still goes on to getModel.
		if (modelName == null)
		{
			return;
		}
		MIRStoreModel storeModel = (MIRStoreModel)getModel(modelName,(short)2);
		if (storeModel == null)
		{
			return;
		}
		setPackageInformation(argRowOfValues,storeModel);
	}

	/**
	 * UDPs are created before the name changes. The name is changed only when
	 * Package_Business_Name is non-empty, while the description and comment are always set from
	 * the row.
	 */
	private void setPackageInformation(LinkedHashMap<String,String> argRowOfValues,MIRStoreModel storeModel)
	{
		MIRModelObject modelObject = getPackage(argRowOfValues,storeModel);
		String businessName = getRowValue(argRowOfValues,"Package_Business_Name");
		String description = getRowValue(argRowOfValues,"Package_Description");
		String comment = getRowValue(argRowOfValues,"Package_Comment");
		createUDP(argRowOfValues,storeModel,modelObject,"Package_UDP_");
		if (!businessName.isEmpty())
		{
			// For an element of type 9, a "(generated)" marker clears the user-defined flag and is
			// stripped, e.g. "Sales (generated)" becomes "Sales".
			int index = businessName.indexOf("(generated)");
			// element type 9: design package
			if (index != -1 && modelObject.getElementType() == 9)
			{
				((MIRDesignPackage)modelObject).setUserDefined(false);
				businessName = businessName.substring(0,index).trim();
			}
			modelObject.setName(businessName);
		}
		modelObject.setDescription(description);
		modelObject.setComment(comment);
	}
	
	/**
	 * Resolution order: the data package named by Schema_Name, then the design package from the
	 * Package_Level_ columns, then the store model itself.
	 */
	private MIRModelObject getPackage(LinkedHashMap<String,String> argRowOfValues,MIRStoreModel argStoreModel)
	{
		MIRModelObject modelObject = null;
		String schemaName = getRowValue(argRowOfValues,"Schema_Name");
		if (!schemaName.isEmpty())
		{
			// "_no_name_" stands for the data package with an empty name.
			if (schemaName.equals("_no_name_"))
			{
				schemaName = "";
			}
			MIRDataPackage dataPackage = argStoreModel.getDataPackage(schemaName);
			if (dataPackage != null)
			{
				return dataPackage;
			}
		}
		MIRDesignPackage designPackage = getDesignPackage(argRowOfValues,argStoreModel,"Package_Level_");
		if (designPackage != null)
		{
			return designPackage;
		}
		return argStoreModel;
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
	
	private static PropertyDefinition[] propertyDefinitions = new PropertyDefinition[]
	{
		new PropertyDefinition("Model_Name",true)
		,new PropertyDefinition("Package_Level_",true)
		,new PropertyDefinition("Schema_Name",true)
		,new PropertyDefinition("Package_Business_Name",false)
		,new PropertyDefinition("Package_Description",false)
		,new PropertyDefinition("Package_Comment",false)
		,new PropertyDefinition("Package_UDP_",false)
	};
	
	/**
	 * Matches by prefix, so numbered captions such as Package_Level_2 or Package_UDP_3 resolve to
	 * their base definition; the first match in array order wins.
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
			int columnNumber = entry.getValue();
			String value = getCellValueAsString(getCurrentRow(),columnNumber);
			if (value != null)
			{
				return true;
			}
		}
		return false;
	}

	protected void readHeadline()
	{
		for (int i = 0;i < propertyDefinitions.length;i++)
		{
			String captionName = propertyDefinitions[i].captionName;
			// Numbered columns start at 1 and are added while addColumnToHeadline returns true;
			// the post-increment moves on to the next number after each attempt.
			if (captionName.equals("Package_Level_") || captionName.equals("Package_UDP_"))
			{
				// numbered columns: add captionName1, captionName2, ... while present
				int position = 1;
				while (addColumnToHeadline(captionName+position++))
				{
				}
			}
			else
			{
				addColumnToHeadline(captionName);
			}
		}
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
			int columnNumber = entry.getValue();
			String value = getCellValueAsString(getCurrentRow(),columnNumber);
			if ((value == null) || (value.isEmpty()))
			{
				// Through prefix matching, Package_Level_n columns count as repeating and
				// Package_UDP_n columns do not. Blanks inherit only while no non-empty cell has
				// been read earlier in this row.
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

}
