/*
 * Stores one value per parse and offers it as text, as a number or as a File. Only INT is checked
 * when the value arrives. STRING and FILE accept any text, and getFileValue does not check that
 * the file exists.
 */
package MITI.util.cmd;

import java.io.File;

/**
 * An option with one value of a type: a string, an integer or a file.
 */
public abstract class TypedOption extends CommandLineOption
{
	public enum Type
	{
		STRING, INT, FILE
	}

	private Type type;
	private String value;

	protected TypedOption(String[] keys, String description, Type type)
	{
		super(keys, description);
		this.type = type;
	}

	@Override
	public boolean takesValue()
	{
		return true;
	}

	@Override
	protected void setValue(String value)
	{
		if (type == Type.INT)
		{
			try
			{
				// Validation only. The text is stored untrimmed, so " 42" is kept as given and
				// read back as 42 by getIntValue.
				Integer.parseInt(value.trim());
			}
			catch (NumberFormatException e)
			{
				throw new IllegalArgumentException("Option " + getKeys()[0] + " takes a number, not \"" + value + "\"");
			}
		}
		// Runs after the check, so a rejected value leaves the option unset.
		super.setValue(value);
		this.value = value;
	}

	@Override
	protected void reset()
	{
		super.reset();
		this.value = null;
	}

	/**
	 * The value, or null when the option is not set.
	 */
	public String getStringValue()
	{
		return value;
	}

	public int getIntValue()
	{
		// An unset option reads as 0, which looks the same as a given 0.
		return value != null ? Integer.parseInt(value.trim()) : 0;
	}

	public File getFileValue()
	{
		return value != null ? new File(value) : null;
	}
}
