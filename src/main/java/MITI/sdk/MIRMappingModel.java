/*
 * Describes the abstract mapping-model element (type 80) and keeps its two one-to-many links to
 * store connections, one for destinations and one for sources. Each link is a lazily created
 * collection on this side plus a single back-pointer field on each connection, and every add and
 * remove changes both together so the two sides always agree. A collection exists only while it
 * holds at least one connection: adds create it through the collection getter, removes set it back
 * to null when it empties, and every read method treats null as empty. Loading the class builds
 * and registers its meta-class.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * MappingModel (element type 80), abstract.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRMappingModel extends MIRModel {

	/**
	 * Must equal the id given to MIRMetaClass in staticGetMetaClass, because the meta-class table
	 * is indexed by that id.
	 */
	public short getElementType() {
		return 80;
	}

	/**
	 * Link destinationStoreConnections (StoreConnection, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRStoreConnection> destinationStoreConnections = null;

	/**
	 * Reassigns the field with what MIRObjectCollections.get returns for its current value and the
	 * OBJECT key type, so an add must go through here and not through the field, which is null
	 * while the link is empty.
	 */
	protected MIRObjectCollection<MIRStoreConnection> getDestinationStoreConnectionCollection() {
		destinationStoreConnections = MIRObjectCollections.get(destinationStoreConnections, MIRSdkCollection.Type.OBJECT);
		return destinationStoreConnections;
	}

	public SortedSet<MIRStoreConnection> getDestinationStoreConnections() {
		return MIRObjectCollections.sortedSet(destinationStoreConnections);
	}

	/**
	 * All checks run before any change, so a rejected connection leaves both sides untouched:
	 * null, this model itself, a connection whose destination back-pointer is already set to any
	 * mapping model, then one already listed. Only then is it added and its back-pointer set.
	 */
	public final void addDestinationStoreConnection(MIRStoreConnection newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("MappingModel", "DestinationStoreConnection"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("MappingModel", "DestinationStoreConnection"));
		if (newObject.hasDestinationOfMappingModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "DestinationOfMappingModel"));
		if (destinationStoreConnections != null) {
			if (destinationStoreConnections.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("MappingModel", "DestinationStoreConnection"));
		}
		getDestinationStoreConnectionCollection().add(newObject);
		newObject.hasDestinationOfMappingModel = this;
	}

	/**
	 * The read methods test for null first because the collection is dropped when empty; with no
	 * links they give 0, false, null or an empty iterator instead of failing.
	 */
	public final int getDestinationStoreConnectionCount() {
		return (destinationStoreConnections != null ? destinationStoreConnections.size() : 0);
	}

	public final boolean containsDestinationStoreConnection(MIRStoreConnection theObject) {
		return theObject != null && destinationStoreConnections != null && destinationStoreConnections.contains(theObject);
	}

	public final MIRStoreConnection getDestinationStoreConnection(String name) {
		return (destinationStoreConnections != null ? destinationStoreConnections.get(name) : null);
	}

	public final Iterator<MIRStoreConnection> getDestinationStoreConnectionIterator() {
		if (destinationStoreConnections != null) {
			return destinationStoreConnections.iterator();
		} else {
			return MIRObjectCollections.<MIRStoreConnection>emptySet().iterator();
		}
	}

	/**
	 * The back-pointer is cleared only when the connection was really in this list, so a
	 * connection held by another model changes nothing and gives false. Dropping the collection
	 * when its last element goes keeps the null-while-empty rule the read methods depend on.
	 */
	public final boolean removeDestinationStoreConnection(MIRStoreConnection theObject) {
		if (theObject != null && destinationStoreConnections != null && destinationStoreConnections.remove(theObject)) {
			theObject.hasDestinationOfMappingModel = null;
			if (destinationStoreConnections.isEmpty()) destinationStoreConnections = null;
			return true;
		}
		return false;
	}

	/**
	 * Clears every back-pointer while iterating, then drops the whole collection at once; calling
	 * removeDestinationStoreConnection inside the loop would change the collection being iterated.
	 */
	public final void removeDestinationStoreConnections() {
		if (destinationStoreConnections != null) {
			for (MIRStoreConnection o : destinationStoreConnections) {
				o.hasDestinationOfMappingModel = null;
			}
			destinationStoreConnections = null;
		}
	}

	/**
	 * Link sourceStoreConnections (StoreConnection, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRStoreConnection> sourceStoreConnections = null;

	/**
	 * Same pattern as the destination link, but the back-pointer is a separate field, so one
	 * connection can be in a source list and a destination list at the same time.
	 */
	protected MIRObjectCollection<MIRStoreConnection> getSourceStoreConnectionCollection() {
		sourceStoreConnections = MIRObjectCollections.get(sourceStoreConnections, MIRSdkCollection.Type.OBJECT);
		return sourceStoreConnections;
	}

	public SortedSet<MIRStoreConnection> getSourceStoreConnections() {
		return MIRObjectCollections.sortedSet(sourceStoreConnections);
	}

	public final void addSourceStoreConnection(MIRStoreConnection newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("MappingModel", "SourceStoreConnection"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("MappingModel", "SourceStoreConnection"));
		if (newObject.hasSourceOfMappingModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "SourceOfMappingModel"));
		if (sourceStoreConnections != null) {
			if (sourceStoreConnections.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("MappingModel", "SourceStoreConnection"));
		}
		getSourceStoreConnectionCollection().add(newObject);
		newObject.hasSourceOfMappingModel = this;
	}

	public final int getSourceStoreConnectionCount() {
		return (sourceStoreConnections != null ? sourceStoreConnections.size() : 0);
	}

	public final boolean containsSourceStoreConnection(MIRStoreConnection theObject) {
		return theObject != null && sourceStoreConnections != null && sourceStoreConnections.contains(theObject);
	}

	public final MIRStoreConnection getSourceStoreConnection(String name) {
		return (sourceStoreConnections != null ? sourceStoreConnections.get(name) : null);
	}

	public final Iterator<MIRStoreConnection> getSourceStoreConnectionIterator() {
		if (sourceStoreConnections != null) {
			return sourceStoreConnections.iterator();
		} else {
			return MIRObjectCollections.<MIRStoreConnection>emptySet().iterator();
		}
	}

	public final boolean removeSourceStoreConnection(MIRStoreConnection theObject) {
		if (theObject != null && sourceStoreConnections != null && sourceStoreConnections.remove(theObject)) {
			theObject.hasSourceOfMappingModel = null;
			if (sourceStoreConnections.isEmpty()) sourceStoreConnections = null;
			return true;
		}
		return false;
	}

	public final void removeSourceStoreConnections() {
		if (sourceStoreConnections != null) {
			for (MIRStoreConnection o : sourceStoreConnections) {
				o.hasSourceOfMappingModel = null;
			}
			sourceStoreConnections = null;
		}
	}

	/**
	 * Initialising this field runs staticGetMetaClass as soon as the class loads, which is what
	 * registers the meta-class when MIRMetaClass loads the Java class.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the MappingModel class on
	 * first use, and returns the static copy. The id 80 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta-class is built first through MIRModel.staticGetMetaClass, so it
			// exists before this one adds itself to the parent's children.
			metaClass = new MIRMetaClass(MIRModel.staticGetMetaClass(), (short) 80, "MappingModel", true);
			// MIRMetaLink registers itself with metaClass in its constructor, so the new object
			// needs no variable.
			new MIRMetaLink(metaClass, (short) 733, "DestinationStoreConnection", false, (byte) 0, (short) 216, (short) 734);
			new MIRMetaLink(metaClass, (short) 735, "SourceStoreConnection", false, (byte) 0, (short) 216, (short) 736);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
