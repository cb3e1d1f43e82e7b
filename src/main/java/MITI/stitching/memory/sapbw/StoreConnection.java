/*
 * Keys both sides by plain classifier names with no rule and no pair test, and runs the shared
 * match ignoring case, so features also match ignoring case.
 */
package MITI.stitching.memory.sapbw;

import MITI.sdk.MIRStoreConnection;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.ConnectionStitcher;

/**
 * Stitches an SAP BW source system connection: its data sources to the classifiers of the source
 * system model by name, their fields by name, ignoring case.
 */
public class StoreConnection extends ConnectionStitcher
{
	public StoreConnection(MIRStoreConnection connection)
	{
		super(connection);
	}

	public StitchingResult stitch(SourceSystemModel model)
	{
		return stitch(model, byName(listClassifiers(), c -> c.getName()), byName(classifiersOf(model.getObject()), c -> c.getName()), false, null);
	}
}
