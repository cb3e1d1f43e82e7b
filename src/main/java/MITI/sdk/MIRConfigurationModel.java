/*
 * Tracks the connections that a configuration model ignores, as a one-to-many link whose other end
 * is each connection's hasConfigurationModel field. The add method validates every precondition
 * before changing state, then sets the collection entry and the back pointer together. The remove
 * method undoes both and returns the collection to null when it becomes empty. There are no
 * attributes of its own, so the copy constructor and clone depend on the inherited setFrom.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * ConfigurationModel (element type 274).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRConfigurationModel extends MIRFolderContentModel {

	public MIRConfigurationModel() {
		super();
	}

	public MIRConfigurationModel(MIRConfigurationModel v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRConfigurationModel(this);
	}

	public short getElementType() {
		return 274;
	}

	/**
	 * Link ignoredConnections (Connection, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRConnection> ignoredConnections = null;

	protected MIRObjectCollection<MIRConnection> getIgnoredConnectionCollection() {
		ignoredConnections = MIRObjectCollections.get(ignoredConnections, MIRSdkCollection.Type.OBJECT);
		return ignoredConnections;
	}

	public final void addIgnoredConnection(MIRConnection newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConfigurationModel", "IgnoredConnection"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConfigurationModel", "IgnoredConnection"));
		// A connection can be ignored by only one model at a time; if its hasConfigurationModel is
		// set, even to this model, the call throws ALREADY_LINKED before the duplicate test.
		if (newObject.hasConfigurationModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Connection", "ConfigurationModel"));
		if (ignoredConnections != null) {
			if (ignoredConnections.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConfigurationModel", "IgnoredConnection"));
		}
		// The collection is obtained through the accessor only after all checks pass, so a failed
		// add never leaves an empty collection behind.
		getIgnoredConnectionCollection().add(newObject);
		newObject.hasConfigurationModel = this;
	}

	public final int getIgnoredConnectionCount() {
		// Returns zero when the collection is null, which is the only empty state this class
		// leaves.
		return (ignoredConnections != null ? ignoredConnections.size() : 0);
	}

	public final boolean containsIgnoredConnection(MIRConnection theObject) {
		return theObject != null && ignoredConnections != null && ignoredConnections.contains(theObject);
	}

	public final Iterator<MIRConnection> getIgnoredConnectionIterator() {
		if (ignoredConnections != null) {
			return ignoredConnections.iterator();
		} else {
			return MIRObjectCollections.<MIRConnection>emptySet().iterator();
		}
	}

	public final boolean removeIgnoredConnection(MIRConnection theObject) {
		// remove fails for a connection held by another model, so that model's back pointer
		// survives; the return value tells whether anything changed.
		if (theObject != null && ignoredConnections != null && ignoredConnections.remove(theObject)) {
			theObject.hasConfigurationModel = null;
			if (ignoredConnections.isEmpty()) ignoredConnections = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ConfigurationModel class on
	 * first use, and returns the static copy. The id 274 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFolderContentModel.staticGetMetaClass(), (short) 274, "ConfigurationModel", false);
			new MIRMetaLink(metaClass, (short) 989, "IgnoredConnection", false, (byte) 1, (short) 213, (short) 990);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
