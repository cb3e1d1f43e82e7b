package MITI.server.repositoryserver;

import MITI.sdk.MIRMetaClass;
import MITI.server.services.common.AuditEvent;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.log.LogException;
import MITI.server.services.log.LoginUsage;
import MITI.server.services.log.OperationStatus;
import MITI.server.services.log.RepositoryObjectRecord;
import MITI.server.services.log.SessionStatistics;
import MITI.server.services.log.UsageRecord;
import MITI.server.services.log.internal.LogInternal;
import MITI.util.log.LogContext;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the repository server's log service: the event log kept in the server's Store with
 * sequence numbers. What the server's code logs through the program's logger while a session is
 * set on the thread's LogContext (the SOAP bindings set the caller's session, an operation thread
 * its operation session) goes into the log of that session; clients add events with logEvents.
 * Usage statistics need the usage tracking of the repository server, which the code base does not
 * hold; the counts of repository objects come from the store.
 */
public class LogBackend extends LogInternal {

	private final RepositoryServer server;
	private final Store store;
	private final LogEventHandler handler = new LogEventHandler() {
		@Override
		public void log(LogEvent event) {
			SessionHandle session = LogContext.getLogContext().getSessionId();
			if (session != null) {
				add(session.getSessionId(), session.getUserId(), session.getUserName(), event, false);
			}
		}

		@Override
		public void logStackTrace(String stackTrace) {
		}
	};

	public LogBackend(RepositoryServer server) {
		this.server = server;
		this.store = server.getStore();
		MIRLogger.getLogger().addHandler(handler);
	}

	void close() {
		MIRLogger.getLogger().removeHandler(handler);
		store.save();
	}

	private void add(int sessionId, int userId, String userName, LogEvent event, boolean audit) {
		Store.Event e = new Store.Event();
		e.time = event.getTime() != 0 ? event.getTime() : System.currentTimeMillis();
		e.level = event.getLevel();
		e.code = event.getCode();
		e.text = event.getText();
		e.stackTrace = event.getStackTrace();
		e.threadId = event.getThreadId();
		e.sessionId = sessionId;
		e.userId = userId;
		e.userName = userName;
		e.objectModelId = event.getLogObjectModelId();
		e.objectId = event.getLogObjectId();
		e.parameters = event.getParameters();
		e.audit = audit;
		synchronized (store) {
			e.sequence = store.nextSequence++;
			store.events.add(e);
		}
	}

	private static LogEvent event(Store.Event e) {
		LogEvent event = new LogEvent();
		event.setSequenceNumber(e.sequence);
		event.setTime(e.time);
		event.setLevel(e.level);
		event.setCode(e.code);
		event.setText(e.text);
		event.setStackTrace(e.stackTrace);
		event.setThreadId(e.threadId);
		SessionHandle session = new SessionHandle();
		session.setSessionId(e.sessionId);
		session.setUserId(e.userId);
		session.setUserName(e.userName);
		event.setSessionId(session);
		event.setLogObjectModelId(e.objectModelId);
		event.setLogObjectId(e.objectId);
		event.setParameters(e.parameters);
		return event;
	}

	/** The events of the source session (all sessions for 0 or less) at the level or more severe, in sequence order. */
	private List<Store.Event> events(int sourceId, int level) {
		List<Store.Event> result = new ArrayList<Store.Event>();
		synchronized (store) {
			for (Store.Event e : store.events) {
				if (!e.audit && (sourceId <= 0 || e.sessionId == sourceId) && e.level <= level) {
					result.add(e);
				}
			}
		}
		return result;
	}

	/** The events of events(sourceId, level) after the sequence number given. */
	private List<Store.Event> after(int sourceId, int level, long sequence) {
		List<Store.Event> after = new ArrayList<Store.Event>();
		for (Store.Event e : events(sourceId, level)) {
			if (e.sequence > sequence) {
				after.add(e);
			}
		}
		return after;
	}

	private static LogEvent[] page(List<Store.Event> events, int start, int count) {
		List<LogEvent> result = new ArrayList<LogEvent>();
		for (int i = Math.max(0, start); i < events.size() && result.size() < count; i++) {
			result.add(event(events.get(i)));
		}
		return result.toArray(new LogEvent[result.size()]);
	}

	/** Removes the events of a session. */
	void purge(int sessionId) {
		synchronized (store) {
			store.events.removeIf(e -> e.sessionId == sessionId);
			store.save();
		}
	}

	private void check(SessionHandle session) throws AuthenticationException {
		server.getAuthenticationBackend().check(session);
	}

	@Override
	public void flush() throws RemoteException, LogException, AuthenticationException {
		store.save();
	}

	@Override
	public OperationStatus getOperationStatus(SessionHandle sessionHandle, int sourceId, int eventCode, long from, int pageSize, int nextPageToken) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
		check(sessionHandle);
		AuthenticationBackend.Session operation = server.getAuthenticationBackend().find(sourceId);
		if (operation == null || operation.operationName == null) {
			throw new LogException("No operation " + sourceId + ".");
		}
		OperationStatus status = new OperationStatus();
		status.setOperationId(sourceId);
		status.setStatusCode(operation.status);
		List<Store.Event> after = after(sourceId, eventCode, from);
		status.setLogEvents(page(after, 0, pageSize));
		status.setThereMoreLogEvents(after.size() > pageSize);
		return status;
	}

	@Override
	public void logEvents(SessionHandle sessionHandle, int sourceId, LogEvent[] events) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
		check(sessionHandle);
		for (LogEvent event : events) {
			add(sourceId, sessionHandle.getUserId(), sessionHandle.getUserName(), event, false);
		}
	}

	@Override
	public void logAuditEvent(LogEvent event) {
		SessionHandle session = event.getSessionId() != null ? event.getSessionId() : LogContext.getLogContext().getSessionId();
		add(session == null ? 0 : session.getSessionId(), session == null ? -1 : session.getUserId(), session == null ? null : session.getUserName(), event, true);
	}

	/** As the script shell calls it: the start position and the largest number of events of the page. */
	@Override
	public LogEvent[] getEventsPage(SessionHandle sessionHandle, int sourceId, int eventCode, int pageSize, int nextPageToken) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
		check(sessionHandle);
		return page(events(sourceId, eventCode), pageSize, nextPageToken);
	}

	@Override
	public LogEvent[] getNextEvents(SessionHandle sessionHandle, int sourceId, int eventCode, long index, int limit) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
		check(sessionHandle);
		return page(after(sourceId, eventCode, index), 0, limit);
	}

	@Override
	public int getEventPosition(SessionHandle sessionHandle, int sourceId, int eventCode, long timeStamp) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
		check(sessionHandle);
		List<Store.Event> events = events(sourceId, eventCode);
		for (int i = 0; i < events.size(); i++) {
			if (events.get(i).time >= timeStamp) {
				return i;
			}
		}
		return events.size();
	}

	@Override
	public int getEventsCount(SessionHandle sessionHandle, int sourceId, int eventCode) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
		check(sessionHandle);
		return events(sourceId, eventCode).size();
	}

	/** As the script shell calls it: removes the events of the session given. */
	@Override
	public void purgeLogEvents(SessionHandle sessionHandle, int before) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
		check(sessionHandle);
		purge(before);
	}

	/** As the script shell calls it: start position, largest count, time span, objects, user ids and event codes (each null for any). */
	@Override
	public AuditEvent[] getAuditEvents(SessionHandle sessionHandle, int sourceId, int eventCode, long beginDate, long endDate, ObjectIdentifier[] oids, int[] mimOids, String[] userNames) throws RemoteException, AuthorizationException, AuthenticationException, LogException {
		check(sessionHandle);
		List<AuditEvent> result = new ArrayList<AuditEvent>();
		int position = 0;
		synchronized (store) {
			for (Store.Event e : store.events) {
				if (!e.audit || (beginDate > 0 && e.time < beginDate) || (endDate > 0 && e.time > endDate)
						|| (oids != null && !matches(oids, e)) || (mimOids != null && !contains(mimOids, e.userId))
						|| (userNames != null && !contains(userNames, e.code))) {
					continue;
				}
				if (position++ < sourceId || (eventCode > 0 && result.size() >= eventCode)) {
					continue;
				}
				AuditEvent audit = new AuditEvent();
				audit.setSequenceNumber(e.sequence);
				audit.setTime(e.time);
				audit.setUserId(e.userId);
				audit.setUserName(e.userName);
				audit.setAuditObjectModelId(e.objectModelId);
				audit.setAuditObjectId(e.objectId);
				audit.setCode(e.code);
				audit.setText(e.text);
				result.add(audit);
			}
		}
		return result.toArray(new AuditEvent[result.size()]);
	}

	private static boolean matches(ObjectIdentifier[] oids, Store.Event e) {
		for (ObjectIdentifier oid : oids) {
			if (oid.getObjectId() == e.objectId) {
				return true;
			}
		}
		return false;
	}

	private static boolean contains(int[] values, int value) {
		for (int v : values) {
			if (v == value) {
				return true;
			}
		}
		return false;
	}

	private static boolean contains(String[] values, String value) {
		for (String v : values) {
			if (v.equals(value)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public RepositoryObjectRecord getRepositoryObjectsStatistic(SessionHandle sessionHandle, int type) throws RemoteException, AuthorizationException, AuthenticationException, LogException {
		check(sessionHandle);
		Map<Short, Integer> counts = new TreeMap<Short, Integer>();
		int total = 0;
		synchronized (store) {
			for (Store.Obj o : store.objects.values()) {
				MIRMetaClass metaClass = MIRMetaClass.getByElementType(o.type);
				if (metaClass != null && metaClass.isSubClassOf((short) type)) {
					counts.merge(o.type, 1, Integer::sum);
					total++;
				}
			}
		}
		List<RepositoryObjectRecord> children = new ArrayList<RepositoryObjectRecord>();
		for (Map.Entry<Short, Integer> e : counts.entrySet()) {
			RepositoryObjectRecord child = new RepositoryObjectRecord();
			child.setElementType(e.getKey());
			child.setCount(e.getValue());
			children.add(child);
		}
		RepositoryObjectRecord record = new RepositoryObjectRecord();
		record.setElementType((short) type);
		record.setCount(total);
		record.setChildren(children.toArray(new RepositoryObjectRecord[children.size()]));
		return record;
	}

	@Override
	public SessionStatistics[] getUserStatistics(SessionHandle sessionHandle, long from, long to) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
		throw new LogException(RepositoryBackend.NOT_SUPPORTED + "user statistics (the repository server's usage tracking)");
	}

	@Override
	public UsageRecord[] getTopConfigurationUsage(SessionHandle sessionHandle, long from, long to, int numberOfEntries) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
		throw new LogException(RepositoryBackend.NOT_SUPPORTED + "configuration usage (the repository server's usage tracking)");
	}

	@Override
	public UsageRecord[] getTopLineageUsage(SessionHandle sessionHandle, long from, long to, int numberOfEntries) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
		throw new LogException(RepositoryBackend.NOT_SUPPORTED + "lineage usage (the repository server's usage tracking)");
	}

	@Override
	public LoginUsage getLoginUsage(SessionHandle sessionHandle, long start, long end) throws RemoteException, AuthorizationException, AuthenticationException, LogException {
		throw new LogException(RepositoryBackend.NOT_SUPPORTED + "login usage (the repository server's usage tracking)");
	}
}
