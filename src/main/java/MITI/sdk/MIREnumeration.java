/*
 * Holds the selected value of an enumeration as a position into three parallel arrays, where entry
 * i of items, labels and cppStrings all describe the same value. Instance methods read the
 * selected slot. The static helpers translate between code, label and code name by linear search,
 * returning null or -1 when nothing matches.
 */
package MITI.sdk;

/**
 * Base of the enumerations: three parallel tables (codes, display labels and code names) and the
 * position of the selected value. The static helpers search the tables by code, since codes are not
 * positions.
 */
public abstract class MIREnumeration {

	/** Position of the selected value in items; -1 when none is selected. */
	protected int index = -1;

	private int[] items;
	private String[] labels;
	private String[] cppStrings;

	protected MIREnumeration(int[] items, String[] labels, String[] cppStrings) {
		this.items = items;
		this.labels = labels;
		this.cppStrings = cppStrings;
	}

	/**
	 * Selects the default value, a code given as a Number.
	 */
	protected MIREnumeration(int[] items, String[] labels, String[] cppStrings, Object defaultValue) {
		this(items, labels, cppStrings);
		// A default that is not a Number, or a code missing from items, leaves index at -1. For
		// example, items {10, 20} with default 20 gives index 1, so toString returns labels[1].
		if (defaultValue instanceof Number) index = indexOf(items, ((Number) defaultValue).intValue());
	}

	/** The selected code, boxed. */
	public abstract Object get();

	/** The label of the selected value; "" when none is selected. */
	public String toString() {
		return (index == -1) ? "" : labels[index];
	}

	/** The code name of the selected value; "" when none is selected. */
	public String toCppString() {
		return (index == -1) ? "" : cppStrings[index];
	}

	private static int indexOf(int[] items, int item) {
		// Linear scan; if a code appears twice, the first position wins.
		for (int i = 0; i < items.length; i++) {
			if (items[i] == item) return i;
		}
		return -1;
	}

	private static int indexOf(String[] strings, String string) {
		for (int i = 0; i < strings.length; i++) {
			// A null search string matches nothing and yields -1, since equals(null) is false.
			if (strings[i].equals(string)) return i;
		}
		return -1;
	}

	/** Code to label; null for an unknown code. */
	protected static String toString(int[] items, String[] labels, int item) {
		int i = indexOf(items, item);
		return (i == -1) ? null : labels[i];
	}

	/** Label to code; -1 for an unknown label. */
	protected static int parseString(int[] items, String[] labels, String string) {
		int i = indexOf(labels, string);
		// The match is made by position: with labels {"A", "B"} and items {10, 20}, "B" sits at 1
		// and gives 20.
		return (i == -1) ? -1 : items[i];
	}

	/** Code to code name; null for an unknown code. */
	protected static String toCppString(int[] items, String[] cppStrings, int item) {
		int i = indexOf(items, item);
		return (i == -1) ? null : cppStrings[i];
	}

	/** Code name to code; -1 for an unknown name. */
	protected static int parseCppString(int[] items, String[] cppStrings, String string) {
		int i = indexOf(cppStrings, string);
		return (i == -1) ? -1 : items[i];
	}
}
