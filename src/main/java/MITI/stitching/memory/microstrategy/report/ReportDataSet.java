/*
 * A data set typed on plain MIRClassifier, adding nothing to its parent.
 */
package MITI.stitching.memory.microstrategy.report;

import MITI.sdk.MIRClassifier;

/**
 * A report data set (or filter) of a report model.
 */
public class ReportDataSet extends DataSet<MIRClassifier>
{
	public ReportDataSet(MIRClassifier object)
	{
		super(object);
	}
}
