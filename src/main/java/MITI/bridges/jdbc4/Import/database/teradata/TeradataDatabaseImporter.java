/*
 * Reads a Teradata database's metadata over JDBC by querying the DBC dictionary views and tables,
 * and passes each result row to the DatabaseImporter base class through its add and register
 * methods. Each load override builds one SQL string from a fixed query plus the filter fragments
 * from buildSchemaCondition, buildTableCondition and buildSystemObjectsCondition. It runs the
 * string on a fresh Statement, turns the rows into schemas, classifiers, procedures, features,
 * arguments, keys, index members, SQL texts or triggers, and closes the result set and statement
 * in finally. The static system-schema set and the field-type map are shared by all instances. The
 * constructor renders the set into the static systemSchemes string that the exclusion filters
 * concatenate, so an instance must exist before those queries are built. SQL errors become
 * MIRException through prepareLoadDbObjectsException, except in the view-column type lookup, which
 * only logs them.
 */
package MITI.bridges.jdbc4.Import.database.teradata;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Constraint;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Trigger;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * Teradata database importer.
 */
public class TeradataDatabaseImporter extends DatabaseImporter {

	/**
	 * Case-insensitive ordering lets contains() in loadSchemas match a name in any letter case,
	 * for example "dbc" as well as "DBC". The same set is rendered into the NOT IN list used to
	 * exclude system databases.
	 */
	private static final TreeSet<String> SYSTEM_SCHEMAS = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
	/**
	 * Static and null until the first constructor runs; string concatenation would then put the
	 * text "null" into the NOT IN lists. Each later constructor rewrites it with the same content.
	 */
	private static String systemSchemes = null;
	/**
	 * Placed verbatim inside IN(...). In loadClassifiers, rows whose kind starts with T or O
	 * become tables and rows starting with V become views.
	 */
	private static final String tablesTypes = "'T','O','V'";
	/**
	 * Compared against the first character of a row's TableKind, and a match makes a Procedure of
	 * kind "PROCEDURE". getCommaSeparatedList also renders these codes into SQL IN lists.
	 */
	private static final List<String> procedureTypes = new ArrayList<String>(Arrays.asList("E", "P"));
	/**
	 * Checked after procedureTypes, so a match here makes a Procedure of kind "FUNCTION".
	 */
	private static final List<String> functionTypes = new ArrayList<String>(Arrays.asList("A", "B", "D", "F", "H", "R", "S", "M"));
	/**
	 * Keys are trimmed DBC.TVFields.FieldType codes. Every value starts with a space, and that
	 * space is carried into the type names set on features and arguments. A code that is not in
	 * the map gives "undefined".
	 */
	private static final HashMap<String, String> FIELD_TYPES = new HashMap<String, String>();
	/**
	 * These kinds select rows from DBC.TableText and DBC.TVM in loadSqlTexts. getSqlTextType maps
	 * V to VIEW, G to TRIGGER, and P, F and M to PROCEDURE.
	 */
	private static final String sqlTextsObjectsTypes = " 'V','P','F','G', 'M' ";

	static {
		Collections.addAll(SYSTEM_SCHEMAS, new String[] { "All", "Crashdumps", "DBC", "Default", "EXTUSER", "PUBLIC", "SQLJ", "Sys_Calendar", "SysAdmin", "SYSLIB", "SYSSPATIAL", "SystemFe", "SYSUDTLIB", "TD_SYSFNLIB", "TDPUSER", "TDStats", "TWM", "TDWM", "twm_source"
		});

		FIELD_TYPES.put("I8", " BIGINT");
		FIELD_TYPES.put("BO", " BLOB");
		FIELD_TYPES.put("BF", " BYTE");
		FIELD_TYPES.put("I1", " BYTEINT");
		FIELD_TYPES.put("CF", " CHAR");
		FIELD_TYPES.put("CO", " CLOB");
		FIELD_TYPES.put("DA", " DATE");
		FIELD_TYPES.put("D", " DECIMAL");
		FIELD_TYPES.put("F", " FLOAT");
		FIELD_TYPES.put("I", " INTEGER");
		FIELD_TYPES.put("YR", " INTERVAL YEAR");
		FIELD_TYPES.put("YM", " INTERVAL YEAR TO MONTH");
		FIELD_TYPES.put("MO", " INTERVAL MONTH");
		FIELD_TYPES.put("DY", " INTERVAL DAY");
		FIELD_TYPES.put("DH", " INTERVAL DAY TO HOUR");
		FIELD_TYPES.put("DM", " INTERVAL DAY TO MINUTE");
		FIELD_TYPES.put("DS", " INTERVAL DAY TO SECOND");
		FIELD_TYPES.put("HR", " INTERVAL HOUR");
		FIELD_TYPES.put("HM", " INTERVAL HOUR TO MINUTE");
		FIELD_TYPES.put("HS", " INTERVAL HOUR TO SECOND");
		FIELD_TYPES.put("MI", " INTERVAL MINUTE");
		FIELD_TYPES.put("MS", " INTERVAL MINUTE TO SECOND");
		FIELD_TYPES.put("SC", " INTERVAL SECOND");
		FIELD_TYPES.put("CV", " VARCHAR");
		FIELD_TYPES.put("I2", " SMALLINT");
		FIELD_TYPES.put("AT", " TIME");
		FIELD_TYPES.put("TS", " TIMESTAMP");
		FIELD_TYPES.put("BV", " VARBYTE");
	}

	/**
	 * Creates new instance of <code>TeradataDatabaseImporter</code> class.
	 */
	public TeradataDatabaseImporter(ImportOptions options) throws MIRException {
		super(options);
		// Every exclusion filter appends this list after "NOT IN (" and closes it with ")".
		systemSchemes = getCommaSeparatedList(SYSTEM_SCHEMAS);
	}

	@Override
	protected boolean isCaseSensitive() {
		return false;
	}

	@Override
	protected void loadProperties(Connection connection) throws MIRException {
		Statement stmt = null;
		ResultSet rs = null;

		// DATABASE is the session's current default database, so the WHERE clause selects that
		// database's row and yields its name and comment.
		String sql = "SELECT DATABASE, CommentString FROM dbc.DatabasesV WHERE DatabaseName=DATABASE";

		try {
			productName = connection.getMetaData().getDatabaseProductName();
			// Domain and host have no Teradata source here and are left empty.
			domainName = "";
			hostName = "";

			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			// Only the first row is read. When there is no row, dbName and dbDescription are not
			// assigned here.
			if (rs.next()) {
				dbName = rs.getString(1);
				dbDescription = rs.getString(2);
			}

		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(rs);
			close(stmt);
		}
		// This line is reached only when the query did not throw.
		dbType = "TERADATA";
	}

	@Override
	protected void loadCatalogs(Connection connection) throws MIRException {
		// Teradata does not have catalogs
	}

	@Override
	protected void loadSchemas(Connection connection) throws MIRException {
		ResultSet rs = null;
		Statement stmt = null;
		// The subquery keeps only databases that own at least one DBC.TVM object, so an empty
		// database yields no Schema. This query has no system-schema exclusion.
		String sql = "SELECT TRIM(DatabaseName), CommentString FROM dbc.DatabasesV WHERE TRIM(DatabaseName) IN (SELECT DISTINCT d.DatabaseName FROM DBC.TVM m INNER JOIN dbc.dbase d ON(m.DatabaseId=d.DatabaseId)) " + buildSchemaCondition("DatabaseName");

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				String schemaName = rs.getString(1).trim();
				String comment = rs.getString(2);
				Schema schema = new Schema(null, schemaName);

				schema.setComment(comment);
				// System databases are still added, but they are flagged, because this query does
				// not filter them out.
				if (SYSTEM_SCHEMAS.contains(schemaName)) {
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
	protected void loadClassifiers(Connection connection, Collection<Schema> schemas) throws MIRException {
		// Table-level constraints are loaded before the classifier query runs, and each constraint
		// goes straight to addConstraint.
		loadTableLevelConstraints(connection, schemas);

		Statement stmt = null;
		ResultSet rs = null;
		String sql = "SELECT d.DatabaseName, m.TVMName, m.TableKind, m.CommentString FROM DBC.TVM m INNER JOIN dbc.dbase d ON(m.DatabaseId=d.DatabaseId) WHERE m.TableKind IN(" + tablesTypes + ") " + buildSchemaCondition("d.DatabaseName") + buildTableCondition("m.TVMName")
		        + buildSystemObjectsCondition("TRIM(d.DatabaseName)", "NOT IN (", systemSchemes + ")");

		// The UNION branch applies no buildTableCondition, so procedures and functions are
		// filtered only by schema. UNION also drops duplicate rows.
		if (options.isImportStoredProcedures()) {
			sql += " UNION SELECT d.DatabaseName, m.TVMName, m.TableKind, m.CommentString FROM DBC.TVM m INNER JOIN dbc.dbase d ON(m.DatabaseId=d.DatabaseId) WHERE m.TableKind IN ("
			        + getCommaSeparatedList(procedureTypes) + "," + getCommaSeparatedList(functionTypes) + ") " + buildSchemaCondition("d.DatabaseName") + buildSystemObjectsCondition("TRIM(d.DatabaseName)", "NOT IN (", systemSchemes + ")");
		}

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				String dbName = rs.getString(1);
				String tableName = rs.getString(2);
				String tableType = rs.getString(3);
				String comment = rs.getString(4);
				// The first character of TableKind picks the branch, for example "P" gives a
				// PROCEDURE and "F" a FUNCTION. A row whose first character matches no branch is
				// skipped. An empty kind would make substring throw.
				String classifierType = tableType.substring(0, 1);

				if (classifierType.startsWith("T") || classifierType.startsWith("O")) {
					Classifier classifier = new Classifier(null, dbName, tableName);
					classifier.setType(Classifier.ClassifierType.TABLE);
					classifier.setComment(comment);
					addClassifier(classifier);
				} else if (classifierType.startsWith("V")) {
					Classifier view = new Classifier(null, dbName, tableName);
					view.setType(Classifier.ClassifierType.VIEW);
					view.setComment(comment);
					addClassifier(view);
				} else if (procedureTypes.contains(classifierType)) {
					Procedure procedure = new Procedure(null, dbName, null, tableName, "PROCEDURE");
					procedure.setComment(comment);
					addProcedure(procedure);
				} else if (functionTypes.contains(classifierType)) {
					Procedure procedure = new Procedure(null, dbName, null, tableName, "FUNCTION");
					procedure.setComment(comment);
					addProcedure(procedure);
				}
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(rs);
			close(stmt);
		}
	}

	private void loadTableLevelConstraints(Connection connection, Collection<Schema> schemas) throws MIRException {
		Statement stmt = null;
		ResultSet rs = null;
		// The 1=1 term gives the filter fragments a WHERE clause to extend, even when no other
		// condition applies.
		String sql = "SELECT DatabaseName, TableName, ConstraintName, ConstraintText  FROM dbc.Table_LevelConstraints WHERE 1=1 " + buildSchemaCondition("DatabaseName") + buildSystemObjectsCondition("TRIM(DatabaseName)", "NOT IN (", systemSchemes + ")");

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				String dbName = rs.getString(1);
				String tableName = rs.getString(2);
				String constraintName = rs.getString(3);
				String constraint = rs.getString(4);

				// Each row becomes one Constraint that holds the raw ConstraintText.
				Constraint c = new Constraint(dbName, tableName, constraintName, constraint);
				addConstraint(c);
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(rs);
			close(stmt);
		}

	}

	@Override
	protected void loadFeatures(Connection connection, Collection<Schema> schemas) throws MIRException {

		Statement stmt = null;
		ResultSet rs = null;
		// The two LEFT JOINs go from a column's UDTName through DBC.UDTInfo to the type's own TVM
		// row, so column 16 carries the CREATE TYPE text. It is null for columns that are not
		// UDTs.
		String sql = "SELECT d.DatabaseName, t.TVMName, f.FieldName, TRIM(f.FieldType), f.TotalDigits, f.ImpliedPoint, " + "TRIM(f.Nullable), f.DefaultValue, t.TableKind, f.FieldId, f.FieldTitle, f.SPParameterType, f.CommentString, f.MaxLength, f.UDTName, tvm.RequestText " + " FROM DBC.TVM t "
		        + "\tINNER JOIN DBC.TVFields f ON(t.TVMId=f.TableId) " + "\tINNER JOIN dbc.dbase d ON(t.DatabaseId=d.DatabaseId) " + "\tLEFT JOIN DBC.UDTInfo udt ON (f.UDTName = udt.TypeName) " + "\tLEFT JOIN DBC.TVM tvm ON (udt.TypeId = tvm.TVMId) " + "WHERE t.TableKind IN(" + tablesTypes + ") " + buildSchemaCondition("d.DatabaseName")
		        + buildTableCondition("t.TVMName") + buildSystemObjectsCondition("TRIM(d.DatabaseName)", "NOT IN (", systemSchemes + ")");

		if (options.isImportStoredProcedures()) {
			// In this branch column 16 is the routine's own RequestText, not a UDT definition.
			sql += " UNION SELECT d.DatabaseName, t.TVMName, f.FieldName, TRIM(f.FieldType), f.TotalDigits, f.ImpliedPoint, " + "TRIM(f.Nullable), f.DefaultValue, t.TableKind, f.FieldId, f.FieldTitle, f.SPParameterType, f.CommentString, f.MaxLength, f.UDTName, t.RequestText "
			        + " FROM DBC.TVM t " + "\tINNER JOIN DBC.TVFields f ON(t.TVMId=f.TableId) " + "\tINNER JOIN dbc.dbase d ON(t.DatabaseId=d.DatabaseId) " + "WHERE t.TableKind IN(" + getCommaSeparatedList(procedureTypes) + "," + getCommaSeparatedList(functionTypes) + ") "
			        + buildSchemaCondition("d.DatabaseName") + buildSystemObjectsCondition("TRIM(d.DatabaseName)", "NOT IN (", systemSchemes + ")");
		}
		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				String dbName = rs.getString(1);
				String tableName = rs.getString(2);
				String fieldName = rs.getString(3);
				String fieldType = rs.getString(4);
				// actual type display name and type name can not be acquired, using mapping table to get types
				int precision = rs.getInt(5);
				int scale = rs.getInt(6);
				boolean isNullable = "Y".equals(rs.getString(7));
				String defaultValue = rs.getString(8);
				String tableKind = rs.getString(9);
				int fieldId = rs.getInt(10);
				String fieldTitle = rs.getString(11);
				// The title is preferred and CommentString is the fallback. When both are null the
				// result is null.
				fieldTitle = fieldTitle != null ? fieldTitle : rs.getString(13) != null ? rs.getString(13) : null; // if fieldTitle is null - use comment
				String spParameterType = rs.getString(12);
				spParameterType = spParameterType != null ? spParameterType.trim() : null;
				int maxLength = rs.getInt(14);
				String udtName = rs.getString(15);
				String requestText = rs.getString(16); // definition for UDT

				// A non-zero TotalDigits wins, for example 10 for DECIMAL(10,2). When TotalDigits
				// is 0 or NULL, MaxLength is used, for example 50.
				int length = precision != 0 ? precision : maxLength;

				if (fieldType != null) {

					// For "UT" the type becomes the text after " AS " in the CREATE TYPE
					// definition. When no definition was joined, fieldType stays "UT".
					if (fieldType.equals("UT")) {
						if (requestText != null) {
							String[] t = parseUDType(requestText);
							fieldType = t[1];
						}
					} else {
						// For example "CV" becomes " VARCHAR", and an unknown code becomes
						// "undefined".
						String type = FIELD_TYPES.get(fieldType);
						fieldType = (type != null) ? type : "undefined";
					}
				} else
					fieldType = "undefined";

				// Kinds starting with T, V or O give table or view columns. Routine kinds give
				// arguments, and any other kind is skipped.
				if (tableKind.startsWith("T") || tableKind.startsWith("V") || tableKind.startsWith("O")) {
					Feature feature = new Feature(null, dbName, tableName, fieldName);
					feature.setComment(fieldTitle);
					feature.setTypeName(fieldType);
					// A UDT column shows the UDT name as its display name, while the type name is
					// the parsed underlying type.
					if (udtName == null) {
						feature.setTypeDisplayName(fieldType);
					} else {
						feature.setTypeDisplayName(udtName);
						feature.setUserDefinedType(true);
					}
					feature.setSize(length);
					feature.setScale(scale);
					feature.setNullable(isNullable);
					feature.setPosition(fieldId);
					feature.setDefaultValue(defaultValue);

					addFeature(feature);

					// Only view columns whose type could not be mapped get an extra per-column
					// query. It sets the type on this same Feature object after it was added.
					if (fieldType.equalsIgnoreCase("undefined") && tableKind.startsWith("V"))
						loadTeradataViewClolumnDataType(connection, dbName, tableName, fieldName, feature);

				} else if (procedureTypes.contains(tableKind.substring(0, 1)) || functionTypes.contains(tableKind.substring(0, 1))) {
					// Arguments get the mapped type name as both name and display name, with no
					// UDT handling.
					Argument arg = new Argument(null, dbName, null, tableName, fieldName);
					arg.setTypeName(fieldType);
					arg.setTypeDisplayName(fieldType);
					arg.setSize(length);
					arg.setScale(scale);
					arg.setDefaultValue(defaultValue);
					arg.setPosition(fieldId);
					if ("I".equals(spParameterType)) {
						arg.setKind(Argument.ArgumentType.IN);
					} else if ("O".equals(spParameterType)) {
						arg.setKind(Argument.ArgumentType.OUT);
					} else if ("B".equals(spParameterType)) {
						if (tableKind.startsWith("P")) {
							arg.setKind(Argument.ArgumentType.IN_OUT);
						} else
							arg.setKind(Argument.ArgumentType.UNKNOWN);
					} else if ("C".equals(spParameterType)) {
						arg.setKind(Argument.ArgumentType.RESULT);
					} else {
						arg.setKind(Argument.ArgumentType.UNKNOWN);
					}
					arg.setComment(fieldTitle);
					addArgument(arg);
				}
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(rs);
			close(stmt);
		}
	}

	/**
	 * Strips carriage returns and line feeds, the leading "CREATE TYPE " and everything from "
	 * FINAL" on, then splits on " AS ". For example "CREATE TYPE db.money AS DECIMAL(10,2) FINAL;"
	 * becomes ["db.money", "DECIMAL(10,2)"].
	 */
	private String[] parseUDType(String requestText) {

		String text = requestText.replaceAll("\r", "").replaceAll("\n", "").replaceFirst("^CREATE TYPE ", "");
		text = text.replaceFirst(" FINAL.*", "");

		String[] arr = text.split(" AS ");

		// Any split that does not give exactly two parts keeps the first part and sets the type to
		// an empty string, which the caller then uses as the field type.
		if (arr.length != 2) {
			BLIB.DBG_DEBUG.log("Type was not parsed: " + text);
			arr = new String[] { arr[0], "" };
		}

		return arr;
	}

	/**
	 * Asks Teradata's TYPE() function for a view column's type and writes the result onto the
	 * given feature. It returns the raw type string, or "undefined" when nothing was loaded.
	 */
	private String loadTeradataViewClolumnDataType(Connection connection, String dbName, String viewName, String fieldName, Feature feature) throws SQLException {

		String dataType = "undefined";

		// Any missing name part returns "undefined" without running a query.
		if (dbName == null || viewName == null || fieldName == null)
			return dataType;

		dbName = dbName.trim();
		viewName = viewName.trim();
		fieldName = fieldName.trim();

		Statement stmt = null;
		ResultSet rs = null;

		String request = dbName + "." + viewName + "." + fieldName;

		// For example this builds "SELECT type(sales.v_orders.amount)", with the trimmed names
		// joined by dots.
		String sql = "SELECT type(" + request + ")";

		try {

			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);
			if (rs.next()) {
				dataType = rs.getString(1);

				if (dataType != null) {
					BLIB.DBG_DEBUG.log("loaded type '" + dataType + "' for " + dbName + "." + viewName + "." + fieldName);

					// INTERVAL types are kept whole, for example "INTERVAL DAY(2) TO SECOND(6)".
					// Other types are cut at the first "(", so "DECIMAL(10,2)" becomes "DECIMAL".
					if (dataType.startsWith("INTERVAL")) {
						feature.setTypeName(dataType);
						feature.setTypeDisplayName(dataType);
					} else {

						int end = dataType.indexOf("(");
						if (end == -1) {
							feature.setTypeName(dataType);
							feature.setTypeDisplayName(dataType);
						} else {
							String t = dataType.substring(0, end);
							feature.setTypeName(t);
							feature.setTypeDisplayName(t);
						}
					}

				}
			}

		} catch (SQLException e) {
			// The error is only logged, so the feature keeps "undefined" and the import goes on.
			BLIB.DBG_DEBUG.log("Failed loading view column datatype info. Error: '" + e.getMessage() + "'");
		} finally {
			close(rs);
			close(stmt);
		}

		// dataType is null when the query returned a NULL value.
		if (dataType == null || dataType.equalsIgnoreCase("undefined")) {
			BLIB.DBG_DEBUG.log("Can't load view column '" + request + "' data type");
		}

		return dataType;
	}

	@Override
	protected void loadCandidateKeyColumns(Connection connection, Collection<Schema> schemas) throws MIRException {
		Statement stmt = null;
		ResultSet rs = null;

		// Only unique indexes of kinds P, K, Q and U are read. DISTINCT removes rows repeated by
		// the joins.
		String sql = "SELECT DISTINCT d.DatabaseName, i.TableName, i.IndexName, i.IndexNumber, i.ColumnName, i.ColumnPosition, i.IndexType " + "\tFROM DBC.Dbase d " + "\t\tINNER JOIN DBC.TVM t ON (d.DatabaseId=t.DatabaseId) "
		        + "\t\tINNER JOIN DBC.Indices i ON (i.DatabaseName=d.DatabaseName AND i.TableName=t.TVMName) " + "\tWHERE UniqueFlag = 'Y' " + "\t\tAND IndexType IN ('P','K','Q','U') " + buildSchemaCondition("d.DatabaseName")
		        + buildTableCondition("i.TableName") + buildSystemObjectsCondition("TRIM(d.DatabaseName)", "NOT IN (", systemSchemes + ")");

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				String dbName = rs.getString(1);
				String tableName = rs.getString(2);
				String keyName = rs.getString(3);
				int indexNumber = rs.getInt(4);
				String columnName = rs.getString(5);
				short columnPosition = rs.getShort(6);
				String type = rs.getString(7);
				// if index name doesn't exist (Teradata has no names for primary keys) - create name
				keyName = (keyName != null) && (!keyName.isEmpty()) ? keyName : (tableName.trim() + "_" + String.valueOf(indexNumber));

				// For example an unnamed index number 1 on table "ORDERS " gets the key name
				// "ORDERS_1".
				KeyColumn candidateKeyColumn = new KeyColumn(null, dbName, tableName, keyName, columnName);
				candidateKeyColumn.setPosition(columnPosition);
				// Only kind K is marked primary, but every row is marked unique because the query
				// keeps only unique indexes.
				if (type.startsWith("K"))
					candidateKeyColumn.setPrimary(true);
				candidateKeyColumn.setUnique(true);
				addCandidateKeyColumn(candidateKeyColumn);
			}

		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(rs);
			close(stmt);
		}
	}

	@Override
	protected void loadForeignKeyColumns(Connection connection, Collection<Schema> schemas) throws MIRException {
		Statement stmt = null;
		ResultSet rs = null;
		// Parent key columns come from DBC.Indices matched on the parent database, table and
		// column. The schema filter applies to the child database, while the table filter applies
		// to the parent table.
		String sql = "SELECT d.DatabaseName, i.TableName, i.IndexName, i.IndexNumber, i.ColumnName, f.ChildDB, f.ChildTable, f.IndexName, f.IndexID, f.ChildKeyColumn, i.ColumnPosition " + "\tFROM dbc.ALL_RI_Children f "
		        + "\t\tINNER JOIN DBC.DatabasesV d ON (f.ParentDB=d.DatabaseName) " + "\t\tINNER JOIN DBC.Indices i ON (i.DatabaseName=d.DatabaseName AND f.ParentTable=i.TableName AND f.ParentKeyColumn=i.ColumnName) " + "\tWHERE 1=1 "
		        + buildSchemaCondition("f.ChildDB") + buildTableCondition("i.TableName") + buildSystemObjectsCondition("TRIM(d.DatabaseName)", "NOT IN (", systemSchemes + ")");

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				String parentDB = rs.getString(1);
				String parentTable = rs.getString(2);
				String parentFkName = rs.getString(3);
				int parentIndexNumber = rs.getInt(4);
				String parentColumn = rs.getString(5);
				String childDb = rs.getString(6);
				String childTable = rs.getString(7);
				String childIndexName = rs.getString(8);
				short childIndexId = rs.getShort(9);
				String childColumn = rs.getString(10);
				short columnPosition = rs.getShort(11);

				// if index name doesn't exist (Teradata has no names for primary keys and foreign keys) - create names
				parentFkName = (parentFkName != null) && (!parentFkName.isEmpty()) ? parentFkName : (parentTable.trim() + "_" + String.valueOf(parentIndexNumber));
				// For example an unnamed child index with IndexID 2 on table "LINES" gets the name
				// "LINES_2".
				childIndexName = (childIndexName != null) && (!childIndexName.isEmpty()) ? childIndexName : (childTable.trim() + "_" + String.valueOf(childIndexId));

				KeyColumn parentKey = new KeyColumn(null, parentDB, parentTable, parentFkName, parentColumn);
				KeyColumn childKey = new KeyColumn(null, childDb, childTable, childIndexName, childColumn);
				// Only the child key gets a position. It is the parent index column's
				// ColumnPosition.
				childKey.setPosition(columnPosition);

				addForeignKeyColumn(new Association(parentKey, childKey));
			}

		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(rs);
			close(stmt);
		}
	}

	@Override
	protected void loadIndexMembers(Connection connection, Collection<Schema> schemas) throws MIRException {
		Statement stmt = null;
		ResultSet rs = null;
		// Every index is read here, unique or not, so the unique keys from loadCandidateKeyColumns
		// also appear as index members.
		String sql = "SELECT DatabaseName, TableName, ColumnName, ColumnPosition, IndexName, UniqueFlag, IndexType, IndexNumber, IndexMode " + "\tFROM dbc.indices "
		        + "\tWHERE 1=1 " + buildSchemaCondition("DatabaseName") + buildTableCondition("TableName") + buildSystemObjectsCondition("TRIM(DatabaseName)", "NOT IN (", systemSchemes + ")");

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				String dbName = rs.getString(1);
				String tableName = rs.getString(2);
				String columnName = rs.getString(3);
				short columnPosition = rs.getShort(4);
				String indexName = rs.getString(5);
				// A UniqueFlag starting with Y marks the member unique.
				boolean uniqueFlag = (rs.getString(6)).startsWith("Y");
				String indexType = rs.getString(7);
				short indexNumber = rs.getShort(8);
				// if index name doesn't exist (Teradata has no names for primary keys) - create name
				indexName = (indexName != null) && (!indexName.isEmpty()) ? indexName : (tableName.trim() + "_" + indexNumber);

				// Only index type Q is flagged as clustered.
				boolean isClustered = indexType.startsWith("Q");

				IndexMember indexMember = new IndexMember(null, dbName, tableName, indexName, columnName);
				indexMember.setPosition(columnPosition);
				indexMember.setUnique(uniqueFlag);
				indexMember.setClustered(isClustered);
				addIndexMember(indexMember);
			}

		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(rs);
			close(stmt);
		}
	}

	/**
	 * Procedures and functions are added in loadClassifiers instead.
	 */
	@Override
	protected void loadProcedures(Connection connection, Collection<Schema> schemas) throws MIRException {
	}

	/**
	 * Arguments are built in loadFeatures from the rows of the routine-kind UNION branch.
	 */
	@Override
	protected void loadArguments(Connection connection, Collection<Schema> schemas) throws MIRException {
	}

	/**
	 * No synonyms are loaded for Teradata.
	 */
	@Override
	protected void loadSynonyms(Connection connection, Collection<Schema> schemas) throws MIRException {
	}

	@Override
	protected void loadSqlTexts(Connection connection, Collection<Schema> schemaNames) throws MIRException {
		Statement stmt = null;
		ResultSet rs = null;

		// Each DBC.TableText line becomes its own SqlText, with LineNo as its position. The ORDER
		// BY keeps the pieces of one object together and in order.
		String sql = "SELECT DatabaseName, TableName, TableKind, LineNo, RequestText FROM DBC.TableText WHERE 1=1 " + buildSchemaCondition("DatabaseName") + " AND TableKind IN(" + sqlTextsObjectsTypes + ") "
		        + buildSystemObjectsCondition("TRIM(DatabaseName)", "NOT IN (", systemSchemes + ")") + "ORDER BY DatabaseName, TableName, LineNo";

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				String schemaName = rs.getString(1);
				String name = rs.getString(2);
				String type = rs.getString(3);
				int ordinal = rs.getInt(4);
				String text = rs.getString(5);

				SqlText sqlText = new SqlText(null, schemaName, name);
				sqlText.setObjectType(getSqlTextType(type));
				sqlText.setSqlText(text);
				sqlText.setPosition(ordinal);
				addSqlText(sqlText);
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(rs);
			close(stmt);
		}

		// The TVM fallback text and the SHOW PROCEDURE text are loaded only when procedure code
		// import is enabled.
		if (!options.isImportStoredProceduresCode())
			return;

		// in Teradata Macros can have request text as part of DBC.TVM, not in
		// DBC.TableText as scripts
		sql = "SELECT d.DatabaseName, m.TVMName, m.TableKind, COALESCE(m.RequestText, m.CreateText) FROM DBC.TVM m INNER JOIN dbc.dbase d ON(m.DatabaseId=d.DatabaseId) WHERE 1=1 " + buildSchemaCondition("d.DatabaseName") + "AND m.TableKind IN("
		        + sqlTextsObjectsTypes + ") " + "AND NOT EXISTS (SELECT * FROM DBC.TableText t WHERE t.DatabaseName=d.DatabaseName AND t.TableName=m.TVMName)"
		        + buildSystemObjectsCondition("TRIM(d.DatabaseName)", "NOT IN (", systemSchemes + ")");

		// NOT EXISTS skips objects that already have DBC.TableText rows, so no object gets text
		// from both queries. COALESCE prefers RequestText over CreateText, and no position is set.
		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				String schemaName = rs.getString(1);
				String name = rs.getString(2);
				String type = rs.getString(3);
				String text = rs.getString(4);

				SqlText sqlText = new SqlText(null, schemaName, name);
				sqlText.setObjectType(getSqlTextType(type));
				sqlText.setSqlText(text);
				addSqlText(sqlText);
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(rs);
			close(stmt);
		}

		// load Teradata Procedures

		ArrayList<String> procedures = new ArrayList<String>();
		// This list runs in parallel with procedures: index i of each belongs to the same row.
		// Database names are stored untrimmed.
		ArrayList<String> datavases = new ArrayList<String>();

		stmt = null;
		rs = null;
		// Only TableKind P is listed. These routines get their full text from SHOW PROCEDURE.
		sql = "SELECT d.DatabaseName, m.TVMName FROM DBC.TVM m INNER JOIN dbc.dbase d ON(m.DatabaseId=d.DatabaseId) WHERE m.TableKind IN " + "('P') " + buildSchemaCondition("d.DatabaseName") + buildSystemObjectsCondition("TRIM(d.DatabaseName)", "NOT IN (", systemSchemes + ")");

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				String schemaName = rs.getString(1);
				String name = rs.getString(2);
				procedures.add(name.trim());
				datavases.add(schemaName);
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(rs);
			close(stmt);
		}

		for (int i = 0; i < procedures.size(); i++) {
			String name = procedures.get(i);
			String dataBase = datavases.get(i);
			// The procedure name was trimmed when listed, but the database name was not. If no
			// stored SqlText equals both exactly, a new one is added.
			SqlText sqlText = getSqlText(name, dataBase);

			Statement statementSP = null;
			ResultSet resultSetSP = null;
			String text = null;

			// SHOW PROCEDURE returns the DDL across rows, and the rows are concatenated with no
			// separator added.
			String spCommand = "SHOW PROCEDURE " + dataBase + "." + name;
			try {
				statementSP = connection.createStatement();
				resultSetSP = statementSP.executeQuery(spCommand);
				text = "";
				while (resultSetSP.next()) {
					String line = resultSetSP.getString(1);
					text += line;
				}
			} catch (SQLException e) {
				throw prepareLoadDbObjectsException(spCommand, e);
			} finally {
				close(resultSetSP);
				close(statementSP);
			}

			// When no existing entry matched exactly, a new PROCEDURE entry is created to hold the
			// text.
			if (sqlText == null) {
				sqlText = new SqlText(null, dataBase, name);
				sqlText.setObjectType(SqlText.ObjectType.PROCEDURE);
				addSqlText(sqlText);
			}
			sqlText.setSqlText(text);
			// Other entries for the same procedure, compared after trimming both names, such as
			// per-line TableText pieces, are blanked. That way the full SHOW text is carried by
			// one SqlText.
			for (SqlText other : getSqlTexts()) {
				if (other != sqlText && other.getObjectName() != null && other.getSchemaName() != null && name.equals(other.getObjectName().trim()) && dataBase.trim().equals(other.getSchemaName().trim())) {
					other.setSqlText("");
				}
			}
		}
	}

	/**
	 * Returns the first entry whose object and schema names equal the arguments exactly, with case
	 * and padding, or null when none does.
	 */
	SqlText getSqlText(String name, String schemaName) {
		for (SqlText sqlText : getSqlTexts()) {
			if (name.equals(sqlText.getObjectName()) && schemaName.equals(sqlText.getSchemaName())) {
				return sqlText;
			}
		}
		return null;
	}

	/**
	 * Uses only the first character of the kind: V gives VIEW, G TRIGGER, P, F, M or E PROCEDURE,
	 * U TYPE, and anything else UNKNOWN.
	 */
	private SqlText.ObjectType getSqlTextType(String type) {
		if (type.startsWith("V")) {
			return SqlText.ObjectType.VIEW;
		}

		if (type.startsWith("G")) {
			return SqlText.ObjectType.TRIGGER;
		}

		if (type.startsWith("P") || type.startsWith("F") || type.startsWith("M") || type.startsWith("E")) {
			return SqlText.ObjectType.PROCEDURE;
		}

		if (type.startsWith("U")) {
			return SqlText.ObjectType.TYPE;
		}
		return SqlText.ObjectType.UNKNOWN;
	}

	@Override
	protected void loadTimeProperties(Connection connection, Collection<Schema> schemaNames) throws MIRException {
		// These defaults remain when the queries below return no rows.
		creationDate = getDefaultDate();
		modificationDate = getDefaultDate();

		Statement stmt = null;
		ResultSet rs = null;
		String sql = "SELECT CreateTimeStamp FROM dbc.DatabasesV WHERE 1=1 " + buildSchemaCondition("DatabaseName") + buildSystemObjectsCondition("TRIM(DatabaseName)", "NOT IN (", systemSchemes + ")");

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			// Each row overwrites creationDate, so the last row read wins.
			while (rs.next()) {
				creationDate = new MIRDate(rs.getDate(1));
			}

		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(rs);
			close(stmt);
		}

		// get newest LastAlterTimeStamp value between database & table

		stmt = null;
		rs = null;
		// UNION merges table and database alter times, and ORDER BY 1 DESC puts the newest first.
		// Only the first branch lacks the system-schema exclusion.
		sql = "SELECT m.LastAlterTimeStamp FROM DBC.TVM m LEFT OUTER JOIN dbc.dbase d ON(m.DatabaseId=d.DatabaseId) WHERE 1=1 " + buildSchemaCondition("d.DatabaseName") + "UNION " + "SELECT d.LastAlterTimeStamp " + "FROM dbc.dbase d "
		        + "WHERE 1=1 " + buildSchemaCondition("d.DatabaseName") + buildSystemObjectsCondition("TRIM(d.DatabaseName)", "NOT IN (", systemSchemes + ")") + "ORDER BY 1 DESC";

		try {
			stmt = connection.createStatement();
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
	protected void loadTriggers(Connection connection, Collection<Schema> schemaNames) throws MIRException {
		Statement stmt = null;
		ResultSet rs = null;

		String sql = "SELECT SubjectTableDataBaseName, " + "\tTriggerName, " + "\tActionTime, " + "\tEvent, " + "\tSubjectTableDataBaseName, " + "\tTableName, " + "\tTriggerComment, " + "\tRequestText " + "FROM DBC.triggers "
		        + "WHERE 1=1 " + buildSchemaCondition("SubjectTableDataBaseName") + buildSystemObjectsCondition("TRIM(SubjectTableDataBaseName)", "NOT IN (", systemSchemes + ")");

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				String schemaName = rs.getString(1);
				String triggerName = rs.getString(2);
				String time = rs.getString(3);
				// Only the first letter of ActionTime is tested, B for before and A for after.
				boolean isBefore = time.startsWith("B");
				boolean isAfter = time.startsWith("A");
				boolean isInsteadOf = false;
				time = rs.getString(4);
				boolean isUpdate = time.contains("U");
				boolean isDelete = time.contains("D");
				boolean isInsert = time.contains("I");

				String dataBase = rs.getString(5);
				String table = rs.getString(6);
				String comment = rs.getString(7);
				String definition = rs.getString(8);
				// action time codes: 0 = before, 1 = after, 2 = instead of
				int actionTime = 1;

				// actionTime starts at 1, so an ActionTime that starts with neither B nor A is
				// recorded as after.
				if (isInsteadOf) {
					actionTime = 2;
				} else if (isBefore) {
					actionTime = 0;
				} else if (isAfter) {
					actionTime = 1;
				}

				boolean eventSet = false;
				Trigger.TriggerOwnerType type = Trigger.TriggerOwnerType.TABLE;
				if (isInsert) {
					eventSet = registerTrigger(type, schemaName, triggerName, comment, dataBase, table, (byte) actionTime, Trigger.TriggerEventType.INSERT, definition);
				}

				if (isUpdate) {
					eventSet = registerTrigger(type, schemaName, triggerName, comment, dataBase, table, (byte) actionTime, Trigger.TriggerEventType.UPDATE, definition);
				}

				if (isDelete) {
					eventSet = registerTrigger(type, schemaName, triggerName, comment, dataBase, table, (byte) actionTime, Trigger.TriggerEventType.DELETE, definition);
				}

				// eventSet holds only the result of the last registerTrigger call. When it is
				// false, one UNDEFINED entry is registered, which covers an event with none of the
				// letters.
				if (!eventSet) {
					registerTrigger(type, schemaName, triggerName, comment, dataBase, table, (byte) actionTime, Trigger.TriggerEventType.UNDEFINED, definition);
				}
			}

		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(rs);
			close(stmt);
		}

	}
}
