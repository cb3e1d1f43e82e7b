/*
 * Builds client-side proxies for the single IntegrationServer SOAP port on top of the Axis Service
 * base class. The endpoint address and the WSDD service name are mutable instance fields, so
 * changes through setEndpointAddress or setIntegrationServerWSDDServiceName only affect stubs
 * created afterwards. Every path that creates a stub constructs an
 * IntegrationServerSoapBindingStub with this locator as its service and sets its port name. The
 * stub is built from the current address string when getIntegrationServer() or getPort is called.
 * The QName-based methods match a port by its local part only and ignore the namespace.
 */
package MITI.server.services.integrationserver.axis;

import javax.xml.rpc.ServiceException;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;

public class IntegrationServerServiceLocator extends Service implements IntegrationServerService {

	public IntegrationServerServiceLocator() {
	}

	/**
	 * Passes the Axis engine configuration to the base Service, which the stubs created by this
	 * locator then share.
	 */
	public IntegrationServerServiceLocator(EngineConfiguration config) {
		super(config);
	}

	public IntegrationServerServiceLocator(String wsdlLoc,
			javax.xml.namespace.QName sName) throws ServiceException {
		super(wsdlLoc, sName);
	}

	// Use to get a proxy class for IntegrationServer
	private java.lang.String IntegrationServer_address = "http://localhost:19980/MM/services/IntegrationServer";

	public java.lang.String getIntegrationServerAddress() {
		return IntegrationServer_address;
	}

	// The WSDD service name defaults to the port name.
	private java.lang.String IntegrationServerWSDDServiceName = "IntegrationServer";

	public java.lang.String getIntegrationServerWSDDServiceName() {
		return IntegrationServerWSDDServiceName;
	}

	public void setIntegrationServerWSDDServiceName(java.lang.String name) {
		IntegrationServerWSDDServiceName = name;
	}

	/**
	 * The address is parsed into a URL on every call, so the latest value set through
	 * setIntegrationServerEndpointAddress is used; a malformed address surfaces as a
	 * ServiceException wrapping the MalformedURLException.
	 */
	public IntegrationServer getIntegrationServer() throws ServiceException {
		java.net.URL endpoint;
		try {
			endpoint = new java.net.URL(IntegrationServer_address);
		} catch (java.net.MalformedURLException e) {
			throw new ServiceException(e);
		}
		return getIntegrationServer(endpoint);
	}

	public IntegrationServer getIntegrationServer(java.net.URL portAddress)
			throws ServiceException {
		// An AxisFault while constructing the stub is swallowed and null is returned instead of an
		// exception, so callers of either getIntegrationServer overload must check for null.
		try {
			IntegrationServerSoapBindingStub _stub = new IntegrationServerSoapBindingStub(
					portAddress, this);
			// The stub's port name comes from the WSDD service name field, which defaults to
			// "IntegrationServer" unless setIntegrationServerWSDDServiceName changed it.
			_stub.setPortName(getIntegrationServerWSDDServiceName());
			return _stub;
		} catch (org.apache.axis.AxisFault e) {
			return null;
		}
	}

	public void setIntegrationServerEndpointAddress(
			java.lang.String address) {
		IntegrationServer_address = address;
	}

	/**
	 * For the given interface, get the stub implementation. If this service has
	 * no port for the given interface, then ServiceException is thrown.
	 */
	public java.rmi.Remote getPort(java.lang.Class serviceEndpointInterface)
			throws ServiceException {
		try {
			// Matches when the requested interface is IntegrationServer or a subtype of it; any
			// failure while building the stub, including a bad address, is rethrown as a
			// ServiceException rather than returned as null.
			if (IntegrationServer.class
					.isAssignableFrom(serviceEndpointInterface)) {
				IntegrationServerSoapBindingStub _stub = new IntegrationServerSoapBindingStub(
						new java.net.URL(
								IntegrationServer_address), this);
				_stub.setPortName(getIntegrationServerWSDDServiceName());
				return _stub;
			}
		} catch (java.lang.Throwable t) {
			throw new ServiceException(t);
		}
		throw new ServiceException(
				"There is no stub implementation for the interface:  "
						+ (serviceEndpointInterface == null ? "null"
								: serviceEndpointInterface.getName()));
	}

	/**
	 * For the given interface, get the stub implementation. If this service has
	 * no port for the given interface, then ServiceException is thrown.
	 */
	public java.rmi.Remote getPort(
			javax.xml.namespace.QName portName,
			java.lang.Class serviceEndpointInterface)
			throws ServiceException {
		// A null port name falls back to lookup by interface alone.
		if (portName == null) {
			return getPort(serviceEndpointInterface);
		}
		java.lang.String inputPortName = portName.getLocalPart();
		// The local part "IntegrationServer" yields a stub at the configured address; any other
		// name gets an interface-based stub whose port name is then overwritten with the full
		// QName passed in.
		if ("IntegrationServer".equals(inputPortName)) {
			return getIntegrationServer();
		} else {
			java.rmi.Remote _stub = getPort(serviceEndpointInterface);
			((org.apache.axis.client.Stub) _stub).setPortName(portName);
			return _stub;
		}
	}

	public javax.xml.namespace.QName getServiceName() {
		return new javax.xml.namespace.QName("mir:IntegrationServer",
				"IntegrationServerService");
	}

	private java.util.HashSet ports = null;

	public java.util.Iterator getPorts() {
		// The port set is created lazily on first call and then reused; it always holds exactly
		// one QName.
		if (ports == null) {
			ports = new java.util.HashSet();
			ports.add(new javax.xml.namespace.QName(
					"mir:IntegrationServer", "IntegrationServer"));
		}
		return ports.iterator();
	}

	/**
	 * Set the endpoint address for the specified port name.
	 */
	public void setEndpointAddress(java.lang.String portName,
			java.lang.String address) throws ServiceException {

		// Only the local name "IntegrationServer" is accepted; any other name, including null,
		// raises a ServiceException and leaves the address unchanged.
		if ("IntegrationServer".equals(portName)) {
			setIntegrationServerEndpointAddress(address);
		} else { // Unknown Port Name
			throw new ServiceException(
					" Cannot set Endpoint Address for Unknown Port"
							+ portName);
		}
	}

	public void setEndpointAddress(javax.xml.namespace.QName portName,
			java.lang.String address) throws ServiceException {
		// Only the local part is forwarded, so two QNames with different namespaces but the same
		// local name set the same address.
		setEndpointAddress(portName.getLocalPart(), address);
	}

}
