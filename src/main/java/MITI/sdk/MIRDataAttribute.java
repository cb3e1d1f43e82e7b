/*
 * Describes a structural feature that adds one byte attribute, Usage, to the state
 * MIRStructuralFeature holds. Copying, similarity checks and the meta description all carry Usage
 * along with the inherited state, and the meta class is built once when the class loads.
 */
package MITI.sdk;

/**
 * DataAttribute (element type 105).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRDataAttribute extends MIRStructuralFeature {

	public MIRDataAttribute() {
		super();
	}

	public MIRDataAttribute(MIRDataAttribute v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		// clone relies on the copy constructor, so a clone is a new, unlinked object that holds
		// this object's attribute values.
		return new MIRDataAttribute(this);
	}

	public short getElementType() {
		return 105;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of DataAttribute (type 105);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 105)) {
			setUsage(((MIRDataAttribute) theObject).getUsage());
		}
	}

	public final boolean isSimilar(MIRDataAttribute rhs) {
		if (rhs == null) return false;
		// Usage is compared here and the inherited attributes by super.isSimilar; a null rhs is
		// never similar.
		return
			(this.aUsage == rhs.aUsage) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Usage (byte).
	 */
	protected transient byte aUsage = 0;

	public final void setUsage(byte newValue) {
		aUsage = newValue;
	}

	public final byte getUsage() {
		return aUsage;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the DataAttribute class on
	 * first use, and returns the static copy. The id 105 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), (short) 105, "DataAttribute", false);
			// The default of 0 matches the initial value of aUsage.
			new MIRMetaAttribute(metaClass, (short) 219, "Usage", "java.lang.Byte", null, new Byte((byte) 0));
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
