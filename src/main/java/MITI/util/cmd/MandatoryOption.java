/*
 * Turns a TypedOption into one whose absence makes CommandLineParser.process fail, unless a
 * HelpOption is set in the same parse.
 */
package MITI.util.cmd;

/**
 * An option with one value that the command line must give (unless it asks for help).
 */
public class MandatoryOption extends TypedOption
{
	public MandatoryOption(String[] keys, String description, Type type)
	{
		super(keys, description, type);
	}

	@Override
	public boolean isMandatory()
	{
		return true;
	}
}
