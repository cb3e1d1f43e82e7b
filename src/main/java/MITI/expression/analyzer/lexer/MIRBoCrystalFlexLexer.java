/*
 * Sets up the shared scanner for Crystal formulas with curly-bracket names, double-quoted strings
 * and slash comments always on, overriding what the options chose.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/**
 * Lexer of Crystal Reports formulas: {table.field} names, "strings" or 'strings', // comments.
 */
class MIRBoCrystalFlexLexer extends MIRSimpleFlexLexer {

	MIRBoCrystalFlexLexer(Reader reader, MIRParserOptions options) {
		super(reader, options);
		curlyBracketNames = true;
		doubleQuoteStrings = true;
		slashComments = true;
	}
}
