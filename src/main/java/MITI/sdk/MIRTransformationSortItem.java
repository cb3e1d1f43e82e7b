/*
 * Models a sort item that carries an ascending flag and a position and may belong to one data
 * attribute. Its link methods mirror those on MIRTransformationDataAttribute, so either side can
 * create or break the pair, and both fields change together in every add and remove. setFrom and
 * isSimilar extend the superclass versions with the two attributes, and getParent reports the
 * owner ahead of whatever the superclass finds.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * TransformationSortItem (element type 344).
 * Owned by: TransformationDataAttribute.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRTransformationSortItem extends MIRElement {

	public MIRTransformationSortItem() {
		super();
	}

	public MIRTransformationSortItem(MIRTransformationSortItem v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRTransformationSortItem(this);
	}

	public short getElementType() {
		return 344;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of TransformationSortItem (type 344);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The type check guards the casts: a source that is not a sort item contributes only the
		// superclass attributes.
		if (theObject.isInstanceOf((short) 344)) {
			setAscending(((MIRTransformationSortItem) theObject).getAscending());
			setPosition(((MIRTransformationSortItem) theObject).getPosition());
		}
	}

	/**
	 * Compares the two local attributes first and only then defers to the superclass; a null
	 * argument returns false.
	 */
	public final boolean isSimilar(MIRTransformationSortItem rhs) {
		if (rhs == null) return false;
		return
			(this.aAscending == rhs.aAscending) &&
			(this.aPosition == rhs.aPosition) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// A linked owner takes precedence over any parent the superclass would report; with no
		// owner, the superclass decides.
		if (hasTransformationDataAttribute != null) return hasTransformationDataAttribute;
		return super.getParent();
	}

	public int getParentCount() {
		// Adds one for a linked owner. Example: with an owner linked and a superclass count of 0,
		// the result is 1.
		return (hasTransformationDataAttribute != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Ascending (boolean).
	 */
	protected transient boolean aAscending = false;

	public final void setAscending(boolean newValue) {
		aAscending = newValue;
	}

	public final boolean getAscending() {
		return aAscending;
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
	 * Link hasTransformationDataAttribute (TransformationDataAttribute, owner): 0..1.
	 */
	protected transient MIRTransformationDataAttribute hasTransformationDataAttribute = null;

	public final void addTransformationDataAttribute(MIRTransformationDataAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationSortItem", "TransformationDataAttribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationSortItem", "TransformationDataAttribute"));
		// Uses the same rule order as addTransformationSortItem on the other side: null, self,
		// duplicate, then already owned.
		if (hasTransformationDataAttribute != null) {
			if (hasTransformationDataAttribute._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationSortItem", "TransformationDataAttribute"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationSortItem", "TransformationDataAttribute"));
		}
		// Rejects a data attribute that already owns a different sort item, since it can hold only
		// one.
		if (newObject.hasTransformationSortItem != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataAttribute", "TransformationSortItem"));
		hasTransformationDataAttribute = newObject;
		newObject.hasTransformationSortItem = this;
	}

	public final MIRTransformationDataAttribute getTransformationDataAttribute() {
		return hasTransformationDataAttribute;
	}

	public final boolean removeTransformationDataAttribute() {
		if (hasTransformationDataAttribute != null) {
			hasTransformationDataAttribute.hasTransformationSortItem = null;
			hasTransformationDataAttribute = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the TransformationSortItem class on
	 * first use, and returns the static copy. The id 344 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 344, "TransformationSortItem", false);
			// The meta defaults false and 0 must agree with the field initializers of aAscending
			// and aPosition.
			new MIRMetaAttribute(metaClass, (short) 489, "Ascending", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 490, "Position", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaLink(metaClass, (short) 1099, "TransformationDataAttribute", true, (byte) 2, (short) 255, (short) 1100);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
