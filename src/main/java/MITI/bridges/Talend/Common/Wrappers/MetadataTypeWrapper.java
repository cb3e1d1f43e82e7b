/*
 * Reads and edits one schema of a node and its columns. createColumn makes a detached column, the
 * caller fills it through its wrapper, and setColumn then appends it. getColumns and getOwnerNode
 * wrap the stored objects anew on each call.
 */
package MITI.bridges.Talend.Common.Wrappers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.talend.designer.core.model.utils.emf.talendfile.ColumnType;
import org.talend.designer.core.model.utils.emf.talendfile.MetadataType;
import org.talend.designer.core.model.utils.emf.talendfile.NodeType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;

/**
 * Wraps a schema (metadata) of a Talend node: its name, its connector and its columns.
 */
public class MetadataTypeWrapper {
	protected MetadataType _metadata;

	public MetadataTypeWrapper(MetadataType metadata)
	{
		_metadata = metadata;
	}

	public MetadataType getMetadataType()
	{
		return _metadata;
	}

	public String getName()
	{
		return _metadata.getName();
	}

	public String getConnector()
	{
		return _metadata.getConnector();
	}

	public void setName(String name)
	{
		_metadata.setName(name);
	}

	public void setConnector(String connector)
	{
		_metadata.setConnector(connector);
	}

	public void setComment(String comment)
	{
		_metadata.setComment(comment);
	}

	/**
	 * A new column, not yet in the schema (setColumn adds it).
	 */
	public ColumnTypeWrapper createColumn()
	{
		return new ColumnTypeWrapper(TalendFileFactory.eINSTANCE.createColumnType());
	}

	/**
	 * Adds the column at the end of the schema.
	 */
	@SuppressWarnings("unchecked")
	public void setColumn(ColumnTypeWrapper column)
	{
		// Names are not checked: adding a column with an existing name gives two columns, and
		// adding the same wrapper twice adds it twice.
		_metadata.getColumn().add(column.getColumnType());
	}

	/**
	 * The node holding this schema, or null for a schema outside a node.
	 */
	public NodeTypeWrapper getOwnerNode()
	{
		EObject container = _metadata.eContainer();
		// A schema not yet added to a node, or held by something else, gives null.
		if (container instanceof NodeType)
		{
			return new NodeTypeWrapper((NodeType) container);
		}
		return null;
	}

	public List<ColumnTypeWrapper> getColumns()
	{
		List<ColumnTypeWrapper> retList = new ArrayList<ColumnTypeWrapper>();
		for (Object column : _metadata.getColumn())
		{
			// Entries of another type are left out.
			if (column instanceof ColumnType)
			{
				retList.add(new ColumnTypeWrapper((ColumnType) column));
			}
		}
		return retList;
	}
}
