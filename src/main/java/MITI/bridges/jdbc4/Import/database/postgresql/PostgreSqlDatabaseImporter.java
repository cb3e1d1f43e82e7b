/*
 * Reads PostgreSQL system catalogs and information_schema views over a JDBC connection and hands
 * each row to the inherited add methods as schemas, primary key columns, foreign keys, triggers,
 * sequences, and view or routine text. Each load method builds one SQL string, appends the
 * inherited schema filter and a NOT IN exclusion built from SYSTEM_SCHEMAS, runs it on a new
 * Statement, converts every row, and closes the ResultSet and Statement in finally. The inherited
 * server version fields pick which query variant runs, and loadTriggers and loadSequences skip
 * older servers entirely. A SQLException becomes the exception built by
 * prepareLoadDbObjectsException from the failing query.
 */
package MITI.bridges.jdbc4.Import.database.postgresql;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.Sequence;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Trigger;
import MITI.bridges.jdbc4.Import.options.ImportOptions;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Collections;
import java.util.TreeSet;

/**
 * Specific implementation of DatabaseImporter suitable for PostgreSql database.
 */
public class PostgreSqlDatabaseImporter
        extends JdbcDatabaseImporter
{
    /**
     * Constructs a DatabaseImporter object.
     *
     * @param oOptions	Import options
     * @throws MIRException	if initialization is not successful
     */
    protected PostgreSqlDatabaseImporter(final ImportOptions oOptions)
    throws MIRException
    {
        // The options go to the JDBC importer unchanged; nothing PostgreSQL-specific is prepared
        // here.
        super(oOptions);
    }

    /**
     * Implemented for PostgreSQL
     *
     * @return true
     */
    @Override
    protected boolean isCaseSensitive() {
        // The same answer is given for every PostgreSQL connection, whatever the server version or
        // options.
        return true;
    }

    /**
     * From DatabaseImporter.
     */
    @Override
    protected void loadSqlTexts(final Connection oConnection, final Collection<Schema> oSchemas)
            throws MIRException
    {
        // Both start as null so the finally block sees null for anything not yet created when a
        // failure occurs.
        Statement		oStmt	= null;
        ResultSet		oRs			= null;
        // Each view's stored definition comes from pg_views; the schema filter and the
        // system-schema exclusion both apply to schemaname.
        String			query	= "SELECT schemaname, viewname, definition"
                + " FROM pg_views"
                + " WHERE 1=1 "
                + buildSchemaCondition("schemaname")
                + buildPostgreSystemObjectCondition("schemaname");
        try
        {
            oStmt	= oConnection.createStatement();
            oRs		= oStmt.executeQuery(query);

            while (oRs.next())
            {
                String 	schema 		= oRs.getString(1);
                String 	objectName 	= oRs.getString(2);
                String 	fulltext 	= oRs.getString(3);

                // The catalog argument is null, so each view is identified only by its schema and
                // view name, and its text is the definition as the server returns it.
                SqlText	oSqlText	= new SqlText(null, schema, objectName);
                oSqlText.setObjectType(SqlText.ObjectType.VIEW);
                oSqlText.setSqlText(fulltext);
                addSqlText(oSqlText);
            }
        }
        catch (SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(oRs);
            close(oStmt);
        }

        // Routine source is read only when the options ask for stored procedure code, while view
        // definitions above are loaded in every case.
        if(options.isImportStoredProceduresCode())
        {
            // Resetting both keeps the second finally block from closing the first query's already
            // closed objects again if createStatement fails.
            oStmt	= null;
            oRs = null;

            // pg_get_functiondef is available since 8.4
            query	= "SELECT n.nspname, p.proname, " +
                    (((majorVersion == 8 && minorVersion >= 4) || majorVersion >= 9) ?
                            " pg_get_functiondef(p.oid)" : "'' AS procedure_text") +
                            " FROM pg_proc p" +
                            " INNER JOIN pg_namespace n ON (n.oid=p.pronamespace)" +
                            (majorVersion >= 11 ? " WHERE p.prokind <> 'a' " : " WHERE NOT p.proisagg ")
                            + buildSchemaCondition("n.nspname")
                            + buildPostgreSystemObjectCondition("n.nspname");

            // The aggregate condition leaves out aggregates, which pg_get_functiondef does not accept.
            try
            {
                // Version example: 8.3 selects the empty literal, so every routine gets empty
                // text, while 8.4 or 12 selects pg_get_functiondef; servers from 11 on test
                // prokind, and older ones test proisagg.
                oStmt	= oConnection.createStatement();
                oRs		= oStmt.executeQuery(query);

                while (oRs.next())
                {
                    String 	schema 		= oRs.getString(1);
                    String 	objectName 	= oRs.getString(2);
                    String 	fulltext 	= oRs.getString(3);

                    SqlText	oSqlText	= new SqlText(null, schema, objectName);
                    // Every pg_proc row that passes the filters is typed PROCEDURE, whatever kind
                    // of routine it is, with the catalog again left null.
                    oSqlText.setObjectType(SqlText.ObjectType.PROCEDURE);
                    oSqlText.setSqlText(fulltext);
                    addSqlText(oSqlText);
                }
            }
            catch (SQLException exc)
            {
                throw prepareLoadDbObjectsException(query, exc);
            }
            finally
            {
                close(oRs);
                close(oStmt);
            }
        }
    }

    /**
     * From DatabaseImporter.
     */
    @Override
    protected void loadCandidateKeyColumns(final Connection oConnection,
                                           final Collection<Schema> oSchemas)
            throws MIRException
    {
        Statement		oStmt	= null;
        ResultSet		oRs			= null;
        // The subquery keeps only primary key constraints ('p') on ordinary tables ('r'), and
        // _pg_expandarray turns conkey into one row per key column, with x the attribute number
        // and n its 1-based place in the key. The outer join to pg_attribute on relation and
        // attnum supplies the column name and drops dropped columns. Example: PRIMARY KEY (b, a)
        // gives b at position 1 and a at position 2.
        String		query	= "SELECT ss.nc_nspname AS constraint_schema, ss.table_name AS table_name,"
                + " ss.constraint_name AS constraint_name,"
                + " a.attname AS column_name, (ss.x).n AS ordinal_position, "
                + "current_database() AS constraint_catalog FROM pg_attribute a, "
                + "\t( SELECT r.oid AS roid, "
                + "\t\t  \t r.relname as table_name, "
                + "\t\t\t c.confrelid, "
                + "\t\t\t c.contype, "
                + "\t\t\t nc.nspname AS nc_nspname, "
                + "\t\t\t c.conname as constraint_name, "
                + "\t\t\t information_schema._pg_expandarray(c.conkey) AS x "
                + "\t  FROM pg_namespace nr, "
                + "\t\t   pg_class r, "
                + "\t\t   pg_namespace nc, "
                + "\t\t   pg_constraint c "
                + "\t  WHERE nr.oid = r.relnamespace AND "
                + "\t\t\tr.oid = c.conrelid AND "
                + "\t\t\tnc.oid = c.connamespace AND "
                + "\t\t\tc.contype = 'p' AND r.relkind = 'r') ss "
                + "WHERE ss.roid = a.attrelid AND "
                + "\t   a.attnum = (ss.x).x AND NOT "
                + "\t   a.attisdropped "
                + buildSchemaCondition("ss.nc_nspname")
                + buildPostgreSystemObjectCondition("ss.nc_nspname");
        try
        {
            oStmt	= oConnection.createStatement();
            oRs		= oStmt.executeQuery(query);

            while (oRs.next())
            {
                String 	schema 		= oRs.getString(1);
                String 	table 		= oRs.getString(2);
                String	cKeyName	= oRs.getString(3);
                String 	column 		= oRs.getString(4);
                // The catalog is the connected database's name from current_database(); columns
                // are read out of order, with the position taken from column 5.
                String	catalogName	= oRs.getString(6);
                short 	position 	= oRs.getShort(5);

                KeyColumn 	pkCol =
                        new KeyColumn(catalogName, schema, table, cKeyName, column);
                pkCol.setPosition(position);
                // Only primary keys reach this loop, so every column is flagged both primary and
                // unique.
                pkCol.setPrimary(true);
                pkCol.setUnique(true);
                addCandidateKeyColumn(pkCol);
            }
        }
        catch (SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(oRs);
            close(oStmt);
        }
    }

    /**
     * From DatabaseImporter.
     */
    @Override
    protected void loadForeignKeyColumns(final Connection oConnection, final Collection<Schema> oSchemas)
            throws MIRException
    {
        Statement		oStmt 	= null;
        ResultSet		oRs 			= null;
        // Each row pairs one referencing column with the referenced column at the same place,
        // since the referencing column's position_in_unique_constraint is matched to the
        // referenced key's ordinal_position. Example: FOREIGN KEY (a, b) REFERENCES t (x, y)
        // yields a paired with x at position 1 and b paired with y at position 2. pg_constraint is
        // joined by constraint name and the referencing table's oid only to fetch condeferrable
        // and condeferred.
        String query = "SELECT rc.constraint_catalog, rc.constraint_name,"
                + " rc.constraint_schema, kcu.table_name, kcu.column_name,"
                + " rc.unique_constraint_catalog, rc.unique_constraint_name,"
                + " rc.unique_constraint_schema, ctu_pk.table_name,"
                + " kcu_pk.column_name, rc.update_rule, rc.delete_rule, "
                + "kcu.position_in_unique_constraint, c.condeferrable,"
                + " c.condeferred" +
                " FROM information_schema.referential_constraints rc" +
                " INNER JOIN information_schema.constraint_table_usage ctu ON"
                + " (rc.constraint_schema=ctu.constraint_schema"
                + " AND rc.constraint_name=ctu.constraint_name)" +
                " INNER JOIN information_schema.key_column_usage kcu ON" +
                " (rc.constraint_schema=kcu.constraint_schema AND rc.constraint_name=kcu.constraint_name)" +
                " INNER JOIN information_schema.constraint_table_usage ctu_pk ON" +
                " (rc.unique_constraint_schema=ctu_pk.constraint_schema"
                + " AND rc.unique_constraint_name=ctu_pk.constraint_name)" +
                " INNER JOIN information_schema.key_column_usage kcu_pk ON" +
                " (rc.unique_constraint_schema=kcu_pk.constraint_schema"
                + " AND rc.unique_constraint_name=kcu_pk.constraint_name"
                + " AND kcu.position_in_unique_constraint=kcu_pk.ordinal_position)" +
                " INNER JOIN pg_constraint c ON (c.contype='f' AND c.conname=rc.constraint_name"
                + " AND c.conrelid=(SELECT cl.oid FROM pg_class cl"
                + " INNER JOIN pg_namespace ns ON (cl.relnamespace=ns.oid)"
                + " WHERE ns.nspname=kcu.table_schema AND cl.relname=kcu.table_name))" +
                " WHERE 1=1 " +
                buildSchemaCondition("rc.constraint_schema")
                + buildPostgreSystemObjectCondition("rc.constraint_schema");
        try
        {
            oStmt = oConnection.createStatement();
            oRs = oStmt.executeQuery(query);

            while (oRs.next())
            {
                String catalogName		= oRs.getString(1);
                String schema			= oRs.getString(3);
                String fkTableName		= oRs.getString(4);
                String fkConstraintName	= oRs.getString(2);
                String fkColumnName		= oRs.getString(5);
                String uniCatalogName	= oRs.getString(6);
                String uniSchema		= oRs.getString(8);
                String uniTableName		= oRs.getString(9);
                String uniConstraintName= oRs.getString(7);
                String uniColumnName	= oRs.getString(10);
                // The position is the column's place within the referenced key, and it is set only
                // on the referencing column.
                short 	position		= oRs.getShort(13);
                String	updateRuleStr	= oRs.getString(11);
                String	deleteRuleStr	= oRs.getString(12);
                boolean isDeferable		= oRs.getBoolean(14);
                boolean isDeferred		= oRs.getBoolean(15);
                // The two catalog flags become one code through getDeferrability.
                short	deferrable		= getDeferrability(isDeferable, isDeferred);

                KeyColumn	fkColumn 		= new KeyColumn(catalogName,
                        schema, fkTableName, fkConstraintName, fkColumnName);
                KeyColumn	pkColumn 		= new KeyColumn(uniCatalogName,
                        uniSchema, uniTableName, uniConstraintName, uniColumnName);
                fkColumn.setPosition(position);
                // Association receives the referenced column first and the referencing column
                // second.
                Association foreignKey 	= new Association(pkColumn, fkColumn);
                // Rule texts are mapped by getRuleType, so a text it does not list becomes
                // UNSPECIFIED.
                foreignKey.setUpdateRule(getRuleType(updateRuleStr));
                foreignKey.setDeleteRule(getRuleType(deleteRuleStr));
                foreignKey.setDeferrability(deferrable);
                addForeignKeyColumn(foreignKey);
            }
        }
        catch (SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(oRs);
            close(oStmt);
        }
    }

    /**
     * From DatabaseImporter.
     */
    @Override
    protected void loadTriggers(final Connection oConnection, final Collection<Schema> oSchemas)
            throws MIRException
    {
        // Servers below major version 9 get no triggers at all; the query below filters on
        // t.tgisinternal.
        if (majorVersion < 9)
        {
            return;
        }

        Statement	oStmt = null;
        ResultSet	oRs	= null;
        // The left join keeps triggers that have no description, giving them a null comment, and
        // the trigger text is the source of the called function from pg_proc.
        String query =
                "SELECT t.tgname, t.tgtype, c.relkind, n.nspname, c.relname, "
                        + "d.description, s.prosrc FROM pg_trigger t "
                        + "\tINNER JOIN pg_class c ON (t.tgrelid=c.oid) "
                        + "\tINNER JOIN pg_namespace n ON (c.relnamespace=n.oid) "
                        + "\tLEFT OUTER JOIN pg_description d ON (t.oid=d.objoid) "
                        + "\tINNER JOIN pg_proc s ON (t.tgfoid=s.oid) WHERE 1=1 AND NOT t.tgisinternal "
                + buildSchemaCondition("n.nspname") + buildPostgreSystemObjectCondition("n.nspname");
        try
        {
            oStmt = oConnection.createStatement();
            oRs = oStmt.executeQuery(query);

            while (oRs.next())
            {
                String					tableName		= null;
                String 					name 					= oRs.getString(1);
                int 						type 					= oRs.getInt(2);
                String 					kind 					= oRs.getString(3);
                String 					schema 				= oRs.getString(4);
                String 					tablename 		= oRs.getString(5);
                String 					comment 			= oRs.getString(6);
                String 					fulltext 			= oRs.getString(7);
                int 						triggerType		= 1;
                boolean 					result				= false;
                boolean 					insteadof			= false;
                boolean 					aForEach			= false;

                // Only these masks of tgtype are examined. Example: type 20 (16 + 4) registers one
                // INSERT and one UPDATE trigger, with triggerType 1, since neither mask 1 nor 64
                // is set.
                int 						bit1					= 1 & type;
                int 						bit2					= 4 & type;
                int 						bit3					= 8 & type;
                int 						bit4					= 16 & type;
                int 						bit5					= 64 & type;

                // Mask 1 marks a row-level trigger, and mask 64 sets insteadof in the next step.
                if (bit1 == 1)
                {
                    aForEach = true;
                }

                if (bit5 == 64)
                {
                    insteadof = true;
                }

                // 2 = instead of, 0 = for each row, 1 = for each statement
                if (insteadof)
                {
                    // INSTEAD OF wins because it is tested first: type 65 (64 + 1) gives 2, type 1
                    // gives 0, and type 0 gives 1.
                    triggerType = 2;
                }
                else if (aForEach)
                {
                    triggerType = 0;
                }
                else if (!aForEach)
                {
                    triggerType = 1;
                }

                Trigger.TriggerOwnerType objectType =
                        Trigger.TriggerOwnerType.UNDEFINED;

                // relkind r, after trimming and in any case, gives TABLE; every other kind,
                // including a null one, is recorded as VIEW.
                if ((kind==null ? "" : kind.trim()).equalsIgnoreCase("r"))
                {
                    objectType = Trigger.TriggerOwnerType.TABLE;
                }
                else
                {
                    objectType = Trigger.TriggerOwnerType.VIEW;
                }

                // Each event mask that is set registers a separate entry with the same name,
                // schema, table, timing and text, so one trigger row can yield up to three
                // entries.
                if (bit2 == 4)
                {
                    result	= registerTrigger(objectType, tableName, name, comment,
                            schema, tablename, (byte) triggerType, Trigger.TriggerEventType.INSERT, fulltext);
                }

                if (bit4 == 16)
                {
                    result = registerTrigger(objectType, tableName, name, comment,
                            schema, tablename, (byte) triggerType, Trigger.TriggerEventType.UPDATE, fulltext);
                }

                if (bit3 == 8)
                {
                    result = registerTrigger(objectType, tableName, name, comment, schema,
                            tablename, (byte) triggerType, Trigger.TriggerEventType.DELETE, fulltext);
                }

                // result holds only the outcome of the last registerTrigger call above; when no
                // event mask is set, as for type 2, or that last call returned false, one more
                // entry with an UNDEFINED event is registered.
                if (!result)
                {
                    registerTrigger(objectType, tableName, name, comment, schema, tablename,
                            (byte) triggerType, Trigger.TriggerEventType.UNDEFINED, fulltext);
                }
            }
        }
        catch (SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(oRs);
            close(oStmt);
        }
    }

    /**
     * Names are compared ignoring case, and the repeated name is stored once, so the set holds
     * four names; it feeds both the NOT IN filter and the system flag set in loadSchemas.
     */
    private static final TreeSet<String>	SYSTEM_SCHEMAS = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    static {
        Collections.addAll(SYSTEM_SCHEMAS, new String[] {
                "information_schema", "pgagent", "pg_catalog", "pg_catalog", "gp_toolkit"
        });
    }

    /**
     * From DatabaseImporter.
     */
    @Override
    protected void loadSchemas(final Connection oConnection)
            throws MIRException
    {
        Statement		oStmt = null;
        ResultSet	  oRs		 	= null;
        // current_database() fills the catalog, so every schema gets the connected database's name
        // as its catalog.
        String		query		= "SELECT current_database(), nspname"
                + " FROM pg_namespace WHERE 1=1 "
                + buildSchemaCondition("nspname")
                + buildPostgreSystemObjectCondition("nspname");
        try
        {
            oStmt 	= oConnection.createStatement();
            oRs 		= oStmt.executeQuery(query);

            while (oRs.next())
            {
                String catalogName 	= oRs.getString(1);
                // The name is trimmed before it is stored and before it is looked up in
                // SYSTEM_SCHEMAS.
                String 	name 		= oRs.getString(2).trim();
                Schema	aSchema 		= new Schema(catalogName, name);
                // Any schema that the query lets through and that matches a system name, ignoring
                // case, is flagged as system.
                if(SYSTEM_SCHEMAS.contains(name)) aSchema.setSystem(true);
                addSchema(aSchema);
            }
        }
        catch (SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(oRs);
            close(oStmt);
        }
    }

    /**
     * Builds the sql condition appended to each query in order
     * to filter out system postgresql schemas.
     *
     * @param	schemaExpression		the expression for schema in the query text
     * @return the condition, can also be empty string
     */
    protected String buildPostgreSystemObjectCondition(String schemaExpression) {
        // The set's names are joined by getCommaSeparatedList and wrapped in parentheses for a NOT
        // IN test on schemaExpression; buildSystemObjectsCondition produces the final text, which
        // may be an empty string.
        String list = getCommaSeparatedList(SYSTEM_SCHEMAS);
        return buildSystemObjectsCondition(schemaExpression, " NOT IN ", "(" + list + ")");
    }

    /**
     * From DatabaseImporter.
     */
    @Override
    protected void loadSequences(final Connection oConnection, final Collection<Schema> oSchemas)
            throws MIRException
    {
        // Example: 8.3 loads no sequences, while 8.4, 9.6 or 15 run the query.
        if ((getMajorVersion() == 8 && getMinorVersion() >= 4)
                || getMajorVersion()>= 9)
        {
            Statement		oStmt = null;
            ResultSet		oRs			= null;
            String		query		= "SELECT s.sequence_catalog, s.sequence_schema, s.sequence_name, s.start_value," +
                    " s.increment, s.minimum_value, s.maximum_value, s.cycle_option," +
                    " s.numeric_precision, s.numeric_scale, s.data_type " +
                    " FROM information_schema.sequences s WHERE 1=1 "
                    + buildSchemaCondition("sequence_schema")
                    + buildPostgreSystemObjectCondition("s.sequence_schema");

            try
            {
                oStmt	= oConnection.createStatement();
                oRs		= oStmt.executeQuery(query);

                while (oRs.next())
                {
                    int				precision 		= 0;
                    int				scale 			= 0;
                    String 		catalogName		= oRs.getString(1);
                    String 		schema 			= oRs.getString(2);
                    String 		name 			= oRs.getString(3);
                    String 		startWith 		= oRs.getString(4);
                    String 		increment 		= oRs.getString(5);
                    String 		minValue 		= oRs.getString(6);
                    String 		maxValue 		= oRs.getString(7);
                    String 		cycleOp 		= oRs.getString(8);
                    // getInt returns 0 for a SQL NULL, so a missing precision or scale leaves the
                    // size or scale at 0.
                    precision 					= oRs.getInt(9);
                    scale 						= oRs.getInt(10);
                    String 		typeStr 		= oRs.getString(11);

                    // Start and increment stay as text, as read from the server.
                    Sequence result = new Sequence(catalogName, schema, name,
                            String.valueOf(startWith), String.valueOf(increment));
                    // The comment is always the empty string; none is read from the server.
                    result.setComment("");
                    result.setMinValue(minValue);
                    result.setMaxValue(maxValue);
                    // Only the exact text YES turns cycling on, and NO or any other spelling
                    // leaves it off.
                    result.setCycleOption(cycleOp.equals("YES")?true:false);
                    result.setSize(precision);
                    result.setScale(scale);
                    result.setTypeName(typeStr);
                    result.setTypeDisplayName(typeStr);
                    result.setParentIsSchema(true);
                    addSequence(result);
                }
            }
            catch (SQLException exc)
            {
                throw prepareLoadDbObjectsException(query, exc);
            }
            finally
            {
                close(oRs);
                close(oStmt);
            }
        }
    }

    /**
     * Computes the RuleType from a rule.
     *
     * @param ruleName		The rule name.
     * @return RuleType
     */
    private static Association.RuleType getRuleType(String ruleName) {
        // Matching ignores case: "cascade" gives CASCADE, "NO ACTION" gives NONE, and any text not
        // listed gives UNSPECIFIED.
        if (ruleName.equalsIgnoreCase("NO ACTION")) {
            return Association.RuleType.NONE;
        }
        else if (ruleName.equalsIgnoreCase("CASCADE")) {
            return Association.RuleType.CASCADE;
        }
        else if (ruleName.equalsIgnoreCase("SET NULL")) {
            return Association.RuleType.SET_NULL;
        }
        else if (ruleName.equalsIgnoreCase("SET DEFAULT")) {
            return Association.RuleType.SET_DEFAULT;
        }
        else if(ruleName.equalsIgnoreCase("RESTRICT")){
            return Association.RuleType.RESTRICT;
        }
        return Association.RuleType.UNSPECIFIED;
    }

    /**
     * Computes the deferability given 2 flags.
     * @param deferable
     * @param deferred
     * @return deferability (1, 2 or 3)
     */
    private static short getDeferrability(boolean deferable , boolean deferred){
        // Example: deferrable and initially deferred gives 1, and deferrable but initially
        // immediate gives 2; when not deferrable, the deferred flag is ignored and 3 is returned.
        if(deferable == true)
        {
            if(deferred ==true )
            {
                return 1;  // For Initially Deferred and Deferable
            }
            else
            {
                return 2; // For Initially Immediate and Deferable
            }
        }
        else
        {
            return 3; // For Not Deferable
        }
    }
}
