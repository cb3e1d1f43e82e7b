/*
 * Adds an optional group name to an object definition, so an object and several named groups of it
 * can coexist as distinct entries. Ordering and equality extend the identifier comparison with the
 * group name, while hashCode stays on the ids alone. An object and its groups therefore share a
 * hash but remain unequal. serialize and toString both append the group when there is one.
 */
package MITI.server.services.common.mir;

/**
 * The definition of an object as the profiler shows it: an object, or a group of the object
 * (the same identifier with a group name).
 */
public class ProfiledObjectDefinition extends ObjectDefinition
{
	private static final long serialVersionUID = 1L;

	private String groupName;

	public ProfiledObjectDefinition()
	{
	}

	public ProfiledObjectDefinition(ObjectIdentifier id, short objectType)
	{
		super(id, objectType);
	}

	public ProfiledObjectDefinition(ObjectDefinition other)
	{
		// Copies from a plain definition, so the group name starts null.
		super(other);
	}

	public ProfiledObjectDefinition(ProfiledObjectDefinition other)
	{
		super(other);
		this.groupName = other.groupName;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	public void _addAttribute(AttributeValue value)
	{
		_addAttributes(new AttributeValue[] { value });
	}

	/**
	 * The identifier as text: "modelId:objectId", then ":" and the group name for a group.
	 */
	public String serialize()
	{
		return getModelId() + ":" + getObjectId() + (groupName == null ? "" : ":" + groupName);
	}

	private static String groupOf(ObjectIdentifier id)
	{
		// Plain identifiers and definitions have no group, so they compare like the ungrouped
		// object.
		return id instanceof ProfiledObjectDefinition ? ((ProfiledObjectDefinition) id).groupName : null;
	}

	/**
	 * Sorts by identifier, then the object before its groups, groups by name.
	 */
	@Override
	public int compareTo(ObjectIdentifier other)
	{
		int ret = super.compareTo(other);
		if (ret != 0)
			return ret;
		String g = groupOf(other);
		if (groupName == null)
			return g == null ? 0 : -1;
		// e.g. 1:2, 1:2 in group a and 1:2 in group b sort in that order.
		return g == null ? 1 : groupName.compareTo(g);
	}

	@Override
	public boolean equals(Object obj)
	{
		// A plain ObjectIdentifier with the same ids equals this only when this has no group.
		return obj instanceof ObjectIdentifier && compareTo((ObjectIdentifier) obj) == 0;
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	@Override
	public String toString()
	{
		return groupName == null ? super.toString() : super.toString() + " [" + groupName + "]";
	}
}
