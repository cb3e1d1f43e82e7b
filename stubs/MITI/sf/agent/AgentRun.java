package MITI.sf.agent;

import MITI.server.services.common.LogEvent;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MessageTypeType;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Part of the bridge agent stand-in (see MimbAgentServer): one run started by the mimb service,
 * done by a local driver in a thread of its own. The events it logs into that thread's logger are
 * its log lines, kept for the status polls as they come and written to its log file.
 */
class AgentRun extends LogEventHandler
{
	/** The work of a run: a driver call that tells success. */
	interface Job
	{
		boolean run() throws Exception;
	}

	private final File logFile;
	private final List<MessageType> lines = new ArrayList<MessageType>();
	private int read = 0;
	private boolean running = true;
	private boolean successful = false;
	private Thread thread;

	AgentRun(File logFile, Job job)
	{
		this.logFile = logFile;
		thread = new Thread(() -> {
			boolean result = false;
			MIRLogger.getThreadLogger().addHandler(this);
			try
			{
				result = job.run();
			}
			catch (Exception e)
			{
				MessageType line = new MessageType();
				line.setType(MessageTypeType.ERROR);
				line.setTimestamp(Calendar.getInstance());
				line.set_value(e.getMessage() != null ? e.getMessage() : e.toString());
				add(line);
			}
			finish(result);
		}, "mimb agent run");
		thread.start();
	}

	@Override
	public void log(LogEvent event)
	{
		MessageType line = new MessageType();
		line.setType(MessageTypeType.fromString(MessageLiteral.convertLevelToText(event.getLevel())));
		line.setCode(event.getCode());
		line.setThreadId(event.getThreadId());
		line.setStackTrace(event.getStackTrace());
		Calendar timestamp = Calendar.getInstance();
		timestamp.setTimeInMillis(event.getTime());
		line.setTimestamp(timestamp);
		line.set_value(event.getText());
		add(line);
	}

	@Override
	public void logStackTrace(String stackTrace)
	{
	}

	private synchronized void add(MessageType message)
	{
		lines.add(message);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8))
		{
			writer.write(message.getType() + " " + message.get_value() + "\n");
		}
		catch (IOException e)
		{
			// the lines stay for the status polls
		}
		notifyAll();
	}

	private synchronized void finish(boolean result)
	{
		if (running)
			successful = result;
		running = false;
		notifyAll();
	}

	/** Stops the run: it counts as failed. */
	synchronized void stop()
	{
		thread.interrupt();
		running = false;
		successful = false;
		notifyAll();
	}

	/**
	 * The state of the run and its next log lines, at most maxLines; while it runs and has no new
	 * line, waits for one at most waitSeconds.
	 */
	synchronized GetMimbExecutionStatusResponse status(int waitSeconds, int maxLines) throws InterruptedException
	{
		long end = System.currentTimeMillis() + waitSeconds * 1000L;
		while (running && read == lines.size() && System.currentTimeMillis() < end)
			wait(Math.max(1, end - System.currentTimeMillis()));
		int count = Math.min(Math.max(maxLines, 0), lines.size() - read);
		LogType log = new LogType();
		log.setMessage(lines.subList(read, read + count).toArray(new MessageType[count]));
		read += count;
		log.setHasMoreLines(read < lines.size());
		GetMimbExecutionStatusResponse status = new GetMimbExecutionStatusResponse();
		status.setIsRunning(running);
		status.setIsSuccessful(successful);
		status.setLog(log);
		return status;
	}
}
