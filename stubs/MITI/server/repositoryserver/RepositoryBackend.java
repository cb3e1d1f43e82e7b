package MITI.server.repositoryserver;

import MITI.MIRException;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixCache;
import MITI.server.services.authentication.Authentication;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.LogEvent;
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
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.ContextInfo;
import MITI.server.services.repository.DeleteDependenciesException;
import MITI.server.services.repository.DuplicateLabelException;
import MITI.server.services.repository.EntityContext;
import MITI.server.services.repository.IllegalNameException;
import MITI.server.services.repository.LineageEntity;
import MITI.server.services.repository.ModelInfo;
import MITI.server.services.repository.ObjectNotFoundException;
import MITI.server.services.repository.RepositoryException;
import MITI.server.services.repository.RepositoryInternal;
import MITI.server.services.repository.database.DbAttribute;
import MITI.server.services.repository.database.DbEntity;
import MITI.server.services.repository.database.DbRelationship;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the repository server's repository service: the repository tree on the SDK
 * metamodel (REPOSITORY 156, FOLDER 157, EXTERNAL_CONTENT 308, VERSION 31, FILE_ATTACHMENT 160,
 * USER 176, ...) kept in the server's Store, with model contents and attachments as files of the
 * data directory (contents/, attachments/). Texts, comments and labels are kept in the store too.
 * Each change the backends make to the store is logged as an audit event (see audit).
 * The entity views (business, technical, system, MIR and data packaging entities, lineage) need
 * the profiles and the search index of the repository server, which the code base does not hold.
 */
public class RepositoryBackend extends RepositoryInternal {

	static final String NOT_SUPPORTED = "Not supported by this stand-in of the repository server: ";

	private final RepositoryServer server;
	private final Store store;
	private final File contents;
	private final File attachments;

	public RepositoryBackend(RepositoryServer server) {
		this.server = server;
		this.store = server.getStore();
		this.contents = new File(server.getDataDirectory(), "contents");
		this.attachments = new File(server.getDataDirectory(), "attachments");
		contents.mkdirs();
		attachments.mkdirs();
		synchronized (store) {
			if (store.get(ROOT.getObjectId()) == null) {
				Store.Obj root = store.create(ROOT.getObjectId(), ROOT.getObjectType(), ROOT.getObjectName());
				Store.Obj admin = store.create(Authentication.ADMIN_USER.getObjectId(), MIRElementType.USER, Authentication.ADMIN_USER_NAME);
				store.link(root, admin, (short) 451);
				Store.Obj system = store.create(Authentication.SYSTEM_USER.getObjectId(), MIRElementType.USER, Authentication.SYSTEM_USER_NAME);
				store.link(root, system, (short) 451);
				Store.Obj group = store.create(Authentication.ADMIN_GROUP.getObjectId(), MIRElementType.USER_GROUP, "Administrators");
				store.link(root, group, (short) 429);
				store.link(group, admin, (short) 453);
				store.save();
			}
		}
	}

	// ------------------------------------------------------------------ store helpers

	private void check(SessionHandle handle) throws AuthenticationException {
		server.getAuthenticationBackend().check(handle);
	}

	/** Logs a change the session made to the store as one audit event: its user, the object and the code (CREATE, UPDATE or DELETE). */
	void audit(SessionHandle handle, String code, int id, short type, String name) {
		LogEvent event = new LogEvent();
		event.setLevel(MessageLiteral.INFO);
		event.setCode(code);
		event.setText(code + " " + MIRElementType.toString(type) + " \"" + name + "\"");
		event.setSessionId(handle);
		event.setLogObjectModelId(ROOT.getModelId());
		event.setLogObjectId(id);
		server.getLogBackend().logAuditEvent(event);
	}

	void audit(SessionHandle handle, String code, Store.Obj o) {
		if (o != null) {
			audit(handle, code, o.id, o.type, o.name);
		}
	}

	/** The USER object of the login, created when the users file names a user the store lacks. */
	Store.Obj user(String login) {
		synchronized (store) {
			Store.Obj root = store.get(ROOT.getObjectId());
			for (Integer id : store.linked(root, (short) 451)) {
				Store.Obj user = store.get(id);
				if (user.name.equals(login)) {
					return user;
				}
			}
			Store.Obj user = store.create(0, MIRElementType.USER, login);
			store.link(root, user, (short) 451);
			store.save();
			return user;
		}
	}

	Store.Obj object(ObjectIdentifier id) throws ObjectNotFoundException {
		Store.Obj o = id == null ? null : store.get(id.getObjectId());
		if (o == null) {
			throw new ObjectNotFoundException("No repository object " + (id == null ? null : id.getModelId() + ":" + id.getObjectId()) + ".");
		}
		return o;
	}

	/** The definition of o: type, name and, if asked, all its attribute values. */
	ObjectDefinition definition(Store.Obj o, boolean withAttributes) {
		synchronized (store) {
			ObjectDefinition definition = new ObjectDefinition(ROOT.getModelId(), o.id, o.type, o.name);
			if (withAttributes) {
				definition.setAttributes(values(o, null));
			}
			return definition;
		}
	}

	private AttributeValue[] values(Store.Obj o, short[] codes) {
		List<AttributeValue> values = new ArrayList<AttributeValue>();
		for (Map.Entry<Short, String> e : o.attributes.entrySet()) {
			if (codes == null || contains(codes, e.getKey())) {
				values.add(new AttributeValue(e.getKey(), e.getValue()));
			}
		}
		if (codes != null && contains(codes, (short) 174)) {
			values.add(new AttributeValue((short) 174, o.name));
		}
		Map<String, String> udps = store.udpValues.get(o.id);
		if (codes == null && udps != null) {
			for (Map.Entry<String, String> e : udps.entrySet()) {
				AttributeValue value = new AttributeValue((short) 0, e.getValue());
				value.setName(e.getKey());
				values.add(value);
			}
		}
		return values.toArray(new AttributeValue[values.size()]);
	}

	private static boolean contains(short[] codes, short code) {
		for (short c : codes) {
			if (c == code) {
				return true;
			}
		}
		return false;
	}

	private static short[] codes(AttributeIdentifier[] identifiers) {
		if (identifiers == null) {
			return new short[0];
		}
		short[] codes = new short[identifiers.length];
		for (int i = 0; i < identifiers.length; i++) {
			codes[i] = identifiers[i].getType();
		}
		return codes;
	}

	private LinkedObject linked(short linkType, Store.Obj o, short[] attributeCodes) {
		ObjectDefinition definition = definition(o, false);
		definition.setAttributes(values(o, attributeCodes));
		return new LinkedObject(new LinkIdentifier(linkType), definition);
	}

	private File contentFile(Store.Obj o) {
		return new File(contents, o.id + ".xml");
	}

	private File attachmentFile(Store.Obj o) {
		return new File(attachments, Integer.toString(o.id));
	}

	private void setValues(Store.Obj o, AttributeValue[] values) throws RepositoryException {
		if (values == null) {
			return;
		}
		for (AttributeValue value : values) {
			if (value._isUdp()) {
				setUdp(o, value.getName(), value.getValue());
			} else if (value.getType() == 174) {
				rename(o, value.getValue());
			} else if (value.getValue() == null) {
				o.attributes.remove(value.getType());
			} else {
				o.attributes.put(value.getType(), value.getValue());
			}
		}
	}

	/** The owner of o and the owning link, or null for the root and the unowned. */
	private Object[] owner(Store.Obj o) {
		return store.owner(o);
	}

	private void rename(Store.Obj o, String name) throws IllegalNameException {
		if (name == null || name.trim().length() == 0 || name.indexOf(SEPARATOR) >= 0) {
			throw new IllegalNameException("Illegal name \"" + name + "\".");
		}
		Object[] owner = owner(o);
		if (owner != null) {
			checkUnique((Store.Obj) owner[0], ((MIRMetaLink) owner[1]).getID(), name, o);
		}
		o.name = name;
	}

	private void checkUnique(Store.Obj parent, short linkType, String name, Store.Obj self) throws IllegalNameException {
		for (Integer id : store.linked(parent, linkType)) {
			Store.Obj sibling = store.get(id);
			if (sibling != self && sibling.name.equals(name)) {
				throw new IllegalNameException("\"" + parent.name + "\" already holds an object named \"" + name + "\".");
			}
		}
	}

	private Store.Obj createObject(short typeCode, String name, AttributeValue[] values, Store.Obj parent) throws RepositoryException {
		MIRMetaLink link = Store.owningLink(parent.type, typeCode);
		if (link == null) {
			throw new RepositoryException("A " + MIRElementType.toString(typeCode) + " cannot be placed in a " + MIRElementType.toString(parent.type) + ".");
		}
		if (name == null || name.trim().length() == 0 || name.indexOf(SEPARATOR) >= 0) {
			throw new IllegalNameException("Illegal name \"" + name + "\".");
		}
		checkUnique(parent, link.getID(), name, null);
		Store.Obj o = store.create(0, typeCode, name);
		store.link(parent, o, link.getID());
		o.attributes.put((short) 147, Long.toString(System.currentTimeMillis()));
		setValues(o, values);
		return o;
	}

	// ------------------------------------------------------------------ browse

	@Override
	public ObjectDefinition singleList(SessionHandle handle, ObjectIdentifier parentID, short[] fieldCodes, AttributeIdentifier[] identifiers) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj o = object(parentID);
			ObjectDefinition definition = definition(o, true);
			List<LinkedObject> links = new ArrayList<LinkedObject>();
			short[] attributeCodes = codes(identifiers);
			if (fieldCodes != null) {
				for (short code : fieldCodes) {
					for (Integer id : store.linked(o, code)) {
						links.add(linked(code, store.get(id), attributeCodes));
					}
				}
			}
			definition.setLinks(links.toArray(new LinkedObject[links.size()]));
			return definition;
		}
	}

	@Override
	public LinkedObject[] listObjects(SessionHandle handle, ObjectIdentifier parentID, short[] linkTypeCodes, AttributeType[] mirAttributes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		LinkedObject[] links = singleList(handle, parentID, linkTypeCodes, null).getLinks();
		return links;
	}

	@Override
	public ObjectDefinition getUnaryLink(SessionHandle handle, ObjectIdentifier identifier, short linkType, AttributeIdentifier[] attributeIdentifiers) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		LinkedObject[] links = singleList(handle, identifier, new short[] { linkType }, attributeIdentifiers).getLinks();
		return links.length == 0 ? null : links[0].getObject();
	}

	@Override
	public ObjectDefinition[] list(SessionHandle handle, ObjectIdentifier[] identifiers, short[] homeTypeCodes, AttributeIdentifier[] attributeIdentifiers) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		ObjectDefinition[] result = new ObjectDefinition[identifiers.length];
		for (int i = 0; i < identifiers.length; i++) {
			result[i] = singleList(handle, identifiers[i], homeTypeCodes, attributeIdentifiers);
		}
		return result;
	}

	@Override
	public ObjectDefinition singleGet(SessionHandle handle, ObjectIdentifier identifier, short[] attributesCodes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			// a UDP type (PROPERTY_TYPE 70) is kept apart from the objects, under an id of the same sequence
			Store.UdpRecord udp = identifier == null || store.get(identifier.getObjectId()) != null ? null : store.udps.get(identifier.getObjectId());
			if (udp != null) {
				return new ObjectDefinition(ROOT.getModelId(), udp.id, (short) 70, udp.name);
			}
			Store.Obj o = object(identifier);
			ObjectDefinition definition = definition(o, false);
			definition.setAttributes(values(o, attributesCodes));
			return definition;
		}
	}

	@Override
	public ObjectDefinition[] get(SessionHandle handle, ObjectIdentifier[] identifiers, short[] attributeIdentifiers, boolean forUndo) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		ObjectDefinition[] result = new ObjectDefinition[identifiers.length];
		for (int i = 0; i < identifiers.length; i++) {
			result[i] = singleGet(handle, identifiers[i], attributeIdentifiers);
		}
		return result;
	}

	@Override
	public short getObjectType(SessionHandle handle, ObjectIdentifier identifier) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		return object(identifier).type;
	}

	@Override
	public ObjectDefinition getParent(SessionHandle handle, ObjectIdentifier identifier) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj parent = store.parent(object(identifier));
			return parent == null ? null : definition(parent, false);
		}
	}

	/** The nearest object of the type among o and its owners; null when there is none. */
	private Store.Obj ancestor(Store.Obj o, short type) {
		for (Store.Obj current = o; current != null; current = store.parent(current)) {
			MIRMetaClass metaClass = MIRMetaClass.getByElementType(current.type);
			if (metaClass != null && metaClass.isSubClassOf(type)) {
				return current;
			}
		}
		return null;
	}

	@Override
	public ObjectIdentifier getModelVersionId(SessionHandle handle, ObjectIdentifier identifier) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj version = ancestor(object(identifier), MIRElementType.VERSION);
			return version == null ? null : definition(version, false);
		}
	}

	@Override
	public ObjectIdentifier getModelId(SessionHandle handle, ObjectIdentifier identifier) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj content = ancestor(object(identifier), MIRElementType.CONTENT);
			return content == null ? null : definition(content, false);
		}
	}

	@Override
	public ObjectIdentifier getContextVersionId(SessionHandle handle, ObjectIdentifier identifier, ObjectIdentifier contextId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		return getModelVersionId(handle, contextId != null ? contextId : identifier);
	}

	// ------------------------------------------------------------------ edit

	@Override
	public ObjectDefinition create(SessionHandle handle, short typeCode, String initialName, AttributeValue[] values, ObjectIdentifier parentIdentifier) throws AuthenticationException, AuthorizationException, LicenseException, IllegalNameException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj o = createObject(typeCode, initialName, values, object(parentIdentifier == null ? ROOT : parentIdentifier));
			o.attributes.put((short) 205, handle.getUserName());
			audit(handle, "CREATE", o);
			store.save();
			return definition(o, true);
		}
	}

	@Override
	public void set(SessionHandle handle, ObjectIdentifier identifier, AttributeValue[] values) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj o = object(identifier);
			setValues(o, values);
			o.attributes.put((short) 225, Long.toString(System.currentTimeMillis()));
			o.attributes.put((short) 226, handle.getUserName());
			audit(handle, "UPDATE", o);
			store.save();
		}
	}

	@Override
	public void singleDelete(SessionHandle handle, ObjectIdentifier identifier) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj o = object(identifier);
			if (o.id < 0) {
				throw new RepositoryException("\"" + o.name + "\" cannot be deleted.");
			}
			List<Store.Obj> deleted = new ArrayList<Store.Obj>();
			collect(o, deleted);
			store.delete(o);
			for (Store.Obj d : deleted) {
				contentFile(d).delete();
				attachmentFile(d).delete();
			}
			audit(handle, "DELETE", o);
			store.save();
		}
	}

	private void collect(Store.Obj o, List<Store.Obj> result) {
		result.add(o);
		for (Store.Obj child : store.children(o)) {
			collect(child, result);
		}
	}

	@Override
	public void delete(SessionHandle handle, ObjectIdentifier[] identifiers) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		for (ObjectIdentifier identifier : identifiers) {
			singleDelete(handle, identifier);
		}
	}

	@Override
	public void link(SessionHandle handle, ObjectIdentifier identifier1, ObjectIdentifier identifier2, short linkType) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj source = object(identifier1);
			Store.Obj target = object(identifier2);
			MIRMetaLink link = MIRMetaLink.getByAssociationType(linkType);
			MIRMetaClass sourceClass = MIRMetaClass.getByElementType(source.type);
			MIRMetaClass targetClass = MIRMetaClass.getByElementType(target.type);
			if (link == null || sourceClass == null || targetClass == null || !sourceClass.getLinks().contains(link)
					|| link.getDestinationMetaClass() == null || !targetClass.isSubClassOf(link.getDestinationMetaClass().getID())) {
				throw new RepositoryException("Link " + linkType + " cannot join a " + MIRElementType.toString(source.type) + " to a " + MIRElementType.toString(target.type) + ".");
			}
			store.link(source, target, linkType);
			audit(handle, "UPDATE", source);
			store.save();
		}
	}

	@Override
	public void unlink(SessionHandle handle, ObjectIdentifier identifier1, ObjectIdentifier identifier2, short linkType) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj source = object(identifier1);
			store.unlink(source, object(identifier2), linkType);
			audit(handle, "UPDATE", source);
			store.save();
		}
	}

	@Override
	public void move(SessionHandle handle, ObjectIdentifier identifier1, ObjectIdentifier identifier2) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj o = object(identifier1);
			Store.Obj parent = object(identifier2);
			MIRMetaLink link = Store.owningLink(parent.type, o.type);
			if (link == null) {
				throw new RepositoryException("A " + MIRElementType.toString(o.type) + " cannot be placed in a " + MIRElementType.toString(parent.type) + ".");
			}
			if (store.within(parent, o)) {
				throw new RepositoryException("\"" + o.name + "\" cannot be moved into itself.");
			}
			checkUnique(parent, link.getID(), o.name, o);
			Object[] owner = owner(o);
			if (owner != null) {
				store.unlink((Store.Obj) owner[0], o, ((MIRMetaLink) owner[1]).getID());
			}
			store.link(parent, o, link.getID());
			audit(handle, "UPDATE", o);
			store.save();
		}
	}

	@Override
	public ObjectDefinition createBookmark(SessionHandle handle, ObjectIdentifier folderId, String name, String http, String description) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj o = createObject(MIRElementType.BOOKMARK, name, new AttributeValue[] { new AttributeValue((short) 442, http), new AttributeValue((short) 65, description) }, object(folderId));
			audit(handle, "CREATE", o);
			store.save();
			return definition(o, true);
		}
	}

	// ------------------------------------------------------------------ contents and attachments

	@Override
	public boolean hasContent(SessionHandle handle, ObjectIdentifier identifier) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			return contentOf(object(identifier)) != null;
		}
	}

	/** The object holding the content of o: o itself, or the version a content represents. */
	private Store.Obj contentOf(Store.Obj o) {
		if (contentFile(o).isFile()) {
			return o;
		}
		List<Integer> represented = store.linked(o, (short) 811);
		if (!represented.isEmpty() && contentFile(store.get(represented.get(0))).isFile()) {
			return store.get(represented.get(0));
		}
		return null;
	}

	@Override
	public ObjectIdentifier getContentId(SessionHandle handle, ObjectIdentifier identifier) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj content = contentOf(object(identifier));
			return content == null ? null : definition(content, false);
		}
	}

	@Override
	public void restoreContent(SessionHandle handle, ObjectIdentifier identifier, String portableMir) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		File file;
		synchronized (store) {
			Store.Obj o = object(identifier);
			Store.Obj content = contentOf(o);
			if (content == null) {
				throw new RepositoryException("\"" + o.name + "\" has no content.");
			}
			file = contentFile(content);
		}
		copy(file, path(portableMir));
	}

	/** The file of a server path of the file area. */
	private File path(String path) throws RepositoryException {
		try {
			return server.getFileAccessBackend().serverPath(path);
		} catch (MITI.server.services.fileaccess.FileAccessException e) {
			throw new RepositoryException(e.getMessage(), e);
		}
	}

	private static void copy(File from, File to) throws RepositoryException {
		try {
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new RepositoryException("Cannot copy " + from + " to " + to + ": " + e.getMessage(), e);
		}
	}

	@Override
	public ObjectDefinition saveAttachment(SessionHandle handle, ObjectIdentifier objectId, String name, String path, String extendedType) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		File from = path(path);
		if (!from.isFile()) {
			throw new RepositoryException("No file " + path + ".");
		}
		synchronized (store) {
			Store.Obj o = createObject(MIRElementType.FILE_ATTACHMENT, name, new AttributeValue[] { new AttributeValue((short) 256, extendedType) }, object(objectId));
			copy(from, attachmentFile(o));
			audit(handle, "CREATE", o);
			store.save();
			return definition(o, true);
		}
	}

	@Override
	public void restoreAttachment(SessionHandle handle, ObjectIdentifier objectId, String base64) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		File file;
		synchronized (store) {
			Store.Obj o = object(objectId);
			file = attachmentFile(o);
			if (o.type != MIRElementType.FILE_ATTACHMENT || !file.isFile()) {
				throw new RepositoryException("\"" + o.name + "\" is no file attachment.");
			}
		}
		copy(file, path(base64));
	}

	@Override
	public LinkedObject[] listAttachments(SessionHandle handle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		return singleList(handle, objectId, new short[] { 400, 1014 }, null).getLinks();
	}

	@Override
	public void moveAttachment(SessionHandle handle, ObjectIdentifier asoectId, ObjectIdentifier newFolderId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		move(handle, asoectId, newFolderId);
	}

	@Override
	public ModelInfo getModelInfo(SessionHandle handle, ObjectIdentifier identifier) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj o = object(identifier);
			ModelInfo info = new ModelInfo(definition(o, false));
			info.setType(o.type);
			info.setSaved(contentOf(o) != null);
			return info;
		}
	}

	@Override
	public ContextInfo[] getContextInfo(SessionHandle handle, ObjectIdentifier identifier, boolean getEdit) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		return new ContextInfo[] { new ContextInfo(getModelInfo(handle, identifier)) };
	}

	@Override
	public ObjectIdentifier getInternalContentId(SessionHandle handle, ObjectIdentifier beginId, ObjectIdentifier contextId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		return getContentId(handle, beginId);
	}

	// ------------------------------------------------------------------ R3 (server side): contents as models

	@Override
	public ObjectDefinition createVersion(SessionHandle session, ObjectIdentifier oid, String name, AttributeValue[] attrs) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		check(session);
		synchronized (store) {
			Store.Obj content = object(oid);
			Store.Obj version = createObject(MIRElementType.VERSION, name, attrs, content);
			version.attributes.putIfAbsent((short) 264, Long.toString(System.currentTimeMillis()));
			store.link(content, version, (short) 811);
			audit(session, "CREATE", version);
			store.save();
			return definition(version, true);
		}
	}

	@Override
	public void saveContent(SessionHandle session, ObjectIdentifier oid, String content, short contentType) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(session);
		synchronized (store) {
			try {
				Files.write(contentFile(object(oid)).toPath(), content.getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new RepositoryException(e.getMessage(), e);
			}
			audit(session, "UPDATE", object(oid));
		}
	}

	@Override
	public void saveContent(SessionHandle session, ObjectIdentifier oid, MIRModel content, Map<MIRObject, LinkedObject[]> linkedObjects, MIRMixCache cache) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		saveModel(session, oid, content, false);
	}

	@Override
	public void saveModel(SessionHandle session, ObjectIdentifier oid, MIRModel model, boolean lock) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(session);
		synchronized (store) {
			try {
				new MIRMIXExport().run(contentFile(object(oid)), model, MIRLogger.getLogger());
			} catch (MIRException e) {
				throw new RepositoryException(e.getMessage(), e);
			}
			audit(session, "UPDATE", object(oid));
		}
	}

	@Override
	public MIRObject restoreContent(SessionHandle session, ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(session);
		File file;
		synchronized (store) {
			Store.Obj o = object(oid);
			Store.Obj content = contentOf(o);
			if (content == null) {
				throw new RepositoryException("\"" + o.name + "\" has no content.");
			}
			file = contentFile(content);
		}
		try {
			return MIRMIXImport.load(file, MIRLogger.getLogger());
		} catch (MIRException e) {
			throw new RepositoryException(e.getMessage(), e);
		}
	}

	@Override
	public MIRModel restoreModel(SessionHandle session, ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		MIRObject content = restoreContent(session, oid);
		if (!(content instanceof MIRModel)) {
			throw new RepositoryException("The content of " + oid.getObjectId() + " is no model.");
		}
		return (MIRModel) content;
	}

	@Override
	public void copyContent(SessionHandle session, ObjectIdentifier oid, ObjectIdentifier srcId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(session);
		synchronized (store) {
			Store.Obj source = object(srcId);
			Store.Obj content = contentOf(source);
			if (content == null) {
				throw new RepositoryException("\"" + source.name + "\" has no content.");
			}
			copy(contentFile(content), contentFile(object(oid)));
			audit(session, "UPDATE", object(oid));
		}
	}

	/** Writes the content where the caller names it (server and callers run on one machine here), and the version's name beside it (fileName.name) for startRestoreModel. */
	@Override
	public void backupVersion(SessionHandle session, ObjectIdentifier oid, String fileName) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(session);
		synchronized (store) {
			Store.Obj o = object(oid);
			Store.Obj content = contentOf(o);
			if (content == null) {
				throw new RepositoryException("\"" + o.name + "\" has no content.");
			}
			copy(contentFile(content), new File(fileName));
			try {
				Files.write(new File(fileName + ".name").toPath(), content.name.getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new RepositoryException(e.getMessage(), e);
			}
		}
	}

	/** Reads the content from where the caller names it, as backupVersion writes it. */
	@Override
	public void restoreVersion(SessionHandle session, ObjectIdentifier oid, String fileName, Map<MIRObject, LinkedObject[]> linkedObjects) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(session);
		File from = new File(fileName);
		if (!from.isFile()) {
			throw new RepositoryException("No file " + fileName + ".");
		}
		synchronized (store) {
			copy(from, contentFile(object(oid)));
			audit(session, "UPDATE", object(oid));
		}
	}

	@Override
	public void deleteModel(SessionHandle session, ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(session);
		synchronized (store) {
			contentFile(object(oid)).delete();
			audit(session, "UPDATE", object(oid));
		}
	}

	@Override
	public ObjectDefinition getVersionId(SessionHandle session, ObjectIdentifier oid) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		ObjectIdentifier version = getModelVersionId(session, oid);
		return version == null ? null : (ObjectDefinition) version;
	}

	@Override
	public boolean exists(ObjectIdentifier oid) throws RepositoryException {
		return oid != null && store.get(oid.getObjectId()) != null;
	}

	@Override
	public ObjectDefinition getObjectDefinition(ObjectIdentifier oid) throws RepositoryException {
		synchronized (store) {
			return definition(object(oid), true);
		}
	}

	@Override
	public ObjectDefinition createSystem(SessionHandle session, short objectType, String name, AttributeValue[] attributes, ObjectIdentifier parent) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		check(session);
		synchronized (store) {
			Store.Obj o = createObject(objectType, name, attributes, object(parent == null ? ROOT : parent));
			audit(session, "CREATE", o);
			store.save();
			return definition(o, true);
		}
	}

	@Override
	public void deleteSystem(SessionHandle session, ObjectIdentifier oid) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		singleDelete(session, oid);
	}

	@Override
	public void setSystem(SessionHandle session, ObjectIdentifier oid, AttributeValue[] attributes) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		set(session, oid, attributes);
	}

	@Override
	public void linkSystem(SessionHandle session, ObjectIdentifier oid, ObjectIdentifier target, short linkType) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		link(session, oid, target, linkType);
	}

	@Override
	public void unlinkSystem(SessionHandle session, ObjectIdentifier oid, ObjectIdentifier target, short linkType) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		unlink(session, oid, target, linkType);
	}

	@Override
	public void moveSystem(SessionHandle session, ObjectIdentifier oid, ObjectIdentifier parent) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		move(session, oid, parent);
	}

	@Override
	public void updateLastModificationTime(SessionHandle session, ObjectIdentifier oid) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		set(session, oid, new AttributeValue[0]);
	}

	// ------------------------------------------------------------------ versions

	private boolean flag(Store.Obj o, short code) {
		return Boolean.parseBoolean(o.attributes.get(code));
	}

	@Override
	public void setArchivedVersion(SessionHandle handle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		set(handle, objectId, new AttributeValue[] { new AttributeValue((short) 448, "true"), new AttributeValue((short) 302, Long.toString(System.currentTimeMillis())) });
	}

	@Override
	public boolean isArchivedVersion(SessionHandle handle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		return flag(object(objectId), (short) 448);
	}

	@Override
	public boolean isEditableVersion(SessionHandle handle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		Store.Obj o = object(objectId);
		return o.type == MIRElementType.VERSION && !flag(o, (short) 448) && o.attributes.get((short) 303) == null;
	}

	@Override
	public boolean isDocumentableContent(SessionHandle handle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		return flag(object(objectId), (short) 464);
	}

	private ObjectIdentifier lastVersion(Store.Obj content, boolean published) {
		Store.Obj found = null;
		for (Integer id : store.linked(content, (short) 395)) {
			Store.Obj version = store.get(id);
			if (!published || version.attributes.get((short) 303) != null) {
				found = version;
			}
		}
		return found == null ? null : definition(found, false);
	}

	@Override
	public ObjectIdentifier getLatestVersion(SessionHandle handle, ObjectIdentifier contextId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			return lastVersion(object(contextId), false);
		}
	}

	@Override
	public ObjectIdentifier getPublishedVersion(SessionHandle handle, ObjectIdentifier contextId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			return lastVersion(object(contextId), true);
		}
	}

	@Override
	public ObjectIdentifier getPublishedOrLatestVersion(SessionHandle handle, ObjectIdentifier contextId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		ObjectIdentifier version = getPublishedVersion(handle, contextId);
		return version != null ? version : getLatestVersion(handle, contextId);
	}

	@Override
	public ObjectIdentifier getRepresentedVersion(SessionHandle handle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		return getUnaryLink(handle, objectId, (short) 811, null);
	}

	// ------------------------------------------------------------------ texts

	@Override
	public int saveText(SessionHandle handle, String text) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			int id = store.nextTextId++;
			store.texts.put(id, text);
			store.textTimes.put(id, System.currentTimeMillis());
			store.save();
			return id;
		}
	}

	@Override
	public String getText(SessionHandle handle, int id) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			if (!store.texts.containsKey(id)) {
				throw new ObjectNotFoundException("No text " + id + ".");
			}
			return store.texts.get(id);
		}
	}

	@Override
	public void deleteText(SessionHandle handle, Calendar date) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			for (Integer id : new ArrayList<Integer>(store.texts.keySet())) {
				if (store.textTimes.get(id) < date.getTimeInMillis()) {
					store.texts.remove(id);
					store.textTimes.remove(id);
				}
			}
			store.save();
		}
	}

	// ------------------------------------------------------------------ user-defined properties (UDPs)

	private CustomAttribute udp(Store.UdpRecord udp) {
		CustomAttribute attribute = new CustomAttribute();
		attribute.setUdpId(new ObjectIdentifier(ROOT.getModelId(), udp.id));
		attribute.setName(udp.name);
		attribute.setDescription(udp.description);
		// the shell hands the data type to createUdp as its description
		attribute.setDataType(udp.description);
		EntityType scope = new EntityType();
		scope.setId(udp.scope);
		scope.setSystemType(udp.scope);
		scope.setDisplayName(MIRElementType.toString(udp.scope));
		attribute.setScope(scope);
		attribute.setDefaultValue(udp.defaultValue);
		attribute.setPossibleValues(udp.possibleValues.toArray(new String[udp.possibleValues.size()]));
		return attribute;
	}

	private Store.UdpRecord udp(ObjectIdentifier udpId) throws ObjectNotFoundException {
		Store.UdpRecord udp = udpId == null ? null : store.udps.get(udpId.getObjectId());
		if (udp == null) {
			throw new ObjectNotFoundException("No user-defined property " + (udpId == null ? null : udpId.getObjectId()) + ".");
		}
		return udp;
	}

	@Override
	public CustomAttribute[] listUdps(SessionHandle handle) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			List<CustomAttribute> result = new ArrayList<CustomAttribute>();
			for (Store.UdpRecord udp : store.udps.values()) {
				result.add(udp(udp));
			}
			return result.toArray(new CustomAttribute[result.size()]);
		}
	}

	@Override
	public CustomAttribute[] listModelUdps(SessionHandle handle, ObjectIdentifier modelId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj model = object(modelId);
			List<CustomAttribute> result = new ArrayList<CustomAttribute>();
			for (Store.UdpRecord udp : store.udps.values()) {
				MIRMetaClass metaClass = MIRMetaClass.getByElementType(model.type);
				if (metaClass != null && metaClass.isSubClassOf(udp.scope)) {
					result.add(udp(udp));
				}
			}
			return result.toArray(new CustomAttribute[result.size()]);
		}
	}

	@Override
	public ObjectIdentifier createUdp(SessionHandle handle, String name, short type, String description, String defaultValue, String[] possibleValues) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			if (name == null || name.trim().length() == 0) {
				throw new IllegalNameException("Illegal name \"" + name + "\".");
			}
			for (Store.UdpRecord udp : store.udps.values()) {
				if (udp.name.equals(name) && udp.scope == type) {
					throw new IllegalNameException("A user-defined property \"" + name + "\" of " + MIRElementType.toString(type) + " exists already.");
				}
			}
			Store.UdpRecord udp = new Store.UdpRecord();
			udp.id = store.nextId++;
			udp.name = name;
			udp.scope = type;
			udp.description = description;
			udp.defaultValue = defaultValue;
			if (possibleValues != null) {
				udp.possibleValues.addAll(java.util.Arrays.asList(possibleValues));
			}
			store.udps.put(udp.id, udp);
			audit(handle, "CREATE", udp.id, (short) 70, name);
			store.save();
			return new ObjectIdentifier(ROOT.getModelId(), udp.id);
		}
	}

	@Override
	public void deleteUdp(SessionHandle handle, ObjectIdentifier udpId) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.UdpRecord udp = udp(udpId);
			store.udps.remove(udp.id);
			for (Map.Entry<Integer, Map<String, String>> e : store.udpValues.entrySet()) {
				Store.Obj o = store.get(e.getKey());
				MIRMetaClass metaClass = o == null ? null : MIRMetaClass.getByElementType(o.type);
				if (metaClass != null && metaClass.isSubClassOf(udp.scope)) {
					e.getValue().remove(udp.name);
				}
			}
			audit(handle, "DELETE", udp.id, (short) 70, udp.name);
			store.save();
		}
	}

	@Override
	public ObjectIdentifier getUdpId(SessionHandle handle, String name, short type) throws AuthenticationException, AuthorizationException, ObjectNotFoundException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			for (Store.UdpRecord udp : store.udps.values()) {
				if (udp.name.equals(name) && udp.scope == type) {
					return new ObjectIdentifier(ROOT.getModelId(), udp.id);
				}
			}
		}
		throw new ObjectNotFoundException("No user-defined property \"" + name + "\" of " + MIRElementType.toString(type) + ".");
	}

	@Override
	public CustomAttribute getUdp(SessionHandle handle, ObjectIdentifier udpId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			return udp(udp(udpId));
		}
	}

	@Override
	public CustomAttribute addUdpPossibleValues(SessionHandle handle, ObjectIdentifier udpId, String[] possibleValues) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.UdpRecord udp = udp(udpId);
			for (String value : possibleValues) {
				if (!udp.possibleValues.contains(value)) {
					udp.possibleValues.add(value);
				}
			}
			audit(handle, "UPDATE", udp.id, (short) 70, udp.name);
			store.save();
			return udp(udp);
		}
	}

	/** The UDP of the name that applies to o; null when none does. */
	private Store.UdpRecord udpOf(Store.Obj o, String name) {
		MIRMetaClass metaClass = MIRMetaClass.getByElementType(o.type);
		for (Store.UdpRecord udp : store.udps.values()) {
			if (udp.name.equals(name) && metaClass != null && metaClass.isSubClassOf(udp.scope)) {
				return udp;
			}
		}
		return null;
	}

	private void setUdp(Store.Obj o, String name, String value) throws RepositoryException {
		Store.UdpRecord udp = udpOf(o, name);
		if (udp == null) {
			throw new RepositoryException("No user-defined property \"" + name + "\" applies to a " + MIRElementType.toString(o.type) + ".");
		}
		if (!udp.possibleValues.isEmpty() && value != null && !udp.possibleValues.contains(value)) {
			throw new RepositoryException("\"" + value + "\" is not a value of the user-defined property \"" + name + "\".");
		}
		Map<String, String> values = store.udpValues.get(o.id);
		if (values == null) {
			values = new java.util.LinkedHashMap<String, String>();
			store.udpValues.put(o.id, values);
		}
		values.put(name, value);
	}

	@Override
	public Attribute getMirUdp(SessionHandle session, ObjectIdentifier sourceId, String name) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(session);
		synchronized (store) {
			Store.Obj o = object(sourceId);
			Store.UdpRecord udp = udpOf(o, name);
			if (udp == null) {
				throw new RepositoryException("No user-defined property \"" + name + "\" applies to a " + MIRElementType.toString(o.type) + ".");
			}
			Map<String, String> values = store.udpValues.get(o.id);
			String value = values != null && values.containsKey(name) ? values.get(name) : udp.defaultValue;
			AttributeType type = new AttributeType();
			type.setId(udp.id);
			type.setDisplayName(udp.name);
			return new Attribute(type, value);
		}
	}

	// ------------------------------------------------------------------ comments

	private Comment comment(Store.CommentRecord record) {
		Comment comment = new Comment();
		comment.setId(record.id);
		comment.setText(record.text);
		comment.setStatus(record.status);
		comment.setImportance(record.importance);
		comment.setUserId(record.userId);
		comment.setUserName(record.userName);
		comment.setCreationTime(record.created);
		comment.setModificationTime(record.modified);
		Store.Obj o = store.get(record.objectId);
		if (o != null) {
			comment.setEntity(entity(o));
		}
		return comment;
	}

	private Store.CommentRecord comment(ObjectIdentifier objectId, int id) throws ObjectNotFoundException {
		for (Store.CommentRecord record : store.comments) {
			if (record.id == id && (objectId == null || record.objectId == objectId.getObjectId())) {
				return record;
			}
		}
		throw new ObjectNotFoundException("No comment " + id + ".");
	}

	@Override
	public Comment[] getComments(SessionHandle handle, ObjectIdentifier documentId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj o = object(documentId);
			List<Comment> result = new ArrayList<Comment>();
			for (Store.CommentRecord record : store.comments) {
				if (record.objectId == o.id) {
					result.add(comment(record));
				}
			}
			return result.toArray(new Comment[result.size()]);
		}
	}

	@Override
	public Comment addComment(SessionHandle handle, ObjectIdentifier objectId, String text, int scope) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.CommentRecord record = new Store.CommentRecord();
			record.id = store.nextCommentId++;
			record.objectId = object(objectId).id;
			record.text = text;
			record.scope = scope;
			record.userId = handle.getUserId();
			record.userName = handle.getUserName();
			record.created = record.modified = System.currentTimeMillis();
			store.comments.add(record);
			audit(handle, "UPDATE", store.get(record.objectId));
			store.save();
			return comment(record);
		}
	}

	@Override
	public boolean editComment(SessionHandle handle, ObjectIdentifier objectId, int commentId, String newText) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.CommentRecord record = comment(objectId, commentId);
			if (record.userId != handle.getUserId()) {
				return false;
			}
			record.text = newText;
			record.modified = System.currentTimeMillis();
			audit(handle, "UPDATE", store.get(record.objectId));
			store.save();
			return true;
		}
	}

	@Override
	public boolean deleteComment(SessionHandle handle, int id, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.CommentRecord record = comment(objectId, id);
			if (record.userId != handle.getUserId() && !Authentication.ADMIN_USER_NAME.equals(handle.getUserName())) {
				return false;
			}
			store.comments.remove(record);
			audit(handle, "UPDATE", store.get(record.objectId));
			store.save();
			return true;
		}
	}

	@Override
	public void setCommentStatus(SessionHandle handle, ObjectIdentifier objectId, int id, int code) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.CommentRecord record = comment(objectId, id);
			record.status = code;
			audit(handle, "UPDATE", store.get(record.objectId));
			store.save();
		}
	}

	@Override
	public void setCommentImportance(SessionHandle handle, ObjectIdentifier objectId, int id, int code) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.CommentRecord record = comment(objectId, id);
			record.importance = code;
			audit(handle, "UPDATE", store.get(record.objectId));
			store.save();
		}
	}

	// ------------------------------------------------------------------ labels

	private Label label(String name, int count) {
		Label label = new Label();
		label.setId(store.labelIds.get(name));
		label.setName(name);
		label.setObjectCount(count);
		return label;
	}

	private Label[] labels(Store.Obj scope) {
		List<Label> result = new ArrayList<Label>();
		for (Map.Entry<String, List<Integer>> e : store.labels.entrySet()) {
			int count = 0;
			for (Integer id : e.getValue()) {
				Store.Obj o = store.get(id);
				if (o != null && (scope == null || store.within(o, scope))) {
					count++;
				}
			}
			if (count > 0 || scope == null) {
				result.add(label(e.getKey(), count));
			}
		}
		return result.toArray(new Label[result.size()]);
	}

	@Override
	public Label[] listLabels(SessionHandle handle) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			return labels(null);
		}
	}

	@Override
	public Label[] listTechnicalLabels(SessionHandle handle, ObjectIdentifier modelId, boolean business) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			return labels(object(modelId));
		}
	}

	@Override
	public Label[] listBusinessLabels(SessionHandle handle, ObjectIdentifier modelId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		return listTechnicalLabels(handle, modelId, true);
	}

	@Override
	public Label[] getLabels(SessionHandle handle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj o = object(objectId);
			List<Label> result = new ArrayList<Label>();
			for (Map.Entry<String, List<Integer>> e : store.labels.entrySet()) {
				if (e.getValue().contains(o.id)) {
					result.add(label(e.getKey(), e.getValue().size()));
				}
			}
			return result.toArray(new Label[result.size()]);
		}
	}

	@Override
	public Label addLabel(SessionHandle handle, String name, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, DuplicateLabelException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj o = object(objectId);
			if (name == null || name.trim().length() == 0) {
				throw new IllegalNameException("Illegal label \"" + name + "\".");
			}
			List<Integer> ids = store.labels.get(name);
			if (ids == null) {
				ids = new ArrayList<Integer>();
				store.labels.put(name, ids);
				store.labelIds.put(name, store.nextLabelId++);
			}
			if (ids.contains(o.id)) {
				throw new DuplicateLabelException("\"" + o.name + "\" has the label \"" + name + "\" already.");
			}
			ids.add(o.id);
			audit(handle, "UPDATE", o);
			store.save();
			return label(name, ids.size());
		}
	}

	@Override
	public void removeLabel(SessionHandle handle, String name, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj o = object(objectId);
			List<Integer> ids = store.labels.get(name);
			if (ids == null || !ids.remove(Integer.valueOf(o.id))) {
				throw new ObjectNotFoundException("\"" + o.name + "\" has no label \"" + name + "\".");
			}
			audit(handle, "UPDATE", o);
			store.save();
		}
	}

	/** Removes the label from the objects within the object given (from all objects for the root). */
	@Override
	public void deleteLabel(SessionHandle handle, String labelName, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj scope = object(objectId == null ? ROOT : objectId);
			List<Integer> ids = store.labels.get(labelName);
			if (ids == null) {
				throw new ObjectNotFoundException("No label \"" + labelName + "\".");
			}
			ids.removeIf(id -> store.get(id) == null || store.within(store.get(id), scope));
			if (ids.isEmpty()) {
				store.labels.remove(labelName);
				store.labelIds.remove(labelName);
			}
			audit(handle, "UPDATE", scope);
			store.save();
		}
	}

	/** An attribute value of a repository object (its name for 174); null when it has none. */
	@Override
	public Attribute getMirAttribute(SessionHandle session, ObjectIdentifier sourceId, int attributeTypeCode) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(session);
		synchronized (store) {
			Store.Obj o = object(sourceId);
			String value = attributeTypeCode == 174 ? o.name : o.attributes.get((short) attributeTypeCode);
			if (value == null) {
				return null;
			}
			AttributeType type = new AttributeType();
			type.setId(attributeTypeCode);
			type.setSystemType(attributeTypeCode);
			MIRMetaClass metaClass = MIRMetaClass.getByElementType(o.type);
			for (MIRMetaAttribute attribute : metaClass == null ? new ArrayList<MIRMetaAttribute>() : metaClass.getAttributes()) {
				if (attribute.getID() == attributeTypeCode) {
					type.setDisplayName(attribute.getName());
				}
			}
			return new Attribute(type, value);
		}
	}

	// ------------------------------------------------------------------ dependencies and paths of repository objects

	@Override
	public ObjectDefinition[] listDependencies(SessionHandle handle, ObjectIdentifier[] identifiers) throws AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			List<ObjectDefinition> result = new ArrayList<ObjectDefinition>();
			List<Integer> seen = new ArrayList<Integer>();
			for (ObjectIdentifier identifier : identifiers) {
				Store.Obj o = object(identifier);
				MIRMetaClass metaClass = MIRMetaClass.getByElementType(o.type);
				for (MIRMetaLink link : metaClass == null ? new ArrayList<MIRMetaLink>() : metaClass.getLinks()) {
					if (link.getType() == 0 || link.getType() == 1) {
						for (Integer id : store.linked(o, link.getID())) {
							if (!seen.contains(id)) {
								seen.add(id);
								result.add(definition(store.get(id), false));
							}
						}
					}
				}
			}
			return result.toArray(new ObjectDefinition[result.size()]);
		}
	}

	/** What a delete of the objects removes with them: what they own, at any depth. */
	@Override
	public ObjectDefinition[] listDeleteDependencies(SessionHandle handle, ObjectIdentifier[] identifiers) throws AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			List<ObjectDefinition> result = new ArrayList<ObjectDefinition>();
			for (ObjectIdentifier identifier : identifiers) {
				List<Store.Obj> owned = new ArrayList<Store.Obj>();
				collect(object(identifier), owned);
				for (Store.Obj o : owned.subList(1, owned.size())) {
					result.add(definition(o, false));
				}
			}
			return result.toArray(new ObjectDefinition[result.size()]);
		}
	}

	private Entity entity(Store.Obj o) {
		Entity entity = new Entity();
		entity.setId(definition(o, false));
		entity.setName(o.name);
		EntityType type = new EntityType();
		type.setId(o.type);
		type.setSystemType(o.type);
		type.setDisplayName(MIRElementType.toString(o.type));
		entity.setEntityType(type);
		return entity;
	}

	/** The repository objects from the root down to the object. */
	@Override
	public Entity[] getTechnicalEntityPath(SessionHandle session, ObjectIdentifier sourceId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(session);
		synchronized (store) {
			List<Entity> path = new ArrayList<Entity>();
			for (Store.Obj current = object(sourceId); current != null; current = store.parent(current)) {
				path.add(0, entity(current));
			}
			return path.toArray(new Entity[path.size()]);
		}
	}

	/** The repository object at the path (names joined by "/") below the object given; null when there is none. */
	@Override
	public Entity getRepositoryObjectByPath(SessionHandle session, ObjectIdentifier sourceId, String path) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(session);
		synchronized (store) {
			Store.Obj current = object(sourceId == null ? ROOT : sourceId);
			for (String name : MITI.server.services.ServiceUtil.splitRepositoryPath(path)) {
				Store.Obj found = null;
				for (Store.Obj child : store.children(current)) {
					if (found == null && child.name.equals(name)) {
						found = child;
					}
				}
				if (found == null) {
					return null;
				}
				current = found;
			}
			return entity(current);
		}
	}

	// ------------------------------------------------------------------ not supported by this stand-in

	@Override
	public ObjectDefinition[] listConfigurations(SessionHandle handle,ObjectIdentifier modelVersionID) throws AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listConfigurations");
	}

	@Override
	public ObjectDefinition copyHarvestableContent(SessionHandle handle,ObjectIdentifier contextVersionId,String name) throws AuthenticationException, AuthorizationException, LicenseException, IllegalNameException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "copyHarvestableContent");
	}

	@Override
	public ObjectDefinition getLatestMultiModelVersion(SessionHandle handle,ObjectIdentifier modelId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getLatestMultiModelVersion");
	}

	@Override
	public ObjectIdentifier getVersionInMultiModel(SessionHandle handle,ObjectIdentifier objectId,ObjectIdentifier multiModelId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getVersionInMultiModel");
	}

	@Override
	public String getSingleConfigurationName() throws RemoteException {
		throw new RemoteException(NOT_SUPPORTED + "getSingleConfigurationName");
	}

	/** The id of a technical entity within its version: an object of a model that a version holds in the store (a stored content file holds none); null for any other object. */
	private ObjectIdentifier technicalId(Store.Obj o) {
		Store.Obj version = o == null ? null : ancestor(o, MIRElementType.VERSION);
		Store.Obj model = o == null ? null : ancestor(o, MIRElementType.MODEL);
		return version != null && model != null && store.within(model, version) ? new ObjectIdentifier(version.id, o.id) : null;
	}

	/** The comments on the technical entities within the object (a content or a version). */
	@Override
	public Comment[] listCommentedTechnicalEntities(SessionHandle handle,ObjectIdentifier identifier) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj scope = object(identifier);
			List<Comment> result = new ArrayList<Comment>();
			for (Store.CommentRecord record : store.comments) {
				Store.Obj o = store.get(record.objectId);
				ObjectIdentifier technical = technicalId(o);
				if (technical != null && store.within(o, scope)) {
					Comment comment = comment(record);
					comment.getEntity().setId(technical);
					result.add(comment);
				}
			}
			return result.toArray(new Comment[result.size()]);
		}
	}

	@Override
	public Comment[] listCommentedBusinessEntities(SessionHandle handle,ObjectIdentifier identifier) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listCommentedBusinessEntities");
	}

	/** The technical entities within the object (a content or a version) that carry the label. */
	@Override
	public Entity[] listLabeledTechnicalEntities(SessionHandle handle,String tagName,ObjectIdentifier modelId,boolean business) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		check(handle);
		synchronized (store) {
			Store.Obj scope = object(modelId);
			List<Entity> result = new ArrayList<Entity>();
			for (Integer id : store.labels.containsKey(tagName) ? store.labels.get(tagName) : new ArrayList<Integer>()) {
				Store.Obj o = store.get(id);
				ObjectIdentifier technical = technicalId(o);
				if (technical != null && store.within(o, scope)) {
					Entity entity = entity(o);
					entity.setId(technical);
					result.add(entity);
				}
			}
			return result.toArray(new Entity[result.size()]);
		}
	}

	@Override
	public Entity[] listLabeledBusinessEntities(SessionHandle handle,String labelName,ObjectIdentifier modelId,AttributeType[] attributeTypes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listLabeledBusinessEntities");
	}

	@Override
	public boolean isSearchReady(SessionHandle handle,ObjectIdentifier requestingId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "isSearchReady");
	}

	@Override
	public EntityType[] listEntityTypes(SessionHandle handle,int requestingId) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		throw new RepositoryException(NOT_SUPPORTED + "listEntityTypes");
	}

	@Override
	public AttributeType[] listAttributeTypes(SessionHandle handle,int requestingId) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		throw new RepositoryException(NOT_SUPPORTED + "listAttributeTypes");
	}

	@Override
	public Entity[] getBusinessEntities(SessionHandle handle,ObjectIdentifier[] sourceIds,AttributeType[] attributeTypes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getBusinessEntities");
	}

	@Override
	public Entity getBusinessEntity(SessionHandle handle,ObjectIdentifier sourceId, AttributeType[] attributeTypes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getBusinessEntity");
	}

	@Override
	public Entity[] listBusinessEntities(SessionHandle handle,ObjectIdentifier sourceId, FilterCriteria filters, AttributeType[] attributeTypes,Page page) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listBusinessEntities");
	}

	@Override
	public int countBusinessEntities(SessionHandle handle,ObjectIdentifier objectId,FilterCriteria criteria) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "countBusinessEntities");
	}

	@Override
	public Entity getParentBusinessEntity(SessionHandle handle,ObjectIdentifier sourceId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getParentBusinessEntity");
	}

	@Override
	public Attribute[] listBusinessAttributes(SessionHandle handle,ObjectIdentifier sourceId,int[] attributeTypeIds) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listBusinessAttributes");
	}

	@Override
	public Relationship[] listBusinessRelationships(SessionHandle handle,ObjectIdentifier requestId,AttributeType[] attributeTypes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listBusinessRelationships");
	}

	@Override
	public EntityType[] listBusinessGroups(SessionHandle session,ObjectIdentifier requesterId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listBusinessGroups");
	}

	@Override
	public Relationship[] listBusinessGroupRelationships(SessionHandle session,ObjectIdentifier requesterId,EntityType entityType,FilterCriteria filterCode,AttributeType[] attributeTypes,Page page) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listBusinessGroupRelationships");
	}

	@Override
	public int countBusinessGroupRelationships(SessionHandle session,ObjectIdentifier requesterId,EntityType entityType,FilterCriteria filterCode) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "countBusinessGroupRelationships");
	}

	@Override
	public Entity[] getBusinessEntityPath(SessionHandle session,ObjectIdentifier targetId,ObjectIdentifier requesterId,boolean forImpactAnalysis) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getBusinessEntityPath");
	}

	@Override
	public EntityContext[] listBusinessEntityContexts(SessionHandle session,ObjectIdentifier sourceId,ObjectIdentifier baseId,boolean forImpactAnalysis) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listBusinessEntityContexts");
	}

	@Override
	public Entity getTechnicalEntity(SessionHandle session,ObjectIdentifier sourceId,AttributeType[] hints) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getTechnicalEntity");
	}

	@Override
	public Entity[] getTechnicalEntities(SessionHandle session,ObjectIdentifier[] sources,AttributeType[] hints) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getTechnicalEntities");
	}

	@Override
	public Entity[] listTechnicalEntities(SessionHandle session,ObjectIdentifier sourceId,FilterCriteria filterCode,AttributeType[] attributeTypes,Page page) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listTechnicalEntities");
	}

	@Override
	public Entity getParentTechnicalEntity(SessionHandle session,ObjectIdentifier sourceId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getParentTechnicalEntity");
	}

	@Override
	public Attribute getTechnicalAttribute(SessionHandle session,ObjectIdentifier sourceId,int attributeId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getTechnicalAttribute");
	}

	@Override
	public Attribute[] listTechnicalAttributes(SessionHandle session,ObjectIdentifier sourceId,int[] attributeIds) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listTechnicalAttributes");
	}

	@Override
	public Relationship[] listTechnicalRelationships(SessionHandle session,ObjectIdentifier sourceId,AttributeType[] attributeIds) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listTechnicalRelationships");
	}

	@Override
	public Relationship[] listAllTechnicalRelationships(SessionHandle session,ObjectIdentifier sourceId, AttributeType[] attributeIds) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listAllTechnicalRelationships");
	}

	@Override
	public Relationship[] listTechnicalGroupRelationships(SessionHandle session,ObjectIdentifier sourceId,int entityTypeCode,AttributeType[] attributeIds) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listTechnicalGroupRelationships");
	}

	@Override
	public Entity[] listRelatedTechnicalEntities(SessionHandle session,ObjectIdentifier sourceId, int[] relationshipTypeCodes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listRelatedTechnicalEntities");
	}

	@Override
	public Entity getTechnicalEntityByPath(SessionHandle session,ObjectIdentifier sourceId,Entity[] hint) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getTechnicalEntityByPath");
	}

	@Override
	public Entity[] listSystemEntities(SessionHandle handle,ObjectIdentifier sourceId,int[] entityTypeCodes,AttributeType[] attributeIds) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listSystemEntities");
	}

	@Override
	public Attribute getSystemAttribute(SessionHandle session, ObjectIdentifier objectId, int attributeCode) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getSystemAttribute");
	}

	@Override
	public Attribute[] listSystemAttributes(SessionHandle session, ObjectIdentifier objectId, int[] attributeCodes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listSystemAttributes");
	}

	@Override
	public Relationship[] listSystemBusinessRelationships(SessionHandle session, ObjectIdentifier requesterId,int[] relationshipTypeCodes,int[] entityTypeCodes,AttributeType[] attributeTypeCodes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listSystemBusinessRelationships");
	}

	@Override
	public Relationship[] listSystemTechnicalRelationships(SessionHandle session, ObjectIdentifier requesterId,int[] relationshipTypeCodes,int[] entityTypeCodes,AttributeType[] attributeTypeCodes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listSystemTechnicalRelationships");
	}

	@Override
	public Entity getMirEntity(SessionHandle session,ObjectIdentifier requestingId,AttributeType[] hints) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getMirEntity");
	}

	@Override
	public Entity[] getMirEntities(SessionHandle session,ObjectIdentifier[] sourceIds,AttributeType[] hints) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getMirEntities");
	}

	@Override
	public Entity[] listMirEntities(SessionHandle session,ObjectIdentifier requestingId,int[] entityTypeCodes,AttributeType[] attributeTypeCodes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listMirEntities");
	}

	@Override
	public Entity getParentMirEntity(SessionHandle session,ObjectIdentifier sourceId, AttributeType[] attributeTypeCodes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getParentMirEntity");
	}

	@Override
	public Attribute[] listMirAttributes(SessionHandle session, ObjectIdentifier sourceId, int[] attributeTypeCodes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listMirAttributes");
	}

	@Override
	public Relationship[] listMirRelationships(SessionHandle handle,ObjectIdentifier sourceId, int[] relationshipTypeCodes,AttributeType[] attributeTypeCodes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listMirRelationships");
	}

	@Override
	public Entity getMirEntityByPath(SessionHandle session,ObjectIdentifier sourceId,Entity[] hints) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getMirEntityByPath");
	}

	@Override
	public Entity getParentDataPackagingEntity(SessionHandle session,ObjectIdentifier sourceId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getParentDataPackagingEntity");
	}

	@Override
	public Entity getDataPackagingEntityByPath(SessionHandle session,ObjectIdentifier sourceId, Entity[] linkPath) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getDataPackagingEntityByPath");
	}

	@Override
	public Entity[] getDataPackagingEntityPath(SessionHandle session,ObjectIdentifier sourceId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getDataPackagingEntityPath");
	}

	@Override
	public Entity[] listDataPackagingEntities(SessionHandle handle, ObjectIdentifier beginId, int[] filterCodes, int[] linkTypeCodes, AttributeType[] attributeTypeCodes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listDataPackagingEntities");
	}

	@Override
	public LineageEntity[] listLineageEntities(SessionHandle handle, ObjectIdentifier beginId, int[] filterCodes, int[] linkTypeCodes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listLineageEntities");
	}

	@Override
	public Entity[] listDataPackagingRecursiveEntities(SessionHandle handle,ObjectIdentifier beginId,AttributeType[] attributeTypeCodes) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listDataPackagingRecursiveEntities");
	}

	@Override
	public ObjectDefinition copyVersion(SessionHandle session, ObjectIdentifier oid, String name, AttributeValue[] attrs) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "copyVersion");
	}

	@Override
	public ObjectIdentifier[] backupMultiModel(SessionHandle session, ObjectIdentifier oid, String folder) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "backupMultiModel");
	}

	@Override
	public Collection<MIRObject> restoreMultiModel(SessionHandle session, ObjectIdentifier oid, String folder) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "restoreMultiModel");
	}

	@Override
	public ObjectIdentifier createSystemUdp(SessionHandle session, String path, short systemType) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "createSystemUdp");
	}

	@Override
	public ObjectIdentifier createModelUdp(SessionHandle session, ObjectIdentifier srcId, String description, short type, String source, String target, String[] dialect) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "createModelUdp");
	}

	@Override
	public ObjectDefinition createModelObject(SessionHandle session, short objectType, String name, ObjectIdentifier parent, short linkType, AttributeValue[] attributes) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "createModelObject");
	}

	@Override
	public void linkModelObject(SessionHandle session, ObjectIdentifier parent, ObjectIdentifier child, short linkType) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "linkModelObject");
	}

	@Override
	public void unLinkModelObject(SessionHandle session, ObjectIdentifier parent, ObjectIdentifier child, short linkType) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		throw new RepositoryException(NOT_SUPPORTED + "unLinkModelObject");
	}

	@Override
	public void setModelObject(SessionHandle session, ObjectIdentifier oid, AttributeValue[] attributes) throws IllegalNameException, RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		throw new RepositoryException(NOT_SUPPORTED + "setModelObject");
	}

	@Override
	public void deleteModelObject(SessionHandle session, ObjectIdentifier oid) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		throw new RepositoryException(NOT_SUPPORTED + "deleteModelObject");
	}

	@Override
	public void moveModelObject(SessionHandle session, ObjectIdentifier oid, ObjectIdentifier parent) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "moveModelObject");
	}

	@Override
	public ObjectDefinition createVersionAndModel(SessionHandle session, ObjectIdentifier oid, String name, AttributeValue[] attrs, short modelType, String description, AttributeValue[] attributes) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		throw new RepositoryException(NOT_SUPPORTED + "createVersionAndModel");
	}

	@Override
	public void updateModelInfo(SessionHandle session, ObjectIdentifier oid, Map<MIRObject, LinkedObject[]> linkedObjects) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "updateModelInfo");
	}

	@Override
	public void updateModelInfoAddModel(SessionHandle session, ObjectIdentifier oid, ObjectIdentifier modelId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "updateModelInfoAddModel");
	}

	@Override
	public void updateModelInfoRemoveModel(SessionHandle session, ObjectIdentifier oid, ObjectIdentifier modelId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "updateModelInfoRemoveModel");
	}

	@Override
	public FilterCriteria buildFilterCriteria(SessionHandle session, ObjectIdentifier oid, FilterCriteria criteria, boolean assocMetaModels) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "buildFilterCriteria");
	}

	@Override
	public ObjectIdentifier getObjectByNativeId(SessionHandle session, ObjectIdentifier parentId, String nativeId) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getObjectByNativeId");
	}

	@Override
	public void reloadAnnotations() throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "reloadAnnotations");
	}

	@Override
	public void deleteModelObjects(SessionHandle session, ObjectIdentifier[] list) throws RepositoryException, RemoteException, AuthenticationException, AuthorizationException {
		throw new RepositoryException(NOT_SUPPORTED + "deleteModelObjects");
	}

	@Override
	public ObjectIdentifier createEntity(SessionHandle session, ObjectIdentifier oid, DbEntity entity, DbAttribute[] attributes, DbRelationship[] relationships) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "createEntity");
	}

	@Override
	public void linkEntities(SessionHandle session, ObjectIdentifier oid, DbRelationship[] relationships, ObjectIdentifier target) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "linkEntities");
	}

	@Override
	public void unlinkEntities(SessionHandle session, ObjectIdentifier oid, DbRelationship[] relationships, ObjectIdentifier target) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "unlinkEntities");
	}

	@Override
	public void setAttribute(SessionHandle session, ObjectIdentifier oid, DbAttribute attribute) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "setAttribute");
	}

	@Override
	public void deleteEntity(SessionHandle session, ObjectIdentifier oid, int[] id) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "deleteEntity");
	}

	@Override
	public CustomAttribute getCustomAttribute(SessionHandle session, ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "getCustomAttribute");
	}

	@Override
	public CustomAttribute[] listCustomAttributes(SessionHandle session, ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "listCustomAttributes");
	}

	@Override
	public ObjectIdentifier createCustomAttribute(SessionHandle session, ObjectIdentifier oid, String name, String description, int type, String def, String[] possibleValues) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "createCustomAttribute");
	}

	@Override
	public void setCustomAttribute(SessionHandle session, ObjectIdentifier oid, String name, String description, String def, String[] possibleValues) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "setCustomAttribute");
	}

	@Override
	public void renamePossibleValue(SessionHandle session, ObjectIdentifier oid, String oldName, String newName) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "renamePossibleValue");
	}

	@Override
	public void commitEntity(SessionHandle session, ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "commitEntity");
	}

	@Override
	public void checkoutEntity(SessionHandle session, ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "checkoutEntity");
	}

	@Override
	public void revertEntity(SessionHandle session, ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "revertEntity");
	}

	@Override
	public void uncommitEntity(SessionHandle session, ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "uncommitEntity");
	}

	@Override
	public void maintainSearchIndex(SessionHandle session) throws AuthenticationException, AuthorizationException, IllegalNameException, RepositoryException, RemoteException {
		throw new RepositoryException(NOT_SUPPORTED + "maintainSearchIndex");
	}
}
