/*
 * Parses and prints the text form of a type and attaches the matching MIRExpressionDataTypeInfo
 * family, which is looked up from the name when the object is built.
 */
package MITI.expression.datatypes;

/**
 * The data type of an expression node, kept in the node as text such as "VARCHAR(20)" or
 * "DECIMAL(10,2)".
 */
public class MIRExpressionDataType {

	private final String dataTypeName;
	private final int length;
	private final int scale;
	private final MIRExpressionDataTypeInfo info;

	public MIRExpressionDataType(String dataTypeName, int length, int scale) {
		this.dataTypeName = dataTypeName;
		this.length = length;
		this.scale = scale;
		this.info = MIRExpressionDataTypeInfo.getByNativeName(dataTypeName);
	}

	/**
	 * Reads "NAME", "NAME(length)" or "NAME(length,scale)"; a length or scale that is not a number
	 * reads as 0.
	 */
	public static MIRExpressionDataType deserialize(String text) {
		String name = text == null ? "" : text.trim();
		int length = 0;
		int scale = 0;
		int open = name.indexOf('(');
		if (open >= 0) {
			// Without a ")" the rest of the text is read as the sizes, and text after ")" is kept
			// in the name. Example: "timestamp(6) with time zone" gives TIMESTAMP WITH TIME ZONE
			// with length 6.
			int close = name.indexOf(')', open);
			String[] sizes = name.substring(open + 1, close < 0 ? name.length() : close).split(",");
			length = parse(sizes[0]);
			if (sizes.length > 1) {
				scale = parse(sizes[1]);
			}
			name = (name.substring(0, open) + (close < 0 ? "" : name.substring(close + 1))).trim();
		}
		return new MIRExpressionDataType(name.toUpperCase(), length, scale);
	}

	private static int parse(String number) {
		try {
			return Integer.parseInt(number.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String serialize() {
		// Length 0 drops the sizes and scale 0 drops the scale, so "DECIMAL(10,0)" prints back as
		// DECIMAL(10).
		if (length > 0) {
			return dataTypeName + "(" + length + (scale > 0 ? "," + scale : "") + ")";
		}
		return dataTypeName;
	}

	public String getDataTypeName() {
		return dataTypeName;
	}

	public int getLength() {
		return length;
	}

	public int getScale() {
		return scale;
	}

	public MIRExpressionDataTypeInfo getInfo() {
		return info;
	}

	@Override
	public String toString() {
		return serialize();
	}
}
