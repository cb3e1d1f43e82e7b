/*
 * Wraps one model object and takes its name, element type and path from that object alone.
 */
package MITI.stitching.memory;

import MITI.sdk.MIRObject;
import MITI.server.services.common.SessionHandle;

/**
 * A stitchable model object; two are equal when they stand for the same object.
 */
public class MirStitchableObject<T extends MIRObject> extends MemoryStitchableObject
{
	protected final T object;

	public MirStitchableObject(T object)
	{
		this.object = object;
	}

	@Override
	public T getObject()
	{
		return object;
	}

	@Override
	public String getName()
	{
		return object.getName();
	}

	@Override
	public short getType()
	{
		return object.getElementType();
	}

	@Override
	public String getPath(SessionHandle session)
	{
		return object.getPath();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality and hash both go by the identity of the wrapped object, so any two wrappers of
		// the same object are equal, whatever their subclass.
		return obj instanceof MirStitchableObject && ((MirStitchableObject<?>) obj).object == object;
	}

	@Override
	public int hashCode()
	{
		return System.identityHashCode(object);
	}
}
