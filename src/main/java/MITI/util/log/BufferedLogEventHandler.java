/*
 * Collects log events in memory for later inspection, with every access to the list guarded by the
 * object's lock.
 */
package MITI.util.log;

import java.util.ArrayList;
import java.util.List;

import MITI.server.services.common.LogEvent;

/**
 * Keeps the events it receives until they are cleared.
 */
public class BufferedLogEventHandler extends LogEventHandler
{
	private List<LogEvent> events = new ArrayList<LogEvent>();

	@Override
	public synchronized void log(LogEvent event)
	{
		events.add(event);
	}

	@Override
	public void logStackTrace(String stackTrace)
	{
		// The stack trace stays in its event.
	}

	public synchronized List<LogEvent> getEvents()
	{
		// Returns a copy, so callers can iterate while other threads keep logging.
		return new ArrayList<LogEvent>(events);
	}

	public synchronized void clear()
	{
		events.clear();
	}
}
