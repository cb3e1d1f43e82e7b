/*
 * Reads a SQL Server 2000-era database into the importer's model. Server and database names come
 * from a server query, schemas from the user rows of sysusers, and view and routine bodies from
 * sysobjects joined to syscomments. Each loader builds its query, runs it on a fresh Statement and
 * hands each row to addSchema or addSqlText. Any SQLException is rethrown through
 * prepareLoadDbObjectsException with the failing query, and the ResultSet and Statement are always
 * closed in finally. Both the schema and text queries restrict rows with buildSchemaCondition on
 * u.name, so one schema filter governs both loaders.
 */
package MITI.bridges.jdbc4.Import.database.sqlserver;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.options.ImportOptions;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;

/**
 * Importer for SQL Server 2000 and older (major version 8 or below), which lack the sys catalog
 * views that SqlServerDatabaseImporter reads. Tables, columns, keys, indexes, procedures and
 * arguments come through the driver's metadata; schemas and the view and procedure texts from the
 * old system tables sysobjects, syscomments and sysusers.
 */
public class SqlServerOldDatabaseImporter extends JdbcDatabaseImporter
{
    public SqlServerOldDatabaseImporter(ImportOptions options)
    throws MIRException
    {
        super(options);
    }

    @Override
    protected boolean isCaseSensitive()
    {
        return false;
    }

    @Override
    public String getSystemType()
    {
        return "MICROSOFT SQL SERVER";
    }

    @Override
    protected void loadProperties(Connection conn)
    throws MIRException
    {
        // The base properties load first; the fields assigned after it overwrite whatever
        // super.loadProperties put in them.
        super.loadProperties(conn);
        vendorName = "Microsoft Corporation";
        Statement st = null;
        ResultSet rs = null;
        // @@SERVERNAME gives the server's name and DB_NAME() the database of the current
        // connection.
        String query = "SELECT @@SERVERNAME, DB_NAME()";
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            // The query yields one row; if none came back, hostName and dbName keep the values
            // left by super.loadProperties.
            while (rs.next())
            {
                hostName = rs.getString(1);
                dbName = rs.getString(2);
            }
        }
        catch (SQLException exc)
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
     * The schemas are the database users (SQL Server or Windows users), so the schema filter
     * applies in the query.
     */
    @Override
    protected void loadSchemas(Connection conn)
    throws MIRException
    {
        // Only SQL Server logins (issqluser) and Windows users (isntuser) count as schemas, so
        // roles and groups held in sysusers are left out.
        String query = "SELECT u.name FROM sysusers u WHERE (u.issqluser = 1 OR u.isntuser = 1) "
                + buildSchemaCondition("u.name");
        Statement st = null;
        ResultSet rs = null;
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while (rs.next())
            {
                // conn.getCatalog() is asked again for every row and becomes each schema's catalog
                // name.
                addSchema(new Schema(conn.getCatalog(), rs.getString(1)));
            }
        }
        catch (SQLException exc)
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
     * The texts are stored in parts of up to 4000 characters, numbered by colid; they are read in
     * that order, so the model joins them.
     */
    @Override
    protected void loadSqlTexts(Connection conn, Collection<Schema> schemas)
    throws MIRException
    {
        // Without the procedure-code option only views ('V') are read; with it, procedures (P),
        // triggers (TR) and the three function kinds (FN, IF, TF) are added.
        String types = options.isImportStoredProceduresCode() ? "'V', 'P', 'TR', 'FN', 'IF', 'TF'" : "'V'";
        // Ordering by schema, object and colid keeps all parts of one object together and in part
        // order.
        String query = "SELECT u.name, o.name, o.type, c.text, c.colid"
                + " FROM sysobjects o"
                + " INNER JOIN syscomments c ON (c.id = o.id)"
                + " INNER JOIN sysusers u ON (u.uid = o.uid)"
                + " WHERE o.type IN (" + types + ") "
                + buildSchemaCondition("u.name")
                + " ORDER BY u.name, o.name, c.colid";
        Statement st = null;
        ResultSet rs = null;
        try
        {
            st = conn.createStatement();
            rs = st.executeQuery(query);
            while (rs.next())
            {
                // sysobjects.type is char(2), so a view comes back as "V " with a trailing space;
                // without trim the comparisons below would fail.
                String type = rs.getString(3).trim();
                SqlText sqlText = new SqlText(null, rs.getString(1), rs.getString(2));
                // "V" maps to VIEW and "TR" to TRIGGER; every other type, functions FN, IF and TF
                // included, maps to PROCEDURE.
                sqlText.setObjectType(type.equals("V") ? SqlText.ObjectType.VIEW
                        : type.equals("TR") ? SqlText.ObjectType.TRIGGER : SqlText.ObjectType.PROCEDURE);
                sqlText.setSqlText(rs.getString(4));
                // Each row becomes its own SqlText: an object stored in three parts gives three
                // SqlTexts whose positions are their colid values.
                sqlText.setPosition(rs.getInt(5));
                addSqlText(sqlText);
            }
        }
        catch (SQLException exc)
        {
            throw prepareLoadDbObjectsException(query, exc);
        }
        finally
        {
            close(rs);
            close(st);
        }
    }
}
