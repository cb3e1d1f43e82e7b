/*
 * Wraps the source system model whose classifiers the classifiers of an SAP BW connection are
 * matched against by name.
 */
package MITI.stitching.memory.sapbw;

import MITI.sdk.MIRStoreModel;
import MITI.stitching.memory.MirStitchableObject;

/**
 * The model of the source system whose data sources an SAP BW connection reads.
 */
public class SourceSystemModel extends MirStitchableObject<MIRStoreModel>
{
	public SourceSystemModel(MIRStoreModel model)
	{
		super(model);
	}
}
