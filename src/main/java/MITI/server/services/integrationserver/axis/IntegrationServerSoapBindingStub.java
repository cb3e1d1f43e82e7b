/*
 * Client stub for the IntegrationServer port that turns each Java call into one SOAP RPC call. A
 * static table of eleven OperationDesc entries is built once when the class loads, each naming the
 * operation, its return type, its faults and its parameters. Every public method then calls the
 * inherited invoke with the entry at its fixed index, the operation namespace and its arguments
 * boxed into an Object array. The constructor passes the bean and fault classes with their XML
 * type names to the base stub, so invoke can encode arguments and decode results and faults.
 */
package MITI.server.services.integrationserver.axis;

/**
 * Client side of the IntegrationServer port: each method is one SOAP RPC call of the operation of that name.
 */
public class IntegrationServerSoapBindingStub extends MITI.server.services.common.ServiceStub implements IntegrationServer {
    /**
     * Namespace passed with every call, although most of the types sent are in mir:ServerUtil.
     */
    private static final java.lang.String NAMESPACE = "mir:IntegrationServer";

    /**
     * SOAP-encoding array type, used as the return XML type of the two operations that return
     * arrays, listServers and getFileExtensions.
     */
    private static final javax.xml.namespace.QName Q_Array = new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array");
    /**
     * QNames of the beans and faults. Each must match the XML type in that class's own TypeDesc
     * (for example, AttributeIdentifier sets mir:ServerUtil and AttributeIdentifier), or the
     * bean's mapping and the stub's pairing disagree.
     */
    private static final javax.xml.namespace.QName Q_AttributeIdentifier = new javax.xml.namespace.QName("mir:ServerUtil", "AttributeIdentifier");
    private static final javax.xml.namespace.QName Q_AttributeValue = new javax.xml.namespace.QName("mir:ServerUtil", "AttributeValue");
    private static final javax.xml.namespace.QName Q_AuthenticationException = new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException");
    private static final javax.xml.namespace.QName Q_AuthorizationException = new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException");
    /**
     * BridgeParameter, MimbTransformationParameter and IntegrationServerException are the types in
     * mir:IntegrationServer; the rest are in mir:ServerUtil.
     */
    private static final javax.xml.namespace.QName Q_BridgeParameter = new javax.xml.namespace.QName("mir:IntegrationServer", "BridgeParameter");
    private static final javax.xml.namespace.QName Q_Condition = new javax.xml.namespace.QName("mir:ServerUtil", "Condition");
    private static final javax.xml.namespace.QName Q_ConditionValue = new javax.xml.namespace.QName("mir:ServerUtil", "ConditionValue");
    private static final javax.xml.namespace.QName Q_IntegrationServerException = new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException");
    private static final javax.xml.namespace.QName Q_LicenseException = new javax.xml.namespace.QName("mir:ServerUtil", "LicenseException");
    private static final javax.xml.namespace.QName Q_LinkIdentifier = new javax.xml.namespace.QName("mir:ServerUtil", "LinkIdentifier");
    private static final javax.xml.namespace.QName Q_LinkPart = new javax.xml.namespace.QName("mir:ServerUtil", "LinkPart");
    private static final javax.xml.namespace.QName Q_LinkedObject = new javax.xml.namespace.QName("mir:ServerUtil", "LinkedObject");
    private static final javax.xml.namespace.QName Q_MimbTransformationParameter = new javax.xml.namespace.QName("mir:IntegrationServer", "MimbTransformationParameter");
    private static final javax.xml.namespace.QName Q_ObjectDefinition = new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition");
    private static final javax.xml.namespace.QName Q_ObjectIdentifier = new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier");
    private static final javax.xml.namespace.QName Q_SessionHandle = new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle");
    /**
     * XML Schema types for the primitive and string parameters.
     */
    private static final javax.xml.namespace.QName Q_boolean = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean");
    private static final javax.xml.namespace.QName Q_byte = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "byte");
    private static final javax.xml.namespace.QName Q_string = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string");

    /**
     * Package-private and filled only by _initOperationDesc; the index of each entry is fixed by
     * the method that uses it, so entries must not be reordered.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        // The size must cover the highest index filled below, 10; adding an operation without
        // growing it throws ArrayIndexOutOfBoundsException while the class initializes, and the
        // class then cannot be used.
        _operations = new org.apache.axis.description.OperationDesc[11];
        _initOperationDesc();
    }

    /**
     * Each entry is built from the operation name and the return QName and class, both null when
     * nothing is returned. Then come the fault classes and their QNames as two arrays paired by
     * position, and then one name, QName and class triple per parameter.
     */
    private static void _initOperationDesc() {
        // Five parameters; type goes as xsd:byte, matching the byte the method boxes with
        // Byte.valueOf.
        _operations[0] = operation("createServer", Q_ObjectDefinition, ObjectDefinition.class,
            new java.lang.Class<?>[] {IntegrationServerException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_IntegrationServerException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "name", Q_string, String.class,
            "hostName", Q_string, String.class,
            "imbrootPath", Q_string, String.class,
            "type", Q_byte, byte.class);
        // Declares no parameters, not even a session handle, so the method sends an empty argument
        // array.
        _operations[1] = operation("listServers", Q_Array, ObjectDefinition[].class,
            new java.lang.Class<?>[] {IntegrationServerException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_IntegrationServerException, Q_AuthenticationException, Q_AuthorizationException});
        // No result, so both return entries are null and the method ignores what invoke returns.
        _operations[2] = operation("updateServer", null, null,
            new java.lang.Class<?>[] {IntegrationServerException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_IntegrationServerException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "serverIdentifier", Q_ObjectIdentifier, ObjectIdentifier.class,
            "name", Q_string, String.class,
            "hostName", Q_string, String.class,
            "imbrootPath", Q_string, String.class,
            "type", Q_byte, byte.class);
        _operations[3] = operation("deleteServer", null, null,
            new java.lang.Class<?>[] {IntegrationServerException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_IntegrationServerException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "serverIdentifier", Q_ObjectIdentifier, ObjectIdentifier.class);
        // Like listServers, takes no parameters.
        _operations[4] = operation("getDefaultServer", Q_ObjectDefinition, ObjectDefinition.class,
            new java.lang.Class<?>[] {IntegrationServerException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_IntegrationServerException, Q_AuthenticationException, Q_AuthorizationException});
        // The identifier is sent under the parameter name identifier, not serverIdentifier as in
        // the other server operations.
        _operations[5] = operation("setDefaultServer", null, null,
            new java.lang.Class<?>[] {IntegrationServerException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_IntegrationServerException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "identifier", Q_ObjectIdentifier, ObjectIdentifier.class);
        // The only operation that also declares LicenseException; it leads both fault arrays,
        // keeping classes and QNames aligned by position.
        _operations[6] = operation("saveMimbTransformationParameter", null, null,
            new java.lang.Class<?>[] {LicenseException.class, IntegrationServerException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_LicenseException, Q_IntegrationServerException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "imbObjectIdentifier", Q_ObjectIdentifier, ObjectIdentifier.class,
            "inputSourceIdentifier", Q_ObjectIdentifier, ObjectIdentifier.class,
            "mimbParameters", Q_MimbTransformationParameter, MimbTransformationParameter.class,
            "IfcConvertDependencies", Q_boolean, boolean.class);
        // Takes the session and one identifier and returns the server definition decoded as an
        // ObjectDefinition.
        _operations[7] = operation("getAssignedServer", Q_ObjectDefinition, ObjectDefinition.class,
            new java.lang.Class<?>[] {IntegrationServerException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_IntegrationServerException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "imbObjectIdentifier", Q_ObjectIdentifier, ObjectIdentifier.class);
        // Returns a string array, again typed as a SOAP-encoded Array.
        _operations[8] = operation("getFileExtensions", Q_Array, String[].class,
            new java.lang.Class<?>[] {IntegrationServerException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_IntegrationServerException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "imbObjectIdentifier", Q_ObjectIdentifier, ObjectIdentifier.class);
        // Takes two identifiers, the server first and the harvestable content second, in the order
        // the method passes them.
        _operations[9] = operation("assignServerToHarvestableContent", null, null,
            new java.lang.Class<?>[] {IntegrationServerException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_IntegrationServerException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "serverIdentifier", Q_ObjectIdentifier, ObjectIdentifier.class,
            "harvestableContentIdentifier", Q_ObjectIdentifier, ObjectIdentifier.class);
        // Returns a MimbTransformationParameter bean, the type saveMimbTransformationParameter
        // takes as input.
        _operations[10] = operation("getMimbTransformationParameter", Q_MimbTransformationParameter, MimbTransformationParameter.class,
            new java.lang.Class<?>[] {IntegrationServerException.class, AuthenticationException.class, AuthorizationException.class}, new javax.xml.namespace.QName[] {Q_IntegrationServerException, Q_AuthenticationException, Q_AuthorizationException},
            "sessionHandle", Q_SessionHandle, SessionHandle.class,
            "imbObjectIdentifier", Q_ObjectIdentifier, ObjectIdentifier.class);
    }

    /**
     * The class and QName arrays are paired by position. For example, the twelfth class,
     * SessionHandle, goes with the twelfth QName, Q_SessionHandle, and reordering one array
     * without the other pairs beans with the wrong XML types. The four fault classes are listed
     * after the beans, with their QNames in the same order.
     */
    public IntegrationServerSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super(endpointURL, service, new java.lang.Class<?>[] {
            AttributeIdentifier.class,
            AttributeValue.class,
            BridgeParameter.class,
            Condition.class,
            ConditionValue.class,
            LinkIdentifier.class,
            LinkPart.class,
            LinkedObject.class,
            MimbTransformationParameter.class,
            ObjectDefinition.class,
            ObjectIdentifier.class,
            SessionHandle.class,
            AuthenticationException.class,
            AuthorizationException.class,
            IntegrationServerException.class,
            LicenseException.class
        }, new javax.xml.namespace.QName[] {
            Q_AttributeIdentifier,
            Q_AttributeValue,
            Q_BridgeParameter,
            Q_Condition,
            Q_ConditionValue,
            Q_LinkIdentifier,
            Q_LinkPart,
            Q_LinkedObject,
            Q_MimbTransformationParameter,
            Q_ObjectDefinition,
            Q_ObjectIdentifier,
            Q_SessionHandle,
            Q_AuthenticationException,
            Q_AuthorizationException,
            Q_IntegrationServerException,
            Q_LicenseException
        });
    }

    public ObjectDefinition createServer(SessionHandle sessionHandle, String name, String hostName, String imbrootPath, byte type) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        // The byte is boxed because the argument array holds objects; the result is cast to
        // ObjectDefinition, which throws ClassCastException if the reply decodes to another type.
        return (ObjectDefinition) invoke(_operations[0], NAMESPACE, new java.lang.Object[] {sessionHandle, name, hostName, imbrootPath, java.lang.Byte.valueOf(type)});
    }

    public ObjectDefinition[] listServers() throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        // An empty argument array matches the operation's empty parameter list.
        return (ObjectDefinition[]) invoke(_operations[1], NAMESPACE, new java.lang.Object[] {});
    }

    public void updateServer(SessionHandle sessionHandle, ObjectIdentifier serverIdentifier, String name, String hostName, String imbrootPath, byte type) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        // invoke's return value is dropped since updateServer has no result.
        invoke(_operations[2], NAMESPACE, new java.lang.Object[] {sessionHandle, serverIdentifier, name, hostName, imbrootPath, java.lang.Byte.valueOf(type)});
    }

    public void deleteServer(SessionHandle sessionHandle, ObjectIdentifier serverIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        // Arguments go in the order of operation entry 3, session handle first.
        invoke(_operations[3], NAMESPACE, new java.lang.Object[] {sessionHandle, serverIdentifier});
    }

    public ObjectDefinition getDefaultServer() throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        // No arguments are sent; the result is cast to ObjectDefinition.
        return (ObjectDefinition) invoke(_operations[4], NAMESPACE, new java.lang.Object[] {});
    }

    public void setDefaultServer(SessionHandle sessionHandle, ObjectIdentifier identifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        invoke(_operations[5], NAMESPACE, new java.lang.Object[] {sessionHandle, identifier});
    }

    public void saveMimbTransformationParameter(SessionHandle sessionHandle, ObjectIdentifier imbObjectIdentifier, ObjectIdentifier inputSourceIdentifier, MimbTransformationParameter mimbParameters, boolean IfcConvertDependencies) throws java.rmi.RemoteException, LicenseException, IntegrationServerException, AuthenticationException, AuthorizationException {
        // IfcConvertDependencies is boxed with Boolean.valueOf to match its xsd:boolean parameter.
        invoke(_operations[6], NAMESPACE, new java.lang.Object[] {sessionHandle, imbObjectIdentifier, inputSourceIdentifier, mimbParameters, java.lang.Boolean.valueOf(IfcConvertDependencies)});
    }

    public ObjectDefinition getAssignedServer(SessionHandle sessionHandle, ObjectIdentifier imbObjectIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        return (ObjectDefinition) invoke(_operations[7], NAMESPACE, new java.lang.Object[] {sessionHandle, imbObjectIdentifier});
    }

    public String[] getFileExtensions(SessionHandle sessionHandle, ObjectIdentifier imbObjectIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        // The decoded array is cast to String[]; a null reply stays null.
        return (String[]) invoke(_operations[8], NAMESPACE, new java.lang.Object[] {sessionHandle, imbObjectIdentifier});
    }

    public void assignServerToHarvestableContent(SessionHandle sessionHandle, ObjectIdentifier serverIdentifier, ObjectIdentifier harvestableContentIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        // Arguments follow the parameter order declared in _operations[9].
        invoke(_operations[9], NAMESPACE, new java.lang.Object[] {sessionHandle, serverIdentifier, harvestableContentIdentifier});
    }

    public MimbTransformationParameter getMimbTransformationParameter(SessionHandle sessionHandle, ObjectIdentifier imbObjectIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        // Uses the last table entry, index 10.
        return (MimbTransformationParameter) invoke(_operations[10], NAMESPACE, new java.lang.Object[] {sessionHandle, imbObjectIdentifier});
    }
}
