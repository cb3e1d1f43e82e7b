/*
 * Collects every value given for a key rather than one. CommandLineParser lets this option appear
 * more than once because isRepeatable returns true.
 */
package MITI.util.cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * An option with a value that may be given several times; the values keep their order.
 */
public class RepeatableOption extends CommandLineOption
{
	private List<String> values = new ArrayList<String>();

	public RepeatableOption(String[] keys, String description)
	{
		super(keys, description);
	}

	@Override
	public boolean takesValue()
	{
		return true;
	}

	@Override
	public boolean isRepeatable()
	{
		return true;
	}

	@Override
	protected void setValue(String value)
	{
		super.setValue(value);
		// Appends in command line order, so "-i a -i b" gives [a, b].
		values.add(value);
	}

	@Override
	protected void reset()
	{
		super.reset();
		values.clear();
	}

	public List<String> getValues()
	{
		// Returns the list itself, which the next parse's reset empties.
		return values;
	}
}
