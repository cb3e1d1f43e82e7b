/*
 * A mutable bean for one log record, filled through setters and shown by toString as a short log
 * line; formatLogEventTime turns its millisecond time into a readable stamp. It does not implement
 * Serializable, and every field keeps its default (null or 0) until set.
 */
package MITI.server.services.common;

import java.text.SimpleDateFormat;
import java.util.Date;

import MITI.util.text.MessageLiteral;

/**
 * One log record: its level, code, text, thread, time (milliseconds), stack trace and, on the
 * server, the session, the logged object and the record's sequence number.
 */
public class LogEvent
{
	private String threadId;
	private String text;
	private String code;
	private int level;
	private String stackTrace;
	private long time;
	/**
	 * Holds the full SessionHandle of the event's session, not just an id number.
	 */
	private SessionHandle sessionId;
	private int logObjectModelId;
	private int logObjectId;
	private long sequenceNumber;
	/**
	 * The array is stored and returned as it is, so a caller that changes it changes the event.
	 */
	private String[] parameters;

	public LogEvent()
	{
	}

	/**
	 * Builds a new SimpleDateFormat on each call because that class is not thread-safe; the stamp
	 * uses the JVM's default time zone, so a time of 0 shows the epoch start in local time.
	 */
	public static String formatLogEventTime(long time)
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}

	public String getThreadId() { return threadId; }
	public void setThreadId(String threadId) { this.threadId = threadId; }
	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public String getStackTrace() { return stackTrace; }
	public void setStackTrace(String stackTrace) { this.stackTrace = stackTrace; }
	public long getTime() { return time; }
	public void setTime(long time) { this.time = time; }
	public SessionHandle getSessionId() { return sessionId; }
	public void setSessionId(SessionHandle sessionId) { this.sessionId = sessionId; }
	public int getLogObjectModelId() { return logObjectModelId; }
	public void setLogObjectModelId(int logObjectModelId) { this.logObjectModelId = logObjectModelId; }
	public int getLogObjectId() { return logObjectId; }
	public void setLogObjectId(int logObjectId) { this.logObjectId = logObjectId; }
	public long getSequenceNumber() { return sequenceNumber; }
	public void setSequenceNumber(long sequenceNumber) { this.sequenceNumber = sequenceNumber; }
	public String[] getParameters() { return parameters; }
	public void setParameters(String[] parameters) { this.parameters = parameters; }

	/**
	 * "LEVEL [code] text", as a log line shows it.
	 */
	@Override
	public String toString()
	{
		StringBuilder b = new StringBuilder();
		// The level's text comes from MessageLiteral.convertLevelToText.
		b.append(MessageLiteral.convertLevelToText(level));
		// A null or empty code leaves out the brackets: code "E12" with text "Lost" gives "<level>
		// [E12] Lost", and no code gives "<level> Lost".
		if (code != null && code.length() > 0)
		{
			b.append(" [").append(code).append(']');
		}
		// A null text becomes empty, which leaves a trailing space after the level or code.
		b.append(' ').append(text != null ? text : "");
		return b.toString();
	}
}
