/*
 * Base for repository objects that can sit in a folder or a folder content model, be referenced by
 * many folders, own one set of repository content parameters, and be the main object of many
 * scheduled events. Each owner link is a single field here plus an entry in the owner's name-keyed
 * folderContents collection. Adding therefore checks the name against the owner first, and
 * renaming must update every collection that holds the object. The reference collections are
 * created on the first add and set back to null when emptied, and each remove clears both ends.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * FolderContent (element type 158), abstract.
 * Owned by: Folder, FolderContentModel.
 * Owns: RepositoryContentParameters.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRFolderContent extends MIRRepositoryObject {

	public short getElementType() {
		return 158;
	}

	/**
	 * A folder takes precedence over a folder content model. With neither set, the superclass
	 * answers.
	 */
	public MIRObject getParent() {
		if (hasFolder != null) return hasFolder;
		if (hasFolderContentModel != null) return hasFolderContentModel;
		return super.getParent();
	}

	/**
	 * Adds one to the superclass count for each owner that is set. With both a folder and a folder
	 * content model linked, the result is two more than the superclass's count.
	 */
	public int getParentCount() {
		return (hasFolder != null ? 1 : 0) +
			(hasFolderContentModel != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link hasFolder (Folder, owner): 0..1.
	 */
	protected transient MIRFolder hasFolder = null;

	/**
	 * Unlike the single-field links, there is no back-reference check on the owner, because the
	 * owner keeps a collection rather than one field. A null owner collection means it is empty,
	 * so the name check is skipped.
	 */
	public final void addFolder(MIRFolder newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FolderContent", "Folder"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FolderContent", "Folder"));
		if (hasFolder != null) {
			if (hasFolder._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FolderContent", "Folder"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FolderContent", "Folder"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.folderContents != null && !newObject._allowName(newObject.folderContents, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("Folder", newObject.getPath(), "FolderContent", "Name", getPath()));
		// Sets this side first, then adds this object to the owner's collection, which
		// getFolderContentCollection creates on demand.
		hasFolder = newObject;
		newObject.getFolderContentCollection().add(this);
	}

	public final MIRFolder getFolder() {
		return hasFolder;
	}

	/**
	 * Removes this object from the folder's collection and sets that collection to null when it
	 * becomes empty, so the folder also keeps the rule that empty collections are null.
	 */
	public final boolean removeFolder() {
		if (hasFolder != null) {
			hasFolder.folderContents.remove(this);
			if (hasFolder.folderContents.isEmpty()) hasFolder.folderContents = null;
			hasFolder = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasFolderContentModel (FolderContentModel, owner): 0..1.
	 */
	protected transient MIRFolderContentModel hasFolderContentModel = null;

	/**
	 * Takes the same steps as addFolder, but against the folder content model's folderContents. A
	 * content can have both owners at once; getParent then returns the folder.
	 */
	public final void addFolderContentModel(MIRFolderContentModel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FolderContent", "FolderContentModel"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FolderContent", "FolderContentModel"));
		if (hasFolderContentModel != null) {
			if (hasFolderContentModel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FolderContent", "FolderContentModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FolderContent", "FolderContentModel"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.folderContents != null && !newObject._allowName(newObject.folderContents, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("FolderContentModel", newObject.getPath(), "FolderContent", "Name", getPath()));
		hasFolderContentModel = newObject;
		newObject.getFolderContentCollection().add(this);
	}

	public final MIRFolderContentModel getFolderContentModel() {
		return hasFolderContentModel;
	}

	/**
	 * Mirrors removeFolder for the folder content model, including resetting an emptied collection
	 * to null.
	 */
	public final boolean removeFolderContentModel() {
		if (hasFolderContentModel != null) {
			hasFolderContentModel.folderContents.remove(this);
			if (hasFolderContentModel.folderContents.isEmpty()) hasFolderContentModel.folderContents = null;
			hasFolderContentModel = null;
			return true;
		}
		return false;
	}

	/**
	 * Link referencedByFolders (Folder, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRFolder> referencedByFolders = null;

	protected MIRObjectCollection<MIRFolder> getReferencedByFolderCollection() {
		referencedByFolders = MIRObjectCollections.get(referencedByFolders, MIRSdkCollection.Type.OBJECT);
		return referencedByFolders;
	}

	public SortedSet<MIRFolder> getReferencedByFolders() {
		return MIRObjectCollections.sortedSet(referencedByFolders);
	}

	/**
	 * This link is many-to-many, so only a duplicate on this side is rejected. There is no
	 * ALREADY_LINKED check, because a folder can reference many contents and a content can be
	 * referenced by many folders.
	 */
	public final void addReferencedByFolder(MIRFolder newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FolderContent", "ReferencedByFolder"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FolderContent", "ReferencedByFolder"));
		if (referencedByFolders != null) {
			if (referencedByFolders.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FolderContent", "ReferencedByFolder"));
		}
		getReferencedByFolderCollection().add(newObject);
		// The folder's referencedFolderContents is written too, so each side lists the other.
		newObject.getReferencedFolderContentCollection().add(this);
	}

	public final int getReferencedByFolderCount() {
		return (referencedByFolders != null ? referencedByFolders.size() : 0);
	}

	public final boolean containsReferencedByFolder(MIRFolder theObject) {
		return theObject != null && referencedByFolders != null && referencedByFolders.contains(theObject);
	}

	public final MIRFolder getReferencedByFolder(String name) {
		return (referencedByFolders != null ? referencedByFolders.get(name) : null);
	}

	public final Iterator<MIRFolder> getReferencedByFolderIterator() {
		if (referencedByFolders != null) {
			return referencedByFolders.iterator();
		} else {
			return MIRObjectCollections.<MIRFolder>emptySet().iterator();
		}
	}

	/**
	 * The folder's collection changes only if this side held the folder. Either collection that
	 * this removal empties is reset to null.
	 */
	public final boolean removeReferencedByFolder(MIRFolder theObject) {
		if (theObject != null && referencedByFolders != null && referencedByFolders.remove(theObject)) {
			theObject.referencedFolderContents.remove(this);
			if (theObject.referencedFolderContents.isEmpty()) theObject.referencedFolderContents = null;
			if (referencedByFolders.isEmpty()) referencedByFolders = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasRepositoryContentParameters (RepositoryContentParameters, owned): 0..1.
	 */
	protected transient MIRRepositoryContentParameters hasRepositoryContentParameters = null;

	/**
	 * Ownership is exclusive. Parameters already attached to another folder content are rejected
	 * with ALREADY_LINKED before anything is written.
	 */
	public final void addRepositoryContentParameters(MIRRepositoryContentParameters newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FolderContent", "RepositoryContentParameters"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FolderContent", "RepositoryContentParameters"));
		if (hasRepositoryContentParameters != null) {
			if (hasRepositoryContentParameters._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FolderContent", "RepositoryContentParameters"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FolderContent", "RepositoryContentParameters"));
		}
		if (newObject.hasFolderContent != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("RepositoryContentParameters", "FolderContent"));
		hasRepositoryContentParameters = newObject;
		newObject.hasFolderContent = this;
	}

	public final MIRRepositoryContentParameters getRepositoryContentParameters() {
		return hasRepositoryContentParameters;
	}

	public final boolean removeRepositoryContentParameters() {
		if (hasRepositoryContentParameters != null) {
			hasRepositoryContentParameters.hasFolderContent = null;
			hasRepositoryContentParameters = null;
			return true;
		}
		return false;
	}

	/**
	 * Link scheduledEventForScheduledEvents (ScheduledEvent, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRScheduledEvent> scheduledEventForScheduledEvents = null;

	protected MIRObjectCollection<MIRScheduledEvent> getScheduledEventForScheduledEventCollection() {
		scheduledEventForScheduledEvents = MIRObjectCollections.get(scheduledEventForScheduledEvents, MIRSdkCollection.Type.OBJECT);
		return scheduledEventForScheduledEvents;
	}

	/**
	 * A scheduled event can point to only one main folder content, so an event already linked
	 * elsewhere is rejected before the duplicate check. There is no name check, because this
	 * collection is keyed by object.
	 */
	public final void addScheduledEventForScheduledEvent(MIRScheduledEvent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FolderContent", "ScheduledEventForScheduledEvent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FolderContent", "ScheduledEventForScheduledEvent"));
		if (newObject.hasMainObjectFolderContent != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ScheduledEvent", "MainObjectFolderContent"));
		if (scheduledEventForScheduledEvents != null) {
			if (scheduledEventForScheduledEvents.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FolderContent", "ScheduledEventForScheduledEvent"));
		}
		getScheduledEventForScheduledEventCollection().add(newObject);
		// This back reference is what removeScheduledEventForScheduledEvent clears.
		newObject.hasMainObjectFolderContent = this;
	}

	public final int getScheduledEventForScheduledEventCount() {
		return (scheduledEventForScheduledEvents != null ? scheduledEventForScheduledEvents.size() : 0);
	}

	public final boolean containsScheduledEventForScheduledEvent(MIRScheduledEvent theObject) {
		return theObject != null && scheduledEventForScheduledEvents != null && scheduledEventForScheduledEvents.contains(theObject);
	}

	public final Iterator<MIRScheduledEvent> getScheduledEventForScheduledEventIterator() {
		if (scheduledEventForScheduledEvents != null) {
			return scheduledEventForScheduledEvents.iterator();
		} else {
			return MIRObjectCollections.<MIRScheduledEvent>emptySet().iterator();
		}
	}

	/**
	 * Clears the event's back reference and resets the collection to null once its last event is
	 * gone.
	 */
	public final boolean removeScheduledEventForScheduledEvent(MIRScheduledEvent theObject) {
		if (theObject != null && scheduledEventForScheduledEvents != null && scheduledEventForScheduledEvents.remove(theObject)) {
			theObject.hasMainObjectFolderContent = null;
			if (scheduledEventForScheduledEvents.isEmpty()) scheduledEventForScheduledEvents = null;
			return true;
		}
		return false;
	}

	/**
	 * Filled when the class is initialized, through staticGetMetaClass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the FolderContent class on
	 * first use, and returns the static copy. The id 158 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// Built only once; later calls return the stored instance. Each link gives its own id and
		// then the id of the matching link on the other class.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 158, "FolderContent", true);
			new MIRMetaLink(metaClass, (short) 895, "Folder", true, (byte) 2, (short) 157, (short) 893);
			new MIRMetaLink(metaClass, (short) 889, "FolderContentModel", true, (byte) 2, (short) 288, (short) 890);
			new MIRMetaLink(metaClass, (short) 896, "ReferencedByFolder", false, (byte) 0, (short) 157, (short) 894);
			new MIRMetaLink(metaClass, (short) 903, "RepositoryContentParameters", true, (byte) 3, (short) 292, (short) 904);
			new MIRMetaLink(metaClass, (short) 472, "ScheduledEventForScheduledEvent", false, (byte) 1, (short) 177, (short) 471);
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
		// An owner that is not set is skipped, and the superclass has the final say. Example: if
		// the folder already holds another content with this name, false is returned before the
		// folder content model or the superclass is asked.
		if (hasFolder != null && !hasFolder._allowName(hasFolder.folderContents, this)) return false;
		if (hasFolderContentModel != null && !hasFolderContentModel._allowName(hasFolderContentModel.folderContents, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// Both owner collections are keyed by name, so each must move this object to its new key.
		if (hasFolder != null) hasFolder.folderContents.rename(this, newName);
		if (hasFolderContentModel != null) hasFolderContentModel.folderContents.rename(this, newName);
		// Each folder that references this object is also told of the new name, through its own
		// referencedFolderContents collection.
		if (referencedByFolders != null) {
			for (MIRFolder o : referencedByFolders) {
				o.referencedFolderContents.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
