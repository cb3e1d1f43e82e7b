/*
 * Wraps a ServiceCall bound to the given address and the License class, held in a final field set
 * once in the constructor.
 */
package MITI.server.services.license.axis;

import MITI.server.services.common.axis.ServiceCall;
import MITI.server.services.license.License;

import java.net.URL;

/**
 * Client side of the License service, which has no operations yet.
 */
public class LicenseClientImpl extends License {

	private final ServiceCall call;

	public LicenseClientImpl(URL address) {
		call = new ServiceCall(address, License.class);
	}
}
