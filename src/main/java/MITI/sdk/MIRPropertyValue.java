/*
 * Holds a single Value string and two single-valued links: the owning Element and a referenced
 * PropertyType. Each link is mirrored in the other object's collection. Adding checks null, self
 * and an existing link before writing both ends. Removing clears both ends and resets an emptied
 * collection to null. Copies carry the Value only.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * PropertyValue (element type 71).
 * Owned by: Element.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRPropertyValue extends MIRObject {

	public MIRPropertyValue() {
		super();
	}

	/**
	 * Copies the Value through setFrom and no link, so the copy belongs to no Element and refers
	 * to no PropertyType.
	 */
	public MIRPropertyValue(MIRPropertyValue v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRPropertyValue(this);
	}

	public short getElementType() {
		return 71;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of PropertyValue (type 71);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The cast is reached only after the type check, so other MIR_Objects contribute only
		// superclass attributes.
		if (theObject.isInstanceOf((short) 71)) {
			setValue(((MIRPropertyValue) theObject).getValue());
		}
	}

	public final boolean isSimilar(MIRPropertyValue rhs) {
		if (rhs == null) return false;
		return
			this.aValue.equals(rhs.aValue) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		if (hasElement != null) return hasElement;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasElement != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Value (String).
	 */
	protected transient String aValue = "";

	/** null is stored as "", so getValue never returns null. */
	public final void setValue(String newValue) {
		// For example, setValue(null) stores "", so getValue and isSimilar's equals call both see
		// an empty string.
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
	 * Link hasElement (Element, owner): 0..1.
	 */
	protected transient MIRElement hasElement = null;

	/**
	 * A second, different Element gives ALREADY_LINKED and the same Element again gives
	 * CANNOT_ADD_TWICE; both are checked before this field or the Element's collection changes.
	 */
	public final void addElement(MIRElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyValue", "Element"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyValue", "Element"));
		if (hasElement != null) {
			if (hasElement._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyValue", "Element"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyValue", "Element"));
		}
		hasElement = newObject;
		newObject.getPropertyValueCollection().add(this);
	}

	public final MIRElement getElement() {
		return hasElement;
	}

	/**
	 * Returns false when unowned; otherwise the Element's propertyValues loses this entry and is
	 * reset to null if it empties.
	 */
	public final boolean removeElement() {
		if (hasElement != null) {
			hasElement.propertyValues.remove(this);
			if (hasElement.propertyValues.isEmpty()) hasElement.propertyValues = null;
			hasElement = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasPropertyType (PropertyType, reference): 0..1.
	 */
	protected transient MIRPropertyType hasPropertyType = null;

	/**
	 * The referenced type records this value in its instanciatedPropertyValues through the lazily
	 * creating accessor, since that field is null while no value refers to the type.
	 */
	public final void addPropertyType(MIRPropertyType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyValue", "PropertyType"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyValue", "PropertyType"));
		if (hasPropertyType != null) {
			if (hasPropertyType._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyValue", "PropertyType"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyValue", "PropertyType"));
		}
		hasPropertyType = newObject;
		newObject.getInstanciatedPropertyValueCollection().add(this);
	}

	public final MIRPropertyType getPropertyType() {
		return hasPropertyType;
	}

	public final boolean removePropertyType() {
		if (hasPropertyType != null) {
			// Clears the type's side first and then this field, so neither end is left pointing at
			// the other.
			hasPropertyType.instanciatedPropertyValues.remove(this);
			if (hasPropertyType.instanciatedPropertyValues.isEmpty()) hasPropertyType.instanciatedPropertyValues = null;
			hasPropertyType = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the PropertyValue class on
	 * first use, and returns the static copy. The id 71 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 71, "PropertyValue", false);
			new MIRMetaAttribute(metaClass, (short) 145, "Value", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 223, "Element", true, (byte) 2, (short) 0, (short) 103);
			// This link names class 70 and link 221, matching PropertyType's element type and its
			// InstanciatedPropertyValue link, which names 71 and 222 back.
			new MIRMetaLink(metaClass, (short) 222, "PropertyType", true, (byte) 0, (short) 70, (short) 221);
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
		// Both the owning Element's and the referenced PropertyType's collections hold this
		// object, so each is told of the new name before the superclass stores it.
		if (hasElement != null) hasElement.propertyValues.rename(this, newName);
		if (hasPropertyType != null) hasPropertyType.instanciatedPropertyValues.rename(this, newName);
		super._rename(newName);
	}
}
