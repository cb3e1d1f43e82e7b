/*
 * Matches a logical connection to a model through the shared classifier-then-feature match with
 * names ignoring case, or to a glossary by a direct name search over its objects.
 */
package MITI.stitching.memory.logical;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.util.ObjectCollector;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.ConnectionStitcher;
import MITI.stitching.memory.MirStitchableObject;

import java.util.Iterator;
import java.util.Set;

/**
 * Stitches a logical (namespace) connection: to a logical model, entities and attributes by name;
 * to a glossary, each entity and attribute to the term of its name. Names are compared ignoring
 * case.
 */
public class StoreConnection extends ConnectionStitcher
{
	public StoreConnection(MIRStoreConnection connection)
	{
		super(connection);
	}

	public StitchingResult stitch(StoreModel model)
	{
		return stitch(model, byName(listClassifiers(), c -> c.getName()), byName(classifiersOf(model.getObject()), c -> c.getName()), false, null);
	}

	@SuppressWarnings("unchecked")
	public StitchingResult stitch(GlossaryModel glossary)
	{
		StitchingResult result = new StitchingResult(this, glossary);
		// All objects of element type 203 under the glossary are collected once and searched for
		// every classifier and feature.
		Set<MIRObject> terms = (Set<MIRObject>) new ObjectCollector<MIRObject>(new short[] { 203 }).collect(glossary.getObject());
		for (MIRClassifier classifier : listClassifiers())
		{
			match(result, classifier, terms);
			// Features are matched on their own, so a feature finds its term even when its
			// classifier found none; all results are direct children of the root.
			for (Iterator<MIRFeature> it = classifier.getFeatureIterator(); it.hasNext();)
				match(result, it.next(), terms);
		}
		return result;
	}

	private void match(StitchingResult result, MIRObject clientObject, Set<MIRObject> terms)
	{
		for (MIRObject term : terms)
		{
			// The first term in set order whose name is equal, ignoring case, wins; when there is
			// none the object is reported unmatched.
			if (term.getName().equalsIgnoreCase(clientObject.getName()))
			{
				result.getChildMatches().add(new StitchingResult(new MirStitchableObject<MIRObject>(clientObject), new MirStitchableObject<MIRObject>(term)));
				return;
			}
		}
		unmatched(result, clientObject);
	}
}
