/*
 * Reads Netezza catalog views over JDBC to load view definitions, synonyms and materialized views
 * into the collections kept by the generic JDBC importer. Each loader runs one fixed query through
 * a plain Statement. It turns each row into a SqlText, Synonym or classifier and hands it to the
 * inherited add or create method, then closes the result set and statement in finally. Ordinary
 * views arrive as SQL text only, while materialized views become both classifiers and SQL text.
 * The two OBJTYPE filters keep any view from being loaded twice.
 */
package MITI.bridges.jdbc4.Import.database.netezza;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Synonym;
import MITI.bridges.jdbc4.Import.options.ImportOptions;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;

public class NetezzaDatabaseImporter extends JdbcDatabaseImporter {


	/**
	 * Constructs a new Netezza database object importer.
	 * @param options the import options
	 * @throws MIRException if error occurred
	 */
	protected NetezzaDatabaseImporter(ImportOptions options) throws MIRException {
		super(options);
	}

	/**
	 * Reports Netezza identifiers to the base importer as case-sensitive.
	 */
	@Override
	protected boolean isCaseSensitive() {
		return true;
	}

	@Override
	protected void loadSqlTexts(Connection connection, Collection<Schema> schemas) throws MIRException {
		Statement stat = null;
		ResultSet rs = null;
		// OWNER is quoted in the select list, and only rows whose OBJTYPE is 'VIEW' are read,
		// which leaves materialized views to loadClassifiers.
		String sql = "SELECT \"OWNER\", VIEWNAME, DEFINITION FROM _V_VIEW WHERE OBJTYPE='VIEW'";
		try {
			stat = connection.createStatement();
			rs = stat.executeQuery(sql);
			while (rs.next()) {
				String schemaName = rs.getString(1);
				String objectName = rs.getString(2);
				String sqlText = rs.getString(3);
				// The catalog is passed as null, so each SQL text is keyed only by owner (used as
				// schema) and view name; it is tagged VIEW before being added.
				SqlText st = new SqlText(null, schemaName, objectName);
				st.setObjectType(SqlText.ObjectType.VIEW);
				st.setSqlText(sqlText);
				addSqlText(st);
			}
		} catch (SQLException e) {
			// Wraps the failure together with the query text, so the error shows which catalog
			// query failed.
			throw prepareLoadDbObjectsException(sql,e);
		} finally {
			// The result set is closed before its statement, and both are closed in finally so
			// they are released on success and on failure alike.
			close(rs);
			close(stat);
		}
	}


	@Override
	protected void loadSynonyms(Connection connection, Collection<Schema> schemas) throws MIRException {
		String sql="SELECT OBJID, OWNER, SYNONYM_NAME, REFDATABASE, REFSCHEMA, REFOBJNAME, CREATEDATE, OBJTYPE, OBJCLASS, DESCRIPTION, OBJDELIM FROM _V_SYNONYM WHERE OBJTYPE='SYNONYM'";
		Statement stat = null;
		ResultSet rs = null;

		String querySchemas = getSchemaList(schemas);
		String query = null;
		if (querySchemas.isEmpty()) {
			query = sql;
		} else {
			query = sql.replace("(?)", "(" + querySchemas + ")");
		}

		if (query == null || query.length() == 0)
			return;

		try {
			stat = connection.createStatement();
			// Rows are read forward only and fetched from the driver 1000 at a time.
			stat.setFetchDirection(ResultSet.FETCH_FORWARD);
			stat.setFetchSize(1000);
			rs = stat.executeQuery(query);
			while (rs.next()) {
				// Synonyms carry no catalog of their own. OWNER becomes the synonym's schema, and
				// REFDATABASE, REFSCHEMA and REFOBJNAME name the object it points to.
				String catalog_name = null;
				String schema_name = rs.getString(2);
				String syn_name = rs.getString(3);
				String ref_catalog_name = rs.getString(4);
				String ref_schema_name = rs.getString(5);
				String ref_table_name = rs.getString(6);
				Synonym s = new Synonym(catalog_name, schema_name, syn_name, ref_catalog_name, ref_schema_name, ref_table_name);
				addSynonym(s);
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(query,e);
		} finally {
			close(rs);
			close(stat);
		}
	}

	@Override
	protected void loadClassifiers(Connection connection, Collection<Schema> schemas) throws MIRException {
		// The inherited classifiers are loaded first, and materialized views are added after them.
		super.loadClassifiers(connection, schemas);
		Statement stat = null;
		ResultSet rs = null;
		String sql="SELECT \"OWNER\", VIEWNAME, DESCRIPTION, DEFINITION FROM _v_view WHERE OBJTYPE='MATERIALIZED VIEW'";
		try {
			stat = connection.createStatement();
			rs = stat.executeQuery(sql);
			while (rs.next()) {
				String schemaName=rs.getString(1);
				String objectName=rs.getString(2);
				String description=rs.getString(3);
				String sqlText=rs.getString(4);
				// Each materialized view becomes a classifier with the native type string
				// 'MATERIALIZED VIEW' and its description. Its DEFINITION is also stored as SQL
				// text tagged VIEW, the same tag that ordinary views get in loadSqlTexts.
				createClassifier(null, schemaName, objectName, "MATERIALIZED VIEW", description);
				SqlText st = new SqlText(null, schemaName, objectName);
				st.setObjectType(SqlText.ObjectType.VIEW);
				st.setSqlText(sqlText);
				addSqlText(st);
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql,e);
		} finally {
			close(rs);
			close(stat);
		}
	}

}
