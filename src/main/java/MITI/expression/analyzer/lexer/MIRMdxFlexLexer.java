/*
 * Uses the shared scanner with square-bracket names and slash comments always on; '&' stays a
 * single-character token.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/**
 * Lexer of MDX: [member] names, &[key] members, // comments.
 */
class MIRMdxFlexLexer extends MIRSimpleFlexLexer {

	MIRMdxFlexLexer(Reader reader, MIRParserOptions options) {
		super(reader, options);
		squareBracketNames = true;
		slashComments = true;
	}
}
