/*
 * Declares element type 212 as a MIRContent subtype with no attributes or links of its own, so all
 * state, copying and comparison come from the superclass. It adds only its type id, a clone built
 * through the copy constructor, and a meta class that is registered under the MIRContent meta
 * class once at class load.
 */
package MITI.sdk;

/**
 * SemanticMappingContent (element type 212).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRSemanticMappingContent extends MIRContent {

	public MIRSemanticMappingContent() {
		super();
	}

	public MIRSemanticMappingContent(MIRSemanticMappingContent v) {
		super();
		setFrom(v);
	}

	/**
	 * The copy goes through the inherited setFrom, so only inherited attributes are carried over.
	 */
	public Object clone() {
		return new MIRSemanticMappingContent(this);
	}

	public short getElementType() {
		return 212;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the SemanticMappingContent class on
	 * first use, and returns the static copy. The id 212 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(), (short) 212, "SemanticMappingContent", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
