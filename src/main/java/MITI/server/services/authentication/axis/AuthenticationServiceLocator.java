/*
 * Builds Axis SOAP stubs for the Authentication port, each created with a URL and with this
 * locator as its service. The endpoint address and WSDD port name are mutable fields read each
 * time a stub is made, so their setters affect only stubs created afterwards. getAuthentication()
 * and getPort(Class) use the stored address, getAuthentication(URL) takes the caller's URL, and
 * getPort(QName, Class) dispatches on the local port name.
 */
package MITI.server.services.authentication.axis;

public class AuthenticationServiceLocator extends org.apache.axis.client.Service implements AuthenticationService {

    public AuthenticationServiceLocator() {
    }


    public AuthenticationServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public AuthenticationServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Default endpoint address of the Authentication port
    private java.lang.String Authentication_address = "http://localhost:19980/MM/services/Authentication";

    @Override
    public java.lang.String getAuthenticationAddress() {
        return Authentication_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String AuthenticationWSDDServiceName = "Authentication";

    public java.lang.String getAuthenticationWSDDServiceName() {
        return AuthenticationWSDDServiceName;
    }

    public void setAuthenticationWSDDServiceName(java.lang.String name) {
        AuthenticationWSDDServiceName = name;
    }

    /**
     * Parses the stored address on each call; a malformed address becomes a ServiceException
     * wrapping the MalformedURLException.
     */
    @Override
    public MITI.server.services.authentication.axis.Authentication getAuthentication() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(Authentication_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getAuthentication(endpoint);
    }

    @Override
    public MITI.server.services.authentication.axis.Authentication getAuthentication(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            AuthenticationSoapBindingStub _stub = new AuthenticationSoapBindingStub(portAddress, this);
            // The port name comes from the WSDD service name, which defaults to "Authentication"
            // and can be changed through its setter.
            _stub.setPortName(getAuthenticationWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault from the stub constructor yields null here, not a ServiceException.
            return null;
        }
    }

    /**
     * The address is read only when a stub is created, so stubs already built are unaffected.
     */
    public void setAuthenticationEndpointAddress(java.lang.String address) {
        Authentication_address = address;
    }


    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Accepts Authentication itself or any subtype of it; any other interface falls
            // through to the exception below.
            if (MITI.server.services.authentication.axis.Authentication.class.isAssignableFrom(serviceEndpointInterface)) {
                AuthenticationSoapBindingStub _stub = new AuthenticationSoapBindingStub(new java.net.URL(Authentication_address), this);
                _stub.setPortName(getAuthenticationWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * A null portName falls back to lookup by interface; the local name "Authentication" ignores
     * the interface and uses getAuthentication(), which may return null; any other name builds a
     * stub by interface and sets its port name to the full QName.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        if ("Authentication".equals(inputPortName)) {
            return getAuthentication();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("mir:Authentication", "AuthenticationService");
    }

    private java.util.HashSet ports = null;

    /**
     * The set is built on the first call and holds only the Authentication port QName.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("mir:Authentication", "Authentication"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the port name "Authentication" is accepted; any other name, including null, raises
        // a ServiceException.
        if ("Authentication".equals(portName)) {
        	setAuthenticationEndpointAddress(address);
        }
        else
        { // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // A null QName throws NullPointerException from getLocalPart before any lookup.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
