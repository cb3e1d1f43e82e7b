/*
 * Models a StitchingImpl: a repository object with a short MatchingRule, a Rules string and a byte
 * Status, owned by a client Version, referring to a supplier Version, and holding the Connections
 * that point at it. Both Version links write this object into a collection on the Version, while
 * the Connection link writes a single field on each Connection, so each remove method undoes
 * exactly the side its add wrote. Only the client Version counts as a parent. _rename updates both
 * Version collections before the inherited rename.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * StitchingImpl (element type 293).
 * Owned by: ClientVersion.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRStitchingImpl extends MIRRepositoryObject {

	public MIRStitchingImpl() {
		super();
	}

	public MIRStitchingImpl(MIRStitchingImpl v) {
		// Copies the three attributes through setFrom; no Version or Connection links are carried
		// over.
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRStitchingImpl(this);
	}

	public short getElementType() {
		return 293;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of StitchingImpl (type 293);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The instance check guards the casts; other sources only get what MIRRepositoryObject
		// copies.
		if (theObject.isInstanceOf((short) 293)) {
			setMatchingRule(((MIRStitchingImpl) theObject).getMatchingRule());
			setRules(((MIRStitchingImpl) theObject).getRules());
			setStatus(((MIRStitchingImpl) theObject).getStatus());
		}
	}

	public final boolean isSimilar(MIRStitchingImpl rhs) {
		if (rhs == null) return false;
		return
			(this.aMatchingRule == rhs.aMatchingRule) &&
			this.aRules.equals(rhs.aRules) &&
			(this.aStatus == rhs.aStatus) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// Only the client Version is treated as an owner; the supplier Version is never returned
		// as a parent.
		if (hasClientVersion != null) return hasClientVersion;
		return super.getParent();
	}

	public int getParentCount() {
		// At most 1 comes from this class, and only for the client Version.
		return (hasClientVersion != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute MatchingRule (short).
	 */
	protected transient short aMatchingRule = 0;

	public final void setMatchingRule(short newValue) {
		aMatchingRule = newValue;
	}

	public final short getMatchingRule() {
		return aMatchingRule;
	}

	/**
	 * Attribute Rules (String).
	 */
	protected transient String aRules = "";

	/** null is stored as "", so getRules never returns null. */
	public final void setRules(String newValue) {
		if (newValue == null) {
			aRules = "";
		} else {
			aRules = newValue;
		}
	}

	public final String getRules() {
		return aRules;
	}

	/**
	 * Attribute Status (byte).
	 */
	protected transient byte aStatus = 0;

	public final void setStatus(byte newValue) {
		aStatus = newValue;
	}

	public final byte getStatus() {
		return aStatus;
	}

	/**
	 * Link hasClientVersion (Version, owner): 0..1.
	 */
	protected transient MIRVersion hasClientVersion = null;

	public final void addClientVersion(MIRVersion newObject) {
		// Null, self and existing-owner checks run first; the same Version again gives
		// CANNOT_ADD_TWICE, and a different one gives ALREADY_LINKED.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StitchingImpl", "ClientVersion"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StitchingImpl", "ClientVersion"));
		if (hasClientVersion != null) {
			if (hasClientVersion._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StitchingImpl", "ClientVersion"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StitchingImpl", "ClientVersion"));
		}
		hasClientVersion = newObject;
		// The Version's clientOfStitchingImpls collection receives this object after the field is
		// set, giving the back link.
		newObject.getClientOfStitchingImplCollection().add(this);
	}

	public final MIRVersion getClientVersion() {
		return hasClientVersion;
	}

	public final boolean removeClientVersion() {
		if (hasClientVersion != null) {
			// The Version's collection is trimmed and set to null when it becomes empty, keeping
			// its null-while-empty rule.
			hasClientVersion.clientOfStitchingImpls.remove(this);
			if (hasClientVersion.clientOfStitchingImpls.isEmpty()) hasClientVersion.clientOfStitchingImpls = null;
			hasClientVersion = null;
			return true;
		}
		return false;
	}

	/**
	 * Link connections (Connection, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRConnection> connections = null;

	protected MIRObjectCollection<MIRConnection> getConnectionCollection() {
		connections = MIRObjectCollections.get(connections, MIRSdkCollection.Type.OBJECT);
		return connections;
	}

	public SortedSet<MIRConnection> getConnections() {
		return MIRObjectCollections.sortedSet(connections);
	}

	public final void addConnection(MIRConnection newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StitchingImpl", "Connection"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StitchingImpl", "Connection"));
		// A Connection points at only one StitchingImpl, so it must be removed from its current
		// one before it can be added here.
		if (newObject.hasStitchingImpl != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Connection", "StitchingImpl"));
		if (connections != null) {
			if (connections.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StitchingImpl", "Connection"));
		}
		getConnectionCollection().add(newObject);
		// The Connection's field is the back link, so there is no collection on the Connection
		// side to update.
		newObject.hasStitchingImpl = this;
	}

	public final int getConnectionCount() {
		return (connections != null ? connections.size() : 0);
	}

	public final boolean containsConnection(MIRConnection theObject) {
		return theObject != null && connections != null && connections.contains(theObject);
	}

	public final MIRConnection getConnection(String name) {
		return (connections != null ? connections.get(name) : null);
	}

	public final Iterator<MIRConnection> getConnectionIterator() {
		if (connections != null) {
			return connections.iterator();
		} else {
			return MIRObjectCollections.<MIRConnection>emptySet().iterator();
		}
	}

	public final boolean removeConnection(MIRConnection theObject) {
		// The Connection's pointer is cleared only when it was actually in this collection.
		if (theObject != null && connections != null && connections.remove(theObject)) {
			theObject.hasStitchingImpl = null;
			if (connections.isEmpty()) connections = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSupplierVersion (Version, reference): 0..1.
	 */
	protected transient MIRVersion hasSupplierVersion = null;

	public final void addSupplierVersion(MIRVersion newObject) {
		// This reference link follows the same order of checks as the owner link but does not
		// affect getParent.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StitchingImpl", "SupplierVersion"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StitchingImpl", "SupplierVersion"));
		if (hasSupplierVersion != null) {
			if (hasSupplierVersion._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StitchingImpl", "SupplierVersion"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StitchingImpl", "SupplierVersion"));
		}
		hasSupplierVersion = newObject;
		// The supplier Version records this object in its supplierOfStitchingImpls collection.
		newObject.getSupplierOfStitchingImplCollection().add(this);
	}

	public final MIRVersion getSupplierVersion() {
		return hasSupplierVersion;
	}

	public final boolean removeSupplierVersion() {
		if (hasSupplierVersion != null) {
			// Mirrors removeClientVersion on the supplier side, nulling the Version's collection
			// once it is empty.
			hasSupplierVersion.supplierOfStitchingImpls.remove(this);
			if (hasSupplierVersion.supplierOfStitchingImpls.isEmpty()) hasSupplierVersion.supplierOfStitchingImpls = null;
			hasSupplierVersion = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the StitchingImpl class on
	 * first use, and returns the static copy. The id 293 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 293, "StitchingImpl", false);
			// The defaults registered here, 0, "" and 0, match the field initializers of the three
			// attributes.
			new MIRMetaAttribute(metaClass, (short) 491, "MatchingRule", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaAttribute(metaClass, (short) 424, "Rules", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 402, "Status", "java.lang.Byte", null, new Byte((byte) 0));
			// Like the other classes, the boolean is true for the 0..1 Version links and false for
			// the Connection collection.
			new MIRMetaLink(metaClass, (short) 972, "ClientVersion", true, (byte) 2, (short) 31, (short) 975);
			new MIRMetaLink(metaClass, (short) 973, "Connection", false, (byte) 1, (short) 213, (short) 971);
			new MIRMetaLink(metaClass, (short) 974, "SupplierVersion", true, (byte) 0, (short) 31, (short) 976);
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
		// Both Versions hold this object in their collections and are told of the new name;
		// Connections keep only a field, so they are skipped.
		if (hasClientVersion != null) hasClientVersion.clientOfStitchingImpls.rename(this, newName);
		if (hasSupplierVersion != null) hasSupplierVersion.supplierOfStitchingImpls.rename(this, newName);
		super._rename(newName);
	}
}
