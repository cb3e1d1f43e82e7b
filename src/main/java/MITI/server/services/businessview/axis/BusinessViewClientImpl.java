/*
 * Holds a SOAP ServiceCall for the BusinessView service at one address; no operation uses it yet.
 */
package MITI.server.services.businessview.axis;

import MITI.server.services.businessview.BusinessView;
import MITI.server.services.common.axis.ServiceCall;

import java.net.URL;

/**
 * Client side of the BusinessView service, which has no operations yet.
 */
public class BusinessViewClientImpl extends BusinessView {

	private final ServiceCall call;

	public BusinessViewClientImpl(URL address) {
		// BusinessView declares no methods, so this call registers no beans and uses the namespace
		// mir:BusinessView.
		call = new ServiceCall(address, BusinessView.class);
	}
}
