/*
 * Exposes the log service over SOAP by forwarding each operation to one statically installed
 * MITI.server.services.log.Log. Every method that takes a session handle follows the same steps.
 * It converts the Axis handle with MIRAxisUtil, verifies it through AuthenticationValidator,
 * stores it in the LogContext, calls the delegate with converted arguments and converts any result
 * back to Axis types. Internal LogException, AuthenticationException and AuthorizationException
 * are rethrown as the same-named Axis fault classes of this package. setImplementation has to run
 * before the first request, because the delegate starts out null.
 */
package MITI.server.services.log.axis;

import MITI.server.services.common.AuthenticationValidator;
import MITI.util.log.LogContext;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

public class LogSoapBindingImpl implements Log {
    /**
     * Shared by every instance of this class and by every thread serving requests. It is null
     * until setImplementation runs, and a call made before then fails with a NullPointerException
     * that none of the catch blocks below convert.
     */
    private static MITI.server.services.log.Log impl = null;
    
    /**
     * Replaces the delegate for all instances at once; passing null returns the class to its
     * uninitialised state.
     */
    public static void setImplementation(MITI.server.services.log.Log implementation) {
        impl = implementation;
    }

    /**
     * Unlike the other operations, takes no session handle, so it skips session verification and
     * leaves the LogContext untouched. Only log and authentication failures are mapped, since no
     * AuthorizationException is declared.
     */
    @Override
    public void flush() throws java.rmi.RemoteException, LogException, AuthenticationException {
    try {
        impl.flush();

    }
    catch ( MITI.server.services.log.LogException e) {
        // Builds the SOAP fault from the internal exception. Its message becomes the fault string,
        // and the detail is the stack trace of this new fault, printed into an in-memory writer.
        // That trace therefore starts in this method rather than where e was raised, and e itself
        // is not attached as a cause.
        LogException fault = new LogException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthenticationException e) {        
        // Same conversion for authentication failures, producing the Axis AuthenticationException
        // declared by the service interface.
        AuthenticationException fault = new AuthenticationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }

    }

    /**
     * Pages through operation status for one source and event code, starting at time from.
     * pageSize and nextPageToken pass through unchanged, so the delegate defines how paging
     * behaves.
     */
    @Override
    public OperationStatus getOperationStatus(SessionHandle sessionHandle, int sourceId, int eventCode, long from, int pageSize, int nextPageToken) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException{
        try {
        // Verification comes first: if the handle is rejected, the AuthenticationException is
        // raised before the LogContext is updated or the delegate is called. The handle is
        // converted afresh for each of its three uses, with null as the first argument every time.
        AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        // Stores the session in the log context before the delegate runs, so the context refers to
        // the caller of this request while the operation executes.
        LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        // The delegate's status is converted back to the Axis OperationStatus; the primitive
        // arguments need no conversion.
        OperationStatus result = MIRAxisUtil.convertMirToAxisOperationStatus(impl.getOperationStatus(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle), sourceId, eventCode, from, pageSize, nextPageToken));
        return result;
    }
    catch ( MITI.server.services.log.LogException e) {
        // This conversion block is repeated in every method of the class, so a change to the fault
        // format has to be made in each copy.
        LogException fault = new LogException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthenticationException e) {        
        AuthenticationException fault = new AuthenticationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthorizationException e) {
        // Authorization failures, whether from verification or from the delegate, become the Axis
        // AuthorizationException in the same way.
        AuthorizationException fault = new AuthorizationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }

    }

    /**
     * Returns per-session statistics for the range from to to, passed as longs unchanged.
     */
    @Override
    public SessionStatistics[] getUserStatistics(SessionHandle sessionHandle, long from, long to) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException{
        try {
        AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        // MIRAxisUtil converts the delegate's array into an Axis SessionStatistics array before it
        // is returned.
        SessionStatistics[] result = MIRAxisUtil.convertMirToAxisArraySessionStatistics(impl.getUserStatistics(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle), from, to));
        return result;
    }
    catch ( MITI.server.services.log.LogException e) {
        LogException fault = new LogException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthenticationException e) {        
        AuthenticationException fault = new AuthenticationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthorizationException e) {
        AuthorizationException fault = new AuthorizationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }

    }

    /**
     * numberOfEntries and the from/to range are passed unchanged, so any limit on the list size is
     * applied by the delegate.
     */
    @Override
    public UsageRecord[] getTopConfigurationUsage(SessionHandle sessionHandle, long from, long to, int numberOfEntries) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException{
        try {
        AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        // The delegate's array becomes an Axis UsageRecord array, using the same conversion as
        // getTopLineageUsage.
        UsageRecord[] result = MIRAxisUtil.convertMirToAxisArrayUsageRecord(impl.getTopConfigurationUsage(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle), from, to, numberOfEntries));
        return result;
    }
    catch ( MITI.server.services.log.LogException e) {
        LogException fault = new LogException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthenticationException e) {        
        AuthenticationException fault = new AuthenticationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthorizationException e) {
        AuthorizationException fault = new AuthorizationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }

    }

    /**
     * Follows the same flow as getTopConfigurationUsage, calling the delegate's lineage variant
     * with the same parameters.
     */
    @Override
    public UsageRecord[] getTopLineageUsage(SessionHandle sessionHandle, long from, long to, int numberOfEntries) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException{
        try {
        AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        UsageRecord[] result = MIRAxisUtil.convertMirToAxisArrayUsageRecord(impl.getTopLineageUsage(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle), from, to, numberOfEntries));
        return result;
    }
    catch ( MITI.server.services.log.LogException e) {
        LogException fault = new LogException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthenticationException e) {        
        AuthenticationException fault = new AuthenticationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthorizationException e) {
        AuthorizationException fault = new AuthorizationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }

    }

    /**
     * Returns one statistics record for the given type. The catch blocks appear in a different
     * order from most methods, but each exception still maps to its own fault in the same way.
     */
    @Override
    public RepositoryObjectRecord getRepositoryObjectsStatistic(SessionHandle sessionHandle, int type) throws java.rmi.RemoteException, AuthorizationException, AuthenticationException, LogException{
        try {
        AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        // The single internal record is converted to an Axis RepositoryObjectRecord.
        RepositoryObjectRecord result = MIRAxisUtil.convertMirToAxisRepositoryObjectRecord(impl.getRepositoryObjectsStatistic(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle), type));
        return result;
    }
    catch ( MITI.server.services.common.AuthorizationException e) {
        AuthorizationException fault = new AuthorizationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthenticationException e) {        
        AuthenticationException fault = new AuthenticationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }
    catch ( MITI.server.services.log.LogException e) {
        LogException fault = new LogException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;        
        throw fault ;
    }

    }

    /**
     * Writes events for sourceId and returns nothing. Returning normally means the delegate raised
     * none of the mapped exceptions.
     */
    @Override
    public void logEvents(SessionHandle sessionHandle, int sourceId, LogEvent[] events) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException{


    try {
        // Verification and context setup run before the events are converted, so a rejected
        // session never reaches the array conversion.
        AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        // The events array is converted to internal events with null as the first argument, the
        // same way as the handle.
        impl.logEvents(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle), sourceId, MIRAxisUtil.convertAxisToMirArrayLogEvent(null,events));

    }
    catch ( MITI.server.services.log.LogException e) {
        LogException fault = new LogException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthenticationException e) {        
        AuthenticationException fault = new AuthenticationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthorizationException e) {
        AuthorizationException fault = new AuthorizationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }

    }

    /**
     * Page-based read of events for a source and event code. pageSize and nextPageToken go to the
     * delegate unchanged.
     */
    @Override
    public LogEvent[] getEventsPage(SessionHandle sessionHandle, int sourceId, int eventCode, int pageSize, int nextPageToken) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException{
        try {
        AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        // The returned events are converted back to Axis LogEvent objects, using the same
        // conversion as getNextEvents.
        LogEvent[] result = MIRAxisUtil.convertMirToAxisArrayLogEvent(impl.getEventsPage(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle), sourceId, eventCode, pageSize, nextPageToken));
        return result;
    }
    catch ( MITI.server.services.log.LogException e) {
        LogException fault = new LogException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthenticationException e) {        
        AuthenticationException fault = new AuthenticationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthorizationException e) {
        AuthorizationException fault = new AuthorizationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }

    }

    /**
     * Position-based read: the long index and the int limit pass through unchanged, so how they
     * bound the result is decided by the delegate.
     */
    @Override
    public LogEvent[] getNextEvents(SessionHandle sessionHandle, int sourceId, int eventCode, long index, int limit) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException{
        try {
        AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        LogEvent[] result = MIRAxisUtil.convertMirToAxisArrayLogEvent(impl.getNextEvents(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle), sourceId, eventCode, index, limit));
        return result;
    }
    catch ( MITI.server.services.log.LogException e) {
        LogException fault = new LogException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthenticationException e) {        
        AuthenticationException fault = new AuthenticationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthorizationException e) {
        AuthorizationException fault = new AuthorizationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }

    }

    /**
     * Looks up a position for sourceId, eventCode and a long timeStamp, all passed unchanged.
     */
    @Override
    public int getEventPosition(SessionHandle sessionHandle, int sourceId, int eventCode, long timeStamp) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException{
        try {
        AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        // The int result is returned directly, because a primitive needs no MIRAxisUtil
        // conversion.
        int result = impl.getEventPosition(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle), sourceId, eventCode, timeStamp);
        return result;
    }
    catch ( MITI.server.services.log.LogException e) {
        LogException fault = new LogException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthenticationException e) {        
        AuthenticationException fault = new AuthenticationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthorizationException e) {
        AuthorizationException fault = new AuthorizationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }

    }

    /**
     * Counts the events matching sourceId and eventCode.
     */
    @Override
    public int getEventsCount(SessionHandle sessionHandle, int sourceId, int eventCode) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException{
        try {
        AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        // The count comes back from the delegate as an int and is returned without conversion.
        int result = impl.getEventsCount(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle), sourceId, eventCode);
        return result;
    }
    catch ( MITI.server.services.log.LogException e) {
        LogException fault = new LogException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthenticationException e) {        
        AuthenticationException fault = new AuthenticationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthorizationException e) {
        AuthorizationException fault = new AuthorizationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }

    }

    /**
     * Removes events through the delegate. before is passed as an int unchanged, and nothing is
     * returned.
     */
    @Override
    public void purgeLogEvents(SessionHandle sessionHandle, int before) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException{


    try {
        AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        // Runs only after the session has been verified and recorded, so an invalid handle cannot
        // reach the delete.
        impl.purgeLogEvents(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle), before);

    }
    catch ( MITI.server.services.log.LogException e) {
        LogException fault = new LogException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthenticationException e) {        
        AuthenticationException fault = new AuthenticationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthorizationException e) {
        AuthorizationException fault = new AuthorizationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }

    }

    /**
     * The only operation that takes filter arrays: oids, mimOids and userNames are each converted
     * by their own MIRAxisUtil method, while beginDate and endDate pass through as longs.
     */
    @Override
    public AuditEvent[] getAuditEvents(SessionHandle sessionHandle, int sourceId, int eventCode, long beginDate, long endDate, ObjectIdentifier[] oids, int[] mimOids, java.lang.String[] userNames) throws java.rmi.RemoteException, AuthorizationException, AuthenticationException, LogException{
        try {
        AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
        // Java evaluates arguments left to right, so the handle and the three filter arrays are
        // all converted before the delegate is called. The resulting internal AuditEvent array is
        // converted back to Axis types before returning.
        AuditEvent[] result = MIRAxisUtil.convertMirToAxisArrayAuditEvent(impl.getAuditEvents(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle), sourceId, eventCode, beginDate, endDate, MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null,oids), MIRAxisUtil.convertAxisToMirArrayint(null,mimOids), MIRAxisUtil.convertAxisToMirArrayString(null,userNames)));
        return result;
    }
    catch ( MITI.server.services.common.AuthorizationException e) {
        // Authorization is caught first here, as in getRepositoryObjectsStatistic. Each catch
        // still builds its fault from the message and a fresh stack trace, the same as elsewhere.
        AuthorizationException fault = new AuthorizationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }
    catch ( MITI.server.services.common.AuthenticationException e) {        
        AuthenticationException fault = new AuthenticationException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;
        
        throw fault ;
    }
    catch ( MITI.server.services.log.LogException e) {
        LogException fault = new LogException() ;
        fault.setFaultString(e.getMessage()) ;
        CharArrayWriter sw = new CharArrayWriter() ;
        fault.printStackTrace( new PrintWriter(sw)) ;
        fault.setFaultDetailString(sw.toString()) ;        
        throw fault ;
    }

    }

}
