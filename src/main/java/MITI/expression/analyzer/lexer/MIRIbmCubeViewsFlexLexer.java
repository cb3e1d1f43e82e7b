/*
 * Uses the shared scanner with no settings of its own; quotes, brackets and dates follow the
 * options.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/**
 * Lexer of IBM cube views expressions: SQL with @column references and "quoted" names.
 */
class MIRIbmCubeViewsFlexLexer extends MIRSimpleFlexLexer {

	MIRIbmCubeViewsFlexLexer(Reader reader, MIRParserOptions options) {
		super(reader, options);
	}
}
