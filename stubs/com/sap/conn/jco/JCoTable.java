// Stand-in for SAP JCo (com.sap.conn.jco, not served): a table parameter, rows of named
// character fields with a current-row cursor.
package com.sap.conn.jco;

import java.util.ArrayList;
import java.util.List;

public class JCoTable extends JCoStructure
{
	private final List<String[]> rows = new ArrayList<String[]>();
	private int row = -1;

	JCoTable(JCoMetaData metaData)
	{
		super(metaData);
	}

	@Override
	String[] currentRecord()
	{
		return row >= 0 && row < rows.size() ? rows.get(row) : null;
	}

	List<String[]> rows()
	{
		return rows;
	}

	void clear()
	{
		rows.clear();
		row = -1;
	}

	/**
	 * Appends an empty row and makes it the current one.
	 */
	public void appendRow()
	{
		rows.add(newRecord(metaData));
		row = rows.size() - 1;
	}

	void appendRow(String... values)
	{
		appendRow();
		for (int i = 0; i < values.length; i++)
			rows.get(row)[i] = values[i];
	}

	public int getNumRows()
	{
		return rows.size();
	}

	public void firstRow()
	{
		row = 0;
	}

	/**
	 * Moves to the next row; false, and no move, on the last one.
	 */
	public boolean nextRow()
	{
		if (row + 1 >= rows.size())
			return false;
		row++;
		return true;
	}

	public void setRow(int index)
	{
		row = index;
	}
}
