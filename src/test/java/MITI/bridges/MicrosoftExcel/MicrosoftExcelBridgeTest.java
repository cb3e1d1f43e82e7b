/*
 * Round-trips store models through the workbook export and import bridges, and builds workbooks by
 * hand from the blank template to test the import alone. A round trip writes a MIR model into an
 * input directory, exports it, imports the workbook, exports that result and imports again, and
 * then both imports face the same assertions. Hand-made workbooks are filled with row, which finds
 * each column through the template's defined names, then saved under tmp and imported with
 * importWorkbook. importedModels loads every content of the resulting directory structure into a
 * map keyed by model name, which the assertion helpers read.
 */
package MITI.bridges.MicrosoftExcel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.MicrosoftExcel.Export.MIRMicrosoftExcelExportInterface;
import MITI.bridges.MicrosoftExcel.Import.MIRMicrosoftExcelImportInterface;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRJoinType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Excel export and import bridges run through their Interfaces in a child JVM, as the
 * program runs them.
 */
class MicrosoftExcelBridgeTest
{
	/**
	 * JUnit makes a new directory for each test method and removes it afterwards; input, workbooks
	 * and import directories all go here.
	 */
	@TempDir
	File tmp;

	private BufferedLogEventHandler buffer;
	private MIRLogger logger;
	private BridgeEnvironment env;

	@BeforeEach
	void setUp()
	{
		buffer = new BufferedLogEventHandler();
		logger = MIRLogger.getLogger("MicrosoftExcelBridgeTest");
		// Removing the handlers first leaves buffer as the only handler of this logger, so logged
		// sees the bridge's events.
		logger.removeAllHandlers();
		logger.addHandler(buffer);
		// The setup comes from the relative directory home, which must exist in the working
		// directory, as must the blank template below it.
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
	}

	private static MimbOptions file(File file)
	{
		// File is the only option these tests pass, used as the workbook path for export and
		// import alike.
		MimbOptions options = new MimbOptions();
		options.addOption("File", file.getPath(), "");
		return options;
	}

	private boolean logged(String code)
	{
		for (LogEvent event : buffer.getEvents())
		{
			if (code.equals(event.getCode()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a derived type on top of a base type of the same data type and adds both to the
	 * model; DECIMAL, SQL_DECIMAL, 10, 2 gives DECIMAL derived from DECIMAL_base, while INTEGER
	 * passes zero length and scale.
	 */
	private static MIRDerivedType type(MIRStoreModel model, String nativeType, String dataType, int length, int scale)
	{
		MIRDerivedType type = new MIRDerivedType();
		type.setName(nativeType);
		type.setNativeDataType(nativeType);
		type.setDataType(dataType);
		type.setLength(length);
		type.setScale(scale);
		MIRBaseType base = new MIRBaseType();
		base.setName(nativeType + "_base");
		base.setDataType(dataType);
		model.addType(base);
		type.addDerivedFromConcreteType(base);
		model.addType(type);
		return type;
	}

	/**
	 * Position is the 1-based column order the round trip must keep: AMOUNT, at position 3, is
	 * read back at index 2 of getFeatureByPosition.
	 */
	private static MIRAttribute column(MIRClass table, String name, short position, MIRDerivedType type, boolean optional)
	{
		MIRAttribute column = new MIRAttribute();
		column.setName(name);
		column.setPosition(position);
		column.setOptional(optional);
		column.addType(type);
		table.addFeature(column);
		return column;
	}

	private static MIRCandidateKey primaryKey(MIRClass table, String name, MIRAttribute column)
	{
		// Marked unique, added to the table's keys, then set as primary and given its one column;
		// the round trip expects the name and the column back.
		MIRCandidateKey key = new MIRCandidateKey();
		key.setName(name);
		key.setUniqueKey(true);
		table.addKey(key);
		table.addPrimaryCandidateKey(key);
		key.addAttribute(column);
		return key;
	}

	/**
	 * Store model Sales: CUSTOMER and ORDERS in schema SALES, their primary keys, the foreign key
	 * ORDERS.CUSTOMER_ID to CUSTOMER, and (withMapping) a mapping of ORDERS.CUSTOMER_ID into
	 * CUSTOMER.ID.
	 */
	private static MIRStoreModel salesModel(boolean withMapping)
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Sales");
		model.setDesignLevel((byte) 2);
		// Tables belong to the design package Sales Tables and are also imported into schema
		// SALES; the imports must give the package back as their namespace.
		MIRDesignPackage designPackage = new MIRDesignPackage();
		designPackage.setName("Sales Tables");
		model.addDesignPackage(designPackage);
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.setName("SALES");
		model.addDataPackage(schema);
		MIRDerivedType integer = type(model, "INTEGER", "SQL_INTEGER", 0, 0);
		MIRDerivedType varchar = type(model, "VARCHAR", "SQL_VARCHAR", 40, 0);
		MIRDerivedType decimal = type(model, "DECIMAL", "SQL_DECIMAL", 10, 2);

		MIRClass customer = new MIRClass();
		customer.setName("CUSTOMER");
		customer.setDescription("Who buys");
		designPackage.addNamespaceElement(customer);
		schema.addImportedNamespaceElement(customer);
		MIRAttribute customerId = column(customer, "ID", (short) 1, integer, false);
		column(customer, "NAME", (short) 2, varchar, true);
		MIRCandidateKey customerKey = primaryKey(customer, "PK_CUSTOMER", customerId);

		MIRClass orders = new MIRClass();
		orders.setName("ORDERS");
		designPackage.addNamespaceElement(orders);
		schema.addImportedNamespaceElement(orders);
		MIRAttribute orderId = column(orders, "ID", (short) 1, integer, false);
		MIRAttribute orderCustomer = column(orders, "CUSTOMER_ID", (short) 2, integer, false);
		column(orders, "AMOUNT", (short) 3, decimal, true);
		primaryKey(orders, "PK_ORDERS", orderId);

		MIRAssociation association = new MIRAssociation();
		association.setName("CUSTOMER_ORDERS");
		designPackage.addNamespaceElement(association);
		// The parent role is the source side with multiplicity 1 on CUSTOMER; the child role, 0..*
		// with on-delete 2, is on ORDERS. assertTablesKeysAndRelationships checks both come back.
		MIRAssociationRole parentRole = new MIRAssociationRole();
		parentRole.setMultiplicity("1");
		parentRole.setSource(true);
		parentRole.addAssociation(association);
		parentRole.addAssociatedClass(customer);
		MIRAssociationRole childRole = new MIRAssociationRole();
		childRole.setMultiplicity("0..*");
		childRole.setOnDelete((byte) 2);
		childRole.addAssociation(association);
		childRole.addAssociatedClass(orders);
		// The foreign key ties ORDERS.CUSTOMER_ID to CUSTOMER's primary key and to the child role;
		// the assertions reach the association only through this key.
		MIRForeignKey foreignKey = new MIRForeignKey();
		foreignKey.setName("FK_ORDERS_CUSTOMER");
		orders.addKey(foreignKey);
		foreignKey.addAttribute(orderCustomer);
		foreignKey.addCandidateKey(customerKey);
		foreignKey.addAssociationRole(childRole);

		// Without the mapping the model holds only tables, types, keys and the association.
		if (!withMapping)
		{
			return model;
		}
		// A classifier map loading CUSTOMER from ORDERS with one feature map whose operation text
		// is kept as written; the imports must give it back as the model LoadCustomer.
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		classifierMap.setName("LoadCustomer");
		classifierMap.addDestinationClassifier(customer);
		classifierMap.addSourceClassifier(orders);
		classifierMap.addClassifier(customer);
		MIRFeatureMap featureMap = new MIRFeatureMap();
		featureMap.setOperation("ORDERS.CUSTOMER_ID");
		featureMap.addDestinationFeature(customerId);
		featureMap.addSourceFeature(orderCustomer);
		featureMap.addClassifierMap(classifierMap);
		return model;
	}

	private static HashMap<String, MIRModel> importedModels(File runDir) throws MIRException
	{
		// Reads back what an import wrote into runDir, starting with the directory structure.
		MIRMixManager manager = new MIRMixManager(MIRLogger.getLogger(), runDir);
		MIRDirectoryStructureModel structure = manager.loadDirectoryStructure();
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(structure, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());
		HashMap<String, MIRModel> models = new HashMap<String, MIRModel>();
		// Collects every object of type code 159 found by a depth traversal of the structure; each
		// is loaded as a model and stored under its name, so a later model of the same name
		// replaces an earlier one.
		ObjectCollector collector = new ObjectCollector(new short[] { 159 });
		structure.depthTraversal(collector);
		// The collector's set is untyped, so it is cast through a raw Set.
		for (MIRContent content : (Set<MIRContent>) (Set) collector.getObjects())
		{
			MIRModel model = manager.loadModel(content);
			models.put(model.getName(), model);
		}
		return models;
	}

	/**
	 * Joins names in iterator order with commas between them, never before the first: a single
	 * column gives ID, two would give ID,CODE.
	 */
	private static String keyColumns(Iterator<MIRAttribute> columns)
	{
		StringBuilder names = new StringBuilder();
		while (columns.hasNext())
		{
			names.append(names.length() == 0 ? "" : ",").append(columns.next().getName());
		}
		return names.toString();
	}

	private static MIRClass table(HashMap<String, MIRModel> models, String name)
	{
		MIRStoreModel sales = (MIRStoreModel) models.get("Sales");
		assertNotNull(sales, models.keySet().toString());
		// a data model lists its tables in the schema; the store model of a mapping import holds them
		MIRDataPackage schema = sales.getDataPackage("SALES");
		// The element imported into the schema is tried first, and an element the schema owns
		// second.
		MIRClass table = (MIRClass) (schema.getImportedNamespaceElement(name) != null ? schema.getImportedNamespaceElement(name) : schema.getNamespaceElement(name));
		assertNotNull(table, name);
		return table;
	}

	private static void assertTablesKeysAndRelationships(HashMap<String, MIRModel> models)
	{
		MIRClass customer = table(models, "CUSTOMER");
		MIRClass orders = table(models, "ORDERS");
		assertEquals("Sales Tables", customer.getNamespace().getName());
		assertEquals("Who buys", customer.getDescription());
		// getFeatureByPosition is 0-based, so index 2 is AMOUNT, written at position 3.
		assertEquals(3, orders.getFeatureByPosition().size());
		MIRFeature amount = orders.getFeatureByPosition().get(2);
		assertEquals("AMOUNT", amount.getName());
		assertEquals("DECIMAL", amount.getType().getNativeDataType());
		assertEquals("SQL_DECIMAL", amount.getType().getDataType());
		assertEquals(10, amount.getType().getLength());
		assertEquals(2, amount.getType().getScale());
		assertEquals(40, customer.getFeature("NAME").getType().getLength());
		assertTrue(((MIRAttribute) customer.getFeature("NAME")).getOptional());
		assertTrue(!((MIRAttribute) customer.getFeature("ID")).getOptional());
		assertEquals("PK_CUSTOMER", customer.getPrimaryCandidateKey().getName());
		assertEquals("ID", keyColumns(customer.getPrimaryCandidateKey().getAttributeIterator()));

		MIRForeignKey foreignKey = (MIRForeignKey) orders.getKey("FK_ORDERS_CUSTOMER");
		assertEquals("CUSTOMER_ID", keyColumns(foreignKey.getAttributeIterator()));
		// The foreign key must point at the very key object that the table reports as primary
		// after import.
		assertEquals(customer.getPrimaryCandidateKey(), foreignKey.getCandidateKey());
		MIRAssociationRole childRole = foreignKey.getAssociationRole();
		assertEquals("0..*", childRole.getMultiplicity());
		assertEquals(2, childRole.getOnDelete());
		MIRAssociation association = childRole.getAssociation();
		assertEquals("CUSTOMER_ORDERS", association.getName());
		// The test does not rely on the order of the two roles: whichever is not the child role is
		// taken as the parent.
		Iterator<MIRAssociationRole> roles = association.getAssociationRoleIterator();
		MIRAssociationRole first = roles.next();
		MIRAssociationRole parentRole = first == childRole ? roles.next() : first;
		assertEquals(customer, parentRole.getAssociatedClass());
	}

	private static void assertMapping(HashMap<String, MIRModel> models) throws MIRException
	{
		MIRFeature amount = table(models, "ORDERS").getFeature("AMOUNT");
		assertEquals("DECIMAL", amount.getType().getNativeDataType());
		assertEquals(10, amount.getType().getLength());
		assertEquals(2, amount.getType().getScale());
		MIRQueryMapping mapping = (MIRQueryMapping) models.get("LoadCustomer");
		assertNotNull(mapping, models.keySet().toString());
		// A depth traversal of the mapping, collecting type code 78, must find exactly one object,
		// the feature map built in salesModel.
		ObjectCollector collector = new ObjectCollector(new short[] { 78 });
		mapping.depthTraversal(collector);
		Set<MIRFeatureMap> featureMaps = (Set<MIRFeatureMap>) (Set) collector.getObjects();
		assertEquals(1, featureMaps.size());
		MIRFeatureMap featureMap = featureMaps.iterator().next();
		assertEquals("ORDERS.CUSTOMER_ID", featureMap.getOperation());
		assertEquals("ID", featureMap.getDestinationFeature().getName());
		assertEquals("CUSTOMER", featureMap.getDestinationFeature().getClassifier().getName());
		MIRFeature source = featureMap.getSourceFeatures().first();
		assertEquals("CUSTOMER_ID", source.getName());
		assertEquals("ORDERS", source.getClassifier().getName());
	}

	/**
	 * Exports the model to a workbook and imports it back; then exports the imported multi-model
	 * and imports that workbook again. Returns the models of both imports.
	 */
	private HashMap<String, MIRModel>[] roundTrips(MIRStoreModel model) throws Exception
	{
		File input = new File(tmp, "input");
		input.mkdirs();
		// The model is written as the model file of the input directory, which is what the export
		// reads.
		new MIRMixManager(MIRLogger.getLogger(), input).writeFile(MIRMixManager.getModelFile(input), model);

		// named like its model: the import's folder of mappings then takes another name
		File workbook = new File(tmp, "Sales.xlsx");
		// Export reads the model from input; import then writes its models into imported.
		new MIRMicrosoftExcelExportInterface().run("MicrosoftExcel", input, file(workbook), env, logger);
		File imported = new File(tmp, "imported");
		imported.mkdirs();
		new MIRMicrosoftExcelImportInterface().run("MicrosoftExcel", imported, file(workbook), env, logger);

		File again = new File(tmp, "sales-again.xlsx");
		// The second export starts from the imported directory instead of the model built in
		// memory, so the assertions also cover what an import writes.
		new MIRMicrosoftExcelExportInterface().run("MicrosoftExcel", imported, file(again), env, logger);
		File reimported = new File(tmp, "reimported");
		reimported.mkdirs();
		new MIRMicrosoftExcelImportInterface().run("MicrosoftExcel", reimported, file(again), env, logger);
		// A generic array cannot be created directly, so a raw HashMap array is returned, imports
		// in order.
		return new HashMap[] { importedModels(imported), importedModels(reimported) };
	}

	@Test
	void exportThenImportKeepsTablesTypesKeysAndRelationships() throws Exception
	{
		for (HashMap<String, MIRModel> models : roundTrips(salesModel(false)))
		{
			assertTablesKeysAndRelationships(models);
		}
	}

	/**
	 * A workbook with mappings imports as mappings: its store models hold the tables the mappings
	 * use, as the design tree of the mappings builds them.
	 */
	@Test
	void exportThenImportKeepsMappings() throws Exception
	{
		for (HashMap<String, MIRModel> models : roundTrips(salesModel(true)))
		{
			assertMapping(models);
		}
	}

	/**
	 * Writes one row of a sheet of the blank template: caption, value, caption, value, ...
	 */
	private static void row(XSSFWorkbook book, String sheetName, int rowNumber, String... values)
	{
		Sheet sheet = book.getSheet(sheetName);
		// An existing row of the template is reused, otherwise created, so cells already in it
		// stay.
		Row row = sheet.getRow(rowNumber) != null ? sheet.getRow(rowNumber) : sheet.createRow(rowNumber);
		for (int i = 0; i < values.length; i += 2)
		{
			// A name can be defined both globally and for one sheet; the loop keeps the last
			// candidate scoped to this sheet and falls back to getName's result otherwise.
			Name name = book.getName(values[i]);
			for (Name candidate : book.getNames(values[i]))
			{
				if (candidate.getSheetIndex() == book.getSheetIndex(sheet))
				{
					name = candidate;
				}
			}
			// Only the column of the name's first cell matters; a name referring to
			// Models_Sheet!$AF$2 gives column 31, and the value goes into the requested row.
			int column = new AreaReference(name.getRefersToFormula(), SpreadsheetVersion.EXCEL2007).getFirstCell().getCol();
			// Every value is written as a string cell, numbers such as a column length of 10
			// included.
			row.createCell(column).setCellValue(values[i + 1]);
		}
	}

	private static XSSFWorkbook blank() throws Exception
	{
		// The try-with-resources closes the stream once the workbook has been read into memory.
		try (FileInputStream in = new FileInputStream("home/conf/MIRModelBridgeTemplate/MIRMicrosoftExcel/Standard-Blank.xlsx"))
		{
			return new XSSFWorkbook(in);
		}
	}

	private File save(XSSFWorkbook book, String name) throws Exception
	{
		File workbook = new File(tmp, name);
		try (FileOutputStream out = new FileOutputStream(workbook))
		{
			book.write(out);
		}
		return workbook;
	}

	private HashMap<String, MIRModel> importWorkbook(File workbook) throws Exception
	{
		// Each workbook gets its own import directory named after its file, so several imports in
		// one test stay apart.
		File imported = new File(tmp, "imported-" + workbook.getName());
		imported.mkdirs();
		new MIRMicrosoftExcelImportInterface().run("MicrosoftExcel", imported, file(workbook), env, logger);
		return importedModels(imported);
	}

	@Test
	void handWrittenDataModelWithDomainsConstraintsAndGeneralization() throws Exception
	{
		XSSFWorkbook book = blank();
		// Rows from 3 on hold data in these tests; this row declares the model and its design
		// level only.
		row(book, "Models_Sheet", 3, "Model_Name", "Shop", "Model_Design_Level", "Physical");
		row(book, "Models_Sheet", 4, "Model_Name", "Shop", "Schema_Name", "dbo", "Table_Name", "ITEM", "Table_Description", "Items");
		// empty model, schema and table cells take the values of the row above
		row(book, "Models_Sheet", 5, "Column_Name", "CODE", "Column_Domain", "CodeDomain", "Column_Mandatory", "Yes");
		row(book, "Models_Sheet", 6, "Column_Name", "STATUS", "Column_Data_Type", "CHAR", "Column_Length", "1", "Column_Constraint_1", "StatusRule");
		// A key row names the key, its type and its column by name, CODE, declared two rows above.
		row(book, "Models_Sheet", 7, "Key_Name", "UK_ITEM_CODE", "Key_Type", "Unique", "Key_Columns", "CODE");
		row(book, "Models_Sheet", 8, "Model_Name", "Shop", "Schema_Name", "dbo", "Table_Name", "SPECIAL_ITEM");
		row(book, "Models_Sheet", 9, "Column_Name", "CODE", "Column_Data_Type", "VARCHAR", "Column_Length", "10");
		// The domain row supplies the type of CODE, which names the domain instead of a data type.
		row(book, "Domains_Sheet", 3, "Model_Name", "Shop", "Domain_Name", "CodeDomain", "Domain_Data_Type", "VARCHAR", "Domain_Length", "10");
		row(book, "Constraints_Sheet", 3, "Model_Name", "Shop", "Constraint_Name", "StatusRule", "Constraint_Value", "STATUS IN ('A','I')");
		row(book, "Enumerations_Sheet", 3, "Model_Name", "Shop", "Enumeration_Name", "StatusRule", "Enumeration_Value", "A", "Enumeration_Literal", "Active");
		// This row leaves the model and enumeration names empty and still adds a second value to
		// the same rule, as the assertions on Active and Inactive show.
		row(book, "Enumerations_Sheet", 4, "Enumeration_Value", "I", "Enumeration_Literal", "Inactive");
		// A generalization row names parent and child tables, both from the Models_Sheet rows.
		row(book, "Relationships_Sheet", 3, "Model_Name", "Shop", "Relationship_Name", "ITEM_SPECIAL", "Relationship_Type", "Generalization",
				"Parent_Table", "ITEM", "Child_Table", "SPECIAL_ITEM");

		MIRStoreModel shop = (MIRStoreModel) importWorkbook(save(book, "shop.xlsx")).get("Shop");
		MIRDataPackage schema = shop.getDataPackage("dbo");
		MIRClass item = (MIRClass) schema.getImportedNamespaceElement("ITEM");
		MIRClass special = (MIRClass) schema.getImportedNamespaceElement("SPECIAL_ITEM");
		// no package level: the tables go into the generated package of the model
		assertEquals("Shop", item.getNamespace().getName());
		assertTrue(!((MIRDesignPackage) item.getNamespace()).getUserDefined());
		assertEquals("Items", item.getDescription());

		// CODE takes the domain itself as its type, user-defined and with the domain's length of
		// 10.
		MIRDerivedType domain = (MIRDerivedType) item.getFeature("CODE").getType();
		assertEquals("CodeDomain", domain.getName());
		assertTrue(domain.getUserDefined());
		assertEquals(10, domain.getLength());
		MIRBusinessRule rule = item.getFeature("STATUS").getAssociatedBusinessRule("StatusRule");
		assertEquals("STATUS IN ('A','I')", rule.getValue());
		assertEquals("A", rule.getTypeValue("Active").getValue());
		assertEquals("I", rule.getTypeValue("Inactive").getValue());

		// Unique but not primary, so the table ends up with no primary key.
		MIRCandidateKey unique = (MIRCandidateKey) item.getKey("UK_ITEM_CODE");
		assertTrue(unique.getUniqueKey());
		assertEquals(null, item.getPrimaryCandidateKey());
		assertEquals("CODE", keyColumns(unique.getAttributeIterator()));

		// The generalization is found by name in the same namespace as the tables.
		MIRGeneralization generalization = (MIRGeneralization) item.getNamespace().getNamespaceElement("ITEM_SPECIAL");
		assertEquals(item, generalization.getSupertypeGeneralizationRoleIterator().next().getAssociatedClass());
		assertEquals(special, generalization.getSubtypeGeneralizationRoleIterator().next().getAssociatedClass());
	}

	private static HashMap<Short, MIRFeature> features(MIRQueryMapping mapping, short... types) throws MIRException
	{
		// Collects features of the given type codes in one traversal and keys them by element
		// type; with several of one type only the last is kept, so callers ask for types expected
		// once.
		ObjectCollector collector = new ObjectCollector(types);
		mapping.depthTraversal(collector);
		HashMap<Short, MIRFeature> features = new HashMap<Short, MIRFeature>();
		for (MIRFeature feature : (Set<MIRFeature>) (Set) collector.getObjects())
		{
			features.put(feature.getElementType(), feature);
		}
		return features;
	}

	@Test
	void joinsAndFiltersOfAMappingWorkbook() throws Exception
	{
		XSSFWorkbook book = blank();
		row(book, "Models_Sheet", 3, "Model_Name", "Shop", "Schema_Name", "dbo", "Table_Name", "ITEM", "Column_Name", "CODE", "Column_Data_Type", "VARCHAR");
		row(book, "Models_Sheet", 4, "Column_Name", "PRICE", "Column_Data_Type", "DECIMAL");
		row(book, "Models_Sheet", 5, "Model_Name", "Shop", "Schema_Name", "dbo", "Table_Name", "STOCK", "Column_Name", "CODE", "Column_Data_Type", "VARCHAR");
		row(book, "Models_Sheet", 6, "Model_Name", "Shop", "Schema_Name", "dbo", "Table_Name", "REPORT", "Column_Name", "CODE", "Column_Data_Type", "VARCHAR");
		row(book, "Models_Sheet", 7, "Column_Name", "PRICE", "Column_Data_Type", "DECIMAL");
		// Joined uses rows 3 and 4, Crossed rows 5 and 6; both map ITEM.CODE and STOCK.CODE into
		// REPORT, so each mapping has two source tables.
		for (String map : new String[] { "Joined", "Crossed" })
		{
			int first = map.equals("Joined") ? 3 : 5;
			row(book, "Mappings_Sheet", first, "Map_Name", map, "Tgt_Model", "Shop", "Tgt_Schema", "dbo", "Tgt_Table", "REPORT", "Tgt_Column", "CODE",
					"Src_Model", "Shop", "Src_Schema", "dbo", "Src_Table", "ITEM", "Src_Column", "CODE");
			row(book, "Mappings_Sheet", first + 1, "Map_Name", map, "Tgt_Model", "Shop", "Tgt_Schema", "dbo", "Tgt_Table", "REPORT", "Tgt_Column", "PRICE",
					"Src_Model", "Shop", "Src_Schema", "dbo", "Src_Table", "STOCK", "Src_Column", "CODE");
		}
		// Only Joined gets a join row and filter rows; Crossed is left without either.
		row(book, "Joins_Sheet", 3, "Map_Name", "Joined", "Left_Table", "ITEM", "Right_Table", "STOCK", "Join_Type", "Left Outer",
				"Join_Condition", "ITEM.CODE = STOCK.CODE");
		row(book, "Filters_Sheet", 3, "Map_Name", "Joined", "Src_Table", "ITEM", "Filter_Condition", "ITEM.PRICE > 0");
		// This row leaves Map_Name and Src_Table empty and still adds to Joined's ITEM filter, as
		// the combined condition below shows.
		row(book, "Filters_Sheet", 4, "Filter_Condition", "ITEM.CODE <> ''");

		HashMap<String, MIRModel> models = importWorkbook(save(book, "shop-mappings.xlsx"));
		HashMap<Short, MIRFeature> joined = features((MIRQueryMapping) models.get("Joined"), (short) 334, (short) 333);
		MIRQueryJoin join = (MIRQueryJoin) joined.get((short) 334);
		assertEquals(MIRJoinType.LEFT_OUTER, join.getJoinType());
		assertEquals("ITEM", join.getLeftQueryTable().getName());
		assertEquals("STOCK", join.getRightQueryTable().getName());
		assertEquals("ITEM.CODE = STOCK.CODE", join.getDestinationOfFeatureMap().getOperation());
		// the rows of one source table add their conditions
		assertEquals("ITEM.PRICE > 0 AND ITEM.CODE <> ''", joined.get((short) 333).getDestinationOfFeatureMap().getOperation());

		// without a join row the sources of a mapping are cross joined
		MIRQueryJoin crossed = (MIRQueryJoin) features((MIRQueryMapping) models.get("Crossed"), (short) 334).get((short) 334);
		assertEquals(MIRJoinType.CROSS, crossed.getJoinType());
		// The cross join is also the query's top join, so both sources are joined by it.
		assertEquals(crossed, ((MIRQueryMapping) models.get("Crossed")).getSqlQuery().getTopQueryJoin());
	}

	@Test
	void rowsWithOnlyADescriptionAddNoCondition() throws Exception
	{
		XSSFWorkbook book = blank();
		row(book, "Models_Sheet", 3, "Model_Name", "Shop", "Schema_Name", "dbo", "Table_Name", "ITEM", "Column_Name", "CODE", "Column_Data_Type", "VARCHAR");
		row(book, "Models_Sheet", 4, "Model_Name", "Shop", "Schema_Name", "dbo", "Table_Name", "STOCK", "Column_Name", "CODE", "Column_Data_Type", "VARCHAR");
		row(book, "Models_Sheet", 5, "Model_Name", "Shop", "Schema_Name", "dbo", "Table_Name", "REPORT", "Column_Name", "CODE", "Column_Data_Type", "VARCHAR");
		row(book, "Models_Sheet", 6, "Column_Name", "STOCK_CODE", "Column_Data_Type", "VARCHAR");
		row(book, "Mappings_Sheet", 3, "Map_Name", "Looked", "Tgt_Model", "Shop", "Tgt_Schema", "dbo", "Tgt_Table", "REPORT", "Tgt_Column", "CODE",
				"Src_Model", "Shop", "Src_Schema", "dbo", "Src_Table", "ITEM", "Src_Column", "CODE");
		row(book, "Mappings_Sheet", 4, "Map_Name", "Looked", "Tgt_Model", "Shop", "Tgt_Schema", "dbo", "Tgt_Table", "REPORT", "Tgt_Column", "STOCK_CODE",
				"Src_Model", "Shop", "Src_Schema", "dbo", "Src_Table", "STOCK", "Src_Column", "CODE");
		// Each table has one row with a condition and one with only a description; the assertions
		// expect the condition of row 3 alone, with nothing appended.
		row(book, "Filters_Sheet", 3, "Map_Name", "Looked", "Src_Table", "ITEM", "Filter_Condition", "ITEM.CODE <> ''");
		row(book, "Filters_Sheet", 4, "Map_Name", "Looked", "Src_Table", "ITEM", "Filter_Description", "codes only");
		row(book, "Lookups_Sheet", 3, "Map_Name", "Looked", "Src_Table", "STOCK", "Lookup_Condition", "ITEM.CODE = STOCK.CODE");
		row(book, "Lookups_Sheet", 4, "Map_Name", "Looked", "Src_Table", "STOCK", "Lookup_Description", "stock of the item");

		HashMap<Short, MIRFeature> features = features((MIRQueryMapping) importWorkbook(save(book, "looked.xlsx")).get("Looked"), (short) 333, (short) 335);
		assertEquals("ITEM.CODE <> ''", features.get((short) 333).getDestinationOfFeatureMap().getOperation());
		assertEquals("ITEM.CODE = STOCK.CODE", features.get((short) 335).getDestinationOfFeatureMap().getOperation());
	}

	@Test
	void headlineNameOfASingleCellIsRead() throws Exception
	{
		XSSFWorkbook book = blank();
		// a further constraint column named by its caption cell alone
		Name name = book.createName();
		name.setNameName("Column_Constraint_3");
		// Scoped to Models_Sheet and pointing at one cell, AF2, instead of a range; row never
		// writes to this column.
		name.setSheetIndex(book.getSheetIndex("Models_Sheet"));
		name.setRefersToFormula("Models_Sheet!$AF$2");
		row(book, "Models_Sheet", 3, "Model_Name", "Shop", "Schema_Name", "dbo", "Table_Name", "ITEM", "Column_Name", "CODE", "Column_Data_Type", "VARCHAR");

		MIRStoreModel shop = (MIRStoreModel) importWorkbook(save(book, "single-cell.xlsx")).get("Shop");
		// The import only has to get past the extra name and still read the column row.
		assertNotNull(((MIRClass) shop.getDataPackage("dbo").getImportedNamespaceElement("ITEM")).getFeature("CODE"));
	}

	@Test
	void sourcesOfModelsWhoseNamesShareAPrefixAreKeptApart() throws Exception
	{
		XSSFWorkbook book = blank();
		row(book, "Models_Sheet", 3, "Model_Name", "Shop", "Schema_Name", "dbo", "Table_Name", "ITEM", "Column_Name", "CODE", "Column_Data_Type", "VARCHAR");
		// Shop is a prefix of ShopArchive, and the mapping rows source one column from each of the
		// two models.
		row(book, "Models_Sheet", 4, "Model_Name", "ShopArchive", "Schema_Name", "dbo", "Table_Name", "OLD_ITEM", "Column_Name", "CODE", "Column_Data_Type", "VARCHAR");
		row(book, "Models_Sheet", 5, "Model_Name", "Report", "Schema_Name", "dbo", "Table_Name", "REPORT", "Column_Name", "CODE", "Column_Data_Type", "VARCHAR");
		row(book, "Models_Sheet", 6, "Column_Name", "OLD_CODE", "Column_Data_Type", "VARCHAR");
		row(book, "Mappings_Sheet", 3, "Map_Name", "Merged", "Tgt_Model", "Report", "Tgt_Schema", "dbo", "Tgt_Table", "REPORT", "Tgt_Column", "CODE",
				"Src_Model", "Shop", "Src_Schema", "dbo", "Src_Table", "ITEM", "Src_Column", "CODE");
		row(book, "Mappings_Sheet", 4, "Map_Name", "Merged", "Tgt_Model", "Report", "Tgt_Schema", "dbo", "Tgt_Table", "REPORT", "Tgt_Column", "OLD_CODE",
				"Src_Model", "ShopArchive", "Src_Schema", "dbo", "Src_Table", "OLD_ITEM", "Src_Column", "CODE");

		ObjectCollector collector = new ObjectCollector(new short[] { 78 });
		((MIRQueryMapping) importWorkbook(save(book, "merged.xlsx")).get("Merged")).depthTraversal(collector);
		TreeSet<String> sources = new TreeSet<String>();
		for (MIRFeatureMap featureMap : (Set<MIRFeatureMap>) (Set) collector.getObjects())
		{
			for (MIRFeature source : featureMap.getSourceFeatures())
			{
				// Each entry is destination=table.column, so a source attached to the wrong
				// model's table shows up as a different string.
				sources.add(featureMap.getDestinationFeature().getName() + "=" + source.getClassifier().getName() + "." + source.getName());
			}
		}
		assertEquals("[CODE=ITEM.CODE, OLD_CODE=OLD_ITEM.CODE]", sources.toString());
	}

	@Test
	void workbookWithoutModelPageIsRefused() throws Exception
	{
		File workbook = new File(tmp, "plain.xlsx");
		// A workbook with none of the template's sheets or names, only one plain cell.
		try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(workbook))
		{
			book.createSheet("Sheet1").createRow(0).createCell(0).setCellValue("Customers");
			book.write(out);
		}
		File imported = new File(tmp, "imported");
		imported.mkdirs();
		try
		{
			new MIRMicrosoftExcelImportInterface().run("MicrosoftExcel", imported, file(workbook), env, logger);
		}
		catch (MIRException e)
		{
			// the bridge returns no model; the framework may also end the run as failed
		}
		assertTrue(logged(MBI_EXCL.ERR_NO_MODEL_PAGE.getCode()));
		// No multi-model file may be left behind in the run directory.
		assertTrue(!MIRMixManager.getMultiModelFile(imported).exists());
	}

	@Test
	void testOfAMissingWorkbookIsRefused()
	{
		File missing = new File(tmp, "missing.xlsx");
		// test must throw for a file that does not exist instead of returning false.
		MIRException e = assertThrows(MIRException.class,
				() -> new MIRMicrosoftExcelImportInterface().test("MicrosoftExcel", file(missing), env, logger));
		// The message must match exactly, including the path and the reason given as its second
		// argument.
		assertEquals(MBI_EXCL.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(missing.getPath(), "The file does not exist."), e.getMessage());
	}
}
