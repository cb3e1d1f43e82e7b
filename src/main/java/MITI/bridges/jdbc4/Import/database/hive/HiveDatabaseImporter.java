/*
 * Loads Hive metadata over JDBC into the importer's model: databases become schemas, and each
 * table or view is read by running DESCRIBE FORMATTED and parsing its rows into named sections.
 * For each schema, loadClassifiers fills the shared tables list, and decsribeTablesParallel then
 * starts one DescribeTablesTask per processor. Each task has its own connection and takes names
 * through the synchronized getFirstTableName until the list is empty. describeTable turns the
 * parsed sections into a classifier, its columns, view text, and partition and bucket-column index
 * members; loadIndexMembers later adds indexes from SHOW INDEXES. createConnection uses a Kerberos
 * keytab login, optionally with a proxy user, when a keytab is configured, and the base JDBC
 * connection otherwise.
 */
package MITI.bridges.jdbc4.Import.database.hive;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Classifier.ClassifierType;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.SqlText.ObjectType;
import MITI.bridges.jdbc4.Import.options.HiveImportOptions;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRJdbc4.MBI_APACHE_HIVE;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;

import java.io.IOException;
import java.security.PrivilegedExceptionAction;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.security.SecurityUtil;
import org.apache.hadoop.security.UserGroupInformation;

import static org.apache.hadoop.security.UserGroupInformation.AuthenticationMethod.KERBEROS;

public class HiveDatabaseImporter extends JdbcDatabaseImporter {

    /**
     * Used as dbName in loadProperties, so every import gets this fixed model name instead of a
     * name read from the server.
     */
    private static final String DEAFULT_MODEL_NAME = "Hive Metastore";
    /**
     * Matched through searchProperty, which compares prefixes, so this label without a colon still
     * finds a row named "View Original Text:".
     */
    private static final String VIEW_ORIGINALTEXT_PROPERTY = "View Original Text";
    /**
     * Unlike the other labels, this one is compared with equalsIgnoreCase against whole entry
     * names in initViewSqlText, so the colon must match.
     */
    private static final String VIEW_EXPANDEDTEXT_PROPERTY = "View Expanded Text:";
    private static final String TABLE_TYPE_PROPERTY = "Table Type:";
    private static final String TABLE_SERDELIB_PROPERTY = "SerDe Library:";
    private static final String TABLE_INPUTFORMAT_PROPERTY = "InputFormat:";
    private static final String TABLE_OUTPUTFORMAT_PROPERTY = "OutputFormat:";
    private static final String TABLE_LOCATION_PROPERTY = "Location:";
    /**
     * Group labels are compared by isNewPropertiesGroup; their key/value rows are collected into a
     * PropertiesBucket instead of plain Buckets.
     */
    private static final String TABLE_PARAMETERS_GROUP = "Table Parameters:";
    private static final String STORAGE_DESC_PARAMS_GROUP = "Storage Desc Params:";
    /**
     * Labels beginning with '#' are section headers; getFormattedBuckets uses the trimmed header
     * text as the map key.
     */
    private static final String TABLE_DETAILED_PROPERTY = "# Detailed Table Information";
    private static final String TABLE_STORAGE_PROPERTY = "# Storage Information";
    private static final String VIEW_INFORMATION_PROPERTY = "# View Information";
    /**
     * Section key under which describeTable looks for the table's own column rows.
     */
    private static final String TABLE_COLUMNS_GROUP = "# col_name";

    /**
     * The three Table Type values initClassifier recognises; any other value makes the classifier
     * UNKNOWN and it is skipped.
     */
    private static final String MANAGED_TABLE = "MANAGED_TABLE";
    private static final String EXTERNAL_TABLE = "EXTERNAL_TABLE";
    private static final String VIRTUAL_VIEW = "VIRTUAL_VIEW";
    /**
     * Recomputed per schema in loadClassifiers from the one-table filter option.
     */
    private boolean useTableFilter = false;

    /**
     * A named entry inside a parsed section; searchProperty finds entries by the prefix of this
     * name.
     */
    class AbstractBucket {

        protected String name;

        AbstractBucket(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }
    }

    /**
     * One DESCRIBE FORMATTED row: column 1 in name, column 2 in type, column 3 in comment. For
     * detail rows such as "Location:", the value is in type, not in comment.
     */
    class Bucket extends AbstractBucket {

        String type;
        String comment;

        public Bucket(String name, String type, String comment) {
            // Property entries are built with a null name, so null is kept rather than trimmed.
            super(name == null ? name : name.trim()); // Yes, name could be null
            this.type = type == null ? type : type.trim();
            this.comment = comment == null ? comment : comment.trim();
        }

        @Override
        public String toString() {
            // Used when debugBuckets logs a whole section list.
            String definition = name + ":" + type + ":" + comment;
            return definition;
        }
    }

    /**
     * A group such as "Table Parameters:" whose rows carry the key in column 2 and the value in
     * column 3; the group label is the name.
     */
    class PropertiesBucket extends AbstractBucket {

        private List<Bucket> propertiesList = new ArrayList();

        public PropertiesBucket(String name) {
            super(name);
        }

        /**
         * Stores the key in type and the value in comment, with a null name, which is how
         * getPropertyValue and initClassifier read them back.
         */
        public void addBucket(String key, String value) {
            Bucket property = new Bucket(null, key, value);
            propertiesList.add(property);
        }

        List<Bucket> getPropertiesBucketsList() {
            return propertiesList;
        }

        /**
         * Returns the value of the first key equal to propertyName ignoring case, e.g. "comment"
         * matches a key "COMMENT"; returns null when no key matches.
         */
        public String getPropertyValue(String propertyName) {
            String propertyValue = null;
            for (Bucket property : propertiesList) {
                if (property.type.equalsIgnoreCase(propertyName)) {
                    propertyValue = property.comment;
                    break;
                }
            }
            return propertyValue;
        }

        //Returns all properties whose key is not in the exceptions list
        public ArrayList<Bucket> getAllPropertyValues(ArrayList<String> exceptions){
        	ArrayList<Bucket> list = new ArrayList<Bucket>();
        	for (Bucket property : propertiesList) {
                // Keys are compared case-sensitively here, unlike in getPropertyValue; the kept
                // entries stay in their original order.
                if (exceptions.contains(property.type)) {
                    continue;
                }
                list.add(property);              
            }
        	return list;
        }
    }
    
    HiveDatabaseImporter(ImportOptions options) throws MIRException {
        super(options);
    }

    /**
     * Returns true; tables are still described concurrently, through the importer's own pool in
     * decsribeTablesParallel.
     */
    @Override
    protected boolean isSingleThreaded() {
        return true;
    }

    @Override
    protected boolean isCaseSensitive() {
        return false;
    }

    @Override
    protected void loadProperties(Connection db) throws MIRException {
        // Vendor, Product
        this.vendorName = "Apache";
        try {
            this.productName = db.getMetaData().getDatabaseProductName();
        } catch (SQLException e) {
            throw new MIRException(e);
        }

        // Database server name
        String connectionString = this.options.getConnectionString();
        int hostBegin = connectionString.indexOf("://");
        if (hostBegin != -1) {
            hostBegin += 3;
            int hostEnd1 = connectionString.indexOf(':', hostBegin);
            if (hostEnd1 == -1) {
                hostEnd1 = connectionString.length();
            }
            int hostEnd2 = connectionString.indexOf('/', hostBegin);
            if (hostEnd2 == -1) {
                hostEnd2 = connectionString.length();
            }
            int hostEnd3 = connectionString.indexOf('?', hostBegin);
            if (hostEnd3 == -1) {
                hostEnd3 = connectionString.length();
            }
            this.hostName = connectionString.substring(hostBegin, Math.min(hostEnd1, Math.min(hostEnd2, hostEnd3)));
        }

        // Domain Name
        this.domainName = this.options.getConnectionString();

        // Database Name
        this.dbName = DEAFULT_MODEL_NAME;

        this.dbDescription = "";
        this.dbType = "HIVE";   
    }
    
    @Override
    protected boolean testConnection(Connection db) {
    	ResultSet rs;
        try {
            if (db == null) {
                return false;
            }
            
            BLIB.DBG_DEBUG.log("Test HIVE bridge environment");
            String arootQuery ="";
            Statement stmt = db.createStatement();
            BLIB.DBG_DEBUG.log("configuration variables:");
            arootQuery = "set -v";
            BLIB.DBG_DEBUG.log(arootQuery );
            rs = stmt.executeQuery(arootQuery);
            
            // Get the data from the result set
            while (rs.next()) {
               String schemaName = rs.getString(1);
               BLIB.DBG_DEBUG.log("variable - " + schemaName);
            }
            
            return db.getMetaData() != null;
        } catch (SQLException e) {
            MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log("getMetaData", e.getMessage());
            return false;
        }
    }

    /**
     * Empty: Hive has no catalog level, and loadSchemas creates schemas with a null catalog.
     */
    @Override
    protected void loadCatalogs(Connection db) throws MIRException {
    }

    @Override
    protected void loadSchemas(Connection db) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;
        String query = "SHOW DATABASES";
        try {
            stmt = db.createStatement();
            rs = stmt.executeQuery(query);
            while (rs.next()) {
                addSchema(new Schema(null, rs.getString(1)));
            }
        } catch (Exception e) {
            MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log(query, e.getMessage());
            return;
        } finally {
            close(rs);
            close(stmt);
        }
    }

    @Override
    protected void initSchema(Connection db, Schema schema) {
        Statement stmt = null;
        ResultSet rs = null;
        String query = "DESC DATABASE EXTENDED " + schema.getName();
        try {
            stmt = db.createStatement();
            rs = stmt.executeQuery(query);
            while (rs.next()) {
                // The column layout depends on the bridge name: with the marker, columns 2–4 are
                // comment, location and parameters; otherwise column 4 is the owner and parameters
                // come from column 6.
                if (ImportBridge.bridgeName.indexOf("Hortonsworks") != -1) { //check if we are using Hortonsworks bridge and use the correct columns
                    schema.setComment(rs.getString(2));
                    schema.addUDP("location", rs.getString(3));
                    schema.addUDP("parameters", rs.getString(4));
                }
                else {
                    schema.setComment(rs.getString(2));
                    schema.addUDP("location", rs.getString(3));
                    schema.addUDP("owner_name", rs.getString(4));
                    schema.addUDP("parameters", rs.getString(6));
                }


            }
        } catch (Exception e) {
            MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log(query, e.getMessage());
            return;
        } finally {
            close(rs);
            close(stmt);
        }
    }
    
    // Registers each SerDe jar with the Hive session
    private void addJarsSerDe(Statement stmt, List<String> options) {
    	String query;

    	// Empty entries are skipped. A failing jar is logged (error code 1) or printed, and the
    	// remaining jars are still tried.
    	for (String option:options) {
    		if  (!option.isEmpty()){
    			query = "ADD JAR " + option;
    			try {
    				BLIB.DBG_DEBUG.log("Execute "+query);
    				// ADD JAR applies to the session of this statement's connection, which is why
    				// each DescribeTablesTask repeats it on its own connection.
    				stmt.execute(query);
    			} catch (SQLException e) {                
    				if( e.getErrorCode() == 1 ){
    					MBI_APACHE_HIVE.ERR_REMOTE_JAR_NOT_FOUND.log(query);
    				}
    				else
    					e.printStackTrace();
    			}
    		}
    	}
    }

  
    /**
     * Shared work list of table names for the schema being loaded. It is cleared and refilled per
     * schema by loadClassifiers and drained by the tasks through getFirstTableName.
     */
    private List<String> tables = new ArrayList<>();

    @Override
    protected void loadClassifiers(Connection db, Collection<Schema> schemas) throws MIRException {
    	HiveImportOptions hiveOptions = (HiveImportOptions) this.options;
        for (Schema schema : schemas) {
            String query = "USE " + schema.getName();
            Statement stmt = null;
            ResultSet rs = null;
            try {
                tables.clear();
                stmt = db.createStatement();

                addJarsSerDe(stmt, hiveOptions.getSerDeJars());

                stmt.execute(query);
                // The filter is a regular expression that must match the whole name through
                // String.matches; e.g. "sales_.*" keeps "sales_2020" but not "old_sales". An empty
                // filter keeps every table.
                String oneTablefilter = ((HiveImportOptions)options).getOneTableFilter();
                useTableFilter = !oneTablefilter.isEmpty();
                
                query = "SHOW TABLES";
                rs = stmt.executeQuery(query);
                while (rs.next()) {
                	String tableName = rs.getString(1);
                	if(useTableFilter) {             		                	
                		if(tableName.matches(oneTablefilter)) {                			                			
                			tables.add(rs.getString(1));

                		}
                	} else {
                		tables.add(rs.getString(1));
                	}
                }
                // The listing is closed before the parallel step; setting rs to null keeps the
                // finally block from closing it again.
                close(rs);
                rs = null;
                
                decsribeTablesParallel(schema.getCatalogName(), schema.getName());

              
            } catch (Exception e) {
                MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log(query, e.getMessage());
            } finally {
                close(rs);
                close(stmt);
            }
        }
    }
    
    /**
     * Sequential alternative: describes every listed name on one connection without removing names
     * from the list.
     */
    private void decsribeTables(final Connection db, final String catalogName, final String schemaName) throws SQLException {
        for (String tableName : tables) {
            describeTable(db, catalogName, schemaName, tableName);
        }
    }

    /**
     * Builds one classifier from DESCRIBE FORMATTED output. An UNKNOWN type returns before
     * anything is added, and a view also gets its SQL text. Columns, partition columns and bucket
     * columns follow. A SQL error is logged, the table is skipped, and the statement is closed in
     * finally.
     */
    private void describeTable(final Connection db, final String catalogName, final String schemaName, String tableName) throws SQLException {
        Statement stmt = db.createStatement();
        ResultSet rs = null;

               String query = "DESCRIBE FORMATTED " + tableName;
                try {
                    rs = stmt.executeQuery(query);
                    HashMap<String, List<AbstractBucket>> buckets = getFormattedBuckets(rs);
                    Classifier classifier = new Classifier(catalogName, schemaName, tableName);
                    initClassifier(buckets, classifier);
                    // Tables whose Table Type is not managed, external or virtual view are left
                    // out entirely, with no columns or index members.
                    if (classifier.getType() == ClassifierType.UNKNOWN) {
                        return;
                    }
                    addClassifier(classifier);
                    if (classifier.getType() == ClassifierType.VIEW) {
                        SqlText sqlText = new SqlText(catalogName, schemaName, tableName);
                        initViewSqlText(buckets, sqlText);
                        addSqlText(sqlText);
                    }

                    List<AbstractBucket> columns = buckets.get(TABLE_COLUMNS_GROUP);
                    if (columns != null) {
                        processColumns(classifier.getCatalogName(), classifier.getSchemaName(), classifier.getName(), columns);
                    } else {
                        BLIB.DBG_DEBUG.log("Can't get '" + TABLE_COLUMNS_GROUP + "' for '" + classifier.getName());
                    }

                    // Partition columns become members of an index named "PARTITION", numbered
                    // from 0 in output order.
                    short posPartInfo = 0;
                    // '# Partition Information', '# col_name', 'data_type', 'comment'
                    List<AbstractBucket> partitionsInfo = buckets.get("# Partition Information");
                    if (partitionsInfo != null) {
                        for (AbstractBucket partitionInfo : partitionsInfo) {
                            // Only plain rows are partition columns; property groups in the
                            // section are ignored.
                            if (partitionInfo instanceof Bucket) {
                                Bucket b = (Bucket) partitionInfo;
                                IndexMember indexMember = new IndexMember(catalogName, schemaName, tableName, "PARTITION", b.name);
                                indexMember.setPosition(posPartInfo++);
                                indexMember.setUnique(true);
                                indexMember.setClustered(false);
                                indexMember.setAscending(false);
                                addIndexMember(indexMember);
                            }
                        }
                    }

                    List<AbstractBucket> storageInfo = buckets.get(TABLE_STORAGE_PROPERTY);
                    if (storageInfo != null) {
                        for (AbstractBucket info : storageInfo) {
                            if (info instanceof Bucket) {
                                Bucket b = (Bucket) info;
                                // The value looks like "[user_id, ts]": the first and last
                                // characters are cut and the rest is split on commas. This gives
                                // "user_id" and "ts" at positions 0 and 1. "[]" leaves one empty
                                // piece, which is skipped, so no member is added.
                                if (b.name.equals("Bucket Columns:")) {
                                	String Str_columns[] = b.type.substring(1, b.type.length() - 1).split(",");
                                	if (Str_columns != null) {
                                		short posCluster = 0;
                                		for (String column : Str_columns) {
                                			if (column.trim().isEmpty()) {
                                				continue;
                                			}
                                			IndexMember indexMember = new IndexMember(catalogName, schemaName, tableName, "CLUSTERED", column.trim());
                                			indexMember.setPosition(posCluster++);
                                			indexMember.setUnique(true);
                                			indexMember.setClustered(true);
                                			indexMember.setAscending(false);
                                			addIndexMember(indexMember);
                                		}
                                	}
                                }
                            }
                        }
                    }
                } catch (SQLException e) {
                    MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log(query, e.getMessage());
                    return;
                } finally {
                    close(rs);
                    rs = null;
                    close(stmt);
                }
    }

    /**
     * Synchronized so that each name goes to exactly one task. It takes names from the front and
     * returns null once the list is empty, which ends a task's loop.
     */
    synchronized String getFirstTableName() {
        String tabel = null;
        if (tables.size() > 0) {
            tabel = tables.remove(0);
        }
        return tabel;
    }
    
    /**
     * Base for parallel work. The constructor opens a dedicated connection through
     * createConnection on the thread that creates the task, not on the pool thread.
     */
    public abstract class HiveAsyncTask implements Callable<Integer> {

        protected Connection db;
        protected String catalogName;
        protected String schemaName;

        public HiveAsyncTask(final String catalogName, final String schemaName) throws MIRException {
            this.db = createConnection();
            this.catalogName = catalogName;
            this.schemaName = schemaName;
        }

        public abstract Integer call() throws Exception;
    }

    /**
     * Before the task is submitted, the constructor registers the SerDe jars on the task's new
     * connection. A failure to create the statement is rethrown as MIRException.
     */
    public class DescribeTablesTask extends HiveAsyncTask {

        public DescribeTablesTask(final String catalogName, final String schemaName) throws MIRException {
            super(catalogName, schemaName);
            Statement stmt = null;
            try {
                stmt = db.createStatement();
                addJarsSerDe(stmt, ((HiveImportOptions) options).getSerDeJars());
            } catch (SQLException e) {
                throw new MIRException(e);
            } finally {
                close(stmt);
            }
        }

        @Override
        public Integer call() throws Exception {
            String tableName = null;
            int count = 0;
            try {
                do {
                    tableName = getFirstTableName();
                    if (tableName != null) {
                        describeTable(db, catalogName, schemaName, tableName);
                        ++count;
                    }
                } while (tableName != null);
            } finally {
                db.close();
            }
            BLIB.DBG_DEBUG.log("Finished " + getThreadName() + " - processed " + count + " requests.");
            return count;
        }
    }
    
    /**
     * Shortens default executor thread names for logs, e.g. "pool-1-thread-3" becomes "thread-3";
     * names from other pool numbers stay whole.
     */
    private String getThreadName() {
        return Thread.currentThread().getName().replace("pool-1-", "");
    }

    /**
     * Creates one task per available processor, so with 8 processors 8 connections are opened. All
     * of them draw from the same tables list.
     */
    private void decsribeTablesParallel(final String catalogName, final String schemaName) throws SQLException, MIRException {
        int poolSize = Runtime.getRuntime().availableProcessors();
        BLIB.DBG_DEBUG.log("Start to load hive tables in " + poolSize + " parallel tasks");
        ExecutorService executor = Executors.newFixedThreadPool(poolSize);
        List<Future<Integer>> results = new ArrayList<>();
        for (int i = 0; i < poolSize; ++i) {
            results.add(executor.submit(new DescribeTablesTask(catalogName, schemaName)));
        }

        try {
            // shutdown lets the submitted tasks finish; the wait is bounded at 24 hours.
            executor.shutdown();
            executor.awaitTermination(24, TimeUnit.HOURS);
            for (Future<Integer> result : results) {
                if (result.isDone()) {
                    // get rethrows a task's exception as ExecutionException, which is wrapped in
                    // MIRException; only futures already done are checked.
                    result.get();
                }
            }
        } catch (InterruptedException e) {
            throw new MIRException(e);
        } catch (ExecutionException e) {
            throw new MIRException(e);
        }
       
        // Logs the size of getClassifiers(), which is read after all tasks have ended.
        BLIB.DBG_DEBUG.log("Loaded " + getClassifiers().size() + " hive tables");
    }

    /**
     * Logs every parsed section with its rows, expanding property groups one level deeper.
     */
    private void debugBuckets(String info, HashMap<String, List<AbstractBucket>> buckets) {
        BLIB.DBG_DEBUG.log("-------------------=< " + info + " >=-------------------");
        for (Entry<String, List<AbstractBucket>> entry : buckets.entrySet()) {
            BLIB.DBG_DEBUG.log("\tBucket:" + entry.getKey() + " " + entry.getValue());
            List<AbstractBucket> elements = entry.getValue();
            for (AbstractBucket element : elements) {
                if (element instanceof Bucket) {
                    Bucket b = (Bucket) element;
                    BLIB.DBG_DEBUG.log("\t\t" + b.name + "|" + b.type + "|" + b.comment);
                } else if (element instanceof PropertiesBucket) {
                    PropertiesBucket db = (PropertiesBucket) element;
                    BLIB.DBG_DEBUG.log("\t\tGROUP " + db.getName());
                    for (Bucket b : db.propertiesList) {
                        BLIB.DBG_DEBUG.log("\t\t\t" + b.name + "|" + b.type + "|" + b.comment);
                    }
                }
            }
        }
    }

    /**
     * Reads the result set to its end while logging, so it cannot be used for parsing afterwards.
     */
    private void debugTable(String info, ResultSet rs) throws SQLException {
        BLIB.DBG_DEBUG.log("-------------------= " + info + " =-------------------");
        int columns = rs.getMetaData().getColumnCount();
        int rowIndex = 1;
        while (rs.next()) {
            String row = rowIndex++ + ".";
            for (int i = 1; i <= columns; ++i) {
                String col = rs.getString(i);
                if (col != null) {
                    col = col.trim();
                }
                row += " " + (i) + ": [" + col + "]";
            }
            BLIB.DBG_DEBUG.log(">" + row);
        }
    }

    /**
     * Reads all columns of a schema with one getColumns call over every table. Errors are logged
     * per schema, and the loop goes on.
     */
    protected void loadFeaturesInBulk(Connection db, Collection<Schema> schemas) throws SQLException {
        // Loading features in bulk:
        for (Schema schema : schemas) {
            ResultSet rs = null;
            try {
                BLIB.DBG_DEBUG.log("Loading features in bulk mode for '" + schema.getName() + "'");
                rs = db.getMetaData().getColumns(null, schema.getName(), "%", "%");
                addFeatures(schema.getCatalogName(), schema.getName(), rs);
            } catch (Exception e) {
                MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log("getColumns", e.getMessage());
            } finally {
                close(rs);
            }
        }
    }

    /**
     * Per-classifier variant: one getColumns call for each table already loaded, with failures
     * logged under the table's three-part name.
     */
    private void loadFeaturesByClassifier(Connection db, Collection<Schema> schemas) throws MIRException {
        for (Classifier classifier : getClassifiers()) {
            ResultSet rs = null;
            try {
                rs = db.getMetaData().getColumns(classifier.getCatalogName(), classifier.getSchemaName(), classifier.getName(), "%");
                addFeatures(classifier.getCatalogName(), classifier.getSchemaName(), rs);
            } catch (Exception e) {
                MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log("getColumns(" + classifier.getCatalogName() + "," + classifier.getSchemaName() + "," + classifier.getName() + ")", e.getMessage());
            } finally {
                close(rs);
            }
        }
    }

    private void addFeatures(String catalogName, String schemaName, ResultSet rs) throws SQLException {
        while (rs.next()) {
            // FORMATTED:
            //	1:TABLE_CAT 
            //	2:TABLE_SCHEM 
            //	3:TABLE_NAME 
            //	4:COLUMN_NAME 
            //	5:DATA_TYPE 
            //	6:TYPE_NAME 
            //	7:COLUMN_SIZE 
            //	8:BUFFER_LENGTH 
            //	9:DECIMAL_DIGITS 
            //	10:NUM_PREC_RADIX 
            //	11:NULLABLE 
            //	12:REMARKS 
            //	13:COLUMN_DEF 
            //	14:SQL_DATA_TYPE 
            //	15:SQL_DATETIME_SUB 
            //	16:CHAR_OCTET_LENGTH 
            //	17:ORDINAL_POSITION 
            //	18:IS_NULLABLE
            String tableName = rs.getString(3);
            String columnName = rs.getString(4);
            String rawType = rs.getString(6);
            String type = getTypeName(rawType);
            int size = rs.getInt(7);
            // A size of Integer.MAX_VALUE is stored as -1, the same marker processColumns uses for
            // unsized types.
            if (size == Integer.MAX_VALUE) {
                size = -1;
            }
            int scale = rs.getInt(9);
            // NULLABLE is the JDBC integer code; createFeature treats 0 (no nulls) as not nullable
            // and any other code as nullable.
            int nullable = rs.getInt(11);
            String comment = rs.getString(12);
            String defVal = rs.getString(13);
            int position = rs.getInt(17);
            Feature feature = createFeature(catalogName, schemaName, tableName, columnName,
                    comment, type, rawType, size, scale, nullable, position, defVal);
            addFeature(feature);
        }
    }

    private Feature createFeature(String catalogName, String schemaName, String tableName, String columnName,
            String comment, String typeName, String typeDisplayName, int size, int scale, int nullable, int position, String defaultValue) {
        Feature feature = new Feature(catalogName, schemaName, tableName, columnName);
        feature.setComment(comment);
        feature.setTypeName(typeName);
        feature.setTypeDisplayName(typeDisplayName);
        feature.setSize(size);
        feature.setScale(scale);
        if (nullable == 0) {
            feature.setNullable(false);
        } else {
            feature.setNullable(true);
        }
        feature.setPosition(position);
        feature.setDefaultValue(defaultValue);
        return feature;
    }

    @Override
    protected void loadFeatures(Connection db, Collection<Schema> schemas) throws MIRException {
    }

    /**
     * Collapses complex types by prefix: "array<string>" gives "array" and "map<string,int>" gives
     * "map". Parameterised types such as "decimal(10,2)" pass through unchanged.
     */
    private String getTypeName(String rawType) {
        if (rawType.startsWith("array")) {
            return "array";
        } else if (rawType.startsWith("map")) {
            return "map";
        } else if (rawType.startsWith("struct")) {
            return "struct";
        }
        return rawType;
    }

    /**
     * Empty: no candidate or foreign keys are loaded for Hive.
     */
    @Override
    protected void loadCandidateKeyColumns(Connection db, Collection<Schema> schemas) throws MIRException {
    }

    @Override
    protected void loadForeignKeyColumns(Connection db, Collection<Schema> schemas) throws MIRException {
    }

    @Override
    protected void loadIndexMembers(Connection db, Collection<Schema> schemas) throws MIRException {
        for (Classifier classifier : getClassifiers()) {
            if (classifier.getType() == ClassifierType.VIEW) {
                continue;
            }

            String query = null;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = db.createStatement();
                // query is set before each statement runs, so the catch block logs the statement
                // that failed.
                query = "USE " + classifier.getSchemaName();
                stmt.execute("USE " + classifier.getSchemaName());
                query = "SHOW INDEXES ON " + classifier.getName();
                rs = stmt.executeQuery(query);
                while (rs.next()) {
                    //		 	 idx_name	tab_name	col_names	    idx_tab_name	    idx_type	    comment	
                    //		 	1.	default__store_sales_store_sk_index__	store_sales	store_sk	        default__store_sales_store_sk_index__	compact	
                    String indexName = rs.getString(1).trim();
                    // Column 3 holds the indexed columns, e.g. "a, b" gives members "a" and "b";
                    // column 4 becomes the index qualifier.
                    String colNames[] = rs.getString(3).split(",");
                    String indexType = rs.getString(4);
                    short pos = 0;
                    for (String name : colNames) {
                        IndexMember im = new IndexMember(classifier.getCatalogName(), classifier.getSchemaName(), classifier.getName(),
                                indexName, name.trim());
                        im.setPosition(pos++);
                        im.setIndexQualifier(indexType);
                        im.setUnique(false);
                        im.setClustered(false);
                        addIndexMember(im);
                    }
                }
            } catch (Exception e) {
                MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log(query, e.getMessage());
            } finally {
                close(rs);
                close(stmt);
            }

        }
    }

    /**
     * Empty: arguments and synonyms are not loaded, and view SQL text is already added during
     * describeTable.
     */
    @Override
    protected void loadArguments(Connection db, Collection<Schema> schemas) throws MIRException {
    }

    @Override
    protected void loadSynonyms(Connection db, Collection<Schema> schemas) throws MIRException {
    }

    @Override
    protected void loadSqlTexts(Connection db, Collection<Schema> schemas) throws MIRException {
    }

    @Override
    protected void loadTimeProperties(Connection db, Collection<Schema> schemas) throws MIRException {
        // Hive exposes no model-level dates here, so both dates use the default date.
        this.creationDate = getDefaultDate();
        this.modificationDate = getDefaultDate();
    }

    /**
     * Returns true when the line starts a new section (lines beginning with '#')
     */
    boolean isNewBucket(String line) {
        if (line.startsWith("#")) {
            return true;
        }
        return false;
    }

    private boolean isNewPropertiesGroup(String line) {
        // Exact, case-insensitive equality with one of the two group labels; a label with trailing
        // text is not a group.
        if (!line.equalsIgnoreCase(TABLE_PARAMETERS_GROUP) && !line.equalsIgnoreCase(STORAGE_DESC_PARAMS_GROUP)) {
            return false;
        }
        return true;
    }

    /**
     * Parses the rows into sections keyed by header. pendingLine carries a row that a helper has
     * already read and that starts the next section or group, so the loop handles it without
     * another rs.next(). Only that row's name is used.
     */
    private HashMap<String, List<AbstractBucket>> getFormattedBuckets(final ResultSet rs) throws SQLException {
        String bucketName = null;
        HashMap<String, List<AbstractBucket>> formattedBuckets = new HashMap<String, List<AbstractBucket>>();
        List<AbstractBucket> currentBucket = null;
        Bucket pendingLine = null;

        // Trace: "# col_name" opens a section; "id|int" is added; "# Detailed Table Information"
        // is handed back and opens a new section. "Table Type:|MANAGED_TABLE" is added there, and
        // "Table Parameters:" starts a group inside that same section.
        while (pendingLine != null || rs.next()) {
            if (pendingLine != null) {
                bucketName = pendingLine.name;
                pendingLine = null;
            } else {
                bucketName = rs.getString(1);
            }

            if (bucketName != null) {
                bucketName = bucketName.trim();
                pendingLine = null;
                if (isNewBucket(bucketName)) {
                    currentBucket = new ArrayList<AbstractBucket>();
                    // The header row after this line starts with '#'; left in place, it would open
                    // a new "# col_name" section and replace the table's own columns.
                    if (bucketName.startsWith("# Partition Information")) {
                        rs.next(); // Discards next row with column headers
                    }
                    pendingLine = loadBucketItems(currentBucket, rs);
                    // A header that appears twice replaces the earlier list for that key.
                    formattedBuckets.put(bucketName, currentBucket);
                } else if (isNewPropertiesGroup(bucketName)) {
                    // A group is added to the current section, so it must come after a header.
                    pendingLine = loadParametersGroupItems(currentBucket, rs, bucketName);
                }
            }
        }
        return formattedBuckets;
    }

    /**
     * Adds rows to the section until a row starts a new section or group, and returns that row;
     * returns null at the end of the result set. The check uses the untrimmed first column.
     */
    private Bucket loadBucketItems(List<AbstractBucket> currentBucket, ResultSet rs) throws SQLException {
        while (rs.next()) {
            String line = rs.getString(1);
            String type = rs.getString(2);
            String comment = rs.getString(3);
            if (line != null && (isNewBucket(line) || isNewPropertiesGroup(line))) {
                return new Bucket(line, type, comment);
            }
            // Rows whose three columns are all null or empty are dropped; blank separator rows
            // therefore never become entries.
            if (!isEmptyRow(line, type, comment)) {
                currentBucket.add(new Bucket(line, type, comment));
            }
        }
        return null;
    }

    private boolean isEmptyRow(String line, String type, String comment) {
        return isEmpty(line) && isEmpty(type) && isEmpty(comment);
    }

    /**
     * Rows with an empty first column are key/value pairs taken from columns 2 and 3. The first
     * row with a non-empty first column ends the group and is returned.
     */
    private Bucket loadParametersGroupItems(List<AbstractBucket> currentBucket, ResultSet rs, String groupLabel) throws SQLException {
        PropertiesBucket propertiesBucket = new PropertiesBucket(groupLabel);
        currentBucket.add(propertiesBucket);
        while (rs.next()) {
            String line = rs.getString(1);
            String type = rs.getString(2);
            String comment = rs.getString(3);
            if (line != null && !line.isEmpty()) {
                return new Bucket(line, type, comment);
            }
            // The first column is ignored here because it is already known to be empty.
            if (!isEmptyRow(null, type, comment)) {
                propertiesBucket.addBucket(type, comment);
            }
        }
        return null;
    }

    /**
     * Sets the type from "Table Type:", moves table parameters into the comment, date UDPs and
     * other UDPs, and records location and storage formats. Missing sections are logged, and the
     * type is not set here when the detailed section is absent.
     */
    private void initClassifier(HashMap<String, List<AbstractBucket>> formattedBuckets, Classifier classifier) throws SQLException {
        String tableName = classifier.getName();
        List<AbstractBucket> detailedBucket = formattedBuckets.get(TABLE_DETAILED_PROPERTY);
        if (detailedBucket != null) {
            String type = extractBucketValue(tableName, detailedBucket, TABLE_TYPE_PROPERTY);
            if (type.equals(MANAGED_TABLE) || type.equals(EXTERNAL_TABLE)) {
                classifier.setType(ClassifierType.TABLE);
            } else if (type.equals(VIRTUAL_VIEW)) {
                classifier.setType(ClassifierType.VIEW);
            } else {
                classifier.setType(ClassifierType.UNKNOWN);
            }

            AbstractBucket obj = searchProperty(detailedBucket, TABLE_PARAMETERS_GROUP);
            if (obj != null && obj instanceof PropertiesBucket) {

                PropertiesBucket bucket = (PropertiesBucket) obj;
                // The "comment" parameter becomes the classifier comment; the two time parameters
                // become date UDPs and are excluded from the generic UDP copy below.
                String comment = bucket.getPropertyValue("comment");
                if (comment != null) {
                    classifier.setComment(comment);
                }
                initDateProperty(classifier, bucket, "last_modified_time");
                initDateProperty(classifier, bucket, "transient_lastDdlTime");
                ArrayList<String> toExclude = new ArrayList<String>(Arrays.asList("comment", "last_modified_time", "transient_lastDdlTime"));
                for (Bucket item: bucket.getAllPropertyValues(toExclude)){           	
                	classifier.addUDP(item.type, item.comment);                	
                }
            } else {
                BLIB.DBG_DEBUG.log("Can't get '" + TABLE_PARAMETERS_GROUP + "' for '" + classifier.getName() + "'");
            }
            AbstractBucket location = searchProperty(detailedBucket, TABLE_LOCATION_PROPERTY);
            if (location != null && location instanceof Bucket) {
                // The location value is in the row's type column and is stored under the
                // "Location:" key itself.
                classifier.addUDP(TABLE_LOCATION_PROPERTY, ((Bucket) location).type);
            } else {
                BLIB.DBG_DEBUG.log("Can't get 'Table Type:' for '" + classifier.getName() + "'");
            }
        } else {
            BLIB.DBG_DEBUG.log("Can't get '" + TABLE_DETAILED_PROPERTY + "' for '" + classifier.getName() + "'");
        }

        // Storage formats are added only for tables and views; a missing row gives a null UDP
        // value.
        if (classifier.getType() == ClassifierType.TABLE || classifier.getType() == ClassifierType.VIEW) {
            List<AbstractBucket> storageBucket = formattedBuckets.get(TABLE_STORAGE_PROPERTY);
            if (storageBucket != null) {
                classifier.addUDP(TABLE_SERDELIB_PROPERTY, extractBucketValue(tableName, storageBucket, TABLE_SERDELIB_PROPERTY));
                classifier.addUDP(TABLE_INPUTFORMAT_PROPERTY, extractBucketValue(tableName, storageBucket, TABLE_INPUTFORMAT_PROPERTY));
                classifier.addUDP(TABLE_OUTPUTFORMAT_PROPERTY, extractBucketValue(tableName, storageBucket, TABLE_OUTPUTFORMAT_PROPERTY));
            } else {
                BLIB.DBG_DEBUG.log("Can't get '" + TABLE_STORAGE_PROPERTY + "' for '" + classifier.getName() + "'");
            }
        }
    }

    /**
     * Default sizes looked up by the simplified type name in processColumns; types not listed get
     * -1.
     */
    private static Map<String, Integer> defaultLength = new HashMap<String, Integer>();
    static {
        defaultLength.put("tinyint", 3);
        defaultLength.put("smallint", 5);
        defaultLength.put("int", 10);
        defaultLength.put("bigint", 19);
        defaultLength.put("boolean", 1);
        defaultLength.put("float", 7);
        defaultLength.put("double", 15);
        defaultLength.put("string", -1);
        defaultLength.put("binary", -1);
        defaultLength.put("timestamp", 30);
        defaultLength.put("decimal", 11);
    }

    /**
     * Adds one feature per plain column row, numbered from 1. Every feature is nullable, with
     * scale 0 and an empty default. For example, "id int" gives type "int", size 10, position 1,
     * and "tags array<string>" gives type "array", size -1 and display type "array<string>".
     */
    private void processColumns(String catalogName, String schemaName, String tableName, List<AbstractBucket> columns) {
        int index = 1;
        for (AbstractBucket element : columns) {
            if (element instanceof Bucket) {
                Bucket b = (Bucket) element;
                String name = b.name;
                String rawType = b.type;
                String typeName = getTypeName(rawType);
                Integer size = defaultLength.get(typeName);
                if (size == null || size == Integer.MAX_VALUE) {
                    size = -1;
                }
                int nullable = 1;
                Feature feature = createFeature(catalogName, schemaName, tableName, 
                        name, b.comment, typeName, rawType, size, 0, nullable, index++, "");
                addFeature(feature);
            }
        }
    }
    
    /**
     * Converts a numeric parameter to a MIRDate UDP. A missing key adds nothing. A value that does
     * not parse as int, such as "abc" or a number beyond int range, is stored as text and logged.
     */
    private void initDateProperty(Classifier classifier, PropertiesBucket db, String key) {
        String propertyValue = "";
        try {
            propertyValue = db.getPropertyValue(key);
            if (propertyValue != null) {
                MIRDate propertyDate = new MIRDate(Integer.parseInt(propertyValue));
                classifier.addUDP(key, propertyDate.toString());
            }
        } catch (java.lang.NumberFormatException e) {
            classifier.addUDP(key, propertyValue);
            BLIB.DBG_DEBUG.log("The '" + propertyValue + "' could not be converted to MIRDate");
        }
    }

    /**
     * Returns the trimmed value column of the first entry whose name starts with key, or null when
     * the entry is missing or is a group.
     */
    private String extractBucketValue(String tableName, List<AbstractBucket> detailedBucket, String key) {
        String result = null;
        AbstractBucket dbTT = searchProperty(detailedBucket, key);
        if (dbTT != null && dbTT instanceof Bucket) {
            result = ((Bucket) dbTT).type;
            if (result != null) {
                result = result.trim();
            }
        } else {
            BLIB.DBG_DEBUG.log("Can't get '" + key + "' for '" + tableName + "'");
        }
        return result;
    }

    /**
     * Prefix match, case-sensitive, first hit wins; e.g. key "Location:" also matches an entry
     * named "Location: extra".
     */
    private AbstractBucket searchProperty(List<AbstractBucket> buckets, String key) {
        for (AbstractBucket bucket : buckets) {
            if (bucket.getName().startsWith(key)) {
                return bucket;
            }
        }
        return null;
    }

    /**
     * Builds view text from the "View Original Text" value, then appends the names of the
     * following entries up to "View Expanded Text:". With "View Original Text:|select a", "from
     * t", "View Expanded Text:|…" this gives "select a from t". The object type is set to VIEW
     * even when no text is found.
     */
    private void initViewSqlText(HashMap<String, List<AbstractBucket>> formattedBuckets, SqlText sqlText) {
        List<AbstractBucket> siBucket = formattedBuckets.get(VIEW_INFORMATION_PROPERTY);
        if (siBucket != null) {
            String viewOriginalText = extractBucketValue(sqlText.getObjectName(), siBucket, VIEW_ORIGINALTEXT_PROPERTY);
            if (viewOriginalText != null) {
                int viewInfo = siBucket.indexOf(searchProperty(siBucket, VIEW_ORIGINALTEXT_PROPERTY)) + 1;
                while (viewInfo < siBucket.size()) {
                    AbstractBucket obj = siBucket.get(viewInfo);
                    if (obj != null) {
                        if (obj.getName().equalsIgnoreCase(VIEW_EXPANDEDTEXT_PROPERTY)) {
                            break;
                        }
                        viewOriginalText += " " + obj.getName();
                    }
                    viewInfo++;
                }
            }
            if (viewOriginalText != null) {
                sqlText.setSqlText(viewOriginalText);
            }
            sqlText.setObjectType(ObjectType.VIEW);
        } else {
            BLIB.DBG_DEBUG.log("Can't get '" + VIEW_INFORMATION_PROPERTY + "' for '" + sqlText.getObjectName() + "'");
        }
    }

    private boolean isEmpty(String text) {
        return text == null || text.isEmpty() ? true : false;
    }

    // Debug-mode connection test
    private static void mitiConnection(String clientPrincipal,String keyTabLocation, String connectString) throws ClassNotFoundException{
        
       // Loads the Hive driver class, switches Hadoop security to Kerberos, logs in from the
       // keytab and opens and closes one connection. Failures after the driver load are printed,
       // not thrown.
       System.err.println("loading driver");
       Class.forName("org.apache.hive.jdbc.HiveDriver");
        Configuration conf = new Configuration();
        SecurityUtil.setAuthenticationMethod(KERBEROS, conf);
        UserGroupInformation.setConfiguration(conf);

        try {
              System.err.println("keytab login userName="+clientPrincipal+"; keytab="+keyTabLocation+";");
              UserGroupInformation ugi=UserGroupInformation.loginUserFromKeytabAndReturnUGI(clientPrincipal, keyTabLocation);
              
              Connection conn = ugi.doAs(new PrivilegedExceptionAction<Connection>(){
                 public Connection run() throws Exception{return DriverManager.getConnection(connectString);}
              });
              System.err.println("got connection");
              conn.close();
          } catch (Exception  e) {
              e.printStackTrace();

          }
    }

    @Override
    protected Connection createConnection() throws MIRException {
        HiveImportOptions cfg = (HiveImportOptions) options;
        String connectString = cfg.getConnectionString();
        String keyTabLocation = cfg.getKeytabFile();
        String userName = cfg.getKerberosUser();
        String proxyUser = cfg.getKerberosProxyUser();

        
		// Debug mode only: test the Kerberos connection first
		if(cfg.debugIsON){
		    try {
		    	mitiConnection(userName,keyTabLocation,connectString);
		    } catch (ClassNotFoundException e) {
		    	e.printStackTrace();
		    }
		}
        
        BLIB.DBG_DEBUG.log("Connecting to '" + connectString + "'");
        // A non-empty keytab path is what selects Kerberos; user and proxy settings are only read
        // on this path.
        if (!keyTabLocation.isEmpty()) {
            BLIB.DBG_DEBUG.log("Loading keytab file '" + keyTabLocation + "'");
            Configuration conf = new Configuration();
            SecurityUtil.setAuthenticationMethod(KERBEROS, conf);
            // UserGroupInformation.setConfiguration is static, so this security setting applies to
            // the whole process, not just this connection.
            UserGroupInformation.setConfiguration(conf);

            try {        	        	
            	 BLIB.DBG_DEBUG.log("Login from keytab file '" + keyTabLocation + "' with user '" + userName + "'");        	 
            	if((proxyUser != null) && (!proxyUser.isEmpty())){
            		
            		BLIB.DBG_DEBUG.log("Use proxy user '" + proxyUser + "'");            			        		
                    UserGroupInformation loginUser = UserGroupInformation.loginUserFromKeytabAndReturnUGI(userName, keyTabLocation);
                    if (!proxyUser.isEmpty()) {
                        // The proxy identity wraps the keytab login, so the connection is opened
                        // as proxyUser with the keytab user's credentials.
                        loginUser = UserGroupInformation.createProxyUser(proxyUser, loginUser);
                        return loginUser.doAs(new PrivilegedExceptionAction<Connection>() {
                            public Connection run() throws Exception {
                                BLIB.DBG_DEBUG.log("Kerberos: Getting new proxy connection");
                                return DriverManager.getConnection(connectString);
                            }
                        });
                    }
                    return null;
            		
            	}
            	else{
            		BLIB.DBG_DEBUG.log("Login from keytab file '" + keyTabLocation + "' with user '" + userName + "'");
                    UserGroupInformation loginUser = UserGroupInformation.loginUserFromKeytabAndReturnUGI(userName, keyTabLocation);
                    return loginUser.doAs(new PrivilegedExceptionAction<Connection>() {
                        public Connection run() throws Exception {
                            BLIB.DBG_DEBUG.log("Kerberos: Getting new connection");
                            return DriverManager.getConnection(connectString);
                        }
                    });
            	}
            } catch (IOException | InterruptedException e) {
                // Login and doAs failures are wrapped in MIRException with the original message.
                throw new MIRException(e.getMessage(), e);
            }
        } else {
            return super.createConnection();
        }
    }
    
}
