/*
 * Indexes the model's elements by native id, then walks every collected object of the connection,
 * looks up its mapped native id and lets each candidate element decide through Element.stitch
 * whether a match results.
 */
package MITI.stitching.memory.nativeid;

import MITI.MIRException;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.util.ObjectCollector;
import MITI.server.services.common.mir.StitchingRule;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.ConnectionStitcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stitches a connection by native id: each element of the connection that has one (the external
 * id of connection elements and features, as the rule maps it) matches the elements of the model
 * with that native id.
 */
public class StoreConnection extends ConnectionStitcher
{
	public StoreConnection(MIRStoreConnection connection)
	{
		super(connection);
	}

	@SuppressWarnings("unchecked")
	public StitchingResult stitch(StoreModel model, StitchingRule rule) throws MIRException
	{
		StitchingResult result = new StitchingResult(this, model);
		Map<String, List<Element>> index = new HashMap<String, List<Element>>();
		for (Element element : model.listChildren())
		{
			String id = element.getNativeId();
			// Elements whose native id is null or empty are left out of the index, so they can
			// never be matched.
			if (id == null || id.isEmpty())
				continue;
			if (!index.containsKey(id))
				index.put(id, new ArrayList<Element>());
			index.get(id).add(element);
		}
		for (MIRElement clientObject : (Set<MIRElement>) (Set<?>) new ObjectCollector<MIRObject>(new short[] { 0 }).collect(object))
		{
			// The connection itself is skipped if the collection holds it.
			if (clientObject == (MIRObject) object)
				continue;
			Element client = new Element(clientObject);
			String id = client.getNativeId();
			if (id == null || id.isEmpty())
				continue;
			// Only the client id goes through the rule; model ids are looked up as they are.
			List<Element> candidates = index.get(rule.map(id));
			if (candidates == null)
			{
				// A warning comes only when no element carries the id; candidates that all refuse
				// the match add nothing and give no warning.
				unmatched(result, clientObject);
				continue;
			}
			for (Element candidate : candidates)
			{
				StitchingResult match = client.stitch(candidate);
				if (match != null)
					result.getChildMatches().add(match);
			}
		}
		return result;
	}
}
