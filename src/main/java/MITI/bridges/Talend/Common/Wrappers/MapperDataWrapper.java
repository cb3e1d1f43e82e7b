/*
 * Holds a tMap's mapping data and creates, finds and orders its tables. New tables are appended to
 * the matching list at once. Lookups scan by exact name and return a fresh wrapper around the
 * stored table, so changes made through that wrapper reach the mapping data.
 */
package MITI.bridges.Talend.Common.Wrappers;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.mapper.model.emf.mapper.InputTable;
import org.talend.designer.mapper.model.emf.mapper.MapperData;
import org.talend.designer.mapper.model.emf.mapper.MapperFactory;
import org.talend.designer.mapper.model.emf.mapper.OutputTable;

/**
 * Wraps the mapping data of a tMap node: its input, output and variable tables.
 */
public class MapperDataWrapper {
	protected MapperData _mapperData;

	/**
	 * Starts from new, empty mapping data.
	 */
	public MapperDataWrapper()
	{
		this(MapperFactory.eINSTANCE.createMapperData());
	}

	public MapperDataWrapper(MapperData mapperData)
	{
		_mapperData = mapperData;
	}

	public MapperData getMapperData()
	{
		return _mapperData;
	}

	/**
	 * Adds a new input table of that name after the present ones.
	 */
	public InputTableWrapper createInputTable(String name)
	{
		InputTableWrapper table = new InputTableWrapper(name);
		_mapperData.getInputTables().add(table.getInputTable());
		return table;
	}

	public OutputTableWrapper createOutputTable(String name)
	{
		OutputTableWrapper table = new OutputTableWrapper(name);
		_mapperData.getOutputTables().add(table.getOutputTable());
		return table;
	}

	public VarTableWrapper createVarTable()
	{
		// Unlike the input and output tables, a variable table is given no name here.
		VarTableWrapper table = new VarTableWrapper();
		_mapperData.getVarTables().add(table.getVarTable());
		return table;
	}

	/**
	 * The input table of that name, or null.
	 */
	public InputTableWrapper getInputTable(String name)
	{
		for (InputTable table : _mapperData.getInputTables())
		{
			// The match is exact and case-sensitive, and the first table of a name wins.
			if (table.getName().equals(name))
				return new InputTableWrapper(table);
		}
		return null;
	}

	/**
	 * Moves the table to the given position (the first input table is the main one). A null table
	 * changes nothing.
	 */
	public void setInputTable(int index, InputTableWrapper table)
	{
		if (table == null)
			return;
		// The table must already be in this list, as tables from createInputTable or getInputTable
		// are, and the index must lie within it. For example [A,B,C] with C moved to 0 becomes
		// [C,A,B].
		EList<InputTable> tables = _mapperData.getInputTables();
		tables.move(index, table.getInputTable());
	}

	/**
	 * The output table of that name, or null.
	 */
	public OutputTableWrapper getOutputTable(String name)
	{
		for (OutputTable table : _mapperData.getOutputTables())
		{
			if (table.getName().equals(name))
				return new OutputTableWrapper(table);
		}
		return null;
	}

	public int getOutputTablesCount()
	{
		return _mapperData.getOutputTables().size();
	}
}
