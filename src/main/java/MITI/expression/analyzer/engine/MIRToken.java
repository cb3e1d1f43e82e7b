/*
 * A value for one token passed from the rules to the parser; the class has no setters. The copy
 * constructor duplicates all five fields, and toString shows the code and the rewritten text, such
 * as 333:x.
 */
package MITI.expression.analyzer.engine;

/**
 * One token of an expression: its text as the parser sees it (rewritten by the rules), the
 * original text of the input, its code and where it ends in the input.
 */
public class MIRToken {

	/**
	 * This is the text the parser matches on. originalText keeps the input as written, and that is
	 * what the parser joins to rebuild a node's text.
	 */
	private String text;
	private String originalText;
	private int code;
	private int line;
	private int column;

	public MIRToken(String text, String originalText, int code, int line, int column) {
		this.text = text;
		this.originalText = originalText;
		this.code = code;
		this.line = line;
		this.column = column;
	}

	public MIRToken(MIRToken token) {
		this(token.text, token.originalText, token.code, token.line, token.column);
	}

	public String getText() {
		return text;
	}

	public String getOriginalText() {
		return originalText;
	}

	public int getCode() {
		return code;
	}

	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}

	@Override
	public String toString() {
		return code + ":" + text;
	}
}
