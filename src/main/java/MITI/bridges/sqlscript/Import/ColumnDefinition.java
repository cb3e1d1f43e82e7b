/*
 * Holds the metadata of one table column, as DBMetaManager builds it from a JDBC column row: name,
 * nullability, type name, length and decimal digits, all fixed at construction and read through
 * getters.
 */
package MITI.bridges.sqlscript.Import;

class ColumnDefinition {
	
	private String columnName;
	private boolean nullable;
	private String typeName;
	/**
	 * Length and decimal digits are plain ints, so a source that reports none stores 0 rather than
	 * null.
	 */
	private int typeLength;
	private int typeDecimalDigits;

	ColumnDefinition(String columnName, boolean nullable, String typeName, int typeLength, int typeDecimalDigits) {
		this.columnName = columnName;
		this.nullable = nullable;
		this.typeName = typeName;
		this.typeLength = typeLength;
		this.typeDecimalDigits = typeDecimalDigits;
	}

    public String getColumnName() {
		return columnName;
	}

	public boolean isNullable() {
		return nullable;
	}

	public String getTypeName() {
		return typeName;
	}

	public int getTypeLength() {
		return typeLength;
	}

	public int getTypeDecimalDigits() {
		return typeDecimalDigits;
	}

}
