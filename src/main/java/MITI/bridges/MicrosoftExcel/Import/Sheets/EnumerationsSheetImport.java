/*
 * Turns each row that names a model, an enumeration and a value into a type value of the business
 * rule of that name in the store model, creating the model and the rule when they are missing. The
 * base row importer calls createModel once per row, with the row's cells keyed by the captions
 * that getPropertyDefinitions lists. Rows for one enumeration add their values in row order, and a
 * literal that is already present keeps its first value.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTypeValue;

import java.util.LinkedHashMap;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Imports enumeration rows as the values of a business rule (constraint) of the store model; the
 * rule is created when the Constraints sheet has none of that name.
 */
public class EnumerationsSheetImport extends RowsSheetImport
{
	private static final String[][] propertyDefinitions =
	{
		{ "Model_Name", "true" },
		{ "Enumeration_Name", "true" },
		{ "Enumeration_Value", "false" },
		{ "Enumeration_Literal", "false" },
		{ "Enumeration_Description", "false" }
	};

	public EnumerationsSheetImport(Workbook argExcelWorkbook,Sheet argExcelSheet) throws Exception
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
		String enumerationName = getRowValue(argRowOfValues,"Enumeration_Name");
		String value = getRowValue(argRowOfValues,"Enumeration_Value");
		// A row without a model, an enumeration or a value adds nothing. The literal may be blank
		// because it falls back to the value.
		if (modelName.isEmpty() || enumerationName.isEmpty() || value.isEmpty())
		{
			return;
		}
		MIRStoreModel storeModel = (MIRStoreModel)createModel(modelName,(short)2);
		MIRBusinessRule businessRule = storeModel.getBusinessRule(enumerationName);
		if (businessRule == null)
		{
			businessRule = new MIRBusinessRule();
			businessRule.setName(enumerationName);
			storeModel.addBusinessRule(businessRule);
		}
		String literal = getRowValue(argRowOfValues,"Enumeration_Literal");
		if (literal.isEmpty())
		{
			literal = value;
		}
		// The literal is the value's name within the rule. A later row with the same literal, or
		// with no literal and the same value, is ignored, so the first row wins.
		if (businessRule.getTypeValue(literal) != null)
		{
			return;
		}
		MIRTypeValue typeValue = new MIRTypeValue();
		typeValue.setName(literal);
		typeValue.setValue(value);
		typeValue.setDescription(getRowValue(argRowOfValues,"Enumeration_Description"));
		// The count is read before the add, so the new value takes the next position: with two
		// values already in the rule it gets 2.
		typeValue.setPosition((short)businessRule.getTypeValueCount());
		businessRule.addTypeValue(typeValue);
	}
}
