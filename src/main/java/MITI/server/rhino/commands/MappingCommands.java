/*
 * Lets scripts replace and list the model-version connections of a mapping through the session's
 * mapping service. Both functions check the connection first, read their arguments by position,
 * and pass the caller's session id on each service call.
 */
package MITI.server.rhino.commands;

import MITI.messages.MIRRhino.RHNO;
import MITI.server.rhino.SessionContext;
import MITI.server.rhino.Util;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.mapping.MappingDesignModelVersion;
import MITI.server.services.mapping.MappingException;
import MITI.server.services.repository.RepositoryException;

import java.rmi.RemoteException;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * An adapter for Mapping service commands.
 * 
 */
public class MappingCommands {

	static {

		// register functions

		Util.registerJavaScriptFunction(MappingCommands.class,
				"resolveMappingConnections", RHNO.class);
		// Both function names are registered against RHNO in the class's static initializer.
		Util.registerJavaScriptFunction(MappingCommands.class,
				"listMappingConnections", RHNO.class);
		

	}

	public static void resolveMappingConnections(org.mozilla.javascript.Context cx,
			Scriptable scope, Object[] args, Function fun)
			throws MappingException, RemoteException, AuthenticationException,
			AuthorizationException, RepositoryException {
		
		SessionContext sc = Util.assertConnected(cx);

		// Argument 0 identifies the mapping, argument 1 holds the connection names, and argument 2
		// holds the model version ids.
		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);
		String[] connectionNames = Util.getStringArray(sc, args, 1, false, "connectionNames", String.class, true);
		ObjectIdentifier[] modelVersionIds = Util.getObjectIdArray(sc, args, 2, true, "modelVersionIds", true);
		
		// replaceConnections takes the model version ids before the connection names, which is the
		// reverse of the argument order scripts use.
		sc.getServices().getMapping().replaceConnections(sc.getSessionId(), id, modelVersionIds, connectionNames);
		

	}

	public static MappingDesignModelVersion[] listMappingConnections(org.mozilla.javascript.Context cx,
			Scriptable scope, Object[] args, Function fun)
			throws MappingException, RemoteException, AuthenticationException,
			AuthorizationException, RepositoryException {
		
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, false);
		
		
		// The last argument is always null here, so scripts cannot narrow the list.
		return sc.getServices().getMapping().getModelVersions(sc.getSessionId(), id, null);
		

	}

}
