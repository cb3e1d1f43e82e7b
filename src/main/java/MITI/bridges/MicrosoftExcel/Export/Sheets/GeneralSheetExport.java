/*
 * The caller builds one subclass per sheet, puts them in a list and calls process on a
 * TableDirectoryStructure or TableModel, which hands the list to exportModel. Each walked element
 * is offered to every sheet in list order through visit, and a sheet that accepts it dispatches in
 * writeRow on its sheet name and element type. Each sheet keeps its own row counter and column
 * map, so sheets fill independently. Row writers must call newRow before cell, because cell writes
 * into the row just started.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.AreaReference;

/**
 * Writes one sheet of the workbook. The template marks the columns of a sheet with defined names
 * scoped to that sheet (Model_Name, Table_Name, ...); a value is written only under a column the
 * sheet has. The models are walked in a fixed order (model, schemas, packages with their tables,
 * columns and keys, relationships, domains, constraints and their values, mappings); each element
 * that the sheet's isExportableObject accepts gets its row, written by the sheet it belongs to.
 */
public abstract class GeneralSheetExport
{
	protected final Workbook workBook;
	protected final Sheet sheet;

	// next row to write (0-based)
	private int rowNumber;

	// column of each defined name of the sheet
	private final HashMap<String, Integer> columns = new HashMap<String, Integer>();

	public GeneralSheetExport(Workbook workBook, Sheet sheet, int firstRow)
	{
		this.workBook = workBook;
		this.sheet = sheet;
		// The first newRow moves the counter to firstRow + 1, and cells then go into row firstRow.
		this.rowNumber = firstRow;
		// A null sheet leaves the column map empty, and visit then skips this sheet entirely.
		if (sheet == null)
		{
			return;
		}
		int sheetIndex = workBook.getSheetIndex(sheet);
		for (Name name : workBook.getAllNames())
		{
			// Workbook-scoped names report sheet index -1 and are skipped, as are names without a
			// formula, so a caption exists only on the sheet that defines it.
			if (name.getSheetIndex() != sheetIndex || name.getRefersToFormula() == null)
			{
				continue;
			}
			// Only the column of the first cell is kept. Example: Table_Name referring to $C$5 of
			// this sheet maps to column 2, since columns count from 0.
			AreaReference reference = new AreaReference(name.getRefersToFormula(), SpreadsheetVersion.EXCEL2007);
			columns.put(name.getNameName(), (int) reference.getFirstCell().getCol());
		}
	}

	protected abstract String getSheetName();

	protected abstract boolean isExportableObject(MIRElement e) throws MIRException;

	/**
	 * The next row to be written; the row being written is getRowNumber() - 1.
	 */
	protected int getRowNumber()
	{
		return rowNumber;
	}

	/**
	 * Starts a new row.
	 */
	protected void newRow()
	{
		rowNumber++;
	}

	/**
	 * Writes the value in the row under the column named caption, moved right by columnOffset.
	 * Nothing is written when the sheet has no such column or the value is null.
	 */
	protected void formatCell(int columnOffset, int row, String caption, String value)
	{
		Integer column = columns.get(caption);
		if (column == null || value == null)
		{
			return;
		}
		Common.createCell(sheet, row, column + columnOffset).setCellValue(value);
	}

	private void cell(String caption, String value)
	{
		// Always targets the row most recently started by newRow.
		formatCell(0, rowNumber - 1, caption, value);
	}

	/**
	 * The model of a classifier, or null.
	 */
	protected MIRModel getModel(MIRClassifier classifier)
	{
		if (classifier == null)
		{
			return null;
		}
		return classifier.getRootModel();
	}

	/**
	 * Writes the path of the design package into the columns delimiter1, delimiter2, ...
	 * Returns the next level.
	 */
	protected int printDesignPackageName(MIRDesignPackage p, int colNum, boolean doEmpty, String delimiter)
	{
		int depth = 1;
		MIRNamespace parent = p.getNamespace();
		// Recurses to the outermost enclosing design package first, which gets level 1, and
		// numbers inward. Example: Sales inside Corp writes Corp under Package_Level_1 and Sales
		// under Package_Level_2, and returns 3.
		if (parent != null && parent.isInstanceOf((short) 9))
		{
			depth = printDesignPackageName((MIRDesignPackage) parent, colNum, false, delimiter);
		}
		formatCell(colNum, getRowNumber() - 1, delimiter + depth, p.getName());
		return depth + 1;
	}

	/**
	 * These hooks return empty text here; writeTableRow and writeAssociationRow write whatever
	 * they return, and a subclass may override them.
	 */
	protected String dimensionalRoleToString(byte role)
	{
		return "";
	}

	protected String dimensionalTypeToString(byte type)
	{
		return "";
	}

	protected String convertReferentialActionType(byte refTypeByte)
	{
		return "";
	}

	private void visit(MIRElement e) throws MIRException
	{
		// isExportableObject is asked for every element before writeRow runs.
		if (sheet != null && isExportableObject(e))
		{
			writeRow(e);
		}
	}

	/**
	 * Each sheet of the list, in list order, writes the element's row when it takes the element.
	 */
	private static void visit(List sheets, MIRElement e) throws MIRException
	{
		// Every sheet sees the element in list order, so one walk fills all sheets.
		for (Object sheet : sheets)
		{
			((GeneralSheetExport) sheet).visit(e);
		}
	}

	// *** Walk ***

	/**
	 * Writes the rows of a store model or of a query mapping on every sheet of the list
	 * (GeneralSheetExport elements), walking the model once.
	 */
	static void exportModel(MIRModel model, List sheets) throws MIRException
	{
		visit(sheets, model);
		// For a query mapping only the mapping itself is offered; the package, type, rule and
		// feature map passes below are skipped.
		if (model.getElementType() == 276)
		{
			return;
		}
		MIRStoreModel storeModel = (MIRStoreModel) model;
		// Data packages are offered first, so schema rows precede design package and table rows.
		Iterator<MIRDataPackage> dataPackages = storeModel.getDataPackageIterator();
		while (dataPackages.hasNext())
		{
			visit(sheets, dataPackages.next());
		}
		Iterator<MIRDesignPackage> designPackages = storeModel.getDesignPackageIterator();
		while (designPackages.hasNext())
		{
			exportPackage(sheets, designPackages.next());
		}
		// The iterator is fetched again because the first loop used it up; this pass writes the
		// tables, relationships and nested packages of each schema.
		dataPackages = storeModel.getDataPackageIterator();
		while (dataPackages.hasNext())
		{
			exportPackage(sheets, dataPackages.next());
		}
		Iterator<MIRType> types = storeModel.getTypeIterator();
		while (types.hasNext())
		{
			MIRType type = types.next();
			// Only user-defined derived types are offered, matching what Domains_Sheet accepts.
			if (type.getElementType() == 5 && ((MIRDerivedType) type).getUserDefined())
			{
				visit(sheets, type);
			}
		}
		Iterator<MIRBusinessRule> rules = storeModel.getBusinessRuleIterator();
		while (rules.hasNext())
		{
			MIRBusinessRule rule = rules.next();
			visit(sheets, rule);
			// The values of each rule follow it at once, so the rows of one enumeration stay
			// together.
			Iterator<MIRTypeValue> values = rule.getTypeValueIterator();
			while (values.hasNext())
			{
				visit(sheets, values.next());
			}
		}
		// Feature maps anywhere in the model are gathered by a depth traversal collecting element
		// type 78 and are offered last.
		ObjectCollector collector = new ObjectCollector(new short[] { 78 });
		storeModel.depthTraversal(collector);
		for (MIRFeatureMap featureMap : (Set<MIRFeatureMap>) (Set) collector.getObjects())
		{
			visit(sheets, featureMap);
		}
	}

	private static void exportPackage(List sheets, MIRPackage p) throws MIRException
	{
		// Only packages of type 9 are offered here; data packages were already offered in
		// exportModel, so a schema does not get a second row.
		if (p.getElementType() == 9)
		{
			visit(sheets, p);
		}
		// Classifiers are written as they are met, while relationships and child packages wait, so
		// all table, column and key rows of a package precede its relationship rows, which precede
		// nested packages.
		ArrayList<MIRNamespaceElement> relationships = new ArrayList<MIRNamespaceElement>();
		ArrayList<MIRPackage> packages = new ArrayList<MIRPackage>();
		Iterator<MIRNamespaceElement> elements = p.getNamespaceElementIterator();
		while (elements.hasNext())
		{
			MIRNamespaceElement element = elements.next();
			// Type 75 is tested with isInstanceOf and so covers its subtypes, while the other
			// kinds are exact element type checks.
			if (element.isInstanceOf((short) 75))
			{
				exportClassifier(sheets, (MIRClassifier) element);
			}
			else if (element.getElementType() == 17 || element.getElementType() == 16)
			{
				relationships.add(element);
			}
			else if (element.getElementType() == 9)
			{
				packages.add((MIRPackage) element);
			}
		}
		for (MIRNamespaceElement relationship : relationships)
		{
			visit(sheets, relationship);
		}
		for (MIRPackage child : packages)
		{
			exportPackage(sheets, child);
		}
	}

	private static void exportClassifier(List sheets, MIRClassifier classifier) throws MIRException
	{
		visit(sheets, classifier);
		// Features come in position order, so column rows follow the order of the table's columns.
		for (MIRFeature feature : classifier.getFeatureByPosition())
		{
			visit(sheets, feature);
		}
		// Keys are read only from elements of type 13, the ones cast to MIRClass.
		if (classifier.getElementType() == 13)
		{
			Iterator<MIRKey> keys = ((MIRClass) classifier).getKeyIterator();
			while (keys.hasNext())
			{
				visit(sheets, keys.next());
			}
		}
	}

	// *** Rows ***

	private void writeRow(MIRElement e) throws MIRException
	{
		// Dispatch is by sheet name, so getSheetName of each subclass must return one of these
		// names exactly, and an accepted element of a kind its sheet does not handle writes
		// nothing.
		String sheetName = getSheetName();
		short type = e.getElementType();
		if (sheetName.equals("Models_Sheet"))
		{
			if (type == 2)
			{
				writeModelRow((MIRStoreModel) e);
			}
			else if (type == 13 || type == 25 || type == 209)
			{
				writeTableRow((MIRClassifier) e);
			}
			else if (type == 14 || type == 26)
			{
				writeColumnRow((MIRFeature) e);
			}
			else if (type == 21)
			{
				writeKeyRow((MIRCandidateKey) e);
			}
		}
		else if (sheetName.equals("Packages_Sheet"))
		{
			// Models, data packages and type 9 packages each get a row on this sheet.
			if (type == 2 || e.isInstanceOf((short) 141) || type == 9)
			{
				writePackageRow((MIRModelObject) e);
			}
		}
		else if (sheetName.equals("Domains_Sheet"))
		{
			// The casts here and on the next two sheets rely on the subclass's isExportableObject
			// accepting only that kind.
			writeDomainRow((MIRDerivedType) e);
		}
		else if (sheetName.equals("Constraints_Sheet"))
		{
			writeConstraintRow((MIRBusinessRule) e);
		}
		else if (sheetName.equals("Enumerations_Sheet"))
		{
			writeEnumerationRow((MIRTypeValue) e);
		}
		else if (sheetName.equals("Relationships_Sheet"))
		{
			if (type == 17)
			{
				writeAssociationRow((MIRAssociation) e);
			}
			else if (type == 16)
			{
				writeGeneralizationRow((MIRGeneralization) e);
			}
		}
		else if (sheetName.equals("Mappings_Sheet"))
		{
			if (type == 276)
			{
				writeQueryMappingRows((MIRQueryMapping) e);
			}
			else if (type == 78 && ((MIRFeatureMap) e).getDestinationFeature() != null)
			{
				MIRFeatureMap featureMap = (MIRFeatureMap) e;
				MIRClassifierMap classifierMap = featureMap.getClassifierMap();
				String name = classifierMap != null && !classifierMap.getName().isEmpty() ? classifierMap.getName()
						: featureMap.getDestinationFeature().getClassifier().getName();
				writeFeatureMapRows(name, "", featureMap);
			}
		}
	}

	private static String designLevelToString(byte designLevel)
	{
		// Design level 1 is written as Logical and 2 as Physical; any other level gives empty
		// text.
		if (designLevel == 1)
		{
			return "Logical";
		}
		if (designLevel == 2)
		{
			return "Physical";
		}
		return "";
	}

	private void writeModelRow(MIRStoreModel model)
	{
		newRow();
		cell("Model_Name", MIRBridgeLib.getPhysicalName(model));
		cell("Model_Design_Level", designLevelToString(model.getDesignLevel()));
		cell("Model_Database", model.getSystemType());
		cell("Model_Description", model.getDescription());
	}

	/**
	 * Model, schema and package columns of a row about a namespace element.
	 */
	private void writeOwner(MIRNamespaceElement element)
	{
		// Writes the model, schema and enclosing design package levels; an element outside a
		// design package gets no level cells.
		MIRModel model = element.getRootModel();
		cell("Model_Name", model == null ? "" : MIRBridgeLib.getPhysicalName(model));
		MIRDataPackage schema = getSchema(element);
		cell("Schema_Name", schema == null ? "" : schema.getName());
		MIRNamespace namespace = element.getNamespace();
		if (namespace != null && namespace.getElementType() == 9)
		{
			printDesignPackageName((MIRDesignPackage) namespace, 0, true, "Package_Level_");
		}
	}

	/**
	 * The data package (schema) holding or importing the element, or null.
	 */
	private static MIRDataPackage getSchema(MIRNamespaceElement element)
	{
		// The owning namespace wins; otherwise the first importing package of type 141 is taken,
		// in iterator order.
		MIRNamespace namespace = element.getNamespace();
		if (namespace != null && namespace.isInstanceOf((short) 141))
		{
			return (MIRDataPackage) namespace;
		}
		Iterator<MIRPackage> packages = element.getImportedByPackageIterator();
		while (packages.hasNext())
		{
			MIRPackage p = packages.next();
			if (p.isInstanceOf((short) 141))
			{
				return (MIRDataPackage) p;
			}
		}
		return null;
	}

	private static String physicalName(MIRModelObject o)
	{
		// Blank when equal to the logical name. Example: name Customer with physical name
		// CUSTOMER_T gives CUSTOMER_T, while Customer for both gives empty text.
		return o.getPhysicalName().equals(o.getName()) ? "" : o.getPhysicalName();
	}

	private void writeTableRow(MIRClassifier table)
	{
		newRow();
		writeOwner(table);
		cell("Table_Name", table.getName());
		cell("Table_Physical_Name", physicalName(table));
		// Element type 25 is written as View, 209 as File, and anything else as Table.
		cell("Table_Kind", table.getElementType() == 25 ? "View" : table.getElementType() == 209 ? "File" : "Table");
		// Dimensional cells are written only for type 13, the only kind cast to MIRClass here.
		if (table.getElementType() == 13)
		{
			cell("Table_Dimensional_Role", dimensionalRoleToString(((MIRClass) table).getDimensionalRole()));
			cell("Table_Dimensional_Type", dimensionalTypeToString(((MIRClass) table).getDimensionalType()));
		}
		cell("Table_Description", table.getDescription());
		cell("Table_Comment", table.getComment());
	}

	private void writeColumnRow(MIRFeature column)
	{
		newRow();
		MIRClassifier table = column.getClassifier();
		writeOwner(table);
		cell("Table_Name", table.getName());
		cell("Column_Name", column.getName());
		cell("Column_Physical_Name", physicalName(column));
		cell("Column_Position", Integer.toString(column.getPosition()));
		MIRType type = column.getType();
		// A column without a type writes no domain, data type, length or scale.
		if (type != null)
		{
			if (type.getElementType() == 5 && ((MIRDerivedType) type).getUserDefined())
			{
				cell("Column_Domain", type.getName());
			}
			// The native type is preferred, and a null or empty one falls back to the type's name;
			// a length or scale of 0 is written as a blank cell.
			String dataType = type.getNativeDataType();
			if (dataType == null || dataType.isEmpty())
			{
				dataType = type.getName();
			}
			cell("Column_Data_Type", dataType);
			cell("Column_Length", type.getLength() == 0 ? "" : Integer.toString(type.getLength()));
			cell("Column_Scale", type.getScale() == 0 ? "" : Integer.toString(type.getScale()));
		}
		// Mandatory and default apply only to structural features, and Mandatory is Yes when the
		// feature is not optional.
		if (column.isInstanceOf((short) 99))
		{
			MIRStructuralFeature structuralFeature = (MIRStructuralFeature) column;
			cell("Column_Mandatory", structuralFeature.getOptional() ? "No" : "Yes");
			cell("Column_Default", structuralFeature.getInitialValue());
		}
		// Constraints fill Column_Constraint_1, Column_Constraint_2 and so on; formatCell skips
		// any number for which the template defines no column.
		int i = 1;
		Iterator<MIRBusinessRule> rules = column.getAssociatedBusinessRuleIterator();
		while (rules.hasNext())
		{
			cell("Column_Constraint_" + i++, rules.next().getName());
		}
		cell("Column_Description", column.getDescription());
		cell("Column_Comment", column.getComment());
	}

	private static String joinNames(Iterator<? extends MIRModelObject> objects)
	{
		// Example: attributes ID and CODE give "ID, CODE", and no attributes give empty text.
		StringBuilder names = new StringBuilder();
		while (objects.hasNext())
		{
			if (names.length() > 0)
			{
				names.append(", ");
			}
			names.append(objects.next().getName());
		}
		return names.toString();
	}

	private void writeKeyRow(MIRCandidateKey key)
	{
		newRow();
		MIRClass table = key.getAssociatedClass();
		writeOwner(table);
		cell("Table_Name", table.getName());
		cell("Key_Name", key.getName());
		// Primary means this very key object is the table's primary candidate key, compared by
		// reference; otherwise the unique flag decides.
		cell("Key_Type", table.getPrimaryCandidateKey() == key ? "Primary" : key.getUniqueKey() ? "Unique" : "Non unique");
		cell("Key_Columns", joinNames(key.getAttributeIterator()));
	}

	private void writePackageRow(MIRModelObject p)
	{
		newRow();
		// A model row carries only the model name, which also becomes its business name.
		if (p.getElementType() == 2)
		{
			cell("Model_Name", MIRBridgeLib.getPhysicalName(p));
		}
		else
		{
			writeOwner((MIRNamespaceElement) p);
		}
		if (p.isInstanceOf((short) 141))
		{
			// An unnamed schema is shown as _no_name_, so its row is not blank.
			cell("Schema_Name", p.getName().isEmpty() ? "_no_name_" : p.getName());
		}
		else if (p.getElementType() == 9)
		{
			// the row is about the package itself: its own level is written too
			printDesignPackageName((MIRDesignPackage) p, 0, true, "Package_Level_");
		}
		String businessName = p.getElementType() == 2 ? p.getName() : "";
		// Type 9 packages not defined by the user get their name with (generated) appended, and
		// other non-model rows get an empty business name.
		if (p.getElementType() == 9 && !((MIRDesignPackage) p).getUserDefined())
		{
			businessName = p.getName() + " (generated)";
		}
		cell("Package_Business_Name", businessName);
		cell("Package_Description", p.getDescription());
		cell("Package_Comment", p.getComment());
	}

	private void writeDomainRow(MIRDerivedType domain)
	{
		newRow();
		MIRModel model = domain.getModel();
		cell("Model_Name", model == null ? "" : MIRBridgeLib.getPhysicalName(model));
		cell("Domain_Name", domain.getName());
		String dataType = domain.getNativeDataType();
		// Falls back to getDataType when there is no native data type.
		cell("Domain_Data_Type", dataType == null || dataType.isEmpty() ? domain.getDataType() : dataType);
		cell("Domain_Length", domain.getLength() == 0 ? "" : Integer.toString(domain.getLength()));
		cell("Domain_Scale", domain.getScale() == 0 ? "" : Integer.toString(domain.getScale()));
		cell("Domain_Default", domain.getInitialValue());
		// Domain constraints are numbered from 1, like column constraints.
		int i = 1;
		Iterator<MIRBusinessRule> rules = domain.getAssociatedBusinessRuleIterator();
		while (rules.hasNext())
		{
			cell("Domain_Constraint_" + i++, rules.next().getName());
		}
		cell("Domain_Description", domain.getDescription());
		cell("Domain_Comment", domain.getComment());
	}

	private void writeConstraintRow(MIRBusinessRule rule)
	{
		newRow();
		// A rule without a store model gets an empty model cell.
		MIRStoreModel model = rule.getStoreModel();
		cell("Model_Name", model == null ? "" : MIRBridgeLib.getPhysicalName(model));
		cell("Constraint_Name", rule.getName());
		cell("Constraint_Value", rule.getValue());
		cell("Constraint_Lower_Bound", rule.getLowerBound());
		cell("Constraint_Upper_Bound", rule.getUpperBound());
		cell("Constraint_Description", rule.getDescription());
	}

	private void writeEnumerationRow(MIRTypeValue value)
	{
		newRow();
		// EnumerationsSheetExport accepts only values that have a rule, so the rule is present
		// here.
		MIRBusinessRule rule = value.getBusinessRule();
		MIRStoreModel model = rule.getStoreModel();
		cell("Model_Name", model == null ? "" : MIRBridgeLib.getPhysicalName(model));
		cell("Enumeration_Name", rule.getName());
		cell("Enumeration_Value", value.getValue());
		cell("Enumeration_Literal", value.getName());
		cell("Enumeration_Description", value.getDescription());
	}

	private void writeAssociationRow(MIRAssociation association)
	{
		MIRAssociationRole parentRole = null;
		MIRAssociationRole childRole = null;
		Iterator<MIRAssociationRole> roles = association.getAssociationRoleIterator();
		// A role with a foreign key is the child, and failing that the first non-source role is;
		// every other role becomes the parent, the last one winning. Example: role A is the source
		// and role B has a foreign key, so A is parent and B child.
		while (roles.hasNext())
		{
			MIRAssociationRole role = roles.next();
			if (role.getForeignKey() != null || (childRole == null && !role.getSource()))
			{
				childRole = role;
			}
			else
			{
				parentRole = role;
			}
		}
		// Without both ends and their classes no row is written and the row counter stays
		// unchanged.
		if (parentRole == null || childRole == null || parentRole.getAssociatedClass() == null || childRole.getAssociatedClass() == null)
		{
			return;
		}
		newRow();
		writeOwner(association);
		cell("Relationship_Name", association.getName());
		cell("Relationship_Type", "Association");
		MIRClass parent = parentRole.getAssociatedClass();
		MIRClass child = childRole.getAssociatedClass();
		MIRDataPackage parentSchema = getSchema(parent);
		MIRDataPackage childSchema = getSchema(child);
		cell("Parent_Schema", parentSchema == null ? "" : parentSchema.getName());
		cell("Parent_Table", parent.getName());
		cell("Parent_Role", parentRole.getName());
		cell("Parent_Cardinality", parentRole.getMultiplicity());
		cell("Child_Schema", childSchema == null ? "" : childSchema.getName());
		cell("Child_Table", child.getName());
		cell("Child_Role", childRole.getName());
		cell("Child_Cardinality", childRole.getMultiplicity());
		// Foreign key columns and the parent key come from the child role's foreign key; without
		// one those cells stay empty.
		MIRForeignKey foreignKey = childRole.getForeignKey();
		if (foreignKey != null)
		{
			cell("Foreign_Key_Name", foreignKey.getName());
			cell("Foreign_Key_Columns", joinNames(foreignKey.getAttributeIterator()));
			if (foreignKey.getCandidateKey() != null)
			{
				cell("Parent_Key", foreignKey.getCandidateKey().getName());
			}
		}
		cell("On_Delete", convertReferentialActionType(childRole.getOnDelete()));
		cell("On_Update", convertReferentialActionType(childRole.getOnUpdate()));
		cell("Relationship_Description", association.getDescription());
	}

	private void writeGeneralizationRow(MIRGeneralization generalization)
	{
		// Only the first supertype serves as parent; one row is written per subtype, skipping any
		// pair where the parent or child has no class.
		Iterator<MIRGeneralizationRole> supertypes = generalization.getSupertypeGeneralizationRoleIterator();
		if (!supertypes.hasNext())
		{
			return;
		}
		MIRClass parent = supertypes.next().getAssociatedClass();
		Iterator<MIRGeneralizationRole> subtypes = generalization.getSubtypeGeneralizationRoleIterator();
		while (subtypes.hasNext())
		{
			MIRGeneralizationRole role = subtypes.next();
			MIRClass child = role.getAssociatedClass();
			if (parent == null || child == null)
			{
				continue;
			}
			newRow();
			writeOwner(generalization);
			cell("Relationship_Name", generalization.getName());
			cell("Relationship_Type", "Generalization");
			MIRDataPackage parentSchema = getSchema(parent);
			MIRDataPackage childSchema = getSchema(child);
			cell("Parent_Schema", parentSchema == null ? "" : parentSchema.getName());
			cell("Parent_Table", parent.getName());
			cell("Child_Schema", childSchema == null ? "" : childSchema.getName());
			cell("Child_Table", child.getName());
			cell("Relationship_Description", generalization.getDescription());
		}
	}

	private void writeQueryMappingRows(MIRQueryMapping mapping)
	{
		MIRSqlQuery query = mapping.getSqlQuery();
		if (query == null)
		{
			return;
		}
		// Design level 1 is labeled Specifications, and any other level Physical.
		String type = mapping.getDesignLevel() == 1 ? "Specifications" : "Physical";
		// firstRow is the index the first feature map row lands in, because newRow advances the
		// counter and cell writes one below it. Example: with the counter at 10, the first row and
		// Map_Desc both go into row 10.
		int firstRow = getRowNumber();
		Iterator<MIRClassifierMap> classifierMaps = query.getClassifierMapIterator();
		while (classifierMaps.hasNext())
		{
			for (MIRFeatureMap featureMap : classifierMaps.next().getFeatureMapByPosition())
			{
				if (featureMap.getDestinationFeature() != null)
				{
					writeFeatureMapRows(mapping.getName(), type, featureMap);
				}
			}
		}
		// the description of the mapping goes on its first row
		if (getRowNumber() > firstRow)
		{
			formatCell(0, firstRow, "Map_Desc", mapping.getDescription());
		}
	}

	/**
	 * Store model (or store connection), schema and table of a mapped column.
	 */
	private String[] getLocation(MIRFeature feature)
	{
		MIRClassifier table = feature.getClassifier();
		MIRConnectionPackage connectionPackage = table.getConnectionPackage();
		MIRNamespace namespace = table.getNamespace();
		// A table without a connection package may still sit directly in one as its namespace, of
		// type 215.
		if (connectionPackage == null && namespace != null && namespace.getElementType() == 215)
		{
			connectionPackage = (MIRConnectionPackage) namespace;
		}
		// For type 243 inside a connection package the location is the store connection, the
		// package (or _no_schema_ when unnamed), the physical table name, and the logical name as
		// alias when it differs.
		if (table.getElementType() == 243 && connectionPackage != null)
		{
			MIRStoreConnection storeConnection = connectionPackage.getStoreConnection();
			String tableName = MIRBridgeLib.getPhysicalName(table);
			return new String[] { storeConnection == null ? "" : storeConnection.getName(),
					connectionPackage.getName().isEmpty() ? "_no_schema_" : connectionPackage.getName(), tableName,
					tableName.equals(table.getName()) ? "" : table.getName() };
		}
		MIRModel model = getModel(table);
		MIRDataPackage schema = getSchema(table);
		// Otherwise it is the model's physical name, the schema (or _no_schema_ when absent or
		// unnamed), the table name and an empty alias.
		return new String[] { model == null ? "" : MIRBridgeLib.getPhysicalName(model),
				schema == null || schema.getName().isEmpty() ? "_no_schema_" : schema.getName(), table.getName(), "" };
	}

	private void writeFeatureMapRows(String mapName, String mapType, MIRFeatureMap featureMap)
	{
		MIRFeature target = featureMap.getDestinationFeature();
		String[] targetLocation = getLocation(target);
		List<MIRFeature> sources = new ArrayList<MIRFeature>(featureMap.getSourceFeatures());
		// A map without sources still gets one row; its null source yields an array of nulls, so
		// every source cell is skipped.
		if (sources.isEmpty())
		{
			sources.add(null);
		}
		// One row per source repeats the map and target cells. Example: a target fed by two source
		// columns gives two rows.
		for (MIRFeature source : sources)
		{
			String[] sourceLocation = source == null ? new String[4] : getLocation(source);
			newRow();
			cell("Map_Name", mapName);
			cell("Map_Type", mapType);
			cell("Map_Spec_Desc", featureMap.getDescription());
			cell("Map_Spec_Expr", featureMap.getOperation());
			cell("Tgt_Model", targetLocation[0]);
			cell("Tgt_Schema", targetLocation[1]);
			cell("Tgt_Table", targetLocation[2]);
			cell("Tgt_Column", target.getName());
			cell("Src_Model", sourceLocation[0]);
			cell("Src_Schema", sourceLocation[1]);
			cell("Src_Table", sourceLocation[2]);
			cell("Src_TableAlias", sourceLocation[3]);
			cell("Src_Column", source == null ? null : source.getName());
		}
	}

	// *** Walked objects ***

	/**
	 * What export walks: a store model, or a directory structure of models.
	 */
	public abstract static class TableObject
	{
		/**
		 * TableDirectoryStructure passes itself here to the TableModels it creates.
		 */
		protected final TableObject parent;

		protected TableObject(TableObject parent)
		{
			this.parent = parent;
		}

		/**
		 * Writes the rows of this object on every sheet of the list (GeneralSheetExport elements).
		 */
		public abstract void process(List tables) throws MIRException;
	}

	/**
	 * A store model or a query mapping.
	 */
	public static class TableModel extends TableObject
	{
		private final MIRModel model;

		public TableModel(TableObject parent, MIRStoreModel model)
		{
			super(parent);
			this.model = model;
		}

		TableModel(TableObject parent, MIRQueryMapping mapping)
		{
			super(parent);
			this.model = mapping;
		}

		public void process(List tables) throws MIRException
		{
			exportModel(model, tables);
		}
	}

	/**
	 * The models of a directory structure: its store models first, then its query mappings.
	 */
	public static class TableDirectoryStructure extends TableObject
	{
		private final MIRDirectoryStructureModel directoryStructure;
		private final MIRMixManager manager;

		public TableDirectoryStructure(MIRDirectoryStructureModel directoryStructure, MIRMixManager manager)
		{
			super(null);
			this.directoryStructure = directoryStructure;
			this.manager = manager;
		}

		public void process(List tables) throws MIRException
		{
			// Collects every content entry (type 159) of the structure and sorts them by their
			// natural order, so models are written in a fixed order.
			ObjectCollector collector = new ObjectCollector(new short[] { 159 });
			directoryStructure.depthTraversal(collector);
			ArrayList<MIRContent> contents = new ArrayList<MIRContent>((Set<MIRContent>) (Set) collector.getObjects());
			Collections.sort(contents);
			// a query mapping is written once by name: the import joins the rows of a name into one
			LinkedHashMap<String, MIRQueryMapping> mappings = new LinkedHashMap<String, MIRQueryMapping>();
			for (MIRContent content : contents)
			{
				MIRModel model = content.getModel();
				if (model == null)
				{
					// A model that is not in memory is loaded through the mix manager, and content
					// that still yields none is skipped.
					model = manager.loadModel(content);
				}
				if (model == null)
				{
					continue;
				}
				// Store models are written as soon as they are met, except store types 1 and 4,
				// while query mappings are only gathered here.
				if (model.getElementType() == 2)
				{
					MIRStoreModel storeModel = (MIRStoreModel) model;
					if (storeModel.getStoreType() == 1 || storeModel.getStoreType() == 4)
					{
						continue;
					}
					new TableModel(this, storeModel).process(tables);
				}
				else if (model.getElementType() == 276)
				{
					// The first mapping of each name in sorted order is the one kept.
					if (!mappings.containsKey(model.getName()))
					{
						mappings.put(model.getName(), (MIRQueryMapping) model);
					}
				}
			}
			// Mappings go last, in first-seen order, so the rows of every store model precede the
			// mapping rows.
			for (MIRQueryMapping mapping : mappings.values())
			{
				new TableModel(this, mapping).process(tables);
			}
		}
	}
}
