package MITI.server.services.repository;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.external.Relationship;
import MITI.server.services.common.filters.FilterCriteria;
import MITI.server.services.common.filters.Page;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.Comment;
import MITI.server.services.common.mir.Label;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.rmi.RemoteException;
import java.util.Calendar;

/**
 * Every operation here is abstract, so this class fixes only the remote contract that
 * implementations must honor. All methods declare RemoteException, and all but
 * getSingleConfigurationName take a SessionHandle first and declare AuthenticationException and
 * AuthorizationException. Callers must be ready for each of these on every call.
 */
public abstract class Repository{
    /**
     * Public and static, so every implementation and caller reads this one delimiter. Changing it
     * changes the path separator for all of them at once.
     */
    public static final String SEPARATOR="/";
    
    //This is the virtual starting point for any repository
    public static final ObjectDefinition ROOT=new ObjectDefinition(-1,-1,(short)156,"Repository");
    

    /**
     * Returns one ObjectDefinition for a parent, while list returns an array. Field codes are
     * shorts and identifiers are AttributeIdentifier objects, so the two arrays are not
     * interchangeable.
     */
    public abstract ObjectDefinition singleList(SessionHandle handle,ObjectIdentifier parentID,short[] fieldCodes,AttributeIdentifier[] identifiers) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Link types are short codes while attributes are AttributeType objects. The result is
     * LinkedObject[], the same element type listAttachments returns.
     */
    public abstract LinkedObject[] listObjects(SessionHandle handle,ObjectIdentifier parentID, short[] linkTypeCodes, AttributeType[] mirAttributes) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Follows a single link type from one object and returns at most one ObjectDefinition, not an
     * array.
     */
    public abstract ObjectDefinition getUnaryLink(SessionHandle handle,ObjectIdentifier identifier,short linkType,AttributeIdentifier[] attributeIdentifiers) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Identifiers and home type codes are separate arrays. Callers passing both must keep them in
     * the form each implementation expects.
     */
    public abstract ObjectDefinition[] list(SessionHandle handle,ObjectIdentifier[] identifiers, short[] homeTypeCodes, AttributeIdentifier[] attributeIdentifiers) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Declares DeleteDependenciesException, like the two dependency listings below, even though it
     * lists configurations of a model version. Callers must catch it here as well.
     */
    public abstract ObjectDefinition[] listConfigurations(SessionHandle handle,ObjectIdentifier modelVersionID)  throws AuthenticationException,AuthorizationException,DeleteDependenciesException,RepositoryException,RemoteException;
    /**
     * Takes an array of identifiers and declares DeleteDependenciesException. Callers handle that
     * exception separately from the general RepositoryException.
     */
    public abstract ObjectDefinition[] listDependencies(SessionHandle handle,ObjectIdentifier[] identifiers)  throws AuthenticationException,AuthorizationException,DeleteDependenciesException,RepositoryException,RemoteException;
    /**
     * Same signature as listDependencies, including DeleteDependenciesException. Only the method
     * name tells the two calls apart, so pick by name.
     */
    public abstract ObjectDefinition[] listDeleteDependencies(SessionHandle handle,ObjectIdentifier[] identifiers)  throws AuthenticationException,AuthorizationException,DeleteDependenciesException,RepositoryException,RemoteException;
    /**
     * Single-object counterpart of get. It takes short attribute codes but has no forUndo flag.
     */
    public abstract ObjectDefinition singleGet(SessionHandle handle,ObjectIdentifier identifier,short[] attributesCodes) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * The array named attributeIdentifiers holds short attribute codes, unlike the
     * AttributeIdentifier[] taken by list and singleList. The forUndo flag is part of the
     * contract, so every implementation must accept it.
     */
    public abstract ObjectDefinition[] get(SessionHandle handle,ObjectIdentifier[] identifiers,short[] attributeIdentifiers,boolean forUndo) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Returns a short type code, the same width as the typeCode accepted by create.
     */
    public abstract short getObjectType(SessionHandle handle,ObjectIdentifier identifier)  throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Returns the parent as a full ObjectDefinition, not just its identifier.
     */
    public abstract ObjectDefinition getParent(SessionHandle handle,ObjectIdentifier identifier) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Needs both the object and a context identifier. getModelVersionId and getModelId need only
     * the object.
     */
    public abstract ObjectIdentifier getContextVersionId(SessionHandle handle,ObjectIdentifier identifier, ObjectIdentifier contextId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Needs only the object identifier. getContextVersionId additionally needs a context.
     */
    public abstract ObjectIdentifier getModelVersionId(SessionHandle handle,ObjectIdentifier identifier) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Returns the model identifier. getModelInfo gives the full ModelInfo.
     */
    public abstract ObjectIdentifier getModelId(SessionHandle handle,ObjectIdentifier identifier) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Together with copyHarvestableContent, this is the only operation declaring LicenseException.
     * It also declares IllegalNameException, so initialName can be rejected.
     */
    public abstract ObjectDefinition create(SessionHandle handle,short typeCode,String initialName,AttributeValue[] values,ObjectIdentifier parentIdentifier) throws AuthenticationException,AuthorizationException,LicenseException,IllegalNameException,RepositoryException,RemoteException;
    /**
     * Like create, this declares both LicenseException and IllegalNameException. The name argument
     * can be rejected, and the copy can be refused on license grounds.
     */
    public abstract ObjectDefinition copyHarvestableContent(SessionHandle handle,ObjectIdentifier contextVersionId,String name) throws AuthenticationException,AuthorizationException,LicenseException,IllegalNameException,RepositoryException,RemoteException;
    /**
     * Single-object form of delete. It declares no dependency exception, unlike the dependency
     * listings.
     */
    public abstract void singleDelete(SessionHandle handle,ObjectIdentifier identifier) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Batch form of singleDelete over an array of identifiers.
     */
    public abstract void delete(SessionHandle handle,ObjectIdentifier[] identifiers) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Declares IllegalNameException, so a set of attribute values can be refused on name rules and
     * not only on repository errors.
     */
    public abstract void set(SessionHandle handle,ObjectIdentifier identifier,AttributeValue[] values) throws AuthenticationException,AuthorizationException,IllegalNameException,RepositoryException,RemoteException;
    /**
     * The link type is a short code. unlink takes the same three arguments in the same order.
     */
    public abstract void link(SessionHandle handle,ObjectIdentifier identifier1,ObjectIdentifier identifier2,short linkType) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Mirror of link. Pass the two identifiers and the link type in the same order they were
     * linked with.
     */
    public abstract void unlink(SessionHandle handle,ObjectIdentifier identifier1,ObjectIdentifier identifier2,short linkType) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Moving can raise IllegalNameException, so callers must handle a name conflict at the
     * destination, not just a repository failure.
     */
    public abstract void move(SessionHandle handle,ObjectIdentifier identifier1,ObjectIdentifier identifier2) throws AuthenticationException,AuthorizationException,IllegalNameException,RepositoryException,RemoteException;
    /**
     * Boolean check paired with getContentId.
     */
    public abstract boolean hasContent(SessionHandle handle,ObjectIdentifier identifier) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Returns the content identifier for the object. hasContent answers the yes/no form.
     */
    public abstract ObjectIdentifier getContentId(SessionHandle handle,ObjectIdentifier identifier) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * The content arrives as a String argument, portableMir, not as bytes or a stream.
     */
    public abstract void restoreContent(SessionHandle handle,ObjectIdentifier identifier,String portableMir) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Returns the ObjectDefinition of the stored attachment. The path, name and extendedType are
     * plain strings.
     */
    public abstract ObjectDefinition saveAttachment(SessionHandle handle,ObjectIdentifier objectId,String name,String path,String extendedType) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * The attachment body is passed as a Base64 string, so callers must encode it before the call.
     */
    public abstract void restoreAttachment(SessionHandle handle,ObjectIdentifier objectId,String base64) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Returns LinkedObject[], the same element type as listObjects, not ObjectDefinition[].
     */
    public abstract LinkedObject[] listAttachments(SessionHandle handle,ObjectIdentifier objectId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Takes asoectId and the target folder identifier. It declares no IllegalNameException, unlike
     * move.
     */
    public abstract void moveAttachment(SessionHandle handle,ObjectIdentifier asoectId, ObjectIdentifier newFolderId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Declares IllegalNameException, so the bookmark name can be rejected. The link and
     * description are plain strings.
     */
    public abstract ObjectDefinition createBookmark(SessionHandle handle,ObjectIdentifier folderId,String name,String http,String description) throws AuthenticationException,AuthorizationException,IllegalNameException,RepositoryException,RemoteException;
    /**
     * Repository-wide listing. listModelUdps takes a model identifier to narrow it.
     */
    public abstract CustomAttribute[] listUdps(SessionHandle handle) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Per-model counterpart of listUdps.
     */
    public abstract CustomAttribute[] listModelUdps(SessionHandle handle,ObjectIdentifier modelId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * The type is a short code and possibleValues is an array of strings. Declares
     * IllegalNameException, so the name can be rejected, and returns the new identifier.
     */
    public abstract ObjectIdentifier createUdp(SessionHandle handle,String name,short type,String description,String defaultValue,String[] possibleValues) throws AuthenticationException,AuthorizationException,IllegalNameException,RepositoryException,RemoteException;
    /**
     * Declares IllegalNameException even though it takes only an identifier. Callers must catch it
     * on deletion too.
     */
    public abstract void deleteUdp(SessionHandle handle,ObjectIdentifier udpId) throws AuthenticationException,AuthorizationException,IllegalNameException,RepositoryException,RemoteException;
    /**
     * Lookup uses name and type together. It declares ObjectNotFoundException, so a missing pair
     * can be reported by exception.
     */
    public abstract ObjectIdentifier getUdpId(SessionHandle handle,String name,short type) throws AuthenticationException,AuthorizationException,ObjectNotFoundException,RepositoryException,RemoteException;
    /**
     * Reads by identifier. getUdpId turns a name and type into that identifier.
     */
    public abstract CustomAttribute getUdp(SessionHandle handle,ObjectIdentifier udpId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Returns the CustomAttribute after the call, so callers can read the resulting value list
     * from the return value. Declares IllegalNameException.
     */
    public abstract CustomAttribute addUdpPossibleValues(SessionHandle handle,ObjectIdentifier udpId,String[] possibleValues) throws AuthenticationException,AuthorizationException,IllegalNameException,RepositoryException,RemoteException;
    /**
     * Setter paired with isArchivedVersion. It takes only the object identifier, with no flag.
     */
    public abstract void setArchivedVersion(SessionHandle handle,ObjectIdentifier objectId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Reports the flag set by setArchivedVersion.
     */
    public abstract boolean isArchivedVersion(SessionHandle handle,ObjectIdentifier objectId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * A separate query from isArchivedVersion. The contract does not tie the two answers together.
     */
    public abstract boolean isEditableVersion(SessionHandle handle,ObjectIdentifier objectId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * A boolean query taking only the object identifier.
     */
    public abstract boolean isDocumentableContent(SessionHandle handle,ObjectIdentifier objectId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Takes a context identifier and returns an identifier, not a definition.
     */
    public abstract ObjectIdentifier getLatestVersion(SessionHandle handle,ObjectIdentifier contextId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Published counterpart of getLatestVersion, with the same arguments.
     */
    public abstract ObjectIdentifier getPublishedVersion(SessionHandle handle,ObjectIdentifier contextId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * A separate call from getPublishedVersion and getLatestVersion, so callers need not chain the
     * two themselves.
     */
    public abstract ObjectIdentifier getPublishedOrLatestVersion(SessionHandle handle,ObjectIdentifier contextId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Takes an object identifier, not a context identifier as the neighbouring version lookups do.
     */
    public abstract ObjectIdentifier getRepresentedVersion(SessionHandle handle,ObjectIdentifier objectId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Needs both a begin identifier and a context identifier.
     */
    public abstract ObjectIdentifier getInternalContentId(SessionHandle handle,ObjectIdentifier beginId,ObjectIdentifier contextId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Returns a full ObjectDefinition, not just an identifier as the other version lookups do.
     */
    public abstract ObjectDefinition getLatestMultiModelVersion(SessionHandle handle,ObjectIdentifier modelId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Resolves an object within a given multi-model. Both identifiers are required.
     */
    public abstract ObjectIdentifier getVersionInMultiModel(SessionHandle handle,ObjectIdentifier objectId,ObjectIdentifier multiModelId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * This is the only operation with no SessionHandle and no authentication or authorization
     * exceptions, so it can be called before any session exists. Only RemoteException has to be
     * handled.
     */
    public abstract String getSingleConfigurationName() throws RemoteException;
    /**
     * The returned int is the only handle to the stored text. Callers must keep it to read the
     * text back through getText.
     */
    public abstract int saveText(SessionHandle handle,String text)throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Takes the int id produced by saveText. It is not an ObjectIdentifier.
     */
    public abstract String getText(SessionHandle handle,int id)throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Texts are saved and read back by the int id that saveText returns, but removal is keyed by a
     * Calendar, not by that id. This contract offers no way to delete one saved text by its id.
     */
    public abstract void deleteText(SessionHandle handle,Calendar date)throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;


    //Model specific stuff
    public abstract ModelInfo getModelInfo(SessionHandle handle,ObjectIdentifier identifier) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * The getEdit flag is part of the contract, and the result is an array of ContextInfo for one
     * identifier.
     */
    public abstract ContextInfo[] getContextInfo(SessionHandle handle,ObjectIdentifier identifier,boolean getEdit) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;

    //Comments
    public abstract Comment[] listCommentedTechnicalEntities(SessionHandle handle,ObjectIdentifier identifier) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Business counterpart of listCommentedTechnicalEntities, with the same signature.
     */
    public abstract Comment[] listCommentedBusinessEntities(SessionHandle handle,ObjectIdentifier identifier) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Takes a document identifier and returns all its comments as an array.
     */
    public abstract Comment[] getComments(SessionHandle handle,ObjectIdentifier documentId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * The scope is a bare int. Returns the created Comment.
     */
    public abstract Comment addComment(SessionHandle handle,ObjectIdentifier objectId,String text, int scope) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Returns a boolean result instead of throwing for every unsuccessful edit. Callers must check
     * it.
     */
    public abstract boolean editComment(SessionHandle handle,ObjectIdentifier objectId,int commentId,String newText) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * The argument order differs from editComment, setCommentStatus and setCommentImportance: here
     * the int comment id comes before the object identifier. The two types differ, so a call with
     * the arguments swapped fails to compile instead of reaching the wrong comment.
     */
    public abstract boolean deleteComment(SessionHandle handle,int id,ObjectIdentifier objectId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * The status is a bare int code. The argument order is object identifier, comment id, code.
     */
    public abstract void setCommentStatus(SessionHandle handle,ObjectIdentifier objectId,int id,int code) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Same argument order as setCommentStatus. The importance is a bare int code.
     */
    public abstract void setCommentImportance(SessionHandle handle,ObjectIdentifier objectId,int id,int code) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    //Business Label APIs
    public abstract Label[] listLabels(SessionHandle handle)throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Takes a business flag, while listBusinessLabels does not. Both are scoped to a model
     * identifier.
     */
    public abstract Label[] listTechnicalLabels(SessionHandle handle,ObjectIdentifier modelId,boolean business) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Scoped to a model identifier, with no business flag.
     */
    public abstract Label[] listBusinessLabels(SessionHandle handle,ObjectIdentifier modelId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Label name, model and business flag select the entities. No attribute types are requested,
     * unlike listLabeledBusinessEntities.
     */
    public abstract Entity[] listLabeledTechnicalEntities(SessionHandle handle,String tagName,ObjectIdentifier modelId,boolean business) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Also takes AttributeType[] to choose which attributes come back with each entity.
     */
    public abstract Entity[] listLabeledBusinessEntities(SessionHandle handle,String labelName,ObjectIdentifier modelId,AttributeType[] attributeTypes) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Same parameter shape as removeLabel, a label name and an object identifier. Only the method
     * name distinguishes the two calls.
     */
    public abstract void deleteLabel(SessionHandle handle,String labelName,ObjectIdentifier objectId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Returns the labels of one object. listLabels takes no object.
     */
    public abstract Label[] getLabels(SessionHandle handle,ObjectIdentifier objectId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Declares DuplicateLabelException, so adding a name the object already carries can be
     * reported by exception. Returns the Label.
     */
    public abstract Label addLabel(SessionHandle handle,String name,ObjectIdentifier objectId) throws AuthenticationException,AuthorizationException,DuplicateLabelException,RepositoryException,RemoteException;
    /**
     * Same parameter shape as deleteLabel. Choose between them by name, since the arguments match.
     */
    public abstract void removeLabel(SessionHandle handle,String name,ObjectIdentifier objectId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;

    /**
     * 
     * @param handle The session
     * @param requestingId
     * @return
     * @throws AuthenticationException
     * @throws AuthorizationException
     * @throws RepositoryException
     * @throws RemoteException 
     */
    public abstract boolean isSearchReady(SessionHandle handle,ObjectIdentifier requestingId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * Get all the EntityTypes in a repository
     * @param handle The session
     * @param requestingId Typicallywhere we are in the repository
     * @return List of EntityTypes
     * @throws RepositoryException
     * @throws RemoteException ;  
     */
    public abstract EntityType[] listEntityTypes(SessionHandle handle,int requestingId)throws RepositoryException,RemoteException,AuthenticationException, AuthorizationException;
    
    /**
     * Get all of the AttributeTypes in a repository
     * @param handle The session
     * @param requestingId  Typicallywhere we are in the repository
     * @return
     * @throws RepositoryException
     * @throws RemoteException ; 
     */
    public abstract AttributeType[] listAttributeTypes(SessionHandle handle,int requestingId)throws RepositoryException,RemoteException,AuthenticationException, AuthorizationException;
    
    /**
     * Multiple business entitie at a time
     * @param handle The session
     * @param sourceIds  where we are in the MIR
     * @param attributeTypes Attributes we want
     * @return
     * @throws AuthenticationException
     * @throws AuthorizationException
     * @throws RepositoryException
     * @throws RemoteException ;
     */
    public abstract Entity[] getBusinessEntities(SessionHandle handle,ObjectIdentifier[] sourceIds,AttributeType[] attributeTypes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException; 
    
    /**
     * Get a single business entites an entity from the underlying storage repository metadata. 
     * @param handle The session
     * @param sourceId  where we are in the MIR
     * @param attributeTypes Attributes we want
     * @return
     * @throws AuthenticationException
     * @throws AuthorizationException
     * @throws RepositoryException
     * @throws RemoteException ;
     */
    public abstract  Entity getBusinessEntity(SessionHandle handle,ObjectIdentifier sourceId, AttributeType[] attributeTypes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;
    /**
     * List the business entities contained in the content metadata associated with the object. Caller may restrict
     * results by specifying additional filter criteria.
     * @param handle The session
     * @param sourceId  where we are in the MIR
     * @param filters   The filters in effect
     * @param attributeTypes Attributes we want
     * @param page  The page number and page size, or NULL to get all
     * @return
     * @throws AuthenticationException
     * @throws AuthorizationException
     * @throws RepositoryException
     * @throws RemoteException ;
     */
    public abstract Entity[] listBusinessEntities(SessionHandle handle,ObjectIdentifier sourceId, FilterCriteria filters, AttributeType[] attributeTypes,Page page) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;
    
    /**
     * Takes FilterCriteria but no Page and no attribute types, unlike listBusinessEntities. It
     * returns an int count, not entities.
     */
    public abstract int countBusinessEntities(SessionHandle handle,ObjectIdentifier objectId,FilterCriteria criteria) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * Returns a single Entity for the parent of the given source.
     */
    public abstract Entity getParentBusinessEntity(SessionHandle handle,ObjectIdentifier sourceId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * Attribute types are given here as int ids. listBusinessRelationships takes AttributeType
     * objects for the same role.
     */
    public abstract Attribute[] listBusinessAttributes(SessionHandle handle,ObjectIdentifier sourceId,int[] attributeTypeIds)throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * Takes AttributeType objects, not the int ids that listBusinessAttributes uses.
     */
    public abstract Relationship[] listBusinessRelationships(SessionHandle handle,ObjectIdentifier requestId,AttributeType[] attributeTypes) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * List the business {@link EntityType entity types} for which a particular object's content metadata contains at least one entity.
     * @param session   the session
     * @param requesterId    entity whose dependencies are being identified
     * @return
     * @throws AuthenticationException if authentication fails
     * @throws AuthorizationException if the session holder does not have permission to do this
     * @throws RepositoryException if a repository error occurs
     * @throws RemoteException if a communcation error occurs
     */
    public abstract EntityType[] listBusinessGroups(SessionHandle session,ObjectIdentifier requesterId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * List business entity relationships belonging to a specific entity type.
     * @param session   The session
     * @param requesterId   where we are in the content
     * @param entityType    the entity type
     * @param filterCode
     * @param attributeTypes
     * @param page the page
     * @return
     * @throws AuthenticationException
     * @throws AuthorizationException
     * @throws RepositoryException
     * @throws RemoteException
     */
    public abstract Relationship[] listBusinessGroupRelationships(SessionHandle session,ObjectIdentifier requesterId,EntityType entityType,FilterCriteria filterCode,AttributeType[] attributeTypes,Page page) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * Count the number of business relationships of a given type
     * @param session   the session
     * @param requesterId where we are in the contents
     * @param entityType    The type of the thing whose relationships are being counted
     * @param filterCode    See above method used to get relationships
     * @return
     * @throws AuthenticationException
     * @throws AuthorizationException
     * @throws RepositoryException
     * @throws RemoteException
     */
    public abstract int countBusinessGroupRelationships(SessionHandle session,ObjectIdentifier requesterId,EntityType entityType,FilterCriteria filterCode)throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * Needs both a target and a requester identifier. The forImpactAnalysis flag is part of the
     * contract and is shared with listBusinessEntityContexts.
     */
    public abstract Entity[] getBusinessEntityPath(SessionHandle session,ObjectIdentifier targetId,ObjectIdentifier requesterId,boolean forImpactAnalysis) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * Takes a source and a base identifier plus the same forImpactAnalysis flag as
     * getBusinessEntityPath.
     */
    public abstract EntityContext[] listBusinessEntityContexts(SessionHandle session,ObjectIdentifier sourceId,ObjectIdentifier baseId,boolean forImpactAnalysis) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Return the technical entity corresponding to the caller-specified object identifier.
     * @param session	the session
     * @param sourceId where we are in the MIR
     * @param hints	attribute codes whose values are to be returned (<code>null</code> for all)
     * @return
     * @throws AuthenticationException	 if authentication fails
     * @throws AuthorizationException	 if the session holder does not have permission to do this
     * @throws RepositoryException	 if a repository error occurs
     * @throws RemoteException	 if a communcation error occurs
     */
    public abstract Entity getTechnicalEntity(SessionHandle session,ObjectIdentifier sourceId,AttributeType[] hints) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Return an array of technical entities corresponding to an array of specified object identifiers.
     * @param session
     * @param sources
     * @param hints
     * @return
     * @throws AuthenticationException
     * @throws AuthorizationException
     * @throws RepositoryException
     * @throws RemoteException
     */
    public abstract Entity[] getTechnicalEntities(SessionHandle session,ObjectIdentifier[] sources,AttributeType[] hints) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * List the child technical entities of a parent technical entity.
     * @param session
     * @param sourceId
     * @param filterCode
     * @param attributeTypes
     * @param page
     * @return
     * @throws AuthenticationException
     * @throws AuthorizationException
     * @throws RepositoryException
     * @throws RemoteException
     */
    public abstract  Entity[] listTechnicalEntities(SessionHandle session,ObjectIdentifier sourceId,FilterCriteria filterCode,AttributeType[] attributeTypes,Page page) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * Return the technical entity corresponding to the parent metadata entity of the given child
     * entity identifier.
     * @param session	the session
     * @param sourceId where we are in the MIR
     * @return
     * @throws AuthenticationException	 if authentication fails
     * @throws AuthorizationException	 if the session holder does not have permission to do this
     * @throws RepositoryException	 if a repository error occurs
     * @throws RemoteException	 if a communcation error occurs
     */
    public abstract Entity getParentTechnicalEntity(SessionHandle session,ObjectIdentifier sourceId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Return the attribute of a technical entity corresponding to the caller-specified attribute
     * type and object identifier.
     * @param session	the session
     * @param sourceId where we are in the MIR
     * @param attributeId specified attribute type ID
     * @return
     * @throws AuthenticationException	 if authentication fails
     * @throws AuthorizationException	 if the session holder does not have permission to do this
     * @throws RepositoryException	 if a repository error occurs
     * @throws RemoteException	 if a communcation error occurs
     */
    public abstract Attribute getTechnicalAttribute(SessionHandle session,ObjectIdentifier sourceId,int attributeId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * List the attributes of a technical entity corresponding to the caller-specified object identifier.
     * @param session	the session
     * @param sourceId where we are in the MIR
     * @param attributeIds list or mask of attributes to be returned; <code>null</code> for all
     * @return
     * @throws AuthenticationException	 if authentication fails
     * @throws AuthorizationException	 if the session holder does not have permission to do this
     * @throws RepositoryException	 if a repository error occurs
     * @throws RemoteException	 if a communcation error occurs
     */
    public abstract Attribute[] listTechnicalAttributes(SessionHandle session,ObjectIdentifier sourceId,int[] attributeIds) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * List the relationships of a technical entity corresponding to the caller-specified object identifier.
     * @param session	the session
     * @param sourceId where we are in the MIR
     * @param attributeIds list or mask of attributes to be returned; <code>null</code> for all
     * @return
     * @throws AuthenticationException	 if authentication fails
     * @throws AuthorizationException	 if the session holder does not have permission to do this
     * @throws RepositoryException	 if a repository error occurs
     * @throws RemoteException	 if a communcation error occurs
     */
    public abstract Relationship[] listTechnicalRelationships(SessionHandle session,ObjectIdentifier sourceId,AttributeType[] attributeIds) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * List the relationships of a technical entity.
     * @param session the session
     * @param sourceId where we are in the content 
     * @param attributeIds 
     * @return
     * @throws AuthenticationException
     * @throws AuthorizationException
     * @throws RepositoryException
     * @throws RemoteException
     */
    public abstract Relationship[] listAllTechnicalRelationships(SessionHandle session,ObjectIdentifier sourceId, AttributeType[] attributeIds) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * List, for the given technical entity, the relationships above the given entity type.
     * @param session the session
     * @param sourceId where we are in the content
     * @param entityTypeCode the entity type
     * @param attributeIds list or mask of attributes to be returned; <code>null</code> for all
     * @return
     * @throws AuthenticationException
     * @throws AuthorizationException
     * @throws RepositoryException
     * @throws RemoteException
     */
    public abstract Relationship[] listTechnicalGroupRelationships(SessionHandle session,ObjectIdentifier sourceId,int entityTypeCode,AttributeType[] attributeIds) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * List the technical entities related to the given entity.
     * @param session   the session
     * @param sourceId  where we are in the content
     * @param relationshipTypeCodes two element array, the first is the entity code to search above
     * and the second is the entity code to search below.  Use NULL if there is no code at that location
     * @return
     * @throws AuthenticationException
     * @throws AuthorizationException
     * @throws RepositoryException
     * @throws RemoteException
     */
    public abstract  Entity[] listRelatedTechnicalEntities(SessionHandle session,ObjectIdentifier sourceId, int[] relationshipTypeCodes) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Given a set of functional paths and an optional requester ID, attempts to resolve a single technical entity
     * that satisfies the given hint(s).
     * @param session
     * @param sourceId where we are in the content
     * @param hint path to traverse in search of target technical entity
     * @return
     * @throws AuthenticationException
     * @throws AuthorizationException
     * @throws RepositoryException
     * @throws RemoteException
     */
    public abstract Entity getTechnicalEntityByPath(SessionHandle session,ObjectIdentifier sourceId,Entity[] hint) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * Given an object identifier, returns the path from normalization
     * @param session   the session
     * @param sourceId
     * @return
     */
    public abstract  Entity[] getTechnicalEntityPath(SessionHandle session,ObjectIdentifier sourceId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * List system metadata entities.
     * @param handle the session
     * @param sourceId where we are in the content
     * @param entityTypeCodes subtypes of entity to locate
     * @param attributeIds attribute codes to be returned with entities (if legal)
     * @return
     * @throws AuthenticationException if authentication fails
     * @throws AuthorizationException if the session holder does not have permission to do this
     * @throws RepositoryException if a repository error occurs
     * @throws RemoteException if a communcation error occurs
     */
    public abstract  Entity[] listSystemEntities(SessionHandle handle,ObjectIdentifier sourceId,int[] entityTypeCodes,AttributeType[] attributeIds) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * Return a given system attribute about an object.
     * @param session	the session
     * @param objectId where we are in the MIR
     * @param attributeCode
     * @return
     * @throws AuthenticationException if authentication fails
     * @throws AuthorizationException if the session holder does not have permission to do this
     * @throws RepositoryException if a repository error occurs
     * @throws RemoteException if a communcation error occurs
     */
    public abstract  Attribute getSystemAttribute(SessionHandle session, ObjectIdentifier objectId, int attributeCode) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * List some or all system attributes about an object.
     * @param session	the session
     * @param objectId where we are in the MIR
     * @param attributeCodes attribute types to be returned (or <code>null</code> for all)
     * @return
     * @throws AuthenticationException if authentication fails
     * @throws AuthorizationException if the session holder does not have permission to do this
     * @throws RepositoryException if a repository error occurs
     * @throws RemoteException if a communcation error occurs
     */
    public abstract  Attribute[] listSystemAttributes(SessionHandle session, ObjectIdentifier objectId, int[] attributeCodes) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     * 
     * @param session the session
     * @param requesterId where we are in the MIR
     * @param relationshipTypeCodes 
     * @param entityTypeCodes
     * @param attributeTypeCodes
     * @return
     * @throws AuthenticationException if authentication fails
     * @throws AuthorizationException if the session holder does not have permission to do this
     * @throws RepositoryException if a repository error occurs
     * @throws RemoteException if a communcation error occurs
     */
    public abstract  Relationship[] listSystemBusinessRelationships(SessionHandle session, ObjectIdentifier requesterId,int[] relationshipTypeCodes,int[] entityTypeCodes,AttributeType[] attributeTypeCodes) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    /**
     *
     * @param session the session
     * @param requesterId where we are in the MIR
     * @param relationshipTypeCodes
     * @param entityTypeCodes
     * @param attributeTypeCodes
     * @return
     * @throws AuthenticationException if authentication fails
     * @throws AuthorizationException if the session holder does not have permission to do this
     * @throws RepositoryException if a repository error occurs
     * @throws RemoteException if a communcation error occurs
     */
    public abstract Relationship[] listSystemTechnicalRelationships(SessionHandle session, ObjectIdentifier requesterId,int[] relationshipTypeCodes,int[] entityTypeCodes,AttributeType[] attributeTypeCodes) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * 
     * @param session the session
     * @param requestingId where we are in the MIR
     * @param hints
     * @return
     * @throws AuthenticationException if authentication fails
     * @throws AuthorizationException if the session holder does not have permission to do this
     * @throws RepositoryException if a repository error occurs
     * @throws RemoteException if a communcation error occurs
     */
    public abstract  Entity getMirEntity(SessionHandle session,ObjectIdentifier requestingId,AttributeType[] hints) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;

    /**
     *
     * @param session the session
     * @param sourceIds where we are in the MIR
     * @param hints
     * @return
     * @throws AuthenticationException if authentication fails
     * @throws AuthorizationException if the session holder does not have permission to do this
     * @throws RepositoryException if a repository error occurs
     * @throws RemoteException if a communcation error occurs
     */
    public abstract  Entity[] getMirEntities(SessionHandle session,ObjectIdentifier[] sourceIds,AttributeType[] hints) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * 
     * @param session the session
     * @param requestingId where we are in the MIR
     * @param entityTypeCodes
     * @param attributeTypeCodes
     * @return
     * @throws AuthenticationException if authentication fails
     * @throws AuthorizationException if the session holder does not have permission to do this
     * @throws RepositoryException if a repository error occurs
     * @throws RemoteException if a communcation error occurs
     */
    public abstract  Entity[] listMirEntities(SessionHandle session,ObjectIdentifier requestingId,int[] entityTypeCodes,AttributeType[] attributeTypeCodes) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;

    /**
     *
     * @param session the session
     * @param sourceId where we are in the MIR
     * @param attributeTypeCodes for additional attributes
     * @return
     * @throws AuthenticationException if authentication fails
     * @throws AuthorizationException if the session holder does not have permission to do this
     * @throws RepositoryException if a repository error occurs
     * @throws RemoteException if a communcation error occurs
     */
    
    public abstract Entity getParentMirEntity(SessionHandle session,ObjectIdentifier sourceId, AttributeType[] attributeTypeCodes) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * Given an "attribute identifier" code, returns the original attribute associated with that code - or a synthetic attribute carrying
     * the same sort of information.
     * @param session
     * @param sourceId
     * @param attributeTypeCode
     * @return
     * @throws AuthenticationException
     * @throws AuthorizationException
     * @throws RepositoryException
     * @throws RemoteException
     */
    public abstract Attribute getMirAttribute(SessionHandle session, ObjectIdentifier sourceId, int attributeTypeCode) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * Looks up by a String name, not by an int attribute code as getMirAttribute does. Callers
     * must supply the exact name.
     */
    public abstract Attribute getMirUdp(SessionHandle session, ObjectIdentifier sourceId, String name) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * List attributes from a normalized schema repository.
     *
     * @param session	the session
     * @param sourceId where we are in the MIR
     * @param attributeTypeCodes	attribute types to be returned, or <code>NULL</code> to return
     * all
     * @return
     * @throws AuthenticationException	 if authentication fails
     * @throws AuthorizationException	 if the session holder does not have permission to do this
     * @throws RepositoryException	 if a repository error occurs
     * @throws RemoteException	 if a communcation error occurs
     */
    public abstract Attribute[] listMirAttributes(SessionHandle session, ObjectIdentifier sourceId, int[] attributeTypeCodes) throws	AuthenticationException,AuthorizationException,RepositoryException,RemoteException;

    /**
     *
     * @param handle    the session
     * @param sourceId  where we are in the MIR
     * @param relationshipTypeCodes
     * @param attributeTypeCodes for additional attributes
     * @return the list of matching relationships
     * @throws AuthenticationException if authentication fails
     * @throws AuthorizationException if the session holder does not have permission to do this
     * @throws RepositoryException if a repository error occurs
     * @throws RemoteException if a communcation error occurs
     */
    public abstract Relationship[] listMirRelationships(SessionHandle handle,ObjectIdentifier sourceId, int[] relationshipTypeCodes,AttributeType[] attributeTypeCodes) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;

    /**
     *
     * @param session	the session
     * @param sourceId where we are in the MIR
     * @param hints
     * @return
     * @throws AuthenticationException	 if authentication fails
     * @throws AuthorizationException	 if the session holder does not have permission to do this
     * @throws RepositoryException	 if a repository error occurs
     * @throws RemoteException	 if a communcation error occurs
     */
    public abstract  Entity getMirEntityByPath(SessionHandle session,ObjectIdentifier sourceId,Entity[] hints) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;

    /**
     *
     * @param session	the session
     * @param sourceId where we are in the MIR
     * @param path
     * @return
     * @throws AuthenticationException	 if authentication fails
     * @throws AuthorizationException	 if the session holder does not have permission to do this
     * @throws RepositoryException	 if a repository error occurs
     * @throws RemoteException	 if a communcation error occurs
     */
    public abstract  Entity getRepositoryObjectByPath(SessionHandle session, ObjectIdentifier sourceId, String path) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /*
     * *******************************************************************************************
     * Methods for Data Packaging Objects
     *
    */
    
    /**
     * Return the parent data packaging entity of the given object identifier.
     * @param session   the session
     * @param sourceId The current object's ID
     * @return
     * @throws AuthenticationException	 if authentication fails
     * @throws AuthorizationException	 if the session holder does not have permission to do this
     * @throws RepositoryException	 if a repository error occurs
     * @throws RemoteException	 if a communcation error occurs
     */
    public abstract  Entity getParentDataPackagingEntity(SessionHandle session,ObjectIdentifier sourceId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * Given an model object identifier, traverses normalized links from the
     * start object until arriving at the terminus object.
     * @param session   the session
     * @param sourceId   The starting object's ID
     * @param linkPath  types of links that will comprise the traversal path
     * @return the data packaging repository entity located at the end of the traversal path
     * @throws AuthenticationException	 if authentication fails
     * @throws AuthorizationException	 if the session holder does not have permission to do this
     * @throws RepositoryException	 if a repository error occurs
     * @throws RemoteException	 if a communcation error occurs
     */
    public abstract  Entity getDataPackagingEntityByPath(SessionHandle session,ObjectIdentifier sourceId, Entity[] linkPath) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * Given an model object identifier, returns the path from normalization
     * @param session   the session
     * @param sourceId   where we are in the data packaging
     * @return Array of objects representing the path from the data packaging object to normalization
     * @throws AuthenticationException	 if authentication fails
     * @throws AuthorizationException	 if the session holder does not have permission to do this
     * @throws RepositoryException	 if a repository error occurs
     * @throws RemoteException	 if a communcation error occurs
     */
    public abstract  Entity[] getDataPackagingEntityPath(SessionHandle session,ObjectIdentifier sourceId) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * List data packaging entities.
     * @param handle    the session
     * @param beginId   where we are in the data packaging
     * @param filterCodes   various criteria for filtering the results
     * @param linkTypeCodes   link or entity codes to be traversed during the search
     * @param attributeTypeCodes    PROPERTY_VALUE and TECHNICAL_NAME is implicitly included in the result                       
     * @return the entities & proxies that translate to those entities 
     * @throws AuthenticationException if authentication fails
     * @throws AuthorizationException if the session holder does not have permission to do this
     * @throws RepositoryException if a repository error occurs
     * @throws RemoteException if a communcation error occurs
     */
    public abstract  Entity[] listDataPackagingEntities(SessionHandle handle, ObjectIdentifier beginId, int[] filterCodes, int[] linkTypeCodes, AttributeType[] attributeTypeCodes) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * List intermediate logical objects between the starting object and all reachable technolgy
     * entities downstream
     * @param handle    the session
     * @param beginId   where we are in the data packaging
     * @param filterCodes   various criteria for filtering the results
     * @param linkTypeCodes   link or entity codes to be traversed during the search
     * @return the entities from the link table satisfying the search criteria
     * @throws AuthenticationException if authentication fails
     * @throws AuthorizationException if the session holder does not have permission to do this
     * @throws RepositoryException if a repository error occurs
     * @throws RemoteException if a communcation error occurs
     */
    public abstract LineageEntity[] listLineageEntities(SessionHandle handle, ObjectIdentifier beginId, int[] filterCodes, int[] linkTypeCodes) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;
    
    /**
     * List all downstream data packaging entities reachable from the starting point
     * @param handle    the session
     * @param beginId   ID of the data packaging entity
     * @param attributeTypeCodes    PROPERTY_VALUE and TECHNICAL_NAME is implicitly included in the result  
     * @return an ordered array of entities starting with the beginning item 
     * @throws AuthenticationException if authentication fails
     * @throws AuthorizationException if the session holder does not have permission to do this
     * @throws RepositoryException if a repository error occurs
     * @throws RemoteException if a communcation error occurs
     */
    public abstract  Entity[] listDataPackagingRecursiveEntities(SessionHandle handle,ObjectIdentifier beginId,AttributeType[] attributeTypeCodes) throws AuthenticationException,AuthorizationException,RepositoryException,RemoteException;

  
    
}
