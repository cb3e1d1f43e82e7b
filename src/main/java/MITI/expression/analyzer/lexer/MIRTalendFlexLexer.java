/*
 * Uses the shared scanner with slash comments on, dash comments off and '$' allowed in names.
 * Double quotes are strings only for language type 0 and quoted names for every other type.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/**
 * Lexer of Talend expressions that are not Java: // comments; "strings" in the generic language,
 * "names" in the queries of a database language; $name (a value placeholder of the queries of
 * writers) is a name.
 */
class MIRTalendFlexLexer extends MIRSimpleFlexLexer {

	MIRTalendFlexLexer(Reader reader, MIRParserOptions options) {
		super(reader, options);
		doubleQuoteStrings = options.getLangType() == 0;
		slashComments = true;
		dashComments = false;
		nameChars = "$";
	}
}
