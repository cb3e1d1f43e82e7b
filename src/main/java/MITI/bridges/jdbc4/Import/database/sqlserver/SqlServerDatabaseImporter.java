/*
 * Reads catalog metadata from a Microsoft SQL Server database over JDBC and hands it to the
 * DatabaseImporter base class through its add methods and inherited fields. Most load methods
 * build one or two queries against the sys catalog views. Those queries are narrowed by fragments
 * from buildSchemaCondition, buildTableCondition, buildSystemObjectsCondition or
 * options.getProceduresFilter. Each row becomes a model object such as Classifier, Feature,
 * KeyColumn, Association, Trigger or Dependency. Comments and user-defined properties for tables,
 * views and columns come from a second query and are matched back to objects through a map built
 * by the first query in the same method. Every SQLException is rethrown through
 * prepareLoadDbObjectsException together with the failing query, and each result set and statement
 * is closed in a finally block.
 */
package MITI.bridges.jdbc4.Import.database.sqlserver;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.util.Pair;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Each override supplies SQL Server catalog queries for one kind of object. loadSequences and
 * loadDependencies return without querying when majorVersion is below 11.
 */
public class SqlServerDatabaseImporter
extends DatabaseImporter
{
    private static final String SUPPORTED_PROCEDURES_TYPES = "'TF', 'P', 'FN', 'IF'";

    public SqlServerDatabaseImporter(ImportOptions options)
    throws MIRException
    {
        super(options);
    }

    /**
     * Reports object names to the base importer as case-insensitive.
     */
    @Override
    protected boolean isCaseSensitive()
    {
        return false;
    }

    @Override
    protected void loadProperties(Connection conn)
    throws MIRException
    {
        Statement st = null;
        ResultSet rs = null;
        String query = "";
        // The vendor name and, at the end of the method, dbType are fixed strings. productName
        // comes from the driver's metadata.
        vendorName = "Microsoft Corporation";

        // Server name and Database Name
        query = "SELECT @@SERVERNAME, DB_NAME()";
        // The same shape repeats in every load method: create a Statement, read the rows, convert
        // any SQLException into a MIRException that carries the query text, and close the result
        // set before the statement in finally.
        try
        {
            productName = conn.getMetaData().getDatabaseProductName();
            // No domain is read from the server, so a placeholder string is stored instead.
            domainName = "unknown.domain";
            st = conn.createStatement();
            rs = st.executeQuery(query);
            // The query returns a single row. If it returned several, the last row's server and
            // database names would win.
            while(rs.next())
            {
                hostName = rs.getString(1);
                dbName = rs.getString(2);
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }

        // DB description
        query = "SELECT CAST(value AS NVARCHAR(MAX)) "
              + "FROM sys.extended_properties "
              + "WHERE name='MS_Description' "
              + "AND major_id=0 "
              + "AND minor_id=0 "
              + "AND class=0";
        // Class 0 with major_id and minor_id both 0 selects extended properties attached to the
        // database itself. Only the one named MS_Description is read.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                // When the database has no MS_Description property, the loop never runs and
                // dbDescription is left unchanged.
                dbDescription = rs.getString(1);
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
        dbType = "MICROSOFT SQL SERVER";
    }

    @Override
    protected void loadCatalogs(Connection conn)
    throws MIRException
    {
        Statement st = null;
        ResultSet rs = null;
        String query = "";

        query = "SELECT name "
              + "FROM sys.databases "
              + "WHERE owner_sid <> 0x01";
        // Lists every database on the server except those whose owner_sid equals the literal in
        // the WHERE clause. The schema and table filters are not applied here, so each returned
        // name becomes a catalog.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String name = rs.getString(1);
                addCatalog(name);
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    @Override
    protected void loadSchemas(Connection conn)
    throws MIRException
    {
        Statement st = null;
        ResultSet rs = null;
        String query = "";

        query = "SELECT s.name "
              + "FROM sys.schemas s "
              + "INNER JOIN sys.database_principals p ON (s.principal_id=p.principal_id) "
              + "WHERE p.type IN ('S','U') "
              + "AND p.sid IS NOT NULL "
              + "AND p.sid <> 0x00 "
              + buildSchemaCondition("s.name");
        // Keeps only schemas owned by a principal of type 'S' or 'U' whose sid is neither NULL nor
        // 0x00, further narrowed by the schema filter. Schemas owned by other principal types are
        // not imported.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String name = rs.getString(1);
                // The schema is created with a null catalog, so it is identified by name only.
                addSchema(new Schema(null, name));
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    @Override
    protected void loadClassifiers(Connection conn, Collection<Schema> countOfTables)
    throws MIRException
    {
        // Maps each sys.objects object_id to the Classifier built for it, so the second query can
        // attach properties by major_id without matching names.
        Map<Integer, Classifier> classifiersMap = new HashMap<Integer, Classifier>();

        Statement st = null;
        ResultSet rs = null;
        String query = "";

        // Tables and Views
        query = "SELECT s.name, o.name, o.type_desc, o.object_id "
              + "FROM sys.objects o "
              + "INNER JOIN sys.schemas s ON (o.schema_id=s.schema_id) "
              + "WHERE o.type IN ('U', 'V') "
              + buildSchemaCondition("s.name")
              + buildTableCondition("o.name")
              + buildSystemObjectsCondition("o.is_ms_shipped", "<>", "1");
        // Type 'U' rows have type_desc USER_TABLE and type 'V' rows have VIEW. The two branches
        // below map those values to the Classifier types.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String schemaName = rs.getString(1);
                String name = rs.getString(2);
                String typeDesc = rs.getString(3);
                int objectId = rs.getInt(4);

                Classifier classifier = new Classifier(null, schemaName, name);
                // For a type_desc other than USER_TABLE or VIEW, setType is never called and the
                // Classifier keeps whatever type its constructor gives it.
                if(typeDesc.equals("USER_TABLE")) classifier.setType(Classifier.ClassifierType.TABLE);
                else
                {
                    if(typeDesc.equals("VIEW")) classifier.setType(Classifier.ClassifierType.VIEW);
                }
                addClassifier(classifier);
                // The map only lives for this call, so the property query below must run after the
                // object query has filled it.
                classifiersMap.put(objectId, classifier);
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }

        // UDPs
        query = "SELECT p.name, CAST(p.value AS NVARCHAR(MAX)), p.major_id "
              + "FROM sys.extended_properties p "
              + "INNER JOIN sys.objects o ON (o.object_id=p.major_id) "
              + "INNER JOIN sys.schemas s ON (s.schema_id=o.schema_id) "
              + "WHERE p.minor_id=0 "
              + "AND p.class=1 "
              + "AND o.type IN ('U', 'V') "
              + buildSchemaCondition("s.name")
              + buildTableCondition("o.name")
              + buildSystemObjectsCondition("o.is_ms_shipped", "<>", "1");
        // Class 1 with minor_id 0 means a property on the table or view object itself, not on one
        // of its columns. The join and filters repeat the first query's, so matching rows point at
        // objects already in the map.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String name = rs.getString(1);
                String value = rs.getString(2);

                // A property whose major_id was not loaded by the first query gives null here and
                // is silently skipped.
                Classifier classifier = (Classifier)classifiersMap.get(rs.getInt(3));
                if(classifier != null)
                {
                    // The MS_Description property becomes the object's comment. Any other property
                    // name is kept as a user-defined property with its value cast to text.
                    if(name.equals("MS_Description"))
                        classifier.setComment(value);
                    else
                    {
                        classifier.addUDP(name, value);
                    }
                }
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    @Override
    protected void loadFeatures(Connection conn, Collection<Schema> countOfTables)
    throws MIRException
    {
        // Keyed by (object_id, column_id), because sys.extended_properties identifies a column by
        // its object in major_id and its column_id in minor_id.
        Map<Pair<Integer, Integer>, Feature> featuresMap = new HashMap<Pair<Integer, Integer>, Feature>();

        Statement st = null;
        ResultSet rs = null;
        String query = "";

        // Columns
        query = "SELECT s.name, o.name, c.name, t.name, "
              + "\tCASE "
              + "\tWHEN t.name IN('nchar', 'nvarchar') "
              + "\t\tOR (t.is_user_defined=1 AND EXISTS "
              + "\t\t\t(SELECT * FROM sys.types WHERE system_type_id=c.system_type_id AND name IN('nchar', 'nvarchar'))"
              + "\t\t) THEN (CASE WHEN c.max_length=-1 THEN -1 ELSE c.max_length/2 END) "
              + "\tELSE "
              + "\t\tCASE  WHEN c.precision = 0 THEN c.max_length "
              + "\t\tELSE c.precision END "
              + "\tEND AS ColumnLength, "
              + "\tc.scale, c.is_nullable, c.column_id, "
              + "\tc.object_id, \td.definition AS DefaultValue "
              + "FROM sys.columns c "
              + "\tINNER JOIN sys.objects o ON (c.object_id=o.object_id) "
              + "\tINNER JOIN sys.schemas s ON (o.schema_id=s.schema_id) "
              + "\tINNER JOIN sys.types t ON (c.user_type_id=t.user_type_id) "
              + "\tLEFT OUTER JOIN sys.default_constraints d ON (c.default_object_id=d.object_id) "
              + "WHERE o.type IN ('U', 'V') "
              + buildSchemaCondition("s.name")
              + buildTableCondition("o.name")
              + buildSystemObjectsCondition("o.is_ms_shipped", "<>", "1");
        // ColumnLength is computed in SQL. For nchar and nvarchar, or a user-defined type that
        // shares a system_type_id with one of them, max_length counts bytes and is halved; for
        // example nvarchar(50) stores 100 and yields 50, and MAX stays -1. For other types it is
        // precision when that is non-zero, otherwise max_length; for example decimal(10,2) yields
        // 10 and varchar(20) yields 20.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String schemaName = rs.getString(1);
                String tableName = rs.getString(2);
                String columnName = rs.getString(3);
                String typeName = rs.getString(4);
                int size = rs.getInt(5);
                int scale = rs.getInt(6);
                // is_nullable is read as an int, and only the value 1 counts as nullable.
                boolean nullable = rs.getInt(7) == 1;
                int position = rs.getInt(8);
                int objectId = rs.getInt(9);
                String defaultVal = rs.getString(10);

                // sys.default_constraints stores definitions wrapped in parentheses. One layer is
                // removed: "((0))" becomes "0" and "('abc')" becomes "'abc'". A value starting
                // with "((" but not ending with "))" is left whole and does not fall back to the
                // single-parenthesis branch.
                if(defaultVal != null)
                {
                    if(defaultVal.startsWith("(("))
                    {
                        if(defaultVal.endsWith("))"))
                        {
                            // Only the outer two characters on each side are cut, so "((1)+(2))"
                            // becomes "1)+(2".
                            defaultVal = defaultVal.substring(2, defaultVal.length()-2);
                        }
                    }
                    else
                    {
                        if(defaultVal.startsWith("(") && defaultVal.endsWith(")"))
                        {
                            defaultVal=defaultVal.substring(1, defaultVal.length()-1);
                        }
                    }
                }

                // Type name and display name are both set to the sys.types name, which for alias
                // types is the alias and not the base type.
                Feature feature = new Feature(null, schemaName, tableName, columnName);
                feature.setTypeName(typeName);
                feature.setTypeDisplayName(typeName);
                feature.setSize(size);
                feature.setScale(scale);
                feature.setNullable(nullable);
                feature.setPosition(position);
                feature.setDefaultValue(defaultVal);
                addFeature(feature);

                // The position stored is column_id, so it equals the minor_id used by the property
                // query below.
                featuresMap.put(new Pair<Integer, Integer>(objectId, position), feature);
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }

        // UDPs
        query = "SELECT p.name, CAST(p.value AS NVARCHAR(MAX)), p.major_id, p.minor_id "
              + "FROM sys.extended_properties p "
              + "INNER JOIN sys.objects o ON (o.object_id=p.major_id) "
              + "INNER JOIN sys.schemas s ON (s.schema_id=o.schema_id) "
              + "WHERE p.minor_id!=0 "
              + "AND p.class=1 "
              + "AND o.type IN ('U', 'V') "
              + buildSchemaCondition("s.name")
              + buildTableCondition("o.name")
              + buildSystemObjectsCondition("o.is_ms_shipped", "<>", "1");
        // minor_id other than 0 with class 1 selects column-level properties. minor_id is paired
        // with major_id to look up the column in featuresMap.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String name = rs.getString(1);
                String value = rs.getString(2);

                int objectId = rs.getInt(3);
                int position = rs.getInt(4);

                Feature feature = (Feature)featuresMap.get(new Pair<Integer, Integer>(objectId, position));
                if(feature != null)
                {
                    // As for tables, MS_Description sets the column comment and every other
                    // property is added as a user-defined property.
                    if(name.equals("MS_Description"))
                        feature.setComment(value);
                    else
                    {
                        feature.addUDP(name, value);
                    }
                }
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    @Override
    protected void loadCandidateKeyColumns(Connection conn, Collection<Schema> countOfTables)
    throws MIRException
    {
        Statement st = null;
        ResultSet rs = null;
        String query = "";

        query = "SELECT s.name, o.name, k.name, c.name, m.index_column_id, k.type "
              + "FROM sys.index_columns m "
              + "INNER JOIN sys.indexes i ON (m.object_id=i.object_id AND m.index_id=i.index_id)   "
              + "INNER JOIN sys.objects o ON (i.object_id=o.object_id)   "
              + "INNER JOIN sys.columns c ON (m.object_id=c.object_id AND m.column_id=c.column_id)   "
              + "INNER JOIN sys.schemas s ON (o.schema_id=s.schema_id)   "
              + "INNER JOIN sys.key_constraints k ON (m.object_id=k.parent_object_id AND m.index_id=k.unique_index_id) "
              + "WHERE k.type IN ('PK','UQ') "
              + buildSchemaCondition("s.name")
              + buildTableCondition("o.name")
              + buildSystemObjectsCondition("o.is_ms_shipped", "<>", "1");
        // Joins each index column to the key constraint that owns its index through
        // unique_index_id. Only columns of PRIMARY KEY ('PK') and UNIQUE ('UQ') constraints are
        // returned, one row per column.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String schemaName = rs.getString(1);
                String tableName = rs.getString(2);
                String keyName = rs.getString(3);
                String columnName = rs.getString(4);
                // index_column_id gives the column's order within the key, starting at 1.
                short position = rs.getShort(5);
                String type = rs.getString(6);

                KeyColumn candidateKey = new KeyColumn(null, schemaName, tableName, keyName, columnName);
                candidateKey.setPosition(position);
                candidateKey.setPrimary(type.equals("PK"));
                // Because the query admits only 'PK' and 'UQ', every key column is marked unique,
                // and only 'PK' rows are marked primary.
                candidateKey.setUnique(type.equals("PK") || type.equals("UQ"));
                addCandidateKeyColumn(candidateKey);
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    @Override
    protected void loadForeignKeyColumns(Connection conn, Collection<Schema> countOfTables)
    throws MIRException
    {
        Statement st = null;
        ResultSet rs = null;
        String query = "";

        query = "SELECT ps.name, po.name, pk.name, pc.name, "
              + "  fs.name, fo.name, fk.name, fc.name, "
              + "  m.constraint_column_id, fk.delete_referential_action_desc, fk.update_referential_action_desc "
              + "FROM sys.foreign_key_columns m "
              + "INNER JOIN sys.foreign_keys fk ON (fk.object_id=m.constraint_object_id)   "
              + "INNER JOIN sys.objects fo ON (fo.object_id=fk.parent_object_id)   "
              + "INNER JOIN sys.schemas fs ON (fs.schema_id=fo.schema_id)   "
              + "INNER JOIN sys.columns fc ON (fc.object_id=m.parent_object_id AND fc.column_id=m.parent_column_id)   "
              + "INNER JOIN sys.key_constraints pk ON (pk.parent_object_id=m.referenced_object_id AND pk.unique_index_id=fk.key_index_id)   "
              + "INNER JOIN sys.objects po ON (po.object_id=pk.parent_object_id)   "
              + "INNER JOIN sys.schemas ps ON (ps.schema_id=po.schema_id)   "
              + "INNER JOIN sys.columns pc ON (pc.object_id=m.referenced_object_id AND pc.column_id=m.referenced_column_id) "
              + "WHERE fk.type = 'F' "
              + buildSchemaCondition("fs.name")
              + buildTableCondition("fo.name")
              + buildSystemObjectsCondition("fo.is_ms_shipped", "<>", "1");
        // Each row pairs one referencing column (prefix f) with the referenced column at the same
        // constraint_column_id (prefix p). The referenced side is joined to sys.key_constraints
        // through key_index_id, so only foreign keys whose referenced index belongs to a PK or UQ
        // constraint produce rows. The schema, table and system filters apply to the referencing
        // side only.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String schemaNameP = rs.getString(1);
                String tableNameP = rs.getString(2);
                String keyNameP = rs.getString(3);
                String columnNameP = rs.getString(4);

                String schemaNameF = rs.getString(5);
                String tableNameF = rs.getString(6);
                String keyNameF = rs.getString(7);
                String columnNameF = rs.getString(8);

                short position = rs.getShort(9);
                String delRule = rs.getString(10);
                String updRule = rs.getString(11);

                // The referenced column is named by its key constraint, which ties the association
                // to the candidate key loaded in loadCandidateKeyColumns.
                KeyColumn keyColumnP = new KeyColumn(null, schemaNameP, tableNameP, keyNameP, columnNameP);
                KeyColumn keyColumnF = new KeyColumn(null, schemaNameF, tableNameF, keyNameF, columnNameF);
                // Only the referencing column gets the position. A two-column key yields two rows
                // with positions 1 and 2.
                keyColumnF.setPosition(position);

                Association association = new Association(keyColumnP, keyColumnF);
                // CASCADE maps to CASCADE and NO_ACTION to NONE. Any other action description, for
                // example SET_NULL or SET_DEFAULT, maps to UNSPECIFIED. The update rule below is
                // mapped the same way.
                if(delRule.equals("CASCADE")) association.setDeleteRule(Association.RuleType.CASCADE);
                else
                {
                    if(delRule.equals("NO_ACTION")) association.setDeleteRule(Association.RuleType.NONE);
                    else association.setDeleteRule(Association.RuleType.UNSPECIFIED);
                }

                if(updRule.equals("CASCADE")) association.setUpdateRule(Association.RuleType.CASCADE);
                else
                {
                    if(updRule.equals("NO_ACTION")) association.setUpdateRule(Association.RuleType.NONE);
                    else association.setUpdateRule(Association.RuleType.UNSPECIFIED);
                }

                addForeignKeyColumn(association);
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    @Override
    protected void loadIndexMembers(Connection conn, Collection<Schema> countOfTables)
    throws MIRException
    {
        Statement st = null;
        ResultSet rs = null;
        String query = "";

        query = "SELECT i.name, i.type_desc, i.is_unique, s.name, o.name, c.name, m.index_column_id, m.is_descending_key "
              + "FROM sys.index_columns m "
              + "INNER JOIN sys.indexes i ON (m.object_id=i.object_id AND m.index_id=i.index_id)  "
              + "INNER JOIN sys.objects o ON (i.object_id=o.object_id)   "
              + "INNER JOIN sys.columns c ON (m.object_id=c.object_id AND m.column_id=c.column_id)   "
              + "INNER JOIN sys.schemas s ON (o.schema_id=s.schema_id) "
              + "WHERE 1=1 "
              + buildSchemaCondition("s.name")
              + buildTableCondition("o.name")
              + buildSystemObjectsCondition("o.is_ms_shipped", "<>", "1");
        // Returns every index column, including those of indexes that back primary keys and unique
        // constraints. The 1=1 gives the WHERE clause a fixed predicate so that the appended
        // filter fragments can follow it as in the other queries.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String indexName = rs.getString(1);
                // Only type_desc CLUSTERED sets clustered. Every other index type, including
                // NONCLUSTERED, is treated as not clustered.
                boolean clustered = rs.getString(2).equals("CLUSTERED");
                boolean unique = rs.getInt(3) == 1;
                String schemaName = rs.getString(4);
                String tableName = rs.getString(5);
                String columnName = rs.getString(6);
                short position = rs.getShort(7);
                // is_descending_key is 0 for ascending columns, so ascending is the negation of
                // that flag.
                boolean ascending = rs.getInt(8) == 0;

                IndexMember indexMember = new IndexMember(null, schemaName, tableName, indexName, columnName);
                indexMember.setPosition(position);
                indexMember.setUnique(unique);
                indexMember.setClustered(clustered);
                indexMember.setAscending(ascending);
                addIndexMember(indexMember);
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    @Override
    protected void loadProcedures(Connection conn, Collection<Schema> countOfTables)
    throws MIRException
    {
        Statement st = null;
        ResultSet rs = null;
        // Selects procedures ('P') and scalar, inline and table-valued functions ('FN', 'IF',
        // 'TF'). Each row carries its MS_Description through a correlated subquery, which yields
        // NULL when there is none. The NOT EXISTS drops objects tagged with the extended property
        // 'microsoft_database_tools_support'.
        String baseQuery =            "SELECT s.name, o.name, o.type_desc, "
                + "(SELECT CAST(p.value AS NVARCHAR(MAX)) "
                + "\tFROM sys.extended_properties p "
                + "\tWHERE p.name='MS_Description' AND "
                + "\t\t  p.major_id=o.object_id AND "
                + "\t\t  p.minor_id=0 AND class=1), "
                + "o.type "
                + "FROM sys.objects o "
                + "INNER JOIN sys.schemas s ON (o.schema_id=s.schema_id) "
                + "WHERE "
                + "\to.name IS NOT NULL "
                + "\tAND o.type IN ('TF', 'P', 'FN', 'IF') "
                + buildSchemaCondition("s.name")
                + buildSystemObjectsCondition("o.is_ms_shipped", "<>", "1")
                + "\tAND NOT EXISTS ("
                + "\t\tSELECT * FROM sys.extended_properties p "
                + "\t\tWHERE p.major_id=o.object_id "
                + "\t\t  AND p.minor_id=0 AND class=1 "
                + "\t\t  AND p.name='microsoft_database_tools_support')";

        // The procedures filter is appended after the NOT EXISTS clause, so it adds to the WHERE
        // conditions already built.
        String query = baseQuery + options.getProceduresFilter("o.name");
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String schemaName = rs.getString(1);
                String procName = rs.getString(2);
                // Column 3, type_desc, is not read. The kind comes from the short type code in
                // column 5.
                String comment = rs.getString(4);
                String procTypeName = rs.getString(5);

                // The catalog and package arguments are null. The type string comes from
                // parseProcedureType, which turns "P" into PROCEDURE and "FN", "IF" or "TF" into
                // FUNCTION.
                Procedure procedure = new Procedure(null, schemaName, null, procName, parseProcedureType(procTypeName));
                procedure.setComment(comment);
                addProcedure(procedure);
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    /**
     * Maps a sys.objects type code to "FUNCTION" or "PROCEDURE". Any other code is logged at debug
     * level and an empty string is returned. The input is trimmed first, because the column is
     * fixed-width and a code such as "P" can arrive padded with a trailing space.
     */
    private String parseProcedureType(String procTypeName)
    {
        String type = "";
        switch(procTypeName.trim())
        {
            case "TF":
            case "FN":
            case "IF":
            {
                type = "FUNCTION";
                break;
            }
            case "P":
            {
                type = "PROCEDURE";
                break;
            }
            default:
            {
                BLIB.DBG_DEBUG.log("The procedure type '" + procTypeName +"' doens't supported (parseProcedureType)");
            }
        }

        return type;
    }

    @Override
    protected void loadTriggers(Connection conn, Collection<Schema> countOfTables)
    throws MIRException
    {
        Statement st = null;
        ResultSet rs = null;
        String query = "";

        query = "SELECT s.name, o.name, t.is_instead_of_trigger,"
              + "\te.is_first, e.is_last, e.type, e.type_desc, "
              + "\tps.name, p.name, p.type_desc AS OwnerType "
              + "FROM sys.objects o"
              + "\tINNER JOIN sys.schemas s ON (o.schema_id = s.schema_id)"
              + "\tINNER JOIN sys.triggers t ON (o.object_id = t.object_id)"
              + "\tINNER JOIN sys.trigger_events e ON (o.object_id = e.object_id)"
              + "\tINNER JOIN sys.objects p  ON(t.parent_id = p.object_id)"
              + "\tINNER JOIN sys.schemas ps ON (p.schema_id = ps.schema_id) "
              + "WHERE 1=1 "
              + buildSchemaCondition("s.name")
              + buildSystemObjectsCondition("o.is_ms_shipped", "<>", "1");
        // sys.trigger_events holds one row per event, so a trigger fired on both INSERT and UPDATE
        // produces two rows and two Trigger objects. The owner is the trigger's parent object,
        // with its own schema.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String schemaName = rs.getString(1);
                String objectName = rs.getString(2);
                int is_instead_of = rs.getInt(3);
                int is_first = rs.getInt(4);
                int is_last = rs.getInt(5);
                // The event type code is narrowed to a byte and mapped by the switch below. Codes
                // other than 1, 2 and 3 give UNDEFINED.
                byte eventTypeCode = (byte)rs.getInt(6);
                String eventTypeDesc = rs.getString(7);
                String ownerSchema = rs.getString(8);
                String ownerName = rs.getString(9);
                String ownerTypeDesc = rs.getString(10);

                // Timing code 2 marks an INSTEAD OF trigger, 0 a trigger flagged first, and 1 one
                // flagged last or not flagged at all. For example is_instead_of=0, is_first=1
                // gives 0, while is_instead_of=1 gives 2 whatever the first and last flags are.
                int timingCode = 1;
                if(is_instead_of == 1) timingCode = 2;
                else
                {
                    if(is_first == 1) timingCode = 0;
                    else if(is_last == 1) timingCode = 1;
                }


                Trigger.TriggerEventType eventType = Trigger.TriggerEventType.UNDEFINED;
                switch (eventTypeCode) {
                    case 1:
                        eventType = Trigger.TriggerEventType.INSERT;
                        break;
                    case 2:
                        eventType = Trigger.TriggerEventType.UPDATE;
                        break;
                    case 3:
                        eventType = Trigger.TriggerEventType.DELETE;
                        break;
                    default:
                        break;
                }

                Trigger.TriggerOwnerType ownerType = Trigger.TriggerOwnerType.TABLE;
                // An owner whose type_desc is VIEW, in any letter case, makes a view trigger.
                // Every other parent type is treated as a table.
                if(ownerTypeDesc.equalsIgnoreCase("VIEW")) ownerType = Trigger.TriggerOwnerType.VIEW;

                Trigger trigger = new Trigger(null, schemaName, objectName, ownerType, null, ownerSchema, ownerName, (byte)timingCode, eventType);
                // The comment holds the event description, such as INSERT, rather than a
                // user-written description.
                trigger.setComment(eventTypeDesc);
                addTrigger(trigger);
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    @Override
    protected void loadArguments(Connection conn, Collection<Schema> countOfTables)
    throws MIRException
    {
        Statement st = null;
        ResultSet rs = null;
        // Selects the parameters of the same object types, excluding the same tools-tagged
        // objects, as loadProcedures, so each argument belongs to a procedure that query can load.
        // The size column is precision when non-zero, otherwise max_length in bytes; unlike in
        // loadFeatures, nvarchar lengths are not halved.
        String baseQuery =   "SELECT s.name, o.name, p.name, t.name, "
                + "\tCASE when p.precision = 0 THEN p.max_length ELSE p.precision END, "
                + "\tp.scale, p.parameter_id, "
                + "\tCAST(p.default_value AS NVARCHAR(MAX)), "
                + "\tp.is_output "
                + "FROM sys.parameters p "
                + "\tINNER JOIN sys.objects o ON (p.object_id=o.object_id) "
                + "\tINNER JOIN sys.schemas s ON (o.schema_id=s.schema_id) "
                + "\tINNER JOIN sys.types t ON (p.user_type_id=t.user_type_id) "
                + "WHERE  "
                + " o.type IN ('TF', 'P', 'FN', 'IF') "
                + buildSchemaCondition("s.name")
                + buildSystemObjectsCondition("o.is_ms_shipped", "<>", "1")
                + "  AND NOT EXISTS ("
                + "\t\tSELECT * FROM sys.extended_properties p "
                + "\t\tWHERE p.major_id=o.object_id "
                + "\t\tAND p.minor_id=0 AND class=1 "
                + "\t\tAND p.name='microsoft_database_tools_support')";

        // The same procedures filter as in loadProcedures is appended, keeping arguments limited
        // to the procedures that were imported.
        String query = baseQuery + options.getProceduresFilter("o.name");
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String schemaName = rs.getString(1);
                String procName = rs.getString(2);
                String name = rs.getString(3);
                String typeName = rs.getString(4);
                int size = rs.getInt(5);
                int scale = rs.getInt(6);
                int position = rs.getInt(7);
                String value = rs.getString(8);
                // is_output is read as text and compared to "1" below, so both the kind and the
                // default value are taken as the driver renders them.
                String isOutput = rs.getString(9);

                Argument argument = new Argument(null, schemaName, null, procName, name);
                argument.setTypeName(typeName);
                argument.setTypeDisplayName(typeName);
                argument.setSize(size);
                argument.setScale(scale);
                argument.setPosition(position);
                argument.setDefaultValue(value);
                // An output parameter with an empty name is classed as the routine's RESULT, and a
                // named one as OUT. Every parameter with is_output other than "1" is IN.
                if(isOutput.equalsIgnoreCase("1"))
                {
                    if(name.isEmpty())
                        argument.setKind(Argument.ArgumentType.RESULT);
                    else argument.setKind(Argument.ArgumentType.OUT);
                }
                else
                {
                    argument.setKind(Argument.ArgumentType.IN);
                }
                addArgument(argument);
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    @Override
    protected void loadSynonyms(Connection conn, Collection<Schema> countOfTables)
    throws MIRException
    {
        Statement st = null;
        ResultSet rs = null;
        String query = "";

        query = "SELECT s.name, a.name, a.base_object_name "
              + "FROM sys.synonyms a "
              + "INNER JOIN sys.schemas s ON (a.schema_id=s.schema_id) "
              + "WHERE 1=1 "
              + buildSchemaCondition("s.name");
        // Reads each synonym and the base object name it points to. Only the schema filter
        // applies.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String schemaName = rs.getString(1);
                String synName = rs.getString(2);
                String target = rs.getString(3);

                String databaseName = null;
                String refersSchema = null;
                String refersName = null;
                // The target is split on dots, and brackets and double quotes are removed from
                // each part. For "[Db].[dbo].[T]" that gives name T, schema dbo and database Db. A
                // two-part "dbo.T" leaves the database null, and any part before the last three is
                // ignored.
                String[] targetParts = target.split("\\.");
                refersName = targetParts[targetParts.length-1].replaceAll("[\\[\\]\"]", "");
                if(targetParts.length > 1) {
                    refersSchema = targetParts[targetParts.length-2].replaceAll("[\\[\\]\"]", "");
                    if (targetParts.length > 2) {
                        databaseName = targetParts[targetParts.length-3].replaceAll("[\\[\\]\"]", "");
                    }
                }

                addSynonym(new Synonym(null, schemaName, synName, databaseName, refersSchema, refersName));
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    @Override
    protected void loadSqlTexts(Connection conn, Collection<Schema> countOfTables)
    throws MIRException
    {
        Statement st = null;
        ResultSet rs = null;
        String query = "";

        query = "SELECT s.name, o.name, o.type_desc, t.definition, "
              + "\tps.name, p.name "
              + "FROM sys.sql_modules t "
              + "\tINNER JOIN sys.objects o ON (t.object_id=o.object_id) "
              + "\tINNER JOIN sys.schemas s ON (o.schema_id=s.schema_id) "
              + "\tLEFT OUTER JOIN sys.objects p ON (o.parent_object_id=p.object_id) "
              + "\tLEFT OUTER JOIN sys.schemas ps ON (p.schema_id=ps.schema_id) "
              + "WHERE o.type IN ('V', "
              + (options.isImportStoredProceduresCode() ? "'TF', 'P', 'FN', 'IF', " : "")
              + "'TR')"
              + buildSchemaCondition("s.name")
              + buildSystemObjectsCondition("o.is_ms_shipped", "<>", "1");
        // Views ('V') and triggers ('TR') always have their definitions read. Procedure and
        // function bodies are added to the IN list only when isImportStoredProceduresCode is
        // enabled.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String schemaName = rs.getString(1);
                String objName = rs.getString(2);
                String objTypeDesc = rs.getString(3);
                String sqlText = rs.getString(4);
                String parentSchema = rs.getString(5);
                // The parent comes from LEFT OUTER JOINs, so for a trigger it names the table or
                // view it fires on, and for an object without a parent both values are null.
                String parentName = rs.getString(6);

                SqlText sql = new SqlText(null, schemaName, objName, parentSchema, parentName);
                // The four routine type descriptions map to PROCEDURE and SQL_TRIGGER maps to
                // TRIGGER. Everything else, which with this query is VIEW, maps to VIEW.
                if (objTypeDesc.equals("SQL_STORED_PROCEDURE") || objTypeDesc.equals("SQL_TABLE_VALUED_FUNCTION") || objTypeDesc.equals("SQL_INLINE_TABLE_VALUED_FUNCTION") || objTypeDesc.equals("SQL_SCALAR_FUNCTION"))
                    sql.setObjectType(SqlText.ObjectType.PROCEDURE);
                else if (objTypeDesc.equals("SQL_TRIGGER")) sql.setObjectType(SqlText.ObjectType.TRIGGER);
                else sql.setObjectType(SqlText.ObjectType.VIEW);
                sql.setSqlText(sqlText);
                addSqlText(sql);
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    @Override
    protected void loadTimeProperties(Connection conn, Collection<Schema> countOfTables)
    throws MIRException
    {
        // Both dates start from the default. If a query returns no row, that date keeps its
        // default value.
        creationDate = getDefaultDate();
        modificationDate = getDefaultDate();

        Statement st = null;
        ResultSet rs = null;
        String query = "";

        // CreationDate
        try
        {
            query = "SELECT create_date "
                  + "FROM sys.databases "
                  + "WHERE name=?";
            PreparedStatement pst = conn.prepareStatement(query);
            // The PreparedStatement is also stored in st so the shared finally block closes it.
            st = pst;
            // The creation date is looked up for the connection's current catalog, not for the
            // name read into dbName.
            pst.setString(1, conn.getCatalog());
            rs = pst.executeQuery();
            while(rs.next())
            {
                creationDate = new MIRDate(rs.getDate(1));
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }

        // ModificationDate
        query = "SELECT MAX(o.modify_date) "
              + "FROM sys.all_objects o "
              + "INNER JOIN sys.schemas s ON o.schema_id = s.schema_id "
              + "WHERE 1=1"
              + buildSchemaCondition("s.name");
        // The modification date is the latest modify_date across sys.all_objects in the selected
        // schemas. Unlike the other queries, no system-object filter is applied here.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                modificationDate = new MIRDate(rs.getDate(1));
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    @Override
    protected void loadSequences(Connection conn, Collection<Schema> countOfTables)
    throws MIRException
    {
        // Sequences are only read when majorVersion is at least 11. Below that the method logs and
        // returns without querying.
        if(majorVersion < 11)
        {
            BLIB.DBG_DEBUG.log("Ignored sequences import for database version " + majorVersion);
            return;
        }

        Statement st = null;
        ResultSet rs = null;
        String query = "";

        query = "SELECT s.name, q.name, "
              + "\tCONVERT(varchar(50), q.start_value), "
              + "\tCONVERT(varchar(50), q.increment), "
              + "\tCONVERT(varchar(50), q.minimum_value), "
              + "\tCONVERT(varchar(50), q.maximum_value), "
              + "\tq.is_cycling, q.is_cached, q.cache_size, "
              + "\tq.precision, q.scale, t.name "
              + "FROM sys.sequences q "
              + "\tINNER JOIN sys.schemas s ON (q.schema_id = s.schema_id) "
              + "\tINNER JOIN sys.types t ON (q.system_type_id = t.system_type_id) "
              + "WHERE 1=1 "
              + buildSchemaCondition("s.name")
              + buildSystemObjectsCondition("q.is_ms_shipped", "<>", "1");
        // Start, increment, minimum and maximum are converted to varchar(50) in SQL, so large or
        // decimal values reach the Sequence as text. The data type is joined on system_type_id.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String schemaName = rs.getString(1);
                String name = rs.getString(2);
                String startWithValue = rs.getString(3);
                String incrementByValue = rs.getString(4);
                String minValue = rs.getString(5);
                String maxValue = rs.getString(6);
                boolean isCycle = rs.getBoolean(7);
                String cacheSize = null;
                // The cache size is set only when is_cached is true. Otherwise it stays null and
                // the Sequence gets no cache option.
                if(rs.getBoolean(8)) cacheSize = String.valueOf(rs.getInt(9));
                int size = rs.getInt(10);
                int scale = rs.getInt(11);
                String typeName = rs.getString(12);

                Sequence sequence = new Sequence(null, schemaName, name, startWithValue, incrementByValue);
                // The comment is set to an empty string, since this query reads no description for
                // sequences.
                sequence.setComment("");
                sequence.setTypeName(typeName);
                sequence.setTypeDisplayName(typeName);
                sequence.setSize(size);
                sequence.setScale(scale);

                sequence.setMinValue(minValue);
                sequence.setMaxValue(maxValue);
                sequence.setCycleOption(isCycle);
                sequence.setCacheOption(cacheSize);

                addSequence(sequence);
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    @Override
    protected void loadDependencies(Connection conn, Collection<Schema> countOfTables)
    throws MIRException
    {
        // Like loadSequences, dependencies are only read when majorVersion is at least 11.
        if(majorVersion < 11)
        {
            BLIB.DBG_DEBUG.log("Ignored dependencies import for database version " + majorVersion);
            return;
        }

        Statement st = null;
        ResultSet rs = null;
        String query = "";

        query = "SELECT s.name, o.name, o.type, "
              + "\trs.name, ro.name, ro.type "
              + "FROM sys.sql_expression_dependencies d "
              + "\tINNER JOIN sys.objects o ON (d.referencing_id=o.[object_id]) "
              + "\tINNER JOIN sys.schemas s ON (o.[schema_id]=s.[schema_id]) "
              + "\tINNER JOIN sys.objects ro ON (d.referenced_id=ro.[object_id]) "
              + "\tINNER JOIN sys.schemas rs ON (ro.[schema_id]=rs.[schema_id]) "
              + "WHERE 1=1 "
              + buildSchemaCondition("rs.name")
              + buildSchemaCondition("s.name")
              + buildSystemObjectsCondition("o.is_ms_shipped", "<>", "1");
        // Each row is one reference from a referencing object (s, o) to a referenced object (rs,
        // ro). The schema filter is applied to both sides, so both objects must lie in selected
        // schemas. The system-object filter applies only to the referencing object.
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while(rs.next())
            {
                String sourceSchemaName = rs.getString(1);
                String sourceDatabaseObjectName = rs.getString(2);
                String srcType = rs.getString(3);
                String targetSchemaName = rs.getString(4);
                String targetDatabaseObjectName = rs.getString(5);
                String tgtType = rs.getString(6);

                // Both type codes go through parseDependencyType. A referenced object of an
                // unlisted type, such as a sequence or synonym, becomes UNDEFINED.
                Dependency.DependencyType srcDependencyType = parseDependencyType(srcType);
                Dependency.DependencyType tgtDependencyType = parseDependencyType(tgtType);

                addDependency(new Dependency(sourceSchemaName, sourceDatabaseObjectName, srcDependencyType, null, targetSchemaName, targetDatabaseObjectName, tgtDependencyType));
            }
        }
        catch(SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }

    /**
     * Maps a sys.objects type code to a dependency kind: "V" to VIEW, "IF", "TF", "FN" and "P" to
     * PROCEDURE, "U" to TABLE. Null or any other code gives UNDEFINED.
     */
    private Dependency.DependencyType parseDependencyType(String type)
    {
        if (type == null) return Dependency.DependencyType.UNDEFINED;
        // Trimming handles the fixed-width type column, where "U " with a trailing space must
        // still match "U" and map to TABLE.
        type = type.trim();

        Dependency.DependencyType result = Dependency.DependencyType.UNDEFINED;

        switch (type) {
            case "V": {
                result = Dependency.DependencyType.VIEW;
                break;
            }
            case "IF":
            case "TF":
            case "FN":
            case "P": {
                result = Dependency.DependencyType.PROCEDURE;
                break;
            }
            case "U": {
                result = Dependency.DependencyType.TABLE;
                break;
            }
        }

        return result;
    }
}
