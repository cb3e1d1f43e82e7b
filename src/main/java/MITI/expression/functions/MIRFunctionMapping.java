/*
 * Decides whether a function call aggregates rows by matching its trimmed, upper-cased name
 * against a fixed set. For the two names that can also take several arguments, it checks the
 * argument count as well, and it keeps two counts given at construction for subclasses to read.
 */
package MITI.expression.functions;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Knowledge about the functions of expressions: which ones aggregate rows. A subclass for a
 * target tool starts from the counts of functions and constants it maps.
 */
public class MIRFunctionMapping {

	/**
	 * Names are stored upper case, so every lookup must upper-case the name first; the set is
	 * filled once and never changed.
	 */
	private static final Set<String> AGGREGATIONS = new HashSet<String>(Arrays.asList(
			"SUM", "AVG", "COUNT", "COUNT_BIG", "MIN", "MAX", "FIRST", "LAST", "MEDIAN", "STDDEV", "STDDEV_POP",
			"STDDEV_SAMP", "STDEV", "STDEVP", "VARIANCE", "VAR", "VARP", "VAR_POP", "VAR_SAMP", "PERCENTILE",
			"PERCENTILE_CONT", "PERCENTILE_DISC", "LISTAGG", "STRING_AGG", "GROUP_CONCAT", "COLLECT_SET",
			"COLLECT_LIST", "ARRAY_AGG", "BIT_AND", "BIT_OR", "EVERY", "ANY_VALUE"));

	/** MIN and MAX of several arguments pick among values in a row rather than aggregate. */
	private static final Set<String> SINGLE_ARGUMENT_AGGREGATIONS = new HashSet<String>(Arrays.asList("MIN", "MAX"));

	protected final int functionCount;
	protected final int constantCount;

	public MIRFunctionMapping(int functionCount, int constantCount) {
		this.functionCount = functionCount;
		this.constantCount = constantCount;
	}

	/**
	 * True when the function of that name (any case) and argument count aggregates rows.
	 */
	public boolean isAggregationFunction(String name, int argumentCount) {
		if (name == null) {
			return false;
		}
		// Trimming and upper-casing let " sum " and "Sum" both match SUM.
		String upper = name.trim().toUpperCase();
		if (!AGGREGATIONS.contains(upper)) {
			return false;
		}
		// MAX with 1 argument gives true and MAX with 3 gives false, since it picks within a row;
		// SUM with 3 still gives true, because only MIN and MAX are checked against the count; a
		// count of 0 passes too.
		return argumentCount <= 1 || !SINGLE_ARGUMENT_AGGREGATIONS.contains(upper);
	}
}
