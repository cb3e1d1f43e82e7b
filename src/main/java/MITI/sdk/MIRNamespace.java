/*
 * Owns a set of namespace elements held in a collection keyed by name, and keeps each element's
 * hasNamespace back pointer in step with that collection. Adding runs its checks in a fixed order:
 * null, self, already owned, already present, then name collision. All checks run before anything
 * changes, so a refused add leaves both sides untouched. addNamespaceElementUniqueName differs
 * only in resolving a name collision by renaming instead of throwing. Removing an element clears
 * its back pointer and drops the collection once it is empty.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Namespace (element type 198), abstract.
 * Owns: NamespaceElement.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRNamespace extends MIRNamespaceElement {

	public short getElementType() {
		return 198;
	}

	/**
	 * Link namespaceElements (NamespaceElement, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRNamespaceElement> namespaceElements = null;

	protected MIRObjectCollection<MIRNamespaceElement> getNamespaceElementCollection() {
		// Callers that add go through this getter rather than the field, so a null collection is
		// supplied with a NAME-keyed one before the first element goes in.
		namespaceElements = MIRObjectCollections.get(namespaceElements, MIRSdkCollection.Type.NAME);
		return namespaceElements;
	}

	public SortedSet<MIRNamespaceElement> getNamespaceElements() {
		return MIRObjectCollections.sortedSet(namespaceElements);
	}

	public final void addNamespaceElement(MIRNamespaceElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Namespace", "NamespaceElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Namespace", "NamespaceElement"));
		// An element has only one owner. An element that already has a namespace, this one
		// included, is refused with ALREADY_LINKED and must be removed from its owner first.
		if (newObject.hasNamespace != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("NamespaceElement", "Namespace"));
		if (namespaceElements != null) {
			if (namespaceElements.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Namespace", "NamespaceElement"));
			// _allowName compares the element's current key with the other members. While the
			// collection is null there are no members, so neither check is needed.
			if (!_allowName(namespaceElements, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("Namespace", getPath(), "NamespaceElement", "Name", newObject.getPath()));
		}
		// The element joins the collection first and its back pointer is set after. Both happen
		// only once every check above has passed.
		getNamespaceElementCollection().add(newObject);
		newObject.hasNamespace = this;
	}

	public final boolean addNamespaceElementUniqueName(MIRNamespaceElement newObject) {
		return addNamespaceElementUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addNamespaceElement, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addNamespaceElementUniqueName(MIRNamespaceElement newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Namespace", "NamespaceElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Namespace", "NamespaceElement"));
		if (newObject.hasNamespace != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("NamespaceElement", "Namespace"));
		boolean changed = false;
		if (namespaceElements != null) {
			if (namespaceElements.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Namespace", "NamespaceElement"));
			if (!_allowName(namespaceElements, newObject)) {
				// _setUniqueName tries key + separator + 1, 2, and so on until a value is free.
				// For example, an element named Orders that collides with an existing Orders
				// becomes Orders/1 with the default separator, or Orders/2 if Orders/1 is also
				// taken. hasNamespace is still null at this point, so _rename does not touch this
				// collection.
				newObject._rename(newObject._setUniqueName(namespaceElements, separator));
				changed = true;
			}
		}
		getNamespaceElementCollection().add(newObject);
		newObject.hasNamespace = this;
		// The result is true only when a collision forced a rename; the element is added in either
		// case.
		return changed;
	}

	public final int getNamespaceElementCount() {
		return (namespaceElements != null ? namespaceElements.size() : 0);
	}

	public final boolean containsNamespaceElement(MIRNamespaceElement theObject) {
		return theObject != null && namespaceElements != null && namespaceElements.contains(theObject);
	}

	public final MIRNamespaceElement getNamespaceElement(String name) {
		// The lookup is by name key. It gives null both when no element has that name and when the
		// namespace has no elements at all.
		return (namespaceElements != null ? namespaceElements.get(name) : null);
	}

	public final Iterator<MIRNamespaceElement> getNamespaceElementIterator() {
		if (namespaceElements != null) {
			return namespaceElements.iterator();
		} else {
			// Returns an empty iterator rather than null, so callers can loop without first
			// checking whether the namespace is empty.
			return MIRObjectCollections.<MIRNamespaceElement>emptySet().iterator();
		}
	}

	public final boolean removeNamespaceElement(MIRNamespaceElement theObject) {
		if (theObject != null && namespaceElements != null && namespaceElements.remove(theObject)) {
			theObject.hasNamespace = null;
			// Setting the field back to null keeps the rule that the collection is null while
			// empty, which the add methods use to skip their duplicate and name checks.
			if (namespaceElements.isEmpty()) namespaceElements = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Namespace class on
	 * first use, and returns the static copy. The id 198 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), (short) 198, "Namespace", true);
			// The reverse id 596 is the id of the Namespace link that MIRNamespaceElement
			// registers with reverse 595, so the two meta links describe one link from both ends.
			new MIRMetaLink(metaClass, (short) 595, "NamespaceElement", false, (byte) 3, (short) 211, (short) 596);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
