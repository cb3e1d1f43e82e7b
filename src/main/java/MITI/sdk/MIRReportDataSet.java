/*
 * A concrete classifier with no added attributes or links. It reports element type 122 and
 * registers its meta class beneath Classifier's.
 */
package MITI.sdk;

/**
 * ReportDataSet (element type 122).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReportDataSet extends MIRClassifier {

	public MIRReportDataSet() {
		super();
	}

	public MIRReportDataSet(MIRReportDataSet v) {
		super();
		setFrom(v);
	}

	/**
	 * clone uses the copy constructor, so only attributes handled by the inherited setFrom carry
	 * over.
	 */
	public Object clone() {
		return new MIRReportDataSet(this);
	}

	public short getElementType() {
		return 122;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportDataSet class on
	 * first use, and returns the static copy. The id 122 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 122, "ReportDataSet", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
