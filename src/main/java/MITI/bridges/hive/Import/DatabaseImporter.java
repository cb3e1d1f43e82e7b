/*
 * Abstract base for reading database metadata over JDBC. The constructor opens a read-only
 * connection from HiveImportOptions, records version and identifier-case facts, then lets the
 * subclass read its own properties. getSchemaNames fills the schema list through the subclass's
 * loadSchemas. loadMetadata then trims that list and runs the time-property, classifier and
 * optional index loaders, which store results through the add methods. Callers therefore
 * construct, call getSchemaNames, then loadMetadata; loadMetadata closes the connection, so it
 * runs once per instance.
 */
package MITI.bridges.hive.Import;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.hive.Import.objects.Classifier;
import MITI.bridges.hive.Import.objects.Feature;
import MITI.bridges.hive.Import.objects.IndexMember;
import MITI.bridges.hive.Import.objects.Schema;
import MITI.bridges.hive.Import.objects.SqlText;
import MITI.messages.MIRApacheHive.MBI_APACHE_HIVE;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;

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

public abstract class DatabaseImporter
{

    public static final String PROCEDURE = "PROCEDURE";

    public static final String FUNCTION  = "FUNCTION";
    protected HiveImportOptions options = null;

    private Connection dbConnection = null;

    private StringWriter driverLog = null;
    protected MIRDataTypeConverter   typeConverter           = null;

    protected String                 hostName                = "";

    protected String                 domainName              = "";

    protected String                 dbName                  = "";

    protected String                 vendorName              = "";

    protected String                 productName             = "";

    protected String                 dbDescription           = "";

    protected String                 dbType                  = "";

    protected int                    majorVersion            = 0;

    protected int                    minorVersion            = 0;

    protected String                 strVersion              = "";

    private boolean                  storesLowerCase         = false;

    private boolean                  storesLowerCaseQuoted   = false;

    private boolean                  storesMixedCase         = false;

    private boolean                  storesMixedCaseQuoted   = false;

    private boolean                  storesUpperCase         = false;

    private boolean                  storesUpperCaseQuoted   = false;

    protected MIRDate                creationDate            = null;

    protected MIRDate                modificationDate        = null;

    private HashSet<String>          catalogs                = new HashSet<String>();

    private ArrayList<Schema>        schemas                 = new ArrayList<Schema>();

    private ArrayList<Classifier>    classifiers             = new ArrayList<Classifier>();

    private ArrayList<Feature>       features                = new ArrayList<Feature>();

    private ArrayList<IndexMember>   idxMembers              = new ArrayList<IndexMember>();

    private ArrayList<SqlText>       sqlTexts                = new ArrayList<SqlText>();

    /**
     * Failures surface as MIRException. A SQLException goes to handleLoadingDbObjectException,
     * which as defined here always throws, so DBG_CONNECTED is logged only when every step
     * succeeded.
     */
    public DatabaseImporter(HiveImportOptions options) throws MIRException
    {
        this.options = options;
        try {
            // Passing null to DriverManager.setLogWriter turns driver-manager logging off for the
            // whole JVM, not just this connection.
            setLogWriter();
            dbConnection = createConnection();
            if (dbConnection == null) {
                throw new MIRException("Can't connect to '" + options.getConnectionString() + "'");
            }

            DatabaseMetaData metaData = dbConnection.getMetaData();
            MBI_APACHE_HIVE.MSG_DRIVER_INFO.log(metaData.getDriverName(), metaData.getDriverVersion(), metaData.getDriverMajorVersion(),
                    metaData.getDriverMinorVersion());

            // Some drivers cannot report the database version. The fallback is 1.0, which
            // getTypeConverter and getSystemReleaseVersion then use.
            try {
                this.majorVersion = metaData.getDatabaseMajorVersion();
            } catch (Exception ex) {
                this.majorVersion = 1;
            }
            try {
                this.minorVersion = metaData.getDatabaseMinorVersion();
            } catch (Exception ex) {
                this.minorVersion = 0;
            }
            this.strVersion = metaData.getDatabaseProductVersion();

            // The six flags are read in order inside one try. If one call throws, the flags
            // already read keep their values and the rest stay false.
            try {
                this.storesLowerCase = metaData.storesLowerCaseIdentifiers();
                this.storesLowerCaseQuoted = metaData.storesLowerCaseQuotedIdentifiers();
                this.storesMixedCase = metaData.storesMixedCaseIdentifiers();
                this.storesMixedCaseQuoted = metaData.storesMixedCaseQuotedIdentifiers();
                this.storesUpperCase = metaData.storesUpperCaseIdentifiers();
                this.storesUpperCaseQuoted = metaData.storesUpperCaseQuotedIdentifiers();
            } catch (Exception ex) {
            }
            loadProperties(dbConnection);
        } catch (SQLException ex) {
            handleLoadingDbObjectException(ex, MBI_APACHE_HIVE.MSG_CONNECTION_FAILED.getMessage(options.getConnectionString(), ex.getMessage()));
        }
        MBI_APACHE_HIVE.DBG_CONNECTED.log();
    }

    private void setLogWriter()
    {
        DriverManager.setLogWriter(null);
    }

    protected final void addCatalog(String s)
    {
        if (s != null) {
            catalogs.add(s);
        }
    }

    protected final void addSchema(Schema s)
    {
        if (s != null) {
            schemas.add(s);
        }
    }

    public final List<Schema> getSchemas()
    {
        return schemas;
    }

    /**
     * The parameter schemas shadows the field and only selects which schemas get initSchema. The
     * returned set holds every loaded name whatever the filter, with duplicate names collapsed.
     * With noInit true no schema is initialized; with a null filter every schema is.
     */
    public final Set<String> getSchemaNames(Set<String> schemas, boolean noInit) throws MIRException
    {
        // Clearing first means repeated calls replace the list instead of appending to it, because
        // loadSchemas is expected to refill it through addSchema.
        this.schemas.clear();

        try {
            loadSchemas(dbConnection);
        } catch (MIRException ex) {
            // Rethrows with the loader's own message. It goes through the common handler so any
            // buffered driver log is flushed first.
            handleLoadingDbObjectException(ex, ex.getMessage());
        }

        Set<String> names = new HashSet<String>();
        for (Schema schema : this.schemas) {
            names.add(schema.getName());
            if (!noInit && (schemas == null || schemas.contains(schema.getName()))) {
                initSchema(dbConnection, schema);
            }
        }
        return names;
    }

    /**
     * No-op hook that subclasses override to prepare one schema before metadata is loaded.
     */
    protected void initSchema(Connection dbConnection, Schema schema)
    {
    }

    // Appends to classifiers only
    protected final synchronized void addClassifier(Classifier c)
    {
        if (c != null) {
            classifiers.add(c);
        }
    }

    public final List<Classifier> getClassifiers()
    {
        return classifiers;
    }

    // Appends to features only
    protected final synchronized void addFeature(Feature f)
    {
        if (f != null) {
            features.add(f);
        }
    }

    public final List<Feature> getFeatures()
    {
        return features;
    }

    protected final void addIndexMember(IndexMember im)
    {
        if (im != null) {
            idxMembers.add(im);
        }
    }

    public final List<IndexMember> getIndexMembers()
    {
        return idxMembers;
    }

    protected final void addSqlText(SqlText s)
    {
        if (s != null) {
            sqlTexts.add(s);
        }
    }

    public final List<SqlText> getSqlTexts()
    {
        return sqlTexts;
    }

    /**
     * Default false; subclasses may return true to force their loaders onto one thread.
     */
    protected boolean isSingleThreaded()
    {
        return false;
    }

    public final void loadMetadata(Set<String> actualSchemasSet) throws MIRException
    {
        MBI_APACHE_HIVE.MSG_LOADING_SCHEMAS.log();

        // Removal happens in a second pass because removing from schemas while iterating it would
        // throw ConcurrentModificationException. Example: loaded {a,b,c} with actualSchemasSet
        // {a,c} leaves [a,c].
        HashSet<Schema> schemasForRemoval = new HashSet<Schema>();
        for (Schema s : schemas) {
            if (!actualSchemasSet.contains(s.getName())) {
                schemasForRemoval.add(s);
            }
        }
        for (Schema sr : schemasForRemoval) {
            schemas.remove(sr);
        }
        MBI_APACHE_HIVE.MSG_LOADING_METADATA_FROM_DBMS.log(getProductName());

        // Loaders run in a fixed order over the trimmed list: time properties, then classifiers,
        // then, only if the -i option was set, index members.
        loadTimeProperties(dbConnection, schemas);

        MBI_APACHE_HIVE.MSG_LOADING_CLASSIFIERS.log();
        loadClassifiers(dbConnection, schemas);

        if (options.isImportIndexes()) {
            MBI_APACHE_HIVE.MSG_LOADING_INDEXES.log();
            loadIndexMembers(dbConnection, schemas);
        }

        // After this the connection is closed, so a second loadMetadata call or any later loader
        // call would use a closed connection.
        closeConnection(dbConnection);
    }

    /**
     * Built lazily from dbType and the version numbers, so setDbType must run before the first
     * call. A MIRException leaves the field null and the next call tries again.
     */
    public MIRDataTypeConverter getTypeConverter()
    {
        if (typeConverter == null) {
            try {
                typeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion(dbType, getMajorVersion(), getMinorVersion(), 0),
                        "MIRGENERIC");
            } catch (MIRException e) {
            }
        }
        return typeConverter;
    }

    protected abstract boolean isCaseSensitive();

    protected abstract void loadProperties(Connection conn) throws MIRException;

    protected abstract void loadSchemas(Connection conn) throws MIRException;

    protected abstract void loadClassifiers(Connection conn, Collection<Schema> schemas) throws MIRException;

    protected abstract void loadIndexMembers(Connection conn, Collection<Schema> schemas) throws MIRException;

    protected abstract void loadTimeProperties(Connection conn, Collection<Schema> schemas) throws MIRException;

    // ------------- PROPERTIES -------------
    public String getHostName()
    {
        return hostName;
    }

    public String getDomainName()
    {
        return domainName;
    }

    public String getDbName()
    {
        return dbName;
    }

    public String getVendorName()
    {
        return this.vendorName;
    }

    public String getProductName()
    {
        return this.productName;
    }

    public String getDescription()
    {
        return dbDescription;
    }

    public int getMajorVersion()
    {
        return majorVersion;
    }

    public int getMinorVersion()
    {
        return minorVersion;
    }

    /**
     * Squeezes the product version string into one integer. Example: "1.2.3-x4y" becomes
     * "1.2.3++4+", then dropping "+4+" gives "1.2.3+", then "1.2.3", then "123", so the result is
     * 123.
     */
    public int getSystemReleaseVersion()
    {
        int retValue = getMajorVersion();
        try {
            // The range A-z also covers the characters between Z and a ([ \ ] ^ _ and backquote),
            // so those become + as well.
            strVersion = strVersion.replaceAll("[A-z\\s-]", "+");
            // Drops digit runs that letters or spaces enclose on both sides, such as build
            // numbers.
            strVersion = strVersion.replaceAll("\\+\\d+\\+", "");
            strVersion = strVersion.replaceAll("\\+", "");
            strVersion = strVersion.replaceAll("\\D", "");
            // A null or emptied string, or a digit run too long for an int, makes parsing fail,
            // and the major version is returned instead. strVersion is overwritten, so later calls
            // work on the stripped text.
            retValue = Integer.parseInt(strVersion);
        } catch (Exception e) {
        }
        return retValue;
    }

    public boolean getStoresLowerCase()
    {
        return storesLowerCase;
    }

    public boolean getStoresLowerCaseQuoted()
    {
        return storesLowerCaseQuoted;
    }

    public boolean getStoresMixedCase()
    {
        return storesMixedCase;
    }

    public boolean getStoresMixedCaseQuoted()
    {
        return storesMixedCaseQuoted;
    }

    public boolean getStoresUpperCase()
    {
        return storesUpperCase;
    }

    public boolean getStoresUpperCaseQuoted()
    {
        return storesUpperCaseQuoted;
    }

    // ----------------- EXTRA SERVICE METHODS -----------------
    public final boolean testConnection()
    {
        return testConnection(dbConnection);
    }

    /**
     * Only checks that a connection object exists; no round trip to the server is made.
     */
    protected boolean testConnection(Connection conn)
    {
        return conn != null;
    }

    protected String escapeQuotes(String s)
    {
        // Doubles single quotes so the value can sit inside a SQL string literal.
        return (s == null) ? null : s.replaceAll("'", "''");
    }

    protected String getSchemaList(Collection<Schema> schemas)
    {
        return getCommaSeparatedList(schemas);
    }

    /**
     * Builds a quoted SQL IN-list from each element's toString. Example: [a, O'b] gives
     * 'a','O''b', and an empty collection gives "".
     */
    protected <T> String getCommaSeparatedList(Collection<T> collection)
    {
        StringBuilder sb = new StringBuilder();
        for (T o : collection) {
            if (sb.length() != 0) {
                sb.append(",");
            }
            String s = escapeQuotes(o.toString());
            if (s != null) {
                sb.append("'").append(s).append("'");
            }
        }
        return sb.toString();
    }

    protected void close(ResultSet rs)
    {
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
            }
        }
    }

    protected void close(Statement s)
    {
        if (s != null) {
            try {
                s.close();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Any text the driver log has buffered is written to the debug log and the buffer is then
     * cleared, so the next failure shows only new output. The exception is logged, then wrapped
     * with the given message and thrown.
     */
    protected void handleLoadingDbObjectException(Exception ex, final String message) throws MIRException
    {
        if (driverLog != null) {
            StringBuffer sb = driverLog.getBuffer();
            if (sb.length() > 0) {
                BLIB.DBG_DEBUG.log(driverLog.getBuffer().toString());
            }
            sb.delete(0, sb.length());
        }
        MBI_APACHE_HIVE.SQL_EXCEPTION.log(ex, ex.getMessage());
        throw new MIRException(message, ex);
    }

    public void setDbType(String buffer)
    {
        this.dbType = buffer;

    }

    public String getDbType()
    {
        return dbType;
    }

    /**
     * Both the connection string and the driver Properties (user, password, extra options) come
     * from the options. Read-only mode is best effort: a driver that rejects it still yields a
     * usable connection.
     */
    protected java.sql.Connection createConnection() throws MIRException
    {
        String url = options.getConnectionString();
        Properties properties = options.getDriverOptions();

        java.sql.Connection conn;
        try {
            conn = DriverManager.getConnection(url, properties);
            try {
                conn.setReadOnly(true);
            } catch (Exception e) {
            }
        } catch (NullPointerException ex) {
            throw new MIRException(ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new MIRException(ex.getMessage(), ex);
        }
        return conn;
    }

    /**
     * Closes the connection, for callers that end without loadMetadata.
     */
    public final void closeConnection()
    {
        closeConnection(dbConnection);
    }

    /**
     * Close errors are swallowed because the metadata has already been read by the time this runs.
     */
    private static void closeConnection(Connection dbConnection)
    {
        try {
            if (dbConnection != null) {
                dbConnection.close();
            }
        } catch (SQLException e) {
        }
    }

    /**
     * Without a stored date, the current time is built on each call, so two calls can return
     * different values.
     */
    public MIRDate getModificationDate()
    {
        if (modificationDate == null) {
            return getDefaultDate();
        }
        return modificationDate;
    }

    public MIRDate getCreationDate()
    {
        if (creationDate == null) {
            return getDefaultDate();
        }
        return creationDate;
    }

    protected MIRDate getDefaultDate()
    {
        return new MIRDate(new Date());
    }

    protected MIRException prepareLoadDbObjectsException(String str, SQLException ex)
    {
        return new MIRException(str, ex);
    }
}
