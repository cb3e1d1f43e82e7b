/*
 * Matches arguments against an array of options in one pass. The order is fixed: reset every
 * option, consume the arguments left to right, then either stop because help was asked for or
 * check the mandatory options.
 */
package MITI.util.cmd;

/**
 * Sets command line options from the arguments.
 */
public class CommandLineParser
{
	/**
	 * Reads args from index start on: each argument must be a key of one of the options, followed
	 * by its value if it takes one. Only a repeatable option may come more than once. Unless a
	 * HelpOption is set, every mandatory option must be given.
	 * 
	 * @throws IllegalArgumentException for an unknown argument, a missing or wrong value, a
	 *             repeated option or a missing mandatory option
	 */
	public static void process(String[] args, int start, CommandLineOption[] options)
	{
		for (CommandLineOption option : options)
		{
			// Clears state left by a previous call, so the same option objects can be parsed
			// again.
			option.reset();
		}

		for (int i = start; i < args.length; i++)
		{
			String arg = args[i];
			CommandLineOption option = null;
			// If two options share a key, the first one in the array wins.
			for (CommandLineOption o : options)
			{
				if (o.hasKey(arg))
				{
					option = o;
					break;
				}
			}
			if (option == null)
			{
				throw new IllegalArgumentException("Unknown option: " + arg);
			}
			if (option.isSet() && !option.isRepeatable())
			{
				throw new IllegalArgumentException("Option " + arg + " is given more than once");
			}
			if (option.takesValue())
			{
				if (i + 1 >= args.length)
				{
					throw new IllegalArgumentException("Option " + arg + " needs a value");
				}
				// The next argument becomes the value whatever it looks like: "-l -h" sets -l to
				// "-h" and never sets help.
				option.setValue(args[++i]);
			}
			else
			{
				option.setValue(null);
			}
		}

		// Help is checked only after all arguments are read, so "-h" anywhere skips the mandatory
		// check, but an unknown argument still throws first.
		for (CommandLineOption option : options)
		{
			if (option instanceof HelpOption && option.isSet())
			{
				return;
			}
		}
		for (CommandLineOption option : options)
		{
			if (option.isMandatory() && !option.isSet())
			{
				throw new IllegalArgumentException("Missing option: " + option.getDisplayKeys());
			}
		}
	}
}
