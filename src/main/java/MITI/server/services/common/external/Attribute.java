/*
 * A serializable bean for one attribute value of an Entity; the position is stored as given and
 * defaults to 0.
 */
package MITI.server.services.common.external;

import java.io.Serializable;

/**
 * A value of an attribute of an entity, with its type and position.
 */
public class Attribute implements Serializable
{
	private static final long serialVersionUID = 1L;

	private AttributeType type;
	private String value;
	private int position;

	public Attribute()
	{
	}

	public Attribute(int type, String value)
	{
		// Wraps the type id in an AttributeType holding only that id, so its system type stays 0
		// and its display name null.
		this(new AttributeType(type), value);
	}

	public Attribute(AttributeType type, String value)
	{
		this.type = type;
		this.value = value;
	}

	public AttributeType getType()
	{
		return type;
	}

	public void setType(AttributeType type)
	{
		this.type = type;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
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
