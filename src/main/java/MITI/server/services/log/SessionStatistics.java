/*
 * Adds per-user usage counters to the fields inherited from ObjectDefinition: session and
 * operation counts, summed session and operation times, and a last-login value. The class only
 * stores values, and every counter starts at zero.
 */
package MITI.server.services.log;

import MITI.server.services.common.mir.ObjectDefinition;

/**
 * The usage of one user: sessions, operations, their total times (milliseconds) and the last login.
 */
public class SessionStatistics extends ObjectDefinition
{
	private static final long serialVersionUID = 1L;

	private int sessionCount;
	private int operationCount;
	/**
	 * Both totals are long because an int of milliseconds overflows past 2^31 ms, about 24.8 days,
	 * which summed sessions can easily reach.
	 */
	private long totalSessionTime;
	private long totalOperationTime;
	/**
	 * This is a plain long with no conversion in this class, so any reader has to know which time
	 * base the writer used.
	 */
	private long lastLogin;

	public SessionStatistics()
	{
	}

	public int getSessionCount()
	{
		return sessionCount;
	}

	public void setSessionCount(int sessionCount)
	{
		this.sessionCount = sessionCount;
	}

	public int getOperationCount()
	{
		return operationCount;
	}

	public void setOperationCount(int operationCount)
	{
		this.operationCount = operationCount;
	}

	public long getTotalSessionTime()
	{
		return totalSessionTime;
	}

	public void setTotalSessionTime(long totalSessionTime)
	{
		this.totalSessionTime = totalSessionTime;
	}

	public long getTotalOperationTime()
	{
		return totalOperationTime;
	}

	public void setTotalOperationTime(long totalOperationTime)
	{
		this.totalOperationTime = totalOperationTime;
	}

	public long getLastLogin()
	{
		return lastLogin;
	}

	public void setLastLogin(long lastLogin)
	{
		this.lastLogin = lastLogin;
	}
}
