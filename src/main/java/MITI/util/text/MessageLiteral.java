/*
 * Adds a severity level to a catalog text and turns the text into log events. getMessage fills
 * numbered placeholders from the arguments, and generateLogEvent combines the filled text with the
 * level, a code built from the catalog prefix and id, the time, the thread name and an optional
 * stack trace. The log overloads all end in log(MIRLogger, Throwable, Object...), which picks the
 * thread's logger when none is given and builds the event only if that logger accepts the level.
 */
package MITI.util.text;

import java.io.PrintWriter;
import java.io.StringWriter;

import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;

/**
 * A message of a catalog: a level and a text with numbered arguments {0}, {1}, ... Catalogs
 * (see MessageCatalog) declare their messages as the typed nested instances of MessageCatalog.
 * Lower levels are more severe: an event reaches a logger's handlers when its level is at most the
 * logger's level.
 */
public class MessageLiteral extends TextLiteral
{
	public static final int FATAL = 1;
	public static final int ERROR = 2;
	public static final int WARNING = 3;
	public static final int STATUS = 4;
	public static final int INFO = 5;
	public static final int DEBUG = 6;

	/**
	 * Indexed by level minus one, so its order must follow the constants FATAL=1 to DEBUG=6.
	 */
	private static final String[] LEVEL_TEXTS = { "FATAL", "ERROR", "WARNING", "STATUS", "INFO", "DEBUG" };

	private int level;

	public MessageLiteral(int level, String text)
	{
		this(null, level, text);
	}

	public MessageLiteral(String id, int level, String text)
	{
		super(id, text);
		this.level = level;
	}

	public int getLevel()
	{
		return level;
	}

	/**
	 * The code of the log events of this message: the catalog prefix and the message id.
	 */
	public String getCode()
	{
		TextLiteralsCollection collection = getCollection();
		// A literal not yet bound has no collection, so its code falls back to the bare id.
		return collection != null ? collection.getPrefix() + "_" + getId() : getId();
	}

	public static String convertLevelToText(int level)
	{
		// For example, 3 gives "WARNING", while a level outside 1 to 6, such as 9, comes back as
		// "9".
		if (level >= FATAL && level <= DEBUG)
		{
			return LEVEL_TEXTS[level - 1];
		}
		return String.valueOf(level);
	}

	/**
	 * The reverse of convertLevelToText; a number is taken as is, and anything else is INFO.
	 */
	public static int parseLevel(String text)
	{
		if (text != null)
		{
			// Matching ignores case and surrounding blanks, so " warning " gives 3 and "7" parses
			// to 7, while null, an empty string or "abc" all end at INFO.
			text = text.trim();
			for (int i = 0; i < LEVEL_TEXTS.length; i++)
			{
				if (LEVEL_TEXTS[i].equalsIgnoreCase(text))
				{
					return i + 1;
				}
			}
			try
			{
				return Integer.parseInt(text);
			}
			catch (NumberFormatException e)
			{
			}
		}
		return INFO;
	}

	/**
	 * The text with {n} replaced by the n-th argument; a placeholder without argument stays.
	 */
	public String getMessage(Object... args)
	{
		String text = getText();
		if (text == null)
		{
			return "";
		}
		// Without arguments the text is returned unchanged, placeholders included; toString()
		// relies on this to show the raw text.
		if (args == null || args.length == 0 || text.indexOf('{') < 0)
		{
			return text;
		}
		StringBuilder b = new StringBuilder(text.length() + 32);
		int i = 0;
		while (i < text.length())
		{
			char c = text.charAt(i);
			// end is the first '}' after a '{'. A placeholder needs at least one character between
			// them, so "{}" is copied as it is.
			int end = c == '{' ? text.indexOf('}', i) : -1;
			if (end > i + 1)
			{
				String number = text.substring(i + 1, end);
				// For "File not found: {0}" with args ["a.txt"] this yields "File not found:
				// a.txt". With one argument, "{1}" is kept, and neither "{x}" nor "{1000}" ever
				// counts as a placeholder.
				if (isDigits(number))
				{
					int n = Integer.parseInt(number);
					if (n < args.length)
					{
						// String.valueOf writes a null argument as "null".
						b.append(String.valueOf(args[n]));
						i = end + 1;
						continue;
					}
				}
			}
			b.append(c);
			i++;
		}
		return b.toString();
	}

	private static boolean isDigits(String s)
	{
		for (int i = 0; i < s.length(); i++)
		{
			if (!Character.isDigit(s.charAt(i)))
			{
				return false;
			}
		}
		// Only one to three digits are accepted, which also keeps Integer.parseInt from
		// overflowing.
		return s.length() > 0 && s.length() < 4;
	}

	public String toString(Object... args)
	{
		return getMessage(args);
	}

	@Override
	public String toString()
	{
		return getMessage();
	}

	/**
	 * The log event of this message, with the stack trace of the throwable if one is given.
	 */
	public LogEvent generateLogEvent(Throwable throwable, Object... args)
	{
		// When a throwable is given with no arguments, a text using {0} gets the throwable's
		// message, or its toString when the message is null, so the placeholder is filled.
		if (throwable != null && (args == null || args.length == 0) && getText() != null && getText().contains("{0}"))
		{
			args = new Object[] { throwable.getMessage() != null ? throwable.getMessage() : throwable.toString() };
		}
		LogEvent event = new LogEvent();
		event.setLevel(level);
		event.setCode(getCode());
		event.setText(getMessage(args));
		event.setTime(System.currentTimeMillis());
		event.setThreadId(Thread.currentThread().getName());
		if (throwable != null)
		{
			StringWriter w = new StringWriter();
			throwable.printStackTrace(new PrintWriter(w));
			event.setStackTrace(w.toString());
		}
		return event;
	}

	/**
	 * Logs this message through the thread's logger. The arguments may begin with a logger and then
	 * a throwable, as in the other forms.
	 */
	public void log(Object... args)
	{
		MIRLogger logger = null;
		Throwable throwable = null;
		int first = 0;
		// A leading logger and then a throwable are taken off in that order; a logger placed after
		// a throwable stays among the message arguments.
		if (args != null && args.length > first && args[first] instanceof MIRLogger)
		{
			logger = (MIRLogger) args[first++];
		}
		if (args != null && args.length > first && args[first] instanceof Throwable)
		{
			throwable = (Throwable) args[first++];
		}
		Object[] messageArgs = args;
		if (first > 0)
		{
			// Copies the remaining arguments, so (logger, e, "a.txt") leaves ["a.txt"] for the
			// message.
			messageArgs = new Object[args.length - first];
			System.arraycopy(args, first, messageArgs, 0, messageArgs.length);
		}
		log(logger, throwable, messageArgs);
	}

	public void log(Throwable throwable, Object... args)
	{
		log(null, throwable, args);
	}

	public void log(MIRLogger logger, Object... args)
	{
		log(logger, null, args);
	}

	/**
	 * Logs this message through the logger, or the thread's logger when it is null.
	 */
	public void log(MIRLogger logger, Throwable throwable, Object... args)
	{
		if (logger == null)
		{
			logger = MIRLogger.getThreadLogger();
		}
		// Formats only what the logger passes on.
		if (logger.isLoggable(level))
		{
			logger.log(generateLogEvent(throwable, args));
		}
	}
}
