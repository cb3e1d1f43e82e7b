/*
 * Holds an ordered array of ConditionValue comparisons and both evaluates and prints them.
 * Evaluation and printing walk the array in the same order: the first comparison's logic operator
 * is ignored, and each later one folds into the running result with no precedence. Equality and
 * hashing use the printed text, so two conditions are equal exactly when toMPath gives the same
 * string. LinkPart equality depends on this in turn.
 */
package MITI.server.services.common.mir;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A condition on attribute values: comparisons joined left to right by "and" / "or".
 */
public class Condition implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * A fresh condition is empty: match then returns true and toMPath returns the empty string.
	 */
	private ConditionValue[] values = new ConditionValue[0];

	public Condition()
	{
	}

	public Condition(ConditionValue[] values)
	{
		this.values = values;
	}

	public ConditionValue[] getValues()
	{
		return values;
	}

	public void setValues(ConditionValue[] values)
	{
		this.values = values;
	}

	/**
	 * The attributes the condition reads, each once.
	 */
	public AttributeIdentifier[] listAttributes()
	{
		List<AttributeIdentifier> ret = new ArrayList<AttributeIdentifier>();
		for (ConditionValue v : values)
		{
			// contains uses AttributeIdentifier.equals, so an attribute already listed is skipped.
			// Each kept entry is a copy, though its link object stays shared.
			if (!ret.contains(v.getAttribute()))
				ret.add(new AttributeIdentifier(v.getAttribute()));
		}
		return ret.toArray(new AttributeIdentifier[ret.size()]);
	}

	/**
	 * Evaluates the condition on the given values; a missing attribute counts as empty.
	 */
	public boolean match(AttributeValue[] attributeValues)
	{
		boolean ret = true;
		for (int i = 0; i < values.length; i++)
		{
			ConditionValue v = values[i];
			String actual = null;
			if (attributeValues != null)
			{
				// The first match wins; null entries are skipped, and a value with the same type,
				// name and link matches through the inherited equals.
				for (AttributeValue av : attributeValues)
				{
					if (av != null && v.getAttribute().equals(av))
					{
						actual = av.getValue();
						break;
					}
				}
			}
			boolean b = v.match(actual);
			// Strict left-to-right folding: "A or B and C" means (A or B) and C, e.g. false, true,
			// false gives false.
			if (i == 0)
				ret = b;
			else if (v.getLogicOperator() == ConditionValue.OR)
				ret = ret || b;
			else
				ret = ret && b;
		}
		return ret;
	}

	/**
	 * The condition as text, e.g. <code>@NativeType='TABLE' or @NativeType!='VIEW'</code>.
	 */
	public String toMPath()
	{
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < values.length; i++)
		{
			ConditionValue v = values[i];
			if (i > 0)
				buf.append(v.getLogicOperator() == ConditionValue.OR ? " or " : " and ");
			buf.append(v.getAttribute().toMPath());
			buf.append(v.getComparisonOperator() == ConditionValue.NOT_EQUAL ? "!=" : "=");
			// Single quotes wrap the value and embedded ones are doubled; a case-insensitive test
			// gets an i prefix. e.g. it's, case-insensitive, prints i'it''s', and a null value
			// prints ''.
			buf.append(v.isCaseSensitive() ? "'" : "i'").append(v.getValue() == null ? "" : v.getValue().replace("'", "''")).append('\'');
		}
		return buf.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof Condition && toMPath().equals(((Condition) obj).toMPath());
	}

	@Override
	public int hashCode()
	{
		return toMPath().hashCode();
	}

	@Override
	public String toString()
	{
		return toMPath();
	}
}
