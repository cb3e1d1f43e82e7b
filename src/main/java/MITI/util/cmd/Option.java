/*
 * Builds an optional TypedOption; the two-argument form fixes the type to STRING, so any value
 * text is accepted.
 */
package MITI.util.cmd;

/**
 * An optional option with one value (a string unless a type is given).
 */
public class Option extends TypedOption
{
	public Option(String[] keys, String description)
	{
		this(keys, description, Type.STRING);
	}

	public Option(String[] keys, String description, Type type)
	{
		super(keys, description, type);
	}
}
