/*
 * Keeps one ServiceCall, built in the constructor for the given service address and bound to the
 * abstract Comparison class, the contract this client extends.
 */
package MITI.server.services.comparison.axis;

import MITI.server.services.common.axis.ServiceCall;
import MITI.server.services.comparison.Comparison;

import java.net.URL;

/**
 * Client side of the Comparison service, which has no operations yet.
 */
public class ComparisonClientImpl extends Comparison {

	private final ServiceCall call;

	public ComparisonClientImpl(URL address) {
		call = new ServiceCall(address, Comparison.class);
	}
}
