/*
 * Pairs an attribute path with a display name and a position; the shared comparator sorts
 * properties ascending by that position, and getPath and getDefaultValue both read from the
 * attribute identifier.
 */
package MITI.sdk.profiles;

import MITI.sdk.MIRMetaAttribute;
import MITI.server.services.common.mir.AttributeIdentifier;

import java.util.Comparator;

/**
 * A property of a profile entity: a display name for an attribute path. It adds itself to its
 * entity, which numbers it.
 */
public class MIRProfileProperty
{
	private static Comparator<MIRProfileProperty> comparator = new Comparator<MIRProfileProperty>()
		{
			public int compare(MIRProfileProperty o1, MIRProfileProperty o2)
			{
				// Ascending by position: positions 2 and 5 give -3, so 2 sorts first.
				return o1.position - o2.position;
			}
		};

	public static Comparator<MIRProfileProperty> getComparator()
	{
		return comparator;
	}

	private final AttributeIdentifier attributeIdentifier;
	private String name;
	private int position;

	public MIRProfileProperty(AttributeIdentifier attributeIdentifier, MIRProfileEntity entity)
	{
		this.attributeIdentifier = attributeIdentifier;
		// Registration happens inside the constructor, before setName can run, so the entity first
		// sees the property with a null name.
		entity.addAttribute(this);
	}

	public AttributeIdentifier getAttributeIdentifier()
	{
		return attributeIdentifier;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getPosition()
	{
		return position;
	}

	void setPosition(int position)
	{
		this.position = position;
	}

	public String getPath()
	{
		return attributeIdentifier.toMPath();
	}

	/**
	 * The metamodel's default value of a simple meta-attribute, as text; null for other paths.
	 */
	public String getDefaultValue()
	{
		// User-defined properties (those with a name) and identifiers that are not simple get no
		// default.
		if (!attributeIdentifier._isSimple() || attributeIdentifier.getName() != null)
			return null;
		MIRMetaAttribute meta = MIRMetaAttribute.getByAttributeType(attributeIdentifier.getType());
		return meta == null ? null : meta.getValueToString(meta.getDefaultValue(), false);
	}

	@Override
	public String toString()
	{
		// With no name set this prints "null=" before the path.
		return name + "=" + getPath();
	}
}
