/*
 * Declares the remote operations of the integration server service in terms of the axis-package
 * types: creating, listing, updating and deleting servers, reading and setting the default server,
 * assigning a server to harvestable content, and saving or reading Mimb transformation parameters.
 * Every method can throw RemoteException plus the faults for authentication, authorization and
 * server errors; saveMimbTransformationParameter alone also declares LicenseException. listServers
 * and getDefaultServer are the only operations that take no SessionHandle.
 */
package MITI.server.services.integrationserver.axis;

public interface IntegrationServer extends java.rmi.Remote {
    /**
     * type is a raw byte code passed through unchanged; the returned definition describes the new
     * server.
     */
    public ObjectDefinition createServer(SessionHandle sessionHandle, java.lang.String name, java.lang.String hostName, java.lang.String imbrootPath, byte type) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException;
    public ObjectDefinition[] listServers() throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException;
    /**
     * Takes the same name, host, path and type values as createServer, applied to the server named
     * by serverIdentifier.
     */
    public void updateServer(SessionHandle sessionHandle, ObjectIdentifier serverIdentifier, java.lang.String name, java.lang.String hostName, java.lang.String imbrootPath, byte type) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException;
    public void deleteServer(SessionHandle sessionHandle, ObjectIdentifier serverIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException;
    public ObjectDefinition getDefaultServer() throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException;
    public void setDefaultServer(SessionHandle sessionHandle, ObjectIdentifier identifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException;
    public void saveMimbTransformationParameter(SessionHandle sessionHandle, ObjectIdentifier imbObjectIdentifier, ObjectIdentifier inputSourceIdentifier, MimbTransformationParameter mimbParameters, boolean IfcConvertDependencies) throws java.rmi.RemoteException, LicenseException, IntegrationServerException, AuthenticationException, AuthorizationException;
    public ObjectDefinition getAssignedServer(SessionHandle sessionHandle, ObjectIdentifier imbObjectIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException;
    public java.lang.String[] getFileExtensions(SessionHandle sessionHandle, ObjectIdentifier imbObjectIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException;
    public void assignServerToHarvestableContent(SessionHandle sessionHandle, ObjectIdentifier serverIdentifier, ObjectIdentifier harvestableContentIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException;
    public MimbTransformationParameter getMimbTransformationParameter(SessionHandle sessionHandle, ObjectIdentifier imbObjectIdentifier) throws java.rmi.RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException;
}
