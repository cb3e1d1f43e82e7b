/*
 * Declares the thirteen remote operations of the log service: flushing, writing and purging log
 * events, reading them by page, position or count, reading audit events, and reporting session,
 * usage and repository statistics. Every operation except flush takes a session handle as its
 * first argument. Each operation may fail with java.rmi.RemoteException for transport problems or
 * with the service's own faults, and flush is the only one that cannot raise
 * AuthorizationException.
 */
package MITI.server.services.log.axis;

/**
 * Remote SOAP endpoint interface of the Log service: event log, audit events and usage statistics.
 */
public interface Log extends java.rmi.Remote {
    public void flush() throws java.rmi.RemoteException, LogException, AuthenticationException;
    /**
     * Shares its paging arguments, pageSize and nextPageToken, with getEventsPage; from is a long
     * while the token is an int.
     */
    public OperationStatus getOperationStatus(SessionHandle sessionHandle, int sourceId, int eventCode, long from, int pageSize, int nextPageToken) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException;
    public SessionStatistics[] getUserStatistics(SessionHandle sessionHandle, long from, long to) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException;
    /**
     * getTopConfigurationUsage and getTopLineageUsage take the same from, to and numberOfEntries
     * arguments and both return UsageRecord arrays.
     */
    public UsageRecord[] getTopConfigurationUsage(SessionHandle sessionHandle, long from, long to, int numberOfEntries) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException;
    public UsageRecord[] getTopLineageUsage(SessionHandle sessionHandle, long from, long to, int numberOfEntries) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException;
    public RepositoryObjectRecord getRepositoryObjectsStatistic(SessionHandle sessionHandle, int type) throws java.rmi.RemoteException, AuthorizationException, AuthenticationException, LogException;
    public void logEvents(SessionHandle sessionHandle, int sourceId, LogEvent[] events) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException;
    public LogEvent[] getEventsPage(SessionHandle sessionHandle, int sourceId, int eventCode, int pageSize, int nextPageToken) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException;
    /**
     * Unlike getEventsPage, this reads from a long starting index with an int limit instead of a
     * page token.
     */
    public LogEvent[] getNextEvents(SessionHandle sessionHandle, int sourceId, int eventCode, long index, int limit) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException;
    public int getEventPosition(SessionHandle sessionHandle, int sourceId, int eventCode, long timeStamp) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException;
    public int getEventsCount(SessionHandle sessionHandle, int sourceId, int eventCode) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException;
    /**
     * before is an int, while the other time bounds in this interface, such as from, to, beginDate
     * and endDate, are longs.
     */
    public void purgeLogEvents(SessionHandle sessionHandle, int before) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException;
    /**
     * Besides the event code and the begin and end dates, it takes three array filters: object
     * identifiers, int ids and user names.
     */
    public AuditEvent[] getAuditEvents(SessionHandle sessionHandle, int sourceId, int eventCode, long beginDate, long endDate, ObjectIdentifier[] oids, int[] mimOids, String[] userNames) throws java.rmi.RemoteException, AuthorizationException, AuthenticationException, LogException;
}
