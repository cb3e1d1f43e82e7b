/*
 * Gives each thread its own LogContext, created by the ThreadLocal on first access. It holds a
 * session handle that stays null until setSessionId is called on that thread.
 */
package MITI.util.log;

import MITI.server.services.common.SessionHandle;

/**
 * What the current thread's log events belong to: the session of the request it serves.
 */
public class LogContext
{
	private static final ThreadLocal<LogContext> contexts = new ThreadLocal<LogContext>()
	{
		@Override
		protected LogContext initialValue()
		{
			return new LogContext();
		}
	};

	private SessionHandle sessionId;

	public static LogContext getLogContext()
	{
		return contexts.get();
	}

	public SessionHandle getSessionId()
	{
		return sessionId;
	}

	public void setSessionId(SessionHandle sessionId)
	{
		// Affects only the calling thread's context; the value stays until it is set again.
		this.sessionId = sessionId;
	}
}
