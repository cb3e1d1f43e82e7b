// Stand-in for SAP JCo (com.sap.conn.jco.ext, not served): told by a DestinationDataProvider
// that supports events when a destination changes or goes.
package com.sap.conn.jco.ext;

public interface DestinationDataEventListener
{
	void deleted(String destinationName);

	void updated(String destinationName);
}
