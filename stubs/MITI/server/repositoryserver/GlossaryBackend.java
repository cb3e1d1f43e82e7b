package MITI.server.repositoryserver;

import MITI.sdk.MIRAssociationType;
import MITI.sdk.MIRAttributeType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.external.Relationship;
import MITI.server.services.common.external.RelationshipType;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.glossary.Glossary;
import MITI.server.services.glossary.GlossaryConstants;
import MITI.server.services.glossary.GlossaryException;
import MITI.server.services.glossary.GlossaryMessage;
import MITI.server.services.repository.RepositoryException;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the repository server's glossary service. A glossary is a GLOSSARY_MODEL of the
 * store (under a version of a glossary content); its categories, terms and synonym groups are
 * repository objects of the SDK metamodel, created, changed, moved and deleted through the
 * repository backend. Custom attributes are the repository's user-defined properties (which keep
 * no data type). CSV files are read and written on the server, a relative name in its data
 * directory.
 */
public class GlossaryBackend extends Glossary {

	/** The CSV columns of an export, read back by an import. */
	static final String[] CSV_HEADER = { "Type", "Category", "Name", "Term Type", "Abbreviation", "Alternate Abbreviation", "Documentation", "Description" };
	private static final short[] CSV_ATTRIBUTES = { MIRAttributeType.TERM__TYPE, MIRAttributeType.TERM__ABBREVIATION, MIRAttributeType.TERM__ALTERNATE_ABBREVIATION, MIRAttributeType.TERM__DOCUMENTATION, MIRAttributeType.ELEMENT__DESCRIPTION };
	private static final short[] GLOSSARY_TYPES = { MIRElementType.GLOSSARY_MODEL, MIRElementType.CATEGORY, MIRElementType.TERM };

	private final RepositoryServer server = FurtherServices.server();
	private final RepositoryBackend repository = server.getRepositoryBackend();
	private final Store store = server.getStore();

	private static GlossaryException failed(Exception e) {
		return new GlossaryException(e.getMessage(), e);
	}

	/** The object of the id, which must be of one of the types. */
	private Store.Obj object(ObjectIdentifier id, short... types) throws GlossaryException {
		synchronized (store) {
			Store.Obj o = id == null ? null : store.get(id.getObjectId());
			if (o == null) {
				throw new GlossaryException("No glossary object " + id + ".");
			}
			for (short type : types) {
				if (o.type == type) {
					return o;
				}
			}
			throw new GlossaryException("\"" + o.name + "\" is a " + MIRElementType.toString(o.type) + ", which has no place here.");
		}
	}

	/** The object of the given type that holds o (o itself when it is of that type), or null. */
	private Store.Obj ancestor(Store.Obj o, short type) {
		while (o != null && o.type != type) {
			o = store.parent(o);
		}
		return o;
	}

	private ObjectIdentifier create(SessionHandle sessionHandle, short type, String name, AttributeValue[] values, ObjectIdentifier parentId) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		try {
			return new ObjectIdentifier(repository.create(sessionHandle, type, name, values, parentId));
		} catch (RepositoryException | LicenseException e) {
			throw failed(e);
		}
	}

	@Override
	public ObjectIdentifier createCategory(SessionHandle sessionHandle, ObjectIdentifier folderId, String name, String description) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		object(folderId, MIRElementType.GLOSSARY_MODEL, MIRElementType.CATEGORY);
		return create(sessionHandle, MIRElementType.CATEGORY, name, new AttributeValue[] { new AttributeValue(MIRAttributeType.ELEMENT__DESCRIPTION, description) }, folderId);
	}

	@Override
	public ObjectIdentifier createTerm(SessionHandle sessionHandle, ObjectIdentifier folderId, String name, String description, String type) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		object(folderId, MIRElementType.CATEGORY);
		return create(sessionHandle, MIRElementType.TERM, name, new AttributeValue[] { new AttributeValue(MIRAttributeType.ELEMENT__DESCRIPTION, description), new AttributeValue(MIRAttributeType.TERM__TYPE, type) }, folderId);
	}

	@Override
	public void move(SessionHandle sessionHandle, ObjectIdentifier targetFolderId, ObjectIdentifier sourceId) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		object(sourceId, MIRElementType.CATEGORY, MIRElementType.TERM);
		object(targetFolderId, MIRElementType.GLOSSARY_MODEL, MIRElementType.CATEGORY);
		try {
			repository.move(sessionHandle, sourceId, targetFolderId);
		} catch (RepositoryException e) {
			throw failed(e);
		}
	}

	@Override
	public void delete(SessionHandle sessionHandle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		Store.Obj model = ancestor(object(objectId, MIRElementType.CATEGORY, MIRElementType.TERM), MIRElementType.GLOSSARY_MODEL);
		try {
			repository.singleDelete(sessionHandle, objectId);
		} catch (RepositoryException e) {
			throw failed(e);
		}
		synchronized (store) {
			// synonym groups left with fewer than two terms go too
			for (Integer id : store.linked(model, MIRAssociationType.GLOSSARY_MODEL__SYNONYM_GROUP)) {
				Store.Obj group = store.get(id);
				if (store.linked(group, MIRAssociationType.SYNONYM_GROUP__TERM).size() < 2) {
					store.delete(group);
				}
			}
			store.save();
		}
	}

	@Override
	public void set(SessionHandle sessionHandle, ObjectIdentifier objectId, Attribute attribute) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		object(objectId, GLOSSARY_TYPES);
		AttributeValue value;
		if (attribute.getType().getId() != 0) {
			value = new AttributeValue((short) attribute.getType().getId(), attribute.getValue());
		} else {
			// a custom attribute, known by its name
			value = new AttributeValue();
			value.setName(attribute.getType().getDisplayName());
			value.setValue(attribute.getValue());
		}
		try {
			repository.set(sessionHandle, objectId, new AttributeValue[] { value });
		} catch (RepositoryException e) {
			throw failed(e);
		}
	}

	@Override
	public void link(SessionHandle sessionHandle, ObjectIdentifier sourceId, ObjectIdentifier targetId, int linkType) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		object(sourceId, GLOSSARY_TYPES);
		try {
			repository.link(sessionHandle, sourceId, targetId, (short) linkType);
		} catch (RepositoryException e) {
			throw failed(e);
		}
	}

	@Override
	public void unLink(SessionHandle sessionHandle, ObjectIdentifier sourceId, ObjectIdentifier targetId, short linkType) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		object(sourceId, GLOSSARY_TYPES);
		try {
			repository.unlink(sessionHandle, sourceId, targetId, linkType);
		} catch (RepositoryException e) {
			throw failed(e);
		}
	}

	/** The synonym group of a term, or null. */
	private Store.Obj group(Store.Obj term) {
		List<Integer> ids = store.linked(term, MIRAssociationType.TERM__SYNONYM_GROUP);
		return ids.isEmpty() ? null : store.get(ids.get(0));
	}

	/** The objects related to o by the relationship code: the synonym codes go through o's synonym group. */
	private List<Store.Obj> related(Store.Obj o, int code) {
		List<Integer> ids;
		if (code == GlossaryConstants.TERM__SYNONYM__TERM_ID || code == GlossaryConstants.TERM__PREFERED_SYNONYM__TERM_ID) {
			Store.Obj group = group(o);
			ids = group == null ? new ArrayList<Integer>() : store.linked(group, code == GlossaryConstants.TERM__SYNONYM__TERM_ID ? MIRAssociationType.SYNONYM_GROUP__TERM : MIRAssociationType.SYNONYM_GROUP__PREFERRED__TERM);
			ids.remove(Integer.valueOf(o.id));
		} else {
			ids = store.linked(o, (short) code);
		}
		List<Store.Obj> result = new ArrayList<Store.Obj>();
		for (Integer id : ids) {
			result.add(store.get(id));
		}
		return result;
	}

	@Override
	public Relationship[] list(SessionHandle sessionHandle, ObjectIdentifier objectId, int[] relationshipTypes, AttributeType[] attributeTypes, boolean recursive) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		List<Relationship> result = new ArrayList<Relationship>();
		synchronized (store) {
			List<Store.Obj> queue = new ArrayList<Store.Obj>();
			Set<Integer> seen = new LinkedHashSet<Integer>();
			queue.add(object(objectId, GLOSSARY_TYPES));
			seen.add(queue.get(0).id);
			for (int next = 0; next < queue.size(); next++) {
				Store.Obj o = queue.get(next);
				int[] codes = relationshipTypes;
				if (codes == null) {
					codes = new int[o.links.size()];
					int i = 0;
					for (Short code : o.links.keySet()) {
						codes[i++] = code;
					}
				}
				for (int code : codes) {
					int position = 0;
					for (Store.Obj other : related(o, code)) {
						Relationship relationship = new Relationship();
						relationship.setEntity(FurtherServices.entity(other, attributeTypes));
						RelationshipType type = new RelationshipType();
						type.setId(code);
						type.setDisplayName(MIRAssociationType.toString((short) code));
						relationship.setRelationshipType(type);
						relationship.setPosition(position++);
						result.add(relationship);
						if (recursive && seen.add(other.id)) {
							queue.add(other);
						}
					}
				}
			}
		}
		return result.toArray(new Relationship[result.size()]);
	}

	@Override
	public void addSynonyms(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier synonymId) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		Store.Obj term = object(objectId, MIRElementType.TERM);
		Store.Obj synonym = object(synonymId, MIRElementType.TERM);
		synchronized (store) {
			Store.Obj model = ancestor(term, MIRElementType.GLOSSARY_MODEL);
			if (term == synonym || model == null || model != ancestor(synonym, MIRElementType.GLOSSARY_MODEL)) {
				throw new GlossaryException("\"" + synonym.name + "\" cannot be a synonym of \"" + term.name + "\": a synonym is another term of the same glossary.");
			}
			Store.Obj group = group(term);
			Store.Obj other = group(synonym);
			if (group == null && other == null) {
				group = store.create(0, MIRElementType.SYNONYM_GROUP, term.name);
				store.link(model, group, MIRAssociationType.GLOSSARY_MODEL__SYNONYM_GROUP);
				store.link(group, term, MIRAssociationType.SYNONYM_GROUP__TERM);
			} else if (group == null) {
				group = other;
				store.link(group, term, MIRAssociationType.SYNONYM_GROUP__TERM);
			}
			if (other != null && other != group) {
				// the two groups become one
				for (Integer id : store.linked(other, MIRAssociationType.SYNONYM_GROUP__TERM)) {
					store.link(group, store.get(id), MIRAssociationType.SYNONYM_GROUP__TERM);
				}
				List<Integer> preferred = store.linked(other, MIRAssociationType.SYNONYM_GROUP__PREFERRED__TERM);
				if (!preferred.isEmpty() && store.linked(group, MIRAssociationType.SYNONYM_GROUP__PREFERRED__TERM).isEmpty()) {
					store.link(group, store.get(preferred.get(0)), MIRAssociationType.SYNONYM_GROUP__PREFERRED__TERM);
				}
				store.delete(other);
			}
			store.link(group, synonym, MIRAssociationType.SYNONYM_GROUP__TERM);
			repository.audit(sessionHandle, "UPDATE", term);
			store.save();
		}
	}

	@Override
	public void removeSynonyms(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier synonymId) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		Store.Obj term = object(objectId, MIRElementType.TERM);
		Store.Obj synonym = object(synonymId, MIRElementType.TERM);
		synchronized (store) {
			Store.Obj group = group(term);
			if (term == synonym || group == null || group != group(synonym)) {
				throw new GlossaryException("\"" + synonym.name + "\" is no synonym of \"" + term.name + "\".");
			}
			store.unlink(group, synonym, MIRAssociationType.SYNONYM_GROUP__PREFERRED__TERM);
			store.unlink(group, synonym, MIRAssociationType.SYNONYM_GROUP__TERM);
			if (store.linked(group, MIRAssociationType.SYNONYM_GROUP__TERM).size() < 2) {
				store.delete(group);
			}
			repository.audit(sessionHandle, "UPDATE", term);
			store.save();
		}
	}

	@Override
	public void setPreferredSynonym(SessionHandle sessionHandle, ObjectIdentifier termId) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		Store.Obj term = object(termId, MIRElementType.TERM);
		synchronized (store) {
			Store.Obj group = group(term);
			if (group == null) {
				throw new GlossaryException("\"" + term.name + "\" has no synonyms.");
			}
			store.link(group, term, MIRAssociationType.SYNONYM_GROUP__PREFERRED__TERM);
			repository.audit(sessionHandle, "UPDATE", term);
			store.save();
		}
	}

	@Override
	public ObjectIdentifier createCustomAttribute(SessionHandle sessionHandle, ObjectIdentifier glossaryId, String name, String description, short scope, String type, String[] values) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		object(glossaryId, GLOSSARY_TYPES);
		try {
			return repository.createUdp(sessionHandle, name, scope, description, null, values);
		} catch (RepositoryException e) {
			throw failed(e);
		}
	}

	@Override
	public void deleteCustomAttribute(SessionHandle sessionHandle, ObjectIdentifier customAttributeId) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		try {
			repository.deleteUdp(sessionHandle, customAttributeId);
		} catch (RepositoryException e) {
			throw failed(e);
		}
	}

	/** The user-defined properties that apply to glossary objects. */
	@Override
	public CustomAttribute[] listCustomAttributes(SessionHandle sessionHandle, ObjectIdentifier glossaryId) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		object(glossaryId, GLOSSARY_TYPES);
		List<CustomAttribute> result = new ArrayList<CustomAttribute>();
		try {
			for (CustomAttribute udp : repository.listUdps(sessionHandle)) {
				for (short type : GLOSSARY_TYPES) {
					if (MIRMetaClass.getByElementType(type).isSubClassOf((short) udp.getScope().getId())) {
						result.add(udp);
						break;
					}
				}
			}
		} catch (RepositoryException e) {
			throw failed(e);
		}
		return result.toArray(new CustomAttribute[result.size()]);
	}

	/** The path of the categories that hold o, from its glossary down, as "A/B". */
	private String path(Store.Obj o) {
		String path = "";
		for (Store.Obj category = store.parent(o); category != null && category.type == MIRElementType.CATEGORY; category = store.parent(category)) {
			path = category.name + (path.isEmpty() ? "" : "/" + path);
		}
		return path;
	}

	private void exportRows(Store.Obj o, List<String[]> rows) {
		if (o.type != MIRElementType.GLOSSARY_MODEL) {
			String[] row = new String[CSV_HEADER.length];
			row[0] = o.type == MIRElementType.TERM ? "Term" : "Category";
			row[1] = path(o);
			row[2] = o.name;
			for (int i = 0; i < CSV_ATTRIBUTES.length; i++) {
				String value = o.attributes.get(CSV_ATTRIBUTES[i]);
				row[3 + i] = value == null ? "" : value;
			}
			rows.add(row);
		}
		for (short code : new short[] { MIRAssociationType.GLOSSARY_MODEL__CATEGORY, MIRAssociationType.NAMESPACE__NAMESPACE_ELEMENT }) {
			for (Integer id : store.linked(o, code)) {
				Store.Obj child = store.get(id);
				if (child.type == MIRElementType.CATEGORY || child.type == MIRElementType.TERM) {
					exportRows(child, rows);
				}
			}
		}
	}

	@Override
	public void exportCSV(SessionHandle sessionHandle, ObjectIdentifier[] objectIds, String fileName) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		List<String[]> rows = new ArrayList<String[]>();
		rows.add(CSV_HEADER);
		synchronized (store) {
			for (ObjectIdentifier id : objectIds) {
				exportRows(object(id, GLOSSARY_TYPES), rows);
			}
		}
		StringBuilder text = new StringBuilder();
		for (String[] row : rows) {
			for (int i = 0; i < row.length; i++) {
				text.append(i == 0 ? "" : ",").append('"').append(row[i].replace("\"", "\"\"")).append('"');
			}
			text.append("\r\n");
		}
		try {
			Files.write(FurtherServices.file(fileName).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new GlossaryException("Cannot write " + fileName + ": " + e.getMessage(), e);
		}
	}

	/** The rows of a CSV text: fields separated by commas, quoted with '"' when they hold commas, quotes or line breaks. */
	static List<List<String>> readCsv(String text) {
		List<List<String>> rows = new ArrayList<List<String>>();
		List<String> row = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
					field.append('"');
					i++;
				} else if (c == '"') {
					quoted = false;
				} else {
					field.append(c);
				}
			} else if (c == '"') {
				quoted = true;
			} else if (c == ',') {
				row.add(field.toString());
				field.setLength(0);
			} else if (c == '\n' || c == '\r') {
				if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
					i++;
				}
				row.add(field.toString());
				field.setLength(0);
				rows.add(row);
				row = new ArrayList<String>();
			} else {
				field.append(c);
			}
		}
		if (field.length() > 0 || !row.isEmpty()) {
			row.add(field.toString());
			rows.add(row);
		}
		return rows;
	}

	/** The child of the given type and name of a glossary or category, or null. */
	private Store.Obj child(Store.Obj parent, short type, String name) {
		for (short code : new short[] { MIRAssociationType.GLOSSARY_MODEL__CATEGORY, MIRAssociationType.NAMESPACE__NAMESPACE_ELEMENT }) {
			for (Integer id : store.linked(parent, code)) {
				Store.Obj child = store.get(id);
				if (child.type == type && child.name.equals(name)) {
					return child;
				}
			}
		}
		return null;
	}

	/** Imports one row: the categories of its path are found or created, then its object is created or updated. */
	private void importRow(SessionHandle sessionHandle, Store.Obj folder, List<String> row) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		if (row.size() != CSV_HEADER.length) {
			throw new GlossaryException(row.size() + " fields where " + CSV_HEADER.length + " are expected");
		}
		short type = "Term".equals(row.get(0)) ? MIRElementType.TERM : "Category".equals(row.get(0)) ? MIRElementType.CATEGORY : 0;
		if (type == 0) {
			throw new GlossaryException("unknown type \"" + row.get(0) + "\"");
		}
		Store.Obj parent = folder;
		for (String name : row.get(1).split("/")) {
			if (!name.isEmpty()) {
				Store.Obj category = child(parent, MIRElementType.CATEGORY, name);
				parent = category != null ? category : store.get(createCategory(sessionHandle, repository.definition(parent, false), name, "").getObjectId());
			}
		}
		AttributeValue[] values = new AttributeValue[CSV_ATTRIBUTES.length];
		for (int i = 0; i < CSV_ATTRIBUTES.length; i++) {
			String value = row.get(3 + i);
			values[i] = new AttributeValue(CSV_ATTRIBUTES[i], value.isEmpty() ? null : value);
		}
		Store.Obj existing = child(parent, type, row.get(2));
		if (existing == null) {
			create(sessionHandle, type, row.get(2), values, repository.definition(parent, false));
		} else {
			try {
				repository.set(sessionHandle, repository.definition(existing, false), values);
			} catch (RepositoryException e) {
				throw failed(e);
			}
		}
	}

	@Override
	public void importCSV(SessionHandle sessionHandle, ObjectIdentifier folderId, String fileName, byte toleranceMode) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		Store.Obj folder = object(folderId, MIRElementType.GLOSSARY_MODEL, MIRElementType.CATEGORY);
		File file = FurtherServices.file(fileName);
		List<List<String>> rows;
		try {
			rows = readCsv(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new GlossaryException("Cannot read " + fileName + ": " + e.getMessage(), e);
		}
		for (int i = 1; i < rows.size(); i++) {
			try {
				importRow(sessionHandle, folder, rows.get(i));
			} catch (GlossaryException e) {
				String message = fileName + ", row " + (i + 1) + ": " + e.getMessage();
				if (toleranceMode <= GlossaryMessage.MESSAGE) {
					throw new GlossaryException(message, e);
				}
				RepositoryServer.log(MessageLiteral.WARNING, message, null);
			}
		}
	}

	/** Copies o and what it owns; the copies are noted by the original's id. */
	private Store.Obj copy(Store.Obj o, Map<Integer, Store.Obj> copies) {
		Store.Obj copy = store.create(0, o.type, o.name);
		copy.attributes.putAll(o.attributes);
		if (store.udpValues.containsKey(o.id)) {
			store.udpValues.put(copy.id, new HashMap<String, String>(store.udpValues.get(o.id)));
		}
		copies.put(o.id, copy);
		for (MIRMetaLink link : MIRMetaClass.getByElementType(o.type).getLinks()) {
			if (link.getType() == 3) {
				for (Integer id : store.linked(o, link.getID())) {
					store.link(copy, copy(store.get(id), copies), link.getID());
				}
			}
		}
		return copy;
	}

	@Override
	public ObjectDefinition createGlossaryVersion(SessionHandle sessionHandle, ObjectIdentifier glossaryId, String versionName, String description) throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		FurtherServices.check(sessionHandle);
		Store.Obj model = object(glossaryId, MIRElementType.GLOSSARY_MODEL);
		Store.Obj content = ancestor(model, MIRElementType.GLOSSARY_CONTENT);
		if (content == null) {
			throw new GlossaryException("The glossary \"" + model.name + "\" is in no glossary content.");
		}
		ObjectDefinition version;
		try {
			version = repository.createVersion(sessionHandle, repository.definition(content, false), versionName, new AttributeValue[] { new AttributeValue(MIRAttributeType.ELEMENT__DESCRIPTION, description) });
		} catch (RepositoryException e) {
			throw failed(e);
		}
		synchronized (store) {
			Map<Integer, Store.Obj> copies = new HashMap<Integer, Store.Obj>();
			Store.Obj copy = copy(model, copies);
			// the links between the copied objects (synonym groups, term relationships, ...) follow
			for (Map.Entry<Integer, Store.Obj> entry : copies.entrySet()) {
				for (Map.Entry<Short, List<Integer>> links : store.get(entry.getKey()).links.entrySet()) {
					MIRMetaLink link = MIRMetaLink.getByAssociationType(links.getKey());
					if (link != null && link.getType() != 3 && link.getType() != 2) {
						for (Integer id : links.getValue()) {
							if (copies.containsKey(id)) {
								store.link(entry.getValue(), copies.get(id), links.getKey());
							}
						}
					}
				}
			}
			Store.Obj versionObject = store.get(version.getObjectId());
			store.link(versionObject, copy, Store.owningLink(versionObject.type, copy.type).getID());
			store.save();
			return repository.definition(copy, true);
		}
	}
}
