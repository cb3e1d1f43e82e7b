/*
 * Models a value entry with a position and a text value. It can belong to a business rule, derived
 * type or property type, and may also reference a glossary term. Each link is a single field on
 * this object plus a collection on the other side, reached through that side's get…Collection
 * method on add and its typeValues field on remove. getParent picks the first owner that is set,
 * and _rename updates every collection holding this value before the name changes.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * TypeValue (element type 7).
 * Owned by: BusinessRule, DerivedType, PropertyType.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRTypeValue extends MIRModelObject {

	public MIRTypeValue() {
		super();
	}

	public MIRTypeValue(MIRTypeValue v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRTypeValue(this);
	}

	public short getElementType() {
		return 7;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of TypeValue (type 7);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// Only a type value source supplies position and value; any other source stops after the
		// superclass copy.
		if (theObject.isInstanceOf((short) 7)) {
			setPosition(((MIRTypeValue) theObject).getPosition());
			setValue(((MIRTypeValue) theObject).getValue());
		}
	}

	public final boolean isSimilar(MIRTypeValue rhs) {
		if (rhs == null) return false;
		return
			(this.aPosition == rhs.aPosition) &&
			this.aValue.equals(rhs.aValue) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// Owners are tried in a fixed order: with both a business rule and a property type set,
		// the business rule is returned.
		if (hasBusinessRule != null) return hasBusinessRule;
		if (hasDerivedType != null) return hasDerivedType;
		if (hasPropertyType != null) return hasPropertyType;
		return super.getParent();
	}

	public int getParentCount() {
		// Each owner that is set adds one. Example: with a derived type and a property type linked
		// and a superclass count of 0, the result is 2.
		return (hasBusinessRule != null ? 1 : 0) +
			(hasDerivedType != null ? 1 : 0) +
			(hasPropertyType != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Position (short).
	 */
	protected transient short aPosition = 0;

	public final void setPosition(short newValue) {
		aPosition = newValue;
	}

	public final short getPosition() {
		return aPosition;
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
	 * Link hasBusinessRule (BusinessRule, owner): 0..1.
	 */
	protected transient MIRBusinessRule hasBusinessRule = null;

	public final void addBusinessRule(MIRBusinessRule newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TypeValue", "BusinessRule"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TypeValue", "BusinessRule"));
		// Only one business rule is allowed: the same rule again reports CANNOT_ADD_TWICE, and
		// another rule reports ALREADY_LINKED.
		if (hasBusinessRule != null) {
			if (hasBusinessRule._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TypeValue", "BusinessRule"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "BusinessRule"));
		}
		hasBusinessRule = newObject;
		// The field is set first, then the rule's collection gains this value through
		// getTypeValueCollection, since typeValues may be null after a remove emptied it.
		newObject.getTypeValueCollection().add(this);
	}

	public final MIRBusinessRule getBusinessRule() {
		return hasBusinessRule;
	}

	public final boolean removeBusinessRule() {
		if (hasBusinessRule != null) {
			// Removes this value from the rule's collection, nulls that collection if it empties,
			// then clears the owner field.
			hasBusinessRule.typeValues.remove(this);
			if (hasBusinessRule.typeValues.isEmpty()) hasBusinessRule.typeValues = null;
			hasBusinessRule = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDerivedType (DerivedType, owner): 0..1.
	 */
	protected transient MIRDerivedType hasDerivedType = null;

	public final void addDerivedType(MIRDerivedType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TypeValue", "DerivedType"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TypeValue", "DerivedType"));
		if (hasDerivedType != null) {
			if (hasDerivedType._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TypeValue", "DerivedType"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "DerivedType"));
		}
		hasDerivedType = newObject;
		newObject.getTypeValueCollection().add(this);
	}

	public final MIRDerivedType getDerivedType() {
		return hasDerivedType;
	}

	public final boolean removeDerivedType() {
		if (hasDerivedType != null) {
			hasDerivedType.typeValues.remove(this);
			// Same steps as removeBusinessRule, applied to the derived type's collection.
			if (hasDerivedType.typeValues.isEmpty()) hasDerivedType.typeValues = null;
			hasDerivedType = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasPropertyType (PropertyType, owner): 0..1.
	 */
	protected transient MIRPropertyType hasPropertyType = null;

	public final void addPropertyType(MIRPropertyType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TypeValue", "PropertyType"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TypeValue", "PropertyType"));
		if (hasPropertyType != null) {
			if (hasPropertyType._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TypeValue", "PropertyType"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "PropertyType"));
		}
		hasPropertyType = newObject;
		// The checks and update order match addBusinessRule; each owner link is checked only
		// against its own field.
		newObject.getTypeValueCollection().add(this);
	}

	public final MIRPropertyType getPropertyType() {
		return hasPropertyType;
	}

	public final boolean removePropertyType() {
		if (hasPropertyType != null) {
			hasPropertyType.typeValues.remove(this);
			// Nulls the property type's collection when it empties, keeping the rule that empty
			// collections are null.
			if (hasPropertyType.typeValues.isEmpty()) hasPropertyType.typeValues = null;
			hasPropertyType = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasTerm (Term, reference): 0..1.
	 */
	protected transient MIRTerm hasTerm = null;

	public final void addTerm(MIRTerm newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TypeValue", "Term"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TypeValue", "Term"));
		if (hasTerm != null) {
			if (hasTerm._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TypeValue", "Term"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "Term"));
		}
		// A term is a reference, not an owner: getParent and getParentCount ignore it, yet _rename
		// still updates the term's collection.
		hasTerm = newObject;
		newObject.getTypeValueCollection().add(this);
	}

	public final MIRTerm getTerm() {
		return hasTerm;
	}

	public final boolean removeTerm() {
		if (hasTerm != null) {
			hasTerm.typeValues.remove(this);
			if (hasTerm.typeValues.isEmpty()) hasTerm.typeValues = null;
			hasTerm = null;
			// Returns true only when a term was linked; a second call returns false.
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the TypeValue class on
	 * first use, and returns the static copy. The id 7 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// MIRModelObject's meta class is created first if needed, so this one chains under it.
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 7, "TypeValue", false);
			new MIRMetaAttribute(metaClass, (short) 162, "Position", "java.lang.Short", null, new Short((short) 0));
			// The Value meta default "" must match the aValue initializer.
			new MIRMetaAttribute(metaClass, (short) 163, "Value", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 257, "BusinessRule", true, (byte) 2, (short) 100, (short) 31);
			new MIRMetaLink(metaClass, (short) 256, "DerivedType", true, (byte) 2, (short) 5, (short) 85);
			new MIRMetaLink(metaClass, (short) 380, "PropertyType", true, (byte) 2, (short) 70, (short) 379);
			new MIRMetaLink(metaClass, (short) 580, "Term", true, (byte) 0, (short) 203, (short) 579);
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
		// All four collections, the term's included, are renamed before super._rename, so each one
		// still sees this value under its old name.
		if (hasBusinessRule != null) hasBusinessRule.typeValues.rename(this, newName);
		if (hasDerivedType != null) hasDerivedType.typeValues.rename(this, newName);
		if (hasPropertyType != null) hasPropertyType.typeValues.rename(this, newName);
		if (hasTerm != null) hasTerm.typeValues.rename(this, newName);
		super._rename(newName);
	}
}
