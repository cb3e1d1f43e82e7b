/*
 * Declares element type 210 as a MIRMappingModel subtype with no attributes or links of its own,
 * so all state, copying and comparison come from the superclass. It adds only its type id, a clone
 * built through the copy constructor, and a meta class that is registered under the
 * MIRMappingModel meta class once at class load.
 */
package MITI.sdk;

/**
 * SemanticMappingModel (element type 210).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRSemanticMappingModel extends MIRMappingModel {

	public MIRSemanticMappingModel() {
		super();
	}

	public MIRSemanticMappingModel(MIRSemanticMappingModel v) {
		super();
		setFrom(v);
	}

	/**
	 * The copy goes through the inherited setFrom, so only inherited attributes are carried over.
	 */
	public Object clone() {
		return new MIRSemanticMappingModel(this);
	}

	public short getElementType() {
		return 210;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the SemanticMappingModel class on
	 * first use, and returns the static copy. The id 210 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRMappingModel.staticGetMetaClass(), (short) 210, "SemanticMappingModel", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
