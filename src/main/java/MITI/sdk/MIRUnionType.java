/*
 * Enumerates the three set operations of a union as the byte codes 0 to 2. Display labels and
 * upper-case code strings are held in parallel arrays, and the static helpers convert between
 * codes and either string form through MIREnumeration.
 */
package MITI.sdk;

/**
 * Set operations of a query union; the code names are the SQL keywords.
 */
public class MIRUnionType extends MIREnumeration {

	public static final byte UNION = 0;
	public static final byte INTERSECT = 1;
	public static final byte EXCEPT = 2;

	/**
	 * items, labels and cppStrings must stay in the same order, because position i in each array
	 * describes the same code.
	 */
	private static final int[] items = { UNION, INTERSECT, EXCEPT };
	private static final String[] labels = { "Union", "Intersect", "Except" };
	private static final String[] cppStrings = { "UNION", "INTERSECT", "EXCEPT" };

	public MIRUnionType() {
		super(items, labels, cppStrings);
	}

	public MIRUnionType(MIRMetaAttribute attribute, Object defaultValue) {
		super(items, labels, cppStrings, defaultValue);
	}

	public Object get() {
		// Fails when index is -1. Otherwise it maps index back through items: index 2 gives
		// EXCEPT, boxed as Byte 2.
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
