/*
 * Wraps the database model whose tables and columns a relational connection is stitched to.
 */
package MITI.stitching.memory.relational;

import MITI.sdk.MIRStoreModel;
import MITI.stitching.memory.MirStitchableObject;

/**
 * The relational model a connection is stitched to.
 */
public class StoreModel extends MirStitchableObject<MIRStoreModel>
{
	public StoreModel(MIRStoreModel model)
	{
		super(model);
	}
}
