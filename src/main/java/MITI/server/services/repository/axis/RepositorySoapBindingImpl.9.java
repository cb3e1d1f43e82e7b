package MITI.server.services.repository.axis;

import MITI.server.services.common.AuthenticationValidator;
import MITI.util.log.LogContext;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.rmi.RemoteException;

/**
 * Axis-facing side of the repository service. Every method runs the same steps: it checks the
 * session, tags the log context with it, delegates to impl with arguments converted to MIR types,
 * and converts the result back to Axis types.
 */
public class RepositorySoapBindingImpl
    implements Repository
{
    /**
     * All instances share this one static delegate, so every binding object forwards to the same
     * repository implementation.
     */
    private static MITI.server.services.repository.Repository impl = null;

    /**
     * Returns the parent of _entityId, converted to an Axis Entity. The steps below are the
     * template every other method in this class repeats.
     */
    @Override
    public Entity getParentTechnicalEntity(SessionHandle _sessionHandle, ObjectIdentifier _entityId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            // This check runs first. If it throws, the log context keeps whatever session id it
            // held before, and impl is never called.
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            // Set only after a successful check, so logging done inside impl carries the session
            // of this request.
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // The session handle is converted again here instead of reusing the earlier result.
            // Each of the three conversions per call is independent.
            return MIRAxisUtil.convertMirToAxisEntity(impl.getParentTechnicalEntity( MIRAxisUtil.convertAxisToMirSessionHandle(
                    null, _sessionHandle ), MIRAxisUtil.convertAxisToMirObjectIdentifier( null, _entityId )));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
            // Only the message of mirExcep crosses over. Its type becomes the matching Axis fault,
            // and its cause and stack are dropped.
            AuthenticationException csaExcep = new AuthenticationException();
    
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            // The detail string is the stack trace of csaExcep as created in this catch block, not
            // the trace of mirExcep.
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.common.AuthorizationException mirExcep)
        {
            // Same mapping as the authentication case: the message is copied and the detail holds
            // the new fault's trace.
            AuthorizationException csaExcep = new AuthorizationException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
        catch (MITI.server.services.repository.RepositoryException mirExcep)
        {
            // Repository errors from impl map to the Axis RepositoryException. The message is kept
            // and the detail holds the new fault's trace.
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }
    
    /**
     * Fetches one technical attribute of _obId by its numeric id and returns it as an Axis
     * Attribute. It uses the same session check and fault mapping as getParentTechnicalEntity.
     */
    @Override
    public Attribute getTechnicalAttribute(SessionHandle _sessionHandle, ObjectIdentifier _obId, int _attributeId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // _attributeId is a plain int and passes to impl unconverted. Only the session handle
            // and object id go through MIRAxisUtil.
            return MIRAxisUtil.convertMirToAxisAttribute(impl.getTechnicalAttribute( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId),
                    _attributeId));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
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
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }
    
    /**
     * Fetches several technical attributes of _obId in one call. The int array of ids is converted
     * to the MIR form before delegating.
     */
    @Override
    public Attribute[] listTechnicalAttributes(SessionHandle _sessionHandle, ObjectIdentifier _obId, int[] _attributeIds) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // The result array comes back through convertMirToAxisArrayAttribute. Its length and
            // order are whatever impl returns.
            return MIRAxisUtil.convertMirToAxisArrayAttribute(impl.listTechnicalAttributes( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId), 
                    MIRAxisUtil.convertAxisToMirArrayint(null, _attributeIds) ));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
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
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }
    
    /**
     * Lists technical relationships of _obId, limited by the AttributeType filter. It differs from
     * listAllTechnicalRelationships only in the impl method it calls.
     */
    @Override
    public Relationship[] listTechnicalRelationships(SessionHandle _sessionHandle, ObjectIdentifier _obId, AttributeType[] _filter) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // The filter array is converted element type by element type with
            // convertAxisToMirArrayAttributeType before impl sees it.
            return MIRAxisUtil.convertMirToAxisArrayRelationship(impl.listTechnicalRelationships( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId), 
                    MIRAxisUtil.convertAxisToMirArrayAttributeType(null, _filter)));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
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
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * Uses the same conversions and fault mapping as listTechnicalRelationships but calls
     * impl.listAllTechnicalRelationships. Any difference in the result comes from impl alone.
     */
    @Override
    public Relationship[] listAllTechnicalRelationships(SessionHandle _sessionHandle, ObjectIdentifier _obId, AttributeType[] _filter) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            return MIRAxisUtil.convertMirToAxisArrayRelationship(impl.listAllTechnicalRelationships( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId), 
                    MIRAxisUtil.convertAxisToMirArrayAttributeType(null, _filter)));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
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
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * Lists group relationships of _obId. _type is an int passed straight through, and the filter
     * is converted as in the other relationship calls.
     */
    @Override
    public Relationship[] listTechnicalGroupRelationships(SessionHandle _sessionHandle, ObjectIdentifier _obId, int _type, AttributeType[] _filter) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Unlike the array arguments, _type needs no MIRAxisUtil conversion.
            return MIRAxisUtil.convertMirToAxisArrayRelationship(impl.listTechnicalGroupRelationships( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId), 
                    (_type),
                    MIRAxisUtil.convertAxisToMirArrayAttributeType(null, _filter)));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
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
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * Lists entities reached from _obId through the relationship kinds in _relationships. That int
     * array is converted to the MIR form first.
     */
    @Override
    public Entity[] listRelatedTechnicalEntities(SessionHandle _sessionHandle, ObjectIdentifier _obId, int[] _relationships) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Entities come back as an Axis Entity array via convertMirToAxisArrayEntity.
            return MIRAxisUtil.convertMirToAxisArrayEntity(impl.listRelatedTechnicalEntities( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId), 
                    MIRAxisUtil.convertAxisToMirArrayint(null, _relationships)));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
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
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * Resolves one entity by walking from _root along the sequence of entities in _entities. The
     * whole Axis Entity array is converted to MIR entities before impl sees it.
     */
    @Override
    public Entity getTechnicalEntityByPath(SessionHandle _sessionHandle, ObjectIdentifier _root, Entity[] _entities) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Here an Entity array is an input as well as an output type. Both directions go
            // through MIRAxisUtil.
            return MIRAxisUtil.convertMirToAxisEntity(impl.getTechnicalEntityByPath( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _root), 
                    MIRAxisUtil.convertAxisToMirArrayEntity(null, _entities)));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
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
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * Returns the entities along the path to _path as an Axis Entity array. This is the
     * array-returning counterpart of getTechnicalEntityByPath.
     */
    @Override
    public Entity[] getTechnicalEntityPath(SessionHandle _sessionHandle, ObjectIdentifier _path) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Only the session handle and one object identifier are converted. The method takes no
            // filter or type arguments.
            return MIRAxisUtil.convertMirToAxisArrayEntity(impl.getTechnicalEntityPath( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _path)));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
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
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * Lists system entities under _bridge, narrowed by the int type codes in _types and by the
     * AttributeType filter. Both arrays are converted before delegating.
     */
    @Override
    public Entity[] listSystemEntities(SessionHandle _sessionHandle, ObjectIdentifier _bridge, int[] _types, AttributeType[] _filter) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // The four arguments go to impl in the same order as they arrive: session, _bridge,
            // _types, _filter.
            return MIRAxisUtil.convertMirToAxisArrayEntity(impl.listSystemEntities( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _bridge), 
                    MIRAxisUtil.convertAxisToMirArrayint(null, _types),
                    MIRAxisUtil.convertAxisToMirArrayAttributeType(null, _filter)));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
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
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }

    /**
     * System counterpart of getTechnicalAttribute. _attributeId passes through as a plain int, and
     * the result is one Axis Attribute.
     */
    @Override
    public Attribute getSystemAttribute(SessionHandle _sessionHandle, ObjectIdentifier _obId, int _attributeId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Only the session handle and _obId are converted. The attribute id reaches impl
            // unchanged.
            return MIRAxisUtil.convertMirToAxisAttribute(impl.getSystemAttribute( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId),
                    _attributeId));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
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
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }
    
    /**
     * System counterpart of listTechnicalAttributes. The int array of ids is converted, and the
     * attributes come back as an Axis array.
     */
    @Override
    public Attribute[] listSystemAttributes(SessionHandle _sessionHandle, ObjectIdentifier _obId, int[] _attributeIds) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException
    {
        try
        {
            AuthenticationValidator.verifySessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            LogContext.getLogContext().setSessionId(MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle));
            
            // Any of the three MIR exceptions raised by impl here is caught below and rethrown as
            // the matching Axis fault, carrying the same message.
            return MIRAxisUtil.convertMirToAxisArrayAttribute(impl.listSystemAttributes( 
                    MIRAxisUtil.convertAxisToMirSessionHandle(null, _sessionHandle), 
                    MIRAxisUtil.convertAxisToMirObjectIdentifier(null, _obId), 
                    MIRAxisUtil.convertAxisToMirArrayint(null, _attributeIds) ));
        }
        catch (MITI.server.services.common.AuthenticationException mirExcep)
        {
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
            RepositoryException csaExcep = new RepositoryException();
            
            csaExcep.setFaultString(mirExcep.getMessage());
            CharArrayWriter tmp = new CharArrayWriter();
            csaExcep.printStackTrace(new PrintWriter(tmp));
            csaExcep.setFaultDetailString(tmp.toString());
            throw csaExcep;
        }
    }
}
