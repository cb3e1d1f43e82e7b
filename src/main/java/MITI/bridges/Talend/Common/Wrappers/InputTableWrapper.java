/*
 * Wraps the mapper's input table type and fills in the defaults of a new one.
 */
package MITI.bridges.Talend.Common.Wrappers;

import org.talend.designer.mapper.model.emf.mapper.InputTable;
import org.talend.designer.mapper.model.emf.mapper.MapperFactory;
import org.talend.designer.mapper.model.emf.mapper.SizeState;

/**
 * Wraps an input table of a tMap: the rows of one incoming connection, with an optional filter
 * (for a lookup table, its join condition).
 */
public class InputTableWrapper extends AbstractDataMapTableWrapper {

	public InputTableWrapper(InputTable table)
	{
		super(table);
	}

	/**
	 * A new input table of that name, matched once per row and loaded once.
	 */
	public InputTableWrapper(String name)
	{
		this(MapperFactory.eINSTANCE.createInputTable());
		// A new table gets these defaults: intermediate size state, unique match, and a single
		// load of the lookup rows.
		InputTable table = getInputTable();
		table.setName(name);
		table.setSizeState(SizeState.INTERMEDIATE);
		table.setMatchingMode("UNIQUE_MATCH");
		table.setLookupMode("LOAD_ONCE");
	}

	public InputTable getInputTable()
	{
		return (InputTable) _table;
	}

	/**
	 * Sets the filter and turns it on.
	 */
	public void setExpressionFilter(String expression)
	{
		// The filter is switched on whatever the text, even an empty one.
		getInputTable().setExpressionFilter(expression);
		getInputTable().setActivateExpressionFilter(true);
	}
}
