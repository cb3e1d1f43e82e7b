/*
 * Gathers relational tables and views by database and schema, and writes one Talend database
 * connection item for each such pair. addTable and addView go through getSchemaItem, which reuses
 * or builds a SchemaExportData keyed in schemasHash by the validated "db.schema" name; building
 * one creates the connection, an optional catalog and the schema in an .item resource. export()
 * then attaches the collected tables and views to each schema, writes and saves the .properties
 * resource, and registers the schema with MIRStoreModelExporter. getSchemaPropertyId only finds
 * IDs after export() has set them.
 */
package MITI.bridges.Talend.Export.Metadata;

import MITI.bridges.Talend.Common.Wrappers.CwmResourceFactoryWrapper;
import MITI.bridges.Talend.Export.Utils.BridgeUtils;
import MITI.bridges.Talend.Export.Utils.TalendStringValidator;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.nio.channels.IllegalSelectorException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.talend.core.model.metadata.builder.connection.DatabaseConnection;
import org.talend.core.model.properties.User;
import org.talend.cwm.helper.CatalogHelper;
import org.talend.cwm.helper.ConnectionHelper;
import org.talend.cwm.helper.SchemaHelper;
import org.talend.cwm.relational.TdTable;
import org.talend.cwm.relational.TdView;

import orgomg.cwm.resource.relational.Catalog;
import orgomg.cwm.resource.relational.Schema;

public class RelationalSchemaExporter extends AbstractExporter {
	
	//Hashtable of Schemas, tables and views objects used to create Schema item
	private Hashtable<String, SchemaExportData> schemasHash = new Hashtable<>();
    /**
     * The folder under which both the .item and the .properties files of each schema are written.
     */
    protected String connectionPath;
	/**
	 * Taken from the store model once, and written as the description of every schema's
	 * properties.
	 */
	private String description;
	private MIRStoreModel storeModel;
	
	public RelationalSchemaExporter(MIRLogger pLog, TalendStringValidator pValidator, User pUser, 
			CwmResourceFactoryWrapper pCwmResourceFactoryWrapper, String pConnectionPath, MIRStoreModel pStoreModel) 
	{
		super(pLog, pValidator, pUser, pCwmResourceFactoryWrapper);

		description = pStoreModel.getDescription();
		connectionPath = pConnectionPath;
		storeModel = pStoreModel;
	}


	/**
	 * Returns "_NONAME_" for a namespace with no name, and the namespace's physical name
	 * otherwise; a classifier without a namespace raises IllegalSelectorException.
	 */
	public static String getValidSchemaName( MIRClassifier theClassifier ) {
		
		MIRNamespace ns = theClassifier.getNamespace();
		if( null != ns ) {
			if( BridgeUtils.isNoNamed(ns))
			{
				return "_NONAME_"; 
			}
		}
		else {
			//Namespace of the Classifier must be specified!
			throw new IllegalSelectorException();
		}
		
		return BridgeUtils.getObjectPhysicalName(ns);
	}

	/**
	 * Creates new or returns existing schema item
	 * @param pClassifier - Relational entity belonging to the schema
	 * @return - Schema export data 
	 */
	private SchemaExportData getSchemaItem(MIRClassifier pClassifier, TalendDatabaseTypeInfo dbInfo) {
		
        // Create a database connection.
		MIRStoreModel storeModel = (MIRStoreModel)pClassifier.getRootModel();		
		// The local storeModel is the classifier's root model, which shadows the field and is
		// passed to the connection initializer.
		String dbName = BridgeUtils.getObjectPhysicalName(pClassifier.getRootModel());

		String schemaName = getValidSchemaName(pClassifier);
		
		// The validated "db.schema" text is the hash key, and after buildVersionNumber it becomes
		// the file base name.
		String filename = sv.getValidString(sv.talendConnectionName, dbName+"."+schemaName);
	    String validVersionNumber = buildVersionNumber(filename);
		String example_Path = connectionPath + "\\" + validVersionNumber + ".item";
		
		//get corresponding schemaItem from hashtable or create new one
		SchemaExportData item = schemasHash.get(filename);
		
		// On a cache hit, no resource or connection is created, so every classifier of one schema
		// shares a single item.
		if(item != null) return item;

        XMIResourceImpl itemResource = createCWMResource(example_Path);

        DatabaseConnection connection = TalendDatabaseTypeInfo.getInitializedConnection(
        		dbInfo, 
    			ConnectionHelper.createDatabaseConnection(filename),
    			storeModel, 
    			schemaName);
        
        // --- Add the Connection
        EList<EObject> contents = itemResource.getContents();
        contents.add(connection);

        // In the catalog case, the item is cached only if the schema joins the catalog; otherwise
        // it is returned uncached, its tables are never exported, and the next call rebuilds it.
        // If the catalog is not added, null is returned.
        if (dbInfo.hasCatalog()) {

			// --- create a Catalog.
			Catalog catalog = CatalogHelper.createCatalog(dbName);
			if(ConnectionHelper.addCatalog(catalog, connection)){
				//Catalog added

				// --- create a Schema
				List<Schema> schemas = new ArrayList<Schema>(1);
				Schema schema = SchemaHelper.createSchema(schemaName);
				item = new SchemaExportData(schema, itemResource, connection, validVersionNumber);

		        contents.add(catalog);
		        schemas.add(schema);

				MBE_TALEND.DBG.log("The Catalog '" + dbName + "' added to repository.");

				if(CatalogHelper.addSchemas(schemas, catalog)){
					// Schema added to the Catalog
					schemasHash.put(filename, item);
					MBE_TALEND.DBG.log("The classifier '" + pClassifier.getName() + "' added to schema'" + schema + "'");
				}
				else {
					MBE_TALEND.DBG.log("The Schema '" + schemaName + "' was not added to Catalog '" + dbName + "'! Classifier '" + pClassifier.getName() + "' will not be exported. ");
				}
			}
			else {
				MBE_TALEND.DBG.log("The Catalog '" + dbName + "' was not created! Classifier '" + pClassifier.getName() + "' will not be exported. ");
			}
		}
		else {
			// No Catalog: the Schema object is added directly to the DatabaseConnection.
	
			// --- create a Schema
			Schema schema = SchemaHelper.createSchema(schemaName);
			// Without a catalog, the item is cached before addSchema runs, so it is exported even
			// if that call fails.
			item = new SchemaExportData(schema, itemResource, connection, validVersionNumber);
	        contents.add(schema);
			schemasHash.put(filename, item);

			if (ConnectionHelper.addSchema(schema, connection)) {
				// Schema added to the Connection
				MBE_TALEND.DBG.log(
						"The classifier '" + pClassifier.getName() + "' added to schema'" + schema + "'");
			} else {
				MBE_TALEND.DBG.log("The Schema '" + dbName + "' was not added to repository! Classifier '" + pClassifier.getName() + "' will not be imported. ");
			}
		}
		
		return item;
		
	}
	
	
	/**
	 * Adds TdTable to proper schema 
	 */
	public void addTable( MIRClassifier pClassifier, TalendDatabaseTypeInfo dbInfo, TdTable pTable){
		// A null item, from a failed catalog add, drops the table with only a debug log.
		SchemaExportData si = getSchemaItem(pClassifier, dbInfo);
		if (si != null) si.addTable(pTable);
	}

	/**
	 * Adds TdView to proper schema 
	 */
	public void addView( MIRClassifier pClassifier, TalendDatabaseTypeInfo dbInfo, TdView pView ){
		SchemaExportData si = getSchemaItem(pClassifier, dbInfo);
		if (si != null) si.addView(pView);
	}

	
	/**
	 * Runs once after all addTable and addView calls, in the hash's iteration order, which is
	 * unspecified.
	 */
	public void export() {
		Enumeration<SchemaExportData> sie = schemasHash.elements();
		while(sie.hasMoreElements()){
			
			SchemaExportData schemaItem = sie.nextElement();

			Schema schema = schemaItem.getSchema();
			
			MBE_TALEND.DBG.log(log, "Created "+schemaItem.getTables().size()+" tables and "+schemaItem.getViews().size()+" views in schema "+schemaItem.getSchema().getName());
			
		    SchemaHelper.addTables(schemaItem.getTables(), schema);
		    SchemaHelper.addViews(schemaItem.getViews(), schema);
		   
		    XMIResourceImpl itemResource = schemaItem.getCWMResource();
		   
		    DatabaseConnection connection = schemaItem.getDbConnection();
		    String filename = schemaItem.getConnectionFileName();
		    
		    // The properties file shares the base name of the item file built in getSchemaItem.
		    XMIResourceImpl propertyResource = createCWMResource(connectionPath + "\\" + filename + ".properties");
		    
			// Every schema gets the store model's description; the item is labelled with the
			// connection's name, its files with that name and the version.
			String schemaPropertyId = createConnectionProperties( propertyResource, connection, user, connection.getName(), description );
			// Stored so that getSchemaPropertyId can return it after export.
			schemaItem.setSchemaPropertyId(schemaPropertyId);

			saveCwmResource( itemResource, propertyResource );
		
			
			// Uses the field storeModel, not the classifier's root model.
			MIRStoreModelExporter.registerStoreModel(storeModel,schema.getName(), schemaPropertyId);
		}

	}

	/**
	 * Only MIRDatabaseSchema objects count as exported by this exporter.
	 */
	@Override
	protected boolean isExported(MIRObject pObject) {
		return pObject instanceof MIRDatabaseSchema;
	}

	/**
	 * Linear search by schema name that returns the first match found, or null when nothing
	 * matches or export() has not run yet.
	 */
	public String getSchemaPropertyId(String pSchemaName) {
		
		String schemaPropertyId = null;
		
		Enumeration<SchemaExportData> sie = schemasHash.elements();
		while(sie.hasMoreElements()){
			
			SchemaExportData schemaItem = sie.nextElement();
			
			if( schemaItem.getSchema().getName().equals(pSchemaName)) {
				schemaPropertyId = schemaItem.getSchemaPropertyId();
				break;
			}
		}
		
		return schemaPropertyId;
	}

}
