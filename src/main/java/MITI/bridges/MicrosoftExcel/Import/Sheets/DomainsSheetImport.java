/*
 * Turns each row of a domains sheet into a user-defined data type of a store model, and provides
 * createDataType to build a derived type from a native type name, length and scale. A row first
 * selects its store model by name. If Common.getType already finds a type of that name, the row is
 * ignored, so the first row for a domain wins. Otherwise the new type is renamed to the domain,
 * filled from the row's columns and linked to the constraint columns.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRStoreModel;

import java.util.LinkedHashMap;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Imports domain rows as user-defined data types of the store model the row names.
 */
public class DomainsSheetImport extends RowsSheetImport
{
	/**
	 * Domain_Constraint_ is not read as one column; it is handed to getCaptionsArray below as a
	 * caption prefix.
	 */
	private static final String[][] propertyDefinitions =
	{
		{ "Model_Name", "true" },
		{ "Domain_Name", "false" },
		{ "Domain_Data_Type", "false" },
		{ "Domain_Length", "false" },
		{ "Domain_Scale", "false" },
		{ "Domain_Default", "false" },
		{ "Domain_Constraint_", "false" },
		{ "Domain_Description", "false" },
		{ "Domain_Comment", "false" }
	};

	public DomainsSheetImport(Workbook argExcelWorkbook,Sheet argExcelSheet) throws Exception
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
		String domainName = getRowValue(argRowOfValues,"Domain_Name");
		if (modelName.isEmpty() || domainName.isEmpty())
		{
			return;
		}
		MIRStoreModel storeModel = (MIRStoreModel)createModel(modelName,(short)2);
		// An existing type under the domain name stops the row, so unlike constraints, a duplicate
		// domain row updates nothing.
		if (Common.getType(storeModel,domainName,"",(short)5) != null)
		{
			return;
		}
		// createDataType adds the type to the model under the native type's name; setName below
		// then renames it to the domain.
		MIRDerivedType domain = createDataType(storeModel,getRowValue(argRowOfValues,"Domain_Data_Type"),
			getRowValue(argRowOfValues,"Domain_Length"),getRowValue(argRowOfValues,"Domain_Scale"));
		domain.setName(domainName);
		domain.setUserDefined(true);
		domain.setInitialValue(getRowValue(argRowOfValues,"Domain_Default"));
		domain.setDescription(getRowValue(argRowOfValues,"Domain_Description"));
		domain.setComment(getRowValue(argRowOfValues,"Domain_Comment"));
		// The domain and a null are passed along with the captions collected for the
		// Domain_Constraint_ prefix.
		associateConstraint(storeModel,domain,null,argRowOfValues,getCaptionsArray("Domain_Constraint_"));
	}

	/**
	 * A new data type of the model for a native data type (e.g. "VARCHAR", length "30"): named and
	 * typed natively, with the MIR data type of the model's database (its system type, else the
	 * logical types), derived from the matching base type. An empty data type gives "undefined".
	 */
	static MIRDerivedType createDataType(MIRStoreModel storeModel,String dataType,String length,String scale) throws Exception
	{
		String systemType = storeModel.getSystemType();
		// With a null or empty system type, "_logical_" selects the converter, so for example
		// "VARCHAR" is mapped through the logical conversion.
		String mirDataType = convertDataTypeName(getDataTypeConverter(systemType == null || systemType.isEmpty() ? "_logical_" : systemType),dataType);
		MIRDerivedType derivedType = new MIRDerivedType();
		// Example: dataType "VARCHAR" names the type "VARCHAR", while an empty dataType falls back
		// to the converted MIR name.
		derivedType.setName(dataType.isEmpty() ? mirDataType : dataType);
		derivedType.setNativeDataType(dataType);
		derivedType.setDataType(mirDataType);
		// The cell text is parsed as a double and truncated, so "30.0" gives 30 and "12.9" gives
		// 12; text that is not numeric leaves the length unset.
		if (Common.isNumeric(length))
		{
			derivedType.setLength((int)Double.parseDouble(length));
		}
		if (Common.isNumeric(scale))
		{
			derivedType.setScale((int)Double.parseDouble(scale));
		}
		// The base type is found through the logical name of the MIR data type, so the new type
		// derives from the model's matching base type.
		derivedType.addDerivedFromConcreteType(getBaseType(storeModel,MIRBaseTypeList.getLogicalName(mirDataType)));
		// The type is added to the model before it is returned, so callers only need to adjust it.
		storeModel.addType(derivedType);
		return derivedType;
	}
}
