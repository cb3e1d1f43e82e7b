/*
 * An abstract report item layer with no state of its own. It registers meta class 146, flagged
 * true like the other abstract classes, beneath ReportItem's. Concrete subclasses such as
 * MIRReportChart override the element type with their own.
 */
package MITI.sdk;

/**
 * ReportBlock (element type 146), abstract.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRReportBlock extends MIRReportItem {

	public short getElementType() {
		return 146;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportBlock class on
	 * first use, and returns the static copy. The id 146 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), (short) 146, "ReportBlock", true);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
