package MITI.server.rhino;

import MITI.MIRException;
import MITI.sdk.constants.MIRSearchConstants;
import MITI.server.services.ServiceUtil;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.filters.FilterCriteria;
import MITI.server.services.common.filters.ModelFilter;
import MITI.server.services.common.filters.TextFilter;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.SearchText;
import MITI.server.services.repository.RepositoryException;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Provides a context.
 * 
 */
public abstract class ObjectContext {

	/**
	 * Represents the current object
	 */
	private ObjectIdentifier currentObjectId = null;

	/**
	 * changed and current repository object flag
	 */
	private boolean isCurrentRepositoryObjectIdChanged = false;

	/**
	 * constructs object context holding current object id
	 * 
	 * @param contextObjectId
	 */
	public ObjectContext(ObjectIdentifier contextObjectId) {
		// Subclasses pass their root here, so the current object starts at the context root.
		currentObjectId = contextObjectId;
	}

	/**
	 * sets current object id
	 * 
	 * @param contextObjectId
	 * @return
	 */
	public ObjectIdentifier setCurrentObject(ObjectIdentifier contextObjectId) {
		// Accepts any id, including null, and returns it. The changed flag is left alone and is
		// set only through setCurrentRepositoryObjectIdChanged.
		currentObjectId = contextObjectId;
		return currentObjectId;
	}

	/**
	 * Returns current object id
	 * 
	 * @return
	 */
	public ObjectIdentifier getCurrentObject() {
		return currentObjectId;
	}

	/**
	 * returns true if current object id has been changed explicitly
	 * 
	 * @return
	 */
	public boolean isCurrentRepositoryObjectIdChanged() {
		// Starts false and changes only through the setter.
		return isCurrentRepositoryObjectIdChanged;
	}

	/**
	 * Sets current res obj flag
	 * 
	 * @param isChanged
	 */
	public void setCurrentRepositoryObjectIdChanged(boolean isChanged) {
		this.isCurrentRepositoryObjectIdChanged = isChanged;
	}

	/**
	 * Returns a path based on technical business object name with / as separator
	 * 
	 * @param objectId
	 * @return
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public String getPath(SessionContext sessionContext, ObjectIdentifier objectId)
			throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		// The root maps to "/" with no repository call. getRootObjectId must not return null here.
		if (getRootObjectId().equals(objectId)) {
			// In Context root
			return "/";
		}

		Entity[] entities = sessionContext.getRepository().getTechnicalEntityPath(sessionContext.getSessionId(), objectId);
		// Without an entity path from the repository, there is no path, and null is returned.
		if (entities == null) {
			return null;
		}

		StringBuffer pathSb = new StringBuffer();
		// Entities are taken in the order returned, from the top down. The context root is left
		// out, so [root, A, B] gives "/A/B".
		for (Entity obj : entities) {
			// from root to found object
			if (!obj.getId().equals(getRootObjectId())) {
				pathSb.append("/");
				pathSb.append(obj.getName());
			}
		}

		return pathSb.toString();
	}

	/**
	 * Returns the Root Object Identifier of the Current Context
	 * 
	 * @return
	 */
	public abstract ObjectIdentifier getRootObjectId();

	/**
	 * returns object reference based on current path of an object of the guiven path is based on the equivalent object it find the id of destination otherwise null is returned.
	 * 
	 * @param path
	 * @return
	 */
	public ObjectIdentifier getId(SessionContext sessionContext, String path)
			throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {

		// look for root object
		if ((path == null) || path.equals("/") || path.length() == 0) {
			// Null, empty and "/" all resolve to the context root.
			return getRootObjectId();
		}

		// consider path relative to current repository path
		if (!path.startsWith("/")) {
			// consider the current Path as absolute path
			path = getPath(sessionContext, sessionContext.getCurrentRepositoryObjectId()) + "/" + path;
		}

		// split path
		List splitlist = ServiceUtil.splitRepositoryPath(path);

		// splitlist is empty for the root object
		if (splitlist.size() == 0) {
			// A relative path was already prefixed with the path of the session's current
			// repository object. An empty split means the path named the root.
			return getRootObjectId();
		}

		// rejoin the split parts into an absolute path
		StringBuffer newPath = new StringBuffer();
		// Rebuilds one absolute path from the parts, so [a, b] gives "/a/b".
		for (Object part : splitlist) {
			newPath.append('/');
			newPath.append((String) part);
		}
		String repositoryPath = newPath.toString();

		// Call repository to solve the path from root
		Entity entity = sessionContext.getRepository().getRepositoryObjectByPath(sessionContext.getSessionId(), getRootObjectId(), repositoryPath);
		// The path is resolved from the context root, not from the current object. An unresolved
		// path returns null rather than throwing.
		if (entity != null) {
			return entity.getId();
		}

		return null;
	}

	/**
	 * Returns Object Identifiers of immediate children of a technical entity
	 * 
	 * @param identifier
	 * @return
	 * @throws AuthorizationException
	 * @throws MIRException
	 */
	public abstract ObjectIdentifier[] ls(SessionContext sessionContext, ObjectIdentifier identifier)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Creates a directory or a directory structure.
	 * 
	 * @param targetId
	 *            Object Identifier of the Target of folder creation.
	 * @param folderName
	 *            Relative Path of folder to create.
	 * @throws AuthenticationException
	 */
	public abstract ObjectIdentifier createFolder(SessionContext sessionContext, ObjectIdentifier targetId, String folderName)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException, LicenseException;

	/**
	 * moves a source object under target folderId
	 * 
	 * @param targetId
	 * @param sourceId
	 * @throws RemoteException
	 * @throws AuthenticationException
	 * @throws AuthorizationException
	 * @throws MIRException
	 */
	public abstract void move(SessionContext sessionContext, ObjectIdentifier targetId, ObjectIdentifier sourceId)
			throws RemoteException, AuthenticationException, AuthorizationException, MIRException;

	/**
	 * deletes the specified object
	 * 
	 * @param deleteId
	 * @throws MIRException
	 * @throws RemoteException
	 * @throws AuthorizationException
	 * @throws AuthenticationException
	 * @throws LicenseException
	 */
	public abstract void delete(SessionContext sessionContext, ObjectIdentifier deleteId)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException, LicenseException;

	/**
	 * gets the attribute value
	 * 
	 * @param objectId
	 * @param attributeType
	 * @return
	 * @throws RepositoryException
	 * @throws RemoteException
	 * @throws AuthenticationException
	 * @throws AuthorizationException
	 */
	public String getAttributeValue(SessionContext sessionContext, ObjectIdentifier objectId, int attributeType)
			throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {

		Attribute attr = sessionContext.getRepository().getMirAttribute(sessionContext.getSessionId(), objectId, attributeType);
		// Null means either no attribute or an attribute without a value. Callers cannot tell the
		// two apart.
		if (attr != null) {
			return attr.getValue();
		}

		return null;
	}

	/**
	 * sets the attribute value
	 * 
	 * @param objectId
	 * @param attributeType
	 * @param attributeValue
	 * @throws MIRException
	 * @throws RemoteException
	 * @throws AuthenticationException
	 * @throws AuthorizationException
	 * @throws LicenseException
	 */
	public abstract void setAttributeValue(SessionContext sessionContext, ObjectIdentifier objectId, short attributeType, String attributeValue)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException, LicenseException;

	/**
	 * links sourceId to targetId using link type
	 * 
	 * @param sourceId
	 * @param targetId
	 * @param linkType
	 * @throws MIRException
	 * @throws RemoteException
	 * @throws AuthenticationException
	 * @throws AuthorizationException
	 */
	public abstract void link(SessionContext sessionContext, ObjectIdentifier sourceId, ObjectIdentifier targetId, int linkType)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * unlinks sourceId from the targetId with respective of linkType
	 * 
	 * @param sourceId
	 * @param targetId
	 * @param linkType
	 * @throws MIRException
	 * @throws RemoteException
	 * @throws AuthenticationException
	 * @throws AuthorizationException
	 */
	public abstract void unlink(SessionContext sessionContext, ObjectIdentifier sourceId, ObjectIdentifier targetId, short linkType)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Creates a new UDP
	 * 
	 * @param udpName
	 * @param udpType
	 * @param sessionContext
	 *            SessionId of session
	 * @throws MIRException
	 * @throws RemoteException
	 * @throws AuthenticationException
	 * @throws AuthorizationException
	 * @return New UDP Identifier
	 */
	public abstract ObjectIdentifier createUdp(SessionContext sessionContext, String udpName, short udpScope, String udpType, String defaultValue, String[] values)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Deletes a UDP
	 * 
	 * @param udpId
	 *            UDP Identifier
	 * @param sessionContext
	 *            SessionId to use
	 * @throws MIRException
	 * @throws RemoteException
	 * @throws AuthenticationException
	 * @throws AuthorizationException
	 */
	public abstract void deleteUdp(SessionContext sessionContext, ObjectIdentifier udpId)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Returns the UDP identifier
	 * 
	 * @param udpName
	 * @param udpScope
	 * @param sessionContext
	 * @throws MIRException
	 * @throws RemoteException
	 * @throws AuthenticationException
	 * @throws AuthorizationException
	 * @return
	 */
	public abstract ObjectIdentifier getUdpId(SessionContext sessionContext, String udpName, short udpScope)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * gets the UDP value
	 * 
	 * @param sessionContext
	 * @param objectId
	 * @param udpName
	 * @return
	 * @throws RepositoryException
	 * @throws RemoteException
	 * @throws AuthenticationException
	 * @throws AuthorizationException
	 */
	public String getUdpValue(SessionContext sessionContext, ObjectIdentifier objectId, String udpName)
			throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {

		Attribute attribute = sessionContext.getRepository().getMirUdp(sessionContext.getSessionId(), objectId, udpName);
		// UDPs are looked up by name alone. Null covers both a missing UDP and a missing value.
		if (attribute != null) {
			return attribute.getValue();
		}

		return null;
	}

	/**
	 * sets the UDP value
	 * 
	 * @param objectId
	 * @param udpName
	 * @param udpValue
	 * @throws MIRException
	 * @throws RemoteException
	 * @throws AuthenticationException
	 * @throws AuthorizationException
	 */
	public abstract void setUdpValue(SessionContext sessionContext, ObjectIdentifier objectId, String udpName, String udpValue)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Searches from the current object in repository for technical entities applying search text with an optional technology filter.
	 * 
	 * @param searchText
	 *            criteria for search
	 * @param technologies
	 *            optional technologies
	 * @return array of technical business objects
	 * @throws MIRException
	 * @throws AuthorizationException
	 */
	public Entity[] search(SessionContext sessionContext, SearchText searchText, int[] technologies)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {

		// build filter criteria
		FilterCriteria filterCriteria = new FilterCriteria();
		// The base search starts at the current object rather than the root, asks for no extra
		// attributes and passes 100 and 1. The text is matched against all attributes.
		filterCriteria.setText(new TextFilter(searchText, MIRSearchConstants.ALL_ATTRIBUTES));
		// The technology filter is applied only for a non-null array. An empty array is still
		// passed to ModelFilter.
		if (technologies != null) {
			filterCriteria.setModels(new ModelFilter(technologies));
		}

		// search for technical business objects
		return (Entity[]) (Object) sessionContext.getSearch().searchTechnicalEntities(sessionContext.getSessionId(), currentObjectId, filterCriteria, null, 100, 1);
	}
}
