/*
 * Shared name and entry handling for the tMap table wrappers. Subclasses create the concrete table
 * and cast _table back to its own type.
 */
package MITI.bridges.Talend.Common.Wrappers;

import org.talend.designer.mapper.model.emf.mapper.AbstractDataMapTable;
import org.talend.designer.mapper.model.emf.mapper.MapperFactory;
import org.talend.designer.mapper.model.emf.mapper.MapperTableEntry;

/**
 * Base of the wrappers of the tables of a tMap (input, output and variable tables).
 */
public abstract class AbstractDataMapTableWrapper {
	/**
	 * The wrapped table; the subclass constructor decides its concrete type.
	 */
	protected AbstractDataMapTable _table;

	protected AbstractDataMapTableWrapper(AbstractDataMapTable table)
	{
		_table = table;
	}

	public void setName(String name)
	{
		_table.setName(name);
	}

	/**
	 * A new entry of the given name and type, not yet in the table (setColumn adds it).
	 */
	public MapperTableEntry createTableEntry(String name, String type)
	{
		MapperTableEntry entry = MapperFactory.eINSTANCE.createMapperTableEntry();
		entry.setName(name);
		entry.setType(type);
		return entry;
	}

	/**
	 * Adds the entry, in place of an entry of the same name.
	 */
	public void setColumn(MapperTableEntry entry)
	{
		// The replacing entry goes at the end, not in the old one's place: entries [a,b,c] given a
		// new b become [a,c,b].
		MapperTableEntry old = getColumn(entry.getName());
		if (old != null)
			_table.getMapperTableEntries().remove(old);
		_table.getMapperTableEntries().add(entry);
	}

	/**
	 * The entry of that name, or null.
	 */
	public MapperTableEntry getColumn(String name)
	{
		for (MapperTableEntry entry : _table.getMapperTableEntries())
		{
			// The match is exact and case-sensitive, and the first of several equal names wins.
			if (entry.getName().equals(name))
				return entry;
		}
		return null;
	}
}
