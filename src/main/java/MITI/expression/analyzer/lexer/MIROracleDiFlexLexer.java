/*
 * Uses the shared scanner with '#' allowed in names, so #var is one name token; because names are
 * matched first, a '#' never reaches the date-literal case.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/**
 * Lexer of Oracle Data Integrator expressions: SQL with #variables and :bind names.
 */
class MIROracleDiFlexLexer extends MIRSimpleFlexLexer {

	MIROracleDiFlexLexer(Reader reader, MIRParserOptions options) {
		super(reader, options);
		nameChars = "#";
	}
}
