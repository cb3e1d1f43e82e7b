/*
 * Models an operator node in a parse tree that can own one left and one right expression node.
 * Each link is a single field here and a single back field on the expression node. The add methods
 * check in a fixed order: null, self, a link already set on this side, and then a back link
 * already set on the expression. They write both fields only after every check passes, so a failed
 * add changes neither side. Remove clears the expression's back field before this field and
 * returns false when nothing was linked.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * OperatorNode (element type 115).
 * Owns: LeftExpressionNode, RightExpressionNode.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIROperatorNode extends MIRParserNode {

	public MIROperatorNode() {
		super();
	}

	public MIROperatorNode(MIROperatorNode v) {
		super();
		setFrom(v);
	}

	/**
	 * Builds the copy through the copy constructor rather than Object.clone, so the copy gets its
	 * state from setFrom.
	 */
	public Object clone() {
		return new MIROperatorNode(this);
	}

	public short getElementType() {
		return 115;
	}

	/**
	 * Link hasLeftExpressionNode (ExpressionNode, owned): 0..1.
	 */
	protected transient MIRExpressionNode hasLeftExpressionNode = null;

	public final void addLeftExpressionNode(MIRExpressionNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("OperatorNode", "LeftExpressionNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("OperatorNode", "LeftExpressionNode"));
		// A set left node is never replaced silently. Passing the same node again reports
		// CANNOT_ADD_TWICE and any other node reports ALREADY_LINKED, so call
		// removeLeftExpressionNode before linking a new operand.
		if (hasLeftExpressionNode != null) {
			if (hasLeftExpressionNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("OperatorNode", "LeftExpressionNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("OperatorNode", "LeftExpressionNode"));
		}
		// An expression node can be the left operand of only one operator at a time, so it is
		// refused if its back field already points at any operator.
		if (newObject.hasLeftOfOperatorNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "LeftOfOperatorNode"));
		hasLeftExpressionNode = newObject;
		// The back field is written directly, so the expression side runs no checks of its own.
		newObject.hasLeftOfOperatorNode = this;
	}

	public final MIRExpressionNode getLeftExpressionNode() {
		return hasLeftExpressionNode;
	}

	public final boolean removeLeftExpressionNode() {
		if (hasLeftExpressionNode != null) {
			// The back field is read through the field that is about to be cleared, so it is
			// cleared first.
			hasLeftExpressionNode.hasLeftOfOperatorNode = null;
			hasLeftExpressionNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasRightExpressionNode (ExpressionNode, owned): 0..1.
	 */
	protected transient MIRExpressionNode hasRightExpressionNode = null;

	public final void addRightExpressionNode(MIRExpressionNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("OperatorNode", "RightExpressionNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("OperatorNode", "RightExpressionNode"));
		if (hasRightExpressionNode != null) {
			if (hasRightExpressionNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("OperatorNode", "RightExpressionNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("OperatorNode", "RightExpressionNode"));
		}
		// This checks the right-side back field only, which is separate from the left-side one.
		if (newObject.hasRightOfOperatorNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "RightOfOperatorNode"));
		hasRightExpressionNode = newObject;
		newObject.hasRightOfOperatorNode = this;
	}

	public final MIRExpressionNode getRightExpressionNode() {
		return hasRightExpressionNode;
	}

	public final boolean removeRightExpressionNode() {
		if (hasRightExpressionNode != null) {
			hasRightExpressionNode.hasRightOfOperatorNode = null;
			hasRightExpressionNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Set by calling staticGetMetaClass while the class initializes. Inside that call the field is
	 * still null, so the meta class is built once, and every later call returns that same
	 * instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the OperatorNode class on
	 * first use, and returns the static copy. The id 115 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class is passed as the first argument, so the ParserNode meta class
			// is built first if it does not exist yet.
			metaClass = new MIRMetaClass(MIRParserNode.staticGetMetaClass(), (short) 115, "OperatorNode", false);
			// Left and right use distinct link ids and reverse ids, so the two operands stay
			// separate links in the meta description.
			new MIRMetaLink(metaClass, (short) 307, "LeftExpressionNode", true, (byte) 3, (short) 113, (short) 292);
			new MIRMetaLink(metaClass, (short) 308, "RightExpressionNode", true, (byte) 3, (short) 113, (short) 293);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
