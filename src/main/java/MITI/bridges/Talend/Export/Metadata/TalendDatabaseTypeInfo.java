/*
 * Holds a fixed table from upper-case MIR system type names to the settings a Talend connection is
 * exported with, filled once when the class loads. Callers look up a kind with getDatabaseInfo,
 * which never returns null because an unknown type falls back to the ODBC entry. They then pass
 * that kind with a connection to getInitializedConnection to stamp its DBMS id, database type and
 * label. hasCatalog tells the caller whether schemas must be nested under a catalog.
 */
package MITI.bridges.Talend.Export.Metadata;

import MITI.sdk.MIRStoreModel;

import java.util.HashMap;
import java.util.Map;

import org.talend.core.model.metadata.builder.connection.DatabaseConnection;

/**
 * How a kind of database (a MIR system type such as "ORACLE") is written as a Talend database
 * connection: its DBMS id, its database type and whether its schemas sit in a catalog.
 */
public class TalendDatabaseTypeInfo {

	/**
	 * Keys are matched by exact, case-sensitive equality. Two keys hold entries with equal values,
	 * so more than one system type can export to the same Talend kind.
	 */
	private static final Map<String, TalendDatabaseTypeInfo> types = new HashMap<String, TalendDatabaseTypeInfo>();
	/**
	 * Must stay above the static block: static initializers run in text order, so both types and
	 * ODBC already exist when the block puts its entries in.
	 */
	private static final TalendDatabaseTypeInfo ODBC = new TalendDatabaseTypeInfo("MSODBC", "Generic ODBC", false);

	static {
		types.put("ODBC", ODBC);
		types.put("ORACLE", new TalendDatabaseTypeInfo("oracle_id", "ORACLE_SID", false));
		types.put("DB2/UDB", new TalendDatabaseTypeInfo("ibmdb2_id", "IBMDB2", false));
		types.put("MICROSOFT SQL SERVER", new TalendDatabaseTypeInfo("id_MSSQL", "MSSQL", true));
		types.put("MYSQL", new TalendDatabaseTypeInfo("mysql_id", "MySQL", true));
		types.put("POSTGRESQL", new TalendDatabaseTypeInfo("postgres_id", "PostgreSQL", true));
		types.put("TALEND.GREENPLUM", new TalendDatabaseTypeInfo("greenplum_id", "Greenplum", true));
		types.put("NETEZZA", new TalendDatabaseTypeInfo("netezza_id", "Netezza", true));
		types.put("INFORMIX", new TalendDatabaseTypeInfo("informix_id", "Informix", true));
		types.put("TERADATA", new TalendDatabaseTypeInfo("teradata_id", "Teradata", false));
		types.put("SYBASE AS ENTERPRISE", new TalendDatabaseTypeInfo("sybase_id", "SybaseASE", true));
		types.put("SYBASE SQL SERVER", new TalendDatabaseTypeInfo("sybase_id", "SybaseASE", true));
	}

	private final String dbmsId;
	private final String databaseType;
	private final boolean catalog;

	private TalendDatabaseTypeInfo(String dbmsId, String databaseType, boolean catalog) {
		this.dbmsId = dbmsId;
		this.databaseType = databaseType;
		this.catalog = catalog;
	}

	/**
	 * The kind of an upper-case system type; an unknown one is written as a generic ODBC
	 * connection.
	 */
	public static TalendDatabaseTypeInfo getDatabaseInfo(String systemType) {
		TalendDatabaseTypeInfo info = types.get(systemType);
		// Example: "ORACLE" finds its own entry, while "oracle" or an unlisted type gives ODBC.
		return info != null ? info : ODBC;
	}

	/** True when the schemas of a connection of this kind sit in a catalog (the database). */
	public boolean hasCatalog() {
		return catalog;
	}

	/**
	 * The connection set up for the kind, labelled with its name, for the schema of a store model
	 * (the model's description becomes its comment).
	 */
	public static DatabaseConnection getInitializedConnection(TalendDatabaseTypeInfo info, DatabaseConnection connection,
			MIRStoreModel storeModel, String schemaName) {
		// Labels the connection with the name it already carries, so that name must be set before
		// this call; the comment is set only after the three-argument call returns.
		getInitializedConnection(info, connection, connection.getName());
		connection.setComment(storeModel.getDescription());
		return connection;
	}

	public static DatabaseConnection getInitializedConnection(TalendDatabaseTypeInfo info, DatabaseConnection connection,
			String connectionName) {
		// Sets only the id, type and label; catalog handling is left to callers through
		// hasCatalog.
		connection.setDbmsId(info.dbmsId);
		connection.setDatabaseType(info.databaseType);
		connection.setLabel(connectionName);
		return connection;
	}
}
