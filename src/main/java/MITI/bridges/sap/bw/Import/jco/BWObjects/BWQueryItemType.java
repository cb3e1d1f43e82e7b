/*
 * Maps layout type codes to element kinds; kinds with an empty code can only be assigned directly,
 * never found by lookup.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

/**
 * The kinds of query elements, by the layout type of their reference (LAYTP of RSZELTXREF).
 * Sub columns and sub rows have no layout type of their own: they are the members of a column or
 * row structure.
 */
public enum BWQueryItemType {
	QUERY_SHEET("SHT"),
	SELECTION_OBJECT("SOB"),
	COLUMN("COL"),
	ROW("ROW"),
	SUBCOLUMN(""),
	SUBROW(""),
	AGGREGATION("AGG"),
	FILTER("FIX"),
	VARIABLE_SEQUENCE("VAR"),
	FORMATTED_REPORTING_ORDER("FRO"),
	NO_LAYOUT("");

	private final String _layoutType;

	private BWQueryItemType(String layoutType) {
		_layoutType = layoutType;
	}

	/** The type of a layout type; NO_LAYOUT for an unknown or empty one. */
	public static BWQueryItemType getByLayoutType(String layoutType) {
		String code = layoutType == null ? "" : layoutType.trim();
		// Kinds with an empty code are skipped, so "" or an unknown code falls through to
		// NO_LAYOUT; matching is case-sensitive, so "col" is not COLUMN.
		for (BWQueryItemType type : values())
			if (type._layoutType.length() > 0 && type._layoutType.equals(code))
				return type;
		return NO_LAYOUT;
	}
}
