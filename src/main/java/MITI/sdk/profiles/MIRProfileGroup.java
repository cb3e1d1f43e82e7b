package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.LinkIdentifier;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;

/**
 * This class represents a group inside the folder tree in profile hierarchy.
 * <p>
 * A group represents all the items linked to a specific MIRProfileEntity that 
 * belong to a specific group as defined by the profile.
 */
public class MIRProfileGroup
{
	// A comparator that can be used to sort the groups
	private static Comparator<MIRProfileGroup> comparator = new Comparator<MIRProfileGroup>()
		{
			public int compare(MIRProfileGroup o1, MIRProfileGroup o2)
			{ 
				return o1.position - o2.position;
			} // end compare(E, E)
		};

	public static Comparator<MIRProfileGroup> getComparator()
	{
		return MIRProfileGroup.comparator;
	} // end getComparator()
	
	// The name of the group
	private String name = null;

	// The icon of the group
	private String icon = null;

	// The position of the group
	private int position = 0;
	
	// The entity that owns this group.
	private MIRProfileEntity owner;
	
	// The childs of this group.
	private HashMap<String, MIRProfileEntity>	topLevelChildEntities = new HashMap<String, MIRProfileEntity>();
	/**
	 * Insertion index of each child name. getChildEntities orders the children by it.
	 */
	private HashMap<String, Integer>			childEntityPositions = new HashMap<String, Integer>();

	// The outgoing links 
	private MIRProfileLinkList		childLinks = new MIRProfileLinkList();
	
	// The position where the next link or child entity will be added
	private int currentPosition = 0;

	/**
	 * Constructor of the class
	 */
	MIRProfileGroup(
		MIRProfileEntity anOwner, 		// The owner of the group.
		String grpName,					// The name of the group.
		String grpIcon,					// The icon of the group.
		boolean showOnlyWhenHasChildren // whether to show the group only when it has children
		)
	{
		this.owner = anOwner;
		this.name = grpName;
		this.icon = grpIcon;
		this.showOnlyWhenHasChildren = showOnlyWhenHasChildren;
	} // end MIRProfileGroup(MIRProfileEntity, String, String, boolean)

	/**
	 * Adds a name of a child entity to the list.
	 * The profile entity is mapped by the name as returned by its <code>getName()</code> method.
	 */
	void addChildEntityName(
			MIRProfileEntity entity
		) throws MIRException
	{
		// Children are keyed by name. Re-adding a name replaces the entity but still advances the
		// counter.
		this.topLevelChildEntities.put(entity.getName(), entity);
		this.childEntityPositions.put(entity.getName(), this.currentPosition++);
		// Also registers this group on the child, which is how the entity's getTopLevelGroups gets
		// filled.
		entity.addTopLevelGroup(this);
	} // end addChildEntityName(MIRProfileEntity)

	/**
	 * Adds the specified link to the group's links.
	 */
	public void addLink(
			MIRProfileLink link
		) throws MIRException
	{
		this.childLinks.addLink(link);
		// Overrides the size-based position set by the list, using the counter shared with child
		// entities.
		link.setPosition(this.currentPosition++);
	} // end addLink(MIRProfileLink)

	/**
	 * Returns the position of this group.
	 */
	public int getPosition()
	{
		return this.position;
	} // end getPosition()

	/**
	 * Returns the name of this group.
	 */
	public String getName()
	{
		return this.name;
	} // end getName()

	/**
	 * Returns the owning entity of this group.
	 */
	public MIRProfileEntity getOwner()
	{
		return this.owner;
	} // end getOwner()

	/**
	 * Returns the icon of this group.
	 */
	public String getIcon()
	{
		return this.icon;
	} // end getIcon()
	
	/**
	 * Returns an array with the object types of all the children objects of this group.
	 */
	public short[] getObjectTypes()
	{
		if (this.topLevelChildEntities == null)
			return null;

		// Distinct element types, in no particular order.
		HashSet<Short> types = new HashSet<Short>();
		for (MIRProfileEntity entity : this.topLevelChildEntities.values())
			types.add(entity.getElementType());
		
		short[] ret = new short[types.size()];
		int i = 0;
		for(Short type: types)
			ret[i++] = type.shortValue();
		return ret;
	} // end getObjectTypes()
	
	/**
	 * Returns an array with the children entities of this group.
	 */
	public MIRProfileEntity[] getChildEntities()
	{
		if (this.topLevelChildEntities == null)
			return null;

		// Children are ordered by the position recorded when they were added. Recorded positions
		// may have gaps where links or re-added names advanced the counter.
		TreeMap<Integer, MIRProfileEntity> ordered = new TreeMap<Integer, MIRProfileEntity>();
		for (String name: this.topLevelChildEntities.keySet()) 
			ordered.put(this.childEntityPositions.get(name), this.topLevelChildEntities.get(name));

		MIRProfileEntity[] ret = ordered.values().toArray(new MIRProfileEntity[this.topLevelChildEntities.size()]);

		return ret;
	} // end getChildEntities()

	/**
	 * Returns the MIRProfileLink object that represents the specified link between this and an entity.
	 */
	public MIRProfileLink getProfileLink(
			LinkIdentifier lnk,
			MIRProfileEntity	childEnt
		)
	{
		return this.childLinks.getProfileLink(lnk, childEnt);
	} // end getProfileLink(LinkIdentifier, MIRProfileEntity)

	/**
	 * Returns a MIRProfileLink array containing all the outgoing links of this group in the hierarchy.
	 * This corresponds to all the group's children.
	 */
	public MIRProfileLink[] getProfileLinks()
	{
		return this.childLinks.getProfileLinks();
	} // end getProfileLinks()

	/**
	 * Returnes an array of the links' ids of this group.
	 */
	public LinkIdentifier[] getLinks()
	{
		return this.childLinks.getLinkIdentifiers();
	} // end getLinks()

	/**
	 * Returns the complex ORDER BY attributes of the links of this group or null if none 
	 */
	public AttributeIdentifier[] getComplexOrderByAttributes()
	{
		return this.childLinks.getComplexOrderByAttributes();
	} // end getComplexOrderByAttributes()

	/*
	 * Returns a reference to the links of this group.
	 */
	public MIRProfileLinkList getLinkList()
	{
		return this.childLinks;
	} // end getLinkList()


	/**
	 * Checks to see if the specified link exists. 
	 */
	public boolean linkExists(
			MIRProfileLink link		// The link to look for. Should be inside the current group.
			)
	{
		return this.childLinks.exists(link);
	} // end linkExists(MIRProfileLink)

	public void setPosition(
			int pos
		)
	{
		// Set by the owning entity's addGroup from its shared counter.
		this.position = pos;
	} // end of setPosition()

	private boolean showOnlyWhenHasChildren;

	/**
	 * Should the group be shown only when it has children
	 */
	public boolean isShowOnlyWhenHasChildren() {
		return this.showOnlyWhenHasChildren;
	}

} // end MIRProfileGroup
