/*
 * Maps the four SQL statement kinds to byte codes 0 to 3, each with a display label and an
 * upper-case string, and hands these tables to MIREnumeration, whose helpers do the lookups in
 * both directions.
 */
package MITI.sdk;

/**
 * Kinds of SQL statement of an SQL query.
 */
public class MIRSqlQueryType extends MIREnumeration {

	public static final byte SELECT = 0;
	public static final byte INSERT = 1;
	public static final byte UPDATE = 2;
	public static final byte DELETE = 3;

	/**
	 * The three arrays are parallel: position i of items, labels and cppStrings describes the same
	 * kind, so they must be edited together.
	 */
	private static final int[] items = { SELECT, INSERT, UPDATE, DELETE };
	private static final String[] labels = { "Select", "Insert", "Update", "Delete" };
	private static final String[] cppStrings = { "SELECT", "INSERT", "UPDATE", "DELETE" };

	public MIRSqlQueryType() {
		super(items, labels, cppStrings);
	}

	public MIRSqlQueryType(MIRMetaAttribute attribute, Object defaultValue) {
		super(items, labels, cppStrings, defaultValue);
	}

	public Object get() {
		// get fails while index is -1; otherwise it boxes the code at that position, so index 2
		// yields Byte 2, which is UPDATE.
		if (index == -1) throw new IllegalStateException();
		return Byte.valueOf((byte) items[index]);
	}

	public static final String toString(byte item) {
		return toString(items, labels, item);
	}

	public static final byte parseString(String string) {
		return (byte) parseString(items, labels, string);
	}

	public static final String toCppString(byte item) {
		return toCppString(items, cppStrings, item);
	}

	public static final byte parseCppString(String string) {
		return (byte) parseCppString(items, cppStrings, string);
	}
}
