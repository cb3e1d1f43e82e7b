/*
 * Defines the store-type codes 0 to 4 and hands MIREnumeration three parallel arrays that tie each
 * code to a display label and to an upper-case name. Static helpers convert in either direction
 * between a code and one of those strings.
 */
package MITI.sdk;

/**
 * Kinds of data store a store model or store connection describes.
 */
public class MIRStoreType extends MIREnumeration {

	public static final byte RELATIONAL = 0;
	public static final byte OLAP = 1;
	public static final byte FILE = 2;
	public static final byte LOGICAL = 3;
	public static final byte REPORT = 4;

	/**
	 * Position i in items, labels and cppStrings describes one code. For example, FILE (2) goes
	 * with "File" and "FILE", so the three arrays must keep the same order and the same length.
	 */
	private static final int[] items = { RELATIONAL, OLAP, FILE, LOGICAL, REPORT };
	private static final String[] labels = { "Relational", "OLAP", "File", "Logical", "Report" };
	private static final String[] cppStrings = { "RELATIONAL", "OLAP", "FILE", "LOGICAL", "REPORT" };

	public MIRStoreType() {
		super(items, labels, cppStrings);
	}

	public MIRStoreType(MIRMetaAttribute attribute, Object defaultValue) {
		super(items, labels, cppStrings, defaultValue);
	}

	/**
	 * Throws while index is -1, otherwise boxes the code found at that position of items.
	 */
	public Object get() {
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
