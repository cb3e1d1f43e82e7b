/*
 * Builds relationships between tables of store models made by earlier sheets, skipping any row
 * whose model or tables cannot be found. Each table is taken from its named schema, or else found
 * by a depth-first search of the model's design packages. The relationship is placed in the
 * package given by the Package_Level_ columns, or else in the child table's own design package.
 * Generalization rows with the same name share one generalization and each adds a subtype. Any
 * other row makes a new association with a source parent role, a child role that carries the
 * referential actions, and an optional foreign key on the child.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Imports relationship rows between two tables of a model of the Models sheet: an association
 * (parent and child roles, and the child's foreign key on Foreign_Key_Columns referencing the
 * parent's key) or a generalization (parent = supertype, child = subtype).
 */
public class RelationshipsSheetImport extends RowsSheetImport
{
	private static final String[][] propertyDefinitions =
	{
		{ "Model_Name", "true" },
		{ "Package_Level_", "true" },
		{ "Relationship_Name", "false" },
		{ "Relationship_Type", "false" },
		{ "Parent_Schema", "false" },
		{ "Parent_Table", "false" },
		{ "Parent_Role", "false" },
		{ "Parent_Cardinality", "false" },
		{ "Parent_Key", "false" },
		{ "Child_Schema", "false" },
		{ "Child_Table", "false" },
		{ "Child_Role", "false" },
		{ "Child_Cardinality", "false" },
		{ "Foreign_Key_Name", "false" },
		{ "Foreign_Key_Columns", "false" },
		{ "On_Delete", "false" },
		{ "On_Update", "false" },
		{ "Relationship_Description", "false" }
	};

	/**
	 * The index of the matching action is stored, so "Cascade" gives 2 and a blank cell gives 0.
	 */
	private static final String[] referentialActions = { "", "None", "Cascade", "Restrict", "Set Null", "Set Default" };

	public RelationshipsSheetImport(Workbook argExcelWorkbook,Sheet argExcelSheet) throws Exception
	{
		super(argExcelWorkbook,argExcelSheet);
	}

	protected String[][] getPropertyDefinitions()
	{
		return propertyDefinitions;
	}

	protected void createModel(LinkedHashMap<String,String> argRowOfValues) throws Exception
	{
		// The model is looked up, not created, so relationships attach only to models that already
		// exist.
		MIRStoreModel storeModel = (MIRStoreModel)getModel(getRowValue(argRowOfValues,"Model_Name"),(short)2);
		if (storeModel == null)
		{
			return;
		}
		// getTable returns only element type 13 tables, the kind cast to MIRClass. Anything else
		// found under the name gives null, and the row is skipped.
		MIRClass parent = getTable(storeModel,getRowValue(argRowOfValues,"Parent_Schema"),getRowValue(argRowOfValues,"Parent_Table"));
		MIRClass child = getTable(storeModel,getRowValue(argRowOfValues,"Child_Schema"),getRowValue(argRowOfValues,"Child_Table"));
		if (parent == null || child == null)
		{
			return;
		}
		MIRDesignPackage designPackage = getDesignPackage(argRowOfValues,storeModel,"Package_Level_");
		// When no package is given or found, the child table's namespace is used instead, provided
		// it has element type 9, the kind cast to MIRDesignPackage.
		if (designPackage == null)
		{
			MIRNamespace namespace = child.getNamespace();
			if (namespace == null || namespace.getElementType() != 9)
			{
				return;
			}
			designPackage = (MIRDesignPackage)namespace;
		}
		String name = getRowValue(argRowOfValues,"Relationship_Name");
		String description = getRowValue(argRowOfValues,"Relationship_Description");
		// Any Relationship_Type other than "Generalization", in any case and including a blank
		// cell, makes an association.
		if (getRowValue(argRowOfValues,"Relationship_Type").equalsIgnoreCase("Generalization"))
		{
			createGeneralization(designPackage,name,description,parent,child);
			return;
		}
		// Each association row makes a new association, even when its name repeats;
		// addNamespaceElementUniqueName keeps the names distinct within the package.
		MIRAssociation association = new MIRAssociation();
		association.setName(name);
		association.setDescription(description);
		designPackage.addNamespaceElementUniqueName(association);

		MIRAssociationRole parentRole = new MIRAssociationRole();
		parentRole.setName(getRowValue(argRowOfValues,"Parent_Role"));
		parentRole.setMultiplicity(getRowValue(argRowOfValues,"Parent_Cardinality"));
		// The parent is the source end of the association. On_Delete and On_Update are set only on
		// the child role.
		parentRole.setSource(true);
		parentRole.addAssociation(association);
		parentRole.addAssociatedClass(parent);

		MIRAssociationRole childRole = new MIRAssociationRole();
		childRole.setName(getRowValue(argRowOfValues,"Child_Role"));
		childRole.setMultiplicity(getRowValue(argRowOfValues,"Child_Cardinality"));
		childRole.setSource(false);
		childRole.setOnDelete(indexOf(referentialActions,getRowValue(argRowOfValues,"On_Delete")));
		childRole.setOnUpdate(indexOf(referentialActions,getRowValue(argRowOfValues,"On_Update")));
		childRole.addAssociation(association);
		childRole.addAssociatedClass(child);

		// The foreign key is built last so it can link to the finished child role.
		createForeignKey(argRowOfValues,parent,child,childRole);
	}

	/**
	 * The child's foreign key on the columns of Foreign_Key_Columns, referencing the parent's key
	 * named Parent_Key, else the parent's primary key. No column, no key.
	 */
	private void createForeignKey(LinkedHashMap<String,String> argRowOfValues,MIRClass parent,MIRClass child,MIRAssociationRole childRole)
	{
		ArrayList<String> columnNames = splitNames(getRowValue(argRowOfValues,"Foreign_Key_Columns"));
		// When no column names are given, the association is kept without a foreign key.
		if (columnNames.isEmpty())
		{
			return;
		}
		MIRForeignKey foreignKey = new MIRForeignKey();
		foreignKey.setName(getRowValue(argRowOfValues,"Foreign_Key_Name"));
		child.addKey(foreignKey);
		for (String columnName : columnNames)
		{
			MIRFeature column = child.getFeature(columnName);
			// Only columns of element type 14 join the foreign key; names the child lacks are
			// dropped.
			if (column != null && column.getElementType() == 14)
			{
				foreignKey.addAttribute((MIRAttribute)column);
			}
		}
		// The parent's primary key is the default. A Parent_Key that names a key of element type
		// 21, the kind cast to MIRCandidateKey, overrides it.
		MIRCandidateKey candidateKey = parent.getPrimaryCandidateKey();
		String parentKeyName = getRowValue(argRowOfValues,"Parent_Key");
		if (!parentKeyName.isEmpty())
		{
			MIRKey key = parent.getKey(parentKeyName);
			if (key != null && key.getElementType() == 21)
			{
				candidateKey = (MIRCandidateKey)key;
			}
		}
		// If neither key exists, the foreign key references no parent key but is still linked to
		// the child role.
		if (candidateKey != null)
		{
			foreignKey.addCandidateKey(candidateKey);
		}
		foreignKey.addAssociationRole(childRole);
	}

	private void createGeneralization(MIRDesignPackage designPackage,String name,String description,MIRClass parent,MIRClass child)
	{
		// the rows of the subtypes of one supertype share one generalization
		MIRNamespaceElement element = designPackage.getNamespaceElement(name);
		MIRGeneralization generalization = null;
		// A blank name never matches an existing generalization, so each blank-named row makes its
		// own generalization.
		if (!name.isEmpty() && element != null && element.getElementType() == 16)
		{
			generalization = (MIRGeneralization)element;
		}
		// Only the row that creates the generalization sets its description and supertype. Later
		// rows with the same name add subtypes, and their parent cell is not checked.
		if (generalization == null)
		{
			generalization = new MIRGeneralization();
			generalization.setName(name);
			generalization.setDescription(description);
			designPackage.addNamespaceElementUniqueName(generalization);
			MIRGeneralizationRole supertypeRole = new MIRGeneralizationRole();
			supertypeRole.addAssociatedClass(parent);
			generalization.addSupertypeGeneralizationRole(supertypeRole);
		}
		MIRGeneralizationRole subtypeRole = new MIRGeneralizationRole();
		subtypeRole.addAssociatedClass(child);
		generalization.addSubtypeGeneralizationRole(subtypeRole);
	}

	/**
	 * The table of the schema; without a schema, the first table of that name in the design
	 * packages.
	 */
	private MIRClass getTable(MIRStoreModel storeModel,String schemaName,String tableName)
	{
		if (tableName.isEmpty())
		{
			return null;
		}
		// With a schema name, only that schema is searched; a miss there returns null without
		// falling back to the packages.
		if (!schemaName.isEmpty())
		{
			MIRDataPackage schema = storeModel.getDataPackage(checkSchemaName(schemaName));
			MIRNamespaceElement element = schema == null ? null : schema.getImportedNamespaceElement(tableName);
			return element != null && element.getElementType() == 13 ? (MIRClass)element : null;
		}
		// Without a schema, the first match across the top packages in iteration order wins, so a
		// name present in two packages resolves to the earlier one.
		Iterator<MIRDesignPackage> designPackages = storeModel.getDesignPackageIterator();
		while (designPackages.hasNext())
		{
			MIRClass table = findTable(designPackages.next(),tableName);
			if (table != null)
			{
				return table;
			}
		}
		return null;
	}

	private MIRClass findTable(MIRDesignPackage designPackage,String tableName)
	{
		// A package's own elements are checked before its nested packages, so a shallow match wins
		// over a deeper one. Nested packages of element type 9 are then searched recursively in
		// order.
		MIRNamespaceElement element = designPackage.getNamespaceElement(tableName);
		if (element != null && element.getElementType() == 13)
		{
			return (MIRClass)element;
		}
		Iterator<MIRNamespaceElement> elements = designPackage.getNamespaceElementIterator();
		while (elements.hasNext())
		{
			MIRNamespaceElement child = elements.next();
			if (child.getElementType() == 9)
			{
				MIRClass table = findTable((MIRDesignPackage)child,tableName);
				if (table != null)
				{
					return table;
				}
			}
		}
		return null;
	}
}
