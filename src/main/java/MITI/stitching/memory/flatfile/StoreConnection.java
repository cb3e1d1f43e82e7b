/*
 * Matches connection classifiers, keyed by their names after rule.map, to model classifiers keyed
 * by their plain names, case-sensitively and with no pair test, so a mapped name must equal a
 * model name exactly, case included.
 */
package MITI.stitching.memory.flatfile;

import MITI.sdk.MIRStoreConnection;
import MITI.server.services.common.mir.StitchingRule;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.ConnectionStitcher;

/**
 * Stitches a file connection to a file model: files by their name (as the rule maps it), fields
 * by name, with their case.
 */
public class StoreConnection extends ConnectionStitcher
{
	public StoreConnection(MIRStoreConnection connection)
	{
		super(connection);
	}

	public StitchingResult stitch(StoreModel model, StitchingRule rule)
	{
		return stitch(model, byName(listClassifiers(), c -> rule.map(c.getName())), byName(classifiersOf(model.getObject()), c -> c.getName()), true, null);
	}
}
