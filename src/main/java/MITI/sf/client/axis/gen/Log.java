/*
 * Declares the single call of the log port. It returns nothing and reports failure only through
 * its declared exceptions.
 */
package MITI.sf.client.axis.gen;

/**
 * The log port of the agent: removes the log file of a finished run.
 */
public interface Log extends java.rmi.Remote {

    public void deleteLogFile(DeleteLogFileRequest request) throws java.rmi.RemoteException, MimbAgentFault;

}
