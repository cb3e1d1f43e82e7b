/*
 * Forms a tree of per-type counts: each record has a short element type, an int count and an array
 * of child records of the same class. Serializing one record therefore writes its whole subtree.
 */
package MITI.server.services.log;

import java.io.Serializable;

/**
 * The number of repository objects of one element type, with the counts of its children.
 */
public class RepositoryObjectRecord implements Serializable
{
	private static final long serialVersionUID = 1L;

	private short elementType;
	private int count;
	/**
	 * Null until it is set, so code that walks the tree must treat both null and an empty array as
	 * a leaf.
	 */
	private RepositoryObjectRecord[] children;

	public RepositoryObjectRecord()
	{
	}

	public short getElementType()
	{
		return elementType;
	}

	public void setElementType(short elementType)
	{
		this.elementType = elementType;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public RepositoryObjectRecord[] getChildren()
	{
		return children;
	}

	public void setChildren(RepositoryObjectRecord[] children)
	{
		this.children = children;
	}
}
