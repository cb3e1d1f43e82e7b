/*
 * Declares the StartStep element, type 305, which adds no attributes or links to MIRActivityStep
 * and only supplies its own type id, copy constructor and meta class.
 */
package MITI.sdk;

/**
 * StartStep (element type 305).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRStartStep extends MIRActivityStep {

	public MIRStartStep() {
		super();
	}

	public MIRStartStep(MIRStartStep v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRStartStep(this);
	}

	public short getElementType() {
		return 305;
	}

	/**
	 * Set during class initialization; the null check in staticGetMetaClass makes later calls
	 * return this same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the StartStep class on
	 * first use, and returns the static copy. The id 305 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class is built first, so the MIRActivityStep meta class exists
			// before this one refers to it.
			metaClass = new MIRMetaClass(MIRActivityStep.staticGetMetaClass(), (short) 305, "StartStep", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
