// Stand-in for SAP JCo (com.sap.conn.jco.ext, not served): hands JCo the logon properties of a
// destination by name (see Environment).
package com.sap.conn.jco.ext;

import java.util.Properties;

public interface DestinationDataProvider
{
	/** The properties of the destination, null when the provider does not know it. */
	Properties getDestinationProperties(String destinationName);

	void setDestinationDataEventListener(DestinationDataEventListener eventListener);

	boolean supportsEvents();
}
