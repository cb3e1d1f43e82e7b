/*
 * A structural feature that adds a single byte Usage value, defaulting to 0. setFrom copies it
 * only from another report attribute, and isSimilar compares it along with the inherited state.
 */
package MITI.sdk;

/**
 * ReportAttribute (element type 120).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReportAttribute extends MIRStructuralFeature {

	public MIRReportAttribute() {
		super();
	}

	public MIRReportAttribute(MIRReportAttribute v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRReportAttribute(this);
	}

	public short getElementType() {
		return 120;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ReportAttribute (type 120);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// For a source that is some other structural feature, only the inherited attributes are
		// copied and Usage keeps its current value.
		if (theObject.isInstanceOf((short) 120)) {
			setUsage(((MIRReportAttribute) theObject).getUsage());
		}
	}

	/**
	 * Usage is a primitive, so == compares the values directly. Returns false for a null rhs
	 * before any field is read.
	 */
	public final boolean isSimilar(MIRReportAttribute rhs) {
		if (rhs == null) return false;
		return
			(this.aUsage == rhs.aUsage) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Usage (byte).
	 */
	protected transient byte aUsage = 0;

	/**
	 * Any byte value is stored as given. No range is checked here.
	 */
	public final void setUsage(byte newValue) {
		aUsage = newValue;
	}

	public final byte getUsage() {
		return aUsage;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportAttribute class on
	 * first use, and returns the static copy. The id 120 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), (short) 120, "ReportAttribute", false);
			// The boxed default of 0 matches the field's initial value.
			new MIRMetaAttribute(metaClass, (short) 220, "Usage", "java.lang.Byte", null, new Byte((byte) 0));
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
