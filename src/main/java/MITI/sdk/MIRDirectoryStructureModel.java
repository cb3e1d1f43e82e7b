/*
 * Models a directory structure model with an ImportDate and a Type attribute and one owned set of
 * StoreContent objects. The set is keyed by NAME, so an add also refuses a store content whose
 * name clashes with one already present. Each add writes the set and then the content's single
 * back field; removal undoes both and resets an empty set to null. The static meta description
 * lists both attributes and the link.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * DirectoryStructureModel (element type 286).
 * Owns: ConnectionStoreContent.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDirectoryStructureModel extends MIRFolderContentModel {

	public MIRDirectoryStructureModel() {
		super();
	}

	/**
	 * Only attributes are copied; the new model owns no store contents.
	 */
	public MIRDirectoryStructureModel(MIRDirectoryStructureModel v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRDirectoryStructureModel(this);
	}

	public short getElementType() {
		return 286;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of DirectoryStructureModel (type 286);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Inherited attributes are copied first; ImportDate and Type are copied only when the
		// isInstanceOf check passes.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 286)) {
			setImportDate(((MIRDirectoryStructureModel) theObject).getImportDate());
			setType(((MIRDirectoryStructureModel) theObject).getType());
		}
	}

	/**
	 * aImportDate is compared with equals, which relies on it being non-null, as the MIRDate.NONE
	 * initial value and setImportDate keep it.
	 */
	public final boolean isSimilar(MIRDirectoryStructureModel rhs) {
		if (rhs == null) return false;
		return
			this.aImportDate.equals(rhs.aImportDate) &&
			(this.aType == rhs.aType) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute ImportDate (MIRDate).
	 */
	protected transient MIRDate aImportDate = MIRDate.NONE;

	/** null is stored as MIRDate.NONE, so getImportDate never returns null. */
	public final void setImportDate(MIRDate newValue) {
		if (newValue == null) {
			aImportDate = MIRDate.NONE;
		} else {
			aImportDate = newValue;
		}
	}

	public final MIRDate getImportDate() {
		return aImportDate;
	}

	/**
	 * Attribute Type (byte).
	 */
	protected transient byte aType = 0;

	public final void setType(byte newValue) {
		aType = newValue;
	}

	public final byte getType() {
		return aType;
	}

	/**
	 * Link connectionStoreContents (StoreContent, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRStoreContent> connectionStoreContents = null;

	protected MIRObjectCollection<MIRStoreContent> getConnectionStoreContentCollection() {
		// NAME is passed here instead of OBJECT, so this set is keyed by name.
		connectionStoreContents = MIRObjectCollections.get(connectionStoreContents, MIRSdkCollection.Type.NAME);
		return connectionStoreContents;
	}

	public SortedSet<MIRStoreContent> getConnectionStoreContents() {
		return MIRObjectCollections.sortedSet(connectionStoreContents);
	}

	/**
	 * Checks run in order: null, self, content already owned by some model, duplicate, name clash.
	 * The last two run only when a set exists, since an empty model has no names to clash with.
	 * The collision message carries this model's path and the newcomer's path.
	 */
	public final void addConnectionStoreContent(MIRStoreContent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DirectoryStructureModel", "ConnectionStoreContent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DirectoryStructureModel", "ConnectionStoreContent"));
		if (newObject.hasConnectionOfDirectoryStructureModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreContent", "ConnectionOfDirectoryStructureModel"));
		if (connectionStoreContents != null) {
			if (connectionStoreContents.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DirectoryStructureModel", "ConnectionStoreContent"));
			if (!_allowName(connectionStoreContents, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("DirectoryStructureModel", getPath(), "ConnectionStoreContent", "Name", newObject.getPath()));
		}
		getConnectionStoreContentCollection().add(newObject);
		newObject.hasConnectionOfDirectoryStructureModel = this;
	}

	public final int getConnectionStoreContentCount() {
		return (connectionStoreContents != null ? connectionStoreContents.size() : 0);
	}

	public final boolean containsConnectionStoreContent(MIRStoreContent theObject) {
		return theObject != null && connectionStoreContents != null && connectionStoreContents.contains(theObject);
	}

	public final MIRStoreContent getConnectionStoreContent(String name) {
		// With no set yet, null is returned without creating one.
		return (connectionStoreContents != null ? connectionStoreContents.get(name) : null);
	}

	public final Iterator<MIRStoreContent> getConnectionStoreContentIterator() {
		if (connectionStoreContents != null) {
			return connectionStoreContents.iterator();
		} else {
			return MIRObjectCollections.<MIRStoreContent>emptySet().iterator();
		}
	}

	public final boolean removeConnectionStoreContent(MIRStoreContent theObject) {
		// A content not in this set returns false and keeps its back field. Removing the only
		// content sets the field back to null, and the count then reads 0.
		if (theObject != null && connectionStoreContents != null && connectionStoreContents.remove(theObject)) {
			theObject.hasConnectionOfDirectoryStructureModel = null;
			if (connectionStoreContents.isEmpty()) connectionStoreContents = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the DirectoryStructureModel class on
	 * first use, and returns the static copy. The id 286 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent description comes from MIRFolderContentModel.staticGetMetaClass; the
			// defaults MIRDate.NONE and 0 match the field initializers.
			metaClass = new MIRMetaClass(MIRFolderContentModel.staticGetMetaClass(), (short) 286, "DirectoryStructureModel", false);
			new MIRMetaAttribute(metaClass, (short) 362, "ImportDate", "MITI.sdk.MIRDate", null, MIRDate.NONE);
			new MIRMetaAttribute(metaClass, (short) 387, "Type", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaLink(metaClass, (short) 888, "ConnectionStoreContent", false, (byte) 3, (short) 295, (short) 892);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
