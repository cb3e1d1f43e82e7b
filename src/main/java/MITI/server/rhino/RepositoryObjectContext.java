/*
 * Implements the ObjectContext operations over the repository. Each method forwards to the session
 * context's Repository service and passes the session id. ls follows three link types from one
 * object and returns their targets. createFolder walks a slash-separated path, reusing existing
 * intermediate folders through the inherited getPath and getId and creating missing ones. getUdpId
 * turns a not-found failure into null; every other failure reaches the caller.
 */
package MITI.server.rhino;

import MITI.MIRException;
import MITI.messages.MIRRhino.RHNO;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.ObjectNotFoundException;
import MITI.server.services.repository.Repository;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * The default context: the repository tree of folders, models and versions, from the repository
 * root, over the Repository service.
 */
public class RepositoryObjectContext extends ObjectContext {

    /**
     * The root goes to the ObjectContext constructor, and getRootObjectId returns that same
     * identifier.
     */
    public RepositoryObjectContext() {
        super(Repository.ROOT);
    }

    @Override
    public ObjectIdentifier getRootObjectId() {
        return Repository.ROOT;
    }

    /**
     * Folder contents and the versions of a content, in the order the repository gives them.
     */
    @Override
    public ObjectIdentifier[] ls(SessionContext sessionContext, ObjectIdentifier identifier)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
        ArrayList<ObjectIdentifier> children = new ArrayList<ObjectIdentifier>();
        // Only links of these three types are followed; their targets become the children.
        short[] linkToChildren = { 893, 890, 395 };
        // The result may be null or may carry no links, and both cases yield an empty array rather
        // than null.
        ObjectDefinition parent = sessionContext.getRepository().singleList(sessionContext.getSessionId(), identifier, linkToChildren, null);
        if ((parent != null) && (parent.getLinks() != null)) {
            for (LinkedObject obj : parent.getLinks()) {
                children.add(obj.getObject());
            }
        }
        return children.toArray(new ObjectIdentifier[children.size()]);
    }

    /**
     * Creates the folders of a relative path ("a/b/c") under targetId, or of an absolute one under
     * the root; folders on the way that exist already are reused.
     */
    @Override
    public ObjectIdentifier createFolder(SessionContext sessionContext, ObjectIdentifier targetId, String folderName)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException, LicenseException {
        // A null name is rejected before any repository call is made.
        if (folderName == null) {
            throw new IllegalArgumentException();
        }
        String currentPath;
        // One leading slash restarts the walk at the root with path "/", so "/a/b" builds a and b
        // under the root. "//a" leaves an empty first segment, which is rejected below.
        if (folderName.startsWith("/")) {
            folderName = folderName.substring(1);
            targetId = getRootObjectId();
            currentPath = "/";
        }
        else {
            currentPath = getPath(sessionContext, targetId);
        }
        // The trailing slash lets currentPath + subPath form the child's path, e.g. "/x" + "a"
        // becomes "/x/a".
        if (!currentPath.endsWith("/")) {
            currentPath += "/";
        }
        // The limit -1 keeps trailing empty strings. As a result "a/b/" splits to ["a", "b", ""]
        // and "" to [""], and both fail the empty-segment check.
        String[] segments = folderName.split("/", -1);
        ObjectIdentifier id = null;
        for (int i = 0; i < segments.length; i++) {
            String subPath = segments[i];
            // Segments are checked one at a time as the loop goes. In "a/../b", folder a is
            // already looked up or created before ".." throws.
            if (subPath.length() == 0 || ".".equals(subPath) || "..".equals(subPath)) {
                throw new IllegalArgumentException(RHNO.ERR_INVALID_FOLDER_NAME.getMessage(subPath));
            }
            ObjectIdentifier folderId = null;
            // Only intermediate segments are looked up. The last one is always created, even when
            // a folder of that name already exists.
            if (i < segments.length - 1) {
                folderId = getId(sessionContext, currentPath + subPath);
            }
            id = folderId != null ? folderId
                    : sessionContext.getRepository().create(sessionContext.getSessionId(), (short) 157, subPath, null, targetId);
            // The path and the parent both advance, so the next lookup and create happen inside
            // the folder just resolved.
            currentPath += subPath + "/";
            targetId = id;
        }
        // Returns the folder of the last segment.
        return id;
    }

    @Override
    public void move(SessionContext sessionContext, ObjectIdentifier targetId, ObjectIdentifier sourceId)
            throws RemoteException, AuthenticationException, AuthorizationException, MIRException {
        // The target comes first and the source second, the reverse of link's order.
        sessionContext.getRepository().move(sessionContext.getSessionId(), targetId, sourceId);
    }

    @Override
    public void delete(SessionContext sessionContext, ObjectIdentifier deleteId)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
        sessionContext.getRepository().singleDelete(sessionContext.getSessionId(), deleteId);
    }

    @Override
    public void setAttributeValue(SessionContext sessionContext, ObjectIdentifier objectId, short attributeType, String attributeValue)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
        // The attribute is given by type, and a single-value array is sent.
        AttributeValue value = new AttributeValue();
        value.setType(attributeType);
        value.setValue(attributeValue);
        sessionContext.getRepository().set(sessionContext.getSessionId(), objectId, new AttributeValue[] { value });
    }

    @Override
    public void link(SessionContext sessionContext, ObjectIdentifier sourceId, ObjectIdentifier targetId, int linkType)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
        // The int link type is narrowed to short, so values outside the short range wrap around.
        sessionContext.getRepository().link(sessionContext.getSessionId(), sourceId, targetId, (short) linkType);
    }

    @Override
    public void unlink(SessionContext sessionContext, ObjectIdentifier sourceId, ObjectIdentifier targetId, short linkType)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
        sessionContext.getRepository().unlink(sessionContext.getSessionId(), sourceId, targetId, linkType);
    }

    /**
     * The repository takes the data type in the description's place.
     */
    @Override
    public ObjectIdentifier createUdp(SessionContext sessionContext, String udpName, short udpScope, String udpType, String defaultValue, String[] values)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
        return sessionContext.getRepository().createUdp(sessionContext.getSessionId(), udpName, udpScope, udpType, defaultValue, values);
    }

    @Override
    public void deleteUdp(SessionContext sessionContext, ObjectIdentifier udpId)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
        sessionContext.getRepository().deleteUdp(sessionContext.getSessionId(), udpId);
    }

    /**
     * Null when the repository has no such UDP, so that scripts can test for it.
     */
    @Override
    public ObjectIdentifier getUdpId(SessionContext sessionContext, String udpName, short udpScope)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
        // Only ObjectNotFoundException becomes null; every other exception goes to the caller.
        try {
            return sessionContext.getRepository().getUdpId(sessionContext.getSessionId(), udpName, udpScope);
        }
        catch (ObjectNotFoundException e) {
            return null;
        }
    }

    /**
     * A UDP value is an attribute value known by the UDP's name.
     */
    @Override
    public void setUdpValue(SessionContext sessionContext, ObjectIdentifier objectId, String udpName, String udpValue)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
        // Unlike setAttributeValue, the value is identified by name and carries no type.
        AttributeValue value = new AttributeValue();
        value.setName(udpName);
        value.setValue(udpValue);
        sessionContext.getRepository().set(sessionContext.getSessionId(), objectId, new AttributeValue[] { value });
    }
}
