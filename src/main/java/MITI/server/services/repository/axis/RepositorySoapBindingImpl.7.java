package MITI.server.services.repository.axis;

import MITI.server.services.common.AuthenticationValidator;
import MITI.util.log.LogContext;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.rmi.RemoteException;

/**
 * Axis SOAP endpoint for the repository service. Every operation does the same steps in the same
 * order: verify the session, tag the log context, convert the Axis arguments to server types,
 * delegate to impl, and convert the result back. Server-side checked exceptions become the Axis
 * fault types of the same simple name. RemoteException and unchecked exceptions are not caught
 * here and propagate as they are.
 */
public class RepositorySoapBindingImpl
    implements Repository {

  /**
   * All binding instances share this single static delegate, and every operation forwards to it.
   */
  static private MITI.server.services.repository.Repository impl = null;
  
  /**
   * Removes the named label from the item given by labeledItemId. Rules such as an unknown label
   * or item are left to the delegate, and they surface here as RepositoryException or
   * AuthorizationException faults.
   */
  public void deleteLabel(SessionHandle sessionID, String labelName, ObjectIdentifier labeledItemId) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {
    
    try {
      // The session is checked before the log context is set and before the delegate is called. A
      // failed check throws AuthenticationException straight to the first handler, so nothing is
      // logged under an unverified session and the repository is not touched.
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      // Set after the check so that log lines written during the delegated call carry this session
      // id. The session handle is converted again for each use rather than held in a local.
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      impl.deleteLabel(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
          labelName,
          MIRAxisUtil.convertAxisToMirObjectIdentifier(null, labeledItemId));
    }
    catch (MITI.server.services.common.AuthenticationException e) {
      AuthenticationException e1 = new AuthenticationException();
      // Only the message of e reaches the client. The server exception's type, stack and cause are
      // not attached to e1, so the Axis fault type chosen above is all a caller can branch on.
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      // The detail string holds the stack trace of e1, which is created in this catch block. It
      // shows this wrapper's frames, not the server-side frames where e was thrown. The same
      // pattern repeats in every handler in this class.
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
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * Returns the labels attached to objId as an array of Axis Label objects.
   */
  public Label[] getLabels(SessionHandle sessionID, ObjectIdentifier objId) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {

    try {
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      // The cast assumes the converter returns an array of the Axis Label type. An empty or null
      // result from the delegate is passed through the converter unchanged by this method.
      return (Label[])MIRAxisUtil.convertMirToAxisArrayLabel(
            impl.getLabels(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                           MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objId)));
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
    catch (MITI.server.services.repository.RepositoryException e) {
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * Unlike deleteLabel and removeLabel, this declares DuplicateLabelException, so it is the only
   * operation here with a fourth fault type.
   */
  public Label addLabel(SessionHandle sessionID, String labelName, ObjectIdentifier labeledItemId) throws AuthenticationException,
      AuthorizationException, DuplicateLabelException, RepositoryException, RemoteException {

    try {
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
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
      // This handler must stay ahead of the RepositoryException handler below. If
      // DuplicateLabelException is a subtype of RepositoryException, the later handler would
      // swallow duplicates, and Java rejects a handler that can no longer be reached. Keeping the
      // order lets a client tell a duplicate label apart from other repository failures.
      DuplicateLabelException e1 = new DuplicateLabelException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
    }
    catch (MITI.server.services.repository.RepositoryException e) {
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * Same shape as deleteLabel: the label name is passed unchanged, and only the session and the
   * item id are converted.
   */
  public void removeLabel(SessionHandle sessionID, String labelName, ObjectIdentifier labeledItemId) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {

    try {
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      impl.removeLabel(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                       labelName,
                       MIRAxisUtil.convertAxisToMirObjectIdentifier(null, labeledItemId));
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
    catch (MITI.server.services.repository.RepositoryException e) {
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * The boolean result needs no conversion back to an Axis type, so it is returned directly.
   */
  public boolean isSearchReady(SessionHandle sessionID, ObjectIdentifier folderId) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {

    try {
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      return impl.isSearchReady(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
          MIRAxisUtil.convertAxisToMirObjectIdentifier(null, folderId));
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
    catch (MITI.server.services.repository.RepositoryException e) {
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * The handlers here are in a different order from the other methods. That has no effect as long
   * as the three exception types are unrelated, because each one maps to its own fault.
   */
  public EntityType[] listEntityTypes(SessionHandle sessionID, int category) throws RepositoryException, RemoteException, AuthenticationException,
      AuthorizationException {

    try {
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      // The category int is passed through as it is, with no range check in this layer.
      return (EntityType[])MIRAxisUtil.convertMirToAxisArrayEntityType(
           impl.listEntityTypes(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                                category));
    }
    catch (MITI.server.services.repository.RepositoryException e) {
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());
      
      throw e1;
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
  }

 
  
  /**
   * The attributes array selects which attributes the delegate fills in. It is converted, then
   * passed along without being inspected here.
   */
  public Entity getMirEntity(SessionHandle sessionID, ObjectIdentifier objId, AttributeType[] attributes) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {
    
    try {
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      return MIRAxisUtil.convertMirToAxisEntity(
           impl.getMirEntity(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                             MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objId),
                             MIRAxisUtil.convertAxisToMirArrayAttributeType(null, attributes)));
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
    catch (MITI.server.services.repository.RepositoryException e) {
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * objIds is converted as a whole array, so its length and order carry through to the delegate.
   * Reading the result by position relies on the delegate keeping that order.
   */
  public Entity[] getMirEntities(SessionHandle sessionID, ObjectIdentifier objIds[], AttributeType[] attributes) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {

    try {
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      return (Entity[])MIRAxisUtil.convertMirToAxisArrayEntity(
            impl.getMirEntities(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                               MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null, objIds),
                               MIRAxisUtil.convertAxisToMirArrayAttributeType(null, attributes)));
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
    catch (MITI.server.services.repository.RepositoryException e) {
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * Both the categories array and the attribute list are converted before the delegate call. A
   * null array is handed to the converter rather than rejected here.
   */
  public Entity[] listMirEntities(SessionHandle sessionID, ObjectIdentifier objId, int[] categories, AttributeType[] attributes) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {

    try {
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      return (Entity[])MIRAxisUtil.convertMirToAxisArrayEntity(
           impl.listMirEntities(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                                MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objId),
                                MIRAxisUtil.convertAxisToMirArrayint(null, categories),
                                MIRAxisUtil.convertAxisToMirArrayAttributeType(null, attributes)));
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
    catch (MITI.server.services.repository.RepositoryException e) {
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * builtInFieldIndex is not range-checked here. An out-of-range index is the delegate's concern
   * and reaches the client only as one of the three faults.
   */
  public Attribute getMirAttribute(SessionHandle sessionID, ObjectIdentifier objId, int builtInFieldIndex) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {

    try {
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      return MIRAxisUtil.convertMirToAxisAttribute(
           impl.getMirAttribute(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                                MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objId),
                                builtInFieldIndex));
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
    catch (MITI.server.services.repository.RepositoryException e) {
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


  /**
   * attrName is passed through unconverted and unvalidated. A null or empty name reaches the
   * delegate as is.
   */
  public Attribute getMirUdp(SessionHandle sessionID, ObjectIdentifier objId, String attrName) throws AuthenticationException,
      AuthorizationException, RepositoryException, RemoteException {

    try {
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));

      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      return MIRAxisUtil.convertMirToAxisAttribute(
          impl.getMirUdp(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                         MIRAxisUtil.convertAxisToMirObjectIdentifier(null, objId),
                         attrName));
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
    catch (MITI.server.services.repository.RepositoryException e) {
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());

      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }

  
  /**
   * The filter criteria and the page are converted like every other argument. Any paging or
   * filtering limits are applied by the delegate and not in this binding.
   */
  public Entity[] listBusinessEntities(SessionHandle sessionID, ObjectIdentifier folderRefId, FilterCriteria filterCriteria, AttributeType[] attributes, Page page)
      throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {

    try {
      AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      
      LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID));
      return (Entity[])MIRAxisUtil.convertMirToAxisArrayEntity(
           impl.listBusinessEntities(MIRAxisUtil.convertAxisToMirSessionHandle(null, sessionID),
                                     MIRAxisUtil.convertAxisToMirObjectIdentifier(null, folderRefId),
                                     MIRAxisUtil.convertAxisToMirFilterCriteria(null, filterCriteria),
                                     MIRAxisUtil.convertAxisToMirArrayAttributeType(null, attributes),
                                     MIRAxisUtil.convertAxisToMirPage(null, page)));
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
    catch (MITI.server.services.repository.RepositoryException e) {
      RepositoryException e1 = new RepositoryException();
      e1.setFaultString(e.getMessage());
      
      CharArrayWriter caw = new CharArrayWriter();
      e1.printStackTrace(new PrintWriter(caw));
      e1.setFaultDetailString(caw.toString());

      throw e1;
    }
  }


}
