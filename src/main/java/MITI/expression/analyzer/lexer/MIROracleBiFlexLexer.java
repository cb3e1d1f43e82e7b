/*
 * Uses the shared scanner unchanged; double quotes give quoted names unless the options make them
 * strings.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/**
 * Lexer of Oracle BI logical SQL: "Subject"."Column" names, 'strings'.
 */
class MIROracleBiFlexLexer extends MIRSimpleFlexLexer {

	MIROracleBiFlexLexer(Reader reader, MIRParserOptions options) {
		super(reader, options);
	}
}
