/*
 * Extends an attribute identifier with the attribute's text value and, for user-defined
 * properties, a value type, allowed values and a description. equals, hashCode and compareTo are
 * inherited and ignore the text. Lookups such as ObjectDefinition.getAttributeValue,
 * Condition.match and _addAttributes rely on this to find or replace a value by its attribute
 * alone.
 */
package MITI.server.services.common.mir;

/**
 * The value of an attribute, as text. It equals (and sorts as) its attribute identifier.
 */
public class AttributeValue extends AttributeIdentifier
{
	private static final long serialVersionUID = 1L;

	/** Value type of the user-defined properties that the system sets. */
	public static final String SYSTEM_VALUE_TYPE = "SYSTEM";

	private String value;
	private String valueType;
	private String[] possibleValues;
	private String udpDescription;

	public AttributeValue()
	{
	}

	public AttributeValue(AttributeIdentifier id, String value)
	{
		// Copies the identifier's type, name and link (the link object stays shared) and then
		// attaches the text.
		super(id);
		this.value = value;
	}

	public AttributeValue(short type, String value)
	{
		super(type);
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getValueType()
	{
		return valueType;
	}

	public void setValueType(String valueType)
	{
		this.valueType = valueType;
	}

	public String[] getPossibleValues()
	{
		return possibleValues;
	}

	public void setPossibleValues(String[] possibleValues)
	{
		this.possibleValues = possibleValues;
	}

	public String getUdpDescription()
	{
		return udpDescription;
	}

	public void setUdpDescription(String udpDescription)
	{
		this.udpDescription = udpDescription;
	}

	/**
	 * A user-defined property (known by its name, not by a meta-attribute).
	 */
	public boolean _isUdp()
	{
		// Decided by the name alone; valueType is not read, so a named value counts as a property
		// even without a value type.
		return getName() != null;
	}

	/**
	 * A user-defined property that the system sets.
	 */
	public boolean _isSystemUdp()
	{
		// The constant is the receiver of equals, so a null valueType simply gives false.
		return _isUdp() && SYSTEM_VALUE_TYPE.equals(valueType);
	}

	@Override
	public String toString()
	{
		// e.g. a property named X with value 5 prints @"X"=5; a null value prints as null.
		return toMPath() + "=" + value;
	}
}
