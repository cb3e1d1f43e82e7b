package MITI.server.services.integrationserver;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.MimbTransformationParameter;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.rmi.RemoteException;

/**
 * Contract for managing integration server definitions and the MIMB parameters tied to harvestable
 * content. Every operation is abstract and declares RemoteException, so callers must expect a
 * remote failure on any call, including the read-only ones. listServers and getDefaultServer take
 * no SessionHandle, yet they still declare authentication and authorization failures. Only
 * saveMimbTransformationParameter can throw LicenseException. A server's type is passed as a byte,
 * so any code it stands for must fit in -128 to 127. createServer returns the new definition.
 * Later calls refer to a server by ObjectIdentifier, not by name.
 */
public abstract class IntegrationServer {
  
  /**
   * Create a definition for a new integration server
   *
   * @param name - The name of the server definition
   * @param description - The description of the server definition
   * @param url - The URL used to connect to the server
   * @param type - The type of the server
   *
   * @return the new ObjectDefinition
   *
   * @throws IntegrationServerException 
   */
  public abstract ObjectDefinition createServer
    (
     SessionHandle sessionHandle,
     String name,
     String description,
     String url,
     byte type
     )
    throws AuthenticationException, AuthorizationException,
           IntegrationServerException, RemoteException;

  /**
   * List the integration servers available
   *
   * @return an array of ObjectDefinition, one per server definition
   *
   * @throws IntegrationServerException 
   */
  public abstract ObjectDefinition[] listServers()
    throws AuthenticationException, AuthorizationException,
           IntegrationServerException, RemoteException;

  /**
   * Update an existing integration server definition
   *
   * @param serverId - The ObjectId of the server to update
   * @param name - The name of the server definition
   * @param description - The description of the server definition
   * @param url - The URL used to connect to the server
   * @param type - The type of the server
   *
   * @throws IntegrationServerException 
   */
  public abstract void updateServer
    (
     SessionHandle sessionHandle,
     ObjectIdentifier serverId,
     String name,
     String description,
     String url,
     byte type
     )
    throws AuthenticationException, AuthorizationException,
           IntegrationServerException, RemoteException;

  /**
   * Delete an integration server definition
   *
   * @param serverId - The ObjectId of the server to delete
   *
   * @throws IntegrationServerException 
   */
  public abstract void deleteServer
    (
     SessionHandle sessionHandle,
     ObjectIdentifier serverId
     )
    throws AuthenticationException, AuthorizationException,
           IntegrationServerException, RemoteException;

  /**
   * Set the default integration server
   *
   * @param serverId - The ObjectId of the server to set as default
   *
   * @throws IntegrationServerException 
   */
  public abstract void setDefaultServer
    (
     SessionHandle sessionHandle,
     ObjectIdentifier serverId
     )
    throws AuthenticationException, AuthorizationException,
           IntegrationServerException, RemoteException;

  /**
   * Return the default integration server
   *
   * @return an ObjectDefinition for the server
   *
   * @throws IntegrationServerException 
   */
  public abstract ObjectDefinition getDefaultServer()
    throws AuthenticationException, AuthorizationException,
           IntegrationServerException, RemoteException;

  /**
   * Save the MIMB parameter object for a server to the MIR
   *
   * @param serverId - The ObjectId of the server
   *
   * @throws IntegrationServerException 
   */
  public abstract void saveMimbTransformationParameter
    (
     SessionHandle sessionHandle,
     ObjectIdentifier serverId,
     ObjectIdentifier contentId,
     MimbTransformationParameter mtp,
     boolean overwriteParams
     )
    throws AuthenticationException, AuthorizationException, LicenseException,
           IntegrationServerException, RemoteException;

  /**
   * Get the MIMB parameter object for a content
   *
   * @param contentId - The ObjectId of the content
   *
   * @throws IntegrationServerException 
   */
  public abstract MimbTransformationParameter getMimbTransformationParameter
    (
     SessionHandle sessionHandle,
     ObjectIdentifier contentId
     )
    throws AuthenticationException, AuthorizationException,
           IntegrationServerException, RemoteException;
  
  /**
   * Assign a server to a HarvestableContent
   * @param serverId - The ObjectId of the server to assign
   * @param contentId - The ObjectId of the content to assign server to
   *
   * @throws IntegrationServerException 
   */
  public abstract void assignServerToHarvestableContent
    (
     SessionHandle sessionHandle,
     ObjectIdentifier serverId,
     ObjectIdentifier contentId
     )
    throws AuthenticationException, AuthorizationException,
           IntegrationServerException, RemoteException;
 
  /**
   * Get the assigned server to a HarvestableContent
   * @param contentId - The ObjectId of the content
   *
   * @throws IntegrationServerException 
   */
  public abstract ObjectDefinition getAssignedServer
    (
     SessionHandle sessionHandle,
     ObjectIdentifier contentId
     )
    throws AuthenticationException, AuthorizationException,
           IntegrationServerException, RemoteException;

  /**
   * Get the file extensions supported by an integration server
   * @param serverId - The ObjectId of the IntegrationServer
   *
   * @return An array of supported file extensions by the server.
   *
   */
  public abstract String[] getFileExtensions
    (
     SessionHandle sessionHandle,
     ObjectIdentifier serverId
    )
    throws AuthenticationException, AuthorizationException,
           IntegrationServerException, RemoteException;
}
