/*
 * Holds one ServiceCall built from the given address and the Lineage class, assigned once at
 * construction and never replaced.
 */
package MITI.server.services.lineage.axis;

import MITI.server.services.common.axis.ServiceCall;
import MITI.server.services.lineage.Lineage;

import java.net.URL;

/**
 * Client side of the Lineage service, which has no operations yet.
 */
public class LineageClientImpl extends Lineage {

	private final ServiceCall call;

	public LineageClientImpl(URL address) {
		call = new ServiceCall(address, Lineage.class);
	}
}
