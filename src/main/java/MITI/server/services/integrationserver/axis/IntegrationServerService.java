/*
 * Client-side service interface that hands out the IntegrationServer port, either at its
 * configured address or at a caller-given URL.
 */
package MITI.server.services.integrationserver.axis;

public interface IntegrationServerService extends javax.xml.rpc.Service {
    public java.lang.String getIntegrationServerAddress();

    public IntegrationServer getIntegrationServer() throws javax.xml.rpc.ServiceException;

    public IntegrationServer getIntegrationServer(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
