/*
 * Gives a model object an optional owning namespace and a set of packages that import it, keeping
 * both sides of each link in step. The owner link is the element side of MIRNamespace's name-keyed
 * collection. For that reason, addNamespace checks the name before linking, and _isValidName asks
 * the owner before a rename goes ahead. _rename re-keys the owner's collection and the importing
 * packages' collections before the name itself changes. getParent prefers the namespace, and
 * getDataPackage climbs the chain of namespace owners.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * NamespaceElement (element type 211), abstract.
 * Owned by: Namespace.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRNamespaceElement extends MIRModelObject {

	public short getElementType() {
		return 211;
	}

	public MIRObject getParent() {
		if (hasNamespace != null) return hasNamespace;
		// Without a namespace, the answer from the superclass is used.
		return super.getParent();
	}

	public int getParentCount() {
		// Adds the namespace to the owner links the superclasses report. The count can therefore
		// exceed one, while getParent returns only the first owner found.
		return (hasNamespace != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link importedByPackages (Package, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRPackage> importedByPackages = null;

	protected MIRObjectCollection<MIRPackage> getImportedByPackageCollection() {
		importedByPackages = MIRObjectCollections.get(importedByPackages, MIRSdkCollection.Type.OBJECT);
		return importedByPackages;
	}

	public final void addImportedByPackage(MIRPackage newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("NamespaceElement", "ImportedByPackage"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("NamespaceElement", "ImportedByPackage"));
		if (importedByPackages != null) {
			// The duplicate check is skipped while the collection is null, since an empty set
			// cannot hold the package already.
			if (importedByPackages.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("NamespaceElement", "ImportedByPackage"));
		}
		getImportedByPackageCollection().add(newObject);
		// The package's side is added straight into its collection rather than through an add
		// method on the package. This means the checks do not run a second time and neither side
		// is added twice.
		newObject.getImportedNamespaceElementCollection().add(this);
	}

	public final int getImportedByPackageCount() {
		return (importedByPackages != null ? importedByPackages.size() : 0);
	}

	public final boolean containsImportedByPackage(MIRPackage theObject) {
		return theObject != null && importedByPackages != null && importedByPackages.contains(theObject);
	}

	public final Iterator<MIRPackage> getImportedByPackageIterator() {
		if (importedByPackages != null) {
			return importedByPackages.iterator();
		} else {
			return MIRObjectCollections.<MIRPackage>emptySet().iterator();
		}
	}

	public final boolean removeImportedByPackage(MIRPackage theObject) {
		if (theObject != null && importedByPackages != null && importedByPackages.remove(theObject)) {
			// Both sides are cleared. The package's collection is set back to null when this was
			// its last element, so it too stays null while empty.
			theObject.importedNamespaceElements.remove(this);
			if (theObject.importedNamespaceElements.isEmpty()) theObject.importedNamespaceElements = null;
			if (importedByPackages.isEmpty()) importedByPackages = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasNamespace (Namespace, owner): 0..1.
	 */
	protected transient MIRNamespace hasNamespace = null;

	public final void addNamespace(MIRNamespace newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("NamespaceElement", "Namespace"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("NamespaceElement", "Namespace"));
		if (hasNamespace != null) {
			// Adding the same namespace again and adding a second namespace give different
			// messages, but both are refused. removeNamespace must run before an element can move
			// to another namespace.
			if (hasNamespace._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("NamespaceElement", "Namespace"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("NamespaceElement", "Namespace"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.namespaceElements != null && !newObject._allowName(newObject.namespaceElements, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("Namespace", newObject.getPath(), "NamespaceElement", "Name", getPath()));
		// The back pointer is set before the owner's collection receives this element, and only
		// after the name check has passed.
		hasNamespace = newObject;
		newObject.getNamespaceElementCollection().add(this);
	}

	public final MIRNamespace getNamespace() {
		return hasNamespace;
	}

	public final boolean removeNamespace() {
		if (hasNamespace != null) {
			// Removes this element from the owner's collection and drops that collection when it
			// empties, before the back pointer is cleared.
			hasNamespace.namespaceElements.remove(this);
			if (hasNamespace.namespaceElements.isEmpty()) hasNamespace.namespaceElements = null;
			hasNamespace = null;
			return true;
		}
		return false;
	}

	/**
	 * The name this element goes by inside the given package: its physical name, or its name
	 * when the physical name is empty. The result is "" for an unnamed element.
	 */
	public String getNamespaceName(MIRPackage aPackage) {
		// For example, physical name ORD_T with name Orders gives ORD_T, while an empty physical
		// name with name Orders gives Orders.
		return aPhysicalName.length() != 0 ? aPhysicalName : aName;
	}

	/**
	 * The nearest data package among the enclosing namespaces, or null.
	 */
	public MIRDataPackage getDataPackage() {
		// The walk starts at the direct owner, so the element itself is never returned even when
		// it is a data package. It ends with null at the first namespace that has no owner.
		for (MIRNamespace ns = hasNamespace; ns != null; ns = ns.hasNamespace) {
			if (ns.isInstanceOf((short) 72)) return (MIRDataPackage) ns;
		}
		return null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the NamespaceElement class on
	 * first use, and returns the static copy. The id 211 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 211, "NamespaceElement", true);
			new MIRMetaLink(metaClass, (short) 598, "ImportedByPackage", false, (byte) 1, (short) 144, (short) 597);
			// Id 596 pairs with 595, the NamespaceElement link that MIRNamespace registers, so
			// both meta classes describe the same owner link.
			new MIRMetaLink(metaClass, (short) 596, "Namespace", true, (byte) 2, (short) 198, (short) 595);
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
		// setName calls this with the candidate already in aName, so the owner's collection
		// compares the candidate name with its other members.
		if (hasNamespace != null && !hasNamespace._allowName(hasNamespace.namespaceElements, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// Only the collections this element sits in are re-keyed. No collision check happens here,
		// because setName and addNamespaceElementUniqueName check or resolve collisions before
		// calling _rename.
		if (hasNamespace != null) hasNamespace.namespaceElements.rename(this, newName);
		if (importedByPackages != null) {
			for (MIRPackage o : importedByPackages) {
				o.importedNamespaceElements.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
