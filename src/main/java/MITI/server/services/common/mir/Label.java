/*
 * Serializable bean for one label: its id, type code, name and the number of objects that carry
 * it. The count is a plain field set by whoever builds the label; nothing here computes or updates
 * it.
 */
package MITI.server.services.common.mir;

import java.io.Serializable;

/**
 * A label (tag) with the number of objects that carry it.
 */
public class Label implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int id;
	private int type;
	private String name;
	private int objectCount;

	public Label()
	{
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getObjectCount()
	{
		return objectCount;
	}

	public void setObjectCount(int objectCount)
	{
		this.objectCount = objectCount;
	}
}
