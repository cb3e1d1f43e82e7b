/*
 * Maps statement type numbers to their names by position in one array; buildReference in the
 * analyzer uses it to name statements.
 */
package MITI.expression;

/**
 * Types of statement nodes, by the statement type number the parser gives them.
 */
public class MIRStatementNodeType {

	private static final String[] NAMES = {
		"EXPRESSION",	// 0
		"SELECT",		// 1
		"INSERT",		// 2
		"UPDATE",		// 3
		"VALUES",		// 4
		"DELETE",		// 5
		"UNION",		// 6
		"CREATE",		// 7
		"MERGE",		// 8
		"DROP",			// 9
		"ALTER",		// 10
		"EXECUTE",		// 11
		"DECLARE",		// 12
		"RETURN",		// 13
		"TRUNCATE",		// 14
		"SET",			// 15
		"GRANT",		// 16
		"REVOKE",		// 17
		"CALL",			// 18
		"IF",			// 19
		"WHILE",		// 20
		"BLOCK",		// 21
	};

	/**
	 * The name of a statement type, or "" when it has none.
	 */
	public static String getName(int statementType) {
		// Numbers outside 0 to 21 give the empty string.
		if (statementType >= 0 && statementType < NAMES.length) {
			return NAMES[statementType];
		}
		return "";
	}
}
