package MITI.server.services.integrationserver.axis;

/**
 * Client side of the IntegrationServer port: each call goes to the endpoint as a SOAP RPC request, and a
 * fault that carries one of the service's fault types comes back as that exception.
 */
public class IntegrationServerSoapBindingStub extends org.apache.axis.client.Stub implements IntegrationServer {
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    private java.util.Vector cachedSerQNames = new java.util.Vector();

    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        _operations = new org.apache.axis.description.OperationDesc[11];
        _initOperationDesc();
    }

    private static void _initOperationDesc() {
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("createServer");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "name"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "hostName"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "imbrootPath"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "type"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "byte"), byte.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        oper.setReturnClass(ObjectDefinition.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "createServerReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), "MITI.server.services.integrationserver.axis.IntegrationServerException", new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.integrationserver.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.integrationserver.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[0] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("listServers");
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"));
        oper.setReturnClass(ObjectDefinition[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "listServersReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), "MITI.server.services.integrationserver.axis.IntegrationServerException", new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.integrationserver.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.integrationserver.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[1] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("updateServer");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "serverIdentifier"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "name"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "hostName"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "imbrootPath"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "type"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "byte"), byte.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), "MITI.server.services.integrationserver.axis.IntegrationServerException", new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.integrationserver.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.integrationserver.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[2] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("deleteServer");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "serverIdentifier"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), "MITI.server.services.integrationserver.axis.IntegrationServerException", new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.integrationserver.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.integrationserver.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[3] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getDefaultServer");
        oper.setReturnType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        oper.setReturnClass(ObjectDefinition.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getDefaultServerReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), "MITI.server.services.integrationserver.axis.IntegrationServerException", new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.integrationserver.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.integrationserver.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[4] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("setDefaultServer");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "identifier"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), "MITI.server.services.integrationserver.axis.IntegrationServerException", new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.integrationserver.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.integrationserver.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[5] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("saveMimbTransformationParameter");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "imbObjectIdentifier"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "inputSourceIdentifier"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "mimbParameters"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:IntegrationServer", "MimbTransformationParameter"), MimbTransformationParameter.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "IfcConvertDependencies"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "LicenseException"), "MITI.server.services.integrationserver.axis.LicenseException", new javax.xml.namespace.QName("mir:ServerUtil", "LicenseException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), "MITI.server.services.integrationserver.axis.IntegrationServerException", new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.integrationserver.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.integrationserver.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[6] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getAssignedServer");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "imbObjectIdentifier"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        oper.setReturnClass(ObjectDefinition.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getAssignedServerReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), "MITI.server.services.integrationserver.axis.IntegrationServerException", new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.integrationserver.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.integrationserver.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[7] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getFileExtensions");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "imbObjectIdentifier"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"));
        oper.setReturnClass(String[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getFileExtensionsReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), "MITI.server.services.integrationserver.axis.IntegrationServerException", new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.integrationserver.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.integrationserver.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[8] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("assignServerToHarvestableContent");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "serverIdentifier"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "harvestableContentIdentifier"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), "MITI.server.services.integrationserver.axis.IntegrationServerException", new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.integrationserver.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.integrationserver.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[9] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getMimbTransformationParameter");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "sessionHandle"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"), SessionHandle.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "imbObjectIdentifier"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"), ObjectIdentifier.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("mir:IntegrationServer", "MimbTransformationParameter"));
        oper.setReturnClass(MimbTransformationParameter.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getMimbTransformationParameterReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), "MITI.server.services.integrationserver.axis.IntegrationServerException", new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), "MITI.server.services.integrationserver.axis.AuthenticationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"), true));
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), "MITI.server.services.integrationserver.axis.AuthorizationException", new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"), true));
        _operations[10] = oper;
    }

    public IntegrationServerSoapBindingStub() throws org.apache.axis.AxisFault {
         this(null);
    }

    public IntegrationServerSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         this(service);
         super.cachedEndpoint = endpointURL;
    }

    public IntegrationServerSoapBindingStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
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
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:IntegrationServer", "BridgeParameter"));
        cachedSerClasses.add(BridgeParameter.class);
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
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:IntegrationServer", "MimbTransformationParameter"));
        cachedSerClasses.add(MimbTransformationParameter.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectDefinition"));
        cachedSerClasses.add(ObjectDefinition.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "ObjectIdentifier"));
        cachedSerClasses.add(ObjectIdentifier.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "SessionHandle"));
        cachedSerClasses.add(SessionHandle.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "AuthenticationException"));
        cachedSerClasses.add(AuthenticationException.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "AuthorizationException"));
        cachedSerClasses.add(AuthorizationException.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:IntegrationServer", "IntegrationServerException"));
        cachedSerClasses.add(IntegrationServerException.class);
        cachedSerQNames.add(new javax.xml.namespace.QName("mir:ServerUtil", "LicenseException"));
        cachedSerClasses.add(LicenseException.class);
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

    public ObjectDefinition createServer(SessionHandle sessionHandle, String name, String hostName, String imbrootPath, byte type) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[0]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:IntegrationServer", "createServer"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, name, hostName, imbrootPath, new java.lang.Byte(type)});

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
                if (axisFaultException.detail instanceof IntegrationServerException) {
                    throw (IntegrationServerException) axisFaultException.detail;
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

    public ObjectDefinition[] listServers() throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[1]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:IntegrationServer", "listServers"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (ObjectDefinition[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (ObjectDefinition[]) org.apache.axis.utils.JavaUtils.convert(_resp, ObjectDefinition[].class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof IntegrationServerException) {
                    throw (IntegrationServerException) axisFaultException.detail;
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

    public void updateServer(SessionHandle sessionHandle, ObjectIdentifier serverIdentifier, String name, String hostName, String imbrootPath, byte type) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[2]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:IntegrationServer", "updateServer"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, serverIdentifier, name, hostName, imbrootPath, new java.lang.Byte(type)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof IntegrationServerException) {
                    throw (IntegrationServerException) axisFaultException.detail;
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

    public void deleteServer(SessionHandle sessionHandle, ObjectIdentifier serverIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[3]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:IntegrationServer", "deleteServer"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, serverIdentifier});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof IntegrationServerException) {
                    throw (IntegrationServerException) axisFaultException.detail;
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

    public ObjectDefinition getDefaultServer() throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[4]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:IntegrationServer", "getDefaultServer"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {});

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
                if (axisFaultException.detail instanceof IntegrationServerException) {
                    throw (IntegrationServerException) axisFaultException.detail;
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

    public void setDefaultServer(SessionHandle sessionHandle, ObjectIdentifier identifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[5]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:IntegrationServer", "setDefaultServer"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, identifier});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof IntegrationServerException) {
                    throw (IntegrationServerException) axisFaultException.detail;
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

    public void saveMimbTransformationParameter(SessionHandle sessionHandle, ObjectIdentifier imbObjectIdentifier, ObjectIdentifier inputSourceIdentifier, MimbTransformationParameter mimbParameters, boolean IfcConvertDependencies) throws java.rmi.RemoteException, LicenseException, IntegrationServerException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[6]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:IntegrationServer", "saveMimbTransformationParameter"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, imbObjectIdentifier, inputSourceIdentifier, mimbParameters, new java.lang.Boolean(IfcConvertDependencies)});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof LicenseException) {
                    throw (LicenseException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof IntegrationServerException) {
                    throw (IntegrationServerException) axisFaultException.detail;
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

    public ObjectDefinition getAssignedServer(SessionHandle sessionHandle, ObjectIdentifier imbObjectIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[7]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:IntegrationServer", "getAssignedServer"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, imbObjectIdentifier});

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
                if (axisFaultException.detail instanceof IntegrationServerException) {
                    throw (IntegrationServerException) axisFaultException.detail;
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

    public String[] getFileExtensions(SessionHandle sessionHandle, ObjectIdentifier imbObjectIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[8]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:IntegrationServer", "getFileExtensions"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, imbObjectIdentifier});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (String[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (String[]) org.apache.axis.utils.JavaUtils.convert(_resp, String[].class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof IntegrationServerException) {
                    throw (IntegrationServerException) axisFaultException.detail;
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

    public void assignServerToHarvestableContent(SessionHandle sessionHandle, ObjectIdentifier serverIdentifier, ObjectIdentifier harvestableContentIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[9]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:IntegrationServer", "assignServerToHarvestableContent"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, serverIdentifier, harvestableContentIdentifier});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof IntegrationServerException) {
                    throw (IntegrationServerException) axisFaultException.detail;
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

    public MimbTransformationParameter getMimbTransformationParameter(SessionHandle sessionHandle, ObjectIdentifier imbObjectIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[10]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("mir:IntegrationServer", "getMimbTransformationParameter"));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sessionHandle, imbObjectIdentifier});

            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            try {
                return (MimbTransformationParameter) _resp;
            } catch (java.lang.Exception _exception) {
                return (MimbTransformationParameter) org.apache.axis.utils.JavaUtils.convert(_resp, MimbTransformationParameter.class);
            }
        } catch (org.apache.axis.AxisFault axisFaultException) {
            if (axisFaultException.detail != null) {
                if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                    throw (java.rmi.RemoteException) axisFaultException.detail;
                }
                if (axisFaultException.detail instanceof IntegrationServerException) {
                    throw (IntegrationServerException) axisFaultException.detail;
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
}
