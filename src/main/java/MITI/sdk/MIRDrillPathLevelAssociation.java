/*
 * Models one association between a drill path and a level. It carries a short Position attribute,
 * up to four single links (owning path, bottom path, top path, level) and a many-to-many set of
 * level associations. Single links are plain fields here and set entries on the partner: the add
 * methods write the field and then put this object straight into the partner's collection, and the
 * remove methods reach into that collection to take it out and set it to null when it empties.
 * setFrom, isSimilar, getParent and _rename extend the inherited versions and call super, so
 * ancestor state is handled too. The static meta class describes the attribute and the five links
 * by id.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * DrillPathLevelAssociation (element type 109).
 * Owned by: DrillPath.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDrillPathLevelAssociation extends MIRModelObject {

	/**
	 * Starts unlinked with Position 0.
	 */
	public MIRDrillPathLevelAssociation() {
		super();
	}

	/**
	 * Goes through the setFrom below, so the new object has v's Position and inherited attributes
	 * but starts unlinked.
	 */
	public MIRDrillPathLevelAssociation(MIRDrillPathLevelAssociation v) {
		super();
		setFrom(v);
	}

	/**
	 * The copy constructor builds the result, so it belongs to no drill path, level or level
	 * association.
	 */
	public Object clone() {
		return new MIRDrillPathLevelAssociation(this);
	}

	/**
	 * Matches the 109 tested in setFrom and named as the target type by MIRDrillPath's meta links.
	 */
	public short getElementType() {
		return 109;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of DrillPathLevelAssociation (type 109);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The cast below runs only after isInstanceOf(109) passes; a source of another type gets
		// only what super.setFrom copies.
		if (theObject.isInstanceOf((short) 109)) {
			setPosition(((MIRDrillPathLevelAssociation) theObject).getPosition());
		}
	}

	/**
	 * A null rhs gives false before any field is read. Position is compared by value and the rest
	 * is left to the inherited check; links play no part.
	 */
	public final boolean isSimilar(MIRDrillPathLevelAssociation rhs) {
		if (rhs == null) return false;
		return
			(this.aPosition == rhs.aPosition) &&
			super.isSimilar(rhs);
	}

	/**
	 * The owning path, when set, wins over the superclass's answer; the bottom, top and level
	 * links never count as a parent.
	 */
	public MIRObject getParent() {
		if (hasDrillPath != null) return hasDrillPath;
		return super.getParent();
	}

	/**
	 * Adds one for the owning path to the inherited count; for example, an owned association whose
	 * superclass reports 0 gives 1.
	 */
	public int getParentCount() {
		return (hasDrillPath != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Position (short).
	 */
	protected transient short aPosition = 0;

	/**
	 * No range check: any short, negatives included, is stored as given.
	 */
	public final void setPosition(short newValue) {
		aPosition = newValue;
	}

	public final short getPosition() {
		return aPosition;
	}

	/**
	 * Link hasBottomOfDrillPath (DrillPath, reverse reference): 0..1.
	 */
	protected transient MIRDrillPath hasBottomOfDrillPath = null;

	/**
	 * Checks run before any write. An association already tied to a bottom path gets
	 * CANNOT_ADD_TWICE when it is the same path and ALREADY_LINKED when it is a different one.
	 */
	public final void addBottomOfDrillPath(MIRDrillPath newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPathLevelAssociation", "BottomOfDrillPath"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPathLevelAssociation", "BottomOfDrillPath"));
		if (hasBottomOfDrillPath != null) {
			if (hasBottomOfDrillPath._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPathLevelAssociation", "BottomOfDrillPath"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "BottomOfDrillPath"));
		}
		// The field is written first, and the path's set is filled through its protected
		// collection getter rather than its public addBottomDrillPathLevelAssociation, which would
		// now see this field set and throw.
		hasBottomOfDrillPath = newObject;
		newObject.getBottomDrillPathLevelAssociationCollection().add(this);
	}

	public final MIRDrillPath getBottomOfDrillPath() {
		return hasBottomOfDrillPath;
	}

	/**
	 * The path's set is reached without a null test. This relies on the rule that a set back field
	 * means the path's set exists and holds this object, which holds as long as links are made
	 * only through these add methods. The set returns to null when this was its last entry.
	 */
	public final boolean removeBottomOfDrillPath() {
		if (hasBottomOfDrillPath != null) {
			hasBottomOfDrillPath.bottomDrillPathLevelAssociations.remove(this);
			if (hasBottomOfDrillPath.bottomDrillPathLevelAssociations.isEmpty()) hasBottomOfDrillPath.bottomDrillPathLevelAssociations = null;
			hasBottomOfDrillPath = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDrillPath (DrillPath, owner): 0..1.
	 */
	protected transient MIRDrillPath hasDrillPath = null;

	/**
	 * Owner link with the same checks as the bottom link; setting it also makes getParent return
	 * this path.
	 */
	public final void addDrillPath(MIRDrillPath newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPathLevelAssociation", "DrillPath"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPathLevelAssociation", "DrillPath"));
		if (hasDrillPath != null) {
			if (hasDrillPath._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPathLevelAssociation", "DrillPath"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "DrillPath"));
		}
		hasDrillPath = newObject;
		newObject.getDrillPathLevelAssociationCollection().add(this);
	}

	public final MIRDrillPath getDrillPath() {
		return hasDrillPath;
	}

	/**
	 * Unlinks from the owner only, after which getParent falls back to the superclass's answer.
	 */
	public final boolean removeDrillPath() {
		if (hasDrillPath != null) {
			hasDrillPath.drillPathLevelAssociations.remove(this);
			if (hasDrillPath.drillPathLevelAssociations.isEmpty()) hasDrillPath.drillPathLevelAssociations = null;
			hasDrillPath = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasLevel (Level, reference): 0..1.
	 */
	protected transient MIRLevel hasLevel = null;

	/**
	 * The level keeps its side in a drillPathLevelAssociations set, filled here through its
	 * collection getter just as the drill path links are.
	 */
	public final void addLevel(MIRLevel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPathLevelAssociation", "Level"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPathLevelAssociation", "Level"));
		if (hasLevel != null) {
			if (hasLevel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPathLevelAssociation", "Level"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "Level"));
		}
		hasLevel = newObject;
		newObject.getDrillPathLevelAssociationCollection().add(this);
	}

	public final MIRLevel getLevel() {
		return hasLevel;
	}

	/**
	 * Same cleanup as removeBottomOfDrillPath, applied to the level's drillPathLevelAssociations
	 * set.
	 */
	public final boolean removeLevel() {
		if (hasLevel != null) {
			hasLevel.drillPathLevelAssociations.remove(this);
			if (hasLevel.drillPathLevelAssociations.isEmpty()) hasLevel.drillPathLevelAssociations = null;
			hasLevel = null;
			return true;
		}
		return false;
	}

	/**
	 * Link levelAssociations (LevelAssociation, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRLevelAssociation> levelAssociations = null;

	protected MIRObjectCollection<MIRLevelAssociation> getLevelAssociationCollection() {
		levelAssociations = MIRObjectCollections.get(levelAssociations, MIRSdkCollection.Type.OBJECT);
		return levelAssociations;
	}

	/**
	 * Many-to-many: both sides hold sets, so there is no ALREADY_LINKED test, only the null, self
	 * and duplicate tests. A level association may hold many of these, and each of these may hold
	 * many level associations.
	 */
	public final void addLevelAssociation(MIRLevelAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPathLevelAssociation", "LevelAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPathLevelAssociation", "LevelAssociation"));
		if (levelAssociations != null) {
			if (levelAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPathLevelAssociation", "LevelAssociation"));
		}
		getLevelAssociationCollection().add(newObject);
		// The reverse entry goes into the partner's set directly through its collection getter.
		newObject.getDrillPathLevelAssociationCollection().add(this);
	}

	public final int getLevelAssociationCount() {
		return (levelAssociations != null ? levelAssociations.size() : 0);
	}

	public final boolean containsLevelAssociation(MIRLevelAssociation theObject) {
		return theObject != null && levelAssociations != null && levelAssociations.contains(theObject);
	}

	public final Iterator<MIRLevelAssociation> getLevelAssociationIterator() {
		if (levelAssociations != null) {
			return levelAssociations.iterator();
		} else {
			return MIRObjectCollections.<MIRLevelAssociation>emptySet().iterator();
		}
	}

	/**
	 * Updates both sides: this object leaves the partner's set, and each set becomes null if it
	 * empties. Returns false, changing nothing, for null, for no links, or for a partner not in
	 * this set.
	 */
	public final boolean removeLevelAssociation(MIRLevelAssociation theObject) {
		if (theObject != null && levelAssociations != null && levelAssociations.remove(theObject)) {
			theObject.drillPathLevelAssociations.remove(this);
			if (theObject.drillPathLevelAssociations.isEmpty()) theObject.drillPathLevelAssociations = null;
			if (levelAssociations.isEmpty()) levelAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasTopOfDrillPath (DrillPath, reverse reference): 0..1.
	 */
	protected transient MIRDrillPath hasTopOfDrillPath = null;

	/**
	 * Independent of the bottom link, so one path may be both top and bottom of the same
	 * association.
	 */
	public final void addTopOfDrillPath(MIRDrillPath newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPathLevelAssociation", "TopOfDrillPath"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPathLevelAssociation", "TopOfDrillPath"));
		if (hasTopOfDrillPath != null) {
			if (hasTopOfDrillPath._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPathLevelAssociation", "TopOfDrillPath"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "TopOfDrillPath"));
		}
		hasTopOfDrillPath = newObject;
		newObject.getTopDrillPathLevelAssociationCollection().add(this);
	}

	public final MIRDrillPath getTopOfDrillPath() {
		return hasTopOfDrillPath;
	}

	public final boolean removeTopOfDrillPath() {
		if (hasTopOfDrillPath != null) {
			hasTopOfDrillPath.topDrillPathLevelAssociations.remove(this);
			if (hasTopOfDrillPath.topDrillPathLevelAssociations.isEmpty()) hasTopOfDrillPath.topDrillPathLevelAssociations = null;
			hasTopOfDrillPath = null;
			return true;
		}
		return false;
	}

	/**
	 * Set during class initialisation by the first staticGetMetaClass call; later calls find it
	 * non-null.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the DrillPathLevelAssociation class on
	 * first use, and returns the static copy. The id 109 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 109, "DrillPathLevelAssociation", false);
			// Position is described as java.lang.Short with default 0, the same start value as
			// aPosition.
			new MIRMetaAttribute(metaClass, (short) 189, "Position", "java.lang.Short", null, new Short((short) 0));
			// Link ids pair with MIRDrillPath's: 362 here names 361 as its reverse, and
			// MIRDrillPath's 361 names 362. The boolean is true on the four single-valued links
			// and false on the LevelAssociation set.
			new MIRMetaLink(metaClass, (short) 362, "BottomOfDrillPath", true, (byte) 1, (short) 108, (short) 361);
			new MIRMetaLink(metaClass, (short) 278, "DrillPath", true, (byte) 2, (short) 108, (short) 274);
			new MIRMetaLink(metaClass, (short) 333, "Level", true, (byte) 0, (short) 94, (short) 301);
			new MIRMetaLink(metaClass, (short) 332, "LevelAssociation", false, (byte) 0, (short) 138, (short) 340);
			new MIRMetaLink(metaClass, (short) 360, "TopOfDrillPath", true, (byte) 1, (short) 108, (short) 359);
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
		// Only collections that hold this object as a member are told. Each field test skips
		// partners that are not linked, and a linked partner's set is non-null by the back-link
		// rule.
		if (hasBottomOfDrillPath != null) hasBottomOfDrillPath.bottomDrillPathLevelAssociations.rename(this, newName);
		if (hasDrillPath != null) hasDrillPath.drillPathLevelAssociations.rename(this, newName);
		if (hasLevel != null) hasLevel.drillPathLevelAssociations.rename(this, newName);
		if (hasTopOfDrillPath != null) hasTopOfDrillPath.topDrillPathLevelAssociations.rename(this, newName);
		// Each linked level association holds this object in its own drillPathLevelAssociations
		// set, so every one of them gets the new name.
		if (levelAssociations != null) {
			for (MIRLevelAssociation o : levelAssociations) {
				o.drillPathLevelAssociations.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
