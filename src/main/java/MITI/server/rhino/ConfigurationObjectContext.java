/*
 * Serves the object context for one configuration version: listing a node's children, building
 * nested folder paths, moving and deleting objects. ls asks the repository for links of four fixed
 * link types. createFolder walks a slash-separated name one segment at a time, resolving existing
 * folders through the session's object context and creating the rest through the configuration
 * service under this version. Attribute, link and UDP commands are not supported and throw
 * IllegalStateException. Both ids are fixed at construction, and the inherited getPath relies on
 * getRootObjectId returning the root given here.
 */
package MITI.server.rhino;

import MITI.MIRException;
import MITI.messages.MIRRhino.RHNO;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Provides context of (current object) configuration versions
 * 
 */
public class ConfigurationObjectContext extends ObjectContext {

	/**
	 * repository root_object id or configuration root object id
	 */
	private ObjectIdentifier contextRootId = null;

	/**
	 * Configuration version that the createFolder and delete calls to the configuration service
	 * are scoped to; it is set once at construction.
	 */
	private ObjectIdentifier configurtionVersionId = null;

	/**
	 * constructs the context here rootObjectId is a root object in a
	 * configuration version
	 * 
	 * @param rootObjectId
	 */
	public ConfigurationObjectContext(ObjectIdentifier configurtionVersionId, ObjectIdentifier rootObjectId) {
		// The root object is also the base context's initial current object, and getRootObjectId
		// returns it, so the inherited getPath maps it to "/".
		super(rootObjectId);
		this.contextRootId = rootObjectId;
		this.configurtionVersionId = configurtionVersionId;
	}

	@Override
	public ObjectIdentifier getRootObjectId() {
		return contextRootId;
	}

	/**
	 * Returns Object Identifiers of immediate children of a technical entity
	 * 
	 * @param identifier
	 * @return
	 * @throws AuthorizationException
	 * @throws MIRException
	 */
	@Override
	public ObjectIdentifier[] ls(SessionContext sessionContext, ObjectIdentifier identifier)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {

		ArrayList children = new ArrayList();
		// link types leading to child objects
		short[] linkToChildren = { 890, 893, 813, 811 };
		
		// Asks the repository for the object's links of the four link types above, and each link's
		// target becomes one child in the order returned; duplicates are kept, and a null
		// definition or link array gives an empty array, not null.
		ObjectDefinition parent = sessionContext.getRepository().singleList(sessionContext.getSessionId(), identifier, linkToChildren, null);
		
		if ((parent != null) && (parent.getLinks() != null)) {
			LinkedObject[] childs = parent.getLinks();
			for (LinkedObject obj : childs) {
				children.add(obj.getObject());
			}
		}
		
		ObjectIdentifier[] identifiers = (ObjectIdentifier[]) children.toArray(new ObjectIdentifier[children.size()]);
		return identifiers;
	}

	@Override
	public ObjectIdentifier createFolder(SessionContext sessionContext, ObjectIdentifier targetId, String folderName)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		ObjectIdentifier id = null;

		if (folderName == null) {
			throw new IllegalArgumentException();
		}

		// root path of current context
		String rootPath = null;
		// An absolute name such as "/a/b" drops the leading slash and starts from the context
		// root, setting aside the passed targetId; a relative name builds under targetId, whose
		// path comes from the inherited getPath.
		if (folderName.startsWith("/")) {
			// command is creating a folder using an absolute path
			rootPath = "/";
			folderName = folderName.substring(1);
			targetId = contextRootId;
		} else {
			rootPath = getPath(sessionContext, targetId);
		}

		// path of current context
		String currentPath = rootPath;
		// getPath returns "/" only for the root and otherwise a path such as "/x/y" with no
		// trailing slash, so one is added to keep lookups such as "/x/y/a" well formed.
		if (!rootPath.endsWith("/")) {
			// Must be "/" below the root
			currentPath += "/";
		}

		// parse the path
		while (true) {
			// Trace for "/a/b": the first pass has subPath "a" and remaining "b", looks up "/a"
			// and creates it under the root only if it is missing; the second pass has pos -1,
			// creates "b" under "a" and breaks, returning the id of "b".
			String remaining = null;
			String subPath = folderName;

			int pos = folderName.indexOf("/");
			if (pos >= 0) {
				// remaining folders to place
				subPath = folderName.substring(0, pos);
				remaining = folderName.substring(pos + 1);
			}

			// Empty segments, as in "a//b" or a trailing slash, and "." or ".." are rejected;
			// folders made for earlier segments stay in place.
			if (subPath.length() == 0 || ".".equals(subPath) || "..".equals(subPath)) {
				throw new IllegalArgumentException(RHNO.ERR_INVALID_FOLDER_NAME.getMessage(subPath));
			}

			// test if folder already exists
			ObjectIdentifier folderId = null;
			if (remaining != null) {
				// false for the final folder so no need to check if it exists
				folderId = sessionContext.getObjectContext().getId(sessionContext, currentPath + subPath);
			}

			// Intermediate segments reuse a folder the lookup finds; the last segment is always
			// sent to the configuration service for creation under the previous segment's id.
			if (folderId == null) {
				id = sessionContext.getConfiguration().createFolder(sessionContext.getSessionId(),
						configurtionVersionId, subPath, targetId, null);
			} else {
				id = folderId;
			}
			currentPath += subPath + "/";
			// The created or found folder becomes the parent for the next segment, and its name is
			// added to the path so the next lookup goes one level deeper.
			targetId = id;

			if (pos < 0) {
				break;
			}

			folderName = remaining;
		}

		return id;
	}

	@Override
	public void move(SessionContext sessionContext, ObjectIdentifier targetFolderId, ObjectIdentifier sourceId)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		sessionContext.getRepository().move(sessionContext.getSessionId(), targetFolderId, sourceId);
	}

	@Override
	public void delete(SessionContext sessionContext, ObjectIdentifier deleteId)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// Delete goes through the configuration service scoped to this version, with the id
		// wrapped in a one-element array, while move above goes through the repository without the
		// version id.
		sessionContext.getConfiguration().delete(sessionContext.getSessionId(), configurtionVersionId, new ObjectIdentifier[]{deleteId});
	}

	@Override
	public void setAttributeValue(SessionContext sessionContext, ObjectIdentifier objectId, short attributeType, String attributeValue)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// Attribute, link and UDP commands are not offered in this context; each throws
		// IllegalStateException with the unsupported-command message.
		throw new IllegalStateException(RHNO.ERR_UNSUPPORTED_COMMAND.getMessage());
	}

	@Override
	public void link(SessionContext sessionContext, ObjectIdentifier sourceId, ObjectIdentifier targetId, int linkType)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		throw new IllegalStateException(RHNO.ERR_UNSUPPORTED_COMMAND.getMessage());
	}

	@Override
	public void unlink(SessionContext sessionContext, ObjectIdentifier sourceId, ObjectIdentifier targetId, short linkType)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		throw new IllegalStateException(RHNO.ERR_UNSUPPORTED_COMMAND.getMessage());
	}

	@Override
	public ObjectIdentifier createUdp(SessionContext sessionContext, String udpName, short udpScope, String udpType, String defaultValue, String[] values)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		throw new IllegalStateException(RHNO.ERR_UNSUPPORTED_COMMAND.getMessage());
	}

	@Override
	public void deleteUdp(SessionContext sessionContext, ObjectIdentifier udpId) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
			throw new IllegalStateException(RHNO.ERR_UNSUPPORTED_COMMAND.getMessage());
	}

	@Override
	public ObjectIdentifier getUdpId(SessionContext sessionContext, String udpName, short udpScope)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		throw new IllegalStateException(RHNO.ERR_UNSUPPORTED_COMMAND.getMessage());
	}

	@Override
	public void setUdpValue(SessionContext sessionContext, ObjectIdentifier objectId, String udpName, String udpValue)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		throw new IllegalStateException(RHNO.ERR_UNSUPPORTED_COMMAND.getMessage());
	}

}
