/*
 * Models one end of an association, type 18. It holds Cpp attributes, OnDelete/OnInsert/OnUpdate
 * bytes, multiplicity, ordering and position attributes. It links to its owning Association, to
 * the Class it refers to and to an optional one-to-one ForeignKey, and it holds collections of
 * Groupings and owned qualifier Attributes. Add methods validate first and then update both sides,
 * either through the partner's collection getter or by writing the partner's back field. Every
 * remove method clears both sides and resets an emptied collection to null, and _rename updates
 * the two partner collections that hold this role.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * AssociationRole (element type 18).
 * Owned by: Association.
 * Owns: QualifierAttribute.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRAssociationRole extends MIRModelObject {

	public MIRAssociationRole() {
		super();
	}

	public MIRAssociationRole(MIRAssociationRole v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRAssociationRole(this);
	}

	public short getElementType() {
		return 18;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of AssociationRole (type 18);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// The thirteen attributes of this class are copied only from a type-18 source, after the
		// superclass copy. Links, including the owner, are never copied, so an object built by the
		// copy constructor starts unattached.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 18)) {
			setCppContainment(((MIRAssociationRole) theObject).getCppContainment());
			setCppFriend(((MIRAssociationRole) theObject).getCppFriend());
			setCppScope(((MIRAssociationRole) theObject).getCppScope());
			setCppStatic(((MIRAssociationRole) theObject).getCppStatic());
			setExtraConstraint(((MIRAssociationRole) theObject).getExtraConstraint());
			setMultiplicity(((MIRAssociationRole) theObject).getMultiplicity());
			setNavigable(((MIRAssociationRole) theObject).getNavigable());
			setOnDelete(((MIRAssociationRole) theObject).getOnDelete());
			setOnInsert(((MIRAssociationRole) theObject).getOnInsert());
			setOnUpdate(((MIRAssociationRole) theObject).getOnUpdate());
			setOrdered(((MIRAssociationRole) theObject).getOrdered());
			setPosition(((MIRAssociationRole) theObject).getPosition());
			setSource(((MIRAssociationRole) theObject).getSource());
		}
	}

	/**
	 * Every attribute takes part in the comparison. Strings are compared with equals, which does
	 * not meet null through the shown code because the setters store an empty string for null.
	 * Links are not compared, and the check ends in the superclass overload.
	 */
	public final boolean isSimilar(MIRAssociationRole rhs) {
		if (rhs == null) return false;
		return
			(this.aCppContainment == rhs.aCppContainment) &&
			(this.aCppFriend == rhs.aCppFriend) &&
			(this.aCppScope == rhs.aCppScope) &&
			(this.aCppStatic == rhs.aCppStatic) &&
			this.aExtraConstraint.equals(rhs.aExtraConstraint) &&
			this.aMultiplicity.equals(rhs.aMultiplicity) &&
			(this.aNavigable == rhs.aNavigable) &&
			(this.aOnDelete == rhs.aOnDelete) &&
			(this.aOnInsert == rhs.aOnInsert) &&
			(this.aOnUpdate == rhs.aOnUpdate) &&
			(this.aOrdered == rhs.aOrdered) &&
			(this.aPosition == rhs.aPosition) &&
			(this.aSource == rhs.aSource) &&
			super.isSimilar(rhs);
	}

	/**
	 * The owning Association is the parent when it is set; otherwise the superclass decides.
	 */
	public MIRObject getParent() {
		if (hasAssociation != null) return hasAssociation;
		return super.getParent();
	}

	/**
	 * Adds 1 for an owning Association on top of the superclass count.
	 */
	public int getParentCount() {
		return (hasAssociation != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute CppContainment (byte).
	 */
	protected transient byte aCppContainment = 0;

	public final void setCppContainment(byte newValue) {
		aCppContainment = newValue;
	}

	public final byte getCppContainment() {
		return aCppContainment;
	}

	/**
	 * Attribute CppFriend (boolean).
	 */
	protected transient boolean aCppFriend = false;

	public final void setCppFriend(boolean newValue) {
		aCppFriend = newValue;
	}

	public final boolean getCppFriend() {
		return aCppFriend;
	}

	/**
	 * Attribute CppScope (byte).
	 */
	protected transient byte aCppScope = 0;

	public final void setCppScope(byte newValue) {
		aCppScope = newValue;
	}

	public final byte getCppScope() {
		return aCppScope;
	}

	/**
	 * Attribute CppStatic (boolean).
	 */
	protected transient boolean aCppStatic = false;

	public final void setCppStatic(boolean newValue) {
		aCppStatic = newValue;
	}

	public final boolean getCppStatic() {
		return aCppStatic;
	}

	/**
	 * Attribute ExtraConstraint (String).
	 */
	protected transient String aExtraConstraint = "";

	/** null is stored as "", so getExtraConstraint never returns null. */
	public final void setExtraConstraint(String newValue) {
		if (newValue == null) {
			aExtraConstraint = "";
		} else {
			aExtraConstraint = newValue;
		}
	}

	public final String getExtraConstraint() {
		return aExtraConstraint;
	}

	/**
	 * Attribute Multiplicity (String).
	 */
	protected transient String aMultiplicity = "";

	/** null is stored as "", so getMultiplicity never returns null. */
	public final void setMultiplicity(String newValue) {
		if (newValue == null) {
			aMultiplicity = "";
		} else {
			aMultiplicity = newValue;
		}
	}

	public final String getMultiplicity() {
		return aMultiplicity;
	}

	/**
	 * Attribute Navigable (boolean).
	 */
	protected transient boolean aNavigable = true;

	/**
	 * aNavigable starts true, unlike the other booleans here, and the Navigable meta attribute
	 * registers the same default. Change both together.
	 */
	public final void setNavigable(boolean newValue) {
		aNavigable = newValue;
	}

	public final boolean getNavigable() {
		return aNavigable;
	}

	/**
	 * Attribute OnDelete (byte).
	 */
	protected transient byte aOnDelete = 0;

	public final void setOnDelete(byte newValue) {
		aOnDelete = newValue;
	}

	public final byte getOnDelete() {
		return aOnDelete;
	}

	/**
	 * Attribute OnInsert (byte).
	 */
	protected transient byte aOnInsert = 0;

	public final void setOnInsert(byte newValue) {
		aOnInsert = newValue;
	}

	public final byte getOnInsert() {
		return aOnInsert;
	}

	/**
	 * Attribute OnUpdate (byte).
	 */
	protected transient byte aOnUpdate = 0;

	public final void setOnUpdate(byte newValue) {
		aOnUpdate = newValue;
	}

	public final byte getOnUpdate() {
		return aOnUpdate;
	}

	/**
	 * Attribute Ordered (boolean).
	 */
	protected transient boolean aOrdered = false;

	public final void setOrdered(boolean newValue) {
		aOrdered = newValue;
	}

	public final boolean getOrdered() {
		return aOrdered;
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
	 * Attribute Source (boolean).
	 */
	protected transient boolean aSource = false;

	public final void setSource(boolean newValue) {
		aSource = newValue;
	}

	public final boolean getSource() {
		return aSource;
	}

	/**
	 * Link hasAssociatedClass (Class, reference): 0..1.
	 */
	protected transient MIRClass hasAssociatedClass = null;

	/**
	 * Validated the same way as the owner link, then this role is added to the class's
	 * associationRoles. One class can therefore be referenced by many roles, while each role
	 * points to one class.
	 */
	public final void addAssociatedClass(MIRClass newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AssociationRole", "AssociatedClass"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AssociationRole", "AssociatedClass"));
		if (hasAssociatedClass != null) {
			if (hasAssociatedClass._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AssociationRole", "AssociatedClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRole", "AssociatedClass"));
		}
		hasAssociatedClass = newObject;
		newObject.getAssociationRoleCollection().add(this);
	}

	public final MIRClass getAssociatedClass() {
		return hasAssociatedClass;
	}

	/**
	 * Returns false if no class was set. Otherwise it removes this role from the class's
	 * associationRoles and sets that collection back to null when it empties.
	 */
	public final boolean removeAssociatedClass() {
		if (hasAssociatedClass != null) {
			hasAssociatedClass.associationRoles.remove(this);
			if (hasAssociatedClass.associationRoles.isEmpty()) hasAssociatedClass.associationRoles = null;
			hasAssociatedClass = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasAssociation (Association, owner): 0..1.
	 */
	protected transient MIRAssociation hasAssociation = null;

	/**
	 * Mirror of MIRAssociation.addAssociationRole from this side: both paths end with the role in
	 * the association's collection and hasAssociation set. Here hasAssociation is tested first, so
	 * repeating the same association gives CANNOT_ADD_TWICE and a different one gives
	 * ALREADY_LINKED. The association's collection is not searched.
	 */
	public final void addAssociation(MIRAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AssociationRole", "Association"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AssociationRole", "Association"));
		if (hasAssociation != null) {
			if (hasAssociation._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AssociationRole", "Association"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRole", "Association"));
		}
		hasAssociation = newObject;
		newObject.getAssociationRoleCollection().add(this);
	}

	public final MIRAssociation getAssociation() {
		return hasAssociation;
	}

	/**
	 * Undoes either add path, since both leave the role in associationRoles with hasAssociation
	 * set.
	 */
	public final boolean removeAssociation() {
		if (hasAssociation != null) {
			hasAssociation.associationRoles.remove(this);
			if (hasAssociation.associationRoles.isEmpty()) hasAssociation.associationRoles = null;
			hasAssociation = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasForeignKey (ForeignKey, reference): 0..1.
	 */
	protected transient MIRForeignKey hasForeignKey = null;

	/**
	 * One-to-one with ForeignKey.hasAssociationRole: a key already tied to a role is refused
	 * before either field is written. Example: role A holds key K. Calling B.addForeignKey(K)
	 * throws ALREADY_LINKED for ForeignKey/AssociationRole, and A keeps K.
	 */
	public final void addForeignKey(MIRForeignKey newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AssociationRole", "ForeignKey"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AssociationRole", "ForeignKey"));
		if (hasForeignKey != null) {
			if (hasForeignKey._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AssociationRole", "ForeignKey"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRole", "ForeignKey"));
		}
		if (newObject.hasAssociationRole != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ForeignKey", "AssociationRole"));
		hasForeignKey = newObject;
		newObject.hasAssociationRole = this;
	}

	public final MIRForeignKey getForeignKey() {
		return hasForeignKey;
	}

	/**
	 * Clears both ends, so the key can then be given to another role.
	 */
	public final boolean removeForeignKey() {
		if (hasForeignKey != null) {
			hasForeignKey.hasAssociationRole = null;
			hasForeignKey = null;
			return true;
		}
		return false;
	}

	/**
	 * Link groupings (Grouping, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRGrouping> groupings = null;

	/**
	 * This is called only after every check in addGrouping passes, so a rejected add leaves the
	 * field as it was.
	 */
	protected MIRObjectCollection<MIRGrouping> getGroupingCollection() {
		groupings = MIRObjectCollections.get(groupings, MIRSdkCollection.Type.OBJECT);
		return groupings;
	}

	/**
	 * The role keeps many groupings, and each grouping points back through hasLeafAssociationRole.
	 * The back-field check runs before the contains test, so adding the same grouping twice fails
	 * with ALREADY_LINKED for Grouping/LeafAssociationRole rather than CANNOT_ADD_TWICE.
	 */
	public final void addGrouping(MIRGrouping newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AssociationRole", "Grouping"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AssociationRole", "Grouping"));
		if (newObject.hasLeafAssociationRole != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Grouping", "LeafAssociationRole"));
		if (groupings != null) {
			if (groupings.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AssociationRole", "Grouping"));
		}
		getGroupingCollection().add(newObject);
		newObject.hasLeafAssociationRole = this;
	}

	public final int getGroupingCount() {
		return (groupings != null ? groupings.size() : 0);
	}

	public final boolean containsGrouping(MIRGrouping theObject) {
		return theObject != null && groupings != null && groupings.contains(theObject);
	}

	/**
	 * Looks a grouping up by name. Returns null when there are no groupings.
	 */
	public final MIRGrouping getGrouping(String name) {
		return (groupings != null ? groupings.get(name) : null);
	}

	/**
	 * Returns an empty iterator instead of null when there are no groupings.
	 */
	public final Iterator<MIRGrouping> getGroupingIterator() {
		if (groupings != null) {
			return groupings.iterator();
		} else {
			return MIRObjectCollections.<MIRGrouping>emptySet().iterator();
		}
	}

	/**
	 * On success the grouping's back field is cleared and an emptied collection returns to null.
	 * Null, absent or non-member groupings return false with no change.
	 */
	public final boolean removeGrouping(MIRGrouping theObject) {
		if (theObject != null && groupings != null && groupings.remove(theObject)) {
			theObject.hasLeafAssociationRole = null;
			if (groupings.isEmpty()) groupings = null;
			return true;
		}
		return false;
	}

	/**
	 * Link qualifierAttributes (Attribute, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRAttribute> qualifierAttributes = null;

	protected MIRObjectCollection<MIRAttribute> getQualifierAttributeCollection() {
		qualifierAttributes = MIRObjectCollections.get(qualifierAttributes, MIRSdkCollection.Type.OBJECT);
		return qualifierAttributes;
	}

	/**
	 * An attribute can be the qualifier of only one role, enforced through its
	 * hasQualifierOfAssociationRole field. This method sets that field after adding the attribute
	 * to the collection.
	 */
	public final void addQualifierAttribute(MIRAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AssociationRole", "QualifierAttribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AssociationRole", "QualifierAttribute"));
		if (newObject.hasQualifierOfAssociationRole != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Attribute", "QualifierOfAssociationRole"));
		if (qualifierAttributes != null) {
			if (qualifierAttributes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AssociationRole", "QualifierAttribute"));
		}
		getQualifierAttributeCollection().add(newObject);
		newObject.hasQualifierOfAssociationRole = this;
	}

	public final int getQualifierAttributeCount() {
		return (qualifierAttributes != null ? qualifierAttributes.size() : 0);
	}

	public final boolean containsQualifierAttribute(MIRAttribute theObject) {
		return theObject != null && qualifierAttributes != null && qualifierAttributes.contains(theObject);
	}

	/**
	 * Unlike the other collections, qualifier attributes have no lookup by name; iterate or use
	 * containsQualifierAttribute.
	 */
	public final Iterator<MIRAttribute> getQualifierAttributeIterator() {
		if (qualifierAttributes != null) {
			return qualifierAttributes.iterator();
		} else {
			return MIRObjectCollections.<MIRAttribute>emptySet().iterator();
		}
	}

	/**
	 * Returns false with no change for null, an empty role or a non-member. Otherwise it clears
	 * the attribute's back field and resets an emptied collection to null.
	 */
	public final boolean removeQualifierAttribute(MIRAttribute theObject) {
		if (theObject != null && qualifierAttributes != null && qualifierAttributes.remove(theObject)) {
			theObject.hasQualifierOfAssociationRole = null;
			if (qualifierAttributes.isEmpty()) qualifierAttributes = null;
			return true;
		}
		return false;
	}

	/**
	 * Assigned when the class is initialised, so the meta class exists before any instance asks
	 * for it. The null test in staticGetMetaClass makes later calls return the same object.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the AssociationRole class on
	 * first use, and returns the static copy. The id 18 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 18, "AssociationRole", false);
			// Attribute ids run 7 to 19 in this class. Each default given to MIRMetaAttribute
			// matches the field initializer, for example true for Navigable and 0 for the byte
			// attributes.
			new MIRMetaAttribute(metaClass, (short) 7, "CppContainment", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 8, "CppFriend", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 9, "CppScope", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 10, "CppStatic", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 11, "ExtraConstraint", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 12, "Multiplicity", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 13, "Navigable", "java.lang.Boolean", null, new Boolean(true));
			new MIRMetaAttribute(metaClass, (short) 14, "OnDelete", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 15, "OnInsert", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 16, "OnUpdate", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 17, "Ordered", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 18, "Position", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaAttribute(metaClass, (short) 19, "Source", "java.lang.Boolean", null, new Boolean(false));
			// Link kinds follow the field comments: byte 0 is a reference (AssociatedClass,
			// ForeignKey), 1 a reverse reference (Grouping), 2 an owner (Association) and 3 owned
			// (QualifierAttribute). The boolean is true for the single links and false for the two
			// collections.
			new MIRMetaLink(metaClass, (short) 10, "AssociatedClass", true, (byte) 0, (short) 13, (short) 42);
			new MIRMetaLink(metaClass, (short) 8, "Association", true, (byte) 2, (short) 17, (short) 6);
			new MIRMetaLink(metaClass, (short) 9, "ForeignKey", true, (byte) 0, (short) 22, (short) 121);
			new MIRMetaLink(metaClass, (short) 12, "Grouping", false, (byte) 1, (short) 65, (short) 135);
			new MIRMetaLink(metaClass, (short) 11, "QualifierAttribute", false, (byte) 3, (short) 14, (short) 19);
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
		// Only the Class and Association collections hold this role, so only they are renamed.
		// Groupings and qualifier attributes are collections on this side, and the ForeignKey link
		// keeps no collection.
		if (hasAssociatedClass != null) hasAssociatedClass.associationRoles.rename(this, newName);
		if (hasAssociation != null) hasAssociation.associationRoles.rename(this, newName);
		super._rename(newName);
	}
}
