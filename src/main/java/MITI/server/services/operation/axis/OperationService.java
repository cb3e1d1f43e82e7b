/*
 * Declares the JAX-RPC service that reports the default Operation endpoint and hands out Operation
 * stubs. OperationServiceLocator implements it.
 */
package MITI.server.services.operation.axis;

import java.net.URL;

/**
 * The no-argument getOperation uses the locator's default address, while the URL overload targets
 * the given endpoint.
 */
public interface OperationService extends javax.xml.rpc.Service {
    public java.lang.String getOperationAddress();

    public MITI.server.services.operation.axis.Operation getOperation() throws javax.xml.rpc.ServiceException;

    public MITI.server.services.operation.axis.Operation getOperation(URL portAddress) throws javax.xml.rpc.ServiceException;
}
