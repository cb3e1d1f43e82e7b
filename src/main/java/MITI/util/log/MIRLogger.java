/*
 * Routes events through a two-level tree of loggers: one root, plus named and per-thread loggers
 * whose parent is the root. log decides once, on the receiving logger's effective level, then
 * hands the event to that logger's handlers and to every ancestor's. Handlers on the root
 * therefore see events from all loggers.
 */
package MITI.util.log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import MITI.server.services.common.LogEvent;
import MITI.util.text.MessageLiteral;

/**
 * The logger the program, the bridges and the catalogs' log(...) report through. getLogger() is
 * the main logger; named loggers and the loggers of the threads (getThreadLogger) pass their events
 * on to the main logger's handlers after their own. A logger without a local level takes its
 * parent's level (INFO for the main logger). An event goes out only when its level is at most the
 * logger's level (lower levels are more severe, see MessageLiteral).
 */
public class MIRLogger
{
	private static final int DEFAULT_LEVEL = MessageLiteral.INFO;

	private static final MIRLogger mainLogger = new MIRLogger(null);
	/**
	 * Guarded by its own monitor in getLogger(name). Entries are never removed, so each name keeps
	 * one logger for the life of the JVM.
	 */
	private static final Map<String, MIRLogger> namedLoggers = new HashMap<String, MIRLogger>();
	private static final ThreadLocal<MIRLogger> threadLoggers = new ThreadLocal<MIRLogger>()
	{
		@Override
		protected MIRLogger initialValue()
		{
			return new MIRLogger(mainLogger);
		}
	};

	private final MIRLogger parent;
	/**
	 * Copy-on-write, so events can be delivered while another thread adds or removes handlers.
	 */
	private final List<LogEventHandler> handlers = new CopyOnWriteArrayList<LogEventHandler>();
	/**
	 * 0 means unset, and getLevel then asks the parent.
	 */
	private int localLevel = 0;
	/**
	 * null means inherit from the parent; the root treats null as false.
	 */
	private Boolean infoForStatus = null;

	private MIRLogger(MIRLogger parent)
	{
		this.parent = parent;
	}

	public static MIRLogger getLogger()
	{
		return mainLogger;
	}

	public static MIRLogger getLogger(String name)
	{
		synchronized (namedLoggers)
		{
			MIRLogger logger = namedLoggers.get(name);
			if (logger == null)
			{
				logger = new MIRLogger(mainLogger);
				namedLoggers.put(name, logger);
			}
			return logger;
		}
	}

	/**
	 * The logger of the current thread.
	 */
	public static MIRLogger getThreadLogger()
	{
		return threadLoggers.get();
	}

	public void addHandler(LogEventHandler handler)
	{
		// contains uses equals, so adding the same handler twice still delivers each event once.
		if (handler != null && !handlers.contains(handler))
		{
			handlers.add(handler);
		}
	}

	public void removeHandler(LogEventHandler handler)
	{
		handlers.remove(handler);
	}

	public void removeAllHandlers()
	{
		handlers.clear();
	}

	/**
	 * Sets this logger's own level; 0 or less goes back to the parent's level.
	 */
	public void setLocalLevel(int level)
	{
		this.localLevel = level;
	}

	public int getLevel()
	{
		if (localLevel > 0)
		{
			return localLevel;
		}
		// A thread logger with no local level gets the root's level, and a root without one gets
		// INFO.
		return parent != null ? parent.getLevel() : DEFAULT_LEVEL;
	}

	public boolean isLoggable(int level)
	{
		return level <= getLevel();
	}

	/**
	 * With true, status messages go out at level INFO.
	 */
	public void useInfoForStatus(boolean use)
	{
		this.infoForStatus = Boolean.valueOf(use);
	}

	private boolean isInfoForStatus()
	{
		if (infoForStatus != null)
		{
			return infoForStatus.booleanValue();
		}
		return parent != null && parent.isInfoForStatus();
	}

	/**
	 * Passes the event to this logger's handlers and to its parent's, if its level passes this
	 * logger's level.
	 */
	public void log(LogEvent event)
	{
		if (event.getLevel() == MessageLiteral.STATUS && isInfoForStatus())
		{
			// Changes the event object itself, so every handler along the chain sees INFO.
			event.setLevel(MessageLiteral.INFO);
		}
		// Only this logger's level is consulted. A child set to let more through still reaches the
		// root's handlers, even when the root's own level would have dropped the event.
		if (!isLoggable(event.getLevel()))
		{
			return;
		}
		for (MIRLogger logger = this; logger != null; logger = logger.parent)
		{
			for (LogEventHandler handler : logger.handlers)
			{
				handler.log(event);
			}
		}
	}
}
