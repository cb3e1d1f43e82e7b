/*
 * Holds a PropertyType's five attributes and three links: the optional owning
 * PropertyElementTypeScope, the TypeValue objects it owns, and the PropertyValue objects that
 * refer to it. Every link is stored at both ends. The single side is a plain field, and the many
 * side is an OBJECT-keyed collection that is created on first add and reset to null when emptied.
 * setFrom, the copy constructor and clone carry attributes only. The String setters store null as
 * an empty string, and isSimilar compares those fields with equals.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * PropertyType (element type 70).
 * Owned by: PropertyElementTypeScope.
 * Owns: TypeValue.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRPropertyType extends MIRModelObject {

	public MIRPropertyType() {
		super();
	}

	/**
	 * Links are left null, so clone yields a PropertyType with equal attributes but no owner, type
	 * values or referring property values.
	 */
	public MIRPropertyType(MIRPropertyType v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRPropertyType(this);
	}

	public short getElementType() {
		return 70;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of PropertyType (type 70);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// All five attributes are copied through the setters only when the source is a
		// PropertyType; for any other source only the superclass attributes are taken.
		if (theObject.isInstanceOf((short) 70)) {
			setDataType(((MIRPropertyType) theObject).getDataType());
			setGroup(((MIRPropertyType) theObject).getGroup());
			setInitialValue(((MIRPropertyType) theObject).getInitialValue());
			setPosition(((MIRPropertyType) theObject).getPosition());
			setUsage(((MIRPropertyType) theObject).getUsage());
		}
	}

	/**
	 * Strings compare by content and Position and Usage by value; links are not compared, so two
	 * types under different scopes can still be similar.
	 */
	public final boolean isSimilar(MIRPropertyType rhs) {
		if (rhs == null) return false;
		return
			this.aDataType.equals(rhs.aDataType) &&
			this.aGroup.equals(rhs.aGroup) &&
			this.aInitialValue.equals(rhs.aInitialValue) &&
			(this.aPosition == rhs.aPosition) &&
			(this.aUsage == rhs.aUsage) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The owning scope, when set, is reported as parent ahead of the superclass's answer.
		if (hasPropertyElementTypeScope != null) return hasPropertyElementTypeScope;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasPropertyElementTypeScope != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute DataType (String).
	 */
	protected transient String aDataType = "";

	/** null is stored as "", so getDataType never returns null. */
	public final void setDataType(String newValue) {
		// For example, setDataType(null) followed by getDataType() yields "", and copying that
		// object through setFrom keeps "".
		if (newValue == null) {
			aDataType = "";
		} else {
			aDataType = newValue;
		}
	}

	public final String getDataType() {
		return aDataType;
	}

	/**
	 * Attribute Group (String).
	 */
	protected transient String aGroup = "";

	/** null is stored as "", so getGroup never returns null. */
	public final void setGroup(String newValue) {
		if (newValue == null) {
			aGroup = "";
		} else {
			aGroup = newValue;
		}
	}

	public final String getGroup() {
		return aGroup;
	}

	/**
	 * Attribute InitialValue (String).
	 */
	protected transient String aInitialValue = "";

	/** null is stored as "", so getInitialValue never returns null. */
	public final void setInitialValue(String newValue) {
		if (newValue == null) {
			aInitialValue = "";
		} else {
			aInitialValue = newValue;
		}
	}

	public final String getInitialValue() {
		return aInitialValue;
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
	 * Attribute Usage (byte).
	 */
	protected transient byte aUsage = 0;

	public final void setUsage(byte newValue) {
		aUsage = newValue;
	}

	public final byte getUsage() {
		return aUsage;
	}

	/**
	 * Link instanciatedPropertyValues (PropertyValue, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRPropertyValue> instanciatedPropertyValues = null;

	/**
	 * Add paths use this accessor, never the field directly, because the field is null until the
	 * first PropertyValue is linked.
	 */
	protected MIRObjectCollection<MIRPropertyValue> getInstanciatedPropertyValueCollection() {
		instanciatedPropertyValues = MIRObjectCollections.get(instanciatedPropertyValues, MIRSdkCollection.Type.OBJECT);
		return instanciatedPropertyValues;
	}

	public SortedSet<MIRPropertyValue> getInstanciatedPropertyValues() {
		return MIRObjectCollections.sortedSet(instanciatedPropertyValues);
	}

	/**
	 * Links a PropertyValue from the type side. A value that already refers to any type, this one
	 * included, fails with ALREADY_LINKED before the duplicate search. On success the value enters
	 * the collection first and its hasPropertyType field is set second.
	 */
	public final void addInstanciatedPropertyValue(MIRPropertyValue newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyType", "InstanciatedPropertyValue"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyType", "InstanciatedPropertyValue"));
		if (newObject.hasPropertyType != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyValue", "PropertyType"));
		if (instanciatedPropertyValues != null) {
			if (instanciatedPropertyValues.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyType", "InstanciatedPropertyValue"));
		}
		getInstanciatedPropertyValueCollection().add(newObject);
		newObject.hasPropertyType = this;
	}

	public final int getInstanciatedPropertyValueCount() {
		return (instanciatedPropertyValues != null ? instanciatedPropertyValues.size() : 0);
	}

	public final boolean containsInstanciatedPropertyValue(MIRPropertyValue theObject) {
		return theObject != null && instanciatedPropertyValues != null && instanciatedPropertyValues.contains(theObject);
	}

	/**
	 * Returns an iterator over an empty set when nothing is linked, so callers never need a null
	 * check.
	 */
	public final Iterator<MIRPropertyValue> getInstanciatedPropertyValueIterator() {
		if (instanciatedPropertyValues != null) {
			return instanciatedPropertyValues.iterator();
		} else {
			return MIRObjectCollections.<MIRPropertyValue>emptySet().iterator();
		}
	}

	/**
	 * The value's back field is cleared only after a successful removal, and an emptied collection
	 * is reset to null so that the count and contains methods report zero.
	 */
	public final boolean removeInstanciatedPropertyValue(MIRPropertyValue theObject) {
		if (theObject != null && instanciatedPropertyValues != null && instanciatedPropertyValues.remove(theObject)) {
			theObject.hasPropertyType = null;
			if (instanciatedPropertyValues.isEmpty()) instanciatedPropertyValues = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasPropertyElementTypeScope (PropertyElementTypeScope, owner): 0..1.
	 */
	protected transient MIRPropertyElementTypeScope hasPropertyElementTypeScope = null;

	/**
	 * Validates in the same order as the other single-valued add methods, then sets this field
	 * before adding to the scope's collection through its accessor, since that field may be null.
	 */
	public final void addPropertyElementTypeScope(MIRPropertyElementTypeScope newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyType", "PropertyElementTypeScope"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyType", "PropertyElementTypeScope"));
		if (hasPropertyElementTypeScope != null) {
			if (hasPropertyElementTypeScope._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyType", "PropertyElementTypeScope"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyType", "PropertyElementTypeScope"));
		}
		hasPropertyElementTypeScope = newObject;
		newObject.getPropertyTypeCollection().add(this);
	}

	public final MIRPropertyElementTypeScope getPropertyElementTypeScope() {
		return hasPropertyElementTypeScope;
	}

	/**
	 * Relies on the scope's propertyTypes being non-null whenever this field is set, which the
	 * paired add methods ensure by writing both ends together.
	 */
	public final boolean removePropertyElementTypeScope() {
		if (hasPropertyElementTypeScope != null) {
			hasPropertyElementTypeScope.propertyTypes.remove(this);
			if (hasPropertyElementTypeScope.propertyTypes.isEmpty()) hasPropertyElementTypeScope.propertyTypes = null;
			hasPropertyElementTypeScope = null;
			return true;
		}
		return false;
	}

	/**
	 * Link typeValues (TypeValue, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTypeValue> typeValues = null;

	protected MIRObjectCollection<MIRTypeValue> getTypeValueCollection() {
		typeValues = MIRObjectCollections.get(typeValues, MIRSdkCollection.Type.OBJECT);
		return typeValues;
	}

	/**
	 * A TypeValue already attached to any PropertyType is rejected with ALREADY_LINKED; otherwise
	 * it joins the collection and its hasPropertyType field is set to this.
	 */
	public final void addTypeValue(MIRTypeValue newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyType", "TypeValue"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyType", "TypeValue"));
		if (newObject.hasPropertyType != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "PropertyType"));
		if (typeValues != null) {
			if (typeValues.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyType", "TypeValue"));
		}
		getTypeValueCollection().add(newObject);
		newObject.hasPropertyType = this;
	}

	public final int getTypeValueCount() {
		return (typeValues != null ? typeValues.size() : 0);
	}

	public final boolean containsTypeValue(MIRTypeValue theObject) {
		return theObject != null && typeValues != null && typeValues.contains(theObject);
	}

	/**
	 * Looks up a TypeValue by name and returns null when this type owns no TypeValues.
	 */
	public final MIRTypeValue getTypeValue(String name) {
		return (typeValues != null ? typeValues.get(name) : null);
	}

	public final Iterator<MIRTypeValue> getTypeValueIterator() {
		if (typeValues != null) {
			return typeValues.iterator();
		} else {
			return MIRObjectCollections.<MIRTypeValue>emptySet().iterator();
		}
	}

	/**
	 * Returns false for null, for an empty link or for a TypeValue not held here, and in those
	 * cases its back field is untouched.
	 */
	public final boolean removeTypeValue(MIRTypeValue theObject) {
		if (theObject != null && typeValues != null && typeValues.remove(theObject)) {
			theObject.hasPropertyType = null;
			if (typeValues.isEmpty()) typeValues = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the PropertyType class on
	 * first use, and returns the static copy. The id 70 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 70, "PropertyType", false);
			new MIRMetaAttribute(metaClass, (short) 243, "DataType", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 141, "Group", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 244, "InitialValue", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 142, "Position", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaAttribute(metaClass, (short) 143, "Usage", "java.lang.Byte", null, new Byte((byte) 0));
			// This link names class 71 and link 222, which are PropertyValue's element type and
			// the id of its PropertyType link; that link names 70 and 221 in return.
			new MIRMetaLink(metaClass, (short) 221, "InstanciatedPropertyValue", false, (byte) 1, (short) 71, (short) 222);
			new MIRMetaLink(metaClass, (short) 220, "PropertyElementTypeScope", true, (byte) 2, (short) 69, (short) 218);
			new MIRMetaLink(metaClass, (short) 379, "TypeValue", false, (byte) 3, (short) 7, (short) 380);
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
		// Only the owning scope's collection contains this object; TypeValues and PropertyValues
		// point back through single fields, so no other collection needs renaming.
		if (hasPropertyElementTypeScope != null) hasPropertyElementTypeScope.propertyTypes.rename(this, newName);
		super._rename(newName);
	}
}
