/*
 * Models a link object that joins a parent Level to a child Level, and that drill-path and
 * hierarchy level-association objects also refer to. Each add method checks its argument, stores
 * the partner on this side and then registers this object in the partner's matching collection.
 * Each remove method undoes both sides and sets any collection that becomes empty back to null.
 * The parent Level is the owner, so getParent and getParentCount report it ahead of the
 * superclass. One static meta class describing the four links is built at class initialization and
 * shared by all instances.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * LevelAssociation (element type 138).
 * Owned by: ParentLevel.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRLevelAssociation extends MIRModelObject {

	public MIRLevelAssociation() {
		super();
	}

	/**
	 * Copies state through setFrom; this constructor itself assigns none of the link fields
	 * declared below.
	 */
	public MIRLevelAssociation(MIRLevelAssociation v) {
		super();
		setFrom(v);
	}

	/**
	 * Builds the copy through the copy constructor instead of Object.clone, so the result is a
	 * fresh object filled by setFrom.
	 */
	public Object clone() {
		return new MIRLevelAssociation(this);
	}

	public short getElementType() {
		return 138;
	}

	public MIRObject getParent() {
		// The owning parent level takes precedence; the superclass answers only when no parent
		// level is linked.
		if (hasParentLevel != null) return hasParentLevel;
		return super.getParent();
	}

	public int getParentCount() {
		// Adds one for a linked parent level to the superclass count, e.g. a linked parent level
		// plus a superclass count of 0 gives 1.
		return (hasParentLevel != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link hasChildLevel (Level, reference): 0..1.
	 */
	protected transient MIRLevel hasChildLevel = null;

	/**
	 * Checks run in a fixed order: null, then self, then an existing link. Relinking the same
	 * level is reported as a duplicate and any other level as already linked, so removeChildLevel
	 * must be called before a different child level can be set.
	 */
	public final void addChildLevel(MIRLevel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LevelAssociation", "ChildLevel"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LevelAssociation", "ChildLevel"));
		if (hasChildLevel != null) {
			if (hasChildLevel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LevelAssociation", "ChildLevel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LevelAssociation", "ChildLevel"));
		}
		hasChildLevel = newObject;
		// The reverse side is a collection on the level, so many associations can name the same
		// level as their child.
		newObject.getChildOfLevelAssociationCollection().add(this);
	}

	public final MIRLevel getChildLevel() {
		return hasChildLevel;
	}

	public final boolean removeChildLevel() {
		if (hasChildLevel != null) {
			// Reads the level's collection without a null check; while hasChildLevel is set,
			// addChildLevel has put this object in that collection, so it is non-null.
			hasChildLevel.childOfLevelAssociations.remove(this);
			// Keeps the rule that an empty collection is stored as null on the level's side as
			// well.
			if (hasChildLevel.childOfLevelAssociations.isEmpty()) hasChildLevel.childOfLevelAssociations = null;
			hasChildLevel = null;
			return true;
		}
		return false;
	}

	/**
	 * Link drillPathLevelAssociations (DrillPathLevelAssociation, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDrillPathLevelAssociation> drillPathLevelAssociations = null;

	protected MIRObjectCollection<MIRDrillPathLevelAssociation> getDrillPathLevelAssociationCollection() {
		// Stores back whatever MIRObjectCollections.get returns for the current field; in this
		// class only the add methods call it, so the field stays null until the first add.
		drillPathLevelAssociations = MIRObjectCollections.get(drillPathLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return drillPathLevelAssociations;
	}

	public final void addDrillPathLevelAssociation(MIRDrillPathLevelAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LevelAssociation", "DrillPathLevelAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LevelAssociation", "DrillPathLevelAssociation"));
		// A null collection cannot hold the object, so the duplicate test is skipped until the
		// first add.
		if (drillPathLevelAssociations != null) {
			if (drillPathLevelAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LevelAssociation", "DrillPathLevelAssociation"));
		}
		getDrillPathLevelAssociationCollection().add(newObject);
		// Registers this object in the drill-path association's own collection so the link can be
		// walked from either end.
		newObject.getLevelAssociationCollection().add(this);
	}

	public final int getDrillPathLevelAssociationCount() {
		// A null collection means no links, so the count is 0 rather than an exception.
		return (drillPathLevelAssociations != null ? drillPathLevelAssociations.size() : 0);
	}

	public final boolean containsDrillPathLevelAssociation(MIRDrillPathLevelAssociation theObject) {
		return theObject != null && drillPathLevelAssociations != null && drillPathLevelAssociations.contains(theObject);
	}

	public final Iterator<MIRDrillPathLevelAssociation> getDrillPathLevelAssociationIterator() {
		if (drillPathLevelAssociations != null) {
			return drillPathLevelAssociations.iterator();
		} else {
			// Returns an empty iterator instead of null so callers can loop without checking the
			// field.
			return MIRObjectCollections.<MIRDrillPathLevelAssociation>emptySet().iterator();
		}
	}

	public final boolean removeDrillPathLevelAssociation(MIRDrillPathLevelAssociation theObject) {
		// Both sides are changed only when this side really held the object; a false return means
		// nothing was altered.
		if (theObject != null && drillPathLevelAssociations != null && drillPathLevelAssociations.remove(theObject)) {
			theObject.levelAssociations.remove(this);
			// The partner's collection is read without a null check because the add put this
			// object there; it is nulled once emptied, matching this side.
			if (theObject.levelAssociations.isEmpty()) theObject.levelAssociations = null;
			if (drillPathLevelAssociations.isEmpty()) drillPathLevelAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hierarchyLevelAssociations (HierarchyLevelAssociation, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRHierarchyLevelAssociation> hierarchyLevelAssociations = null;

	protected MIRObjectCollection<MIRHierarchyLevelAssociation> getHierarchyLevelAssociationCollection() {
		hierarchyLevelAssociations = MIRObjectCollections.get(hierarchyLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return hierarchyLevelAssociations;
	}

	public SortedSet<MIRHierarchyLevelAssociation> getHierarchyLevelAssociations() {
		// Passes the field even when it is null; how a null collection becomes a set is up to
		// MIRObjectCollections.sortedSet.
		return MIRObjectCollections.sortedSet(hierarchyLevelAssociations);
	}

	/**
	 * Same checks, order and two-sided registration as addDrillPathLevelAssociation, against the
	 * hierarchy collection.
	 */
	public final void addHierarchyLevelAssociation(MIRHierarchyLevelAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LevelAssociation", "HierarchyLevelAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LevelAssociation", "HierarchyLevelAssociation"));
		if (hierarchyLevelAssociations != null) {
			if (hierarchyLevelAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LevelAssociation", "HierarchyLevelAssociation"));
		}
		getHierarchyLevelAssociationCollection().add(newObject);
		newObject.getLevelAssociationCollection().add(this);
	}

	public final int getHierarchyLevelAssociationCount() {
		return (hierarchyLevelAssociations != null ? hierarchyLevelAssociations.size() : 0);
	}

	public final boolean containsHierarchyLevelAssociation(MIRHierarchyLevelAssociation theObject) {
		return theObject != null && hierarchyLevelAssociations != null && hierarchyLevelAssociations.contains(theObject);
	}

	public final Iterator<MIRHierarchyLevelAssociation> getHierarchyLevelAssociationIterator() {
		if (hierarchyLevelAssociations != null) {
			return hierarchyLevelAssociations.iterator();
		} else {
			return MIRObjectCollections.<MIRHierarchyLevelAssociation>emptySet().iterator();
		}
	}

	public final boolean removeHierarchyLevelAssociation(MIRHierarchyLevelAssociation theObject) {
		if (theObject != null && hierarchyLevelAssociations != null && hierarchyLevelAssociations.remove(theObject)) {
			theObject.levelAssociations.remove(this);
			if (theObject.levelAssociations.isEmpty()) theObject.levelAssociations = null;
			if (hierarchyLevelAssociations.isEmpty()) hierarchyLevelAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasParentLevel (Level, owner): 0..1.
	 */
	protected transient MIRLevel hasParentLevel = null;

	/**
	 * Owner link: once set, getParent returns this level and getParentCount counts it. A second,
	 * different level is refused until removeParentLevel runs.
	 */
	public final void addParentLevel(MIRLevel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LevelAssociation", "ParentLevel"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LevelAssociation", "ParentLevel"));
		if (hasParentLevel != null) {
			if (hasParentLevel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LevelAssociation", "ParentLevel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LevelAssociation", "ParentLevel"));
		}
		hasParentLevel = newObject;
		// Many associations can share one parent level, since the level's side is a collection.
		newObject.getParentOfLevelAssociationCollection().add(this);
	}

	public final MIRLevel getParentLevel() {
		return hasParentLevel;
	}

	public final boolean removeParentLevel() {
		if (hasParentLevel != null) {
			// Relies on addParentLevel having put this object in the level's collection, so that
			// collection is non-null here.
			hasParentLevel.parentOfLevelAssociations.remove(this);
			if (hasParentLevel.parentOfLevelAssociations.isEmpty()) hasParentLevel.parentOfLevelAssociations = null;
			hasParentLevel = null;
			return true;
		}
		return false;
	}

	/**
	 * The initializer runs staticGetMetaClass during class initialization; its null check builds
	 * the meta class once, and later calls return that same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the LevelAssociation class on
	 * first use, and returns the static copy. The id 138 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 138, "LevelAssociation", false);
			// One MIRMetaLink per link field of this class, named as in the add, get and remove
			// methods.
			new MIRMetaLink(metaClass, (short) 338, "ChildLevel", true, (byte) 0, (short) 94, (short) 336);
			new MIRMetaLink(metaClass, (short) 340, "DrillPathLevelAssociation", false, (byte) 1, (short) 109, (short) 332);
			new MIRMetaLink(metaClass, (short) 339, "HierarchyLevelAssociation", false, (byte) 1, (short) 91, (short) 334);
			new MIRMetaLink(metaClass, (short) 337, "ParentLevel", true, (byte) 2, (short) 94, (short) 335);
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
		// The single-valued partners are reached directly, because while either link is set the
		// partner's collection holds this object and is non-null.
		if (hasChildLevel != null) hasChildLevel.childOfLevelAssociations.rename(this, newName);
		if (hasParentLevel != null) hasParentLevel.parentOfLevelAssociations.rename(this, newName);
		if (drillPathLevelAssociations != null) {
			// Every drill-path association linked here keeps this object in its levelAssociations
			// collection, so each is updated in turn.
			for (MIRDrillPathLevelAssociation o : drillPathLevelAssociations) {
				o.levelAssociations.rename(this, newName);
			}
		}
		if (hierarchyLevelAssociations != null) {
			for (MIRHierarchyLevelAssociation o : hierarchyLevelAssociations) {
				o.levelAssociations.rename(this, newName);
			}
		}
		// The superclass rename runs only after every holding collection has been updated.
		super._rename(newName);
	}
}
