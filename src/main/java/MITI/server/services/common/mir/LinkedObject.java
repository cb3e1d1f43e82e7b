/*
 * Pairs an ObjectDefinition with the LinkIdentifier path that reached it, so an object's links
 * array records both what was found and by which path. Both references are stored as passed.
 */
package MITI.server.services.common.mir;

import java.io.Serializable;

/**
 * An object reached from another through a link path.
 */
public class LinkedObject implements Serializable
{
	private static final long serialVersionUID = 1L;

	private LinkIdentifier linkIdentifier;
	private ObjectDefinition object;

	public LinkedObject()
	{
	}

	public LinkedObject(LinkIdentifier linkIdentifier, ObjectDefinition object)
	{
		this.linkIdentifier = linkIdentifier;
		this.object = object;
	}

	public LinkIdentifier getLinkIdentifier()
	{
		return linkIdentifier;
	}

	public void setLinkIdentifier(LinkIdentifier linkIdentifier)
	{
		this.linkIdentifier = linkIdentifier;
	}

	public ObjectDefinition getObject()
	{
		return object;
	}

	public void setObject(ObjectDefinition object)
	{
		this.object = object;
	}
}
