/*
 * Groups six remote service client references (authentication, file access, integration server,
 * log, operation and repository) behind one holder object. The static factory builds every client
 * from a single base address by adding a slash and the service interface's simple name, then
 * passes them to the full constructor. Callers may instead start from the empty constructor and
 * fill slots through the setters. reset clears every slot, so getters return null until new
 * clients are set or a new holder is built.
 */
package MITI.server.services;

import MITI.server.services.authentication.Authentication;
import MITI.server.services.authentication.axis.AuthenticationClientImpl;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.fileaccess.FileAccess;
import MITI.server.services.fileaccess.axis.FileAccessClientImpl;
import MITI.server.services.integrationserver.IntegrationServer;
import MITI.server.services.integrationserver.axis.IntegrationServerClientImpl;
import MITI.server.services.log.Log;
import MITI.server.services.log.axis.LogClientImpl;
import MITI.server.services.operation.Operation;
import MITI.server.services.operation.axis.OperationClientImpl;
import MITI.server.services.repository.Repository;
import MITI.server.services.repository.axis.RepositoryClientImpl;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

/**
 * Each field is one interface-typed slot, so any implementation can be injected, not just the
 * client classes that connect creates.
 */
public class MimbServices {
  private Authentication authentication = null;
  private FileAccess fileAccess = null;
  private IntegrationServer integrationServer = null;
  private Log log = null;
  private Operation operation = null;
  private Repository repository = null;
  
  /**
   * Builds the six clients in a fixed order, each on the URL base + "/" + simple interface name;
   * for a base B the first is B/Authentication and the last B/Repository. A base ending in a slash
   * gives a double slash, as in B//Log. A null or protocol-less base fails in new URL with
   * MalformedURLException before any holder is returned. If any step throws, no holder is returned
   * and clients built earlier are dropped.
   */
  public static MimbServices connect(String truntime) throws RemoteException, AuthenticationException, MalformedURLException, ServiceException {
    AuthenticationClientImpl authentication = new AuthenticationClientImpl(new URL(truntime + "/" + Authentication.class.getSimpleName()));
    FileAccessClientImpl fileAccess = new FileAccessClientImpl(new URL(truntime + "/" + FileAccess.class.getSimpleName()));
    IntegrationServerClientImpl integrationServer = new IntegrationServerClientImpl(new URL(truntime + "/" + IntegrationServer.class.getSimpleName()));
    LogClientImpl log = new LogClientImpl(new URL(truntime + "/" + Log.class.getSimpleName()));
    OperationClientImpl operation = new OperationClientImpl(new URL(truntime + "/" + Operation.class.getSimpleName()));
    RepositoryClientImpl repository = new RepositoryClientImpl(new URL(truntime + "/" + Repository.class.getSimpleName()));
    
    return new MimbServices(authentication, fileAccess, integrationServer, log, operation, repository);
  }
  
  /**
   * Leaves every slot null; the setters must fill a slot before its getter's result is used.
   */
  public MimbServices() {}
  
  /**
   * Stores the given references as they are, with no null checks, so a null argument leaves that
   * slot empty.
   */
  public MimbServices(
    Authentication authentication,
    FileAccess fileAccess,
    IntegrationServer integrationServer,
    Log log,
    Operation operation,
    Repository repository) 
  {
    this.authentication = authentication;
    this.fileAccess = fileAccess;
    this.integrationServer = integrationServer;
    this.log = log;
    this.operation = operation;
    this.repository = repository;
  }
  
  /**
   * Drops all six references at once; later getters return null until the setters or a new holder
   * supply clients.
   */
  public void reset() {
    authentication = null;
    fileAccess = null;
    integrationServer = null;
    log = null;
    operation = null;
    repository = null;
  }
  
  /**
   * May return null after the empty constructor, after reset, or when null was passed in.
   */
  public Authentication getAuthentication() {
    return authentication;
  }
  
  public void setAuthentication(Authentication authentication) {
    this.authentication = authentication;
  }
  
  public FileAccess getFileAccess() {
    return fileAccess;
  }
  
  public void setFileAccess(FileAccess fileAccess) {
    this.fileAccess = fileAccess;
  }
  
  public IntegrationServer getIntegrationServer() {
    return integrationServer;
  }

  public void setIntegrationServer(IntegrationServer integrationServer) {
    this.integrationServer = integrationServer;
  }
  
  public Log getLog() {
    return log;
  }
  
  public void setLog(Log log) {
    this.log = log;
  }
  
  public Operation getOperation() {
    return operation;
  }
  
  public void setOperation(Operation operation) {
    this.operation = operation;
  }
  
  public Repository getRepository() {
    return repository;
  }
  
  public void setRepository(Repository repository) {
    this.repository = repository;
  }
}
