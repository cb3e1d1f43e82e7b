/*
 * Expression converter that reports whether its most recent conversion produced a simple
 * expression, reusing the parent's isSimple result.
 */
package MITI.lineage.links;

import MITI.expression.converter.MIRExpressionConverter;

/**
 * Tells whether a feature map only passes its source on: its expression, once printed, is a
 * single element reference (no operator, function, literal or several sources).
 */
public class PassThroughDetector extends MIRExpressionConverter
{
	public PassThroughDetector(int expressionType, int parserType)
	{
		super(expressionType, parserType);
	}

	/**
	 * Result for the last expression converted.
	 */
	public boolean isPassTrhough()
	{
		// Reads state left by the most recent conversion, so call it right after converting the
		// expression in question.
		return isSimple();
	}
}
