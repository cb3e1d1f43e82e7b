/*
 * Reads Greenplum catalog metadata over JDBC by overriding the PostgreSQL importer's load steps
 * for tables and views, view and function source, sequences, functions and columns. Each load
 * method builds one SQL string over the pg_catalog tables and appends the parent's schema filter
 * and system-object exclusion. It runs the query on a fresh Statement, turns each row into a model
 * object and hands it to the parent's add or create methods. A query failure is wrapped, with its
 * query text, through prepareLoadDbObjectsException, except for one view-text error that is logged
 * and skipped. Result sets and statements are closed in finally blocks, the result set first.
 */
package MITI.bridges.jdbc4.Import.database.greenplum;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.Sequence;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.postgresql.PostgreSqlDatabaseImporter;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRModelBridge.BLIB;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;

/**
 * The bridge in this package creates it through the protected constructor, passing its import
 * options on to the PostgreSQL importer.
 */
public class GreenplumDatabaseImporter extends PostgreSqlDatabaseImporter {

    protected GreenplumDatabaseImporter(ImportOptions options) throws MIRException {
        super(options);
    }
    @Override
    protected boolean isCaseSensitive() {
        return true;
    }
   @Override
   protected void loadClassifiers(Connection connection, Collection<Schema> schemas) throws MIRException {
        Statement stat = null;
        ResultSet rs = null;
        // Only ordinary tables (relkind 'r') that have no pg_inherits row naming them as the child
        // are loaded, so a table that inherits from another is left out and only its parent
        // appears. The schema and system-object fragments sit inside the JOIN's ON clause, so they
        // filter on the namespace side of the join.
        String query =
                "SELECT current_database(), n.nspname, relname " +
                        "FROM pg_class c " +
                        "INNER JOIN pg_namespace n ON (n.oid=relnamespace " + buildSchemaCondition("nspname") + buildPostgreSystemObjectCondition("nspname") + ")" +
                        "WHERE NOT EXISTS (SELECT * FROM pg_inherits WHERE inhrelid=c.oid) " +
                        "AND relkind='r'";

        try {
            stat = connection.createStatement();

            rs = stat.executeQuery(query);
            while (rs.next()) {
                String database = rs.getString(1);
                String schemaName = rs.getString(2);
                String tableName = rs.getString(3);
                createClassifier(database, schemaName, tableName, "TABLE", null);
            }
        }
        catch(SQLException sqlException) {
            throw prepareLoadDbObjectsException(query, sqlException);
        }
        finally {
            close(rs);
            close(stat);
        }

        // Views come from pg_views, and WHERE 1=1 gives the appended schema and system-object
        // fragments a condition to follow, whether or not a fragment is empty.
        query = "SELECT current_database(), schemaname, viewname " +
                "FROM pg_views WHERE 1=1 "  + buildSchemaCondition("schemaname") + buildPostgreSystemObjectCondition("schemaname");
        try {
            // Reusing stat and rs is possible because the first finally block has already closed
            // the table-query objects.
            stat = connection.createStatement();

            rs = stat.executeQuery(query);
            while (rs.next()) {
                String database = rs.getString(1);
                String schemaName = rs.getString(2);
                String tableName = rs.getString(3);
                createClassifier(database, schemaName, tableName, "VIEW", null);
            }
        }
        catch(SQLException sqlException) {
            throw prepareLoadDbObjectsException(query, sqlException);
        }
        finally {
            close(rs);
            close(stat);
        }
    }

    @Override
    protected void loadSqlTexts(Connection connection, Collection<Schema> schemas) throws MIRException {
        Statement stat = null;
        ResultSet rs = null;
        // View definitions become SqlText entries of type VIEW, with a null database and the
        // view's schema and name.
        String query = "SELECT schemaname, viewname, definition FROM pg_views WHERE 1=1 "
                + buildSchemaCondition("schemaname") + buildPostgreSystemObjectCondition("schemaname");
        try {
            stat = connection.createStatement();
            rs = stat.executeQuery(query);
            while (rs.next()) {
                String schemaName = rs.getString(1);
                String viewName = rs.getString(2);
                String sqlText = rs.getString(3);
                SqlText text = new SqlText(null, schemaName, viewName);
                text.setObjectType(SqlText.ObjectType.VIEW);
                text.setSqlText(sqlText);
                addSqlText(text);
            }
        }
        catch (SQLException sqlException) {
            // A server error whose message contains "unrecognized node type" is logged at debug
            // level, and the view texts are skipped, while rows added before the failure stay
            // added. The method then goes on to the function source, but any other SQL error
            // aborts the load.
            if (!sqlException.getMessage().contains("unrecognized node type")) {
                throw prepareLoadDbObjectsException(query, sqlException);
            }
            BLIB.DBG_DEBUG.log(sqlException, "Views SQL texts loading will be skipped.");
        }
        finally {
            close(rs);
            close(stat);
        }

        // Function source is loaded only when the options ask for stored procedure code.
        if (options.isImportStoredProceduresCode()) {
            // After the reset, a failing createStatement hands null to the finally block below,
            // not the view query's objects, which are already closed.
            stat = null;
            rs = null;
            // Aggregates are left out of the source query. Overloaded functions return
            // one row each, all under the same schema and name.
            query = "SELECT n.nspname, p.proname, prosrc " +
                    "FROM pg_proc p INNER JOIN pg_namespace n " +
                    "ON (n.oid=p.pronamespace) " +
                    (majorVersion >= 11 ? "WHERE p.prokind <> 'a' " : "WHERE NOT p.proisagg ") +
                    buildSchemaCondition("n.nspname") + buildPostgreSystemObjectCondition("n.nspname");

            // Catalogs of major version 11 and later mark aggregates with prokind 'a', and earlier
            // ones use the boolean proisagg, so for majorVersion 10 the query filters with NOT
            // p.proisagg instead.
            try {
                stat = connection.createStatement();
                rs = stat.executeQuery(query);
                while (rs.next()) {
                    String schemaName = rs.getString(1);
                    String procName = rs.getString(2);
                    String sqlText = rs.getString(3);
                    SqlText text = new SqlText(null, schemaName, procName);
                    text.setObjectType(SqlText.ObjectType.PROCEDURE);
                    text.setSqlText(sqlText);
                    addSqlText(text);

                }
            }
            catch (SQLException sqlException) {
                throw prepareLoadDbObjectsException(query, sqlException);
            }
            finally {
                close(rs);
                close(stat);
            }
        }
    }

    @Override
    protected void loadSequences(Connection connection, Collection<Schema> schemas) throws MIRException {
        Statement stat = null;
        ResultSet rs = null;
        // Sequences are the pg_class rows with relkind 'S', leaving out other sessions' temporary
        // schemas. Apart from the names, every column is a constant: each sequence gets type
        // bigint, size 64 and scale 0, and columns 8 to 12 come back NULL.
        String query =
                "SELECT " +
                        "\tcurrent_database(), " +
                        "\tnc.nspname, " +
                        "\tc.relname, " +
                        "\t'bigint', " +
                        "\t64, " +
                        "\t2, " +
                        "\t0, " +
                        "\tNULL, " +
                        "\tNULL, " +
                        "\tNULL, " +
                        "\tNULL " +
                        "FROM " +
                        "\tpg_namespace nc, pg_class c " +
                        "WHERE " +
                        "\tc.relnamespace = nc.oid AND " +
                        "\tc.relkind = 'S' AND NOT " +
                        "\tpg_is_other_temp_schema(nc.oid) " +
                        buildSchemaCondition("nc.nspname") + buildPostgreSystemObjectCondition("nc.nspname");
        try {
            stat = connection.createStatement();
            rs = stat.executeQuery(query);
            while (rs.next()) {
                String database = rs.getString(1);
                String schemaName = rs.getString(2);
                String sequenceName = rs.getString(3);
                // No owning table is recorded, and the sequence hangs directly under its schema
                // (see setParentIsSchema below).
                String tableName = null;
                // Columns are read by position: 10 owner, 9 minimum, 8 maximum, 11 cycle flag, 5
                // size, 7 scale, 4 type name. With this query 8 to 11 are all NULL, so the owner,
                // minimum and maximum are null.
                String ownerName = rs.getString(10);
                String minValue = rs.getString(9);
                String maxValue = rs.getString(8);
                String isCycled = rs.getString(11);
                int length = rs.getInt(5);
                int scale = rs.getInt(7);
                String dataType = rs.getString(4);

                Sequence seq = new Sequence(database, schemaName, sequenceName, tableName, ownerName);
                seq.setComment("");
                seq.setMinValue(minValue);
                seq.setMaxValue(maxValue);
                // A NULL cycle column maps to false, and otherwise only YES, in any letter case,
                // turns cycling on. With this query the value is NULL, so the option is false.
                seq.setCycleOption(isCycled == null ? false : isCycled.equalsIgnoreCase("YES"));
                seq.setSize(length);
                seq.setScale(scale);
                seq.setTypeName(dataType);
                seq.setTypeDisplayName(dataType);
                seq.setParentIsSchema(true);

                addSequence(seq);
            }
        }
        catch(SQLException sqlException) {
            throw prepareLoadDbObjectsException(query, sqlException);
        }
        finally {
            close(rs);
            close(stat);
        }
    }

   @Override
    protected void loadProcedures(Connection connection, Collection<Schema> schemas) throws MIRException {
        Statement stat = null;
        ResultSet rs = null;
        // Every pg_proc row in the filtered schemas becomes a FUNCTION procedure, aggregates
        // included, because no prokind or proisagg filter is applied here. Overloaded functions
        // yield one Procedure per row, with the same schema and name.
        String query = "SELECT current_database(), proname, n.nspname " +
                        "FROM pg_proc p " +
                        "INNER JOIN pg_namespace n ON (n.oid=pronamespace "+ buildSchemaCondition("nspname") + buildPostgreSystemObjectCondition("nspname") + ")";

        try {
            stat = connection.createStatement();
            rs = stat.executeQuery(query);
            while (rs.next()) {
                String database = rs.getString(1);
                String procName = rs.getString(2);
                String schemaName = rs.getString(3);

                addProcedure(new Procedure(database, schemaName, null, procName, "FUNCTION"));
            }
        }
        catch (SQLException sqlException) {
            throw prepareLoadDbObjectsException(query, sqlException);
        }
        finally {
            close(rs);
            close(stat);
        }
    }

    @Override
    protected void loadFeatures(Connection connection, Collection<Schema> schemas) throws MIRException {
          Statement stat = null;
        ResultSet rs = null;
        // Columns of tables and views (relkind 'r' or 'v') are loaded, leaving out system columns
        // (attnum not above 0) and dropped ones. A column is non-nullable if it or its domain is
        // NOT NULL. The type is ARRAY for array types and the formatted built-in type when the
        // type, or a domain's base type, lives in pg_catalog, otherwise USER-DEFINED. Length and
        // scale come from information_schema helpers applied to the true type id and modifier.
        String query = "SELECT current_database(), " +
                  "\t\t  nc.nspname, " +
                  "\t\t  c.relname, " +
                  "\t\t  a.attname, " +
                  "\t\t  a.attnum, " +
                  "\t\t  pg_get_expr(ad.adbin, ad.adrelid) AS column_default, " +
                  "\t\t  CASE " +
                  "\t\t\tWHEN a.attnotnull OR (t.typtype = 'd' AND t.typnotnull) THEN 'NO' " +
                  "\t\t\tELSE 'YES' " +
                  "\t\t  END AS is_nullable, " +
                  "\t\t  CASE " +
                  "\t\t\tWHEN t.typtype = 'd' THEN " +
                  "\t\t\t\tCASE " +
                  "\t\t\t\t\tWHEN bt.typelem <> 0 AND bt.typlen = (-1) THEN 'ARRAY' " +
                  "\t\t\t\t\tWHEN nbt.nspname = 'pg_catalog' THEN format_type(t.typbasetype, NULL) " +
                  "\t\t\t\t\tELSE 'USER-DEFINED' " +
                  "\t\t\t\tEND " +
                  "\t\t\tELSE " +
                  "\t\t\t\tCASE" +
                  "\t\t\t\t\t\tWHEN t.typelem <> 0 AND t.typlen = (-1) THEN 'ARRAY' " +
                  "\t\t\t\t\tWHEN nt.nspname = 'pg_catalog' THEN format_type(a.atttypid, NULL) " +
                  "\t\t\t\t\tELSE 'USER-DEFINED' " +
                  "\t\t\t\tEND " +
                  "\t\t  END AS data_type, " +
                  "\t\t  information_schema._pg_char_max_length(information_schema._pg_truetypid(a.*, t.*), information_schema._pg_truetypmod(a.*, t.*)) AS character_maximum_length, " +
                  "\t\t  information_schema._pg_char_octet_length(information_schema._pg_truetypid(a.*, t.*), information_schema._pg_truetypmod(a.*, t.*)) AS character_octet_length, " +
                  "\t\t  information_schema._pg_numeric_scale(information_schema._pg_truetypid(a.*, t.*), information_schema._pg_truetypmod(a.*, t.*)) AS numeric_scale " +
                  "FROM " +
                  "\t  pg_attribute a LEFT JOIN  pg_attrdef ad ON a.attrelid = ad.adrelid AND a.attnum = ad.adnum, " +
                  "\t\t\t  pg_class c, " +
                  "\t\t\t  pg_namespace nc, " +
                  "\t\t\t  pg_type t JOIN pg_namespace nt ON t.typnamespace = nt.oid LEFT JOIN (pg_type bt JOIN pg_namespace nbt ON bt.typnamespace = nbt.oid) ON t.typtype = 'd' AND t.typbasetype = bt.oid " +
                  "WHERE a.attrelid = c.oid AND " +
                  "\t\t a.atttypid = t.oid AND " +
                  "\t\t nc.oid = c.relnamespace AND NOT " +
                  "\t\t pg_is_other_temp_schema(nc.oid) AND " +
                  "\t\t a.attnum > 0 AND NOT " +
                  "\t\t a.attisdropped AND " +
                  "\t\t(c.relkind = ANY (ARRAY['r', 'v'])) "+
                buildSchemaCondition("nc.nspname") + buildPostgreSystemObjectCondition("nc.nspname");

        try {
          stat = connection.createStatement();
          rs = stat.executeQuery(query);
          while (rs.next()) {
              String database = rs.getString(1);
              String schemaName = rs.getString(2);
              String tableName = rs.getString(3);
              String columnName = rs.getString(4);
              String defaultValue = rs.getString(6);
              String typeName = rs.getString(8);
              // getInt returns 0 for SQL NULL, so a column with no character length or numeric
              // scale, such as a date, gets size 0 or scale 0.
              int size = rs.getInt(9);
              int scale = rs.getInt(11);
              String nullable = rs.getString(7);
              // attnum is the column's 1-based number in its relation, and dropped columns leave
              // gaps: with column 2 dropped, the remaining positions are 1 and 3.
              int position = rs.getInt(5);

              Feature feature = new Feature(database, schemaName, tableName, columnName);
              feature.setTypeName(typeName);
              feature.setTypeDisplayName(typeName);
              feature.setSize(size);
              feature.setScale(scale);
              // The CASE in the query yields only YES or NO, so nullable is never null here.
              feature.setNullable(nullable.equalsIgnoreCase("YES"));
              feature.setPosition(position);
              feature.setDefaultValue(defaultValue);


              addFeature(feature);
          }
        }
        catch(SQLException sqlException) {
          throw prepareLoadDbObjectsException(query, sqlException);
        }
        finally {
            close(rs);
            close(stat);
        }
    }

}
