/*
 * Serves the object context for glossary technical business objects. It lists children from the
 * repository's technical relationships and sends move, delete, attribute, link, unlink and
 * custom-attribute commands to the glossary service. link first checks the existing relationships,
 * so linking the same pair with the same type again does nothing. Folder creation is not
 * supported. search replaces the base version and starts from the fixed context root rather than
 * the current object. The context root is kept in a field and is also the base class's starting
 * current object.
 */
package MITI.server.rhino;

import MITI.MIRException;
import MITI.messages.MIRRhino.RHNO;
import MITI.sdk.constants.MIRSearchConstants;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.Relationship;
import MITI.server.services.common.filters.FilterCriteria;
import MITI.server.services.common.filters.ModelFilter;
import MITI.server.services.common.filters.TextFilter;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.SearchText;
import MITI.server.services.glossary.GlossaryConstants;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Provides context of technical business objects used by glossary service.
 * 
 */
public class GlossaryObjectContext extends ObjectContext {

	/** Starting context. */
	private ObjectIdentifier contextRootId = null;

	/**
	 * Constructs a Technical Content starting at rootObjectId.
	 * 
	 * @param rootObjectId
	 */
	public GlossaryObjectContext(ObjectIdentifier rootObjectId) {
		// The root seeds the base class's current object and is kept apart as the fixed root used
		// by getRootObjectId, createUdp and search.
		super(rootObjectId);
		this.contextRootId = rootObjectId;
	}

	@Override
	public ObjectIdentifier getRootObjectId() {
		return contextRootId;
	}

	/**
	 * Returns technical objects linked with a technical business object
	 * 
	 * @param rootId
	 * @return
	 * @throws AuthorizationException
	 * @throws MIRException
	 */
	@Override
	public ObjectIdentifier[] ls(SessionContext sessionContext, ObjectIdentifier rootId) throws MIRException, AuthorizationException, RemoteException, AuthenticationException {
		ArrayList children = new ArrayList();

		// Children are the entities at the far end of the object's technical relationships;
		// relationships without an entity are skipped, a null array gives an empty result, and two
		// relationships to one entity give duplicate ids.
		Relationship[] rels = sessionContext.getRepository().listTechnicalRelationships(sessionContext.getSessionId(), rootId, null);
		if (rels != null) {
			for (Relationship rel : rels) {
				if (rel.getEntity() != null) {
					children.add(rel.getEntity().getId());
				}
			}
		}

		return (ObjectIdentifier[]) children.toArray(new ObjectIdentifier[children.size()]);
	}

	@Override
	public ObjectIdentifier createFolder(SessionContext sessionContext, ObjectIdentifier targetFolderId, String sourceFolderName)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// Folders cannot be created in the glossary context, so the command fails with the
		// unsupported-command message.
		throw new IllegalStateException(RHNO.ERR_UNSUPPORTED_COMMAND.getMessage());
	}

	@Override
	public void move(SessionContext sessionContext, ObjectIdentifier targetFolderId, ObjectIdentifier sourceId)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		sessionContext.getGlossary().move(sessionContext.getSessionId(), targetFolderId, sourceId);
	}

	@Override
	public void delete(SessionContext sessionContext, ObjectIdentifier deleteId)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		sessionContext.getGlossary().delete(sessionContext.getSessionId(), deleteId);
	}

	@Override
	public void setAttributeValue(SessionContext sessionContext, ObjectIdentifier objectId, short attributeType, String attributeValue)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// The short attribute type and the value go into one Attribute, which the glossary service
		// sets on the object.
		sessionContext.getGlossary().set(sessionContext.getSessionId(), objectId, new Attribute(attributeType, attributeValue));
	}

	@Override
	public void link(SessionContext sessionContext, ObjectIdentifier sourceId, ObjectIdentifier targetId, int linkType)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {

		// Check if objects are already linked
		Relationship[] links = sessionContext.getRepository().listTechnicalRelationships(sessionContext.getSessionId(), sourceId, null);
		if (links != null) {
			for (Relationship curLink : links) {
				// A relationship with the same target id and the same relationship type id means
				// the link already exists, and the method returns without calling the glossary
				// service; linking A to B with type 5 twice makes one glossary call.
				if (curLink.getEntity() != null && curLink.getEntity().getId().equals(targetId) && curLink.getRelationshipType().getId() == linkType) {
					return;
				}
			}
		}
		// link objects
		sessionContext.getGlossary().link(sessionContext.getSessionId(), sourceId, targetId, linkType);
	}

	@Override
	public void unlink(SessionContext sessionContext, ObjectIdentifier sourceId, ObjectIdentifier targetId, short linkType)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// Unlike link, unlink makes no existence check and goes straight to the glossary service.
		sessionContext.getGlossary().unLink(sessionContext.getSessionId(), sourceId, targetId, linkType);
	}

	@Override
	public ObjectIdentifier createUdp(SessionContext sessionContext, String udpName, short udpScope, String udpType, String defaultValue, String[] values)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// The custom attribute is created under the context root, with an empty string passed
		// right after the name.
		return sessionContext.getGlossary().createCustomAttribute(sessionContext.getSessionId(), contextRootId, udpName, "", udpScope, udpType, values);
	}

	@Override
	public void deleteUdp(SessionContext sessionContext, ObjectIdentifier udpId) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
			sessionContext.getGlossary().deleteCustomAttribute(sessionContext.getSessionId(), udpId);
	}

	@Override
	public ObjectIdentifier getUdpId(SessionContext sessionContext, String udpName, short udpScope)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// Custom attributes are listed for the session's current repository object, not for the
		// context root that createUdp uses.
		CustomAttribute[] udpList = sessionContext.getGlossary().listCustomAttributes(sessionContext.getSessionId(), sessionContext.getCurrentRepositoryObjectId());

		for (CustomAttribute curUdp : udpList) {
			// Returns the first attribute whose scope id and name both match, with names compared
			// case-sensitively; with no match the method returns null.
			if (curUdp.getScope().getId() == udpScope && curUdp.getName().equals(udpName)) {
				return curUdp.getUdpId();
			}
		}

		return null;
	}

	@Override
	public void setUdpValue(SessionContext sessionContext, ObjectIdentifier objectId, String udpName, String udpValue)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// The attribute type carries only a display name, so the target custom attribute is named
		// by udpName rather than by an id.
		AttributeType udpDescr = new AttributeType();
		udpDescr.setDisplayName(udpName);
		sessionContext.getGlossary().set(sessionContext.getSessionId(), objectId, new Attribute(udpDescr, udpValue));
	}

	@Override
	public Entity[] search(SessionContext sessionContext, SearchText searchText, int[] technologies)
			throws MIRException, RemoteException, AuthenticationException, AuthorizationException {

		FilterCriteria filterCriteria = new FilterCriteria();
		filterCriteria.setText(new TextFilter(searchText, MIRSearchConstants.ALL_ATTRIBUTES));
		// A null technology array leaves the model filter unset, so results are not limited by
		// technology.
		if (technologies != null) {
			filterCriteria.setModels(new ModelFilter(technologies));
		}

		// Unlike the base search, this one starts from the context root instead of the current
		// object, requests three glossary attribute types with each result, and passes 1000 and 1
		// where the base passes 100 and 1.
		return (Entity[]) (Object) sessionContext.getSearch().searchTechnicalEntities(sessionContext.getSessionId(), contextRootId, filterCriteria,
				new AttributeType[] { new AttributeType(GlossaryConstants.TERM__ABBREVIATION), new AttributeType(GlossaryConstants.TERM__ALT_ABBREVIATION), new AttributeType(GlossaryConstants.DOCUMENTATION) }, 1000, 1);
	}
}
