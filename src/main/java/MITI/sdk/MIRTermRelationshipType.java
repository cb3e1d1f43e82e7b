/*
 * Maps the three relationship kinds between glossary terms to byte codes, display labels and
 * upper-case code names, and hands these shared tables to MIREnumeration for parsing and
 * formatting.
 */
package MITI.sdk;

/**
 * Kinds of relationship between two glossary terms.
 */
public class MIRTermRelationshipType extends MIREnumeration {

	public static final byte SYNONYM = 0;
	public static final byte RELATED_TO = 1;
	public static final byte OTHER = 2;

	/**
	 * items, labels and cppStrings are parallel: position i in each array describes the same kind,
	 * so their order must match.
	 */
	private static final int[] items = { SYNONYM, RELATED_TO, OTHER };
	private static final String[] labels = { "Synonym", "Is Related To", "Other" };
	private static final String[] cppStrings = { "SYNONYM", "RELATED_TO", "OTHER" };

	public MIRTermRelationshipType() {
		super(items, labels, cppStrings);
	}

	public MIRTermRelationshipType(MIRMetaAttribute attribute, Object defaultValue) {
		super(items, labels, cppStrings, defaultValue);
	}

	public Object get() {
		// An index of -1 means no value is selected; otherwise the selected item is boxed as a
		// Byte.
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
