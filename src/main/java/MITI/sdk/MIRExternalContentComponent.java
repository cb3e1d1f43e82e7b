/*
 * Models a component that can belong to at most one ExternalContent, which holds it in its
 * externalContentComponents collection. Linking sets this side's field and then adds this object
 * to the owner's collection. Unlinking removes it from that collection and drops the collection
 * once it is empty. A linked owner is reported as parent ahead of any parent the superclass knows.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * ExternalContentComponent (element type 311).
 * Owned by: ExternalContent.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRExternalContentComponent extends MIRStoreContent {

	public MIRExternalContentComponent() {
		super();
	}

	public MIRExternalContentComponent(MIRExternalContentComponent v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRExternalContentComponent(this);
	}

	public short getElementType() {
		return 311;
	}

	public MIRObject getParent() {
		// The ExternalContent owner takes priority; the superclass parent is consulted only when
		// no owner is linked.
		if (hasExternalContent != null) return hasExternalContent;
		return super.getParent();
	}

	public int getParentCount() {
		// Adds one for a linked owner to the superclass count; for example, an owner plus an
		// inherited count of 0 gives 1.
		return (hasExternalContent != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link hasExternalContent (ExternalContent, owner): 0..1.
	 */
	protected transient MIRExternalContent hasExternalContent = null;

	public final void addExternalContent(MIRExternalContent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExternalContentComponent", "ExternalContent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExternalContentComponent", "ExternalContent"));
		if (hasExternalContent != null) {
			if (hasExternalContent._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExternalContentComponent", "ExternalContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExternalContentComponent", "ExternalContent"));
		}
		// All four checks pass before either side changes, so a refused call leaves the owner's
		// collection as it was.
		hasExternalContent = newObject;
		newObject.getExternalContentComponentCollection().add(this);
	}

	public final MIRExternalContent getExternalContent() {
		return hasExternalContent;
	}

	public final boolean removeExternalContent() {
		if (hasExternalContent != null) {
			hasExternalContent.externalContentComponents.remove(this);
			// Dropping the emptied collection returns the owner's field to null, the state it has
			// when it holds no components.
			if (hasExternalContent.externalContentComponents.isEmpty()) hasExternalContent.externalContentComponents = null;
			hasExternalContent = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ExternalContentComponent class on
	 * first use, and returns the static copy. The id 311 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStoreContent.staticGetMetaClass(), (short) 311, "ExternalContentComponent", false);
			new MIRMetaLink(metaClass, (short) 906, "ExternalContent", true, (byte) 2, (short) 308, (short) 905);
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
		// Among the links this class declares, only the owner's collection holds this object, so
		// it is the only one renamed here.
		if (hasExternalContent != null) hasExternalContent.externalContentComponents.rename(this, newName);
		super._rename(newName);
	}
}
