/*
 * Each test builds the sample store model, breaks one rule in it and runs MIRValidation at chosen
 * levels. The validator's events go to a buffered handler that is attached to a logger for the
 * length of each test. errors() both reads and empties that buffer, so every check sees only the
 * run just before it. The tests also pin down how levels combine: NONE checks nothing, BASIC
 * catches physical-name clashes and generalization loops, and ADVANCED adds the link checks that
 * BASIC skips.
 */
package MITI.sdk.validation;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.SampleModels;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MIRValidationTest
{
	/**
	 * Attached in setUp and detached in tearDown, so the buffer of one test never receives events
	 * logged in a later one.
	 */
	private MIRLogger log;
	private BufferedLogEventHandler events;

	@BeforeEach
	void setUp()
	{
		log = MIRLogger.getLogger("MIRValidationTest");
		events = new BufferedLogEventHandler();
		log.addHandler(events);
	}

	@AfterEach
	void tearDown()
	{
		log.removeHandler(events);
	}

	@Test
	void validStoreModelPassesAtEachLevel() throws Exception
	{
		MIRStoreModel model = SampleModels.storeModel("Sales");
		// Runs every level, NONE included; an unaltered sample model must pass all of them.
		for (MIRValidationLevel.Enum level : MIRValidationLevel.Enum.values())
		{
			// Empties the buffer so that errors() reports only what this level's run logged.
			events.clear();
			assertTrue(MIRValidation.validate(model, level, log), level.name());
			// With the flag false, validateModel must not throw on a consistent model; the
			// missing-parent test shows that with true it throws.
			assertDoesNotThrow(() -> MIRValidation.validateModel(model, level, false, log), level.name());
			// Compares against an empty list rather than checking the size, so a failure prints
			// the codes that were logged.
			assertEquals(new ArrayList<String>(), errors(), level.name());
		}
	}

	@Test
	void levelsAreFoundByNameAndCombineTheirChecks()
	{
		// The lookup ignores case and surrounding spaces, and any name it does not know gives the
		// default level instead of null.
		assertSame(MIRValidationLevel.ADVANCED, MIRValidationLevel.getByName("advanced"));
		assertSame(MIRValidationLevel.NONE, MIRValidationLevel.getByName(" NONE "));
		assertSame(MIRValidationLevel.getDefaultLevel(), MIRValidationLevel.getByName("unknown"));
		assertEquals(0, MIRValidationLevel.NONE.getCode());
		int basic = MIRValidationLevel.BASIC.getCode();
		// Codes are bit masks: ANDing ADVANCED with BASIC yields BASIC only if every BASIC bit is
		// also set in ADVANCED; for instance 0b111 & 0b011 = 0b011.
		assertEquals(basic, MIRValidationLevel.ADVANCED.getCode() & basic);
		assertEquals(basic, MIRValidationLevel.BROWSE.getCode() & basic);
		// The link-checking bit separates ADVANCED from BASIC, which the missing-parent test
		// relies on.
		assertTrue((MIRValidationLevel.ADVANCED.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0);
		assertTrue((MIRValidationLevel.BASIC.getCode() & MIRValidationLevel.VALID_ALL_LINKS) == 0);
	}

	@Test
	void referencedObjectWithoutParentFailsWhenLinksAreChecked() throws Exception
	{
		MIRStoreModel model = SampleModels.storeModel("Sales");
		MIRDatabaseSchema schema = (MIRDatabaseSchema) model.getDataPackage("dbo");
		MIRClass orders = (MIRClass) schema.getNamespaceElement("ORDERS");
		// A table that is in no package, and a foreign key to its primary key.
		MIRClass lost = new MIRClass();
		// LOST is never added to a namespace, so it has no parent, and the foreign key added below
		// reaches it only through ORDERS.
		lost.setName("LOST");
		MIRAttribute lostId = SampleModels.column(lost, "LOST_ID", (MIRBaseType) model.getType("SQL_INTEGER"), 1);
		MIRCandidateKey lostKey = SampleModels.primaryKey(lost, "PK_LOST", lostId);
		MIRAttribute ordersLost = SampleModels.column(orders, "LOST_ID", lostId.getType(), 3);
		MIRForeignKey fk = new MIRForeignKey();
		fk.setName("FK_ORDERS_LOST");
		orders.addKey(fk);
		fk.addAttribute(ordersLost);
		// The key links the new ORDERS column to LOST's primary key, which is how validation
		// reaches the parentless table.
		fk.addCandidateKey(lostKey);

		// BASIC does not follow links, so the orphan goes unnoticed and nothing is logged at error
		// level.
		assertTrue(MIRValidation.validate(model, MIRValidationLevel.BASIC, log));
		assertEquals(new ArrayList<String>(), errors());

		assertFalse(MIRValidation.validate(model, MIRValidationLevel.ADVANCED, log));
		List<String> errors = errors();
		assertTrue(errors.contains("MVLD_VALID_MISSING_PARENT"), errors.toString());
		// With the flag true, a failed validation becomes a MIRException that carries the
		// MODEL_NOT_CONSISTENT message.
		MIRException e = assertThrows(MIRException.class, () -> MIRValidation.validateModel(model, MIRValidationLevel.ADVANCED, true, log));
		assertEquals(MVLD.MODEL_NOT_CONSISTENT.getMessage(), e.getMessage());
	}

	@Test
	void twoColumnsWithTheSameNameFailTheSemanticLevels() throws Exception
	{
		MIRStoreModel model = SampleModels.storeModel("Sales");
		MIRClass customer = (MIRClass) model.getDataPackage("dbo").getNamespaceElement("CUSTOMER");
		// The feature collection is keyed by name; the column names it holds differ, the names the
		// database sees (physical names) do not.
		((MIRAttribute) customer.getFeature("NAME")).setPhysicalName("CUSTOMER_ID");

		// NONE runs no checks, so the physical-name clash passes.
		assertTrue(MIRValidation.validate(model, MIRValidationLevel.NONE, log));
		assertEquals(new ArrayList<String>(), errors());

		assertFalse(MIRValidation.validate(model, MIRValidationLevel.BASIC, log));
		// The text is read before errors(), because errors() clears the buffer; get(0) assumes the
		// clash is the first event logged.
		String text = events.getEvents().get(0).getText();
		assertEquals(List.of("MVLD_VALID_PHYSICAL_NAME"), errors());
		// The message must name both the class path (model/schema/table) and the clashing physical
		// name.
		assertTrue(text.contains("Sales/dbo/CUSTOMER") && text.contains("CUSTOMER_ID"), text);
	}

	@Test
	void generalizationLoopIsReportedByTheLoopDetector() throws Exception
	{
		MIRStoreModel model = SampleModels.storeModel("Sales");
		MIRDatabaseSchema schema = (MIRDatabaseSchema) model.getDataPackage("dbo");
		MIRClass customer = (MIRClass) schema.getNamespaceElement("CUSTOMER");
		MIRClass orders = (MIRClass) schema.getNamespaceElement("ORDERS");
		// G1 makes ORDERS the supertype of CUSTOMER and G2 does the reverse, so the two classes
		// form a cycle.
		generalization(schema, "G1", orders, customer);
		generalization(schema, "G2", customer, orders);

		assertTrue(MIRValidation.validate(model, MIRValidationLevel.NONE, log));
		assertEquals(new ArrayList<String>(), errors());

		// The result is not asserted; the test checks only that the loop code is among the errors.
		MIRValidation.validate(model, MIRValidationLevel.BASIC, log);
		List<String> errors = errors();
		assertTrue(errors.contains("MVLD_VALID_GENERALIZATION_LOOP"), errors.toString());
	}

	@Test
	void generalizationLoopListsOnlyTheClassesOnTheLoop() throws Exception
	{
		MIRStoreModel model = SampleModels.storeModel("Sales");
		MIRDatabaseSchema schema = (MIRDatabaseSchema) model.getDataPackage("dbo");
		MIRClass customer = (MIRClass) schema.getNamespaceElement("CUSTOMER");
		MIRClass orders = (MIRClass) schema.getNamespaceElement("ORDERS");
		MIRClass party = SampleModels.table(schema, "PARTY");
		// CUSTOMER has two supertypes: PARTY, which leads nowhere, and ORDERS, which leads back.
		generalization(schema, "G1", party, customer);
		// Both generalizations share the subtype CUSTOMER, so the detector has to walk a dead-end
		// branch as well as the cycle.
		generalization(schema, "G2", orders, customer);
		generalization(schema, "G3", customer, orders);

		MIRValidation.validate(model, MIRValidationLevel.BASIC, log);
		int loops = 0;
		for (LogEvent event : events.getEvents())
		{
			// Events under either loop code are counted; for this single cycle the expected total
			// is 2.
			if ("MVLD_VALID_GENERALIZATION_LOOP".equals(event.getCode()) || "MVLD_VALID_ASSOCIATION_LOOP".equals(event.getCode()))
			{
				loops++;
				// PARTY leads nowhere, so it must appear in no loop message; only ORDERS and
				// CUSTOMER lie on the cycle.
				assertFalse(event.getText().contains("PARTY"), event.getText());
			}
		}
		assertEquals(2, loops);
	}

	/**
	 * Adds the generalization to the schema first, then one supertype role and one subtype role,
	 * each holding a single class.
	 */
	private static void generalization(MIRDatabaseSchema schema, String name, MIRClass supertype, MIRClass subtype)
	{
		MIRGeneralization generalization = new MIRGeneralization();
		generalization.setName(name);
		schema.addNamespaceElement(generalization);
		MIRGeneralizationRole superRole = new MIRGeneralizationRole();
		generalization.addSupertypeGeneralizationRole(superRole);
		superRole.addAssociatedClass(supertype);
		MIRGeneralizationRole subRole = new MIRGeneralizationRole();
		generalization.addSubtypeGeneralizationRole(subRole);
		subRole.addAssociatedClass(subtype);
	}

	/**
	 * Collects the codes of events whose level is at most MessageLiteral.ERROR, then empties the
	 * buffer so the next call starts fresh.
	 */
	private List<String> errors()
	{
		List<String> codes = new ArrayList<String>();
		for (LogEvent event : events.getEvents())
			if (event.getLevel() <= MessageLiteral.ERROR)
				codes.add(event.getCode());
		events.clear();
		return codes;
	}
}
