/*
 * Defines the AliasType element, type 6, a MIRType that can point to at most one other type
 * through AliasOfType. Setting or clearing that pointer also updates the target's aliasTypes
 * collection. Renaming an alias renames its entry there, so both directions always agree.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * AliasType (element type 6).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRAliasType extends MIRType {

	public MIRAliasType() {
		super();
	}

	public MIRAliasType(MIRAliasType v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRAliasType(this);
	}

	public short getElementType() {
		return 6;
	}

	/**
	 * Link hasAliasOfType (Type, reverse reference): 0..1.
	 */
	protected transient MIRType hasAliasOfType = null;

	/**
	 * Every check runs before any field is written, so a rejected call leaves both objects
	 * untouched. It rejects null, this object itself, the same target again (CANNOT_ADD_TWICE) and
	 * any other target while one is set (ALREADY_LINKED). To switch targets, call
	 * removeAliasOfType first.
	 */
	public final void addAliasOfType(MIRType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AliasType", "AliasOfType"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AliasType", "AliasOfType"));
		if (hasAliasOfType != null) {
			if (hasAliasOfType._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AliasType", "AliasOfType"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AliasType", "AliasOfType"));
		}
		hasAliasOfType = newObject;
		newObject.getAliasTypeCollection().add(this);
	}

	public final MIRType getAliasOfType() {
		return hasAliasOfType;
	}

	/**
	 * Returns false when nothing was linked. Otherwise it removes this object from the target's
	 * aliasTypes and sets that collection back to null once it is empty, then clears the field
	 * here.
	 */
	public final boolean removeAliasOfType() {
		if (hasAliasOfType != null) {
			hasAliasOfType.aliasTypes.remove(this);
			if (hasAliasOfType.aliasTypes.isEmpty()) hasAliasOfType.aliasTypes = null;
			hasAliasOfType = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the AliasType class on
	 * first use, and returns the static copy. The id 6 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRType.staticGetMetaClass(), (short) 6, "AliasType", false);
			// The link's target element type is 3, for which MIRAllClasses.createMIRObject has no
			// case.
			new MIRMetaLink(metaClass, (short) 2, "AliasOfType", true, (byte) 1, (short) 3, (short) 250);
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
		if (hasAliasOfType != null) hasAliasOfType.aliasTypes.rename(this, newName);
		super._rename(newName);
	}
}
