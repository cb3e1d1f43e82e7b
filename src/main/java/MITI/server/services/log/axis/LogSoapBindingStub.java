/*
 * Calls the log service over SOAP for each method of the Log interface. A static table of thirteen
 * operation descriptors is built once when the class loads. Each method boxes its primitive
 * arguments into an Object array, hands the descriptor at its fixed index to the inherited invoke,
 * and casts the result to the declared return type. The constructor passes the inherited
 * ServiceStub every bean and fault class together with its XML type name. A new operation needs a
 * descriptor slot, a matching index in its method, and any new bean type added to both constructor
 * arrays.
 */
package MITI.server.services.log.axis;

/**
 * Client side of the Log port: each method is one SOAP RPC call of the operation of that name.
 */
public class LogSoapBindingStub extends MITI.server.services.common.ServiceStub implements Log {
    /**
     * The namespace passed with every call; all operations of this stub belong to mir:Log.
     */
    private static final java.lang.String NAMESPACE = "mir:Log";

    /**
     * Every array parameter and array result, whatever its element type, is described with this
     * SOAP-encoding Array type.
     */
    private static final javax.xml.namespace.QName Q_Array = new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array");
    /**
     * Beans from mir:ServerUtil and mir:Log both appear here; each QName must equal the XML type
     * set in the bean's own type descriptor, as it does for LinkedObject and LogEvent.
     */
    private static final javax.xml.namespace.QName Q_AttributeIdentifier = new javax.xml.namespace.QName("mir:ServerUtil", "AttributeIdentifier");
    private static final javax.xml.namespace.QName Q_AttributeValue = new javax.xml.namespace.QName("mir:ServerUtil", "AttributeValue");
    private static final javax.xml.namespace.QName Q_AuditEvent = new javax.xml.namespace.QName("mir:Log", "AuditEvent");
    private static final javax.xml.namespace.QName Q_AuthenticationException = new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException");
    private static final javax.xml.namespace.QName Q_AuthorizationException = new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException");
    private static final javax.xml.namespace.QName Q_Condition = new javax.xml.namespace.QName("mir:ServerUtil", "Condition");
    private static final javax.xml.namespace.QName Q_ConditionValue = new javax.xml.namespace.QName("mir:ServerUtil", "ConditionValue");
    private static final javax.xml.namespace.QName Q_LinkIdentifier = new javax.xml.namespace.QName("mir:ServerUtil", "LinkIdentifier");
    private static final javax.xml.namespace.QName Q_LinkPart = new javax.xml.namespace.QName("mir:ServerUtil", "LinkPart");
    private static final javax.xml.namespace.QName Q_LinkedObject = new javax.xml.namespace.QName("mir:ServerUtil", "LinkedObject");
    private static final javax.xml.namespace.QName Q_LogEvent = new javax.xml.namespace.QName("mir:Log", "LogEvent");
    private static final javax.xml.namespace.QName Q_LogException = new javax.xml.namespace.QName("mir:Log", "LogException");
    private static final javax.xml.namespace.QName Q_ObjectDefinition = new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition");
    private static final javax.xml.namespace.QName Q_ObjectIdentifier = new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier");
    private static final javax.xml.namespace.QName Q_OperationStatus = new javax.xml.namespace.QName("mir:Log", "OperationStatus");
    private static final javax.xml.namespace.QName Q_RepositoryObjectRecord = new javax.xml.namespace.QName("mir:Log", "RepositoryObjectRecord");
    private static final javax.xml.namespace.QName Q_SessionHandle = new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle");
    private static final javax.xml.namespace.QName Q_SessionStatistics = new javax.xml.namespace.QName("mir:Log", "SessionStatistics");
    private static final javax.xml.namespace.QName Q_UsageRecord = new javax.xml.namespace.QName("mir:Log", "UsageRecord");
    /**
     * XML Schema built-ins used for the primitive parameters and for the int results.
     */
    private static final javax.xml.namespace.QName Q_int = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int");
    private static final javax.xml.namespace.QName Q_long = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long");

    /**
     * Indexed by operation; each method below reads a fixed index, so an entry moved in
     * _initOperationDesc must also be moved in the method that uses it.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        // Sized to exactly thirteen operations; adding an operation without growing this array
        // throws ArrayIndexOutOfBoundsException while the class is being initialized.
        _operations = new org.apache.axis.description.OperationDesc[13];
        // Must run after the allocation above, since it writes into the array.
        _initOperationDesc();
    }

    private static void _initOperationDesc() {
        // Arguments are the operation name, the return XML type and Java class (both null for a
        // void operation), the fault classes with their XML types in matching order, then one
        // triple of name, XML type and Java class per parameter in call order.
        _operations[0] = operation("flush", null, null,
            new java.lang.Class<?>[] {LogException.class, AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_LogException, Q_AuthenticationException});
        _operations[1] = operation("getOperationStatus", Q_OperationStatus, OperationStatus.class,
            new java.lang.Class<?>[] {LogException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_LogException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "sourceId", Q_int, int.class,
            "eventCode", Q_int, int.class,
            "from", Q_long, long.class,
            "pageSize", Q_int, int.class,
            "nextPageToken", Q_int, int.class);
        _operations[2] = operation("getUserStatistics", Q_Array, SessionStatistics[].class,
            new java.lang.Class<?>[] {LogException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_LogException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "from", Q_long, long.class,
            "to", Q_long, long.class);
        _operations[3] = operation("getTopConfigurationUsage", Q_Array, UsageRecord[].class,
            new java.lang.Class<?>[] {LogException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_LogException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "from", Q_long, long.class,
            "to", Q_long, long.class,
            "numberOfEntries", Q_int, int.class);
        _operations[4] = operation("getTopLineageUsage", Q_Array, UsageRecord[].class,
            new java.lang.Class<?>[] {LogException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_LogException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "from", Q_long, long.class,
            "to", Q_long, long.class,
            "numberOfEntries", Q_int, int.class);
        // This operation lists AuthorizationException first; only the pairing inside its two fault
        // arrays has to line up, not the order across operations.
        _operations[5] = operation("getRepositoryObjectsStatistic", Q_RepositoryObjectRecord, RepositoryObjectRecord.class,
            new java.lang.Class<?>[] {AuthorizationException.class, AuthenticationException.class, LogException.class}, new javax.xml.namespace.QName[] {Q_AuthorizationException, Q_AuthenticationException, Q_LogException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "type", Q_int, int.class);
        // A void operation whose last parameter is a LogEvent array sent as a SOAP-encoded Array.
        _operations[6] = operation("logEvents", null, null,
            new java.lang.Class<?>[] {LogException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_LogException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "sourceId", Q_int, int.class,
            "events", Q_Array, LogEvent[].class);
        _operations[7] = operation("getEventsPage", Q_Array, LogEvent[].class,
            new java.lang.Class<?>[] {LogException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_LogException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "sourceId", Q_int, int.class,
            "eventCode", Q_int, int.class,
            "pageSize", Q_int, int.class,
            "nextPageToken", Q_int, int.class);
        _operations[8] = operation("getNextEvents", Q_Array, LogEvent[].class,
            new java.lang.Class<?>[] {LogException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_LogException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "sourceId", Q_int, int.class,
            "eventCode", Q_int, int.class,
            "index", Q_long, long.class,
            "limit", Q_int, int.class);
        // Returns an xsd:int, which the method below unboxes from an Integer.
        _operations[9] = operation("getEventPosition", Q_int, int.class,
            new java.lang.Class<?>[] {LogException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_LogException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "sourceId", Q_int, int.class,
            "eventCode", Q_int, int.class,
            "timeStamp", Q_long, long.class);
        _operations[10] = operation("getEventsCount", Q_int, int.class,
            new java.lang.Class<?>[] {LogException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_LogException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "sourceId", Q_int, int.class,
            "eventCode", Q_int, int.class);
        _operations[11] = operation("purgeLogEvents", null, null,
            new java.lang.Class<?>[] {LogException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_LogException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "before", Q_int, int.class);
        // The only operation with three array parameters; oids, mimOids and userNames all use the
        // generic Array type, each with its own Java array class.
        _operations[12] = operation("getAuditEvents", Q_Array, AuditEvent[].class,
            new java.lang.Class<?>[] {AuthorizationException.class, AuthenticationException.class, LogException.class}, new javax.xml.namespace.QName[] {Q_AuthorizationException, Q_AuthenticationException, Q_LogException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "sourceId", Q_int, int.class,
            "eventCode", Q_int, int.class,
            "beginDate", Q_long, long.class,
            "endDate", Q_long, long.class,
            "oids", Q_Array, ObjectIdentifier[].class,
            "mimOids", Q_Array, int[].class,
            "userNames", Q_Array, String[].class);
    }

    /**
     * Each bean or fault class is paired with the QName at the same position in the second array,
     * so both lists must keep the same length and order; the three fault classes are registered
     * the same way as the beans.
     */
    public LogSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super(endpointURL, service, new java.lang.Class<?>[] {
            AttributeIdentifier.class,
            AttributeValue.class,
            AuditEvent.class,
            Condition.class,
            ConditionValue.class,
            LinkIdentifier.class,
            LinkPart.class,
            LinkedObject.class,
            LogEvent.class,
            ObjectDefinition.class,
            ObjectIdentifier.class,
            OperationStatus.class,
            RepositoryObjectRecord.class,
            SessionHandle.class,
            SessionStatistics.class,
            UsageRecord.class,
            AuthenticationException.class,
            AuthorizationException.class,
            LogException.class
        }, new javax.xml.namespace.QName[] {
            Q_AttributeIdentifier,
            Q_AttributeValue,
            Q_AuditEvent,
            Q_Condition,
            Q_ConditionValue,
            Q_LinkIdentifier,
            Q_LinkPart,
            Q_LinkedObject,
            Q_LogEvent,
            Q_ObjectDefinition,
            Q_ObjectIdentifier,
            Q_OperationStatus,
            Q_RepositoryObjectRecord,
            Q_SessionHandle,
            Q_SessionStatistics,
            Q_UsageRecord,
            Q_AuthenticationException,
            Q_AuthorizationException,
            Q_LogException
        });
    }

    public void flush() throws java.rmi.RemoteException, LogException, AuthenticationException {
        // No session handle and no arguments; the empty array matches the zero parameters
        // described for operation 0.
        invoke(_operations[0], NAMESPACE, new java.lang.Object[] {});
    }

    public OperationStatus getOperationStatus(SessionHandle sessionHandle, int sourceId, int eventCode, long from, int pageSize, int nextPageToken) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        // Primitive arguments are boxed because invoke takes an Object array, and their order must
        // match the parameter triples of descriptor 1.
        return (OperationStatus) invoke(_operations[1], NAMESPACE, new java.lang.Object[] {sessionHandle, java.lang.Integer.valueOf(sourceId), java.lang.Integer.valueOf(eventCode), java.lang.Long.valueOf(from), java.lang.Integer.valueOf(pageSize), java.lang.Integer.valueOf(nextPageToken)});
    }

    public SessionStatistics[] getUserStatistics(SessionHandle sessionHandle, long from, long to) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        return (SessionStatistics[]) invoke(_operations[2], NAMESPACE, new java.lang.Object[] {sessionHandle, java.lang.Long.valueOf(from), java.lang.Long.valueOf(to)});
    }

    public UsageRecord[] getTopConfigurationUsage(SessionHandle sessionHandle, long from, long to, int numberOfEntries) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        return (UsageRecord[]) invoke(_operations[3], NAMESPACE, new java.lang.Object[] {sessionHandle, java.lang.Long.valueOf(from), java.lang.Long.valueOf(to), java.lang.Integer.valueOf(numberOfEntries)});
    }

    public UsageRecord[] getTopLineageUsage(SessionHandle sessionHandle, long from, long to, int numberOfEntries) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        return (UsageRecord[]) invoke(_operations[4], NAMESPACE, new java.lang.Object[] {sessionHandle, java.lang.Long.valueOf(from), java.lang.Long.valueOf(to), java.lang.Integer.valueOf(numberOfEntries)});
    }

    public RepositoryObjectRecord getRepositoryObjectsStatistic(SessionHandle sessionHandle, int type) throws java.rmi.RemoteException, AuthorizationException, AuthenticationException, LogException {
        return (RepositoryObjectRecord) invoke(_operations[5], NAMESPACE, new java.lang.Object[] {sessionHandle, java.lang.Integer.valueOf(type)});
    }

    public void logEvents(SessionHandle sessionHandle, int sourceId, LogEvent[] events) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        // The events array is passed as is and is described as LogEvent[] in descriptor 6.
        invoke(_operations[6], NAMESPACE, new java.lang.Object[] {sessionHandle, java.lang.Integer.valueOf(sourceId), events});
    }

    public LogEvent[] getEventsPage(SessionHandle sessionHandle, int sourceId, int eventCode, int pageSize, int nextPageToken) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        return (LogEvent[]) invoke(_operations[7], NAMESPACE, new java.lang.Object[] {sessionHandle, java.lang.Integer.valueOf(sourceId), java.lang.Integer.valueOf(eventCode), java.lang.Integer.valueOf(pageSize), java.lang.Integer.valueOf(nextPageToken)});
    }

    public LogEvent[] getNextEvents(SessionHandle sessionHandle, int sourceId, int eventCode, long index, int limit) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        return (LogEvent[]) invoke(_operations[8], NAMESPACE, new java.lang.Object[] {sessionHandle, java.lang.Integer.valueOf(sourceId), java.lang.Integer.valueOf(eventCode), java.lang.Long.valueOf(index), java.lang.Integer.valueOf(limit)});
    }

    public int getEventPosition(SessionHandle sessionHandle, int sourceId, int eventCode, long timeStamp) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        // The result comes back as an Integer and is unboxed to the declared int, as in
        // getEventsCount.
        return ((java.lang.Integer) invoke(_operations[9], NAMESPACE, new java.lang.Object[] {sessionHandle, java.lang.Integer.valueOf(sourceId), java.lang.Integer.valueOf(eventCode), java.lang.Long.valueOf(timeStamp)})).intValue();
    }

    public int getEventsCount(SessionHandle sessionHandle, int sourceId, int eventCode) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        return ((java.lang.Integer) invoke(_operations[10], NAMESPACE, new java.lang.Object[] {sessionHandle, java.lang.Integer.valueOf(sourceId), java.lang.Integer.valueOf(eventCode)})).intValue();
    }

    public void purgeLogEvents(SessionHandle sessionHandle, int before) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        // Index 11 is purgeLogEvents; before is boxed as an Integer to match its xsd:int
        // description.
        invoke(_operations[11], NAMESPACE, new java.lang.Object[] {sessionHandle, java.lang.Integer.valueOf(before)});
    }

    public AuditEvent[] getAuditEvents(SessionHandle sessionHandle, int sourceId, int eventCode, long beginDate, long endDate, ObjectIdentifier[] oids, int[] mimOids, String[] userNames) throws java.rmi.RemoteException, AuthorizationException, AuthenticationException, LogException {
        // The three filter arrays are passed as they are; only the int and long scalars are boxed.
        return (AuditEvent[]) invoke(_operations[12], NAMESPACE, new java.lang.Object[] {sessionHandle, java.lang.Integer.valueOf(sourceId), java.lang.Integer.valueOf(eventCode), java.lang.Long.valueOf(beginDate), java.lang.Long.valueOf(endDate), oids, mimOids, userNames});
    }
}
