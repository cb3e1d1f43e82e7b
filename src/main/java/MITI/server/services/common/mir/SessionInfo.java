/*
 * Serializable bean describing one session: id, type and status codes, the user id, start and end
 * times, and the main object. mainObjectId holds a full ObjectDefinition, so it carries the
 * object's type and name along with its ids.
 */
package MITI.server.services.common.mir;

import java.io.Serializable;

/**
 * A login or operation session: its id, type, status, user, times (milliseconds) and main object.
 */
public class SessionInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int sessionId;
	private ObjectDefinition mainObjectId;
	private long startTime;
	/**
	 * Zero until set; the class does not derive it from startTime or check their order.
	 */
	private long endTime;
	private int status;
	private int type;
	private int userId;

	public SessionInfo()
	{
	}

	public int getSessionId()
	{
		return sessionId;
	}

	public void setSessionId(int sessionId)
	{
		this.sessionId = sessionId;
	}

	public ObjectDefinition getMainObjectId()
	{
		return mainObjectId;
	}

	public void setMainObjectId(ObjectDefinition mainObjectId)
	{
		this.mainObjectId = mainObjectId;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public void setEndTime(long endTime)
	{
		this.endTime = endTime;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getUserId()
	{
		return userId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}
}
