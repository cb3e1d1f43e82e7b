/*
 * Abstract import bridge for Hive that drives a DatabaseImporter through the three bridge entry
 * points. run loads the driver class, validates the schema filter against the schemas actually
 * present, loads their metadata and hands the importer to ModelProcessor to build the model.
 * browse only lists schema names as folders, and test only checks that a connection was made.
 * Subclasses provide the options parsing, the importer and the system type. Each entry point calls
 * init first.
 */
package MITI.bridges.hive.Import;

import MITI.MIRException;
import MITI.bridges.hive.Import.objects.Schema;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheHive.MBI_APACHE_HIVE;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.util.HashSet;
import java.util.Set;

public abstract class ImportBridge extends JavaBridge implements ModelImport, Browse, ModelTest
{

    protected static final String JDBC_URL_PREFIX = "jdbc:";

    private final static String               SYSTEM_SCHEMA            = "System schema";

    private final static String               SCHEMA                   = "Schema";

    protected MIRLogger                       logger                   = null;
    protected HiveImportOptions               options                  = null;

    protected ImportBridge()
    {
    }

    /**
     * bridgeName is static, so every bridge instance in the JVM shares the last value set here.
     * Class.forName loads the JDBC driver class so DriverManager can find it when the importer
     * connects. Both load failures give the same message and drop the cause.
     */
    private void init(BridgeOptions opts) throws MIRException
    {
        bridgeName = generateMetadataOrigin().getBridgeName();
        logger = MIRLogger.getLogger();
        options = createOptions(opts);
        try {
            Class.forName(options.getDriverClassName());
        } catch (ClassNotFoundException ex) {
            throw new MIRException(MBI_APACHE_HIVE.MSG_LOAD_DRIVER_FAILED.getMessage());
        } catch (NoClassDefFoundError ex) {
            throw new MIRException(MBI_APACHE_HIVE.MSG_LOAD_DRIVER_FAILED.getMessage());
        }
    }

    @Override
    protected int getDirectoryProfileId()
    {
        return ProfileIds.RDBMS_RELATIONAL_DATABASE__BROWSING;
    }

    @Override
    protected int getModelProfileId()
    {
        return ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE;
    }

    /**
     * The order matters: init sets the options that getDatabaseImporter needs, and the importer's
     * connection is closed by loadMetadata before the model is built.
     */
    @Override
    public MIRStoreModel run(BridgeOptions options) throws MIRException
    {
        init(options);
        DatabaseImporter databaseImporter = getDatabaseImporter();
        loadMetadata(databaseImporter);
        return createModel(databaseImporter);
    }

    private MIRStoreModel createModel(DatabaseImporter dbImporter) throws MIRException
    {
        ModelProcessor modelProcessor = new ModelProcessor();
        MIRStoreModel model = modelProcessor.importMetadata(this, dbImporter);
        model.getMetadataOrigin().setProfileId(getModelProfileId());
        return model;
    }

    private void loadMetadata(DatabaseImporter databaseImporter) throws MIRException
    {
        Set<String> actualSchemasSet = validateSchemaOption(databaseImporter);
        databaseImporter.loadMetadata(actualSchemasSet);
    }
    public static String bridgeName = "";

    /**
     * With a user filter, all names are loaded but only the requested schemas are initialized, and
     * a requested name that is missing raises an error. The returned set is the requested names,
     * not every name. With no filter, every schema is initialized and all names are returned. An
     * empty result is an error in both cases.
     */
    private Set<String> validateSchemaOption(DatabaseImporter databaseImporter) throws MIRException
    {
        Set<String> schemasOption = options.getSchemas();
        Set<String> actualSchemasSet = null;
        if (!schemasOption.isEmpty()) {
            // getSchemaNames() gets and returns schemas (i.e. assignes values
            // into database importer shemas list)
            actualSchemasSet = databaseImporter.getSchemaNames(schemasOption, false);
            for (String s : schemasOption) {
                if (!actualSchemasSet.contains(s)) {
                    throw new MIRException(MBI_APACHE_HIVE.WRN_BAD_USER_SCHEMA_NAME.getMessage(s));
                }
            }
        } else {
            schemasOption = databaseImporter.getSchemaNames(null, false);
        }
        if (schemasOption.isEmpty()) {
            throw new MIRException(MBI_APACHE_HIVE.WRN_NO_AVAILABLE_SCHEMES.getMessage());
        }
        return schemasOption;
    }

    @Override
    public MIRDirectoryStructureModel browse(String arg0, BridgeOptions options) throws MIRException
    {
        init(options);
        Set<String> actualSchemasSet = new HashSet<String>();
        Set<String> sets = null;
        // Unlike run, browse passes noInit true, so schemas are listed but none is initialized.
        MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
        model.setImportDate(MIRDate.getCurrentDate());
        MIRMetadataOrigin origin = generateMetadataOrigin();
        origin.setProfileId(getDirectoryProfileId());
        model.addMetadataOrigin(origin);
        DatabaseImporter databaseImporter = getDatabaseImporter();
        try {
            actualSchemasSet = databaseImporter.getSchemaNames(null, true);
            if (actualSchemasSet != null && !actualSchemasSet.isEmpty()) {
                // The name is host\db, or just db when the host name is empty.
                model.setName((databaseImporter.getHostName().isEmpty() ? "" : databaseImporter.getHostName() + "\\") + databaseImporter.getDbName());
                for (Schema s : databaseImporter.getSchemas()) {
                    String name = s.getName();
                    if (!s.isSystem()) {
                        createContent(name, SCHEMA, model);
                    } else {
                        createContent(name, SYSTEM_SCHEMA, model);
                    }
                }
            } else {
                MBI_APACHE_HIVE.MSG_SCHEMAS_LIST_LOAD_FAILED.log();
            }

            databaseImporter.setDbType(getSystemType());
        } finally {
            // Only loadMetadata closes the connection otherwise, and browse never calls it.
            databaseImporter.closeConnection();
        }
        return model;
    }

    /**
     * The schema name serves as both display name and native id; type tells user and system
     * schemas apart.
     */
    protected void createContent(String nativeId, String type, MIRDirectoryStructureModel model)
    {
        MIRStoreContent storeFolder = new MIRStoreContent();
        storeFolder.setName(nativeId);
        storeFolder.setNativeId(nativeId);
        storeFolder.setNativeType(type);
        model.addFolderContent(storeFolder);
    }

    /**
     * Returns false only when the importer holds no connection object. A failed connection already
     * throws from the importer's constructor. The connection is not closed here.
     */
    @Override
    public boolean test(BridgeOptions options) throws MIRException
    {
        MBI_APACHE_HIVE.MSG_TEST_EXECUTED.log();
        init(options);
        DatabaseImporter databaseImporter = getDatabaseImporter();
        databaseImporter.setDbType(getSystemType());
        if (databaseImporter.testConnection()) {
            return true;
        }
        MBI_APACHE_HIVE.MSG_CONNECTION_TEST_FAILED.log();
        return false;
    }

    protected abstract HiveImportOptions createOptions(BridgeOptions opts) throws MIRException;

    protected abstract boolean isSchemaParameter(String pname);

    protected abstract DatabaseImporter getDatabaseImporter() throws MIRException;

    public abstract String getSystemType();

    /**
     * Passes the raw miscellaneous parameter text to HiveImportOptions.setMiscellaneous for
     * parsing.
     */
    public void setMiscellaneous(BridgeOptions options, HiveImportOptions importOptions) throws MIRException
    {
        importOptions.setMiscellaneous(options.getValue(MBI_APACHE_HIVE.BP_MISCELLANEOUS, false));
    }
}
