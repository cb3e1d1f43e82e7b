/*
 * Models a design package that a store model can own and that owns any number of diagrams, plus
 * one optional default diagram and a UserDefined flag. Add methods check and then link both sides,
 * and remove methods unlink both sides and set emptied collections back to null. Joining a store
 * model is the one step checked by name: addStoreModel and _isValidName ask the model whether the
 * name is allowed in its package collection, and _rename updates that collection.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * DesignPackage (element type 9).
 * Owned by: StoreModel.
 * Owns: Diagram.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDesignPackage extends MIRPackage {

	public MIRDesignPackage() {
		super();
	}

	/**
	 * Copies attributes only, UserDefined and those of the superclasses; the store model and
	 * diagram links start empty.
	 */
	public MIRDesignPackage(MIRDesignPackage v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRDesignPackage(this);
	}

	public short getElementType() {
		return 9;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of DesignPackage (type 9);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// Guards the cast, so a source of another type contributes only the superclass attributes.
		if (theObject.isInstanceOf((short) 9)) {
			setUserDefined(((MIRDesignPackage) theObject).getUserDefined());
		}
	}

	public final boolean isSimilar(MIRDesignPackage rhs) {
		if (rhs == null) return false;
		return
			(this.aUserDefined == rhs.aUserDefined) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// Only the owning store model counts as the parent; the default diagram and the owned
		// diagrams do not.
		if (hasStoreModel != null) return hasStoreModel;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasStoreModel != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute UserDefined (boolean).
	 */
	protected transient boolean aUserDefined = false;

	public final void setUserDefined(boolean newValue) {
		aUserDefined = newValue;
	}

	public final boolean getUserDefined() {
		return aUserDefined;
	}

	/**
	 * Link hasDefaultDiagram (Diagram, reference): 0..1.
	 */
	protected transient MIRDiagram hasDefaultDiagram = null;

	public final void addDefaultDiagram(MIRDiagram newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DesignPackage", "DefaultDiagram"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DesignPackage", "DefaultDiagram"));
		if (hasDefaultDiagram != null) {
			if (hasDefaultDiagram._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DesignPackage", "DefaultDiagram"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DesignPackage", "DefaultDiagram"));
		}
		// A package has at most one default diagram, and a diagram is the default of at most one
		// package. Both sides are checked before either side is set.
		if (newObject.hasDefaultOfDesignPackage != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Diagram", "DefaultOfDesignPackage"));
		hasDefaultDiagram = newObject;
		// This is the mirror field on the diagram. Diagram.addDefaultOfDesignPackage writes the
		// same pair from the other end.
		newObject.hasDefaultOfDesignPackage = this;
	}

	public final MIRDiagram getDefaultDiagram() {
		return hasDefaultDiagram;
	}

	public final boolean removeDefaultDiagram() {
		if (hasDefaultDiagram != null) {
			hasDefaultDiagram.hasDefaultOfDesignPackage = null;
			hasDefaultDiagram = null;
			return true;
		}
		return false;
	}

	/**
	 * Link diagrams (Diagram, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRDiagram> diagrams = null;

	protected MIRObjectCollection<MIRDiagram> getDiagramCollection() {
		diagrams = MIRObjectCollections.get(diagrams, MIRSdkCollection.Type.OBJECT);
		return diagrams;
	}

	public final void addDiagram(MIRDiagram newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DesignPackage", "Diagram"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DesignPackage", "Diagram"));
		// A diagram has one owning package, so a diagram owned elsewhere is refused before the
		// duplicate test. With this order, re-adding one of this package's own diagrams reports
		// ALREADY_LINKED.
		if (newObject.hasDesignPackage != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Diagram", "DesignPackage"));
		if (diagrams != null) {
			if (diagrams.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DesignPackage", "Diagram"));
		}
		// Creates the diagram collection on first use, then points the diagram's owner field back
		// here.
		getDiagramCollection().add(newObject);
		newObject.hasDesignPackage = this;
	}

	public final int getDiagramCount() {
		return (diagrams != null ? diagrams.size() : 0);
	}

	public final boolean containsDiagram(MIRDiagram theObject) {
		return theObject != null && diagrams != null && diagrams.contains(theObject);
	}

	public final MIRDiagram getDiagram(String name) {
		// Returns null when the package has no diagrams.
		return (diagrams != null ? diagrams.get(name) : null);
	}

	public final Iterator<MIRDiagram> getDiagramIterator() {
		if (diagrams != null) {
			return diagrams.iterator();
		} else {
			return MIRObjectCollections.<MIRDiagram>emptySet().iterator();
		}
	}

	public final boolean removeDiagram(MIRDiagram theObject) {
		// If the diagram is not in this package, nothing changes and the method returns false.
		if (theObject != null && diagrams != null && diagrams.remove(theObject)) {
			theObject.hasDesignPackage = null;
			if (diagrams.isEmpty()) diagrams = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasStoreModel (StoreModel, owner): 0..1.
	 */
	protected transient MIRStoreModel hasStoreModel = null;

	public final void addStoreModel(MIRStoreModel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DesignPackage", "StoreModel"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DesignPackage", "StoreModel"));
		if (hasStoreModel != null) {
			if (hasStoreModel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DesignPackage", "StoreModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DesignPackage", "StoreModel"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.designPackages != null && !newObject._allowName(newObject.designPackages, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("StoreModel", newObject.getPath(), "DesignPackage", "Name", getPath()));
		hasStoreModel = newObject;
		// Reached only after the name check, so this path never puts a colliding name into the
		// model's collection.
		newObject.getDesignPackageCollection().add(this);
	}

	public final MIRStoreModel getStoreModel() {
		return hasStoreModel;
	}

	public final boolean removeStoreModel() {
		if (hasStoreModel != null) {
			// Reads the field directly, because a set hasStoreModel means this package was added
			// to designPackages.
			hasStoreModel.designPackages.remove(this);
			if (hasStoreModel.designPackages.isEmpty()) hasStoreModel.designPackages = null;
			hasStoreModel = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the DesignPackage class on
	 * first use, and returns the static copy. The id 9 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRPackage.staticGetMetaClass(), (short) 9, "DesignPackage", false);
			new MIRMetaAttribute(metaClass, (short) 121, "UserDefined", "java.lang.Boolean", null, new Boolean(false));
			// Example of the far-side pair: DefaultDiagram is link 309 to class 10. Diagram's
			// metaclass declares link 273, DefaultOfDesignPackage, which points back to class 9
			// and link 309.
			new MIRMetaLink(metaClass, (short) 309, "DefaultDiagram", true, (byte) 0, (short) 10, (short) 273);
			new MIRMetaLink(metaClass, (short) 196, "Diagram", false, (byte) 3, (short) 10, (short) 88);
			new MIRMetaLink(metaClass, (short) 786, "StoreModel", true, (byte) 2, (short) 2, (short) 785);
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
		if (hasStoreModel != null && !hasStoreModel._allowName(hasStoreModel.designPackages, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		if (hasStoreModel != null) hasStoreModel.designPackages.rename(this, newName);
		super._rename(newName);
	}
}
