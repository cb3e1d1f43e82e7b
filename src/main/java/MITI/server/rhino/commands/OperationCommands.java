/*
 * Lets scripts start a model restore, wait for an operation and fetch the object it produced.
 * startRestoreModelOperation returns an operation id at once. The script passes that id to
 * waitOperationCompletion, which polls through wait, and to getOperationObject. wait is public and
 * takes the services directly, so Java code can use the same polling loop without a script
 * context.
 */
package MITI.server.rhino.commands;

import MITI.messages.MIRRhino.RHNO;
import MITI.server.rhino.SessionContext;
import MITI.server.rhino.Util;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.log.Log;
import MITI.server.services.log.LogException;
import MITI.server.services.log.OperationStatus;
import MITI.server.services.operation.Operation;
import MITI.server.services.operation.OperationException;
import MITI.server.services.repository.RepositoryException;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.rmi.RemoteException;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * Script commands that start repository operations and wait for them.
 */
public class OperationCommands {

    static {
        Util.registerJavaScriptFunction(OperationCommands.class, "startRestoreModelOperation", RHNO.class);
        Util.registerJavaScriptFunction(OperationCommands.class, "waitOperationCompletion", RHNO.class);
        Util.registerJavaScriptFunction(OperationCommands.class, "getOperationObject", RHNO.class);
    }

    /**
     * Waits until the operation ends, passing its log events on to the logger, and returns its
     * final status (3 when it succeeded).
     */
    public static int wait(SessionHandle session, Operation operation, Log log, int operationId)
            throws RemoteException, AuthenticationException, AuthorizationException, OperationException, LogException {
        // status is the operation service's view, read again each round; logStatus holds the batch
        // of log events read in the same round.
        short status;
        OperationStatus logStatus;
        // Holds the sequence number of the last event logged, passed back to the log service each
        // round as the point to read from.
        long lastSequenceNumber = 0;
        do {
            status = operation.getOperationStatus(session, operationId);
            // Events are requested at DEBUG level, so debug events reach the logger too.
            logStatus = log.getOperationStatus(session, operationId, MessageLiteral.DEBUG, lastSequenceNumber, 100, 5);
            LogEvent[] events = logStatus.getLogEvents();
            if (events != null) {
                for (LogEvent event : events) {
                    MIRLogger.getLogger().log(event);
                    lastSequenceNumber = event.getSequenceNumber();
                }
            }
            // Status 1: still running
            if (status == 1 && (events == null || events.length == 0)) {
                // Sleeps 200 ms only while the operation is running and the round brought no
                // events; when events keep coming, the loop polls again at once to drain the log
                // quickly.
                try {
                    Thread.sleep(200L);
                }
                catch (InterruptedException e) {
                    // The interrupt flag is set again before the exception, so callers further up
                    // can still see that the thread was interrupted.
                    Thread.currentThread().interrupt();
                    throw new OperationException(e.toString(), e);
                }
            }
        } while (logStatus.isThereMoreLogEvents() || status == 1);
        return status;
    }

    /**
     * Starts restoring a model backup file into a content (args: 0 - server file, 1 - version
     * attributes, 2 - overwrite, 3 - content id or path) and returns the operation id.
     */
    public static int startRestoreModelOperation(Context cx, Scriptable thisObj, Object[] args, Function funObj)
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException, OperationException {
        SessionContext session = Util.assertConnected(cx);
        String fileName = Util.getStringParameterValue(args, 0, "fileName", true);
        // The attributes and the overwrite flag are optional; the content, given as an id or a
        // path, is read as required.
        AttributeValue[] attributes = (AttributeValue[]) Util.getObjectArray(session, args, 1, false, "attributes", AttributeValue.class, false);
        boolean overwrite = Util.getBooleanParameterValue(args, 2, "overwrite", false);
        ObjectIdentifier contentId = Util.getIdParameterValue(session, args, 3, true);
        // Returns as soon as the operation is started; the script must pass the returned id to
        // waitOperationCompletion to learn whether the restore succeeded.
        return session.getOperation().startRestoreModel(session.getSessionId(), contentId, null, fileName, attributes, overwrite, null);
    }

    /**
     * Waits for an operation (args: 0 - operation id); true when it succeeded.
     */
    public static boolean waitOperationCompletion(Context cx, Scriptable thisObj, Object[] args, Function funObj)
            throws RemoteException, AuthenticationException, AuthorizationException, OperationException, LogException {
        SessionContext session = Util.assertConnected(cx);
        int operationId = Util.getIntParameterValue(args, 0, "operationId", true);
        // Only final status 3 counts as success; any other final status gives false rather than an
        // exception.
        return wait(session.getSessionId(), session.getOperation(), session.getLog(), operationId) == 3;
    }

    /**
     * The object an operation made (args: 0 - operation id).
     */
    public static ObjectIdentifier getOperationObject(Context cx, Scriptable thisObj, Object[] args, Function funObj)
            throws RemoteException, AuthenticationException {
        SessionContext session = Util.assertConnected(cx);
        int operationId = Util.getIntParameterValue(args, 0, "operationId", true);
        // The object is read through the authentication service, not the operation service the
        // other two commands use.
        return session.getServices().getAuthentication().getOperationObject(session.getSessionId(), operationId);
    }
}
