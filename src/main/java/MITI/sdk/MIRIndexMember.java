/*
 * Models one member of an index: a Position and a SortOrder value plus two single-valued links,
 * one to the owning Index and one to an Attribute. Each add method runs all of its checks first,
 * then sets its own field and appends this member to the other object's IndexMember collection.
 * Each remove method undoes both sides and drops the other object's collection once it is empty.
 * getParent and getParentCount treat the Index as the owner, and the static meta class describes
 * the same attributes and links by id.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * IndexMember (element type 52).
 * Owned by: Index.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRIndexMember extends MIRModelObject {

	public MIRIndexMember() {
		super();
	}

	/**
	 * setFrom copies attributes but no links, so a copy starts with no Index and no Attribute even
	 * when the source has both.
	 */
	public MIRIndexMember(MIRIndexMember v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRIndexMember(this);
	}

	public short getElementType() {
		return 52;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of IndexMember (type 52);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Inherited attributes go through super.setFrom for any source type. The casts below run
		// only after the type-52 check, so a source of another type copies just the inherited part
		// and causes no ClassCastException.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 52)) {
			setPosition(((MIRIndexMember) theObject).getPosition());
			setSortOrder(((MIRIndexMember) theObject).getSortOrder());
		}
	}

	public final boolean isSimilar(MIRIndexMember rhs) {
		// Compares this class's two attributes before delegating to super; no link field is
		// compared here, so members of different indexes with equal Position and SortOrder can
		// still pass this part of the test.
		if (rhs == null) return false;
		return
			(this.aPosition == rhs.aPosition) &&
			(this.aSortOrder == rhs.aSortOrder) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The owning Index wins; only a member with no Index falls back to the parent chosen by
		// super.
		if (hasIndex != null) return hasIndex;
		return super.getParent();
	}

	public int getParentCount() {
		// A member linked to an Index reports exactly one more parent than super does, matching
		// the owner returned by getParent.
		return (hasIndex != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Position (short).
	 */
	protected transient short aPosition = 0;

	public final void setPosition(short newValue) {
		aPosition = newValue;
	}

	public final short getPosition() {
		return aPosition;
	}

	/**
	 * Attribute SortOrder (byte).
	 */
	protected transient byte aSortOrder = 0;

	public final void setSortOrder(byte newValue) {
		aSortOrder = newValue;
	}

	public final byte getSortOrder() {
		return aSortOrder;
	}

	/**
	 * Link hasAttribute (Attribute, reference): 0..1.
	 */
	protected transient MIRAttribute hasAttribute = null;

	public final void addAttribute(MIRAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("IndexMember", "Attribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("IndexMember", "Attribute"));
		// A repeat of the same Attribute and a different Attribute both fail, so an existing link
		// must be removed before it can be replaced.
		if (hasAttribute != null) {
			if (hasAttribute._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("IndexMember", "Attribute"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("IndexMember", "Attribute"));
		}
		// Every check has already passed here, so a rejected add leaves both sides unchanged.
		hasAttribute = newObject;
		newObject.getIndexMemberCollection().add(this);
	}

	public final MIRAttribute getAttribute() {
		return hasAttribute;
	}

	public final boolean removeAttribute() {
		if (hasAttribute != null) {
			// Works on the Attribute's collection field directly and sets it back to null when the
			// last member leaves, so that side also stays null while empty.
			hasAttribute.indexMembers.remove(this);
			if (hasAttribute.indexMembers.isEmpty()) hasAttribute.indexMembers = null;
			hasAttribute = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasIndex (Index, owner): 0..1.
	 */
	protected transient MIRIndex hasIndex = null;

	public final void addIndex(MIRIndex newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("IndexMember", "Index"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("IndexMember", "Index"));
		if (hasIndex != null) {
			if (hasIndex._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("IndexMember", "Index"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("IndexMember", "Index"));
		}
		hasIndex = newObject;
		newObject.getIndexMemberCollection().add(this);
	}

	public final MIRIndex getIndex() {
		return hasIndex;
	}

	public final boolean removeIndex() {
		if (hasIndex != null) {
			hasIndex.indexMembers.remove(this);
			if (hasIndex.indexMembers.isEmpty()) hasIndex.indexMembers = null;
			hasIndex = null;
			return true;
		}
		return false;
	}

	/**
	 * Filled during class initialization by calling staticGetMetaClass, which still sees the field
	 * as null and therefore builds the meta class.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the IndexMember class on
	 * first use, and returns the static copy. The id 52 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class is fetched as an argument, so it is built before this one.
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 52, "IndexMember", false);
			new MIRMetaAttribute(metaClass, (short) 82, "Position", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaAttribute(metaClass, (short) 83, "SortOrder", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaLink(metaClass, (short) 146, "Attribute", true, (byte) 0, (short) 14, (short) 18);
			new MIRMetaLink(metaClass, (short) 147, "Index", true, (byte) 2, (short) 51, (short) 144);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// Both the Attribute's and the Index's IndexMember collections can hold this member, so
		// each one present is told; a member linked to neither goes straight to super.
		if (hasAttribute != null) hasAttribute.indexMembers.rename(this, newName);
		if (hasIndex != null) hasIndex.indexMembers.rename(this, newName);
		super._rename(newName);
	}
}
