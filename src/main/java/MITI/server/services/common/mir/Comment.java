/*
 * Serializable bean for one comment on an entity. It carries the comment's id, status and
 * importance codes, the author's user id and name, creation and modification times, and the text.
 * Every field is set one by one after the no-argument constructor, and the class does no
 * validation.
 */
package MITI.server.services.common.mir;

import MITI.server.services.common.external.Entity;
import java.io.Serializable;

/**
 * A comment on an entity: text, status, importance, author and times (milliseconds).
 */
public class Comment implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int id;
	private int status;
	private int importance;
	private int userId;
	private String userName;
	/**
	 * Zero until set; the class never fills either time itself and does not check their order.
	 */
	private long creationTime;
	private long modificationTime;
	private String text;
	/**
	 * The commented entity, kept as passed, so changes made through that reference show here.
	 */
	private Entity entity;

	public Comment()
	{
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getImportance()
	{
		return importance;
	}

	public void setImportance(int importance)
	{
		this.importance = importance;
	}

	public int getUserId()
	{
		return userId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public long getCreationTime()
	{
		return creationTime;
	}

	public void setCreationTime(long creationTime)
	{
		this.creationTime = creationTime;
	}

	public long getModificationTime()
	{
		return modificationTime;
	}

	public void setModificationTime(long modificationTime)
	{
		this.modificationTime = modificationTime;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public Entity getEntity()
	{
		return entity;
	}

	public void setEntity(Entity entity)
	{
		this.entity = entity;
	}
}
