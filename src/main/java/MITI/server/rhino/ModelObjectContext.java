/*
 * Serves the object context for technical business objects in models. ls gathers the objects
 * linked through a fixed list of 14 link types and returns them sorted with no duplicates. Moves
 * go through the repository and deletes through the documenter service. Folder, attribute, link
 * and UDP commands all throw IllegalStateException with the unsupported-command message. The root
 * passed at construction is kept in a field and also becomes the base class's first current
 * object.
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

import java.rmi.RemoteException;
import java.util.TreeSet;

/**
 * Provides context of technical business objects.
 * 
 */
public class ModelObjectContext extends ObjectContext {

    /** Starting context. */
    private ObjectIdentifier contextRootId = null;

    /**
     * Constructs a Technical Content starting at rootObjectId.
     * 
     * @param rootObjectId
     */
    public ModelObjectContext(ObjectIdentifier rootObjectId) {
        super(rootObjectId);
        // The root doubles as the base class's first current object and as the fixed root that
        // getRootObjectId returns.
        this.contextRootId = rootObjectId;
    }

    @Override
    public ObjectIdentifier getRootObjectId() {
        return contextRootId;
    }

    /**
     * Returns technical business objects directly linked with a technical business object
     * 
     * @param rootId
     * @return
     * @throws AuthorizationException
     * @throws MIRException
     */
    @Override
    public ObjectIdentifier[] ls(SessionContext sessionContext, ObjectIdentifier rootId)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
        // A TreeSet drops an object reached through more than one link type and returns ids in
        // natural order, so ObjectIdentifier must be Comparable or adding throws
        // ClassCastException.
        TreeSet children = new TreeSet();
        // link types leading to directly linked objects
        short[] linkedObjects =
                {890, 888, 893, 811, 787, 785, 783, 177, 171, 1007, 939, 791, 595, 65};
        // Asks the repository for the object's links of the 14 link types listed above and
        // collects each link's target.
        ObjectDefinition parent = sessionContext.getRepository().singleList(sessionContext.getSessionId(), rootId, linkedObjects, null);
        // A null definition or link array leaves the set empty and gives a zero-length array,
        // never null.
        if ((parent != null) && (parent.getLinks() != null)) {
            LinkedObject[] childs = parent.getLinks();
            for (LinkedObject obj : childs) {
                children.add(obj.getObject());
            }
        }
        return (ObjectIdentifier[]) children.toArray(new ObjectIdentifier[children.size()]);
    }

    @Override
    public ObjectIdentifier createFolder(SessionContext sessionContext, ObjectIdentifier targetFolderId, String sourceFolderName)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
        // Folder creation is not supported for models.
        throw new IllegalStateException(RHNO.ERR_UNSUPPORTED_COMMAND.getMessage());
    }
    @Override
    public void move(SessionContext sessionContext, ObjectIdentifier targetFolderId, ObjectIdentifier sourceId)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
        // Moves use the repository service, while delete below uses the documenter service, which
        // may also throw LicenseException.
        sessionContext.getRepository().move(sessionContext.getSessionId(), targetFolderId, sourceId);
    }

    @Override
    public void delete(SessionContext sessionContext, ObjectIdentifier deleteId)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException, LicenseException {
        sessionContext.getDocumenter().delete(sessionContext.getSessionId(), deleteId);
    }

    @Override
    public void setAttributeValue(SessionContext sessionContext, ObjectIdentifier objectId, short attributeType, String attributeValue) throws MIRException, RemoteException, AuthenticationException, AuthorizationException, LicenseException {
        AttributeValue[] attributeValues = new AttributeValue[1];
        attributeValues[0] = new AttributeValue();
        attributeValues[0].setType(attributeType);
        attributeValues[0].setValue(attributeValue);
        // Attribute setting is not supported in this context; the method always throws
        // IllegalStateException.
        throw new IllegalStateException(RHNO.ERR_UNSUPPORTED_COMMAND.getMessage());
    }

    @Override
    public void link(SessionContext sessionContext, ObjectIdentifier sourceId, ObjectIdentifier targetId, int linkType)
            throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
        // Link, unlink and all UDP commands are not supported for models; each throws
        // IllegalStateException with the unsupported-command message.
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
