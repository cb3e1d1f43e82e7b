package MITI.server.services.log.internal;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.log.Log;
import MITI.server.services.log.LogException;
import MITI.server.services.log.LoginUsage;

import java.rmi.RemoteException;

/**
 * The internal/public interfaces for the log service.
 */
public abstract class LogInternal extends Log
{
	/**
	 * Log audit event
	 * @param event
	 */
	public abstract void logAuditEvent( LogEvent event );

	/**
	 * Get login usage between start and end time.
	 * @param sessionHandle
	 * @param start
	 * @param end
	 * @throws RemoteException
	 * @throws AuthorizationException
	 * @throws AuthenticationException
	 * @throws LogException
	 */
	public abstract LoginUsage getLoginUsage( SessionHandle sessionHandle, long start, long end ) throws RemoteException, AuthorizationException, AuthenticationException, LogException;
}
