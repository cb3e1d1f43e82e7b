/*
 * Declares a concrete report item, type 130, adding no fields; copies made by the copy constructor
 * or clone carry what setFrom copies, Position included, but no links, and its meta class is
 * created once as a child of the MIRReportItem one.
 */
package MITI.sdk;

/**
 * ReportPageHeader (element type 130).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReportPageHeader extends MIRReportItem {

	public MIRReportPageHeader() {
		super();
	}

	public MIRReportPageHeader(MIRReportPageHeader v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRReportPageHeader(this);
	}

	public short getElementType() {
		return 130;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportPageHeader class on
	 * first use, and returns the static copy. The id 130 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), (short) 130, "ReportPageHeader", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
