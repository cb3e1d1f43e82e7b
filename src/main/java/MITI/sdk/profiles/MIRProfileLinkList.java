package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.util.ArrayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * This class is used to keep a list of unordered links connected with an entity.
 * 
 */
public class MIRProfileLinkList
{
	/**
	 * Keyed by the link itself, so links equal by id, owner, group and suppliers occupy a single
	 * entry.
	 */
	private HashMap<MIRProfileLink, MIRProfileLink> links = null;

	public MIRProfileLinkList()
	{
		super();
	} // end MIRProfileLinkList()

	/**
	 * Adds the specified MIRProfileLink to the list. 
	 * The entry is mapped in the HashMap by the link itself. 
	 */
	public void addLink(
		MIRProfileLink link
		) throws MIRException
	{
		if (this.links == null)
			this.links = new HashMap<MIRProfileLink, MIRProfileLink>();

		// For an equal link already present, HashMap keeps the original key and stores the new
		// link as the value. keySet and values then hold different objects.
		this.links.put(link, link);
		// 1-based, so the first link gets 1. Entity and group callers overwrite this with their
		// own counters.
		link.setPosition(this.links.size());
	} // end addLink(MIRProfileLink)

	/**
	 * Returnes an array of the links' ids of this list.
	 */
	LinkIdentifier[] getLinkIdentifiers()
	{
		if (this.links == null) return null;

		// Distinct identifiers, in no particular order.
		Set<LinkIdentifier> links = new HashSet<LinkIdentifier>();
		for (MIRProfileLink link : this.links.keySet()) {
			links.add(link.getLinkIdentifier());
		}

		return links.toArray(new LinkIdentifier[links.size()]);
	} // end getLinkIdentifiers()

	/**
	 * Returns a MIRProfileLink array containing all the outgoing links of this entity in the hierarchy.
	 * This corresponds to all the entity's children.
	 */
	MIRProfileLink[] getProfileLinks()
	{
		if (this.links == null) return null;

		// Ordered by position; links with equal positions collapse to one.
		TreeSet<MIRProfileLink> links = new TreeSet<MIRProfileLink>(MIRProfileLink.getComparator());		
		links.addAll(this.links.values());
		return links.toArray(new MIRProfileLink[links.size()]);
	} // end getProfileLinks()

	/**
	 * Returns the MIRProfileLink object that represents the specified link between this and another entity.
	 */
	public MIRProfileLink getProfileLink(
			LinkIdentifier linkID,			// The id of the link
			MIRProfileEntity destEntity // The child entity that is the destination for the link.
		)	
	{
		if (this.links == null) 
				return null;
		
		// Returns the first match in hash order. containsChild may resolve and cache the link's
		// children.
		for (MIRProfileLink lnk : this.links.keySet()) {
			if (lnk.getLinkIdentifier().equals(linkID) && lnk.containsChild(destEntity))
				return lnk;
		}
		return null;
	} // end getProfileLink(LinkIdentifier, MIRProfileEntity)

	/**
	 * Returns all the links that have this identifier, from this entity on. 
	 */
	public MIRProfileLink[] getProfileLinks(
		LinkIdentifier linkID	// The id of the link
		)	
	{
		if (this.links == null) 
				return null;
		
		ArrayList<MIRProfileLink> ret = new ArrayList<MIRProfileLink>();
		for (MIRProfileLink lnk : this.links.keySet()) {
			if (lnk.getLinkIdentifier().equals(linkID))
				ret.add(lnk);
		}

		return ArrayUtil.toArray(ret, MIRProfileLink.class);
	} //end getProfileLinks(LinkIdentifier)

	/**
	 * Returns the attributes needed to list the entities that can be connected through the links.
	 * @param includeAttributes  if true the entities' attributes will be returned, otherwise only their condition attributes
	 */
	AttributeIdentifier[] getListAttributes(
			boolean includeAttributes
		)
	{
		if (this.links == null) return null;

		Set<AttributeIdentifier> ret = new HashSet<AttributeIdentifier>();
		AttributeIdentifier attrID;
		
		for (MIRProfileLink t: this.links.values()) {
			attrID = t.getOrderBy();
			if (attrID != null) ret.add(attrID);
		
			// getChildren resolves and caches each link's children here.
			for (MIRProfileEntity e: t.getChildren()) {
				AttributeIdentifier []eaArray = includeAttributes? e.getAttributes():e.getConditionAttributes();
				if (eaArray!=null) for (AttributeIdentifier eattrID: eaArray) ret.add(eattrID);
				attrID = e.getAttributeByName(MIRProfileEntity.NAME_ATTRIBUTE);
				if (attrID != null && !attrID.equals((short) 174)) 
						ret.add(attrID);
			}
		} 

		// Returns an empty array, not null, when links exist but yield no attributes.
		return ret.toArray(new AttributeIdentifier[ret.size()]);
	} // end getListAttributes()

	/**
	 * Get all the list complex ORDER BY attributes found in entity childs' links
	 */
	AttributeIdentifier[] getComplexOrderByAttributes()
	{
		if (this.links == null) 
			return null;

		List<AttributeIdentifier> ret = new ArrayList<AttributeIdentifier>();
		for(MIRProfileLink l: this.links.values()) {
			if (null != l.getOrderBy() && !l.getOrderBy()._isSimple()) 
				ret.add(l.getOrderBy());
		}
		
		// Null when there are none. The same identifier may appear more than once.
		return ret.size()==0? null:ret.toArray(new AttributeIdentifier[ret.size()]);
	} // end getComplexOrderByAttributes()

	/**
	 * Returns the number of links inside this list.
	 */
	int getCount()
	{
		return (this.links == null) ? 0 : this.links.size();
	} //endp getCount()

	
	/**
	 * Checks to see if the specified link exists.
	 */
	boolean exists(
			MIRProfileLink link
		)
	{
		if (this.links == null) 
			return false;
			
		// Try to retrieve the link
		MIRProfileLink existingLink = this.links.get(link);

		return (existingLink != null);
	} // end exists(MIRProfileLink)

} // end MIRProfileLinkList
