/*
 * Splits a text into tokens one call at a time. The constructor keeps the text and a cursor, and
 * each getNextToken reads from the cursor up to the next unescaped ';', dropping the escapes.
 * escapeChar builds such a text from a single value.
 */
package MITI.util;

/**
 * Splits a text at ';', where an escape character (a single quote) makes the next character
 * plain, as escapeChar writes it: "a'';b" gives "a'" and "b".
 */
public class EscapedStringTokenizer
{
	private static final char SEPARATOR = ';';
	private static final char ESCAPE = '\'';

	private String text;
	/**
	 * Index of the first character not yet read; only getNextToken moves it, and only forward.
	 */
	private int position = 0;

	public EscapedStringTokenizer(String text)
	{
		this.text = text != null ? text : "";
	}

	/**
	 * The next token without its escapes, or null when the text is used up.
	 */
	public String getNextToken()
	{
		// A separator as the last character ends the text, so "a;" yields only "a" and then null,
		// while "a;;b" yields "a", "" and "b".
		if (position >= text.length())
		{
			return null;
		}
		StringBuilder token = new StringBuilder();
		while (position < text.length())
		{
			char c = text.charAt(position++);
			// An escape as the very last character has nothing to protect, so it falls through and
			// is kept as a plain character.
			if (c == ESCAPE && position < text.length())
			{
				token.append(text.charAt(position++));
			}
			else if (c == SEPARATOR)
			{
				break;
			}
			else
			{
				token.append(c);
			}
		}
		return token.toString();
	}

	/**
	 * The text with the escape put before each special and each escape character; "" for null.
	 */
	public static String escapeChar(String text, char special, char escape)
	{
		if (text == null)
		{
			return "";
		}
		StringBuilder b = new StringBuilder(text.length() + 8);
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// Doubling the escape itself lets getNextToken tell a literal quote from a protecting
			// one: "it's;x" becomes "it''s';x".
			if (c == special || c == escape)
			{
				b.append(escape);
			}
			b.append(c);
		}
		return b.toString();
	}
}
