/*
 * Uses the shared scanner with square-bracket names and slash comments always on; double quotes
 * follow the options.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/**
 * Lexer of QlikView scripts: [field] and "field" names, 'strings', // comments.
 */
class MIRQlikViewFlexLexer extends MIRSimpleFlexLexer {

	MIRQlikViewFlexLexer(Reader reader, MIRParserOptions options) {
		super(reader, options);
		squareBracketNames = true;
		slashComments = true;
	}
}
