/*
 * A serializable bean that links to one target Entity, with a RelationshipType and a position that
 * defaults to 0.
 */
package MITI.server.services.common.external;

import java.io.Serializable;

/**
 * A relationship of an entity to another entity, with its type and position.
 */
public class Relationship implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The full target Entity is embedded, so sending a relationship also sends that entity's type
	 * and attributes.
	 */
	private Entity entity;
	private RelationshipType relationshipType;
	private int position;

	public Relationship()
	{
	}

	public Entity getEntity()
	{
		return entity;
	}

	public void setEntity(Entity entity)
	{
		this.entity = entity;
	}

	public RelationshipType getRelationshipType()
	{
		return relationshipType;
	}

	public void setRelationshipType(RelationshipType relationshipType)
	{
		this.relationshipType = relationshipType;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}
}
