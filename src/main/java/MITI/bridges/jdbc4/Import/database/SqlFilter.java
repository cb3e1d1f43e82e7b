package MITI.bridges.jdbc4.Import.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlFilter
{
	public enum FilterOperatorType
	{
		IN, LIKE, REGEXP_LIKE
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
	
	private String regexp_operator;
	private Pattern pattern;	
	private Map<FilterOperatorType, List<FilterItem>> positiveItems;
	private Map<FilterOperatorType, List<FilterItem>> negativeItems;
	
	public SqlFilter()
	{
		this("");
	}
	
	public SqlFilter(String regexp_operator)
	{
		this.regexp_operator = regexp_operator;
		
		// An item is an optional NOT, an optional regexp operator word, and a bare token or a
		// quoted string with '' as an escaped quote. Inside the character classes $ is literal. So
		// every item, including the last, must end with a comma, semicolon or dollar sign.
		pattern = Pattern.compile("(?:(NOT)\\s+)?(?:("+((regexp_operator!=null)?regexp_operator:"")+")\\s+)?"
								+ "([^\\s,;'$]+|'(?:[^']|'')*')\\s*[,;$]", Pattern.CASE_INSENSITIVE);

		// TreeMap orders enum keys by declaration: IN, then LIKE, then REGEXP_LIKE.
		// printFilterItems relies on IN coming first.
		positiveItems = new TreeMap<FilterOperatorType, List<FilterItem>>();
		negativeItems = new TreeMap<FilterOperatorType, List<FilterItem>>();
	}
	
	public boolean isEmpty()
	{
		return positiveItems.isEmpty() && negativeItems.isEmpty();
	}
	
	public boolean parse(String filterStr)
	{
		StringBuffer sbExceptionFilter = new StringBuffer();
		Matcher matcher = pattern.matcher(filterStr);
		
		while (matcher.find())
		{
			boolean isNegative = "NOT".equalsIgnoreCase(matcher.group(1));
			boolean isRegexp = (regexp_operator != null) ? regexp_operator.equalsIgnoreCase(matcher.group(2)) : false;
			String condition = matcher.group(3);
			
			// Bare tokens are quoted, e.g. SALES becomes 'SALES'. Quoted strings are kept as
			// written.
			if (!condition.contains("'"))
			{
				condition = "'" + condition + "'";
			}
			
			boolean isLike = condition.contains("%");
			
			// Only a null operator keeps % items as LIKE. The no-argument constructor passes an
			// empty string, so there they become REGEXP_LIKE too. For example, 'AB%' becomes
			// '^AB.*$'.
			if (isLike && regexp_operator != null)
			{
				isRegexp = true;
				condition = "'"
						+ "^" + condition.substring(1, condition.length() - 1).replace("%", ".*") + "$"
						+ "'";
			}
			
			FilterItem item = new FilterItem(isRegexp ? FilterOperatorType.REGEXP_LIKE :
												isLike ? FilterOperatorType.LIKE :
														FilterOperatorType.IN,
											condition);
			Map<FilterOperatorType, List<FilterItem>> items = isNegative ? negativeItems : positiveItems;
			
			List<FilterItem> itemsOfType = items.get(item.getOperator());
			if (itemsOfType == null)
			{
				itemsOfType = new ArrayList<FilterItem>();
				items.put(item.getOperator(), itemsOfType);
			}
			
			itemsOfType.add(item);
			
			// Removes each matched item. Any non-blank leftover means part of the input was not
			// understood. Items matched so far stay added even when parse returns false.
			matcher.appendReplacement(sbExceptionFilter, "");
		}
        matcher.appendTail(sbExceptionFilter);
		
        return sbExceptionFilter.toString().trim().isEmpty();
	}

	/**
	 * Example: for field NAME with IN 'A','B' and NOT 'X%' with a null operator, the result is
	 * "((NAME IN ('A','B')) AND NOT (NAME LIKE 'X%'))". An empty filter gives "".
	 */
	public String print(String field)
	{
		StringBuffer sb = new StringBuffer();

		if (!positiveItems.isEmpty() || !negativeItems.isEmpty())
		{
			sb.append("(");
			
			boolean andNot = !positiveItems.isEmpty() && !negativeItems.isEmpty();
			if (andNot)
			{
				sb.append("(");
			}
			
			printFilterItems(sb, field, positiveItems);

			if (andNot)
			{
				sb.append(") AND NOT (");
			}
			
			printFilterItems(sb, field, negativeItems);
			
			if (andNot)
			{
				sb.append(")");
			}
			
			
			sb.append(")");
		}	
				
		return sb.toString();
	}
	
	private StringBuffer printFilterItems(StringBuffer sb, String field, Map<FilterOperatorType, List<FilterItem>> items)
	{
		boolean addOR = false;
		
		for (Map.Entry<FilterOperatorType, List<FilterItem>> itemType : items.entrySet())
		{
			FilterOperatorType operator = itemType.getKey();
			List<FilterItem> itemsOfType = itemType.getValue();
			
			if (operator == FilterOperatorType.IN)
			{
				// The IN group is printed first and needs no leading OR. Every later item is
				// joined with OR.
				sb.append(field).append(" ").append(operator).append(" (");
				
				for (int i = 0; i < itemsOfType.size(); ++i)
				{
					if (i!=0)
					{
						sb.append(",");
					}
					sb.append(itemsOfType.get(i).getCondition());
				}
				sb.append(")");
				
				addOR = true;
			}
			else if (operator == FilterOperatorType.LIKE)
			{
				for (FilterItem item : itemsOfType)
				{
					if (addOR)
					{
						sb.append(" OR ");
					}
					
					sb.append(field).append(" ").append(operator).append(" ").append(item.getCondition());
					// Conditions containing backslash-underscore get an explicit escape character.
					if (item.getCondition().contains("\\_"))
					{
						sb.append(" ESCAPE '\\'");
					}
					
					addOR = true;
				}
			}
			else if (operator == FilterOperatorType.REGEXP_LIKE)
			{
				for (FilterItem item : itemsOfType)
				{
					if (addOR)
					{
						sb.append(" OR ");
					}
					
					// Printed as a function call, e.g. REGEXP_LIKE(NAME,'^AB.*$').
					sb.append(operator).append("(").append(field).append(",").append(item.getCondition()).append(")");
					
					addOR = true;
				}
			}
		}
		
		return sb;
	}
}
