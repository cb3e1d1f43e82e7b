/*
 * Wraps the OLAP model so it can be the supplier root of a dimensional stitching.
 */
package MITI.stitching.memory.olap;

import MITI.sdk.MIRStoreModel;
import MITI.stitching.memory.MirStitchableObject;

/**
 * The dimensional (OLAP) model a connection is stitched to.
 */
public class StoreModel extends MirStitchableObject<MIRStoreModel>
{
	public StoreModel(MIRStoreModel model)
	{
		super(model);
	}
}
