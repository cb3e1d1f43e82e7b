/*
 * Looks up the Log port, either at the locator's stored address or at a given URL, and exposes
 * that stored address.
 */
package MITI.server.services.log.axis;

/**
 * Port lookup interface. The no-argument getter uses the locator's stored address.
 */
public interface LogService extends javax.xml.rpc.Service {
    public java.lang.String getLogAddress();

    public Log getLog() throws javax.xml.rpc.ServiceException;

    public Log getLog(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
