/*
 * Round-trip tests for the MIX XML format. Most tests export a model with MIRMIXExport, load it
 * back with MIRMIXImport, export it again and compare the two files byte for byte, in both the
 * default and the minimum optimization mode. Other tests save and load a directory structure as
 * one main file plus one file per content, through MIRMixManager and MIRMixCache. The last test
 * checks that the import skips unknown names and broken references with warnings. Every test logs
 * to one logger, and its warnings reach a buffer that is attached in setUp and removed in
 * tearDown.
 */
package MITI.sdk.mix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MIRMixRoundTripTest
{
	/**
	 * JUnit gives each test a new empty directory, so the directory listing in the structure test
	 * sees only the files that test wrote.
	 */
	@TempDir
	File dir;

	/**
	 * The logger passed to every export, import and manager in a test; warnings reach the test
	 * through the handler below.
	 */
	private MIRLogger log;
	/**
	 * Collects every event logged during one test; codes() filters these events down to warnings.
	 */
	private BufferedLogEventHandler events;

	@BeforeEach
	void setUp()
	{
		log = MIRLogger.getLogger("MIRMixRoundTripTest");
		events = new BufferedLogEventHandler();
		// Attached before any export or import runs, so every warning they log lands in this
		// test's buffer.
		log.addHandler(events);
	}

	@AfterEach
	void tearDown()
	{
		// Removed after each test, so the next test's new buffer does not share a logger with this
		// one.
		log.removeHandler(events);
	}

	@Test
	void savedLoadedAndSavedAgainGivesTheSameFile() throws Exception
	{
		File first = new File(dir, "first.xml");
		File second = new File(dir, "second.xml");
		// The no-argument exporter uses its default optimization; compare the MINIMUM_OPTIMIZATION
		// run in the next test.
		new MIRMIXExport().run(first, SampleModels.storeModel("Sales"), log);

		MIRObject loaded = MIRMIXImport.load(first, log);
		new MIRMIXExport().run(second, loaded, log);

		// Equal bytes show the loaded graph exports exactly as the built one did, including
		// element order and ids.
		assertArrayEquals(Files.readAllBytes(first.toPath()), Files.readAllBytes(second.toPath()));
		assertNoWarnings();
		MIRStoreModel model = (MIRStoreModel) loaded;
		assertEquals("Sales", model.getName());
		assertEquals("SQL Server", model.getSystemType());
		// The creation time is compared as epoch milliseconds, the same value SampleModels sets.
		assertEquals(1700000000000L, model.getCreationTime().get().getTimeInMillis());
		MIRClass customer = (MIRClass) model.getDataPackage("dbo").getNamespaceElement("CUSTOMER");
		MIRAttribute name = (MIRAttribute) customer.getFeature("NAME");
		assertTrue(name.getOptional());
		// The quotes and angle brackets in the description check that escaping survives both the
		// write and the read.
		assertEquals("Name of the customer, \"as given\" <full>", name.getDescription());
		assertEquals("VARCHAR(40)", name.getType().getName());
		MIRClass orders = (MIRClass) model.getDataPackage("dbo").getNamespaceElement("ORDERS");
		// ORDERS holds a primary key and a foreign key, so its keys are scanned for the foreign
		// key; if there were several, the last one would win.
		MIRForeignKey fk = null;
		for (Iterator<MIRKey> iter = orders.getKeyIterator(); iter.hasNext();)
		{
			MIRKey key = iter.next();
			if (key instanceof MIRForeignKey)
				fk = (MIRForeignKey) key;
		}
		assertNotNull(fk);
		// assertSame checks that both links resolve to the loaded CUSTOMER key and column
		// themselves, not to equal copies.
		assertSame(customer.getPrimaryCandidateKey(), fk.getCandidateKey());
		assertSame(orders.getFeature("CUSTOMER_ID"), fk.getAttributeIterator().next());
	}

	@Test
	void unoptimizedFileNamesEverythingAndWritesBothEndsOfALink() throws Exception
	{
		File first = new File(dir, "first.xml");
		File second = new File(dir, "second.xml");
		// In this mode the text names every element by its xsi:type and Name; the two contains
		// checks below look for that in the raw file.
		new MIRMIXExport(MIRMIXExport.MINIMUM_OPTIMIZATION).run(first, SampleModels.storeModel("Sales"), log);
		String text = new String(Files.readAllBytes(first.toPath()), StandardCharsets.UTF_8);
		assertTrue(text.contains("<DataPackage xsi:type=\"mir:DatabaseSchema\""), text);
		assertTrue(text.contains("Name=\"CUSTOMER\""), text);

		MIRObject loaded = MIRMIXImport.load(first, log);
		new MIRMIXExport(MIRMIXExport.MINIMUM_OPTIMIZATION).run(second, loaded, log);

		// The round trip must also be byte-exact in this mode, where both ends of each link are
		// written.
		assertArrayEquals(Files.readAllBytes(first.toPath()), Files.readAllBytes(second.toPath()));
		assertNoWarnings();
	}

	@Test
	void directoryStructureIsSavedAsMainFileAndOneFilePerModel() throws Exception
	{
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName("Repository");
		MIRFolder folder = new MIRFolder();
		folder.setName("Databases");
		structure.addFolderContent(folder);
		MIRStoreContent sales = content(folder, "Sales");
		MIRStoreContent stock = content(folder, "Stock");

		// The manager writes the main file and the model files into the test directory.
		MIRMixManager manager = new MIRMixManager(log, dir);
		// saveModel returns the file it wrote, which must equal manager.getFile(sales) below.
		File salesFile = manager.saveModel(sales);
		manager.saveModel(stock);
		manager.saveDirectoryStructure(structure);

		// File.list gives no order, so both arrays are sorted; the directory must hold exactly the
		// main file and one file per content.
		String[] files = dir.list();
		Arrays.sort(files);
		String[] expected = { MIRMixManager.MULTI_MODEL_FILE_NAME, manager.getFile(sales).getName(), manager.getFile(stock).getName() };
		Arrays.sort(expected);
		assertArrayEquals(expected, files);
		assertEquals(manager.getFile(sales), salesFile);
		assertEquals(MIRMixManager.getMultiModelFile(dir), manager.getMultiModelFile());
		// The model file of a content is named after the content's id in main.xml.
		String main = new String(Files.readAllBytes(manager.getMultiModelFile().toPath()), StandardCharsets.UTF_8);
		// The content's xmi:id is an underscore followed by its model file's name without ".xml".
		assertTrue(main.contains("xmi:id=\"_" + salesFile.getName().replace(".xml", "") + "\" _174=\"Sales\""), main);

		MIRMixManager reader = new MIRMixManager(log, MIRMixManager.getModelFile(dir));
		MIRDirectoryStructureModel loaded = reader.loadDirectoryStructure();
		assertEquals("Repository", loaded.getName());
		MIRFolder loadedFolder = (MIRFolder) loaded.getFolderContent("Databases");
		assertEquals(2, loadedFolder.getFolderContentCount());
		for (String name : new String[] { "Sales", "Stock" })
		{
			MIRStoreContent content = (MIRStoreContent) loadedFolder.getFolderContent(name);
			// Loading the structure leaves each content without a model; loadModel reads the model
			// file and attaches the result to the content, as the assertSame checks.
			assertNull(content.getModel());
			MIRModel model = reader.loadModel(content);
			assertSame(model, content.getModel());
			assertEquals(name, model.getName());
			MIRDataPackage schema = ((MIRStoreModel) model).getDataPackage("dbo");
			assertNotNull(schema.getNamespaceElement("ORDERS"));
		}
		assertNoWarnings();
	}

	@Test
	void cacheFindsAnObjectOfAnUnloadedModelByItsIdentifier() throws Exception
	{
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName("Repository");
		MIRStoreContent sales = new MIRStoreContent();
		sales.setName("Sales");
		structure.addFolderContent(sales);
		sales.addModel(SampleModels.storeModel("Sales"));
		MIRMixCache cache = new MIRMixCache(log, dir);
		MIRObject orders = ((MIRStoreModel) sales.getModel()).getDataPackage("dbo").getNamespaceElement("ORDERS");
		// Identifiers are taken while the model is still in memory, before anything is saved.
		ObjectIdentifier ordersId = cache.getObjectIdentifier(orders);
		ObjectIdentifier salesId = cache.getObjectIdentifier(sales);
		cache.saveModel(sales);
		cache.saveDirectoryStructure(structure);

		// A second cache on the same directory starts empty: the content id resolves to the
		// content of the loaded structure, and the ORDERS id makes the cache find the object in
		// the Sales model it has not yet loaded.
		MIRMixCache other = new MIRMixCache(log, dir);
		MIRDirectoryStructureModel loaded = other.loadDirectoryStructure();
		MIRObject content = other.getMirObject(salesId);
		assertSame(loaded.getFolderContent("Sales"), content);
		MIRObject found = other.getMirObject(ordersId);
		assertNotNull(found);
		assertEquals(orders.getPath(), found.getPath());
		// The found object gets back the same identifier, so identifiers stay stable across
		// caches.
		assertEquals(ordersId, other.getObjectIdentifier(found));
	}

	@Test
	void loadingAContentWithoutModelFileFails() throws Exception
	{
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName("Repository");
		MIRStoreContent sales = new MIRStoreContent();
		sales.setName("Sales");
		// The content gets no model, so saving the structure writes only the main file.
		structure.addFolderContent(sales);
		MIRMixManager manager = new MIRMixManager(log, dir);
		manager.saveDirectoryStructure(structure);

		MIRMixManager reader = new MIRMixManager(log, dir);
		MIRFolderContent content = reader.loadDirectoryStructure().getFolderContent("Sales");
		// With no model file behind the content, both loadModel and saveModel throw MIRException
		// instead of returning null.
		assertThrows(MIRException.class, () -> reader.loadModel((MIRStoreContent) content));
		assertThrows(MIRException.class, () -> reader.saveModel((MIRStoreContent) content));
	}

	@Test
	void unknownNamesAndDanglingReferencesAreSkippedWithAWarning() throws Exception
	{
		File file = new File(dir, "hand.xml");
		// A hand-written file with three defects: an unknown attribute Color on the model, an
		// unknown child element Gadget, and a Type idref to _99, which no element defines.
		Files.write(file.toPath(), ("<?xml version='1.0' encoding='UTF-8'?>\n"
			+ "<xmi:XMI xmi:version=\"2.0\" xmlns:mir=\"http://www.metaintegration.com/MIR_XMI_61\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"
			+ "<mir:StoreModel xmlns=\"http://www.metaintegration.com/MIR_XMI_61\" xsi:type=\"mir:StoreModel\" xmi:id=\"_1\" Name=\"M\" Color=\"red\">\n"
			+ "<DataPackage xsi:type=\"mir:DatabaseSchema\" xmi:id=\"_2\" Name=\"S\">\n"
			+ "<NamespaceElement xsi:type=\"mir:Class\" xmi:id=\"_3\" Name=\"T\">\n"
			+ "<Feature xsi:type=\"mir:Attribute\" xmi:id=\"_4\" Name=\"C\">\n"
			+ "<Type xsi:type=\"mir:BaseType\" xmi:idref=\"_99\"/>\n"
			+ "</Feature>\n"
			+ "<Gadget xsi:type=\"mir:Class\" xmi:id=\"_5\" Name=\"G\"/>\n"
			+ "</NamespaceElement>\n"
			+ "</DataPackage>\n"
			+ "</mir:StoreModel>\n"
			+ "</xmi:XMI>\n").getBytes(StandardCharsets.UTF_8));

		// The load still returns a model; each defect is skipped with a warning.
		MIRStoreModel model = (MIRStoreModel) MIRMIXImport.load(file, log);

		MIRClass table = (MIRClass) model.getDataPackage("S").getNamespaceElement("T");
		// The Gadget element was dropped, so T keeps only its one column.
		assertEquals(1, table.getFeatureCount());
		assertNull(((MIRAttribute) table.getFeature("C")).getType());
		// Each defect gives one warning code, in the order the elements appear in the file.
		assertEquals(Arrays.asList("XSER_UNKNOWN_ATTRIBUTE", "XSER_UNKNOWN_LINK", "XSER_UNRESOLVED_REFERENCE"), codes());
	}

	private MIRStoreContent content(MIRFolder folder, String name)
	{
		MIRStoreContent content = new MIRStoreContent();
		content.setName(name);
		folder.addFolderContent(content);
		content.addModel(SampleModels.storeModel(name));
		return content;
	}

	/**
	 * Codes of the buffered events whose level is numerically at most MessageLiteral.WARNING, in
	 * logging order.
	 */
	private java.util.List<String> codes()
	{
		java.util.List<String> codes = new java.util.ArrayList<String>();
		for (LogEvent event : events.getEvents())
			if (event.getLevel() <= MessageLiteral.WARNING)
				codes.add(event.getCode());
		return codes;
	}

	private void assertNoWarnings()
	{
		// An empty list means the run logged no event at that level.
		assertEquals(Arrays.asList(), codes());
	}
}
