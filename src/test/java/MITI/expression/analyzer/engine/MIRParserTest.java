/*
 * Drives MIRParser over short texts for many tool and language pairs and compares a printed form
 * of each resulting tree with an expected string. shape walks an MIRExpressionNode recursively and
 * picks a layout from its element type. parse joins the shapes of every statement of the parsed
 * MIRExpression. Other tests read statement types, error locations, clause lookups by name, or the
 * typed name parts of element nodes directly. Each test builds its own parser from a tool type and
 * a language type. One test reuses a parser to show that a later parse call reports only its own
 * errors.
 */
package MITI.expression.analyzer.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRStatementNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Expressions of each language the bridges parse, through the lexer, the rules and the parser.
 */
class MIRParserTest {

	/**
	 * The tree as text: (left op right), f(args), name[condition; branches], #constant, element.
	 */
	static String shape(MIRExpressionNode node) {
		// A missing child prints as nothing rather than throwing, so the recursion can pass any
		// child straight through, such as a branching condition that was never set.
		if (node == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		switch (node.getElementType()) {
		// This case and the default both print the bare name. Only the next case adds a leading #,
		// which is how the expected strings mark values such as #2 and #NULL.
		case 111:
			return node.getName();
		case 104:
			return "#" + node.getName();
		case 114: {
			sb.append(node.getName());
			// A non-empty data type goes after a colon, which is how a cast prints: a::integer
			// becomes CAST:integer(a).
			if (node.getDataType() != null && !node.getDataType().isEmpty()) {
				sb.append(':').append(node.getDataType());
			}
			sb.append('(');
			for (MIRExpressionNode child : ((MIROperationNode) node).getExpressionNodeByPosition()) {
				// The separator depends on the last character already written. Right after the
				// opening '(' nothing is added, so f(c) prints without a leading comma and later
				// arguments get ", ".
				sb.append(sb.charAt(sb.length() - 1) == '(' ? "" : ", ").append(shape(child));
			}
			return sb.append(')').toString();
		}
		case 115: {
			MIROperatorNode operator = (MIROperatorNode) node;
			sb.append('(');
			// Each side is checked for null separately, so a prefix operator with no left side,
			// such as NOT, prints as (NOT x).
			if (operator.getLeftExpressionNode() != null) {
				sb.append(shape(operator.getLeftExpressionNode())).append(' ');
			}
			sb.append(node.getName());
			if (operator.getRightExpressionNode() != null) {
				sb.append(' ').append(shape(operator.getRightExpressionNode()));
			}
			return sb.append(')').toString();
		}
		case 103: {
			MIRBranchingNode branching = (MIRBranchingNode) node;
			// The condition comes first, then every branch after "; ". For example, If lnk.a > 0
			// Then lnk.b Else 0 prints as IF[(lnk.a > #0); lnk.b; #0].
			sb.append(node.getName()).append('[').append(shape(branching.getConditionExpressionNode()));
			for (MIRExpressionNode child : branching.getExpressionNodeByPosition()) {
				sb.append("; ").append(shape(child));
			}
			return sb.append(']').toString();
		}
		case 107: {
			// Delimiter nodes print as name<children>, which is the form every statement clause
			// takes in the expected strings, for example FROM<t>.
			sb.append(node.getName()).append('<');
			for (MIRExpressionNode child : ((MIRDelimiterNode) node).getExpressionNodeByPosition()) {
				sb.append(sb.charAt(sb.length() - 1) == '<' ? "" : ", ").append(shape(child));
			}
			return sb.append('>').toString();
		}
		case 134: {
			MIRStatementNode statement = (MIRStatementNode) node;
			// A statement of type 0 holding exactly one expression prints as that expression
			// alone, so the expression tests compare just the tree. Every other statement prints
			// as name{clauses}, with spaces between the clauses.
			if (statement.getStatementType() == 0 && statement.getExpressionNodeCount() == 1) {
				return shape(statement.getExpressionNodeByPosition().get(0));
			}
			sb.append(node.getName()).append('{');
			for (MIRExpressionNode child : statement.getExpressionNodeByPosition()) {
				sb.append(sb.charAt(sb.length() - 1) == '{' ? "" : " ").append(shape(child));
			}
			return sb.append('}').toString();
		}
		default:
			// Any element type not listed above prints only its name.
			return node.getName();
		}
	}

	/**
	 * Builds a fresh parser for each call. When parse returns null, the assertion fails with the
	 * collected errors as its message. Otherwise the shapes of the statements are joined in
	 * position order with " ; ", so a script of three statements yields three shapes.
	 */
	private static String parse(int toolType, int langType, String text) {
		MIRParser parser = new MIRParser(toolType, langType);
		MIRExpression expression = parser.parse(text);
		assertNotNull(expression, parser.getErrors().toString());
		StringBuilder sb = new StringBuilder();
		for (MIRStatementNode statement : expression.getStatementNodeByPosition()) {
			sb.append(sb.length() == 0 ? "" : " ; ").append(shape(statement));
		}
		return sb.toString();
	}

	/**
	 * Each row holds the tool type, language type, input text and expected shape. The rows are
	 * split on '~' because the texts themselves contain commas.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '~', value = {
		// SQL script import, generic SQL
		"0~0~a + b * 2 - f(c)~((a + (b * #2)) - f(c))",
		// SQL script import, Oracle
		"0~1~NVL(t.x, SYSDATE) IS NOT NULL~(NVL(t.x, SYSDATE()) IS NOT #NULL)",
		// SQL script import, SQL Server
		"0~2~SELECT TOP 10 ISNULL(t.a, @v) AS x FROM [dbo].[T] t~SELECT{SELECT<(ISNULL(t.a, @v) AS x)> FROM<(dbo.T AS t)>}",
		// SQL script import, Teradata
		"0~4~SEL a FROM t WHERE a NE b~SELECT{SELECT<a> FROM<t> WHERE<(a <> b)>}",
		// SQL script import, HiveQL
		"0~11~`c` RLIKE 'x'~(c RLIKE #x)",
		// relational parsers, PostgreSQL
		"0~5~a::integer + 1~(CAST:integer(a) + #1)",
		// BusinessObjects universe (designer) SQL
		"3~0~T.a *= T.b~(T.a = T.b)",
		// BusinessObjects Web Intelligence formula
		"4~0~=Sum([Revenue]) + 1~(Sum(Revenue) + #1)",
		// Informatica PowerCenter
		"10~0~IIF(ISNULL(PRICE), 0, PRICE * QTY)~IIF(ISNULL(PRICE), #0, (PRICE * QTY))",
		// DataStage server (BASIC)
		"11~8~If A > 1 Then B : 'x' Else C~IF[(A > #1); (B : #x); C]",
		// DataStage parallel
		"11~0~If lnk.a > 0 Then lnk.b Else 0~IF[(lnk.a > #0); lnk.b; #0]",
		// Talend
		"12~0~StringHandling.UPCASE(row1.name) + \"x\"~(StringHandling.UPCASE(row1.name) + #x)",
		// Talend, query of a PostgreSQL writer
		"12~5~\"s\".\"t\".a + $b~(s.t.a + $b)",
		// Talend Java
		"12~7~row1.a == null ? 0 : row1.a.length() + 1~?[(row1.a == #NULL); #0; (length(row1.a) + #1)]",
		// SQL Server Integration Services expression
		"13~9~ISNULL(a) ? (DT_STR, 10, 1252) b : c~?[ISNULL(a); CAST:DT_STR, 10, 1252(b); c]",
		// Oracle Data Integrator, Oracle
		"15~1~SRC.COL || #PROJ.VAR~(SRC.COL || #PROJ.VAR)",
	})
	void expressionOfEachLanguage(int toolType, int langType, String text, String expected) {
		assertEquals(expected, parse(toolType, langType, text));
	}

	@Test
	void statementsOfAScript() {
		// The ';' separators split the script into three statements. In the expected shape the
		// INSERT shows only its INTO clause, BETWEEN takes (#1 AND #2) as one right operand, and
		// NOT IN prints as NOT over an IN operator.
		assertEquals("INSERT{INTO<tgt>} ; UPDATE{UPDATE<t> SET<(a = (b + #1))> WHERE<(c BETWEEN (#1 AND #2))>}"
				+ " ; DELETE{FROM<t> WHERE<(NOT (x IN (<#1, #2>))>}",
				parse(0, 0, "INSERT INTO tgt (x, y) SELECT a, b FROM src;\n"
						+ "UPDATE t SET a = b + 1 WHERE c BETWEEN 1 AND 2;\n"
						+ "DELETE FROM t WHERE x NOT IN (1, 2)"));
	}

	/**
	 * Each row holds a language type, a script, and the statement types of its top-level
	 * statements in order. In all three rows the IF, together with the statements in its branches,
	 * is one entry and carries the same type.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '~', value = {
		// PL/SQL block: a declaration, BEGIN ... END, IF ... THEN ... ELSE ... END IF
		"1~DECLARE x NUMBER; BEGIN SELECT a INTO x FROM t; IF x > 1 THEN UPDATE t SET a = 1; ELSE DELETE FROM t; END IF; END;~12 1 19",
		// Transact-SQL procedure: IF with a BEGIN ... END block and an ELSE statement
		"2~CREATE PROCEDURE p AS BEGIN SELECT a FROM t; IF @x > 1 BEGIN DELETE FROM t END ELSE UPDATE t SET a = 1 END~7 1 19",
		// generic SQL: IF ... THEN ... END IF, where END and IF are two tokens
		"0~IF a > 1 THEN SELECT 1; END IF; SELECT 2~19 1",
	})
	void statementsOfProceduralScripts(int langType, String text, String types) {
		MIRParser parser = new MIRParser(0, langType);
		MIRExpression expression = parser.parse(text);
		assertNotNull(expression, parser.getErrors().toString());
		StringBuilder sb = new StringBuilder();
		for (MIRStatementNode statement : expression.getStatementNodeByPosition()) {
			// Only the statement type of each top-level statement is collected, space-separated;
			// what the statement contains does not matter here.
			sb.append(sb.length() == 0 ? "" : " ").append(statement.getStatementType());
		}
		assertEquals(types, sb.toString());
	}

	@Test
	void errorsOfEachStatementAreKeptAndTheParseFails() {
		MIRParser parser = new MIRParser(0, 0);
		// Both faulty statements are parsed in one call. The parser records an error for each
		// instead of stopping at the first, and parse returns null.
		assertNull(parser.parse("SELECT a FROM t WHERE;\nSELECT (b FROM u"));
		assertEquals(2, parser.getErrorCount());
		// A location reads (line,column,line,column), with the end column one past the last
		// character. The first error is the ';' right after WHERE, at columns 22 to 23. The second
		// spans FROM after the unclosed '(', at columns 11 to 15.
		assertEquals("(1,22,1,23)", parser.getErrors().get(0).getLocation());
		assertEquals("(2,11,2,15)", parser.getErrors().get(1).getLocation());
		assertEquals("syntax error, unexpected 'FROM'", parser.getErrors().get(1).getName());
		// the parser is reusable: a later text parses on its own
		assertNotNull(parser.parse("SELECT a FROM t"));
		assertEquals(0, parser.getErrorCount());
	}

	@Test
	void statementRulesApplyOnlyWhereAStatementBegins() {
		// MySQL: IF at the start of a statement is the IF statement, elsewhere the IF function
		assertEquals("IF{IF[(a > #1); SELECT{SELECT<#1>}]} ; SELECT{SELECT<IF((a > #1), #2, #3)>}",
				parse(0, 10, "IF a > 1 THEN SELECT 1; END IF; SELECT IF(a > 1, 2, 3)"));
	}

	@Test
	void starQualifiedBySchemaAndTable() {
		// getExpressionNode looks up the SELECT clause by name. Its first item is the star, and
		// the qualifier s.t is kept as the star's condition node rather than in its name.
		MIRStatementNode select = new MIRParser(0, 0).parse("SELECT s.t.* FROM s.t").getStatementNodeByPosition().get(0);
		MIRDelimiterNode star = (MIRDelimiterNode) ((MIRDelimiterNode) select.getExpressionNode("SELECT")).getExpressionNodeByPosition().get(0);
		assertEquals("*", star.getName());
		assertEquals("s.t", shape(star.getConditionExpressionNode()));
	}

	@Test
	void aliasNamesWhatItStandsFor() {
		MIRParser parser = new MIRParser(0, 0);
		// In s.a + 1 AS b, the alias refers back to the expression it names: the first referenced
		// element of its first name part is the left side of AS.
		MIRStatementNode select = parser.parse("SELECT s.a + 1 AS b FROM src s").getStatementNodeByPosition().get(0);
		MIROperatorNode as = (MIROperatorNode) ((MIRDelimiterNode) select.getExpressionNode("SELECT")).getExpressionNodeByPosition().get(0);
		MIRElementNode alias = (MIRElementNode) as.getRightExpressionNode();
		assertEquals(2, alias.getKind());
		assertEquals(77, alias.getDestinationElementType());
		assertEquals(as.getLeftExpressionNode(), alias.getElementNamePartByPosition().get(0).getReferencedElements().first());
		MIRElementNode column = (MIRElementNode) ((MIROperatorNode) as.getLeftExpressionNode()).getLeftExpressionNode();
		// Kinds and element types are compared only as numbers. The column s.a has its two name
		// parts typed 75 then 77, and the alias carries destination type 77, the same as the
		// column's last part.
		assertEquals(75, column.getElementNamePartByPosition().get(0).getSourceElementType());
		assertEquals(77, column.getElementNamePartByPosition().get(1).getSourceElementType());
	}
}
