// Stand-in for SAP JCo (com.sap.conn.jco, not served): the field names of a structure,
// table or parameter list.
package com.sap.conn.jco;

import java.util.ArrayList;
import java.util.List;

public class JCoMetaData
{
	private final String name;
	private final List<String> fieldNames;

	JCoMetaData(String name, List<String> fieldNames)
	{
		this.name = name;
		this.fieldNames = new ArrayList<String>(fieldNames);
	}

	public int getFieldCount()
	{
		return fieldNames.size();
	}

	public String getName(int index)
	{
		return fieldNames.get(index);
	}

	String getName()
	{
		return name;
	}

	/**
	 * Index of a field, or an IllegalArgumentException for a name the record doesn't have, as
	 * JCo refuses unknown fields.
	 */
	int indexOf(String fieldName)
	{
		int index = fieldNames.indexOf(fieldName);
		if (index < 0)
			throw new IllegalArgumentException("Field " + fieldName + " does not exist in " + name);
		return index;
	}
}
