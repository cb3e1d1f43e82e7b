/*
 * Declares the FunctionReturnAttribute element, type 269, which adds no attributes or links to
 * MIRStructuralFeature. It supplies only its type id, a copy constructor and clone built on
 * setFrom, and a meta class that is registered under the parent's meta class when the class is
 * initialized.
 */
package MITI.sdk;

/**
 * FunctionReturnAttribute (element type 269).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRFunctionReturnAttribute extends MIRStructuralFeature {

	public MIRFunctionReturnAttribute() {
		super();
	}

	public MIRFunctionReturnAttribute(MIRFunctionReturnAttribute v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRFunctionReturnAttribute(this);
	}

	public short getElementType() {
		return 269;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the FunctionReturnAttribute class on
	 * first use, and returns the static copy. The id 269 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), (short) 269, "FunctionReturnAttribute", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
