package MITI.sdk.profiles.impl.memory;

import MITI.sdk.MIRObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Stitching results is a small 1-deep tree, that lists the results of
 * a previous stitching operation.
 */
class StitchingResults{

	HashMap<MIRObject, List<MIRObject>> results = new HashMap<MIRObject, List<MIRObject>>();
	
	/**
	 * Returns null when no result was added for the association.
	 */
	List<MIRObject> getResults(MIRObject association)
	{
		return results.get(association);
	}
	
	/**
	 * The list is created on the first result, and duplicate results are kept.
	 */
	void addResult(MIRObject association, MIRObject result)
	{
		List<MIRObject> list = results.get(association);
		if (list == null)
		{
			list = new ArrayList<MIRObject>();
			results.put(association, list);
		}
		list.add(result);
	}

	public StitchingResults get(String string) {
		return null;
	}
}
