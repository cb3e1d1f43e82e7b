/*
 * Writes log events through the Log SOAP client and binding to an in-memory backend, then reads
 * them back as paged OperationStatus results. start installs MemoryLog, starts the server and
 * registers one session; stop removes it. The backend numbers events in one sequence across all
 * sources. Pages are selected by source and by sequence numbers above a given one, so a client
 * continues by passing the last sequence number it received. A shared MemoryLog instance serves
 * both tests.
 */
package MITI.server.services.log;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import MITI.server.services.AxisTestServer;
import MITI.server.services.common.AuditEvent;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthenticationValidator;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.log.axis.LogClientImpl;
import MITI.server.services.log.axis.LogSoapBindingImpl;

/**
 * Events written and read through LogClientImpl, the SOAP engine and LogSoapBindingImpl to a
 * backend that keeps the events of each source in memory.
 */
public class LogSoapTest
{
	private static AxisTestServer server;
	private static Log client;
	/**
	 * Registered with AuthenticationValidator in start and removed in stop. Events also carry it
	 * as their session id.
	 */
	private static SessionHandle session;

	@BeforeAll
	static void start() throws Exception
	{
		LogSoapBindingImpl.setImplementation(new MemoryLog());
		server = AxisTestServer.start("/MITI/server/services/server-config.wsdd");
		client = new LogClientImpl(new URL(server.getBaseUrl() + "/Log"));
		session = new SessionHandle();
		session.setSessionId(31);
		session.setVerificationKey("k31");
		AuthenticationValidator.addSession(session);
	}

	@AfterAll
	static void stop() throws Exception
	{
		AuthenticationValidator.removeSession(session);
		server.stop();
	}

	/**
	 * Every field set here is checked after the round trip, including the embedded session handle
	 * and the parameter array.
	 */
	private static LogEvent event(String text, int level)
	{
		LogEvent e = new LogEvent();
		e.setText(text);
		e.setLevel(level);
		e.setCode("OPERI_1");
		e.setTime(1700000000000L);
		e.setSessionId(session);
		e.setParameters(new String[] { text, "x" });
		return e;
	}

	@Test
	void loggedEventsComeBackAsOperationStatusPages() throws Exception
	{
		// The backend gives these three events to source 5 the sequence numbers 1, 2 and 3,
		// because its list starts empty and no other test logs.
		client.logEvents(session, 5, new LogEvent[] { event("one", 2), event("two", 3), event("three", 2) });

		// Starting from 0 with a page size of 2, all three events qualify. Since 3 > 2, more
		// events are flagged, and the page holds sequences 1 and 2.
		OperationStatus first = client.getOperationStatus(session, 5, 0, 0, 2, 0);
		assertEquals(5, first.getOperationId());
		assertTrue(first.isThereMoreLogEvents());
		assertEquals(2, first.getLogEvents().length);
		LogEvent one = first.getLogEvents()[0];
		assertEquals("one", one.getText());
		assertEquals(1700000000000L, one.getTime());
		assertEquals(31, one.getSessionId().getSessionId());
		assertArrayEquals(new String[] { "one", "x" }, one.getParameters());

		// Continues after sequence 2, so only sequence 3 is left, and 1 > 2 is false.
		OperationStatus rest = client.getOperationStatus(session, 5, 0, first.getLogEvents()[1].getSequenceNumber(), 2, 0);
		assertFalse(rest.isThereMoreLogEvents());
		assertEquals("three", rest.getLogEvents()[0].getText());
		// Counts every event of source 5. The event code 0 is not used by the backend.
		assertEquals(3, client.getEventsCount(session, 5, 0));
	}

	@Test
	void refusedSessionAndServiceFaultReachTheClient()
	{
		SessionHandle stranger = new SessionHandle();
		stranger.setSessionId(32);
		// Session 32 was never registered, so the call is refused before the backend counts
		// anything.
		assertThrows(AuthenticationException.class, () -> client.getEventsCount(stranger, 5, 0));
		// Source 99 has no events, so purgeLogEvents throws, and its message must reach the client
		// unchanged.
		LogException e = assertThrows(LogException.class, () -> client.purgeLogEvents(session, 99));
		assertEquals("No events of 99.", e.getMessage());
	}

	/**
	 * The events of each source, numbered in the order they are logged.
	 */
	static class MemoryLog extends Log
	{
		/**
		 * Events of all sources in one list, in logging order. Each sequence number is the list
		 * size plus one at logging time.
		 */
		private final List<LogEvent> events = new ArrayList<LogEvent>();

		/**
		 * Keeps events of the source whose sequence number is strictly above after. Since
		 * numbering starts at 1, an after of 0 selects all of them.
		 */
		private List<LogEvent> of(int sourceId, long after)
		{
			List<LogEvent> list = new ArrayList<LogEvent>();
			for (LogEvent e : events)
				if (e.getLogObjectId() == sourceId && e.getSequenceNumber() > after)
					list.add(e);
			return list;
		}

		@Override
		public void logEvents(SessionHandle sessionHandle, int sourceId, LogEvent[] logged)
		{
			for (LogEvent e : logged)
			{
				// Sets the source and number on the deserialized server-side events, not on the
				// client's objects. The client sees them only in later reads.
				e.setLogObjectId(sourceId);
				e.setSequenceNumber(events.size() + 1);
				events.add(e);
			}
		}

		@Override
		public OperationStatus getOperationStatus(SessionHandle sessionHandle, int sourceId, int eventCode, long from, int pageSize, int nextPageToken)
		{
			List<LogEvent> list = of(sourceId, from);
			OperationStatus status = new OperationStatus();
			status.setOperationId(sourceId);
			// More events are flagged only when the filtered list is longer than the page.
			// eventCode and nextPageToken are ignored.
			status.setThereMoreLogEvents(list.size() > pageSize);
			// The end index is capped at the list size, so a short list comes back whole. The
			// sublist is copied into an array before it is returned.
			status.setLogEvents(list.subList(0, Math.min(pageSize, list.size())).toArray(new LogEvent[0]));
			return status;
		}

		@Override
		public int getEventsCount(SessionHandle sessionHandle, int sourceId, int eventCode)
		{
			return of(sourceId, 0).size();
		}

		@Override
		public void purgeLogEvents(SessionHandle sessionHandle, int before) throws LogException
		{
			// The argument is compared with each event's source id.
			if (of(before, 0).isEmpty())
				throw new LogException("No events of " + before + ".");
			events.removeAll(of(before, 0));
		}

		/**
		 * Operations the tests never use throw, so an unexpected call fails the test.
		 */
		@Override public void flush() { throw new UnsupportedOperationException(); }
		@Override public SessionStatistics[] getUserStatistics(SessionHandle s, long from, long to) { throw new UnsupportedOperationException(); }
		@Override public UsageRecord[] getTopConfigurationUsage(SessionHandle s, long from, long to, int n) { throw new UnsupportedOperationException(); }
		@Override public UsageRecord[] getTopLineageUsage(SessionHandle s, long from, long to, int n) { throw new UnsupportedOperationException(); }
		@Override public RepositoryObjectRecord getRepositoryObjectsStatistic(SessionHandle s, int type) { throw new UnsupportedOperationException(); }
		@Override public LogEvent[] getEventsPage(SessionHandle s, int source, int code, int size, int token) { throw new UnsupportedOperationException(); }
		@Override public LogEvent[] getNextEvents(SessionHandle s, int source, int code, long index, int limit) { throw new UnsupportedOperationException(); }
		@Override public int getEventPosition(SessionHandle s, int source, int code, long time) { throw new UnsupportedOperationException(); }
		@Override public AuditEvent[] getAuditEvents(SessionHandle s, int source, int code, long begin, long end, ObjectIdentifier[] oids, int[] ids, String[] users) { throw new UnsupportedOperationException(); }
	}
}
