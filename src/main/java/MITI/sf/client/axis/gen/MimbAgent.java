/*
 * Describes the agent as a JAX-RPC service with six ports, each reached through the same trio of
 * methods. There is a getter for the port's address string, a no-argument getter for the port and
 * one that takes an explicit URL.
 */
package MITI.sf.client.axis.gen;

/**
 * The bridge agent service: one port each for mimb, fileaccess, license, log, configuration and
 * filebrowse (see MimbAgentLocator).
 */
public interface MimbAgent extends javax.xml.rpc.Service {

    /**
     * The lower-case port names inside the method names must stay as they are, since implementers
     * match these exact signatures.
     */
    public java.lang.String getconfigurationAddress();

    public Configuration getconfiguration() throws javax.xml.rpc.ServiceException;

    /**
     * This form reaches a port at a URL given by the caller. Both forms can fail with
     * ServiceException.
     */
    public Configuration getconfiguration(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;

    public java.lang.String getfileaccessAddress();

    public FileAccess getfileaccess() throws javax.xml.rpc.ServiceException;

    public FileAccess getfileaccess(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;

    public java.lang.String getfilebrowseAddress();

    public FileBrowse getfilebrowse() throws javax.xml.rpc.ServiceException;

    public FileBrowse getfilebrowse(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;

    public java.lang.String getlicenseAddress();

    public License getlicense() throws javax.xml.rpc.ServiceException;

    public License getlicense(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;

    public java.lang.String getlogAddress();

    public Log getlog() throws javax.xml.rpc.ServiceException;

    public Log getlog(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;

    public java.lang.String getmimbAddress();

    public MIMB getmimb() throws javax.xml.rpc.ServiceException;

    public MIMB getmimb(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;

}
