/*
 * Holds two values of any types in public final fields.
 */
package MITI.util;

/**
 * Two values kept together.
 */
public class Tuple<A, B>
{
	public final A obj1;
	public final B obj2;

	public Tuple(A obj1, B obj2)
	{
		this.obj1 = obj1;
		this.obj2 = obj2;
	}
}
