/*
 * Models a level that belongs to at most one dimension and sits among several kinds of
 * association. It owns the level associations in which it is parent and a single level key, is
 * named as child by other level associations, and is referenced by drill path and hierarchy level
 * associations and by at most one default level attribute. Each add method validates the argument
 * and, for a single-valued counterpart, that the other object is not already linked, then writes
 * both ends; each remove clears both ends and turns an emptied collection back into null. Only the
 * dimension counts as parent, and renaming updates only the dimension's collection, since every
 * other counterpart refers to the level through a single field.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Level (element type 94).
 * Owned by: Dimension.
 * Owns: LevelKey, ParentOfLevelAssociation.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRLevel extends MIRClassifier {

	public MIRLevel() {
		super();
	}

	public MIRLevel(MIRLevel v) {
		super();
		// The copy starts with no dimension, key or associations; only what setFrom copies carries
		// over.
		setFrom(v);
	}

	public Object clone() {
		// clone goes through the copy constructor, so the result is unlinked as well.
		return new MIRLevel(this);
	}

	public short getElementType() {
		return 94;
	}

	public MIRObject getParent() {
		// Only the dimension is reported; the level that owns an association naming this level as
		// child is not treated as a parent here.
		if (hasDimension != null) return hasDimension;
		return super.getParent();
	}

	public int getParentCount() {
		// Adds one for the dimension to the superclass's count, matching what getParent reports.
		return (hasDimension != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link childOfLevelAssociations (LevelAssociation, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRLevelAssociation> childOfLevelAssociations = null;

	protected MIRObjectCollection<MIRLevelAssociation> getChildOfLevelAssociationCollection() {
		// Kept in the field so later calls share one collection; it is keyed by OBJECT, so adding
		// makes no name check.
		childOfLevelAssociations = MIRObjectCollections.get(childOfLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return childOfLevelAssociations;
	}

	public final void addChildOfLevelAssociation(MIRLevelAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Level", "ChildOfLevelAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Level", "ChildOfLevelAssociation"));
		// An association names one child level, so one already pointing at a level is refused
		// before the duplicate check runs.
		if (newObject.hasChildLevel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LevelAssociation", "ChildLevel"));
		if (childOfLevelAssociations != null) {
			if (childOfLevelAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Level", "ChildOfLevelAssociation"));
		}
		getChildOfLevelAssociationCollection().add(newObject);
		// The child end is set here; the parent end comes from addParentOfLevelAssociation on the
		// owning level, and the two fields are independent.
		newObject.hasChildLevel = this;
	}

	public final int getChildOfLevelAssociationCount() {
		return (childOfLevelAssociations != null ? childOfLevelAssociations.size() : 0);
	}

	public final boolean containsChildOfLevelAssociation(MIRLevelAssociation theObject) {
		return theObject != null && childOfLevelAssociations != null && childOfLevelAssociations.contains(theObject);
	}

	public final Iterator<MIRLevelAssociation> getChildOfLevelAssociationIterator() {
		if (childOfLevelAssociations != null) {
			return childOfLevelAssociations.iterator();
		} else {
			return MIRObjectCollections.<MIRLevelAssociation>emptySet().iterator();
		}
	}

	public final boolean removeChildOfLevelAssociation(MIRLevelAssociation theObject) {
		if (theObject != null && childOfLevelAssociations != null && childOfLevelAssociations.remove(theObject)) {
			// Only the child end is cleared; the association stays owned by its parent level.
			theObject.hasChildLevel = null;
			if (childOfLevelAssociations.isEmpty()) childOfLevelAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDefaultLevelAttribute (LevelAttribute, reference): 0..1.
	 */
	protected transient MIRLevelAttribute hasDefaultLevelAttribute = null;

	public final void addDefaultLevelAttribute(MIRLevelAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Level", "DefaultLevelAttribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Level", "DefaultLevelAttribute"));
		if (hasDefaultLevelAttribute != null) {
			if (hasDefaultLevelAttribute._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Level", "DefaultLevelAttribute"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Level", "DefaultLevelAttribute"));
		}
		// A level attribute can be the default of one level only, so both sides are checked before
		// either is written.
		if (newObject.hasDefaultOfLevel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LevelAttribute", "DefaultOfLevel"));
		hasDefaultLevelAttribute = newObject;
		newObject.hasDefaultOfLevel = this;
	}

	public final MIRLevelAttribute getDefaultLevelAttribute() {
		return hasDefaultLevelAttribute;
	}

	public final boolean removeDefaultLevelAttribute() {
		if (hasDefaultLevelAttribute != null) {
			// This is a reference, not ownership, so ending the default role just clears the two
			// fields and leaves the attribute in place.
			hasDefaultLevelAttribute.hasDefaultOfLevel = null;
			hasDefaultLevelAttribute = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDimension (Dimension, owner): 0..1.
	 */
	protected transient MIRDimension hasDimension = null;

	public final void addDimension(MIRDimension newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Level", "Dimension"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Level", "Dimension"));
		if (hasDimension != null) {
			if (hasDimension._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Level", "Dimension"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Level", "Dimension"));
		}
		// All checks have passed before the field is set; getLevelCollection gives the dimension's
		// levels collection to add this level to.
		hasDimension = newObject;
		newObject.getLevelCollection().add(this);
	}

	public final MIRDimension getDimension() {
		return hasDimension;
	}

	public final boolean removeDimension() {
		if (hasDimension != null) {
			// addDimension put this level into the dimension's levels, so that collection is
			// non-null here; it goes back to null if this was its last level.
			hasDimension.levels.remove(this);
			if (hasDimension.levels.isEmpty()) hasDimension.levels = null;
			hasDimension = null;
			return true;
		}
		return false;
	}

	/**
	 * Link drillPathLevelAssociations (DrillPathLevelAssociation, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDrillPathLevelAssociation> drillPathLevelAssociations = null;

	protected MIRObjectCollection<MIRDrillPathLevelAssociation> getDrillPathLevelAssociationCollection() {
		// Kept in the field for later calls; keyed by OBJECT, so adding needs no name check.
		drillPathLevelAssociations = MIRObjectCollections.get(drillPathLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return drillPathLevelAssociations;
	}

	public final void addDrillPathLevelAssociation(MIRDrillPathLevelAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Level", "DrillPathLevelAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Level", "DrillPathLevelAssociation"));
		// Each drill path level association points at one level, so one already attached to any
		// level is refused.
		if (newObject.hasLevel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "Level"));
		if (drillPathLevelAssociations != null) {
			if (drillPathLevelAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Level", "DrillPathLevelAssociation"));
		}
		getDrillPathLevelAssociationCollection().add(newObject);
		newObject.hasLevel = this;
	}

	public final int getDrillPathLevelAssociationCount() {
		return (drillPathLevelAssociations != null ? drillPathLevelAssociations.size() : 0);
	}

	public final boolean containsDrillPathLevelAssociation(MIRDrillPathLevelAssociation theObject) {
		return theObject != null && drillPathLevelAssociations != null && drillPathLevelAssociations.contains(theObject);
	}

	public final Iterator<MIRDrillPathLevelAssociation> getDrillPathLevelAssociationIterator() {
		if (drillPathLevelAssociations != null) {
			return drillPathLevelAssociations.iterator();
		} else {
			return MIRObjectCollections.<MIRDrillPathLevelAssociation>emptySet().iterator();
		}
	}

	public final boolean removeDrillPathLevelAssociation(MIRDrillPathLevelAssociation theObject) {
		if (theObject != null && drillPathLevelAssociations != null && drillPathLevelAssociations.remove(theObject)) {
			// Clearing hasLevel frees the association to be added to another level.
			theObject.hasLevel = null;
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
		// Only this link offers a sorted view; the set comes from MIRObjectCollections.sortedSet,
		// which is given null while no associations exist.
		return MIRObjectCollections.sortedSet(hierarchyLevelAssociations);
	}

	public final void addHierarchyLevelAssociation(MIRHierarchyLevelAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Level", "HierarchyLevelAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Level", "HierarchyLevelAssociation"));
		// Because this check comes first, re-adding an association already on this level reports
		// ALREADY_LINKED rather than CANNOT_ADD_TWICE.
		if (newObject.hasLevel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("HierarchyLevelAssociation", "Level"));
		if (hierarchyLevelAssociations != null) {
			if (hierarchyLevelAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Level", "HierarchyLevelAssociation"));
		}
		getHierarchyLevelAssociationCollection().add(newObject);
		newObject.hasLevel = this;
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
			// Clearing hasLevel frees the association; the level's other links are unaffected.
			theObject.hasLevel = null;
			if (hierarchyLevelAssociations.isEmpty()) hierarchyLevelAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasLevelKey (LevelKey, owned): 0..1.
	 */
	protected transient MIRLevelKey hasLevelKey = null;

	public final void addLevelKey(MIRLevelKey newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Level", "LevelKey"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Level", "LevelKey"));
		if (hasLevelKey != null) {
			if (hasLevelKey._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Level", "LevelKey"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Level", "LevelKey"));
		}
		// A level key belongs to one level, so a key whose hasLevel is set is refused before
		// either field changes.
		if (newObject.hasLevel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LevelKey", "Level"));
		hasLevelKey = newObject;
		newObject.hasLevel = this;
	}

	public final MIRLevelKey getLevelKey() {
		return hasLevelKey;
	}

	public final boolean removeLevelKey() {
		if (hasLevelKey != null) {
			// Both ends are reset, so the key can then be added to another level.
			hasLevelKey.hasLevel = null;
			hasLevelKey = null;
			return true;
		}
		return false;
	}

	/**
	 * Link parentOfLevelAssociations (LevelAssociation, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRLevelAssociation> parentOfLevelAssociations = null;

	protected MIRObjectCollection<MIRLevelAssociation> getParentOfLevelAssociationCollection() {
		parentOfLevelAssociations = MIRObjectCollections.get(parentOfLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return parentOfLevelAssociations;
	}

	public final void addParentOfLevelAssociation(MIRLevelAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Level", "ParentOfLevelAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Level", "ParentOfLevelAssociation"));
		// An association has one parent level, which owns it, so one already owned elsewhere is
		// refused.
		if (newObject.hasParentLevel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LevelAssociation", "ParentLevel"));
		if (parentOfLevelAssociations != null) {
			if (parentOfLevelAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Level", "ParentOfLevelAssociation"));
		}
		getParentOfLevelAssociationCollection().add(newObject);
		// After this the association's parent end names this level; its child end is set
		// separately by addChildOfLevelAssociation.
		newObject.hasParentLevel = this;
	}

	public final int getParentOfLevelAssociationCount() {
		return (parentOfLevelAssociations != null ? parentOfLevelAssociations.size() : 0);
	}

	public final boolean containsParentOfLevelAssociation(MIRLevelAssociation theObject) {
		return theObject != null && parentOfLevelAssociations != null && parentOfLevelAssociations.contains(theObject);
	}

	public final Iterator<MIRLevelAssociation> getParentOfLevelAssociationIterator() {
		if (parentOfLevelAssociations != null) {
			return parentOfLevelAssociations.iterator();
		} else {
			return MIRObjectCollections.<MIRLevelAssociation>emptySet().iterator();
		}
	}

	public final boolean removeParentOfLevelAssociation(MIRLevelAssociation theObject) {
		if (theObject != null && parentOfLevelAssociations != null && parentOfLevelAssociations.remove(theObject)) {
			// Only the parent end is cleared; the child level's link to the association is left as
			// it is.
			theObject.hasParentLevel = null;
			if (parentOfLevelAssociations.isEmpty()) parentOfLevelAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Filled when the class loads; staticGetMetaClass assigns the field itself, so its null check
	 * keeps a single instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Level class on
	 * first use, and returns the static copy. The id 94 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 94, "Level", false);
			// Links are listed by role name, not by id, the same order the other classes use.
			new MIRMetaLink(metaClass, (short) 336, "ChildOfLevelAssociation", false, (byte) 1, (short) 138, (short) 338);
			new MIRMetaLink(metaClass, (short) 365, "DefaultLevelAttribute", true, (byte) 0, (short) 95, (short) 366);
			new MIRMetaLink(metaClass, (short) 161, "Dimension", true, (byte) 2, (short) 87, (short) 93);
			new MIRMetaLink(metaClass, (short) 301, "DrillPathLevelAssociation", false, (byte) 1, (short) 109, (short) 333);
			new MIRMetaLink(metaClass, (short) 163, "HierarchyLevelAssociation", false, (byte) 1, (short) 91, (short) 142);
			new MIRMetaLink(metaClass, (short) 162, "LevelKey", true, (byte) 3, (short) 96, (short) 166);
			new MIRMetaLink(metaClass, (short) 335, "ParentOfLevelAssociation", false, (byte) 3, (short) 138, (short) 337);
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
		// Only the dimension keeps this level in a collection; every other counterpart holds it in
		// a single field, so nothing else needs the new name.
		if (hasDimension != null) hasDimension.levels.rename(this, newName);
		super._rename(newName);
	}
}
