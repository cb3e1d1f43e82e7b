/*
 * Defines the class diagram element, element type 11, which adds no attributes or links of its
 * own. clone builds a copy through the copy constructor and the inherited setFrom, and its meta
 * class sits under the diagram meta class.
 */
package MITI.sdk;

/**
 * ClassDiagram (element type 11).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRClassDiagram extends MIRDiagram {

	public MIRClassDiagram() {
		super();
	}

	public MIRClassDiagram(MIRClassDiagram v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRClassDiagram(this);
	}

	public short getElementType() {
		return 11;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ClassDiagram class on
	 * first use, and returns the static copy. The id 11 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRDiagram.staticGetMetaClass(), (short) 11, "ClassDiagram", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
