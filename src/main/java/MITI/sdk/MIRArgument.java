/*
 * Models an argument element, type 24, holding a default value, a kind byte and a position. It
 * links to at most one Operation or parameterized Class as owner, and to at most one Type. Each
 * add method validates its input, sets the field here and then adds this object to the partner's
 * arguments collection. Each remove method undoes both sides. getParent and getParentCount derive
 * ownership from the two owner fields, and _rename keeps all three partner collections in step
 * with the name.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Argument (element type 24).
 * Owned by: Operation, ParameterizedClass.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRArgument extends MIRModelObject {

	public MIRArgument() {
		super();
	}

	public MIRArgument(MIRArgument v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRArgument(this);
	}

	public short getElementType() {
		return 24;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Argument (type 24);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// The superclass copy runs first, so inherited attributes are set before this class's
		// three. For a source of another type only the superclass part is copied, and the casts
		// below are reached only after isInstanceOf confirms type 24.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 24)) {
			setDefaultValue(((MIRArgument) theObject).getDefaultValue());
			setKind(((MIRArgument) theObject).getKind());
			setPosition(((MIRArgument) theObject).getPosition());
		}
	}

	/**
	 * This overloads rather than overrides the superclass isSimilar, and super.isSimilar(rhs)
	 * resolves to the superclass's own overload. Only attribute values are compared; links are
	 * ignored. equals on aDefaultValue does not meet null through the shown code, because the
	 * initializer and setter never store null.
	 */
	public final boolean isSimilar(MIRArgument rhs) {
		if (rhs == null) return false;
		return
			this.aDefaultValue.equals(rhs.aDefaultValue) &&
			(this.aKind == rhs.aKind) &&
			(this.aPosition == rhs.aPosition) &&
			super.isSimilar(rhs);
	}

	/**
	 * Operation is checked first, so if both owner links are set the Operation is returned. In
	 * that case getParentCount reports 2 plus the superclass count.
	 */
	public MIRObject getParent() {
		if (hasOperation != null) return hasOperation;
		if (hasParameterizedClass != null) return hasParameterizedClass;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasOperation != null ? 1 : 0) +
			(hasParameterizedClass != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute DefaultValue (String).
	 */
	protected transient String aDefaultValue = "";

	/** null is stored as "", so getDefaultValue never returns null. */
	public final void setDefaultValue(String newValue) {
		if (newValue == null) {
			aDefaultValue = "";
		} else {
			aDefaultValue = newValue;
		}
	}

	public final String getDefaultValue() {
		return aDefaultValue;
	}

	/**
	 * Attribute Kind (byte).
	 */
	protected transient byte aKind = 0;

	public final void setKind(byte newValue) {
		aKind = newValue;
	}

	public final byte getKind() {
		return aKind;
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
	 * Link hasOperation (Operation, owner): 0..1.
	 */
	protected transient MIROperation hasOperation = null;

	/**
	 * All checks happen before any field is written. It rejects null, this object, the same
	 * operation again (CANNOT_ADD_TWICE) and a different operation while one is linked
	 * (ALREADY_LINKED). Only then is the operation's arguments collection fetched and given this
	 * argument.
	 */
	public final void addOperation(MIROperation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Argument", "Operation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Argument", "Operation"));
		if (hasOperation != null) {
			if (hasOperation._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Argument", "Operation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Argument", "Operation"));
		}
		hasOperation = newObject;
		newObject.getArgumentCollection().add(this);
	}

	public final MIROperation getOperation() {
		return hasOperation;
	}

	/**
	 * Returns false if no operation is set. Otherwise it removes this argument from the
	 * operation's arguments and, when that leaves the collection empty, sets it back to null
	 * before clearing the field here.
	 */
	public final boolean removeOperation() {
		if (hasOperation != null) {
			hasOperation.arguments.remove(this);
			if (hasOperation.arguments.isEmpty()) hasOperation.arguments = null;
			hasOperation = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasParameterizedClass (Class, owner): 0..1.
	 */
	protected transient MIRClass hasParameterizedClass = null;

	/**
	 * Same checks and order as addOperation. It does not consult hasOperation, so both owner links
	 * may be set at once, in which case getParent returns the Operation.
	 */
	public final void addParameterizedClass(MIRClass newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Argument", "ParameterizedClass"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Argument", "ParameterizedClass"));
		if (hasParameterizedClass != null) {
			if (hasParameterizedClass._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Argument", "ParameterizedClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Argument", "ParameterizedClass"));
		}
		hasParameterizedClass = newObject;
		newObject.getArgumentCollection().add(this);
	}

	public final MIRClass getParameterizedClass() {
		return hasParameterizedClass;
	}

	public final boolean removeParameterizedClass() {
		if (hasParameterizedClass != null) {
			hasParameterizedClass.arguments.remove(this);
			if (hasParameterizedClass.arguments.isEmpty()) hasParameterizedClass.arguments = null;
			hasParameterizedClass = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasType (Type, reference): 0..1.
	 */
	protected transient MIRType hasType = null;

	/**
	 * Type is a plain reference rather than an owner, so it plays no part in getParent. The type's
	 * arguments collection gains this argument, and removeType takes it out again.
	 */
	public final void addType(MIRType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Argument", "Type"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Argument", "Type"));
		if (hasType != null) {
			if (hasType._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Argument", "Type"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Argument", "Type"));
		}
		hasType = newObject;
		newObject.getArgumentCollection().add(this);
	}

	public final MIRType getType() {
		return hasType;
	}

	public final boolean removeType() {
		if (hasType != null) {
			hasType.arguments.remove(this);
			if (hasType.arguments.isEmpty()) hasType.arguments = null;
			hasType = null;
			return true;
		}
		return false;
	}

	/**
	 * Assigned when the class is initialised, so the meta class exists before any instance asks
	 * for it. The null test in staticGetMetaClass makes every later call return the same object.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Argument class on
	 * first use, and returns the static copy. The id 24 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 24, "Argument", false);
			new MIRMetaAttribute(metaClass, (short) 1, "DefaultValue", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 2, "Kind", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 3, "Position", "java.lang.Short", null, new Short((short) 0));
			// In each MIRMetaLink the fifth argument is the target element type: 23 for Operation,
			// 13 for Class, 3 for Type. The byte matches the link kind in the field comments, 2
			// for an owner and 0 for a reference.
			new MIRMetaLink(metaClass, (short) 3, "Operation", true, (byte) 2, (short) 23, (short) 192);
			new MIRMetaLink(metaClass, (short) 5, "ParameterizedClass", true, (byte) 2, (short) 13, (short) 39);
			new MIRMetaLink(metaClass, (short) 4, "Type", true, (byte) 0, (short) 3, (short) 248);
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
		// All three partner collections may hold this argument, so each is renamed. A link that is
		// null is skipped.
		if (hasOperation != null) hasOperation.arguments.rename(this, newName);
		if (hasParameterizedClass != null) hasParameterizedClass.arguments.rename(this, newName);
		if (hasType != null) hasType.arguments.rename(this, newName);
		super._rename(newName);
	}
}
