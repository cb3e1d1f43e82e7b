/*
 * Adds access to the in-memory model object that a stitchable object stands for.
 */
package MITI.stitching.memory;

import MITI.sdk.MIRObject;
import MITI.stitching.base.StitchableObject;

/**
 * A stitchable object of a model loaded in memory.
 */
public abstract class MemoryStitchableObject extends StitchableObject
{
	public abstract MIRObject getObject();
}
