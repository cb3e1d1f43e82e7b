/*
 * Declares the JAX-RPC service that hands out Repository stubs, either for a default address or
 * for a URL the caller gives.
 */
package MITI.server.services.repository.axis;

import java.net.URL;

/**
 * The no-argument getRepository uses the locator's default address, while the URL overload targets
 * the given endpoint.
 */
public interface RepositoryService extends javax.xml.rpc.Service {
    /**
     * The address used when no URL is given.
     */
    public java.lang.String getRepositoryAddress();

    public MITI.server.services.repository.axis.Repository getRepository() throws javax.xml.rpc.ServiceException;

    public MITI.server.services.repository.axis.Repository getRepository(URL portAddress) throws javax.xml.rpc.ServiceException;
}
