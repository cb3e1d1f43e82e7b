/*
 * Keeps one ServiceCall, built in the constructor for the given service address and bound to the
 * abstract DataPreview class, the contract this client extends.
 */
package MITI.server.services.datapreview.axis;

import MITI.server.services.common.axis.ServiceCall;
import MITI.server.services.datapreview.DataPreview;

import java.net.URL;

/**
 * Client side of the DataPreview service, which has no operations yet.
 */
public class DataPreviewClientImpl extends DataPreview {

	private final ServiceCall call;

	public DataPreviewClientImpl(URL address) {
		call = new ServiceCall(address, DataPreview.class);
	}
}
