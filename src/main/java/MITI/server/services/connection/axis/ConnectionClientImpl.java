/*
 * Keeps one ServiceCall, built in the constructor for the given service address and bound to the
 * abstract Connection class, the contract this client extends.
 */
package MITI.server.services.connection.axis;

import MITI.server.services.common.axis.ServiceCall;
import MITI.server.services.connection.Connection;

import java.net.URL;

/**
 * Client side of the Connection service, which has no operations yet.
 */
public class ConnectionClientImpl extends Connection {

	private final ServiceCall call;

	public ConnectionClientImpl(URL address) {
		call = new ServiceCall(address, Connection.class);
	}
}
