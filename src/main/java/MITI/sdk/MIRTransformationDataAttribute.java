/*
 * Models an element that can own at most one sort item, with the link held on both objects. The
 * add method validates everything before touching either side, so a rejected call leaves both
 * objects unchanged, and remove clears both ends at once. The class also builds its meta
 * description once, chained under the parent class's meta class.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * TransformationDataAttribute (element type 255).
 * Owns: TransformationSortItem.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRTransformationDataAttribute extends MIRStructuralFeature {

	public MIRTransformationDataAttribute() {
		super();
	}

	public MIRTransformationDataAttribute(MIRTransformationDataAttribute v) {
		super();
		setFrom(v);
	}

	/**
	 * Builds the copy through the copy constructor and setFrom instead of Object.clone.
	 */
	public Object clone() {
		return new MIRTransformationDataAttribute(this);
	}

	public short getElementType() {
		return 255;
	}

	/**
	 * Link hasTransformationSortItem (TransformationSortItem, owned): 0..1.
	 */
	protected transient MIRTransformationSortItem hasTransformationSortItem = null;

	public final void addTransformationSortItem(MIRTransformationSortItem newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataAttribute", "TransformationSortItem"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataAttribute", "TransformationSortItem"));
		// Adding the same item a second time reports CANNOT_ADD_TWICE; adding any other item while
		// one is linked reports ALREADY_LINKED.
		if (hasTransformationSortItem != null) {
			if (hasTransformationSortItem._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataAttribute", "TransformationSortItem"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataAttribute", "TransformationSortItem"));
		}
		// Refuses an item that another data attribute already owns, because its back link would be
		// overwritten while the old owner still pointed at it.
		if (newObject.hasTransformationDataAttribute != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationSortItem", "TransformationDataAttribute"));
		hasTransformationSortItem = newObject;
		newObject.hasTransformationDataAttribute = this;
	}

	public final MIRTransformationSortItem getTransformationSortItem() {
		return hasTransformationSortItem;
	}

	public final boolean removeTransformationSortItem() {
		if (hasTransformationSortItem != null) {
			// Both ends are cleared, so the item no longer names this object as its owner.
			hasTransformationSortItem.hasTransformationDataAttribute = null;
			hasTransformationSortItem = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the TransformationDataAttribute class on
	 * first use, and returns the static copy. The id 255 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent's meta class is requested first, so the chain is built from the root
			// down. The link ids 1100 and 1099 are the reverse pair declared in
			// MIRTransformationSortItem.
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), (short) 255, "TransformationDataAttribute", false);
			new MIRMetaLink(metaClass, (short) 1100, "TransformationSortItem", true, (byte) 3, (short) 344, (short) 1099);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
