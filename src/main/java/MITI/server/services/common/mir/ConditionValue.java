/*
 * One comparison used by Condition: the attribute, equality or inequality, the expected text, case
 * sensitivity, and how it joins the comparisons before it. The byte constants reuse values across
 * the two operator kinds (EQUAL and AND are 0, NOT_EQUAL and OR are 1), so the field a constant is
 * stored in decides its meaning. match is package-private and is reached through Condition.match.
 */
package MITI.server.services.common.mir;

import java.io.Serializable;

/**
 * One comparison of a condition: attribute, operator, value, and the logic operator joining it to
 * the comparisons before it.
 */
public class ConditionValue implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final byte EQUAL = 0;
	public static final byte NOT_EQUAL = 1;
	public static final byte AND = 0;
	public static final byte OR = 1;

	private AttributeIdentifier attribute;
	/**
	 * Defaults give a case-sensitive equality test joined by AND, which a no-argument instance
	 * keeps until the setters run.
	 */
	private byte comparisonOperator = EQUAL;
	private String value;
	private boolean caseSensitive = true;
	private byte logicOperator = AND;

	public ConditionValue()
	{
	}

	public ConditionValue(AttributeIdentifier attribute, byte comparisonOperator, String value, boolean caseSensitive, byte logicOperator)
	{
		this.attribute = attribute;
		this.comparisonOperator = comparisonOperator;
		this.value = value;
		this.caseSensitive = caseSensitive;
		this.logicOperator = logicOperator;
	}

	public AttributeIdentifier getAttribute()
	{
		return attribute;
	}

	public void setAttribute(AttributeIdentifier attribute)
	{
		this.attribute = attribute;
	}

	public byte getComparisonOperator()
	{
		return comparisonOperator;
	}

	public void setComparisonOperator(byte comparisonOperator)
	{
		this.comparisonOperator = comparisonOperator;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public boolean isCaseSensitive()
	{
		return caseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive)
	{
		this.caseSensitive = caseSensitive;
	}

	public byte getLogicOperator()
	{
		return logicOperator;
	}

	public void setLogicOperator(byte logicOperator)
	{
		this.logicOperator = logicOperator;
	}

	/**
	 * Compares the given attribute value (null as empty) with this value.
	 */
	boolean match(String actual)
	{
		// Null on either side counts as the empty string, so a missing attribute equals an
		// expected value of null or "" and differs from any non-empty one.
		String a = actual == null ? "" : actual;
		String v = value == null ? "" : value;
		boolean equal = caseSensitive ? a.equals(v) : a.equalsIgnoreCase(v);
		// Any operator other than NOT_EQUAL acts as equality. e.g. expected X, actual x,
		// case-insensitive, NOT_EQUAL: equal is true, so the result is false.
		return comparisonOperator == NOT_EQUAL ? !equal : equal;
	}
}
