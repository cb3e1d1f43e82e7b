/*
 * Reads Sybase system catalog tables over a JDBC connection to load procedure, SQL text and
 * trigger metadata for the schemas being imported, and hands each row to the base importer through
 * addProcedure, addSqlText or registerTrigger. Each load method builds one SQL query limited to
 * the given schemas by getSchemaList, runs it on a plain Statement and converts the rows one by
 * one. It then closes the result set and statement in a finally block. A SQLException is rethrown
 * as the exception built by prepareLoadDbObjectsException from the failing query. The codes in
 * supportedProceduresTypes are shared, so procedure loading and procedure-code loading select the
 * same object kinds.
 */
package MITI.bridges.jdbc4.Import.database.sybase;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Trigger;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRModelBridge.BLIB;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;

public class SybaseDatabaseImporter extends JdbcDatabaseImporter {

	/**
	 * Protected, so instances come from SybaseImportBridge.getDatabaseImporter or other code in
	 * this package; the options go unchanged to the JDBC base importer.
	 */
	protected SybaseDatabaseImporter(ImportOptions options) throws MIRException {
        super(options);
    }
	
    @Override
	protected boolean isCaseSensitive() {
		return true;
	}

    /**
	 * The Sybase object types imported as procedures.
	 */
	private final String supportedProceduresTypes = "'SF', 'P'";

    /**
     * Load procedures meta data
     */
    @Override
	protected void loadProcedures(Connection connection, Collection<Schema> schemas) throws MIRException {
        Statement st = null;
        ResultSet rs = null;
        // The owner name from sysusers, joined on uid, serves as the schema name. The type codes
        // are spliced into the IN clause as written, so supportedProceduresTypes must stay a
        // comma-separated list of single-quoted codes.
        String query = 
        		"SELECT s.name, o.name, o.type " +				
        		" FROM dbo.sysobjects o" +
        		" INNER JOIN dbo.sysusers s" +
        		" ON s.uid=o.uid" +
        		" WHERE o.type IN (" + supportedProceduresTypes + ")"
        		+ " AND s.[name] IN (" + getSchemaList(schemas) + ")";
        try {
            st = connection.createStatement();
            rs = st.executeQuery(query);

			while (rs.next()) {
				String schemaName = rs.getString(1);
				String procedureName = rs.getString(2); 
				String type = rs.getString(3); 
				// Catalog and the third name argument are left null. The type code goes through
				// parseProcedureType, so any code it does not know would give an empty type
				// string, although the query already limits o.type to 'SF' and 'P'.
				Procedure procedure = new Procedure(null, schemaName,null, procedureName, parseProcedureType(type));
				addProcedure(procedure);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(query,e);
        } finally {
            close(rs);
            close(st);
        }
    }

    
    
	/**
	 * Maps a Sybase object type code to a procedure type name.
	 * 
	 * @param type
	 * @return "FUNCTION", "PROCEDURE" or an empty string for unsupported types
	 */
	private String parseProcedureType(String type) {
		String t = "";
		// Trimming lets a space-padded code such as 'P ' still match case "P"; a null type would
		// throw NullPointerException at this call.
		switch (type.trim()) {
		case "SF":
			t = "FUNCTION"; break;
		case "P":
			t = "PROCEDURE"; break;
		default:
			BLIB.DBG_DEBUG.log("The procedure type '"+type+"' doens't supported (parseProcedureType)");				
		}
		
		return t;
	}
	
    
    @Override
	protected void loadSqlTexts(Connection connection, Collection<Schema> schemas) throws MIRException {
        Statement st = null;
        ResultSet rs = null;
        
        
		// An object's source can span several syscomments rows numbered by colid, so ordering by
		// o.id and then c.colid delivers the chunks of one object together and in order. The four
		// left joins look up the objects whose ids appear in o's deltrig, instrig, updtrig and
		// seltrig columns, and coalesce takes the first one found; rows with no match get null
		// parent names. Procedure and function code is included only when
		// isImportStoredProceduresCode is set.
		String query =
				"SELECT o.id, c.colid, u.[name], o.[name], o.[type], c.[text], "
				+ "	coalesce(user_name(rdo.uid), user_name(rio.uid), user_name(ruo.uid), user_name(rso.uid)) AS ParentSchemaName, "
				+ "	coalesce(rdo.[name], rio.[name], ruo.[name], rso.[name]) AS ParentTableName "
				+ "FROM dbo.sysobjects o "
				+ "	INNER JOIN dbo.sysusers u ON u.uid=o.uid "
				+ "	INNER JOIN dbo.syscomments c ON c.id = o.id "
				+ "	LEFT OUTER JOIN dbo.sysobjects rdo ON rdo.id = o.deltrig "
				+ "	LEFT OUTER JOIN dbo.sysobjects rio ON rio.id = o.instrig "
				+ "	LEFT OUTER JOIN dbo.sysobjects ruo ON ruo.id = o.updtrig "
				+ "	LEFT OUTER JOIN dbo.sysobjects rso ON rso.id = o.seltrig "
				+ "WHERE o.[type] IN ('V', 'TR'" 
				+ ((options.isImportStoredProceduresCode())?", " + supportedProceduresTypes : "")  
				+ ")" +
                " AND u.[name] IN(" + getSchemaList(schemas) + ")" +
				" ORDER BY o.id, c.colid";
        try {
            st = connection.createStatement();
            rs = st.executeQuery(query);
            
            while (rs.next()) {
                String schemaName = rs.getString(3);
                String objectName = rs.getString(4);
                String type = rs.getString(5);
                String sqlText = rs.getString(6);                
                String parentSchemaName = rs.getString(7);
                String parentTableName = rs.getString(8);
                
                // Each syscomments chunk becomes its own SqlText, carrying the same object and
                // parent names and arriving in colid order.
                SqlText txt = new SqlText(null, schemaName, objectName, parentSchemaName, parentTableName);
                txt.setObjectType(getSqlTextType(type));
                txt.setSqlText(sqlText);
                
                addSqlText(txt);
            }
        }
		catch(SQLException e) {
			throw prepareLoadDbObjectsException(query,e);
		}
		finally {
			close(rs);
			close(st);
		}
	}

	// Procedures and functions are both mapped to SqlText.ObjectType.PROCEDURE
    private SqlText.ObjectType getSqlTextType(String type) {
		// Prefix tests rather than equality also accept padded codes, so 'V ' maps to VIEW. Any
		// other code falls through to UNKNOWN.
		if (type.startsWith("P") || type.startsWith("SF")) {
			return SqlText.ObjectType.PROCEDURE;
		}
		else if (type.startsWith("V")) {
			return SqlText.ObjectType.VIEW;
		}
		else if (type.startsWith("TR")) {
			return SqlText.ObjectType.TRIGGER;
		}
		else
			return SqlText.ObjectType.UNKNOWN;
	}
    
	@Override
	protected void loadTriggers(Connection connection, Collection<Schema> schemas) throws MIRException {
        Statement st = null;
        ResultSet rs = null;
        // Joining syscomments yields one row per text chunk. Only the first chunk is kept, so a
        // trigger whose source spans several rows still comes back, and is registered, once.
        String query =
        		"SELECT u.[name], o.[name], " +
        		"	coalesce(user_name(rdo.uid), user_name(rio.uid), user_name(ruo.uid), user_name(rso.uid)) AS ParentSchemaName, " +
        		"	coalesce(rdo.[name], rio.[name], ruo.[name], rso.[name]) AS ParentTableName, " +
        		"	c.text, " +
        		"	rdo.[name] as delName, rio.[name] as insName, ruo.[name] as updName, rso.[name] as selName " +				
        		"FROM dbo.sysobjects o " +
        		"	INNER JOIN dbo.sysusers u ON u.uid=o.uid " +
        		"	INNER JOIN dbo.syscomments c ON c.id = o.id " +
        		"	LEFT OUTER JOIN dbo.sysobjects rdo ON rdo.id = o.deltrig " +
        		"	LEFT OUTER JOIN dbo.sysobjects rio ON rio.id = o.instrig " +
        		"	LEFT OUTER JOIN dbo.sysobjects ruo ON ruo.id = o.updtrig " +
        		"	LEFT OUTER JOIN dbo.sysobjects rso ON rso.id = o.seltrig " +			
        		"WHERE o.[type] IN (" + "'TR'" + ")" +
        		" AND u.[name] IN(" + getSchemaList(schemas) + ") " +
        		" AND c.colid = 1 ";
        
        int order = 1;  //the firing order is not read; every trigger gets 1
		try {
            st = connection.createStatement();
            rs = st.executeQuery(query);
            
            while (rs.next()) {
                String schemaName = rs.getString(1);
                String triggerName = rs.getString(2);
                String parentSchemaName = rs.getString(3);
                String parentTableName = rs.getString(4);
                String definition = null;
                
                // Columns 6 to 9 are non-null only where the matching left join found an object.
                // Each one found adds a separate registration of the same trigger with its own
                // event type.
                String delName = rs.getString(6);
                String insName = rs.getString(7);
                String updName = rs.getString(8);
                String selName = rs.getString(9);
                
                // regSucceded keeps only the result of the latest registerTrigger call. The
                // fallback below therefore runs when no join matched, or when the last attempted
                // call returned false. Example: with insName and delName set, INSERT and then
                // DELETE are registered; if the DELETE call returns false, the trigger is
                // registered once more as UNDEFINED.
                boolean regSucceded = false;
        		if(insName != null) {
        			// Every registration uses owner type TABLE, an empty string between the
        			// trigger name and the parent schema, and order narrowed to a byte.
        			regSucceded = registerTrigger(Trigger.TriggerOwnerType.TABLE, schemaName, triggerName, "", parentSchemaName, parentTableName, (byte)order, Trigger.TriggerEventType.INSERT, definition);
        		}
                
        		if(updName != null) {
        			regSucceded = registerTrigger(Trigger.TriggerOwnerType.TABLE, schemaName, triggerName, "", parentSchemaName, parentTableName, (byte)order, Trigger.TriggerEventType.UPDATE, definition);
        		}

        		if(delName != null) {
        			regSucceded = registerTrigger(Trigger.TriggerOwnerType.TABLE, schemaName, triggerName, "", parentSchemaName, parentTableName, (byte)order, Trigger.TriggerEventType.DELETE, definition);
        		}			

        		//select triggers are registered with an undefined event
        		if(selName != null) {
        			regSucceded = registerTrigger(Trigger.TriggerOwnerType.TABLE, schemaName, triggerName, "", parentSchemaName, parentTableName, (byte)order, Trigger.TriggerEventType.UNDEFINED, definition);
        		}	
        		
        		//if none of those above triggered, just register the TRIGGER in order to keep the link to the parent table
        		if(!regSucceded) {
        			regSucceded = registerTrigger(Trigger.TriggerOwnerType.TABLE, schemaName, triggerName, "", parentSchemaName, parentTableName, (byte)order, Trigger.TriggerEventType.UNDEFINED, definition);
        		}
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(query,e);
        } finally {
            close(rs);
            close(st);
        }		
	}	
    
}
