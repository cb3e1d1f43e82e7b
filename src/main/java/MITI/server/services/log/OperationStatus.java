/*
 * Holds the status of one operation: its id, its int status code, a batch of LogEvent records and
 * a flag saying whether more events remain. The class only stores values and has no logic, and the
 * default constructor leaves the id and code at 0, the flag false and the array null.
 */
package MITI.server.services.log;

import MITI.server.services.common.LogEvent;
import java.io.Serializable;

/**
 * The status of an operation (statusCode as OperationThread sets it) with the log events read so far.
 */
public class OperationStatus implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int operationId;
	private int statusCode;
	/**
	 * Nothing here ties this flag to the length of logEvents, so whoever fills the object has to
	 * set the two consistently.
	 */
	private boolean thereMoreLogEvents;
	/**
	 * May be null until setLogEvents is called. The setter stores the caller's array reference as
	 * given.
	 */
	private LogEvent[] logEvents;

	public OperationStatus()
	{
	}

	public int getOperationId()
	{
		return operationId;
	}

	public void setOperationId(int operationId)
	{
		this.operationId = operationId;
	}

	public int getStatusCode()
	{
		return statusCode;
	}

	public void setStatusCode(int statusCode)
	{
		this.statusCode = statusCode;
	}

	public boolean isThereMoreLogEvents()
	{
		return thereMoreLogEvents;
	}

	public void setThereMoreLogEvents(boolean thereMoreLogEvents)
	{
		this.thereMoreLogEvents = thereMoreLogEvents;
	}

	public LogEvent[] getLogEvents()
	{
		return logEvents;
	}

	public void setLogEvents(LogEvent[] logEvents)
	{
		this.logEvents = logEvents;
	}
}
