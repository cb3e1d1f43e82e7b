package MITI.server.services.log.axis;

/**
 * Client side of the Log port: each call goes to the endpoint as a SOAP RPC request, and a
 * fault that carries one of the service's fault types comes back as that exception.
 */
public class LogSoapBindingStub extends org.apache.axis.client.Stub implements Log {
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    private java.util.Vector cachedSerQNames = new java.util.Vector();

    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        _operations = new org.apache.axis.description.OperationDesc[13];
        _initOperationDesc();
    }

    private static void _initOperationDesc() {
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("flush");
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:Log", "LogException"), "MITI.server.services.log.axis.LogException", new javax.xml.namespace.QName("mir:Log", "LogException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.log.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        _operations[0] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getOperationStatus");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sourceId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "eventCode"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "from"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "pageSize"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "nextPageToken"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("mir:Log", "OperationStatus"));
        oper.setReturnClass(OperationStatus.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getOperationStatusReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:Log", "LogException"), "MITI.server.services.log.axis.LogException", new javax.xml.namespace.QName("mir:Log", "LogException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.log.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.log.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[1] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getUserStatistics");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "from"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "to"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"));
        oper.setReturnClass(SessionStatistics[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getUserStatisticsReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:Log", "LogException"), "MITI.server.services.log.axis.LogException", new javax.xml.namespace.QName("mir:Log", "LogException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.log.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.log.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[2] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getTopConfigurationUsage");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "from"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "to"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "numberOfEntries"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"));
        oper.setReturnClass(UsageRecord[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getTopConfigurationUsageReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:Log", "LogException"), "MITI.server.services.log.axis.LogException", new javax.xml.namespace.QName("mir:Log", "LogException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.log.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.log.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[3] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getTopLineageUsage");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "from"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "to"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "numberOfEntries"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"));
        oper.setReturnClass(UsageRecord[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getTopLineageUsageReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:Log", "LogException"), "MITI.server.services.log.axis.LogException", new javax.xml.namespace.QName("mir:Log", "LogException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.log.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.log.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[4] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getRepositoryObjectsStatistic");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "type"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("mir:Log", "RepositoryObjectRecord"));
        oper.setReturnClass(RepositoryObjectRecord.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getRepositoryObjectsStatisticReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.log.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.log.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:Log", "LogException"), "MITI.server.services.log.axis.LogException", new javax.xml.namespace.QName("mir:Log", "LogException"), true));
        _operations[5] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("logEvents");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sourceId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "events"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"), LogEvent[].class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:Log", "LogException"), "MITI.server.services.log.axis.LogException", new javax.xml.namespace.QName("mir:Log", "LogException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.log.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.log.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[6] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getEventsPage");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sourceId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "eventCode"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "pageSize"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "nextPageToken"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"));
        oper.setReturnClass(LogEvent[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getEventsPageReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:Log", "LogException"), "MITI.server.services.log.axis.LogException", new javax.xml.namespace.QName("mir:Log", "LogException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.log.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.log.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[7] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getNextEvents");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sourceId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "eventCode"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "index"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "limit"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"));
        oper.setReturnClass(LogEvent[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getNextEventsReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:Log", "LogException"), "MITI.server.services.log.axis.LogException", new javax.xml.namespace.QName("mir:Log", "LogException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.log.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.log.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[8] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getEventPosition");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sourceId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "eventCode"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "timeStamp"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        oper.setReturnClass(int.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getEventPositionReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:Log", "LogException"), "MITI.server.services.log.axis.LogException", new javax.xml.namespace.QName("mir:Log", "LogException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.log.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.log.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[9] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getEventsCount");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sourceId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "eventCode"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        oper.setReturnClass(int.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getEventsCountReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:Log", "LogException"), "MITI.server.services.log.axis.LogException", new javax.xml.namespace.QName("mir:Log", "LogException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.log.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.log.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[10] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("purgeLogEvents");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "before"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:Log", "LogException"), "MITI.server.services.log.axis.LogException", new javax.xml.namespace.QName("mir:Log", "LogException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.log.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.log.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[11] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getAuditEvents");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sourceId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "eventCode"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "beginDate"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "endDate"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "oids"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"), ObjectIdentifier[].class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "mimOids"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"), int[].class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "userNames"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"), String[].class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"));
        oper.setReturnClass(AuditEvent[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getAuditEventsReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.log.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.log.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:Log", "LogException"), "MITI.server.services.log.axis.LogException", new javax.xml.namespace.QName("mir:Log", "LogException"), true));
        _operations[12] = oper;
    }

    public LogSoapBindingStub() throws org.apache.axis.AxisFault {
         this(null);
    }

    public LogSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         this(service);
         super.cachedEndpoint = endpointURL;
    }

    public LogSoapBindingStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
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
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:Log", "AuditEvent"));
        cachedSerClasses.add(AuditEvent.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "Condition"));
        cachedSerClasses.add(Condition.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "ConditionValue"));
        cachedSerClasses.add(ConditionValue.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "LinkIdentifier"));
        cachedSerClasses.add(LinkIdentifier.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "LinkPart"));
        cachedSerClasses.add(LinkPart.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "LinkedObject"));
        cachedSerClasses.add(LinkedObject.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:Log", "LogEvent"));
        cachedSerClasses.add(LogEvent.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        cachedSerClasses.add(ObjectDefinition.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"));
        cachedSerClasses.add(ObjectIdentifier.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:Log", "OperationStatus"));
        cachedSerClasses.add(OperationStatus.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:Log", "RepositoryObjectRecord"));
        cachedSerClasses.add(RepositoryObjectRecord.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"));
        cachedSerClasses.add(SessionHandle.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:Log", "SessionStatistics"));
        cachedSerClasses.add(SessionStatistics.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:Log", "UsageRecord"));
        cachedSerClasses.add(UsageRecord.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"));
        cachedSerClasses.add(AuthenticationException.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"));
        cachedSerClasses.add(AuthorizationException.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:Log", "LogException"));
        cachedSerClasses.add(LogException.class);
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

    public void flush() throws java.rmi.RemoteException, LogException, AuthenticationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[0]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Log", "flush"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof LogException) {
                    throw (LogException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public OperationStatus getOperationStatus(SessionHandle sessionHandle, int sourceId, int eventCode, long from, int pageSize, int nextPageToken) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[1]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Log", "getOperationStatus"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, new java.lang.Integer(sourceId), new java.lang.Integer(eventCode), new java.lang.Long(from), new java.lang.Integer(pageSize), new java.lang.Integer(nextPageToken)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (OperationStatus) _resp;
            } catch (java.lang.Exception _exception) {
                return (OperationStatus) org.apache.axis.utils.JavaUtils.convert(_resp, OperationStatus.class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof LogException) {
                    throw (LogException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public SessionStatistics[] getUserStatistics(SessionHandle sessionHandle, long from, long to) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[2]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Log", "getUserStatistics"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, new java.lang.Long(from), new java.lang.Long(to)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (SessionStatistics[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (SessionStatistics[]) org.apache.axis.utils.JavaUtils.convert(_resp, SessionStatistics[].class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof LogException) {
                    throw (LogException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public UsageRecord[] getTopConfigurationUsage(SessionHandle sessionHandle, long from, long to, int numberOfEntries) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[3]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Log", "getTopConfigurationUsage"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, new java.lang.Long(from), new java.lang.Long(to), new java.lang.Integer(numberOfEntries)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (UsageRecord[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (UsageRecord[]) org.apache.axis.utils.JavaUtils.convert(_resp, UsageRecord[].class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof LogException) {
                    throw (LogException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public UsageRecord[] getTopLineageUsage(SessionHandle sessionHandle, long from, long to, int numberOfEntries) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[4]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Log", "getTopLineageUsage"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, new java.lang.Long(from), new java.lang.Long(to), new java.lang.Integer(numberOfEntries)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (UsageRecord[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (UsageRecord[]) org.apache.axis.utils.JavaUtils.convert(_resp, UsageRecord[].class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof LogException) {
                    throw (LogException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public RepositoryObjectRecord getRepositoryObjectsStatistic(SessionHandle sessionHandle, int type) throws java.rmi.RemoteException, AuthorizationException, AuthenticationException, LogException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[5]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Log", "getRepositoryObjectsStatistic"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, new java.lang.Integer(type)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (RepositoryObjectRecord) _resp;
            } catch (java.lang.Exception _exception) {
                return (RepositoryObjectRecord) org.apache.axis.utils.JavaUtils.convert(_resp, RepositoryObjectRecord.class);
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
                if (axisFaultException.detail instanceof LogException) {
                    throw (LogException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public void logEvents(SessionHandle sessionHandle, int sourceId, LogEvent[] events) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[6]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Log", "logEvents"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, new java.lang.Integer(sourceId), events});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof LogException) {
                    throw (LogException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public LogEvent[] getEventsPage(SessionHandle sessionHandle, int sourceId, int eventCode, int pageSize, int nextPageToken) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[7]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Log", "getEventsPage"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, new java.lang.Integer(sourceId), new java.lang.Integer(eventCode), new java.lang.Integer(pageSize), new java.lang.Integer(nextPageToken)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (LogEvent[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (LogEvent[]) org.apache.axis.utils.JavaUtils.convert(_resp, LogEvent[].class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof LogException) {
                    throw (LogException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public LogEvent[] getNextEvents(SessionHandle sessionHandle, int sourceId, int eventCode, long index, int limit) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[8]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Log", "getNextEvents"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, new java.lang.Integer(sourceId), new java.lang.Integer(eventCode), new java.lang.Long(index), new java.lang.Integer(limit)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (LogEvent[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (LogEvent[]) org.apache.axis.utils.JavaUtils.convert(_resp, LogEvent[].class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof LogException) {
                    throw (LogException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public int getEventPosition(SessionHandle sessionHandle, int sourceId, int eventCode, long timeStamp) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[9]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Log", "getEventPosition"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, new java.lang.Integer(sourceId), new java.lang.Integer(eventCode), new java.lang.Long(timeStamp)});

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
                if (axisFaultException.detail instanceof LogException) {
                    throw (LogException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public int getEventsCount(SessionHandle sessionHandle, int sourceId, int eventCode) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[10]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Log", "getEventsCount"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, new java.lang.Integer(sourceId), new java.lang.Integer(eventCode)});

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
                if (axisFaultException.detail instanceof LogException) {
                    throw (LogException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public void purgeLogEvents(SessionHandle sessionHandle, int before) throws java.rmi.RemoteException, LogException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[11]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Log", "purgeLogEvents"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, new java.lang.Integer(before)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof LogException) {
                    throw (LogException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthenticationException) {
                    throw (AuthenticationException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof AuthorizationException) {
                    throw (AuthorizationException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }

    public AuditEvent[] getAuditEvents(SessionHandle sessionHandle, int sourceId, int eventCode, long beginDate, long endDate, ObjectIdentifier[] oids, int[] mimOids, String[] userNames) throws java.rmi.RemoteException, AuthorizationException, AuthenticationException, LogException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[12]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:Log", "getAuditEvents"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, new java.lang.Integer(sourceId), new java.lang.Integer(eventCode), new java.lang.Long(beginDate), new java.lang.Long(endDate), oids, mimOids, userNames});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (AuditEvent[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (AuditEvent[]) org.apache.axis.utils.JavaUtils.convert(_resp, AuditEvent[].class);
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
                if (axisFaultException.detail instanceof LogException) {
                    throw (LogException) axisFaultException.detail;
                }
            }
            throw axisFaultException;
        }
    }
}
