/*
 * Gathers every feature and every element map met during a depth traversal of a model into two
 * FIFO queues, in visit order. traverse always returns true and post_process does nothing.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;

import java.util.LinkedList;
import java.util.Queue;

class TraverseModel implements MIR_Object.MIRTraversalOperation {

	private Queue<MIRFeature> features = new LinkedList<MIRFeature>();

	private Queue<MIRElementMap> elementMaps = new LinkedList<MIRElementMap>();

	@Override
	public boolean traverse(MIRObject mirObj) {

		return true;
	}

	@Override
	public void pre_process(MIRObject mirObj, boolean visited) {
		// An object that is a feature is never also queued as an element map.
		if (mirObj instanceof MIRFeature ) {
			features.add((MIRFeature) mirObj);
		} else if (mirObj instanceof MIRElementMap ) {
			elementMaps.add((MIRElementMap) mirObj);
		}

	}

	@Override
	public void post_process(MIRObject mirObj) {
		// DO NOTHING

	}

	/**
	 * Returns the live queue; SimpleLinkIterator removes from it as it fetches links.
	 */
	public Queue<MIRFeature> getFeatures() {
		return features;
	}
	
	public Queue<MIRElementMap> getElementMaps() {
		return elementMaps;
	}

}
