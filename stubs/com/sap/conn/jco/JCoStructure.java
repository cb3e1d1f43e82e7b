// Stand-in for SAP JCo (com.sap.conn.jco, not served): a structure, one record of named
// character fields.
package com.sap.conn.jco;

import java.util.Arrays;

public class JCoStructure
{
	final JCoMetaData metaData;
	private final String[] values;

	JCoStructure(JCoMetaData metaData)
	{
		this.metaData = metaData;
		this.values = newRecord(metaData);
	}

	static String[] newRecord(JCoMetaData metaData)
	{
		String[] record = new String[metaData.getFieldCount()];
		// Every field here is a string that starts as empty text, while SAP JCo keeps typed
		// fields, so a numeric one starts at zero.
		Arrays.fill(record, "");
		return record;
	}

	/**
	 * The record the field accessors work on: the only one of a structure, the current row of a
	 * table (null on an empty table).
	 */
	String[] currentRecord()
	{
		return values;
	}

	public JCoMetaData getMetaData()
	{
		return metaData;
	}

	public String getString(int index)
	{
		String[] record = currentRecord();
		return record == null ? "" : record[index];
	}

	public String getString(String name)
	{
		return getString(metaData.indexOf(name));
	}

	public void setValue(String name, String value)
	{
		String[] record = currentRecord();
		if (record == null)
			throw new IllegalStateException("No current row in " + metaData.getName());
		record[metaData.indexOf(name)] = value == null ? "" : value;
	}

	public JCoRecordFieldIterator getRecordFieldIterator()
	{
		return new JCoRecordFieldIterator(metaData, currentRecord());
	}
}
