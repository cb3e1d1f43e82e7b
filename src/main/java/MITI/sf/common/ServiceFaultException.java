/*
 * Wraps a failed bridge-agent service call as a checked exception whose message becomes the fault
 * string of the SOAP fault document that generateFaultMessage builds through SoapUtil.
 */
package MITI.sf.common;

import MITI.util.xml.SoapUtil;

import org.w3c.dom.Document;

/**
 * A failure of a service call of the bridge agent, answered with a SOAP fault.
 */
public class ServiceFaultException extends Exception {
	private static final long serialVersionUID = 1L;

	public ServiceFaultException(String message) {
		super(message);
	}

	/**
	 * The SOAP fault message of this failure: a Server fault with the message as fault string.
	 */
	public Document generateFaultMessage() {
		return SoapUtil.prepareFaultMessage(this, "Server", "ServiceFault");
	}
}
