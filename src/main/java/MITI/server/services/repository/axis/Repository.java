/*
 * Declares the remote contract for a repository service: reading, creating, changing, linking,
 * moving and deleting objects, and querying their versions, Comment, Label and CustomAttribute
 * records and Entity and Relationship graphs. Every method except getSingleConfigurationName takes
 * a SessionHandle first and declares AuthenticationException, AuthorizationException and
 * RepositoryException besides RemoteException, so a caller needs a session for almost every call.
 * Objects are addressed by ObjectIdentifier, and many results feed straight back in as arguments,
 * such as the Entity[] a get…Path method returns and the matching …ByPath method accepts. The
 * interface holds no state, and any required order of calls is left to the implementation.
 */
package MITI.server.services.repository.axis;

import java.util.Calendar;

/**
 * Because this extends java.rmi.Remote, each method declares java.rmi.RemoteException, and any
 * method added here must declare it too.
 */
public interface Repository extends java.rmi.Remote {
    /**
     * Batch read that picks attributes with short codes and returns an ObjectDefinition array. The
     * implementation decides what the boolean does. singleGet has the same shape for one
     * identifier, without the boolean.
     */
    public ObjectDefinition[] get(SessionHandle session, ObjectIdentifier[] ids, short[] attributes, boolean flag) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Returns a full ObjectDefinition, unlike getModelId and the version lookups, which return
     * only an ObjectIdentifier.
     */
    public ObjectDefinition getParent(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes an identifier array and returns nothing; singleDelete takes one identifier.
     * listDeleteDependencies takes the same array shape and declares DeleteDependenciesException,
     * which this method does not.
     */
    public void delete(SessionHandle session, ObjectIdentifier[] ids) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * One of two methods declaring LicenseException, with copyHarvestableContent, and it also
     * declares IllegalNameException, so callers handle both on top of the usual three. The object
     * type is a short, the width getObjectType returns.
     */
    public ObjectDefinition create(SessionHandle session, short type, String name, AttributeValue[] values, ObjectIdentifier parentId) throws java.rmi.RemoteException, LicenseException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException;
    /**
     * Picks attributes with AttributeIdentifier values rather than the short codes get uses, and
     * filters by short type codes; singleList has the same parameters but returns one
     * ObjectDefinition.
     */
    public ObjectDefinition[] list(SessionHandle session, ObjectIdentifier[] ids, short[] types, AttributeIdentifier[] attributes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Writes an AttributeValue array onto one object and declares IllegalNameException, which
     * unlink, link and setArchivedVersion do not.
     */
    public void set(SessionHandle session, ObjectIdentifier id, AttributeValue[] values) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException;
    /**
     * Takes the same source, target and short link type as link, so undoing a link means passing
     * back the values given to link. Both ends are ObjectIdentifier, so swapping them still
     * compiles.
     */
    public void unlink(SessionHandle session, ObjectIdentifier sourceId, ObjectIdentifier targetId, short linkType) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Returns Label[] for one identifier. The implementation decides what the boolean does, as in
     * listLabeledTechnicalEntities.
     */
    public Label[] listTechnicalLabels(SessionHandle session, ObjectIdentifier id, boolean flag) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * One of three methods declaring DeleteDependenciesException, with listDeleteDependencies and
     * listDependencies, yet it takes a single identifier rather than an array.
     */
    public ObjectDefinition[] listConfigurations(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException;
    /**
     * The location is a plain String, as in restoreContent and saveAttachment, so no stream or
     * file object crosses the remote call.
     */
    public void restoreAttachment(SessionHandle session, ObjectIdentifier id, String path) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Returns only an identifier; pass it to singleGet or getModelInfo when more than the
     * identifier is needed.
     */
    public ObjectIdentifier getModelVersionId(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes an existing identifier and a String name and returns an ObjectDefinition. It declares
     * LicenseException and IllegalNameException, like create.
     */
    public ObjectDefinition copyHarvestableContent(SessionHandle session, ObjectIdentifier id, String name) throws java.rmi.RemoteException, LicenseException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException;
    /**
     * Takes two ObjectIdentifier values, the context first. A swapped pair still compiles, so the
     * order must be kept by hand.
     */
    public ObjectIdentifier getContextVersionId(SessionHandle session, ObjectIdentifier contextId, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public ObjectDefinition[] listDeleteDependencies(SessionHandle session, ObjectIdentifier[] ids) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException;
    /**
     * Takes a String array for the CustomAttribute named by udpId and returns a CustomAttribute
     * rather than void.
     */
    public CustomAttribute addUdpPossibleValues(SessionHandle session, ObjectIdentifier udpId, String[] values) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException;
    /**
     * Returns void; isArchivedVersion is the boolean query on the same single identifier.
     */
    public void setArchivedVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * This query, like isEditableVersion, isDocumentableContent, hasContent and isSearchReady,
     * returns a primitive boolean, so the result is never null.
     */
    public boolean isArchivedVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public boolean isEditableVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public boolean isDocumentableContent(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * This lookup, getPublishedOrLatestVersion and getRepresentedVersion each take and return one
     * ObjectIdentifier, so a result can be passed straight into another lookup.
     */
    public ObjectIdentifier getPublishedVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public ObjectIdentifier getPublishedOrLatestVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public ObjectIdentifier getRepresentedVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes two ObjectIdentifier values with the content identifier second; a swap compiles, so
     * keep the order.
     */
    public ObjectIdentifier getInternalContentId(SessionHandle session, ObjectIdentifier id, ObjectIdentifier contentId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Returns a full ObjectDefinition, unlike the version lookups around it, which return an
     * ObjectIdentifier.
     */
    public ObjectDefinition getLatestMultiModelVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes the multi-model identifier first and the object identifier second, the same order as
     * getContextVersionId.
     */
    public ObjectIdentifier getVersionInMultiModel(SessionHandle session, ObjectIdentifier multiModelId, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * The only method that takes no SessionHandle and declares nothing but RemoteException, so it
     * can be called before any session exists.
     */
    public String getSingleConfigurationName() throws java.rmi.RemoteException;
    /**
     * listCommentedBusinessEntities has exactly this signature, so calling one in place of the
     * other compiles without warning.
     */
    public Comment[] listCommentedTechnicalEntities(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public Comment[] listCommentedBusinessEntities(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes the object identifier before the int comment id, as editComment and setCommentStatus
     * do; importance is a plain int, as in addComment.
     */
    public void setCommentImportance(SessionHandle session, ObjectIdentifier id, int commentId, int importance) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Returns Label[] like listTechnicalLabels, but has no boolean argument.
     */
    public Label[] listBusinessLabels(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Returns LinkedObject[] rather than ObjectDefinition[], and picks attributes with
     * AttributeType values, the selector the entity methods use.
     */
    public LinkedObject[] listObjects(SessionHandle session, ObjectIdentifier id, short[] types, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Reaches one ObjectDefinition through a short link type, the same code type link and unlink
     * take.
     */
    public ObjectDefinition getUnaryLink(SessionHandle session, ObjectIdentifier id, short linkType, AttributeIdentifier[] attributes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public ObjectDefinition singleList(SessionHandle session, ObjectIdentifier id, short[] types, AttributeIdentifier[] attributes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Has the same parameters and return type as listDeleteDependencies.
     */
    public ObjectDefinition[] listDependencies(SessionHandle session, ObjectIdentifier[] ids) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException;
    /**
     * Returns a short, the same width create and list use for object type codes.
     */
    public short getObjectType(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public ObjectDefinition singleGet(SessionHandle session, ObjectIdentifier id, short[] attributes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public ObjectIdentifier getModelId(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public void singleDelete(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public void link(SessionHandle session, ObjectIdentifier sourceId, ObjectIdentifier targetId, short linkType) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Declares IllegalNameException although it takes no name; moveAttachment has the same
     * parameters but does not declare it.
     */
    public void move(SessionHandle session, ObjectIdentifier id, ObjectIdentifier targetId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException;
    public boolean hasContent(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public ObjectIdentifier getContentId(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public void restoreContent(SessionHandle session, ObjectIdentifier id, String path) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes name, description and path as three Strings in that order. Any swap compiles, so the
     * order must be kept by hand.
     */
    public ObjectDefinition saveAttachment(SessionHandle session, ObjectIdentifier id, String name, String description, String path) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Returns LinkedObject[], the same element type as listObjects.
     */
    public LinkedObject[] listAttachments(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public void moveAttachment(SessionHandle session, ObjectIdentifier id, ObjectIdentifier targetId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes the parent identifier first, then name, description and url as Strings, and declares
     * IllegalNameException.
     */
    public ObjectDefinition createBookmark(SessionHandle session, ObjectIdentifier parentId, String name, String description, String url) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException;
    /**
     * Takes only the session; listModelUdps narrows the list to a model identifier.
     */
    public CustomAttribute[] listUdps(SessionHandle session) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public CustomAttribute[] listModelUdps(SessionHandle session, ObjectIdentifier modelId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Returns the new entry's ObjectIdentifier rather than a CustomAttribute; getUdp takes that
     * identifier and returns the CustomAttribute. The type is a short, and the default and
     * possible values are Strings.
     */
    public ObjectIdentifier createUdp(SessionHandle session, String name, short type, String description, String defaultValue, String[] possibleValues) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException;
    /**
     * Declares IllegalNameException although its only argument after the session is an identifier.
     */
    public void deleteUdp(SessionHandle session, ObjectIdentifier udpId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException;
    /**
     * The only method declaring ObjectNotFoundException. It looks an entry up by a String name and
     * a short type code instead of by identifier.
     */
    public ObjectIdentifier getUdpId(SessionHandle session, String name, short type) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, ObjectNotFoundException, RepositoryException;
    public CustomAttribute getUdp(SessionHandle session, ObjectIdentifier udpId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public ObjectIdentifier getLatestVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Returns an int, the type getText takes as its text id.
     */
    public int saveText(SessionHandle session, String text) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public String getText(SessionHandle session, int textId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes a Calendar rather than a text id; this is the only use of the java.util.Calendar
     * import.
     */
    public void deleteText(SessionHandle session, Calendar date) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public ModelInfo getModelInfo(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Returns a ContextInfo array for one identifier. The implementation decides what the boolean
     * does.
     */
    public ContextInfo[] getContextInfo(SessionHandle session, ObjectIdentifier id, boolean flag) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public Comment[] getComments(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public Comment addComment(SessionHandle session, ObjectIdentifier id, String text, int importance) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Returns a boolean result rather than void, as deleteComment does.
     */
    public boolean editComment(SessionHandle session, ObjectIdentifier id, int commentId, String text) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes the comment id before the object identifier, the reverse of editComment and
     * setCommentStatus. The compiler catches a swap here because int and ObjectIdentifier differ.
     */
    public boolean deleteComment(SessionHandle session, int commentId, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public void setCommentStatus(SessionHandle session, ObjectIdentifier id, int commentId, int status) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes only the session; getLabels narrows to one identifier.
     */
    public Label[] listLabels(SessionHandle session) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes the label String before the identifier; removeLabel has the same signature.
     */
    public void deleteLabel(SessionHandle session, String label, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public Label[] getLabels(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * The only method declaring DuplicateLabelException, and it returns the Label rather than
     * void.
     */
    public Label addLabel(SessionHandle session, String label, ObjectIdentifier id) throws java.rmi.RemoteException, DuplicateLabelException, AuthenticationException, AuthorizationException, RepositoryException;
    public void removeLabel(SessionHandle session, String label, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public boolean isSearchReady(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * Takes an int category, not a short, and returns EntityType values.
     */
    public EntityType[] listEntityTypes(SessionHandle session, int category) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * The entity methods from here on pick attributes with AttributeType[] and use int codes for
     * entity, attribute and relationship types, not the short codes of the object methods above.
     */
    public Entity getMirEntity(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * Batch form of getMirEntity, taking an identifier array with the same selector.
     */
    public Entity[] getMirEntities(SessionHandle session, ObjectIdentifier[] ids, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * Filters by an int array of entity type codes.
     */
    public Entity[] listMirEntities(SessionHandle session, ObjectIdentifier id, int[] entityTypes, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * Selects a single attribute by one int code and returns a single Attribute.
     */
    public Attribute getMirAttribute(SessionHandle session, ObjectIdentifier id, int attributeType) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Names the custom attribute by String rather than by the ObjectIdentifier the Udp methods
     * above use.
     */
    public Attribute getMirUdp(SessionHandle session, ObjectIdentifier id, String udpName) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public Entity[] listDataPackagingRecursiveEntities(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes the label String before the identifier, plus a boolean. It has no AttributeType
     * selector, unlike listLabeledBusinessEntities.
     */
    public Entity[] listLabeledTechnicalEntities(SessionHandle session, String label, ObjectIdentifier id, boolean flag) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public Entity[] listLabeledBusinessEntities(SessionHandle session, String label, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Returns AttributeType values for an int entity type; this is the element type the entity
     * methods take as their selector.
     */
    public AttributeType[] listAttributeTypes(SessionHandle session, int entityType) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public Entity[] getBusinessEntities(SessionHandle session, ObjectIdentifier[] ids, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public Entity getBusinessEntity(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * One of three methods taking a Page, with listBusinessGroupRelationships and
     * listTechnicalEntities. countBusinessEntities takes the same identifier and FilterCriteria,
     * without selector or page, and returns an int.
     */
    public Entity[] listBusinessEntities(SessionHandle session, ObjectIdentifier id, FilterCriteria filter, AttributeType[] attributeTypes, Page page) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public int countBusinessEntities(SessionHandle session, ObjectIdentifier id, FilterCriteria filter) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public Entity getParentBusinessEntity(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Picks attributes with an int array rather than AttributeType values.
     */
    public Attribute[] listBusinessAttributes(SessionHandle session, ObjectIdentifier id, int[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public Relationship[] listBusinessRelationships(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Returns EntityType values, the type listBusinessGroupRelationships takes for its group
     * argument.
     */
    public EntityType[] listBusinessGroups(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes the group as an EntityType, while listTechnicalGroupRelationships takes an int.
     * countBusinessGroupRelationships matches this signature without selector and page.
     */
    public Relationship[] listBusinessGroupRelationships(SessionHandle session, ObjectIdentifier id, EntityType group, FilterCriteria filter, AttributeType[] attributeTypes, Page page) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public int countBusinessGroupRelationships(SessionHandle session, ObjectIdentifier id, EntityType group, FilterCriteria filter) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes two ObjectIdentifier values and a boolean; a swapped pair compiles, so keep the order.
     */
    public Entity[] getBusinessEntityPath(SessionHandle session, ObjectIdentifier id, ObjectIdentifier contextId, boolean flag) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public EntityContext[] listBusinessEntityContexts(SessionHandle session, ObjectIdentifier id, ObjectIdentifier contextId, boolean flag) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * getTechnicalEntities is the batch form, taking an identifier array.
     */
    public Entity getTechnicalEntity(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public Entity[] getTechnicalEntities(SessionHandle session, ObjectIdentifier[] ids, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    public Entity[] listTechnicalEntities(SessionHandle session, ObjectIdentifier id, FilterCriteria filter, AttributeType[] attributeTypes, Page page) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    public Entity getParentTechnicalEntity(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    public Attribute getTechnicalAttribute(SessionHandle session, ObjectIdentifier id, int attributeType) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    public Attribute[] listTechnicalAttributes(SessionHandle session, ObjectIdentifier id, int[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * listAllTechnicalRelationships has exactly this signature, so calling one in place of the
     * other compiles.
     */
    public Relationship[] listTechnicalRelationships(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    public Relationship[] listAllTechnicalRelationships(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * Takes the group as a plain int, unlike listBusinessGroupRelationships.
     */
    public Relationship[] listTechnicalGroupRelationships(SessionHandle session, ObjectIdentifier id, int group, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    public Entity[] listRelatedTechnicalEntities(SessionHandle session, ObjectIdentifier id, int[] entityTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * The path is an Entity array, the type getTechnicalEntityPath returns, so a path read from it
     * can be passed back here.
     */
    public Entity getTechnicalEntityByPath(SessionHandle session, ObjectIdentifier id, Entity[] path) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    public Entity[] getTechnicalEntityPath(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * Filters by an int array of entity codes and picks attributes with AttributeType values.
     */
    public Entity[] listSystemEntities(SessionHandle session, ObjectIdentifier id, int[] entityTypes, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    public Attribute getSystemAttribute(SessionHandle session, ObjectIdentifier id, int attributeType) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    public Attribute[] listSystemAttributes(SessionHandle session, ObjectIdentifier id, int[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * Takes the relationship codes before the entity codes. Both are int arrays, so a swap
     * compiles; listSystemTechnicalRelationships has the same signature.
     */
    public Relationship[] listSystemBusinessRelationships(SessionHandle session, ObjectIdentifier id, int[] relationshipTypes, int[] entityTypes, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    public Relationship[] listSystemTechnicalRelationships(SessionHandle session, ObjectIdentifier id, int[] relationshipTypes, int[] entityTypes, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * Takes an AttributeType selector, while getParentBusinessEntity, getParentTechnicalEntity and
     * getParentDataPackagingEntity take only the identifier.
     */
    public Entity getParentMirEntity(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    public Attribute[] listMirAttributes(SessionHandle session, ObjectIdentifier id, int[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * Takes relationship codes as int and attributes as AttributeType, the same split as the
     * listSystem relationship methods.
     */
    public Relationship[] listMirRelationships(SessionHandle session, ObjectIdentifier id, int[] relationshipTypes, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * The path is an Entity array, while getRepositoryObjectByPath takes a String path.
     */
    public Entity getMirEntityByPath(SessionHandle session, ObjectIdentifier id, Entity[] path) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public Entity getRepositoryObjectByPath(SessionHandle session, ObjectIdentifier id, String path) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    public Entity getParentDataPackagingEntity(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
    /**
     * Takes the Entity array that getDataPackagingEntityPath returns.
     */
    public Entity getDataPackagingEntityByPath(SessionHandle session, ObjectIdentifier id, Entity[] path) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    public Entity[] getDataPackagingEntityPath(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * Takes the entity codes before the relationship codes, the reverse of the listSystem
     * relationship methods. Both are int arrays, so a swap compiles.
     */
    public Entity[] listDataPackagingEntities(SessionHandle session, ObjectIdentifier id, int[] entityTypes, int[] relationshipTypes, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;

    /**
     * Returns LineageEntity values and takes no attribute selector. The entity and relationship
     * int arrays come in the same order as in listDataPackagingEntities.
     */
    public LineageEntity[] listLineageEntities(SessionHandle session, ObjectIdentifier id, int[] entityTypes, int[] relationshipTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException;
}
