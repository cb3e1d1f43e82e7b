/*
 * Keys connection classifiers by their names after rule.map and model classifiers by their plain
 * names, then runs the shared match with the caller's case choice and no pair test.
 */
package MITI.stitching.memory.olap;

import MITI.sdk.MIRStoreConnection;
import MITI.server.services.common.mir.StitchingRule;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.ConnectionStitcher;

/**
 * Stitches a dimensional connection to an OLAP model: cubes, dimensions and other classifiers by
 * their name (as the rule maps it), then their features by name.
 */
public class StoreConnection extends ConnectionStitcher
{
	public StoreConnection(MIRStoreConnection connection)
	{
		super(connection);
	}

	public StitchingResult stitch(StoreModel model, StitchingRule rule, boolean caseSensitive)
	{
		return stitch(model, byName(listClassifiers(), c -> rule.map(c.getName())), byName(classifiersOf(model.getObject()), c -> c.getName()), caseSensitive, null);
	}
}
