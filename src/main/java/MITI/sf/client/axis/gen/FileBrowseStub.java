/*
 * Stub of the port with no operations; it only passes the endpoint and service to AgentStub.
 */
package MITI.sf.client.axis.gen;

/**
 * Stub of the filebrowse port (no operations).
 */
public class FileBrowseStub extends AgentStub implements FileBrowse {

    public FileBrowseStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super(endpointURL, service);
    }

}
