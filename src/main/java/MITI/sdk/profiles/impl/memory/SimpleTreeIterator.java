package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.messages.MIR.MIRSDK;
import MITI.sdk.profiles.AggregationProfileLink;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.ReferenceProfileLink;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.TreeSet;

/**
 * Walks the profile tree depth-first from root and returns an aggregation link per node. Reference
 * links are held back until the whole tree is walked, because they are filtered against objectIds,
 * which is complete only then.
 */
public class SimpleTreeIterator implements Iterator<ProfileLink> {

	protected Stack<ProfileLink> childrenCache = new Stack<ProfileLink>();
	protected Stack<ProfileLink> allLinksCache = new Stack<ProfileLink>();
	protected Stack<ProfileLink> linksCache = new Stack<ProfileLink>();
	protected ProfilerImpl profiler;
	private TreeSet<ObjectIdentifier> objectIds = new TreeSet<ObjectIdentifier>();
	protected ProfiledObject root;
	
	@Override
	public String toString()
	{
		return "SimpleTreeIterator [" + root.getObjectDefinition().toString() + "]";
		
	}
	
	public SimpleTreeIterator(ProfilerImpl profiler, ProfiledObject parent, ProfiledObject root) throws MIRException
	{
		this.profiler = profiler;
		// The root's own link is pushed first, so the first next() returns it and expands root's
		// children.
		childrenCache.push(createLink(parent, root));
		this.objectIds.add(root.getObjectDefinition());
		this.root = root;
	}


	private ProfileLink createLink(ProfiledObject parent, ProfiledObject child) throws MIRException {
		return new AggregationProfileLink(parent, child, profiler.getProfileLink(parent, child), child.getObjectDefinition().getGroupName());

	}


	/* (non-Javadoc)
	 * @see java.util.Iterator#hasNext()
	 */
	@Override
	public boolean hasNext()
	{
		// While tree links remain, reference links are not considered.
		if (childrenCache.size() != 0)
			return true;

		fetchNextLink();
		return linksCache.size() != 0;
	}

	/*
	 * Move the next collected link whose both ends are in the tree
	 * from the allLinksCache stack to the linksCache stack
	 */
	private void fetchNextLink()
	{
		// Moves at most one link per call. Links with an end outside the walked tree are dropped.
		while (allLinksCache.size() > 0)
		{
			ProfileLink link = allLinksCache.pop();

			// check if both side of the link are in the profile
			// if not then exclude the link. The link would have been manually excluded
			// from the profile.
			if(!objectIds.contains(link.getDestinationNode().getObjectDefinition()) || 
					!objectIds.contains(link.getSourceNode().getObjectDefinition())){
				continue;
			}

			linksCache.push(link);
				return;
		}
	}

	/* (non-Javadoc)
	 * @see java.util.Iterator#next()
	 */
	@Override
	public ProfileLink next()
	{
		try
		{
			if (!hasNext()) throw new NoSuchElementException("No elements exist");

			// Return link when children cache is empty
			if (childrenCache.size() == 0) 
				return linksCache.pop();

			// Othwerise, pop of childrenCache stack and process each of the children
			ProfileLink link = childrenCache.pop();
			// The node's id was already added to objectIds when its link was pushed.
			ProfiledObject node = link.getDestinationNode();
			
			// determine the profile entity or group for this profile object
			MIRProfileEntity entity = profiler.getProfileEntity(node);
			
			MIRProfileGroup group = profiler.getProfileGroup(node);
			
			ProfiledObject newObjects[] = profiler.getLinks(node);
			// A null result means the node contributes no children and no reference links.
			if (newObjects != null)
				// Add children (in reverse order) to a stack
			for (int i = newObjects.length-1; i >= 0 ; i--)
			{
				ProfiledObject newObject = newObjects[i];

				//
				// Links of type 0 and 1 become reference links; other objects are added
				// to the children stack if processing the children of this node is allowed
				//
				if (newObject.getLinkType() == 0 || newObject.getLinkType() == 1) {
					// The entity is preferred over the group. If neither exists, the reference
					// carries a null profile link.
					MIRProfileLink profileLink = null;
					if (entity != null) {
						profileLink = entity.getProfileLink(newObject.getLinkId(), profiler.getProfileEntity(newObject));
					}
					else
					if (group != null) {
						profileLink = group.getProfileLink(newObject.getLinkId(), profiler.getProfileEntity(newObject));						
					}
					ReferenceProfileLink reference = new ReferenceProfileLink(node, newObject, profileLink);
	
					allLinksCache.push(reference);
				}
				else
				if(isProcessChildren(node, newObject)){
					childrenCache.push(createLink(node, newObject));
					this.objectIds.add(newObject.getObjectDefinition());
				}
			}
			
			return link;
		}
		catch (MIRException e) 
		{
			MIRSDK.EXCEPTION.log(e, e.getMessage());
			// Any MIRException is logged and rethrown as NoSuchElementException.
			throw new NoSuchElementException(e.getMessage());
		}

	}

	/**
	 * Allows subclasses to determine if a branch needs to be followed.
	 * @param node
	 * @param newObject
	 * @return
	 */
	protected boolean isProcessChildren(ProfiledObject node, ProfiledObject newObject) throws MIRException{
		return true;
	}

	/* (non-Javadoc)
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();

	}

	// Look at the next, but do not remove it
	ProfileLink peek() {
		// This looks only at pending tree links and throws EmptyStackException when none remain.
		return childrenCache.peek();
	}

	public TreeSet<ObjectIdentifier> getObjectIds() {
		// Returns the live set, which grows as next() walks the tree. SimpleLinkIterator keeps
		// this same reference.
		return this.objectIds;
	}
}
