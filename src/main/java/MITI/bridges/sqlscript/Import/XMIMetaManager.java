/*
 * Answers column lookups from a store model loaded ahead of time, matching package, table and
 * column names without regard to case. loadTable does nothing, because every lookup reads only the
 * model given to the constructor.
 */
package MITI.bridges.sqlscript.Import;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;

import java.util.SortedSet;

/**
 * A class to supply native data types
 */
class XMIMetaManager implements MetaManager
{
	private final MIRStoreModel dataTypeModel;

	XMIMetaManager(MIRStoreModel dataTypeModel)
	{
		this.dataTypeModel = dataTypeModel;
	}

	@Override
	public ColumnDefinition getColumn(String namespaceName, String tableName, String columnName)
	{
		// With a null model, every lookup returns null, and SqlScriptAnalyzer.buildType then falls
		// back to the undefined base type.
		if (this.dataTypeModel != null)
		{
			if (namespaceName != null && !namespaceName.isEmpty())
			{
				// If no package matches the name, dataPackage is null and findColumn returns null,
				// with no search of other packages.
				MIRDataPackage dataPackage = (MIRDataPackage)getByNameIgnoringCase(namespaceName, this.dataTypeModel.getDataPackages());
				return findColumn(dataPackage, tableName, columnName);
			}
			else
				for (MIRDataPackage dataPackage : this.dataTypeModel.getDataPackages())
				{
					// With no namespace, the first package in the set's order that holds the table
					// and column wins.
					ColumnDefinition colDef = findColumn(dataPackage, tableName, columnName);
					if (colDef != null)
					{
						return colDef;
					}
				}
		}
		return null;
	}

	@SuppressWarnings("deprecation")
	private ColumnDefinition findColumn(MIRDataPackage dataPackage, String tableName, String columnName)
	{
		// database schema
		if (dataPackage != null && dataPackage.isInstanceOf((short)72))
		{
			MIRNamespaceElement namespaceElement = (MIRNamespaceElement)getByNameIgnoringCase(tableName,
					((MIRDatabaseSchema)dataPackage).getNamespaceElements());
			// classifier
			if (namespaceElement != null && namespaceElement.isInstanceOf((short)13))
			{
				MIRFeature column = (MIRFeature)getByNameIgnoringCase(columnName, ((MIRClassifier)namespaceElement).getFeatures());
				if (column != null)
				{
					// optional stays false unless the column's element type passes the check
					// below.
					boolean optional = false;
					// structural feature
					if (column.getElementType() == 99)
						optional = ((MIRStructuralFeature)column).getOptional();

					MIRType type = column.getType();
					// Without a type, the definition carries a null type name and zero length and
					// scale, so buildType uses the undefined base type.
					if (type != null)
						return new ColumnDefinition(column.getName(), optional, type.getNativeDataType(), type.getLength(), type.getScale());
					else
						return new ColumnDefinition(column.getName(), optional, null, 0, 0);
				}
			}
		}
		return null;
	}

	/**
	 * Linear scan that returns the first match in the set's order, so "orders" finds "ORDERS". It
	 * returns null when nothing matches.
	 */
	private <T extends MIRObject> T getByNameIgnoringCase(String name, SortedSet<T> objects)
	{
		for (MIRObject object : objects)
		{
			if (object.getName().equalsIgnoreCase(name))
				return (T)object;
		}
		return null;
	}

	@Override
	public void loadTable(String namespaceName, String tablesName) throws MIRException
	{
		// No need to do anything here
	}
}
