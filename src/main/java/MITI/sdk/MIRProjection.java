/*
 * Models a presentation element that adds one AutoSize flag to the inherited display attributes
 * and links. The copy constructor and setFrom copy it after the inherited attributes, and
 * isSimilar compares it before delegating. The static meta class registers it under id 462 beneath
 * PresentationElement's meta class.
 */
package MITI.sdk;

/**
 * Projection (element type 62).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRProjection extends MIRPresentationElement {

	public MIRProjection() {
		super();
	}

	/**
	 * Copies attributes only; the copy is in no diagram, has no subject and has no shapes.
	 */
	public MIRProjection(MIRProjection v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRProjection(this);
	}

	public short getElementType() {
		return 62;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Projection (type 62);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// Guards the cast; any other source leaves AutoSize unchanged.
		if (theObject.isInstanceOf((short) 62)) {
			setAutoSize(((MIRProjection) theObject).getAutoSize());
		}
	}

	/**
	 * Links are ignored, as in the superclass check.
	 */
	public final boolean isSimilar(MIRProjection rhs) {
		if (rhs == null) return false;
		return
			(this.aAutoSize == rhs.aAutoSize) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute AutoSize (boolean).
	 */
	protected transient boolean aAutoSize = false;

	public final void setAutoSize(boolean newValue) {
		aAutoSize = newValue;
	}

	public final boolean getAutoSize() {
		return aAutoSize;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Projection class on
	 * first use, and returns the static copy. The id 62 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The false flag differs from the true passed for the abstract parent; the parent meta
			// class must exist first, which the call chain ensures.
			metaClass = new MIRMetaClass(MIRPresentationElement.staticGetMetaClass(), (short) 62, "Projection", false);
			new MIRMetaAttribute(metaClass, (short) 462, "AutoSize", "java.lang.Boolean", null, new Boolean(false));
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
