/*
 * Defines the BaseType model element. It adds no attributes or links of its own; it only reports
 * its element type and builds its meta class once, under the ConcreteType meta class.
 */
package MITI.sdk;

/**
 * BaseType (element type 4).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRBaseType extends MIRConcreteType {

	public MIRBaseType() {
		super();
	}

	public MIRBaseType(MIRBaseType v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRBaseType(this);
	}

	public short getElementType() {
		return 4;
	}

	/**
	 * Runs when the class loads, so the meta class exists before any instance asks for it.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the BaseType class on
	 * first use, and returns the static copy. The id 4 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRConcreteType.staticGetMetaClass(), (short) 4, "BaseType", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
