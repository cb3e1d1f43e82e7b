/*
 * Builds a fixed table from upper-cased type names to type families. Each constant puts its MIR
 * base type name and its native synonyms into the static map as it is constructed, and
 * getByNativeName resolves a name against that map, falling back to TYPE_UNDEFINED. The set of
 * families is closed, because the constructor is private and the constants are its only callers.
 */
package MITI.expression.datatypes;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A data type family of expression values, named after its MIR base type.
 */
public class MIRExpressionDataTypeInfo {

	/**
	 * This map must stay above the constants. Static fields initialize in text order, and each
	 * constant's constructor puts into this map, which would still be null if it were declared
	 * later.
	 */
	private static final Map<String, MIRExpressionDataTypeInfo> BY_NATIVE_NAME = new LinkedHashMap<String, MIRExpressionDataTypeInfo>();

	/**
	 * The base name registers as "UNDEFINED", so that name resolves to the same object as any
	 * unknown name.
	 */
	public static final MIRExpressionDataTypeInfo TYPE_UNDEFINED = new MIRExpressionDataTypeInfo("undefined");
	public static final MIRExpressionDataTypeInfo TYPE_CHAR = new MIRExpressionDataTypeInfo("SQL_CHAR", "CHAR", "CHARACTER", "NCHAR");
	public static final MIRExpressionDataTypeInfo TYPE_VARCHAR = new MIRExpressionDataTypeInfo("SQL_VARCHAR", "VARCHAR", "VARCHAR2",
			"NVARCHAR", "NVARCHAR2", "CHARACTER VARYING", "STRING", "TEXT", "NTEXT");
	public static final MIRExpressionDataTypeInfo TYPE_LONGVARCHAR = new MIRExpressionDataTypeInfo("SQL_LONGVARCHAR", "LONGVARCHAR", "CLOB");
	public static final MIRExpressionDataTypeInfo TYPE_DECIMAL = new MIRExpressionDataTypeInfo("SQL_DECIMAL", "DECIMAL", "DEC", "NUMERIC", "NUMBER");
	public static final MIRExpressionDataTypeInfo TYPE_INTEGER = new MIRExpressionDataTypeInfo("SQL_INTEGER", "INTEGER", "INT");
	public static final MIRExpressionDataTypeInfo TYPE_SMALLINT = new MIRExpressionDataTypeInfo("SQL_SMALLINT", "SMALLINT");
	public static final MIRExpressionDataTypeInfo TYPE_TINYINT = new MIRExpressionDataTypeInfo("SQL_TINYINT", "TINYINT");
	public static final MIRExpressionDataTypeInfo TYPE_BIGINT = new MIRExpressionDataTypeInfo("SQL_BIGINT", "BIGINT");
	public static final MIRExpressionDataTypeInfo TYPE_REAL = new MIRExpressionDataTypeInfo("SQL_REAL", "REAL");
	public static final MIRExpressionDataTypeInfo TYPE_FLOAT = new MIRExpressionDataTypeInfo("SQL_FLOAT", "FLOAT");
	public static final MIRExpressionDataTypeInfo TYPE_DOUBLE = new MIRExpressionDataTypeInfo("SQL_DOUBLE", "DOUBLE", "DOUBLE PRECISION");
	public static final MIRExpressionDataTypeInfo TYPE_BOOLEAN = new MIRExpressionDataTypeInfo("SQL_BOOLEAN", "BOOLEAN", "BOOL", "BIT");
	public static final MIRExpressionDataTypeInfo TYPE_BINARY = new MIRExpressionDataTypeInfo("SQL_BINARY", "BINARY", "VARBINARY", "RAW", "BLOB");
	public static final MIRExpressionDataTypeInfo TYPE_DATE = new MIRExpressionDataTypeInfo("SQL_DATE", "DATE");
	public static final MIRExpressionDataTypeInfo TYPE_TIME = new MIRExpressionDataTypeInfo("SQL_TIME", "TIME");
	public static final MIRExpressionDataTypeInfo TYPE_TIMESTAMP = new MIRExpressionDataTypeInfo("SQL_TIMESTAMP", "TIMESTAMP", "DATETIME", "DATETIME2");

	private final String name;

	private MIRExpressionDataTypeInfo(String name, String... nativeNames) {
		this.name = name;
		// The base name is upper-cased, but native names go in as written, so they must already be
		// upper case for the upper-casing lookup to find them. A repeated key would map to the
		// constant registered last.
		BY_NATIVE_NAME.put(name.toUpperCase(), this);
		for (String nativeName : nativeNames) {
			BY_NATIVE_NAME.put(nativeName, this);
		}
	}

	/**
	 * The MIR base type name, e.g. SQL_VARCHAR.
	 */
	public String getName() {
		return name;
	}

	/**
	 * The family of a native type name or MIR base type name (any case), or TYPE_UNDEFINED.
	 */
	public static MIRExpressionDataTypeInfo getByNativeName(String nativeName) {
		// Trimming and upper-casing let " varchar2 " find TYPE_VARCHAR. Inner spacing must match
		// exactly, so "DOUBLE  PRECISION" with two spaces gives TYPE_UNDEFINED, as does null.
		MIRExpressionDataTypeInfo info = nativeName == null ? null : BY_NATIVE_NAME.get(nativeName.trim().toUpperCase());
		return info == null ? TYPE_UNDEFINED : info;
	}
}
