/*
 * A concrete report block with no added attributes or links. Its meta class 121 is built on
 * ReportBlock's, so building it also builds ReportBlock's first if that does not exist yet.
 */
package MITI.sdk;

/**
 * ReportChart (element type 121).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReportChart extends MIRReportBlock {

	public MIRReportChart() {
		super();
	}

	/**
	 * With no attributes of its own, the copy receives only what the inherited setFrom copies from
	 * v.
	 */
	public MIRReportChart(MIRReportChart v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRReportChart(this);
	}

	public short getElementType() {
		return 121;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportChart class on
	 * first use, and returns the static copy. The id 121 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRReportBlock.staticGetMetaClass(), (short) 121, "ReportChart", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
