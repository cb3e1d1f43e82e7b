/*
 * SOAP client for the Authentication port, built on the ServiceStub base class. A static table of
 * 22 operation descriptors is filled once when the class loads. Each entry holds the operation
 * name, the return XML type and Java class, the declared fault classes with their XML names, and
 * the name, XML type and Java class of each parameter. The constructor passes the base class two
 * parallel arrays that pair every bean and fault class with its XML type name. Each interface
 * method then boxes any primitive arguments, calls invoke with its own table entry and the
 * namespace, and casts or unboxes the result.
 */
package MITI.server.services.authentication.axis;

/**
 * Client side of the Authentication port: each method is one SOAP RPC call of the operation of that name.
 */
public class AuthenticationSoapBindingStub extends MITI.server.services.common.ServiceStub implements Authentication {
    /**
     * The same namespace goes to every invoke call. The bean types themselves sit mostly in
     * mir:ServerUtil, with LDAPQuery, LDAPServer, SessionInfo and Version in mir:Authentication.
     */
    private static final java.lang.String NAMESPACE = "mir:Authentication";

    /**
     * The SOAP encoding Array name is used for every array parameter and result, whatever its
     * element type. The Java class paired with it in each descriptor is what tells the element
     * types apart.
     */
    private static final javax.xml.namespace.QName Q_Array = new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array");
    private static final javax.xml.namespace.QName Q_AttributeIdentifier = new javax.xml.namespace.QName("mir:ServerUtil", "AttributeIdentifier");
    private static final javax.xml.namespace.QName Q_AttributeValue = new javax.xml.namespace.QName("mir:ServerUtil", "AttributeValue");
    private static final javax.xml.namespace.QName Q_AuthenticationException = new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException");
    private static final javax.xml.namespace.QName Q_AuthorizationException = new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException");
    private static final javax.xml.namespace.QName Q_Condition = new javax.xml.namespace.QName("mir:ServerUtil", "Condition");
    private static final javax.xml.namespace.QName Q_ConditionValue = new javax.xml.namespace.QName("mir:ServerUtil", "ConditionValue");
    private static final javax.xml.namespace.QName Q_LDAPQuery = new javax.xml.namespace.QName("mir:Authentication", "LDAPQuery");
    private static final javax.xml.namespace.QName Q_LDAPServer = new javax.xml.namespace.QName("mir:Authentication", "LDAPServer");
    private static final javax.xml.namespace.QName Q_LinkIdentifier = new javax.xml.namespace.QName("mir:ServerUtil", "LinkIdentifier");
    private static final javax.xml.namespace.QName Q_LinkPart = new javax.xml.namespace.QName("mir:ServerUtil", "LinkPart");
    private static final javax.xml.namespace.QName Q_LinkedObject = new javax.xml.namespace.QName("mir:ServerUtil", "LinkedObject");
    private static final javax.xml.namespace.QName Q_ObjectDefinition = new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition");
    private static final javax.xml.namespace.QName Q_ObjectIdentifier = new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier");
    private static final javax.xml.namespace.QName Q_SessionHandle = new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle");
    private static final javax.xml.namespace.QName Q_SessionInfo = new javax.xml.namespace.QName("mir:Authentication", "SessionInfo");
    private static final javax.xml.namespace.QName Q_Version = new javax.xml.namespace.QName("mir:Authentication", "Version");
    /**
     * XML Schema primitive names, each paired in the table with a primitive Java class such as
     * boolean.class or int.class.
     */
    private static final javax.xml.namespace.QName Q_boolean = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean");
    private static final javax.xml.namespace.QName Q_byte = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "byte");
    private static final javax.xml.namespace.QName Q_int = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int");
    private static final javax.xml.namespace.QName Q_short = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "short");
    private static final javax.xml.namespace.QName Q_string = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string");

    /**
     * Each public method reads a fixed index into this array. Reordering or inserting descriptors
     * means updating the index used in the matching method. The array is static, so every stub
     * instance shares it.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        // The size must equal the number of slots filled below. A smaller size throws
        // ArrayIndexOutOfBoundsException during class initialization, and a larger one leaves null
        // slots.
        _operations = new org.apache.axis.description.OperationDesc[22];
        _initOperationDesc();
    }

    /**
     * The argument layout is name, return XML type, return class, fault classes, fault XML names,
     * then one name, XML type and class triple per parameter, in the order the method passes its
     * arguments.
     */
    private static void _initOperationDesc() {
        _operations[0] = operation("createOperationSession", Q_SessionHandle, SessionHandle.class,
            new java.lang.Class<?>[] {AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "operation", Q_string, String.class,
            "context_obj", Q_ObjectIdentifier, ObjectIdentifier.class);
        _operations[1] = operation("getOperationObject", Q_ObjectIdentifier, ObjectIdentifier.class,
            new java.lang.Class<?>[] {AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "srid", Q_int, int.class);
        // A null return XML type and null return class mark an operation with no result, matching
        // a void method.
        _operations[2] = operation("changeOperationObject", null, null,
            new java.lang.Class<?>[] {AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "context_obj", Q_ObjectIdentifier, ObjectIdentifier.class);
        // Both arrays use the generic Array name; String[].class and ObjectIdentifier[].class
        // carry their element types.
        _operations[3] = operation("listOperationSessions", Q_Array, SessionInfo[].class,
            new java.lang.Class<?>[] {AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "filters", Q_Array, String[].class,
            "context_objs", Q_Array, ObjectIdentifier[].class);
        _operations[4] = operation("getOperationStatus", Q_short, short.class,
            new java.lang.Class<?>[] {AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "srid", Q_int, int.class);
        _operations[5] = operation("updateOperationStatus", null, null,
            new java.lang.Class<?>[] {AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "srid", Q_int, int.class,
            "statusCode", Q_short, short.class);
        // The fault class array and the fault name array are parallel, so the i-th class must sit
        // beside the i-th XML name.
        _operations[6] = operation("setAuthenticationMode", null, null,
            new java.lang.Class<?>[] {AuthorizationException.class, AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthorizationException, Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "madId", Q_byte, byte.class);
        _operations[7] = operation("getAuthenticationMode", Q_byte, byte.class,
            new java.lang.Class<?>[] {AuthorizationException.class, AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthorizationException, Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class);
        _operations[8] = operation("testLDAPServerInfo", null, null,
            new java.lang.Class<?>[] {AuthorizationException.class, AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthorizationException, Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "lscVal", Q_string, String.class,
            "pswd", Q_string, String.class,
            "airDataSrcIdVal", Q_string, String.class);
        // Eleven parameter triples, in the same order as the eleven arguments that
        // setLDAPServerInfo puts in its array.
        _operations[9] = operation("setLDAPServerInfo", null, null,
            new java.lang.Class<?>[] {AuthorizationException.class, AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthorizationException, Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "lscVal", Q_string, String.class,
            "pswd", Q_string, String.class,
            "airDataSrcIdVal", Q_string, String.class,
            "name", Q_string, String.class,
            "type", Q_string, String.class,
            "ip", Q_string, String.class,
            "port", Q_string, String.class,
            "authenticationType", Q_string, String.class,
            "numRetries", Q_string, String.class,
            "timeout", Q_string, String.class);
        _operations[10] = operation("deleteLDAPServerInfo", null, null,
            new java.lang.Class<?>[] {AuthorizationException.class, AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthorizationException, Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class);
        _operations[11] = operation("getLDAPServerInfo", Q_LDAPServer, LDAPServer.class,
            new java.lang.Class<?>[] {AuthorizationException.class, AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthorizationException, Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class);
        _operations[12] = operation("getActiveSessionCount", Q_int, int.class,
            new java.lang.Class<?>[] {AuthorizationException.class, AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthorizationException, Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "context_obj", Q_ObjectIdentifier, ObjectIdentifier.class);
        // No parameter triples follow the fault arrays, so the operation is sent with no arguments
        // and no session.
        _operations[13] = operation("getServerVersion", Q_Version, Version.class,
            new java.lang.Class<?>[] {AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthenticationException});
        // The only session-creating operation that takes no session. Its four parameters are the
        // user name, the password string, the client attributes and a boolean flag.
        _operations[14] = operation("loginEncrypted", Q_SessionHandle, SessionHandle.class,
            new java.lang.Class<?>[] {AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthenticationException},
            "user_name", Q_string, String.class,
            "user_pw", Q_string, String.class,
            "client_env", Q_Array, AttributeValue[].class,
            "initSharedObjPool", Q_boolean, boolean.class);
        // Declared with a boolean result, which logout unboxes from a Boolean.
        _operations[15] = operation("logout", Q_boolean, boolean.class,
            new java.lang.Class<?>[] {AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class);
        _operations[16] = operation("isChildSession", Q_boolean, boolean.class,
            new java.lang.Class<?>[] {AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "srid", Q_int, int.class);
        _operations[17] = operation("purgeOperation", null, null,
            new java.lang.Class<?>[] {AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "srid", Q_int, int.class);
        _operations[18] = operation("createLDAPQuery", Q_ObjectDefinition, ObjectDefinition.class,
            new java.lang.Class<?>[] {AuthorizationException.class, AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthorizationException, Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "name", Q_string, String.class,
            "hostName", Q_string, String.class,
            "baseDN", Q_string, String.class,
            "filterExp", Q_string, String.class,
            "ldapServerOID", Q_ObjectIdentifier, ObjectIdentifier.class);
        _operations[19] = operation("updateLDAPQuery", null, null,
            new java.lang.Class<?>[] {AuthorizationException.class, AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthorizationException, Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "oid", Q_ObjectIdentifier, ObjectIdentifier.class,
            "name", Q_string, String.class,
            "hostName", Q_string, String.class,
            "baseDN", Q_string, String.class,
            "filterExp", Q_string, String.class,
            "ldapServerOID", Q_ObjectIdentifier, ObjectIdentifier.class);
        _operations[20] = operation("deleteLDAPQuery", null, null,
            new java.lang.Class<?>[] {AuthorizationException.class, AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthorizationException, Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class,
            "oid", Q_ObjectIdentifier, ObjectIdentifier.class);
        // Returns an Array whose Java class is LDAPQuery[].class. listLDAPQueries casts to this
        // type.
        _operations[21] = operation("listLDAPQueries", Q_Array, LDAPQuery[].class,
            new java.lang.Class<?>[] {AuthorizationException.class, AuthenticationException.class}, new javax.xml.namespace.QName[] {Q_AuthorizationException, Q_AuthenticationException},
            "session", Q_SessionHandle, SessionHandle.class);
    }

    /**
     * The class array and the QName array are parallel: the i-th class maps to the i-th XML name,
     * 16 pairs in all. A new bean or fault type must be added to both at the same position.
     */
    public AuthenticationSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super(endpointURL, service, new java.lang.Class<?>[] {
            AttributeIdentifier.class,
            AttributeValue.class,
            Condition.class,
            ConditionValue.class,
            LDAPQuery.class,
            LDAPServer.class,
            LinkIdentifier.class,
            LinkPart.class,
            LinkedObject.class,
            ObjectDefinition.class,
            ObjectIdentifier.class,
            SessionHandle.class,
            SessionInfo.class,
            Version.class,
            AuthenticationException.class,
            AuthorizationException.class
        }, new javax.xml.namespace.QName[] {
            Q_AttributeIdentifier,
            Q_AttributeValue,
            Q_Condition,
            Q_ConditionValue,
            Q_LDAPQuery,
            Q_LDAPServer,
            Q_LinkIdentifier,
            Q_LinkPart,
            Q_LinkedObject,
            Q_ObjectDefinition,
            Q_ObjectIdentifier,
            Q_SessionHandle,
            Q_SessionInfo,
            Q_Version,
            Q_AuthenticationException,
            Q_AuthorizationException
        });
    }

    public SessionHandle createOperationSession(SessionHandle session, String operation, ObjectIdentifier context_obj) throws java.rmi.RemoteException, AuthenticationException {
        // Arguments go in the order of the parameter triples of slot 0. The Object result is cast
        // to the return class registered there.
        return (SessionHandle) invoke(_operations[0], NAMESPACE, new java.lang.Object[] {session, operation, context_obj});
    }

    public ObjectIdentifier getOperationObject(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException {
        // The primitive srid is boxed to Integer because invoke takes an Object array. The
        // matching XML type in slot 1 is int.
        return (ObjectIdentifier) invoke(_operations[1], NAMESPACE, new java.lang.Object[] {session, java.lang.Integer.valueOf(srid)});
    }

    public void changeOperationObject(SessionHandle session, ObjectIdentifier context_obj) throws java.rmi.RemoteException, AuthenticationException {
        // A void operation, so the value returned by invoke is ignored.
        invoke(_operations[2], NAMESPACE, new java.lang.Object[] {session, context_obj});
    }

    public SessionInfo[] listOperationSessions(SessionHandle session, String[] filters, ObjectIdentifier[] context_objs) throws java.rmi.RemoteException, AuthenticationException {
        // Cast to SessionInfo[], the Java class registered as the return of slot 3.
        return (SessionInfo[]) invoke(_operations[3], NAMESPACE, new java.lang.Object[] {session, filters, context_objs});
    }

    public short getOperationStatus(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException {
        // The result comes back boxed as a Short and is unboxed here. A null result would throw
        // NullPointerException at shortValue.
        return ((java.lang.Short) invoke(_operations[4], NAMESPACE, new java.lang.Object[] {session, java.lang.Integer.valueOf(srid)})).shortValue();
    }

    public void updateOperationStatus(SessionHandle session, int srid, short statusCode) throws java.rmi.RemoteException, AuthenticationException {
        // Two primitives are boxed, srid to Integer and statusCode to Short, in the order of slot
        // 5's triples.
        invoke(_operations[5], NAMESPACE, new java.lang.Object[] {session, java.lang.Integer.valueOf(srid), java.lang.Short.valueOf(statusCode)});
    }

    public void setAuthenticationMode(SessionHandle session, byte madId) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        // madId is boxed to Byte, matching the byte XML type in slot 6.
        invoke(_operations[6], NAMESPACE, new java.lang.Object[] {session, java.lang.Byte.valueOf(madId)});
    }

    public byte getAuthenticationMode(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        // Unboxed from Byte. Like the other primitive results, a null would throw
        // NullPointerException here.
        return ((java.lang.Byte) invoke(_operations[7], NAMESPACE, new java.lang.Object[] {session})).byteValue();
    }

    public void testLDAPServerInfo(SessionHandle session, String lscVal, String pswd, String airDataSrcIdVal) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        // pswd is placed in the argument array as the third parameter, exactly as received.
        invoke(_operations[8], NAMESPACE, new java.lang.Object[] {session, lscVal, pswd, airDataSrcIdVal});
    }

    public void setLDAPServerInfo(SessionHandle session, String lscVal, String pswd, String airDataSrcIdVal, String name, String type, String ip, String port, String authenticationType, String numRetries, String timeout) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        // Eleven arguments. Their count and order must match the eleven triples of slot 9, or
        // values would go to the wrong parameter names.
        invoke(_operations[9], NAMESPACE, new java.lang.Object[] {session, lscVal, pswd, airDataSrcIdVal, name, type, ip, port, authenticationType, numRetries, timeout});
    }

    public void deleteLDAPServerInfo(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        // A single session argument. Any failure arrives as one of the exceptions this method
        // declares.
        invoke(_operations[10], NAMESPACE, new java.lang.Object[] {session});
    }

    public LDAPServer getLDAPServerInfo(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        // Cast to LDAPServer, the Java class registered for the return of slot 11.
        return (LDAPServer) invoke(_operations[11], NAMESPACE, new java.lang.Object[] {session});
    }

    public int getActiveSessionCount(SessionHandle session, ObjectIdentifier context_obj) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        // The Integer result is unboxed to the count.
        return ((java.lang.Integer) invoke(_operations[12], NAMESPACE, new java.lang.Object[] {session, context_obj})).intValue();
    }

    public Version getServerVersion() throws java.rmi.RemoteException, AuthenticationException {
        // An empty argument array, because slot 13 declares no parameters.
        return (Version) invoke(_operations[13], NAMESPACE, new java.lang.Object[] {});
    }

    public SessionHandle loginEncrypted(String user_name, String user_pw, AttributeValue[] client_env, boolean initSharedObjPool) throws java.rmi.RemoteException, AuthenticationException {
        // initSharedObjPool is boxed to Boolean. The returned SessionHandle is the one the
        // session-taking methods expect.
        return (SessionHandle) invoke(_operations[14], NAMESPACE, new java.lang.Object[] {user_name, user_pw, client_env, java.lang.Boolean.valueOf(initSharedObjPool)});
    }

    public boolean logout(SessionHandle session) throws java.rmi.RemoteException, AuthenticationException {
        // Unboxed from Boolean. The method returns the server's answer and does not throw when the
        // answer is false.
        return ((java.lang.Boolean) invoke(_operations[15], NAMESPACE, new java.lang.Object[] {session})).booleanValue();
    }

    public boolean isChildSession(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException {
        // srid is boxed to Integer, and the Boolean result is unboxed, as in logout.
        return ((java.lang.Boolean) invoke(_operations[16], NAMESPACE, new java.lang.Object[] {session, java.lang.Integer.valueOf(srid)})).booleanValue();
    }

    public void purgeOperation(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException {
        // A void operation that passes the same session and srid pair as isChildSession.
        invoke(_operations[17], NAMESPACE, new java.lang.Object[] {session, java.lang.Integer.valueOf(srid)});
    }

    public ObjectDefinition createLDAPQuery(SessionHandle session, String name, String hostName, String baseDN, String filterExp, ObjectIdentifier ldapServerOID) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        // Six arguments in the order of slot 18's triples. The result is cast to ObjectDefinition.
        return (ObjectDefinition) invoke(_operations[18], NAMESPACE, new java.lang.Object[] {session, name, hostName, baseDN, filterExp, ldapServerOID});
    }

    public void updateLDAPQuery(SessionHandle session, ObjectIdentifier oid, String name, String hostName, String baseDN, String filterExp, ObjectIdentifier ldapServerOID) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        // Seven arguments, with oid second, as in slot 19.
        invoke(_operations[19], NAMESPACE, new java.lang.Object[] {session, oid, name, hostName, baseDN, filterExp, ldapServerOID});
    }

    public void deleteLDAPQuery(SessionHandle session, ObjectIdentifier oid) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        // The oid names which query to delete, in the same form that updateLDAPQuery takes.
        invoke(_operations[20], NAMESPACE, new java.lang.Object[] {session, oid});
    }

    public LDAPQuery[] listLDAPQueries(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        // Cast to LDAPQuery[], the return class registered in slot 21.
        return (LDAPQuery[]) invoke(_operations[21], NAMESPACE, new java.lang.Object[] {session});
    }
}
