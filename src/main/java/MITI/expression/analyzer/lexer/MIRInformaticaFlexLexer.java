/*
 * Uses the shared scanner, lets '$' appear in names so that $$x scans as one name token, and turns
 * slash comments on.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/**
 * Lexer of Informatica expressions: $$parameters and $ports in names, 'strings', // comments.
 */
class MIRInformaticaFlexLexer extends MIRSimpleFlexLexer {

	MIRInformaticaFlexLexer(Reader reader, MIRParserOptions options) {
		super(reader, options);
		nameChars = "$";
		slashComments = true;
	}
}
