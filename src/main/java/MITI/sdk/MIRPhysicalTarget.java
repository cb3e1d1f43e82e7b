/*
 * Models a physical target with a byte TargetType attribute that owns any number of physical
 * objects and can itself be owned by one store model. Adding a physical object puts it in this
 * target's collection and sets the object's hasPhysicalTarget field. Adding a store model sets the
 * field here and puts this target in the store model's physicalTargets. Removal clears both ends
 * and sets an emptied collection to null. getParent and getParentCount put the store model ahead
 * of the superclass parent.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * PhysicalTarget (element type 53).
 * Owned by: StoreModel.
 * Owns: PhysicalObject.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRPhysicalTarget extends MIRModelObject {

	public MIRPhysicalTarget() {
		super();
	}

	public MIRPhysicalTarget(MIRPhysicalTarget v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRPhysicalTarget(this);
	}

	public short getElementType() {
		return 53;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of PhysicalTarget (type 53);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The isInstanceOf test guards the cast. For other sources, only the inherited attributes
		// are copied.
		if (theObject.isInstanceOf((short) 53)) {
			setTargetType(((MIRPhysicalTarget) theObject).getTargetType());
		}
	}

	public final boolean isSimilar(MIRPhysicalTarget rhs) {
		// A null rhs gives false. The superclass comparison runs only when the TargetType bytes
		// are equal.
		if (rhs == null) return false;
		return
			(this.aTargetType == rhs.aTargetType) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The owning store model takes precedence over whatever parent the superclass reports.
		if (hasStoreModel != null) return hasStoreModel;
		return super.getParent();
	}

	public int getParentCount() {
		// For example, with a store model set and a superclass count of 0, this returns 1.
		return (hasStoreModel != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute TargetType (byte).
	 */
	protected transient byte aTargetType = 0;

	public final void setTargetType(byte newValue) {
		aTargetType = newValue;
	}

	public final byte getTargetType() {
		return aTargetType;
	}

	/**
	 * Link physicalObjects (PhysicalObject, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRPhysicalObject> physicalObjects = null;

	protected MIRObjectCollection<MIRPhysicalObject> getPhysicalObjectCollection() {
		physicalObjects = MIRObjectCollections.get(physicalObjects, MIRSdkCollection.Type.OBJECT);
		return physicalObjects;
	}

	public final void addPhysicalObject(MIRPhysicalObject newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PhysicalTarget", "PhysicalObject"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PhysicalTarget", "PhysicalObject"));
		// An object already owned by any target, this one included, fails here. To move it, call
		// removePhysicalObject on its current target or removePhysicalTarget on the object first.
		if (newObject.hasPhysicalTarget != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PhysicalObject", "PhysicalTarget"));
		if (physicalObjects != null) {
			if (physicalObjects.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PhysicalTarget", "PhysicalObject"));
		}
		getPhysicalObjectCollection().add(newObject);
		// The back field is set directly, because calling addPhysicalTarget on the object would
		// add it to this collection a second time.
		newObject.hasPhysicalTarget = this;
	}

	public final int getPhysicalObjectCount() {
		return (physicalObjects != null ? physicalObjects.size() : 0);
	}

	public final boolean containsPhysicalObject(MIRPhysicalObject theObject) {
		return theObject != null && physicalObjects != null && physicalObjects.contains(theObject);
	}

	public final Iterator<MIRPhysicalObject> getPhysicalObjectIterator() {
		if (physicalObjects != null) {
			return physicalObjects.iterator();
		} else {
			return MIRObjectCollections.<MIRPhysicalObject>emptySet().iterator();
		}
	}

	public final boolean removePhysicalObject(MIRPhysicalObject theObject) {
		// remove returns false for an object that is not held here, and that object's target field
		// is then left unchanged.
		if (theObject != null && physicalObjects != null && physicalObjects.remove(theObject)) {
			theObject.hasPhysicalTarget = null;
			// Resetting the field to null sends count, contains and the iterator back to their
			// null branch.
			if (physicalObjects.isEmpty()) physicalObjects = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasStoreModel (StoreModel, owner): 0..1.
	 */
	protected transient MIRStoreModel hasStoreModel = null;

	public final void addStoreModel(MIRStoreModel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PhysicalTarget", "StoreModel"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PhysicalTarget", "StoreModel"));
		if (hasStoreModel != null) {
			// A set owner is never replaced silently. Call removeStoreModel before linking another
			// store model.
			if (hasStoreModel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PhysicalTarget", "StoreModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PhysicalTarget", "StoreModel"));
		}
		hasStoreModel = newObject;
		// The store model's physicalTargets is filled through its collection getter, which keeps
		// the owner side in step with hasStoreModel.
		newObject.getPhysicalTargetCollection().add(this);
	}

	public final MIRStoreModel getStoreModel() {
		return hasStoreModel;
	}

	public final boolean removeStoreModel() {
		if (hasStoreModel != null) {
			// The owner is reached through the field, so this target leaves the owner's
			// physicalTargets before the field is cleared.
			hasStoreModel.physicalTargets.remove(this);
			if (hasStoreModel.physicalTargets.isEmpty()) hasStoreModel.physicalTargets = null;
			hasStoreModel = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the PhysicalTarget class on
	 * first use, and returns the static copy. The id 53 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 53, "PhysicalTarget", false);
			new MIRMetaAttribute(metaClass, (short) 123, "TargetType", "java.lang.Byte", null, new Byte((byte) 0));
			// Link 208 pairs with link 202 declared on PhysicalObject, and element type 54 is the
			// type MIRPhysicalObject returns.
			new MIRMetaLink(metaClass, (short) 208, "PhysicalObject", false, (byte) 3, (short) 54, (short) 202);
			new MIRMetaLink(metaClass, (short) 209, "StoreModel", true, (byte) 2, (short) 2, (short) 174);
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
		// Only the owner's physicalTargets holds this target in a collection. Owned physical
		// objects refer back through a single field and need no re-keying.
		if (hasStoreModel != null) hasStoreModel.physicalTargets.rename(this, newName);
		super._rename(newName);
	}
}
