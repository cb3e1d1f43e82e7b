package MITI.sdk.profiles;

import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.LinkIdentifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Represents the definition of a link between two entities in a profile.
 */
public class MIRProfileLink
{
	// Static comparator to sort the MIRProfileLinks in a tree according to their position in profile hierarchy
	private static Comparator<MIRProfileLink> linkComparator = new Comparator<MIRProfileLink>()
		{
			public int compare(MIRProfileLink o1, MIRProfileLink o2)
			{ 
				return o1.position - o2.position;
			} // end compare(E, E)
		};

	/**
	 * Returns a comparator that can be used to sort MIRProfileLinks according to their position in profile hierarchy.
	 * @return the comparator.
	 */
	public static Comparator<MIRProfileLink> getComparator()
	{
		return MIRProfileLink.linkComparator;
	} // end getComparator()
	
	// Owner of the link, i.e. the entity the link starts from
	private MIRProfileEntity ownerEntity = null;
	// The group that the link belongs to.
	private MIRProfileGroup ownerGroup = null;

	// The id of the link
	private LinkIdentifier id = null;

	// The alias name of the link
	private String name = null;

	// The position of the link
	private int position = 0;
	
	/**
	 * Attribute that orders the listed children. Non-simple ones are collected by
	 * getComplexOrderByAttributes.
	 */
	private AttributeIdentifier orderBy = null;
	
	/**
	 * Returns the identifier of this link.
	 */
	public LinkIdentifier getLinkIdentifier()
	{
		return this.id;
	} //end getLinkIdentifier()

	public String	getName()
	{
		return this.name;	
	} // end getName()

	public int getPosition()
	{
		return this.position;
	} //end getPosition()

	/**
	 * Returns the type of this link; CHILD_LINK means a set of children linked to the owner entity.
	 */
	public final byte getType()
	{
		return this.type;
	} // end getType()

	/**
	 * Checks if this link is a Child Link type
	 */
	public final boolean isChildLinkType()
	{
		return this.CHILD_LINK == this.type;
	} // end isChildLinkType()

	public String getPath() {
		return this.id.toMPath();
	} // end getPath()

	public boolean isDestinationUnary() {
		return this.id.unary();
	} // end isDestinationUnary()

	// Constructs a link; childs is a ';' separated list of supplier entity names.
	public MIRProfileLink(
		LinkIdentifier anID,
		MIRProfileEntity owner,
		MIRProfileGroup	ownerGrp,
		String childs
		)
	{
		this.id = anID;
		this.ownerEntity = owner;
		this.ownerGroup = ownerGrp;
		// String.split drops trailing empty strings, so "A;B;" gives two suppliers. A null or
		// empty value leaves suppliers null, and getChildren then derives children from the
		// metamodel.
		if (childs!=null && childs.length()>0) this.supplierEntities = childs.split(";");
	} // end MIRProfileLink(LinkIdentifier, MIRProfileEntity, MIRProfileGroup, String)

	/**
	 * Returns the owner of this link, i.e. the entity that has the link as a child.
	 */
	MIRProfileEntity getOwner()
	{
		return this.ownerEntity;
	} // end getOwner()

	/**
	 * Returns the group that this link belongs to.
	 */
	public MIRProfileGroup getOwnerGroup()
	{
		return this.ownerGroup;
	} // end getOwnerGroup()

	/**
	 * Sets the name of the link
	 * @param aName The alias given from the designer.
	 */
	public void setName(String aName)
	{
		// Null keeps the previous name.
		if (aName != null) {
			this.name	= aName;
		}
	} // end setName(String)

	/**
	 * Sets the position of this link.
	 */
	void setPosition(
			int pos
		)
	{
		this.position = pos;
	} // end of setPosition()

	/**
	 * Overridden to hash the link id and the owner entity.
	 */
	public int hashCode()
	{
		// Hashes only id and owner, while equals also compares group and suppliers. Links that
		// differ only there share a hash but stay distinct keys.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
		result = prime * result + ((this.ownerEntity == null) ? 0 : this.ownerEntity.hashCode());
		return result;
	} // end hashCode()

	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		final MIRProfileLink other = (MIRProfileLink)obj;
		if (this.id == null)
		{
			if (other.id != null)
			{
				return false;
			}
		}
		else if (!this.id.equals(other.id))
		{
			return false;
		}
		// Owner entities compare by profile and name, not by identity.
		if (this.ownerEntity == null)
		{
			if (other.ownerEntity != null)
			{
				return false;
			}
		}
		else if (!this.ownerEntity.equals(other.ownerEntity))
		{
			return false;
		}
		// MIRProfileGroup does not override equals, so groups compare by identity.
		if (this.ownerGroup == null)
		{
			if (other.ownerGroup != null)
			{
				return false;
			}
		}
		else if (!this.ownerGroup.equals(other.ownerGroup))
		{
			return false;
		}
		if (this.supplierEntities == null)
		{
			if (other.supplierEntities != null)
			{
				return false;
			}
		}
		else if (!Arrays.equals(this.supplierEntities, other.supplierEntities))
		{
			return false;
		}
		return true;
	} //end equals(Object)

	public void setOrderBy(AttributeIdentifier orderBy) {
		this.orderBy = orderBy;
	} //end setOrderBy(AttributeIdentifier)

	public AttributeIdentifier getOrderBy() {
		return this.orderBy;
	} //end getOrderBy()

	// the identifier for the parent list
	private final byte CHILD_LINK = 3;
	
	/**
	 * Sets if the link is a child
	 * @param childLink
	 */
	public void setType(boolean childLink)
	{
		// Passing false leaves the type unchanged, so a link once marked as a child link stays
		// one.
		if (childLink) this.type = this.CHILD_LINK;
	} //end setType(boolean)

	
	// The link type; CHILD_LINK for child links, 0 otherwise
	private byte type = 0;


	// Gets the children concrete classes
	private MIRMetaClass[] getAllConcreteClasses(MIRMetaClass parentClass)
	{
		ArrayList<MIRMetaClass> result = new ArrayList<MIRMetaClass>();
		if (!parentClass.isAbstract()) result.add(parentClass); // add parent if is concrete (element can not be instance of abstract class)...
		// Walks the whole subclass tree depth-first, each parent before its descendants.
		for(byte i=0; i<parentClass.getChildCount(); i++)
		{
			MIRMetaClass[] childClasses = getAllConcreteClasses(parentClass.getChild(i));
			result.addAll(Arrays.asList(childClasses));
		}
		return result.toArray(new MIRMetaClass[result.size()]);
	} //end getAllConcreteClasses(MIRMetaClass)

	/**
	 * Method to get the child links if any.
	 * If the supplier is defined (in an XML profile) then the information is retrieved from there.
	 * Otherwise the children are returned from the link end
	 */
	public MIRProfileEntity[] getChildren()
	{
		// Cached after the first call, including an empty result. Entities added to the profile
		// later are not picked up.
		if (this.children!=null) return this.children;

		ArrayList<MIRProfileEntity> ret = new ArrayList<MIRProfileEntity>();
		if (this.supplierEntities!=null && this.supplierEntities.length > 0 )
		{
			MIRProfileEntity entity;
			for (String supplier:this.supplierEntities)
			{
				entity = this.ownerEntity.getProfile().getProfileEntity(supplier);
				// Supplier names not found in the profile are skipped.
				if (entity==null) continue;
				// Conditioned entities go to the front so they are considered before unconditioned
				// ones, and among themselves they end up reversed. Suppliers "A;B;C" with B and C
				// conditioned give [C, B, A].
				if (entity.condition == null) ret.add(entity);
				else ret.add(0, entity);
			}
		}
		else //we need to find all classes that this link might refer
		{
			// Uses the last association of the link path. The owner of the reverse end is the
			// class the link leads to, and every profile entity of each of its concrete subclasses
			// becomes a child.
			MIRMetaLink metaLink = MIRMetaLink.getByAssociationType(this.id.getAssociations()[this.id.getAssociations().length-1].getAssociationType());
			MIRMetaClass toClass = metaLink.getReverse().getOwner();
			MIRMetaClass[] consreteChildren = getAllConcreteClasses(toClass);
			MIRProfileEntity[] entities;
			for(MIRMetaClass mc:consreteChildren)
			{
				 entities = this.ownerEntity.getProfile().getProfileEntities(mc.getID());
				 if (entities!=null) for(MIRProfileEntity ent:entities) ret.add(ent);
			}
			
		}

		this.children = ret.toArray(new MIRProfileEntity[ret.size()]);
		return this.children;
	} //end getChildren()

	/** A string with the names of the entities that should be used.*/
	private String[] supplierEntities = null;
	/** The entities that correspond to the supplier names */
	private MIRProfileEntity[] children;

	public boolean containsChild(MIRProfileEntity child)
	{
		this.children = getChildren();
		
		for (MIRProfileEntity entity : this.children) {
			// Membership uses entity equals, i.e. the same profile and name.
			if (entity.equals(child))
				return true;
		}

		return false;
	}
	
} // end MIRProfileLink
