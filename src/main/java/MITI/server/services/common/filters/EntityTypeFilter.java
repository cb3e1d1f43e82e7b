/*
 * A serializable bean holding the entity type ids of a FilterCriteria type filter; the array is
 * stored as given.
 */
package MITI.server.services.common.filters;

import java.io.Serializable;

/**
 * Keeps the entities of the given entity type ids.
 */
public class EntityTypeFilter implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int[] ids;

	public EntityTypeFilter()
	{
	}

	public int[] getIds()
	{
		return ids;
	}

	public void setIds(int[] ids)
	{
		this.ids = ids;
	}
}
