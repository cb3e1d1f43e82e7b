/*
 * Builds SQLQuery objects from plain strings and WhereClauseItem pieces and checks the two outputs
 * of a query. getNormalizedQueries splits a long list into several queries of at most fifty list
 * items or groups each. get_whereClause returns the clause as lines of at most 72 characters.
 */
package MITI.bridges.sap.bw.Import.jco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The WHERE clauses of the table reads: a read of many objects is split into reads of a share of
 * them each, and a clause is passed in lines RFC_READ_TABLE takes.
 */
class SQLQueryTest
{
	@Test
	void aLongInListIsSplitIntoReadsThatEachFormAClause() {
		SQLQuery query = new SQLQuery("RSDODSOIOBJ", new String[] {"ODSOBJECT", "IOBJNM"});
		query.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
		query.addWhereClauseItem(" AND ODSOBJECT IN (");
		for (int i = 0; i < 120; i++)
			query.addWhereClauseItem(new WhereClauseItem(String.format(i == 0 ? "'%s'" : ", '%s'", "DSO" + i), true));
		query.addWhereClauseItem(")");

		List<SQLQuery> parts = query.getNormalizedQueries();
		assertEquals(3, parts.size());
		assertTrue(text(parts.get(1)).startsWith("OBJVERS EQ 'A' AND ODSOBJECT IN ( 'DSO50' , 'DSO51' , "), text(parts.get(1)));
		assertTrue(text(parts.get(2)).endsWith(", 'DSO119' )"), text(parts.get(2)));
		for (SQLQuery part : parts)
			assertEquals(query.get_columns(), part.get_columns());

		// pairs of pieces of one group stay together, and OR joins the groups of a share
		SQLQuery pairs = new SQLQuery("RSOLTPSOURCEFIE", new String[] {"OLTPSOURCE"});
		pairs.addWhereClauseItem(" AND (");
		for (int i = 0; i < 51; i++) {
			pairs.addWhereClauseItem(new WhereClauseItem(String.format(i == 0 ? "(OLTPSOURCE EQ '%s'" : " OR (OLTPSOURCE EQ '%s'", "DS" + i), true, i));
			pairs.addWhereClauseItem(new WhereClauseItem(String.format(" AND LOGSYS EQ '%s')", "SYS" + i), true, i));
		}
		pairs.addWhereClauseItem(")");
		List<SQLQuery> pairParts = pairs.getNormalizedQueries();
		assertEquals(2, pairParts.size());
		assertEquals("AND ( (OLTPSOURCE EQ 'DS50' AND LOGSYS EQ 'SYS50') )", text(pairParts.get(1)));
	}

	/**
	 * Collapses every run of whitespace into one blank, so the checks do not depend on how the
	 * pieces are spaced.
	 */
	private static String text(SQLQuery query) {
		return query.getWhereText().replaceAll("\\s+", " ");
	}

	@Test
	void theClauseIsPassedInLinesOf72CharactersBrokenBetweenWords() {
		SQLQuery query = new SQLQuery("RSZRANGE", new String[] {"ELTUID"});
		// A single string piece of over 100 characters, holding a quoted value of 68 characters.
		query.addWhereClauseItem("OBJVERS EQ 'A' AND LOW EQ 'A VALUE WITH MANY BLANKS THAT IS LONG ENOUGH TO CROSS THE LINE END' AND ELTUID EQ 'X'");
		String[] lines = query.get_whereClause();
		assertEquals(3, lines.length);
		for (String line : lines)
			assertTrue(line.length() <= 72, line);
		// a quoted value is never broken, so it takes a line of its own here
		assertEquals("OBJVERS EQ 'A' AND LOW EQ", lines[0]);
		assertEquals("'A VALUE WITH MANY BLANKS THAT IS LONG ENOUGH TO CROSS THE LINE END'", lines[1]);
		assertEquals("AND ELTUID EQ 'X'", lines[2]);
		// A query with no WHERE pieces gives null rather than an empty array.
		assertEquals(null, new SQLQuery("TBDLS", new String[] {"LOGSYS"}).get_whereClause());
	}
}
