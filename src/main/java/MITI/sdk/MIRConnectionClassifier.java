/*
 * Models a classifier that can be owned by one store connection, with the link mirrored in the
 * store connection's connectionClassifiers collection. addStoreConnection runs its checks and then
 * links both sides; removeStoreConnection unlinks both and sets the emptied collection to null.
 * getParent, getParentCount and _rename all follow that same owner. The class has no attributes of
 * its own, so clone and the copy constructor carry only what the superclass setFrom copies.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * ConnectionClassifier (element type 328).
 * Owned by: StoreConnection.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRConnectionClassifier extends MIRClassifier {

	public MIRConnectionClassifier() {
		super();
	}

	public MIRConnectionClassifier(MIRConnectionClassifier v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRConnectionClassifier(this);
	}

	public short getElementType() {
		return 328;
	}

	public MIRObject getParent() {
		if (hasStoreConnection != null) return hasStoreConnection;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasStoreConnection != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link hasStoreConnection (StoreConnection, owner): 0..1.
	 */
	protected transient MIRStoreConnection hasStoreConnection = null;

	/**
	 * Rejects null, self and any existing owner (the same one raises CANNOT_ADD_TWICE, another
	 * raises ALREADY_LINKED). No name check runs before this object joins connectionClassifiers.
	 */
	public final void addStoreConnection(MIRStoreConnection newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionClassifier", "StoreConnection"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionClassifier", "StoreConnection"));
		if (hasStoreConnection != null) {
			if (hasStoreConnection._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionClassifier", "StoreConnection"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionClassifier", "StoreConnection"));
		}
		hasStoreConnection = newObject;
		newObject.getConnectionClassifierCollection().add(this);
	}

	public final MIRStoreConnection getStoreConnection() {
		return hasStoreConnection;
	}

	/**
	 * Returns false when unlinked; the owner's collection is set to null once this was its last
	 * classifier.
	 */
	public final boolean removeStoreConnection() {
		if (hasStoreConnection != null) {
			hasStoreConnection.connectionClassifiers.remove(this);
			if (hasStoreConnection.connectionClassifiers.isEmpty()) hasStoreConnection.connectionClassifiers = null;
			hasStoreConnection = null;
			return true;
		}
		return false;
	}

	/**
	 * Set during class initialization; staticGetMetaClass builds the metaclass once, on top of the
	 * MIRClassifier metaclass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ConnectionClassifier class on
	 * first use, and returns the static copy. The id 328 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 328, "ConnectionClassifier", false);
			new MIRMetaLink(metaClass, (short) 1006, "StoreConnection", true, (byte) 2, (short) 216, (short) 1007);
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
		if (hasStoreConnection != null) hasStoreConnection.connectionClassifiers.rename(this, newName);
		super._rename(newName);
	}
}
