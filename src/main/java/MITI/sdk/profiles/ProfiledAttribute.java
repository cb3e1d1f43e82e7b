/*
 * Wraps an attribute value for display, adding the profile's display name and position and a
 * read-only flag; value and type are read and written straight through the wrapped value.
 */
package MITI.sdk.profiles;

import MITI.server.services.common.mir.AttributeValue;

/**
 * An attribute value of a profiled object with its display name and place in the profile.
 */
public class ProfiledAttribute
{
	private AttributeValue attributeValue;
	private String displayName;
	private int profilePosition;
	private boolean readOnly;

	public ProfiledAttribute(AttributeValue attributeValue)
	{
		this.attributeValue = attributeValue;
		// Taken once from the value; setAttributeValue does not refresh it, only setReadOnly
		// changes it.
		this.readOnly = attributeValue._isReadOnly();
	}

	public void setAttributeValue(AttributeValue attributeValue)
	{
		this.attributeValue = attributeValue;
	}

	/**
	 * The display name of the profile property, else the property name of a user-defined
	 * property.
	 */
	public String getDisplayName()
	{
		return displayName != null ? displayName : attributeValue.getName();
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public int getProfilePosition()
	{
		// Stays 0 unless set, and SimpleAttributeComparator puts attributes at 0 ahead of those
		// with higher positions.
		return profilePosition;
	}

	public void setProfilePosition(int profilePosition)
	{
		this.profilePosition = profilePosition;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public short getType()
	{
		return attributeValue.getType();
	}

	public String getValue()
	{
		return attributeValue.getValue();
	}

	public void setValue(String value)
	{
		// Writes into the wrapped value, so every holder of that AttributeValue sees the change.
		attributeValue.setValue(value);
	}

	@Override
	public String toString()
	{
		return getDisplayName() + "=" + getValue() + (readOnly ? " (read only)" : "");
	}
}
