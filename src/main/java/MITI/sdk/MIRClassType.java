/*
 * Models a class type, element type 66, whose only addition is an optional one-to-one link to a
 * class. addAssociatedClass writes both ends of that link, this object's hasAssociatedClass and
 * the class's hasClassType, and removeAssociatedClass clears both, so neither end should be set
 * alone. The meta class records the link under id 62.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * ClassType (element type 66).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRClassType extends MIRType {

	public MIRClassType() {
		super();
	}

	public MIRClassType(MIRClassType v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRClassType(this);
	}

	public short getElementType() {
		return 66;
	}

	/**
	 * Link hasAssociatedClass (Class, reverse reference): 0..1.
	 */
	protected transient MIRClass hasAssociatedClass = null;

	/**
	 * Every check runs before any field is written, so a rejected call leaves both objects
	 * unchanged. A class already tied to some other class type is refused even when this side is
	 * still free.
	 */
	public final void addAssociatedClass(MIRClass newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassType", "AssociatedClass"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassType", "AssociatedClass"));
		if (hasAssociatedClass != null) {
			if (hasAssociatedClass._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassType", "AssociatedClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassType", "AssociatedClass"));
		}
		if (newObject.hasClassType != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Class", "ClassType"));
		hasAssociatedClass = newObject;
		newObject.hasClassType = this;
	}

	public final MIRClass getAssociatedClass() {
		return hasAssociatedClass;
	}

	/**
	 * Returns false and changes nothing when no class is linked.
	 */
	public final boolean removeAssociatedClass() {
		if (hasAssociatedClass != null) {
			hasAssociatedClass.hasClassType = null;
			hasAssociatedClass = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ClassType class on
	 * first use, and returns the static copy. The id 66 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRType.staticGetMetaClass(), (short) 66, "ClassType", false);
			new MIRMetaLink(metaClass, (short) 62, "AssociatedClass", true, (byte) 1, (short) 13, (short) 51);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
