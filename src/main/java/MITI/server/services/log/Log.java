/*
 * Declares the log service operations as abstract methods for an implementation or a client to
 * supply. Every method except flush takes a SessionHandle first and may throw
 * AuthorizationException as well as AuthenticationException. All of them can fail with
 * RemoteException and LogException. Event reads share the sourceId and eventCode filters and come
 * in three forms: token paging, index-based reads and a count.
 */
package MITI.server.services.log;

import java.rmi.RemoteException;

import MITI.server.services.common.AuditEvent;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * The log service: the events of the server's sessions and operations (sourceId is the session
 * or operation id), the audit trail and the usage statistics.
 */
public abstract class Log {

	/**
	 * The only method without a session handle, and so the only one without AuthorizationException
	 * in its throws clause.
	 */
	public abstract void flush() throws RemoteException, LogException, AuthenticationException;

	/**
	 * Combines a from value with the same pageSize and nextPageToken pair that getEventsPage
	 * takes.
	 */
	public abstract OperationStatus getOperationStatus(SessionHandle sessionHandle, int sourceId, int eventCode, long from, int pageSize, int nextPageToken) throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	public abstract SessionStatistics[] getUserStatistics(SessionHandle sessionHandle, long from, long to) throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	public abstract UsageRecord[] getTopConfigurationUsage(SessionHandle sessionHandle, long from, long to, int numberOfEntries) throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	public abstract UsageRecord[] getTopLineageUsage(SessionHandle sessionHandle, long from, long to, int numberOfEntries) throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	public abstract RepositoryObjectRecord getRepositoryObjectsStatistic(SessionHandle sessionHandle, int type) throws RemoteException, AuthorizationException, AuthenticationException, LogException;

	public abstract void logEvents(SessionHandle sessionHandle, int sourceId, LogEvent[] events) throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	/**
	 * Pages through events with an int token, unlike getNextEvents, which takes a long index and
	 * an int limit.
	 */
	public abstract LogEvent[] getEventsPage(SessionHandle sessionHandle, int sourceId, int eventCode, int pageSize, int nextPageToken) throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	public abstract LogEvent[] getNextEvents(SessionHandle sessionHandle, int sourceId, int eventCode, long index, int limit) throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	/**
	 * Returns an int position, which widens without loss to the long index that getNextEvents
	 * takes.
	 */
	public abstract int getEventPosition(SessionHandle sessionHandle, int sourceId, int eventCode, long timeStamp) throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	public abstract int getEventsCount(SessionHandle sessionHandle, int sourceId, int eventCode) throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	public abstract void purgeLogEvents(SessionHandle sessionHandle, int before) throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	/**
	 * The filters combine a time range with arrays of object ids, mimOids and user names; how they
	 * match is left to the implementation.
	 */
	public abstract AuditEvent[] getAuditEvents(SessionHandle sessionHandle, int sourceId, int eventCode, long beginDate, long endDate, ObjectIdentifier[] oids, int[] mimOids, String[] userNames) throws RemoteException, AuthorizationException, AuthenticationException, LogException;
}
