package MITI.server.services.repository.axis;

import MITI.server.services.common.AuthenticationValidator;
import MITI.util.log.LogContext;

/**
 * Axis-facing side of the repository service. Each operation checks the session first, tags the
 * log context with it, then hands MIR-converted arguments to impl and converts the result back.
 * The three checked MIR exceptions (four in move) are rethrown as the Axis fault of the same
 * simple name, and anything else propagates unchanged.
 */
public class RepositorySoapBindingImpl implements Repository{
		/**
		 * Static, so every instance of this binding delegates to the same repository object.
		 */
		private static MITI.server.services.repository.Repository impl = null;

    /**
     * Returns the Axis form of the object definition for objectID, limited by the attribute codes
     * in attributes. The short array goes through the MIR array converter before impl sees it.
     */
    @Override
    public ObjectDefinition singleGet(SessionHandle handle, ObjectIdentifier objectID, short[] attributes) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
    	try
    	{
    		//* verification of the session
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
    		// Set only after verification succeeds, so calls with an invalid session never put
    		// their id into the log context.
    		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// Three conversions nest here: arguments in, impl call, result out. A failure inside
			// any converter is not one of the caught types and propagates unwrapped.
			return MIRAxisUtil.convertMirToAxisObjectDefinition(impl.singleGet(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID),MIRAxisUtil.convertAxisToMirArrayshort(null,attributes)));
		}catch(MITI.server.services.common.AuthenticationException e1){
		// Declared before the fault is built and assigned just before use. This pattern repeats in
		// every handler below.
		java.io.CharArrayWriter writer = null;

    		AuthenticationException fault = new AuthenticationException();
    		// The message is copied as is, with no prefix or type name added.
    		fault.setFaultString(e1.getMessage());
			// PrintWriter built on a plain Writer does not buffer, so printStackTrace writes
			// straight into the CharArrayWriter. toString then sees the full trace without a
			// flush, and an in-memory writer needs no close.
			writer = new java.io.CharArrayWriter();
			// The trace written is the new fault's own, taken here in the catch block. The detail
			// string therefore shows this method's frames, not those of the MIR exception e1,
			// whose trace is not carried over.
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.common.AuthorizationException e2){
		java.io.CharArrayWriter writer = null;

    		AuthorizationException fault = new AuthorizationException();
    		fault.setFaultString(e2.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.repository.RepositoryException e3){
		java.io.CharArrayWriter writer = null;

    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    @Override
    public short getObjectType(SessionHandle handle, ObjectIdentifier objectID) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{//* verification of the session
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// The object type is a primitive short, so it is returned from impl with no Axis
			// conversion.
			return impl.getObjectType(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		AuthenticationException fault = new AuthenticationException();
    		fault.setFaultString(e1.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.common.AuthorizationException e2){
		java.io.CharArrayWriter writer = null;

    		AuthorizationException fault = new AuthorizationException();
    		fault.setFaultString(e2.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.repository.RepositoryException e3){
		java.io.CharArrayWriter writer = null;

    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    @Override
    public ObjectIdentifier getModelId(SessionHandle handle, ObjectIdentifier objectID) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{//* verification of the session
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// The model identifier comes back in MIR form and is converted to the Axis
			// ObjectIdentifier before returning.
			return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getModelId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID)));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		AuthenticationException fault = new AuthenticationException();
    		fault.setFaultString(e1.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.common.AuthorizationException e2){
		java.io.CharArrayWriter writer = null;

    		AuthorizationException fault = new AuthorizationException();
    		fault.setFaultString(e2.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.repository.RepositoryException e3){
		java.io.CharArrayWriter writer = null;

    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    @Override
    public void singleDelete(SessionHandle handle, ObjectIdentifier objectID) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			impl.singleDelete(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		AuthenticationException fault = new AuthenticationException();
    		fault.setFaultString(e1.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.common.AuthorizationException e2){
		java.io.CharArrayWriter writer = null;

    		AuthorizationException fault = new AuthorizationException();
    		fault.setFaultString(e2.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.repository.RepositoryException e3){
		java.io.CharArrayWriter writer = null;

    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    @Override
    public void link(SessionHandle handle, ObjectIdentifier fromID, ObjectIdentifier toID, short linkType) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			impl.link(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,fromID),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,toID),linkType);
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		AuthenticationException fault = new AuthenticationException();
    		fault.setFaultString(e1.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.common.AuthorizationException e2){
		java.io.CharArrayWriter writer = null;

    		AuthorizationException fault = new AuthorizationException();
    		fault.setFaultString(e2.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.repository.RepositoryException e3){
		java.io.CharArrayWriter writer = null;

    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    @Override
    public void move(SessionHandle handle, ObjectIdentifier fromID, ObjectIdentifier toID) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, java.rmi.RemoteException
    {try{
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			impl.move(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,fromID),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,toID));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		AuthenticationException fault = new AuthenticationException();
    		fault.setFaultString(e1.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.common.AuthorizationException e2){
		java.io.CharArrayWriter writer = null;

    		AuthorizationException fault = new AuthorizationException();
    		fault.setFaultString(e2.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.repository.IllegalNameException e3){
		java.io.CharArrayWriter writer = null;

    		IllegalNameException fault = new IllegalNameException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.repository.RepositoryException e4){
		java.io.CharArrayWriter writer = null;

    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e4.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    @Override
    public boolean hasContent(SessionHandle handle, ObjectIdentifier objectID) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// The boolean from impl is returned directly, with no conversion.
			return impl.hasContent(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		AuthenticationException fault = new AuthenticationException();
    		fault.setFaultString(e1.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.common.AuthorizationException e2){
		java.io.CharArrayWriter writer = null;

    		AuthorizationException fault = new AuthorizationException();
    		fault.setFaultString(e2.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.repository.RepositoryException e3){
		java.io.CharArrayWriter writer = null;

    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    @Override
    public ObjectIdentifier getContentId(SessionHandle handle, ObjectIdentifier objectID) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getContentId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID)));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		AuthenticationException fault = new AuthenticationException();
    		fault.setFaultString(e1.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.common.AuthorizationException e2){
		java.io.CharArrayWriter writer = null;

    		AuthorizationException fault = new AuthorizationException();
    		fault.setFaultString(e2.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.repository.RepositoryException e3){
		java.io.CharArrayWriter writer = null;

    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    @Override
    public void restoreContent(SessionHandle handle, ObjectIdentifier objectID, String content) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// content is a plain String and reaches impl untouched; only the handle and identifier
			// are converted.
			impl.restoreContent(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID),content);
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		AuthenticationException fault = new AuthenticationException();
    		fault.setFaultString(e1.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.common.AuthorizationException e2){
		java.io.CharArrayWriter writer = null;

    		AuthorizationException fault = new AuthorizationException();
    		fault.setFaultString(e2.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.repository.RepositoryException e3){
		java.io.CharArrayWriter writer = null;

    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    @Override
    public ObjectDefinition saveAttachment(SessionHandle handle, ObjectIdentifier objectID, String filePath, String linkName, String overwrite) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// The returned MIR definition goes through the same converter singleGet uses, so both
			// operations produce the same Axis form.
			return MIRAxisUtil.convertMirToAxisObjectDefinition(impl.saveAttachment(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID),filePath,linkName,overwrite));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		AuthenticationException fault = new AuthenticationException();
    		fault.setFaultString(e1.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.common.AuthorizationException e2){
		java.io.CharArrayWriter writer = null;

    		AuthorizationException fault = new AuthorizationException();
    		fault.setFaultString(e2.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.repository.RepositoryException e3){
		java.io.CharArrayWriter writer = null;

    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    @Override
    public LinkedObject[] listAttachments(SessionHandle handle, ObjectIdentifier objectID) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// The MIR array of linked objects is converted element by element through the array
			// converter. Its length and order are decided by impl and the converter.
			return MIRAxisUtil.convertMirToAxisArrayLinkedObject(impl.listAttachments(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID)));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		AuthenticationException fault = new AuthenticationException();
    		fault.setFaultString(e1.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.common.AuthorizationException e2){
		java.io.CharArrayWriter writer = null;

    		AuthorizationException fault = new AuthorizationException();
    		fault.setFaultString(e2.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.repository.RepositoryException e3){
		java.io.CharArrayWriter writer = null;

    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    @Override
    public void moveAttachment(SessionHandle handle, ObjectIdentifier fromID, ObjectIdentifier toID) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			impl.moveAttachment(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,fromID),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,toID));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		AuthenticationException fault = new AuthenticationException();
    		fault.setFaultString(e1.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.common.AuthorizationException e2){
		java.io.CharArrayWriter writer = null;

    		AuthorizationException fault = new AuthorizationException();
    		fault.setFaultString(e2.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.repository.RepositoryException e3){
		java.io.CharArrayWriter writer = null;

    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }
    }
