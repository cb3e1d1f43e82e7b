/*
 * Adds no attributes or links of its own to MIRActivityStep; it only reports element type 301 and
 * builds a meta class with that id under the MIRActivityStep meta class.
 */
package MITI.sdk;

/**
 * GenericStep (element type 301).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRGenericStep extends MIRActivityStep {

	public MIRGenericStep() {
		super();
	}

	public MIRGenericStep(MIRGenericStep v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRGenericStep(this);
	}

	public short getElementType() {
		return 301;
	}

	/**
	 * Built once at class load; the null check keeps later calls returning it.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the GenericStep class on
	 * first use, and returns the static copy. The id 301 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRActivityStep.staticGetMetaClass(), (short) 301, "GenericStep", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
