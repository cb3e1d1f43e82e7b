/*
 * Models a dependency relationship that points at up to two classes, a client and a supplier, and
 * mirrors each link in a reverse collection on the target class. The add methods check their input
 * and then write both sides. The remove methods undo both sides and set the reverse collection
 * back to null once it empties. _rename pushes a new name into those reverse collections, and a
 * static metaclass with id 40 describes the type and its two links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Dependency (element type 40).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDependency extends MIRRelationship {

	public MIRDependency() {
		super();
	}

	/**
	 * Builds an empty object and then copies from v through the inherited setFrom; clone gets its
	 * copy the same way.
	 */
	public MIRDependency(MIRDependency v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRDependency(this);
	}

	public short getElementType() {
		return 40;
	}

	/**
	 * Link hasClientClass (Class, reference): 0..1.
	 */
	protected transient MIRClass hasClientClass = null;

	/**
	 * Checks run in order null, self, then an existing link. Re-adding the same class reports
	 * CANNOT_ADD_TWICE and any other class reports ALREADY_LINKED, so removeClientClass must run
	 * before switching classes. Both sides are written only after every check passes.
	 */
	public final void addClientClass(MIRClass newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Dependency", "ClientClass"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Dependency", "ClientClass"));
		if (hasClientClass != null) {
			if (hasClientClass._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Dependency", "ClientClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Dependency", "ClientClass"));
		}
		hasClientClass = newObject;
		// Reverse side of the link. removeClientClass and _rename later read this same collection
		// through the class's dependencies field.
		newObject.getDependencyCollection().add(this);
	}

	public final MIRClass getClientClass() {
		return hasClientClass;
	}

	public final boolean removeClientClass() {
		if (hasClientClass != null) {
			hasClientClass.dependencies.remove(this);
			// The emptied collection is dropped so the class returns to holding null, as the
			// null-while-empty rule requires.
			if (hasClientClass.dependencies.isEmpty()) hasClientClass.dependencies = null;
			hasClientClass = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSupplierClass (Class, reference): 0..1.
	 */
	protected transient MIRClass hasSupplierClass = null;

	public final void addSupplierClass(MIRClass newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Dependency", "SupplierClass"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Dependency", "SupplierClass"));
		if (hasSupplierClass != null) {
			if (hasSupplierClass._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Dependency", "SupplierClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Dependency", "SupplierClass"));
		}
		hasSupplierClass = newObject;
		newObject.getSupplierOfDependencyCollection().add(this);
	}

	public final MIRClass getSupplierClass() {
		return hasSupplierClass;
	}

	public final boolean removeSupplierClass() {
		if (hasSupplierClass != null) {
			hasSupplierClass.supplierOfDependencies.remove(this);
			if (hasSupplierClass.supplierOfDependencies.isEmpty()) hasSupplierClass.supplierOfDependencies = null;
			hasSupplierClass = null;
			return true;
		}
		return false;
	}

	/**
	 * Set when the class loads, so the metaclass exists before any instance asks for it. The null
	 * test in staticGetMetaClass stops a later call from building it again.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Dependency class on
	 * first use, and returns the static copy. The id 40 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRelationship.staticGetMetaClass(), (short) 40, "Dependency", false);
			// Arguments are link id, name, a single-valued flag and the link kind, which is 0
			// here, matching the reference label on both link fields. The last two values name a
			// class and a link on the far side.
			new MIRMetaLink(metaClass, (short) 82, "ClientClass", true, (byte) 0, (short) 13, (short) 45);
			new MIRMetaLink(metaClass, (short) 83, "SupplierClass", true, (byte) 0, (short) 13, (short) 46);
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
		// A null link is skipped. When a link is set, its reverse collection holds this object,
		// because the matching add method put it there.
		if (hasClientClass != null) hasClientClass.dependencies.rename(this, newName);
		if (hasSupplierClass != null) hasSupplierClass.supplierOfDependencies.rename(this, newName);
		super._rename(newName);
	}
}
