/*
 * Creates Repository client stubs for one Axis service. Every stub is a RepositorySoapBindingStub
 * built on this locator, and its port name comes from a settable field. The no-argument
 * getRepository and getPort(Class) read the endpoint address field at call time, so a new address
 * reaches only stubs made afterwards. Failures are reported in two ways: getRepository(URL)
 * returns null on AxisFault, while getPort wraps any Throwable in ServiceException.
 */
package MITI.server.services.repository.axis;

/**
 * Builds SOAP binding stubs for the Repository port. The endpoint address and port name are
 * mutable per locator instance.
 */
public class RepositoryServiceLocator extends org.apache.axis.client.Service implements MITI.server.services.repository.axis.RepositoryService {

    public RepositoryServiceLocator() {
    }


    /**
     * Passes the engine configuration to the Axis Service base class. The endpoint address and
     * port name fields keep their defaults.
     */
    public RepositoryServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    /**
     * The WSDL location and service QName go to the base constructor, which may throw
     * ServiceException. getRepository still uses the default address field below.
     */
    public RepositoryServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for Repository
    private java.lang.String Repository_address = "http://localhost:19980/MM/services/Repository";

    /**
     * Returns the current address field, which setRepositoryEndpointAddress or setEndpointAddress
     * may have replaced.
     */
    public java.lang.String getRepositoryAddress() {
        return Repository_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String RepositoryWSDDServiceName = "Repository";

    public java.lang.String getRepositoryWSDDServiceName() {
        return RepositoryWSDDServiceName;
    }

    /**
     * The name is stored as given, null included, and is applied through setPortName to every stub
     * created afterwards.
     */
    public void setRepositoryWSDDServiceName(java.lang.String name) {
        RepositoryWSDDServiceName = name;
    }

    public MITI.server.services.repository.axis.Repository getRepository() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // A malformed address surfaces as ServiceException, not as MalformedURLException.
            endpoint = new java.net.URL(Repository_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        // Delegates to the URL overload, so an AxisFault from the stub constructor also ends here
        // as a null result rather than as an exception.
        return getRepository(endpoint);
    }

    /**
     * Returns null rather than throwing when the stub constructor fails with AxisFault, so callers
     * must check the result.
     */
    public MITI.server.services.repository.axis.Repository getRepository(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
    	RepositorySoapBindingStub _stub = null;
        try {
        	// The URL is used as given, and this locator becomes the stub's javax.xml.rpc.Service.
        	_stub = new RepositorySoapBindingStub(portAddress, this);
            // The stub takes its port name from the WSDD service name, which defaults to
            // "Repository".
            _stub.setPortName(getRepositoryWSDDServiceName());
        }
        catch (org.apache.axis.AxisFault e) {
            _stub = null;
        }
        return _stub;
    }

    public void setRepositoryEndpointAddress(java.lang.String address) {
        // Stubs that already exist keep the URL they were built with; only later getRepository and
        // getPort calls read the new value. The value is not checked here. A malformed address
        // fails only at the next getRepository, as ServiceException.
        Repository_address = address;
    }


    // Use to get a proxy class for Repository
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // This also accepts any supertype of Repository, such as Remote. A null class throws
            // inside the try block and ends up wrapped as ServiceException.
            if (MITI.server.services.repository.axis.Repository.class.isAssignableFrom(serviceEndpointInterface)) {
                // Unlike getRepository(URL), an AxisFault here is not turned into null; the catch
                // below rethrows it as ServiceException.
                RepositorySoapBindingStub _stub = new RepositorySoapBindingStub(new java.net.URL(Repository_address), this);
                _stub.setPortName(getRepositoryWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached when the class is not assignable to Repository. For java.lang.String, for
        // example, the message ends with java.lang.String.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a "Repository" port in any namespace maps to the
        // default stub.
        if ("Repository".equals(inputPortName)) {
            // This branch can return null, because getRepository passes on the null result of the
            // URL overload.
            return getRepository();
        }
        else  {
            // Any other port name still gets a Repository stub, relabelled with the requested
            // QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            // The Stub cast just above always succeeds: getPort(Class) only returns a
            // RepositorySoapBindingStub, or throws.
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        // A new QName is built on every call, so compare it with equals, not ==.
        return new javax.xml.namespace.QName("mir:Repository", "RepositoryService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // The port set is built lazily on first use and always holds the single Repository port.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("mir:Repository", "Repository"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the local name "Repository" is accepted. Every other name fails.
        if ("Repository".equals(portName)) {
            // The comparison is case-sensitive, so "repository" goes to the error branch.
            setRepositoryEndpointAddress(address);
        }
        else { // Unknown Port Name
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
