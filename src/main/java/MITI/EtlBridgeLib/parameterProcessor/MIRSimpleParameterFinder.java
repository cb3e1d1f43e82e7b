/*
 * Scans text for occurrences of the prefix, starting at the caller's position, and from each one
 * extends a name until an end character, the suffix or the end of the text. The first occurrence
 * with a non-empty name is returned, provided the suffix follows it directly when a suffix is
 * configured. Its range is then written into positions.
 */
package MITI.EtlBridgeLib.parameterProcessor;

/**
 * Finds references made of a prefix, a name and an optional suffix, such as "$name" or
 * "~token~". Without a suffix the name ends at the first end character or at the end of the
 * text; with a suffix it ends at the suffix, and an end character before it rejects that
 * occurrence.
 */
public class MIRSimpleParameterFinder extends MIRParameterFinder
{
	private String imvPrefix;
	private String imvSuffix;
	private String imvDelimiters;

	/**
	 * @param parameterDelimiter text that starts a reference.
	 * @param endOfParameter     text that ends a reference, or "" when the end characters end it.
	 * @param delims             characters that cannot be part of a parameter name.
	 */
	public MIRSimpleParameterFinder(String parameterDelimiter, String endOfParameter, String delims)
	{
		// Nulls become "", so an empty prefix makes findParameter always return "", and an empty
		// suffix selects the mode without a suffix.
		imvPrefix = parameterDelimiter == null ? "" : parameterDelimiter;
		imvSuffix = endOfParameter == null ? "" : endOfParameter;
		imvDelimiters = delims == null ? "" : delims;
	}

	@Override
	public String findParameter(String text, Positions positions)
	{
		if (text == null || imvPrefix.isEmpty())
			return "";

		int startPos = text.indexOf(imvPrefix, Math.max(positions.imvStartPos, 0));
		while (startPos >= 0)
		{
			int nameStart = startPos + imvPrefix.length();
			int nameEnd = nameStart;
			// Example with prefix "~", suffix "~" and end character " ": in "~a b~ ~c~" the name
			// at 1 stops at the space without a suffix, and the one at 5 is empty. The one at 7
			// ends at the suffix, returning "~c~" with positions 6..8.
			while (nameEnd < text.length() && imvDelimiters.indexOf(text.charAt(nameEnd)) < 0
					&& (imvSuffix.isEmpty() || !text.startsWith(imvSuffix, nameEnd)))
				nameEnd++;

			boolean found = nameEnd > nameStart;
			if (found && !imvSuffix.isEmpty())
				found = text.startsWith(imvSuffix, nameEnd);

			if (found)
			{
				int end = nameEnd + imvSuffix.length();
				positions.imvStartPos = startPos;
				positions.imvEndPos = end - 1;
				return text.substring(startPos, end);
			}
			// an empty name or a missing suffix: try the next occurrence; without a suffix, past
			// the run of prefixes, so that "$$X" is left to a "$$" finder and not read as "$X"
			startPos++;
			// This run of prefixes is reached only when the prefix's characters are end
			// characters. With "$" among them, "$$X" gives an empty name at the first "$", the
			// second is skipped, and the search resumes after "$$".
			while (imvSuffix.isEmpty() && text.startsWith(imvPrefix, startPos))
				startPos++;
			startPos = text.indexOf(imvPrefix, startPos);
		}
		return "";
	}
}
