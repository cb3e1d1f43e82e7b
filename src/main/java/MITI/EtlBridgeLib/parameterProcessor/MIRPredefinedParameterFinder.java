/*
 * Searches text for a fixed list of names and returns the earliest whole-word occurrence among all
 * of them. addParameter builds the list. findParameter scans for each name from the caller's start
 * position, drops occurrences joined to identifier characters through isWholeWord, and keeps the
 * best candidate. Unless case sensitivity was requested, both the text and the names are
 * upper-cased before they are compared.
 */
package MITI.EtlBridgeLib.parameterProcessor;

import java.util.ArrayList;

/**
 * Finds the built-in variables of a tool (such as SYSDATE), given by their full names. A name
 * is found only as a whole word: an identifier character next to it on either side rejects the
 * occurrence.
 */
public class MIRPredefinedParameterFinder extends MIRParameterFinder
{
	private boolean imvCaseSensitive;
	private ArrayList<String> imvParameters = new ArrayList<String>();

	public MIRPredefinedParameterFinder(boolean caseSensitive)
	{
		imvCaseSensitive = caseSensitive;
	}

	public void addParameter(String name)
	{
		// Null, empty and already-listed names are ignored. The duplicate test is exact, so
		// "SysDate" and "SYSDATE" are both kept even by a case-insensitive finder.
		if (name != null && !name.isEmpty() && !imvParameters.contains(name))
			imvParameters.add(name);
	}

	@Override
	public String findParameter(String text, Positions positions)
	{
		if (text == null)
			return "";

		String searched = imvCaseSensitive ? text : text.toUpperCase();
		int bestStart = -1;
		int bestEnd = -1;
		for (String parameter : imvParameters)
		{
			String name = imvCaseSensitive ? parameter : parameter.toUpperCase();
			int pos = searched.indexOf(name, Math.max(positions.imvStartPos, 0));
			// Example: in "x SYSDATE2 SYSDATE" the hit at 2 is followed by '2' after 'E', so it is
			// rejected and the search resumes at 3, finding 11; positions become 11..17.
			while (pos >= 0 && !isWholeWord(text, pos, pos + name.length()))
				pos = searched.indexOf(name, pos + 1);

			// the earliest occurrence wins, and the longest name at the same place
			if (pos >= 0 && (bestStart < 0 || pos < bestStart || (pos == bestStart && pos + name.length() > bestEnd)))
			{
				bestStart = pos;
				bestEnd = pos + name.length();
			}
		}

		if (bestStart < 0)
			return "";

		positions.imvStartPos = bestStart;
		positions.imvEndPos = bestEnd - 1;
		return text.substring(bestStart, bestEnd);
	}

	private static boolean isWholeWord(String text, int start, int end)
	{
		// A neighbour rejects the match only when the name's own edge character is also an
		// identifier character, so "$X" is accepted in "a$X".
		if (start > 0 && isIdentifierPart(text.charAt(start - 1)) && isIdentifierPart(text.charAt(start)))
			return false;
		if (end < text.length() && isIdentifierPart(text.charAt(end)) && isIdentifierPart(text.charAt(end - 1)))
			return false;
		return true;
	}

	private static boolean isIdentifierPart(char c)
	{
		return Character.isLetterOrDigit(c) || c == '_';
	}
}
