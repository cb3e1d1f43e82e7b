package MITI.bridges.Talend.Common.Wrappers;

import org.talend.designer.mapper.model.emf.mapper.AbstractDataMapTable;

/**
 * Base of the wrappers of the tables of a tMap (input, output and variable tables).
 */
public abstract class AbstractDataMapTableWrapper {
	protected AbstractDataMapTable _table;

	protected AbstractDataMapTableWrapper(AbstractDataMapTable table)
	{
		_table = table;
	}
}
