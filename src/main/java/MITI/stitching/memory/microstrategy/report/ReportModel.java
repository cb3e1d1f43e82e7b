/*
 * Presents a stored model as a report whose children are report data sets, with one data set for
 * each classifier that the collector gathers from the model.
 */
package MITI.stitching.memory.microstrategy.report;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ReportModel extends Report<MIRStoreModel>
{
	public ReportModel(MIRStoreModel object)
	{
		super(object);
	}

	@Override
	public List<DataSet<?>> listChildren()
	{
		List<DataSet<?>> children = new ArrayList<DataSet<?>>();
		// The collector gathers objects matching the two listed type codes from the wrapped model,
		// and its set result holds each object once.
		ObjectCollector collector = new ObjectCollector(new short[] { 122, 89 });
		collector.collect(object);
		for (MIRClassifier datasetObject : (Set<MIRClassifier>) (Set) collector.getObjects()) 
			children.add(new ReportDataSet(datasetObject));
		return children;
	}
}
