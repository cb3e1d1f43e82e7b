/*
 * Checks that saved models are navigated through profiles. Each test either writes a model or
 * repository into the temporary folder or writes a profile XML there. For model navigation, a
 * Profiler is built with ProfilerFactory over the profiles resource folder, then the links from
 * createIterator are walked from the root object. Aggregation links build the expected containment
 * tree; reference or lineage links go into a second list. Both lists are compared in order, so
 * they pin down the traversal order. Two smaller tests cover loading a profile directly with
 * MIRProfiler and a MemoryDataProvider over an empty cache.
 */
package MITI.sdk.profiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.stitching.base.StitchingResult;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.sdk.profiles.impl.memory.MemoryDataProvider;
import MITI.sdk.mix.SampleModels;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A saved model navigated through a profile (profiles/Test Database.xml, with a Define, an
 * Include of include/columns.xml, a group, a conditional entity and references).
 */
class ProfilerTest
{
	/**
	 * A new folder for each test; every model, profile or directory structure a test writes goes
	 * here and is read back from here.
	 */
	@TempDir
	File dir;

	/**
	 * The name must exist on the test classpath; otherwise getResource gives null and toURI fails
	 * with a NullPointerException.
	 */
	static File resource(String name) throws URISyntaxException
	{
		return new File(ProfilerTest.class.getResource(name).toURI());
	}

	@Test
	void savedModelIsNavigatedThroughItsProfile() throws Exception
	{
		MIRStoreModel model = SampleModels.storeModel("Sales");
		// The profile id goes on the model's metadata origin before the model is written, so it is
		// saved in the file the profiler reads back.
		model.getMetadataOrigin().setProfileId(100);
		MIRClass view = SampleModels.table((MIRDatabaseSchema) model.getDataPackageIterator().next(), "ACTIVE_CUSTOMER");
		// The native type VIEW is what the profile's conditional entity tests, which is why this
		// table appears as View:ACTIVE_CUSTOMER in the expected tree.
		view.setNativeType("VIEW");
		File file = MIRMixManager.getModelFile(dir);
		// The profiler is then given this single model file rather than a directory.
		new MIRMixManager(MIRLogger.getLogger(), dir).writeFile(file, model);

		Profiler profiler = ProfilerFactory.create(resource("profiles"), file);
		ProfiledObject root = profiler.getRootObject();
		assertEquals("Sales", root.getObjectDefinition().getObjectName());
		assertEquals("Test Database", profiler.getRootProfile().getName());

		List<String> tree = new ArrayList<String>();
		List<String> references = new ArrayList<String>();
		ProfiledObject column = null;
		for (Iterator<ProfileLink> it = profiler.createIterator(root); it.hasNext();)
		{
			ProfileLink link = it.next();
			ProfiledObject destination = link.getDestinationNode();
			if (link instanceof AggregationProfileLink)
			{
				tree.add(destination.getEntityName() + ":" + destination.getObjectDefinition().getObjectName());
				// This keeps the NAME column node for the attribute and classifier checks after
				// the loop; only one NAME column is expected in the tree.
				if ("NAME".equals(destination.getObjectDefinition().getObjectName()))
					column = destination;
			}
			else if (link instanceof ReferenceProfileLink)
				references.add(link.getSourceNode().getObjectDefinition().getObjectName() + "->" + destination.getObjectDefinition().getObjectName() + " "
					+ ((ReferenceProfileLink) link).getSourceToDestinationLinkMPath());
		}
		// Depth first in profile order: the schema, its tables by name (the view by its condition),
		// their columns by position, then the group of data types; the references of the columns to
		// their types (VARCHAR(40) is no base type, so not in the tree).
		assertEquals(List.of("Database:Sales", "Schema:dbo", "View:ACTIVE_CUSTOMER", "Table:CUSTOMER", "Column:CUSTOMER_ID", "Column:NAME", "Table:ORDERS",
			"Column:ID", "Column:CUSTOMER_ID", "Database:Data Types", "Data Type:SQL_INTEGER", "Data Type:SQL_VARCHAR"), tree);
		// One reference per integer column, in the same order as the columns appear in the tree:
		// CUSTOMER_ID of CUSTOMER, then ID and CUSTOMER_ID of ORDERS.
		assertEquals(List.of("CUSTOMER_ID->SQL_INTEGER Type", "ID->SQL_INTEGER Type", "CUSTOMER_ID->SQL_INTEGER Type"), references);

		assertNotNull(column);
		List<String> attributes = new ArrayList<String>();
		for (ProfiledAttribute attribute : profiler.getAttributes(column))
			attributes.add(attribute.getDisplayName() + "=" + attribute.getValue());
		// Position=2 because NAME follows CUSTOMER_ID in CUSTOMER; Table comes from the column's
		// owner, which getClassifier also returns below.
		assertEquals(List.of("Name=NAME", "Position=2", "Table=CUSTOMER"), attributes);
		assertEquals("Column", profiler.getProfileEntity(column).getName());
		assertEquals("CUSTOMER", profiler.getClassifier(column).getObjectDefinition().getObjectName());
		assertFalse(profiler.isConnection(column));
	}

	@Test
	void aGroupWithALinkBeforeItsEntityListsTheEntity() throws Exception
	{
		File file = new File(dir, "Grouped.xml");
		// The Content group names Data Type twice: once through a Link that comes before it, and
		// once through an EntityRef.
		Files.writeString(file.toPath(), "<Profile name=\"Grouped\" id=\"190\" profileModel=\"Database\">"
			+ "<Entity name=\"Data Type\" class=\"BaseType\"><Property name=\"Name\" path=\"@Name\"/></Entity>"
			+ "<Entity name=\"Database\" class=\"StoreModel\"><Property name=\"Name\" path=\"@Name\"/><Group name=\"Content\">"
			+ "<Link name=\"Types\" path=\"Type\" entities=\"Data Type\" isAggregation=\"true\"/><EntityRef name=\"Data Type\"/>"
			+ "</Group></Entity></Profile>");
		MIRProfile profile = MIRProfiler.loadProfile(file);
		MIRProfileEntity[] children = profile.getProfileEntity("Database").getGroups().get("Content").getChildEntities();
		// Both mentions yield a single child entity, so the Link placed before the EntityRef
		// neither hides the entity nor duplicates it.
		assertEquals(1, children.length);
		assertEquals("Data Type", children[0].getName());
	}

	@Test
	void anObjectMissingFromTheCacheComesBackWithTypeMinusOne() throws Exception
	{
		// The cache is empty, so identifier (1, 2) is not found; get still returns an object, and
		// its type is -1.
		MemoryDataProvider provider = new MemoryDataProvider(new MIRMixCache(MIRLogger.getLogger(), null));
		assertEquals(-1, provider.get(new ObjectIdentifier(1, 2), null).getObjectType());
	}

	/**
	 * Builds a table with exactly one column; callers reach that column with
	 * getFeatureIterator().next().
	 */
	private static MIRClass table(String name, String column)
	{
		MIRClass table = new MIRClass();
		table.setName(name);
		MIRAttribute attribute = new MIRAttribute();
		attribute.setName(column);
		table.addFeature(attribute);
		return table;
	}

	/**
	 * A report model whose connection SalesDB reads CUSTOMER.NAME into its own table.
	 */
	private static MIRStoreModel reportModel()
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Reports");
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		// A profile id of 104 on the report model's origin, which differs from the 100 used for
		// the Sales database.
		origin.setProfileId(104);
		model.addMetadataOrigin(origin);
		// The connection SalesDB holds its own copy of schema dbo and table CUSTOMER, standing for
		// the database it reads.
		MIRStoreConnection connection = new MIRStoreConnection();
		connection.setName("SalesDB");
		model.addStoreConnection(connection);
		MIRConnectionPackage schema = new MIRConnectionPackage();
		schema.setName("dbo");
		connection.addConnectionPackage(schema);
		MIRClass customer = table("CUSTOMER", "NAME");
		schema.addNamespaceElement(customer);
		MIRDesignPackage folder = new MIRDesignPackage();
		folder.setName("Report");
		model.addDesignPackage(folder);
		MIRClass report = table("Customer Report", "Customer Name");
		folder.addNamespaceElement(report);
		// The classifier map runs from the connection's CUSTOMER table into the report table; its
		// feature map carries upper(NAME), the expression expected in the lineage link.
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		report.addClassifierMap(classifierMap);
		classifierMap.addSourceClassifier(customer);
		classifierMap.addDestinationClassifier(report);
		MIRFeatureMap featureMap = new MIRFeatureMap();
		classifierMap.addFeatureMap(featureMap);
		featureMap.setOperation("upper(NAME)");
		featureMap.addSourceFeature(customer.getFeatureIterator().next());
		featureMap.addDestinationFeature(report.getFeatureIterator().next());
		return model;
	}

	@Test
	void directoryIsNavigatedWithTheLineageStitchedThroughItsConnection() throws Exception
	{
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName("Repository");
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		origin.setProfileId(101);
		structure.addMetadataOrigin(origin);
		MIRStoreContent sales = new MIRStoreContent();
		sales.setName("Sales DB");
		structure.addFolderContent(sales);
		MIRStoreModel salesModel = SampleModels.storeModel("Sales");
		salesModel.getMetadataOrigin().setProfileId(100);
		sales.addModel(salesModel);
		MIRStoreContent reports = new MIRStoreContent();
		reports.setName("Reports");
		structure.addFolderContent(reports);
		reports.addModel(reportModel());
		// The connection's name SalesDB matches the store connection inside the report model;
		// reports is its client and sales its supplier, with the relational matching rule.
		MIRConnection connection = new MIRConnection();
		connection.setName("SalesDB");
		connection.setMatchingRule(StitchingResult.MATCHING_RULE_RELATIONAL);
		reports.addClientOfConnection(connection);
		connection.addSupplierStoreContent(sales);
		MIRMixManager manager = new MIRMixManager(MIRLogger.getLogger(), dir);
		// Each content is saved and then the structure, so the profiler built over dir finds the
		// repository and both models.
		manager.saveModel(sales);
		manager.saveModel(reports);
		manager.saveDirectoryStructure(structure);

		Profiler profiler = ProfilerFactory.create(resource("profiles"), dir);
		List<String> tree = new ArrayList<String>();
		List<String> lineage = new ArrayList<String>();
		// This stays 0 until the Sales database node is reached; the lineage check relies on Sales
		// coming before any lineage link in the iteration.
		int salesModelId = 0;
		for (Iterator<ProfileLink> it = profiler.createIterator(profiler.getRootObject()); it.hasNext();)
		{
			ProfileLink link = it.next();
			if (link instanceof AggregationProfileLink)
			{
				tree.add(link.getDestinationNode().getEntityName() + ":" + link.getDestinationNode().getObjectDefinition().getObjectName());
				if ("Sales".equals(link.getDestinationNode().getObjectDefinition().getObjectName()))
					salesModelId = link.getDestinationNode().getObjectDefinition().getModelId();
			}
			else if (link instanceof LineageProfileLink)
			{
				// The lineage source is the NAME column of the stitched Sales database, not the
				// CUSTOMER copy inside the report model's connection.
				assertEquals(salesModelId, link.getSourceNode().getObjectDefinition().getModelId());
				lineage.add(link.getLinkType() + " " + link.getSourceNode().getEntityName() + ":" + link.getSourceNode().getObjectDefinition().getObjectName() + " -> "
					+ link.getDestinationNode().getObjectDefinition().getObjectName() + " " + String.join(",", ((LineageProfileLink) link).getLinkExpressions()));
			}
		}
		// The connection's objects are not shown: the lineage runs from the column of the
		// database the connection is stitched to.
		assertTrue(tree.containsAll(List.of("Repository:Repository", "Model Content:Sales DB", "Model Content:Reports", "Database:Sales", "Column:NAME",
			"Report Model:Reports", "Folder:Report", "Table:Customer Report", "Column:Customer Name")), tree.toString());
		assertFalse(tree.contains("Connection:SalesDB"), tree.toString());
		// Exactly one lineage link is expected: link type, source entity and name, destination
		// column, then the feature map's operation.
		assertEquals(List.of("DATA_LINEAGE Column:NAME -> Customer Name upper(NAME)"), lineage);
	}
}
