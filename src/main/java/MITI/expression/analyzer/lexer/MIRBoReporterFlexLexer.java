/*
 * Uses the shared scanner with double quotes always read as string constants, whatever the options
 * say; the other switches come from the options.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/**
 * Lexer of BusinessObjects reporter formulas: <object> and [object] names, "strings".
 */
class MIRBoReporterFlexLexer extends MIRSimpleFlexLexer {

	MIRBoReporterFlexLexer(Reader reader, MIRParserOptions options) {
		super(reader, options);
		doubleQuoteStrings = true;
	}
}
