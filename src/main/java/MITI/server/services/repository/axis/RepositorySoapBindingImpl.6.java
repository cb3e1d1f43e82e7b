package MITI.server.services.repository.axis;

import MITI.server.services.common.AuthenticationValidator;
import MITI.util.log.LogContext;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

/**
 * SOAP-facing side of the repository service. Each method checks the session, tags the log context
 * with it, converts the Axis types to the server's types, calls the shared delegate and converts
 * the result back. The three checked server exceptions become the matching Axis fault types.
 */
public class RepositorySoapBindingImpl implements Repository
{
    /**
     * Static, so every instance of this binding forwards to the same delegate. Nothing in this
     * class assigns it.
     */
    private static MITI.server.services.repository.Repository impl = null;

/**
 * Lists comments for the entity named by in1. The session check, log tagging, conversion and fault
 * mapping here are repeated unchanged in every method below, so a change to one should be made to
 * all.
 */
@Override
public MITI.server.services.repository.axis.Comment[] listCommentedBusinessEntities(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier in1) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	try
	{
		// The check runs before anything else. If it throws, the log context keeps its previous
		// session id and the delegate is never called.
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		// Sets the session id before the delegate runs, so any logging done inside the call
		// carries it. in0 is converted again at each use rather than once and reused.
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// The delegate gets the converted session handle too, so it can apply its own checks. Any
   		// AuthenticationException or AuthorizationException it throws is mapped by the same catch
   		// blocks as a failed session check.
   		return MIRAxisUtil.convertMirToAxisArrayComment(impl.listCommentedBusinessEntities(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in1)
      ));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		// Only these three checked server exceptions are translated. Runtime exceptions from the
   		// check, the conversions or the delegate are not caught and reach Axis unchanged.
   		MITI.server.services.repository.axis.AuthenticationException ae = new MITI.server.services.repository.axis.AuthenticationException();
   		// Only the message crosses over. The original exception is not attached as a cause, so its
   		// type and trace do not reach the client.
   		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		// The trace printed is that of the new fault, built here, so the detail string shows this
		// binding's call stack, not where e was thrown. A PrintWriter over a plain Writer adds no
		// buffer, so the text is already in the writer without a flush.
		ae.printStackTrace( new PrintWriter( writer ) );
		// The fault string carries the message and the detail string carries the trace text, so a
		// client sees both.
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.common.AuthorizationException e)
	{
   		// Same mapping as above, for the authorization fault type.
   		MITI.server.services.repository.axis.AuthorizationException ae = new MITI.server.services.repository.axis.AuthorizationException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.repository.RepositoryException e)
	{
   		// Same mapping as above, for repository errors raised by the delegate.
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

/**
 * Sets the importance of the comment named by in1. Nothing is returned, so success is signalled
 * only by the absence of a fault.
 */
@Override
public void setCommentImportance(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier in1, int in2, int in3) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	try
	{
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// in2 and in3 are passed through as received. This layer does not check their range.
   		impl.setCommentImportance(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in1),
      	in2, in3);
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		MITI.server.services.repository.axis.AuthenticationException ae = new MITI.server.services.repository.axis.AuthenticationException();
   		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.common.AuthorizationException e)
	{
   		MITI.server.services.repository.axis.AuthorizationException ae = new MITI.server.services.repository.axis.AuthorizationException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.repository.RepositoryException e)
	{
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

/**
 * The boolean in2 is handed to the delegate as is. Its meaning is defined there, not here.
 */
@Override
public MITI.server.services.repository.axis.Label[] listTechnicalLabels(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier in1, boolean in2) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	try
	{
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// The label array is converted back on return, so the client never sees server-side label
   		// objects.
   		return MIRAxisUtil.convertMirToAxisArrayLabel(impl.listTechnicalLabels(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in1),
      	in2
      ));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		MITI.server.services.repository.axis.AuthenticationException ae = new MITI.server.services.repository.axis.AuthenticationException();
   		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.common.AuthorizationException e)
	{
   		MITI.server.services.repository.axis.AuthorizationException ae = new MITI.server.services.repository.axis.AuthorizationException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.repository.RepositoryException e)
	{
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

@Override
public MITI.server.services.repository.axis.Label[] listBusinessLabels(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier in1) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	try
	{
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		return MIRAxisUtil.convertMirToAxisArrayLabel(impl.listBusinessLabels(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in1)
      ));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		MITI.server.services.repository.axis.AuthenticationException ae = new MITI.server.services.repository.axis.AuthenticationException();
   		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.common.AuthorizationException e)
	{
   		MITI.server.services.repository.axis.AuthorizationException ae = new MITI.server.services.repository.axis.AuthorizationException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.repository.RepositoryException e)
	{
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

/**
 * The string in1 goes through without conversion, so a null or empty value reaches the delegate
 * unchanged.
 */
@Override
public MITI.server.services.repository.axis.Entity[] listLabeledTechnicalEntities(MITI.server.services.repository.axis.SessionHandle in0, java.lang.String in1, MITI.server.services.repository.axis.ObjectIdentifier in2, boolean in3) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	try
	{
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// Same pattern as the business variant below, but the last argument is a boolean flag
   		// instead of an attribute type array.
   		return MIRAxisUtil.convertMirToAxisArrayEntity(impl.listLabeledTechnicalEntities(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	in1,
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in2),
      	in3
      ));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		MITI.server.services.repository.axis.AuthenticationException ae = new MITI.server.services.repository.axis.AuthenticationException();
   		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.common.AuthorizationException e)
	{
   		MITI.server.services.repository.axis.AuthorizationException ae = new MITI.server.services.repository.axis.AuthorizationException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.repository.RepositoryException e)
	{
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

@Override
public MITI.server.services.repository.axis.Entity[] listLabeledBusinessEntities(MITI.server.services.repository.axis.SessionHandle in0, java.lang.String in1, MITI.server.services.repository.axis.ObjectIdentifier in2, MITI.server.services.repository.axis.AttributeType[] in3) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	try
	{
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// The attribute type array goes through the array converter. The session handle and
   		// identifier go through their single-value converters.
   		return MIRAxisUtil.convertMirToAxisArrayEntity(impl.listLabeledBusinessEntities(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	in1,
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in2),
      	MIRAxisUtil.convertAxisToMirArrayAttributeType(null, in3)
      ));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		MITI.server.services.repository.axis.AuthenticationException ae = new MITI.server.services.repository.axis.AuthenticationException();
   		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.common.AuthorizationException e)
	{
   		MITI.server.services.repository.axis.AuthorizationException ae = new MITI.server.services.repository.axis.AuthorizationException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.repository.RepositoryException e)
	{
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

/**
 * The declared exceptions and the catch blocks here are listed in a different order from the other
 * methods. Each block still maps only its own exception type to the matching fault.
 */
@Override
public MITI.server.services.repository.axis.AttributeType[] listAttributeTypes(MITI.server.services.repository.axis.SessionHandle in0, int in1) throws MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException, MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException
{
	try
	{
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
	    // in1 is passed as received, with no range check in this layer.
	    return MIRAxisUtil.convertMirToAxisArrayAttributeType(impl.listAttributeTypes(
	      MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
	      in1
	    ));
	}
	catch(MITI.server.services.repository.RepositoryException e)
	{
   		// Same mapping as elsewhere. The repository fault is simply listed first in this method.
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.common.AuthenticationException e)
	{
   		MITI.server.services.repository.axis.AuthenticationException ae = new MITI.server.services.repository.axis.AuthenticationException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.common.AuthorizationException e)
	{
   		MITI.server.services.repository.axis.AuthorizationException ae = new MITI.server.services.repository.axis.AuthorizationException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

/**
 * Batch form of getBusinessEntity. Both the identifier array and the attribute type array are
 * converted element-wise by their array converters before the single delegate call.
 */
@Override
public MITI.server.services.repository.axis.Entity[] getBusinessEntities(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier[] in1, MITI.server.services.repository.axis.AttributeType[] in2) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	try
	{
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// One delegate call serves the whole batch, so a repository error for any identifier fails
   		// the entire request with one fault.
   		return MIRAxisUtil.convertMirToAxisArrayEntity(impl.getBusinessEntities(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null, in1),
      	MIRAxisUtil.convertAxisToMirArrayAttributeType(null, in2)
      ));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		MITI.server.services.repository.axis.AuthenticationException ae = new MITI.server.services.repository.axis.AuthenticationException();
   		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.common.AuthorizationException e)
	{
   		MITI.server.services.repository.axis.AuthorizationException ae = new MITI.server.services.repository.axis.AuthorizationException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.repository.RepositoryException e)
	{
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

/**
 * Single-entity form. It returns one converted entity rather than an array.
 */
@Override
public MITI.server.services.repository.axis.Entity getBusinessEntity(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier in1, MITI.server.services.repository.axis.AttributeType[] in2) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	try
	{
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		return MIRAxisUtil.convertMirToAxisEntity(impl.getBusinessEntity(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in1),
      	MIRAxisUtil.convertAxisToMirArrayAttributeType(null, in2)
      ));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		MITI.server.services.repository.axis.AuthenticationException ae = new MITI.server.services.repository.axis.AuthenticationException();
   		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.common.AuthorizationException e)
	{
   		MITI.server.services.repository.axis.AuthorizationException ae = new MITI.server.services.repository.axis.AuthorizationException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.repository.RepositoryException e)
	{
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

/**
 * Removes the link between the objects named by in1 and in2. The short in3 is passed through
 * unchanged and is interpreted by the delegate.
 */
@Override
public void unlink(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier in1, MITI.server.services.repository.axis.ObjectIdentifier in2, short in3) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	try
	{
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// Both identifiers are converted separately. Their order is kept, so swapping in1 and in2
   		// at the caller changes which side of the link each one names.
   		impl.unlink(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in1),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in2),
      	in3);
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		MITI.server.services.repository.axis.AuthenticationException ae = new MITI.server.services.repository.axis.AuthenticationException();
   		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.common.AuthorizationException e)
	{
   		MITI.server.services.repository.axis.AuthorizationException ae = new MITI.server.services.repository.axis.AuthorizationException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.repository.RepositoryException e)
	{
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

/**
 * Same shape as setCommentImportance, but it calls the delegate's status setter. in2 and in3 are
 * again unchecked here.
 */
@Override
public void setCommentStatus(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier in1, int in2, int in3) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	try
	{
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		impl.setCommentStatus(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in1),
      	in2,
      	in3);
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		MITI.server.services.repository.axis.AuthenticationException ae = new MITI.server.services.repository.axis.AuthenticationException();
   		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.common.AuthorizationException e)
	{
   		MITI.server.services.repository.axis.AuthorizationException ae = new MITI.server.services.repository.axis.AuthorizationException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.repository.RepositoryException e)
	{
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

/**
 * Takes only the session handle, so the session check and the delegate call use the same single
 * input.
 */
@Override
public MITI.server.services.repository.axis.Label[] listLabels(MITI.server.services.repository.axis.SessionHandle in0) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	try
	{
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		return MIRAxisUtil.convertMirToAxisArrayLabel(impl.listLabels(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0)));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		MITI.server.services.repository.axis.AuthenticationException ae = new MITI.server.services.repository.axis.AuthenticationException();
   		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.common.AuthorizationException e)
	{
   		MITI.server.services.repository.axis.AuthorizationException ae = new MITI.server.services.repository.axis.AuthorizationException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.repository.RepositoryException e)
	{
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

}
