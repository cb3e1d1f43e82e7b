/*
 * Models a mapping element that belongs to at most one foreign key and points to at most one
 * source attribute and at most one destination attribute. Each of these links is a single field
 * here, paired with a collection on the partner object. The add methods validate the argument, set
 * the local field, then put this object into the partner's collection. The remove methods undo
 * both sides. getParent and getParentCount report the foreign key as owner ahead of whatever the
 * superclass reports, and a static meta class describing the three links is built when the class
 * loads.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * AssociationRoleNameMap (element type 19).
 * Owned by: ForeignKey.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRAssociationRoleNameMap extends MIRModelObject {

	public MIRAssociationRoleNameMap() {
		super();
	}

	public MIRAssociationRoleNameMap(MIRAssociationRoleNameMap v) {
		super();
		setFrom(v);
	}

	/**
	 * Builds the copy through the copy constructor, so a clone carries exactly what setFrom copies
	 * rather than a field-by-field copy from Object.clone.
	 */
	public Object clone() {
		return new MIRAssociationRoleNameMap(this);
	}

	public short getElementType() {
		return 19;
	}

	/**
	 * A linked foreign key wins over the superclass's parent; only when it is null does the
	 * superclass decide.
	 */
	public MIRObject getParent() {
		if (hasForeignKey != null) return hasForeignKey;
		return super.getParent();
	}

	/**
	 * Adds one for a linked foreign key to the superclass's count, e.g. a set foreign key and a
	 * superclass count of 0 give 1.
	 */
	public int getParentCount() {
		return (hasForeignKey != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link hasDestinationAttribute (Attribute, reference): 0..1.
	 */
	protected transient MIRAttribute hasDestinationAttribute = null;

	/**
	 * Checks run in order: null, self, then an existing link, where the same attribute gives
	 * CANNOT_ADD_TWICE and a different one gives ALREADY_LINKED. To relink, call
	 * removeDestinationAttribute first.
	 */
	public final void addDestinationAttribute(MIRAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AssociationRoleNameMap", "DestinationAttribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AssociationRoleNameMap", "DestinationAttribute"));
		if (hasDestinationAttribute != null) {
			if (hasDestinationAttribute._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AssociationRoleNameMap", "DestinationAttribute"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRoleNameMap", "DestinationAttribute"));
		}
		hasDestinationAttribute = newObject;
		// Adds straight into the attribute's collection instead of calling its
		// addDestinationOfAssociationRoleNameMap, which rejects any map whose
		// hasDestinationAttribute is already set, as it was on the line above.
		newObject.getDestinationOfAssociationRoleNameMapCollection().add(this);
	}

	public final MIRAttribute getDestinationAttribute() {
		return hasDestinationAttribute;
	}

	public final boolean removeDestinationAttribute() {
		if (hasDestinationAttribute != null) {
			hasDestinationAttribute.destinationOfAssociationRoleNameMaps.remove(this);
			// Drops the attribute's collection once this was its last entry, keeping that side
			// null while empty.
			if (hasDestinationAttribute.destinationOfAssociationRoleNameMaps.isEmpty()) hasDestinationAttribute.destinationOfAssociationRoleNameMaps = null;
			hasDestinationAttribute = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasForeignKey (ForeignKey, owner): 0..1.
	 */
	protected transient MIRForeignKey hasForeignKey = null;

	/**
	 * Same check order as the attribute links: null, self, same owner twice, then a different
	 * owner already linked.
	 */
	public final void addForeignKey(MIRForeignKey newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AssociationRoleNameMap", "ForeignKey"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AssociationRoleNameMap", "ForeignKey"));
		if (hasForeignKey != null) {
			if (hasForeignKey._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AssociationRoleNameMap", "ForeignKey"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRoleNameMap", "ForeignKey"));
		}
		hasForeignKey = newObject;
		// Goes straight to the foreign key's collection, so the owner side gains this object
		// without a second round of checks.
		newObject.getAssociationRoleNameMapCollection().add(this);
	}

	public final MIRForeignKey getForeignKey() {
		return hasForeignKey;
	}

	/**
	 * Returns false and changes nothing when no foreign key is linked; otherwise both sides are
	 * cleared and true is returned.
	 */
	public final boolean removeForeignKey() {
		if (hasForeignKey != null) {
			hasForeignKey.associationRoleNameMaps.remove(this);
			if (hasForeignKey.associationRoleNameMaps.isEmpty()) hasForeignKey.associationRoleNameMaps = null;
			hasForeignKey = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSourceAttribute (Attribute, reference): 0..1.
	 */
	protected transient MIRAttribute hasSourceAttribute = null;

	public final void addSourceAttribute(MIRAttribute newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AssociationRoleNameMap", "SourceAttribute"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AssociationRoleNameMap", "SourceAttribute"));
		if (hasSourceAttribute != null) {
			if (hasSourceAttribute._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AssociationRoleNameMap", "SourceAttribute"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRoleNameMap", "SourceAttribute"));
		}
		hasSourceAttribute = newObject;
		// Field first, partner collection second; addSourceOfAssociationRoleNameMap on the
		// attribute would refuse this object now that hasSourceAttribute is set.
		newObject.getSourceOfAssociationRoleNameMapCollection().add(this);
	}

	public final MIRAttribute getSourceAttribute() {
		return hasSourceAttribute;
	}

	public final boolean removeSourceAttribute() {
		if (hasSourceAttribute != null) {
			hasSourceAttribute.sourceOfAssociationRoleNameMaps.remove(this);
			if (hasSourceAttribute.sourceOfAssociationRoleNameMaps.isEmpty()) hasSourceAttribute.sourceOfAssociationRoleNameMaps = null;
			hasSourceAttribute = null;
			return true;
		}
		return false;
	}

	/**
	 * Initialized by calling staticGetMetaClass during class loading, so the meta class exists
	 * before any instance asks for it.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the AssociationRoleNameMap class on
	 * first use, and returns the static copy. The id 19 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 19, "AssociationRoleNameMap", false);
			new MIRMetaLink(metaClass, (short) 14, "DestinationAttribute", true, (byte) 0, (short) 14, (short) 16);
			new MIRMetaLink(metaClass, (short) 13, "ForeignKey", true, (byte) 2, (short) 22, (short) 124);
			new MIRMetaLink(metaClass, (short) 15, "SourceAttribute", true, (byte) 0, (short) 14, (short) 17);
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
		// Each set link means the partner keeps this object in a collection, so all three partner
		// collections get the new name; unset links are skipped.
		if (hasDestinationAttribute != null) hasDestinationAttribute.destinationOfAssociationRoleNameMaps.rename(this, newName);
		if (hasForeignKey != null) hasForeignKey.associationRoleNameMaps.rename(this, newName);
		if (hasSourceAttribute != null) hasSourceAttribute.sourceOfAssociationRoleNameMaps.rename(this, newName);
		super._rename(newName);
	}
}
