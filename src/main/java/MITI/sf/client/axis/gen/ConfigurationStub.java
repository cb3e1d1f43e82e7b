/*
 * Stub of the port with no operations; it only passes the endpoint and service to AgentStub.
 */
package MITI.sf.client.axis.gen;

/**
 * Stub of the configuration port (no operations).
 */
public class ConfigurationStub extends AgentStub implements Configuration {

    public ConfigurationStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super(endpointURL, service);
    }

}
