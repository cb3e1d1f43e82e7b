/*
 * Defines the report item that carries a text Value on top of the inherited Position and links.
 * setFrom copies the inherited attributes, then Value when the source is a ReportText, and
 * isSimilar compares Value before delegating, so two texts that differ only in Value are not
 * similar.
 */
package MITI.sdk;

/**
 * ReportText (element type 133).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReportText extends MIRReportItem {

	public MIRReportText() {
		super();
	}

	public MIRReportText(MIRReportText v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRReportText(this);
	}

	public short getElementType() {
		return 133;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ReportText (type 133);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 133)) {
			setValue(((MIRReportText) theObject).getValue());
		}
	}

	public final boolean isSimilar(MIRReportText rhs) {
		if (rhs == null) return false;
		// aValue cannot be null, since the field starts as "" and setValue replaces null, so
		// calling equals on it here cannot throw.
		return
			this.aValue.equals(rhs.aValue) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Value (String).
	 */
	protected transient String aValue = "";

	/** null is stored as "", so getValue never returns null. */
	public final void setValue(String newValue) {
		if (newValue == null) {
			aValue = "";
		} else {
			aValue = newValue;
		}
	}

	public final String getValue() {
		return aValue;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportText class on
	 * first use, and returns the static copy. The id 133 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), (short) 133, "ReportText", false);
			// The default "" matches the initial value of aValue.
			new MIRMetaAttribute(metaClass, (short) 187, "Value", "java.lang.String", null, "");
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
