/*
 * Declares a content type with no links of its own; beyond MIRContent it gives only its element
 * type 343, copying through setFrom, and a meta class registered under MIRContent's.
 */
package MITI.sdk;

/**
 * LineageSummaryContent (element type 343).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRLineageSummaryContent extends MIRContent {

	public MIRLineageSummaryContent() {
		super();
	}

	public MIRLineageSummaryContent(MIRLineageSummaryContent v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRLineageSummaryContent(this);
	}

	public short getElementType() {
		return 343;
	}

	/**
	 * Set at class initialization by staticGetMetaClass, which builds the meta class once and
	 * returns that same instance afterwards.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the LineageSummaryContent class on
	 * first use, and returns the static copy. The id 343 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(), (short) 343, "LineageSummaryContent", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
