/*
 * Client-side service locator that hands out SOAP proxy stubs for six ports: fileaccess, license,
 * mimb, log, configuration and filebrowse. Each port keeps its own changeable endpoint address and
 * WSDD port name in instance fields. For each port, a no-argument getter turns the stored address
 * into a URL and passes it to a URL getter, which builds the matching stub bound to this locator
 * and sets the current port name on it. The generic getPort overloads and setEndpointAddress pick
 * one of these per-port members by interface type or port-name string. getPorts and getServiceName
 * report fixed qualified names that all share one namespace.
 */
package MITI.sf.client.axis.gen;

/**
 * Extending the Axis Service class is what lets this locator be passed as the service argument to
 * every stub it creates.
 */
public class MimbAgentLocator extends org.apache.axis.client.Service implements MimbAgent {

    public MimbAgentLocator() {
    }

    public MimbAgentLocator(org.apache.axis.EngineConfiguration config) {
        // Hands a caller-supplied engine configuration to the Axis superclass in place of the
        // default one.
        super(config);
    }

    public MimbAgentLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        // Lets the superclass load the service description from the given WSDL location for the
        // named service; the port address fields below still start from their own defaults.
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for fileaccess
    private java.lang.String fileaccess_address = "http://localhost:19970/MIMBWebServices/fileaccess";

    /**
     * Returns the stored string as it is; it is only parsed as a URL when a stub is requested.
     */
    public java.lang.String getfileaccessAddress() {
        return fileaccess_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String fileaccessWSDDServiceName = "fileaccess";

    /**
     * This value is set as the port name on every fileaccess stub built by getfileaccess(URL),
     * getPort(Class) and the fileaccess branch of getPort(QName, Class).
     */
    public java.lang.String getfileaccessWSDDServiceName() {
        return fileaccessWSDDServiceName;
    }

    /**
     * Not validated, and it does not change the fixed fileaccess name that getPorts reports.
     */
    public void setfileaccessWSDDServiceName(java.lang.String name) {
        fileaccessWSDDServiceName = name;
    }

    /**
     * Parses the stored address on every call, so a malformed string stored through
     * setfileaccessEndpointAddress surfaces here as a ServiceException wrapping the
     * MalformedURLException, not when it was set.
     */
    public MITI.sf.client.axis.gen.FileAccess getfileaccess() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(fileaccess_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getfileaccess(endpoint);
    }

    /**
     * Builds a fresh stub on each call for the given URL, with this locator as its service; if the
     * stub constructor raises an AxisFault the method returns null instead of throwing, so callers
     * must check for null.
     */
    public MITI.sf.client.axis.gen.FileAccess getfileaccess(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            MITI.sf.client.axis.gen.FileAccessStub _stub = new MITI.sf.client.axis.gen.FileAccessStub(portAddress, this);
            _stub.setPortName(getfileaccessWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setfileaccessEndpointAddress(java.lang.String address) {
        // Stored without any check; a null or badly formed address only fails when a stub is next
        // requested.
        fileaccess_address = address;
    }

    // Use to get a proxy class for license
    private java.lang.String license_address = "http://localhost:19970/MIMBWebServices/license";

    public java.lang.String getlicenseAddress() {
        return license_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String licenseWSDDServiceName = "license";

    public java.lang.String getlicenseWSDDServiceName() {
        return licenseWSDDServiceName;
    }

    public void setlicenseWSDDServiceName(java.lang.String name) {
        licenseWSDDServiceName = name;
    }

    /**
     * Same parse-then-delegate steps as getfileaccess, for the license port.
     */
    public MITI.sf.client.axis.gen.License getlicense() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(license_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getlicense(endpoint);
    }

    /**
     * Returns null on AxisFault, just as the fileaccess URL getter does.
     */
    public MITI.sf.client.axis.gen.License getlicense(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            MITI.sf.client.axis.gen.LicenseStub _stub = new MITI.sf.client.axis.gen.LicenseStub(portAddress, this);
            _stub.setPortName(getlicenseWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setlicenseEndpointAddress(java.lang.String address) {
        license_address = address;
    }

    // Use to get a proxy class for mimb
    private java.lang.String mimb_address = "http://localhost:19970/MIMBWebServices/mimb";

    public java.lang.String getmimbAddress() {
        return mimb_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String mimbWSDDServiceName = "mimb";

    public java.lang.String getmimbWSDDServiceName() {
        return mimbWSDDServiceName;
    }

    public void setmimbWSDDServiceName(java.lang.String name) {
        mimbWSDDServiceName = name;
    }

    /**
     * Same parse-then-delegate steps as getfileaccess, for the mimb port.
     */
    public MITI.sf.client.axis.gen.MIMB getmimb() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(mimb_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getmimb(endpoint);
    }

    /**
     * Returns null on AxisFault, just as the other URL getters do.
     */
    public MITI.sf.client.axis.gen.MIMB getmimb(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            MITI.sf.client.axis.gen.MIMBStub _stub = new MITI.sf.client.axis.gen.MIMBStub(portAddress, this);
            _stub.setPortName(getmimbWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setmimbEndpointAddress(java.lang.String address) {
        mimb_address = address;
    }

    // Use to get a proxy class for log
    private java.lang.String log_address = "http://localhost:19970/MIMBWebServices/log";

    public java.lang.String getlogAddress() {
        return log_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String logWSDDServiceName = "log";

    public java.lang.String getlogWSDDServiceName() {
        return logWSDDServiceName;
    }

    public void setlogWSDDServiceName(java.lang.String name) {
        logWSDDServiceName = name;
    }

    /**
     * Same parse-then-delegate steps as getfileaccess, for the log port.
     */
    public MITI.sf.client.axis.gen.Log getlog() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(log_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getlog(endpoint);
    }

    /**
     * Returns null on AxisFault, just as the other URL getters do.
     */
    public MITI.sf.client.axis.gen.Log getlog(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            MITI.sf.client.axis.gen.LogStub _stub = new MITI.sf.client.axis.gen.LogStub(portAddress, this);
            _stub.setPortName(getlogWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setlogEndpointAddress(java.lang.String address) {
        log_address = address;
    }

    // Use to get a proxy class for configuration
    private java.lang.String configuration_address = "http://localhost:19970/MIMBWebServices/configuration";

    public java.lang.String getconfigurationAddress() {
        return configuration_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String configurationWSDDServiceName = "configuration";

    public java.lang.String getconfigurationWSDDServiceName() {
        return configurationWSDDServiceName;
    }

    public void setconfigurationWSDDServiceName(java.lang.String name) {
        configurationWSDDServiceName = name;
    }

    /**
     * Same parse-then-delegate steps as getfileaccess, for the configuration port.
     */
    public MITI.sf.client.axis.gen.Configuration getconfiguration() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(configuration_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getconfiguration(endpoint);
    }

    /**
     * Returns null on AxisFault, just as the other URL getters do.
     */
    public MITI.sf.client.axis.gen.Configuration getconfiguration(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            MITI.sf.client.axis.gen.ConfigurationStub _stub = new MITI.sf.client.axis.gen.ConfigurationStub(portAddress, this);
            _stub.setPortName(getconfigurationWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setconfigurationEndpointAddress(java.lang.String address) {
        configuration_address = address;
    }

    // Use to get a proxy class for filebrowse
    private java.lang.String filebrowse_address = "http://localhost:19970/MIMBWebServices/filebrowse";

    public java.lang.String getfilebrowseAddress() {
        return filebrowse_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String filebrowseWSDDServiceName = "filebrowse";

    public java.lang.String getfilebrowseWSDDServiceName() {
        return filebrowseWSDDServiceName;
    }

    public void setfilebrowseWSDDServiceName(java.lang.String name) {
        filebrowseWSDDServiceName = name;
    }

    /**
     * Same parse-then-delegate steps as getfileaccess, for the filebrowse port.
     */
    public MITI.sf.client.axis.gen.FileBrowse getfilebrowse() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(filebrowse_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getfilebrowse(endpoint);
    }

    /**
     * Returns null on AxisFault, just as the other URL getters do.
     */
    public MITI.sf.client.axis.gen.FileBrowse getfilebrowse(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            MITI.sf.client.axis.gen.FileBrowseStub _stub = new MITI.sf.client.axis.gen.FileBrowseStub(portAddress, this);
            _stub.setPortName(getfilebrowseWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setfilebrowseEndpointAddress(java.lang.String address) {
        filebrowse_address = address;
    }

    /**
     * For the given interface, get the stub implementation. If this service has no port for the given interface, then ServiceException is thrown.
     */
    @SuppressWarnings("unchecked")
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Tests the six port interfaces in a fixed order and returns a stub for the first one that
        // equals the given type or is a supertype of it, so a subinterface or an implementing
        // class also resolves. Any error during building is wrapped in a ServiceException: a
        // malformed address, an AxisFault, or the exception from passing a null type to
        // isAssignableFrom. The per-port URL getters differ here, since they return null on
        // AxisFault.
        try {
            if (MITI.sf.client.axis.gen.FileAccess.class.isAssignableFrom(serviceEndpointInterface)) {
                MITI.sf.client.axis.gen.FileAccessStub _stub = new MITI.sf.client.axis.gen.FileAccessStub(new java.net.URL(
                        fileaccess_address), this);
                _stub.setPortName(getfileaccessWSDDServiceName());
                return _stub;
            }
            if (MITI.sf.client.axis.gen.License.class.isAssignableFrom(serviceEndpointInterface)) {
                MITI.sf.client.axis.gen.LicenseStub _stub = new MITI.sf.client.axis.gen.LicenseStub(new java.net.URL(license_address),
                        this);
                _stub.setPortName(getlicenseWSDDServiceName());
                return _stub;
            }
            if (MITI.sf.client.axis.gen.MIMB.class.isAssignableFrom(serviceEndpointInterface)) {
                MITI.sf.client.axis.gen.MIMBStub _stub = new MITI.sf.client.axis.gen.MIMBStub(new java.net.URL(mimb_address), this);
                _stub.setPortName(getmimbWSDDServiceName());
                return _stub;
            }
            if (MITI.sf.client.axis.gen.Log.class.isAssignableFrom(serviceEndpointInterface)) {
                MITI.sf.client.axis.gen.LogStub _stub = new MITI.sf.client.axis.gen.LogStub(new java.net.URL(log_address), this);
                _stub.setPortName(getlogWSDDServiceName());
                return _stub;
            }
            if (MITI.sf.client.axis.gen.Configuration.class.isAssignableFrom(serviceEndpointInterface)) {
                MITI.sf.client.axis.gen.ConfigurationStub _stub = new MITI.sf.client.axis.gen.ConfigurationStub(new java.net.URL(
                        configuration_address), this);
                _stub.setPortName(getconfigurationWSDDServiceName());
                return _stub;
            }
            if (MITI.sf.client.axis.gen.FileBrowse.class.isAssignableFrom(serviceEndpointInterface)) {
                MITI.sf.client.axis.gen.FileBrowseStub _stub =
                    new MITI.sf.client.axis.gen.FileBrowseStub(new java.net.URL(filebrowse_address), this);
                _stub.setPortName(getfilebrowseWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only when none of the six interfaces matched the given type.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  "
                + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation. If this service has no port for the given interface, then ServiceException is thrown.
     */
    @SuppressWarnings("unchecked")
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // With no port name, the lookup falls back to the interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        // Only the local part is compared, so the namespace of the given name is ignored. For a
        // known name the interface argument is ignored too, and the stub carries the stored WSDD
        // name rather than the QName passed in.
        java.lang.String inputPortName = portName.getLocalPart();
        if ("fileaccess".equals(inputPortName)) {
            return getfileaccess();
        }
        else if ("license".equals(inputPortName)) {
            return getlicense();
        }
        else if ("mimb".equals(inputPortName)) {
            return getmimb();
        }
        else if ("log".equals(inputPortName)) {
            return getlog();
        }
        else if ("configuration".equals(inputPortName)) {
            return getconfiguration();
        }
        else if ("filebrowse".equals(inputPortName)) {
            return getfilebrowse();
        }
        else {
            // An unknown local part falls back to lookup by interface, and the full QName passed
            // in then replaces that stub's port name.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        // Builds a new QName on each call, in the same namespace used for every port name in
        // getPorts.
        return new javax.xml.namespace.QName("http://metaintegration.com/services/5", "MimbAgent");
    }

    /**
     * Null until the first getPorts call fills it; it is reused after that.
     */
    private java.util.HashSet ports = null;

    @SuppressWarnings("unchecked")
    public java.util.Iterator getPorts() {
        // The set is created once with the six port names; each later call returns a new iterator
        // over that same set.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://metaintegration.com/services/5", "fileaccess"));
            ports.add(new javax.xml.namespace.QName("http://metaintegration.com/services/5", "license"));
            ports.add(new javax.xml.namespace.QName("http://metaintegration.com/services/5", "mimb"));
            ports.add(new javax.xml.namespace.QName("http://metaintegration.com/services/5", "log"));
            ports.add(new javax.xml.namespace.QName("http://metaintegration.com/services/5", "configuration"));
            ports.add(new javax.xml.namespace.QName("http://metaintegration.com/services/5", "filebrowse"));
        }
        return ports.iterator();
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Matches the exact, case-sensitive port name and routes to the matching per-port setter.
        // Any other name, null included, raises a ServiceException and leaves every address
        // unchanged.
        if ("fileaccess".equals(portName)) {
            setfileaccessEndpointAddress(address);
        }
        else if ("license".equals(portName)) {
            setlicenseEndpointAddress(address);
        }
        else if ("mimb".equals(portName)) {
            setmimbEndpointAddress(address);
        }
        else if ("log".equals(portName)) {
            setlogEndpointAddress(address);
        }
        else if ("configuration".equals(portName)) {
            setconfigurationEndpointAddress(address);
        }
        else if ("filebrowse".equals(portName)) {
            setfilebrowseEndpointAddress(address);
        }
        else { // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Uses only the local part, so portName must not be null and its namespace plays no part.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
