/*
 * Holds one column of a table or view: its identity (catalog, schema, owning table or view, name)
 * and its type, size, scale, default, comment and nullability. The four names pass through
 * getNameString once in the constructor and have no setters, so a feature cannot be moved to
 * another table afterwards. Every other property starts at a default and is filled in by setters,
 * typically by the loader as it reads each column's metadata row.
 */
package MITI.bridges.jdbc4.Import.database.objects;

/**
 * The provided object represents a Modeling Feature (a column of a table or view) within MIR.
 */
public class Feature extends DbObject {
	private String catalogName = null;
	private String schemaName = null;
	private String classifierName = null;
	private String name = null;
	private String comment = null;
	private String typeName = null;
	private String typeDisplayName = null;
	private String defaultValue = null;
	/**
	 * Position starts at 0; a feature is nullable until set otherwise.
	 */
	private int position = 0;
	/**
	 * Size and scale stay 0 until set, so a 0 read back cannot be told apart from a value the
	 * database never reported.
	 */
	private int size = 0;
	private int scale = 0;
	private boolean nullable = true;
	private boolean duplicate = false;
	private boolean userDefinedType = false;

	/**
	 * Each name is stored as getNameString made it, so the getters return that result, which need
	 * not be the raw argument.
	 */
	public Feature(String catalog, String schema, String classifier, String name) {
		this.catalogName = getNameString(catalog);
		this.schemaName = getNameString(schema);
		this.classifierName = getNameString(classifier);
		this.name = getNameString(name);
	}

	public String getCatalogName() {
		return catalogName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getClassifierName() {
		return classifierName;
	}

	public String getName() {
		return name;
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

	/**
	 * The display name is held apart from typeName; nothing in this class derives one from the
	 * other, so both must be set.
	 */
	public String getTypeDisplayName() {
		return typeDisplayName;
	}

	public void setTypeDisplayName(String typeDisplayName) {
		this.typeDisplayName = typeDisplayName;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public int getPosition() {
		return position;
	}

	/**
	 * Any int is stored as given; no range check is made, and nothing here keeps positions unique
	 * among a table's features.
	 */
	public void setPosition(int position) {
		this.position = position;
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

	public boolean getNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public void setDuplicate(boolean duplicate) {
		this.duplicate = duplicate;
	}

	public boolean getUserDefinedType() {
		return userDefinedType;
	}

	public void setUserDefinedType(boolean userDefinedType) {
		this.userDefinedType = userDefinedType;
	}
}
