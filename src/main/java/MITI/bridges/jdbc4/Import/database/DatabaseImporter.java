/*
 * Base class for reading database metadata over JDBC: the constructor opens a read-only
 * connection, records the server version and its identifier-case rules, and then calls the
 * subclass hook loadProperties. Callers next list schema or procedure names, and loadMetadata
 * trims the schema list to the chosen names and runs one SqlThread per object kind. Each thread
 * calls an abstract or overridable loader, which pushes its results through the add methods into
 * shared lists that the getters return. isSingleThreaded chooses whether the threads run one after
 * another on the main connection or in parallel, each on its own connection, and loadMetadata
 * closes the main connection when it ends. Loader failures are reported through
 * handleLoadingDbObjectException, which logs them and rethrows them as MIRException.
 */
package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Constraint;
import MITI.bridges.jdbc4.Import.database.objects.Dependency;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.Sequence;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Synonym;
import MITI.bridges.jdbc4.Import.database.objects.Trigger;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.jdbc4.Import.options.JdbcImportOptions;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.util.Tuple;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Lists of data structures that are imported by implementations of <code>DatabaseImporter</code>
 *  <ul>
 *     <li>MIRClassifiers</li>
 *     <li>MIRFeatures</li>
 *     <li>MIRCandidateKeyColumns</li>
 *     <li>MIRForeignKeyColumns</li>
 *     <li>MIRIndexMembers</li>
 *     <li>MIRProcedures</li>
 *     <li>MIRArguments</li>
 *     <li>MIRSynonyms</li>
 *     <li>MIRSQLText</li>
 *     <li>MIRTriggers</li>
 *     <li>MIRDependencies</li>
 *     <li>MIRSequences</li>
 *     <li>MIRConstraints</li>
 *  </ul>
 */
public abstract class DatabaseImporter {
    public static final String PROCEDURE = "PROCEDURE";
    public static final String FUNCTION = "FUNCTION";
    /**
     * Read by the constructor and createConnection for the connection settings, by loadMetadata to
     * pick the loader threads, and by the build…Condition helpers for SQL filters.
     */
    protected ImportOptions options = null;
    /**
     * Main connection, opened by the constructor. The name loaders use it, every loader shares it
     * in single-threaded mode, and loadMetadata closes it in its finally block.
     */
    private Connection dbConnection = null;
    private StringWriter driverLog = null;
    /**
     * Built lazily by getTypeConverter from dbType and the version numbers, then cached.
     */
    protected MIRDataTypeConverter typeConverter = null;
    /**
     * Default to empty strings and are protected so subclass loaders can fill them; dbType can
     * also be set through setDbType.
     */
    protected String hostName = "", domainName = "", dbName = "", vendorName = "", productName = "", dbDescription = "", dbType = "";
    /**
     * Taken from the driver's metadata; when the driver throws, the constructor falls back to 1
     * and 0.
     */
    protected int majorVersion = 0, minorVersion = 0;
    /**
     * Raw product version text. getSystemReleaseVersion rewrites it in place down to its digits.
     */
    protected String strVersion= "";
    /**
     * Identifier-case rules reported by the driver; each flag stays false unless the driver call
     * for it succeeds.
     */
    private boolean storesLowerCase = false, storesLowerCaseQuoted = false, storesMixedCase  = false, storesMixedCaseQuoted = false, storesUpperCase = false, storesUpperCaseQuoted = false;
    /**
     * Left null means the date getters return the current time instead.
     */
    protected MIRDate creationDate = null;
    protected MIRDate modificationDate = null;
    /**
     * Catalog names; being a set, duplicates collapse, and it is filled lazily by getCatalogs.
     */
    private HashSet<String> catalogs = new HashSet<String>();
    /**
     * Filled by loadSchemas through addSchema, cleared by the name getters, trimmed by
     * loadMetadata and then handed to every loader.
     */
    private ArrayList<Schema> schemas = new ArrayList<Schema>();
    /**
     * One list per object kind, appended to by the add methods; each getter returns the list
     * itself, so callers see later additions and any changes they make.
     */
    private ArrayList<Classifier> classifiers = new ArrayList<Classifier>();
    private ArrayList<Feature> features = new ArrayList<Feature>();
    private ArrayList<KeyColumn> ckColumns = new ArrayList<KeyColumn>();
    private ArrayList<Association> fkColumns = new ArrayList<Association>();
    private ArrayList<IndexMember> idxMembers = new ArrayList<IndexMember>();
    private ArrayList<Procedure> procedures = new ArrayList<Procedure>();
    private ArrayList<Argument> arguments = new ArrayList<Argument>();
    private ArrayList<Synonym> synonyms = new ArrayList<Synonym>();
    private ArrayList<SqlText> sqlTexts = new ArrayList<SqlText>();
    private ArrayList<Trigger> triggers = new ArrayList<Trigger>();
    private ArrayList<Dependency> dependencies = new ArrayList<Dependency>();
    private ArrayList<Sequence> sequences = new ArrayList<Sequence>();
    private ArrayList<Constraint> constraints = new ArrayList<Constraint>();



    public DatabaseImporter(ImportOptions opt) throws MIRException {
        options = opt;
        try {
            // Turns off DriverManager logging before connecting; the setting is static, so it
            // applies to every DriverManager connection in the JVM.
            setLogWriter();
            // A connect failure surfaces here as MIRException from createConnection and passes
            // straight out, because the catch below handles only SQLException.
            dbConnection = createConnection();
            if (dbConnection != null) {
                DatabaseMetaData st = dbConnection.getMetaData();
                MBI_JDBC4.MSG_DRIVER_INFO.log(st.getDriverName(), st.getDriverVersion(), st.getDriverMajorVersion(), st.getDriverMinorVersion());
                try {
                    // Drivers that cannot report the version fall back to 1.0, so the type
                    // converter still gets a usable version.
                    majorVersion = st.getDatabaseMajorVersion();
                } catch (Exception e) {
                    majorVersion = 1;
                }
                try {
                    minorVersion = st.getDatabaseMinorVersion();
                } catch (Exception e) {
                    minorVersion = 0;
                }
                strVersion = st.getDatabaseProductVersion();
                try {
                    // All six calls share one try, so a throw keeps the flags already read and
                    // leaves the remaining ones false.
                    storesLowerCase = st.storesLowerCaseIdentifiers();
                    storesLowerCaseQuoted = st.storesLowerCaseQuotedIdentifiers();
                    storesMixedCase = st.storesMixedCaseIdentifiers();
                    storesMixedCaseQuoted = st.storesMixedCaseQuotedIdentifiers();
                    storesUpperCase = st.storesUpperCaseIdentifiers();
                    storesUpperCaseQuoted = st.storesUpperCaseQuotedIdentifiers();
                } catch (Exception e) {
                    // ignore
                }
                // Runs from the superclass constructor, so a subclass's own field initializers and
                // constructor body have not run yet when its loadProperties executes.
                loadProperties(dbConnection);
            } else {
                throw new MIRException("Can't connect to '" + opt.getConnectionString() + "'");
            }
        } catch (SQLException sqlEx) {
            // handleLoadingDbObjectException always throws, so the DBG_CONNECTED message below is
            // logged only after a successful connect.
            handleLoadingDbObjectException(sqlEx, MBI_JDBC4.MSG_CONNECTION_FAILED.getMessage(opt.getConnectionString(), sqlEx.getMessage()));
        }
        MBI_JDBC4.DBG_CONNECTED.log();
    }
    
    
    public boolean getIsSPLineage() {
    	return this.options.isSPLineage();
    }
    
    
    /**
     * Passing null to DriverManager.setLogWriter disables driver logging for the whole JVM, not
     * just for this importer.
     */
    private void setLogWriter() {
        // Don't redisplay 'Thread[main,5,main]Connecting with URL : jdbc:odbc:acces'
        DriverManager.setLogWriter(null);
    }
    
    
    /**
     * Null names are ignored, and a repeated name adds nothing.
     */
    protected final void addCatalog(String catalogName) {
    		if (catalogName != null) {
    			this.catalogs.add(catalogName);
    		}
    }
    
    
    /**
     * Loads catalogs only while the set is empty, so a loader that finds none is queried again on
     * every call; any loader error is logged and rethrown.
     */
    protected final Set<String> getCatalogs() throws MIRException {
        if (this.catalogs.isEmpty()) {
            try {
                loadCatalogs(dbConnection);
            } catch (MIRException e) {        	
                handleLoadingDbObjectException(e, e.getMessage());
            }
        }
        return this.catalogs;
    }
    
    
    /**
     * Null is ignored; duplicates are kept because this is a list.
     */
    protected final void addSchema(Schema s) {
    		if (s != null) {
    			this.schemas.add(s);
    		}
    }
    
    
    public final List<Schema> getSchemas() {
        return this.schemas;
    }
    
    
    /**
     * Replaces the schema list with a fresh load and returns the distinct names. Unless skipInit
     * is set, it runs initSchema on each schema whose name is in filter, where a null filter means
     * every schema. A load error is rethrown before any init runs.
     */
    public final Set<String> getSchemaNames(Set<String> filter, boolean skipInit) throws MIRException {
        Set<String> setOfSchemaNames = new HashSet<String>();
        // start loading first level objects
        this.schemas.clear();
        try {
            loadSchemas(dbConnection);
        } catch (MIRException e) {
            handleLoadingDbObjectException(e, e.getMessage());
        }
        for (Schema schema : this.schemas) {
            setOfSchemaNames.add(schema.getName());
            if (!skipInit) {
                if ((filter == null) || filter.contains(schema.getName())) {
                    initSchema(this.dbConnection, schema);
                }
            }
        }
        return setOfSchemaNames;
    }
    
    
    /**
     * Hook for subclasses to prepare a schema once it is known; it does nothing by default.
     */
    protected void initSchema(Connection connection, Schema schema) {
        // do nothing
    }
    
    
    /**
     * Reloads the schemas and their procedures and returns the distinct procedure names.
     *
     * @param reload
     *            not used
     * @return List of procedure name and native type pairs.
     */
    public final List<Tuple<String /* procedure's native name */, String /* procedure's native type */>> getProcedureNames(boolean reload) throws MIRException {
        // start loading first level objects
        this.procedures.clear();
        // The schema list is reloaded too because loadProcedures reads it, and this undoes any
        // trimming done earlier by loadMetadata.
        this.schemas.clear();
        try {
            loadSchemas(dbConnection);
            loadProcedures(dbConnection, this.schemas);
        } catch (MIRException e) {
            handleLoadingDbObjectException(e, e.getMessage());
        }
        // Keeps the first native type seen for each name, in load order: P as PROCEDURE, then P as
        // FUNCTION, then Q yields (P, PROCEDURE), (Q, …).
        Set<String> alreadyTaken = new HashSet<String>();
        List<Tuple<String, String>> list = new ArrayList<Tuple<String, String>>();
        for (Procedure p : this.procedures) {
            if (alreadyTaken.add(p.getName())) {
                list.add(new Tuple<String, String>(p.getName(), p.getNativeType()));
            }
        }
        return list;
    }
    
    
    /**
     * Like most add methods, drops null and appends otherwise; unlike addSqlText it is not
     * synchronized.
     */
    protected final void addClassifier(Classifier c) {
    		if (c != null) {
    			this.classifiers.add(c);
    		}
    }
    
    
    public final List<Classifier> getClassifiers() {
        return this.classifiers;
    }
    
    
    protected final void addFeature(Feature f) {
    		if (f != null) {
    			this.features.add(f);
    		}
    }
    
    
    public final List<Feature> getFeatures() {
        return this.features;
    }
    
    
    protected final void addCandidateKeyColumn(KeyColumn c) {
	    	if (c != null) {
	    		this.ckColumns.add(c);
	    	}
    }
    
    
    public final List<KeyColumn> getCandidateKeyColumns() {
        return this.ckColumns;
    }
    
    
    protected final void addForeignKeyColumn(Association c) {
    	if (c != null) {
    		this.fkColumns.add(c);
    	}
    }
    
    public final List<Association> getForeignKeyColumns() {
        return this.fkColumns;
    }
    
    
    protected final void addIndexMember(IndexMember im) {
    	if (im != null) {
    		this.idxMembers.add(im);
    	}
    }
    
    
    public final List<IndexMember> getIndexMembers() {
        return this.idxMembers;
    }
    
    
    protected final void addProcedure(Procedure p) {
    	if (p != null) {
    		this.procedures.add(p);
    	}
    }
    
    
    public final List<Procedure> getProcedures() {
        return this.procedures;
    }
    
    
    public final List<Trigger> getTriggers() {
        return this.triggers;
    }
    
    
    protected final void addArgument(Argument a) {
    	if (a != null) {
    		this.arguments.add(a);
    	}
    }
    
    
    public final List<Argument> getArguments() {
        return this.arguments;
    }
    
    
    protected final void addSynonym(Synonym s) {
    	if (s != null) {
    		this.synonyms.add(s);
    	}
    }
    
    
    public final List<Synonym> getSynonyms() {
        return this.synonyms;
    }
    
    
    /**
     * Synchronized, so loader threads running in parallel append SQL texts one at a time.
     */
    protected final synchronized void addSqlText(SqlText sqlT) {
    	if (sqlT != null) {
    		this.sqlTexts.add(sqlT);
    	}
    }
    
    
    public final List<SqlText> getSqlTexts() {
        return this.sqlTexts;
    }
    
    
    /**
     * Default false runs the loaders in parallel on separate connections; overriding it to true
     * runs them in order on the main connection.
     */
    protected boolean isSingleThreaded() {
        return false;
    }
    
    
    /**
     * Runs one loader on a worker thread and holds any MIRException from it, so the calling thread
     * can rethrow it after join through handleException.
     */
    private abstract class SqlThread extends Thread {
        protected Connection threadConnection = null;
        /**
         * Set only by run; the calling thread reads it after join, and join makes the write
         * visible to that thread.
         */
        private MIRException e = null;
        
        public SqlThread() {
        }
        
        
        public abstract void load() throws MIRException;
        
        
        /**
         * Passes a held failure to handleLoadingDbObjectException, which logs and throws it; with
         * no failure it returns quietly.
         */
        public void handleException() throws MIRException {
	        	if (this.e != null) {
	        		DatabaseImporter.this.handleLoadingDbObjectException(this.e, this.e.getMessage());
	        	}
        }
        
        
        public void run() {
            try {
                if (isSingleThreaded()) {
                    this.threadConnection = DatabaseImporter.this.dbConnection;
                } else {
                    // If opening this connection fails, load is skipped and the error is held like
                    // a loader error.
                    this.threadConnection = createConnection();
                }
                load();
            } catch (MIRException e) {
                this.e = e;
            } finally {
                // Closes only the connection this thread opened; in single-threaded mode the
                // shared main connection is left open for the next loader.
                if (!isSingleThreaded()) {
                    closeConnection(this.threadConnection);
                }
            }
        }
    }
    
    
    /**
     * Expects the schema list to be filled first, for example by getSchemaNames; schemas whose
     * names are not in the set are dropped before any loader runs.
     */
    public final void loadMetadata(Set<String> setOfSchemasToBeLoaded) throws MIRException {
        MBI_JDBC4.MSG_LOADING_SCHEMAS.log();
        // remove unwanted schemas from the list
        HashSet<Schema> toBeDeletedSchemas = new HashSet<Schema>();
        for (Schema schema : this.schemas) {
            if (!setOfSchemasToBeLoaded.contains(schema.getName())) {
                toBeDeletedSchemas.add(schema);
            }
        }
        for (Schema schema : toBeDeletedSchemas) {
            this.schemas.remove(schema);
        }
        MBI_JDBC4.MSG_LOADING_METADATA_FROM_DBMS.log(getProductName());
        // Each anonymous thread below wraps one loader; the ones guarded by an option check it
        // inside load, so a thread can start and do nothing.
        SqlThread timePropertiesThread = new SqlThread() {
            public void load() throws MIRException {
                loadTimeProperties(threadConnection, DatabaseImporter.this.schemas);
            }
        };
        SqlThread classifiersThread = new SqlThread() {
            public void load() throws MIRException {
                MBI_JDBC4.MSG_LOADING_CLASSIFIERS.log();
                loadClassifiers(threadConnection, DatabaseImporter.this.schemas);
            }
        };
        SqlThread featuresThread = new SqlThread() {
            public void load() throws MIRException {
                MBI_JDBC4.MSG_LOADING_FEATURES.log();
                loadFeatures(threadConnection, DatabaseImporter.this.schemas);
            }
        };
        SqlThread proceduresThread = new SqlThread() {
            public void load() throws MIRException {
                MBI_JDBC4.MSG_LOADING_PROCEDURES.log();
                loadProcedures(threadConnection, DatabaseImporter.this.schemas);
            }
        };
        SqlThread argumentsThread = new SqlThread() {
            public void load() throws MIRException {
                MBI_JDBC4.MSG_LOADING_ARGUMENTS.log();
                loadArguments(threadConnection, DatabaseImporter.this.schemas);
            }
        };
        // Runs only when stored procedures are imported and the trigger option is also set.
        SqlThread triggersThread = new SqlThread() {
            public void load() throws MIRException {
                if (options.getIsLoadTriggers()) {
                    MBI_JDBC4.MSG_LOADING_TRIGGERS.log();
                    loadTriggers(threadConnection, DatabaseImporter.this.schemas);
                }
            }
        };
        SqlThread candidateKeyColumnsThread = new SqlThread() {
            public void load() throws MIRException {
                if (options.getIsLoadCandidateKeyColumns()) {
                    MBI_JDBC4.MSG_LOADING_PK.log();
                    loadCandidateKeyColumns(threadConnection, DatabaseImporter.this.schemas);
                }
            }
        };
        SqlThread foreignKeysThread = new SqlThread() {
            public void load() throws MIRException {
                if (options.getIsLoadForeignKeyColumns()) {
                    MBI_JDBC4.MSG_LOADING_FK.log();
                    loadForeignKeyColumns(threadConnection, DatabaseImporter.this.schemas);
                }
            }
        };
        SqlThread indexesThread = new SqlThread() {
            public void load() throws MIRException {
                MBI_JDBC4.MSG_LOADING_INDEXES.log();
                loadIndexMembers(threadConnection, DatabaseImporter.this.schemas);
            }
        };
        SqlThread synonymsThread = new SqlThread() {
            public void load() throws MIRException {
                if (options.getIsLoadSynonyms()) {
                    MBI_JDBC4.MSG_LOADING_SYNONYMS.log();
                }
                loadSynonyms(threadConnection, DatabaseImporter.this.schemas);
            }
        };
        SqlThread sqlTextsThread = new SqlThread() {
            public void load() throws MIRException {
                MBI_JDBC4.MSG_LOADING_STATEMENT.log();
                loadSqlTexts(threadConnection, DatabaseImporter.this.schemas);
            }
        };
        SqlThread dependenciesThread = new SqlThread() {
            public void load() throws MIRException {
                if (options.getIsLoadDependencies()) {
                    loadDependencies(threadConnection, DatabaseImporter.this.schemas);
                }
            }
        };
        SqlThread sequencesThread = new SqlThread() {
            public void load() throws MIRException {
                if (options.getIsLoadSequences()) {
                    MBI_JDBC4.MSG_LOADING_SEQUENCES.log();
                    loadSequences(threadConnection, DatabaseImporter.this.schemas);
                }
            }
        };
        // List order sets both the start order and, when several threads fail, which error is
        // reported.
        ArrayList<SqlThread> threads = new ArrayList<SqlThread>();
        threads.add(timePropertiesThread);
        threads.add(classifiersThread);
        threads.add(featuresThread);
        if (options.isImportStoredProcedures()) {
	        threads.add(proceduresThread);
	        threads.add(argumentsThread);
            threads.add(triggersThread);
        }
        if (options.isImportIndexes()) {
                threads.add(indexesThread);
        }
        // Key threads are optional only for JdbcImportOptions; with other option types they are
        // always added, although each still checks its own load option.
        if (options instanceof JdbcImportOptions) {
    		if (((JdbcImportOptions)this.options).isImportKeys()) {
    	        threads.add(candidateKeyColumnsThread);
    	        threads.add(foreignKeysThread);
    		}
        } else {
	        threads.add(candidateKeyColumnsThread);
	        threads.add(foreignKeysThread);        
        }
        threads.add(synonymsThread);
        threads.add(sqlTextsThread);
        threads.add(dependenciesThread);
        threads.add(sequencesThread);
        try {
            for (SqlThread thread : threads) {
                thread.start();
                // In single-threaded mode each thread is joined before the next starts, and the
                // first failure throws, so later loaders never start.
                if (isSingleThreaded()) {
                    try {
                        thread.join();
                    } catch (InterruptedException e) {
                        // nothing
                    }
                    thread.handleException();
                }
            }
            if (!isSingleThreaded()) {
                // Polls every 50 ms; a pass ends early at the first live thread, and the loop
                // exits only when a full pass finds none alive.
                for (boolean anyAlive = true; anyAlive; ) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        // nothing
                    }
                    anyAlive = false;
                    for (SqlThread thread : threads) {
                        anyAlive = thread.isAlive();
                        if (anyAlive) {
                            break;
                        }
                    }
                }
                // we are now sure that every thread is completed
                for (SqlThread thread : threads) {
                    try {
                        // Joins are immediate here. Errors are rethrown in list order, and since
                        // the first one throws, errors from later threads are not reported.
                        thread.join();
                    } catch (InterruptedException e) {
                        // nothing
                    }
                    thread.handleException();
                }
            }
        } finally {
            // Closes the main connection whether or not a loader failed.
            closeConnection(dbConnection);
        }
    }
    
    
    /**
     * Returns the cached converter; if building it throws, the field stays null, null is returned,
     * and the next call tries again.
     */
    public MIRDataTypeConverter getTypeConverter() {
        if (this.typeConverter == null) {
            try {
                // The converter is keyed on dbType and the major and minor versions with a patch
                // level of 0, so setDbType should run before the first call.
                this.typeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion(this.dbType, getMajorVersion(), getMinorVersion(), 0), "MIRGENERIC");
            } catch (MIRException e) {
                // nothing
            }
        }
        return this.typeConverter;
    }
    
    
    protected abstract boolean isCaseSensitive();
    
    
    /**
     * Called once by the constructor right after the version and case flags are read.
     */
    protected abstract void loadProperties(Connection connection) throws MIRException;
    
    
    protected abstract void loadCatalogs(Connection connection) throws MIRException;
    
    
    /**
     * getSchemaNames and getProcedureNames clear the schema list just before calling this and then
     * read that list.
     */
    protected abstract void loadSchemas(Connection connection) throws MIRException;
    
    
    protected abstract void loadClassifiers(Connection connection, Collection<Schema> schemas) throws MIRException;
    
    
    protected abstract void loadFeatures(Connection connection, Collection<Schema> schemas) throws MIRException;
    
    
    protected abstract void loadCandidateKeyColumns(Connection connection, Collection<Schema> schemas) throws MIRException;
    
    
    protected abstract void loadForeignKeyColumns(Connection connection, Collection<Schema> schemas) throws MIRException;
    
    
    protected abstract void loadIndexMembers(Connection connection, Collection<Schema> schemas) throws MIRException;
    
    
    /**
     * Called from getProcedureNames for names only and again from the procedures thread during
     * loadMetadata; getProcedureNames clears the procedure list first, but loadMetadata does not.
     */
    protected abstract void loadProcedures(Connection connection, Collection<Schema> schemas) throws MIRException;
    
    
    protected abstract void loadArguments(Connection connection, Collection<Schema> schemas) throws MIRException;
    
    
    protected abstract void loadSynonyms(Connection connection, Collection<Schema> schemas) throws MIRException;
    
    
    protected abstract void loadSqlTexts(Connection connection, Collection<Schema> schemas) throws MIRException;
    
    
    protected abstract void loadTimeProperties(Connection connection, Collection<Schema> schemas) throws MIRException;
    
    
    public String getHostName() {
        return this.hostName;
    }
    
    
    public String getDomainName() {
        return this.domainName;
    }
    
    
    public String getDbName() {
        return this.dbName;
    }
    
    
    public String getVendorName() {
        return this.vendorName;
    }
    
    
    public String getProductName() {
        return this.productName;
    }
    
    
    public String getDescription() {
        return this.dbDescription;
    }
    
    
    public int getMajorVersion() {
        return this.majorVersion;
    }
    
    
    public int getMinorVersion() {
        return this.minorVersion;
    }
    
    
    /**
     * Reduces the version text to digits: letters, whitespace and '-' become '+', and digits
     * enclosed by '+' are removed. For "DB2 v9.7" this gives "++2++9.7", then "++9.7", then "9.7",
     * and finally 97. If parsing fails, for example on empty text, the major version is returned;
     * the field keeps the reduced text.
     */
    public int getSystemReleaseVersion() {
        int systemReleaseVersion = getMajorVersion();
        try {
            this.strVersion = this.strVersion.replaceAll("[A-z\\s-]", "+");
            this.strVersion = this.strVersion.replaceAll("\\+\\d+\\+", "");
            this.strVersion = this.strVersion.replaceAll("\\+", "");
            this.strVersion = this.strVersion.replaceAll("\\D", "");
            systemReleaseVersion = Integer.parseInt(this.strVersion);
        } catch (Exception e) {
            // nothing
        }
        return systemReleaseVersion;
    }
    
    
    public boolean getStoresLowerCase() {
        return this.storesLowerCase;
    }
    
    
    public boolean getStoresLowerCaseQuoted() {
        return this.storesLowerCaseQuoted;
    }
    
    
    public boolean getStoresMixedCase() {
        return this.storesMixedCase;
    }
    
    
    public boolean getStoresMixedCaseQuoted() {
        return this.storesMixedCaseQuoted;
    }
    
    
    public boolean getStoresUpperCase() {
        return this.storesUpperCase;
    }
    
    
    public boolean getStoresUpperCaseQuoted() {
        return this.storesUpperCaseQuoted;
    }
    
    
    /**
     * Checks the importer's main connection; the default check only tests for null.
     */
    public final boolean testConnection() {
        return testConnection(dbConnection);
    }
    
    
    /**
     * Subclasses may override this with a real round trip; the default only tests that the
     * connection object exists.
     */
    protected boolean testConnection(Connection connection) {
        return connection != null;
    }
    
    
    /**
     * Doubles single quotes for SQL string literals, so O'Neil becomes O''Neil; null passes
     * through as null.
     */
    protected String escapeQuotes(String str) {
        return (str == null) ? null : str.replaceAll("'", "''");
    }
    
    
    /**
     * Builds the quoted list from each schema's toString() result.
     */
    protected String getSchemaList(Collection<Schema> schemas) {
        return getCommaSeparatedList(schemas);
    }
    
    
    /**
     * Quotes and escapes each item's toString() and joins them with commas, so A and O'Neil give
     * 'A','O''Neil'; an empty collection gives "".
     */
    protected <T> String getCommaSeparatedList(Collection<T> objects) {
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            if (sb.length() != 0) {
                sb.append(",");
            }
            String escaped = escapeQuotes(o.toString());
            if (escaped != null) {
                sb.append("'").append(escaped).append("'");
            }
        }
        return sb.toString();
    }
    
    
    /**
     * Null-tolerant close; a close failure is ignored so cleanup never hides the original error.
     */
    protected void close(ResultSet rs) {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqlEx) {
                    // ignore
                }
            }
    }
    
    
    protected void close(Statement statement) {
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException sqlEx) {
                    // ignore
                }
            }
    }
    
    
    /**
     * Always ends by throwing a MIRException that carries message and wraps e, after logging e;
     * callers rely on it never returning.
     */
    protected void handleLoadingDbObjectException(Exception e, String message) throws MIRException {
        if (driverLog != null) {
            StringBuffer sb = driverLog.getBuffer();
            if (sb.length() > 0) {
                BLIB.DBG_DEBUG.log(driverLog.getBuffer().toString());
            }
            sb.delete(0, sb.length());
        }
        MBI_JDBC4.SQL_EXCEPTION.log(e, e.getMessage());
        throw new MIRException(message, e);
    }
    
    
    /**
     * Set before the first getTypeConverter call, since the converter built from it is cached.
     */
    public void setDbType(String s) {
        this.dbType = s;
    }
    
    
    public String getDbType() {
        return this.dbType;
    }
    
    
    /**
     * Each call opens a new connection using the options' URL and driver properties, so every
     * parallel loader gets its own. Read-only mode is requested, and drivers that refuse it are
     * tolerated.
     */
    protected Connection createConnection() throws MIRException {
        String connectionUrl = options.getConnectionString();
        Properties dp = options.getDriverOptions();
        try {
            Connection connection = java.sql.DriverManager.getConnection(connectionUrl, dp);
            try {
                connection.setReadOnly(true);
            } catch (Exception e) {
                // ignore
            }
            return connection;
        } catch (NullPointerException e) {
            // A NullPointerException from DriverManager is wrapped like an SQL error, so callers
            // handle a single exception type.
            throw new MIRException(e.getMessage(), e);
        } catch (SQLException e) {
            throw new MIRException(e.getMessage(), e);
        }
    }

    
    /**
     * Closes the importer's own connection, for callers that end without loadMetadata.
     */
    public final void closeConnection() {
        // Closing a connection that loadMetadata already closed is harmless, as JDBC makes close
        // on a closed connection a no-op.
        closeConnection(dbConnection);
    }

    /**
     * Null is allowed, and close errors are ignored.
     */
    private static void closeConnection(Connection connection) {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            // nothing
        }
    }
    
    
    public MIRDate getModificationDate() {
        // A fresh current-time date is made on every call while the field is unset, so two calls
        // can differ.
        return (this.modificationDate != null) ? this.modificationDate : getDefaultDate();
    }
    
    
    public MIRDate getCreationDate() {
        return (this.creationDate != null) ? this.creationDate : getDefaultDate();
    }
    
    
    protected MIRDate getDefaultDate() {
        return new MIRDate(new Date());
    }
    
    
    protected final void addTrigger(Trigger t) {
    		if (t != null) {
    			this.triggers.add(t);
    		}
    }
    
    
    /**
     * Default no-op hook; loadMetadata calls it only when stored procedures and triggers are both
     * enabled.
     */
    protected void loadTriggers(Connection connection, Collection<Schema> schemas) throws MIRException {
        // do nothing
    }
    
    
    /**
     * Default no-op hook; it is called only when sequence loading is enabled.
     */
    protected void loadSequences(Connection connection, Collection<Schema> schemas) throws MIRException {
        // do nothing
    }
    
    
    /**
     * Default no-op hook; it is called only when dependency loading is enabled.
     */
    protected void loadDependencies(Connection connection, Collection<Schema> schemas) throws MIRException {
        // do nothing
    }
    
    
    protected final void addDependency(Dependency t) {
    		if (t != null) {
    			this.dependencies.add(t);
    		}
    }
    
    
    public ArrayList<Dependency> getDependencies() {
        return this.dependencies;
    }
    
    
    /**
     * Records a trigger, storing its name as the trigger's comment. When SQL is given, that SQL is
     * also stored as a TRIGGER-type SQL text at position 0 under the same schema, owner and table.
     * The result is always true.
     */
    protected boolean registerTrigger(Trigger.TriggerOwnerType ownerType, String schemaName, String schemaNativeName, String triggername, String ownerName, String tableName, byte timingInt, Trigger.TriggerEventType eventType, String triggerSql) {
        boolean ret = true;
        Trigger trigger = new Trigger(null, schemaName, schemaNativeName, ownerType, null, ownerName, tableName, timingInt, eventType);
        trigger.setComment(triggername);
        DatabaseImporter.this.addTrigger(trigger);
        if (triggerSql != null) {
            SqlText sqlText = new SqlText(null, schemaName, schemaNativeName, ownerName, tableName);
            sqlText.setObjectType(SqlText.ObjectType.TRIGGER);
            sqlText.setSqlText(triggerSql);
            sqlText.setPosition(0);
            DatabaseImporter.this.addSqlText(sqlText);
        }
        return ret;
    }
    
    
    public ArrayList<Sequence> getSequences() {
        return this.sequences;
    }
    
    
    protected final void addSequence(Sequence s) {
    		if (s != null) {
    			this.sequences.add(s);
    		}
    }
    
    
    public ArrayList<Constraint> getConstraints() {
        return this.constraints;
    }
    
    
    protected final void addConstraint(Constraint c) {
    		if (c != null) {
    			this.constraints.add(c);
    		}
    }
    
    
    /**
     * The filter from the options is padded with spaces so it can be concatenated straight into a
     * query.
     */
    protected String buildSchemaCondition(String column) {
    		return " " + this.options.getSchemasFilter(column) + " ";
    }
    
    
    protected String buildTableCondition(String column) {
    		return " " + this.options.getTableFilter(column) + " ";
    }
    
    
    /**
     * Returns " " when system objects are imported, otherwise an extra AND clause; for example
     * OWNER, <> and 'SYS' give " AND OWNER <> 'SYS'".
     */
    protected String buildSystemObjectsCondition(String column, String compOperator, String value) {
        return (this.options.getIsSystemObjectsImport()) ? " " : (" AND " + column + " " + compOperator + " " + value);
    }
    
    
    /**
     * Only builds the exception, without logging or throwing, so the caller decides whether to
     * throw it.
     */
    protected MIRException prepareLoadDbObjectsException(String errorMessage, SQLException e) {
        return new MIRException(errorMessage, e);
    }
}
