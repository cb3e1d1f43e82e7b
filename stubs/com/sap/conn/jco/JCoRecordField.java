// Stand-in for SAP JCo (com.sap.conn.jco, not served): one field of the current record.
package com.sap.conn.jco;

public class JCoRecordField
{
	private final String name;
	private final String value;

	JCoRecordField(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getString()
	{
		return value;
	}

	/**
	 * Numeric fields are held as text; an empty one reads as 0.
	 */
	public int getInt()
	{
		String text = value.trim();
		return text.length() == 0 ? 0 : Integer.parseInt(text);
	}
}
