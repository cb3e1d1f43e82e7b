// Stand-in for SAP JCo (com.sap.conn.jco.ext, not served): the listener type that a
// DestinationDataProvider is handed; the bridge's provider supports no events, so nothing calls it.
package com.sap.conn.jco.ext;

public interface DestinationDataEventListener
{
}
