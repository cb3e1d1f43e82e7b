package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.sdk.MIR_Object;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.Condition;
import MITI.server.services.common.mir.LinkIdentifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 *	Class representing a single entity in profile hierarchy. 
 *	An entity corresponds to either an element or to all the elements of the respective class.<br>
 *	Each element might have either attributes that are exported, or links. An element may contain both.
 *
 */
public class MIRProfileEntity
{
	public static final String NAME_ATTRIBUTE = "Name";
	public static final AttributeIdentifier DEFAULT_NAME_ATT_ID = new AttributeIdentifier((short) 174);
	// A static comparator that can be used to sort the items by their position inside the tree.
	// For example after querying the database for items of that type all the results can be sorted easily
	private static Comparator<MIRProfileEntity> entityComparator =	new Comparator<MIRProfileEntity>()	{
				// Orders by subtracting positions, so positions must stay close enough that the
				// difference fits in an int.
				public int compare(MIRProfileEntity e1, MIRProfileEntity e2)				{ return e1.position - e2.position;} // end compare(E, E)
			};

	/**
	 * Returns a comparator that can be used to sort entities according to their position in the profile.
	 * @return the comparator.
	 */
	public static Comparator<MIRProfileEntity> getComparator()
	{
		return entityComparator;
	} // end getComparator()
	
	// The owner of this node;
	private MIRProfile profile = null;
	// The type of the element represented by this entity.
	private short elementType = -1;
	// The name of this entity
	private String name = null;
	// The name of this entity to be displayed (may be localized)
	private String displayName = null;
	// The name of the group inside which this entity is nested.
	private String groupName = null;
	// The icon for this entity
	private String icon = null;
	// The icon for the entity's group. If omitted it will be the icon defined for the entity itself
	private String groupIcon = null;
	// The attributes of this element
	private TreeMap<AttributeIdentifier, MIRProfileProperty> attributes = new TreeMap<AttributeIdentifier, MIRProfileProperty>();
	// The list of all the outgoing links of this entity, as defined by the profile.
	MIRProfileLinkList links = null;
 	// The list of all the incoming links of this entity, as defined by the profile.
	MIRProfileLinkList parentLinks = null;
	// If this entity is related to a condition then it inserted there
	Condition condition = null;
	// The position of the entity
	private int position = 0;
	
	// The child groups of this entity.
	private HashMap<String, MIRProfileGroup> groups = null;
	/**
	 * Groups that list this entity as a direct child. They are filled by
	 * MIRProfileGroup.addChildEntityName, not by addGroup.
	 */
	private ArrayList<MIRProfileGroup> topLevelGroups = null;
	// The current position
	private int	currentPosition = 0;

	private int id;
	private String contentProfile = null;
	private String searchGroup;
	private boolean exclude = false;
	
	/**
	 * Constructs and returns a new MIRProfileEntity instance.
	 */
	public MIRProfileEntity(
		String entityName,  					// The name of the entity.
		short	entityType,  					// The type of the entity.
		MIRProfile 	profile,  					// The owning profile hierarchy for this entity.
		int	entityID,  								// The unique ID for this entity inside the owning profile hierarchy.
		int	entPosition  							// the position of the entity		
		)
	{
		this.profile = profile;
		this.name = entityName;
		this.elementType = entityType;
		// Both link lists are created here, so the link accessors below never dereference a null
		// list.
		this.links = new MIRProfileLinkList();
		this.parentLinks = new MIRProfileLinkList();
		this.id = entityID;
		this.position = entPosition;
	}	// end MIRProfileEntity(String, short, MIRProfile, int, int)

	public MIRProfile getProfile() {
		return this.profile;
	}

	// Returns the position of this entity.
	public int getPosition()
	{
		return this.position;
	} // end getPosition()

	// Returns the name of this entity.
	public String getName()
	{
		return this.name;
	} // end getName()

	// Returns the name of this entity in human readable form.
	public String getDisplayName()
	{
		return this.displayName==null?this.name:this.displayName;
	} // end getDisplayName()
	
	// Returns the name of the group inside which the entity is nested.
	// If it is null then the entity is not nested.
	public String getGroupName()
	{
		return this.groupName;
	} // end getGroupName()

	// Returns the icon for this entity.
	// If not defined returns null.
	public String getIcon()
	{
		return this.icon;
	} // end getIcon()

	// Returns the icon for entity's group. if omitted it will be the one defines for the entity
	public String getGroupIcon()
	{
		// Falls back to the entity icon, which may itself be null.
		return this.groupIcon==null?this.getIcon():this.groupIcon;
	} // end getGroupIcon()

		// Returns the array of child groups of this entity
	public MIRProfileGroup[] getProfileGroups()
	{
		// Null, not an empty array, until the first addGroup call.
		if (this.groups == null) {
			return null;
		}
		
		// Sorted by group position. Groups whose positions are equal count as duplicates in the
		// TreeSet, and only one of them is returned.
		TreeSet<MIRProfileGroup> grps = new TreeSet<MIRProfileGroup>(MIRProfileGroup.getComparator());		
		grps.addAll(this.groups.values());

		return grps.toArray(new MIRProfileGroup[grps.size()]);
	} // end getProfileGroups()

		// Returns the array of top-level groups of this entity.
	public MIRProfileGroup[] getTopLevelGroups()
	{
		if (this.topLevelGroups == null) {
			return null;
		}
		
		// These groups get their positions from their own owners' counters. Groups owned by
		// different entities can therefore share a position; all of them are kept, and a
		// stable sort leaves them in insertion order.
		ArrayList<MIRProfileGroup> grps = new ArrayList<MIRProfileGroup>();
		IdentityHashMap<MIRProfileGroup, Boolean> seen = new IdentityHashMap<MIRProfileGroup, Boolean>();
		for (MIRProfileGroup g : this.topLevelGroups) {
			if (seen.put(g, Boolean.TRUE) == null) {
				grps.add(g);
			}
		}
		Collections.sort(grps, MIRProfileGroup.getComparator());
		
		return grps.toArray(new MIRProfileGroup[grps.size()]);
	} // end getTopLevelGroups()

	/**
	 * Returns the number of attributes connected with this entity.
	 * @return the number of attributes or 0 if none.
	 */
	public int getAttributeCount()
	{
		return (this.attributes == null) ? 0 : this.attributes.size();
	} // end getAttributeCount()

	/**
	 * Returns the attribute property for this specific entity, or null if it does 
	 * not exist.
	 */
	public MIRProfileProperty getProfileAttribute(
			AttributeIdentifier attributeId // The id of the attribute.
		)
	{
		if (this.attributes == null) {
			 return null;
		}
	
		return this.attributes.get(attributeId);
	} // end getProfileAttribute(AttributeIdentifier)

	/**
	 * Returns an array containing all the attributes of this entity or null if none.
	 */
	public MIRProfileProperty[] getProfileAttributes()
	{
		if (this.attributes == null) {
			 return null;
		}

		// The order follows the MIRProfileProperty comparator, not the identifier order of the
		// map.
		TreeSet<MIRProfileProperty> attrs = new TreeSet<MIRProfileProperty>(MIRProfileProperty.getComparator());
		attrs.addAll(this.attributes.values());
		return attrs.toArray(new MIRProfileProperty[attrs.size()]);
	} // end getProfileAttributes()


	/**
	 * Returns the total topologic link count within this profile entity.
	 * @return the number of link objects. Could be 0.
	 */
	public int getLinkCount()
	{
		return this.links.getCount();
	} // end getLinkCount()

	/**
	 * Returns the MIRProfileLink object that represents the specified link between this and another entity.
	 */
	public MIRProfileLink getProfileLink(
			LinkIdentifier linkID,			// The identifier of the topologic link.
			MIRProfileEntity childEnt // The child entity that is the destination of the link
			)
	{
		return this.links.getProfileLink(linkID, childEnt);
	} // end getProfileLink(LinkIdentifier, MIRProfileEntity)

	
	
	/**
	 * Returns a MIRProfileLink array containing all the outgoing links of this entity in the hierarchy.
	 * This corresponds to all the node's children.
	 */
	public MIRProfileLink[] getProfileLinks()
	{
		return this.links.getProfileLinks();
	} // end getProfileLinks()


	/**
	 * Returns the MIRProfileLink array that represents the parent links of this entity.
	 */
	public MIRProfileLink[] getParentProfileLinks()
	{
		return this.parentLinks.getProfileLinks();
	} // end getParentProfileLinks()

	/**
	 * Returns the MIRProfileLink object that represents the specified link between this and another entity.
	 */
	public MIRProfileLink getParentProfileLink(
			LinkIdentifier parentLink,			// The identifier of the parent topologic link.
			MIRProfileEntity	parentEnt 		// The entity at the other end of the parent link.
			)
	{
		return this.parentLinks.getProfileLink(parentLink, parentEnt);
	} // end getParentProfileLink(LinkIdentifier, MIRProfileEntity)

	// Adds the specified attribute to list of defined profile entity's attributes.
	void addAttribute(
			MIRProfileProperty attr
		) 
	{
		if (this.attributes == null) {
			this.attributes = new TreeMap<AttributeIdentifier, MIRProfileProperty>();
		}
		this.attributes.put(attr.getAttributeIdentifier(), attr); // Keyed by the attribute identifier rather than by name
		// Positions are 1-based, so the first attribute gets 1. Re-adding an existing identifier
		// replaces the entry and gives it the current size, e.g. 3 when three attributes are
		// present.
		attr.setPosition(this.attributes.size());
	} // end addAttribute(MIRProfileProperty)

	/**
	 * Adds the specified outgoing link to the entity links. 
	 *
	 */
	public void addLink(
			MIRProfileLink link		// The link to add. Should have the current entity as owner of the link.				
		) throws MIRException
	{
		this.links.addLink(link);
		// This must follow links.addLink, which sets a size-based position. It overrides that
		// position with the counter shared with addGroup, so links and groups interleave in one
		// order.
		link.setPosition(this.currentPosition);
		this.currentPosition++;
	} // end addLink(MIRProfileLink)

	/**
	 * Adds a nested group for this entity.<br/>
	 * Any links of entries from this entity's profile nested not directly under the entity, but inside this group
	 * should be added directly to the group.
	 */
	void addGroup(
			MIRProfileGroup group
		) throws MIRException
	{
		if (this.groups == null) {
			this.groups = new HashMap<String, MIRProfileGroup>();
		}
		// Keyed by name: a group with an existing name replaces the earlier one, yet still
		// consumes a position.
		this.groups.put(group.getName(), group);
		group.setPosition(this.currentPosition);
		this.currentPosition++;
	} // end addGroup(MIRProfileGroup)

	/**
	 * Adds a group among the top-level groups of this entity.
	 */
	void addTopLevelGroup(
			MIRProfileGroup group
		) throws MIRException
	{
		if (this.topLevelGroups == null) {
			this.topLevelGroups = new ArrayList<MIRProfileGroup>();
		}
		// There is no duplicate check. A group added twice still appears once in
		// getTopLevelGroups, which skips repeats of the same group.
		this.topLevelGroups.add(group);
	} // end addTopLevelGroup(MIRProfileGroup)

	/**
	 * Returns a HashMap with the profile group names and the groups defined as children of
	 * this entity in the profile hierarchy.<br>
	 * The returned object is not a copy but the original.
	 */
	public HashMap<String, MIRProfileGroup> getGroups()
	{
		return this.groups;
	} // end getGroups()

	/**
	 * Adds the specified parent link to the entity's parent links collection.
		 * The new parent link will have this entity as the owner of the link. 
	 */
	void addParentLink(
			MIRProfileLink link		// The profile link. The owner of the specified link should be a different entity.
			)
		throws MIRException
	{
		// Create the equivalent parent link
		LinkIdentifier	id = link.getLinkIdentifier().reverseLink();
		// When the link has no reverse, no parent link is recorded and no error is raised.
		if (id == null) 
			return;
		// The reverse link is owned by this entity and names the original owner as supplier. Its
		// getChildren therefore resolves back to that owner by name.
		MIRProfileLink parentLink = new MIRProfileLink(
			id,
			this,
			link.getOwnerGroup(),
			link.getOwner().getName()
		);
		parentLink.setPosition(this.parentLinks.getCount());
		
		// addLink replaces the position set above with the list size after insertion, e.g. 1 for
		// the first parent link.
		this.parentLinks.addLink(parentLink);
	} // end addParentLink(MIRProfileLink)


	/**
	 * Method to set the DisplayName
	 * @param displayName
	 */
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	/**
	 * Method to set the Condition
	 * @param _condition
	 */
	public void setCondition(Condition _condition)
	{
		this.condition = _condition;
	}

	public Condition getCondition()
	{
		return this.condition;
	}

	/**
	 * Sets the name of the group of this entity. Null or empty value are ignored 
	 */
	public void setGroupName(String groupName) {
		// Null or empty input keeps the previous value, so a name once set cannot be cleared here.
		// setIcon and setGroupIcon behave the same way.
		if (null == groupName || 0 == groupName.length()) 
			return;
		
		this.groupName = groupName;
	}

	/**
	 * Sets the icon of this entity. Null or empty value are ignored 
	 */
	public void setIcon(String icon) {
		if (null == icon || 0 == icon.length()) 
			return;
		
		this.icon = icon;
	}

	/**
	 * Sets the group icon of this entity. Null or empty value are ignored 
	 */
	public void setGroupIcon(String groupIcon) {
		if (null == groupIcon || 0 == groupIcon.length()) 
			return;
		
		this.groupIcon = groupIcon;
	}

	/**
	 * Will return the profile property for the given attribute
	 * @param attrID
	 */
	MIRProfileProperty getProfileProperty(AttributeIdentifier attrID)
	{
		return (this.attributes!=null)? this.attributes.get(attrID):null;
	}

	AttributeIdentifier[] getAttributes()
	{
		// Union of the declared attribute ids and the condition attributes. The set keeps ids
		// present in both only once, in no particular order.
		Set<AttributeIdentifier> ret = new HashSet<AttributeIdentifier>();

		if (this.attributes!=null)
		{
			ret.addAll(this.attributes.keySet());			
		}
		
		if (this.condition !=null)
		{
			ret.addAll(Arrays.asList(this.condition.listAttributes()));
		}
		
		// Returns null rather than an empty array when there is nothing to return.
		if (ret.size()==0) return null;
		
		return ret.toArray(new AttributeIdentifier[ret.size()]);
	}

	public LinkIdentifier[]	getLinks(boolean forParent)
	{
		return forParent?this.parentLinks.getLinkIdentifiers():this.links.getLinkIdentifiers();
	} //end getLinks(boolean)

	public AttributeIdentifier[] getListAttributes(boolean withConditons, boolean forParent)
	{
		return forParent?this.parentLinks.getListAttributes(withConditons):this.links.getListAttributes(withConditons);
	} // end getListAttributes(boolean, boolean)

	/**
	 * Returns the ID of the attribute with the given name or null if not defined
	 */
	public AttributeIdentifier getAttributeByName(String name)
	{
		// Linear scan in identifier order; the first attribute whose name matches exactly wins.
		Iterator<AttributeIdentifier>	i = this.attributes.keySet().iterator();
		AttributeIdentifier attr;
		while(i.hasNext())
		{
			attr = i.next();
			if (this.attributes.get(attr).getName().equals(name))
				return attr;
		}
		return null;
	} // end getAttributeByName(String)

	public AttributeIdentifier[] getConditionAttributes()
	{
		return this.condition!=null?this.condition.listAttributes():null;
	}

	public boolean matchCondition(AttributeValue[] attributeValues)
	{
		// An entity without a condition matches any values.
		if (this.condition==null) return true;
		return this.condition.match(attributeValues);
	} //end matchCondition(AttributeValue[])

	/** 
	 * Overridden to return the name only for simple debugging purpose
	 */
	public String	toString()
	{
		return this.name;	
	} // end toString

	/**
	 * Overridden to compare for profile and name
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Equality uses the owning profile's identity and the name, while hashCode uses element
		// type and condition. Entities equal here must therefore share both, or hash-based
		// collections will miss them.
		if (!(obj instanceof MIRProfileEntity)) return false;
		else
        {
			MIRProfileEntity e = (MIRProfileEntity)obj;
			return (this.profile==e.profile && this.name.equals(((MIRProfileEntity) obj).getName()));
        }
	} // equals(Object o)

	/**
	 * Overridden to return a hashcode built from the element type and the condition
	 */
	public int	hashCode()
	{
		return this.condition!=null?(this.getElementType() ^ this.condition.toMPath().hashCode()):this.getElementType();
	} // end hashCode()

	/**
	 * Get all the list complex ORDER BY attributes found in entity childs' links
	 */
	public AttributeIdentifier[] getComplexOrderByAttributes()
	{
		return this.links.getComplexOrderByAttributes();
	} // end getComplexOrderByAttributes()

	/** 
	 * @return true if profile entity represents a Classifier
	 */
	public boolean isClassifier()
	{
		return MIR_Object.isInstanceOf(this.elementType, (short) 75);
	} // end isClassifier()

	/** 
	 * @return true if profile entity represents a ReportItem
	 */
	public boolean isReportItem()
	{
		return MIR_Object.isInstanceOf(this.elementType, (short) 124);
	} // end isReportItem()
	
	/** 
	 * @return true if profile entity represents a Feature
	 */
	public boolean isFeature()
	{
		return MIR_Object.isInstanceOf(this.elementType, (short) 77);
	} // end isFeature()

	/** 
	 * @return true if profile entity represents a DataPackage
	 */
	public boolean isDataPackage()
	{
		return MIR_Object.isInstanceOf(this.elementType, (short) 141);
	} //end isDataPackage()

	/** 
	 * @return true if profile entity represents a DirectoryContent
	 */
	public boolean isDirectoryContent()
	{
		return MIR_Object.isInstanceOf(this.elementType, (short) 159);
	} //end isDirectoryContent()

	/**
	 * Returns the element type of this entity.
	 * @return the elementType.
	 */
	public short getElementType()
	{
		return this.elementType;
	} // end getElementType()

	
	public MIRProfileLinkList getProfileLinkList()
	{
		// Returns the live list, not a copy.
		return this.links;
	} // end getProfileLinkList()


	/**
	 * @return true if profile entity is a Root entity
	 */
	public boolean isRoot()
	{
		return MIR_Object.isInstanceOf(this.elementType, (short) 218);
	} // end isRoot()

	/**
	 * Returns the unique profile's entity ID.
	 * @return the id.
	 */
	public int getId()
	{
		return this.id;
	} // end getId()

	/**
	 * Checks to see if the specified link exists.
	 */
	public boolean linkExists(
		MIRProfileLink link		// The link to look for. Should have the current entity as owner of the link.
		)
	{
		return this.links.exists(link);
	} // end linkExists(MIRProfileLink)

	/**
	 * Returns the number of groups inside this entity.
	 */
	public int getGroupCount()
	{
		return (null == this.groups) ? 0 : this.groups.size();
	} // end getGroupCount()
	
	/**
	 * Returns the name of the content profile associated with this profile entity.
	 */
	public String getContentProfile()
	{
		return this.contentProfile;
	} // End of getContentProfile()

	/**
	 * Sets the name of the content profile associated with this profile entity.
	 */
	public void	setContentProfile(
			String profileName		// The name of the profile.
			)
	{
		this.contentProfile = profileName;
	} // end setContentProfile()


	/**
	 * Returns all the links that have this identifier, from this point on.
	 */
	public MIRProfileLink[]	getProfileLinks(
			LinkIdentifier l		// The link identifier.
			)
	{
		return this.links.getProfileLinks(l);
	} // end getProfileLinks(LinkIdentifier)

	/**
	 * Assigns a search group to this entity for the use in the UI.
	 */
	public void setSearchGroup(String searchGroup)
	{
		this.searchGroup = searchGroup;
	}

	public String getSearchGroup() {	
		return this.searchGroup;
	}

    public void setExcluded(boolean exclude)
    {
        this.exclude = exclude;
    }
    
    public boolean isExcluded()
    {
        return this.exclude;
    }

} // end MIRProfileEntity
