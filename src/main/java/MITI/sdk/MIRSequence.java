/*
 * Adds a Generate flag, true by default, and an optional one-to-one owned link to an Identity.
 * Both ends of that link are plain fields: addIdentity sets hasIdentity here and hasSequence on
 * the Identity, and removeIdentity clears both. As a result, neither side is left pointing at a
 * partner that does not point back. The meta class registers the flag with a Boolean default of
 * true, matching the field's initial value.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Sequence (element type 153).
 * Owns: Identity.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRSequence extends MIRConcreteType {

	public MIRSequence() {
		super();
	}

	public MIRSequence(MIRSequence v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRSequence(this);
	}

	public short getElementType() {
		return 153;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Sequence (type 153);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 153)) {
			setGenerate(((MIRSequence) theObject).getGenerate());
		}
	}

	/**
	 * The flag is compared with ==; a fresh Sequence (Generate true) against one set to false
	 * gives false.
	 */
	public final boolean isSimilar(MIRSequence rhs) {
		if (rhs == null) return false;
		return
			(this.aGenerate == rhs.aGenerate) &&
			super.isSimilar(rhs);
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
	 * Link hasIdentity (Identity, owned): 0..1.
	 */
	protected transient MIRIdentity hasIdentity = null;

	/**
	 * Besides this side's checks, an Identity already held by another Sequence is rejected with
	 * ALREADY_LINKED, so it must be removed there first; both fields are assigned only after every
	 * check passes.
	 */
	public final void addIdentity(MIRIdentity newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Sequence", "Identity"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Sequence", "Identity"));
		if (hasIdentity != null) {
			if (hasIdentity._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Sequence", "Identity"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Sequence", "Identity"));
		}
		if (newObject.hasSequence != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Identity", "Sequence"));
		hasIdentity = newObject;
		newObject.hasSequence = this;
	}

	public final MIRIdentity getIdentity() {
		return hasIdentity;
	}

	/**
	 * Returns false when unlinked; otherwise it clears the Identity's back pointer first, while
	 * hasIdentity still reaches it, and then clears this side.
	 */
	public final boolean removeIdentity() {
		if (hasIdentity != null) {
			hasIdentity.hasSequence = null;
			hasIdentity = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Sequence class on
	 * first use, and returns the static copy. The id 153 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRConcreteType.staticGetMetaClass(), (short) 153, "Sequence", false);
			// The metadata default must stay in step with the field's initial value of true.
			new MIRMetaAttribute(metaClass, (short) 475, "Generate", "java.lang.Boolean", null, new Boolean(true));
			new MIRMetaLink(metaClass, (short) 381, "Identity", true, (byte) 3, (short) 154, (short) 383);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
