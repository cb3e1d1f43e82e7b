/*
 * Declares the repository operations, beyond those of Repository, that a concrete subclass must
 * supply: methods named for systems, versions, content, models, model objects, database entities,
 * custom attributes and search index upkeep. Most take a SessionHandle and report failure through
 * RepositoryException, RemoteException, AuthenticationException or AuthorizationException. exists
 * and getObjectDefinition take no session and declare only RepositoryException, and
 * reloadAnnotations takes no arguments at all. Just two methods have bodies. The three-argument
 * saveModel forwards to the four-argument form with lock set to true. getModelVersionId builds an
 * identifier from ROOT's model id and a model object's model id without touching the session.
 */
package MITI.server.services.repository;

import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixCache;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.filters.FilterCriteria;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.database.DbAttribute;
import MITI.server.services.repository.database.DbEntity;
import MITI.server.services.repository.database.DbRelationship;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

/**
 * A concrete subclass must implement every abstract method below; it inherits the two concrete
 * helpers unchanged unless it overrides them.
 */
public abstract class RepositoryInternal extends Repository {

	/**
	 * Takes a short object type code, a name, attribute values and a parent identifier, and
	 * returns the created object's ObjectDefinition.
	 */
	public abstract ObjectDefinition createSystem(SessionHandle session, short objectType, String name,
			AttributeValue[] attributes, ObjectIdentifier parent) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Returns nothing, so an implementation can report failure only through the declared
	 * exceptions.
	 */
	public abstract void deleteSystem(SessionHandle session, ObjectIdentifier oid)
			throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Applies the given attribute values to the object identified by oid; unlike setModelObject,
	 * it does not declare IllegalNameException.
	 */
	public abstract void setSystem(SessionHandle session, ObjectIdentifier oid, AttributeValue[] attributes)
			throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException;

	/*************************************** Systems ***************************************/

	public abstract void linkSystem(SessionHandle session, ObjectIdentifier oid, ObjectIdentifier target, short linkType)
			throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Takes the same source, target and short link type code as linkSystem.
	 */
	public abstract void unlinkSystem(SessionHandle session, ObjectIdentifier oid, ObjectIdentifier target, short linkType)
			throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Takes only the session and an identifier, so the caller cannot supply the time value; the
	 * implementation decides it.
	 */
	public abstract void updateLastModificationTime(SessionHandle session, ObjectIdentifier oid)
			throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException;

	/*************************************** Versions ***************************************/

	/**
	 * Create a new version associated to specified system.
	 * 
	 * @param session session handle
	 * @param oid     parent system identifier
	 * @param name    the version name
	 * @param attrs   the version attributes
	 * @return the version object definition
	 * @throws RepositoryException    something went wrong in the database
	 * @throws RemoteException        communication error
	 * @throws AuthenticationException authentication error
	 * @throws AuthorizationException   insufficient rights
	 */
	public abstract ObjectDefinition createVersion(SessionHandle session, ObjectIdentifier oid, String name,
			AttributeValue[] attrs) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Copy a version into a new version.
	 * 
	 * @param session session handle
	 * @param oid     the version identifier
	 * @param name    the version name
	 * @param attrs   the version attributes
	 * @return the version object definition
	 * @throws RepositoryException    something went wrong in the database
	 * @throws RemoteException        communication error
	 * @throws AuthenticationException authentication error
	 * @throws AuthorizationException   insufficient rights
	 */
	public abstract ObjectDefinition copyVersion(SessionHandle session, ObjectIdentifier oid, String name,
			AttributeValue[] attrs) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * This overload receives an in-memory MIRModel, a map from its objects to LinkedObject arrays,
	 * and a MIRMixCache.
	 */
	public abstract void saveContent(SessionHandle session, ObjectIdentifier oid, MIRModel content,
			Map<MIRObject, LinkedObject[]> linkedObjects, MIRMixCache cache)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * In this String overload the content arrives as text, tagged with a short content type code
	 * instead of being a model object.
	 */
	public abstract void saveContent(SessionHandle session, ObjectIdentifier oid, String content, short contentType)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * The target oid comes first and the source srcId second; both are plain ObjectIdentifiers, so
	 * the compiler cannot catch the two being swapped.
	 */
	public abstract void copyContent(SessionHandle session, ObjectIdentifier oid, ObjectIdentifier srcId)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Returns a general MIRObject, whereas restoreModel returns a MIRModel.
	 */
	public abstract MIRObject restoreContent(SessionHandle session, ObjectIdentifier oid)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Convenience form that always requests lock = true, so callers that don't choose locking get
	 * that behaviour through the four-argument method.
	 */
	public void saveModel(SessionHandle session, ObjectIdentifier oid, MIRModel model)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		saveModel(session, oid, model, true);
	}

	/**
	 * Within this class, a lock value of false can reach an implementation only when a caller
	 * invokes this overload directly.
	 */
	public abstract void saveModel(SessionHandle session, ObjectIdentifier oid, MIRModel model, boolean lock)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Returns a typed MIRModel for the identifier, where restoreContent returns MIRObject.
	 */
	public abstract MIRModel restoreModel(SessionHandle session, ObjectIdentifier oid)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Takes the destination as a plain String file name; how that name is resolved is up to the
	 * implementation.
	 */
	public abstract void backupVersion(SessionHandle session, ObjectIdentifier oid, String fileName)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Besides the file name, takes a map from MIRObject to LinkedObject arrays, the same shape
	 * that saveContent and updateModelInfo accept.
	 */
	public abstract void restoreVersion(SessionHandle session, ObjectIdentifier oid, String fileName,
			Map<MIRObject, LinkedObject[]> linkedObjects)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Takes a folder rather than a single file name and returns an array of ObjectIdentifiers,
	 * unlike backupVersion.
	 */
	public abstract ObjectIdentifier[] backupMultiModel(SessionHandle session, ObjectIdentifier oid, String folder)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Works over a folder like backupMultiModel, but returns a Collection of MIRObjects instead of
	 * identifiers.
	 */
	public abstract Collection<MIRObject> restoreMultiModel(SessionHandle session, ObjectIdentifier oid, String folder)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Takes only the session and the model identifier; failures surface through the four declared
	 * exception types.
	 */
	public abstract void deleteModel(SessionHandle session, ObjectIdentifier oid)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/*************************************** UDP Support ***************************************/

	public abstract ObjectIdentifier createSystemUdp(SessionHandle session, String path,
			short systemType) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException;

	/**
	 * The dialect argument is a String array. This method declares IllegalNameException, as do
	 * createModelObject and createCustomAttribute.
	 */
	public abstract ObjectIdentifier createModelUdp(SessionHandle session, ObjectIdentifier srcId,
			String description, short type, String source, String target, String[] dialect)
			throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException;

	/**
	 * Needs no session or database access: the identifier is assembled from ROOT's model id and
	 * obj's model id. A null obj raises NullPointerException.
	 */
	public ObjectIdentifier getModelVersionId(MIRModelObject obj) {
		return new ObjectIdentifier(ROOT.getModelId(), obj.getModelId());
	}


	/*************************************** Object ***************************************/

	public abstract ObjectDefinition getVersionId(SessionHandle session, ObjectIdentifier oid)
			throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Unlike createSystem, this takes a link type code alongside the parent and may throw
	 * IllegalNameException.
	 */
	public abstract ObjectDefinition createModelObject(SessionHandle session, short objectType, String name, ObjectIdentifier parent,
			short linkType, AttributeValue[] attributes)
					throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException;

	/**
	 * Parameter order is parent, then child, then link type code; both identifiers share one type,
	 * so a swap compiles silently.
	 */
	public abstract void linkModelObject(SessionHandle session, ObjectIdentifier parent, ObjectIdentifier child,
			short linkType) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Uses the same parent, child and link type order as linkModelObject; note the capital L when
	 * searching for callers.
	 */
	public abstract void unLinkModelObject(SessionHandle session, ObjectIdentifier parent, ObjectIdentifier child,
			short linkType) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Declares IllegalNameException, which setSystem does not.
	 */
	public abstract void setModelObject(SessionHandle session, ObjectIdentifier oid, AttributeValue[] attributes)
			throws IllegalNameException, RepositoryException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Deletes a single identifier; deleteModelObjects below takes an array instead.
	 */
	public abstract void deleteModelObject(SessionHandle session, ObjectIdentifier oid)
			throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Takes the object and its new parent, and may throw IllegalNameException.
	 */
	public abstract void moveModelObject(SessionHandle session, ObjectIdentifier oid, ObjectIdentifier parent)
			throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException;
	
	/**
	 * Same parameters and exceptions as moveModelObject, offered as a separate method.
	 */
	public abstract void moveSystem(SessionHandle session, ObjectIdentifier oid, ObjectIdentifier parent)
    		throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException;

    /**
     * Takes no session, so it declares no authentication or authorization exception;
     * RepositoryException is its only checked exception.
     */
    public abstract boolean exists(ObjectIdentifier oid) throws RepositoryException;

	/**
	 * Like exists, it works without a session and declares only RepositoryException.
	 */
	public abstract ObjectDefinition getObjectDefinition(ObjectIdentifier oid) throws RepositoryException;

    /**
	 * Create a new version and model associated to specified system.
	 * 
	 * @param session      session handle
	 * @param oid          parent system identifier
	 * @param name         the version name
	 * @param attrs        the version attributes
	 * @param modelType    the model type
	 * @param description  the model description
	 * @param attributes   the model attributes
	 * @return the version object definition
	 * @throws RepositoryException    something went wrong in the database
	 * @throws RemoteException        communication error
	 * @throws AuthenticationException authentication error
	 * @throws AuthorizationException   insufficient rights
	 */
	public abstract ObjectDefinition createVersionAndModel(SessionHandle session, ObjectIdentifier oid, String name,
			AttributeValue[] attrs, short modelType, String description, AttributeValue[] attributes)
			throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Takes the same MIRObject-to-LinkedObject[] map shape as saveContent and restoreVersion.
	 */
	public abstract void updateModelInfo(SessionHandle session, ObjectIdentifier oid, Map<MIRObject, LinkedObject[]> linkedObjects)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Takes oid plus a second identifier, modelId, naming the model involved.
	 */
	public abstract void updateModelInfoAddModel(SessionHandle session, ObjectIdentifier oid, ObjectIdentifier modelId)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Has parameters identical to updateModelInfoAddModel.
	 */
	public abstract void updateModelInfoRemoveModel(SessionHandle session, ObjectIdentifier oid, ObjectIdentifier modelId)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Takes an existing FilterCriteria and a boolean flag and returns a FilterCriteria; whether
	 * the input is changed or a new object is returned is left to implementations.
	 */
	public abstract FilterCriteria buildFilterCriteria(SessionHandle session, ObjectIdentifier oid,
			FilterCriteria criteria, boolean assocMetaModels)
			throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Looks up a String native id under parentId and returns an ObjectIdentifier.
	 */
	public abstract ObjectIdentifier getObjectByNativeId(SessionHandle session, ObjectIdentifier parentId,
			String nativeId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

    /**
     * Takes no arguments, yet still declares the authentication and authorization exceptions.
     */
    public abstract void reloadAnnotations() throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Delete a set of user objects
	 * @param session session handle
	 * @param list the list of objects
	 * @throws RepositoryException    something went wrong in the database
	 * @throws RemoteException        communication error
	 * @throws AuthenticationException authentication error
	 * @throws AuthorizationException   insufficient rights
	 */
	public abstract void deleteModelObjects(SessionHandle session, ObjectIdentifier[] list) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Takes one DbEntity with arrays of DbAttribute and DbRelationship, and returns an
	 * ObjectIdentifier.
	 */
	public abstract ObjectIdentifier createEntity(SessionHandle session, ObjectIdentifier oid, DbEntity entity,
			DbAttribute[] attributes, DbRelationship[] relationships)
					throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Takes an array of relationships and a single target identifier.
	 */
	public abstract void linkEntities(SessionHandle session, ObjectIdentifier oid, DbRelationship[] relationships,
			ObjectIdentifier target)
					throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

	/**
	 * Takes exactly the same parameters as linkEntities.
	 */
	public abstract void unlinkEntities(SessionHandle session, ObjectIdentifier oid, DbRelationship[]  relationships,
			ObjectIdentifier target)
					throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

    /**
     * Takes a single DbAttribute for the object identified by oid.
     */
    public abstract void setAttribute(SessionHandle session, ObjectIdentifier oid, DbAttribute attribute)
                    throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;

    /**
     * Besides oid, takes an int array named id.
     */
    public abstract void deleteEntity(SessionHandle session, ObjectIdentifier oid, int[] id) throws AuthenticationException,
                    AuthorizationException, RepositoryException, RemoteException;


    /**
     * Returns one CustomAttribute for the given identifier.
     */
    public abstract CustomAttribute getCustomAttribute(SessionHandle session, ObjectIdentifier oid)
                    throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;


    /**
     * Returns an array of CustomAttribute for the given identifier.
     */
    public abstract CustomAttribute[] listCustomAttributes(SessionHandle session, ObjectIdentifier oid)
                    throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException;


    /**
     * Takes the type as an int code and possibleValues as a String array, returns an
     * ObjectIdentifier, and may throw IllegalNameException.
     */
    public abstract ObjectIdentifier createCustomAttribute(SessionHandle session, ObjectIdentifier oid, String name, String description, int type, String def, String[] possibleValues)
                    throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException;


    /**
     * Has no type parameter, unlike createCustomAttribute, so this call cannot pass a new type.
     */
    public abstract void setCustomAttribute(SessionHandle session, ObjectIdentifier oid, String name, String description, String def, String[] possibleValues)
                  throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException;


    /**
     * Takes the old and new value names as Strings.
     */
    public abstract void renamePossibleValue(SessionHandle session, ObjectIdentifier oid, String oldName, String newName)
                  throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException;

    /**
     * Takes only the session and an identifier, and declares the same five exceptions as
     * checkoutEntity, revertEntity and uncommitEntity.
     */
    public abstract void commitEntity(SessionHandle session, ObjectIdentifier oid)
                throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException;
    
    /**
     * Takes the same parameters and exceptions as commitEntity.
     */
    public abstract void checkoutEntity(SessionHandle session, ObjectIdentifier oid)
                throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException;
    
    /**
     * Takes the same parameters and exceptions as commitEntity.
     */
    public abstract void revertEntity(SessionHandle session, ObjectIdentifier oid)
                throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException;

    /**
     * Takes the same parameters and exceptions as commitEntity.
     */
    public abstract void uncommitEntity(SessionHandle session, ObjectIdentifier oid)
                throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException;


    /**
     * Takes only the session; no object identifier is passed.
     */
    public abstract void maintainSearchIndex(SessionHandle session) throws AuthenticationException,
                AuthorizationException, IllegalNameException, RepositoryException, RemoteException;
}
