/*
 * Uses the shared scanner with no switches of its own; quotes, brackets and dates follow the
 * options and the base defaults.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/**
 * Lexer of BusinessObjects universe SQL: SQL with @functions and [object] names.
 */
class MIRBoDesignerFlexLexer extends MIRSimpleFlexLexer {

	MIRBoDesignerFlexLexer(Reader reader, MIRParserOptions options) {
		super(reader, options);
	}
}
