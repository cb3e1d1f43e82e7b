/*
 * Defines the BusinessRule model object, with four attributes (LowerBound, UpperBound and Value as
 * strings, Type as a byte) and three links. It belongs to at most one StoreModel, owns any number
 * of TypeValues, and refers to any number of ModelObjects, each of which lists the rule in its
 * associatedBusinessRules. Every add and remove updates both ends of its link in one call.
 * Collections on either side are created on the first add and set back to null when emptied. A
 * rename pushes the new name into the store model's collection and into every referenced model
 * object's collection before the base rename.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * BusinessRule (element type 100).
 * Owned by: StoreModel.
 * Owns: TypeValue.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRBusinessRule extends MIRModelObject {

	public MIRBusinessRule() {
		super();
	}

	public MIRBusinessRule(MIRBusinessRule v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRBusinessRule(this);
	}

	public short getElementType() {
		return 100;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of BusinessRule (type 100);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The casts below run only after the instance check, so a source of another type
		// contributes just its base attributes.
		if (theObject.isInstanceOf((short) 100)) {
			setLowerBound(((MIRBusinessRule) theObject).getLowerBound());
			setType(((MIRBusinessRule) theObject).getType());
			setUpperBound(((MIRBusinessRule) theObject).getUpperBound());
			setValue(((MIRBusinessRule) theObject).getValue());
		}
	}

	public final boolean isSimilar(MIRBusinessRule rhs) {
		if (rhs == null) return false;
		// Type is a primitive compared with ==, and the strings use equals, which is safe from
		// null because the setters store "" instead; links are never compared.
		return
			this.aLowerBound.equals(rhs.aLowerBound) &&
			(this.aType == rhs.aType) &&
			this.aUpperBound.equals(rhs.aUpperBound) &&
			this.aValue.equals(rhs.aValue) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		if (hasStoreModel != null) return hasStoreModel;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasStoreModel != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute LowerBound (String).
	 */
	protected transient String aLowerBound = "";

	/** null is stored as "", so getLowerBound never returns null. */
	public final void setLowerBound(String newValue) {
		if (newValue == null) {
			aLowerBound = "";
		} else {
			aLowerBound = newValue;
		}
	}

	public final String getLowerBound() {
		return aLowerBound;
	}

	/**
	 * Attribute Type (byte).
	 */
	protected transient byte aType = 0;

	/**
	 * Stores any byte without a range check; the field and its meta attribute both start at 0.
	 */
	public final void setType(byte newValue) {
		aType = newValue;
	}

	public final byte getType() {
		return aType;
	}

	/**
	 * Attribute UpperBound (String).
	 */
	protected transient String aUpperBound = "";

	/** null is stored as "", so getUpperBound never returns null. */
	public final void setUpperBound(String newValue) {
		if (newValue == null) {
			aUpperBound = "";
		} else {
			aUpperBound = newValue;
		}
	}

	public final String getUpperBound() {
		return aUpperBound;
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
	 * Link modelObjects (ModelObject, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRModelObject> modelObjects = null;

	protected MIRObjectCollection<MIRModelObject> getModelObjectCollection() {
		modelObjects = MIRObjectCollections.get(modelObjects, MIRSdkCollection.Type.OBJECT);
		return modelObjects;
	}

	public final void addModelObject(MIRModelObject newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("BusinessRule", "ModelObject"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("BusinessRule", "ModelObject"));
		// ModelObject is a reference link, not an owned one, so unlike addTypeValue there is no
		// already-linked check. A model object may be referenced by many rules, just not twice by
		// this one.
		if (modelObjects != null) {
			if (modelObjects.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("BusinessRule", "ModelObject"));
		}
		getModelObjectCollection().add(newObject);
		// The model object's collection is reached through its getter, so both collections exist
		// after the first add.
		newObject.getAssociatedBusinessRuleCollection().add(this);
	}

	public final int getModelObjectCount() {
		return (modelObjects != null ? modelObjects.size() : 0);
	}

	public final boolean containsModelObject(MIRModelObject theObject) {
		return theObject != null && modelObjects != null && modelObjects.contains(theObject);
	}

	public final MIRModelObject getModelObject(String name) {
		return (modelObjects != null ? modelObjects.get(name) : null);
	}

	public final Iterator<MIRModelObject> getModelObjectIterator() {
		if (modelObjects != null) {
			return modelObjects.iterator();
		} else {
			return MIRObjectCollections.<MIRModelObject>emptySet().iterator();
		}
	}

	public final boolean removeModelObject(MIRModelObject theObject) {
		if (theObject != null && modelObjects != null && modelObjects.remove(theObject)) {
			// The reverse entry is removed only when this side held the object, and each side's
			// collection is set to null on its own once it empties.
			theObject.associatedBusinessRules.remove(this);
			if (theObject.associatedBusinessRules.isEmpty()) theObject.associatedBusinessRules = null;
			if (modelObjects.isEmpty()) modelObjects = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasStoreModel (StoreModel, owner): 0..1.
	 */
	protected transient MIRStoreModel hasStoreModel = null;

	public final void addStoreModel(MIRStoreModel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("BusinessRule", "StoreModel"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("BusinessRule", "StoreModel"));
		// An existing owner blocks the add: the same store model fails as a duplicate and a
		// different one as already linked, with no field changed.
		if (hasStoreModel != null) {
			if (hasStoreModel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("BusinessRule", "StoreModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("BusinessRule", "StoreModel"));
		}
		hasStoreModel = newObject;
		// The store model's collection is created on demand by its getter; removeStoreModel undoes
		// both steps.
		newObject.getBusinessRuleCollection().add(this);
	}

	public final MIRStoreModel getStoreModel() {
		return hasStoreModel;
	}

	public final boolean removeStoreModel() {
		if (hasStoreModel != null) {
			hasStoreModel.businessRules.remove(this);
			if (hasStoreModel.businessRules.isEmpty()) hasStoreModel.businessRules = null;
			hasStoreModel = null;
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

	public final void addTypeValue(MIRTypeValue newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("BusinessRule", "TypeValue"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("BusinessRule", "TypeValue"));
		// A TypeValue already owned by any business rule is refused, so it must be removed from
		// its old rule first.
		if (newObject.hasBusinessRule != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "BusinessRule"));
		if (typeValues != null) {
			if (typeValues.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("BusinessRule", "TypeValue"));
		}
		getTypeValueCollection().add(newObject);
		// The back pointer is written directly after the collection add, so both ends agree once
		// the call returns.
		newObject.hasBusinessRule = this;
	}

	public final int getTypeValueCount() {
		return (typeValues != null ? typeValues.size() : 0);
	}

	public final boolean containsTypeValue(MIRTypeValue theObject) {
		return theObject != null && typeValues != null && typeValues.contains(theObject);
	}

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

	public final boolean removeTypeValue(MIRTypeValue theObject) {
		if (theObject != null && typeValues != null && typeValues.remove(theObject)) {
			// Clearing the back pointer lets the type value be added to another rule afterwards.
			theObject.hasBusinessRule = null;
			if (typeValues.isEmpty()) typeValues = null;
			return true;
		}
		return false;
	}

	/**
	 * Runs when the class loads, so the meta class and its attribute and link entries exist before
	 * any instance uses them.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the BusinessRule class on
	 * first use, and returns the static copy. The id 100 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 100, "BusinessRule", false);
			new MIRMetaAttribute(metaClass, (short) 25, "LowerBound", "java.lang.String", null, "");
			// The Byte default matches the field's initial 0.
			new MIRMetaAttribute(metaClass, (short) 26, "Type", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 27, "UpperBound", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 28, "Value", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 32, "ModelObject", false, (byte) 0, (short) 59, (short) 189);
			new MIRMetaLink(metaClass, (short) 33, "StoreModel", true, (byte) 2, (short) 2, (short) 178);
			new MIRMetaLink(metaClass, (short) 31, "TypeValue", false, (byte) 3, (short) 7, (short) 257);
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
		// Each collection that holds this rule is renamed first so its entry can still be found
		// under the new name. Owned type values are not touched, because they point back only
		// through hasBusinessRule and keep no collection of rules.
		if (hasStoreModel != null) hasStoreModel.businessRules.rename(this, newName);
		if (modelObjects != null) {
			for (MIRModelObject o : modelObjects) {
				o.associatedBusinessRules.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
