/*
 * Maps language type numbers to names and back, by position in one name array.
 */
package MITI.expression;

/**
 * Languages of expressions, by the language type number the parser options take.
 */
public class MIRExpressionLangType {

	private static final String[] NAMES = {
		"Generic",		// 0
		"Oracle",		// 1
		"SqlServer",	// 2
		"Db2",			// 3
		"Teradata",		// 4
		"Postgres",		// 5
		"Netezza",		// 6
		"Java",			// 7
		"Basic",		// 8
		"Tool",			// 9
		"MySql",		// 10
		"Hive",			// 11
		"Access",		// 12
		"VectorWise",	// 13
		"OracleBi",		// 14
	};

	/**
	 * The name of a language type, or "" when it has none.
	 */
	public static String getName(int langType) {
		// A negative or too large number gives the empty string rather than an exception.
		if (langType >= 0 && langType < NAMES.length) {
			return NAMES[langType];
		}
		return "";
	}

	/**
	 * The language type of a name (any case), or -1 when it is unknown.
	 */
	public static int getByName(String name) {
		// A null name matches nothing, since equalsIgnoreCase returns false for null, and so gives
		// -1.
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equalsIgnoreCase(name)) {
				return i;
			}
		}
		return -1;
	}
}
