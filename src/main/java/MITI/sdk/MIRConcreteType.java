/*
 * Holds the shared attributes of an abstract concrete type: data type and native data type
 * strings, integer length and scale, and a one-to-many link to derived types. Each derived type
 * points back through its hasDerivedFromConcreteType field, so addDerivedType and
 * removeDerivedType always update both ends together. setFrom runs the MIRType copy before this
 * level's fields, while isSimilar compares this level's fields before the inherited ones. The meta
 * class built at class initialization describes the same attributes and link for generic access.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * ConcreteType (element type 50), abstract.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRConcreteType extends MIRType {

	public short getElementType() {
		return 50;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ConcreteType (type 50);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The type check guards the downcasts below; from a source that is not a ConcreteType only
		// super.setFrom's attributes are copied, and these four keep their current values.
		if (theObject.isInstanceOf((short) 50)) {
			setDataType(((MIRConcreteType) theObject).getDataType());
			setLength(((MIRConcreteType) theObject).getLength());
			setNativeDataType(((MIRConcreteType) theObject).getNativeDataType());
			setScale(((MIRConcreteType) theObject).getScale());
		}
	}

	public final boolean isSimilar(MIRConcreteType rhs) {
		if (rhs == null) return false;
		// The strings are compared with equals on this object's fields, which the initializers and
		// setters keep non-null; this level's cheap comparisons run before the inherited check.
		return
			this.aDataType.equals(rhs.aDataType) &&
			(this.aLength == rhs.aLength) &&
			this.aNativeDataType.equals(rhs.aNativeDataType) &&
			(this.aScale == rhs.aScale) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute DataType (String).
	 */
	protected transient String aDataType = "";

	/** null is stored as "", so getDataType never returns null. */
	public final void setDataType(String newValue) {
		if (newValue == null) {
			aDataType = "";
		} else {
			aDataType = newValue;
		}
	}

	public String getDataType() {
		return aDataType;
	}

	/**
	 * Attribute Length (int).
	 */
	protected transient int aLength = 0;

	public final void setLength(int newValue) {
		aLength = newValue;
	}

	public int getLength() {
		return aLength;
	}

	/**
	 * Attribute NativeDataType (String).
	 */
	protected transient String aNativeDataType = "";

	/** null is stored as "", so getNativeDataType never returns null. */
	public final void setNativeDataType(String newValue) {
		if (newValue == null) {
			aNativeDataType = "";
		} else {
			aNativeDataType = newValue;
		}
	}

	public String getNativeDataType() {
		return aNativeDataType;
	}

	/**
	 * Attribute Scale (int).
	 */
	protected transient int aScale = 0;

	public final void setScale(int newValue) {
		aScale = newValue;
	}

	public int getScale() {
		return aScale;
	}

	/**
	 * Link derivedTypes (DerivedType, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDerivedType> derivedTypes = null;

	protected MIRObjectCollection<MIRDerivedType> getDerivedTypeCollection() {
		// Called only on the add path, so readers test derivedTypes for null rather than
		// materializing a collection they would leave empty.
		derivedTypes = MIRObjectCollections.get(derivedTypes, MIRSdkCollection.Type.OBJECT);
		return derivedTypes;
	}

	public SortedSet<MIRDerivedType> getDerivedTypes() {
		return MIRObjectCollections.sortedSet(derivedTypes);
	}

	public final void addDerivedType(MIRDerivedType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConcreteType", "DerivedType"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConcreteType", "DerivedType"));
		// A derived type already owned by any concrete type, this one included, is rejected here,
		// so the duplicate check below is reached only for unowned objects; to move one, call
		// removeDerivedType on its owner first.
		if (newObject.hasDerivedFromConcreteType != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DerivedType", "DerivedFromConcreteType"));
		if (derivedTypes != null) {
			if (derivedTypes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConcreteType", "DerivedType"));
		}
		// Collection first, then the back pointer; none of the checks above changes state, so a
		// rejected call leaves both ends untouched.
		getDerivedTypeCollection().add(newObject);
		newObject.hasDerivedFromConcreteType = this;
	}

	public final int getDerivedTypeCount() {
		// For example, after two adds the count is 2; removing both sets the collection to null,
		// and this returns 0 through the null branch.
		return (derivedTypes != null ? derivedTypes.size() : 0);
	}

	public final boolean containsDerivedType(MIRDerivedType theObject) {
		return theObject != null && derivedTypes != null && derivedTypes.contains(theObject);
	}

	public final MIRDerivedType getDerivedType(String name) {
		return (derivedTypes != null ? derivedTypes.get(name) : null);
	}

	public final Iterator<MIRDerivedType> getDerivedTypeIterator() {
		if (derivedTypes != null) {
			return derivedTypes.iterator();
		} else {
			return MIRObjectCollections.<MIRDerivedType>emptySet().iterator();
		}
	}

	public final boolean removeDerivedType(MIRDerivedType theObject) {
		// remove is tried before the back pointer is cleared, so passing a derived type owned by
		// another concrete type returns false and leaves that link intact.
		if (theObject != null && derivedTypes != null && derivedTypes.remove(theObject)) {
			theObject.hasDerivedFromConcreteType = null;
			if (derivedTypes.isEmpty()) derivedTypes = null;
			return true;
		}
		return false;
	}

	/** UserDefined; false unless a derived type overrides it. */
	public boolean getUserDefined() {
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ConcreteType class on
	 * first use, and returns the static copy. The id 50 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRType.staticGetMetaClass(), (short) 50, "ConcreteType", true);
			new MIRMetaAttribute(metaClass, (short) 165, "DataType", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 166, "Length", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 56, "NativeDataType", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 167, "Scale", "java.lang.Integer", null, new Integer(0));
			new MIRMetaLink(metaClass, (short) 74, "DerivedType", false, (byte) 1, (short) 5, (short) 84);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
