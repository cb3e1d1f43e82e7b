package MITI.server.services.repository.axis;

import MITI.server.services.common.AuthenticationValidator;
import MITI.util.log.LogContext;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.rmi.RemoteException;

/**
 * SOAP endpoint for the repository service. Each operation checks the session, tags the log
 * context with it, converts the Axis arguments to their MIR forms, calls impl and converts the
 * result back. Each checked MIR exception is rethrown as the Axis fault class of the same simple
 * name. Any other exception from the conversions, the check or impl passes through unwrapped.
 */
public class RepositorySoapBindingImpl implements Repository {
    /**
     * Static, so every instance of this binding shares it. Every operation below delegates to it.
     */
    private static MITI.server.services.repository.Repository impl = null;

    @Override
    public ContextInfo[] getContextInfo(SessionHandle wsSessionId, ObjectIdentifier identifier, boolean expand) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
        try {
            // The session handle is converted again for each use rather than held in a local. Each
            // converted value goes to exactly one consumer: the check, the log context or impl.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            // Reached only after verifySessionId returns. A rejected session therefore never tags
            // the log context and never reaches impl.
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // The expand flag is passed through unchanged. The MIR array result is converted
            // element by element into the Axis ContextInfo array.
            return MIRAxisUtil.convertMirToAxisArrayContextInfo(impl.getContextInfo(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, identifier), expand));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            // Only the message crosses over to the Axis fault. The MIR exception object and its
            // cause are not attached.
            AuthenticationException fault = new AuthenticationException();
            fault.setFaultString(ex1.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            // A PrintWriter built on a Writer adds no buffer of its own. The trace is therefore
            // already in charWriter when toString is called, without a flush.
            PrintWriter traceWriter = new PrintWriter(charWriter);
            // This prints the trace of the fault created just above, not of ex1. The detail string
            // shows the frames of this binding method, not where ex1 was raised.
            fault.printStackTrace(traceWriter);
            // The detail string is set last, after the trace has been written. The fault string
            // and detail are both filled before the fault is thrown.
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.common.AuthorizationException ex2) {
            AuthorizationException fault = new AuthorizationException();
            fault.setFaultString(ex2.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.RepositoryException ex3) {
            RepositoryException fault = new RepositoryException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        }
    }

    /**
     * Lists the comments on one object. Same check, log and convert sequence as getContextInfo,
     * with the result converted as a Comment array.
     */
    @Override
    public Comment[] getComments(SessionHandle wsSessionId, ObjectIdentifier identifier) throws AuthenticationException, AuthorizationException, RepositoryException , RemoteException{
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            return MIRAxisUtil.convertMirToAxisArrayComment(impl.getComments(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, identifier)));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            AuthenticationException fault = new AuthenticationException();
            fault.setFaultString(ex1.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.common.AuthorizationException ex2) {
            AuthorizationException fault = new AuthorizationException();
            fault.setFaultString(ex2.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.RepositoryException ex3) {
            RepositoryException fault = new RepositoryException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        }
    }

    /**
     * Adds a comment to an object. The text and icon are passed to impl as given, with no range or
     * null check here. The single created comment is converted back.
     */
    @Override
    public Comment addComment(SessionHandle wsSessionId, ObjectIdentifier identifier, String comment, int icon) throws AuthenticationException, AuthorizationException, RepositoryException , RemoteException{
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            return MIRAxisUtil.convertMirToAxisComment(impl.addComment(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, identifier), comment, icon));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            AuthenticationException fault = new AuthenticationException();
            fault.setFaultString(ex1.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.common.AuthorizationException ex2) {
            AuthorizationException fault = new AuthorizationException();
            fault.setFaultString(ex2.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.RepositoryException ex3) {
            RepositoryException fault = new RepositoryException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        }
    }

    /**
     * The boolean from impl is returned as is. There is no conversion step because a primitive
     * needs none across the SOAP boundary.
     */
    @Override
    public boolean editComment(SessionHandle wsSessionId, ObjectIdentifier identifier, int commentId, String text) throws AuthenticationException, AuthorizationException, RepositoryException , RemoteException{
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // Argument order is session, identifier, commentId, text. This differs from
            // deleteComment, where the id comes before the identifier.
            return impl.editComment(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, identifier), commentId, text);

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            AuthenticationException fault = new AuthenticationException();
            fault.setFaultString(ex1.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.common.AuthorizationException ex2) {
            AuthorizationException fault = new AuthorizationException();
            fault.setFaultString(ex2.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.RepositoryException ex3) {
            RepositoryException fault = new RepositoryException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        }
    }

    /**
     * Removes a comment. Note the parameter order: the comment id comes before the object
     * identifier, and impl receives them in that same order.
     */
    @Override
    public boolean deleteComment(SessionHandle wsSessionId, int commentId, ObjectIdentifier identifier) throws AuthenticationException, AuthorizationException, RepositoryException , RemoteException{
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // The boolean result from impl is passed straight back to the caller.
            return impl.deleteComment(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), commentId, MIRAxisUtil.convertAxisToMirObjectIdentifier(null, identifier));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            AuthenticationException fault = new AuthenticationException();
            fault.setFaultString(ex1.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.common.AuthorizationException ex2) {
            AuthorizationException fault = new AuthorizationException();
            fault.setFaultString(ex2.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.RepositoryException ex3) {
            RepositoryException fault = new RepositoryException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        }
    }

    /**
     * Declares and translates DeleteDependenciesException in addition to the usual three faults.
     */
    @Override
    public ObjectDefinition[] listConfigurations(SessionHandle wsSessionId, ObjectIdentifier contextId) throws AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException , RemoteException{
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            return MIRAxisUtil.convertMirToAxisArrayObjectDefinition(impl.listConfigurations(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, contextId)));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            AuthenticationException fault = new AuthenticationException();
            fault.setFaultString(ex1.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.common.AuthorizationException ex2) {
            AuthorizationException fault = new AuthorizationException();
            fault.setFaultString(ex2.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.DeleteDependenciesException ex3) {
            DeleteDependenciesException fault = new DeleteDependenciesException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.RepositoryException ex4) {
            RepositoryException fault = new RepositoryException();
            fault.setFaultString(ex4.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        }
    }

    /**
     * Takes an array of identifiers. It uses the array form of the identifier conversion rather
     * than the single-object form used elsewhere.
     */
    @Override
    public ObjectDefinition[] listDeleteDependencies(SessionHandle wsSessionId, ObjectIdentifier[] identifier) throws AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException , RemoteException{
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // Both directions are array conversions: identifiers in, object definitions out.
            return MIRAxisUtil.convertMirToAxisArrayObjectDefinition(impl.listDeleteDependencies(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null, identifier)));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            AuthenticationException fault = new AuthenticationException();
            fault.setFaultString(ex1.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.common.AuthorizationException ex2) {
            AuthorizationException fault = new AuthorizationException();
            fault.setFaultString(ex2.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.DeleteDependenciesException ex3) {
            DeleteDependenciesException fault = new DeleteDependenciesException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.RepositoryException ex4) {
            RepositoryException fault = new RepositoryException();
            fault.setFaultString(ex4.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        }
    }

    /**
     * Both contextId and templateId are converted independently before impl is called. The single
     * identifier returned is converted back.
     */
    @Override
    public ObjectIdentifier getContextVersionId(SessionHandle wsSessionId, ObjectIdentifier contextId, ObjectIdentifier templateId) throws AuthenticationException, AuthorizationException, RepositoryException , RemoteException{
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // The two identifiers are converted in argument order. A failure converting templateId
            // surfaces only after contextId has been converted.
            return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getContextVersionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, contextId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, templateId)));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            AuthenticationException fault = new AuthenticationException();
            fault.setFaultString(ex1.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.common.AuthorizationException ex2) {
            AuthorizationException fault = new AuthorizationException();
            fault.setFaultString(ex2.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.RepositoryException ex3) {
            RepositoryException fault = new RepositoryException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        }
    }

    /**
     * Same pattern as getContextVersionId, but with a single input identifier.
     */
    @Override
    public ObjectIdentifier getModelVersionId(SessionHandle wsSessionId, ObjectIdentifier contextId) throws AuthenticationException, AuthorizationException, RepositoryException , RemoteException{
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getModelVersionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, contextId)));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            AuthenticationException fault = new AuthenticationException();
            fault.setFaultString(ex1.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.common.AuthorizationException ex2) {
            AuthorizationException fault = new AuthorizationException();
            fault.setFaultString(ex2.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.RepositoryException ex3) {
            RepositoryException fault = new RepositoryException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        }
    }

    /**
     * This is the only operation here that translates LicenseException and IllegalNameException.
     * Five MIR exception types map to five Axis fault types.
     */
    @Override
    public ObjectDefinition copyHarvestableContent(SessionHandle wsSessionId, ObjectIdentifier sourceId, String targetName) throws AuthenticationException, AuthorizationException, LicenseException, IllegalNameException, RepositoryException , RemoteException{
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // targetName is passed to impl unchanged. Any name validation happens behind impl and
            // surfaces as IllegalNameException.
            return MIRAxisUtil.convertMirToAxisObjectDefinition(impl.copyHarvestableContent(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, sourceId), targetName));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            AuthenticationException fault = new AuthenticationException();
            fault.setFaultString(ex1.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.common.AuthorizationException ex2) {
            AuthorizationException fault = new AuthorizationException();
            fault.setFaultString(ex2.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.common.LicenseException ex3) {
            LicenseException fault = new LicenseException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.IllegalNameException ex4) {
            IllegalNameException fault = new IllegalNameException();
            fault.setFaultString(ex4.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.RepositoryException ex5) {
            RepositoryException fault = new RepositoryException();
            fault.setFaultString(ex5.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        }
    }

    /**
     * Has no result to convert. The attachment string is handed to impl as given.
     */
    @Override
    public void restoreAttachment(SessionHandle wsSessionId, ObjectIdentifier modelId, String attachment) throws AuthenticationException, AuthorizationException, RepositoryException , RemoteException{
        try {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            impl.restoreAttachment(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, modelId), attachment);
            // Explicit return on success. Failures leave only through the catch clauses below or
            // as unchecked exceptions.
            return;

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            AuthenticationException fault = new AuthenticationException();
            fault.setFaultString(ex1.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.common.AuthorizationException ex2) {
            AuthorizationException fault = new AuthorizationException();
            fault.setFaultString(ex2.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.RepositoryException ex3) {
            RepositoryException fault = new RepositoryException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        }
    }

}
