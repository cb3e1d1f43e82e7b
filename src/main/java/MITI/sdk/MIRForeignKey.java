/*
 * Represents a foreign key with one boolean attribute, Generate, and four links. It holds
 * one-to-one links to an AssociationRole and a GeneralizationRole, an owned OBJECT-keyed set of
 * AssociationRoleNameMaps, and a reference to one CandidateKey whose foreignKeys collection holds
 * this key. Every add method validates first and then writes both ends, and every remove clears
 * both ends and turns an emptied collection back to null. setFrom, isSimilar and the copy
 * constructor deal with attributes only, and _rename updates the CandidateKey's collection before
 * the inherited rename runs.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * ForeignKey (element type 22).
 * Owns: AssociationRoleNameMap.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRForeignKey extends MIRKey {

	public MIRForeignKey() {
		super();
	}

	/**
	 * Only attributes are copied, through setFrom, so the new key starts with no links and clone
	 * returns such a copy.
	 */
	public MIRForeignKey(MIRForeignKey v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRForeignKey(this);
	}

	public short getElementType() {
		return 22;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ForeignKey (type 22);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// A source of another type still has its inherited attributes copied by super.setFrom;
		// only Generate is skipped.
		if (theObject.isInstanceOf((short) 22)) {
			setGenerate(((MIRForeignKey) theObject).getGenerate());
		}
	}

	/**
	 * This compares Generate and then the inherited attributes, and links play no part in the
	 * result.
	 */
	public final boolean isSimilar(MIRForeignKey rhs) {
		if (rhs == null) return false;
		return
			(this.aGenerate == rhs.aGenerate) &&
			super.isSimilar(rhs);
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
	 * Link hasAssociationRole (AssociationRole, reverse reference): 0..1.
	 */
	protected transient MIRAssociationRole hasAssociationRole = null;

	public final void addAssociationRole(MIRAssociationRole newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ForeignKey", "AssociationRole"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ForeignKey", "AssociationRole"));
		// The link holds one object: adding the same object again gives CANNOT_ADD_TWICE, and
		// adding any other gives ALREADY_LINKED, so the caller must call removeAssociationRole
		// first.
		if (hasAssociationRole != null) {
			if (hasAssociationRole._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ForeignKey", "AssociationRole"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ForeignKey", "AssociationRole"));
		}
		// The role's side must also be free, since it too holds a single foreign key.
		if (newObject.hasForeignKey != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRole", "ForeignKey"));
		hasAssociationRole = newObject;
		// Both single fields are written only after every check has passed, which keeps the pair
		// symmetric.
		newObject.hasForeignKey = this;
	}

	public final MIRAssociationRole getAssociationRole() {
		return hasAssociationRole;
	}

	public final boolean removeAssociationRole() {
		if (hasAssociationRole != null) {
			// The role's back field is cleared before this side lets go, so both ends are dropped
			// together.
			hasAssociationRole.hasForeignKey = null;
			hasAssociationRole = null;
			return true;
		}
		return false;
	}

	/**
	 * Link associationRoleNameMaps (AssociationRoleNameMap, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRAssociationRoleNameMap> associationRoleNameMaps = null;

	protected MIRObjectCollection<MIRAssociationRoleNameMap> getAssociationRoleNameMapCollection() {
		associationRoleNameMaps = MIRObjectCollections.get(associationRoleNameMaps, MIRSdkCollection.Type.OBJECT);
		return associationRoleNameMaps;
	}

	public final void addAssociationRoleNameMap(MIRAssociationRoleNameMap newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ForeignKey", "AssociationRoleNameMap"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ForeignKey", "AssociationRoleNameMap"));
		// Each name map can be owned by one foreign key at most.
		if (newObject.hasForeignKey != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRoleNameMap", "ForeignKey"));
		if (associationRoleNameMaps != null) {
			if (associationRoleNameMaps.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ForeignKey", "AssociationRoleNameMap"));
		}
		getAssociationRoleNameMapCollection().add(newObject);
		newObject.hasForeignKey = this;
	}

	public final int getAssociationRoleNameMapCount() {
		return (associationRoleNameMaps != null ? associationRoleNameMaps.size() : 0);
	}

	public final boolean containsAssociationRoleNameMap(MIRAssociationRoleNameMap theObject) {
		return theObject != null && associationRoleNameMaps != null && associationRoleNameMaps.contains(theObject);
	}

	public final Iterator<MIRAssociationRoleNameMap> getAssociationRoleNameMapIterator() {
		if (associationRoleNameMaps != null) {
			return associationRoleNameMaps.iterator();
		} else {
			return MIRObjectCollections.<MIRAssociationRoleNameMap>emptySet().iterator();
		}
	}

	public final boolean removeAssociationRoleNameMap(MIRAssociationRoleNameMap theObject) {
		if (theObject != null && associationRoleNameMaps != null && associationRoleNameMaps.remove(theObject)) {
			theObject.hasForeignKey = null;
			if (associationRoleNameMaps.isEmpty()) associationRoleNameMaps = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasCandidateKey (CandidateKey, reference): 0..1.
	 */
	protected transient MIRCandidateKey hasCandidateKey = null;

	public final void addCandidateKey(MIRCandidateKey newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ForeignKey", "CandidateKey"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ForeignKey", "CandidateKey"));
		if (hasCandidateKey != null) {
			if (hasCandidateKey._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ForeignKey", "CandidateKey"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ForeignKey", "CandidateKey"));
		}
		hasCandidateKey = newObject;
		// The candidate key side is a collection, reached through its getter because the
		// foreignKeys field may be null; no check limits how many foreign keys one candidate key
		// holds.
		newObject.getForeignKeyCollection().add(this);
	}

	public final MIRCandidateKey getCandidateKey() {
		return hasCandidateKey;
	}

	public final boolean removeCandidateKey() {
		if (hasCandidateKey != null) {
			// This key is taken out of the candidate key's set, and the set is reset to null once
			// empty, so that side keeps the empty-means-null rule as well.
			hasCandidateKey.foreignKeys.remove(this);
			if (hasCandidateKey.foreignKeys.isEmpty()) hasCandidateKey.foreignKeys = null;
			hasCandidateKey = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasGeneralizationRole (GeneralizationRole, reverse reference): 0..1.
	 */
	protected transient MIRGeneralizationRole hasGeneralizationRole = null;

	public final void addGeneralizationRole(MIRGeneralizationRole newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ForeignKey", "GeneralizationRole"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ForeignKey", "GeneralizationRole"));
		if (hasGeneralizationRole != null) {
			if (hasGeneralizationRole._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ForeignKey", "GeneralizationRole"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ForeignKey", "GeneralizationRole"));
		}
		if (newObject.hasForeignKey != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "ForeignKey"));
		hasGeneralizationRole = newObject;
		newObject.hasForeignKey = this;
	}

	public final MIRGeneralizationRole getGeneralizationRole() {
		return hasGeneralizationRole;
	}

	public final boolean removeGeneralizationRole() {
		if (hasGeneralizationRole != null) {
			hasGeneralizationRole.hasForeignKey = null;
			hasGeneralizationRole = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ForeignKey class on
	 * first use, and returns the static copy. The id 22 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRKey.staticGetMetaClass(), (short) 22, "ForeignKey", false);
			// The default given here, true, matches the initializer of aGenerate, so change the
			// two together.
			new MIRMetaAttribute(metaClass, (short) 473, "Generate", "java.lang.Boolean", null, new Boolean(true));
			new MIRMetaLink(metaClass, (short) 121, "AssociationRole", true, (byte) 1, (short) 18, (short) 9);
			new MIRMetaLink(metaClass, (short) 124, "AssociationRoleNameMap", false, (byte) 3, (short) 19, (short) 13);
			new MIRMetaLink(metaClass, (short) 122, "CandidateKey", true, (byte) 0, (short) 21, (short) 34);
			new MIRMetaLink(metaClass, (short) 392, "GeneralizationRole", true, (byte) 1, (short) 155, (short) 390);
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
		// Only the CandidateKey link holds this key in a collection; the role links keep it in
		// single fields and need no notice.
		if (hasCandidateKey != null) hasCandidateKey.foreignKeys.rename(this, newName);
		super._rename(newName);
	}
}
