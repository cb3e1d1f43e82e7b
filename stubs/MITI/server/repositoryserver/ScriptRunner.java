package MITI.server.repositoryserver;

import MITI.server.rhino.SessionContext;
import MITI.server.rhino.ShellContextFactory;
import MITI.server.rhino.Util;
import MITI.server.rhino.commands.Commands;
import MITI.server.services.Services;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.operation.OperationException;
import MITI.server.services.operation.OperationParameter;
import MITI.server.services.operation.OperationParameters;
import MITI.server.services.operation.ScriptDefinition;

import java.rmi.RemoteException;
import java.util.Arrays;

import org.mozilla.javascript.Context;

/**
 * Runs a user-defined script of the repository server stand-in with the script shell, in the
 * server's process: the session context holds the server's own backends (those of the services
 * that have one) and the operation
 * session; the script finds each operation parameter as a variable of its name and the object it
 * runs on as operationObjectId. It succeeds when it ends without an uncaught exception or a
 * reported error.
 */
class ScriptRunner {
	private final RepositoryServer server;

	ScriptRunner(RepositoryServer server) {
		this.server = server;
	}

	boolean run(SessionHandle session, ScriptDefinition script, OperationParameters parameters) throws RemoteException, OperationException, AuthenticationException {
		Services services = new Services();
		services.setAuthentication(server.getAuthenticationBackend());
		services.setRepository(server.getRepositoryBackend());
		services.setFileAccess(server.getFileAccessBackend());
		services.setLog(server.getLogBackend());
		services.setOperation(server.getOperationBackend());
		services.setIntegrationServer(server.getIntegrationServerBackend());
		services.setAuthorization(new AuthorizationBackend());
		services.setConfiguration(new ConfigurationBackend());
		services.setDocumenter(new DocumenterBackend());
		services.setGlossary(new GlossaryBackend());
		services.setMapping(new MappingBackend());
		services.setSearch(new SearchBackend());
		ShellContextFactory factory = new ShellContextFactory(services, session);
		SessionContext cx = (SessionContext) factory.enterContext();
		try {
			Commands global = new Commands(cx);
			Util.initContext(cx, global);
			cx.setScriptFile(script.getFile());
			global.put("operationObjectId", global, server.getAuthenticationBackend().getOperationObject(session, session.getSessionId()));
			if (parameters != null && parameters.getParameters() != null) {
				for (OperationParameter parameter : parameters.getParameters()) {
					global.put(parameter.getName(), global, value(parameter));
				}
			}
			try {
				cx.call(global, Arrays.asList(script.getLines()), script.getName());
			} catch (OperationException e) {
				// logged and counted by the session context
			}
			return factory.getUncaughtExceptionsCount() == 0 && factory.getErrorsCount() == 0;
		} finally {
			Context.exit();
		}
	}

	private static Object value(OperationParameter parameter) {
		switch (parameter.getType()) {
		case OperationParameter.TYPE_INT:
			return parameter.getIntValue();
		case OperationParameter.TYPE_OBJECT_ID:
			return parameter.getMirObjectId();
		case OperationParameter.TYPE_MIMB:
			return parameter.getMimbParameterValue();
		default:
			return parameter.getStringValue();
		}
	}
}
