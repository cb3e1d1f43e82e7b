/*
 * Defines the abstract contract of the authentication service: logging in and out, operation
 * sessions derived from a login session, the authentication mode, and the LDAP server and LDAP
 * query settings. Apart from getServerVersion and loginEncrypted, every method takes a
 * SessionHandle, so a caller logs in first and passes the returned handle on. Every abstract
 * method declares RemoteException, so callers must handle remote failures alongside
 * AuthenticationException. The administrative methods also declare AuthorizationException.
 * Implementations supply all behaviour; the class itself holds only the fixed names and
 * identifiers below.
 */
package MITI.server.services.authentication;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.SessionInfo;

import java.rmi.RemoteException;

public abstract class Authentication {

    /**
     * Fixed login names for the built-in administrator and system accounts.
     */
    public static final String ADMIN_USER_NAME = "Administrator";
    public static final String SYSTEM_USER_NAME = "System";

    /**
     * All three identifiers share -1 as the first component and are told apart by the second: -3
     * for the group, -4 for the administrator and -2 for the system user.
     */
    public static ObjectIdentifier ADMIN_GROUP = new ObjectIdentifier(-1,-3);
    public static ObjectIdentifier ADMIN_USER = new ObjectIdentifier(-1,-4);
    public static ObjectIdentifier SYSTEM_USER = new ObjectIdentifier(-1, -2);

    public abstract Version getServerVersion() throws RemoteException, AuthenticationException;

    /**
     * The returned SessionHandle is what the remaining session-bound methods take as their first
     * argument. AuthenticationInternal adds loginPlainText as a second entry point with the same
     * parameter shape.
     */
    public abstract SessionHandle loginEncrypted(String sUserName, String sCryptedPassword, AttributeValue[] attributes, boolean bGroupAuth) throws RemoteException, AuthenticationException;

    public abstract boolean logout(SessionHandle hSessionHandle) throws RemoteException, AuthenticationException;

    /**
     * Derives a new handle from an existing login session for work on a named model and object.
     * The methods below that take a session handle plus an int iReturnCode address an operation by
     * that pair; these are isChildSession, getOperationObject, purgeOperation, getOperationStatus
     * and updateOperationStatus.
     */
    public abstract SessionHandle createOperationSession(SessionHandle hSessionHandle, String sModelName, ObjectIdentifier oidObjectId) throws RemoteException, AuthenticationException;

    public abstract boolean isChildSession(SessionHandle sessHandle, int iReturnCode) throws RemoteException, AuthenticationException;

    public abstract ObjectIdentifier getOperationObject(SessionHandle sessHandle, int iReturnCode) throws RemoteException, AuthenticationException;

    public abstract void changeOperationObject(SessionHandle sessHandle, ObjectIdentifier oidObjectId) throws RemoteException, AuthenticationException;

    public abstract void purgeOperation(SessionHandle sessHandle, int iReturnCode) throws RemoteException, AuthenticationException;

    public abstract SessionInfo[] listOperationSessions(SessionHandle sessHandle, String[] sOperationNames, ObjectIdentifier[] oidMartIds) throws RemoteException, AuthenticationException;

    public abstract short getOperationStatus(SessionHandle sessHandle, int iReturnCode) throws RemoteException, AuthenticationException;

    public abstract void updateOperationStatus(SessionHandle sessHandle, int iReturnCode, short shStatus) throws RemoteException, AuthenticationException;

    /**
     * The mode is a single byte, and getAuthenticationMode reads it back. This and the following
     * settings calls also declare AuthorizationException.
     */
    public abstract void setAuthenticationMode(SessionHandle hSessionHandle, byte mode) throws AuthorizationException, RemoteException, AuthenticationException;

    public abstract byte getAuthenticationMode(SessionHandle hSessionHandle) throws AuthorizationException, RemoteException, AuthenticationException;

    /**
     * Takes only the connection details (url, user, password). setLDAPServerInfo also takes the
     * server type and the field-name mappings held by LDAPServer.
     */
    public abstract void testLDAPServerInfo(SessionHandle hSessionHandle,
                                            String url,
                                            String user,
                                            String password)throws AuthorizationException, RemoteException, AuthenticationException;

    /**
     * The parameters follow the same order as the LDAPServer constructor after its id.
     * getLDAPServerInfo returns the stored settings as an LDAPServer.
     */
    public abstract void setLDAPServerInfo(SessionHandle sessionHandle,
                                           String serverType,
                                           String url,
                                           String user,
                                           String password,
                                           String login,
                                           String name,
                                           String email,
                                           String description,
                                           String groupMember,
                                           String groupSearch) throws AuthorizationException, RemoteException, AuthenticationException;

    public abstract void deleteLDAPServerInfo(SessionHandle sessionHandle)throws AuthorizationException, RemoteException, AuthenticationException;

    public abstract LDAPServer getLDAPServerInfo(SessionHandle sessionHandle)throws AuthorizationException, RemoteException, AuthenticationException;

    /**
     * Returns the new query's ObjectDefinition, whose identifier is what updateLDAPQuery and
     * deleteLDAPQuery later take. listLDAPQueries returns the stored queries as LDAPQuery values.
     */
    public abstract ObjectDefinition createLDAPQuery(SessionHandle sessionHandle,
                                                     String name,
                                                     String groupDn,
                                                     String searchRoot,
                                                     String filter,
                                                     ObjectIdentifier userGroup)throws AuthorizationException, RemoteException, AuthenticationException;

    public abstract void updateLDAPQuery(SessionHandle sessionHandle,
                                         ObjectIdentifier ldapQueryId,
                                         String name,
                                         String groupDn,
                                         String searchRoot,
                                         String filter,
                                         ObjectIdentifier userGroup
    )throws AuthorizationException, RemoteException, AuthenticationException;

    public abstract void deleteLDAPQuery(SessionHandle sessionHandle,
                                         ObjectIdentifier oid)throws AuthorizationException, RemoteException, AuthenticationException;

    public abstract LDAPQuery[] listLDAPQueries(SessionHandle sessionHandle)throws AuthorizationException, RemoteException, AuthenticationException;

    /**
     * Counts active sessions for the given mimHandler identifier.
     */
    public abstract int getActiveSessionCount(SessionHandle sessionHandle, ObjectIdentifier mimHandler)throws AuthorizationException, RemoteException, AuthenticationException;
}
