/*
 * Holds the identifiers (model id plus object id) of the parents that narrow a query to the
 * entities below them. The array is stored and returned as passed.
 */
package MITI.server.services.common.filters;

import MITI.server.services.common.mir.ObjectIdentifier;
import java.io.Serializable;

/**
 * Keeps the entities under one of the given parents.
 */
public class ParentFilter implements Serializable
{
	private static final long serialVersionUID = 1L;

	private ObjectIdentifier[] ids;

	public ParentFilter()
	{
	}

	public ObjectIdentifier[] getIds()
	{
		return ids;
	}

	public void setIds(ObjectIdentifier[] ids)
	{
		this.ids = ids;
	}
}
