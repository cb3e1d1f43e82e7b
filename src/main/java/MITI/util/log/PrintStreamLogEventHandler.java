/*
 * Writes events as text to a PrintStream, one println per event plus one for a non-empty stack
 * trace.
 */
package MITI.util.log;

import java.io.PrintStream;

import MITI.server.services.common.LogEvent;

/**
 * Prints each event as a line "LEVEL [code] text", followed by its stack trace if it has one.
 */
public class PrintStreamLogEventHandler extends LogEventHandler
{
	private PrintStream stream;

	public PrintStreamLogEventHandler(PrintStream stream)
	{
		this.stream = stream;
	}

	@Override
	public void log(LogEvent event)
	{
		stream.println(event.toString());
		if (event.getStackTrace() != null && event.getStackTrace().length() > 0)
		{
			logStackTrace(event.getStackTrace());
		}
		// Flushed after each event so output appears at once; logStackTrace called on its own does
		// not flush.
		stream.flush();
	}

	@Override
	public void logStackTrace(String stackTrace)
	{
		stream.println(stackTrace);
	}
}
