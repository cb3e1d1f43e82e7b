/*
 * Turns a filter string into an ordered list of FilterItem objects, each holding an operator and
 * one name or pattern. The constructor parses once: a regular expression splits the text into
 * operands and separators. The operands gathered since the last separator become one item through
 * createFilterItem, and getFilterNodes hands the items out. A null string gives no items.
 */
package MITI.bridges.jdbc4.Import.database;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a name filter such as "SALES, HR%; NOT HR_TMP, REGEXP_LIKE '^X.*'" into filter items. Items
 * are separated by commas or semicolons; each item is a list of operands, the last of which is the
 * name or pattern and the others operator words (NOT, LIKE, REGEXP, REGEXP_LIKE). A quoted operand
 * may hold separators and spaces, with '' for a quote. SqlFilterPrinter prints the items as a SQL
 * condition.
 */
public class SqlFilterParser
{
	public enum FilterOperatorType
	{
		IN, NOT_IN, LIKE, NOT_LIKE, REGEXP, NOT_REGEXP
	}
	
	public class FilterItem
	{
		private FilterOperatorType operator;
		private String condition;
		public FilterItem(FilterOperatorType operator, String condition)
		{
			this.operator = operator;
			this.condition = condition;
		}
		public String getCondition()
		{
			return condition;
		}
		public FilterOperatorType getOperator()
		{
			return operator;
		}
		
	}
	
	/**
	 * One operand: a bare token or a quoted string with '' as an escaped quote, or an item
	 * separator.
	 */
	private static final Pattern TOKEN = Pattern.compile("([^\\s,;']+)|'((?:[^']|'')*)'|([,;])");
	
	/**
	 * Filled only by the constructor's parse; getFilterNodes returns this list itself, so callers
	 * share it.
	 */
	private List<FilterItem> filterNodes = new ArrayList<FilterItem>();
	
	public SqlFilterParser(String filterStr)
	{
		if (filterStr != null)
		{
			parse(filterStr);
		}
	}
	
	private void parse(String filterStr)
	{
		List<String> operands = new ArrayList<String>();
		Matcher matcher = TOKEN.matcher(filterStr);
		// Whitespace is matched by no alternative and is skipped by find, so "NOT  HR%" gives the
		// operands [NOT, HR%].
		while (matcher.find())
		{
			if (matcher.group(3) != null)
			{
				// A separator closes the current item; two separators in a row give an empty list,
				// which addItem drops, so "A,,B" yields two items.
				addItem(operands);
				operands = new ArrayList<String>();
			}
			else if (matcher.group(1) != null)
			{
				operands.add(matcher.group(1));
			}
			else
			{
				// The doubled quote is undone, so 'O''X' becomes O'X, and commas or semicolons
				// inside the quotes stay part of the name.
				operands.add(matcher.group(2).replace("''", "'"));
			}
		}
		// The operands after the last separator form the final item; without this call the last
		// item would be lost.
		addItem(operands);
	}
	
	private void addItem(List<String> operands)
	{
		FilterItem item = createFilterItem(operands);
		if (item != null)
		{
			filterNodes.add(item);
		}
	}
	
	/**
	 * Builds the item of one operand list. A condition with % is a LIKE pattern; NOT negates the
	 * item, REGEXP or REGEXP_LIKE makes the condition a regular expression.
	 * 
	 * @param operands the operator words followed by the name or pattern
	 * @return the item, null for an empty list
	 */
	protected FilterItem createFilterItem(List<String> operands)
	{
		if (operands.isEmpty())
		{
			return null;
		}
		// The last operand is always the condition, even when it is an operator word: a lone NOT
		// becomes the name NOT with operator IN.
		String condition = operands.get(operands.size() - 1);
		boolean isNegative = false;
		boolean isRegexp = false;
		// A % alone makes a LIKE pattern, with or without the LIKE word.
		boolean isLike = condition.contains("%");
		for (String operand : operands.subList(0, operands.size() - 1))
		{
			if (operand.equalsIgnoreCase("NOT"))
			{
				isNegative = true;
			}
			else if (operand.equalsIgnoreCase("REGEXP") || operand.equalsIgnoreCase("REGEXP_LIKE"))
			{
				isRegexp = true;
			}
			else if (operand.equalsIgnoreCase("LIKE"))
			{
				isLike = true;
			}
			else
			{
				// Any other word before the name, such as IN in "IN X", rejects the whole filter.
				throw new IllegalStateException("Wrong filter syntax [" + operands + "]");
			}
		}
		// Regexp wins over LIKE, and LIKE over plain names: [NOT, REGEXP, A%] gives NOT_REGEXP,
		// [NOT, HR%] gives NOT_LIKE, and [SALES] gives IN.
		FilterOperatorType operator = isRegexp ? (isNegative ? FilterOperatorType.NOT_REGEXP : FilterOperatorType.REGEXP)
				: isLike ? (isNegative ? FilterOperatorType.NOT_LIKE : FilterOperatorType.LIKE)
				: (isNegative ? FilterOperatorType.NOT_IN : FilterOperatorType.IN);
		return new FilterItem(operator, condition);
	}
	
	/**
	 * The items in the order of the filter text.
	 */
	public List<FilterItem> getFilterNodes()
	{
		return filterNodes;
	}
}
