/*
 * Wraps one classifier of a report model as a stitchable data set of type T.
 */
package MITI.stitching.memory.microstrategy.report;

import MITI.sdk.MIRClassifier;
import MITI.stitching.memory.MirStitchableObject;

/**
 * A data set of a report model.
 */
public class DataSet<T extends MIRClassifier> extends MirStitchableObject<T>
{
	public DataSet(T object)
	{
		super(object);
	}
}
