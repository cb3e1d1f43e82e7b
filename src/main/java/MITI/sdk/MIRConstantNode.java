/*
 * Declares the ConstantNode element type with no attributes or links of its own, so everything
 * beyond element type 104 and its meta class comes from MIRExpressionNode.
 */
package MITI.sdk;

/**
 * ConstantNode (element type 104).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRConstantNode extends MIRExpressionNode {

	public MIRConstantNode() {
		super();
	}

	public MIRConstantNode(MIRConstantNode v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRConstantNode(this);
	}

	public short getElementType() {
		return 104;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ConstantNode class on
	 * first use, and returns the static copy. The id 104 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Registered as a child of MIRExpressionNode's meta class, with no meta attributes or
			// links added.
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), (short) 104, "ConstantNode", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
