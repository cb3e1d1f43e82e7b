/*
 * Collection helpers: an array typed by a runtime class, and the collection's own text form.
 */
package MITI.util;

import java.lang.reflect.Array;
import java.util.Collection;

public class ArrayUtil
{
	/**
	 * The elements of the collection in an array of the given element type.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] toArray(Collection<? extends T> collection, Class<T> type)
	{
		// The array is created at the collection's size and runtime type, so toArray fills it
		// instead of allocating another.
		return collection.toArray((T[]) Array.newInstance(type, collection.size()));
	}

	/**
	 * "[a, b, c]" for the elements of the collection.
	 */
	public static String toString(Collection<?> collection)
	{
		return String.valueOf(collection);
	}
}
