/*
 * Reads database metadata from Oracle's dictionary views (sys.dba_*, V$INSTANCE, v$database) and
 * turns each result row into the importer's object model: schemas, tables and views, columns,
 * keys, indexes, procedures, arguments, synonyms, SQL text, triggers, dependencies and sequences.
 * Each load method builds one SQL string from a fixed part plus the inherited schema and table
 * condition fragments and the system-schema filter from buildOracleSystemObjectsCondition. It then
 * runs the query, maps the result columns by position and hands each object to the matching
 * inherited add or register method. Every SQLException is rethrown through
 * prepareLoadDbObjectsException together with the query text, and the result set and statements
 * are closed in finally. getMajorVersion picks version-specific columns and views. When
 * ImportOptions holds table filters, several loaders switch to a PreparedStatement whose ?
 * placeholders bindQueryParameters fills.
 */
package MITI.bridges.jdbc4.Import.database.oracle;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Argument.ArgumentType;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Association.RuleType;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Classifier.ClassifierType;
import MITI.bridges.jdbc4.Import.database.objects.Dependency;
import MITI.bridges.jdbc4.Import.database.objects.Dependency.DependencyType;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.Sequence;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Synonym;
import MITI.bridges.jdbc4.Import.database.objects.Trigger.TriggerEventType;
import MITI.bridges.jdbc4.Import.database.objects.Trigger.TriggerOwnerType;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.sdk.MIRDate;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public class OracleDatabaseImporter extends DatabaseImporter
{
	public OracleDatabaseImporter(final ImportOptions options) throws MIRException
	{
		super(options);
	}

	/**
	 * Gives the same answer for every connection; PREDEFINED_SCHEMAS, by contrast, matches schema
	 * names while ignoring case.
	 */
	@Override
	protected boolean isCaseSensitive()
	{
		return true;
	}

	/**
	 * Used by every query that runs without bound parameters, so large dictionary scans fetch rows
	 * in batches of options.getFetchSize(). The PreparedStatement objects created in the loaders
	 * are not made here and get no fetch size from this method.
	 */
	Statement createStatement(final Connection connection) throws SQLException
	{
		Statement statement = null;
		statement = connection.createStatement();
		statement.setFetchSize(options.getFetchSize());
		return (statement);
	}

	/**
	 * productName comes from JDBC metadata, not from a query; dbType is fixed. Domain, host and
	 * instance name come from the single V$INSTANCE query.
	 */
	@Override
	protected void loadProperties(final Connection connection) throws MIRException
	{
		Statement statement = null;
		ResultSet rset = null;
		final String query = "SELECT SYS_CONTEXT('USERENV','DB_DOMAIN'), HOST_NAME, INSTANCE_NAME FROM V$INSTANCE";

		try
		{
			productName = connection.getMetaData().getDatabaseProductName();
			dbDescription = "";
			dbType = "ORACLE";
			statement = createStatement(connection);		
			rset = statement.executeQuery(query);
			// Each row overwrites all three fields, so with several rows the last one read is
			// kept; with no rows the fields stay as they were.
			while (rset.next())
			{
				domainName = rset.getString(1);
				hostName = rset.getString(2);
				dbName = rset.getString(3);
			}
			dbType = "ORACLE";
		} catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			// The result set is closed before its statement, and both are closed even when the
			// query throws.
			close(rset);
			close(statement);
		}
	}

	@Override
	protected void loadCatalogs(final Connection connection) throws MIRException
	{
		// catalogs are not loaded for Oracle
	}

	/**
	 * System schema names used only when the server's major version is below 12.
	 * CASE_INSENSITIVE_ORDER makes contains match "sys" as well as "SYS", and the set iterates in
	 * case-insensitive sorted order.
	 */
	private static final TreeSet<String> PREDEFINED_SCHEMAS = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
	static
	{
		Collections.addAll(PREDEFINED_SCHEMAS, new String[] { "ANONYMOUS", "CTXSYS", "DBSNMP", "EXFSYS", "LBACSYS", "MDSYS", "MGMT_VIEW", "OLAPSYS", 
			"ORDDATA", "OWBSYS", "ORDPLUGINS", "ORDSYS", "OUTLN", "SI_INFORMTN_SCHEMA", "SYS", "SYSMAN", "SYSTEM", "WK_TEST", "WKSYS",
			"WKPROXY", "WMSYS", "XDB", "APEX_PUBLIC_USER", "DIP", "FLOWS_040100", "FLOWS_FILES", "MDDATA", "ORACLE_OCM", 
			"SPATIAL_CSW_ADMIN_USR", "SPATIAL_WFS_ADMIN_USR", "XS$NULL" });
	}

	/**
	 * True from major version 12 on, where dba_users and dba_objects carry the oracle_maintained
	 * column. It decides whether loadSchemas selects that column and which filter form
	 * buildOracleSystemObjectsCondition produces.
	 */
	private boolean isVersionSupportMaintained()
	{
		return (getMajorVersion() >= 12);
	}

	/**
	 * Builds the system-object filter for a table alias. On version 12 or later the test is
	 * alias.oracle_maintained = 'N' and the schema argument is ignored; earlier versions test
	 * alias.schema NOT IN (the predefined names). For example, ("u", "username") on version 11
	 * filters on u.username, and on version 19 on u.oracle_maintained. The three parts go to
	 * buildSystemObjectsCondition, which assembles the final fragment.
	 */
	private String buildOracleSystemObjectsCondition(final String table, final String schema)
	{
		if (isVersionSupportMaintained())
			return buildSystemObjectsCondition(table + "." + "oracle_maintained", "=", "'N'");
		else
		{
			final String names = getCommaSeparatedList(PREDEFINED_SCHEMAS);
			return buildSystemObjectsCondition(table + "." + schema, " NOT IN ", "(" + names + ")");
		}
	}

	@Override
	protected void loadSchemas(final Connection connection) throws MIRException
	{
		Statement statement = null;
		ResultSet rset = null;
		// A fourth column, oracle_maintained, is selected only on version 12 or later, which is
		// why rset.getString(4) is read only in that branch. WHERE 1=1 gives the appended
		// fragments a clause to attach to.
		final String query = "SELECT u.username, u.created, u.default_tablespace " + (isVersionSupportMaintained() ? ", u.oracle_maintained " : "")
				+ " FROM sys.dba_users u WHERE 1=1 " + buildSchemaCondition("u.username") + buildOracleSystemObjectsCondition("u", "userName");

		try
		{
			statement = createStatement(connection);			
			rset = statement.executeQuery(query);
			while (rset.next())
			{
				final String username = rset.getString(1);
				// The schema is added even when it is flagged as a system schema; the flag only
				// marks it.
				final Schema schema = new Schema(null, username);
				// newer versions flag their own schemas in oracle_maintained
				if (isVersionSupportMaintained())
				{
					// A 'Y' value, after trimming and ignoring case, marks a schema that Oracle
					// itself maintains.
					if (rset.getString(4).trim().equalsIgnoreCase("Y"))
						schema.setSystem(true);
				}
				else
				{
					// older versions: compare against the known system schema names
					if (PREDEFINED_SCHEMAS.contains(username))
						schema.setSystem(true);
				}
				addSchema(schema);
			}
		} catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			close(rset);
			close(statement);
		}
	}

	@Override
	protected void loadClassifiers(final Connection connection, final Collection<Schema> schemas) throws MIRException
	{
		PreparedStatement pstmt = null;
		Statement statement = null;
		ResultSet rset = null;

		final StringBuilder sql = new StringBuilder();
		// RowOrder is 1 for materialized views and 0 for everything else. secondary='N' drops the
		// secondary objects that domain indexes create. The left joins add table comments and, for
		// external tables, the directory and location of each row.
		sql.append("SELECT o.owner, o.object_name, o.object_type, o.status, r.comments, e.directory_name, d.directory_path, e.location, DECODE(o.object_type, 'MATERIALIZED VIEW', 1, 0) AS RowOrder")
			.append("    FROM sys.dba_objects o")
			.append("      LEFT OUTER JOIN sys.dba_tab_comments r ON (r.owner=o.owner AND r.table_name=o.object_name)")
			.append("      LEFT OUTER JOIN sys.dba_external_locations e ON (o.owner=e.owner AND o.object_name=e.table_name)")
			.append("      LEFT OUTER JOIN sys.dba_directories d ON(e.directory_owner=d.owner AND e.directory_name=d.directory_name)")
			.append("   WHERE o.object_type IN ('TABLE', 'VIEW', 'MATERIALIZED VIEW') ").append(buildSchemaCondition("o.owner"))
			.append("      AND o.secondary='N'")
			// filter out mview internal tables because they will be put as materialized view
			.append("      AND NOT EXISTS (SELECT * FROM sys.dba_mviews m WHERE m.owner=o.owner AND m.container_name=o.object_name AND o.object_type='TABLE')")
			.append(buildTableCondition("o.object_name"))
			.append(buildOracleSystemObjectsCondition("o", "owner"))
			.append(!options.isImportStoredProcedures() ? ""
					: new StringBuilder(" UNION SELECT o.owner, o.object_name, o.object_type, o.status, r.comments, e.directory_name, d.directory_path, e.location, 0 AS RowOrder"
						+ "    FROM sys.dba_objects o"
						+ "      LEFT OUTER JOIN sys.dba_tab_comments r ON (r.owner=o.owner AND r.table_name=o.object_name)"
						+ "      LEFT OUTER JOIN sys.dba_external_locations e ON (o.owner=e.owner AND o.object_name=e.table_name)"
						+ "      LEFT OUTER JOIN sys.dba_directories d ON(e.directory_owner=d.owner AND e.directory_name=d.directory_name)"
						+ "   WHERE o.object_type IN ('PACKAGE BODY', 'TYPE BODY') ").append(buildSchemaCondition("o.owner"))
							.append(buildOracleSystemObjectsCondition("o", "owner"))
							.append("      AND o.secondary='N'")
							// filter out mview internal tables because they will be put as materialized view
							.append("      AND NOT EXISTS (SELECT * FROM sys.dba_mviews m WHERE m.owner=o.owner AND m.container_name=o.object_name AND o.object_type='TABLE')")
							.toString());
		// sort by RowOrder
		sql.append(" ORDER BY 9");
		// ORDER BY 9 sorts on RowOrder, so all materialized views come out after the tables, views
		// and package or type bodies. The UNION also removes identical rows across its two halves.
		final String query = sql.toString();
		
		try
		{
			// With table filters, the query text holds ? placeholders that must be bound, so it is
			// prepared. Without them, it runs through a plain statement from createStatement. The
			// same branch is repeated in the other filtered loaders.
			final int totalSchemetFilters = ImportOptions.getTableFilters().size();

			if (totalSchemetFilters > 0)
			{
				pstmt = connection.prepareStatement(query);

				bindQueryParameters(connection, query, pstmt);
				
				rset = pstmt.executeQuery();
			} 
			else
			{
				statement = createStatement(connection);				
				rset = statement.executeQuery(query);
			}

			while (rset.next())
			{
				final String ownerName = rset.getString(1);
				final String objectName = rset.getString(2);
				final String objectType = rset.getString(3);
				@SuppressWarnings("unused")
				final String state = rset.getString(4);
				final String comments = rset.getString(5);
				final String externalOwnerName = rset.getString(6);
				final String externalNameLocation = rset.getString(7);
				final String externalName = rset.getString(8);

				final Classifier classifier = new Classifier(null, ownerName, objectName);

				// Only the five object types the query can return are mapped; any other value
				// would leave the type unset.
				if (objectType.equals("TABLE"))
					classifier.setType(ClassifierType.TABLE);
				else if (objectType.equals("VIEW"))
					classifier.setType(ClassifierType.VIEW);
				else if (objectType.equals("MATERIALIZED VIEW"))
					classifier.setType(ClassifierType.MATERIALIZED_VIEW);
				else if (objectType.equals("PACKAGE BODY"))
					classifier.setType(ClassifierType.PACKAGE);
				else if (objectType.equals("TYPE BODY"))
					classifier.setType(ClassifierType.TYPE);
				// A non-null location from dba_external_locations overrides the type set above, so
				// such a row becomes EXTERNAL_TABLE. Its directory name, directory path and
				// location are stored as the external owner, path and name.
				if (externalName != null)
				{
					classifier.setType(ClassifierType.EXTERNAL_TABLE);
					classifier.setExternalOwnerName(externalOwnerName);
					classifier.setExternalOwnerPath(externalNameLocation);
					classifier.setExternalName(externalName);
				}
				classifier.setComment(comments);
				
				addClassifier(classifier);
			}
		} catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			close(rset);
			close(statement);
			close(pstmt);
		}
	}
	
	/**
	 * Fills every ? in the query by cycling through the table filters in order. The placeholder
	 * count is the number of pieces split on "?" minus one, and setTimes is that count divided by
	 * the filter count. For example, with filters ["A","B"] and four placeholders, setTimes is 2
	 * and parameters 1 to 4 get A, B, A, B. Each filter has its single quotes doubled first, so
	 * O'NEIL becomes O''NEIL. Returns whether any filter exists, and does nothing when pstmt is
	 * null or there are no filters.
	 */
	private boolean bindQueryParameters(final Connection connection, final String query, final PreparedStatement pstmt) throws SQLException	{
		List<String> tableFilters = ImportOptions.getTableFilters();
		int totalSchemetFilters = tableFilters.size();
		
		boolean hasFilter = totalSchemetFilters > 0; 

		if (hasFilter && pstmt != null)
		{
			int totalParameters = query.split("\\?").length -1;
			int setTimes = totalParameters / totalSchemetFilters;

			for (int parameterIndex = 1, i = 0; i < setTimes; i++) {
				for (int filterIndex = 0; filterIndex < totalSchemetFilters; filterIndex++) {
					pstmt.setString(parameterIndex++, tableFilters.get(filterIndex).replaceAll("'", "''"));
				}
			}
		}
		
		return hasFilter;
	}

	@Override
	protected void loadTimeProperties(final Connection connection, final Collection<Schema> schemas) throws MIRException
	{
		Statement statement = null;
		ResultSet rset = null;
		final StringBuilder sql = new StringBuilder();
		
		// created is the database creation time from v$database. modified is the newest
		// LAST_DDL_TIME over the objects of the selected schemas, computed in a scalar subquery.
		sql.append("SELECT created, (SELECT MAX(LAST_DDL_TIME) FROM DBA_OBJECTS WHERE 1=1 ")
		.append(buildSchemaCondition("OWNER")).append(") as modified ")
		.append("FROM v$database");

		final String query = sql.toString();
		
		try
		{
			statement = createStatement(connection);
			rset = statement.executeQuery(query);

			while (rset.next())
			{
				// Each row overwrites both dates; v$database gives the values for this one
				// database.
				creationDate = new MIRDate(rset.getDate(1));
				modificationDate = new MIRDate(rset.getDate(2));
			}
		} catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			close(rset);
			close(statement);
		}
	}

	@Override
	protected void loadFeatures(final Connection connection, final Collection<Schema> schemas) throws MIRException
	{
		PreparedStatement pstmt = null;
		Statement statement = null;
		ResultSet rset = null;
		// Size is data_precision when present, otherwise data_length. For example, NUMBER(10,2)
		// gives size 10 and scale 2, and VARCHAR2(30) has no precision, so it gives size 30. The
		// CASE column is 1 when the column is listed in dba_clu_columns for a cluster with the
		// same owner and name.
		final String query = "SELECT c.owner, c.table_name, c.column_name, c.data_type, COALESCE(c.data_precision, c.data_length), c.data_scale, "
				+ "c.nullable, c.column_id, c.data_default, r.comments "
				+ " ,CASE WHEN EXISTS (SELECT * FROM sys.dba_clu_columns o WHERE o.owner=c.owner AND o.cluster_name=c.table_name AND o.clu_column_name=c.column_name) THEN 1 ELSE 0 END "
				+ " FROM sys.dba_tab_columns c"
				+ " \t INNER JOIN sys.dba_users u ON u.username = c.owner "
				+ "    LEFT OUTER JOIN sys.dba_col_comments r ON (r.owner=c.owner AND r.table_name=c.table_name AND r.column_name=c.column_name) "
				+ "  WHERE 1=1 " + buildSchemaCondition("c.owner") + buildTableCondition("c.table_name")
				+ buildOracleSystemObjectsCondition("u", "username");

		try
		{
			final int totalSchemetFilters = ImportOptions.getTableFilters().size();

			if (totalSchemetFilters > 0)
			{
				pstmt = connection.prepareStatement(query);

				bindQueryParameters(connection, query, pstmt);
				
				rset = pstmt.executeQuery();
			} 
			else
			{
				statement = createStatement(connection);				
				rset = statement.executeQuery(query);
			}

			while (rset.next())
			{
				final String ownerName = rset.getString(1);
				final String classifierName = rset.getString(2);
				final String name = rset.getString(3);
				final String typeName = rset.getString(4);
				final int size = rset.getInt(5);
				// A NULL data_scale reads as 0 through getInt.
				final int scale = rset.getInt(6);
				// Oracle reports nullable as 'Y' or 'N'; anything other than 'Y' counts as not
				// nullable.
				final boolean nullable = rset.getString(7).equals("Y");
				final int ordinalPosition = rset.getInt(8);
				final String defaultValue = rset.getString(9);
				final String comment = rset.getString(10);
				final boolean isCluster = (rset.getInt(11) == 1);

				final Feature feature = new Feature(null, ownerName, classifierName, name);

				feature.setComment(comment);
				feature.setTypeName(typeName);
				feature.setTypeDisplayName(typeName);
				feature.setSize(size);
				feature.setScale(scale);
				feature.setNullable(nullable);
				feature.setPosition(ordinalPosition);
				feature.setDefaultValue(defaultValue);
				// The cluster-column flag from the CASE expression is what goes into setDuplicate.
				feature.setDuplicate(isCluster);
				addFeature(feature);
			}
		} catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			close(rset);
			close(statement);
			close(pstmt);
		}
	}

	@Override
	protected void loadCandidateKeyColumns(final Connection connection, final Collection<Schema> schemas) throws MIRException
	{
		PreparedStatement pstmt = null;
		Statement statement = null;
		ResultSet rset = null;
		// Keeps primary ('P') and unique ('U') constraints that are not DISABLED, one row per
		// constraint column. position is that column's order inside the key.
		final String query = "SELECT p.owner, p.table_name, p.constraint_name, c.column_name, c.position, p.constraint_type"
				+ "   FROM sys.dba_constraints p"
				+ " \t INNER JOIN sys.dba_users u ON u.username = p.owner "
				+ "    INNER JOIN sys.dba_cons_columns c ON (c.owner=p.owner AND c.constraint_name=p.constraint_name) "
				+ "  WHERE p.constraint_type IN ('P','U') AND p.status <> 'DISABLED' " + buildSchemaCondition("p.owner")
				+ buildTableCondition("p.table_name") + buildOracleSystemObjectsCondition("u", "username");

		try
		{
			final int totalSchemetFilters = ImportOptions.getTableFilters().size();

			if (totalSchemetFilters > 0)
			{
				pstmt = connection.prepareStatement(query);

				bindQueryParameters(connection, query, pstmt);
				
				rset = pstmt.executeQuery();
			} 
			else
			{
				statement = createStatement(connection);				
				rset = statement.executeQuery(query);
			}

			while (rset.next())
			{
				final String ownerName = rset.getString(1);
				final String tableName = rset.getString(2);
				final String constraintName = rset.getString(3);
				final String columnName = rset.getString(4);
				final short sequence = rset.getShort(5);
				final String constraintType = rset.getString(6);
				final KeyColumn keyColumn = new KeyColumn(null, ownerName, tableName, constraintName, columnName);
				keyColumn.setPosition(sequence);
				keyColumn.setPrimary(constraintType.equals("P"));
				// Because the query admits only P and U, every key column read here is marked
				// unique, and only P rows are also marked primary.
				keyColumn.setUnique(constraintType.equals("P") || constraintType.equals("U"));

				addCandidateKeyColumn(keyColumn);
			}
		} catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			close(rset);
			close(statement);
			close(pstmt);
		}
	}

	@Override
	protected void loadForeignKeyColumns(final Connection connection, final Collection<Schema> schemas) throws MIRException
	{
		PreparedStatement pstmt = null;
		Statement statement = null;
		ResultSet rset = null;
		// f is the foreign-key constraint (type R) and c its columns. p is the constraint it
		// references, found through r_owner and r_constraint_name, and n holds p's columns.
		// n.position=c.position pairs each referencing column with its referenced column: for a
		// key (A_ID, B_ID) on (ID1, ID2), position 1 pairs A_ID with ID1 and position 2 pairs B_ID
		// with ID2. The schema filter applies to the referencing owner, while the table and system
		// filters apply to the referenced side.
		final String query = "SELECT p.owner, p.table_name, p.constraint_name, n.column_name, f.owner, f.table_name, f.constraint_name, c.column_name, "
				+ "c.position, f.delete_rule"
				+ "   FROM sys.dba_constraints f "
				+ "    INNER JOIN sys.dba_cons_columns c ON (c.owner=f.owner AND c.constraint_name=f.constraint_name) "
				+ "    INNER JOIN sys.dba_constraints p ON (p.owner=f.r_owner AND p.constraint_name=f.r_constraint_name) "
				+ "    INNER JOIN sys.dba_cons_columns n ON (n.owner=p.owner AND n.constraint_name=p.constraint_name AND n.position=c.position)"
				+ " \t INNER JOIN sys.dba_users u ON u.username = p.owner "
				+ "  WHERE f.constraint_type='R' AND f.status <> 'DISABLED' " + buildSchemaCondition("f.owner")
				+ buildTableCondition("p.table_name") + buildOracleSystemObjectsCondition("u", "username");
		try
		{
			final int totalSchemetFilters = ImportOptions.getTableFilters().size();

			if (totalSchemetFilters > 0)
			{
				pstmt = connection.prepareStatement(query);

				bindQueryParameters(connection, query, pstmt);
				
				rset = pstmt.executeQuery();
			} 
			else
			{
				statement = createStatement(connection);				
				rset = statement.executeQuery(query);
			}

			while (rset.next())
			{
				final String pkOwner = rset.getString(1);
				final String pkTable = rset.getString(2);
				final String pkConstraint = rset.getString(3);
				final String pkColumn = rset.getString(4);
				final String fkOwner = rset.getString(5);
				final String fkTable = rset.getString(6);
				final String fkConstraint = rset.getString(7);
				final String fkColumn = rset.getString(8);
				final short sequence = rset.getShort(9);
				final String rule = rset.getString(10);
				final KeyColumn fk = new KeyColumn(null, fkOwner, fkTable, fkConstraint, fkColumn);
				final KeyColumn pk = new KeyColumn(null, pkOwner, pkTable, pkConstraint, pkColumn);
				
				// Only the referencing column gets the position; the referenced KeyColumn is built
				// with owner, table, constraint and column alone.
				fk.setPosition(sequence);
				final Association key = new Association(pk, fk);

				// CASCADE and SET NULL map directly and NO ACTION maps to NONE; any other
				// delete_rule value, or an unexpected one, becomes UNSPECIFIED.
				if (rule.equals("CASCADE"))
					key.setDeleteRule(RuleType.CASCADE);
				else if (rule.equals("SET NULL"))
					key.setDeleteRule(RuleType.SET_NULL);
				else if (rule.equals("NO ACTION"))
					key.setDeleteRule(RuleType.NONE);
				else
					key.setDeleteRule(RuleType.UNSPECIFIED);
				addForeignKeyColumn(key);
			}
		} catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			close(rset);
			close(statement);
			close(pstmt);
		}
	}

	@Override
	protected void loadIndexMembers(final Connection connection, final Collection<Schema> schemas) throws MIRException
	{
		PreparedStatement pstmt = null;
		Statement statement = null;
		ResultSet rset = null;
		// One row per indexed column. The index owner and the table owner come from separate
		// columns because they can differ.
		final String query = "SELECT i.owner, i.index_name, i.index_type, i.uniqueness, m.table_owner, m.table_name, m.column_name, m.column_position, m.descend "
				+ "  FROM sys.dba_indexes i "
				+ "\t INNER JOIN sys.dba_users u ON u.username = i.owner "
				+ "    INNER JOIN sys.dba_ind_columns m ON (m.index_owner=i.owner AND m.index_name=i.index_name) "
				+ " WHERE 1=1 " + buildSchemaCondition("i.owner") + buildTableCondition("m.table_name")
				+ buildOracleSystemObjectsCondition("u", "username");

		try
		{
			final int totalSchemetFilters = ImportOptions.getTableFilters().size();

			if (totalSchemetFilters > 0)
			{
				pstmt = connection.prepareStatement(query);

				bindQueryParameters(connection, query, pstmt);
				
				rset = pstmt.executeQuery();
			} 
			else
			{
				statement = createStatement(connection);				
				rset = statement.executeQuery(query);
			}

			while (rset.next())
			{
				final String constraintOwner = rset.getString(1);
				final String constraintName = rset.getString(2);
				// index_type 'CLUSTER' marks a cluster index, and uniqueness 'UNIQUE' a unique
				// one.
				final boolean isClustered = rset.getString(3).equals("CLUSTER");
				final boolean isUnique = rset.getString(4).equals("UNIQUE");
				final String ownerName = rset.getString(5);
				final String tableName = rset.getString(6);
				final String columnName = rset.getString(7);
				final short position = rset.getShort(8);
				final String direction = rset.getString(9);

				// The index name fills the constraint-name slot. The table owner is the object
				// owner, and the index owner is kept separately as the index qualifier.
				final IndexMember indexMember = new IndexMember(null, ownerName, tableName, constraintName, columnName);
				indexMember.setPosition(position);
				indexMember.setIndexQualifier(constraintOwner);
				indexMember.setUnique(isUnique);
				indexMember.setClustered(isClustered);

				// Only a 'DESC' value makes the member descending; null or any other value counts
				// as ascending.
				if (direction != null && direction.equals("DESC"))
					indexMember.setAscending(false);
				else
					indexMember.setAscending(true);

				addIndexMember(indexMember);
			}
		} catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			close(rset);
			close(statement);
			close(pstmt);
		}
	}

	@Override
	protected void loadProcedures(final Connection connection, final Collection<Schema> schemas) throws MIRException
	{
		Statement statement = null;
		ResultSet rset = null;
		// From version 11 on, object_type and subprogram_id are read. Earlier versions select NULL
		// and 0, so objectType is null and every position is 0.
		final String query = "SELECT p.owner, p.object_name, p.procedure_name, "
				+ ((getMajorVersion() >= 11) ? "p.object_type, p.subprogram_id" : "NULL, 0")
				+ "  FROM sys.dba_procedures p "
				+ "\t INNER JOIN sys.dba_users u ON u.username = p.owner "
				+ "  WHERE p.object_type NOT IN('TRIGGER') " + buildSchemaCondition("p.owner")
				+ buildOracleSystemObjectsCondition("u", "username");

		try
		{
			statement = createStatement(connection);			
			rset = statement.executeQuery(query);
			while (rset.next())
			{
				final String ownerName = rset.getString(1);
				final String objectName = rset.getString(2);
				final String procedureName = rset.getString(3);
				final String objectType = rset.getString(4);
				final int position = rset.getInt(5);

				// oracle adds the package default procedure with the same name as the package
				// we ignore this by filtering package with null procedure name
				if (objectType != null && objectType.equals("PACKAGE") && procedureName == null)
					continue;

				// Package members have a procedure_name and become (package = object_name, name =
				// procedure_name). Standalone procedures and functions have none and become (no
				// package, name = object_name). For example, function F in package PKG gives
				// ("PKG", "F"), and standalone procedure P gives (null, "P").
				Procedure procedure = null;
				if (procedureName != null)
					procedure = new Procedure(null, ownerName, objectName, procedureName, objectType);
				else
					procedure = new Procedure(null, ownerName, null, objectName, objectType);

				// subprogram_id is also read by loadArguments and the procedure-source query in
				// loadSqlTexts.
				procedure.setPosition(position);
				addProcedure(procedure);
			}
		} catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			close(rset);
			close(statement);
		}
	}

	@Override
	protected void loadArguments(final Connection connection, final Collection<Schema> schemas) throws MIRException
	{
		Statement statement = null;
		ResultSet rset = null;
		// data_level=0 keeps only top-level arguments and leaves out the attribute rows of
		// composite types. Rows without a data_type are skipped. Version 11 or later reads
		// sys.dba_arguments with subprogram_id; older versions read sys.all_arguments with a
		// constant 0.
		final String query = "SELECT a.owner, a.package_name, a.object_name, "
				+ ((getMajorVersion() >= 11) ? "a.subprogram_id" : "0")
				+ ", a.argument_name, a.data_type, COALESCE(a.data_precision, a.data_length), a.data_scale, a.position, a.default_value, a.in_out"
				+ "  FROM " + (getMajorVersion() >= 11 ? "sys.dba_arguments" : "sys.all_arguments") +" a"
				+ "\t INNER JOIN sys.dba_users u ON u.username = a.owner "
				+ "  WHERE a.data_level=0 AND a.data_type IS NOT NULL " + buildSchemaCondition("owner")
				+ buildOracleSystemObjectsCondition("u", "username");

		try
		{
			statement = createStatement(connection);			
			rset = statement.executeQuery(query);
			while (rset.next())
			{
				final String ownerName = rset.getString(1);
				final String packageName = rset.getString(2);
				final String objectName = rset.getString(3);
				// Passed to setProcedurePosition, the same number loadProcedures stores as the
				// procedure position.
				final int subProgramID = rset.getInt(4);
				final String argumentname = rset.getString(5);
				final String typeName = rset.getString(6);
				final int size = rset.getInt(7);
				final int scale = rset.getInt(8);
				final int position = rset.getInt(9);
				final String defaultValue = rset.getString(10);
				final String inOut = rset.getString(11);

				// A null argument name is stored as an empty string; the null check below still
				// uses the original value.
				final Argument argument = new Argument(null, ownerName, packageName, objectName, argumentname == null ? "" : argumentname);
				argument.setProcedurePosition(subProgramID);
				argument.setTypeName(typeName);
				argument.setTypeDisplayName(typeName);
				argument.setSize(size);
				argument.setScale(scale);
				argument.setPosition(position);
				argument.setDefaultValue(defaultValue);

				// IN, OUT and IN/OUT map to kinds; any other in_out value leaves the kind unset.
				if (inOut.equals("IN"))
					argument.setKind(ArgumentType.IN);
				else if (inOut.equals("OUT"))
				{
					// an unnamed OUT argument is the function result
					if (argumentname == null)
						argument.setKind(ArgumentType.RESULT);
					else
						argument.setKind(ArgumentType.OUT);
				} else if (inOut.equals("IN/OUT"))
					argument.setKind(ArgumentType.IN_OUT);

				addArgument(argument);
			}
		} catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			close(rset);
			close(statement);
		}
	}

	@Override
	protected void loadSynonyms(final Connection connection, final Collection<Schema> schemas) throws MIRException
	{
		Statement statement = null;
		ResultSet rset = null;
		final String query = "SELECT s.owner, s.synonym_name, s.db_link, s.table_owner, s.table_name "
				+ "  FROM sys.dba_synonyms s"
				+ " \t INNER JOIN sys.dba_users u ON u.username = s.owner " + "  WHERE 1=1 " + buildSchemaCondition("s.owner")
				+ buildOracleSystemObjectsCondition("u", "username");

		try
		{
			statement = createStatement(connection);					
			rset = statement.executeQuery(query);
			while (rset.next())
			{
				final String ownerName = rset.getString(1);
				final String synonymName = rset.getString(2);
				// db_link is non-null when the synonym targets an object through a database link;
				// it is passed on together with the target schema and object.
				final String dbLink = rset.getString(3);
				final String targetSchema = rset.getString(4);
				final String targetObject = rset.getString(5);

				addSynonym(new Synonym(null, ownerName, synonymName, dbLink, targetSchema, targetObject));
			}
		} catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			close(rset);
			close(statement);
		}
	}

	@Override
	protected void loadSqlTexts(final Connection connection, final Collection<Schema> schemas) throws MIRException
	{
		PreparedStatement pstmt = null;
		Statement statement = null;
		ResultSet rset = null;

		// The first half reads view text from dba_views, and the second half reads the defining
		// query of materialized views from dba_mviews. Both are stored as VIEW text. Both halves
		// carry the table filter, so bindQueryParameters binds the filters twice.
		String query = "SELECT v.owner, v.view_name, v.text"
				+ "  FROM sys.dba_views v"
				+ " \t INNER JOIN sys.dba_users u ON u.username = v.owner"
				+ "   WHERE 1=1 " + buildSchemaCondition("v.owner")
				+ buildTableCondition("v.view_name") + buildOracleSystemObjectsCondition("u", "username")
				+ "UNION ALL SELECT m.owner, m.mview_name, m.query"
				+ "  FROM sys.dba_mviews m "
				+ "\t INNER JOIN sys.dba_users u ON u.username = m.owner "
				+ "  WHERE 1=1 " + buildSchemaCondition("m.owner")
				+ buildTableCondition("m.mview_name") + buildOracleSystemObjectsCondition("u", "username");
		try
		{
			final int totalSchemetFilters = ImportOptions.getTableFilters().size();

			if (totalSchemetFilters > 0)
			{
				pstmt = connection.prepareStatement(query);

				bindQueryParameters(connection, query, pstmt);
				
				rset = pstmt.executeQuery();
			} 
			else
			{
				statement = createStatement(connection);				
				rset = statement.executeQuery(query);
			}

			while (rset.next())
			{
				final String ownerName = rset.getString(1);
				final String viewName = rset.getString(2);
				final String sqlText = rset.getString(3);

				final SqlText sql = new SqlText(null, ownerName, viewName);
				sql.setObjectType(SqlText.ObjectType.VIEW);
				sql.setSqlText(sqlText);
				addSqlText(sql);
			}
		} catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			close(rset);
			close(statement);
			close(pstmt);
		}

		// Procedure source is read only when that option is set. statement and rset are reused:
		// each try block opens its own and its finally closes them before the next query.
		if (options.isImportStoredProceduresCode())
		{
			// dba_source holds one row per source line, ordered here by name and line, and each
			// line becomes its own SqlText. From version 11 on, the join with dba_procedures
			// supplies subprogram_id; older versions use 0.
			query = "SELECT s.owner, s.name, s.text, " + ((getMajorVersion() >= 11) ? "p.subprogram_id" : "0")
					+ ", s.line"
					+ "  FROM sys.dba_source s"
					+ ((getMajorVersion() >= 11) ? " INNER JOIN sys.dba_procedures p ON (p.owner=s.owner AND p.object_name=s.name AND p.object_type=s.type)"
							: "")
					+ "\t INNER JOIN sys.dba_users u ON u.username = s.owner "
					+ "  WHERE s.type IN ('PROCEDURE', 'FUNCTION') " + buildSchemaCondition("s.owner")
					+ buildOracleSystemObjectsCondition("u", "username") + "  ORDER BY s.name, s.line";

			try
			{
				statement = createStatement(connection);				
				rset = statement.executeQuery(query);
				while (rset.next())
				{
					final String ownerName = rset.getString(1);
					final String name = rset.getString(2);
					String sqlText = rset.getString(3);
					final int procedurePosition = rset.getInt(4);
					final int line = rset.getInt(5);

					if (line == 1)
					{
						final String uppercaseText = sqlText.toUpperCase().trim();
						if (uppercaseText.startsWith("PROCEDURE") || uppercaseText.startsWith("FUNCTION"))
							sqlText = "CREATE " + sqlText;
					}

					final SqlText sql = new SqlText(null, ownerName, name);
					sql.setObjectType(SqlText.ObjectType.PROCEDURE);
					sql.setSqlText(sqlText);
					sql.setPosition(procedurePosition);
					addSqlText(sql);
				}
			} catch (final SQLException ex)
			{
				throw prepareLoadDbObjectsException(query, ex);
			} finally
			{
				close(rset);
				close(statement);
			}

			// Package bodies and type bodies are read line by line, ordered by name and line. They
			// are stored as TYPE text with no position.
			query = "SELECT s.owner, s.name, s.text"
					+ "  FROM sys.dba_source s"
					+ " \t INNER JOIN sys.dba_users u ON u.username = s.owner "
					+ "  WHERE type IN ('PACKAGE BODY', 'TYPE BODY') "
					+ buildSchemaCondition("s.owner") + buildOracleSystemObjectsCondition("u", "username")
					+ "  ORDER BY s.name, s.line";
			try
			{
				statement = createStatement(connection);				
				rset = statement.executeQuery(query);
				while (rset.next())
				{
					final String ownerName = rset.getString(1);
					final String name = rset.getString(2);
					final String sqlText = rset.getString(3);

					final SqlText sql = new SqlText(null, ownerName, name);
					sql.setObjectType(SqlText.ObjectType.TYPE);
					sql.setSqlText(sqlText);
					addSqlText(sql);
				}
			} catch (final SQLException ex)
			{
				throw prepareLoadDbObjectsException(query, ex);
			} finally
			{
				close(rset);
				close(statement);
			}
		}
	}

	@Override
	protected void loadTriggers(final Connection connection, final Collection<Schema> schemas) throws MIRException
	{
		PreparedStatement pstmt = null;
		Statement statement = null;
		ResultSet rset = null;
		// The first half reads schema-level and database-level triggers without a table filter;
		// the second half reads table and view triggers with one. When filters exist,
		// bindQueryParameters spreads them over the ? placeholders of the second half.
		final String query = ""
				+ "SELECT t.owner, \tt.trigger_name, t.trigger_type,\tt.triggering_event AS TriggerEvents, \tt.base_object_type, t.table_owner, t.table_name, \tt.description, \tt.trigger_body "
				+ "FROM sys.dba_triggers t "
				+ "\t INNER JOIN sys.dba_users u ON u.username = t.owner "
				+ "WHERE t.base_object_type IN ('SCHEMA', 'DATABASE') " + buildSchemaCondition("owner")
				+ buildOracleSystemObjectsCondition("u", "username")

				+ " UNION ALL SELECT t.owner, "
				+ "\tt.trigger_name, t.trigger_type,"
				+ "\tt.triggering_event AS TriggerEvents, "
				+ "\tt.base_object_type, t.table_owner, t.table_name, "
				+ "\tt.description, "
				+ "\tt.trigger_body "
				+ "FROM sys.dba_triggers t "
				+ "\t INNER JOIN sys.dba_users u ON u.username = t.owner "
				+ "WHERE base_object_type IN ('TABLE', 'VIEW') " + buildSchemaCondition("owner")
				+ buildTableCondition("table_name") + buildOracleSystemObjectsCondition("u", "username");

		try
		{
			if (ImportOptions.getTableFilters().size() > 0)
			{
				pstmt = connection.prepareStatement(query);
				bindQueryParameters(connection, query, pstmt);
				rset = pstmt.executeQuery();
			}
			else
			{
			statement = createStatement(connection);			
			rset = statement.executeQuery(query);
			}
			while (rset.next())
			{
				final String ownerName = rset.getString(1);
				final String name = rset.getString(2);
				final String type = rset.getString(3);
				final boolean isBefore = type.contains("BEFORE");
				final boolean isAfter = type.contains("AFTER");
				final boolean isInsteadOf = type.contains("INSTEAD");
				final String trigerEvents = rset.getString(4);
				final String objectType = rset.getString(5);
				final String ownerTableName = rset.getString(6);
				final String tableName = rset.getString(7);
				final String description = rset.getString(8);
				final String body = rset.getString(9);

				// trigger_type reads like "BEFORE EACH ROW" or "INSTEAD OF". The codes are 0 for
				// before, 1 for after and 2 for instead of; INSTEAD wins over BEFORE, and a type
				// with none of the words stays 1. For example, "BEFORE EACH ROW" gives 0.
				byte when = 1; // after
				if (isInsteadOf)
					when = 2; // instead of
				else if (isBefore)
					when = 0; // before
				else if (isAfter)
					when = 1; // after

				// The four tests are independent, but the values exclude one another, so at most
				// one matches; a null or unknown base_object_type stays UNDEFINED.
				TriggerOwnerType ownerType = TriggerOwnerType.UNDEFINED;
				final String str = objectType == null ? "" : objectType.trim();
				if (str.equalsIgnoreCase("TABLE"))
					ownerType = TriggerOwnerType.TABLE;
				if (str.equalsIgnoreCase("VIEW"))
					ownerType = TriggerOwnerType.VIEW;
				if (str.equalsIgnoreCase("SCHEMA"))
					ownerType = TriggerOwnerType.SCHEMA;
				if (str.equalsIgnoreCase("DATABASE"))
					ownerType = TriggerOwnerType.DATABASE;

				// triggering_event can list several events, such as "INSERT OR UPDATE", which
				// registers the trigger once for INSERT and once for UPDATE. isRegistered keeps
				// only the result of the last of these calls that ran.
				boolean isRegistered = false;
				if (trigerEvents.indexOf("INSERT") != -1)
				{
					isRegistered = registerTrigger(ownerType, ownerName, name, description, ownerTableName, tableName, when, TriggerEventType.INSERT, body);
				}
				if (trigerEvents.indexOf("UPDATE") != -1)
				{
					isRegistered = registerTrigger(ownerType, ownerName, name, description, ownerTableName, tableName, when, TriggerEventType.UPDATE, body);
				}
				if (trigerEvents.indexOf("DELETE") != -1)
				{
					isRegistered = registerTrigger(ownerType, ownerName, name, description, ownerTableName, tableName, when, TriggerEventType.DELETE, body);
				}
				// This runs when no INSERT, UPDATE or DELETE word was found, for example a LOGON
				// or DDL schema trigger, or when the last registration returned false. In that
				// case the trigger is registered once more with an UNDEFINED event.
				if (!isRegistered)
				{
					registerTrigger(ownerType, ownerName, name, description, ownerTableName, tableName, when, TriggerEventType.UNDEFINED, body);
				}
			}
		} catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			close(rset);
			close(statement);
			close(pstmt);
		}
	}

	@Override
	protected void loadDependencies(final Connection connection, final Collection<Schema> schemas) throws MIRException
	{
		Statement statement = null;
		ResultSet rset = null;
		// the join with dba_users keeps only dependencies whose referenced owner is a user of this database
		final String query = "SELECT d.name, "
				+ "\td.type, "
				+ "\td.referenced_owner, "
				+ "\td.referenced_name, "
				+ "\td.referenced_type, "
				+ "\td.owner "
			+ "FROM all_dependencies d "
			+ "\t INNER JOIN sys.dba_users u ON u.username = d.referenced_owner "
			+ "WHERE 1=1 " + buildSchemaCondition("referenced_owner") + buildOracleSystemObjectsCondition("u", "username");
		
		try
		{
			statement = createStatement(connection);			
			rset = statement.executeQuery(query);
			while (rset.next())
			{
				final String name = rset.getString(1);
				final String type = rset.getString(2);
				final String otherOwner = rset.getString(3);
				final String otherName = rset.getString(4);
				final String otherType = rset.getString(5);
				final String owner = rset.getString(6);
			
				// Both sides go through parseDependencyType, so types such as PACKAGE or SYNONYM
				// arrive as UNDEFINED.
				DependencyType thisType = parseDependencyType(type);
				DependencyType otherTypeX = parseDependencyType(otherType);
				
				// The dependent object's owner and the referenced owner from the query are passed
				// as the owners of the two sides of the dependency.
				final Dependency dependency = new Dependency(owner, name, thisType, null, otherOwner, otherName, otherTypeX);
				addDependency(dependency);
			}
		} 
		catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			close(rset);
			close(statement);
		}
	}

	/**
	 * Maps a dictionary type name, trimmed and ignoring case, to one of four dependency types.
	 * null and every other value give UNDEFINED. For example, " view " gives VIEW and "FUNCTION"
	 * gives UNDEFINED.
	 */
	private DependencyType parseDependencyType(final String str)
	{
		DependencyType thisType = DependencyType.UNDEFINED;
		final String value = str == null ? "" : str.trim();
		if (value.equalsIgnoreCase("TABLE"))
			thisType = DependencyType.TABLE;
		if (value.equalsIgnoreCase("VIEW"))
			thisType = DependencyType.VIEW;
		if (value.equalsIgnoreCase("TRIGGER"))
			thisType = DependencyType.TRIGGER;
		if (value.equalsIgnoreCase("PROCEDURE"))
			thisType = DependencyType.PROCEDURE;
		return thisType;
	}

	@Override
	protected void loadSequences(final Connection connection, final Collection<Schema> schemas) throws MIRException
	{
		Statement statement = null;
		ResultSet rset = null;
		// min_value and max_value are read as BigDecimal because sequence bounds can exceed the
		// long range. order_flag is selected but never read.
		final String query = "SELECT s.sequence_owner, s.sequence_name, s.min_value, s.increment_by, s.max_value, s.cycle_flag, s.cache_size, s.order_flag "
				+ "FROM sys.all_sequences s "
				+ "\t INNER JOIN sys.dba_users u ON u.username = s.sequence_owner "
				+ "WHERE 1=1 " + buildSchemaCondition("s.sequence_owner") + buildOracleSystemObjectsCondition("u", "username");

		try
		{
			statement = createStatement(connection);			
			rset = statement.executeQuery(query);
			while (rset.next())
			{
				final String ownerName = rset.getString(1);
				final String sequenceName = rset.getString(2);
				final BigDecimal minValue = rset.getBigDecimal(3);
				final int incrementBy = rset.getInt(4);
				final BigDecimal maxValue = rset.getBigDecimal(5);
				final String cycleFlag = rset.getString(6);
				final int cacheSize = rset.getInt(7);

				// min_value and increment_by go to the constructor as strings. A NULL min_value
				// would become the text "null" through String.valueOf.
				final Sequence sequence = new Sequence(null, ownerName, sequenceName, String.valueOf(minValue), String.valueOf(incrementBy));
				sequence.setComment("");
				// Every sequence gets the same NUMBER type with size 4 and scale 0; nothing is
				// taken from the dictionary for these.
				sequence.setTypeName("NUMBER");
				sequence.setTypeDisplayName("NUMBER");
				sequence.setSize(4);
				sequence.setScale(0);
				// The minimum is copied from getStartValue(), not from the minValue variable read
				// above.
				sequence.setMinValue(sequence.getStartValue());
				sequence.setMaxValue(String.valueOf(maxValue));
				// cycle_flag 'Y' turns cycling on, and any other value leaves it off. The cache
				// size is stored as its decimal string.
				sequence.setCycleOption(cycleFlag.equals("Y"));
				sequence.setCacheOption(String.valueOf(cacheSize));
				addSequence(sequence);
			}
		} 
		catch (final SQLException ex)
		{
			throw prepareLoadDbObjectsException(query, ex);
		} finally
		{
			close(rset);
			close(statement);
		}
	}
}
