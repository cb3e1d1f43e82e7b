/*
 * Builds the supplier key map from the report model's data sets, keying each data set's classifier
 * by its name, then runs the shared case-sensitive match with no pair test.
 */
package MITI.stitching.memory.microstrategy.report;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRStoreConnection;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.ConnectionStitcher;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stitches a report connection to a report model: the connection's classifiers to the report's
 * data sets by name, their features by name.
 */
public class StoreConnection extends ConnectionStitcher
{
	public StoreConnection(MIRStoreConnection connection)
	{
		super(connection);
	}

	public StitchingResult stitch(ReportModel model)
	{
		Map<MIRClassifier, String> dataSets = new LinkedHashMap<MIRClassifier, String>();
		for (DataSet<?> dataSet : model.listChildren())
			dataSets.put(dataSet.getObject(), dataSet.getName());
		return stitch(model, byName(listClassifiers(), c -> c.getName()), dataSets, true, null);
	}
}
