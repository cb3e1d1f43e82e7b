/*
 * Runs MIRFlexLexer on its own over short texts for several tool and language pairs and checks the
 * tokens it returns. tokens reads until the end marker. original joins each token's original text,
 * so comparing it with the input proves that no character was lost or replaced while a quote was
 * handed back to be scanned again.
 */
package MITI.expression.analyzer.lexer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MIRFlexLexerTest {

	private static List<MIRToken> tokens(int toolType, int langType, String text) {
		MIRFlexLexer lexer = MIRFlexLexer.createLexer(new MIRParserOptions(toolType, langType));
		lexer.init(text);
		List<MIRToken> tokens = new ArrayList<MIRToken>();
		// Codes above zero are real tokens. The first code of zero or less ends the loop and is
		// not kept.
		for (MIRToken token = lexer.readFlexToken(); token.getCode() > 0; token = lexer.readFlexToken()) {
			tokens.add(token);
		}
		return tokens;
	}

	private static String original(List<MIRToken> tokens) {
		StringBuilder sb = new StringBuilder();
		for (MIRToken token : tokens) {
			sb.append(token.getOriginalText());
		}
		return sb.toString();
	}

	/**
	 * Where escape strings are off, the escape-string rule gives back the quote of E'x' to be
	 * scanned again: the input is read whole (no character written over) and E is a name.
	 */
	@ParameterizedTest
	@CsvSource({ "0, 0", "11, 8", "11, 0", "12, 7", "14, 0", "4, 0" })
	void quoteAfterAnEscapePrefixIsScannedAgain(int toolType, int langType) {
		String text = "a E'xy' b";
		List<MIRToken> tokens = tokens(toolType, langType, text);
		assertEquals(text, original(tokens));
		boolean found = false;
		for (MIRToken token : tokens) {
			// found is OR-ed across all tokens, so the name E may appear at any position in the
			// list.
			found |= token.getCode() == 258 && token.getText().equals("E") && token.getOriginalText().equals("E");
		}
		assertTrue(found, "no name E");
	}

	@Test
	void escapeStringWhereTheLanguageHasThem() {
		List<MIRToken> tokens = tokens(0, 5, "a E'xy'");
		// At langType 5 three tokens are expected, with the escape string last. Its prefix and
		// quotes are dropped from getText but kept in getOriginalText.
		assertEquals(3, tokens.size());
		assertEquals(265, tokens.get(2).getCode());
		assertEquals("xy", tokens.get(2).getText());
		assertEquals("E'xy'", tokens.get(2).getOriginalText());
	}
}
