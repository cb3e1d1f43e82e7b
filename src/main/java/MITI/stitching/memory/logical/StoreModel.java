/*
 * Wraps the logical model that a logical connection is stitched to by name.
 */
package MITI.stitching.memory.logical;

import MITI.sdk.MIRStoreModel;
import MITI.stitching.memory.MirStitchableObject;

/**
 * The logical model a connection is stitched to.
 */
public class StoreModel extends MirStitchableObject<MIRStoreModel>
{
	public StoreModel(MIRStoreModel model)
	{
		super(model);
	}
}
