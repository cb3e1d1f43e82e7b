/*
 * Chains two walks over one model: a tree walk from the root, then a lineage link walk. Both sit
 * in a QueuedIterators, and hasNext, next and remove just pass through to it.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;

import java.util.Iterator;

public class SingleModelIterator implements Iterator<ProfileLink> {


	QueuedIterators queue = new QueuedIterators();

	public SingleModelIterator(ProfilerImpl profiler, ProfiledObject root) throws MIRException {
		SimpleTreeIterator treeIterator = new SimpleTreeIterator(profiler, null, root);
		//
		// Add the iterator to the list of iterators
		//	
		queue.addIterator(treeIterator);
		// The link iterator receives the tree iterator's own id set, not a copy. The set holds
		// only the root until the tree iterator's next adds each child it visits, so link lookups
		// see only the objects reached so far.
		SimpleLinkIterator linkIterator = new SimpleLinkIterator(profiler, root, treeIterator.getObjectIds());
		
		//
		// Add the iterator to the list of iterators
		//	
		queue.addIterator(linkIterator);

	}

	@Override
	public boolean hasNext() {
		return queue.hasNext();
	}

	@Override
	public ProfileLink next() {
		return queue.next();
	}

	@Override
	public void remove() {
		queue.remove();
	}
	
}
