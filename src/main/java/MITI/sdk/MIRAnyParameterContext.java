/*
 * Defines the AnyParameterContext element, type 298, a MIRParameterContext subclass that adds no
 * attributes or links. The copy constructor and clone therefore rely wholly on the inherited
 * setFrom. The meta class is built once, chained to the MIRParameterContext meta class, and then
 * shared by every instance.
 */
package MITI.sdk;

/**
 * AnyParameterContext (element type 298).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRAnyParameterContext extends MIRParameterContext {

	public MIRAnyParameterContext() {
		super();
	}

	public MIRAnyParameterContext(MIRAnyParameterContext v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRAnyParameterContext(this);
	}

	public short getElementType() {
		return 298;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the AnyParameterContext class on
	 * first use, and returns the static copy. The id 298 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRParameterContext.staticGetMetaClass(), (short) 298, "AnyParameterContext", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
