/*
 * Models an ElementMap that has at most one owning client Element and any number of supplier
 * Elements, with each link mirrored on the Element side so both ends agree. The add methods check
 * the argument, store it here, and then insert this map into the Element's matching collection.
 * The remove methods undo both sides and set the far collection back to null once it empties. A
 * static meta class describes the type and its two links, and _rename pushes a new name into every
 * far-side collection that holds this map before the name itself changes.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * ElementMap (element type 197).
 * Owned by: ClientElement.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRElementMap extends MIRElement {

	public MIRElementMap() {
		super();
	}

	/**
	 * setFrom is not overridden in this class and it declares no attributes, so the copy gets
	 * whatever the supertype's setFrom copies.
	 */
	public MIRElementMap(MIRElementMap v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRElementMap(this);
	}

	public short getElementType() {
		return 197;
	}

	/**
	 * The owning client Element takes precedence; only an unowned map falls back to the
	 * supertype's parent.
	 */
	public MIRObject getParent() {
		if (hasClientElement != null) return hasClientElement;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasClientElement != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link hasClientElement (Element, owner): 0..1.
	 */
	protected transient MIRElement hasClientElement = null;

	/**
	 * The checks run in this order: null, self, then an existing owner. Re-adding the same owner
	 * gives CANNOT_ADD_TWICE, and a different owner gives ALREADY_LINKED, so removeClientElement
	 * must run before switching owners.
	 */
	public final void addClientElement(MIRElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementMap", "ClientElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementMap", "ClientElement"));
		if (hasClientElement != null) {
			if (hasClientElement._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementMap", "ClientElement"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementMap", "ClientElement"));
		}
		hasClientElement = newObject;
		// The far collection is created on demand here, and adding this map to it completes the
		// two-way link.
		newObject.getClientOfElementMapCollection().add(this);
	}

	public final MIRElement getClientElement() {
		return hasClientElement;
	}

	/**
	 * Returns false and changes nothing when no owner is set.
	 */
	public final boolean removeClientElement() {
		if (hasClientElement != null) {
			hasClientElement.clientOfElementMaps.remove(this);
			// Keeps the null-while-empty rule on the Element's side.
			if (hasClientElement.clientOfElementMaps.isEmpty()) hasClientElement.clientOfElementMaps = null;
			hasClientElement = null;
			return true;
		}
		return false;
	}

	/**
	 * Link supplierElements (Element, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRElement> supplierElements = null;

	/**
	 * Creates the collection only when the field is still null and stores it back. Only the add
	 * path calls this, so an empty collection is never left in the field.
	 */
	protected MIRObjectCollection<MIRElement> getSupplierElementCollection() {
		supplierElements = MIRObjectCollections.get(supplierElements, MIRSdkCollection.Type.OBJECT);
		return supplierElements;
	}

	public SortedSet<MIRElement> getSupplierElements() {
		return MIRObjectCollections.sortedSet(supplierElements);
	}

	/**
	 * The duplicate check is skipped while the collection is null, because nothing can be in it
	 * yet.
	 */
	public final void addSupplierElement(MIRElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementMap", "SupplierElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementMap", "SupplierElement"));
		if (supplierElements != null) {
			if (supplierElements.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementMap", "SupplierElement"));
		}
		// The collection is created only after every check passes, so a rejected add leaves the
		// field null.
		getSupplierElementCollection().add(newObject);
		newObject.getSupplierOfElementMapCollection().add(this);
	}

	public final int getSupplierElementCount() {
		return (supplierElements != null ? supplierElements.size() : 0);
	}

	public final boolean containsSupplierElement(MIRElement theObject) {
		return theObject != null && supplierElements != null && supplierElements.contains(theObject);
	}

	/**
	 * Returns an empty iterator rather than null while there are no suppliers.
	 */
	public final Iterator<MIRElement> getSupplierElementIterator() {
		if (supplierElements != null) {
			return supplierElements.iterator();
		} else {
			return MIRObjectCollections.<MIRElement>emptySet().iterator();
		}
	}

	public final boolean removeSupplierElement(MIRElement theObject) {
		// Because of short-circuiting, the Element's side is touched only when this side really
		// held the object. Removing an Element that was never linked returns false and has no
		// effect.
		if (theObject != null && supplierElements != null && supplierElements.remove(theObject)) {
			theObject.supplierOfElementMaps.remove(this);
			if (theObject.supplierOfElementMaps.isEmpty()) theObject.supplierOfElementMaps = null;
			// Both sides go back to null when emptied, so the count and contains methods keep
			// working through their null guards.
			if (supplierElements.isEmpty()) supplierElements = null;
			return true;
		}
		return false;
	}

	/**
	 * The field initializer runs staticGetMetaClass when the class loads, and the null check makes
	 * every later call return that same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ElementMap class on
	 * first use, and returns the static copy. The id 197 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 197, "ElementMap", false);
			new MIRMetaLink(metaClass, (short) 577, "ClientElement", true, (byte) 2, (short) 0, (short) 578);
			new MIRMetaLink(metaClass, (short) 575, "SupplierElement", false, (byte) 0, (short) 0, (short) 576);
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
		// This map is listed in its client's clientOfElementMaps and in each supplier's
		// supplierOfElementMaps. Each of those is renamed while this object still has its old
		// name, since super._rename runs last.
		if (hasClientElement != null) hasClientElement.clientOfElementMaps.rename(this, newName);
		if (supplierElements != null) {
			for (MIRElement o : supplierElements) {
				o.supplierOfElementMaps.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
