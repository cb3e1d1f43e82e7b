/*
 * Models a physical object that can be owned by one physical target. It owns the relationships it
 * is the source of, is referred to by the relationships it is the destination of, and has a
 * many-to-many link with model objects. Each add checks null, self, whether the far end is already
 * taken, and duplicates, and then writes both ends of the link. Each remove clears both ends and
 * resets a collection that becomes empty to null. getParent and getParentCount report the target
 * as owner ahead of the superclass. The byte attribute ObjectType is copied by setFrom and
 * compared by isSimilar.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * PhysicalObject (element type 54).
 * Owned by: PhysicalTarget.
 * Owns: SourceOfPhysicalRelationship.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRPhysicalObject extends MIRModelObject {

	public MIRPhysicalObject() {
		super();
	}

	public MIRPhysicalObject(MIRPhysicalObject v) {
		super();
		setFrom(v);
	}

	/**
	 * The clone shares no links with this object, so it must be attached to a target,
	 * relationships and model objects again.
	 */
	public Object clone() {
		return new MIRPhysicalObject(this);
	}

	public short getElementType() {
		return 54;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of PhysicalObject (type 54);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The isInstanceOf test guards the cast below. For any other source, only super.setFrom
		// has an effect.
		if (theObject.isInstanceOf((short) 54)) {
			setObjectType(((MIRPhysicalObject) theObject).getObjectType());
		}
	}

	/**
	 * A null rhs gives false. ObjectType is compared first with short-circuit, so the superclass
	 * comparison runs only when the bytes match.
	 */
	public final boolean isSimilar(MIRPhysicalObject rhs) {
		if (rhs == null) return false;
		return
			(this.aObjectType == rhs.aObjectType) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// An owning physical target takes precedence, and only an object without a target falls
		// back to the superclass parent.
		if (hasPhysicalTarget != null) return hasPhysicalTarget;
		return super.getParent();
	}

	public int getParentCount() {
		// For example, with a target set and a superclass count of 0, the result is 1.
		return (hasPhysicalTarget != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute ObjectType (byte).
	 */
	protected transient byte aObjectType = 0;

	public final void setObjectType(byte newValue) {
		aObjectType = newValue;
	}

	public final byte getObjectType() {
		return aObjectType;
	}

	/**
	 * Link destinationOfPhysicalRelationships (PhysicalRelationship, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRPhysicalRelationship> destinationOfPhysicalRelationships = null;

	protected MIRObjectCollection<MIRPhysicalRelationship> getDestinationOfPhysicalRelationshipCollection() {
		// Turns a null field into a collection before an add, in the same way as the other
		// collection getters.
		destinationOfPhysicalRelationships = MIRObjectCollections.get(destinationOfPhysicalRelationships, MIRSdkCollection.Type.OBJECT);
		return destinationOfPhysicalRelationships;
	}

	public final void addDestinationOfPhysicalRelationship(MIRPhysicalRelationship newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PhysicalObject", "DestinationOfPhysicalRelationship"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PhysicalObject", "DestinationOfPhysicalRelationship"));
		// A relationship has a single destination, so one already pointing at any object is
		// refused. Every relationship in this collection points back here, so re-adding one fails
		// on this check before the contains test below.
		if (newObject.hasDestinationPhysicalObject != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PhysicalRelationship", "DestinationPhysicalObject"));
		if (destinationOfPhysicalRelationships != null) {
			if (destinationOfPhysicalRelationships.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PhysicalObject", "DestinationOfPhysicalRelationship"));
		}
		getDestinationOfPhysicalRelationshipCollection().add(newObject);
		// The back field is set directly instead of through addDestinationPhysicalObject, which
		// would add the relationship to this collection a second time.
		newObject.hasDestinationPhysicalObject = this;
	}

	public final int getDestinationOfPhysicalRelationshipCount() {
		return (destinationOfPhysicalRelationships != null ? destinationOfPhysicalRelationships.size() : 0);
	}

	public final boolean containsDestinationOfPhysicalRelationship(MIRPhysicalRelationship theObject) {
		return theObject != null && destinationOfPhysicalRelationships != null && destinationOfPhysicalRelationships.contains(theObject);
	}

	public final Iterator<MIRPhysicalRelationship> getDestinationOfPhysicalRelationshipIterator() {
		if (destinationOfPhysicalRelationships != null) {
			return destinationOfPhysicalRelationships.iterator();
		} else {
			return MIRObjectCollections.<MIRPhysicalRelationship>emptySet().iterator();
		}
	}

	public final boolean removeDestinationOfPhysicalRelationship(MIRPhysicalRelationship theObject) {
		// remove returns false for a relationship that is not held here, and that relationship's
		// destination field is then left unchanged.
		if (theObject != null && destinationOfPhysicalRelationships != null && destinationOfPhysicalRelationships.remove(theObject)) {
			theObject.hasDestinationPhysicalObject = null;
			// Resetting the field to null sends count, contains and the iterator back to their
			// null branch.
			if (destinationOfPhysicalRelationships.isEmpty()) destinationOfPhysicalRelationships = null;
			return true;
		}
		return false;
	}

	/**
	 * Link modelObjects (ModelObject, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRModelObject> modelObjects = null;

	protected MIRObjectCollection<MIRModelObject> getModelObjectCollection() {
		modelObjects = MIRObjectCollections.get(modelObjects, MIRSdkCollection.Type.OBJECT);
		return modelObjects;
	}

	public final void addModelObject(MIRModelObject newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PhysicalObject", "ModelObject"));
		// This class is itself a ModelObject, so the self check stops an object from being
		// associated with itself.
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PhysicalObject", "ModelObject"));
		if (modelObjects != null) {
			if (modelObjects.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PhysicalObject", "ModelObject"));
		}
		getModelObjectCollection().add(newObject);
		// The reverse side goes into the model object's associatedPhysicalObjects through its
		// collection getter, so the link is many-to-many in both directions.
		newObject.getAssociatedPhysicalObjectCollection().add(this);
	}

	public final int getModelObjectCount() {
		return (modelObjects != null ? modelObjects.size() : 0);
	}

	public final boolean containsModelObject(MIRModelObject theObject) {
		return theObject != null && modelObjects != null && modelObjects.contains(theObject);
	}

	public final MIRModelObject getModelObject(String name) {
		// Name lookup that returns null when there are no model objects or none has that name.
		return (modelObjects != null ? modelObjects.get(name) : null);
	}

	public final Iterator<MIRModelObject> getModelObjectIterator() {
		if (modelObjects != null) {
			return modelObjects.iterator();
		} else {
			return MIRObjectCollections.<MIRModelObject>emptySet().iterator();
		}
	}

	public final boolean removeModelObject(MIRModelObject theObject) {
		if (theObject != null && modelObjects != null && modelObjects.remove(theObject)) {
			// A successful add put this object into the model object's associatedPhysicalObjects,
			// so that collection is non-null here.
			theObject.associatedPhysicalObjects.remove(this);
			if (theObject.associatedPhysicalObjects.isEmpty()) theObject.associatedPhysicalObjects = null;
			if (modelObjects.isEmpty()) modelObjects = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasPhysicalTarget (PhysicalTarget, owner): 0..1.
	 */
	protected transient MIRPhysicalTarget hasPhysicalTarget = null;

	public final void addPhysicalTarget(MIRPhysicalTarget newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PhysicalObject", "PhysicalTarget"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PhysicalObject", "PhysicalTarget"));
		// A set target is never replaced silently. The same target gives CANNOT_ADD_TWICE and a
		// different one gives ALREADY_LINKED, so call removePhysicalTarget first.
		if (hasPhysicalTarget != null) {
			if (hasPhysicalTarget._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PhysicalObject", "PhysicalTarget"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PhysicalObject", "PhysicalTarget"));
		}
		hasPhysicalTarget = newObject;
		// This uses the target's collection getter, not addPhysicalObject, because that method's
		// back-link check would now reject this object since hasPhysicalTarget is already set.
		newObject.getPhysicalObjectCollection().add(this);
	}

	public final MIRPhysicalTarget getPhysicalTarget() {
		return hasPhysicalTarget;
	}

	public final boolean removePhysicalTarget() {
		if (hasPhysicalTarget != null) {
			// The owner is reached through the field, so this object leaves the owner's collection
			// before the field is cleared.
			hasPhysicalTarget.physicalObjects.remove(this);
			if (hasPhysicalTarget.physicalObjects.isEmpty()) hasPhysicalTarget.physicalObjects = null;
			hasPhysicalTarget = null;
			return true;
		}
		return false;
	}

	/**
	 * Link sourceOfPhysicalRelationships (PhysicalRelationship, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRPhysicalRelationship> sourceOfPhysicalRelationships = null;

	protected MIRObjectCollection<MIRPhysicalRelationship> getSourceOfPhysicalRelationshipCollection() {
		sourceOfPhysicalRelationships = MIRObjectCollections.get(sourceOfPhysicalRelationships, MIRSdkCollection.Type.OBJECT);
		return sourceOfPhysicalRelationships;
	}

	public final void addSourceOfPhysicalRelationship(MIRPhysicalRelationship newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PhysicalObject", "SourceOfPhysicalRelationship"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PhysicalObject", "SourceOfPhysicalRelationship"));
		// The relationship's single source must be free. A relationship already owned here is
		// caught by this check rather than by CANNOT_ADD_TWICE.
		if (newObject.hasSourcePhysicalObject != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PhysicalRelationship", "SourcePhysicalObject"));
		if (sourceOfPhysicalRelationships != null) {
			if (sourceOfPhysicalRelationships.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PhysicalObject", "SourceOfPhysicalRelationship"));
		}
		getSourceOfPhysicalRelationshipCollection().add(newObject);
		// The back field is set directly, since addSourcePhysicalObject would add the relationship
		// to this collection a second time.
		newObject.hasSourcePhysicalObject = this;
	}

	public final int getSourceOfPhysicalRelationshipCount() {
		return (sourceOfPhysicalRelationships != null ? sourceOfPhysicalRelationships.size() : 0);
	}

	public final boolean containsSourceOfPhysicalRelationship(MIRPhysicalRelationship theObject) {
		return theObject != null && sourceOfPhysicalRelationships != null && sourceOfPhysicalRelationships.contains(theObject);
	}

	public final Iterator<MIRPhysicalRelationship> getSourceOfPhysicalRelationshipIterator() {
		if (sourceOfPhysicalRelationships != null) {
			return sourceOfPhysicalRelationships.iterator();
		} else {
			return MIRObjectCollections.<MIRPhysicalRelationship>emptySet().iterator();
		}
	}

	public final boolean removeSourceOfPhysicalRelationship(MIRPhysicalRelationship theObject) {
		if (theObject != null && sourceOfPhysicalRelationships != null && sourceOfPhysicalRelationships.remove(theObject)) {
			// Clearing the source also removes the relationship's parent, so getParent falls back
			// to the superclass.
			theObject.hasSourcePhysicalObject = null;
			if (sourceOfPhysicalRelationships.isEmpty()) sourceOfPhysicalRelationships = null;
			return true;
		}
		return false;
	}

	/**
	 * Set while the class initializes by calling staticGetMetaClass, which builds the meta class
	 * once and returns the same instance afterwards.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the PhysicalObject class on
	 * first use, and returns the static copy. The id 54 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 54, "PhysicalObject", false);
			// Declares ObjectType with the default byte 0, matching the field's initial value.
			new MIRMetaAttribute(metaClass, (short) 122, "ObjectType", "java.lang.Byte", null, new Byte((byte) 0));
			// Link ids pair with reverse ids declared elsewhere: 204 with 207 and 203 with 206 in
			// PhysicalRelationship, and 202 with 208 in PhysicalTarget. Changing one side means
			// changing its partner.
			new MIRMetaLink(metaClass, (short) 204, "DestinationOfPhysicalRelationship", false, (byte) 1, (short) 56, (short) 207);
			new MIRMetaLink(metaClass, (short) 205, "ModelObject", false, (byte) 1, (short) 59, (short) 187);
			new MIRMetaLink(metaClass, (short) 202, "PhysicalTarget", true, (byte) 2, (short) 53, (short) 208);
			new MIRMetaLink(metaClass, (short) 203, "SourceOfPhysicalRelationship", false, (byte) 3, (short) 56, (short) 206);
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
		// Only collections that hold this object are re-keyed: the owner's physicalObjects and
		// each model object's associatedPhysicalObjects. Relationships refer to it through single
		// fields.
		if (hasPhysicalTarget != null) hasPhysicalTarget.physicalObjects.rename(this, newName);
		if (modelObjects != null) {
			for (MIRModelObject o : modelObjects) {
				o.associatedPhysicalObjects.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
