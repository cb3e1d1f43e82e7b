/*
 * Passes reads and writes straight through to one schema column. It keeps no state of its own, so
 * every change shows on the wrapped column at once.
 */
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

	/**
	 * The wrapped object itself, for example to add it to a schema through
	 * MetadataTypeWrapper.setColumn.
	 */
	public ColumnType getColumnType()
	{
		return _column;
	}

	public String getName()
	{
		return _column.getName();
	}

	public void setName(String name)
	{
		_column.setName(name);
	}

	public void setType(String type)
	{
		_column.setType(type);
	}

	public void setSourceType(String sourceType)
	{
		_column.setSourceType(sourceType);
	}

	public void setKey(boolean key)
	{
		_column.setKey(key);
	}

	public void setNullable(boolean nullable)
	{
		_column.setNullable(nullable);
	}

	public void setLength(int length)
	{
		_column.setLength(length);
	}

	public void setPrecision(int precision)
	{
		_column.setPrecision(precision);
	}

	public void setPattern(String pattern)
	{
		_column.setPattern(pattern);
	}

	public void setComment(String comment)
	{
		_column.setComment(comment);
	}

	/**
	 * Null when the column keeps no database column name.
	 */
	public String getOriginalDbColumnName()
	{
		return _column.getOriginalDbColumnName();
	}
}
