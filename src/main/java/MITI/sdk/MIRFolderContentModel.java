/*
 * Holds the owned, name-keyed set of FolderContent objects for an abstract model type, and keeps
 * each child's hasFolderContentModel back reference in step with that set. An add first runs the
 * null, self, already-owned, duplicate and name checks, then creates the collection if needed and
 * sets the back reference. A removal clears the back reference and turns the collection back to
 * null once it is empty. The static metaClass field calls staticGetMetaClass during class
 * initialization, which fetches MIRModel's meta class first and then records this type's link.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * FolderContentModel (element type 288), abstract.
 * Owns: FolderContent.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRFolderContentModel extends MIRModel {

	public short getElementType() {
		return 288;
	}

	/**
	 * Link folderContents (FolderContent, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRFolderContent> folderContents = null;

	protected MIRObjectCollection<MIRFolderContent> getFolderContentCollection() {
		// This fills the field on first use, and only the add paths call it, so the read-only
		// methods below never create the collection.
		folderContents = MIRObjectCollections.get(folderContents, MIRSdkCollection.Type.NAME);
		return folderContents;
	}

	public SortedSet<MIRFolderContent> getFolderContents() {
		// The field is passed as it stands, null included, so reading the set never creates the
		// collection.
		return MIRObjectCollections.sortedSet(folderContents);
	}

	public final void addFolderContent(MIRFolderContent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FolderContentModel", "FolderContent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FolderContentModel", "FolderContent"));
		// A child owned by any model is refused here, this model included, so this check fires
		// before the duplicate test below is reached.
		if (newObject.hasFolderContentModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FolderContent", "FolderContentModel"));
		// With no collection there are no siblings, so the duplicate and name tests are skipped.
		if (folderContents != null) {
			if (folderContents.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FolderContentModel", "FolderContent"));
			// Nothing has been linked yet, so a name refusal leaves both the model and the object
			// unchanged.
			if (!_allowName(folderContents, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("FolderContentModel", getPath(), "FolderContent", "Name", newObject.getPath()));
		}
		// The collection is filled first and then the back reference is set, both only after every
		// check has passed, so a thrown exception never leaves a half link.
		getFolderContentCollection().add(newObject);
		newObject.hasFolderContentModel = this;
	}

	public final boolean addFolderContentUniqueName(MIRFolderContent newObject) {
		return addFolderContentUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addFolderContent, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addFolderContentUniqueName(MIRFolderContent newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FolderContentModel", "FolderContent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FolderContentModel", "FolderContent"));
		if (newObject.hasFolderContentModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FolderContent", "FolderContentModel"));
		boolean changed = false;
		if (folderContents != null) {
			if (folderContents.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FolderContentModel", "FolderContent"));
			if (!_allowName(folderContents, newObject)) {
				// The new name is set before the add, so the object enters the name-keyed
				// collection under that name and not the colliding one.
				newObject._rename(newObject._setUniqueName(folderContents, separator));
				changed = true;
			}
		}
		getFolderContentCollection().add(newObject);
		newObject.hasFolderContentModel = this;
		return changed;
	}

	public final int getFolderContentCount() {
		return (folderContents != null ? folderContents.size() : 0);
	}

	public final boolean containsFolderContent(MIRFolderContent theObject) {
		return theObject != null && folderContents != null && folderContents.contains(theObject);
	}

	public final MIRFolderContent getFolderContent(String name) {
		return (folderContents != null ? folderContents.get(name) : null);
	}

	public final Iterator<MIRFolderContent> getFolderContentIterator() {
		if (folderContents != null) {
			return folderContents.iterator();
		} else {
			return MIRObjectCollections.<MIRFolderContent>emptySet().iterator();
		}
	}

	public final boolean removeFolderContent(MIRFolderContent theObject) {
		if (theObject != null && folderContents != null && folderContents.remove(theObject)) {
			theObject.hasFolderContentModel = null;
			// Resetting to null keeps the empty-means-null rule that getFolderContentCount and the
			// iterator test for.
			if (folderContents.isEmpty()) folderContents = null;
			return true;
		}
		return false;
	}

	public final void removeFolderContents() {
		if (folderContents != null) {
			// Back references are cleared inside the loop and the collection is dropped whole
			// afterwards, so nothing is removed from it while it is being iterated.
			for (MIRFolderContent o : folderContents) {
				o.hasFolderContentModel = null;
			}
			folderContents = null;
		}
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the FolderContentModel class on
	 * first use, and returns the static copy. The id 288 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModel.staticGetMetaClass(), (short) 288, "FolderContentModel", true);
			new MIRMetaLink(metaClass, (short) 890, "FolderContent", false, (byte) 3, (short) 158, (short) 889);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
