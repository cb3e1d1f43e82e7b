/*
 * Immutable pair of an identity text and the Type that says how it was made. isRandom is the one
 * test a caller needs to tell a repeatable identity from one that may change.
 */
package MITI.sdk.id;

/**
 * A system identity of a model object: the text of the identity and how it was made. Only a RANDOM
 * identity (made from attribute values, under an owner that does not key its objects by name) cannot
 * be trusted to stay the same from one import to the next.
 */
public class MIRSystemId
{
	public enum Type
	{
		/** From the object's native id. */
		NATIVE_ID,
		/** From the object's name. */
		LOGICAL,
		/** From the object's physical name. */
		PHYSICAL,
		/** From a hash of the object's attribute values. */
		RANDOM
	}

	private final Type type ;
	private final String id ;

	public MIRSystemId(Type type, String id)
	{
		this.type = type ;
		this.id = id ;
	}

	public Type getType()
	{
		return type ;
	}

	public String getId()
	{
		return id ;
	}

	public boolean isRandom()
	{
		return type == Type.RANDOM ;
	}

	@Override
	public String toString()
	{
		// Gives only the text, so two identities that differ only in type print the same.
		return id ;
	}
}
