/*
 * Holds a sequence's names, start value, increment, bounds, cache and cycle options and the type
 * of its values. Names, start and increment are fixed in the constructor, while everything else is
 * set afterwards. Numeric settings are kept as text, so a value wider than any Java numeric type
 * passes through without parsing or overflow.
 */
package MITI.bridges.jdbc4.Import.database.objects;

/**
 * The provided object represents a Modeling Sequence within MIR.
 */
public class Sequence extends DbObject {
	private String catalogName = null;
	private String schemaName = null;
	private String name = null;
	/**
	 * Start and increment are kept as strings because the database may hold values outside the
	 * range of long.
	 */
	private String startValue = null;
	private String increment = null;
	private String minValue = null;
	private String maxValue = null;
	private String cacheOption = null;
	/**
	 * The cycle option is false until set, so a sequence whose metadata omits it reads as
	 * non-cycling.
	 */
	private boolean cycleOption = false;
	private String comment = null;
	private String typeName = null;
	private String typeDisplayName = null;
	/**
	 * Size and scale stay 0 until set, so 0 also means not reported.
	 */
	private int size = 0;
	private int scale = 0;
	/**
	 * True when the sequence belongs to its schema rather than to the database.
	 */
	private boolean parentIsSchema = false;

	/**
	 * Only the three names go through getNameString; startValue and increment are stored exactly
	 * as passed, null included.
	 */
	public Sequence(String catalogName, String schemaName, String name, String startValue, String increment) {
		this.catalogName = getNameString(catalogName);
		this.schemaName = getNameString(schemaName);
		this.name = getNameString(name);
		this.startValue = startValue;
		this.increment = increment;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getName() {
		return name;
	}

	public String getStartValue() {
		return startValue;
	}

	public String getIncrement() {
		return increment;
	}

	public String getMinValue() {
		return minValue;
	}

	/**
	 * Min and max stay null when never set, so a caller must test for null to tell a missing bound
	 * from a given one.
	 */
	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public String getCacheOption() {
		return cacheOption;
	}

	public void setCacheOption(String cacheOption) {
		this.cacheOption = cacheOption;
	}

	public boolean getCycleOption() {
		return cycleOption;
	}

	public void setCycleOption(boolean cycleOption) {
		this.cycleOption = cycleOption;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeDisplayName() {
		return typeDisplayName;
	}

	public void setTypeDisplayName(String typeDisplayName) {
		this.typeDisplayName = typeDisplayName;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public void setParentIsSchema(boolean parentIsSchema) {
		this.parentIsSchema = parentIsSchema;
	}
}
