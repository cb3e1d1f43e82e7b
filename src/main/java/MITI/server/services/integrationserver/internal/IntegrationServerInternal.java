/*
 * Adds one more abstract operation to the abstract integration server API: given a session, it
 * yields a RemoteMimbDriver for a server identifier.
 */
package MITI.server.services.integrationserver.internal;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.integrationserver.IntegrationServer;
import MITI.server.services.integrationserver.IntegrationServerException;
import MITI.sf.client.mimb.RemoteMimbDriver;

import java.rmi.RemoteException;

public abstract class IntegrationServerInternal extends IntegrationServer {

  /**
   * Declares the same authentication, authorization, integration server and remote failures as the
   * inherited server operations.
   */
  public abstract RemoteMimbDriver getMimbDriver(
      SessionHandle sessionHandle, ObjectIdentifier serverId)
      throws RemoteException, IntegrationServerException, AuthenticationException, AuthorizationException;

}
