/*
 * Holds one association between a hierarchy and a level, with a short Position attribute and links
 * to an owning Hierarchy, a Level, a Hierarchy in a top role, a Hierarchy in a bottom role, and
 * any number of LevelAssociation objects. Each add method checks its input before writing
 * anything, then writes both ends of the link. Each remove method clears both ends and sets the
 * other side's collection back to null when it empties, so the null-while-empty rule holds across
 * classes. Attribute values move through setFrom, which the copy constructor and clone use, while
 * links stay behind. A lazily built static metaclass describes the attribute and links, and
 * _rename updates every holding collection before the base rename.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Comparator;
import java.util.Iterator;

/**
 * HierarchyLevelAssociation (element type 91).
 * Owned by: Hierarchy.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRHierarchyLevelAssociation extends MIRModelObject {

	public MIRHierarchyLevelAssociation() {
		super();
	}

	/**
	 * Starts from the default state and then copies attribute values from v through setFrom, so
	 * the copy begins detached from every Hierarchy, Level and LevelAssociation.
	 */
	public MIRHierarchyLevelAssociation(MIRHierarchyLevelAssociation v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		// Goes through the copy constructor, so the clone has the same Position but no links, and
		// must be linked again before it has a parent.
		return new MIRHierarchyLevelAssociation(this);
	}

	public short getElementType() {
		return 91;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of HierarchyLevelAssociation (type 91);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The type check guards the cast below; a source of any other type still passes through
		// super.setFrom, so only the inherited attributes are copied from it.
		if (theObject.isInstanceOf((short) 91)) {
			setPosition(((MIRHierarchyLevelAssociation) theObject).getPosition());
		}
	}

	public final boolean isSimilar(MIRHierarchyLevelAssociation rhs) {
		// A null rhs is never similar. Position is compared as a plain short, then the inherited
		// attributes through super.isSimilar; links play no part in the result.
		if (rhs == null) return false;
		return
			(this.aPosition == rhs.aPosition) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The owning Hierarchy takes precedence over any parent the superclass reports; the top
		// and bottom Hierarchy links and the Level are never returned as parent here.
		if (hasHierarchy != null) return hasHierarchy;
		return super.getParent();
	}

	public int getParentCount() {
		// The owner link adds at most one, so the result is either super.getParentCount() or one
		// more than it.
		return (hasHierarchy != null ? 1 : 0) +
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
	 * Link hasBottomOfHierarchy (Hierarchy, reverse reference): 0..1.
	 */
	protected transient MIRHierarchy hasBottomOfHierarchy = null;

	/**
	 * Every check runs before any field is written, so a refused call leaves both ends untouched.
	 * Null is refused, and so is this object itself. The same Hierarchy again gives
	 * CANNOT_ADD_TWICE, and a different Hierarchy while one is already set gives ALREADY_LINKED.
	 * On success this object is added to the Hierarchy's bottom collection.
	 */
	public final void addBottomOfHierarchy(MIRHierarchy newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("HierarchyLevelAssociation", "BottomOfHierarchy"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("HierarchyLevelAssociation", "BottomOfHierarchy"));
		if (hasBottomOfHierarchy != null) {
			if (hasBottomOfHierarchy._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("HierarchyLevelAssociation", "BottomOfHierarchy"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("HierarchyLevelAssociation", "BottomOfHierarchy"));
		}
		hasBottomOfHierarchy = newObject;
		newObject.getBottomHierarchyLevelAssociationCollection().add(this);
	}

	public final MIRHierarchy getBottomOfHierarchy() {
		return hasBottomOfHierarchy;
	}

	public final boolean removeBottomOfHierarchy() {
		if (hasBottomOfHierarchy != null) {
			// Removes this object from the Hierarchy's bottom collection, then drops that
			// collection when it has become empty, keeping the rule that an empty collection is
			// null.
			hasBottomOfHierarchy.bottomHierarchyLevelAssociations.remove(this);
			if (hasBottomOfHierarchy.bottomHierarchyLevelAssociations.isEmpty()) hasBottomOfHierarchy.bottomHierarchyLevelAssociations = null;
			hasBottomOfHierarchy = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasHierarchy (Hierarchy, owner): 0..1.
	 */
	protected transient MIRHierarchy hasHierarchy = null;

	/**
	 * Same checks in the same order as addBottomOfHierarchy; setting hasHierarchy is what makes
	 * getParent and getParentCount report this Hierarchy.
	 */
	public final void addHierarchy(MIRHierarchy newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("HierarchyLevelAssociation", "Hierarchy"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("HierarchyLevelAssociation", "Hierarchy"));
		if (hasHierarchy != null) {
			if (hasHierarchy._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("HierarchyLevelAssociation", "Hierarchy"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("HierarchyLevelAssociation", "Hierarchy"));
		}
		hasHierarchy = newObject;
		newObject.getHierarchyLevelAssociationCollection().add(this);
	}

	public final MIRHierarchy getHierarchy() {
		return hasHierarchy;
	}

	public final boolean removeHierarchy() {
		if (hasHierarchy != null) {
			// Mirrors removeBottomOfHierarchy on the owner side; afterwards getParent falls back
			// to super.getParent.
			hasHierarchy.hierarchyLevelAssociations.remove(this);
			if (hasHierarchy.hierarchyLevelAssociations.isEmpty()) hasHierarchy.hierarchyLevelAssociations = null;
			hasHierarchy = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasLevel (Level, reference): 0..1.
	 */
	protected transient MIRLevel hasLevel = null;

	/**
	 * The reverse end is the Level's own hierarchyLevelAssociations collection, the same field
	 * that removeLevel and _rename reach directly.
	 */
	public final void addLevel(MIRLevel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("HierarchyLevelAssociation", "Level"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("HierarchyLevelAssociation", "Level"));
		if (hasLevel != null) {
			if (hasLevel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("HierarchyLevelAssociation", "Level"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("HierarchyLevelAssociation", "Level"));
		}
		hasLevel = newObject;
		newObject.getHierarchyLevelAssociationCollection().add(this);
	}

	public final MIRLevel getLevel() {
		return hasLevel;
	}

	public final boolean removeLevel() {
		if (hasLevel != null) {
			hasLevel.hierarchyLevelAssociations.remove(this);
			if (hasLevel.hierarchyLevelAssociations.isEmpty()) hasLevel.hierarchyLevelAssociations = null;
			hasLevel = null;
			return true;
		}
		return false;
	}

	/**
	 * Link levelAssociations (LevelAssociation, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRLevelAssociation> levelAssociations = null;

	/**
	 * Hands the current field, null while empty, to MIRObjectCollections.get and stores the result
	 * back, which is why add paths call this method rather than using the field.
	 */
	protected MIRObjectCollection<MIRLevelAssociation> getLevelAssociationCollection() {
		levelAssociations = MIRObjectCollections.get(levelAssociations, MIRSdkCollection.Type.OBJECT);
		return levelAssociations;
	}

	/**
	 * Many LevelAssociation objects may be held, so only a repeat of the same one is refused. The
	 * contains check is skipped while the collection is still null, since nothing can be in it
	 * yet.
	 */
	public final void addLevelAssociation(MIRLevelAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("HierarchyLevelAssociation", "LevelAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("HierarchyLevelAssociation", "LevelAssociation"));
		if (levelAssociations != null) {
			if (levelAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("HierarchyLevelAssociation", "LevelAssociation"));
		}
		getLevelAssociationCollection().add(newObject);
		// The reverse end is the LevelAssociation's hierarchyLevelAssociations collection, so both
		// sides list each other after the call.
		newObject.getHierarchyLevelAssociationCollection().add(this);
	}

	public final int getLevelAssociationCount() {
		// A null collection counts as zero instead of being created, so reading the count never
		// allocates.
		return (levelAssociations != null ? levelAssociations.size() : 0);
	}

	public final boolean containsLevelAssociation(MIRLevelAssociation theObject) {
		return theObject != null && levelAssociations != null && levelAssociations.contains(theObject);
	}

	public final Iterator<MIRLevelAssociation> getLevelAssociationIterator() {
		if (levelAssociations != null) {
			return levelAssociations.iterator();
		} else {
			// With no collection an empty iterator is returned, so callers can loop without a null
			// check.
			return MIRObjectCollections.<MIRLevelAssociation>emptySet().iterator();
		}
	}

	public final boolean removeLevelAssociation(MIRLevelAssociation theObject) {
		// Short-circuit order matters: the reverse side is touched only when this side actually
		// held theObject, so removing an unlinked object returns false and changes nothing.
		if (theObject != null && levelAssociations != null && levelAssociations.remove(theObject)) {
			theObject.hierarchyLevelAssociations.remove(this);
			if (theObject.hierarchyLevelAssociations.isEmpty()) theObject.hierarchyLevelAssociations = null;
			// Both collections go back to null when emptied. For example, removing the only
			// LevelAssociation makes getLevelAssociationCount return 0 through its null check.
			if (levelAssociations.isEmpty()) levelAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasTopOfHierarchy (Hierarchy, reverse reference): 0..1.
	 */
	protected transient MIRHierarchy hasTopOfHierarchy = null;

	public final void addTopOfHierarchy(MIRHierarchy newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("HierarchyLevelAssociation", "TopOfHierarchy"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("HierarchyLevelAssociation", "TopOfHierarchy"));
		if (hasTopOfHierarchy != null) {
			if (hasTopOfHierarchy._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("HierarchyLevelAssociation", "TopOfHierarchy"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("HierarchyLevelAssociation", "TopOfHierarchy"));
		}
		// The top link is one-to-one, so the Hierarchy's own single slot must also be empty.
		// Without this check another association already in that slot would be overwritten and
		// keep a dangling hasTopOfHierarchy.
		if (newObject.hasTopHierarchyLevelAssociation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Hierarchy", "TopHierarchyLevelAssociation"));
		hasTopOfHierarchy = newObject;
		newObject.hasTopHierarchyLevelAssociation = this;
	}

	public final MIRHierarchy getTopOfHierarchy() {
		return hasTopOfHierarchy;
	}

	public final boolean removeTopOfHierarchy() {
		if (hasTopOfHierarchy != null) {
			// Both single slots are cleared; no collection is involved on either end.
			hasTopOfHierarchy.hasTopHierarchyLevelAssociation = null;
			hasTopOfHierarchy = null;
			return true;
		}
		return false;
	}

	/**
	 * Orders by Position; equal positions keep the order of the sort input.
	 */
	public static final Comparator<MIRHierarchyLevelAssociation> ByPosition = new Comparator<MIRHierarchyLevelAssociation>() {
		// Integer.compare on the widened shorts gives the sign directly. For example, positions 3
		// and -2 give a positive result, so the association at -2 sorts first.
		public int compare(MIRHierarchyLevelAssociation o1, MIRHierarchyLevelAssociation o2) {
			return Integer.compare(o1.getPosition(), o2.getPosition());
		}
	};

	/**
	 * Set during class loading by the lazy builder, so the metaclass exists before any instance
	 * asks for it.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the HierarchyLevelAssociation class on
	 * first use, and returns the static copy. The id 91 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent metaclass comes from MIRModelObject.staticGetMetaClass, matching the
			// extends clause, and the Position default of 0 matches the initial value of
			// aPosition.
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 91, "HierarchyLevelAssociation", false);
			new MIRMetaAttribute(metaClass, (short) 78, "Position", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaLink(metaClass, (short) 358, "BottomOfHierarchy", true, (byte) 1, (short) 90, (short) 357);
			new MIRMetaLink(metaClass, (short) 141, "Hierarchy", true, (byte) 2, (short) 90, (short) 139);
			new MIRMetaLink(metaClass, (short) 142, "Level", true, (byte) 0, (short) 94, (short) 163);
			new MIRMetaLink(metaClass, (short) 334, "LevelAssociation", false, (byte) 0, (short) 138, (short) 339);
			new MIRMetaLink(metaClass, (short) 356, "TopOfHierarchy", true, (byte) 1, (short) 90, (short) 355);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		// Every instance returns the one shared static metaclass.
		return staticGetMetaClass();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// The top link is left out because the Hierarchy holds this object in a single field
		// rather than a collection.
		if (hasBottomOfHierarchy != null) hasBottomOfHierarchy.bottomHierarchyLevelAssociations.rename(this, newName);
		if (hasHierarchy != null) hasHierarchy.hierarchyLevelAssociations.rename(this, newName);
		if (hasLevel != null) hasLevel.hierarchyLevelAssociations.rename(this, newName);
		if (levelAssociations != null) {
			// Every LevelAssociation in the many-link holds this object in its own collection, so
			// each one is told the new name.
			for (MIRLevelAssociation o : levelAssociations) {
				o.hierarchyLevelAssociations.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
