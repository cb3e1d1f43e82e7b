/*
 * Models one role in a generalization: three byte rules for delete, insert and update, plus four
 * single-valued links to a class, a foreign key, and a generalization on either the subtype or the
 * supertype side. Each add method runs all of its checks before it changes anything. It then sets
 * this object's field and writes the partner side, either by adding this role to the partner's
 * collection or by setting the partner's back field. Each remove method clears both sides again.
 * getParent, getParentCount and _rename read the same link fields, so the links must stay
 * consistent on both ends for those three to give correct answers.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * GeneralizationRole (element type 155).
 * Owned by: SubtypeOfGeneralization, SupertypeOfGeneralization.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRGeneralizationRole extends MIRModelObject {

	public MIRGeneralizationRole() {
		super();
	}

	/**
	 * Calls super() first and then setFrom, so a copy gets only the attributes that setFrom takes
	 * over, and its link fields keep their null defaults.
	 */
	public MIRGeneralizationRole(MIRGeneralizationRole v) {
		super();
		setFrom(v);
	}

	/**
	 * Goes through the copy constructor, so a clone follows the same copy rules as setFrom and
	 * starts with no links.
	 */
	public Object clone() {
		return new MIRGeneralizationRole(this);
	}

	public short getElementType() {
		return 155;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of GeneralizationRole (type 155);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The type check guards the casts below. A source of any other element type passes through
		// super.setFrom only, and the three byte rules then keep their values.
		if (theObject.isInstanceOf((short) 155)) {
			setOnDelete(((MIRGeneralizationRole) theObject).getOnDelete());
			setOnInsert(((MIRGeneralizationRole) theObject).getOnInsert());
			setOnUpdate(((MIRGeneralizationRole) theObject).getOnUpdate());
		}
	}

	public final boolean isSimilar(MIRGeneralizationRole rhs) {
		if (rhs == null) return false;
		// Compares the three byte rules with == and then defers to the superclass; link fields
		// take no part in the comparison.
		return
			(this.aOnDelete == rhs.aOnDelete) &&
			(this.aOnInsert == rhs.aOnInsert) &&
			(this.aOnUpdate == rhs.aOnUpdate) &&
			super.isSimilar(rhs);
	}

	/**
	 * The subtype side wins: a role linked as both subtype and supertype reports its
	 * SubtypeOfGeneralization as parent, and a role with neither falls back to the superclass
	 * answer.
	 */
	public MIRObject getParent() {
		if (hasSubtypeOfGeneralization != null) return hasSubtypeOfGeneralization;
		if (hasSupertypeOfGeneralization != null) return hasSupertypeOfGeneralization;
		return super.getParent();
	}

	/**
	 * Counts each non-null generalization link as one parent on top of the superclass count. A
	 * role linked on both sides whose superclass reports 0 gives 2.
	 */
	public int getParentCount() {
		return (hasSubtypeOfGeneralization != null ? 1 : 0) +
			(hasSupertypeOfGeneralization != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute OnDelete (byte).
	 */
	protected transient byte aOnDelete = 0;

	public final void setOnDelete(byte newValue) {
		aOnDelete = newValue;
	}

	public final byte getOnDelete() {
		return aOnDelete;
	}

	/**
	 * Attribute OnInsert (byte).
	 */
	protected transient byte aOnInsert = 0;

	public final void setOnInsert(byte newValue) {
		aOnInsert = newValue;
	}

	public final byte getOnInsert() {
		return aOnInsert;
	}

	/**
	 * Attribute OnUpdate (byte).
	 */
	protected transient byte aOnUpdate = 0;

	public final void setOnUpdate(byte newValue) {
		aOnUpdate = newValue;
	}

	public final byte getOnUpdate() {
		return aOnUpdate;
	}

	/**
	 * Link hasAssociatedClass (Class, reference): 0..1.
	 */
	protected transient MIRClass hasAssociatedClass = null;

	public final void addAssociatedClass(MIRClass newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GeneralizationRole", "AssociatedClass"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GeneralizationRole", "AssociatedClass"));
		// Relinking the same class gives CANNOT_ADD_TWICE and linking a different one gives
		// ALREADY_LINKED; in both cases nothing is changed, so the old class must be removed
		// first.
		if (hasAssociatedClass != null) {
			if (hasAssociatedClass._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GeneralizationRole", "AssociatedClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "AssociatedClass"));
		}
		hasAssociatedClass = newObject;
		// The reverse side is a collection on the class, fetched through its accessor so it exists
		// before the add.
		newObject.getGeneralizationRoleCollection().add(this);
	}

	public final MIRClass getAssociatedClass() {
		return hasAssociatedClass;
	}

	public final boolean removeAssociatedClass() {
		if (hasAssociatedClass != null) {
			hasAssociatedClass.generalizationRoles.remove(this);
			// Drops the class's collection once it is empty, so the class keeps the rule that an
			// empty collection is null.
			if (hasAssociatedClass.generalizationRoles.isEmpty()) hasAssociatedClass.generalizationRoles = null;
			hasAssociatedClass = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasForeignKey (ForeignKey, reference): 0..1.
	 */
	protected transient MIRForeignKey hasForeignKey = null;

	public final void addForeignKey(MIRForeignKey newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GeneralizationRole", "ForeignKey"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GeneralizationRole", "ForeignKey"));
		if (hasForeignKey != null) {
			if (hasForeignKey._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GeneralizationRole", "ForeignKey"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "ForeignKey"));
		}
		// The foreign key is also 0..1 on its side, so a key already tied to another role is
		// refused here, before either field is written; a failure leaves both objects untouched.
		if (newObject.hasGeneralizationRole != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ForeignKey", "GeneralizationRole"));
		hasForeignKey = newObject;
		newObject.hasGeneralizationRole = this;
	}

	public final MIRForeignKey getForeignKey() {
		return hasForeignKey;
	}

	/**
	 * Clears the key's back field before dropping this side, so neither end points at the other
	 * afterwards.
	 */
	public final boolean removeForeignKey() {
		if (hasForeignKey != null) {
			hasForeignKey.hasGeneralizationRole = null;
			hasForeignKey = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSubtypeOfGeneralization (Generalization, owner): 0..1.
	 */
	protected transient MIRGeneralization hasSubtypeOfGeneralization = null;

	public final void addSubtypeOfGeneralization(MIRGeneralization newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GeneralizationRole", "SubtypeOfGeneralization"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GeneralizationRole", "SubtypeOfGeneralization"));
		// Only one subtype generalization is allowed; the owner must be removed with
		// removeSubtypeOfGeneralization before another can be added.
		if (hasSubtypeOfGeneralization != null) {
			if (hasSubtypeOfGeneralization._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GeneralizationRole", "SubtypeOfGeneralization"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "SubtypeOfGeneralization"));
		}
		hasSubtypeOfGeneralization = newObject;
		newObject.getSubtypeGeneralizationRoleCollection().add(this);
	}

	public final MIRGeneralization getSubtypeOfGeneralization() {
		return hasSubtypeOfGeneralization;
	}

	public final boolean removeSubtypeOfGeneralization() {
		if (hasSubtypeOfGeneralization != null) {
			// Takes this role out of the owner's subtype collection and nulls that collection when
			// it becomes empty, so the owner stays in the null-while-empty state.
			hasSubtypeOfGeneralization.subtypeGeneralizationRoles.remove(this);
			if (hasSubtypeOfGeneralization.subtypeGeneralizationRoles.isEmpty()) hasSubtypeOfGeneralization.subtypeGeneralizationRoles = null;
			hasSubtypeOfGeneralization = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSupertypeOfGeneralization (Generalization, owner): 0..1.
	 */
	protected transient MIRGeneralization hasSupertypeOfGeneralization = null;

	public final void addSupertypeOfGeneralization(MIRGeneralization newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GeneralizationRole", "SupertypeOfGeneralization"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GeneralizationRole", "SupertypeOfGeneralization"));
		// Same single-owner rule as the subtype link, checked against the supertype field only;
		// this link and the subtype link are checked separately.
		if (hasSupertypeOfGeneralization != null) {
			if (hasSupertypeOfGeneralization._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GeneralizationRole", "SupertypeOfGeneralization"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "SupertypeOfGeneralization"));
		}
		hasSupertypeOfGeneralization = newObject;
		newObject.getSupertypeGeneralizationRoleCollection().add(this);
	}

	public final MIRGeneralization getSupertypeOfGeneralization() {
		return hasSupertypeOfGeneralization;
	}

	public final boolean removeSupertypeOfGeneralization() {
		if (hasSupertypeOfGeneralization != null) {
			// Mirrors removeSubtypeOfGeneralization for the owner's supertype collection.
			hasSupertypeOfGeneralization.supertypeGeneralizationRoles.remove(this);
			if (hasSupertypeOfGeneralization.supertypeGeneralizationRoles.isEmpty()) hasSupertypeOfGeneralization.supertypeGeneralizationRoles = null;
			hasSupertypeOfGeneralization = null;
			return true;
		}
		return false;
	}

	/**
	 * The initializer calls staticGetMetaClass while the class is being initialized, so the meta
	 * class is built once at load time.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the GeneralizationRole class on
	 * first use, and returns the static copy. The id 155 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// The null test makes later calls return the same instance instead of registering the
		// attributes and links a second time.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 155, "GeneralizationRole", false);
			new MIRMetaAttribute(metaClass, (short) 255, "OnDelete", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 253, "OnInsert", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 254, "OnUpdate", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaLink(metaClass, (short) 389, "AssociatedClass", true, (byte) 0, (short) 13, (short) 391);
			new MIRMetaLink(metaClass, (short) 390, "ForeignKey", true, (byte) 0, (short) 22, (short) 392);
			new MIRMetaLink(metaClass, (short) 388, "SubtypeOfGeneralization", true, (byte) 2, (short) 16, (short) 386);
			new MIRMetaLink(metaClass, (short) 387, "SupertypeOfGeneralization", true, (byte) 2, (short) 16, (short) 385);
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
		// Each partner collection is told only when its link is set; an unlinked role skips
		// straight to super._rename.
		if (hasAssociatedClass != null) hasAssociatedClass.generalizationRoles.rename(this, newName);
		if (hasSubtypeOfGeneralization != null) hasSubtypeOfGeneralization.subtypeGeneralizationRoles.rename(this, newName);
		if (hasSupertypeOfGeneralization != null) hasSupertypeOfGeneralization.supertypeGeneralizationRoles.rename(this, newName);
		super._rename(newName);
	}
}
