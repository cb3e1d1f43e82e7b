/*
 * Reads database metadata through the standard JDBC DatabaseMetaData calls and hands it to the
 * DatabaseImporter base. It supplies schemas, classifiers, columns, keys, indexes, procedures and
 * arguments, plus synonyms and SQL texts from option queries. loadProperties fills the product
 * fields that getSystemType reads. loadSchemas sets catalogsAsSchemas, which later loaders read
 * through schemaOf and schemaName, so it must run before them. Each loader works schema by schema
 * or table by table and closes every result set before opening the next. Each turns SQLException
 * into the base class's exception via prepareLoadDbObjectsException, and applies the option name
 * filters again in memory through isPrinted.
 */
package MITI.bridges.jdbc4.Import.database.jdbc;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.SqlFilterPrinter;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Synonym;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.jdbc4.Import.options.JdbcImportOptions;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * Generic importer that reads any database through the driver's DatabaseMetaData: schemas, tables
 * and views, columns, primary keys, foreign keys, indexes, procedures and their arguments. View
 * definitions, procedure texts and synonyms come from the queries given in the options. A database
 * without schemas (e.g. MySQL or MariaDB) gets one schema per catalog, named as the catalog.
 * Vendor importers extend it and replace the loaders their catalog tables serve better.
 */
public class JdbcDatabaseImporter extends DatabaseImporter {

    /**
     * Schemas of the database itself, left out unless system objects are imported.
     */
    private static final TreeSet<String> SYSTEM_SCHEMAS = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    static {
        // The set's case-insensitive comparator makes contains match any spelling, such as
        // INFORMATION_SCHEMA or Sys.
        Collections.addAll(SYSTEM_SCHEMAS, new String[] {
                "information_schema", "pg_catalog", "pg_toast", "mysql", "performance_schema", "sys"
        });
    }

    /**
     * True when the database has catalogs but no schemas, so catalogs stand for schemas.
     */
    private boolean catalogsAsSchemas = false;

    public JdbcDatabaseImporter(ImportOptions options) throws MIRException {
        super(options);
    }

    /**
     * The MIR system type of the database, from the product name the driver reports; "ODBC" for
     * an unknown product.
     */
    public String getSystemType() {
        // A null product name yields "", which matches no test and falls through to ODBC.
        String product = (productName == null) ? "" : productName.toUpperCase();
        // The tests run in this order, so a product name containing both GREENPLUM and POSTGRES
        // maps to GREENPLUM; earlier tests likewise win over later ones for names holding several
        // words.
        if (product.contains("GREENPLUM")) {
            return "GREENPLUM";
        } else if (product.contains("POSTGRES")) {
            return "POSTGRESQL";
        } else if (product.contains("MYSQL") || product.contains("MARIADB")) {
            return "MYSQL";
        } else if (product.contains("ORACLE")) {
            return "ORACLE";
        } else if (product.contains("SQL SERVER")) {
            return "MICROSOFT SQL SERVER";
        } else if (product.contains("DB2")) {
            return "DB2/UDB";
        } else if (product.contains("TERADATA")) {
            return "TERADATA";
        } else if (product.contains("NETEZZA")) {
            return "NETEZZA";
        } else if (product.contains("HIVE")) {
            return "HIVE";
        } else if (product.contains("ADAPTIVE SERVER") || product.contains("SYBASE")) {
            return "SYBASE AS ENTERPRISE";
        }
        return "ODBC";
    }

    /**
     * Opens the connection and, when a catalog is chosen, makes it the current one.
     */
    @Override
    protected Connection createConnection() throws MIRException {
        Connection connection = super.createConnection();
        String catalog = options.getCatalog();
        if (catalog != null) {
            try {
                // Switching the catalog here means later calls to connection.getCatalog, as in
                // loadProperties and loadSchemas, see the chosen one; a failure aborts with
                // MIRException.
                connection.setCatalog(catalog);
            } catch (SQLException e) {
                throw new MIRException(e.getMessage(), e);
            }
        }
        return connection;
    }

    @Override
    protected boolean testConnection(Connection connection) {
        try {
            // Any SQLException raised while checking counts as a failed test rather than an error.
            return connection != null && !connection.isClosed() && connection.getMetaData() != null;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * The case-sensitive option decides; Auto asks whether the driver keeps mixed-case names.
     */
    @Override
    protected boolean isCaseSensitive() {
        if (options instanceof JdbcImportOptions) {
            JdbcImportOptions.CaseSensitiveMode mode = ((JdbcImportOptions) options).isCaseSensitive();
            if (mode == JdbcImportOptions.CaseSensitiveMode.CaseSensitive) {
                return true;
            } else if (mode == JdbcImportOptions.CaseSensitiveMode.CaseInsensitive) {
                return false;
            }
        }
        // Reached for Auto, for any other mode, and for options that are not JdbcImportOptions.
        return getStoresMixedCase() || getStoresMixedCaseQuoted();
    }

    /**
     * Product, database and host names. The host is read from the URL, e.g. "srv" from
     * "jdbc:postgresql://srv:5432/sales".
     */
    @Override
    protected void loadProperties(Connection connection) throws MIRException {
        try {
            DatabaseMetaData md = connection.getMetaData();
            // productName must be set here before getSystemType runs at the end of this method.
            productName = md.getDatabaseProductName();
            vendorName = productName;
            dbDescription = productName + " " + md.getDatabaseProductVersion();
            String catalog = options.getCatalog();
            if (catalog == null) {
                catalog = connection.getCatalog();
            }
            // The database name is the chosen catalog, else the connection's current catalog, else
            // the product name.
            dbName = (catalog == null) ? productName : catalog;
        } catch (SQLException e) {
            // Errors while reading metadata become the base importer's load exception; the URL
            // parsing below cannot raise SQLException.
            throw prepareLoadDbObjectsException(e.getMessage(), e);
        }
        String url = options.getConnectionString();
        int hostBegin = url.indexOf("//");
        if (hostBegin != -1) {
            hostBegin += 2;
            int hostEnd = hostBegin;
            while (hostEnd < url.length() && ":/;?,".indexOf(url.charAt(hostEnd)) == -1) {
                hostEnd++;
            }
            hostName = url.substring(hostBegin, hostEnd);
            int at = hostName.lastIndexOf('@');
            if (at != -1) {
                hostName = hostName.substring(at + 1);
            }
        }
        dbType = getSystemType();
    }

    @Override
    protected void loadCatalogs(Connection connection) throws MIRException {
        ResultSet rs = null;
        try {
            rs = connection.getMetaData().getCatalogs();
            while (rs.next()) {
                // Column 1 of getCatalogs is TABLE_CAT; every catalog is registered whether or not
                // it later serves as a schema.
                addCatalog(rs.getString(1));
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException("getCatalogs", e);
        } finally {
            close(rs);
        }
    }

    /**
     * Schemas pass the schema filter and, unless system objects are imported, leave out the
     * database's own schemas. Without schemas, the chosen catalog (or each catalog) is the schema.
     */
    @Override
    protected void loadSchemas(Connection connection) throws MIRException {
        ResultSet rs = null;
        try {
            DatabaseMetaData md = connection.getMetaData();
            List<Schema> found = new ArrayList<Schema>();
            rs = md.getSchemas();
            while (rs.next()) {
                // Every schema row gets the connection's current catalog, not a catalog column of
                // the row.
                found.add(new Schema(connection.getCatalog(), rs.getString("TABLE_SCHEM")));
            }
            // The first result set is closed and cleared before rs may be reused for getCatalogs,
            // so finally never closes it twice.
            close(rs);
            rs = null;
            // A database reporting no schemas at all is treated as catalog-only; this flag then
            // steers schemaOf and schemaName for every later loader.
            catalogsAsSchemas = found.isEmpty();
            if (catalogsAsSchemas) {
                String catalog = connection.getCatalog();
                // With a current catalog only that catalog becomes a schema; otherwise each
                // catalog does, named after itself.
                if (catalog != null && !catalog.isEmpty()) {
                    found.add(new Schema(catalog, catalog));
                } else {
                    rs = md.getCatalogs();
                    while (rs.next()) {
                        found.add(new Schema(rs.getString(1), rs.getString(1)));
                    }
                }
            }
            for (Schema schema : found) {
                boolean system = SYSTEM_SCHEMAS.contains(schema.getName());
                // System schemas are dropped before the name filter unless system objects are
                // imported; the ones kept are flagged as system.
                if (system && !options.getIsSystemObjectsImport()) {
                    continue;
                }
                if (!isPrinted(options.getSchemaPrinter(), schema.getName())) {
                    continue;
                }
                schema.setSystem(system);
                addSchema(schema);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException("getSchemas", e);
        } finally {
            close(rs);
        }
    }

    /**
     * Names pass a printer that filters in memory; other printers filter in SQL only.
     */
    private static boolean isPrinted(SqlFilterPrinter printer, String name) {
        // A null printer is no instance either, so every name passes when no filter is set.
        return !(printer instanceof JdbcSqlFilterPrinter) || ((JdbcSqlFilterPrinter) printer).isPrinted(name);
    }

    /** The catalog argument of the metadata calls for a schema. */
    private String catalogOf(Schema schema) {
        return schema.getCatalogName();
    }

    /** The schema argument of the metadata calls for a schema; null when catalogs stand for schemas. */
    private String schemaOf(Schema schema) {
        // A null schema pattern tells the driver not to narrow by schema, which a catalog-only
        // database does not have.
        return catalogsAsSchemas ? null : schema.getName();
    }

    /** The schema name of a row's catalog and schema columns. */
    private String schemaName(String catalog, String schema) {
        // For a catalog-only database the catalog column holds what the importer calls the schema:
        // a row with catalog SALES and a null schema gives SALES.
        return catalogsAsSchemas ? catalog : schema;
    }

    /**
     * Builds a classifier of the given table type and adds it: types containing VIEW are views
     * (MATERIALIZED VIEW materialized ones), EXTERNAL TABLE is an external table, other types
     * containing TABLE are tables, TYPE and PACKAGE their own kinds. Other types (indexes,
     * sequences, ...) give null and are not added.
     */
    protected Classifier createClassifier(String catalog, String schema, String name, String type, String comment) {
        // A null type becomes "", which matches none of the tests, so null is returned.
        String t = (type == null) ? "" : type.toUpperCase();
        Classifier.ClassifierType classifierType;
        // The order matters: MATERIALIZED VIEW also contains VIEW, and EXTERNAL TABLE or SYSTEM
        // TABLE also contain TABLE, so the narrower tests come first; SYSTEM TABLE ends up as
        // TABLE.
        if (t.contains("MATERIALIZED")) {
            classifierType = Classifier.ClassifierType.MATERIALIZED_VIEW;
        } else if (t.contains("VIEW")) {
            classifierType = Classifier.ClassifierType.VIEW;
        } else if (t.contains("EXTERNAL")) {
            classifierType = Classifier.ClassifierType.EXTERNAL_TABLE;
        } else if (t.contains("TABLE")) {
            classifierType = Classifier.ClassifierType.TABLE;
        } else if (t.equals("TYPE")) {
            classifierType = Classifier.ClassifierType.TYPE;
        } else if (t.equals("PACKAGE")) {
            classifierType = Classifier.ClassifierType.PACKAGE;
        } else {
            return null;
        }
        Classifier classifier = new Classifier(catalog, schema, name);
        classifier.setType(classifierType);
        classifier.setComment(comment);
        // The classifier is registered with the base importer here, so callers receive one that is
        // already added.
        addClassifier(classifier);
        return classifier;
    }

    @Override
    protected void loadClassifiers(Connection connection, Collection<Schema> schemas) throws MIRException {
        ResultSet rs = null;
        try {
            DatabaseMetaData md = connection.getMetaData();
            for (Schema schema : schemas) {
                // Null name and type patterns ask for every table type; createClassifier then
                // drops the types it does not model.
                rs = md.getTables(catalogOf(schema), schemaOf(schema), null, null);
                while (rs.next()) {
                    String type = rs.getString("TABLE_TYPE");
                    String name = rs.getString("TABLE_NAME");
                    // Types starting with SYSTEM, such as SYSTEM TABLE, are skipped unless system
                    // objects are imported.
                    if (type != null && type.toUpperCase().startsWith("SYSTEM") && !options.getIsSystemObjectsImport()) {
                        continue;
                    }
                    if (!isPrinted(options.getTablesPrinter(), name)) {
                        continue;
                    }
                    // The schema's own name is stored, not the row's schema column, so
                    // catalog-only databases get the catalog as schema.
                    createClassifier(catalogOf(schema), schema.getName(), name, type, rs.getString("REMARKS"));
                }
                // Each schema's result set is closed and cleared before the next is opened,
                // leaving finally only the one open when a failure occurs.
                close(rs);
                rs = null;
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException("getTables", e);
        } finally {
            close(rs);
        }
    }

    /**
     * The tables of the schemas: those loaded so far in single-threaded mode, where the loaders
     * run after loadClassifiers; else read again, since the loaders run side by side.
     */
    private List<Classifier> tablesOf(Connection connection, Collection<Schema> schemas) throws MIRException {
        if (isSingleThreaded()) {
            // A copy of everything loaded so far, views included, which is why the callers keep
            // only TABLE classifiers.
            return new ArrayList<Classifier>(getClassifiers());
        }
        List<Classifier> tables = new ArrayList<Classifier>();
        ResultSet rs = null;
        try {
            DatabaseMetaData md = connection.getMetaData();
            for (Schema schema : schemas) {
                // Only TABLE rows are read here, passed through the same table filter as
                // loadClassifiers, so both modes cover the same tables.
                rs = md.getTables(catalogOf(schema), schemaOf(schema), null, new String[] {"TABLE"});
                while (rs.next()) {
                    String name = rs.getString("TABLE_NAME");
                    if (isPrinted(options.getTablesPrinter(), name)) {
                        Classifier classifier = new Classifier(catalogOf(schema), schema.getName(), name);
                        classifier.setType(Classifier.ClassifierType.TABLE);
                        tables.add(classifier);
                    }
                }
                close(rs);
                rs = null;
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException("getTables", e);
        } finally {
            close(rs);
        }
        return tables;
    }

    /**
     * The schema of a classifier, to pass its catalog and schema to the metadata calls.
     */
    private Schema schemaOf(Classifier classifier) {
        // Rebuilds a Schema from the classifier's names so catalogOf and schemaOf serve per table
        // as well.
        return new Schema(classifier.getCatalogName(), classifier.getSchemaName());
    }

    @Override
    protected void loadFeatures(Connection connection, Collection<Schema> schemas) throws MIRException {
        ResultSet rs = null;
        try {
            DatabaseMetaData md = connection.getMetaData();
            for (Schema schema : schemas) {
                // One call per schema returns the columns of all its tables and views; rows of
                // filtered-out tables are skipped.
                rs = md.getColumns(catalogOf(schema), schemaOf(schema), null, null);
                while (rs.next()) {
                    String tableName = rs.getString("TABLE_NAME");
                    if (!isPrinted(options.getTablesPrinter(), tableName)) {
                        continue;
                    }
                    // Columns are keyed by the schema's catalog and name rather than the row's
                    // catalog and schema columns, matching how loadClassifiers named the tables.
                    Feature feature = new Feature(catalogOf(schema), schema.getName(), tableName, rs.getString("COLUMN_NAME"));
                    String typeName = rs.getString("TYPE_NAME");
                    feature.setTypeName(typeName);
                    feature.setTypeDisplayName(typeName);
                    feature.setSize(rs.getInt("COLUMN_SIZE"));
                    feature.setScale(rs.getInt("DECIMAL_DIGITS"));
                    // Only columnNoNulls makes a column non-null; columnNullableUnknown counts as
                    // nullable.
                    feature.setNullable(rs.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls);
                    feature.setComment(rs.getString("REMARKS"));
                    feature.setDefaultValue(rs.getString("COLUMN_DEF"));
                    feature.setPosition(rs.getInt("ORDINAL_POSITION"));
                    addFeature(feature);
                }
                close(rs);
                rs = null;
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException("getColumns", e);
        } finally {
            close(rs);
        }
    }

    @Override
    protected void loadCandidateKeyColumns(Connection connection, Collection<Schema> schemas) throws MIRException {
        ResultSet rs = null;
        try {
            DatabaseMetaData md = connection.getMetaData();
            for (Classifier table : tablesOf(connection, schemas)) {
                // Keys are read only for tables; views and other classifiers in the
                // single-threaded list are skipped.
                if (table.getType() != Classifier.ClassifierType.TABLE) {
                    continue;
                }
                Schema schema = schemaOf(table);
                rs = md.getPrimaryKeys(catalogOf(schema), schemaOf(schema), table.getName());
                while (rs.next()) {
                    String keyName = rs.getString("PK_NAME");
                    KeyColumn column = new KeyColumn(table.getCatalogName(), table.getSchemaName(), table.getName(),
                            (keyName == null) ? "PK_" + table.getName() : keyName, rs.getString("COLUMN_NAME"));
                    // KEY_SEQ is the column's place within the key, counted from 1 in JDBC.
                    column.setPosition(rs.getShort("KEY_SEQ"));
                    column.setPrimary(true);
                    // A primary key column is always marked unique as well.
                    column.setUnique(true);
                    addCandidateKeyColumn(column);
                }
                close(rs);
                rs = null;
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException("getPrimaryKeys", e);
        } finally {
            close(rs);
        }
    }

    /**
     * Maps a DatabaseMetaData referential action.
     */
    private static Association.RuleType getRuleType(short rule) {
        // Referential actions outside the five listed ones map to UNSPECIFIED.
        switch (rule) {
        case DatabaseMetaData.importedKeyCascade:
            return Association.RuleType.CASCADE;
        case DatabaseMetaData.importedKeyRestrict:
            return Association.RuleType.RESTRICT;
        case DatabaseMetaData.importedKeySetNull:
            return Association.RuleType.SET_NULL;
        case DatabaseMetaData.importedKeyNoAction:
            return Association.RuleType.NONE;
        case DatabaseMetaData.importedKeySetDefault:
            return Association.RuleType.SET_DEFAULT;
        }
        return Association.RuleType.UNSPECIFIED;
    }

    /**
     * 1 initially deferred, 2 initially immediate, 3 not deferrable.
     */
    private static short getDeferrability(short deferrability) {
        // importedKeyNotDeferrable and any other value give 3.
        switch (deferrability) {
        case DatabaseMetaData.importedKeyInitiallyDeferred:
            return 1;
        case DatabaseMetaData.importedKeyInitiallyImmediate:
            return 2;
        }
        return 3;
    }

    @Override
    protected void loadForeignKeyColumns(Connection connection, Collection<Schema> schemas) throws MIRException {
        ResultSet rs = null;
        try {
            DatabaseMetaData md = connection.getMetaData();
            for (Classifier table : tablesOf(connection, schemas)) {
                if (table.getType() != Classifier.ClassifierType.TABLE) {
                    continue;
                }
                Schema schema = schemaOf(table);
                // getImportedKeys returns one row per foreign key column of this table, with the
                // referenced key column on the same row.
                rs = md.getImportedKeys(catalogOf(schema), schemaOf(schema), table.getName());
                while (rs.next()) {
                    String pkCatalog = rs.getString("PKTABLE_CAT");
                    String fkCatalog = rs.getString("FKTABLE_CAT");
                    String fkName = rs.getString("FK_NAME");
                    String pkName = rs.getString("PK_NAME");
                    String pkTable = rs.getString("PKTABLE_NAME");
                    // Both ends pass through schemaName, so in a catalog-only database the catalog
                    // becomes the schema as it did for the loaded schemas.
                    KeyColumn pkColumn = new KeyColumn(pkCatalog, schemaName(pkCatalog, rs.getString("PKTABLE_SCHEM")), pkTable,
                            (pkName == null) ? "PK_" + pkTable : pkName, rs.getString("PKCOLUMN_NAME"));
                    KeyColumn fkColumn = new KeyColumn(fkCatalog, schemaName(fkCatalog, rs.getString("FKTABLE_SCHEM")), rs.getString("FKTABLE_NAME"),
                            (fkName == null) ? "FK_" + table.getName() + "_" + pkTable : fkName, rs.getString("FKCOLUMN_NAME"));
                    // Only the foreign key column takes its position from KEY_SEQ.
                    fkColumn.setPosition(rs.getShort("KEY_SEQ"));
                    Association association = new Association(pkColumn, fkColumn);
                    association.setUpdateRule(getRuleType(rs.getShort("UPDATE_RULE")));
                    association.setDeleteRule(getRuleType(rs.getShort("DELETE_RULE")));
                    association.setDeferrability(getDeferrability(rs.getShort("DEFERRABILITY")));
                    addForeignKeyColumn(association);
                }
                close(rs);
                rs = null;
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException("getImportedKeys", e);
        } finally {
            close(rs);
        }
    }

    @Override
    protected void loadIndexMembers(Connection connection, Collection<Schema> schemas) throws MIRException {
        ResultSet rs = null;
        try {
            DatabaseMetaData md = connection.getMetaData();
            for (Classifier table : tablesOf(connection, schemas)) {
                if (table.getType() != Classifier.ClassifierType.TABLE) {
                    continue;
                }
                Schema schema = schemaOf(table);
                // unique=false asks for all indexes, not only unique ones; approximate=true lets
                // the driver answer from values that may be out of date.
                rs = md.getIndexInfo(catalogOf(schema), schemaOf(schema), table.getName(), false, true);
                while (rs.next()) {
                    short type = rs.getShort("TYPE");
                    String indexName = rs.getString("INDEX_NAME");
                    String columnName = rs.getString("COLUMN_NAME");
                    // Statistic rows describe the table rather than an index, and rows lacking an
                    // index or column name cannot form a member, so both are skipped.
                    if (type == DatabaseMetaData.tableIndexStatistic || indexName == null || columnName == null) {
                        continue;
                    }
                    IndexMember member = new IndexMember(table.getCatalogName(), table.getSchemaName(), table.getName(), indexName, columnName);
                    member.setPosition(rs.getShort("ORDINAL_POSITION"));
                    // NON_UNIQUE false means the index is unique.
                    member.setUnique(!rs.getBoolean("NON_UNIQUE"));
                    member.setClustered(type == DatabaseMetaData.tableIndexClustered);
                    // Only D marks descending; A, null or any other value counts as ascending.
                    member.setAscending(!"D".equalsIgnoreCase(rs.getString("ASC_OR_DESC")));
                    // INDEX_QUALIFIER is the index catalog and may be null.
                    member.setIndexQualifier(rs.getString("INDEX_QUALIFIER"));
                    addIndexMember(member);
                }
                close(rs);
                rs = null;
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException("getIndexInfo", e);
        } finally {
            close(rs);
        }
    }

    @Override
    protected void loadProcedures(Connection connection, Collection<Schema> schemas) throws MIRException {
        ResultSet rs = null;
        try {
            DatabaseMetaData md = connection.getMetaData();
            for (Schema schema : schemas) {
                rs = md.getProcedures(catalogOf(schema), schemaOf(schema), null);
                while (rs.next()) {
                    // Only procedureReturnsResult makes a function; procedureNoResult and
                    // procedureResultUnknown give a procedure.
                    String type = (rs.getShort("PROCEDURE_TYPE") == DatabaseMetaData.procedureReturnsResult) ? FUNCTION : PROCEDURE;
                    Procedure procedure = new Procedure(catalogOf(schema), schema.getName(), null, rs.getString("PROCEDURE_NAME"), type);
                    procedure.setComment(rs.getString("REMARKS"));
                    addProcedure(procedure);
                }
                close(rs);
                rs = null;
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException("getProcedures", e);
        } finally {
            close(rs);
        }
    }

    @Override
    protected void loadArguments(Connection connection, Collection<Schema> schemas) throws MIRException {
        ResultSet rs = null;
        try {
            DatabaseMetaData md = connection.getMetaData();
            for (Schema schema : schemas) {
                // All arguments of the schema come in one result set, one row per argument.
                rs = md.getProcedureColumns(catalogOf(schema), schemaOf(schema), null, null);
                int position = 0;
                String lastProcedure = null;
                while (rs.next()) {
                    String procedureName = rs.getString("PROCEDURE_NAME");
                    // Positions count from 0 per procedure and restart when the name changes, so
                    // the rows of one procedure must be adjacent: rows P1.a, P1.b, P2.x get 0, 1,
                    // 0. Adjacent overloads sharing a name continue one count.
                    if (!procedureName.equals(lastProcedure)) {
                        position = 0;
                        lastProcedure = procedureName;
                    }
                    String name = rs.getString("COLUMN_NAME");
                    // An unnamed row, such as a return value, gets the empty name.
                    Argument argument = new Argument(catalogOf(schema), schema.getName(), null, procedureName, (name == null) ? "" : name);
                    switch (rs.getShort("COLUMN_TYPE")) {
                    case DatabaseMetaData.procedureColumnIn:
                        argument.setKind(Argument.ArgumentType.IN);
                        break;
                    case DatabaseMetaData.procedureColumnOut:
                        argument.setKind(Argument.ArgumentType.OUT);
                        break;
                    case DatabaseMetaData.procedureColumnInOut:
                        argument.setKind(Argument.ArgumentType.IN_OUT);
                        break;
                    case DatabaseMetaData.procedureColumnReturn:
                    // Return values and result-set columns both become RESULT arguments.
                    case DatabaseMetaData.procedureColumnResult:
                        argument.setKind(Argument.ArgumentType.RESULT);
                        break;
                    default:
                        argument.setKind(Argument.ArgumentType.UNKNOWN);
                    }
                    String typeName = rs.getString("TYPE_NAME");
                    argument.setTypeName(typeName);
                    argument.setTypeDisplayName(typeName);
                    // PRECISION and SCALE fill size and scale, just as COLUMN_SIZE and
                    // DECIMAL_DIGITS do for table columns.
                    argument.setSize(rs.getInt("PRECISION"));
                    argument.setScale(rs.getInt("SCALE"));
                    // As with columns, only procedureNoNulls marks an argument non-null.
                    argument.setNullable(rs.getShort("NULLABLE") != DatabaseMetaData.procedureNoNulls);
                    argument.setComment(rs.getString("REMARKS"));
                    argument.setPosition(position++);
                    addArgument(argument);
                }
                close(rs);
                rs = null;
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException("getProcedureColumns", e);
        } finally {
            close(rs);
        }
    }

    /**
     * Runs the synonym query of the options; each row gives the synonym's schema and name and the
     * schema and name of the object it stands for.
     */
    @Override
    protected void loadSynonyms(Connection connection, Collection<Schema> schemas) throws MIRException {
        // Synonyms need both the load option and JdbcImportOptions carrying the query; a missing
        // or blank query also ends here.
        if (!options.getIsLoadSynonyms() || !(options instanceof JdbcImportOptions)) {
            return;
        }
        String query = ((JdbcImportOptions) options).getExtractSynonym();
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        Statement statement = null;
        ResultSet rs = null;
        try {
            statement = connection.createStatement();
            rs = statement.executeQuery(query);
            while (rs.next()) {
                // Both the synonym and its target take the catalog from the options, not from the
                // row.
                addSynonym(new Synonym(options.getCatalog(), rs.getString(1), rs.getString(2), options.getCatalog(), rs.getString(3), rs.getString(4)));
            }
        } catch (SQLException e) {
            // The failing query text serves as the error message.
            throw prepareLoadDbObjectsException(query, e);
        } finally {
            close(rs);
            // The result set is closed before its statement.
            close(statement);
        }
    }

    /**
     * Runs the view definition query and, when procedure code is imported, the procedure text
     * query of the options; each row gives the schema, the name and the SQL text.
     */
    @Override
    protected void loadSqlTexts(Connection connection, Collection<Schema> schemas) throws MIRException {
        if (!(options instanceof JdbcImportOptions)) {
            return;
        }
        JdbcImportOptions jdbcOptions = (JdbcImportOptions) options;
        // View definitions are read whenever their query is set; procedure texts only when
        // procedure code is imported.
        loadSqlTexts(connection, jdbcOptions.getExtractSql(), SqlText.ObjectType.VIEW);
        if (options.isImportStoredProceduresCode()) {
            loadSqlTexts(connection, jdbcOptions.getExtractStoredProceduresText(), SqlText.ObjectType.PROCEDURE);
        }
    }

    private void loadSqlTexts(Connection connection, String query, SqlText.ObjectType type) throws MIRException {
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        Statement statement = null;
        ResultSet rs = null;
        try {
            statement = connection.createStatement();
            rs = statement.executeQuery(query);
            while (rs.next()) {
                // Column 1 is the schema and column 2 the object name; the catalog comes from the
                // options, not the row.
                SqlText sqlText = new SqlText(options.getCatalog(), rs.getString(1), rs.getString(2));
                sqlText.setObjectType(type);
                sqlText.setSqlText(rs.getString(3));
                addSqlText(sqlText);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(query, e);
        } finally {
            close(rs);
            close(statement);
        }
    }

    /**
     * DatabaseMetaData gives no creation or modification dates, so the model keeps the defaults.
     */
    @Override
    protected void loadTimeProperties(Connection connection, Collection<Schema> schemas) throws MIRException {
    }
}
