/*
 * Adapts MIRExpressionAnalyzer for the report import: a name node's source element type is taken
 * from the type the analyzer assigned to its destination.
 */
package MITI.bridges.oracle.bianswers.Import;

import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRElementNode;
import MITI.util.log.MIRLogger;

/**
 * Base of the expression parsers of the Oracle BI Answers import: they resolve the names of the
 * parsed expressions to the presentation objects the bridge creates.
 */
public abstract class Parser extends MIRExpressionAnalyzer {

	/**
	 * @param log the logger
	 * @param toolType the tool whose expressions are read (7 for Oracle BI expressions, 0 for SQL)
	 * @param databaseType the language type of the expressions
	 */
	public Parser(MIRLogger log, int toolType, int databaseType) {
		// All three arguments go to MIRExpressionAnalyzer unchanged.
		super(log, toolType, databaseType);
	}

	/**
	 * The element type a name node stands for: 75 for a table, 77 for a column, 94 for a level.
	 */
	protected short getSrcElementType(MIRElementNode elemNode) {
		return elemNode.getDestinationElementType();
	}
}
