/*
 * Abstract package type that adds a many-to-many import link from a package to namespace elements,
 * on top of what the namespace already holds. Adding stores the element in this package's imported
 * collection and stores this package in the element's importedByPackages. Removing undoes both and
 * sets either collection back to null once it is empty. A combined iterator walks the owned
 * elements first and then the imported ones. Renaming re-keys this package in every element's
 * importedByPackages.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Package (element type 144), abstract.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRPackage extends MIRNamespace {

	public short getElementType() {
		return 144;
	}

	/**
	 * Link importedNamespaceElements (NamespaceElement, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRNamespaceElement> importedNamespaceElements = null;

	protected MIRObjectCollection<MIRNamespaceElement> getImportedNamespaceElementCollection() {
		// Reassigning the field from MIRObjectCollections.get gives a null field a collection to
		// add to. Only the add path calls this, so reads alone never leave an empty collection
		// behind.
		importedNamespaceElements = MIRObjectCollections.get(importedNamespaceElements, MIRSdkCollection.Type.OBJECT);
		return importedNamespaceElements;
	}

	public SortedSet<MIRNamespaceElement> getImportedNamespaceElements() {
		return MIRObjectCollections.sortedSet(importedNamespaceElements);
	}

	public final void addImportedNamespaceElement(MIRNamespaceElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Package", "ImportedNamespaceElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Package", "ImportedNamespaceElement"));
		if (importedNamespaceElements != null) {
			// The duplicate check is skipped while the field is null, since nothing can be
			// contained yet.
			if (importedNamespaceElements.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Package", "ImportedNamespaceElement"));
		}
		getImportedNamespaceElementCollection().add(newObject);
		// The reverse side is filled through the element's collection getter right after this
		// side. This keeps both collections in step for every successful add.
		newObject.getImportedByPackageCollection().add(this);
	}

	public final int getImportedNamespaceElementCount() {
		return (importedNamespaceElements != null ? importedNamespaceElements.size() : 0);
	}

	public final boolean containsImportedNamespaceElement(MIRNamespaceElement theObject) {
		return theObject != null && importedNamespaceElements != null && importedNamespaceElements.contains(theObject);
	}

	public final MIRNamespaceElement getImportedNamespaceElement(String name) {
		// Looks the element up by name. It returns null both when nothing is imported and when no
		// imported element has that name.
		return (importedNamespaceElements != null ? importedNamespaceElements.get(name) : null);
	}

	public final Iterator<MIRNamespaceElement> getImportedNamespaceElementIterator() {
		if (importedNamespaceElements != null) {
			return importedNamespaceElements.iterator();
		} else {
			return MIRObjectCollections.<MIRNamespaceElement>emptySet().iterator();
		}
	}

	public final boolean removeImportedNamespaceElement(MIRNamespaceElement theObject) {
		if (theObject != null && importedNamespaceElements != null && importedNamespaceElements.remove(theObject)) {
			// Relies on the pairing written by addImportedNamespaceElement: if this side held the
			// element, its importedByPackages is non-null and holds this package.
			theObject.importedByPackages.remove(this);
			if (theObject.importedByPackages.isEmpty()) theObject.importedByPackages = null;
			// Setting the field to null once it is empty keeps the null-while-empty rule, so
			// count, lookup and iterator take their null branch again.
			if (importedNamespaceElements.isEmpty()) importedNamespaceElements = null;
			return true;
		}
		return false;
	}

	/**
	 * Iterates the owned namespace elements, then the imported ones.
	 */
	public final Iterator<MIRNamespaceElement> getAllNamespaceElementIterator() {
		// Builds a new list, so the iterator works on a snapshot. Links added or removed later are
		// not seen, and Iterator.remove only changes the copy. For example, two owned elements and
		// one imported element give three items, with the owned ones first.
		List<MIRNamespaceElement> all = new ArrayList<MIRNamespaceElement>();
		if (namespaceElements != null) all.addAll(namespaceElements.values());
		if (importedNamespaceElements != null) all.addAll(importedNamespaceElements.values());
		return all.iterator();
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Package class on
	 * first use, and returns the static copy. The id 144 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The boolean true here, unlike the subclasses shown, matches the abstract declaration
			// of this class.
			metaClass = new MIRMetaClass(MIRNamespace.staticGetMetaClass(), (short) 144, "Package", true);
			new MIRMetaLink(metaClass, (short) 597, "ImportedNamespaceElement", false, (byte) 0, (short) 211, (short) 598);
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
		if (importedNamespaceElements != null) {
			for (MIRNamespaceElement o : importedNamespaceElements) {
				// Only the elements' importedByPackages collections hold this package, so they are
				// the only collections re-keyed here.
				o.importedByPackages.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
