package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.jdbc4.Import.options.SqlServerImportOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.Tuple;
import MITI.util.log.MIRLogger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Import data sources bridge
 */
public abstract class ImportBridge extends JavaBridge implements ModelImport, MultiModelImport, Browse, ModelTest
{
	/**
	 * Prefix of JDBC connection URLs, e.g. "jdbc:" followed by the driver-specific part.
	 */
	protected static final String JDBC_URL_PREFIX	= "jdbc:";
	
	protected MIRLogger logger				= null;
	private static final String SYSTEM_SCHEMA 		= "System schema";
	private static final String SCHEMA 				= "Schema";
	
	/**	Import options
	 */
	protected ImportOptions options			= null;
	
	/**
	 * 	protected constructor
	 */
	protected ImportBridge()
	{
	}
	
	/**
	 * Initializes the import options and loads the JDBC driver
	 * 
	 * @param options configuration parameters
	 * @throws MIRException
	 */
	private void init(BridgeOptions options) throws MIRException
	{
		// bridgeName is static, so every instance sees the name set by the most recent init call.
		MIRMetadataOrigin metadataOrigin	= this.generateMetadataOrigin();
		bridgeName = metadataOrigin.getBridgeName();
		logger = MIRLogger.getLogger();
		// Must run before any getDatabaseImporter call, because subclasses read this.options
		// there.
		this.options = createOptions(options);
		
		try
		{
			// Loads and initializes the driver class before any importer connects.
			// NoClassDefFoundError is caught as well, so a driver that is present but fails to
			// link reports the same load failure.
			Class.forName(this.options.getDriverClassName());
		}
		catch (ClassNotFoundException e)
		{
			throw new MIRException(MBI_JDBC4.MSG_LOAD_DRIVER_FAILED.getMessage());
		}
		catch (NoClassDefFoundError e)
		{
			throw new MIRException(MBI_JDBC4.MSG_LOAD_DRIVER_FAILED.getMessage());
		}
		
	}
	
	/**
	 * 
	 * @return profile ID of the directory structure model.
	 */
	protected int getDirectoryProfileId()
	{
		return ProfileIds.RDBMS_RELATIONAL_DATABASE__BROWSING;
	}
	
	/**
	 * 
	 * @return profile ID of the produced model.
	 */
	protected int getModelProfileId()
	{
		return ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE;
	}
	
	/**
	 * Runs the metadata import for the definite catalog (database).
	 */
	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		// init must come first; it creates the options that supply the catalog.
		init(options);
		DatabaseImporter databaseImporter = this.getDatabaseImporter(this.options.getCatalog());
		loadMetadata(databaseImporter);
		
		return createModel(databaseImporter);
	}

	private MIRStoreModel createModel(final DatabaseImporter importer) throws MIRException
	{
		ModelProcessor processor = new ModelProcessor();
		MIRStoreModel model = processor.importMetadata(this, importer);
		model.getMetadataOrigin().setProfileId(getModelProfileId());

		return model;
	}

	private void loadMetadata(final DatabaseImporter importer) throws MIRException
	{
		Set<String> schemas = validateSchemaOption(importer);
		importer.loadMetadata(schemas);
	}
	
	public static String bridgeName = "";
	
	/**
	 * Runs the metadata import for each catalog, saving one model per catalog
	 */
	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager manager) throws MIRException
	{
		this.init(options);
		MIRDirectoryStructureModel rootModel = new MIRDirectoryStructureModel();
		rootModel.setImportDate(MIRDate.getCurrentDate());
		MIRMetadataOrigin metadataOrigin	= this.generateMetadataOrigin();
		metadataOrigin.setProfileId(getDirectoryProfileId());
		rootModel.addMetadataOrigin(metadataOrigin);
		
		// Each catalog gets its own store content with one model, saved through the manager inside
		// the loop. The returned root model carries the folder contents.
		for (String catalog : this.options.getCatalogs())
		{
			MIRStoreContent dbContent = new MIRStoreContent();
			dbContent.setName(catalog);
			dbContent.setNativeId(catalog);
			dbContent.setNativeType(catalog);
			final MIRDate currentDate = new MIRDate();
			dbContent.setLastModificationTime(MIRDate.getCurrentDate());
			dbContent.setCreationTime(MIRDate.getCurrentDate());
			rootModel.addFolderContent(dbContent);
			
			final DatabaseImporter databaseImporter = this.getDatabaseImporter(catalog);
			// Only the first catalog names the root, e.g. host "srv" and database "sales" give
			// "srv\sales". Unlike browse, the host is not checked for being empty.
			if (rootModel.getName().isEmpty())
			{
				String schemaFullName = databaseImporter.getHostName() + "\\" + databaseImporter.getDbName();
				rootModel.setName(schemaFullName);
			}
			loadMetadata(databaseImporter);
			MIRStoreModel model = createModel(databaseImporter);
			model.getMetadataOrigin().setProfileId(getModelProfileId());
			dbContent.addModel(model);
			manager.saveModel(dbContent);
		}
		return rootModel;
	}
	
	/**
	 * Validate schema filter from schema drop down menu or schema filter read from the user input field.
	 * 
	 * @param databaseImporter - current DatabaseImporter object which collects information about DB
	 * @return set of scheme names 
	 * @throws MIRException
	 */
	private Set<String> validateSchemaOption(final DatabaseImporter databaseImporter) throws MIRException
	{
		// Chooses the schemas to import. A non-empty schema filter replaces the drop-down
		// selection. Each selected name must exist, and no selection means all schemas with
		// importAllSchemes set. Any empty result throws.
		Set<String> matchingUserSchemeNames = options.getSchemas();
		// The returned filter must be non-null, since isEmpty is called on it.
		String filter = options.getSchemasFilter(null);
		if (!filter.isEmpty())
		{
			matchingUserSchemeNames = databaseImporter.getSchemaNames(null, false);
			if (matchingUserSchemeNames.isEmpty())
			{
				// A filter that matches no schema fails the import instead of importing nothing.
				throw new MIRException(MBI_JDBC4.ERR_BAD_SCHEMA_FILTER.getMessage(filter));
			}
		}
		
		//validation names entered by user in drop down menu
		if (!matchingUserSchemeNames.isEmpty())
		{
			final Set<String> availableSchemas 	= databaseImporter.getSchemaNames(matchingUserSchemeNames, false);
			
			for (final String userSchema : matchingUserSchemeNames)
			{
				if (!availableSchemas.contains(userSchema))
				{
					// One unknown schema name stops the whole import.
					throw new MIRException(MBI_JDBC4.WRN_BAD_USER_SCHEMA_NAME.getMessage(userSchema));
				}
			}
		}
		else
		{
			// schemas not specified, thereby fill in all list
			matchingUserSchemeNames = databaseImporter.getSchemaNames(null, false);
			options.setImportAllSchemes(true);
		}
		
		if (matchingUserSchemeNames.isEmpty())
		{
			throw new MIRException(MBI_JDBC4.WRN_NO_AVAILABLE_SCHEMES.getMessage());
		}
		
		return matchingUserSchemeNames;
	}
	
	/**
	 * Fills MIRDirectoryStructureModel - tree structure with data
	 * 
	 * @param serviceParameterId - name of BrowseParameter used
	 * @param options - bridge options
	 * @throws MIRException 
	 */
	@Override
	public MIRDirectoryStructureModel browse(String serviceParameterId, BridgeOptions options) throws MIRException
	{
		// init runs even for the import-mode branch below, so a missing driver fails every browse.
		this.init(options);
		Set<String> items	= new HashSet<String>();
		String filter		= null;
		List<Tuple<String, String>> procedures = null;
		if (serviceParameterId.equals(MBI_JDBC4.BP_IMPORT_MODE.getParameterId()))
		{
			// The import-mode list is fixed and answered without creating an importer.
			return browseOptionalScope(serviceParameterId);
		}
		
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		model.setImportDate(MIRDate.getCurrentDate());
		MIRMetadataOrigin metadataOrigin	= this.generateMetadataOrigin();
		metadataOrigin.setProfileId(getDirectoryProfileId());
		model.addMetadataOrigin(metadataOrigin);
		
		DatabaseImporter		databaseImporter	= null;
		
		try
		{
			if (isSchemaParameter(serviceParameterId))
			{
				// The schema filter is set before the importer is created from the options, so the
				// listing is not narrowed by it.
				this.options.setSchemasFilter(null);
				databaseImporter = this.getDatabaseImporter(this.options.getCatalog());
				Set<String> schemas = databaseImporter.getSchemaNames(null, true);
			
				// An empty list is only logged. The model is returned unnamed and without contents.
				if (schemas == null || schemas.isEmpty())
				{
					MBI_JDBC4.MSG_SCHEMAS_LIST_LOAD_FAILED.log();
				}
				else
				{
					// The host prefix and backslash are dropped when the host is empty, e.g. "sales"
					// instead of "\sales".
					String schemaFullName =
							(databaseImporter.getHostName().isEmpty() ? "" : databaseImporter.getHostName() + "\\")
							 + databaseImporter.getDbName();
					model.setName(schemaFullName);
				
					for (final Schema schema : databaseImporter.getSchemas())
					{
						final String schemaName = schema.getName();
						if (!schema.isSystem())
						{
							createContent(schemaName, SCHEMA, model);
						}
						else
						{
							createContent(schemaName, SYSTEM_SCHEMA, model);
						}
					}
				}
			
			}
			else if (isProceduresParameter(serviceParameterId))
			{
				// SQL Server options drop the procedures filter when browsing
				if (this.options instanceof SqlServerImportOptions)
				{
					this.options.setProceduresFilter(null);
				}
				databaseImporter = this.getDatabaseImporter(this.options.getCatalog());
				procedures = databaseImporter.getProcedureNames(false);
				if (procedures == null || procedures.isEmpty())
				{
					MBI_JDBC4.MSG_OPERATIONS_LIST_LOAD_FAILED.log();
				}
				else
				{
					String schemaFullName =
							(databaseImporter.getHostName().isEmpty() ? "" : databaseImporter.getHostName() + "\\")
							 + databaseImporter.getDbName();
					model.setName(schemaFullName);
					for (Tuple<String, String> tuple : procedures)
					{
						createContent(tuple.obj1, tuple.obj2, model);
					}
				}
			}
			else
			{
				// A null catalog makes the importer list catalogs. The variable holds catalog names,
				// added with native type "Database".
				databaseImporter = this.getDatabaseImporter(null);
				Set<String> schemas = databaseImporter.getCatalogs();
				if (schemas != null && !schemas.isEmpty())
				{
					model.setName(databaseImporter.getHostName().isEmpty() ? "" : databaseImporter.getHostName());
					for (String schemaName : schemas)
					{
						createContent(schemaName, "Database", model);
					}
				}
			
			}
			// databaseImporter is assigned in every branch that reaches this line.
			databaseImporter.setDbType(getSystemType());
		}
		finally
		{
			// Only loadMetadata closes the connection otherwise, and browse never calls it.
			if (databaseImporter != null)
			{
				databaseImporter.closeConnection();
			}
		}

		return model;
	}

	/**
	 * Adds a store content with the given name and native type to the directory model.
	 * 
	 * @param name - content name, also used as native id
	 * @param nativeType - native type of the content
	 * @param model - model to store
	 */
	protected void createContent(final String name, final String nativeType, final MIRDirectoryStructureModel model)
	{
		MIRStoreContent content = new MIRStoreContent();
		content.setName(name);
		content.setNativeId(name);
		content.setNativeType(nativeType);
		model.addFolderContent(content);
	}
	
	private MIRDirectoryStructureModel browseOptionalScope(String serviceParameterId)
	{
		// A HashSet, so the order of the two entries in the model is not fixed.
		Set<String> options = new HashSet<String>();
		options.add("Keys and Indexes");
		options.add("Stored Procedures");
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		model.setName("Optional Scope");
		model.setImportDate(MIRDate.getCurrentDate());
		MIRMetadataOrigin metadataOrigin	= this.generateMetadataOrigin();
		metadataOrigin.setProfileId(getDirectoryProfileId());
		model.addMetadataOrigin(metadataOrigin);

		for (String optionName : options)
		{
			MIRFolderContent content = new MIRStoreContent();
			content.setName(optionName);
			content.setNativeId(optionName);
			// The native type is the browse parameter id, not a database type.
			content.setNativeType(serviceParameterId);
			model.addFolderContent(content);
		}
		return model;
	}

	/**
	 * Launches connection and reports about connection state.
	 * 
	 * @param options - bridge options with the connection parameters
	 * @return state of the test connection
	 */
	@Override
	public boolean test(BridgeOptions options)throws MIRException
	{
		// Init failures throw rather than return false; only a failed connection test returns
		// false.
		MBI_JDBC4.MSG_TEST_EXECUTED.log();
		init(options);
		
		final DatabaseImporter databaseImporter = this.getDatabaseImporter(this.options.getCatalog());
		databaseImporter.setDbType(getSystemType());
		if (!databaseImporter.testConnection())
		{
			MBI_JDBC4.MSG_CONNECTION_TEST_FAILED.log();
			return false;
		}
		
		return true;
	}
		
	/**
	 * Creates the import options from the bridge options.
	 * 
	 * @param options
	 * @throws MIRException
	 */
	protected abstract ImportOptions createOptions(BridgeOptions options)
			throws MIRException;

	/**
	 * Detect if the parameter id means that user needs db schema/schema/user name
	 * 
	 * @param serviceParameterId parameter Id which is connected to the mode option
	 * @return true is the mode is Schema
	 */
	protected abstract boolean isSchemaParameter(String serviceParameterId);
	
	/**
	 * Detect if the parameter id means that user needs procedures name
	 * 
	 * @param serviceParameterId parameter Id which is connected to the mode option
	 * @return true if the mode is procedures
	 */
	protected boolean isProceduresParameter(String serviceParameterId)
	{ return false; }

	/**
	 * Returns get database importer for the defined catalog
	 * 
	 * @param catalog the string for the catalog (or null)
	 * @throws MIRException if can not to create DatabaseImporter
	 */
	protected abstract DatabaseImporter getDatabaseImporter(String catalog) throws MIRException;
	
	/**
	 * Returns system type
	 * 
	 * @return system type
	 */
	public abstract String getSystemType();
	
	/**
	 * Copies the miscellaneous option into the import options.
	 * 
	 * @param options
	 * @param importOptions
	 */
	public void setMiscellaneous(BridgeOptions options, ImportOptions importOptions) throws MIRException
	{
		// The value is later parsed by MiscellaneousParser.
		importOptions.setMiscellaneous(options.getValue(MBI_JDBC4.BP_MISCELLANEOUS, false));
	}
	
}
