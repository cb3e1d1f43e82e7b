/*
 * Defines the AliasFeature element, type 102. It is a MIRFeature that adds no attributes or links
 * of its own. It only reports its type id and builds a meta class chained to the MIRFeature meta
 * class, so copying through setFrom and clone involves inherited state alone.
 */
package MITI.sdk;

/**
 * AliasFeature (element type 102).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRAliasFeature extends MIRFeature {

	public MIRAliasFeature() {
		super();
	}

	public MIRAliasFeature(MIRAliasFeature v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRAliasFeature(this);
	}

	public short getElementType() {
		return 102;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the AliasFeature class on
	 * first use, and returns the static copy. The id 102 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(), (short) 102, "AliasFeature", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
