/*
 * A serializable bean that carries one audit record. Each property has a plain getter and setter
 * with no check, so any value, null strings included, is stored as given.
 */
package MITI.server.services.common;

import java.io.Serializable;

/**
 * One audit record: who did what (code, text) on which object, when (milliseconds), with its
 * sequence number in the audit log.
 */
public class AuditEvent implements Serializable
{
	/**
	 * Java serialization compares this with the value in the stream; keeping it at 1 lets records
	 * written before a compatible field change still be read.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Milliseconds when the event happened; 0 until set.
	 */
	private long time;
	/**
	 * The record's place in the audit log; 0 until set.
	 */
	private long sequenceNumber;
	private int userId;
	private String userName;
	/**
	 * These three fields identify the object acted on by model id, object id and path; the ints
	 * default to 0 and the path to null.
	 */
	private int auditObjectModelId;
	private int auditObjectId;
	private String auditObjectPath;
	/**
	 * The code and the text are free strings that nothing here checks.
	 */
	private String code;
	private String text;

	public AuditEvent()
	{
	}

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public long getSequenceNumber()
	{
		return sequenceNumber;
	}

	public void setSequenceNumber(long sequenceNumber)
	{
		this.sequenceNumber = sequenceNumber;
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

	public int getAuditObjectModelId()
	{
		return auditObjectModelId;
	}

	public void setAuditObjectModelId(int auditObjectModelId)
	{
		this.auditObjectModelId = auditObjectModelId;
	}

	public int getAuditObjectId()
	{
		return auditObjectId;
	}

	public void setAuditObjectId(int auditObjectId)
	{
		this.auditObjectId = auditObjectId;
	}

	public String getAuditObjectPath()
	{
		return auditObjectPath;
	}

	public void setAuditObjectPath(String auditObjectPath)
	{
		this.auditObjectPath = auditObjectPath;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}
}
