/*
 * Uses the shared scanner unchanged, so which quotes and brackets make names depends on the
 * options alone.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/**
 * Lexer of Cognos expressions: [namespace].[subject].[item] names, 'strings'.
 */
class MIRCognosFlexLexer extends MIRSimpleFlexLexer {

	MIRCognosFlexLexer(Reader reader, MIRParserOptions options) {
		super(reader, options);
	}
}
