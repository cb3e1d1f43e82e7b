/*
 * Models a trigger as an operation with flags for the events that fire it, a generate flag and a
 * type code. The five attributes are plain fields: setFrom copies them, isSimilar compares them,
 * and the meta class declares them with matching defaults.
 */
package MITI.sdk;

/**
 * Trigger (element type 68).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRTrigger extends MIROperation {

	public MIRTrigger() {
		super();
	}

	public MIRTrigger(MIRTrigger v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRTrigger(this);
	}

	public short getElementType() {
		return 68;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Trigger (type 68);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// Only a trigger source supplies these five values; any other source stops after the
		// superclass copy.
		if (theObject.isInstanceOf((short) 68)) {
			setFireOnDelete(((MIRTrigger) theObject).getFireOnDelete());
			setFireOnInsert(((MIRTrigger) theObject).getFireOnInsert());
			setFireOnUpdate(((MIRTrigger) theObject).getFireOnUpdate());
			setGenerate(((MIRTrigger) theObject).getGenerate());
			setTriggerType(((MIRTrigger) theObject).getTriggerType());
		}
	}

	/**
	 * All five attributes must be equal and the superclass must agree; null never matches.
	 */
	public final boolean isSimilar(MIRTrigger rhs) {
		if (rhs == null) return false;
		return
			(this.aFireOnDelete == rhs.aFireOnDelete) &&
			(this.aFireOnInsert == rhs.aFireOnInsert) &&
			(this.aFireOnUpdate == rhs.aFireOnUpdate) &&
			(this.aGenerate == rhs.aGenerate) &&
			(this.aTriggerType == rhs.aTriggerType) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute FireOnDelete (boolean).
	 */
	protected transient boolean aFireOnDelete = false;

	/**
	 * Setters only store the value; nothing else in the trigger reacts to the change.
	 */
	public final void setFireOnDelete(boolean newValue) {
		aFireOnDelete = newValue;
	}

	public final boolean getFireOnDelete() {
		return aFireOnDelete;
	}

	/**
	 * Attribute FireOnInsert (boolean).
	 */
	protected transient boolean aFireOnInsert = false;

	public final void setFireOnInsert(boolean newValue) {
		aFireOnInsert = newValue;
	}

	public final boolean getFireOnInsert() {
		return aFireOnInsert;
	}

	/**
	 * Attribute FireOnUpdate (boolean).
	 */
	protected transient boolean aFireOnUpdate = false;

	public final void setFireOnUpdate(boolean newValue) {
		aFireOnUpdate = newValue;
	}

	public final boolean getFireOnUpdate() {
		return aFireOnUpdate;
	}

	/**
	 * Attribute Generate (boolean).
	 */
	protected transient boolean aGenerate = true;

	public final void setGenerate(boolean newValue) {
		aGenerate = newValue;
	}

	public final boolean getGenerate() {
		return aGenerate;
	}

	/**
	 * Attribute TriggerType (byte).
	 */
	protected transient byte aTriggerType = 0;

	/**
	 * Stores any byte as given; no check ties the code to a set of trigger types.
	 */
	public final void setTriggerType(byte newValue) {
		aTriggerType = newValue;
	}

	public final byte getTriggerType() {
		return aTriggerType;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Trigger class on
	 * first use, and returns the static copy. The id 68 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Built under MIROperation's meta class, which is created first if needed.
			metaClass = new MIRMetaClass(MIROperation.staticGetMetaClass(), (short) 68, "Trigger", false);
			new MIRMetaAttribute(metaClass, (short) 158, "FireOnDelete", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 159, "FireOnInsert", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 160, "FireOnUpdate", "java.lang.Boolean", null, new Boolean(false));
			// Generate is the only attribute that defaults to true. This default and the aGenerate
			// initializer must change together, or a freshly built trigger and its meta
			// description will disagree.
			new MIRMetaAttribute(metaClass, (short) 478, "Generate", "java.lang.Boolean", null, new Boolean(true));
			new MIRMetaAttribute(metaClass, (short) 161, "TriggerType", "java.lang.Byte", null, new Byte((byte) 0));
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
