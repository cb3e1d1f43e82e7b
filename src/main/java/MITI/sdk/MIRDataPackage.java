/*
 * Abstract base for packages that a StoreModel can own. It adds one owner link, kept on both
 * sides: this object's hasStoreModel and the StoreModel's name-keyed dataPackages collection.
 * Adding and renaming both consult that collection so names stay unique within one StoreModel, and
 * removing the link drops the collection once it is empty.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * DataPackage (element type 141), abstract.
 * Owned by: StoreModel.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRDataPackage extends MIRPackage {

	public short getElementType() {
		return 141;
	}

	public MIRObject getParent() {
		// The StoreModel owner takes precedence over any parent the superclass would report.
		if (hasStoreModel != null) return hasStoreModel;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasStoreModel != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link hasStoreModel (StoreModel, owner): 0..1.
	 */
	protected transient MIRStoreModel hasStoreModel = null;

	public final void addStoreModel(MIRStoreModel newObject) {
		// Checks run in a fixed order: null, self, then an existing owner, where re-adding the
		// same StoreModel is reported apart from linking a second one.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DataPackage", "StoreModel"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DataPackage", "StoreModel"));
		if (hasStoreModel != null) {
			if (hasStoreModel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DataPackage", "StoreModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DataPackage", "StoreModel"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.dataPackages != null && !newObject._allowName(newObject.dataPackages, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("StoreModel", newObject.getPath(), "DataPackage", "Name", getPath()));
		hasStoreModel = newObject;
		// The owner side is reached through getDataPackageCollection because its field stays null
		// until the first package is added.
		newObject.getDataPackageCollection().add(this);
	}

	public final MIRStoreModel getStoreModel() {
		return hasStoreModel;
	}

	public final boolean removeStoreModel() {
		if (hasStoreModel != null) {
			hasStoreModel.dataPackages.remove(this);
			// Setting the emptied collection back to null keeps the rule that empty collections
			// are null, which the null checks on dataPackages elsewhere in this class depend on.
			if (hasStoreModel.dataPackages.isEmpty()) hasStoreModel.dataPackages = null;
			hasStoreModel = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the DataPackage class on
	 * first use, and returns the static copy. The id 141 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRPackage.staticGetMetaClass(), (short) 141, "DataPackage", true);
			new MIRMetaLink(metaClass, (short) 788, "StoreModel", true, (byte) 2, (short) 2, (short) 787);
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
		if (hasStoreModel != null && !hasStoreModel._allowName(hasStoreModel.dataPackages, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// When no StoreModel is linked, only the superclass rename runs.
		if (hasStoreModel != null) hasStoreModel.dataPackages.rename(this, newName);
		super._rename(newName);
	}
}
