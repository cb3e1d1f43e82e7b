/*
 * Declares a concrete report item, type 127, adding no fields; the copy constructor and clone take
 * Position and the inherited attributes through setFrom but none of the links, and the meta class
 * hangs under the MIRReportItem one.
 */
package MITI.sdk;

/**
 * ReportPage (element type 127).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReportPage extends MIRReportItem {

	public MIRReportPage() {
		super();
	}

	public MIRReportPage(MIRReportPage v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRReportPage(this);
	}

	public short getElementType() {
		return 127;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportPage class on
	 * first use, and returns the static copy. The id 127 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), (short) 127, "ReportPage", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
