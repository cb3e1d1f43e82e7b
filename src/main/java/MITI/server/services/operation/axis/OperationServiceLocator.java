/*
 * Creates OperationSoapBindingStub instances for the single Operation port. Each stub gets this
 * locator as its service and the WSDD service name as its port name. getOperation() parses the
 * stored address and passes it to the URL overload. getPort either goes through that path or
 * builds the stub directly. The endpoint setters only replace the stored string, so stubs already
 * handed out keep the URL they were built with.
 */
package MITI.server.services.operation.axis;

/**
 * Builds SOAP binding stubs for the Operation port. The endpoint address and port name are
 * mutable per locator instance.
 */
public class OperationServiceLocator extends org.apache.axis.client.Service implements MITI.server.services.operation.axis.OperationService {

    public OperationServiceLocator() {
    }


    public OperationServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public OperationServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for Operation
    private java.lang.String Operation_address = "http://localhost:19980/MM/services/Operation";

    /**
     * Returns the stored string unparsed. It is not checked as a URL until a stub is requested.
     */
    public java.lang.String getOperationAddress() {
        return Operation_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String OperationWSDDServiceName = "Operation";

    public java.lang.String getOperationWSDDServiceName() {
        return OperationWSDDServiceName;
    }

    /**
     * Read only when a stub is created, so a new name affects later stubs and not existing ones.
     */
    public void setOperationWSDDServiceName(java.lang.String name) {
        OperationWSDDServiceName = name;
    }

    public MITI.server.services.operation.axis.Operation getOperation() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // A malformed address surfaces as ServiceException, not as MalformedURLException.
            endpoint = new java.net.URL(Operation_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        // Delegates to the URL overload, so even a well-formed address can still yield null if the
        // stub fails to build.
        return getOperation(endpoint);
    }

    /**
     * Returns null rather than throwing when the stub constructor fails with AxisFault, so callers
     * must check the result.
     */
    public MITI.server.services.operation.axis.Operation getOperation(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
    	OperationSoapBindingStub _stub = null;
        try {
        	_stub = new OperationSoapBindingStub(portAddress, this);
            // The stub takes its port name from the WSDD service name, which defaults to
            // "Operation".
            _stub.setPortName(getOperationWSDDServiceName());
        }
        catch (org.apache.axis.AxisFault e) {
            _stub = null;
        }
        return _stub;
    }

    /**
     * Stores the address without validation. A malformed value fails only on the next
     * getOperation() or getPort call, as a ServiceException.
     */
    public void setOperationEndpointAddress(java.lang.String address) {
        Operation_address = address;
    }


    // Use to get a proxy class for Operation
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // This also accepts any supertype of Operation, such as Remote. A null class throws
            // inside the try block and ends up wrapped as ServiceException.
            if (MITI.server.services.operation.axis.Operation.class.isAssignableFrom(serviceEndpointInterface)) {
                // Unlike the URL overload of getOperation, this path does not turn a failing stub
                // constructor into null. The AxisFault, or a MalformedURLException from the stored
                // address, is wrapped in a ServiceException by the catch below.
                OperationSoapBindingStub _stub = new OperationSoapBindingStub(new java.net.URL(Operation_address), this);
                _stub.setPortName(getOperationWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached for any interface that is neither Operation nor one of its supertypes.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null port name falls back to the class lookup, and the stub keeps the WSDD service
        // name as its port name.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a "Operation" port in any namespace maps to the
        // default stub.
        if ("Operation".equals(inputPortName)) {
            // Goes through getOperation, which returns null if the stub cannot be built, whereas
            // the other branch throws instead.
            return getOperation();
        }
        else  {
            // Any other port name still gets a Operation stub, relabelled with the requested
            // QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        // Builds a new QName on each call. The value is the same even when the locator was
        // constructed from a WSDL location and a service name.
        return new javax.xml.namespace.QName("mir:Operation", "OperationService");
    }

    /**
     * Null until getPorts first runs.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // The port set is built lazily on first use and always holds the single Operation port.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("mir:Operation", "Operation"));
        }
        // The iterator runs over the stored set itself, so removing through it also changes what
        // later callers see.
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the local name "Operation" is accepted. Every other name fails.
        if ("Operation".equals(portName)) {
            // Same effect as setOperationEndpointAddress. Stubs created earlier are not affected.
            setOperationEndpointAddress(address);
        }
        else { // Unknown Port Name
            // The name is appended with no space, so port "Foo" yields a message ending "Unknown
            // PortFoo".
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // The namespace is ignored, and a null portName fails with NullPointerException.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
