package MITI.server.services.authentication.axis;

/**
 * Client side of the Authentication port: each call goes to the endpoint as a SOAP RPC request, and a
 * fault that carries one of the service's fault types comes back as that exception.
 */
public class AuthenticationSoapBindingStub extends org.apache.axis.client.Stub implements Authentication {
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    private java.util.Vector cachedSerQNames = new java.util.Vector();

    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        _operations = new org.apache.axis.description.OperationDesc[22];
        _initOperationDesc();
    }

    private static void _initOperationDesc() {
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("createOperationSession");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "operation"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "context_obj"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"));
        oper.setReturnClass(SessionHandle.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "createOperationSessionReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[0] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getOperationObject");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "srid"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"));
        oper.setReturnClass(ObjectIdentifier.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getOperationObjectReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[1] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("changeOperationObject");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "context_obj"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[2] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("listOperationSessions");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "filters"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"), String[].class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "context_objs"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"), ObjectIdentifier[].class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"));
        oper.setReturnClass(SessionInfo[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "listOperationSessionsReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[3] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getOperationStatus");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "srid"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "short"));
        oper.setReturnClass(short.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getOperationStatusReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[4] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("updateOperationStatus");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "srid"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "statusCode"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "short"), short.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[5] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("setAuthenticationMode");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "madId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "byte"), byte.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.authentication.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[6] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getAuthenticationMode");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "byte"));
        oper.setReturnClass(byte.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getAuthenticationModeReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.authentication.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[7] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("testLDAPServerInfo");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "lscVal"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "pswd"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "airDataSrcIdVal"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.authentication.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[8] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("setLDAPServerInfo");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "lscVal"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "pswd"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "airDataSrcIdVal"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "name"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "type"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "ip"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "port"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "authenticationType"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "numRetries"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "timeout"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.authentication.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[9] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("deleteLDAPServerInfo");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.authentication.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[10] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getLDAPServerInfo");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("mir:Authentication", "LDAPServer"));
        oper.setReturnClass(LDAPServer.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getLDAPServerInfoReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.authentication.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[11] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getActiveSessionCount");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "context_obj"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        oper.setReturnClass(int.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getActiveSessionCountReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.authentication.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[12] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getServerVersion");
        oper.setReturnType(new javax.xml.namespace.QName("mir:Authentication", "Version"));
        oper.setReturnClass(Version.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getServerVersionReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[13] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("loginEncrypted");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "user_name"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "user_pw"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "client_env"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"), AttributeValue[].class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "initSharedObjPool"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"));
        oper.setReturnClass(SessionHandle.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "loginEncryptedReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[14] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("logout");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        oper.setReturnClass(boolean.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "logoutReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[15] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("isChildSession");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "srid"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        oper.setReturnClass(boolean.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "isChildSessionReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[16] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("purgeOperation");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "srid"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[17] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("createLDAPQuery");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "name"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "hostName"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "baseDN"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "filterExp"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "ldapServerOID"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        oper.setReturnClass(ObjectDefinition.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "createLDAPQueryReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.authentication.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[18] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("updateLDAPQuery");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "oid"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "name"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "hostName"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "baseDN"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "filterExp"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "ldapServerOID"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.authentication.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[19] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("deleteLDAPQuery");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "oid"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.authentication.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[20] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("listLDAPQueries");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "session"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"));
        oper.setReturnClass(LDAPQuery[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "listLDAPQueriesReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.authentication.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.authentication.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[21] = oper;
    }

    public AuthenticationSoapBindingStub() throws org.apache.axis.AxisFault {
         this(null);
    }

    public AuthenticationSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         this(service);
         super.cachedEndpoint = endpointURL;
    }

    public AuthenticationSoapBindingStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "AttributeIdentifier"));
        cachedSerClasses.add(AttributeIdentifier.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "AttributeValue"));
        cachedSerClasses.add(AttributeValue.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "Condition"));
        cachedSerClasses.add(Condition.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "ConditionValue"));
        cachedSerClasses.add(ConditionValue.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:Authentication", "LDAPQuery"));
        cachedSerClasses.add(LDAPQuery.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:Authentication", "LDAPServer"));
        cachedSerClasses.add(LDAPServer.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "LinkIdentifier"));
        cachedSerClasses.add(LinkIdentifier.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "LinkPart"));
        cachedSerClasses.add(LinkPart.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "LinkedObject"));
        cachedSerClasses.add(LinkedObject.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        cachedSerClasses.add(ObjectDefinition.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"));
        cachedSerClasses.add(ObjectIdentifier.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"));
        cachedSerClasses.add(SessionHandle.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:Authentication", "SessionInfo"));
        cachedSerClasses.add(SessionInfo.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:Authentication", "Version"));
        cachedSerClasses.add(Version.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"));
        cachedSerClasses.add(AuthenticationException.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"));
        cachedSerClasses.add(AuthorizationException.class);
    }

    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // The type mappings are registered once, on the first call of this stub.
            synchronized (this) {
                if (firstCall()) {
                    _call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
                    for (int i = 0; i < cachedSerClasses.size(); ++i) {
                        _call.registerTypeMapping((java.lang.Class) cachedSerClasses.get(i), (javax.xml.namespace.QName) cachedSerQNames.get(i),
                            org.apache.axis.encoding.ser.BeanSerializerFactory.class, org.apache.axis.encoding.ser.BeanDeserializerFactory.class, false);
                    }
                }
            }
            return _call;
        }
        catch (java.lang.Throwable _t) {
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    public SessionHandle createOperationSession(SessionHandle session, String operation, ObjectIdentifier context_obj) throws java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[0]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "createOperationSession"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, operation, context_obj});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (SessionHandle) _resp;
            } catch (java.lang.Exception _exception) {
                return (SessionHandle) org.apache.axis.utils.JavaUtils.convert(_resp, SessionHandle.class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public ObjectIdentifier getOperationObject(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[1]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "getOperationObject"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, new java.lang.Integer(srid)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (ObjectIdentifier) _resp;
            } catch (java.lang.Exception _exception) {
                return (ObjectIdentifier) org.apache.axis.utils.JavaUtils.convert(_resp, ObjectIdentifier.class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public void changeOperationObject(SessionHandle session, ObjectIdentifier context_obj) throws java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[2]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "changeOperationObject"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, context_obj});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public SessionInfo[] listOperationSessions(SessionHandle session, String[] filters, ObjectIdentifier[] context_objs) throws java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[3]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "listOperationSessions"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, filters, context_objs});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (SessionInfo[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (SessionInfo[]) org.apache.axis.utils.JavaUtils.convert(_resp, SessionInfo[].class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public short getOperationStatus(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[4]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "getOperationStatus"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, new java.lang.Integer(srid)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return ((java.lang.Short) _resp).shortValue();
            } catch (java.lang.Exception _exception) {
                return ((java.lang.Short) org.apache.axis.utils.JavaUtils.convert(_resp, short.class)).shortValue();
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public void updateOperationStatus(SessionHandle session, int srid, short statusCode) throws java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[5]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "updateOperationStatus"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, new java.lang.Integer(srid), new java.lang.Short(statusCode)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public void setAuthenticationMode(SessionHandle session, byte madId) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[6]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "setAuthenticationMode"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, new java.lang.Byte(madId)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public byte getAuthenticationMode(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[7]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "getAuthenticationMode"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return ((java.lang.Byte) _resp).byteValue();
            } catch (java.lang.Exception _exception) {
                return ((java.lang.Byte) org.apache.axis.utils.JavaUtils.convert(_resp, byte.class)).byteValue();
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public void testLDAPServerInfo(SessionHandle session, String lscVal, String pswd, String airDataSrcIdVal) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[8]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "testLDAPServerInfo"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, lscVal, pswd, airDataSrcIdVal});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public void setLDAPServerInfo(SessionHandle session, String lscVal, String pswd, String airDataSrcIdVal, String name, String type, String ip, String port, String authenticationType, String numRetries, String timeout) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[9]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "setLDAPServerInfo"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, lscVal, pswd, airDataSrcIdVal, name, type, ip, port, authenticationType, numRetries, timeout});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public void deleteLDAPServerInfo(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[10]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "deleteLDAPServerInfo"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public LDAPServer getLDAPServerInfo(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[11]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "getLDAPServerInfo"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (LDAPServer) _resp;
            } catch (java.lang.Exception _exception) {
                return (LDAPServer) org.apache.axis.utils.JavaUtils.convert(_resp, LDAPServer.class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public int getActiveSessionCount(SessionHandle session, ObjectIdentifier context_obj) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[12]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "getActiveSessionCount"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, context_obj});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return ((java.lang.Integer) _resp).intValue();
            } catch (java.lang.Exception _exception) {
                return ((java.lang.Integer) org.apache.axis.utils.JavaUtils.convert(_resp, int.class)).intValue();
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public Version getServerVersion() throws java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[13]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "getServerVersion"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (Version) _resp;
            } catch (java.lang.Exception _exception) {
                return (Version) org.apache.axis.utils.JavaUtils.convert(_resp, Version.class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public SessionHandle loginEncrypted(String user_name, String user_pw, AttributeValue[] client_env, boolean initSharedObjPool) throws java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[14]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "loginEncrypted"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {user_name, user_pw, client_env, new java.lang.Boolean(initSharedObjPool)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (SessionHandle) _resp;
            } catch (java.lang.Exception _exception) {
                return (SessionHandle) org.apache.axis.utils.JavaUtils.convert(_resp, SessionHandle.class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public boolean logout(SessionHandle session) throws java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[15]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "logout"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return ((java.lang.Boolean) _resp).booleanValue();
            } catch (java.lang.Exception _exception) {
                return ((java.lang.Boolean) org.apache.axis.utils.JavaUtils.convert(_resp, boolean.class)).booleanValue();
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public boolean isChildSession(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[16]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "isChildSession"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, new java.lang.Integer(srid)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return ((java.lang.Boolean) _resp).booleanValue();
            } catch (java.lang.Exception _exception) {
                return ((java.lang.Boolean) org.apache.axis.utils.JavaUtils.convert(_resp, boolean.class)).booleanValue();
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public void purgeOperation(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[17]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "purgeOperation"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, new java.lang.Integer(srid)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public ObjectDefinition createLDAPQuery(SessionHandle session, String name, String hostName, String baseDN, String filterExp, ObjectIdentifier ldapServerOID) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[18]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "createLDAPQuery"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, name, hostName, baseDN, filterExp, ldapServerOID});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (ObjectDefinition) _resp;
            } catch (java.lang.Exception _exception) {
                return (ObjectDefinition) org.apache.axis.utils.JavaUtils.convert(_resp, ObjectDefinition.class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public void updateLDAPQuery(SessionHandle session, ObjectIdentifier oid, String name, String hostName, String baseDN, String filterExp, ObjectIdentifier ldapServerOID) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[19]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "updateLDAPQuery"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, oid, name, hostName, baseDN, filterExp, ldapServerOID});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public void deleteLDAPQuery(SessionHandle session, ObjectIdentifier oid) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[20]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "deleteLDAPQuery"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session, oid});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public LDAPQuery[] listLDAPQueries(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[21]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Authentication", "listLDAPQueries"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {session});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (LDAPQuery[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (LDAPQuery[]) org.apache.axis.utils.JavaUtils.convert(_resp, LDAPQuery[].class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }
}
