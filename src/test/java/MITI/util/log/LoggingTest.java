/*
 * Drives the shared MIRLogger through its handlers: a print-stream handler filtered by the
 * logger's level, a buffer that collects events, and an XML handler whose bytes
 * MimbLogOutputStream parses back into events. In the XML tests, the bytes a child would write to
 * stderr are captured in an array and fed to a stream whose overridden processEvent records each
 * event. Handlers and level belong to the one logger, so they are reset after every test.
 */
package MITI.util.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import MITI.server.services.common.LogEvent;
import MITI.util.text.MessageCatalog;
import MITI.util.text.MessageLiteral;

class LoggingTest
{
	/** A catalog of one message at each level. */
	public static class TESTCAT extends MessageCatalog
	{
		/**
		 * One message per level, each with a single {0} placeholder, so an event's text shows the
		 * argument it was given.
		 */
		public static final MessageInstance_String FATAL_MSG = new MessageInstance_String(FATAL, "fatal {0}");
		public static final MessageInstance_String ERROR_MSG = new MessageInstance_String(ERROR, "error {0}");
		public static final MessageInstance_String WARNING_MSG = new MessageInstance_String(WARNING, "warning {0}");
		public static final MessageInstance_String STATUS_MSG = new MessageInstance_String(STATUS, "status {0}");
		public static final MessageInstance_String INFO_MSG = new MessageInstance_String(INFO, "info {0}");
		public static final MessageInstance_String DEBUG_MSG = new MessageInstance_String(DEBUG, "debug {0}");

		static
		{
			// Registering in the static initializer makes the messages known under the TESTCAT
			// prefix, which the printed codes below carry.
			register(new TESTCAT());
		}
	}

	private static final MessageLiteral[] ALL = { TESTCAT.FATAL_MSG, TESTCAT.ERROR_MSG, TESTCAT.WARNING_MSG, TESTCAT.STATUS_MSG, TESTCAT.INFO_MSG, TESTCAT.DEBUG_MSG };

	private final MIRLogger logger = MIRLogger.getLogger();

	@AfterEach
	void restore()
	{
		logger.removeAllHandlers();
		// Clears the local level the tests raise, because the logger outlives each test.
		logger.setLocalLevel(0);
	}

	@Test
	void eventsReachThePrintStreamHandlerOnlyUpToTheLoggersLevel()
	{
		// Assumes the levels are consecutive integers from FATAL to DEBUG, with severity falling
		// as the number rises.
		for (int level = MessageLiteral.FATAL; level <= MessageLiteral.DEBUG; level++)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			logger.removeAllHandlers();
			logger.addHandler(new PrintStreamLogEventHandler(new PrintStream(out, true)));
			logger.setLocalLevel(level);
			for (MessageLiteral message : ALL)
			{
				message.log(logger, "x");
			}
			String text = out.toString();
			for (MessageLiteral message : ALL)
			{
				String line = MessageLiteral.convertLevelToText(message.getLevel()) + " [TESTCAT_" + message.getId() + "] " + message.getMessage("x");
				// A line must appear exactly when its level is at most the logger's; at WARNING
				// the fatal, error and warning lines print, and the status, info and debug lines
				// do not.
				assertEquals(message.getLevel() <= level, text.contains(line), "level " + level + ": " + line);
			}
		}
	}

	@Test
	void threadLoggerPassesToTheMainHandlersAndMapsStatusToInfo()
	{
		BufferedLogEventHandler buffer = new BufferedLogEventHandler();
		logger.addHandler(buffer);
		MIRLogger threadLogger = MIRLogger.getThreadLogger();
		// While this flag is on, the thread logger reports status messages as INFO; it is reset in
		// finally because the thread logger outlives the test.
		threadLogger.useInfoForStatus(true);
		try
		{
			// No logger given: the thread's logger.
			TESTCAT.STATUS_MSG.log("s");
			Exception failure = new IllegalStateException("broken");
			// A lone exception both fills {0} with its message and supplies the stack trace.
			TESTCAT.ERROR_MSG.log(failure);
		}
		finally
		{
			threadLogger.useInfoForStatus(false);
		}
		List<LogEvent> events = buffer.getEvents();
		// Events logged on the thread logger reach handlers added to the main logger.
		assertEquals(2, events.size());
		assertEquals(MessageLiteral.INFO, events.get(0).getLevel());
		assertEquals("status s", events.get(0).getText());
		assertEquals("error broken", events.get(1).getText());
		assertTrue(events.get(1).getStackTrace().contains("IllegalStateException"));
	}

	@Test
	void xmlRecordsReadBackIntoTheSameEvents() throws IOException
	{
		ByteArrayOutputStream child = new ByteArrayOutputStream();
		BufferedLogEventHandler sent = new BufferedLogEventHandler();
		logger.addHandler(new XmlLogEventHandler(child));
		logger.addHandler(sent);
		// Lowered to DEBUG so that the debug record is written too.
		logger.setLocalLevel(MessageLiteral.DEBUG);
		// Markup characters, quotes, a newline and a non-ASCII letter must all survive the XML
		// round trip.
		TESTCAT.WARNING_MSG.log(logger, "<a & \"b\">\nsecond line \u00e9");
		TESTCAT.ERROR_MSG.log(logger, new RuntimeException("failed"), "c");
		TESTCAT.DEBUG_MSG.log(logger, "d");

		// The child's stderr: a plain line, then the records, arriving in small pieces.
		byte[] plain = "plain line\n".getBytes(StandardCharsets.UTF_8);
		byte[] records = child.toByteArray();
		byte[] all = new byte[plain.length + records.length];
		System.arraycopy(plain, 0, all, 0, plain.length);
		System.arraycopy(records, 0, all, plain.length, records.length);
		final List<LogEvent> received = new ArrayList<LogEvent>();
		MimbLogOutputStream parent = new MimbLogOutputStream()
		{
			@Override
			protected void processEvent(LogEvent event)
			{
				received.add(event);
			}
		};
		// Feeds 7 bytes at a time, so records and multi-byte characters are cut at arbitrary
		// points and must be reassembled.
		for (int i = 0; i < all.length; i += 7)
		{
			parent.write(all, i, Math.min(7, all.length - i));
		}
		parent.close();

		// The plain line becomes an event of its own, ahead of the three records.
		assertEquals(4, received.size());
		assertEquals("plain line", received.get(0).getText());
		for (int i = 0; i < 3; i++)
		{
			LogEvent expected = sent.getEvents().get(i);
			LogEvent actual = received.get(i + 1);
			assertEquals(expected.getText(), actual.getText());
			assertEquals(expected.getLevel(), actual.getLevel());
			assertEquals(expected.getCode(), actual.getCode());
			assertEquals(expected.getThreadId(), actual.getThreadId());
			assertEquals(expected.getTime(), actual.getTime());
			// A stack trace read back as empty counts as none, since the sent events without a
			// throwable hold null there.
			assertEquals(expected.getStackTrace(), actual.getStackTrace() != null && actual.getStackTrace().isEmpty() ? null : actual.getStackTrace());
		}
		assertTrue(received.get(2).getStackTrace().contains("RuntimeException: failed"));
	}

	@Test
	void aRecordLargerThanTheFirstBufferStillArrives() throws IOException
	{
		ByteArrayOutputStream child = new ByteArrayOutputStream();
		LogEvent big = new LogEvent();
		big.setLevel(MessageLiteral.ERROR);
		StringBuilder text = new StringBuilder();
		while (text.length() < 300000)
		{
			text.append("0123456789");
		}
		big.setText(text.toString());
		new XmlLogEventHandler(child).log(big);
		final List<LogEvent> received = new ArrayList<LogEvent>();
		MimbLogOutputStream parent = new MimbLogOutputStream()
		{
			@Override
			protected void processEvent(LogEvent event)
			{
				received.add(event);
			}
		};
		parent.write(child.toByteArray());
		parent.close();
		assertEquals(1, received.size());
		// The whole 300000-character text arrives as one event, not split into several.
		assertEquals(text.toString(), received.get(0).getText());
	}

	@Test
	void aLongTextLineIsSplitWithoutLosingBytes() throws IOException
	{
		StringBuilder text = new StringBuilder();
		while (text.length() < 300)
		{
			text.append("0123456789");
		}
		final List<LogEvent> received = new ArrayList<LogEvent>();
		MimbLogOutputStream parent = new MimbLogOutputStream()
		{
			@Override
			protected void processEvent(LogEvent event)
			{
				received.add(event);
			}
		};
		parent.write((text + "\n").getBytes(StandardCharsets.UTF_8));
		parent.close();
		StringBuilder joined = new StringBuilder();
		for (LogEvent event : received)
		{
			joined.append(event.getText());
		}
		// The line may arrive as several events, but their texts joined together must give back
		// the original exactly.
		assertEquals(text.toString(), joined.toString());
	}
}
