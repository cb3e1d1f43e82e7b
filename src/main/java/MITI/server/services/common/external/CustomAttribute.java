/*
 * A serializable bean that describes one user-defined property. It is plain data with no checks,
 * so nothing here ties defaultValue or possibleValues to dataType.
 */
package MITI.server.services.common.external;

import MITI.server.services.common.mir.ObjectIdentifier;
import java.io.Serializable;

/**
 * A user-defined property (UDP): its id, name, description, the entity type it applies to,
 * its data type, default value and possible values.
 */
public class CustomAttribute implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The property's repository id is an ObjectIdentifier, unlike the int ids of the type beans.
	 */
	private ObjectIdentifier udpId;
	private String name;
	private String description;
	/**
	 * The entity type the property is defined on, held as a full EntityType bean rather than as
	 * its id.
	 */
	private EntityType scope;
	/**
	 * The data type is a free string, not an enum.
	 */
	private String dataType;
	private String defaultValue;
	/**
	 * The array is stored and returned as given, not copied, and is null until set.
	 */
	private String[] possibleValues;

	public CustomAttribute()
	{
	}

	public ObjectIdentifier getUdpId()
	{
		return udpId;
	}

	public void setUdpId(ObjectIdentifier udpId)
	{
		this.udpId = udpId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public EntityType getScope()
	{
		return scope;
	}

	public void setScope(EntityType scope)
	{
		this.scope = scope;
	}

	public String getDataType()
	{
		return dataType;
	}

	public void setDataType(String dataType)
	{
		this.dataType = dataType;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	public String[] getPossibleValues()
	{
		return possibleValues;
	}

	public void setPossibleValues(String[] possibleValues)
	{
		this.possibleValues = possibleValues;
	}
}
