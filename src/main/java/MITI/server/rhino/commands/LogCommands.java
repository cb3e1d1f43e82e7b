/*
 * Exposes log and audit queries to Rhino scripts as static functions, registered with Util once,
 * when the class is first loaded. Each function first takes the session from the script context
 * with Util.assertConnected, then reads its arguments by position from args and forwards them to
 * the session's log service, always passing the caller's own session id first. getLogEvents fills
 * in defaults for level and page size, and it also writes each returned event to the local
 * MIRLogger. getAuditEvents turns raw object ids into ObjectIdentifier values before it makes its
 * query.
 */
package MITI.server.rhino.commands;

import MITI.messages.MIRRhino.RHNO;
import MITI.server.rhino.SessionContext;
import MITI.server.rhino.Util;
import MITI.server.services.common.AuditEvent;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.log.LogException;
import MITI.server.services.repository.RepositoryException;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.xml.sax.SAXException;

/**
 * Provides JavaScript commands for the Log APIs.
 * 
 */
public class LogCommands {

	static {

		// register functions

		Util.registerJavaScriptFunction(LogCommands.class,
				"getLogEvents", RHNO.class);
		// Each name given here must match a public static method below with the Rhino (Context,
		// Scriptable, Object[], Function) signature.
		Util.registerJavaScriptFunction(LogCommands.class,
				"purgeLogEvents", RHNO.class);

		Util.registerJavaScriptFunction(LogCommands.class,
				"getAuditEvents", RHNO.class);

	}

	/**
	 * Reads a page of log events for another session, given by argument 0, starting at startNum
	 * (argument 2).
	 */
	public static LogEvent[] getLogEvents(org.mozilla.javascript.Context cx,
			Scriptable scope, Object[] args, Function fun)
			throws ServiceException, IOException, ParserConfigurationException,
			SAXException, LogException, AuthenticationException,
			AuthorizationException {

		SessionContext sc = Util.assertConnected(cx);

		int sessionId = Util.getIntParameterValue(args, 0, "sessionId", true);
		int level = Util.getIntParameterValue(args, 1, "level", false);
		
		// A level of zero or below falls back to DEBUG, so a script can pass 0 to ask for the
		// default level.
		if( level <= 0 ) {
			level = MessageLiteral.DEBUG;
		}
		
		int startNum = Util.getIntParameterValue(args, 2, "startNum", false);
		int maxEvents = Util.getIntParameterValue(args, 3, "maxEvents", false);
		
		// A page size of zero or below becomes 1000: maxEvents -3 asks for 1000 events.
		if( maxEvents <= 0 ) {
			maxEvents = 1000;
		}

		// The first id identifies the caller to the service, and sessionId picks the session whose
		// events are read.
		LogEvent[] eventsPage = sc.getLog().getEventsPage( sc.getSessionId(), sessionId, level, startNum, maxEvents);
        // A null page is returned as it is, with nothing logged.
        if( eventsPage != null) {
            for( LogEvent e : eventsPage) {
                // Each event's session id is replaced with the caller's before it is written to
                // the local log, and the returned array holds these changed events.
                e.setSessionId(sc.getSessionId());
                MIRLogger.getLogger().log(e);
            }
        }
        return eventsPage;

	}
	
	public static void purgeLogEvents(org.mozilla.javascript.Context cx,
			Scriptable scope, Object[] args, Function fun)
			throws ServiceException, IOException, ParserConfigurationException,
			SAXException, LogException, AuthenticationException,
			AuthorizationException {

		SessionContext sc = Util.assertConnected(cx);

		int sessionId = Util.getIntParameterValue(args, 0, "sessionId", true);
		
		// Removes the log events of the session named by argument 0, using the caller's session
		// for the service call.
		sc.getLog().purgeLogEvents(sc.getSessionId(), sessionId);
		
	}

	public static AuditEvent[] getAuditEvents(org.mozilla.javascript.Context cx,
			Scriptable scope, Object[] args, Function fun)
			throws ServiceException, IOException, ParserConfigurationException,
			SAXException, LogException, AuthenticationException,
			AuthorizationException, RepositoryException {
		
		SessionContext sc = Util.assertConnected(cx);
	
	
		int startNum = Util.getIntParameterValue(args, 0, "startNum", true);
		int maxEvents = Util.getIntParameterValue(args, 1, "maxEvents", true);
		
		// Both date bounds are read as longs and passed through unchanged.
		long fromDate = Util.getLongParameterValue(args, 2, "fromDate", true);
		long toDate = Util.getLongParameterValue(args, 3, "toDate", true);
		
		int[] objectIds = Util.getIntArray(sc, args, 4, false, "objectIds", Integer.class, false);

		
		ObjectIdentifier[] objectIdentifiers = null;
		
		// A null or empty id list leaves objectIdentifiers null. Otherwise each id is wrapped with
		// -1 as the first field: [5, 9] becomes two identifiers, (-1, 5) and (-1, 9).
		if( objectIds!= null && objectIds.length >0 ) {
			objectIdentifiers = new ObjectIdentifier[objectIds.length];
			
			for( int i=0; i < objectIds.length; i++ ) {
				objectIdentifiers[i] = new ObjectIdentifier(-1, objectIds[i]);
			}
		}
		
		
		int[] userIds = Util.getIntArray(sc, args, 5, false, "userIds", Integer.class, false);
		
		String[] eventCodes = (String[]) Util.getObjectArray(sc, args, 6, true, "eventCodes", String.class, false);


		
		// userIds and eventCodes go to the service exactly as read, null included.
		return sc.getLog().getAuditEvents(sc.getSessionId(), startNum, maxEvents, fromDate, toDate, objectIdentifiers, userIds, eventCodes);
		
	}
	
}
