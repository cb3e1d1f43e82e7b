/*
 * Declares the JAX-RPC service view that supplies the Authentication port, either at its default
 * address or at a given URL.
 */
package MITI.server.services.authentication.axis;

public interface AuthenticationService extends javax.xml.rpc.Service {
    public java.lang.String getAuthenticationAddress();

    public Authentication getAuthentication() throws javax.xml.rpc.ServiceException;

    public Authentication getAuthentication(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
