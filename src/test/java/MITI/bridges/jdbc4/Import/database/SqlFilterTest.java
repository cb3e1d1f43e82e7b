/*
 * Tests the schema and table filter end to end: SqlFilterParser splits the user's text into items
 * and groups, SqlFilterPrinter and its Oracle subclass print them as a SQL condition on a given
 * column, and JdbcSqlFilterPrinter tests names against the same parsed items in memory.
 */
package MITI.bridges.jdbc4.Import.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.jdbc4.Import.database.SqlFilterParser.FilterItem;
import MITI.bridges.jdbc4.Import.database.SqlFilterParser.FilterOperatorType;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcSqlFilterPrinter;
import MITI.bridges.jdbc4.Import.database.oracle.OracleSqlFilterPrinter;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The schema and table filters: parsing the user's text, printing it as SQL (generic and Oracle)
 * and applying it in memory.
 */
class SqlFilterTest
{
	@Test
	void itemsOperatorsAndQuotedNames()
	{
		// Commas separate items and semicolons separate groups; % makes an item LIKE, NOT in any
		// case negates it, REGEXP_LIKE takes a quoted pattern, and a quoted name keeps its comma
		// while '' becomes one quote.
		List<FilterItem> items = new SqlFilterParser("SALES, HR%; NOT TMP, not x%, REGEXP_LIKE '^A.*', 'My, ''Schema'''").getFilterNodes();
		assertEquals(6, items.size());
		assertEquals(FilterOperatorType.IN, items.get(0).getOperator());
		assertEquals("SALES", items.get(0).getCondition());
		assertEquals(FilterOperatorType.LIKE, items.get(1).getOperator());
		assertEquals(FilterOperatorType.NOT_IN, items.get(2).getOperator());
		assertEquals(FilterOperatorType.NOT_LIKE, items.get(3).getOperator());
		assertEquals(FilterOperatorType.REGEXP, items.get(4).getOperator());
		assertEquals("^A.*", items.get(4).getCondition());
		assertEquals("My, 'Schema'", items.get(5).getCondition());
		assertTrue(new SqlFilterParser(" ; ,").getFilterNodes().isEmpty());
		// Two words with no separator between them fail in the constructor.
		assertThrows(IllegalStateException.class, () -> new SqlFilterParser("SALES HR"));
	}

	@Test
	void genericSqlCondition()
	{
		SqlFilterPrinter printer = new SqlFilterPrinter(new SqlFilterParser("A, 'O''B', X%; NOT Y"), SqlFilterPrinter.TargetType.Schema);
		// Items of a group are OR-ed and groups are AND-ed, a NOT group becomes AND NOT (...), and
		// the quote is doubled again for SQL; the leading " AND " lets the condition follow an
		// existing WHERE clause.
		assertEquals(" AND ((s.name IN ('A','O''B') OR s.name LIKE 'X%') AND NOT (s.name IN ('Y')))", printer.getSQLFilter("s.name"));
		assertEquals("A, O'B, X%, NOT Y", printer.getSQLFilter(null));
		assertEquals(" AND (NOT (t IN ('Y')))", new SqlFilterPrinter(new SqlFilterParser("NOT Y"), SqlFilterPrinter.TargetType.Table).getSQLFilter("t"));
		// An empty filter appends nothing.
		assertEquals("", new SqlFilterPrinter(new SqlFilterParser(""), SqlFilterPrinter.TargetType.Table).getSQLFilter("t"));
	}

	@Test
	void oracleRegularExpressionCondition()
	{
		SqlFilterPrinter printer = new OracleSqlFilterPrinter(new SqlFilterParser("scott, HR%; NOT HR_TMP"), SqlFilterPrinter.TargetType.Schema);
		// Oracle compares the upper-cased column: scott becomes SCOTT, HR% becomes ^HR.*$, and the
		// items of a group become alternatives of one pattern.
		assertEquals(" AND (REGEXP_LIKE( UPPER(o.owner), '(SCOTT)|(^HR.*$)') AND NOT (REGEXP_LIKE( UPPER(o.owner), '(HR_TMP)')))",
				printer.getSQLFilter("o.owner"));
	}

	@Test
	void oracleInnerPercentSignsKeepEveryPart()
	{
		SqlFilterPrinter printer = new OracleSqlFilterPrinter(new SqlFilterParser("s%l%s, %h%r"), SqlFilterPrinter.TargetType.Schema);
		// Every %, not just the last one, becomes .*, so s%l%s gives ^S.*L.*S$ and a leading %
		// gives ^.*.
		assertEquals(" AND REGEXP_LIKE( UPPER(o.owner), '(^S.*L.*S$)|(^.*H.*R$)')", printer.getSQLFilter("o.owner"));
	}

	@Test
	void oracleRegularExpressionKeepsItsCase()
	{
		SqlFilterPrinter printer = new OracleSqlFilterPrinter(new SqlFilterParser("REGEXP_LIKE '^hr_\\d+$'"), SqlFilterPrinter.TargetType.Schema);
		// A REGEXP item keeps its case, and the 'i' flag makes the match ignore case instead.
		assertEquals(" AND REGEXP_LIKE( UPPER(o.owner), '(^hr_\\d+$)', 'i')", printer.getSQLFilter("o.owner"));
	}

	@Test
	void namesFilteredInMemoryByNotLikeAndInnerPercent()
	{
		JdbcSqlFilterPrinter printer = new JdbcSqlFilterPrinter(new SqlFilterParser("NOT hr, NOT %tmp"), SqlFilterPrinter.TargetType.Table);
		// With only NOT items, a name passes unless one of them matches it; sales_tmp ends in tmp,
		// so it fails.
		assertTrue(printer.isPrinted("sales"));
		assertFalse(printer.isPrinted("sales_tmp"));
		assertTrue(new JdbcSqlFilterPrinter(new SqlFilterParser("s%s"), SqlFilterPrinter.TargetType.Table).isPrinted("sales"));
	}

	@Test
	void namesFilteredInMemory()
	{
		JdbcSqlFilterPrinter printer = new JdbcSqlFilterPrinter(new SqlFilterParser("sales, hr"), SqlFilterPrinter.TargetType.Schema);
		assertTrue(printer.isPrinted("hr"));
		assertFalse(printer.isPrinted("public"));
		// Every group must hold: hr fails s%, and sales_tmp passes s% but fails NOT %tmp.
		printer = new JdbcSqlFilterPrinter(new SqlFilterParser("s%; NOT %tmp"), SqlFilterPrinter.TargetType.Table);
		assertTrue(printer.isPrinted("sales"));
		assertFalse(printer.isPrinted("sales_tmp"));
		assertFalse(printer.isPrinted("hr"));
		assertTrue(new JdbcSqlFilterPrinter(new SqlFilterParser("NOT hr"), SqlFilterPrinter.TargetType.Schema).isPrinted("sales"));
	}
}
