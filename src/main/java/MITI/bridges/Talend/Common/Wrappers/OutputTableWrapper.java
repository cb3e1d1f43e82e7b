/*
 * Wraps the mapper's output table type, with a filter and a reject flag.
 */
package MITI.bridges.Talend.Common.Wrappers;

import org.talend.designer.mapper.model.emf.mapper.MapperFactory;
import org.talend.designer.mapper.model.emf.mapper.OutputTable;
import org.talend.designer.mapper.model.emf.mapper.SizeState;

/**
 * Wraps an output table of a tMap: the rows of one outgoing connection, with an optional filter.
 */
public class OutputTableWrapper extends AbstractDataMapTableWrapper {

	public OutputTableWrapper(OutputTable table)
	{
		super(table);
	}

	public OutputTableWrapper(String name)
	{
		this(MapperFactory.eINSTANCE.createOutputTable());
		getOutputTable().setName(name);
		// A new output table gets only its name and the intermediate size state; matching and
		// lookup modes are set on input tables only.
		getOutputTable().setSizeState(SizeState.INTERMEDIATE);
	}

	public OutputTable getOutputTable()
	{
		return (OutputTable) _table;
	}

	/**
	 * Sets the filter and turns it on.
	 */
	public void setExpressionFilter(String expression)
	{
		getOutputTable().setExpressionFilter(expression);
		// Switched on even for an empty expression.
		getOutputTable().setActivateExpressionFilter(true);
	}

	/**
	 * A reject table takes the rows that no other output table takes.
	 */
	public void setReject(boolean reject)
	{
		getOutputTable().setReject(reject);
	}
}
