/*
 * Models a structural feature that adds no attributes or links of its own. It supplies element
 * type 149, a copy constructor and clone built on the inherited setFrom, and a meta class
 * registered beneath the structural feature's.
 */
package MITI.sdk;

/**
 * PromptAnswer (element type 149).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRPromptAnswer extends MIRStructuralFeature {

	public MIRPromptAnswer() {
		super();
	}

	/**
	 * Only inherited attributes are copied, since there is no setFrom override here.
	 */
	public MIRPromptAnswer(MIRPromptAnswer v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRPromptAnswer(this);
	}

	public short getElementType() {
		return 149;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the PromptAnswer class on
	 * first use, and returns the static copy. The id 149 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Only the class itself is described here; there are no meta attributes or links.
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), (short) 149, "PromptAnswer", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
