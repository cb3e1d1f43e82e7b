/*
 * Declares a concrete report block with element id 125's neighbour 132 and no fields of its own;
 * the copy constructor fills a default-built object through setFrom, clone returns such a copy,
 * and the meta class sits under the MIRReportBlock one.
 */
package MITI.sdk;

/**
 * ReportTable (element type 132).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReportTable extends MIRReportBlock {

	public MIRReportTable() {
		super();
	}

	public MIRReportTable(MIRReportTable v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRReportTable(this);
	}

	public short getElementType() {
		return 132;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportTable class on
	 * first use, and returns the static copy. The id 132 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRReportBlock.staticGetMetaClass(), (short) 132, "ReportTable", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
