/*
 * Starts one repository server per class in a temporary directory and connects the SOAP client.
 * Setup logs in as the administrator and creates a shared "Models" folder. Each test then drives
 * one service (glossary, authorization, documenter, configuration, mapping or licence) and checks
 * the outcome by reading back through the repository or search services. Server, session and
 * folder are static and shared by all tests, so every test gives its objects distinct names.
 * Helpers build glossary models, attribute types and text filters for these calls.
 */
package MITI.server.repositoryserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRAssociationType;
import MITI.sdk.MIRElementType;
import MITI.server.services.Services;
import MITI.server.services.authentication.util.PasswordEncoder;
import MITI.server.services.authorization.Authorization;
import MITI.server.services.authorization.UserGroup;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.axis.ServiceCall;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.Relationship;
import MITI.server.services.common.filters.FilterCriteria;
import MITI.server.services.common.filters.TextFilter;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.SearchText;
import MITI.server.services.configuration.Configuration;
import MITI.server.services.configuration.ConfigurationException;
import MITI.server.services.documenter.Documenter;
import MITI.server.services.documenter.NamingStandards;
import MITI.server.services.glossary.Glossary;
import MITI.server.services.glossary.GlossaryConstants;
import MITI.server.services.glossary.GlossaryException;
import MITI.server.services.glossary.GlossaryMessage;
import MITI.server.services.license.License;
import MITI.server.services.mapping.Mapping;
import MITI.server.services.mapping.MappingDesignModelVersion;
import MITI.server.services.mapping.MappingException;
import MITI.server.services.repository.Repository;
import MITI.server.services.repository.RepositoryException;
import MITI.server.services.search.Search;
import MITI.util.Encryption;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The further services over SOAP: a repository server started here on a free port of 127.0.0.1,
 * each service called through its client, and what the server then holds checked.
 */
public class FurtherServicesTest {

	/**
	 * One directory for the whole class: the server's data directory, where the glossary's CSV
	 * export and import files are resolved, as the test reading sales.csv from it shows.
	 */
	@TempDir
	static Path data;

	static RepositoryServer server;
	static Services services;
	static SessionHandle session;
	static Repository repository;
	static ObjectIdentifier folder;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 lets the server pick a free port, which getPort reports afterwards; the third
		// argument is the administrator password that start() then logs in with.
		server = new RepositoryServer(0, data.toFile(), "secret");
		server.start();
		services = Services.connect("http://127.0.0.1:" + server.getPort() + "/MM/services");
		session = login("Administrator", "secret");
		repository = services.getRepository();
		// The shared parent of every object the tests create; it must outlive them all, which the
		// configuration test also checks.
		folder = repository.create(session, MIRElementType.FOLDER, "Models", null, Repository.ROOT);
	}

	static SessionHandle login(String user, String password) throws Exception {
		// The password is sent encrypted, as the hex of its encrypted UTF-8 bytes, not as plain
		// text.
		return services.getAuthentication().loginEncrypted(user, Encryption.bytesToHex(Encryption.encrypt(password.getBytes(StandardCharsets.UTF_8))), null, true);
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	/** A glossary model in a new glossary content of the test folder. */
	static ObjectDefinition glossary(String name) throws Exception {
		// Builds the chain glossary content, then version "1", then glossary model; categories and
		// terms belong under the returned model.
		ObjectDefinition content = repository.create(session, MIRElementType.GLOSSARY_CONTENT, name, null, folder);
		ObjectDefinition version = repository.create(session, MIRElementType.VERSION, "1", null, content);
		return repository.create(session, MIRElementType.GLOSSARY_MODEL, name, null, version);
	}

	@Test
	void glossaryTermsSynonymsAndCsv() throws Exception {
		Glossary glossary = services.getGlossary();
		ObjectDefinition model = glossary("Sales");
		ObjectIdentifier category = glossary.createCategory(session, model, "Customers", "");
		ObjectIdentifier customer = glossary.createTerm(session, category, "Customer", "", "Business");
		ObjectIdentifier client = glossary.createTerm(session, category, "Client", "", "Business");
		glossary.set(session, customer, new Attribute(attributeType(GlossaryConstants.TERM__ABBREVIATION), "CUST"));
		// Links Client as a synonym of Customer, and the next line makes Customer the preferred
		// one.
		glossary.addSynonyms(session, customer, client);
		glossary.setPreferredSynonym(session, customer);

		// Seen from Client, both relationship kinds, plain synonym and preferred synonym, lead to
		// Customer, hence two results that name the same term.
		Relationship[] synonyms = glossary.list(session, client, new int[] { GlossaryConstants.TERM__SYNONYM__TERM_ID, GlossaryConstants.TERM__PREFERED_SYNONYM__TERM_ID }, null, false);
		assertEquals(2, synonyms.length);
		for (Relationship synonym : synonyms) {
			assertEquals("Customer", synonym.getEntity().getName());
			assertEquals(customer, synonym.getEntity().getId());
		}

		// The file name is resolved in the server's data directory, which is why the test reads it
		// back through data.
		glossary.exportCSV(session, new ObjectIdentifier[] { model }, "sales.csv");
		String csv = new String(Files.readAllBytes(data.resolve("sales.csv")), StandardCharsets.UTF_8);
		// A category row leaves the parent column empty; a term row carries category, name, term
		// type and abbreviation, all quoted.
		assertTrue(csv.contains("\"Category\",\"\",\"Customers\""), csv);
		assertTrue(csv.contains("\"Term\",\"Customers\",\"Customer\",\"Business\",\"CUST\""), csv);

		// read back into a second glossary: the category and its terms are made there
		ObjectDefinition copy = glossary("Sales copy");
		glossary.importCSV(session, copy, "sales.csv", GlossaryMessage.MESSAGE);
		// The search is limited to the abbreviation attribute; the expected order is the category
		// first and the term second, and the term's first attribute is the abbreviation.
		Entity[] terms = services.getSearch().searchTechnicalEntities(session, copy, text("cust"), new AttributeType[] { attributeType(GlossaryConstants.TERM__ABBREVIATION) }, 10, 1);
		assertEquals(Arrays.asList("Customers", "Customer"), Arrays.asList(terms[0].getName(), terms[1].getName()));
		assertEquals("CUST", terms[1].getAttributes()[0].getValue());

		// a new version copies the glossary with its synonyms
		ObjectDefinition version2 = glossary.createGlossaryVersion(session, model, "2", "");
		assertEquals(MIRElementType.GLOSSARY_MODEL, version2.getObjectType());
		Entity[] copied = services.getSearch().searchTechnicalEntities(session, version2, text("Client"), null, 10, 1);
		assertEquals(1, copied.length);
		assertEquals("Customer", glossary.list(session, copied[0].getId(), new int[] { GlossaryConstants.TERM__PREFERED_SYNONYM__TERM_ID }, null, false)[0].getEntity().getName());
		// The copied term has a new identifier, so the version holds copies rather than links to
		// the old terms.
		assertNotEquals(client, copied[0].getId());
	}

	@Test
	void csvRowThatCannotBeImportedFailsUnlessTolerated() throws Exception {
		Glossary glossary = services.getGlossary();
		ObjectDefinition model = glossary("Finance");
		// Header as row 1, Ledger as row 2, and the "Widget" row with an unknown type as row 3,
		// which the error message must name.
		Files.write(data.resolve("bad.csv"), ("Type,Category,Name,Term Type,Abbreviation,Alternate Abbreviation,Documentation,Description\r\n"
			+ "Term,Accounts,Ledger,Business,,,,\r\nWidget,Accounts,Thing,,,,,\r\n").getBytes(StandardCharsets.UTF_8));
		// At the MESSAGE setting, a row that cannot be imported aborts the import with a
		// GlossaryException.
		GlossaryException e = assertThrows(GlossaryException.class, () -> glossary.importCSV(session, model, "bad.csv", GlossaryMessage.MESSAGE));
		assertTrue(e.getMessage().contains("row 3"), e.getMessage());
		// With the next setting the bad row is skipped: Ledger is imported and Thing is not, as
		// the searches below confirm.
		glossary.importCSV(session, model, "bad.csv", (byte) (GlossaryMessage.MESSAGE + 1));
		Search search = services.getSearch();
		assertEquals(1, search.searchTechnicalEntities(session, model, text("Ledger"), null, 10, 1).length);
		assertEquals(0, search.searchTechnicalEntities(session, model, text("Thing"), null, 10, 1).length);
	}

	@Test
	void usersGroupsAndTheirRights() throws Exception {
		Authorization authorization = services.getAuthorization();
		UserGroup group = authorization.createUserGroup(session, "Stewards", "Data stewards", "", true, false);
		// The user is stored with an encoded password, yet the login below uses the plain one, so
		// the server checks logins against the encoded form.
		ObjectIdentifier user = authorization.createUser(session, "jane", PasswordEncoder.encodePassword("pw1"), "Jane Doe", "jane@example.org", "", "", false).getId();
		authorization.addUserToGroup(session, user, group.getId());
		// The group must be listed under its name and with the same identifier that
		// createUserGroup returned.
		assertTrue(Arrays.stream(authorization.listUserGroups(session)).anyMatch(g -> g.getName().equals("Stewards") && g.getId().equals(group.getId())));

		// the repository holds the group with its member, and the user logs in with the password
		LinkedObject[] members = repository.listObjects(session, group.getId(), new short[] { MIRAssociationType.USER_GROUP__USER }, null);
		assertEquals("jane", members[0].getObject().getObjectName());
		SessionHandle jane = login("jane", "pw1");
		assertEquals("jane", jane.getUserName());

		// only the administrator manages users; an unknown session is refused
		assertThrows(AuthorizationException.class, () -> authorization.createUserGroup(jane, "Others", "", "", false, false));
		SessionHandle unknown = new SessionHandle();
		// A session identifier that login never issued.
		unknown.setSessionId(9999);
		assertThrows(AuthenticationException.class, () -> authorization.listUserGroups(unknown));
	}

	@Test
	void namingStandardsOfAnEditableModel() throws Exception {
		Documenter documenter = services.getDocumenter();
		ObjectDefinition model = repository.create(session, MIRElementType.EXTERNAL_CONTENT, "Editable", null, folder);
		ObjectIdentifier category = services.getGlossary().createCategory(session, glossary("Names"), "Abbreviations", "");
		// A new model has no naming standards, so the getter returns null rather than an empty
		// object.
		assertNull(documenter.getNamingStandards(session, model));
		NamingStandards standards = new NamingStandards();
		standards.setCategory(category);
		standards.setCapitalize(true);
		// toList splits at the comma and trims, giving "T_" and "V_", as the assertion after the
		// read-back shows.
		standards.setPrefixes(NamingStandards.toList("T_, V_"));
		standards.setSupervisedLearning(true);
		documenter.setNamingStandards(session, model, standards);

		NamingStandards read = documenter.getNamingStandards(session, model);
		assertEquals(category, read.getCategory());
		assertTrue(read.isCapitalize());
		// The common-prefix flag was never set, so it reads back false.
		assertFalse(read.isCommonPrefix());
		assertEquals(Arrays.asList("T_", "V_"), read.getPrefixes());
		// The standards are stored as a NAMING_STANDARDS object linked to the model, not as
		// attributes of the model.
		LinkedObject[] held = repository.listObjects(session, model, new short[] { MIRAssociationType.EXTERNAL_CONTENT__NAMING_STANDARDS }, null);
		assertEquals(MIRElementType.NAMING_STANDARDS, held[0].getObject().getObjectType());
		documenter.deleteNamingStandards(session, model);
		// After deletion the getter returns null again, the same as before any standards were set.
		assertNull(documenter.getNamingStandards(session, model));
	}

	@Test
	void foldersOfAConfigurationVersion() throws Exception {
		Configuration configuration = services.getConfiguration();
		ObjectDefinition content = repository.create(session, MIRElementType.CONFIGURATION_CONTENT, "Warehouse", null, folder);
		ObjectDefinition version = repository.create(session, MIRElementType.CONFIGURATION_VERSION, "1", null, content);
		ObjectIdentifier sources = configuration.createFolder(session, version, "Sources", null, "");
		ObjectIdentifier oracle = configuration.createFolder(session, version, "Oracle", sources, "");
		// getParent's result is wrapped in an ObjectIdentifier so that it can be compared with the
		// identifier createFolder returned.
		assertEquals(sources, new ObjectIdentifier(repository.getParent(session, oracle)));
		// an object outside the configuration version is not deleted through it
		assertThrows(ConfigurationException.class, () -> configuration.delete(session, version, new ObjectIdentifier[] { folder }));
		configuration.delete(session, version, new ObjectIdentifier[] { oracle });
		// After deletion the folder is gone, and asking for its parent throws.
		assertThrows(RepositoryException.class, () -> repository.getParent(session, oracle));
	}

	@Test
	void connectionsOfAMapping() throws Exception {
		Mapping mapping = services.getMapping();
		ObjectDefinition design = repository.create(session, MIRElementType.FOLDER, "Mapping design", null, folder);
		ObjectDefinition source = repository.create(session, MIRElementType.FOLDER, "Source", null, folder);
		ObjectDefinition target = repository.create(session, MIRElementType.FOLDER, "Target", null, folder);
		// Names pair with identifiers by index, so SRC names source and TGT names target.
		mapping.replaceConnections(session, design, new ObjectIdentifier[] { source, target }, new String[] { "SRC", "TGT" });
		// A null name lists every connection; a name lists only the matching one.
		assertEquals(2, mapping.getModelVersions(session, design, null).length);
		MappingDesignModelVersion[] tgt = mapping.getModelVersions(session, design, "TGT");
		assertEquals(1, tgt.length);
		assertEquals(target, tgt[0].getModelVersionId());
		// One identifier with two names is refused.
		assertThrows(MappingException.class, () -> mapping.replaceConnections(session, design, new ObjectIdentifier[] { source }, new String[] { "SRC", "TGT" }));
	}

	@Test
	void licenceServiceIssuesNoToken() throws Exception {
		ServiceCall license = new ServiceCall(new URL("http://127.0.0.1:" + server.getPort() + "/MM/services/License"), License.class);
		// The operation is called by name through a raw ServiceCall, and the failure must come
		// back as a RemoteException whose message names it.
		RemoteException e = assertThrows(RemoteException.class, () -> license.invoke("getOemLicenseToken", String.class, RepositoryException.class, "partner token", "challenge answer"));
		assertTrue(e.getMessage().contains("getOemLicenseToken"), e.getMessage());
	}

	/**
	 * Only the identifier is set, which is all that set and searchTechnicalEntities are given here
	 * to name an attribute.
	 */
	static AttributeType attributeType(int id) {
		AttributeType type = new AttributeType();
		type.setId(id);
		return type;
	}

	/**
	 * Wraps the words in a text filter; the criteria carry nothing else.
	 */
	static FilterCriteria text(String words) {
		FilterCriteria criteria = new FilterCriteria();
		criteria.setText(new TextFilter(new SearchText(words), -1));
		return criteria;
	}
}
