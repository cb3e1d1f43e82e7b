/*
 * Uses the shared scanner with square-bracket names, double-quoted strings, slash comments and
 * #date# literals all forced on, whatever the options say.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/**
 * Lexer of Tableau calculations: [field] names, "strings" or 'strings', // comments, #date# literals.
 */
class MIRTableauFlexLexer extends MIRSimpleFlexLexer {

	MIRTableauFlexLexer(Reader reader, MIRParserOptions options) {
		super(reader, options);
		squareBracketNames = true;
		doubleQuoteStrings = true;
		slashComments = true;
		poundDates = true;
	}
}
