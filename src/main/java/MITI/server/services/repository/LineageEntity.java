/*
 * Adds an int flags field to Entity. It starts at zero, and the getter returns whatever the setter
 * last stored.
 */
package MITI.server.services.repository;

import MITI.server.services.common.external.Entity;

/**
 * An entity on a lineage path, with its flags.
 */
public class LineageEntity extends Entity
{
	private static final long serialVersionUID = 1L;

	private int flags;

	public LineageEntity()
	{
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int flags)
	{
		this.flags = flags;
	}
}
