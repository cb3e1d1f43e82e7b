/*
 * Holds one allowed value of an enumerated parameter; when no text is given, the id itself is
 * shown until a translation replaces it.
 */
package MITI.util.text;

/**
 * One value of an enumerated bridge parameter (BP_<PARAMETER>_ENUM_<VALUE> in a bridge catalog):
 * its id is the value an option holds, its text what a user reads.
 */
public class ParameterValueLiteral extends TextLiteral
{
	public ParameterValueLiteral(String id, String text)
	{
		super(id, text);
	}

	public ParameterValueLiteral(String id)
	{
		super(id, id);
	}
}
