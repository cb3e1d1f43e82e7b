/*
 * Declares a concrete report item, type 129, adding no fields; copies made by the copy constructor
 * or clone carry what setFrom copies, Position included, but no links, and its meta class is
 * created once as a child of the MIRReportItem one.
 */
package MITI.sdk;

/**
 * ReportPageFooter (element type 129).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReportPageFooter extends MIRReportItem {

	public MIRReportPageFooter() {
		super();
	}

	public MIRReportPageFooter(MIRReportPageFooter v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRReportPageFooter(this);
	}

	public short getElementType() {
		return 129;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportPageFooter class on
	 * first use, and returns the static copy. The id 129 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), (short) 129, "ReportPageFooter", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
