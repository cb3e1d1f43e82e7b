/*
 * Renders the parser's items either as a SQL condition on one column or, without a column, back as
 * readable filter text. getSQLFilter splits the items into included and excluded groups.
 * contactenateConditions joins each group with OR, and printSQLFilter wraps both groups in the AND
 * ... AND NOT form. The isCaseSensitive flag, which subclasses may change, decides whether the
 * column and the names are upper-cased before comparison.
 */
package MITI.bridges.jdbc4.Import.database;

import MITI.bridges.jdbc4.Import.database.SqlFilterParser.FilterItem;
import MITI.bridges.jdbc4.Import.database.SqlFilterParser.FilterOperatorType;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints the items of a SqlFilterParser as a condition on one column, to be appended to a WHERE
 * clause: "" without items, else " AND (...)". Example: for column NAME, "A, B, X%; NOT Y" gives
 * " AND ((NAME IN ('A','B') OR NAME LIKE 'X%') AND NOT (NAME IN ('Y')))".
 */
public class SqlFilterPrinter
{
	public enum TargetType
	{
		Schema, Table, Procedure
	}
	
	private SqlFilterParser parser;
	private TargetType targetType;
	/**
	 * When false, the column and the names are compared in upper case, and regular expressions
	 * without regard to case.
	 */
	protected boolean isCaseSensitive = true;
	
	public SqlFilterPrinter(SqlFilterParser parser, TargetType targetType)
	{
		this.parser = parser;
		this.targetType = targetType;
	}
	
	/**
	 * The condition on the given column, "" when the filter has no item. Without a column, the
	 * filter as the user wrote it (its items, each with its operators), e.g. for messages.
	 */
	public String getSQLFilter(String sqlColumn)
	{
		if (sqlColumn == null)
		{
			StringBuffer sb = new StringBuffer();
			for (FilterItem item : parser.getFilterNodes())
			{
				FilterOperatorType operator = item.getOperator();
				sb.append(sb.length() == 0 ? "" : ", ");
				// The operator name gives the words back: NOT_REGEXP with ^A prints as "NOT REGEXP
				// ^A", a NOT_LIKE item prints as "NOT X%", and no condition is quoted.
				sb.append(operator.name().startsWith("NOT_") ? "NOT " : "");
				sb.append(operator.name().endsWith("REGEXP") ? "REGEXP " : "");
				sb.append(item.getCondition());
			}
			return sb.toString();
		}
		List<FilterItem> included = new ArrayList<FilterItem>();
		List<FilterItem> excluded = new ArrayList<FilterItem>();
		String column = isCaseSensitive ? sqlColumn : "UPPER(" + sqlColumn + ")";
		for (FilterItem item : parser.getFilterNodes())
		{
			FilterOperatorType operator = item.getOperator();
			// Regular expressions keep their case because contactenateConditions gives them the
			// 'i' flag instead; all other conditions are upper-cased to match UPPER(column).
			if (!isCaseSensitive && operator != FilterOperatorType.REGEXP && operator != FilterOperatorType.NOT_REGEXP)
			{
				// FilterItem is an inner class of the parser, so a parser instance is needed to
				// create one; the parser's own items stay unchanged.
				item = parser.new FilterItem(operator, item.getCondition().toUpperCase());
			}
			// Negated items go to the excluded group without their NOT, since printSQLFilter adds
			// one NOT for the whole group.
			if (operator == FilterOperatorType.NOT_IN || operator == FilterOperatorType.NOT_LIKE || operator == FilterOperatorType.NOT_REGEXP)
			{
				excluded.add(item);
			}
			else
			{
				included.add(item);
			}
		}
		// Both LIKE arguments are empty, so join keeps just the OR-joined groups.
		return printSQLFilter(column, contactenateConditions(column, included), contactenateConditions(column, excluded), "", "");
	}
	
	/**
	 * The LIKE condition of one pattern. Conditions containing backslash-underscore get an explicit
	 * escape character.
	 */
	protected String buildLikeOperator(String sqlColumn, String condition)
	{
		String like = sqlColumn + " LIKE " + quote(condition);
		if (condition.contains("\\_"))
		{
			// The Java literal prints ESCAPE '\', so A\_B% matches a literal underscore: NAME LIKE
			// 'A\_B%' ESCAPE '\'.
			like += " ESCAPE '\\'";
		}
		return like;
	}
	
	/**
	 * Joins the items with OR: the exact names as one IN list first, then each pattern; a regular
	 * expression is printed as a function call, e.g. REGEXP_LIKE(NAME,'^AB.*$').
	 */
	protected String contactenateConditions(String sqlColumn, List<FilterItem> items)
	{
		StringBuffer sb = new StringBuffer();
		boolean addOR = false;
		List<String> names = new ArrayList<String>();
		for (FilterItem item : items)
		{
			// Exact names of IN and NOT_IN go into one list, since the caller passes included and
			// excluded items separately.
			if (item.getOperator() == FilterOperatorType.IN || item.getOperator() == FilterOperatorType.NOT_IN)
			{
				names.add(quote(item.getCondition()));
			}
		}
		if (!names.isEmpty())
		{
			sb.append(sqlColumn).append(" IN (");
			for (int i = 0; i < names.size(); ++i)
			{
				if (i != 0)
				{
					sb.append(",");
				}
				sb.append(names.get(i));
			}
			sb.append(")");
			// addOR records that something has been written, so OR only goes between parts: [LIKE
			// X%, IN A, IN B] gives NAME IN ('A','B') OR NAME LIKE 'X%'. An empty list gives "".
			addOR = true;
		}
		for (FilterItem item : items)
		{
			FilterOperatorType operator = item.getOperator();
			if (operator == FilterOperatorType.IN || operator == FilterOperatorType.NOT_IN)
			{
				continue;
			}
			if (addOR)
			{
				sb.append(" OR ");
			}
			if (operator == FilterOperatorType.LIKE || operator == FilterOperatorType.NOT_LIKE)
			{
				sb.append(buildLikeOperator(sqlColumn, item.getCondition()));
			}
			else
			{
				// When not case-sensitive, 'i' is passed as the match parameter of REGEXP_LIKE.
				sb.append("REGEXP_LIKE(").append(sqlColumn).append(",").append(quote(item.getCondition())).append(isCaseSensitive ? "" : ",'i'").append(")");
			}
			addOR = true;
		}
		return sb.toString();
	}
	
	/**
	 * Puts the parts together: " AND ((included) AND NOT (excluded))", leaving out what is empty.
	 */
	protected String printSQLFilter(String sqlColumn, String included, String excluded, String includedLike, String excludedLike)
	{
		String include = join(included, includedLike);
		String exclude = join(excluded, excludedLike);
		// Without parts on either side the result is empty, so callers can always append it.
		if (include.isEmpty() && exclude.isEmpty())
		{
			return "";
		}
		StringBuffer sb = new StringBuffer(" AND (");
		// Inner parentheses appear only when both sides exist, so the ORs of the included part
		// cannot bind with the AND NOT: " AND ((NAME IN ('A')) AND NOT (NAME IN ('Y')))" versus "
		// AND (NAME IN ('A'))".
		sb.append(!include.isEmpty() && !exclude.isEmpty() ? "(" + include + ")" : include);
		if (!exclude.isEmpty())
		{
			if (!include.isEmpty())
			{
				sb.append(" AND ");
			}
			sb.append("NOT (").append(exclude).append(")");
		}
		sb.append(")");
		return sb.toString();
	}
	
	private static String join(String a, String b)
	{
		if (a.isEmpty())
		{
			// An empty part drops out, so no dangling OR is printed.
			return b;
		}
		return b.isEmpty() ? a : a + " OR " + b;
	}
	
	/**
	 * A SQL string literal, with quotes doubled.
	 */
	protected static String quote(String value)
	{
		// Doubling keeps a quote inside the literal: O'Neil becomes 'O''Neil'.
		return "'" + value.replace("'", "''") + "'";
	}
}
