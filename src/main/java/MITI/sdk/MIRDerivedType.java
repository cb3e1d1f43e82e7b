/*
 * Models a derived data type: a concrete type narrowed by an initial value, bounds with exclusive
 * flags, a pattern and further string and boolean attributes, where the string setters turn null
 * into an empty string. It can be owned by one conceptual domain and derive from one other
 * concrete type, and it owns at most one identity and any number of type values. The add methods
 * write every link on both sides and the remove methods clear both sides. setFrom and isSimilar
 * work on these attributes together with the superclass, and getParent reports the owning domain.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * DerivedType (element type 5).
 * Owned by: ConceptualDomain.
 * Owns: Identity, TypeValue.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDerivedType extends MIRConcreteType {

	public MIRDerivedType() {
		super();
	}

	/**
	 * Starts from defaults and copies v's attributes through setFrom. The links of v are not
	 * copied, so the new object starts unlinked.
	 */
	public MIRDerivedType(MIRDerivedType v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRDerivedType(this);
	}

	public short getElementType() {
		return 5;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of DerivedType (type 5);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Runs first, so inherited attributes are copied even when the source is of another
		// element type.
		super.setFrom(theObject);
		// This type test guards the casts below. A source that is not a DerivedType contributes
		// only the superclass attributes.
		if (theObject.isInstanceOf((short) 5)) {
			setInitialValue(((MIRDerivedType) theObject).getInitialValue());
			setLowerBound(((MIRDerivedType) theObject).getLowerBound());
			setLowerBoundExclusive(((MIRDerivedType) theObject).getLowerBoundExclusive());
			setNativeLogicalDataType(((MIRDerivedType) theObject).getNativeLogicalDataType());
			setPattern(((MIRDerivedType) theObject).getPattern());
			setUpperBound(((MIRDerivedType) theObject).getUpperBound());
			setUpperBoundExclusive(((MIRDerivedType) theObject).getUpperBoundExclusive());
			setUserDataType(((MIRDerivedType) theObject).getUserDataType());
			setUserDefined(((MIRDerivedType) theObject).getUserDefined());
		}
	}

	public final boolean isSimilar(MIRDerivedType rhs) {
		if (rhs == null) return false;
		// The String attributes are compared with equals and no null test, which works because the
		// setters store "" for null and the fields start as "". The booleans use ==, and the
		// superclass comparison runs last, only if all of these match.
		return
			this.aInitialValue.equals(rhs.aInitialValue) &&
			this.aLowerBound.equals(rhs.aLowerBound) &&
			(this.aLowerBoundExclusive == rhs.aLowerBoundExclusive) &&
			this.aNativeLogicalDataType.equals(rhs.aNativeLogicalDataType) &&
			this.aPattern.equals(rhs.aPattern) &&
			this.aUpperBound.equals(rhs.aUpperBound) &&
			(this.aUpperBoundExclusive == rhs.aUpperBoundExclusive) &&
			this.aUserDataType.equals(rhs.aUserDataType) &&
			(this.aUserDefined == rhs.aUserDefined) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The owning conceptual domain takes priority; without one, the superclass decides the
		// parent.
		if (hasConceptualDomain != null) return hasConceptualDomain;
		return super.getParent();
	}

	public int getParentCount() {
		// Example: with a domain set and a superclass count of 0, the result is 1. The
		// DerivedFromConcreteType reference is never counted.
		return (hasConceptualDomain != null ? 1 : 0) +
			super.getParentCount();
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
	 * Attribute LowerBoundExclusive (boolean).
	 */
	protected transient boolean aLowerBoundExclusive = false;

	public final void setLowerBoundExclusive(boolean newValue) {
		aLowerBoundExclusive = newValue;
	}

	public final boolean getLowerBoundExclusive() {
		return aLowerBoundExclusive;
	}

	/**
	 * Attribute NativeLogicalDataType (String).
	 */
	protected transient String aNativeLogicalDataType = "";

	/** null is stored as "", so getNativeLogicalDataType never returns null. */
	public final void setNativeLogicalDataType(String newValue) {
		if (newValue == null) {
			aNativeLogicalDataType = "";
		} else {
			aNativeLogicalDataType = newValue;
		}
	}

	public final String getNativeLogicalDataType() {
		return aNativeLogicalDataType;
	}

	/**
	 * Attribute Pattern (String).
	 */
	protected transient String aPattern = "";

	/** null is stored as "", so getPattern never returns null. */
	public final void setPattern(String newValue) {
		if (newValue == null) {
			aPattern = "";
		} else {
			aPattern = newValue;
		}
	}

	public final String getPattern() {
		return aPattern;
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
	 * Attribute UpperBoundExclusive (boolean).
	 */
	protected transient boolean aUpperBoundExclusive = false;

	public final void setUpperBoundExclusive(boolean newValue) {
		aUpperBoundExclusive = newValue;
	}

	public final boolean getUpperBoundExclusive() {
		return aUpperBoundExclusive;
	}

	/**
	 * Attribute UserDataType (String).
	 */
	protected transient String aUserDataType = "";

	/** null is stored as "", so getUserDataType never returns null. */
	public final void setUserDataType(String newValue) {
		if (newValue == null) {
			aUserDataType = "";
		} else {
			aUserDataType = newValue;
		}
	}

	public final String getUserDataType() {
		return aUserDataType;
	}

	/**
	 * Attribute UserDefined (boolean).
	 */
	protected transient boolean aUserDefined = false;

	public final void setUserDefined(boolean newValue) {
		aUserDefined = newValue;
	}

	public boolean getUserDefined() {
		return aUserDefined;
	}

	/**
	 * Link hasConceptualDomain (ConceptualDomain, owner): 0..1.
	 */
	protected transient MIRConceptualDomain hasConceptualDomain = null;

	/**
	 * Uses the same check order as the other single links: null, self, then an existing owner. The
	 * same domain gives CANNOT_ADD_TWICE and any other gives ALREADY_LINKED.
	 */
	public final void addConceptualDomain(MIRConceptualDomain newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DerivedType", "ConceptualDomain"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DerivedType", "ConceptualDomain"));
		if (hasConceptualDomain != null) {
			if (hasConceptualDomain._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DerivedType", "ConceptualDomain"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DerivedType", "ConceptualDomain"));
		}
		hasConceptualDomain = newObject;
		// Reverse side: the domain's derived-type collection, which removeConceptualDomain and
		// _rename read directly as derivedTypes.
		newObject.getDerivedTypeCollection().add(this);
	}

	public final MIRConceptualDomain getConceptualDomain() {
		return hasConceptualDomain;
	}

	public final boolean removeConceptualDomain() {
		if (hasConceptualDomain != null) {
			// Reads the field instead of a getter because a set link means this object was added
			// to it. The field returns to null when this object was its last member.
			hasConceptualDomain.derivedTypes.remove(this);
			if (hasConceptualDomain.derivedTypes.isEmpty()) hasConceptualDomain.derivedTypes = null;
			hasConceptualDomain = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDerivedFromConcreteType (ConcreteType, reference): 0..1.
	 */
	protected transient MIRConcreteType hasDerivedFromConcreteType = null;

	/**
	 * A plain reference, not ownership: getParent ignores it and getParentCount does not count it.
	 */
	public final void addDerivedFromConcreteType(MIRConcreteType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DerivedType", "DerivedFromConcreteType"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DerivedType", "DerivedFromConcreteType"));
		if (hasDerivedFromConcreteType != null) {
			if (hasDerivedFromConcreteType._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DerivedType", "DerivedFromConcreteType"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DerivedType", "DerivedFromConcreteType"));
		}
		hasDerivedFromConcreteType = newObject;
		// The source type records this derived type in its own derivedTypes collection, the field
		// that removeDerivedFromConcreteType and _rename use.
		newObject.getDerivedTypeCollection().add(this);
	}

	public final MIRConcreteType getDerivedFromConcreteType() {
		return hasDerivedFromConcreteType;
	}

	public final boolean removeDerivedFromConcreteType() {
		if (hasDerivedFromConcreteType != null) {
			hasDerivedFromConcreteType.derivedTypes.remove(this);
			if (hasDerivedFromConcreteType.derivedTypes.isEmpty()) hasDerivedFromConcreteType.derivedTypes = null;
			hasDerivedFromConcreteType = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasIdentity (Identity, owned): 0..1.
	 */
	protected transient MIRIdentity hasIdentity = null;

	public final void addIdentity(MIRIdentity newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DerivedType", "Identity"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DerivedType", "Identity"));
		if (hasIdentity != null) {
			if (hasIdentity._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DerivedType", "Identity"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DerivedType", "Identity"));
		}
		// The identity link is one-to-one, so the identity must also be free of any other derived
		// type. Moving it needs removeIdentity on its old owner first.
		if (newObject.hasDerivedType != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Identity", "DerivedType"));
		hasIdentity = newObject;
		// The reverse side is a plain field on the identity, so removeIdentity only has to clear
		// that field, with no collection involved.
		newObject.hasDerivedType = this;
	}

	public final MIRIdentity getIdentity() {
		return hasIdentity;
	}

	public final boolean removeIdentity() {
		if (hasIdentity != null) {
			hasIdentity.hasDerivedType = null;
			hasIdentity = null;
			return true;
		}
		return false;
	}

	/**
	 * Link typeValues (TypeValue, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTypeValue> typeValues = null;

	/**
	 * MIRObjectCollections.get receives the current field and the OBJECT key type, and its result
	 * is stored back in the field. The add method relies on that result to hold the new member,
	 * while read-only methods use the field and never create a collection.
	 */
	protected MIRObjectCollection<MIRTypeValue> getTypeValueCollection() {
		typeValues = MIRObjectCollections.get(typeValues, MIRSdkCollection.Type.OBJECT);
		return typeValues;
	}

	public final void addTypeValue(MIRTypeValue newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DerivedType", "TypeValue"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DerivedType", "TypeValue"));
		// The owner check runs before the duplicate check. As a result, adding a value that
		// already belongs to this type reports ALREADY_LINKED.
		if (newObject.hasDerivedType != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "DerivedType"));
		if (typeValues != null) {
			if (typeValues.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DerivedType", "TypeValue"));
		}
		// The collection is created here on the first add, and then the value's owner field points
		// back here so both sides agree.
		getTypeValueCollection().add(newObject);
		newObject.hasDerivedType = this;
	}

	public final int getTypeValueCount() {
		// Returns zero when the collection is null, because null is how the empty state is kept.
		return (typeValues != null ? typeValues.size() : 0);
	}

	public final boolean containsTypeValue(MIRTypeValue theObject) {
		return theObject != null && typeValues != null && typeValues.contains(theObject);
	}

	public final MIRTypeValue getTypeValue(String name) {
		// Returns null when no type values are linked.
		return (typeValues != null ? typeValues.get(name) : null);
	}

	public final Iterator<MIRTypeValue> getTypeValueIterator() {
		if (typeValues != null) {
			return typeValues.iterator();
		} else {
			// For a null collection the empty set's iterator is returned, so callers can always
			// loop without a null check.
			return MIRObjectCollections.<MIRTypeValue>emptySet().iterator();
		}
	}

	public final boolean removeTypeValue(MIRTypeValue theObject) {
		// The result of remove gates the rest: a value not in the collection keeps its owner field
		// and the method returns false.
		if (theObject != null && typeValues != null && typeValues.remove(theObject)) {
			theObject.hasDerivedType = null;
			// Returns the collection to null once its last value is removed, restoring the empty
			// state.
			if (typeValues.isEmpty()) typeValues = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the DerivedType class on
	 * first use, and returns the static copy. The id 5 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The superclass metaclass is fetched first so this one is built on top of it. The
			// final false matches this class being concrete, while the abstract Diagram passes
			// true.
			metaClass = new MIRMetaClass(MIRConcreteType.staticGetMetaClass(), (short) 5, "DerivedType", false);
			// Each attribute entry gives an id, a name, a boxed Java type, a null argument and a
			// default that matches the field's initial value: "" for strings and false for
			// booleans. The created objects are not kept here.
			new MIRMetaAttribute(metaClass, (short) 54, "InitialValue", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 55, "LowerBound", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 318, "LowerBoundExclusive", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 204, "NativeLogicalDataType", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 320, "Pattern", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 57, "UpperBound", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 319, "UpperBoundExclusive", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 195, "UserDataType", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 58, "UserDefined", "java.lang.Boolean", null, new Boolean(false));
			// Link entries give an id, a name, a single-valued flag (false only for the
			// many-valued TypeValue), and a kind that follows the field labels: 0 reference, 2
			// owner, 3 owned. They end with a class id and a link id on the far side.
			new MIRMetaLink(metaClass, (short) 552, "ConceptualDomain", true, (byte) 2, (short) 205, (short) 551);
			new MIRMetaLink(metaClass, (short) 84, "DerivedFromConcreteType", true, (byte) 0, (short) 50, (short) 74);
			new MIRMetaLink(metaClass, (short) 382, "Identity", true, (byte) 3, (short) 154, (short) 384);
			new MIRMetaLink(metaClass, (short) 85, "TypeValue", false, (byte) 3, (short) 7, (short) 256);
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
		// Renames this object in the domain's and the source type's collections. Identity and
		// TypeValue sit in this object's own fields, so no other collection needs updating for
		// them.
		if (hasConceptualDomain != null) hasConceptualDomain.derivedTypes.rename(this, newName);
		if (hasDerivedFromConcreteType != null) hasDerivedFromConcreteType.derivedTypes.rename(this, newName);
		super._rename(newName);
	}
}
