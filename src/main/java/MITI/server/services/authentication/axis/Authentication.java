/*
 * Remote interface for the operations of the Authentication SOAP port. They cover login and
 * logout, child operation sessions with their status, the authentication mode, LDAP server
 * settings and queries, and the server version. AuthenticationSoapBindingStub implements it, and
 * each method becomes one remote call with the same parameter order. Every method may throw
 * RemoteException for transport failures and AuthenticationException for the service's own
 * refusals.
 */
package MITI.server.services.authentication.axis;

/**
 * Remote SOAP endpoint interface of the Authentication service: sessions, operation sessions,
 * LDAP settings and the server version.
 */
public interface Authentication extends java.rmi.Remote {
    /**
     * Every method except loginEncrypted and getServerVersion takes a SessionHandle. A client
     * therefore calls loginEncrypted first and passes the handle it returns into these calls.
     */
    public SessionHandle createOperationSession(SessionHandle session, String operation, ObjectIdentifier context_obj) throws java.rmi.RemoteException, AuthenticationException;
    /**
     * The int srid picks one operation session here and in getOperationStatus,
     * updateOperationStatus, isChildSession and purgeOperation.
     */
    public ObjectIdentifier getOperationObject(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException;
    public void changeOperationObject(SessionHandle session, ObjectIdentifier context_obj) throws java.rmi.RemoteException, AuthenticationException;
    /**
     * filters and context_objs are arrays sent as they are. The interface puts no rule on their
     * lengths or on whether they match.
     */
    public SessionInfo[] listOperationSessions(SessionHandle session, String[] filters, ObjectIdentifier[] context_objs) throws java.rmi.RemoteException, AuthenticationException;
    public short getOperationStatus(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException;
    public void updateOperationStatus(SessionHandle session, int srid, short statusCode) throws java.rmi.RemoteException, AuthenticationException;
    /**
     * This method, the LDAP methods and getActiveSessionCount also declare AuthorizationException.
     * The plain session and operation calls declare only AuthenticationException.
     */
    public void setAuthenticationMode(SessionHandle session, byte madId) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException;
    public byte getAuthenticationMode(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException;
    public void testLDAPServerInfo(SessionHandle session, String lscVal, String pswd, String airDataSrcIdVal) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException;
    /**
     * Every setting, including port, retries and timeout, is passed as a String, so this interface
     * does no number parsing or range checks.
     */
    public void setLDAPServerInfo(SessionHandle session, String lscVal, String pswd, String airDataSrcIdVal, String name, String type, String ip, String port, String authenticationType, String numRetries, String timeout) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException;
    public void deleteLDAPServerInfo(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException;
    public LDAPServer getLDAPServerInfo(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException;
    public int getActiveSessionCount(SessionHandle session, ObjectIdentifier context_obj) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException;
    /**
     * Takes no session, so it can be called before login.
     */
    public Version getServerVersion() throws java.rmi.RemoteException, AuthenticationException;
    /**
     * client_env carries the client's attributes as AttributeValue beans. The returned handle is
     * the session for the later calls.
     */
    public SessionHandle loginEncrypted(String user_name, String user_pw, AttributeValue[] client_env, boolean initSharedObjPool) throws java.rmi.RemoteException, AuthenticationException;
    public boolean logout(SessionHandle session) throws java.rmi.RemoteException, AuthenticationException;
    public boolean isChildSession(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException;
    public void purgeOperation(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException;
    /**
     * Returns the new query as an ObjectDefinition. updateLDAPQuery and deleteLDAPQuery then
     * address it by an ObjectIdentifier oid.
     */
    public ObjectDefinition createLDAPQuery(SessionHandle session, String name, String hostName, String baseDN, String filterExp, ObjectIdentifier ldapServerOID) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException;
    public void updateLDAPQuery(SessionHandle session, ObjectIdentifier oid, String name, String hostName, String baseDN, String filterExp, ObjectIdentifier ldapServerOID) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException;
    public void deleteLDAPQuery(SessionHandle session, ObjectIdentifier oid) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException;
    public LDAPQuery[] listLDAPQueries(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException;
}
