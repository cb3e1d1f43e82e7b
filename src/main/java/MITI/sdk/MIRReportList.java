/*
 * Declares a concrete report block whose only additions are element id 125 and a meta class
 * registered under the MIRReportBlock meta class; the copy constructor builds a default object and
 * lets setFrom copy onto it, and clone returns such a copy.
 */
package MITI.sdk;

/**
 * ReportList (element type 125).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReportList extends MIRReportBlock {

	public MIRReportList() {
		super();
	}

	public MIRReportList(MIRReportList v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRReportList(this);
	}

	public short getElementType() {
		return 125;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportList class on
	 * first use, and returns the static copy. The id 125 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRReportBlock.staticGetMetaClass(), (short) 125, "ReportList", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
