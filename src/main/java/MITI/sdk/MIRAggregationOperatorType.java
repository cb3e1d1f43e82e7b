/*
 * An enumeration of aggregation operators, kept as three parallel arrays: codes, display labels
 * and short C++ names, all at the same position. The static helpers convert between a byte code
 * and either text form through the base class.
 */
package MITI.sdk;

/**
 * Operators of an aggregation rule.
 */
public class MIRAggregationOperatorType extends MIREnumeration {

	public static final byte SUM = 0;
	public static final byte COUNT = 1;
	public static final byte MIN = 2;
	public static final byte MAX = 3;
	public static final byte AVERAGE = 4;

	/**
	 * The order must stay aligned with labels and cppStrings. For example, AVERAGE (4) sits at the
	 * same position as "Average" and "AVG".
	 */
	private static final int[] items = { SUM, COUNT, MIN, MAX, AVERAGE };
	private static final String[] labels = { "Sum", "Count", "Minimum", "Maximum", "Average" };
	private static final String[] cppStrings = { "SUM", "COUNT", "MIN", "MAX", "AVG" };

	public MIRAggregationOperatorType() {
		super(items, labels, cppStrings);
	}

	public MIRAggregationOperatorType(MIRMetaAttribute attribute, Object defaultValue) {
		super(items, labels, cppStrings, defaultValue);
	}

	public Object get() {
		// An index of -1 has no item, so get throws rather than reading items[-1].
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
