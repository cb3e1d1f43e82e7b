/*
 * Adds two integer attributes, a prefix length and a suffix length, to the flat file descriptor.
 * setFrom copies them, isSimilar compares them, and the meta class registers them with a default
 * of 0.
 */
package MITI.sdk;

/**
 * FixedWidthFileDescriptor (element type 326).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRFixedWidthFileDescriptor extends MIRFlatFileDescriptor {

	public MIRFixedWidthFileDescriptor() {
		super();
	}

	public MIRFixedWidthFileDescriptor(MIRFixedWidthFileDescriptor v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRFixedWidthFileDescriptor(this);
	}

	public short getElementType() {
		return 326;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of FixedWidthFileDescriptor (type 326);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The type check guards the casts below. A source of another descriptor type leaves both
		// lengths here as they were, and only the superclass attributes are copied.
		if (theObject.isInstanceOf((short) 326)) {
			setPrefixLength(((MIRFixedWidthFileDescriptor) theObject).getPrefixLength());
			setSuffixLength(((MIRFixedWidthFileDescriptor) theObject).getSuffixLength());
		}
	}

	/**
	 * Compares the two lengths before asking the superclass, so a length difference ends the test
	 * early. A null argument gives false.
	 */
	public final boolean isSimilar(MIRFixedWidthFileDescriptor rhs) {
		if (rhs == null) return false;
		return
			(this.aPrefixLength == rhs.aPrefixLength) &&
			(this.aSuffixLength == rhs.aSuffixLength) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute PrefixLength (int).
	 */
	protected transient int aPrefixLength = 0;

	/**
	 * Stores any int, negatives included. No range is checked.
	 */
	public final void setPrefixLength(int newValue) {
		aPrefixLength = newValue;
	}

	public final int getPrefixLength() {
		return aPrefixLength;
	}

	/**
	 * Attribute SuffixLength (int).
	 */
	protected transient int aSuffixLength = 0;

	public final void setSuffixLength(int newValue) {
		aSuffixLength = newValue;
	}

	public final int getSuffixLength() {
		return aSuffixLength;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the FixedWidthFileDescriptor class on
	 * first use, and returns the static copy. The id 326 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFlatFileDescriptor.staticGetMetaClass(), (short) 326, "FixedWidthFileDescriptor", false);
			// The default 0 registered here matches both field initializers, so a new object
			// already holds its meta defaults.
			new MIRMetaAttribute(metaClass, (short) 324, "PrefixLength", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 325, "SuffixLength", "java.lang.Integer", null, new Integer(0));
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
