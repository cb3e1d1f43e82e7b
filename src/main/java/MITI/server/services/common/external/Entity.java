/*
 * A serializable bean for one repository object as external clients see it. It nests an
 * ObjectIdentifier, an EntityType and an Attribute array, so ServiceCall registers all of them as
 * beans when a contract uses Entity.
 */
package MITI.server.services.common.external;

import MITI.server.services.common.mir.ObjectIdentifier;
import java.io.Serializable;

/**
 * An object of the repository as the external API shows it: id, type, name, icon and attributes.
 */
public class Entity implements Serializable
{
	private static final long serialVersionUID = 1L;

	private ObjectIdentifier id;
	private EntityType entityType;
	private String name;
	/**
	 * The icon path is a plain string that nothing here checks.
	 */
	private String iconPath;
	/**
	 * The array is held as given, not copied, and is null until set.
	 */
	private Attribute[] attributes;

	public Entity()
	{
	}

	public ObjectIdentifier getId()
	{
		return id;
	}

	public void setId(ObjectIdentifier id)
	{
		this.id = id;
	}

	public EntityType getEntityType()
	{
		return entityType;
	}

	public void setEntityType(EntityType entityType)
	{
		this.entityType = entityType;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getIconPath()
	{
		return iconPath;
	}

	public void setIconPath(String iconPath)
	{
		this.iconPath = iconPath;
	}

	public Attribute[] getAttributes()
	{
		return attributes;
	}

	public void setAttributes(Attribute[] attributes)
	{
		this.attributes = attributes;
	}
}
