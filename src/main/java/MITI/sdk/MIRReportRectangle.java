/*
 * Declares a concrete report item, type 131, adding no fields; copies made by the copy constructor
 * or clone carry what setFrom copies, Position included, but no links, and its meta class is
 * created once as a child of the MIRReportItem one.
 */
package MITI.sdk;

/**
 * ReportRectangle (element type 131).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReportRectangle extends MIRReportItem {

	public MIRReportRectangle() {
		super();
	}

	public MIRReportRectangle(MIRReportRectangle v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRReportRectangle(this);
	}

	public short getElementType() {
		return 131;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportRectangle class on
	 * first use, and returns the static copy. The id 131 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), (short) 131, "ReportRectangle", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
