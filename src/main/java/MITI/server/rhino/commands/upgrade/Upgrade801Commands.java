package MITI.server.rhino.commands.upgrade;

import MITI.server.rhino.ScriptUpgrader;
import MITI.server.rhino.SessionContext;
import MITI.server.rhino.Util;
import MITI.server.services.authorization.UserGroup;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.IllegalNameException;
import MITI.server.services.repository.RepositoryException;

import java.rmi.RemoteException;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.NativeJavaPackage;
import org.mozilla.javascript.Scriptable;

/**
 * Command definitions for the Rhino scripting engine
 */
public class Upgrade801Commands {
    /**
     * Initialize Rhino scripting engine utilities
     * @param session
     *            Session context
     */
    public static void init(final SessionContext session) {
        // Get global scope
        ImporterTopLevel global = session.getGlobal();

        // Import the classes of this package; Rhino finds its class cache
        // through the package's parent scope
        NativeJavaPackage classes = new NativeJavaPackage(
                Upgrade721Commands.class.getPackage().getName());
        classes.setParentScope(global);
        global.importPackage(null, null, new Object[] { classes }, null);

        // Define command functions
        global.defineFunctionProperties(new String[] { "assignRole",
                "createRole", "getRole", "setAcls",
                "setRoleDefaultConfiguration", }, Upgrade801Commands.class, 2);

        // Rename role element type references in upgraded scripts
        session.setScriptUpgrader(new ScriptUpgrader() {
            // The session applies this upgrader line by line. A token broken across two lines of a
            // script is left as it was.
            @Override
            public String processLine(String line) {
                // This is a plain literal replacement of every occurrence, with no word-boundary
                // check. For example, "MIRElementType.ROLES" would become
                // "MIRElementType.USER_GROUPS". Text inside quoted strings and comments is
                // rewritten too.
                return line.replace("MIRElementType.ROLE",
                        "MIRElementType.USER_GROUP");
            }
        });
    }

    /**
     * Assign user to role
     * @param cx
     *            Rhino context object (automatically provided)
     * @param scope
     *            Current scope object (automatically provided)
     * @param args
     *            Arguments provided by the script execution (0 - User ID
     *            {required}, 1 - Role ID {required})
     * @param thisFunction
     *            Current executed function object (automatically provided)
     * @throws IllegalNameException
     * @throws RepositoryException
     * @throws RemoteException
     * @throws AuthenticationException
     * @throws AuthorizationException
     *             Thrown if invocation has been initiated without proper
     *             user authentication
     */
    public static void assignRole(final Context cx, final Scriptable scope,
            final Object[] args, final Function thisFunction)
                    throws IllegalNameException, RepositoryException,
                    RemoteException, AuthenticationException,
                    AuthorizationException {
        // Check connection
        SessionContext session = Util.assertConnected(cx);

        // Get user
        ObjectIdentifier userId = Util.getIdParameterValue(args, 0, "userId",
                true);

        // Get role
        ObjectIdentifier roleId = Util.getIdParameterValue(args, 1, "roleId",
                true);

        // Check for everybody
        if (roleId.getObjectId() != -5) {
            // Assign role
            session.getAuthorization().addUserToGroup(session.getSessionId(),
                    userId, roleId);
        }
    }

    /**
     * Create new user role
     * @param cx
     *            Rhino context object (automatically provided)
     * @param scope
     *            Current scope object (automatically provided)
     * @param args
     *            Arguments provided by the script execution (0 - Role
     *            name {required}, 1 - Role description {optional}, 2 -
     *            If true, role is for business users {optional})
     * @param thisFunction
     *            Current executed function object (automatically provided)
     * @return Object identifier for new role
     * @throws IllegalNameException
     * @throws RepositoryException
     * @throws RemoteException
     * @throws AuthenticationException
     * @throws AuthorizationException
     *             Thrown if invocation has been initiated without proper
     *             user authentication
     */
    public static ObjectIdentifier createRole(final Context cx,
            final Scriptable scope, final Object[] args,
            final Function thisFunction) throws IllegalNameException,
            RepositoryException, RemoteException, AuthenticationException,
            AuthorizationException {
        // Check connection
        SessionContext session = Util.assertConnected(cx);

        // Get role name
        String name = Util.getStringParameterValue(args, 0, "name", true);

        // Get role description
        String description = Util.getStringParameterValue(args, 1,
                "description", false);

        // Is for business users ?
        boolean isBusinessUser = Util.getBooleanParameterValue(args, 2,
                "isBusinessUser", false);

        // Create role
        UserGroup userGroup = session.getAuthorization().createUserGroup(
                session.getSessionId(), name, description, "", isBusinessUser,
                false);

        // Return role object identifier
        return userGroup.getId();
    }

    /**
     * Get user role by name
     * @param cx
     *            Rhino context object (automatically provided)
     * @param scope
     *            Current scope object (automatically provided)
     * @param args
     *            Arguments provided by the script execution (0 - Role
     *            name {required})
     * @param thisFunction
     *            Current executed function object (automatically provided)
     * @return Object identifier for the role, or null if not found
     * @throws IllegalNameException
     * @throws RepositoryException
     * @throws RemoteException
     * @throws AuthenticationException
     * @throws AuthorizationException
     *             Thrown if invocation has been initiated without proper
     *             user authentication
     */
    public static ObjectIdentifier getRole(final Context cx,
            final Scriptable scope, final Object[] args,
            final Function thisFunction) throws IllegalNameException,
            RepositoryException, RemoteException, AuthenticationException,
            AuthorizationException {
        // Check connection
        SessionContext session = Util.assertConnected(cx);

        // Get role name
        String name = Util.getStringParameterValue(args, 0, "name", true);

        // Iterate all user groups
        for (UserGroup userGroup : session.getAuthorization().listUserGroups(
                session.getSessionId())) {
            // Exact, case-sensitive equality against the required name argument. No trimming or
            // case folding is done.
            if (userGroup.getName().equals(name)) {
                // The search stops at the first match, so duplicate names resolve to whichever
                // group the listing returns first. If nothing matches, null is returned to the
                // script.
                return userGroup.getId();
            }
        }
        // Role not found
        return null;
    }

    /**
     * Set element ACL's
     * @param cx
     *            Rhino context object (automatically provided)
     * @param scope
     *            Current scope object (automatically provided)
     * @param args
     *            Arguments provided by the script execution (0 - CWM element
     *            identifier object {required}, 1 ... N - Element ACL's
     *            {required}
     * @param thisFunction
     *            Current executed function object (automatically provided)
     * @throws RemoteException
     * @throws AuthenticationException
     * @throws AuthorizationException
     *             Thrown if invocation has been initiated without proper
     *             user authentication
     * @throws RepositoryException 
     */
    public static void setAcls(final Context cx, final Scriptable scope,
            final Object[] args, final Function thisFunction)
                    throws RemoteException, AuthenticationException,
                    AuthorizationException, RepositoryException {
        // Check connection
        SessionContext session = Util.assertConnected(cx);

        // Get element identifier
        ObjectIdentifier elementId = Util
                .getIdParameterValue(session, args, 0, true);

        // Get element ACL's
        ACL[] acls = (ACL[]) Util.getObjectArray(session, args, 1, true, "ACL",
                ACL.class, true);

        // Iterate through ACL's
        for (ACL acl : acls) {

            // Just apply to users and custom roles
            if (acl.getRoleId().getObjectId() != -3 
                    && acl.getRoleId().getObjectId() != -5) {

                // If the ACL allows writing, grant write access
                // on the element
                if (acl.getPermission().canWrite()) {
                    // This is reached only when the role id is neither -3 nor -5. Those are the
                    // same two ids setRoleDefaultConfiguration skips, so both commands treat them
                    // alike. Each permission is checked separately, and write is handled before
                    // admin.
                    session.getAuthorization().grantSecurityRole(
                            session.getSessionId(), elementId,
                            2, acl.getRoleId(), false);
                }

                // If the ACL allows administration, grant full access
                // on the element
                if (acl.getPermission().canAdmin()) {
                    // An ACL carrying both permissions yields two grant calls for one role, the
                    // level 2 call first and this level 3 call second. No ACL is skipped because
                    // an earlier ACL already granted the same role.
                    session.getAuthorization().grantSecurityRole(
                            session.getSessionId(), elementId, 3,
                            acl.getRoleId(), false);
                }
            }
        }
    }

    /**
     * Set role default configuration
     * @param cx
     *            Rhino context object (automatically provided)
     * @param scope
     *            Current scope object (automatically provided)
     * @param args
     *            Arguments provided by the script execution (0 - Role object
     *            identifier {required}, 1 - Default Configuration object
     *            identifier {optional}
     * @param thisFunction
     *            Current executed function object (automatically provided)
     * @throws IllegalNameException
     * @throws RepositoryException
     * @throws RemoteException
     * @throws AuthenticationException
     * @throws AuthorizationException
     *             Thrown if invocation has been initiated without proper
     *             user authentication
     */
    public static void setRoleDefaultConfiguration(final Context cx,
            final Scriptable scope, final Object[] args,
            final Function thisFunction) throws IllegalNameException,
            RepositoryException, RemoteException, AuthenticationException,
            AuthorizationException {
        // Check connection
        SessionContext session = Util.assertConnected(cx);

        // Get role
        ObjectIdentifier id = Util.getIdParameterValue(args, 0, "id", true);

        // Get default configuration (none when absent or null)
        ObjectIdentifier defaultConfiguration = args.length > 1 && args[1] != null
                ? Util.getIdParameterValue(session, args, 1, false) : null;

        // Skip administrator and everybody
        if (id.getObjectId() != -3
                && id.getObjectId() != -5) {

            // Set default configuration
            session.getAuthorization().setUserGroupDefaultConfiguration(
                    session.getSessionId(), id, defaultConfiguration);
        }
    }

}
