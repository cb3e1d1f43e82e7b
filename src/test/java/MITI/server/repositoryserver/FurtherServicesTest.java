package MITI.server.repositoryserver;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRAttributeType;
import MITI.sdk.MIRElementType;
import MITI.server.services.Services;
import MITI.server.services.authorization.Authorization;
import MITI.server.services.authorization.UserGroup;
import MITI.server.services.authorization.axis.AuthorizationClientImpl;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.axis.ServiceCall;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.Relationship;
import MITI.server.services.common.filters.FilterCriteria;
import MITI.server.services.common.filters.TextFilter;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.SearchText;
import MITI.server.services.configuration.Configuration;
import MITI.server.services.configuration.axis.ConfigurationClientImpl;
import MITI.server.services.documenter.Documenter;
import MITI.server.services.documenter.NamingStandards;
import MITI.server.services.documenter.axis.DocumenterClientImpl;
import MITI.server.services.glossary.Glossary;
import MITI.server.services.glossary.GlossaryConstants;
import MITI.server.services.glossary.GlossaryException;
import MITI.server.services.glossary.GlossaryMessage;
import MITI.server.services.glossary.axis.GlossaryClientImpl;
import MITI.server.services.license.License;
import MITI.server.services.mapping.Mapping;
import MITI.server.services.mapping.MappingDesignModelVersion;
import MITI.server.services.mapping.axis.MappingClientImpl;
import MITI.server.services.repository.Repository;
import MITI.server.services.repository.RepositoryException;
import MITI.server.services.repository.axis.RepositoryClientImpl;
import MITI.server.services.search.Search;
import MITI.server.services.search.axis.SearchClientImpl;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import MITI.util.Encryption;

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

	@TempDir
	static Path data;

	static RepositoryServer server;
	static Services services;
	static SessionHandle session;
	static Repository repository;
	static ObjectIdentifier folder;

	@BeforeAll
	static void start() throws Exception {
		server = new RepositoryServer(0, data.toFile(), "secret");
		server.start();
		services = Services.connect("http://127.0.0.1:" + server.getPort() + "/MM/services");
		session = login("Administrator", "secret");
		repository = services.getRepository();
		folder = repository.create(session, MIRElementType.FOLDER, "Models", null, Repository.ROOT);
	}

	static SessionHandle login(String user, String password) throws Exception {
		return services.getAuthentication().loginEncrypted(user, Encryption.bytesToHex(Encryption.encrypt(password.getBytes(StandardCharsets.UTF_8))), null, true);
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	/** A glossary model in a new glossary content of the test folder. */
	static ObjectDefinition glossary(String name) throws Exception {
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
		glossary.addSynonyms(session, customer, client);
		glossary.setPreferredSynonym(session, customer);

		Relationship[] synonyms = glossary.list(session, client, new int[] { GlossaryConstants.TERM__SYNONYM__TERM_ID, GlossaryConstants.TERM__PREFERED_SYNONYM__TERM_ID }, null, false);
		assertEquals(2, synonyms.length);
		for (Relationship synonym : synonyms) {
			assertEquals("Customer", synonym.getEntity().getName());
			assertEquals(customer, synonym.getEntity().getId());
		}

		glossary.exportCSV(session, new ObjectIdentifier[] { model }, "sales.csv");
		String csv = new String(Files.readAllBytes(data.resolve("sales.csv")), StandardCharsets.UTF_8);
		assertTrue(csv.contains("\"Category\",\"\",\"Customers\""), csv);
		assertTrue(csv.contains("\"Term\",\"Customers\",\"Customer\",\"Business\",\"CUST\""), csv);

		// read back into a second glossary: the category and its terms are made there
		ObjectDefinition copy = glossary("Sales copy");
		glossary.importCSV(session, copy, "sales.csv", GlossaryMessage.MESSAGE);
		Entity[] terms = services.getSearch().searchTechnicalEntities(session, copy, text("cust"), new AttributeType[] { attributeType(GlossaryConstants.TERM__ABBREVIATION) }, 10, 1);
		assertEquals(Arrays.asList("Customers", "Customer"), Arrays.asList(terms[0].getName(), terms[1].getName()));
		assertEquals("CUST", terms[1].getAttributes()[0].getValue());
	}

	@Test
	void csvRowThatCannotBeImportedFailsUnlessTolerated() throws Exception {
		Glossary glossary = services.getGlossary();
		ObjectDefinition model = glossary("Finance");
		Files.write(data.resolve("bad.csv"), ("Type,Category,Name,Term Type,Abbreviation,Alternate Abbreviation,Documentation,Description\r\n"
			+ "Term,Accounts,Ledger,Business,,,,\r\nWidget,Accounts,Thing,,,,,\r\n").getBytes(StandardCharsets.UTF_8));
		GlossaryException e = assertThrows(GlossaryException.class, () -> glossary.importCSV(session, model, "bad.csv", GlossaryMessage.MESSAGE));
		assertTrue(e.getMessage().contains("row 3"), e.getMessage());
		glossary.importCSV(session, model, "bad.csv", (byte) (GlossaryMessage.MESSAGE + 1));
		Search search = services.getSearch();
		assertEquals(1, search.searchTechnicalEntities(session, model, text("Ledger"), null, 10, 1).length);
		assertEquals(0, search.searchTechnicalEntities(session, model, text("Thing"), null, 10, 1).length);
	}

	static AttributeType attributeType(int id) {
		AttributeType type = new AttributeType();
		type.setId(id);
		return type;
	}

	static FilterCriteria text(String words) {
		FilterCriteria criteria = new FilterCriteria();
		criteria.setText(new TextFilter(new SearchText(words), -1));
		return criteria;
	}
}
