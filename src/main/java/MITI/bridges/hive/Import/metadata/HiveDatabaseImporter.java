/*
 * Reads Hive metastore metadata over JDBC and loads it into the importer's schemas, classifiers,
 * features, view SQL text and index members. Schemas come from SHOW DATABASES and DESC DATABASE
 * EXTENDED. Tables are listed with SHOW TABLES and read with DESCRIBE FORMATTED, whose rows are
 * parsed into a map from section header to a list of buckets and property groups before
 * classifiers and features are built from it. Per-table work is spread over a thread pool: the
 * shared tables list is filled first, then each worker opens its own connection and takes tables
 * from the front through a synchronized method until the list is empty. loadIndexMembers rebuilds
 * that list from the classifiers already added, so it only finds tables that loadClassifiers has
 * described.
 */
package MITI.bridges.hive.Import.metadata;

import MITI.MIRException;
import MITI.bridges.hive.Import.DatabaseImporter;
import MITI.bridges.hive.Import.HiveImportOptions;
import MITI.bridges.hive.Import.ImportBridge;
import MITI.bridges.hive.Import.objects.Classifier;
import MITI.bridges.hive.Import.objects.Feature;
import MITI.bridges.hive.Import.objects.IndexMember;
import MITI.bridges.hive.Import.objects.Schema;
import MITI.bridges.hive.Import.objects.SqlText;
import MITI.messages.MIRApacheHive.MBI_APACHE_HIVE;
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
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.hadoop.security.UserGroupInformation;

/**
 * Hive importer built on the DatabaseImporter template; the overridden load and init methods
 * supply the Hive-specific SQL and parsing.
 */
public class HiveDatabaseImporter extends DatabaseImporter {
	/**
	 * Used as the database name in loadProperties instead of a name read from the server.
	 */
	private static final String DEAFULT_MODEL_NAME = "Hive Metastore";
	/**
	 * Labels matched against the first column of DESCRIBE FORMATTED rows; searchProperty matches
	 * by prefix, so this label without a colon also finds a row named with one.
	 */
	private static final String VIEW_ORIGINALTEXT_PROPERTY = "View Original Text";
	/**
	 * Compared with equalsIgnoreCase against the trimmed row name, so the colon must be present
	 * here.
	 */
	private static final String VIEW_EXPANDEDTEXT_PROPERTY = "View Expanded Text:";
	private static final String TABLE_TYPE_PROPERTY = "Table Type:";
	private static final String TABLE_SERDELIB_PROPERTY = "SerDe Library:";
	private static final String TABLE_INPUTFORMAT_PROPERTY = "InputFormat:";
	private static final String TABLE_OUTPUTFORMAT_PROPERTY = "OutputFormat:";
	private static final String TABLE_LOCATION_PROPERTY = "Location:";
	private static final String TABLE_PARAMETERS_GROUP = "Table Parameters:";
	private static final String STORAGE_DESC_PARAMS_GROUP = "Storage Desc Params:";
	/**
	 * Values starting with "#" are section headers; getFormattedBuckets uses the trimmed header
	 * row text as the map key, so these constants must equal that text exactly.
	 */
	private static final String TABLE_DETAILED_PROPERTY = "# Detailed Table Information";
	private static final String TABLE_STORAGE_PROPERTY = "# Storage Information";
	private static final String VIEW_INFORMATION_PROPERTY = "# View Information";
	private static final String TABLE_COLUMNS_GROUP = "# col_name";
	private static final String TABLE_PARTITION_GROUP = "# Partition Information";
	/**
	 * Values of the "Table Type:" row; initClassifier maps the first two to TABLE and the third to
	 * VIEW.
	 */
	private static final String MANAGED_TABLE = "MANAGED_TABLE";
	private static final String EXTERNAL_TABLE = "EXTERNAL_TABLE";
	private static final String VIRTUAL_VIEW = "VIRTUAL_VIEW";
	/**
	 * Set per schema in loadClassifiers from whether the one-table filter is empty.
	 */
	private boolean useTableFilter = false;
	
	/**
	 * Named entry produced while parsing DESCRIBE FORMATTED output; the concrete kinds are a
	 * single row or a group of key/value rows.
	 */
	class AbstractBucket{
		protected String name;
		
		AbstractBucket(String name){
			this.name = name;
		}
		
		public String getName() {
			return name;
		}
	}
	
	/**
	 * One result row with its three columns as name, type and comment.
	 */
	class Bucket extends AbstractBucket{
		String type;
		String comment;
		
		public Bucket(String name, String type, String comment){
			// Each column is trimmed, but a null column stays null rather than becoming an empty
			// string.
			super(name == null ? name : name.trim());
			this.type = type == null ? type : type.trim();
			this.comment = comment == null ? comment : comment.trim();
		}
		
		public String toString() {
			return name + ":" + type +":" + comment;
		}
	}
	
	/**
	 * Rows under a group label such as "Table Parameters:"; the group label is the name and each
	 * entry keeps its key in type and its value in comment.
	 */
	class PropertiesBucket extends AbstractBucket{
		private List<Bucket> propertiesList = new ArrayList<Bucket>();
		
		public PropertiesBucket(String groupName) {
			super(groupName);
		}
		
		/**
		 * Entries carry a null name because group rows have an empty first column.
		 */
		public void addBucket(String type, String comment) {
				Bucket bucket = new Bucket(null, type, comment);
				this.propertiesList.add(bucket);
		}
		
		List<Bucket> getPropertiesBucketsList(){
			return this.propertiesList;
		}
		
		/**
		 * Returns the value of the first entry whose key matches case-insensitively, or null when
		 * no entry matches.
		 */
		public String getPropertyValue(String type) {
			String value = null;
			for (Bucket bucket : propertiesList) {
				if (bucket.type.equalsIgnoreCase(type)) {
					value = bucket.comment;
					break;
				}
			}
			return value;
		}
		
		/**
		 * Returns the entries whose key is not in the list; the check is case-sensitive, unlike
		 * getPropertyValue.
		 */
		public ArrayList<Bucket> getAllPropertyValues(ArrayList<String> list){
			ArrayList<Bucket> ret = new ArrayList<>();
			for(Bucket bucket: propertiesList) {
				if(list.contains(bucket.type))	continue;
				
				ret.add(bucket);				
			}
			return ret;
		}
	}
	
	HiveDatabaseImporter(HiveImportOptions options) throws MIRException {
		super(options);
	}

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
		// Product name comes from the driver's metadata; the database name, type and description
		// are fixed values.
		vendorName = "Apache";

		try {
			productName = db.getMetaData().getDatabaseProductName();
		} catch (SQLException se) {
			throw new MIRException(se);
		}
		String connectionString = this.options.getConnectionString();
		int pos = connectionString.indexOf("://");
		if (pos != -1) {
			pos = pos + 3;
			int pos2 = connectionString.indexOf(':', pos);
			if (pos2 == -1)
				pos2 = connectionString.length();
			int pos3 = connectionString.indexOf('/', pos);
			if (pos3 == -1)
				pos3 = connectionString.length();
			int pos4 = connectionString.indexOf('?', pos);
			if (pos4 == -1)
				pos4 = connectionString.length();
			hostName = connectionString.substring(pos, Math.min(pos2, Math.min(pos3, pos4)));
		}
		// The whole connection string is used as the domain name.
		domainName = this.options.getConnectionString();
		dbName = DEAFULT_MODEL_NAME;
		dbDescription = "";
		dbType = "HIVE";
	}
	
	@Override
	protected boolean testConnection(Connection db) {
		try {
			if(db == null)	return false;
			BLIB.DBG_DEBUG.log("Test HIVE bridge environment");
			String sql = "";
			Statement statement = db.createStatement();
			BLIB.DBG_DEBUG.log("configuration variables:");
			sql = "set -v";
			BLIB.DBG_DEBUG.log(sql);
			ResultSet resultSet = statement.executeQuery(sql);
			while (resultSet.next()){
				String var = resultSet.getString(1);
				BLIB.DBG_DEBUG.log("variable - " + var);
			}
			return db.getMetaData() != null;
		} catch (SQLException e) {
			MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log("getMetaData", e.getMessage());
			return false;
		}
	}

	@Override
	protected void loadSchemas(Connection db) throws MIRException {
		Statement statement = null;
		ResultSet rs = null;
		String sql = "SHOW DATABASES";

		try {
			statement = db.createStatement();
			rs = statement.executeQuery(sql);
			while (rs.next()) {
				addSchema(new Schema(rs.getString(1)));
			}

		} catch (Exception ex) {
			MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log(sql, ex.getMessage());
			return;
		} finally {
			close(rs);
			close(statement);
		}
	}

	@Override
	protected void initSchema(Connection db, Schema schema) {
		Statement statement = null;
		ResultSet rs = null;
		String sql = "DESC DATABASE EXTENDED " + schema.getName();

		try {
			statement = db.createStatement();
			rs = statement.executeQuery(sql);
			while (rs.next()) {

				if(ImportBridge.bridgeName.indexOf("Hortonsworks") != -1){
					schema.setComment(rs.getString(2));
					schema.addUDP("location", rs.getString(3));
					schema.addUDP("parameters",rs.getString(4));

				}else{
					schema.setComment(rs.getString(2));
					schema.addUDP("location", rs.getString(3));
					schema.addUDP("owner_name", rs.getString(4));
					schema.addUDP("parameters", rs.getString(6));
				}
			}

		} catch (Exception ex) {
			MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log(sql, ex.getMessage());
			return;
		} finally {
			close(rs);
			close(statement);
		}
	}
	
	/**
	 * Runs ADD JAR for each non-empty jar path on the given statement's session, so SerDe classes
	 * named by tables can be loaded when they are described. A failure on one jar does not stop
	 * the rest: error code 1 is reported as a missing remote jar, other errors are printed.
	 */
	private void addJarsSerDe(Statement statement, List<String> jars) {
		for(String jar : jars){
			if(jar.isEmpty())	continue;
			
			String sql = "ADD JAR " + jar;
			try {
				BLIB.DBG_DEBUG.log("Execute " + sql);
				statement.execute(sql);
			} catch (SQLException e) {
				if(e.getErrorCode() == 1)
					MBI_APACHE_HIVE.ERR_REMOTE_JAR_NOT_FOUND.log(sql);
				else
					e.printStackTrace();
			}
		}
	}
	
	/**
	 * Work queue shared by the worker tasks; loadClassifiers and loadIndexMembers clear and refill
	 * it, and getFirstTableName drains it.
	 */
	private List<HiveTable> tables = new ArrayList<HiveTable>();
	
	/**
	 * Schema and table name pair queued for one DESCRIBE or SHOW INDEXES call.
	 */
	class HiveTable {
		public String table;
		public String schema;
		
		public HiveTable(String schema, String table) {
			this.schema = schema;
			this.table = table;
		}
	}

	@Override
	protected void loadClassifiers(Connection db, Collection<Schema> schemas) throws MIRException {
		tables.clear();
		
		for (Schema schema : schemas) {
			String schemaName = schema.getName();
			String sql = "";
			Statement statement = null;
			ResultSet rs = null;

			try {
				statement = db.createStatement();
				// Jars are added on this listing connection; each DescribeTableCommand adds them
				// again on its own connection.
				addJarsSerDe(statement, options.getSerDeJars());
				
				String tableFilter = options.getOneTableFilter();
				// The filter is a Java regular expression that must match the whole table name:
				// "sales_.*" keeps "sales_q1" but not "old_sales_q1".
				useTableFilter = !tableFilter.isEmpty();
				
				sql = "SHOW TABLES IN " + schemaName;
				rs = statement.executeQuery(sql);
				while (rs.next()) {
					String tableName = rs.getString(1);
					if(useTableFilter) {
						if(tableName.matches(tableFilter)) {
							tables.add(new HiveTable(schemaName, tableName));
						}
					}
					else {
						tables.add(new HiveTable(schemaName, tableName));
					}
				}
				// Nulling rs after closing it keeps the finally block from closing it a second
				// time.
				close(rs);
				rs = null;
			} catch (Exception ex) {
				MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log(sql, ex.getMessage());
			} finally {
				close(rs);
				close(statement);
			}
		}
		try {
			runHiveCommandParallel(new DescribeTableProcessor());
		} catch (SQLException e) {
			MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log("DESCRIBE TABLE FORMATTED", e.getMessage());
		}

	}
	
	/**
	 * Classifiers of UNKNOWN type are discarded before they are added. For the rest, positions run
	 * 1..n for regular columns, then continue through partition columns; bucket columns are among
	 * the regular columns. For example, 3 columns give partitions positions 4 and up.
	 */
	private void describeTable(Connection db, String schemaName, String table) throws SQLException {
		// The statement is created before the try, so a failure here propagates to the caller
		// instead of being logged.
		Statement stmt = db.createStatement();
		ResultSet rs = null;
		String sql = "DESCRIBE FORMATTED " + schemaName + "." + table;
		Classifier classifier = null;
		try {
			rs = stmt.executeQuery(sql);
			// The result set is fully read into the section map here; later steps only read that
			// map.
			HashMap<String, List<AbstractBucket>> structure = getFormattedBuckets(rs);
			classifier = new Classifier(schemaName,table);
			initClassifier(structure, classifier);
			
			// Tables with an unrecognised type are dropped without adding any features, SQL text
			// or index members.
			if(classifier.getType() == Classifier.ClassifierType.UNKNOWN) {
				close(rs);
				rs = null;
				close(stmt);
				classifier = null;
				BLIB.DBG_DEBUG.log("Ignore unknown table " + table);
				return;
				
			}
			// The classifier is added before its features, SQL text and index members.
			addClassifier(classifier);
			
			if (classifier.getType() == Classifier.ClassifierType.VIEW) {
				SqlText sqlText = new SqlText(null, schemaName, table);
				initViewSqlText(structure, sqlText);
				addSqlText(sqlText);
			}
			// Stays 1 when the column section is missing, so partition columns are then numbered
			// from 1.
			int pos = 1;
			List<AbstractBucket> columns = structure.get(TABLE_COLUMNS_GROUP);
			// processColumns returns the next free position, which the partition loop continues
			// from.
			if(columns != null)
			{
				// process normal features first
				pos = processColumns(null, classifier.getSchemaName(), classifier.getName(), columns);
			}
			else {
				BLIB.DBG_DEBUG.log("Can't get '" + TABLE_COLUMNS_GROUP + "' for '" + classifier.getName());
			}

			
			// process partitions
			short priority = 0;
			// Each partition column becomes a feature with the next position and, when indexes are
			// imported, a member of a unique non-clustered "PARTITION" index with positions 0, 1,
			// and so on.
			List<AbstractBucket>  partitions = structure.get(TABLE_PARTITION_GROUP);
			if(partitions != null)
			{
				for (AbstractBucket bucketX : partitions) {
					// Property groups in the section are skipped; only plain rows are columns.
					if (bucketX instanceof Bucket) {
						Bucket bucket = (Bucket) bucketX;
						
						if (options.isImportIndexes()) {
							IndexMember im = new IndexMember(schemaName, table, "PARTITION", bucket.name);
							im.setPosition(priority++);
							im.setUnique(true);
							im.setClustered(false);
							im.setAscending(false);
							addIndexMember(im);
						}
						
						Feature feature = createFeature(null, schemaName, table, pos++, bucket);
						addFeature(feature);
					}
				}
			}

			// process clustering columns
			List<AbstractBucket>  storage = structure.get(TABLE_STORAGE_PROPERTY);
			// The "Bucket Columns:" row holds its list in the type column with one bracket at each
			// end, for example "[id, region]", which yields CLUSTERED index members "id" at 0 and
			// "region" at 1.
			if(storage != null)
			{
				for (AbstractBucket bucketX : storage) {
					if(bucketX instanceof Bucket){
						Bucket bucket = (Bucket) bucketX;
						if (bucket.name.equals("Bucket Columns:")) {
							// An empty list "[]" becomes one empty string, which isEmpty then
							// skips.
							String[] bucketColumns = (bucket.type.substring(1, bucket.type.length() - 1)).split(",");
							if (bucketColumns != null) {
								// Clustered member positions restart at 0, separate from the
								// partition index positions.
								priority = 0;
								for (String bucketColumn : bucketColumns) {
									bucketColumn = bucketColumn.trim();
									if (options.isImportIndexes() && !isEmpty(bucketColumn)) {
										IndexMember im = new IndexMember(schemaName, table, "CLUSTERED", bucketColumn);
										im.setPosition(priority++);
										im.setUnique(true);
										im.setClustered(true);
										im.setAscending(false);
										addIndexMember(im);
									}
								}
							}
						}
					}
				}
			}
			// Reached only when no exception occurred; the early return above closes the same
			// resources itself.
			close(rs);
			rs = null;
			close(stmt);
		} catch (SQLException e) {
			MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log(sql, e.getMessage());
		}
	}

	/**
	 * Synchronized so that each queued table is handed to exactly one worker; returns null once
	 * the queue is empty, which ends a worker's loop.
	 */
	synchronized HiveTable getFirstTableName() {
		HiveTable table = null;
		
		if (tables.size() > 0) {
			table = tables.remove(0);
		}

		return table;
	}

	/**
	 * Opens the task's connection in the constructor, so the connection is made on the thread that
	 * creates the task, before it is submitted.
	 */
	public abstract class HiveAsyncTask implements Callable<Integer> {
		protected Connection db;

		public HiveAsyncTask() throws MIRException {
			this.db = HiveDatabaseImporter.this.createConnection();

		}

		public abstract Integer call() throws Exception;
	}

	/**
	 * Describes queued tables on its own connection until the queue is empty and returns how many
	 * it handled.
	 */
	public class DescribeTablesTask extends HiveAsyncTask {
		public DescribeTablesTask() throws MIRException {
			super();
		}

		public Integer call() throws Exception {
			int count = 0;
			HiveTable tableName = null;
			do {
				tableName = getFirstTableName();
				if (tableName != null) {
					HiveDatabaseImporter.this.describeTable(this.db, tableName.schema, tableName.table);
					++count;
				}
			} while (tableName != null);
			BLIB.DBG_DEBUG.log("Finished " + getThreadName() + " - processed " + count + " requests.");
			return count;
		}
	}
	
	
	/**
	 * The greedy pattern removes everything up to the last "thread", so "pool-1-thread-3" becomes
	 * "thread-3".
	 */
	private String getThreadName() {
		return Thread.currentThread().getName().replaceFirst("^.*thread", "thread");
	}

	/**
	 * Template for a worker: takes tables until the queue is empty and runs processCommand on
	 * each, closing the connection in finally even when a command throws.
	 */
	public abstract class HiveCommandTask extends HiveAsyncTask {
		public HiveCommandTask() throws MIRException {
			super();
		}

		/**
		 * An exception from processCommand ends this worker and reaches runHiveCommandParallel
		 * through its Future; tables still queued are taken by the other workers.
		 */
		public Integer call() throws Exception {
			int count = 0;
			HiveTable tableName = null;
			try {
				do {
					tableName = getFirstTableName();
					if (tableName != null) {
						processCommand(this.db, tableName);
						++count;
					}
				} while (tableName != null);
			} finally {
				if (this.db != null)
					this.db.close();
			}
			BLIB.DBG_DEBUG.log("Finished " + getThreadName() + " - processed " + count + " requests.");
			return count;
		}

		protected abstract void processCommand(Connection db, HiveTable table) throws SQLException;
	}

	/**
	 * Adds the SerDe jars on the worker's own connection before any table is described on it; a
	 * failure here is raised as MIRException from createTask.
	 */
	class DescribeTableCommand extends HiveCommandTask {
		public DescribeTableCommand() throws MIRException {
			super();
			Statement statement = null;
			try {
				statement = this.db.createStatement();
				addJarsSerDe(statement, options.getSerDeJars());
			} catch (SQLException e) {
				throw new MIRException(e);
			} finally {
				close(statement);
			}
		}

		protected void processCommand(Connection db, HiveTable table) throws SQLException {
			describeTable(db, table.schema, table.table);
		}
	}

	class ShowIndexesCommand extends HiveCommandTask {
		public ShowIndexesCommand() throws MIRException {
			super();
		}

		protected void processCommand(Connection db, HiveTable tableName) throws SQLException {
			showIndexes(db, tableName.schema, tableName.table);
		}
	}

	/**
	 * Factory used by runHiveCommandParallel to create one task, and so one connection, per worker
	 * thread.
	 */
	abstract class HiveCommandProcessor {
		public abstract Callable<Integer> createTask() throws MIRException;
	}

	class DescribeTableProcessor extends HiveCommandProcessor {
		DescribeTableProcessor() {
		}

		public Callable<Integer> createTask() throws MIRException {
			return new DescribeTableCommand();
		}
	}

	class ShowIndexesProcessor extends HiveCommandProcessor {
		ShowIndexesProcessor() {
		}

		public Callable<Integer> createTask() throws MIRException {
			return new ShowIndexesCommand();
		}
	}

	/**
	 * Runs one task per worker thread over the current tables queue and waits for them all.
	 */
	private void runHiveCommandParallel(HiveCommandProcessor processor) throws SQLException, MIRException {
		int maxWorkerThreads = 1;
		int calculatedWorkerThreads = 1;

		maxWorkerThreads = this.options.getMaxWorkerThreads();
		calculatedWorkerThreads = maxWorkerThreads;
		
		// An empty queue returns before any pool or connection is created.
		int size = tables.size();
		if (size == 0){
			return;
		}
		// Uses about one thread per ten tables, capped at the configured maximum and at least one:
		// with a maximum of 4, 25 tables give 2 threads, 5 tables give 1, and 100 tables give 4.
		if (size <= maxWorkerThreads * 10) {
			calculatedWorkerThreads = size / 10;
			if (calculatedWorkerThreads == 0){
				calculatedWorkerThreads = 1;
			}
		}

		if (calculatedWorkerThreads > 1)
			BLIB.DBG_DEBUG.log(
					"Start to load " + this.tables.size() + " hive tables in " + calculatedWorkerThreads + " parallel tasks");
		else {
			BLIB.DBG_DEBUG.log("Start to load " + this.tables.size() + " hive tables ");
		}

		ExecutorService pool = Executors.newFixedThreadPool(calculatedWorkerThreads);
		List<Future<Integer>> futures = new ArrayList<Future<Integer>>();
		// Each createTask call opens a connection on this thread before the task is submitted.
		for (int i = 0; i < calculatedWorkerThreads; i++) {
			futures.add(pool.submit(processor.createTask()));
		}

		try {
			// Shutdown lets the submitted tasks finish while refusing new ones, so
			// awaitTermination returns once every task ends or the wait runs out.
			pool.shutdown();
			// Waits up to 24 hours, then reads the results of finished tasks so a failure is reported.
			pool.awaitTermination(24L, TimeUnit.HOURS);
			// Futures still running after the wait are skipped; get on a finished one rethrows its
			// failure, which becomes a MIRException and stops checking the rest.
			for (Future<Integer> future : futures) {
				if (future.isDone())
					future.get();
			}
		} catch (InterruptedException ex) {
			throw new MIRException(ex);
		} catch (ExecutionException ex) {
			throw new MIRException(ex);
		}
		// The count is every classifier added so far, not just those from this run.
		BLIB.DBG_DEBUG.log("Loaded " + this.getClassifiers().size() + " hive tables");
	}

	/**
	 * Logs the parsed section map, listing plain rows and each property group with its entries.
	 */
	private void debugBuckets(String title, HashMap<String, List<AbstractBucket>> structure) {
		BLIB.DBG_DEBUG.log("-------------------=< " + title + " >=-------------------");
		for(Map.Entry<String, List<AbstractBucket>> entry : structure.entrySet()) {
			BLIB.DBG_DEBUG.log("\tBucket:" + entry.getKey() + " " + entry.getValue());
			for(AbstractBucket abstractBucket : entry.getValue()) {
				if(abstractBucket instanceof Bucket) {
					Bucket bucket = (Bucket)abstractBucket;
					BLIB.DBG_DEBUG.log("\t\t" + bucket.name + "|" + bucket.type + "|" + bucket.comment);
				}
				else if(abstractBucket instanceof PropertiesBucket) {
					PropertiesBucket group = (PropertiesBucket)abstractBucket;
					BLIB.DBG_DEBUG.log("\t\tGROUP " + group.getName());
					for(Bucket bucket : group.propertiesList) {
						BLIB.DBG_DEBUG.log("\t\t\t" + bucket.name + "|" + bucket.type + "|" + bucket.comment);
					}
				}
			}			
		}
	}

	/**
	 * Logs every row with its trimmed columns; it consumes the result set, so the same set cannot
	 * be parsed afterwards.
	 */
	private void debugTable(String title, ResultSet rs) throws SQLException {
		BLIB.DBG_DEBUG.log("-------------------= " + title + " =-------------------");
		int cNum = rs.getMetaData().getColumnCount();
		int count = 1;
		while(rs.next())
		{	
			String s = "" + count++ + ".";
			for(int i = 1; i <= cNum; i++) {
				String s1 = rs.getString(i);
				if(s1 != null)
					s1 = s1.trim();
				s += " " + i + ": [" + s1 + "]";
			}
			BLIB.DBG_DEBUG.log(">" +s);
		}
	}

	/**
	 * Builds a feature from explicit values; nullable 0 means not nullable and any other value
	 * means nullable. The typeDef argument becomes the feature comment.
	 */
	private Feature createFeature(String catalog, String schemaName, String table, String columnName, String typeDef, String typeName, String displayType,
			int size, int scale, int nullable, int position, String defaultValue)
	{
		Feature feature = new Feature(schemaName, table, columnName);
		feature.setComment(typeDef);
		feature.setTypeName(typeName);
		feature.setTypeDisplayName(displayType);
		feature.setSize(size);
		feature.setScale(scale);
		if(nullable == 0){
			feature.setNullable(false);
		}else{
			feature.setNullable(true);
		}
		feature.setPosition(position);
		
		feature.setDefaultValue(defaultValue);
		
		return feature;
	}

	/**
	 * Complex types collapse to their base name, so "array<string>" gives "array" and
	 * "map<string,int>" gives "map". Other types come back unchanged, so "decimal(10,2)" stays as
	 * it is and misses the defaultLength lookup.
	 */
	private String getTypeName(String name) {
		if(name.startsWith("array"))
			return "array";
		if(name.startsWith("map"))
			return "map";
		if(name.startsWith("struct"))
			return "struct";
		return name;
	}

	@Override
	protected void loadIndexMembers(Connection db, Collection<Schema> schemas) throws MIRException {
		this.tables.clear();

		for (Classifier classifier : this.getClassifiers()) {
			if(classifier.getType() == Classifier.ClassifierType.VIEW) continue;
			this.tables.add(new HiveTable(classifier.getSchemaName(), classifier.getName()));
		}

		try {
			runHiveCommandParallel(new ShowIndexesProcessor());
		} catch (SQLException ex) {
			MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log("SHOW INDEXES ON", ex.getMessage());
		}
	}

	private void showIndexes(Connection db, String schemaName, String tableName) throws SQLException {
		ResultSet rs = null;
		String sql = null;
		Statement statement = null;
		try {
			statement = db.createStatement();
			// Column 1 is trimmed and passed to IndexMember, column 3 is a comma-separated column
			// list and column 4 is stored as each member's qualifier.
			sql = "SHOW INDEXES ON " + tableName + " FROM " + schemaName;
			rs = statement.executeQuery(sql);
			while (rs.next()) {
				String type = rs.getString(1).trim();
				String cols = rs.getString(3);
				String indexes = rs.getString(4);
				short count = 0;
				// Each listed column becomes a non-unique, non-clustered member numbered from 0:
				// "a, b" gives "a" at 0 and "b" at 1.
				for (String col : cols.split(",")) {
					IndexMember im = new IndexMember(schemaName, tableName, type, col.trim());

					im.setPosition(count++);
					im.setIndexQualifier(indexes);
					im.setUnique(false);
					im.setClustered(false);
					addIndexMember(im);
				}

			}

		} catch (Exception ex) {
			MBI_APACHE_HIVE.ERR_EXECUTING_QUERY_FAILED.log(sql, ex.getMessage());
			return;
		} finally {
			close(rs);
			close(statement);
		}
	}
	
	/**
	 * Rows whose first column starts with "#" open a new section.
	 */
	boolean isNewBucket(String line){
		if(line.startsWith("#"))	return true;
		return false;
	}
	
	/**
	 * Group labels are compared case-insensitively and without trimming.
	 */
	private boolean isNewPropertiesGroup(String line) {
		if(line.equalsIgnoreCase(TABLE_PARAMETERS_GROUP) ||
			line.equalsIgnoreCase(STORAGE_DESC_PARAMS_GROUP)) return true;
		return false;
	}

	/**
	 * Parses DESCRIBE FORMATTED rows into sections. A "#" header row starts a new list stored
	 * under the trimmed header text; a group label adds a PropertiesBucket to the current
	 * section's list. The helpers read ahead and return the first row that ends their part as
	 * lastReadBucket, because a ResultSet cannot step back; the loop then handles that row without
	 * calling rs.next.
	 */
	private HashMap<String, List<AbstractBucket>> getFormattedBuckets(ResultSet rs) throws SQLException {
		HashMap<String, List<AbstractBucket>> ret = new HashMap<String, List<AbstractBucket>>();
		List<AbstractBucket> bucketList = null;
		Bucket lastReadBucket = null;

		String line = null;
		while (lastReadBucket != null || rs.next()) { 
			line = null;
			if(lastReadBucket != null)
				line = lastReadBucket.name;
			else
				line = rs.getString(1);
			// A row with a null first column is passed over.
			if (line == null)
				continue;
			line = line.trim();
			// The lookahead is cleared before the row is handled, so the next pass reads a new row
			// unless a helper returns another lookahead.
			lastReadBucket = null;
			if (isNewBucket(line)) {
				bucketList = new ArrayList<>();
				// The row after the partition header is skipped; if it were read as a "# col_name"
				// header it would start a section under the same key as the regular columns and
				// replace them.
				if(line.startsWith(TABLE_PARTITION_GROUP))
					rs.next();	//skip header
				lastReadBucket = loadBucketItems(bucketList, rs);
				ret.put(line, bucketList);
			} else if (isNewPropertiesGroup(line)) {
				// A lookahead returned here that is neither a header nor a group label is not
				// stored by the next pass.
				lastReadBucket = loadParametersGroupItems(bucketList, rs, line);
			}

		}
		return ret;
	}

	/**
	 * Adds rows to the section until a row whose first column is a header or group label, which is
	 * returned as the lookahead; rows with all three columns null or empty are skipped. Returns
	 * null at the end of the results.
	 */
	private Bucket loadBucketItems(List<AbstractBucket> bucketsList, ResultSet rs) throws SQLException {
		while(rs.next()) {
			String name = rs.getString(1);
			String type = rs.getString(2);
			String comment = rs.getString(3);

			if (name != null && (isNewBucket(name) || isNewPropertiesGroup(name))) {
				Bucket lastReadBucket = new Bucket(name, type, comment);
				return lastReadBucket;
			}
			if (!isEmptyRow(name, type, comment)) {
				bucketsList.add(new Bucket(name, type, comment));
			}
		}
		return null;
	}

	/**
	 * A row counts as empty only when all three columns are null or empty.
	 */
	private boolean isEmptyRow(String name, String type, String comment) {
		return isEmpty(name) && isEmpty(type) && isEmpty(comment);
	}

	/**
	 * The group is added to the current section before its rows are read. Rows with an empty first
	 * column are its entries; the first row with a non-empty first column ends the group and is
	 * returned as the lookahead.
	 */
	private Bucket loadParametersGroupItems(List<AbstractBucket> bucketsList, ResultSet rs, String line) throws SQLException {
		PropertiesBucket group = new PropertiesBucket(line);
		
		bucketsList.add(group);
		while (rs.next()) {
			String name = rs.getString(1);
			String type = rs.getString(2);
			String comment = rs.getString(3);
			if (name != null && !name.isEmpty()) {
				Bucket lastReadBucket = new Bucket(name, type, comment);
				return lastReadBucket;
			}
			// Only the key and value columns decide whether an entry row is empty.
			if (!isEmptyRow(null, type, comment)) {
				group.addBucket(type, comment);
			}
		}
		return null;
	}
	
	/**
	 * Sets the classifier type from the "Table Type:" row: managed and external tables become
	 * TABLE, a virtual view becomes VIEW and any other value UNKNOWN. Without a detailed section
	 * the type is left as the Classifier constructor set it.
	 */
	private void initClassifier(HashMap<String, List<AbstractBucket>> structure, Classifier classifier) throws SQLException {
		String table = classifier.getName();
		List<AbstractBucket> data = structure.get(TABLE_DETAILED_PROPERTY);
		if (data != null) {

			String tableType = extractBucketValue(table, data, TABLE_TYPE_PROPERTY);
			if (!tableType.equals(MANAGED_TABLE) && !tableType.equals(EXTERNAL_TABLE)) {
				if (tableType.equals(VIRTUAL_VIEW)) {
					classifier.setType(Classifier.ClassifierType.VIEW);
				}
				else {
					classifier.setType(Classifier.ClassifierType.UNKNOWN);
				}
			} else {
				classifier.setType(Classifier.ClassifierType.TABLE);
			}

			AbstractBucket b = searchProperty(data, TABLE_PARAMETERS_GROUP);
			if (b != null && b instanceof PropertiesBucket) {
				PropertiesBucket group = (PropertiesBucket) b;
				// "comment" is looked up case-insensitively, but the exclusion list below is
				// case-sensitive, so a key spelled with other letter case would also be added as a
				// UDP.
				String comment = group.getPropertyValue("comment");
				if (comment != null) {
					classifier.setComment(comment);
				}
				
				initDateProperty(classifier, group, "last_modified_time");
				initDateProperty(classifier, group, "transient_lastDdlTime");
				// Every other table parameter becomes a UDP named by its key.
				ArrayList<Bucket> allProperties = group.getAllPropertyValues(new ArrayList<String>(Arrays.asList("comment", "last_modified_time", "transient_lastDdlTime")));
				for(Bucket onebucket : allProperties) {
					classifier.addUDP(onebucket.type, onebucket.comment);
				}
			}
			else {
				BLIB.DBG_DEBUG.log("Can't get '" + TABLE_PARAMETERS_GROUP + "' for '" + classifier.getName() + "'");
			}
			
			b = searchProperty(data, TABLE_LOCATION_PROPERTY);
			if (b != null && b instanceof Bucket) {
				// The location value sits in the second column of its row.
				classifier.addUDP(TABLE_LOCATION_PROPERTY, ((Bucket)b).type);
			}
			else {
				BLIB.DBG_DEBUG.log("Can't get '" + TABLE_TYPE_PROPERTY + "' for '" + classifier.getName() + "'");
			}
		}
		else {
			BLIB.DBG_DEBUG.log("Can't get '" + TABLE_DETAILED_PROPERTY + "' for '" + classifier.getName() + "'");
		}
		// Types other than TABLE and VIEW stop here, before the storage properties are read.
		if (!(classifier.getType() == Classifier.ClassifierType.TABLE || classifier.getType() == Classifier.ClassifierType.VIEW)) {
			return;
		}
		
		data = (structure.get(TABLE_STORAGE_PROPERTY));
		if (data != null) {
			// Each value can be null when its row is missing from the storage section.
			classifier.addUDP(TABLE_SERDELIB_PROPERTY, extractBucketValue(table, data, TABLE_SERDELIB_PROPERTY));
			classifier.addUDP(TABLE_INPUTFORMAT_PROPERTY, extractBucketValue(table, data, TABLE_INPUTFORMAT_PROPERTY));
			classifier.addUDP(TABLE_OUTPUTFORMAT_PROPERTY, extractBucketValue(table, data, TABLE_OUTPUTFORMAT_PROPERTY));
		}
		else {
			BLIB.DBG_DEBUG.log("Can't get '" + TABLE_STORAGE_PROPERTY + "' for '" + classifier.getName() + "'");
		}
	}

	/**
	 * Default sizes looked up by lower-case base type name; types missing from the map get -1 in
	 * createFeature.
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
	 * Numbers plain rows from 1 and returns one past the last position used; property groups take
	 * no position.
	 */
	private int processColumns(String catalog, String schemaName, String table, List<AbstractBucket> columns) {
		int pos = 1;
		
		for (AbstractBucket baucketX : columns) {
			if(baucketX instanceof Bucket) {
				Bucket bucket = (Bucket)baucketX;
				Feature feature = createFeature(catalog, schemaName, table, pos++, bucket);
				addFeature(feature);
			}
		}
		return pos;
	}
	
	/**
	 * The type name is the base name from getTypeName and the display type is the full type text;
	 * for example "bigint" gets size 19 and "array<int>" looks up "array" and gets -1. Scale is
	 * always 0, the feature is nullable and the default value is empty.
	 */
	private Feature createFeature(String catalog, String schemaName, String table, int pos, Bucket bucket) {
		String columnName = bucket.name;
		String columnType = bucket.type;			String typeName = getTypeName(columnType);
		Integer size = defaultLength.get(typeName);
		if(size == null || size == Integer.MAX_VALUE) size = Integer.valueOf(-1);
		int scale = 0;
		
		Feature feature= createFeature(catalog, schemaName, table, columnName, bucket.comment, 
			typeName, columnType, size.intValue(), scale, 1, pos, "");
		return feature;
	}

	/**
	 * The value is parsed as a whole-number timestamp and stored as a MIRDate string; text that
	 * does not parse, including numbers beyond int range, is stored as it is. A missing key adds
	 * no UDP.
	 */
	private void initDateProperty(Classifier classifier, PropertiesBucket group, String key) {
		String ts_str = "";
		try {
			ts_str = group.getPropertyValue(key);
			if(ts_str != null) {
				int ts = Integer.parseInt(ts_str);
				classifier.addUDP(key, new MIRDate(ts).toString());
			}
		}  catch (NumberFormatException e) {
			classifier.addUDP(key, ts_str);
			BLIB.DBG_DEBUG.log("The '" + ts_str + "' could not be converted to MIRDate");
		}			
	}

	/**
	 * Returns the trimmed second column of the first plain row whose name starts with the key, or
	 * null; only a missing row is logged.
	 */
	private String extractBucketValue(String tableName, List<AbstractBucket> data, String key) {
		AbstractBucket b = searchProperty(data, key);
		if (b != null && b instanceof Bucket)
		{
			String columnType = ((Bucket)b).type;
			if(columnType != null)
				return columnType.trim();
		}
		else {
			BLIB.DBG_DEBUG.log("Can't get '" + key + "' for '" + tableName + "'");
		}
		return null;
	}

	/**
	 * Prefix match on the name, first match wins; for a property group the name is its label.
	 */
	private AbstractBucket searchProperty(List<AbstractBucket> properties, String key) {
		for (AbstractBucket b : properties) {
			if (b.getName().startsWith(key)) {
				return b;
			}
		}
		return null;
	}

	/**
	 * The view text can span several rows: each row after the "View Original Text" row, up to the
	 * expanded-text row, adds its first column after a space. For a row whose text is "select a"
	 * followed by a row named "from t", the result is "select a from t".
	 */
	private void initViewSqlText(HashMap<String, List<AbstractBucket>> structure, SqlText sqlText) {
		List<AbstractBucket> data = structure.get(VIEW_INFORMATION_PROPERTY);
		if( data != null)
		{
			String sqlText2 = extractBucketValue(sqlText.getObjectName(), data, VIEW_ORIGINALTEXT_PROPERTY);
			if(sqlText2 != null)
			{
				// the original text may continue over the following rows, up to the expanded text
				AbstractBucket firstBucket = searchProperty(data, VIEW_ORIGINALTEXT_PROPERTY);
				for(int i = data.indexOf(firstBucket) + 1; i < data.size(); i++)
				{
					AbstractBucket b = data.get(i);
					if(b == null){
						continue;
					}
					if (b.getName().equalsIgnoreCase(VIEW_EXPANDEDTEXT_PROPERTY)) {
						break;
					}
					sqlText2 += " " + b.getName();
				}
			}
			if(sqlText2 != null)
				sqlText.setSqlText(sqlText2);
			// The object type is set even when no text was found.
			sqlText.setObjectType(SqlText.ObjectType.VIEW);
		}
		else {
			BLIB.DBG_DEBUG.log("Can't get '" + VIEW_INFORMATION_PROPERTY + "' for '" + sqlText.getObjectName() + "'");
		}
	}

	private boolean isEmpty(String s1) {
		return s1 == null || s1.isEmpty();
	}
	
	@Override
	protected void loadTimeProperties(Connection db, Collection<Schema> schemas) throws MIRException {
		creationDate = getDefaultDate();
		modificationDate = getDefaultDate();	
	}
	
	/**
	 * Diagnostic run used only in debug mode: logs in from the keytab, opens and closes one
	 * connection as that user and prints progress to standard error. Failures after loading the
	 * driver are printed, not thrown.
	 */
	private static void mitiConnection(String kerberosUser, String keytabFile, final String connectString) throws ClassNotFoundException{
		System.err.println("loading driver");
		Class.forName("org.apache.hive.jdbc.HiveDriver");

		org.apache.hadoop.conf.Configuration conf = new org.apache.hadoop.conf.Configuration();
		org.apache.hadoop.security.SecurityUtil.setAuthenticationMethod(UserGroupInformation.AuthenticationMethod.KERBEROS, conf);
		UserGroupInformation.setConfiguration(conf);
		
	    try {
	    	System.err.println("keytab login userName=" +kerberosUser+ "; keytab=" +keytabFile+ ";");
	    	
	    	Connection con_For_Kerberos = org.apache.hadoop.security.UserGroupInformation.loginUserFromKeytabAndReturnUGI(kerberosUser, keytabFile).doAs(
	    	      new PrivilegedExceptionAction<Connection>() {
	    	        public Connection run() throws Exception {
	    	          return DriverManager.getConnection(connectString);
	    	        }
	    	      });
	    	  System.err.println("got connection");
	    	  con_For_Kerberos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	@Override
	protected Connection createConnection() throws MIRException {
		String connectString = this.options.getConnectionString();
		String keytabFile = this.options.getKeytabFile();
		String kerberosUser = this.options.getKerberosUser();
		String kerberosProxyUser = this.options.getKerberosProxyUser();
		
		if(this.options.debugIsON) {
			try {
				mitiConnection(kerberosUser, keytabFile, connectString);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		BLIB.DBG_DEBUG.log("Connecting to '" + connectString + "'");
		
		if(!keytabFile.isEmpty()) {
			BLIB.DBG_DEBUG.log("Loading keytab file '" + keytabFile + "'");
			
			// UserGroupInformation.setConfiguration is static, so this Kerberos setting applies to
			// the whole process and is applied again for every connection.
			org.apache.hadoop.conf.Configuration conf = new org.apache.hadoop.conf.Configuration();
			org.apache.hadoop.security.SecurityUtil.setAuthenticationMethod(UserGroupInformation.AuthenticationMethod.KERBEROS, conf);
			UserGroupInformation.setConfiguration(conf);

			try {
				BLIB.DBG_DEBUG.log("Login from keytab file '" + keytabFile + "' with user '" + kerberosUser +"'");
				
				if (kerberosProxyUser != null && !kerberosProxyUser.isEmpty()) {
					BLIB.DBG_DEBUG.log("Use proxy user '" + kerberosProxyUser + "'");

					UserGroupInformation realUser = UserGroupInformation.loginUserFromKeytabAndReturnUGI(kerberosUser, keytabFile);
					if(!kerberosProxyUser.isEmpty())
						return UserGroupInformation.createProxyUser(kerberosProxyUser, realUser).doAs(
							new PrivilegedExceptionAction<Connection>() {
								public Connection run() throws Exception {
									BLIB.DBG_DEBUG.log("Kerberos: Getting new proxy connection");
									return DriverManager.getConnection(connectString);
								}
					});
					return null;
				}
				else {
					BLIB.DBG_DEBUG.log("Login from keytab file '" + keytabFile + "' with user '" + kerberosUser +"'");
					return UserGroupInformation.loginUserFromKeytabAndReturnUGI(kerberosUser, keytabFile).doAs(
						new PrivilegedExceptionAction<Connection>() {

						public Connection run() throws Exception {
							BLIB.DBG_DEBUG.log("Kerberos: Getting new connection");
			    	          return DriverManager.getConnection(connectString);
			    	        }
					  });
				}
			} catch (IOException | InterruptedException e) {
				// Login and connection failures are wrapped with their message as MIRException.
				throw new MIRException(e.getMessage(), e);
			}
		}
		return super.createConnection();
	}
}
