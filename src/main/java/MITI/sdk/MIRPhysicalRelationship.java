/*
 * Models a relationship between two physical objects: a source that owns it and a destination it
 * only refers to. Each end is a single field here and a collection on the physical object. The add
 * and remove methods keep both in step and set the object's collection to null when it empties.
 * For example, linking relationship r to source a and destination b puts r in a's
 * sourceOfPhysicalRelationships and in b's destinationOfPhysicalRelationships, and renaming r
 * re-keys both entries.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * PhysicalRelationship (element type 56).
 * Owned by: SourcePhysicalObject.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRPhysicalRelationship extends MIRObject {

	public MIRPhysicalRelationship() {
		super();
	}

	public MIRPhysicalRelationship(MIRPhysicalRelationship v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRPhysicalRelationship(this);
	}

	public short getElementType() {
		return 56;
	}

	public MIRObject getParent() {
		// The source is the owner, so it is reported as parent. Without a source, the superclass
		// decides.
		if (hasSourcePhysicalObject != null) return hasSourcePhysicalObject;
		return super.getParent();
	}

	public int getParentCount() {
		// Counts the source as one parent. The destination is only a reference and is never
		// counted.
		return (hasSourcePhysicalObject != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link hasDestinationPhysicalObject (PhysicalObject, reference): 0..1.
	 */
	protected transient MIRPhysicalObject hasDestinationPhysicalObject = null;

	public final void addDestinationPhysicalObject(MIRPhysicalObject newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PhysicalRelationship", "DestinationPhysicalObject"));
		// The self check compares a physical object with this relationship. Nothing here stops the
		// same object from being both source and destination.
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PhysicalRelationship", "DestinationPhysicalObject"));
		// A set destination must be removed with removeDestinationPhysicalObject before another
		// can be added. Re-adding the same one reports CANNOT_ADD_TWICE.
		if (hasDestinationPhysicalObject != null) {
			if (hasDestinationPhysicalObject._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PhysicalRelationship", "DestinationPhysicalObject"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PhysicalRelationship", "DestinationPhysicalObject"));
		}
		hasDestinationPhysicalObject = newObject;
		// This uses the object's collection getter, not addDestinationOfPhysicalRelationship,
		// because that method's back-field check would now reject this relationship.
		newObject.getDestinationOfPhysicalRelationshipCollection().add(this);
	}

	public final MIRPhysicalObject getDestinationPhysicalObject() {
		return hasDestinationPhysicalObject;
	}

	public final boolean removeDestinationPhysicalObject() {
		if (hasDestinationPhysicalObject != null) {
			// While the destination is set, its collection holds this relationship, so the
			// collection is non-null here.
			hasDestinationPhysicalObject.destinationOfPhysicalRelationships.remove(this);
			if (hasDestinationPhysicalObject.destinationOfPhysicalRelationships.isEmpty()) hasDestinationPhysicalObject.destinationOfPhysicalRelationships = null;
			hasDestinationPhysicalObject = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSourcePhysicalObject (PhysicalObject, owner): 0..1.
	 */
	protected transient MIRPhysicalObject hasSourcePhysicalObject = null;

	public final void addSourcePhysicalObject(MIRPhysicalObject newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PhysicalRelationship", "SourcePhysicalObject"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PhysicalRelationship", "SourcePhysicalObject"));
		if (hasSourcePhysicalObject != null) {
			if (hasSourcePhysicalObject._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PhysicalRelationship", "SourcePhysicalObject"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PhysicalRelationship", "SourcePhysicalObject"));
		}
		hasSourcePhysicalObject = newObject;
		// This fills the owner side directly for the same reason: addSourceOfPhysicalRelationship
		// would refuse a relationship whose source field is already set.
		newObject.getSourceOfPhysicalRelationshipCollection().add(this);
	}

	public final MIRPhysicalObject getSourcePhysicalObject() {
		return hasSourcePhysicalObject;
	}

	public final boolean removeSourcePhysicalObject() {
		if (hasSourcePhysicalObject != null) {
			// The owner is reached through the field, so this relationship leaves the owner's
			// collection before the field is cleared.
			hasSourcePhysicalObject.sourceOfPhysicalRelationships.remove(this);
			if (hasSourcePhysicalObject.sourceOfPhysicalRelationships.isEmpty()) hasSourcePhysicalObject.sourceOfPhysicalRelationships = null;
			hasSourcePhysicalObject = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the PhysicalRelationship class on
	 * first use, and returns the static copy. The id 56 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 56, "PhysicalRelationship", false);
			// Both links name element type 54, the type MIRPhysicalObject returns, and pair with
			// its links 204 and 203.
			new MIRMetaLink(metaClass, (short) 207, "DestinationPhysicalObject", true, (byte) 0, (short) 54, (short) 204);
			new MIRMetaLink(metaClass, (short) 206, "SourcePhysicalObject", true, (byte) 2, (short) 54, (short) 203);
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
		// Both ends keep this relationship in an object-keyed collection, so each end that is set
		// is re-keyed.
		if (hasDestinationPhysicalObject != null) hasDestinationPhysicalObject.destinationOfPhysicalRelationships.rename(this, newName);
		if (hasSourcePhysicalObject != null) hasSourcePhysicalObject.sourceOfPhysicalRelationships.rename(this, newName);
		super._rename(newName);
	}
}
