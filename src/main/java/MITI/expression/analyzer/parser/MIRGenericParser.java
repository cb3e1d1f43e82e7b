/*
 * Turns a whole script, pulled token by token from the rules, into statement nodes of the
 * expression, one per statement, with one recursive-descent method per grammar level. Tokens are
 * buffered in a list as they are read, and current indexes the next one to consume. All lookahead
 * goes through indexOf, which passes over skipped tokens and sets NEW_STATEMENT before each read.
 * Every node method takes mark() at its start and finishes with done(), which sets the node's
 * original text to the tokens consumed since then. A syntax error is reported and thrown, and
 * parse catches it, skips to the next boundary and carries on, so a bad statement costs only
 * itself.
 */
package MITI.expression.analyzer.parser;

import MITI.expression.MIRStatementNodeType;
import MITI.expression.analyzer.engine.MIRParserFlags;
import MITI.expression.analyzer.engine.MIRToken;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicate;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parser of SQL statements and tool expressions over the token codes of the rules
 * (MIRGenericRules, getBisonCode): a recursive descent over the grammar below, building the
 * expression tree through MIRParserHelper.
 *
 * <pre>
 * script      : statement (270 statement)*
 * statement   : query | INSERT | UPDATE | DELETE | MERGE | IF | expression
 * query       : [WITH cte,...] term ((UNION|EXCEPT|INTERSECT) term)* [ORDER BY items]
 * term        : SELECT items [INTO targets] [FROM sources] [WHERE c] [GROUP BY l] [HAVING c] [ORDER BY l]
 *             | ( query )
 * source      : primary ([join] JOIN primary [ON c | USING (names)])*
 * expression  : or ; or : and (OR and)* ; and : not (AND not)* ; not : [NOT] comparison
 * comparison  : sum [(=|&lt;|&gt;|op) sum | [NOT] IN (...) | [NOT] BETWEEN sum AND sum | [NOT] LIKE sum | IS [NOT] sum]
 * sum         : product ((+|-|op) product)* ; product : unary ((*|/|%) unary)*
 * unary       : (-|+|~|NOT) unary | postfix ; postfix : primary (:: type | .name(...))*
 * primary     : constant | name(.name)* [( args ) [OVER (...)]] | CASE ... END | IF c THEN e ELSE e
 *             | CAST ( e AS type ) | EXISTS ( query ) | ( query ) | ( e, ... ) | *
 * </pre>
 *
 * Shapes built: a statement node per statement (type from MIRStatementNodeType) holding one
 * delimiter node per clause, named after it ("SELECT", "FROM", "WHERE", "GROUP BY", "HAVING",
 * "ORDER BY", "INTO", "SET", "UPDATE", "WITH"); "AS" operators with the value on the left and the
 * alias on the right, the alias naming what it references; "JOIN" operators with the join keyword
 * as original text and an "ON" delimiter as condition; set operations as a type 6 statement
 * holding one operator; a query node for a named subquery or an INSERT target; operation nodes for
 * function calls, branching nodes for CASE and IF, predicate nodes for ASC/DESC.
 */
public class MIRGenericParser extends MIRBisonParser {

	/**
	 * These codes are compared with peek() alongside plain characters such as '(', whose code is
	 * their char value. EOF is 0, and indexOf turns the negative end code from getNextToken into a
	 * token with this code.
	 */
	private static final int EOF = 0;
	private static final int SEPARATOR = 270;
	private static final int NAME = 333;
	private static final int NILADIC = 260;
	private static final int TYPE = 341;
	private static final int WITH = 290;
	private static final int SELECT = 292;
	private static final int SELECT_DISTINCT_ON = 293;
	private static final int FROM = 294;
	private static final int WHERE = 296;
	private static final int GROUP_BY = 297;
	private static final int HAVING = 298;
	private static final int ORDER_BY = 299;
	private static final int WHEN = 300;
	private static final int INSERT = 301;
	private static final int INTO = 302;
	private static final int VALUES = 303;
	private static final int UPDATE = 304;
	private static final int SET = 305;
	private static final int DELETE = 306;
	private static final int CASE = 311;
	private static final int CASE_STATEMENT = 312;
	private static final int END = 313;
	private static final int NAMED = 317;
	private static final int CAST = 318;
	private static final int AS = 321;
	private static final int NULL = 327;
	private static final int KEEP = 330;
	private static final int OVER = 331;
	private static final int PARTITION_BY = 332;
	private static final int SORT_ORDER = 353;
	private static final int QUANTIFIER = 354;
	private static final int JOIN = 355;
	private static final int ON = 356;
	private static final int USING = 357;
	private static final int IF = 359;
	private static final int IF_STATEMENT = 360;
	private static final int IF_FUNCTION = 361;
	private static final int THEN = 362;
	private static final int ELSE = 363;
	private static final int ELSIF = 364;
	private static final int OR = 366;
	private static final int AND = 367;
	private static final int NOT = 368;
	private static final int EXISTS = 369;
	private static final int IN = 371;
	private static final int LIKE = 374;
	private static final int IS = 376;
	private static final int BETWEEN = 377;
	private static final int ASSIGN = 378;
	private static final int OPERATOR = 379;
	private static final int COMPARISON = 380;
	private static final int UNARY = 383;
	private static final int AT_TIME_ZONE = 384;
	private static final int TYPE_CAST = 385;
	private static final int METHOD = 267;
	private static final int CLAUSE = 266;
	private static final int BEGIN = 268;
	private static final int OPENXML = 281;
	private static final int PIVOT = 295;
	private static final int FOR = 320;
	private static final int CREATE = 274;
	private static final int VIEW = 276;
	private static final int TABLE = 280;

	/** Thrown to leave a statement after a syntax error; the parse resumes after the next separator. */
	private static class SyntaxError extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}

	/**
	 * Holds every token read so far, skipped ones included, in input order. text(start) rebuilds
	 * original text from it, so tokens are never removed during a parse.
	 */
	private final List<MIRToken> tokens = new ArrayList<MIRToken>();
	/** index in tokens of the next token to consume */
	private int current;
	/**
	 * Set once any statement fails; parsing still continues, but parse returns false.
	 */
	private boolean failed;

	public MIRGenericParser() {
	}

	@Override
	public boolean parse() {
		tokens.clear();
		current = 0;
		failed = false;
		// Positions count only the statements that parsed, so a failed statement leaves no gap in
		// the numbering.
		short position = 0;
		while (true) {
			// Skips separators and block BEGIN/END tokens that lie between statements.
			while (isBoundary(peek()) && peek() != EOF) {
				next();
			}
			if (peek() == EOF) {
				break;
			}
			int start = mark();
			try {
				MIRExpressionNode node = parseStatement();
				// A statement must end at a boundary; anything left over, such as the ')' in
				// SELECT 1 ), is a syntax error.
				if (!isBoundary(peek())) {
					error();
				}
				MIRStatementNode statement;
				// A statement node that is not parenthesized stands as the statement itself. A
				// bare expression, or a query in parentheses (block set), is wrapped in a new type
				// 0 statement.
				if (node instanceof MIRStatementNode && !node.getBlock()) {
					statement = (MIRStatementNode) node;
				} else {
					statement = newStatement(0);
					ADD_TO_PARENT(statement, node);
				}
				// The full span since start is trimmed and stored, whether the node is a wrapper
				// or a statement returned as is.
				statement.setOriginalText(text(start));
				statement.setPosition(position++);
				expression.addStatementNode(statement);
			} catch (SyntaxError e) {
				failed = true;
				// Drops tokens up to the separator, BEGIN, END or end of input; the outer loop
				// then skips that boundary and resumes.
				while (!isBoundary(peek())) {
					next();
				}
			}
		}
		return !failed;
	}

	/**
	 * Where statements end: a separator, BEGIN or END of a block, or the end of the input.
	 */
	private static boolean isBoundary(int code) {
		return code == SEPARATOR || code == EOF || code == BEGIN || code == END;
	}

	// ------------------------------------------------------------------ tokens

	/**
	 * Index in tokens of the ahead-th significant token from the current position. A token read
	 * right after a separator (or first) is read with NEW_STATEMENT set, so statement rules apply.
	 */
	private int indexOf(int ahead) {
		int index = current;
		int seen = -1;
		while (true) {
			// The rules are read only when index runs past the buffer. Once EOF is buffered, every
			// further lookahead returns the EOF index instead of reading.
			while (tokens.size() <= index) {
				if (!tokens.isEmpty() && tokens.get(tokens.size() - 1).getCode() == EOF) {
					return tokens.size() - 1;
				}
				// The flag comes from the last buffered code before the read. So the first token,
				// and any token read after a separator, BEGIN or END, is read with NEW_STATEMENT
				// on.
				if (isBoundary(lastSignificant())) {
					flags.set(MIRParserFlags.NEW_STATEMENT);
				} else {
					flags.clear(MIRParserFlags.NEW_STATEMENT);
				}
				MIRToken token = getNextToken();
				// A negative code means the input is used up; it becomes an EOF token with empty
				// texts at the same position.
				if (token.getCode() < 0) {
					token = new MIRToken("", "", EOF, token.getLine(), token.getColumn());
				}
				tokens.add(token);
			}
			MIRToken token = tokens.get(index);
			// Skipped tokens stay in the buffer but are not counted. EOF is always counted, so
			// asking for more tokens than remain returns the EOF index.
			if (token.getCode() == EOF || !skipToken(token)) {
				seen++;
				if (seen == ahead || token.getCode() == EOF) {
					return index;
				}
			}
			index++;
		}
	}

	/**
	 * Looks back past tokens coded 262 and 263 to the nearest other code, and gives EOF for an
	 * empty buffer. The result decides the NEW_STATEMENT flag for the next read.
	 */
	private int lastSignificant() {
		for (int i = tokens.size() - 1; i >= 0; i--) {
			int code = tokens.get(i).getCode();
			if (code != 262 && code != 263) {
				return code;
			}
		}
		return EOF;
	}

	private MIRToken token(int ahead) {
		return tokens.get(indexOf(ahead));
	}

	private int peek() {
		return token(0).getCode();
	}

	/**
	 * Like peek(), this counts only tokens that are not skipped, so a blank between two words does
	 * not shift the lookahead.
	 */
	private int peek(int ahead) {
		return token(ahead).getCode();
	}

	private String peekText() {
		return token(0).getText();
	}

	/**
	 * Consumes the next counted token and moves current past any skipped tokens before it. At EOF
	 * current stays put, so repeated calls keep returning EOF.
	 */
	private MIRToken next() {
		int index = indexOf(0);
		MIRToken token = tokens.get(index);
		if (token.getCode() != EOF) {
			current = index + 1;
		}
		return token;
	}

	private boolean accept(int code) {
		if (peek() == code) {
			next();
			return true;
		}
		return false;
	}

	private boolean acceptChar(char c) {
		return accept(c);
	}

	/**
	 * On a mismatch error() throws, so this method returns only when the code matched.
	 */
	private MIRToken expect(int code) {
		if (peek() != code) {
			error();
		}
		return next();
	}

	/**
	 * Reports a syntax error at the next token and leaves the statement.
	 */
	private void error() {
		// The end position is found by walking the token's original text from its line and column.
		// A newline moves to the next line at column 1, and any other character moves one column
		// on; for example, ab at 3,5 ends at 3,7.
		MIRToken token = token(0);
		int endLine = token.getLine();
		int endColumn = token.getColumn();
		String original = token.getOriginalText();
		for (int i = 0; i < original.length(); i++) {
			if (original.charAt(i) == '\n') {
				endLine++;
				endColumn = 1;
			} else {
				endColumn++;
			}
		}
		// At EOF the message names the end of input; otherwise it quotes the token's trimmed
		// original text.
		addParsingError(token.getCode() == EOF ? "syntax error, unexpected end of input" : "syntax error, unexpected '" + token.getOriginalText().trim() + "'",
				token.getLine(), token.getColumn(), endLine, endColumn);
		throw new SyntaxError();
	}

	/**
	 * Original text of the tokens consumed since start.
	 */
	private String text(int start) {
		// Joins the original texts from start up to, but not including, current. Blanks and
		// comments in between are included, and then the ends are trimmed; the size bound stops at
		// what has been read.
		StringBuilder sb = new StringBuilder();
		for (int i = start; i < current && i < tokens.size(); i++) {
			sb.append(tokens.get(i).getOriginalText());
		}
		return sb.toString().trim();
	}

	private int mark() {
		// skipped tokens before the next one belong to no node
		return indexOf(0);
	}

	/**
	 * Sets the span since start and returns the same node, so a constructor call can be wrapped in
	 * place. A later call with a wider start replaces the text.
	 */
	private <T extends MIRExpressionNode> T done(T node, int start) {
		node.setOriginalText(text(start));
		return node;
	}

	// ------------------------------------------------------------------ nodes

	private MIRStatementNode newStatement(int type) {
		// The name comes from MIRStatementNodeType for the type number. This parser uses type 0
		// for wrapped expressions, 1 for SELECT terms, 2 for INSERT, 3 for UPDATE, 4 for VALUES
		// rows, 5 for DELETE, 6 for set operations and 19 for IF.
		MIRStatementNode statement = new MIRStatementNode();
		statement.setStatementType(type);
		statement.setName(MIRStatementNodeType.getName(type));
		return statement;
	}

	/**
	 * Every clause is a comma-delimited delimiter node that is already attached to parent, so
	 * callers only fill it. Creation order is therefore the order in which clauses are added.
	 */
	private MIRDelimiterNode newClause(MIRExpressionNode parent, String name) {
		MIRDelimiterNode clause = new MIRDelimiterNode();
		clause.setName(name);
		clause.setDelimiter(",");
		ADD_TO_PARENT(parent, clause);
		return clause;
	}

	/**
	 * A null side is left out, so prefix operators such as NOT have only a right node and postfix
	 * ones only a left node.
	 */
	private static MIROperatorNode newOperator(String name, MIRExpressionNode left, MIRExpressionNode right) {
		MIROperatorNode operator = new MIROperatorNode();
		operator.setName(name);
		if (left != null) {
			operator.addLeftExpressionNode(left);
		}
		if (right != null) {
			operator.addRightExpressionNode(right);
		}
		return operator;
	}

	/**
	 * The name and the original text are both the token text; a null type leaves the data type
	 * unset, as for NULL.
	 */
	private static MIRConstantNode newConstant(String text, String dataType) {
		MIRConstantNode constant = new MIRConstantNode();
		constant.setName(text);
		constant.setOriginalText(text);
		if (dataType != null) {
			constant.setDataType(dataType);
		}
		return constant;
	}

	/**
	 * Parts get positions 0, 1, 2 in order, and the name is the parts joined by dots. So [a, b, c]
	 * gives a.b.c with c at position 2.
	 */
	private static MIRElementNode newElement(List<String> parts) {
		MIRElementNode element = new MIRElementNode();
		StringBuilder name = new StringBuilder();
		short position = 0;
		for (String part : parts) {
			MIRElementNamePart namePart = new MIRElementNamePart();
			namePart.setName(part);
			namePart.setPosition(position++);
			element.addElementNamePart(namePart);
			if (name.length() > 0) {
				name.append('.');
			}
			name.append(part);
		}
		element.setName(name.toString());
		return element;
	}

	/**
	 * An element naming something: kind 2 (defined here) and the given element type.
	 */
	private static MIRElementNode newAlias(String name, short type, MIRExpressionNode referenced) {
		List<String> parts = new ArrayList<String>();
		parts.add(name);
		MIRElementNode alias = newElement(parts);
		alias.setOriginalText(name);
		// Kind 2 marks a definition here; references elsewhere in this parser get kind 1. The code
		// passes type 75 where tables, queries and subqueries are named and 77 where columns and
		// select items are named.
		SET_ELEMENT_NODE_KIND(alias, (byte) 2);
		SET_ELEMENT_NODE_TYPE(alias, type);
		if (referenced != null) {
			// The alias references the node it names, such as the query of a CTE or the output
			// node of a select value.
			ADD_REFERENCED_NODE(alias, referenced);
		}
		return alias;
	}

	/**
	 * Called right after parseNameChain to tell a definition (kind 2) from a use (kind 1).
	 */
	private static void markElements(MIRExpressionNode node, byte kind, short type) {
		SET_ELEMENT_NODE_KIND(node, kind);
		SET_ELEMENT_NODE_TYPE(node, type);
	}

	// ------------------------------------------------------------------ statements

	private MIRExpressionNode parseStatement() {
		int code = peek();
		switch (code) {
		case SELECT:
		case SELECT_DISTINCT_ON:
		case WITH:
			return parseQuery();
		// A parenthesis opens a query statement only when SELECT or WITH follows the run of
		// parentheses; otherwise it opens an expression.
		case '(':
			if (isQueryAhead(1)) {
				return parseQuery();
			}
			return parseValue();
		case INSERT:
			return parseInsert();
		case UPDATE:
			return parseUpdate();
		case DELETE:
			return parseDelete();
		case IF_STATEMENT:
			return parseIfStatement();
		case IF:
			// in SQL an IF that begins a statement is the IF statement; in the expressions of
			// the tools (tool types above 0) it is the IF ... THEN ... ELSE expression
			if (peek(1) != '(' && options.getToolType() == 0) {
				return parseIfStatement();
			}
			return parseValue();
		case CREATE:
			return parseOtherStatement(7);
		// The remaining statement keywords go to parseOtherStatement with fixed statement types,
		// such as 7 for CREATE and 15 for SET.
		case 275:
			return parseOtherStatement(9);
		case 287:
			return parseOtherStatement(10);
		case 308:
			return parseOtherStatement(11);
		case 271:
			return parseOtherStatement(12);
		case 307:
			return parseOtherStatement(14);
		case SET:
			return parseOtherStatement(15);
		case 285:
			return parseOtherStatement(16);
		case 286:
			return parseOtherStatement(17);
		case 309:
			return parseOtherStatement(18);
		case 310:
			return parseOtherStatement(8);
		case NAME:
			if (peek(1) == NAME || peek(1) == TYPE) {
				// two words: a declaration such as "DECLARE x NUMBER" or "x NUMBER" where the
				// language has no DECLARE keyword
				return parseOtherStatement(12);
			}
			return parseValue();
		default:
			// Anything else is read as a bare expression, which parse wraps in a type 0 statement.
			return parseValue();
		}
	}

	/**
	 * A statement whose clauses are not analyzed (DDL, grants, calls...): its words are kept as
	 * text up to the separator. A call (EXECUTE, CALL) holds an operation node of the procedure.
	 * A view or table created from a query (CREATE ... name [(columns)] AS query) holds a "CREATE"
	 * clause with a query node, as an INSERT holds its "INTO" clause.
	 */
	private MIRStatementNode parseOtherStatement(int type) {
		int start = mark();
		MIRStatementNode statement = newStatement(type);
		// Consumes the leading keyword, so last is 0 while the first word after it is examined.
		next();
		int depth = 0;
		int last = 0;
		// Words are consumed until a boundary, ELSE or ELSIF is reached outside parentheses, so a
		// statement inside an IF branch stops at the branch keyword. depth keeps a separator or
		// END inside parentheses from ending the statement.
		while (!(depth == 0 && (isBoundary(peek()) || peek() == ELSE || peek() == ELSIF)) && peek() != EOF) {
			int code = peek();
			// Inside CREATE (type 7), a name right after VIEW or TABLE at the top level is the
			// created target, marked as a definition.
			if (type == 7 && depth == 0 && (last == VIEW || last == TABLE) && code == NAME) {
				int targetStart = mark();
				MIRElementNode target = parseNameChain();
				markElements(target, (byte) 2, (short) 75);
				done(target, targetStart);
				MIRDelimiterNode columns = null;
				// A parenthesized list of plain names after the target is its column list; a
				// parenthesized query is not.
				if (peek() == '(' && !isQueryAhead(1) && isNameListAhead()) {
					columns = parseNameList(true);
				}
				// Only AS followed by a query builds the CREATE clause. Its query node is named
				// after the target and holds the column list when one was given.
				if (peek() == AS && isQueryAhead(1)) {
					next();
					MIRDelimiterNode create = newClause(statement, "CREATE");
					MIRQueryNode queryNode = new MIRQueryNode();
					queryNode.setName(target.getName());
					queryNode.addClassifierElementNode(target);
					if (columns != null) {
						queryNode.addFeatureDelimiterNode(columns);
					}
					queryNode.addQueryStatementNode(parseQuery());
					ADD_TO_PARENT(create, done(queryNode, targetStart));
					done(create, targetStart);
				}
				// Setting last to NAME stops this branch and the call branch below from firing
				// again for later names.
				last = NAME;
				continue;
			}
			if ((type == 11 || type == 18) && last == 0 && code == NAME) {
				// the procedure called, as an operation node (with its arguments when they are
				// in parentheses)
				int callStart = mark();
				MIRElementNode name = parseNameChain();
				if (peek() == '(') {
					ADD_TO_PARENT(statement, parseCall(name, callStart));
				} else {
					MIROperationNode call = new MIROperationNode();
					call.setName(name.getName());
					// With no parentheses, the name node is deleted once its name has been copied
					// to the call, as parseCall does.
					name.delete();
					ADD_TO_PARENT(statement, done(call, callStart));
				}
				last = NAME;
				continue;
			}
			if (code == '(') {
				depth++;
			} else if (code == ')') {
				depth--;
			}
			// Any other token is kept only as text of the statement; last remembers its code.
			last = next().getCode();
		}
		return done(statement, start);
	}

	/**
	 * True when a parenthesized list of plain names follows.
	 */
	private boolean isNameListAhead() {
		// Starts at the token after the '(' and walks name, comma, name up to ')'. (a, b) is true;
		// (a b), (a+1) and () are false.
		int ahead = 1;
		while (peek(ahead) == NAME) {
			if (peek(ahead + 1) == ')') {
				return true;
			}
			if (peek(ahead + 1) != ',') {
				return false;
			}
			ahead += 2;
		}
		return false;
	}

	/**
	 * Skips any run of '(' from ahead, so ((SELECT ...)) also counts as a query.
	 */
	private boolean isQueryAhead(int ahead) {
		while (peek(ahead) == '(') {
			ahead++;
		}
		int code = peek(ahead);
		return code == SELECT || code == SELECT_DISTINCT_ON || code == WITH;
	}

	/**
	 * query : [WITH name [(columns)] AS ( query ), ...] term (set-operator term)* [ORDER BY items]
	 */
	private MIRStatementNode parseQuery() {
		int start = mark();
		MIRDelimiterNode with = null;
		// Each CTE becomes a query node named by its name, with a classifier alias that references
		// its query and an optional column list. The WITH clause is built detached and attached to
		// the final query at the end.
		if (accept(WITH)) {
			with = new MIRDelimiterNode();
			with.setName("WITH");
			with.setDelimiter(",");
			do {
				int cteStart = mark();
				String name = expect(NAME).getText();
				MIRQueryNode cte = new MIRQueryNode();
				cte.setName(name);
				MIRDelimiterNode columns = null;
				if (peek() == '(') {
					columns = parseNameList(true);
				}
				// AS or NAMED may stand between the name and the parenthesized query; neither is
				// required.
				if (!accept(AS)) {
					accept(NAMED);
				}
				expect('(');
				MIRStatementNode query = parseQuery();
				expect(')');
				cte.addQueryStatementNode(query);
				cte.addClassifierElementNode(newAlias(name, (short) 75, query));
				if (columns != null) {
					cte.addFeatureDelimiterNode(columns);
				}
				ADD_TO_PARENT(with, done(cte, cteStart));
			} while (acceptChar(','));
			done(with, start);
		}
		MIRStatementNode query = parseQueryTerm();
		// Codes 350 to 352 join terms and fold to the left: A op B op C gives a type 6 statement
		// with the statement for A op B on the left and C on the right.
		while (peek() == 350 || peek() == 351 || peek() == 352) {
			MIRToken operator = next();
			MIRStatementNode right = parseQueryTerm();
			MIRStatementNode union = newStatement(6);
			// The operator is named by its text in upper case, while its original text keeps the
			// keyword as written.
			MIROperatorNode operatorNode = newOperator(operator.getText().toUpperCase(), query, right);
			operatorNode.setOriginalText(operator.getOriginalText().trim());
			ADD_TO_PARENT(union, operatorNode);
			query = done(union, start);
		}
		// ORDER BY is never read by parseQueryTerm, so it attaches to the whole query, which after
		// a set operation is the type 6 statement.
		if (peek() == ORDER_BY) {
			parseOrderBy(query);
		}
		// WITH goes on the outermost statement, which is the set-operation statement when there is
		// one.
		if (with != null) {
			ADD_TO_PARENT(query, with);
		}
		return done(query, start);
	}

	private MIRStatementNode parseQueryTerm() {
		int start = mark();
		// A parenthesized term is a full query with block set, which is how parse tells it from a
		// bare statement.
		if (peek() == '(') {
			next();
			MIRStatementNode query = parseQuery();
			expect(')');
			query.setBlock(true);
			return done(query, start);
		}
		// Once parentheses are ruled out, a term must start with SELECT; anything else is a syntax
		// error.
		if (peek() != SELECT && peek() != SELECT_DISTINCT_ON) {
			error();
		}
		MIRStatementNode select = newStatement(1);
		// The SELECT clause is created first, so it precedes DISTINCT ON and every later clause
		// among the children.
		MIRDelimiterNode items = newClause(select, "SELECT");
		if (next().getCode() == SELECT_DISTINCT_ON) {
			// The DISTINCT ON list runs up to its ')', which expect then consumes.
			parseList(newClause(select, "DISTINCT ON"), ')');
			expect(')');
		}
		// A DISTINCT or ALL quantifier is consumed but not kept in the tree.
		accept(QUANTIFIER);
		do {
			ADD_TO_PARENT(items, parseSelectItem());
		} while (acceptChar(','));
		done(items, start);
		if (peek() == INTO) {
			int intoStart = mark();
			next();
			MIRDelimiterNode into = newClause(select, "INTO");
			do {
				// INTO targets are definitions (kind 2) with the table type.
				MIRExpressionNode target = parseNameChain();
				markElements(target, (byte) 2, (short) 75);
				ADD_TO_PARENT(into, target);
			} while (acceptChar(','));
			done(into, intoStart);
		}
		if (peek() == FROM) {
			int fromStart = mark();
			next();
			MIRDelimiterNode from = newClause(select, "FROM");
			parseSources(from);
			done(from, fromStart);
		}
		parseConditionClause(select, WHERE, "WHERE");
		// Each CLAUSE token starts a clause named by its text in upper case, holding a single
		// value.
		while (peek() == CLAUSE) {
			int clauseStart = mark();
			String name = next().getText().toUpperCase();
			MIRDelimiterNode clause = newClause(select, name);
			ADD_TO_PARENT(clause, parseValue());
			done(clause, clauseStart);
		}
		if (peek() == GROUP_BY) {
			int groupStart = mark();
			next();
			MIRDelimiterNode group = newClause(select, "GROUP BY");
			// With closing 0, the GROUP BY list ends at the first value that is not followed by a
			// comma.
			parseList(group, 0);
			done(group, groupStart);
		}
		parseConditionClause(select, HAVING, "HAVING");
		return done(select, start);
	}

	/**
	 * Does nothing unless the clause keyword is next, so optional clauses cost one peek.
	 */
	private void parseConditionClause(MIRStatementNode statement, int code, String name) {
		if (peek() == code) {
			int start = mark();
			next();
			MIRDelimiterNode clause = newClause(statement, name);
			ADD_TO_PARENT(clause, parseValue());
			done(clause, start);
		}
	}

	private void parseOrderBy(MIRExpressionNode parent) {
		int start = mark();
		next();
		MIRDelimiterNode order = newClause(parent, "ORDER BY");
		do {
			ADD_TO_PARENT(order, parseSortItem());
		} while (acceptChar(','));
		done(order, start);
	}

	/**
	 * With one or more sort-order words after the value, the value is wrapped in a predicate node
	 * that carries each word as a postfix predicate at positions 0, 1 and so on. Without them the
	 * value is returned as it is.
	 */
	private MIRExpressionNode parseSortItem() {
		int start = mark();
		MIRExpressionNode item = parseValue();
		if (peek() == SORT_ORDER) {
			MIRPredicateNode predicate = new MIRPredicateNode();
			predicate.setName(item.getName());
			predicate.addExpressionNode(item);
			short position = 0;
			while (peek() == SORT_ORDER) {
				MIRPredicate sortOrder = new MIRPredicate();
				sortOrder.setName(next().getText().toUpperCase());
				sortOrder.setPrefix(false);
				sortOrder.setPosition(position++);
				predicate.addPredicate(sortOrder);
			}
			return done(predicate, start);
		}
		return item;
	}

	/**
	 * item : * | name.* | expression [[AS] alias]
	 */
	private MIRExpressionNode parseSelectItem() {
		int start = mark();
		if (peek() == '*') {
			next();
			MIRDelimiterNode star = new MIRDelimiterNode();
			star.setName("*");
			return done(star, start);
		}
		// t.* or s.t.*: the qualifier parts become a table reference (kind 1), which hangs on the
		// star as its condition.
		if (isQualifiedStarAhead()) {
			List<String> parts = new ArrayList<String>();
			parts.add(next().getText());
			// accept has already consumed the dot before '*', so the loop stops there and expect
			// takes the star.
			while (accept('.') && peek() != '*') {
				parts.add(expect(NAME).getText());
			}
			expect('*');
			MIRElementNode qualifier = newElement(parts);
			markElements(qualifier, (byte) 1, (short) 75);
			MIRDelimiterNode star = new MIRDelimiterNode();
			star.setName("*");
			star.addConditionExpressionNode(done(qualifier, start));
			return done(star, start);
		}
		MIRExpressionNode value = parseValue();
		// Other items may carry an alias; type 77 makes the alias a column, and for this type a
		// code 340 token may also serve as the alias.
		return parseAlias(value, start, (short) 77);
	}

	/**
	 * True when name (. name)* . * follows.
	 */
	private boolean isQualifiedStarAhead() {
		// Name and dot pairs must run straight to '*': a.b.* is true, while a.b on its own or
		// a.f(x) is false.
		int ahead = 0;
		while (peek(ahead) == NAME && peek(ahead + 1) == '.') {
			if (peek(ahead + 2) == '*') {
				return true;
			}
			ahead += 2;
		}
		return false;
	}

	/**
	 * [AS] alias: an "AS" operator with the value on the left and the alias on the right.
	 */
	private MIRExpressionNode parseAlias(MIRExpressionNode value, int start, short type) {
		// An alias is taken after AS or NAMED, or whenever a name follows directly, so SELECT a b
		// aliases a as b.
		boolean as = accept(AS) || accept(NAMED);
		if (as || peek() == NAME || (type == 77 && peek() == 340)) {
			MIRToken alias = next();
			// Only after AS or NAMED can another kind of token get here; niladic and type words
			// are accepted, and anything else is a syntax error.
			if (alias.getCode() != NAME && alias.getCode() != 340 && alias.getCode() != NILADIC && alias.getCode() != TYPE) {
				error();
			}
			// The alias references GET_OUTPUT_NODE of the value.
			MIROperatorNode operator = newOperator("AS", value, newAlias(alias.getText(), type, GET_OUTPUT_NODE(value)));
			return done(operator, start);
		}
		return value;
	}

	/**
	 * sources : source (, source)*
	 */
	private void parseSources(MIRDelimiterNode from) {
		do {
			ADD_TO_PARENT(from, parseJoinChain());
		} while (acceptChar(','));
	}

	/**
	 * source : primary (JOIN primary [ON c | USING (names)])*
	 */
	private MIRExpressionNode parseJoinChain() {
		int start = mark();
		MIRExpressionNode source = parsePivot(parseSourcePrimary(), start);
		// Joins fold to the left: a JOIN b JOIN c gives an operator with (a JOIN b) on the left
		// and c on the right.
		while (peek() == JOIN) {
			MIRToken join = next();
			int rightStart = mark();
			MIRExpressionNode right = parsePivot(parseSourcePrimary(), rightStart);
			MIROperatorNode operator = newOperator("JOIN", source, right);
			if (peek() == ON || peek() == USING) {
				int onStart = mark();
				// USING keeps its column list as expressions inside a condition node named USING
				// instead of ON.
				String name = next().getCode() == ON ? "ON" : "USING";
				MIRDelimiterNode condition = new MIRDelimiterNode();
				condition.setName(name);
				if (name.equals("ON")) {
					ADD_TO_PARENT(condition, parseValue());
				} else {
					expect('(');
					parseList(condition, ')');
					expect(')');
				}
				operator.addConditionExpressionNode(done(condition, onStart));
			}
			// the join keywords tell the join type
			operator.setOriginalText(join.getOriginalText().trim());
			source = operator;
		}
		return source;
	}

	/**
	 * source PIVOT ( function FOR column IN ( values ) ) [[AS] alias]: a "PIVOT" operator with the
	 * source on the left and the new columns (the values, each referencing the function and the
	 * column) on the right; the function and the column are its "FOR" condition.
	 */
	private MIRExpressionNode parsePivot(MIRExpressionNode source, int start) {
		if (peek() != PIVOT) {
			return source;
		}
		next();
		expect('(');
		int forStart = mark();
		MIRDelimiterNode forClause = new MIRDelimiterNode();
		forClause.setName("FOR");
		// The aggregate may be any value, but the pivoted column after FOR is a single primary.
		MIRExpressionNode function = parseValue();
		ADD_TO_PARENT(forClause, function);
		expect(FOR);
		MIRExpressionNode column = parsePrimary();
		ADD_TO_PARENT(forClause, column);
		done(forClause, forStart);
		expect(IN);
		int valuesStart = mark();
		expect('(');
		MIRDelimiterNode values = new MIRDelimiterNode();
		values.setName("PIVOT");
		values.setDelimiter(",");
		do {
			int valueStart = mark();
			MIRToken value = next();
			// Each pivot value must be a name or a code 338 or 340 token, which parsePrimary reads
			// as an integer or string constant. Each one defines a new column.
			if (value.getCode() != NAME && value.getCode() != 338 && value.getCode() != 340) {
				error();
			}
			MIRExpressionNode output = newAlias(value.getText(), (short) 77, null);
			// With AS, the value is kept as a constant on the left, and the name after AS defines
			// the column instead.
			if (peek() == AS) {
				MIRExpressionNode constant = done(newConstant(value.getText(), null), valueStart);
				next();
				output = newOperator("AS", constant, newAlias(expect(NAME).getText(), (short) 77, null));
			}
			ADD_TO_PARENT(values, done(output, valueStart));
		} while (acceptChar(','));
		expect(')');
		done(values, valuesStart);
		expect(')');
		// The new columns are tied to the function and the column through
		// ADD_PIVOT_REFERENCED_NODE.
		ADD_PIVOT_REFERENCED_NODE(values, function, column);
		MIROperatorNode pivot = newOperator("PIVOT", source, values);
		pivot.addConditionExpressionNode(forClause);
		// The pivot result may itself be aliased as a table (type 75).
		return parseAlias(done(pivot, start), start, (short) 75);
	}

	/**
	 * OPENXML ( ... ) [WITH ( column type [pattern], ... )] [[AS] alias]: a query node whose
	 * columns are those of the WITH clause, or the columns of an XML edge table.
	 */
	private MIRExpressionNode parseOpenXml(int start) {
		// Consumes the OPENXML token and every token up to a ')' at depth 0; those arguments are
		// not kept.
		next();
		int depth = 0;
		while (peek() != EOF && (peek() != ')' || depth > 0)) {
			int code = next().getCode();
			depth += code == '(' ? 1 : code == ')' ? -1 : 0;
		}
		expect(')');
		MIRDelimiterNode columns = new MIRDelimiterNode();
		columns.setName("(");
		columns.setDelimiter(",");
		// WITH followed by '(' declares the columns: each is a name with a type and an optional
		// code 340 token.
		if (peek() == WITH && peek(1) == '(') {
			next();
			next();
			do {
				int columnStart = mark();
				MIRElementNode column = newAlias(expect(NAME).getText(), (short) 77, null);
				column.setDataType(parseTypeName());
				accept(340);
				ADD_TO_PARENT(columns, done(column, columnStart));
			} while (acceptChar(','));
			expect(')');
		} else {
			// Without WITH, the columns come from getXmlColumns.
			ADD_ALL_NODES(columns, getXmlColumns());
		}
		accept(AS);
		// The source takes the name after the optional AS, or the name OPENXML when no name
		// follows.
		String name = peek() == NAME ? next().getText() : "OPENXML";
		MIRQueryNode queryNode = new MIRQueryNode();
		queryNode.setName(name);
		queryNode.addClassifierElementNode(newAlias(name, (short) 75, null));
		queryNode.addFeatureDelimiterNode(columns);
		return done(queryNode, start);
	}

	/**
	 * A table, a named subquery (a query node), a table function, or a parenthesized join.
	 */
	private MIRExpressionNode parseSourcePrimary() {
		int start = mark();
		// A subquery followed by a name becomes a query node of that name, whose classifier alias
		// references the query. Without a name, the bare query (block set) is the source.
		if (peek() == '(' && isQueryAhead(1)) {
			next();
			MIRStatementNode query = parseQuery();
			expect(')');
			query.setBlock(true);
			accept(AS);
			if (peek() == NAME) {
				String name = next().getText();
				MIRQueryNode queryNode = new MIRQueryNode();
				queryNode.setName(name);
				queryNode.addQueryStatementNode(query);
				queryNode.addClassifierElementNode(newAlias(name, (short) 75, query));
				if (peek() == '(') {
					queryNode.addFeatureDelimiterNode(parseNameList(true));
				}
				return done(queryNode, start);
			}
			return query;
		}
		if (peek() == OPENXML) {
			return parseOpenXml(start);
		}
		// Other parentheses hold a join chain, as in (a JOIN b) AS j.
		if (peek() == '(') {
			next();
			MIRExpressionNode inner = parseJoinChain();
			expect(')');
			inner.setBlock(true);
			return parseAlias(inner, start, (short) 75);
		}
		MIRExpressionNode table = parseNameChain();
		if (peek() == '(') {
			// table function
			table = parseCall((MIRElementNode) table, start);
		} else {
			// A plain table name is a reference (kind 1).
			markElements(table, (byte) 1, (short) 75);
		}
		// done runs before parseAlias, so the table's own text leaves out the alias while the AS
		// operator covers the full span.
		done(table, start);
		return parseAlias(table, start, (short) 75);
	}

	/**
	 * define chooses kind 2 for names being declared, such as CTE, INSERT or CREATE columns, and
	 * kind 1 otherwise.
	 */
	private MIRDelimiterNode parseNameList(boolean define) {
		int start = mark();
		expect('(');
		MIRDelimiterNode list = new MIRDelimiterNode();
		list.setName("(");
		list.setDelimiter(",");
		do {
			MIRToken name = expect(NAME);
			List<String> parts = new ArrayList<String>();
			parts.add(name.getText());
			MIRElementNode element = newElement(parts);
			// Each element takes its trimmed token text directly, since done is not called for the
			// elements.
			element.setOriginalText(name.getOriginalText().trim());
			markElements(element, define ? (byte) 2 : (byte) 1, (short) 77);
			ADD_TO_PARENT(list, element);
		} while (acceptChar(','));
		expect(')');
		return done(list, start);
	}

	/**
	 * Expressions separated by commas, up to (not including) the closing code, or up to anything
	 * that cannot continue the list when closing is 0.
	 */
	private void parseList(MIRExpressionNode parent, int closing) {
		// An immediate closing code means an empty list, as in VALUES () or USING (). With closing
		// 0, at least one value is always parsed.
		if (closing != 0 && peek() == closing) {
			return;
		}
		do {
			ADD_TO_PARENT(parent, parseValue());
		} while (acceptChar(','));
	}

	/**
	 * INSERT INTO target [(columns)] (query | VALUES (...), ...): an "INTO" clause holding a query
	 * node whose classifier is the target, whose features are the columns and whose statement is
	 * the query or a type 4 statement of the values.
	 */
	private MIRStatementNode parseInsert() {
		int start = mark();
		next();
		MIRStatementNode insert = newStatement(2);
		int intoStart = mark();
		// INTO is optional; the INTO clause is created either way and holds the target's query
		// node.
		accept(INTO);
		MIRDelimiterNode into = newClause(insert, "INTO");
		int targetStart = mark();
		MIRElementNode target = parseNameChain();
		markElements(target, (byte) 2, (short) 75);
		done(target, targetStart);
		MIRQueryNode queryNode = new MIRQueryNode();
		queryNode.setName(target.getName());
		queryNode.addClassifierElementNode(target);
		// A '(' counts as a column list only when no query follows it, so INSERT INTO t (SELECT
		// ...) is read as a query.
		if (peek() == '(' && !isQueryAhead(1)) {
			queryNode.addFeatureDelimiterNode(parseNameList(true));
		}
		if (peek() == VALUES) {
			int valuesStart = mark();
			next();
			MIRStatementNode values = newStatement(4);
			// Each row of VALUES (1, 2), (3, 4) becomes a '(' clause holding its values, inside a
			// type 4 statement.
			do {
				int rowStart = mark();
				expect('(');
				MIRDelimiterNode row = newClause(values, "(");
				parseList(row, ')');
				expect(')');
				done(row, rowStart);
			} while (acceptChar(','));
			queryNode.addQueryStatementNode(done(values, valuesStart));
		} else {
			// Without VALUES, a query must follow; parseQuery reports a syntax error otherwise.
			queryNode.addQueryStatementNode(parseQuery());
		}
		ADD_TO_PARENT(into, done(queryNode, targetStart));
		done(into, intoStart);
		return done(insert, start);
	}

	/**
	 * UPDATE target [alias] SET name = value, ... [FROM sources] [WHERE condition]
	 */
	private MIRStatementNode parseUpdate() {
		int start = mark();
		next();
		MIRStatementNode update = newStatement(3);
		MIRDelimiterNode target = newClause(update, "UPDATE");
		int targetStart = mark();
		MIRExpressionNode table = parseNameChain();
		markElements(table, (byte) 1, (short) 75);
		done(table, targetStart);
		// The target may have an alias, so the UPDATE clause holds either the table or its AS
		// operator.
		ADD_TO_PARENT(target, parseAlias(table, targetStart, (short) 75));
		done(target, targetStart);
		int setStart = mark();
		expect(SET);
		MIRDelimiterNode set = newClause(update, "SET");
		do {
			int itemStart = mark();
			MIRElementNode column = parseNameChain();
			// The columns being set are definitions (kind 2, column type 77).
			markElements(column, (byte) 2, (short) 77);
			done(column, itemStart);
			// Both '=' and the ASSIGN code may separate column and value; either way the operator
			// is named =.
			if (!acceptChar('=')) {
				expect(ASSIGN);
			}
			ADD_TO_PARENT(set, done(newOperator("=", column, parseValue()), itemStart));
		} while (acceptChar(','));
		done(set, setStart);
		if (peek() == FROM) {
			int fromStart = mark();
			next();
			MIRDelimiterNode from = newClause(update, "FROM");
			parseSources(from);
			done(from, fromStart);
		}
		parseConditionClause(update, WHERE, "WHERE");
		return done(update, start);
	}

	/**
	 * DELETE [FROM] target [WHERE condition]
	 */
	private MIRStatementNode parseDelete() {
		int start = mark();
		next();
		MIRStatementNode delete = newStatement(5);
		int fromStart = mark();
		// FROM is optional, and the target is read as full sources, so joins and aliases parse
		// here too.
		accept(FROM);
		MIRDelimiterNode from = newClause(delete, "FROM");
		parseSources(from);
		done(from, fromStart);
		parseConditionClause(delete, WHERE, "WHERE");
		return done(delete, start);
	}

	/**
	 * IF condition THEN statements [ELSIF ...] [ELSE statements] END [IF], or IF condition
	 * statement [ELSE statement] where a statement may be a BEGIN ... END block: a type 19
	 * statement holding a branching node per branch.
	 */
	private MIRStatementNode parseIfStatement() {
		int start = mark();
		next();
		MIRStatementNode statement = newStatement(19);
		MIRBranchingNode branch = new MIRBranchingNode();
		branch.setName("IF");
		branch.addConditionExpressionNode(parseValue());
		ADD_TO_PARENT(statement, branch);
		// Without THEN the short form follows: each branch is one statement or a BEGIN ... END
		// block, with an optional ELSE.
		if (!accept(THEN)) {
			parseBranch(branch);
			if (peek() == ELSE) {
				next();
				MIRBranchingNode otherwise = new MIRBranchingNode();
				otherwise.setName("ELSE");
				parseBranch(otherwise);
				ADD_TO_PARENT(statement, otherwise);
			}
			return done(statement, start);
		}
		parseBlock(branch);
		// ELSIF branches carry their own condition while ELSE carries none; all branches are
		// siblings under the statement.
		while (peek() == ELSIF || peek() == ELSE) {
			if (next().getCode() == ELSIF) {
				MIRBranchingNode elsif = new MIRBranchingNode();
				elsif.setName("ELSIF");
				elsif.addConditionExpressionNode(parseValue());
				expect(THEN);
				parseBlock(elsif);
				ADD_TO_PARENT(statement, elsif);
			} else {
				MIRBranchingNode otherwise = new MIRBranchingNode();
				otherwise.setName("ELSE");
				parseBlock(otherwise);
				ADD_TO_PARENT(statement, otherwise);
			}
		}
		expect(END);
		// END may be followed by IF, which may arrive coded as either IF or IF_STATEMENT.
		if (!accept(IF)) {
			accept(IF_STATEMENT);
		}
		return done(statement, start);
	}

	/**
	 * Statements up to ELSIF, ELSE or END.
	 */
	private void parseBlock(MIRBranchingNode branch) {
		int start = mark();
		// Separators between statements are skipped. A statement that is not followed by a
		// separator or BEGIN ends the block and leaves the next token to the caller.
		while (peek() != ELSIF && peek() != ELSE && peek() != END && peek() != EOF) {
			if (accept(SEPARATOR)) {
				continue;
			}
			if (peek() == BEGIN) {
				parseBranch(branch);
				continue;
			}
			ADD_TO_PARENT(branch, parseStatement());
			if (peek() != SEPARATOR && peek() != BEGIN) {
				break;
			}
		}
		done(branch, start);
	}

	/**
	 * One statement, or the statements of a BEGIN ... END block.
	 */
	private void parseBranch(MIRBranchingNode branch) {
		int start = mark();
		if (accept(BEGIN)) {
			// Inside BEGIN ... END, separators are skipped and each statement is added in order
			// until END.
			while (peek() != END && peek() != EOF) {
				if (!accept(SEPARATOR)) {
					ADD_TO_PARENT(branch, parseStatement());
				}
			}
			expect(END);
		} else {
			ADD_TO_PARENT(branch, parseStatement());
			// A single statement may end with its own separator, which is consumed here.
			accept(SEPARATOR);
		}
		done(branch, start);
	}

	// ------------------------------------------------------------------ expressions

	private MIRExpressionNode parseValue() {
		int start = mark();
		MIRExpressionNode node = parseOr();
		// c ? a : b builds a '?' branching node with c as its condition and both values as
		// children. The values recurse into parseValue, so a ? b : c ? d : e nests to the right.
		if (peek() == '?') {
			next();
			MIRBranchingNode branch = new MIRBranchingNode();
			branch.setName("?");
			branch.addConditionExpressionNode(node);
			ADD_TO_PARENT(branch, parseValue());
			expect(':');
			ADD_TO_PARENT(branch, parseValue());
			node = done(branch, start);
		}
		// Assignment comes last and recurses, so a := b := c gives a := (b := c).
		if (peek() == ASSIGN) {
			next();
			node = done(newOperator(":=", node, parseValue()), start);
		}
		return node;
	}

	private MIRExpressionNode parseOr() {
		int start = mark();
		MIRExpressionNode node = parseAnd();
		// || means OR only for language type 7; for every other type parseSum makes it an operator
		// named ||.
		while (peek() == OR || (peek() == COMPARISON && peekText().equals("||") && options.getLangType() == 7)) {
			next();
			node = done(newOperator("OR", node, parseAnd()), start);
		}
		return node;
	}

	private MIRExpressionNode parseAnd() {
		int start = mark();
		MIRExpressionNode node = parseNot();
		// && is read as AND for every language type.
		while (peek() == AND || (peek() == COMPARISON && peekText().equals("&&"))) {
			next();
			node = done(newOperator("AND", node, parseNot()), start);
		}
		return node;
	}

	private MIRExpressionNode parseNot() {
		int start = mark();
		// NOT binds more loosely than comparisons: NOT a = b negates the whole comparison, and NOT
		// NOT x nests.
		if (peek() == NOT) {
			next();
			return done(newOperator("NOT", null, parseNot()), start);
		}
		return parseComparison();
	}

	private MIRExpressionNode parseComparison() {
		int start = mark();
		MIRExpressionNode node = parseSum();
		// Comparisons loop and fold to the left, so a < b < c gives (a < b) < c.
		while (true) {
			int code = peek();
			// COMPARISON tokens other than || and && are handled here; those two belong to
			// parseOr, parseAnd and parseSum.
			if (code == '=' || code == '<' || code == '>' || (code == COMPARISON && !peekText().equals("||") && !peekText().equals("&&"))) {
				String name = next().getText();
				node = done(newOperator(name, node, parseSum()), start);
			} else if (code == NOT && (peek(1) == IN || peek(1) == LIKE || peek(1) == BETWEEN)) {
				next();
				node = done(newOperator("NOT", null, parsePredicate(node, start)), start);
			} else if (code == IN || code == LIKE || code == BETWEEN) {
				node = parsePredicate(node, start);
			} else if (code == IS) {
				String name = next().getText().toUpperCase();
				node = done(newOperator(name, node, parseSum()), start);
			} else {
				return node;
			}
		}
	}

	private MIRExpressionNode parsePredicate(MIRExpressionNode left, int start) {
		MIRToken operator = next();
		if (operator.getCode() == IN) {
			int listStart = mark();
			// IN accepts a subquery, a parenthesized list, or a single sum without parentheses.
			if (peek() == '(' && isQueryAhead(1)) {
				next();
				MIRStatementNode query = parseQuery();
				expect(')');
				query.setBlock(true);
				return done(newOperator("IN", left, done(query, listStart)), start);
			}
			if (peek() != '(') {
				return done(newOperator("IN", left, parseSum()), start);
			}
			next();
			MIRDelimiterNode list = new MIRDelimiterNode();
			list.setName("(");
			list.setDelimiter(",");
			parseList(list, ')');
			expect(')');
			return done(newOperator("IN", left, done(list, listStart)), start);
		}
		if (operator.getCode() == BETWEEN) {
			int rangeStart = mark();
			MIRExpressionNode low = parseSum();
			expect(AND);
			MIRExpressionNode high = parseSum();
			// x BETWEEN 1 AND 5 gives BETWEEN with x on the left and an AND of 1 and 5 on the
			// right. The bounds are parsed as sums, so this AND never becomes a logical one.
			return done(newOperator("BETWEEN", left, done(newOperator("AND", low, high), rangeStart)), start);
		}
		MIROperatorNode like = newOperator("LIKE", left, parseSum());
		// ESCAPE is recognised as a plain name by its text, and its primary becomes the LIKE
		// operator's condition.
		if (peek() == NAME && peekText().equalsIgnoreCase("ESCAPE")) {
			next();
			like.addConditionExpressionNode(parsePrimary());
		}
		return done(like, start);
	}

	private MIRExpressionNode parseSum() {
		int start = mark();
		MIRExpressionNode node = parseProduct();
		while (true) {
			int code = peek();
			// Additive operators also include & and |, OPERATOR words other than DIV and MOD, and
			// || outside language type 7. All of them fold to the left, so 1 - 2 - 3 gives (1 - 2)
			// - 3.
			if (code == '+' || code == '-' || code == '&' || code == '|'
					|| (code == OPERATOR && !isProductOperator(peekText()))
					|| (code == COMPARISON && peekText().equals("||") && options.getLangType() != 7)) {
				String name = next().getText();
				node = done(newOperator(name, node, parseProduct()), start);
			} else {
				return node;
			}
		}
	}

	private static boolean isProductOperator(String text) {
		return text.equalsIgnoreCase("DIV") || text.equalsIgnoreCase("MOD");
	}

	private MIRExpressionNode parseProduct() {
		int start = mark();
		MIRExpressionNode node = parseUnary();
		while (true) {
			int code = peek();
			// This level binds tighter than parseSum, so 1 + 2 * 3 groups the product first; ^
			// shares the level and also folds to the left.
			if (code == '*' || code == '/' || code == '%' || code == '^' || (code == OPERATOR && isProductOperator(peekText()))) {
				String name = next().getText();
				node = done(newOperator(name, node, parseUnary()), start);
			} else {
				return node;
			}
		}
	}

	private MIRExpressionNode parseUnary() {
		int start = mark();
		int code = peek();
		// Prefix operators recurse, so - - x nests. A NOT reached here, as in a = NOT b, is named
		// NOT whatever its text.
		if (code == '-' || code == '+' || code == '~' || code == '!' || code == UNARY || code == NOT) {
			String name = next().getText();
			return done(newOperator(code == NOT ? "NOT" : name, null, parseUnary()), start);
		}
		MIRExpressionNode node = parsePostfix();
		// A UNARY code after a value is a single postfix operator that has only a left side.
		if (peek() == UNARY) {
			node = done(newOperator(next().getText(), node, null), start);
		}
		return node;
	}

	private MIRExpressionNode parsePostfix() {
		int start = mark();
		MIRExpressionNode node = parsePrimary();
		while (true) {
			int code = peek();
			// x::type wraps x in a CAST operation whose data type is the type's text.
			if (code == TYPE_CAST) {
				next();
				String type = parseTypeName();
				MIROperationNode cast = new MIROperationNode();
				cast.setName("CAST");
				ADD_TO_PARENT(cast, node);
				cast.setDataType(type);
				node = done(cast, start);
			} else if (code == AT_TIME_ZONE) {
				next();
				// AT TIME ZONE takes a single primary as the zone.
				node = done(newOperator("AT TIME ZONE", node, parsePrimary()), start);
			} else if (code == METHOD) {
				// ". name (" or "$$SUBSTRING ("
				String text = next().getText();
				// The method name is the token text with dots, parentheses and whitespace removed,
				// so .upper ( gives upper. The value before the method becomes its first argument.
				String name = text.replaceAll("[.(\\s]", "");
				MIROperationNode call = new MIROperationNode();
				call.setName(name);
				ADD_TO_PARENT(call, node);
				// When the token did not already include the '(', it must come next.
				if (!text.trim().endsWith("(")) {
					expect('(');
				}
				parseList(call, ')');
				expect(')');
				node = done(call, start);
			} else {
				return node;
			}
		}
	}

	/**
	 * Reads a type or name word, skips a parenthesized size such as (10, 2), then skips any code
	 * 342 tokens. It returns the trimmed original text of all of it, spacing included, as in
	 * VARCHAR(20).
	 */
	private String parseTypeName() {
		int start = mark();
		MIRToken type = next();
		if (type.getCode() != TYPE && type.getCode() != NAME) {
			error();
		}
		if (peek() == '(') {
			next();
			while (peek() != ')' && peek() != EOF) {
				next();
			}
			expect(')');
		}
		while (peek() == 342) {
			next();
		}
		return text(start);
	}

	private MIRExpressionNode parsePrimary() {
		int start = mark();
		MIRToken token = token(0);
		switch (token.getCode()) {
		// Constants take their data type from the token code: 338 gives INTEGER, 337 and 339 give
		// DECIMAL, 340 gives VARCHAR, 336 gives DATE and 335 gives BOOLEAN.
		case 338:
			next();
			return done(newConstant(token.getText(), "INTEGER"), start);
		case 337:
		case 339:
			next();
			return done(newConstant(token.getText(), "DECIMAL"), start);
		case 340:
			next();
			return done(newConstant(token.getText(), "VARCHAR"), start);
		case 336:
			next();
			return done(newConstant(token.getText(), "DATE"), start);
		case 335:
			next();
			return done(newConstant(token.getText(), "BOOLEAN"), start);
		// NULL gets no data type.
		case NULL:
			next();
			return done(newConstant("NULL", null), start);
		case '?': {
			// a positional parameter, a column whose feature the subclass finds by its position
			next();
			MIRElementNode parameter = newElement(Collections.singletonList("?"));
			markElements(parameter, (byte) 1, (short) 77);
			return done(parameter, start);
		}
		case '*': {
			next();
			MIRDelimiterNode star = new MIRDelimiterNode();
			star.setName("*");
			return done(star, start);
		}
		// A niladic word spelled NULL is the NULL constant; any other becomes an argument-less
		// operation named in upper case.
		case NILADIC:
			next();
			if (token.getText().equalsIgnoreCase("NULL")) {
				return done(newConstant("NULL", null), start);
			}
			MIROperationNode niladic = new MIROperationNode();
			niladic.setName(token.getText().toUpperCase());
			return done(niladic, start);
		case CASE:
		case CASE_STATEMENT:
			return parseCase();
		case IF:
		case IF_FUNCTION:
		case IF_STATEMENT:
			// IF( ... ) is a function named IF with its arguments as children; the two next()
			// calls consume IF and '('. Otherwise the form is IF c THEN a ELSE b.
			if (peek(1) == '(') {
				next();
				MIROperationNode function = new MIROperationNode();
				function.setName("IF");
				next();
				parseList(function, ')');
				expect(')');
				return done(function, start);
			}
			return parseIfExpression();
		case CAST: {
			next();
			expect('(');
			MIROperationNode cast = new MIROperationNode();
			cast.setName("CAST");
			ADD_TO_PARENT(cast, parseValue());
			// CAST(x AS t) and the comma form CAST(x, t) both take the data type from the type's
			// text.
			if (!accept(AS)) {
				expect(',');
			}
			cast.setDataType(parseTypeName());
			expect(')');
			return done(cast, start);
		}
		case EXISTS: {
			next();
			int queryStart = mark();
			expect('(');
			MIRStatementNode query = parseQuery();
			expect(')');
			query.setBlock(true);
			return done(newOperator("EXISTS", null, done(query, queryStart)), start);
		}
		case '(': {
			next();
			// (TYPE) value is a cast applied to the following unary, so (INT) -x casts -x.
			if (peek() == TYPE && peek(1) == ')') {
				// a cast written (type) value
				String type = next().getText();
				next();
				MIROperationNode cast = new MIROperationNode();
				cast.setName("CAST");
				ADD_TO_PARENT(cast, parseUnary());
				cast.setDataType(type);
				return done(cast, start);
			}
			// The '(' is already consumed here, so the check starts at the next token.
			if (isQueryAhead(0)) {
				MIRStatementNode query = parseQuery();
				expect(')');
				query.setBlock(true);
				return done(query, start);
			}
			MIRExpressionNode inner = parseValue();
			// (a, b) becomes a '(' list node. A single (a) returns a with block set, adding no
			// node for the parentheses.
			if (peek() == ',') {
				MIRDelimiterNode list = new MIRDelimiterNode();
				list.setName("(");
				list.setDelimiter(",");
				ADD_TO_PARENT(list, inner);
				while (acceptChar(',')) {
					ADD_TO_PARENT(list, parseValue());
				}
				expect(')');
				return done(list, start);
			}
			expect(')');
			inner.setBlock(true);
			return inner;
		}
		case NAME:
		case TYPE:
		// Names, type words and code 261 tokens start a name chain. A following '(' turns it into
		// a call; otherwise it is a column reference (kind 1, type 77).
		case 261: {
			MIRElementNode element = parseNameChain();
			if (peek() == '(') {
				return parseCall(element, start);
			}
			markElements(element, (byte) 1, (short) 77);
			return done(element, start);
		}
		default:
			// error() always throws, so this return is never reached.
			error();
			return null;
		}
	}

	/**
	 * name (. name)*; a trailing part may be any word, so keywords after a dot are names.
	 */
	private MIRElementNode parseNameChain() {
		int start = mark();
		List<String> parts = new ArrayList<String>();
		MIRToken first = next();
		if (first.getCode() != NAME && first.getCode() != TYPE && first.getCode() != 261 && first.getCode() != NILADIC) {
			// current steps back so that error() reports the bad token itself rather than the one
			// after it.
			current--;
			error();
		}
		parts.add(first.getText());
		// The chain stops before .*, leaving it to the select-item code.
		while (peek() == '.' && peek(1) != '*') {
			next();
			MIRToken part = next();
			// After a dot, any token coded 256 or above, or the '"' character, is accepted as a
			// part; other single characters and EOF are errors.
			if (part.getCode() == EOF || (part.getCode() < 256 && part.getCode() != '"')) {
				error();
			}
			parts.add(part.getText());
		}
		return done(newElement(parts), start);
	}

	/**
	 * name ( [DISTINCT|ALL] args ) [WITHIN GROUP|KEEP ( ... )] [OVER ( ... )]
	 */
	private MIRExpressionNode parseCall(MIRElementNode name, int start) {
		MIROperationNode call = new MIROperationNode();
		call.setName(name.getName());
		// The name element is deleted once its name has passed to the call, so only the operation
		// node remains.
		name.delete();
		expect('(');
		// A DISTINCT or ALL quantifier before the arguments is consumed and dropped.
		accept(QUANTIFIER);
		// f(*) keeps the star as a delimiter-node argument.
		if (peek() == '*') {
			next();
			MIRDelimiterNode star = new MIRDelimiterNode();
			star.setName("*");
			star.setOriginalText("*");
			ADD_TO_PARENT(call, star);
		} else if (peek() != ')') {
			// a Tableau level of detail expression separates its dimensions from its value by ':'
			do {
				ADD_TO_PARENT(call, parseValue());
			} while (acceptChar(',') || (options.getToolType() == 16 && acceptChar(':')));
		}
		expect(')');
		MIRExpressionNode node = done(call, start);
		// The KEEP token's text, upper-cased and without any '(', names both a clause and an
		// operator that has the call on the left and the clause on the right. The token may
		// already include the parenthesis.
		if (peek() == KEEP) {
			int keepStart = mark();
			String keep = next().getText().toUpperCase();
			if (!keep.endsWith("(")) {
				expect('(');
			}
			MIRDelimiterNode within = new MIRDelimiterNode();
			within.setName(keep.replace("(", "").trim());
			parseWindow(within);
			expect(')');
			node = done(newOperator(within.getName(), node, done(within, keepStart)), start);
		}
		// OVER wraps whatever came before it, a KEEP operator included, so f(x) KEEP (...) OVER
		// (...) nests KEEP inside OVER.
		if (peek() == OVER) {
			int overStart = mark();
			next();
			MIRDelimiterNode over = new MIRDelimiterNode();
			over.setName("OVER");
			parseWindow(over);
			expect(')');
			node = done(newOperator("OVER", node, done(over, overStart)), start);
		}
		return node;
	}

	/**
	 * Window: [PARTITION BY list] [ORDER BY items] [frame]; the frame words are kept as text.
	 */
	private void parseWindow(MIRDelimiterNode window) {
		if (peek() == PARTITION_BY) {
			int start = mark();
			next();
			MIRDelimiterNode partition = newClause(window, "PARTITION BY");
			parseList(partition, 0);
			done(partition, start);
		}
		if (peek() == ORDER_BY) {
			parseOrderBy(window);
		}
		// Whatever remains before the closing ')' is consumed without creating nodes; depth lets
		// nested parentheses pass.
		int depth = 0;
		while (peek() != EOF && (peek() != ')' || depth > 0)) {
			int code = next().getCode();
			if (code == '(') {
				depth++;
			} else if (code == ')') {
				depth--;
			}
		}
	}

	/**
	 * CASE [operand] WHEN c THEN v ... [ELSE v] END: a branching node whose condition is the
	 * operand, holding a "WHEN" operator (condition left, value right) per branch and an "ELSE"
	 * operator.
	 */
	private MIRExpressionNode parseCase() {
		int start = mark();
		next();
		MIRBranchingNode branch = new MIRBranchingNode();
		branch.setName("CASE");
		// A value before the first WHEN is the operand of a simple CASE; without one, each WHEN
		// holds a full condition.
		if (peek() != WHEN) {
			branch.addConditionExpressionNode(parseValue());
		}
		// At least one WHEN is required.
		if (peek() != WHEN) {
			error();
		}
		while (peek() == WHEN) {
			int whenStart = mark();
			next();
			MIRExpressionNode condition = parseValue();
			expect(THEN);
			ADD_TO_PARENT(branch, done(newOperator("WHEN", condition, parseValue()), whenStart));
		}
		if (peek() == ELSE) {
			int elseStart = mark();
			next();
			ADD_TO_PARENT(branch, done(newOperator("ELSE", null, parseValue()), elseStart));
		}
		expect(END);
		return done(branch, start);
	}

	/**
	 * IF c THEN a [ELSE b] [END [IF]]: a branching node with condition c holding a and b.
	 */
	private MIRExpressionNode parseIfExpression() {
		int start = mark();
		next();
		MIRBranchingNode branch = new MIRBranchingNode();
		branch.setName("IF");
		branch.addConditionExpressionNode(parseValue());
		expect(THEN);
		ADD_TO_PARENT(branch, parseValue());
		// Each ELSIF becomes a nested IF node added after the THEN value. So IF a THEN 1 ELSIF b
		// THEN 2 ELSE 3 holds 1, the nested IF for b, and 3, in that order.
		while (peek() == ELSIF) {
			int elsifStart = mark();
			next();
			MIRBranchingNode elsif = new MIRBranchingNode();
			elsif.setName("IF");
			elsif.addConditionExpressionNode(parseValue());
			expect(THEN);
			ADD_TO_PARENT(elsif, parseValue());
			ADD_TO_PARENT(branch, done(elsif, elsifStart));
		}
		if (accept(ELSE)) {
			ADD_TO_PARENT(branch, parseValue());
		}
		// END and END IF are both optional here, whereas CASE requires END.
		if (accept(END)) {
			accept(IF);
		}
		return done(branch, start);
	}
}
