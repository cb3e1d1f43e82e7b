/*
 * A serializable bean that describes an attribute's type; Attribute holds one, and Attribute(int,
 * String) creates it through the id-only constructor.
 */
package MITI.server.services.common.external;

import java.io.Serializable;

/**
 * The type of an attribute: its id, its system type and the name shown for it.
 */
public class AttributeType implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int id;
	private int systemType;
	private String displayName;

	public AttributeType()
	{
	}

	/**
	 * Sets only the id; systemType stays 0 and displayName null until set.
	 */
	public AttributeType(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getSystemType()
	{
		return systemType;
	}

	public void setSystemType(int systemType)
	{
		this.systemType = systemType;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
}
