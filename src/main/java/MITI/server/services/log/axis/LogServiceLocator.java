/*
 * Builds client stubs for the Log SOAP port on top of the Axis Service class. The endpoint address
 * is kept in a mutable field with a local default. getLog() parses that address into a URL and
 * passes it to getLog(URL), which constructs a LogSoapBindingStub named after the configured port
 * name. The getPort overloads route requests either by endpoint interface or by port name.
 * setEndpointAddress changes the address only for the port called "Log", and only stubs created
 * afterwards use the new address.
 */
package MITI.server.services.log.axis;

public class LogServiceLocator extends org.apache.axis.client.Service implements MITI.server.services.log.axis.LogService {

    public LogServiceLocator() {
    }


    public LogServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public LogServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }


    /**
     * Read each time a stub is built, so setLogEndpointAddress affects only stubs created after
     * the change.
     */
    private java.lang.String Log_address = "http://localhost:19980/MM/services/Log";

    @Override
    public java.lang.String getLogAddress() {
        return Log_address;
    }


    /**
     * Set as the port name on every stub built by getLog(URL) and getPort(Class).
     */
    private java.lang.String LogWSDDServiceName = "Log";

    public java.lang.String getLogWSDDServiceName() {
        return LogWSDDServiceName;
    }

    public void setLogWSDDServiceName(java.lang.String name) {
        LogWSDDServiceName = name;
    }

    @Override
    public MITI.server.services.log.axis.Log getLog() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(Log_address);
        }
        catch (java.net.MalformedURLException e) {
            // A malformed address is reported as a ServiceException wrapping the
            // MalformedURLException.
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getLog(endpoint);
    }

    @Override
    public MITI.server.services.log.axis.Log getLog(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            LogSoapBindingStub _stub;
            _stub = new LogSoapBindingStub(portAddress, this);
            _stub.setPortName(getLogWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setLogEndpointAddress(java.lang.String address) {
        Log_address = address;
    }

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Accepts Log or any subtype of it; a null argument throws inside isAssignableFrom and
            // is wrapped by the catch below.
            if (MITI.server.services.log.axis.Log.class.isAssignableFrom(serviceEndpointInterface)) {
                LogSoapBindingStub _stub = new LogSoapBindingStub(new java.net.URL(Log_address), this);
                _stub.setPortName(getLogWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared. "Log" ignores the interface argument, while any other
        // name builds a stub by interface and then tags it with the full QName.
        if ("Log".equals(inputPortName)) {
            return getLog();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("mir:Log", "LogService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // Filled on the first call and reused afterwards.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("mir:Log", "Log"));
        }
        return ports.iterator();
    }

    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {

        // Any port name other than "Log" is rejected.
        if ("Log".equals(portName)) {
            setLogEndpointAddress(address);
        }
        else
        { // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
