/*
 * Adds one short attribute, ContextElementType, to the parameter context it extends, and registers
 * that attribute in the class's meta description. The copy constructor and clone both go through
 * setFrom. A clone therefore gets the attribute values of every level but none of the links.
 */
package MITI.sdk;

/**
 * NamedParameterContext (element type 302).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRNamedParameterContext extends MIRParameterContext {

	public MIRNamedParameterContext() {
		super();
	}

	public MIRNamedParameterContext(MIRNamedParameterContext v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRNamedParameterContext(this);
	}

	public short getElementType() {
		return 302;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of NamedParameterContext (type 302);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The check is made on the source. Copying from a plain parameter context keeps this
		// object's current ContextElementType instead of resetting it to 0.
		if (theObject.isInstanceOf((short) 302)) {
			setContextElementType(((MIRNamedParameterContext) theObject).getContextElementType());
		}
	}

	/**
	 * The attribute of this class is compared first, then the superclass comparison handles the
	 * inherited attributes. A null rhs gives false before any field is read.
	 */
	public final boolean isSimilar(MIRNamedParameterContext rhs) {
		if (rhs == null) return false;
		return
			(this.aContextElementType == rhs.aContextElementType) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute ContextElementType (short).
	 */
	protected transient short aContextElementType = 0;

	public final void setContextElementType(short newValue) {
		aContextElementType = newValue;
	}

	public final short getContextElementType() {
		return aContextElementType;
	}

	/**
	 * This is assigned during class initialization, so the meta class is built as soon as the
	 * class loads. The null test in staticGetMetaClass keeps later calls from building it again.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the NamedParameterContext class on
	 * first use, and returns the static copy. The id 302 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRParameterContext.staticGetMetaClass(), (short) 302, "NamedParameterContext", false);
			new MIRMetaAttribute(metaClass, (short) 389, "ContextElementType", "java.lang.Short", null, new Short((short) 0));
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
