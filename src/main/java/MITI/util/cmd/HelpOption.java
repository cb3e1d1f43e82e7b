/*
 * Fixes the keys and usage text of a FlagOption that CommandLineParser tests for by its class.
 */
package MITI.util.cmd;

/**
 * The flag -h (--help): when set, mandatory options may be missing.
 */
public class HelpOption extends FlagOption
{
	public HelpOption()
	{
		super(new String[] { "-h", "--help" }, "Print this help.");
	}
}
