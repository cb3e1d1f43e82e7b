/*
 * Lets scripts label and comment repository objects, then set a comment's status and importance.
 * addComment returns the Comment itself, not only an id, because setCommentStatus and
 * setCommentImportance need both its entity's id and its own id. A script keeps the returned
 * object and passes it back.
 */
package MITI.server.rhino.commands;

import MITI.messages.MIRRhino.RHNO;
import MITI.server.rhino.SessionContext;
import MITI.server.rhino.Util;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.mir.Comment;
import MITI.server.services.common.mir.Label;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.RepositoryException;

import java.rmi.RemoteException;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * Script commands for the labels and comments of repository objects (the restore scripts of the
 * generators call them).
 */
public class RepositoryCommands {

    static {
        Util.registerJavaScriptFunction(RepositoryCommands.class, "addLabel", RHNO.class);
        Util.registerJavaScriptFunction(RepositoryCommands.class, "addComment", RHNO.class);
        Util.registerJavaScriptFunction(RepositoryCommands.class, "setCommentStatus", RHNO.class);
        Util.registerJavaScriptFunction(RepositoryCommands.class, "setCommentImportance", RHNO.class);
    }

    /**
     * Labels an object (args: 0 - label name, 1 - id or path).
     */
    public static Label addLabel(Context cx, Scriptable thisObj, Object[] args, Function funObj)
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        SessionContext session = Util.assertConnected(cx);
        String name = Util.getStringParameterValue(args, 0, "name", true);
        // The id or path of the target is read as optional here, unlike the content id of
        // startRestoreModelOperation.
        ObjectIdentifier id = Util.getIdParameterValue(session, args, 1, false);
        // Returns the Label the repository made, so the script can keep it.
        return session.getRepository().addLabel(session.getSessionId(), name, id);
    }

    /**
     * Comments an object as the session's user (args: 0 - text, 1 - id or path) and returns the
     * comment.
     */
    public static Comment addComment(Context cx, Scriptable thisObj, Object[] args, Function funObj)
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        SessionContext session = Util.assertConnected(cx);
        String text = Util.getStringParameterValue(args, 0, "text", true);
        ObjectIdentifier id = Util.getIdParameterValue(session, args, 1, false);
        // The comment is made under this session's id; the last argument is always passed as 0.
        return session.getRepository().addComment(session.getSessionId(), id, text, 0);
    }

    /**
     * Sets the status of a comment (args: 0 - the comment addComment returned, 1 - status code).
     */
    public static void setCommentStatus(Context cx, Scriptable thisObj, Object[] args, Function funObj)
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        SessionContext session = Util.assertConnected(cx);
        // The first argument must be the Comment object that addComment returned, and it is read
        // as required.
        Comment comment = (Comment) Util.getParameterValue(args, 0, "comment", Comment.class, true);
        int code = Util.getIntParameterValue(args, 1, "status", true);
        // Both ids come from the comment object: the commented entity's id and the comment's own
        // id. The status code is passed through unchanged.
        session.getRepository().setCommentStatus(session.getSessionId(), comment.getEntity().getId(), comment.getId(), code);
    }

    /**
     * Sets the importance of a comment (args: 0 - the comment addComment returned, 1 - importance
     * code).
     */
    public static void setCommentImportance(Context cx, Scriptable thisObj, Object[] args, Function funObj)
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        SessionContext session = Util.assertConnected(cx);
        Comment comment = (Comment) Util.getParameterValue(args, 0, "comment", Comment.class, true);
        int code = Util.getIntParameterValue(args, 1, "importance", true);
        // Works like setCommentStatus, with the importance code passed through unchanged.
        session.getRepository().setCommentImportance(session.getSessionId(), comment.getEntity().getId(), comment.getId(), code);
    }
}
