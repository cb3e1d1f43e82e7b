/*
 * Keeps a ConnectionPackage linked to at most one owning StoreConnection and to any number of
 * Classifiers, with both ends of each link kept in step. Every add method runs all its checks
 * before changing anything, so a throw leaves both objects as they were. It then writes this side
 * and the other side. Every remove method undoes both sides and sets an emptied collection back to
 * null. The owner link also drives getParent and naming: a name is valid only if the owner's
 * name-keyed connectionPackages accepts it, and a rename is pushed into that collection.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * ConnectionPackage (element type 215).
 * Owned by: StoreConnection.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRConnectionPackage extends MIRDataPackage {

	public MIRConnectionPackage() {
		super();
	}

	public MIRConnectionPackage(MIRConnectionPackage v) {
		super();
		setFrom(v);
	}

	/**
	 * Goes through the copy constructor, so the copy is a fresh object filled by setFrom rather
	 * than a field-by-field Object.clone.
	 */
	public Object clone() {
		return new MIRConnectionPackage(this);
	}

	public short getElementType() {
		return 215;
	}

	/**
	 * The owning StoreConnection takes precedence; only an unowned package falls back to whatever
	 * MIRDataPackage reports.
	 */
	public MIRObject getParent() {
		if (hasStoreConnection != null) return hasStoreConnection;
		return super.getParent();
	}

	/**
	 * Counts the StoreConnection as one parent on top of the superclass count, so an owned package
	 * always reports at least 1.
	 */
	public int getParentCount() {
		return (hasStoreConnection != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link classifiers (Classifier, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRClassifier> classifiers = null;

	/**
	 * Passes the current field to MIRObjectCollections.get and stores what comes back, so the
	 * collection is filled in on demand; the read methods below never call this and treat a null
	 * field as empty.
	 */
	protected MIRObjectCollection<MIRClassifier> getClassifierCollection() {
		classifiers = MIRObjectCollections.get(classifiers, MIRSdkCollection.Type.OBJECT);
		return classifiers;
	}

	/**
	 * Built straight from the field, which is null while no classifier is linked.
	 */
	public SortedSet<MIRClassifier> getClassifiers() {
		return MIRObjectCollections.sortedSet(classifiers);
	}

	/**
	 * A Classifier holds a single hasConnectionPackage, so one already linked to any package must
	 * be removed there before it can be added here. The collection is keyed by object, so no name
	 * check is made, unlike the owner link.
	 */
	public final void addClassifier(MIRClassifier newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionPackage", "Classifier"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionPackage", "Classifier"));
		if (newObject.hasConnectionPackage != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Classifier", "ConnectionPackage"));
		if (classifiers != null) {
			if (classifiers.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionPackage", "Classifier"));
		}
		// Collection first, then back pointer; removeClassifier expects both to be set.
		getClassifierCollection().add(newObject);
		newObject.hasConnectionPackage = this;
	}

	public final int getClassifierCount() {
		return (classifiers != null ? classifiers.size() : 0);
	}

	public final boolean containsClassifier(MIRClassifier theObject) {
		return theObject != null && classifiers != null && classifiers.contains(theObject);
	}

	public final MIRClassifier getClassifier(String name) {
		return (classifiers != null ? classifiers.get(name) : null);
	}

	public final Iterator<MIRClassifier> getClassifierIterator() {
		if (classifiers != null) {
			return classifiers.iterator();
		} else {
			return MIRObjectCollections.<MIRClassifier>emptySet().iterator();
		}
	}

	/**
	 * Returns false and changes nothing for null, for a package with no classifiers, or for a
	 * classifier not linked here. On success the back pointer is cleared, and an emptied
	 * collection goes back to null so the count and iterator see the empty state.
	 */
	public final boolean removeClassifier(MIRClassifier theObject) {
		if (theObject != null && classifiers != null && classifiers.remove(theObject)) {
			theObject.hasConnectionPackage = null;
			if (classifiers.isEmpty()) classifiers = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasStoreConnection (StoreConnection, owner): 0..1.
	 */
	protected transient MIRStoreConnection hasStoreConnection = null;

	/**
	 * One owner at a time: re-adding the same StoreConnection throws CANNOT_ADD_TWICE and a
	 * different one throws ALREADY_LINKED, so moving a package needs removeStoreConnection first.
	 */
	public final void addStoreConnection(MIRStoreConnection newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionPackage", "StoreConnection"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionPackage", "StoreConnection"));
		if (hasStoreConnection != null) {
			if (hasStoreConnection._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionPackage", "StoreConnection"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionPackage", "StoreConnection"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.connectionPackages != null && !newObject._allowName(newObject.connectionPackages, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("StoreConnection", newObject.getPath(), "ConnectionPackage", "PhysicalName", getPath()));
		// Reached only after the name check, so a collision leaves both sides unlinked; the
		// owner's collection is created by getConnectionPackageCollection if it is still null.
		hasStoreConnection = newObject;
		newObject.getConnectionPackageCollection().add(this);
	}

	public final MIRStoreConnection getStoreConnection() {
		return hasStoreConnection;
	}

	/**
	 * Relies on the rule kept by addStoreConnection that a set owner always holds this package, so
	 * its connectionPackages is non-null here and may be reset to null once emptied.
	 */
	public final boolean removeStoreConnection() {
		if (hasStoreConnection != null) {
			hasStoreConnection.connectionPackages.remove(this);
			if (hasStoreConnection.connectionPackages.isEmpty()) hasStoreConnection.connectionPackages = null;
			hasStoreConnection = null;
			return true;
		}
		return false;
	}

	/**
	 * Initialized by calling staticGetMetaClass; its null check means that if the meta class was
	 * already built, the same object is returned and never replaced by a second one.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ConnectionPackage class on
	 * first use, and returns the static copy. The id 215 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The superclass meta class is fetched and passed as parent, so MIRDataPackage's meta
			// class always exists before this one.
			metaClass = new MIRMetaClass(MIRDataPackage.staticGetMetaClass(), (short) 215, "ConnectionPackage", false);
			new MIRMetaLink(metaClass, (short) 633, "Classifier", false, (byte) 1, (short) 75, (short) 634);
			new MIRMetaLink(metaClass, (short) 792, "StoreConnection", true, (byte) 2, (short) 216, (short) 791);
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
		// Same test addStoreConnection applies, run against the current owner; with no owner only
		// the superclass rules decide.
		if (hasStoreConnection != null && !hasStoreConnection._allowName(hasStoreConnection.connectionPackages, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// Only the StoreConnection's collection holds this package by name; the classifiers
		// collection lives on this side and is keyed by object.
		if (hasStoreConnection != null) hasStoreConnection.connectionPackages.rename(this, newName);
		super._rename(newName);
	}
}
