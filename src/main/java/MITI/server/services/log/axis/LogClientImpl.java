/*
 * Gives callers the common Log API while the work is done by a remote SOAP port. The constructor
 * resolves the port once from the given URL through the service locator, and every later call
 * reuses it. Each method converts its common-type arguments with MIRAxisUtil, calls the port
 * method of the same name, and converts any result back. It maps the Axis fault classes to the
 * common LogException, AuthenticationException or AuthorizationException, keeping the fault string
 * as message and the fault as cause. Any other RemoteException, including Axis faults of other
 * classes, is not caught and reaches the caller unchanged.
 */
package MITI.server.services.log.axis;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.log.LogException;

/**
 * Client side of the Log service over the Axis port. Each method converts the common arguments
 * to Axis types, calls the port, converts the result back, and rethrows the Axis faults as the
 * matching common exceptions with the fault string as message.
 */
public class LogClientImpl extends MITI.server.services.log.Log {

    private LogService service = null;
    /**
     * The single port shared by all calls; it is set once in the constructor and never replaced,
     * so an instance stays bound to one endpoint for its lifetime.
     */
    private Log port = null;

    /**
     * Builds a new locator and asks it for a port at serviceURL. A ServiceException from that
     * lookup propagates out of the constructor, so no client without a port is returned.
     */
    public LogClientImpl(URL serviceURL) throws ServiceException {
        this.service = new LogServiceLocator();
        port = service.getLog(serviceURL);
    }

    /**
     * flush sends no session handle, and its port method declares no AuthorizationException, so
     * only two fault classes are mapped here.
     */
    public void flush() throws RemoteException, LogException, AuthenticationException {
        try {
            port.flush();
        }
        catch (MITI.server.services.log.axis.LogException e) {
            // The fault string, not getMessage, becomes the message, and the Axis fault is kept as
            // cause so its details stay reachable from the common exception.
            throw new LogException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthenticationException e) {
            throw new AuthenticationException(e.getFaultString(), e);
        }
    }

    public MITI.server.services.log.OperationStatus getOperationStatus(SessionHandle sessionHandle, int sourceId, int eventCode, long from, int pageSize, int nextPageToken) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
        try {
            // The session handle is converted first, then the port call runs, and only then is the
            // Axis result converted; the converter's first argument is null here as in every
            // conversion back in this class.
            return MIRAxisUtil.convertAxisToMirOperationStatus(null, port.getOperationStatus(MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle), sourceId, eventCode, from, pageSize, nextPageToken));
        }
        catch (MITI.server.services.log.axis.LogException e) {
            throw new LogException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthenticationException e) {
            throw new AuthenticationException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthorizationException e) {
            throw new AuthorizationException(e.getFaultString(), e);
        }
    }

    public MITI.server.services.log.SessionStatistics[] getUserStatistics(SessionHandle sessionHandle, long from, long to) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
        try {
            // The returned Axis array is turned into a common SessionStatistics array by the
            // converter before it reaches the caller.
            return MIRAxisUtil.convertAxisToMirArraySessionStatistics(null, port.getUserStatistics(MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle), from, to));
        }
        catch (MITI.server.services.log.axis.LogException e) {
            throw new LogException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthenticationException e) {
            throw new AuthenticationException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthorizationException e) {
            throw new AuthorizationException(e.getFaultString(), e);
        }
    }

    public MITI.server.services.log.UsageRecord[] getTopConfigurationUsage(SessionHandle sessionHandle, long from, long to, int numberOfEntries) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
        try {
            // numberOfEntries, like from and to, is passed through without any check on this side.
            return MIRAxisUtil.convertAxisToMirArrayUsageRecord(null, port.getTopConfigurationUsage(MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle), from, to, numberOfEntries));
        }
        catch (MITI.server.services.log.axis.LogException e) {
            throw new LogException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthenticationException e) {
            throw new AuthenticationException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthorizationException e) {
            throw new AuthorizationException(e.getFaultString(), e);
        }
    }

    public MITI.server.services.log.UsageRecord[] getTopLineageUsage(SessionHandle sessionHandle, long from, long to, int numberOfEntries) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
        try {
            // Same conversion and fault mapping as getTopConfigurationUsage; only the port
            // operation called differs.
            return MIRAxisUtil.convertAxisToMirArrayUsageRecord(null, port.getTopLineageUsage(MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle), from, to, numberOfEntries));
        }
        catch (MITI.server.services.log.axis.LogException e) {
            throw new LogException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthenticationException e) {
            throw new AuthenticationException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthorizationException e) {
            throw new AuthorizationException(e.getFaultString(), e);
        }
    }

    public MITI.server.services.log.RepositoryObjectRecord getRepositoryObjectsStatistic(SessionHandle sessionHandle, int type) throws RemoteException, AuthorizationException, AuthenticationException, LogException {
        try {
            // type is forwarded as a plain int, and the single Axis record returned is converted
            // back.
            return MIRAxisUtil.convertAxisToMirRepositoryObjectRecord(null, port.getRepositoryObjectsStatistic(MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle), type));
        }
        catch (MITI.server.services.log.axis.LogException e) {
            throw new LogException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthenticationException e) {
            throw new AuthenticationException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthorizationException e) {
            throw new AuthorizationException(e.getFaultString(), e);
        }
    }

    public void logEvents(SessionHandle sessionHandle, int sourceId, MITI.server.services.common.LogEvent[] events) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
        try {
            // The events array is converted as an argument, so that conversion runs before the
            // call and before the server can reject the session.
            port.logEvents(MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle), sourceId, MIRAxisUtil.convertMirToAxisArrayLogEvent(events));
        }
        catch (MITI.server.services.log.axis.LogException e) {
            throw new LogException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthenticationException e) {
            throw new AuthenticationException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthorizationException e) {
            throw new AuthorizationException(e.getFaultString(), e);
        }
    }

    public MITI.server.services.common.LogEvent[] getEventsPage(SessionHandle sessionHandle, int sourceId, int eventCode, int pageSize, int nextPageToken) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
        try {
            // nextPageToken is forwarded as given; this client keeps no paging state between
            // calls, so the caller must carry the token from one call to the next.
            return MIRAxisUtil.convertAxisToMirArrayLogEvent(null, port.getEventsPage(MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle), sourceId, eventCode, pageSize, nextPageToken));
        }
        catch (MITI.server.services.log.axis.LogException e) {
            throw new LogException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthenticationException e) {
            throw new AuthenticationException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthorizationException e) {
            throw new AuthorizationException(e.getFaultString(), e);
        }
    }

    public MITI.server.services.common.LogEvent[] getNextEvents(SessionHandle sessionHandle, int sourceId, int eventCode, long index, int limit) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
        try {
            // index is a long position, unlike the int page token of getEventsPage; the returned
            // events are converted exactly as in getEventsPage.
            return MIRAxisUtil.convertAxisToMirArrayLogEvent(null, port.getNextEvents(MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle), sourceId, eventCode, index, limit));
        }
        catch (MITI.server.services.log.axis.LogException e) {
            throw new LogException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthenticationException e) {
            throw new AuthenticationException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthorizationException e) {
            throw new AuthorizationException(e.getFaultString(), e);
        }
    }

    public int getEventPosition(SessionHandle sessionHandle, int sourceId, int eventCode, long timeStamp) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
        try {
            // The int result needs no conversion and is returned as the port gives it.
            return port.getEventPosition(MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle), sourceId, eventCode, timeStamp);
        }
        catch (MITI.server.services.log.axis.LogException e) {
            throw new LogException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthenticationException e) {
            throw new AuthenticationException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthorizationException e) {
            throw new AuthorizationException(e.getFaultString(), e);
        }
    }

    public int getEventsCount(SessionHandle sessionHandle, int sourceId, int eventCode) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
        try {
            // As with getEventPosition, the count comes back as a plain int with no conversion.
            return port.getEventsCount(MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle), sourceId, eventCode);
        }
        catch (MITI.server.services.log.axis.LogException e) {
            throw new LogException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthenticationException e) {
            throw new AuthenticationException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthorizationException e) {
            throw new AuthorizationException(e.getFaultString(), e);
        }
    }

    public void purgeLogEvents(SessionHandle sessionHandle, int before) throws RemoteException, LogException, AuthenticationException, AuthorizationException {
        try {
            // Nothing is returned; success is signalled only by the absence of an exception.
            port.purgeLogEvents(MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle), before);
        }
        catch (MITI.server.services.log.axis.LogException e) {
            throw new LogException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthenticationException e) {
            throw new AuthenticationException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthorizationException e) {
            throw new AuthorizationException(e.getFaultString(), e);
        }
    }

    public MITI.server.services.common.AuditEvent[] getAuditEvents(SessionHandle sessionHandle, int sourceId, int eventCode, long beginDate, long endDate, MITI.server.services.common.mir.ObjectIdentifier[] oids, int[] mimOids, String[] userNames) throws RemoteException, AuthorizationException, AuthenticationException, LogException {
        try {
            // The three filter arrays are converted in argument order before the call, and the
            // resulting Axis AuditEvent array is converted back on return.
            return MIRAxisUtil.convertAxisToMirArrayAuditEvent(null, port.getAuditEvents(MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle), sourceId, eventCode, beginDate, endDate, MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(oids), MIRAxisUtil.convertMirToAxisArrayint(mimOids), MIRAxisUtil.convertMirToAxisArrayString(userNames)));
        }
        catch (MITI.server.services.log.axis.LogException e) {
            throw new LogException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthenticationException e) {
            throw new AuthenticationException(e.getFaultString(), e);
        }
        catch (MITI.server.services.log.axis.AuthorizationException e) {
            throw new AuthorizationException(e.getFaultString(), e);
        }
    }
}
