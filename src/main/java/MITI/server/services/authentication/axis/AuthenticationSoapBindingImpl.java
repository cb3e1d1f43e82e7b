/*
 * Exposes the authentication service as an Axis SOAP binding by adapting each web-service call to
 * one backing implementation held in a static field. For every call that carries a session handle,
 * the handle is converted from its Axis form to the server's form, checked by
 * AuthenticationValidator, and recorded in the LogContext as the current session id. It is then
 * passed, with the other converted arguments, to the backing implementation. Structured results go
 * back through MIRAxisUtil into their Axis forms, while primitive results are returned as is.
 * Server-side authentication and authorization exceptions are rethrown as the Axis fault types of
 * the same names, and setImplementation must run before any request because every method
 * dereferences the static field.
 */
package MITI.server.services.authentication.axis;

import MITI.server.services.common.AuthenticationValidator;
import MITI.util.log.LogContext;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

/**
 * Has no instance fields, so every instance delegates to the one implementation stored in the
 * static field, and replacing that implementation changes the behaviour of all instances at once.
 */
public class AuthenticationSoapBindingImpl implements Authentication {
    /**
     * Shared by all instances and threads that reach this binding. It stays null until
     * setImplementation is called, so any call that gets as far as the delegation step fails with
     * a NullPointerException, which neither catch clause in these methods handles.
     */
    private static MITI.server.services.authentication.Authentication impl = null;
    /**
     * Replaces the implementation used by every instance; calls made afterwards use the new value,
     * and passing null makes later calls fail at delegation.
     */
    public static void setImplementation(MITI.server.services.authentication.Authentication value) {
        impl = value;
    }

    /**
     * Builds a new session through the backing implementation and returns its handle converted
     * back to the Axis form; context_obj is converted to the server's identifier type before it is
     * passed on.
     */
    public SessionHandle createOperationSession(SessionHandle session, java.lang.String operation, ObjectIdentifier context_obj) throws java.rmi.RemoteException, AuthenticationException {
        try {
            // The Axis handle is converted again for each use below rather than once into a local
            // variable; every conversion receives the same input handle, so the validator, the log
            // context and the backing call all see the same session.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            // Tagging the log context only after verifySessionId returns means that if
            // verification throws, this step and the backing call are both skipped.
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            // Java evaluates the arguments left to right, so the session conversion runs before
            // the context_obj conversion and both finish before the backing call; converting the
            // returned handle to Axis form is the final step.
            return MIRAxisUtil.convertMirToAxisSessionHandle(impl.createOperationSession(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), operation, MIRAxisUtil.convertAxisToMirObjectIdentifier(null, context_obj)));
        } catch (MITI.server.services.common.AuthenticationException e) {
            // The server's exception type is not the Axis fault type the interface declares, so a
            // fresh Axis AuthenticationException is built to carry the failure to the SOAP caller.
            AuthenticationException e_ = new AuthenticationException();
            // getMessage may return null, in which case null is what gets passed as the fault
            // string.
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            // printStackTrace is called on the new fault, not on the caught exception, so the
            // detail text shows the stack at this method where the fault was built; the caught
            // exception contributes only its message.
            e_.printStackTrace(new PrintWriter(w));
            // The stack text collected in the in-memory CharArrayWriter becomes the fault detail
            // string, stored next to the fault string.
            e_.setFaultDetailString(w.toString());
            // Only the server-side exception types named in the catch clauses are translated; any
            // other exception thrown below, such as a RuntimeException, is not caught here and
            // leaves the method unchanged.
            throw e_;
        }
    }

    /**
     * Returns the backing implementation's ObjectIdentifier for srid, converted to its Axis form;
     * srid is a plain int and is forwarded without conversion or any range check in this layer.
     */
    public ObjectIdentifier getOperationObject(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getOperationObject(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), srid));
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * Void methods only forward the converted arguments, so success is signalled by returning
     * normally and failure only by a translated fault or an uncaught exception from below.
     */
    public void changeOperationObject(SessionHandle session, ObjectIdentifier context_obj) throws java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            impl.changeOperationObject(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, context_obj));
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * Both array parameters go through the array converters with the same null first argument, and
     * whatever those converters produce, for null or empty arrays too, is what the backing
     * implementation receives. The SessionInfo array it returns is converted back as a whole.
     */
    public SessionInfo[] listOperationSessions(SessionHandle session, java.lang.String[] filters, ObjectIdentifier[] context_objs) throws java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            return MIRAxisUtil.convertMirToAxisArraySessionInfo(impl.listOperationSessions(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), MIRAxisUtil.convertAxisToMirArrayString(null, filters), MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null, context_objs)));
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * The short status is returned exactly as the backing implementation produced it, with no
     * mapping in this binding.
     */
    public short getOperationStatus(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            return impl.getOperationStatus(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), srid);
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * statusCode is forwarded untouched, so any rule about which values are allowed is enforced,
     * if at all, by the backing implementation.
     */
    public void updateOperationStatus(SessionHandle session, int srid, short statusCode) throws java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            impl.updateOperationStatus(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), srid, statusCode);
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * From here on, methods that declare AuthorizationException also catch the server's
     * AuthorizationException and map it to the Axis fault of the same name. This lets a client
     * tell a permission refusal apart from a session or login failure. madId is handed over as a
     * raw byte.
     */
    public void setAuthenticationMode(SessionHandle session, byte madId) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            impl.setAuthenticationMode(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), madId);
        } catch (MITI.server.services.common.AuthorizationException e) {
            // Built the same way as the authentication fault: the caught message becomes the fault
            // string, and the new fault's own stack trace becomes the detail.
            AuthorizationException e_ = new AuthorizationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * Returns the byte reported by the backing implementation without conversion, the same
     * representation setAuthenticationMode accepts.
     */
    public byte getAuthenticationMode(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            return impl.getAuthenticationMode(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
        } catch (MITI.server.services.common.AuthorizationException e) {
            AuthorizationException e_ = new AuthorizationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * Every string argument, pswd included, is passed on exactly as received; the method returns
     * normally only when neither the validator nor the backing implementation throws.
     */
    public void testLDAPServerInfo(SessionHandle session, java.lang.String lscVal, java.lang.String pswd, java.lang.String airDataSrcIdVal) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            impl.testLDAPServerInfo(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), lscVal, pswd, airDataSrcIdVal);
        } catch (MITI.server.services.common.AuthorizationException e) {
            AuthorizationException e_ = new AuthorizationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * Takes the same first four arguments as testLDAPServerInfo plus the connection settings.
     * port, numRetries and timeout arrive as strings and are forwarded without parsing, so turning
     * them into numbers is left to the backing implementation.
     */
    public void setLDAPServerInfo(SessionHandle session, java.lang.String lscVal, java.lang.String pswd, java.lang.String airDataSrcIdVal, java.lang.String name, java.lang.String type, java.lang.String ip, java.lang.String port, java.lang.String authenticationType, java.lang.String numRetries, java.lang.String timeout) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            impl.setLDAPServerInfo(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), lscVal, pswd, airDataSrcIdVal, name, type, ip, port, authenticationType, numRetries, timeout);
        } catch (MITI.server.services.common.AuthorizationException e) {
            AuthorizationException e_ = new AuthorizationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * Takes only the session handle, so what gets removed is decided entirely by the backing
     * implementation for that session.
     */
    public void deleteLDAPServerInfo(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            impl.deleteLDAPServerInfo(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
        } catch (MITI.server.services.common.AuthorizationException e) {
            AuthorizationException e_ = new AuthorizationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * The backing implementation's result is passed through convertMirToAxisLDAPServer, and
     * whatever that converter returns is what the caller receives.
     */
    public LDAPServer getLDAPServerInfo(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            return MIRAxisUtil.convertMirToAxisLDAPServer(impl.getLDAPServerInfo(MIRAxisUtil.convertAxisToMirSessionHandle(null, session)));
        } catch (MITI.server.services.common.AuthorizationException e) {
            AuthorizationException e_ = new AuthorizationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * The int count comes straight from the backing implementation; context_obj is converted like
     * the other object identifiers before delegation.
     */
    public int getActiveSessionCount(SessionHandle session, ObjectIdentifier context_obj) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            return impl.getActiveSessionCount(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, context_obj));
        } catch (MITI.server.services.common.AuthorizationException e) {
            AuthorizationException e_ = new AuthorizationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * Unlike the session-bound methods, this one neither verifies a session nor touches the log
     * context, because it has no session parameter, so it can be called before any login.
     */
    public Version getServerVersion() throws java.rmi.RemoteException, AuthenticationException {
        try {
            return MIRAxisUtil.convertMirToAxisVersion(impl.getServerVersion());
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * Creates a session and so has no handle to verify or log. It forwards user_name, user_pw and
     * initSharedObjPool as received, together with the converted client_env attributes. The new
     * session handle is returned in its Axis form.
     */
    public SessionHandle loginEncrypted(java.lang.String user_name, java.lang.String user_pw, AttributeValue[] client_env, boolean initSharedObjPool) throws java.rmi.RemoteException, AuthenticationException {
        try {
            return MIRAxisUtil.convertMirToAxisSessionHandle(impl.loginEncrypted(user_name, user_pw, MIRAxisUtil.convertAxisToMirArrayAttributeValue(null, client_env), initSharedObjPool));
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * If verifySessionId throws, the backing logout is never reached and the caller gets an
     * authentication fault; otherwise the backing implementation's boolean result is returned
     * unchanged.
     */
    public boolean logout(SessionHandle session) throws java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            return impl.logout(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * Forwards srid as a plain int and returns the backing implementation's boolean without
     * conversion.
     */
    public boolean isChildSession(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            return impl.isChildSession(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), srid);
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * Returns nothing, so, as with the other void methods, a caller learns of a failure only
     * through a fault.
     */
    public void purgeOperation(SessionHandle session, int srid) throws java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            impl.purgeOperation(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), srid);
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * Among the inputs, only the session and ldapServerOID are converted; name, hostName, baseDN
     * and filterExp are forwarded as raw strings, and the returned definition is converted back
     * with convertMirToAxisObjectDefinition.
     */
    public ObjectDefinition createLDAPQuery(SessionHandle session, java.lang.String name, java.lang.String hostName, java.lang.String baseDN, java.lang.String filterExp, ObjectIdentifier ldapServerOID) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            return MIRAxisUtil.convertMirToAxisObjectDefinition(impl.createLDAPQuery(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), name, hostName, baseDN, filterExp, MIRAxisUtil.convertAxisToMirObjectIdentifier(null, ldapServerOID)));
        } catch (MITI.server.services.common.AuthorizationException e) {
            AuthorizationException e_ = new AuthorizationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * Takes the same arguments as createLDAPQuery plus oid. Both oid and ldapServerOID go through
     * the same identifier converter, and nothing is returned.
     */
    public void updateLDAPQuery(SessionHandle session, ObjectIdentifier oid, java.lang.String name, java.lang.String hostName, java.lang.String baseDN, java.lang.String filterExp, ObjectIdentifier ldapServerOID) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            impl.updateLDAPQuery(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, oid), name, hostName, baseDN, filterExp, MIRAxisUtil.convertAxisToMirObjectIdentifier(null, ldapServerOID));
        } catch (MITI.server.services.common.AuthorizationException e) {
            AuthorizationException e_ = new AuthorizationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * Identifies its target by oid alone, converted like the other identifiers before it reaches
     * the backing implementation.
     */
    public void deleteLDAPQuery(SessionHandle session, ObjectIdentifier oid) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            impl.deleteLDAPQuery(MIRAxisUtil.convertAxisToMirSessionHandle(null, session), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, oid));
        } catch (MITI.server.services.common.AuthorizationException e) {
            AuthorizationException e_ = new AuthorizationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

    /**
     * Takes no filter; the full array from the backing implementation is converted by
     * convertMirToAxisArrayLDAPQuery and returned.
     */
    public LDAPQuery[] listLDAPQueries(SessionHandle session) throws AuthorizationException, java.rmi.RemoteException, AuthenticationException {
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, session));
            return MIRAxisUtil.convertMirToAxisArrayLDAPQuery(impl.listLDAPQueries(MIRAxisUtil.convertAxisToMirSessionHandle(null, session)));
        } catch (MITI.server.services.common.AuthorizationException e) {
            AuthorizationException e_ = new AuthorizationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        } catch (MITI.server.services.common.AuthenticationException e) {
            AuthenticationException e_ = new AuthenticationException();
            e_.setFaultString(e.getMessage());
            CharArrayWriter w = new CharArrayWriter();
            e_.printStackTrace(new PrintWriter(w));
            e_.setFaultDetailString(w.toString());
            throw e_;
        }
    }

}
