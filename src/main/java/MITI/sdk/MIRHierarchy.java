/*
 * Represents a hierarchy with an optional owning dimension and an optional link as some
 * dimension's default. It connects to hierarchy level associations in three ways: as their owner,
 * as the hierarchy they are the bottom of, and through one top association. It also tracks the
 * cube dimension associations that point to it. Each link method writes both ends, and collections
 * on either side stay null until used and return to null when emptied. One level association can
 * hold all three roles at once, because each role uses its own back-pointer field.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Hierarchy (element type 90).
 * Owned by: Dimension.
 * Owns: HierarchyLevelAssociation.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRHierarchy extends MIRModelObject {

	public MIRHierarchy() {
		super();
	}

	/**
	 * Calls this class's setFrom, so Type is copied along with what the inherited setFrom takes.
	 */
	public MIRHierarchy(MIRHierarchy v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRHierarchy(this);
	}

	public short getElementType() {
		return 90;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Hierarchy (type 90);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// Type is the only attribute specific to this class; a source of another type keeps this
		// object's current Type.
		if (theObject.isInstanceOf((short) 90)) {
			setType(((MIRHierarchy) theObject).getType());
		}
	}

	/**
	 * Links play no part in the comparison, so two hierarchies under different dimensions can
	 * still be similar.
	 */
	public final boolean isSimilar(MIRHierarchy rhs) {
		if (rhs == null) return false;
		return
			(this.aType == rhs.aType) &&
			super.isSimilar(rhs);
	}

	/**
	 * Only the owning dimension is a parent; being a dimension's default hierarchy does not make
	 * that dimension the parent.
	 */
	public MIRObject getParent() {
		if (hasDimension != null) return hasDimension;
		return super.getParent();
	}

	/**
	 * A default-of link adds nothing to the count; only ownership by a dimension does.
	 */
	public int getParentCount() {
		return (hasDimension != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Type (byte).
	 */
	protected transient byte aType = 0;

	public final void setType(byte newValue) {
		aType = newValue;
	}

	public final byte getType() {
		return aType;
	}

	/**
	 * Link bottomHierarchyLevelAssociations (HierarchyLevelAssociation, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRHierarchyLevelAssociation> bottomHierarchyLevelAssociations = null;

	/**
	 * The helper's result is stored back so a collection made on first use persists; add methods
	 * call this because the field is null while empty.
	 */
	protected MIRObjectCollection<MIRHierarchyLevelAssociation> getBottomHierarchyLevelAssociationCollection() {
		bottomHierarchyLevelAssociations = MIRObjectCollections.get(bottomHierarchyLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return bottomHierarchyLevelAssociations;
	}

	/**
	 * The check reads hasBottomOfHierarchy, which is separate from the owner field hasHierarchy.
	 * An association this hierarchy already owns can therefore also be added here.
	 */
	public final void addBottomHierarchyLevelAssociation(MIRHierarchyLevelAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Hierarchy", "BottomHierarchyLevelAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Hierarchy", "BottomHierarchyLevelAssociation"));
		if (newObject.hasBottomOfHierarchy != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("HierarchyLevelAssociation", "BottomOfHierarchy"));
		if (bottomHierarchyLevelAssociations != null) {
			if (bottomHierarchyLevelAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Hierarchy", "BottomHierarchyLevelAssociation"));
		}
		getBottomHierarchyLevelAssociationCollection().add(newObject);
		newObject.hasBottomOfHierarchy = this;
	}

	public final int getBottomHierarchyLevelAssociationCount() {
		return (bottomHierarchyLevelAssociations != null ? bottomHierarchyLevelAssociations.size() : 0);
	}

	public final boolean containsBottomHierarchyLevelAssociation(MIRHierarchyLevelAssociation theObject) {
		return theObject != null && bottomHierarchyLevelAssociations != null && bottomHierarchyLevelAssociations.contains(theObject);
	}

	public final Iterator<MIRHierarchyLevelAssociation> getBottomHierarchyLevelAssociationIterator() {
		if (bottomHierarchyLevelAssociations != null) {
			return bottomHierarchyLevelAssociations.iterator();
		} else {
			return MIRObjectCollections.<MIRHierarchyLevelAssociation>emptySet().iterator();
		}
	}

	/**
	 * Clears only hasBottomOfHierarchy, so the association stays owned by this hierarchy if it
	 * was.
	 */
	public final boolean removeBottomHierarchyLevelAssociation(MIRHierarchyLevelAssociation theObject) {
		if (theObject != null && bottomHierarchyLevelAssociations != null && bottomHierarchyLevelAssociations.remove(theObject)) {
			theObject.hasBottomOfHierarchy = null;
			if (bottomHierarchyLevelAssociations.isEmpty()) bottomHierarchyLevelAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link cubeDimensionAssociations (CubeDimensionAssociation, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRCubeDimensionAssociation> cubeDimensionAssociations = null;

	protected MIRObjectCollection<MIRCubeDimensionAssociation> getCubeDimensionAssociationCollection() {
		cubeDimensionAssociations = MIRObjectCollections.get(cubeDimensionAssociations, MIRSdkCollection.Type.OBJECT);
		return cubeDimensionAssociations;
	}

	/**
	 * The back pointer is the cube dimension association's hasHierarchy. An association that
	 * already points at any hierarchy is rejected, so it must first be removed from the old one.
	 */
	public final void addCubeDimensionAssociation(MIRCubeDimensionAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Hierarchy", "CubeDimensionAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Hierarchy", "CubeDimensionAssociation"));
		if (newObject.hasHierarchy != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("CubeDimensionAssociation", "Hierarchy"));
		if (cubeDimensionAssociations != null) {
			if (cubeDimensionAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Hierarchy", "CubeDimensionAssociation"));
		}
		getCubeDimensionAssociationCollection().add(newObject);
		newObject.hasHierarchy = this;
	}

	public final int getCubeDimensionAssociationCount() {
		return (cubeDimensionAssociations != null ? cubeDimensionAssociations.size() : 0);
	}

	public final boolean containsCubeDimensionAssociation(MIRCubeDimensionAssociation theObject) {
		return theObject != null && cubeDimensionAssociations != null && cubeDimensionAssociations.contains(theObject);
	}

	/**
	 * Looks an association up by name, and returns null without creating the collection when none
	 * are linked.
	 */
	public final MIRCubeDimensionAssociation getCubeDimensionAssociation(String name) {
		return (cubeDimensionAssociations != null ? cubeDimensionAssociations.get(name) : null);
	}

	public final Iterator<MIRCubeDimensionAssociation> getCubeDimensionAssociationIterator() {
		if (cubeDimensionAssociations != null) {
			return cubeDimensionAssociations.iterator();
		} else {
			return MIRObjectCollections.<MIRCubeDimensionAssociation>emptySet().iterator();
		}
	}

	public final boolean removeCubeDimensionAssociation(MIRCubeDimensionAssociation theObject) {
		if (theObject != null && cubeDimensionAssociations != null && cubeDimensionAssociations.remove(theObject)) {
			theObject.hasHierarchy = null;
			if (cubeDimensionAssociations.isEmpty()) cubeDimensionAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDefaultOfDimension (Dimension, reverse reference): 0..1.
	 */
	protected transient MIRDimension hasDefaultOfDimension = null;

	/**
	 * One-to-one link, so this hierarchy's slot and the dimension's hasDefaultHierarchy must both
	 * be free. Example: a dimension whose default is H1 refuses H2 with ALREADY_LINKED until
	 * H1.removeDefaultOfDimension() clears it. Ownership is not checked, so a dimension can name a
	 * hierarchy it does not own.
	 */
	public final void addDefaultOfDimension(MIRDimension newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Hierarchy", "DefaultOfDimension"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Hierarchy", "DefaultOfDimension"));
		if (hasDefaultOfDimension != null) {
			if (hasDefaultOfDimension._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Hierarchy", "DefaultOfDimension"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Hierarchy", "DefaultOfDimension"));
		}
		if (newObject.hasDefaultHierarchy != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Dimension", "DefaultHierarchy"));
		hasDefaultOfDimension = newObject;
		newObject.hasDefaultHierarchy = this;
	}

	public final MIRDimension getDefaultOfDimension() {
		return hasDefaultOfDimension;
	}

	/**
	 * The dimension's default slot is cleared while hasDefaultOfDimension still refers to it.
	 */
	public final boolean removeDefaultOfDimension() {
		if (hasDefaultOfDimension != null) {
			hasDefaultOfDimension.hasDefaultHierarchy = null;
			hasDefaultOfDimension = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDimension (Dimension, owner): 0..1.
	 */
	protected transient MIRDimension hasDimension = null;

	/**
	 * The owner link is added from the child side through the dimension's collection accessor,
	 * because the hierarchies field there may still be null.
	 */
	public final void addDimension(MIRDimension newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Hierarchy", "Dimension"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Hierarchy", "Dimension"));
		if (hasDimension != null) {
			if (hasDimension._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Hierarchy", "Dimension"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Hierarchy", "Dimension"));
		}
		hasDimension = newObject;
		newObject.getHierarchyCollection().add(this);
	}

	public final MIRDimension getDimension() {
		return hasDimension;
	}

	/**
	 * The default link is left alone, so a hierarchy taken out of its dimension can remain that
	 * dimension's default until removeDefaultOfDimension is called.
	 */
	public final boolean removeDimension() {
		if (hasDimension != null) {
			hasDimension.hierarchies.remove(this);
			if (hasDimension.hierarchies.isEmpty()) hasDimension.hierarchies = null;
			hasDimension = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hierarchyLevelAssociations (HierarchyLevelAssociation, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRHierarchyLevelAssociation> hierarchyLevelAssociations = null;

	protected MIRObjectCollection<MIRHierarchyLevelAssociation> getHierarchyLevelAssociationCollection() {
		hierarchyLevelAssociations = MIRObjectCollections.get(hierarchyLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return hierarchyLevelAssociations;
	}

	/**
	 * Hands the field to MIRObjectCollections.sortedSet as is, including null when nothing is
	 * owned.
	 */
	public SortedSet<MIRHierarchyLevelAssociation> getHierarchyLevelAssociations() {
		return MIRObjectCollections.sortedSet(hierarchyLevelAssociations);
	}

	/**
	 * The owner back pointer hasHierarchy must be free; bottom and top links to this hierarchy do
	 * not block ownership.
	 */
	public final void addHierarchyLevelAssociation(MIRHierarchyLevelAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Hierarchy", "HierarchyLevelAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Hierarchy", "HierarchyLevelAssociation"));
		if (newObject.hasHierarchy != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("HierarchyLevelAssociation", "Hierarchy"));
		if (hierarchyLevelAssociations != null) {
			if (hierarchyLevelAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Hierarchy", "HierarchyLevelAssociation"));
		}
		getHierarchyLevelAssociationCollection().add(newObject);
		newObject.hasHierarchy = this;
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

	/**
	 * Clears only the owner pointer; any bottom or top link to this hierarchy stays in place.
	 */
	public final boolean removeHierarchyLevelAssociation(MIRHierarchyLevelAssociation theObject) {
		if (theObject != null && hierarchyLevelAssociations != null && hierarchyLevelAssociations.remove(theObject)) {
			theObject.hasHierarchy = null;
			if (hierarchyLevelAssociations.isEmpty()) hierarchyLevelAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasTopHierarchyLevelAssociation (HierarchyLevelAssociation, reference): 0..1.
	 */
	protected transient MIRHierarchyLevelAssociation hasTopHierarchyLevelAssociation = null;

	/**
	 * One-to-one against the association's hasTopOfHierarchy. The association need not be owned by
	 * this hierarchy or sit at its bottom.
	 */
	public final void addTopHierarchyLevelAssociation(MIRHierarchyLevelAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Hierarchy", "TopHierarchyLevelAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Hierarchy", "TopHierarchyLevelAssociation"));
		if (hasTopHierarchyLevelAssociation != null) {
			if (hasTopHierarchyLevelAssociation._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Hierarchy", "TopHierarchyLevelAssociation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Hierarchy", "TopHierarchyLevelAssociation"));
		}
		if (newObject.hasTopOfHierarchy != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("HierarchyLevelAssociation", "TopOfHierarchy"));
		hasTopHierarchyLevelAssociation = newObject;
		newObject.hasTopOfHierarchy = this;
	}

	public final MIRHierarchyLevelAssociation getTopHierarchyLevelAssociation() {
		return hasTopHierarchyLevelAssociation;
	}

	/**
	 * The association's top pointer is cleared while the field still refers to it.
	 */
	public final boolean removeTopHierarchyLevelAssociation() {
		if (hasTopHierarchyLevelAssociation != null) {
			hasTopHierarchyLevelAssociation.hasTopOfHierarchy = null;
			hasTopHierarchyLevelAssociation = null;
			return true;
		}
		return false;
	}

	/**
	 * The HierarchyLevelAssociations sorted by position, in a new list; the stored collection keeps its order.
	 */
	public final List<MIRHierarchyLevelAssociation> getHierarchyLevelAssociationByPosition() {
		// values() is copied into a new list because sorting needs a List; the order comes from
		// MIRHierarchyLevelAssociation.ByPosition. With no owned associations the field is null,
		// so no copy is made and the helper's empty list is returned.
		if (hierarchyLevelAssociations != null) {
			List<MIRHierarchyLevelAssociation> list = new ArrayList<MIRHierarchyLevelAssociation>(hierarchyLevelAssociations.values());
			MIRObjectCollections.sort(list, MIRHierarchyLevelAssociation.ByPosition);
			return list;
		}
		return MIRObjectCollections.<MIRHierarchyLevelAssociation>emptyList();
	}

	/**
	 * Builds the meta class when the class is initialised; the null check in staticGetMetaClass
	 * prevents a second build.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Hierarchy class on
	 * first use, and returns the static copy. The id 90 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The meta attribute default 0 matches the field default of aType. The six meta links
			// match the six link fields of this class.
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 90, "Hierarchy", false);
			new MIRMetaAttribute(metaClass, (short) 191, "Type", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaLink(metaClass, (short) 357, "BottomHierarchyLevelAssociation", false, (byte) 0, (short) 91, (short) 358);
			new MIRMetaLink(metaClass, (short) 140, "CubeDimensionAssociation", false, (byte) 1, (short) 86, (short) 80);
			new MIRMetaLink(metaClass, (short) 138, "DefaultOfDimension", true, (byte) 1, (short) 87, (short) 92);
			new MIRMetaLink(metaClass, (short) 137, "Dimension", true, (byte) 2, (short) 87, (short) 91);
			new MIRMetaLink(metaClass, (short) 139, "HierarchyLevelAssociation", false, (byte) 3, (short) 91, (short) 141);
			new MIRMetaLink(metaClass, (short) 355, "TopHierarchyLevelAssociation", true, (byte) 0, (short) 91, (short) 356);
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
		// Only the owning dimension keeps this hierarchy in a collection. The default-of link, the
		// cube dimension associations and the level associations refer to it through single
		// fields, so they need no rename.
		if (hasDimension != null) hasDimension.hierarchies.rename(this, newName);
		super._rename(newName);
	}
}
