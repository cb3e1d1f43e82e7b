/*
 * Builds store models from the model sheet. Each row creates or reuses its model, sets the design
 * level, database and description when given, and registers the schema it names. If the row names
 * a table, the table is found or created, and the row then acts on the most specific item it
 * names: a column when Column_Name is set, else a key when Key_Name is set, else the table's own
 * properties. Tables live in a design package taken from the Package_Level_ columns and are also
 * listed as imported elements of the schema, which is the lookup path when a row has one. Existing
 * tables, columns and keys are reused, so many rows can fill in one table.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Imports the model sheet: each row is about a model, a table, a column of a table or a key of a
 * table, the deepest one it names. Tables go into the design package of the Package_Level_
 * columns (else a generated package named after the model) and are listed in the data package
 * (schema) of Schema_Name.
 */
public class ModelsSheetImport extends RowsSheetImport
{
	/**
	 * Captions that end in '_' are read as a group of columns, through getCaptionsArray or
	 * createUDP, rather than as a single cell.
	 */
	private static final String[][] propertyDefinitions =
	{
		{ "Model_Name", "true" },
		{ "Model_Design_Level", "false" },
		{ "Model_Database", "false" },
		{ "Model_Description", "false" },
		{ "Schema_Name", "true" },
		{ "Package_Level_", "true" },
		{ "Table_Name", "true" },
		{ "Table_Physical_Name", "false" },
		{ "Table_Kind", "false" },
		{ "Table_Dimensional_Role", "false" },
		{ "Table_Dimensional_Type", "false" },
		{ "Table_Description", "false" },
		{ "Table_Comment", "false" },
		{ "Table_UDP_", "false" },
		{ "Column_Name", "false" },
		{ "Column_Physical_Name", "false" },
		{ "Column_Position", "false" },
		{ "Column_Data_Type", "false" },
		{ "Column_Length", "false" },
		{ "Column_Scale", "false" },
		{ "Column_Mandatory", "false" },
		{ "Column_Default", "false" },
		{ "Column_Domain", "false" },
		{ "Column_Constraint_", "false" },
		{ "Column_Description", "false" },
		{ "Column_Comment", "false" },
		{ "Column_UDP_", "false" },
		{ "Key_Name", "false" },
		{ "Key_Type", "false" },
		{ "Key_Columns", "false" }
	};

	/**
	 * The index of the matching entry is what setDimensionalRole receives, so "Dimension" gives 2
	 * and a blank role gives 0.
	 */
	private static final String[] dimensionalRoles = { "", "Fact", "Dimension", "Outrigger", "Bridge", "Heirarchy Navigation" };
	/**
	 * Types are stored the same way as roles: "Type 2" gives 2 and "Fixed" gives 0.
	 */
	private static final String[] dimensionalTypes = { "Fixed", "Type 1", "Type 2", "Type 3" };

	public ModelsSheetImport(Workbook argExcelWorkbook,Sheet argExcelSheet) throws Exception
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
		if (modelName.isEmpty())
		{
			return;
		}
		// The model is created or reused by name, so every row of a model updates the same one;
		// each non-empty model cell overwrites the value set by earlier rows.
		MIRStoreModel storeModel = (MIRStoreModel)createModel(modelName,(short)2);
		String designLevel = getRowValue(argRowOfValues,"Model_Design_Level");
		if (!designLevel.isEmpty())
		{
			storeModel.setDesignLevel(computesDesignLevel(designLevel));
		}
		String database = getRowValue(argRowOfValues,"Model_Database");
		if (!database.isEmpty())
		{
			storeModel.setSystemType(database);
		}
		String description = getRowValue(argRowOfValues,"Model_Description");
		if (!description.isEmpty())
		{
			storeModel.setDescription(description);
		}
		// The cleaned name is used for lookup and creation, but the raw cell decides whether a
		// schema applies at all. A blank Schema_Name gives no schema.
		String schemaName = checkSchemaName(getRowValue(argRowOfValues,"Schema_Name"));
		MIRDataPackage schema = null;
		if (!getRowValue(argRowOfValues,"Schema_Name").isEmpty())
		{
			schema = storeModel.getDataPackage(schemaName);
			if (schema == null)
			{
				schema = new MIRDatabaseSchema();
				schema.setName(schemaName);
				storeModel.addDataPackage(schema);
			}
		}
		String tableName = getRowValue(argRowOfValues,"Table_Name");
		// A row with no table name only sets the model and schema, then stops.
		if (tableName.isEmpty())
		{
			return;
		}
		MIRClassifier table = getTable(argRowOfValues,storeModel,schema,tableName);
		String columnName = getRowValue(argRowOfValues,"Column_Name");
		String keyName = getRowValue(argRowOfValues,"Key_Name");
		if (!columnName.isEmpty())
		{
			createColumn(argRowOfValues,storeModel,table,columnName);
		}
		else if (!keyName.isEmpty())
		{
			// Keys are made only for tables of element type 13, the kind cast to MIRClass. Key
			// rows on other kinds of table are ignored.
			if (table.getElementType() == 13)
			{
				createKey(argRowOfValues,(MIRClass)table,keyName);
			}
		}
		else
		{
			setTableInformation(argRowOfValues,storeModel,table);
		}
	}

	/**
	 * The table of the row, created in its design package and listed in its schema when missing.
	 */
	private MIRClassifier getTable(LinkedHashMap<String,String> argRowOfValues,MIRStoreModel storeModel,MIRDataPackage schema,String tableName)
	{
		MIRDesignPackage designPackage = getOrCreateDesignPackage(argRowOfValues,storeModel);
		// With a schema, the table is found among that schema's imported elements, otherwise in
		// the design package. The same table name under two schemas therefore gives two tables.
		MIRNamespaceElement element = schema != null ? schema.getImportedNamespaceElement(tableName) : designPackage.getNamespaceElement(tableName);
		// An element of that name that fails the isInstanceOf test is not reused; a new table is
		// added beside it under a unique name.
		if (element != null && element.isInstanceOf((short)75))
		{
			return (MIRClassifier)element;
		}
		String kind = getRowValue(argRowOfValues,"Table_Kind");
		MIRClassifier table;
		// Table_Kind picks the class, matching "View" and "File" in any case; anything else,
		// including a blank cell, makes a plain table.
		if (kind.equalsIgnoreCase("View"))
		{
			table = new MIRSQLViewEntity();
		}
		else if (kind.equalsIgnoreCase("File"))
		{
			table = new MIRFlatTextFile();
		}
		else
		{
			table = new MIRClass();
		}
		table.setName(tableName);
		designPackage.addNamespaceElementUniqueName(table);
		if (schema != null)
		{
			schema.addImportedNamespaceElement(table);
		}
		return table;
	}

	/**
	 * The design package of the Package_Level_ columns, created level by level; without levels,
	 * the generated package named after the model.
	 */
	private MIRDesignPackage getOrCreateDesignPackage(LinkedHashMap<String,String> argRowOfValues,MIRStoreModel storeModel)
	{
		MIRDesignPackage designPackage = null;
		// Levels are read in caption order and blank levels are skipped, so levels "Sales", "" and
		// "Orders" give the path Sales/Orders.
		for (String caption : getCaptionsArray("Package_Level_"))
		{
			String packageName = getRowValue(argRowOfValues,caption);
			if (packageName.isEmpty())
			{
				continue;
			}
			MIRDesignPackage child = null;
			if (designPackage == null)
			{
				// The first level is a top package of the model. Deeper levels are searched among
				// the previous package's elements, and an element of that name that is not of
				// element type 9 is not reused.
				child = storeModel.getDesignPackage(packageName);
			}
			else
			{
				MIRNamespaceElement element = designPackage.getNamespaceElement(packageName);
				if (element != null && element.getElementType() == 9)
				{
					child = (MIRDesignPackage)element;
				}
			}
			if (child == null)
			{
				child = new MIRDesignPackage();
				child.setName(packageName);
				if (designPackage == null)
				{
					storeModel.addDesignPackage(child);
				}
				else
				{
					designPackage.addNamespaceElementUniqueName(child);
				}
			}
			designPackage = child;
		}
		// When no level is given, the table goes into a package named after the model, which is
		// created once and marked as not user defined.
		if (designPackage == null)
		{
			designPackage = storeModel.getDesignPackage(storeModel.getName());
			if (designPackage == null)
			{
				designPackage = new MIRDesignPackage();
				designPackage.setName(storeModel.getName());
				designPackage.setUserDefined(false);
				storeModel.addDesignPackage(designPackage);
			}
		}
		return designPackage;
	}

	private void setTableInformation(LinkedHashMap<String,String> argRowOfValues,MIRStoreModel storeModel,MIRClassifier table)
	{
		String physicalName = getRowValue(argRowOfValues,"Table_Physical_Name");
		if (!physicalName.isEmpty())
		{
			table.setPhysicalName(physicalName);
		}
		// Dimensional role and type are set only on element type 13 tables, and an empty cell
		// still stores its index.
		if (table.getElementType() == 13)
		{
			((MIRClass)table).setDimensionalRole(indexOf(dimensionalRoles,getRowValue(argRowOfValues,"Table_Dimensional_Role")));
			((MIRClass)table).setDimensionalType(indexOf(dimensionalTypes,getRowValue(argRowOfValues,"Table_Dimensional_Type")));
		}
		// Unlike the physical name, description and comment are always overwritten, even by blank
		// cells, so a table's last row decides them.
		table.setDescription(getRowValue(argRowOfValues,"Table_Description"));
		table.setComment(getRowValue(argRowOfValues,"Table_Comment"));
		createUDP(argRowOfValues,storeModel,table,"Table_UDP_");
	}

	private void createColumn(LinkedHashMap<String,String> argRowOfValues,MIRStoreModel storeModel,MIRClassifier table,String columnName) throws Exception
	{
		// The column is looked up by name on the table, so a later row for the same column updates
		// it instead of adding one.
		MIRFeature column = table.getFeature(columnName);
		if (column == null)
		{
			column = table.getElementType() == 25 ? new MIRSQLViewAttribute() : new MIRAttribute();
			column.setName(columnName);
			String position = getRowValue(argRowOfValues,"Column_Position");
			// A numeric Column_Position is parsed and truncated to a short, so "3.0" gives 3.
			// Otherwise the column goes after the last feature, for example at 5 when the last is
			// 4.
			column.setPosition(Common.isNumeric(position) ? (short)Double.parseDouble(position) : (short)(Common.getLastPositionOfFeature(table) + 1));
			table.addFeatureUniqueName(column);
		}
		String physicalName = getRowValue(argRowOfValues,"Column_Physical_Name");
		if (!physicalName.isEmpty())
		{
			column.setPhysicalName(physicalName);
		}
		// The type is set only once. A column that already has one keeps it, even if later rows
		// give another domain or data type.
		if (column.getType() == null)
		{
			MIRType type = null;
			String domainName = getRowValue(argRowOfValues,"Column_Domain");
			if (!domainName.isEmpty())
			{
				// A domain found in the model is used for the column. Without one, createDataType
				// builds a type from Column_Data_Type, Column_Length and Column_Scale.
				type = Common.getType(storeModel,domainName,"",(short)5);
			}
			if (type == null)
			{
				type = DomainsSheetImport.createDataType(storeModel,getRowValue(argRowOfValues,"Column_Data_Type"),
					getRowValue(argRowOfValues,"Column_Length"),getRowValue(argRowOfValues,"Column_Scale"));
			}
			column.addType(type);
		}
		MIRStructuralFeature structuralFeature = (MIRStructuralFeature)column;
		// Mandatory defaults to false, so a blank cell makes the column optional.
		structuralFeature.setOptional(!convertStringToBoolean(getRowValue(argRowOfValues,"Column_Mandatory"),false));
		structuralFeature.setInitialValue(getRowValue(argRowOfValues,"Column_Default"));
		column.setDescription(getRowValue(argRowOfValues,"Column_Description"));
		column.setComment(getRowValue(argRowOfValues,"Column_Comment"));
		associateConstraint(storeModel,null,column,argRowOfValues,getCaptionsArray("Column_Constraint_"));
		createUDP(argRowOfValues,storeModel,column,"Column_UDP_");
	}

	/**
	 * A candidate key of the table on the columns of Key_Columns; Key_Type "Primary" makes it the
	 * primary key, "Unique" a unique key.
	 */
	private void createKey(LinkedHashMap<String,String> argRowOfValues,MIRClass table,String keyName)
	{
		// An existing key is left as it is, so later rows with the same key name change nothing.
		MIRKey key = table.getKey(keyName);
		if (key != null)
		{
			return;
		}
		String keyType = getRowValue(argRowOfValues,"Key_Type");
		MIRCandidateKey candidateKey = new MIRCandidateKey();
		candidateKey.setName(keyName);
		// Both "Primary" and "Unique" mark the key unique; any other type leaves it non-unique.
		candidateKey.setUniqueKey(keyType.equalsIgnoreCase("Primary") || keyType.equalsIgnoreCase("Unique"));
		table.addKey(candidateKey);
		// Only the first primary key of the table becomes its primary candidate key. A later
		// "Primary" row stays a plain unique key.
		if (keyType.equalsIgnoreCase("Primary") && table.getPrimaryCandidateKey() == null)
		{
			table.addPrimaryCandidateKey(candidateKey);
		}
		ArrayList<String> columnNames = splitNames(getRowValue(argRowOfValues,"Key_Columns"));
		for (String columnName : columnNames)
		{
			MIRFeature column = table.getFeature(columnName);
			// Names in Key_Columns that are not features of element type 14 on the table are
			// dropped, so the key can end up with fewer columns than listed.
			if (column != null && column.getElementType() == 14)
			{
				candidateKey.addAttribute((MIRAttribute)column);
			}
		}
	}
}
