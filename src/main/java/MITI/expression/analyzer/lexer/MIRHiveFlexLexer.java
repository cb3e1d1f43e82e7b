/*
 * Uses the shared scanner with back-quoted names and double-quoted strings always on, overriding
 * the options and the language-type default.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/**
 * Lexer of HiveQL: `quoted` names, 'strings' and "strings".
 */
class MIRHiveFlexLexer extends MIRSimpleFlexLexer {

	MIRHiveFlexLexer(Reader reader, MIRParserOptions options) {
		super(reader, options);
		backQuoteNames = true;
		doubleQuoteStrings = true;
	}
}
