/*
 * Models a StoreModel, a model with a byte StoreType that owns four kinds of children: business
 * rules, data packages, design packages and physical targets. Each child kind points back through
 * its own hasStoreModel field, and each add method checks null, self, an existing owner and
 * duplicates before writing the collection and then that field. The two package collections are
 * keyed by name, so their add methods also check for name clashes, with UniqueName variants that
 * rename the newcomer instead of failing. The other two collections are keyed by object and skip
 * the name check.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * StoreModel (element type 2).
 * Owns: BusinessRule, DataPackage, DesignPackage, PhysicalTarget.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRStoreModel extends MIRModel {

	public MIRStoreModel() {
		super();
	}

	public MIRStoreModel(MIRStoreModel v) {
		// Copies only StoreType and the inherited attributes; no owned children are carried over.
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRStoreModel(this);
	}

	public short getElementType() {
		return 2;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of StoreModel (type 2);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The cast to MIRStoreModel is made only after the instance check for type 2.
		if (theObject.isInstanceOf((short) 2)) {
			setStoreType(((MIRStoreModel) theObject).getStoreType());
		}
	}

	public final boolean isSimilar(MIRStoreModel rhs) {
		if (rhs == null) return false;
		return
			(this.aStoreType == rhs.aStoreType) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute StoreType (byte).
	 */
	protected transient byte aStoreType = 0;

	public final void setStoreType(byte newValue) {
		// Any byte is stored; the meta attribute below names MIRStoreType.class for this
		// attribute, but the setter does not check against it.
		aStoreType = newValue;
	}

	public final byte getStoreType() {
		return aStoreType;
	}

	/**
	 * Link businessRules (BusinessRule, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRBusinessRule> businessRules = null;

	protected MIRObjectCollection<MIRBusinessRule> getBusinessRuleCollection() {
		// Stores the result back in the field so an add through it keeps the collection attached.
		businessRules = MIRObjectCollections.get(businessRules, MIRSdkCollection.Type.OBJECT);
		return businessRules;
	}

	public final void addBusinessRule(MIRBusinessRule newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreModel", "BusinessRule"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreModel", "BusinessRule"));
		// Ownership is exclusive: a BusinessRule already held by any StoreModel, including this
		// one, fails here before the duplicate check.
		if (newObject.hasStoreModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("BusinessRule", "StoreModel"));
		if (businessRules != null) {
			if (businessRules.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreModel", "BusinessRule"));
		}
		getBusinessRuleCollection().add(newObject);
		// The back pointer is written last, after the collection accepted the rule.
		newObject.hasStoreModel = this;
	}

	public final int getBusinessRuleCount() {
		return (businessRules != null ? businessRules.size() : 0);
	}

	public final boolean containsBusinessRule(MIRBusinessRule theObject) {
		return theObject != null && businessRules != null && businessRules.contains(theObject);
	}

	public final MIRBusinessRule getBusinessRule(String name) {
		return (businessRules != null ? businessRules.get(name) : null);
	}

	public final Iterator<MIRBusinessRule> getBusinessRuleIterator() {
		if (businessRules != null) {
			return businessRules.iterator();
		} else {
			return MIRObjectCollections.<MIRBusinessRule>emptySet().iterator();
		}
	}

	public final boolean removeBusinessRule(MIRBusinessRule theObject) {
		// The rule's owner field is cleared only when it was actually removed, and an emptied
		// collection goes back to null.
		if (theObject != null && businessRules != null && businessRules.remove(theObject)) {
			theObject.hasStoreModel = null;
			if (businessRules.isEmpty()) businessRules = null;
			return true;
		}
		return false;
	}

	/**
	 * Link dataPackages (DataPackage, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDataPackage> dataPackages = null;

	protected MIRObjectCollection<MIRDataPackage> getDataPackageCollection() {
		dataPackages = MIRObjectCollections.get(dataPackages, MIRSdkCollection.Type.NAME);
		return dataPackages;
	}

	public SortedSet<MIRDataPackage> getDataPackages() {
		return MIRObjectCollections.sortedSet(dataPackages);
	}

	public final void addDataPackage(MIRDataPackage newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreModel", "DataPackage"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreModel", "DataPackage"));
		// The owner check comes first, so a package already in this model hits ALREADY_LINKED
		// before CANNOT_ADD_TWICE.
		if (newObject.hasStoreModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DataPackage", "StoreModel"));
		if (dataPackages != null) {
			if (dataPackages.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreModel", "DataPackage"));
			// The name check runs only when the collection exists, so the first package added
			// never collides. A rejected name fails with NAME_COLLISION, naming this model's path
			// and the newcomer's path, and leaves both objects unchanged.
			if (!_allowName(dataPackages, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("StoreModel", getPath(), "DataPackage", "Name", newObject.getPath()));
		}
		getDataPackageCollection().add(newObject);
		newObject.hasStoreModel = this;
	}

	public final boolean addDataPackageUniqueName(MIRDataPackage newObject) {
		// Uses '/' as the separator when none is given.
		return addDataPackageUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addDataPackage, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addDataPackageUniqueName(MIRDataPackage newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreModel", "DataPackage"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreModel", "DataPackage"));
		// Same owner check as addDataPackage; an owned package is never renamed, because this
		// throws first.
		if (newObject.hasStoreModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DataPackage", "StoreModel"));
		boolean changed = false;
		if (dataPackages != null) {
			if (dataPackages.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreModel", "DataPackage"));
			if (!_allowName(dataPackages, newObject)) {
				// The unique name is computed against this collection and applied before the add,
				// so the package goes in under its final name.
				newObject._rename(newObject._setUniqueName(dataPackages, separator));
				changed = true;
			}
		}
		getDataPackageCollection().add(newObject);
		newObject.hasStoreModel = this;
		// False when the collection was still null or the original name was accepted; true only
		// when a rename happened.
		return changed;
	}

	public final int getDataPackageCount() {
		return (dataPackages != null ? dataPackages.size() : 0);
	}

	public final boolean containsDataPackage(MIRDataPackage theObject) {
		return theObject != null && dataPackages != null && dataPackages.contains(theObject);
	}

	public final MIRDataPackage getDataPackage(String name) {
		// Looks up by name in the NAME-keyed collection; a model with no packages returns null
		// without creating a collection.
		return (dataPackages != null ? dataPackages.get(name) : null);
	}

	public final Iterator<MIRDataPackage> getDataPackageIterator() {
		if (dataPackages != null) {
			return dataPackages.iterator();
		} else {
			// No packages yields an empty iterator and leaves the field null.
			return MIRObjectCollections.<MIRDataPackage>emptySet().iterator();
		}
	}

	public final boolean removeDataPackage(MIRDataPackage theObject) {
		// Clearing hasStoreModel frees the package to be added to another StoreModel.
		if (theObject != null && dataPackages != null && dataPackages.remove(theObject)) {
			theObject.hasStoreModel = null;
			if (dataPackages.isEmpty()) dataPackages = null;
			return true;
		}
		return false;
	}

	/**
	 * Link designPackages (DesignPackage, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDesignPackage> designPackages = null;

	protected MIRObjectCollection<MIRDesignPackage> getDesignPackageCollection() {
		designPackages = MIRObjectCollections.get(designPackages, MIRSdkCollection.Type.NAME);
		return designPackages;
	}

	public final void addDesignPackage(MIRDesignPackage newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreModel", "DesignPackage"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreModel", "DesignPackage"));
		// Same owner-then-duplicate-then-name order as for data packages, but checked against the
		// separate designPackages collection, so a data package and a design package may share a
		// name.
		if (newObject.hasStoreModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DesignPackage", "StoreModel"));
		if (designPackages != null) {
			if (designPackages.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreModel", "DesignPackage"));
			// NAME_COLLISION reports this model's path and the rejected package's path.
			if (!_allowName(designPackages, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("StoreModel", getPath(), "DesignPackage", "Name", newObject.getPath()));
		}
		getDesignPackageCollection().add(newObject);
		newObject.hasStoreModel = this;
	}

	public final boolean addDesignPackageUniqueName(MIRDesignPackage newObject) {
		// Delegates with '/' as the separator.
		return addDesignPackageUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addDesignPackage, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addDesignPackageUniqueName(MIRDesignPackage newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreModel", "DesignPackage"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreModel", "DesignPackage"));
		if (newObject.hasStoreModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DesignPackage", "StoreModel"));
		boolean changed = false;
		if (designPackages != null) {
			if (designPackages.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreModel", "DesignPackage"));
			if (!_allowName(designPackages, newObject)) {
				// The rename happens before the add, so the collection keys the package by its new
				// name.
				newObject._rename(newObject._setUniqueName(designPackages, separator));
				changed = true;
			}
		}
		getDesignPackageCollection().add(newObject);
		newObject.hasStoreModel = this;
		// Reports whether the package's name was changed to make it unique.
		return changed;
	}

	public final int getDesignPackageCount() {
		return (designPackages != null ? designPackages.size() : 0);
	}

	public final boolean containsDesignPackage(MIRDesignPackage theObject) {
		return theObject != null && designPackages != null && designPackages.contains(theObject);
	}

	public final MIRDesignPackage getDesignPackage(String name) {
		// Name lookup in the NAME-keyed design package collection, null when there are none.
		return (designPackages != null ? designPackages.get(name) : null);
	}

	public final Iterator<MIRDesignPackage> getDesignPackageIterator() {
		if (designPackages != null) {
			return designPackages.iterator();
		} else {
			return MIRObjectCollections.<MIRDesignPackage>emptySet().iterator();
		}
	}

	public final boolean removeDesignPackage(MIRDesignPackage theObject) {
		// An emptied collection is reset to null, matching the null-while-empty rule of this
		// class.
		if (theObject != null && designPackages != null && designPackages.remove(theObject)) {
			theObject.hasStoreModel = null;
			if (designPackages.isEmpty()) designPackages = null;
			return true;
		}
		return false;
	}

	/**
	 * Link physicalTargets (PhysicalTarget, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRPhysicalTarget> physicalTargets = null;

	protected MIRObjectCollection<MIRPhysicalTarget> getPhysicalTargetCollection() {
		physicalTargets = MIRObjectCollections.get(physicalTargets, MIRSdkCollection.Type.OBJECT);
		return physicalTargets;
	}

	public final void addPhysicalTarget(MIRPhysicalTarget newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreModel", "PhysicalTarget"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreModel", "PhysicalTarget"));
		// PhysicalTargets follow the same ownership rule, but their collection is keyed by object,
		// so there is no name-collision check.
		if (newObject.hasStoreModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PhysicalTarget", "StoreModel"));
		if (physicalTargets != null) {
			if (physicalTargets.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreModel", "PhysicalTarget"));
		}
		getPhysicalTargetCollection().add(newObject);
		// The target's back pointer is set only after the add succeeded.
		newObject.hasStoreModel = this;
	}

	public final int getPhysicalTargetCount() {
		return (physicalTargets != null ? physicalTargets.size() : 0);
	}

	public final boolean containsPhysicalTarget(MIRPhysicalTarget theObject) {
		return theObject != null && physicalTargets != null && physicalTargets.contains(theObject);
	}

	public final MIRPhysicalTarget getPhysicalTarget(String name) {
		return (physicalTargets != null ? physicalTargets.get(name) : null);
	}

	public final Iterator<MIRPhysicalTarget> getPhysicalTargetIterator() {
		if (physicalTargets != null) {
			return physicalTargets.iterator();
		} else {
			// Returns an empty iterator without allocating the collection.
			return MIRObjectCollections.<MIRPhysicalTarget>emptySet().iterator();
		}
	}

	public final boolean removePhysicalTarget(MIRPhysicalTarget theObject) {
		// The target's owner is cleared only when it was removed from this collection.
		if (theObject != null && physicalTargets != null && physicalTargets.remove(theObject)) {
			theObject.hasStoreModel = null;
			if (physicalTargets.isEmpty()) physicalTargets = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the StoreModel class on
	 * first use, and returns the static copy. The id 2 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// MIRModel's meta class is fetched first so the parent exists before StoreModel's
			// attributes and links are attached.
			metaClass = new MIRMetaClass(MIRModel.staticGetMetaClass(), (short) 2, "StoreModel", false);
			// Default 0 matches the aStoreType initializer; this is the only attribute that names
			// a class, MIRStoreType.
			new MIRMetaAttribute(metaClass, (short) 359, "StoreType", "java.lang.Byte", MIRStoreType.class, new Byte((byte) 0));
			// All four links are registered with false, matching the 0..n collections of this
			// class.
			new MIRMetaLink(metaClass, (short) 178, "BusinessRule", false, (byte) 3, (short) 100, (short) 33);
			new MIRMetaLink(metaClass, (short) 787, "DataPackage", false, (byte) 3, (short) 141, (short) 788);
			new MIRMetaLink(metaClass, (short) 785, "DesignPackage", false, (byte) 3, (short) 9, (short) 786);
			new MIRMetaLink(metaClass, (short) 174, "PhysicalTarget", false, (byte) 3, (short) 53, (short) 209);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
