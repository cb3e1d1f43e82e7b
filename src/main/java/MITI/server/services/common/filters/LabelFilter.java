/*
 * A serializable bean holding the label ids of a FilterCriteria label filter; the array is stored
 * as given.
 */
package MITI.server.services.common.filters;

import java.io.Serializable;

/**
 * Keeps the entities that carry one of the given label ids.
 */
public class LabelFilter implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int[] ids;

	public LabelFilter()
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
