/*
 * Answers column lookups for a SQL script by reading table metadata over JDBC, one table at a time
 * and on demand. loadTable opens a new connection, copies every column row that
 * DatabaseMetaData.getColumns returns into an in-memory map, and then closes the connection.
 * getColumn reads only that map, so it finds a column only after its table has been loaded. Keys
 * ignore case, and an empty or null schema falls back to the default schema in getColumn and in
 * the metadata query.
 */
package MITI.bridges.sqlscript.Import;

import MITI.MIRException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

class DBMetaManager implements MetaManager {

	private String connectionString;
	String userName;
	String password;
	String defaultSchemaName;

	private Map<String, ColumnDefinition> columns;
	private Set<String> loadedTables;

	DBMetaManager(String connectionString, String userName, String password, String defaultSchemaName) {
		this.connectionString = connectionString;
		
		// An empty user or password is kept as null, and loadTable sends credentials only when
		// both are set.
		if (!"".equals(userName)) {
			this.userName = userName;
		}
		
		if (!"".equals(password)) {
			this.password = password;
		}
		
		if (defaultSchemaName != null) {
			this.defaultSchemaName = defaultSchemaName;
		}

		columns = new TreeMap<String, ColumnDefinition>();
		loadedTables = new TreeSet<String>();
	}

	@Override
	public ColumnDefinition getColumn(String schemaName, String tableName, String columnName) {

		if (schemaName == null || schemaName.length() == 0) {
			schemaName = defaultSchemaName;
		}
		return columns.get(getKey(schemaName, tableName, columnName));
	}

	@Override
	public void loadTable(String schemaName, String tableName) throws MIRException {

		// The table is marked before any connection is opened, so a repeated call for the same
		// table returns at once, even if this call threw. The marker key has an empty column part,
		// e.g. DBO__ORDERS__.
		if (!loadedTables.add(getKey(schemaName, tableName, ""))) { // already loaded
			return;
		}
		Connection connection = null;
		try {
			if (userName != null && password != null) {
				connection = DriverManager.getConnection(connectionString, userName, password);
			} else {
				connection = DriverManager.getConnection(connectionString);				
			}
			loadColumnsMetadata(connection, schemaName, tableName);
		} catch (SQLException e) {
			throw new MIRException(e);
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
				}
			}
		}
	}

	/**
	 * Upper-cases the parts and joins them with double underscores, e.g. (dbo, Orders, Id) gives
	 * DBO__ORDERS__ID, so lookups ignore case.
	 */
	private String getKey(String schemaName, String tableName, String columnName) {
		return schemaName.toUpperCase() + "__" + tableName.toUpperCase() + "__" + columnName.toUpperCase();
	}

	private void loadColumnsMetadata(Connection connection, String schemaName, String tableName) throws SQLException {

		if (schemaName == null || schemaName.length() == 0) {
			schemaName = defaultSchemaName;
		}
		
		DatabaseMetaData metaData = connection.getMetaData();
		ResultSet resultSet = null;
		try {
			resultSet = metaData.getColumns(null, schemaName, tableName, null);
			while (resultSet.next()) {

				String schema = resultSet.getString(2);
				// Drivers without schemas report null here; the fallback keeps getKey from calling
				// toUpperCase on null.
				if (schema == null) {
					schema = schemaName == null ? "" : schemaName;
				}
				String table = resultSet.getString(3);
				String column = resultSet.getString(4);

				// JDBC getColumns positions: 6 is the type name, 7 the column size and 9 the
				// decimal digits; getInt yields 0 for SQL NULL.
				String typeName = resultSet.getString(6);
				int typeLength = resultSet.getInt(7);
				int typeDecimalDigits = resultSet.getInt(9);
				
				// JDBC's NULLABLE value is 1 only for columnNullable, so unknown nullability
				// counts as not nullable.
				boolean nullable = resultSet.getInt(11) == 1;

				columns.put(getKey(schema, table, column), new ColumnDefinition(column, nullable, typeName, typeLength, typeDecimalDigits));
			}
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
		}
	}
}
