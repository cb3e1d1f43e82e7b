/*
 * Decides whether an object name passes a parsed SQL-style name filter. The constructor takes the
 * parser's filter items and sorts them by operator into four lists: exact IN names, exact NOT IN
 * names, LIKE items and NOT LIKE items; items with any other operator are ignored. isPrinted
 * checks the exact-name lists first and falls back to pattern matching. For that, findLikePattern
 * turns each % pattern into an anchored regular expression.
 */
package MITI.bridges.jdbc4.Import.database.jdbc;

import MITI.bridges.jdbc4.Import.database.SqlFilterParser;
import MITI.bridges.jdbc4.Import.database.SqlFilterParser.FilterItem;
import MITI.bridges.jdbc4.Import.database.SqlFilterParser.FilterOperatorType;
import MITI.bridges.jdbc4.Import.database.SqlFilterPrinter;

import java.util.ArrayList;
import java.util.List;

public class JdbcSqlFilterPrinter extends SqlFilterPrinter
{
	/**
	 * Names listed under IN and NOT IN; isPrinted compares them by exact, case-sensitive contains.
	 */
	private List<String> fullNames = new ArrayList<String>();
	private List<String> fullNamesNot = new ArrayList<String>();
	/**
	 * LIKE and NOT LIKE items are kept whole, and their condition strings are read when matching.
	 */
	private List<FilterItem> likeNames = new ArrayList<FilterItem>();
    private List<FilterItem> likeNamesNot = new ArrayList<FilterItem>();

	public JdbcSqlFilterPrinter(SqlFilterParser parser, SqlFilterPrinter.TargetType target) {
		super(parser, target);
		// _filterNodes must be set before init runs, because init iterates it.
		_filterNodes = parser.getFilterNodes();
		init();
	}

	/**
	 * The null initializer runs before the constructor body, so the parser's list assigned there
	 * is what init sees.
	 */
	private List<FilterItem> _filterNodes = null;

	private void init() {

		for (FilterItem filterItem : _filterNodes) {

			FilterOperatorType ope = filterItem.getOperator();
			
			if (ope == FilterOperatorType.IN) {
				fullNames.add(filterItem.getCondition());
			} else if (ope == FilterOperatorType.NOT_IN) {
				fullNamesNot.add(filterItem.getCondition());
			} else if (ope == FilterOperatorType.LIKE) {
				likeNames.add(filterItem);
			} else if (ope == FilterOperatorType.NOT_LIKE) {
				likeNamesNot.add(filterItem);
			}
		}

	}

	/**
	 * Decides whether the given name passes the filters.
	 * 
	 * @param name
	 * @return true if the name is accepted
	 */
	public boolean isPrinted(String name) {

		boolean isFiltered = false;

		// no filter
		if ( likeNames.size() + likeNamesNot.size() + fullNames.size() + fullNamesNot.size() == 0) {
			return true;
		}
		// full name
		else if ((fullNames.contains(name) && !fullNamesNot.contains(name))) {
			isFiltered = true;

		} else if ((fullNames.size() == 0) && fullNamesNot.size() > 0
				&& !fullNamesNot.contains(name) && !findLikePattern(likeNamesNot, name)) {
			isFiltered = true;
		}
		// %
		else {

			// Reached when a name misses a non-empty IN list, or appears in both IN and NOT IN.
			// For example, with IN ("A") only, the name "B" gets here and ends up false, because
			// both pattern lists are empty.
			boolean findLikeInPattern = findLikePattern(likeNames, name);
			boolean findLikeNotInPattern = findLikePattern(likeNamesNot, name);

			// With both pattern lists present, a name must match some LIKE pattern and no NOT LIKE
			// pattern.
			if (likeNames.size() > 0 && likeNamesNot.size() > 0) {

				if (findLikeInPattern && !findLikeNotInPattern) {
					isFiltered = true;
				}
			}else if (likeNames.size() == 0 && likeNamesNot.size() > 0) {
				if (!findLikeNotInPattern) {
					isFiltered = true;
				}
			}else if (likeNames.size() > 0 && likeNamesNot.size() == 0 ) {
				if (findLikeInPattern) {
					isFiltered = true;
				}
			}else if(likeNames.size() == 0 && likeNamesNot.size() == 0 ) {
				isFiltered = false;
			}

		}

		return isFiltered;
	}
	
	/**
	 * Every % becomes ".*". For example, "%ord%" becomes "^.*ord.*$", which
	 * matches "border" but not "ORDERS", since matching is case-sensitive. The other characters
	 * are used as regex text, so "_" is not a wildcard.
	 */
	private boolean findLikePattern(List<FilterItem> likeNameItems, String name) {

		// An empty item list leaves this false. The loop stops at the first pattern that matches.
		boolean findPattern = false;

		for (FilterItem item : likeNameItems) {

			String sqlFilter = item.getCondition();
			String pattern = null;

			// The anchoring follows where % stands. "%ord%" becomes "^.*ord.*$", "%ord" becomes
			// "^.*ord$", "ord%" becomes "^ord.*$", and "ord" becomes "^ord$".
			if (sqlFilter.startsWith("%")) {

				if (sqlFilter.endsWith("%")) {
					sqlFilter = sqlFilter.replaceAll("^%|%$", "");
					pattern = "^.*" + sqlFilter + ".*$";
				} else {
					sqlFilter = sqlFilter.replaceFirst("^%", "");
					pattern = "^.*" + sqlFilter + "$";
				}
			} else if (sqlFilter.endsWith("%")) {
				sqlFilter = sqlFilter.replaceFirst("%$", "");
				pattern = "^" + sqlFilter + ".*$";
			} else {
				pattern = "^" + sqlFilter + "$";
			}

			// Any % left inside the condition also becomes ".*", so "a%b" becomes "^a.*b$".
			// String.matches must match the whole name.
			findPattern = name.matches(pattern.replace("%", ".*"));
			if ( findPattern )
				break;
		}

		return findPattern;
	}
}
