/*
 * Maps each join kind among a byte code, a display label and an SQL keyword through
 * MIREnumeration's helpers, and an instance holds one chosen kind.
 */
package MITI.sdk;

/**
 * Kinds of join of a query join; the code names are the SQL words printed before JOIN.
 */
public class MIRJoinType extends MIREnumeration {

	public static final byte INNER = 0;
	public static final byte FULL_OUTER = 1;
	public static final byte LEFT_OUTER = 2;
	public static final byte RIGHT_OUTER = 3;
	public static final byte CROSS = 4;

	/**
	 * The arrays are parallel by position: LEFT_OUTER (2) sits beside "Left Outer" and "LEFT
	 * OUTER", so a new kind must go into the same slot of all three.
	 */
	private static final int[] items = { INNER, FULL_OUTER, LEFT_OUTER, RIGHT_OUTER, CROSS };
	private static final String[] labels = { "Inner", "Full Outer", "Left Outer", "Right Outer", "Cross" };
	private static final String[] cppStrings = { "INNER", "FULL OUTER", "LEFT OUTER", "RIGHT OUTER", "CROSS" };

	public MIRJoinType() {
		super(items, labels, cppStrings);
	}

	public MIRJoinType(MIRMetaAttribute attribute, Object defaultValue) {
		super(items, labels, cppStrings, defaultValue);
	}

	public Object get() {
		// An index of -1 means no kind has been chosen yet, so there is nothing to return.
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
