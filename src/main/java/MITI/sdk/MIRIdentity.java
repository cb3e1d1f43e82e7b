/*
 * Holds two boolean attributes, Cache and Cycle, and four string attributes, StartValue,
 * IncrementValue, MinimumValue and MaximumValue. It can be linked one-to-one to an owning
 * DerivedType and to an owning Sequence. Each link is a pair of single fields, this object's has
 * field and the owner's hasIdentity, written together by add and cleared together by remove.
 * setFrom copies the six attributes for the copy constructor and clone. A lazily built static
 * metaclass records attribute defaults that must agree with the field initialisers.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Identity (element type 154).
 * Owned by: DerivedType, Sequence.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRIdentity extends MIRObject {

	public MIRIdentity() {
		super();
	}

	/**
	 * Default state first, then the six attribute values through setFrom; the copy has no
	 * DerivedType or Sequence.
	 */
	public MIRIdentity(MIRIdentity v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRIdentity(this);
	}

	public short getElementType() {
		return 154;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Identity (type 154);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The type check guards the casts; a source of another type only has its inherited
		// attributes copied by super.setFrom.
		if (theObject.isInstanceOf((short) 154)) {
			setCache(((MIRIdentity) theObject).getCache());
			setCycle(((MIRIdentity) theObject).getCycle());
			setIncrementValue(((MIRIdentity) theObject).getIncrementValue());
			setMaximumValue(((MIRIdentity) theObject).getMaximumValue());
			setMinimumValue(((MIRIdentity) theObject).getMinimumValue());
			setStartValue(((MIRIdentity) theObject).getStartValue());
		}
	}

	public final boolean isSimilar(MIRIdentity rhs) {
		if (rhs == null) return false;
		// The string fields can call equals without a null check because they start non-null and
		// their setters never store null.
		return
			(this.aCache == rhs.aCache) &&
			(this.aCycle == rhs.aCycle) &&
			this.aIncrementValue.equals(rhs.aIncrementValue) &&
			this.aMaximumValue.equals(rhs.aMaximumValue) &&
			this.aMinimumValue.equals(rhs.aMinimumValue) &&
			this.aStartValue.equals(rhs.aStartValue) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// Nothing here stops both owners being set at once; DerivedType is then returned, and
		// getParentCount reports two plus the inherited count.
		if (hasDerivedType != null) return hasDerivedType;
		if (hasSequence != null) return hasSequence;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasDerivedType != null ? 1 : 0) +
			(hasSequence != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Cache (boolean).
	 */
	protected transient boolean aCache = false;

	public final void setCache(boolean newValue) {
		aCache = newValue;
	}

	public final boolean getCache() {
		return aCache;
	}

	/**
	 * Attribute Cycle (boolean).
	 */
	protected transient boolean aCycle = false;

	public final void setCycle(boolean newValue) {
		aCycle = newValue;
	}

	public final boolean getCycle() {
		return aCycle;
	}

	/**
	 * Attribute IncrementValue (String).
	 */
	protected transient String aIncrementValue = "";

	/** null is stored as "", so getIncrementValue never returns null. */
	public final void setIncrementValue(String newValue) {
		if (newValue == null) {
			aIncrementValue = "";
		} else {
			aIncrementValue = newValue;
		}
	}

	public final String getIncrementValue() {
		return aIncrementValue;
	}

	/**
	 * Attribute MaximumValue (String).
	 */
	protected transient String aMaximumValue = "";

	/** null is stored as "", so getMaximumValue never returns null. */
	public final void setMaximumValue(String newValue) {
		if (newValue == null) {
			aMaximumValue = "";
		} else {
			aMaximumValue = newValue;
		}
	}

	public final String getMaximumValue() {
		return aMaximumValue;
	}

	/**
	 * Attribute MinimumValue (String).
	 */
	protected transient String aMinimumValue = "";

	/** null is stored as "", so getMinimumValue never returns null. */
	public final void setMinimumValue(String newValue) {
		if (newValue == null) {
			aMinimumValue = "";
		} else {
			aMinimumValue = newValue;
		}
	}

	public final String getMinimumValue() {
		return aMinimumValue;
	}

	/**
	 * Attribute StartValue (String).
	 */
	protected transient String aStartValue = "";

	/** null is stored as "", so getStartValue never returns null. */
	public final void setStartValue(String newValue) {
		if (newValue == null) {
			aStartValue = "";
		} else {
			aStartValue = newValue;
		}
	}

	public final String getStartValue() {
		return aStartValue;
	}

	/**
	 * Link hasDerivedType (DerivedType, owner): 0..1.
	 */
	protected transient MIRDerivedType hasDerivedType = null;

	public final void addDerivedType(MIRDerivedType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Identity", "DerivedType"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Identity", "DerivedType"));
		if (hasDerivedType != null) {
			if (hasDerivedType._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Identity", "DerivedType"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Identity", "DerivedType"));
		}
		// Both ends are single fields, so a DerivedType that already points to another Identity is
		// refused. Checking before writing leaves both sides unchanged on failure.
		if (newObject.hasIdentity != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DerivedType", "Identity"));
		hasDerivedType = newObject;
		// Writing the owner's hasIdentity directly, with no collection, is what keeps the link
		// one-to-one.
		newObject.hasIdentity = this;
	}

	public final MIRDerivedType getDerivedType() {
		return hasDerivedType;
	}

	public final boolean removeDerivedType() {
		if (hasDerivedType != null) {
			// Clears the owner's back reference as well, so neither end is left pointing at the
			// other; returns false when nothing was linked.
			hasDerivedType.hasIdentity = null;
			hasDerivedType = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSequence (Sequence, owner): 0..1.
	 */
	protected transient MIRSequence hasSequence = null;

	public final void addSequence(MIRSequence newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Identity", "Sequence"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Identity", "Sequence"));
		if (hasSequence != null) {
			if (hasSequence._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Identity", "Sequence"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Identity", "Sequence"));
		}
		// Same rule as for DerivedType: a Sequence already holding an Identity is refused, and the
		// ALREADY_LINKED message names the Sequence side.
		if (newObject.hasIdentity != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Sequence", "Identity"));
		hasSequence = newObject;
		newObject.hasIdentity = this;
	}

	public final MIRSequence getSequence() {
		return hasSequence;
	}

	public final boolean removeSequence() {
		if (hasSequence != null) {
			// Clears both single slots; the Identity stays linked to any DerivedType it has.
			hasSequence.hasIdentity = null;
			hasSequence = null;
			return true;
		}
		return false;
	}

	/**
	 * Set during class loading by calling the lazy builder, so later calls find it non-null and
	 * return it.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Identity class on
	 * first use, and returns the static copy. The id 154 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 154, "Identity", false);
			// The defaults recorded here match the field initialisers; changing one without the
			// other would make the meta description disagree with a freshly built object.
			new MIRMetaAttribute(metaClass, (short) 437, "Cache", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 248, "Cycle", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 249, "IncrementValue", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 247, "MaximumValue", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 246, "MinimumValue", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 245, "StartValue", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 384, "DerivedType", true, (byte) 2, (short) 5, (short) 382);
			new MIRMetaLink(metaClass, (short) 383, "Sequence", true, (byte) 2, (short) 153, (short) 381);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
