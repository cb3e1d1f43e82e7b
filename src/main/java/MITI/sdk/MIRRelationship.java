/*
 * An abstract relationship base with no links or attributes of its own. It only reports element
 * type 15 and registers a meta class, flagged true like the other abstract classes here, under the
 * model element meta class.
 */
package MITI.sdk;

/**
 * Relationship (element type 15), abstract.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRRelationship extends MIRModelElement {

	public short getElementType() {
		return 15;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Relationship class on
	 * first use, and returns the static copy. The id 15 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 15, "Relationship", true);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
