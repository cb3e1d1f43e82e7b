/*
 * Checks StitchingUtil.matchModels under each matching rule. Each test builds a client store model
 * whose store connection holds packages of tables and columns. It then builds a MIRConnection
 * named after that store connection and carrying a rule number and a rule string, and matches
 * against a supplier model, mostly from SampleModels. Assertions cover the result tree (its text
 * form, child matches and warning flag) and the "not stitched" warnings. Those warnings are
 * captured by a buffered handler attached to the global logger only for the duration of each test.
 */
package MITI.stitching.memory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCategory;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTerm;
import MITI.sdk.mix.SampleModels;
import MITI.server.services.common.LogEvent;
import MITI.stitching.base.StitchingException;
import MITI.stitching.base.StitchingResult;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Two models stitched through a connection by each matching rule: the connection's store
 * connection (in the client model) to the supplier model.
 */
class StitchingUtilTest
{
	/**
	 * Collects every event logged while attached; tests that match twice clear it in between, so
	 * later counts cover only the second match.
	 */
	private final BufferedLogEventHandler events = new BufferedLogEventHandler();

	@BeforeEach
	void setUp()
	{
		// The logger is global, so the handler is attached per test and detached in tearDown, or
		// handlers would pile up and keep collecting across tests.
		MIRLogger.getLogger().addHandler(events);
	}

	@AfterEach
	void tearDown()
	{
		MIRLogger.getLogger().removeHandler(events);
	}

	/**
	 * The texts of the reports of unmatched objects.
	 */
	private List<String> messages()
	{
		// Keeps only events with the unmatched-object code, in logging order; every other event
		// the match logs is ignored.
		List<String> ret = new ArrayList<String>();
		for (LogEvent event : events.getEvents())
		{
			if ("STCHU_WRN_OBJECT_NOT_STITCHED".equals(event.getCode()))
				ret.add(event.getText());
		}
		return ret;
	}

	/**
	 * A client model holding a store connection of the given store type.
	 */
	private static MIRStoreConnection storeConnection(String name, int storeType)
	{
		// Every call creates its own client model named "Reports"; match later reaches it again
		// through the connection's getModel.
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Reports");
		MIRStoreConnection connection = new MIRStoreConnection();
		connection.setName(name);
		// The int is narrowed to a byte; the tests only pass values from 0 to 7.
		connection.setStoreType((byte) storeType);
		model.addStoreConnection(connection);
		return connection;
	}

	private static MIRConnectionPackage connectionPackage(MIRStoreConnection connection, String name)
	{
		MIRConnectionPackage p = new MIRConnectionPackage();
		p.setName(name);
		connection.addConnectionPackage(p);
		return p;
	}

	/**
	 * Each column becomes one attribute of the new class, added in the order given; with no
	 * columns the table is empty.
	 */
	private static MIRClass table(MIRConnectionPackage p, String name, String... columns)
	{
		MIRClass table = new MIRClass();
		table.setName(name);
		p.addNamespaceElement(table);
		for (String column : columns)
		{
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(column);
			table.addFeature(attribute);
		}
		return table;
	}

	/**
	 * The connection is linked to the client model only by its name: matchModels looks for a store
	 * connection of that name, and the "Other" case shows that a name with no match throws.
	 */
	private static MIRConnection connection(String name, int matchingRule, String rules)
	{
		MIRConnection connection = new MIRConnection();
		connection.setName(name);
		connection.setMatchingRule((short) matchingRule);
		connection.setRules(rules);
		return connection;
	}

	private static StitchingResult match(MIRStoreConnection storeConnection, int rule, String rules, MIRStoreModel supplier) throws Exception
	{
		// Always names the connection after the given store connection, so the lookup by name
		// succeeds unless a test calls matchModels directly.
		return StitchingUtil.matchModels(storeConnection.getModel(), connection(storeConnection.getName(), rule, rules), supplier);
	}

	@Test
	void relationalMatchesTablesBySchemaAndNameAndReportsTheUnmatched() throws Exception
	{
		MIRStoreConnection storeConnection = storeConnection("SalesDB", 0);
		table(connectionPackage(storeConnection, "DBO"), "customer", "Customer_Id", "NAME", "PHONE");
		table(connectionPackage(storeConnection, "archive"), "ORDERS", "ID");
		// Both remaining packages hold an ORDERS table, so only the schema decides which of them
		// stitches under the relational rule.
		table(connectionPackage(storeConnection, "sales"), "ORDERS", "ID");

		// The rule maps the connection's schema "sales" to the model's "dbo".
		StitchingResult result = match(storeConnection, StitchingResult.MATCHING_RULE_RELATIONAL, "sales=dbo", SampleModels.storeModel("Sales"));
		// Each nesting level adds one " - " prefix. The lower-case customer and Customer_Id pair
		// with CUSTOMER and CUSTOMER_ID, and DBO pairs with the model's dbo, so this rule ignores
		// case. Only sales.ORDERS appears, mapped through "sales=dbo", while PHONE and
		// archive.ORDERS are left out, which produces "with warnings".
		assertEquals("Stitched with warnings:\n"
			+ " - client: SalesDB / STORE_CONNECTION\n"
			+ " - supplier: Sales / STORE_MODEL\n"
			+ " -  - client: ORDERS / CLASS\n"
			+ " -  - supplier: ORDERS / CLASS\n"
			+ " -  -  - client: ID / ATTRIBUTE\n"
			+ " -  -  - supplier: ID / ATTRIBUTE\n"
			+ " -  - client: customer / CLASS\n"
			+ " -  - supplier: CUSTOMER / CLASS\n"
			+ " -  -  - client: Customer_Id / ATTRIBUTE\n"
			+ " -  -  - supplier: CUSTOMER_ID / ATTRIBUTE\n"
			+ " -  -  - client: NAME / ATTRIBUTE\n"
			+ " -  -  - supplier: NAME / ATTRIBUTE\n", result.toString());
		List<String> messages = messages();
		// Two reports are expected, in this order: the PHONE column with its store connection
		// name, then the archive schema's ORDERS table.
		assertEquals(2, messages.size(), messages.toString());
		assertTrue(messages.get(0).contains("PHONE") && messages.get(0).contains("SalesDB"), messages.toString());
		assertTrue(messages.get(1).contains("archive") && messages.get(1).contains("ORDERS"), messages.toString());

		// A BI summary does not compare schemas: the archive's ORDERS matches too.
		events.clear();
		StitchingResult summary = match(storeConnection, StitchingResult.MATCHING_RULE_BI_SUMMARY, "", SampleModels.storeModel("Sales"));
		// Three top-level matches: customer plus both ORDERS tables. PHONE is still the one
		// unmatched object.
		assertEquals(3, summary.getChildMatches().size());
		assertEquals(1, messages().size());
	}

	@Test
	void autoRuleFollowsTheStoreType() throws Exception
	{
		MIRStoreConnection files = storeConnection("Files", 2);
		table(connectionPackage(files, "/data"), "customer", "NAME");
		MIRStoreModel fileModel = SampleModels.storeModel("Files");
		// Flat files compare names with their case.
		StitchingResult result = match(files, StitchingResult.MATCHING_RULE_AUTO, "", fileModel);
		// Against the Files sample model, lower-case "customer" finds nothing, so no child match
		// exists and the result carries warnings.
		assertTrue(result.hasWarnings());
		assertEquals(0, result.getChildMatches().size());

		// Store type 7 is one the automatic rule rejects with an exception; the JavaScript rule
		// also throws for this connection with an empty rule string.
		MIRStoreConnection unknown = storeConnection("Unknown", 7);
		assertThrows(StitchingException.class, () -> match(unknown, StitchingResult.MATCHING_RULE_AUTO, "", fileModel));
		assertThrows(StitchingException.class, () -> match(unknown, StitchingResult.MATCHING_RULE_JAVASCRIPT, "", fileModel));
		StitchingException missing = assertThrows(StitchingException.class,
			() -> StitchingUtil.matchModels(files.getModel(), connection("Other", StitchingResult.MATCHING_RULE_RELATIONAL, ""), fileModel));
		// The exception text must name the connection that was not found, here "Other".
		assertTrue(missing.getMessage().contains("Other"), missing.getMessage());
	}

	@Test
	void flatFileAndDimensionalMatchByMappedNames() throws Exception
	{
		MIRStoreConnection files = storeConnection("Files", 2);
		table(connectionPackage(files, "/data"), "customers.csv", "NAME");
		// The rule string maps the file name customers.csv onto the supplier table CUSTOMER, and
		// its NAME column then matches too, since no warning is raised.
		StitchingResult flat = match(files, StitchingResult.MATCHING_RULE_FLAT_FILE, "customers.csv=CUSTOMER", SampleModels.storeModel("Files"));
		assertFalse(flat.hasWarnings());
		assertEquals("CUSTOMER", flat.getChildMatches().get(0).getSupplierObject().getName());

		MIRStoreConnection cubes = storeConnection("Cubes", 1);
		table(connectionPackage(cubes, "Sales"), "Customer", "Name");
		MIRStoreModel olap = SampleModels.storeModel("Olap");
		// The case-sensitive dimensional rule leaves "Customer" and "Name" unmatched against this
		// model; the case-insensitive variant matches the table and its one attribute, giving one
		// grandchild match.
		assertTrue(match(cubes, StitchingResult.MATCHING_RULE_DIMENSIONAL, "", olap).hasWarnings());
		StitchingResult insensitive = match(cubes, StitchingResult.MATCHING_RULE_DIMENSIONAL_CASE_INSENSITIVE, "", olap);
		assertFalse(insensitive.hasWarnings());
		assertEquals(1, insensitive.getChildMatches().get(0).getChildMatches().size());
	}

	@Test
	void nativeIdMatchesExternalIds() throws Exception
	{
		MIRStoreModel supplier = SampleModels.storeModel("Sales");
		MIRClassifier customer = (MIRClassifier) supplier.getDataPackageIterator().next().getNamespaceElement("CUSTOMER");
		// Only this supplier classifier gets a native id, equal to the first connection element's
		// external id; the second id has no counterpart, so it is matched by nothing and reported.
		customer.setNativeId("db.dbo.customer");
		MIRStoreConnection storeConnection = storeConnection("SalesDB", 0);
		for (String id : new String[] { "db.dbo.customer", "db.dbo.missing" })
		{
			MIRConnectionElement element = new MIRConnectionElement();
			element.setName(id);
			element.setExternalId(id);
			storeConnection.addConnectionElement(element);
		}
		StitchingResult result = match(storeConnection, StitchingResult.MATCHING_RULE_NATIVE_ID, "", supplier);
		assertEquals(1, result.getChildMatches().size());
		assertEquals("CUSTOMER", result.getChildMatches().get(0).getSupplierObject().getName());
		assertTrue(result.hasWarnings());
		assertTrue(messages().get(0).contains("db.dbo.missing"), messages().toString());
	}

	@Test
	void reportAndSapBwMatchDataSetsByName() throws Exception
	{
		// The report model is built by hand: a design package holding one data set named Revenue.
		// The client side puts a column-less table of the same name in a package with an empty
		// name.
		MIRStoreModel report = new MIRStoreModel();
		report.setName("Report");
		MIRDesignPackage design = new MIRDesignPackage();
		design.setName("Design");
		report.addDesignPackage(design);
		MIRReportDataSet dataSet = new MIRReportDataSet();
		dataSet.setName("Revenue");
		design.addNamespaceElement(dataSet);
		MIRStoreConnection storeConnection = storeConnection("Report", 4);
		table(connectionPackage(storeConnection, ""), "Revenue");
		StitchingResult result = match(storeConnection, StitchingResult.MATCHING_RULE_REPORT_BY_NAME, "", report);
		assertFalse(result.hasWarnings());
		assertEquals("Revenue", result.getChildMatches().get(0).getSupplierObject().getName());

		MIRStoreConnection bw = storeConnection("ECC", 0);
		table(connectionPackage(bw, "0FI"), "Customer", "name");
		// The SAP BW rule against the ECC sample model must stitch the 0FI package's Customer
		// table and its lower-case name column without any warning.
		assertFalse(match(bw, StitchingResult.MATCHING_RULE_SAPBW_DATA_SOURCE, "", SampleModels.storeModel("ECC")).hasWarnings());
	}

	@Test
	void namespaceMatchesLogicalModelsAndGlossaryTerms() throws Exception
	{
		MIRStoreConnection storeConnection = storeConnection("Logical", 3);
		table(connectionPackage(storeConnection, "Sales"), "Customer", "Name", "Rating");
		// Store type 3 under the namespace rule against the Logical sample yields a single
		// top-level match for the Sales package's Customer table.
		assertEquals(1, match(storeConnection, StitchingResult.MATCHING_RULE_NAMESPACE, "", SampleModels.storeModel("Logical")).getChildMatches().size());

		MIRGlossaryModel glossary = new MIRGlossaryModel();
		glossary.setName("Glossary");
		MIRCategory category = new MIRCategory();
		category.setName("Sales");
		glossary.addCategory(category);
		for (String name : new String[] { "customer", "name" })
		{
			MIRTerm term = new MIRTerm();
			term.setName(name);
			category.addNamespaceElement(term);
		}
		events.clear();
		// The same store connection is matched automatically against a hand-built glossary; of the
		// client's names, only Rating has no lower-case term and is the single warning.
		StitchingResult result = match(storeConnection, StitchingResult.MATCHING_RULE_AUTO, "", glossary);
		assertEquals(2, result.getChildMatches().size());
		assertEquals(1, messages().size());
		assertTrue(messages().get(0).contains("Rating"), messages().toString());
	}
}
