/*
 * Models a folder that owns folder contents and also references other folder contents, keeping
 * each link consistent on both sides. Ownership is one-to-many: the content records its single
 * owner in hasFolder, and the folder keeps its children in a name-keyed collection. References are
 * many-to-many and are mirrored in the content's referencedByFolders collection. Both collections
 * are created lazily on first add and reset to null once emptied, so null means empty. Readers
 * handle that by returning 0, false, null or an empty iterator.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRFolder extends MIRFolderContent {

	public MIRFolder() {
		super();
	}

	public MIRFolder(MIRFolder v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRFolder(this);
	}

	public short getElementType() {
		return 157;
	}

	/**
	 * Owned children; null until the first add and again after the last removal, so read it
	 * directly only after a null check.
	 */
	protected transient MIRObjectCollection<MIRFolderContent> folderContents = null;

	protected MIRObjectCollection<MIRFolderContent> getFolderContentCollection() {
		// The returned collection is stored back in the field, so any caller that adds through
		// this method leaves the field set.
		folderContents = MIRObjectCollections.get(folderContents, MIRSdkCollection.Type.NAME);
		return folderContents;
	}

	public SortedSet<MIRFolderContent> getFolderContents() {
		// Reads the field directly rather than through getFolderContentCollection, so asking for
		// the contents never creates an empty collection.
		return MIRObjectCollections.sortedSet(folderContents);
	}

	/**
	 * Every check runs before anything changes, so a rejected add leaves both the folder and the
	 * content untouched.
	 */
	public final void addFolderContent(MIRFolderContent param) {
		if (param == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Folder", "FolderContent"));
		if (param._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Folder", "FolderContent"));
		// A content can have only one owning folder; remove it from its current folder before
		// adding it here.
		if (param.hasFolder != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FolderContent", "Folder"));
		// With no collection yet there is nothing to duplicate or collide with, so the duplicate
		// and name checks are skipped.
		if (folderContents != null) {
			if (folderContents.contains(param)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Folder", "FolderContent"));
			if (!_allowName(folderContents, param)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Folder", getPath(), "FolderContent", "Name", param.getPath()));
		}
		// Both sides are set together; changing only one would leave the parent link and the child
		// list disagreeing.
		getFolderContentCollection().add(param);
		param.hasFolder = this;
	}

	/**
	 * Given object is added; on a name collision it is renamed to a unique name.
	 * 
	 * @param param 
	 * @return true if object's name was changed
	 */
	public final boolean addFolderContentUniqueName(MIRFolderContent param) {
		return addFolderContentUniqueName(param, '/');
	}

	/**
	 * Given object is added; on a name collision it is renamed to a unique name.
	 * 
	 * @param param
	 * @param separator
	 * @return true if object's name was changed
	 */
	public final boolean addFolderContentUniqueName(MIRFolderContent param, char separator) {
		if (param == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Folder", "FolderContent"));
		if (param._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Folder", "FolderContent"));
		if (param.hasFolder != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FolderContent", "Folder"));
		// Stays false unless a name collision forces a rename, for example when a sibling already
		// uses the same name.
		boolean changed = false;
		if (folderContents != null) {
			if (folderContents.contains(param)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Folder", "FolderContent"));
			if (!_allowName(folderContents, param)) {
				// The content is renamed to a unique name built with the separator before it is
				// added, so the name-keyed collection never holds two entries under one name.
				param._rename(param._setUniqueName(folderContents, separator));
				changed = true;
			}
		}
		getFolderContentCollection().add(param);
		param.hasFolder = this;
		return changed;
	}

	public final int getFolderContentCount() {
		if (folderContents != null) {
			return folderContents.size();
		} else {
			return 0;
		}
	}

	public final boolean containsFolderContent(MIRFolderContent param) {
		if ((param != null) && (folderContents != null)) {
			return folderContents.contains(param);
		} else {
			return false;
		}
	}

	public final MIRFolderContent getFolderContent(String pathName) {
		if (folderContents != null) {
			return folderContents.get(pathName);
		} else {
			return null;
		}
	}

	public final Iterator<MIRFolderContent> getFolderContentIterator() {
		if (folderContents != null) {
			return folderContents.iterator();
		} else {
			return MIRObjectCollections.<MIRFolderContent>emptySet().iterator();
		}
	}

	public final boolean removeFolderContent(MIRFolderContent param) {
		if ((param != null) && (folderContents != null)) {
			if (folderContents.remove(param)) {
				param.hasFolder = null;
				// Dropping the emptied collection keeps the null-means-empty rule that the count,
				// lookup and iterator methods rely on.
				if (folderContents.isEmpty()) folderContents = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears every child's back-pointer first and then drops the whole collection at once, instead
	 * of removing children one by one.
	 */
	public final void removeFolderContents() {
		if (folderContents != null) {
			Iterator<MIRFolderContent> i = folderContents.iterator();
			while (i.hasNext()) {
				MIRFolderContent e = i.next();
				e.hasFolder = null;
			}
			folderContents = null;
		}
	}

	/**
	 * Referenced contents. They are kept by object identity (OBJECT type), so unlike owned
	 * children two of them may share a name.
	 */
	protected transient MIRObjectCollection<MIRFolderContent> referencedFolderContents = null;

	protected MIRObjectCollection<MIRFolderContent> getReferencedFolderContentCollection() {
		referencedFolderContents = MIRObjectCollections.get(referencedFolderContents, MIRSdkCollection.Type.OBJECT);
		return referencedFolderContents;
	}

	public SortedSet<MIRFolderContent> getReferencedFolderContents() {
		return MIRObjectCollections.sortedSet(referencedFolderContents);
	}

	public final void addReferencedFolderContent(MIRFolderContent param) {
		if (param == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Folder", "ReferencedFolderContent"));
		if (param._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Folder", "ReferencedFolderContent"));
		// Only duplicates are rejected here. A content that already has an owner or other
		// referencing folders can still be referenced.
		if ((referencedFolderContents != null) && referencedFolderContents.contains(param)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Folder", "ReferencedFolderContent"));
		getReferencedFolderContentCollection().add(param);
		// The content's side is updated through its lazy getter, so its referencedByFolders
		// collection exists after this call.
		param.getReferencedByFolderCollection().add(this);
	}

	public final int getReferencedFolderContentCount() {
		if (referencedFolderContents != null) {
			return referencedFolderContents.size();
		} else {
			return 0;
		}
	}

	public final boolean containsReferencedFolderContent(MIRFolderContent param) {
		if ((param != null) && (referencedFolderContents != null)) {
			return referencedFolderContents.contains(param);
		} else {
			return false;
		}
	}

	public final MIRFolderContent getReferencedFolderContent(String pathName) {
		if (referencedFolderContents != null) {
			return referencedFolderContents.get(pathName);
		} else {
			return null;
		}
	}

	public final Iterator<MIRFolderContent> getReferencedFolderContentIterator() {
		if (referencedFolderContents != null) {
			return referencedFolderContents.iterator();
		} else {
			return MIRObjectCollections.<MIRFolderContent>emptySet().iterator();
		}
	}

	public final boolean removeReferencedFolderContent(MIRFolderContent param) {
		if ((param != null) && (referencedFolderContents != null)) {
			if (referencedFolderContents.remove(param)) {
				// Removes the mirror entry and, if that empties the content's collection, resets
				// it to null under the same null-means-empty rule.
				param.referencedByFolders.remove(this);
				if (param.referencedByFolders.isEmpty()) param.referencedByFolders = null;
				if (referencedFolderContents.isEmpty()) referencedFolderContents = null;
				return true;
			}
		}
		return false;
	}

	public final void removeReferencedFolderContents() {
		if (referencedFolderContents != null) {
			Iterator<MIRFolderContent> i = referencedFolderContents.iterator();
			while (i.hasNext()) {
				MIRFolderContent c = i.next();
				c.referencedByFolders.remove(this);
				if (c.referencedByFolders.isEmpty()) c.referencedByFolders = null;
			}
			referencedFolderContents = null;
		}
	}

	/**
	 * Runs staticGetMetaClass during class initialisation; the field is still null at that moment,
	 * so the meta description is built exactly once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its related meta elements
	 * for the Folder class on first use, and returns the static copy.
	 * 
	 * @return MIRMetaClass
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class comes from MIRFolderContent, and the type id matches the value
			// returned by getElementType.
			metaClass = new MIRMetaClass(MIRFolderContent.staticGetMetaClass(), (short) 157, "Folder", false);

			new MIRMetaLink(metaClass, (short) 893, "FolderContent", false, (byte) 3, (short) 158, (short) 895);

			new MIRMetaLink(metaClass, (short) 894, "ReferencedFolderContent", false, (byte) 1, (short) 158, (short) 896);
		}

		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * Each referenced content keys its referencedByFolders entries by name, so those keys are
	 * updated before the inherited rename changes this folder's name.
	 */
	protected void _rename(String newName) {
		if (referencedFolderContents != null) {
			for(MIRFolderContent referencedFolderContent : referencedFolderContents) {
				referencedFolderContent.referencedByFolders.rename(this, newName);
			}
		}
		super._rename(newName);
	}

}
