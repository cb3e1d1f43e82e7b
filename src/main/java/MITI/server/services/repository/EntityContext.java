/*
 * Holds an Entity array and an aggregation flag in a serializable bean. Both start as null and
 * false until they are set.
 */
package MITI.server.services.repository;

import MITI.server.services.common.external.Entity;
import java.io.Serializable;

/**
 * The entities around an entity (its path or its parents), and whether they aggregate it.
 */
public class EntityContext implements Serializable
{
	/**
	 * A fixed serialVersionUID means Java serialization does not depend on a computed id for this
	 * class.
	 */
	private static final long serialVersionUID = 1L;

	private Entity[] entities;
	private boolean aggregation;

	public EntityContext()
	{
	}

	public Entity[] getEntities()
	{
		return entities;
	}

	public void setEntities(Entity[] entities)
	{
		this.entities = entities;
	}

	public boolean isAggregation()
	{
		return aggregation;
	}

	public void setAggregation(boolean aggregation)
	{
		this.aggregation = aggregation;
	}
}
