package MITI.server.rhino.commands.upgrade;

import MITI.server.rhino.ScriptUpgrader;
import MITI.server.rhino.SessionContext;
import MITI.server.rhino.Util;
import MITI.server.services.authentication.util.PasswordEncoder;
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
public class Upgrade721Commands {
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
                "createRole", "createUser", "getRole", "setAcls",
                "setRoleDefaultConfiguration", }, Upgrade721Commands.class, 2);

        // Rename role element type references in upgraded scripts
        session.setScriptUpgrader(new ScriptUpgrader() {
            // The session runs this upgrader once per script line. A reference is rewritten only
            // if the whole token sits on one line.
            @Override
            public String processLine(String line) {
                // String.replace matches the literal text, not a pattern, and replaces every
                // occurrence in the line. That includes occurrences inside string literals and
                // comments. A longer name with this prefix is also rewritten:
                // "MIRElementType.ROLE_X" becomes "MIRElementType.USER_GROUP_X". A line without
                // the token comes back unchanged.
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
     *            name {required}, 2 - Role description {optional}, 3 -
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
        String description = Util.getStringParameterValue(args, 2,
                "description", false);

        // Is for business users ?
        boolean isBusinessUser = Util.getBooleanParameterValue(args, 3,
                "isBusinessUser", false);

        // Create role
        UserGroup userGroup = session.getAuthorization().createUserGroup(
                session.getSessionId(), name, description, "", isBusinessUser,
                false);

        // Return role object identifier
        return userGroup.getId();
    }

    /**
     * Create new user
     * @param cx
     *            Rhino context object (automatically provided)
     * @param scope
     *            Current scope object (automatically provided)
     * @param args
     *            Arguments provided by the script execution (0 - User name
     *            {required}, 1 - User full name {optional}, 2 - User Email
     *            {optional}, 3 - User description {optional})
     * @param thisFunction
     *            Current executed function object (automatically provided)
     * @return Object identifier for new user
     * @throws IllegalNameException
     * @throws RepositoryException
     * @throws RemoteException
     * @throws AuthenticationException
     * @throws AuthorizationException
     *             Thrown if invocation has been initiated without proper
     *             user authentication
     */
    public static ObjectIdentifier createUser(final Context cx,
            final Scriptable scope, final Object[] args,
            final Function thisFunction) throws IllegalNameException,
            RepositoryException, RemoteException, AuthenticationException,
            AuthorizationException {
        // Check connection
        SessionContext session = Util.assertConnected(cx);

        // Get user name
        String name = Util.getStringParameterValue(args, 0, "name", true);
        // Get user full name
        String fullName = Util.getStringParameterValue(args, 1, "fullName",
                false);
        // Get user Email
        String email = Util.getStringParameterValue(args, 2, "email", false);
        // Get user description
        String description = Util.getStringParameterValue(args, 3,
                "description", false);

        // Create user (initial password is the encoded user name) and return
        // its object identifier
        return session.getAuthorization().createUser(session.getSessionId(),
                name, PasswordEncoder.encodePassword(name), fullName, email,
                description, "", false).getId();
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
            // Names are compared exactly and case-sensitively. The required name argument is the
            // receiver's argument, so a script cannot match on a blank or missing name here.
            if (userGroup.getName().equals(name)) {
                // The first group in listing order wins, so with duplicate names the later groups
                // are never returned. If the loop finishes without a match, the script receives
                // null, not an exception.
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
                    // Role ids -3 and -5 never reach this call; they are the same pair excluded in
                    // setRoleDefaultConfiguration. The write check and the admin check are
                    // independent. An ACL with both permissions therefore causes two grant calls
                    // for the same role, level 2 first and then level 3.
                    session.getAuthorization().grantSecurityRole(
                            session.getSessionId(), elementId,
                            2, acl.getRoleId(), false);
                }

                // If the ACL allows administration, grant full access
                // on the element
                if (acl.getPermission().canAdmin()) {
                    // This runs after the write grant for the same ACL, so the order of the two
                    // calls is fixed per role. An ACL with neither permission results in no call
                    // at all. An empty ACL list changes nothing on the element.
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
