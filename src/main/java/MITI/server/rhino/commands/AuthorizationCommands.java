/*
 * Exposes user and user-group lookup and creation to scripts. The static block registers the four
 * public methods with Util under RHNO so a script can call them by name. Each command first
 * asserts that the script's context has a connected session, reads its arguments by position, and
 * then calls the repository or authorization service with that session's id. The get and create
 * functions pair up: a script looks a name up and creates the object only when the lookup gives
 * null.
 */
package MITI.server.rhino.commands;

import MITI.messages.MIRRhino.RHNO;
import MITI.server.rhino.SessionContext;
import MITI.server.rhino.Util;
import MITI.server.services.authentication.util.PasswordEncoder;
import MITI.server.services.authorization.UserGroup;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.IllegalNameException;
import MITI.server.services.repository.Repository;
import MITI.server.services.repository.RepositoryException;

import java.rmi.RemoteException;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * Script commands for users and user groups (the restore scripts of the generators call them).
 */
public class AuthorizationCommands {

    static {
        // Each registered name is a public static method below with the Rhino function signature
        // (Context, Scriptable, Object[], Function); registration runs once, when the class is
        // initialized.
        Util.registerJavaScriptFunction(AuthorizationCommands.class, "getUser", RHNO.class);
        Util.registerJavaScriptFunction(AuthorizationCommands.class, "createUser", RHNO.class);
        Util.registerJavaScriptFunction(AuthorizationCommands.class, "getUserGroup", RHNO.class);
        Util.registerJavaScriptFunction(AuthorizationCommands.class, "createUserGroup", RHNO.class);
    }

    /**
     * The user of that name (args: 0 - name), or null.
     */
    public static ObjectIdentifier getUser(Context cx, Scriptable thisObj, Object[] args, Function funObj)
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        // Every command starts with this call, so no service is reached without a connected
        // session.
        SessionContext session = Util.assertConnected(cx);
        String name = Util.getStringParameterValue(args, 0, "name", true);
        // the users of the repository (link 451)
        ObjectDefinition users = session.getRepository().singleList(session.getSessionId(), Repository.ROOT, new short[] {451}, null);
        // A null definition or a null link list both count as no users, and the method falls
        // through to return null.
        if (users != null && users.getLinks() != null) {
            for (LinkedObject user : users.getLinks()) {
                // The match is exact and case-sensitive and the scan is linear; when two entries
                // share a name, the first in list order wins.
                if (name.equals(user.getObject().getObjectName())) {
                    return user.getObject();
                }
            }
        }
        return null;
    }

    /**
     * Creates a user (args: 0 - name, 1 - password, 2 - full name, 3 - e-mail, 4 - description;
     * all but the name optional) and returns its identifier.
     */
    public static ObjectIdentifier createUser(Context cx, Scriptable thisObj, Object[] args, Function funObj)
            throws IllegalNameException, RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        SessionContext session = Util.assertConnected(cx);
        String name = Util.getStringParameterValue(args, 0, "name", true);
        String password = Util.getStringParameterValue(args, 1, "password", false);
        String fullName = Util.getStringParameterValue(args, 2, "fullName", false);
        String email = Util.getStringParameterValue(args, 3, "email", false);
        String description = Util.getStringParameterValue(args, 4, "description", false);
        // A missing password becomes the empty string before encoding, so PasswordEncoder always
        // gets a non-null value; only the identifier of the new user goes back to the script.
        return session.getAuthorization().createUser(session.getSessionId(), name,
                PasswordEncoder.encodePassword(password != null ? password : ""), fullName, email, description, "", false).getId();
    }

    /**
     * The user group of that name (args: 0 - name), or null.
     */
    public static ObjectIdentifier getUserGroup(Context cx, Scriptable thisObj, Object[] args, Function funObj)
            throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        SessionContext session = Util.assertConnected(cx);
        String name = Util.getStringParameterValue(args, 0, "name", true);
        // Same rule as getUser, but through the authorization service's group list: an exact,
        // case-sensitive match, the first match returned, and null when none matches.
        for (UserGroup userGroup : session.getAuthorization().listUserGroups(session.getSessionId())) {
            if (userGroup.getName().equals(name)) {
                return userGroup.getId();
            }
        }
        return null;
    }

    /**
     * Creates a user group (args: 0 - name, 1 - description, 2 - true for business users) and
     * returns its identifier.
     */
    public static ObjectIdentifier createUserGroup(Context cx, Scriptable thisObj, Object[] args, Function funObj)
            throws IllegalNameException, RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
        SessionContext session = Util.assertConnected(cx);
        String name = Util.getStringParameterValue(args, 0, "name", true);
        String description = Util.getStringParameterValue(args, 1, "description", false);
        boolean isBusinessUser = Util.getBooleanParameterValue(args, 2, "isBusinessUser", false);
        // Only the name is read as required; description and isBusinessUser are optional, and only
        // the new group's identifier is returned.
        return session.getAuthorization().createUserGroup(session.getSessionId(), name, description, "", isBusinessUser, false).getId();
    }
}
