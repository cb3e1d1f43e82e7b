package MITI.server.repositoryserver;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.operation.OperationException;
import MITI.server.services.operation.OperationParameters;
import MITI.server.services.operation.ScriptDefinition;

import java.rmi.RemoteException;

/**
 * Runs a user-defined script of the repository server stand-in with the script shell.
 */
class ScriptRunner {
	private final RepositoryServer server;

	ScriptRunner(RepositoryServer server) {
		this.server = server;
	}

	boolean run(SessionHandle session, ScriptDefinition script, OperationParameters parameters) throws RemoteException, OperationException, AuthenticationException {
		throw new OperationException("TODO");
	}
}
