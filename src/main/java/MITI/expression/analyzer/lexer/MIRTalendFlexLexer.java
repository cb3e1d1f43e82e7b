package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/**
 * Lexer of Talend expressions: Java-like, "strings", // comments.
 */
class MIRTalendFlexLexer extends MIRSimpleFlexLexer {

	MIRTalendFlexLexer(Reader reader, MIRParserOptions options) {
		super(reader, options);
		doubleQuoteStrings = true;
		slashComments = true;
		dashComments = false;
	}
}
