/*
 * Represents a candidate key: a MIRKey with one extra boolean attribute and two links kept in both
 * directions, to any number of foreign keys that refer to it and to at most one class that uses it
 * as its primary key. Add methods check every precondition before changing anything, then set this
 * side and the other object's back field together, and remove methods clear both. The meta class
 * that describes the attribute and links is built once, when the class is initialized.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * CandidateKey (element type 21).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRCandidateKey extends MIRKey {

	public MIRCandidateKey() {
		super();
	}

	public MIRCandidateKey(MIRCandidateKey v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		// Goes through the copy constructor, so the clone has this key's attribute values but no
		// foreign keys and no primary-of class.
		return new MIRCandidateKey(this);
	}

	public short getElementType() {
		return 21;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of CandidateKey (type 21);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The cast below runs only after the type 21 check passes, so a source that is some other
		// kind of key copies only the inherited attributes and leaves UniqueKey unchanged.
		if (theObject.isInstanceOf((short) 21)) {
			setUniqueKey(((MIRCandidateKey) theObject).getUniqueKey());
		}
	}

	public final boolean isSimilar(MIRCandidateKey rhs) {
		if (rhs == null) return false;
		return
			(this.aUniqueKey == rhs.aUniqueKey) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute UniqueKey (boolean).
	 */
	protected transient boolean aUniqueKey = false;

	public final void setUniqueKey(boolean newValue) {
		aUniqueKey = newValue;
	}

	public final boolean getUniqueKey() {
		return aUniqueKey;
	}

	/**
	 * Link foreignKeys (ForeignKey, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRForeignKey> foreignKeys = null;

	protected MIRObjectCollection<MIRForeignKey> getForeignKeyCollection() {
		foreignKeys = MIRObjectCollections.get(foreignKeys, MIRSdkCollection.Type.OBJECT);
		return foreignKeys;
	}

	public SortedSet<MIRForeignKey> getForeignKeys() {
		return MIRObjectCollections.sortedSet(foreignKeys);
	}

	public final void addForeignKey(MIRForeignKey newObject) {
		// A foreign key already linked to any candidate key, this one included, fails at the
		// hasCandidateKey check with ALREADY_LINKED, so CANNOT_ADD_TWICE is reached only when the
		// two ends disagree.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("CandidateKey", "ForeignKey"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("CandidateKey", "ForeignKey"));
		if (newObject.hasCandidateKey != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ForeignKey", "CandidateKey"));
		if (foreignKeys != null) {
			if (foreignKeys.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("CandidateKey", "ForeignKey"));
		}
		// Both writes come after all the checks, so a rejected foreign key leaves both objects as
		// they were.
		getForeignKeyCollection().add(newObject);
		newObject.hasCandidateKey = this;
	}

	public final int getForeignKeyCount() {
		return (foreignKeys != null ? foreignKeys.size() : 0);
	}

	public final boolean containsForeignKey(MIRForeignKey theObject) {
		return theObject != null && foreignKeys != null && foreignKeys.contains(theObject);
	}

	public final MIRForeignKey getForeignKey(String name) {
		return (foreignKeys != null ? foreignKeys.get(name) : null);
	}

	public final Iterator<MIRForeignKey> getForeignKeyIterator() {
		if (foreignKeys != null) {
			return foreignKeys.iterator();
		} else {
			return MIRObjectCollections.<MIRForeignKey>emptySet().iterator();
		}
	}

	/**
	 * Returns false and changes nothing when the argument is null or not a member. On success the
	 * back field is cleared and an emptied collection is set back to null, which the count and the
	 * iterator read as empty.
	 */
	public final boolean removeForeignKey(MIRForeignKey theObject) {
		if (theObject != null && foreignKeys != null && foreignKeys.remove(theObject)) {
			theObject.hasCandidateKey = null;
			if (foreignKeys.isEmpty()) foreignKeys = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasPrimaryOfClass (Class, reverse reference): 0..1.
	 */
	protected transient MIRClass hasPrimaryOfClass = null;

	public final void addPrimaryOfClass(MIRClass newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("CandidateKey", "PrimaryOfClass"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("CandidateKey", "PrimaryOfClass"));
		// A second class is refused with ALREADY_LINKED and the same class again with
		// CANNOT_ADD_TWICE; to move the key, call removePrimaryOfClass first. The class must also
		// not hold a primary key yet, as the next check requires.
		if (hasPrimaryOfClass != null) {
			if (hasPrimaryOfClass._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("CandidateKey", "PrimaryOfClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("CandidateKey", "PrimaryOfClass"));
		}
		if (newObject.hasPrimaryCandidateKey != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Class", "PrimaryCandidateKey"));
		hasPrimaryOfClass = newObject;
		newObject.hasPrimaryCandidateKey = this;
	}

	public final MIRClass getPrimaryOfClass() {
		return hasPrimaryOfClass;
	}

	public final boolean removePrimaryOfClass() {
		if (hasPrimaryOfClass != null) {
			hasPrimaryOfClass.hasPrimaryCandidateKey = null;
			hasPrimaryOfClass = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the CandidateKey class on
	 * first use, and returns the static copy. The id 21 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// Reached first from the static field initializer, while the field is still null. The
		// PrimaryOfClass link carries 13, the value MIRClass.getElementType returns, and 43, the
		// id of the PrimaryCandidateKey link in MIRClass, whose own entry carries 21 and 35 back
		// to this class.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRKey.staticGetMetaClass(), (short) 21, "CandidateKey", false);
			new MIRMetaAttribute(metaClass, (short) 29, "UniqueKey", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaLink(metaClass, (short) 34, "ForeignKey", false, (byte) 1, (short) 22, (short) 122);
			new MIRMetaLink(metaClass, (short) 35, "PrimaryOfClass", true, (byte) 1, (short) 13, (short) 43);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
