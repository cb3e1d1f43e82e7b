package MITI.bridges.Talend.Common.Wrappers;

import org.talend.designer.core.model.utils.emf.talendfile.ColumnType;

/**
 * Wraps a column of a Talend schema (metadata).
 */
public class ColumnTypeWrapper {
	protected ColumnType _column;

	public ColumnTypeWrapper(ColumnType column)
	{
		_column = column;
	}

	public ColumnType getColumnType()
	{
		return _column;
	}

	public String getName()
	{
		return _column.getName();
	}

	/**
	 * Null when the column keeps no database column name.
	 */
	public String getOriginalDbColumnName()
	{
		return _column.getOriginalDbColumnName();
	}
}
