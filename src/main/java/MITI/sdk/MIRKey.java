/*
 * Abstract base for keys that belong to at most one class, list any number of attributes and may
 * be tied one-to-one to an index. Each add method checks its argument, then writes both ends of
 * the link so the other object also sees this key. Each remove method clears both ends and sets an
 * emptied collection back to null. The static meta class describes these three links for code that
 * reads the model generically, and renaming pushes the new name into every collection that holds
 * the key.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Key (element type 20), abstract.
 * Owned by: AssociatedClass.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRKey extends MIRModelObject {

	public short getElementType() {
		return 20;
	}

	public MIRObject getParent() {
		// The owning class, when set, is reported ahead of any parent the superclass knows.
		if (hasAssociatedClass != null) return hasAssociatedClass;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasAssociatedClass != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link hasAssociatedClass (Class, owner): 0..1.
	 */
	protected transient MIRClass hasAssociatedClass = null;

	public final void addAssociatedClass(MIRClass newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Key", "AssociatedClass"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Key", "AssociatedClass"));
		if (hasAssociatedClass != null) {
			if (hasAssociatedClass._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Key", "AssociatedClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Key", "AssociatedClass"));
		}
		// Every check has already run before either write, so a rejected call leaves both this key
		// and the class unchanged.
		hasAssociatedClass = newObject;
		newObject.getKeyCollection().add(this);
	}

	public final MIRClass getAssociatedClass() {
		return hasAssociatedClass;
	}

	public final boolean removeAssociatedClass() {
		if (hasAssociatedClass != null) {
			// addAssociatedClass put this key into the owner's keys, so that collection is
			// non-null here.
			hasAssociatedClass.keys.remove(this);
			if (hasAssociatedClass.keys.isEmpty()) hasAssociatedClass.keys = null;
			hasAssociatedClass = null;
			return true;
		}
		return false;
	}

	/**
	 * Link attributes (Attribute, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRAttribute> attributes = null;

	protected MIRObjectCollection<MIRAttribute> getAttributeCollection() {
		// The returned collection is stored back in the field so later adds and reads share it;
		// addAttribute reaches it only after its checks pass.
		attributes = MIRObjectCollections.get(attributes, MIRSdkCollection.Type.OBJECT);
		return attributes;
	}

	public SortedSet<MIRAttribute> getAttributes() {
		return MIRObjectCollections.sortedSet(attributes);
	}

	public final void addAttribute(MIRAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Key", "Attribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Key", "Attribute"));
		// While the field is null no duplicate can exist, so the check is skipped; nothing stops
		// one attribute from joining several keys, because the attribute side is a collection too.
		if (attributes != null) {
			if (attributes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Key", "Attribute"));
		}
		getAttributeCollection().add(newObject);
		// Adding to the attribute's keys as well keeps the link two-way; a second addAttribute
		// with the same attribute throws CANNOT_ADD_TWICE and changes nothing.
		newObject.getKeyCollection().add(this);
	}

	public final int getAttributeCount() {
		return (attributes != null ? attributes.size() : 0);
	}

	public final boolean containsAttribute(MIRAttribute theObject) {
		return theObject != null && attributes != null && attributes.contains(theObject);
	}

	public final MIRAttribute getAttribute(String name) {
		return (attributes != null ? attributes.get(name) : null);
	}

	public final Iterator<MIRAttribute> getAttributeIterator() {
		if (attributes != null) {
			return attributes.iterator();
		} else {
			// With no attributes yet an empty iterator is returned, and no collection is created.
			return MIRObjectCollections.<MIRAttribute>emptySet().iterator();
		}
	}

	public final boolean removeAttribute(MIRAttribute theObject) {
		// remove returns false when the attribute is not held, so the attribute's side is left
		// untouched in that case.
		if (theObject != null && attributes != null && attributes.remove(theObject)) {
			theObject.keys.remove(this);
			if (theObject.keys.isEmpty()) theObject.keys = null;
			// Removing the only attribute leaves attributes null, and getAttributeCount then
			// returns 0.
			if (attributes.isEmpty()) attributes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasIndex (Index, reverse reference): 0..1.
	 */
	protected transient MIRIndex hasIndex = null;

	public final void addIndex(MIRIndex newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Key", "Index"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Key", "Index"));
		if (hasIndex != null) {
			if (hasIndex._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Key", "Index"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Key", "Index"));
		}
		// An index may serve only one key, so its side is checked too before anything is written.
		if (newObject.hasKey != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Index", "Key"));
		hasIndex = newObject;
		newObject.hasKey = this;
	}

	public final MIRIndex getIndex() {
		return hasIndex;
	}

	public final boolean removeIndex() {
		if (hasIndex != null) {
			// Both ends are cleared, leaving the index free to be added to another key.
			hasIndex.hasKey = null;
			hasIndex = null;
			return true;
		}
		return false;
	}

	/**
	 * Filled when the class loads; staticGetMetaClass assigns the field itself, so its null check
	 * keeps a single instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Key class on
	 * first use, and returns the static copy. The id 20 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 20, "Key", true);
			new MIRMetaLink(metaClass, (short) 155, "AssociatedClass", true, (byte) 2, (short) 13, (short) 54);
			new MIRMetaLink(metaClass, (short) 156, "Attribute", false, (byte) 1, (short) 14, (short) 24);
			new MIRMetaLink(metaClass, (short) 153, "Index", true, (byte) 1, (short) 51, (short) 145);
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
		// Only collections containing this key are updated: the index link is a single field, so
		// it needs nothing.
		if (hasAssociatedClass != null) hasAssociatedClass.keys.rename(this, newName);
		if (attributes != null) {
			for (MIRAttribute o : attributes) {
				o.keys.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
