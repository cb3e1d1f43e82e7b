/*
 * Models a dimension attribute, with Hide, OriginalName and Sort attributes and two links. One
 * link pairs attributes of this same class: an attribute holds a set of descriptive attributes,
 * and each of those points back to the one attribute it describes. The other link is the set of
 * LevelAttributes that point to this attribute through their own single field. Add methods check
 * first, then write this side and then the far side; remove methods undo both sides and reset an
 * emptied set to null.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * DimensionAttribute (element type 88).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDimensionAttribute extends MIRStructuralFeature {

	public MIRDimensionAttribute() {
		super();
	}

	/**
	 * Only attributes are copied, so the copy has no descriptive, described or level-attribute
	 * links.
	 */
	public MIRDimensionAttribute(MIRDimensionAttribute v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRDimensionAttribute(this);
	}

	public short getElementType() {
		return 88;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of DimensionAttribute (type 88);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Inherited attributes are copied first; the casts run only after the isInstanceOf check
		// passes.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 88)) {
			setHide(((MIRDimensionAttribute) theObject).getHide());
			setOriginalName(((MIRDimensionAttribute) theObject).getOriginalName());
			setSort(((MIRDimensionAttribute) theObject).getSort());
		}
	}

	/**
	 * aOriginalName is compared with equals, which relies on the field being non-null, as the ""
	 * initial value and setOriginalName keep it; Hide and Sort are compared with ==.
	 */
	public final boolean isSimilar(MIRDimensionAttribute rhs) {
		if (rhs == null) return false;
		return
			(this.aHide == rhs.aHide) &&
			this.aOriginalName.equals(rhs.aOriginalName) &&
			(this.aSort == rhs.aSort) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Hide (boolean).
	 */
	protected transient boolean aHide = false;

	public final void setHide(boolean newValue) {
		aHide = newValue;
	}

	public final boolean getHide() {
		return aHide;
	}

	/**
	 * Attribute OriginalName (String).
	 */
	protected transient String aOriginalName = "";

	/** null is stored as "", so getOriginalName never returns null. */
	public final void setOriginalName(String newValue) {
		if (newValue == null) {
			aOriginalName = "";
		} else {
			aOriginalName = newValue;
		}
	}

	public final String getOriginalName() {
		return aOriginalName;
	}

	/**
	 * Attribute Sort (byte).
	 */
	protected transient byte aSort = 0;

	public final void setSort(byte newValue) {
		aSort = newValue;
	}

	public final byte getSort() {
		return aSort;
	}

	/**
	 * Link descriptiveDimensionAttributes (DimensionAttribute, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDimensionAttribute> descriptiveDimensionAttributes = null;

	protected MIRObjectCollection<MIRDimensionAttribute> getDescriptiveDimensionAttributeCollection() {
		descriptiveDimensionAttributes = MIRObjectCollections.get(descriptiveDimensionAttributes, MIRSdkCollection.Type.OBJECT);
		return descriptiveDimensionAttributes;
	}

	/**
	 * The parent side of the self link. Self is refused, so an attribute cannot describe itself. A
	 * candidate that already describes any attribute fails with ALREADY_LINKED before the
	 * duplicate check. Example: A.addDescriptiveDimensionAttribute(B) puts B in A's set and sets
	 * B's hasDescriptiveOfDimensionAttribute to A; a later C.addDescriptiveDimensionAttribute(B)
	 * is then refused.
	 */
	public final void addDescriptiveDimensionAttribute(MIRDimensionAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DimensionAttribute", "DescriptiveDimensionAttribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DimensionAttribute", "DescriptiveDimensionAttribute"));
		if (newObject.hasDescriptiveOfDimensionAttribute != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DimensionAttribute", "DescriptiveOfDimensionAttribute"));
		if (descriptiveDimensionAttributes != null) {
			if (descriptiveDimensionAttributes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DimensionAttribute", "DescriptiveDimensionAttribute"));
		}
		getDescriptiveDimensionAttributeCollection().add(newObject);
		newObject.hasDescriptiveOfDimensionAttribute = this;
	}

	public final int getDescriptiveDimensionAttributeCount() {
		return (descriptiveDimensionAttributes != null ? descriptiveDimensionAttributes.size() : 0);
	}

	public final boolean containsDescriptiveDimensionAttribute(MIRDimensionAttribute theObject) {
		return theObject != null && descriptiveDimensionAttributes != null && descriptiveDimensionAttributes.contains(theObject);
	}

	public final Iterator<MIRDimensionAttribute> getDescriptiveDimensionAttributeIterator() {
		if (descriptiveDimensionAttributes != null) {
			return descriptiveDimensionAttributes.iterator();
		} else {
			return MIRObjectCollections.<MIRDimensionAttribute>emptySet().iterator();
		}
	}

	public final boolean removeDescriptiveDimensionAttribute(MIRDimensionAttribute theObject) {
		if (theObject != null && descriptiveDimensionAttributes != null && descriptiveDimensionAttributes.remove(theObject)) {
			theObject.hasDescriptiveOfDimensionAttribute = null;
			if (descriptiveDimensionAttributes.isEmpty()) descriptiveDimensionAttributes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDescriptiveOfDimensionAttribute (DimensionAttribute, reverse reference): 0..1.
	 */
	protected transient MIRDimensionAttribute hasDescriptiveOfDimensionAttribute = null;

	/**
	 * The child side of the same link, reaching the same end state as the parent-side add:
	 * B.addDescriptiveOfDimensionAttribute(A) leaves A and B linked just as
	 * A.addDescriptiveDimensionAttribute(B) does. A's set is written through its accessor because
	 * it is null while A has no descriptive attributes.
	 */
	public final void addDescriptiveOfDimensionAttribute(MIRDimensionAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DimensionAttribute", "DescriptiveOfDimensionAttribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DimensionAttribute", "DescriptiveOfDimensionAttribute"));
		if (hasDescriptiveOfDimensionAttribute != null) {
			// When a parent is already set, the call always throws; the message tells apart a
			// repeat of the same parent from a different one.
			if (hasDescriptiveOfDimensionAttribute._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DimensionAttribute", "DescriptiveOfDimensionAttribute"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DimensionAttribute", "DescriptiveOfDimensionAttribute"));
		}
		hasDescriptiveOfDimensionAttribute = newObject;
		newObject.getDescriptiveDimensionAttributeCollection().add(this);
	}

	public final MIRDimensionAttribute getDescriptiveOfDimensionAttribute() {
		return hasDescriptiveOfDimensionAttribute;
	}

	/**
	 * The parent's set is updated through its field, which is non-null while this attribute is in
	 * it, and reset to null if this was its last member. The parent pointer is cleared last
	 * because it is the only path to the parent.
	 */
	public final boolean removeDescriptiveOfDimensionAttribute() {
		if (hasDescriptiveOfDimensionAttribute != null) {
			hasDescriptiveOfDimensionAttribute.descriptiveDimensionAttributes.remove(this);
			if (hasDescriptiveOfDimensionAttribute.descriptiveDimensionAttributes.isEmpty()) hasDescriptiveOfDimensionAttribute.descriptiveDimensionAttributes = null;
			hasDescriptiveOfDimensionAttribute = null;
			return true;
		}
		return false;
	}

	/**
	 * Link levelAttributes (LevelAttribute, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRLevelAttribute> levelAttributes = null;

	protected MIRObjectCollection<MIRLevelAttribute> getLevelAttributeCollection() {
		levelAttributes = MIRObjectCollections.get(levelAttributes, MIRSdkCollection.Type.OBJECT);
		return levelAttributes;
	}

	public SortedSet<MIRLevelAttribute> getLevelAttributes() {
		return MIRObjectCollections.sortedSet(levelAttributes);
	}

	/**
	 * A LevelAttribute points back through the single field hasDimensionAttribute, so it can refer
	 * to at most one dimension attribute; every check runs before the set and that field are
	 * written.
	 */
	public final void addLevelAttribute(MIRLevelAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DimensionAttribute", "LevelAttribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DimensionAttribute", "LevelAttribute"));
		if (newObject.hasDimensionAttribute != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LevelAttribute", "DimensionAttribute"));
		if (levelAttributes != null) {
			if (levelAttributes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DimensionAttribute", "LevelAttribute"));
		}
		getLevelAttributeCollection().add(newObject);
		newObject.hasDimensionAttribute = this;
	}

	public final int getLevelAttributeCount() {
		return (levelAttributes != null ? levelAttributes.size() : 0);
	}

	public final boolean containsLevelAttribute(MIRLevelAttribute theObject) {
		return theObject != null && levelAttributes != null && levelAttributes.contains(theObject);
	}

	public final Iterator<MIRLevelAttribute> getLevelAttributeIterator() {
		if (levelAttributes != null) {
			return levelAttributes.iterator();
		} else {
			return MIRObjectCollections.<MIRLevelAttribute>emptySet().iterator();
		}
	}

	/**
	 * Only an object found in the set has its back field cleared; when the last level attribute
	 * goes, the field returns to null and the count reads 0.
	 */
	public final boolean removeLevelAttribute(MIRLevelAttribute theObject) {
		if (theObject != null && levelAttributes != null && levelAttributes.remove(theObject)) {
			theObject.hasDimensionAttribute = null;
			if (levelAttributes.isEmpty()) levelAttributes = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the DimensionAttribute class on
	 * first use, and returns the static copy. The id 88 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent description comes from MIRStructuralFeature.staticGetMetaClass and exists
			// before this one is built.
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), (short) 88, "DimensionAttribute", false);
			new MIRMetaAttribute(metaClass, (short) 62, "Hide", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 63, "OriginalName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 64, "Sort", "java.lang.Byte", null, new Byte((byte) 0));
			// Both self-link entries carry this class's own id 88, one entry for each direction of
			// the link.
			new MIRMetaLink(metaClass, (short) 98, "DescriptiveDimensionAttribute", false, (byte) 0, (short) 88, (short) 97);
			new MIRMetaLink(metaClass, (short) 97, "DescriptiveOfDimensionAttribute", true, (byte) 1, (short) 88, (short) 98);
			new MIRMetaLink(metaClass, (short) 96, "LevelAttribute", false, (byte) 1, (short) 95, (short) 165);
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
		// Only the parent's collection holds this attribute. Descriptive children and level
		// attributes point back through single fields, so no other collection needs renaming.
		if (hasDescriptiveOfDimensionAttribute != null) hasDescriptiveOfDimensionAttribute.descriptiveDimensionAttributes.rename(this, newName);
		super._rename(newName);
	}
}
