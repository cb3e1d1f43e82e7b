/*
 * Defines the two callbacks a log destination implements; MIRLogger calls log for each event that
 * passes its level check.
 */
package MITI.util.log;

import MITI.server.services.common.LogEvent;

/**
 * Receives the events a MIRLogger passes on.
 */
public abstract class LogEventHandler
{
	public abstract void log(LogEvent event);

	/**
	 * Writes the stack trace of an event that carries one.
	 */
	public abstract void logStackTrace(String stackTrace);
}
