/*
 * Maps a base type name in any of its three spellings to another spelling, or to its kind, by
 * scanning one fixed table. Each public method calls find and then reads one column of the matched
 * row. Each method picks its own fallback when no row matches, so an unknown name gives null,
 * "undefined" or the name itself depending on the method. The kind checks share isKind, which
 * returns false for unknown names.
 */
package MITI.sdk;

/**
 * The base data types of the model (the ODBC SQL_* names), each with its logical name (the name of
 * the base type object in a model: the SQL_* name without its prefix) and a display name. Lookups
 * accept any of the three names, ignoring case.
 */
public class MIRBaseTypeList {

	/** Data type name, logical name, display name, kind (S string, N numeric, D date, O other). */
	private static final String[][] TYPES = {
		{ "SQL_CHAR", "CHAR", "Character", "S" },
		{ "SQL_VARCHAR", "VARCHAR", "Variable Character", "S" },
		{ "SQL_LONGVARCHAR", "LONGVARCHAR", "Long Variable Character", "S" },
		{ "SQL_CLOB", "CLOB", "Character Large Object", "S" },
		{ "SQL_NCHAR", "NCHAR", "National Character", "S" },
		{ "SQL_NVARCHAR", "NVARCHAR", "National Variable Character", "S" },
		{ "SQL_NLONGVARCHAR", "NLONGVARCHAR", "National Long Variable Character", "S" },
		{ "SQL_NCLOB", "NCLOB", "National Character Large Object", "S" },
		{ "SQL_NUMERIC", "NUMERIC", "Numeric", "N" },
		{ "SQL_DECIMAL", "DECIMAL", "Decimal", "N" },
		{ "SQL_INTEGER", "INTEGER", "Integer", "N" },
		{ "SQL_SMALLINT", "SMALLINT", "Small Integer", "N" },
		{ "SQL_TINYINT", "TINYINT", "Tiny Integer", "N" },
		{ "SQL_BIGINT", "BIGINT", "Big Integer", "N" },
		{ "SQL_REAL", "REAL", "Real", "N" },
		{ "SQL_FLOAT", "FLOAT", "Float", "N" },
		{ "SQL_DOUBLE", "DOUBLE", "Double", "N" },
		{ "SQL_BOOLEAN", "BOOLEAN", "Boolean", "O" },
		{ "SQL_BINARY", "BINARY", "Binary", "O" },
		{ "SQL_VARBINARY", "VARBINARY", "Variable Binary", "O" },
		{ "SQL_LONGVARBINARY", "LONGVARBINARY", "Long Variable Binary", "O" },
		{ "SQL_BLOB", "BLOB", "Binary Large Object", "O" },
		{ "SQL_DATE", "DATE", "Date", "D" },
		{ "SQL_TIME", "TIME", "Time", "D" },
		{ "SQL_TIME_WITH_TIME_ZONE", "TIME_WITH_TIME_ZONE", "Time with Time Zone", "D" },
		{ "SQL_TIMESTAMP", "TIMESTAMP", "Timestamp", "D" },
		{ "SQL_TIMESTAMP_WITH_TIME_ZONE", "TIMESTAMP_WITH_TIME_ZONE", "Timestamp with Time Zone", "D" },
		{ "SQL_INTERVAL_YEAR", "INTERVAL_YEAR", "Interval Year", "O" },
		{ "SQL_INTERVAL_MONTH", "INTERVAL_MONTH", "Interval Month", "O" },
		{ "SQL_INTERVAL_YEAR_TO_MONTH", "INTERVAL_YEAR_TO_MONTH", "Interval Year to Month", "O" },
		{ "SQL_INTERVAL_DAY", "INTERVAL_DAY", "Interval Day", "O" },
		{ "SQL_INTERVAL_HOUR", "INTERVAL_HOUR", "Interval Hour", "O" },
		{ "SQL_INTERVAL_MINUTE", "INTERVAL_MINUTE", "Interval Minute", "O" },
		{ "SQL_INTERVAL_SECOND", "INTERVAL_SECOND", "Interval Second", "O" },
		{ "SQL_INTERVAL_DAY_TO_HOUR", "INTERVAL_DAY_TO_HOUR", "Interval Day to Hour", "O" },
		{ "SQL_INTERVAL_DAY_TO_MINUTE", "INTERVAL_DAY_TO_MINUTE", "Interval Day to Minute", "O" },
		{ "SQL_INTERVAL_DAY_TO_SECOND", "INTERVAL_DAY_TO_SECOND", "Interval Day to Second", "O" },
		{ "SQL_INTERVAL_HOUR_TO_MINUTE", "INTERVAL_HOUR_TO_MINUTE", "Interval Hour to Minute", "O" },
		{ "SQL_INTERVAL_HOUR_TO_SECOND", "INTERVAL_HOUR_TO_SECOND", "Interval Hour to Second", "O" },
		{ "SQL_INTERVAL_MINUTE_TO_SECOND", "INTERVAL_MINUTE_TO_SECOND", "Interval Minute to Second", "O" },
		{ "SQL_REF", "REF", "Reference", "O" },
		{ "SQL_DATALINK", "DATALINK", "Datalink", "O" },
		{ "undefined", "undefined", "Undefined", "O" }
	};

	/**
	 * Column positions in each TYPES row, in the order given in the table's comment; reordering
	 * the entries of a row would break every lookup.
	 */
	private static final int DATA_TYPE = 0;
	private static final int LOGICAL = 1;
	private static final int DISPLAY = 2;
	private static final int KIND = 3;

	/**
	 * Returns the whole matching row or null; a null name returns at once, before trim would throw
	 * on it.
	 */
	private static String[] find(String name) {
		if (name == null) return null;
		// Surrounding spaces are ignored, so " varchar " finds the SQL_VARCHAR row through its
		// logical name.
		name = name.trim();
		for (String[] type : TYPES) {
			// Rows are tried in table order and the first row where any of the three name columns
			// matches wins; the kind column is never compared.
			if (type[DATA_TYPE].equalsIgnoreCase(name) || type[LOGICAL].equalsIgnoreCase(name) || type[DISPLAY].equalsIgnoreCase(name)) return type;
		}
		return null;
	}

	/** The SQL_* data type name of a base type given by any of its names; null when unknown. */
	public static String getDataTypeName(String name) {
		String[] type = find(name);
		return (type != null) ? type[DATA_TYPE] : null;
	}

	/** The logical name of a base type given by any of its names; "undefined" when unknown. */
	public static String getLogicalName(String name) {
		String[] type = find(name);
		// The fallback equals the logical name of the last row, so an unknown name and "undefined"
		// give the same result.
		return (type != null) ? type[LOGICAL] : "undefined";
	}

	/** The display name of a base type given by any of its names; the name itself when unknown. */
	public static String getDataTypeDisplayName(String name) {
		String[] type = find(name);
		// The fallback is the input exactly as passed: untrimmed, and null if null was given.
		return (type != null) ? type[DISPLAY] : name;
	}

	public static boolean isMIRString(String name) {
		return isKind(name, "S");
	}

	public static boolean isMIRNumeric(String name) {
		return isKind(name, "N");
	}

	public static boolean isMIRDate(String name) {
		return isKind(name, "D");
	}

	private static boolean isKind(String name, String kind) {
		String[] type = find(name);
		// The kind compares case-sensitively against the single letters in the table;
		// isMIRDate("timestamp") finds the SQL_TIMESTAMP row, whose kind is "D", and returns true,
		// while any unknown name gives false.
		return type != null && type[KIND].equals(kind);
	}
}
