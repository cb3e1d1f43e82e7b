/*
 * Wraps the file model so it can be the supplier root of a flat-file stitching.
 */
package MITI.stitching.memory.flatfile;

import MITI.sdk.MIRStoreModel;
import MITI.stitching.memory.MirStitchableObject;

/**
 * The file model a connection is stitched to.
 */
public class StoreModel extends MirStitchableObject<MIRStoreModel>
{
	public StoreModel(MIRStoreModel model)
	{
		super(model);
	}
}
