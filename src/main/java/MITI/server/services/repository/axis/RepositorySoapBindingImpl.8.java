package MITI.server.services.repository.axis;

import MITI.server.services.common.AuthenticationValidator;
import MITI.util.log.LogContext;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.rmi.RemoteException;

/**
 * Adapter between the Axis SOAP types and the server-side repository. Every operation follows the
 * same order: verify the session, record it in the log context, convert the arguments, call the
 * repository, and convert the result back. Only the three checked server exceptions are translated
 * into Axis faults. Anything else thrown along the way leaves the method unchanged.
 */
public class RepositorySoapBindingImpl implements Repository
{

	/**
	 * Static, so every instance of this binding and every SOAP request shares the same repository
	 * object. Each operation dereferences it without a check, so it must be non-null before the
	 * first request arrives.
	 */
	private static MITI.server.services.repository.Repository impl = null; 
	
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
		// The try also covers the session check, so an invalid session reaches the client as the
		// Axis AuthenticationException fault rather than the server exception.
		try
		{
            // Runs first, so a rejected session never updates the log context and never reaches
            // the repository. The handle is converted afresh for each of its three uses rather
            // than once.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // Set only after verification has passed. Nothing in this method clears it again after
            // the call returns.
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // The count comes back as a plain int, so unlike the list operations there is no
            // result conversion.
            return impl.countBusinessEntities(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid),
                    MIRAxisUtil.convertAxisToMirFilterCriteria(null,filter));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
			// The Axis fault has the same simple name as the caught server exception. The server
			// message becomes the fault string, and a null message is passed on as null.
			AuthenticationException exception = new AuthenticationException();
			exception.setFaultString(aex.getMessage());
			// The detail is the stack trace of the fault built just above, taken at this catch
			// site. The trace of the caught server exception is not copied into the fault.
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.common.AuthorizationException aex)
		{
			// Mapped to its own fault type, so clients see authorization failures and
			// authentication failures as different faults.
			AuthorizationException exception = new AuthorizationException();
			exception.setFaultString(aex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
        catch (MITI.server.services.repository.RepositoryException rex)
		{
			// Repository errors get the same treatment as the two security faults: the original
			// message plus a trace captured here.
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
		// Same session check, log context and fault mapping as countBusinessEntities.
		try
		{
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // Whatever the repository returns for the parent, including null, is passed through
            // the entity converter before it reaches the client.
            return MIRAxisUtil.convertMirToAxisEntity(
                    impl.getParentBusinessEntity(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid)));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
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
		// Same session check, log context and fault mapping as countBusinessEntities.
		try
		{
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // exid is converted as an int array and otherwise passed on uninterpreted.
            return MIRAxisUtil.convertMirToAxisArrayAttribute(
                    impl.listBusinessAttributes(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle), 
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid),
                            MIRAxisUtil.convertAxisToMirArrayint(null,exid)));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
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
		// Same session check, log context and fault mapping as countBusinessEntities.
		try
		{
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // types goes through the array converter for attribute types. The relationship array
            // that comes back is converted as a whole before it is returned.
            return MIRAxisUtil.convertMirToAxisArrayRelationship(
                    impl.listBusinessRelationships(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle), 
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid),
                            MIRAxisUtil.convertAxisToMirArrayAttributeType(null,types)));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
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
        // Same session check, log context and fault mapping as countBusinessEntities.
        try
		{
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // The result is an array of group types rather than entities, so it uses the
            // EntityType array converter.
            return MIRAxisUtil.convertMirToAxisArrayEntityType(
                    impl.listBusinessGroups(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle), 
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid)));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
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
        // Same session check, log context and fault mapping as countBusinessEntities.
        try
		{
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // The page argument is converted and handed to the repository. This layer does not
            // trim or slice the returned array itself.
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
        // Same session check, log context and fault mapping as countBusinessEntities.
        try
		{
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // Takes the same identifier, group type and filter as listBusinessGroupRelationships,
            // but no attribute types or page. The int result is returned without conversion.
            return impl.countBusinessGroupRelationships(
                    MIRAxisUtil.convertAxisToMirSessionHandle(null,handle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid),
                    MIRAxisUtil.convertAxisToMirEntityType(null,relationshipType),
                    MIRAxisUtil.convertAxisToMirFilterCriteria(null,filter));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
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
        // Same session check, log context and fault mapping as countBusinessEntities.
        try
		{
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // start and end go through the same identifier converter. restricted is a primitive
            // and is passed through unconverted.
            return MIRAxisUtil.convertMirToAxisArrayEntity(
                    impl.getBusinessEntityPath(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle), 
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,start),
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,end),
                            restricted));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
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
        // Same session check, log context and fault mapping as countBusinessEntities.
        try
		{
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // Takes the same arguments as getBusinessEntityPath, but the result is converted as an
            // array of entity contexts rather than entities.
            return MIRAxisUtil.convertMirToAxisArrayEntityContext(
                    impl.listBusinessEntityContexts(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle), 
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,start),
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,end),
                            restricted));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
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
        // Same session check, log context and fault mapping as countBusinessEntities.
        try
		{
		    AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
		    LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // Single-object form. One identifier goes in and one entity comes back, both through
            // the single-value converters.
            return MIRAxisUtil.convertMirToAxisEntity(
                    impl.getTechnicalEntity(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),
                            MIRAxisUtil.convertAxisToMirObjectIdentifier(null,oid),
                            MIRAxisUtil.convertAxisToMirArrayAttributeType(null,types)));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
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
			RepositoryException exception = new RepositoryException();
			exception.setFaultString(rex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
	}

	/**
	 * Batch form of getTechnicalEntity. It takes an array of identifiers and returns an array of
	 * entities, both passed through the array converters, with the same session check and fault
	 * mapping as the single form.
	 */
	public Entity[] getTechnicalEntities(SessionHandle handle,ObjectIdentifier[] oid, AttributeType[] types) 
		throws AuthenticationException,AuthorizationException,RepositoryException, RemoteException
    {
        try
		{
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            return MIRAxisUtil.convertMirToAxisArrayEntity(
                    impl.getTechnicalEntities(
                            MIRAxisUtil.convertAxisToMirSessionHandle(null,handle),
                            MIRAxisUtil.convertAxisToMirArrayObjectIdentifier(null,oid),
                            MIRAxisUtil.convertAxisToMirArrayAttributeType(null,types)));
		}
        catch (MITI.server.services.common.AuthenticationException aex)
		{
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
        // Same session check, log context and fault mapping as countBusinessEntities.
        try
		{
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null,handle));
            // Combines filter, attribute types and page in one call. Each argument is converted
            // separately, and the page is applied by the repository rather than here.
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
			RepositoryException exception = new RepositoryException();
			exception.setFaultString(rex.getMessage());
			CharArrayWriter ow = new CharArrayWriter();
			exception.printStackTrace(new PrintWriter(ow));
			exception.setFaultDetailString(ow.toString());
			throw exception;
		}
	}

}
