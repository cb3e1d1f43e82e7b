/*
 * Defines the BridgeParameterValue element, with one string attribute, Value, and an optional
 * owning ExternalContent whose collection of these values is keyed by name. Adding the owner
 * therefore checks for a name collision before linking. _isValidName asks the owner to accept the
 * current name, and _rename updates the owner's collection before the base rename. Both sides of
 * the owner link change together, and the owner's collection is created on the first add and set
 * to null when emptied.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * BridgeParameterValue (element type 175).
 * Owned by: ExternalContent.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRBridgeParameterValue extends MIRObject {

	public MIRBridgeParameterValue() {
		super();
	}

	public MIRBridgeParameterValue(MIRBridgeParameterValue v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRBridgeParameterValue(this);
	}

	public short getElementType() {
		return 175;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of BridgeParameterValue (type 175);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The cast runs only after the instance check, so a source of another type contributes
		// just its base attributes.
		if (theObject.isInstanceOf((short) 175)) {
			setValue(((MIRBridgeParameterValue) theObject).getValue());
		}
	}

	public final boolean isSimilar(MIRBridgeParameterValue rhs) {
		// Only Value and the base attributes are compared; the owner link plays no part.
		if (rhs == null) return false;
		return
			this.aValue.equals(rhs.aValue) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		if (hasExternalContent != null) return hasExternalContent;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasExternalContent != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Value (String).
	 */
	protected transient String aValue = "";

	/** null is stored as "", so getValue never returns null. */
	public final void setValue(String newValue) {
		if (newValue == null) {
			aValue = "";
		} else {
			aValue = newValue;
		}
	}

	public final String getValue() {
		return aValue;
	}

	/**
	 * Link hasExternalContent (ExternalContent, owner): 0..1.
	 */
	protected transient MIRExternalContent hasExternalContent = null;

	public final void addExternalContent(MIRExternalContent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("BridgeParameterValue", "ExternalContent"));
		// Every failing check throws before any field changes, so a rejected call leaves both
		// objects as they were.
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("BridgeParameterValue", "ExternalContent"));
		if (hasExternalContent != null) {
			// Re-adding the current owner is reported as a duplicate and any other owner as
			// already linked; removeExternalContent must run first to change owner.
			if (hasExternalContent._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("BridgeParameterValue", "ExternalContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("BridgeParameterValue", "ExternalContent"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.bridgeParameterValues != null && !newObject._allowName(newObject.bridgeParameterValues, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("ExternalContent", newObject.getPath(), "BridgeParameterValue", "Name", getPath()));
		// Reaching here means the name was accepted, or the owner had no values yet and so nothing
		// to collide with.
		hasExternalContent = newObject;
		// The owner's collection is fetched through its getter, so it is created for the first
		// value.
		newObject.getBridgeParameterValueCollection().add(this);
	}

	public final MIRExternalContent getExternalContent() {
		return hasExternalContent;
	}

	public final boolean removeExternalContent() {
		if (hasExternalContent != null) {
			hasExternalContent.bridgeParameterValues.remove(this);
			// Restores the null-while-empty rule on the owner's side.
			if (hasExternalContent.bridgeParameterValues.isEmpty()) hasExternalContent.bridgeParameterValues = null;
			hasExternalContent = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the BridgeParameterValue class on
	 * first use, and returns the static copy. The id 175 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 175, "BridgeParameterValue", false);
			new MIRMetaAttribute(metaClass, (short) 273, "Value", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 897, "ExternalContent", true, (byte) 2, (short) 308, (short) 900);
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
		// An object without an owner is judged only by the base rules.
		if (hasExternalContent != null && !hasExternalContent._allowName(hasExternalContent.bridgeParameterValues, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// The owner's name-keyed collection is updated before the base rename, so its key stays in
		// step with the name.
		if (hasExternalContent != null) hasExternalContent.bridgeParameterValues.rename(this, newName);
		super._rename(newName);
	}
}
