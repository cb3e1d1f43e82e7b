package org.talend.standin.emf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talend.core.model.metadata.builder.connection.Connection;
import org.talend.core.model.metadata.builder.connection.DatabaseConnection;
import org.talend.core.model.metadata.builder.connection.MetadataColumn;
import org.talend.core.model.metadata.builder.connection.MetadataTable;
import org.talend.core.model.properties.ProcessItem;
import org.talend.core.model.properties.PropertiesPackage;
import org.talend.core.model.properties.Property;
import org.talend.cwm.helper.CatalogHelper;
import org.talend.cwm.helper.ColumnHelper;
import org.talend.cwm.helper.ConnectionHelper;
import org.talend.cwm.helper.PackageHelper;
import org.talend.cwm.helper.SchemaHelper;
import org.talend.cwm.relational.TdTable;
import org.talend.designer.core.model.utils.emf.talendfile.ConnectionType;
import org.talend.designer.core.model.utils.emf.talendfile.NodeType;
import org.talend.designer.core.model.utils.emf.talendfile.ProcessType;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextParameterTypeImpl;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextTypeImpl;
import org.talend.designer.mapper.model.emf.mapper.MapperData;
import org.talend.designer.mapper.model.emf.mapper.SizeState;

import orgomg.cwm.resource.relational.Catalog;
import orgomg.cwm.resource.relational.Schema;

public class TalendModelTest {

	private static Resource load(ResourceSet resourceSet, Path file) {
		return resourceSet.getResource(URI.createFileURI(file.toString()), true);
	}

	private static ResourceSet resourceSet() {
		PropertiesPackage.eINSTANCE.getProperty();
		ResourceSet resourceSet = new ResourceSetImpl();
		// Project files hold more features than the stand-in models; they are kept and written back.
		resourceSet.getLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION, new XMIResourceFactoryImpl());
		return resourceSet;
	}

	private static Path project() throws Exception {
		return Paths.get(TalendModelTest.class.getResource("project").toURI());
	}

	/** A job's .properties/.item pair loads, its item leads to the process, and both save back. */
	@Test
	public void jobLoadsAndSavesBack(@TempDir Path temp) throws Exception {
		Path folder = project().resolve("process");
		ResourceSet resourceSet = resourceSet();
		Resource properties = load(resourceSet, folder.resolve("loadCustomers_0.1.properties"));
		Property property = (Property) EcoreUtil.getObjectByType(properties.getContents(), PropertiesPackage.eINSTANCE.getProperty());
		assertEquals("loadCustomers", property.getLabel());
		assertEquals("0.1", property.getVersion());
		assertEquals("Standard", property.getAdditionalProperties().get("FRAMEWORK"));
		assertEquals(1709284500000L, property.getCreationDate().getTime());
		ProcessType process = ((ProcessItem) property.getItem()).getProcess();
		assertFalse(process.eIsProxy());
		checkJob(process);

		// Save both files into another folder, then read them from there.
		for (Resource resource : resourceSet.getResources()) {
			resource.setURI(URI.createFileURI(temp.resolve(new File(resource.getURI().toFileString()).getName()).toString()));
		}
		for (Resource resource : resourceSet.getResources()) {
			resource.save(null);
		}
		String saved = Files.readString(temp.resolve("loadCustomers_0.1.properties"));
		assertTrue(saved.contains("href=\"loadCustomers_0.1.item#/\""), saved);
		assertTrue(Files.readString(temp.resolve("loadCustomers_0.1.item")).contains("offsetLabelX=\"0\""));
		Resource again = load(resourceSet(), temp.resolve("loadCustomers_0.1.properties"));
		Property reloaded = (Property) EcoreUtil.getObjectByType(again.getContents(), PropertiesPackage.eINSTANCE.getProperty());
		assertEquals("DEV", reloaded.getStatusCode());
		assertEquals(property.getCreationDate(), reloaded.getCreationDate());
		checkJob(((ProcessItem) reloaded.getItem()).getProcess());
	}

	private static void checkJob(ProcessType process) {
		assertEquals("Default", process.getDefaultContext());
		ContextTypeImpl context = (ContextTypeImpl) process.getContext().get(0);
		assertEquals("/data/in", ((ContextParameterTypeImpl) context.getContextParameter().get(0)).getRawValue());
		assertEquals(3, process.getNode().size());
		NodeType map = (NodeType) process.getNode().get(1);
		assertEquals("tMap", map.getComponentName());
		MapperData data = (MapperData) map.getNodeData();
		assertEquals(SizeState.INTERMEDIATE, data.getInputTables().get(0).getSizeState());
		assertEquals("row1.id", data.getOutputTables().get(0).getMapperTableEntries().get(0).getExpression());
		ConnectionType first = (ConnectionType) process.getConnection().get(0);
		ConnectionType second = (ConnectionType) process.getConnection().get(1);
		assertFalse(first.isSetOutputId());
		assertEquals(1, second.getOutputId());
		assertEquals("tPostgresqlOutput_1", second.getTarget());
	}

	/** A database connection item is read the way the import reads it: catalog, schema, tables, views, columns. */
	@Test
	public void databaseConnectionReadsThroughTheHelpers() throws Exception {
		Resource item = load(resourceSet(), project().resolve("metadata/connections/crm_0.1.item"));
		List<Connection> connections = ConnectionHelper.getConnections(item.getContents());
		assertEquals(1, connections.size());
		DatabaseConnection connection = (DatabaseConnection) connections.get(0);
		assertEquals("postgres_id", connection.getDbmsId());
		Catalog catalog = (Catalog) connection.getDataPackage().get(0);
		assertSame(catalog, item.getContents().get(1));
		Schema schema = CatalogHelper.getSchemas(catalog).get(0);
		assertEquals("public", schema.getName());
		assertTrue(CatalogHelper.getTables(catalog).isEmpty());
		TdTable table = SchemaHelper.getTables(schema).get(0);
		assertEquals("active_customer", SchemaHelper.getViews(schema).get(0).getName());
		MetadataColumn name = table.getColumns().get(1);
		assertEquals(1, ColumnHelper.getColumnIndex(name));
		assertEquals("'unknown'", name.getInitialValue().getBody());
		assertTrue(table.getColumns().get(0).isKey());
		assertEquals(50, name.getLength());
		Set<MetadataTable> tables = new HashSet<MetadataTable>();
		PackageHelper.getAllTables(catalog, tables);
		assertEquals(2, tables.size());
	}

	/** Objects the export builds with the factories and helpers save and load back. */
	@Test
	public void builtConnectionSavesAndLoads(@TempDir Path temp) throws Exception {
		ResourceSet resourceSet = resourceSet();
		Resource item = resourceSet.createResource(URI.createFileURI(temp.resolve("dw_0.1.item").toString()));
		DatabaseConnection connection = ConnectionHelper.createDatabaseConnection("dw");
		item.getContents().add(connection);
		Catalog catalog = CatalogHelper.createCatalog("dw");
		assertTrue(ConnectionHelper.addCatalog(catalog, connection));
		item.getContents().add(catalog);
		Schema schema = SchemaHelper.createSchema("sales");
		assertTrue(CatalogHelper.addSchemas(List.of(schema), catalog));
		TdTable table = org.talend.cwm.relational.RelationalFactory.eINSTANCE.createTdTable();
		table.setName("orders");
		MetadataColumn column = org.talend.core.model.metadata.builder.connection.ConnectionFactory.eINSTANCE.createMetadataColumn();
		column.setName("order_id");
		table.getColumns().add(column);
		assertTrue(SchemaHelper.addTables(List.of(table), schema));
		item.save(null);

		Resource again = load(resourceSet(), temp.resolve("dw_0.1.item"));
		Catalog loaded = (Catalog) ConnectionHelper.getConnections(again.getContents()).get(0).getDataPackage().get(0);
		TdTable orders = SchemaHelper.getTables(CatalogHelper.getSchemas(loaded).get(0)).get(0);
		assertEquals("order_id", orders.getColumns().get(0).getName());
	}
}
