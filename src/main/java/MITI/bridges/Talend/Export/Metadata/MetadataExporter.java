/*
 * Writes Talend repository metadata connections as pairs of XMI files: a .item file holding the
 * connection, and a .properties file holding its Property, ItemState and ConnectionItem.
 * createFileConnection builds a delimited or positional file connection, and createConnection
 * builds a database connection. Both name their files through buildVersionNumber, link the
 * connection through createConnectionProperties, save the two resources and cache the generated
 * property ID in connectionIds. A later call with the same key returns the cached ID and writes
 * nothing.
 */
package MITI.bridges.Talend.Export.Metadata;

import MITI.MIRException;
import MITI.bridges.Talend.Export.MIRTalendExport;
import MITI.bridges.Talend.Export.Utils.BridgeUtils;
import MITI.bridges.Talend.Export.Utils.TalendProjectStructure;
import MITI.bridges.Talend.Export.Utils.TalendStringValidator;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRModelObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.talend.core.model.metadata.builder.connection.Connection;
import org.talend.core.model.metadata.builder.connection.ConnectionFactory;
import org.talend.core.model.metadata.builder.connection.DatabaseConnection;
import org.talend.core.model.metadata.builder.connection.Escape;
import org.talend.core.model.metadata.builder.connection.FileConnection;
import org.talend.core.model.metadata.builder.connection.FileFormat;
import org.talend.core.model.metadata.builder.connection.PositionalFileConnection;
import org.talend.core.model.metadata.builder.connection.RowSeparator;
import org.talend.core.model.properties.ConnectionItem;
import org.talend.core.model.properties.Item;
import org.talend.core.model.properties.ItemState;
import org.talend.core.model.properties.PropertiesFactory;
import org.talend.core.model.properties.Property;
import org.talend.core.model.properties.User;
import org.talend.cwm.helper.ConnectionHelper;

public class MetadataExporter {
	/**
	 * Created lazily by INSTANCE(), so every caller that goes through INSTANCE() shares one
	 * connectionIds cache.
	 */
	private static MetadataExporter instance = null;
	public static MetadataExporter INSTANCE(){
		if(instance==null){
			instance  = new MetadataExporter();
		}
		return instance;
	}
	
	/**
	 * Maps a key from buildKey to the property ID already written for it, so each key produces its
	 * files only once per exporter instance.
	 */
	Map<String, String> connectionIds = new HashMap<String, String>();

	/**
	 * Create a flat file connection based on the parameters,
	 * or return the ID of the one already created for the same key
	 * @param pfilePath  - Path used as the package folder of the connection
	 * @param pModelName - Name of the connection
	 * @param pPackName  - Part of the lookup key
	 * @param pnodeType  - Part of the lookup key
	 * @param pFlatFile  - MIRFlatFileDescriptor of the file
	 * @return The connection ID
	 */
	public String createFileConnection( String pfilePath, String pModelName, String pPackName, byte pnodeType,  MIRFlatFileDescriptor pFlatFile )
	{
		TalendStringValidator tsv = new TalendStringValidator();
		// The validated path does three jobs: it is part of the key, it is the subfolder under
		// itemPath, and it is the ItemState path.
		String packName = tsv.getValidString(tsv.path, pfilePath);
		// The key is built from the validated path plus model name, the package name and the node
		// type, e.g. "dir"+"orders", "pk" and 1 give "dirorderspk1".
		String key = buildKey(packName+pModelName, pPackName,  pnodeType);
		
		if( connectionIds.containsKey(key) ) {
			//We have already created a connection for this file, return the metadata ID
			return connectionIds.get(key);
		}

		
        // This is only a default; every branch below assigns its own folder.
        String itemPath = TalendProjectStructure.fileDelimitedPath;
		String connName = tsv.getValidString(tsv.talendConnectionName, pModelName);
		
	    // For example, a connName of "Orders" gives "orders_1.0", the base name of both files
	    // written below.
	    String  metadataVersionString = buildVersionNumber(connName);
	    Connection    connection   = null;

	   XMIResourceImpl itemResource;
	   XMIResourceImpl propertyResource;
	   
	   
	   
	   //create new connection
	   if( null == pFlatFile ) {
		   //CSV, TXT and other "delimited" files.
		   connection = createDelimitedFileConnection(connName, packName);
		   itemPath = TalendProjectStructure.fileDelimitedPath;
	   }
	   else {
		   // Only fixed-width descriptors become positional connections under filePositionalPath;
		   // every other case, including a null descriptor, becomes a delimited connection.
		   if( pFlatFile instanceof MIRFixedWidthFileDescriptor ) 
		   {
			   //The case of "positional" files, i.e. files with fixed width columns.
			   connection = createPositionalFileConnection(connName, packName);
			   itemPath = TalendProjectStructure.filePositionalPath;
		   }
		   else if( pFlatFile instanceof MIRDelimitedFileDescriptor )
		   {
			   //The case of "delimited" files, i.e. files with separators between columns.
			   connection = createDelimitedFileConnection(connName, packName);
			   itemPath = TalendProjectStructure.fileDelimitedPath;
		   }
		   else {
			   //We assume the default case to be a delimited file
			   connection = createDelimitedFileConnection(connName, packName);
			   itemPath = TalendProjectStructure.fileDelimitedPath;
		   }
	   }			

	   // item resource
	   itemResource = MIRTalendExport.createCWMResource(itemPath + "\\" + packName + "\\" + metadataVersionString + ".item");
	   
	   ((FileConnection)connection).setLabel(connName);
	   ((FileConnection)connection).setName(connName);
	   
	   // The connection lives in the .item resource; createConnectionProperties links a
	   // ConnectionItem in the .properties resource to it, so that file refers across resources.
	   itemResource.getContents().add(connection);
			   
	   // properties resource
	   propertyResource = MIRTalendExport.createCWMResource(itemPath + "\\" + packName + "\\" + metadataVersionString + ".properties");
	    	    
		// The empty description and packName as ItemState path are stored in the properties file.
		String metadataID = createConnectionProperties( propertyResource, (Connection)connection, 
				TalendProjectStructure.getUser(), connName, "", packName );
		
		// A failed save is logged and thrown; the ID is then neither cached nor returned.
		try {
		    // The item is saved first, so if its save throws, the properties file is not written
		    // either.
		    itemResource.save(null); // Save the resource
		    propertyResource.save(null);
		} catch (IOException e1) {
			MBE_TALEND.DBG.log("Resources serialization was failed. Item file path is '"+itemResource.getURI()+"'. Properties file path is '"+propertyResource.getURI()+"'" );
			throw new IllegalStateException("Resources serialization was failed. Item file path is '"+itemResource.getURI()+"'", e1);
		}
		// Cached only after both saves succeed, so a failed export is retried in full on the next
		// call with the same key.
		connectionIds.put(key, metadataID);
	    return metadataID;
	}

	/**
	 * Plain concatenation with the byte appended in decimal, e.g. ("a", "b", 2) gives "ab2".
	 */
	private String buildKey(String key1, String key2, byte key3) {
		return key1+key2+key3;
	}

	/**
	 * Database connections go under connectionPath when pnodeType is 0 and under fileDelimitedPath
	 * otherwise, with no package subfolder; the ItemState path is empty.
	 */
	public String createConnection(  String pconnectionName, String pDataBaseProductName, byte pnodeType) throws MIRException{
		
		// pDataBaseProductName must not be null, because it is upper-cased before the type lookup.
		TalendDatabaseTypeInfo dbInfo = TalendDatabaseTypeInfo.getDatabaseInfo(pDataBaseProductName.toUpperCase());
		
		String itemPath = "";
		if (pnodeType == 0) {
			itemPath = TalendProjectStructure.connectionPath;
		}
		else {
			itemPath = TalendProjectStructure.fileDelimitedPath;
		}
		
		// Unlike createFileConnection, the key uses the raw connection name, before validation.
		String key = buildKey(pconnectionName,pDataBaseProductName,pnodeType);
		if( connectionIds.containsKey(key) ) {
			//We have already created a connection for this file, return the metadata ID
			return connectionIds.get(key);
		}

		TalendStringValidator tsv = new TalendStringValidator();
		String connectionName = tsv.getValidString(tsv.talendConnectionName, pconnectionName);
		
	    String  metadataVersionString = buildVersionNumber(connectionName);
	    
	    XMIResourceImpl itemResource = MIRTalendExport.createCWMResource(itemPath + "\\" + metadataVersionString + ".item");
	    XMIResourceImpl propertyResource = MIRTalendExport.createCWMResource(itemPath + "\\" + metadataVersionString + ".properties");
	    
		// The connection object is created with the validated name, but the original name is also
		// passed for initialization.
		DatabaseConnection connection = TalendDatabaseTypeInfo.getInitializedConnection(dbInfo, 
				ConnectionHelper.createDatabaseConnection(connectionName), 
				pconnectionName);
		
		itemResource.getContents().add(connection);
		
		String metadataID = createConnectionProperties( 
				propertyResource , connection, 
				TalendProjectStructure.getUser(), 
				connectionName, "", "" );
		
		try {
		    itemResource.save(null); // Save the resource
		    propertyResource.save(null);
		} catch (IOException e1) {
			MBE_TALEND.DBG.log("Resources serialization was failed. Item file path is '"+itemResource.getURI()+"'. Properties file path is '"+propertyResource.getURI()+"'" );
			throw new IllegalStateException("Resources serialization was failed. Item file path is '"+itemResource.getURI()+"'", e1);
		}
		connectionIds.put(key, metadataID);
	    return metadataID;
	}	
	
	/**
	 * For example, "Orders" gives "orders_1.0"; names that differ only in case map to the same
	 * file names.
	 */
	protected String buildVersionNumber(String connectionName) {
		return connectionName.toLowerCase() + "_1.0";
	}


// Properties
	protected String createConnectionProperties(
			XMIResourceImpl pResource,
			Connection parentConnection,
	        User user,
	        String label,
	        String description,
	        String path )
	{
		String      uuid     = null;
	    
		EList<EObject> propertyContents = pResource.getContents();
		ConnectionItem item = null;
		// The positional test must come before the FileConnection test, because positional
		// connections are also FileConnections, as the cast in createFileConnection shows.
		if (parentConnection instanceof DatabaseConnection) {
			item = PropertiesFactory.eINSTANCE.createDatabaseConnectionItem();
		}
		else if (parentConnection instanceof PositionalFileConnection) {
			item = PropertiesFactory.eINSTANCE.createPositionalFileConnectionItem();
		}
		else if (parentConnection instanceof FileConnection) {
			item = PropertiesFactory.eINSTANCE.createDelimitedFileConnectionItem();
		}
		else {//any other connection is stored as a delimited file item
			item = PropertiesFactory.eINSTANCE.createDelimitedFileConnectionItem();
		}
		item.setConnection(parentConnection);

		// The Property gets a freshly generated UUID, which becomes the returned metadata ID, with
		// version "0.1" and status "DEV".
		Property prop = PropertiesFactory.eINSTANCE.createProperty();
		prop.setAuthor(user);
		uuid = EcoreUtil.generateUUID();
		prop.setId(uuid);
		prop.setLabel(label);
		prop.setDescription(description);
		prop.setStatusCode("DEV");
		prop.setItem(item);
		prop.setVersion("0.1");
		// The property resource ends up holding the Property, the ItemState and the item, in that
		// order.
		propertyContents.add(prop);

		ItemState state = PropertiesFactory.eINSTANCE.createItemState();
		state.setPath(path);
		propertyContents.add(state);

		// The item and the property reference each other, and the item owns the state.
		item.setState(state);

		item.setProperty(prop);

		propertyContents.add(item);
		return prop.getId();
	}
	
	/**
	 * Only the file path is set, built as templateDataFilesPath\package\connName.
	 */
	private PositionalFileConnection createPositionalFileConnection(String connName,
			String pPackageName) {
		PositionalFileConnection poc = ConnectionFactory.eINSTANCE.createPositionalFileConnection();

		poc.setFilePath(TalendProjectStructure.templateDataFilesPath + "\\" + pPackageName + "\\" + connName);
		
		// When no data files folder is configured, a warning names the generated path.
		if( BridgeUtils.isNullOrEmpty(MIRTalendExport.dataFilesFolder)) {
			MBE_TALEND.WARN_CREATED_DATAFILE_LINK.log(poc.getFilePath());
		}
		
		return poc;

	}

	private FileConnection createDelimitedFileConnection(String connName,
			String pPackageName) {
		
		// The defaults are CSV with a standard end-of-line separator, comma fields, Windows
		// format, US-ASCII encoding and delimited escaping.
		FileConnection poc = ConnectionFactory.eINSTANCE.createDelimitedFileConnection();

		String servername = "Localhost 127.0.0.1";
		
		poc.setServer(servername);
		poc.setFilePath(TalendProjectStructure.templateDataFilesPath + "\\" + pPackageName + "\\" + connName);
		
		if( BridgeUtils.isNullOrEmpty(MIRTalendExport.dataFilesFolder)) {
			MBE_TALEND.WARN_CREATED_DATAFILE_LINK.log(poc.getFilePath());
		}

		poc.setRowSeparatorType(RowSeparator.STANDART_EOL_LITERAL);
		// Separator values are stored as quoted Java literals: the stored text includes the double
		// quotes around \n and around the comma.
		poc.setRowSeparatorValue("\"\\n\"");
		poc.setCsvOption(true);
		
		poc.setFieldSeparatorValue("\",\"");
		
		// A header is set only when the export flag asks for it; a header value of "1" means the
		// first line holds the captions.
		if( MIRTalendExport.useFirstLineHeader ) {
			poc.setFirstLineCaption(true);
			poc.setHeaderValue("1");	//First line
			poc.setUseHeader(true);
		}
				

		poc.setFormat(FileFormat.WINDOWS_LITERAL);
		
		poc.setEncoding("US-ASCII");
		poc.setEscapeType(Escape.DELIMITED);
		

		
		return poc;

	}
	
	/**
	 * Uses the physical name unless it is empty, in which case the name is used; getPhysicalName
	 * must not return null.
	 */
	protected String buildLabel( MIRModelObject pObject ) {
		String objectLabel = pObject.getPhysicalName().isEmpty() ? pObject.getName() : pObject.getPhysicalName();
		return objectLabel;
	}
}
