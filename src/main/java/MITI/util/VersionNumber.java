/*
 * Parses version texts into arrays of integers and orders them. parse collects every run of
 * decimal digits, whatever separates them, and keeps the original text for toString. compareTo
 * walks the two arrays side by side.
 */
package MITI.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A version such as "1.8.0_292" or "17.0.2", compared number by number ("1.10" is after "1.9";
 * missing numbers count as 0).
 */
public class VersionNumber implements Comparable<VersionNumber>
{
	private String text;
	private int[] numbers;

	private VersionNumber(String text, int[] numbers)
	{
		this.text = text;
		this.numbers = numbers;
	}

	/**
	 * Reads the numbers of the text, separated by any other characters.
	 * 
	 * @throws IllegalArgumentException when the text holds no number
	 */
	public static VersionNumber parse(String text)
	{
		List<Integer> list = new ArrayList<Integer>();
		// -1 marks that no digit run is open, since 0 is a valid number.
		int value = -1;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c >= '0' && c <= '9')
			{
				// "1.8.0_292" yields 1, 8, 0 and 292; a leading "v" or a trailing "-beta" is
				// skipped without error.
				value = (value < 0 ? 0 : value * 10) + (c - '0');
			}
			else if (value >= 0)
			{
				list.add(value);
				value = -1;
			}
		}
		if (value >= 0)
		{
			list.add(value);
		}
		if (list.isEmpty())
		{
			throw new IllegalArgumentException("Not a version: " + text);
		}
		int[] numbers = new int[list.size()];
		for (int i = 0; i < numbers.length; i++)
		{
			numbers[i] = list.get(i);
		}
		return new VersionNumber(text, numbers);
	}

	public int compareTo(VersionNumber other)
	{
		int length = Math.max(numbers.length, other.numbers.length);
		for (int i = 0; i < length; i++)
		{
			int a = i < numbers.length ? numbers[i] : 0;
			int b = i < other.numbers.length ? other.numbers[i] : 0;
			if (a != b)
			{
				// "17" and "17.0.0" compare as 0 even though their texts differ, because the
				// shorter array is padded with zeros.
				return a < b ? -1 : 1;
			}
		}
		return 0;
	}

	@Override
	public String toString()
	{
		return text;
	}
}
