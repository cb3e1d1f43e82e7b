package MITI.server.services.repository.axis;

import MITI.util.log.LogContext;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

/**
 * Axis side of the repository service. Every operation follows the same order: verify the session,
 * record it in the log context, then delegate to the shared impl. Arguments are converted from
 * Axis types to MIR types on the way in, and results are converted back on the way out. Checked
 * server exceptions are turned into the Axis fault of the same name. Anything not caught, such as
 * an unchecked exception, reaches the caller as it is.
 */
public class RepositorySoapBindingImpl implements Repository
{
  /**
   * This field is static, so one delegate serves every instance of this binding. It starts as
   * null. Until setImplementation has run, each operation passes the session check and the log
   * tagging, then fails with a NullPointerException at the impl call.
   */
  private static MITI.server.services.repository.Repository impl = null;
  /**
   * This replaces the delegate for all instances at once. Passing null returns the binding to its
   * unusable starting state.
   */
  public static void setImplementation( MITI.server.services.repository.Repository implLocal )
  {
    impl = implLocal;
  }

  @Override
public ObjectDefinition[] get(SessionHandle sessionId, ObjectIdentifier[] objectIdentifiers, short[] attributeType, boolean ignoreCase) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        // This runs first so that a rejected session never reaches the log context or the
        // repository. The AuthenticationException it throws is handled by the first catch block
        // and returned as the Axis AuthenticationException.
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		// Only a handle that passed verification is recorded here. The session handle is converted
		// again for each use rather than once, and every operation repeats this pattern.
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        // The impl receives the session handle as well as the operation's own arguments.
        // ignoreCase is a plain boolean and passes through unconverted. The returned array is
        // converted back to Axis definitions before it leaves.
        return MIRAxisUtil.convertMirToAxisArrayObjectDefinition(
            impl.get( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null, objectIdentifiers),   MIRAxisUtil.convertAxisToMirArrayshort(null, attributeType),   ignoreCase ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        // A new Axis fault is built instead of rethrowing e. The method's throws clause lists only
        // Axis types, so Java will not let the server exception escape as it is. Only e's message
        // is carried over.
        AuthenticationException xe = new AuthenticationException();
        // If e has no message, the fault string is null.
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        // The trace written is that of xe, taken where it is built in this method, not the trace
        // of e. PrintWriter wraps a Writer without a buffer of its own, so caw holds the full text
        // without a flush.
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        // Each catch block ends by throwing. A failing call therefore never returns normally, and
        // the catch blocks never fall through to one another.
        throw xe;
      }
      catch( MITI.server.services.common.AuthorizationException e )
      {
        AuthorizationException xe = new AuthorizationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * This operation takes one identifier and returns one definition. It uses the single-object
   * converters rather than the array forms used by get.
   */
  @Override
public ObjectDefinition getParent(SessionHandle sessionId, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        return MIRAxisUtil.convertMirToAxisObjectDefinition(
            impl.getParent( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objectId) ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        AuthenticationException xe = new AuthenticationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.common.AuthorizationException e )
      {
        AuthorizationException xe = new AuthorizationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * This operation returns nothing, so success is signalled only by the absence of a fault.
   * Nothing here undoes work the impl has already done before it throws.
   */
  @Override
public void delete(SessionHandle sessionId, ObjectIdentifier[] objectIdentifiers) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        impl.delete( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null, objectIdentifiers) );
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        AuthenticationException xe = new AuthenticationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.common.AuthorizationException e )
      {
        AuthorizationException xe = new AuthorizationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * This operation maps two more fault types than most operations here: LicenseException and
   * IllegalNameException. type and name pass through unconverted, while attributes and parent are
   * converted.
   */
  @Override
public ObjectDefinition create(SessionHandle sessionId, short type, String name, AttributeValue[] attributes, ObjectIdentifier parent) throws AuthenticationException, AuthorizationException, LicenseException, IllegalNameException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        // Only the session handle, the attribute array and the parent identifier go through
        // MIRAxisUtil. The primitives and the String are handed over as they are.
        return MIRAxisUtil.convertMirToAxisObjectDefinition(
            impl.create( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   type,   name,   MIRAxisUtil.convertAxisToMirArrayAttributeValue(null, attributes),   MIRAxisUtil.convertAxisToMirObjectIdentifier(null, parent) ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        AuthenticationException xe = new AuthenticationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.common.AuthorizationException e )
      {
        AuthorizationException xe = new AuthorizationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.common.LicenseException e )
      {
        // LicenseException comes from the common package, like the authentication and
        // authorization types, not from the repository package.
        LicenseException xe = new LicenseException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.IllegalNameException e )
      {
        // Keep this block above the RepositoryException block. If IllegalNameException extends
        // RepositoryException, Java rejects a superclass catch placed before its subclass. If it
        // does not, the order changes nothing.
        IllegalNameException xe = new IllegalNameException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * This operation takes both attribute types and attribute identifiers. Each array is converted
   * on its own before the impl call.
   */
  @Override
public ObjectDefinition[] list(SessionHandle sessionId, ObjectIdentifier[] objectIdentifiers, short[] attributeType, AttributeIdentifier[] attributeIdentifiers) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        return MIRAxisUtil.convertMirToAxisArrayObjectDefinition(
            impl.list( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null, objectIdentifiers),   MIRAxisUtil.convertAxisToMirArrayshort(null, attributeType),   MIRAxisUtil.convertAxisToMirArrayAttributeIdentifier(null, attributeIdentifiers) ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        AuthenticationException xe = new AuthenticationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.common.AuthorizationException e )
      {
        AuthorizationException xe = new AuthorizationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * This operation shares create's IllegalNameException mapping but not its LicenseException
   * mapping. A LicenseException thrown here would be unchecked or not reach this method at all,
   * since it is not declared.
   */
  @Override
public void set(SessionHandle sessionId, ObjectIdentifier objectId, AttributeValue[] attributes) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        impl.set( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objectId),   MIRAxisUtil.convertAxisToMirArrayAttributeValue(null, attributes) );
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        AuthenticationException xe = new AuthenticationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.common.AuthorizationException e )
      {
        AuthorizationException xe = new AuthorizationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.IllegalNameException e )
      {
        // The same ordering rule as in create applies: this block must stay ahead of the
        // RepositoryException block if it is a subtype.
        IllegalNameException xe = new IllegalNameException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * entities is an array of AttributeType converted to its MIR form. The result comes back as an
   * array of Axis Entity, not ObjectDefinition.
   */
  @Override
public Entity[] listDataPackagingRecursiveEntities(SessionHandle sessionId, ObjectIdentifier objectId, AttributeType[] entities) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        // The only converter for Entity arrays in this class is used here.
        return MIRAxisUtil.convertMirToAxisArrayEntity(
            impl.listDataPackagingRecursiveEntities( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objectId),   MIRAxisUtil.convertAxisToMirArrayAttributeType(null, entities) ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        AuthenticationException xe = new AuthenticationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.common.AuthorizationException e )
      {
        AuthorizationException xe = new AuthorizationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * linkTypes goes through the same short-array conversion that get applies to attributeType. The
   * result is converted as LinkedObject, not ObjectDefinition.
   */
  @Override
public LinkedObject[] listObjects(SessionHandle sessionId, ObjectIdentifier objectId, short[] linkTypes, AttributeType[] entities) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        return MIRAxisUtil.convertMirToAxisArrayLinkedObject(
            impl.listObjects( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objectId),   MIRAxisUtil.convertAxisToMirArrayshort(null, linkTypes),   MIRAxisUtil.convertAxisToMirArrayAttributeType(null, entities) ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        AuthenticationException xe = new AuthenticationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.common.AuthorizationException e )
      {
        AuthorizationException xe = new AuthorizationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * This operation takes the same arguments as listObjects except that attributeIdentifiers
   * replaces entities. It returns a single definition instead of an array.
   */
  @Override
public ObjectDefinition singleList(SessionHandle sessionId, ObjectIdentifier objectId, short[] linkTypes, AttributeIdentifier[] attributeIdentifiers) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        return MIRAxisUtil.convertMirToAxisObjectDefinition(
            impl.singleList( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objectId),   MIRAxisUtil.convertAxisToMirArrayshort(null, linkTypes),   MIRAxisUtil.convertAxisToMirArrayAttributeIdentifier(null, attributeIdentifiers) ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        AuthenticationException xe = new AuthenticationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.common.AuthorizationException e )
      {
        AuthorizationException xe = new AuthorizationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * linkType is a single short and passes through unconverted, unlike the linkTypes arrays in
   * listObjects and singleList.
   */
  @Override
public ObjectDefinition getUnaryLink(SessionHandle sessionId, ObjectIdentifier objectId, short linkType, AttributeIdentifier[] attributeIdentifiers) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        return MIRAxisUtil.convertMirToAxisObjectDefinition(
            impl.getUnaryLink( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objectId),   linkType,   MIRAxisUtil.convertAxisToMirArrayAttributeIdentifier(null, attributeIdentifiers) ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        AuthenticationException xe = new AuthenticationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.common.AuthorizationException e )
      {
        AuthorizationException xe = new AuthorizationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * This is the only operation that maps DeleteDependenciesException, even though it lists
   * dependencies rather than deleting them.
   */
  @Override
public ObjectDefinition[] listDependencies(SessionHandle sessionId, ObjectIdentifier[] objectIdentifiers) throws AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        return MIRAxisUtil.convertMirToAxisArrayObjectDefinition(
            impl.listDependencies( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null, objectIdentifiers) ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        AuthenticationException xe = new AuthenticationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.common.AuthorizationException e )
      {
        AuthorizationException xe = new AuthorizationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.DeleteDependenciesException e )
      {
        // This block must stay ahead of the RepositoryException block if
        // DeleteDependenciesException is a subtype of it. Otherwise the order does not matter.
        DeleteDependenciesException xe = new DeleteDependenciesException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

}
