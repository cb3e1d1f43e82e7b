/*
 * Models a drill path that holds three separate 0..n sets of drill-path-level associations: one it
 * owns and two it only references, as bottom and top. Each add method checks its argument, puts it
 * in the set and writes this path into the matching single field on the association. Each remove
 * method undoes both sides, so the two ends never disagree. Sets are created through the protected
 * collection getters only when something is added, and they return to null when emptied, so every
 * reader tests for null first. The static meta class is built once and describes the same three
 * links by id.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * DrillPath (element type 108).
 * Owns: DrillPathLevelAssociation.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDrillPath extends MIRModelElement {

	/**
	 * All three link sets start null; the first add on a link creates its set through the
	 * collection getter.
	 */
	public MIRDrillPath() {
		super();
	}

	/**
	 * Builds an empty path and then copies from v through setFrom, so the copy holds only what
	 * setFrom carries over, and its link sets start null.
	 */
	public MIRDrillPath(MIRDrillPath v) {
		super();
		setFrom(v);
	}

	/**
	 * Goes through the copy constructor, so the result starts with null link sets of its own and
	 * is not in any association's bottom, owner or top field.
	 */
	public Object clone() {
		return new MIRDrillPath(this);
	}

	/**
	 * The association side names 108 as the target type of its BottomOfDrillPath, DrillPath and
	 * TopOfDrillPath meta links.
	 */
	public short getElementType() {
		return 108;
	}

	/**
	 * Link bottomDrillPathLevelAssociations (DrillPathLevelAssociation, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDrillPathLevelAssociation> bottomDrillPathLevelAssociations = null;

	/**
	 * Returns the set ready for adding and stores back whatever MIRObjectCollections.get gives for
	 * the OBJECT kind. Only add paths call it; count, contains and iterator read the field
	 * directly, so a read never creates a set. MIRDrillPathLevelAssociation.addBottomOfDrillPath
	 * also calls it, which is why it is protected.
	 */
	protected MIRObjectCollection<MIRDrillPathLevelAssociation> getBottomDrillPathLevelAssociationCollection() {
		bottomDrillPathLevelAssociations = MIRObjectCollections.get(bottomDrillPathLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return bottomDrillPathLevelAssociations;
	}

	/**
	 * Every check runs before any change, so a rejected add leaves both objects untouched. The
	 * ALREADY_LINKED test refuses an association that already names any bottom path, a different
	 * one included; it must first be detached with removeBottomOfDrillPath or
	 * removeBottomDrillPathLevelAssociation on its old path.
	 */
	public final void addBottomDrillPathLevelAssociation(MIRDrillPathLevelAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPath", "BottomDrillPathLevelAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPath", "BottomDrillPathLevelAssociation"));
		if (newObject.hasBottomOfDrillPath != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "BottomOfDrillPath"));
		if (bottomDrillPathLevelAssociations != null) {
			if (bottomDrillPathLevelAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPath", "BottomDrillPathLevelAssociation"));
		}
		// The set is filled before the back field is set. The association's addBottomOfDrillPath
		// does the same two writes in the opposite order and never calls this method, because its
		// own field, once set, would trip the ALREADY_LINKED check here.
		getBottomDrillPathLevelAssociationCollection().add(newObject);
		newObject.hasBottomOfDrillPath = this;
	}

	public final int getBottomDrillPathLevelAssociationCount() {
		return (bottomDrillPathLevelAssociations != null ? bottomDrillPathLevelAssociations.size() : 0);
	}

	public final boolean containsBottomDrillPathLevelAssociation(MIRDrillPathLevelAssociation theObject) {
		return theObject != null && bottomDrillPathLevelAssociations != null && bottomDrillPathLevelAssociations.contains(theObject);
	}

	/**
	 * With nothing linked, the iterator comes from MIRObjectCollections.emptySet and the field
	 * stays null.
	 */
	public final Iterator<MIRDrillPathLevelAssociation> getBottomDrillPathLevelAssociationIterator() {
		if (bottomDrillPathLevelAssociations != null) {
			return bottomDrillPathLevelAssociations.iterator();
		} else {
			return MIRObjectCollections.<MIRDrillPathLevelAssociation>emptySet().iterator();
		}
	}

	/**
	 * Returns false and changes nothing for null, for an empty link, or for an association not in
	 * the set. On success it clears the association's back field and sets the field to null once
	 * the last entry leaves, keeping the null-while-empty rule the readers above depend on.
	 */
	public final boolean removeBottomDrillPathLevelAssociation(MIRDrillPathLevelAssociation theObject) {
		if (theObject != null && bottomDrillPathLevelAssociations != null && bottomDrillPathLevelAssociations.remove(theObject)) {
			theObject.hasBottomOfDrillPath = null;
			if (bottomDrillPathLevelAssociations.isEmpty()) bottomDrillPathLevelAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link drillPathLevelAssociations (DrillPathLevelAssociation, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDrillPathLevelAssociation> drillPathLevelAssociations = null;

	protected MIRObjectCollection<MIRDrillPathLevelAssociation> getDrillPathLevelAssociationCollection() {
		drillPathLevelAssociations = MIRObjectCollections.get(drillPathLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return drillPathLevelAssociations;
	}

	/**
	 * Same checks and order as the bottom link, applied to the owned link. An association already
	 * owned by any path is refused, so ownership moves only after removeDrillPath or
	 * removeDrillPathLevelAssociation.
	 */
	public final void addDrillPathLevelAssociation(MIRDrillPathLevelAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPath", "DrillPathLevelAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPath", "DrillPathLevelAssociation"));
		if (newObject.hasDrillPath != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "DrillPath"));
		if (drillPathLevelAssociations != null) {
			if (drillPathLevelAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPath", "DrillPathLevelAssociation"));
		}
		getDrillPathLevelAssociationCollection().add(newObject);
		// Setting hasDrillPath makes this path the parent that the association's getParent
		// reports.
		newObject.hasDrillPath = this;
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

	/**
	 * Detaching an owned association only unlinks it; the association keeps its Position and any
	 * other links it holds.
	 */
	public final boolean removeDrillPathLevelAssociation(MIRDrillPathLevelAssociation theObject) {
		if (theObject != null && drillPathLevelAssociations != null && drillPathLevelAssociations.remove(theObject)) {
			theObject.hasDrillPath = null;
			if (drillPathLevelAssociations.isEmpty()) drillPathLevelAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link topDrillPathLevelAssociations (DrillPathLevelAssociation, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDrillPathLevelAssociation> topDrillPathLevelAssociations = null;

	protected MIRObjectCollection<MIRDrillPathLevelAssociation> getTopDrillPathLevelAssociationCollection() {
		topDrillPathLevelAssociations = MIRObjectCollections.get(topDrillPathLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return topDrillPathLevelAssociations;
	}

	/**
	 * Same pattern as the bottom link. The top and bottom fields are checked separately, so one
	 * association may name one path as top and another path, or this same one, as bottom.
	 */
	public final void addTopDrillPathLevelAssociation(MIRDrillPathLevelAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPath", "TopDrillPathLevelAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPath", "TopDrillPathLevelAssociation"));
		if (newObject.hasTopOfDrillPath != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "TopOfDrillPath"));
		if (topDrillPathLevelAssociations != null) {
			if (topDrillPathLevelAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPath", "TopDrillPathLevelAssociation"));
		}
		getTopDrillPathLevelAssociationCollection().add(newObject);
		newObject.hasTopOfDrillPath = this;
	}

	public final int getTopDrillPathLevelAssociationCount() {
		return (topDrillPathLevelAssociations != null ? topDrillPathLevelAssociations.size() : 0);
	}

	public final boolean containsTopDrillPathLevelAssociation(MIRDrillPathLevelAssociation theObject) {
		return theObject != null && topDrillPathLevelAssociations != null && topDrillPathLevelAssociations.contains(theObject);
	}

	public final Iterator<MIRDrillPathLevelAssociation> getTopDrillPathLevelAssociationIterator() {
		if (topDrillPathLevelAssociations != null) {
			return topDrillPathLevelAssociations.iterator();
		} else {
			return MIRObjectCollections.<MIRDrillPathLevelAssociation>emptySet().iterator();
		}
	}

	/**
	 * Mirrors removeTopOfDrillPath on the association, which edits this same field from the other
	 * side.
	 */
	public final boolean removeTopDrillPathLevelAssociation(MIRDrillPathLevelAssociation theObject) {
		if (theObject != null && topDrillPathLevelAssociations != null && topDrillPathLevelAssociations.remove(theObject)) {
			theObject.hasTopOfDrillPath = null;
			if (topDrillPathLevelAssociations.isEmpty()) topDrillPathLevelAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Set during class initialisation by calling staticGetMetaClass, which then finds the field
	 * still null and builds the meta class; every later call returns that same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the DrillPath class on
	 * first use, and returns the static copy. The id 108 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class is fetched first, so the DrillPath description is built on
			// MIRModelElement's.
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 108, "DrillPath", false);
			// Each link gives its own id, the target type 109 and the id of the matching link on
			// the association side. For example, 361 here names 362, and the association's 362
			// names 361 back. The byte follows the link kind in the field comments: 0 for the two
			// references and 3 for the owned link.
			new MIRMetaLink(metaClass, (short) 361, "BottomDrillPathLevelAssociation", false, (byte) 0, (short) 109, (short) 362);
			new MIRMetaLink(metaClass, (short) 274, "DrillPathLevelAssociation", false, (byte) 3, (short) 109, (short) 278);
			new MIRMetaLink(metaClass, (short) 359, "TopDrillPathLevelAssociation", false, (byte) 0, (short) 109, (short) 360);
		}
		return metaClass;
	}

	/**
	 * Instance route to the static meta class, so every MIRDrillPath returns the same object.
	 */
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
