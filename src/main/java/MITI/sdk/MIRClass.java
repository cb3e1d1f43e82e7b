/*
 * Represents a class: a MIRClassifier with ten plain attributes and bidirectional links to
 * arguments, an association, roles, dependencies, a class type, a grouping, indexes, keys,
 * operations, realizations and a primary candidate key. Single-valued links sit in a field.
 * Many-valued links sit in a collection that is created on the first add and set back to null when
 * its last element is removed, so null always means empty. Each add checks every precondition
 * before changing anything, then writes this side and the element's back field, and each remove
 * clears both. A static meta class records the same attributes and links under numeric ids.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Class (element type 13).
 * Owns: Argument, Grouping, Index, Key, Operation.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRClass extends MIRClassifier {

	public MIRClass() {
		super();
	}

	public MIRClass(MIRClass v) {
		// setFrom runs after super(), so attribute values are copied while every link field keeps
		// its null default; clone below inherits this and returns an unlinked copy.
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRClass(this);
	}

	public short getElementType() {
		// 13 must also be the type that setFrom tests before it casts its source to MIRClass.
		return 13;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Class (type 13);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// Inherited attributes are copied first, then these ten, only when the source is of type
		// 13. Each value goes through its setter, so the string attributes pass through the same
		// null-to-empty rule as direct calls.
		if (theObject.isInstanceOf((short) 13)) {
			setCppAbstract(((MIRClass) theObject).getCppAbstract());
			setCppClassType(((MIRClass) theObject).getCppClassType());
			setCppConcurrency(((MIRClass) theObject).getCppConcurrency());
			setCppMultiplicity(((MIRClass) theObject).getCppMultiplicity());
			setCppPersistent(((MIRClass) theObject).getCppPersistent());
			setCppScope(((MIRClass) theObject).getCppScope());
			setCppSpace(((MIRClass) theObject).getCppSpace());
			setDimensionalRole(((MIRClass) theObject).getDimensionalRole());
			setDimensionalType(((MIRClass) theObject).getDimensionalType());
			setGenerate(((MIRClass) theObject).getGenerate());
		}
	}

	public final boolean isSimilar(MIRClass rhs) {
		if (rhs == null) return false;
		// Bytes and booleans are compared with == and strings with equals. The string setters here
		// store "" for null and the fields start as "", so equals is called on a non-null value.
		// The first attribute that differs ends the comparison before super.isSimilar runs.
		return
			(this.aCppAbstract == rhs.aCppAbstract) &&
			(this.aCppClassType == rhs.aCppClassType) &&
			(this.aCppConcurrency == rhs.aCppConcurrency) &&
			this.aCppMultiplicity.equals(rhs.aCppMultiplicity) &&
			(this.aCppPersistent == rhs.aCppPersistent) &&
			(this.aCppScope == rhs.aCppScope) &&
			this.aCppSpace.equals(rhs.aCppSpace) &&
			(this.aDimensionalRole == rhs.aDimensionalRole) &&
			(this.aDimensionalType == rhs.aDimensionalType) &&
			(this.aGenerate == rhs.aGenerate) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute CppAbstract (boolean).
	 */
	protected transient boolean aCppAbstract = false;

	public final void setCppAbstract(boolean newValue) {
		aCppAbstract = newValue;
	}

	public final boolean getCppAbstract() {
		return aCppAbstract;
	}

	/**
	 * Attribute CppClassType (byte).
	 */
	protected transient byte aCppClassType = 0;

	public final void setCppClassType(byte newValue) {
		// Any byte value is stored as given; no range is checked here or in the other byte
		// setters.
		aCppClassType = newValue;
	}

	public final byte getCppClassType() {
		return aCppClassType;
	}

	/**
	 * Attribute CppConcurrency (byte).
	 */
	protected transient byte aCppConcurrency = 0;

	public final void setCppConcurrency(byte newValue) {
		aCppConcurrency = newValue;
	}

	public final byte getCppConcurrency() {
		return aCppConcurrency;
	}

	/**
	 * Attribute CppMultiplicity (String).
	 */
	protected transient String aCppMultiplicity = "";

	/** null is stored as "", so getCppMultiplicity never returns null. */
	public final void setCppMultiplicity(String newValue) {
		if (newValue == null) {
			aCppMultiplicity = "";
		} else {
			aCppMultiplicity = newValue;
		}
	}

	public final String getCppMultiplicity() {
		return aCppMultiplicity;
	}

	/**
	 * Attribute CppPersistent (boolean).
	 */
	protected transient boolean aCppPersistent = false;

	public final void setCppPersistent(boolean newValue) {
		aCppPersistent = newValue;
	}

	public final boolean getCppPersistent() {
		return aCppPersistent;
	}

	/**
	 * Attribute CppScope (byte).
	 */
	protected transient byte aCppScope = 0;

	public final void setCppScope(byte newValue) {
		aCppScope = newValue;
	}

	public final byte getCppScope() {
		return aCppScope;
	}

	/**
	 * Attribute CppSpace (String).
	 */
	protected transient String aCppSpace = "";

	/** null is stored as "", so getCppSpace never returns null. */
	public final void setCppSpace(String newValue) {
		if (newValue == null) {
			aCppSpace = "";
		} else {
			aCppSpace = newValue;
		}
	}

	public final String getCppSpace() {
		return aCppSpace;
	}

	/**
	 * Attribute DimensionalRole (byte).
	 */
	protected transient byte aDimensionalRole = 0;

	public final void setDimensionalRole(byte newValue) {
		aDimensionalRole = newValue;
	}

	public final byte getDimensionalRole() {
		return aDimensionalRole;
	}

	/**
	 * Attribute DimensionalType (byte).
	 */
	protected transient byte aDimensionalType = 0;

	public final void setDimensionalType(byte newValue) {
		aDimensionalType = newValue;
	}

	public final byte getDimensionalType() {
		return aDimensionalType;
	}

	/**
	 * Attribute Generate (boolean).
	 */
	protected transient boolean aGenerate = true;

	public final void setGenerate(boolean newValue) {
		// Generate is the only flag that starts as true, matching the default given to its meta
		// attribute in staticGetMetaClass; a change to one must be made to the other.
		aGenerate = newValue;
	}

	public final boolean getGenerate() {
		return aGenerate;
	}

	/**
	 * Link arguments (Argument, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRArgument> arguments = null;

	/**
	 * Stores the result back in the field, so the collection created for the first add is reused
	 * for later ones.
	 */
	protected MIRObjectCollection<MIRArgument> getArgumentCollection() {
		arguments = MIRObjectCollections.get(arguments, MIRSdkCollection.Type.OBJECT);
		return arguments;
	}

	public SortedSet<MIRArgument> getArguments() {
		// Passes the field even when it is null; what comes back then is decided by
		// MIRObjectCollections.sortedSet.
		return MIRObjectCollections.sortedSet(arguments);
	}

	public final void addArgument(MIRArgument newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "Argument"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "Argument"));
		// An Argument points back through hasParameterizedClass. One already owned by any class,
		// this one included, fails here with ALREADY_LINKED before the duplicate check.
		if (newObject.hasParameterizedClass != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Argument", "ParameterizedClass"));
		if (arguments != null) {
			if (arguments.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "Argument"));
		}
		// The collection add comes before the back-field write and both come after all checks, so
		// a rejected argument leaves both objects unchanged.
		getArgumentCollection().add(newObject);
		newObject.hasParameterizedClass = this;
	}

	public final int getArgumentCount() {
		// Null counts as zero, which is consistent with the collection being reset to null when
		// its last element is removed.
		return (arguments != null ? arguments.size() : 0);
	}

	public final boolean containsArgument(MIRArgument theObject) {
		// A null argument or an empty link answers false without touching the collection.
		return theObject != null && arguments != null && arguments.contains(theObject);
	}

	public final Iterator<MIRArgument> getArgumentIterator() {
		if (arguments != null) {
			return arguments.iterator();
		} else {
			// An empty iterator stands in for a null collection, so callers can loop without a
			// null check.
			return MIRObjectCollections.<MIRArgument>emptySet().iterator();
		}
	}

	public final boolean removeArgument(MIRArgument theObject) {
		// Fails with no side effects when the argument is null, nothing is linked, or the argument
		// is not a member; on success the emptied collection is reset to null.
		if (theObject != null && arguments != null && arguments.remove(theObject)) {
			theObject.hasParameterizedClass = null;
			if (arguments.isEmpty()) arguments = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasAssociation (Association, reverse reference): 0..1.
	 */
	protected transient MIRAssociation hasAssociation = null;

	public final void addAssociation(MIRAssociation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "Association"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "Association"));
		// Both ends are single-valued. This class's field is checked first, giving
		// CANNOT_ADD_TWICE for the same association and ALREADY_LINKED for another one, then the
		// association's hasAssociatedClass; replacing an association means calling
		// removeAssociation first.
		if (hasAssociation != null) {
			if (hasAssociation._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "Association"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Class", "Association"));
		}
		if (newObject.hasAssociatedClass != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Association", "AssociatedClass"));
		hasAssociation = newObject;
		newObject.hasAssociatedClass = this;
	}

	public final MIRAssociation getAssociation() {
		return hasAssociation;
	}

	public final boolean removeAssociation() {
		if (hasAssociation != null) {
			// Clears the association's back field before dropping this side, and returns false
			// when nothing was linked.
			hasAssociation.hasAssociatedClass = null;
			hasAssociation = null;
			return true;
		}
		return false;
	}

	/**
	 * Link associationRoles (AssociationRole, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRAssociationRole> associationRoles = null;

	protected MIRObjectCollection<MIRAssociationRole> getAssociationRoleCollection() {
		associationRoles = MIRObjectCollections.get(associationRoles, MIRSdkCollection.Type.OBJECT);
		return associationRoles;
	}

	public final void addAssociationRole(MIRAssociationRole newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "AssociationRole"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "AssociationRole"));
		// AssociationRole, ClassType, GeneralizationRole, Grouping, Index, Key and Operation each
		// point back through their own field named hasAssociatedClass, which this class sets on
		// add and clears on remove.
		if (newObject.hasAssociatedClass != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRole", "AssociatedClass"));
		if (associationRoles != null) {
			if (associationRoles.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "AssociationRole"));
		}
		getAssociationRoleCollection().add(newObject);
		newObject.hasAssociatedClass = this;
	}

	public final int getAssociationRoleCount() {
		return (associationRoles != null ? associationRoles.size() : 0);
	}

	public final boolean containsAssociationRole(MIRAssociationRole theObject) {
		return theObject != null && associationRoles != null && associationRoles.contains(theObject);
	}

	public final MIRAssociationRole getAssociationRole(String name) {
		// Returns null without a lookup while no role has been added; otherwise the answer comes
		// from the collection's get by name.
		return (associationRoles != null ? associationRoles.get(name) : null);
	}

	public final Iterator<MIRAssociationRole> getAssociationRoleIterator() {
		if (associationRoles != null) {
			return associationRoles.iterator();
		} else {
			return MIRObjectCollections.<MIRAssociationRole>emptySet().iterator();
		}
	}

	public final boolean removeAssociationRole(MIRAssociationRole theObject) {
		if (theObject != null && associationRoles != null && associationRoles.remove(theObject)) {
			theObject.hasAssociatedClass = null;
			// The removed role is not destroyed; only its back field and this collection change,
			// so it can be added to another class afterwards.
			if (associationRoles.isEmpty()) associationRoles = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasClassType (ClassType, reference): 0..1.
	 */
	protected transient MIRClassType hasClassType = null;

	public final void addClassType(MIRClassType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "ClassType"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "ClassType"));
		// Same two-sided rule as Association: this class holds at most one class type, and the
		// class type may belong to at most one class.
		if (hasClassType != null) {
			if (hasClassType._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "ClassType"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Class", "ClassType"));
		}
		if (newObject.hasAssociatedClass != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassType", "AssociatedClass"));
		hasClassType = newObject;
		newObject.hasAssociatedClass = this;
	}

	public final MIRClassType getClassType() {
		return hasClassType;
	}

	public final boolean removeClassType() {
		if (hasClassType != null) {
			// Clears the class type's pointer first, then this field; with no class type set it
			// returns false and changes nothing.
			hasClassType.hasAssociatedClass = null;
			hasClassType = null;
			return true;
		}
		return false;
	}

	/**
	 * Link dependencies (Dependency, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDependency> dependencies = null;

	protected MIRObjectCollection<MIRDependency> getDependencyCollection() {
		dependencies = MIRObjectCollections.get(dependencies, MIRSdkCollection.Type.OBJECT);
		return dependencies;
	}

	public SortedSet<MIRDependency> getDependencies() {
		return MIRObjectCollections.sortedSet(dependencies);
	}

	public final void addDependency(MIRDependency newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "Dependency"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "Dependency"));
		// Dependencies in which this class is the client set hasClientClass, while
		// supplierOfDependencies sets hasSupplierClass. The two checks are independent, so one
		// dependency can be in both collections of the same class.
		if (newObject.hasClientClass != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Dependency", "ClientClass"));
		if (dependencies != null) {
			if (dependencies.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "Dependency"));
		}
		getDependencyCollection().add(newObject);
		newObject.hasClientClass = this;
	}

	public final int getDependencyCount() {
		return (dependencies != null ? dependencies.size() : 0);
	}

	public final boolean containsDependency(MIRDependency theObject) {
		return theObject != null && dependencies != null && dependencies.contains(theObject);
	}

	public final Iterator<MIRDependency> getDependencyIterator() {
		if (dependencies != null) {
			return dependencies.iterator();
		} else {
			return MIRObjectCollections.<MIRDependency>emptySet().iterator();
		}
	}

	public final boolean removeDependency(MIRDependency theObject) {
		if (theObject != null && dependencies != null && dependencies.remove(theObject)) {
			theObject.hasClientClass = null;
			if (dependencies.isEmpty()) dependencies = null;
			return true;
		}
		return false;
	}

	/**
	 * Link generalizationRoles (GeneralizationRole, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRGeneralizationRole> generalizationRoles = null;

	protected MIRObjectCollection<MIRGeneralizationRole> getGeneralizationRoleCollection() {
		generalizationRoles = MIRObjectCollections.get(generalizationRoles, MIRSdkCollection.Type.OBJECT);
		return generalizationRoles;
	}

	public final void addGeneralizationRole(MIRGeneralizationRole newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "GeneralizationRole"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "GeneralizationRole"));
		if (newObject.hasAssociatedClass != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "AssociatedClass"));
		if (generalizationRoles != null) {
			if (generalizationRoles.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "GeneralizationRole"));
		}
		getGeneralizationRoleCollection().add(newObject);
		newObject.hasAssociatedClass = this;
	}

	public final int getGeneralizationRoleCount() {
		return (generalizationRoles != null ? generalizationRoles.size() : 0);
	}

	public final boolean containsGeneralizationRole(MIRGeneralizationRole theObject) {
		return theObject != null && generalizationRoles != null && generalizationRoles.contains(theObject);
	}

	public final MIRGeneralizationRole getGeneralizationRole(String name) {
		// Returns null without a lookup while no role has been added; otherwise the collection's
		// get by name decides.
		return (generalizationRoles != null ? generalizationRoles.get(name) : null);
	}

	public final Iterator<MIRGeneralizationRole> getGeneralizationRoleIterator() {
		if (generalizationRoles != null) {
			return generalizationRoles.iterator();
		} else {
			return MIRObjectCollections.<MIRGeneralizationRole>emptySet().iterator();
		}
	}

	public final boolean removeGeneralizationRole(MIRGeneralizationRole theObject) {
		if (theObject != null && generalizationRoles != null && generalizationRoles.remove(theObject)) {
			theObject.hasAssociatedClass = null;
			if (generalizationRoles.isEmpty()) generalizationRoles = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasGrouping (Grouping, owned): 0..1.
	 */
	protected transient MIRGrouping hasGrouping = null;

	public final void addGrouping(MIRGrouping newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "Grouping"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "Grouping"));
		// An owned single link: a class holds one grouping and a grouping belongs to one class.
		// removeGrouping only unlinks the two objects, and the grouping may then be added to
		// another class.
		if (hasGrouping != null) {
			if (hasGrouping._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "Grouping"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Class", "Grouping"));
		}
		if (newObject.hasAssociatedClass != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Grouping", "AssociatedClass"));
		hasGrouping = newObject;
		newObject.hasAssociatedClass = this;
	}

	public final MIRGrouping getGrouping() {
		return hasGrouping;
	}

	public final boolean removeGrouping() {
		if (hasGrouping != null) {
			hasGrouping.hasAssociatedClass = null;
			hasGrouping = null;
			return true;
		}
		return false;
	}

	/**
	 * Link indexes (Index, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRIndex> indexes = null;

	protected MIRObjectCollection<MIRIndex> getIndexCollection() {
		indexes = MIRObjectCollections.get(indexes, MIRSdkCollection.Type.OBJECT);
		return indexes;
	}

	public final void addIndex(MIRIndex newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "Index"));
		// Runs after the null check, so _equals is always called on a non-null object.
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "Index"));
		if (newObject.hasAssociatedClass != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Index", "AssociatedClass"));
		if (indexes != null) {
			if (indexes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "Index"));
		}
		getIndexCollection().add(newObject);
		newObject.hasAssociatedClass = this;
	}

	public final int getIndexCount() {
		return (indexes != null ? indexes.size() : 0);
	}

	public final boolean containsIndex(MIRIndex theObject) {
		return theObject != null && indexes != null && indexes.contains(theObject);
	}

	public final MIRIndex getIndex(String name) {
		// Returns null without a lookup while the class has no indexes.
		return (indexes != null ? indexes.get(name) : null);
	}

	public final Iterator<MIRIndex> getIndexIterator() {
		if (indexes != null) {
			return indexes.iterator();
		} else {
			return MIRObjectCollections.<MIRIndex>emptySet().iterator();
		}
	}

	public final boolean removeIndex(MIRIndex theObject) {
		// Only the index's back field and this collection change; an emptied collection returns to
		// null.
		if (theObject != null && indexes != null && indexes.remove(theObject)) {
			theObject.hasAssociatedClass = null;
			if (indexes.isEmpty()) indexes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link keys (Key, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRKey> keys = null;

	protected MIRObjectCollection<MIRKey> getKeyCollection() {
		keys = MIRObjectCollections.get(keys, MIRSdkCollection.Type.OBJECT);
		return keys;
	}

	public SortedSet<MIRKey> getKeys() {
		return MIRObjectCollections.sortedSet(keys);
	}

	public final void addKey(MIRKey newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "Key"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "Key"));
		// The collection holds MIRKey, so candidate keys are added here like any other key.
		// Membership in keys is separate from the primary candidate key link: neither add checks
		// the other.
		if (newObject.hasAssociatedClass != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Key", "AssociatedClass"));
		if (keys != null) {
			if (keys.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "Key"));
		}
		getKeyCollection().add(newObject);
		newObject.hasAssociatedClass = this;
	}

	public final int getKeyCount() {
		return (keys != null ? keys.size() : 0);
	}

	public final boolean containsKey(MIRKey theObject) {
		return theObject != null && keys != null && keys.contains(theObject);
	}

	public final MIRKey getKey(String name) {
		return (keys != null ? keys.get(name) : null);
	}

	public final Iterator<MIRKey> getKeyIterator() {
		if (keys != null) {
			return keys.iterator();
		} else {
			return MIRObjectCollections.<MIRKey>emptySet().iterator();
		}
	}

	public final boolean removeKey(MIRKey theObject) {
		// Removing a key here does not touch hasPrimaryCandidateKey, so a candidate key removed
		// from keys stays the primary key until removePrimaryCandidateKey is called.
		if (theObject != null && keys != null && keys.remove(theObject)) {
			theObject.hasAssociatedClass = null;
			if (keys.isEmpty()) keys = null;
			return true;
		}
		return false;
	}

	/**
	 * Link operations (Operation, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIROperation> operations = null;

	protected MIRObjectCollection<MIROperation> getOperationCollection() {
		operations = MIRObjectCollections.get(operations, MIRSdkCollection.Type.OBJECT);
		return operations;
	}

	public final void addOperation(MIROperation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "Operation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "Operation"));
		if (newObject.hasAssociatedClass != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Operation", "AssociatedClass"));
		if (operations != null) {
			if (operations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "Operation"));
		}
		getOperationCollection().add(newObject);
		// The back field is written only after the collection accepted the operation, matching the
		// order used by the other collection links.
		newObject.hasAssociatedClass = this;
	}

	public final int getOperationCount() {
		return (operations != null ? operations.size() : 0);
	}

	public final boolean containsOperation(MIROperation theObject) {
		return theObject != null && operations != null && operations.contains(theObject);
	}

	public final MIROperation getOperation(String name) {
		return (operations != null ? operations.get(name) : null);
	}

	public final Iterator<MIROperation> getOperationIterator() {
		if (operations != null) {
			return operations.iterator();
		} else {
			return MIRObjectCollections.<MIROperation>emptySet().iterator();
		}
	}

	public final boolean removeOperation(MIROperation theObject) {
		if (theObject != null && operations != null && operations.remove(theObject)) {
			theObject.hasAssociatedClass = null;
			if (operations.isEmpty()) operations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasPrimaryCandidateKey (CandidateKey, reference): 0..1.
	 */
	protected transient MIRCandidateKey hasPrimaryCandidateKey = null;

	public final void addPrimaryCandidateKey(MIRCandidateKey newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "PrimaryCandidateKey"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "PrimaryCandidateKey"));
		// Mirrors the checks in MIRCandidateKey.addPrimaryOfClass. Either method sets both fields,
		// so a link made from one side can be removed from either side, and a second remove
		// returns false.
		if (hasPrimaryCandidateKey != null) {
			if (hasPrimaryCandidateKey._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "PrimaryCandidateKey"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Class", "PrimaryCandidateKey"));
		}
		// A candidate key that is already primary for another class is rejected rather than taken
		// over.
		if (newObject.hasPrimaryOfClass != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("CandidateKey", "PrimaryOfClass"));
		hasPrimaryCandidateKey = newObject;
		newObject.hasPrimaryOfClass = this;
	}

	public final MIRCandidateKey getPrimaryCandidateKey() {
		return hasPrimaryCandidateKey;
	}

	public final boolean removePrimaryCandidateKey() {
		if (hasPrimaryCandidateKey != null) {
			// Clears the key's hasPrimaryOfClass before dropping this side; the key stays in keys
			// if it was there.
			hasPrimaryCandidateKey.hasPrimaryOfClass = null;
			hasPrimaryCandidateKey = null;
			return true;
		}
		return false;
	}

	/**
	 * Link realizations (Realization, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRRealization> realizations = null;

	protected MIRObjectCollection<MIRRealization> getRealizationCollection() {
		realizations = MIRObjectCollections.get(realizations, MIRSdkCollection.Type.OBJECT);
		return realizations;
	}

	public final void addRealization(MIRRealization newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "Realization"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "Realization"));
		// Realizations in which this class is the realizing side set hasRealizationClass, and
		// specificationOfRealizations sets hasSpecificationClass, so one realization can refer to
		// this class from both sides.
		if (newObject.hasRealizationClass != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Realization", "RealizationClass"));
		if (realizations != null) {
			if (realizations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "Realization"));
		}
		getRealizationCollection().add(newObject);
		newObject.hasRealizationClass = this;
	}

	/**
	 * Null counts as zero, as for every collection link in this class.
	 */
	public final int getRealizationCount() {
		return (realizations != null ? realizations.size() : 0);
	}

	public final boolean containsRealization(MIRRealization theObject) {
		return theObject != null && realizations != null && realizations.contains(theObject);
	}

	public final Iterator<MIRRealization> getRealizationIterator() {
		if (realizations != null) {
			return realizations.iterator();
		} else {
			return MIRObjectCollections.<MIRRealization>emptySet().iterator();
		}
	}

	public final boolean removeRealization(MIRRealization theObject) {
		if (theObject != null && realizations != null && realizations.remove(theObject)) {
			theObject.hasRealizationClass = null;
			if (realizations.isEmpty()) realizations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link specificationOfRealizations (Realization, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRRealization> specificationOfRealizations = null;

	protected MIRObjectCollection<MIRRealization> getSpecificationOfRealizationCollection() {
		specificationOfRealizations = MIRObjectCollections.get(specificationOfRealizations, MIRSdkCollection.Type.OBJECT);
		return specificationOfRealizations;
	}

	public final void addSpecificationOfRealization(MIRRealization newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "SpecificationOfRealization"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "SpecificationOfRealization"));
		// A realization that already has a specification class, this one or another, is refused
		// here; it has to be removed from that class first.
		if (newObject.hasSpecificationClass != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Realization", "SpecificationClass"));
		if (specificationOfRealizations != null) {
			if (specificationOfRealizations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "SpecificationOfRealization"));
		}
		getSpecificationOfRealizationCollection().add(newObject);
		newObject.hasSpecificationClass = this;
	}

	public final int getSpecificationOfRealizationCount() {
		return (specificationOfRealizations != null ? specificationOfRealizations.size() : 0);
	}

	public final boolean containsSpecificationOfRealization(MIRRealization theObject) {
		return theObject != null && specificationOfRealizations != null && specificationOfRealizations.contains(theObject);
	}

	public final Iterator<MIRRealization> getSpecificationOfRealizationIterator() {
		if (specificationOfRealizations != null) {
			return specificationOfRealizations.iterator();
		} else {
			return MIRObjectCollections.<MIRRealization>emptySet().iterator();
		}
	}

	public final boolean removeSpecificationOfRealization(MIRRealization theObject) {
		// On success, clears only hasSpecificationClass. A hasRealizationClass that points at this
		// class is left in place.
		if (theObject != null && specificationOfRealizations != null && specificationOfRealizations.remove(theObject)) {
			theObject.hasSpecificationClass = null;
			if (specificationOfRealizations.isEmpty()) specificationOfRealizations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link supplierOfDependencies (Dependency, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDependency> supplierOfDependencies = null;

	protected MIRObjectCollection<MIRDependency> getSupplierOfDependencyCollection() {
		supplierOfDependencies = MIRObjectCollections.get(supplierOfDependencies, MIRSdkCollection.Type.OBJECT);
		return supplierOfDependencies;
	}

	public final void addSupplierOfDependency(MIRDependency newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "SupplierOfDependency"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "SupplierOfDependency"));
		// A dependency that already has a supplier is refused even if this class is its client,
		// because only hasSupplierClass is checked.
		if (newObject.hasSupplierClass != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Dependency", "SupplierClass"));
		if (supplierOfDependencies != null) {
			if (supplierOfDependencies.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "SupplierOfDependency"));
		}
		getSupplierOfDependencyCollection().add(newObject);
		newObject.hasSupplierClass = this;
	}

	public final int getSupplierOfDependencyCount() {
		return (supplierOfDependencies != null ? supplierOfDependencies.size() : 0);
	}

	public final boolean containsSupplierOfDependency(MIRDependency theObject) {
		// A null argument or an empty link answers false without touching the collection.
		return theObject != null && supplierOfDependencies != null && supplierOfDependencies.contains(theObject);
	}

	public final Iterator<MIRDependency> getSupplierOfDependencyIterator() {
		if (supplierOfDependencies != null) {
			return supplierOfDependencies.iterator();
		} else {
			return MIRObjectCollections.<MIRDependency>emptySet().iterator();
		}
	}

	public final boolean removeSupplierOfDependency(MIRDependency theObject) {
		if (theObject != null && supplierOfDependencies != null && supplierOfDependencies.remove(theObject)) {
			theObject.hasSupplierClass = null;
			// Setting the empty collection back to null keeps the rule that every collection field
			// is either null or non-empty.
			if (supplierOfDependencies.isEmpty()) supplierOfDependencies = null;
			return true;
		}
		return false;
	}

	/**
	 * Its initializer is what first calls staticGetMetaClass, while the field still holds its
	 * default null, so the meta class is built once when the class is initialized.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Class class on
	 * first use, and returns the static copy. The id 13 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// The classifier's meta class is fetched first and passed in as the parent. The attribute
		// defaults given here (false, 0, "" and true for Generate) repeat the field initializers
		// above and must change together with them.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 13, "Class", false);
			new MIRMetaAttribute(metaClass, (short) 34, "CppAbstract", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 35, "CppClassType", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 36, "CppConcurrency", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 37, "CppMultiplicity", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 38, "CppPersistent", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 39, "CppScope", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 40, "CppSpace", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 41, "DimensionalRole", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 42, "DimensionalType", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 472, "Generate", "java.lang.Boolean", null, new Boolean(true));
			// In these link entries the boolean is true exactly for the four links stored in
			// single fields and false for the collection links. The byte follows the kind named in
			// each field's comment: 3 for every owned link, 1 for every reverse reference and 0
			// for every reference.
			new MIRMetaLink(metaClass, (short) 39, "Argument", false, (byte) 3, (short) 24, (short) 5);
			new MIRMetaLink(metaClass, (short) 50, "Association", true, (byte) 1, (short) 17, (short) 7);
			new MIRMetaLink(metaClass, (short) 42, "AssociationRole", false, (byte) 1, (short) 18, (short) 10);
			new MIRMetaLink(metaClass, (short) 51, "ClassType", true, (byte) 0, (short) 66, (short) 62);
			new MIRMetaLink(metaClass, (short) 45, "Dependency", false, (byte) 1, (short) 40, (short) 82);
			new MIRMetaLink(metaClass, (short) 391, "GeneralizationRole", false, (byte) 1, (short) 155, (short) 389);
			new MIRMetaLink(metaClass, (short) 49, "Grouping", true, (byte) 3, (short) 65, (short) 132);
			new MIRMetaLink(metaClass, (short) 48, "Index", false, (byte) 3, (short) 51, (short) 143);
			new MIRMetaLink(metaClass, (short) 54, "Key", false, (byte) 3, (short) 20, (short) 155);
			new MIRMetaLink(metaClass, (short) 38, "Operation", false, (byte) 3, (short) 23, (short) 194);
			// Carries 21, the value MIRCandidateKey.getElementType returns, and 35, the id of the
			// PrimaryOfClass link in MIRCandidateKey, which in turn carries 13 and 43 back here.
			new MIRMetaLink(metaClass, (short) 43, "PrimaryCandidateKey", true, (byte) 0, (short) 21, (short) 35);
			new MIRMetaLink(metaClass, (short) 44, "Realization", false, (byte) 0, (short) 41, (short) 224);
			new MIRMetaLink(metaClass, (short) 47, "SpecificationOfRealization", false, (byte) 0, (short) 41, (short) 225);
			new MIRMetaLink(metaClass, (short) 46, "SupplierOfDependency", false, (byte) 1, (short) 40, (short) 83);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		// Every instance returns the same static meta class, whatever its attribute values or
		// links.
		return staticGetMetaClass();
	}
}
