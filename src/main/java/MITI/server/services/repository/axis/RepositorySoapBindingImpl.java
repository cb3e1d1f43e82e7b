/*
 * Exposes the repository service through an Axis SOAP binding. Each operation takes the Axis-side
 * argument types and verifies the caller's session with AuthenticationValidator, then stores that
 * session in the LogContext. It converts object arguments other than Strings and the Calendar in
 * deleteText with MIRAxisUtil, delegates to one static service-side Repository, and converts the
 * result back. The delegate lives in a static field shared by all instances and must be installed
 * with setImplementation before the first request, because every delegating method dereferences it
 * after the session check. Checked service exceptions are caught and rethrown as the Axis fault
 * type of the same simple name, carrying the original message as fault string and a printed stack
 * trace as fault detail. getSingleConfigurationName alone skips both the session check and that
 * mapping.
 */
package MITI.server.services.repository.axis;

import MITI.util.log.LogContext;
import java.io.CharArrayWriter;
import java.io.PrintWriter;
import MITI.server.services.common.AuthenticationValidator;
import java.rmi.RemoteException;

/**
 * Implements the Axis Repository interface without any per-instance state, so every instance the
 * SOAP runtime creates forwards to the same static delegate, and two instances can never disagree
 * about which implementation serves a call.
 */
public class RepositorySoapBindingImpl implements Repository
{
  /**
   * Shared delegate of the service-side Repository type, which differs from the Axis interface
   * this class implements; that type gap is why every argument crosses a MIRAxisUtil converter. It
   * starts null, so a request served before setImplementation runs passes the session check and
   * then fails with a NullPointerException at the impl call, which no catch clause here handles.
   */
  private static MITI.server.services.repository.Repository impl = null;
  /**
   * Installs the delegate by plain static assignment with no null check; a later call swaps the
   * implementation for every instance at once, and passing null returns the binding to its
   * uninstalled state.
   */
  public static void setImplementation( MITI.server.services.repository.Repository implLocal )
  {
    impl = implLocal;
  }

  /**
   * Fetches several object definitions in one call. The identifier array and the short
   * attribute-type array are each converted by their own helper, ignoreCase passes through as a
   * primitive, and impl's array result is converted back with
   * convertMirToAxisArrayObjectDefinition before it reaches the client.
   */
  @Override
public ObjectDefinition[] get(SessionHandle sessionId, ObjectIdentifier[] objectIdentifiers, short[] attributeType, boolean ignoreCase) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    // One try covers the session check, the log-context update and the delegated call, so an
    // authentication or authorization failure from any of the three steps lands in the same catch
    // clauses below.
    try
    {
        // Runs first, so a rejected handle raises the service AuthenticationException before the
        // log context or impl are touched; the catch clause below then turns it into the
        // client-visible fault.
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		// Reached only after verification succeeded. The handle is converted again here rather
		// than reused from the check, and a third time for the impl argument, so three separate
		// conversions happen per request.
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        // The service result is handed straight to the array converter; whatever impl returns for
        // an empty selection is passed to that converter unchanged.
        return MIRAxisUtil.convertMirToAxisArrayObjectDefinition(
            impl.get( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null, objectIdentifiers),   MIRAxisUtil.convertAxisToMirArrayshort(null, attributeType),   ignoreCase ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        // Example: if verifySessionId rejects the handle with message M, the client receives an
        // Axis AuthenticationException whose fault string is M and whose detail holds the trace
        // written by the next lines.
        AuthenticationException xe = new AuthenticationException();
        xe.setFaultString( e.getMessage() );
        // The trace printed into this CharArrayWriter belongs to the new fault xe, filled in when
        // xe was constructed in this catch block, so the detail shows the binding's call path
        // rather than the place where e was raised, and e is not attached as a cause.
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.common.AuthorizationException e )
      {
        // Authorization failures can come from either the session check or impl.get; only the
        // message text crosses into the Axis fault, so any other state carried by e stays on the
        // server.
        AuthorizationException xe = new AuthorizationException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        // Repository failures are mapped last. None of the three clauses catches RuntimeException,
        // so an unchecked exception from impl or a converter leaves the method as it is.
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * Single-object variant of get: one identifier goes in and one ObjectDefinition, the parent's,
   * comes back through convertMirToAxisObjectDefinition. It uses the same three-way fault mapping
   * as get.
   */
  @Override
public ObjectDefinition getParent(SessionHandle sessionId, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        // Same session gate as every delegating method here: verification first, inside the try,
        // so its failures are translated like any other.
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        // impl's answer goes directly into the converter, so whatever impl returns for an object
        // without a parent is passed to convertMirToAxisObjectDefinition unchanged.
        return MIRAxisUtil.convertMirToAxisObjectDefinition(
            impl.getParent( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objectId) ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        // Example: an invalid handle reaches this clause from the check above, and impl.getParent
        // is never called for that request.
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
        // A failure inside impl.getParent becomes the Axis RepositoryException with the same
        // message; the server-side stack trace is not part of the fault detail.
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * Deletes the listed objects. The method is void, so nothing is converted back, and a normal
   * return means impl.delete completed without raising any of the three mapped exceptions.
   */
  @Override
public void delete(SessionHandle sessionId, ObjectIdentifier[] objectIdentifiers) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        // Verification precedes the delete, so an unauthenticated caller cannot reach impl.delete
        // at all.
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        // All identifiers go to impl in a single call after one array conversion; how partial
        // failures across the array are handled is decided inside impl, not here.
        impl.delete( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null, objectIdentifiers) );
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        // The fault string is copied from e, and the detail is the freshly captured trace of the
        // Axis exception being built here.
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
        // Delete failures that impl reports as RepositoryException surface to the client under the
        // Axis type of the same name.
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * Creates an object of the given short type under parent. type and name pass through
   * unconverted, while the attribute-value array and the parent identifier are converted. Five
   * service exceptions are mapped, the widest set in the class, shared only with
   * copyHarvestableContent.
   */
  @Override
public ObjectDefinition create(SessionHandle sessionId, short type, String name, AttributeValue[] attributes, ObjectIdentifier parent) throws AuthenticationException, AuthorizationException, LicenseException, IllegalNameException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        // Verification happens before any conversion of the attribute array, so a bad handle is
        // reported without the other arguments being inspected.
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        // The new object's definition comes back from impl and is converted for the client; a
        // failing create reaches one of the five catch clauses instead.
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
        // LicenseException comes from the common package, like the authentication types, and is
        // turned into the Axis LicenseException fault with the same message.
        LicenseException xe = new LicenseException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.IllegalNameException e )
      {
        // Caught before RepositoryException so that, should IllegalNameException be one of its
        // subtypes, a rejected name still reaches the client as its own fault type rather than as
        // the general repository fault.
        IllegalNameException xe = new IllegalNameException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        // Any remaining repository failure from impl.create ends here; with the specific catches
        // above it, this clause only sees what they did not take.
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * Like get, but the fourth argument is an array of attribute identifiers instead of a case flag;
   * the three arrays are each converted with their own MIRAxisUtil helper before impl.list.
   */
  @Override
public ObjectDefinition[] list(SessionHandle sessionId, ObjectIdentifier[] objectIdentifiers, short[] attributeType, AttributeIdentifier[] attributeIdentifiers) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        // Verification is repeated on every call; nothing is cached between requests in this
        // class.
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        // Results come back as a service-side array and are converted element type by element type
        // through convertMirToAxisArrayObjectDefinition.
        return MIRAxisUtil.convertMirToAxisArrayObjectDefinition(
            impl.list( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null, objectIdentifiers),   MIRAxisUtil.convertAxisToMirArrayshort(null, attributeType),   MIRAxisUtil.convertAxisToMirArrayAttributeIdentifier(null, attributeIdentifiers) ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        // Example: with an expired session the message from verifySessionId becomes the fault
        // string, and impl.list is never invoked.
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
        // Repository failures from impl.list map one-to-one onto the Axis RepositoryException.
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * Updates attribute values of one object; being void, it reports only failures.
   * IllegalNameException is among the mapped types, so impl.set can reject values with that
   * specific fault.
   */
  @Override
public void set(SessionHandle sessionId, ObjectIdentifier objectId, AttributeValue[] attributes) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        // Checked ahead of the update, so no attribute change is attempted for an unverified
        // session.
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        // Identifier and attribute-value array are converted separately; the value array uses the
        // same helper as create.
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
        // Precedes the RepositoryException clause for the same subtype reason as in create,
        // keeping the specific fault visible to the client.
        IllegalNameException xe = new IllegalNameException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        // Whatever else impl.set throws as a repository error is reported with its message and a
        // trace of this binding method.
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * Returns Entity values rather than ObjectDefinition: the AttributeType array named entities is
   * converted with convertAxisToMirArrayAttributeType and passed alongside the converted
   * identifier, and impl's array is converted back with convertMirToAxisArrayEntity.
   */
  @Override
public Entity[] listDataPackagingRecursiveEntities(SessionHandle sessionId, ObjectIdentifier objectId, AttributeType[] entities) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        // Same session gate as the other operations; failures are translated by the catch clauses
        // below.
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        // The recursion named by the method, if any, happens inside impl; this binding makes one
        // call and converts one array.
        return MIRAxisUtil.convertMirToAxisArrayEntity(
            impl.listDataPackagingRecursiveEntities( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objectId),   MIRAxisUtil.convertAxisToMirArrayAttributeType(null, entities) ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        // Authentication failure produces a fault built from scratch here, not a wrapped copy of
        // the service exception.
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
        // Repository failures are mapped last, after authentication and authorization.
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * Returns LinkedObject values. linkTypes is a short array converted with
   * convertAxisToMirArrayshort, and entities carries AttributeType values converted like those of
   * listDataPackagingRecursiveEntities.
   */
  @Override
public LinkedObject[] listObjects(SessionHandle sessionId, ObjectIdentifier objectId, short[] linkTypes, AttributeType[] entities) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        // Verification before delegation; the session id also reaches the log context only after
        // this succeeds.
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        // The LinkedObject array from impl is converted with its own helper,
        // convertMirToAxisArrayLinkedObject.
        return MIRAxisUtil.convertMirToAxisArrayLinkedObject(
            impl.listObjects( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objectId),   MIRAxisUtil.convertAxisToMirArrayshort(null, linkTypes),   MIRAxisUtil.convertAxisToMirArrayAttributeType(null, entities) ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        // Translated fault keeps the message and a local stack trace only.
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
        // Repository errors from impl.listObjects arrive at the client under the Axis
        // RepositoryException type.
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * Takes one identifier but the same link-type short array as listObjects and the
   * attribute-identifier array used by list, and returns a single ObjectDefinition rather than an
   * array.
   */
  @Override
public ObjectDefinition singleList(SessionHandle sessionId, ObjectIdentifier objectId, short[] linkTypes, AttributeIdentifier[] attributeIdentifiers) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        // Session check first, inside the try, as in every delegating method.
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        // A single definition comes back, so the non-array converter
        // convertMirToAxisObjectDefinition is used.
        return MIRAxisUtil.convertMirToAxisObjectDefinition(
            impl.singleList( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objectId),   MIRAxisUtil.convertAxisToMirArrayshort(null, linkTypes),   MIRAxisUtil.convertAxisToMirArrayAttributeIdentifier(null, attributeIdentifiers) ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        // The Axis fault is new; only e's message is reused.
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
        // Repository failures from impl.singleList map to the Axis type of the same name.
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * Follows one link of a given type from an object. linkType is a single short passed through
   * unconverted, unlike the short arrays of singleList and listObjects, which go through
   * convertAxisToMirArrayshort.
   */
  @Override
public ObjectDefinition getUnaryLink(SessionHandle sessionId, ObjectIdentifier objectId, short linkType, AttributeIdentifier[] attributeIdentifiers) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        // Verification first; a rejected handle never reaches impl.getUnaryLink.
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        // The one linked definition impl returns is converted with the single-object helper.
        return MIRAxisUtil.convertMirToAxisObjectDefinition(
            impl.getUnaryLink( MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId),   MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objectId),   linkType,   MIRAxisUtil.convertAxisToMirArrayAttributeIdentifier(null, attributeIdentifiers) ));
    }
    catch( MITI.server.services.common.AuthenticationException e )
      {
        // Message copied from the service exception; detail is this binding's trace.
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
        // Last clause, for repository-level failures.
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }

  /**
   * Adds DeleteDependenciesException to the mapped set, so a client can distinguish it from a
   * plain repository error. Identifiers go in as an array and definitions come back as an array.
   */
  @Override
public ObjectDefinition[] listDependencies(SessionHandle sessionId, ObjectIdentifier[] objectIdentifiers) throws AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException, java.rmi.RemoteException
  {
    try
    {
        // Same verification step as elsewhere, ahead of the dependency lookup.
        MITI.server.services.common.AuthenticationValidator.verifySessionId(
            MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionId));	
        // Array in, array out; both directions use the ObjectDefinition and ObjectIdentifier array
        // helpers.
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
        // Caught ahead of RepositoryException so that, should DeleteDependenciesException extend
        // it, this specific fault is still produced.
        DeleteDependenciesException xe = new DeleteDependenciesException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
      catch( MITI.server.services.repository.RepositoryException e )
      {
        // Everything else impl raises as a repository error is mapped here.
        RepositoryException xe = new RepositoryException();
        xe.setFaultString( e.getMessage() );
        CharArrayWriter caw = new CharArrayWriter();
        xe.printStackTrace( new PrintWriter( caw ) );
        xe.setFaultDetailString( caw.toString() );
        throw xe;
      }
  }


    /**
     * Single-identifier fetch with a short array selecting attributes. The catch blocks name their
     * exceptions e1 to e3 and declare the writer null before assigning it, but the translation
     * matches the methods above.
     */
    @Override
    public ObjectDefinition singleGet(SessionHandle handle, ObjectIdentifier objectID, short[] attributes) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
    	try
    	{
    		//* verification of the session
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
    		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// attributes is converted with convertAxisToMirArrayshort and the single result with
			// convertMirToAxisObjectDefinition.
			return MIRAxisUtil.convertMirToAxisObjectDefinition(impl.singleGet(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID),MIRAxisUtil.convertAxisToMirArrayshort(null,attributes)));
		}catch(MITI.server.services.common.AuthenticationException e1){
		// Declared null and assigned a new CharArrayWriter a few statements later; the writer is
		// local to this catch block, so each failing call builds its own buffer.
		java.io.CharArrayWriter writer = null;

    		// The fault is constructed here, so its stack trace starts in this catch block of
    		// singleGet.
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

    		// Repository errors keep their message; nothing else from e3 is copied.
    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    /**
     * Returns impl's short type code as is, since primitives need no MIRAxisUtil conversion; only
     * the handle and the identifier are converted.
     */
    @Override
    public short getObjectType(SessionHandle handle, ObjectIdentifier objectID) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{//* verification of the session
    		// Session check inside the try; its failure is caught by the e1 clause below.
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// No result conversion: the short from impl.getObjectType is what the client receives.
			return impl.getObjectType(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		// Built the same way as in singleGet: a fresh writer, a fresh fault, the message of
    		// e1.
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

    		// Repository errors from the type lookup become the Axis RepositoryException.
    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    /**
     * Maps one identifier to another: the input identifier and impl's result pass through the
     * ObjectIdentifier converters in opposite directions.
     */
    @Override
    public ObjectIdentifier getModelId(SessionHandle handle, ObjectIdentifier objectID) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{//* verification of the session
    		// Verification first, so unauthenticated callers learn nothing about the object.
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// impl.getModelId's identifier is converted back with convertMirToAxisObjectIdentifier
			// before return.
			return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getModelId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID)));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		// Authentication faults carry only the message text across.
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

    		// Final clause for repository failures.
    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    /**
     * One-identifier counterpart of delete; no result is produced or converted, and success is
     * signalled only by a normal return.
     */
    @Override
    public void singleDelete(SessionHandle handle, ObjectIdentifier objectID) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		// The delete is gated on a verified session.
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// The single converted identifier goes to impl.singleDelete together with the
			// converted handle.
			impl.singleDelete(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		// Fault built locally with e1's message.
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

    		// Repository errors during deletion reach the client under the matching Axis type.
    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    /**
     * Creates a link of type linkType from fromID to toID. Both identifiers are converted
     * separately and the short passes through unchanged; unlink further down takes the same
     * argument shape.
     */
    @Override
    public void link(SessionHandle handle, ObjectIdentifier fromID, ObjectIdentifier toID, short linkType) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		// Session verification precedes any change to links.
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// The order fromID, toID is kept as received, so impl sees the endpoints in the order
			// the client sent them.
			impl.link(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,fromID),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,toID),linkType);
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		// Authentication failure is reported with the original message.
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

    		// Link creation failures reported by impl as repository errors are mapped here.
    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    /**
     * Moves fromID relative to toID. Four service exceptions are mapped, IllegalNameException
     * caught before RepositoryException, and the caught variables run e1 to e4 accordingly.
     */
    @Override
    public void move(SessionHandle handle, ObjectIdentifier fromID, ObjectIdentifier toID) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, java.rmi.RemoteException
    {try{
    		// Verified first, like every delegating operation.
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// Both identifiers are converted independently before the move is delegated.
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

    		// Kept ahead of the RepositoryException clause so that, should IllegalNameException
    		// extend it, a name conflict during the move still yields its own fault.
    		IllegalNameException fault = new IllegalNameException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}catch(MITI.server.services.repository.RepositoryException e4){
		java.io.CharArrayWriter writer = null;

    		// Any other repository error from impl.move lands here as e4.
    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e4.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    /**
     * Returns impl's boolean unconverted; false is a normal answer, while failures come as faults.
     */
    @Override
    public boolean hasContent(SessionHandle handle, ObjectIdentifier objectID) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		// Session check before asking impl.
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// Only the handle and identifier need conversion; the boolean is passed straight back.
			return impl.hasContent(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		// Same translation pattern as the neighbouring methods.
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

    		// Repository failures from the content check are mapped last.
    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    /**
     * Returns the content identifier for an object, converted back with
     * convertMirToAxisObjectIdentifier.
     */
    @Override
    public ObjectIdentifier getContentId(SessionHandle handle, ObjectIdentifier objectID) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		// Verification precedes the lookup.
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// The identifier from impl.getContentId is converted for the client before return.
			return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getContentId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID)));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		// Fault message copied from e1.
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

    		// Repository errors become the Axis RepositoryException.
    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    /**
     * content is a String handed to impl without conversion; any interpretation of its text
     * happens inside impl.
     */
    @Override
    public void restoreContent(SessionHandle handle, ObjectIdentifier objectID, String content) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		// Checked before any content is written.
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// Only the identifier and handle pass through converters; content reaches impl
			// verbatim.
			impl.restoreContent(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID),content);
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		// Authentication fault built with a fresh writer for its trace.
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

    		// Restore failures reported as repository errors are mapped here.
    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    /**
     * filePath, linkName and overwrite are all Strings passed through as received; overwrite is
     * not parsed into a boolean here, so the exact text the client sends reaches impl.
     */
    @Override
    public ObjectDefinition saveAttachment(SessionHandle handle, ObjectIdentifier objectID, String filePath, String linkName, String overwrite) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		// Verified first, so no attachment is saved for a rejected session.
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// The ObjectDefinition impl returns for the saved attachment is converted back with
			// the single-object helper.
			return MIRAxisUtil.convertMirToAxisObjectDefinition(impl.saveAttachment(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID),filePath,linkName,overwrite));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		// Message-only translation of the authentication failure.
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

    		// Repository errors during saving are mapped to the Axis RepositoryException.
    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    /**
     * Lists attachments of an object as LinkedObject values, converted with
     * convertMirToAxisArrayLinkedObject as in listObjects.
     */
    @Override
    public LinkedObject[] listAttachments(SessionHandle handle, ObjectIdentifier objectID) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		// Session gate ahead of the listing.
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// Single identifier in, converted LinkedObject array out.
			return MIRAxisUtil.convertMirToAxisArrayLinkedObject(impl.listAttachments(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,objectID)));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		// Fault constructed here with e1's message.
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

    		// Repository failures while listing map to the Axis type.
    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

    /**
     * Moves an attachment between two identifiers, both converted; void, so a normal return is the
     * only success signal.
     */
    @Override
    public void moveAttachment(SessionHandle handle, ObjectIdentifier fromID, ObjectIdentifier toID) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {try{
    		// Verification first, like the other write operations.
    		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
			// fromID and toID keep their order on the way to impl.moveAttachment.
			impl.moveAttachment(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,fromID),MIRAxisUtil.convertAxisToMirObjectIdentifier(null,toID));
		}catch(MITI.server.services.common.AuthenticationException e1){
		java.io.CharArrayWriter writer = null;

    		// Authentication failure translated with its message.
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

    		// Repository errors from the move are mapped last.
    		RepositoryException fault = new RepositoryException();
    		fault.setFaultString(e3.getMessage());
			writer = new java.io.CharArrayWriter();
			fault.printStackTrace(new java.io.PrintWriter(writer));
			fault.setFaultDetailString(writer.toString());

			throw fault;
		}
    }

  
    public MITI.server.services.repository.axis.ObjectDefinition createBookmark(MITI.server.services.repository.axis.SessionHandle sessionHandle, MITI.server.services.repository.axis.ObjectIdentifier id, java.lang.String classname, java.lang.String category, java.lang.String language) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            // Verification comes first, so no bookmark is created for an unverified session.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            // The log-context call is split over two lines but receives the same converted handle
            // as elsewhere.
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // lResult exists only to be returned; nothing else reads it.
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
			// IllegalNameException is mapped for this method, so impl.createBookmark can reject a
			// value with that specific fault.
			AuthenticationException axisException = new AuthenticationException();
			axisException.setFaultString (exception.getMessage());
			CharArrayWriter charWriter = new CharArrayWriter();
			// PrintWriter over a Writer adds no buffer of its own, so the trace is already in
			// charWriter when toString is called below without a flush.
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
			// Kept before the RepositoryException clause so a subtype, if it is one, is not
			// absorbed by the general fault.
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
			// Remaining repository failures from bookmark creation end here.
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
     * Lists custom attribute definitions using only the session handle; the array from impl is
     * converted with convertMirToAxisArrayCustomAttribute.
     */
    public CustomAttribute[] listUdps(MITI.server.services.repository.axis.SessionHandle sessionHandle) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            // Verification is the only check made before the listing is delegated.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // lResult holds the converted array purely for the return on the next statement.
            CustomAttribute[] lResult= MIRAxisUtil.convertMirToAxisArrayCustomAttribute(
                impl.listUdps(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle) )
            );
												
            return lResult; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			// Authentication failures keep their message in the fault string.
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
			// Repository errors from impl.listUdps map to the Axis RepositoryException.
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
     * Same as listUdps but scoped by an object identifier, which is converted before the call.
     */
    public CustomAttribute[] listModelUdps(MITI.server.services.repository.axis.SessionHandle sessionHandle, MITI.server.services.repository.axis.ObjectIdentifier objectIdentifier) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            // Session check precedes the scoped listing.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // The scoped listing comes back as a CustomAttribute array and is converted like
            // listUdps's result.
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
			// Fault built locally, message copied from the service exception.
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
			// Last clause, for repository failures.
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
     * Defines a new custom attribute. name, datatype, description and help pass through; only
     * enumList, a String array, goes through a converter, convertAxisToMirArrayString. The
     * identifier of the new definition comes back converted.
     */
    public ObjectIdentifier createUdp(MITI.server.services.repository.axis.SessionHandle sessionHandle, java.lang.String name, short datatype, java.lang.String description, java.lang.String help, java.lang.String[] enumList) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            // Verification first, so definitions are only created under a valid session.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // The converted identifier is what the client can later pass to getUdp or deleteUdp.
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
			// Precedes RepositoryException so a name rejection, if a subtype, keeps its specific
			// fault.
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
			// Other repository failures while creating the definition are mapped here.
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
     * Removes a custom attribute definition by identifier. It is void and uses the same four-fault
     * mapping as createUdp.
     */
    public void deleteUdp(MITI.server.services.repository.axis.SessionHandle sessionHandle, MITI.server.services.repository.axis.ObjectIdentifier udp) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            // Verified before any definition is removed.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // Only the handle and identifier are converted; nothing comes back.
            impl.deleteUdp(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,udp)
                );
												
            // The explicit return ends the try normally; without it control would fall off the end
            // of the try with the same effect.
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
			// Caught ahead of the general repository fault, as in createUdp.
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
			// Remaining repository errors from the deletion arrive here.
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
     * Looks a custom attribute up by name and datatype. ObjectNotFoundException has its own
     * clause, so a caller can tell an unknown name apart from other repository failures.
     */
    public ObjectIdentifier getUdpId(MITI.server.services.repository.axis.SessionHandle sessionHandle, java.lang.String name, short datatype) throws AuthenticationException, AuthorizationException, ObjectNotFoundException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            // Verification before the lookup.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // name and datatype pass through as String and short; the identifier found is
            // converted back.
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
			// Placed before RepositoryException so that, should ObjectNotFoundException extend it,
			// the not-found fault still reaches the client.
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
			// Other lookup failures are reported as the general repository fault.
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
     * Fetches one custom attribute definition by identifier and converts it with
     * convertMirToAxisCustomAttribute.
     */
    public CustomAttribute getUdp(MITI.server.services.repository.axis.SessionHandle sessionHandle, MITI.server.services.repository.axis.ObjectIdentifier udp) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            // Session gate ahead of the fetch.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // Single definition in the result, so the non-array converter is used.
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
			// Authentication faults carry the message only.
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
			// Repository errors from impl.getUdp map to the Axis type.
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
     * Returns the identifier impl reports as the latest version of id, converted back for the
     * client.
     */
    public ObjectIdentifier getLatestVersion(MITI.server.services.repository.axis.SessionHandle sessionHandle, MITI.server.services.repository.axis.ObjectIdentifier id) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            // Verification precedes the version lookup.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // Input and output identifiers are both converted, in opposite directions.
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
			// Fault built with a local writer and the service message.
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
			// Repository errors during the lookup are mapped last.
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
     * Stores text and returns impl's int unconverted; getText below takes an int id.
     */
    public int saveText(MITI.server.services.repository.axis.SessionHandle sessionHandle, java.lang.String text) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            // Verified before the text is stored.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // text passes through as a String and the int result needs no conversion.
            int lResult=impl.saveText(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					text
                );
												
            return lResult; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			// Authentication fault, message preserved.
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
			// Repository errors while storing are mapped to the Axis RepositoryException.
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
     * Returns impl's String unconverted for the given int id.
     */
    public java.lang.String getText(MITI.server.services.repository.axis.SessionHandle sessionHandle, int id) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            // Session check before the read.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // Only the handle is converted; id and the String result cross as they are.
            java.lang.String lResult= impl.getText(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					id
                );
												
            return lResult; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			// Fault message taken from the service exception.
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
			// Read failures reported as repository errors are mapped here.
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
     * timestamp is a java.util.Calendar passed straight to impl, the only non-String object
     * argument in the class that skips a MIRAxisUtil conversion.
     */
    public void deleteText(MITI.server.services.repository.axis.SessionHandle sessionHandle, java.util.Calendar timestamp) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            // Verified before any text is deleted.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // Only the handle is converted; the Calendar goes to impl.deleteText as received.
            impl.deleteText(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle),
					timestamp
                );
												
            // The explicit return ends the try normally, the same as reaching the end of the
            // block.
            return ; 
        }
        catch (MITI.server.services.common.AuthenticationException exception)
        {
			// Authentication failure translated with its message.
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
			// Repository errors from the deletion map to the Axis type.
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
     * Returns information about a model as a ModelInfo, converted with convertMirToAxisModelInfo.
     */
    public ModelInfo getModelInfo(MITI.server.services.repository.axis.SessionHandle sessionHandle, MITI.server.services.repository.axis.ObjectIdentifier id) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException
    {
        try
         { 
            // Verification precedes the lookup.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));
            LogContext.getLogContext().setSessionId
                (MIRAxisUtil.convertAxisToMirSessionHandle(null,sessionHandle));

            // The single ModelInfo from impl is converted before being stored in lResult.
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
			// Fault built locally with the service message.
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
			// Repository failures are mapped last.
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
     * Returns context information for an identifier; expand is a boolean passed through and the
     * ContextInfo array is converted back. The catch blocks name their exceptions ex1 to ex3 and
     * their PrintWriter traceWriter, with the same translation as elsewhere.
     */
    @Override
    public ContextInfo[] getContextInfo(SessionHandle wsSessionId, ObjectIdentifier identifier, boolean expand) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
        try {
            // Session check first, inside the try.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // Handle and identifier are converted; expand reaches impl unchanged.
            return MIRAxisUtil.convertMirToAxisArrayContextInfo(impl.getContextInfo(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, identifier), expand));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            // Fault created in this catch, so its trace begins here in getContextInfo.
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
            // Repository errors from impl.getContextInfo map to the Axis RepositoryException.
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
     * Lists the comments attached to an identifier, converted with convertMirToAxisArrayComment.
     */
    @Override
    public Comment[] getComments(SessionHandle wsSessionId, ObjectIdentifier identifier) throws AuthenticationException, AuthorizationException, RepositoryException , RemoteException{
        try {
            // Verification precedes the read.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // One identifier in, a Comment array out.
            return MIRAxisUtil.convertMirToAxisArrayComment(impl.getComments(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, identifier)));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            // Message copied from ex1; no server trace is forwarded.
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
            // Repository failures while reading comments are mapped here.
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
     * Adds a comment with text and an int icon, both passed through, and returns the created
     * Comment converted with convertMirToAxisComment.
     */
    @Override
    public Comment addComment(SessionHandle wsSessionId, ObjectIdentifier identifier, String comment, int icon) throws AuthenticationException, AuthorizationException, RepositoryException , RemoteException{
        try {
            // Verified before anything is written.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // comment and icon cross unconverted; only the handle and identifier use converters.
            return MIRAxisUtil.convertMirToAxisComment(impl.addComment(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, identifier), comment, icon));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            // Authentication failure becomes the Axis fault with the same message.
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
            // Repository errors from the add are mapped last.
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
     * Edits comment commentId on identifier with new text and returns impl's boolean unconverted.
     */
    @Override
    public boolean editComment(SessionHandle wsSessionId, ObjectIdentifier identifier, int commentId, String text) throws AuthenticationException, AuthorizationException, RepositoryException , RemoteException{
        try {
            // Session check before the edit.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // Arguments reach impl in the order handle, identifier, commentId, text.
            return impl.editComment(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, identifier), commentId, text);

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            // Fault built locally with ex1's message.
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
            // Repository failures during the edit map to the Axis type.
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
     * Takes commentId before the identifier, the reverse of editComment; the order is kept when
     * calling impl, so it must match impl.deleteComment's signature rather than editComment's.
     */
    @Override
    public boolean deleteComment(SessionHandle wsSessionId, int commentId, ObjectIdentifier identifier) throws AuthenticationException, AuthorizationException, RepositoryException , RemoteException{
        try {
            // Verified before any comment is removed.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // Boolean result from impl returned unconverted.
            return impl.deleteComment(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), commentId, MIRAxisUtil.convertAxisToMirObjectIdentifier(null, identifier));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            // Message-only translation of the authentication failure.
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
            // Repository errors from the delete are mapped last.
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
     * Lists definitions for a context identifier and maps DeleteDependenciesException in addition
     * to the usual three, giving four catch clauses with ex1 to ex4.
     */
    @Override
    public ObjectDefinition[] listConfigurations(SessionHandle wsSessionId, ObjectIdentifier contextId) throws AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException , RemoteException{
        try {
            // Verification precedes the listing.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // Array result converted with the ObjectDefinition array helper.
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
            // Ahead of the RepositoryException clause so that, should DeleteDependenciesException
            // extend it, it keeps its own fault type.
            DeleteDependenciesException fault = new DeleteDependenciesException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.RepositoryException ex4) {
            // Remaining repository failures end here as ex4.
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
     * Reports definitions that block deleting the given identifiers, with the same four-fault
     * mapping as listConfigurations.
     */
    @Override
    public ObjectDefinition[] listDeleteDependencies(SessionHandle wsSessionId, ObjectIdentifier[] identifier) throws AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException , RemoteException{
        try {
            // Session check before the dependency scan.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // Identifier array converted in, definition array converted out.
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
            // Specific dependency fault caught before the general one, as in listConfigurations.
            DeleteDependenciesException fault = new DeleteDependenciesException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.RepositoryException ex4) {
            // Other repository errors are mapped to the general Axis fault.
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
     * Resolves an identifier from a context identifier and a template identifier; both inputs are
     * converted and the result converted back.
     */
    @Override
    public ObjectIdentifier getContextVersionId(SessionHandle wsSessionId, ObjectIdentifier contextId, ObjectIdentifier templateId) throws AuthenticationException, AuthorizationException, RepositoryException , RemoteException{
        try {
            // Verified before the lookup.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // Argument order contextId, templateId is preserved when calling impl.
            return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getContextVersionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, contextId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, templateId)));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            // Fault built locally with the service message.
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
            // Repository errors from the lookup are mapped last.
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
     * Single-identifier lookup returning a converted ObjectIdentifier, with the usual three
     * faults.
     */
    @Override
    public ObjectIdentifier getModelVersionId(SessionHandle wsSessionId, ObjectIdentifier contextId) throws AuthenticationException, AuthorizationException, RepositoryException , RemoteException{
        try {
            // Session check first.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // The identifier impl returns is converted with convertMirToAxisObjectIdentifier.
            return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getModelVersionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, contextId)));

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            // Authentication fault carries the message only.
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
            // Repository failures map to the Axis type.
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
     * Copies content from sourceId under targetName and returns the new definition. Like create,
     * it maps five service exceptions, LicenseException and IllegalNameException among them.
     */
    @Override
    public ObjectDefinition copyHarvestableContent(SessionHandle wsSessionId, ObjectIdentifier sourceId, String targetName) throws AuthenticationException, AuthorizationException, LicenseException, IllegalNameException, RepositoryException , RemoteException{
        try {
            // Verification precedes the copy.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // targetName passes through as a String; the resulting definition is converted back.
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
            // LicenseException from the common package becomes the Axis LicenseException.
            LicenseException fault = new LicenseException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.IllegalNameException ex4) {
            // Kept before the RepositoryException clause, as in create, so a name rejection keeps
            // its specific fault.
            IllegalNameException fault = new IllegalNameException();
            fault.setFaultString(ex4.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        } catch (MITI.server.services.repository.RepositoryException ex5) {
            // Remaining repository errors from the copy land here as ex5.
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
     * Restores an attachment into modelId from a String passed through unconverted; void, so
     * success is a normal return.
     */
    @Override
    public void restoreAttachment(SessionHandle wsSessionId, ObjectIdentifier modelId, String attachment) throws AuthenticationException, AuthorizationException, RepositoryException , RemoteException{
        try {
            // Session check before anything is restored.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));

            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId));
            // Only the handle and identifier are converted; attachment reaches impl verbatim.
            impl.restoreAttachment(MIRAxisUtil.convertAxisToMirSessionHandle(null, wsSessionId), MIRAxisUtil.convertAxisToMirObjectIdentifier(null, modelId), attachment);
            // Explicit return ending the try; the catch clauses below still apply to everything
            // above it.
            return;

        } catch (MITI.server.services.common.AuthenticationException ex1) {
            // Fault built with ex1's message.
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
            // Repository failures during the restore are mapped last.
            RepositoryException fault = new RepositoryException();
            fault.setFaultString(ex3.getMessage());
            CharArrayWriter charWriter = new CharArrayWriter();
            PrintWriter traceWriter = new PrintWriter(charWriter);
            fault.printStackTrace(traceWriter);
            fault.setFaultDetailString(charWriter.toString());
            throw fault;
        }
    }

    /*
     * Axis SOAP binding methods that forward repository calls to the underlying service after
     * validating the session, and that translate service exceptions into their Axis fault
     * counterparts.
     */

	@Override
	public MITI.server.services.repository.axis.CustomAttribute addUdpPossibleValues(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id,
			java.lang.String[] values)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.IllegalNameException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		// Adds values to the permitted list of a custom attribute identified by id and returns the
		// CustomAttribute impl gives back, converted. values, a String array, goes through
		// convertAxisToMirArrayString like enumList in createUdp.
		try {
			// The handle is converted for verification first; a rejected session stops here.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// Three conversions feed impl.addUdpPossibleValues, and the result is converted with
			// convertMirToAxisCustomAttribute.
			return MIRAxisUtil.convertMirToAxisCustomAttribute(impl.addUdpPossibleValues(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id),
					MIRAxisUtil.convertAxisToMirArrayString(null,
							values)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Fully qualified Axis fault type, the same class the unqualified name refers to
			// elsewhere in this package.
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			// charweb and webpw are final locals scoped to this catch, so each failure gets its
			// own buffer.
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.IllegalNameException e) {
			// Caught before RepositoryException so a name rejection, if a subtype, keeps its own
			// fault.
			MITI.server.services.repository.axis.IllegalNameException axisEx = new MITI.server.services.repository.axis.IllegalNameException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			// Remaining repository failures map to the general Axis fault.
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	@Override
	public void setArchivedVersion(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		// Marks id as an archived version; void, with the three usual faults.
		try {
			// Verification precedes the change.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// Handle and identifier are converted; nothing is returned.
			impl.setArchivedVersion(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id));
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault built locally with the service message.
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			// Repository errors from the update are mapped last.
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	@Override
	public boolean isArchivedVersion(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		// Asks impl whether id is an archived version and returns its boolean unconverted.
		try {
			// Session check before the query.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// The boolean goes straight back to the client.
			return impl.isArchivedVersion(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id));
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Message-only translation of authentication failure.
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			// Repository errors from the query map to the Axis type.
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	@Override
	public boolean isEditableVersion(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		// Boolean query like isArchivedVersion, answered by impl.isEditableVersion.
		try {
			// Verified first.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// impl's boolean is returned as is.
			return impl.isEditableVersion(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id));
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Fault carries the original message.
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			// Repository failures mapped last.
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	@Override
	public boolean isDocumentableContent(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		// Boolean query answered by impl.isDocumentableContent, returned unconverted.
		try {
			// Session check precedes the query.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// Handle and identifier are converted; the answer is not.
			return impl.isDocumentableContent(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id));
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication failure translated with its message.
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			// Repository errors from the query map to the Axis RepositoryException.
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	@Override
	public MITI.server.services.repository.axis.ObjectIdentifier getPublishedVersion(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		// Returns the identifier impl reports for the published version of id, converted back.
		try {
			// Verification before the lookup.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// Identifier converted in, identifier converted out.
			return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getPublishedVersion(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Fault built with the service message.
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			// Repository failures are mapped last.
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	@Override
	public MITI.server.services.repository.axis.ObjectIdentifier getPublishedOrLatestVersion(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		// Returns impl.getPublishedOrLatestVersion's identifier, converted; which version is
		// chosen is decided inside impl.
		try {
			// Session check first.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// Same conversion pair as getPublishedVersion.
			return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getPublishedOrLatestVersion(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault, message only.
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			// Repository errors map to the Axis type.
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	@Override
	public MITI.server.services.repository.axis.ObjectIdentifier getRepresentedVersion(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		// Returns the represented-version identifier for id as computed by impl, converted back.
		try {
			// Verified before the lookup.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// Single identifier in, single identifier out.
			return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getRepresentedVersion(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Fault constructed locally with the service message.
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			// Repository failures mapped last.
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	@Override
	public MITI.server.services.repository.axis.ObjectIdentifier getInternalContentId(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier modelId,
			MITI.server.services.repository.axis.ObjectIdentifier containedModelId)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		// Resolves an identifier from modelId and containedModelId; both are converted and passed
		// in that order.
		try {
			// Session check precedes the lookup.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// The resolved identifier is converted back for the client.
			return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getInternalContentId(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							modelId),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							containedModelId)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication failure translated with its message.
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			// Repository errors from the lookup map to the Axis type.
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	@Override
	public MITI.server.services.repository.axis.ObjectDefinition getLatestMultiModelVersion(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier modelId)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		// Returns an ObjectDefinition, not just an identifier, for the version impl selects from
		// modelId.
		try {
			// Verification first.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// Single definition converted with convertMirToAxisObjectDefinition.
			return MIRAxisUtil.convertMirToAxisObjectDefinition(impl.getLatestMultiModelVersion(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							modelId)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Fault built locally with the service message.
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			// Repository errors mapped last.
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	@Override
	public MITI.server.services.repository.axis.ObjectIdentifier getVersionInMultiModel(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier modelId,
			MITI.server.services.repository.axis.ObjectIdentifier containedModelId)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		// Same argument shape as getInternalContentId, two identifiers in that order, and returns
		// a converted identifier from impl.getVersionInMultiModel.
		try {
			// Session check precedes the lookup.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// modelId and containedModelId keep their order on the way to impl.
			return MIRAxisUtil.convertMirToAxisObjectIdentifier(impl.getVersionInMultiModel(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							modelId),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							containedModelId)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Authentication fault carries the message only.
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			// Repository failures map to the Axis RepositoryException.
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }

	@Override
	public java.lang.String getSingleConfigurationName() throws java.rmi.RemoteException  {
		// The one delegating operation with no session argument: it neither verifies a session nor
		// sets the log context, and has no catch clauses, so anything impl throws leaves
		// unchanged.
		return impl.getSingleConfigurationName();
    }

	@Override
	public MITI.server.services.repository.axis.Comment[] listCommentedTechnicalEntities(
			MITI.server.services.repository.axis.SessionHandle sessionHandle,
			MITI.server.services.repository.axis.ObjectIdentifier id)
			throws
				MITI.server.services.repository.axis.AuthenticationException,
				MITI.server.services.repository.axis.AuthorizationException,
				MITI.server.services.repository.axis.RepositoryException,
				java.rmi.RemoteException {
		// Lists comments on technical entities under id as a converted Comment array.
		try {
			// Verified before the listing.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(
					null,
					sessionHandle));
			// Uses the same Comment array converter as getComments.
			return MIRAxisUtil.convertMirToAxisArrayComment(impl.listCommentedTechnicalEntities(
					MIRAxisUtil.convertAxisToMirSessionHandle(null,
							sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null,
							id)));
		} catch (MITI.server.services.common.AuthenticationException e) {
			// Fault built with the service message.
			MITI.server.services.repository.axis.AuthenticationException axisEx = new MITI.server.services.repository.axis.AuthenticationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.common.AuthorizationException e) {
			MITI.server.services.repository.axis.AuthorizationException axisEx = new MITI.server.services.repository.axis.AuthorizationException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		} catch (MITI.server.services.repository.RepositoryException e) {
			// Repository failures mapped last.
			MITI.server.services.repository.axis.RepositoryException axisEx = new MITI.server.services.repository.axis.RepositoryException();
			axisEx.setFaultString(e.getMessage());
			final CharArrayWriter charweb = new CharArrayWriter();
			final PrintWriter webpw = new PrintWriter(charweb);
			axisEx.printStackTrace(webpw);
			axisEx.setFaultDetailString(charweb.toString());
			throw axisEx;
		}
    }


@Override
public MITI.server.services.repository.axis.Comment[] listCommentedBusinessEntities(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier in1) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	// Parameters here are named by position: in0 is the session handle and in1 the identifier. The
	// method lists comments on business entities, converted like listCommentedTechnicalEntities.
	try
	{
		// Session check on in0 first.
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// in1 is converted as an identifier and the Comment array result is converted back.
   		return MIRAxisUtil.convertMirToAxisArrayComment(impl.listCommentedBusinessEntities(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in1)
      ));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		// The fault type is written fully qualified but is the same Axis class used in earlier
   		// methods.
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
   		// Repository errors map to the Axis RepositoryException.
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

@Override
public void setCommentImportance(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier in1, int in2, int in3) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	// Sets a comment's importance: in1 is the converted identifier, and in2 and in3 are ints
	// passed through in that order.
	try
	{
		// Verified before the update.
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// Void delegation; nothing is converted back.
   		impl.setCommentImportance(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in1),
      	in2, in3);
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		// Authentication failure translated with its message.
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
   		// Repository failures from the update are mapped last.
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

@Override
public MITI.server.services.repository.axis.Label[] listTechnicalLabels(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier in1, boolean in2) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	// Lists labels on technical entities under in1, with in2 a boolean passed through; the Label
	// array is converted with convertMirToAxisArrayLabel.
	try
	{
		// Session check on in0.
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// in1 converted, in2 forwarded as is.
   		return MIRAxisUtil.convertMirToAxisArrayLabel(impl.listTechnicalLabels(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in1),
      	in2
      ));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		// Fault built locally, message copied.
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
   		// Repository errors map to the Axis type.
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
	// Business-side counterpart of listTechnicalLabels without the boolean; same Label array
	// conversion.
	try
	{
		// Verified before the listing.
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// Single identifier argument, converted before the call.
   		return MIRAxisUtil.convertMirToAxisArrayLabel(impl.listBusinessLabels(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in1)
      ));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		// Authentication fault with the service message.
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
   		// Repository failures mapped last.
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

@Override
public MITI.server.services.repository.axis.Entity[] listLabeledTechnicalEntities(MITI.server.services.repository.axis.SessionHandle in0, java.lang.String in1, MITI.server.services.repository.axis.ObjectIdentifier in2, boolean in3) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	// Lists technical entities carrying a label: in1 is a String passed through, in2 a converted
	// identifier, in3 a boolean; the Entity array is converted back.
	try
	{
		// Session check on in0 first.
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// Argument order in0, in1, in2, in3 is kept on the way to impl.
   		return MIRAxisUtil.convertMirToAxisArrayEntity(impl.listLabeledTechnicalEntities(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	in1,
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in2),
      	in3
      ));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		// Fault carries the original message.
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
   		// Repository errors map to the Axis RepositoryException.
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
	// Business-side counterpart of listLabeledTechnicalEntities whose last argument is an
	// AttributeType array, converted, instead of a boolean.
	try
	{
		// Verified before the listing.
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// in3 goes through convertAxisToMirArrayAttributeType; in1 stays a String.
   		return MIRAxisUtil.convertMirToAxisArrayEntity(impl.listLabeledBusinessEntities(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	in1,
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in2),
      	MIRAxisUtil.convertAxisToMirArrayAttributeType(null, in3)
      ));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		// Authentication fault built locally.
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
   		// Repository failures mapped last.
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

@Override
public MITI.server.services.repository.axis.AttributeType[] listAttributeTypes(MITI.server.services.repository.axis.SessionHandle in0, int in1) throws MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException, MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException
{
	// Lists attribute types for an int in1 passed through. Its catch clauses run Repository,
	// Authentication, Authorization, matching its throws order; as the three types are distinct,
	// each still reaches its own clause.
	try
	{
		// Session check on in0.
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
	    // AttributeType array from impl converted with convertMirToAxisArrayAttributeType.
	    return MIRAxisUtil.convertMirToAxisArrayAttributeType(impl.listAttributeTypes(
	      MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
	      in1
	    ));
	}
	catch(MITI.server.services.repository.RepositoryException e)
	{
   		// Listed first here but built exactly like the repository faults elsewhere.
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
	catch(MITI.server.services.common.AuthenticationException e)
	{
   		// Authentication failure from verifySessionId or impl lands here despite the clause order.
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

@Override
public MITI.server.services.repository.axis.Entity[] getBusinessEntities(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier[] in1, MITI.server.services.repository.axis.AttributeType[] in2) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	// Fetches business entities for an identifier array, selecting attributes with an
	// AttributeType array; both arrays are converted.
	try
	{
		// Verified first.
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// Entity array converted back with convertMirToAxisArrayEntity.
   		return MIRAxisUtil.convertMirToAxisArrayEntity(impl.getBusinessEntities(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null, in1),
      	MIRAxisUtil.convertAxisToMirArrayAttributeType(null, in2)
      ));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		// Fault built with the service message.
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
   		// Repository errors mapped last.
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

@Override
public MITI.server.services.repository.axis.Entity getBusinessEntity(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier in1, MITI.server.services.repository.axis.AttributeType[] in2) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	// Single-identifier version of getBusinessEntities returning one Entity through
	// convertMirToAxisEntity.
	try
	{
		// Session check on in0.
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// in1 converted as one identifier, in2 as an AttributeType array.
   		return MIRAxisUtil.convertMirToAxisEntity(impl.getBusinessEntity(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in1),
      	MIRAxisUtil.convertAxisToMirArrayAttributeType(null, in2)
      ));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		// Authentication fault with the message only.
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
   		// Repository failures map to the Axis type.
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

@Override
public void unlink(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier in1, MITI.server.services.repository.axis.ObjectIdentifier in2, short in3) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	// Removes a link between in1 and in2 of type in3; mirrors link's argument shape, and the short
	// passes through.
	try
	{
		// Verified before any link is removed.
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// Both identifiers converted; in3 forwarded as a short.
   		impl.unlink(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in1),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in2),
      	in3);
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		// Fault built locally.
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
   		// Repository errors from the unlink are mapped last.
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

@Override
public void setCommentStatus(MITI.server.services.repository.axis.SessionHandle in0, MITI.server.services.repository.axis.ObjectIdentifier in1, int in2, int in3) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	// Sets a comment's status with two ints, in2 and in3, after the converted identifier; same
	// shape as setCommentImportance.
	try
	{
		// Session check precedes the update.
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// Void delegation with ints passed through.
   		impl.setCommentStatus(
      	MIRAxisUtil.convertAxisToMirSessionHandle(null, in0),
      	MIRAxisUtil.convertAxisToMirObjectIdentifier(null, in1),
      	in2,
      	in3);
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		// Authentication fault carries the message.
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
   		// Repository failures mapped last.
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}

@Override
public MITI.server.services.repository.axis.Label[] listLabels(MITI.server.services.repository.axis.SessionHandle in0) throws MITI.server.services.repository.axis.AuthenticationException, MITI.server.services.repository.axis.AuthorizationException, MITI.server.services.repository.axis.RepositoryException, java.rmi.RemoteException
{
	// Lists all labels visible to the session; in0 is the only argument.
	try
	{
		// Verified first.
		AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
		LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0) );
   		// Label array converted with convertMirToAxisArrayLabel.
   		return MIRAxisUtil.convertMirToAxisArrayLabel(impl.listLabels(MIRAxisUtil.convertAxisToMirSessionHandle(null, in0)));
   	}
   	catch(MITI.server.services.common.AuthenticationException e)
   	{
   		// Fault built with the service message.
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
   		// Repository errors map to the Axis type.
   		MITI.server.services.repository.axis.RepositoryException ae = new MITI.server.services.repository.axis.RepositoryException();
		ae.setFaultString(e.getMessage());
		CharArrayWriter writer = new CharArrayWriter();
		ae.printStackTrace( new PrintWriter( writer ) );
		ae.setFaultDetailString(writer.toString());
		throw ae;
	}
}


  /**
   * Deletes the label labelName from labeledItemId; the name is a String passed through and the
   * identifier is converted.
   */
  public void deleteLabel(SessionHandle sessionID, String labelName, ObjectIdentifier labeledItemId) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {
    
    try {
      // Session check before the deletion.
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      // Arguments reach impl in the order handle, labelName, identifier.
      impl.deleteLabel(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
          labelName,
          MIRAxisUtil.convertAxisToMirObjectIdentifier(null, labeledItemId));
    }
    catch (MITI.server.services.common.AuthenticationException e) {
      // Authentication fault built locally with the service message.
      AuthenticationException e1 = new AuthenticationException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
    catch (MITI.server.services.common.AuthorizationException e) {
      // Authorization failure translated the same way.
      AuthorizationException e1 = new AuthorizationException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
    }
    catch (MITI.server.services.repository.RepositoryException e) {
      // Repository errors from the delete are mapped last.
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * Returns the labels attached to objId as a Label array.
   */
  public Label[] getLabels(SessionHandle sessionID, ObjectIdentifier objId) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {

    try {
      // Verified before the read.
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      // The cast to Label[] fixes the static type of the converted array returned to the client.
      return (Label[])MIRAxisUtil.convertMirToAxisArrayLabel(
            impl.getLabels(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                           MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objId)));
    }
    catch (MITI.server.services.common.AuthenticationException e) {
      // Fault carries the original message.
      AuthenticationException e1 = new AuthenticationException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
    catch (MITI.server.services.common.AuthorizationException e) {
      AuthorizationException e1 = new AuthorizationException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
    }
    catch (MITI.server.services.repository.RepositoryException e) {
      // Repository failures map to the Axis RepositoryException.
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * Attaches labelName to labeledItemId and returns the resulting Label. DuplicateLabelException
   * has its own clause, so an existing label is reported distinctly.
   */
  public Label addLabel(SessionHandle sessionID, String labelName, ObjectIdentifier labeledItemId) throws AuthenticationException,
      AuthorizationException, DuplicateLabelException, RepositoryException, RemoteException {

    try {
      // Session check precedes the write.
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      // The Label from impl is converted with the single-object helper convertMirToAxisLabel.
      return MIRAxisUtil.convertMirToAxisLabel(
            impl.addLabel(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                          labelName,
                          MIRAxisUtil.convertAxisToMirObjectIdentifier(null, labeledItemId)));
    }
    catch (MITI.server.services.common.AuthenticationException e) {
      AuthenticationException e1 = new AuthenticationException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
    catch (MITI.server.services.common.AuthorizationException e) {
      AuthorizationException e1 = new AuthorizationException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
    }
    catch (MITI.server.services.repository.DuplicateLabelException e) {
      // Placed before RepositoryException so that, should DuplicateLabelException extend it, the
      // duplicate case keeps its own fault.
      DuplicateLabelException e1 = new DuplicateLabelException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
    }
    catch (MITI.server.services.repository.RepositoryException e) {
      // Other repository errors from addLabel end here.
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * Same argument shape as deleteLabel but delegates to impl.removeLabel; the difference between
   * the two operations is decided inside impl.
   */
  public void removeLabel(SessionHandle sessionID, String labelName, ObjectIdentifier labeledItemId) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {

    try {
      // Verified first.
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      // Handle and identifier converted, labelName passed through.
      impl.removeLabel(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                       labelName,
                       MIRAxisUtil.convertAxisToMirObjectIdentifier(null, labeledItemId));
    }
    catch (MITI.server.services.common.AuthenticationException e) {
      // Fault built with the service message.
      AuthenticationException e1 = new AuthenticationException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
    catch (MITI.server.services.common.AuthorizationException e) {
      AuthorizationException e1 = new AuthorizationException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
    }
    catch (MITI.server.services.repository.RepositoryException e) {
      // Repository failures mapped last.
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * Asks whether folderId is ready for search and returns impl's boolean unconverted.
   */
  public boolean isSearchReady(SessionHandle sessionID, ObjectIdentifier folderId) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {

    try {
      // Session check before the query.
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      // Only the handle and folder identifier are converted.
      return impl.isSearchReady(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
          MIRAxisUtil.convertAxisToMirObjectIdentifier(null, folderId));
    }
    catch (MITI.server.services.common.AuthenticationException e) {
      // Authentication failure translated with its message.
      AuthenticationException e1 = new AuthenticationException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
    catch (MITI.server.services.common.AuthorizationException e) {
      AuthorizationException e1 = new AuthorizationException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
    }
    catch (MITI.server.services.repository.RepositoryException e) {
      // Repository errors map to the Axis type.
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * Lists entity types for an int category passed through. As in listAttributeTypes,
   * RepositoryException is caught first, which does not change which clause handles a given
   * exception.
   */
  public EntityType[] listEntityTypes(SessionHandle sessionID, int category) throws RepositoryException, RemoteException, AuthenticationException,
      AuthorizationException {

    try {
      // Verified before the listing.
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      // The cast to EntityType[] fixes the static type of the converted array.
      return (EntityType[])MIRAxisUtil.convertMirToAxisArrayEntityType(
           impl.listEntityTypes(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                                category));
    }
    catch (MITI.server.services.repository.RepositoryException e) {
      // First clause here, built like every other repository fault.
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
    }
    catch (MITI.server.services.common.AuthenticationException e) {
      // Authentication failures still reach this clause even though it is listed second.
      AuthenticationException e1 = new AuthenticationException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
    catch (MITI.server.services.common.AuthorizationException e) {
      AuthorizationException e1 = new AuthorizationException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
    }
  }

 
  
  /**
   * Fetches one entity by objId with an AttributeType array selecting attributes, converted both
   * ways.
   */
  public Entity getMirEntity(SessionHandle sessionID, ObjectIdentifier objId, AttributeType[] attributes) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {
    
    try {
      // Session check first.
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      // Single Entity result converted with convertMirToAxisEntity.
      return MIRAxisUtil.convertMirToAxisEntity(
           impl.getMirEntity(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                             MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objId),
                             MIRAxisUtil.convertAxisToMirArrayAttributeType(null, attributes)));
    }
    catch (MITI.server.services.common.AuthenticationException e) {
      // Fault built with the service message.
      AuthenticationException e1 = new AuthenticationException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
    catch (MITI.server.services.common.AuthorizationException e) {
      AuthorizationException e1 = new AuthorizationException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
    }
    catch (MITI.server.services.repository.RepositoryException e) {
      // Repository errors mapped last.
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * Array form of getMirEntity: the identifier array is converted with
   * convertAxisToMirArrayObjectIdentifier.
   */
  public Entity[] getMirEntities(SessionHandle sessionID, ObjectIdentifier objIds[], AttributeType[] attributes) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {

    try {
      // Verified before the fetch.
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      // The cast to Entity[] fixes the static type of the converted array.
      return (Entity[])MIRAxisUtil.convertMirToAxisArrayEntity(
            impl.getMirEntities(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                               MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null, objIds),
                               MIRAxisUtil.convertAxisToMirArrayAttributeType(null, attributes)));
    }
    catch (MITI.server.services.common.AuthenticationException e) {
      // Authentication fault with the message only.
      AuthenticationException e1 = new AuthenticationException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
    catch (MITI.server.services.common.AuthorizationException e) {
      AuthorizationException e1 = new AuthorizationException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
    }
    catch (MITI.server.services.repository.RepositoryException e) {
      // Repository failures map to the Axis type.
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * Lists entities under objId filtered by an int array of categories and an AttributeType array;
   * the int array goes through convertAxisToMirArrayint.
   */
  public Entity[] listMirEntities(SessionHandle sessionID, ObjectIdentifier objId, int[] categories, AttributeType[] attributes) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {

    try {
      // Session check precedes the listing.
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      // Four conversions feed impl.listMirEntities; the Entity array is converted back.
      return (Entity[])MIRAxisUtil.convertMirToAxisArrayEntity(
           impl.listMirEntities(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                                MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objId),
                                MIRAxisUtil.convertAxisToMirArrayint(null, categories),
                                MIRAxisUtil.convertAxisToMirArrayAttributeType(null, attributes)));
    }
    catch (MITI.server.services.common.AuthenticationException e) {
      // Fault built locally.
      AuthenticationException e1 = new AuthenticationException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
    catch (MITI.server.services.common.AuthorizationException e) {
      AuthorizationException e1 = new AuthorizationException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
    }
    catch (MITI.server.services.repository.RepositoryException e) {
      // Repository errors mapped last.
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * Fetches one attribute of objId by an int index passed through; the Attribute is converted with
   * convertMirToAxisAttribute.
   */
  public Attribute getMirAttribute(SessionHandle sessionID, ObjectIdentifier objId, int builtInFieldIndex) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {

    try {
      // Verified first.
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      // builtInFieldIndex crosses as a primitive; which field it selects is decided in impl.
      return MIRAxisUtil.convertMirToAxisAttribute(
           impl.getMirAttribute(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                                MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objId),
                                builtInFieldIndex));
    }
    catch (MITI.server.services.common.AuthenticationException e) {
      // Authentication fault with the service message.
      AuthenticationException e1 = new AuthenticationException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
    catch (MITI.server.services.common.AuthorizationException e) {
      AuthorizationException e1 = new AuthorizationException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
    }
    catch (MITI.server.services.repository.RepositoryException e) {
      // Repository failures map to the Axis RepositoryException.
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * Like getMirAttribute but selects by the String attrName instead of an int index.
   */
  public Attribute getMirUdp(SessionHandle sessionID, ObjectIdentifier objId, String attrName) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {

    try {
      // Session check before the read.
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));

      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      // attrName passed through; the Attribute result is converted.
      return MIRAxisUtil.convertMirToAxisAttribute(
          impl.getMirUdp(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                         MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objId),
                         attrName));
    }
    catch (MITI.server.services.common.AuthenticationException e) {
      // Fault built locally with the message.
      AuthenticationException e1 = new AuthenticationException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
    catch (MITI.server.services.common.AuthorizationException e) {
      AuthorizationException e1 = new AuthorizationException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
    catch (MITI.server.services.repository.RepositoryException e) {
      // Repository errors mapped last.
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }

  
  /**
   * Lists business entities under folderRefId with a FilterCriteria and a Page, each converted by
   * its own helper, and returns an Entity array.
   */
  public Entity[] listBusinessEntities(SessionHandle sessionID, ObjectIdentifier folderRefId, FilterCriteria filterCriteria, AttributeType[] attributes, Page page)
      throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {

    try {
      // Verified before the listing.
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      // Five converted arguments reach impl.listBusinessEntities; the cast fixes the returned
      // array type.
      return (Entity[])MIRAxisUtil.convertMirToAxisArrayEntity(
           impl.listBusinessEntities(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                                     MIRAxisUtil.convertAxisToMirObjectIdentifier(null, folderRefId),
                                     MIRAxisUtil.convertAxisToMirFilterCriteria(null, filterCriteria),
                                     MIRAxisUtil.convertAxisToMirArrayAttributeType(null, attributes),
                                     MIRAxisUtil.convertAxisToMirPage(null, page)));
    }
    catch (MITI.server.services.common.AuthenticationException e) {
      // Authentication failure translated with its message.
      AuthenticationException e1 = new AuthenticationException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
    catch (MITI.server.services.common.AuthorizationException e) {
      AuthorizationException e1 = new AuthorizationException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
    }
    catch (MITI.server.services.repository.RepositoryException e) {
      // Repository failures map to the Axis type.
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }

	
	/**
	 * <p><b>countBusinessEntities</b></p>
	 * <p>Returns the number of immediate child business entities 
	 *    under the business entity <code>oid</code> that match the 
	 *    specified filter</p>
	 *
	 * @param handle a valid session handle 
	 * @param oid a business entity
	 * @param filter a conditional filter
	 */
	public int countBusinessEntities(SessionHandle handle, ObjectIdentifier oid, FilterCriteria filter) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
		try
		{
            // Verification precedes the count, so an unauthenticated caller gets a fault rather
            // than a number.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // The int count is returned as is; only the handle, identifier and filter need
            // conversion.
            return impl.countBusinessEntities(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid),
                    MIRAxisUtil.convertAxisToMirFilterCriteria(null,filter));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
			// Fault built locally with aex's message.
			AuthenticationException exception = new AuthenticationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.common.AuthorizationException aex)
		{
			AuthorizationException exception = new AuthorizationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.repository.RepositoryException rex)
		{
			// Repository errors from the count are mapped last.
			RepositoryException exception = new RepositoryException();
			exception.setFaultString(rex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
	}

	/**
	 * <p><b>getParentBusinessEntity</b></p> 
	 * <p>Returns the parent business entity of the object with the 
	 *    specified object identifier</p>
	 *
	 * @param handle a valid session handle 
	 * @param oid an object identifier
	 */
	public Entity getParentBusinessEntity(SessionHandle handle, ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
		try
		{
		    // Session check first, inside the try.
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // The parent Entity from impl is converted with the single-object helper.
            return MIRAxisUtil.convertMirToAxisEntity(
                    impl.getParentBusinessEntity(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid)));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
			// Authentication fault with the service message.
			AuthenticationException exception = new AuthenticationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.common.AuthorizationException aex)
		{
			AuthorizationException exception = new AuthorizationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.repository.RepositoryException rex)
		{
			// Repository failures map to the Axis RepositoryException.
			RepositoryException exception = new RepositoryException();
			exception.setFaultString(rex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
	}

	/**
	 * <p><b>listBusinessAttributes</b></p> 
	 * <p>Returns the attributes of a business object</p>
	 *
	 * @param handle a valid session handle 
	 * @param oid a business object identifier
	 * @param exid a list of integer ids passed on to the repository
	 */
	public Attribute[] listBusinessAttributes(SessionHandle handle, ObjectIdentifier oid, int[] exid) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
		try
		{
		    // Verified before the attributes are read.
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // exid is converted with convertAxisToMirArrayint; the Attribute array comes back
            // through convertMirToAxisArrayAttribute.
            return MIRAxisUtil.convertMirToAxisArrayAttribute(
                    impl.listBusinessAttributes(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle), 
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid),
                            MIRAxisUtil.convertAxisToMirArrayint(null,exid)));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
			// Fault built locally.
			AuthenticationException exception = new AuthenticationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.common.AuthorizationException aex)
		{
			AuthorizationException exception = new AuthorizationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.repository.RepositoryException rex)
		{
			// Repository errors mapped last.
			RepositoryException exception = new RepositoryException();
			exception.setFaultString(rex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
	}

	/**
	 * <p><b>listBusinessRelationships</b></p> 
	 * <p>Returns the relationships of a business object</p>
	 *
	 * @param handle a valid session handle 
	 * @param oid a business object identifier
	 * @param types the attribute types to return
	 */
	public Relationship[] listBusinessRelationships(SessionHandle handle, ObjectIdentifier oid, AttributeType[] types) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
		try
		{
		    // Session check precedes the listing.
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // Relationship array converted with convertMirToAxisArrayRelationship; types goes
            // through the AttributeType array helper.
            return MIRAxisUtil.convertMirToAxisArrayRelationship(
                    impl.listBusinessRelationships(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle), 
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid),
                            MIRAxisUtil.convertAxisToMirArrayAttributeType(null,types)));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
			// Authentication fault with the message only.
			AuthenticationException exception = new AuthenticationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.common.AuthorizationException aex)
		{
			AuthorizationException exception = new AuthorizationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.repository.RepositoryException rex)
		{
			// Repository failures map to the Axis type.
			RepositoryException exception = new RepositoryException();
			exception.setFaultString(rex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
	}

	/**
	 * <p><b>listBusinessGroups</b></p> 
	 * <p>Returns the business groups of a business object</p>
	 *
	 * @param handle a valid session handle 
	 * @param oid a business object identifier
	 */
	public EntityType[] listBusinessGroups(SessionHandle handle, ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
		{
		    // Verified first.
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // Business groups come back as EntityType values, converted with
            // convertMirToAxisArrayEntityType.
            return MIRAxisUtil.convertMirToAxisArrayEntityType(
                    impl.listBusinessGroups(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle), 
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid)));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
			// Fault built with the service message.
			AuthenticationException exception = new AuthenticationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.common.AuthorizationException aex)
		{
			AuthorizationException exception = new AuthorizationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.repository.RepositoryException rex)
		{
			// Repository errors mapped last.
			RepositoryException exception = new RepositoryException();
			exception.setFaultString(rex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
	}

	/**
	 * <p><b>listBusinessGroupRelationships</b></p> 
	 * <p>Returns the relationships of a business object in the given 
	 *    business group that match the specified filter</p>
	 *
	 * @param handle a valid session handle 
	 * @param oid a business object identifier
	 * @param relationshipType a business group type
	 * @param filter a conditional filter
	 * @param types the attribute types to return
	 * @param page the page to return
	 */
	public Relationship[] listBusinessGroupRelationships(SessionHandle handle, ObjectIdentifier oid, EntityType relationshipType, FilterCriteria filter, AttributeType[] types, Page page) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
		{
		    // Session check precedes the listing.
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // Six conversions feed impl; relationshipType uses the single EntityType converter and
            // page the Page converter.
            return MIRAxisUtil.convertMirToAxisArrayRelationship(
                    impl.listBusinessGroupRelationships(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle), 
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid),
                            MIRAxisUtil.convertAxisToMirEntityType(null,relationshipType),
                            MIRAxisUtil.convertAxisToMirFilterCriteria(null,filter),
                            MIRAxisUtil.convertAxisToMirArrayAttributeType(null,types),
                            MIRAxisUtil.convertAxisToMirPage(null,page)));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
			// Authentication fault with the message only.
			AuthenticationException exception = new AuthenticationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.common.AuthorizationException aex)
		{
			AuthorizationException exception = new AuthorizationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.repository.RepositoryException rex)
		{
			// Repository failures map to the Axis RepositoryException.
			RepositoryException exception = new RepositoryException();
			exception.setFaultString(rex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
	}

	/**
	 * <p><b>countBusinessGroupRelationships</b></p> 
	 * <p>Returns the number of relationships of a business object in the 
	 *    given business group that match the specified filter</p>
	 *
	 * @param handle a valid session handle 
	 * @param oid a business object identifier
	 * @param relationshipType a business group type
	 * @param filter a conditional filter
	 */
	public int countBusinessGroupRelationships(SessionHandle handle, ObjectIdentifier oid, EntityType relationshipType, FilterCriteria filter) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
		{
		    // Verified before counting.
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // Same filter arguments as listBusinessGroupRelationships without the attribute types
            // and page; the int count needs no conversion.
            return impl.countBusinessGroupRelationships(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,handle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid),
                    MIRAxisUtil.convertAxisToMirEntityType(null,relationshipType),
                    MIRAxisUtil.convertAxisToMirFilterCriteria(null,filter));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
			// Fault built locally.
			AuthenticationException exception = new AuthenticationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.common.AuthorizationException aex)
		{
			AuthorizationException exception = new AuthorizationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.repository.RepositoryException rex)
		{
			// Repository errors mapped last.
			RepositoryException exception = new RepositoryException();
			exception.setFaultString(rex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
	}

	/**
	 * <p><b>getBusinessEntityPath</b></p> 
	 * <p>Returns a path of business entities between a start and 
	 *    end business entity</p>
	 *
	 * @param handle a valid session handle 
	 * @param start the start business entity
	 * @param end the end business entity
	 * @param restricted flag passed on to the repository
	 */
	public Entity[] getBusinessEntityPath(SessionHandle handle, ObjectIdentifier start, ObjectIdentifier end, boolean restricted) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
		{
		    // Session check first.
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // start and end are converted separately and keep their order; restricted passes
            // through as a boolean.
            return MIRAxisUtil.convertMirToAxisArrayEntity(
                    impl.getBusinessEntityPath(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle), 
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,start),
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,end),
                            restricted));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
			// Authentication fault with the service message.
			AuthenticationException exception = new AuthenticationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.common.AuthorizationException aex)
		{
			AuthorizationException exception = new AuthorizationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.repository.RepositoryException rex)
		{
			// Repository failures map to the Axis type.
			RepositoryException exception = new RepositoryException();
			exception.setFaultString(rex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
	}

	/**
	 * <p><b>listBusinessEntityContexts</b></p> 
	 * <p>Returns the business entity contexts between a start and end business entity</p>
	 *
	 * @param handle a valid session handle 
	 * @param start the start business entity
	 * @param end the end business entity
	 * @param restricted flag passed on to the repository
	 */
	public EntityContext[] listBusinessEntityContexts(SessionHandle handle, ObjectIdentifier start, ObjectIdentifier end, boolean restricted) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
		{
		    // Verified before the listing.
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // Same arguments as getBusinessEntityPath, but the result is an EntityContext array
            // converted with its own helper.
            return MIRAxisUtil.convertMirToAxisArrayEntityContext(
                    impl.listBusinessEntityContexts(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle), 
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,start),
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,end),
                            restricted));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
			// Fault built locally with the message.
			AuthenticationException exception = new AuthenticationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.common.AuthorizationException aex)
		{
			AuthorizationException exception = new AuthorizationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.repository.RepositoryException rex)
		{
			// Repository errors mapped last.
			RepositoryException exception = new RepositoryException();
			exception.setFaultString(rex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
	}

	/**
	 * Returns the technical entity for an object identifier
	 * @param handle - Session Handle
	 * @param oid - object identifier
	 * @param types - attribute types to return
	 * @return entity
	 */
	public Entity getTechnicalEntity(SessionHandle handle, ObjectIdentifier oid, AttributeType[] types) 
	    throws AuthenticationException, AuthorizationException,RepositoryException, RemoteException 
    {
        try
		{
		    // Session check precedes the fetch.
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // One Entity from impl.getTechnicalEntity converted back.
            return MIRAxisUtil.convertMirToAxisEntity(
                    impl.getTechnicalEntity(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid),
                            MIRAxisUtil.convertAxisToMirArrayAttributeType(null,types)));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
			// Authentication failure translated with its message.
			AuthenticationException exception = new AuthenticationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.common.AuthorizationException aex)
		{
			AuthorizationException exception = new AuthorizationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.repository.RepositoryException rex)
		{
			// Repository failures map to the Axis type.
			RepositoryException exception = new RepositoryException();
			exception.setFaultString(rex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
	}

	/**
	 * Array form of getTechnicalEntity: the identifier array and attribute types are converted,
	 * and the Entity array is converted back.
	 */
	public Entity[] getTechnicalEntities(SessionHandle handle,ObjectIdentifier[] oid, AttributeType[] types) 
		throws AuthenticationException,AuthorizationException,RepositoryException, RemoteException
    {
        try
		{
            // Verified first.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // Identifier array converted with convertAxisToMirArrayObjectIdentifier.
            return MIRAxisUtil.convertMirToAxisArrayEntity(
                    impl.getTechnicalEntities(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),
                            MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null,oid),
                            MIRAxisUtil.convertAxisToMirArrayAttributeType(null,types)));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
			// Fault built with the service message.
			AuthenticationException exception = new AuthenticationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.common.AuthorizationException aex)
		{
			AuthorizationException exception = new AuthorizationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.repository.RepositoryException rex)
		{
			// Repository errors mapped last.
			RepositoryException exception = new RepositoryException();
			exception.setFaultString(rex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
	}

	/**
	 * Lists the technical entities that match the filter
	 * @param handle - Session Handle
	 * @param oid - object identifier
	 * @param filter - conditional filter
	 * @param types - attribute types to return
	 * @param page - current page parameters
	 * @return entities
	 */
	public Entity[] listTechnicalEntities(SessionHandle handle,ObjectIdentifier oid, FilterCriteria filter, AttributeType[] types, Page page) 
		throws AuthenticationException,AuthorizationException,RepositoryException, RemoteException
    {
        try
		{
            // Session check before the listing.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // Filter and page are converted with the same helpers as listBusinessEntities.
            return MIRAxisUtil.convertMirToAxisArrayEntity(
                    impl.listTechnicalEntities(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid),
                            MIRAxisUtil.convertAxisToMirFilterCriteria(null,filter),
                            MIRAxisUtil.convertAxisToMirArrayAttributeType(null,types),
                            MIRAxisUtil.convertAxisToMirPage(null,page)));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
			// Authentication fault with the message only.
			AuthenticationException exception = new AuthenticationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.common.AuthorizationException aex)
		{
			AuthorizationException exception = new AuthorizationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.repository.RepositoryException rex)
		{
			// Repository failures map to the Axis RepositoryException.
			RepositoryException exception = new RepositoryException();
			exception.setFaultString(rex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
	}


    /**
     * Returns the parent technical entity of _entityId, converted with convertMirToAxisEntity; the
     * catch blocks name the service exception mirExcep and the Axis fault csaExcep.
     */
    @Override
    public Entity getParentTechnicalEntity(SessionHandle _sessionHandle, ObjectIdentifier _entityId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            // Verified first.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Handle and identifier converted; the single Entity result is converted back.
            return MIRAxisUtil.convertMirToAxisEntity(impl.getParentTechnicalEntity( MIRAxisUtil.convertAxisToMirSessionHandle(
                    null, _sessionHandle ), MIRAxisUtil.convertAxisToMirObjectIdentifier( null, _entityId )));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
            // Fault built locally with mirExcep's message.
            AuthenticationException csaExcep = new AuthenticationException();
    
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.common.AuthorizationException mirExcep)
        {
            AuthorizationException csaExcep = new AuthorizationException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.repository.RepositoryException mirExcep)
        {
            // Repository errors mapped last.
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }
    
    /**
     * Fetches one technical attribute of _obId selected by an int passed through.
     */
    @Override
    public Attribute getTechnicalAttribute(SessionHandle _sessionHandle, ObjectIdentifier _obId, int _attributeId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            // Session check precedes the read.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // _attributeId crosses as a primitive; the Attribute result is converted.
            return MIRAxisUtil.convertMirToAxisAttribute(impl.getTechnicalAttribute( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId),
                    _attributeId));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
            // Authentication fault with the service message.
            AuthenticationException csaExcep = new AuthenticationException();
    
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.common.AuthorizationException mirExcep)
        {
            AuthorizationException csaExcep = new AuthorizationException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.repository.RepositoryException mirExcep)
        {
            // Repository failures map to the Axis type.
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }
    
    /**
     * Array form of getTechnicalAttribute: the int array of ids goes through
     * convertAxisToMirArrayint.
     */
    @Override
    public Attribute[] listTechnicalAttributes(SessionHandle _sessionHandle, ObjectIdentifier _obId, int[] _attributeIds) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            // Verified first.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Attribute array converted back with convertMirToAxisArrayAttribute.
            return MIRAxisUtil.convertMirToAxisArrayAttribute(impl.listTechnicalAttributes( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId), 
                    MIRAxisUtil.convertAxisToMirArrayint(null, _attributeIds) ));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
            // Fault built locally.
            AuthenticationException csaExcep = new AuthenticationException();
    
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.common.AuthorizationException mirExcep)
        {
            AuthorizationException csaExcep = new AuthorizationException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.repository.RepositoryException mirExcep)
        {
            // Repository errors mapped last.
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }
    
    /**
     * Lists technical relationships of _obId, with _filter an AttributeType array converted before
     * the call.
     */
    @Override
    public Relationship[] listTechnicalRelationships(SessionHandle _sessionHandle, ObjectIdentifier _obId, AttributeType[] _filter) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            // Session check before the listing.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Relationship array converted back with the array helper.
            return MIRAxisUtil.convertMirToAxisArrayRelationship(impl.listTechnicalRelationships( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId), 
                    MIRAxisUtil.convertAxisToMirArrayAttributeType(null, _filter)));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
            // Authentication fault with the message only.
            AuthenticationException csaExcep = new AuthenticationException();
    
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.common.AuthorizationException mirExcep)
        {
            AuthorizationException csaExcep = new AuthorizationException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.repository.RepositoryException mirExcep)
        {
            // Repository failures map to the Axis RepositoryException.
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * Same argument shape as listTechnicalRelationships but delegates to
     * impl.listAllTechnicalRelationships.
     */
    @Override
    public Relationship[] listAllTechnicalRelationships(SessionHandle _sessionHandle, ObjectIdentifier _obId, AttributeType[] _filter) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            // Verified first.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Same conversions as listTechnicalRelationships.
            return MIRAxisUtil.convertMirToAxisArrayRelationship(impl.listAllTechnicalRelationships( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId), 
                    MIRAxisUtil.convertAxisToMirArrayAttributeType(null, _filter)));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
            // Fault built with the service message.
            AuthenticationException csaExcep = new AuthenticationException();
    
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.common.AuthorizationException mirExcep)
        {
            AuthorizationException csaExcep = new AuthorizationException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.repository.RepositoryException mirExcep)
        {
            // Repository errors mapped last.
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * Lists relationships of one int group type; _type is passed through unconverted, the
     * parentheses around it changing nothing.
     */
    @Override
    public Relationship[] listTechnicalGroupRelationships(SessionHandle _sessionHandle, ObjectIdentifier _obId, int _type, AttributeType[] _filter) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            // Session check precedes the listing.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Handle, identifier and filter converted; _type forwarded as an int.
            return MIRAxisUtil.convertMirToAxisArrayRelationship(impl.listTechnicalGroupRelationships( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId), 
                    (_type),
                    MIRAxisUtil.convertAxisToMirArrayAttributeType(null, _filter)));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
            // Authentication fault with the message only.
            AuthenticationException csaExcep = new AuthenticationException();
    
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.common.AuthorizationException mirExcep)
        {
            AuthorizationException csaExcep = new AuthorizationException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.repository.RepositoryException mirExcep)
        {
            // Repository failures map to the Axis type.
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * Lists entities related to _obId through an int array of relationship kinds, converted with
     * convertAxisToMirArrayint.
     */
    @Override
    public Entity[] listRelatedTechnicalEntities(SessionHandle _sessionHandle, ObjectIdentifier _obId, int[] _relationships) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            // Verified first.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Entity array converted back for the client.
            return MIRAxisUtil.convertMirToAxisArrayEntity(impl.listRelatedTechnicalEntities( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId), 
                    MIRAxisUtil.convertAxisToMirArrayint(null, _relationships)));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
            // Fault built locally.
            AuthenticationException csaExcep = new AuthenticationException();
    
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.common.AuthorizationException mirExcep)
        {
            AuthorizationException csaExcep = new AuthorizationException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.repository.RepositoryException mirExcep)
        {
            // Repository errors mapped last.
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * Resolves an entity from _root along a path given as an Axis Entity array, one of the few
     * operations that converts entities in the Axis-to-service direction.
     */
    @Override
    public Entity getTechnicalEntityByPath(SessionHandle _sessionHandle, ObjectIdentifier _root, Entity[] _entities) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            // Session check before the lookup.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // _entities goes through convertAxisToMirArrayEntity; the resolved Entity is converted
            // back.
            return MIRAxisUtil.convertMirToAxisEntity(impl.getTechnicalEntityByPath( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _root), 
                    MIRAxisUtil.convertAxisToMirArrayEntity(null, _entities)));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
            // Authentication failure translated with its message.
            AuthenticationException csaExcep = new AuthenticationException();
    
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.common.AuthorizationException mirExcep)
        {
            AuthorizationException csaExcep = new AuthorizationException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.repository.RepositoryException mirExcep)
        {
            // Repository failures map to the Axis type.
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * Returns the entity path for _path as an Entity array; the input is a single identifier.
     */
    @Override
    public Entity[] getTechnicalEntityPath(SessionHandle _sessionHandle, ObjectIdentifier _path) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            // Verified first.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Handle and identifier converted; the path array converted back.
            return MIRAxisUtil.convertMirToAxisArrayEntity(impl.getTechnicalEntityPath( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _path)));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
            // Fault built with the service message.
            AuthenticationException csaExcep = new AuthenticationException();
    
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.common.AuthorizationException mirExcep)
        {
            AuthorizationException csaExcep = new AuthorizationException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.repository.RepositoryException mirExcep)
        {
            // Repository errors mapped last.
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * Lists system entities under _bridge, filtered by an int array and an AttributeType array,
     * both converted.
     */
    @Override
    public Entity[] listSystemEntities(SessionHandle _sessionHandle, ObjectIdentifier _bridge, int[] _types, AttributeType[] _filter) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            // Session check precedes the listing.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Four converted arguments; the Entity array comes back converted.
            return MIRAxisUtil.convertMirToAxisArrayEntity(impl.listSystemEntities( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _bridge), 
                    MIRAxisUtil.convertAxisToMirArrayint(null, _types),
                    MIRAxisUtil.convertAxisToMirArrayAttributeType(null, _filter)));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
            // Authentication fault with the message only.
            AuthenticationException csaExcep = new AuthenticationException();
    
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.common.AuthorizationException mirExcep)
        {
            AuthorizationException csaExcep = new AuthorizationException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.repository.RepositoryException mirExcep)
        {
            // Repository failures map to the Axis RepositoryException.
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * System counterpart of getTechnicalAttribute with the same int selector passed through.
     */
    @Override
    public Attribute getSystemAttribute(SessionHandle _sessionHandle, ObjectIdentifier _obId, int _attributeId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            // Verified first.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Single Attribute converted back.
            return MIRAxisUtil.convertMirToAxisAttribute(impl.getSystemAttribute( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId),
                    _attributeId));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
            // Fault built locally.
            AuthenticationException csaExcep = new AuthenticationException();
    
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.common.AuthorizationException mirExcep)
        {
            AuthorizationException csaExcep = new AuthorizationException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.repository.RepositoryException mirExcep)
        {
            // Repository errors mapped last.
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }
    
    /**
     * Array form of getSystemAttribute, with the int id array converted.
     */
    @Override
    public Attribute[] listSystemAttributes(SessionHandle _sessionHandle, ObjectIdentifier _obId, int[] _attributeIds) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            // Session check before the read.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Attribute array converted back with the array helper.
            return MIRAxisUtil.convertMirToAxisArrayAttribute(impl.listSystemAttributes( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId), 
                    MIRAxisUtil.convertAxisToMirArrayint(null, _attributeIds) ));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
            // Authentication fault with the service message.
            AuthenticationException csaExcep = new AuthenticationException();
    
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.common.AuthorizationException mirExcep)
        {
            AuthorizationException csaExcep = new AuthorizationException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.repository.RepositoryException mirExcep)
        {
            // Repository failures map to the Axis type.
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * SOAP binding of the repository service. Converts Axis types to MIR types and back,
     * and maps service exceptions to Axis faults.
     */

	@Override
	public Relationship[] listSystemBusinessRelationships(SessionHandle sessionHandle, ObjectIdentifier rootObject, int[] fromClasses, int[] propagateVia, AttributeType[] retrieveAttribute) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		// Lists business relationships from rootObject. fromClasses and propagateVia are int
		// arrays, each converted with convertAxisToMirArrayint, and retrieveAttribute selects
		// attributes; the catch blocks name their exceptions aue, aoe and re.
		try {
			// Verified first.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			// Five converted arguments reach impl in declaration order; the Relationship array
			// comes back converted.
			return MIRAxisUtil.convertMirToAxisArrayRelationship(impl.listSystemBusinessRelationships(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, rootObject),
					MIRAxisUtil.convertAxisToMirArrayint(null, fromClasses),
					MIRAxisUtil.convertAxisToMirArrayint(null, propagateVia),
					MIRAxisUtil.convertAxisToMirArrayAttributeType(null, retrieveAttribute)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			// Fault built locally with aue's message.
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			// Repository errors mapped last.
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	@Override
	public Relationship[] listSystemTechnicalRelationships(SessionHandle sessionHandle, ObjectIdentifier rootObject, int[] fromClasses, int[] propagateVia, AttributeType[] retrieveAttribute) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		// Technical counterpart of listSystemBusinessRelationships with the identical argument
		// shape.
		try {
			// Session check precedes the listing.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			// Same conversions as the business variant, delegated to
			// impl.listSystemTechnicalRelationships.
			return MIRAxisUtil.convertMirToAxisArrayRelationship(impl.listSystemTechnicalRelationships(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, rootObject),
					MIRAxisUtil.convertAxisToMirArrayint(null, fromClasses),
					MIRAxisUtil.convertAxisToMirArrayint(null, propagateVia),
					MIRAxisUtil.convertAxisToMirArrayAttributeType(null, retrieveAttribute)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			// Authentication fault with the message only.
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			// Repository failures map to the Axis type.
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	@Override
	public Entity getParentMirEntity(SessionHandle sessionHandle, ObjectIdentifier entityId, AttributeType[] retrieveAttribute) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		// Returns the parent of entityId as an Entity, with retrieveAttribute converted to select
		// attributes.
		try {
			// Verified first.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			// Single Entity converted with convertMirToAxisEntity.
			return MIRAxisUtil.convertMirToAxisEntity(impl.getParentMirEntity(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, entityId),
					MIRAxisUtil.convertAxisToMirArrayAttributeType(null, retrieveAttribute)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			// Fault built with the service message.
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			// Repository errors mapped last.
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	@Override
	public Attribute[] listMirAttributes(SessionHandle sessionHandle, ObjectIdentifier entityId, int[] attributeIds) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		// Lists attributes of entityId selected by an int array converted with
		// convertAxisToMirArrayint.
		try {
			// Session check before the read.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			// Attribute array converted back.
			return MIRAxisUtil.convertMirToAxisArrayAttribute(impl.listMirAttributes(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, entityId),
					MIRAxisUtil.convertAxisToMirArrayint(null, attributeIds)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			// Authentication failure translated with its message.
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			// Repository failures map to the Axis RepositoryException.
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	@Override
	public Relationship[] listMirRelationships(SessionHandle sessionHandle, ObjectIdentifier entityId, int[] classIds, AttributeType[] attributeIds) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		// Lists relationships of entityId restricted by an int array of class ids, with attribute
		// types converted separately.
		try {
			// Verified first.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			// Relationship array converted back with the array helper.
			return MIRAxisUtil.convertMirToAxisArrayRelationship(impl.listMirRelationships(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, entityId),
					MIRAxisUtil.convertAxisToMirArrayint(null, classIds),
					MIRAxisUtil.convertAxisToMirArrayAttributeType(null, attributeIds)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			// Fault built locally.
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			// Repository errors mapped last.
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	@Override
	public Entity getMirEntityByPath(SessionHandle sessionHandle, ObjectIdentifier databaseId, Entity[] path) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		// Resolves an entity under databaseId along a path of Axis entities, converted like the
		// path in getTechnicalEntityByPath.
		try {
			// Session check precedes the lookup.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			// Path array converted with convertAxisToMirArrayEntity; the result converted back.
			return MIRAxisUtil.convertMirToAxisEntity(impl.getMirEntityByPath(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, databaseId),
					MIRAxisUtil.convertAxisToMirArrayEntity(null, path)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			// Authentication fault with the message only.
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			// Repository failures map to the Axis type.
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	@Override
	public Entity getRepositoryObjectByPath(SessionHandle sessionHandle, ObjectIdentifier databaseId, java.lang.String path) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		// Like getMirEntityByPath, but the path is a single String passed through unconverted.
		try {
			// Verified first.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			// path reaches impl verbatim; the Entity result is converted.
			return MIRAxisUtil.convertMirToAxisEntity(impl.getRepositoryObjectByPath(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, databaseId),
					path));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			// Fault built with the service message.
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			// Repository errors mapped last.
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	@Override
	public Entity getParentDataPackagingEntity(SessionHandle sessionHandle, ObjectIdentifier entityId) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		// Returns the parent data-packaging entity of entityId as a converted Entity.
		try {
			// Session check before the lookup.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			// Handle and identifier converted; the parent converted back.
			return MIRAxisUtil.convertMirToAxisEntity(impl.getParentDataPackagingEntity(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, entityId)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			// Authentication fault with the message only.
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			// Repository failures map to the Axis RepositoryException.
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	@Override
	public Entity getDataPackagingEntityByPath(SessionHandle sessionHandle, ObjectIdentifier databaseId, Entity[] path) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		// Path-based lookup for data-packaging entities with the same argument shape as
		// getMirEntityByPath.
		try {
			// Verified first.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			// Path array converted in, single Entity converted out.
			return MIRAxisUtil.convertMirToAxisEntity(impl.getDataPackagingEntityByPath(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, databaseId),
					MIRAxisUtil.convertAxisToMirArrayEntity(null, path)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			// Fault built locally.
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			// Repository errors mapped last.
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	@Override
	public Entity[] getDataPackagingEntityPath(SessionHandle sessionHandle, ObjectIdentifier entityId) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		// Returns the data-packaging path of entityId as an Entity array.
		try {
			// Session check precedes the lookup.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			// Single identifier in, converted Entity array out.
			return MIRAxisUtil.convertMirToAxisArrayEntity(impl.getDataPackagingEntityPath(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, entityId)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			// Authentication fault with the service message.
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			// Repository failures map to the Axis type.
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	@Override
	public Entity[] listDataPackagingEntities(SessionHandle sessionHandle, ObjectIdentifier entityId, int[] fromClasses, int[] propagateVia, AttributeType[] retrieveAttribute) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		// Lists data-packaging entities with the same fromClasses, propagateVia and
		// retrieveAttribute arguments as the system relationship listings, but returns entities
		// instead of relationships.
		try {
			// Verified first.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			// Two int arrays and one AttributeType array converted; the Entity array comes back
			// converted.
			return MIRAxisUtil.convertMirToAxisArrayEntity(impl.listDataPackagingEntities(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, entityId),
					MIRAxisUtil.convertAxisToMirArrayint(null, fromClasses),
					MIRAxisUtil.convertAxisToMirArrayint(null, propagateVia),
					MIRAxisUtil.convertAxisToMirArrayAttributeType(null, retrieveAttribute)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			// Fault built with the service message.
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			// Repository errors mapped last.
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}

	@Override
	public LineageEntity[] listLineageEntities(SessionHandle sessionHandle, ObjectIdentifier entityId, int[] direction, int[] classFilter) throws AuthenticationException, AuthorizationException, RepositoryException, java.rmi.RemoteException {
		// Lists lineage entities of entityId, with direction and classFilter both int arrays
		// converted with convertAxisToMirArrayint; results come back as LineageEntity values.
		try {
			// Session check before the listing.
			AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));
			LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle));

			// The LineageEntity array is converted with its own helper,
			// convertMirToAxisArrayLineageEntity.
			return MIRAxisUtil.convertMirToAxisArrayLineageEntity(impl.listLineageEntities(
					MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionHandle),
					MIRAxisUtil.convertAxisToMirObjectIdentifier(null, entityId),
					MIRAxisUtil.convertAxisToMirArrayint(null, direction),
					MIRAxisUtil.convertAxisToMirArrayint(null, classFilter)));
				
		} catch(final MITI.server.services.common.AuthenticationException aue) {
			// Authentication failure translated with its message.
			final AuthenticationException ae = new AuthenticationException();
			ae.setFaultString(aue.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.common.AuthorizationException aoe) {
			final AuthorizationException ae = new AuthorizationException();
			ae.setFaultString(aoe.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		} catch(final MITI.server.services.repository.RepositoryException re) {
			// Repository failures map to the Axis RepositoryException, the last clause of the last
			// operation.
			final RepositoryException ae = new RepositoryException();
			ae.setFaultString(re.getMessage());
			
			final CharArrayWriter caw = new CharArrayWriter();
			ae.printStackTrace(new PrintWriter(caw));
			ae.setFaultDetailString(caw.toString());
			
			throw ae;
		}
	}
}
