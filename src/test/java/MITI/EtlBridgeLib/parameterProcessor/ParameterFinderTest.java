/*
 * Checks how MIRSimpleParameterFinder and MIRPredefinedParameterFinder find one parameter
 * reference in a text. find asks the finder and, when it succeeds, reports the name with the start
 * and end positions the finder wrote into the Positions object. A simple finder is given a prefix,
 * a suffix (empty when there is none) and its end characters; a predefined finder is given names
 * and whether case must match.
 */
package MITI.EtlBridgeLib.parameterProcessor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * How the finders the ETL bridges configure locate parameter references.
 */
public class ParameterFinderTest
{
	private static String find(MIRParameterFinder finder, String text, MIRParameterFinder.Positions positions)
	{
		String found = finder.findParameter(text, positions);
		// Both positions are inclusive: in "cd  $$DIR.sub" the reference starts at index 4 and its
		// last character, R, is at 8.
		return found.isEmpty() ? "" : found + "@" + positions.imvStartPos + "-" + positions.imvEndPos;
	}

	@Test
	void prefixedNameEndsAtFirstEndCharacter()
	{
		MIRSimpleParameterFinder dollar = new MIRSimpleParameterFinder("$$", "", " .,;()[]+-=*/|\\\"'!`~%^&$#@?<>\t\n\r");
		assertEquals("$$DIR@4-8", find(dollar, "cd  $$DIR.sub", new MIRParameterFinder.Positions(0, 0)));
		// the search starts at imvStartPos
		assertEquals("$$B@6-8", find(dollar, "$$A + $$B", new MIRParameterFinder.Positions(1, 0)));
		// a prefix followed directly by an end character names nothing
		assertEquals("", find(dollar, "cost $$ total", new MIRParameterFinder.Positions(0, 0)));
		// a "$" finder, asked before the "$$" one, leaves "$$MIN" to it and finds the "$X" after it
		MIRSimpleParameterFinder single = new MIRSimpleParameterFinder("$", "", " ,;()[]+-=*/|\\\"'!`~%^&$#?<>\t\n\r");
		assertEquals("$X@8-9", find(single, "$$MIN + $X", new MIRParameterFinder.Positions(0, 0)));
	}

	@Test
	void suffixedReferenceNeedsItsSuffixBeforeAnyEndCharacter()
	{
		MIRSimpleParameterFinder tilde = new MIRSimpleParameterFinder("~", "~", " .,;()[]+-=*/|\\\"'!`%^&$#@?<>\t\n\r");
		assertEquals("~TOKEN~@5-11", find(tilde, "path ~TOKEN~/x", new MIRParameterFinder.Positions(0, 0)));
		// "~a b~" is no reference (a blank before the suffix); the next one is found
		assertEquals("~C~@9-11", find(tilde, "~a b~ or ~C~", new MIRParameterFinder.Positions(0, 0)));
		assertEquals("", find(tilde, "~open", new MIRParameterFinder.Positions(0, 0)));
	}

	@Test
	void predefinedNameIsFoundAsWholeWordInAnyCase()
	{
		MIRPredefinedParameterFinder predefined = new MIRPredefinedParameterFinder(false);
		predefined.addParameter("SYSDATE");
		predefined.addParameter("$$$SessStartTime");
		// The name is returned as written in the text, so "sysdate" is found at 11 to 17; inside
		// "MYSYSDATE" it is not a whole word, and nothing is found.
		assertEquals("sysdate@11-17", find(predefined, "x = MYDATE(sysdate)", new MIRParameterFinder.Positions(0, 0)));
		assertEquals("", find(predefined, "MYSYSDATE + 1", new MIRParameterFinder.Positions(0, 0)));
		assertEquals("$$$SESSSTARTTIME@5-20", find(predefined, "now: $$$SESSSTARTTIME", new MIRParameterFinder.Positions(0, 0)));

		MIRPredefinedParameterFinder exact = new MIRPredefinedParameterFinder(true);
		exact.addParameter("SYSDATE");
		// With the flag true, case must match, so lower-case sysdate does not match SYSDATE.
		assertEquals("", find(exact, "sysdate", new MIRParameterFinder.Positions(0, 0)));
	}
}
