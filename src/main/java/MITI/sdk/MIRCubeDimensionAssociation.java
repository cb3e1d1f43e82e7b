/*
 * Models an association tied to one owning Cube and, optionally, to one Dimension and one
 * Hierarchy, while holding any number of AggregationRules. Each single-valued link is a field here
 * plus a cubeDimensionAssociations collection on the other object, so every add and remove touches
 * both. The AggregationRule link is the reverse: a collection here and hasCubeDimensionAssociation
 * on each rule. The owning Cube is the parent, and _rename pushes a new name into each collection
 * that holds this association.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * CubeDimensionAssociation (element type 86).
 * Owned by: Cube.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRCubeDimensionAssociation extends MIRModelObject {

	public MIRCubeDimensionAssociation() {
		super();
	}

	public MIRCubeDimensionAssociation(MIRCubeDimensionAssociation v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRCubeDimensionAssociation(this);
	}

	public short getElementType() {
		return 86;
	}

	/**
	 * The owning Cube is returned in preference to anything the superclass reports; Dimension and
	 * Hierarchy are references and never become the parent.
	 */
	public MIRObject getParent() {
		if (hasCube != null) return hasCube;
		return super.getParent();
	}

	/**
	 * Adds 1 for a linked Cube only; Dimension and Hierarchy links do not count.
	 */
	public int getParentCount() {
		return (hasCube != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link aggregationRules (AggregationRule, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRAggregationRule> aggregationRules = null;

	/**
	 * Created on demand with OBJECT keying, so rules are never checked for name clashes.
	 */
	protected MIRObjectCollection<MIRAggregationRule> getAggregationRuleCollection() {
		aggregationRules = MIRObjectCollections.get(aggregationRules, MIRSdkCollection.Type.OBJECT);
		return aggregationRules;
	}

	/**
	 * A rule holds one hasCubeDimensionAssociation, so it can sit in only one association; one
	 * already here fails with ALREADY_LINKED before the contains check.
	 */
	public final void addAggregationRule(MIRAggregationRule newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("CubeDimensionAssociation", "AggregationRule"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("CubeDimensionAssociation", "AggregationRule"));
		if (newObject.hasCubeDimensionAssociation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AggregationRule", "CubeDimensionAssociation"));
		if (aggregationRules != null) {
			if (aggregationRules.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("CubeDimensionAssociation", "AggregationRule"));
		}
		getAggregationRuleCollection().add(newObject);
		newObject.hasCubeDimensionAssociation = this;
	}

	public final int getAggregationRuleCount() {
		return (aggregationRules != null ? aggregationRules.size() : 0);
	}

	public final boolean containsAggregationRule(MIRAggregationRule theObject) {
		return theObject != null && aggregationRules != null && aggregationRules.contains(theObject);
	}

	/**
	 * No sorted-set view is offered for this link, so iteration is the way to walk the rules; an
	 * unlinked association yields an empty iterator.
	 */
	public final Iterator<MIRAggregationRule> getAggregationRuleIterator() {
		if (aggregationRules != null) {
			return aggregationRules.iterator();
		} else {
			return MIRObjectCollections.<MIRAggregationRule>emptySet().iterator();
		}
	}

	/**
	 * Returns false for null, for no rules or for a rule linked elsewhere; on success the rule's
	 * back pointer is cleared and an emptied collection becomes null.
	 */
	public final boolean removeAggregationRule(MIRAggregationRule theObject) {
		if (theObject != null && aggregationRules != null && aggregationRules.remove(theObject)) {
			theObject.hasCubeDimensionAssociation = null;
			if (aggregationRules.isEmpty()) aggregationRules = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasCube (Cube, owner): 0..1.
	 */
	protected transient MIRCube hasCube = null;

	/**
	 * One Cube at most: re-adding the same Cube throws CANNOT_ADD_TWICE and any other throws
	 * ALREADY_LINKED, so moving an association needs removeCube first.
	 */
	public final void addCube(MIRCube newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("CubeDimensionAssociation", "Cube"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("CubeDimensionAssociation", "Cube"));
		if (hasCube != null) {
			if (hasCube._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("CubeDimensionAssociation", "Cube"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("CubeDimensionAssociation", "Cube"));
		}
		hasCube = newObject;
		newObject.getCubeDimensionAssociationCollection().add(this);
	}

	public final MIRCube getCube() {
		return hasCube;
	}

	/**
	 * Relies on the rule kept by addCube that a linked Cube always holds this association, so its
	 * collection is non-null here and is reset to null once emptied.
	 */
	public final boolean removeCube() {
		if (hasCube != null) {
			hasCube.cubeDimensionAssociations.remove(this);
			if (hasCube.cubeDimensionAssociations.isEmpty()) hasCube.cubeDimensionAssociations = null;
			hasCube = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDimension (Dimension, reference): 0..1.
	 */
	protected transient MIRDimension hasDimension = null;

	/**
	 * Same one-at-a-time rule as addCube, but as a plain reference it does not change getParent; a
	 * Dimension's collection can hold many associations.
	 */
	public final void addDimension(MIRDimension newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("CubeDimensionAssociation", "Dimension"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("CubeDimensionAssociation", "Dimension"));
		if (hasDimension != null) {
			if (hasDimension._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("CubeDimensionAssociation", "Dimension"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("CubeDimensionAssociation", "Dimension"));
		}
		hasDimension = newObject;
		newObject.getCubeDimensionAssociationCollection().add(this);
	}

	public final MIRDimension getDimension() {
		return hasDimension;
	}

	/**
	 * Same both-sides cleanup as removeCube, applied to the Dimension's collection.
	 */
	public final boolean removeDimension() {
		if (hasDimension != null) {
			hasDimension.cubeDimensionAssociations.remove(this);
			if (hasDimension.cubeDimensionAssociations.isEmpty()) hasDimension.cubeDimensionAssociations = null;
			hasDimension = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasHierarchy (Hierarchy, reference): 0..1.
	 */
	protected transient MIRHierarchy hasHierarchy = null;

	/**
	 * Same rules as addDimension, applied to the Hierarchy's collection.
	 */
	public final void addHierarchy(MIRHierarchy newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("CubeDimensionAssociation", "Hierarchy"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("CubeDimensionAssociation", "Hierarchy"));
		if (hasHierarchy != null) {
			if (hasHierarchy._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("CubeDimensionAssociation", "Hierarchy"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("CubeDimensionAssociation", "Hierarchy"));
		}
		hasHierarchy = newObject;
		newObject.getCubeDimensionAssociationCollection().add(this);
	}

	public final MIRHierarchy getHierarchy() {
		return hasHierarchy;
	}

	/**
	 * Same both-sides cleanup as removeCube, applied to the Hierarchy's collection.
	 */
	public final boolean removeHierarchy() {
		if (hasHierarchy != null) {
			hasHierarchy.cubeDimensionAssociations.remove(this);
			if (hasHierarchy.cubeDimensionAssociations.isEmpty()) hasHierarchy.cubeDimensionAssociations = null;
			hasHierarchy = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the CubeDimensionAssociation class on
	 * first use, and returns the static copy. The id 86 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 86, "CubeDimensionAssociation", false);
			new MIRMetaLink(metaClass, (short) 81, "AggregationRule", false, (byte) 0, (short) 83, (short) 1);
			// The ids mirror MIRCube's table: there, link 77 targets type 86 with opposite 78;
			// here, link 78 targets type 85 with opposite 77. 85 and 86 are the two classes'
			// element types.
			new MIRMetaLink(metaClass, (short) 78, "Cube", true, (byte) 2, (short) 85, (short) 77);
			new MIRMetaLink(metaClass, (short) 79, "Dimension", true, (byte) 0, (short) 87, (short) 94);
			new MIRMetaLink(metaClass, (short) 80, "Hierarchy", true, (byte) 0, (short) 90, (short) 140);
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
		// Each linked object keeps this association in its own cubeDimensionAssociations, so all
		// three are told; the rules collection sits on this side and needs no update.
		if (hasCube != null) hasCube.cubeDimensionAssociations.rename(this, newName);
		if (hasDimension != null) hasDimension.cubeDimensionAssociations.rename(this, newName);
		if (hasHierarchy != null) hasHierarchy.cubeDimensionAssociations.rename(this, newName);
		super._rename(newName);
	}
}
