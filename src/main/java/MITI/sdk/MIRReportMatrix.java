/*
 * Declares a concrete report block, type 126, with no fields of its own; copying goes through a
 * default-built object that setFrom fills, clone reuses that path, and the meta class is created
 * once as a child of the MIRReportBlock one.
 */
package MITI.sdk;

/**
 * ReportMatrix (element type 126).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReportMatrix extends MIRReportBlock {

	public MIRReportMatrix() {
		super();
	}

	public MIRReportMatrix(MIRReportMatrix v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRReportMatrix(this);
	}

	public short getElementType() {
		return 126;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportMatrix class on
	 * first use, and returns the static copy. The id 126 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRReportBlock.staticGetMetaClass(), (short) 126, "ReportMatrix", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
