/*
 * Turns each row of a constraints sheet into a business rule. The row's model name and constraint
 * name pick a store model and the rule inside it, and the remaining columns fill in the rule's
 * fields. getPropertyDefinitions supplies the column captions and createModel does the per-row
 * work, both overriding RowsSheetImport.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRStoreModel;

import java.util.LinkedHashMap;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Imports constraint rows as business rules of the store model the row names.
 */
public class ConstraintsSheetImport extends RowsSheetImport
{
	/**
	 * Each pair is a column caption and a flag, and only Model_Name carries "true";
	 * Constraint_UDP_ ends in an underscore and is reused as the prefix handed to createUDP.
	 */
	private static final String[][] propertyDefinitions =
	{
		{ "Model_Name", "true" },
		{ "Constraint_Name", "false" },
		{ "Constraint_Value", "false" },
		{ "Constraint_Lower_Bound", "false" },
		{ "Constraint_Upper_Bound", "false" },
		{ "Constraint_Description", "false" },
		{ "Constraint_UDP_", "false" }
	};

	public ConstraintsSheetImport(Workbook argExcelWorkbook,Sheet argExcelSheet) throws Exception
	{
		super(argExcelWorkbook,argExcelSheet);
	}

	protected String[][] getPropertyDefinitions()
	{
		return propertyDefinitions;
	}

	protected void createModel(LinkedHashMap<String,String> argRowOfValues) throws Exception
	{
		String modelName = getRowValue(argRowOfValues,"Model_Name");
		String constraintName = getRowValue(argRowOfValues,"Constraint_Name");
		// A row missing either key is skipped without error, since there is then no rule to look
		// up or name.
		if (modelName.isEmpty() || constraintName.isEmpty())
		{
			return;
		}
		MIRStoreModel storeModel = (MIRStoreModel)createModel(modelName,(short)2);
		// Looking the rule up by name first makes a repeated constraint name update the existing
		// rule instead of adding a duplicate, so a later row overwrites the value, bounds and
		// description set by an earlier one.
		MIRBusinessRule businessRule = storeModel.getBusinessRule(constraintName);
		if (businessRule == null)
		{
			businessRule = new MIRBusinessRule();
			businessRule.setName(constraintName);
			storeModel.addBusinessRule(businessRule);
		}
		businessRule.setValue(getRowValue(argRowOfValues,"Constraint_Value"));
		businessRule.setLowerBound(getRowValue(argRowOfValues,"Constraint_Lower_Bound"));
		businessRule.setUpperBound(getRowValue(argRowOfValues,"Constraint_Upper_Bound"));
		businessRule.setDescription(getRowValue(argRowOfValues,"Constraint_Description"));
		createUDP(argRowOfValues,storeModel,businessRule,"Constraint_UDP_");
	}
}
