/*
 * Wraps the glossary model whose objects a logical connection's classifiers and features are
 * matched against.
 */
package MITI.stitching.memory.logical;

import MITI.sdk.MIRGlossaryModel;
import MITI.stitching.memory.MirStitchableObject;

/**
 * The glossary a connection is stitched to.
 */
public class GlossaryModel extends MirStitchableObject<MIRGlossaryModel>
{
	public GlossaryModel(MIRGlossaryModel model)
	{
		super(model);
	}
}
