/*
 * Holds what every command line option shares: its keys, its usage text and whether the current
 * parse has set it. CommandLineParser calls reset before a parse and setValue for each occurrence.
 * Subclasses add a value by overriding both and calling super, so the set flag stays in step.
 */
package MITI.util.cmd;

/**
 * An option of a command line, known by one or more keys ("-l", "--logFile").
 */
public abstract class CommandLineOption
{
	/**
	 * Kept as given; TypedOption uses the first key in its error message.
	 */
	private String[] keys;
	private String description;
	private boolean set = false;

	protected CommandLineOption(String[] keys, String description)
	{
		this.keys = keys;
		this.description = description;
	}

	public String[] getKeys()
	{
		return keys;
	}

	public boolean hasKey(String key)
	{
		for (String k : keys)
		{
			// Exact, case-sensitive match, so "--LogFile" does not find "--logFile".
			if (k.equals(key))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The keys as usage lists them, e.g. "-l, --logFile <value>".
	 */
	public String getDisplayKeys()
	{
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < keys.length; i++)
		{
			if (i > 0)
			{
				b.append(", ");
			}
			b.append(keys[i]);
		}
		// Only options that take a value get the suffix, so a FlagOption shows just its keys.
		if (takesValue())
		{
			b.append(" <value>");
		}
		return b.toString();
	}

	public String getDescription()
	{
		return description;
	}

	public boolean isSet()
	{
		return set;
	}

	public boolean isMandatory()
	{
		return false;
	}

	public boolean isRepeatable()
	{
		return false;
	}

	/**
	 * Whether the key is followed by a value.
	 */
	public abstract boolean takesValue();

	/**
	 * Takes the value that followed the key (null for an option without value).
	 * 
	 * @throws IllegalArgumentException if the value does not suit the option
	 */
	protected void setValue(String value)
	{
		this.set = true;
	}

	/**
	 * Forgets what an earlier parse set.
	 */
	protected void reset()
	{
		this.set = false;
	}
}
