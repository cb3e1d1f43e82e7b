package MITI.server.repositoryserver;

import MITI.sdk.MIRAssociationType;
import MITI.sdk.MIRAttributeType;
import MITI.sdk.MIRElementType;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.documenter.Documenter;
import MITI.server.services.documenter.DocumenterException;
import MITI.server.services.documenter.NamingStandards;
import MITI.server.services.repository.RepositoryException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the repository server's documenter service, over the store through the repository
 * backend: candidate tables and columns are CLASS and ATTRIBUTE objects, the glossary of an
 * editable model (an EXTERNAL_CONTENT) is its DocumentedByGlossaryContent link and its naming
 * standards its NAMING_STANDARDS object. A diagram's content is a file of the data directory
 * (diagrams/ID.xml), and the term and domain assigned to an object are kept in
 * documenter.properties there ("object id.term", "object id.domain").
 */
public class DocumenterBackend extends Documenter {

	private static final String ASSIGNMENTS = "documenter.properties";

	private final RepositoryServer server = FurtherServices.server();
	private final RepositoryBackend repository = server.getRepositoryBackend();
	private final Store store = server.getStore();

	private static DocumenterException failed(Exception e) {
		return new DocumenterException(e.getMessage(), e);
	}

	private Store.Obj object(ObjectIdentifier id, short type) throws DocumenterException {
		Store.Obj o = id == null ? null : store.get(id.getObjectId());
		if (o == null) {
			throw new DocumenterException("No repository object " + id + ".");
		}
		if (type != 0 && o.type != type) {
			throw new DocumenterException("\"" + o.name + "\" is no " + MIRElementType.toString(type) + ".");
		}
		return o;
	}

	private ObjectIdentifier create(SessionHandle sessionHandle, short type, String name, AttributeValue[] values, ObjectIdentifier parentId) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		try {
			return new ObjectIdentifier(repository.create(sessionHandle, type, name, values, parentId));
		} catch (RepositoryException | LicenseException e) {
			throw failed(e);
		}
	}

	@Override
	public void delete(SessionHandle sessionHandle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		try {
			repository.singleDelete(sessionHandle, objectId);
		} catch (RepositoryException e) {
			throw failed(e);
		}
	}

	@Override
	public ObjectIdentifier createCandidateTable(SessionHandle sessionHandle, ObjectDefinition parent, String name, String physicalName, String description) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		return create(sessionHandle, MIRElementType.CLASS, name, new AttributeValue[] { new AttributeValue(MIRAttributeType.MODEL_OBJECT__PHYSICAL_NAME, physicalName), new AttributeValue(MIRAttributeType.ELEMENT__DESCRIPTION, description) }, parent);
	}

	@Override
	public ObjectIdentifier createCandidateColumn(SessionHandle sessionHandle, ObjectDefinition parent, String name, String physicalName, String description, String typeName) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		return create(sessionHandle, MIRElementType.ATTRIBUTE, name, new AttributeValue[] { new AttributeValue(MIRAttributeType.MODEL_OBJECT__PHYSICAL_NAME, physicalName), new AttributeValue(MIRAttributeType.ELEMENT__DESCRIPTION, description), new AttributeValue(MIRAttributeType.ELEMENT__NATIVE_TYPE, typeName) }, parent);
	}

	private File diagramFile(SessionHandle sessionHandle, ObjectIdentifier diagramId) throws AuthenticationException, DocumenterException {
		FurtherServices.check(sessionHandle);
		Store.Obj diagram = object(diagramId, MIRElementType.DIAGRAM);
		File directory = FurtherServices.file("diagrams");
		directory.mkdirs();
		return new File(directory, diagram.id + ".xml");
	}

	/** The saved content of a diagram; empty for one never saved. */
	@Override
	public String loadDiagram(SessionHandle sessionHandle, ObjectIdentifier diagramId) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		File file = diagramFile(sessionHandle, diagramId);
		try {
			return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
		} catch (IOException e) {
			throw failed(e);
		}
	}

	@Override
	public void saveDiagram(SessionHandle sessionHandle, ObjectIdentifier diagramId, String diagram) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		File file = diagramFile(sessionHandle, diagramId);
		try {
			Files.write(file.toPath(), diagram.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw failed(e);
		}
	}

	@Override
	public void setGlossary(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier glossaryId) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		try {
			repository.link(sessionHandle, objectId, glossaryId, MIRAssociationType.EXTERNAL_CONTENT__DOCUMENTED_BY__GLOSSARY_CONTENT);
		} catch (RepositoryException e) {
			throw failed(e);
		}
	}

	@Override
	public ObjectDefinition getGlossary(SessionHandle sessionHandle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		FurtherServices.check(sessionHandle);
		List<Integer> ids = store.linked(object(objectId, MIRElementType.EXTERNAL_CONTENT), MIRAssociationType.EXTERNAL_CONTENT__DOCUMENTED_BY__GLOSSARY_CONTENT);
		return ids.isEmpty() ? null : repository.definition(store.get(ids.get(0)), true);
	}

	@Override
	public void removeGlossary(SessionHandle sessionHandle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		FurtherServices.check(sessionHandle);
		Store.Obj o = object(objectId, MIRElementType.EXTERNAL_CONTENT);
		for (Integer id : store.linked(o, MIRAssociationType.EXTERNAL_CONTENT__DOCUMENTED_BY__GLOSSARY_CONTENT)) {
			store.unlink(o, store.get(id), MIRAssociationType.EXTERNAL_CONTENT__DOCUMENTED_BY__GLOSSARY_CONTENT);
		}
		repository.audit(sessionHandle, "UPDATE", o);
		store.save();
	}

	/** Assigns a term (kind "term") or domain (kind "domain") to an object; a null id removes it, the removed one must be the given one. */
	private void assign(SessionHandle sessionHandle, ObjectIdentifier objectId, String kind, ObjectIdentifier termId, boolean remove) throws AuthenticationException, DocumenterException {
		FurtherServices.check(sessionHandle);
		Store.Obj o = object(objectId, (short) 0);
		Store.Obj term = object(termId, MIRElementType.TERM);
		if (!remove && "domain".equals(kind) != "Domain".equals(term.attributes.get(MIRAttributeType.TERM__TYPE))) {
			throw new DocumenterException("\"" + term.name + "\" is no " + kind + ".");
		}
		synchronized (store) {
			try {
				Properties assignments = FurtherServices.load(ASSIGNMENTS);
				String key = o.id + "." + kind;
				if (remove) {
					if (!Integer.toString(term.id).equals(assignments.getProperty(key))) {
						throw new DocumenterException("\"" + term.name + "\" is not the " + kind + " of \"" + o.name + "\".");
					}
					assignments.remove(key);
				} else {
					assignments.setProperty(key, Integer.toString(term.id));
				}
				FurtherServices.save(ASSIGNMENTS, assignments);
			} catch (IOException e) {
				throw failed(e);
			}
		}
	}

	private ObjectIdentifier assigned(SessionHandle sessionHandle, ObjectIdentifier objectId, String kind) throws AuthenticationException, DocumenterException {
		FurtherServices.check(sessionHandle);
		Store.Obj o = object(objectId, (short) 0);
		try {
			String id = FurtherServices.load(ASSIGNMENTS).getProperty(o.id + "." + kind);
			Store.Obj term = id == null ? null : store.get(Integer.parseInt(id));
			return term == null ? null : new ObjectIdentifier(repository.definition(term, false));
		} catch (IOException e) {
			throw failed(e);
		}
	}

	@Override
	public void setTerm(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier termId) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		assign(sessionHandle, objectId, "term", termId, false);
	}

	@Override
	public ObjectIdentifier getTerm(SessionHandle sessionHandle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		return assigned(sessionHandle, objectId, "term");
	}

	@Override
	public void removeTerm(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier termId) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		assign(sessionHandle, objectId, "term", termId, true);
	}

	@Override
	public void setDomain(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier domainId) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		assign(sessionHandle, objectId, "domain", domainId, false);
	}

	@Override
	public ObjectIdentifier getDomain(SessionHandle sessionHandle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		return assigned(sessionHandle, objectId, "domain");
	}

	@Override
	public void removeDomain(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier domainId) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		assign(sessionHandle, objectId, "domain", domainId, true);
	}

	/** The NAMING_STANDARDS object of an editable model, or null. */
	private Store.Obj namingStandards(SessionHandle sessionHandle, ObjectIdentifier objectId) throws AuthenticationException, DocumenterException {
		FurtherServices.check(sessionHandle);
		List<Integer> ids = store.linked(object(objectId, MIRElementType.EXTERNAL_CONTENT), MIRAssociationType.EXTERNAL_CONTENT__NAMING_STANDARDS);
		return ids.isEmpty() ? null : store.get(ids.get(0));
	}

	@Override
	public void setNamingStandards(SessionHandle sessionHandle, ObjectIdentifier objectId, NamingStandards namingStandards) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		Store.Obj old = namingStandards(sessionHandle, objectId);
		object(namingStandards.getCategory(), MIRElementType.CATEGORY);
		if (old != null) {
			delete(sessionHandle, repository.definition(old, false));
		}
		create(sessionHandle, MIRElementType.NAMING_STANDARDS, "Naming Standards", new AttributeValue[] {
			new AttributeValue(MIRAttributeType.NAMING_STANDARDS__CATEGORY_ID, Integer.toString(namingStandards.getCategory().getObjectId())),
			new AttributeValue(MIRAttributeType.NAMING_STANDARDS__CAPITALIZE, Boolean.toString(namingStandards.isCapitalize())),
			new AttributeValue(MIRAttributeType.NAMING_STANDARDS__PREFIXES, String.join(",", namingStandards.getPrefixes())),
			new AttributeValue(MIRAttributeType.NAMING_STANDARDS__SUFFIXES, String.join(",", namingStandards.getSuffixes())),
			new AttributeValue(MIRAttributeType.NAMING_STANDARDS__COMMON_PREFIX, Boolean.toString(namingStandards.isCommonPrefix())),
			new AttributeValue(MIRAttributeType.NAMING_STANDARDS__SUPERVISED_LEARNING, Boolean.toString(namingStandards.isSupervisedLearning())) }, objectId);
	}

	@Override
	public NamingStandards getNamingStandards(SessionHandle sessionHandle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		Store.Obj o = namingStandards(sessionHandle, objectId);
		if (o == null) {
			return null;
		}
		NamingStandards namingStandards = new NamingStandards();
		Store.Obj category = store.get(Integer.parseInt(o.attributes.get(MIRAttributeType.NAMING_STANDARDS__CATEGORY_ID)));
		namingStandards.setCategory(category == null ? null : new ObjectIdentifier(repository.definition(category, false)));
		namingStandards.setCapitalize(Boolean.parseBoolean(o.attributes.get(MIRAttributeType.NAMING_STANDARDS__CAPITALIZE)));
		namingStandards.setPrefixes(NamingStandards.toList(o.attributes.get(MIRAttributeType.NAMING_STANDARDS__PREFIXES)));
		namingStandards.setSuffixes(NamingStandards.toList(o.attributes.get(MIRAttributeType.NAMING_STANDARDS__SUFFIXES)));
		namingStandards.setCommonPrefix(Boolean.parseBoolean(o.attributes.get(MIRAttributeType.NAMING_STANDARDS__COMMON_PREFIX)));
		namingStandards.setSupervisedLearning(Boolean.parseBoolean(o.attributes.get(MIRAttributeType.NAMING_STANDARDS__SUPERVISED_LEARNING)));
		return namingStandards;
	}

	@Override
	public void deleteNamingStandards(SessionHandle sessionHandle, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		Store.Obj o = namingStandards(sessionHandle, objectId);
		if (o == null) {
			throw new DocumenterException("\"" + store.get(objectId.getObjectId()).name + "\" has no naming standards.");
		}
		delete(sessionHandle, repository.definition(o, false));
	}
}
