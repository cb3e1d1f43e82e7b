/*
 * Represents a grouping that can hang off one class or one parent grouping, hold child groupings,
 * and point to at most one leaf association role and one leaf attribute. Three attributes
 * (grouping type, multiplicity, position) are copied by setFrom and compared by isSimilar. Each
 * link method writes both ends. Single-valued ends are plain fields, and many-valued ends are
 * collections that stay null while empty. Because the parent-child pair is symmetric,
 * addChildGrouping on the parent and addParentGrouping on the child give the same state, and
 * _rename updates every collection that holds this grouping.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * Grouping (element type 65).
 * Owned by: AssociatedClass, ParentGrouping.
 * Owns: ChildGrouping.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRGrouping extends MIRModelObject {

	public MIRGrouping() {
		super();
	}

	/**
	 * Calls this class's setFrom, so the three Grouping attributes are copied along with whatever
	 * the inherited setFrom takes.
	 */
	public MIRGrouping(MIRGrouping v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRGrouping(this);
	}

	public short getElementType() {
		return 65;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Grouping (type 65);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The type check lets setFrom accept any MIR_Object. A source that is not a Grouping
		// leaves these three attributes at their current values, while the super call still copies
		// the shared ones.
		if (theObject.isInstanceOf((short) 65)) {
			setGroupingType(((MIRGrouping) theObject).getGroupingType());
			setMultiplicity(((MIRGrouping) theObject).getMultiplicity());
			setPosition(((MIRGrouping) theObject).getPosition());
		}
	}

	/**
	 * Compares attributes only, never links. aMultiplicity can call equals without a null check
	 * because setMultiplicity never stores null.
	 */
	public final boolean isSimilar(MIRGrouping rhs) {
		if (rhs == null) return false;
		return
			(this.aGroupingType == rhs.aGroupingType) &&
			this.aMultiplicity.equals(rhs.aMultiplicity) &&
			(this.aPosition == rhs.aPosition) &&
			super.isSimilar(rhs);
	}

	/**
	 * The associated class wins over the parent grouping, and the inherited parent applies only
	 * when neither is set. Nothing here stops both from being set at once.
	 */
	public MIRObject getParent() {
		if (hasAssociatedClass != null) return hasAssociatedClass;
		if (hasParentGrouping != null) return hasParentGrouping;
		return super.getParent();
	}

	/**
	 * Each owner link counts separately. A grouping with both an associated class and a parent
	 * grouping reports 2 plus the inherited count, while getParent returns only the class.
	 */
	public int getParentCount() {
		return (hasAssociatedClass != null ? 1 : 0) +
			(hasParentGrouping != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute GroupingType (byte).
	 */
	protected transient byte aGroupingType = 0;

	public final void setGroupingType(byte newValue) {
		aGroupingType = newValue;
	}

	public final byte getGroupingType() {
		return aGroupingType;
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
	 * Link hasAssociatedClass (Class, owner): 0..1.
	 */
	protected transient MIRClass hasAssociatedClass = null;

	/**
	 * One-to-one link, so this grouping's slot and the class's hasGrouping slot must both be free.
	 * Re-adding the same class gives CANNOT_ADD_TWICE and a different class gives ALREADY_LINKED.
	 * A class already grouped elsewhere fails before either field is written.
	 */
	public final void addAssociatedClass(MIRClass newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Grouping", "AssociatedClass"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Grouping", "AssociatedClass"));
		if (hasAssociatedClass != null) {
			if (hasAssociatedClass._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Grouping", "AssociatedClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Grouping", "AssociatedClass"));
		}
		if (newObject.hasGrouping != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Class", "Grouping"));
		hasAssociatedClass = newObject;
		newObject.hasGrouping = this;
	}

	public final MIRClass getAssociatedClass() {
		return hasAssociatedClass;
	}

	/**
	 * The class's back pointer is cleared first, while hasAssociatedClass still refers to it.
	 */
	public final boolean removeAssociatedClass() {
		if (hasAssociatedClass != null) {
			hasAssociatedClass.hasGrouping = null;
			hasAssociatedClass = null;
			return true;
		}
		return false;
	}

	/**
	 * Link childGroupings (Grouping, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRGrouping> childGroupings = null;

	protected MIRObjectCollection<MIRGrouping> getChildGroupingCollection() {
		childGroupings = MIRObjectCollections.get(childGroupings, MIRSdkCollection.Type.OBJECT);
		return childGroupings;
	}

	/**
	 * The child must not already have a parent. After the add, this set and the child's
	 * hasParentGrouping agree, the same state addParentGrouping produces from the child side.
	 */
	public final void addChildGrouping(MIRGrouping newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Grouping", "ChildGrouping"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Grouping", "ChildGrouping"));
		if (newObject.hasParentGrouping != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Grouping", "ParentGrouping"));
		if (childGroupings != null) {
			if (childGroupings.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Grouping", "ChildGrouping"));
		}
		getChildGroupingCollection().add(newObject);
		newObject.hasParentGrouping = this;
	}

	public final int getChildGroupingCount() {
		return (childGroupings != null ? childGroupings.size() : 0);
	}

	public final boolean containsChildGrouping(MIRGrouping theObject) {
		return theObject != null && childGroupings != null && childGroupings.contains(theObject);
	}

	public final Iterator<MIRGrouping> getChildGroupingIterator() {
		if (childGroupings != null) {
			return childGroupings.iterator();
		} else {
			return MIRObjectCollections.<MIRGrouping>emptySet().iterator();
		}
	}

	/**
	 * A grouping that is not a child of this one returns false and keeps its parent pointer.
	 */
	public final boolean removeChildGrouping(MIRGrouping theObject) {
		if (theObject != null && childGroupings != null && childGroupings.remove(theObject)) {
			theObject.hasParentGrouping = null;
			if (childGroupings.isEmpty()) childGroupings = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasLeafAssociationRole (AssociationRole, reference): 0..1.
	 */
	protected transient MIRAssociationRole hasLeafAssociationRole = null;

	/**
	 * This grouping holds a single role while the role keeps its groupings in a collection. The
	 * role is reached through its collection accessor rather than the groupings field, since that
	 * field may still be null. The role side is not checked, so many groupings can share one role.
	 */
	public final void addLeafAssociationRole(MIRAssociationRole newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Grouping", "LeafAssociationRole"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Grouping", "LeafAssociationRole"));
		if (hasLeafAssociationRole != null) {
			if (hasLeafAssociationRole._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Grouping", "LeafAssociationRole"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Grouping", "LeafAssociationRole"));
		}
		hasLeafAssociationRole = newObject;
		newObject.getGroupingCollection().add(this);
	}

	public final MIRAssociationRole getLeafAssociationRole() {
		return hasLeafAssociationRole;
	}

	/**
	 * The role's groupings collection is non-null here because addLeafAssociationRole put this
	 * grouping into it. Nulling it once empty keeps the role's null-while-empty rule.
	 */
	public final boolean removeLeafAssociationRole() {
		if (hasLeafAssociationRole != null) {
			hasLeafAssociationRole.groupings.remove(this);
			if (hasLeafAssociationRole.groupings.isEmpty()) hasLeafAssociationRole.groupings = null;
			hasLeafAssociationRole = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasLeafAttribute (Attribute, reference): 0..1.
	 */
	protected transient MIRAttribute hasLeafAttribute = null;

	/**
	 * Same scheme as the leaf association role, against the attribute's groupings collection.
	 */
	public final void addLeafAttribute(MIRAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Grouping", "LeafAttribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Grouping", "LeafAttribute"));
		if (hasLeafAttribute != null) {
			if (hasLeafAttribute._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Grouping", "LeafAttribute"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Grouping", "LeafAttribute"));
		}
		hasLeafAttribute = newObject;
		newObject.getGroupingCollection().add(this);
	}

	public final MIRAttribute getLeafAttribute() {
		return hasLeafAttribute;
	}

	/**
	 * Same steps as removeLeafAssociationRole, so the attribute's groupings field returns to null
	 * when this was its last grouping.
	 */
	public final boolean removeLeafAttribute() {
		if (hasLeafAttribute != null) {
			hasLeafAttribute.groupings.remove(this);
			if (hasLeafAttribute.groupings.isEmpty()) hasLeafAttribute.groupings = null;
			hasLeafAttribute = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasParentGrouping (Grouping, owner): 0..1.
	 */
	protected transient MIRGrouping hasParentGrouping = null;

	/**
	 * Checks this grouping's own parent slot, then adds through the parent's collection accessor.
	 * Example: for unlinked groupings P and C, C.addParentGrouping(P) leaves
	 * P.getChildGroupingCount() at 1 and C.getParent() returning P, exactly as
	 * P.addChildGrouping(C) would.
	 */
	public final void addParentGrouping(MIRGrouping newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Grouping", "ParentGrouping"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Grouping", "ParentGrouping"));
		if (hasParentGrouping != null) {
			if (hasParentGrouping._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Grouping", "ParentGrouping"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Grouping", "ParentGrouping"));
		}
		hasParentGrouping = newObject;
		newObject.getChildGroupingCollection().add(this);
	}

	public final MIRGrouping getParentGrouping() {
		return hasParentGrouping;
	}

	/**
	 * Drops the parent's child set to null when it empties, as removeChildGrouping does from the
	 * other side.
	 */
	public final boolean removeParentGrouping() {
		if (hasParentGrouping != null) {
			hasParentGrouping.childGroupings.remove(this);
			if (hasParentGrouping.childGroupings.isEmpty()) hasParentGrouping.childGroupings = null;
			hasParentGrouping = null;
			return true;
		}
		return false;
	}

	/**
	 * Builds the meta class when the class is initialised; the null check in staticGetMetaClass
	 * prevents a second build.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Grouping class on
	 * first use, and returns the static copy. The id 65 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The three meta attributes carry the same defaults as the fields (0, empty string,
			// 0). The five meta links match the five link fields of this class.
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 65, "Grouping", false);
			new MIRMetaAttribute(metaClass, (short) 75, "GroupingType", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 76, "Multiplicity", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 77, "Position", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaLink(metaClass, (short) 132, "AssociatedClass", true, (byte) 2, (short) 13, (short) 49);
			new MIRMetaLink(metaClass, (short) 133, "ChildGrouping", false, (byte) 3, (short) 65, (short) 134);
			new MIRMetaLink(metaClass, (short) 135, "LeafAssociationRole", true, (byte) 0, (short) 18, (short) 12);
			new MIRMetaLink(metaClass, (short) 136, "LeafAttribute", true, (byte) 0, (short) 14, (short) 22);
			new MIRMetaLink(metaClass, (short) 134, "ParentGrouping", true, (byte) 2, (short) 65, (short) 133);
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
		// The associated class holds this grouping in a single field, not a collection, so it
		// needs no rename. Child groupings sit in this object's own set and are unaffected.
		if (hasLeafAssociationRole != null) hasLeafAssociationRole.groupings.rename(this, newName);
		if (hasLeafAttribute != null) hasLeafAttribute.groupings.rename(this, newName);
		if (hasParentGrouping != null) hasParentGrouping.childGroupings.rename(this, newName);
		super._rename(newName);
	}
}
