package MITI.server.services.operation.internal;

import MITI.MIRException;
import MITI.messages.MIROperation.OPERI;
import MITI.server.services.authentication.Authentication;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.log.Log;
import MITI.server.services.log.LogException;
import MITI.server.services.operation.OperationException;
import MITI.util.log.LogContext;

import java.rmi.RemoteException;

/**
 * Runs one operation on its own thread. setOperationSession must be called before start, because
 * run calls getSessionId on the session in its last step.
 */
public abstract class OperationThread extends Thread
{
	private OperationInternal operation = null;
	private Authentication authentication = null;
	private Log log = null;
	private String operationName = null;
	private SessionHandle operationSession = null;
	private ObjectDefinition operationObjectId = null;
	/**
	 * run reads this only after execute returns. It then picks the abort message and status 2, but
	 * it does not interrupt execute.
	 */
	private boolean isAbortRequested = false;
	
	protected OperationThread(OperationInternal operation, Authentication authentication,Log log,String operationName ,ObjectDefinition operationObjectId)
	{
		this.operation = operation;
		this.authentication = authentication;
		this.log = log;
		this.operationName = operationName;
		this.operationObjectId = operationObjectId;
	}
	
	/**
	 * The method contains the operation specific execution code.
	 * @return true if the operation was successful and false if it failed.
	 * @throws RemoteException 
	 * @throws AuthorizationException 
	 * @throws AuthenticationException 
	 * @throws OperationException 
	 */
	protected abstract boolean execute() throws RemoteException, AuthenticationException, AuthorizationException, OperationException;
	
	@Override
	public void run()
	{
		boolean success = false;

		setName(operationName);
		
		// The finally below always flushes the log and stops tracking, even when a Throwable
		// escapes the inner steps.
		try
		{
			//set the log session id
			LogContext.getLogContext().setSessionId(operationSession);
			
			//write the initial information to the log
			OPERI.MSG_STARTED_OPERATION.log(operationName);
			
			// Status 1 is recorded before execute. If that update throws, execute is skipped and a
			// start error is logged.
			try
			{									
				//update the operation status before executing
				authentication.updateOperationStatus(operationSession,operationSession.getSessionId(), (short) 1);
				
				try
				{
					// success stays false if execute throws, so the finally below records status
					// 2.
					success = execute();
											
					if (isAbortRequested)
					{
						OPERI.MSG_OPERATION_ABORTED.log();
						// An aborted run gets status 2 even when execute returned true. The check
						// in the finally then leaves it unchanged.
						authentication.updateOperationStatus(operationSession,operationSession.getSessionId(), (short) 2);
					}
					else
					{
						OPERI.MSG_OPERATION_COMPLETED.log();
					}
				}
				finally
				{
					// A final status is written only if neither 2 nor 3 is stored yet: 3 on
					// success, otherwise 2. Read and update failures here are only logged, so an
					// exception from execute still reaches the handlers below.
					try
					{
						//final status
						short status = authentication.getOperationStatus(operationSession,operationSession.getSessionId());
						
						//if no final status has been set yet
						if ((status != 2) && (status != 3))
						{
							//update the operation status
							authentication.updateOperationStatus(operationSession,operationSession.getSessionId(), success ? (short) 3 : (short) 2);
						}
					}
					catch(AuthenticationException ex)
					{
						OPERI.ERR_SCRIPT_EXIT_ERROR.log(ex, ex.getMessage());
					}
					catch(RemoteException ex)
					{
						OPERI.ERR_SCRIPT_EXIT_ERROR.log(ex, ex.getMessage());
					}
				}
			}
			catch(RemoteException ex)
			{
				OPERI.ERR_OPERATION_STARTING.log(ex, ex.getMessage());
			}
			catch(AuthorizationException ex)
			{
				OPERI.ERR_OPERATION_STARTING.log(ex, ex.getMessage());
			}
			catch(AuthenticationException ex)
			{
				OPERI.ERR_OPERATION_STARTING.log(ex, ex.getMessage());
			}
			catch(MIRException ex)
			{
				OPERI.ERR_OPERATION_STARTING.log(ex, ex.getMessage());
			}
			catch (Throwable t)
			{
				OPERI.ERR_OPERATION_FAILED.log();
				logCriticalError(t);
			}
			finally
			{
				// The operation session is logged out whether or not an earlier step threw.
				try
				{
					authentication.logout(operationSession);
				}
				catch(Exception ex)
				{
					OPERI.ERR_SCRIPT_EXIT_ERROR.log(ex, ex.getMessage());
				}
			}
		}
		finally 
		{
			try
			{
				// Flush failures are logged and not rethrown.
				log.flush();
			}
			catch(LogException e)
			{
				OPERI.ERR_SCRIPT_EXIT_ERROR.log(e, e.getMessage());
			}
			catch(RemoteException e)
			{
				OPERI.ERR_SCRIPT_EXIT_ERROR.log(e, e.getMessage());
			}
			catch(AuthenticationException e)
			{
				OPERI.ERR_SCRIPT_EXIT_ERROR.log(e, e.getMessage());
			}
			finally
			{
				// Nested in its own finally so tracking ends even if flushing throws an unchecked
				// exception.
				operation.stopTrackingOperation(operationSession.getSessionId());
			}
		}
	}
	protected abstract void logCriticalError(Throwable t);


	/**
	* @return true if the user requested to stop the operation, false otherwise
	*/
	public boolean isAbortRequested()
	{
		return this.isAbortRequested;
	}
	
	/**
	* Sets the abort requested flag. 
	* 
	* @param isAbortRequested
	*/
	public void setAbortRequested(boolean isAbortRequested)
	{
		this.isAbortRequested = isAbortRequested;
	}


	/**
	* @return the operation's object id that includes the model id and object id for operation representation
	*/
	public ObjectDefinition getOperationObjectId()
	{
		return this.operationObjectId;
	}
	
	/**
	* Sets the operation's object id that includes the model id and object id for operation representation
	* 
	* @param operationObjectId
	*/
	public void setOperationObjectId(ObjectDefinition operationObjectId)
	{
		this.operationObjectId = operationObjectId;
	}

	/**
	* @return the operation's session handle
	*/
	public SessionHandle getOperationSession()
	{
		return operationSession;
	}
	
	/**
	* Sets the session handle for the current operation.
	* 
	* @param operationSession
	*/
	public void setOperationSession(SessionHandle operationSession)
	{
		this.operationSession = operationSession;
	}

	/**
	* @return the operation name
	*/
	public String getOperationName()
	{
		return operationName;
	}
	
	/**
	* @return the operation type
	*/
	public String getOperationType()
	{
		// No separate type is stored, so this returns the operation name.
		return operationName;
	}
	
	/**
	* @return the operation
	*/
	public OperationInternal getOperation()
	{
		return operation;
	}
}
