/*
 * Extends the authentication contract with server-side entry points: plain-text login, a system
 * session, user lookup by name, LDAP user and group retrieval, and session counts. LDAP users come
 * back as UserInfo records in a map keyed by String. Each record carries profile fields and a set
 * of role definitions, and getAttVals turns the profile fields into attribute values.
 */
package MITI.server.services.authentication;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.ObjectDefinition;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class AuthenticationInternal extends Authentication
{
    /**
     * Non-static inner class, so each instance needs an enclosing AuthenticationInternal, for
     * example created inside an implementation or through outer.new UserInfo(login).
     */
    public class UserInfo
    {
        public UserInfo(String _login)
        {
            login = _login;
        }
        public String login;
        public String name;
        public String distinguisedName;
        public String email;
        public String description;
        /**
         * Roles are collected through addRole. As a HashSet, it drops a role equal to one already
         * held.
         */
        public HashSet<ObjectDefinition> roles = new HashSet<ObjectDefinition>();

        /**
         * Builds attribute values only for fields that are non-null and non-empty, in the fixed
         * order name, email, description, distinguished name. For example, name "Ann" with every
         * other field null or empty yields a one-element array. If all fields are empty, the
         * result is an empty array, never null.
         */
        public AttributeValue[] getAttVals()
        {
            ArrayList<AttributeValue> values = new ArrayList<AttributeValue>();
            if(name != null && name.length() > 0)
            {
                values.add(new AttributeValue((short) 295,name));
            }
            if(email != null && email.length() > 0)
            {
                values.add(new AttributeValue((short) 296,email));
            }
            if(description != null && description.length() > 0)
            {
                values.add(new AttributeValue((short) 65,description));
            }
            if(distinguisedName != null && distinguisedName.length() > 0)
            {
                values.add(new AttributeValue((short) 420,distinguisedName));
            }
            return values.toArray(new AttributeValue[values.size()]);
        }
        public void addRole(ObjectDefinition role)
        {
            if(role != null)
            {
                roles.add(role);
            }
        }
    }

    public static final String OUT_PARAM_ROLE_NAMES = "__MIR_ROLE_NAMES__";
    public static final String OUT_PARAM_USER_NAME    = "__MIR_USER_NAME__";
    public static final String OUT_PARAM_USER_FULL_NAME = "__MIR_USER_FULL_NAME__";
    public static final String OUT_PARAM_USER_EMAIL = "__MIR_USER_EMAIL__";
    public static final String OUT_PARAM_USER_DESCRIPTION = "__MIR_USER_DESCRIPTION__";

    public abstract SessionHandle loginPlainText(String login, String password, AttributeValue[] attributes, boolean bGroupAuth)throws RemoteException, AuthenticationException;

    public abstract SessionHandle createSystemSession()throws RemoteException, AuthenticationException, AuthorizationException;

    /**
     * Returns null when the session carries user id -1. Otherwise it wraps the session's user id
     * in an ObjectDefinition, with -1 as the first argument and the fixed short 176.
     */
    public ObjectDefinition getUserId(SessionHandle hSessionHandle){  return hSessionHandle.getUserId()==-1?null: new ObjectDefinition(-1,hSessionHandle.getUserId(), (short) 176);  }

    public abstract ObjectDefinition getUserByName(SessionHandle hSessionHandle, String login) throws RemoteException, AuthenticationException, AuthorizationException;

    public abstract HashMap<String, UserInfo> fetchLDAPUsers(SessionHandle sessionHandle)throws AuthorizationException, RemoteException, AuthenticationException;

    public abstract int getFloatingSessionCount()throws RemoteException;

    public abstract int getNamedSessionCount()throws AuthorizationException, RemoteException, AuthenticationException;

    public abstract List<String> searchGroups(SessionHandle sessionHandle, ObjectDefinition queryId, String option)throws AuthorizationException, RemoteException, AuthenticationException;
}
