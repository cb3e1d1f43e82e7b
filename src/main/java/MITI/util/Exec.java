/*
 * Starts external programs and reads switch lists out of a single option text. getArguments first
 * cuts the text into words with split, which honours double quotes, then pairs each switch found
 * by isSwitch with the word after it. The result is a LinkedHashMap, so switches keep the order of
 * their first appearance even when a later one replaces the value.
 */
package MITI.util;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class Exec
{
	/**
	 * Starts a program.
	 * 
	 * @param command the program and its arguments
	 * @param environment "name=value" settings, or null for this process's environment
	 * @param directory the working directory, or null for this process's one
	 */
	public static Process exec(String[] command, String[] environment, File directory) throws IOException
	{
		return Runtime.getRuntime().exec(command, environment, directory);
	}

	/**
	 * The switches of a text such as "-f 100 -c -d \"a b\"": each "-key" with the value that follows
	 * it ("" when the next word is another switch or there is none), in order; a later switch of
	 * the same key replaces the value. Double quotes keep spaces in a value.
	 */
	public static Map<String, String> getArguments(String text)
	{
		Map<String, String> arguments = new LinkedHashMap<String, String>();
		if (text == null)
		{
			return arguments;
		}
		String key = null;
		for (String word : split(text))
		{
			if (isSwitch(word))
			{
				// A switch directly after another leaves the earlier one without a value, so "-c
				// -d x" gives -c="" and -d="x".
				if (key != null)
				{
					arguments.put(key, "");
				}
				key = word;
			}
			else if (key != null)
			{
				arguments.put(key, word);
				key = null;
			}
		}
		if (key != null)
		{
			arguments.put(key, "");
		}
		return arguments;
	}

	/**
	 * The switches of a bridge's Miscellaneous option, read as getArguments does.
	 */
	public static Map<String, String> getMiscellaneousArguments(String text)
	{
		return getArguments(text);
	}

	private static boolean isSwitch(String word)
	{
		// A dash followed by a digit is a value, not a switch, so "-n -5" gives -n="-5"; a lone
		// "-" is a value too.
		return word.length() > 1 && word.charAt(0) == '-' && !Character.isDigit(word.charAt(1));
	}

	private static java.util.List<String> split(String text)
	{
		java.util.List<String> words = new java.util.ArrayList<String>();
		StringBuilder word = null;
		boolean quoted = false;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '"')
			{
				// The quote marks are never kept; they only toggle whether whitespace splits.
				// Opening a word here makes "\"\"" produce an empty word.
				quoted = !quoted;
				if (word == null)
				{
					word = new StringBuilder();
				}
			}
			else if (Character.isWhitespace(c) && !quoted)
			{
				if (word != null)
				{
					words.add(word.toString());
					word = null;
				}
			}
			else
			{
				if (word == null)
				{
					word = new StringBuilder();
				}
				word.append(c);
			}
		}
		// An unclosed quote runs to the end of the text and still ends the last word here.
		if (word != null)
		{
			words.add(word.toString());
		}
		return words;
	}
}
