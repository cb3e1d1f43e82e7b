/*
 * Formats and parses UTC timestamps, building a new strict SimpleDateFormat for each call so no
 * format object is shared between threads.
 */
package MITI.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Dates in UTC, written as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'".
 */
public class DateUtil
{
	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	private static SimpleDateFormat getUtcFormat(String pattern)
	{
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(UTC);
		// Strict parsing rejects out-of-range fields, such as month 13, instead of rolling them
		// over.
		format.setLenient(false);
		return format;
	}

	public static String formatUtcDate(long time)
	{
		return getUtcFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date(time));
	}

	/**
	 * Reads a date written by formatUtcDate; the milliseconds may be left out.
	 * 
	 * @throws IllegalArgumentException for any other text
	 */
	public static Date parseUtcDate(String text)
	{
		try
		{
			// A dot after the first character picks the pattern with milliseconds; any other text
			// is tried without them. A null text throws NullPointerException here.
			if (text.indexOf('.') > 0)
			{
				return getUtcFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(text);
			}
			return getUtcFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(text);
		}
		catch (ParseException e)
		{
			throw new IllegalArgumentException("Not a UTC date: " + text, e);
		}
	}

	/**
	 * The current time in a UTC calendar.
	 */
	public static Calendar getUtcCalendar()
	{
		return Calendar.getInstance(UTC);
	}
}
