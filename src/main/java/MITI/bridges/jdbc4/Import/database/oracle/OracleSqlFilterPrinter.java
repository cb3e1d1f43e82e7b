/*
 * Renders schema and table filters as Oracle REGEXP_LIKE conditions. contactenateConditions folds
 * a list of filter items into one regular expression, turning LIKE wildcards into
 * regular-expression form and joining alternatives with |. printSQLFilter then wraps the included
 * and excluded expressions in REGEXP_LIKE calls and combines them with the LIKE parts into one AND
 * clause. The hasRegexp flag is set by the first method and cleared by the second, so it only
 * carries over correctly when they run in that order for each filter.
 */
package MITI.bridges.jdbc4.Import.database.oracle;

import MITI.bridges.jdbc4.Import.database.SqlFilterParser;
import MITI.bridges.jdbc4.Import.database.SqlFilterPrinter;

import java.util.List;

public class OracleSqlFilterPrinter extends SqlFilterPrinter {
  List<SqlFilterParser.FilterItem> filters = null;
  /**
   * Set while the parts of one filter hold a regular expression, which is not upper-cased and so
   * is matched without regard to case.
   */
  private boolean hasRegexp = false;

  public OracleSqlFilterPrinter(SqlFilterParser parser, SqlFilterPrinter.TargetType targetType ) {    
    super( parser, targetType );
    super.isCaseSensitive = false;
  }

  @Override
  protected String buildLikeOperator(String sqlColumn, String condition ) {
    String pattern;
    pattern = "(" + condition + ")";
    return pattern;
  }

  @Override
  protected String contactenateConditions(String sqlColumn, List<SqlFilterParser.FilterItem> items) {
    String where = "";
    if (items.size() > 0 ) {
      String condition = "";
      // Example: items EMP% and TMP give (^EMP.*$)|(TMP).
      for (SqlFilterParser.FilterItem item : items) {
        condition = item.getCondition();
        if (item.getOperator() == SqlFilterParser.FilterOperatorType.REGEXP || item.getOperator() == SqlFilterParser.FilterOperatorType.NOT_REGEXP) {
          hasRegexp = true;
          where += this.buildLikeOperator(sqlColumn, condition) + "|";
        } else {
          if (condition.contains("%")) {
            // convert the LIKE wildcard into a regular expression
            String patterReg = condition;
            // %X becomes ^.*X$, %X% becomes ^.*X.*$, X% becomes ^X.*$ and A%B becomes ^A.*B$. Every
            // inner % also becomes .*, so A%B%C becomes ^A.*B.*C$.
            if (condition.startsWith("%")) {
              patterReg = "^.*" + condition.replaceFirst("^%","");
              if (patterReg.endsWith("%")) {
                patterReg = patterReg.replaceFirst("%$","").replace("%", ".*") + ".*$";
              } else {
                patterReg = patterReg.replace("%", ".*") + "$";
              }
            } else if (condition.endsWith("%")) {
              patterReg = "^" + condition.replaceFirst("%$","").replace("%", ".*") + ".*$";
            } else if (condition.contains("%")) {
              patterReg = "^" + condition.replace("%", ".*") + "$";
            }
            where += this.buildLikeOperator(sqlColumn, patterReg) + "|";
          } else {
            where += this.buildLikeOperator(sqlColumn, condition) + "|";
          }
        }
      }
      where = where.replaceFirst("|$","");

      // Each item adds a trailing |, so the last one is cut off here; with no items the result
      // stays empty.
      if (where.endsWith("|")) {
        where = where.substring(0, where.length() - "|".length());
      }
    }
    return where;
  }

  private static String quoteLiteral(String value) {
    // Doubles single quotes so the pattern stays one SQL string literal: O'X becomes O''X.
    return value.replace("'", "''");
  }

  @Override
  protected String printSQLFilter(String sqlColumn, String included, String excluded, String includedLike, String excludedLike ) {
    String where = "";
    // The 'i' match parameter makes REGEXP_LIKE ignore case; reading and then clearing the flag
    // keeps it from carrying into the next filter printed.
    String matchParameter = hasRegexp ? ", 'i'" : "";
    hasRegexp = false;

    if (!included.isEmpty()) {
      included = "REGEXP_LIKE( " + sqlColumn + ", \'" + quoteLiteral(included) + "\'" + matchParameter + ")";
    }
    if (!excluded.isEmpty()) {
      excluded = "REGEXP_LIKE( " + sqlColumn + ", \'" + quoteLiteral(excluded) + "\'" + matchParameter + ")";
    }

    // With every part empty the result is an empty string; otherwise it starts with AND so it can
    // be appended to an existing WHERE clause.
    if (!includedLike.isEmpty() || !excludedLike.isEmpty() || !excluded.isEmpty() || !included.isEmpty()) {

      int cntCriteria  = (included.isEmpty()) ? 0 : 1;
          cntCriteria += (excluded.isEmpty()) ? 0 : 1;
          cntCriteria += (includedLike.isEmpty()) ? 0 : 1;
          cntCriteria += (excludedLike.isEmpty()) ? 0 : 1;

      boolean includedEmpty = included.isEmpty() && includedLike.isEmpty();
      boolean excludedEmpty = excluded.isEmpty() && excludedLike.isEmpty();

      where += " AND ";
      // Example with column OWNER, included (^EMP.*$) and excluded (TMP): the result is AND
      // (REGEXP_LIKE( OWNER, '(^EMP.*$)') AND NOT (REGEXP_LIKE( OWNER, '(TMP)'))). The outer
      // parentheses are added only when two or more parts are present.
      if (cntCriteria > 1) {
        where += "(";
      }

      where += included;

      if (!included.isEmpty() && !includedLike.isEmpty()) {
        where += " OR ";
      }
      where += includedLike;

      if (!includedEmpty && !excludedEmpty ) {
        where += " AND";
      }

      if (excludedEmpty) {
        where += "";
      } else {
        where += " NOT (";
      }
      where += excluded;

      if (!excluded.isEmpty() && !excludedLike.isEmpty()) {
        where += " OR ";
      }
      where += excludedLike;

      if (excludedEmpty) {
        where += "";
      } else {
        where += ")";
      }

      if (cntCriteria > 1) {
        where += ")";
      }
    }
    return where;
  }
}
