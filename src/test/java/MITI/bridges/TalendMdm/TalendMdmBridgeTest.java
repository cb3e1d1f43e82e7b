/*
 * Checks the Talend MDM bridges end to end. importFile passes an XSD and a label language to the
 * import Interface, reads back the model file the run writes, and validates it. exportFile saves a
 * model into a directory and exports it as an XSD. entitiesAndKeys flattens the "Data Model"
 * package into one text per entity, so a round trip can be compared as two maps. All runs of a
 * test share the temporary directory, which is also given as the installation directory.
 */
package MITI.bridges.TalendMdm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.TalendMdm.Export.MIRTalendMdmExportInterface;
import MITI.bridges.TalendMdm.Import.MIRTalendMdmImportInterface;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRTalendMdm.MBI_TMDM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Talend MDM import and export bridges run through their Interfaces in a child JVM, as the
 * program runs them.
 */
class TalendMdmBridgeTest
{
	/**
	 * JUnit creates a fresh directory for each test. It holds the import run directories, the
	 * saved model and the exported schema.
	 */
	@TempDir
	File tmp;

	private MIRLogger logger;
	/**
	 * Built from the setup loaded from the relative directory home, so the tests depend on the
	 * working directory containing it.
	 */
	private BridgeEnvironment env;

	@BeforeEach
	void setUp() {
		logger = MIRLogger.getLogger("TalendMdmBridgeTest");
		// Clearing the handlers before adding the buffer leaves exactly one handler on this named
		// logger for each test.
		logger.removeAllHandlers();
		logger.addHandler(new BufferedLogEventHandler());
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
	}

	private File shop() throws Exception {
		// Shop.xsd is a resource beside this class. Turning its URL into a File works only while
		// the resource is a plain file and not an entry in a jar.
		return new File(getClass().getResource("Shop.xsd").toURI());
	}

	/**
	 * Runs the import on one XSD, with labels in the given language, and returns the model read
	 * back. A refused run throws its MIRException before any model file is read.
	 */
	private MIRStoreModel importFile(File xsd, String language) throws Exception {
		MimbOptions options = new MimbOptions();
		options.addOption(MBI_TMDM.BP_FILE.getParameterId(), xsd.getPath(), "");
		options.addOption(MBI_TMDM.BP_LANGUAGE.getParameterId(), language, "");
		options.addOption(MBI_TMDM.BP_INSTALLATION_DIRECTORY.getParameterId(), tmp.getPath(), "");
		// The run directory is named after the file name alone, so two inputs both called Shop.xsd
		// import into the same directory.
		File runDir = new File(tmp, "import-" + xsd.getName());
		runDir.mkdirs();
		new MIRTalendMdmImportInterface().run("TalendMdm", runDir, options, env, logger);
		// The Interface leaves its result as a model file in the run directory, and getModelFile
		// locates it from the directory alone.
		File modelFile = MIRMixManager.getModelFile(runDir);
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager(MIRLogger.getLogger(), modelFile).readFile(modelFile);
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(model, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());
		return model;
	}

	/** Saves the model and exports it in French to out/Shop.xsd. */
	private File exportFile(MIRStoreModel model) throws Exception {
		// The export takes its input from a directory, so the model is first written as the model
		// file of a directory of its own.
		File modelDir = new File(tmp, "model");
		modelDir.mkdirs();
		File modelFile = MIRMixManager.getModelFile(modelDir);
		new MIRMixManager(MIRLogger.getLogger(), modelFile).writeFile(modelFile, model);

		File xsd = new File(tmp, "out/Shop.xsd");
		MimbOptions options = new MimbOptions();
		options.addOption("File", xsd.getPath(), "");
		options.addOption("Language", "FR", "");
		new MIRTalendMdmExportInterface().run("TalendMdm", modelDir, options, env, logger);
		return xsd;
	}

	private static MIRClass entity(MIRStoreModel model, String name) {
		MIRDesignPackage root = model.getDesignPackage("Data Model");
		// The cast is unchecked, so the name must be that of an entity and not of some other
		// element of the package.
		return (MIRClass) root.getNamespaceElement(name);
	}

	private static String names(Iterator<MIRAttribute> attributes) {
		StringBuilder names = new StringBuilder();
		while (attributes.hasNext()) {
			// Joins the names with commas and no spaces: Id and then Name give "Id,Name". An empty
			// iterator gives an empty string.
			names.append(names.length() == 0 ? "" : ",").append(attributes.next().getName());
		}
		return names.toString();
	}

	/** Entity name -> its attributes, primary key and foreign keys, written as text. */
	private static Map<String, String> entitiesAndKeys(MIRStoreModel model) {
		// A TreeMap sorts entries by entity name, so failure messages list the entities in a
		// stable order.
		Map<String, String> entities = new TreeMap<String, String>();
		MIRDesignPackage root = model.getDesignPackage("Data Model");
		for (Object element : root.getNamespaceElements()) {
			if (!(element instanceof MIRClass)) {
				continue;
			}
			MIRClass entity = (MIRClass) element;
			StringBuilder text = new StringBuilder();
			for (Object feature : entity.getFeatureByPosition()) {
				// Every feature is cast to an attribute. A feature of any other kind would fail
				// here.
				text.append(((MIRAttribute) feature).getName()).append(' ');
			}
			// Assumes every entity has a primary candidate key.
			text.append("pk(").append(names(entity.getPrimaryCandidateKey().getAttributeIterator())).append(')');
			Iterator<MIRKey> keys = entity.getKeyIterator();
			while (keys.hasNext()) {
				MIRKey key = keys.next();
				// Only foreign keys are written after pk(...); keys of other kinds are left out.
				if (key.getElementType() == MIRElementType.FOREIGN_KEY) {
					MIRForeignKey fk = (MIRForeignKey) key;
					// The target is the entity owning the referenced candidate key. For Order this
					// gives " fk(CustomerRef -> Customer.Id)".
					text.append(" fk(").append(names(fk.getAttributeIterator())).append(" -> ")
						.append(fk.getCandidateKey().getAssociatedClass().getName()).append('.')
						.append(names(fk.getCandidateKey().getAttributeIterator())).append(')');
				}
			}
			entities.put(entity.getName(), text.toString());
		}
		return entities;
	}

	@Test
	void importOfADataModel() throws Exception {
		MIRStoreModel model = importFile(shop(), "FR");

		assertEquals("Shop.xsd", model.getName());
		Map<String, String> entities = entitiesAndKeys(model);
		assertEquals("Id Name Address pk(Id)", entities.get("Customer"));
		// the reference without integrity stays a plain field
		assertEquals("OrderId Code Status CustomerRef SalesRef pk(OrderId) fk(CustomerRef -> Customer.Id)", entities.get("Order"));
		// Exactly two entries, so the import created no other class in the data model package.
		assertEquals(2, entities.size());

		// the labels of the language are the descriptions
		MIRClass customer = entity(model, "Customer");
		assertEquals("Client", customer.getDescription());
		assertEquals("Nom", customer.getFeature("Name").getDescription());

		// simple types are domains: ShortCode derives from ProductCode, with its own length
		MIRClass order = entity(model, "Order");
		// The cast holds because Code is typed by the ShortCode domain, not by a built-in type.
		MIRDerivedType code = (MIRDerivedType) order.getFeature("Code").getType();
		assertEquals("ShortCode", code.getName());
		assertTrue(code.getUserDefined());
		assertEquals(6, code.getLength());
		assertEquals("ProductCode", code.getDerivedFromConcreteType().getName());
		// The lengths differ, 6 against 12, so the derived domain keeps its own length instead of
		// taking its parent's.
		assertEquals(12, code.getDerivedFromConcreteType().getLength());
		assertEquals("SQL_VARCHAR", code.getDataType());
		assertEquals("Status", order.getFeature("Status").getType().getName());
		assertEquals("SQL_INTEGER", order.getFeature("OrderId").getType().getDataType());
	}

	@Test
	void exportedModelImportsBackToTheSameEntitiesAndKeys() throws Exception {
		MIRStoreModel imported = importFile(shop(), "FR");

		// the enumeration of the Status domain as type values
		MIRDerivedType status = (MIRDerivedType) entity(imported, "Order").getFeature("Status").getType();
		// Both values are added before the export, so the exported schema must carry them as
		// enumeration facets.
		for (String value : new String[] { "OPEN", "CLOSED" }) {
			MIRTypeValue typeValue = new MIRTypeValue();
			typeValue.setName(value);
			typeValue.setValue(value);
			status.addTypeValue(typeValue);
		}
		File xsd = exportFile(imported);

		String text = new String(Files.readAllBytes(xsd.toPath()), StandardCharsets.UTF_8);
		assertTrue(text.contains("<xsd:enumeration value=\"CLOSED\"/>"), text);

		MIRStoreModel reimported = importFile(xsd, "FR");
		// The comparison covers every entity's field order, primary key and foreign keys at once.
		assertEquals(entitiesAndKeys(imported), entitiesAndKeys(reimported));
		MIRClass customer = entity(reimported, "Customer");
		assertEquals("Client", customer.getDescription());
		MIRType code = entity(reimported, "Order").getFeature("Code").getType();
		assertEquals(6, code.getLength());
		assertEquals("ProductCode", ((MIRDerivedType) code).getDerivedFromConcreteType().getName());
	}

	@Test
	void foreignKeyNamesTheFieldOfAReferencedColumnWithASpace() throws Exception {
		MIRStoreModel imported = importFile(shop(), "FR");
		// The space in the referenced field name must be written as an underscore in the key path.
		// The reimport then resolves it to a field named Customer_Id.
		entity(imported, "Customer").getFeature("Id").setName("Customer Id");
		File xsd = exportFile(imported);

		String text = new String(Files.readAllBytes(xsd.toPath()), StandardCharsets.UTF_8);
		assertTrue(text.contains(">Customer/Customer_Id<"), text);
		assertEquals("OrderId Code Status CustomerRef SalesRef pk(OrderId) fk(CustomerRef -> Customer.Customer_Id)",
			entitiesAndKeys(importFile(xsd, "FR")).get("Order"));
	}

	@Test
	void fileThatIsNoDataModelIsRefused() throws Exception {
		File notAModel = new File(tmp, "note.xsd");
		// The file is well-formed XML, so the refusal comes from checking its content, not from
		// parsing.
		Files.write(notAModel.toPath(), "<note>no schema</note>".getBytes(StandardCharsets.UTF_8));
		MIRException e = assertThrows(MIRException.class, () -> importFile(notAModel, "EN"));
		assertTrue(e.getMessage().contains("no XML schema"), e.getMessage());
		// A refused import writes no model file into its run directory.
		assertTrue(!MIRMixManager.getModelFile(new File(tmp, "import-note.xsd")).exists());

		// a foreign key to a field the entity lacks is refused like one to an unknown entity
		File unknownField = new File(tmp, "unknownField.xsd");
		// Copies the shop schema with the reference path Customer/Id changed to a field that
		// Customer lacks.
		Files.write(unknownField.toPath(), new String(Files.readAllBytes(shop().toPath()), StandardCharsets.UTF_8)
			.replace(">Customer/Id<", ">Customer/Nickname<").getBytes(StandardCharsets.UTF_8));
		e = assertThrows(MIRException.class, () -> importFile(unknownField, "EN"));
		assertTrue(e.getMessage().contains("unknown field 'Customer/Nickname'"), e.getMessage());

		File missing = new File(tmp, "missing.xsd");
		e = assertThrows(MIRException.class, () -> importFile(missing, "EN"));
		// The file is never created. The message must match exactly, with the path and the reason
		// as its arguments.
		assertEquals(MBI_TMDM.FATAL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(missing.getPath(), "The file does not exist."), e.getMessage());
	}
}
