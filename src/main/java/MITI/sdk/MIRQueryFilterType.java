/*
 * Maps the two query filter kinds between byte codes, display labels and upper-case code strings
 * through three parallel arrays with one shared index. The static helpers pass those arrays to
 * MIREnumeration for conversion in either direction.
 */
package MITI.sdk;

/**
 * Kinds of query filter; the code names are the SQL clause keywords.
 */
public class MIRQueryFilterType extends MIREnumeration {

	public static final byte WHERE = 0;
	public static final byte HAVING = 1;

	private static final int[] items = { WHERE, HAVING };
	private static final String[] labels = { "Where", "Having" };
	private static final String[] cppStrings = { "WHERE", "HAVING" };

	public MIRQueryFilterType() {
		super(items, labels, cppStrings);
	}

	public MIRQueryFilterType(MIRMetaAttribute attribute, Object defaultValue) {
		super(items, labels, cppStrings, defaultValue);
	}

	public Object get() {
		// An index of -1 means no item is selected; otherwise the stored int is narrowed back to a
		// Byte, so index 1 gives HAVING, which is 1.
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
