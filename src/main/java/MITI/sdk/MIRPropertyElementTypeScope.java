/*
 * Stores one Scope attribute and manages two links: an optional owning Model and the PropertyType
 * objects this scope owns. Each link is stored at both ends. Every add method validates first and
 * only then sets its own field and the opposite collection. Every remove method clears both ends
 * and sets an emptied collection back to null. Copying through setFrom, the copy constructor or
 * clone moves the Scope value only, never links, and a lazily built static MIRMetaClass describes
 * the attribute and both links by numeric id.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * PropertyElementTypeScope (element type 69).
 * Owned by: Model.
 * Owns: PropertyType.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRPropertyElementTypeScope extends MIRObject {

	public MIRPropertyElementTypeScope() {
		super();
	}

	/**
	 * Starts unlinked and copies only attributes through setFrom, so clone returns a detached
	 * object with the same Scope.
	 */
	public MIRPropertyElementTypeScope(MIRPropertyElementTypeScope v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRPropertyElementTypeScope(this);
	}

	public short getElementType() {
		return 69;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of PropertyElementTypeScope (type 69);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The source may be any MIR_Object; for other types only the superclass attributes are
		// taken, and the cast is reached only after the type check.
		if (theObject.isInstanceOf((short) 69)) {
			setScope(((MIRPropertyElementTypeScope) theObject).getScope());
		}
	}

	/**
	 * Compares attribute values only; the owner and the owned PropertyTypes are never consulted.
	 */
	public final boolean isSimilar(MIRPropertyElementTypeScope rhs) {
		if (rhs == null) return false;
		return
			(this.aScope == rhs.aScope) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		if (hasModel != null) return hasModel;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasModel != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Scope (short).
	 */
	protected transient short aScope = 0;

	public final void setScope(short newValue) {
		aScope = newValue;
	}

	public final short getScope() {
		return aScope;
	}

	/**
	 * Link hasModel (Model, owner): 0..1.
	 */
	protected transient MIRModel hasModel = null;

	/**
	 * Checks run in a fixed order before anything changes: null, self, an existing owner (the same
	 * one gives CANNOT_ADD_TWICE, another gives ALREADY_LINKED), then the name check, so a failure
	 * leaves both ends unlinked.
	 */
	public final void addModel(MIRModel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyElementTypeScope", "Model"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyElementTypeScope", "Model"));
		if (hasModel != null) {
			if (hasModel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyElementTypeScope", "Model"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyElementTypeScope", "Model"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.propertyElementTypeScopes != null && !newObject._allowName(newObject.propertyElementTypeScopes, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("Model", newObject.getPath(), "PropertyElementTypeScope", "Name", getPath()));
		// The back field is set first, and the owner's collection is reached through its accessor
		// rather than its field, because the field stays null while the owner has no scopes.
		hasModel = newObject;
		newObject.getPropertyElementTypeScopeCollection().add(this);
	}

	public final MIRModel getModel() {
		return hasModel;
	}

	/**
	 * Returns false when there is no owner; otherwise removes this from the owner's collection and
	 * resets that collection to null once it is empty, keeping the null-while-empty rule that the
	 * other methods test for.
	 */
	public final boolean removeModel() {
		if (hasModel != null) {
			hasModel.propertyElementTypeScopes.remove(this);
			if (hasModel.propertyElementTypeScopes.isEmpty()) hasModel.propertyElementTypeScopes = null;
			hasModel = null;
			return true;
		}
		return false;
	}

	/**
	 * Link propertyTypes (PropertyType, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRPropertyType> propertyTypes = null;

	protected MIRObjectCollection<MIRPropertyType> getPropertyTypeCollection() {
		// Reassigns the field from MIRObjectCollections.get, so add paths go through here instead
		// of assuming the field is non-null.
		propertyTypes = MIRObjectCollections.get(propertyTypes, MIRSdkCollection.Type.OBJECT);
		return propertyTypes;
	}

	public SortedSet<MIRPropertyType> getPropertyTypes() {
		return MIRObjectCollections.sortedSet(propertyTypes);
	}

	/**
	 * The back-link check runs before the duplicate check, so a PropertyType already owned by any
	 * scope, this one included, fails with ALREADY_LINKED.
	 */
	public final void addPropertyType(MIRPropertyType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyElementTypeScope", "PropertyType"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyElementTypeScope", "PropertyType"));
		if (newObject.hasPropertyElementTypeScope != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyType", "PropertyElementTypeScope"));
		if (propertyTypes != null) {
			if (propertyTypes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyElementTypeScope", "PropertyType"));
		}
		getPropertyTypeCollection().add(newObject);
		newObject.hasPropertyElementTypeScope = this;
	}

	public final int getPropertyTypeCount() {
		return (propertyTypes != null ? propertyTypes.size() : 0);
	}

	public final boolean containsPropertyType(MIRPropertyType theObject) {
		return theObject != null && propertyTypes != null && propertyTypes.contains(theObject);
	}

	public final MIRPropertyType getPropertyType(String name) {
		return (propertyTypes != null ? propertyTypes.get(name) : null);
	}

	public final Iterator<MIRPropertyType> getPropertyTypeIterator() {
		if (propertyTypes != null) {
			return propertyTypes.iterator();
		} else {
			return MIRObjectCollections.<MIRPropertyType>emptySet().iterator();
		}
	}

	/**
	 * Clears the back field only when the collection actually held the object, so a PropertyType
	 * owned elsewhere returns false and nothing changes.
	 */
	public final boolean removePropertyType(MIRPropertyType theObject) {
		if (theObject != null && propertyTypes != null && propertyTypes.remove(theObject)) {
			theObject.hasPropertyElementTypeScope = null;
			if (propertyTypes.isEmpty()) propertyTypes = null;
			return true;
		}
		return false;
	}

	/**
	 * Runs during class initialisation: staticGetMetaClass still sees null, builds the descriptor,
	 * and this initialiser then stores the same object it returned.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the PropertyElementTypeScope class on
	 * first use, and returns the static copy. The id 69 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 69, "PropertyElementTypeScope", false);
			new MIRMetaAttribute(metaClass, (short) 140, "Scope", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaLink(metaClass, (short) 217, "Model", true, (byte) 2, (short) 218, (short) 175);
			// This link names class 70 and link 220, matching PropertyType's element type and the
			// id of its PropertyElementTypeScope link, which names 69 and 218 back.
			new MIRMetaLink(metaClass, (short) 218, "PropertyType", false, (byte) 3, (short) 70, (short) 220);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * The name is valid only if every owner whose collection is keyed by name accepts it.
	 */
	protected boolean _isValidName() {
		// With no owner, only the superclass rules decide; otherwise the Model's collection must
		// also accept the name.
		if (hasModel != null && !hasModel._allowName(hasModel.propertyElementTypeScopes, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// Renaming the entry in the owner's collection first keeps its lookup in step with the
		// name the superclass then stores.
		if (hasModel != null) hasModel.propertyElementTypeScopes.rename(this, newName);
		super._rename(newName);
	}
}
