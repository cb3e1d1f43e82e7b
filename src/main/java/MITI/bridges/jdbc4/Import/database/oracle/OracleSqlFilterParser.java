/*
 * Classifies one parsed term of an Oracle schema or table filter into a filter operator. The last
 * operand is the name or pattern. The words before it decide whether the term is an inclusion, an
 * exclusion, a LIKE pattern or a regular expression, and malformed word sequences raise
 * IllegalStateException.
 */
package MITI.bridges.jdbc4.Import.database.oracle;

import MITI.bridges.jdbc4.Import.database.SqlFilterParser;

import java.util.List;

public class OracleSqlFilterParser extends SqlFilterParser {

  public OracleSqlFilterParser(String filterStr) {
    super(filterStr);
  }
  
  @Override
  protected FilterItem createFilterItem(List<String> operands) {

    FilterItem item = null;

    if (operands.size() > 0) {
      int idx = operands.size() - 1;
      String condition = operands.get(idx);
      boolean isRegexp = false;

      // A quote or % in the pattern, or a REGEXP_LIKE word anywhere in the term, marks it as a
      // pattern rather than a plain name.
      if (condition.matches(".*['%].*")) {
        isRegexp = true;
      } else {

        for (String s : operands) {
          if (s.equalsIgnoreCase("REGEXP_LIKE")) {
            isRegexp = true;
            break;
          }
        }
      }

      // Examples: [REGEXP_LIKE, '^EMP'] gives REGEXP, [NOT, REGEXP_LIKE, '^EMP'] gives NOT_REGEXP,
      // [NOT, EMP%] gives NOT_LIKE, and a lone [EMP%] gives LIKE.
      if (isRegexp) {
        if (operands.size() > 1) {
          String firstOp = operands.get(0);                 // "Not" "REGEXP_LIKE" or "Like"
          if (firstOp.equalsIgnoreCase("NOT")) {
            if (operands.size() > 2) {
              String secondOp = operands.get(1);            // "Like" or "REGEXP_LIKE"
              if (secondOp.equalsIgnoreCase("REGEXP_LIKE")) {
                item = new FilterItem(FilterOperatorType.NOT_REGEXP, condition);
              } else {
                throw new IllegalStateException("Wrong regular expression opeartor [" + secondOp + "]");
              }
            } else {
              // With two operands the second one is the pattern itself, which this comparison
              // confirms.
              if (operands.get(1).equalsIgnoreCase(condition)) {
                item = new FilterItem(FilterOperatorType.NOT_LIKE, condition);
              } else {
                throw new IllegalStateException("Wrong filter syntax [" + firstOp + "]");
              }
            }
          } else if (firstOp.equalsIgnoreCase("REGEXP_LIKE")) {
              item = new FilterItem(FilterOperatorType.REGEXP, condition);
          } else {
            throw new IllegalStateException("Wrong operator [" + firstOp + "]");
          }
        } else {
          item = new FilterItem(FilterOperatorType.LIKE, condition);
        }
      } else {
        // plain name, optionally preceded by "Not"
        if (operands.size() > 1) {
          // Example: [EMP] gives IN and [NOT, EMP] gives NOT_IN; three or more words, or a first
          // word other than NOT, throw.
          if (operands.size() > 2) {
            throw new IllegalStateException("Wrong table or schema name structure [" + operands + "]");
          } else if (!operands.get(0).equalsIgnoreCase("NOT")) {
            throw new IllegalStateException("Wrong table or schema name [" + operands + "]");
          }
          item = new FilterItem(FilterOperatorType.NOT_IN, condition);
        } else {
          item = new FilterItem(FilterOperatorType.IN, condition);
        }
      }
    }
    // An empty operand list yields null.
    return item;
  }
}
