/*
 * Declares a concrete report item, type 128, adding no fields; copies made by the copy constructor
 * or clone carry what setFrom copies, Position included, but no links, and its meta class is built
 * once under the MIRReportItem meta class.
 */
package MITI.sdk;

/**
 * ReportPageBody (element type 128).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReportPageBody extends MIRReportItem {

	public MIRReportPageBody() {
		super();
	}

	public MIRReportPageBody(MIRReportPageBody v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRReportPageBody(this);
	}

	public short getElementType() {
		return 128;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportPageBody class on
	 * first use, and returns the static copy. The id 128 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), (short) 128, "ReportPageBody", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
