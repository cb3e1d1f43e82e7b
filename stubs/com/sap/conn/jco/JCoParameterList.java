// Stand-in for SAP JCo (com.sap.conn.jco, not served): the import, export or table parameters
// of a function: character values, structures and tables by name.
package com.sap.conn.jco;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class JCoParameterList
{
	private final Map<String, Object> parameters = new LinkedHashMap<String, Object>();

	void addValue(String name)
	{
		parameters.put(name, "");
	}

	void addStructure(String name, String... fields)
	{
		parameters.put(name, new JCoStructure(new JCoMetaData(name, Arrays.asList(fields))));
	}

	void addTable(String name, String... fields)
	{
		parameters.put(name, new JCoTable(new JCoMetaData(name, Arrays.asList(fields))));
	}

	/** Positions every table on its first row, as a call leaves its tables. */
	void firstRows()
	{
		for (Object parameter : parameters.values())
			if (parameter instanceof JCoTable && ((JCoTable) parameter).getNumRows() > 0)
				((JCoTable) parameter).firstRow();
	}

	private Object get(String name)
	{
		Object parameter = parameters.get(name);
		// An unknown name throws IllegalArgumentException in this stub, while SAP JCo throws its
		// own unchecked JCoRuntimeException.
		if (parameter == null)
			throw new IllegalArgumentException("Parameter " + name + " does not exist");
		return parameter;
	}

	public void setValue(String name, String value)
	{
		if (!(get(name) instanceof String))
			throw new IllegalArgumentException("Parameter " + name + " is not a field");
		parameters.put(name, value == null ? "" : value);
	}

	public void setValue(String name, int value)
	{
		setValue(name, Integer.toString(value));
	}

	public String getString(String name)
	{
		Object parameter = get(name);
		if (!(parameter instanceof String))
			throw new IllegalArgumentException("Parameter " + name + " is not a field");
		return (String) parameter;
	}

	public JCoStructure getStructure(String name)
	{
		Object parameter = get(name);
		if (!(parameter instanceof JCoStructure) || parameter instanceof JCoTable)
			throw new IllegalArgumentException("Parameter " + name + " is not a structure");
		return (JCoStructure) parameter;
	}

	public JCoTable getTable(String name)
	{
		Object parameter = get(name);
		if (!(parameter instanceof JCoTable))
			throw new IllegalArgumentException("Parameter " + name + " is not a table");
		return (JCoTable) parameter;
	}
}
