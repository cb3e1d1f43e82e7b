package MITI.sf.agent;

import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MessageTypeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Part of the bridge agent stand-in (see MimbAgentServer): one run started by the mimb service,
 * done by a driver in a thread of its own. Its log lines are kept for the status polls and
 * written to its log file.
 */
class AgentRun implements Log
{
	/** The work of a run: a driver call that hands its log to the run and tells success. */
	interface Job
	{
		boolean run(Log log) throws Exception;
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
			try
			{
				result = job.run(this);
			}
			catch (Exception e)
			{
				MessageType line = new MessageType();
				line.setType(MessageTypeType.ERROR);
				line.setTimestamp(Calendar.getInstance());
				line.set_value(e.getMessage() != null ? e.getMessage() : e.toString());
				add(Arrays.asList(line));
			}
			finish(result);
		}, "mimb agent run");
		thread.start();
	}

	public void printMimbLog(LogType log)
	{
		if (log.getMessage() != null)
			add(Arrays.asList(log.getMessage()));
	}

	private synchronized void add(List<MessageType> messages)
	{
		lines.addAll(messages);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8))
		{
			for (MessageType message : messages)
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
