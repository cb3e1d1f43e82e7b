/*
 * Extends an object identifier with data fetched for the object: its SDK element type, name, an
 * entity type code, attribute values and linked objects. Lookups find attribute values by
 * attribute identity through AttributeValue's inherited equals, and _addAttributes merges new
 * values by replacing old ones of the same attribute. The constructors chain down to the
 * (identifier, type) form, and the copy constructor shares the attributes and links arrays with
 * its source rather than copying them.
 */
package MITI.server.services.common.mir;

import MITI.sdk.MIR_Object;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An object known by its identifier, with its element type, name and the attribute values
 * fetched for it. It equals and sorts as its identifier.
 */
public class ObjectDefinition extends ObjectIdentifier
{
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to -1 for instances built without a type, and isInstanceOf passes that value on as
	 * is.
	 */
	private short objectType = -1;
	private String objectName;
	private int entityType;
	/**
	 * Null until set; the lookups below treat null as having no values.
	 */
	private AttributeValue[] attributes;
	private LinkedObject[] links;

	public ObjectDefinition()
	{
	}

	public ObjectDefinition(ObjectIdentifier id, short objectType)
	{
		super(id);
		this.objectType = objectType;
	}

	public ObjectDefinition(ObjectIdentifier id, short objectType, String objectName)
	{
		this(id, objectType);
		this.objectName = objectName;
	}

	public ObjectDefinition(int modelId, int objectId, short objectType)
	{
		this(new ObjectIdentifier(modelId, objectId), objectType);
	}

	public ObjectDefinition(int modelId, int objectId, short objectType, String objectName)
	{
		this(new ObjectIdentifier(modelId, objectId), objectType, objectName);
	}

	public ObjectDefinition(ObjectDefinition other)
	{
		// Passing other as the identifier copies its model and object ids; type and name are
		// copied explicitly.
		this(other, other.objectType, other.objectName);
		this.entityType = other.entityType;
		this.attributes = other.attributes;
		this.links = other.links;
	}

	public short getObjectType()
	{
		return objectType;
	}

	public void setObjectType(short objectType)
	{
		this.objectType = objectType;
	}

	public String getObjectName()
	{
		return objectName;
	}

	public void setObjectName(String objectName)
	{
		this.objectName = objectName;
	}

	public int getEntityType()
	{
		return entityType;
	}

	public void setEntityType(int entityType)
	{
		this.entityType = entityType;
	}

	public AttributeValue[] getAttributes()
	{
		return attributes;
	}

	public void setAttributes(AttributeValue[] attributes)
	{
		this.attributes = attributes;
	}

	public LinkedObject[] getLinks()
	{
		return links;
	}

	public void setLinks(LinkedObject[] links)
	{
		this.links = links;
	}

	public boolean isInstanceOf(short type)
	{
		// Delegates to the SDK's type hierarchy check, with this object's type as the subject.
		return MIR_Object.isInstanceOf(objectType, type);
	}

	/**
	 * The fetched value of the attribute, or null.
	 */
	public AttributeValue getAttributeValue(AttributeIdentifier id)
	{
		if (attributes == null || id == null)
			return null;
		for (AttributeValue value : attributes)
		{
			// id.equals matches by type, name and link, and a null array entry simply fails the
			// test.
			if (id.equals(value))
				return value;
		}
		return null;
	}

	/**
	 * The text of the fetched value of the attribute, or null.
	 */
	public String getAttributeValueValue(AttributeIdentifier id)
	{
		AttributeValue value = getAttributeValue(id);
		return value == null ? null : value.getValue();
	}

	/**
	 * The text of the fetched value of the simple attribute of this type, or null.
	 */
	public String getAttributeValueValue(short type)
	{
		// Builds a plain identifier of that type (no name, no link), so properties and values
		// reached through links are never found here.
		return getAttributeValueValue(new AttributeIdentifier(type));
	}

	/**
	 * Adds the values, replacing those of the same attributes.
	 */
	public void _addAttributes(AttributeValue[] values)
	{
		if (values == null)
			return;
		List<AttributeValue> list = new ArrayList<AttributeValue>();
		if (attributes != null)
			list.addAll(Arrays.asList(attributes));
		for (AttributeValue value : values)
		{
			// remove drops the old value of the same attribute first, so the new one replaces it
			// and moves to the end. e.g. [A=1, B=2] plus [A=3] gives [B=2, A=3]; if values lists
			// one attribute twice, the later one wins.
			list.remove(value);
			list.add(value);
		}
		// The field gets a new array, so arrays handed out earlier keep their old contents.
		attributes = list.toArray(new AttributeValue[list.size()]);
	}

	@Override
	public String toString()
	{
		// e.g. name T in model 3, object 7 prints T (3:7).
		return objectName + " (" + super.toString() + ")";
	}
}
