/*
 * Imports the metadata of a DB2 database into the importer's object model by querying the SYSCAT
 * catalog views. Each load method builds one SQL string, narrowing it with the base class's schema
 * and table condition builders, and runs it on a new Statement. It turns each row into a model
 * object and passes it to the matching add or register call. The result set and statement are
 * closed in a finally block, and any SQLException is wrapped together with the failing SQL.
 * Database-level facts go into inherited fields, aliases are loaded together with tables, and the
 * trigger and sequence queries depend on the server's major version.
 */
package MITI.bridges.jdbc4.Import.database.db2;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Collections;
import java.util.TreeSet;

/**
 * DB2 database import implementation.
 */

public class Db2DatabaseImporter extends DatabaseImporter {

    /**
     * Passes the import options to the base importer; the load methods below read them through the
     * inherited options field, for example the catalog fallback and the stored-procedure-code
     * switch.
     */
    public Db2DatabaseImporter(ImportOptions options) throws MIRException {
        super(options);
    }

    @Override
    protected boolean isCaseSensitive() {
        return true;
    }

    @Override
    protected void loadProperties(Connection conn) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;
        // The three branches are tagged 1, 2 and 3 and ordered by that tag, so the rows come back
        // as server name, instance name and host name in that order, which the three rs.next()
        // calls below depend on.
        String sql = "SELECT (current server) AS val, 1 AS ord "
                + "FROM SYSIBM.SYSDUMMY1 "
                + "UNION ALL SELECT inst_name AS val, 2 AS ord "
                + "FROM TABLE(SYSPROC.ENV_GET_INST_INFO()) AS INSTANCEINFO "
                + "UNION ALL SELECT host_name, 3 "
                + "FROM TABLE(SYSPROC.ENV_GET_SYS_INFO()) AS SYSTEMINFO "
                + "ORDER BY 2";

        try {
            // The product name comes from JDBC metadata, not from the catalog query, so it is set
            // even if the query returns no rows.
            productName = conn.getMetaData().getDatabaseProductName();
            dbDescription = "";
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);

            // Each field is filled only if its row exists, so a short result leaves the later
            // fields untouched rather than failing.
            if (rs.next()) {
                dbName = rs.getString(1); // Get database name.

                // An empty server name falls back to the catalog given in the import options.
                if (dbName.isEmpty()) {
                    dbName = options.getCatalog();
                }
            }

            if (rs.next()) {
                // The second row is the instance name, and it is stored as the domain name.
                domainName = rs.getString(1); // Get domain name.
            }

            if (rs.next()) {
                hostName = rs.getString(1); // Get host name.
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }

        // Set after the try block, so it is assigned only when the query succeeded, because a
        // failure throws first.
        dbType = "DB2/UDB";
    }

    @Override
    protected void loadCatalogs(Connection conn) throws MIRException {
        // do nothing.
    }

    /**
     * The set uses case-insensitive ordering, so "sysibm" and "SYSIBM" both count as system
     * schemas.
     */
    private static final TreeSet<String> SYSTEM_SCHEMAS = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    static {
        java.util.Collections.addAll(SYSTEM_SCHEMAS, new String[] { "QSYS", "QSYS2", "SQLJ", "NULLID", "SYSCAT", "SYSFUN",
                "SYSIBM", "SYSPROC", "SYSSTAT", "SYSTOOLS", "SYSIBMADM", "SYSPUBLIC" });
    }

    @Override
    protected void loadSchemas(Connection conn) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;
        // Schema names are taken from the tables that exist, so a schema with no table or view
        // never shows up; the extra condition is built from tabschema NOT LIKE 'SYS%'.
        String sql = "SELECT DISTINCT tabschema FROM syscat.tables WHERE 1=1 " + buildSchemaCondition("tabschema")
                + buildSystemObjectsCondition("tabschema", "NOT LIKE", "'SYS%'");

        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                // Trimmed before the lookup, because the set holds bare names and padded text
                // would not match.
                String name = rs.getString(1).trim();
                Schema schema = new Schema(null, name);

                // System schemas are only flagged, not dropped; they are still added below.
                if (SYSTEM_SCHEMAS.contains(name)) {
                    schema.setSystem(true);
                }

                addSchema(schema);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

    @Override
    protected void loadClassifiers(Connection conn, Collection<Schema> schemas) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;
        // Types T, V, A and S come from syscat.tables; the UNION adds packages from
        // syscat.packages under the fixed type 'P', with NULL base columns. Only the table part
        // applies the table-name filter.
        String sql = "SELECT tabschema, tabname, type, remarks, base_tabschema, base_tabname" + " FROM syscat.tables"
                + " WHERE type IN ('T', 'V', 'A', 'S') " + buildSchemaCondition("tabschema")
                + buildTableCondition("tabname") + " UNION"
                + " SELECT pkgschema AS tabschema, pkgname AS tabname, 'P' AS type, remarks, NULL, NULL FROM syscat.packages"
                + " WHERE 1=1 " + buildSchemaCondition("pkgschema");

        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                String schema_name = rs.getString(1);
                String table_name = rs.getString(2);
                // Despite its name, this holds the one-letter type code of the row, not a flag.
                String isView = rs.getString(3);
                String comment = rs.getString(4);

                if (isView.equals("T")) {
                    Classifier classifier = new Classifier(null, schema_name, table_name);
                    classifier.setType(Classifier.ClassifierType.TABLE);
                    classifier.setComment(comment);

                    addClassifier(classifier);
                } else if (isView.equals("V") || isView.equals("S") ) {
                    Classifier classifier = new Classifier(null, schema_name, table_name);
                    classifier.setType(Classifier.ClassifierType.VIEW);
                    classifier.setComment(comment);

                    addClassifier(classifier);
                } else if (isView.equals("A")) {
                    String base_schema = rs.getString(5);
                    String base_table = rs.getString(6);
                    Synonym syn = new Synonym(null, schema_name, table_name, null, base_schema, base_table);
                    addSynonym(syn);
                } else if (isView.equals("P")) {
                    Classifier classifier = new Classifier(null, schema_name, table_name);
                    classifier.setType(Classifier.ClassifierType.PACKAGE);
                    classifier.setComment(comment);

                    addClassifier(classifier);
                }
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

    @Override
    protected void loadFeatures(Connection conn, Collection<Schema> schemas) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;

        // The ninth column is the literal '', so every feature gets an empty default value rather
        // than the catalog default.
        String sql = "SELECT tabschema, tabname, colname, typename, length, scale, nulls, colno, '', remarks"
                + " FROM syscat.columns WHERE 1=1 " + buildSchemaCondition("tabschema") + buildTableCondition("tabname");

        try {
            // The connection is switched to read-only and the statement to forward-only, read-only
            // before the column query, which can be the largest result of the import.
            conn.setReadOnly(true);
            stmt = conn.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                String schema_name = rs.getString(1);
                String tabName = rs.getString(2);
                String colName = rs.getString(3);
                String typeName = rs.getString(4);
                int size = rs.getInt(5);
                int scale = rs.getInt(6);
                // A column is nullable only when the catalog flag is exactly "Y".
                boolean nullable = rs.getString(7).equals("Y");
                // The position is the catalog's column number, used as is without renumbering.
                int position = rs.getInt(8);
                String defaultValue = rs.getString(9);
                String comment = rs.getString(10);

                Feature feature = new Feature(null, schema_name, tabName, colName);
                feature.setComment(comment);
                feature.setTypeName(typeName);
                feature.setTypeDisplayName(typeName);
                feature.setSize(size);
                feature.setScale(scale);
                feature.setNullable(nullable);
                feature.setPosition(position);
                feature.setDefaultValue(defaultValue);

                addFeature(feature);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

    @Override
    protected void loadCandidateKeyColumns(Connection conn, Collection<Schema> schemas) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;
        // DISTINCT removes duplicate rows that the join on constraint name and table name can
        // produce; only primary (P) and unique (U) constraints pass the filter.
        String sql = "SELECT DISTINCT k.tabschema, k.tabname, k.constname, k.colname, k.colseq, t.type"
                + " FROM syscat.keycoluse k, syscat.tabconst t"
                + " WHERE t.type IN ('P', 'U') AND k.constname = t.constname AND k.tabname = t.tabname "
                + buildSchemaCondition("k.tabschema") + buildTableCondition("k.tabname");

        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                String schema_name = rs.getString(1);
                String table_name = rs.getString(2);
                String key_name = rs.getString(3);
                String column_name = rs.getString(4);
                short seq = rs.getShort(5);
                String constraint_type = rs.getString(6);

                // One KeyColumn is made for each column of each key, and colseq gives its place in
                // the key.
                KeyColumn keyColumn = new KeyColumn(null, schema_name, table_name, key_name, column_name);
                keyColumn.setPosition(seq);
                keyColumn.setPrimary(constraint_type.equals("P"));
                // Because the query admits only P and U, every row here is unique, while only P
                // rows are primary. For example, a unique constraint on column B gives primary
                // false and unique true.
                keyColumn.setUnique(constraint_type.equals("P") || constraint_type.equals("U"));

                addCandidateKeyColumn(keyColumn);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

    @Override
    protected void loadForeignKeyColumns(Connection conn, Collection<Schema> schemas) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;
        // Each row is one foreign key with its referenced key; the column names of both sides come
        // packed into one string each, and colcount gives how many are packed.
        String sql = "SELECT reftabschema, reftabname, refkeyname, pk_colnames,"
                + " tabschema, tabname, constname, fk_colnames,"
                + " deleterule, updaterule,"
                + " colcount"
                + " FROM syscat.references WHERE 1=1 "
                + buildSchemaCondition("tabschema")
                + buildTableCondition("tabname");


        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                // Get primary table
                String pkSchemaName = rs.getString(1);
                String pkTableName = rs.getString(2);
                String pkConstraintName = rs.getString(3);
                String pkColomnNames = rs.getString(4);

                // Get foreign table
                String fkSchemaName = rs.getString(5);
                String fkTableName = rs.getString(6);
                String fkConstraintName = rs.getString(7);
                String fkColomnNames = rs.getString(8);

                // Rules
                String deleteRule = rs.getString(9);
                String updateRule = rs.getString(10);

                // Drives the slot loop below, so a colcount of 0 adds no association for that
                // foreign key.
                short numberColomns = rs.getShort(11);

                // Column names are packed into fixed-width 20-character slots.
                for (short i = 0; i < numberColomns; i++) {
                    // Each slot holds one name padded with blanks, and trim() removes the padding.
                    // With colcount 3 the names come from characters 0-19, 20-39 and 40-59 of each
                    // list, and the i-th primary name pairs with the i-th foreign name. A slot cut
                    // short by the end of the list gives what is there.
                    String pkColomnName = pkColomnNames.substring(Math.min(i * 20, pkColomnNames.length()), Math.min(i * 20 + 20, pkColomnNames.length())).trim();
                    String fkColomnName = fkColomnNames.substring(Math.min(i * 20, fkColomnNames.length()), Math.min(i * 20 + 20, fkColomnNames.length())).trim();

                    KeyColumn pkColumn = new KeyColumn(null, pkSchemaName, pkTableName, pkConstraintName, pkColomnName);
                    KeyColumn fkColumn = new KeyColumn(null, fkSchemaName, fkTableName, fkConstraintName, fkColomnName);
                    // The position is the zero-based slot index, so the first column of a key gets
                    // 0. Only the foreign-key side gets a position.
                    fkColumn.setPosition(i);

                    // One Association is added per column pair, so a three-column foreign key
                    // gives three associations with the same rules.
                    Association association = new Association(pkColumn, fkColumn);
                    // Delete rule codes map as C to CASCADE, N to SET_NULL and A to NONE; any
                    // other code becomes UNSPECIFIED.
                    if (deleteRule.equals("C"))
                        association.setDeleteRule(Association.RuleType.CASCADE);
                    else if (deleteRule.equals("N"))
                        association.setDeleteRule(Association.RuleType.SET_NULL);
                    else if (deleteRule.equals("A"))
                        association.setDeleteRule(Association.RuleType.NONE);
                    else
                        association.setDeleteRule(Association.RuleType.UNSPECIFIED);

                    // Only N is recognised for updates, and it maps to SET_NULL; every other
                    // update code becomes UNSPECIFIED.
                    if (updateRule.equals("N"))
                        association.setUpdateRule(Association.RuleType.SET_NULL);
                    else
                        association.setUpdateRule(Association.RuleType.UNSPECIFIED);

                    addForeignKeyColumn(association);
                }
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

    @Override
    protected void loadIndexMembers(Connection conn, Collection<Schema> schemas) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;
        // The inner join yields one row per indexed column, so an index on two columns gives two
        // rows and two index members.
        String sql = "SELECT i.indschema, i.indname, i.indextype, i.unique_colcount,"
                + " i.tabschema, i.tabname,"
                + " u.colname, u.colseq, u.colorder FROM syscat.indexes AS i"
                + " INNER JOIN syscat.indexcoluse AS u"
                + " ON (i.indschema = u.indschema AND i.indname = u.indname) WHERE 1=1 "
                + buildSchemaCondition("i.tabschema")
                + buildTableCondition("i.tabname");

        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                // INDEX INFO
                String schema_name = rs.getString(1);
                String index_name  = rs.getString(2);
                // Only the exact type code CLUS marks a clustered index.
                boolean indexCluster = rs.getString(3).equals("CLUS");
                // An index counts as unique whenever unique_colcount is anything but -1. For
                // example, 2 gives unique and -1 gives non-unique.
                boolean indexUnique = rs.getShort(4) != -1;

                // TABLE INFO
                String table_name = rs.getString(6);
                // The member is keyed by the table's schema, while the index's own schema is kept
                // separately as its qualifier below.
                String table_schema = rs.getString(5);

                String columnName = rs.getString(7);
                short position = rs.getShort(8);
                // Case-insensitive, so "A" or "a" means ascending and any other order code means
                // descending.
                boolean ascending = rs.getString(9).equalsIgnoreCase("A");

                IndexMember indexMember = new IndexMember(null, table_schema, table_name, index_name, columnName);
                indexMember.setPosition(position);
                indexMember.setIndexQualifier(schema_name);
                indexMember.setUnique(indexUnique);
                indexMember.setClustered(indexCluster);
                indexMember.setAscending(ascending);

                addIndexMember(indexMember);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

    @Override
    protected void loadProcedures(Connection conn, Collection<Schema> schemas) throws MIRException {
        Statement      stmt = null;
        ResultSet        rs = null;
        String      content = null;
        String    routType = null;
        // The first branch takes routines outside any package, with a NULL package name, by
        // excluding the names returned by the ROUTINEDEP subquery on BTYPE 'K'. The second branch
        // takes the routines tied to a package through that same join and adds the package name.
        String         sql = "" +
                "SELECT R.ROUTINESCHEMA, R.ROUTINENAME, " +
                (options.isImportStoredProceduresCode() ? "R.TEXT, " : "'' AS TEXT, ") +
                "R.ROUTINETYPE, R.REMARKS, NULL AS PKGNAME " +
                "FROM SYSCAT.ROUTINES R " +
                "WHERE 1=1 " +
                buildSchemaCondition("R.ROUTINESCHEMA") +
                "AND R.ROUTINENAME NOT IN " +
                "((SELECT R.ROUTINENAME " +
                    "FROM SYSCAT.ROUTINES AS R " +
                    "INNER JOIN SYSCAT.ROUTINEDEP AS RD ON (R.SPECIFICNAME = RD.SPECIFICNAME) " +
                    "INNER JOIN SYSCAT.PACKAGES AS P ON (RD.BNAME = P.PKGNAME AND RD.BSCHEMA = P.PKGSCHEMA) " +
                    "WHERE 1=1 " +
                    buildSchemaCondition("R.ROUTINESCHEMA")+
                    " AND RD.BTYPE = 'K'" +
                    ")) " +
                "UNION ALL " +
                "SELECT R.ROUTINESCHEMA, R.ROUTINENAME, " +
                (options.isImportStoredProceduresCode() ? "R.TEXT, " : "'' AS TEXT, ") +
                "R.ROUTINETYPE, R.REMARKS, P.PKGNAME " +
                "FROM SYSCAT.ROUTINES AS R " +
                "INNER JOIN SYSCAT.ROUTINEDEP AS RD ON (R.SPECIFICNAME = RD.SPECIFICNAME) " +
                "INNER JOIN SYSCAT.PACKAGES AS P ON (RD.BNAME = P.PKGNAME AND RD.BSCHEMA = P.PKGSCHEMA) " +
                "WHERE 1=1 " +
                buildSchemaCondition("R.ROUTINESCHEMA") +
                " AND RD.BTYPE = 'K'";

        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                String    schemaName = rs.getString(1);
                String  procAllyname = rs.getString(2);
                          content = rs.getString(3);
                          routType = rs.getString(4);
                // Routine types P and M become PROCEDURE; every other type becomes FUNCTION.
                String    routKind = routType.equals("P") || routType.equals("M") ? "PROCEDURE" : "FUNCTION";
                String     remarks = rs.getString(5);
                String     pkgName = rs.getString(6);

                // The package name is null for routines from the first branch and set for those
                // from the second, so one routine name can appear under both.
                Procedure procedure = new Procedure(null, schemaName, pkgName, procAllyname, routKind);
                procedure.setComment(remarks);
                addProcedure(procedure);
                // The body is stored as a separate SqlText, keyed by schema, routine and package,
                // only when code import is switched on, which matches the column choice in the
                // query.
                if (options.isImportStoredProceduresCode()) {
                    SqlText sqlFunction = new SqlText(null, schemaName, procAllyname, pkgName);
                    sqlFunction.setObjectType(SqlText.ObjectType.PROCEDURE);
                    sqlFunction.setSqlText(content);
                    addSqlText(sqlFunction);
                }
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

    @Override
    protected void loadArguments(Connection conn, Collection<Schema> schemas) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;
        // Built like the procedure query: parameters of routines outside packages come with a NULL
        // package name, and the UNION ALL part adds those of package routines together with their
        // package name.
        String sql = ""+
            "SELECT RP.ROUTINESCHEMA, RP.ROUTINENAME, RP.PARMNAME, RP.ORDINAL, RP.TYPENAME, RP.LENGTH, RP.SCALE, RP.ROWTYPE, NULL PKGNAME " +
            "FROM SYSCAT.ROUTINEPARMS RP " +
            "WHERE 1=1 " +
            buildSchemaCondition("RP.ROUTINESCHEMA") +
            "AND RP.ROUTINENAME NOT IN " +
            "((SELECT R.ROUTINENAME " +
                "FROM SYSCAT.ROUTINES AS R " +
                "INNER JOIN SYSCAT.ROUTINEDEP AS RD ON (R.SPECIFICNAME = RD.ROUTINENAME) " +
                "INNER JOIN SYSCAT.PACKAGES AS P ON (RD.BNAME = P.PKGNAME AND RD.BSCHEMA = P.PKGSCHEMA) " +
                "WHERE 1=1 " +
                buildSchemaCondition("R.ROUTINESCHEMA")+
                "AND RD.BTYPE = 'K'" +
                ")) " +
            "UNION ALL " +
            "SELECT RP.ROUTINESCHEMA, RP.ROUTINENAME, RP.PARMNAME, RP.ORDINAL, RP.TYPENAME, RP.LENGTH, RP.SCALE, RP.ROWTYPE, P.PKGNAME " +
            "FROM syscat.ROUTINEPARMS RP " +
            "INNER JOIN SYSCAT.ROUTINES AS R ON (RP.ROUTINENAME = R.ROUTINENAME AND RP.SPECIFICNAME = R.SPECIFICNAME)" +
            "INNER JOIN SYSCAT.ROUTINEDEP AS RD ON (R.SPECIFICNAME = RD.ROUTINENAME) " +
            "INNER JOIN SYSCAT.PACKAGES AS P ON (RD.BNAME = P.PKGNAME AND RD.BSCHEMA = P.PKGSCHEMA) " +
            "WHERE 1=1 " +
            buildSchemaCondition("RP.ROUTINESCHEMA")+
            "AND RD.BTYPE = 'K'";

        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            while(rs.next()) {
                String schemaName = rs.getString(1);
                String routName = rs.getString(2);
                String colName = rs.getString(3);
                int position = rs.getInt(4);
                String typeName = rs.getString(5);
                int size = rs.getInt(6);
                int scale = rs.getInt(7);
                String rowType = rs.getString(8);
                String packageName = rs.getString(9);

                // The package name keys the argument to the same routine that loadProcedures
                // registered under that package.
                Argument arg = new Argument(null, schemaName, packageName, routName, colName);
                arg.setTypeName(typeName);
                arg.setTypeDisplayName(typeName);
                arg.setSize(size);
                arg.setScale(scale);
                arg.setPosition(position);
                // Parameter row types map as P to IN, O, C and R to OUT, and B to IN_OUT; for any
                // other code the kind is left as the Argument default.
                if (rowType.equals("P"))
                    arg.setKind(Argument.ArgumentType.IN);
                else if (rowType.equals("O") || rowType.equals("C") || rowType.equals("R"))
                    arg.setKind(Argument.ArgumentType.OUT);
                else if (rowType.equals("B"))
                    arg.setKind(Argument.ArgumentType.IN_OUT);

                addArgument(arg);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }

    }

    @Override
    protected void loadSynonyms(Connection conn, Collection<Schema> schemas) throws MIRException {
        // synonyms are loaded in loadClassifiers method.
    }

    @Override
    protected void loadSqlTexts(Connection conn, Collection<Schema> schemas) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;

        // Only view definitions are read here; routine bodies are stored in loadProcedures when
        // code import is on.
        String sql = "SELECT viewschema, viewname, text FROM syscat.views WHERE 1=1 " +
            buildSchemaCondition("viewschema");
        try {
            stmt = conn.createStatement();

            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                String schemaName = rs.getString(1);
                String viewName = rs.getString(2);
                String sqlText = rs.getString(3);

                // Keyed by schema and view name alone, with no package, unlike the routine texts.
                SqlText sqlView = new SqlText(null, schemaName, viewName);
                sqlView.setObjectType(SqlText.ObjectType.VIEW);
                sqlView.setSqlText(sqlText);
                addSqlText(sqlView);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

    @Override
    protected void loadTimeProperties(Connection conn, Collection<Schema> schemas) throws MIRException {
        // Both dates start at the default, so they keep it when a query returns no row.
        creationDate = getDefaultDate();
        modificationDate = getDefaultDate();

        Statement stmt = null;
        ResultSet rs = null;
        // The creation date is taken as the earliest creation time of the tablespaces owned by
        // SYSIBM.
        String sql = "SELECT MIN(create_time) FROM syscat.TABLESPACES WHERE owner = 'SYSIBM'";

        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);

            if (rs.next()) {
                creationDate = new MIRDate(rs.getDate(1));
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }

        // The modification date is the latest ALTER_TIME of the tables in the selected schemas, so
        // a change in a schema that is filtered out does not move it.
        sql = "SELECT MAX(ALTER_TIME) from syscat.TABLES WHERE 1=1 " + buildSchemaCondition("TABSCHEMA");

        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);

            if (rs.next()) {
                modificationDate = new MIRDate(rs.getDate(1));
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

    @Override
    protected void loadTriggers(Connection conn, Collection<Schema> schemas) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;
        // Servers with a major version above 9 report three separate Y/N event columns, while
        // older ones report a single trigevent code; the row loop must read the same version
        // branch.
        String sql = ""
                + "SELECT t.trigschema, t.trigname, "
                + "\t    t.trigtime, "
                + "\t    t.tabschema, t.tabname, c.type, "
                + "\t\tt.remarks, "
                + "\t    t.text, "
                + (getMajorVersion() > 9 ? "\tt.eventupdate, t.eventdelete, t.eventinsert " : " t.trigevent ")
                + "FROM syscat.triggers AS t INNER JOIN syscat.tables AS c ON(t.tabschema=c.tabschema AND t.tabname=c.tabname) "
                + "WHERE 1=1 "
                + buildSchemaCondition("t.tabschema");


        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                // trigger name
                String schemaName = rs.getString(1);
                String name = rs.getString(2);

                String time = rs.getString(3);
                boolean isBefore = time.startsWith("B");
                boolean isAfter = time.startsWith("A");
                boolean isInstead = time.startsWith("I");

                String tSchema = rs.getString(4);
                String tName = rs.getString(5);
                String tType = rs.getString(6);

                String remarks = rs.getString(7);
                String text = rs.getString(8);

                boolean ev_update;
                boolean ev_delete;
                boolean ev_insert;

                // Must take the same branch as the query, or column 9 is the wrong kind of value
                // or columns 10 and 11 do not exist.
                if (getMajorVersion() > 9) {
                    ev_update = rs.getString(9).startsWith("Y");
                    ev_delete = rs.getString(10).startsWith("Y");
                    ev_insert = rs.getString(11).startsWith("Y");
                } else {
                    // The older format holds one event code, so only one of the three flags can be
                    // true. For example, "U" gives update only.
                    String ev = rs.getString(9);
                    ev_update = ev.startsWith("U");
                    ev_delete = ev.startsWith("D");
                    ev_insert = ev.startsWith("I");
                }

                // Timing codes are 0 for before, 1 for after and 2 for instead of. Instead of is
                // checked first, and an unknown timing keeps the default 1.
                int typeTrigger = 1;
                if (isInstead) {
                    typeTrigger = 2;
                } else if (isBefore) {
                    typeTrigger = 0;
                } else if (isAfter) {
                    typeTrigger = 1;
                }

                // Type of trigger
                MITI.bridges.jdbc4.Import.database.objects.Trigger.TriggerOwnerType typeT;

                typeT = Trigger.TriggerOwnerType.TABLE;
                // Only an owner of type V becomes a view trigger; every other owner type is
                // treated as a table.
                if (tType.startsWith("V")) {
                    typeT = Trigger.TriggerOwnerType.VIEW;
                }

                // Holds only the result of the last registerTrigger call, so the UNDEFINED entry
                // below depends on the last event registered, not on all of them.
                boolean reg = false;

                // One trigger with several events is registered once per event, in the order
                // insert, update, delete.
                if (ev_insert) {
                    reg = registerTrigger(typeT, schemaName, name, remarks, tSchema, tName, (byte) typeTrigger, Trigger.TriggerEventType.INSERT, text);
                }
                if (ev_update) {
                    reg = registerTrigger(typeT, schemaName, name, remarks, tSchema, tName, (byte) typeTrigger, Trigger.TriggerEventType.UPDATE, text);
                }
                if (ev_delete) {
                    reg = registerTrigger(typeT, schemaName, name, remarks, tSchema, tName, (byte) typeTrigger, Trigger.TriggerEventType.DELETE, text);
                }

                // A trigger with no recognised event, or whose last registration returned false,
                // is still registered once with the UNDEFINED event.
                if (!reg) {
                    registerTrigger(typeT, schemaName, name, remarks, tSchema, tName, (byte) typeTrigger, Trigger.TriggerEventType.UNDEFINED, text);
                }
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

    @Override
    protected void loadSequences(Connection conn, Collection<Schema> schemas) throws MIRException {
        // Sequences are not imported from servers below major version 9; the skip is only logged
        // at debug level.
        if (majorVersion < 9) {
            BLIB.DBG_DEBUG.log("Ignored sequences import for database version " + majorVersion);

            return;
        }

        Statement stmt = null;
        ResultSet rs = null;
        // The left outer join keeps a sequence even when its data type id has no match in
        // SYSCAT.DATATYPES; the type name is then null and size and scale read as 0.
        String sql = ""
            + "SELECT s.SEQSCHEMA, s.SEQNAME, "
            + "\ts.\"START\", s.\"INCREMENT\", s.\"MINVALUE\", s.\"MAXVALUE\", "
            + "\ts.\"CYCLE\",s.\"CACHE\", s.\"ORDER\", "
            + "\tt.TYPENAME, t.\"LENGTH\", t.\"SCALE\", \"PRECISION\", "
            + "\ts.REMARKS "
            + "FROM syscat.SEQUENCES s LEFT OUTER JOIN SYSCAT.DATATYPES t ON s.DATATYPEID = t.TYPEID "
            + "WHERE 1=1 "
            + buildSchemaCondition("s.SEQSCHEMA");

        try {
            stmt = conn.createStatement();

            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                String schemaName = rs.getString(1);
                String name = rs.getString(2);
                // Start, increment and the limits are read as strings, so the values pass through
                // without numeric conversion or overflow.
                String start = rs.getString(3);
                String step = rs.getString(4);
                String minValue = rs.getString(5);
                String maxValue = rs.getString(6);
                // Cycling is on when the CYCLE flag starts with "Y".
                boolean cycle = rs.getString(7).startsWith("Y");
                String cacheNumber = rs.getString(8);
                String typeName = rs.getString(10);
                int size = rs.getInt(11);
                int scale = rs.getInt(12);

                // The comment is set to an empty string, so the REMARKS column selected by the
                // query is not carried over.
                Sequence sequence = new Sequence(null, schemaName, name, start, step);
                sequence.setComment("");
                sequence.setTypeName(typeName);
                sequence.setTypeDisplayName(typeName);
                sequence.setSize(size);
                sequence.setScale(scale);
                sequence.setMinValue(minValue);
                sequence.setMaxValue(maxValue);
                sequence.setCycleOption(cycle);
                sequence.setCacheOption(cacheNumber);

                addSequence(sequence);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

}
