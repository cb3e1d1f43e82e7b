/*
 * Reads the whole input up front into one string and one char array, then matches the first
 * pattern that fits at startRead. The order is whitespace, block comments, line comments, numbers,
 * names, quoted forms and finally single characters. Each yylex call starts where the previous
 * match ended (markedPos), fills text and originalText, and adds the newlines it consumed to
 * lineNumber. The base constructor sets switches from the options and each subclass constructor
 * runs after it, so a subclass setting always wins.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.IOException;
import java.io.Reader;

/**
 * Hand-written scanner shared by the lexers of the tool types that have no generated scanner.
 * It gives the codes of the generated ones: 256 blank, 257 quoted name, 258 name, 259 two-char
 * operator, 261 date literal, 262 decimal number, 263 integer, 264 number with exponent, 265
 * string constant, 267 comment, and a single character as its own code. Each subclass sets which
 * quotes, brackets and comments its language has.
 */
abstract class MIRSimpleFlexLexer extends MIRFlexLexer {

	/** [name] is a quoted name */
	protected boolean squareBracketNames;
	/** {name} is a quoted name */
	protected boolean curlyBracketNames;
	/** `name` is a quoted name */
	protected boolean backQuoteNames;
	/** "text" is a string constant rather than a quoted name */
	protected boolean doubleQuoteStrings;
	/** #date# is a date literal */
	protected boolean poundDates;
	/** // starts a comment to the end of the line */
	protected boolean slashComments;
	/** -- starts a comment to the end of the line */
	protected boolean dashComments = true;
	/** characters besides letters, digits and '_' that may appear in names */
	protected String nameChars = "";

	/** the input, as text for searching and as characters for the matches */
	private String input = "";
	private char[] buffer = new char[0];
	private int startRead;
	private int markedPos;
	private int lineNumber = 1;

	protected MIRSimpleFlexLexer(Reader reader, MIRParserOptions options) {
		super(options);
		squareBracketNames = options.supportSquareBracketName();
		doubleQuoteStrings = options.supportDoubleQuoteString();
		poundDates = options.supportPoundDate();
		// Back-quoted names default to on only for language type 10.
		backQuoteNames = options.getLangType() == 10;
		if (reader != null) {
			init(reader);
		}
	}

	@Override
	protected void init(Reader reader) {
		StringBuilder sb = new StringBuilder();
		char[] chunk = new char[4096];
		try {
			int n;
			// Reading stops when read returns -1 or 0. An IOException keeps what was gathered so
			// far.
			while ((n = reader.read(chunk)) > 0) {
				sb.append(chunk, 0, n);
			}
		} catch (IOException e) {
			// what was read is scanned
		}
		input = sb.toString();
		buffer = input.toCharArray();
		startRead = 0;
		markedPos = 0;
		lineNumber = 1;
	}

	@Override
	protected int getLineNumber() {
		return lineNumber;
	}

	@Override
	protected char[] matchText() {
		// Returns the whole input array, not a copy of the match; matchPos and matchLength mark
		// the match within it.
		return buffer;
	}

	@Override
	protected int matchLength() {
		return markedPos - startRead;
	}

	@Override
	protected int matchPos() {
		return startRead;
	}

	private char at(int pos) {
		// Reading past the end gives '\0', so lookahead needs no bounds checks; isNameChar and the
		// digit tests never accept it.
		return pos < buffer.length ? buffer[pos] : '\0';
	}

	private boolean isNameChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || (c != '\0' && nameChars.indexOf(c) >= 0);
	}

	/**
	 * Ends the match at end (exclusive) and sets both texts to it.
	 */
	private int token(int end, int code) {
		markedPos = end;
		text.set(matchText());
		originalText.set(matchText());
		return code;
	}

	/**
	 * A quoted token: the original text is the whole match, the text what is inside the quotes,
	 * with a doubled closing quote standing for one.
	 */
	private int quoted(char close, int code) {
		StringBuilder inside = new StringBuilder();
		int pos = startRead + 1;
		while (pos < buffer.length) {
			char c = buffer[pos];
			// A backslash escape applies only inside single quotes and only when the options allow
			// it. The next character is taken as is, so 'it\'s' yields it's.
			if (c == '\\' && close == '\'' && options.supportBackslashEscaping() && pos + 1 < buffer.length) {
				inside.append(buffer[pos + 1]);
				pos += 2;
				continue;
			}
			if (c == close) {
				// A doubled closing quote stands for one quote, as in 'it''s' giving it's. This
				// does not apply to ] or }, so [a]]b] ends the name after a.
				if (at(pos + 1) == close && close != ']' && close != '}') {
					inside.append(close);
					pos += 2;
					continue;
				}
				pos++;
				break;
			}
			inside.append(c);
			pos++;
		}
		// A quote with no closing mark runs to the end of the input.
		markedPos = pos;
		originalText.set(matchText());
		text.set(inside.toString());
		return code;
	}

	@Override
	public int yylex() throws IOException {
		startRead = markedPos;
		// -1 signals that the input is used up.
		if (startRead >= buffer.length) {
			return -1;
		}
		int code = scan();
		// Newlines are counted after the match, so lineNumber is the line on which the token ends.
		for (int i = startRead; i < markedPos; i++) {
			if (buffer[i] == '\n') {
				lineNumber++;
			}
		}
		return code;
	}

	private int scan() {
		char c = buffer[startRead];
		char next = at(startRead + 1);
		int pos = startRead;
		// Code 256 covers a whole run of whitespace; its text is empty while the original text
		// keeps the blanks.
		if (Character.isWhitespace(c)) {
			while (pos < buffer.length && Character.isWhitespace(buffer[pos])) {
				pos++;
			}
			markedPos = pos;
			text.empty();
			originalText.set(matchText());
			return 256;
		}
		if ((c == '/' && next == '*')) {
			int end = input.indexOf("*/", startRead + 2);
			markedPos = end < 0 ? buffer.length : end + 2;
			text.empty();
			originalText.set(matchText());
			return 267;
		}
		// A line comment stops before the newline, which then starts the next blank token.
		if ((c == '-' && next == '-' && dashComments) || (c == '/' && next == '/' && slashComments)) {
			while (pos < buffer.length && buffer[pos] != '\n') {
				pos++;
			}
			markedPos = pos;
			text.empty();
			originalText.set(matchText());
			return 267;
		}
		// 12 gives 263, 1.5 or .5 gives 262, and 1e5 or 1.5E-3 gives 264. A dot followed by
		// another dot is not a decimal point, so 1..5 scans 1, then .. (259 when the options allow
		// it, otherwise two '.' tokens), then 5.
		if (Character.isDigit(c) || (c == '.' && Character.isDigit(next))) {
			int code = 263;
			while (Character.isDigit(at(pos))) {
				pos++;
			}
			if (at(pos) == '.' && at(pos + 1) != '.') {
				code = 262;
				pos++;
				while (Character.isDigit(at(pos))) {
					pos++;
				}
			}
			// An exponent needs a digit after the e or after its sign. So in 1e or 2ex the number
			// stops before the e, and the e starts a name.
			if ((at(pos) == 'e' || at(pos) == 'E')
					&& (Character.isDigit(at(pos + 1)) || ((at(pos + 1) == '+' || at(pos + 1) == '-') && Character.isDigit(at(pos + 2))))) {
				code = 264;
				// Skips the e and its sign or first digit; the loop takes the remaining digits, as
				// with 1e+5.
				pos += 2;
				while (Character.isDigit(at(pos))) {
					pos++;
				}
			}
			return token(pos, code);
		}
		// Names are tried after numbers, so a leading digit always starts a number even though
		// digits are name characters.
		if (isNameChar(c)) {
			while (isNameChar(at(pos))) {
				pos++;
			}
			return token(pos, 258);
		}
		switch (c) {
		case '\'':
			return quoted('\'', 265);
		case '"':
			// A double quote gives a string constant (265) or a quoted name (257), depending on
			// doubleQuoteStrings.
			return quoted('"', doubleQuoteStrings ? 265 : 257);
		case '`':
			if (backQuoteNames) {
				return quoted('`', 257);
			}
			break;
		case '[':
			if (squareBracketNames) {
				return quoted(']', 257);
			}
			break;
		case '{':
			if (curlyBracketNames) {
				return quoted('}', 257);
			}
			break;
		case '#':
			if (poundDates) {
				int end = input.indexOf("#", startRead + 1);
				// Without a closing # the pound sign falls through to a single-character token.
				if (end > 0) {
					markedPos = end + 1;
					originalText.set(matchText());
					// The text is what lies between the pound signs; the original text keeps them.
					text.set(new String(buffer, startRead + 1, end - startRead - 1));
					return 261;
				}
			}
			break;
		case '.':
			if (next == '.' && options.supportDoubleDotOperator()) {
				return token(startRead + 2, 259);
			}
			break;
		default:
			break;
		}
		// Anything else is one character whose char value is its code, so '(' gives 40.
		return token(startRead + 1, c);
	}
}
