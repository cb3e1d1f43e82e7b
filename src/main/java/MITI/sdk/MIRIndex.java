/*
 * Models an index with Clustered, Generate and Unique flags, owned by one AssociatedClass, owning
 * any number of IndexMember objects and referring to at most one Key. Links are written on both
 * ends. The owner keeps this object in its indexes collection, and each IndexMember and the Key
 * hold it in their hasIndex field. Removal clears both ends and sets emptied collections back to
 * null. setFrom copies the three flags for the copy constructor and clone without links. A lazily
 * built static metaclass describes the attributes and links, and _rename updates the owner's
 * collection before the base rename.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Index (element type 51).
 * Owned by: AssociatedClass.
 * Owns: IndexMember.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRIndex extends MIRNamespaceElement {

	public MIRIndex() {
		super();
	}

	public MIRIndex(MIRIndex v) {
		super();
		// Copies only the three flags and inherited attributes; the copy has no owner, members or
		// Key.
		setFrom(v);
	}

	public Object clone() {
		return new MIRIndex(this);
	}

	public short getElementType() {
		return 51;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Index (type 51);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The type check guards the casts; a source of another type only has its inherited
		// attributes copied by super.setFrom.
		if (theObject.isInstanceOf((short) 51)) {
			setClustered(((MIRIndex) theObject).getClustered());
			setGenerate(((MIRIndex) theObject).getGenerate());
			setUnique(((MIRIndex) theObject).getUnique());
		}
	}

	public final boolean isSimilar(MIRIndex rhs) {
		if (rhs == null) return false;
		return
			(this.aClustered == rhs.aClustered) &&
			(this.aGenerate == rhs.aGenerate) &&
			(this.aUnique == rhs.aUnique) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// Only the owning class counts as parent; IndexMember and Key links never do.
		if (hasAssociatedClass != null) return hasAssociatedClass;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasAssociatedClass != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Clustered (boolean).
	 */
	protected transient boolean aClustered = false;

	public final void setClustered(boolean newValue) {
		aClustered = newValue;
	}

	public final boolean getClustered() {
		return aClustered;
	}

	/**
	 * Attribute Generate (boolean).
	 */
	protected transient boolean aGenerate = true;

	public final void setGenerate(boolean newValue) {
		aGenerate = newValue;
	}

	public final boolean getGenerate() {
		return aGenerate;
	}

	/**
	 * Attribute Unique (boolean).
	 */
	protected transient boolean aUnique = false;

	public final void setUnique(boolean newValue) {
		aUnique = newValue;
	}

	public final boolean getUnique() {
		return aUnique;
	}

	/**
	 * Link hasAssociatedClass (Class, owner): 0..1.
	 */
	protected transient MIRClass hasAssociatedClass = null;

	public final void addAssociatedClass(MIRClass newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Index", "AssociatedClass"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Index", "AssociatedClass"));
		if (hasAssociatedClass != null) {
			if (hasAssociatedClass._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Index", "AssociatedClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Index", "AssociatedClass"));
		}
		hasAssociatedClass = newObject;
		// The owner's collection comes from getIndexCollection, while removeAssociatedClass and
		// _rename reach it through the indexes field.
		newObject.getIndexCollection().add(this);
	}

	public final MIRClass getAssociatedClass() {
		return hasAssociatedClass;
	}

	public final boolean removeAssociatedClass() {
		if (hasAssociatedClass != null) {
			hasAssociatedClass.indexes.remove(this);
			// Dropping the emptied indexes collection keeps the owner's null-while-empty rule.
			if (hasAssociatedClass.indexes.isEmpty()) hasAssociatedClass.indexes = null;
			hasAssociatedClass = null;
			return true;
		}
		return false;
	}

	/**
	 * Link indexMembers (IndexMember, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRIndexMember> indexMembers = null;

	protected MIRObjectCollection<MIRIndexMember> getIndexMemberCollection() {
		indexMembers = MIRObjectCollections.get(indexMembers, MIRSdkCollection.Type.OBJECT);
		return indexMembers;
	}

	public SortedSet<MIRIndexMember> getIndexMembers() {
		// Passes the field as it is, null included, to MIRObjectCollections.sortedSet; no
		// collection is created here.
		return MIRObjectCollections.sortedSet(indexMembers);
	}

	public final void addIndexMember(MIRIndexMember newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Index", "IndexMember"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Index", "IndexMember"));
		// The ownership check runs before the duplicate check, so re-adding a member already in
		// this Index fails as ALREADY_LINKED, not CANNOT_ADD_TWICE. After a first add of m,
		// m.hasIndex is this Index, which trips this line.
		if (newObject.hasIndex != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("IndexMember", "Index"));
		if (indexMembers != null) {
			if (indexMembers.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Index", "IndexMember"));
		}
		getIndexMemberCollection().add(newObject);
		// An IndexMember records its owner in a single field, so it belongs to at most one Index
		// at a time.
		newObject.hasIndex = this;
	}

	public final int getIndexMemberCount() {
		// A null collection counts as zero and is not created by this read.
		return (indexMembers != null ? indexMembers.size() : 0);
	}

	public final boolean containsIndexMember(MIRIndexMember theObject) {
		return theObject != null && indexMembers != null && indexMembers.contains(theObject);
	}

	public final Iterator<MIRIndexMember> getIndexMemberIterator() {
		if (indexMembers != null) {
			return indexMembers.iterator();
		} else {
			return MIRObjectCollections.<MIRIndexMember>emptySet().iterator();
		}
	}

	public final boolean removeIndexMember(MIRIndexMember theObject) {
		// The member's owner slot is cleared only when it was in this collection, so passing a
		// member of another Index returns false and leaves it linked there.
		if (theObject != null && indexMembers != null && indexMembers.remove(theObject)) {
			theObject.hasIndex = null;
			if (indexMembers.isEmpty()) indexMembers = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasKey (Key, reference): 0..1.
	 */
	protected transient MIRKey hasKey = null;

	public final void addKey(MIRKey newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Index", "Key"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Index", "Key"));
		if (hasKey != null) {
			if (hasKey._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Index", "Key"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Index", "Key"));
		}
		// The Key side is a single hasIndex slot, so a Key already tied to another Index is
		// refused before either end is written.
		if (newObject.hasIndex != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Key", "Index"));
		hasKey = newObject;
		newObject.hasIndex = this;
	}

	public final MIRKey getKey() {
		return hasKey;
	}

	public final boolean removeKey() {
		if (hasKey != null) {
			// Clears the Key's back reference along with this side; returns false when no Key was
			// set.
			hasKey.hasIndex = null;
			hasKey = null;
			return true;
		}
		return false;
	}

	/**
	 * Set during class loading by the lazy builder, so the metaclass exists before any instance
	 * asks for it.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Index class on
	 * first use, and returns the static copy. The id 51 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), (short) 51, "Index", false);
			new MIRMetaAttribute(metaClass, (short) 79, "Clustered", "java.lang.Boolean", null, new Boolean(false));
			// Generate is the one attribute defaulting to true, both here and in aGenerate, so a
			// fresh Index and its meta description agree.
			new MIRMetaAttribute(metaClass, (short) 80, "Generate", "java.lang.Boolean", null, new Boolean(true));
			new MIRMetaAttribute(metaClass, (short) 81, "Unique", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaLink(metaClass, (short) 143, "AssociatedClass", true, (byte) 2, (short) 13, (short) 48);
			new MIRMetaLink(metaClass, (short) 144, "IndexMember", false, (byte) 3, (short) 52, (short) 147);
			new MIRMetaLink(metaClass, (short) 145, "Key", true, (byte) 0, (short) 20, (short) 153);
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
		// Only the owner holds this object in a collection; IndexMember and Key hold it in plain
		// hasIndex fields, so they need no update.
		if (hasAssociatedClass != null) hasAssociatedClass.indexes.rename(this, newName);
		super._rename(newName);
	}
}
