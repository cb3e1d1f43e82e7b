/*
 * Report-side root whose subclasses list their data sets; the report StoreConnection keys these by
 * name to stitch connection classifiers to them.
 */
package MITI.stitching.memory.microstrategy.report;

import MITI.sdk.MIRObject;
import MITI.stitching.memory.MirStitchableObject;

import java.util.List;

/**
 * A report-side object whose data sets connections are stitched to by name.
 */
public abstract class Report<T extends MIRObject> extends MirStitchableObject<T>
{
	protected Report(T object)
	{
		super(object);
	}

	public abstract List<DataSet<?>> listChildren();
}
