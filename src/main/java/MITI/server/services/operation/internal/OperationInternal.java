/*
 * Declares the internal hooks an operation backend supplies: starting an OperationThread under a
 * session, listing and executing script definitions, and ending the tracking of a running
 * operation.
 */
package MITI.server.services.operation.internal;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.operation.Operation;
import MITI.server.services.operation.OperationException;
import MITI.server.services.operation.OperationParameters;
import MITI.server.services.operation.ScriptDefinition;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Set;

public abstract class OperationInternal extends Operation
{
	public abstract int startOperation(SessionHandle sessionHandle,OperationThread operationThread) throws RemoteException,OperationException,AuthenticationException;
	public abstract Set<ScriptDefinition> getScriptList(short mode,String searchCriteria) throws IOException;
	/**
	 * OperationThread.run calls this with its session id in its outermost finally block, so it
	 * runs even if execution, logout or the log flush failed.
	 */
	public abstract void stopTrackingOperation(int logSessionId);
	public abstract boolean executeScript(SessionHandle currentSessionHandle,ScriptDefinition scriptDefinition,OperationParameters operationParameters)throws RemoteException,OperationException,AuthenticationException;
}
