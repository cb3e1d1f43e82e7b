/*
 * A serializable bean for one attribute condition; FilterCriteria holds an array of them.
 */
package MITI.server.services.common.filters;

import java.io.Serializable;

/**
 * Keeps the entities whose attributes of the given ids (system or user-defined) have a value.
 */
public class AttributeFilter implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String attributeValue;
	/**
	 * Tells whether ids are system attribute ids or user-defined ones; false until set.
	 */
	private boolean system;
	/**
	 * The array is held as given, not copied.
	 */
	private int[] ids;

	public AttributeFilter()
	{
	}

	public String getAttributeValue()
	{
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue)
	{
		this.attributeValue = attributeValue;
	}

	public boolean isSystem()
	{
		return system;
	}

	public void setSystem(boolean system)
	{
		this.system = system;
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
