/*
 * A report item that adds a single byte Role, defaulting to 0. setFrom copies it only from another
 * axis, and isSimilar compares it with == together with the inherited state.
 */
package MITI.sdk;

/**
 * ReportAxis (element type 147).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReportAxis extends MIRReportItem {

	public MIRReportAxis() {
		super();
	}

	public MIRReportAxis(MIRReportAxis v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRReportAxis(this);
	}

	public short getElementType() {
		return 147;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ReportAxis (type 147);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// A source that is a different report item kind copies only the inherited attributes,
		// leaving Role unchanged.
		if (theObject.isInstanceOf((short) 147)) {
			setRole(((MIRReportAxis) theObject).getRole());
		}
	}

	public final boolean isSimilar(MIRReportAxis rhs) {
		if (rhs == null) return false;
		return
			(this.aRole == rhs.aRole) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Role (byte).
	 */
	protected transient byte aRole = 0;

	/**
	 * Stores any byte as given, with no range check.
	 */
	public final void setRole(byte newValue) {
		aRole = newValue;
	}

	public final byte getRole() {
		return aRole;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportAxis class on
	 * first use, and returns the static copy. The id 147 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), (short) 147, "ReportAxis", false);
			// The meta attribute default of 0 agrees with the field initialiser.
			new MIRMetaAttribute(metaClass, (short) 223, "Role", "java.lang.Byte", null, new Byte((byte) 0));
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
