/*
 * Sends deleteLogFile through the inherited invoke, passing void.class because the call has no
 * result to cast or return.
 */
package MITI.sf.client.axis.gen;

/**
 * Stub of the log port.
 */
public class LogStub extends AgentStub implements Log {

    public LogStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super(endpointURL, service);
    }

    public void deleteLogFile(DeleteLogFileRequest arg0) throws java.rmi.RemoteException, MimbAgentFault {
        invoke("deleteLogFile", void.class, new Class<?>[] {DeleteLogFileRequest.class}, arg0);
    }

}
