/*
 * Builds and registers the store that a Talend component reads or writes, using the parameters on
 * that component's node. The constructor switches to the node named by CONNECTION when the
 * component reuses an existing connection, then asks the subclass for a PropertyMap of parameter
 * names. The getters look those names up on the node. getStoreContent names the connection after
 * the repository item it points to, or else joins the system type and the mask-selected properties
 * into an expression string. It then gets or creates the matching MIRStoreContent and adds one
 * MIRStoreConnection per store name. Subclasses supply only the map, mask, system type, store type
 * and default schema.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;
import MITI.bridges.Talend.Import.ProjectStructure.ProjectItem;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformationTaskModel;

import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextTypeImpl;

public abstract class AbstractConnectionProperties implements IConnectionProperties
{
	/**
	 * ConnectionType Enumeration
	 */
	private static enum ConnectionType {
		/**
		 * BuiltIn names are assembled from node parameters and passed through replaceVars;
		 * Repository names come from a project item and are used as they are.
		 */
		BuiltIn,	
		Repository
	};	
	
	/**
	 * Connection Class
	 */
	private class Connection
	{
		/**
		 * Result of GetConnectionName: the name, how it was found, and the folder type that
		 * becomes the native type of a newly created store.
		 */
		private String _name;
		private ConnectionType _type;
		private TalendFolderType _folderType;
		public Connection(String name, ConnectionType type, TalendFolderType folderType)
		{ 
			_name = name; 
			_type = type; 
			_folderType = folderType;
		}
		public String getName() { return _name; }
		public ConnectionType getType() { return _type; }
		public TalendFolderType getFolderType() {return _folderType; }
	}

	/**
	 * Node parameter names per connection property; a field left null makes its getter return
	 * null, because getConnectionProperty returns null for a null name.
	 */
	protected class PropertyMap
	{
		public PropertyMap() {
		}
		public String Server = null;
		public String Database = null;
		public String Port = null;
		public String User = null;
		public String Schema = null;
	} 		
	/**
	 * Flags for getConnectionNameMask; GetConnectionName tests them in the fixed order server,
	 * port, database, schema, user.
	 */
	protected static final int SERVER = 1;
	protected static final int DATABASE = 2;
	protected static final int PORT = 4;
	protected static final int SCHEMA = 8;
	protected static final int USER = 32;
	
	/**
	 * Called from the superclass constructor, before any subclass field initialisers run, so
	 * implementations cannot rely on their own instance fields; byFileName is the constructor's
	 * getFileName flag.
	 */
	protected abstract PropertyMap getPropertyMap(boolean byFileName);
	
	/**
	 * Bit mask of the properties included in the connection name:
	 * 1 - server, 2 - database, 4 - port, 8 - schema, 32 - user.
	 * @return bit mask
	 */
	protected abstract int getConnectionNameMask();

	/**
	 * Default schema name of the connection package, or null if none.
	 * @return schema name
	 */
	protected abstract String getDefaultSchemaName();
	
	/**
	 * Starts as the converter's node and may be replaced by the shared connection node; every
	 * property lookup reads from it.
	 */
	private NodeTypeWrapper _connectionNode;	
	/**
	 * Static, so it is shared by all instances of every subclass and the missing-metadata warning
	 * is logged at most once.
	 */
	private static boolean warningPrinted = false;
	private PropertyMap _propertyMap = null;
	private AbstractComponentConverter _conv = null;
	/**
	 * Set by getStoreContent to the resolved name with slashes turned into backslashes; null until
	 * that method has run.
	 */
	public String fullConnectionName;
	
	/**
	 * Creates new Connection Properties
	 * @param conv
	 * @param getFileName 
	 */
	public AbstractConnectionProperties(AbstractComponentConverter conv, boolean getFileName) {
		_connectionNode = conv.GetNode();
		_conv = conv;
		// A component that reuses a connection keeps its properties on the connection component
		// named by CONNECTION, so lookups move to that node of the same process. If that node
		// comes back null, every getter returns null.
		if (_connectionNode.isParameterExists("USE_EXISTING_CONNECTION")) {
			boolean useExisting = _connectionNode.getParameterAsBool("USE_EXISTING_CONNECTION");
			if (useExisting) {
				String connectionComp = _connectionNode.getParameterValue("CONNECTION");				
				_connectionNode = _connectionNode.getProcess().getNode(connectionComp);
			}
		}
		// Runs last so the map is built once from the final flag.
		_propertyMap = getPropertyMap(getFileName);		
	}

	/**
	 * Creates new Connection Properties 
	 * @param conv
	 */
	public AbstractConnectionProperties(AbstractComponentConverter conv) {
		this(conv, false);
	}

	/**
	 * Retrieves container for this connection class
	 */
	public MIRStoreContent getStoreContent(MIRTransformationTaskModel transformation) {

		Connection systemName = GetConnectionName();
		String storeContentName = systemName.getName();
		// The context comes from the converter's own node, not from the possibly swapped
		// connection node; an unknown context name falls back to the process default.
		ContextTypeImpl ctx = _conv.GetNode().getProcess().getContext(_conv.getContext());
		if (ctx == null) {
			ctx = _conv.GetNode().getProcess().getDefaultContext();
		}
		
		// Only built names go through replaceVars with that context; repository item names are
		// left unchanged.
		if (systemName.getType() != ConnectionType.Repository) {
			storeContentName = AbstractComponentConverter.replaceVars(storeContentName, ctx);
		}
		fullConnectionName = storeContentName.replace("/", "\\");
		
		// Subclasses may rewrite the name inside getOrCreateStoreContent, so the store connection
		// is keyed by store.getName() rather than by storeContentName.
		MIRStoreContent store= getOrCreateStoreContent(transformation, storeContentName, systemName.getFolderType());
		// There is one store connection per store name: a later component that resolves to the
		// same name reuses the first one's system type, store type and schema package.
		if (transformation.getStoreConnection(store.getName()) == null) {
			MIRStoreConnection storeConnection = new MIRStoreConnection();
			storeConnection.setName(store.getName());
			storeConnection.setSystemType(GetSystemType());
			storeConnection.setStoreType(GetStoreType());						
			// Only a null default schema skips the package; subclasses returning an empty string
			// still get one, named after the resolved value.
			if (getDefaultSchemaName() != null)
			{
				MIRConnectionPackage mircp = new MIRConnectionPackage();
				mircp.setName(AbstractComponentConverter.replaceVars(getDefaultSchemaName(), ctx));
				mircp.setPhysicalName(AbstractComponentConverter.replaceVars(getDefaultSchemaName(), ctx));
				storeConnection.addConnectionPackageUniqueName(mircp);
				mircp.setDescription(AbstractComponentConverter.replaceVars(getDefaultSchemaName(), ctx));
			}
			transformation.addStoreConnection(storeConnection);
		}
		return store;
	}
	
	/**
	 * Hook that maps the resolved connection name to the stored name; by default it returns the
	 * name unchanged.
	 */
	protected String getStoreContentName(String connectionName){
		return connectionName;
	}
	
	/**
	 * Looks up the connection store by name in the root model, which must be a
	 * MIRDirectoryStructureModel or the cast fails. If none exists, it creates a store holding one
	 * MIRStoreModel with the same name, system type, store type and folder type as native type,
	 * and registers it with the directory model.
	 */
	private MIRStoreContent getOrCreateStoreContent(MIRTransformationTaskModel transformation, String storeContentNameTemp, TalendFolderType folderType)
	{
		String storeContentName = null;
		storeContentName = getStoreContentName(storeContentNameTemp);
		MIRStoreModel storeModel = null;
		MIRDirectoryStructureModel directoryModel = (MIRDirectoryStructureModel) transformation.getContent().getRootModel();
		MIRStoreContent store = directoryModel.getConnectionStoreContent(storeContentName);
		if (store == null) 
		{
			store = new MIRStoreContent();
			store.setName(storeContentName);
			store.setNativeType(folderType.toString());
			storeModel = new MIRStoreModel();
			storeModel.setName(storeContentName);
			storeModel.setSystemType(GetSystemType());
			storeModel.setStoreType(GetStoreType());
			storeModel.setNativeType(folderType.toString());
			store.addModel(storeModel);
			directoryModel.addConnectionStoreContent(store);
		} 
		else 
		{
			storeModel = (MIRStoreModel)store.getModel();
		}
		return store;
	}
	
	public abstract String GetSystemType(); 
	/**
	 * Store type 0 by default; the file-based subclasses return 2.
	 */
	public byte GetStoreType() {
		return 0;
	}
	/**
	 * Folder type for built names; FileConnection overwrites it after the super constructor
	 * returns, and it is read only when GetConnectionName runs from getStoreContent.
	 */
	protected TalendFolderType defaultFolderType = TalendFolderType.DbConnection;
	private Connection GetConnectionName()
	{
		String name = "";
		String propertyType = getConnectionProperty("PROPERTY:PROPERTY_TYPE");
		String repositoryPropertyType = getConnectionProperty("PROPERTY:REPOSITORY_PROPERTY_TYPE");
			
		ConnectionType type = ConnectionType.BuiltIn;
		TalendFolderType folderType = defaultFolderType; 
		// A repository name is used only when PROPERTY_TYPE equals REPOSITORY, the item id is
		// non-empty and the project has that item; otherwise name stays empty and is built below.
		if (propertyType != null && repositoryPropertyType != null) {
			if (propertyType.equals("REPOSITORY") && !repositoryPropertyType.isEmpty()) {
				ProjectItem item = _conv.GetProjectStructure().getProjectItemById(repositoryPropertyType);
				if (item != null) {
					type = ConnectionType.Repository;
					name = item.getName();
					folderType = item.getFolder().getGroupType();
				} else if (!warningPrinted) {
					MBI_TALEND.WARN_NO_METADATA_FOR_CONNECTION.log();		
					warningPrinted = true;
 				}
			}
		}

		// Produces expression text: the quoted system type, then each selected property joined by
		// +" "+, with values inserted raw and a missing one replaced by "Unknown". Example: MySQL
		// with HOST written as "db1", no PORT, DBNAME "sales" and USER "sa" gives "MYSQL" +"
		// "+"db1" +" "+"Unknown" +" "+"sales" +" "+"sa".
		if (name.isEmpty()) 
		{
			String prefix = "";
			String nameOfTheSystem = GetSystemType();
			String defaultName = "\"" + nameOfTheSystem + "\"";
			
			String sqlName = defaultName;
			int connectionNameMask = getConnectionNameMask();
					
			if ((connectionNameMask & SERVER) == SERVER) {
				String server = getServerName();
				if (server == null || server.isEmpty())
					server = "\"Unknown\"";
				sqlName = sqlName + " +\" \"+" + server;
			}
			
			if ((connectionNameMask & PORT) == PORT) {
				String port = getPort();
				if (port == null || port.isEmpty())
					port = "\"Unknown\"";
				sqlName = sqlName + " +\" \"+" + port;
			}
			
			if ((connectionNameMask & DATABASE) == DATABASE) {
				String dbInstance = getDatabaseName();
				if (dbInstance == null || dbInstance.isEmpty())
					dbInstance = "\"Unknown\"";
				sqlName = sqlName + " +\" \"+" + dbInstance;
			} 
			
			if ((connectionNameMask & SCHEMA) == SCHEMA) {
				String schema = getSchema();
				if (schema == null || schema.isEmpty())
					schema = "\"Unknown\"";
				sqlName = sqlName + " +\" \"+" + schema;
			} 
			
			if ((connectionNameMask & USER) == USER) {
				String user = getUserName();
				if (user == null || user.isEmpty())
					user = "\"Unknown\"";
				sqlName = sqlName + " +\" \"+" + user;
			} 
			
			name = sqlName;
			// Each slash in the built text becomes two backslash characters before replaceVars
			// runs in getStoreContent.
			name = name.replace("/", "\\\\");
		}
		return new Connection(name, type, folderType);
	}

	/**
	 * Each getter returns the raw parameter value, or null when the map has no name for that
	 * property or the node lacks the parameter.
	 */
	@Override
	public String getServerName() {
		return getConnectionProperty(_propertyMap.Server);
	}

	@Override
	public String getDatabaseName() {
		return getConnectionProperty(_propertyMap.Database);
	}

	@Override
	public String getPort() {
		return getConnectionProperty(_propertyMap.Port);
	}

	@Override
	public String getUserName() {
		return getConnectionProperty(_propertyMap.User);
	}

	@Override
	public String getSchema() {
		return getConnectionProperty(_propertyMap.Schema);
	}

	/**
	 * Get Component Connection Parameter 
	 * @param argument
	 * @return Value
	 */
	private String getConnectionProperty(String argument) {
		// This null-safe lookup is shared by the getters and the property-type checks: a missing
		// name, node or parameter gives null instead of an exception.
		if (argument == null) return null;
		if (_connectionNode == null) return null;
		if (_connectionNode.isParameterExists(argument)) {
			return _connectionNode.getParameterValue(argument);
		} 
		return null;
	}
}
