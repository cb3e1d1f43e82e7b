/*
 * Holds the model ids that narrow a query to entities of those models; the array is stored and
 * returned as passed, not copied.
 */
package MITI.server.services.common.filters;

import java.io.Serializable;

/**
 * Keeps the entities of the given model (technology) ids.
 */
public class ModelFilter implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int[] ids;

	public ModelFilter()
	{
	}

	public ModelFilter(int[] ids)
	{
		this.ids = ids;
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
