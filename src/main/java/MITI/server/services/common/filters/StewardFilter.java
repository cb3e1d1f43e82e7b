/*
 * Holds the steward user ids that narrow a query to those stewards' entities; the array is kept as
 * passed.
 */
package MITI.server.services.common.filters;

import java.io.Serializable;

/**
 * Keeps the entities of the given steward (user) ids.
 */
public class StewardFilter implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int[] ids;

	public StewardFilter()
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
