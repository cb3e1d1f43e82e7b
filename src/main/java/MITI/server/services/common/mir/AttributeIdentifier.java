/*
 * Names one attribute of a model object, either by a short meta-attribute type or by a
 * user-defined property name, optionally reached through a LinkIdentifier path. toMPath renders it
 * as text, and the link's text form also drives ordering: compareTo orders by type, then name,
 * then link path text, and equals is built on compareTo. equals also accepts a Short, so a plain
 * meta-attribute can be matched against a bare type code. The copy constructor shares the link
 * object rather than cloning it.
 */
package MITI.server.services.common.mir;

import MITI.sdk.MIRMetaAttribute;

import java.io.Serializable;

/**
 * Identifies an attribute: a meta-attribute id (type) of the object reached through an optional
 * link path, or a user-defined property by its name.
 */
public class AttributeIdentifier implements Serializable, Comparable<AttributeIdentifier>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to -1, so an identifier known only by its name has type -1.
	 */
	private short type = -1;
	private String name;
	private LinkIdentifier link;

	public AttributeIdentifier()
	{
	}

	public AttributeIdentifier(short type)
	{
		this.type = type;
	}

	public AttributeIdentifier(AttributeIdentifier other)
	{
		this.type = other.type;
		this.name = other.name;
		this.link = other.link;
	}

	public short getType()
	{
		return type;
	}

	public void setType(short type)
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

	public LinkIdentifier getLink()
	{
		return link;
	}

	public void setLink(LinkIdentifier link)
	{
		this.link = link;
	}

	/**
	 * An attribute of the object itself (no link path).
	 */
	public boolean _isSimple()
	{
		return link == null;
	}

	/**
	 * Attributes reached through a link and the identity attributes (ElementType, ModelId,
	 * ObjectId) cannot be set.
	 */
	public boolean _isReadOnly()
	{
		return link != null || type == 172 || type == 251 || type == 252;
	}

	/**
	 * The attribute as a path: the link path, then '@' and the attribute name (a property name
	 * in double quotes).
	 */
	public String toMPath()
	{
		String attr;
		// A name takes precedence over the type, so an identifier with both set renders as the
		// quoted property name.
		if (name != null)
			attr = "@\"" + name + "\"";
		else
		{
			MIRMetaAttribute meta = MIRMetaAttribute.getByAttributeType(type);
			// When the lookup returns null the number itself is used, e.g. type 999 renders as
			// @999.
			attr = "@" + (meta == null ? String.valueOf(type) : meta.getName());
		}
		// Link steps come first, separated by '/', e.g. a one-step parent link and property X give
		// ../@"X".
		return link == null ? attr : link.toMPath() + "/" + attr;
	}

	/**
	 * Equal to an identifier (or value) of the same type, name and link, and to a Short of its
	 * type when it is a simple meta-attribute.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof Short)
			return link == null && name == null && type == ((Short) obj).shortValue();
		if (!(obj instanceof AttributeIdentifier))
			return false;
		// Because of compareTo, a subclass such as AttributeValue equals a bare identifier with
		// the same type, name and link, whatever its value.
		return compareTo((AttributeIdentifier) obj) == 0;
	}

	@Override
	public int hashCode()
	{
		// Mixes in the same three parts that compareTo compares, e.g. type 5 with no name and no
		// link hashes to 155.
		return type * 31 + (name == null ? 0 : name.hashCode()) + (link == null ? 0 : link.hashCode());
	}

	public int compareTo(AttributeIdentifier other)
	{
		// Type first, so identifiers of one type sort together; a name-only identifier (type -1)
		// sorts before any non-negative type.
		int ret = Short.compare(type, other.type);
		if (ret == 0)
			ret = compare(name, other.name);
		if (ret == 0)
			ret = compare(link == null ? null : link.toMPath(), other.link == null ? null : other.link.toMPath());
		return ret;
	}

	/**
	 * Null-safe string order: null sorts before any non-null string, and two nulls are equal.
	 */
	private static int compare(String s1, String s2)
	{
		if (s1 == null)
			return s2 == null ? 0 : -1;
		return s2 == null ? 1 : s1.compareTo(s2);
	}

	@Override
	public String toString()
	{
		return toMPath();
	}
}
