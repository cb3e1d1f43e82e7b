/*
 * Marks an option that consumes no argument, so CommandLineParser hands setValue null when its key
 * appears.
 */
package MITI.util.cmd;

/**
 * An option without value: set when its key is present.
 */
public class FlagOption extends CommandLineOption
{
	public FlagOption(String[] keys, String description)
	{
		super(keys, description);
	}

	@Override
	public boolean takesValue()
	{
		return false;
	}
}
