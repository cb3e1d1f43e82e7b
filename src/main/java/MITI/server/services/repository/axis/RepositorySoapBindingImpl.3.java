package MITI.server.services.repository.axis;

import MITI.server.services.common.AuthenticationValidator;
import MITI.util.log.LogContext;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

/**
 * SOAP-side implementation of the axis Repository interface. Each operation follows the same
 * sequence: check the session, tag the log context, convert the arguments to service-layer types,
 * delegate to impl, then convert the result back. Unqualified types such as ObjectDefinition,
 * CustomAttribute and the exception classes resolve to this axis package. The fully qualified
 * MITI.server.services types are the service-layer counterparts.
 */
public class RepositorySoapBindingImpl implements MITI.server.services.repository.axis.Repository
{


	/**
	 * Static, so every instance of this binding delegates to the same repository object. Nothing
	 * in this class assigns it.
	 */
	private static MITI.server.services.repository.Repository impl = null;
  
    /**
     * Creates a bookmark for the object identified by id. classname, category and language are
     * passed to impl unconverted. The service-layer ObjectDefinition it returns is converted to
     * the axis type.
     */
    public MITI.server.services.repository.axis.ObjectDefinition createBookmark(MITI.server.services.repository.axis.SessionHandle sessionHandle, MITI.server.services.repository.axis.ObjectIdentifier id, java.lang.String classname, java.lang.String category, java.lang.String language) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            // The session check must come first. If it throws, the log context is not tagged and
            // impl is never reached. Its AuthenticationException is caught by the handler below
            // like any thrown by impl. The handle is converted separately for each of the three
            // uses, with null as the first argument each time.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            // Tags the log context only after the session has passed verification, so later log
            // output carries the caller's session id.
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // The service result is converted back to the axis type before returning. A
            // service-layer object is never handed to the SOAP layer directly.
            ObjectDefinition lResult= MIRAxisUtil.convertMirToAxisObjectDefinition(
                impl.createBookmark(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,id),
					classname,
					category,
					language
                )
            );
												
            return lResult; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			// Rebuilds the service exception as its axis fault counterpart. The fault string
			// carries the original message as is, including when it is null. The fault detail is
			// the stack trace of this new fault object, taken here in the catch block. The
			// original exception adds only its message and is not attached as a cause. Every
			// handler in this class follows the same pattern.
			AuthenticationException axisException = new AuthenticationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			// This prints the stack of axisException, which was created just above, into the
			// in-memory writer. It does not print the stack of the caught exception.
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.common.AuthorizationException exception)
        {
			AuthorizationException axisException = new AuthorizationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.IllegalNameException exception)
        {
			// This handler sits before the RepositoryException handler. If IllegalNameException is
			// a subtype of RepositoryException, Java requires that order. Placed after, it would
			// be unreachable and the code would not compile.
			IllegalNameException axisException = new IllegalNameException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.RepositoryException exception)
        {
			// Catch-all for repository failures. It comes last among the service-layer handlers,
			// so any more specific handlers above it get the first chance to match.
			RepositoryException axisException = new RepositoryException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
    
    }
    
    /**
     * Lists the UDPs visible to the session. The service-layer array is converted element-wise by
     * convertMirToAxisArrayCustomAttribute.
     */
    public CustomAttribute[] listUdps(MITI.server.services.repository.axis.SessionHandle sessionHandle) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // Unchecked exceptions from the conversion or from impl are not caught here. They
            // leave the method without being turned into one of the declared faults.
            CustomAttribute[] lResult= MIRAxisUtil.convertMirToAxisArrayCustomAttribute(
                impl.listUdps(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle) )
            );
												
            return lResult; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			// Same conversion as in createBookmark. The service exception's message becomes the
			// fault string, and the stack trace of the new fault becomes the detail.
			AuthenticationException axisException = new AuthenticationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.common.AuthorizationException exception)
        {
			AuthorizationException axisException = new AuthorizationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.RepositoryException exception)
        {
			RepositoryException axisException = new RepositoryException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
    
    }
    
    /**
     * Lists the UDPs for the model named by objectIdentifier. The identifier is converted before
     * delegation, as in the other methods taking an ObjectIdentifier.
     */
    public CustomAttribute[] listModelUdps(MITI.server.services.repository.axis.SessionHandle sessionHandle, MITI.server.services.repository.axis.ObjectIdentifier objectIdentifier) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            CustomAttribute[] lResult= MIRAxisUtil.convertMirToAxisArrayCustomAttribute(
                impl.listModelUdps(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectIdentifier)
                )
            );
												
            return lResult; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			AuthenticationException axisException = new AuthenticationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.common.AuthorizationException exception)
        {
			AuthorizationException axisException = new AuthorizationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.RepositoryException exception)
        {
			RepositoryException axisException = new RepositoryException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
    
    }
    
    /**
     * Creates a UDP and returns its identifier. name, datatype, description and help are passed to
     * impl unchanged. Only the session handle and enumList go through MIRAxisUtil conversions.
     */
    public ObjectIdentifier createUdp(MITI.server.services.repository.axis.SessionHandle sessionHandle, java.lang.String name, short datatype, java.lang.String description, java.lang.String help, java.lang.String[] enumList) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // The identifier returned by impl is converted to the axis ObjectIdentifier before it
            // reaches the caller.
            ObjectIdentifier lResult= MIRAxisUtil.convertMirToAxisObjectIdentifier(
                impl.createUdp(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					name,
					datatype,
					description,
					help,
					MIRAxisUtil.convertAxisToMirArrayString(null,enumList)
                )
            );
												
            return lResult; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			AuthenticationException axisException = new AuthenticationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.common.AuthorizationException exception)
        {
			AuthorizationException axisException = new AuthorizationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.IllegalNameException exception)
        {
			IllegalNameException axisException = new IllegalNameException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.RepositoryException exception)
        {
			RepositoryException axisException = new RepositoryException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
    
    }
    
    /**
     * Deletes the UDP named by udp. This operation declares IllegalNameException, so it keeps a
     * dedicated handler for that case, placed ahead of the RepositoryException handler.
     */
    public void deleteUdp(MITI.server.services.repository.axis.SessionHandle sessionHandle, MITI.server.services.repository.axis.ObjectIdentifier udp) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // There is no result to convert. Success is signalled only by returning without a
            // fault.
            impl.deleteUdp(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,udp)
                );
												
            // Returning here means impl.deleteUdp completed without throwing.
            return ; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			AuthenticationException axisException = new AuthenticationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.common.AuthorizationException exception)
        {
			AuthorizationException axisException = new AuthorizationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.IllegalNameException exception)
        {
			IllegalNameException axisException = new IllegalNameException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.RepositoryException exception)
        {
			RepositoryException axisException = new RepositoryException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
    
    }
    
    /**
     * Looks up a UDP's identifier by name and datatype. Both are passed through unconverted.
     */
    public ObjectIdentifier getUdpId(MITI.server.services.repository.axis.SessionHandle sessionHandle, java.lang.String name, short datatype) throws AuthenticationException, AuthorizationException, ObjectNotFoundException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            ObjectIdentifier lResult= MIRAxisUtil.convertMirToAxisObjectIdentifier(
                impl.getUdpId(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					name,
					datatype
                )
            );
												
            return lResult; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			// Fault conversion for getUdpId. An authentication failure here can come either from
			// the session check or from impl.
			AuthenticationException axisException = new AuthenticationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.common.AuthorizationException exception)
        {
			AuthorizationException axisException = new AuthorizationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.ObjectNotFoundException exception)
        {
			// Like IllegalNameException above, this handler precedes the RepositoryException
			// handler. That order is required if it is a subtype of RepositoryException.
			ObjectNotFoundException axisException = new ObjectNotFoundException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.RepositoryException exception)
        {
			RepositoryException axisException = new RepositoryException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
    
    }
    
    /**
     * Returns the UDP definition for the identifier. This method declares no
     * ObjectNotFoundException, so the service layer's failures reach the caller only as the three
     * faults handled here.
     */
    public CustomAttribute getUdp(MITI.server.services.repository.axis.SessionHandle sessionHandle, MITI.server.services.repository.axis.ObjectIdentifier udp) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            CustomAttribute lResult= MIRAxisUtil.convertMirToAxisCustomAttribute(
                impl.getUdp(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,udp)
                )
            );
												
            return lResult; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			AuthenticationException axisException = new AuthenticationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.common.AuthorizationException exception)
        {
			AuthorizationException axisException = new AuthorizationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.RepositoryException exception)
        {
			RepositoryException axisException = new RepositoryException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
    
    }
    
    /**
     * Asks impl for the latest version of the object named by id. The result is converted back to
     * an axis identifier.
     */
    public ObjectIdentifier getLatestVersion(MITI.server.services.repository.axis.SessionHandle sessionHandle, MITI.server.services.repository.axis.ObjectIdentifier id) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            // The log context is tagged before the lookup, so any logging during
            // impl.getLatestVersion is attributed to this session.
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            ObjectIdentifier lResult= MIRAxisUtil.convertMirToAxisObjectIdentifier(
                impl.getLatestVersion(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,id)
                )
            );
												
            return lResult; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			AuthenticationException axisException = new AuthenticationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.common.AuthorizationException exception)
        {
			AuthorizationException axisException = new AuthorizationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.RepositoryException exception)
        {
			RepositoryException axisException = new RepositoryException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
    
    }
    
    /**
     * Saves the text and returns the int that impl produces, unchanged. No conversion is applied
     * to either the text or the result.
     */
    public int saveText(MITI.server.services.repository.axis.SessionHandle sessionHandle, java.lang.String text) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // The int result is returned directly, with no MIRAxisUtil conversion.
            int lResult=impl.saveText(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					text
                );
												
            return lResult; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			AuthenticationException axisException = new AuthenticationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.common.AuthorizationException exception)
        {
			AuthorizationException axisException = new AuthorizationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.RepositoryException exception)
        {
			RepositoryException axisException = new RepositoryException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
    
    }
    
    /**
     * Returns the text that impl holds for the given int id. The String result is returned without
     * conversion.
     */
    public java.lang.String getText(MITI.server.services.repository.axis.SessionHandle sessionHandle, int id) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            // The session check runs before impl sees the id, so an unverified caller never
            // reaches getText.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            java.lang.String lResult= impl.getText(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					id
                );
												
            return lResult; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			AuthenticationException axisException = new AuthenticationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.common.AuthorizationException exception)
        {
			AuthorizationException axisException = new AuthorizationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.RepositoryException exception)
        {
			RepositoryException axisException = new RepositoryException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
    
    }
    
    /**
     * Deletes text by timestamp. Unlike the identifier arguments elsewhere, the Calendar is handed
     * to impl as received, with no conversion step.
     */
    public void deleteText(MITI.server.services.repository.axis.SessionHandle sessionHandle, java.util.Calendar timestamp) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // Only the session handle is converted here. timestamp goes to impl unchanged, so it
            // keeps whatever time zone the caller supplied.
            impl.deleteText(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					timestamp
                );
												
            return ; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			AuthenticationException axisException = new AuthenticationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.common.AuthorizationException exception)
        {
			AuthorizationException axisException = new AuthorizationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.RepositoryException exception)
        {
			RepositoryException axisException = new RepositoryException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
    
    }
    
    /**
     * Returns model information for the object named by id, converted with
     * convertMirToAxisModelInfo.
     */
    public ModelInfo getModelInfo(MITI.server.services.repository.axis.SessionHandle sessionHandle, MITI.server.services.repository.axis.ObjectIdentifier id) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // If impl or the conversion throws an unchecked exception, it is not turned into a
            // fault by the handlers below.
            ModelInfo lResult= MIRAxisUtil.convertMirToAxisModelInfo(
                impl.getModelInfo(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,id)
                )
            );
												
            return lResult; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			AuthenticationException axisException = new AuthenticationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.common.AuthorizationException exception)
        {
			AuthorizationException axisException = new AuthorizationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
        catch (MITI.server.services.repository.RepositoryException exception)
        {
			RepositoryException axisException = new RepositoryException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(charWriter);
			axisException.printStackTrace(pw);
			axisException.setFaultDetailString(charWriter.toString());
			throw axisException;
        } 
    
    }
    
}
